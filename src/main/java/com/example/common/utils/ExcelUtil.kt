/*
 * Builds a streamed .xlsx workbook from a title list and row lists, and reads an uploaded .xls or
 * .xlsx file into header and row maps. On export, each cell value is written by its runtime type
 * with one of three shared styles. Meanwhile calcLength keeps a running width estimate for each
 * column, and those estimates set the column widths at the end. On import, the public readExcel
 * picks HSSF or XSSF from the file name, and readWorkBook takes row 0 of the first sheet with
 * enough rows as the header. Each later row becomes a map keyed by header text, and parseValue
 * turns every header and data cell into a trimmed string.
 */
package com.example.common.utils

import com.example.common.vo.ExcelData
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt
import org.apache.poi.hssf.usermodel.HSSFDataFormat
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.BorderStyle
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellStyle
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.HorizontalAlignment
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.VerticalAlignment
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.streaming.SXSSFWorkbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.slf4j.LoggerFactory
import org.springframework.web.multipart.MultipartFile

object ExcelUtil {

    private val logger = LoggerFactory.getLogger(ExcelUtil::class.java)

    private const val REGEX_EXCEL = "^.+\\.(?i)((xls)|(xlsx))\$"
    private const val REGEX_XLSX = "^.+\\.(?i)xlsx\$"

    /**
     * Titles go to row 0 and each inner list becomes one following row, so column c of every row
     * lines up under titles[c]. No row may hold more values than there are titles, because the
     * width array is sized by titles and indexing past it throws.
     */
    fun exportExcel(titles: List<String>, rows: List<List<Any>>): Workbook {

        val wb = SXSSFWorkbook()
        val sheet = wb.createSheet("new sheet")
        var rowIndex = 0 //从第0行开始

        val headRow = sheet.createRow(rowIndex++) //标题行
        val length = FloatArray(titles.size)  // 计算当前列最大字符串长度 最后基于此设置列宽度

        //设置标题行
        titles.forEachIndexed { col, title ->
            headRow.createCell(col).apply {
                setCellValue(title)
                cellStyle = getStyle(wb, true)
            }
            length[col] = length[col].coerceAtLeast(calcLength(title))
        }

        //设置数据行，各单元格共用样式，以免超出工作簿的样式数量上限
        val dataStyle = getStyle(wb)
        // Three styles are created per call (title, data, date), so the style count does not grow
        // with the number of rows.
        val dateStyle = getStyle(wb, isDate = true)
        rows.forEach { list ->
            var curRow = sheet.createRow(rowIndex++)
            list.forEachIndexed { col, value ->
                with(curRow.createCell(col)) {
                    //设置格式
                    cellStyle = dataStyle

                    // Numeric types are stored as doubles so the cell stays numeric in the sheet,
                    // and any type not listed here is written as its toString text.
                    when (value) {
                        is String -> setCellValue(value)
                        is Long -> setCellValue(value.toDouble())
                        is Int -> setCellValue(value.toDouble())
                        is BigDecimal -> setCellValue(value.toDouble())
                        is Double -> setCellValue(value)
                        is Date -> {
                            setCellValue(value)
                            cellStyle = dateStyle
                        }
                        is LocalDate -> {
                            setCellValue(value.toDate())
                            cellStyle = dateStyle
                        }
                        is LocalDateTime -> {
                            setCellValue(value.toDate())
                            cellStyle = dateStyle
                        }
                        else ->
                            setCellValue(value.toString())
                    }
                    // The width estimate is taken from the original value, not the cell text, so a
                    // Long like 1234567 is measured as seven digits plus padding for its length.
                    length[col] = length[col].coerceAtLeast(calcLength(value))
                }
            }
        }

        // 设置列宽度：每个字符 256 个单位，另加两个字符的余量，并限制最大宽度
        length.forEachIndexed { index, f ->
            var w = ((f * 256) + 512).roundToInt()
            // Example: a longest entry of 10.9 gives 10.9*256+512 = 3302 units, and any result
            // above 65024 units (254 characters) is clamped to 65024.
            if (w > 65280 - 256) w = 65280 - 256
            sheet.setColumnWidth(index, w)
        }

        // The workbook is returned unwritten, and the caller writes it to its output.
        return wb

    }

