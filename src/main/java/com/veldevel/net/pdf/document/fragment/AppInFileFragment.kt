/*
 * Shows one tab of document entries and lets the user pick them, either one at a time or several
 * at once. Rows come from AppInFileViewModel and are loaded through Handler message 0. That
 * message is queued 1000 ms after the first show, or sent at once by setListData. Each pick is
 * reported both to the FileSelectCallback and to an activity-scoped SharedViewModel. The
 * selectedData observer in initView then writes the shared paths back onto every row. Protected
 * entries must pass pdfPwdDialog before they can be turned on, and in merge mode rows also show
 * their place in the shared selection order.
 */
package com.veldevel.net.pdf.document.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.veldevel.net.pdf.R
import com.veldevel.net.pdf.base_lib.adapter.MultiAdapter
import com.veldevel.net.pdf.base_lib.adapter.interface_.ItemConvert
import com.veldevel.net.pdf.base_lib.base.ItemClickPresenter
import com.veldevel.net.pdf.base_lib.fragment.BaseFragment
import com.veldevel.net.pdf.base_lib.tool.ActivityMgr
import com.veldevel.net.pdf.base_lib.tool.AppTool
import com.veldevel.net.pdf.base_lib.tool.ToastTool
import com.veldevel.net.pdf.base_lib.view.dialog.DialogInterface
import com.veldevel.net.pdf.databinding.FileTabCellBinding
import com.veldevel.net.pdf.databinding.HomeTabFrameLayoutBinding
import com.veldevel.net.pdf.document.interfacer.FileSelectCallback
import com.veldevel.net.pdf.document.viewmodel.AppInFileViewModel
import com.veldevel.net.pdf.document.viewmodel.SharedViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Acts as its own row presenter. Row taps arrive in onItemClick, the adapter wires a separate
 * listener on each check icon, and both paths end in clickItemLogic or clickSingleSelectLogic.
 */
class AppInFileFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean> {
    private var callback: FileSelectCallback? = null
    private var fragmentPosition: Int = 0
    /**
     * Picks between one-at-a-time selection (clickSingleSelectLogic) and multi selection
     * (clickItemLogic). It is read at bind and click time, so the icons are rewired only when rows
     * are rebound.
     */
    var isSingleSelection: Boolean = false

    /**
     * Compared with FileContants.DOC_PDF_MERGE to turn on sort numbers, the row tint and
     * whole-list refreshes.
     */
    internal var selectDocType: Int = 0
    /**
     * Assigned in initView from the activity's ViewModelProvider. Because it is lateinit, reaching
     * clickItemLogic or a load before initView throws.
     */
    internal lateinit var sharedViewModel: SharedViewModel
    internal val fileViewModel: AppInFileViewModel by viewModel()
    /**
     * Passed to getListData on each load. In merge mode the row whose path equals it gets a tinted
     * background, and an empty value tints no row.
     */
    var currentHandleDocPath: String = ""

    /**
     * Must run before initView, which copies selectDocType into fileViewModel once. A later call
     * changes only this fragment's own checks.
     */
    fun setFileCallBack(callBack: FileSelectCallback, position: Int, selectDocType: Int) {
        this.callback = callBack
        this.fragmentPosition = position
        this.selectDocType = selectDocType
    }

    /**
     * Multi-selection step. It sets the row flag, reports it to the callback, then adds or removes
     * the path in the shared selection that initView observes.
     */
    internal fun clickItemLogic(item: DocsListBean, isSelected: Boolean) {
        item.isSelected = isSelected
        callback?.onCallBack(item, isSelected)
        sharedViewModel.updateSelectedData(item.filePath, isSelected)
    }

