/* Plain stand-in for the Mobile Ads InterstitialAd: no ad is ever served, so every load reports a
   failure to its callback, later, on the main looper. */
package e3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.u_2;

import v2.e_2;
import v2.j_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, e_2 request, u_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.g(new j_2(3, "No ad to show.")));
    }

    /** Sets the full-screen content callback. */
    public abstract void b(u_2 callback);

    public abstract void d(Activity activity);
}
