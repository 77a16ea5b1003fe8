/*
 * Binds the four required children of guide_c_layout, including the btnContinue TextView, to
 * typed, final fields. Inflation always happens detached and is then optionally attached, and bind
 * looks up each view below the root in a fixed order, returning the holder or throwing for the
 * first id it cannot find.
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

public final class GuideCLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivGuideC;

  @NonNull
  public final TextView tvGuideCInfo;

  @NonNull
  public final TextView tvGuideCTitle;

  private GuideCLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContinue,
      @NonNull ImageView ivGuideC, @NonNull TextView tvGuideCInfo, @NonNull TextView tvGuideCTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivGuideC = ivGuideC;
    this.tvGuideCInfo = tvGuideCInfo;
    this.tvGuideCTitle = tvGuideCTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.guide_c_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order with id set first, so if several views are absent the message
    // names btn_continue before the others.
    missingId: {
      id = R.id.btn_continue;
      // btnContinue is typed as TextView, so the view with this id must be a TextView or a
      // subclass of it.
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_guide_c;
      ImageView ivGuideC = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideC == null) {
        break missingId;
      }

      id = R.id.tv_guide_c_info;
      TextView tvGuideCInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideCInfo == null) {
        break missingId;
      }

      id = R.id.tv_guide_c_title;
      TextView tvGuideCTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideCTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GuideCLayoutBinding((ConstraintLayout) rootView, btnContinue, ivGuideC,
          tvGuideCInfo, tvGuideCTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