    /**
     * Single-selection step. Any previously selected row in this tab is deselected and reported
     * first, so at most one path here stays selected. Tapping the row that is already selected
     * deselects it.
     */
    internal fun clickSingleSelectLogic(item: DocsListBean) {
        // 上一个已选择数据
        val lastSelectedItem = fileViewModel.fragmentList.firstOrNull { it.isSelected && it !== item }
        // The old row is reported as deselected before the new row is reported.
        lastSelectedItem?.let {
            it.isSelected = false
            callback?.onCallBack(it, false)
            sharedViewModel.updateSelectedData(it.filePath, false)
        }

        // With no other selected row in this tab, the whole shared selection is cleared through
        // clearSelectedData rather than one path being removed.
        if (lastSelectedItem == null) {
            // 清空文档列表选中状态
            sharedViewModel.clearSelectedData()
        }


        // Toggle rather than set. Example: tapping the only selected row finds no other row,
        // clears the shared data, and flips the row to false.
        item.isSelected = !item.isSelected
        callback?.onCallBack(item, item.isSelected)
        sharedViewModel.updateSelectedData(item.filePath, item.isSelected)

    }

    /**
     * Built lazily, so its first access, when initView sets it as the RecyclerView adapter,
     * creates it after fileViewModel exists.
     */
    internal val mAdapter: MultiAdapter<DocsListBean> by lazy {
        // data binding variable ids for the item and the presenter
        MultiAdapter(fileViewModel.fragmentList, 23, 15).apply {
            // Only view type 0 is registered, so every entry is drawn with file_tab_cell.
            addTypeToLayout(0, R.layout.file_tab_cell)
            itemPresenter = this@AppInFileFragment
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>,
                    position: Int
                ) {
                    val binding = holder.dataBinding
                }


                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val binding = holder?.dataBinding
                    // Any other binding or item type is left as bound.
                    if (binding is FileTabCellBinding && item is DocsListBean) {

                        // Single mode sets only the check icon. The merge tint and sort number
                        // below are not applied here.
                        if (isSingleSelection) {
                            binding.ivItemSelect.isSelected = item.isSelected
                            binding.ivItemSelect.setOnClickListener { v ->
                                if (v != null) {
                                    AppTool.singleClick(v) {
                                        // The password prompt appears only when turning a
                                        // protected row on. The icon flips only in the success
                                        // callback, so cancelling or a wrong password leaves the
                                        // row unchanged.
                                        if (!binding.ivItemSelect.isSelected && item.isProtected) {
                                            pdfPwdDialog(item) { correctPwd ->
                                                item.password = correctPwd
                                                // clickSingleSelectLogic toggles item.isSelected
                                                // itself, so in this branch the flag is not copied
                                                // from the icon.
                                                binding.ivItemSelect.isSelected =
                                                    !binding.ivItemSelect.isSelected
                                                clickSingleSelectLogic(item)
                                            }
                                        } else {
                                            binding.ivItemSelect.isSelected =
                                                !binding.ivItemSelect.isSelected
                                            clickSingleSelectLogic(item)
                                        }
                                    }
                                }
                            }

                        } else {
                            // Merge mode tints the row being handled and shows each row's 1-based
                            // place in the shared selection.
                            if (selectDocType == FileContants.DOC_PDF_MERGE) {
                                if (currentHandleDocPath.isNotEmpty() && item.filePath == currentHandleDocPath) {
                                    binding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                                } else {
                                    binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                                }
                                binding.ivItemSelect.setImageResource(R.drawable.selector_selected_sort_check_btn)
                                // The position comes from the shared list rather than this tab's
                                // rows, so numbering follows pick order. Example: selected [a, b,
                                // c] gives c the number 3; deselecting b moves c to index 1, so it
                                // shows 2.
                                val indexNum: Int? =
                                    sharedViewModel.selectedData?.value?.indexOf(item.filePath)

                                // A null selection or an indexOf of -1 resets sortNum to 0 and
                                // hides the label.
                                if (indexNum != null && indexNum > -1) {
                                    item.sortNum = indexNum + 1
                                    binding.tvSortNumber.visibility = View.VISIBLE
                                    binding.tvSortNumber.text = item.sortNum.toString()
                                } else {
                                    item.sortNum = 0
                                    binding.tvSortNumber.visibility = View.GONE
                                    binding.tvSortNumber.text = item.sortNum.toString()
                                }
                            }
                            // Runs in every non-single mode, so a recycled view always shows the
                            // row's own flag.
                            binding.ivItemSelect.isSelected = item.isSelected
                            binding.ivItemSelect.setOnClickListener { v ->
                                if (v != null) {
                                    AppTool.singleClick(v) {
                                        // Merge mode redraws the whole list, because removing one
                                        // path shifts the number of every later row. Other modes
                                        // redraw only this position.
                                        if (selectDocType == FileContants.DOC_PDF_MERGE) {
                                            if (!binding.ivItemSelect.isSelected && item.isProtected) {
                                                pdfPwdDialog(item) { correctPwd ->
                                                    item.password = correctPwd
                                                    binding.ivItemSelect.isSelected =
                                                        !binding.ivItemSelect.isSelected
                                                    item.isSelected = binding.ivItemSelect.isSelected
                                                    clickItemLogic(
                                                        item,
                                                        binding.ivItemSelect.isSelected
                                                    )
                                                    // A new Handler is created per click, and the redraw
                                                    // is posted 150 ms later on the main looper instead
                                                    // of running inside the click.
                                                    Handler(Looper.getMainLooper()).postDelayed({
                                                        notifyDataSetChanged()
                                                    }, 150)
                                                }
                                            } else {
                                                binding.ivItemSelect.isSelected =
                                                    !binding.ivItemSelect.isSelected
                                                item.isSelected = binding.ivItemSelect.isSelected
                                                clickItemLogic(item, binding.ivItemSelect.isSelected)
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    notifyDataSetChanged()
                                                }, 150)
                                            }
                                        } else {
                                            binding.ivItemSelect.isSelected =
                                                !binding.ivItemSelect.isSelected
                                            item.isSelected = binding.ivItemSelect.isSelected
                                            clickItemLogic(item, binding.ivItemSelect.isSelected)
                                            // position is the value captured when this row was
                                            // bound.
                                            Handler(Looper.getMainLooper()).postDelayed({
                                                notifyItemChanged(position)
                                            }, 150)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    override val layoutId = R.layout.home_tab_frame_layout

    /**
     * Reloads the list from the latest scan (message 0), as the host screen asks once the scan is
     * done. Before the view exists nothing is done: loadData loads it then.
     */
    fun setListData() {
        if (view == null) return
        // Drops a still-pending load, such as the delayed first-show message, so only the message
        // sent next runs.
        mHandler.removeMessages(0)
        // The rows are emptied before the reload message is sent.
        fileViewModel.fragmentList.clear()
        mHandler.sendEmptyMessage(0)
    }

    override fun loadData(isRefresh: Boolean) {}

    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.rvList.apply {
            layoutManager = LinearLayoutManager(ActivityMgr.getContext())
            adapter = mAdapter

        }

        // Copied once, so the view model keeps whatever setFileCallBack stored before this point.
        fileViewModel.selectDocType = selectDocType
        // Scoped to the hosting activity, so every fragment asking the same provider gets this
        // instance and its selected paths.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // 监听共享数据变化
        sharedViewModel.selectedData.observe(viewLifecycleOwner) { selectedData ->
            // 更改选中状态
            if (fileViewModel.fragmentList.isNotEmpty()) {
                fileViewModel.fragmentList.forEachIndexed { sorceIndex, docBean ->
                    val isSelect = docBean.isSelected
                    // Each flag is rebuilt from the shared paths, so a path removed elsewhere also
                    // turns off here.
                    docBean.isSelected = selectedData.contains(docBean.filePath)
                    // In merge mode a full redraw is requested for every row in the loop, since
                    // any row's number may change. Otherwise a changed row gets an item update and
                    // an unchanged row gets a full redraw.
                    if (selectDocType == FileContants.DOC_PDF_MERGE) {
                        mAdapter.notifyDataSetChanged()
                    } else {
                        if (isSelect != docBean.isSelected) {
                            mAdapter.notifyItemChanged(sorceIndex)
                        } else {
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private var isFirstShow: Boolean = true
    /**
     * Main-looper handler with a single message kind, 0, meaning load the list. First show and
     * setListData both go through it, so removeMessages(0) can cancel a pending load.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {

                    // 加载列表数据并更新空视图
                    fileViewModel.launchUI {
                        // The empty-view check and dismissLoading run after getListData inside the
                        // same launchUI block.
                        fileViewModel.getListData(sharedViewModel, currentHandleDocPath)
                        if (fileViewModel.fragmentList.isEmpty()) {
                            bindingView.ivEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
                        } else {
                            bindingView.ivEmpty.visibility = View.GONE
                            bindingView.tvEmpty.visibility = View.GONE
                        }
                        // Also reached on setListData loads, where this class showed no loading.
                        dismissLoading()
                    }
                }
            }
        }
    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            // The first show hides the empty views, shows loading and queues the load 1000 ms
            // later. Later shows skip loading and only resync the empty views with the current
            // rows.
            if (isFirstShow) {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
                showLoading()

                // 创建 Message 对象并发送到 Handler
                val message = Message().apply {
                    what = 0
                }
                mHandler.sendMessageDelayed(message, 1000)
            } else {
                if (fileViewModel.fragmentList.isEmpty()) {
                    bindingView.ivEmpty.visibility = View.VISIBLE
                    bindingView.tvEmpty.visibility = View.VISIBLE
                    bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
                } else {
                    bindingView.ivEmpty.visibility = View.GONE
                    bindingView.tvEmpty.visibility = View.GONE
                }
            }
            // Cleared only on a visible show, so hide events never use up the first-show load.
            isFirstShow = false
        }

    }
    /**
     * Opens the password dialog titled with the file name without its extension. onPasswordCorrect
     * runs only after FileManagerUtils.isPdfPasswordCorrect accepts the entered text, and it
     * receives that text.
     */
    internal fun pdfPwdDialog(docsBean: DocsListBean,onPasswordCorrect: (correctPwd:String) -> Unit){
        showCustomEditDialog(
            false,false, "PDF_ENTER_PWD_DIALOG", object : DialogInterface{
                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }
                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }
                override fun callBack(password: String) {
                    // Empty input is ignored and the dialog stays open.
                    if (password.isNotEmpty()) {
                        if (FileManagerUtils.isPdfPasswordCorrect(
                                docsBean.filePath,
                                password
                            )
                        ) {
                            // The caller's selection step runs before the dialog is dismissed.
                            onPasswordCorrect.invoke(password)
                            dismissCustomEditDialog()
                        }else {
                            ToastTool.showToast(
                                getString(R.string.password_error_text),
                                ActivityMgr.getContext(),Toast.LENGTH_LONG
                            )
                        }
                    }

                }
            }, File(docsBean.filePath).nameWithoutExtension
        )
    }

    /**
     * Mirrors the icon listener in the adapter, but with no binding at hand it works on
     * item.isSelected directly.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (v != null) {
            AppTool.singleClick(v) {
                if (isSingleSelection) {
                    if (!item.isSelected && item.isProtected) {
                        pdfPwdDialog(item) { correctPwd ->
                            item.password = correctPwd
                            clickSingleSelectLogic(item)
                        }
                    } else {
                        clickSingleSelectLogic(item)
                    }
                    // This redraw runs right away, before any password dialog has been answered.
                    mAdapter.notifyDataSetChanged()
                } else {
                    if (selectDocType == FileContants.DOC_PDF_MERGE) {
                        if (!item.isSelected && item.isProtected) {
                            pdfPwdDialog(item) { correctPwd ->
                                item.password = correctPwd
                                item.isSelected = !item.isSelected
                                clickItemLogic(item, item.isSelected)
                                Handler(Looper.getMainLooper()).postDelayed({
                                    mAdapter.notifyDataSetChanged()
                                }, 150)
                            }
                        } else {
                            item.isSelected = !item.isSelected
                            clickItemLogic(item, item.isSelected)
                            Handler(Looper.getMainLooper()).postDelayed({
                                mAdapter.notifyDataSetChanged()
                            }, 150)
                        }
                    } else {
                        // The 50 ms redraw is posted before clickItemLogic is called, but because
                        // it is delayed it still runs after the callback and the shared update.
                        item.isSelected = !item.isSelected
                        Handler(Looper.getMainLooper()).postDelayed({ mAdapter.notifyDataSetChanged() }, 50)
                        clickItemLogic(item, item.isSelected)
                    }
                }
            }
        }
    }
}
