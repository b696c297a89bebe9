package com.obtemex.indocs;

import org.junit.After;
import org.junit.Before;

/** Each test starts as a new process: the app's static state back at its start values. */
public abstract class AppTest {
    @Before
    @After
    public void newProcess() throws Exception {
        Launcher.reset(utils.DatabaseProvider.class, "database", null);
        Launcher.reset(theme.ThemeManager.class, "themeMode", 0);
        Launcher.reset(rating.AppUseCounter.class, "count", 0);
        Launcher.reset(e.g_2.class, "q", -100);
        java.lang.reflect.Field active = e.g_2.class.getDeclaredField("active");
        active.setAccessible(true);
        ((java.util.List<?>) active.get(null)).clear();
    }
}
