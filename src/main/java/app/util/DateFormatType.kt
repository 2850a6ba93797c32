/*
 * Names the date and time patterns, written in SimpleDateFormat-style letters, that callers pass
 * to formatting helpers as constants instead of literal strings.
 */
package app.util

enum class DateFormatType(val format: String) {
    STANDARD_YYYY_MM_DD_HH_MM_SS_SSS("yyyy-MM-dd HH:mm:ss.SSS"),
    STANDARD_YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    STANDARD_YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),

    YYYY_MM_DD_MIDDLE_LINE("yyyy-MM-dd"),
    MM_DD_HH_MM_MIDDLE_LINE("MM-dd HH:mm"),
    YYYY_MM_DD("yyyyMMdd"),

    VIDEO_RECORD_WATERMARK_TIMESTAMP_FORMAT("yyyy/MM/dd HH:mm:ss"),

    YYYY_MM_DD_HH_MM_SS_DOT("yyyy.MM.dd HH:mm:ss"),

    HH_MM_SS("HH:mm:ss"),

    YYYY_MM_DD_HH_MM_DOT("yyyy.MM.dd HH:mm");
}
