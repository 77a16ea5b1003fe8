/*
 * Covers the Docs tab, imports, previews and the file rules beneath them. The Docs object writes
 * files into the app folder with records the way an import does, wipes the folder, database and
 * scan caches between tests, opens MainActivity on its Docs tab, reads the titles of rows now laid
 * out, and taps buttons in dialogs found by tag. The UI tests build activities from the intents
 * the app starts and wait on looper time with TestApp.runUntil. The rule tests call FileScanUtils,
 * FileManagerUtils and DocsSortUtils directly.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.veldevel.net.pdf.base_lib.R as BaseR
import com.veldevel.net.pdf.database.data.AppInData
import com.veldevel.net.pdf.document.activity.DocumentPreViewActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.document.fragment.WechatFileFragment
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.activity.DocsDetailActivity
import com.veldevel.net.pdf.main.activity.SearchDocsActivity
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.main.document.sort.DocsSortUtils
import androidx.databinding.ObservableArrayList
import com.github.barteksc.pdfviewer.PDFView
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.main.document.fragment.DocsAllFileFragment
import com.veldevel.net.pdf.main.document.fragment.DocsFloderFragment
import com.veldevel.net.pdf.main.document.fragment.DocsPDFFragment
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.main.fragment.DocsFragment
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Helpers for the document tests: files in the app folder with their records, the Docs tab. */
object Docs {
    /** Writes a file into the app folder (or one of its folders) and adds its record, as an import does. */
    fun inApp(name: String, text: String = "hello $name", folder: String = ""): File {
        // An empty folder name means the app folder itself. Any other name is a subfolder, made if
        // missing.
        val dir = if (folder.isEmpty()) FileScanUtils.appDirectory else File(FileScanUtils.appDirectory, folder)
        dir.mkdirs()
        val f = File(dir, name)
        // A .pdf name always gets a real one-page blank PDF, and text is ignored. Any other name
        // gets text as its contents.
        if (name.endsWith(".pdf")) pdf(f) else f.writeText(text)
        record(f)
        return f
    }

    fun record(f: File) {
        val size = AppInDataRealmUtils.queryAllRealmDataSize()!!
        // The largest key plus one, or 1 with no records. A folder can be recorded too, as some
        // tests do.
        val id = if (size > 0) AppInDataRealmUtils.getMaxMainKeyIDId() + 1 else 1
        AppInDataRealmUtils.appInDataAdd(id, f.absolutePath)
    }

