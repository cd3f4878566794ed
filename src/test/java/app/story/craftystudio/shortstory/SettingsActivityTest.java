/*
 * Tests SettingsActivity's preference screen under Robolectric with Firebase Auth and Firestore:
 * push topics, user-history gating, Google sign-in, logout, skip and account deletion. start signs
 * in with a credential from ID_TOKEN when asked, then builds the activity, so the screen reflects
 * that auth state; @After signs out so no test inherits a user. tap clicks a preference's row by
 * key, sheet returns the latest dialog and asserts it is showing, and signInWithGoogle completes
 * the account picker by feeding back a result. Outcomes are read from preferences, toasts,
 * SettingManager, the FirebaseMessaging log and Firestore documents.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import utils.LooperWait;
import utils.SettingManager;
import utils.SignInDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Set by start, or built directly by a test that needs a recreated screen.
     */
    private SettingsActivity activity;

    /**
     * An unsigned Google ID token (header.payload.signature) for one account.
     */
    private static final String ID_TOKEN = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(
            "{\"sub\":\"42\",\"email\":\"ada@mail.example\",\"name\":\"Ada Reader\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    private void start(boolean signedIn) {
        if (signedIn) {
            // The sign-in task is not waited on before the activity is built.
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(ID_TOKEN, null));
        }
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Preference preference(String key) {
        // Returns null for a key taken off the screen, which the tests use to check rows hidden
        // while signed out.
        return activity.settingsFragment.findPreference(key);
    }

    /**
     * Taps the preference's row on the settings screen.
     */
    private void tap(String key) {
        // Idling first lets pending fragment work fill the list before it is scanned.
        ShadowLooper.idleMainLooper();
        ListView list = activity.settingsFragment.getView().findViewById(android.R.id.list);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            if (key.equals(((Preference) list.getAdapter().getItem(position)).getKey())) {
                // No row view is passed; the position serves as both position and id.
                list.performItemClick(null, position, position);
                return;
            }
        }
        // Fails the test rather than returning quietly, so a missing row cannot pass as a tap.
        fail(key + " is not on the screen");
    }

    private static Dialog sheet() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Taps Google in the sheet, expects the sign-in screen to start with the request code, and
     * hands back the account as Android does.
     */
    private void signInWithGoogle(Dialog sheet, int requestCode) {
        sheet.findViewById(R.id.signin_dialog_google_signin_cardView).performClick();
        // Takes the next activity started for a result; the request code tells which flow began
        // it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // The account has the same sub as ID_TOKEN, so the signed-in user becomes "google-42".
        GoogleSignInAccount account = GoogleSignInAccount.zaa("42", ID_TOKEN, "ada@mail.example", "Ada Reader",
                null, null, null, 0L, "42", new HashSet<>());
        // The result carries the account under the "googleSignInAccount" extra, the way the test
        // hands it back to the activity.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pushNotificationSubscribesAndDropsBothTopics() {
        start(false);
        // Clearing after start keeps only the topic changes from the two taps below.
        ShadowLog.clear();
        tap("push_notification");
        // The first tap turns the switch off, so it starts on; the second turns it back on.
        assertFalse(((SwitchPreference) preference("push_notification")).isChecked());
        tap("push_notification");

        List<String> changes = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            // Keeps the text before the first comma, so "subscribed to quoteSubscribed, ..."
            // becomes "subscribed to quoteSubscribed".
            changes.add(item.msg.substring(0, item.msg.indexOf(',')));
        }
        assertEquals(List.of("unsubscribed from subscribed", "unsubscribed from quoteSubscribed",
                "subscribed to subscribed", "subscribed to quoteSubscribed"), changes);
    }

    @Test
    public void aRecreatedScreenKeepsOneSettingsListThatStillOpensSignIn() {
        // recreate rebuilds the activity; one child in the frame layout shows the settings
        // fragment was not added twice.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.setting_frameLayout)).getChildCount());
        tap("sign_in");
        sheet();
    }

    @Test
    public void userHistoryIsRefusedWhileSignedOut() {
        start(false);
        // Signed out, the row is not on screen, but the fragment still holds the preference, so
        // its listener is called directly.
        assertNull(preference("user_history"));
        Preference history = activity.settingsFragment.saveHistoryDataPref;
        // Returning false refuses the change, so the stored value is not turned on.
        assertFalse(history.getOnPreferenceChangeListener().onPreferenceChange(history, false));
        assertEquals("Please Sign in to enable User History", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userHistoryChangesWhatSettingManagerReads() {
        start(true);
        // The first tap reads false and the second true, so history tracking starts on for a
        // signed-in user.
        for (boolean enabled : new boolean[]{false, true}) {
            tap("user_history");
            assertEquals(enabled, SettingManager.getUserHistoryTracking(activity));
        }
    }

    @Test
    public void googleSignInNeedsTheTermsAndSignsIn() throws Exception {
        start(false);
        tap("sign_in");
        Dialog sheet = sheet();
        sheet.findViewById(R.id.signin_dialog_google_signin_cardView).performClick();
        // Without the terms box checked, no sign-in screen starts and a toast asks for agreement
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Agree to the Privacy policy.", ShadowToast.getTextOfLatestToast());

        ((CheckBox) sheet.findViewById(R.id.signin_dialog_tnp_checkBox)).setChecked(true);
        // Sign-in from the sheet must use request code 160.
        signInWithGoogle(sheet, 160);

        assertEquals("google-42", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Signed In as - Ada Reader", preference("sign_in").getTitle());
        assertEquals("ada@mail.example", preference("sign_in").getSummary());
        assertNotNull(preference("delete_user_data"));
        // Waits until both bookmark migration flags are set after sign-in, before the user
        // document is read.
        LooperWait.until(() -> SettingManager.getArticleBookmarkMigrationStatus(activity)
                && SettingManager.getFeedBookmarkMigrationStatus(activity));
        Map<?, ?> userData = FirebaseFirestore.getInstance().collection("UserData").document("google-42")
                .get().getResult().toObject(Map.class);
        assertEquals("ada@mail.example", userData.get("mailId"));
    }

    @Test
    public void logoutShowsTheAccountThenSignsOutAndClearsSkip() {
        start(true);
        // The skip flag is set first so the test can see logout clear it.
        SettingManager.setSkipLoginStatus(activity, true);
        tap("sign_in");
        Dialog sheet = sheet();
        assertEquals("Hello, Ada Reader", text(sheet, R.id.signin_dialog_name_textView));
        assertEquals("ada@mail.example", text(sheet, R.id.signin_dialog_email_textView));

        sheet.findViewById(R.id.signin_dialog_logout_textView).performClick();
        // These checks run right after the click without idling the looper, so logout has to
        // finish inside the click.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(SettingManager.getSkipLoginStatus(activity));
        assertEquals("Sign in", preference("sign_in").getTitle());
        assertNull(preference("delete_user_data"));
    }

    @Test
    public void skipSetsTheSkipFlag() {
        start(false);
        // The dialog is shown directly rather than through the sign_in preference.
        SignInDialog signInDialog = new SignInDialog(activity);
        signInDialog.show();
        Dialog sheet = sheet();
        sheet.findViewById(R.id.signin_dialog_skip_textView).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(SettingManager.getSkipLoginStatus(activity));
        // Confirming skip also closes the sign-in sheet.
        assertFalse(sheet.isShowing());
    }

    @Test
    public void deleteUserDataReauthenticatesAndDeletesTheAccount() {
        start(true);
        DocumentReference userData = FirebaseFirestore.getInstance().collection("UserData").document("google-42");
        // Seeding the user document lets the test check that deletion removes it.
        userData.set(Collections.singletonMap("mailId", "ada@mail.example"));
        tap("delete_user_data");
        Dialog sheet = sheet();
        assertEquals("Hello, Ada Reader", text(sheet, R.id.signin_dialog_name_textView));
        // Delete asks the user to sign in with Google again before anything is removed.
        sheet.findViewById(R.id.signin_dialog_delete_textView).performClick();

        // The re-sign-in for deletion must use request code 162.
        signInWithGoogle(sheet(), 162);
        assertEquals("Account successfully deleted", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // The account's user document is removed together with the account.
        assertFalse(userData.get().getResult().exists());
    }

    @Test
    public void deleteUserDataKeepsTheAccountWhenThePickerIsCancelledOrAnotherAccountIsChosen() {
        start(true);
        DocumentReference userData = FirebaseFirestore.getInstance().collection("UserData").document("google-42");
        userData.set(Collections.singletonMap("mailId", "ada@mail.example"));
        tap("delete_user_data");
        sheet().findViewById(R.id.signin_dialog_delete_textView).performClick();
        sheet().findViewById(R.id.signin_dialog_google_signin_cardView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled picker must leave the current user signed in.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();
        assertEquals("google-42", FirebaseAuth.getInstance().getCurrentUser().getUid());

        tap("delete_user_data");
        sheet().findViewById(R.id.signin_dialog_delete_textView).performClick();
        sheet().findViewById(R.id.signin_dialog_google_signin_cardView).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        // A token for a different sub than ID_TOKEN, so the chosen account does not match the
        // signed-in one.
        String otherToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"sub\":\"7\",\"email\":\"bo@mail.example\",\"name\":\"Bo\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";
        GoogleSignInAccount other = GoogleSignInAccount.zaa("7", otherToken, "bo@mail.example", "Bo",
                null, null, null, 0L, "7", new HashSet<>());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", other));
        ShadowLooper.idleMainLooper();
        // Choosing another account keeps both the signed-in user and their document.
        assertEquals("google-42", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(userData.get().getResult().exists());

        // Calling the reauthentication with the other token directly must also leave the account
        // and its document in place.
        new SignInDialog(activity).firebaseReAuthenticateWithGoogle(otherToken);
        ShadowLooper.idleMainLooper();
        assertEquals("google-42", FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertTrue(userData.get().getResult().exists());
    }
}
