/*
 * Gathers shared UI and account helpers: opening a URL or web search, copying and sharing text or
 * an image, the about page, the VIP-unlock and free-trial dialogs, the user-profile request,
 * reporting trial use, downloads and the PDF options sheet. Each dialog keeps one instance in its
 * own top-level field. Show creates the instance if needed, attaches click handlers after a short
 * delay and dismiss clears the field. Confirming the trial dialog calls postAddTrialCNT, which
 * only acts once getUserMessageRequest has cached the profile in AppContanst.userMessageData. The
 * extension functions at the end only forward to the plain versions.
 */
package com.veldevel.net.pdf.unit

import android.app.Activity
import android.app.DownloadManager
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.sentiment.SentimentFunction
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppBean
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.CustomDialogFragment
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.broadcast.ShareDoneReceiver
import com.veldevel.net.pdf.h5.WebViewActivity
import com.veldevel.net.pdf.main.dialog.BottomDialogInterface
import com.veldevel.net.pdf.main.dialog.CustomBottomSheetDialogFragment
import com.veldevel.net.pdf.main.document.model.DocsListBean
import com.veldevel.net.pdf.mine.activity.UserMemberCenterActivity
import com.veldevel.net.pdf.user.bean.UserMessageDataBean
import com.veldevel.net.pdf.user.interfacer.UserDataRequestCallback
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils
import java.io.ByteArrayOutputStream

/**
 * Holds the single VIP unlock dialog. showVipUnLockDialog reuses it while it exists, and
 * dismissCustomDialog sets it back to null so the next call builds a fresh one.
 */
var commonDiloagView: CustomDialogFragment? = null

/**
 * 直接打开浏览器访问网址
 */
