/*
 * Writes controller results as JSON in a uniform BaseResponse envelope. supportsReturnType selects
 * methods of controllers under the tradeflow mvc package unless the method or its class carries
 * NoAutoResult. handleReturnValue then marks the request handled and writes the body straight to
 * the servlet response. It wraps plain values with BaseResponse.success and passes BaseResponse
 * values through unchanged. Both paths share CustomValueFilter and the same serializer features,
 * which write nulls as empty strings, false or empty lists and disable reference detection.
 */
package com.example.common.config.autoResult

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializeFilter
import com.alibaba.fastjson.serializer.SerializerFeature
import com.example.common.vo.BaseResponse
import jakarta.servlet.http.HttpServletResponse
import org.springframework.core.MethodParameter
import org.springframework.web.context.request.NativeWebRequest
import org.springframework.web.method.support.HandlerMethodReturnValueHandler
import org.springframework.web.method.support.ModelAndViewContainer
import java.io.IOException

/**
 * 处理自定义返回处理器
 *
 */
class AutoResultReturnHandler : HandlerMethodReturnValueHandler {
    /**
     * 判断控制器方法的返回值是否由该处理器处理
     *
     * @param returnType the return type descriptor
     */
    override fun supportsReturnType(returnType: MethodParameter): Boolean {
        val packageName = returnType.declaringClass.getPackage().name
        // This is a substring test, so subpackages also match.
        return packageName.contains("com.example.tradeflow.mvc")
                && returnType.getMethodAnnotation(NoAutoResult::class.java) == null
                && returnType.declaringClass.getAnnotation(NoAutoResult::class.java) == null
    }


    /**
     *
     * 用于处理返回值并写入response输出流
     * modelAndViewContainer.setRequestHandled(true) 标识请求已被处理
     */
    override fun handleReturnValue(
        returnValue: Any?,
        methodParameter: MethodParameter,
        modelAndViewContainer: ModelAndViewContainer,
        nativeWebRequest: NativeWebRequest
    ) {
        // Marking the request handled stops Spring from resolving a view after this handler has
        // written the body.
        modelAndViewContainer.setRequestHandled(true)
        val response =
            nativeWebRequest.getNativeResponse(HttpServletResponse::class.java)
        response!!.contentType = "application/json;charset=UTF-8"
        // use closes the writer once the body is written, which commits the response.
        response.writer.use { writer ->
            try {
                // A controller that builds its own BaseResponse, for example a failure, is
                // serialized as-is so that it is not nested inside another envelope.
                if (returnValue is BaseResponse) {
                    //自定义返回类不进行包装
                    val filter: SerializeFilter = CustomValueFilter()
                    //转换成文本输出
                    writer.print(
                        JSON.toJSONString(
                            returnValue, filter,
                            SerializerFeature.WriteMapNullValue,
                            SerializerFeature.WriteNullListAsEmpty,  //查询List的时候，当没有返回值的时候，会返回一个空数组
                            SerializerFeature.WriteNullStringAsEmpty,  //自动进行null转换为""空串
                            SerializerFeature.WriteNullBooleanAsFalse,  //自动进行null转换为false
                            SerializerFeature.WriteNonStringKeyAsString,  //把非字符串的key转换成string
                            SerializerFeature.DisableCircularReferenceDetect
                        )
                    )
                    //刷新管道数据到浏览器
                    writer.flush()
                } else {
                    // Any other value, including null, becomes the data of a success response; a
                    // returned list [1, 2] is sent as the data field of that envelope.
                    val rsp = BaseResponse.success(returnValue)
                    val filter: SerializeFilter = CustomValueFilter()
                    //转换成文本输出
                    writer.print(
                        JSON.toJSONString(
                            rsp, filter,
                            SerializerFeature.WriteMapNullValue,
                            SerializerFeature.WriteNullListAsEmpty,  //查询List的时候，当没有返回值的时候，会返回一个空数组
                            SerializerFeature.WriteNullStringAsEmpty,  //自动进行null转换为""空串
                            SerializerFeature.WriteNullBooleanAsFalse,  //自动进行null转换为false
                            SerializerFeature.WriteNonStringKeyAsString,  //把非字符串的key转换成string
                            SerializerFeature.DisableCircularReferenceDetect
                        )
                    )

                    //刷新管道数据到浏览器
                    writer.flush()
                }
            } catch (e: IOException) {
                // If writing fails with an IOException, a failure body is written to the same
                // writer without the filter or serializer features.
                writer.print(JSON.toJSONString(BaseResponse.fail("系统异常！")))
                writer.flush()
            }
        }
    }
}