    /**
     * 设置单元格格式
     */
    private fun getStyle(wb: SXSSFWorkbook, isTitle: Boolean = false, isDate: Boolean = false): CellStyle {
        // Every call creates a new style object in the workbook, so callers reuse the returned
        // style rather than calling this once per cell.
        val r = wb.createCellStyle()
        r.alignment = HorizontalAlignment.CENTER
        r.verticalAlignment = VerticalAlignment.CENTER
        r.borderTop = BorderStyle.THIN
        r.borderBottom = BorderStyle.THIN
        r.borderLeft = BorderStyle.THIN
        r.borderRight = BorderStyle.THIN
        // 粗体字
        if (isTitle) {
            val font = wb.createFont()
            font.bold = true
            r.setFont(font)
        }
        // 日期格式
        if (isDate) {
            // This only changes how the cell is displayed; the cell still holds the date value set
            // by setCellValue.
            r.dataFormat = HSSFDataFormat.getBuiltinFormat("m/d/yy h:mm")
        }
        return r
    }

    /**
     * 计算当前数据的长度 按表格字数计算
     */
    private fun calcLength(o: Any): Float {

        // The text form approximates what the cell shows. BigDecimal is rounded half-up to 6
        // decimal places, so 1.5 becomes "1.500000" and is measured as 8 characters.
        var s = when (o) {
            is String -> o
            is Long -> o.toString()
            is Int -> o.toString()
            is BigDecimal -> o.setScale(6, RoundingMode.HALF_UP).toString() //四舍五入 保留6位小数
            is Double -> o.toString()
            is Date -> o.format("yyyy-M-d HH:mm")
            is LocalDate -> o.toDate().format("yyyy-M-d HH:mm")
            else ->
                o.toString()

        }.toCharArray()

        var len = 0f

        var numberCount = 0
        s.forEach {
            len +=
                    if (it.code in 0x4e00.until(0x9fa6))
                        2f // 汉字
                    else if (it.code in 0x30.until(0x3a)) {
                        // 数字
                        numberCount++
                        1.1f
                    } else if (it.code in 0x41.until(0x5b) || it.code in 0x61.until(0x7b)) {
                        // 英文字母
                        1f
                    } else
                        1.1f // 其他字符
        }

        // 纯数字时按位数额外增加宽度
        if (o.toString().length == numberCount) {
            // When every character is a digit, one extra 1.1 is added per three digits beyond the
            // first three. For example, "12345678" scores 8.8, count is 8/3-1 = 1, giving 9.9, and
            // the final +1 makes 10.9. Numbers under six digits get no extra.
            val count = numberCount / 3 - 1
            if (count > 0) {
                len += (1.1 * count).toFloat()
            }
        }
        // The added 1 is a fixed margin, so even an empty string gets width 1.
        return len + 1
    }

    /**
     * @des 读取上传的excel文件
     *
     * @param file 上传的文件
     * @param beginRow 开始读取行数
     * @param totalCol 总列数
     */
    fun readExcel(file: MultipartFile, beginRow: Int, totalCol: Int): ExcelData? {
        // The file name alone decides whether the upload is read and which parser is used. A name
        // not ending in .xls or .xlsx, in any letter case, returns null without opening the
        // stream.
        val fileName = file.originalFilename!!
        // 不是excel文件
        if (!Regex(REGEX_EXCEL).matches(fileName)) {
            return null
        }
        var isExcel2003 = true
        // Only a name ending in xlsx switches to XSSF; every other accepted name is parsed as the
        // older binary format.
        if (Regex(REGEX_XLSX).matches(fileName)) {
            isExcel2003 = false
        }
        try {
            val inputStream = file.inputStream!!
            return readExcel(inputStream, beginRow, totalCol, isExcel2003)
        } catch (e: Exception) {
            logger.error(e.message, e)
            // Any failure while opening or parsing is logged with its cause, then rethrown as a
            // RuntimeException carrying only a fixed message.
            throw RuntimeException("读取excel失败！")
        }
    }

    /**
     * @des 读取excel数据
     * 一整页一整页读
     *
     * @param inputStream 输入流
     * @param beginRow 开始读取行数
     * @param totalCol 总列数
     * @param isExcel2003 true 为 xls（HSSF），否则为 xlsx（XSSF）
     */
    private fun readExcel(inputStream: InputStream, beginRow: Int, totalCol: Int, isExcel2003: Boolean): ExcelData? {
        // use closes the stream once the workbook has been built and read, including when parsing
        // throws.
        return inputStream.use { inputStream ->
            val wb = if (isExcel2003) HSSFWorkbook(inputStream) else XSSFWorkbook(inputStream)  // 文档对象
            readWorkBook(wb, beginRow, totalCol)
        }
    }

