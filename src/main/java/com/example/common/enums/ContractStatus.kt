/*
 * Two constants, so an exhaustive when over this enum needs only two branches.
 */
package com.example.common.enums

enum class ContractStatus {
    未签订,
    已签订
}
