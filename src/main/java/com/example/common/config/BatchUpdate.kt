/*
 * Adds a MyBatis-Plus mapper method, named "batchUpdate" by default, that updates many entities by
 * primary key in one call. When the mapper is built, injectMappedStatement assembles a dynamic SQL
 * script: one UPDATE per element of the "list" parameter, each setting the chosen columns from
 * item "et" and matching on the key column. The optional predicate picks which fields go into the
 * SET clause.
 */
package com.example.common.config

import com.baomidou.mybatisplus.core.injector.AbstractMethod
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo
import com.baomidou.mybatisplus.core.metadata.TableInfo
import com.baomidou.mybatisplus.core.toolkit.sql.SqlScriptUtils
import org.apache.ibatis.mapping.MappedStatement
import org.apache.ibatis.mapping.SqlSource
import java.util.function.Predicate

class BatchUpdate : AbstractMethod {

    /**
     * When null, filterTableFieldInfo keeps every non-key field in the SET clause.
     */
    private var predicate: Predicate<TableFieldInfo>? = null

    constructor(): super("batchUpdate")

    constructor(name: String?, predicate: Predicate<TableFieldInfo>?): super(name) {
        this.predicate = predicate
    }

    constructor(predicate: Predicate<TableFieldInfo>?): super("batchUpdate") {
        this.predicate = predicate
    }


    override fun injectMappedStatement(
        mapperClass: Class<*>?,
        modelClass: Class<*>?,
        tableInfo: TableInfo?
    ): MappedStatement {
        val fieldList = tableInfo!!.fieldList
        var keyProperty: String? = null
        var keyColumn: String? = null

        // 表包含主键
        if (tableInfo.havePK()) {
            keyProperty = tableInfo.keyProperty
            keyColumn = tableInfo.keyColumn
        }
        // Each kept field gives a SET fragment reading from "et." and the fragments are joined by
        // newlines; convertSet wraps them in a set tag, which trims the trailing comma.
        val valuesSetStr = filterTableFieldInfo(fieldList, predicate, {it.getSqlSet("et.")}, NEWLINE)
        val setScript: String = SqlScriptUtils.convertSet(valuesSetStr)
        // For a table "user" keyed by id with fields name and age, the inner statement is roughly
        // "UPDATE user SET name=#{et.name}, age=#{et.age} WHERE id=#{et.id}".
        val newKeyProperty = "et.$keyProperty"
        val keySqlScript = "$keyColumn=" + SqlScriptUtils.safeParam(newKeyProperty)
        val whereScript = SqlScriptUtils.convertWhere(keySqlScript)
        var updateSql = String.format(
            "UPDATE %s %s %s",
            tableInfo.tableName,
            setScript,
            whereScript
        )

        // The foreach repeats that UPDATE once per list element, joined by ";", so the connection
        // must accept several statements in one execution.
        updateSql = String.format(
            "<script>\n%s\n</script>",
            SqlScriptUtils.convertForeach(updateSql, "list", null, "et", ";")
        )
        val sqlSource: SqlSource = languageDriver.createSqlSource(configuration, updateSql, modelClass)

        return addUpdateMappedStatement(mapperClass, modelClass, this.methodName, sqlSource)
    }
}
