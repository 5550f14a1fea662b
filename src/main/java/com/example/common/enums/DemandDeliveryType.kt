/*
 * Each of the three constants carries a string value from "1" to "3".
 */
package com.example.common.enums

enum class DemandDeliveryType(val value: String) {
    /** 仓库过户 */
    仓库过户("1"),
    /** 送货到厂 */
    送货到厂("2"),
    /** 买方自提 */
    买方自提("3")
}
