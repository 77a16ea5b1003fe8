/*
 * Drives the document screens end to end under Robolectric, clicking real views and checking files
 * on disk, their database records and the visible lists. Each test builds its files with the Docs
 * helper, opens the Docs tab, and reaches an action through the per-row "more" sheet or the batch
 * screen opened from a popup. Some checks go through a membership gate first, and member() signs
 * in and buys the membership for those tests. Activities that one screen starts are rebuilt from
 * the captured intent, and where a result must flow back it is passed by hand with receiveResult.
 * The tests also call FileManagerUtils and FileScanUtils directly to check renames and moves onto
 * existing names.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.base_lib.R as BaseR
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.document.activity.BatchManagerActivity
import com.veldevel.net.pdf.document.activity.DocumentMoveActivity
import com.veldevel.net.pdf.document.activity.FolderDestActivity
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.fragment.DocsAllFileFragment
import com.veldevel.net.pdf.main.document.fragment.DocsFloderFragment
import com.veldevel.net.pdf.main.fragment.RecentlyFragment
import com.veldevel.net.pdf.main.fragment.TabFavoritesFragment
import com.veldevel.net.pdf.main.fragment.TabRecentlyFragment
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The file actions of the "more" sheet (behind the membership gate), batch, recent and favourites. */
@RunWith(RobolectricTestRunner::class)
class FileActionsTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from this number; the
     * nanoTime suffix in member() keeps numbers apart across tests.
     */
    private var phone = 13900005000L

    /**
     * Runs before every test: the backend must be up before any login, and the two AppBean flags
     * are set before any activity starts.
     */
    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        Docs.reset()
    }

    /** A member: signs in and buys the membership (the test marks the order paid). */
    private fun member() {
        // The post-increment takes the current value and bumps the field. For example, 13900005000
        // with nanoTime ending in 123 gives "13900005000123", and the next call starts from
        // 13900005001.
        val token = TestApp.login((phone++).toString() + (System.nanoTime() % 1000))
        TestApp.buyVip(token)
    }

    /** Opens the "more" sheet of the row [title] in the Docs tab's All list and taps [id]. */
    private fun more(main: FragmentActivity, title: String, id: Int) = moreIn<DocsAllFileFragment>(main, title, id)

    /** The same in the Docs sub-tab of type T. */
    private inline fun <reified T : Fragment> moreIn(main: FragmentActivity, title: String, id: Int) {
        // runUntil returns only whether the condition held, so the row is looked up again on the
        // next line once it is known to exist.
        assertTrue(TestApp.runUntil { Docs.row<T>(main, title) != null })
        Docs.row<T>(main, title)!!.findViewById<View>(R.id.iv_cell_more)!!.performClick()
        // The sheet that opens depends on the row, so any of these three tags is accepted.
        val tags = listOf("PDF_CHECK_MORE_DIALOG", "OTHER_FILE_CHAECK_MORE_DIALOG", "FOLDER_CHECK_MORE_DIALOG")
        assertTrue("more sheet shown", TestApp.runUntil { tags.any { main.supportFragmentManager.findFragmentByTag(it)?.view != null } })
        // first() would throw if no sheet were shown; the assertion above guarantees one is.
        Docs.tapInDialog(main, tags.first { main.supportFragmentManager.findFragmentByTag(it)?.view != null }, id)
    }

    @Test
    fun favouriteAFileAndTheFavouritesTabShowsIt() {
        member()
        val f = Docs.inApp("keep.pdf")
        val (main, _) = Docs.docsTab()
        more(main, "keep.pdf", R.id.ll_collect)
        // The collect action flips isCollect on the file's record, so the test waits for it to
        // become true.
        assertTrue(TestApp.runUntil { Docs.recordOf(f)!!.isCollect })

        main.findViewById<View>(R.id.main_recently)!!.performClick()
        assertTrue(TestApp.runUntil { main.supportFragmentManager.fragments.any { it is RecentlyFragment && it.view != null } })
        val recently = main.supportFragmentManager.fragments.first { it is RecentlyFragment } as RecentlyFragment
        // Page 1 of the recent screen's pager is the one expected to host TabFavoritesFragment.
        recently.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.recently_viewPager)!!.currentItem = 1
        assertTrue(TestApp.runUntil { Docs.shown<TabFavoritesFragment>(main) == listOf("keep.pdf") })

        // and unfavourite it again
        Docs.docsTab().let { (m, _) -> more(m, "keep.pdf", R.id.ll_collect) }
        // The same ll_collect tap toggles the flag back, so the record ends unfavourited.
        assertTrue(TestApp.runUntil { !Docs.recordOf(f)!!.isCollect })
    }

    @Test
    fun renameAFileOnDiskInItsRecordAndTheList() {
        member()
        val f = Docs.inApp("draft.txt")
        val (main, _) = Docs.docsTab()
        more(main, "draft.txt", R.id.ll_rename)
        // Only the base name is typed; the rename keeps the extension, giving final.txt.
        Docs.tapInDialog(main, "RENAME_DIALOG", BaseR.id.tv_ok_btn, text = "final")
        val renamed = File(f.parentFile, "final.txt")
        assertTrue(renamed.exists()); assertFalse(f.exists())
        // The record moves with the file: one exists for the new path and none for the old one.
        assertTrue(TestApp.runUntil { Docs.recordOf(renamed) != null && Docs.recordOf(f) == null })
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main) == listOf("final.txt") })
    }

    @Test
    fun deleteAFileFromDiskAndRecords() {
        member()
        // other.txt stays behind to show that only the chosen row leaves the list.
        val f = Docs.inApp("old.txt"); Docs.inApp("other.txt")
        val (main, _) = Docs.docsTab()
        more(main, "old.txt", R.id.ll_delete)
        // In this dialog, the button with id tv_cancel_btn goes ahead with the delete, as the next
        // assertion shows.
        Docs.tapInDialog(main, "DELETE_FILE_DIALOG", BaseR.id.tv_cancel_btn)
        assertFalse(f.exists())
        assertTrue(TestApp.runUntil { Docs.recordOf(f) == null })
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main) == listOf("other.txt") })
    }

    @Test
    fun moveAFileIntoAFolderAndBackToTheRoot() {
        member()
        val f = Docs.inApp("bill.pdf"); val kept = Docs.inApp("note.txt")
        // Recording the folder itself is what makes Bills appear as a move target.
        Docs.inApp("a.txt", folder = "Bills"); Docs.record(File(FileScanUtils.appDirectory, "Bills"))
        val (main, _) = Docs.docsTab()
        more(main, "note.txt", R.id.ll_move)
        // nextStartedActivity removes the intent from the queue, so the read below gets bill.pdf's
        // move intent and not note.txt's.
        shadowOf(main).nextStartedActivity // and backed out of: note.txt is not moved with the next one
        more(main, "bill.pdf", R.id.ll_move)
        val toMove = shadowOf(main).nextStartedActivity
        assertEquals(DocumentMoveActivity::class.java.name, toMove.component!!.className)
        val move = Robolectric.buildActivity(DocumentMoveActivity::class.java, toMove).setup().get()
        val list = move.findViewById<RecyclerView>(R.id.rv_list)!!
        // Bills is the only folder, so it is the only row offered.
        assertTrue(TestApp.runUntil { Docs.titles(list) == listOf("Bills") })
        list.getChildAt(0).performClick()
        val toDest = shadowOf(move).nextStartedActivity
        assertEquals(FolderDestActivity::class.java.name, toDest.component!!.className)
        val dest = Robolectric.buildActivity(FolderDestActivity::class.java, toDest).setup().get()
        dest.findViewById<View>(R.id.tv_sure)!!.performClick()
        val moved = File(FileScanUtils.appDirectory, "Bills/bill.pdf")
        assertTrue(moved.exists()); assertFalse(f.exists()); assertTrue(kept.exists())
        // FolderDestActivity reports RESULT_OK after the move.
        assertEquals(Activity.RESULT_OK, shadowOf(dest).resultCode)
        assertTrue(TestApp.runUntil { Docs.recordOf(moved) != null && Docs.recordOf(f) == null })

        // back to the root: the record follows the file
        FileManagerUtils.getAppInFileDatas()
        // The move screen reads the selection from the shared FileScanUtils.selectList, so it is
        // seeded directly with the moved file's path before the screen is built.
        FileScanUtils.selectList.add(com.veldevel.net.pdf.main.document.model.DocsListBean().apply { filePath = moved.path; title = moved.name })
        // Built with no intent, the move screen's confirm sends the selection to the app directory
        // root, as the check that f exists again shows.
        val back = Robolectric.buildActivity(DocumentMoveActivity::class.java).setup().get()
        back.findViewById<View>(R.id.tv_sure)!!.performClick()
        assertTrue(f.exists())
        // The condition never holds, so this simply runs for the whole 1000 limit and lets pending
        // record updates finish before the direct checks below.
        TestApp.runUntil(1000) { false }
        assertNotNull(Docs.recordOf(f))
        assertNull(Docs.recordOf(moved))
    }

    @Test
    fun shareUsesTheOneFreeTrialThenAsksForMembership() {
        // Signs in without buying, so sharing goes through the free-trial path.
        TestApp.login("1390000" + (System.nanoTime() % 10000))
        UserRequestUtils.instance.postMarketSettingV2()
        // The gate needs the marketing settings, so the test waits for them to load.
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean?.marketingSetting != null })
        assertEquals(0, AppContanst.userMessageData!!.trialCnt)
        val f = Docs.inApp("card.pdf")
        val (main, _) = Docs.docsTab()
        more(main, "card.pdf", R.id.ll_share)
        // The trial dialog's tv_cancel_btn lets the share proceed.
        Docs.tapInDialog(main, "FREE_TRIAL_DIALOG", BaseR.id.tv_cancel_btn)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The stream is a content URI from the app's FileProvider authority, not a file path.
        assertEquals("${main.packageName}.fileprovider", uri.authority)
        // One use of the trial moves trialCnt from 0 to 1.
        assertTrue(TestApp.runUntil { AppContanst.userMessageData!!.trialCnt == 1 })

        // the trial is spent: the next action asks for the membership
        more(main, "card.pdf", R.id.ll_share)
        // With the trial spent, the gate shows the membership dialog instead.
        assertTrue(TestApp.runUntil { main.supportFragmentManager.findFragmentByTag("VIP_UNLOCK_DIALOG") != null })
        // No share chooser is started behind the dialog.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Holds the last intent batch() started, so a test can later hand the batch screen's result
     * back to the main activity.
     */
    private var batchIntent: Intent? = null

    /** Opens the batch screen from the "more" popup that [popupOwner] shows. */
    private fun batch(main: FragmentActivity, popupOwner: View): BatchManagerActivity {
        popupOwner.performClick()
        // Waits out the whole 700 limit so the popup is on screen before it is read.
        TestApp.runUntil(700) { false }
        // The popup is not part of the activity's views, so it is found through the application's
        // latest popup window.
        shadowOf(main.application).latestPopupWindow.contentView.findViewById<View>(R.id.rl_item_batch)!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BatchManagerActivity::class.java.name, next.component!!.className)
        batchIntent = next
        val b = Robolectric.buildActivity(BatchManagerActivity::class.java, next).setup().get()
        // Waits until the list has bound rows, since tests click rows right after.
        assertTrue(TestApp.runUntil { b.findViewById<RecyclerView>(R.id.rv_list)!!.childCount > 0 })
        return b
    }

    @Test
    fun batchFavouriteThenDeleteSelectedFiles() {
        val a = Docs.inApp("a.txt"); val b = Docs.inApp("b.pdf")
        val (main, docs) = Docs.docsTab()
        var screen = batch(main, docs.requireView().findViewById(R.id.btn_more)!!)
        // Select all followed by collect marks every listed file, here both a.txt and b.pdf.
        screen.findViewById<View>(R.id.tv_select_all)!!.performClick()
        screen.findViewById<View>(R.id.tv_menu_collect)!!.performClick()
        assertTrue(Docs.recordOf(a)!!.isCollect && Docs.recordOf(b)!!.isCollect)
        screen.findViewById<View>(R.id.iv_close)!!.performClick()
        // Closing the batch screen sets result code 1000.
        assertEquals(1000, shadowOf(screen).resultCode)

        // The batch screen is opened again so that only a.txt is selected for the delete.
        screen = batch(main, docs.requireView().findViewById(R.id.btn_more)!!)
        val rows = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_item_title)!!.text == "a.txt" }
            .findViewById<View>(R.id.iv_item_select)!!.performClick()
        screen.findViewById<View>(R.id.tv_menu_delete)!!.performClick()
        // The same delete dialog as the single-file path, confirmed with the same button.
        Docs.tapInDialog(screen, "DELETE_FILE_DIALOG", BaseR.id.tv_cancel_btn)
        assertFalse(a.exists()); assertTrue(b.exists())
        assertTrue(TestApp.runUntil { Docs.recordOf(a) == null })
        assertNotNull(Docs.recordOf(b))
    }

    @Test
    fun batchMoveSendsTheSelectedFileIntoAFolder() {
        // a.txt sits at the root; z.txt only makes the Box folder non-empty, and the folder record
        // makes it a target.
        val a = Docs.inApp("a.txt"); Docs.inApp("z.txt", folder = "Box"); Docs.record(File(FileScanUtils.appDirectory, "Box"))
        val (main, docs) = Docs.docsTab()
        val screen = batch(main, docs.requireView().findViewById(R.id.btn_more)!!)
        val rows = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_item_title)!!.text == "a.txt" }
            .findViewById<View>(R.id.iv_item_select)!!.performClick()
        screen.findViewById<View>(R.id.tv_menu_move)!!.performClick()
        val toMove = shadowOf(screen).nextStartedActivity
        val move = Robolectric.buildActivity(DocumentMoveActivity::class.java, toMove).setup().get()
        val folders = move.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { Docs.titles(folders) == listOf("Box") })
        folders.getChildAt(0).performClick()
        val toDest = shadowOf(move).nextStartedActivity
        val dest = Robolectric.buildActivity(FolderDestActivity::class.java, toDest).setup().get()
        dest.findViewById<View>(R.id.tv_sure)!!.performClick()
        // The activities are built separately, so the destination's result is delivered to the
        // move screen by hand.
        shadowOf(move).receiveResult(toDest, shadowOf(dest).resultCode, Intent())
        assertEquals(Activity.RESULT_OK, shadowOf(move).resultCode)
        // The move screen's result is passed on to the batch screen, which resets its state from
        // it.
        shadowOf(screen).receiveResult(toMove, shadowOf(move).resultCode, Intent())
        val moved = File(FileScanUtils.appDirectory, "Box/a.txt")
        assertTrue(moved.exists()); assertFalse(a.exists())
        assertTrue(TestApp.runUntil { Docs.recordOf(moved) != null && Docs.recordOf(a) == null })
        // the batch screen takes the move's result: selection reset, menu dimmed
        assertEquals(0.4f, screen.findViewById<View>(R.id.ll_menu)!!.alpha)
        // The shared selection list is emptied after the move.
        assertTrue(FileScanUtils.selectList.isEmpty())
    }

    @Test
    fun recentTabListsAddedFilesAndBatchRemovesOneKeepingTheFile() {
        // blank.txt has empty content and still appears in the recent list.
        val a = Docs.inApp("first.txt"); Docs.inApp("second.txt"); Docs.inApp("blank.txt", text = "")
        val (main, _) = Docs.docsTab()
        main.findViewById<View>(R.id.main_recently)!!.performClick()
        // Sorted because only the set of names is checked, not their order.
        assertTrue(TestApp.runUntil { Docs.shown<TabRecentlyFragment>(main).sorted() == listOf("blank.txt", "first.txt", "second.txt") })
        val recently = main.supportFragmentManager.fragments.first { it is RecentlyFragment } as RecentlyFragment
        val screen = batch(main, recently.requireView().findViewById(R.id.btn_more)!!)
        val rows = screen.findViewById<RecyclerView>(R.id.rv_list)!!
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.tv_item_title)!!.text == "first.txt" }
            .findViewById<View>(R.id.iv_item_select)!!.performClick()
        screen.findViewById<View>(R.id.tv_menu_delete)!!.performClick()
        // On the recent tab the delete goes through with no dialog and sets result 1000 at once.
        assertEquals(1000, shadowOf(screen).resultCode)
        // Hands that result to the main activity so the recent list refreshes.
        shadowOf(main).receiveResult(batchIntent, 1000, Intent())
        assertTrue(a.exists())
        // The file stays on disk; removal from recents shows only as latestVisitTime -1000 on its
        // record.
        assertEquals(-1000L, Docs.recordOf(a)!!.latestVisitTime)
        assertTrue(TestApp.runUntil { Docs.shown<TabRecentlyFragment>(main).sorted() == listOf("blank.txt", "second.txt") })
    }

    // ---- the rules beneath ----

    @Test
    fun deletingAFolderRemovesItsFilesAndAllTheirRecords() {
        member()
        // Both files live under Old, and the folder itself gets a record as well.
        val dir = File(FileScanUtils.appDirectory, "Old"); val x = Docs.inApp("x.txt", folder = "Old"); val y = Docs.inApp("y.pdf", folder = "Old")
        Docs.record(dir)
        // The path ".../Older.txt" starts with ".../Old", so this file checks that the delete does
        // not treat a name prefix as a child.
        val keep = Docs.inApp("Older.txt")
        val (main, _) = Docs.docsTab()
        more(main, "Old", R.id.ll_delete)
        Docs.tapInDialog(main, "DELETE_FOLDER_DIALOG", BaseR.id.tv_cancel_btn)
        assertFalse(dir.exists())
        // The folder's record and the records of both its files are all gone.
        assertTrue(TestApp.runUntil { listOf(dir, x, y).all { Docs.recordOf(it) == null } })
        assertTrue(keep.exists()); assertNotNull(Docs.recordOf(keep))
    }

    @Test
    fun aFolderRenameAndDeleteInTheFolderTabLeaveASiblingThatSharesItsNamePrefix() {
        member()
        // ".../A" is a text prefix of ".../AB/b.txt", so AB must survive the rename and delete of
        // A.
        Docs.inApp("a.txt", folder = "A"); val sibling = Docs.inApp("b.txt", folder = "AB")
        listOf("A", "AB").forEach { Docs.record(File(FileScanUtils.appDirectory, it)) }
        val (main, docs) = Docs.docsTab()
        // Page 1 of the Docs pager is the one expected to host DocsFloderFragment.
        docs.bindingView.homeViewPager.currentItem = 1
        moreIn<DocsFloderFragment>(main, "A", R.id.ll_rename)
        Docs.tapInDialog(main, "RENAME_DIALOG", BaseR.id.tv_ok_btn, text = "C")
        // Renaming A to C carries a.txt to C/a.txt, and its record follows.
        val moved = File(FileScanUtils.appDirectory, "C/a.txt")
        assertTrue(TestApp.runUntil { Docs.recordOf(moved) != null })
        assertNotNull(Docs.recordOf(sibling))
        assertTrue(TestApp.runUntil { Docs.shown<DocsFloderFragment>(main).sorted() == listOf("AB", "C") })

        // Deleting C must remove only C's records; AB and its file stay.
        moreIn<DocsFloderFragment>(main, "C", R.id.ll_delete)
        Docs.tapInDialog(main, "DELETE_FOLDER_DIALOG", BaseR.id.tv_cancel_btn)
        assertTrue(TestApp.runUntil { Docs.recordOf(moved) == null })
        assertNotNull(Docs.recordOf(sibling)); assertTrue(sibling.exists())
        assertTrue(TestApp.runUntil { Docs.shown<DocsFloderFragment>(main) == listOf("AB") })
    }

    @Test
    fun aGatedActionRightAfterSigningInRunsTheGate() {
        // Clears the session so the gated action finds no signed-in user.
        AppBean.userAuthorization = ""; AppContanst.userMessageData = null
        UserRequestUtils.instance.postMarketSettingV2()
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean?.marketingSetting != null })
        Docs.inApp("keep.pdf")
        val (main, _) = Docs.docsTab()
        more(main, "keep.pdf", R.id.ll_collect)
        // With no user, the gated action starts the one-click login screen instead.
        val login = shadowOf(main).nextStartedActivity
        assertEquals(OneClickLoginActivity::class.java.name, login.component!!.className)
        val oneClick = Robolectric.buildActivity(OneClickLoginActivity::class.java, login).setup().get()
        // The protocol box is ticked before tapping login.
        oneClick.findViewById<View>(R.id.iv_protocol_check_btn)!!.performClick()
        oneClick.findViewById<View>(R.id.tv_login)!!.performClick()
        assertTrue(TestApp.runUntil { oneClick.isFinishing && AppContanst.userMessageData != null })

        // The same action right after signing in now reaches the trial or membership dialog.
        more(main, "keep.pdf", R.id.ll_collect)
        assertTrue(TestApp.runUntil {
            listOf("FREE_TRIAL_DIALOG", "VIP_UNLOCK_DIALOG").any { main.supportFragmentManager.findFragmentByTag(it) != null }
        })
    }

    @Test
    fun renameKeepsTheExtensionAndAFolderRenameMovesItsFilesRecords() {
        val f = Docs.inApp("a.pdf")
        // Returns the new path, with the extension kept: a.pdf renamed to "b" becomes b.pdf.
        assertEquals(File(f.parentFile, "b.pdf").path, FileManagerUtils.renameFileKeepingExtension(f.path, "b"))
        // a.pdf no longer exists after the first rename, so a second rename of that old path
        // returns "".
        assertEquals("", FileManagerUtils.renameFileKeepingExtension(f.path, "c"))
        val inner = Docs.inApp("in.txt", folder = "Box"); val box = File(FileScanUtils.appDirectory, "Box"); Docs.record(box)
        val newBox = FileManagerUtils.renameFileKeepingExtension(box.path, "Crate")
        // Rewrites records under the old folder path to the new one, for the folder itself and for
        // in.txt.
        FileScanUtils.renameFolderPaths(box.path, newBox)
        assertNotNull(AppInDataRealmUtils.queryAppInDataByFilePath("$newBox/in.txt"))
        assertNotNull(AppInDataRealmUtils.queryAppInDataByFilePath(newBox))
        assertNull(Docs.recordOf(inner))
    }

    @Test
    fun aMoveOntoAnExistingNameIsRefusedAndKeepsBothFiles() {
        // Two files share the name d.txt: one in F holding "inner", one at the root holding "top".
        val d = Docs.inApp("d.txt", text = "inner", folder = "F"); val top = Docs.inApp("d.txt", text = "top")
        // The target already holds d.txt, so the move returns "" and leaves both files unchanged.
        assertEquals("", FileScanUtils.moveFileToDirectory(top.path, d.parentFile!!.path))
        assertEquals("top", top.readText()); assertEquals("inner", d.readText())
    }

    @Test
    fun aRenameOntoAnExistingNameReplacesThatFileAndListsItOnce() {
        member()
        // final.txt already exists when draft.txt is renamed onto that name.
        val f = Docs.inApp("draft.txt", text = "draft"); val g = Docs.inApp("final.txt", text = "final")
        val (main, _) = Docs.docsTab()
        more(main, "draft.txt", R.id.ll_rename)
        Docs.tapInDialog(main, "RENAME_DIALOG", BaseR.id.tv_ok_btn, text = "final")
        // The renamed file replaces final.txt, which now holds draft's content.
        assertFalse(f.exists()); assertEquals("draft", g.readText())
        assertTrue(TestApp.runUntil { Docs.recordOf(f) == null && Docs.shown<DocsAllFileFragment>(main) == listOf("final.txt") })
        main.findViewById<View>(R.id.main_recently)!!.performClick()
        // The recent tab also lists final.txt only once.
        assertTrue(TestApp.runUntil { Docs.shown<TabRecentlyFragment>(main) == listOf("final.txt") })
    }
}
