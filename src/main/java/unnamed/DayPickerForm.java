package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.io.IOException;
import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Hub screen for one state. The first list offers the day (Today, Tomorrow, a date picked in the
 * calendar), the emergency section and the state's special options; choosing a day shows the
 * second list with the time of day, and choosing a time opens the cities of the state.
 */
public final class DayPickerForm implements CommandActionHandler
{
    private TableMidlet midlet;
    private StateData state;
    private String customDateText;
    private MenuForm form;
    private MenuForm timeForm;
    private MenuCommand selectCommand, backCommand, helpCommand, aboutCommand, favouriteCommand, exitCommand;
    private MenuCommand timeSelectCommand, timeBackCommand;
    /**
     * Row positions in the day list; customRow is -1 when no date was picked.
     */
    private int customRow = -1;
    /**
     * These rows move down by one when a custom date row exists. Without it, Other Date is row 2
     * and Emergency row 3. With it they are 3 and 4.
     */
    private int otherDateRow, emergencyRow, firstOptionRow;
    /**
     * Special option titles in the order they are listed, from the state's cache.
     */
    private String[] optionTitles;
    private String selectedDay;
    private String selectedCustomDate;

    /**
     * Building an instance shows the day list at once.
     *
     * @param customDateText the date picked in the calendar as shown to the user, or null
     */
    public DayPickerForm(TableMidlet midlet, StateData state, String customDateText)
    {
        this.midlet = midlet;
        this.state = state;
        this.customDateText = customDateText;

        this.form = new MenuForm("Select Day", Choice.IMPLICIT, Styles.cityListStyle);
        this.form.appendItem("Today", null, Styles.INDIVIDUAL);
        this.form.appendItem("Tomorrow", null, Styles.INDIVIDUAL);
        // A date picked in the calendar comes back as its own row, selected, ahead of the row that
        // opens the calendar again.
        if (customDateText != null)
        {
            this.customRow = this.form.appendItem(customDateText, null, Styles.INDIVIDUAL);
        }
        this.otherDateRow = this.form.appendItem("Other Date", null, Styles.INDIVIDUAL);
        this.emergencyRow = this.form.appendItem("Emergency", null, Styles.INDIVIDUAL);
        // Special options follow Emergency directly, so commandAction turns a row back into an
        // optionTitles index by subtracting this.
        this.firstOptionRow = this.emergencyRow + 1;
        Hashtable options = state.specialOptionTable;
        // The titles are kept in list order, so a row can be mapped back to its key in
        // specialOptionTable.
        this.optionTitles = ImageLoadHandler.sortedKeys(options);
        for (int i = 0; i < this.optionTitles.length; i++)
        {
            this.form.appendItem(this.optionTitles[i], null, Styles.INDIVIDUAL);
        }
        if (this.customRow >= 0)
        {
            // Preselecting the picked date means a plain Select uses it unless the user moves
            // away.
            this.form.setSelected(this.customRow, true);
        }

        // Lower priority numbers are more important to the platform: Select 0, Back and My
        // Favourite 1, Help 2, the title 3, Exit 4.
        this.selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
        this.backCommand = new MenuCommand("Back", Command.BACK, 1);
        this.favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);
        this.helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
        this.aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
        this.exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
        this.form.addCommand(this.backCommand);
        this.form.addCommand(this.favouriteCommand);
        this.form.addCommand(this.aboutCommand);
        this.form.addCommand(this.helpCommand);
        this.form.addCommand(this.exitCommand);
        this.form.setSelectCommand(this.selectCommand);
        this.form.setListener(this);

