/*
 * Writes workbooks to bytes and reads them back through a MockMultipartFile to test ExcelUtil's
 * export and read paths. readExcel takes the file and two numbers, here always 1 and then the
 * column count. It returns headMap, keyed by column index, and dataList, whose rows are keyed by
 * header text with every cell as a string. The tests also show that .xlsx and .xls names are read
 * in any letter case and that a .csv name gives null.
 */
package com.example.common.utils

import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.springframework.mock.web.MockMultipartFile
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.time.LocalDate

class ExcelUtilTest {

    /**
     * Runs the write action against a fresh in-memory stream and returns its bytes, so workbooks
     * reach readExcel without touching disk.
     */
    private fun bytes(write: (ByteArrayOutputStream) -> Unit) = ByteArrayOutputStream().also(write).toByteArray()

    @Test
    fun exportedXlsxReadsBack() {
        val wb = ExcelUtil.exportExcel(
            listOf("名称", "价格", "日期"),
            listOf(listOf("钢材", BigDecimal("12.5"), LocalDate.of(2024, 3, 9)), listOf("铜", BigDecimal(7), LocalDate.of(2024, 12, 31)))
        )
        val xlsx = bytes { wb.write(it) }
        val data = ExcelUtil.readExcel(MockMultipartFile("file", "a.xlsx", null, xlsx), 1, 3)!!
        assertEquals(mapOf(0 to "名称", 1 to "价格", 2 to "日期"), data.headMap)
        // The same bytes under an upper-case name must give the same rows, so extension matching
        // ignores case.
        assertEquals(data.dataList, ExcelUtil.readExcel(MockMultipartFile("file", "A.XLSX", null, xlsx), 1, 3)!!.dataList)
        // Decimals come back without padding (12.5, 7) and dates come back as yyyy-MM-dd strings.
        assertEquals(
            listOf(mapOf("名称" to "钢材", "价格" to "12.5", "日期" to "2024-03-09"), mapOf("名称" to "铜", "价格" to "7", "日期" to "2024-12-31")),
            data.dataList
        )
    }

    @Test
    fun exportOfManyCellsStaysUnderStyleLimit() {
        // Exports 65000 single-cell rows and requires only that export and close finish without
        // throwing.
        ExcelUtil.exportExcel(listOf("编号"), List(65000) { listOf(it) }).close()
    }

    @Test
    fun formulaCellsGiveTheirComputedValue() {
        val wb = XSSFWorkbook()
        val sheet = wb.createSheet()
        sheet.createRow(0).apply { createCell(0).setCellValue("数量"); createCell(1).setCellValue("合计") }
        sheet.createRow(1).apply { createCell(0).setCellValue(21.0); createCell(1).cellFormula = "A2*2" }
        wb.creationHelper.createFormulaEvaluator().evaluateAll() // 与 Excel 保存时一样写入计算结果
        val data = ExcelUtil.readExcel(MockMultipartFile("file", "c.xlsx", null, bytes { wb.write(it) }), 1, 2)!!
        // The formula cell gives its stored result 42, not the text A2*2, and 21.0 reads as 21.
        assertEquals(listOf(mapOf("数量" to "21", "合计" to "42")), data.dataList)
    }

    @Test
    fun xlsIsReadWithHssfAndOtherFilesAreNotExcel() {
        val wb = HSSFWorkbook()
        val sheet = wb.createSheet()
        sheet.createRow(0).createCell(0).setCellValue("编号")
        sheet.createRow(1).createCell(0).setCellValue(42.0)
        sheet.createRow(3).createCell(0).setCellValue(43.0) // 中间空一行
        val xls = bytes { wb.write(it) }
        // The skipped sheet row between 42 and 43 yields no entry, not an empty map.
        assertEquals(listOf(mapOf("编号" to "42"), mapOf("编号" to "43")), ExcelUtil.readExcel(MockMultipartFile("file", "b.XLS", null, xls), 1, 1)!!.dataList)
        // The same valid .xls bytes under a .csv name give null, so the name decides, not the
        // content.
        assertNull(ExcelUtil.readExcel(MockMultipartFile("file", "b.csv", null, xls), 1, 1))
    }
}
