/*
 * Four constants, and ordinal and compareTo follow this declaration order.
 */
package com.example.common.enums

enum class DemandStatus {
    待匹配,
    部分匹配,
    已匹配,
    已作废
}
