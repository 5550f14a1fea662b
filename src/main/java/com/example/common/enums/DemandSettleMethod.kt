/*
 * Two constants whose value strings "1" and "2" equal their ordinal plus one.
 */
package com.example.common.enums

enum class DemandSettleMethod(val value: String) {
    线上结算("1"),
    线下结算("2")
}
