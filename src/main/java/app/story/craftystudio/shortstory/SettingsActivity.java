/*
 * Hosts a preference screen whose notification, history, sign-in and delete-data entries react to
 * the Firebase sign-in state. The nested SettingsFragment handles preference clicks and hands
 * login and account-deletion requests back to the activity through its hostActivity reference.
 * This is needed because the Google sign-in screen is started with startActivityForResult, and its
 * result arrives in the activity's onActivityResult. Each dialog method stores its SignInDialog in
 * the signInDialog field before sign-in is launched, and onActivityResult routes the returned
 * token to that dialog by request code. updateUserUI redraws the account entries after a login or
 * logout succeeds.
 */
package app.story.craftystudio.shortstory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import utils.ConstantValue;
import utils.SettingManager;
import utils.SignInDialog;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Holds the most recently built dialog; onActivityResult hands sign-in tokens to it, so it
     * must be set before a sign-in intent is launched.
     */
    SignInDialog signInDialog;
    /**
     * Holds the fragment on screen, which dialog callbacks use to refresh the account entries.
     */
    SettingsFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(ConstantValue.getCurrentSelectedTheme(this));
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            // The try guards this call, so a missing action bar only loses the up arrow instead of
            // stopping the screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FrameLayout frameLayout = findViewById(R.id.setting_frameLayout);

        // After a recreation, such as a rotation, the fragment manager has already restored the
        // screen's fragment, so that one is kept and given this activity instead of adding another.
        settingsFragment = savedInstanceState == null ? new SettingsFragment()
                : (SettingsFragment) getFragmentManager().findFragmentById(R.id.setting_frameLayout);
        // Host references are set on both paths because the fragment's onDestroy and this
        // activity's onDestroy clear them.
        settingsFragment.setHostContext(this);
        settingsFragment.setHostActivity(this);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.setting_frameLayout, settingsFragment).commit();
        }

        FirebaseAuth.getInstance();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button and closes this screen.
        onBackPressed();
        return true;
    }

    /**
     * Builds the login dialog reached from the sign-in entry when nobody is signed in; the skip
     * option is hidden, and a successful login refreshes the account entries.
     */
    public void showBottomDialog(){
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void onLoginSuccess(boolean isSuccess) {
                if (isSuccess && settingsFragment != null){
                    settingsFragment.updateUserUI();
                }
            }

            @Override
            public void onLogOutSuccess(boolean isSuccess) {

            }

            @Override
            public void launchActivityIntent(Intent intentToLaunch) {
                // Sign-in starts with RC_SIGN_IN and the dialog is closed, but the field still
                // holds it so onActivityResult can pass it the token.
                initiateGoogleSignIn(intentToLaunch, ConstantValue.RC_SIGN_IN);
                signInDialog.dismissDialog();
            }
        });

        signInDialog.setReAuthDialogListener(new SignInDialog.ReAuthDialogListener() {
            @Override
            public void launchActivityIntent(Intent intentToLaunch, int activityCode) {
                // Re-authentication keeps the request code chosen by the dialog, so
                // onActivityResult takes the branch for that code.
                initiateGoogleSignIn(intentToLaunch, activityCode);
            }
        });
        signInDialog.setShowSkipOption(false);
        signInDialog.show();
    }

    /**
     * Builds a dialog for account deletion, but it is shown only when a user is signed in;
     * otherwise this call shows nothing.
     */
    public void showAccDialog(){
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void onLoginSuccess(boolean isSuccess) {
            }

            @Override
            public void onLogOutSuccess(boolean isSuccess) {
                if (isSuccess){
                    // After logout succeeds, updateUserUI removes the entries that need an
                    // account.
                    settingsFragment.updateUserUI();
                }
            }

            @Override
            public void launchActivityIntent(Intent intentToLaunch) {
                Log.d("PRI", "onClick: launching sign in intent");
                initiateGoogleSignIn(intentToLaunch, ConstantValue.RC_SIGN_IN);
            }
        });
        signInDialog.setReAuthDialogListener(new SignInDialog.ReAuthDialogListener() {
            @Override
            public void launchActivityIntent(Intent intentToLaunch, int activityCode) {
                Log.d("PRI", "onClick: launching sign in intent");
                initiateGoogleSignIn(intentToLaunch, activityCode);
            }
        });
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser()!=null){
            signInDialog.showAccDeleteDialog();
        }
    }

    /**
     * A static nested class, so it has no implicit link to the activity and reaches it only
     * through hostActivity.
     */
    public static class SettingsFragment extends PreferenceFragment{
        /**
         * Kept so updateUserUI can add these entries back after removing them from the screen,
         * since findPreference cannot find a removed entry.
         */
        Preference deleteUserDataPref,saveHistoryDataPref;
        Context hostContext;
        SettingsActivity hostActivity;

        public Context getHostContext() {
            return hostContext;
        }

        public void setHostContext(Context hostContext) {
            this.hostContext = hostContext;
        }

        public SettingsActivity getHostActivity() {
            return hostActivity;
        }

        public void setHostActivity(SettingsActivity hostActivity) {
            this.hostActivity = hostActivity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preference_main);
            Preference notificationPref = findPreference("push_notification");
            // The new value is the switch state. On subscribes to both message topics and off
            // unsubscribes from both; returning true lets the new state be saved.
            notificationPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object o) {
                    if ((boolean)o){
                        FirebaseMessaging.getInstance().subscribeToTopic("subscribed");
                        FirebaseMessaging.getInstance().subscribeToTopic("quoteSubscribed");
                    }else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("subscribed");
                        FirebaseMessaging.getInstance().unsubscribeFromTopic("quoteSubscribed");
                    }
                    return true;
                }
            });

            Preference saveHistory = findPreference("user_history");
            saveHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The change is accepted only for a signed-in user; returning false rejects
                    // it, so the stored switch state stays as it was.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null){
                        SettingManager.resetEnableUserHistory();
                        return true;
                    }else {
                        Toast.makeText(hostContext, "Please Sign in to enable User History", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            });

            final Preference signInPref = findPreference("sign_in");
            // Captured before updateUserUI may remove them, so the references survive for
            // re-adding later.
            deleteUserDataPref = findPreference("delete_user_data");
            saveHistoryDataPref = findPreference("user_history");
            updateUserUI();
            signInPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
                    if (firebaseAuth != null){
                        // The same entry logs out a signed-in user and opens login for a
                        // signed-out one.
                        if (firebaseAuth.getCurrentUser() != null){
                            showLogoutDialog();
                        }else {
                            showLoginDialog();
                        }
                    }
                    return false;
                }
            });

            deleteUserDataPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    showAccDeleteDialog();
                    return false;
                }
            });
        }

        public void showLogoutDialog(){
            // Logout launches no sign-in intent, so this dialog is built here with the host
            // context instead of through the activity.
            SignInDialog signInDialog = new SignInDialog(hostContext);
            signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
                @Override
                public void onLoginSuccess(boolean isSuccess) {
                }

                @Override
                public void onLogOutSuccess(boolean isSuccess) {
                    if (isSuccess){
                        updateUserUI();
                    }
                }

                @Override
                public void launchActivityIntent(Intent intentToLaunch) {
                }
            });
            signInDialog.showLogoutDialog();
        }

        /**
         * Draws three states. Signed in with an email shows the email and name and restores the
         * account entries. Signed in without an email is treated as a guest and leaves the entries
         * as they are. Signed out resets the title and removes the entries. A null findPreference
         * result means the entry is currently off the screen, which keeps adds and removes from
         * running twice.
         */
        private void updateUserUI(){
            final Preference signInPref = findPreference("sign_in");
            final Preference deleteAcc = findPreference("delete_user_data");
            final Preference saveHistoryAcc = findPreference("user_history");
            FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
            if (firebaseAuth != null){
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                if (firebaseUser != null){
                    if (firebaseUser.getEmail() != null && !firebaseUser.getEmail().isEmpty()){
                        signInPref.setSummary(firebaseUser.getEmail());
                        // E.g. a display name "Reader" gives the title "Signed In as - Reader",
                        // while an empty name falls back to "Signed In as".
                        if (firebaseUser.getDisplayName() != null && !firebaseUser.getDisplayName().isEmpty())
                            signInPref.setTitle("Signed In as - "+firebaseUser.getDisplayName());
                        else
                            signInPref.setTitle("Signed In as");

                        if (deleteAcc == null){
                            getPreferenceScreen().addPreference(deleteUserDataPref);
                        }
                        if (saveHistoryAcc == null){
                            getPreferenceScreen().addPreference(saveHistoryDataPref);
                        }
                    }else{
                        signInPref.setSummary("Guest User");
                        signInPref.setTitle("Signed In as - Guest User");
                    }
                }else {
                    signInPref.setTitle("Sign in");
                    signInPref.setSummary("");
                    if (deleteAcc != null){
                        getPreferenceScreen().removePreference(deleteUserDataPref);
                    }
                    if (saveHistoryAcc != null){
                        getPreferenceScreen().removePreference(saveHistoryDataPref);
                    }
                }
            }
        }
        public void showLoginDialog(){
            // Sign-in is delegated to the activity because the Google result returns to its
            // onActivityResult; once onDestroy clears hostActivity, this call does nothing.
            if (hostActivity != null){
                hostActivity.showBottomDialog();
            }
        }
        public void showAccountLinkingDialog(){

        }

        public void showAccDeleteDialog(){
            // Delegated for the same reason as login, and it is likewise skipped once the host is
            // cleared.
            if (hostActivity != null){
                hostActivity.showAccDialog();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops the references to the activity so this fragment no longer calls into a
            // destroyed host.
            setHostActivity(null);
            setHostContext(null);
        }
    }

    /**
     * Follows the same flow as showBottomDialog but launches sign-in with RC_ACCOUNT_LINKING, so
     * the token goes to guest-account linking, and the dialog opens in its linking view.
     */
    public void showAccountLinkDialog(){
        signInDialog = new SignInDialog(this);
        signInDialog.setSignInDialogListener(new SignInDialog.SignInDialogListener() {
            @Override
            public void onLoginSuccess(boolean isSuccess) {
                if (isSuccess && settingsFragment != null){
                    settingsFragment.updateUserUI();
                }
            }

            @Override
            public void onLogOutSuccess(boolean isSuccess) {

            }

            @Override
            public void launchActivityIntent(Intent intentToLaunch) {
                initiateGoogleSignIn(intentToLaunch, ConstantValue.RC_ACCOUNT_LINKING);
                signInDialog.dismissDialog();
            }
        });

        signInDialog.setReAuthDialogListener(new SignInDialog.ReAuthDialogListener() {
            @Override
            public void launchActivityIntent(Intent intentToLaunch, int activityCode) {
                initiateGoogleSignIn(intentToLaunch, activityCode);
            }
        });
        signInDialog.showAccountLinking();
    }

    private void initiateGoogleSignIn(Intent intentToLaunch, int activityCode){
        // activityCode comes back as requestCode in onActivityResult and selects which branch uses
        // the token.
        startActivityForResult(intentToLaunch, activityCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("PRI", "onActivityResult: ");
        // Request codes: RC_SIGN_IN is Google sign-in, RC_ACCOUNT_LINKING links a guest account to
        // Google, and RC_REAUTHENTICATE re-authenticates. Any other code is ignored.
        if (requestCode == ConstantValue.RC_SIGN_IN){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the Google sign-in fails or is cancelled; the
                // catch only prints it and nothing else happens.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // The field holds the dialog that launched the sign-in: the one from
                // showBottomDialog, showAccDialog or showAccountLinkDialog. With no field dialog the
                // sign-in token is dropped. The linking and re-authentication codes build a fresh
                // dialog in that case instead.
                if (signInDialog != null){
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken());
                }
                Log.d("PRI", "onActivityResult: Token received");
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }else if (requestCode == ConstantValue.RC_ACCOUNT_LINKING){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // initiate guest account linking
                if (signInDialog != null){
                    signInDialog.linkGuestAccountWithGoogle(account.getIdToken());
                }else {
                   SignInDialog dialog = new SignInDialog(this);
                   dialog.linkGuestAccountWithGoogle(account.getIdToken());
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }else if (requestCode == ConstantValue.RC_REAUTHENTICATE){
            Log.d("PRI", "onActivityResult: reauth - ");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (signInDialog != null){
                    // This overload also receives the request code, unlike the plain sign-in
                    // branch.
                    signInDialog.firebaseAuthWithGoogle(account.getIdToken(),requestCode);
                }else {
                    SignInDialog dialog = new SignInDialog(this);
                    dialog.firebaseAuthWithGoogle(account.getIdToken(),requestCode);
                }
                Log.d("PRI", "onActivityResult: Token received");
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment can be kept by the fragment manager beyond this activity, so its host
        // references are cleared here and set again by the next onCreate.
        if (settingsFragment != null){
            settingsFragment.setHostContext(null);
            settingsFragment.setHostActivity(null);
        }
    }
}
