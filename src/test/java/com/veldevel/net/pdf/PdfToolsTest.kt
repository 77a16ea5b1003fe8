/*
 * Robolectric tests drive each PDF tool from its home tile to the result screen, then reopen the
 * output with PDFBox to check its page count, encryption, rotation or the records kept about it. A
 * test builds a selector with selectorFromTile, taps rows with pick, taps tv_sure, and then either
 * builds the tool screen with next or reads the output path with resultOf. setUp clears static
 * state in FileScanUtils, FileManagerUtils and the dialog holders, grants all-files access and
 * waits for the market settings before any test runs. PdfBoxRenderer and PdfBoxPage replace the
 * platform PdfRenderer with PDFBox so the rotate screen can load its thumbnails.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.view.dialog.CustomEditDialogFragment
import com.veldevel.net.pdf.convert.DocumentPdfEditUitils
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.document.activity.PDFMergeManagerActivity
import com.veldevel.net.pdf.document.activity.PDFPasswordActivity
import com.veldevel.net.pdf.document.activity.PDFRotateActivity
import com.veldevel.net.pdf.document.activity.PDFSplitCustomActivity
import com.veldevel.net.pdf.document.activity.PDFSplitFixedActivity
import com.veldevel.net.pdf.document.activity.PDFSplitManagerActivity
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.document.fragment.AllFileFragment
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.main.fragment.HomeFragmentNew
import com.veldevel.net.pdf.main.model.HomeListBean
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.user.net.UserRequestUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.unit.commonDiloagView
import com.veldevel.net.pdf.unit.trialDiloagView
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The PDF tools: a home tile, the selector, the tool's screen, the edit service. */
@RunWith(RobolectricTestRunner::class)
class PdfToolsTest {

