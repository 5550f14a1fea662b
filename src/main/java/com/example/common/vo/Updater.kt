/*
 * Updater adds last-update fields to Creator's. setUpdater stamps them from the session user with
 * the current time, or copies them from another Updater, and leaves the creation fields untouched.
 */
package com.example.common.vo

import com.example.common.session.SessionUser
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

open class Updater:Creator() {

    @Schema(description = "更新人")
    var updatedBy: Long? = null

    @Schema(description = "更新时间")
    var updatedTime: LocalDateTime? = null

    @Schema(description = "更新人")
    var updatedName: String? = null
}

inline fun Updater.setUpdater(u: SessionUser) {
    this.updatedBy = u.id
    this.updatedTime = LocalDateTime.now()
    this.updatedName = u.name
}

inline fun Updater.setUpdater(u:Updater) {
    this.updatedBy = u.updatedBy
    this.updatedTime = u.updatedTime
    this.updatedName = u.updatedName
}
