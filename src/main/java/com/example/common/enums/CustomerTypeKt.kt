/*
 * Sets the Java facade class name and maps a code string back to its CustomerType.
 */
@file:JvmName("CustomerTypeKt")

package com.example.common.enums

/**
 * 根据编码获取客户类型枚举
 */
fun getCustomerTypeByCode(code: String?): CustomerType? {
    // Scans entries in declaration order, and a null or unknown code such as "9" matches none and
    // returns null.
    return CustomerType.entries.find { it.code == code }
}
