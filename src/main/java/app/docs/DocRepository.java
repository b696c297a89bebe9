/*
 * Holds the shared mutable state that every task in this package reads and reassigns: the
 * database, the cached docs list, the password and biometric stores, and the handlers and listener
 * that tasks post through. docs stays null until a task assigns it from getAll().
 */
package app.docs;

import android.content.Context;
import android.os.Handler;

import settings.BiometricStore;
import settings.PasswordStore;

import com.obtemex.indocs.database.AppDatabase;

import java.util.List;

import utils.DatabaseProvider;

public final class DocRepository {
    public Context context;
    public PasswordStore passwordStore;
    public AppDatabase database;
    public List<Doc> docs;
    public BiometricStore biometricStore;
    public Handler uiHandler;
    public Handler postHandler;
    public Listener listener;
    
    public interface Listener {
    
    }
    
    /**
     * new Handler() binds postHandler to the constructing thread's Looper, so this constructor
     * must run on a thread that has one.
     */
    public DocRepository(Context context, Handler uiHandler, Listener listener) {
        this.postHandler = new Handler();
        this.context = context;
        this.listener = listener;
        this.uiHandler = uiHandler;
        this.passwordStore = new PasswordStore(this.context);
        this.biometricStore = new BiometricStore(this.context);
        this.database = DatabaseProvider.getDatabase(this.context);
    }
    
    /**
     * Leaves uiHandler and listener null, so a repository built here suits ClearDataAndRestartTask
     * but not the tasks that post to the listener.
     */
    public DocRepository(Context context, Handler postHandler) {
        this.context = context;
        this.passwordStore = new PasswordStore(this.context);
        this.biometricStore = new BiometricStore(this.context);
        this.postHandler = postHandler;
        this.database = DatabaseProvider.getDatabase(this.context);
    }
}
