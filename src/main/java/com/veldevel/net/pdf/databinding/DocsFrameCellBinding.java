/*
 * Declares the binding for a document list cell. It holds the root layout, a more-options image, a
 * thumbnail image, and intro and title texts, plus three bindable variables. A DocsListBean item
 * supplies the data, and an ItemClickPresenter and a plain Presenter are held side by side. The
 * abstract setters leave storing the values and rebinding to a subclass. Every static inflate and
 * bind method targets R.layout.docs_frame_cell. The shorter forms pass DataBindingUtil's default
 * component.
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

public abstract class DocsFrameCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivCellMore;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemIntro;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * The data for the cell. It may be null, so readers must check before use.
   */
  @Bindable
  protected DocsListBean mItem;

  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * A second presenter of a different type. Which views use which presenter is decided by the
   * subclass that binds them.
   */
  @Bindable
  protected Presenter mClickPresenter;

  protected DocsFrameCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivCellMore, ImageView ivItemImg,
      TextView tvItemIntro, TextView tvItemTitle) {
    // _localFieldCount is passed through unchanged to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivCellMore = ivCellMore;
    this.ivItemImg = ivItemImg;
    this.tvItemIntro = tvItemIntro;
    this.tvItemTitle = tvItemTitle;
  }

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

  public abstract void setClickPresenter(@Nullable Presenter clickPresenter);

  @Nullable
  public Presenter getClickPresenter() {
    return mClickPresenter;
  }

  @NonNull
  public static DocsFrameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocsFrameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable  Object component) {
    return ViewDataBinding.<DocsFrameCellBinding>inflateInternal(inflater, R.layout.docs_frame_cell, root, attachToRoot, component);
  }

  @NonNull
  public static DocsFrameCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DocsFrameCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable  Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root in
    // a container.
    return ViewDataBinding.<DocsFrameCellBinding>inflateInternal(inflater, R.layout.docs_frame_cell, null, false, component);
  }

  @NonNull
  public static DocsFrameCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DocsFrameCellBinding bind(@NonNull View view, @Nullable  Object component) {
    // Looks up or creates the binding for this view under docs_frame_cell and casts it to this
    // type.
    return (DocsFrameCellBinding)bind(component, view, R.layout.docs_frame_cell);
  }
}
