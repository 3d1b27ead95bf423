/*
 * Stand-in for the Cityroam maker's PHP backend, which cannot be had (not part of the MIDlet).
 * A small HTTP server on the JDK's com.sun.net.httpserver that answers every request the app
 * makes (getState.php, getBanner.php, getglobalEvent.php, ... adduserfavorites.php) with the XML
 * its parsers read, built from the data file (cityroam-data.txt) by the request's parameters,
 * and serves the banner images it names as PNG.
 *
 * Run: java -cp <classes> cityroam.server.CityroamServer [port] [datafile] [options]
 * (default port 8380; see README, "Replacement server").
 */
package cityroam.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** The replacement backend: start/stop for tests, main for the command line. */
public final class CityroamServer implements HttpHandler
{
	/** The port the README names. */
	public static final int DEFAULT_PORT = 8380;
	/** Name of the data file, beside this source and on the classpath root. */
	public static final String DATA_FILE = "cityroam-data.txt";

	private final CityroamData data;
	private HttpServer http;
	private int port;
	private String announcedVersion;
	private String downloadUrl;
	private String today;
	private File distDir;
	private boolean logging;
	/** user id -> ("global:5001" -> type), in the order added; kept while the server runs. */
	private final Map<String, LinkedHashMap<String, String>> favorites =
			new HashMap<String, LinkedHashMap<String, String>>();

	/** A server on the default data file (see loadDefaultData). */
	public CityroamServer() throws IOException
	{
		this(loadDefaultData());
	}

	/** A server on the given data file; null takes the default one. */
	public CityroamServer(String dataFile) throws IOException
	{
		this(dataFile == null ? loadDefaultData() : CityroamData.read(new FileInputStream(dataFile)));
	}

	public CityroamServer(CityroamData data)
	{
		this.data = data;
		this.announcedVersion = System.getProperty("cityroam.version");
		this.downloadUrl = System.getProperty("cityroam.download");
		this.today = System.getProperty("cityroam.today");
		String dist = System.getProperty("cityroam.dist");
		this.distDir = dist == null ? null : new File(dist);
	}

	/**
	 * Starts listening on the port (0 = any free port) and returns the bound port.
	 */
	public synchronized int start(int port) throws IOException
	{
		if (http != null)
		{
			return this.port;
		}
		http = HttpServer.create(new InetSocketAddress(port), 0);
		http.createContext("/", this);
		http.start();
		this.port = http.getAddress().getPort();
		return this.port;
	}

	/** Stops the server; the favourites are forgotten with it. */
	public synchronized void stop()
	{
		if (http != null)
		{
			http.stop(0);
			http = null;
		}
	}

	public int getPort()
	{
		return port;
	}

	/** The base URL the app is pointed at (Strings.baseUrl): http://localhost:PORT/ */
	public String getBaseUrl()
	{
		return "http://localhost:" + port + "/";
	}

	/** The version getState.php announces instead of the data file's; null restores it. */
	public void setAnnouncedVersion(String version)
	{
		this.announcedVersion = version;
	}

	/** The download URL getState.php announces; null gives http://HOST/Cityroam.jad. */
	public void setDownloadUrl(String url)
	{
		this.downloadUrl = url;
	}

	/** The server's today as yyyymmdd; null uses the real date. */
	public void setToday(String yyyymmdd)
	{
		this.today = yyyymmdd;
	}

	/** A directory whose .jad and .jar files are served at /NAME; null serves none. */
	public void setDistDir(File dir)
	{
		this.distDir = dir;
	}

	public void setLogging(boolean on)
	{
		this.logging = on;
	}

