/*
 * Four constants, and entries lists them in this declaration order for iteration.
 */
package com.example.common.enums

enum class ContractSyncStatus {
    未同步,
    已同步,
    同步失败,
    任务已完成
}
