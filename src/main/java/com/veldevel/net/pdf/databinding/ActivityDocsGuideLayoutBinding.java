/*
 * Declares typed handles for the docs-guide layout's six views, the presenter variable and static
 * factories that inflate or bind R.layout.activity_docs_guide_layout. Here the root itself,
 * clMainViewBag, is one of the exposed fields, so callers can reach the root either through it or
 * through getRoot(). The subclass sets the final view fields once via the constructor and fills
 * mPresenter in setPresenter.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;

public abstract class ActivityDocsGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMainViewBag;

  @NonNull
  public final ImageView ivOneImg;

  @NonNull
  public final ImageView ivTwoImg;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOneIntro;

  @NonNull
  public final TextView tvTwoIntro;

  /**
   * Null until setPresenter runs; getPresenter only returns it.
   */
  @Bindable
  protected Presenter mPresenter;

  protected ActivityDocsGuideLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMainViewBag, ImageView ivOneImg, ImageView ivTwoImg,
      TextView tvNext, TextView tvOneIntro, TextView tvTwoIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMainViewBag = clMainViewBag;
    this.ivOneImg = ivOneImg;
    this.ivTwoImg = ivTwoImg;
    this.tvNext = tvNext;
    this.tvOneIntro = tvOneIntro;
    this.tvTwoIntro = tvTwoIntro;
  }

  public abstract void setPresenter(@Nullable Presenter Presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityDocsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDocsGuideLayoutBinding>inflateInternal(inflater, R.layout.activity_docs_guide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDocsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDocsGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityDocsGuideLayoutBinding>inflateInternal(inflater, R.layout.activity_docs_guide_layout, null, false, component);
  }

  public static ActivityDocsGuideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDocsGuideLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library selects the binding for this layout id, and the result is cast to this class.
    return (ActivityDocsGuideLayoutBinding)bind(component, view, R.layout.activity_docs_guide_layout);
  }
}
