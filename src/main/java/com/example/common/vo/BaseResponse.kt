/*
 * Builds the uniform response envelope of status, data and optional paging meta. Instances come
 * from the companion factories, which set a success status, or a failure status from a message and
 * code.
 */
package com.example.common.vo

import com.baomidou.mybatisplus.core.metadata.IPage
import com.example.common.enums.ResponseStatus

class BaseResponse {
    var status: Status? = null
    var data: Any? = null
    var meta: Meta? = null

    companion object {

        fun success(data: Any?): BaseResponse {
            return BaseResponse().apply {
                this.status = Status(ResponseStatus.SUCCESS)
                // A MyBatis-Plus page is unpacked: data gets only its records and meta gets pages,
                // size and total. Any other value, null included, is stored unchanged.
                when (data) {
                    is IPage<*> -> {
                        this.data = data.records
                        meta = Meta(data.pages, data.size, data.total)
                    }
                    else -> this.data = data
                }
            }
        }

        fun success(): BaseResponse {
            return BaseResponse().apply {
                this.status = Status(ResponseStatus.SUCCESS)
            }
        }

        fun fail(msg: String, code: Int? = null): BaseResponse {
            return BaseResponse().apply {
                this.status = Status(msg, code)
            }
        }
    }


}
