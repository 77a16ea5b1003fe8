/*
 * Holds typed references to the twenty-two views of the sign-in layout plus a presenter slot, and
 * provides the static entry points that produce its binding. The views are three LinearLayouts,
 * two ImageViews and seventeen TextViews, fourteen of them in tvWeek pairs. Both inflate overloads
 * inflate R.layout.activity_sign_in_layout through DataBindingUtil. bind wraps an already inflated
 * view using the default component, and setPresenter is left to a subclass.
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
 * Binding of layout activity_sign_in_layout, as the data-binding compiler writes it.
 */
public abstract class ActivitySignInLayoutBinding extends ViewDataBinding {
  /**
   * Public and final: set once in the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView ivBackButton;

  @NonNull
  public final android.widget.ImageView ivNowSignImg;

  @NonNull
  public final android.widget.LinearLayout llMallBtn;

  @NonNull
  public final android.widget.LinearLayout llNowSignBtn;

  @NonNull
  public final android.widget.LinearLayout llScoreBtn;

  @NonNull
  public final android.widget.TextView tvNowSign;

  @NonNull
  public final android.widget.TextView tvScoreNum;

  @NonNull
  public final android.widget.TextView tvSignDayNum;

  /**
   * The fourteen tvWeek fields pair a label view with a Score view for each of seven names, One
   * through Senven. They are declared in alphabetical order, not weekday order.
   */
  @NonNull
  public final android.widget.TextView tvWeekFive;

  @NonNull
  public final android.widget.TextView tvWeekFiveScore;

  @NonNull
  public final android.widget.TextView tvWeekFour;

  @NonNull
  public final android.widget.TextView tvWeekFourScore;

  @NonNull
  public final android.widget.TextView tvWeekOne;

  @NonNull
  public final android.widget.TextView tvWeekOneScore;

  @NonNull
  public final android.widget.TextView tvWeekSenven;

  @NonNull
  public final android.widget.TextView tvWeekSenvenScore;

  @NonNull
  public final android.widget.TextView tvWeekSix;

  @NonNull
  public final android.widget.TextView tvWeekSixScore;

  @NonNull
  public final android.widget.TextView tvWeekThree;

  @NonNull
  public final android.widget.TextView tvWeekThreeScore;

  @NonNull
  public final android.widget.TextView tvWeekTwo;

  @NonNull
  public final android.widget.TextView tvWeekTwoScore;

  /**
   * Bindable, so a change can be announced as BR.presenter; it is null until a presenter is
   * stored.
   */
  @Bindable
  protected com.veldevel.net.pdf.base_lib.base.Presenter mPresenter;

  /**
   * All twenty-two views arrive in one call and are stored by name. A subclass must supply them in
   * exactly this parameter order, because neighbouring parameters share a type and a swap would
   * still compile.
   */
  protected ActivitySignInLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBackButton, android.widget.ImageView ivNowSignImg, android.widget.LinearLayout llMallBtn, android.widget.LinearLayout llNowSignBtn, android.widget.LinearLayout llScoreBtn, android.widget.TextView tvNowSign, android.widget.TextView tvScoreNum, android.widget.TextView tvSignDayNum, android.widget.TextView tvWeekFive, android.widget.TextView tvWeekFiveScore, android.widget.TextView tvWeekFour, android.widget.TextView tvWeekFourScore, android.widget.TextView tvWeekOne, android.widget.TextView tvWeekOneScore, android.widget.TextView tvWeekSenven, android.widget.TextView tvWeekSenvenScore, android.widget.TextView tvWeekSix, android.widget.TextView tvWeekSixScore, android.widget.TextView tvWeekThree, android.widget.TextView tvWeekThreeScore, android.widget.TextView tvWeekTwo, android.widget.TextView tvWeekTwoScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackButton = ivBackButton;
    this.ivNowSignImg = ivNowSignImg;
    this.llMallBtn = llMallBtn;
    this.llNowSignBtn = llNowSignBtn;
    this.llScoreBtn = llScoreBtn;
    this.tvNowSign = tvNowSign;
    this.tvScoreNum = tvScoreNum;
    this.tvSignDayNum = tvSignDayNum;
    this.tvWeekFive = tvWeekFive;
    this.tvWeekFiveScore = tvWeekFiveScore;
    this.tvWeekFour = tvWeekFour;
    this.tvWeekFourScore = tvWeekFourScore;
    this.tvWeekOne = tvWeekOne;
    this.tvWeekOneScore = tvWeekOneScore;
    this.tvWeekSenven = tvWeekSenven;
    this.tvWeekSenvenScore = tvWeekSenvenScore;
    this.tvWeekSix = tvWeekSix;
    this.tvWeekSixScore = tvWeekSixScore;
    this.tvWeekThree = tvWeekThree;
    this.tvWeekThreeScore = tvWeekThreeScore;
    this.tvWeekTwo = tvWeekTwo;
    this.tvWeekTwoScore = tvWeekTwoScore;
  }

  public abstract void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter presenter);

  @Nullable
  public com.veldevel.net.pdf.base_lib.base.Presenter getPresenter() {
    // Returns the stored presenter, or null if none has been set.
    return mPresenter;
  }

  @NonNull
  public static ActivitySignInLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_sign_in_layout, root, attachToRoot);
  }

  @NonNull
  public static ActivitySignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_sign_in_layout, null, false);
  }

  public static ActivitySignInLayoutBinding bind(@NonNull View view) {
    // Fetches the binding for this layout id on view under the default component and casts it to
    // this type.
    return ((ActivitySignInLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_sign_in_layout));
  }
}
