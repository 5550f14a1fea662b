/*
 * Holds the logged-in user's id and name, both null until set.
 */
package com.example.common.session

/**
 * 当前登录用户
 */
open class SessionUser {
    var id: Long? = null
    var name: String? = null
}
