/*
 * A serializable article record with plain getters and setters, plus three methods that fill
 * display fields from raw ones. updateWordPressDate parses a feed timestamp into storyTimeInMillis
 * and then formats storyDate from it. calculateAvgReadingTime fills articleReadingTime from
 * storyFull, and getStoryGenre fills storyGenre from categoryIndex the first time it is read while
 * still null. None of the setters recompute these, so a caller that sets storyFull or
 * storyTimeInMillis directly must call the matching method itself.
 */
package utils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One article, from the WordPress feed or from the user's lists. Passed whole between screens as
 * the "story" extra.
 */
public class Story implements Serializable {

    private String storyID;
    private String webId;
    private String storyTitle;
    private String storyFull;
    private String storyGenre;
    /**
     * Display text only; setStoryTimeInMillis does not refresh it, so it changes only through
     * updateWordPressDate, updateStoryDateWithMillis or setStoryDate.
     */
    private String storyDate;
    private String storyImageAddress;
    private String storyAuthorNAme;
    private String storyUrl;
    private String storyBookLink;
    private String labelName;
    private String youtubeLink;
    private String audioLink;
    private boolean videoAvailable;
    /**
     * Stays 0 until calculateAvgReadingTime or the setter runs; StoryAdapter shows no reading time
     * for 0 or less.
     */
    private int articleReadingTime;
    /**
     * 0 until a category is set; JsonParser relies on that to fall back to category 3.
     */
    private int categoryIndex = 0;
    /**
     * StoryAdapter hides both the like icon and the count when this is negative.
     */
    private int storyLikes;
    private int contentType;
    /**
     * 1 marks a row that does not open.
     */
    private int objectType;
    private long storyTimeInMillis;
    private long pushNotificationTime;

    public Story() {
    }

    /**
     * Takes WordPress's "date" (yyyy-MM-dd'T'HH:mm:ss) and sets the time and the date shown.
     */
    public void updateWordPressDate(String wordPressDate) {
        // An unparseable string is only logged: storyTimeInMillis and storyDate keep what they
        // held before, and nothing is thrown to the caller.
        try {
            // The pattern has no zone, so the time is read in the JVM's default time zone; a new
            // formatter per call means no SimpleDateFormat, which is not thread-safe, is shared.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(wordPressDate);
            storyTimeInMillis = date.getTime();
            // Formats from the value just stored, so after a successful parse the shown date
            // always matches storyTimeInMillis.
            updateStoryDateWithMillis(storyTimeInMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void updateStoryDateWithMillis(long timeInMillis) {
        storyDate = formatDate(timeInMillis);
    }

    static String formatDate(long timeInMillis) {
        // Gives the day without a leading zero, the three-letter English month and a four-digit
        // year, in the default time zone, so a time parsed by updateWordPressDate shows the
        // calendar day it was written with.
        return new SimpleDateFormat("d MMM yyyy", Locale.US).format(new Date(timeInMillis));
    }

    public void resolveCategory() {
        // Overwrites any title set through setStoryGenre; with categoryIndex still at its default
        // the lookup gets 0.
        storyGenre = ConstantValue.resolveArticleCategoryTitle(categoryIndex);
    }

    /**
     * Minutes at 200 words a minute, at least one, counted on the text without its HTML tags.
     */
    public void calculateAvgReadingTime() {
        if (storyFull == null) {
            return;
        }
        // Tags become spaces rather than vanishing, so "one<br/>two" stays two words; trim drops
        // edge spaces so split yields no empty leading token.
        String text = storyFull.replaceAll("<[^>]*>", " ").trim();
        // The empty check comes first because splitting an empty string gives one empty token,
        // which would count as a word.
        int words = text.isEmpty() ? 0 : text.split("\\s+").length;
        // Integer ceiling, then a floor of one: 450 words gives (450 + 199) / 200 = 3, 200 words
        // gives 1, and 0 words gives max(1, 0) = 1.
        articleReadingTime = Math.max(1, (words + 199) / 200);
    }

    public String getStoryID() {
        return storyID;
    }

    public void setStoryID(String storyID) {
        this.storyID = storyID;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryFull() {
        return storyFull;
    }

    public void setStoryFull(String storyFull) {
        this.storyFull = storyFull;
    }

    /**
     * The category's title; a story that has only its category index gets it from there.
     */
    public String getStoryGenre() {
        // A genre set by the setter or an earlier call wins; only null triggers the lookup, and a
        // null lookup result is looked up again on the next call.
        if (storyGenre == null) {
            resolveCategory();
        }
        return storyGenre;
    }

    public void setStoryGenre(String storyGenre) {
        this.storyGenre = storyGenre;
    }

    public String getStoryDate() {
        return storyDate;
    }

    public void setStoryDate(String storyDate) {
        this.storyDate = storyDate;
    }

    public String getStoryImageAddress() {
        return storyImageAddress;
    }

    public void setStoryImageAddress(String storyImageAddress) {
        this.storyImageAddress = storyImageAddress;
    }

    public String getStoryAuthorNAme() {
        return storyAuthorNAme;
    }

    public void setStoryAuthorNAme(String storyAuthorNAme) {
        this.storyAuthorNAme = storyAuthorNAme;
    }

    public String getStoryUrl() {
        return storyUrl;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public String getStoryBookLink() {
        return storyBookLink;
    }

    public void setStoryBookLink(String storyBookLink) {
        this.storyBookLink = storyBookLink;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getAudioLink() {
        return audioLink;
    }

    public void setAudioLink(String audioLink) {
        this.audioLink = audioLink;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public int getArticleReadingTime() {
        return articleReadingTime;
    }

    public void setArticleReadingTime(int articleReadingTime) {
        this.articleReadingTime = articleReadingTime;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public int getStoryLikes() {
        return storyLikes;
    }

    public void setStoryLikes(int storyLikes) {
        this.storyLikes = storyLikes;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getStoryTimeInMillis() {
        return storyTimeInMillis;
    }

    public void setStoryTimeInMillis(long storyTimeInMillis) {
        this.storyTimeInMillis = storyTimeInMillis;
    }

    public long getPushNotificationTime() {
        return pushNotificationTime;
    }

    public void setPushNotificationTime(long pushNotificationTime) {
        this.pushNotificationTime = pushNotificationTime;
    }
}
