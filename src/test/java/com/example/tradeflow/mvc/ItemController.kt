/*
 * Serves item paging, batch insert and update, Excel export and Excel import. Export opts out of
 * result wrapping because it writes the workbook straight to the servlet stream and returns
 * nothing. Import hands back either the parsed sheet or a BaseResponse failure.
 */
package com.example.tradeflow.mvc

import com.baomidou.mybatisplus.core.metadata.IPage
import com.baomidou.mybatisplus.extension.plugins.pagination.Page
import com.example.common.config.autoResult.NoAutoResult
import com.example.common.utils.ExcelUtil
import com.example.common.utils.SnowflakeUtil
import com.example.common.vo.BaseResponse
import com.example.common.vo.PageReq
import com.example.tradeflow.Item
import com.example.tradeflow.ItemMapper
import jakarta.servlet.http.HttpServletResponse
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.PutMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RequestParam
import org.springframework.web.bind.annotation.RestController
import org.springframework.web.multipart.MultipartFile

/**
 * 示例控制器：返回值由 AutoResultReturnHandler 统一包装
 */
@RestController
@RequestMapping("/items")
open class ItemController(private val itemMapper: ItemMapper, private val snowflakeUtil: SnowflakeUtil) {

    /**
     * Header row for export; its size also tells readExcel how many columns to read on import.
     */
    private val titles = listOf("名称", "价格", "上架日期", "备注")

    @GetMapping
    open fun page(req: PageReq): IPage<Item> = itemMapper.selectPage(Page(req.pageIndex, req.pageSize), null)

    @PostMapping
    open fun add(@RequestBody items: List<Item>): List<Long> {
        // Ids are set before the insert because Item's id type is INPUT, and the returned list
        // keeps the request order.
        items.forEach { it.id = snowflakeUtil.nextId() }
        itemMapper.insertBatchSomeColumn(items)
        return items.map { it.id!! }
    }

    @PutMapping
    open fun update(@RequestBody items: List<Item>): Int = itemMapper.batchUpdate(items)

    @NoAutoResult
    @GetMapping("/export")
    open fun export(response: HttpServletResponse) {
        // Rows must have name, price and listedOn set; a null remark is written as an empty
        // string.
        val rows = itemMapper.selectList(null).map { listOf<Any>(it.name!!, it.price!!, it.listedOn!!, it.remark ?: "") }
        response.contentType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        response.setHeader("Content-Disposition", "attachment; filename=items.xlsx")
        // use closes the workbook after writing, even if the write throws.
        ExcelUtil.exportExcel(titles, rows).use { it.write(response.outputStream) }
    }

    @PostMapping("/import")
    open fun import(@RequestParam file: MultipartFile): Any =
        ExcelUtil.readExcel(file, 1, titles.size) ?: BaseResponse.fail("请上传 Excel 文件")
}
