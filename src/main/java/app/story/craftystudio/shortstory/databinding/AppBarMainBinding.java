/*
 * Wraps the inflated app_bar_main layout: a CoordinatorLayout root holding 18 category CardViews,
 * a bottom navigation bar, a toolbar and two LinearLayouts. Callers use inflate, which inflates
 * and optionally attaches the layout and then calls bind, or call bind directly on a view tree
 * that is already inflated. bind looks up all 22 children in a fixed order and stops at the first
 * one not found, turning its resource id into a readable name for the NullPointerException. Once
 * built, the object only hands out these final references and keeps no other state.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; the cast in bind requires the layout's top
   * view to be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The 18 category cards from categoryAffirmations to categoryVideo are all looked up by bind, so
   * none of them is null once an instance exists.
   */
  @NonNull
  public final CardView categoryAffirmations;

  @NonNull
  public final CardView categoryCareer;

  @NonNull
  public final CardView categoryCommunicationSkills;

  @NonNull
  public final CardView categoryFeedPodcast;

  @NonNull
  public final CardView categoryFeedSuggested;

  @NonNull
  public final CardView categoryFinanceTips;

  @NonNull
  public final CardView categoryGoalSetting;

  @NonNull
  public final CardView categoryHabitBuilding;

  @NonNull
  public final CardView categoryHealthTips;

  @NonNull
  public final CardView categoryIntrospection;

  @NonNull
  public final CardView categoryLifeHacks;

  @NonNull
  public final CardView categoryLifestyleChoices;

  @NonNull
  public final CardView categoryPodcast;

  @NonNull
  public final CardView categoryQuotes;

  @NonNull
  public final CardView categoryRandomStory;

  @NonNull
  public final CardView categoryRelationships;

  @NonNull
  public final CardView categorySelfMotivation;

  @NonNull
  public final CardView categoryVideo;

  /**
   * Found by id among the root's descendants, like every other field here except the root itself.
   */
  @NonNull
  public final BottomNavigationView mainActivityBottomNavigation;

  @NonNull
  public final Toolbar toolbar;

  /**
   * These two layouts are the last lookups in bind, so a missing one is reported only after all 20
   * earlier views were found.
   */
  @NonNull
  public final LinearLayout toolbarCategoryArticlesLinearLayout;

  @NonNull
  public final LinearLayout toolbarCategoryFeedsLinearLayout;

  /**
   * Private, so bind is the only caller; it runs only after every lookup succeeded, and its
   * argument order must match this parameter list, since several neighbouring parameters share the
   * CardView type and a swap would still compile.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView categoryAffirmations, @NonNull CardView categoryCareer,
      @NonNull CardView categoryCommunicationSkills, @NonNull CardView categoryFeedPodcast,
      @NonNull CardView categoryFeedSuggested, @NonNull CardView categoryFinanceTips,
      @NonNull CardView categoryGoalSetting, @NonNull CardView categoryHabitBuilding,
      @NonNull CardView categoryHealthTips, @NonNull CardView categoryIntrospection,
      @NonNull CardView categoryLifeHacks, @NonNull CardView categoryLifestyleChoices,
      @NonNull CardView categoryPodcast, @NonNull CardView categoryQuotes,
      @NonNull CardView categoryRandomStory, @NonNull CardView categoryRelationships,
      @NonNull CardView categorySelfMotivation, @NonNull CardView categoryVideo,
      @NonNull BottomNavigationView mainActivityBottomNavigation, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarCategoryArticlesLinearLayout,
      @NonNull LinearLayout toolbarCategoryFeedsLinearLayout) {
    this.rootView = rootView;
    this.categoryAffirmations = categoryAffirmations;
    this.categoryCareer = categoryCareer;
    this.categoryCommunicationSkills = categoryCommunicationSkills;
    this.categoryFeedPodcast = categoryFeedPodcast;
    this.categoryFeedSuggested = categoryFeedSuggested;
    this.categoryFinanceTips = categoryFinanceTips;
    this.categoryGoalSetting = categoryGoalSetting;
    this.categoryHabitBuilding = categoryHabitBuilding;
    this.categoryHealthTips = categoryHealthTips;
    this.categoryIntrospection = categoryIntrospection;
    this.categoryLifeHacks = categoryLifeHacks;
    this.categoryLifestyleChoices = categoryLifestyleChoices;
    this.categoryPodcast = categoryPodcast;
    this.categoryQuotes = categoryQuotes;
    this.categoryRandomStory = categoryRandomStory;
    this.categoryRelationships = categoryRelationships;
    this.categorySelfMotivation = categorySelfMotivation;
    this.categoryVideo = categoryVideo;
    this.mainActivityBottomNavigation = mainActivityBottomNavigation;
    this.toolbar = toolbar;
    this.toolbarCategoryArticlesLinearLayout = toolbarCategoryArticlesLinearLayout;
    this.toolbarCategoryFeedsLinearLayout = toolbarCategoryFeedsLinearLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; attaching is done
    // by hand below, which means attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups below decides which id is reported when several are missing: only the
   * first one found absent is named, and the lookups after it never run.
   */
  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Leaving the labelled block with break skips the constructor call and falls through to the
    // error path. For example, if category_affirmations is found but category_career is not, id
    // equals R.id.category_career at the break and the message ends in id/category_career.
    missingId: {
      id = R.id.category_affirmations;
      CardView categoryAffirmations = ViewBindings.findChildViewById(rootView, id);
      if (categoryAffirmations == null) {
        break missingId;
      }

      id = R.id.category_career;
      CardView categoryCareer = ViewBindings.findChildViewById(rootView, id);
      if (categoryCareer == null) {
        break missingId;
      }

      id = R.id.category_communicationSkills;
      CardView categoryCommunicationSkills = ViewBindings.findChildViewById(rootView, id);
      if (categoryCommunicationSkills == null) {
        break missingId;
      }

      id = R.id.category_feed_podcast;
      CardView categoryFeedPodcast = ViewBindings.findChildViewById(rootView, id);
      if (categoryFeedPodcast == null) {
        break missingId;
      }

      id = R.id.category_feed_suggested;
      CardView categoryFeedSuggested = ViewBindings.findChildViewById(rootView, id);
      if (categoryFeedSuggested == null) {
        break missingId;
      }

      id = R.id.category_finance_tips;
      CardView categoryFinanceTips = ViewBindings.findChildViewById(rootView, id);
      if (categoryFinanceTips == null) {
        break missingId;
      }

      id = R.id.category_goalSetting;
      CardView categoryGoalSetting = ViewBindings.findChildViewById(rootView, id);
      if (categoryGoalSetting == null) {
        break missingId;
      }

      id = R.id.category_habitBuilding;
      CardView categoryHabitBuilding = ViewBindings.findChildViewById(rootView, id);
      if (categoryHabitBuilding == null) {
        break missingId;
      }

      id = R.id.category_health_tips;
      CardView categoryHealthTips = ViewBindings.findChildViewById(rootView, id);
      if (categoryHealthTips == null) {
        break missingId;
      }

      id = R.id.category_introspection;
      CardView categoryIntrospection = ViewBindings.findChildViewById(rootView, id);
      if (categoryIntrospection == null) {
        break missingId;
      }

      id = R.id.category_life_hacks;
      CardView categoryLifeHacks = ViewBindings.findChildViewById(rootView, id);
      if (categoryLifeHacks == null) {
        break missingId;
      }

      // Resource ids are case sensitive, so category_LifestyleChoices and category_SelfMotivation
      // must match the layout's casing exactly, or the lookup returns null and bind throws.
      id = R.id.category_LifestyleChoices;
      CardView categoryLifestyleChoices = ViewBindings.findChildViewById(rootView, id);
      if (categoryLifestyleChoices == null) {
        break missingId;
      }

      id = R.id.category_podcast;
      CardView categoryPodcast = ViewBindings.findChildViewById(rootView, id);
      if (categoryPodcast == null) {
        break missingId;
      }

      id = R.id.category_quotes;
      CardView categoryQuotes = ViewBindings.findChildViewById(rootView, id);
      if (categoryQuotes == null) {
        break missingId;
      }

      id = R.id.category_randomStory;
      CardView categoryRandomStory = ViewBindings.findChildViewById(rootView, id);
      if (categoryRandomStory == null) {
        break missingId;
      }

      id = R.id.category_relationships;
      CardView categoryRelationships = ViewBindings.findChildViewById(rootView, id);
      if (categoryRelationships == null) {
        break missingId;
      }

      id = R.id.category_SelfMotivation;
      CardView categorySelfMotivation = ViewBindings.findChildViewById(rootView, id);
      if (categorySelfMotivation == null) {
        break missingId;
      }

      id = R.id.category_video;
      CardView categoryVideo = ViewBindings.findChildViewById(rootView, id);
      if (categoryVideo == null) {
        break missingId;
      }

      // The bottom navigation bar must be present in the layout, or construction fails here even
      // though all 18 cards were found.
      id = R.id.mainActivity_bottom_navigation;
      BottomNavigationView mainActivityBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityBottomNavigation == null) {
        break missingId;
      }

      // The toolbar id has the same name as in the history layout; the search covers only this
      // root's descendants, so there is no clash between the two layouts.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_category_articles_linear_layout;
      LinearLayout toolbarCategoryArticlesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCategoryArticlesLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_category_feeds_linear_layout;
      LinearLayout toolbarCategoryFeedsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCategoryFeedsLinearLayout == null) {
        break missingId;
      }

      // The root cast happens only after all 22 lookups succeed, so a layout that both lacks a
      // view and has a non-CoordinatorLayout root reports the missing view and not a
      // ClassCastException.
      return new AppBarMainBinding((CoordinatorLayout) rootView, categoryAffirmations, categoryCareer,
          categoryCommunicationSkills, categoryFeedPodcast, categoryFeedSuggested,
          categoryFinanceTips, categoryGoalSetting, categoryHabitBuilding, categoryHealthTips,
          categoryIntrospection, categoryLifeHacks, categoryLifestyleChoices, categoryPodcast,
          categoryQuotes, categoryRandomStory, categoryRelationships, categorySelfMotivation,
          categoryVideo, mainActivityBottomNavigation, toolbar, toolbarCategoryArticlesLinearLayout,
          toolbarCategoryFeedsLinearLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks a required view that is absent; callers see one exception type
    // for every missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
