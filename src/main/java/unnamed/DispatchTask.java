/*
 * A Runnable whose constructor picks one of two roles. Given a screen and no callback, it shows
 * the screen through Platform. Given a callback too, it waits until the window is shown and then
 * passes the callback to the screen's handler. Given a task, mode 0 runs it and wakes one waiter
 * on Platform.lock. Mode 1 runs it and stores any RuntimeException for getError. Mode 2 polls
 * until done is set.
 */
package unnamed;

final class DispatchTask implements Runnable {
    private UiScreen request;
    private UiAction callback;
    private boolean done = false;
    private Runnable task;
    private int mode;
    private RuntimeException error;

    public DispatchTask(UiScreen request, UiAction callback) {
        this.request = request;
        this.callback = callback;
    }

    public DispatchTask(Runnable task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    public final RuntimeException getError() {
        return this.error;
    }

    public final boolean isDone() {
        return this.done;
    }

    public final void run() {
        if (this.request != null) {
            if (this.callback == null) {
                Platform.getInstance().show(this.request);
            } else {
                UiWindow window = (UiWindow) this.request;

                // Waits in 40 ms slices rather than indefinitely, so isShown is rechecked even if
                // nobody notifies the lock; interrupts are ignored.
                while (!window.isShown()) {
                    try {
                        synchronized (Platform.lock) {
                            Platform.lock.wait(40L);
                        }
                    } catch (InterruptedException e) {
                        ;
                    }
                }

                this.request.getHandler().handle(this.callback);
            }

        } else {
            switch (this.mode) {
                // выполнить задачу и разбудить ожидающих
                case 0:
                    this.task.run();
                    // done is set before notify, so a waiter woken by it finds done true and
                    // leaves its polling loop.
                    this.done = true;
                    synchronized (Platform.lock) {
                        Platform.lock.notify();
                    }
                    break;

                // выполнить задачу, сохранив ошибку
                case 1:
                	try {
                        this.task.run();
                    } catch (RuntimeException e) {
                        this.error = e;
                    }
                    break;

                // ждать завершения
                case 2:
                    while (!this.done) {
                        synchronized (Platform.lock) {
                            try {
                                Platform.lock.wait(40L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

            }
        }
    }
}
