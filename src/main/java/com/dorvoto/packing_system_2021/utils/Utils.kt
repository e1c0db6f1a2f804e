/*
 * Stateless helpers for device identity, spreadsheet export of packing records, update checks,
 * permission checks and date strings. isUpdatable compares a version code with the build's own.
 * isUpdateDate measures days from a yyyy-MM-dd date, the same pattern getCurrentDate writes.
 */
package com.dorvoto.packing_system_2021.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.dorvoto.libaray.utils.Logger
import com.dorvoto.packing_system_2021.BuildConfig
import com.dorvoto.packing_system_2021.data.PackingEntity
import com.dorvoto.packing_system_2021.models.ExcelModel
import com.dorvoto.packing_system_2021.models.VersionModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object Utils {

    private val TAG = "Utils"

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // ANDROID_ID survives app restarts but can change after a factory reset.
        return (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    }

    fun getExcelModel(packages: List<PackingEntity>): ExcelModel {
        val excelModel = ExcelModel()
        Logger.d(packages.toString())

        excelModel.columnCount = 3
        excelModel.columnTitles = listOf("箱号", "条码")
        excelModel.rowCount = packages.size
        val rows = mutableListOf<List<String>>()
        // With empty input, rowCount is 0 and rows stays empty.
        if (excelModel.rowCount != 0) {
            var i = 0
            for (entity in packages) {
                // i always equals rows.size here, so add(i, …) appends and rows keep the input
                // order.
                rows.add(i, listOf(entity.packageNum, entity.barcode))
                i++
            }
        }
        excelModel.rows = rows
        return excelModel
    }

    /**
     * Cuts at the first ".apk", or keeps the whole string if it has none, then appends epoch
     * millis, e.g. "app.apk" becomes "app_<millis>".
     */
    fun getAPKName(apk: String) = apk.substringBefore(".apk") + "_" + Date().time

    fun isUpdatable(version: VersionModel): Boolean {
        // Strictly greater, so an equal code means no update.
        return version.versionCode.toInt() > BuildConfig.VERSION_CODE.toInt()
    }

    @Throws(ParseException::class)
    fun isUpdateDate(date: String): Boolean {
        val df = SimpleDateFormat("yyyy-MM-dd")
        val d1 = df.parse(date) as Date
        val current = Date().time
        // abs counts future dates too, and the conversion truncates: 2 days 23 hours gives 2, so
        // the result is false.
        val diff = abs(current - d1.time)
        val days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)

        return days >= CHECK_UPDATE_INTERVAL
    }

    fun hasPermissions(context: Context?, permissions: List<String>): Boolean {
        // Below API 23, or with a null context, no check runs and the result is true; an empty
        // list also gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            for (permission in permissions) {
                val result = ActivityCompat.checkSelfPermission(context, permission)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }

    fun getCurrentDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }
}
