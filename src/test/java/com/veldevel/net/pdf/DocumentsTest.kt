package com.veldevel.net.pdf

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
        val dir = if (folder.isEmpty()) FileScanUtils.appDirectory else File(FileScanUtils.appDirectory, folder)
        dir.mkdirs()
        val f = File(dir, name)
        if (name.endsWith(".pdf")) pdf(f) else f.writeText(text)
        record(f)
        return f
    }

    fun record(f: File) {
        val size = AppInDataRealmUtils.queryAllRealmDataSize()!!
        val id = if (size > 0) AppInDataRealmUtils.getMaxMainKeyIDId() + 1 else 1
        AppInDataRealmUtils.appInDataAdd(id, f.absolutePath)
    }

    fun pdf(f: File, password: String? = null, pages: Int = 1): File {
        f.parentFile.mkdirs()
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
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
        FileScanUtils.appDirectory.deleteRecursively()
        FileScanUtils.appDirectory.mkdirs()
        AppInDataRealmUtils.appInRealmDeleteFormAll()
        FileScanUtils.scanFilesMap.clear()
        FileScanUtils.selectList.clear()
        FileScanUtils.lastScanTime = 0
    }

    fun docsTab(): Pair<MainActivity, DocsFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.main_doc)!!.performClick()
        TestApp.runUntil(1000) { false }
        val docs = main.supportFragmentManager.fragments.first { it is DocsFragment } as DocsFragment
        return main to docs
    }

    /** The titles the list shows. */
    fun titles(list: RecyclerView): List<String> {
        val out = mutableListOf<String>()
        for (i in 0 until list.childCount) {
            list.getChildAt(i).findViewById<TextView>(R.id.tv_item_title)?.let { out.add(it.text.toString()) }
        }
        return out
    }
}

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    @Before
    fun setUp() {
        TestApp.startBackend()
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        Docs.reset()
    }

    @Test
    fun docsTabListsTheAppFolderByType() {
        Docs.inApp("report.pdf")
        Docs.inApp("notes.txt")
        Docs.inApp("inner.pdf", folder = "Work")
        Docs.record(File(FileScanUtils.appDirectory, "Work"))
        val (main, docs) = Docs.docsTab()
        val pager = docs.bindingView.homeViewPager
        fun shown(): List<String> {
            val rv = main.findViewById<View>(android.R.id.content)
            val lists = mutableListOf<RecyclerView>()
            fun walk(v: View) { if (v is RecyclerView && v.isShown) lists.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(rv)
            return lists.flatMap { Docs.titles(it) }
        }
        assertTrue(shown().toString(), TestApp.runUntil { shown().containsAll(listOf("report.pdf", "notes.txt", "Work")) })
        pager.currentItem = 2
        assertTrue(shown().toString(), TestApp.runUntil { shown() == listOf("report.pdf") })
    }
}
