/*
 * Decides when to ask the user to rate the app, using counters kept in the "apprater" shared
 * preferences. callForRatingDialog is the entry point: until the dialog has been shown once it
 * counts launches and shows the bottom sheet itself, and afterwards it defers to
 * canShowRatingPopUp, which only counts and reports. All paths share launch_count,
 * date_firstlaunch, shownRatingDialog_times and dontshowagain; the dialog's controls and
 * shownRatingDialog push launch_count negative and date_firstlaunch into the future to postpone
 * the next prompt, which is due once launch_count reaches 8 and the current time has passed
 * date_firstlaunch.
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AppRater {
    /**
     * With zero days the time check reduces to now >= date_firstlaunch, so delays come only from
     * the future dates written by the postponing paths.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;
    private final static int LAUNCHES_UNTIL_PROMPT = 8;
    /**
     * 86,400,000 ms; being a long, products such as 30 * oneDayTimeInMillis are computed in long
     * arithmetic.
     */
    private final static long oneDayTimeInMillis = 1000 * 24 * 60 * 60;

    /**
     * Returns false in every case except once the dialog has been shown, where it passes on
     * canShowRatingPopUp's answer for the caller to act on; on the first-time path it shows the
     * dialog directly and still returns false.
     */
    public static boolean callForRatingDialog(final Context mContext) {
        final SharedPreferences sharedPreferences = mContext.getSharedPreferences("apprater", 0);
        // canShowRatingPopUp does not read this flag, so only this entry point honours it.
        if (sharedPreferences.getBoolean("dontshowagain", false)) {
            return false;
        }

        int shown_times = sharedPreferences.getInt("shownRatingDialog_times", 0);
        if (shown_times > 0) {
            return canShowRatingPopUp(mContext);
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Increment launch counter
            long launch_count = sharedPreferences.getLong("launch_count", 0);
            launch_count = launch_count + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            long date_firstLaunch = sharedPreferences.getLong("date_firstlaunch", 0);
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * oneDayTimeInMillis)) {
                    // Written before the dialog opens, so later calls take the branch above even
                    // if the user just cancels the sheet.
                    shown_times = shown_times + 1;
                    editor.putInt("shownRatingDialog_times", shown_times);
                    // The same editor goes to the dialog, whose listeners write and apply it again
                    // later; the apply below commits the launch count and shown count first.
                    showRatedialog(mContext, editor);
                }
            }
            editor.apply();
        }
        return false;
    }

    /**
     * Counts this call as a launch and reports whether a prompt is due, without showing anything;
     * any exception is printed and the result stays false. Example: after the close icon sets
     * launch_count to -6, the count reaches 8 on the fourteenth call, and only then, once seven
     * days have passed, is the result true.
     */
    public static boolean canShowRatingPopUp(final Context mContext) {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        boolean shouldOpen = false;
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // Increment launch counter
            long launch_count = prefs.getLong("launch_count", 0);
            launch_count = launch_count + 1;
            editor.putLong("launch_count", launch_count);
            // Get date of first launch
            long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            //If it is the first launch then save the current time as first launch time
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }
            editor.apply();

            // Wait at least n days  before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
                if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * oneDayTimeInMillis)) {
                    shouldOpen = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldOpen;
    }

    /**
     * Records that a prompt was shown and postpones the next by 15 days and, from -20, 28 further
     * launches. When the stored count is already above 3 the prompt is switched off instead; a
     * stored count of 4, for example, sets dontshowagain. The count is incremented either way.
     */
    public static void shownRatingDialog(final Context mContext) {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);

        SharedPreferences.Editor editor = prefs.edit();
        int shown_times = prefs.getInt("shownRatingDialog_times", 0);

        if (shown_times > 3) {
            editor.putBoolean("dontshowagain", true);
        } else {
            editor.putLong("launch_count", -20);
            editor.putLong("date_firstlaunch", System.currentTimeMillis() + (15 * oneDayTimeInMillis));
            editor.putBoolean("alreadyShownOnce", true);
        }
        editor.putInt("shownRatingDialog_times", shown_times + 1);
        editor.apply();
    }

    /**
     * Shows the rating bottom sheet; a null context returns quietly and any failure while building
     * it is printed rather than thrown. Each control writes its own postponement, logs the action
     * taken to analytics and dismisses the sheet.
     */
    public static void showRatedialog(final Context mContext, final SharedPreferences.Editor editor) {
        if (mContext == null) {
            return;
        }
        try {
            final BottomSheetDialog dialog = new BottomSheetDialog(mContext);

            final View bottomSheetView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_rate_dialog_layout, null);
            dialog.setContentView(bottomSheetView);
            dialog.setCancelable(true);

            View.OnClickListener rateNowDialogClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String url = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
                        mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", false);
                            // Defers the next prompt by 30 days and, from -30, 38 further
                            // launches, while leaving dontshowagain false so the prompt can
                            // return.
                            editor.putLong("launch_count", -30);
                            editor.putLong("date_firstlaunch", System.currentTimeMillis() + (30 * oneDayTimeInMillis));
                            editor.apply();
                        }
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("ActionTaken", "Rate Now");
                        FirebaseAnalytics.getInstance(mContext).logEvent("RatingDialog", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            Button rateNowButton = bottomSheetView.findViewById(R.id.custom_rate_dialog_rateNow_button);
            rateNowButton.setOnClickListener(rateNowDialogClick);

            RatingBar ratingBar = bottomSheetView.findViewById(R.id.custom_rate_dialog_star_ratingBar);
            // Tapping the stars acts the same as the rate-now button. A rating bar takes the touch
            // itself and fires no click, so the tap is caught as it ends; the bar still moves.
            ratingBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        rateNowDialogClick.onClick(view);
                    }
                    return false;
                }
            });

            TextView neverTextView = bottomSheetView.findViewById(R.id.custom_rate_dialog_never_textview);
            neverTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
                        // A fresh editor from the preferences, not the one passed in, so this
                        // works even when that one is null.
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putBoolean("dontshowagain", true);
                            editor.apply();
                        }
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("ActionTaken", "Never");
                        FirebaseAnalytics.getInstance(mContext).logEvent("RatingDialog", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ImageView cancelImageView = bottomSheetView.findViewById(R.id.custom_rate_dialog_cancel_imageView);
            cancelImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        // Closing with the icon postpones by 7 days and, from -6, 14 further
                        // launches.
                        editor.putLong("launch_count", -6);
                        editor.putLong("date_firstlaunch", System.currentTimeMillis() + (7 * oneDayTimeInMillis));
                        editor.apply();

                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("ActionTaken", "Canceled");
                        FirebaseAnalytics.getInstance(mContext).logEvent("RatingDialog", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Runs only when the sheet is cancelled, by back or a touch outside since it is
            // cancelable; dismiss from the controls does not invoke it. From -5 it takes 13
            // launches to reach 8.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    editor.putLong("launch_count", -5);
                    editor.putLong("date_firstlaunch", System.currentTimeMillis() + (7 * oneDayTimeInMillis));
                    editor.apply();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
