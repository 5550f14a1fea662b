/*
 * Values do not follow declaration order: ordinal 0 holds "2" and ordinal 1 holds "1".
 */
package com.example.common.enums

enum class DemandPriceType(val value: String) {
    暂定价("2"),
    一口价("1")
}
