/*
 * Handles the OK action of the bottom-sheet document menu: with no authorization it opens a login
 * screen, otherwise it passes the click type, the selected bean and the menu's item and tag to
 * fragment.clickLogic; cancel is a no-op.
 */
package com.veldevel.net.pdf.main.document.fragment

import android.content.Intent
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

internal class DocsMenuDialogInterface(
    private val fragment: DocsPDFFragment,
    private val item: MultiItemEntity,
    private val dialogTag: String
) : BottomDialogInterface {

    override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
        if (AppBean.userAuthorization.isEmpty()) {
            if (AppBean.isInternationVersion) {
                fragment.startActivity(Intent(ActivityMgr.context, LoginInternaActivity::class.java))
            } else {
                fragment.startActivity(Intent(ActivityMgr.context, OneClickLoginActivity::class.java))
            }
            // Returning drops this menu action without calling clickLogic.
            return
        }

        // Throws if docsBean is null or item is not a DocsListBean.
        fragment.clickLogic(clickType, docsBean!!, item as DocsListBean, dialogTag)
    }

    override fun cancelClickLogic() {
    }
}
