/*
 * Wraps one connected socket, handing out data streams over its input and output and closing the
 * socket on request.
 */
package javax.microedition.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * A socket connection made by Connector.open.
 */
public class StreamConnection {

	private final Socket socket;

	/**
	 * Package-private, so within this package only Connector.open builds one.
	 */
	StreamConnection(Socket socket) {
		this.socket = socket;
	}

	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(socket.getInputStream());
	}

	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(socket.getOutputStream());
	}

	public void close() throws IOException {
		socket.close();
	}
}
