package unnamed;

/**
 * Progress bar that keeps its value and shows nothing.
 */
final class SilentProgressBar implements ProgressBar {
    private int value = 0;

    public int getProgress() {
        return value;
    }

    public void setProgress(int value) {
        this.value = value;
    }
}
