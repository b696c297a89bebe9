/*
 * Starts DeleteDocTask for one list position on a new thread when a dialog button is pressed, so
 * the activity's repository changes off the main thread.
 */
package dialogs;

import android.content.DialogInterface;

import app.docs.DeleteDocTask;

import com.obtemex.indocs.activities.MainActivity;

/**
 * Deletes the document at this position off the main thread.
 */
public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    /**
     * Fixed when the listener is built and handed unchanged to DeleteDocTask.
     */
    public final int index;

    public DeleteDialogListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(new DeleteDocTask(this.activity.docRepository, this.index)).start();
    }
}
