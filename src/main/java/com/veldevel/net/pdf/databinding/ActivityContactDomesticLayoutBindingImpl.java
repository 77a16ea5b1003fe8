/*
 * Implements the domestic contact binding by wiring the back button and the save text to one click
 * dispatcher that forwards to the presenter. Construction maps the tree, clears the binding tags,
 * creates two numbered callbacks and invalidates the binding. The first executeBindings pass,
 * triggered by the 0x2 flag, attaches the callbacks. Presenter changes set only 0x1 and need no
 * view rebinding, because each click reads mPresenter at that moment.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class ActivityContactDomesticLayoutBindingImpl extends ActivityContactDomesticLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Ten views found by id fill slots 3 to 12. Slots 1 and 2 hold the back and save views, which
    // are found by binding tags, and slot 0 holds the root.
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.view_bg, 4);
    sViewsWithIds.put(R.id.iv_header, 5);
    sViewsWithIds.put(R.id.tv_name, 6);
    sViewsWithIds.put(R.id.tv_service_intro, 7);
    sViewsWithIds.put(R.id.iv_service_qr, 8);
    sViewsWithIds.put(R.id.tv_qr_tips, 9);
    sViewsWithIds.put(R.id.tv_service_time_title, 10);
    sViewsWithIds.put(R.id.tv_service_time, 11);
    sViewsWithIds.put(R.id.tv_service_time_intro, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback104;
  @Nullable
  private final android.view.View.OnClickListener mCallback105;

  public ActivityContactDomesticLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover indexes 0 through 12, the indexes used in the super call below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityContactDomesticLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      );
    this.ivBackBtn.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvSave.setTag(null);
    setRootTag(root);
    // listeners
    mCallback104 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
    mCallback105 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any pending flags with the listener bit alone; the presenter bit would add no
      // view work.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23: presenter variable id
    if (23 == variableId) {
      setPresenter((com.veldevel.net.pdf.base_lib.base.Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable com.veldevel.net.pdf.base_lib.base.Presenter Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Sets the presenter bit and notifies observers of property 23 before requesting a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
    // Runs only on the initial or invalidateAll pass. Example: setPresenter alone leaves
    // dirtyFlags at 0x1, and 0x1 & 0x2 is 0, so the listeners stay as they are.
    if ((dirtyFlags & 0x2L) != 0) {

      this.ivBackBtn.setOnClickListener(mCallback104);
      this.tvSave.setOnClickListener(mCallback105);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Both cases call presenter.onClick with the clicked view, which is what lets the presenter
    // tell back from save; with no presenter set, the click is dropped.
    switch(sourceId) {
      case 1: {
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
