/*
 * Checks DateUtil's parsing, formatting, age and comparison helpers against values computed from
 * the current clock, so the expectations stay right on any day. Unparseable input gives a fixed
 * fallback for each method: empty text, 0 or -2.
 */
package com.zenvanix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * Moves today by amount units of field and formats the result with the default locale and time
     * zone, which the expected strings rely on DateUtil sharing.
     */
    private static String shifted(int field, int amount, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(format).format(calendar.getTime());
    }

    @Test
    public void convertsBetweenFormatsOrGivesEmpty() throws Exception {
        assertEquals("05/03/2024", DateUtil.dateFormat("2024-03-05", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals("", DateUtil.dateFormat("5 March", "yyyy-MM-dd", "dd/MM/yyyy"));
        long today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(DateUtil.getTodayDate()).getTime();
        // The parsed now-string must be within five seconds of the clock, which allows for the
        // truncated milliseconds.
        assertTrue(Math.abs(Calendar.getInstance().getTimeInMillis() - today) < 5000);
    }

    @Test
    public void labelsTodayYesterdayAndOtherDays() throws Exception {
        String day = "yyyy-MM-dd";
        assertEquals("Today " + shifted(Calendar.DATE, 0, "EEE. dd/MM"), DateUtil.formatToYesterdayOrToday(shifted(Calendar.DATE, 0, day)));
        assertEquals("Yesterday " + shifted(Calendar.DATE, -1, "EEE. dd/MM"), DateUtil.formatToYesterdayOrToday(shifted(Calendar.DATE, -1, day)));
        // Two days back gets no label, just the weekday and date; the format2 variant puts the
        // month before the day.
        assertEquals(shifted(Calendar.DATE, -2, "EEE. dd/MM"), DateUtil.formatToYesterdayOrToday(shifted(Calendar.DATE, -2, day)));
        assertEquals("Yesterday " + shifted(Calendar.DATE, -1, "EEE. MM/dd"), DateUtil.format2ToYesterdayOrToday(shifted(Calendar.DATE, -1, day)));
    }

    @Test
    public void ageCountsWholeYearsOrZero() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        assertEquals(30, DateUtil.getAgeFormat(format.format(birthday.getTime()), "dd/MM/yyyy"));
        birthday.add(Calendar.DATE, 1);
        // One day later the 30th birthday is still ahead, so only 29 whole years count.
        assertEquals(29, DateUtil.getAgeFormat(format.format(birthday.getTime()), "dd/MM/yyyy"));
        assertEquals(0, DateUtil.getAgeFormat("unknown", "dd/MM/yyyy"));
    }

    @Test
    public void comparesAtTheOutputFormatsPrecision() {
        String in = "yyyy-MM-dd HH:mm";
        // Both sides are first reformatted to yyyy-MM-dd, so 08:00 and 20:00 on the same day are
        // equal; 1 means the first date is earlier.
        assertEquals(0, DateUtil.compareDates("2024-03-05 08:00", "2024-03-05 20:00", in, "yyyy-MM-dd"));
        assertEquals(1, DateUtil.compareDates("2024-03-05 08:00", "2024-03-06 08:00", in, "yyyy-MM-dd"));
        assertEquals(-1, DateUtil.compareDates("2024-03-06 08:00", "2024-03-05 08:00", in, "yyyy-MM-dd"));
        assertEquals(-2, DateUtil.compareDates("never", "2024-03-05 08:00", in, "yyyy-MM-dd"));
    }

    @Test
    public void givesTheTimeOfDayAndTheTimeLeft() {
        assertEquals("09:05 AM", DateUtil.getTimeFromDate("2024-03-05 09:05:00"));
        assertEquals("12:05 PM", DateUtil.getTimeFromDate("2024-03-05 12:05:00"));
        assertEquals("01:05 PM", DateUtil.getTimeFromDate("2024-03-05 13:05:00"));
        // 10:00 to 12:05 the next day is 26 h 5 min, yet the text is 2:05, so whole days are left
        // out and the hours take no leading zero. An end before the start gives empty text.
        assertEquals("2:05", DateUtil.getRemainTime("2024-03-05 10:00:00", "2024-03-06 12:05:00"));
        assertEquals("", DateUtil.getRemainTime("2024-03-05 10:00:00", "2024-03-05 09:00:00"));
    }

    @Test
    public void printsTheFirstDateAtOrAfterTheTarget() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // getNearestDate only prints its answer, so stdout is captured; the finally block restores
        // it even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            new DateUtil().getNearestDate(Arrays.asList(new Date(1000), new Date(3000), new Date(5000)), new Date(2000));
        } finally {
            System.setOut(out);
        }
        // The dates sit at 1000, 3000 and 5000 ms and the target at 2000. 1000 comes before the
        // target, so 3000, at index 1, is the first date at or after it.
        assertTrue(printed.toString().contains("Nearest Date: " + new Date(3000)));
        assertTrue(printed.toString().contains("Index: 1"));
    }
}
