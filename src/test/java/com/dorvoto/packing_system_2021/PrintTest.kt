/*
 * Prints a box label over a paired Bluetooth device and compares the exact command lines the
 * device receives. The first print, before any printer is connected, must be refused with a toast.
 * A connection is then made from settings, once with show-barcode on and the first printer type,
 * and once with show-barcode off and the second type. Each label's lines, including coordinates
 * and label height, are checked. Finally the second type's own connect helper is called directly
 * against a device whose link has been closed.
 */
package com.dorvoto.packing_system_2021

import android.bluetooth.BluetoothDevice
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvoto.packing_system_2021.bluetooth.A300LPrinterC
import com.dorvoto.packing_system_2021.models.BluetoothModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrintTest {
    private lateinit var activity: MainActivity
    private lateinit var printer: BluetoothDevice

    /**
     * Each settings change is made on the settings screen, followed by a pause before the toolbar
     * leads back, so the change is applied before the next print.
     */
    private fun inSettings(block: () -> Unit) {
        activity.openSettings()
        block()
        Host.pause()
        activity.up(R.id.system_settings_toolbar)
    }

    /**
     * Reopens box B-1, which already holds A1 and A2, waits until both rows are listed, prints,
     * and goes back to the dashboard.
     */
    private fun printBox() {
        activity.pack("B-1")
        Host.await("box listed") { activity.view<RecyclerView>(R.id.rv_packing_list).adapter!!.itemCount == 2 }
        activity.click(R.id.btn_packing_print)
        activity.up(R.id.packing_toolbar)
    }

    @Test
    fun theBoxLabelIsPrintedOnTheConnectedPrinter() {
        printer = Host.bluetooth("K329" to "00:11:22:33:44:55").single()
        activity = Host.launch()
        activity.pack("B-1", "A1", "A2")
        // No printer connected yet: refused, nothing sent.
        activity.click(R.id.btn_packing_print)
        // With no printer connected, the print button only shows the connect-failure toast.
        assertEquals(activity.getString(R.string.msg_print_connect_fail), ShadowToast.getTextOfLatestToast())
        activity.up(R.id.packing_toolbar)

        inSettings {
            activity.click(R.id.cb_system_settings_is_show_barcode)
            activity.connectPrinter()
        }
        // Connecting alone must send nothing to the printer.
        assertEquals(emptyList<String>(), printer.received())
        printBox()
        // With barcodes shown, each row is a barcode 120 apart (330, 450), and the count and
        // weight line sits 200 below the last row at 650 on a 770-high label. The weight is 0kg
        // because no per-item weight was set.
        assertEquals(listOf(
            "! 0 200 200 770 1", "BARCODE-TEXT OFF",
            "TEXT 4 0 20 20 品名：P-1", "BARCODE 128 1 1 80 20 60 P-1",
            "TEXT 4 0 20 140 箱号：B-1", "BARCODE 128 1 1 80 20 180 B-1",
            "TEXT 4 0 20 280 序列号：", "BARCODE-TEXT 5 0 2",
            "BARCODE 128 1 1 80 20 330 A1", "BARCODE 128 1 1 80 20 450 A2",
            "TEXT 4 0 20 650 数量：2", "TEXT 4 0 340 650 重量：0kg", "PRINT"
        ), printer.received())

        // Show-barcode off, printer type HM-A300L: the rows are text lines on the A300L label.
        inSettings {
            activity.click(R.id.cb_system_settings_is_show_barcode)
            // Index 1 selects the second entry of the printer-type spinner.
            activity.view<Spinner>(R.id.sp_settings_printer_types).setSelection(1)
            Host.pause()
            ShadowBluetoothDevice.reset()
            activity.connectPrinter()
        }
        printBox()
        assertEquals(listOf(
            "! 0 200 200 720 1", "BARCODE-TEXT OFF",
            "TEXT 4 0 20 20 品名：P-1", "BARCODE 128 1 1 80 20 80 P-1",
            "TEXT 4 0 20 180 箱号：B-1", "BARCODE 128 1 1 80 20 240 B-1",
            "TEXT 4 0 20 350 序列号：", "BARCODE-TEXT 5 0 3",
            "TEXT 4 0 20 400 A1", "TEXT 4 0 20 460 A2",
            "TEXT 4 0 20 600 数量：2", "TEXT 4 0 340 600 重量：0kg", "PRINT"
        ), printer.received())

        // Through the HM-A300L's own CPCL helper, a printer that does not answer is not connected.
        ShadowBluetoothDevice.reset()
        // A socket is created and closed on the device before the helper connects, and the helper
        // must then report false.
        printer.createRfcommSocketToServiceRecord(null).close()
        assertFalse(A300LPrinterC.connect(BluetoothModel(printer.name, printer.address), activity))
    }
}
