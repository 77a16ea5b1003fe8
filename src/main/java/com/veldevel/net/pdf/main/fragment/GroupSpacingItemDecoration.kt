package com.veldevel.net.pdf.main.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacing] pixels above the row at adapter position [groupStartPosition], the first row of a
 * group; one decoration per group. For example (20dp, 1) then (15dp, 2) separates the rows 1 and
 * 2 from the ones before them.
 */
class GroupSpacingItemDecoration(
    private val spacing: Int,
    private val groupStartPosition: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view whose adapter position is unknown (NO_POSITION, -1) gets no offset. Only the top
        // is set; the other sides keep their values.
        if (parent.getChildAdapterPosition(view) == groupStartPosition) {
            outRect.top = spacing
        }
    }
}