    fun pdf(f: File, password: String? = null, pages: Int = 1): File {
        f.parentFile.mkdirs()
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            // The one password is both the owner and the user password. The default
            // AccessPermission is kept, with a 128-bit key.
            if (password != null) {
                val policy = StandardProtectionPolicy(password, password, AccessPermission())
                policy.encryptionKeyLength = 128
                doc.protect(policy)
            }
            doc.save(f)
        }
        return f
    }

    fun reset() {
        // The folder is deleted and made again empty before the records are cleared, so no file
        // and no record outlive a test.
        FileScanUtils.appDirectory.deleteRecursively()
        FileScanUtils.appDirectory.mkdirs()
        AppInDataRealmUtils.appInRealmDeleteFormAll()
        // Also clears the scan cache, the selection and lastScanTime, so the next lists are
        // scanned from the fresh folder.
        FileScanUtils.scanFilesMap.clear()
        FileScanUtils.selectList.clear()
        FileScanUtils.lastScanTime = 0
    }

    fun docsTab(): Pair<MainActivity, DocsFragment> {
        // A new MainActivity on each call. main_doc switches it to the Docs tab, and a second of
        // looper time lets the fragment appear.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_doc)!!.performClick()
        TestApp.runUntil(1000) { false }
        val docs = main.supportFragmentManager.fragments.first { it is DocsFragment } as DocsFragment
        return main to docs
    }

    /** The titles that the tab of type T shows in its list. */
    inline fun <reified T : Fragment> shown(main: FragmentActivity): List<String> {
        // An empty list when the tab's fragment has not been created yet, so callers keep polling.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: return emptyList()
        return titles(tab.requireView().findViewById(R.id.rv_list)!!)
    }

    /** The row of the tab of type T whose title is [title]. */
    inline fun <reified T : Fragment> row(main: FragmentActivity, title: String): View? {
        val tab = main.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull() ?: return null
        val list = tab.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        // Only rows now laid out are looked at. A row scrolled off or not yet bound gives null.
        for (i in 0 until list.childCount) {
            val r = list.getChildAt(i)
            if (r.findViewById<TextView>(R.id.tv_item_title)?.text?.toString() == title) return r
        }
        return null
    }

    /** Taps [id] in the dialog fragment shown under [tag], once it is there and its listener set. */
    fun tapInDialog(main: FragmentActivity, tag: String, id: Int, text: String? = null) {
        var f: DialogFragment? = null
        // Polls until a fragment is found under the tag and has a view.
        assertTrue("dialog $tag shown", TestApp.runUntil { f = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; f?.view != null })
        TestApp.runUntil(700) { false } // the listener is set a moment after showing
        // With text given, it is typed into the dialog's et_name field before the tap.
        if (text != null) f!!.requireView().findViewById<EditText>(BaseR.id.et_name)!!.setText(text)
        f!!.requireView().findViewById<View>(id)!!.performClick()
        // Lets the tap's work run before the caller goes on.
        TestApp.runUntil(300) { false }
    }

    /**
     * The record stored for this exact absolute path, or null when none is.
     */
    fun recordOf(f: File) = AppInDataRealmUtils.queryAppInDataByFilePath(f.absolutePath)

    /** The titles the list shows. */
    fun titles(list: RecyclerView): List<String> {
        val out = mutableListOf<String>()
        for (i in 0 until list.childCount) {
            // In child order, so the result follows the rows on screen. Children without a title
            // view are skipped.
            list.getChildAt(i).findViewById<TextView>(R.id.tv_item_title)?.let { out.add(it.text.toString()) }
        }
        return out
    }
}

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        // These flags are set before any activity is built in a test.
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        AppBean.firstShowedImport = true
        // Every test starts from an empty app folder and an empty database.
        Docs.reset()
    }

    @Test
    fun folderRowOpensItsDetailWithTheFilesInside() {
        Docs.inApp("top.pdf")
        Docs.inApp("inner.pdf", folder = "Work")
        Docs.inApp("inner.txt", folder = "Work")
        // The folder gets its own record, as the files inside it do.
        Docs.record(File(FileScanUtils.appDirectory, "Work"))
        val (main, _) = Docs.docsTab()
        assertTrue(TestApp.runUntil { Docs.row<DocsAllFileFragment>(main, "Work") != null })
        Docs.row<DocsAllFileFragment>(main, "Work")!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DocsDetailActivity::class.java.name, next.component!!.className)
        // The folder is passed by name, relative to the app folder.
        assertEquals("Work", next.getStringExtra("file_folder_dir"))
        val detail = Robolectric.buildActivity(DocsDetailActivity::class.java, next).setup().get()
        // The detail screen lists only the two files inside Work, not top.pdf.
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(detail).sorted() == listOf("inner.pdf", "inner.txt") })
    }

    @Test
    fun importDocumentFromWeChatCopiesItIntoTheAppFolder() {
        val wechat = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.mm/MicroMsg/Download/plan.docx")
        wechat.parentFile!!.mkdirs(); wechat.writeText("plan")
        val (main, docs) = Docs.docsTab()
        // "+" first checks all-files access (Environment.isExternalStorageManager), which can't run
        // here: Robolectric's Environment has no storage volumes. Granted, "+" goes on to the sheet:
        docs.startSelectActivity()
        // Import document opens the selector. It is built from the started intent, as the system
        // would.
        Docs.tapInDialog(main, "ADD_DOC_TYPE_DIALOG_TAG", R.id.ll_import_doc)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SelectDocumentActivity::class.java.name, next.component!!.className)
        val select = Robolectric.buildActivity(SelectDocumentActivity::class.java, next).setup().get()
        assertTrue("loading panel hidden", TestApp.runUntil(8000) { select.findViewById<View>(R.id.ll_loading)!!.visibility == View.GONE })
        // Page 1 of the selector's pager is the tab whose fragment lists the WeChat download
        // folder.
        select.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.document_viewPager)!!.setCurrentItem(1, false)
        assertTrue(TestApp.runUntil(8000) { Docs.row<WechatFileFragment>(select, "plan.docx") != null })
        Docs.row<WechatFileFragment>(select, "plan.docx")!!.performClick()
        TestApp.runUntil(500) { false }
        // Next copies the chosen file into the app folder and records it. The selector finishes
        // with RESULT_OK, and the source stays where it was.
        select.findViewById<View>(R.id.tv_sure)!!.performClick()
        val copy = File(FileScanUtils.appDirectory, "plan.docx")
        assertEquals("plan", copy.readText())
        assertNotNull(Docs.recordOf(copy))
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertTrue(wechat.exists())
    }

    @Test
    fun importPhotoCopiesThePickedImageWithItsRecord() {
        val picked = File(Environment.getExternalStorageDirectory(), "DCIM/cat.png")
        // Three bytes, not a real image: only the copy and its record are checked.
        picked.parentFile!!.mkdirs(); picked.writeBytes(byteArrayOf(1, 2, 3))
        val (main, docs) = Docs.docsTab()
        // "+" first checks all-files access (Environment.isExternalStorageManager), which can't run
        // here: Robolectric's Environment has no storage volumes. Granted, "+" goes on to the sheet:
        docs.startSelectActivity()
        Docs.tapInDialog(main, "ADD_DOC_TYPE_DIALOG_TAG", R.id.ll_import_pic)
        val pick = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Returns the picker's result with a file URI, as a gallery app would.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val copy = File(FileScanUtils.appDirectory, "cat.png")
        assertTrue(TestApp.runUntil { copy.exists() })
        assertNotNull(Docs.recordOf(copy))
        // The import also adds the copy to the cached list of in-app files.
        assertTrue(FileScanUtils.scanFilesMap["appInFiles"]!!.contains(copy.absolutePath))
    }

    private fun preview(f: File, type: Int): DocumentPreViewActivity {
        // The preview reads its file from FileManagerUtils.selectedDocsBean, so the bean is set
        // before the activity is built. Type codes follow setFileType: 2 protected PDF, 3 Word, 4
        // Excel, 5 slides, 6 picture, 7 text, 8 web page.
        FileManagerUtils.selectedDocsBean = DocsListBean().apply { title = f.name; filePath = f.absolutePath; extension = f.extension; this.type = type }
        val intent = Intent().putExtra("docName", f.name).putExtra("docType", type)
        val a = Robolectric.buildActivity(DocumentPreViewActivity::class.java, intent).setup().get()
        // Waits 1.5 s so the file is loaded before the caller checks the views.
        TestApp.runUntil(1500) { false }
        return a
    }

    @Test
    fun tappingAPdfPreviewsItAndAProtectedOneAsksForThePassword() {
        TestApp.login("13900000024")
        val f = Docs.pdf(File(FileScanUtils.appDirectory, "three.pdf"), pages = 3); Docs.record(f)
        val (main, _) = Docs.docsTab()
        assertTrue(TestApp.runUntil { Docs.row<DocsAllFileFragment>(main, "three.pdf") != null })
        Docs.row<DocsAllFileFragment>(main, "three.pdf")!!.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DocumentPreViewActivity::class.java.name, next.component!!.className)
        val a = Robolectric.buildActivity(DocumentPreViewActivity::class.java, next).setup().get()
        // Tapping a row starts the preview. Its PDF view shows all three pages once loaded.
        assertTrue(TestApp.runUntil { a.findViewById<PDFView>(R.id.pdfView)!!.pageCount == 3 })

        val locked = Docs.pdf(File(FileScanUtils.appDirectory, "locked.pdf"), password = "s3cret")
        val p = preview(locked, 2)
        val box = p.findViewById<EditText>(R.id.et_password)!!
        assertEquals(View.VISIBLE, box.visibility)
        // Until the password is given, the box shows and no page is rendered.
        assertEquals(0, p.findViewById<PDFView>(R.id.pdfView)!!.pageCount)
        box.setText("s3cret")
        // The GO action on the keyboard submits the password. The right one renders the page and
        // hides the box.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO)
        assertTrue(TestApp.runUntil { p.findViewById<PDFView>(R.id.pdfView)!!.pageCount == 1 })
        assertEquals(View.GONE, box.visibility)
    }

    @Test
    fun previewShowsTextWebWordExcelSlidesAndPictures() {
        val txt = Docs.inApp("memo.txt", text = "buy milk")
        assertEquals("buy milk", preview(txt, 7).findViewById<TextView>(R.id.tv_txt)!!.text.toString())

        val docx = File(FileScanUtils.appDirectory, "letter.docx")
        org.apache.poi.xwpf.usermodel.XWPFDocument().use { d -> d.createParagraph().createRun().setText("Dear reader"); docx.outputStream().use { d.write(it) } }
        val w = preview(docx, 3).findViewById<WebView>(R.id.doc_preview)!!
        // Word, Excel and slides are turned into HTML and loaded into the WebView with
        // loadDataWithBaseURL.
        assertTrue(shadowOf(w).lastLoadDataWithBaseURL.data.contains("Dear reader"))

        val xlsx = File(FileScanUtils.appDirectory, "sums.xlsx")
        org.apache.poi.xssf.usermodel.XSSFWorkbook().use { b -> b.createSheet("S").createRow(0).createCell(0).setCellValue("total 42"); xlsx.outputStream().use { b.write(it) } }
        val x = preview(xlsx, 4).findViewById<WebView>(R.id.doc_preview)!!
        assertTrue(shadowOf(x).lastLoadDataWithBaseURL.data.contains("total 42"))

        val pptx = File(FileScanUtils.appDirectory, "deck.pptx")
        org.apache.poi.xslf.usermodel.XMLSlideShow().use { d -> d.createSlide().createTextBox().setText("Quarter one"); pptx.outputStream().use { d.write(it) } }
        val sl = preview(pptx, 5).findViewById<WebView>(R.id.doc_preview)!!
        assertTrue(shadowOf(sl).lastLoadDataWithBaseURL.data.contains("Quarter one"))
        // damaged files open on an empty page
        for ((name, type) in listOf("torn.xlsx" to 4, "torn.pptx" to 5)) {
            // inApp writes plain text into these, so they are not valid workbooks or decks, yet
            // the WebView still shows.
            assertEquals(View.VISIBLE, preview(Docs.inApp(name), type).findViewById<View>(R.id.doc_preview)!!.visibility)
        }

        val html = Docs.inApp("page.html", text = "<p>hi</p>")
        // A web page is loaded straight from its file URL rather than passed as data.
        assertEquals("file://" + html.path, shadowOf(preview(html, 8).findViewById<WebView>(R.id.doc_preview)!!).lastLoadedUrl)

        val png = File(FileScanUtils.appDirectory, "dot.png")
        // A 2 by 2 PNG made with Android's Bitmap.
        png.outputStream().use { android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val pic = preview(png, 6)
        assertEquals(View.VISIBLE, pic.findViewById<View>(R.id.photo_view)!!.visibility)
        assertEquals(View.GONE, pic.findViewById<View>(R.id.rl_unpreview)!!.visibility)
    }

    @Test
    fun newFolderIsMadeWithItsRecordAndListed() {
        val (main, docs) = Docs.docsTab()
        docs.requireView().findViewById<View>(R.id.btn_add_folder)!!.performClick()
        // Types "Invoices" into the name field and confirms. The folder is made in the app folder
        // with its own record.
        Docs.tapInDialog(main, "NEW_CREATE_FOLDER_DIALOG", BaseR.id.tv_ok_btn, text = "Invoices")
        val dir = File(FileScanUtils.appDirectory, "Invoices")
        assertTrue(dir.isDirectory)
        assertNotNull(Docs.recordOf(dir))
        // Page 1 of the Docs pager is the folder tab.
        docs.bindingView.homeViewPager.currentItem = 1
        assertTrue(TestApp.runUntil { Docs.shown<DocsFloderFragment>(main) == listOf("Invoices") })
    }

    @Test
    fun sortByNameFromTheMoreMenuAndTapAgainToReverse() {
        Docs.inApp("b.txt"); Docs.inApp("c.txt"); Docs.inApp("a.txt")
        val (main, docs) = Docs.docsTab()
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main).size == 3 })
        // Opens the more menu, waits for its popup, then taps a sort item in the most recent popup
        // window.
        fun tapSort(id: Int) {
            docs.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
            TestApp.runUntil(700) { false }
            shadowOf(main.application).latestPopupWindow.contentView.findViewById<View>(id)!!.performClick()
        }
        tapSort(R.id.rl_item_name)
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main) == listOf("a.txt", "b.txt", "c.txt") })
        // Tapping the same item again reverses the order.
        tapSort(R.id.rl_item_name)
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main) == listOf("c.txt", "b.txt", "a.txt") })
    }

    @Test
    fun searchFiltersTheAppDocumentsByTitle() {
        Docs.inApp("Report 2024.pdf"); Docs.inApp("monthly-report.txt"); Docs.inApp("notes.txt")
        val (main, docs) = Docs.docsTab()
        docs.requireView().findViewById<View>(R.id.btn_search)!!.performClick()
        TestApp.runUntil(700) { false }
        val next = shadowOf(main).nextStartedActivity
        assertEquals(SearchDocsActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(SearchDocsActivity::class.java, next).setup().get()
        TestApp.runUntil(500) { false }
        // Upper case "REPORT" matches "Report 2024.pdf" and "monthly-report.txt" but not
        // "notes.txt", so the match ignores case and finds the word anywhere in the title.
        search.findViewById<EditText>(R.id.et_search)!!.setText("REPORT")
        val list = search.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { Docs.titles(list).sorted() == listOf("Report 2024.pdf", "monthly-report.txt") })
    }

    // ---- the rules beneath ----

    @Test
    fun typeCodesFollowTheExtensionAndProtection() {
        // Writes a one-character file if missing, then asks for its type as an unprotected file.
        fun type(name: String): Int { val f = File(FileScanUtils.appDirectory, name); if (!f.exists()) f.writeText("x"); return FileScanUtils.setFileType(f, false) }
        // The extension sets the code whatever its case ("A.PDF" gives 1). doc and docx both give
        // 3, and an unknown extension such as zip gives 0.
        assertEquals(listOf(1, 3, 3, 4, 5, 6, 7, 8, 9, 0), listOf("A.PDF", "a.doc", "a.docx", "a.xls", "a.pptx", "a.jpg", "a.txt", "a.htm", "a.dxf", "a.zip").map { type(it) })
        // A directory gives 0.
        assertEquals(0, FileScanUtils.setFileType(FileScanUtils.appDirectory))
        val locked = Docs.pdf(File(FileScanUtils.appDirectory, "l.pdf"), password = "pw")
        val open = Docs.pdf(File(FileScanUtils.appDirectory, "o.pdf"))
        assertTrue(FileManagerUtils.isPdfEncrypted(locked))
        assertFalse(FileManagerUtils.isPdfEncrypted(open))
        // Passing the protection flag as true turns a PDF's 1 into 2.
        assertEquals(2, FileScanUtils.setFileType(locked, FileManagerUtils.isPdfEncrypted(locked)))
        assertTrue(FileManagerUtils.isPdfPasswordCorrect(locked.path, "pw"))
        assertFalse(FileManagerUtils.isPdfPasswordCorrect(locked.path, "nope"))
    }

    @Test
    fun sortOrdersByNameSizeAndTime() {
        fun bean(t: String, s: Long, c: Long) = DocsListBean().apply { title = t; size = s; createTime = c; extension = t.substringAfterLast('.') }
        // Sizes 5, 50 and 1 and create times 300, 100 and 200 give three different orders for
        // name, size and time.
        val list = ObservableArrayList<DocsListBean>().apply { addAll(listOf(bean("b.pdf", 5, 300), bean("A.txt", 50, 100), bean("c.doc", 1, 200))) }
        assertEquals(listOf("A.txt", "b.pdf", "c.doc"), DocsSortUtils.sortByName(list).map { it.title })
        assertEquals(listOf("c.doc", "b.pdf", "A.txt"), DocsSortUtils.descendingSortByName(list).map { it.title })
        // descendingSortBySize puts the largest first (50, 5, 1), and sortBySize the smallest
        // first.
        assertEquals(listOf("A.txt", "b.pdf", "c.doc"), DocsSortUtils.descendingSortBySize(list).map { it.title })
        assertEquals(listOf("c.doc", "b.pdf", "A.txt"), DocsSortUtils.sortBySize(list).map { it.title })
        // descendingSortDocsList orders by createTime, newest first (300, 200, 100). sortDocsList
        // puts the oldest first.
        assertEquals(listOf("b.pdf", "c.doc", "A.txt"), DocsSortUtils.descendingSortDocsList(list).map { it.title })
        assertEquals(listOf("A.txt", "c.doc", "b.pdf"), DocsSortUtils.sortDocsList(list).map { it.title })
    }

    @Test
    fun importedNamesNeverOverwriteAndAMissingFolderRefuses() {
        val src = File(Environment.getExternalStorageDirectory(), "Download/a.pdf"); Docs.pdf(src)
        val first = FileScanUtils.copyFileWithIncrementalName(src.path)
        // The same source copied again gets " 1" before the extension instead of overwriting.
        val second = FileScanUtils.copyFileWithIncrementalName(src.path)
        assertEquals(listOf("a.pdf", "a 1.pdf"), listOf(File(first).name, File(second).name))
        File(FileScanUtils.appDirectory, "b 2.pdf").writeText("x")
        // A name already ending in a number that is taken gets that number raised: "b 2.pdf"
        // becomes "b 3.pdf". A free name is kept as it is.
        assertEquals("b 3.pdf", FileScanUtils.getUniqueFileName(FileScanUtils.appDirectory, "b 2.pdf"))
        assertEquals("c.pdf", FileScanUtils.getUniqueFileName(FileScanUtils.appDirectory, "c.pdf"))
        // A folder that doesn't exist, or a missing source, gives "" and nothing is copied.
        assertEquals("", FileScanUtils.copyFileWithIncrementalName(src.path, "NoSuchFolder"))
        assertEquals("", FileScanUtils.copyFileWithIncrementalName(src.path + ".gone"))
    }

    @Test
    fun folderPathsSplitRootFilesFromFolderFiles() {
        val root = FileScanUtils.appDirectory.absolutePath
        val top = Docs.inApp("top.txt"); val inner = Docs.inApp("in.txt", folder = "Work")
        assertTrue(FileScanUtils.isRootDir(top.path))
        assertFalse(FileScanUtils.isRootDir(inner.path))
        // With true, a root file gives its own path and a file in a folder gives "". With false,
        // the folder's path is returned.
        assertEquals(top.path, FileScanUtils.getParentFolderPath(top.path, true))
        assertEquals("", FileScanUtils.getParentFolderPath(inner.path, true))
        assertEquals("$root/Work", FileScanUtils.getParentFolderPath(inner.path, false))
        // A folder file's path comes back only when the named folder holds it, and "" otherwise.
        assertEquals(inner.path, FileScanUtils.getFolderFilePath(inner.path, "Work"))
        assertEquals("", FileScanUtils.getFolderFilePath(inner.path, "Other"))
        assertEquals("", FileScanUtils.getFolderFilePath(top.path, "Work"))
        // The folder path for a file in a folder, and "" for a root file.
        assertEquals("$root/Work", FileScanUtils.getAppInFolderPath(inner.path))
        assertEquals("", FileScanUtils.getAppInFolderPath(top.path))
    }

    @Test
    fun docsTabListsTheAppFolderByType() {
        Docs.inApp("report.pdf")
        Docs.inApp("notes.txt")
        Docs.inApp("inner.pdf", folder = "Work")
        Docs.record(File(FileScanUtils.appDirectory, "Work"))
        val (main, docs) = Docs.docsTab()
        // The All tab lists only the root entries, so inner.pdf inside Work is not shown.
        assertTrue(TestApp.runUntil { Docs.shown<DocsAllFileFragment>(main) == listOf("Work", "notes.txt", "report.pdf") })
        // Page 2 is the PDF tab and page 1 the folder tab, each showing only its kind of root
        // entry.
        docs.bindingView.homeViewPager.currentItem = 2
        assertTrue(TestApp.runUntil { Docs.shown<DocsPDFFragment>(main) == listOf("report.pdf") })
        docs.bindingView.homeViewPager.currentItem = 1
        assertTrue(TestApp.runUntil { Docs.shown<DocsFloderFragment>(main) == listOf("Work") })
    }
}
