/* Plain stand-in for the Mobile Ads log. */
package c4;

import android.util.Log;

public class y80 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
