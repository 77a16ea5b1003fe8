/*
 * Lets a host receive, from a Fragment, the observable list of DocsListBean it acted on.
 */
package com.veldevel.net.pdf.main.interfacer

import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import com.veldevel.net.pdf.main.document.model.DocsListBean

interface FragmentCallback {
    fun onActionPerformed(fragment: Fragment,data: ObservableArrayList<DocsListBean>)
}
