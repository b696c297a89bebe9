/*
 * Lets the user set, change or remove an app password and turn biometric unlock on or off, saving
 * each choice through PasswordStore and BiometricStore. onCreate inflates the layout, styles the
 * action bar, binds every view and then asks BiometricManager whether strong biometrics can
 * authenticate. If they cannot, the method tabs and the biometric panel are hidden, so only the
 * password panel shows. If they can, the password panel starts hidden. The status texts and remove
 * buttons show the stored state at launch, and each create or remove button writes its store and
 * then finishes the activity.
 */
package com.obtemex.indocs.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.constraintlayout.widget.ConstraintLayout;

import settings.BiometricStore;
import settings.PasswordStore;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obtemex.indocs.R;

import e.e_2;

import java.util.Objects;

/**
 * All wiring happens in onCreate; the fields hold the views and stores that the listeners read
 * after onCreate returns.
 */
public class SetAuthenticationActivity extends e_2 {
public ConstraintLayout passwordConstraint,authMethodsLayout,biometricLayout;
public ImageButton passwordImageButton,fingerprintImageButton;
public TextInputLayout passwordLayout1, passwordLayout2;
public TextInputEditText passwordEditText1, passwordEditText2;
public TextView passwordStatusView,biometricStatusView;
public Button passwordRemoveButton,passwordCreateButton,biometricRemoveButton,biometricCreateButton;
/**
 * Refers to this activity so the anonymous listeners can pass it to Toast as a Context without
 * writing SetAuthenticationActivity.this.
 */
public SetAuthenticationActivity selfActivity = this;
public PasswordStore passwordStore;
public BiometricStore biometricStore;
@Override
public final void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.activity_set_authentication);
	// Masks uiMode down to its night bits; only when they equal UI_MODE_NIGHT_YES is a
	// ColorDrawable built from R.color.my_black passed to the action bar.
	if((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
		e.a_2 actionBar = u();
		// Here a null from u() throws a NullPointerException at once, unlike the null check
		// further down.
		Objects.requireNonNull(actionBar);
		actionBar.c(new ColorDrawable(a0.a_2.d_2.a(selfActivity, R.color.my_black)));
	}
	e.a_2 actionBar = u();
	if (actionBar != null) {
		actionBar.f();
		actionBar.d();
		// Finds action_bar_title inside the view returned by a() and puts the authentication label
		// in it.
		TextView tv = actionBar.a().findViewById(R.id.action_bar_title);
		tv.setText(getString(R.string.authenticationActivityLabel));
		actionBar.h();
		actionBar.e(true);
		actionBar.g();
	}
	passwordStore = new PasswordStore(selfActivity);
	biometricStore = new BiometricStore(selfActivity);
	passwordLayout1 = findViewById(R.id.passInputField1);
	passwordLayout2 = findViewById(R.id.passInputField2);
	passwordEditText1 = findViewById(R.id.passwordInputTxt1);
	passwordEditText2 = findViewById(R.id.passwordInputTxt2);
	passwordStatusView = findViewById(R.id.passwordStatusTextView);
	biometricStatusView = findViewById(R.id.biometricStatusTextView);
	passwordImageButton = findViewById(R.id.passwordImageBtn);
	fingerprintImageButton = findViewById(R.id.fingerprintImageBtn);
	passwordCreateButton = findViewById(R.id.passwordCreateBtn);
	passwordRemoveButton = findViewById(R.id.passwordRemoveBtn);
	biometricCreateButton = findViewById(R.id.biometricCreateBtn);
	biometricRemoveButton = findViewById(R.id.biometricRemoveBtn);
	authMethodsLayout = findViewById(R.id.authenticationMethodsConstraint);
	passwordConstraint = findViewById(R.id.passwordConstraint);
	biometricLayout = findViewById(R.id.biometricConstraintLayout);
	// Set to true only for BIOMETRIC_SUCCESS, and it decides which panels are hidden below.
	boolean reqIntent = false;
	// check for biometrics
	Intent intent = null;
	// Only the strong biometric class is checked here.
	int biometricCodes = BiometricManager.from(this).canAuthenticate(
	BiometricManager.Authenticators.BIOMETRIC_STRONG);
	// Any result other than the two handled cases, such as no hardware, leaves reqIntent false and
	// starts no intent.
	switch(biometricCodes){
		case BiometricManager.BIOMETRIC_SUCCESS:
		reqIntent = true;
		break;
		case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
		// Prompts the user to create credentials that your app accepts.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			// ACTION_BIOMETRIC_ENROLL exists only from API 30 (R), so on older devices intent
			// stays null and nothing is launched.
			intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
			// Lets enrollment accept either a strong biometric or a device credential such as a
			// PIN, pattern or password.
			intent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
			BiometricManager.Authenticators.BIOMETRIC_STRONG |
			BiometricManager.Authenticators.DEVICE_CREDENTIAL);
		}
		if(intent != null) {
			// The request uses code 1234567, but reqIntent stays false, so this screen still hides
			// the method tabs and shows only the password panel.
			startActivityForResult(intent, 1234567);
		}
		break;
	}
	if(!reqIntent){
		authMethodsLayout.setVisibility(View.GONE);
		biometricLayout.setVisibility(View.GONE);
	}
	else {
		passwordConstraint.setVisibility(View.GONE);
	}
	// password status
	if(!passwordStore.getPassword().equals("null")) {
		// Any stored value other than the literal string "null" counts as a set password: the
		// remove button is shown and the create button is relabelled to change.
		passwordStatusView.setText(R.string.password_is_set);
		passwordRemoveButton.setVisibility(View.VISIBLE);
		passwordCreateButton.setText(R.string.change);
	}
	else {
		passwordStatusView.setText(R.string.password_is_not_set);
		passwordRemoveButton.setVisibility(View.GONE);
	}
	// biometric status
	if(biometricStore.isBiometricEnabled()){
		biometricStatusView.setText(R.string.biometric_is_set);
		// With biometrics on, only the remove button is left; its end margin is set to zero and
		// create is hidden, so enabling twice is not offered.
		biometricRemoveButton.setVisibility(View.VISIBLE);
		((ConstraintLayout.LayoutParams)biometricRemoveButton.getLayoutParams()).setMarginEnd(0);
		biometricCreateButton.setVisibility(View.GONE);
	}
	else {
		biometricStatusView.setText(R.string.biometric_is_not_set);
		biometricRemoveButton.setVisibility(View.GONE);
	}
	//Listeners and others
	
	// Toggle password layout
	passwordImageButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The two image buttons work as tabs: each one shows its own panel, hides the other,
			// tints its own icon with the highlight colour and sets the other icon back to
			// my_blue.
			passwordConstraint.setVisibility(View.VISIBLE);
			biometricLayout.setVisibility(View.GONE);
			passwordImageButton.getDrawable().setTint(getColor(R.color.myBlue_highlight));
			fingerprintImageButton.getDrawable().setTint(getColor(R.color.my_blue));
		}
	});
	fingerprintImageButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			passwordConstraint.setVisibility(View.GONE);
			biometricLayout.setVisibility(View.VISIBLE);
			passwordImageButton.getDrawable().setTint(getColor(R.color.my_blue));
			fingerprintImageButton.getDrawable().setTint(getColor(R.color.myBlue_highlight));
		}
	});
	
	//add a text change listener to remove error messages as soon as text is entered into them
	passwordEditText1.addTextChangedListener(new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}//end of beforeTextChanged
		
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			// Clears this field's error on every edit, so an empty-field message does not stay
			// after typing starts.
			passwordLayout1.setError(null);
		}//end of onTextChanged
		
		@Override
		public void afterTextChanged(Editable editable) {
		}//end of afterTextChanged
	});
	
	//add a text change listener to remove error messages as soon as text is entered into them
	passwordEditText2.addTextChangedListener(new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}//end of beforeTextChanged
		
		@Override
		public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			passwordLayout2.setError(null);
		}//end of onTextChanged
		
		@Override
		public void afterTextChanged(Editable editable) {
		}//end of afterTextChanged
	});
	
	
	// password listeners and other
	passwordCreateButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			getCurrentFocus();
			// requireNonNull turns a null Editable into a NullPointerException instead of an empty
			// string.
			String p1 = Objects.requireNonNull(passwordEditText1.getText()).toString();
			String p2 = Objects.requireNonNull(passwordEditText2.getText()).toString();
			// Fields are checked in order, so when both are empty only the first gets the error;
			// for example p1="" and p2="" marks passwordLayout1 and returns.
			if(p1.length() == 0) {
				passwordLayout1.setError(getString(R.string.errorEmptyField));
				return;
			}
			else if(p2.length() == 0) {
				passwordLayout2.setError(getString(R.string.errorEmptyField));
				return;
			}
			else {
				// Only matching entries are saved: "abc" and "abd" give the mismatch toast and
				// keep the screen open, while "abc" twice stores the password and closes the
				// screen.
				if(p1.equals(p2)) {
					passwordStore.setPassword(p2);
					Toast.makeText(selfActivity, getString(R.string.toastPasswordWasCreated), Toast.LENGTH_SHORT).show();
					finish();
				}
				else{
					Toast.makeText(selfActivity, getString(R.string.toastPasswordsDoNotMatch), Toast.LENGTH_SHORT).show();
					return;
				}
			}
		}
	});
	// password remove
	passwordRemoveButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Removal stores an empty string through setPassword and then closes the screen.
			passwordStore.setPassword("");
			Toast.makeText(selfActivity, getString(R.string.toastPasswordWasRemoved), Toast.LENGTH_SHORT).show();
			finish();
		}
	});
	
	// biometric listeners and others
	biometricCreateButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			// Only the flag in BiometricStore changes; no biometric prompt runs here.
			biometricStore.setBiometricEnabled(true);
			Toast.makeText(selfActivity, R.string.biometric_authentication_set_msg, Toast.LENGTH_LONG).show();
			// close
			finish();
		}
	});
	
	biometricRemoveButton.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			// Clears the flag and closes the screen the same way the create button does.
			biometricStore.setBiometricEnabled(false);
			Toast.makeText(selfActivity, R.string.biometric_authentication_removed_msg, Toast.LENGTH_LONG).show();
			// close
			finish();
		}
	});
}
}
