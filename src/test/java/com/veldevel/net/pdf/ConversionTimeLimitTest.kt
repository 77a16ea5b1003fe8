package com.veldevel.net.pdf

import android.os.Looper
import com.veldevel.net.pdf.convert.DocumentConvertUitils
import com.veldevel.net.pdf.convert.interfacer.DocumentConvertCallback
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * The conversion poll's time limit. DocumentConvertUitils measures it with System.currentTimeMillis,
 * which Robolectric moves with the looper clock only in instrumented classes: so the package is
 * instrumented here (a sandbox of its own) and 50 s pass in a few seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.veldevel.net.pdf.convert"])
class ConversionTimeLimitTest {

    /**
     * True only when this test started the backend. A backend started by someone else is left
     * running.
     */
    private var startedBackend = false

    @After
    fun tearDown() {
        // another sandbox (the other test classes) must be able to start the backend later
        if (startedBackend) {
            TestApp.backend?.stop()
            TestApp.backend = null
        }
    }

    @Test
    fun aFailedConversionIsReportedOnceWhenThePollTimeLimitPasses() {
        TestApp.hostInstrumentation()
        // startBackend is called only when no backend is running yet.
        startedBackend = TestApp.backend == null && TestApp.startBackend() != null
        val app = RuntimeEnvironment.getApplication()
        FileScanUtils.appDirectory.mkdirs()
        // the service takes the upload but cannot read it: its task fails, which the poll does not read
        val broken = File(FileScanUtils.appDirectory, "broken.pdf").apply { writeText("%PDF-1.4\nnot a document\n") }
        val bean = DocsListBean(0).apply { title = broken.name; filePath = broken.absolutePath }
        val failures = mutableListOf<String>()
        var success: String? = null
        DocumentConvertUitils.getInstance().requestTaskId(bean, FileContants.FILE_PDF_MEDIATYPE, "", "docx",
            object : DocumentConvertCallback {
                override fun onSuccessCallBack(destFilePath: String, format: String) { success = destFilePath }
                override fun onFailCallBack(code: Int, message: String) { failures.add(message) }
            })
        val looper = shadowOf(Looper.getMainLooper())
        val realStart = System.nanoTime()
        var clock = 0
        // Each step moves the looper clock by 1 s and sleeps 30 ms of real time, so the network
        // threads can answer. The 120 steps cap the wait at two minutes of looper time.
        while (failures.isEmpty() && clock < 120) {
            looper.idleFor(Duration.ofSeconds(1))
            clock++
            Thread.sleep(30)
        }
        assertEquals(listOf(app.getString(R.string.file_convert_fail_text)), failures)
        // not before 50 s of polling (the upload's answer, which starts the clock, may take a few steps)
        assertTrue("limit at 50 s, was $clock s", clock >= 50)
        // the poll has stopped: nothing more is reported
        looper.idleFor(Duration.ofSeconds(10))
        // Gives any late network answer real time to arrive before the last idle.
        Thread.sleep(300)
        looper.idle()
        assertEquals(1, failures.size)
        assertEquals(null, success)
        // The 50 s limit has passed in under 30 s of real time.
        assertTrue((System.nanoTime() - realStart) / 1_000_000_000 < 30)
    }
}
