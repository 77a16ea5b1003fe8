/*
 * Holds the six views of the file_tab_cell layout and three bindable variables: an item, an
 * item-click presenter and a plain click presenter. It also offers static factories that inflate
 * or bind that layout through ViewDataBinding. The setters are abstract, and
 * FileTabCellBindingImpl implements them by writing the protected fields that the getters here
 * return. Each factory that takes no component forwards DataBindingUtil's default component to the
 * deprecated overload that does take one.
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
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.main.document.model.DocsListBean;

public abstract class FileTabCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final TextView tvItemIntro;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvSortNumber;

  @Bindable
  protected DocsListBean mItem;

  @Bindable
  protected ItemClickPresenter mPresenter;

  @Bindable
  protected Presenter mPresenterClick;

  /**
   * The subclass pulls the views out of its mapBindings array and passes them in; _localFieldCount
   * is the number of observed fields.
   */
  protected FileTabCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, ImageView ivItemSelect,
      TextView tvItemIntro, TextView tvItemTitle, TextView tvSortNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.ivItemSelect = ivItemSelect;
    this.tvItemIntro = tvItemIntro;
    this.tvItemTitle = tvItemTitle;
    this.tvSortNumber = tvSortNumber;
  }

  /**
   * Implementations are expected to mark the binding dirty and request a rebind, as
   * FileTabCellBindingImpl does.
   */
  public abstract void setItem(@Nullable DocsListBean item);

  @Nullable
  public DocsListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setPresenterClick(@Nullable Presenter presenterClick);

  @Nullable
  public Presenter getPresenterClick() {
    return mPresenterClick;
  }

  @NonNull
  public static FileTabCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTabCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; root may be null only when
    // that flag is false.
    return ViewDataBinding.<FileTabCellBinding>inflateInternal(inflater, R.layout.file_tab_cell, root, attachToRoot, component);
  }

  @NonNull
  public static FileTabCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FileTabCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned view has no layout params
    // from a parent.
    return ViewDataBinding.<FileTabCellBinding>inflateInternal(inflater, R.layout.file_tab_cell, null, false, component);
  }

  @NonNull
  public static FileTabCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FileTabCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the result is cast to this type.
    return (FileTabCellBinding)bind(component, view, R.layout.file_tab_cell);
  }
}
