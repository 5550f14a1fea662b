/*
 * Declares three batch and update statements beyond BaseMapper; the @Param names list and et are
 * how MyBatis exposes each argument to those statements.
 */
package com.example.tradeflow

import com.baomidou.mybatisplus.core.mapper.BaseMapper
import org.apache.ibatis.annotations.Mapper
import org.apache.ibatis.annotations.Param

/**
 * 示例 Mapper，声明 InsertBatchSqlInjector 注入的方法
 */
@Mapper
interface ItemMapper : BaseMapper<Item> {
    fun insertBatchSomeColumn(@Param("list") list: List<Item>): Int

    fun alwaysUpdateSomeColumnById(@Param("et") item: Item): Int

    fun batchUpdate(@Param("list") list: List<Item>): Int
}