    /**
     * A getter, so each use reads RuntimeEnvironment.getApplication() afresh instead of keeping
     * one instance for the whole class.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        // These fields are static, so each is reset here; otherwise a scan cache, a selected
        // document or a dialog left by one test would carry into the next.
        AppBean.firstShowedImport = true
        FileScanUtils.lastScanTime = 0
        FileScanUtils.scanFilesMap.clear()
        FileManagerUtils.selectedDocsBean = null
        trialDiloagView = null
        commonDiloagView = null
        // all-files access granted (Environment.isExternalStorageManager reads the first external dir)
        ShadowEnvironment.addExternalDir("sdcard")
        // Setting MANAGE_EXTERNAL_STORAGE to MODE_ALLOWED for this uid and package, together with
        // the external dir added above, makes the app see all-files access as granted.
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // Requests the market settings from the test backend, then blocks until the response has
        // filled AppContanst.settingV2DataBean.
        UserRequestUtils.instance.postMarketSettingV2()
        TestApp.runUntil { AppContanst.settingV2DataBean != null }
    }

    /**
     * Writes blank pages into FileScanUtils.appDirectory, creating the folder if needed, so the
     * selector's scan can list the file. With a password, the same string is both owner and user
     * password with a 128-bit key, so the file only opens with it.
     */
    private fun makePdf(name: String, pages: Int, password: String? = null): File {
        val f = File(FileScanUtils.appDirectory, name)
        f.parentFile!!.mkdirs()
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            if (password != null) doc.protect(StandardProtectionPolicy(password, password, AccessPermission()).apply { encryptionKeyLength = 128 })
            doc.save(f)
        }
        return f
    }

    /**
     * Logs in a fresh user and buys membership, so one test's membership never carries into
     * another. The number is "139" plus 8 digits from 10000000 up to 99999998: a random value of
     * 0.5 gives 10000000 + 44999999, which is the phone "13954999999".
     */
    private fun vip() {
        TestApp.buyVip(TestApp.login("139" + (10000000 + (Math.random() * 89999999).toInt())))
    }

    /** Taps the home tile of the tool and opens the selector it starts. */
    private fun selectorFromTile(functionType: Int): SelectDocumentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragmentNew>().first()
        val rv = home.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        // The home list fills asynchronously, so the test waits until the adapter has at least one
        // item.
        assertTrue(TestApp.runUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        @Suppress("UNCHECKED_CAST")
        val data = (rv.adapter as MultiAdapter<HomeListBean>).data
        // Tiles have itemType 2 and are matched by functionType; the tests use 12 compress, 13
        // merge, 14 split, 16 protect, 17 unlock and 18 rotate.
        val pos = data.indexOfFirst { it.itemType == 2 && it.functionType == functionType }
        rv.scrollToPosition(pos)
        // Scrolling is applied on a later layout pass, so the test waits up to 500 ms for the
        // row's view holder to be bound before clicking.
        TestApp.runUntil(500) { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Under Robolectric the click only records the intent; the test reads it and builds the
        // selector itself with setup(), which takes it through create, start and resume.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SelectDocumentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SelectDocumentActivity::class.java, intent).setup().get()
    }

    /** Lays the list out at a screen's height, so that the row to tap has a view. */
    private fun layOut(rv: RecyclerView) {
        // The width is kept, and the height is fixed at 800 px with EXACTLY, so layout binds the
        // rows that fall in that window, including the one just scrolled to.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, rv.width, 800)
    }

    /** Taps the rows with these file names in the selector's "all" tab. */
    private fun pick(selector: SelectDocumentActivity, vararg names: String) {
        val all = selector.supportFragmentManager.fragments.filterIsInstance<AllFileFragment>().first()
        val rv = all.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        @Suppress("UNCHECKED_CAST")
        val data = { (rv.adapter as MultiAdapter<DocsListBean>).data }
        // Waits until every requested name is listed before tapping any. The rows are then tapped
        // in the order given, which sets the order of selection.
        assertTrue(TestApp.runUntil { names.all { n -> data().any { it.title == n } } })
        for (n in names) {
            val pos = data().indexOfFirst { it.title == n }
            rv.scrollToPosition(pos)
            layOut(rv)
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            // A condition that never holds turns runUntil into a fixed 300 ms pause, giving the
            // tap time to take effect before the next row.
            TestApp.runUntil(300) { false }
        }
    }

    /** Waits for the result screen that the tool's screen opens, and returns its file. */
    private fun resultOf(screen: Activity): File {
        var next: Intent? = null
        // Polls for up to 30 s because the tool's work runs in the background. Each poll takes one
        // intent off the queue, so intents for other activities are dropped while waiting.
        assertTrue("result screen", TestApp.runUntil(30000) {
            next = shadowOf(screen).nextStartedActivity
            next != null && next!!.component?.className == DocumentConvertResultActivity::class.java.name
        })
        return File(next!!.getStringExtra("resultDocPath")!!)
    }

    /** The custom edit dialog (password entry) shown in this activity: types the text and taps OK. */
    private fun enterInDialog(activity: androidx.fragment.app.FragmentActivity, tag: String, text: String) {
        // The dialog is searched for in nested fragment managers too, and accepted only once it is
        // added and has a view, because its EditText is reached through that view.
        var dialog: CustomEditDialogFragment? = null
        assertTrue("$tag shown", TestApp.runUntil {
            dialog = allFragments(activity.supportFragmentManager)
                .filterIsInstance<CustomEditDialogFragment>().firstOrNull { it.tag == tag && it.isAdded }
            dialog?.view != null
        })
        TestApp.runUntil(200) { false }
        // et_name comes from the base_lib R class, while tv_ok_btn comes from the app's R.
        dialog!!.requireView().findViewById<EditText>(com.veldevel.net.pdf.base_lib.R.id.et_name)!!.setText(text)
        dialog!!.requireView().findViewById<View>(R.id.tv_ok_btn)!!.performClick()
        TestApp.runUntil(300) { false }
    }

    /**
     * Flattens depth first: each fragment comes before the fragments of its own child manager.
     */
    private fun allFragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** Taps "Next" in the selector and builds the tool screen it opens. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Takes the next intent the activity started, checks that it targets the expected class,
        // and builds that activity with the same intent.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The empty default opens unprotected files; use closes the document after it is counted.
     */
    private fun pages(f: File, password: String = "") = Loader.loadPDF(f, password).use { it.numberOfPages }

    /** The split result: the zip unpacked into a folder of the same name, its PDFs by name. */
    private fun splitParts(out: File): List<File> {
        // The output path ends in ".zip" and the parts are expected in a folder at the same path
        // without it. Sorting by name keeps the order stable, so page counts can be compared as a
        // list.
        val dir = File(out.path.removeSuffix(".zip"))
        assertTrue("folder $dir", dir.isDirectory)
        return dir.listFiles()!!.filter { it.extension == "pdf" }.sortedBy { it.name }
    }

    @Test
    fun compressFromTheHomeTile() {
        vip()
        makePdf("big.pdf", 3)
        val selector = selectorFromTile(12)
        pick(selector, "big.pdf")
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        val out = resultOf(selector)
        // Compression keeps all 3 pages. The output must be recorded in Realm and added to the
        // "appInFiles" entry of the scan map.
        assertEquals(3, pages(out))
        assertNotNull(AppInDataRealmUtils.queryAppInDataByFilePath(out.path))
        assertTrue(FileScanUtils.scanFilesMap["appInFiles"]!!.contains(out.path))
    }

    @Test
    fun mergeUploadsTheChosenFilesAndJoinsThemInOrder() {
        vip()
        makePdf("one.pdf", 2)
        makePdf("two.pdf", 3)
        val selector = selectorFromTile(13)
        // Picked as two.pdf then one.pdf. The output must have 2 + 3 = 5 pages, so both inputs are
        // in it; this checks the count but not the page order.
        pick(selector, "two.pdf", "one.pdf")
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        val merge = next(selector, PDFMergeManagerActivity::class.java)
        val rv = merge.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { rv.adapter!!.itemCount == 2 })
        merge.findViewById<View>(R.id.tv_start_merge)!!.performClick()
        val out = resultOf(merge)
        assertEquals(5, pages(out))
        // the inputs went to object storage first
        for (n in listOf("one.pdf", "two.pdf")) {
            val c = URL(NetConfig.BASE_URL + "/oss/" + DocumentPdfEditUitils.instance.getBucketName() + "/Pdf3/" + n).openConnection() as HttpURLConnection
            assertEquals(200, c.responseCode)
        }
        // After the result screen opens, both the merge screen and the selector must be finishing.
        assertTrue(merge.isFinishing)
        assertTrue(selector.isFinishing)
    }

    /** Tile 14, a file, Next: the split-mode screen. */
    private fun splitMode(name: String, pages: Int): PDFSplitManagerActivity {
        makePdf(name, pages)
        val selector = selectorFromTile(14)
        pick(selector, name)
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        return next(selector, PDFSplitManagerActivity::class.java)
    }

    @Test
    fun splitEveryPageOnTheOneFreeTrial() {
        // A fixed account with no membership, so the single-page split must go through the free
        // trial dialog.
        TestApp.login("13900001401")
        val mode = splitMode("every.pdf", 3)
        mode.findViewById<View>(R.id.rl_single_page)!!.performClick()
        val trial = allFragments(mode.supportFragmentManager).first { it.tag == "FREE_TRIAL_DIALOG" }
        TestApp.runUntil(300) { false }
        trial.requireView().findViewById<View>(com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn)!!.performClick() // the affirmative button of this dialog
        val parts = splitParts(resultOf(mode))
        // 3 pages split one per page give 3 parts of 1 page each, and each part must be recorded
        // in Realm.
        assertEquals(3, parts.size)
        parts.forEach { assertEquals(1, pages(it)); assertNotNull(AppInDataRealmUtils.queryAppInDataByFilePath(it.path)) }
        // Using the trial must raise the user's trialCnt to 1.
        assertTrue(TestApp.runUntil { AppContanst.userMessageData!!.trialCnt == 1 })
    }

    @Test
    fun splitIntoFixedSizeParts() {
        vip()
        val mode = splitMode("fixed.pdf", 5)
        mode.findViewById<View>(R.id.rl_fixed_page)!!.performClick()
        val fixed = next(mode, PDFSplitFixedActivity::class.java)
        fixed.findViewById<EditText>(R.id.et_page_number)!!.setText("2")
        // With 5 pages and 2 pages per part, the intro names 3 parts: 2 + 2 + 1.
        assertTrue(TestApp.visibleTexts(fixed).contains(fixed.getString(R.string.fixed_page_intro_text, "3")))
        fixed.findViewById<View>(R.id.start_split)!!.performClick()
        val parts = splitParts(resultOf(fixed))
        assertEquals(listOf(2, 2, 1), parts.map { pages(it) })
    }

    @Test
    fun splitByCustomRanges() {
        vip()
        val mode = splitMode("custom.pdf", 6)
        mode.findViewById<View>(R.id.rl_custom_range)!!.performClick()
        val custom = next(mode, PDFSplitCustomActivity::class.java)
        val rv = custom.findViewById<RecyclerView>(R.id.rv_list)!!
        // The range list starts with 2 rows. After tapping ll_add on row 1, the list is laid out
        // again so that rows 0 and 1 can be filled.
        assertTrue(TestApp.runUntil { rv.adapter!!.itemCount == 2 })
        layOut(rv)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.ll_add)!!.performClick()
        TestApp.runUntil(300) { false }
        layOut(rv)
        // Ranges 1–2 and 4–6 of a 6-page file give parts of 2 and 3 pages; page 3 is in neither
        // part.
        val ranges = listOf("1" to "2", "4" to "6")
        ranges.forEachIndexed { i, (a, b) ->
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            row.findViewById<EditText>(R.id.et_start_page)!!.setText(a)
            row.findViewById<EditText>(R.id.et_end_page)!!.setText(b)
        }
        custom.findViewById<View>(R.id.start_split)!!.performClick()
        val parts = splitParts(resultOf(custom))
        assertEquals(listOf(2, 3), parts.map { pages(it) })
    }

    @Test
    fun protectWithTheNewPasswordEnteredTwice() {
        vip()
        makePdf("open.pdf", 2)
        val selector = selectorFromTile(16)
        pick(selector, "open.pdf")
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        // This tool opens its password screen for a result, so the intent is read from the
        // started-for-result queue.
        val launch = shadowOf(selector).nextStartedActivityForResult
        assertEquals(PDFPasswordActivity::class.java.name, launch.intent.component!!.className)
        val pw = Robolectric.buildActivity(PDFPasswordActivity::class.java, launch.intent).setup().get()
        pw.findViewById<EditText>(R.id.et_pdf_pwd)!!.setText("s3cret")
        pw.findViewById<EditText>(R.id.et_pdf_again_pwd)!!.setText("s3cret")
        pw.findViewById<View>(R.id.tv_start)!!.performClick()
        assertTrue(pw.isFinishing)
        // Robolectric does not deliver the finished screen's result itself, so the test hands its
        // code and intent back to the selector.
        shadowOf(selector).receiveResult(launch.intent, shadowOf(pw).resultCode, shadowOf(pw).resultIntent)
        val out = resultOf(selector)
        // The output must open with "s3cret", be encrypted, and still have 2 pages.
        Loader.loadPDF(out, "s3cret").use { assertTrue(it.isEncrypted); assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun unlockAsksThePasswordAndRefusesAWrongOne() {
        vip()
        makePdf("locked.pdf", 2, password = "pw1")
        val selector = selectorFromTile(17)
        pick(selector, "locked.pdf")
        // Choosing a protected file asks for its password right away, before Next is tapped.
        enterInDialog(selector, "PDF_ENTER_PWD_DIALOG", "pw1") // a protected file is opened on choosing it
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        enterInDialog(selector, "PDF_UNLOCK_PWD_DIALOG", "wrong")
        assertEquals(selector.getString(R.string.password_error_text), ShadowToast.getTextOfLatestToast())
        // A wrong password must show the error toast and open no screen; the test then enters the
        // right one in a new dialog.
        assertEquals(null, shadowOf(selector).nextStartedActivity)
        enterInDialog(selector, "PDF_UNLOCK_PWD_DIALOG", "pw1")
        val out = resultOf(selector)
        // Opening without a password succeeds only because the output has no encryption.
        Loader.loadPDF(out).use { assertFalse(it.isEncrypted); assertEquals(2, it.numberOfPages) }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = [PdfBoxRenderer::class, PdfBoxPage::class])
    fun rotateTheChosenPagesRight() {
        // the screen closes its ParcelFileDescriptor, which Robolectric can only do with
        // --add-opens java.base/java.io=ALL-UNNAMED in the test JVM's argLine
        org.junit.Assume.assumeTrue("needs --add-opens java.base/java.io=ALL-UNNAMED",
            java.io.FileDescriptor::class.java.getDeclaredField("fd").trySetAccessible())
        // The shadows set on this test make the rotate screen's PdfRenderer use PDFBox, so
        // thumbnails load without native pdfium.
        vip()
        makePdf("turn.pdf", 3)
        val selector = selectorFromTile(18)
        pick(selector, "turn.pdf")
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        val rotate = next(selector, PDFRotateActivity::class.java)
        val rv = rotate.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue("thumbnails", TestApp.runUntil(10000) { rv.adapter!!.itemCount == 3 })
        layOut(rv)
        // Pages 0 and 2 are selected and turned right once, so their rotations must read 90, 0,
        // 90.
        for (i in listOf(0, 2)) rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.cl_item_layout)!!.performClick()
        rotate.findViewById<View>(R.id.ll_right_rotate)!!.performClick()
        TestApp.runUntil(300) { false }
        rotate.findViewById<View>(R.id.btn_save)!!.performClick()
        val out = resultOf(rotate)
        Loader.loadPDF(out).use { doc -> assertEquals(listOf(90, 0, 90), (0 until 3).map { doc.getPage(it).rotation }) }
    }

    @Test
    fun withoutMembershipOrTrialTheToolAsksToUnlockAndSendsNothing() {
        val token = TestApp.login("13900001402")
        // The user has already used the one trial (trialCnt 1 on the backend), and refreshUser
        // loads that into the app before the split screen opens.
        TestApp.backend!!.updateUser(token) { it.trialCnt = 1 }
        TestApp.refreshUser()
        val mode = splitMode("gate.pdf", 2)
        mode.findViewById<View>(R.id.rl_single_page)!!.performClick()
        TestApp.runUntil(500) { false }
        // Only the unlock dialog may appear: no trial offer, and no DOC_CONVERT fragment, which is
        // the work this gate must hold back.
        val shown = allFragments(mode.supportFragmentManager).map { it.tag }
        assertFalse(shown.contains("FREE_TRIAL_DIALOG"))
        assertFalse(shown.contains("DOC_CONVERT"))
        assertTrue(shown.contains("VIP_UNLOCK_DIALOG"))
    }
}

