/*
 * Holds one downloadable APK entry, mapped by Gson from snake_case JSON keys.
 */
package com.dorvoto.packing_system_2021.models

import com.google.gson.annotations.SerializedName

data class APKModel(
    @SerializedName("download_link")
    val downloadLink: String,

    @SerializedName("original_name")
    val originalName: String
)
