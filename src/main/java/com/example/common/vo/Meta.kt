package com.example.common.vo

/**
 * 分页信息
 */
class Meta(
    var pages: Long,
    var size: Long,
    var total: Long
)
