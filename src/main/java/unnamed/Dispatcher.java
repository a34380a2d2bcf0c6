package unnamed;

/**
 * Posts tasks to the UI thread; it is finished once there is no platform.
 */
final class Dispatcher {
    private static final Dispatcher INSTANCE = new Dispatcher();

    static Dispatcher getInstance() {
        return INSTANCE;
    }

    boolean isFinished() {
        return Platform.getInstance() == null;
    }

    void post(Runnable task) {
        Platform.getInstance().runOnUiThread(task);
    }
}
