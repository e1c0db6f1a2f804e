/*
 * Forwards connect, disconnect, status and print calls to whichever IBluetoothPrinter singleton is
 * selected. It keeps that selection in step with the type name stored in the printer-configuration
 * DataStore. Changing the type disconnects the printer left behind.
 */
package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.models.BluetoothModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BluetoothPrinterManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) {
    private var selectedPrinterType: IBluetoothPrinter = K329Printer
    internal val K329 = "优博讯K329"
    private val A300L = "汉印HM-A300L"
    var selectedPrinterTypeName = ""
    val printerTypes = listOf(
        K329,A300L
    )
    init {
        // Follow the stored printer type, falling back to K329 when none is saved
        CoroutineScope(ioDispatcher).launch {
            // collect keeps suspending, so each later write to the stored configuration switches
            // the printer again.
            context.btPrinterConfigurationDataStore.data.collect{
                setPrinterType(it.selectedPrinterType.ifEmpty { K329 })
            }
        }

    }
    fun initPrinter(){

    }
    fun connect(item: BluetoothModel): Boolean {
        return selectedPrinterType.connect(item,context)
    }
    fun disconnect(){
        selectedPrinterType.disconnect()
    }
    fun isConnected():Boolean{
        return selectedPrinterType.isConnected()
    }
    /**
     * This throws if the selected printer has never connected, since currentPrinter is lateinit in
     * the singletons.
     */
    fun getConnectedPrinter():BluetoothModel{
        return selectedPrinterType.currentPrinter
    }
    fun <T> print(data: T, configuration: BluetoothPrinterConfiguration){
        // Data sent while disconnected is dropped without any error.
        if (!isConnected()) return
        selectedPrinterType.print(data,configuration)
    }

    fun setPrinterType(type:String){
        selectedPrinterTypeName = type
        val previousPrinterType = selectedPrinterType
        // A name matching neither entry keeps the current printer, though selectedPrinterTypeName
        // still records that name.
        when(type){
            K329 -> {
                selectedPrinterType = K329Printer
            }
            A300L -> {
                selectedPrinterType = A300LPrinter
            }
        }
        // The printer left behind closes its port, so a later disconnect does not miss it.
        if (previousPrinterType !== selectedPrinterType) previousPrinterType.disconnect()
    }
}
