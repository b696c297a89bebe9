package settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the app's password. An empty password counts as none, and then getPassword gives "null".
 * The login status is the text "true" or "false" in the file statusFileName.
 */
public final class PasswordStore {
    public final Context context;
    public final String statusFileName = "passwordLoginStatus";
    public final SharedPreferences preferences;

    public PasswordStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("PASSWORD_STORE", Context.MODE_PRIVATE);
    }

    public String getPassword() {
        String password = preferences.getString("PASSWORD", "");
        return password.isEmpty() ? "null" : password;
    }

    public void setPassword(String password) {
        preferences.edit().putString("PASSWORD", password).commit();
    }

    public void setLoginStatus(boolean loggedIn) {
        try (FileOutputStream statusStream = context.openFileOutput(statusFileName, Context.MODE_PRIVATE)) {
            statusStream.write(String.valueOf(loggedIn).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
