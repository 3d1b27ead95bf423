package unnamed;

import java.util.Hashtable;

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
	 * Unlike the other lists, the inbox belongs to the instance, so reach it through getInstance.
	 */
	public final ItemList getInbox()
	{
		return inbox;
	}
	
	/**
	 * Always returns null, whatever the static languageCode field holds.
	 */
	public final String getLanguageCode()
	{
		return null;
	}
	
	/**
	 * This is an instance method, but it writes a static field, so one sender is shared across all
	 * instances.
	 */
	public final void setMessageSender(Screen screen)
	{
		messageSender = screen;
	}
	
	public static Screen getMessageSender()
	{
		return messageSender;
	}

	
	/**
	 * Built on first call. Until some AppState exists, the static getters return null.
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
	 * Every construction replaces all the static lists and tables, so references taken from an
	 * earlier instance go stale. getInstance creates just one.
	 */
	public AppState()
	{
		pendingRequests = new Hashtable();
		mainList = new ItemList();
		cachedItems = new Hashtable();
		recentList = new ItemList();
		categories = new Hashtable();
		menus = new Hashtable();
		new ItemList();
		products = new Hashtable();
		new Hashtable();
		orders = new Hashtable();
		new Hashtable();
		customers = new Hashtable();
		invoices = new Hashtable();
		historyList = new ItemList();
		draftList = new ItemList();
		settings = new Hashtable();
		archiveList = new ItemList();
		favoriteList = new ItemList();
		trashList = new ItemList();
		sentList = new ItemList();
		inbox = new ItemList();
		new Hashtable();
		new ItemList();
	}
	
	public static ItemList getMainList()
	{
		return mainList;
	}
	
	public static Hashtable getPendingRequests()
	{
		return pendingRequests;
	}
	
	public static ItemList getRecentList()
	{
		return recentList;
	}
	
	public static Hashtable getCachedItems()
	{
		return cachedItems;
	}
	
	public static ItemList getFavoriteList()
	{
		return favoriteList;
	}
	
	public static Hashtable getCategories()
	{
		return categories;
	}
	
	public static Hashtable getMenus()
	{
		return menus;
	}
	
	public static Hashtable getProducts()
	{
		return products;
	}
	
	public static Hashtable getOrders()
	{
		return orders;
	}
	
	public static Hashtable getCustomers()
	{
		return customers;
	}
	
	public static Hashtable getInvoices()
	{
		return invoices;
	}
	
	public static ItemList getHistoryList()
	{
		return historyList;
	}
	
	public static ItemList getDraftList()
	{
		return draftList;
	}
	
	public static Hashtable getSettings()
	{
		return settings;
	}


	public static ItemList getArchiveList()
	{
		return archiveList;
	}

	
	public static ItemList getTrashList()
	{
		return trashList;
	}
	
	public static ItemList getSentList()
	{
		return sentList;
	}

	
	/**
	 * Static session values; each stays null until its setter or a direct assignment sets it.
	 */
	private static String mToken = null;
	private static String baseUrl = null;
	private static String version = null;
	private static String downloadUrl = null;
	private static AppState INSTANCE = null;
	private static Hashtable pendingRequests = null;
	private static Hashtable cachedItems = null;
	private static Hashtable categories = null;
	private static Hashtable menus = null;
	private static Hashtable products = null;
	private static Hashtable orders = null;
	private static Hashtable customers = null;
	private static Hashtable invoices = null;
	private static Hashtable settings = null;
	private static Screen messageSender;
	private static ItemList mainList = null;
	private static ItemList recentList = null;
	private static ItemList favoriteList = null;
	private static ItemList historyList = null;
	private static ItemList draftList = null;
	private static ItemList archiveList = null;
	private static ItemList trashList = null;
	private static ItemList sentList = null;
	private ItemList inbox = null;
	private String lastKey = null;
	public static int connectionStatus = 0;
	public static String serverAddress = null;
	public static String senderAddress = null;
	public static String languageCode = null;
	public static CategorySelection profile = null;
	public static String deviceId = null;
	public static CategoryItem displayInfo;
	public static String appVersion = null;
	public static String selectedDate = null;
	
	
	
}
