/*
 * Room queries for the packing_record table. The list queries return Flows that Room re-emits
 * whenever the table changes, and the writes and single lookups are suspend functions.
 */
package com.dorvoto.packing_system_2021.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

@Dao
interface PackingDao {
    @Query("SELECT * FROM packing_record")
    fun getAll(): Flow<List<PackingEntity>>

    @Query("SELECT * FROM packing_record WHERE packageNum = :packageNum")
    fun getPackingListBy(packageNum: String): Flow<List<PackingEntity>>

    /**
     * A single value is matched against both columns, so it can return the rows of a whole package
     * or the rows holding one barcode.
     */
    @Query("SELECT * FROM packing_record WHERE packageNum = :packageNumOrBarcode or barcode = :packageNumOrBarcode")
    fun getPackingListOr(packageNumOrBarcode: String): Flow<List<PackingEntity>>

    /**
     * Rows that conflict on a key are skipped silently instead of replacing the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(packing: PackingEntity)

    @Delete
    suspend fun delete(packing: PackingEntity)

    @Query("DELETE FROM packing_record")
    suspend fun deleteAll()

    @Update
    suspend fun update(packing: PackingEntity)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM packing_record WHERE id = :id")
    suspend fun getById(id: Int): PackingEntity?

    @Query("SELECT count(*) FROM packing_record WHERE barcode = :barcode")
    suspend fun countByBarcode(barcode: String): Int
}
