/*
 * Gathers app-wide codes and small lookup helpers used by adapters, screens and settings. Content
 * types have matching string and int codes, and the helper predicates group those ints into
 * quotes, tips and feed families. The resolve methods turn numeric category ids into display
 * titles with a fallback, getMinutesStringFromSeconds formats a duration, and
 * getCurrentSelectedTheme turns the stored theme mode into a style resource. Many fields are
 * non-final statics, so any code can reassign them and every later reader sees the new value.
 */
package utils;

import android.content.Context;

import app.story.craftystudio.shortstory.R;

import java.util.ArrayList;

public class ConstantValue {

    /**
     * Each content type has a string code and an int code with the same digits, such as "1" and 1
     * for stories; the two must be changed together.
     */
    public static String storyContentType = "1" ;
    public static final int storyContentTypeInt = 1 ;

    /**
     * Values for AudioPodsAdapter.setPlacementType; only the suggested value changes how audio
     * cards are drawn.
     */
    public static int storyAdapterPlacementDefault = 1;
    public static int storyAdapterPlacementSuggested = 2;
    /**
     * The three codes 160, 161 and 162 are distinct, so results can be told apart by code alone.
     */
    public static final int RC_REAUTHENTICATE = 162;
    public static final int RC_ACCOUNT_LINKING = 161;
    public static final int RC_SIGN_IN = 160;
    /**
     * Theme mode values as stored by SettingManager; getCurrentSelectedTheme maps 1 and 2 to fixed
     * styles.
     */
    public final static int THEME_MODE_LIGHT = 2;
    public final static int THEME_MODE_DARK = 1;
    public final static int THEME_MODE_AUTO = 0;

    public static String quotesContentType = "2" ;
    public static final int quotesContentTypeInt = 2 ;

    public static String tipsContentType = "4";
    public static final int tipsContentTypeInt = 4;

    public static String webStoryContentType = "3" ;
    public static final int webStoryContentTypeInt = 3 ;
    public static String webQuotesContentType = "5";
    public static final int webQuotesContentTypeInt = 5;
    public static String webTipsContentType = "6";
    public static final int webTipsContentTypeInt = 6;
    public static String webFeedsContentType = "7";
    public static final int webFeedsContentTypeInt = 7;


    public static int suggestedQuotesContent = 10 ;

    /**
     * Returns true for 2, 4, 5, 6 and 7. The bookmark quotes and tips codes share their values
     * with quotesContentTypeInt and tipsContentTypeInt, so plain quotes and tips also pass, while
     * stories (1) and web stories (3) do not.
     */
    public static boolean  isFeedsCommonContentType(int ContentType){
        return (ContentType == ConstantValue.bookmarkQuotesContentType ||
                ContentType == ConstantValue.webQuotesContentTypeInt ||
                ContentType == ConstantValue.bookmarkTipsContentType ||
                ContentType == ConstantValue.webTipsContentTypeInt ||
                ContentType == ConstantValue.webFeedsContentTypeInt) ;
    }

    /**
     * True only for 2 or 5, so plain and web quotes both count; for example 6 returns false.
     */
    public static boolean  isQuotesContentType(int ContentType){
        return (ContentType == ConstantValue.bookmarkQuotesContentType ||
                ContentType == ConstantValue.webQuotesContentTypeInt);
    }


    /**
     * True only for 4 or 6, the shared plain and bookmark tips code and the web tips code.
     */
    public static boolean isTipsContentType(int ContentType){
        return (ContentType == ConstantValue.bookmarkTipsContentType ||
                ContentType == ConstantValue.webTipsContentTypeInt);
    }

    public static int failedAdsThreshold = 3 ;
    public static int dontShowListAds = -1;


    public static final int bookmarkQuotesContentType = 2 ;
    public static final int bookmarkTipsContentType = 4 ;

    public static int storyBookmarkContentType = 101 ;

    public static int userStatsArticleLikeList = 202;
    public static int userStatsArticleReadList = 203;
    public static int userStatsFeedList = 204;

    public static String socialTwitterHandle = "@MakeMeBetter_Ap" ;
    public static String socialInstagramHandle = "@MakeMeBetter_App" ;
    public static String socialFacebookHandle = "@MakeMeBetterApp" ;

    public static String socialGenericName = "Make Me Better" ;

