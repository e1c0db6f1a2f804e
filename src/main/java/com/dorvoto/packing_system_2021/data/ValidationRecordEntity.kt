/*
 * Room row in table validation_records holding one barcode string. Leaving id at 0 lets Room
 * assign it.
 */
package com.dorvoto.packing_system_2021.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "validation_records")
data class ValidationRecordEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val barcode: String
)
