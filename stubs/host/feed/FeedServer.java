package feed;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the static host of the wallpaper feed, which can't be had here: serves the files of
 * this folder (wallpapers.json and the images it names) on 127.0.0.1:18089. Tests start it, and
 * WallMainActivity reads it when the system property wallpapers.url is FEED_URL.
 */
public final class FeedServer {
    public static final String FEED_URL = "http://127.0.0.1:18089/wallpapers.json";
    private static HttpServer server;

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Path folder = Paths.get("stubs/host/feed");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().add("Content-Type",
                    file.toString().endsWith(".json") ? "application/json" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Serving " + FEED_URL);
    }
}
