package unnamed;

/**
 * Holds the category and subcategory ids chosen by the user, plus the last subcategory.
 */
public final class CategorySelection {

	public String categoryId;

	public String subCategoryId;

	public String lastSubCategory;

	public CategorySelection() {

	}

}
