/*
 * ViewModel behind the packing scan screen. Setting and configuration flows are collected in init
 * into plain fields. Setting `packing` drives a repository query through `packingList`, whose size
 * feeds the `sum` count and `sumWeight`. `insert` screens a barcode (empty, limit, validation
 * list, duplicates) before writing on the IO dispatcher, and the stored row comes back through the
 * same query. `print` sends the current list and total weight to the Bluetooth printer. The
 * printer configuration must have been emitted before `insert` or `print` is called.
 */
package com.dorvoto.packing_system_2021.ui.packing

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dorvoto.libaray.utils.AppUtil
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.libaray.utils.ToastUtil
import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.R
import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager
import com.dorvoto.packing_system_2021.bluetooth.btPrinterConfigurationDataStore
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.data.PackingPreferences
import com.dorvoto.packing_system_2021.data.PackingRepository
import com.dorvoto.packing_system_2021.data.ValidationRecordRepository
import com.dorvoto.packing_system_2021.models.PackageModel
import com.dorvoto.packing_system_2021.models.PrintModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

@HiltViewModel
class PackingViewModel @Inject constructor(
    private val packingRepository: PackingRepository,
    private val validationRecordRepository: ValidationRecordRepository,
    private val packingPreferences: PackingPreferences,
    internal val bluetoothPrinterManager: BluetoothPrinterManager,
    private val ioDispatcher: CoroutineDispatcher,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Assigned only by the DataStore collector in init. Reading it before the first emission
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var btPrinterConfiguration: BluetoothPrinterConfiguration
    private var uniqueBarcodeEnabled = false

    private val TAG = "PackingViewModel"

    /**
     * Kept as the raw preference string. An empty or non-numeric value disables the packing limit,
     * because `isOverPackingLimit` falls back to Int.MAX_VALUE.
     */
    private var perPackageCount: String = ""

    private var perWeight: String = ""

    /**
     * Barcodes accepted by `insert` while unique mode is on. They are checked in memory before the
     * slower database lookup.
     */
    private val scannedBarcodes =
        Collections.synchronizedSet(mutableSetOf<String>())

    val duplicateBarcode = MutableLiveData<String>()

    val packing = MutableLiveData(PackageModel())

    /**
     * Each new `packing` value swaps the query to that package number. It runs only while
     * something observes this LiveData.
     */
    val packingList: LiveData<List<PackingEntity>> = packing.switchMap {
        Logger.d(TAG, "packingList switchMap triggered, packageNum: ${it.packageNum}")
        packingRepository.getPackingListBy(it.packageNum).asLiveData()
    }

    private var validationRecord: List<String> = listOf()

    val validateRecord: MutableLiveData<Boolean> = MutableLiveData(true)

    var currentBarcode: String = ""

    val sumWeight = MutableLiveData("0")

    /**
     * Maps the list to its item count as text. As a side effect it refreshes `sumWeight`, for
     * example 3 items with perWeight "2.5" post "7.5".
     */
    val sum: LiveData<String> = packingList.map {
        Logger.d(TAG, "sum calculation triggered, list size: ${it.size}")
        val currentSum = if (it.isNotEmpty()) it.size else 0
        if (perWeight.isNotEmpty()) {
            setSumWeight(perWeight, it.size)
        } else {
            Logger.d(TAG, "perWeight is empty or null")
        }
        currentSum.toString()
    }

    /**
     * Uses postValue so it works from both the LiveData map and the coroutine collector. A
     * perWeight such as "abc" fails toFloat and posts "0".
     */
    private fun setSumWeight(perWeight: String, size: Int) {
        try {
            if (perWeight.isNotEmpty()) {
                val weight = perWeight.toFloat()
                val totalWeight = size * weight
                Logger.d(TAG, "setSumWeight: perWeight=$perWeight, size=$size, totalWeight=$totalWeight")
                sumWeight.postValue(totalWeight.toString())
            } else {
                Logger.d(TAG, "setSumWeight: perWeight is empty")
                sumWeight.postValue("0")
            }
        } catch (e: NumberFormatException) {
            Logger.e("setSumWeight: Invalid perWeight format: $perWeight", e.toString())
            sumWeight.postValue("0")
        }
    }

    init {
        viewModelScope.launch {
            packingPreferences.perPackageCount.collect {
                perPackageCount = it
                Logger.d(TAG, "perPackageCount updated: $it")
            }
        }

        viewModelScope.launch {
            validationRecordRepository.getAll().collect {
                validationRecord = it.map { it.barcode }
                Logger.d(TAG, "validationRecord updated, size: ${validationRecord.size}")
            }
        }

        // Recomputes the weight with the current list size. A changed per-item weight therefore
        // updates the total without waiting for the list to change.
        viewModelScope.launch {
            packingPreferences.perWeight.collect {
                Logger.d(TAG, "perWeight updated: $it")
                perWeight = it
                val size = packingList.value?.size ?: 0
                setSumWeight(it, size)
            }
        }

        // This DataStore is collected twice: here for the configuration used by insert and print,
        // and below for the printer type.
        viewModelScope.launch {
            context.btPrinterConfigurationDataStore.data.collect {
                btPrinterConfiguration = it
                Logger.d(TAG, "btPrinterConfiguration updated: ${it.isValidation}")
            }
        }

        viewModelScope.launch {
            packingPreferences.uniqueBarcode.collect {
                uniqueBarcodeEnabled = it
                Logger.d(TAG, "uniqueBarcode updated: $it")
            }
        }

        viewModelScope.launch {
            context.btPrinterConfigurationDataStore.data.collect {
                bluetoothPrinterManager.setPrinterType(it.selectedPrinterType)
                Logger.d(TAG, "printer type set: ${it.selectedPrinterType}")
            }
        }
    }

    fun insert(packageModel: PackageModel) {
        val barcode = packageModel.barcode.trim()
        Logger.d(TAG, "insert called, barcode: $barcode")

        if (barcode.isEmpty()) {
            Logger.d(TAG, "Empty barcode, not inserting")
            ToastUtil.show(context.getString(R.string.msg_barcode_empty))
            return
        }

        // This returns early and plays an alarm once the count reaches the limit. With sum "10"
        // and perPackageCount "10", the 11th scan is refused.
        if (isOverPackingLimit()) {
            Logger.d(TAG, "Over packing limit, not inserting")
            return
        }

        // Validation applies only when enabled and records exist, so an empty record list lets
        // every barcode through. A failure leaves the barcode in `currentBarcode` and posts false,
        // so the UI can react to it.
        if (btPrinterConfiguration.isValidation && validationRecord.isNotEmpty()) {
            if (!validationRecord.contains(barcode)) {
                validateRecord.postValue(false)
                currentBarcode = barcode
                Logger.d(TAG, "Validation failed for barcode: $barcode")
                return
            }
        }

        // Reject barcodes already scanned in this session before touching the database
        if (uniqueBarcodeEnabled && !scannedBarcodes.add(barcode)) {
            reportDuplicateBarcode(barcode)
            return
        }

        // The entity is built from the trimmed barcode so stored and compared values match.
        val packingEntity = PackingEntity.from(packageModel.copy(barcode = barcode))
        viewModelScope.launch(ioDispatcher) {
            // This database check catches barcodes already stored for any package, which the
            // in-memory set does not cover after the ViewModel is recreated.
            if (uniqueBarcodeEnabled && packingRepository.countByBarcode(barcode) > 0) {
                reportDuplicateBarcode(barcode)
                return@launch
            }
            packingRepository.insert(packingEntity)
            Logger.d(TAG, "Item inserted successfully")
        }
    }

    fun isOverPackingLimit(): Boolean {
        // `sum.value` stays null until `sum` is observed, and null counts as zero here.
        val currentSum = sum.value?.toIntOrNull() ?: 0
        val packageCount = perPackageCount.toIntOrNull() ?: Int.MAX_VALUE
        val isOverLimit = currentSum >= packageCount
        if (isOverLimit) {
            AppUtil.playAlarm(context)
        }
        Logger.d(TAG, "isOverPackingLimit: currentSum=$currentSum, limit=$packageCount, result=$isOverLimit")
        return isOverLimit
    }

    private fun reportDuplicateBarcode(barcode: String) {
        Logger.d(TAG, "Duplicate barcode rejected: $barcode")
        // postValue is needed because this is also called from the IO coroutine.
        duplicateBarcode.postValue(barcode)
    }

    /**
     * The passed context is used only for the toast. The printer call uses the cached
     * configuration.
     */
    fun print(context: Context) {
        Logger.d(TAG, "print called")
        if (!bluetoothPrinterManager.isConnected()) {
            ToastUtil.show(context.getString(R.string.msg_print_connect_fail))
            Logger.d(TAG, "Bluetooth printer not connected")
            return
        }

        // Uses the latest emitted list, which is null until `packingList` has an observer and the
        // query has emitted.
        val packingList = packingList.value
        if (packingList.isNullOrEmpty()) {
            Logger.d(TAG, "No items to print")
            return
        }

        // Falls back to "0" only if `sumWeight` is null, which its initial value prevents.
        val weight = sumWeight.value ?: "0"
        Logger.d(TAG, "Printing ${packingList.size} items, total weight: $weight")

        val printModel = PrintModel(packingList, weight)
        bluetoothPrinterManager.print(printModel, btPrinterConfiguration)
    }

}
