/*
 * A mutable holder for one playable audio item: its stream URL, title, full text, category, image,
 * duration, timestamps, counters and ids linking it back to a related article. Apart from plain
 * getters and setters, its only logic is the static factory getAudioPodFromStory, which builds a
 * new pod from a Story in one pass. Numeric fields start at 0, and strings stay null until
 * something sets them.
 */
package utils.datamodel;

import utils.ConstantValue;
import utils.Story;

public class AudioPod {

    private String podId;
    private String webId;
    private String title;
    private String fullLyrics;
    private String category;
    private String dateString;
    private String podImageAddress;
    private String podStreamUrl;
    /**
     * Display form of the duration; the Story factory never sets it, so it stays null unless a
     * caller fills it.
     */
    private String durationTimeString;

    /**
     * No initializer, so by Java defaults it starts at 0 like the other counters.
     */
    private int durationInSeconds;
    private int categoryIndex = 0;
    private long timeInMillis = 0;
    private int likes = 0;
    private int listenCount = 0;
    /**
     * Left at 0 unless set; getAudioPodFromStory sets it to the web-story constant from
     * ConstantValue.
     */
    private int contentType = 0;

    /**
     * These two link the pod back to its source article. The factory fills them from the story's
     * ID and web id.
     */
    private String relatedArticleId;
    private String relatedWebId;

    /**
     * Package-private and false by default; the Story factory does not touch it.
     */
    boolean pushNotification;

    public String getPodId() {
        return podId;
    }

    public void setPodId(String podId) {
        this.podId = podId;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullLyrics() {
        return fullLyrics;
    }

    public void setFullLyrics(String fullLyrics) {
        this.fullLyrics = fullLyrics;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getPodImageAddress() {
        return podImageAddress;
    }

    public void setPodImageAddress(String podImageAddress) {
        this.podImageAddress = podImageAddress;
    }

    public String getPodStreamUrl() {
        return podStreamUrl;
    }

    public void setPodStreamUrl(String podStreamUrl) {
        this.podStreamUrl = podStreamUrl;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public void setDurationInSeconds(int durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getListenCount() {
        return listenCount;
    }

    public void setListenCount(int listenCount) {
        this.listenCount = listenCount;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getRelatedWebId() {
        return relatedWebId;
    }

    public void setRelatedWebId(String relatedWebId) {
        this.relatedWebId = relatedWebId;
    }

    public String getRelatedArticleId() {
        return relatedArticleId;
    }

    public void setRelatedArticleId(String relatedArticleId) {
        this.relatedArticleId = relatedArticleId;
    }

    public String getDurationTimeString() {
        return durationTimeString;
    }

    public void setDurationTimeString(String durationTimeString) {
        this.durationTimeString = durationTimeString;
    }

    /**
     * Precondition: currentStory must be non-null, or the first getter call throws
     * NullPointerException. Each call returns a fresh AudioPod, so changing it does not alter the
     * story's own fields. The pod id, web id and related web id all come from the same story web
     * id, so for a story with web id "w1" all three read "w1".
     */
    public static AudioPod getAudioPodFromStory(Story currentStory) {
        AudioPod audioPod = new AudioPod();

        audioPod.setPodId(currentStory.getWebId());
        audioPod.setPodStreamUrl(currentStory.getAudioLink());
        audioPod.setWebId(currentStory.getWebId());
        audioPod.setTitle(currentStory.getStoryTitle());
        audioPod.setFullLyrics(currentStory.getStoryFull());
        audioPod.setCategory(currentStory.getStoryGenre());
        audioPod.setCategoryIndex(currentStory.getCategoryIndex());
        audioPod.setDateString(currentStory.getStoryDate());
        audioPod.setPodImageAddress(currentStory.getStoryImageAddress());
        audioPod.setDurationInSeconds(currentStory.getArticleReadingTime());
        audioPod.setTimeInMillis(currentStory.getStoryTimeInMillis());
        audioPod.setLikes(currentStory.getStoryLikes());
        audioPod.setListenCount(currentStory.getStoryLikes());
        // Every pod built here is marked as web-story content, whatever the story holds.
        audioPod.setContentType(ConstantValue.webStoryContentTypeInt);
        audioPod.setRelatedArticleId(currentStory.getStoryID());
        audioPod.setRelatedWebId(currentStory.getWebId());

        return audioPod;
    }
}
