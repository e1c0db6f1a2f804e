/*
 * Test fixture for Robolectric tests of MainActivity. launch prepares the uid mapping and shared
 * storage and then builds the activity. idle, await and pause advance the main looper while the
 * app's real worker threads run. The MainActivity extensions play a user's taps, typing and Enter
 * key, each followed by idle so that what it posted runs before the next step. pack, openSettings
 * and connectPrinter combine these steps and wait on visible state. bluetooth fakes paired
 * printers, and BluetoothDevice.received reads back what the app wrote to one.
 */
package com.dorvoto.packing_system_2021

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.nio.charset.Charset
import java.time.Duration
import jxl.Workbook
import jxl.write.Label
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowEnvironment

/**
 * What a device gives the app that Robolectric does not give by itself: the app's uid mapped to
 * its package and a primary shared storage. Then MainActivity is started. The rest are the taps
 * and keys a user gives.
 */
object Host {
    /**
     * Bluetooth on, its permissions granted and these printers paired (name to address).
     */
    fun bluetooth(vararg printers: Pair<String, String>): List<BluetoothDevice> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // Each address becomes a shadow device named after its pair, for example "P1" to
        // "00:11:22:33:44:55".
        val devices = printers.map { (name, address) ->
            ShadowBluetoothDevice.newInstance(address).also { shadowOf(it).setName(name) }
        }
        shadowOf(adapter).setBondedDevices(devices.toSet())
        return devices
    }

    fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Maps the test process's uid to the app's package, so lookups by the calling uid find the
        // app.
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        // Runs before buildActivity, so the storage directory exists when the activity is created.
        ShadowEnvironment.addExternalDir("emulated/0")
        // setup drives the activity through create, start and resume; the idle after it runs what
        // those steps posted.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * Runs what the main thread has due, with 20 ms of its clock (data binding waits for a frame).
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Lets the main thread and the app's worker threads run until the condition holds.
     */
    fun await(what: String, condition: () -> Boolean) {
        // The deadline uses wall-clock time, because worker threads run in real time while the
        // main looper only moves when idle is called. Each round advances the looper 20 ms and
        // sleeps 10 ms.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
        // Checks once more, so a timeout fails with the message what instead of returning quietly.
        assertTrue(what, condition())
    }

    /**
     * Lets the app's worker threads run for a while, as a user's pause would.
     */
    fun pause(millis: Long = 500) {
        // Unlike await, this always spends the full time and keeps the looper moving throughout.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
        }
    }
}

/**
 * Throws if the id is not in the current layout. The cast to T is unchecked, so a wrong type fails
 * where the view is used.
 */
fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!

fun MainActivity.click(id: Int) {
    view<View>(id).performClick()
    Host.idle()
}

fun MainActivity.type(id: Int, text: String) {
    view<EditText>(id).setText(text)
    Host.idle()
}

fun MainActivity.enter(id: Int) {
    // Sends one key-down Enter to the view, then runs what it posted.
    view<View>(id).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    Host.idle()
}

/**
 * Taps the toolbar's up button.
 */
fun MainActivity.up(toolbarId: Int) {
    val toolbar = view<Toolbar>(toolbarId)
    (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
    Host.idle()
}

fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

/**
 * Answers the open file picker with an .xls whose first column holds [values] (null: an empty
 * row), as a file manager would hand back the picked file.
 */
fun MainActivity.pickExcel(values: List<String?>) {
    val file = File(cacheDir, "picked.xls")
    val workbook = Workbook.createWorkbook(file)
    val sheet = workbook.createSheet("Sheet1", 0)
    // The row index follows the list position, so a null leaves its row without a cell while later
    // values keep their rows: listOf("A", null, "B") fills rows 0 and 2.
    values.forEachIndexed { row, value -> value?.let { sheet.addCell(Label(0, row, it)) } }
    workbook.write()
    workbook.close()
    pickFile(file)
}

fun MainActivity.pickFile(file: File) {
    // Takes the pending startActivityForResult and fails unless the app opened it with
    // ACTION_GET_CONTENT.
    val request = shadowOf(this).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    Host.idle()
}

/**
 * Opens the packing screen on an empty [box] and scans [barcodes] into it.
 */
fun MainActivity.pack(box: String, vararg barcodes: String) {
    click(R.id.btn_dashboard_menu_packing)
    type(R.id.et_packing_product_name, "P-1")
    type(R.id.et_packing_package_number, box)
    barcodes.forEach {
        type(R.id.et_packing_barcode, it)
        enter(R.id.et_packing_barcode)
    }
    // With no barcodes nothing gets listed, so there is nothing to wait for. Otherwise the list
    // must hold exactly one row per barcode, which assumes the box started empty.
    if (barcodes.isNotEmpty()) {
        Host.await("scanned rows listed") { view<RecyclerView>(R.id.rv_packing_list).adapter!!.itemCount == barcodes.size }
    }
}

/**
 * Opens the settings screen and waits until it shows the stored settings, as a user would before
 * changing them.
 */
fun MainActivity.openSettings() {
    click(R.id.btn_dashboard_menu_system_settings)
    // The per-package count field fills in only after the stored settings have loaded, so a
    // non-empty value marks them as loaded; the pause then lets the remaining work settle.
    Host.await("stored settings shown") { text(R.id.et_system_settings_per_package_count).isNotEmpty() }
    Host.pause()
}

/**
 * On the settings screen: taps the first printer listed and waits until it is connected.
 */
fun MainActivity.connectPrinter() {
    val devices = view<RecyclerView>(R.id.rv_settings_bluetooth_device_list)
    // The device list fills in asynchronously, so the test waits for position 0 to be bound before
    // tapping it.
    Host.await("printer listed") { devices.findViewHolderForAdapterPosition(0) != null }
    devices.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // Polls until the button no longer shows the label compared here.
    Host.await("connected") { text(R.id.btn_settings_bluetooth) != "蓝牙打印机：无" }
}

/**
 * What the printer received since the last call, as CPCL lines.
 */
fun BluetoothDevice.received(): List<String> {
    val sink = shadowOf(createRfcommSocketToServiceRecord(null)).outputStreamSink
    // Reads all available bytes at once; reading consumes them from the sink, so the next call
    // returns only newer output.
    val bytes = ByteArray(sink.available()).also { sink.read(it) }
    // Decodes as GBK, splits on CRLF and drops the last element, the empty text after the final
    // terminator: "A\r\nB\r\n" gives [A, B].
    return String(bytes, Charset.forName("GBK")).split("\r\n").dropLast(1)
}
