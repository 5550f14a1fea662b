/*
 * Two constants carrying the string values "1" and "2" in declaration order.
 */
package com.example.common.enums

enum class DemandOnlineType(val value: String) {
    线上("1"),
    线下("2")
}
