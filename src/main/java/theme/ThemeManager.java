package theme;

import android.content.Context;

import e.g_2;

/**
 * The night mode last chosen: 2 dark, 1 light, -1 the system's. 0 means it has not been read from
 * the preferences yet.
 */
public final class ThemeManager {
    public static int themeMode;

    /** Moves to the next mode (system, dark, light, system), saves it and applies it. */
    public static synchronized void nextMode(Context context) {
        int mode = g_2.q == 2 ? 1 : g_2.q == 1 ? -1 : 2;
        themeMode = mode;
        context.getSharedPreferences("APP_USE_LAST_THEME_CHOSE", Context.MODE_PRIVATE).edit()
                .putInt("APP_USE_LAST_THEME_CHOSE", mode).apply();
        g_2.w(mode);
    }
}
