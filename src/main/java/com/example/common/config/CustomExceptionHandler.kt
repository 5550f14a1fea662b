/*
 * Turns any exception that escapes a controller into a logged failure BaseResponse carrying the
 * exception message and the FAILURE status code.
 */
package com.example.common.config

import com.example.common.enums.ResponseStatus
import com.example.common.vo.BaseResponse
import org.slf4j.LoggerFactory
import org.springframework.web.bind.annotation.ExceptionHandler
import org.springframework.web.bind.annotation.RestControllerAdvice

@RestControllerAdvice
class CustomExceptionHandler {

    private val log = LoggerFactory.getLogger(CustomExceptionHandler::class.java)

    @ExceptionHandler(Exception::class)
    fun exception(e: Exception): BaseResponse {
        log.error(e.message, e)
        // A null message falls back to a fixed default text.
        return BaseResponse.fail(e.message ?: "其他异常", ResponseStatus.FAILURE.code)
    }
}
