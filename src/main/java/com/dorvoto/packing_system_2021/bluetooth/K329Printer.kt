/*
 * Builds a CPCL label from a PrintModel and sends it to one Bluetooth printer over a
 * BluetoothPort. The object is a singleton, so the open port and the chosen printer are shared by
 * every caller. Call connect first; it closes any earlier port before opening the new one. print
 * does nothing unless the data is a PrintModel and the port reports a connection. getPrintCommand
 * sizes the label from the number of rows and whether barcodes are shown. It then writes a header,
 * one row per entry and a footer with the count and weight.
 */
package com.dorvoto.packing_system_2021.bluetooth

import android.content.Context

import com.dorvoto.packing_system_2021.BluetoothPrinterConfiguration
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.models.BluetoothModel
import com.dorvoto.packing_system_2021.models.PrintModel
import com.smart.command.CpclCommand
import com.smart.io.BluetoothPort

import java.util.Vector

object K329Printer : IBluetoothPrinter {
    override lateinit var currentPrinter: BluetoothModel
    private var mPort: BluetoothPort? = null
    private var isPortOpen = false

    override fun connect(item: BluetoothModel, context: Context): Boolean {
        currentPrinter = item
        // Closes the earlier port so that switching printers does not leave a second connection
        // open.
        mPort?.closePort()
        mPort = BluetoothPort(item.address).apply {
            // 打开端口
            isPortOpen = this.openPort()
        }
        // Returns false when openPort fails; currentPrinter is still set to the new item.
        return isPortOpen
    }

    override fun disconnect() {
        mPort?.apply {
            closePort()
            mPort = null
        }
        isPortOpen = false
    }

    /**
     * Silently drops data that is not a PrintModel, and drops a PrintModel when no port is open or
     * connected.
     */
    override fun <T> print(data: T, configuration: BluetoothPrinterConfiguration) {
        if (data is PrintModel) {
            val command = getPrintCommand(data, configuration)
            mPort?.apply {
                if (isConnect) {
                    writeDataImmediately(command, 0, command.size)
                }
            }
        }
    }

    override fun isConnected(): Boolean =
        mPort?.isConnect ?: false

    private fun getPrintCommand(
        data: PrintModel,
        configuration: BluetoothPrinterConfiguration
    ): Vector<Byte> {
        val isShowBarcode = configuration.isShowBarcode
        // The header uses only the first entry's product name and package number, so the list must
        // be non-empty or first() throws.
        val entity = data.list.first()
        val rowUnitHeight = if (isShowBarcode) 120 else 60
        // Example: three rows with barcodes give 275+55+3*120+200 = 890 dots; without barcodes,
        // 275+55+3*60+200 = 710.
        val height = 275 + 55 + rowUnitHeight * data.list.size + 200
        val command = CpclCommand().apply {
            addInitializePrinter(height, 1)
            addBarcodeTextOff()
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 20, 20, "品名：" + entity.productName)
            addBarcode(
                CpclCommand.COMMAND.BARCODE,// "B" 命令打印
                CpclCommand.BARCODETYPE.CODE128,// 条码类型
                1,
                CpclCommand.BARCODERATIO.TpointO,
                80,// 高度点
                20,// 左边距
                60,// 上边距
                entity.productName
            )// 条码内容
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 20, 140, "箱号：" + entity.packageNum)
            addBarcode(
                CpclCommand.COMMAND.BARCODE,// "B" 命令打印
                CpclCommand.BARCODETYPE.CODE128,// 条码类型
                1,
                CpclCommand.BARCODERATIO.TpointO,
                80,// 高度点
                20,// 左边距
                180,// 上边距
                entity.packageNum
            )// 条码内容
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 20, 280, "序列号：")
            // The header barcodes come after addBarcodeTextOff, and the serial rows come after
            // this call, so the two groups differ in that setting.
            addBarcodeText(5, 2)
            data.list.forEachIndexed { index, packingEntity ->
                val topMargin = 330 + index * rowUnitHeight
                if (isShowBarcode) {
                    addBarcode(
                        CpclCommand.COMMAND.BARCODE,// "B" 命令打印
                        CpclCommand.BARCODETYPE.CODE128,// 条码类型
                        1,
                        CpclCommand.BARCODERATIO.TpointO,
                        80,// 高度点
                        20,// 左边距
                        topMargin,// 上边距
                        packingEntity.barcode
                    )// 条码内容
                } else {
                    addText(CpclCommand.TEXT_FONT.FONT_4, 0, 20, topMargin, packingEntity.barcode)
                }
            }
            // The footer sits 120 dots above the bottom. For three barcode rows the last row
            // starts at 330+2*120 = 570 and its bar is 80 dots tall, ending at 650, well above
            // 770.
            addText(
                CpclCommand.TEXT_FONT.FONT_4,
                0,
                20,
                height - 120,
                "数量：" + data.list.size
            )
            // The weight text uses the same line as the quantity, shifted right to x = 340.
            addText(CpclCommand.TEXT_FONT.FONT_4, 0, 340, height - 120, "重量：${data.sumWeight}kg")
            addPrint()
        }
        return command.command
    }
}
