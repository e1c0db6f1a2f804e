/*
 * Bundles the packing entities to print with their total weight, already formatted as text.
 */
package com.dorvoto.packing_system_2021.models

import com.dorvoto.packing_system_2021.data.PackingEntity

data class PrintModel(
    val list: List<PackingEntity>,
    val sumWeight: String
)
