package unnamed;

/**
 * Slide played when a form is shown: the new form pushes the old one out, from the right when
 * forward is set and from the left otherwise.
 */
public final class ar {
    final int duration;
    final boolean forward;

    private ar(int duration, boolean forward) {
        this.duration = duration;
        this.forward = forward;
    }

    public static ar a(int duration, boolean forward) {
        return new ar(duration, forward);
    }
}
