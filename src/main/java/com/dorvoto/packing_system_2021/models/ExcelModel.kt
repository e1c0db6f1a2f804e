package com.dorvoto.packing_system_2021.models

/**
 * Counts are plain fields not derived from rows or titles; cells may be null.
 */
data class ExcelModel (
    var rowCount:Int=0,
    var columnTitles: MutableList<String> = mutableListOf(),
    var columnCount:Int = 0,
    var rows: MutableList<MutableList<String?>> = mutableListOf()
)
