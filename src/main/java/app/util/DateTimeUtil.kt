/*
 * Formats and parses time values for display. Durations in seconds become "MM:SS" or "HH:MM" text,
 * and timestamps are formatted or parsed with patterns taken from DateFormatType. Chat timestamps
 * take one of four forms: time only, time with the "昨天" prefix, month-day, or full date.
 * formatChatTime calls formatDate for the older cases. Every call creates its own SimpleDateFormat
 * and Calendar instances, so no state is shared between calls.
 */
package app.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateTimeUtil {
    /**
     * Returns a String for 0..9 and the Int otherwise, which works because the result is only
     * interpolated into a template; negative values are not padded.
     */
    private fun zeroPad(i: Int): Any =
        if (i in 0..9) "0$i" else i

    /**
     * Hours are removed before minutes are computed, so 3725 gives hour 1, minute 2 and second 5
     * and returns "01:02"; seconds are dropped once the duration reaches an hour, while 125 gives
     * "02:05".
     */
    fun formatDuration(seconds: Int): String {
        val second = seconds % 60
        val hour = seconds / (60 * 60)
        val minute = (seconds - hour * 60 * 60) / 60
        return when {
            // Zero or negative input returns "00:00" before any of the computed parts are used.
            seconds <= 0 -> "00:00"
            hour <= 0 -> {
                "${zeroPad(minute)}:${zeroPad(second)}"
            }
            else -> {
                "${zeroPad(hour)}:${zeroPad(minute)}"
            }
        }
    }


    /**
     * Returns null instead of throwing when the text does not match the pattern; the failure is
     * only printed as a stack trace.
     */
    fun parseDate(timeStr: String, format: DateFormatType): Date? {
        val simpleDateFormat = SimpleDateFormat(format.format, Locale.getDefault())
        try {
            return simpleDateFormat.parse(timeStr)
                ?: throw IllegalArgumentException("timeStr is not a normal time format or format is not suitable ? ,timeStr = $timeStr , timeFormat = ${format.format}")
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return null
    }

    fun formatDate(timestamp: Long, format: DateFormatType = DateFormatType.STANDARD_YYYY_MM_DD_HH_MM_SS): String =
        SimpleDateFormat(format.format, Locale.getDefault()).format(timestamp)


    fun formatChatTime(timestamp: Long): String {
        val cal = Calendar.getInstance(Locale.getDefault())
        // cal is moved back one day while calYesterday keeps the current date, so isToday compares
        // against calYesterday and isYesterday against cal; Calendar's lenient arithmetic turns
        // day 0 into the last day of the previous month.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE) - 1)
        val calYesterday = Calendar.getInstance(Locale.getDefault())
        calYesterday.set(
            calYesterday.get(Calendar.YEAR),
            calYesterday.get(Calendar.MONTH),
            calYesterday.get(Calendar.DATE)
        )

        val calRequest = Calendar.getInstance(Locale.getDefault())
            .also { it.timeInMillis = timestamp }

        // Both day checks require the timestamp to fall in the current year, and a timestamp from
        // any other year goes straight to the full year-month-day form.
        val sameYear = calRequest.get(Calendar.YEAR) == calYesterday.get(Calendar.YEAR)

        val isToday = sameYear
                && calRequest.get(Calendar.DAY_OF_YEAR) == calYesterday.get(Calendar.DAY_OF_YEAR)
        val isYesterday = sameYear
                && calRequest.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)

        val minute = calRequest.get(Calendar.MINUTE).let {
            if (it < 10) "0$it" else it.toString()
        }
        val hourOfDay = calRequest.get(Calendar.HOUR_OF_DAY).let {
            if (it < 10) "0$it" else it.toString()
        }
        // For example, a timestamp from 09:05 today yields "09:05", one from yesterday at 21:30
        // yields "昨天 21:30", and an earlier date this year uses the month-day pattern.
        return when {
            !sameYear -> formatDate(timestamp, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM)
            isToday -> "$hourOfDay:$minute"
            isYesterday -> "昨天 $hourOfDay:$minute"
            else -> formatDate(timestamp, DateFormatType.MM_DD_HH_MM_MIDDLE_LINE)
        }
    }

}
