/*
 * Formats epoch-millisecond timestamps into fixed date patterns and sorts the current hour into
 * parts of the day. Each formatter is created once with the China locale and reused by its method,
 * and formatting uses the default time zone. The nullable format methods return an empty string
 * for a null timestamp.
 */
package com.cn.zennetro.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtil {
    private val monthFormat = SimpleDateFormat("yyyy-MM", Locale.CHINA)
    private val compactMonthFormat = SimpleDateFormat("yyyyMM", Locale.CHINA)
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    /**
     * Same pattern as dateTimeFormat, kept as a separate instance used only by formatFullDateTime.
     */
    private val fullDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    private val shortDateTimeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
    private val slashDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.CHINA)
    private val dotDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
    /**
     * Month and day print without zero padding, so the fifth day of the third month becomes 3月5日.
     */
    private val chineseDateFormat = SimpleDateFormat("M月d日", Locale.CHINA)
    private val minuteFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    fun formatSlashDate(milli: Long?): String {
        return if (milli != null) slashDateFormat.format(Date(milli)) else ""
    }

    fun formatFullDateTime(milli: Long?): String {
        return if (milli != null) fullDateTimeFormat.format(Date(milli)) else ""
    }

    fun formatDate(milli: Long?): String {
        return if (milli != null) dateFormat.format(Date(milli)) else ""
    }

    fun formatDateTime(milli: Long?): String {
        return if (milli != null) dateTimeFormat.format(Date(milli)) else ""
    }

    fun formatDotDate(milli: Long?): String {
        // Also treats 0 and negative values as missing, so the epoch start gives an empty string.
        return if (milli != null && milli > 0) dotDateFormat.format(Date(milli)) else ""
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun formatChineseDate(milli: Long?): String {
        return if (milli != null) chineseDateFormat.format(Date(milli)) else ""
    }

    fun formatMonth(milli: Long?): String {
        return if (milli != null) monthFormat.format(Date(milli)) else ""
    }

    /**
     * The yyyyMM text is parsed as a number, so a date in March gives the four-digit year followed
     * by 03 as one Int.
     */
    fun toYearMonthInt(date: Date?): Int {
        return compactMonthFormat.format(date).toInt()
    }

    fun formatMinute(milli: Long?): String {
        return if (milli != null) minuteFormat.format(Date(milli)) else ""
    }

    fun formatShortDateTime(milli: Long?): String {
        return if (milli != null) shortDateTimeFormat.format(Date(milli)) else ""
    }

    fun toMillis(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    fun toMillis(date: Date): Long {
        return date.time
    }

    /**
     * The five hour checks together cover 0 to 23 without overlap, and each reads the clock
     * separately; night here runs from 0:00 to 5:59.
     */
    fun isNight() =
        (Calendar.getInstance()[Calendar.HOUR_OF_DAY] in 0..5)


    fun isEarlyMorning() =
        (Calendar.getInstance()[Calendar.HOUR_OF_DAY] in 6..8)

    /**
     * Daytime runs from 9:00 to 14:59, and afternoon starts at 15.
     */
    fun isDaytime() =
        (Calendar.getInstance()[Calendar.HOUR_OF_DAY] in 9..14)

    fun isAfternoon() =
        (Calendar.getInstance()[Calendar.HOUR_OF_DAY] in 15..19)

    fun isEvening() =
        (Calendar.getInstance()[Calendar.HOUR_OF_DAY] in 20..23)

}
