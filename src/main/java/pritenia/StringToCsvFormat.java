package pritenia;

/**
 * Splits the table.csv text that HttpCall joined without line breaks back into rows.
 */
public class StringToCsvFormat {

    public String[][] convert(String text) {
        // Row 0 is the header; each other row starts where a yyyy-MM-dd date starts.
        String[] lines = text.split("(?=\\d{4}-\\d{2}-\\d{2})");
        String[][] rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            // String.split drops trailing empty strings, so a row ending in commas has fewer cells
            // than the header.
            rows[i] = lines[i].split(",");
        }
        return rows;
    }

    public void prune(String[][] rows, String filename, int horizon) {
        // Keeps the header and the horizon most recent days.
        String text = "";
        // Row 0 is the header, so i runs to horizon inclusive; with horizon 2, rows 0 to 2 are
        // written.
        for (int i = 0; i < rows.length && i <= horizon; i++) {
            text += String.join(",", rows[i]) + "\n";
        }
        Main.writeIntoFile(filename, text);
    }
}
