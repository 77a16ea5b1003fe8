/*
 * Typed handle for the main screen: a FrameLayout and a BottomNavigationView set by the
 * constructor, and a bindable MainViewModel stored by the subclass through setVm. inflate and bind
 * resolve layout activity_main through DataBindingUtil.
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
 * Binding of layout activity_main, as the data-binding compiler writes it.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flMain;

  /**
   * Both view fields are fixed at construction and are non-null.
   */
  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView navigationMain;

  /**
   * The bindable view model, read by getVm and written only through setVm.
   */
  @Bindable
  protected com.veldevel.net.pdf.main.viewmodel.MainViewModel mVm;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flMain, com.google.android.material.bottomnavigation.BottomNavigationView navigationMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flMain = flMain;
    this.navigationMain = navigationMain;
  }

  /**
   * Implementations store the value, flag it as dirty and request a rebind.
   */
  public abstract void setVm(@Nullable com.veldevel.net.pdf.main.viewmodel.MainViewModel vm);

  @Nullable
  public com.veldevel.net.pdf.main.viewmodel.MainViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only provides layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_main.
    return ((ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main));
  }
}
