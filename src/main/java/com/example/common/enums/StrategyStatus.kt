/*
 * Eight constants, and ordinal follows this declaration order from zero to seven.
 */
package com.example.common.enums

enum class StrategyStatus {
    待提交,
    待审核,
    审核通过,
    审核不通过,
    执行中,
    执行完成,
    待终止审核,
    已终止策略
}
