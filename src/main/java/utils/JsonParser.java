/*
 * Turns WordPress REST JSON into the app's Story and Quotes objects, one object per array element,
 * with list methods calling the per-item parsers in a loop. Each per-item parser fills its object
 * field by field inside one try block, so a missing key or bad number stops the parse at that
 * field and returns the object with only the fields set before it. parseTagName and
 * parseChannelNameFeed are helpers used by the feed parsers to derive a label and a channel name.
 * The class holds no state between calls.
 */
package utils;

import android.text.Html;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    // STORY

    public ArrayList<Story> parseStoryList(JSONArray response){
        ArrayList<Story> storyList = new ArrayList<>();
        try{
            for (int i=0; i<response.length(); i++) {
                Story feedStory = parseStoryFeed(response.getJSONObject(i));
                storyList.add(feedStory);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return storyList;
    }


    /**
     * Field order matters: "date", "link", "title", "content" and "id" are read before the
     * categories, and the "acf" fields last, so a failure anywhere leaves every later field at its
     * default.
     */
    public Story parseStoryFeed(JSONObject feedArticle){
        Story feedStory = new Story();
        try {
            feedStory.setContentType(ConstantValue.webStoryContentTypeInt);
            feedStory.updateWordPressDate(feedArticle.getString("date"));
            feedStory.setStoryUrl(feedArticle.getString("link"));
            String title = feedArticle.getJSONObject("title").getString("rendered");
            // On API N and above the flag 0 (legacy mode) is passed because the one-argument
            // fromHtml is deprecated there; both branches strip markup and decode entities into
            // plain text.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                feedStory.setStoryTitle(Html.fromHtml(title, 0).toString());
            } else {
                feedStory.setStoryTitle(Html.fromHtml(title).toString());
            }
            feedStory.setStoryFull(feedArticle.getJSONObject("content").getString("rendered"));
            feedStory.setWebId(""+feedArticle.getInt("id"));
            JSONArray storyTagIndexIds = feedArticle.getJSONArray("categories");
            // The first id that is neither webCategoryBlog nor 221 wins, so [webCategoryBlog, 221,
            // 45] gives 45.
            for (int k=0; k<storyTagIndexIds.length(); k++){
                int indexId = storyTagIndexIds.getInt(k);
                if (indexId != ConstantValue.webCategoryBlog && indexId != 221) {
                    feedStory.setCategoryIndex(indexId);
                    break;
                }
            }
            // If no id qualified (for example an empty array) and the index is still 0, the story
            // falls back to webCategoryBlog.
            if (feedStory.getCategoryIndex() == 0){
                feedStory.setCategoryIndex(ConstantValue.webCategoryBlog);
            }
            feedStory.setLabelName(parseTagName(feedArticle.getJSONArray("tags")));
            // "like" arrives as a string; a non-numeric value throws NumberFormatException, which
            // leaves the image, story ID, video and audio fields unset.
            feedStory.setStoryLikes(Integer.parseInt(feedArticle.getJSONObject("acf").getString("like")));
            feedStory.setStoryImageAddress(feedArticle.getJSONObject("acf").getString("Featured_Image"));
            feedStory.setStoryID(feedArticle.getJSONObject("acf").getString("firebase_post_id"));
            // check if YouTube video link is available
            if (feedArticle.getJSONObject("acf").has("youtube_link")) {
                feedStory.setYoutubeLink(feedArticle.getJSONObject("acf").getString("youtube_link"));
                if (feedStory.getYoutubeLink() != null && !feedStory.getYoutubeLink().isEmpty()) {
                    feedStory.setVideoAvailable(true);
                    // A non-empty YouTube link replaces any label parseTagName set, so video
                    // stories always show "Video".
                    feedStory.setLabelName("Video");
                }
            }
            if (feedArticle.getJSONObject("acf").has("audio_link")) {
                feedStory.setAudioLink(feedArticle.getJSONObject("acf").getString("audio_link"));
            }
            if (feedArticle.getJSONObject("acf").has("audio_length")) {
                // The audio length is stored as the reading time, and a non-numeric value is
                // caught like any other failure.
                feedStory.setArticleReadingTime(Integer.parseInt(feedArticle.getJSONObject("acf").getString("audio_length")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return feedStory;
    }

    // QUOTES

    public ArrayList<Quotes> parseQuotesList(JSONArray response){
        ArrayList<Quotes> quotesList = new ArrayList<>();
        try{
            for (int i=0; i<response.length(); i++) {
                Quotes feedQuotes = parseQuotesFeed(response.getJSONObject(i));
                quotesList.add(feedQuotes);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return quotesList;
    }

    public Quotes parseQuotesFeed(JSONObject feedQuotes){
        Quotes feedQuote = new Quotes();
        try {
            feedQuote.setContentType(ConstantValue.webQuotesContentTypeInt);
            feedQuote.updateWordPressDate(feedQuotes.getString("date"));
            feedQuote.setQuotesUrl(feedQuotes.getString("link"));
            String title = feedQuotes.getJSONObject("title").getString("rendered");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                feedQuote.setQuotesFull(Html.fromHtml(title, 0).toString());
            } else {
                feedQuote.setQuotesFull(Html.fromHtml(title).toString());
            }
            feedQuote.setWebId(""+feedQuotes.getInt("id"));
            JSONArray storyTagIndexIds = feedQuotes.getJSONArray("categories");
            // The tag index starts at webFeedsCategory and is overwritten by every other id
            // without breaking, so the last one wins: [webFeedsCategory, 10, 20] gives 20.
            feedQuote.setQuotesTagIndex(ConstantValue.webFeedsCategory);
            for (int k=0; k<storyTagIndexIds.length(); k++){
                int indexId = storyTagIndexIds.getInt(k);
                if (indexId != ConstantValue.webFeedsCategory){
                    feedQuote.setQuotesTagIndex(indexId);
                }
            }
            // The final tag index picks the kind: the quotes and life-hack categories get fixed
            // content types and channel titles, and any other category becomes a general feed
            // item.
            if (feedQuote.getQuotesTagIndex() == ConstantValue.webFeedsCategoryQuotes) {
                feedQuote.setContentType(ConstantValue.webQuotesContentTypeInt);
                feedQuote.setChannelName(ConstantValue.webFeedTitleQuotes);
            } else if (feedQuote.getQuotesTagIndex() == ConstantValue.webFeedsCategoryLifeHacks) {
                feedQuote.setContentType(ConstantValue.webTipsContentTypeInt);
                feedQuote.setChannelName(ConstantValue.webFeedTitleTips);
            } else {
                // The channel name is derived from the specific category before the index is reset
                // to webFeedsCategory, so that order must stay.
                feedQuote.setChannelName(parseChannelNameFeed(feedQuotes.getJSONObject("content").getString("rendered"), feedQuote.getQuotesTagIndex()));
                feedQuote.setQuotesTagIndex(ConstantValue.webFeedsCategory);
                feedQuote.setContentType(ConstantValue.webFeedsContentTypeInt);
            }
            feedQuote.setLabelName(parseTagName(feedQuotes.getJSONArray("tags")));
            feedQuote.setQuotesLikes(Integer.parseInt(feedQuotes.getJSONObject("acf").getString("like")));
            feedQuote.setQuotesImageAddress(feedQuotes.getJSONObject("acf").getString("Featured_Image"));
            feedQuote.setQuotesID(feedQuotes.getJSONObject("acf").getString("firebase_post_id"));
        }catch (Exception e){
            e.printStackTrace();
        }
        return feedQuote;
    }

    // returns the label of the first known tag id, or null if none matches
    public String parseTagName(JSONArray endPointLables) throws JSONException {
        for (int i = 0; i < endPointLables.length(); i++) {
            switch (endPointLables.getInt(i)) {
                case 376:
                    return "Trending";
                case 377:
                    return "Today's Quotes";
                case 378:
                    return "New";
                case 379:
                    return "Week's Pick";
            }
        }
        return null;
    }

    /**
     * The default name comes from resolveFeedCategoryTitle; a null body returns it unchanged.
     */
    public String parseChannelNameFeed(String storyFull, int categoryIndex){
        String channelName = "";
        try {
            channelName = ConstantValue.resolveFeedCategoryTitle(categoryIndex);
            if (storyFull == null){
                return channelName;
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    storyFull = Html.fromHtml(storyFull, 0).toString();
                } else {
                    storyFull = Html.fromHtml(storyFull).toString();
                }
            }
            // Text before the first '|' is used as the channel name only when the bar is not the
            // first character, with no trimming: "Daily News|body" gives "Daily News", while
            // "|body" or text with no bar keeps the default.
            if (!storyFull.isEmpty()){
                int delimiterPosition = storyFull.indexOf("|");
                if (delimiterPosition > 0){
                    channelName = storyFull.substring(0, delimiterPosition);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return channelName;
    }

    // SEARCH RESULTS

    public ArrayList<Story> parseStorySearchResult(JSONArray response){
        ArrayList<Story> searchResults = new ArrayList<>();
        try{
            for(int j=0; j<response.length();j++){
                // A result that lacks a key is skipped; the later ones are still read.
                try{
                    Story storyBook = new Story();
                    JSONObject storySearchResult = response.getJSONObject(j);
                    storyBook.setContentType(ConstantValue.webStoryContentTypeInt);
                    String title = storySearchResult.getString("title");
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        storyBook.setStoryTitle(Html.fromHtml(title, 0).toString());
                    } else {
                        storyBook.setStoryTitle(Html.fromHtml(title).toString());
                    }
                    storyBook.setWebId(storySearchResult.getString("id"));
                    storyBook.setStoryBookLink(storySearchResult.getString("url"));
                    searchResults.add(storyBook);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return searchResults;
    }
}
