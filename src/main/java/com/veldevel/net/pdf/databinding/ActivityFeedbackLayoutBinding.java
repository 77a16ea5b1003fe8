/*
 * Typed handle for the feedback screen: two EditTexts and a TextView set by the constructor, and a
 * bindable Presenter that subclasses store. inflate and bind resolve layout
 * activity_feedback_layout through DataBindingUtil.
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
 * Binding of layout activity_feedback_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityFeedbackLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Read by getPresenter and written only through the abstract setter.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * The three views arrive already cast from the mapped array and are final from this point.
   */
  protected ActivityFeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, android.widget.EditText etPhone, android.widget.TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.tvSubmit = tvSubmit;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_feedback_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_feedback_layout, null, false);
  }

  /**
   * Expects a view inflated from activity_feedback_layout; the cast fails for any other binding
   * type.
   */
  public static ActivityFeedbackLayoutBinding bind(@NonNull View view) {
    return ((ActivityFeedbackLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback_layout));
  }
}
