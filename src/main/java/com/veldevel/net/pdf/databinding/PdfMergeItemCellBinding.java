/*
 * Declares the view fields and bindable variables for the pdf_merge_item_cell list row, leaving
 * the variable setters abstract for a subclass that records the change and schedules a rebind.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the static bind with
 * this layout id, using DataBindingUtil's default component unless one is passed. The three
 * variables are an item-click presenter, the DocsListBean item and a plain click presenter. Each
 * is read back through its getter and stays null until set.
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

/**
 * PDF合并列表item
 */
public abstract class PdfMergeItemCellBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivItemDrag;

  @NonNull
  public final ImageView ivItemImg;

  @NonNull
  public final TextView tvItemIntro;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Written by the subclass's setPresenter and read when the row is clicked; if it is null, row
   * clicks do nothing.
   */
  @Bindable
  protected ItemClickPresenter mPresenter;

  /**
   * Supplies the title, intro text and icon shown in the row; if it is null, the row shows null
   * texts and icon resource 0.
   */
  @Bindable
  protected DocsListBean mItem;

  /**
   * Handles a different click from mPresenter and gets only the view, not the item.
   */
  @Bindable
  protected Presenter mPresenterClick;

  /**
   * _localFieldCount is the number of observable fields a subclass watches; the subclass shown
   * passes 0.
   */
  protected PdfMergeItemCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, ImageView ivDelete, ImageView ivItemDrag, ImageView ivItemImg,
      TextView tvItemIntro, TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.ivDelete = ivDelete;
    this.ivItemDrag = ivItemDrag;
    this.ivItemImg = ivItemImg;
    this.tvItemIntro = tvItemIntro;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setPresenter(@Nullable ItemClickPresenter presenter);

  @Nullable
  public ItemClickPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setItem(@Nullable DocsListBean item);

  @Nullable
  public DocsListBean getItem() {
    return mItem;
  }

  public abstract void setPresenterClick(@Nullable Presenter presenterClick);

  @Nullable
  public Presenter getPresenterClick() {
    return mPresenterClick;
  }

  @NonNull
  public static PdfMergeItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PdfMergeItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfMergeItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Overloads that take an explicit component are deprecated; the others pass the default
    // component into this method.
    return ViewDataBinding.<PdfMergeItemCellBinding>inflateInternal(inflater, R.layout.pdf_merge_item_cell, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static PdfMergeItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PdfMergeItemCellBinding>inflateInternal(inflater, R.layout.pdf_merge_item_cell, null, false, component);
  }

  @NonNull
  public static PdfMergeItemCellBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfMergeItemCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from pdf_merge_item_cell, since bind resolves
    // the binding class from that layout id.
    return (PdfMergeItemCellBinding)bind(component, view, R.layout.pdf_merge_item_cell);
  }
}
