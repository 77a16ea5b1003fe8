/*
 * Handles the confirm and cancel buttons of a favorites-tab bottom sheet. Confirm first checks for
 * a stored user authorization. When it is empty, it opens the login screen for the international
 * or domestic build and stops. Otherwise it forwards the click to the fragment's clickLogic
 * together with the sheet's tag.
 */
package com.veldevel.net.pdf.main.fragment

import android.content.Intent
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.international.LoginInternaActivity

internal class FavoriteDialogInterface(
    private val favoritesFragment: TabFavoritesFragment,
    private val item: MultiItemEntity,
    private val dialogTag: String
) : BottomDialogInterface {

    override fun okClickLogic(docsBean: DocsListBean?, clickType: Int) {
        if (AppBean.userAuthorization.isEmpty()) {
            if (AppBean.isInternationVersion)
                favoritesFragment.startActivity(
                    Intent(
                        ActivityMgr.context,
                        LoginInternaActivity::class.java
                    )
                )
            else
                favoritesFragment.startActivity(
                    Intent(
                        ActivityMgr.context,
                        OneClickLoginActivity::class.java
                    )
                )
            return
        }

        // Both casts assume a non-null docsBean and a DocsListBean item; anything else throws
        // here.
        favoritesFragment.clickLogic(clickType, docsBean!!, this.item as DocsListBean, dialogTag)
    }

    /**
     * Cancel needs no action.
     */
    override fun cancelClickLogic() {
    }
}