	/**
	 * The default data: the system property cityroam.data (a path), else the classpath resource
	 * /cityroam-data.txt, else stubs/server/cityroam-data.txt under the working directory or
	 * under the project directory of the classes (target/test-classes -> ../..).
	 */
	public static CityroamData loadDefaultData() throws IOException
	{
		String path = System.getProperty("cityroam.data");
		if (path != null)
		{
			return CityroamData.read(new FileInputStream(path));
		}
		InputStream in = CityroamServer.class.getResourceAsStream("/" + DATA_FILE);
		if (in != null)
		{
			return CityroamData.read(in);
		}
		File f = new File("stubs/server/" + DATA_FILE);
		if (!f.isFile())
		{
			try
			{
				File classes = new File(CityroamServer.class.getProtectionDomain().getCodeSource()
						.getLocation().toURI());
				f = new File(classes.getParentFile().getParentFile(), "stubs/server/" + DATA_FILE);
			}
			catch (Exception e)
			{
				// no code source: keep the first guess
			}
		}
		if (!f.isFile())
		{
			throw new IOException("data file not found: give its path, or set -Dcityroam.data");
		}
		return CityroamData.read(new FileInputStream(f));
	}

	// ------------------------------------------------------------------ HTTP

	public void handle(HttpExchange ex) throws IOException
	{
		try
		{
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null || host.length() == 0)
			{
				host = "localhost:" + port;
			}
			if (logging)
			{
				System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			}
			if (!"GET".equals(ex.getRequestMethod()))
			{
				send(ex, 405, "text/plain", bytes("GET only\n"));
				return;
			}
			String name = path.startsWith("/") ? path.substring(1) : path;
			if (name.startsWith("img/") && name.endsWith(".png"))
			{
				String banner = name.substring(4, name.length() - 4);
				send(ex, 200, "image/png", bannerPng(banner));
				return;
			}
			String xml = reply(name, q, host);
			if (xml != null)
			{
				send(ex, 200, "text/xml", bytes(xml));
				return;
			}
			File file = distFile(name);
			if (file != null)
			{
				String type = name.endsWith(".jad") ? "text/vnd.sun.j2me.app-descriptor" : "application/java-archive";
				send(ex, 200, type, Files.readAllBytes(file.toPath()));
				return;
			}
			send(ex, 404, "text/plain", bytes("not found: " + path + "\n"));
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
			send(ex, 500, "text/plain", bytes("error: " + e + "\n"));
		}
	}

	private File distFile(String name)
	{
		if (distDir == null || name.indexOf('/') >= 0 || !(name.endsWith(".jad") || name.endsWith(".jar")))
		{
			return null;
		}
		File f = new File(distDir, name);
		return f.isFile() ? f : null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] bytes(String s)
	{
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	private static Map<String, String> query(String raw)
	{
		Map<String, String> q = new HashMap<String, String>();
		if (raw == null)
		{
			return q;
		}
		String[] pairs = raw.split("&");
		for (int i = 0; i < pairs.length; i++)
		{
			int eq = pairs[i].indexOf('=');
			String k = eq < 0 ? pairs[i] : pairs[i].substring(0, eq);
			String v = eq < 0 ? "" : pairs[i].substring(eq + 1);
			try
			{
				q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
			catch (UnsupportedEncodingException e)
			{
				throw new IllegalStateException(e);
			}
			catch (IllegalArgumentException e)
			{
				q.put(k, v);
			}
		}
		return q;
	}

	// ------------------------------------------------------------------ replies

	/** The XML reply for a request path (without the leading '/'), or null if it is none. */
	String reply(String name, Map<String, String> q, String host)
	{
		if (name.equals("getBannerfscreen.php"))
		{
			return banner(host, "splash");
		}
		if (name.equals("getBanner.php"))
		{
			// request 7 (event list) names the category, FavoritesLoadingScreen's is type 2, CategoryLoadingScreen's
			// names the zone
			String b = q.get("cat_id") != null ? "cat" + q.get("cat_id") + "-" + q.get("scat_id")
					: "2".equals(q.get("type")) ? "loading" : "zone" + q.get("cid");
			return banner(host, b);
		}
		if (name.equals("getState.php"))
		{
			return states(host);
		}
		if (name.equals("getCategory.php"))
		{
			return globalCategories(q);
		}
		if (name.equals("getglobalEvent.php"))
		{
			return globalEvents(q);
		}
		if (name.equals("getglobalEventdetails.php"))
		{
			return globalEventDetails(q.get("eid"));
		}
		if (name.equals("getEmergencyCats.php"))
		{
			return emergencyCategories();
		}
		if (name.equals("getEmergencydetails.php"))
		{
			return emergencyDetails(q.get("cat_id"), q.get("cid"));
		}
		if (name.equals("getSoptionCatsdatewise.php"))
		{
			return specialCategories(q.get("id"), CityroamData.parseDate(q.get("date")));
		}
		if (name.equals("getSoptiontwoliner.php"))
		{
			return specialEvents(null, q.get("sid"), CityroamData.parseDate(q.get("date")));
		}
		if (name.equals("getSoptioncatwisetwoliner.php"))
		{
			return specialEvents(q.get("cid"), null, CityroamData.parseDate(q.get("date")));
		}
		if (name.equals("getSoptionCatdetails.php"))
		{
			return specialDetails(q.get("evid"));
		}
		if (name.equals("getUserfevoritesdetails.php"))
		{
			return favoriteList(q.get("uid"));
		}
		if (name.equals("adduserfavorites.php"))
		{
			return addFavorite(q.get("user_id"), q.get("event_id"), q.get("event_type"));
		}
		return null;
	}

	/** CountAndUrlParser(url): count 1 and the absolute URL of the banner image. */
	private String banner(String host, String bannerName)
	{
		StringBuilder sb = new StringBuilder("<banner>");
		el(sb, "count", "1");
		el(sb, "url", "http://" + host + "/img/" + safeName(bannerName) + ".png");
		return sb.append("</banner>").toString();
	}

	/** StateParser: version, download URL, states with their zones and special options. */
	private String states(String host)
	{
		LocalDate now = today();
		StringBuilder sb = new StringBuilder("<states>");
		el(sb, "count", String.valueOf(data.states.size()));
		el(sb, "version", announcedVersion != null ? announcedVersion : data.version);
		el(sb, "download", downloadUrl != null ? downloadUrl : "http://" + host + "/Cityroam.jad");
		for (int i = 0; i < data.states.size(); i++)
		{
			String state = data.states.get(i);
			sb.append("<state>");
			el(sb, "name", state);
			sb.append("<cities>");
			for (int j = 0; j < data.zones.size(); j++)
			{
				String[] z = data.zones.get(j);
				if (z[0].equals(state))
				{
					sb.append("<city>");
					el(sb, "id", z[1]);
					el(sb, "name", z[2]);
					sb.append("</city>");
				}
			}
			sb.append("</cities>");
			StringBuilder opts = new StringBuilder();
			for (int j = 0; j < data.soptions.size(); j++)
			{
				String[] o = data.soptions.get(j);
				if (o[0].equals(state))
				{
					LocalDate[] span = CityroamData.span(o[3], now);
					opts.append("<soption>");
					el(opts, "id", o[1]);
					el(opts, "title", o[2]);
					el(opts, "daterange", span[0].format(CityroamData.YMD) + "-" + span[1].format(CityroamData.YMD));
					opts.append("</soption>");
				}
			}
			if (opts.length() > 0)
			{
				sb.append("<soptions>").append(opts).append("</soptions>");
			}
			sb.append("</state>");
		}
		return sb.append("</states>").toString();
	}

	/**
	 * CategoryParser: the categories and subcategories that have events in the zone cid (and, if
	 * the request gives day/time, on that day and time).
	 */
	private String globalCategories(Map<String, String> q)
	{
		String zone = q.get("cid");
		String day = q.get("day");
		LocalDate date = day == null ? null : eventDate(day, q.get("cdate"));
		String time = q.get("time");
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < data.categories.size(); i++)
		{
			String[] c = data.categories.get(i);
			StringBuilder subs = new StringBuilder();
			for (int j = 0; j < data.subcategories.size(); j++)
			{
				String[] s = data.subcategories.get(j);
				if (s[0].equals(c[0]) && hasGlobalEvent(zone, c[0], s[1], date, time, day != null))
				{
					subs.append("<subcat>");
					el(subs, "cat_id", c[0]);
					el(subs, "scat_id", s[1]);
					el(subs, "name", s[2]);
					subs.append("</subcat>");
				}
			}
			if (subs.length() > 0)
			{
				StringBuilder sb = new StringBuilder("<category>");
				el(sb, "cat_id", c[0]);
				el(sb, "name", c[1]);
				sb.append("<subcats>").append(subs).append("</subcats></category>");
				out.add(sb.toString());
			}
		}
		return list("categories", out);
	}

	private boolean hasGlobalEvent(String zone, String cat, String sub, LocalDate date, String time, boolean byDay)
	{
		if (byDay && date == null)
		{
			return false;
		}
		for (int i = 0; i < data.events.size(); i++)
		{
			String[] e = data.events.get(i);
			if (e[2].equals(cat) && e[3].equals(sub) && CityroamData.listHas(e[1], zone)
					&& (!byDay || CityroamData.onDay(e[4], date, today()))
					&& (time == null || CityroamData.listHas(e[5], time)))
			{
				return true;
			}
		}
		return false;
	}

	/** day=1 today, 2 tomorrow, 3 the cdate (yyyymmdd); null for anything else. */
	private LocalDate eventDate(String day, String cdate)
	{
		if ("1".equals(day))
		{
			return today();
		}
		if ("2".equals(day))
		{
			return today().plusDays(1);
		}
		if ("3".equals(day))
		{
			return CityroamData.parseDate(cdate);
		}
		return null;
	}

	/** EventTwoLinerParser: id and two-liner of the events of zone, category, subcategory, day, time. */
	private String globalEvents(Map<String, String> q)
	{
		LocalDate date = eventDate(q.get("day"), q.get("cdate"));
		String time = q.get("time");
		List<String> out = new ArrayList<String>();
		for (int i = 0; date != null && i < data.events.size(); i++)
		{
			String[] e = data.events.get(i);
			if (CityroamData.listHas(e[1], q.get("city")) && e[2].equals(q.get("category"))
					&& e[3].equals(q.get("subcategory")) && CityroamData.onDay(e[4], date, today())
					&& CityroamData.listHas(e[5], time))
			{
				StringBuilder sb = new StringBuilder("<event>");
				el(sb, "id", e[0]);
				el(sb, "twoliner", e[7]);
				out.add(sb.append("</event>").toString());
			}
		}
		return list("events", out);
	}

	/** EventRecordParser: ten children by position, c0 id ... c9 extra. */
	private String globalEventDetails(String eid)
	{
		List<String> out = new ArrayList<String>();
		String[] e = eid == null ? null : CityroamData.find(data.events, 0, eid);
		if (e != null)
		{
			StringBuilder sb = new StringBuilder("<event>");
			el(sb, "id", e[0]);
			el(sb, "name", e[6]);
			el(sb, "introduction", e[8]);
			el(sb, "description", e[9]);
			el(sb, "starttime", e[10]);
			el(sb, "endtime", e[11]);
			el(sb, "venue", e[12]);
			el(sb, "address", e[13]);
			el(sb, "contact", e[14]);
			el(sb, "extrainfo", e[15]);
			out.add(sb.append("</event>").toString());
		}
		return list("eventdetails", out);
	}

	/** EmergencyCategoryParser: count, then one wrapper (always present) holding the categories. */
	private String emergencyCategories()
	{
		StringBuilder sb = new StringBuilder("<emergency>");
		el(sb, "count", String.valueOf(data.ecategories.size()));
		sb.append("<categories>");
		for (int i = 0; i < data.ecategories.size(); i++)
		{
			String[] c = data.ecategories.get(i);
			sb.append("<category>");
			el(sb, "id", c[0]);
			el(sb, "name", c[1]);
			sb.append("</category>");
		}
		return sb.append("</categories></emergency>").toString();
	}

	/** EmergencyEntryParser: c0 id, c1 name, c2 description, c3 venue, c4 address, c5 contact. */
	private String emergencyDetails(String cat, String zone)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < data.eentries.size(); i++)
		{
			String[] e = data.eentries.get(i);
			if (e[1].equals(cat) && CityroamData.listHas(e[2], zone))
			{
				StringBuilder sb = new StringBuilder("<entry>");
				el(sb, "id", e[0]);
				el(sb, "name", e[3]);
				el(sb, "description", e[4]);
				el(sb, "venue", e[5]);
				el(sb, "address", e[6]);
				el(sb, "contact", e[7]);
				out.add(sb.append("</entry>").toString());
			}
		}
		return list("emergencydetails", out);
	}

	/** Whether the special event takes place on the date (inside its option's range too). */
	private boolean specialOn(String[] ev, LocalDate date)
	{
		if (date == null)
		{
			return false;
		}
		String[] cat = CityroamData.find(data.scategories, 1, ev[1]);
		String[] opt = cat == null ? null : CityroamData.find(data.soptions, 1, cat[0]);
		if (opt == null)
		{
			return false;
		}
		LocalDate[] span = CityroamData.span(opt[3], today());
		return !date.isBefore(span[0]) && !date.isAfter(span[1]) && CityroamData.onDay(ev[3], date, today());
	}

	private boolean hasSpecialEvent(String scat, String ssub, LocalDate date)
	{
		for (int i = 0; i < data.sevents.size(); i++)
		{
			String[] ev = data.sevents.get(i);
			if (ev[1].equals(scat) && (ssub == null || ev[2].equals(ssub)) && specialOn(ev, date))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * SpecialCategoryParser: the special option's categories with events on the date; a category with
	 * subcategories lists those with events under "scategoires" (sic), children id and name.
	 */
	private String specialCategories(String option, LocalDate date)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < data.scategories.size(); i++)
		{
			String[] c = data.scategories.get(i);
			if (!c[0].equals(option) || !hasSpecialEvent(c[1], null, date))
			{
				continue;
			}
			StringBuilder sb = new StringBuilder("<category>");
			el(sb, "id", c[1]);
			el(sb, "name", c[2]);
			StringBuilder subs = new StringBuilder();
			for (int j = 0; j < data.ssubcategories.size(); j++)
			{
				String[] s = data.ssubcategories.get(j);
				if (s[0].equals(c[1]) && hasSpecialEvent(c[1], s[1], date))
				{
					subs.append("<scategory>");
					el(subs, "id", s[1]);
					el(subs, "name", s[2]);
					subs.append("</scategory>");
				}
			}
			if (subs.length() > 0)
			{
				sb.append("<scategoires>").append(subs).append("</scategoires>");
			}
			out.add(sb.append("</category>").toString());
		}
		return list("categories", out);
	}

	/** SpecialTwoLinerParser: id and two-liner of the special events of a category or subcategory on the date. */
	private String specialEvents(String scat, String ssub, LocalDate date)
	{
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < data.sevents.size(); i++)
		{
			String[] ev = data.sevents.get(i);
			boolean match = scat != null ? ev[1].equals(scat) : ev[2].equals(ssub);
			if (match && specialOn(ev, date))
			{
				StringBuilder sb = new StringBuilder("<event>");
				el(sb, "id", ev[0]);
				el(sb, "twoliner", ev[4]);
				out.add(sb.append("</event>").toString());
			}
		}
		return list("events", out);
	}

	/** SpecialDetailParser: c0 id, c1 name, c2 address, c3 contact, c4 start, c5 end, c6 description. */
	private String specialDetails(String evid)
	{
		List<String> out = new ArrayList<String>();
		String[] ev = evid == null ? null : CityroamData.find(data.sevents, 0, evid);
		if (ev != null)
		{
			StringBuilder sb = new StringBuilder("<event>");
			el(sb, "id", ev[0]);
			el(sb, "name", ev[5]);
			el(sb, "address", ev[6]);
			el(sb, "contact", ev[7]);
			el(sb, "starttime", ev[8]);
			el(sb, "endtime", ev[9]);
			el(sb, "description", ev[10]);
			out.add(sb.append("</event>").toString());
		}
		return list("details", out);
	}

	/**
	 * The add-favourite ack: 0 when added, 1 when the user has it already, 2 when there is no such
	 * event.
	 */
	private String addFavorite(String user, String eventId, String type)
	{
		String kind = "global".equalsIgnoreCase(type) ? "global" : "special";
		String[] ev = eventId == null ? null
				: CityroamData.find(kind.equals("global") ? data.events : data.sevents, 0, eventId);
		String code;
		synchronized (favorites)
		{
			LinkedHashMap<String, String> mine = favorites.get(user);
			if (mine == null)
			{
				mine = new LinkedHashMap<String, String>();
				favorites.put(user, mine);
			}
			String key = kind + ":" + eventId;
			if (ev == null)
			{
				code = "2";
			}
			else if (mine.containsKey(key))
			{
				code = "1";
			}
			else
			{
				mine.put(key, eventId);
				code = "0";
			}
		}
		StringBuilder sb = new StringBuilder("<result>");
		el(sb, "count", code);
		return sb.append("</result>").toString();
	}

	/**
	 * FavoritesParser: per event id, Eventtype (before details) and details read by position from
	 * child 1 (child 0 is the id): global name, venue, start, end, address, info, contact,
	 * description, extra; special name, venue, end, address, info, contact, description.
	 */
	private String favoriteList(String user)
	{
		List<String> out = new ArrayList<String>();
		List<String> keys = new ArrayList<String>();
		synchronized (favorites)
		{
			LinkedHashMap<String, String> mine = favorites.get(user);
			if (mine != null)
			{
				keys.addAll(mine.keySet());
			}
		}
		for (int i = 0; i < keys.size(); i++)
		{
			String key = keys.get(i);
			boolean global = key.startsWith("global:");
			String id = key.substring(key.indexOf(':') + 1);
			String[] e = CityroamData.find(global ? data.events : data.sevents, 0, id);
			StringBuilder sb = new StringBuilder("<event>");
			el(sb, "id", id);
			el(sb, "Eventtype", global ? "global" : "special");
			sb.append("<details>");
			el(sb, "id", id);
			if (global)
			{
				el(sb, "name", e[6]);
				el(sb, "venue", e[12]);
				el(sb, "starttime", e[10]);
				el(sb, "endtime", e[11]);
				el(sb, "address", e[13]);
				el(sb, "info", e[8]);
				el(sb, "contact", e[14]);
				el(sb, "description", e[9]);
				el(sb, "extra", e[15]);
			}
			else
			{
				el(sb, "name", e[5]);
				el(sb, "venue", e[6]);
				el(sb, "endtime", e[9]);
				el(sb, "address", e[6]);
				el(sb, "info", e[4]);
				el(sb, "contact", e[7]);
				el(sb, "description", e[10]);
			}
			out.add(sb.append("</details></event>").toString());
		}
		return list("favorites", out);
	}

	// ------------------------------------------------------------------ XML and PNG helpers

	private LocalDate today()
	{
		LocalDate d = CityroamData.parseDate(today);
		return d != null ? d : LocalDate.now();
	}

	/** The usual list shape: the root, a count as child 0, then the items. */
	private static String list(String root, List<String> items)
	{
		StringBuilder sb = new StringBuilder("<").append(root).append('>');
		el(sb, "count", String.valueOf(items.size()));
		for (int i = 0; i < items.size(); i++)
		{
			sb.append(items.get(i));
		}
		return sb.append("</").append(root).append('>').toString();
	}

	/** One element with escaped text; empty text goes out as "-" (the app reads no empty element). */
	static void el(StringBuilder sb, String name, String text)
	{
		if (text == null || text.length() == 0)
		{
			text = "-";
		}
		sb.append('<').append(name).append('>').append(escape(text)).append("</").append(name).append('>');
	}

	/** ASCII only: markup characters and everything outside printable ASCII become entities. */
	static String escape(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i = s.offsetByCodePoints(i, 1))
		{
			int c = s.codePointAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '"') sb.append("&quot;");
			else if (c == '\'') sb.append("&apos;");
			else if (c < 32 || c > 126) sb.append("&#").append(c).append(';');
			else sb.append((char) c);
		}
		return sb.toString();
	}

	private static String safeName(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			sb.append(Character.isLetterOrDigit(c) && c < 128 || c == '-' ? c : '_');
		}
		return sb.toString();
	}

	/**
	 * A banner picture: a two-colour gradient with a frame and stripes, its colours taken from the
	 * banner's name; the splash banner is larger.
	 */
	static byte[] bannerPng(String name)
	{
		int w = name.equals("splash") ? 180 : 200;
		int h = name.equals("splash") ? 80 : 40;
		int hash = name.hashCode() * 0x9E3779B1;
		int[] a = { 40 + (hash & 0x7f), 40 + ((hash >>> 8) & 0x7f), 120 + ((hash >>> 16) & 0x7f) };
		int[] b = { 255 - a[2] / 2, 255 - a[0] / 2, 255 - a[1] / 2 };
		byte[] raw = new byte[h * (1 + 3 * w)];
		int p = 0;
		for (int y = 0; y < h; y++)
		{
			raw[p++] = 0; // filter: none
			for (int x = 0; x < w; x++)
			{
				boolean frame = x < 2 || y < 2 || x >= w - 2 || y >= h - 2;
				boolean stripe = ((x + y) / 6) % 4 == 0;
				for (int k = 0; k < 3; k++)
				{
					int v = a[k] + (b[k] - a[k]) * x / (w - 1);
					if (stripe)
					{
						v = v * 7 / 8;
					}
					raw[p++] = (byte) (frame ? 255 : v);
				}
			}
		}
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bos);
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10 });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream hd = new DataOutputStream(ihdr);
			hd.writeInt(w);
			hd.writeInt(h);
			hd.write(new byte[] { 8, 2, 0, 0, 0 }); // 8 bit, RGB, deflate, no filter, no interlace
			chunk(out, "IHDR", ihdr.toByteArray());
			Deflater def = new Deflater();
			def.setInput(raw);
			def.finish();
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			while (!def.finished())
			{
				z.write(buf, 0, def.deflate(buf));
			}
			def.end();
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return bos.toByteArray();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException
	{
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.writeInt(body.length);
		out.write(t);
		out.write(body);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(body);
		out.writeInt((int) crc.getValue());
	}

	// ------------------------------------------------------------------ command line

	/**
	 * java cityroam.server.CityroamServer [port] [datafile] [--announce-version V] [--download URL]
	 * [--dist DIR] [--today yyyymmdd]
	 */
	public static void main(String[] args) throws IOException
	{
		int port = DEFAULT_PORT;
		String dataFile = null;
		String version = null;
		String download = null;
		String dist = null;
		String today = null;
		for (int i = 0; i < args.length; i++)
		{
			String a = args[i];
			if (a.equals("--announce-version") && i + 1 < args.length)
			{
				version = args[++i];
			}
			else if (a.equals("--download") && i + 1 < args.length)
			{
				download = args[++i];
			}
			else if (a.equals("--dist") && i + 1 < args.length)
			{
				dist = args[++i];
			}
			else if (a.equals("--today") && i + 1 < args.length)
			{
				today = args[++i];
			}
			else if (a.startsWith("--"))
			{
				System.err.println("usage: CityroamServer [port] [datafile] [--announce-version V]"
						+ " [--download URL] [--dist DIR] [--today yyyymmdd]");
				System.exit(2);
			}
			else if (a.matches("\\d+"))
			{
				port = Integer.parseInt(a);
			}
			else
			{
				dataFile = a;
			}
		}
		CityroamServer server = new CityroamServer(dataFile);
		if (version != null)
		{
			server.setAnnouncedVersion(version);
		}
		if (download != null)
		{
			server.setDownloadUrl(download);
		}
		if (dist != null)
		{
			server.setDistDir(new File(dist));
		}
		if (today != null)
		{
			server.setToday(today);
		}
		server.setLogging(true);
		server.start(port);
		System.out.println("Cityroam replacement server on " + server.getBaseUrl() + " (data version " + server.data.version
				+ (server.announcedVersion != null ? ", announcing " + server.announcedVersion : "") + ")");
	}
}
