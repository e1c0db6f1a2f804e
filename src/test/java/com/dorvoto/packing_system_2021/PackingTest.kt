/*
 * Drives the packing screen through its scan rules, using one set of limits stored first in
 * settings. A scan is typed into the barcode field and confirmed with enter, and the list
 * adapter's item count shows whether it was stored. The box limit is 2, the weight per item is 2.5
 * and unique barcodes are on. The checks then cover filling a box, refusing a third scan with a
 * warning and an alarm, rejecting an empty barcode, the duplicate dialog in a new box and refusal
 * by the validation list.
 */
package com.dorvoto.packing_system_2021

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PackingTest {
    private lateinit var activity: MainActivity

    private fun scan(barcode: String) {
        activity.type(R.id.et_packing_barcode, barcode)
        activity.enter(R.id.et_packing_barcode)
    }

    /**
     * The number of stored rows for the current box is read from the list's adapter, not from the
     * database.
     */
    private fun rows() = activity.view<RecyclerView>(R.id.rv_packing_list).adapter!!.itemCount

    @Test
    fun scansAreStoredCountedAndWeighedAndRefusedByTheRules() {
        // The alarm's sound is a media file Robolectric's player is told the length of.
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every player created during the test reports a 200 ms length, and the create listener
        // collects each one so its state can be checked after a refused scan.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        activity = Host.launch()
        activity.openSettings()
        activity.type(R.id.et_system_settings_per_package_count, "2")
        activity.type(R.id.et_system_settings_per_weight, "2.5")
        activity.click(R.id.btn_about_save)
        // Host.pause follows each settings change before the next one is made.
        Host.pause()
        activity.click(R.id.cb_system_settings_unique_barcode)
        Host.pause()
        activity.up(R.id.system_settings_toolbar)

        activity.pack("B-1")
        scan("A1")
        Host.await("first row listed") { rows() == 1 }
        scan("A2")
        Host.await("second row listed") { rows() == 2 }
        assertEquals("2", activity.text(R.id.tv_packing_sum_count))
        // Two rows at 2.5 per item give the expected total: 2 × 2.5 = 5.0kg.
        Host.await("total weight shown") { activity.text(R.id.tv_packing_sum_weight) == "5.0kg" }

        // The box holds 2: a third scan is refused, the warning shows and the alarm plays.
        assertEquals(View.VISIBLE, activity.view<View>(R.id.tv_packing_warning).visibility)
        // The list is cleared so that only players created by the refused scan are looked at.
        players.clear()
        scan("A3")
        Host.idle()
        // The refused third scan must leave the row count at the limit of 2.
        assertEquals(2, rows())
        assertTrue(players.any { it.state == ShadowMediaPlayer.State.STARTED })

        // An empty scan is answered with the empty-barcode toast.
        scan("")
        assertEquals(activity.getString(R.string.msg_barcode_empty), ShadowToast.getTextOfLatestToast())

        // A new box: the barcode already stored is a duplicate.
        activity.type(R.id.et_packing_package_number, "B-2")
        // Typing a new box number switches the list to that box, which starts with no rows, and
        // the full-box warning is hidden again.
        Host.await("new box empty") { rows() == 0 }
        assertEquals(View.INVISIBLE, activity.view<View>(R.id.tv_packing_warning).visibility)
        scan("A1")
        // A1 is already stored under B-1, so with unique barcodes on it is refused in B-2 with a
        // dialog and no row is added.
        Host.await("duplicate dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(0, rows())
        activity.up(R.id.packing_toolbar)

        // Validation against the list ["A1"]: A9 is refused.
        activity.openSettings()
        activity.click(R.id.cb_system_settings_is_validation)
        // The picked sheet holds only A1, so any other barcode must be refused once validation is
        // on.
        activity.pickExcel(listOf("A1"))
        Host.await("validation list stored") { ShadowToast.getTextOfLatestToast() == "效验数据列表插入完成！" }
        activity.up(R.id.system_settings_toolbar)
        activity.pack("B-3")
        scan("A9")
        Host.await("validation refusal") { ShadowToast.getTextOfLatestToast() == "当前条码：[A9]不在效验列表中!" }
        assertTrue(rows() == 0)
    }
}
