/*
 * Holds typed references to the two import rows of select_doc_type_menu_layout, found by ID under
 * a LinearLayout root. Both inflate paths end in bind, which either returns a complete binding or
 * throws an exception naming the first missing view.
 */
package com.veldevel.net.pdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldevel.net.pdf.R;

public final class SelectDocTypeMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout llImportDoc;

  @NonNull
  public final RelativeLayout llImportPic;

  private SelectDocTypeMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout llImportDoc, @NonNull RelativeLayout llImportPic) {
    this.rootView = rootView;
    this.llImportDoc = llImportDoc;
    this.llImportPic = llImportPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDocTypeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDocTypeMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view afterwards if asked. When attachToParent is
    // true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.select_doc_type_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDocTypeMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so breaking out of the block reports the view that
    // was not found.
    missingId: {
      id = R.id.ll_import_doc;
      RelativeLayout llImportDoc = ViewBindings.findChildViewById(rootView, id);
      if (llImportDoc == null) {
        break missingId;
      }

      id = R.id.ll_import_pic;
      RelativeLayout llImportPic = ViewBindings.findChildViewById(rootView, id);
      if (llImportPic == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a LinearLayout.
      return new SelectDocTypeMenuLayoutBinding((LinearLayout) rootView, llImportDoc, llImportPic);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
