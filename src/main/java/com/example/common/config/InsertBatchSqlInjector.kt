/*
 * Extends the default MyBatis-Plus method set so that every mapper also gets batch insert,
 * update-by-id and the custom batch update. Mappers can call these only if they declare methods
 * with matching names.
 */
package com.example.common.config

import com.baomidou.mybatisplus.core.injector.AbstractMethod
import com.baomidou.mybatisplus.core.injector.DefaultSqlInjector
import com.baomidou.mybatisplus.core.metadata.TableInfo
import com.baomidou.mybatisplus.extension.injector.methods.AlwaysUpdateSomeColumnById
import com.baomidou.mybatisplus.extension.injector.methods.InsertBatchSomeColumn

class InsertBatchSqlInjector : DefaultSqlInjector() {
    override fun getMethodList(mapperClass: Class<*>?, tableInfo: TableInfo?): MutableList<AbstractMethod> {
        val methodList = super.getMethodList(mapperClass, tableInfo)
        methodList.add(InsertBatchSomeColumn())
        methodList.add(AlwaysUpdateSomeColumnById())
        // Uses the no-argument constructor, so the predicate is null and all non-key fields are
        // updated.
        methodList.add(BatchUpdate())
        return methodList
    }
}
