/*
 * Binds a one-line text row: the root LinearLayout, exposed both through getRoot and as a field,
 * plus one text view. inflate creates the view tree and calls bind, which throws if the text view
 * is absent.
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

public final class SimpleTextAdapterRowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind passes the cast root into both fields.
   */
  @NonNull
  public final LinearLayout simpleTextAdapterBackground;

  @NonNull
  public final TextView simpleTextAdapterMainTextview;

  private SimpleTextAdapterRowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout simpleTextAdapterBackground,
      @NonNull TextView simpleTextAdapterMainTextview) {
    this.rootView = rootView;
    this.simpleTextAdapterBackground = simpleTextAdapterBackground;
    this.simpleTextAdapterMainTextview = simpleTextAdapterMainTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextAdapterRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the row's root, which bind needs.
    View root = inflater.inflate(R.layout.simple_text_adapter_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextAdapterRowLayoutBinding bind(@NonNull View rootView) {
    // Taken by casting the root, since ViewBindings.findChildViewById does not match the root view
    // itself; a root of any other type fails here.
    LinearLayout simpleTextAdapterBackground = (LinearLayout) rootView;

    TextView simpleTextAdapterMainTextview = ViewBindings.findChildViewById(rootView, R.id.simple_text_adapter_main_textview);
    // With only one lookup, there is no labeled block; the missing-view error is built and thrown
    // directly.
    if (simpleTextAdapterMainTextview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.simple_text_adapter_main_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SimpleTextAdapterRowLayoutBinding((LinearLayout) rootView,
        simpleTextAdapterBackground, simpleTextAdapterMainTextview);
  }
}
