package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import androidx.datastore.dataStore

/**
 * One DataStore, shared by every Context, keeps the printer configuration in
 * bt_printer_configuration.pb through BluetoothPrinterConfigurationSerializer.
 */
val Context.btPrinterConfigurationDataStore by dataStore(
    fileName = "bt_printer_configuration.pb",
    serializer = BluetoothPrinterConfigurationSerializer
)