fun openUrl(context: Context, content: String) {
    // The intent is started from ActivityMgr's context, so nothing opens when that is null. Parse
    // or launch failures, such as no app handling ACTION_VIEW, are only printed.
    try {
        val webAddress = Uri.parse(content)
        val webIntent = Intent(Intent.ACTION_VIEW, webAddress)
        // NEW_TASK is required when the starting context is not an Activity.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityMgr.getContext()?.startActivity(webIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 搜索网页
 */
fun searchOnWeb(context: Context, content: String) {
    // Uri.encode percent-encodes the query, so "a b&c" becomes "a%20b%26c" and cannot add extra
    // query parameters.
    val webDesStr = "https://www.google.com/search?output=search&q=${Uri.encode(content)}&gws_rd=ssl"
    try {
        val webAddress = Uri.parse(webDesStr)
        val webIntent = Intent(Intent.ACTION_VIEW, webAddress)
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityMgr.getContext()?.startActivity(webIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 复制到剪切板
 */
fun copyToClipboard(context: Context, content: String) {
    val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces whatever plain text the clipboard held, then confirms with a long toast.
    clipBoard.text = content
    ToastTool.showToast(context.resources.getString(R.string.copy_sucess_tips), context, Toast.LENGTH_LONG)
}

/**
 * 文本类型内容分享
 */
fun shareContentText(context: Context, content: String) {
    val shareIntent = Intent()
    shareIntent.action = Intent.ACTION_SEND
    shareIntent.putExtra(Intent.EXTRA_TEXT, content)
    shareIntent.type = "text/plain"
    // Unlike the other helpers, this has no try block, so a failure to start the chooser
    // propagates to the caller.
    context.startActivity(
        Intent.createChooser(shareIntent, context.resources.getString(R.string.share_text))
    )
}

/**
 * 文本分享，选择分享目标后通知ShareDoneReceiver
 */
fun shareAppContentText(context: Context, content: String) {
    try {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.type = "text/plain"
        // This explicit broadcast to ShareDoneReceiver is fired through the chooser's IntentSender
        // once the user picks a target. FLAG_MUTABLE lets the system add the chosen component to
        // it, and request code 0 means repeated calls share one PendingIntent.
        val sendIntent = Intent(context, ShareDoneReceiver::class.java)
        val pi: PendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            sendIntent,
            PendingIntent.FLAG_MUTABLE
        )
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.resources.getString(R.string.share_text),
                pi.getIntentSender()
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 图片类型内容分享
 */
fun shareContentBitmap(bitmap: Bitmap) {
    try {
        // With no current context, !! throws here and the catch below turns the share into a
        // silent no-op.
        val curContext = ActivityMgr.getContext()!!
        val shareIntent = Intent(Intent.ACTION_SEND).setType("image/*")
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        // Inserts the bitmap into the MediaStore image collection under the share_text title. The
        // returned content URI string may be null, in which case nothing is shared.
        val path = MediaStore.Images.Media.insertImage(
            curContext.contentResolver,
            bitmap,
            curContext.resources.getString(R.string.share_text),
            null
        )
        if (!TextUtils.isEmpty(path)) {
            val uri = Uri.parse(path)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            curContext.startActivity(shareIntent)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun startAboutUs(activity: Activity) {
    // Opens the in-app web page, passing the title and address under the extra keys "h5title" and
    // "h5url".
    val dataInent = Intent(activity, WebViewActivity::class.java)
    dataInent.putExtra("h5title", activity.resources.getString(R.string.menu_about_us_text))
    dataInent.putExtra("h5url", "https://about.example/")
    activity.startActivity(dataInent)
}

/**
 * vip引导解锁弹窗
 */
fun showVipUnLockDialog(activity: FragmentActivity) {
    try {
        // If the dialog is already visible, the call does nothing, so repeated triggers do not
        // stack a second copy.
        if (commonDiloagView != null && commonDiloagView!!.isVisible()) return
        if (null == commonDiloagView) {
            commonDiloagView = CustomDialogFragment()
        }
        val fm = activity.supportFragmentManager
        if (fm == null) return
        // Light dimming and no outside or back-press cancel, so the user must pick one of the two
        // buttons.
        commonDiloagView?.setDimAmount(0.3f)
        commonDiloagView?.setOutsideCancelAble(false)
        commonDiloagView?.setBackPressCancelAble(false)
        commonDiloagView?.show(fm, "VIP_UNLOCK_DIALOG")

        // 异步初始化点击事件
        Handler(Looper.myLooper()!!).postDelayed({
            commonDiloagView?.setDialogInterface(object : DialogInterface {
                override fun okClickLogic() {
                    // OK opens the member center from the given activity, then dismisses and
                    // clears the dialog.
                    val adIntent = Intent(ActivityMgr.getContext(), UserMemberCenterActivity::class.java)
                    activity.startActivity(adIntent)
                    dismissCustomDialog()
                }

                override fun cancelClickLogic() {
                    dismissCustomDialog()
                    // Cancel dismisses first, then counts the refusal under
                    // VIP_DIALOG_CANCEL_TIMES.
                    SentimentFunction.computeTypeTimes(
                        SentimentFunction.SentimentType.VIP_DIALOG_CANCEL_TIMES,
                        true
                    )
                }

                override fun callBack(content: String) {

                }
            })
        }, 500)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Nulling the field after dismiss and onDestroy makes the next show create a new instance instead
 * of reusing this one.
 */
fun dismissCustomDialog() {
    commonDiloagView?.dismiss()
    commonDiloagView?.onDestroy()
    commonDiloagView = null
}

/**
 * Kept separate from commonDiloagView, so the trial and VIP dialogs have their own instances and
 * fragment tags.
 */
var trialDiloagView: CustomDialogFragment? = null

/**
 * VIP试用阐述弹窗
 */
fun showTrialDialog(activity: FragmentActivity, callBack: (Boolean) -> Unit) {
    // Follows the same reuse and visibility guard as the VIP dialog, but attaches its handlers
    // after 200 ms.
    try {
        if (trialDiloagView != null && trialDiloagView!!.isVisible()) return
        if (null == trialDiloagView) {
            trialDiloagView = CustomDialogFragment()
        }
        val fm = activity.supportFragmentManager
        if (fm == null) return
        trialDiloagView?.setDimAmount(0.3f)
        trialDiloagView?.setOutsideCancelAble(false)
        trialDiloagView?.setBackPressCancelAble(false)
        trialDiloagView?.show(fm, "FREE_TRIAL_DIALOG")

        // 异步初始化点击事件
        Handler(Looper.myLooper()!!).postDelayed({
            trialDiloagView?.setDialogInterface(object : DialogInterface {
                override fun okClickLogic() {
                    // The caller learns the choice before the dialog closes. Only acceptance
                    // reports a trial use to the server.
                    callBack(true)
                    dismissTrialDialog()
                    postAddTrialCNT()
                }

                override fun cancelClickLogic() {
                    callBack(false)
                    dismissTrialDialog()
                }

                override fun callBack(content: String) {

                }
            })
        }, 200)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun dismissTrialDialog() {
    trialDiloagView?.dismiss()
    trialDiloagView?.onDestroy()
    trialDiloagView = null
}

/**
 * Time in milliseconds of the last profile request, used to throttle repeats.
 */
private var getUserMsgTime = 0L

/**
 * 用户信息请求
 */
fun getUserMessageRequest(callBack: (Boolean) -> Unit) {
    // Runs only when a token exists and more than 5000 ms have passed since the last request. For
    // example, a call 3000 ms after the previous one is dropped without invoking callBack.
    if (AppBean.userAuthorization.isNotEmpty() && System.currentTimeMillis() - getUserMsgTime > 5000) {
        // The timestamp is stamped when the request is sent, so the 5000 ms window counts from the
        // send whatever the outcome.
        getUserMsgTime = System.currentTimeMillis()
        UserRequestUtils.instance.postUserMessage(object : UserRequestCallback {
            override fun onFailCallBack(code: Int, message: String) {
                // Any failure logs the user out locally by clearing cached data, token and name,
                // then reports false. A non-empty server message is shown as a toast.
                AppContanst.userMessageData = null
                AppBean.userAuthorization = ""
                AppBean.userName = ""
                callBack(false)
                if (!TextUtils.isEmpty(message)) ToastTool.showToast(
                    message,
                    ActivityMgr.getContext(),
                    Toast.LENGTH_SHORT
                )
            }

            override fun onSuccessCallBack(token: String) {

            }
        }, object : UserDataRequestCallback<UserMessageDataBean> {
            override fun onDataCallBack(data: UserMessageDataBean) {
                AppContanst.userMessageData = data
                // The display name prefers the phone number and falls back to mail when the phone
                // is null or empty.
                AppBean.userName = if (data.phone.isNullOrEmpty()) data.mail else data.phone
                // isCommentStatus becomes 1 when isStar5Done is true, otherwise 0.
                SentimentFunction.isCommentStatus = if (data.isStar5Done) 1 else 0
                callBack(true)
            }
        })
    }
}

/**
 * 上报试用次数加一，成功后更新本地用户信息
 */
fun postAddTrialCNT() {
    // Does nothing until a profile is cached.
    if (AppContanst.userMessageData != null) {
        // If trialCnt is 2, the server is sent 3. The local value only becomes 3 on success, so
        // after a failure the next call sends 3 again.
        val trialCountNumber = AppContanst.userMessageData!!.trialCnt + 1
        UserRequestUtils.instance.postAddTrialCNT(trialCountNumber, object : UserRequestCallback {
            override fun onSuccessCallBack(token: String) {
                AppContanst.userMessageData!!.trialCnt = trialCountNumber
            }

            override fun onFailCallBack(code: Int, message: String) {

            }
        })
    }
}

// 通过系统下载管理器下载文件到公共下载目录
fun downloadFile(context: Context, downloadUrl: String, fileName: String) {
    try {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Saves into the public Downloads folder under fileName over Wi-Fi or mobile data. The
        // system notification remains after the download completes.
        val request = DownloadManager.Request(Uri.parse(downloadUrl))
            .setTitle("下载文件")
            .setDescription("正在下载 $fileName")
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)

        // enqueue only queues the download, so the toast means it has started. Later failures are
        // reported through the system notification, not here.
        downloadManager.enqueue(request)
        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        e.printStackTrace()
        // Errors raised while building or queueing the request, such as an unsupported URI, are
        // shown with their message.
        Toast.makeText(context, "下载失败: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * 单个PDF文档的更多操作弹窗（分享、转换、收藏、重命名、删除等），选择结果交给dialogInterface
 */
fun selectPDFCheckDialog(
    activity: FragmentActivity,
    docsListBean: DocsListBean?,
    dialogInterface: BottomDialogInterface? = null
) {
    // Each call creates a new sheet. Unlike the dialogs above, there is no shared field or
    // visibility check.
    val modalBottomSheet = CustomBottomSheetDialogFragment()
    // A null docsListBean is passed through unchanged.
    modalBottomSheet.setSheetDialogData(docsListBean)
    modalBottomSheet.dialogInterface = dialogInterface
    modalBottomSheet.show(
        activity.supportFragmentManager,
        CustomBottomSheetDialogFragment.PDF_CHECK_MORE_DIALOG_TAG
    )
}

/**
 * The same dialogs and helpers, called on the activity or context they use.
 */
@JvmName("showTrialDialogOn")
fun FragmentActivity.showTrialDialog(callBack: (Boolean) -> Unit) = showTrialDialog(this, callBack)

@JvmName("showVipUnLockDialogOn")
fun FragmentActivity.showVipUnLockDialog() = showVipUnLockDialog(this)

/**
 * Copies using this context, exactly as copyToClipboard(this, content).
 */
@JvmName("copyToClipboardOn")
fun Context.copyToClipboard(content: String) = copyToClipboard(this, content)

/**
 * Shares with the ShareDoneReceiver notification, using this context.
 */
@JvmName("shareAppContentTextOn")
fun Context.shareAppContentText(content: String) = shareAppContentText(this, content)
