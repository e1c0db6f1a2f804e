/*
 * Backs a settings screen for a packing app and manages its Bluetooth printer connections. It
 * copies stored preferences (package count, weight, unique barcode) and the printer-configuration
 * DataStore into LiveData, and it writes user changes back to them. Connection attempts go through
 * BluetoothPrinterManager and report progress in isConnecting, connectionError, connectionSuccess
 * and currentBtDevice. connectJob holds the latest attempt, and connect, disconnect and onCleared
 * cancel it. After a successful connection the device's name and address are saved to
 * SharedPreferences, where getLastConnectedDevice reads them back for tryAutoConnectLastDevice.
 */
package com.dorvoto.packing_system_2021.ui.system_settings

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager
import com.dorvoto.packing_system_2021.bluetooth.btPrinterConfigurationDataStore
import com.dorvoto.packing_system_2021.data.PackingPreferences
import com.dorvoto.packing_system_2021.data.ValidationRecordEntity
import com.dorvoto.packing_system_2021.data.ValidationRecordRepository
import com.dorvoto.packing_system_2021.models.BluetoothModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Hilt supplies every constructor argument, including the CoroutineDispatcher that the database
 * insert and the blocking connect call run on.
 */
@HiltViewModel
class SystemSettingsViewModel @Inject constructor(
    private val packingPreferences: PackingPreferences,
    private val bluetoothPrinterManager: BluetoothPrinterManager,
    private val validationRecordRepository: ValidationRecordRepository,
    private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val appContext: Context
) : ViewModel() {
    // 当前进行的连接 Job 引用
    private var connectJob: Job? = null

    private val TAG = "SystemSettingsViewModel"

    /**
     * perPackageCount and perWeight are two-way: the collectors in init overwrite them from
     * preferences, and save writes them back.
     */
    var perPackageCount = MutableLiveData<String>()
    var perWeight = MutableLiveData<String>()

    // 蓝牙设备列表
    var btDeviceList = MutableLiveData<MutableMap<String, BluetoothModel>>(mutableMapOf())

    // 当前已连接的设备名称
    var currentBtDevice = MutableLiveData<String>("无")

    // 验证数据库插入完成状态
    var insertCompleted = MutableLiveData(false)

    // 当前选择的打印机类型名称
    var selectedPrinterType = MutableLiveData<String>(bluetoothPrinterManager.selectedPrinterTypeName)

    /**
     * isShowBarcode and isValidation are filled from the printer DataStore, while isUniqueBarcode
     * is filled from PackingPreferences.
     */
    var isShowBarcode = MutableLiveData<Boolean>(false)
    var isValidation = MutableLiveData<Boolean>(false)
    var isUniqueBarcode = MutableLiveData<Boolean>(false)

    // 连接中状态
    var isConnecting = MutableLiveData(false)

    // 连接错误信息
    var connectionError = MutableLiveData<String?>(null)

    // 连接成功
    var connectionSuccess = MutableLiveData(false)

    // 打印机类型列表（供UI使用）
    val printerTypes: List<Any> = bluetoothPrinterManager.printerTypes

    /**
     * The collectors run on viewModelScope's main dispatcher, so they can assign .value directly.
     */
    init {
        viewModelScope.launch {
            packingPreferences.perPackageCount.collect {
                perPackageCount.value = it
            }
        }
        viewModelScope.launch {
            packingPreferences.perWeight.collect {
                perWeight.value = it
            }
        }
        viewModelScope.launch {
            packingPreferences.uniqueBarcode.collect {
                isUniqueBarcode.value = it
            }
        }

        // 初始化当前蓝牙设备名称
        if (bluetoothPrinterManager.isConnected()) {
            // If the manager reports a connection but returns no printer, this sets null rather
            // than keeping the "无" placeholder.
            currentBtDevice.value = bluetoothPrinterManager.getConnectedPrinter()?.name
        }

        // 初始化打印机配置
        viewModelScope.launch {
            appContext.btPrinterConfigurationDataStore.data.collect { btPrinterConfiguration ->
                Log.d(TAG, btPrinterConfiguration.selectedPrinterType)
                isShowBarcode.postValue(btPrinterConfiguration.isShowBarcode)
                isValidation.postValue(btPrinterConfiguration.isValidation)
            }
        }
        // 初始化蓝牙设备
        bluetoothPrinterManager.initPrinter()
    }

    /**
     * Only the first column of each non-empty row is stored, each with id 0. For example,
     * [["A","x"],[],["B"]] gives records for "A" and "B". postValue is used because the work runs
     * on ioDispatcher. insertCompleted is never reset to false here.
     */
    fun insertValidationRecord(records: List<List<String>>) {
        Logger.d(records.toString())
        viewModelScope.launch(ioDispatcher) {
            val tempArr = mutableListOf<ValidationRecordEntity>()
            records.forEach { row ->
                if (row.isNotEmpty())
                    tempArr.add(ValidationRecordEntity(0, row[0]))
            }
            validationRecordRepository.insertAll(tempArr)
            insertCompleted.postValue(true)
        }
    }

    fun save(){
        // Read before the first write: that write makes the collectors above put the stored weight
        // back into perWeight.
        val weight = perWeight.value
        viewModelScope.launch{
            packingPreferences.setPerPackageCount(perPackageCount.value)
            packingPreferences.setPerWeight(weight)
        }
    }

    /**
     * 检查是否打印条码
     */
    fun isShowBarcodeChanged() {
        // Reads isShowBarcode when the coroutine runs, so the UI must update it before calling
        // this. A null value is stored as false.
        viewModelScope.launch{
            appContext.btPrinterConfigurationDataStore.updateData {
                it.toBuilder().setIsShowBarcode(isShowBarcode.value ?: false).build()
            }
        }
    }

    /**
     * 检查是否设置条码唯一
     */
    fun isUniqueBarcodeChanged(result: Boolean){
        // Updated at once so the UI does not wait for the preference write. The collector later
        // emits the same value again.
        isUniqueBarcode.value = result
        viewModelScope.launch{
            packingPreferences.setUniqueBarcode(result)
        }
    }

    /**
     * 检查是否启用验证功能
     */
    fun isValidationChanged(result: Boolean) {
        viewModelScope.launch {
            // Turning validation off deletes all stored records before the flag is saved. Turning
            // it on leaves the records as they are.
            if (!result) {
                validationRecordRepository.deleteAll()
            }
            appContext.btPrinterConfigurationDataStore.updateData { currentSettings ->
                currentSettings.toBuilder()
                    .setIsValidation(result)
                    .build()
            }
        }
    }


    /**
     * 断开蓝牙连接（使用统一的蓝牙管理器方法）
     */
    fun disconnect() {
        // 取消正在进行的连接操作
        connectJob?.cancel()
        connectJob = null

        // Reset here because a cancelled connect skips its own reset in finally (isActive is false
        // there).
        isConnecting.value = false
        connectionError.value = null

        // 使用蓝牙管理器断开连接
        bluetoothPrinterManager.disconnect()

        // Set to "无" whatever the manager's disconnect did.
        currentBtDevice.value = "无"
        Logger.d(TAG, "已断开蓝牙连接")
    }

    /**
     * 连接蓝牙设备（使用统一的蓝牙管理器方法）
     */
    suspend fun connect(item: BluetoothModel): Boolean {
        // 如果已经在连接中，先取消之前的连接
        if (isConnecting.value == true) {
            // A previous job is cancelled only while isConnecting is true. Overlapping
            // connectAsync calls started after an attempt has finished are not cancelled here.
            connectJob?.cancel()
        }

        isConnecting.value = true
        connectionError.value = null
        connectionSuccess.value = false

        // Written inside the job and read after join. It stays false if the job is cancelled or
        // fails before assigning it.
        var connectResult = false

        // 启动连接 Job
        connectJob = viewModelScope.launch {
            try {
                // 使用超时机制，10 秒后自动取消连接
                connectResult = withTimeout(10000L) {
                    Logger.d(TAG, "开始连接设备: ${item.name} (${item.address})")

                    // 首先断开可能存在的旧连接
                    bluetoothPrinterManager.disconnect()
                    delay(500) // 给系统一些时间清理

                    // 在 IO 线程执行连接操作
                    val result = withContext(ioDispatcher) {
                        try {
                            // 使用蓝牙管理器进行连接
                            bluetoothPrinterManager.connect(item)
                        } catch (e: Exception) {
                            Logger.e(TAG, "蓝牙连接异常: ${e.message}")
                            // 将异常抛出以便外层处理
                            throw e
                        }
                    }

                    // This is back on the main dispatcher after withContext, so .value can be set
                    // directly.
                    if (result) {
                        Logger.d(TAG, "设备连接成功: ${item.name}")
                        currentBtDevice.value = item.name
                        connectionSuccess.value = true
                        //保存设备地址
                        saveConnectedDevice(item)
                    }else {
                            Logger.w(TAG, "设备连接失败: ${item.name}")
                            connectionError.value = "连接失败，请检查设备是否可用"
                        }
                    result
                }
            } catch (e: TimeoutCancellationException) {
                Logger.e(TAG, "设备连接超时: ${item.name}")
                connectionError.value = "连接超时，请重试"
                connectResult = false
            } catch (e: CancellationException) {
                // Cancelled by a newer connect, a disconnect or clearing: no error to show.
                throw e
            } catch (e: Exception) {
                Logger.e(TAG, "设备连接异常: ${e.message}")
                connectionError.value = "连接异常: ${e.message ?: "未知错误"}"
                connectResult = false
                e.printStackTrace()
            } finally {
                // A cancelled attempt leaves the flag to whoever cancelled it.
                if (isActive) isConnecting.value = false
                Logger.d(TAG, "连接过程结束，结果: $connectResult")
            }
        }

        // join returns normally even if the job was cancelled by someone else, so the caller then
        // gets false.
        connectJob?.join()
        return connectResult
    }

    /**
     * 异步连接方法（不等待结果）
     */
    fun connectAsync(item: BluetoothModel) {
        // The Boolean result is discarded. Callers observe the outcome through the connection
        // LiveData instead.
        viewModelScope.launch {
            connect(item)
        }
    }

    /**
     * 保存已连接的设备信息
     */
    private fun saveConnectedDevice(item: BluetoothModel) {
        // Nothing here suspends. SharedPreferences apply queues the disk write, and failures are
        // only logged.
        viewModelScope.launch {
            try {
                // The key names here must match those read in getLastConnectedDevice.
                val sharedPref = appContext.getSharedPreferences("bluetooth_prefs", Context.MODE_PRIVATE)
                sharedPref?.edit()?.apply {
                    putString("last_connected_device_name", item.name)
                    putString("last_connected_device_address", item.address)
                    apply()
                }
                Logger.d(TAG, "已保存设备连接信息")
            } catch (e: Exception) {
                Logger.e(TAG, "保存设备信息失败: ${e.message}")
            }
        }
    }

    /**
     * 获取上次连接的设备信息
     */
    fun getLastConnectedDevice(): BluetoothModel? {
        return try {
            val sharedPref = appContext.getSharedPreferences("bluetooth_prefs", Context.MODE_PRIVATE)
            val name = sharedPref?.getString("last_connected_device_name", null)
            val address = sharedPref?.getString("last_connected_device_address", null)

            // Both keys must be present. If either is missing, there is no device to reconnect.
            if (name != null && address != null) {
                BluetoothModel(name, address)
            } else {
                null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "获取上次连接设备失败: ${e.message}")
            null
        }
    }

    /**
     * 尝试自动连接上次的设备
     */
    fun tryAutoConnectLastDevice() {
        viewModelScope.launch {
            val lastDevice = getLastConnectedDevice()
            // Skipped when the manager already reports a connection, so an existing link is not
            // replaced.
            if (lastDevice != null && !bluetoothPrinterManager.isConnected()) {
                Logger.d(TAG, "尝试自动连接上次的设备: ${lastDevice.name}")
                connectAsync(lastDevice)
            }
        }
    }

    /**
     * 设置打印机类型
     */
    fun setPrinterType(type: String) {
        Log.d(TAG, "setPrinterType")
        // Drops the current connection and any pending attempt before the manager switches type.
        disconnect()
        bluetoothPrinterManager.setPrinterType(type)

        // 保存到DataStore
        viewModelScope.launch {
            // The DataStore write finishes later, while selectedPrinterType below updates
            // immediately.
            appContext.btPrinterConfigurationDataStore.updateData { currentSettings ->
                currentSettings.toBuilder().setSelectedPrinterType(type).build()
            }
        }

        // 更新LiveData
        selectedPrinterType.value = type
    }

    /**
     * 获取当前打印机类型名称
     */
    fun getPrinterTypeName(): String {
        // Reads the manager directly rather than the selectedPrinterType LiveData.
        return bluetoothPrinterManager.selectedPrinterTypeName
    }

    /**
     * 清理资源
     */
    override fun onCleared() {
        super.onCleared()
        // 取消正在进行的连接操作
        connectJob?.cancel()
        connectJob = null
    }
}
