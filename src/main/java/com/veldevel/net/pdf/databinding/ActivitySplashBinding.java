/*
 * Gives typed access to the splash layout: four public final view fields, filled once by the
 * constructor, and three bindable variables (vm, presenter, ab) whose setters are abstract. A
 * concrete subclass decides how assigning each variable updates the views. The static inflate and
 * bind methods pass R.layout.activity_splash to DataBindingUtil, which builds the concrete
 * instance and returns it as this type. The getters return whatever the last setter stored, or
 * null before any setter runs.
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
 * Binding of layout activity_splash, as the data-binding compiler writes it.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * These view fields are final and assigned only in the constructor, so each one refers to the
   * same view object for the whole life of the binding.
   */
  @NonNull
  public final android.widget.RelativeLayout rlProtocol;

  @NonNull
  public final android.widget.TextView tvProtocolContent3;

  @NonNull
  public final android.widget.TextView btnRefuse;

  @NonNull
  public final android.widget.TextView btnAgree;

  /**
   * Stays null until setVm is called. getVm returns the reference exactly as it was stored.
   */
  @Bindable
  protected com.veldevel.net.pdf.splash.viewmodel.SplashViewModel mVm;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.tool.AppBean mAb;

  /**
   * Callers pass views they have already found in the inflated tree. _localFieldCount is the
   * number of observable fields the subclass watches.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlProtocol, android.widget.TextView tvProtocolContent3, android.widget.TextView btnRefuse, android.widget.TextView btnAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlProtocol = rlProtocol;
    this.tvProtocolContent3 = tvProtocolContent3;
    this.btnRefuse = btnRefuse;
    this.btnAgree = btnAgree;
  }

  public abstract void setVm(@Nullable com.veldevel.net.pdf.splash.viewmodel.SplashViewModel vm);

  @Nullable
  public com.veldevel.net.pdf.splash.viewmodel.SplashViewModel getVm() {
    return mVm;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setAb(@Nullable com.veldevel.net.pdf.base_lib.tool.AppBean ab);

  @Nullable
  public com.veldevel.net.pdf.base_lib.tool.AppBean getAb() {
    return mAb;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root. If it is false, root is used
    // only to supply layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the returned root has no parent layout parameters, and the
    // caller must add it to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default DataBindingComponent registered in
    // DataBindingUtil.
    return ((ActivitySplashBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash));
  }
}
