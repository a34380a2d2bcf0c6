/*
 * Interface for a progress value, read and set as int.
 */
package unnamed;

public interface ProgressBar {

    int getProgress();

    void setProgress(int value);
}
