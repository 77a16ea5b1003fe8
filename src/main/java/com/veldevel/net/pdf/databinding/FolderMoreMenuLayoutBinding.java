/*
 * Gives typed access to the root RelativeLayout and to the delete and rename rows of
 * folder_more_menu_layout, with no data variables. inflate builds the layout and then calls bind,
 * which looks up each required child by id and throws if one is absent.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

public final class FolderMoreMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llDelete;

  @NonNull
  public final RelativeLayout llRename;

  private FolderMoreMenuLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llDelete, @NonNull RelativeLayout llRename) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llRename = llRename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderMoreMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand when asked. A null parent with
    // attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.folder_more_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderMoreMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in order, delete then rename. A break leaves id holding the first one
    // not found.
    missingId: {
      id = R.id.ll_delete;
      RelativeLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_rename;
      RelativeLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new FolderMoreMenuLayoutBinding((RelativeLayout) rootView, llDelete, llRename);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
