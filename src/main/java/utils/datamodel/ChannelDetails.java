/*
 * Holds one channel's details as a mutable bean: an id, display text, image links, a follow count
 * with a following flag, an integer content-type code, a background colour string, and two flags
 * for use in lists. Every field is package-private and has a plain getter and setter with no
 * checks, so null strings and any int value are kept as given. Implementing Serializable lets
 * instances go through Java object serialization with all fields.
 */
package utils.datamodel;

import java.io.Serializable;

public class ChannelDetails implements Serializable {

    String id;
    String name;
    String subHeading;
    String iconLink;
    String graphicImageLink;
    /**
     * Any int is stored, including zero or negative values; nothing here keeps the count in step
     * with followingStatus.
     */
    int followCount;
    /**
     * Stored as a raw integer code; no range is enforced here.
     */
    int channelContentType;
    boolean followingStatus;
    /**
     * Kept as an unparsed string, so its format is up to the caller.
     */
    String backgroundPrimaryColor;

    /**
     * Starts false, the same as the JVM default, and stays false until setTypeCategory is called.
     */
    boolean typeCategory=false;
    /**
     * Checked in a grid of channels to choose from.
     */
    boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getGraphicImageLink() {
        return graphicImageLink;
    }

    public void setGraphicImageLink(String graphicImageLink) {
        this.graphicImageLink = graphicImageLink;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getChannelContentType() {
        return channelContentType;
    }

    public void setChannelContentType(int channelContentType) {
        this.channelContentType = channelContentType;
    }

    public boolean isFollowingStatus() {
        return followingStatus;
    }

    public void setFollowingStatus(boolean followingStatus) {
        this.followingStatus = followingStatus;
    }

    public String getBackgroundPrimaryColor() {
        return backgroundPrimaryColor;
    }

    public void setBackgroundPrimaryColor(String backgroundPrimaryColor) {
        this.backgroundPrimaryColor = backgroundPrimaryColor;
    }

    public boolean isTypeCategory() {
        return typeCategory;
    }

    public void setTypeCategory(boolean typeCategory) {
        this.typeCategory = typeCategory;
    }

    /**
     * Not transient, so the checked state is written and restored along with the other fields
     * during serialization.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
