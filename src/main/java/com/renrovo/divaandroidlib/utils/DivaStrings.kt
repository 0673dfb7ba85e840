package com.renrovo.divaandroidlib.utils

import com.renrovo.divaandroidlib.Commons
import java.util.Calendar
import java.util.Locale

class DivaStrings {

    companion object {
        /**
         * it converts a time in milliseconds into a string with format: mm:ss, or H:mm:ss when hours are present
         */
        fun toTime(milliseconds: Long): String {
            val calendar = Commons.Dates.getCalendar(milliseconds)
            val hour= calendar.get(Calendar.HOUR_OF_DAY)
            val minutes= calendar.get(Calendar.MINUTE)
            val seconds= calendar.get(Calendar.SECOND)
            // Hour zero gives mm:ss, e.g. 1 minute 23 seconds is 01:23; hours 1 to 9 stay unpadded
            // (1:02:03), larger hours use two digits.
            return if (hour==0) {
                String.format(Locale.ITALY, "%1\$02d:%2\$02d",
                        minutes, seconds
                )
            } else {String.format(Locale.ITALY,  if(hour>9) "%1\$02d:%2\$02d:%3\$02d" else"%1\$d:%2\$02d:%3\$02d",
                    hour,minutes,seconds)
            }


        }
    }


}
