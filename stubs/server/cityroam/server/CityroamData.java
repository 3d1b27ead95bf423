/*
 * Part of the stand-in for the Cityroam maker's PHP backend, which cannot be had (not part of the
 * MIDlet). This class holds the server's data: it reads the data file (format documented at the
 * top of cityroam-data.txt) and answers the date questions the replies are filtered by.
 */
package cityroam.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The records of the data file, in file order. */
public final class CityroamData
{
	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");

	String version = "1.0.0";
	final List<String> states = new ArrayList<String>();
	final List<String[]> zones = new ArrayList<String[]>();
	final List<String[]> soptions = new ArrayList<String[]>();
	final List<String[]> categories = new ArrayList<String[]>();
	final List<String[]> subcategories = new ArrayList<String[]>();
	final List<String[]> events = new ArrayList<String[]>();
	final List<String[]> ecategories = new ArrayList<String[]>();
	final List<String[]> eentries = new ArrayList<String[]>();
	final List<String[]> scategories = new ArrayList<String[]>();
	final List<String[]> ssubcategories = new ArrayList<String[]>();
	final List<String[]> sevents = new ArrayList<String[]>();

	/** Reads the data from a reader in the data file format. */
	public static CityroamData read(Reader in) throws IOException
	{
		CityroamData d = new CityroamData();
		BufferedReader r = new BufferedReader(in);
		String line;
		int n = 0;
		while ((line = r.readLine()) != null)
		{
			n++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
			{
				continue;
			}
			String[] all = line.split("\\|", -1);
			for (int i = 0; i < all.length; i++)
			{
				all[i] = all[i].trim();
			}
			String kind = all[0];
			String[] f = Arrays.copyOfRange(all, 1, all.length);
			if (kind.equals("version"))
			{
				need(f, 1, n);
				d.version = f[0];
			}
			else if (kind.equals("state"))
			{
				need(f, 1, n);
				d.states.add(f[0]);
			}
			else
			{
				List<String[]> list = d.listFor(kind);
				if (list == null)
				{
					throw new IOException("line " + n + ": unknown record '" + kind + "'");
				}
				need(f, width(kind), n);
				list.add(f);
			}
		}
		return d;
	}

	/** Reads the data from a UTF-8 stream. */
	public static CityroamData read(InputStream in) throws IOException
	{
		try
		{
			return read(new InputStreamReader(in, StandardCharsets.UTF_8));
		}
		finally
		{
			in.close();
		}
	}

	private List<String[]> listFor(String kind)
	{
		if (kind.equals("zone")) return zones;
		if (kind.equals("soption")) return soptions;
		if (kind.equals("category")) return categories;
		if (kind.equals("subcategory")) return subcategories;
		if (kind.equals("event")) return events;
		if (kind.equals("ecategory")) return ecategories;
		if (kind.equals("eentry")) return eentries;
		if (kind.equals("scategory")) return scategories;
		if (kind.equals("ssubcategory")) return ssubcategories;
		if (kind.equals("sevent")) return sevents;
		return null;
	}

	private static int width(String kind)
	{
		if (kind.equals("zone") || kind.equals("subcategory") || kind.equals("scategory")
				|| kind.equals("ssubcategory")) return 3;
		if (kind.equals("soption")) return 4;
		if (kind.equals("event")) return 16;
		if (kind.equals("ecategory") || kind.equals("category")) return 2;
		if (kind.equals("eentry")) return 8;
		if (kind.equals("sevent")) return 11;
		return 0;
	}

	private static void need(String[] f, int count, int line) throws IOException
	{
		if (f.length != count)
		{
			throw new IOException("line " + line + ": " + count + " fields expected, found " + f.length);
		}
	}

	/** Finds the record whose field at index pos equals value, or null. */
	static String[] find(List<String[]> list, int pos, String value)
	{
		for (int i = 0; i < list.size(); i++)
		{
			String[] r = list.get(i);
			if (r[pos].equals(value))
			{
				return r;
			}
		}
		return null;
	}

	/** Whether a comma-separated list (or "*") contains the value. */
	static boolean listHas(String list, String value)
	{
		if (value == null)
		{
			return false;
		}
		String[] parts = list.split(",");
		for (int i = 0; i < parts.length; i++)
		{
			String p = parts[i].trim();
			if (p.equals("*") || p.equals(value))
			{
				return true;
			}
		}
		return false;
	}

	/** Whether the DAYS spec (see the data file) takes in the date, seen from today. */
	static boolean onDay(String spec, LocalDate date, LocalDate today)
	{
		String[] parts = spec.split(",");
		for (int i = 0; i < parts.length; i++)
		{
			String p = parts[i].trim().toLowerCase();
			if (p.equals("every"))
			{
				return true;
			}
			int range = p.indexOf("..");
			if (range >= 0)
			{
				LocalDate a = today.plusDays(offset(p.substring(0, range)));
				LocalDate b = today.plusDays(offset(p.substring(range + 2)));
				if (!date.isBefore(a) && !date.isAfter(b))
				{
					return true;
				}
			}
			else if (p.length() == 3 && Character.isLetter(p.charAt(0)))
			{
				if (date.getDayOfWeek() == weekday(p))
				{
					return true;
				}
			}
			else if (date.equals(today.plusDays(offset(p))))
			{
				return true;
			}
		}
		return false;
	}

	/** The first and last day of a DAYS range "A..B" (a single offset gives one day). */
	static LocalDate[] span(String spec, LocalDate today)
	{
		String p = spec.trim();
		int range = p.indexOf("..");
		if (range < 0)
		{
			LocalDate d = today.plusDays(offset(p));
			return new LocalDate[] { d, d };
		}
		return new LocalDate[] { today.plusDays(offset(p.substring(0, range))),
				today.plusDays(offset(p.substring(range + 2))) };
	}

	private static long offset(String s)
	{
		s = s.trim();
		if (s.startsWith("+"))
		{
			s = s.substring(1);
		}
		return Long.parseLong(s);
	}

	private static DayOfWeek weekday(String p)
	{
		String[] names = { "mon", "tue", "wed", "thu", "fri", "sat", "sun" };
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].equals(p))
			{
				return DayOfWeek.of(i + 1);
			}
		}
		throw new IllegalArgumentException("unknown weekday " + p);
	}

	/** Parses yyyymmdd, or null when it is missing or not a date. */
	static LocalDate parseDate(String s)
	{
		if (s == null)
		{
			return null;
		}
		try
		{
			return LocalDate.parse(s.trim(), YMD);
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
}
