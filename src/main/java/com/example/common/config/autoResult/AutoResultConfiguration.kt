/*
 * Changes Spring MVC return-value handling so that AutoResultReturnHandler is asked first for
 * every controller return value.
 */
package com.example.common.config.autoResult

import jakarta.annotation.Resource
import org.springframework.beans.factory.InitializingBean
import org.springframework.context.annotation.Configuration
import org.springframework.web.method.support.HandlerMethodReturnValueHandler
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter

/**
 * mvc 配置
 */
@Configuration
open class AutoResultConfiguration : InitializingBean {
    /**
     * The adapter is injected already initialized, so its handler list is populated before
     * afterPropertiesSet reads it.
     */
    @Resource
    private lateinit var requestMappingHandlerAdapter: RequestMappingHandlerAdapter
    /**
     * 将自定义返回值处理器 AutoResultReturnHandler 注册到处理器列表的首位
     */
    override fun afterPropertiesSet() {
        //自定义返回处理器放首位
        val oldList = requestMappingHandlerAdapter.returnValueHandlers
        // Spring uses the first handler whose supportsReturnType is true, so placing the custom
        // handler ahead of the defaults makes it take precedence over the built-in response-body
        // processing.
        val newList = listOf<HandlerMethodReturnValueHandler>(AutoResultReturnHandler(),*oldList!!.toTypedArray())
        // The setter replaces the adapter's whole handler list, so the old handlers must be copied
        // into the new one.
        requestMappingHandlerAdapter.returnValueHandlers = newList

    }
}
