// Stand-in for the archive download server (stubs/, not the real server): a small HTTP server on
// loopback that answers a GET with the bytes of the archive file it is given, with its
// Content-Length. The app keeps its own download address; whatever runs the app points the JVM's
// http.proxyHost and http.proxyPort at port() on this machine.
package archiveserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ArchiveServer {
	private final File archive;
	private final HttpServer server;

	public ArchiveServer(File archive) throws IOException {
		this.archive = archive;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] body = Files.readAllBytes(archive.toPath());
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
