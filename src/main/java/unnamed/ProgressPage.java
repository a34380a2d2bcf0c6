/*
 * Base for a background job that reports to a progress indicator and a status label. start resets
 * the indicator to 0 on the UI thread, posting the reset if called from another thread. It then
 * starts a new thread with ProgressWorkTask. complete sets 100 and sends the listener an
 * ActionEvent.
 */
package unnamed;

public abstract class ProgressPage implements ProgressBar {
   private ProgressIndicator progress;
   private TextLabel status;
   private ActionHandler listener;

   public ProgressPage() {
      this.progress = new ProgressIndicator();
      this.status = new TextLabel(" ");
      this.listener = null;
   }

   public final void start() {
      Platform platform = Platform.getInstance();
      if(platform.isUiThread()) {
         this.resetProgress();
      } else {
         platform.runOnUiThread(new ProgressResetTask(this));
      }

      new Thread(new ProgressWorkTask(this)).start();
   }

   public final void resetProgress() {
      this.progress.setValue((byte)0);
   }

   public abstract void doWork();

   public final void complete() {
      this.progress.setValue((byte)100);
      if(this.listener != null) {
         this.listener.actionPerformed(new ActionEvent(this));
      }
   }

   public final void setListener(ActionHandler listener) {
      this.listener = listener;
   }

   public final TextLabel getStatus() {
      return this.status;
   }

   public final ProgressIndicator getProgressBar() {
      return this.progress;
   }

   /**
    * The cast to byte is exact only from -128 to 127; the 0 and 100 used here fit.
    */
   public final void setProgress(int value) {
      this.progress.setValue((byte)value);
   }

   public final void setStatus(String text) {
      this.status.setText(text);
   }

   public final int getProgress() {
      return this.progress.getValue();
   }
}
