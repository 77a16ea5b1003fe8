/*
 * Holds typed references to the views of common_list_layout and a bindable Presenter variable. The
 * views include a loading indicator, a list, an empty-state image and text, and a detail panel
 * with two buttons. A concrete subclass passes the views it has located into the protected
 * constructor and implements setPresenter. The static inflate and bind methods reach that subclass
 * through DataBindingUtil using R.layout.common_list_layout. Callers get an instance from one of
 * those methods, read the public view fields directly, and then hand over a presenter.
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
 * Binding of layout common_list_layout, as the data-binding compiler writes it.
 */
public abstract class CommonListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.wang.avi.AVLoadingIndicatorView avLoading;

  @NonNull
  public final android.widget.RelativeLayout clActivityDetail;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivBackButton;

  @NonNull
  public final android.widget.ImageView ivEmpty;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.RelativeLayout rlActivityDetail;

  @NonNull
  public final android.widget.RelativeLayout rlSureBg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView tvDetailContent;

  @NonNull
  public final android.widget.TextView tvDetailTitle;

  @NonNull
  public final android.widget.TextView tvEmpty;

  @NonNull
  public final android.widget.TextView tvOkBtn;

  @NonNull
  public final android.widget.TextView tvSureBtn;

  @NonNull
  public final android.view.View viewDivide;

  @NonNull
  public final android.view.View viewNavBg;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Stores each view in its matching final field, in the order the subclass supplies them;
   * _localFieldCount goes unchanged to ViewDataBinding for whatever observable fields the layout
   * tracks.
   */
  protected CommonListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.wang.avi.AVLoadingIndicatorView avLoading, android.widget.RelativeLayout clActivityDetail, androidx.constraintlayout.widget.ConstraintLayout clMain, android.widget.ImageView ivBackButton, android.widget.ImageView ivEmpty, android.widget.LinearLayout llLoading, android.widget.RelativeLayout rlActivityDetail, android.widget.RelativeLayout rlSureBg, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView tvDetailContent, android.widget.TextView tvDetailTitle, android.widget.TextView tvEmpty, android.widget.TextView tvOkBtn, android.widget.TextView tvSureBtn, android.view.View viewDivide, android.view.View viewNavBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.clActivityDetail = clActivityDetail;
    this.clMain = clMain;
    this.ivBackButton = ivBackButton;
    this.ivEmpty = ivEmpty;
    this.llLoading = llLoading;
    this.rlActivityDetail = rlActivityDetail;
    this.rlSureBg = rlSureBg;
    this.rvList = rvList;
    this.tvDetailContent = tvDetailContent;
    this.tvDetailTitle = tvDetailTitle;
    this.tvEmpty = tvEmpty;
    this.tvOkBtn = tvOkBtn;
    this.tvSureBtn = tvSureBtn;
    this.viewDivide = viewDivide;
    this.viewNavBg = viewNavBg;
  }

  /**
   * Abstract so the concrete binding decides how a new presenter reaches the views; the annotation
   * allows null.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Returns whatever was last stored in mPresenter, or null if nothing was.
    return mPresenter;
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return DataBindingUtil.inflate(inflater, R.layout.common_list_layout, root, attachToRoot);
  }

  @NonNull
  public static CommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout's top view is not attached and gets no layout
    // parameters from a parent.
    return DataBindingUtil.inflate(inflater, R.layout.common_list_layout, null, false);
  }

  public static CommonListLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from common_list_layout, using the default binding component;
    // the cast relies on the binding returned for that layout id being this type.
    return ((CommonListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.common_list_layout));
  }
}
