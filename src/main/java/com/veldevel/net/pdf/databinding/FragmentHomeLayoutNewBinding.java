/*
 * Exposes the single RecyclerView of fragment_home_layout_new; the layout declares no variables.
 * The static inflate and bind methods go through DataBindingUtil with that layout id to create the
 * concrete subclass, and callers then use rvList.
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
 * Binding of layout fragment_home_layout_new, as the data-binding compiler writes it.
 */
public abstract class FragmentHomeLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  /**
   * Stores the list view found by the subclass; _localFieldCount is forwarded unchanged.
   */
  protected FragmentHomeLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  @NonNull
  public static FragmentHomeLayoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Attaches the new view to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout_new, root, attachToRoot);
  }

  @NonNull
  public static FragmentHomeLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the top view is not attached and gets no parent layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout_new, null, false);
  }

  public static FragmentHomeLayoutNewBinding bind(@NonNull View view) {
    // Wraps an existing view from fragment_home_layout_new using the default component.
    return ((FragmentHomeLayoutNewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_layout_new));
  }
}
