package unnamed;

/**
 * Runs a page's work, then completes it, on the thread that runs this task.
 */
final class ProgressWorkTask implements Runnable {
    private final ProgressPage page;

    ProgressWorkTask(ProgressPage page) {
        this.page = page;
    }

    public void run() {
        page.doWork();
        page.complete();
    }
}
