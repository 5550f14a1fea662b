/*
 * Two constants with no properties, so each is identified only by name and ordinal.
 */
package com.example.common.enums

enum class CustomerKind {
    内部客户,
    外部客户
}
