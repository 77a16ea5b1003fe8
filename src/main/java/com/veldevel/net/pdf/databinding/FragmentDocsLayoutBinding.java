/*
 * Holds the seven views of fragment_docs_layout and one bindable Presenter, plus static factories
 * that inflate or bind that layout through ViewDataBinding. The seven views are four image
 * buttons, a TabLayout, a ViewPager2 and a title TextView. setPresenter is abstract, and
 * FragmentDocsLayoutBindingImpl implements it; that class also attaches listeners that send the
 * four buttons' clicks to the presenter. Each factory that takes no component forwards
 * DataBindingUtil's default component to the overload that takes one.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class FragmentDocsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddFile;

  @NonNull
  public final ImageView btnAddFolder;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TabLayout docsTabLayout;

  @NonNull
  public final ViewPager2 homeViewPager;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass setter can assign it, and read when a button click arrives.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * The subclass supplies the views from its mapBindings array; _localFieldCount is the number of
   * observed fields.
   */
  protected FragmentDocsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAddFile, ImageView btnAddFolder, ImageView btnMore, ImageView btnSearch,
      TabLayout docsTabLayout, ViewPager2 homeViewPager, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFile = btnAddFile;
    this.btnAddFolder = btnAddFolder;
    this.btnMore = btnMore;
    this.btnSearch = btnSearch;
    this.docsTabLayout = docsTabLayout;
    this.homeViewPager = homeViewPager;
    this.tvTitle = tvTitle;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentDocsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<FragmentDocsLayoutBinding>inflateInternal(inflater, R.layout.fragment_docs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDocsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDocsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentDocsLayoutBinding>inflateInternal(inflater, R.layout.fragment_docs_layout, null, false, component);
  }

  @NonNull
  public static FragmentDocsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDocsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (FragmentDocsLayoutBinding)bind(component, view, R.layout.fragment_docs_layout);
  }
}
