/*
 * Binds the three required children of guide_a_layout to typed, final fields. Each inflate
 * overload inflates without attaching, attaches by hand if asked, and ends in bind, which looks up
 * each view below the root and either builds the holder or throws naming the first missing id.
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

public final class GuideALayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGuideA;

  @NonNull
  public final TextView tvGuideAInfo;

  @NonNull
  public final TextView tvGuideATitle;

  private GuideALayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideA,
      @NonNull TextView tvGuideAInfo, @NonNull TextView tvGuideATitle) {
    this.rootView = rootView;
    this.ivGuideA = ivGuideA;
    this.tvGuideAInfo = tvGuideAInfo;
    this.tvGuideATitle = tvGuideATitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideALayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideALayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.guide_a_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideALayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // view that was missing.
    missingId: {
      id = R.id.iv_guide_a;
      ImageView ivGuideA = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideA == null) {
        break missingId;
      }

      id = R.id.tv_guide_a_info;
      TextView tvGuideAInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideAInfo == null) {
        break missingId;
      }

      id = R.id.tv_guide_a_title;
      TextView tvGuideATitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideATitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new GuideALayoutBinding((ConstraintLayout) rootView, ivGuideA, tvGuideAInfo,
          tvGuideATitle);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
