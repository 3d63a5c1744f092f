/*
 * Stand-in for the pay-URL server behind GetUrl.aspx, a billing server that can't be had here.
 * On loopback, it answers GET /GetUrl.aspx?... with a pay-page URL on itself built from the request's query.
 */
package payserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PayUrlServer {

    /** Starts the server on the given port (0: any free port); its address is the server's getAddress(). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/GetUrl.aspx", exchange -> {
            String host = exchange.getRequestHeaders().getFirst("Host");
            byte[] body = ("http://" + host + "/Pay.aspx?" + exchange.getRequestURI().getRawQuery())
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
