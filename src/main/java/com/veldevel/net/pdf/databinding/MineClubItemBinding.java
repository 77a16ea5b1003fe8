/*
 * Declares the binding contract for the mine_club_item layout: final references to a bntSee text
 * view, the root ConstraintLayout, a club image, an arrow image and a member title text, plus a
 * bindable MineListBean item and ItemClickPresenter. The inflate overloads inflate
 * R.layout.mine_club_item, either into an optional parent or standalone, and bind attaches to an
 * existing view of that layout. Subclasses implement the two setters; the getters just return the
 * last stored values, which may be null.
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
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter;
import com.veldevel.net.pdf.main.model.MineListBean;

public abstract class MineClubItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bntSee;

  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivClubImg;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final TextView tvMemberTitle;

  @Bindable
  protected MineListBean mItem;

  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * bntSee comes first here, so a subclass must pass views in this parameter order rather than in
   * the order of its view array.
   */
  protected MineClubItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bntSee, ConstraintLayout clItemLayout, ImageView ivClubImg, ImageView ivItemArrow,
      TextView tvMemberTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bntSee = bntSee;
    this.clItemLayout = clItemLayout;
    this.ivClubImg = ivClubImg;
    this.ivItemArrow = ivItemArrow;
    this.tvMemberTitle = tvMemberTitle;
  }

  public abstract void setItem(@Nullable MineListBean item);

  @Nullable
  public MineListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static MineClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent() for the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated cell is added to root; root may be null.
    return ViewDataBinding.<MineClubItemBinding>inflateInternal(inflater, R.layout.mine_club_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineClubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineClubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the cell comes back standalone.
    return ViewDataBinding.<MineClubItemBinding>inflateInternal(inflater, R.layout.mine_club_item, null, false, component);
  }

  public static MineClubItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineClubItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from a mine_club_item layout because the lookup is keyed by that layout id.
    return (MineClubItemBinding)bind(component, view, R.layout.mine_club_item);
  }
}
