/*
 * Gson target for a JSON object whose "data" array maps to a list of VersionModel.
 */
package com.dorvoto.packing_system_2021.data

import com.dorvoto.packing_system_2021.models.VersionModel
import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @SerializedName("data") val data: List<VersionModel>
)
