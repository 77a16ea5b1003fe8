/*
 * Restyles tabs that use a custom view as the selection moves. The newly selected tab's label
 * turns dark and bold and its underline is shown. The tab losing selection turns grey and normal
 * weight, and its underline is hidden.
 */
package com.veldevel.net.pdf.document.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.veldevel.net.pdf.R

/**
 * 标签切换监听器
 */
class SelectDocumentTabListener : TabLayout.OnTabSelectedListener {
    
    override fun onTabSelected(tab: TabLayout.Tab) {
        // If the tab has no custom view, or the view lacks these ids, the safe calls skip every
        // step.
        val customView = tab.customView
        val tabText = customView?.findViewById<TextView>(R.id.tabText)
        val tabUnderline = customView?.findViewById<ImageView>(R.id.tabUnderline)
        tabText?.isSelected = true
        tabText?.setTextColor((Color.parseColor("#333333")))
        tabText?.setTypeface(null, android.graphics.Typeface.BOLD)
        tabUnderline?.visibility = View.VISIBLE
    }
    
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val customView = tab.customView
        val tabText = customView?.findViewById<TextView>(R.id.tabText)
        val tabUnderline = customView?.findViewById<ImageView>(R.id.tabUnderline)
        tabText?.isSelected = false
        tabText?.setTextColor((Color.parseColor("#666666")))
        tabText?.setTypeface(null, android.graphics.Typeface.NORMAL)
        // INVISIBLE rather than GONE keeps the underline's space in the layout.
        tabUnderline?.visibility = View.INVISIBLE
    }
    
    /**
     * Tapping the current tab again leaves its style as it is.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
