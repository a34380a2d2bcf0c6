package unnamed;

/**
 * Slide played when a form is shown: the new form pushes the old one out, from the right when
 * forward is set and from the left otherwise.
 */
public final class Transition {
    final int duration;
    final boolean forward;

    private Transition(int duration, boolean forward) {
        this.duration = duration;
        this.forward = forward;
    }

    public static Transition create(int duration, boolean forward) {
        return new Transition(duration, forward);
    }
}
