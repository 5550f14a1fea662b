/*
 * Checks Pagination's limit, offset and page arithmetic and its map-style extras, and that
 * MyBatis-Plus Page.map keeps current, size and total.
 */
package com.example.common.vo

import com.baomidou.mybatisplus.extension.plugins.pagination.Page
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PaginationTest {

    @Test
    fun limitOffsetTotalPagesAndExtension() {
        val p = Pagination<String>(page = 3, size = 20, total = 41)
        assertEquals(20, p.limit())
        // Offset is (page − 1) × limit, here (3 − 1) × 20 = 40; a total of 41 at 20 per page
        // rounds up to 3 pages.
        assertEquals(40, p.offset())
        assertEquals(3, p.totalPages)
        assertEquals(10, Pagination<String>(size = 20, maxSize = 10).limit())
        assertEquals(0, Pagination<String>(page = 0, size = 0).offset())
        // maxSize caps the limit at 10, and offset and pages follow the capped limit: (2 − 1) × 10
        // = 10, and 25 / 10 rounds up to 3.
        val capped = Pagination<String>(page = 2, size = 20, total = 25, maxSize = 10)
        assertEquals(listOf(10L, 10L, 3L), listOf(capped.limit(), capped.offset(), capped.totalPages))
        assertEquals(3, Pagination(capped, listOf<String>()).totalPages)
        p.put("sum", 99)
        assertEquals(99, p.get("sum"))
    }

    @Test
    fun pageMapKeepsCurrentSizeAndTotal() {
        val page = Page<Int>(2, 10, 35).setRecords(listOf(1, 2))
        val mapped = page.map { "#$it" }
        assertEquals(listOf(2L, 10L, 35L), listOf(mapped.current, mapped.size, mapped.total))
        assertEquals(listOf("#1", "#2"), mapped.records)
    }
}
