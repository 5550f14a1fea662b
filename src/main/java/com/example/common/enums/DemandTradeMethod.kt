/*
 * Value "1" belongs to ordinal 0, so value and ordinal differ by one.
 */
package com.example.common.enums

enum class DemandTradeMethod(val value: String) {
    线上交收("1"),
    线下交收("2")
}
