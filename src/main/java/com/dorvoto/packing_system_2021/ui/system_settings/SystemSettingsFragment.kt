/*
 * Shows the system settings screen: a printer-type spinner, validation and unique-barcode switches
 * bound to SystemSettingsViewModel, an import of validation records from a picked Excel file, and
 * a list of nearby Bluetooth devices the user can tap to connect. Scanning runs as a chain of
 * checks: checkBluetooth and the enable request, then location permission, then Bluetooth
 * permissions, then startBluetoothDiscovery and tryStartDiscovery, and any failing step ends the
 * chain with a status text. The broadcast receiver, registered only between onResume and onPause,
 * and tryStartDiscovery both write into the view model's mutable device map and re-post it, and
 * subscribeUi turns each post into a fresh list for the RecyclerView. One main-thread handler
 * carries every delayed step and is emptied in onDestroyView, while discoveryRetryCount and
 * locationSettingsRedirected limit how often a failed scan retries or opens the location settings
 * page.
 */
package com.dorvoto.packing_system_2021.ui.system_settings

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.dorvoto.libaray.utils.ExcelUtil
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.packing_system_2021.R
import com.dorvoto.packing_system_2021.adapters.RvSettingsAdapter
import com.dorvoto.packing_system_2021.adapters.RvSettingsListener
import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager
import com.dorvoto.packing_system_2021.databinding.SystemSettingsFragmentBinding
import com.dorvoto.packing_system_2021.models.BluetoothModel
import com.dorvoto.packing_system_2021.utils.showToast
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Apart from the two scan-limiting flags, every piece of screen state is read from or written to
 * the view model; the fragment only wires views, permission requests and Bluetooth broadcasts to
 * it.
 */
@AndroidEntryPoint
class SystemSettingsFragment : Hilt_SystemSettingsFragment() {

    /*=== 属性的定义 ===*/
    private val TAG = "SystemSettingsFragment"
    /**
     * Assigned in onCreateView; every init method, observer and broadcast branch reads it, so none
     * of them may run before that assignment.
     */
    private lateinit var binding: SystemSettingsFragmentBinding
    /**
     * Scoped to this fragment by viewModels(), so device list, connection state and settings
     * survive a configuration change but not leaving the fragment.
     */
    private val viewModel: SystemSettingsViewModel by viewModels()
    /**
     * Built in initBinding from viewModel.printerTypes; initSpinner later uses it to turn the
     * stored printer-type name back into a spinner position.
     */
    private lateinit var spAdapter: ArrayAdapter<Any>
    /**
     * Matched in onActivityResult to tell the Excel picker's result apart from any other activity
     * result.
     */
    private val FILE_REQUEST_CODE = 1
    
    // 蓝牙打印机管理器 - 通过依赖注入
    @Inject
    lateinit var bluetoothPrinterManager: BluetoothPrinterManager
    
    // 避免频繁重试的计数与旗标
    private var discoveryRetryCount = 0
    /**
     * With 3, a startDiscovery that keeps returning false is tried at most four times, the first
     * call plus three retries 1.5 seconds apart, before the user is told to toggle Bluetooth.
     */
    private val maxDiscoveryRetry = 3
    /**
     * Set when the location settings page is opened so it opens at most once; the refresh button
     * and a successful startDiscovery clear it again.
     */
    private var locationSettingsRedirected = false
    /**
     * Bound to the main looper so every delayed step touches views on the UI thread; onDestroyView
     * drops all of its pending callbacks at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /*=== Fragment的生命周期系列 ===*/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SystemSettingsFragmentBinding.inflate(inflater, container, false)
        Logger.d(TAG, "onCreateView - 初始化界面")
        // These run after inflation because each dereferences binding; initListener runs before
        // initObserver, so the checkbox listeners already exist when the observers first set
        // isChecked.
        initBinding()
        initListener()
        initObserver()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.d(TAG, "onViewCreated")
        
        // 设置 NavController
        val navController = findNavController()
        // Building the configuration from the whole graph makes the graph's start destination the
        // top-level screen, so the toolbar shows an up arrow on every other destination.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.systemSettingsToolbar.setupWithNavController(navController, appBarConfiguration)
        
