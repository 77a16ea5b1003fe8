/*
 * Shows a list of documents from QQFileViewModel.fragmentList and lets the user pick files, either
 * one at a time or several at once; in PDF merge mode each picked row also shows its pick order. A
 * selection change is recorded in three places: the item's isSelected flag, the optional
 * FileSelectCallback, and the path list in the activity-scoped SharedViewModel.selectedData. The
 * observer set up in initView then re-syncs every row's flag from that shared path list and
 * refreshes the adapter. Loading runs through message 0 on mHandler: loadData posts it after one
 * second, and setListData clears the list and posts it at once. A password-protected PDF can be
 * selected only after its password passes the check in pdfPwdDialog.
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
import com.veldevel.net.pdf.document.viewmodel.QQFileViewModel
import com.veldevel.net.pdf.document.viewmodel.SharedViewModel
import com.veldevel.net.pdf.filemanager.FileContants
import com.veldevel.net.pdf.filemanager.FileManagerUtils
import com.veldevel.net.pdf.main.document.model.DocsListBean
import org.koin.android.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Row taps arrive through ItemClickPresenter in onItemClick, while taps on the select icon use
 * their own listeners, set in multiConvert; both paths end in clickItemLogic or
 * clickSingleSelectLogic.
 */
class QQFileFragment : BaseFragment<HomeTabFrameLayoutBinding>(), ItemClickPresenter<DocsListBean> {

    private val fileViewModel : QQFileViewModel by viewModel()
    /**
     * Stays null until setFileCallBack is called; every call goes through ?., so without it
     * selections still update the item and sharedViewModel.
     */
    private var callback : FileSelectCallback? = null
    var isSingleSelection = false//是否是单选
    private var fragmentPosition = 0

    /**
     * Compared with FileContants.DOC_PDF_MERGE to switch between merge-mode rendering and click
     * handling and the plain multi-select handling. initView copies it into fileViewModel, so
     * setFileCallBack has to run before initView for the view model to see the value.
     */
    private var selectDocType : Int = 0
    /**
     * In merge mode, the row whose filePath equals this gets a light red background, and
     * getListData receives it too; while it is empty, no row is highlighted.
     */
    var currentHandleDocPath : String = ""


    fun setFileCallBack(callBack : FileSelectCallback, position: Int, selectDocType : Int) {
        this.callback = callBack
        this.fragmentPosition = position
        this.selectDocType = selectDocType
    }

