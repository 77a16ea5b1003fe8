/*
 * Gives typed access to the activity_split_mode_layout screen, which holds three RelativeLayout
 * rows as final fields set once in the constructor. One bindable variable, presenter, is stored
 * here, and a subclass implements its setter. The static inflate and bind methods hand the layout
 * id to DataBindingUtil, which returns the concrete binding as this type.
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
 * Binding of layout activity_split_mode_layout, as the data-binding compiler writes it.
 */
public abstract class ActivitySplitModeLayoutBinding extends ViewDataBinding {
  /**
   * Each row is a whole RelativeLayout, so a tap anywhere inside it can reach the click listener
   * attached to it.
   */
  @NonNull
  public final android.widget.RelativeLayout rlSinglePage;

  @NonNull
  public final android.widget.RelativeLayout rlFixedPage;

  @NonNull
  public final android.widget.RelativeLayout rlCustomRange;

  /**
   * Stays null until setPresenter runs. getPresenter hands back that reference.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * The views come already found in the inflated tree. _localFieldCount is how many observable
   * fields the subclass tracks.
   */
  protected ActivitySplitModeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlSinglePage, android.widget.RelativeLayout rlFixedPage, android.widget.RelativeLayout rlCustomRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSinglePage = rlSinglePage;
    this.rlFixedPage = rlFixedPage;
    this.rlCustomRange = rlCustomRange;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySplitModeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot false means root supplies layout parameters only and the view is not added.
    return DataBindingUtil.inflate(inflater, R.layout.activity_split_mode_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivitySplitModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root to a container.
    return DataBindingUtil.inflate(inflater, R.layout.activity_split_mode_layout, null, false);
  }

  public static ActivitySplitModeLayoutBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component from DataBindingUtil.
    return ((ActivitySplitModeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_split_mode_layout));
  }
}
