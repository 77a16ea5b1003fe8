/*
 * Exposes four views of layout home_tab_one_cell as final fields. It also holds two bindable
 * variables: a presenter of type ItemClickPresenter and an item of type TabFragmentListBean. The
 * setters are abstract, so the concrete subclass can mark dirty bits and schedule a rebind, while
 * the getters just return the stored fields. Static inflate and bind methods return the concrete
 * binding through DataBindingUtil.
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
 * Binding of layout home_tab_one_cell, as the data-binding compiler writes it.
 */
public abstract class HomeTabOneCellBinding extends ViewDataBinding {
  /**
   * Root of the cell. The subclass attaches its click listener to this view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItemLayout;

  @NonNull
  public final android.widget.ImageView ivItemImg;

  @NonNull
  public final android.widget.TextView tvItemTitle;

  @NonNull
  public final android.widget.TextView tvItemIntro;

  /**
   * The subclass reads this at click time rather than during binding, so replacing it affects the
   * next click without redrawing anything.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.ItemClickPresenter mPresenter;

  /**
   * Source of the icon, title and intro shown by the cell. A null value makes the next bind pass
   * push icon 0 and null texts to the views.
   */
  @Bindable
  protected com.veldevel.net.pdf.main.model.TabFragmentListBean mItem;

  protected HomeTabOneCellBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clItemLayout, android.widget.ImageView ivItemImg, android.widget.TextView tvItemTitle, android.widget.TextView tvItemIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.tvItemTitle = tvItemTitle;
    this.tvItemIntro = tvItemIntro;
  }

  /**
   * Implementations store the presenter and request a rebind. Null is allowed, and while it is
   * null a click does nothing.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.ItemClickPresenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  /**
   * Implementations store the item and request a rebind that refreshes the image and both text
   * views.
   */
  public abstract void setItem(@Nullable com.veldevel.net.pdf.main.model.TabFragmentListBean item);

  @Nullable
  public com.veldevel.net.pdf.main.model.TabFragmentListBean getItem() {
    return mItem;
  }

  @NonNull
  public static HomeTabOneCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.home_tab_one_cell, root, attachToRoot);
  }

  @NonNull
  public static HomeTabOneCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller adds the cell view to its container.
    return DataBindingUtil.inflate(inflater, R.layout.home_tab_one_cell, null, false);
  }

  public static HomeTabOneCellBinding bind(@NonNull View view) {
    // Wraps an existing view, which is expected to be the root of home_tab_one_cell.
    return ((HomeTabOneCellBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_tab_one_cell));
  }
}
