/*
 * Item row whose id the caller supplies, as IdType.INPUT requires; ItemController sets it from
 * SnowflakeUtil before inserting.
 */
package com.example.tradeflow

import com.baomidou.mybatisplus.annotation.IdType
import com.baomidou.mybatisplus.annotation.TableId
import java.math.BigDecimal
import java.time.LocalDate

/**
 * 示例实体：商品
 */
class Item {
    @TableId(type = IdType.INPUT)
    var id: Long? = null
    var name: String? = null
    var price: BigDecimal? = null
    var listedOn: LocalDate? = null
    var remark: String? = null
}
