package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Enumeration;
import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Shows the top-level categories from AppState as a list; selecting a category with subcategories
 * expands them in place below it, and selecting it again collapses them.
 */
public final class SpecialOptionCategoryScreen  implements CommandActionHandler{

	/** the special option shown. */
	private SpecialOption option = null;

	private Hashtable categories = null;

	private MenuForm categoryList = null;

	private MenuCommand backCommand = null;

	private TableMidlet midlet = null;

	private String date = null;

	private StateData store = null;
	
	private MenuCommand helpCommand;

	private MenuCommand exitCommand;

	private MenuCommand favoriteCommand;

	private MenuCommand selectCommand;

	private MenuCommand infoCommand;

	/** The list of all the sub category  names. */
	private ItemList subCategoryNames = null;

	/** The SelectedCategory. */
	private Category selectedCategory = null;
	
	/** The current category. */
	private Category currentCategory = null;	
	
	/** The lastSelectedIndex. */
	private static int lastSelectedIndex;

	public SpecialOptionCategoryScreen(TableMidlet mid, SpecialOption option,String date,StateData store){
		this.option = option;
		this.midlet = mid;
		this.date = date;
		this.store = store;
		// get the list of categories
		AppState appState = AppState.getInstance();
		this.categories = appState.getSpecialCategoryTable();
		subCategoryNames = new ItemList();
		System.out.println("Inside special option category");
		// With no categories the form holds only a message line, so a select there still reads
		// index 0 and finds no matching category; Select then does nothing.
		if (categories.isEmpty()) {
			categoryList = new MenuForm(option.title, Choice.IMPLICIT, Styles.screenStyle);
			categoryList.appendItem(
					"No active events taking place. Please make a new selection",null, Styles.messageStyle);
		} else {
			drawCategories();
		}

		backCommand = new MenuCommand("Back",Command.BACK,1);
		infoCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
		helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
		exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
		favoriteCommand = new MenuCommand("My Favourite", Command.SCREEN,1);
		selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
		

		// Add the commands to the menu.
		categoryList.addCommand(helpCommand);
		categoryList.addCommand(backCommand);
		categoryList.addCommand(exitCommand);
		categoryList.addCommand(favoriteCommand);
		categoryList.addCommand(infoCommand);

		categoryList.setSelectCommand(selectCommand);
		
        // Add the listener.
		categoryList.setCommandListener(this);

		// Set this as the current screen.
		mid.getDisplay().showScreen(categoryList);
	}
	
	

