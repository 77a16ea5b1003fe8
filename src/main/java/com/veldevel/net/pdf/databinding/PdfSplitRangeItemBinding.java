/*
 * Declares the data-binding type for the pdf_split_range_item row: a title TextView, start-page
 * and end-page EditTexts and a delete ImageView inside a ConstraintLayout, plus two bindable
 * variables, a PDFSplitCustomListBean item and a Presenter. Every static inflate and bind overload
 * passes R.layout.pdf_split_range_item to ViewDataBinding, which builds the concrete subclass
 * registered for that layout. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent. The setters are abstract and the getters return the stored
 * fields, so when the views are redrawn depends on the subclass.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.veldevel.net.pdf.document.model.PDFSplitCustomListBean;

public abstract class PdfSplitRangeItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItemLayout;

  /**
   * Exposed so callers can read or watch what the user types for the end page; this class attaches
   * nothing to it.
   */
  @NonNull
  public final EditText etEndPage;

  @NonNull
  public final EditText etStartPage;

  @NonNull
  public final ImageView ivItemDelete;

  @NonNull
  public final TextView tvItemTitle;

  /**
   * Written by the subclass's setItem; getItem returns it, and it is null until set.
   */
  @Bindable
  protected PDFSplitCustomListBean mItem;

  /**
   * Written by the subclass's setPresenter; null until set.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass watches.
   */
  protected PdfSplitRangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItemLayout, EditText etEndPage, EditText etStartPage, ImageView ivItemDelete,
      TextView tvItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItemLayout = clItemLayout;
    this.etEndPage = etEndPage;
    this.etStartPage = etStartPage;
    this.ivItemDelete = ivItemDelete;
    this.tvItemTitle = tvItemTitle;
  }

  public abstract void setItem(@Nullable PDFSplitCustomListBean item);

  @Nullable
  public PDFSplitCustomListBean getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static PdfSplitRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfSplitRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; list adapters usually pass false.
    return ViewDataBinding.<PdfSplitRangeItemBinding>inflateInternal(inflater, R.layout.pdf_split_range_item, root, attachToRoot, component);
  }

  @NonNull
  public static PdfSplitRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PdfSplitRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment; the caller places getRoot.
    return ViewDataBinding.<PdfSplitRangeItemBinding>inflateInternal(inflater, R.layout.pdf_split_range_item, null, false, component);
  }

  public static PdfSplitRangeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PdfSplitRangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for the view, so the view should come from
    // pdf_split_range_item.
    return (PdfSplitRangeItemBinding)bind(component, view, R.layout.pdf_split_range_item);
  }
}
