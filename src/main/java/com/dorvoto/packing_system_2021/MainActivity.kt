/*
 * Sets the activity's layout and holds the BluetoothPrinterManager that Hilt injects before
 * onCreate.
 */
package com.dorvoto.packing_system_2021

import android.os.Bundle
import com.dorvoto.packing_system_2021.bluetooth.BluetoothPrinterManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Single activity: hosts the navigation graph, whose fragments bring their own toolbars.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * lateinit: inject() in the Hilt base sets it, and reading it before that throws.
     */
    @Inject
    lateinit var btPrinterManager: BluetoothPrinterManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
