package dialogs;

import android.content.DialogInterface;

import app.docs.ClearDataAndRestartTask;

import com.obtemex.indocs.activities.LoginActivity;

/**
 * Wipes the app's data off the main thread; the task then opens the document list.
 */
public final class ResetAppClickListener implements DialogInterface.OnClickListener {
    public final LoginActivity activity;

    public ResetAppClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Thread(new ClearDataAndRestartTask(this.activity.docRepository)).start();
    }
}
