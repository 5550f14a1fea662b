/*
 * Provides one shared SnowflakeUtil bean, built with both constructor arguments set to zero.
 */
package com.example.common.config

import com.example.common.utils.SnowflakeUtil
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration

@Configuration
open class SnowFlakeConfig {
    @Bean
    open fun snowflakeUtil(): SnowflakeUtil{
        return SnowflakeUtil(0, 0)
    }
}
