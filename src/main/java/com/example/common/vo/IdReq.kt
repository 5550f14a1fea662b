/*
 * Request body carrying one optional id, open so other requests can extend it.
 */
package com.example.common.vo

open class IdReq {

    var id: Long? = null
}
