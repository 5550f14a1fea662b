/*
 * Four constants whose ordinals follow this declaration order, from zero to three.
 */
package com.example.common.enums

enum class AuthType {
    /**
     * 全部数据权限
     */
    全部数据权限,

    /**
     * 本部门数据权限
     */
    本部门数据权限,

    /**
     * 本部门及下属数据权限
     */
    本部门及下属部门权限,


    /**
     * 仅本人数据权限
     */
    仅本人数据权限


}