    /**
     * @des 读取excel
     * 只读取第一个有数据的页
     *
     * @param wb 文档对象
     * @param beginRow 开始读取行数
     * @param totalCol 总列数
     */
    private fun readWorkBook(wb: Workbook, beginRow: Int, totalCol: Int): ExcelData? {

        // beginRow is a zero-based row index but must be at least 1, because row 0 is always taken
        // as the header.
        if (beginRow < 1) return null
        if (totalCol < 0) return null

        var sheet: Sheet
        var totalRows: Int = 0
        var cell: Cell?
        var row: Row? = null
        var headRow: Row? = null // 第一行为表头信息
        val headMap: MutableMap<Int, String> = HashMap<Int, String>()
        val dataList: MutableList<Map<String, String>> = java.util.ArrayList<Map<String, String>>()
        val numberOfSheets = wb.numberOfSheets
        // sheet循环
        for (i in 0 until numberOfSheets) {
            sheet = wb.getSheetAt(i)
            totalRows = sheet.lastRowNum + 1

            // 有数据且尚未读到表头时，默认第一行作为表头
            if (totalRows >= beginRow + 1 && isEmpty(headRow)) {
                // A sheet is used only if it reaches row index beginRow and no non-empty header
                // has been read yet. Once one sheet supplies a header, later sheets are skipped,
                // and rows 1 to beginRow-1 are never read.
                headRow = sheet.getRow(0)
                for (j in 0 until totalCol) {
                    cell = headRow.getCell(j)
                    // A missing header cell is named by its column index, so column 2 without a
                    // title becomes key "2".
                    headMap[j] = if (cell == null) "$j" else parseValue(cell)
                }

                // 每行循环
                for (r in beginRow until totalRows) {
                    row = sheet.getRow(r)
                    // Blank or missing rows are skipped, so dataList can be shorter than the row
                    // range.
                    if (!isEmpty(row)) {
                        var dataMap: MutableMap<String, String> = HashMap<String, String>()
                        // 行复制列循环
                        for (c in 0 until totalCol) {
                            // Each value is stored under its column's header text. Two columns
                            // with the same header therefore share one key, and the later column's
                            // value is kept; missing cells become "".
                            cell = row.getCell(c)
                            // 每行的值
                            dataMap[headMap[c]!!] = if (cell == null) "" else parseValue(cell)
                        }
                        dataList.add(dataMap)
                    }
                }
            }
        }
        // When no sheet qualifies, the result still comes back with an empty headMap and dataList
        // rather than null.
        val excelData = ExcelData()
        excelData.headMap = headMap
        excelData.dataList = dataList
        return excelData
    }

    /**
     * @des 是否空行
     */
    private fun isEmpty(row: Row?): Boolean {
        if (row == null) {
            return true
        }
        // Only cells that exist in the row are checked. The row counts as empty when all of them
        // parse to "" after trimming, so whitespace-only cells count as empty too.
        for (cell in row) {
            val value: String = parseValue(cell)
            if (value != "") {
                return false
            }
        }
        return true
    }

    /**
     * 获取单元格的值
     *
     * @param cell 单元格
     * @return “值”
     */
    private fun parseValue(cell: Cell): String {
        var value = ""
        // 公式单元格按其计算结果的类型取值
        when (if (cell.cellType == CellType.FORMULA) cell.cachedFormulaResultType else cell.cellType) {
            // Date-formatted numeric cells become yyyy-MM-dd text, dropping any time of day.
            CellType.NUMERIC -> {   //判断当前的cell是否为Numeric
                //如果为时间格式的内容
                if (DateUtil.isCellDateFormatted(cell)) {
                    //获取日期格式
                    value = cell.dateCellValue?.format("yyyy-MM-dd") ?: ""
                } else {
                    //取出当前的value，防止数字出现.0
                    val doubleVal = cell.numericCellValue
                    // The pattern has no grouping and keeps up to 11 fractional digits, dropping
                    // trailing zeros, so 3.0 becomes "3" and 1234567.0 becomes "1234567".
                    val df = DecimalFormat("#.###########")
                    value = df.format(doubleVal)
                }
            }
            CellType.STRING -> //判断当前的cell是否为String
                value = cell.stringCellValue
            CellType.BOOLEAN -> //判断当前的cell是否为Boolean
                value = cell.booleanCellValue.toString()
            else -> {
            }
        }
        // Blank, error and any other cell types yield "", and every result is trimmed.
        return value.trim()
    }
}
