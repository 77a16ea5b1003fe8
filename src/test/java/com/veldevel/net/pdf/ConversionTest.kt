/*
 * Drives whole conversions under Robolectric. A test logs in a fresh user, sometimes buying
 * membership, and writes a real input file into the app folder with its database record. It opens
 * the selector for one tile number, picks the file's row and taps Next, then waits for the intent
 * that opens the result screen and checks the file it names, its format and its record. setUp must
 * run before any of this: it starts the backend, grants all-files access and waits for the market
 * settings. The failure tests point NetConfig.DOCUMENT_CONVERT_URL elsewhere and restore it in
 * finally.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertLoadingDialogFragment
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.DocumentPreViewActivity
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.document.fragment.AllFileFragment
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.main.document.fragment.DocsPDFFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Conversions and their result screen: a home tile, the selector, the membership
 * gate, the progress dialog, the conversion service and the new file in the app folder.
 */
@RunWith(RobolectricTestRunner::class)
class ConversionTest {

    /**
     * Read from RuntimeEnvironment on each use, so it is always the application of the test now
     * running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        AppBean.firstShowedImport = true
        // Resets the static scan state an earlier test may have left, so the selector's lists come
        // from this test's files.
        FileScanUtils.lastScanTime = 0
        FileScanUtils.scanFilesMap.clear()
        // Toast counts start at zero, which the failure tests rely on when they assert exactly one
        // toast.
        ShadowToast.reset()
        // all-files access granted (Environment.isExternalStorageManager looks the package up by uid)
        for (uid in setOf(android.os.Process.myUid(), android.os.Binder.getCallingUid(), app.applicationInfo.uid)) {
            // The set drops repeats, so when the three uids are equal the package is mapped once.
            shadowOf(app.packageManager).setPackagesForUid(uid, app.packageName)
        }
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Allows MANAGE_EXTERNAL_STORAGE for the app's own uid and package, which together with
        // the uid mapping above make up the grant.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        UserRequestUtils.instance.postMarketSettingV2()
        // Blocks until the settings request has filled AppContanst.settingV2DataBean.
        TestApp.runUntil { AppContanst.settingV2DataBean != null }
        // Every helper writes into this folder. mkdirs does nothing if it already exists.
        FileScanUtils.appDirectory.mkdirs()
    }

    /**
     * "139" plus eight digits: 10000000 plus a value in [0, 89999999) stays in 10000000..99999998,
     * so a draw of 0.5 gives "13954999999". A new number on each call keeps tests from sharing a
     * user in most runs.
     */
    private fun newPhone() = "139" + (10000000 + (Math.random() * 89999999).toInt())

    /**
     * The token from a fresh login is passed on to buy membership for that user.
     */
    private fun vip() = TestApp.buyVip(TestApp.login(newPhone()))

