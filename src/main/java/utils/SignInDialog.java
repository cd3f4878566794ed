/*
 * Builds the app's bottom-sheet account dialogs on Firebase Authentication: Google sign-in, guest
 * (anonymous) sign-in, skipping sign-in, logout, linking a guest account to Google, and account
 * deletion. Each show method inflates a layout, wires its click handlers and stores the new sheet
 * in the shared dialog field that dismissDialog cancels. Google sign-in does not finish here:
 * googleSignInInitiate hands the picker intent to a listener, and the returned ID token comes back
 * in through the public firebaseAuthWithGoogle, firebaseReAuthenticateWithGoogle or
 * linkGuestAccountWithGoogle methods. Deletion is a chain: the delete sheet opens a re-auth sheet,
 * a successful reauthentication deletes the Firestore user document and the auth user, and a
 * successful delete signs out.
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import app.story.craftystudio.shortstory.R;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import utils.quotesbookmark.BookmarkManager;

/**
 * One instance keeps the current sheet, both listeners, the skip flag and the refusal counter
 * across all the sheets it shows; no show method resets the counter between sheets.
 */
public class SignInDialog {

    /**
     * Used to inflate every layout, build the alerts, show toasts, read strings and settings, and
     * start the browser intents.
     */
    Context context;
    /**
     * The most recently shown bottom sheet; each show method replaces it, so dismissDialog and the
     * cancel handlers act only on the latest sheet. It is null until a show method runs.
     */
    BottomSheetDialog dialog;
    /**
     * Receives the picker intent only when googleSignInInitiate gets RC_REAUTHENTICATE; it is
     * called without a null check, so it must be set before that path runs.
     */
    ReAuthDialogListener reAuthDialogListener;


    public SignInDialogListener getSignInDialogListener() {
        return signInDialogListener;
    }

    public void setSignInDialogListener(SignInDialogListener signInDialogListener) {
        this.signInDialogListener = signInDialogListener;
    }

    public void setReAuthDialogListener(ReAuthDialogListener reAuthDialogListener) {
        this.reAuthDialogListener = reAuthDialogListener;
    }

    /**
     * Receives the picker intent for every other request code and all sign-in and logout results;
     * launchActivityIntent is called without a null check, while the result callbacks are guarded.
     */
    SignInDialogListener signInDialogListener;

    public boolean isShowSkipOption() {
        return showSkipOption;
    }

    public void setShowSkipOption(boolean showSkipOption) {
        this.showSkipOption = showSkipOption;
    }

    /**
     * Read by both sign-in sheet setups to show or hide the skip link; it starts as true.
     */
    boolean showSkipOption=true;

    /**
     * Only stores the context; nothing is inflated until a show method is called.
     */
    public SignInDialog(Context context){
        this.context = context;
    }

