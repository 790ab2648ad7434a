/*
 * Stand-in for the outside news service that the news banner (NewsViewTask) reads: an HTTP server
 * on a free port of this machine that serves a placeholder news image (one solid bar) with a
 * Last-Modified header at /news.png, and the market suffix SUFFIX at /GoMarket.php. start() also
 * points this JVM's HTTP proxy setting at it, localhost included, so that both URLs the game names
 * reach it unchanged; stop() ends it and clears that setting.
 */
package news;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;

public class NewsServer {

	public static final String SUFFIX = "details?id=com.example.news";

	private final HttpServer server;
	private final byte[] image;
	private final String lastModified =
			DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));

	private NewsServer() throws IOException {
		BufferedImage bar = new BufferedImage(480, 100, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < bar.getHeight(); y++) {
			for (int x = 0; x < bar.getWidth(); x++) {
				bar.setRGB(x, y, 0xf0a020);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(bar, "png", png);
		image = png.toByteArray();

		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/news.png", ex -> {
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.getResponseHeaders().set("Last-Modified", lastModified);
			send(ex, image);
		});
		server.createContext("/GoMarket.php", ex -> send(ex, SUFFIX.getBytes("US-ASCII")));
		server.start();
	}

	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	public static NewsServer start() throws IOException {
		NewsServer news = new NewsServer();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(news.server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return news;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
		server.stop(0);
	}
}
