/* Stand-in for androidx.biometric's BiometricFragment. The fingerprint sensor is a device, so the
   prompt is a plain dialog (title, body, negative button), and onFingerRecognised and
   onFingerRejected stand for a finger on the sensor. */
package androidx.biometric;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.p_2;

public class e_2 extends Fragment {
    public q_2 k0;
    public final Handler j0 = new Handler(Looper.getMainLooper());
    private AlertDialog prompt;

    @Override
    public void onAttach(p_2 activity) {
        super.onAttach(activity);
        k0 = q_2.of(activity);
    }

    /** Whether this fragment shows the device-credential button itself; a prompt with a negative
     * button never offers the device credential. */
    public boolean o0() {
        return false;
    }

    /** Asks for the device credential, which this stand-in has none of: an error to the client. */
    public void q0() {
        k0.executor.execute(k0.callback::a);
    }

    /** Shows the prompt. */
    public void v0() {
        if (prompt != null) {
            prompt.dismiss();
        }
        prompt = new AlertDialog.Builder(j()).setTitle(k0.f.title).setMessage(k0.f.description)
                .setNegativeButton(k0.f.negativeButtonText, (dialog, which) -> k0.executor.execute(k0.callback::a))
                .setOnCancelListener(dialog -> k0.executor.execute(k0.callback::a))
                .show();
    }

    public void onFingerRecognised() {
        prompt.dismiss();
        k0.executor.execute(k0.callback::c);
    }

    public void onFingerRejected() {
        k0.executor.execute(k0.callback::b);
    }

    public static class g_2 implements Runnable {
        private final e_2 fragment;

        public g_2(e_2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.v0();
        }
    }
}
