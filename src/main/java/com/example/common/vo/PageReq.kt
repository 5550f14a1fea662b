/*
 * Paging request that defaults to page 1 with 20 rows. The map extension converts a MyBatis-Plus
 * page's records while keeping its current, size and total.
 */
package com.example.common.vo

import com.baomidou.mybatisplus.extension.plugins.pagination.Page
import io.swagger.v3.oas.annotations.media.Schema

open class PageReq {

    @Schema(description = "页码", defaultValue = "1")
    var pageIndex: Long = 1

    @Schema(description = "一页行数", defaultValue = "20")
    var pageSize: Long = 20
}


inline fun <T, R> Page<T>.map(transform: (T) -> R): Page<R> {
    val p = Page<R>(this.current,this.size,this.total)
    p.records = this.records.map(transform)
    return p
}
