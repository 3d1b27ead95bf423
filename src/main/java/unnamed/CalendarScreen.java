/*
 * Shows a month calendar for picking a date and checks the choice before moving on. The
 * constructor builds an information form with Cancel and a calendar form with Back and a default
 * select command, then shows the calendar; with a SpecialOption it opens at the later of today and
 * the start of the option's date range. commandAction reads the date under the cursor for every
 * command: Back returns to DayPickerForm, Cancel leaves the information form, and the select
 * command validates the date. Without an option the date must be at least two days ahead; with one
 * it must fall inside the range before SpecialOptionLoadingScreen opens.
 */
package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Calendar;
import java.util.Date;
import javax.microedition.lcdui.Command;

public final class CalendarScreen implements CommandActionHandler
{
    private TableMidlet midlet = null;
    private CalendarDate startDate;
    private CalendarDate endDate;
    private CalendarDate todayDate;
    private ItemForm infoForm;
    private ItemForm calendarForm = null;
    private StateData appData = null;
    private SpecialOption option = null;
    private CalendarView calendarItem = null;
    private String selectedDateText;
    /**
     * selectCommand has an empty label and is the calendar item's default command, so it is what
     * reaches the final branch of commandAction.
     */
    private MenuCommand selectCommand,backCommand,cancelCommand;

