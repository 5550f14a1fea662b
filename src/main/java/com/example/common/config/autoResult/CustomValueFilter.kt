/*
 * Makes LocalDate values serialize through the project's format2 extension.
 */
package com.example.common.config.autoResult

import com.alibaba.fastjson.serializer.ValueFilter
import com.example.common.utils.format2
import java.time.LocalDate

/**
 * 自定义JSON的值过滤器，将 LocalDate 格式化为字符串
 *
 */
class CustomValueFilter : ValueFilter {
    override fun process(obj: Any?, name: String?, value: Any?): Any? {
        // Only LocalDate is converted; other values, including null and LocalDateTime, pass
        // through unchanged.
        if (value is LocalDate) {
            return value.format2()
        }
        return value
    }
}
