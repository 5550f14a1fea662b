/*
 * Status pairs a code with a message, taken either from a ResponseStatus or from a message whose
 * null code falls back to the FAILURE code.
 */
package com.example.common.vo

import com.example.common.enums.ResponseStatus

class Status {
    var code: Int? = null
    var message: String? = null

    constructor()
    constructor(msg: String, code: Int?) {
        this.code = code?:ResponseStatus.FAILURE.code
        this.message = msg
    }
    constructor(status: ResponseStatus) {
        this.code = status.code
        this.message = status.msg
    }
}
