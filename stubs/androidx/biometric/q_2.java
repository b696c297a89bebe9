/* Stand-in for androidx.biometric's BiometricViewModel, one per activity. */
package androidx.biometric;

import androidx.fragment.app.p_2;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class q_2 {
    private static final Map<p_2, q_2> models = new WeakHashMap<>();
    public BiometricPrompt.d_2 f;
    public Object g;
    public CharSequence k;
    public boolean n;
    /** Whether showing the prompt waits for a previous one to close. */
    public boolean p;
    Executor executor;
    BiometricPrompt.a_2 callback;

    static synchronized q_2 of(p_2 activity) {
        return models.computeIfAbsent(activity, key -> new q_2());
    }
}
