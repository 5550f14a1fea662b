/*
 * Four constants, so reordering them changes ordinal values and compareTo results.
 */
package com.example.common.enums

enum class ChainStatus {
    未关联,
    部分关联,
    已关联,
    已作废
}
