// Stand-in for the app's feedback server, which can't be had here: a plain HTTP server on loopback that
// takes the form POST at /feedback, appends each feedback as one line to a file and answers success.
// Started by the start and the tests on the port of the feedback_server_url setting.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public final class FeedbackServer {

    public static HttpServer start(int port, File store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            if (!exchange.getRequestMethod().equals("POST")) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Files.writeString(store.toPath(), form + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                byte[] reply = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, reply.length);
                exchange.getResponseBody().write(reply);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
