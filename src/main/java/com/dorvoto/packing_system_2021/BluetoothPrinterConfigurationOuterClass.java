/*
 * Holder class that cannot be instantiated; registering extensions adds nothing to the given
 * registry.
 */
package com.dorvoto.packing_system_2021;

import com.google.protobuf.ExtensionRegistryLite;

public final class BluetoothPrinterConfigurationOuterClass {
    private BluetoothPrinterConfigurationOuterClass() {}
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
