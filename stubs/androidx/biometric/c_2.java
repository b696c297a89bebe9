/* Stand-in for androidx.biometric's AuthenticatorUtils. */
package androidx.biometric;

public class c_2 {
    /** Whether this combination of authenticators may be asked for: 0, the default, may. */
    public static boolean b(int authenticators) {
        return authenticators == 0;
    }
}
