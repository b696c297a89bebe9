package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether fingerprint unlock is on. The fingerprint login status is the text "true" or
 * "false" in the file statusFileName.
 */
public final class BiometricStore {
    public final Context context;
    public final String statusFileName = "fingerprintLoginStatus";
    public final SharedPreferences preferences;

    public BiometricStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("BIOMETRIC_STORE", Context.MODE_PRIVATE);
    }

    public boolean isBiometricEnabled() {
        return preferences.getBoolean("BIOMETRIC_ENABLED", false);
    }

    public void setBiometricEnabled(boolean enabled) {
        preferences.edit().putBoolean("BIOMETRIC_ENABLED", enabled).commit();
    }
}
