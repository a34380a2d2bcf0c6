/*
 * Re-posts itself to the dispatcher, doing one unit of the page's work per run until the
 * dispatcher reports finished, then completes the page.
 */
package unnamed;

final class PollTask implements Runnable {

    private final ProgressPage owner;

    PollTask(ProgressPage task) {
        this.owner = task;
    }

    public final void run() {
        if (Dispatcher.getInstance().isFinished()) {
            this.owner.complete();
            return;
        }
        this.owner.doWork();
        Dispatcher.getInstance().post(this);
    }
}
