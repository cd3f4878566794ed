/*
 * Keeps two process-wide channel lists in static fields, the followed channels and all known
 * channels. Each is persisted in the "Channels" SharedPreferences file as a string set holding one
 * Gson JSON string per channel. getFollowedChannel and getAllChannel load the stored sets into the
 * statics, and updateFollowedChannel and updateAllChannel write them back. getAllChannel also
 * starts a download that, once it succeeds, refreshes both the stored set and the in-memory list.
 * addChannelToFollowList changes memory only, so updateFollowedChannel must follow to persist it,
 * and updateFollowingStatus to refresh the followingStatus flags.
 */
package utils.channelsystem;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import utils.ConstantValue;
import utils.FireBaseHandler;
import utils.datamodel.ChannelDetails;

public class ChannelManager {

    /**
     * Shared by every caller and instance. getFollowedChannel replaces this reference outright, so
     * code still holding the old list does not see the reloaded one.
     */
    public static ArrayList<ChannelDetails> followedChannelArrayList = new ArrayList<>();
    /**
     * getAllChannel may replace this reference with a list read from preferences, or clear and
     * refill it in place from a download. Which one happens depends on the order in which those
     * two steps run.
     */
    public static ArrayList<ChannelDetails> allChannelArrayList = new ArrayList<>();
    /**
     * Set only after a successful download, so an unavailable download lets the next getAllChannel
     * call try again. Nothing here resets it, so once set, later calls in the same process skip
     * the download.
     */
    public static boolean channelsAlreadyFetched = false;
    /**
     * When false, a download still updates the stored set but leaves the in-memory list untouched.
     */
    public static boolean canUpdateChannelList = true;
    public ChannelManager() {

    }

    public void getFollowedChannel(Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("Channels", 0);
        ArrayList<ChannelDetails> currentChannelList = new ArrayList<>();
        // Returns null when the key has never been written; the static list is then left as it
        // was.
        Set<String> channelSetString = mPrefs.getStringSet("followedChannel", null);

        //set is null, if this is first launch
        if (channelSetString != null) {
            // Order is not kept. The stored value is a set, so the reloaded list follows the set's
            // iteration order, and two channels with identical JSON collapse into one.
            currentChannelList = changeSetToList(channelSetString);
            followedChannelArrayList = currentChannelList;
        }

    }

    public void updateFollowedChannel(Context mContext) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("Channels", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // commit writes synchronously and blocks until the file is saved, unlike the apply used in
        // updateAllChannel.
        mEditor.putStringSet("followedChannel", changeListToSet(followedChannelArrayList));
        mEditor.commit();
    }

    /**
     * Toggles membership by id. If a channel with the same id, ignoring case, is already followed,
     * it is removed and false is returned; otherwise the given object is appended and true is
     * returned. Example: with followed ids [5, 7], passing id 7 removes it and returns false, and
     * passing 9 appends it and returns true.
     */
    public static boolean addChannelToFollowList(ChannelDetails channelDetails) {
        int checkIndex = arrayListContain(followedChannelArrayList, channelDetails);
        if (checkIndex >= 0) {
            followedChannelArrayList.remove(checkIndex);
            return false;
        } else {
            followedChannelArrayList.add(channelDetails);
            return true;
        }
    }

    /**
     * Linear scan that returns the index of the first entry whose id equals the given channel's id
     * ignoring case, or -1 when none does. A list entry with a null id throws
     * NullPointerException.
     */
    private static int arrayListContain(ArrayList<ChannelDetails> channelDetailsArrayList, ChannelDetails channelDetailsToCompare) {

        for (int i = 0; i < channelDetailsArrayList.size(); i++) {
            ChannelDetails channelDetails = channelDetailsArrayList.get(i);
            if (channelDetails.getId().equalsIgnoreCase(channelDetailsToCompare.getId())) {
                return i;
            }
        }
        return -1;
    }


