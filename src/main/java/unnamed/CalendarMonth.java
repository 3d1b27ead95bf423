package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * Wraps a Calendar and steps it by whole months, rolling the year at the ends.
 */
public final class CalendarMonth {
    private static final int[] daysPerMonth = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private final Calendar calendar;

    public CalendarMonth(Calendar calendar) {
        this.calendar = calendar;
    }

    public final void nextMonth() {
        int m;
        Calendar c = this.calendar;
        // Field 5 is Calendar.DAY_OF_MONTH: the month changes on day 1, so a 31st cannot roll
        // over into the month after, and the day is then kept within the new month's length.
        int day = c.get(5);
        c.set(5, 1);
        // Field 2 is Calendar.MONTH (0 to 11) and field 1 is Calendar.YEAR; going past December
        // moves to January of the next year.
        if ((m = c.get(2)) < 11) {
            m++;
            c.set(2, m);
        } else {
            c.set(1, c.get(1) + 1);
            c.set(2, 0);
        }
        c.set(5, Math.min(day, daysInMonth(c)));
    }

    public final void previousMonth() {
        int m;
        Calendar c = this.calendar;
        int day = c.get(5);
        c.set(5, 1);
        if ((m = c.get(2)) > 0) {
            m--;
            c.set(2, m);
        } else {
            c.set(1, c.get(1) - 1);
            c.set(2, 11);
        }
        c.set(5, Math.min(day, daysInMonth(c)));
    }

    public final int daysInMonth() {
        return daysInMonth(this.calendar);
    }

    /**
     * Day count for the month held by cal; only February is checked for a leap year.
     */
    public static int daysInMonth(Calendar cal) {
        int daysInMonth;
        if ((daysInMonth = daysPerMonth[cal.get(2)]) == 28) {
            // February: move forward to the 29th and see whether it still falls on day 29
            int dayOfMonth;
            if ((dayOfMonth = cal.get(5)) == 29) {
                daysInMonth = 29;
            } else {
                // Adds (29 - day) whole days, e.g. day 10 adds 19 days; landing on day 29 means
                // the month is 29 days long.
                Date month29 = new Date(cal.getTime().getTime() + 24L * ((long) (29 - dayOfMonth)) * 60L * 60L * 1000L);
                Calendar month29cal = Calendar.getInstance();
                month29cal.setTime(month29);
                if (month29cal.get(5) == 29) {
                    daysInMonth = 29;
                }
            }
        }
        return daysInMonth;
    }
}
