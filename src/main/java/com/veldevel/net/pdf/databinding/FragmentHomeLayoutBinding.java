/*
 * Gives typed access to the views of fragment_home_layout: three image and title pairs, a tab
 * strip and a ViewPager2, plus a bindable Presenter. A concrete subclass fills the fields through
 * the protected constructor and implements setPresenter. The static factories create that subclass
 * through DataBindingUtil using the fragment_home_layout id.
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
 * Binding of layout fragment_home_layout, as the data-binding compiler writes it.
 */
public abstract class FragmentHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPdfWord;

  @NonNull
  public final android.widget.TextView tvPdfWordTitle;

  @NonNull
  public final android.widget.ImageView ivWordPdf;

  @NonNull
  public final android.widget.TextView tvWordPdfTitle;

  @NonNull
  public final android.widget.ImageView ivFileCompress;

  @NonNull
  public final android.widget.TextView tvFileCompressTitle;

  @NonNull
  public final com.google.android.material.tabs.TabLayout homeTabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 homeViewPager;

  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * Keeps the eight views in the order given; _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected FragmentHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPdfWord, android.widget.TextView tvPdfWordTitle, android.widget.ImageView ivWordPdf, android.widget.TextView tvWordPdfTitle, android.widget.ImageView ivFileCompress, android.widget.TextView tvFileCompressTitle, com.google.android.material.tabs.TabLayout homeTabLayout, androidx.viewpager2.widget.ViewPager2 homeViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPdfWord = ivPdfWord;
    this.tvPdfWordTitle = tvPdfWordTitle;
    this.ivWordPdf = ivWordPdf;
    this.tvWordPdfTitle = tvWordPdfTitle;
    this.ivFileCompress = ivFileCompress;
    this.tvFileCompressTitle = tvFileCompressTitle;
    this.homeTabLayout = homeTabLayout;
    this.homeViewPager = homeViewPager;
  }

  /**
   * Implemented by the concrete binding, which must store the value and refresh any views that
   * depend on it.
   */
  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Inflates under root; the view is attached only when attachToRoot is true.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, root, attachToRoot);
  }

  /**
   * No parent, so the top view is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_layout, null, false);
  }

  /**
   * Builds the binding for a view inflated from fragment_home_layout, using the default component.
   */
  public static FragmentHomeLayoutBinding bind(@NonNull View view) {
    return ((FragmentHomeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home_layout));
  }
}
