package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Small pull parser for the XML replies of the server. Each call of next() moves to the next start
 * tag, end tag or text and returns its type; name, attributeCount, attributes and getText() then
 * describe it. The XML declaration, processing instructions, comments and the DOCTYPE are skipped,
 * entities are decoded and CDATA sections count as text. Whitespace between two tags is skipped,
 * unless it is the whole content of an element.
 */
public final class XmlPullParser
{
	public static final int END_DOCUMENT = 1;
	public static final int START_TAG = 2;
	public static final int END_TAG = 3;
	public static final int TEXT = 4;

	/** The element name of the current start or end tag, null otherwise. */
	public String name;
	/** The type of the current event. */
	public int type;
	/** The number of attributes of the current start tag. */
	public int attributeCount;
	/** Attribute names and values of the current start tag: name i at 2i, value i at 2i+1. */
	public String[] attributes = new String[16];

	private final char[] buf;
	private final int len;
	private int pos;
	private String text;
	private boolean pendingEnd;
	private String[] stack = new String[16];
	private int depth;

	/**
	 * Creates a parser that reads the whole document from the given reader.
	 *
	 * @param reader the source of the document
	 * @throws IOException when the reader fails
	 */
	public XmlPullParser(Reader reader) throws IOException
	{
		StringBuffer sb = new StringBuffer();
		char[] chunk = new char[512];
		int n;
		while ((n = reader.read(chunk, 0, chunk.length)) != -1)
		{
			sb.append(chunk, 0, n);
		}
		// The whole document is held in memory; len never changes after this.
		this.len = sb.length();
		this.buf = new char[this.len];
		sb.getChars(0, this.len, this.buf, 0);
		// 0 matches no event constant, so whitespace before the first tag is never taken as
		// element content.
		this.type = 0;
	}

	/**
	 * Returns the text of the current text event, null for other events.
	 *
	 * @return the decoded text
	 */
	public String getText()
	{
		return this.text;
	}

	/**
	 * Moves to the next event.
	 *
	 * @return END_DOCUMENT, START_TAG, END_TAG or TEXT
	 * @throws IOException when the document is not well formed
	 */
	public int next() throws IOException
	{
		// Reset on every call, so fields left over from the previous event never leak into this
		// one.
		this.name = null;
		this.text = null;
		this.attributeCount = 0;

		// A <a/> yields START_TAG on one call and this END_TAG on the next, with no input read in
		// between.
		if (this.pendingEnd)
		{
			// the end of an empty element such as <a/>
			this.pendingEnd = false;
			// null skips the name check; readStartTag has already pushed this element's name.
			this.name = pop(null);
			this.type = END_TAG;
			return this.type;
		}

		while (true)
		{
			if (this.pos >= this.len)
			{
				// Running out of input while an element is still open counts as malformed, not as
				// the end of the document.
				if (this.depth > 0)
				{
					throw new IOException("unexpected end of document in <" + this.stack[this.depth - 1] + ">");
				}
				this.type = END_DOCUMENT;
				return this.type;
			}
			// CDATA also starts with '<', so it must be caught here, before the tag branches
			// below.
			if (this.buf[this.pos] != '<' || startsWith("<![CDATA["))
			{
				String t = readText();
				if (t == null)
				{
					// whitespace between tags
					continue;
				}
				this.text = t;
				this.type = TEXT;
				return this.type;
			}
			if (startsWith("<?"))
			{
				skipPast("?>");
			}
			else if (startsWith("<!--"))
			{
				// The comment test must stay before the general "<!" one, or a '>' inside a
				// comment would end it early.
				skipPast("-->");
			}
			else if (startsWith("<!"))
			{
				skipDeclaration();
			}
			else if (startsWith("</"))
			{
				this.pos += 2;
				String n = readName();
				skipSpace();
				expect('>');
				this.name = pop(n);
				this.type = END_TAG;
				return this.type;
			}
			else
			{
				readStartTag();
				this.type = START_TAG;
				return this.type;
			}
		}
	}

