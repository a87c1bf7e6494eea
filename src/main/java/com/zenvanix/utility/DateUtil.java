/*
 * Static helpers that turn date strings from one SimpleDateFormat pattern into another, label
 * dates as today or yesterday, work out an age, and compare two dates. They also format a clock
 * time and the time left before a start. Each call builds fresh SimpleDateFormat objects with the
 * default locale and time zone. Most methods catch a parse failure, print its stack trace and
 * return a fallback ("" , 0 or -2). The two today/yesterday methods instead pass the
 * ParseException to the caller.
 */
package com.zenvanix.utility;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {
    /**
     * Parses dateStr with inputFormat and re-formats it with outputFormat; if dateStr does not
     * match inputFormat, the empty string is returned.
     */
    public static String dateFormat(String dateStr, String inputFormat, String outputFormat) {
        SimpleDateFormat input = new SimpleDateFormat(inputFormat);
        SimpleDateFormat output = new SimpleDateFormat(outputFormat);
        String final_dt;
        final_dt = "";
        try {
            Date date = input.parse(dateStr);
            final_dt = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return final_dt;
    }


    /**
     * Uses the same pattern that getTimeFromDate and getRemainTime parse, so its output can be
     * passed straight to them.
     */
    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strDate = df.format(c.getTime());
        return strDate;
    }

    /**
     * Compares both year and day-of-year, so a date is "Today" or "Yesterday" only in the right
     * calendar year; any other date gets no prefix, just the weekday and day/month.
     */
    public static String formatToYesterdayOrToday(String date) throws ParseException {
        Date dateTime = new SimpleDateFormat("yyyy-MM-dd").parse(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime); // assigns calendar to given date

        Calendar today = Calendar.getInstance(); // gets today's date

        Calendar yesterday = Calendar.getInstance();
        // Adding -1 to DATE rolls back across month and year boundaries, which is why the year is
        // compared as well as the day-of-year.
        yesterday.add(Calendar.DATE, -1); // gets yesterday's date

        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                ? "Today " + dateFormat(date, "yyyy-MM-dd", "EEE. dd/MM") :
                (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                        calendar.get(Calendar.DAY_OF_YEAR) ==
                                yesterday.get(Calendar.DAY_OF_YEAR)
                        ? "Yesterday " + dateFormat(date, "yyyy-MM-dd", "EEE. dd/MM")
                        : dateFormat(date, "yyyy-MM-dd", "EEE. dd/MM"));
    }


    /**
     * Same labelling as formatToYesterdayOrToday, but the body shows month before day (MM/dd).
     */
    public static String format2ToYesterdayOrToday(String date) throws ParseException {
        Date dateTime = new SimpleDateFormat("yyyy-MM-dd").parse(date);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime); // assigns calendar to given date

        Calendar today = Calendar.getInstance(); // gets today's date

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1); // gets yesterday's date

        return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                ? "Today " + dateFormat(date, "yyyy-MM-dd", "EEE. MM/dd") :
                (calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                        calendar.get(Calendar.DAY_OF_YEAR) ==

                                yesterday.get(Calendar.DAY_OF_YEAR)
                        ? "Yesterday " + dateFormat(date, "yyyy-MM-dd", "EEE. MM/dd") : dateFormat(date,
                        "yyyy-MM-dd", "EEE. MM/dd"));
    }

    /**
     * Scans in list order and stops at the first date not earlier than targetDate, so the result
     * is the nearest later date only when the list is sorted ascending. The result is printed, not
     * returned; if no date qualifies, nearestDate stays null and index stays 0.
     */
    public void getNearestDate(List<Date> dates, Date targetDate) {
        Date nearestDate = null;
        int index = 0;
        for (int i = 0; i < dates.size(); i++) {
            Date date = dates.get(i);
            long different = date.getTime() - targetDate.getTime();
            Log.v("different", "different: " + different + " date: " + date + " targetD: " +
                    targetDate);
            // A difference of zero counts, so a date equal to the target is chosen.
            if (different >= 0) {
                nearestDate = date;
                index = i;
                break;
            }
        }

        System.out.println("Nearest Date: " + nearestDate + "  targetDate: " + targetDate);
        System.out.println("Index: " + index);
    }

    /**
     * Subtracts the birth year from this year, then takes one off if this year's birthday has not
     * come yet. For example, a year gap of 30 with today in the same month as the birthday but on
     * an earlier day gives 29. A parse failure returns 0.
     */
    public static int getAgeFormat(String fromDate, String dateFormat) {
        int years = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date dateOfBirth = null;
        try {
            dateOfBirth = sdf.parse(fromDate);
            Calendar dob = Calendar.getInstance();
            dob.setTime(dateOfBirth);
            Calendar today = Calendar.getInstance();
            years = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
                years--;
            } else {
                if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && today.get(Calendar
                        .DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
                    years--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return years;
    }

    /**
     * Returns d2.compareTo(d1): positive when the end date is later, zero when equal, negative
     * when earlier. -2 marks a parse failure.
     */
    public static int compareDates(String startDateStr, String endDateStr, String dateInputFormat,
                                   String dateOutputFormat) {
        SimpleDateFormat sdfInput = new SimpleDateFormat(dateInputFormat);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(dateOutputFormat);
        try {
            Date d1 = sdfInput.parse(startDateStr);
            Date d2 = sdfInput.parse(endDateStr);
            String tempDate1 = sdfOutput.format(d1);
            String tempDate2 = sdfOutput.format(d2);

            Log.v("issTime", "startDateStr: " + startDateStr + " endDateStr: " + endDateStr +
                    " dateInputFormat: " + dateInputFormat + "  dateOutputFormat: " +
                    dateOutputFormat + " tempDate1: " + tempDate1 + " tempDate2: " + tempDate2);


            // Formatting and re-parsing drops every field that dateOutputFormat lacks. With an
            // output pattern of "yyyy-MM-dd", two times on the same day compare as equal.
            d1 = sdfOutput.parse(tempDate1);
            d2 = sdfOutput.parse(tempDate2);

            return d2.compareTo(d1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -2;
    }

    public static String getTimeFromDate(String scheduleDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date matchDate = df.parse(scheduleDate);
            calendar.setTime(matchDate);
            String AM = "AM";
            String PM = "PM";
            String AmPm = "";

            // Calendar.AM_PM gives the half of the day, kept separately from the 0–11 hour used
            // below.
            if (calendar.get(Calendar.AM_PM) == Calendar.AM)
                AmPm = AM;
            else
                AmPm = PM;

            String hours = "";
            // Calendar.HOUR runs from 0 to 11, and 0 is shown as 12, so 12:05 gives "12:05 PM" and
            // 13:05 gives "01:05 PM".
            if (calendar.get(Calendar.HOUR) == 0)
                hours = "12";
            else if (calendar.get(Calendar.HOUR) < 10)
                hours = "0" + calendar.get(Calendar.HOUR);
            else
                hours = "" + calendar.get(Calendar.HOUR);

            String minute = "";
            // Minutes are padded to two digits, so minute 5 shows as "05".
            if (calendar.get(Calendar.MINUTE) < 10)
                minute = "0" + calendar.get(Calendar.MINUTE);
            else
                minute = "" + calendar.get(Calendar.MINUTE);

            return hours + ":" + minute + " " + AmPm;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }

    /*
     * Returns the time left until gamestart as "hours:minutes" (hours within the day),
     * or an empty string if gamestart is not after today.
     */
    public static String getRemainTime(String today, String gamestart) {


        // Trace: a gap of 26h 5m is 93,900,000 ms, which gives 93,900 s, 1,565 min and 26 h. That
        // makes days 1, hours 26 % 24 = 2 and minutes 1,565 % 60 = 5, so the result is "2:05".
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date curDate = sdf.parse(today);
            Date matchDate = sdf.parse(gamestart);

            long diff = matchDate.getTime() - curDate.getTime();
            if (diff > 0) {
                long seconds = diff / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                hours = hours % 24;
                minutes = minutes % 60;

                // The "00" pattern pads minutes to two digits; hours are not padded.
                DecimalFormat deciF = new DecimalFormat("00");
                String minuteText = deciF.format(minutes);

                if (days > 0) {
                    if (hours > 0) {

                        result = hours + ":" + minuteText;
                    } else {
                        result = hours + ":" + minuteText;
                    }

                } else {
                    result = hours + ":" + minuteText;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns the plural suffix "s" only for values above 1, so 0 and 1 give "" and 2 gives "s".
     */
    static String gets(long tmp) {

        return tmp > 1 ? "s" : "";
    }

}
