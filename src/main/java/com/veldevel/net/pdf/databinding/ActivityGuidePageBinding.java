/*
 * Typed holder for activity_guide_page. It exposes a ViewPager and an indicator LinearLayout, plus
 * three bindable variables: a GuidePageViewModel, an AppBean and a Presenter. Each variable has a
 * getter here and an abstract setter left to the subclass. Overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call the ViewDataBinding
 * helpers with this layout id.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.base_lib.tool.AppBean;
import com.veldevel.net.pdf.guide.viewmodel.GuidePageViewModel;

public abstract class ActivityGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager guideViewPager;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * View model for the guide screen. It is null until setVm or setVariable supplies one.
   */
  @Bindable
  protected GuidePageViewModel mVm;

  /**
   * Bean returned by getAb. The subclass treats it as local field 0 when field changes are
   * reported.
   */
  @Bindable
  protected AppBean mAb;

  /**
   * Presenter returned by getPresenter. It stays null until a presenter is set.
   */
  @Bindable
  protected Presenter mPresenter;

  /**
   * Stores the two located views. _localFieldCount tells the base class how many observable local
   * fields it has to track.
   */
  protected ActivityGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager guideViewPager, LinearLayout indicatorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideViewPager = guideViewPager;
    this.indicatorLayout = indicatorLayout;
  }

  public abstract void setVm(@Nullable GuidePageViewModel vm);

  @Nullable
  public GuidePageViewModel getVm() {
    return mVm;
  }

  public abstract void setAb(@Nullable AppBean ab);

  @Nullable
  public AppBean getAb() {
    return mAb;
  }

  public abstract void setPresenter(@Nullable Presenter presenter);

  @Nullable
  public Presenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the returned root view is detached.
    return ViewDataBinding.<ActivityGuidePageBinding>inflateInternal(inflater, R.layout.activity_guide_page, null, false, component);
  }

  public static ActivityGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_guide_page. The cast relies on the base helper
    // returning a binding of this type for that layout id.
    return (ActivityGuidePageBinding)bind(component, view, R.layout.activity_guide_page);
  }
}