	/**
	 * Rebuilds categoryList from scratch, so it must run before any command is added to the form.
	 */
	private void drawCategories(){
		System.out.println("Inside draw list of special options");
		categoryList = new MenuForm(option.title, Choice.IMPLICIT, Styles.screenStyle);
		AppState appState = AppState.getInstance();
		categories = appState.getSpecialCategoryTable();
		System.out.println(new StringBuffer().append("For loop of enumertaion in category list").append(categories.size()).toString());
		// Hashtable key order is not defined, so the order of the rows can differ from the order
		// categories were stored in.
		Enumeration keys = categories.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			Category objValue = (Category) categories.get(key);
			categoryList.appendItem(objValue.name, null, Styles.categoryStyle);
		}
	}

	/**
	 * The selected row text is read before the command is checked, so every command, including
	 * Back and Exit, needs a valid selected index.
	 */
	public final void commandAction(MenuCommand command, DisplayableScreen screen) {

		String selectedCategory = categoryList.getString(categoryList.getSelectedIndex());
		System.out.println(new StringBuffer().append("Category selected").append(selectedCategory).toString());
		// find the index of the selected item.
		int selectedIndex = categoryList.getSelectedIndex();
		System.out.println(new StringBuffer().append("index of selected item").append(selectedIndex).toString());
		if (command == backCommand) {
			new CalendarScreen(midlet,store,option);

		}else if(command == infoCommand){
			Object[] args = { option,date, store };
			new AboutScreen(6, midlet, args);
		}else if (command == selectCommand && !categories.isEmpty()) {
			System.out.println("this is not in back command - --else part ");
			AppState appState = AppState.getInstance();	
			categories = appState.getSpecialCategoryTable();
			int subCategoryCount = 0;

			// derive the sub category count
			Object objectSelectedCategory = categories.get(selectedCategory);
			if (objectSelectedCategory != null) {
				currentCategory = (Category) objectSelectedCategory;
				subCategoryCount = currentCategory.subcategories.size();
			}     
			// A null lookup means a subcategory row, which the next branch handles; a category
			// without subcategories opens its list here.
			if (objectSelectedCategory != null && subCategoryCount == 0) {
				AppState.selectedSpecialCategory = currentCategory;
				AppState.sourceScreen =  "SpecialOptionCategory";
				new SpecialOptionLoadingScreen(midlet, option, date,
						store, null,null);
			}else if (objectSelectedCategory == null && lastSelectedIndex != selectedIndex) {
				 //sub category clicked
				lastSelectedIndex = selectedIndex;
				SubCategory subCategory = (SubCategory) currentCategory.subcategories.get(selectedCategory);
				AppState.sourceScreen =  "SpecialOptionCategory";
				new SpecialOptionLoadingScreen(midlet, option, date,
						store, null,subCategory);

			} else {
				// check for main category clicked
				lastSelectedIndex = selectedIndex;
				System.out.println("main category clicked");
				// Ok the user has selected a main category : draw all the
				// sub categories.
				Category selectedMainCategory = (Category) objectSelectedCategory;
				this.currentCategory = selectedMainCategory;
				// The identity test means a second select on the same main category collapses it,
				// while a select on a different one removes the old rows and expands the new one.
				if (this.selectedCategory == null
						|| this.selectedCategory != selectedMainCategory) {
					// first time the tag has been clicked
					System.out.println("first time clicked");
					removeSubCategories();
					// get the index of the menu item.
					int index = indexOfRow(currentCategory.name);
					// draw the list of sub categories.
					drawSubCategories(currentCategory, index);

					// Select the main category entry.
					categoryList.setSelected(index, true);
					// Remember the selected main category.
					this.selectedCategory = selectedMainCategory;
				} else {
					System.out.println(" second time clicked");
					// second time the main category is clicked -- so clear
					// the subCategories.
					removeSubCategories();
					this.selectedCategory = null;
				}
			}
		
		}
		
		else if (command == helpCommand) {
			new SpecialOptionCategoryHelpScreen(midlet,option,date,store);
			
		}
		 else if(command == exitCommand){
			midlet.destroyApp(true);
		}else if(command == favoriteCommand){
			AppState.sourceScreen = "SpecialOptionCategory";
			new FavoriteListForm(midlet,store,option,null,null,date);
			}
		
		
	}
	  /**
	   * This method shall draw the list of sub categories.
	   * 
	   * 
	   * @param categoryItem
	   *            the current main category.
	   * @param indexValue
	   *            the index of the tag after which the sub categories shall be
	   *            drawn.
	   */

	private void drawSubCategories(final Category categoryItem,
				final int indexValue) {
			Hashtable subCategories = categoryItem.subcategories;
			int index = indexValue;
            System.out.println(new StringBuffer().append("draw sub category - - - ").append(subCategories.size()).toString());
			Enumeration keys = subCategories.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				SubCategory objValue = (SubCategory) subCategories.get(key);
				System.out.println(new StringBuffer().append("objValue -- - -").append(objValue).toString());
				categoryList.insert(index + 1, objValue.name,null, Styles.subCategoryStyle);
				// Stores the key, but removeSubCategories matches it against the row text, which is
				// the subcategory's name; a row is only deleted when the two are equal.
				subCategoryNames.add(key);
			
			}
		}


   /**
    * Deletes each recorded subcategory row by looking its name up again, since every deletion
    * moves the rows below it up by one.
    */
   private void removeSubCategories() {
		System.out.println("inside remove sub commands");

        // Go thru the list of sub categories ( size is stored in here.);
		System.out.println(new StringBuffer().append("size of sub category list- - ").append(this.subCategoryNames.size).toString());
		
		for (int count = 0; count < this.subCategoryNames.size; count++) {
			int index = indexOfRow((String) this.subCategoryNames
					.get(count));
			System.out.println(new StringBuffer().append("## index ##").append(index).toString());
			// Index 0 is skipped along with -1, so a row that sits first on the form is never
			// deleted.
			if (index > 0) {
				// Remove the entry
				categoryList.delete(index);
			}
		}
		this.subCategoryNames.clear();

	}

   /**
    * Gives the index of the first row whose text equals name, or -1; a duplicate text always
    * resolves to the first match.
    */
   private int indexOfRow(final String name) {

 		int i = -1;
 		for (int count = 0; count < categoryList.size(); count++) {
			System.out.println(new StringBuffer().append(" - - - - - - ").append(categoryList.getItem(count).getText()).toString());
			if (categoryList.getItem(count).getText().equals(name)) {
				i = count;
 				break;
 			}
 		}
 		return i;
 	}
}
