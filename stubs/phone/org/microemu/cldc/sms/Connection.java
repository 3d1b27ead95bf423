/*
 * Stand-in for MicroEmulator's jsr-120 "sms" connection. MicroEmulator opens "sms://..." with the
 * class org.microemu.cldc.sms.Connection; the one in microemu-jsr-120 returns null for everything,
 * so this class, placed before that jar on the class path, takes its place. Its messages keep their
 * address and text, and send() writes each message to standard output ("SMS to <address>: <text>")
 * and, when the system property "cityroam.sms.out" names a file, appends it there as one line:
 * the address, a TAB and the text with '\\', CR and LF written as \\, \r and \n.
 * Nothing is ever received.
 */
package org.microemu.cldc.sms;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import javax.wireless.messaging.BinaryMessage;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection
{
	public static final String OUTPUT_PROPERTY = "cityroam.sms.out";

	// "sms://+123:50001" for a client connection, null for a server one ("sms://:50001")
	private String address;
	private boolean closed;

	public javax.microedition.io.Connection open(String name) throws IOException
	{
		if (name == null || !name.startsWith("sms://"))
			throw new IllegalArgumentException("not an sms URL: " + name);
		Connection c = new Connection();
		String rest = name.substring("sms://".length());
		// a URL with a number before the port is a client connection that sends to it
		if (rest.length() > 0 && rest.charAt(0) != ':')
			c.address = name;
		return c;
	}

	public Message newMessage(String type)
	{
		return newMessage(type, address);
	}

	public Message newMessage(String type, String address)
	{
		if (TEXT_MESSAGE.equals(type))
			return new Text(address);
		if (BINARY_MESSAGE.equals(type))
			return new Binary(address);
		throw new IllegalArgumentException("message type: " + type);
	}

	public int numberOfSegments(Message msg)
	{
		int length = 0;
		if (msg instanceof TextMessage && ((TextMessage) msg).getPayloadText() != null)
			length = ((TextMessage) msg).getPayloadText().length();
		else if (msg instanceof BinaryMessage && ((BinaryMessage) msg).getPayloadData() != null)
			length = ((BinaryMessage) msg).getPayloadData().length;
		// Text and binary alike count as 160 per single part, then 153 per part: 161 characters
		// give (161 + 152) / 153 = 2. JSR-120 uses smaller parts for UCS-2 text and for binary
		// data.
		return length <= 160 ? 1 : (length + 152) / 153;
	}

	public Message receive() throws IOException
	{
		throw new IOException("the sms stand-in receives no messages");
	}

	public void send(Message msg) throws IOException
	{
		if (closed)
			throw new IOException("connection closed");
		if (msg == null)
			throw new NullPointerException("message");
		String to = msg.getAddress();
		if (to == null)
			throw new IllegalArgumentException("message without an address");
		String text;
		if (msg instanceof TextMessage)
			text = ((TextMessage) msg).getPayloadText();
		else
		{
			byte[] data = ((BinaryMessage) msg).getPayloadData();
			text = data == null ? null : new String(data, "ISO-8859-1");
		}
		if (text == null)
			text = "";
		((Base) msg).timestamp = new Date();
		System.out.println("SMS to " + to + ": " + text);
		String file = System.getProperty(OUTPUT_PROPERTY);
		if (file != null && file.length() > 0)
		{
			synchronized (Connection.class)
			{
				OutputStream out = new FileOutputStream(file, true);
				try
				{
					out.write((to + "\t" + escape(text) + "\n").getBytes("UTF-8"));
				}
				finally
				{
					out.close();
				}
			}
		}
	}

	/**
	 * The listener is ignored, where JSR-120 would call it on each incoming message.
	 */
	public void setMessageListener(MessageListener l) throws IOException
	{
		if (closed)
			throw new IOException("connection closed");
	}

	public void close() throws IOException
	{
		closed = true;
	}

	private static String escape(String s)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\')
				sb.append("\\\\");
			else if (c == '\r')
				sb.append("\\r");
			else if (c == '\n')
				sb.append("\\n");
			else
				sb.append(c);
		}
		return sb.toString();
	}

	private static class Base implements Message
	{
		private String address;
		Date timestamp;

		Base(String address)
		{
			this.address = address;
		}

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public Date getTimestamp()
		{
			return timestamp;
		}
	}

	private static final class Text extends Base implements TextMessage
	{
		private String text;

		Text(String address)
		{
			super(address);
		}

		public String getPayloadText()
		{
			return text;
		}

		public void setPayloadText(String text)
		{
			this.text = text;
		}

		public String toString()
		{
			return "TextMessage[" + getAddress() + "]";
		}
	}

	private static final class Binary extends Base implements BinaryMessage
	{
		private byte[] data;

		Binary(String address)
		{
			super(address);
		}

		public byte[] getPayloadData()
		{
			return data;
		}

		public void setPayloadData(byte[] data)
		{
			this.data = data;
		}
	}
}