        midlet.getDisplay().showScreen(this.form);
    }

    /**
     * Shows the time list for the chosen day. Only a date from the calendar carries a custom date,
     * which EventLoadingScreen sends as cdate.
     */
    private void showTimes(String day, String customDate)
    {
        this.selectedDay = day;
        this.selectedCustomDate = customDate;
        // A new time form is built on every call. selectedDay and selectedCustomDate always belong
        // to the last day chosen.
        this.timeForm = new MenuForm("Select Time", Choice.IMPLICIT, Styles.cityListStyle);
        // EventLoadingScreen maps these words to the time codes; any other word counts as Night.
        this.timeForm.appendItem("Morning", null, Styles.INDIVIDUAL);
        this.timeForm.appendItem("Afternoon", null, Styles.INDIVIDUAL);
        this.timeForm.appendItem("Evening", null, Styles.INDIVIDUAL);
        this.timeForm.appendItem("Night", null, Styles.INDIVIDUAL);
        this.timeSelectCommand = new MenuCommand("Select", Command.SCREEN, 0);
        this.timeBackCommand = new MenuCommand("Back", Command.BACK, 1);
        this.timeForm.addCommand(this.timeBackCommand);
        // Help and Exit are the same objects as on the day list, so commandAction handles them the
        // same way from either form.
        this.timeForm.addCommand(this.helpCommand);
        this.timeForm.addCommand(this.exitCommand);
        this.timeForm.setSelectCommand(this.timeSelectCommand);
        this.timeForm.setListener(this);
        this.midlet.getDisplay().showScreen(this.timeForm);
    }

    /**
     * Commands from both forms arrive here and are told apart by identity. Each form has its own
     * Select and Back objects.
     */
    public final void commandAction(MenuCommand command, DisplayableScreen screen)
    {
        if (command == this.selectCommand)
        {
            // Rows 0 and 1 are always Today and Tomorrow, and their label is passed on as the day.
            int index = this.form.getSelectedIndex();
            if (index == 0 || index == 1)
            {
                showTimes(this.form.getString(index), null);
            }
            else if (index == this.customRow)
            {
                // CalendarScreen stored the chosen date in AppState before coming back here.
                showTimes(this.customDateText, AppState.selectedDate);
            }
            else if (index == this.otherDateRow)
            {
                new CalendarScreen(this.midlet, this.state, null);
            }
            else if (index == this.emergencyRow)
            {
                new EmergencyZoneListForm(this.midlet, this.state);
            }
            else if (index >= this.firstOptionRow && index < this.firstOptionRow + this.optionTitles.length)
            {
                // Example: firstOptionRow 4 and row 6 give optionTitles[2], which is then the key
                // into specialOptionTable.
                SpecialOption option = (SpecialOption) this.state.specialOptionTable.get(this.optionTitles[index - this.firstOptionRow]);
                new CalendarScreen(this.midlet, this.state, option);
            }
        }
        else if (command == this.timeSelectCommand)
        {
            String time = this.timeForm.getString(this.timeForm.getSelectedIndex());
            // The time is the row label. Day and custom date are the values showTimes stored.
            new CitySelectionScreen(this.midlet, this.selectedDay, time, this.state, this.selectedCustomDate);
        }
        else if (command == this.timeBackCommand)
        {
            // This returns to the existing day list with its selection, without building a new
            // one.
            this.midlet.getDisplay().showScreen(this.form);
        }
        else if (command == this.backCommand)
        {
            try
            {
                new HomeScreen(this.midlet);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else if (command == this.helpCommand)
        {
            new DayHelpScreen(this.midlet, this.state, null);
        }
        else if (command == this.aboutCommand)
        {
            // The order must match the casts in AboutScreen case 2.
            Object[] args = { this.state, this.customDateText };
            new AboutScreen(2, this.midlet, args);
        }
        else if (command == this.favouriteCommand)
        {
            AppState.sourceScreen = "DayList";
            // The ninth argument comes back to GlobalScreenRouter as the day picker's date text.
            new GlobalFavoritesScreen(this.midlet, this.state, null, null, null, null, null, null, this.customDateText, null);
        }
        else if (command == this.exitCommand)
        {
            this.midlet.destroyApp(true);
        }
    }
}
