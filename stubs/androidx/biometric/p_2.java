/* Stand-in for BiometricManager under its shrunk name, built from an injector. */
package androidx.biometric;

import android.content.Context;

public class p_2 extends BiometricManager {
    public p_2(c_2 injector) {
        super(injector.context);
    }

    public int a(int authenticators) {
        return canAuthenticate(authenticators);
    }

    public static class c_2 {
        final Context context;

        public c_2(Context context) {
            this.context = context;
        }
    }
}
