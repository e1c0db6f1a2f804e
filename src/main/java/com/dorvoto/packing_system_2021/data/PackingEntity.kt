/*
 * Room entity for one scanned barcode inside a package, with conversions to and from PackageModel
 * that keep the id.
 */
package com.dorvoto.packing_system_2021.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.dorvoto.packing_system_2021.models.PackageModel

@Entity(tableName = "packing_record")
data class PackingEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(defaultValue = "") val productName: String,
    @ColumnInfo(index = true) val barcode: String,
    @ColumnInfo(index = true) val packageNum: String
) {
    fun toModel(): PackageModel {
        return PackageModel(id, productName, barcode, packageNum)
    }

    companion object {
        /**
         * Copying the id keeps the row identity, so the result can be passed to update or delete.
         */
        fun from(packageModel: PackageModel): PackingEntity =
            PackingEntity(
                packageModel.id,
                packageModel.productName,
                packageModel.barcode,
                packageModel.packageNum
            )
    }

}
