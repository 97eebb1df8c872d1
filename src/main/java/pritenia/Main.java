/*
 * Command-line entry that downloads data for a symbol and converts it into a two-dimensional
 * string array. It passes the array to prune with the filename and horizon, then writes one cell
 * to a separate text file.
 */
package pritenia;

import java.io.BufferedWriter;
import java.io.FileWriter;

public class Main {

    public static void main(String[] args) {

        if(args.length != 3) {
            System.out.println("USAGE : marketdata [FILENAME] [SYMBOL] [TIME_PERIOD]");
            System.exit(-1);
        }

        String filename = args[0];
        String symbol = args[1];
        // Throws NumberFormatException if the third argument is not an integer.
        int horizon = Integer.parseInt(args[2]);

        HttpCall httpCall = new HttpCall();
        String returnedString = httpCall.execute(symbol);
        System.out.println(returnedString);

        StringToCsvFormat stringToCsvFormat = new StringToCsvFormat();
        String[][] returnedArray = stringToCsvFormat.convert(returnedString);
        stringToCsvFormat.prune(returnedArray, filename, horizon);

        // Cell [1][0] is the first column of the second row, written to the filename plus
        // "_last_day.txt".
        writeIntoFile(filename + "_last_day.txt", returnedArray[1][0]);

        System.exit(0);
    }

    public static void writeIntoFile(String filename, String text) {
        // Any failure is printed to stderr and not rethrown.
        try {
            FileWriter fileStream = new FileWriter(filename);
            BufferedWriter out = new BufferedWriter(fileStream);
            out.write(text);
            out.close();
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
    }
}
