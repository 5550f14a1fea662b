/*
 * Runs the items endpoints end to end through MockMvc and then checks JSON paths or reads rows
 * back through ItemMapper. Each test starts from an emptied table and posts the three sample rows
 * when it needs data. Results arrive in a status/data envelope, with paging under meta. The
 * successful calls expect code 1 and message 成功, and the failing ones expect code 0.
 */
package com.example.tradeflow

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper
import com.jayway.jsonpath.JsonPath
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.http.MediaType
import org.springframework.mock.web.MockMultipartFile
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.content
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath
import java.math.BigDecimal
import java.time.LocalDate

@SpringBootTest
@AutoConfigureMockMvc
class ExampleServiceTest {

    @Autowired
    lateinit var mvc: MockMvc

    @Autowired
    lateinit var itemMapper: ItemMapper

    /**
     * Only copper has a remark and the prices differ in scale, so later checks see how missing
     * fields and decimals come back.
     */
    private val rows = """[{"name":"钢材","price":12.5,"listedOn":"2024-03-09"},
        {"name":"铜","price":7,"listedOn":"2024-12-31","remark":"现货"},{"name":"铝","price":3.2,"listedOn":"2025-01-02"}]"""

    @BeforeEach
    fun clean() {
        // An empty QueryWrapper matches every row, so each test sees only the rows it inserts.
        itemMapper.delete(QueryWrapper())
    }

    /**
     * Requires code 1 and returns the ids from data in the order the rows were posted.
     */
    private fun insertRows(): List<Long> {
        val body = mvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content(rows))
            .andExpect(jsonPath("$.status.code").value(1)).andReturn().response.contentAsString
        return JsonPath.read<List<Number>>(body, "$.data").map { it.toLong() }
    }

    @Test
    fun batchInsertThenPagedList() {
        assertEquals(3, insertRows().distinct().size)
        // Page 1 of size 2 over 3 rows gives two rows with meta pages 2, size 2 and total 3.
        mvc.perform(get("/items").param("pageIndex", "1").param("pageSize", "2"))
            .andExpect(jsonPath("$.status.code").value(1))
            .andExpect(jsonPath("$.status.message").value("成功"))
            .andExpect(jsonPath("$.data.length()").value(2))
            .andExpect(jsonPath("$.meta.pages").value(2))
            .andExpect(jsonPath("$.meta.size").value(2))
            .andExpect(jsonPath("$.meta.total").value(3))
        mvc.perform(get("/items").param("pageIndex", "2").param("pageSize", "2"))
            .andExpect(jsonPath("$.data.length()").value(1))
        val all = mvc.perform(get("/items").param("pageSize", "3")).andReturn().response.contentAsString
        // The expected JSON has alphabetical keys, the price with two decimals as read from the
        // table, and a null remark shown as an empty string.
        assertTrue(all.contains(""""listedOn":"2024-03-09","name":"钢材","price":12.50,"remark":""}"""), all)
    }

    @Test
    fun batchUpdateSetsOnlyGivenFieldsAndAlwaysUpdateWritesNulls() {
        // Destructuring takes steel then copper, which relies on insertRows keeping the posting
        // order.
        val (steel, copper) = insertRows()
        // Each element names only its id and the field to change, and the checks below expect
        // every other column to stay as it was.
        mvc.perform(put("/items").contentType(MediaType.APPLICATION_JSON)
            .content("""[{"id":$steel,"price":13},{"id":$copper,"remark":"期货"}]"""))
            .andExpect(jsonPath("$.status.code").value(1))
        val updated = itemMapper.selectById(steel)
        // Price 13 reads back as 13.00, and BigDecimal equality counts scale, so the expected
        // value must match the stored scale.
        assertEquals(listOf("钢材", BigDecimal("13.00"), LocalDate.of(2024, 3, 9)), listOf(updated.name, updated.price, updated.listedOn))
        assertEquals("期货", itemMapper.selectById(copper).remark)
        // Unlike batchUpdate, alwaysUpdateSomeColumnById writes the null remark and clears the
        // column.
        itemMapper.alwaysUpdateSomeColumnById(itemMapper.selectById(copper).apply { remark = null })
        assertNull(itemMapper.selectById(copper).remark)
    }

    @Test
    fun exportIsExcelAndImportReadsItBack() {
        insertRows()
        val xlsx = mvc.perform(get("/items/export"))
            .andExpect(content().contentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"))
            .andReturn().response.contentAsByteArray
        mvc.perform(multipart("/items/import").file(MockMultipartFile("file", "items.xlsx", null, xlsx)))
            .andExpect(jsonPath("$.status.code").value(1))
            .andExpect(jsonPath("$.data.headMap.2").value("上架日期"))
            .andExpect(jsonPath("$.data.dataList.length()").value(3))
            .andExpect(jsonPath("$.data.dataList[?(@.名称 == '铜')].上架日期").value("2024-12-31"))
    }

    @Test
    fun nonExcelUploadAnswersBaseResponseAsIs() {
        // For a .txt file, import returns BaseResponse.fail itself. The response must carry code 0
        // and empty data at the top level, not wrapped a second time.
        mvc.perform(multipart("/items/import").file(MockMultipartFile("file", "items.txt", null, "x".toByteArray())))
            .andExpect(jsonPath("$.status.code").value(0))
            .andExpect(jsonPath("$.status.message").value("请上传 Excel 文件"))
            .andExpect(jsonPath("$.data").isEmpty)
    }

    @Test
    fun malformedJsonReachesExceptionHandler() {
        // Unparseable JSON still returns the envelope with code 0 and the parser's message.
        mvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content("[{"))
            .andExpect(jsonPath("$.status.code").value(0))
            .andExpect(jsonPath("$.status.message").value(org.hamcrest.Matchers.startsWith("JSON parse error")))
    }
}
