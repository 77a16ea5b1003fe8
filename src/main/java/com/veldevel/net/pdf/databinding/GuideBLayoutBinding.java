/*
 * Binds the three required children of guide_b_layout to typed, final fields. Both inflate
 * overloads inflate detached, optionally attach, and pass the root to bind, which looks up each
 * view below it and either returns the holder or throws naming the first absent id.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

public final class GuideBLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideB;

  @NonNull
  public final TextView tvGuideBInfo;

  @NonNull
  public final TextView tvGuideBTitle;

  private GuideBLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideB,
      @NonNull TextView tvGuideBInfo, @NonNull TextView tvGuideBTitle) {
    this.rootView = rootView;
    this.ivGuideB = ivGuideB;
    this.tvGuideBInfo = tvGuideBInfo;
    this.tvGuideBTitle = tvGuideBTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; when attachToParent is true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.guide_b_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when the block is left by break it names the view that
    // could not be found.
    missingId: {
      id = R.id.iv_guide_b;
      ImageView ivGuideB = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideB == null) {
        break missingId;
      }

      id = R.id.tv_guide_b_info;
      TextView tvGuideBInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideBInfo == null) {
        break missingId;
      }

      id = R.id.tv_guide_b_title;
      TextView tvGuideBTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideBTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new GuideBLayoutBinding((ConstraintLayout) rootView, ivGuideB, tvGuideBInfo,
          tvGuideBTitle);
    }
    // The resource name, in package:type/entry form, identifies which required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
