/*
 * Wraps an operation's outcome with a Status. Only Success fills _data, and only Error fills
 * message.
 */
package com.dorvoto.packing_system_2021.data

import com.dorvoto.packing_system_2021.utils.Status

sealed class Resource<out T> constructor(val status: Status, val _data: T?, val message: String?) {

    data class Success<out T>(val data: T) : Resource<T>(Status.SUCCESS, data, null)

    data class Loading(val isLoading: Boolean) : Resource<Nothing>(Status.LOADING, null, null)

    data class Error(val exception: String) : Resource<Nothing>(Status.ERROR, null, exception)
}
