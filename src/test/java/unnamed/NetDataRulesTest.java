package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cityroam.server.CityroamServer;

/** The XML parser, each reply parser on the replacement server's replies, and HttpService's error paths. */
public class NetDataRulesTest
{
	static CityroamServer server;
	static int parsed;
	static final ParseCallback DONE = new ParseCallback()
	{
		public void onParsed()
		{
			parsed++;
		}
	};

	@BeforeClass
	public static void start() throws Exception
	{
		server = new CityroamServer();
		server.setToday("20240131");
		server.start(0);
		Strings.baseUrl = server.getBaseUrl();
	}

	@AfterClass
	public static void stop()
	{
		server.stop();
	}

	static String get(String path) throws Exception
	{
		return HttpService.getInstance().fetchText(path, "");
	}

	@Test
	public void xmlParserKeepsNestingAttributesEntitiesAndTheLastTextBesideChildren()
	{
		XmlNode a = XmlParser.parseXml("<?xml version=\"1.0\"?><!-- reply --><a k=\"v &amp; w\" n='2'>x<b>y<d>1 &lt; 2 &#233;&#x41;</d></b><c/>z</a>");
		assertEquals("a", a.name);
		assertEquals("v & w", a.attributes.get("k"));
		assertEquals("2", a.attributes.get("n"));
		assertEquals("z", a.text);
		assertEquals(2, a.getChildCount());
		XmlNode b = a.getChild(0);
		assertEquals("b y 1", b.name + " " + b.text + " " + b.getChildCount());
		assertEquals("1 < 2 \u00e9A", b.getChild(0).text);
		assertEquals("c", a.getChild(1).name);
		assertNull(a.getChild(1).text);

		XmlNode top = XmlParser.parseXml("<p/><q/>");
		assertEquals("null 2", top.name + " " + top.getChildCount());
		try
		{
			XmlParser.parseXml("<a><b></a>");
			fail("mismatched end tag");
		}
		catch (RuntimeException expected)
		{
		}
	}

	@Test
	public void stateReplyGivesVersionStatesZonesAndSpecialOptions() throws Exception
	{
		new StateXmlLoader(get("getState.php"), DONE);
		assertEquals("1.0.0 " + server.getBaseUrl() + "Cityroam.jad", AppState.getVersion() + " " + AppState.getDownloadUrl());
		ItemList states = AppState.getStateList();
		assertEquals(3, states.size);
		StateData delhi = (StateData) states.get(0);
		assertEquals(delhi, AppState.getStateTable().get("Delhi"));
		Zone zone = (Zone) delhi.zoneList.get(1);
		assertEquals("3 2 Central Delhi", delhi.zoneList.size + " " + zone.key + " " + zone.label);
		assertEquals(zone, delhi.zoneTable.get("Central Delhi"));
		SpecialOption option = (SpecialOption) delhi.specialOptionTable.get("Diwali Festival");
		assertEquals("5 20240126-20240311", option.categoryId + " " + option.dateRange);
		assertEquals(0, ((StateData) states.get(2)).specialOptionTable.size());
	}

	@Test
	public void categoryRepliesFillTheTablesAndEmptyListsClearThem() throws Exception
	{
		new CategoryParser(get("getCategory.php?cid=1"), DONE);
		assertEquals(4, AppState.getCategoryList().size);
		Category music = (Category) AppState.getCategoryTable().get("Music");
		SubCategory live = (SubCategory) music.subcategories.get("Live Bands");
		assertEquals("10 10 101", music.categoryId + " " + live.categoryId + " " + live.subCategoryId);
		new CategoryParser(get("getCategory.php?cid=99"), DONE);
		assertEquals("0 0", AppState.getCategoryList().size + " " + AppState.getCategoryTable().size());

		new CategoryParser2(get("getSoptionCatsdatewise.php?id=5&date=20240131"), DONE);
		Hashtable special = AppState.getSpecialCategoryTable();
		assertEquals(3, special.size());
		Category food = (Category) special.get("Food Stalls");
		assertEquals("20 201", food.categoryId + " " + ((SubCategory) food.subcategories.get("Sweets")).categoryId);
		assertEquals(0, ((Category) special.get("Fireworks")).subcategories.size());
		new CategoryParser2(get("getSoptionCatsdatewise.php?id=99&date=20240131"), DONE);
		assertEquals(0, special.size());
	}

