/*
 * Robolectric tests that drive the app from the splash screen into MainActivity against a local
 * backend, checking the four tabs, the docs list filtered by file type, the exit dialog on back,
 * the one-time device activation, the update and migration prompts, and the home tile's chain of
 * login, storage permission and import. setUp puts the shared AppBean and AppContanst state back
 * to consent given, guide seen and nobody signed in, and restoreSettings resets the backend's
 * version and migration settings after each test. Most tests begin with startFromSplash, then
 * click views and let main-looper time pass with idle or TestApp.runUntil before asserting.
 */
package com.veldevel.net.pdf

import android.app.Application
import com.veldevel.net.pdf.base_lib.R as BR
import android.app.AppOpsManager
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.DeviceTool
import com.veldevel.net.pdf.database.realm.AppInDataRealmUtils
import com.veldevel.net.pdf.document.activity.SelectDocumentActivity
import com.veldevel.net.pdf.filemanager.FileScanUtils
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.main.fragment.DocsFragment
import com.veldevel.net.pdf.main.fragment.HomeFragmentNew
import com.veldevel.net.pdf.main.fragment.MineFragment
import com.veldevel.net.pdf.main.fragment.RecentlyFragment
import com.veldevel.net.pdf.main.fragment.TabFavoritesFragment
import com.veldevel.net.pdf.mine.activity.UserMessageToActivity
import com.veldevel.net.pdf.splash.activity.SplashActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.domestic.OneClickLoginActivity
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.BackendState
import java.io.File
import java.time.Duration