	/**
	 * Reads character data up to the next tag, taking in CDATA sections and dropping comments.
	 * Returns null for whitespace that does not form the whole content of an element.
	 */
	private String readText() throws IOException
	{
		// Read before anything else, since the decision below depends on the event that came just
		// before this text.
		int previous = this.type;
		StringBuffer sb = new StringBuffer();
		boolean whitespace = true;
		while (this.pos < this.len)
		{
			char c = this.buf[this.pos];
			if (c == '<')
			{
				if (startsWith("<![CDATA["))
				{
					// 9 is the length of "<![CDATA[".
					int start = this.pos + 9;
					int end = indexOf("]]>", start);
					if (end < 0)
					{
						throw new IOException("unterminated CDATA section");
					}
					sb.append(this.buf, start, end - start);
					// CDATA content is always returned, even when it is only whitespace.
					whitespace = false;
					this.pos = end + 3;
					continue;
				}
				if (startsWith("<!--"))
				{
					skipPast("-->");
					continue;
				}
				break;
			}
			if (c == '&')
			{
				sb.append(readEntity());
				// Any entity makes the text significant, even &#32;.
				whitespace = false;
				continue;
			}
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				whitespace = false;
			}
			sb.append(c);
			this.pos++;
		}
		if (whitespace)
		{
			// keep it only when it is all an element holds, as in <a> </a>
			if (this.depth == 0 || previous != START_TAG || !startsWith("</"))
			{
				return null;
			}
		}
		return sb.toString();
	}

	/**
	 * Reads an entity reference starting at '&' and returns its text. An unknown or unterminated
	 * reference is kept as it stands.
	 */
	private String readEntity()
	{
		int semi = -1;
		// Looks at most 11 characters past the '&' for the ';'.
		for (int i = this.pos + 1; i < this.len && i < this.pos + 12; i++)
		{
			if (this.buf[i] == ';')
			{
				semi = i;
				break;
			}
		}
		if (semi < 0)
		{
			// An unterminated reference gives a literal '&' and moves one character on, so the
			// rest is read again as plain text.
			this.pos++;
			return "&";
		}
		String ref = new String(this.buf, this.pos + 1, semi - this.pos - 1);
		String value = null;
		if (ref.equals("amp"))
		{
			value = "&";
		}
		else if (ref.equals("lt"))
		{
			value = "<";
		}
		else if (ref.equals("gt"))
		{
			value = ">";
		}
		else if (ref.equals("quot"))
		{
			value = "\"";
		}
		else if (ref.equals("apos"))
		{
			value = "'";
		}
		else if (ref.length() > 1 && ref.charAt(0) == '#')
		{
			try
			{
				int code;
				if (ref.charAt(1) == 'x' || ref.charAt(1) == 'X')
				{
					code = Integer.parseInt(ref.substring(2), 16);
				}
				else
				{
					code = Integer.parseInt(ref.substring(1));
				}
				value = String.valueOf((char) code);
			}
			catch (NumberFormatException e)
			{
				// A reference that is not a number, such as "&#x;", falls through and is kept as
				// it stands.
				value = null;
			}
		}
		if (value == null)
		{
			// An unknown name such as "&nbsp;" comes back as "&", and "nbsp;" then follows as
			// ordinary characters.
			this.pos++;
			return "&";
		}
		this.pos = semi + 1;
		return value;
	}

	/**
	 * Reads a start tag with its attributes; an empty element leaves its end tag pending.
	 */
	private void readStartTag() throws IOException
	{
		this.pos++;
		String n = readName();
		this.name = n;
		int count = 0;
		while (true)
		{
			skipSpace();
			if (this.pos >= this.len)
			{
				throw new IOException("unterminated tag <" + n);
			}
			char c = this.buf[this.pos];
			if (c == '>')
			{
				this.pos++;
				break;
			}
			if (c == '/')
			{
				this.pos++;
				// '/' must be followed directly by '>'; "<a/ >" throws.
				expect('>');
				this.pendingEnd = true;
				break;
			}
			String attrName = readName();
			skipSpace();
			// An attribute without '=' gets the empty string as its value.
			String attrValue = "";
			if (this.pos < this.len && this.buf[this.pos] == '=')
			{
				this.pos++;
				skipSpace();
				attrValue = readAttributeValue();
			}
			// Doubles the array, e.g. from 16 to 32 slots when the ninth attribute arrives. Slots
			// past 2*attributeCount may still hold values from an earlier tag.
			if ((count << 1) + 2 > this.attributes.length)
			{
				String[] bigger = new String[this.attributes.length * 2];
				System.arraycopy(this.attributes, 0, bigger, 0, this.attributes.length);
				this.attributes = bigger;
			}
			this.attributes[count << 1] = attrName;
			this.attributes[(count << 1) + 1] = attrValue;
			count++;
		}
		this.attributeCount = count;
		// Pushed only after the whole tag is read, so the pending end of an empty element pops
		// this name.
		push(n);
	}

	private String readAttributeValue() throws IOException
	{
		if (this.pos >= this.len)
		{
			throw new IOException("missing attribute value");
		}
		char quote = this.buf[this.pos];
		StringBuffer sb = new StringBuffer();
		if (quote != '"' && quote != '\'')
		{
			// an unquoted value runs to the next space or the end of the tag
			while (this.pos < this.len)
			{
				char c = this.buf[this.pos];
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '>' || c == '/')
				{
					break;
				}
				if (c == '&')
				{
					sb.append(readEntity());
					continue;
				}
				sb.append(c);
				this.pos++;
			}
			return sb.toString();
		}
		this.pos++;
		while (true)
		{
			if (this.pos >= this.len)
			{
				throw new IOException("unterminated attribute value");
			}
			char c = this.buf[this.pos];
			if (c == quote)
			{
				this.pos++;
				return sb.toString();
			}
			if (c == '&')
			{
				sb.append(readEntity());
				continue;
			}
			sb.append(c);
			this.pos++;
		}
	}

	private String readName() throws IOException
	{
		int start = this.pos;
		while (this.pos < this.len)
		{
			char c = this.buf[this.pos];
			if (c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '>' || c == '/' || c == '='
					|| c == '<' || c == '"' || c == '\'')
			{
				break;
			}
			this.pos++;
		}
		// An empty name, as in "< a>" or "</>", is an error.
		if (this.pos == start)
		{
			throw new IOException("name expected at " + start);
		}
		return new String(this.buf, start, this.pos - start);
	}

	private void push(String n)
	{
		// The stack doubles when full, so nesting depth has no fixed limit.
		if (this.depth == this.stack.length)
		{
			String[] bigger = new String[this.stack.length * 2];
			System.arraycopy(this.stack, 0, bigger, 0, this.stack.length);
			this.stack = bigger;
		}
		this.stack[this.depth++] = n;
	}

	/**
	 * Closes the innermost open element; a given end tag name must match it.
	 */
	private String pop(String n) throws IOException
	{
		if (this.depth == 0)
		{
			throw new IOException("unexpected end tag </" + n + ">");
		}
		String open = this.stack[--this.depth];
		// Only an explicit end tag is checked against the open element.
		if (n != null && !n.equals(open))
		{
			throw new IOException("end tag </" + n + "> does not match <" + open + ">");
		}
		return open;
	}

	/**
	 * Skips a declaration such as <!DOCTYPE ...>, including an internal subset in brackets.
	 */
	private void skipDeclaration() throws IOException
	{
		// Counting brackets keeps a '>' inside the internal subset "[...]" from ending the
		// declaration.
		int brackets = 0;
		this.pos += 2;
		while (this.pos < this.len)
		{
			char c = this.buf[this.pos++];
			if (c == '[')
			{
				brackets++;
			}
			else if (c == ']')
			{
				brackets--;
			}
			else if (c == '>' && brackets <= 0)
			{
				return;
			}
		}
		throw new IOException("unterminated declaration");
	}

	private void skipPast(String end) throws IOException
	{
		// The search starts two characters past pos, so the end marker is not matched within the
		// '<' and the character after it.
		int i = indexOf(end, this.pos + 2);
		if (i < 0)
		{
			throw new IOException("missing " + end);
		}
		this.pos = i + end.length();
	}

	private void skipSpace()
	{
		while (this.pos < this.len)
		{
			char c = this.buf[this.pos];
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				return;
			}
			this.pos++;
		}
	}

	private void expect(char c) throws IOException
	{
		if (this.pos >= this.len || this.buf[this.pos] != c)
		{
			throw new IOException("'" + c + "' expected at " + this.pos);
		}
		this.pos++;
	}

	private boolean startsWith(String s)
	{
		int n = s.length();
		// Guards the loop below from reading past the end of the buffer.
		if (this.pos + n > this.len)
		{
			return false;
		}
		for (int i = 0; i < n; i++)
		{
			if (this.buf[this.pos + i] != s.charAt(i))
			{
				return false;
			}
		}
		return true;
	}

	private int indexOf(String s, int from)
	{
		int n = s.length();
		for (int i = from; i + n <= this.len; i++)
		{
			int j = 0;
			while (j < n && this.buf[i + j] == s.charAt(j))
			{
				j++;
			}
			if (j == n)
			{
				return i;
			}
		}
		// -1 when s does not occur at or after from.
		return -1;
	}
}
