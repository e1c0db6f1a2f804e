/*
 * Lets Jetpack DataStore keep BluetoothPrinterConfiguration as a protobuf message, starting from
 * the message's default instance when no file exists yet.
 */
package com.dorvoto.packing_system_2021.bluetooth

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration

import java.io.InputStream
import java.io.OutputStream

object BluetoothPrinterConfigurationSerializer :
    Serializer<BluetoothPrinterConfiguration> {
    override val defaultValue: BluetoothPrinterConfiguration =
        BluetoothPrinterConfiguration.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): BluetoothPrinterConfiguration {
        try {
            return BluetoothPrinterConfiguration.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: BluetoothPrinterConfiguration,
        output: OutputStream
    ) {
        t.writeTo(output)
    }
}
