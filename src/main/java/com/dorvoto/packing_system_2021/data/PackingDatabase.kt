/*
 * Room database holding the packing, validation and update-record tables at schema version 3. One
 * instance is built lazily and shared process-wide. Opening a version 1 or 2 file runs the listed
 * migrations in order.
 */
package com.dorvoto.packing_system_2021.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
        entities = [PackingEntity::class, ValidationRecordEntity::class, UpdateRecordEntity::class],
        version = 3
)
abstract class PackingDatabase : RoomDatabase() {
    abstract fun packingDao(): PackingDao

    abstract fun validationRecordDao(): ValidationRecordDao

    abstract fun updateRecordDao(): UpdateRecordDao

    companion object {
        /**
         * Volatile makes an instance assigned inside the lock visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var INSTANCE: PackingDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Version 2 adds update_record with an autoincrement id and a non-null lastTime
                // column.
                database.execSQL("CREATE TABLE IF NOT EXISTS `update_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lastTime` TEXT NOT NULL)")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT '' gives existing rows an empty product name, matching the entity's
                // defaultValue, so Room's schema check passes.
                database.execSQL("ALTER TABLE 'packing_record' ADD COLUMN 'productName' TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Double-checked locking: the second read inside synchronized stops two threads that both
         * saw null from building two databases.
         */
        fun getInstance(context: Context): PackingDatabase {
            var instance = INSTANCE

            if (instance == null) {
                synchronized(this) {
                    instance = INSTANCE
                    if (instance == null) {
                        instance = buildDatabase(context)
                        INSTANCE = instance
                    }
                }
            }

            return requireNotNull(instance)
        }

        private fun buildDatabase(context: Context): PackingDatabase =
            Room.databaseBuilder(context, PackingDatabase::class.java, "cx_packing_db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
    }
}
