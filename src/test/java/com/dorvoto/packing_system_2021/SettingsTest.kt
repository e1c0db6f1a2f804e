/*
 * Changes every kind of setting through the settings screen and checks where each one is stored.
 * Box limit, weight and unique-barcode go to PackingPreferences. Show-barcode, validation and
 * printer type go to the printer configuration DataStore. The validation barcodes go to the
 * database's validation table. The checks read these stores directly with runBlocking and first(),
 * and they wait until the stored values catch up with the taps. The test then lists two paired
 * devices, connects one, replaces an attempt still under way, makes a connection fail, and leaves
 * and reopens the screen to see the last printer reconnected.
 */
package com.dorvoto.packing_system_2021

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvoto.packing_system_2021.bluetooth.btPrinterConfigurationDataStore
import com.dorvoto.packing_system_2021.data.PackingDatabase
import com.dorvoto.packing_system_2021.data.PackingPreferences
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity

    /**
     * The stored validation barcodes are sorted, so the check does not depend on the order the DAO
     * returns.
     */
    private fun validationList() = runBlocking {
        PackingDatabase.getInstance(activity).validationRecordDao().getAll().first().map { it.barcode }.sorted()
    }

    /**
     * Reads one snapshot of the printer configuration DataStore.
     */
    private fun configuration() = runBlocking { activity.btPrinterConfigurationDataStore.data.first() }

    private fun devices() = activity.view<RecyclerView>(R.id.rv_settings_bluetooth_device_list)

    @Test
    fun settingsAreStoredAndPrintersListedAndConnected() {
        val (first, second) = Host.bluetooth("K329-1" to "00:11:22:33:44:55", "K329-2" to "00:11:22:33:44:66")
        activity = Host.launch()
        activity.openSettings()
        activity.type(R.id.et_system_settings_per_package_count, "3")
        activity.type(R.id.et_system_settings_per_weight, "1.5")
        activity.click(R.id.btn_about_save)
        Host.pause()
        assertEquals(activity.getString(R.string.msg_save_success), ShadowToast.getTextOfLatestToast())
        activity.click(R.id.cb_system_settings_unique_barcode)
        activity.click(R.id.cb_system_settings_is_show_barcode)
        val preferences = PackingPreferences(activity)
        // The preferences and the DataStore are written after the taps, so the test waits until
        // the three preference values and the show-barcode flag all read back as set.
        Host.await("settings stored") {
            runBlocking {
                preferences.perPackageCount.first() == "3" && preferences.perWeight.first() == "1.5" &&
                    preferences.uniqueBarcode.first()
            } && configuration().isShowBarcode
        }
        Host.pause()

        // Validation on: the picked sheet's first column is the list, its empty row left out.
        activity.click(R.id.cb_system_settings_is_validation)
        // The empty middle cell is skipped, so only A1 and A2 are stored.
        activity.pickExcel(listOf("A1", null, "A2"))
        Host.await("import done") { ShadowToast.getTextOfLatestToast() == "效验数据列表插入完成！" }
        assertEquals(listOf("A1", "A2"), validationList())
        assertTrue(configuration().isValidation)
        // Validation off clears the list; on again with a file that is no .xls shows the error.
        activity.click(R.id.cb_system_settings_is_validation)
        // Turning validation off must both empty the table and clear the stored flag.
        Host.await("validation list cleared") { validationList().isEmpty() && !configuration().isValidation }
        Host.pause()
        activity.click(R.id.cb_system_settings_is_validation)
        // A file named .xls that holds plain text is not a workbook, and the import shows its
        // format-error toast.
        activity.pickFile(File(activity.cacheDir, "bad.xls").apply { writeText("not a workbook") })
        assertEquals("导入效验数据出错，请重新检查模板格式是否正确！", ShadowToast.getTextOfLatestToast())
        // A document that cannot be read shows the same error.
        activity.click(R.id.cb_system_settings_is_validation)
        Host.pause()
        activity.click(R.id.cb_system_settings_is_validation)
        // Toasts are reset first so that the same error toast, if it is seen, comes from the
        // missing file and not from the earlier attempt.
        ShadowToast.reset()
        // The file is never written, so the picked document cannot be read.
        activity.pickFile(File(activity.cacheDir, "gone.xls"))
        assertEquals("导入效验数据出错，请重新检查模板格式是否正确！", ShadowToast.getTextOfLatestToast())

        activity.view<Spinner>(R.id.sp_settings_printer_types).setSelection(1)
        // Index 1 of the printer-type spinner must be stored as that type's name in the
        // configuration.
        Host.await("printer type stored") { configuration().selectedPrinterType == "汉印HM-A300L" }

        // The paired printers are listed; tapping one connects it. A tap that replaces an attempt
        // still under way shows no error for it.
        Host.await("paired printers listed") { devices().adapter?.itemCount == 2 }
        // Two quick taps, second device then first: the first attempt is replaced while still
        // running. Its cancellation must not show up as a failure toast, and the first device ends
        // up connected.
        devices().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        devices().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.await("connected") { activity.text(R.id.btn_settings_bluetooth) == "蓝牙打印机：K329-1" }
        assertFalse(ShadowToast.showedToast("连接失败: 连接异常: StandaloneCoroutine was cancelled"))

        // A printer whose link is closed: the error is shown.
        ShadowBluetoothDevice.reset()
        // A socket is closed on the second device before it is tapped, so its connection fails and
        // the failure toast is shown.
        second.createRfcommSocketToServiceRecord(null).close()
        devices().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        Host.await("connection error shown") { ShadowToast.getTextOfLatestToast() == "连接失败: 连接失败，请检查设备是否可用" }

        // Back on the screen, the last printer connected is connected again.
        ShadowBluetoothDevice.reset()
        activity.up(R.id.system_settings_toolbar)
        activity.openSettings()
        // Reopening settings reconnects the last printer that was connected successfully, the
        // first device, not the one whose attempt failed.
        Host.await("reconnected") { activity.text(R.id.btn_settings_bluetooth) == "蓝牙打印机：${first.name}" }
    }
}
