/*
 * Starts the app from the package manager's launch intent and checks the splash screen. It then
 * advances the main looper's clock so the splash hands over, and checks that the document list has
 * finished loading and shows its new-document button. Each screen is drawn to a PNG under
 * target/screens.
 */
package com.obtemex.indocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.obtemex.indocs.activities.MainActivity;
import com.obtemex.indocs.activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start command: the launcher's activity, then each screen the app reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void startShowsSplashThenDocumentList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry, so changing the launcher activity fails the
        // instanceof check below.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Launcher.launch(launch);
        assertTrue(splash instanceof SplashActivity);
        Launcher.screenshot(splash.getWindow().getDecorView(), "1-splash");

        // 200 ms of main-looper time is what the splash needs here to start the next activity;
        // settle then lets background work finish.
        Launcher.wait(Duration.ofMillis(200));
        Activity list = Launcher.next(splash);
        assertTrue(list instanceof MainActivity);
        // A hidden loading layout shows that the first load of documents has ended.
        assertEquals(View.GONE, list.findViewById(R.id.loadingConstraintLayout).getVisibility());
        assertTrue(list.findViewById(R.id.newDocumentBtn).isShown());
        Launcher.screenshot(list.getWindow().getDecorView(), "2-documents");
    }
}
