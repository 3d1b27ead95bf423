package unnamed;

import de.enough.polish.sample.table.TableMidlet;

/**
 * Help page whose Back rebuilds the ImageScreen from the stored context.
 */
final class ImageHelpScreen implements CommandActionHandler
{
    private TableMidlet midlet;
    private String eventId,categoryId;
    private MenuCommand backCommand;
    private AppData settings;
    private ResultSink resultSink;
    private String screenName;
    private
    CategoryItem categoryItem;
    private CategorySelection categorySelection;

    public ImageHelpScreen(TableMidlet midlet, String eventId, String categoryId, AppData settings, ResultSink resultSink,
        String screenName,
             CategoryItem categoryItem,
             CategorySelection categorySelection)
    {
        this.midlet = midlet;
        this.eventId = eventId;

        this.categoryId=categoryId;
        this.settings = settings;
        this.resultSink=resultSink;
        this.screenName = screenName;
       
        this.categoryItem = categoryItem;
        this.categorySelection = categorySelection;
        //#style GrayForm
        ItemForm form = new ItemForm("Help Section",Styles.GRAY_FORM);

       
        this.backCommand = new MenuCommand("Back", 2, 1);
     
        //#style paragraph
        form.addText(Strings.aboutText(), Styles.PARAGRAPH);
        form.addCommand(this.backCommand);
        form.setCommandListener(this);

        midlet.getDisplay().showScreen(form);
    }

    public void commandAction(MenuCommand menuCommand, DisplayableScreen ci)
    {
        if(menuCommand == this.backCommand)
        {
            // ImageScreen takes categoryItem and categorySelection before screenName, which is a
            // different order from this constructor's parameters.
            new ImageScreen(midlet,this.eventId,this.categoryId,this.settings,this.resultSink,this.categoryItem,this.categorySelection,this.screenName);
        }
    }
}
