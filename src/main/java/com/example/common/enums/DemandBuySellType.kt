package com.example.common.enums

/**
 * Order fixes ordinal(): 不限 is 0 and 黑名单校验 is 3.
 */
enum class DemandBuySellType {
    /** 不限 */
    不限,
    /** 固定对手方 */
    固定对手方,
    /** 白名单校验 */
    白名单校验,
    /** 黑名单校验 */
    黑名单校验
}