    //23、15 为数据绑定的变量 id
    private val mAdapter by lazy {
        // The adapter is backed by fileViewModel.fragmentList itself, so rows change only when
        // that list is changed and the adapter is notified. Being lazy, it is built on first use
        // in initView.
        MultiAdapter<DocsListBean>(fileViewModel.fragmentList, 23, 15).apply {
            // Only view type 0 is mapped, so every row inflates file_tab_cell.
            addTypeToLayout(0, R.layout.file_tab_cell)
            itemPresenter = this@QQFileFragment
            itemConvert = object : ItemConvert {

                override fun onBindViewHolder(holder: BaseDataBindingHolder<ViewDataBinding>, position: Int) {
                    val binding = holder.dataBinding
                }

                override fun multiConvert(
                    holder: BaseDataBindingHolder<ViewDataBinding>?,
                    item: MultiItemEntity,
                    position: Int
                ) {
                    val binding = holder?.dataBinding
                    // Rows whose binding or item are of another type are left unbound.
                    if (binding is FileTabCellBinding && item is DocsListBean) {
                        // Single-select mode: the icon toggles and hands off to
                        // clickSingleSelectLogic, with no merge numbering or background.
                        if (isSingleSelection){
                            binding.ivItemSelect.isSelected = item.isSelected

                            binding.ivItemSelect.setOnClickListener {
                                if (it != null){
                                    AppTool.singleClick(it) {
                                        // The password is asked for only when a protected item is
                                        // being selected, not when it is being deselected; the
                                        // lambda runs only after the password is accepted.
                                        if (!binding.ivItemSelect.isSelected && item.isProtected) {
                                            pdfPwdDialog(item){pwd->
                                                item.password = pwd
                                                // The icon is flipped here, while
                                                // clickSingleSelectLogic flips the item's own flag.
                                                binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                                                clickSingleSelectLogic(item)
                                            }
                                        } else {
                                            binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                                            clickSingleSelectLogic(item)
                                        }

                                    }
                                }
                            }
                        }else {

                            // Merge mode: the highlight, the numbered check icon and the sort
                            // badge all come from the shared selection order.
                            if (selectDocType == FileContants.DOC_PDF_MERGE) {
                                if (currentHandleDocPath.isNotEmpty() && item.filePath == currentHandleDocPath) {//当前处理的文件置红显示
                                    binding.clItemLayout.setBackgroundColor(Color.parseColor("#FFF6F6"))
                                }else{
                                    binding.clItemLayout.setBackgroundColor(Color.TRANSPARENT)
                                }

                                binding.ivItemSelect.setImageResource(R.drawable.selector_selected_sort_check_btn)
                                val selectedData = sharedViewModel.selectedData
                                val selectList = selectedData?.value
                                // The order of a path in the shared list gives its badge. With
                                // paths [a, b, c], item b gets index 1 and sortNum 2. A path that
                                // is not in the list gives -1, and a null list gives null; both
                                // hide the badge and reset sortNum to 0.
                                val index = selectList?.indexOf(item.filePath)
                                if (index != null && index > -1) {
                                    item.sortNum = index + 1 ////list是从0开始的
                                    binding.tvSortNumber.visibility = View.VISIBLE
                                    binding.tvSortNumber.text = "" + item.sortNum
                                } else {
                                    item.sortNum = 0
                                    binding.tvSortNumber.visibility = View.GONE
                                    binding.tvSortNumber.text = "" + item.sortNum
                                }
                            }

                            // Applied after the merge block, so the icon always reflects
                            // item.isSelected at bind time.
                            binding.ivItemSelect.isSelected = item.isSelected

                            binding.ivItemSelect.setOnClickListener (object : View.OnClickListener {
                                override fun onClick(v : View?) {
                                    if (v != null){
                                        AppTool.singleClick(v) {
                                            // Outside merge mode only this row is refreshed, using
                                            // the position captured when it was bound. In merge
                                            // mode the whole list is refreshed, because removing
                                            // one path renumbers the others: deselecting a from
                                            // [a, b, c] turns b into 1 and c into 2.
                                            if (selectDocType != FileContants.DOC_PDF_MERGE) {
                                                binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                                                item.isSelected = binding.ivItemSelect.isSelected
                                                clickItemLogic(item, binding.ivItemSelect.isSelected)

                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    notifyItemChanged(position)
                                                }, 150L)
                                            } else {
                                                //加密的PDF需先输入密码
                                                if (!binding.ivItemSelect.isSelected && item.isProtected) {
                                                    pdfPwdDialog(item) { pwd ->
                                                        item.password = pwd
                                                        binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                                                        item.isSelected = binding.ivItemSelect.isSelected
                                                        clickItemLogic(item, binding.ivItemSelect.isSelected)

                                                        Handler(Looper.getMainLooper()).postDelayed({
                                                            notifyDataSetChanged()
                                                        }, 150L)
                                                    }
                                                } else {
                                                    binding.ivItemSelect.isSelected = !binding.ivItemSelect.isSelected
                                                    item.isSelected = binding.ivItemSelect.isSelected
                                                    clickItemLogic(item, binding.ivItemSelect.isSelected)

                                                    Handler(Looper.getMainLooper()).postDelayed({
                                                        notifyDataSetChanged()
                                                    }, 150L)
                                                }
                                            }
                                        }
                                    }
                                }

                            })



                        }

                    }
                }
            }
        }
    }

    /**
     * Bound to the main looper; 0 is the only message handled, which lets setListData cancel a
     * pending load with removeMessages(0) before posting its own.
     */
    private val mHandler : Handler =  object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    // The empty-state check runs after getListData, inside the same launchUI
                    // block, so it sees the reloaded list.
                    fileViewModel.launchUI {
                        fileViewModel.getListData(sharedViewModel, currentHandleDocPath)

                        if (fileViewModel.fragmentList.isEmpty()){
                            bindingView.ivEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.visibility = View.VISIBLE
                            bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
                        }else{
                            bindingView.ivEmpty.visibility = View.GONE
                            bindingView.tvEmpty.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    //点击后的逻辑
    private fun clickItemLogic(item: DocsListBean, isSelected : Boolean) {
        // Callers have usually set the flag already; setting it again here keeps the item, the
        // callback and the shared path list in agreement.
        item.isSelected = isSelected
        callback?.onCallBack(item, isSelected)
        sharedViewModel.updateSelectedData(item.filePath, isSelected)
    }

    //点击后的逻辑
    private fun clickSingleSelectLogic(item: DocsListBean) {
        // Enforces a single pick. Example: A is selected and B is tapped; A is set false and
        // reported, then B becomes true, and the shared list ends up holding B. Tapping A while A
        // is selected skips the first step because getData is A, and the final toggle deselects
        // it.
        val list = fileViewModel.fragmentList

        val getData = list.firstOrNull{
            it.isSelected
        }

        if (getData != null && getData !== item){
            getData.isSelected = false
            callback?.onCallBack(getData, false)
            sharedViewModel.updateSelectedData(getData.filePath, false)
        }

        // When no item in this list is selected, the whole shared selection is cleared, which also
        // drops paths that came from outside this list.
        if (getData == null){
            sharedViewModel.clearSelectedData()
        }

        // This is a toggle, so tapping the already selected item deselects it. The earlier pass
        // skips the tapped item, so its flag is flipped only here.
        item.isSelected = !item.isSelected
        callback?.onCallBack(item, item.isSelected)
        sharedViewModel.updateSelectedData(item.filePath, item.isSelected)
    }


    override val layoutId = R.layout.home_tab_frame_layout

    /**
     * Scoped to the activity, so every fragment in that activity shares one selection. Touching it
     * before initView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedViewModel : SharedViewModel
    override fun initView() {
        bindingView.lifecycleOwner = this
        bindingView.rvList.layoutManager = LinearLayoutManager(ActivityMgr.context)
        bindingView.rvList.adapter = mAdapter

        fileViewModel.selectDocType = selectDocType

        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]


        val selectedData  = sharedViewModel.selectedData
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Each emission
        // makes the shared path list the source of truth for every row's flag.
        selectedData.observe(viewLifecycleOwner) { selectedPathList ->
            // 更新界面
            if (fileViewModel.fragmentList.isNotEmpty()){
                fileViewModel.fragmentList?.forEachIndexed { index, data ->
                    val value = data.isSelected
                    // A null path list deselects every row.
                    data.isSelected = selectedPathList?.contains(data.filePath) ?: false

                    if (selectDocType == FileContants.DOC_PDF_MERGE) {
                        // Merge mode refreshes everything, so that badges renumber. Otherwise a
                        // row whose flag changed gets notifyItemChanged, and a row whose flag did
                        // not change triggers a full refresh.
                        mAdapter.notifyDataSetChanged()
                    }else{
                        if (value != data.isSelected){
                            mAdapter.notifyItemChanged(index)
                        }else{
                            mAdapter.notifyDataSetChanged()
                        }
                    }

                }
            }

        }
    }

    /**
     * Each time the fragment becomes visible, the empty view is toggled to match the current list,
     * and every item's title and flag are printed to standard output.
     */
    override fun onFragmentShow(show: Boolean) {
        super.onFragmentShow(show)
        if (show) {
            if (fileViewModel.fragmentList.isEmpty()){
                bindingView.ivEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.visibility = View.VISIBLE
                bindingView.tvEmpty.text = getString(R.string.current_no_files_text)
            }else{
                bindingView.ivEmpty.visibility = View.GONE
                bindingView.tvEmpty.visibility = View.GONE

                fileViewModel.fragmentList.forEach {
                    println("${it.title} : ${it.isSelected}")
                }

            }
        }
    }


    /**
     * Reloads the list from the latest scan (message 0), as the host screen asks once the scan is
     * done. Before the view exists nothing is done: loadData loads it then.
     */
    fun setListData() {
        // Removing the pending message drops a delayed load already posted by loadData, so only
        // one reload runs. The list is cleared before the message is sent.
        if (view == null) return
        mHandler.removeMessages(0)
        fileViewModel.fragmentList.clear()
        mHandler.sendEmptyMessage(0)
    }

    /**
     * isRefresh is not read; every call schedules message 0 to run after 1000 ms.
     */
    override fun loadData(isRefresh: Boolean) {
        mHandler.sendMessageDelayed(Message().apply {
            what = 0
        }, 1000)
    }


    /**
     * Handles a tap on a whole row. It follows the same rules as the icon listeners in
     * multiConvert, but it flips item.isSelected directly instead of the icon state.
     */
    override fun onItemClick(v: View?, item: DocsListBean) {
        if (v != null){
            AppTool.singleClick(v) {

                if (isSingleSelection) {
                    if (!item.isSelected && item.isProtected) {
                        pdfPwdDialog(item){pwd->
                            item.password = pwd
                            clickSingleSelectLogic(item)
                        }
                    } else {
                        clickSingleSelectLogic(item)
                    }

                    // This runs at once, even while the password dialog is still open.
                    mAdapter.notifyDataSetChanged()

                } else {
                    // The flag is flipped and a refresh is posted for 50 ms later; clickItemLogic
                    // then runs first, since both run on the main thread.
                    if(selectDocType != FileContants.DOC_PDF_MERGE){
                        item.isSelected = !item.isSelected
                        Handler(Looper.getMainLooper()).postDelayed({
                            mAdapter.notifyDataSetChanged()
                        }, 50L)
                        clickItemLogic(item,item.isSelected)
                    }else{
                        //加密的PDF需先输入密码
                        if (!item.isSelected && item.isProtected) {
                            // For a protected PDF the selection changes only inside the password
                            // callback, so cancelling the dialog leaves the item as it was.
                            pdfPwdDialog(item){pwd->
                                item.password = pwd
                                item.isSelected = !item.isSelected
                                clickItemLogic(item, item.isSelected)

                                Handler(Looper.getMainLooper()).postDelayed({
                                    mAdapter.notifyDataSetChanged()
                                }, 150L)
                            }
                        }else{
                            item.isSelected = !item.isSelected
                            clickItemLogic(item, item.isSelected)
                            Handler(Looper.getMainLooper()).postDelayed({
                                mAdapter.notifyDataSetChanged()
                            }, 150L)
                        }
                    }

                }

            }
        }
    }

    //PDF密码输入弹窗
    private fun pdfPwdDialog(docBean : DocsListBean, callBack : (pwd : String) -> Unit) {
        // The dialog's title is the file name without its extension, so /x/report.pdf shows
        // report. The cancel and OK buttons only dismiss it and never call callBack.
        showCustomEditDialog(false, false, "PDF_ENTER_PWD_DIALOG", object :  DialogInterface{
            override fun cancelClickLogic() {
                dismissCustomEditDialog()
            }

            override fun okClickLogic() {
                dismissCustomEditDialog()
            }

            // An empty password does nothing and leaves the dialog open. A wrong one shows a
            // toast, and the dialog stays open for another try. A correct one stores the password
            // through callBack first, then closes the dialog.
            override fun callBack(password: String) {
                var isRight = false
                if(password.isNotEmpty()){
                    isRight = FileManagerUtils.isPdfPasswordCorrect(docBean.filePath, password)
                    if(isRight){
                        callBack(password)
                        dismissCustomEditDialog()
                    }else{
                        ToastTool.showToast(getString(R.string.password_error_text), ActivityMgr.context, Toast.LENGTH_LONG)
                    }
                }
            }

        }, File(docBean.filePath).nameWithoutExtension)
    }

}
