package com.veldevel.net.pdf.base_lib.base;

import android.view.View;

/**
 * Row click callback of list cells, bound as the data-binding variable presenter.
 */
public interface ItemClickPresenter<T> {
    /**
     * Called with the clicked view and the item bound to that row.
     */
    void onItemClick(View v, T item);
}
