/*
 * Declares the typed view fields and presenter slot of the rotate layout, plus static factories
 * that inflate or bind it. Field values come from the subclass constructor, which reads them from
 * the inflated view tree, and setPresenter is left to that subclass. Overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent(). All of them end in ViewDataBinding calls
 * with R.layout.activity_pdf_rotate_layout.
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

public abstract class ActivityPdfRotateLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.wang.avi.AVLoadingIndicatorView avLoading;

  @NonNull
  public final android.widget.TextView btnSave;

  @NonNull
  public final android.widget.LinearLayout llLeftRotate;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final android.widget.LinearLayout llRightRotate;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * Presenter that the subclass's click handling reads at tap time; it is null until set.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Only stores the six views; super keeps the component, root and local field count.
   */
  protected ActivityPdfRotateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.wang.avi.AVLoadingIndicatorView avLoading,
      android.widget.TextView btnSave, android.widget.LinearLayout llLeftRotate,
      android.widget.LinearLayout llLoading, android.widget.LinearLayout llRightRotate,
      androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avLoading = avLoading;
    this.btnSave = btnSave;
    this.llLeftRotate = llLeftRotate;
    this.llLoading = llLoading;
    this.llRightRotate = llRightRotate;
    this.rvList = rvList;
  }

  public abstract void setPresenter(
      @Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityPdfRotateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether root receives the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfRotateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking an explicit component, passed through to inflateInternal.
    return ViewDataBinding.<ActivityPdfRotateLayoutBinding>inflateInternal(inflater, R.layout.activity_pdf_rotate_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPdfRotateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPdfRotateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityPdfRotateLayoutBinding>inflateInternal(inflater, R.layout.activity_pdf_rotate_layout, null, false, component);
  }

  public static ActivityPdfRotateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPdfRotateLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated rotate layout view. The cast expects this binding type.
    return (ActivityPdfRotateLayoutBinding)bind(component, view, R.layout.activity_pdf_rotate_layout);
  }
}
