/*
 * Sends clicks on the four buttons of fragment_docs_layout to a single Presenter. The title, tab
 * layout and pager have no bound values and are located by id through sViewsWithIds. setPresenter
 * sets bit 0x1 and requests a rebind, but executeBindings acts only on bit 0x2, which
 * invalidateAll sets. So the four listeners are attached once after construction, and the
 * presenter is read fresh on each click.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldevel.net.pdf.R;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.generated.callback.OnClickListener;

public class FragmentDocsLayoutBindingImpl extends FragmentDocsLayoutBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the ids of views that take no bound values to slots 5, 6 and 7 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.docs_tabLayout, 6);
    sViewsWithIds.put(R.id.home_viewPager, 7);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Listener ids: mCallback38 is 1 on btnAddFolder, mCallback39 is 2 on btnMore, mCallback40 is 3
   * on btnSearch, and mCallback41 is 4 on btnAddFile.
   */
  @Nullable
  private final View.OnClickListener mCallback38;

  @Nullable
  private final View.OnClickListener mCallback41;

  @Nullable
  private final View.OnClickListener mCallback39;

  @Nullable
  private final View.OnClickListener mCallback40;

  private long mDirtyFlags = -1L;

  public FragmentDocsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: 0 is the root, 1 to 4 are the buttons, and 5 to 7 are the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentDocsLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 is btnAddFile, 1 is btnAddFolder, 2 is btnMore and 3 is btnSearch.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[6]
        , (androidx.viewpager2.widget.ViewPager2) bindings[7]
        , (android.widget.TextView) bindings[5]
        );
    this.btnAddFile.setTag(null);
    this.btnAddFolder.setTag(null);
    this.btnMore.setTag(null);
    this.btnSearch.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback38 = new OnClickListener(this, 1);
    mCallback39 = new OnClickListener(this, 2);
    mCallback41 = new OnClickListener(this, 4);
    mCallback40 = new OnClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 is the only bit executeBindings tests, so only this path attaches the listeners.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 23 is the id setPresenter notifies with; every other id returns false.
    if (23 == variableId) {
      setPresenter((Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable Presenter presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      // Bit 0x1 marks the binding pending but triggers no view work, because clicks read
      // mPresenter directly.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Presenter presenter = mPresenter;
    // With only 0x1 set, nothing is written here, and the presenter local goes unused.
    if ((dirtyFlags & 0x2L) != 0) {

      this.btnAddFile.setOnClickListener(mCallback41);
      this.btnAddFolder.setOnClickListener(mCallback38);
      this.btnMore.setOnClickListener(mCallback39);
      this.btnSearch.setOnClickListener(mCallback40);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
    boolean presenterJavaLangObjectNull = false;
    Presenter presenter = mPresenter;
    // All four cases make the same onClick call. The view argument is the only thing that tells
    // the presenter which button was pressed, and a null presenter makes the click do nothing.
    switch(sourceId) {
      case 1: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 2: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 3: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onClick(callbackArg_0);
        }
        break;
      }
      case 4: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
