/*
 * Implements the batch-manager binding by routing five clickable views through one dispatcher to
 * the presenter. The constructor maps the inflated tree into an array, hands the views to the
 * parent, builds five numbered click callbacks and marks the binding dirty. On the first
 * executeBindings pass the 0x2 flag attaches those callbacks. Later presenter changes set only
 * 0x1, which needs no view update, because each click reads mPresenter when it happens and
 * forwards the clicked view to presenter.onClick.
 */
package com.veldevel.net.pdf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;

public class ActivityBatchManagerLayoutBindingImpl extends ActivityBatchManagerLayoutBinding implements com.veldevel.net.pdf.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Views without binding tags are found by id and placed in these fixed slots. Slots 1 to 5
    // hold the clickable views, which are found through their binding tags instead, and slot 0
    // holds the root.
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.rv_list, 7);
    sViewsWithIds.put(R.id.ll_menu, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback27;
  @Nullable
  private final android.view.View.OnClickListener mCallback25;
  @Nullable
  private final android.view.View.OnClickListener mCallback26;

  @Nullable
  private final android.view.View.OnClickListener mCallback23;

  @Nullable
  private final android.view.View.OnClickListener mCallback24;

  public ActivityBatchManagerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0, the five clickable views at 1 to 5, and the three id-mapped views
    // at 6 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityBatchManagerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[8]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      );
    // Clears the binding tags that mapBindings used to find these views.
    this.ivClose.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMenuCollect.setTag(null);
    this.tvMenuDelete.setTag(null);
    this.tvMenuMove.setTag(null);
    this.tvSelectAll.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 5);
    mCallback25 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 3);
    mCallback26 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 4);
    mCallback23 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 1);
    mCallback24 = new com.veldevel.net.pdf.generated.callback.OnClickListener(this, 2);
    // Schedules the first binding pass, which installs the listeners; until that pass runs, clicks
    // on these views do nothing.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so any pending 0x1 is dropped; executeBindings never acts on that
      // bit anyway.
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
      // Marks the presenter bit. executeBindings clears it without touching any view, because no
      // listener depends on which presenter instance is set.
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
    // Only the invalidateAll value sets this bit, so listeners are attached at creation and after
    // a full invalidation, never on a presenter change. Example: setPresenter(p) leaves dirtyFlags
    // at 0x1, and 0x1 & 0x2 is 0, so this block is skipped.
    if ((dirtyFlags & 0x2L) != 0) {

      this.ivClose.setOnClickListener(mCallback23);
      this.tvMenuCollect.setOnClickListener(mCallback26);
      this.tvMenuDelete.setOnClickListener(mCallback27);
      this.tvMenuMove.setOnClickListener(mCallback25);
      this.tvSelectAll.setOnClickListener(mCallback24);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Every case makes the same null-checked call, so only the clicked view tells the presenter
    // which control fired; a click before setPresenter is dropped without effect.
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
      case 3: {
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        com.veldevel.net.pdf.base_lib.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 5: {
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
