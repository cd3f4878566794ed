/*
 * Integer codes for how content is picked (category, tag or feed; by date or randomly), plus a
 * callback passing a code and a category id.
 */
package utils.Interface;

public interface FragmentsCategorySelectionListener {

    public static final int None = 0;
    public static final int AllCategoryDateWise = 1;
    public static final int CategoryWiseDateWise = 2;
    public static final int AllCategoryRandomly = 3;
    public static final int TagDateWise = 4;
    public static final int FeedCategoryDateWise = 5;
    public static final int AllFeedCategoryRandomly = 6;

    void onCategorySelected(int dataType, int categoryId);
}
