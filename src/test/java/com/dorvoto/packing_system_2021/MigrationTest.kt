/*
 * Builds a database file by hand in the old layout and then lets PackingDatabase open it, so its
 * upgrade path runs before anything is read. The raw SQLiteDatabase step writes three tables, two
 * indexes, one packing row and a user version of 2. The packing DAO must then return that row with
 * the new product-name field filled in. The update-record DAO must also accept a write and give it
 * back on the upgraded file.
 */
package com.dorvoto.packing_system_2021

import android.database.sqlite.SQLiteDatabase
import com.dorvoto.packing_system_2021.data.PackingDatabase
import com.dorvoto.packing_system_2021.data.UpdateRecordEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {
    @Test
    fun aVersion2DatabaseIsMigratedTo3() {
        val context = RuntimeEnvironment.getApplication()
        // The parent directory is created first so that openOrCreateDatabase can create the file
        // at the application's database path.
        val file = context.getDatabasePath("cx_packing_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `packing_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT NOT NULL, `packageNum` TEXT NOT NULL)")
            db.execSQL("CREATE INDEX `index_packing_record_barcode` ON `packing_record` (`barcode`)")
            db.execSQL("CREATE INDEX `index_packing_record_packageNum` ON `packing_record` (`packageNum`)")
            db.execSQL("CREATE TABLE `validation_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT NOT NULL)")
            db.execSQL("CREATE TABLE `update_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastTime` TEXT NOT NULL)")
            db.execSQL("INSERT INTO packing_record (barcode, packageNum) VALUES (?, ?)", arrayOf("A1", "B-1"))
            // Setting the user version to 2 marks the file as the old schema. Without it, opening
            // it through PackingDatabase would not be treated as an upgrade from version 2.
            db.version = 2
        }
        val database = PackingDatabase.getInstance(context)
        runBlocking {
            val row = database.packingDao().getAll().first().single()
            // The single row keeps its barcode and box number and gains an empty product name:
            // ("", "A1", "B-1").
            assertEquals(listOf("", "A1", "B-1"), listOf(row.productName, row.barcode, row.packageNum))
            database.updateRecordDao().insert(UpdateRecordEntity(lastTime = "2021-10-05"))
            assertEquals("2021-10-05", database.updateRecordDao().getLast()!!.lastTime)
        }
    }
}
