/*
 * Wraps RemoveDeletedDocsTask as a Runnable so its cleanup can run on its own thread.
 */
package tasks;

public final class RemoveDeletedDocsRunnable implements Runnable {
    public final RemoveDeletedDocsTask task;

    public RemoveDeletedDocsRunnable(RemoveDeletedDocsTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.removeUnlistedPhotos();
    }
}
