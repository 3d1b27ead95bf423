package unnamed;

/**
 * Simple calendar date with 1-based months, stored as separate year, month and day fields.
 */
public final class CalendarDate
{
    public int year;
    public int month;
    public int day;

    /**
     * Indexed by month - 1, so January is index 0.
     */
    private String monthNames[] =
    {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun",
        "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
    };

    /**
     * February is fixed at 28 days, so leap years are not taken into account.
     */
    public int daysInMonth[] =
    {
        31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31
    };

    /**
     * Creates a new CalendarDate
     *
     * @param date the date (format: yyyymmdd)
     */
    public CalendarDate(String date)
    {
        // The input must be exactly yyyymmdd, for example "20080607" gives year 2008, month 6 and
        // day 7.
        this.year = Integer.parseInt(date.substring(0, 4));
        // No range check is made on month or day. Non-digits throw NumberFormatException, and a
        // string shorter than six characters throws StringIndexOutOfBoundsException.
        this.month = Integer.parseInt(date.substring(4, 6));
        this.day = Integer.parseInt(date.substring(6));
    }

    /**
     * Creates a new CalendarDate
     *
     * @param y the year
     * @param m the month
     * @param d the day
     */
    public CalendarDate(int y, int m, int d)
    {
        // The values are stored as given, without any check.
        this.year = y;
        this.month = m;
        this.day = d;
    }

    /**
     * Compares two dates.
     *
     * @param other the date to compare the current date to.
     * @return true, if the date is prior the other object.
     */
    public boolean isBefore(CalendarDate other)
    {
        // Compares the zero-padded yyyymmdd numbers, so 20080607 < 20080610 gives true.
        if (Integer.parseInt(this.toString()) < Integer.parseInt(other.toString())) return true;
        // Equal dates give false.
        return false;
    }

    /**
     * Checks for equality.
     *
     * @param obj an additional CalendarDate-object
     * @return true if both CalendarDate-objects are identical
     */
    public boolean equals(Object obj)
    {
        if (obj != null && obj instanceof CalendarDate)
        {
            CalendarDate other = (CalendarDate) obj;
            if (this.year == other.year && this.month == other.month && this.day == other.day)
            {
                return true;
            }
            return false;
        }
        else
        {
            // For anything that is not a CalendarDate, including null, the result falls back to
            // reference equality.
            return super.equals(obj);
        }
    }

    /**
     * Returns a nice formatted date string (07-Jun-2008).
     *
     * @return the formatted string
     */
    public String formatDisplay()
    {
        StringBuffer sb = new StringBuffer();
        // Single-digit days are padded, so day 7 gives "07-Jun-2008"; the year is not padded.
        if (this.day < 10) sb.append(0);
        sb.append(this.day);
        sb.append("-");
        // Month must be between 1 and 12, otherwise the array index throws.
        sb.append(this.monthNames[this.month - 1]);
        sb.append("-");
        sb.append(this.year);
        return sb.toString();
    }

    /**
     * Returns the formatted date (yyyymmdd).
     *
     * @return the formatted date.
     */
    public String toString()
    {
        // Month and day are padded to two digits; year 2008, month 6, day 7 gives "20080607".
        // isBefore relies on this fixed width.
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        if(month < 10) sb.append(0);
        sb.append(month);
        if(day < 10) sb.append(0);
        sb.append(day);
        return sb.toString();
    }
}
