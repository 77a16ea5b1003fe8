/*
 * Gives typed access to member_recently_cell: a root ConstraintLayout, an ImageView and TextViews
 * for intro, time and title. One bindable UserMenberCenterListBean is kept in mItem, written
 * through the abstract setItem and returned unchanged by getItem. inflate creates the tree from
 * R.layout.member_recently_cell, and bind wraps a tree that already exists. The overloads without
 * a component use DataBindingUtil's default one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.mine.model.UserMenberCenterListBean;

public abstract class MemberRecentlyCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemIntro;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Protected so the subclass setter can write it; may be null.
   */
  @Bindable
  protected UserMenberCenterListBean mItem;

  /**
   * All five views are fixed at construction; the subclass chooses which mapped slot feeds each
   * one.
   */
  protected MemberRecentlyCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemIntro, TextView tvItemTime,
      TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.tvItemIntro = tvItemIntro;
    this.tvItemTime = tvItemTime;
    this.tvItemTitle = tvItemTitle;
  }

  /**
   * Implementations store the item and schedule a rebind; null is allowed.
   */
  public abstract void setItem(@Nullable UserMenberCenterListBean item);

  @Nullable
  public UserMenberCenterListBean getItem() {
    return mItem;
  }

  @NonNull
  public static MemberRecentlyCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberRecentlyCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<MemberRecentlyCellBinding>inflateInternal(inflater, R.layout.member_recently_cell, root, attachToRoot, component);
  }

  @NonNull
  public static MemberRecentlyCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberRecentlyCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false creates the view without attaching it.
    return ViewDataBinding.<MemberRecentlyCellBinding>inflateInternal(inflater, R.layout.member_recently_cell, null, false, component);
  }

  public static MemberRecentlyCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberRecentlyCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from member_recently_cell.
    return (MemberRecentlyCellBinding)bind(component, view, R.layout.member_recently_cell);
  }
}