        // 检查蓝牙状态
        Logger.d(TAG, "检查蓝牙状态和权限")
        // Starts the permission-and-scan chain once per created view; initSpinner follows because
        // it needs the adapter that initBinding attached.
        checkBluetooth()
        initSpinner()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume - 注册蓝牙广播接收器")
        // 生命周期 - 注册广播接收器
        val filter = IntentFilter().apply {
            // ACTION_FOUND feeds the device map, the two discovery actions drive the refresh
            // button and status text, and ACTION_STATE_CHANGED restarts the chain when Bluetooth
            // is switched on.
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED) // 监听蓝牙状态变化
        }
        try {
            // Paired with the unregister in onPause; both calls are wrapped because registering
            // twice or unregistering a receiver that is not registered throws.
            requireActivity().registerReceiver(receiver, filter)
            Logger.d(TAG, "蓝牙广播接收器注册成功")
        } catch (e: Exception) {
            Logger.e(TAG, "注册广播接收器失败: ${e.message}")
        }
        
        // 应用恢复时重新检查蓝牙状态
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // Only re-enters the check when Bluetooth is on and not already scanning, so returning to
        // the screen during an active scan does not restart it; the 500 ms delay lets the resume
        // settle first.
        if (adapter != null && adapter.isEnabled && !adapter.isDiscovering) {
            handler.postDelayed({
                Logger.d(TAG, "应用恢复，重新检查蓝牙状态")
                checkBluetoothStatus()
            }, 500)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.d(TAG, "onPause - 取消注册蓝牙广播接收器")
        // 生命周期 - 取消注册广播接收器
        try {
            // After this no broadcasts reach the receiver, so the discovery stopped next would
            // otherwise keep running with nobody listening.
            requireActivity().unregisterReceiver(receiver)
            Logger.d(TAG, "蓝牙广播接收器取消注册成功")
        } catch (e: Exception) {
            Logger.e(TAG, "取消注册广播接收器失败: ${e.message}")
        }

        // 停止蓝牙搜索，避免在后台继续搜索
        stopBluetoothDiscovery()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理Handler的回调，避免内存泄漏
        handler.removeCallbacksAndMessages(null)
    }

    /*=== 初始化binding ===*/
    private fun initBinding() {
        // 页面的初始化方法 - 初始化界面的内容
        val btAdapter = RvSettingsAdapter(RvSettingsListener { btItem: BluetoothModel ->
            Logger.d(TAG, "用户点击连接设备: ${btItem.name} (${btItem.address})")
            // 显示连接状态
            binding.tvConnectionStatus.text = "正在连接 ${btItem.name}..."
            // Made visible here because the isConnecting observer may hide the view two seconds
            // after a previous attempt ended.
            binding.tvConnectionStatus.visibility = View.VISIBLE
            
            // 使用异步连接方式
            viewModel.connectAsync(btItem)
        })
        // The same dropdown layout serves both the closed spinner and its open list.
        spAdapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.printerTypes)
            .apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        binding.apply {
            // The binding needs a lifecycle owner for LiveData used in its layout expressions to
            // refresh the views.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@SystemSettingsFragment.viewModel)
            spSettingsPrinterTypes.adapter = spAdapter
            rvSettingsBluetoothDeviceList.adapter = btAdapter
        }
        // Attaches the device-list observer that fills the adapter created above.
        subscribeUi(btAdapter)
        
        // 尝试自动连接上次使用的蓝牙设备
        // 延迟自动连接，确保UI已经初始化完成
        handler.postDelayed({
            // Delayed one second and posted through the handler, so leaving the screen before then
            // cancels the auto-connect attempt.
            viewModel.tryAutoConnectLastDevice()
        }, 1000)
    }

    /*=== 数据观察者用到的 ===*/
    private fun initObserver() {
        // 效验用的观察对象，如果插入完成，弹出提醒
        viewModel.insertCompleted.observe(viewLifecycleOwner) { isCompleted: Boolean ->
            if (isCompleted) {
                // Fires only for a true value, so resetting insertCompleted to false elsewhere
                // would show no toast.
                Logger.d(TAG, "效验数据列表插入完成")
                context?.let {
                    showToast(it,
                        "效验数据列表插入完成！")
                }
            }
        }

        // 当前的蓝牙设备的观察对象
        viewModel.currentBtDevice.observe(viewLifecycleOwner) {
            Logger.d(TAG, "当前蓝牙设备更新: $it")
            // The device value is formatted into the button label through a string resource with
            // one placeholder.
            binding.btnSettingsBluetooth.text =
                getString(R.string.bt_system_settings_bluetooth, it)
        }

        // 效验数据开关的观察对象
        viewModel.isValidation.observe(viewLifecycleOwner) {
            Logger.d(TAG, "验证状态更新: $it")
            // setChecked calls the change listener only when the state really changes, so echoing
            // the stored value back does not loop through isValidationChanged.
            binding.cbSystemSettingsIsValidation.isChecked = it
        }

        // 唯一条码开关的观察对象
        viewModel.isUniqueBarcode.observe(viewLifecycleOwner) {
            Logger.d(TAG, "唯一条码开关更新: $it")
            binding.cbSystemSettingsUniqueBarcode.isChecked = it
        }

        // 蓝牙连接状态的观察对象
        viewModel.isConnecting.observe(viewLifecycleOwner) { isConnecting ->
            Logger.d(TAG, "连接状态变化: isConnecting=$isConnecting")
            // True shows the text at once; false hides it only after two seconds so the final
            // success or failure message stays readable.
            if (isConnecting) {
                binding.tvConnectionStatus.text = "正在连接..."
                binding.tvConnectionStatus.visibility = View.VISIBLE
            } else {
                // 连接完成，2秒后隐藏状态显示
                handler.postDelayed({
                    // Runs through the handler, so it is dropped if the view is destroyed within
                    // the two seconds.
                    binding.tvConnectionStatus.visibility = View.GONE
                }, 2000)
            }
        }
        
        // 连接错误信息的观察对象
        viewModel.connectionError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                Logger.e(TAG, "连接错误: $error")
                context?.let { showToast(it, "连接失败: $error") }
                binding.tvConnectionStatus.text = "连接失败: $error"
                binding.tvConnectionStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark)
                )
                // 3秒后清除错误状态
                handler.postDelayed({
                    binding.tvConnectionStatus.visibility = View.GONE
                    // Clearing the error keeps the observer from showing the same failure again
                    // when a new view observes the LiveData, since LiveData re-delivers its latest
                    // value to each new observer.
                    viewModel.connectionError.value = null
                }, 3000)
            }
        }
        
        // 连接成功的观察对象
        viewModel.connectionSuccess.observe(viewLifecycleOwner) { success ->
            if (success) {
                Logger.d(TAG, "连接成功")
                context?.let { showToast(it, "连接成功") }
                binding.tvConnectionStatus.text = "连接成功"
                binding.tvConnectionStatus.setTextColor(
                    ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark)
                )
                // 重置连接成功状态
                viewModel.connectionSuccess.value = false
            }
        }
    }

    /*=== 监听器系列 ===*/
    private fun initListener() {
        // The toast runs before save(), so it is shown whatever save() then does.
        binding.btnAboutSave.setOnClickListener {
            Logger.d(TAG, "用户点击保存设置")
            // Button的监听-存储并弹出提醒
            context?.let {
                showToast(it,
                    R.string.msg_save_success)
            }
            viewModel.save()
        }

        binding.btnRefreshDevices.setOnClickListener {
            Logger.d(TAG, "用户点击刷新设备列表")
            // 用户主动刷新：重置重试计数，允许重新弹出一次系统设置
            discoveryRetryCount = 0
            locationSettingsRedirected = false
            checkBluetooth()
        }

        binding.cbSystemSettingsIsValidation.setOnCheckedChangeListener { _, b ->
            Logger.d(TAG, "验证开关状态改变: $b")
            // isValidationChanged runs before the test below, so the test sees whatever value that
            // call leaves in isValidation; the picker opens only when that value is false and the
            // box was just checked.
            viewModel.isValidationChanged(b)
            // 如果验证模式是关闭的，开启它需要选择验证文件
            if (viewModel.isValidation.value == false && b) {
                Logger.d(TAG, "打开验证，请求选择Excel文件")
                openFilePicker()
            }
        }

        binding.cbSystemSettingsUniqueBarcode.setOnCheckedChangeListener { _, b ->
            Logger.d(TAG, "唯一条码开关状态改变: $b")
            // Forwards every state change, including ones triggered by the observer writing
            // isChecked.
            viewModel.isUniqueBarcodeChanged(b)
        }

        binding.spSettingsPrinterTypes.apply {
            // Selects the first item without animation before the listener is attached; the stored
            // selection is restored later by initSpinner in onViewCreated.
            setSelection(0, false)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Uses the selected item's text rather than the position, so the stored type
                    // is the display string from printerTypes.
                    val selectedItem = binding.spSettingsPrinterTypes.selectedItem.toString()
                    Logger.d(TAG, "用户选择打印机类型: $selectedItem")
                    // Skips setPrinterType when the chosen name already equals
                    // selectedPrinterType, for example when a programmatic selection repeats the
                    // current value.
                    if (viewModel.selectedPrinterType.value != selectedItem) {
                        viewModel.setPrinterType(selectedItem)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    Logger.d(TAG, "未选择任何打印机类型")
                }
            }
        }
    }

    /*=== 打开文件选择器 ===*/
    private fun openFilePicker() {
        Logger.d(TAG, "打开文件选择器，请求Excel文件")
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Limits the picker to the legacy spreadsheet MIME type; providers use it to filter
            // which documents the user can select.
            type = "application/vnd.ms-excel"
        }
        // The result arrives in onActivityResult, where FILE_REQUEST_CODE identifies it.
        startActivityForResult(intent, FILE_REQUEST_CODE)
    }

    /*=== 打开后的结果 ===*/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d(TAG, "onActivityResult: requestCode=$requestCode, resultCode=$resultCode")
        // Any other request code, or a cancelled picker, falls through to the log-only branch.
        if (requestCode == FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Logger.d(TAG, "用户选择了Excel文件")
            val uri: Uri? = data?.data
            // A document its provider cannot open or read gives no file.
            val selectedFile: File? = try { getFileFromUri(uri) } catch (e: Exception) { null }
            // getFileFromUri returns a File whenever it does not throw, so a null here comes only
            // from the catch above.
            if (selectedFile != null) {
                try {
                    Logger.d(TAG, "开始读取Excel文件: $selectedFile")
                    // 使用 Context 读取文件
                    val excelData = ExcelUtil.readExcelFromStorage(requireContext(), selectedFile)
                    Logger.d(TAG, "读取到 ${excelData?.size ?: 0} 条记录: $excelData")
                    // isNullOrEmpty treats a null result and zero records alike, so only a
                    // non-empty list reaches the database; the insertCompleted observer reports
                    // when it is done.
                    if (!excelData.isNullOrEmpty()) {
                        // 提示开始
                        context?.let {
                            showToast(it,
                                "效验数据列表插入中......")
                        }
                        Logger.d(TAG, "开始插入验证记录到数据库")
                        viewModel.insertValidationRecord(excelData)
                    } else {
                        Logger.w(TAG, "Excel文件内容为空")
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or inserting ends here and is shown as a
                    // template-format error.
                    Logger.e(TAG, "导入效验数据出错: ${e.message}")
                    context?.let {
                        showToast(it,
                            "导入效验数据出错，请重新检查模板格式是否正确！")
                    }
                }
            } else {
                Logger.e(TAG, "无法从URI获取文件")
                context?.let {
                    showToast(it,
                        "导入效验数据出错，请重新检查模板格式是否正确！")
                }
            }
        } else {
            Logger.d(TAG, "用户取消选择文件或选择失败")
        }
    }

    // 将URI转换为File对象
    private fun getFileFromUri(uri: Uri?): File? {
        Logger.d(TAG, "从URI获取文件: $uri")
        // Every import reuses the same cache file name, so each copy overwrites the previous one
        // regardless of the picked file's real type.
        val file = File(context?.cacheDir, "selected_excel_file.xlsx")
        // A null uri skips the copy and returns the path unchanged.
        if (uri != null) {
            context?.let { copyUriToFile(it, uri, file) }
        }
        return file
    }

    // 将URI指向的文件内容复制到指定的文件
    private fun copyUriToFile(context: Context, uri: Uri, file: File) {
        Logger.d(TAG, "复制URI到文件: $file")
        // openInputStream can return null, in which case nothing is copied; use closes both
        // streams even if read or write throws.
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(4 * 1024) // 4K 缓冲区
                var totalBytes = 0
                while (true) {
                    val read = inputStream.read(buffer)
                    if (read == -1) break
                    outputStream.write(buffer, 0, read)
                    totalBytes += read
                }
                outputStream.flush()
                Logger.d(TAG, "文件复制完成，总共复制 $totalBytes 字节")
            }
        }
    }

    /** Spinner绑定 */
    private fun initSpinner() {
        //Spinner的初始化方法
        Logger.d(TAG, "初始化Spinner")
        binding.spSettingsPrinterTypes.apply {
            val currentPrinterType = viewModel.getPrinterTypeName()
            Logger.d(TAG, "当前选择的打印机类型: $currentPrinterType")
            // ArrayAdapter.getPosition returns -1 when the stored name is not one of printerTypes.
            setSelection(spAdapter.getPosition(currentPrinterType))
        }

    }

    /*=== RecycleView的reAdapter用的 ===*/
    private fun subscribeUi(btAdapter: RvSettingsAdapter) {
        // 作为会变化的数据 可以直接拿过来用来处理
        viewModel.btDeviceList.observe(viewLifecycleOwner) { btList ->
            Logger.d(TAG, "蓝牙设备列表更新，设备数量: ${btList?.size ?: 0}")
            // The map is keyed by device address, so each device appears once; its values are
            // listed in the map's own iteration order.
            btList?.let { deviceMap ->
                // 打印每个设备的详细信息
                deviceMap.values.forEach { device ->
                    Logger.d(TAG, "设备: ${device.name} (${device.address})")
                }
                // A fresh list is built on every emission because the receiver and
                // tryStartDiscovery mutate the same map instance in place.
                btAdapter.submitList(deviceMap.values.toList())
                
                // 更新设备状态显示
                if (deviceMap.isNotEmpty()) {
                    binding.tvDeviceStatus.text = "发现 ${deviceMap.size} 个设备"
                } else {
                    binding.tvDeviceStatus.text = "未发现设备"
                }
            } ?: run {
                Logger.d(TAG, "蓝牙设备列表为空")
                binding.tvDeviceStatus.text = "正在搜索设备..."
            }
        }
    }

    /*=== 广播接收器 ===*/
    private val receiver = object : BroadcastReceiver() {
        // Registered without a handler, so broadcasts arrive on the main thread and may write to
        // views directly.
        override fun onReceive(context: Context, intent: Intent) {
            val action: String? = intent.action
            Logger.d(TAG, "收到蓝牙广播: $action")
            // BroadcastReceiver - 搜索到蓝牙设备后
                when (action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields ERROR, which matches no branch below and changes
                    // nothing.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    when (state) {
                        BluetoothAdapter.STATE_ON -> {
                            Logger.d(TAG, "蓝牙已开启")
                            binding.tvDeviceStatus.text = "蓝牙已开启，开始搜索..."
                            // 蓝牙开启后，进入定位权限检查 -> 蓝牙权限检查 -> 开始搜索
                            handler.postDelayed({ checkLocationPermissionFirst() }, 1000)
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            Logger.d(TAG, "蓝牙已关闭")
                            binding.tvDeviceStatus.text = "蓝牙已关闭"
                            // 清空设备列表
                            viewModel.btDeviceList.value?.clear()
                            viewModel.btDeviceList.postValue(viewModel.btDeviceList.value)
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            Logger.d(TAG, "蓝牙正在开启中...")
                            binding.tvDeviceStatus.text = "蓝牙正在开启..."
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            Logger.d(TAG, "蓝牙正在关闭中...")
                            binding.tvDeviceStatus.text = "蓝牙正在关闭..."
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    Logger.d(TAG, "蓝牙搜索已开始")
                    binding.tvDeviceStatus.text = "正在搜索设备..."
                    // Refresh stays disabled while a scan runs and is re-enabled when the
                    // discovery-finished broadcast arrives.
                    binding.btnRefreshDevices.isEnabled = false
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    Logger.d(TAG, "蓝牙搜索已结束")
                    binding.btnRefreshDevices.isEnabled = true
                    // The count includes paired devices that tryStartDiscovery put into the map,
                    // so the automatic re-scan only happens when neither paired nor found devices
                    // exist.
                    val deviceCount = viewModel.btDeviceList.value?.size ?: 0
                    if (deviceCount > 0) {
                        binding.tvDeviceStatus.text = "搜索完成，发现 $deviceCount 个设备"
                    } else {
                        binding.tvDeviceStatus.text = "搜索完成，未发现设备"
                        // 延迟5秒后自动重新搜索
                        handler.postDelayed({
                            // Re-checks isResumed after the five-second wait, so a paused screen
                            // does not restart the chain; while resumed, every empty scan
                            // schedules another one.
                            if (isResumed) {
                                Logger.d(TAG, "自动重新搜索设备")
                                checkBluetooth()
                            }
                        }, 5000)
                    }
                }
                BluetoothDevice.ACTION_FOUND -> {
                    // 蓝牙广播 - 找到蓝牙设备后
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (device != null) {
                        // 确保设备有有效的名称和地址
                        val deviceName = device.name ?: "未知设备"
                        val deviceAddress = device.address
                        if (deviceAddress.isNullOrEmpty()) {
                            Logger.w(TAG, "设备地址为空，跳过添加")
                        } else {
                            // Signal strength is only logged; Short.MIN_VALUE is returned when the
                            // broadcast carries no RSSI extra.
                            val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                            Logger.d(TAG, "发现蓝牙设备: name='$deviceName', address='$deviceAddress', RSSI=$rssi")
                            // 添加到设备列表
                            viewModel.btDeviceList.value?.put(deviceAddress, BluetoothModel(deviceName, deviceAddress))
                            // 通知UI更新
                            viewModel.btDeviceList.postValue(viewModel.btDeviceList.value)
                            Logger.d(TAG, "已添加到设备列表，当前总数: ${viewModel.btDeviceList.value?.size}")
                        }
                    } else {
                        Logger.w(TAG, "ACTION_FOUND广播中没有找到BluetoothDevice对象")
                    }
                }
                else -> {
                    Logger.d(TAG, "收到其他广播: $action")
                }
            }
        }
    }

    /*=== 蓝牙相关的操作 ===*/

    //检查系统是否支持蓝牙设备，并引导用户打开蓝牙
    private fun checkBluetooth() {
        // 先检查蓝牙是否可用并已开启，再进入权限检查
        Logger.d(TAG, "开始检查蓝牙状态和权限")
        binding.tvDeviceStatus.text = "检查蓝牙状态..."
        // A null default adapter means the device has no Bluetooth hardware, which ends the chain
        // here.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Logger.e(TAG, "设备不支持蓝牙！")
            context?.let { showToast(it, "此设备不支持蓝牙！") }
            binding.tvDeviceStatus.text = "设备不支持蓝牙"
        } else {
            Logger.d(TAG, "蓝牙适配器状态: isEnabled=${bluetoothAdapter.isEnabled}")
            if (!bluetoothAdapter.isEnabled) {
                Logger.d(TAG, "蓝牙未启用，请求用户启用")
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The chain continues in enableBTForResult once the user answers the system enable
                // dialog.
                enableBTForResult.launch(intent)
            } else {
                Logger.d(TAG, "蓝牙已启用，先检查位置权限")
                // 进入权限检查流程
                checkLocationPermissionFirst()
            }
        }
    }

    /** 蓝牙已开启时重新进入权限检查流程 */
    private fun checkBluetoothStatus() {
        // Does nothing when Bluetooth is missing or off; the enable request is left to
        // checkBluetooth.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled) {
            Logger.d(TAG, "蓝牙已开启，重新检查位置权限")
            checkLocationPermissionFirst()
        }
    }

    /*申请打开蓝牙后的结果操作*/
    private val enableBTForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Logger.d(TAG, "启用蓝牙请求结果: resultCode=${result.resultCode}")
            // Only RESULT_OK continues to the location step; a refusal leaves the status at not
            // enabled until the user refreshes.
            if (result.resultCode == Activity.RESULT_OK) {
                Logger.d(TAG, "用户已启用蓝牙")
                // 用户已启用蓝牙，先检查位置权限，然后进入权限申请 -> 开始搜索
                checkLocationPermissionFirst()
            } else {
                Logger.w(TAG, "用户拒绝启用蓝牙")
                context?.let { showToast(it, "蓝牙未启用，无法搜索设备") }
                binding.tvDeviceStatus.text = "蓝牙未启用"
            }
        }

    /** 优先检查位置权限 */
    private fun checkLocationPermissionFirst() {
        Logger.d(TAG, "第一步：检查位置权限")
        val hasFine = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

        // Either fine or coarse location is enough to move on; only when both are missing is a
        // request made.
        if (!hasFine && !hasCoarse) {
            Logger.d(TAG, "需要请求位置权限")
            requestLocationPermission()
        } else {
            Logger.d(TAG, "已有位置权限，继续检查蓝牙权限")
            checkBluetoothPermissionsAfterLocation()
        }
    }

    /** 请求位置权限（一次性请求，避免多次弹窗） */
    private fun requestLocationPermission() {
        Logger.d(TAG, "请求位置权限")
        binding.tvDeviceStatus.text = "请求位置权限..."
        val perms = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Both location permissions go in one launch so the user sees a single system prompt.
        requestLocationPermissionLauncher.launch(perms.toTypedArray())
    }

    private val requestLocationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        Logger.d(TAG, "位置权限请求结果: $grantResults")
        // A key absent from the result map gives null, which is not true, so it counts as denied.
        val anyLocGranted = grantResults[Manifest.permission.ACCESS_FINE_LOCATION] == true || grantResults[Manifest.permission.ACCESS_COARSE_LOCATION] == true
        if (anyLocGranted) {
            Logger.d(TAG, "位置权限已授予，继续检查蓝牙权限")
            // 位置权限给了之后，再检查蓝牙权限
            checkBluetoothPermissionsAfterLocation()
        } else {
            Logger.w(TAG, "位置权限被拒绝")
            context?.let { showToast(it, "需要位置权限才能搜索蓝牙设备") }
            binding.tvDeviceStatus.text = "需要位置权限"
            // The rationale dialog appears only when the system still allows asking; after a
            // permanent denial this returns false and only the toast and status remain.
            if (shouldShowLocationPermissionRationale()) {
                showLocationPermissionRationaleDialog()
            }
        }
    }

    /** 检查是否应该显示位置权限说明 */
    private fun shouldShowLocationPermissionRationale(): Boolean {
        return shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
               shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** 显示位置权限说明对话框 */
    private fun showLocationPermissionRationaleDialog() {
        // Granting re-runs requestLocationPermission, which reopens the system prompt; cancelling
        // only keeps the status text.
        AlertDialog.Builder(requireContext())
            .setTitle("需要位置权限")
            .setMessage("搜索蓝牙设备需要位置权限，因为蓝牙扫描可以用于获取设备的位置信息。\n\n我们仅使用位置权限来搜索蓝牙设备，不会收集您的位置信息。")
            .setPositiveButton("授予权限") { _, _ ->
                requestLocationPermission()
            }
            .setNegativeButton("取消") { d, _ ->
                d.dismiss()
                binding.tvDeviceStatus.text = "需要位置权限"
            }.show()
    }

    /** 位置权限就绪后，再检查蓝牙相关权限 */
    private fun checkBluetoothPermissionsAfterLocation() {
        Logger.d(TAG, "第二步：检查蓝牙权限")
        binding.tvDeviceStatus.text = "检查蓝牙权限..."
        
        // Collects only the permissions not yet granted; on Android 12 or later with nothing
        // granted, the list holds BLUETOOTH_CONNECT, BLUETOOTH_SCAN, BLUETOOTH and
        // BLUETOOTH_ADMIN, four entries.
        val permissions = mutableListOf<String>()
        
        // Android 12+ (API 31) 需要 BLUETOOTH_CONNECT 和 BLUETOOTH_SCAN 权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Logger.d(TAG, "Android 12+ 设备，检查蓝牙权限")
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                Logger.d(TAG, "需要 BLUETOOTH_CONNECT 权限")
            } else {
                Logger.d(TAG, "已有 BLUETOOTH_CONNECT 权限")
            }
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                Logger.d(TAG, "需要 BLUETOOTH_SCAN 权限")
            } else {
                Logger.d(TAG, "已有 BLUETOOTH_SCAN 权限")
            }
        }
        
        // 基础蓝牙权限
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.BLUETOOTH)
            Logger.d(TAG, "需要 BLUETOOTH 权限")
        } else {
            Logger.d(TAG, "已有 BLUETOOTH 权限")
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.BLUETOOTH_ADMIN)
            Logger.d(TAG, "需要 BLUETOOTH_ADMIN 权限")
        } else {
            Logger.d(TAG, "已有 BLUETOOTH_ADMIN 权限")
        }
        
        // With nothing missing the scan starts at once and no permission dialog is shown.
        if (permissions.isEmpty()) {
            Logger.d(TAG, "所有蓝牙权限都已授予")
            // 权限检查完成，开始搜索蓝牙设备
            startBluetoothDiscovery()
        } else {
            Logger.d(TAG, "需要请求以下蓝牙权限: ${permissions.joinToString(", ")}")
            // 请求权限并处理结果
            requestBluetoothPermissionsLauncher.launch(permissions.toTypedArray())
        }
    }

    /*权限申请结果*/
    private val requestBluetoothPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
        Logger.d(TAG, "蓝牙权限请求结果: $grantResults")
        // 检查所有权限是否都被授予
        if (grantResults.values.all { it }) {
            // all() is true for an empty map too, so a result without entries also starts
            // discovery.
            Logger.d(TAG, "所有蓝牙权限已授予，开始蓝牙搜索")
            startBluetoothDiscovery()
        } else {
            Logger.e(TAG, "部分蓝牙权限被拒绝: $grantResults")
            // 检查是否有重要权限被拒绝
            val deniedPermissions = grantResults.filter { !it.value }.keys
            Logger.e(TAG, "缺少的权限: $deniedPermissions")
            
            // 检查关键权限
            if (deniedPermissions.contains(Manifest.permission.BLUETOOTH_SCAN)) {
                context?.let { showToast(it, "需要BLUETOOTH_SCAN权限才能搜索设备") }
            }
            
            binding.tvDeviceStatus.text = "权限不足"
        }
    }

    /** 开始蓝牙搜索 */
    private fun startBluetoothDiscovery() {
        Logger.d(TAG, "开始蓝牙搜索")
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Gates run in a fixed order: adapter present, Bluetooth on, permissions held, location
        // service on; each failure sets a status and returns without scanning.
        if (bluetoothAdapter == null) {
            Logger.e(TAG, "蓝牙适配器为空，无法开始搜索")
            context?.let { showToast(it, "蓝牙适配器为空") }
            binding.tvDeviceStatus.text = "设备不支持蓝牙"
            return
        }
        
        // 详细记录蓝牙适配器状态
        Logger.d(TAG, "蓝牙适配器详细信息:")
        Logger.d(TAG, "- isEnabled: ${bluetoothAdapter.isEnabled}")
        Logger.d(TAG, "- isDiscovering: ${bluetoothAdapter.isDiscovering}")
        
        if (!bluetoothAdapter.isEnabled) {
            Logger.e(TAG, "蓝牙未启用，无法搜索")
            context?.let { showToast(it, "蓝牙未启用") }
            binding.tvDeviceStatus.text = "蓝牙未启用"
            return
        }
        
        // 检查权限状态
        if (!hasBluetoothPermissions()) {
            Logger.w(TAG, "没有蓝牙权限，重新请求权限")
            binding.tvDeviceStatus.text = "权限不足"
            return
        }

        // 在真正触发扫描之前确认定位服务已开启；未开启时系统会抛出 Permission denial: Location is off
        if (!isLocationServiceEnabled()) {
            Logger.e(TAG, "定位服务未开启，蓝牙扫描会被系统拒绝（Permission denial: Location is off）")
            // Sets the status and may open the location settings page once; the scan is not
            // attempted while location is off.
            handleLocationServiceDisabled()
            return
        }

        binding.tvDeviceStatus.text = "开始搜索设备..."

        // 如果已经在搜索，先取消
        if (bluetoothAdapter.isDiscovering) {
            Logger.d(TAG, "蓝牙正在搜索中，先取消搜索")
            try {
                bluetoothAdapter.cancelDiscovery()
                Logger.d(TAG, "成功取消之前的蓝牙搜索")
                // 等待一段时间后再开始搜索
                handler.postDelayed({
                    tryStartDiscovery(bluetoothAdapter)
                }, 1500)
            } catch (e: SecurityException) {
                Logger.e(TAG, "取消蓝牙搜索时权限异常: ${e.message}")
                binding.tvDeviceStatus.text = "权限异常"
                // 权限异常时，重新走权限检查流程
                checkLocationPermissionFirst()
            }
        } else {
            tryStartDiscovery(bluetoothAdapter)
        }
    }

    /**
     * 检查蓝牙权限是否完整
     */
    private fun hasBluetoothPermissions(): Boolean {
        val context = requireContext()
        
        // 基础权限检查
        val basicPermissionsOk = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        
        if (!basicPermissionsOk) {
            Logger.d(TAG, "缺少基本蓝牙权限")
            return false
        }
        
        // 位置权限检查
        val locationPermissionOk = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        
        if (!locationPermissionOk) {
            Logger.d(TAG, "缺少位置权限")
            return false
        }
        
        // Android 12+ 权限检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val android12PermissionOk = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
            
            if (!android12PermissionOk) {
                Logger.d(TAG, "缺少 Android 12+ 蓝牙权限")
                return false
            }
        }
        
        return true
    }

    /**
     * 判断系统定位服务是否已开启（Android 9+ 有 isLocationEnabled；更早版本通过设置开关检测）
     */
    private fun isLocationServiceEnabled(): Boolean {
        return try {
            // The safe cast yields null rather than throwing when no LocationManager is returned.
            val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (locationManager == null) {
                // An unknown state counts as enabled so the scan is still attempted; the exception
                // branch below decides the same way.
                Logger.w(TAG, "无法获取 LocationManager，按开启处理")
                true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On Android 9 or later LocationManager reports the switch directly; older
                // versions read LOCATION_MODE from secure settings, defaulting to off when it is
                // absent.
                locationManager.isLocationEnabled
            } else {
                Settings.Secure.getInt(requireContext().contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
            }
        } catch (e: Exception) {
            Logger.e(TAG, "检查定位服务状态异常: ${e.message}")
            true
        }
    }

    /** 定位服务未开启时的处理：提示用户开启定位并跳转系统设置 */
    private fun handleLocationServiceDisabled() {
        Logger.e(TAG, "定位服务未开启，蓝牙扫描无法启动")
        // The status deliberately reads as a finished scan with no devices, even though no scan
        // was started.
        binding.tvDeviceStatus.text = "搜索完成，未发现设备"
        
        // After one redirect, later calls return here, so coming back from settings with location
        // still off does not reopen the page; the refresh button or a successful scan start clears
        // the flag.
        if (locationSettingsRedirected) {
            Logger.d(TAG, "已引导过定位设置，本次不再跳转")
            return
        }
        
        locationSettingsRedirected = true
        context?.let { showToast(it, "蓝牙搜索需要开启定位服务") }
        
        // 跳转系统定位设置页，避免循环跳转
        openLocationSourceSettings()
    }

    /** 跳转到系统定位设置页 */
    private fun openLocationSourceSettings() {
        try {
            // An activity-not-found error is caught by the general handler and the user is asked
            // to open the setting manually.
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            Logger.d(TAG, "已跳转系统定位设置页")
        } catch (e: Exception) {
            Logger.e(TAG, "跳转定位设置失败: ${e.message}")
            context?.let { showToast(it, "请手动到系统设置中开启定位") }
        }
    }

    /**
     * 尝试启动蓝牙搜索
     */
    private fun tryStartDiscovery(bluetoothAdapter: BluetoothAdapter) {
        try {
            Logger.d(TAG, "尝试启动蓝牙搜索")
            
            // 双重检查权限
            if (!hasBluetoothPermissions()) {
                Logger.e(TAG, "尝试搜索时发现权限不足")
                context?.let { showToast(it, "权限不足，无法搜索") }
                binding.tvDeviceStatus.text = "权限不足"
                return
            }
            
            // 清空之前的设备列表
            viewModel.btDeviceList.value?.clear()
            viewModel.btDeviceList.postValue(viewModel.btDeviceList.value)
            
            // 检查已配对设备
            val pairedDevices = bluetoothAdapter.bondedDevices
            Logger.d(TAG, "已配对设备数量: ${pairedDevices.size}")
            pairedDevices.forEachIndexed { index, device ->
                val name = device.name ?: "未知"
                Logger.d(TAG, "配对设备[$index]: $name (${device.address})")
            }
            // return@forEach skips only the device without an address; a SecurityException on one
            // device is logged and the loop carries on.
            pairedDevices.forEach { device ->
                try {
                    val deviceName = device.name ?: "未知设备"
                    val deviceAddress = device.address
                    if (deviceAddress.isNullOrEmpty()) {
                        Logger.w(TAG, "已配对设备地址为空，跳过添加")
                        return@forEach
                    }
                    viewModel.btDeviceList.value?.put(deviceAddress, BluetoothModel(deviceName, deviceAddress))
                } catch (e: SecurityException) {
                    Logger.e(TAG, "获取配对设备信息时权限异常: ${e.message}")
                }
            }
            // 有已配对设备时通知UI更新
            if (pairedDevices.isNotEmpty()) {
                // Re-posted only when paired devices were added; postValue keeps only the latest
                // pending value, and both posts carry the same map instance.
                viewModel.btDeviceList.postValue(viewModel.btDeviceList.value)
            }
            
            // 开始搜索
            try {
                Logger.d(TAG, "调用 bluetoothAdapter.startDiscovery()...")
                // Returns false when the adapter refuses to start; true only means the scan began,
                // and results arrive as broadcasts.
                val result = bluetoothAdapter.startDiscovery()
                
                if (result) {
                    Logger.d(TAG, "蓝牙搜索已成功启动")
                    // 重置重试计数
                    discoveryRetryCount = 0
                    locationSettingsRedirected = false
                    binding.tvDeviceStatus.text = "正在搜索设备..."
                    
                    // 设置搜索超时（30秒后自动停止），避免长时间后台搜索
                    handler.postDelayed({
                        if (bluetoothAdapter.isDiscovering) {
                            Logger.d(TAG, "搜索超时，停止搜索")
                            try {
                                bluetoothAdapter.cancelDiscovery()
                                Logger.d(TAG, "已停止超时的搜索")
                                binding.tvDeviceStatus.text = "搜索超时"
                            } catch (e: SecurityException) {
                                Logger.e(TAG, "停止搜索时权限异常: ${e.message}")
                            }
                        }
                    }, 30000)
                } else {
                    Logger.e(TAG, "启动蓝牙搜索失败 - startDiscovery() 返回 false")
                    // 检测定位服务是否开启
                    if (!isLocationServiceEnabled()) {
                        handleLocationServiceDisabled()
                        return
                    }

                    // 处理启动失败的情况，尝试延迟重试
                    if (discoveryRetryCount < maxDiscoveryRetry) {
                        discoveryRetryCount++
                        Logger.d(TAG, "延迟重试启动搜索（第 $discoveryRetryCount/$maxDiscoveryRetry 次）")
                        binding.tvDeviceStatus.text = "正在重试搜索(${discoveryRetryCount}/${maxDiscoveryRetry})..."
                        handler.postDelayed({ tryStartDiscovery(bluetoothAdapter) }, 1500)
                        return
                    }
                    
                    // 重试达到上限，停止自动重试
                    discoveryRetryCount = 0
                    context?.let { showToast(it, "启动搜索失败，请关闭再打开蓝牙后重试") }
                    binding.tvDeviceStatus.text = "启动搜索失败"
                }
            } catch (e: SecurityException) {
                Logger.e(TAG, "启动蓝牙搜索时权限异常: ${e.message}")
                binding.tvDeviceStatus.text = "权限异常"
                context?.let { showToast(it, "权限异常，请检查权限设置") }
            } catch (e: Exception) {
                Logger.e(TAG, "启动蓝牙搜索时未知异常: ${e.message}")
                context?.let { showToast(it, "蓝牙搜索异常: ${e.message}") }
                binding.tvDeviceStatus.text = "搜索异常"
                e.printStackTrace()
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while clearing the list or reading paired devices, before
            // startDiscovery is reached.
            Logger.e(TAG, "启动蓝牙搜索时异常: ${e.message}")
            binding.tvDeviceStatus.text = "搜索异常"
            e.printStackTrace()
        }
    }

    /**
     * 停止蓝牙搜索
     */
    private fun stopBluetoothDiscovery() {
        // Any exception is logged and swallowed because this runs from onPause, which must not
        // fail.
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (bluetoothAdapter != null && bluetoothAdapter.isDiscovering) {
                bluetoothAdapter.cancelDiscovery()
                Logger.d(TAG, "已停止蓝牙搜索")
            }
        } catch (e: Exception) {
            Logger.e(TAG, "停止蓝牙搜索失败: ${e.message}")
        }
    }

    companion object {
        /**
         * Returns a fresh fragment without arguments; all of its state comes from the view model.
         */
        fun newInstance() = SystemSettingsFragment()
    }
}
