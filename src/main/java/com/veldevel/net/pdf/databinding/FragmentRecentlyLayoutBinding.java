/*
 * Exposes the tab strip, the more button and the ViewPager2 of fragment_recently_layout, together
 * with a bindable Presenter. A concrete subclass supplies the views through the protected
 * constructor and implements setPresenter. The static factories create it through DataBindingUtil
 * using the fragment_recently_layout id.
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
 * Binding of layout fragment_recently_layout, as the data-binding compiler writes it.
 */
public abstract class FragmentRecentlyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout recentlyTabLayout;

  @NonNull
  public final android.widget.ImageView btnMore;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 recentlyViewPager;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Stores the three views in the order given; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  protected FragmentRecentlyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout recentlyTabLayout, android.widget.ImageView btnMore, androidx.viewpager2.widget.ViewPager2 recentlyViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recentlyTabLayout = recentlyTabLayout;
    this.btnMore = btnMore;
    this.recentlyViewPager = recentlyViewPager;
  }

  /**
   * The concrete binding must keep the value and update whatever views depend on it; null is
   * permitted.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Returns the last stored presenter, or null.
    return mPresenter;
  }

  @NonNull
  public static FragmentRecentlyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root gives layout parameters; the view is added to it only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_recently_layout, root, attachToRoot);
  }

  @NonNull
  public static FragmentRecentlyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given parent layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_recently_layout, null, false);
  }

  public static FragmentRecentlyLayoutBinding bind(@NonNull View view) {
    // Wraps a view inflated from fragment_recently_layout using the default component.
    return ((FragmentRecentlyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_recently_layout));
  }
}
