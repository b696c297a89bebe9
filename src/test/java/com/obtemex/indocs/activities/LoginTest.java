/*
 * Exercises the lock screen and the authentication settings screen end to end under Robolectric.
 * Each test seeds the stored password or fingerprint flag, starts an activity through Launcher,
 * then drives it with typed text, clicks and dialog buttons. It then checks toasts, dialogs, view
 * visibility and which activity comes next. State shared between steps lives in PasswordStore,
 * BiometricStore and the document database, so a later start within one test sees what earlier
 * clicks saved. Fingerprint callbacks and dialog buttons are followed by Launcher.settle before
 * their outcome is asserted.
 */
package com.obtemex.indocs.activities;

import static com.obtemex.indocs.Launcher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.biometric.e_2;

import app.docs.Doc;

import com.obtemex.indocs.AppTest;
import com.obtemex.indocs.Launcher;
import com.obtemex.indocs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowToast;

import settings.BiometricStore;
import settings.PasswordStore;
import utils.DatabaseProvider;

/** Login, password and fingerprint unlock, driven through the activities. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    /**
     * Builds an explicit intent on the application context. The returned activity may differ from
     * the requested type, which the tests check with instanceof: the password and fingerprint
     * tests end by expecting LoginActivity to lead to MainActivity once nothing is set.
     */
    private static Activity start(Class<? extends Activity> type) {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Writes through a new PasswordStore on each call, so a test can store a password before any
     * activity reads it.
     */
    private static void setPassword(String password) {
        new PasswordStore(RuntimeEnvironment.getApplication()).setPassword(password);
    }

    /**
     * Enabling the flag makes LoginActivity show the fingerprint dialog as soon as it starts,
     * which the reset test has to dismiss before it can click anything else.
     */
    private static void setFingerprint(boolean enabled) {
        new BiometricStore(RuntimeEnvironment.getApplication()).setBiometricEnabled(enabled);
    }

    /**
     * Called only after LoginActivity has started with fingerprint enabled, as in both fingerprint
     * tests. The tests then call its finger callbacks directly to drive the prompt.
     */
    private static e_2 promptOf(LoginActivity login) {
        return (e_2) login.biometricPrompt.a.I("androidx.biometric.BiometricFragment");
    }

    @Test
    public void rightPasswordOpensTheListAndAWrongOneStays() {
        // With only a password stored, the login screen must stay open with its biometric section
        // hidden.
        setPassword("1234");
        Activity login = start(LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.GONE, login.findViewById(R.id.loginBiometricsConstraint).getVisibility());

        // A wrong entry must only toast and leave the activity running. The same field is retyped
        // next, so the test relies on type replacing the text rather than appending to it.
        type(login, R.id.passwordInputLogin, "4321");
        click(login, R.id.passwordLoginBtn);
        assertEquals(string(R.string.toastWrongPassword), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        type(login, R.id.passwordInputLogin, "1234");
        click(login, R.id.passwordLoginBtn);
        // Launcher.next gives the activity started from login, and the right password must lead to
        // MainActivity.
        assertTrue(Launcher.next(login) instanceof MainActivity);
    }

    @Test
    public void recognisedFingerOpensTheList() {
        setFingerprint(true);
        LoginActivity login = (LoginActivity) start(LoginActivity.class);
        // The fingerprint prompt is read as the latest AlertDialog, so its title and message come
        // through the dialog's shadow.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(string(R.string.biometric), shadowOf(prompt).getTitle().toString());
        assertEquals(string(R.string.biometric_body_msg), shadowOf(prompt).getMessage().toString());

        // Firing the recognised callback directly replaces touching a sensor. settle runs any
        // posted work before the next activity is read.
        promptOf(login).onFingerRecognised();
        Launcher.settle();
        assertTrue(Launcher.next(login) instanceof MainActivity);
    }

    @Test
    public void rejectedFingerOrCancelKeepsTheLoginScreen() {
        setFingerprint(true);
        LoginActivity login = (LoginActivity) start(LoginActivity.class);
        // A rejected finger must not finish the login activity.
        promptOf(login).onFingerRejected();
        Launcher.settle();
        assertFalse(login.isFinishing());

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.cancel), prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Cancel closes only the dialog and the login screen remains. The fingerprint image button
        // must then open a prompt again.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        assertFalse(prompt.isShowing());
        assertFalse(login.isFinishing());

        click(login, R.id.loginFingerprintImageBtn);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void resetWipesDocumentsPasswordAndFingerprintThenOpensTheList() {
        setPassword("1234");
        setFingerprint(true);
        // One stored document lets the reset prove that the database is emptied rather than merely
        // found empty.
        Doc doc = new Doc();
        doc.docName = "A";
        DatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).getDocDao().insertDocs(doc);
        LoginActivity login = (LoginActivity) start(LoginActivity.class);
        // Fingerprint is enabled, so the prompt is up at start and is dismissed to reach the reset
        // link.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        click(login, R.id.passwordResetLogin);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.resetAppTitle), shadowOf(ask).getTitle().toString());
        assertEquals(string(R.string.resetAppMsgConfirmation), shadowOf(ask).getMessage().toString());
        // The negative button only closes the confirmation, and a second click on the reset link
        // must ask again.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.settle();
        assertFalse(ask.isShowing());

        click(login, R.id.passwordResetLogin);
        // Confirming clears documents, password and fingerprint flag, and goes straight to
        // MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.settle();
        assertTrue(Launcher.next(login) instanceof MainActivity);
        assertTrue(DatabaseProvider.getDatabase(login).getDocDao().getAll().isEmpty());
        // After the reset, getPassword returns the literal text "null", not a Java null.
        assertEquals("null", new PasswordStore(login).getPassword());
        assertFalse(new BiometricStore(login).isBiometricEnabled());
    }

    @Test
    public void passwordIsCreatedChangedAndRemoved() {
        // Before any password exists, the screen must show its custom action bar title, up
        // navigation to MainActivity and the not-set status, with the remove button hidden.
        Activity settings = start(SetAuthenticationActivity.class);
        ActionBar bar = settings.getActionBar();
        assertEquals(string(R.string.authenticationActivityLabel),
                ((TextView) bar.getCustomView().findViewById(R.id.action_bar_title)).getText().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), settings.getParentActivityIntent().getComponent().getClassName());
        assertEquals(string(R.string.password_is_not_set), text(settings, R.id.passwordStatusTextView));
        assertEquals(View.GONE, settings.findViewById(R.id.passwordRemoveBtn).getVisibility());

        // Errors follow field order. With both fields empty only the first gets the empty-field
        // error, and the second gets it only once the first is filled.
        click(settings, R.id.passwordCreateBtn);
        assertEquals(string(R.string.errorEmptyField), ((EditText) settings.findViewById(R.id.passwordInputTxt1)).getError());
        assertNull(((EditText) settings.findViewById(R.id.passwordInputTxt2)).getError());
        type(settings, R.id.passwordInputTxt1, "1234");
        click(settings, R.id.passwordCreateBtn);
        assertEquals(string(R.string.errorEmptyField), ((EditText) settings.findViewById(R.id.passwordInputTxt2)).getError());
        // Mismatched entries such as 1234 and 9999 only toast. Matching ones save, toast and
        // finish the screen, after which starting LoginActivity stays on it.
        type(settings, R.id.passwordInputTxt2, "9999");
        click(settings, R.id.passwordCreateBtn);
        assertEquals(string(R.string.toastPasswordsDoNotMatch), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        type(settings, R.id.passwordInputTxt2, "1234");
        click(settings, R.id.passwordCreateBtn);
        assertEquals(string(R.string.toastPasswordWasCreated), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertTrue(start(LoginActivity.class) instanceof LoginActivity);

        // A second start reads the saved password: the status says set and the create button reads
        // Change. Removing the password makes LoginActivity pass straight to MainActivity.
        settings = start(SetAuthenticationActivity.class);
        assertEquals(string(R.string.password_is_set), text(settings, R.id.passwordStatusTextView));
        assertEquals(string(R.string.change), text(settings, R.id.passwordCreateBtn));
        click(settings, R.id.passwordRemoveBtn);
        assertEquals(string(R.string.toastPasswordWasRemoved), ShadowToast.getTextOfLatestToast());
        assertTrue(start(LoginActivity.class) instanceof MainActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fingerprintIsOfferedOnlyWithStrongBiometrics() {
        // The shadow controls what the platform BiometricManager reports, so each start of the
        // settings screen sees the capability set just before it.
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager biometrics = Shadow.extract(manager);
        // Without biometrics, the method chooser and the fingerprint section are hidden and only
        // the password section shows.
        biometrics.setCanAuthenticate(false);
        Activity settings = start(SetAuthenticationActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.authenticationMethodsConstraint).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.biometricConstraintLayout).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.passwordConstraint).getVisibility());

        // With strong biometrics available, the screen opens on the fingerprint section and hides
        // the password section until its image button is clicked.
        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        settings = start(SetAuthenticationActivity.class);
        assertEquals(View.GONE, settings.findViewById(R.id.passwordConstraint).getVisibility());
        assertEquals(string(R.string.biometric_is_not_set), text(settings, R.id.biometricStatusTextView));

        click(settings, R.id.passwordImageBtn);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.passwordConstraint).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.biometricConstraintLayout).getVisibility());
        // The selected method's button is coloured with the highlight colour. colourOf draws it
        // into a bitmap, and native graphics mode makes the drawn pixel real.
        ImageButton passwordButton = settings.findViewById(R.id.passwordImageBtn);
        assertEquals(settings.getColor(R.color.myBlue_highlight), colourOf(passwordButton));
        click(settings, R.id.fingerprintImageBtn);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.biometricConstraintLayout).getVisibility());

        // Saving fingerprint sets the flag in BiometricStore, and LoginActivity then stays on
        // screen when started.
        click(settings, R.id.biometricCreateBtn);
        assertEquals(string(R.string.biometric_authentication_set_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(new BiometricStore(settings).isBiometricEnabled());
        assertTrue(start(LoginActivity.class) instanceof LoginActivity);

        // Once fingerprint is set, the create button hides. Remove clears the flag, after which
        // LoginActivity forwards to MainActivity.
        settings = start(SetAuthenticationActivity.class);
        assertEquals(string(R.string.biometric_is_set), text(settings, R.id.biometricStatusTextView));
        assertEquals(View.GONE, settings.findViewById(R.id.biometricCreateBtn).getVisibility());
        click(settings, R.id.biometricRemoveBtn);
        assertFalse(new BiometricStore(settings).isBiometricEnabled());
        assertTrue(start(LoginActivity.class) instanceof MainActivity);
    }

    /**
     * Draws the button's drawable into a 4x4 ARGB bitmap and returns the centre pixel (2, 2), so
     * any colour or tint the drawable draws with shows up in the result.
     */
    private static int colourOf(ImageButton button) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.drawable.Drawable drawable = button.getDrawable();
        drawable.setBounds(0, 0, 4, 4);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(2, 2);
    }
}