    public ArrayList<ChannelDetails> getAllChannel(final Context mContext) {
        // The callback saves the fresh list to preferences and, if canUpdateChannelList allows it,
        // copies it into allChannelArrayList.
        if(!channelsAlreadyFetched){
            FireBaseHandler fireBaseHandler = new FireBaseHandler();

            fireBaseHandler.downloadChannelList(new FireBaseHandler.OnChannelListListener() {
                @Override
                public void onChannelListDownload(ArrayList<ChannelDetails> mChannelDetailsList, boolean isAvailable) {
                    if (isAvailable) {
                        channelsAlreadyFetched = true;
                        // A new instance is enough because the persistence methods use only their
                        // arguments and no instance state.
                        ChannelManager channelManager = new ChannelManager();
                        channelManager.updateAllChannel(mContext, mChannelDetailsList);
                        if(canUpdateChannelList) {
                            // Clearing and refilling keeps the same list object, so anyone holding
                            // a list returned earlier sees the downloaded channels.
                            allChannelArrayList.clear();
                            allChannelArrayList.addAll(mChannelDetailsList);
                        }
                    }
                }
            });
        }

        // Whatever is stored at this point replaces allChannelArrayList. On a first launch with
        // nothing stored, the current static list is returned as is, possibly empty.
        SharedPreferences mPrefs = mContext.getSharedPreferences("Channels", 0);
        ArrayList<ChannelDetails> currentChannelList = new ArrayList<>();
        Set<String> channelSetString = mPrefs.getStringSet("allChannel", null);

        //set is null, if this is first launch
        if (channelSetString != null) {
            currentChannelList = changeSetToList(channelSetString);
            allChannelArrayList = currentChannelList;
        }

        return allChannelArrayList;
    }

    public void updateAllChannel(Context mContext, ArrayList<ChannelDetails> mChannelDetails) {
        SharedPreferences mPrefs = mContext.getSharedPreferences("Channels", 0);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putStringSet("allChannel", changeListToSet(mChannelDetails));
        // apply updates the in-memory preferences at once and saves to disk in the background, so
        // a later getStringSet already sees the new set.
        mEditor.apply();
    }

    /**
     * Rebuilds every channel's followingStatus from scratch. All flags are cleared, then each
     * channel whose id exactly matches a followed id (case-sensitive here) is marked. The work
     * grows as followed count times channel count. Example: all ids [3, 4, 5] with followed [4]
     * leaves only 4 flagged.
     */
    public static void updateFollowingStatus(){
        for(ChannelDetails channelDetails: allChannelArrayList){
            channelDetails.setFollowingStatus(false);
        }

        for(int followIndex=0; followIndex<followedChannelArrayList.size(); followIndex++){
            for(int allChannelIndex=0; allChannelIndex<allChannelArrayList.size(); allChannelIndex++){
                if(followedChannelArrayList.get(followIndex).getId().equals(allChannelArrayList.get(allChannelIndex).getId())){
                    allChannelArrayList.get(allChannelIndex).setFollowingStatus(true);
                }
            }
        }
    }


    /**
     * Serialises each channel to JSON and collects the strings in a HashSet. This drops exact
     * duplicates and keeps no order.
     */
    public HashSet<String> changeListToSet(ArrayList<ChannelDetails> channelArrayList) {
        HashSet<String> set = new HashSet<>();

        for (ChannelDetails channelDetails : channelArrayList) {
            String channelJsonData = changeChannelToString(channelDetails);
            set.add(channelJsonData);
        }
        return set;
    }


    /**
     * Reverses changeListToSet, producing one ChannelDetails per stored string in the set's
     * iteration order.
     */
    public ArrayList<ChannelDetails> changeSetToList(Set<String> channelSetString) {
        ArrayList<ChannelDetails> channelDetailsArrayList = new ArrayList<>();
        for (String channelDetailstring : channelSetString) {
            ChannelDetails channelDetails = changeStringToChannel(channelDetailstring);
            channelDetailsArrayList.add(channelDetails);
        }
        return channelDetailsArrayList;
    }

