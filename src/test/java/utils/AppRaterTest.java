/*
 * Runs AppRater.callForRatingDialog on a bare AppCompatActivity and checks when the rating bottom
 * sheet appears: not on the first seven launches, but on the eighth. It then checks what each
 * dialog action does. Rate now and a star tap open the store page, never stops the prompt for
 * good, and closing delays it by a count of launches and a stored first-launch time.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import app.story.craftystudio.shortstory.R;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // A plain AppCompatActivity is enough as the host. Robolectric resets shared preferences
        // between tests, so each test starts at launch zero.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Seven launches show nothing; the eighth shows the rating sheet.
     */
    private BottomSheetDialog launchUntilPrompt() {
        // Launches 1 to 7 each return false.
        for (int launch = 1; launch < 8; launch++) {
            assertFalse(AppRater.callForRatingDialog(activity));
        }
        assertNull(ShadowDialog.getLatestDialog());
        // The eighth launch shows the sheet. Its return value is not checked here, only the dialog
        // it opened.
        AppRater.callForRatingDialog(activity);
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void rateNowOpensTheStorePage() {
        BottomSheetDialog dialog = launchUntilPrompt();
        dialog.findViewById(R.id.custom_rate_dialog_rateNow_button).performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate now starts a view intent on the app's store page and dismisses the sheet.
        assertEquals("https://play.google.com/store/apps/details?id=app.story.craftystudio.shortstory", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void neverStopsThePrompt() {
        launchUntilPrompt().findViewById(R.id.custom_rate_dialog_never_textview).performClick();
        // After never, not one of 40 more launches shows the prompt.
        for (int launch = 0; launch < 40; launch++) {
            assertFalse(AppRater.callForRatingDialog(activity));
        }
    }

    @Test
    public void closingAsksAgainAfterFourteenLaunchesAndSevenDays() {
        launchUntilPrompt().findViewById(R.id.custom_rate_dialog_cancel_imageView).performClick();
        // After closing, the next 14 launches stay silent.
        for (int launch = 0; launch < 14; launch++) {
            assertFalse(AppRater.callForRatingDialog(activity));
        }
        // The week's wait: the stored first-launch time lies seven days ahead; once it has passed,
        // the next launch asks again.
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
        long wait = prefs.getLong("date_firstlaunch", 0) - System.currentTimeMillis();
        // One minute is added so that a few milliseconds spent in the test do not round the seven
        // days down. For example, 7 days less 5 ms would give toDays 6, but adding 60000 ms gives
        // 7.
        assertEquals(7, TimeUnit.MILLISECONDS.toDays(wait + 60000));
        // Moving the stored time to now makes the wait count as passed. commit writes
        // synchronously, so the next call reads the new value.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis()).commit();
        assertTrue(AppRater.callForRatingDialog(activity));
    }

    @Test
    public void tappingAStarOpensTheStorePage() {
        BottomSheetDialog dialog = launchUntilPrompt();
        View stars = dialog.findViewById(R.id.custom_rate_dialog_star_ratingBar);
        long time = SystemClock.uptimeMillis();
        // A down and up pair at (10, 10), 50 ms apart, acts as a tap on the rating bar. Any star
        // tap is expected to lead to the store.
        stars.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=app.story.craftystudio.shortstory", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