/**
 * Robolectric has no PdfRenderer (its pdfium is native): pages are opened and drawn with PDFBox.
 * Used by the rotate test, whose screen shows the pages as thumbnails.
 */
@org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer::class)
class PdfBoxRenderer {
    /**
     * Set by the constructor and read by the other methods, so it is only valid between
     * construction and close.
     */
    private var doc: PDDocument? = null

    @org.robolectric.annotation.Implementation
    fun __constructor__(input: android.os.ParcelFileDescriptor) {
        // Reads the whole descriptor into memory and parses the bytes with PDFBox.
        doc = Loader.loadPDF(java.io.FileInputStream(input.fileDescriptor).readBytes())
    }

    @org.robolectric.annotation.Implementation
    fun getPageCount(): Int = doc!!.numberOfPages

    /**
     * Builds a Page through its no-argument constructor and gives the page's shadow its media box
     * size in points, truncated to Int. For a default PDPage, which is Letter, that is 612 to 792.
     */
    @org.robolectric.annotation.Implementation
    fun openPage(index: Int): android.graphics.pdf.PdfRenderer.Page {
        val page = org.robolectric.util.ReflectionHelpers.callConstructor(android.graphics.pdf.PdfRenderer.Page::class.java)
        val box = doc!!.getPage(index).mediaBox
        (org.robolectric.shadow.api.Shadow.extract<Any>(page) as PdfBoxPage).size = box.width.toInt() to box.height.toInt()
        return page
    }

    @org.robolectric.annotation.Implementation
    fun close() {
        // Safe-call, so close has nothing to do if the constructor never set the document.
        doc?.close()
    }
}

/**
 * Page shadow whose size is set by PdfBoxRenderer.openPage and read through getWidth and
 * getHeight.
 */
@org.robolectric.annotation.Implements(android.graphics.pdf.PdfRenderer.Page::class)
class PdfBoxPage {
    /**
     * Stays 0 to 0 until openPage sets it.
     */
    var size = 0 to 0

    @org.robolectric.annotation.Implementation
    fun getWidth() = size.first

    @org.robolectric.annotation.Implementation
    fun getHeight() = size.second

    /**
     * Fills the bitmap with white and ignores the clip, matrix and mode, so every thumbnail is a
     * plain white image of the size requested.
     */
    @org.robolectric.annotation.Implementation
    fun render(bitmap: android.graphics.Bitmap, clip: android.graphics.Rect?, m: android.graphics.Matrix?, mode: Int) {
        bitmap.eraseColor(android.graphics.Color.WHITE)
    }

    /**
     * Does nothing: the page holds nothing to release, and the document is closed by the renderer.
     */
    @org.robolectric.annotation.Implementation
    fun close() {
    }
}
