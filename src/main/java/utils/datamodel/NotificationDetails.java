/*
 * A Serializable record describing one sent notification: the story it points to, its title and
 * image, when it was sent, its content type and whether it was a push. It holds no logic beyond
 * getters and setters, and its fields are package-private, so classes in utils.datamodel can also
 * read them directly.
 */
package utils.datamodel;

import java.io.Serializable;

public class NotificationDetails implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after the class is
     * recompiled, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 54412393725530914L;

    String webId;
    String firebaseNotificationId;
    String storyId;
    String storyTitle;
    String imageUrl;
    long notificationSentTime = 0;
    int contentType = 0;
    /**
     * Defaults to true, whereas AudioPod's flag of the same name defaults to false.
     */
    boolean pushNotification = true;

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public String getWebId() {
        return webId;
    }

    public String getFirebaseNotificationId() {
        return firebaseNotificationId;
    }

    public void setFirebaseNotificationId(String firebaseNotificationId) {
        this.firebaseNotificationId = firebaseNotificationId;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public boolean isPushNotification() {
        return pushNotification;
    }

    public void setPushNotification(boolean pushNotification) {
        this.pushNotification = pushNotification;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getNotificationSentTime() {
        return notificationSentTime;
    }

    public void setNotificationSentTime(long notificationSentTime) {
        this.notificationSentTime = notificationSentTime;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }
}
