package unnamed;

import de.enough.polish.sample.table.TableMidlet;

import java.util.Hashtable;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;

/**
 * Shows the categories CategoryParser stored for the chosen zone. Selecting a category expands its
 * subcategories in place below it, selecting it again collapses them, and selecting a subcategory
 * opens its events.
 */
public final class CategoryListScreen implements CommandActionHandler
{
	private TableMidlet midlet;
	private String day, time, customDate;
	private StateData state;
	private Zone zone;
	private MenuForm categoryList;
	private MenuCommand selectCommand, backCommand, helpCommand, aboutCommand, favouriteCommand, exitCommand;
	/** Categories in the order the server sent them. */
	private ItemList categories;
	/** The expanded category, its row and its subcategory keys in the order shown; null when none. */
	private Category expandedCategory = null;
	/**
	 * Only one category is expanded at a time. The rows above it are all categories, so its row
	 * number equals its category index.
	 */
	private int expandedRow = -1;
	/**
	 * An empty array, not null, so the length checks in commandAction work when nothing is
	 * expanded.
	 */
	private String[] subCategoryKeys = new String[0];

	public CategoryListScreen(TableMidlet midlet, String day, String time, StateData state, Zone zone, String customDate)
	{
		this.midlet = midlet;
		this.day = day;
		this.time = time;
		this.state = state;
		this.zone = zone;
		this.customDate = customDate;

		// The result of getInstance is not used; the list is read through the static getter.
		AppState.getInstance();
		this.categories = AppState.getCategoryList();
		this.categoryList = new MenuForm(zone.label, Choice.IMPLICIT, Styles.screenStyle);
		// With no categories the form holds only a message line, which select ignores.
		if (this.categories.size == 0)
		{
			this.categoryList.appendItem("No active events taking place. Please make a new selection", null, Styles.messageStyle);
		}
		else
		{
			for (int i = 0; i < this.categories.size; i++)
			{
				Category category = (Category) this.categories.get(i);
				this.categoryList.appendItem(category.name, null, Styles.categoryStyle);
			}
		}

		this.selectCommand = new MenuCommand("Select", Command.SCREEN, 0);
		this.backCommand = new MenuCommand("Back", Command.BACK, 1);
		this.favouriteCommand = new MenuCommand("My Favourite", Command.SCREEN, 1);
		this.helpCommand = new MenuCommand("Help", Command.SCREEN, 2);
		this.aboutCommand = new MenuCommand(Strings.title, Command.SCREEN, 3);
		this.exitCommand = new MenuCommand("Exit", Command.SCREEN, 4);
		this.categoryList.addCommand(this.backCommand);
		this.categoryList.addCommand(this.favouriteCommand);
		this.categoryList.addCommand(this.aboutCommand);
		this.categoryList.addCommand(this.helpCommand);
		this.categoryList.addCommand(this.exitCommand);
		this.categoryList.setSelectCommand(this.selectCommand);
		this.categoryList.setListener(this);

		midlet.getDisplay().showScreen(this.categoryList);
	}

	public final void commandAction(MenuCommand command, DisplayableScreen screen)
	{
		if (command == this.selectCommand)
		{
			if (this.categories.size == 0)
			{
				return;
			}
			int index = this.categoryList.getSelectedIndex();
			// With expandedRow 2 and 3 subcategories, rows 3 to 5 are subcategories, so row 4 maps
			// to key index 4 - 2 - 1 = 1.
			if (this.expandedCategory != null && index > this.expandedRow && index <= this.expandedRow + this.subCategoryKeys.length)
			{
				// a subcategory row: open its events
				SubCategory subCategory = (SubCategory) this.expandedCategory.subcategories.get(this.subCategoryKeys[index - this.expandedRow - 1]);
				new EventLoadingScreen(this.midlet, this.day, this.time, this.state, this.zone, this.expandedCategory, subCategory, this.customDate);
				return;
			}
			// a category row; rows below an expanded category are shifted by its subcategories
			int categoryIndex = index;
			if (this.expandedCategory != null && index > this.expandedRow)
			{
				// In the same case row 6 is category 3, that is 6 - 3.
				categoryIndex -= this.subCategoryKeys.length;
			}
			Category category = (Category) this.categories.get(categoryIndex);
			// This must be read before collapse, which clears expandedCategory.
			boolean sameCategory = (category == this.expandedCategory);
			// After collapse every row above the chosen category is a category, so categoryIndex
			// is also its row, which expand relies on.
			collapse();
			if (!sameCategory)
			{
				expand(category, categoryIndex);
			}
		}
		else if (command == this.backCommand)
		{
			new CitySelectionScreen(this.midlet, this.day, this.time, this.state, this.customDate);
		}
		else if (command == this.helpCommand)
		{
			new CategoryListHelpScreen(this.midlet, this.day, this.time, this.state, this.zone, this.customDate);
		}
		else if (command == this.aboutCommand)
		{
			// The order must match the casts in AboutScreen case 12.
			Object[] args = { this.day, this.time, this.state, this.zone, this.customDate };
			new AboutScreen(12, this.midlet, args);
		}
		else if (command == this.favouriteCommand)
		{
			AppState.sourceScreen = "CategoryListing";
			new GlobalFavoritesScreen(this.midlet, this.state, this.zone, null, null, null, this.day, this.time, this.customDate, null);
		}
		else if (command == this.exitCommand)
		{
			this.midlet.destroyApp(true);
		}
	}

	/**
	 * Inserts the subcategories of the category at the given category position below its row.
	 */
	private void expand(Category category, int row)
	{
		Hashtable subCategories = category.subcategories;
		// The keys are stored in this order so that a selected row maps back to the same
		// subcategory it shows.
		this.subCategoryKeys = ImageLoadHandler.sortedKeys(subCategories);
		for (int i = 0; i < this.subCategoryKeys.length; i++)
		{
			SubCategory subCategory = (SubCategory) subCategories.get(this.subCategoryKeys[i]);
			// Inserting at row + 1 + i puts the subcategories in key order directly under the
			// category.
			this.categoryList.insert(row + 1 + i, subCategory.name, null, Styles.subCategoryStyle);
		}
		this.expandedCategory = category;
		this.expandedRow = row;
		// Keeps the focus on the category row after the inserts have shifted the rows below it.
		this.categoryList.setSelected(row, true);
	}

	/**
	 * Removes the rows of the expanded category's subcategories, if any.
	 */
	private void collapse()
	{
		if (this.expandedCategory != null)
		{
			for (int i = 0; i < this.subCategoryKeys.length; i++)
			{
				// Each delete shifts later rows up, so the same index removes the next
				// subcategory; 3 subcategories under row 2 means deleting row 3 three times.
				this.categoryList.delete(this.expandedRow + 1);
			}
		}
		this.expandedCategory = null;
		this.expandedRow = -1;
		this.subCategoryKeys = new String[0];
	}
}