	@Test
	public void eventListRepliesFillTheTablesAndEmptyListsClearThem() throws Exception
	{
		new CategoryTreeLoader(get("getglobalEvent.php?day=1&time=3&city=1&category=10&subcategory=101"), DONE);
		EventTwoLiner jazz = (EventTwoLiner) AppState.getEventList().get(0);
		assertEquals("5001 Jazz Night - Hauz Khas Village", jazz.key + " " + jazz.label);
		assertEquals(jazz, AppState.getEventTable().get(jazz.label));
		new CategoryTreeLoader(get("getglobalEvent.php?day=1&time=3&city=99&category=10&subcategory=101"), DONE);
		assertEquals("0 0", AppState.getEventList().size + " " + AppState.getEventTable().size());

		Hashtable special = AppState.getInstance().getSpecialEventTable();
		new XmlTreeLoader(get("getSoptioncatwisetwoliner.php?cid=21&date=20240131"), DONE);
		assertEquals("7004", ((SpecialTwoLiner) special.get("Laser Show")).key);
		assertEquals(2, special.size());
		new XmlTreeLoader(get("getSoptiontwoliner.php?sid=999&date=20240131"), DONE);
		assertEquals(0, special.size());
	}

	@Test
	public void detailRepliesAreReadByPosition() throws Exception
	{
		new CatalogLoader(get("getglobalEventdetails.php?eid=5001"), DONE);
		EventRecord e = (EventRecord) AppState.getEventRecordTable().get("5001");
		assertEquals("Jazz Night at Hauz Khas|Live jazz every evening|7:30 PM|The Piano Man|+911141234567|Free entry before 8 PM",
				e.name + "|" + e.introduction + "|" + e.startTime + "|" + e.venue + "|" + e.contact + "|" + e.extraInfo);

		new XmlCityParser(get("getSoptionCatdetails.php?evid=7001"), DONE);
		SpecialEventDetail d = (SpecialEventDetail) AppState.getSpecialDetailTable().get("7001");
		assertEquals("Diwali Mela Sweet Street|Dilli Haat, INA, New Delhi|+911126119055|11:00 AM|10:00 PM",
				d.name + "|" + d.address + "|" + d.contact + "|" + d.startTime + "|" + d.endTime);
	}

	@Test
	public void emergencyRepliesFillTheTablesAndEmptyListsClearThem() throws Exception
	{
		new XmlMenuParser(get("getEmergencyCats.php"), DONE);
		assertEquals(4, AppState.getEmergencyCategoryList().size);
		assertEquals("2", ((EmergencyCategory) AppState.getEmergencyCategoryTable().get("Police Stations")).id);

		new EmergencyCategoryXmlLoader(get("getEmergencydetails.php?cat_id=1&cid=1"), DONE);
		EmergencyEntry aiims = (EmergencyEntry) AppState.getEmergencyEntryList().get(0);
		assertEquals("9001|AIIMS|All India Institute of Medical Sciences|Ansari Nagar, New Delhi|+911126588500",
				aiims.id + "|" + aiims.name + "|" + aiims.venue + "|" + aiims.address + "|" + aiims.contact);
		assertEquals(2, AppState.getEmergencyEntryTable().size());
		new EmergencyCategoryXmlLoader(get("getEmergencydetails.php?cat_id=99&cid=1"), DONE);
		assertEquals("0 0", AppState.getEmergencyEntryList().size + " " + AppState.getEmergencyEntryTable().size());
	}

