package unnamed;

/**
 * Holds the category and subcategory ids chosen by the user, plus the subcategory's name.
 */
public final class SubCategory {

	public String categoryId;

	public String subCategoryId;

	public String name;

	/**
	 * Every field starts null and is filled in by whoever creates the object.
	 */
	public SubCategory() {

	}

}
