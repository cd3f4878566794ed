/*
 * Drives a home-screen widget that shows one randomly picked quote image. onUpdate and onEnabled
 * ask FireBaseHandler for one quote per widget id using a random timestamp. updateAppWidget then
 * loads that quote's image through Glide into the widget's RemoteViews and wires its taps. Tapping
 * the image opens QuotesActivity for that quote, and the refresh button sends a broadcast back to
 * this provider. onReceive dispatches the custom actions, and onRefreshClick turns a refresh into
 * a standard update broadcast that reaches onUpdate for every widget; sharing builds a Firebase
 * short dynamic link and then opens a text share chooser.
 */
package app.story.craftystudio.shortstory;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.ArrayList;
import java.util.Random;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.Quotes;

/**
 * Implementation of App Widget functionality.
 */
public class QuotesWidget extends AppWidgetProvider {

    /**
     * Custom broadcast actions; onReceive compares the incoming action against these to choose a
     * handler.
     */
    private static final String RefreshClickTag = "refreshClick";
    private static final String ShareClickTag = "shareClick";
    private static final String ImageClickTag = "imageClick";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets its own download, so several widgets can show different quotes.
            downloadSuggestedQuotesList(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Get all ids
        ComponentName thisWidget = new ComponentName(context,
                QuotesWidget.class);
        // Runs the same per-widget download as onUpdate for every placed instance of this
        // provider.
        int[] allWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget);

        for (int appWidgetId : allWidgetIds) {
            downloadSuggestedQuotesList(context, AppWidgetManager.getInstance(context), appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass call dispatches the standard widget actions, including the update
        // broadcast sent by onRefreshClick, to onUpdate; the custom actions are checked after it.
        super.onReceive(context, intent);


        if (ImageClickTag.equals(intent.getAction())) {
            onSuggestedQuotesActivity(context);
        } else if (ShareClickTag.equals(intent.getAction())) {
            // The quote comes back as the Serializable extra stored by getPendingSelfIntent.
            Quotes quotes = (Quotes) intent.getSerializableExtra("widgetQuote");
            onShareClick(quotes, context);
        } else if (RefreshClickTag.equals(intent.getAction())) {
            onRefreshClick(context);
        }

    }

    @Override
    public void onDisabled(Context context) {
    }

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Quotes currentQuotes){

        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.quotes_widget);
        // Target the imageView directly
        AppWidgetTarget target = new AppWidgetTarget(context,views, R.id.quotesWidget_image_imageView, appWidgetId);

        // AppWidgetTarget pushes the bitmap into the image view and updates the widget itself once
        // loading ends, after the updateAppWidget call below has already sent the click handlers;
        // override caps the decoded bitmap at 1080 by 1080 pixels.
        Glide.with(context.getApplicationContext())
                .load(currentQuotes.getQuotesImageAddress())
                .asBitmap()
                .override(1080, 1080)
                .into(target);


        Intent notifyIntent = new Intent(context, QuotesActivity.class);
        notifyIntent.putExtra("quotesId", currentQuotes.getQuotesID());

        PendingIntent notifyPendingIntent;

