/*
 * Static helpers that format epoch timestamps and the current time as display strings, build
 * relative day ranges, and range-check hour and minute text fields. The inputs differ in unit:
 * formatTimestamp, formatIsoTimestamp and formatDayMonthYear take seconds, while formatDate,
 * formatTime and formatTimeRange take milliseconds. Every call builds its own SimpleDateFormat, so
 * no formatter instance is shared between calls or threads.
 */
package com.quanoza.tv.vootkids.util;

import android.text.format.DateFormat;

import com.quanoza.atv.vootkids.R;
import com.quanoza.tv.vootkids.DroozerApplication;
import com.quanoza.tv.vootkids.ui.customView.DroozerEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils
{
    /**
     * Formats a timestamp given in seconds, in the given zone, with an English locale. For
     * example, 3600 with pattern HH:mm in UTC gives 01:00.
     */
    public static String formatTimestamp(TimeZone timezone, long timestamp, String format)
    {
        Date date = new Date(timestamp*1000L); // *1000 is to convert seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH); // the format of your date
        sdf.setTimeZone(timezone); // give a timezone reference for formatting
        return sdf.format(date);
    }

    /**
     * Gives local wall-clock time in the default zone, with no zone offset in the text. Returns
     * null only if formatting throws.
     */
    public static String getCurrentIsoTimestamp()
    {
        String localTime = null;

        try
        {
            localTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return localTime;
    }

    /**
     * @return TimeStamp in Milli Seconds
     */

    public static long currentTimeMillis()
    {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Expects milliseconds and uses the default zone and locale, unlike formatTimestamp.
     */
    public static String formatDate(long timestamp)
    {
        Date date = new Date(timestamp);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Gives the hour of day from 0 to 23 without zero padding, so seven in the morning gives "7";
     * "0" is the fallback if reading the calendar throws.
     */
    public static String getCurrentHour()
    {
        String hour = null;
        try
        {

            hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            hour = "0";
        }

        return hour;
    }


    /**
     * Takes seconds. Zero or negative input returns an empty string instead of a date, and the
     * output uses the default zone with no offset.
     */
    public static String formatIsoTimestamp(long timestamp)
    {
        String date = "";
        if (timestamp > 0)
        {
            Date dateObj = new Date(timestamp*1000L); // *1000 is to convert seconds to milliseconds
            date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(dateObj);
        }

        return date;

    }

    /**
     * Gives the full English weekday name, such as Monday, or null if formatting throws.
     */
    public static String getCurrentDayName()
    {

        String day = null;
        try
        {

            day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return day;


    }


    public static String getCurrentDateString()
    {
        return formatDayWithSuffix(Calendar.getInstance().getTime());
    }


    /**
     * Builds day of month plus suffix, then short month name, then four-digit year, separated by
     * spaces. The day keeps its leading zero.
     */
    public static String formatDayWithSuffix(Date date)
    {
        StringBuilder formattedDate = new StringBuilder();
        String day = (String)DateFormat.format("dd", date); // 20
        String monthString = (String) DateFormat.format("MMM", date); // Jun
        String year = (String) DateFormat.format("yyyy", date); // 2013
        String dayWithSuffix = null;
        // Only days 01, 02 and 03 get a special suffix, so day 02 becomes "02nd ". Every other day
        // takes "th", so day 15 becomes "15th ".
        if(day.equalsIgnoreCase("01"))
        {
            dayWithSuffix = day + "st ";
        }
        else if(day.equalsIgnoreCase("02"))
        {
            dayWithSuffix = day + "nd ";
        }
        else if(day.equalsIgnoreCase("03"))
        {
            dayWithSuffix = day + "rd ";
        }
        else
        {
            dayWithSuffix = day + "th ";
        }

        formattedDate.append(dayWithSuffix).append(monthString).append(" ").append(year);
        return formattedDate.toString();

    }

    /**
     * Range from 31 days before now to yesterday. Each end is formatted by formatDayWithSuffix,
     * and the two are joined by a hyphen with no spaces.
     */
    public static String getLast31DaysRange()
    {
        Calendar fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DAY_OF_MONTH, -31);
        String fromDateString = formatDayWithSuffix(fromDate.getTime());
        Calendar toDate = Calendar.getInstance();
        toDate.add(Calendar.DAY_OF_MONTH, -1);
        String toDateString = formatDayWithSuffix(toDate.getTime());
        return fromDateString + "-" + toDateString;
    }


    /**
     * Same shape as getLast31DaysRange, but starting 8 days back.
     */
    public static String getLast8DaysRange()
    {
        Calendar fromDate = Calendar.getInstance();
        fromDate.add(Calendar.DAY_OF_MONTH, -8);
        String fromDateString = formatDayWithSuffix(fromDate.getTime());
        Calendar toDate = Calendar.getInstance();
        toDate.add(Calendar.DAY_OF_MONTH, -1);
        String toDateString = formatDayWithSuffix(toDate.getTime());
        return fromDateString + "-" + toDateString;
    }

    /**
     * Local midnight, in milliseconds, of the day daysOffset days before today. An offset of 0
     * gives the start of today, and a negative offset moves forward.
     */
    public static long getStartOfDaysAgo(int daysOffset)
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -daysOffset);
        date.set(Calendar.HOUR_OF_DAY, 0);
        date.set(Calendar.MINUTE, 0);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date.getTimeInMillis();
    }

    /**
     * Treats the argument as seconds. A null argument fails unboxing inside the try, so it returns
     * null like any other formatting failure.
     */
    public static String formatDayMonthYear(Long timeMillis)
    {
        String dateSring = null;

        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date resultDate = new Date(timeMillis * 1000);
            dateSring = sdf.format(resultDate);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        return dateSring;
    }

    /**
     * Both ends are milliseconds, formatted as 24-hour HH:mm and joined by the app's separator
     * string resource.
     */
    public static String formatTimeRange(long startTime, long endTime)
    {
        return formatTime(startTime) + DroozerApplication.getAppContext().getString(R.string.seprator_dash) + formatTime(endTime);
    }

    public static String formatTime(long timeMillis)
    {
        return new SimpleDateFormat("HH:mm").format(new Date(timeMillis));
    }

    /**
     * Accepts 0 through 12 inclusive, using the value AppHelper.parseIntSafe parses from the field
     * text.
     */
    public static boolean isValidHour(DroozerEditText timeSlotEditText)
    {
        int hour = AppHelper.parseIntSafe(timeSlotEditText.getText());
        boolean isHourValid  = hour <= 12 && hour >= 0;
        return isHourValid;
    }
    /**
     * Accepts 0 through 59 inclusive, using the same parse as isValidHour.
     */
    public static boolean isValidMinute(DroozerEditText timeSlotEditText)
    {
            int minute = AppHelper.parseIntSafe(timeSlotEditText.getText());
            boolean isMinuteValid  = minute <= 59 && minute >= 0;
            return isMinuteValid;
    }

}
