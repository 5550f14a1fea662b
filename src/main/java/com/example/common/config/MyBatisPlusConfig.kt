/*
 * Registers the MyBatis-Plus pagination interceptor and the custom SQL injector as Spring beans,
 * so the extra batch mapper methods get injected.
 */
package com.example.common.config

import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
open class MyBatisPlusConfig {
    @Bean
    open fun paginationInterceptor(): PaginationInnerInterceptor {
        return PaginationInnerInterceptor()
    }

    @Bean
    open fun insertBatchSqlInjector(): InsertBatchSqlInjector {
        return InsertBatchSqlInjector()
    }
}
