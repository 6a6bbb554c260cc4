package lyricserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the lyric server that NeteaseLyricFetcher asks, a public host that can't be had
 * here. GET /api/song/lyric?id=N answers {"lrc":{"lyric":...}} with the text of N.lrc from the
 * folder, or 404 when there is none. Callers reach it through http.proxyHost and http.proxyPort.
 */
public class LyricServer {

    public static HttpServer start(int port, final File folder) throws IOException {
        // Binds to the loopback address only, so unlike the public lyric host it answers just
        // callers on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/song/lyric", exchange -> answer(exchange, folder));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File folder) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            }
        }
        File lrc = new File(folder, id + ".lrc");
        byte[] body;
        int status = 200;
        if (id == null || id.isEmpty() || id.contains("/") || !lrc.isFile()) {
            status = 404;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            String text = new String(Files.readAllBytes(lrc.toPath()), StandardCharsets.UTF_8);
            try {
                body = new JSONObject().put("lrc", new JSONObject().put("lyric", text)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
    }
}
