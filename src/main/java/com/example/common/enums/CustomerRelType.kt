/*
 * Four constants with no code field, unlike CustomerType in this package.
 */
package com.example.common.enums

enum class CustomerRelType {
    控股公司,
    关联公司,
    黑名单公司,
    白名单公司

}
