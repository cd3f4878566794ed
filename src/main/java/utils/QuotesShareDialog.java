/*
 * Shows one quote in a bottom sheet that lets the user share it, bookmark it or open related
 * quotes. show() inflates the layout, wires the three buttons, opens the sheet and logs an
 * analytics event. Sharing builds a Firebase short dynamic link asynchronously and then opens the
 * system share chooser. Bookmarking goes to a local Room-style database when nobody is signed in,
 * and to Firestore otherwise. The one Quotes instance passed in is shared by every handler, which
 * may change its URL, timestamp and bookmarked flag.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.story.craftystudio.shortstory.QuotesActivity;
import app.story.craftystudio.shortstory.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.ArrayList;

import utils.quotesbookmark.QuotesDao;
import utils.quotesbookmark.QuotesDatabaseClient;

public class QuotesShareDialog {
    /**
     * Assigned only in show(), so dismissDialog() before show() fails inside its try block and is
     * only logged.
     */
    BottomSheetDialog dialog;
    /**
     * Used to inflate the view, show toasts and start activities, so it must be able to start an
     * activity.
     */
    Context context;
    Quotes quotes;

    /**
     * Nothing is built here; the view and sheet are created each time show() runs.
     */
    public QuotesShareDialog(Context context, Quotes quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    public void show(){

        try {
            // Listeners are attached to the inflated view before the sheet exists, so every button
            // is wired before the user can see it.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.quotes_share_dialog, null);
            setUpViewListener(dialogView);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(dialogView);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kept in its own try block so an analytics failure cannot stop the sheet from showing,
        // and a layout failure does not skip the event.
        try {
            Bundle params = new Bundle();
            params.putString("Activity","Quotes StoryFeedBottom");
            FirebaseAnalytics.getInstance(context).logEvent("Activity_open",params);
        }catch (Exception e){}
    }

    public void dismissDialog(){
        try{
            dialog.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setUpViewListener(final View dialogView) {

        try {
            ImageView mainImage = dialogView.findViewById(R.id.quotesShare_dialog_main_imageView);
            TextView mainTextView = dialogView.findViewById(R.id.quotesShare_dialog_quotes_textView);
            TextView shareTextView= dialogView.findViewById(R.id.quotesShare_dialog_quotesShare_TextView);
            TextView bookmarkTextView= dialogView.findViewById(R.id.quotesShare_dialog_bookmark_TextView);
            TextView moreQuotesTextView= dialogView.findViewById(R.id.quotesShare_dialog_moreQuotes_TextView);

            // The image is loaded only for a non-null, valid URL; otherwise nothing here makes the
            // ImageView visible.
            if(quotes.getQuotesImageAddress() != null && URLUtil.isValidUrl(quotes.getQuotesImageAddress()))
                loadImageFromLink(mainImage);

            mainTextView.setText(quotes.getQuotesFull());

            shareTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Link creation is asynchronous, so the label and disabled state below take
                    // effect right away, before the link is ready. Disabling the button stops
                    // repeated taps from starting more link requests.
                    onShareClick(quotes);
                    shareTextView.setText("Creating Link...");
                    shareTextView.setEnabled(false);
                }
            });
            bookmarkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sheet is dismissed straight after this call, so the Firestore callbacks
                    // and their toasts run after it has closed.
                    onBookmarkClick();
                    dismissDialog();
                }
            });
            moreQuotesTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Like the bookmark button, this closes the sheet once the new activity has
                    // been requested.
                    onMoreQuotesClick();
                    dismissDialog();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onMoreQuotesClick() {

        try {
            Intent intent = new Intent(context, QuotesActivity.class);
            // The receiving activity gets the suggested-quotes content type plus this quote's web
            // id.
            intent.putExtra("contentType", ConstantValue.suggestedQuotesContent);
            intent.putExtra("webId",quotes.getWebId());
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBookmarkClick() {
        try{
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            // Signed-out users bookmark into the local database
            if(mAuth != null && mAuth.getCurrentUser() == null){
                bookmarkQuote(quotes);
                return;
            }
            // For signed-in users, the in-memory bookmarked flag decides whether to delete or
            // upload. The store is not queried first.
            if(quotes.isBookmarked()){
                new FireBaseHandler().deleteFeedBookmarkFireStore(quotes.getWebId(), new FireBaseHandler.OnQuoteslistener() {
                    @Override
                    public void onQuotesUpload(boolean isSuccess) {
                        // The flag changes only on success, so after a failed call the next tap
                        // repeats the same action.
                        if(isSuccess){
                            Toast.makeText(context, "Bookmarked Removed", Toast.LENGTH_SHORT).show();
                            quotes.setBookmarked(false);
                        }
                    }
                    @Override
                    public void onQuotesDownLoad(Quotes quotes, boolean isSuccess) {}
                    @Override
                    public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccess) {}
                });
            }else {
                // The bookmark time is stamped just before upload, so it records when the bookmark
                // was made.
                quotes.setTimeInMillis(System.currentTimeMillis());
                new FireBaseHandler().uploadFeedBookmarkFireStore(quotes, new FireBaseHandler.OnQuoteslistener() {
                    @Override
                    public void onQuotesUpload(boolean isSuccess) {
                        if(isSuccess){
                            Toast.makeText(context, "Bookmarked", Toast.LENGTH_SHORT).show();
                            quotes.setBookmarked(true);
                        }
                    }
                    @Override
                    public void onQuotesDownLoad(Quotes quotes, boolean isSuccess) {}
                    @Override
                    public void onQuotesListDownLoad(ArrayList<Quotes> quotesArrayListList, boolean isSuccess) {}
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void onQuotesImageShare() {

    }

    /**
     * Unlike the Firestore path, this decides by whether a row already exists for the quote's id,
     * not by the bookmarked flag.
     */
    private void bookmarkQuote(final Quotes quotes) {

        // Toggles the quote in the local bookmark database
        class ReadQuotes extends AsyncTask<Void, Void, Void> {

            @Override
            protected Void doInBackground(Void... voids) {
                QuotesDao quotesDao = QuotesDatabaseClient.getInstance(context.getApplicationContext()).getAppDatabase().quotesDao();
                Quotes singleQuotes = quotesDao.getQuoteById(quotes.getQuotesID());
                if(singleQuotes == null){
                    quotesDao.insert(quotes);
                    // The flag is written on the background thread. onPostExecute reads it on the
                    // main thread after doInBackground returns.
                    quotes.setBookmarked(true);
                }
                else {
                    quotesDao.delete(quotes);
                    quotes.setBookmarked(false);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // The toast text comes from the flag set in doInBackground.
                Toast.makeText(context, quotes.isBookmarked() ? "Bookmarked" : "Bookmarked Removed", Toast.LENGTH_SHORT).show();
            }
        }
        new ReadQuotes().execute();

    }

    private void loadImageFromLink(ImageView imageView) {
        try {

            // The placeholder shows until the download finishes. A 100 ms cross-fade swaps in the
            // image, scaled to fit inside the view, and SOURCE caches the original downloaded data
            // on disk.
            Glide.with(context).load(quotes.getQuotesImageAddress())
                    .placeholder(R.drawable.quotes_loading_placeholder).crossFade(100).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
            // Made visible at once, before loading completes, so the placeholder is what appears
            // first.
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onShareClick(final Quotes quotes) {
        try {
            String contentType;
            // Tip content maps to the web tips type. Every other type, including unknown ones,
            // maps to the web quotes type.
            if(ConstantValue.isTipsContentType(quotes.getContentType()))
                contentType = ConstantValue.webTipsContentType;
            else
                contentType = ConstantValue.webQuotesContentType;

            // Both a null and an empty URL get the same default base, so the link below always has
            // a base URL.
            if(quotes.getQuotesUrl() == null){
                quotes.setQuotesUrl("https://www.app.example");
            }else if(quotes.getQuotesUrl().isEmpty()){
                quotes.setQuotesUrl("https://www.app.example");
            }
            // With base B, quote id 42 and web id 7, the link becomes
            // B?storyID=42&webArticleID=7&contentType= followed by the chosen type. The preview
            // uses the full quote as title, the tag as description, and an empty Uri when there is
            // no image address.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse(quotes.getQuotesUrl()
                            + "?storyID=" + quotes.getQuotesID()
                            + "&webArticleID=" + quotes.getWebId()
                            +"&contentType="+contentType))
                    .setDomainUriPrefix("https://links.app.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("YOUR_ANDROID_PACKAGE_NAME").build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle(quotes.getQuotesFull())
                            .setDescription(quotes.getQuotesTag())
                            .setImageUrl(quotes.getQuotesImageAddress() == null ? Uri.EMPTY : Uri.parse(quotes.getQuotesImageAddress()))
                            .build())
                    .setGoogleAnalyticsParameters(
                            new DynamicLink.GoogleAnalyticsParameters.Builder()
                                    .setSource("share")
                                    .setMedium("social")
                                    .setCampaign("example-promo")
                                    .build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(new OnCompleteListener<ShortDynamicLink>() {
                        @Override
                        public void onComplete(Task<ShortDynamicLink> task) {
                            // This listener also runs on failure. It then does nothing, and the
                            // failure listener below handles the error.
                            if (task.isSuccessful()) {
                                Uri shortLink = task.getResult().getShortLink();
                                openShareDialog(shortLink, quotes);
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // The share button stays disabled, so the sheet closes and the user can try
                    // again.
                    Toast.makeText(context, "Something went wrong!! Try again later", Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openShareDialog(Uri shortUrl, Quotes quotes) {
        // The sheet is closed before the chooser opens, so the disabled "Creating Link..." button
        // is no longer shown.
        dismissDialog();
        try {
            String mid;
            // The checks run in order: quotes type, then tips type, then a non-empty channel name,
            // then a generic line. Each label starts with the closing quote mark and two line
            // breaks.
            if(ConstantValue.isQuotesContentType(quotes.getContentType()))
                mid="\"\n\n" + "Daily Motivational Quotes" + " by Make Me Better - \n";
            else if(ConstantValue.isTipsContentType(quotes.getContentType()))
                mid="\"\n\n" + "Daily Life Hacks" + " by Make Me Better - \n";
            else if(quotes.getChannelName() != null && !quotes.getChannelName().isEmpty())
                mid ="\"\n\n" + quotes.getChannelName() + " by Make Me Better - \n";
            else
                mid = "\"\n\n" + " Checkout more posts like this on Make Me Better App - \n";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Result: a quote mark, the quote text, the closing mark, a blank line, the label
            // ending in " - " and a line break, then the short link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "\"" + quotes.getQuotesFull()
                    + mid
                    + shortUrl);
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
