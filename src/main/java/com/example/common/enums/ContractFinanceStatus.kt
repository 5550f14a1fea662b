/*
 * Three constants carrying no extra data beyond their name and declaration ordinal.
 */
package com.example.common.enums

enum class ContractFinanceStatus {
    未支付,
    部分支付,
    全部支付
}
