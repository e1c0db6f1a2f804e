/*
 * Scans barcodes into a packing list, backed by a PackingViewModel obtained through Hilt.
 * onCreateView inflates the data-bound layout and starts feeding the view model's list to the
 * RecyclerView adapter. onViewCreated then wires the toolbar, the observers and the input
 * listeners. An Enter key on the barcode field hands the view model's current packing record to
 * insert. The fragment then reacts to the view model's LiveData: it refreshes and scrolls the
 * list, toggles the over-limit warning, and raises toasts, alarms or a dialog for barcodes that
 * fail validation or repeat.
 */
package com.dorvoto.packing_system_2021.ui.packing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dorvoto.libaray.utils.AppUtil
import com.dorvoto.packing_system_2021.adapters.RvPackingAdapter
import com.dorvoto.packing_system_2021.adapters.RvPackingListener
import com.dorvoto.packing_system_2021.databinding.PackingFragmentBinding
import com.dorvoto.packing_system_2021.utils.showToast
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PackingFragment : Hilt_PackingFragment() {

    companion object {
        fun newInstance() = PackingFragment()
    }

    private lateinit var binding: PackingFragmentBinding
    /**
     * Kept so that repeated duplicate scans reuse one visible dialog, and so that the dialog can
     * be dismissed along with the view.
     */
    private var duplicateDialog: AlertDialog? = null

    private val viewModel: PackingViewModel by viewModels()

    private val TAG = "PackingFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PackingFragmentBinding.inflate(inflater, container, false)
        initBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initObserver()
        initListener()
    }

    /**
     * 初始化Toolbar
     */
    private fun initToolbar() {
        val navController = findNavController()
        // Building the configuration from the whole graph makes the graph's start destination the
        // only top-level one, so other destinations show an up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.packingToolbar.setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * 加载视图
     */
    private fun initBinding() {
        val adapter = RvPackingAdapter(RvPackingListener {})
        binding.run {
            // Binding to the view's lifecycle lets layout expressions on the viewModel's LiveData
            // update only while the view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PackingFragment.viewModel
            rvPackingList.adapter = adapter
        }
        subscribeUi(adapter)
    }

    private fun subscribeUi(adapter: RvPackingAdapter) {
        // This observer is registered before initObserver's own packingList observer, so on each
        // change the list is submitted first and then scrolled.
        viewModel.packingList.observe(viewLifecycleOwner) { result ->
            Log.d(TAG, "submitList")
            adapter.submitList(result)
        }
    }

    /**
     * 初始化观察者
     */
    private fun initObserver() {
        viewModel.packing.observe(viewLifecycleOwner) {
        }
        viewModel.packingList.observe(viewLifecycleOwner) {
            // 让列表在顶部显示最新数据
            Log.d(TAG, "smoothScrollToPosition")
            binding.rvPackingList.smoothScrollToPosition(0)
        }
        viewModel.sum.observe(viewLifecycleOwner) {
            // Each new sum asks the view model again whether the limit is exceeded; INVISIBLE
            // keeps the warning's space so the layout does not shift.
            if (viewModel.isOverPackingLimit()) {
                binding.tvPackingWarning.visibility = View.VISIBLE
            } else {
                binding.tvPackingWarning.visibility = View.INVISIBLE
            }
        }
        viewModel.validateRecord.observe(viewLifecycleOwner) {
            if (!it) { // 本地效验失败
                context?.let { context ->
                    showToast(
                        context,
                        "当前条码：[${viewModel.currentBarcode}]不在效验列表中!"
                    )
                }
                AppUtil.playAlarm(requireContext())
                // Resetting to true marks the failure as handled, so the value redelivered to a
                // recreated view does not sound the alarm again; the callback this triggers sees
                // true and does nothing.
                viewModel.validateRecord.value = true // 标识效验记录处理完毕
            }
        }
        viewModel.duplicateBarcode.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) { // 重复条码
                AppUtil.playAlarm(requireContext())
                showDuplicateBarcodeDialog(it)
                // Clearing to null likewise stops a redelivered barcode from reopening the dialog.
                viewModel.duplicateBarcode.value = null // 标识处理完毕
            }
        }
    }

    private fun showDuplicateBarcodeDialog(barcode: String) {
        // A further duplicate scan while the dialog is open only logs, so dialogs never stack.
        if (duplicateDialog?.isShowing == true) {
            Log.d(TAG, "重复条码弹窗已显示，跳过: $barcode")
            return
        }
        duplicateDialog = AlertDialog.Builder(requireContext())
            .setTitle("条码重复")
            .setMessage("该条码已存在，不能重复扫描：\n$barcode")
            .setPositiveButton("确定") { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed with the view so it does not outlive the window it was attached
        // to.
        duplicateDialog?.dismiss()
        duplicateDialog = null
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        // 条码回车监听事件
        binding.etPackingBarcode.setOnEditorActionListener { _, _, keyEvent ->
            if (keyEvent != null) {
                // Editor actions can arrive for both key down and key up; handling only
                // ACTION_DOWN keeps one Enter press to one insert.
                if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    viewModel.insert(viewModel.packing.value!!)
                    binding.etPackingBarcode.setText("")
                    binding.etPackingBarcode.requestFocus()
                }
            }
            // Returning true consumes every editor action, including those with no key event.
            true
        }
        // 包装数量文本框监听
        binding.etPackingPackageNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Reposting the unchanged packing value notifies its observers again after the
                // quantity text changes.
                viewModel.packing.postValue(viewModel.packing.value)
            }
        })
        // 打印点击事件
        binding.btnPackingPrint.setOnClickListener {
            viewModel.print(requireContext())
        }
    }
}
