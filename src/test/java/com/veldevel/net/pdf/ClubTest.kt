/*
 * Robolectric tests of the app's points club run against a local stub backend: signing in, the
 * weekly sign-in slots, the points mall, the points history, invitations and the market-review
 * reward. Each test logs in a fresh random user, reaches a screen the way a user would (Mine tab,
 * club row, then a club entry), taps views and then checks both the screen and the backend's own
 * records. `setUp` must finish loading the market settings before any screen opens, because the
 * club reads them as at start. `tearDown` restores the clock, the invitation rewards and the
 * hidden club, because tests change them.
 */
package com.veldevel.net.pdf

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.veldevel.net.pdf.club.activity.FiveStarRatingActivity
import com.veldevel.net.pdf.club.activity.IntegralProductActivity
import com.veldevel.net.pdf.club.activity.IntegralScoreDetailActivity
import com.veldevel.net.pdf.club.activity.MemberClubActivity
import com.veldevel.net.pdf.club.activity.ShareFriendActivity
import com.veldevel.net.pdf.club.activity.SignInActivity
import com.veldevel.net.pdf.main.activity.MainActivity
import com.veldevel.net.pdf.unit.AppContanst
import com.veldevel.net.pdf.user.net.UserRequestUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.BackendState.MarketSettings.Reward
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Clock
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.ZoneId
import kotlin.random.Random

