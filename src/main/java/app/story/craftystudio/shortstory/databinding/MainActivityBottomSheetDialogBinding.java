/*
 * Holds the views of the main screen's bottom sheet layout. Its LinearLayout root holds eight
 * category MaterialButtons, four more MaterialButtons, four LinearLayout sections and two
 * TextViews. inflate builds the tree and passes its root to bind, and bind can also be called on
 * an existing tree. bind resolves each child by id in a fixed order and returns a fully filled
 * object only if all eighteen lookups succeed; otherwise it throws with the first id that failed.
 * Every public field is final and set once by the private constructor, so a binding always refers
 * to the same views.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.button.MaterialButton;

public final class MainActivityBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton categoryAffirmations;

  @NonNull
  public final MaterialButton categoryFeedSuggested;

  @NonNull
  public final MaterialButton categoryHabitBuilding;

  @NonNull
  public final MaterialButton categoryIntrospection;

  @NonNull
  public final MaterialButton categoryLifeHacks;

  @NonNull
  public final MaterialButton categoryLifestyleChoices;

  @NonNull
  public final MaterialButton categoryQuotes;

  @NonNull
  public final MaterialButton categoryRandomStory;

  /**
   * Same LinearLayout object as rootView and getRoot(). bind takes it from a cast of the root
   * instead of a lookup, so its id can never be the one reported as missing.
   */
  @NonNull
  public final LinearLayout mainActivityBottomSheet;

  /**
   * Like every other child field, this is found by id anywhere below the root. bind does not check
   * how the views are nested.
   */
  @NonNull
  public final LinearLayout mainActivityBottomsheetArticleSection1;

  @NonNull
  public final LinearLayout mainActivityBottomsheetArticleSection2;

  @NonNull
  public final MaterialButton mainActivityBottomsheetAudioPodsButton;

  @NonNull
  public final MaterialButton mainActivityBottomsheetBookmarkButton;

  @NonNull
  public final LinearLayout mainActivityBottomsheetFeedsSection1;

  @NonNull
  public final LinearLayout mainActivityBottomsheetFeedsSection2;

  @NonNull
  public final MaterialButton mainActivityBottomsheetQuotesButton;

  @NonNull
  public final MaterialButton mainActivityBottomsheetSearchButton;

  @NonNull
  public final TextView signinDialogFilterTextView;

  @NonNull
  public final TextView signinDialogNameTextView;

  /**
   * Private and called only from bind after every lookup has succeeded, so none of the arguments
   * is null.
   */
  private MainActivityBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton categoryAffirmations, @NonNull MaterialButton categoryFeedSuggested,
      @NonNull MaterialButton categoryHabitBuilding, @NonNull MaterialButton categoryIntrospection,
      @NonNull MaterialButton categoryLifeHacks,
      @NonNull MaterialButton categoryLifestyleChoices, @NonNull MaterialButton categoryQuotes,
      @NonNull MaterialButton categoryRandomStory,
      @NonNull LinearLayout mainActivityBottomSheet,
      @NonNull LinearLayout mainActivityBottomsheetArticleSection1,
      @NonNull LinearLayout mainActivityBottomsheetArticleSection2,
      @NonNull MaterialButton mainActivityBottomsheetAudioPodsButton,
      @NonNull MaterialButton mainActivityBottomsheetBookmarkButton,
      @NonNull LinearLayout mainActivityBottomsheetFeedsSection1,
      @NonNull LinearLayout mainActivityBottomsheetFeedsSection2,
      @NonNull MaterialButton mainActivityBottomsheetQuotesButton,
      @NonNull MaterialButton mainActivityBottomsheetSearchButton,
      @NonNull TextView signinDialogFilterTextView, @NonNull TextView signinDialogNameTextView) {
    this.rootView = rootView;
    this.categoryAffirmations = categoryAffirmations;
    this.categoryFeedSuggested = categoryFeedSuggested;
    this.categoryHabitBuilding = categoryHabitBuilding;
    this.categoryIntrospection = categoryIntrospection;
    this.categoryLifeHacks = categoryLifeHacks;
    this.categoryLifestyleChoices = categoryLifestyleChoices;
    this.categoryQuotes = categoryQuotes;
    this.categoryRandomStory = categoryRandomStory;
    this.mainActivityBottomSheet = mainActivityBottomSheet;
    this.mainActivityBottomsheetArticleSection1 = mainActivityBottomsheetArticleSection1;
    this.mainActivityBottomsheetArticleSection2 = mainActivityBottomsheetArticleSection2;
    this.mainActivityBottomsheetAudioPodsButton = mainActivityBottomsheetAudioPodsButton;
    this.mainActivityBottomsheetBookmarkButton = mainActivityBottomsheetBookmarkButton;
    this.mainActivityBottomsheetFeedsSection1 = mainActivityBottomsheetFeedsSection1;
    this.mainActivityBottomsheetFeedsSection2 = mainActivityBottomsheetFeedsSection2;
    this.mainActivityBottomsheetQuotesButton = mainActivityBottomsheetQuotesButton;
    this.mainActivityBottomsheetSearchButton = mainActivityBottomsheetSearchButton;
    this.signinDialogFilterTextView = signinDialogFilterTextView;
    this.signinDialogNameTextView = signinDialogNameTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to make layout params from. The
    // root's layout_ attributes are not turned into layout params, and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can make layout params for the root. attachToRoot is
    // false, so the call returns the layout's root, which is what bind needs, instead of parent.
    View root = inflater.inflate(R.layout.main_activity_bottom_sheet_dialog, parent, false);
    // parent must be non-null when attachToParent is true; the root is added with the params made
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating a new tree and binding an existing one share
    // the same lookups and the same failure path.
    return bind(root);
  }

  @NonNull
  public static MainActivityBottomSheetDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, and id is reassigned before each one, so
      // at a break it holds exactly the failing id. For example, if category_quotes is absent, the
      // six earlier buttons are found, the break leaves id at R.id.category_quotes, and the
      // remaining eleven lookups are skipped.
      id = R.id.category_affirmations;
      MaterialButton categoryAffirmations = ViewBindings.findChildViewById(rootView, id);
      if (categoryAffirmations == null) {
        break missingId;
      }

      id = R.id.category_feed_suggested;
      MaterialButton categoryFeedSuggested = ViewBindings.findChildViewById(rootView, id);
      if (categoryFeedSuggested == null) {
        break missingId;
      }

      id = R.id.category_habitBuilding;
      MaterialButton categoryHabitBuilding = ViewBindings.findChildViewById(rootView, id);
      if (categoryHabitBuilding == null) {
        break missingId;
      }

      id = R.id.category_introspection;
      MaterialButton categoryIntrospection = ViewBindings.findChildViewById(rootView, id);
      if (categoryIntrospection == null) {
        break missingId;
      }

      id = R.id.category_life_hacks;
      MaterialButton categoryLifeHacks = ViewBindings.findChildViewById(rootView, id);
      if (categoryLifeHacks == null) {
        break missingId;
      }

      id = R.id.category_LifestyleChoices;
      MaterialButton categoryLifestyleChoices = ViewBindings.findChildViewById(rootView, id);
      if (categoryLifestyleChoices == null) {
        break missingId;
      }

      id = R.id.category_quotes;
      MaterialButton categoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (categoryQuotes == null) {
        break missingId;
      }

      id = R.id.category_randomStory;
      MaterialButton categoryRandomStory = ViewBindings.findChildViewById(rootView, id);
      if (categoryRandomStory == null) {
        break missingId;
      }

      // No lookup and no change to id. This cast runs after the eight category lookups and before
      // the rest, and throws ClassCastException at that point if the root is not a LinearLayout.
      LinearLayout mainActivityBottomSheet = (LinearLayout) rootView;

      id = R.id.mainActivity_bottomsheet_article_section1;
      // Each local's declared type is checked when the found view is assigned. A view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      LinearLayout mainActivityBottomsheetArticleSection1 = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetArticleSection1 == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_article_section2;
      LinearLayout mainActivityBottomsheetArticleSection2 = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetArticleSection2 == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_audioPods_button;
      MaterialButton mainActivityBottomsheetAudioPodsButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetAudioPodsButton == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_bookmark_button;
      MaterialButton mainActivityBottomsheetBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetBookmarkButton == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_feeds_section1;
      LinearLayout mainActivityBottomsheetFeedsSection1 = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetFeedsSection1 == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_feeds_section2;
      LinearLayout mainActivityBottomsheetFeedsSection2 = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetFeedsSection2 == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_quotes_button;
      MaterialButton mainActivityBottomsheetQuotesButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetQuotesButton == null) {
        break missingId;
      }

      id = R.id.mainActivity_bottomsheet_search_button;
      MaterialButton mainActivityBottomsheetSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomsheetSearchButton == null) {
        break missingId;
      }

      id = R.id.signin_dialog_filter_textView;
      TextView signinDialogFilterTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogFilterTextView == null) {
        break missingId;
      }

      // The logout dialog binding looks up the same id constant. Each lookup searches only below
      // its own rootView, so the two layouts do not interfere.
      id = R.id.signin_dialog_name_textView;
      TextView signinDialogNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (signinDialogNameTextView == null) {
        break missingId;
      }

      // rootView is cast again for the root field. mainActivityBottomSheet is the same object, so
      // the binding holds the root twice.
      return new MainActivityBottomSheetDialogBinding((LinearLayout) rootView,
          categoryAffirmations, categoryFeedSuggested, categoryHabitBuilding, categoryIntrospection,
          categoryLifeHacks, categoryLifestyleChoices, categoryQuotes, categoryRandomStory,
          mainActivityBottomSheet, mainActivityBottomsheetArticleSection1,
          mainActivityBottomsheetArticleSection2, mainActivityBottomsheetAudioPodsButton,
          mainActivityBottomsheetBookmarkButton, mainActivityBottomsheetFeedsSection1,
          mainActivityBottomsheetFeedsSection2, mainActivityBottomsheetQuotesButton,
          mainActivityBottomsheetSearchButton, signinDialogFilterTextView, signinDialogNameTextView);
    }
    // Reached only through a break. The package-qualified resource name makes the failing id
    // readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
