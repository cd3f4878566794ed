/*
 * Holds one quote, tip or feed post as the REST and Firestore code fills it, and derives the date
 * shown from the time in milliseconds. Firestore's toObject and Room build instances through the
 * no-argument constructor and fill them through the getter and setter pairs. Because it is
 * Serializable, a whole Quotes can be passed on with its @Ignore fields included, since @Ignore
 * only affects Room.
 */
package utils;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A quote, tip or feed post. Room keeps a bookmarked one in the Quotes table (schema 3 of
 * QuotesDatabase_Impl); the fields marked @Ignore are not columns.
 */
@Entity
public class Quotes implements Serializable {

    private String quotesFull;
    private String quotesAuthorName;
    private String quotesTag;
    private String quotesDate;
    private String quotesImageAddress;
    private int contentType;
    /**
     * Room's key must be non-null before an insert, though the setter accepts any value.
     */
    @PrimaryKey
    @NonNull
    private String quotesID;
    @Ignore
    private String webId;
    @Ignore
    private String quotesUrl;
    @Ignore
    private String channelName;
    @Ignore
    private String labelName;
    @Ignore
    private int quotesTagIndex;
    @Ignore
    private int quotesLikes;
    @Ignore
    private int likeStatus;
    @Ignore
    private boolean bookmarked;
    /**
     * Milliseconds since the epoch; resolveDate treats zero as unset.
     */
    @Ignore
    private long timeInMillis;

    /**
     * Room and Firestore's toObject both create an instance with this constructor before filling
     * it.
     */
    public Quotes() {
    }

    /**
     * Takes WordPress's "date" (yyyy-MM-dd'T'HH:mm:ss) and sets the time and the date shown.
     */
    public void updateWordPressDate(String wordPressDate) {
        try {
            // The pattern has no zone, so the text is read in the device's default time zone.
            // DateFormat.parse(String) may stop before the end of the text, so anything after the
            // seconds is ignored.
            timeInMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(wordPressDate).getTime();
            resolveDate();
        } catch (ParseException e) {
            // When parsing fails, timeInMillis and quotesDate keep their former values.
            e.printStackTrace();
        }
    }

    /**
     * Fills the date shown from the time, where there is one.
     */
    public void resolveDate() {
        // Zero is the unset default, so a Quotes without a time keeps whatever quotesDate it had.
        if (timeInMillis > 0) {
            updateFeedDateWithMillis(timeInMillis);
        }
    }

    public void updateFeedDateWithMillis(long timeInMillis) {
        // Only quotesDate changes; timeInMillis stays as it was, so the two differ if another time
        // is passed here.
        quotesDate = Story.formatDate(timeInMillis);
    }

    public String getQuotesFull() {
        return quotesFull;
    }

    public void setQuotesFull(String quotesFull) {
        this.quotesFull = quotesFull;
    }

    public String getQuotesAuthorName() {
        return quotesAuthorName;
    }

    public void setQuotesAuthorName(String quotesAuthorName) {
        this.quotesAuthorName = quotesAuthorName;
    }

    public String getQuotesTag() {
        return quotesTag;
    }

    public void setQuotesTag(String quotesTag) {
        this.quotesTag = quotesTag;
    }

    public String getQuotesDate() {
        return quotesDate;
    }

    public void setQuotesDate(String quotesDate) {
        this.quotesDate = quotesDate;
    }

    public String getQuotesImageAddress() {
        return quotesImageAddress;
    }

    public void setQuotesImageAddress(String quotesImageAddress) {
        this.quotesImageAddress = quotesImageAddress;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getQuotesID() {
        return quotesID;
    }

    public void setQuotesID(String quotesID) {
        this.quotesID = quotesID;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public String getQuotesUrl() {
        return quotesUrl;
    }

    public void setQuotesUrl(String quotesUrl) {
        this.quotesUrl = quotesUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getQuotesTagIndex() {
        return quotesTagIndex;
    }

    public void setQuotesTagIndex(int quotesTagIndex) {
        this.quotesTagIndex = quotesTagIndex;
    }

    public int getQuotesLikes() {
        return quotesLikes;
    }

    public void setQuotesLikes(int quotesLikes) {
        this.quotesLikes = quotesLikes;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }
}
