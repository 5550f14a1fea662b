/*
 * Three constants, each carrying a text string distinct from its English name.
 */
package com.example.common.enums

enum class ValidStatus(val text: String) {
    LOCK("锁定"),
    VALID("有效"),
    INVALID("无效")
}
