/*
 * Holds typed references to the six views of the activity_pdf_merge_layout layout plus a presenter
 * slot, and offers the static entry points that produce its binding. Both inflate overloads
 * inflate that layout through DataBindingUtil. bind wraps an already inflated view using the
 * default component. setPresenter is left to a subclass, and getPresenter returns the stored
 * presenter.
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
 * Binding of layout activity_pdf_merge_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityPdfMergeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivBackBtn;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivSortBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.ImageView btnAddFile;

  @NonNull
  public final android.widget.TextView tvStartMerge;

  /**
   * Bindable, so a change can be announced as BR.presenter; it is null until set.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Parameters come in a different order from the field declarations, with btnAddFile first. Each
   * is stored by name, so a subclass must pass views in this parameter order, not the field order.
   */
  protected ActivityPdfMergeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView btnAddFile, android.widget.ImageView ivBackBtn, android.widget.ImageView ivSortBtn, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView tvStartMerge, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackBtn = ivBackBtn;
    this.tvTitle = tvTitle;
    this.ivSortBtn = ivSortBtn;
    this.rvList = rvList;
    this.btnAddFile = btnAddFile;
    this.tvStartMerge = tvStartMerge;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPdfMergeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_merge_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityPdfMergeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the caller must add the returned root to a view tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_pdf_merge_layout, null, false);
  }

  public static ActivityPdfMergeLayoutBinding bind(@NonNull View view) {
    return ((ActivityPdfMergeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_pdf_merge_layout));
  }
}
