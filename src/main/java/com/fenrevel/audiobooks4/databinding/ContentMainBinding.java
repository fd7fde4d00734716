/*
 * Holds typed references to the three banner views of the content_main layout: an ImageView, its
 * LinearLayout container and a MyTargetView. The inflate overloads inflate the layout detached and
 * then call bind, which checks each child by id in turn and throws, naming the first one not
 * found. AppBarMainBinding also calls bind on the content_main view it contains.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevel.audiobooks4.R;
import com.my.target.ads.MyTargetView;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final MyTargetView bannerTargetView;

  private ContentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerIv,
      @NonNull LinearLayout bannerLl, @NonNull MyTargetView bannerTargetView) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.bannerLl = bannerLl;
    this.bannerTargetView = bannerTargetView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; the checks run
    // banner_iv, banner_ll, then banner_target_view.
    missingId: {
      id = R.id.banner_iv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.banner_ll;
      LinearLayout bannerLl = ViewBindings.findChildViewById(rootView, id);
      if (bannerLl == null) {
        break missingId;
      }

      id = R.id.banner_target_view;
      MyTargetView bannerTargetView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTargetView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ContentMainBinding((ConstraintLayout) rootView, bannerIv, bannerLl,
          bannerTargetView);
    }
    // getResourceName gives the full package:type/entry name, so the message pinpoints the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
