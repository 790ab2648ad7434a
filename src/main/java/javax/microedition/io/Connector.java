package javax.microedition.io;

import java.io.IOException;
import java.net.Socket;

/**
 * Opens "socket://host:port" connections, the only kind the game asks for.
 */
public class Connector {

	private static final String SOCKET = "socket://";

	public static StreamConnection open(String name) throws IOException {
		// The port follows the last colon; a name with no port finds only the scheme's colon,
		// before index 9, and is refused.
		int colon = name.lastIndexOf(':');
		if (!name.startsWith(SOCKET) || colon < SOCKET.length()) {
			throw new IOException("unsupported connection: " + name);
		}
		return new StreamConnection(new Socket(name.substring(SOCKET.length(), colon),
				Integer.parseInt(name.substring(colon + 1))));
	}
}
