/*
 * Declares the binding contract for the mine_header_item layout: final references to the root
 * ConstraintLayout, one image and one title text, plus a single bindable Presenter, with no data
 * item. The inflate overloads inflate R.layout.mine_header_item, either into an optional parent or
 * standalone, and bind attaches to an existing view of that layout. A subclass supplies
 * setPresenter, while getPresenter returns the stored field, which may be null.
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
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class MineHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemTitle;

  @Bindable
  protected Presenter mPresenter;

  /**
   * Views come already cast, in the order root layout, image, title, and are stored as given.
   */
  protected MineHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated header is added to it, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<MineHeaderItemBinding>inflateInternal(inflater, R.layout.mine_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the header comes back standalone.
    return ViewDataBinding.<MineHeaderItemBinding>inflateInternal(inflater, R.layout.mine_header_item, null, false, component);
  }

  public static MineHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a mine_header_item layout, as the lookup is keyed by that layout
    // id.
    return (MineHeaderItemBinding)bind(component, view, R.layout.mine_header_item);
  }
}
