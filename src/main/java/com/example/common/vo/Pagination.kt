/*
 * Holds a page request and its results. Page and size are clamped to at least 1, the limit is
 * capped at maxSize when that is positive, and extra values go in a map.
 */
package com.example.common.vo

class Pagination<T>(
    var page: Int = 1,
    var size: Int = 20,
    var total: Long = 0,
    var results: List<T> = listOf(),
    var maxSize: Long = 0
) {

    constructor(p: Pagination<*>, results: List<T>) : this(p.page, p.size, p.total, results, p.maxSize)

    init {
        this.size = if (this.size < 1) 1 else this.size
        this.page = if (this.page < 1) 1 else this.page
    }

    fun limit(): Long {
        return if (size > maxSize && maxSize > 0) {
            maxSize
        } else {
            size.toLong()
        }
    }

    fun offset(): Long {
        return (page - 1) * limit()
    }

    /**
     * The getter ignores the stored field. For example, total 41 with limit 20 gives 40/20+1 = 3,
     * and total 0 gives -1/20+1 = 1.
     */
    var totalPages: Long = 0
        get() = (total - 1) / limit() + 1
        set(value) {
            field = value
        }

    val extension: MutableMap<String, Any> = mutableMapOf()

    fun put(key: String, value: Any) {
        this.extension[key] = value
    }

    fun get(key: String): Any? {
        return this.extension[key]
    }

}
