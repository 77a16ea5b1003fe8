/*
 * Declares the data-binding type for the pdf_rotate_cell list cell: five view references plus two
 * bindable variables, the PDFRotateListBean item shown in the cell and an ItemClickPresenter.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.pdf_rotate_cell, which build the concrete subclass registered
 * for that layout, such as PdfRotateCellBindingImpl. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent. The setters are abstract, so whether a change redraws
 * the cell is up to the subclass; the getters only return the protected fields.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter;
import com.veldevel.net.pdf.document.model.PDFRotateListBean;

public abstract class PdfRotateCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final RelativeLayout rlImgLayout;

  @NonNull
  public final TextView tvItemSerial;

  /**
   * Written by the subclass's setItem; getItem returns it, and it stays null until an item is set.
   */
  @Bindable
  protected PDFRotateListBean mItem;

  /**
   * Written by the subclass's setPresenter; stays null until a presenter is set.
   */
  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the subclass watches for changes;
   * PdfRotateCellBindingImpl passes 0.
   */
  protected PdfRotateCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivItemImg, ImageView ivItemSelect,
      RelativeLayout rlImgLayout, TextView tvItemSerial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivItemImg = ivItemImg;
    this.ivItemSelect = ivItemSelect;
    this.rlImgLayout = rlImgLayout;
    this.tvItemSerial = tvItemSerial;
  }

  public abstract void setItem(@Nullable PDFRotateListBean item);

  @Nullable
  public PDFRotateListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PdfRotateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, so that component's binding
    // adapters are applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfRotateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated cell is added to root. A list adapter normally passes
    // its parent with false and leaves attaching to the list.
    return ViewDataBinding.<PdfRotateCellBinding>inflateInternal(inflater, R.layout.pdf_rotate_cell, root, attachToRoot, component);
  }

  @NonNull
  public static PdfRotateCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfRotateCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return ViewDataBinding.<PdfRotateCellBinding>inflateInternal(inflater, R.layout.pdf_rotate_cell, null, false, component);
  }

  public static PdfRotateCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfRotateCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data-binding lookup which binding class to create for the view. The
    // view is expected to come from pdf_rotate_cell.
    return (PdfRotateCellBinding)bind(component, view, R.layout.pdf_rotate_cell);
  }
}
