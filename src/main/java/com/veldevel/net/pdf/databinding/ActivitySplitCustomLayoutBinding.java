/*
 * Gives typed access to the activity_split_custom_layout screen: a title text view, a RecyclerView
 * and a start button, held as final fields set once in the constructor. It has a single bindable
 * variable, presenter, whose setter a subclass implements. The static inflate and bind methods
 * pass the layout id to DataBindingUtil, which returns the concrete binding as this type.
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
 * Binding of layout activity_split_custom_layout, as the data-binding compiler writes it.
 */
public abstract class ActivitySplitCustomLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Only the view reference is held here. This binding never sets the list's adapter or layout
   * manager, so whoever uses the binding must attach them.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final android.widget.TextView startSplit;

  /**
   * Null until setPresenter runs. getPresenter returns the stored reference unchanged.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * The views arrive already found in the inflated tree. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivitySplitCustomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, androidx.recyclerview.widget.RecyclerView rvList, android.widget.TextView startSplit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.rvList = rvList;
    this.startSplit = startSplit;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivitySplitCustomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root supplies layout parameters only, and the caller adds the
    // returned view to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_split_custom_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivitySplitCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_split_custom_layout, null, false);
  }

  public static ActivitySplitCustomLayoutBinding bind(@NonNull View view) {
    // Binds an existing view with the default component registered in DataBindingUtil.
    return ((ActivitySplitCustomLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_split_custom_layout));
  }
}
