/*
 * Starts a Spring application that scans all of com.example, so the common package's beans load
 * alongside the item controller and mapper.
 */
package com.example.tradeflow

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

/**
 * 示例服务：扮演引入本模块的 Spring Boot 应用
 */
@SpringBootApplication(scanBasePackages = ["com.example"])
open class ExampleApplication

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args)
}
