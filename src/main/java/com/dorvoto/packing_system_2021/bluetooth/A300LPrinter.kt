/*
 * Drives a label printer through a BluetoothPort that this singleton holds from connect until
 * disconnect or the next connect. print accepts only a PrintModel, builds CPCL bytes in
 * getPrintCommand and writes them at once, but only while the port reports a live link. Other data
 * types are ignored. The label shows the first item's product name and package number, each with a
 * Code 128 barcode, then one row per item, then the count and total weight. currentPrinter is
 * lateinit, so connect must run before it is read.
 */
package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.models.BluetoothModel
import com.dorvoto.packing_system_2021.models.PrintModel
import com.smart.command.CpclCommand
import com.smart.io.BluetoothPort

import java.util.Vector

object A300LPrinter : IBluetoothPrinter {
    private var mPort: BluetoothPort? = null
    override lateinit var currentPrinter: BluetoothModel
    private var isPortOpen = false
    override fun connect(item: BluetoothModel,context: Context): Boolean {
        currentPrinter = item
        // Any port left from an earlier connect is closed before the new one replaces it, so only
        // one port is held at a time.
        mPort?.closePort()
        mPort = BluetoothPort(item.address)
        isPortOpen = mPort?.openPort() ?: false
        return isPortOpen
    }

    override fun disconnect() {
        mPort?.let {
            it.closePort()
            mPort = null
        }
        isPortOpen = false
    }

    override fun <T> print(data: T, configuration: BluetoothPrinterConfiguration) {
        if (data is PrintModel){
            val commandBytes = getPrintCommand(data, configuration)
            mPort?.let {
                if (it.isConnect) {
                    it.writeDataImmediately(commandBytes,0,commandBytes.size)
                }
            }
        }
    }
    /**
     * This asks the port itself rather than isPortOpen, so a link that dropped after connect reads
     * as false.
     */
    override fun isConnected(): Boolean {
        mPort?.let {
            return it.isConnect
        }
        return false
    }
    private fun getPrintCommand(data: PrintModel, configuration: BluetoothPrinterConfiguration):Vector<Byte>{
        val showBarcode = configuration.isShowBarcode
        // An empty list makes first() throw NoSuchElementException before any command is built.
        val first = data.list.first()
        val yInterval = if (showBarcode) 120 else 60
        val productName = first.productName
        val packageNum = first.packageNum
        // Height grows by one row step per item: three items with barcodes give 400 + 120 × 3 +
        // 200 = 960, and without barcodes 400 + 180 + 200 = 780.
        val labelHeight = 400 + yInterval * data.list.size + 200
        val cpclCommand = CpclCommand().apply {
            addInitializePrinter(labelHeight, 1)
            addBarcodeTextOff()
            addText(CpclCommand.TEXT_FONT.FONT_4,0, 20, 20, "品名：$productName")
            addBarcode(
                CpclCommand.COMMAND.BARCODE,
                CpclCommand.BARCODETYPE.CODE128,
                1,
                CpclCommand.BARCODERATIO.TpointO,
                80,
                20,
                80,
                productName
            )
            addText(CpclCommand.TEXT_FONT.FONT_4,0, 20, 180, "箱号：$packageNum")
            addBarcode(
                CpclCommand.COMMAND.BARCODE,
                CpclCommand.BARCODETYPE.CODE128,
                1,
                CpclCommand.BARCODERATIO.TpointO,
                80,
                20,
                240,
                packageNum
            )
            addText(CpclCommand.TEXT_FONT.FONT_4, 0,20,350,
                "序列号：")
            // Human-readable text under barcodes is turned back on for the item rows; the header
            // barcodes above were drawn with it off.
            addBarcodeText(5, 3)
            // Rows start at y = 400 and step by yInterval, so with barcodes the third item sits at
            // 400 + 2 × 120 = 640.
            data.list.forEachIndexed{index,item->
                val pos = 400 + index * yInterval
                if (showBarcode) {
                    addBarcode(
                        CpclCommand.COMMAND.BARCODE,
                        CpclCommand.BARCODETYPE.CODE128,
                        1,
                        CpclCommand.BARCODERATIO.TpointO,
                        80,
                        20,
                        pos,
                        item.barcode
                    )
                }else{
                    addText(CpclCommand.TEXT_FONT.FONT_4, 0,20,pos,
                        item.barcode)
                }

            }
            // The footer sits 120 above the label bottom; at height 960 both totals print at y =
            // 840, with the weight shifted to x = 340.
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 20, labelHeight - 120,
                "数量：${data.list.size}")
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 340, labelHeight - 120,
                "重量：${data.sumWeight}kg")
            addPrint()
        }
        return cpclCommand.command
    }

}
