/*
 * Typed handle for the member-club screen: ten views, including an invitation panel, a code
 * EditText, two image buttons and three RelativeLayout rows, set by the constructor and fixed
 * after it, plus a bindable Presenter that subclasses store. The static inflate and bind helpers
 * go through DataBindingUtil with layout activity_member_club_layout and cast the result to this
 * type.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

/**
 * Binding of layout activity_member_club_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityMemberClubLayoutBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout held as a field of its own, separate from the root view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clInvitation;

  @NonNull
  public final android.widget.EditText etCode;

  @NonNull
  public final android.widget.ImageView ivBackBtn;

  @NonNull
  public final android.widget.ImageView ivCloseBtn;

  /**
   * The three RelativeLayout rows are exposed for the screen code to use; this class attaches
   * nothing to them.
   */
  @NonNull
  public final android.widget.RelativeLayout rlFiveStarRating;

  @NonNull
  public final android.widget.RelativeLayout rlShareFriend;

  @NonNull
  public final android.widget.RelativeLayout rlSign;

  @NonNull
  public final android.widget.TextView tvExchangeCode;

  @NonNull
  public final android.widget.TextView tvFiveStarIntro;

  @NonNull
  public final android.widget.TextView tvSure;

  /**
   * Written only through the abstract setter, and read by getPresenter without locking.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * _localFieldCount goes to ViewDataBinding, and each view argument is stored in the field of the
   * same name.
   */
  protected ActivityMemberClubLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clInvitation, android.widget.EditText etCode, android.widget.ImageView ivBackBtn, android.widget.ImageView ivCloseBtn, android.widget.RelativeLayout rlFiveStarRating, android.widget.RelativeLayout rlShareFriend, android.widget.RelativeLayout rlSign, android.widget.TextView tvExchangeCode, android.widget.TextView tvFiveStarIntro, android.widget.TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clInvitation = clInvitation;
    this.etCode = etCode;
    this.ivBackBtn = ivBackBtn;
    this.ivCloseBtn = ivCloseBtn;
    this.rlFiveStarRating = rlFiveStarRating;
    this.rlShareFriend = rlShareFriend;
    this.rlSign = rlSign;
    this.tvExchangeCode = tvExchangeCode;
    this.tvFiveStarIntro = tvFiveStarIntro;
    this.tvSure = tvSure;
  }

  /**
   * Implementations store the presenter, flag it as dirty and request a rebind.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityMemberClubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_member_club_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityMemberClubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_member_club_layout, null, false);
  }

  public static ActivityMemberClubLayoutBinding bind(@NonNull View view) {
    // Works only for a view inflated from activity_member_club_layout; any other binding type
    // fails the cast.
    return ((ActivityMemberClubLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_member_club_layout));
  }
}
