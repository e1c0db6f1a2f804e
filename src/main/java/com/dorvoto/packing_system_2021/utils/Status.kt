/*
 * Three states for reporting an operation's progress: in progress, succeeded or failed.
 */
package com.dorvoto.packing_system_2021.utils

enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