/** The main screen: splash into MainActivity, its four tabs, activation, update/migration prompts, back. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Read through a getter on each use; the tests check it for activity starts recorded for the
     * whole application rather than for one activity.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        TestApp.startBackend()
        // With consent given and the guide seen, the splash goes straight on to MainActivity; the
        // empty authorization and name leave the user signed out, which the migration test relies
        // on for its first start.
        AppBean.userAgreeProtocol = true
        AppBean.userShowGuidePage = true
        AppBean.userAuthorization = ""
        AppBean.userName = ""
        // Migration counts as not done, so a signed-in user with the migration setting switched on
        // is offered it.
        AppBean.migrationDataComplete = false
        // Drops cached user data left by an earlier test.
        AppContanst.userMessageData = null
    }

    @After
    fun restoreSettings() {
        // Puts both settings back to default-constructed values, so a newer version or a migration
        // set by one test cannot show a prompt in the next; the ?. skips this when no backend is
        // running.
        TestApp.backend?.updateSettings {
            it.verSetting = BackendState.MarketSettings.Version()
            it.migrationSetting = BackendState.MarketSettings.Migration()
        }
    }

    /** Splash (consent already given, guide seen) until it starts the main screen, which is then built. */
    private fun startFromSplash(): MainActivity {
        // The splash is built with setup(), so it runs through create, start and resume before the
        // test polls it for the activity it starts.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // Polls until the splash asks for its next activity; that intent is kept and replayed
        // below.
        assertTrue(TestApp.runUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The update and migration tests depend on these market settings having arrived before the
        // main screen is built.
        assertTrue("settings loaded", TestApp.runUntil { AppContanst.settingV2DataBean != null })
        // MainActivity is built from the splash's own intent, so whatever extras the splash put on
        // it reach the activity.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Clicks a bottom-navigation item, then lets 600 ms pass so the fragment switch and any
     * delayed posts run before the caller asserts.
     */
    private fun tap(main: MainActivity, navId: Int) {
        main.findViewById<View>(navId)!!.performClick()
        idle(600)
    }

    /**
     * single() throws unless exactly one of the four tab fragments is visible, so this also checks
     * that only one tab shows; only fragments held directly by the activity's manager are
     * searched, so nested ones such as TabFavoritesFragment never match.
     */
    private fun shownTab(main: MainActivity): Fragment =
        main.supportFragmentManager.fragments.single {
            it.isVisible && it.javaClass in listOf<Class<*>>(HomeFragmentNew::class.java, DocsFragment::class.java,
                RecentlyFragment::class.java, MineFragment::class.java)
        }

    private fun texts(main: MainActivity) = TestApp.visibleTexts(main)

    /** Lets ms of main-looper time pass (delayed posts such as a dialog's listener run). */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Depth-first walk that collects the text of every non-blank TextView; an invisible or gone
     * view cuts off its whole subtree.
     */
    private fun dialogTexts(dialog: Fragment): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(dialog.requireView())
        return out
    }

    /** Signs in as the app's code login does: the token and the user's name (the phone). */
    private fun login(phone: String): String = TestApp.login(phone).also { AppBean.userName = phone }

    private fun activationCount(uuid: String): Int {
        // Reads BackendState's private "activations" map, keyed by device uuid, through
        // reflection.
        val field = BackendState::class.java.getDeclaredField("activations").apply { isAccessible = true }
        val map = field.get(TestApp.backend!!.state()) as Map<*, *>
        // A uuid with no entry yet counts as 0.
        return (map[uuid] as BackendState.Activation?)?.count ?: 0
    }

    @Test
    fun startGoesFromSplashIntoMainAndEachTabShows() {
        val main = startFromSplash()
        idle(600)
        assertTrue(shownTab(main) is HomeFragmentNew)
        // The Home tab is recognised by the label of its convert tile.
        assertTrue(texts(main).contains(main.getString(R.string.pdf_convert_word_text)))

        tap(main, R.id.main_doc)
        assertTrue(shownTab(main) is DocsFragment)
        // The Docs tab shows its four type tabs in this order, which the later test relies on when
        // it selects index 2 and 3.
        assertTrue(texts(main).containsAll(listOf("All", "Folder", "PDF", "Word")))

        tap(main, R.id.main_recently)
        assertTrue(shownTab(main) is RecentlyFragment)
        assertTrue(texts(main).containsAll(listOf("Recent", "Favorites")))
        // Index 1 of the Recently tab's own TabLayout is Favorites; the nested fragment is checked
        // with any() because shownTab only knows the four top-level tabs.
        main.findViewById<TabLayout>(R.id.recently_tabLayout)!!.getTabAt(1)!!.select()
        idle(600)
        assertTrue(main.supportFragmentManager.fragments.any { it is TabFavoritesFragment && it.isVisible })

        tap(main, R.id.main_mine)
        assertTrue(shownTab(main) is MineFragment)
        assertTrue(texts(main).contains(main.getString(R.string.login_register_text)))

        tap(main, R.id.main_home)
        assertTrue(shownTab(main) is HomeFragmentNew)
        // Coming back to Home also has to check the matching bottom-navigation item.
        assertTrue(main.bindingView.navigationMain.menu.findItem(R.id.main_home).isChecked)
    }

    /**
     * Writes a one-page blank PDF with PDFBox; use() closes the document even when saving fails.
     */
    private fun pdf(file: File) = PDDocument().use { it.addPage(PDPage()); it.save(file) }

    @Test
    fun docsTabListsThePdfAndWordFilesUnderTheirTypes() {
        // mkdirs() makes sure the app's folder exists before any file is written into it.
        val dir = FileScanUtils.appDirectory.apply { mkdirs() }
        // Two PDFs and one Word file holding a single paragraph, so each type tab has something to
        // list and something to leave out.
        val files = listOf(File(dir, "alpha.pdf").also(::pdf), File(dir, "beta.pdf").also(::pdf),
            File(dir, "gamma.docx").also { f -> XWPFDocument().use { d -> d.createParagraph().createRun().setText("hi"); f.outputStream().use(d::write) } })
        // registered as the app's import does
        files.forEachIndexed { i, f -> AppInDataRealmUtils.appInDataAdd(i + 1, f.absolutePath) }

        val main = startFromSplash()
        tap(main, R.id.main_doc)
        val tabs = main.findViewById<TabLayout>(R.id.docs_tabLayout)!!

        tabs.getTabAt(2)!!.select()   // PDF
        // The result of runUntil is not asserted here; the assertion on the next line reports a
        // row that never appeared.
        TestApp.runUntil { texts(main).contains("alpha.pdf") }
        assertTrue(texts(main).containsAll(listOf("alpha.pdf", "beta.pdf")))
        // The PDF tab leaves out the Word file.
        assertFalse(texts(main).contains("gamma.docx"))

        tabs.getTabAt(3)!!.select()   // Word
        TestApp.runUntil { texts(main).contains("gamma.docx") }
        assertTrue(texts(main).contains("gamma.docx"))
        // The Word tab leaves out the PDFs.
        assertFalse(texts(main).contains("alpha.pdf"))
    }

    @Test
    fun backOnTheMainScreenAsksBeforeLeaving() {
        val main = startFromSplash()
        // The first back press must not finish the activity; it shows the confirm dialog, checked
        // by its tag.
        main.onBackPressedDispatcher.onBackPressed()
        idle(800)
        assertFalse(main.isFinishing)
        val dialog = main.supportFragmentManager.findFragmentByTag("DOUBLE_BUTTON_DIALOG")!!
        val root = dialog.requireView()
        assertEquals(main.getString(R.string.exit_alert_tips_text), root.findViewById<TextView>(BR.id.tv_content)!!.text.toString())

        root.findViewById<View>(BR.id.tv_ok_btn)!!.performClick()      // "Cancel"
        idle(300)
        // The activity is still alive after that button is clicked.
        assertFalse(main.isFinishing)

        // A second back press shows a new dialog; its other button closes the screen.
        main.onBackPressedDispatcher.onBackPressed()
        idle(800)
        main.supportFragmentManager.findFragmentByTag("DOUBLE_BUTTON_DIALOG")!!.requireView()
            .findViewById<View>(BR.id.tv_cancel_btn)!!.performClick()  // "OK"
        // Checked straight after the click with no idle, so the finish has already been requested
        // during the click.
        assertTrue(main.isFinishing)
    }

    @Test
    fun activationIsReportedOnceForTheDevice() {
        // Starts as not activated, so startup has to report the device.
        AppBean.userIsActivite = false
        val main = startFromSplash()
        val uuid = DeviceTool.getUUID()
        // Waits until the app marks itself activated, then confirms that the backend holds the
        // device's uuid.
        assertTrue(TestApp.runUntil { AppBean.userIsActivite })
        assertTrue(TestApp.backend!!.activations().contains(uuid))
        // The backend's count for this device after the first start; both later steps have to
        // leave it unchanged.
        val count = activationCount(uuid)

        // going away and coming back, and a second start, report nothing more
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Pausing and resuming the second MainActivity covers leaving the screen and returning to
        // it.
        controller.pause().resume()
        idle(1000)
        assertEquals(count, activationCount(uuid))
        assertNotNull(main)
    }

    @Test
    fun aNewerVersionInTheSettingsShowsTheUpdateDialogWhichDownloads() {
        TestApp.backend!!.updateSettings {
            // Version number 6 is above the installed 5, so the main screen offers the update.
            it.verSetting.num = 6; it.verSetting.ver = "1.5.0"; it.verSetting.text = "Faster conversions"
            it.verSetting.url = TestApp.backend!!.baseUrl() + "/app.apk"
        }
        val main = startFromSplash()
        // The update dialog is found by its fragment tag once the settings have been read.
        assertTrue(TestApp.runUntil { main.supportFragmentManager.findFragmentByTag("update_version") != null })
        idle(300)
        // The dialog shows the version name with a leading v, and the change text.
        assertTrue(dialogTexts(main.supportFragmentManager.findFragmentByTag("update_version")!!)
            .containsAll(listOf("v1.5.0", "Faster conversions")))
        assertNull(shadowOf(main).nextStartedActivity)   // no migration screen

        main.supportFragmentManager.findFragmentByTag("update_version")!!.requireView()
            .findViewById<View>(BR.id.tv_ok_btn)!!.performClick()
        val dm = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The dialog's ok button queues exactly one DownloadManager request.
        assertEquals(1, dm.requestCount)
        idle(300)
        // The dialog is gone once the download has started.
        assertNull(main.supportFragmentManager.findFragmentByTag("update_version"))
    }

    @Test
    fun noSettingsOrTheSameVersionShowNoPrompt() {
        // the settings never arrived (the main screen started on its own)
        AppContanst.settingV2DataBean = null
        // MainActivity is built without the splash, so no settings were loaded.
        val alone = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1500)
        assertNull(alone.supportFragmentManager.findFragmentByTag("update_version"))
        // With no settings the screen shows no prompt and stays open.
        assertFalse(alone.isFinishing)

        val main = startFromSplash()   // the settings say version 5, as installed
        idle(1500)
        assertNull(main.supportFragmentManager.findFragmentByTag("update_version"))
        // No activity, the migration screen included, was started anywhere in the app.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun migrationSettingOpensTheMigrationScreenOnlyForALoggedInUser() {
        TestApp.backend!!.updateSettings {
            // Migration switched on, together with a newer version, so the test can tell which of
            // the two prompts wins.
            it.migrationSetting.isShow = true; it.migrationSetting.html = "<p>move</p>"
            it.migrationSetting.okButtonText = "Move"; it.migrationSetting.cancelButtonText = "Later"
            it.migrationSetting.url = "http://store.example/new.apk"
            it.verSetting.num = 6
        }
        // logged out: no migration, the update check runs instead
        var main = startFromSplash()
        // Signed out, the migration is skipped and the update dialog appears.
        assertTrue(TestApp.runUntil { main.supportFragmentManager.findFragmentByTag("update_version") != null })
        assertNull(shadowOf(app).nextStartedActivity)

        // After signing in, the next start opens the migration screen instead.
        login("13800000003")
        main = startFromSplash()
        var next: Intent? = null
        assertTrue(TestApp.runUntil { next = shadowOf(app).nextStartedActivity; next != null })
        assertEquals(UserMessageToActivity::class.java.name, next!!.component!!.className)
        // The migration settings travel to the screen as the extras html, newStoreUrl and
        // okBtnText.
        assertEquals("<p>move</p>", next!!.getStringExtra("html"))
        assertEquals("http://store.example/new.apk", next!!.getStringExtra("newStoreUrl"))
        assertEquals("Move", next!!.getStringExtra("okBtnText"))
        // While the migration screen is offered, no update dialog is shown.
        assertNull(main.supportFragmentManager.findFragmentByTag("update_version"))

        // once the migration is done it is not offered again
        AppBean.migrationDataComplete = true
        main = startFromSplash()
        // With migrationDataComplete set, the start falls back to the update dialog again.
        assertTrue(TestApp.runUntil { main.supportFragmentManager.findFragmentByTag("update_version") != null })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun homeTileAsksForLoginThenForStorageThenOpensTheImport() {
        // Adds an external storage directory so the storage checks have a volume to see.
        ShadowEnvironment.addExternalDir("emulated")
        val main = startFromSplash()
        fun tapTile() {
            // Finds the tile in the home list by its title text; first() throws if no laid-out
            // child carries that title.
            val list = main.findViewById<RecyclerView>(R.id.rv_list)!!
            val tile = (0 until list.childCount).map { list.getChildAt(it) }
                .first { v -> TestApp.visibleTexts(main).isNotEmpty() && v.findViewById<TextView>(R.id.tv_item_title)?.text == main.getString(R.string.pdf_convert_word_text) }
            Thread.sleep(600)   // a tile ignores taps within 500 ms of the last one
            tile.performClick()
            idle(700)
        }
        idle(400)
        tapTile()
        // A signed-out tap opens the one-click login screen.
        assertEquals(OneClickLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        login("13800000004")
        AppBean.firstShowedImport = true
        // all-files access not (yet) given to the app
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Sets the all-files-access app-op to MODE_ERRORED, so the app counts the permission as
        // not granted.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        tapTile()
        val ask = main.supportFragmentManager.findFragmentByTag("PERMISSION_TIP_DIALOG")!!
        ask.requireView().findViewById<View>(BR.id.tv_cancel_btn)!!.performClick()   // grant
        // The dialog's button opens the system settings page for all-files access.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(app).nextStartedActivity.action)

        // the person grants it on the settings page and taps the tile again
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        tapTile()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(SelectDocumentActivity::class.java.name, open.component!!.className)
        // The import screen opens with selectDocType 1; the default of -1 makes a missing extra
        // fail the assertion.
        assertEquals(1, open.getIntExtra("selectDocType", -1))
    }
}
