package com.veldevel.net.pdf

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veldevel.net.pdf.base_lib.view.dialog.ConvertLoadingDialogFragment
import com.veldevel.net.pdf.document.activity.DocumentConvertResultActivity
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Conversions J1-J11 and the result screen J36, through SelectDocumentActivity and the conversion service. */
@RunWith(RobolectricTestRunner::class)
class ConversionTest {

    @Before
    fun setUp() {
        TestApp.startBackend()
        FileScanUtils.lastScanTime = 0
        FileScanUtils.scanFilesMap.clear()
        if (AppContanst.settingV2DataBean == null) {
            UserRequestUtils.instance.postMarketSettingV2()
            TestApp.runUntil { AppContanst.settingV2DataBean != null }
        }
        FileScanUtils.appDirectory.mkdirs()
    }

    private fun pdf(name: String, vararg pages: String): File {
        val f = File(FileScanUtils.appDirectory, name)
        PDDocument().use { doc ->
            for (text in pages) {
                val page = PDPage()
                doc.addPage(page)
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
        return f
    }

    @Test
    fun probeClock() {
        val t0 = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        val t1 = System.currentTimeMillis()
        println("PROBE clock advanced by ${t1 - t0}")
    }

    @Test
    fun pdfToWordWithTheFreeTrial() {
        TestApp.login("13900000001")
        val source = pdf("report.pdf", "Quarterly report")
        val select = Robolectric.buildActivity(SelectDocumentActivity::class.java, Intent().apply {
            putExtra("selectDocType", 1)
            putExtra("file_folder_dir", "")
            putExtra("handler_doc_path", "")
        }).setup().get()
        val fragment = select.supportFragmentManager.fragments.first { it is com.veldevel.net.pdf.document.fragment.AllFileFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.cl_item_layout)!!.performClick()
        select.findViewById<View>(R.id.tv_sure)!!.performClick()
        TestApp.runUntil(2000) { false }
        println("PROBE fragments " + select.supportFragmentManager.fragments.map { it.tag })
    }
}
