/*
 * Pairs SUCCESS with code 1 and FAILURE with code 0, each with a message.
 */
package com.example.common.enums

/**
 * code and msg are var, so assigning them changes the single shared constant for every caller.
 */
enum class ResponseStatus(var code: Int, var msg: String) {
    SUCCESS(1, "成功"),
    FAILURE(0, "失败")
    ;
}
