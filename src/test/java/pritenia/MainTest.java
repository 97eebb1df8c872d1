/*
 * Runs the program end to end in a child JVM and checks the files it writes, exercises the row
 * splitting and pruning directly, and checks the usage message for a wrong argument count. The
 * first test serves a fixed table from an in-process HTTP server that the child reaches through
 * its proxy settings.
 */
package pritenia;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class MainTest {

    private static final String JAVA = System.getProperty("java.home") + "/bin/java";
    private static final String HEADER = "Date,Open,High,Low,Close,Volume,Adj Close\n";
    private static final String DAYS = "2016-01-08,2,3,1,2.5,90,2.5\n2016-01-07,3,3,2,2.9,80,2.9\n";

    // Main ends in System.exit, so the program runs in a JVM of its own.
    @Test
    public void writesTheMostRecentDaysAndTheLastDay() throws Exception {
        // Port 0 picks a free port, which is later read back from the server's address.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/table.csv", exchange -> {
            byte[] body = (HEADER + DAYS + "2016-01-06,3,4,3,3.1,70,3.1\n").getBytes();
            // Any query other than s=TEST gets status 404.
            boolean known = "s=TEST".equals(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Path file = Files.createTempDirectory("marketdata").resolve("prices.csv");
        // The proxy properties send the child's plain HTTP requests to this server, whatever host
        // the URL names.
        Process process = new ProcessBuilder(JAVA, "-Dhttp.proxyHost=localhost",
                "-Dhttp.proxyPort=" + server.getAddress().getPort(), "-cp", "target/classes",
                "pritenia.Main", file.toString(), "TEST", "2").inheritIO().start();
        assertEquals(0, process.waitFor());
        server.stop(0);
        // With a horizon of 2, the third day, 2016-01-06, is dropped.
        assertEquals(HEADER + DAYS, Files.readString(file));
        // The expected last day is the date of the first data row.
        assertEquals("2016-01-08", Files.readString(Path.of(file + "_last_day.txt")));
    }

    @Test
    public void keepsAllDaysWhenThereAreFewer() throws Exception {
        Path file = Files.createTempFile("prices", ".csv");
        StringToCsvFormat format = new StringToCsvFormat();
        // Newlines are stripped to give the joined text that convert splits; a horizon of 5
        // exceeds the two days, so the loop stops at rows.length and all three rows are kept.
        format.prune(format.convert((HEADER + DAYS).replace("\n", "")), file.toString(), 5);
        assertEquals(HEADER + DAYS, Files.readString(file));
    }

    @Test
    public void printsUsageOnWrongArguments() throws Exception {
        // Only two of the three arguments are passed.
        Process process = new ProcessBuilder(JAVA, "-cp", "target/classes", "pritenia.Main",
                "prices.csv", "TEST").start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals("USAGE : marketdata [FILENAME] [SYMBOL] [TIME_PERIOD]\n", output);
        assertEquals(255, process.waitFor());
    }
}
