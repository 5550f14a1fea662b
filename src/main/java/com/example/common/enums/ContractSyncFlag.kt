/*
 * Two constants with no boolean mapping, so callers compare by constant or name.
 */
package com.example.common.enums

enum class ContractSyncFlag {
    是,
    否

}