        // Using appWidgetId as the request code gives each widget its own PendingIntent, and
        // FLAG_CANCEL_CURRENT replaces the old one so the new quotesId extra is delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Must set FLAG_MUTABLE or FLAG_IMMUTABLE
            notifyPendingIntent = PendingIntent.getActivity(context, appWidgetId, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);

        } else {
            notifyPendingIntent = PendingIntent.getActivity(context, appWidgetId, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        }

        views.setOnClickPendingIntent(R.id.quotesWidget_image_imageView, notifyPendingIntent);
        // The refresh intent carries the current quote and uses request code 0 for all widgets, so
        // FLAG_UPDATE_CURRENT rewrites the extras of one shared PendingIntent whenever any widget
        // updates.
        views.setOnClickPendingIntent(R.id.quotesWidget_refresh_imageView, getPendingSelfIntent(context, RefreshClickTag, currentQuotes));

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // Logged after every widget update with the quote's id; analytics failures are printed and
        // ignored.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("quoteId", currentQuotes.getQuotesID());
            FirebaseAnalytics.getInstance(context).logEvent("Widget_Refresh", bundle);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void downloadSuggestedQuotesList(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {

        FireBaseHandler fireBaseHandler = new FireBaseHandler();

        // Passes a count of 1 and a random millisecond timestamp to the handler; only the first
        // returned quote is used, and a failed or empty result leaves the widget as it was.
        fireBaseHandler.downloadRandomQuotesList(1, randomTimeInMillis(), new FireBaseHandler.OnQuoteslistener() {
            @Override
            public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccessful) {

                if (isSuccessful){
                    if (quotesArrayListList.size() > 0){
                        Quotes quotes = quotesArrayListList.get(0);
                        // Tagged as a quote so the share path picks the quotes content type and
                        // tagline.
                        quotes.setContentType(ConstantValue.quotesContentTypeInt);

                        updateAppWidget(context, appWidgetManager, appWidgetId, quotes);
                    }
                }
            }

            @Override
            public void onQuotesDownLoad(Quotes quotes, boolean isSuccessful) {

            }

            @Override
            public void onQuotesUpload(boolean isSuccessful) {

            }
        });
    }
    /**
     * Returns a value spread evenly in [start, now), because nextDouble is below 1; with a span of
     * 1000 ms and a draw of 0.25, the result is start plus 250, and the long cast drops any
     * fraction.
     */
    private long randomTimeInMillis() {
        // Time range start long value
        long timeStartTime = 1573155682091L;
        // Time range end long value
        long timeEndTime = System.currentTimeMillis();
        Random random = new Random();

        //Adds the random range to minimum value to get random number between start and end range
        return (long)(random.nextDouble() * (timeEndTime - timeStartTime)) + timeStartTime;
    }

    /**
     * nextInt(3600) yields 0 to 3599, so the result lies between 400 and 3999 inclusive.
     */
    private int randomLikeCount(){
        Random random = new Random();
        return random.nextInt(3600) + 400;
    }
    /**
     * Builds an explicit broadcast to this provider with the given action and the quote as an
     * extra; with request code 0, intents with the same action share one PendingIntent whose
     * extras are replaced.
     */
    PendingIntent getPendingSelfIntent(Context context, String action, Quotes currentQuotes) {
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        intent.putExtra("widgetQuote",currentQuotes);

        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    /**
     * Opens QuotesActivity with the suggested-quotes content type rather than a single quote id.
     */
    private void onSuggestedQuotesActivity(Context context) {
        Intent intent = new Intent(context,QuotesActivity.class);
        intent.putExtra("contentType",ConstantValue.suggestedQuotesContent);
        context.startActivity(intent);
    }

    private void onRefreshClick(Context context) {
        Intent intent = new Intent(context, QuotesWidget.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // Use an array and EXTRA_APPWIDGET_IDS instead of AppWidgetManager.EXTRA_APPWIDGET_ID,
        // since it seems the onUpdate() is only fired on that:
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, QuotesWidget.class));
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,ids);
        // The update broadcast reaches onReceive, whose superclass call passes these ids to
        // onUpdate, so every widget downloads a new random quote.
        context.sendBroadcast(intent);
    }

    private void onShareClick(final Quotes quotes, final Context context) {

        String contentType = "";

        // Any content type other than tips is shared as a quote.
        if (quotes.getContentType() == ConstantValue.tipsContentTypeInt){
            contentType = ConstantValue.tipsContentType;
        }else {
            contentType = ConstantValue.quotesContentType;
        }

        // The long link carries the quote id and content type as query parameters, and the
        // preview's title, description and image come from the quote's text, tag and image
        // address. The share chooser opens only when the short link is created, and nothing is
        // shown on failure.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://www.quotesapp.example?storyID=" + quotes.getQuotesID() + "&contentType=" + contentType))
                .setDomainUriPrefix("https://links.quotesapp.example")
                // Open links with this app on Android
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("app.story.craftystudio.shortstory").build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(quotes.getQuotesFull())
                        .setDescription(quotes.getQuotesTag())
                        .setImageUrl(Uri.parse(quotes.getQuotesImageAddress()))
                        .build())
                .setGoogleAnalyticsParameters(
                        new DynamicLink.GoogleAnalyticsParameters.Builder().setSource("share").setMedium("social").setCampaign("example-promo").build())
                .buildShortDynamicLink()
                .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(Task<ShortDynamicLink> task) {
                        if (task.isSuccessful()) {
                            // Short link created
                            Uri shortLink = task.getResult().getShortLink();
                            openShareDialog(shortLink, quotes,context);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {

                    }
                });
    }


    private void openShareDialog(Uri uri, Quotes quotes,Context context){

        try {


            String suffix = "";
            if (quotes.getContentType() == ConstantValue.tipsContentTypeInt){
                // Each suffix begins with the closing double quote, so the text reads as the quote
                // in quotes, a blank line, a tagline ending in a dash, and then the link on its
                // own line.
                suffix = "\"\n\nDaily Life Hacks by Make Me Better - \n";
            }else {
                suffix = "\"\n\nDaily Motivational Quotes by Make Me Better - \n";
            }

            // For a quote Be kind and a short link L, the text is Be kind wrapped in double
            // quotes, two newlines, the tagline, a newline and then L.
            String quotesShareText = "\"" + quotes.getQuotesFull() + suffix + uri;

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Push the text onto the intent
            share.putExtra(Intent.EXTRA_TEXT, quotesShareText);
            // Show the chooser
            Intent shareIntent = Intent.createChooser(share, "Share via");
            // Exceptions while building or starting the chooser are printed and ignored.
            context.startActivity(shareIntent);

        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
