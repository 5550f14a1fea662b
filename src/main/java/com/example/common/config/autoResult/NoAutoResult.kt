package com.example.common.config.autoResult

/**
 * 标注在控制器方法或类上，不使用 AutoResultReturnHandler 包装返回值
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAutoResult
