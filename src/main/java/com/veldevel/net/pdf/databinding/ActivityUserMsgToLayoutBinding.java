/*
 * Gives typed access to the activity_user_msg_to_layout screen: a content text view and two button
 * text views, stored as final fields set once in the constructor. One bindable variable,
 * presenter, is held here, and a subclass implements its setter. The static inflate and bind
 * methods pass this layout id to DataBindingUtil, which builds and returns the concrete binding.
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
 * Binding of layout activity_user_msg_to_layout, as the data-binding compiler writes it.
 */
public abstract class ActivityUserMsgToLayoutBinding extends ViewDataBinding {
  /**
   * This binding never assigns the text of tvContent. The screen's code must set it through this
   * field.
   */
  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvOkBtn;

  @NonNull
  public final android.widget.TextView tvWaitBtn;

  /**
   * Null until setPresenter is called. getPresenter returns it unchanged.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * The parameter order is content, ok, wait, which differs from the slot order the subclass uses.
   */
  protected ActivityUserMsgToLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvContent, android.widget.TextView tvOkBtn, android.widget.TextView tvWaitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvOkBtn = tvOkBtn;
    this.tvWaitBtn = tvWaitBtn;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityUserMsgToLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root gives layout parameters only and is not the view's parent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_msg_to_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivityUserMsgToLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the returned root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_user_msg_to_layout, null, false);
  }

  public static ActivityUserMsgToLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view using DataBindingUtil's default component.
    return ((ActivityUserMsgToLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_msg_to_layout));
  }
}
