/*
 * Gates entry to MainActivity behind a stored password and an optional biometric prompt. onCreate
 * calls passwordStore.setLoginStatus(false) and writes "false" into the biometric status file,
 * then decides whether to skip the gate. With no password and biometrics off it forwards at once;
 * otherwise it reads the first line of each status file and forwards if one equals "true". The
 * login button compares the typed text with the stored password, and the reset button opens a
 * confirmation dialog wired to ResetAppClickListener. The fingerprint button, or biometrics being
 * enabled at startup, runs startBiometricAuth, whose success callback opens MainActivity.
 */
package com.obtemex.indocs.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.biometric.q_2;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.p_2;

import settings.BiometricStore;
import settings.PasswordStore;

import com.google.android.material.textfield.TextInputEditText;
import com.obtemex.indocs.R;

import dialogs.CancelClickListener;
import dialogs.ResetAppClickListener;

import app.docs.DocRepository;

import e.e_2;

import h0.f_2;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.Executor;

public class LoginActivity extends e_2 {
    //VARIABLES
    public PasswordStore passwordStore;
    public Handler handler = new Handler();
    public TextInputEditText passwordInput;
    public Button loginButton;
    public Button resetButton;
    public ImageButton fingerprintButton;
    public androidx.constraintlayout.widget.ConstraintLayout biometricsLayout;
    public DocRepository docRepository;
    public BiometricStore fingerprintStore;
    public static final int unusedFlag;
    public LoginActivity self = this;

    public Executor executor;
    public androidx.biometric.BiometricPrompt biometricPrompt;
    static {
        unusedFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            Objects.requireNonNull(u()).c(new ColorDrawable(a0.a_2.d_2.a(self, R.color.my_black)));
        }
        //Initialize the repository
        docRepository = new DocRepository(self, handler);

