package com.example.common.vo

/**
 * excel数据
 */
class ExcelData {
    //表头
    var headMap: Map<Int,String> = mapOf()
    //数据
    var dataList: List<Map<String,String>> = listOf()
}
