/*
 * Fills two boxes, connects a printer and then queries the search screen by box number or by
 * barcode. Each query checks the listed barcodes and, for some queries, the box and goods
 * counters. A query is typed into the search field and confirmed with enter. The helper waits
 * until the result list has the expected size and its rows are bound, then reads each row's
 * barcode text. A final search for box B-1 is printed, and chosen lines of the label are compared.
 */
package com.dorvoto.packing_system_2021

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var activity: MainActivity

    private fun search(value: String, found: Int): List<String> {
        activity.type(R.id.et_packing_search_package_number_barcode, value)
        activity.enter(R.id.et_packing_search_package_number_barcode)
        val list = activity.view<RecyclerView>(R.id.rv_packing_search_list)
        // The wait also requires the last expected row's view holder to exist. Without it, the
        // reads below could meet a row that is not laid out yet and fail on the null assertion.
        // When zero rows are expected, the count alone is enough.
        Host.await("$found rows found for $value") {
            list.adapter!!.itemCount == found && (found == 0 || list.findViewHolderForAdapterPosition(found - 1) != null)
        }
        return (0 until found).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.rv_tv_packing_search_barcode)!!.text.toString()
        }
    }

    @Test
    fun rowsAreFoundByBoxOrBarcodeCountedAndPrinted() {
        val printer = Host.bluetooth("K329" to "00:11:22:33:44:55").single()
        activity = Host.launch()
        activity.pack("B-1", "A1", "A2")
        activity.up(R.id.packing_toolbar)
        activity.pack("B-2", "A3")
        activity.up(R.id.packing_toolbar)
        activity.openSettings()
        activity.connectPrinter()
        activity.up(R.id.system_settings_toolbar)

        activity.click(R.id.btn_dashboard_menu_packing_search)
        // Searching by box number lists that box's rows in order: one box and two goods.
        assertEquals(listOf("A1", "A2"), search("B-1", 2))
        assertEquals("1", activity.text(R.id.tv_packing_search_package_count))
        assertEquals("2", activity.text(R.id.tv_packing_search_goods_count))
        // Searching by a barcode finds the single row holding it, from the other box.
        assertEquals(listOf("A3"), search("A3", 1))
        assertEquals(emptyList<String>(), search("X-9", 0))
        // An unknown value lists nothing and resets the goods count to 0.
        assertEquals("0", activity.text(R.id.tv_packing_search_goods_count))

        search("B-1", 2)
        activity.click(R.id.btn_packing_search_print)
        var label = emptyList<String>()
        Host.await("label printed") {
            // The received lines are added up over the polls until the last one is PRINT, so a
            // label that arrives in several parts is still compared whole.
            label = label + printer.received()
            label.lastOrNull() == "PRINT"
        }
        assertEquals("TEXT 4 0 20 140 箱号：B-1", label[4])
        // With barcodes not shown, the rows sit 60 apart at 330 and 390, and the count line is 140
        // below the last row at 530.
        assertEquals(listOf("TEXT 4 0 20 330 A1", "TEXT 4 0 20 390 A2", "TEXT 4 0 20 530 数量：2"), label.slice(8..10))
    }
}