        //Reset login status
        passwordStore = new PasswordStore(self);
        // Called before the status files are read below, so the password check reads the state
        // written here.
        passwordStore.setLoginStatus(false);
        //Reset fingerprint sensor login status
        fingerprintStore = new BiometricStore(self);
        // openFileOutput with MODE_PRIVATE replaces any existing contents, so the file holds
        // exactly "false"; a write failure is only printed.
        try (FileOutputStream statusStream = fingerprintStore.context.openFileOutput(fingerprintStore.statusFileName, Context.MODE_PRIVATE)) {
            statusStream.write("false".getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }

        //FIND THE VIEWS BY ID
        loginButton = findViewById(R.id.passwordLoginBtn);
        resetButton = findViewById(R.id.passwordResetLogin);
        passwordInput = findViewById(R.id.passwordInputLogin);
        fingerprintButton = findViewById(R.id.loginFingerprintImageBtn);
        biometricsLayout = findViewById(R.id.loginBiometricsConstraint);

        // The stored password is compared with the literal text "null", which marks that no
        // password has been set.
        boolean noPassword = passwordStore.getPassword().equals("null");
        // Starts true so that, with no password and biometrics off, the activity forwards to
        // MainActivity without reading any file.
        boolean isLoggedIn = true;
        if (!noPassword || fingerprintStore.isBiometricEnabled()) {
            isLoggedIn = false;
            //Read the password login status
            FileInputStream passwordStatusStream;
            // A missing status file is not an error here; the stream stays null and isLoggedIn
            // stays false.
            try {
                passwordStatusStream = passwordStore.context.openFileInput(passwordStore.statusFileName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                passwordStatusStream = null;
            }
            if (passwordStatusStream != null) {
                StringBuilder builder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(passwordStatusStream, StandardCharsets.UTF_8))) {
                    // readLine returns null on an empty file, which appends the text "null", so an
                    // empty file counts as logged out.
                    builder.append(reader.readLine());
                } catch (IOException ignored) {
                }
                isLoggedIn = builder.toString().equals("true");
            }
            // The biometric file is consulted only when the password file did not already say
            // "true".
            if (!isLoggedIn) {
                //Read the fingerprint login status
                FileInputStream fingerprintStatusStream = null;
                try {
                    fingerprintStatusStream = fingerprintStore.context.openFileInput(fingerprintStore.statusFileName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (fingerprintStatusStream != null) {
                    StringBuilder builder = new StringBuilder();
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(fingerprintStatusStream, StandardCharsets.UTF_8))) {
                        builder.append(reader.readLine());
                    } catch (IOException ignored) {
                    }
                    isLoggedIn = builder.toString().equals("true");
                }
            }
        }
        // finish does not stop onCreate, so the listeners below are still attached and the
        // biometric prompt may still start.
        if (isLoggedIn) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exact string match is required; on success the login status is recorded
                // before MainActivity starts.
                if (passwordStore.getPassword().equals(passwordInput.getText().toString())) {
                    passwordStore.setLoginStatus(true);
                    //Login success
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(self, R.string.toastWrongPassword, Toast.LENGTH_LONG).show();
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's message, title, "yes" button with ResetAppClickListener and
                // "cancel" button with CancelClickListener are written straight into the builder's
                // fields before it is built.
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(LoginActivity.this);
                builder.a.f = getString(R.string.resetAppMsgConfirmation);
                builder.a.d = getString(R.string.resetAppTitle);
                String positiveText = getString(R.string.yes);
                ResetAppClickListener positiveListener = new ResetAppClickListener(LoginActivity.this);
                AlertController.b_2 params = builder.a;
                params.g = positiveText;
                params.h = positiveListener;
                String negativeText = getString(R.string.cancel);
                CancelClickListener negativeListener = new CancelClickListener();
                params = builder.a;
                params.i = negativeText;
                params.j = negativeListener;
                builder.a();
                builder.a().show();
            }
        });

        fingerprintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBiometricAuth();
            }
        });
        //show or hide the button by looking in the store
        if (fingerprintStore.isBiometricEnabled()) {
            //Fingerprint active, start the authentication
            startBiometricAuth();
        } else {
            //Hide the button
            biometricsLayout.setVisibility(View.GONE);
        }
    }

    public final void startBiometricAuth() {
        // On API 28 (P) and above the executor comes from a0.a_2.g_2.a(this); below that, f_2
        // wraps a Handler on the main looper.
        executor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? a0.a_2.g_2.a(this) : new f_2(new android.os.Handler(getMainLooper()));
        // Only c() does anything: it opens MainActivity and closes this screen; a() and b() are
        // left empty.
        biometricPrompt = new androidx.biometric.BiometricPrompt(this, executor, new androidx.biometric.BiometricPrompt.a_2() {
            @Override
            public void a() {
            }
            @Override
            public void b() {
            }
            @Override
            public void c() {
                //AUTHENTICATION SUCCESS, LOGIN AND CLOSE THIS ACTIVITY
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }
        });
        final String title = getString(R.string.biometric);
        final String body = getString(R.string.biometric_body_msg);
        final String negativeButtonText = getString(R.string.cancel);
        // Title and negative text must be non-empty and c_2.b(0) must accept 0, otherwise an
        // IllegalArgumentException is thrown before any prompt is built.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!androidx.biometric.c_2.b(0)) {
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": "
                    + String.valueOf(0));
        }
        if (TextUtils.isEmpty(negativeButtonText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        androidx.biometric.BiometricPrompt.d_2 promptInfo = new androidx.biometric.BiometricPrompt.d_2(title, body, negativeButtonText);
        //Start the authentication
        a0_2 fragmentManager = biometricPrompt.a;
        // Each failure check from here logs and returns silently, so the prompt simply does not
        // appear.
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        // Stops when S() reports true, which the log text ties to a call made after
        // onSaveInstanceState.
        if (fragmentManager.S()) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }
        // An existing fragment under this tag is reused, so repeated taps do not add a second one.
        androidx.biometric.e_2 biometricFragment = (androidx.biometric.e_2) fragmentManager.I("androidx.biometric.BiometricFragment");
        if (biometricFragment == null) {
            biometricFragment = new androidx.biometric.e_2();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // A new fragment is added and committed, then C(true) and J() run on the manager
            // before the fragment is used below.
            transaction.f(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
            transaction.c();
            fragmentManager.C(true);
            fragmentManager.J();
        }
        // The fragment must return a client activity from j(); otherwise nothing is launched.
        p_2 clientActivity = biometricFragment.j();
        if (clientActivity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            return;
        }
        // The prompt info goes into the fragment's k0 model, with g cleared and k set to the
        // credential text only when o0() is true.
        q_2 viewModel = biometricFragment.k0;
        viewModel.f = promptInfo;
        viewModel.g = null;
        String credentialDescription = null;
        if (biometricFragment.o0()) {
            viewModel = biometricFragment.k0;
            credentialDescription = biometricFragment.z(R.string.confirm_device_credential_password);
        } else {
            viewModel = biometricFragment.k0;
        }
        viewModel.k = credentialDescription;
        // When o0() holds and a(255) on p_2 returns non-zero, n is set, q0() runs and the normal
        // launch is skipped.
        if (biometricFragment.o0() && new androidx.biometric.p_2(new androidx.biometric.p_2.c_2(clientActivity)).a(255) != 0) {
            biometricFragment.k0.n = true;
            biometricFragment.q0();
            return;
        }
        // When k0.p is set, the launch is deferred by posting g_2 with a 600L delay instead of
        // calling v0() now.
        if (biometricFragment.k0.p) {
            biometricFragment.j0.postDelayed(new androidx.biometric.e_2.g_2(biometricFragment), 600L);
            return;
        }
        // Reached only when none of the early returns above applied.
        biometricFragment.v0();
    }
}
