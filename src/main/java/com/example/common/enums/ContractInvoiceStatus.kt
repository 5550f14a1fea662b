/*
 * Three constants, and name returns each identifier exactly as written here.
 */
package com.example.common.enums

enum class ContractInvoiceStatus {
    未开票,
    部分开票,
    全部开票
}
