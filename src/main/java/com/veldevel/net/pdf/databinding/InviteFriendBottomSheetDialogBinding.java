/*
 * Holds the seven views of the invite_friend_bottom_sheet_dialog layout: copy and share buttons, a
 * dismiss image, a header image, and intro, invite code and title texts. No data variables are
 * declared, so callers fill the views and attach listeners directly. The static inflate and bind
 * methods create an instance by inflating the layout or by attaching to an existing view, in both
 * cases through ViewDataBinding, which builds the concrete subclass.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public abstract class InviteFriendBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCopyCode;

  @NonNull
  public final TextView btnShareApp;

  @NonNull
  public final ImageView dismissButton;

  @NonNull
  public final ImageView ivHeaderImg;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive already looked up; the constructor only stores them as final references.
   */
  protected InviteFriendBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnCopyCode, TextView btnShareApp, ImageView dismissButton,
      ImageView ivHeaderImg, TextView tvIntro, TextView tvInviteCode, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyCode = btnCopyCode;
    this.btnShareApp = btnShareApp;
    this.dismissButton = dismissButton;
    this.ivHeaderImg = ivHeaderImg;
    this.tvIntro = tvIntro;
    this.tvInviteCode = tvInviteCode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static InviteFriendBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the four-argument overload, so both produce the same
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteFriendBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go straight to the inflater; with attachToRoot true, the new tree
    // is added to root at once.
    return ViewDataBinding.<InviteFriendBottomSheetDialogBinding>inflateInternal(inflater, R.layout.invite_friend_bottom_sheet_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static InviteFriendBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root without container layout
    // params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InviteFriendBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InviteFriendBottomSheetDialogBinding>inflateInternal(inflater, R.layout.invite_friend_bottom_sheet_dialog, null, false, component);
  }

  public static InviteFriendBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InviteFriendBottomSheetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (InviteFriendBottomSheetDialogBinding)bind(component, view, R.layout.invite_friend_bottom_sheet_dialog);
  }
}
