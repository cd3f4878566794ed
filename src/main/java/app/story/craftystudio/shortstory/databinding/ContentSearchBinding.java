/*
 * Holds typed references to the three views of the content_search layout, whose root must be a
 * LinearLayout. Callers either inflate the layout through an inflate method or pass an already
 * inflated tree to bind. Both paths end in bind, which looks up every view by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchActivityRecyclerView;

  @NonNull
  public final ImageView searchActivitySearchImageView;

  @NonNull
  public final SearchView searchActivitySearchView;

  private ContentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchActivityRecyclerView,
      @NonNull ImageView searchActivitySearchImageView,
      @NonNull SearchView searchActivitySearchView) {
    this.rootView = rootView;
    this.searchActivityRecyclerView = searchActivityRecyclerView;
    this.searchActivitySearchImageView = searchActivitySearchImageView;
    this.searchActivitySearchView = searchActivitySearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from, so
    // they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because attaching would make it return the parent rather
    // than the inflated root that bind casts. Attachment is done by hand below.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, so only the first missing
    // view in this order is reported.
    missingId: {
      id = R.id.searchActivity_recyclerView;
      RecyclerView searchActivityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchActivityRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchActivity_search_imageView;
      ImageView searchActivitySearchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchActivitySearchImageView == null) {
        break missingId;
      }

      id = R.id.searchActivity_searchView;
      SearchView searchActivitySearchView = ViewBindings.findChildViewById(rootView, id);
      if (searchActivitySearchView == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ContentSearchBinding((LinearLayout) rootView, searchActivityRecyclerView,
          searchActivitySearchImageView, searchActivitySearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