    /**
     * Each string becomes one page, in 14 pt Helvetica. The point (72, 700) is measured from the
     * page's lower left, near the top of PDFBox's default page.
     */
    private fun pdf(name: String, vararg pages: String): File {
        val f = File(FileScanUtils.appDirectory, name)
        PDDocument().use { doc ->
            for (text in pages) {
                val page = PDPage()
                doc.addPage(page)
                // use closes the content stream before the document is saved, so each page's text
                // is written out.
                PDPageContentStream(doc, page).use { cs ->
                    cs.beginText()
                    cs.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 14f)
                    cs.newLineAtOffset(72f, 700f)
                    cs.showText(text)
                    cs.endText()
                }
            }
            doc.save(f)
        }
        // Records the saved PDF, so the selector lists it as an imported file.
        return imported(f)
    }

    /** A file in the app folder with its record, as an import leaves it. */
    private fun imported(f: File): File {
        // The new id is the largest key plus one, or 1 when there are no records. With keys up to
        // 4 the file gets 5.
        val size = AppInDataRealmUtils.queryAllRealmDataSize()!!
        AppInDataRealmUtils.appInDataAdd((if (size > 0) AppInDataRealmUtils.getMaxMainKeyIDId() else 0) + 1, f.absolutePath)
        return f
    }

    /** The selector as a home tile opens it (HomeFragmentNew.startSelectActivity). */
    private fun selectorFromTile(functionType: Int): SelectDocumentActivity =
        Robolectric.buildActivity(SelectDocumentActivity::class.java, Intent(app, SelectDocumentActivity::class.java).apply {
            // Tile numbers in these tests: 1 Word, 2 Excel, 3 PowerPoint, 4 images, 5 text, 6 web
            // page, 7 to 11 Word, Excel, PowerPoint, picture and CAD to PDF.
            putExtra("selectDocType", functionType)
            putExtra("file_folder_dir", "")
            putExtra("handler_doc_path", "")
        }).setup().get()

    /** Taps the row with this file name in the selector's "all" tab, then "Next". */
    private fun pickAndGoOn(selector: SelectDocumentActivity, name: String) {
        val all = selector.supportFragmentManager.fragments.filterIsInstance<AllFileFragment>().first()
        val rv = all.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        @Suppress("UNCHECKED_CAST")
        val data = { (rv.adapter as MultiAdapter<DocsListBean>).data }
        assertTrue("$name listed", TestApp.runUntil { data().any { it.title == name } })
        val pos = data().indexOfFirst { it.title == name }
        // Scrolling alone binds no rows. The measure and layout below give the list a height, so
        // the row at pos gets a view holder and the !! after findViewHolderForAdapterPosition
        // holds.
        rv.scrollToPosition(pos)
        // the list is laid out with no height under Robolectric: give it the screen's
        val h = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY), h)
        rv.layout(0, 0, rv.width, 800)
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // The condition is never met, so this waits out 300 ms for the tap to mark the row chosen
        // before Next is tapped.
        TestApp.runUntil(300) { false }
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
    }

    private fun progressDialog(a: Activity) =
        (a as SelectDocumentActivity).supportFragmentManager.findFragmentByTag("DOC_CONVERT") as ConvertLoadingDialogFragment?

    /** Waits for the result screen the selector opens; returns its intent. */
    private fun resultIntent(screen: Activity): Intent {
        var next: Intent? = null
        assertTrue("result screen", TestApp.runUntil(30000) {
            // nextStartedActivity takes each intent off the shadow's queue, so any other screen
            // started while waiting is skipped over, and up to 30 s are allowed.
            next = shadowOf(screen).nextStartedActivity
            next != null && next!!.component?.className == DocumentConvertResultActivity::class.java.name
        })
        // Not null here, since the assertion above passed only once the result screen's intent was
        // seen.
        return next!!
    }

    private fun recorded(path: String) = AppInDataRealmUtils.queryAppInDataByFilePath(path) != null

    @Test
    fun pdfToWordWithTheOneFreeTrial() {
        // The token is kept to read this user's trial count from the backend afterwards.
        val token = TestApp.login(newPhone())
        pdf("report.pdf", "Quarterly report")
        val selector = selectorFromTile(1)
        pickAndGoOn(selector, "report.pdf")

        // not a member: the free trial is offered once
        TestApp.runUntil(500) { false }
        val trial = selector.supportFragmentManager.findFragmentByTag("FREE_TRIAL_DIALOG")!!
        // The dialog's cancel button carries the trial label. Tapping it uses the trial and starts
        // the conversion.
        trial.requireView().findViewById<TextView>(com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn)!!.let {
            assertEquals(selector.getString(com.veldevel.net.pdf.base_lib.R.string.to_trial_text), it.text.toString())
            it.performClick()
        }
        // The progress dialog is up right after the tap and is gone by the time the result screen
        // opens.
        assertNotNull(progressDialog(selector))
        val result = resultIntent(selector)
        val out = File(result.getStringExtra("resultDocPath")!!)
        // The output takes the input's base name with the new extension, in the app folder.
        assertEquals(File(FileScanUtils.appDirectory, "report.docx"), out)
        assertEquals("docx", result.getStringExtra("format"))
        XWPFDocument(out.inputStream()).use { assertTrue(XWPFWordExtractor(it).text.contains("Quarterly report")) }
        assertTrue(recorded(out.absolutePath))
        assertNull(progressDialog(selector))
        // Both the backend's count and the locally held user data show the one trial used.
        assertTrue(TestApp.runUntil { TestApp.backend!!.user(token).trialCnt == 1 })
        assertEquals(1, AppContanst.userMessageData!!.trialCnt)

        // the trial is used: the next conversion asks to unlock the membership
        val again = selectorFromTile(1)
        // The same user and file again: with the trial spent, the unlock dialog appears and no
        // conversion starts.
        pickAndGoOn(again, "report.pdf")
        TestApp.runUntil(500) { false }
        assertNotNull(again.supportFragmentManager.findFragmentByTag("VIP_UNLOCK_DIALOG"))
        assertNull(progressDialog(again))
    }

    /** Converts as a member: the selector runs the task at once and opens the result screen. */
    private fun convertAsMember(tile: Int, name: String): Intent {
        val selector = selectorFromTile(tile)
        pickAndGoOn(selector, name)
        return resultIntent(selector)
    }

    @Test
    fun pdfToImagesUnpacksTheZipIntoAFolder() {
        vip()
        pdf("slides.pdf", "one", "two")
        val selector = selectorFromTile(4)
        pickAndGoOn(selector, "slides.pdf")
        // Gives the format sheet time to appear after Next.
        TestApp.runUntil(500) { false }
        // the format sheet: jpg
        val sheet = selector.supportFragmentManager.findFragmentByTag("SELECT_PIC_FORMAT_DIALOG")!!
        sheet.requireView().findViewById<View>(R.id.ll_jpg)!!.performClick()
        val result = resultIntent(selector)
        assertEquals("jpg", result.getStringExtra("format"))
        // The folder and zip are named "[" + pic_text + "] " + the input's base name.
        val name = "[" + app.getString(R.string.pic_text) + "] slides"
        assertEquals(File(FileScanUtils.appDirectory, "$name.zip").absolutePath, result.getStringExtra("resultDocPath"))
        val folder = File(FileScanUtils.appDirectory, name)
        // One image per page, named after the input with a page number from 1.
        val images = folder.listFiles()!!.map { it.name }.sorted()
        assertEquals(listOf("slides_1.jpg", "slides_2.jpg"), images)
        assertTrue(folder.listFiles()!!.all { recorded(it.absolutePath) })
        // The intent still names the zip, but the zip is gone once it has been unpacked into the
        // folder.
        assertFalse(File(FileScanUtils.appDirectory, "$name.zip").exists())
    }

    @Test
    fun wordToPdf() {
        vip()
        val docx = File(FileScanUtils.appDirectory, "letter.docx")
        XWPFDocument().use { d -> d.createParagraph().createRun().setText("Dear reader"); docx.outputStream().use { d.write(it) } }
        imported(docx)
        val out = File(convertAsMember(7, "letter.docx").getStringExtra("resultDocPath")!!)
        assertEquals(File(FileScanUtils.appDirectory, "letter.pdf"), out)
        Loader.loadPDF(out).use { assertTrue(PDFTextStripper().getText(it).contains("Dear reader")) }
        assertTrue(recorded(out.absolutePath))
    }

    @Test
    fun cadDrawingToPdf() {
        vip()
        val dxf = File(FileScanUtils.appDirectory, "plan.dxf")
        // A minimal DXF: one ENTITIES section holding a LINE on layer 0 from (0, 0, 0) to (100,
        // 50, 0), given by group codes 10/20/30 and 11/21/31.
        dxf.writeText(listOf("0", "SECTION", "2", "ENTITIES", "0", "LINE", "8", "0", "10", "0.0", "20", "0.0", "30", "0.0",
            "11", "100.0", "21", "50.0", "31", "0.0", "0", "ENDSEC", "0", "EOF").joinToString("\n", postfix = "\n"))
        imported(dxf)
        val out = File(convertAsMember(11, "plan.dxf").getStringExtra("resultDocPath")!!)
        assertEquals(File(FileScanUtils.appDirectory, "plan.pdf"), out)
        Loader.loadPDF(out).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun importedImageToPdf() {
        vip()
        val png = File(FileScanUtils.appDirectory, "photo.png")
        // A 40 by 30 RGB image, all black, written as PNG through ImageIO.
        val img = java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB)
        javax.imageio.ImageIO.write(img, "png", png)
        imported(png)
        // as an import leaves the lists: the in-app files are the stored records, scanned just now
        FileScanUtils.scanAllFiles(app)
        FileScanUtils.scanFilesMap["appInFiles"] = AppInDataRealmUtils.queryAllAppInDatas(true).map { it.filePath }
        val out = File(convertAsMember(10, "photo.png").getStringExtra("resultDocPath")!!)
        assertEquals(File(FileScanUtils.appDirectory, "photo.pdf"), out)
        Loader.loadPDF(out).use { assertEquals(1, it.numberOfPages) }
    }

    /** Waits for the dialog shown under [tag] and its listener, then taps [id] in it. */
    private fun tapInDialog(host: androidx.fragment.app.FragmentActivity, tag: String, id: Int) {
        var f: androidx.fragment.app.Fragment? = null
        // Waits until the dialog's view exists, then 500 ms more before the tap.
        assertTrue("$tag shown", TestApp.runUntil { f = host.supportFragmentManager.findFragmentByTag(tag); f?.view != null })
        TestApp.runUntil(500) { false }
        f!!.requireView().findViewById<View>(id)!!.performClick()
    }

    @Test
    fun pdfToTextFromAFilesConvertInTheDocsTab() {
        vip()
        pdf("minutes.pdf", "Minutes of the meeting")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Opens the Docs tab. Only rows already laid out in the PDF tab's list are searched below.
        main.findViewById<View>(R.id.main_doc)!!.performClick()
        TestApp.runUntil(1000) { false }
        val docs = main.supportFragmentManager.fragments.filterIsInstance<com.veldevel.net.pdf.main.fragment.DocsFragment>().first()
        docs.bindingView.homeViewPager.currentItem = 2 // the PDF tab
        var row: View? = null
        assertTrue(TestApp.runUntil {
            val tab = main.supportFragmentManager.fragments.filterIsInstance<DocsPDFFragment>().firstOrNull()
            val list = tab?.view?.findViewById<RecyclerView>(R.id.rv_list)
            row = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_item_title)?.text?.toString() == "minutes.pdf" }
            row != null
        })
        row!!.findViewById<View>(R.id.iv_cell_more)!!.performClick()
        // The row's more menu, then convert, then the PDF-to-text choice in the format dialog.
        tapInDialog(main, "PDF_CHECK_MORE_DIALOG", R.id.ll_convert)
        tapInDialog(main, "PDF_TRANSFORM_MODE_DIALOG", R.id.ll_pdf_txt)
        // The conversion here starts from MainActivity, so its next started activity is the result
        // screen.
        val result = resultIntent(main)
        val out = File(result.getStringExtra("resultDocPath")!!)
        assertEquals(File(FileScanUtils.appDirectory, "minutes.txt"), out)
        assertTrue(out.readText().contains("Minutes of the meeting"))
        assertTrue(recorded(out.absolutePath))
    }

    @Test
    fun theOtherPdfTilesAskForTheirFormats() {
        vip()
        pdf("table.pdf", "Total 42")
        // tile -> the file the service made from it (Excel, PowerPoint, text, web page)
        for ((tile, ext) in listOf(2 to "xlsx", 3 to "ppt", 5 to "txt", 6 to "html")) {
            val result = convertAsMember(tile, "table.pdf")
            assertEquals(ext, result.getStringExtra("format"))
            val out = File(result.getStringExtra("resultDocPath")!!)
            assertEquals("table.$ext", out.name)
            assertTrue(out.length() > 0 && recorded(out.absolutePath))
        }
        // Only the text and web outputs are checked for the source text. The others are checked
        // only for being non-empty and recorded.
        assertTrue(File(FileScanUtils.appDirectory, "table.txt").readText().contains("Total 42"))
        assertTrue(File(FileScanUtils.appDirectory, "table.html").readText().contains("Total 42"))
    }

    @Test
    fun excelAndPowerPointToPdf() {
        vip()
        val xlsx = File(FileScanUtils.appDirectory, "budget.xlsx")
        org.apache.poi.xssf.usermodel.XSSFWorkbook().use { wb ->
            wb.createSheet("S").createRow(0).createCell(0).setCellValue("Budget 2026")
            xlsx.outputStream().use { wb.write(it) }
        }
        val pptx = File(FileScanUtils.appDirectory, "deck.pptx")
        org.apache.poi.xslf.usermodel.XMLSlideShow().use { show ->
            show.createSlide().createTextBox().apply { anchor = java.awt.Rectangle(50, 50, 400, 100); setText("Roadmap") }
            pptx.outputStream().use { show.write(it) }
        }
        imported(xlsx)
        imported(pptx)
        // Tiles 8 and 9 each give "<base>.pdf", whose extracted text must hold the text put into
        // the source.
        for ((tile, name, text) in listOf(Triple(8, "budget.xlsx", "Budget 2026"), Triple(9, "deck.pptx", "Roadmap"))) {
            val out = File(convertAsMember(tile, name).getStringExtra("resultDocPath")!!)
            assertEquals(name.substringBefore('.') + ".pdf", out.name)
            val got = Loader.loadPDF(out).use { PDFTextStripper().getText(it) }
            // The message shows the extracted text if the check fails.
            assertTrue("$name: $got", got.contains(text))
        }
    }

    @Test
    fun nextWithNothingChosenStaysOnTheSelector() {
        vip()
        pdf("report.pdf", "Quarterly report")
        val selector = selectorFromTile(1)
        // Next with no row chosen: no activity, no progress dialog, and the selector stays open.
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        TestApp.runUntil(500) { false }
        assertFalse(selector.isFinishing)
        assertNull(shadowOf(selector).nextStartedActivity)
        assertNull(progressDialog(selector))
    }

    @Test
    fun anUnreachableServiceIsReportedOnceAndOpensNoResult() {
        vip()
        pdf("memo.pdf", "Memo")
        val service = NetConfig.DOCUMENT_CONVERT_URL
        NetConfig.DOCUMENT_CONVERT_URL = "http://127.0.0.1:1/api/tasks/document/conversion" // nothing listens there
        try {
            val selector = selectorFromTile(1)
            pickAndGoOn(selector, "memo.pdf")
            // Waits for the first toast, then 1500 ms more, so a second report would be counted.
            assertTrue(TestApp.runUntil { ShadowToast.shownToastCount() > 0 })
            TestApp.runUntil(1500) { false }
            assertEquals(1, ShadowToast.shownToastCount())
            assertEquals(app.getString(R.string.request_response_fail), ShadowToast.getTextOfLatestToast())
            assertNull(progressDialog(selector))
            assertNull(shadowOf(selector).nextStartedActivity)
        } finally {
            // The URL is static, so it is restored even when an assertion fails.
            NetConfig.DOCUMENT_CONVERT_URL = service
        }
    }

    @Test
    fun aResultThatCannotBeDownloadedIsReportedOnce() {
        vip()
        pdf("notes.pdf", "Notes")
        // a service whose finished task links to a file it no longer has
        val service = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${service.address.port}"
        // HttpServer contexts match by path prefix. The exact "/conversion" submit returns a task
        // id, and any longer path, the polls, reports the task done at 100% with a file URL.
        service.createContext("/conversion") { ex ->
            val body = if (ex.requestURI.path == "/conversion") """{"status":200,"data":{"task_id":"t1"}}"""
            else """{"status":200,"data":{"state":1,"progress":100,"file":"$base/files/t1/result.docx"}}"""
            // The request body is read in full before the answer is sent.
            ex.requestBody.readBytes()
            val b = body.toByteArray()
            ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) }
        }
        // 404 with length -1, which in HttpServer means no response body.
        service.createContext("/files") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        service.start()
        val url = NetConfig.DOCUMENT_CONVERT_URL
        NetConfig.DOCUMENT_CONVERT_URL = "$base/conversion"
        try {
            val selector = selectorFromTile(1)
            pickAndGoOn(selector, "notes.pdf")
            assertTrue(TestApp.runUntil { ShadowToast.shownToastCount() > 0 })
            TestApp.runUntil(1500) { false }
            assertEquals(1, ShadowToast.shownToastCount())
            assertEquals(app.getString(R.string.request_response_fail), ShadowToast.getTextOfLatestToast())
            assertNull(progressDialog(selector))
            assertNull(shadowOf(selector).nextStartedActivity)
            // A failed download leaves no output file behind.
            assertFalse(File(FileScanUtils.appDirectory, "notes.docx").exists())
        } finally {
            NetConfig.DOCUMENT_CONVERT_URL = url
            service.stop(0)
        }
    }

    @Test
    fun resultScreenShowsTheFileAndOpensIt() {
        val out = pdf("summary.pdf", "Summary")
        // The result screen is opened directly, with the two extras the selector passes it.
        val screen = Robolectric.buildActivity(DocumentConvertResultActivity::class.java, Intent(app, DocumentConvertResultActivity::class.java).apply {
            putExtra("resultDocPath", out.absolutePath)
            putExtra("format", "pdf")
        }).setup().get()
        val texts = TestApp.visibleTexts(screen)
        assertTrue(texts.toString(), texts.contains("summary.pdf"))
        // The size line for a file this small reads in bytes with two decimals.
        assertTrue(texts.toString(), texts.contains("Size: ${out.length()}.00 B"))
        screen.findViewById<View>(R.id.tv_open_doc)!!.performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DocumentPreViewActivity::class.java.name, next.component!!.className)
        // Open hands the file to the preview through FileManagerUtils.selectedDocsBean, then
        // closes the result screen.
        assertEquals(out.absolutePath, FileManagerUtils.selectedDocsBean!!.filePath)
        assertTrue(screen.isFinishing)
    }
}