    /**
     * The stored form mirrors the fields of ChannelDetails. Gson ignores unknown names when
     * reading, so a renamed field comes back from older stored strings with its default value.
     */
    public String changeChannelToString(ChannelDetails channelDetails){
        Gson mGson = new Gson();
        return mGson.toJson(channelDetails);
    }


    public ChannelDetails changeStringToChannel(String channelDetailsJsonData){
        Gson mGson = new Gson();
        return mGson.fromJson(channelDetailsJsonData, ChannelDetails.class);
    }


    /**
     * Returns the fixed id "3", the same id that getCategoryChannelList gives its "All Articles"
     * entry when showUrgent is false.
     */
    public static String fetchFollowedChannelListString(){
        return "3";
    }

    /**
     * Searches only allChannelArrayList, comparing each id with the decimal form of channelId; for
     * example, 12 is compared as "12". Returns an empty string when nothing matches or when the
     * search throws.
     */
    public static String getChannelName(int channelId){
        try{
            for(ChannelDetails channelDetails: allChannelArrayList ){
                if(channelDetails.getId().equals(String.valueOf(channelId))){
                    return channelDetails.getName();
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Looks first in the category list built with showUrgent true, then in allChannelArrayList,
     * and returns the first id match or null. That category list has no id "3", so channelId 3 is
     * found only if the stored or downloaded channels contain it. Category hits are new objects on
     * every call, so changes made to them are not kept.
     */
    public static ChannelDetails getChannelDetail(int channelId){
        try {
            ArrayList<ChannelDetails> categoryChannelDetailsList = getCategoryChannelList(true);
            for(ChannelDetails channelDetails: categoryChannelDetailsList){
                if(channelDetails.getId().equals(String.valueOf(channelId))){
                    return channelDetails;
                }
            }

            for(ChannelDetails channelDetails: allChannelArrayList){
                if(channelDetails.getId().equals(String.valueOf(channelId))){
                    return channelDetails;
                }
            }

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }


    /**
     * Builds a fresh list of fixed category channels, all with content type 4, the category flag
     * set and the same placeholder fields. With showUrgent true it starts with ids 222, 223 and
     * 224, giving 12 entries in total. With false it starts with id "3", "All Articles", giving 10
     * entries.
     */
    public static ArrayList<ChannelDetails> getCategoryChannelList(boolean showUrgent){
        ArrayList<ChannelDetails> cateChannelDetailsArray = new ArrayList<>();

        ChannelDetails channelDetails = new ChannelDetails();
        if(showUrgent){

            ChannelDetails channelDetailsMajor = new ChannelDetails();
            channelDetailsMajor.setId("222");
            channelDetailsMajor.setName(ConstantValue.webCategoryIndex222Title);
            channelDetailsMajor.setSubHeading("");
            channelDetailsMajor.setIconLink("");
            channelDetailsMajor.setGraphicImageLink("link");
            channelDetailsMajor.setFollowCount(123);
            channelDetailsMajor.setChannelContentType(4);
            channelDetailsMajor.setBackgroundPrimaryColor("#ffffff");
            channelDetailsMajor.setTypeCategory(true);
            cateChannelDetailsArray.add(channelDetailsMajor);


            ChannelDetails channelDetailsUgent = new ChannelDetails();
            channelDetailsUgent.setId("223");
            channelDetailsUgent.setName(ConstantValue.webCategoryIndex223Title);
            channelDetailsUgent.setSubHeading("");
            channelDetailsUgent.setIconLink("");
            channelDetailsUgent.setGraphicImageLink("link");
            channelDetailsUgent.setFollowCount(123);
            channelDetailsUgent.setChannelContentType(4);
            channelDetailsUgent.setBackgroundPrimaryColor("#ffffff");
            channelDetailsUgent.setTypeCategory(true);
            cateChannelDetailsArray.add(channelDetailsUgent);

            ChannelDetails channelDetailsNormal = new ChannelDetails();
            channelDetailsNormal.setId("224");
            channelDetailsNormal.setName(ConstantValue.webCategoryIndex224Title);
            channelDetailsNormal.setSubHeading("");
            channelDetailsNormal.setIconLink("");
            channelDetailsNormal.setGraphicImageLink("link");
            channelDetailsNormal.setFollowCount(123);
            channelDetailsNormal.setChannelContentType(4);
            channelDetailsNormal.setBackgroundPrimaryColor("#ffffff");
            channelDetailsNormal.setTypeCategory(true);
            cateChannelDetailsArray.add(channelDetailsNormal);
        }
        else {
            channelDetails = new ChannelDetails();
            channelDetails.setId("3");
            channelDetails.setName("All Articles");
            channelDetails.setSubHeading("");
            channelDetails.setIconLink("");
            channelDetails.setGraphicImageLink("link");
            channelDetails.setFollowCount(123);
            channelDetails.setChannelContentType(4);
            channelDetails.setBackgroundPrimaryColor("#ffffff");
            channelDetails.setTypeCategory(true);
            cateChannelDetailsArray.add(channelDetails);
        }
        
        // From here on, every entry is added in both modes after the mode-specific ones: ids 4 to
        // 11, then 20.
        channelDetails = new ChannelDetails();
        channelDetails.setId("4");
        channelDetails.setName(ConstantValue.webCategoryIndex4Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("5");
        channelDetails.setName(ConstantValue.webCategoryIndex5Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("6");
        channelDetails.setName(ConstantValue.webCategoryIndex6Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("7");
        channelDetails.setName(ConstantValue.webCategoryIndex7Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("8");
        channelDetails.setName(ConstantValue.webCategoryIndex8Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("9");
        channelDetails.setName(ConstantValue.webCategoryIndex9Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);


        channelDetails = new ChannelDetails();
        channelDetails.setId("10");
        channelDetails.setName(ConstantValue.webCategoryIndex10Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("11");
        channelDetails.setName(ConstantValue.webCategoryIndex11Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        // Id 20 is the last shared entry and closes both variants.
        channelDetails = new ChannelDetails();
        channelDetails.setId("20");
        channelDetails.setName(ConstantValue.webCategoryIndex20Title);
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(4);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        return cateChannelDetailsArray;
    }



    /**
     * Builds a fresh list of six fixed feed categories, in the order 250, 12, 252, 496, 358 and
     * 359. Each has content type 7 rather than the 4 used by getCategoryChannelList, and
     * getChannelDetail does not search this list.
     */
    public static ArrayList<ChannelDetails> getFeedsCategoryList(){
        ArrayList<ChannelDetails> cateChannelDetailsArray = new ArrayList<>();

        ChannelDetails channelDetails = new ChannelDetails();
        channelDetails.setId("250");
        channelDetails.setName("All Posts");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("12");
        channelDetails.setName("Quotes");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("252");
        channelDetails.setName("Life Hacks");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("496");
        channelDetails.setName("Affirmations");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);


        channelDetails = new ChannelDetails();
        channelDetails.setId("358");
        channelDetails.setName("Health Tips");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);

        channelDetails = new ChannelDetails();
        channelDetails.setId("359");
        channelDetails.setName("Finance Tips");
        channelDetails.setSubHeading("");
        channelDetails.setIconLink("");
        channelDetails.setGraphicImageLink("link");
        channelDetails.setFollowCount(123);
        channelDetails.setChannelContentType(7);
        channelDetails.setBackgroundPrimaryColor("#ffffff");
        channelDetails.setTypeCategory(true);
        cateChannelDetailsArray.add(channelDetails);



        return cateChannelDetailsArray;
    }
}
