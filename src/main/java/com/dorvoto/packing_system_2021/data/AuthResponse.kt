/*
 * Gson maps the JSON keys "data" and "now" onto a list of AuthModel and a raw string.
 */
package com.dorvoto.packing_system_2021.data

import com.dorvoto.packing_system_2021.models.AuthModel
import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("data") val data: List<AuthModel>,
    @SerializedName("now") val now: String
)