    public static int webTagVideos = 197 ;
    public static boolean isTagCategoryType(String categoryString){
        // Parses the category as a decimal int and compares it with webTagVideos: "197" gives
        // true, "12" gives false, and null or non-numeric text is caught, printed and gives false.
        try{
            int categoryInt = Integer.valueOf(categoryString);
            return (categoryInt == webTagVideos);
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static int webCategoryGoalSetting = 6 ;
    public static int webCategoryIntrospection = 7 ;
    public static int webCategorySelfMotivation = 8 ;
    public static int webCategoryCommunicationSkill = 9 ;
    public static int webCategoryCareer = 10 ;
    public static int webCategoryRelationships = 11 ;
    public static int webCategoryLifeStyleChoice = 5 ;
    public static int webCategoryBlog = 3 ;
    public static int webCategoryHabitBuilding = 4 ;

    public static int webCategoryFinance = 222;
    public static int webCategoryEntrupruneor = 224;
    public static int webCategoryHealth = 223 ;


    public static String webCategoryIndex3Title = "Articles" ;
    public static String webCategoryIndex4Title = "Habit Building" ;
    public static String webCategoryIndex5Title = "Lifestyle Choices" ;
    public static String webCategoryIndex6Title = "Goal Setting" ;
    public static String webCategoryIndex7Title = "Introspection" ;
    public static String webCategoryIndex8Title = "Motivational" ;
    public static String webCategoryIndex9Title = "Communication Skills" ;
    public static String webCategoryIndex10Title = "Career" ;
    public static String webCategoryIndex11Title = "Relationships" ;
    public static String webCategoryIndex224Title = "Entrepreneur" ;
    public static String webCategoryIndex222Title = "Finance" ;
    public static String webCategoryIndex223Title = "Health" ;

    public static String webCategoryIndex20Title = "Motivational" ;
    public static String webCategoryIndexDefaultTitle = "" ;

    /**
     * Indexes 3 to 11 and 222 to 224 map to the matching webCategoryIndex title fields, 20 reuses
     * the same "Motivational" text as 8, and any other index, such as 250, yields an empty title.
     * The fields are read at call time, so reassigning one changes later results.
     */
    public static String resolveArticleCategoryTitle(int CategoryIndex){

        switch (CategoryIndex){
            case 3 : return webCategoryIndex3Title ;
            case 4: return webCategoryIndex4Title ;
            case 5: return webCategoryIndex5Title ;
            case 6: return webCategoryIndex6Title ;
            case 7: return webCategoryIndex7Title ;
            case 8: return webCategoryIndex8Title ;
            case 9: return webCategoryIndex9Title ;
            case 10: return webCategoryIndex10Title ;
            case 11: return webCategoryIndex11Title ;
            case 222: return webCategoryIndex222Title ;
            case 223: return webCategoryIndex223Title ;
            case 224: return webCategoryIndex224Title ;

            case 20: return webCategoryIndex20Title ;
            default: return "" ;
        }
    }


    public static String webFeedsCategoryString = "250";
    public static String webFeedsCategory250Title = "Feeds" ;

    public static String webFeedsCategoryLifeHacksString = "252";
    public static String webFeedsCategory252Title = "Life Hacks" ;

    public static String webFeedsCategoryHealthTipsString = "358";
    public static String webFeedsCategory358Title = "Health Tips" ;

    public static String webFeedsCategoryFinanceTipsString = "359";
    public static String webFeedsCategory359Title = "Finance Tips" ;

    public static String webFeedsCategoryQuotesString = "12";
    public static String webFeedsCategory12Title = "Quotes" ;

    public static String webFeedsCategoryAffirmationsString = "496";
    public static String webFeedsCategory496Title = "Affirmations" ;

    public static String webFeedTitleFeeds = "Posts" ;
    public static String webFeedTitleQuotes = "Quotes" ;
    public static String webFeedTitleTips = "Life Hacks" ;

    public static int webFeedsCategory = 250 ;
    public static int webFeedsCategoryLifeHacks = 252 ;
    public static int webFeedsCategoryHealthTips = 358 ;
    public static int webFeedsCategoryFinanceTips = 359 ;
    public static int webFeedsCategoryQuotes = 12;
    public static int webFeedsCategoryAffirmations = 496;


    /**
     * Uses inline literals rather than the webFeedsCategory title fields, and 360 and 361 have
     * titles with no matching id constant; every other index, including 250, 252 and 12, falls
     * back to webFeedTitleFeeds.
     */
    public static String resolveFeedCategoryTitle(int categoryIndex){

        switch (categoryIndex){
            case 358 : return "Health Tips" ;
            case 359: return "Finance Tips" ;
            case 360: return "Relationship Tips" ;
            case 361: return "Dressing Tips" ;
            case 496: return "Affirmations" ;
            default:
                return webFeedTitleFeeds ;
        }
    }

    /**
     * Splits the value into whole minutes and a remainder padded to two digits: 125 gives "2:05
     * mins", 59 gives "0:59 mins", and 3600 gives "60:00 mins", since minutes are never carried
     * into hours.
     */
    public static String getMinutesStringFromSeconds(int seconds){

        int mins = seconds/60 ;
        int secs = seconds%60 ;
        String secsString = String.valueOf(secs);
        if(secs < 10){
            secsString = "0"+secsString ;
        }
        return String.valueOf(mins)+":"+secsString+" mins" ;
    }

    /**
     * A shared list that starts null; readers must handle null until some code assigns it.
     */
    public static ArrayList<Object> globalStoryArrayList = null;

    /**
     * The stored mode is read on each call, and any value other than dark or light, including
     * THEME_MODE_AUTO, falls through the switch to the auto style.
     */
    public static int getCurrentSelectedTheme(Context context){

        int themeMode = SettingManager.getThemeMode(context);
        switch (themeMode) {
            case THEME_MODE_DARK: {
                return R.style.ActivityTheme_Primary_Base_Dark;
            }
            case THEME_MODE_LIGHT: {
                return R.style.ActivityTheme_Primary_Base_Light;
            }

        }
        return R.style.ActivityTheme_Primary_Base_Auto;

    }
}
