/*
 * A UiScreen that reports whether the platform is currently showing it.
 */
package unnamed;

final class UiWindow extends UiScreen {

    boolean isShown() {
        return Platform.getInstance().getCurrent() == this;
    }
}
