/*
 * Describes an available app update, parsed by Gson from snake_case keys: version code and name,
 * update title and text, APK downloads and a remark.
 */
package com.dorvoto.packing_system_2021.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class VersionModel(
    @SerializedName("version_code")
    val versionCode: Int =0 ,

    @SerializedName("version_name")
    val versionName: String="",

    @SerializedName("update_title")
    val updateTitle: String="",

    @SerializedName("update_content")
    val updateContent: String="",

    @SerializedName("apk")
    val apk: List<APKModel> = listOf(),

    @SerializedName("remark")
    val remark: String="",
)