    /**
     * Same as show(int) with RC_SIGN_IN, so the picker intent goes to signInDialogListener.
     */
    public void show(){
        View view = LayoutInflater.from(context).inflate(R.layout.signin_bottom_sheet_dialog,null);
        setUpViewListener(view,ConstantValue.RC_SIGN_IN);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sets showSkipOption false before wiring, and nothing here restores it, so later show calls
     * on this instance also hide the skip link unless setShowSkipOption(true) is called.
     */
    public void showReAuthSignIn(int requestCode){
        View view = LayoutInflater.from(context).inflate(R.layout.signin_bottom_sheet_dialog,null);
        showSkipOption=false;
        setUpReAuthViewListener(view,requestCode);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Reuses the sign-in layout with re-authentication text; requestCode passes through to
     * googleSignInInitiate, where it chooses the listener.
     */
    private void setUpReAuthViewListener (View view, int requestCode){

        MaterialCheckBox tncCheckBox;
        TextView tncTextView,cancelTextView,skipTextView,nameTextView,descriptionTextView;
        CardView googleSignInCardView;

        tncCheckBox = view.findViewById(R.id.signin_dialog_tnp_checkBox);
        tncTextView = view.findViewById(R.id.signin_dialog_tnp_textView);
        cancelTextView =view.findViewById(R.id.signin_dialog_cancel_textView);
        googleSignInCardView = view.findViewById(R.id.signin_dialog_google_signin_cardView);
        skipTextView = view.findViewById(R.id.signin_dialog_skip_textView);
        nameTextView = view.findViewById(R.id.signin_dialog_name_textView);
        descriptionTextView = view.findViewById(R.id.signin_dialog_description_textView);

        // The box is pre-checked and then hidden, so the user cannot uncheck it and a tap on the
        // Google card always takes the checked branch.
        tncCheckBox.setChecked(true);
        tncCheckBox.setVisibility(View.GONE);
        tncTextView.setVisibility(View.GONE);
        skipTextView.setVisibility(View.GONE);

        nameTextView.setText("Re-Authenticate to Proceed");
        descriptionTextView.setText("This is security-sensitive actions before proceeding please re authenticate your account to proceed");

        googleSignInCardView.setOnClickListener(view1 -> {

            if(tncCheckBox.isChecked()){
                // The user stays signed in while the Google picker is open:
                // firebaseAuthWithGoogle(idToken, requestCode) re-authenticates that user with the
                // account chosen, so a cancelled picker or another account deletes nothing.
                Log.d("PRI", "onClick: Google sign in initiated");
                        googleSignInInitiate(requestCode);
                        // Dismisses right after handing out the intent; the result comes back
                        // later through the public firebaseAuthWithGoogle methods, not through
                        // this sheet.
                        dismissDialog();
            }
            else {
                tncCheckBox.setError("Agree to the Privacy policy.");
                tncCheckBox.requestFocus();
                // The counter is an instance field shared with the normal sign-in sheet and never
                // reset: refusals one to four show a toast, and the fifth (count 5 > 4) opens the
                // policy dialog and closes this sheet.
                policyAttemptMessageCount++;
                if(policyAttemptMessageCount>4){
                    // Type 1 makes Agree restart Google sign-in with RC_SIGN_IN, which routes to
                    // signInDialogListener even though this sheet was opened for
                    // re-authentication.
                    showPolicyAcceptingDialog(1);
                    dismissDialog();
                }else{
                    Toast.makeText(context, "Agree to the Privacy policy.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Unchecking leaves any error as it is; only checking clears it.
        tncCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                tncCheckBox.setError(null);
            }
        });

        // Cancels only the sheet; no listener callback reports it.
        cancelTextView.setOnClickListener(view12 -> dialog.cancel());

        // showReAuthSignIn clears the flag before calling this method, so this branch always hides
        // the link, matching the GONE set above.
        if(isShowSkipOption()){
            skipTextView.setVisibility(View.VISIBLE);
        }else {
            skipTextView.setVisibility(View.GONE);
        }
        skipTextView.setOnClickListener(view13 -> {
            showSkipDialog();
        });

        // Html.FROM_HTML_MODE_COMPACT exists from API 24 (N); on API 23 and below the one-argument
        // fromHtml is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tncTextView.setText(Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-of-service/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tncTextView.setText(Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-of-service/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>."));
        }
        // Without LinkMovementMethod the anchor spans are drawn as links but do not respond to
        // taps.
        tncTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Inflates a fresh view and sheet per call; a sheet already showing is not closed, only
     * dropped from the dialog field.
     */
    public void show(int requestCode){
        View view = LayoutInflater.from(context).inflate(R.layout.signin_bottom_sheet_dialog,null);
        setUpViewListener(view,requestCode);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Normal sign-in sheet: the user must tick the terms box before the Google card starts
     * sign-in.
     */
    private void setUpViewListener(View view,int requestCode){

        MaterialCheckBox tncCheckBox;
        TextView tncTextView,cancelTextView,skipTextView;
        CardView googleSignInCardView;

        tncCheckBox = view.findViewById(R.id.signin_dialog_tnp_checkBox);
        tncTextView = view.findViewById(R.id.signin_dialog_tnp_textView);
        cancelTextView =view.findViewById(R.id.signin_dialog_cancel_textView);
        googleSignInCardView = view.findViewById(R.id.signin_dialog_google_signin_cardView);
        skipTextView = view.findViewById(R.id.signin_dialog_skip_textView);

        googleSignInCardView.setOnClickListener(view1 -> {

            if(tncCheckBox.isChecked()){
                Log.d("PRI", "onClick: Google sign in initiated");
                // The sheet stays open here, unlike the re-auth path; nothing in this class closes
                // it when sign-in succeeds.
                googleSignInInitiate(requestCode);
            }
            else {
                tncCheckBox.setError("Agree to the Privacy policy.");
                tncCheckBox.requestFocus();
                policyAttemptMessageCount++;
                // Same threshold and same shared counter as the re-auth sheet, so refusals on both
                // sheets add up; for example three there and two here reach 5 and open the policy
                // dialog.
                if(policyAttemptMessageCount>4){
                    showPolicyAcceptingDialog(1);
                    dismissDialog();
                }else{
                    Toast.makeText(context, "Agree to the Privacy policy.", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tncCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if(isChecked){
                tncCheckBox.setError(null);
            }
        });

        cancelTextView.setOnClickListener(view12 -> dialog.cancel());

        // Read once at wiring time; changing the flag later does not affect a sheet already open.
        if(isShowSkipOption()){
            skipTextView.setVisibility(View.VISIBLE);
        }else {
            skipTextView.setVisibility(View.GONE);
        }
        // The link only opens a confirmation; the skip itself is recorded when that confirmation
        // is accepted.
        skipTextView.setOnClickListener(view13 -> {
            showSkipDialog();
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tncTextView.setText(Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-of-service/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>.", Html.FROM_HTML_MODE_COMPACT));
        } else {
            tncTextView.setText(Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-of-service/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>."));
        }
        tncTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Counts taps on the Google card while the terms box is unchecked; both setup methods compare
     * it against 4.
     */
    int policyAttemptMessageCount = 0;

    /**
     * signInType 1 restarts Google sign-in and 2 starts anonymous sign-in; any other value makes
     * Agree only close the alert. The shown callers pass 1.
     */
    private void showPolicyAcceptingDialog(int signInType) {
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-conditions/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>.", Html.FROM_HTML_MODE_COMPACT);
        } else {
            text = Html.fromHtml("You agree to Northwind Stories' <a href=\"https://www.northwind-stories.example/terms-conditions/\">Term of service</a> and <a href=\"https://www.northwind-stories.example/privacy-policy/\">Privacy policy</a>.");
        }
        // The negative, neutral and positive slots only place the three buttons; the alert closes
        // after any of them, so reading a policy does not bring it back.
        new AlertDialog.Builder(context)
                .setTitle("Agree to Privacy Policy and TOS")
                .setMessage(text)
                .setNegativeButton("Read Terms of Service", (dialogInterface, i) -> {
                    try{
                        // startActivity throws when no app can handle the view intent; the catch
                        // only prints the exception, and the same holds for the privacy link
                        // below.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.northwind-stories.example/terms-of-service/")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                })
                .setNeutralButton("Agree", (dialogInterface, i) -> {
                    if(signInType==1){
                        googleSignInInitiate(ConstantValue.RC_SIGN_IN);
                    }else if(signInType==2){
                        signInAnonymously();
                    }
                })
                .setPositiveButton("Read Privacy policy", (dialog, which) -> {
                    try{
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.northwind-stories.example/privacy-policy/")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * Creates a Firebase anonymous user; signInDialogListener hears both outcomes, while the
     * bookmark migrations run only on success.
     */
    private void signInAnonymously(){
        FirebaseAuth.getInstance().signInAnonymously()
                .addOnCompleteListener( task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information
                        Log.d("SignIn", "signInAnonymously:success");
                        Toast.makeText(context, "Sign In as Guest User", Toast.LENGTH_SHORT).show();
                        if (signInDialogListener != null) {
                            signInDialogListener.onLoginSuccess(true);
                        }
                        // Each bookmark migration starts only while its SettingManager status
                        // reads false, and each gets its own BookmarkManager.
                        if(!SettingManager.getArticleBookmarkMigrationStatus(context)){
                            new BookmarkManager(context).initiateArticleBookmarkMigration();
                        }
                        if (!SettingManager.getFeedBookmarkMigrationStatus(context)) {
                            new BookmarkManager(context).initiateFeedBookmarkMigration();
                        }
                    } else {
                        // If sign in fails, display a message to the user.
                        Log.w("SignIn", "signInAnonymously:failure", task.getException());
                        Toast.makeText(context, "Sign in Failed. Retry after sometime.", Toast.LENGTH_SHORT).show();
                        if (signInDialogListener != null) {
                            signInDialogListener.onLoginSuccess(false);
                        }
                    }
                });
    }

    /**
     * Signs in with a Google ID token and reports success or failure to signInDialogListener; on
     * success it also runs any pending bookmark migrations. Exceptions thrown inside the
     * completion handler are caught and printed, so one thrown by a migration skips the steps
     * after it without crashing.
     */
    public void firebaseAuthWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    try{
                        if (task.isSuccessful()) {
                            Toast.makeText(context, "Sign In Successful", Toast.LENGTH_SHORT).show();
                            if (signInDialogListener != null) {
                                signInDialogListener.onLoginSuccess(true);
                            }
                            if(!SettingManager.getArticleBookmarkMigrationStatus(context)){
                                new BookmarkManager(context).initiateArticleBookmarkMigration();
                            }
                            if (!SettingManager.getFeedBookmarkMigrationStatus(context)) {
                                new BookmarkManager(context).initiateFeedBookmarkMigration();
                            }
                            // Runs last, after the listener and both migration checks, so an
                            // exception in either check skips it.
                            new FireBaseHandler().uploadUserMailId();
                        } else {
                            Toast.makeText(context, "Sign In Failed", Toast.LENGTH_SHORT).show();
                            if (signInDialogListener != null) {
                                signInDialogListener.onLoginSuccess(false);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Needs a signed-in user: getCurrentUser() is read outside the try, so with nobody signed in
     * the call throws before any task starts.
     */
    public void firebaseAuthWithGoogle(String idToken, int requestCode) {
        Log.d("PRI", "onActivityResult: signing in");
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // Re-authenticates the signed-in user; a credential of another account fails.
        FirebaseAuth.getInstance().getCurrentUser().reauthenticate(credential)
                .addOnCompleteListener(task -> {
                    try {
                        // Success goes straight to initiateUserDeletion with no further
                        // confirmation.
                        if (task.isSuccessful()) {
                            Toast.makeText(context, "Re-Authentication Successful", Toast.LENGTH_SHORT).show();
                            Log.d("PRI", "onActivityResult: sign in success");
                            // On success, the re-authenticated user is deleted rather than
                            // reported through onLoginSuccess. Only failure reaches the listener.
                            initiateUserDeletion();
                        } else {
                            Toast.makeText(context, "Sign In Failed", Toast.LENGTH_SHORT).show();
                            if (signInDialogListener != null) {
                                signInDialogListener.onLoginSuccess(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Unlike the overload above, a failed reauthentication here shows nothing and calls no
     * listener.
     */
    public void firebaseReAuthenticateWithGoogle(String idToken) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        // getCurrentUser() is null when no one is signed in, so this needs a signed-in user.
        // Deletion follows only a successful reauthentication, so another account deletes nothing.
        FirebaseAuth.getInstance().getCurrentUser().reauthenticate(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        initiateUserDeletion();
                    }
                });
    }

    /**
     * Builds the Google client on each call with the web client ID, so the result carries an ID
     * token Firebase can use, and asks for the email. The intent is not launched here; a listener
     * must start it and deliver the result.
     */
    private void googleSignInInitiate(int requestCode) {
        GoogleSignInOptions gso = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(context.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        Log.d("PRI", "onClick: listener request code - " + requestCode);
        // 162 is the re-authentication flow, everything else is a normal sign in
        if(requestCode==ConstantValue.RC_REAUTHENTICATE){
            Log.d("PRI", "Calling interface");
            // Only RC_REAUTHENTICATE picks the re-auth listener, which also gets the code back;
            // every other value, RC_SIGN_IN included, goes to signInDialogListener without the
            // code.
            reAuthDialogListener.launchActivityIntent(signInIntent,requestCode);
        }else {
            signInDialogListener.launchActivityIntent(signInIntent);
        }
    }

    private void checkGuestUser(){
    }

    private void showGuestUserDialog() {
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml("If you proceed with guest account you will not be able to get your saved bookmarks after logging out or after uninstalling the app.", Html.FROM_HTML_MODE_COMPACT);
        } else {
            text = Html.fromHtml("If you proceed with guest account you will not be able to get your saved bookmarks after logging out or after uninstalling the app.");
        }

        new AlertDialog.Builder(context)
                .setTitle("Proceed as Guest User?")
                .setMessage(text)
                .setNeutralButton("Cancel", (dialog, which) -> {

                })
                .setPositiveButton("Yes, Proceed", (dialog, which) -> {
                    dismissDialog();
                    signInAnonymously();
                })
                .show();
    }

    /**
     * Confirming records the skip and closes the sign-in sheet; Cancel closes only this alert and
     * leaves the sheet open.
     */
    private void showSkipDialog() {
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml("If you proceed without signing in you will not be able to get your saved bookmarks after uninstalling the app.\nYou can always sign in from the setting screen later.", Html.FROM_HTML_MODE_COMPACT);
        } else {
            text = Html.fromHtml("If you proceed without signing in you will not be able to get your saved bookmarks after uninstalling the app.\nYou can always sign in from the setting screen later.");
        }
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setTitle("Skip sign in?")
                .setMessage(text)
                .setNeutralButton("Cancel", (dialogInterface, i) -> {

                })
                .setPositiveButton("Yes, Proceed", (dialog, which) -> {
                    // Set to true here and back to false by initiateLogout.
                    SettingManager.setSkipLoginStatus(context,true);
                    dismissDialog();
                }).show();
        // getButton returns null until the dialog is shown, so the colors are set after show().
        Button neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        neutralButton.setTextColor(Color.BLACK);
        positiveButton.setTextColor(Color.BLACK);
    }

    /**
     * Reuses the sign-in layout with link text and no terms block; tapping Google starts the
     * normal RC_SIGN_IN picker, so the token arrives through signInDialogListener like a regular
     * sign-in.
     */
    public void showAccountLinking(){
        View view = LayoutInflater.from(context).inflate(R.layout.signin_bottom_sheet_dialog,null);
        setUpAccountLinkingViewListener(view);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    private void setUpAccountLinkingViewListener (View view){

        MaterialCheckBox tncCheckBox;
        TextView tncTextView,cancelTextView,nameTextView,descriptionTextView;
        CardView googleSignInCardView;
        View tncViewContainer;

        tncCheckBox = view.findViewById(R.id.signin_dialog_tnp_checkBox);
        tncTextView = view.findViewById(R.id.signin_dialog_tnp_textView);
        cancelTextView = view.findViewById(R.id.signin_dialog_cancel_textView);
        googleSignInCardView = view.findViewById(R.id.signin_dialog_google_signin_cardView);
        tncViewContainer=view.findViewById(R.id.signin_dialog_tnp_container);
        nameTextView = view.findViewById(R.id.signin_dialog_name_textView);
        descriptionTextView = view.findViewById(R.id.signin_dialog_description_textView);

        // Hiding the container hides the checkbox with it, and the click handler below does not
        // check the box.
        tncViewContainer.setVisibility(View.GONE);

        nameTextView.setText("Link Guest Account");
        descriptionTextView.setText("Link the current guest account with google sign in.\nWith guest account you will not be able to get your saved bookmarks after logging out or after uninstalling the app. That why its recommended to link with google sign in.");

        cancelTextView.setOnClickListener(view12 -> dialog.cancel());

        // The sheet is not dismissed here, unlike the re-auth path.
        googleSignInCardView.setOnClickListener(view1 ->{
                googleSignInInitiate(ConstantValue.RC_SIGN_IN);
        });

    }

    /**
     * Attaches the Google credential to the current user through linkWithCredential and reports
     * only by toast, with no listener call. With no signed-in user getCurrentUser() returns null,
     * and the resulting NullPointerException is caught and printed.
     */
    public void linkGuestAccountWithGoogle(String idToken) {
        try{
            AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
            FirebaseAuth.getInstance().getCurrentUser().linkWithCredential(credential)
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Toast.makeText(context, "Account Linked", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, "Account Linking Failed", Toast.LENGTH_SHORT).show();
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Uses the separate logout layout, whose views are found by the same-named IDs as the sign-in
     * sheet.
     */
    public void showLogoutDialog(){
        View view = LayoutInflater.from(context).inflate(R.layout.logout_bottom_dialog,null);
        setUpLogOutViewListener(view);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();
    }

    private void setUpLogOutViewListener (View view){

        TextView nameTextView,emailTextView,logoutTextView,cancelTextView;

        nameTextView = view.findViewById(R.id.signin_dialog_name_textView);
        emailTextView = view.findViewById(R.id.signin_dialog_email_textView);
        logoutTextView = view.findViewById(R.id.signin_dialog_logout_textView);
        cancelTextView = view.findViewById(R.id.signin_dialog_cancel_textView);

        cancelTextView.setOnClickListener(view12 -> dismissDialog());

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if(firebaseAuth!=null){
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            // With no signed-in user, both texts keep whatever the layout defines.
            if(firebaseUser!=null){
                // A null or empty name shows Hello, User, and below, a null or empty email shows
                // Guest User, which is what a user with no email, such as an anonymous one, sees.
                if((firebaseUser.getDisplayName() != null) && !(firebaseUser.getDisplayName().isEmpty())){
                    nameTextView.setText("Hello, "+firebaseUser.getDisplayName());
                }else {
                    nameTextView.setText("Hello, User");
                }

                if((firebaseUser.getEmail() != null) && !(firebaseUser.getEmail().isEmpty())){
                    emailTextView.setText(firebaseUser.getEmail());
                }else {
                    emailTextView.setText("Guest User");
                }
            }
        }

        // Logout runs before the sheet closes; dismissDialog cancels this logout sheet because it
        // is the latest one in the dialog field.
        logoutTextView.setOnClickListener(view1 -> {
            initiateLogout();
            dismissDialog();
        });
    }

    /**
     * Clears the skip status set by showSkipDialog, signs out of Firebase, then tells the
     * listener. It reports true unconditionally, because signOut returns nothing to check.
     */
    private void initiateLogout() {

        SettingManager.setSkipLoginStatus(context,false);

        FirebaseAuth.getInstance().signOut();

        if (signInDialogListener != null) {
            signInDialogListener.onLogOutSuccess(true);
        }
    }

    /**
     * First step of deletion: this sheet only shows the account, its delete button leads to
     * re-authentication, and nothing is deleted before that succeeds.
     */
    public void showAccDeleteDialog(){

        View view = LayoutInflater.from(context).inflate(R.layout.account_delete_bottom_dialog,null);
        setUpAccDeletionViewListener(view);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.show();

    }

    private void setUpAccDeletionViewListener (View view){

        TextView nameTextView,emailTextView,deleteTextView,cancelTextView;

        nameTextView = view.findViewById(R.id.signin_dialog_name_textView);
        emailTextView = view.findViewById(R.id.signin_dialog_email_textView);
        deleteTextView = view.findViewById(R.id.signin_dialog_delete_textView);
        cancelTextView = view.findViewById(R.id.signin_dialog_cancel_textView);

        cancelTextView.setOnClickListener(view12 -> dismissDialog());

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if(firebaseAuth!=null){
            FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
            if(firebaseUser!=null){
                if((firebaseUser.getDisplayName() != null) && !(firebaseUser.getDisplayName().isEmpty())){
                    nameTextView.setText("Hello, "+firebaseUser.getDisplayName());
                }else {
                    nameTextView.setText("Hello, User");
                }

                if((firebaseUser.getEmail() != null) && !(firebaseUser.getEmail().isEmpty())){
                    emailTextView.setText(firebaseUser.getEmail());
                }else {
                    emailTextView.setText("Guest User");
                }
            }
        }

        // Closes this sheet before opening the re-auth sheet, because showReAuthSignIn overwrites
        // the dialog field and this sheet could no longer be closed through it.
        deleteTextView.setOnClickListener(view1 -> {
            dismissDialog();
            showReAuthSignIn(ConstantValue.RC_REAUTHENTICATE);
        });

    }

    /**
     * Needs a current user. The Firestore document delete is started first but not awaited, so it
     * runs alongside the account delete and its outcome does not gate it.
     */
    private void initiateUserDeletion() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            initiateDataDeletion(user);
            user.delete()
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            Log.d("PRI", "User account deleted.");
                            Toast.makeText(context, "Account successfully deleted", Toast.LENGTH_SHORT).show();
                            // Logs out only after a successful delete, which clears the skip
                            // status and fires onLogOutSuccess(true); a failure shows the error
                            // message and keeps the session.
                            initiateLogout();
                        }
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(context, "Something went wrong " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
        }else {
            Toast.makeText(context, "User not signed in", Toast.LENGTH_SHORT).show();
        }
    }

    private void initiateDataDeletion(FirebaseUser user) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // An empty UID would name no document, so the delete is skipped; the toast appears on
        // completion whether or not the delete succeeded.
        if(!(user.getUid()).isEmpty()){
            firebaseFirestore.collection("UserData").document(user.getUid()).delete()
                    .addOnCompleteListener(task ->
                            Toast.makeText(context, "Data deleted for "+user.getUid(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Catches the NullPointerException raised when no sheet has been shown yet, since dialog is
     * still null then.
     */
    public void dismissDialog(){
        try{
            dialog.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host: launchActivityIntent must start the picker, and the two result
     * callbacks receive the outcomes of sign-in and logout.
     */
    public interface SignInDialogListener{
        public void launchActivityIntent(Intent intent);
        public void onLoginSuccess(boolean isSuccessful);
        public void onLogOutSuccess(boolean isSuccessful);
    }

    /**
     * Used only for the re-auth picker; it receives the request code along with the intent.
     */
    public interface ReAuthDialogListener{
        public void launchActivityIntent(Intent intent,int requestCode);
    }

}
