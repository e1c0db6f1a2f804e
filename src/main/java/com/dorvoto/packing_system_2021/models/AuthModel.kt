/*
 * Holds the authorization status and until_at parsed by Gson; the property now is read from the
 * JSON key device_id.
 */
package com.dorvoto.packing_system_2021.models

import com.google.gson.annotations.SerializedName

data class AuthModel(
    @SerializedName("status")
    val status: String,

    @SerializedName("until_at")
    val until_at: String,

    @SerializedName("device_id")
    val now: String
)
