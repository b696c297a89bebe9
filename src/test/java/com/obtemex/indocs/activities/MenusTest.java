/*
 * Drives MainActivity's options menu, navigation drawer, dark-mode row, rating prompt and message
 * dialog. Dialogs are checked through ShadowAlertDialog and launched intents through the
 * activity's shadow. Most tests open the document list through DocumentListTest.openList and read
 * the started intent right after each click, because each read consumes one started intent. Saved
 * state lives in shared preferences, which the tests read or rewrite directly to reach a case such
 * as the fifth use.
 */
package com.obtemex.indocs.activities;

import static com.obtemex.indocs.Launcher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.obtemex.indocs.AppTest;
import com.obtemex.indocs.Launcher;
import com.obtemex.indocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Menus, dark mode, the rating prompt, the message and the ads, driven through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest extends AppTest {
    /**
     * The store link that the about dialog, the share item and the rating prompt must all carry.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.obtemex.indocs";

    /**
     * Each call takes the oldest started intent not yet read, so a test reads it right after the
     * click that caused it.
     */
    private static Intent started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void optionsMenuOpensSettingsAboutShareAndDrawer() {
        MainActivity main = DocumentListTest.openList();
        assertEquals(View.GONE, main.findViewById(R.id.loadingConstraintLayout).getVisibility());
        // The loading overlay must be gone first. Each menu item is then checked by the intent or
        // dialog it produces.
        shadowOf(main).clickMenuItem(R.id.passwordMenuItem);
        assertEquals(SetAuthenticationActivity.class.getName(), started(main).getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.aboutUs);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The rate button sits inside the dialog's scroll view. Pressing it closes the dialog and
        // starts a view intent for the store link, limited to one package.
        click(about.findViewById(R.id.aboutScrollView), R.id.ratingAppBtn);
        assertFalse(about.isShowing());
        Intent store = started(main);
        assertEquals(STORE, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());

        shadowOf(main).clickMenuItem(R.id.share);
        assertEquals(STORE, DocumentListTest.shared(main).getStringExtra(Intent.EXTRA_TEXT));

        // The more item toggles the drawer, so two clicks show it and hide it again.
        shadowOf(main).clickMenuItem(R.id.more);
        assertEquals(View.VISIBLE, main.navigationView.getVisibility());
        shadowOf(main).clickMenuItem(R.id.more);
        assertEquals(View.GONE, main.navigationView.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkModeCyclesAppliesAtOnceAndIsRestoredAtStart() throws Exception {
        // One controller drives the whole cycle, and controller.get() is read again on each pass
        // rather than cached, so every check sees the activity the controller currently holds.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The drawer row's expected title after zero to three clicks: system, dark, light, then
        // back to system.
        String[] titles = {string(R.string.system_mode), string(R.string.dark_mode),
                string(R.string.light_mode), string(R.string.system_mode)};
        for (int i = 0; i < titles.length; i++) {
            Launcher.settle();
            NavigationView drawer = controller.get().navigationView;
            assertEquals(titles[i], drawer.getMenu().findItem(R.id.darkMode).getTitle().toString());
            // One click in, the dark mode must already be drawn: pixel (5, 5) equals my_black, and
            // the left edge at half height has luminance below 0.2.
            if (i == 1) {
                View screen = controller.get().getWindow().getDecorView();
                android.graphics.Bitmap shot = screenshot(screen, "dark-mode");
                assertEquals(controller.get().getColor(R.color.my_black), shot.getPixel(5, 5));
                assertTrue(Color.luminance(shot.getPixel(5, screen.getHeight() / 2)) < 0.2f);
            }
            // The first drawer row is clicked only three times, leaving the fourth pass to check
            // the return to system mode.
            if (i < titles.length - 1) {
                drawer.getChildAt(0).performClick();
            }
        }
        // The row mirrors menu item 0 and must hold the very same icon object, which == checks.
        TextView row = (TextView) controller.get().navigationView.getChildAt(0);
        assertEquals(titles[3], row.getText().toString());
        assertTrue(row.getCompoundDrawablesRelative()[0] == controller.get().navigationView.getMenu().getItem(0).getIcon());
        // The mode is saved in a preference file and key of the same name, and the full cycle must
        // leave -1 there.
        SharedPreferences saved = controller.get().getSharedPreferences("APP_USE_LAST_THEME_CHOSE", 0);
        assertEquals(-1, saved.getInt("APP_USE_LAST_THEME_CHOSE", 0));
        // In a new process, SplashActivity must apply the saved mode at start, leaving the night
        // flag off in its configuration.
        newProcess();
        Activity splash = Launcher.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, splash.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    /**
     * Saves a document with the given name and value 1 through the new-document dialog. The rating
     * test counts each such save as one use.
     */
    private static void save(MainActivity main, String name) {
        click(main, R.id.newDocumentBtn);
        type(main.dialogView, R.id.newDocNameTxt, name);
        type(main.dialogView, R.id.newDocValueTxt, "1");
        click(main.dialogView, R.id.newDocAddBtn);
    }

    @Test
    public void ratingIsAskedForAtThePromptCounts() {
        MainActivity main = DocumentListTest.openList();
        SharedPreferences uses = main.getSharedPreferences("APP_USE_QTN", 0);
        // The first save raises the stored count to 1 and must not ask for a rating.
        save(main, "a");
        assertEquals(1, uses.getInt("APP_USE_QTN", 0));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Setting the stored count to 4 with a synchronous commit and zeroing AppUseCounter.count
        // makes the next save the fifth use, at which the rating dialog must show.
        uses.edit().putInt("APP_USE_QTN", 4).commit();
        rating.AppUseCounter.count = 0;
        save(main, "b");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals(string(R.string.rate_app), shadowOf(ask).getTitle().toString());
        // Accepting opens the store link, and the count then reads 5.
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(STORE, started(main).getDataString());
        assertEquals(5, uses.getInt("APP_USE_QTN", 0));
    }

    @Test
    public void messageShowsUntilDismissedOnce() {
        MainActivity main = DocumentListTest.openList();
        // The message dialog opens with the list, and its title, body and action label are read
        // from inside its scroll view.
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.promo_title), text(message.findViewById(R.id.obteMexMsgScrollView), R.id.insideMsgTitleTextView));
        assertEquals(string(R.string.promo_body), text(message.findViewById(R.id.obteMexMsgScrollView), R.id.insideMsgBodyTextView));
        assertEquals(string(R.string.access), text(message.findViewById(R.id.obteMexMsgScrollView), R.id.obteMexMsgActionButton));
        click(message.findViewById(R.id.obteMexMsgScrollView), R.id.obteMexMsgCloseImageButton);
        assertFalse(message.isShowing());

        // Clearing the PROMO preferences makes the dialog appear again on the next open. This time
        // it is closed through its action button, which starts the promo link.
        main.getSharedPreferences("PROMO", 0).edit().clear().commit();
        main = DocumentListTest.openList();
        message = ShadowAlertDialog.getLatestAlertDialog();
        click(message.findViewById(R.id.obteMexMsgScrollView), R.id.obteMexMsgActionButton);
        assertFalse(message.isShowing());
        assertEquals(string(R.string.promo_link), started(main).getDataString());

        // Once the action was taken, opening the list again must create no new dialog, so the
        // latest dialog is still the old instance.
        DocumentListTest.openList();
        assertTrue(message == ShadowAlertDialog.getLatestAlertDialog());
    }
}
