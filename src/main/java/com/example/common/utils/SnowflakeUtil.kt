package com.example.common.utils

import cn.hutool.core.lang.Snowflake

/**
 * 雪花算法 id 生成器，由 hutool 的 Snowflake 实现
 *
 * @param workerId 终端id
 * @param datacenterId 数据中心id
 */
class SnowflakeUtil(workerId: Long, datacenterId: Long) : Snowflake(workerId, datacenterId)
