/*
 * Holds spreadsheet data as column titles and rows of nullable cells; the counts are set
 * separately and not derived from the lists.
 */
package com.dorvoto.packing_system_2021.models

data class ExcelModel (
    var rowCount:Int=0,
    var columnTitles: List<String> = listOf(),
    var columnCount:Int = 0,
    var rows: List<List<String?>> = listOf()
)
