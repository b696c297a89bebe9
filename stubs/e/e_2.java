/* Stand-in for AppCompatActivity (androidx.appcompat), under the shrunk name the app's code uses:
   applies the default night mode through the configuration and wraps the framework action bar. */
package e;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.p_2;

public class e_2 extends p_2 {
    private a_2 actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Resources resources = getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        int night = g_2.nightBits();
        if ((config.uiMode & Configuration.UI_MODE_NIGHT_MASK) != night) {
            config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            getTheme().applyStyle(getApplicationInfo().theme, true);
        }
        g_2.active.add(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        g_2.active.remove(this);
        super.onDestroy();
    }

    /** The support action bar, or null when the theme has none. */
    public a_2 u() {
        ActionBar bar = getActionBar();
        if (bar != null && actionBar == null) {
            actionBar = new a_2(bar);
        }
        return actionBar;
    }
}
