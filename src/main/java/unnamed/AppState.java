/*
 * Holds the application's shared data: session strings such as the token, base URL, version and
 * download URL, the current Screen, and paired Hashtable and ItemList collections for states,
 * categories, events, event records, special items and emergency entries. Public static fields
 * carry selections between screens. Nearly everything is static; only favorites and lastKey belong
 * to an instance. The static collections are filled only by the constructor, so getInstance has to
 * run before any collection getter is used, or that getter returns null.
 */
package unnamed;

import java.util.Hashtable;

/**
 * One instance is kept in INSTANCE, but it mostly serves to set up the static collections it
 * shares with every caller.
 */
public final class AppState
{

	public static String getToken()
	{
		return mToken;
	}
	
	public static void setToken(String s)
	{
		mToken = s;
	}
	
	public static String getBaseUrl()
	{
		return baseUrl;
	}
	
	public static void setBaseUrl(String string)
	{
		baseUrl = string;
	}
	
	public static String getVersion()
	{
		return version;
	}
	
	public static void setVersion(String s)
	{
		version = s;
	}
	
	public static String getDownloadUrl()
	{
		return downloadUrl;
	}
	
	public static void setDownloadUrl(String s)
	{
		downloadUrl = s;
	}
	
	/**
	 * Unlike the other lists, the favorites list belongs to the instance, so reach it through
	 * getInstance.
	 */
	public final ItemList getFavorites()
	{
		return favorites;
	}
	
	/**
	 * Always returns null, whatever the static sourceScreen field holds.
	 */
	public final String getLanguageCode()
	{
		return null;
	}
	
	/**
	 * This is an instance method, but it writes a static field, so one display is shared across all
	 * instances.
	 */
	public final void setDisplay(Screen screen)
	{
		display = screen;
	}
	
	/**
	 * Returns null until some instance has called setDisplay.
	 */
	public static Screen getDisplay()
	{
		return display;
	}

	
	/**
	 * Builds the instance on the first call and returns the same object afterwards, so the static
	 * tables and lists are created only once through this path.
	 */
	public final static AppState getInstance()
	{
		if(INSTANCE == null)
		{
			INSTANCE = new AppState();
		}
		return INSTANCE;
	}
	
	/**
	 * Every construction assigns fresh, empty collections to all the static fields. A second new
	 * AppState() would therefore drop everything that earlier parsing put into the tables and
	 * lists. getInstance avoids this by constructing only once.
	 */
	public AppState()
	{
		stateTable = new Hashtable();
		stateList = new ItemList();
		categoryTable = new Hashtable();
		categoryList = new ItemList();
		eventTable = new Hashtable();
		eventRecordTable = new Hashtable();
		new ItemList();
		emergencyCategoryTable = new Hashtable();
		new Hashtable();
		specialDetailTable = new Hashtable();
		new Hashtable();
		specialCategoryTable = new Hashtable();
		specialEventTable = new Hashtable();
		shownEventList = new ItemList();
		shownSpecialEventList = new ItemList();
		emergencyEntryTable = new Hashtable();
		shownEmergencyEntryList = new ItemList();
		eventList = new ItemList();
		emergencyCategoryList = new ItemList();
		emergencyEntryList = new ItemList();
		favorites = new ItemList();
		new Hashtable();
		new ItemList();
	}
	
	/**
	 * Each collection getter returns the stored object itself, so entries a caller adds or removes
	 * are seen by every other reader of AppState.
	 */
	public static ItemList getStateList()
	{
		return stateList;
	}
	
	public static Hashtable getStateTable()
	{
		return stateTable;
	}
	
	public static ItemList getCategoryList()
	{
		return categoryList;
	}
	
	public static Hashtable getCategoryTable()
	{
		return categoryTable;
	}
	
	public static ItemList getEventList()
	{
		return eventList;
	}
	
	public static Hashtable getEventTable()
	{
		return eventTable;
	}
	
	public static Hashtable getEventRecordTable()
	{
		return eventRecordTable;
	}
	
	public static Hashtable getEmergencyCategoryTable()
	{
		return emergencyCategoryTable;
	}
	
	public static Hashtable getSpecialDetailTable()
	{
		return specialDetailTable;
	}
	
	public static Hashtable getSpecialCategoryTable()
	{
		return specialCategoryTable;
	}
	
	public static Hashtable getSpecialEventTable()
	{
		return specialEventTable;
	}
	
	public static ItemList getShownEventList()
	{
		return shownEventList;
	}
	
	public static ItemList getShownSpecialEventList()
	{
		return shownSpecialEventList;
	}
	
	public static Hashtable getEmergencyEntryTable()
	{
		return emergencyEntryTable;
	}


	public static ItemList getShownEmergencyEntryList()
	{
		return shownEmergencyEntryList;
	}

	
	public static ItemList getEmergencyCategoryList()
	{
		return emergencyCategoryList;
	}
	
	public static ItemList getEmergencyEntryList()
	{
		return emergencyEntryList;
	}

	
	private static String mToken = null;
	private static String baseUrl = null;
	private static String version = null;
	private static String downloadUrl = null;
	/**
	 * Stays null until the first getInstance call.
	 */
	private static AppState INSTANCE = null;
	private static Hashtable stateTable = null;
	private static Hashtable categoryTable = null;
	private static Hashtable eventTable = null;
	private static Hashtable eventRecordTable = null;
	private static Hashtable emergencyCategoryTable = null;
	private static Hashtable specialDetailTable = null;
	private static Hashtable specialCategoryTable = null;
	private static Hashtable specialEventTable = null;
	private static Hashtable emergencyEntryTable = null;
	/**
	 * No initializer, so it stays null until setDisplay runs.
	 */
	private static Screen display;
	private static ItemList stateList = null;
	private static ItemList categoryList = null;
	private static ItemList eventList = null;
	private static ItemList shownEventList = null;
	private static ItemList shownSpecialEventList = null;
	private static ItemList shownEmergencyEntryList = null;
	private static ItemList emergencyCategoryList = null;
	private static ItemList emergencyEntryList = null;
	private ItemList favorites = null;
	private String lastKey = null;
	/**
	 * Starts at 0; nothing in this class changes it.
	 */
	public static int connectionStatus = 0;
	public static String serverAddress = null;
	public static String senderAddress = null;
	public static String sourceScreen = null;
	public static SubCategory loadedSubCategory = null;
	public static String replyCount = null;
	public static Category selectedSpecialCategory;
	public static String bannerUrl = null;
	public static String selectedDate = null;
	
	
	
}
