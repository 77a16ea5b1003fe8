/*
 * Collects feedback text and the contents of the phone field, then submits them. On opening, the
 * content field takes focus and the soft keyboard is requested. A text watcher dims the submit
 * button while the content is empty. Submit ignores empty content, hides the keyboard, shows
 * loading and posts both fields. Success shows a toast and finishes the screen. Failure shows the
 * returned message, or a generic one when the message is empty. Every toast is posted 50 ms later
 * on the main looper.
 */
package com.veldevel.net.pdf.mine.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.activity.BaseActivity
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.KeyboardUtils
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.databinding.ActivityFeedbackLayoutBinding
import com.veldevel.net.pdf.user.interfacer.UserRequestCallback
import com.veldevel.net.pdf.user.net.UserRequestUtils

class FeedbackActivity : BaseActivity<ActivityFeedbackLayoutBinding>() {
    override  fun initView() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.color_theme)
            .statusBarColor(R.color.color_theme)
            .fullScreen(true)
            .init()

        bindingView.lifecycleOwner = this
        bindingView.presenter = this

        setTitleContent(titleName = getString(R.string.feedback_text))

        // Focus is requested first because showSoftInput acts on the focused view. SHOW_IMPLICIT
        // is only a hint, so the keyboard may still not appear.
        bindingView.etContent.requestFocus()
        var inputService: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputService.showSoftInput(bindingView.etContent,InputMethodManager.SHOW_IMPLICIT)


        setEditTextListener();
    }

    private fun setEditTextListener(){
        bindingView.etContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Only the alpha changes: 0.5 when empty, 1 otherwise. The button stays clickable, so
            // the empty check in onClick is what actually blocks submission.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString()))
                    bindingView.tvSubmit.alpha = 0.5f
                else
                    bindingView.tvSubmit.alpha = 1f
            }

        });
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v != null) {
            AppTool.singleClick(v){
               when(v.id){
                   R.id.tv_submit ->{
                       var feddback = bindingView.etContent.text;
                       // isEmpty checks length only. Text of two spaces has length 2 and is
                       // submitted.
                       if (feddback.isEmpty())
                           return@singleClick;
                       KeyboardUtils.hideKeyboard(this)

                       showLoading();
                       // The phone text is sent as-is even when empty, since only the content
                       // field is checked.
                       UserRequestUtils.instance.postMailFeedback(bindingView.etContent.text.toString(),bindingView.etPhone.text.toString(),object : UserRequestCallback {
                           override fun onSuccessCallBack(token: String) {
                               hideLoading()
                               // The toast runs 50 ms later, after the finish() below has already
                               // been called. For this reason it uses ActivityMgr.getContext() and
                               // not this activity.
                               Handler(Looper.getMainLooper()).postDelayed({
                                   ToastTool.showToast(getString(R.string.feedback_sucess_tips_text), ActivityMgr.getContext(),Toast.LENGTH_LONG)
                               }, 50)
                               // The activity finishes at once, before the delayed toast appears.
                               finish();
                           }
                           override fun onFailCallBack(code: Int, message: String) {
                               hideLoading()
                               // An empty server message falls back to the request_response_fail
                               // string, so the user always sees some text.
                               if (message.isEmpty()){
                                   Handler(Looper.getMainLooper()).postDelayed({
                                       ToastTool.showToast(getString(R.string.request_response_fail), this@FeedbackActivity,Toast.LENGTH_LONG)
                                   }, 50)
                               }else{
                                   Handler(Looper.getMainLooper()).postDelayed({
                                       ToastTool.showToast(message, this@FeedbackActivity,Toast.LENGTH_LONG)
                                   }, 50)
                               }
                           }

                       })
                   }
               }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_layout;
    }

    override val showToolBar = true

    /**
     * Nothing is loaded, because this screen only takes input and submits it from onClick.
     */
    override fun loadData(isRefresh: Boolean) {
    }
}