    public CalendarScreen(TableMidlet s, StateData a, SpecialOption c)
    {
        System.out.println("this is in calendar");
        midlet = s;
        appData = a;
        option = c;
        infoForm = new ItemForm("Information", Styles.infoFormStyle);
        cancelCommand = new MenuCommand("Cancel", Command.CANCEL, 1);
        infoForm.addCommand(cancelCommand);
        infoForm.setCommandListener(this);
        
        calendarForm = new ItemForm("", Styles.calendarFormStyle);
        selectCommand = new MenuCommand("", Command.OK, 1);
        backCommand = new MenuCommand("Back", Command.BACK, 1);

        // Months are kept 1 to 12 here, so the Calendar month, which counts from 0, gets 1 added,
        // and 1 is taken off again when set back below.
        todayDate = new CalendarDate(Calendar.getInstance().get(Calendar.YEAR), 
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        if (c == null)
        {
            calendarItem = new CalendarView(Styles.calendarStyle);
        }
        else
        {
            // the range is stored as "startdate-enddate", each part eight characters long
            String start_date = c.dateRange.substring(0, 8);
            // Skips the separator at index 8; a range shorter than nine characters throws
            // StringIndexOutOfBoundsException.
            String end_date = c.dateRange.substring(9);

            startDate = new CalendarDate(start_date);
            endDate = new CalendarDate(end_date);
            System.out.println("Month is - - - - >" + c.dateRange);

            Calendar calendar = Calendar.getInstance();
            
            // When the range has already started, the calendar opens on today rather than on a
            // past start date.
            if (startDate.isBefore(todayDate))
            {
                calendar.set(Calendar.MONTH, todayDate.month - 1);
                calendar.set(Calendar.DATE, todayDate.day);
                calendar.set(Calendar.YEAR, todayDate.year);
            }
            else
            {
                calendar.set(Calendar.MONTH, startDate.month - 1);
                calendar.set(Calendar.DATE, startDate.day);
                calendar.set(Calendar.YEAR, startDate.year);
            }           

            calendarItem = new CalendarView(calendar, Styles.calendarStyle);
        }

        calendarItem.setDefaultCommand(selectCommand);
        calendarForm.appendItem(calendarItem, null);
        calendarForm.addCommand(backCommand);
        calendarForm.setCommandListener(this);
        midlet.getDisplay().showScreen(calendarForm);
    }

    public final void commandAction(MenuCommand command, DisplayableScreen listener)
    {
        Date d = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(calendarItem.getDate());
        CalendarDate selected = new CalendarDate(selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH) + 1, selectedCalendar.get(Calendar.DAY_OF_MONTH));


        System.out.print("Selected  : " + selected);
        System.out.print("Today : " + todayDate);
        System.out.print("Start : " + startDate);
        System.out.print("End : " + endDate);        

        if (command == backCommand)
        {
            // Back discards the selection and passes null as the date text.
            DayPickerForm dayPickerForm = new DayPickerForm(midlet, appData, null);
        }
        else if (command == cancelCommand)
        {
            // Cancel only closes the information form; the calendar keeps its position.
            midlet.getDisplay().showScreen(calendarForm);
        }
        else
        {
            // the earliest selectable date is two days after today
            CalendarDate earliestDate = new CalendarDate(todayDate.year, todayDate.month, todayDate.day);
            // Adds 2 days and wraps into the next month: day 30 of a 30-day month gives newDay 32,
            // so day 2 of the following month; month 12 wraps to month 1 of the next year.
            int newDay = earliestDate.day + 2;
            int monthDays;
            if (earliestDate.month == 2)
            {
                int year = earliestDate.year;
                // Century years are leap only when divisible by 400; other years when divisible by
                // 4.
                boolean leapYear = (year % 100 == 0 && year % 400 == 0) || (year % 100 > 0 && year % 4 == 0);
                monthDays = leapYear ? 29 : 28;
            }
            else
                monthDays = earliestDate.daysInMonth[earliestDate.month - 1];
            if (newDay > monthDays)
            {
                earliestDate.day = newDay - monthDays;
                if (earliestDate.month + 1 > 12)
                {
                    earliestDate.month = 1;
                    earliestDate.year += 1;
                }
                else
                    earliestDate.month += 1;
            }
            else
                earliestDate.day = newDay;

            System.out.println("Tomorrow : " + earliestDate);

            if (option == null)
            {
                if (selected.isBefore(earliestDate))
                {
                    System.out.print("Case 1 ");
                    infoForm.deleteAll();
                    infoForm.addText("\n\n", Styles.infoTextStyle);
                    infoForm.addText("Please select day after Tomorrow.", Styles.infoTextStyle);
                    midlet.getDisplay().showScreen(infoForm);
                }
                else
                {
                    // The selected date is kept in AppState for later screens, while its display
                    // form goes to DayPickerForm.
                    AppState.selectedDate = selected.toString();
                    selectedDateText = selected.formatDisplay();
                    DayPickerForm dayPickerForm = new DayPickerForm(midlet, appData, selectedDateText);
                }
            }
            else if (option != null)
            {
                CalendarDate app_start_date = startDate;
                CalendarDate app_end_date = endDate;
                
                boolean isValid = true;
                int selectedDate = 0;
                // These locals shadow the startDate and endDate fields, which is why the message
                // below uses this.startDate and this.endDate.
                int startDate = 0;
                int endDate = 0;

                // Dates are compared as the integers their toString forms parse to, both ends
                // inclusive; a form that is not all digits throws NumberFormatException.
                selectedDate = Integer.parseInt(selected.toString());
                startDate = Integer.parseInt(app_start_date.toString());
                endDate = Integer.parseInt(app_end_date.toString());

                isValid = (selectedDate >= startDate && selectedDate <= endDate);

                if (isValid == false)
                {
                    System.out.print("Case 1 ");
                    infoForm.deleteAll();
                    infoForm.addText("\n\n", Styles.infoTextStyle);
                    infoForm.addText("Please select date from " + this.startDate.formatDisplay() + " to " + this.endDate.formatDisplay() + ".", Styles.infoTextStyle);
                    midlet.getDisplay().showScreen(infoForm);
                    return;
                }
                String selectedDateText1 = selected.toString();
                // Clears any date kept by the non-option path and records this screen as the
                // source before the loading screen opens.
                AppState.selectedDate = null;
                AppState.sourceScreen = "CalendarScreen";
                SpecialOptionLoadingScreen serviceDetailScreen = new SpecialOptionLoadingScreen(midlet, option, selected.toString(), appData, null, null);
            }
        }
    }
}
