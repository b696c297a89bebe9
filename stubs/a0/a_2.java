/* Stand-in for ContextCompat's per-API helpers (androidx.core), under the shrunk names the app's
   code uses. */
package a0;

import android.content.Context;

import java.util.concurrent.Executor;

public class a_2 {
    public static class d_2 {
        public static int a(Context context, int colorRes) {
            return context.getColor(colorRes);
        }
    }

    public static class g_2 {
        public static Executor a(Context context) {
            return context.getMainExecutor();
        }
    }
}
