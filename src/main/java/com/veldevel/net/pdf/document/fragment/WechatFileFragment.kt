/*
 * Shows the documents held in WechatFileViewModel.fragmentList as a list and lets the user pick
 * files, either one at a time or several, with a merge mode that numbers the picks in order. Each
 * pick or unpick goes to the host's FileSelectCallback and to the activity-scoped SharedViewModel.
 * An observer on the shared selectedData then sets every row's isSelected again and refreshes the
 * adapter. Loading runs through message 0 on a main-thread Handler: loadData sends it after a
 * delay and setListData sends it at once. initView copies selectDocType into the view model, so a
 * type passed to setFileCallBack after initView has run never reaches it.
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
import com.veldevel.net.pdf.document.viewmodel.SharedViewModel
import com.veldevel.net.pdf.document.viewmodel.WechatFileViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean

import java.io.File

import org.koin.android.viewmodel.ext.android.viewModel

class WechatFileFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean> {
    /**
     * Assigned in initView from the activity's ViewModelProvider, so other fragments of the same
     * activity get this same instance; reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Its fragmentList is the list the adapter is built on, so clearing or refilling it changes
     * what the adapter shows.
     */
    private val fileViewModel by viewModel<WechatFileViewModel>()
    /**
     * Stays null until setFileCallBack runs; while null, selections are only recorded in
     * sharedViewModel.
     */
    private var callback: FileSelectCallback?=null
    /**
     * In merge mode the row whose filePath equals this gets a tinted background; an empty value
     * turns that off. It is also passed to getListData on each load.
     */
    var currentHandleDocPath: String=""
    /**
     * Compared against FileContants.DOC_PDF_MERGE to switch on ordered numbering and full-list
     * refreshes.
     */
    private var selectDocType=0
    /**
     * When true, rows act like radio buttons through clickSingleSelectLogic and the merge-mode
     * rendering is skipped.
     */
    var isSingleSelection=false
    private var fragmentPosition=0
    /**
     * Built lazily on first access, which happens in initView when it is attached to rvList.
     */
    private val mAdapter: MultiAdapter<DocsListBean> by lazy {
        MultiAdapter(fileViewModel.fragmentList, 23, 15).apply {
            // View type 0 uses file_tab_cell, whose binding class FileTabCellBinding is the only
            // one multiConvert handles.
            this.addTypeToLayout(0, R.layout.file_tab_cell)
            this.itemPresenter = this@WechatFileFragment
            this.itemConvert = object : ItemConvert {
                /**
                 * 绑定列表项的选中状态和点击逻辑
                 * @param holder BaseDataBindingHolder<ViewDataBinding>?
                 * @param item MultiItemEntity
                 * @param position Int
                 */
                override fun multiConvert(holder: BaseDataBindingHolder<ViewDataBinding>?, item: MultiItemEntity, position: Int) {
                    val viewDataBinding = holder?.dataBinding
                    // A null holder, or any other binding or item type, leaves the row as it is.
                    if (viewDataBinding is FileTabCellBinding && item is DocsListBean) {
                        if (isSingleSelection){
                            viewDataBinding.ivItemSelect.isSelected=item.isSelected
                            viewDataBinding.ivItemSelect.setOnClickListener {
                                if (it!=null){
                                    AppTool.singleClick(it){
                                        // A protected file that is not yet selected can only be
                                        // selected after the password dialog confirms a correct
                                        // password. Deselecting never asks.
                                        if (!viewDataBinding.ivItemSelect.isSelected&&item.isProtected){
                                            this@WechatFileFragment.pdfPwdDialog(item) { password ->
                                                item.password = password
                                                // The check image is flipped before
                                                // clickSingleSelectLogic runs, so it shows the new
                                                // state before any refresh.
                                                viewDataBinding.ivItemSelect.isSelected=!viewDataBinding.ivItemSelect.isSelected
                                                this@WechatFileFragment.clickSingleSelectLogic(item)
                                            }
                                        }else{
                                            viewDataBinding.ivItemSelect.isSelected=!viewDataBinding.ivItemSelect.isSelected
                                            this@WechatFileFragment.clickSingleSelectLogic(item)
                                        }
                                    }
                                }
                            }
                        }else{
                            // The sort number comes from the item's position in the shared
                            // selectedData list. For example, with selectedData = [a, b, c] and
                            // this item's path b, indexPos is 1, so sortNum is 2.
                            if (selectDocType==FileContants.DOC_PDF_MERGE) {
                                if (currentHandleDocPath.isNotEmpty() && item.filePath == currentHandleDocPath) {
                                    viewDataBinding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                                }else{
                                    viewDataBinding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                                }
                                viewDataBinding.ivItemSelect.setImageResource(R.drawable.selector_selected_sort_check_btn)
                                val indexPos=sharedViewModel.selectedData.value?.indexOf(item.filePath)
                                // indexPos is null when selectedData has no value yet and -1 when
                                // the path is not in it; both hide the number and reset sortNum to
                                // 0.
                                if (indexPos != null&&indexPos>-1){
                                    item.sortNum=(indexPos+1)
                                    viewDataBinding.tvSortNumber.visibility=View.VISIBLE
                                    viewDataBinding.tvSortNumber.text=item.sortNum.toString()
                                }else{
                                    item.sortNum=0
                                    viewDataBinding.tvSortNumber.visibility=View.GONE
                                    viewDataBinding.tvSortNumber.text=item.sortNum.toString()
                                }
                            }
                            viewDataBinding.ivItemSelect.isSelected=item.isSelected
                            viewDataBinding.ivItemSelect.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if (v!=null){
                                        AppTool.singleClick(v){
                                            // Outside merge mode only this row is refreshed. In
                                            // merge mode every row is refreshed, because removing
                                            // one pick moves the sort numbers of all later picks.
                                            if (selectDocType != FileContants.DOC_PDF_MERGE) {
                                                //不加排序数字
                                                viewDataBinding.ivItemSelect.isSelected = !viewDataBinding.ivItemSelect.isSelected
                                                item.isSelected = viewDataBinding.ivItemSelect.isSelected
                                                clickItemLogic(item, viewDataBinding.ivItemSelect.isSelected)
                                                // The refresh runs 150 ms later on the main looper,
                                                // using the position captured when this row was
                                                // bound.
                                                val mHandler = Handler(Looper.getMainLooper());
                                                mHandler.postDelayed({
                                                    mAdapter.notifyItemChanged(position)
                                                },150)
                                            } else {
                                                //加密文件需要输入密码
                                                if (!viewDataBinding.ivItemSelect.isSelected && item.isProtected) {
                                                    pdfPwdDialog(item) {
                                                        item.password = it
                                                        viewDataBinding.ivItemSelect.isSelected = !viewDataBinding.ivItemSelect.isSelected
                                                        item.isSelected = viewDataBinding.ivItemSelect.isSelected
                                                        clickItemLogic(item, viewDataBinding.ivItemSelect.isSelected)
                                                        val mHandler = Handler(Looper.getMainLooper());
                                                        mHandler.postDelayed({
                                                            mAdapter.notifyDataSetChanged()
                                                        },150)
                                                    }
                                                } else {
                                                    viewDataBinding.ivItemSelect.isSelected = !viewDataBinding.ivItemSelect.isSelected
                                                    item.isSelected = viewDataBinding.ivItemSelect.isSelected
                                                    clickItemLogic(item, viewDataBinding.ivItemSelect.isSelected)
                                                    val mHandler = Handler(Looper.getMainLooper());
                                                    mHandler.postDelayed({
                                                        mAdapter.notifyDataSetChanged()
                                                    },150)
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                }

                // Does no work per bind; all binding is done in multiConvert.
                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val viewDataBinding = holder.dataBinding
                }
            }
        }
    }
    /**
     * Handles only message 0: runs getListData inside fileViewModel.launchUI, then shows or hides
     * the empty-state views based on the refilled fragmentList. It uses sharedViewModel, so it
     * must not run before initView.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what==0){
                fileViewModel.launchUI {
                    fileViewModel.getListData(sharedViewModel,currentHandleDocPath)
                    if (fileViewModel.fragmentList.isEmpty()){
                        bindingView.ivEmpty.visibility=View.VISIBLE
                        bindingView.tvEmpty.visibility=View.VISIBLE
                        bindingView.tvEmpty.text=getString(R.string.current_no_files_text)
                    }else{
                        bindingView.ivEmpty.visibility=View.GONE
                        bindingView.tvEmpty.visibility=View.GONE
                    }
                }
            }
        }
    }

    /**
     * Stores the host callback, this page's position and the document type; the type only reaches
     * fileViewModel if this is called before initView.
     */
    fun setFileCallBack(callBack: FileSelectCallback, position: Int, selectDocType: Int) {
        callback = callBack
        fragmentPosition = position
        this.selectDocType = selectDocType
    }

    /**
     * Reports the change to the callback and to sharedViewModel. The selectedData observer in
     * initView then sets each item's isSelected again from the shared list.
     */
    private fun clickItemLogic(item: DocsListBean, isSelected: Boolean) {
        item.isSelected = isSelected
        callback?.onCallBack(item,isSelected)
        sharedViewModel.updateSelectedData(item.filePath, isSelected)
    }

    /**
     * Clears any other selected item before toggling this one. Example: A is selected and B is
     * tapped, so A is set false and reported, then B flips to true. If nothing else is selected,
     * the shared selection is cleared first; tapping a lone selected A then flips it to false.
     */
    private fun clickSingleSelectLogic(item:DocsListBean){
        val isSinglePeople=fileViewModel.fragmentList.find { it.isSelected && it !== item }
        if (isSinglePeople!=null){
            isSinglePeople.isSelected=false
            callback?.onCallBack(isSinglePeople,false)
            sharedViewModel.updateSelectedData(isSinglePeople.filePath, false)
        }
        // Only when no other item was selected is the whole shared list emptied, which also drops
        // paths picked from other fragments sharing this view model.
        if (isSinglePeople==null){
            sharedViewModel.clearSelectedData()
        }
        //点击单选的操作逻辑
        item.isSelected=!item.isSelected
        callback?.onCallBack(item,item.isSelected)
        sharedViewModel.updateSelectedData(item.filePath, item.isSelected)
    }

    override fun initView() {
        bindingView.lifecycleOwner=this
        // The adapter is attached here, which creates mAdapter on fileViewModel.fragmentList.
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.getContext())
        bindingView.rvList.adapter = mAdapter
        fileViewModel.selectDocType=selectDocType
        sharedViewModel = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        // Rebuilds every item's isSelected from whether its filePath is in the shared list, so
        // picks made elsewhere in the activity show up here. Nothing is done while the list is
        // empty.
        sharedViewModel.selectedData.observe(viewLifecycleOwner) { data ->
            if (fileViewModel.fragmentList.isNotEmpty()){
                // Holds each item's previous flag so a change can be detected.
                var isSelected=false
                var index=-1
                fileViewModel.fragmentList.forEach { item ->
                    index++
                    isSelected=item.isSelected
                    item.isSelected = data.contains(item.filePath)
                    // In merge mode every row is refreshed for each item, keeping the sort numbers
                    // consistent. Otherwise a changed item gets notifyItemChanged(index) and an
                    // unchanged one triggers a full refresh.
                    if (selectDocType==FileContants.DOC_PDF_MERGE){
                        mAdapter.notifyDataSetChanged()
                    }else{
                        if (isSelected!=item.isSelected){
                            mAdapter.notifyItemChanged(index)
                        }else{
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override val layoutId = R.layout.home_tab_frame_layout

    /**
     * Shows or hides the empty state from the current list when the page becomes visible, without
     * reloading.
     */
    override fun onFragmentShow(show:Boolean) {
        super.onFragmentShow(show)
        if (show){
            if (fileViewModel.fragmentList.isEmpty()){
                bindingView.ivEmpty.visibility=View.VISIBLE
                bindingView.tvEmpty.visibility=View.VISIBLE
                bindingView.tvEmpty.text=getString(R.string.current_no_files_text)
            }else{
                bindingView.ivEmpty.visibility=View.GONE
                bindingView.tvEmpty.visibility=View.GONE
            }
        }
    }


    /**
     * Reloads the list from the latest scan (message 0), as the host screen asks once the scan is
     * done. Before the view exists nothing is done: loadData loads it then.
     */
    fun setListData() {
        if (view == null) return
        // Drops a message 0 still waiting, such as the delayed one from loadData, so only one load
        // runs. The list is cleared first, so the adapter holds nothing until getListData refills
        // it.
        mHandler.removeMessages(0)
        fileViewModel.fragmentList.clear()
        mHandler.sendEmptyMessage(0)
    }

    /**
     * Schedules the first load 1000 ms after this call through message 0, whatever isRefresh is.
     */
    override fun loadData(isRefresh: Boolean) {
        val mainMessage = Message()
        mainMessage.what = 0
        mHandler.sendMessageDelayed(mainMessage,1000)
    }

    /**
     * Handles a tap on the whole row with the same selection rules as the check image in
     * multiConvert.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (v!=null){
            AppTool.singleClick(v){
                if (isSingleSelection){
                    // For a protected file the selection happens in the dialog's onSuccess, after
                    // the notifyDataSetChanged below has already run.
                    if (!item.isSelected&&item.isProtected){
                        pdfPwdDialog(item){
                            item.password=it
                            clickSingleSelectLogic(item)
                        }
                    }else{
                        clickSingleSelectLogic(item)
                    }
                    mAdapter.notifyDataSetChanged()
                }else{
                    // Outside merge mode the flag flips at once, the list is refreshed after 50
                    // ms, and the change is then reported.
                    if (selectDocType!=FileContants.DOC_PDF_MERGE){
                        item.isSelected = !item.isSelected
                        val mHandler = Handler(Looper.getMainLooper());
                        mHandler.postDelayed({
                            mAdapter.notifyDataSetChanged()
                        },50)
                        clickItemLogic(item,item.isSelected)
                    }else{
                        // In merge mode, selecting a protected file waits for a verified password,
                        // while deselecting toggles at once. Both paths refresh the whole list
                        // after 150 ms.
                        if (!item.isSelected&&item.isProtected){
                            pdfPwdDialog(item) {
                                item.password=it
                                item.isSelected = !item.isSelected
                                clickItemLogic(item,item.isSelected)
                                val mHandler = Handler(Looper.getMainLooper());
                                mHandler.postDelayed({
                                    mAdapter.notifyDataSetChanged()
                                },150)
                            }
                        }else{
                            item.isSelected = !item.isSelected
                            clickItemLogic(item,item.isSelected)
                            val mHandler = Handler(Looper.getMainLooper());
                            mHandler.postDelayed({
                                mAdapter.notifyDataSetChanged()
                            },150)
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the password dialog titled with the file name without its extension. Entered text is
     * checked with FileManagerUtils.isPdfPasswordCorrect. A match stores nothing itself; it hands
     * the password to onSuccess and then closes the dialog. Cancel and OK only close it, so
     * onSuccess is not called and the item stays unselected.
     */
    private fun pdfPwdDialog(docsBean: DocsListBean, onSuccess: (String) -> Unit) {
        showCustomEditDialog(
            false,
            false,
            "PDF_ENTER_PWD_DIALOG", object : DialogInterface {
                override fun cancelClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun okClickLogic() {
                    dismissCustomEditDialog()
                }

                override fun callBack(content: String) {
                    // Empty input is ignored and the dialog stays open.
                    if (content.isNotEmpty()) {
                        val isTrue = FileManagerUtils.isPdfPasswordCorrect(docsBean.filePath, content)
                        if (isTrue) {
                            onSuccess.invoke(content)
                            dismissCustomEditDialog()
                        } else {
                            // A wrong password shows a long toast and leaves the dialog open for
                            // another try.
                            ToastTool.showToast(getString(R.string.password_error_text), ActivityMgr.getContext(), Toast.LENGTH_LONG)
                        }
                    }
                }
            }, File(docsBean.filePath).nameWithoutExtension
        )
    }

}
