/*
 * Resets the app and relaunches it: after database.d() it reloads docs, overwrites the stored
 * password and turns biometric unlock off, then on postHandler starts a new MainActivity and
 * finishes the current one.
 */
package app.docs;

import android.app.Activity;
import android.content.Intent;

import com.obtemex.indocs.activities.MainActivity;

public final class ClearDataAndRestartTask implements Runnable {
    public final DocRepository repo;
    
    public ClearDataAndRestartTask(DocRepository repository) {
        this.repo = repository;
    }
    
    @Override
    public final void run() {
        // wipe the stored data before the app restarts
        this.repo.database.d();
        this.repo.docs = this.repo.database.getDocDao().getAll();
        this.repo.passwordStore.setPassword("");
        this.repo.biometricStore.setBiometricEnabled(false);
        this.repo.postHandler.post(() -> {
            Intent intent = new Intent(this.repo.context, MainActivity.class);
            // startActivity comes before finish, and context must be an Activity for the cast
            // below to succeed.
            this.repo.context.startActivity(intent);
            ((Activity) this.repo.context).finish();
        });
    }
}
