package com.melrerex.residentapp.Activity.Base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melrerex.pellicano.R;
import com.melrerex.residentapp.Activity.Login.LoginActivity;
import com.melrerex.residentapp.Data.Model.UserInfo.Building;
import com.melrerex.residentapp.Data.Model.UserInfo.Resident;
import com.melrerex.residentapp.Data.Model.UserInfo.User;

import app.core.UserPreferences;
import app.error.ErrorMessage;

/**
 * Base of the app's screens: the loading, error and message dialogs, whether the screen is in
 * front, the drawer of a layout that has one, and signing out.
 */
public class BaseActivity extends AppCompatActivity {

    /** True while the screen is in front; replies that arrive later show no dialog. */
    protected boolean resumed;
    /** The layout's drawer (R.id.drawerLayout), or null where it has none. */
    protected DrawerLayout drawerLayout;
    private AlertDialog loadingDialog;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This runs on every setContentView, so subclasses get the drawer without code of their
        // own. It is null when the layout has none.
        drawerLayout = findViewById(R.id.drawerLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        // The flag is cleared before super.onPause, so replies arriving during the pause show no
        // dialog.
        resumed = false;
        super.onPause();
    }

    public void showLoadingDialog() {
        // One loading dialog is built per screen and reused. It cannot be cancelled, so it stays
        // until hideLoadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this)
                .setView(new ProgressBar(this))
                .setCancelable(false)
                .create();
        }
        // The isShowing check makes repeated calls harmless, and nothing is shown on a closing
        // screen.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // No dialog is shown on a screen that is finishing.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show();
    }

    /** Shows the error's own text where it has one, else the connection message. */
    public void showErrorDialog(String title, Exception exception, DialogInterface.OnClickListener listener) {
        // An ErrorMessage resolves its text from resources, while other exceptions use getMessage.
        // A null from either shows the connection message.
        String message = exception instanceof ErrorMessage ? ((ErrorMessage) exception).resolveMessage(this) : exception.getMessage();
        showMessageDialog(title, message != null ? message : getString(R.string.AlertNoConnection), listener);
    }

    /** Shows a failed load's error, as the screens do, while this screen is in front. */
    public void showLoadError(Exception error) {
        if (resumed) {
            showErrorDialog(getString(R.string.Error), error, null);
        }
    }

    /** Ends the session: the token and the stored resident are cleared and sign-in shows. */
    public void logout() {
        // Stored data is cleared first. The flags then clear the back stack, so back cannot return
        // to a signed-in screen.
        UserPreferences.clearPreferences(this);
        User.delete();
        Resident.delete();
        Building.delete();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** A touch on the view outside a text field hides the keyboard. */
    public void setupTapOutsideToDismiss(View view) {
        // Text fields are skipped, so touching one keeps its keyboard.
        if (view == null || view instanceof EditText) {
            return;
        }
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
            }
            // Returning false lets the touch reach the view's own handling.
            return false;
        });
    }

    private void hideKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to hide the keyboard from.
        if (focus != null && keyboard != null) {
            keyboard.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
