package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;

/**
 * Lazily created shared HTTP helper that holds its connection in a field.
 */
public final class HttpService
{
	private HttpConnection c = null;
	private static HttpService instance = null;

	public HttpService()
	{

	}

	/**
	 * Returns the singleton instance.
	 * 
	 * @return the singleton instance
	 */
	public static HttpService getInstance()
	{
		// The lazy creation is not synchronized; each fetch opens its own connection (a local c).
		if (instance == null)
		{
			instance = new HttpService();
		}
		return instance;
	}

	/**
	 * Fetches a text via HTTP.
	 * 
	 * @param url
	 *            the URL from which the data should be fetched (without the
	 *            base URL)
	 * @param params
	 *            the optional parameters
	 * @return the text that was fetched
	 * @throws IOException
	 *             when an I/O error occurred
	 */
	public String fetchText(String url, String params) throws IOException
	{
		InputStream is = null;
		String text = null;
		// one connection per call: fetches on other threads (banner and list) must not share it
		HttpConnection c = null;

		System.out.println("Http url = > " + Strings.baseUrl + url);

		try
		{
			// params is appended directly, so a null params adds the text "null" to the URL.
			c = (HttpConnection) Connector.open(Strings.baseUrl + url + params);
			c.setRequestMethod(HttpConnection.GET);

			System.out.println("Status Line Code: " + c.getResponseCode());
			System.out.println("Status Line Message: " + c.getResponseMessage());

			// Any status other than 200 is an error for the listener.
			if (c.getResponseCode() == HttpConnection.HTTP_OK)
			{
				is = c.openInputStream();

				int len = (int) c.getLength();

				// read until the stream ends, or until the announced length is reached
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				int ch;
				int count = 0;
				// A negative getLength means the length is unknown, so reading goes on until end
				// of stream, otherwise it stops at the announced length.
				while ((len < 0 || count < len) && (ch = is.read()) != -1)
				{
					bos.write(ch);
					count++;
				}
				// Bytes are decoded with the platform default encoding.
				text = new String(bos.toByteArray());
				bos.close();

				System.out.println(text);
			}
			else
			{
				throw new IOException("HTTP status " + c.getResponseCode());
			}
		}
		catch (IOException ioe)
		{

			System.out.println("Caught IOException: " + ioe.toString());
			// The original cause is replaced by a generic message meant to be shown to the user.
			throw new IOException("Unable to Access Internet.\n Please Check.");
		}
		finally
		{
			if (is != null)
			{
				try
				{
					is.close();
				}
				catch (Exception ignored)
				{
					// ignore
				}
			}

			if (c != null)
			{
				try
				{
					c.close();
				}
				catch (Exception ignored)
				{
					// ignore
				}
			}
		}

		// Newlines become spaces before the text is returned, which affects XML text content.
		text = ImageLoadHandler.replaceAllOccurrences(text, "\n", " ");
		return text;
	}

	/**
	 * Loads the specified image.
	 * 
	 * @param path
	 *            the path to the image
	 * @return the Image object
	 * @throws IOException
	 *             when an I/O error occurred
	 */
	public static Image loadImage(String path) throws IOException
	{
		System.out.println(" In side get image");
		System.out.println(" ");
		ContentConnection c = (ContentConnection) Connector.open(path);
		System.out.println(c + " ---------- ");
		DataInputStream in = null;
		Image image;
		try
		{
			in = c.openDataInputStream();
			System.out.println(" here in fecthin data");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			int ch;
			while ((ch = in.read()) != -1)
			{
				bos.write(ch);
			}
			byte[] data = bos.toByteArray();
			bos.close();
			image = Image.createImage(data, 0, data.length);
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (c != null)
			{
				c.close();
			}
		}
		if (image == null)
		{
			return null;
		}
		return image;
	}
}
