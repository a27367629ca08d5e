/*
 * Turns a birth date into an age of whole years, months and days counted up to the current system
 * time, all read from default Calendar fields. Years drop by one until the birthday is reached,
 * and missing days are borrowed from the length of the month before today.
 */
package com.quanoza.tv.vootkids.age

import java.util.Calendar
import java.util.Date

object AgeCalculator {

    @JvmStatic
    fun calculateAge(birthDate: Date): AgeDifference {

        //Calculate Age from date
        var days: Int
        var months: Int
        var years: Int
        val targetTime = System.currentTimeMillis()


        val birthDay = Calendar.getInstance()
        birthDay.timeInMillis = birthDate.time

        val today = Calendar.getInstance()
        today.timeInMillis = targetTime

        years = today.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR)

        val currentMonth = today.get(Calendar.MONTH)
        val nextMonth = birthDay.get(Calendar.MONTH)

        // Example: born 20 March and today 10 January, years drop by one and months become 12 - 2
        // + 0 = 10, then 9 because the 10th is before the 20th.
        if (currentMonth - nextMonth < 0) {
            years--
            months = 12 - nextMonth + currentMonth
            if (today.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
                months--
            }
        } else if (currentMonth - nextMonth == 0 && today.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
            years--
            months = 11
        } else {
            months = currentMonth - nextMonth
            if (today.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
                months--
            }
        }

        if (today.get(Calendar.DATE) > birthDay.get(Calendar.DATE)) {
            days = today.get(Calendar.DATE) - birthDay.get(Calendar.DATE)
        } else if (today.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
            val presentDate = today.get(Calendar.DATE)
            today.add(Calendar.MONTH, -1)
            // The days left in the previous month after the birth day, never negative, plus
            // today's date: for a December of 31 days that is 31 - 20 + 10 = 21.
            days = maxOf(today.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DATE), 0) + presentDate
        } else {
            if (months == 12) {
                years++
                months = 0
            }
            days = 0
        }

        return AgeDifference(days, months, years)
    }
}
