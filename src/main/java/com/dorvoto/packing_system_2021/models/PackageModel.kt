/*
 * Mutable record pairing a product name and barcode with a package number, defaulting to zero or
 * empty.
 */
package com.dorvoto.packing_system_2021.models

data class PackageModel (
    var id: Int = 0,
    var productName: String = "",
    var barcode: String = "",
    var packageNum: String = ""
)
