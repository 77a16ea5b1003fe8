package com.veldevel.net.pdf

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.view.View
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
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The PDF tools (J12-J19): a home tile, the selector, the tool's screen, the edit service. */
@RunWith(RobolectricTestRunner::class)
class PdfToolsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.startBackend()
        AppBean.firstShowedImport = true
        FileScanUtils.lastScanTime = 0
        FileScanUtils.scanFilesMap.clear()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        UserRequestUtils.instance.postMarketSettingV2()
        TestApp.runUntil { AppContanst.settingV2DataBean != null }
    }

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

    private fun vip() {
        TestApp.buyVip(TestApp.login("139" + (10000000 + (Math.random() * 89999999).toInt())))
    }

    /** Taps the home tile of the tool and opens the selector it starts. */
    private fun selectorFromTile(functionType: Int): SelectDocumentActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragmentNew>().first()
        val rv = home.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { (rv.adapter?.itemCount ?: 0) > 0 })
        @Suppress("UNCHECKED_CAST")
        val data = (rv.adapter as MultiAdapter<HomeListBean>).data
        val pos = data.indexOfFirst { it.itemType == 2 && it.functionType == functionType }
        rv.scrollToPosition(pos)
        TestApp.runUntil(500) { rv.findViewHolderForAdapterPosition(pos) != null }
        rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SelectDocumentActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SelectDocumentActivity::class.java, intent).setup().get()
    }

    /** Taps the rows with these file names in the selector's "all" tab. */
    private fun pick(selector: SelectDocumentActivity, vararg names: String) {
        val all = selector.supportFragmentManager.fragments.filterIsInstance<AllFileFragment>().first()
        val rv = all.requireView().findViewById<RecyclerView>(R.id.rv_list)!!
        @Suppress("UNCHECKED_CAST")
        val data = { (rv.adapter as MultiAdapter<DocsListBean>).data }
        assertTrue(TestApp.runUntil { names.all { n -> data().any { it.title == n } } })
        for (n in names) {
            val pos = data().indexOfFirst { it.title == n }
            rv.scrollToPosition(pos)
            TestApp.runUntil(300) { rv.findViewHolderForAdapterPosition(pos) != null }
            rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            TestApp.runUntil(300) { false }
        }
    }

    /** Waits for the result screen that the tool's screen opens, and returns its file. */
    private fun resultOf(screen: Activity): File {
        var next: Intent? = null
        assertTrue("result screen", TestApp.runUntil(30000) {
            next = shadowOf(screen).nextStartedActivity
            next != null && next!!.component?.className == DocumentConvertResultActivity::class.java.name
        })
        return File(next!!.getStringExtra("resultDocPath")!!)
    }

    @Test
    fun compressFromTheHomeTile() {
        vip()
        makePdf("big.pdf", 3)
        val selector = selectorFromTile(12)
        pick(selector, "big.pdf")
        selector.findViewById<View>(R.id.tv_sure)!!.performClick()
        val out = resultOf(selector)
        assertTrue(out.exists())
        Loader.loadPDF(out).use { assertEquals(3, it.numberOfPages) }
    }
}
