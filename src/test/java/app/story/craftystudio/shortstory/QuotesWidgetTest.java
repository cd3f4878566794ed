/*
 * Checks the quotes home-screen widget under Robolectric against a seeded Firestore: which quotes
 * it shows and which quote its image opens. setUp seeds one quote, clears the log and adds a
 * widget, so each test starts from the refreshes that adding the widget causes. shownQuotes reads
 * quote ids back from the FirebaseAnalytics log lines the widget writes on each refresh. tap
 * clicks a widget view, and assertImageOpensLastShownQuote expects QuotesActivity to start with
 * the newest shown id. The @After step deletes the seeded document so it does not carry into later
 * tests.
 */
package app.story.craftystudio.shortstory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import utils.Quotes;

@RunWith(RobolectricTestRunner.class)
public class QuotesWidgetTest {

    private Application application;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        // The seed property is set before FirebaseFirestore.getInstance() is first called in the
        // test.
        System.setProperty(FirebaseFirestore.SEED_PROPERTY, "stubs/firestore-seed.json");
        // A quote from the start of the widget's random time range, so every draw finds one.
        Quotes first = new Quotes();
        first.setQuotesID("q000");
        first.setQuotesFull("Begin.");
        first.setTimeInMillis(1573155682091L);
        FirebaseFirestore.getInstance().collection("quotes").document("q000").set(first);

        application = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(application));
        // Clearing the log before the widget is created makes shownQuotes count only this widget's
        // refreshes.
        ShadowLog.clear();
        // Added as Android adds it: enabled, then updated.
        widgetId = widgets.createWidget(QuotesWidget.class, R.layout.quotes_widget);
        // Runs the work queued by the enable and update broadcasts, so their log lines exist
        // before any test reads them.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void removeQuote() {
        FirebaseFirestore.getInstance().collection("quotes").document("q000").delete();
    }

    /**
     * The ids of the quotes that the widget has shown, in order.
     */
    private static List<String> shownQuotes() {
        List<String> ids = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("Widget_Refresh")) {
                // The whole message is replaced by the word characters after "quoteId=", so
                // "Widget_Refresh quoteId=q000 ..." yields "q000"; a line without that key is kept
                // unchanged.
                ids.add(item.msg.replaceAll(".*quoteId=(\\w+).*", "$1"));
            }
        }
        return ids;
    }

    private void tap(int id) {
        // The click fires the view's pending intent, and idling lets the receiver handle it before
        // the caller checks the result.
        widgets.getViewFor(widgetId).findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void assertImageOpensLastShownQuote(List<String> shown) {
        tap(R.id.quotesWidget_image_imageView);
        Intent opened = shadowOf(application).getNextStartedActivity();
        assertEquals(QuotesActivity.class.getName(), opened.getComponent().getClassName());
        // The image's intent must carry the newest shown id, so it has to be rebuilt on every
        // refresh.
        assertEquals(shown.get(shown.size() - 1), opened.getStringExtra("quotesId"));
    }

    @Test
    public void updateShowsAQuoteThatTheImageOpens() {
        List<String> shown = shownQuotes();
        // Adding the widget in setUp gives two refreshes, one on enable and one on update.
        assertEquals(2, shown.size());
        assertImageOpensLastShownQuote(shown);
    }

    @Test
    public void refreshShowsAnotherQuote() {
        tap(R.id.quotesWidget_refresh_imageView);
        List<String> shown = shownQuotes();
        // The refresh tap adds a third refresh to the two from setUp.
        assertEquals(3, shown.size());
        assertImageOpensLastShownQuote(shown);
    }
}
