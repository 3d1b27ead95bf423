/*
 * Draws one month as a 7 by 7 grid. Row 0 holds weekday initials and rows 1 to 6 hold day numbers,
 * with the tail of the previous month and the head of the next month in the outside-day style.
 * fillDays rebuilds every cell for the month of a Calendar, stores that year and month, then
 * restores the old selection or selects today. traverse switches month through fillDays when
 * GridBase's traverse returns false. getSelectedDate turns the selected cell back into a Date,
 * using the same toColumn mapping that fillDays used to place the days.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;

public final class CalendarView extends GridBase
{
    /**
     * The month on screen. month is the 0-based Calendar.MONTH value, and traverse and
     * getSelectedDate both read it.
     */
    private int year;
    private int month;
    /**
     * Today's date, read once in the constructor. fillDays uses it to style today's cell and to
     * select it when nothing else is selected.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * This is the same object that the constructor passes to fillDays, which sets its DAY_OF_MONTH
     * to 1 and possibly to todayDay, so the stored calendar does not keep its original day.
     */
    private Calendar calendar;

    /**
     * February is listed as 28 days; daysInMonth works out the leap-year case itself.
     */
    private static final int[] DAYS_IN_MONTH =
        {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Calendar weekdays run from SUNDAY=1 to SATURDAY=7, so MONDAY (2) puts Monday in column 0.
     * WEEKDAY_NAMES must list its initials in the same order.
     */
    private static int firstDayOfWeek = Calendar.MONDAY;

    private static String WEEKDAY_NAMES = "M,T,W,T,F,S,S";
    private static String MONTH_NAMES =
        "January,February,March,April,May,June,July,August,September," +
        "October,November,December";

    public CalendarView()
    {
        this(Calendar.getInstance(), null);
    }
    
    public CalendarView(AttributeMap attrs)
    {
        this(Calendar.getInstance(), attrs);
    }    

    public CalendarView(Calendar calendar, AttributeMap attrs)
    {
        // Seven columns by seven rows: the header row plus room for six weeks.
        super(7, 7, attrs);
        this.calendar = calendar;

        String days[] = TextUtils.split(WEEKDAY_NAMES, ',');
        for (int i = 0; i < days.length; i++) {
            String day = days[i];
            setCell(i, 0, new WrappedTextItem(null, day, Styles.headerStyle));
        }

        // Today is read before fillDays runs, because fillDays moves this calendar's day to 1.
        todayYear = this.calendar.get(Calendar.YEAR);
        todayMonth = this.calendar.get(Calendar.MONTH);
        todayDay = this.calendar.get(Calendar.DAY_OF_MONTH);

        fillDays(calendar);
        setSelectionMode(10);
    }

    private void fillDays(Calendar calendar)
    {
        layingOut = true;
        // The old selection is kept as a cell position, not a date. After a month change the same
        // row and column are selected again, so the selected date shifts. A value of -1 means
        // nothing was selected.
        int oldRow = selectedRow;
        int oldCol = selectedColumn;

        int thisMonth = calendar.get(Calendar.MONTH);
        int thisYear = calendar.get(Calendar.YEAR);

        year = thisYear;
        month = thisMonth;

        String monthNames[] = TextUtils.split(MONTH_NAMES, ',');
        setTitle(monthNames[thisMonth] + ' ' + thisYear);

        // The weekday of the 1st decides which column day 1 goes in.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dow = calendar.get(Calendar.DAY_OF_WEEK);
        boolean thisIsToday =
            thisMonth == todayMonth && thisYear == todayYear;

        // Example: the 1st is a Wednesday (DAY_OF_WEEK 4), so toColumn gives 4-2=2. Day 1 goes in
        // column 2, and columns 0 and 1 get the last days of the previous month.
        int gridIndex = toColumn(dow);
        int row = 1;

        if (gridIndex > 0) {
            Calendar prevMonth = Calendar.getInstance();
            // day 1 first, or today's 29th to 31st would push a short previous month into the next
            prevMonth.set(Calendar.DAY_OF_MONTH, 1);
            if (thisMonth == Calendar.JANUARY) {
                prevMonth.set(Calendar.YEAR,
                              calendar.get(Calendar.YEAR) - 1);
                prevMonth.set(Calendar.MONTH, Calendar.DECEMBER);
            } else {
                prevMonth.set(Calendar.YEAR,
                              calendar.get(Calendar.YEAR));
                prevMonth.set(Calendar.MONTH, thisMonth - 1);
            }

            // The previous month is filled from right to left, starting at its last day. With a
            // 31-day month and gridIndex 2, column 1 gets 31 and column 0 gets 30.
            int rollover = daysInMonth(prevMonth);
            int day = rollover;

            while (--gridIndex >= 0) {
                WrappedTextItem item =
                    new WrappedTextItem(null, Integer.toString(day),
                                        Styles.outsideDayStyle);
                item.setAppearanceMode(3);
                setCell(gridIndex, 1, item);
                day--;
            }

            // The backward loop left gridIndex at -1, so it is set back to day 1's column.
            gridIndex = toColumn(dow);
        }

        int daysInMonth = daysInMonth(calendar);

        // Days fill left to right. After column 6 the next day wraps to column 0 of the next row.
        for (int i = 1; i <= daysInMonth; i++) {
            WrappedTextItem item;
            if (thisIsToday && i == todayDay) {
                item = new WrappedTextItem(null, Integer.toString(i),
                                           Styles.todayStyle);
            } else {
                item = new WrappedTextItem(null, Integer.toString(i),
                                           Styles.dayStyle);
            }

            item.setAppearanceMode(3);
            setCell(gridIndex, row, item);

            if (++gridIndex > 6) {
                gridIndex = 0;
                row++;
            }
        }

        // The rest of the last row gets next-month days 1, 2 and so on. If the month ends in
        // column 6, gridIndex has already wrapped to 0, so a whole extra row of next-month days is
        // written.
        int dayAfter = 1;

        while (gridIndex < 7) {
            WrappedTextItem item =
                new WrappedTextItem(null, Integer.toString(dayAfter),
                                    Styles.outsideDayStyle);
            item.setAppearanceMode(3);
            setCell(gridIndex, row, item);
            gridIndex++;
            dayAfter++;
        }

        // Rows below the last filled row are emptied, so a month that needs fewer weeks does not
        // show cells left over from the previous month.
        while (++row < 7) {
            for (int col = 0; col < 7; col++)
                setCell(col, row, null);
        }

        // layingOut is cleared before select and init run, and stays set only while cells are
        // being replaced.
        layingOut = false;

        if (oldCol != -1 && oldRow != -1) {
            select(oldCol, oldRow);
        } else if (thisIsToday) {
            dow = toColumn(dow);
            // Today's row comes from its offset from the grid start. Example: the 1st is in column
            // 2 and today is the 15th, so (14+2)/7+1 = 3. Its column is worked out from today's
            // weekday, which gives 2.
            int todayRow = (todayDay - 1 + dow) / 7 + 1;

            calendar.set(Calendar.DAY_OF_MONTH, todayDay);

            dow = calendar.get(Calendar.DAY_OF_WEEK);
            int col = toColumn(dow);

            select(col, todayRow);
        }

        // Layout runs again only once a width is known, that is once layoutWidth is non-zero.
        if (layoutWidth != 0)
            init(layoutWidth, layoutWidth, layoutHeight);

        repaint();
    }

    /**
     * Maps a Calendar weekday to a column counted from firstDayOfWeek. With Monday first, MONDAY
     * (2) gives 0 and SUNDAY (1) gives 1+7-2=6.
     */
    private static int toColumn(int index)
    {
        return index >= firstDayOfWeek ?
            index - firstDayOfWeek :
            index + 7 - firstDayOfWeek;
    }

    /**
     * The month length comes from the table. For February it checks whether a 29th exists: it adds
     * (29-day) days in milliseconds to the calendar's time and tests whether the result falls on
     * day 29. From Feb 1 it adds 28 days, which reaches Feb 29 in a leap year and Mar 1 otherwise.
     * A calendar already on the 29th skips the test.
     */
    private static int daysInMonth(Calendar calendar)
    {
        int monthNumber = calendar.get(Calendar.MONTH);
        int daysInMonth = DAYS_IN_MONTH[monthNumber];

        if (daysInMonth == 28) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            if (day == 29)
                daysInMonth = 29;
            else {
                long time = calendar.getTime().getTime();
                time += (29 - day) * 24l * 60l * 60l * 1000l;

                Date month29 = new Date(time);
                Calendar month29cal = Calendar.getInstance();
                month29cal.setTime(month29);

                if (month29cal.get(Calendar.DAY_OF_MONTH) == 29)
                    daysInMonth = 29;
            }
        }

        return daysInMonth;
    }

    /**
     * GridBase's traverse runs first. If it returns false, left or up shows the previous month and
     * right or down shows the next, wrapping the year at December and January. A month change
     * returns true.
     */
    protected final boolean traverse(int dir, int viewDir)
    {
        boolean wasAtEdge = super.traverse(dir, viewDir);

        if (!wasAtEdge) {
            if (viewDir == Canvas.LEFT || viewDir == Canvas.UP) {
                Calendar calendar = Calendar.getInstance();

                int newMonth = month;
                int year = this.year;

                newMonth--;

                if (newMonth < 0) {
                    newMonth = 11;
                    year--;
                }

                // The day is set to 1 before the month, in the same order as in fillDays.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, newMonth);
                calendar.set(Calendar.YEAR, year);
                // fillDays keeps the selected cell position, so the same row and column stay
                // selected in the new month.
                fillDays(calendar);

                return true;
            } else if (viewDir == Canvas.RIGHT || viewDir == Canvas.DOWN) {
                Calendar calendar = Calendar.getInstance();

                int newMonth = month;
                int year = this.year;

                newMonth++;

                if (newMonth > 11) {
                    newMonth = 0;
                    year++;
                }

                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.MONTH, newMonth);
                calendar.set(Calendar.YEAR, year);
                fillDays(calendar);

                return true;
            }
        }

        return wasAtEdge;
    }

    /**
     * Row 0 is the weekday header, so row is made 0-based for weeks. A cell after the first week's
     * lead-in gives day = row*7 - firstColumn + col + 1. Example: firstColumn 2, week 2, column 3
     * gives 14-2+3+1 = 16.
     */
    public final Date getSelectedDate()
    {
        int row = selectedRow;
        int col = selectedColumn;

        row--;

        Calendar selDate = Calendar.getInstance();
        selDate.set(Calendar.DAY_OF_MONTH, 1);

        selDate.set(Calendar.YEAR, year);
        selDate.set(Calendar.MONTH, month);

        int dow = selDate.get(Calendar.DAY_OF_WEEK);
        int firstColumn = toColumn(dow);

        // A cell before day 1 in the first week belongs to the previous month, counted back from
        // its length. With firstColumn 2, column 0 and a 31-day previous month, the day is
        // 0-2+31+1 = 30, which matches what fillDays drew there.
        if (row == 0 && col < firstColumn) {
            CalendarMonth thisMonth = new CalendarMonth(selDate);
            thisMonth.previousMonth();

            int day = col - firstColumn + thisMonth.daysInMonth() + 1;
            selDate.set(Calendar.DAY_OF_MONTH, day);
        } else {
            int rowStart = row * 7;
            int day = rowStart - firstColumn + col + 1;
            int daysInMonth = CalendarMonth.daysInMonth(selDate);

            // A day past the month's end is reduced by the month length, so day 33 in a 31-day
            // month becomes 2. The month comes from the CalendarMonth after nextMonth().
            if (day <= daysInMonth) {
                selDate.set(Calendar.DAY_OF_MONTH, day);
            } else {
                CalendarMonth thisMonth = new CalendarMonth(selDate);

                thisMonth.nextMonth();
                selDate.set(Calendar.DAY_OF_MONTH, day - daysInMonth);
            }
        }

        return selDate.getTime();
    }

    /**
     * The chosen date (the selected cell).
     */
    public final Date getDate()
    {
        return getSelectedDate();
    }

    public final void setStyle(AttributeMap style)
    {
        super.setStyle(style);
    }
}
