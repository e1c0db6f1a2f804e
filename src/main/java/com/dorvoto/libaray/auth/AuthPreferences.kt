/*
 * Keeps string values under caller-chosen keys in one private preferences file. The file is
 * fetched again on every call, so the object itself holds no state.
 */
package com.dorvoto.libaray.auth

import android.content.Context
import android.content.SharedPreferences

/**
 * Small store for the authorisation data (such as the cached device serial), in private
 * SharedPreferences.
 */
object AuthPreferences {
    private const val PREFERENCES_NAME = "auth_preferences"

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun get(context: Context, key: String, default: String): Any? =
        preferences(context).getString(key, default)

    fun save(context: Context, key: String, value: String) {
        // apply() writes to disk in the background, but a get made right after already sees the
        // new value.
        preferences(context).edit().putString(key, value).apply()
    }
}
