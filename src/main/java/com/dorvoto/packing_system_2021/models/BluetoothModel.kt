/*
 * Describes a Bluetooth device by name and address; isConnected defaults to false.
 */
package com.dorvoto.packing_system_2021.models

data class BluetoothModel(
    val name: String,
    val address: String,
    val isConnected:Boolean = false
)
