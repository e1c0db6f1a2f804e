/*
 * Robolectric test of the dashboard's export and erase actions. It packs one box with three
 * barcodes, exports them, and checks the success toast, a chooser wrapping a send intent, and the
 * .xls file written to shared storage. It then answers the erase confirmation twice: declining
 * must keep the rows, and accepting must remove them. Every step goes through Host's user actions,
 * which idle the main looper.
 */
package com.dorvoto.packing_system_2021

import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AlertDialog
import com.dorvoto.packing_system_2021.data.PackingDatabase
import java.io.File
import jxl.Workbook
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var activity: MainActivity

    /**
     * Takes only the first emission of the DAO's flow, so the call returns instead of collecting
     * forever.
     */
    private fun storedRows() = runBlocking { PackingDatabase.getInstance(activity).packingDao().getAll().first().size }

    private fun answerEraseDialog(button: Int) {
        activity.click(R.id.btn_dashboard_menu_erase_data)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        // Gives the app's worker threads time to act on the answer before the caller counts the
        // rows.
        Host.pause()
    }

    @Test
    fun exportWritesAndSharesTheRowsAndEraseAsksThenDeletes() {
        activity = Host.launch()
        activity.pack("B-1", "A1", "A2", "A3")
        // Leaves the packing screen so that the dashboard's menu buttons can be clicked again.
        activity.up(R.id.packing_toolbar)

        activity.click(R.id.btn_dashboard_menu_export)
        assertEquals(activity.getString(R.string.msg_export_success), ShadowToast.getTextOfLatestToast())
        val instrumentation = shadowOf(RuntimeEnvironment.getApplication())
        var chooser: Intent? = null
        // The share sheet can start after the toast has shown, so this drains the started
        // activities on each round until it finds a chooser intent.
        Host.await("share sheet opened") {
            generateSequence { instrumentation.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
                ?.let { chooser = it }
            chooser != null
        }
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Exactly one file must exist in the export folder; single() fails if another file is
        // there.
        val file = File(Environment.getExternalStorageDirectory(), "示例应用").listFiles()!!.single()
        val sheet = Workbook.getWorkbook(file).getSheet(0)
        assertEquals(listOf("箱号", "条码"), sheet.getRow(0).map { it.contents })
        // Barcodes are sorted before the comparison, so the test does not depend on the order of
        // the rows. Row 0 is the header, column 0 holds the box number and column 1 the barcode.
        assertEquals(listOf("A1", "A2", "A3"), (1..3).map { sheet.getCell(1, it).contents }.sorted())
        assertEquals("B-1", sheet.getCell(0, 1).contents)

        answerEraseDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(3, storedRows())
        answerEraseDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(activity.getString(R.string.msg_success_erase_data), ShadowToast.getTextOfLatestToast())
        // The erase completes after the success toast, so the test polls until no rows remain.
        Host.await("rows erased") { storedRows() == 0 }
    }
}
