/*
 * Three constants, and valueOf accepts only these exact names, throwing IllegalArgumentException
 * otherwise.
 */
package com.example.common.enums

enum class ContractDeliveryStatus {
    未交货,
    部分交货,
    全部交货
}
