/*
 * Fills the six file_tab_cell views from a DocsListBean, and forwards clicks on the row and on the
 * select icon to two handlers. Each setter stores its value, sets a dirty bit under the lock,
 * notifies its property id and requests a rebind. executeBindings takes and clears those bits and
 * writes the icon, intro, title and sort number. The listeners are attached only when bit 0x8 is
 * present, and the constructor sets that bit through invalidateAll. The click wrappers carry ids 1
 * and 2, which _internalCallbackOnClick switches on, reading the current item and handlers when
 * the click arrives.
 */
package com.veldevel.net.pdf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter;
import com.veldevel.net.pdf.base_lib.base.Presenter;
import com.veldevel.net.pdf.base_lib.tool.BindingToolKt;
import com.veldevel.net.pdf.generated.callback.OnClickListener;
import com.veldevel.net.pdf.main.document.model.DocsListBean;

public class FileTabCellBindingImpl extends FileTabCellBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Source id 2, set on ivItemSelect; mCallback109 below carries id 1 and goes on the row.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback110;

  @Nullable
  private final android.view.View.OnClickListener mCallback109;

  /**
   * All bits start set. Bit 0x1 is item, 0x2 is presenter, 0x4 is presenterClick and 0x8 is full
   * invalidation.
   */
  private long mDirtyFlags = -1L;

  public FileTabCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots, one for each view in the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FileTabCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the row, 1 the image, 4 the select icon, 3 the intro, 2 the title and 5 the sort
    // number.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    this.clItemLayout.setTag(null);
    this.ivItemImg.setTag(null);
    this.ivItemSelect.setTag(null);
    this.tvItemIntro.setTag(null);
    this.tvItemTitle.setTag(null);
    this.tvSortNumber.setTag(null);
    setRootTag(root);
    // listeners
    mCallback110 = new OnClickListener(this, 2);
    mCallback109 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone passes both tests in executeBindings, so listeners and item fields are all
      // written.
      mDirtyFlags = 0x8L;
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
    // Ids 15, 23 and 24 are the ones setItem, setPresenter and setPresenterClick notify with; any
    // other id returns false.
    boolean variableSet = true;
    if (15 == variableId) {
      setItem((DocsListBean) variable);
    }
    else if (23 == variableId) {
      setPresenter((ItemClickPresenter) variable);
    }
    else if (24 == variableId) {
      setPresenterClick((Presenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable DocsListBean Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  public void setPresenter(@Nullable ItemClickPresenter presenter) {
    this.mPresenter = presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  public void setPresenterClick(@Nullable Presenter presenterClick) {
    // Bit 0x4 is never read by executeBindings, because mPresenterClick is read only at click
    // time.
    this.mPresenterClick = presenterClick;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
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
    // Swapping the flags to zero under the lock lets setters that run during this pass queue
    // another rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemInfor = null;
    java.lang.String stringValueOfItemSortNum = null;
    java.lang.String itemTitle = null;
    int itemIcon = 0;
    DocsListBean item = mItem;
    // Holds sortNum and stays 0 when item is null. In that case String.valueOf(0) gives "0", so
    // tvSortNumber shows "0" and not empty text.
    int buffer = 0;
    ItemClickPresenter presenter = mPresenter;
    Presenter presenterClick = mPresenterClick;

    if ((dirtyFlags & 0x9L) != 0) {



      if (item != null) {
        // read item.infor
        itemInfor = item.getInfor();
        // read item.sortNum
        buffer = item.getSortNum();
        // read item.title
        itemTitle = item.getTitle();
        // read item.icon
        itemIcon = item.getIcon();
      }


      // read String.valueOf(item.sortNum)
      stringValueOfItemSortNum = java.lang.String.valueOf(buffer);
    }
    // Only a full invalidation attaches the listeners; an item change (0x1) skips this block.
    if ((dirtyFlags & 0x8L) != 0) {

      this.clItemLayout.setOnClickListener(mCallback109);
      this.ivItemSelect.setOnClickListener(mCallback110);
    }
    // Runs for flags 0x1 or 0x8. It pushes the strings that were read, or nulls and icon 0 when
    // there is no item.
    if ((dirtyFlags & 0x9L) != 0) {

      BindingToolKt.setImgResValue(this.ivItemImg, itemIcon);
      TextViewBindingAdapter.setText(this.tvItemIntro, itemInfor);
      TextViewBindingAdapter.setText(this.tvItemTitle, itemTitle);
      TextViewBindingAdapter.setText(this.tvSortNumber, stringValueOfItemSortNum);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId,
      android.view.View callbackArg_0) {
    boolean presenterJavaLangObjectNull = false;
    boolean clickPresenterJavaLangObjectNull = false;
    ItemClickPresenter presenter = mPresenter;
    DocsListBean item = mItem;
    Presenter clickPresenter = mPresenterClick;
    // Case 1 passes the clicked view and the current item to onItemClick. Case 2 passes only the
    // view to onClick. A null handler makes the click do nothing.
    switch(sourceId) {
      case 1: {
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
          presenter.onItemClick(callbackArg_0, item);
        }
        break;
      }
      case 2: {
        clickPresenterJavaLangObjectNull = (clickPresenter) != (null);
        if (clickPresenterJavaLangObjectNull) {
          clickPresenter.onClick(callbackArg_0);
        }
        break;
      }
    }
  }
}
