/*
 * Gives typed access to the quotes fragment layout: a CoordinatorLayout root holding a floating
 * action button, a ProgressBar, a RecyclerView, a TextView and a SwipeRefreshLayout. inflate
 * creates the view tree and always finishes in bind, which resolves the five ids one after
 * another. A binding is returned only when all five are present; otherwise bind throws a
 * NullPointerException carrying the resource name of the first absent id.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * ViewBinding for {@code fragment_quotes.xml} layout file.
 */
public final class FragmentQuotesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton mainActivityFab;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RecyclerView quotesActivityRecyclerView;

  @NonNull
  public final TextView splashQuoteTextView;

  /**
   * Bound from the id tipsActivity_swipeRefreshLayout, the same id name ContentTipsBinding looks
   * up in its own layout.
   */
  @NonNull
  public final SwipeRefreshLayout tipsActivitySwipeRefreshLayout;

  private FragmentQuotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton mainActivityFab, @NonNull ProgressBar progressBar2,
      @NonNull RecyclerView quotesActivityRecyclerView, @NonNull TextView splashQuoteTextView,
      @NonNull SwipeRefreshLayout tipsActivitySwipeRefreshLayout) {
    this.rootView = rootView;
    this.mainActivityFab = mainActivityFab;
    this.progressBar2 = progressBar2;
    this.quotesActivityRecyclerView = quotesActivityRecyclerView;
    this.splashQuoteTextView = splashQuoteTextView;
    this.tipsActivitySwipeRefreshLayout = tipsActivitySwipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent without attaching it; the optional addView below does that, and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.fragment_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search; a break leaves it at the failing view and skips the
    // constructor call. For example, if the ProgressBar is missing, the search stops after the fab
    // and the second lookup, and the message ends in id/progressBar2.
    missingId: {
      id = R.id.mainActivity_fab;
      FloatingActionButton mainActivityFab = ViewBindings.findChildViewById(rootView, id);
      if (mainActivityFab == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.quotesActivity_recyclerView;
      RecyclerView quotesActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quotesActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.splash_quote_textView;
      TextView splashQuoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (splashQuoteTextView == null) {
        break missingId;
      }

      id = R.id.tipsActivity_swipeRefreshLayout;
      SwipeRefreshLayout tipsActivitySwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsActivitySwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentQuotesBinding((CoordinatorLayout) rootView, mainActivityFab, progressBar2,
          quotesActivityRecyclerView, splashQuoteTextView, tipsActivitySwipeRefreshLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
