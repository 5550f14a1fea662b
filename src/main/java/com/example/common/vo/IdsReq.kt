/*
 * Request body carrying an optional list of ids, open for subclassing.
 */
package com.example.common.vo

open class IdsReq {
    var ids: List<Long>? = null
}
