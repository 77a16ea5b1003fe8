/*
 * Gives typed access to the views of the pdf_more_menu_layout menu, whose root is a LinearLayout
 * holding an image and text pair and eight RelativeLayout rows. Callers get an instance through
 * inflate, which inflates the layout and hands the root to bind, or they call bind on a view that
 * is already inflated. bind looks up every child by id and throws if any is absent, so every
 * instance it returns has all fields filled. The class holds no listeners or state beyond these
 * references, so callers attach click handlers to the public fields and show getRoot.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

public final class PdfMoreMenuLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object, so it is what
   * callers add to a window or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final RelativeLayout llCollect;

  @NonNull
  public final RelativeLayout llConvert;

  @NonNull
  public final RelativeLayout llDelete;

  @NonNull
  public final RelativeLayout llHandle;

  @NonNull
  public final RelativeLayout llMove;

  @NonNull
  public final RelativeLayout llNote;

  @NonNull
  public final RelativeLayout llRename;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final TextView tvCollect;

  /**
   * Private, so the only way to get an instance is through bind, and only after every lookup has
   * succeeded.
   */
  private PdfMoreMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull RelativeLayout llCollect, @NonNull RelativeLayout llConvert,
      @NonNull RelativeLayout llDelete, @NonNull RelativeLayout llHandle,
      @NonNull RelativeLayout llMove, @NonNull RelativeLayout llNote,
      @NonNull RelativeLayout llRename, @NonNull RelativeLayout llShare,
      @NonNull TextView tvCollect) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.llCollect = llCollect;
    this.llConvert = llConvert;
    this.llDelete = llDelete;
    this.llHandle = llHandle;
    this.llMove = llMove;
    this.llNote = llNote;
    this.llRename = llRename;
    this.llShare = llShare;
    this.tvCollect = tvCollect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built for it, but attachment is left to the next
    // step so that bind receives the inflated root rather than the parent. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pdf_more_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfMoreMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id, and
    // the success path returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      RelativeLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_convert;
      RelativeLayout llConvert = ViewBindings.findChildViewById(rootView, id);
      if (llConvert == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      RelativeLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_handle;
      RelativeLayout llHandle = ViewBindings.findChildViewById(rootView, id);
      if (llHandle == null) {
        break missingId;
      }

      id = R.id.ll_move;
      RelativeLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.ll_note;
      RelativeLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      RelativeLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = R.id.ll_share;
      RelativeLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new PdfMoreMenuLayoutBinding((LinearLayout) rootView, ivCollect, llCollect, llConvert,
          llDelete, llHandle, llMove, llNote, llRename, llShare, tvCollect);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException although nothing was dereferenced, so callers that
    // want to handle a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
