/* Stand-in for androidx.biometric.BiometricPrompt: keeps the executor and callback where the
   prompt fragment (e_2) finds them. */
package androidx.biometric;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.p_2;

import java.util.concurrent.Executor;

public class BiometricPrompt {
    public final a0_2 a;

    public BiometricPrompt(p_2 activity, Executor executor, a_2 callback) {
        this.a = activity.getSupportFragmentManager();
        q_2 model = q_2.of(activity);
        model.executor = executor;
        model.callback = callback;
    }

    /** AuthenticationCallback: a error or cancel, b a rejected finger, c success. */
    public abstract static class a_2 {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }

    /** PromptInfo. */
    public static class d_2 {
        public final CharSequence title;
        public final CharSequence description;
        public final CharSequence negativeButtonText;

        public d_2(CharSequence title, CharSequence description, CharSequence negativeButtonText) {
            this.title = title;
            this.description = description;
            this.negativeButtonText = negativeButtonText;
        }
    }
}
