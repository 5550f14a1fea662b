/*
 * Pairs six constants with string codes "0" through "5", and getCustomerTypeByCode reverses this
 * mapping.
 */
package com.example.common.enums

/**
 * 客户类型枚举
 */
enum class CustomerType(val code: String) {
    国有企业("0"),
    集体所有制企业("1"),
    联营企业("2"),
    三资企业("3"),
    私营企业("4"),
    其他企业("5")
}
