/*
 * Sends an HTTP GET request to a base URL with a symbol appended and returns the response body as
 * one string. If the request fails with an IOException, it returns null. The base URL comes from
 * the field default unless the one-argument constructor replaces it.
 */
package pritenia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class HttpCall {

    /**
     * The symbol is appended to this prefix as-is, with no encoding.
     */
    private String httpURL = "http://ichart.finance.yahoo.com/table.csv?s=";

    public HttpCall(String httpURL) {
        this.httpURL = httpURL;
    }

    public HttpCall() {}

    public String execute(String symbol) {
        String request = httpURL + symbol;

        try {
            return performHttpGetRequest(request);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private String performHttpGetRequest(String request) throws IOException {
        System.out.println("Performing Http GET Request : " + request);
        String source = new String();

        URL url = new URL(request);
        URLConnection urlConnection = url.openConnection();
        // The try-with-resources block closes the reader, and the stream it wraps, even if reading
        // throws.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()))) {
            String inputLine;
            while ((inputLine = in.readLine()) != null) {
                source += inputLine;
            }
        }
        return source;
    }
}
