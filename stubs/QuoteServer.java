// A stand-in for the quotes server that HttpCall's default URL names, on localhost:
// it answers table.csv?s=SYMBOL with stubs/quotes/SYMBOL.csv, or 404 when it is missing.
// Run from the repo's root: java stubs/QuoteServer.java PORT

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public class QuoteServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/table.csv", exchange -> {
            Path file = Path.of("stubs/quotes", exchange.getRequestURI().getQuery().substring(2) + ".csv");
            if (Files.exists(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }
}
