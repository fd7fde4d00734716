/*
 * Ties the fragment_video layout to a typed holder: inflate builds the view tree and hands the
 * root to bind, which looks up the adv_video VideoView and wraps both, or throws a
 * NullPointerException naming the missing ID.
 */
package com.fenrevel.audiobooks4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrevel.audiobooks4.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView advVideo;

  private FragmentVideoBinding(@NonNull ConstraintLayout rootView, @NonNull VideoView advVideo) {
    this.rootView = rootView;
    this.advVideo = advVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters; attaching
    // is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its ID.
    int id;
    missingId: {
      id = R.id.adv_video;
      VideoView advVideo = ViewBindings.findChildViewById(rootView, id);
      if (advVideo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root passed to bind
      // fails here with a ClassCastException.
      return new FragmentVideoBinding((ConstraintLayout) rootView, advVideo);
    }
    // Turns the numeric ID into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