/** The points club: from the Mine tab into the club and its screens, against the backend's rules. */
@RunWith(RobolectricTestRunner::class)
class ClubTest {
    /**
     * Set in `setUp`; tests read points and users from it directly and change its settings, clock
     * and rewards.
     */
    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestApp.hostInstrumentation()
        // The `!!` makes the test fail at once if no backend comes up.
        server = TestApp.startBackend()!!
        // the operator turns the club on; the app reads the settings as at start
        server.updateSettings {
            it.marketingSetting.isShow = true
            it.signSetting.isShow = true
            it.inviteSetting.isShow = true
            it.star5Setting.isShow = true
        }
        // Cleared first so the wait below passes only once the freshly requested settings have
        // arrived, not on values left from an earlier test.
        AppContanst.settingV2DataBean = null
        UserRequestUtils.instance.postMarketSettingV2()
        assertTrue(TestApp.runUntil { AppContanst.settingV2DataBean != null })
        // Clears earlier toasts so `toast()` only ever reports toasts raised by this test.
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        // Back to the real clock, since `theWeekShowsSignedDaysAndTheRunGoesOn` pins it to a fixed
        // Wednesday.
        server.setClock(Clock.systemUTC(), null)
        // Resets both rewards to the point amounts the other tests assert (20 for the inviter, 10
        // for the invitee), since `vipRewardsOfAnInvitationAreGrantedAndShown` switches them to
        // VIP days.
        server.updateClub {
            it.inviterReward = Reward("POINT", 20, "NONE")
            it.inviteeReward = Reward("POINT", 10, "NONE")
        }
        server.updateSettings {
            it.marketingSetting.isShow = false
            it.signSetting.isShow = false
            it.inviteSetting.isShow = false
            it.star5Setting.isShow = false
        }
    }

    /**
     * Gives a fresh 11-character number starting with 139, such as 13912345678, so each test works
     * with a new user who has no points, sign-ins or invitations.
     */
    private fun newPhone() = "139" + Random.nextInt(10_000_000, 99_999_999)

    /**
     * Runs the main looper's queued work, so the effects of a click are visible before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Takes the intent the activity started, or else the one the application context started, and
     * asserts it targets `T`. It then builds `T` with that intent and takes it through `setup()`,
     * so the returned screen is created and resumed.
     */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Depth-first, parent before children, with each ViewGroup included as well as its leaves;
     * `texts` and the row search rely on this flat list.
     */
    private fun views(root: View): List<View> =
        if (root is android.view.ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) }
        else listOf(root)

    private fun texts(root: View) = views(root).filterIsInstance<TextView>().map { it.text.toString() }

    /** Mine tab, then the club row, as a person would. */
    private fun openClub(): MemberClubActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main, R.id.main_mine)
        val clubTitle = app.getString(R.string.club_text)
        var row: View? = null
        assertTrue("club row shown", TestApp.runUntil {
            row = views(main.window.decorView).firstOrNull { it is TextView && it.text.toString() == clubTitle }
            row != null
        })
        var clickable: View = row!!
        // The matched TextView may not carry the click handler itself, so this climbs the parents
        // to the nearest view that does and clicks that one.
        while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
        clickable.performClick()
        return next(main)
    }

    private fun openSignIn(): SignInActivity {
        val sign = openClub().let { click(it, R.id.rl_sign); next<SignInActivity>(it) }
        val ready = app.getString(R.string.now_sign_in_text)
        // Waits until the button shows the ready-to-sign text, which means the screen has its
        // sign-in state. A tap before that could race the load.
        assertTrue(TestApp.runUntil { sign.findViewById<TextView>(R.id.tv_now_sign)!!.text.toString() == ready })
        return sign
    }

    /**
     * Calls the backend directly, outside the app, with the token as the Authorization header and
     * a url-encoded form body. It returns the raw response body, which lets tests set up state or
     * inspect history the screens don't show.
     */
    private fun post(token: String, path: String, form: String = ""): String {
        val request = HttpRequest.newBuilder(URI(server.baseUrl() + path))
            .header("Authorization", token)
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build()
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
    }

    /**
     * Reads the state under its own monitor. `dayOfWeek.value` runs from Monday = 1 to Sunday = 7,
     * so subtracting 1 indexes the seven `signPoints` slots; a Wednesday gives index 2.
     */
    private fun todaysSignPoints() = synchronized(server.state()) {
        server.state().club().signPoints[LocalDate.now(ZoneId.of("Asia/Shanghai")).dayOfWeek.value - 1]
    }

    /**
     * Returns the dialog window's decor view, or the fragment's view if there is no window, and
     * null when no added DialogFragment has that tag. This lets callers poll with `runUntil` until
     * a dialog shows.
     */
    private fun dialog(activity: FragmentActivity, tag: String): View? {
        val f = activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
        return if (f?.isAdded == true) f.dialog?.window?.decorView ?: f.view else null
    }

    @Test
    fun signingInAddsTheDaysPointsOnce() {
        // A new user starts with 0 points, so after one sign-in the balance must equal exactly the
        // day's points.
        val token = TestApp.login(newPhone())
        val sign = openSignIn()
        val points = todaysSignPoints()

        click(sign, R.id.ll_now_sign_btn)
        val done = app.getString(R.string.sign_in_completed_text)
        assertTrue(TestApp.runUntil { sign.findViewById<TextView>(R.id.tv_now_sign)!!.text.toString() == done })
        assertEquals(app.getString(R.string.sign_in_success_text), toast())
        assertEquals(points, server.points(token))
        assertEquals(points.toString(), sign.findViewById<TextView>(R.id.tv_score_num)!!.text.toString())
        // The run-of-days text is only checked for containing "1", since its surrounding wording
        // comes from a resource.
        assertTrue(sign.findViewById<TextView>(R.id.tv_sign_day_num)!!.text.contains("1"))

        // a dimmed button sends nothing more
        Thread.sleep(600)
        click(sign, R.id.ll_now_sign_btn)
        // The condition never holds, so this serves as a 500 ms wait that gives any stray request
        // time to reach the backend before the balance is compared.
        TestApp.runUntil(500) { false }
        assertEquals(points, server.points(token))
    }

    // a second screen opened before the sign-in still offers it: the backend refuses SIGN_DUP
    @Test
    fun signingInTwiceTheSameDayIsRefused() {
        val token = TestApp.login(newPhone())
        val first = openSignIn()
        // Both screens finish loading while the user is still unsigned, so `second` keeps offering
        // the sign-in after `first` uses it.
        val second = openSignIn()
        click(first, R.id.ll_now_sign_btn)
        assertTrue(TestApp.runUntil { server.points(token) > 0 })
        val points = server.points(token)

        click(second, R.id.ll_now_sign_btn)
        assertTrue(TestApp.runUntil { toast() == app.getString(com.veldevel.net.pdf.base_lib.R.string.sign_dup) })
        assertEquals(points, server.points(token))
    }

    // the week's slots and the run of days: signed Monday and Tuesday, today Wednesday
    @Test
    fun theWeekShowsSignedDaysAndTheRunGoesOn() {
        val zone = ZoneId.of("Asia/Shanghai")
        val wednesday = ZonedDateTime.of(2026, 12, 16, 12, 0, 0, 0, zone)
        // Pins the backend clock to a Wednesday noon in the same zone `todaysSignPoints` uses, so
        // which weekday slot is today stays fixed.
        server.setClock(Clock.fixed(wednesday.toInstant(), zone), null)
        val token = TestApp.login(newPhone())
        // Records sign-ins for Monday and Tuesday (two and one days before), which makes the
        // current run 2 days.
        server.updateUser(token) { it.signDays.addAll(listOf(wednesday.toLocalDate().minusDays(2), wednesday.toLocalDate().minusDays(1))) }
        val sign = openSignIn()
        val days = app.getString(R.string.continuous_sign_in_day, "2")
        assertTrue(TestApp.runUntil { sign.findViewById<TextView>(R.id.tv_sign_day_num)!!.text.toString() == days })
        // Already-signed days show an empty score slot, while unsigned days show their points:
        // Wednesday +5 and Sunday +10.
        assertEquals("", sign.findViewById<TextView>(R.id.tv_week_one_score)!!.text.toString())
        assertEquals("", sign.findViewById<TextView>(R.id.tv_week_two_score)!!.text.toString())
        assertEquals("+5", sign.findViewById<TextView>(R.id.tv_week_three_score)!!.text.toString())
        assertEquals("+10", sign.findViewById<TextView>(R.id.tv_week_senven_score)!!.text.toString())

        click(sign, R.id.ll_now_sign_btn)
        val three = app.getString(R.string.continuous_sign_in_day, "3")
        assertTrue(TestApp.runUntil { sign.findViewById<TextView>(R.id.tv_sign_day_num)!!.text.toString() == three })
        assertEquals("", sign.findViewById<TextView>(R.id.tv_week_three_score)!!.text.toString())
        // The new user had 0 points, so a balance of 5 shows that Wednesday's slot value was
        // credited.
        assertEquals(5, server.points(token))
    }

    private fun openMall(token: String, points: Int): IntegralProductActivity {
        server.setPoints(token, points)
        // The balance is changed on the backend behind the app, so the app must reload the user
        // before the mall shows it.
        TestApp.refreshUser()
        val sign = openSignIn()
        click(sign, R.id.ll_mall_btn)
        val mall = next<IntegralProductActivity>(sign)
        val list = mall.findViewById<RecyclerView>(R.id.rv_list)!!
        // The mall is expected to list exactly three products; `tapExchange` uses child indexes
        // into this list.
        assertTrue(TestApp.runUntil { list.childCount == 3 })
        return mall
    }

    private fun tapExchange(mall: IntegralProductActivity, index: Int) {
        val list = mall.findViewById<RecyclerView>(R.id.rv_list)!!
        // `index` is a RecyclerView child position, which matches the product order only while all
        // three rows are laid out, as `openMall` ensured.
        list.getChildAt(index).findViewById<View>(R.id.tv_sure)!!.performClick()
        idle()
    }

    @Test
    fun exchangingPointsBuysVipDaysAndTheExpiryMovesOn() {
        val token = TestApp.login(newPhone())
        val mall = openMall(token, 100)
        assertEquals("100", mall.findViewById<TextView>(R.id.tv_score_num)!!.text.toString())
        // Waits out the app's user re-read interval, so the balance refresh after the exchange is
        // not skipped.
        TestApp.runUntil(5200) { false } // the app re-reads the user at most every 5 s; the Mine tab just did

        tapExchange(mall, 0) // 3 VIP days for 30 points
        assertTrue(TestApp.runUntil { mall.findViewById<TextView>(R.id.tv_score_num)!!.text.toString() == "70" })
        assertEquals(app.getString(R.string.exchange_success_text), toast())
        val expiry = server.user(token).vipExpiryDateMs
        val day = 24 * 3600_000L
        // The expiry must be three days from now, less up to a minute for the time the request
        // took: between 3 × 86,400,000 − 60,000 ms and 3 × 86,400,000 ms ahead.
        assertTrue(expiry - System.currentTimeMillis() in 3 * day - 60_000..3 * day)

        Thread.sleep(600)
        tapExchange(mall, 0)
        assertTrue(TestApp.runUntil { server.points(token) == 40 })
        // The second purchase leaves 70 − 30 = 40 points and extends the existing expiry by
        // exactly three more days, rather than counting from now.
        assertEquals(expiry + 3 * day, server.user(token).vipExpiryDateMs)
    }

    // NO_POINT
    @Test
    fun tooFewPointsAreRefused() {
        val token = TestApp.login(newPhone())
        // With 20 points the first product, which costs 30, can't be afforded; the balance and the
        // zero VIP expiry must stay as they were.
        val mall = openMall(token, 20)
        tapExchange(mall, 0)
        assertTrue(TestApp.runUntil { toast() == app.getString(com.veldevel.net.pdf.base_lib.R.string.your_score_enough_text) })
        assertEquals(20, server.points(token))
        assertEquals(0L, server.user(token).vipExpiryDateMs)
    }

    @Test
    fun pointsHistoryListsEachChangeNewestFirst() {
        val token = TestApp.login(newPhone())
        // This direct balance change is expected to appear in the history as an "other" entry of
        // +40, older than the sign-in that follows.
        server.setPoints(token, 40)
        val sign = openSignIn()
        click(sign, R.id.ll_now_sign_btn)
        assertTrue(TestApp.runUntil { server.points(token) > 40 })
        Thread.sleep(600)
        click(sign, R.id.ll_score_btn)
        val detail = next<IntegralScoreDetailActivity>(sign)
        val list = detail.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { list.childCount == 2 })
        // The newest entry comes first: row 0 is today's sign-in, row 1 the earlier +40.
        val first = texts(list.getChildAt(0))
        val second = texts(list.getChildAt(1))
        assertTrue(first.toString(), first.contains(app.getString(R.string.score_sign_in_text)))
        assertTrue(first.toString(), first.contains("+" + todaysSignPoints()))
        assertTrue(second.toString(), second.contains(app.getString(R.string.other_text)))
        assertTrue(second.toString(), second.contains("+40"))
    }

    @Test
    fun inviteScreenShowsHistoryAndCopiesAndSharesTheCode() {
        val inviter = TestApp.login(newPhone())
        // Read right after `login`, so this is the current user's (the inviter's) code.
        val code = AppContanst.userMessageData!!.invitationCode
        val friendPhone = newPhone()
        // The friend exists only on the backend and redeems over HTTP, so the inviter earns the
        // default 20 points without a second app session.
        post(server.createUser(friendPhone), "/api/market/invitation", "code=$code")

        val club = openClub()
        click(club, R.id.rl_share_friend)
        val share = next<ShareFriendActivity>(club)
        val list = share.findViewById<RecyclerView>(R.id.rv_list)!!
        assertTrue(TestApp.runUntil { views(list).any { it is TextView && it.text.toString() == friendPhone } })
        assertTrue(texts(list).contains("1")) // people invited
        // One line is expected to mention both default rewards, 20 for the inviter and 10 for the
        // invitee.
        assertTrue(texts(list).any { it.contains("20") && it.contains("10") }) // both rewards described

        click(share, R.id.tv_sure_btn)
        val sheet = dialog(share, "invite_dialog")!!
        assertEquals(code, sheet.findViewById<TextView>(R.id.tv_invite_code)!!.text.toString())
        sheet.findViewById<View>(R.id.btn_copy_code)!!.performClick()
        idle()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code, clip.primaryClip!!.getItemAt(0).text.toString())

        Thread.sleep(600)
        click(share, R.id.tv_sure_btn)
        dialog(share, "invite_dialog")!!.findViewById<View>(R.id.btn_share_app)!!.performClick()
        idle()
        val sent: Intent? = shadowOf(share).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // The share intent may be a chooser wrapping the real intent in `EXTRA_INTENT`, so that is
        // unwrapped first and the started intent itself is used otherwise.
        val text = (sent?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: sent)?.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text, text!!.contains("pkgname=com.veldevel.net.pdf"))
        // Copying and sharing grant nothing; the balance is still only the 20 from the friend's
        // redemption.
        assertEquals(20, server.points(inviter))
    }

    private fun redeem(club: MemberClubActivity, code: String) {
        click(club, R.id.tv_exchange_code)
        club.findViewById<EditText>(R.id.et_code)!!.setText(code)
        // Opens the code entry, types the code and confirms, idling the looper after each click.
        click(club, R.id.tv_sure)
    }

    @Test
    fun redeemingAFriendsCodeRewardsBothAndLeadsToThePointsHistory() {
        val inviter = TestApp.login(newPhone())
        val code = AppContanst.userMessageData!!.invitationCode
        // The second login makes the invitee the app's current user, so the club screen redeems as
        // the invitee.
        val invitee = TestApp.login(newPhone())
        val club = openClub()
        redeem(club, code)

        var tips: View? = null
        assertTrue(TestApp.runUntil { tips = dialog(club, "DOUBLE_BUTTON_DIALOG"); tips != null })
        assertTrue(texts(tips!!).contains(app.getString(R.string.get_score_tip_text, "10")))
        assertEquals(10, server.points(invitee))
        assertEquals(20, server.points(inviter))
        // After a successful redemption the invitation entry is hidden, since a user can redeem
        // only once.
        assertEquals(View.GONE, club.findViewById<View>(R.id.cl_invitation)!!.visibility)

        TestApp.runUntil(700) { false } // the dialog's buttons are wired after 500 ms
        tips!!.findViewById<View>(com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn)!!.performClick()
        idle()
        // The dialog's `tv_cancel_btn` leads to the points history, and `next` fails if any other
        // screen opens.
        next<IntegralScoreDetailActivity>(club)
    }

    // INVITE_SELF, INVITE_CODE (no such code), INVITE_DUP
    @Test
    fun redeemingOnesOwnAnUnknownOrASecondCodeIsRefused() {
        val other = TestApp.login(newPhone())
        val otherCode = AppContanst.userMessageData!!.invitationCode
        val third = TestApp.login(newPhone())
        val thirdCode = AppContanst.userMessageData!!.invitationCode
        // Logged in last, so `me` is the app's user during the redemptions below.
        val me = TestApp.login(newPhone())
        val myCode = AppContanst.userMessageData!!.invitationCode
        val club = openClub()

        redeem(club, myCode)
        assertTrue(TestApp.runUntil { toast() == app.getString(com.veldevel.net.pdf.base_lib.R.string.invite_self) })
        assertEquals(0, server.points(me))

        Thread.sleep(600)
        redeem(club, "NOSUCH")
        assertTrue(TestApp.runUntil { toast() == app.getString(com.veldevel.net.pdf.base_lib.R.string.invite_code) })

        // Redeems `other`'s code over HTTP so that `me` has already used an invitation before the
        // in-app attempt, which must then be refused as a duplicate.
        assertTrue(post(me, "/api/market/invitation", "code=$otherCode").contains("\"data\""))
        Thread.sleep(600)
        redeem(club, thirdCode)
        assertTrue(TestApp.runUntil { toast() == app.getString(com.veldevel.net.pdf.base_lib.R.string.invite_dup) })
        assertEquals(10, server.points(me))
        assertEquals(0, server.points(third))
        // Only the HTTP redemption paid out: 10 to `me` as invitee, 20 to `other` as inviter, and
        // nothing to `third`.
        assertEquals(20, server.points(other))
    }

    // invitation rewards in VIP time: the single-button dialog, the VIP expiry, the inviter's VIP days
    @Test
    fun vipRewardsOfAnInvitationAreGrantedAndShown() {
        // VIP-day rewards; `tearDown` restores the point rewards afterwards.
        server.updateClub {
            it.inviterReward = Reward("VIP", 7, "DAY")
            it.inviteeReward = Reward("VIP", 3, "DAY")
        }
        val inviter = TestApp.login(newPhone())
        val code = AppContanst.userMessageData!!.invitationCode
        val invitee = TestApp.login(newPhone())
        val club = openClub()
        redeem(club, code)
        var tips: View? = null
        // With VIP rewards the result shows in the single-button dialog rather than the
        // double-button one used for points.
        assertTrue(TestApp.runUntil { tips = dialog(club, "SINGLE_BUTTON_DIALOG"); tips != null })
        assertTrue(texts(tips!!).contains(app.getString(R.string.get_vip_day_text, "3", app.getString(com.veldevel.net.pdf.base_lib.R.string.day_text))))
        val day = 24 * 3600_000L
        assertTrue(server.user(invitee).vipExpiryDateMs - System.currentTimeMillis() in 3 * day - 60_000..3 * day)
        // A VIP reward adds no points.
        assertEquals(0, server.points(invitee))

        // Logs back in as the inviter by phone, so the share screen shows the inviter's own
        // history.
        TestApp.login(server.user(inviter).phone)
        val share = openClub().let { click(it, R.id.rl_share_friend); next<ShareFriendActivity>(it) }
        val list = share.findViewById<RecyclerView>(R.id.rv_list)!!
        // Two rows are expected; the bottom one (child 1) carries the inviter's count of VIP days
        // earned.
        assertTrue(TestApp.runUntil { list.childCount == 2 })
        val bottom = list.getChildAt(1)
        assertEquals("7", bottom.findViewById<TextView>(R.id.tv_vip_day_num)!!.text.toString())
        val gets = { n: String -> app.getString(R.string.invite_process_four_day_text, n, app.getString(com.veldevel.net.pdf.base_lib.R.string.day_text)) }
        assertTrue(texts(list).contains(app.getString(R.string.invite_process_four_text, gets("7"), gets("3"))))
    }

    private fun openFiveStar(): ActivityController<FiveStarRatingActivity> {
        // Registers the market app's package as installed, so the five-star screen can send the
        // user there.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val club = openClub()
        click(club, R.id.rl_five_star_rating)
        val intent = shadowOf(club).nextStartedActivity
        assertEquals(FiveStarRatingActivity::class.java.name, intent.component!!.className)
        val c = Robolectric.buildActivity(FiveStarRatingActivity::class.java, intent).setup()
        // A fixed 500 ms wait after setup before the screen is used.
        TestApp.runUntil(500) { false }
        // The controller is returned rather than the activity, so tests can `pause().resume()` it
        // to stand in for coming back from the market.
        return c
    }

    private fun marketOpened(): Boolean {
        val i = shadowOf(app).nextStartedActivity ?: return false
        // True only when the next intent from the application context targets the market package
        // with a URI containing this app's id; reading the intent also removes it, so each call
        // checks one launch.
        return i.`package` == "com.android.vending" && i.data.toString().contains("id=com.veldevel.net.pdf")
    }

    @Test
    fun reviewingInTheMarketGrantsTheRewardOnce() {
        val token = TestApp.login(newPhone())
        val c = openFiveStar()
        val five = c.get()
        click(five, R.id.tv_ok_btn)
        assertTrue(marketOpened())

        // The first return from the market makes the screen ask whether the user reviewed, in a
        // double-button dialog.
        c.pause().resume() // back from the market: "did you review?"
        var ask: View? = null
        assertTrue(TestApp.runUntil { ask = dialog(five, "DOUBLE_BUTTON_DIALOG"); ask != null })
        // Waits past the 500 ms before the dialog's buttons are wired, as in
        // `redeemingAFriendsCodeRewardsBothAndLeadsToThePointsHistory`.
        TestApp.runUntil(700) { false }
        ask!!.findViewById<View>(com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn)!!.performClick()
        assertTrue(TestApp.runUntil { server.points(token) == 10 })
        // Tapping `tv_cancel_btn` in that dialog both credits the 10 points and opens the market
        // again.
        assertTrue(marketOpened())
        assertTrue(server.user(token).star5Done)

        c.pause().resume() // back again: the reward is shown
        var reward: View? = null
        assertTrue(TestApp.runUntil { reward = dialog(five, "SINGLE_BUTTON_DIALOG"); reward != null })
        val days = app.getString(R.string.invite_process_four_score_text, 10)
        assertTrue(texts(reward!!).contains(app.getString(R.string.get_vip_permission_text, days)))
    }

    // STAR5_DUP: a screen opened before the review was recorded reviews again: no second reward
    @Test
    fun aSecondReviewIsRefused() {
        val token = TestApp.login(newPhone())
        // Both screens are opened before either review is recorded, so each still offers the
        // review.
        val first = openFiveStar()
        val second = openFiveStar()
        for (c in listOf(first, second)) {
            click(c.get(), R.id.tv_ok_btn)
            c.pause().resume()
            var ask: View? = null
            assertTrue(TestApp.runUntil { ask = dialog(c.get(), "DOUBLE_BUTTON_DIALOG"); ask != null })
            TestApp.runUntil(700) { false }
            ask!!.findViewById<View>(com.veldevel.net.pdf.base_lib.R.id.tv_cancel_btn)!!.performClick()
            TestApp.runUntil(1000) { false }
        }
        assertEquals(10, server.points(token))
        // Counts occurrences of the `START5` history entry by splitting the raw body; a single
        // occurrence means only one reward was recorded.
        assertEquals(1, post(token, "/api/market/integral-history").split("START5").size - 1)
        // the club now tells the user so instead of opening the market
        val third = openFiveStar().get()
        // A further 500 ms on top of the wait inside `openFiveStar`, before the tap on the screen
        // opened after the review was recorded.
        TestApp.runUntil(500) { false }
        click(third, R.id.tv_ok_btn)
        assertTrue(TestApp.runUntil { dialog(third, "SINGLE_BUTTON_DIALOG") != null })
        assertTrue(texts(dialog(third, "SINGLE_BUTTON_DIALOG")!!).contains(app.getString(R.string.user_had_star_review_text)))
    }
}
