/*
 * Launch screen. When an access token is stored and a resident is loaded, it goes straight to the
 * dashboard without ever setting a layout; otherwise it shows the sign-in form. A tap checks both
 * fields, shows a loading dialog and calls SignInApi.signIn with a success callback and a failure
 * callback. Each callback hides the dialog first.
 */
package com.melrerex.residentapp.Activity.Login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Base.BaseActivity;
import com.melrerex.residentapp.Activity.Dashboard.DashboardActivity;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;

import app.auth.SignInApi;
import app.core.UserPreferences;

/**
 * The launcher: signs the resident in, or goes straight to the dashboard when a session is
 * stored.
 */
public class LoginActivity extends BaseActivity {
    private final SignInApi signInApi = new SignInApi();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks must pass: a stored token without a loaded resident still shows the form.
        if (UserPreferences.hasAccessToken(this) && Resident.get() != null) {
            openDashboard();
            return;
        }
        setContentView(R.layout.a_login);
        findViewById(R.id.btnLogin).setOnClickListener(this::onLoginClicked);
        setupTapOutsideToDismiss(findViewById(R.id.content));
    }

    private void onLoginClicked(View view) {
        String username = ((EditText) findViewById(R.id.txtUsername)).getText().toString().trim();
        // Only the username is trimmed, so spaces inside or around the password are kept.
        String password = ((EditText) findViewById(R.id.txtPassword)).getText().toString();
        if (username.isEmpty() || password.isEmpty()) {
            showMessageDialog(getString(R.string.Error), getString(R.string.login_fields_required), null);
            return;
        }
        showLoadingDialog();
        signInApi.signIn(this, username, password, this::onSignedIn, this::onSignInError);
    }

    private void onSignedIn(Void nothing) {
        hideLoadingDialog();
        openDashboard();
    }

    private void onSignInError(Exception error) {
        hideLoadingDialog();
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }

    private void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        // Finishing this screen takes it off the back stack, so pressing back on the dashboard
        // does not return to the form.
        finish();
    }
}
