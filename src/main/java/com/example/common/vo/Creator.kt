/*
 * Creator holds who created a record and when. setCreator fills these fields from the session
 * user, stamping the current time, or copies all three from another Creator.
 */
package com.example.common.vo

import com.example.common.session.SessionUser
import io.swagger.v3.oas.annotations.media.Schema
import java.time.LocalDateTime

open class Creator {

    @Schema(description = "创建人id")
    var createdBy: Long? = null

    @Schema(description = "创建人名称")
    var createdName: String? = null

    @Schema(description = "创建时间")
    var createdTime:LocalDateTime? = null
}

inline fun Creator.setCreator(u: SessionUser) {
    this.createdBy = u.id
    this.createdTime = LocalDateTime.now()
    this.createdName = u.name
}

inline fun Creator.setCreator(u:Creator) {
    this.createdBy = u.createdBy
    this.createdTime = u.createdTime
    this.createdName = u.createdName
}
