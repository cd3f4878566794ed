/*
 * Holds the views of an ad container layout whose root is a CardView holding a LinearLayout, a
 * native ad TemplateView and a TextView. inflate builds the tree and passes its root to bind. bind
 * treats the root itself as nativeExpressBackgroundCardView, then looks up the other three
 * children by id in order. It returns the filled object, or throws with the name of the first id
 * it could not find.
 */
package app.story.craftystudio.shortstory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.story.craftystudio.shortstory.R;

import com.google.android.ads.nativetemplates.TemplateView;

public final class NativeExpressAdContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView and getRoot(); it has no lookup of its own, so it is never the id
   * reported as missing.
   */
  @NonNull
  public final CardView nativeExpressBackgroundCardView;

  @NonNull
  public final LinearLayout nativeExpressContainerLinearLayout;

  @NonNull
  public final TemplateView nativeExpressContainerTemplate;

  @NonNull
  public final TextView nativeExpressRecommendedTextView;

  /**
   * Private, so instances come only from bind after all three lookups returned non-null views.
   */
  private NativeExpressAdContainerBinding(@NonNull CardView rootView,
      @NonNull CardView nativeExpressBackgroundCardView,
      @NonNull LinearLayout nativeExpressContainerLinearLayout,
      @NonNull TemplateView nativeExpressContainerTemplate,
      @NonNull TextView nativeExpressRecommendedTextView) {
    this.rootView = rootView;
    this.nativeExpressBackgroundCardView = nativeExpressBackgroundCardView;
    this.nativeExpressContainerLinearLayout = nativeExpressContainerLinearLayout;
    this.nativeExpressContainerTemplate = nativeExpressContainerTemplate;
    this.nativeExpressRecommendedTextView = nativeExpressRecommendedTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToRoot is false, so the CardView root
    // itself is returned to bind.
    View root = inflater.inflate(R.layout.native_express_ad_container, parent, false);
    // parent must be non-null here; the root is added with the params made during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeExpressAdContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before id is assigned at all.
      CardView nativeExpressBackgroundCardView = (CardView) rootView;

      // id is reassigned before each of the three lookups. For example, a missing template view
      // leaves id at nativeExpress_container_template, and the recommended TextView is not
      // searched.
      id = R.id.nativeExpress_container_linearLayout;
      LinearLayout nativeExpressContainerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.nativeExpress_container_template;
      TemplateView nativeExpressContainerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressContainerTemplate == null) {
        break missingId;
      }

      id = R.id.nativeExpress_recommended_textView;
      TextView nativeExpressRecommendedTextView = ViewBindings.findChildViewById(rootView, id);
      if (nativeExpressRecommendedTextView == null) {
        break missingId;
      }

      // rootView is cast again, so the binding keeps the root in both rootView and
      // nativeExpressBackgroundCardView.
      return new NativeExpressAdContainerBinding((CardView) rootView,
          nativeExpressBackgroundCardView, nativeExpressContainerLinearLayout,
          nativeExpressContainerTemplate, nativeExpressRecommendedTextView);
    }
    // Reached only through a break, so id holds the last id searched, which is the failing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
