/*
 * Sends one text message from its constructor: it opens a message connection, sets the payload and
 * destination, sends, and closes the connection. Any IOException reaches the caller only after the
 * connection is closed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender 
{
	private MessageConnection connection;
	private TextMessage message;
	
	public SmsSender(String content, String number) throws IOException
	{
		connection = null;
		message = null;
		try
		{
			// A URL without a host opens a server-mode connection on port 50001. Each outgoing
			// message therefore carries its own destination address.
			connection = (MessageConnection)Connector.open("sms://:50001");
			message = (TextMessage)connection.newMessage("text");
			message.setPayloadText(content);
			System.out.println((new StringBuffer()).append("Here  befor the number ").append(message).toString());
			// The contact lists pass the number with leading newlines, so it is trimmed.
			message.setAddress((new StringBuffer()).append("sms://").append(number.trim()).toString());
			connection.send(message);
		}
		finally
		{
			if(connection != null)
				connection.close();
		}
	}
}
