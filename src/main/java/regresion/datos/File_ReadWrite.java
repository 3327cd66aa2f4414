/*
 * Writes one line of text per call to the file at a fixed path, replacing or appending depending
 * on the flag fixed at construction.
 */
package regresion.datos;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class File_ReadWrite {

    private final String path;
    private final boolean append;

    public File_ReadWrite(String path) {
        this.path = path;
        append = false;
    }

    public File_ReadWrite(String path, boolean append) {
        this.path = path;
        this.append = append;
    }

    /**
     * Write a line to the file.
     */
    public void writeToFile(String line) throws IOException {
        // With append false, each call truncates the file, so only the last line written remains.
        FileWriter write = new FileWriter(path, append);
        PrintWriter printLine = new PrintWriter(write);

        printLine.printf("%s%n", line);
        // Closing flushes the text and also closes the wrapped FileWriter.
        printLine.close();
    }
}
