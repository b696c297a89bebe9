/* Stand-in for AppCompatDelegate's default night mode: 2 night, 1 day, any other value follows
   the system. A change recreates the live activities so that it applies at once. */
package e;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public static int q = -100;
    static final List<e_2> active = new ArrayList<>();

    public static void w(int mode) {
        if (q == mode) {
            return;
        }
        q = mode;
        for (e_2 activity : new ArrayList<>(active)) {
            int uiMode = activity.getResources().getConfiguration().uiMode;
            if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) != nightBits()) {
                activity.recreate();
            }
        }
    }

    static int nightBits() {
        if (q == 2) {
            return Configuration.UI_MODE_NIGHT_YES;
        }
        if (q == 1) {
            return Configuration.UI_MODE_NIGHT_NO;
        }
        return Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }
}
