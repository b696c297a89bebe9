/* Stand-in for androidx.biometric's AuthenticatorUtils. */
package androidx.biometric;

import android.os.Build;

public class c_2 {
    /** Whether this combination of authenticators may be asked for on this API level. */
    public static boolean b(int authenticators) {
        switch (authenticators) {
            case BiometricManager.Authenticators.BIOMETRIC_STRONG:
            case 255:
            case BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
            case 255 | BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return true;
            case BiometricManager.Authenticators.DEVICE_CREDENTIAL:
                return Build.VERSION.SDK_INT >= 30;
            default:
                return authenticators == 0;
        }
    }
}
