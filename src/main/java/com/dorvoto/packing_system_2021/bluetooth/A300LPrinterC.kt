/*
 * Drives a printer through the static PrinterHelper calls instead of holding a port object, so the
 * link state lives only in isPortOpen. print acts only on a PrintModel and only while that flag is
 * set. startPrint sizes a print area from the item count, then sends the product-name barcode
 * through PrinterHelper and calls Print.
 */
package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.models.BluetoothModel
import com.dorvoto.packing_system_2021.models.PrintModel
import com.smart.command.CpclCommand

import cpcl.PrinterHelper

object A300LPrinterC : IBluetoothPrinter {
    override lateinit var currentPrinter: BluetoothModel
    private var isPortOpen = false
    /**
     * portOpenBT answers 0 when the port opened.
     */
    override fun connect(item: BluetoothModel,context: Context): Boolean {
        currentPrinter = item
        isPortOpen = PrinterHelper.portOpenBT(context, item.address) == 0
        return isPortOpen
    }

    override fun disconnect() {
        // portClose runs only after a successful open; the flag is cleared either way.
        if (isPortOpen){
            PrinterHelper.portClose()
        }
        isPortOpen = false
    }

    override fun <T> print(data: T, configuration: BluetoothPrinterConfiguration) {

        if (data is PrintModel){
            if (isPortOpen) {
                startPrint(data,configuration)
            }
        }
    }

    /**
     * This reports the flag set at connect, not a live check of the link.
     */
    override fun isConnected(): Boolean = isPortOpen
    private fun startPrint(data: PrintModel, configuration: BluetoothPrinterConfiguration){
        val showBarcode = configuration.isShowBarcode
        val first = data.list.first()
        val yInterval = if (showBarcode) 120 else 60
        val productName = first.productName
        val packageNum = first.packageNum
        // The base is 330 instead of 400: three items with barcodes give 330 + 360 + 200 = 890.
        val labelHeight = 330 + yInterval * data.list.size + 200

        val cpclCommand = CpclCommand().apply {
            addInitializePrinter(labelHeight, 1)
            PrinterHelper.printAreaSize("0", "200", "200", "$labelHeight", "1")
            addBarcodeTextOff()
            addText(CpclCommand.TEXT_FONT.FONT_2,0, 20, 20, "品名：$productName")
            PrinterHelper.Barcode(
                PrinterHelper.BARCODE,
                PrinterHelper.code128,
                "1",
                "1",
                "80",
                "20",
                "60",
                false,
                "7",
                "0",
                "5",
                productName
            )
            PrinterHelper.Print()
        }
    }

}
