/*
 * Common contract for printer drivers: connect returns success, currentPrinter holds the last
 * connected device, and print takes any type, so each driver checks what it accepts.
 */
package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.models.BluetoothModel

interface IBluetoothPrinter {
    fun connect(item:BluetoothModel,context: Context):Boolean

    fun disconnect()

    var currentPrinter:BluetoothModel

    fun isConnected():Boolean
    fun <T>print(data:T, configuration: BluetoothPrinterConfiguration)

}
