package unnamed;

import java.util.Hashtable;

/**
 * One parsed category with its subcategories.
 */
public final class Category
{
	/**
	 * Contains the value of the cat_id tag.
	 */
	public String categoryId;
	
	/**
	 * The label shown for this category in CategoryListScreen.
	 */
	public String name;
	
	/**
	 * Keyed by each subcategory's name, as CategoryParser fills it.
	 */
	public Hashtable subcategories = new Hashtable();
	
}
