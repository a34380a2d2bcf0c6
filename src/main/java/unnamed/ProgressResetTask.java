/*
 * Runnable that calls resetProgress on its page when run.
 */
package unnamed;

final class ProgressResetTask implements Runnable {
    private final ProgressPage page;

    ProgressResetTask(ProgressPage page) {
        this.page = page;
    }

    public void run() {
        page.resetProgress();
    }
}
