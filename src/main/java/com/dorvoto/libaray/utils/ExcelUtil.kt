/*
 * Moves string tables between lists and .xls files through the JXL library, always on the first
 * sheet. Export writes a header row and puts the data rows below it. Import gives every row back
 * as its cell texts.
 */
package com.dorvoto.libaray.utils

import android.content.Context
import java.io.File
import jxl.Workbook
import jxl.write.Label

/**
 * Reads and writes .xls workbooks (first sheet only).
 */
object ExcelUtil {
    /**
     * Writes [titles] as the first row and each of [rows] below it; a null cell stays empty.
     */
    fun exportDataIntoExcel(context: Context, titles: List<String>, rows: List<List<String?>>, file: File) {
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet("Sheet1", 0)
        // The header fills row 0; Label takes the column first, then the row.
        titles.forEachIndexed { column, title -> sheet.addCell(Label(column, 0, title)) }
        // Data row i goes to sheet row i + 1, below the header; for example rows[0] fills sheet
        // row 1.
        rows.forEachIndexed { row, cells ->
            cells.forEachIndexed { column, cell -> cell?.let { sheet.addCell(Label(column, row + 1, it)) } }
        }
        // The cells reach the file only through write(); close() then releases the workbook.
        workbook.write()
        workbook.close()
    }

    /**
     * Each row of the first sheet as its cells' text, with trailing empty cells left out, so an
     * empty row gives an empty list. A file that is not a readable .xls throws.
     */
    fun readExcelFromStorage(context: Context, file: File): List<List<String>>? {
        val workbook = Workbook.getWorkbook(file)
        try {
            val sheet = workbook.getSheet(0)
            // Only trailing blanks are dropped, so ["A", "", "B", " "] becomes ["A", "", "B"]; a
            // sheet with no rows gives an empty list.
            return (0 until sheet.rows).map { row ->
                sheet.getRow(row).map { it.contents }.dropLastWhile { it.isBlank() }
            }
        } finally {
            // Being in finally, the close also runs when reading a row throws.
            workbook.close()
        }
    }
}
