/*
 * Converts between java.util.Date, java.time local types, java.sql types and strings. Conversions
 * from a Date read its Instant in ZoneId.systemDefault(), and conversions back to a Date attach
 * that same zone. As a result, the same inputs can give different values when the JVM default zone
 * differs. String parsing and formatting take a pattern, and passing null for it falls back to the
 * default pattern.
 */
package com.example.common.utils

import java.sql.Time
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * The instant is read in the default zone, so a Date near midnight UTC can give a different day
 * elsewhere.
 */
fun Date.toLocalDate(): LocalDate {
    return LocalDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault()).toLocalDate()
}

fun Date.toLocalDateTime(): LocalDateTime {
    return LocalDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault())
}

fun Date.toLocalTime(): LocalTime {
    return LocalDateTime.ofInstant(this.toInstant(), ZoneId.systemDefault()).toLocalTime()
}

/**
 * The three java.sql results keep the Date's epoch milliseconds unchanged.
 */
fun Date.toSQLTimestamp(): Timestamp {
    return Timestamp(this.time)
}

fun Date.toSQLDate(): java.sql.Date {
    return java.sql.Date(this.time)
}

fun Date.toSqlTime(): Time {
    return Time(this.time)
}

fun Date.format(pattern: String): String = SimpleDateFormat(pattern).format(this)

// Reduces the time of day to the precision of the given pattern.
fun Date.formatTime(
    pattern: String? = "HH:mm"
): Time {
    // Time.toString gives "HH:mm:ss", and parsing it with "HH:mm" reads only the leading fields.
    // For example, 14:37:52 becomes 14:37:00 on the epoch day. A pattern that does not fit that
    // text throws ParseException.
    return SimpleDateFormat(pattern ?: "HH:mm").parse(this.toSqlTime().toString()).toSqlTime()
}

fun LocalDate.toDate(): Date {
    return Date.from(this.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant())
}

fun LocalDate.toSQLDate(): java.sql.Date {
    val date = Date.from(this.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant())
    return java.sql.Date(date.time)
}

fun LocalDate.toSQLTimestamp(): Timestamp {
    // The timestamp is midnight of this date in the default zone.
    val dateTime = LocalDateTime.of(this, LocalTime.MIDNIGHT)
    return dateTime.toSQLTimestamp()
}

fun LocalDate.format2(
    format: String? = "yyyy-MM-dd"
): String = this.format(DateTimeFormatter.ofPattern(format ?: "yyyy-MM-dd"))

fun LocalDateTime.toDate(): Date {
    return Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
}

fun LocalDateTime.toSQLTimestamp(): Timestamp {
    return Timestamp(Date.from(this.atZone(ZoneId.systemDefault()).toInstant()).time)
}

fun LocalDateTime.format2(
    format: String? = "yyyy-MM-dd HH:mm"
): String {
    return this.format(DateTimeFormatter.ofPattern(format ?: "yyyy-MM-dd HH:mm"))
}

fun LocalTime.format2(
    format: String? = "HH:mm"
): String = this.format(DateTimeFormatter.ofPattern(format ?: "HH:mm"))

fun LocalTime.toSqlTime(): Time {
    // The result's milliseconds carry today's date, not the epoch day.
    val localDate = LocalDate.now()
    val dateTime = LocalDateTime.of(localDate, this)

    return Time(dateTime.toDate().time)
}

fun String.toLocalDate(format: String? = "yyyy-MM-dd"): LocalDate {
    return LocalDate.parse(this, DateTimeFormatter.ofPattern(format ?: "yyyy-MM-dd"))
}

fun String.toLocalTime(
    format: String? = "HH:mm"
): LocalTime {
    return LocalTime.parse(this, DateTimeFormatter.ofPattern(format ?: "HH:mm"))
}

fun String.toLocalDateTime(
    format: String
): LocalDateTime {
    return LocalDateTime.parse(
        this,
        DateTimeFormatter.ofPattern(format)
    )
}

fun String.toTimeInt(): Int {
    // For example, "09:30" becomes 930. Any other non-digit character throws
    // NumberFormatException.
    return this.replace(":", "").toInt()
}

fun String.toSqlTimestamp(
    format: String? = "yyyy-MM-dd"
): Timestamp {
    // Only a date is parsed, so the timestamp is always at midnight.
    return this.toLocalDate(format ?: "yyyy-MM-dd").toSQLTimestamp()
}

fun Time.toLocalTime2(): LocalTime {
    return this.toLocalTime()
}
