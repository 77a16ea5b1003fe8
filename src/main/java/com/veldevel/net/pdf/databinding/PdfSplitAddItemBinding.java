/*
 * Declares the data-binding type for the pdf_split_add_item row: a ConstraintLayout root, a delete
 * ImageView, an llAdd LinearLayout and one bindable Presenter variable. The static inflate and
 * bind overloads all pass R.layout.pdf_split_add_item to ViewDataBinding, which builds the
 * concrete subclass for that layout, such as PdfSplitAddItemBindingImpl; overloads without a
 * component argument use DataBindingUtil.getDefaultComponent. setPresenter is abstract, so the
 * subclass decides how the presenter reaches the views.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class PdfSplitAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final LinearLayout llAdd;

  /**
   * Written by the subclass's setPresenter; null until set, and getPresenter returns it as it
   * stands.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * PdfSplitAddItemBindingImpl passes 0.
   */
  protected PdfSplitAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemDelete, LinearLayout llAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemDelete = ivItemDelete;
    this.llAdd = llAdd;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PdfSplitAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfSplitAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; pass false when a list adapter attaches rows itself.
    return ViewDataBinding.<PdfSplitAddItemBinding>inflateInternal(inflater, R.layout.pdf_split_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static PdfSplitAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfSplitAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller adds getRoot where it is needed.
    return ViewDataBinding.<PdfSplitAddItemBinding>inflateInternal(inflater, R.layout.pdf_split_add_item, null, false, component);
  }

  public static PdfSplitAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfSplitAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, so the view should come from
    // pdf_split_add_item.
    return (PdfSplitAddItemBinding)bind(component, view, R.layout.pdf_split_add_item);
  }
}