	@Test
	public void favouritesAcksAndBanners() throws Exception
	{
		ItemList favourites = AppState.getInstance().getFavorites();
		new FavoritesParser(get("getUserfevoritesdetails.php?uid=t4&date=20240131"), DONE);
		assertEquals(0, favourites.size);
		String add = "adduserfavorites.php?user_id=t4&event_id=";
		new EventCountParser(get(add + "5001&event_type=global"), DONE);
		assertEquals("0", AppState.replyCount);
		new EventCountParser(get(add + "5001&event_type=global"), DONE);
		assertEquals("1", AppState.replyCount);
		new EventCountParser(get(add + "7001&event_type=special"), DONE);
		new FavoritesParser(get("getUserfevoritesdetails.php?uid=t4&date=20240131"), DONE);
		assertEquals(2, favourites.size);
		FavoriteDetail g = (FavoriteDetail) favourites.get(0);
		FavoriteDetail s = (FavoriteDetail) favourites.get(1);
		assertEquals("Jazz Night at Hauz Khas|7:30 PM|10:30 PM|+911141234567|Free entry before 8 PM",
				g.name + "|" + g.startTime + "|" + g.endTime + "|" + g.contact + "|" + g.extraInfo);
		assertEquals("Diwali Mela Sweet Street|null|10:00 PM|+911126119055|null",
				s.name + "|" + s.startTime + "|" + s.endTime + "|" + s.contact + "|" + s.extraInfo);

		final String[] url = { "none" };
		UrlCallback onUrl = new UrlCallback()
		{
			public void onUrl(String u)
			{
				url[0] = u;
			}
		};
		new EventCountParser(get("getBanner.php?pos=2&type=2"), onUrl);
		assertEquals(server.getBaseUrl() + "img/loading.png", url[0]);
		assertEquals(url[0], AppState.bannerUrl);
		new EventCountParser("<banner><count>0</count></banner>", onUrl);
		assertNull(url[0]);
		assertNull(AppState.bannerUrl);
	}

	@Test(timeout = 10000)
	public void replacingReachesALeadingMatchAndGoesOnAfterWhatItPutIn()
	{
		assertEquals(" a b ", ImageLoadHandler.replaceAllOccurrences("\na\nb\n", "\n", " "));
		assertEquals("a--b--", ImageLoadHandler.replaceAllOccurrences("a-b-", "-", "--"));
	}

	static String fetch(String path) throws Exception
	{
		final String[] got = new String[1];
		FetchThread t = fetchThread(path, got);
		t.start();
		t.join(10000);
		return got[0];
	}

	static FetchThread fetchThread(String path, final String[] got)
	{
		return new FetchThread(false, path, "", new ResponseListener()
		{
			public void handleResponse(String response)
			{
				got[0] = "response " + response;
			}

			public void handleError(String error)
			{
				got[0] = "error " + error;
			}
		});
	}

	@Test
	public void httpErrorsAndUnreachableServersReachHandleError() throws Exception
	{
		assertEquals("response <result><count>2</count></result>", fetch("adduserfavorites.php?user_id=t4&event_id=1&event_type=global"));
		String error = "error Unable to Access Internet. \n Please Check";
		assertEquals(error, fetch("no-such-page.php"));
		ServerSocket s = new ServerSocket(0);
		int closed = s.getLocalPort();
		s.close();
		Strings.baseUrl = "http://localhost:" + closed + "/";
		try
		{
			assertEquals(error, fetch("getState.php"));
		}
		finally
		{
			Strings.baseUrl = server.getBaseUrl();
		}
	}

	@Test
	public void overlappingFetchesEachGetTheirOwnReply() throws Exception
	{
		// the slow reply is held back until the quick one has been read and its connection closed
		final CountDownLatch slowAsked = new CountDownLatch(1), quickDone = new CountDownLatch(1);
		HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/", new HttpHandler()
		{
			public void handle(HttpExchange ex) throws java.io.IOException
			{
				String path = ex.getRequestURI().getPath().substring(1);
				try
				{
					if (path.equals("slow"))
					{
						slowAsked.countDown();
						quickDone.await(10, TimeUnit.SECONDS);
					}
				}
				catch (InterruptedException e)
				{
				}
				ex.sendResponseHeaders(200, path.length());
				OutputStream out = ex.getResponseBody();
				out.write(path.getBytes());
				out.close();
			}
		});
		http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
		http.start();
		Strings.baseUrl = "http://localhost:" + http.getAddress().getPort() + "/";
		try
		{
			String[] slow = new String[1];
			FetchThread t = fetchThread("slow", slow);
			t.start();
			slowAsked.await(10, TimeUnit.SECONDS);
			assertEquals("response quick", fetch("quick"));
			quickDone.countDown();
			t.join(10000);
			assertEquals("response slow", slow[0]);
		}
		finally
		{
			Strings.baseUrl = server.getBaseUrl();
			http.stop(0);
		}
	}
}
