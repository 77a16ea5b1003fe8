/*
 * Shows the document list for one tab and lets the user pick files, either one at a time or as a
 * set whose order is shown as numbers in PDF merge mode. Rows come from
 * AllFileViewModel.fragmentList through a MultiAdapter, and both row clicks and check-icon clicks
 * end in clickItemLogic or clickSingleSelectLogic. These set the item's flag, tell the
 * FileSelectCallback and update the activity-scoped SharedViewModel list of selected paths. The
 * observer set up in initView then re-syncs every item's flag from that list and redraws.
 * Protected PDFs are selected only after pdfPwdDialog confirms the password.
 */
package com.veldevel.net.pdf.document.fragment

import android.graphics.Color
import android.os.Handler
import android.os.Looper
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
import com.veldevel.net.pdf.document.viewmodel.AllFileViewModel
import com.veldevel.net.pdf.document.viewmodel.SharedViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import java.io.File
import kotlinx.coroutines.delay
import org.koin.android.viewmodel.ext.android.viewModel

class AllFileFragment : BaseFragment<HomeTabFrameLayoutBinding>(),
    ItemClickPresenter<DocsListBean> {

    /**
     * Receives every select and deselect change; when it is null, only the shared list and the
     * item flag are updated.
     */
    private var callback: FileSelectCallback? = null
    private var fragmentPosition: Int = 0

    /**
     * Chooses between the single-select branches and the multi-select branches, both in
     * multiConvert and in onItemClick.
     */
    var isSingleSelection = false //是否是单选
    /**
     * Compared with FileContants.DOC_PDF_MERGE to turn on sort numbers, the highlight of the
     * current document, and password prompts in multi-select mode; initView also copies it into
     * fileViewModel.
     */
    var selectDocType = 0 //下拉类型
    /**
     * Assigned in initView, so any selection logic that runs before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel

    private val fileViewModel by viewModel<AllFileViewModel>()

    /**
     * In merge mode, the row whose path equals this is highlighted and selected automatically once
     * with currentHandleDocPwd; it is also passed to getListData. An empty value turns the
     * highlight off.
     */
    var currentHandleDocPath = ""
    var currentHandleDocPwd = ""

    /**
     * Fragment-wide, so only the first bind of the matching row schedules the automatic selection;
     * later rebinds leave the user's choice alone.
     */
    var isFirstRefresh = true

    fun setCurrentHandleDoc(docPath: String, password: String) {
        currentHandleDocPath = docPath
        currentHandleDocPwd = password
    }

    /**
     * Call this before initView, which copies selectDocType into the view model.
     */
    fun setFileCallBack(callBack: FileSelectCallback, position: Int, selectDocType: Int) {
        callback = callBack
        fragmentPosition = position
        this.selectDocType = selectDocType
    }

    /**
     * 处理单击事件业务逻辑
     */
    fun clickItemLogic(item: DocsListBean, isSelected: Boolean) {
        // Updating the shared list sets off the observer in initView, which sets isSelected again
        // from list membership and refreshes the adapter.
        item.isSelected = isSelected
        callback?.onCallBack(item, isSelected)
        sharedViewModel.updateSelectedData(item.filePath, isSelected)
    }

    /**
     * 处理单选逻辑
     * @param item DocsListBean
     */
    fun clickSingleSelectLogic(item: DocsListBean) {
        // Looks for another selected item by identity (!==), so the clicked item itself is never
        // picked here, even when an equal copy exists.
        val selectedItem = fileViewModel.fragmentList.find { it.isSelected && it !== item }
        if (selectedItem != null) {
            selectedItem.isSelected = false
            callback?.onCallBack(selectedItem, false)
            sharedViewModel.updateSelectedData(selectedItem.filePath, false)
        } else {
            // With no other selected item in this list, the whole shared list is cleared, so the
            // update below leaves at most this item's path in it.
            sharedViewModel.clearSelectedData()
        }
        // The clicked item is skipped above, so tapping the selected item deselects it; the
        // caller's prior check of isSelected decides whether a password is asked.
        item.isSelected = !item.isSelected
        callback?.onCallBack(item, item.isSelected)
        sharedViewModel.updateSelectedData(item.filePath, item.isSelected)
    }

    /**
     * Built lazily on first access from initView, over the view model's fragmentList; rows read
     * that list as it stands when they are bound.
     */
    internal val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(fileViewModel.fragmentList, 23, 15).apply {
            // Every row of view type 0 is inflated from file_tab_cell.
            addTypeToLayout(0, R.layout.file_tab_cell)
            // Row taps go to onItemClick; the check icon has its own listener set in multiConvert.
            itemPresenter = this@AllFileFragment
            itemConvert = object : ItemConvert {
                override fun onBindViewHolder(
                    holder: BaseDataBindingHolder<ViewDataBinding>, position: Int
                ) {
                    val dataBinding = holder.dataBinding
                    if (dataBinding is FileTabCellBinding) {
                    }
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    // Runs on each bind, so listeners are replaced every time a recycled holder is
                    // rebound to a new item.
                    val dataBinding = holder?.dataBinding
                    if (dataBinding is FileTabCellBinding) {
                        if (item is DocsListBean) {
                            if (isSingleSelection) { //单选
                                // The icon state is drawn from the item flag; the listener below
                                // checks the icon, not the item, to decide whether to ask for a
                                // password.
                                dataBinding.ivItemSelect.isSelected = item.isSelected
                                dataBinding.ivItemSelect.setOnClickListener { view ->
                                    if (view != null) {
                                        AppTool.singleClick(view) {
                                            // Only an unselected protected file asks for a
                                            // password. Deselecting, or selecting an open file,
                                            // toggles at once.
                                            if (!dataBinding.ivItemSelect.isSelected) {
                                                if (item.isProtected) {
                                                    pdfPwdDialog(item) { pwd ->
                                                        item.password = pwd
                                                        // Flipped only after the dialog accepts a correct
                                                        // password, so cancelling leaves both icon and item
                                                        // unselected.
                                                        dataBinding.ivItemSelect.isSelected =
                                                            !dataBinding.ivItemSelect.isSelected
                                                        clickSingleSelectLogic(item)
                                                    }
                                                } else {
                                                    dataBinding.ivItemSelect.isSelected =
                                                        !dataBinding.ivItemSelect.isSelected
                                                    clickSingleSelectLogic(item)
                                                }


                                            } else {
                                                dataBinding.ivItemSelect.isSelected =
                                                    !dataBinding.ivItemSelect.isSelected
                                                clickSingleSelectLogic(item)
                                            }

                                        }
                                    }
                                }
                            } else {
                                /**
                                 * 文档排序情况下
                                 */
                                if (selectDocType == FileContants.DOC_PDF_MERGE) {
                                    // Only in merge mode: the row for the document being worked on
                                    // gets a tinted background, and every other row is reset to
                                    // transparent, since recycled holders keep the old color.
                                    if (currentHandleDocPath.isNotEmpty() && item.filePath == currentHandleDocPath) {
                                        dataBinding.clItemLayout.setBackgroundColor(
                                            Color.parseColor(
                                                "#FFF6F6"
                                            )
                                        )
                                        if (isFirstRefresh) {
                                            isFirstRefresh = false
                                            // Runs 1000 ms later on the main thread, storing the
                                            // known password and toggling this row, so the current
                                            // document joins the merge selection without a prompt.
                                            Handler(Looper.getMainLooper()).postDelayed({
                                                item.password = currentHandleDocPwd
                                                dataBinding.ivItemSelect.isSelected =
                                                    !dataBinding.ivItemSelect.isSelected
                                                clickItemLogic(
                                                    item, dataBinding.ivItemSelect.isSelected
                                                )
                                            }, 1000)
                                        }
                                    } else {
                                        dataBinding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                                    }

                                    // Merge mode uses the sort-style check drawable, and the
                                    // number beside it shows the selection order.
                                    dataBinding.ivItemSelect.setImageResource(R.drawable.selector_selected_sort_check_btn)
                                    // The item's position in the shared path list sets its order.
                                    // For example, with selected paths [a, b, c], the row for c
                                    // gets index 2 and shows 3. A path that is not in the list, or
                                    // a null list, hides the number and sets sortNum to 0.
                                    val index = sharedViewModel.selectedData.value?.indexOf(item.filePath)
                                    if (index != null && index > -1) {
                                        item.sortNum = index + 1
                                        dataBinding.tvSortNumber.visibility = View.VISIBLE
                                        dataBinding.tvSortNumber.text = item.sortNum.toString()
                                    } else {
                                        item.sortNum = 0
                                        dataBinding.tvSortNumber.visibility = View.GONE
                                        dataBinding.tvSortNumber.text = item.sortNum.toString()
                                    }

                                }

                                // Set after the merge block, so the icon always matches the item
                                // flag at bind time.
                                dataBinding.ivItemSelect.isSelected = item.isSelected
                                dataBinding.ivItemSelect.setOnClickListener { v ->
                                    if (v != null) {
                                        AppTool.singleClick(v) {
                                            // Outside merge mode no password is asked; toggling
                                            // the icon, syncing the item and then clickItemLogic
                                            // keeps all three in agreement.
                                            if (selectDocType != FileContants.DOC_PDF_MERGE) {  //文档排序选中逻辑 特殊处理
                                                dataBinding.ivItemSelect.isSelected =
                                                    !dataBinding.ivItemSelect.isSelected
                                                item.isSelected = dataBinding.ivItemSelect.isSelected
                                                clickItemLogic(item, dataBinding.ivItemSelect.isSelected)
                                                // 延迟一定时间后执行notifyItemChanged(position)
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    // position is captured when the row is bound, so
                                                    // this redraws that adapter slot 150 ms later.
                                                    mAdapter.notifyItemChanged(position)
                                                }, 150) // 延迟时间为150毫秒
                                            } else {
                                                // In merge mode the icon state decides the path: a
                                                // protected file being selected needs its password
                                                // first, while deselecting never asks.
                                                if (!dataBinding.ivItemSelect.isSelected) {
                                                    if (item.isProtected) {
                                                        pdfPwdDialog(item) { pwd ->
                                                            item.password = pwd
                                                            dataBinding.ivItemSelect.isSelected =
                                                                !dataBinding.ivItemSelect.isSelected
                                                            item.isSelected =
                                                                dataBinding.ivItemSelect.isSelected
                                                            clickItemLogic(
                                                                item,
                                                                dataBinding.ivItemSelect.isSelected
                                                            )
                                                            Handler(Looper.getMainLooper()).postDelayed({
                                                                // A full refresh, because adding or removing one
                                                                // path shifts the order numbers of other rows. For
                                                                // example, removing the first of three renumbers the
                                                                // rest to 1 and 2.
                                                                mAdapter.notifyDataSetChanged()
                                                            }, 150)
                                                        }
                                                    } else {
                                                        dataBinding.ivItemSelect.isSelected =
                                                            !dataBinding.ivItemSelect.isSelected
                                                        item.isSelected =
                                                            dataBinding.ivItemSelect.isSelected
                                                        clickItemLogic(
                                                            item,
                                                            dataBinding.ivItemSelect.isSelected
                                                        )
                                                        // 延迟一定时间后刷新列表
                                                        Handler(Looper.getMainLooper()).postDelayed({
                                                            mAdapter.notifyDataSetChanged()
                                                        }, 150) // 延迟时间为150毫秒
                                                    }
                                                } else {
                                                    dataBinding.ivItemSelect.isSelected =
                                                        !dataBinding.ivItemSelect.isSelected
                                                    item.isSelected =
                                                        dataBinding.ivItemSelect.isSelected
                                                    clickItemLogic(
                                                        item,
                                                        dataBinding.ivItemSelect.isSelected
                                                    )
                                                    // 延迟一定时间后刷新列表
                                                    Handler(Looper.getMainLooper()).postDelayed({
                                                        mAdapter.notifyDataSetChanged()
                                                    }, 150) // 延迟时间为150毫秒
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
        }
    }

    override val layoutId = R.layout.home_tab_frame_layout

    override fun initView() {
        // Sets this fragment as the lifecycle owner so bound LiveData expressions update while the
        // fragment is active.
        bindingView.lifecycleOwner = this
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter
        fileViewModel.selectDocType = selectDocType
        // Scoped to the activity, so every fragment in the same activity reads and writes one
        // shared selected-path list.
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        //监听选中的item
        sharedViewModel.selectedData.observe(viewLifecycleOwner) {
            if (fileViewModel.fragmentList.isNotEmpty()) {
                for ((index, item) in fileViewModel.fragmentList.withIndex()) {
                    var flag = item.isSelected
                    item.isSelected = it.contains(item.filePath)
                    // In merge mode a full refresh runs for each item, because order numbers can
                    // change on rows whose own flag did not change.
                    if (selectDocType == FileContants.DOC_PDF_MERGE) {
                        mAdapter.notifyDataSetChanged()
                    } else {
                        //isSelected 改变时只刷新该项
                        if (flag != item.isSelected) {
                            mAdapter.notifyItemChanged(index)
                        } else {
                            mAdapter.notifyDataSetChanged()
                        }

                    }
                }
            }
        }
    }

    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        // When the tab becomes visible, the empty icon and text are shown or hidden according to
        // whether the list is empty right now.
        if (show) {
            if (fileViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    fun setListData() {

        // Runs in a coroutine started through the view model; it waits 50 ms, loads the list for
        // currentHandleDocPath, then sets the empty state. The view binding must still exist when
        // it resumes.
        fileViewModel.launchUI {
            delay(50)
            fileViewModel.getListData(currentHandleDocPath)
            if (fileViewModel.fragmentList.isEmpty()) {
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
            } else {
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE
            }
        }
    }

    override fun loadData(isRefresh: Boolean) {

    }

    /**
     * 输入PDF密码框
     *
     * @param docsBean DocsListBean
     * @param callBack 密码正确时回调该密码
     */
    fun pdfPwdDialog(docsBean: DocsListBean, callBack: (String) -> Unit) {
        // The dialog title is the file name without its extension, so "/docs/report.pdf" shows
        // "report". OK and cancel only close the dialog; the entered text arrives through
        // callBack.
        showCustomEditDialog(
            false, false, "PDF_ENTER_PWD_DIALOG", object : DialogInterface {
                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(text: String) {
                    // Empty input is ignored and the dialog stays open.
                    if (text.isNotEmpty()) {
                        //判断密码是否正确
                        val flag = FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, text)
                        // The caller's action runs only for a correct password, and then the
                        // dialog closes. A wrong password shows a long toast and leaves the dialog
                        // open for another try.
                        if (flag) {
                            //执行下一步操作
                            callBack(text)
                            dismissCustomEditDialog()
                        } else {
                            ToastTool.showToast(
                                getString(com.veldevel.net.pdf.R.string.password_error_text),
                                ActivityMgr.getContext(),
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                }

            }, File(docsBean.filePath).nameWithoutExtension
        )
    }

    /**
     * Row taps follow the same rules as the check icon, but they read the item's own isSelected
     * instead of the icon state.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (v != null) {
            AppTool.singleClick(v) {
                if (isSingleSelection) { //单选
                    if (!item.isSelected) {
                        if (item.isProtected) {
                            pdfPwdDialog(item) { pwd ->
                                item.password = pwd
                                clickSingleSelectLogic(item)
                            }
                        } else {
                            clickSingleSelectLogic(item)
                        }
                    } else {
                        clickSingleSelectLogic(item)
                    }
                    // Runs right after the branch. For a protected file the dialog has not yet
                    // returned, so this redraws the old state, and the selection takes effect only
                    // when the password callback runs.
                    mAdapter.notifyDataSetChanged()
                } else {
                    if (selectDocType != FileContants.DOC_PDF_MERGE) {  //文档排序选中逻辑 特殊处理
                        // The refresh is posted before clickItemLogic, but it runs on the main
                        // thread after this block ends, so it draws the updated flag.
                        item.isSelected = !item.isSelected
                        // 延迟一定时间后刷新列表
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            mAdapter.notifyDataSetChanged()
                        }, 50)
                        clickItemLogic(item, item.isSelected)
                    } else {
                        // Merge mode asks for a password only when selecting a protected file;
                        // deselecting toggles at once. Each path then refreshes the whole list
                        // after 150 ms so the order numbers are redrawn.
                        if (!item.isSelected) {
                            if (item.isProtected) {
                                pdfPwdDialog(item) { pwd ->
                                    item.password = pwd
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
                            item.isSelected = !item.isSelected
                            clickItemLogic(item, item.isSelected)
                            // 延迟一定时间后刷新列表
                            Handler(Looper.getMainLooper()).postDelayed({
                                mAdapter.notifyDataSetChanged()
                            }, 150)
                        }
                    }
                }
            }
        }
    }
}
