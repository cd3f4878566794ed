/*
 * Gives typed access to the content_main2_activity_quotes layout: a LinearLayout root holding a
 * ViewPager, an AdView, a CardView and a further LinearLayout. Each inflate overload builds the
 * tree and passes it to bind. bind casts the root and then finds the four children by id in a
 * fixed order. An absent child stops binding with a NullPointerException naming its id. A returned
 * object therefore holds six non-null references, with the root appearing twice, as rootView and
 * as contentMain2ActivityQuotes.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.story.craftystudio.shortstory.R;

import com.google.android.gms.ads.AdView;

public final class ContentMain2ActivityQuotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, because bind takes it from the cast root and not
   * from a lookup.
   */
  @NonNull
  public final LinearLayout contentMain2ActivityQuotes;

  @NonNull
  public final AdView mainActivity2BannerAdview;

  @NonNull
  public final CardView mainActivity2NativeAdContainer;

  @NonNull
  public final LinearLayout mainActivity2NativeAdLinearLayout;

  @NonNull
  public final ViewPager mainActivity2QuotesViewpager;

  private ContentMain2ActivityQuotesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentMain2ActivityQuotes, @NonNull AdView mainActivity2BannerAdview,
      @NonNull CardView mainActivity2NativeAdContainer,
      @NonNull LinearLayout mainActivity2NativeAdLinearLayout,
      @NonNull ViewPager mainActivity2QuotesViewpager) {
    this.rootView = rootView;
    this.contentMain2ActivityQuotes = contentMain2ActivityQuotes;
    this.mainActivity2BannerAdview = mainActivity2BannerAdview;
    this.mainActivity2NativeAdContainer = mainActivity2NativeAdContainer;
    this.mainActivity2NativeAdLinearLayout = mainActivity2NativeAdLinearLayout;
    this.mainActivity2QuotesViewpager = mainActivity2QuotesViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMain2ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout alone, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMain2ActivityQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main2_activity_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMain2ActivityQuotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any id is recorded. The compiler allows this because id is read only after a
      // break, and every break follows an assignment. A root of the wrong type fails here with
      // ClassCastException.
      LinearLayout contentMain2ActivityQuotes = (LinearLayout) rootView;

      id = R.id.mainActivity2_banner_adview;
      AdView mainActivity2BannerAdview = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity2BannerAdview == null) {
        break missingId;
      }

      id = R.id.mainActivity2_nativeAd_container;
      CardView mainActivity2NativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity2NativeAdContainer == null) {
        break missingId;
      }

      id = R.id.mainActivity2_nativeAd_linearLayout;
      LinearLayout mainActivity2NativeAdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity2NativeAdLinearLayout == null) {
        break missingId;
      }

      // The ViewPager is checked last, so its id is reported only when the three views looked up
      // before it all exist.
      id = R.id.mainActivity2_quotes_viewpager;
      ViewPager mainActivity2QuotesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainActivity2QuotesViewpager == null) {
        break missingId;
      }

      return new ContentMain2ActivityQuotesBinding((LinearLayout) rootView,
          contentMain2ActivityQuotes, mainActivity2BannerAdview, mainActivity2NativeAdContainer,
          mainActivity2NativeAdLinearLayout, mainActivity2QuotesViewpager);
    }
    // id is the first failed lookup. For example, if the AdView is found but the CardView is not,
    // id is mainActivity2_nativeAd_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
