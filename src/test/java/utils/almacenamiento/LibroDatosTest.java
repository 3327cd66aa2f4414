/*
 * Builds spreadsheets in xls, xlsx and ods inside a temporary folder and checks what LibroDatos
 * and TablaDatosFactory read from them. The helper crear writes an empty first sheet and a "Datos"
 * sheet whose header starts at B2, with a repeated column name, a text-valued formula column and a
 * value placed after a blank row. Each test opens the file with LibroDatos, asks the factory for
 * the sheet's table, closes the book and then compares field lists and column values. Other tests
 * check that opening an xlsx leaves its bytes and date untouched, that a missing row ends the
 * data, and what an unknown extension yields.
 */
package utils.almacenamiento;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jopendocument.dom.spreadsheet.SpreadSheet;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Lectura de las hojas de los tres formatos como lo hace el asistente: LibroDatos abre el fichero
 * y TablaDatosFactory da la tabla de la hoja elegida.
 */
class LibroDatosTest {

    /**
     * JUnit injects a fresh temporary directory here, so fixed names such as "datos.xlsx" cannot
     * collide between tests.
     */
    @TempDir
    Path dir;

    /**
     * Hoja "Datos" con la cabecera en la fila 2, columna B; la columna "calc" es una fórmula que da
     * texto (en ods, texto); los datos acaban en la primera fila vacía (en Excel, una fila que existe
     * sin valores).
     */
    private File crear(String extension) throws Exception {
        final File fichero = dir.resolve("datos." + extension).toFile();
        // Row 0 is the header, and it repeats "edad" so the table has to rename the second column.
        // A null in column 3 marks the cell that gets a formula in Excel or a text value in ods.
        final Object[][] filas = {
            {"edad", "sexo", "edad", "calc"},
            {30.0, "h", 1.0, null},
            {41.0, "m", 2.0, null},
            {25.0, "h", 3.0, null},
        };
        if ("ods".equals(extension)) {
            // Creates two sheets of 6 columns and 8 rows, which is enough for columns B to E and
            // rows up to index 6.
            final SpreadSheet libro = SpreadSheet.create(2, 6, 8);
            libro.getSheet(0).setName("Vacía");
            libro.getSheet(1).setName("Datos");
            for (int f = 0; f < filas.length; f++) {
                for (int c = 0; c < 4; c++) {
                    // ods gets the plain text "t1" to "t3", the same values that the Excel
                    // formulas evaluate to.
                    final Object valor = (f > 0 && c == 3) ? "t" + f : filas[f][c];
                    // setValueAt takes the column first and then the row, so c + 1 and f + 1 place
                    // the table at B2, the same cells that createRow(f + 1) and createCell(c + 1)
                    // fill below.
                    libro.getSheet(1).setValueAt(valor, c + 1, f + 1);
                }
            }
            // Row index 5 stays empty, so the reader has to stop after row 4 and 99 never joins
            // "edad".
            libro.getSheet(1).setValueAt(99.0, 1, 6);
            libro.saveAs(fichero);
            return fichero;
        }
        // Any extension other than "xls" is written as xlsx.
        final Workbook libro = "xls".equals(extension) ? new HSSFWorkbook() : new XSSFWorkbook();
        libro.createSheet("Vacía");
        final Sheet hoja = libro.createSheet("Datos");
        for (int f = 0; f < filas.length; f++) {
            final Row fila = hoja.createRow(f + 1);
            for (int c = 0; c < 4; c++) {
                final Object valor = filas[f][c];
                if (valor instanceof Double) {
                    fila.createCell(c + 1).setCellValue((Double) valor);
                } else if (valor != null) {
                    fila.createCell(c + 1).setCellValue((String) valor);
                } else {
                    // The formula joins "t" with the row index, giving "t1", "t2" and "t3" for
                    // data rows 1 to 3.
                    fila.createCell(c + 1).setCellFormula("\"t\"&" + f);
                }
            }
        }
        // A row that exists but has no cells; the 99 on the next row shows whether the reader
        // stops here or skips over it.
        hoja.createRow(5);
        hoja.createRow(6).createCell(1).setCellValue(99.0);
        // Evaluates every formula so the saved file holds its text results alongside the formulas.
        libro.getCreationHelper().createFormulaEvaluator().evaluateAll();
        try (FileOutputStream salida = new FileOutputStream(fichero)) {
            libro.write(salida);
        }
        return fichero;
    }

    @ParameterizedTest
    @ValueSource(strings = {"xls", "xlsx", "ods"})
    void leeLasHojasYColumnasDeCadaFormato(String extension) throws Exception {
        final LibroDatos libro = new LibroDatos(crear(extension).getAbsolutePath());
        assertArrayEquals(new String[] {"Vacía", "Datos"}, libro.getHojas());

        final TablaDatos tabla = new TablaDatosFactory().getTablaDatos(libro, "Datos");
        // The book is closed before the assertions, so the table is expected to keep its data
        // after close.
        libro.close();

        // The repeated "edad" becomes "edad(2)", and the fields keep their column order.
        assertEquals(Arrays.asList("edad", "sexo", "edad(2)", "calc"), tabla.getListaTodosCampos());
        assertEquals(Arrays.asList("edad", "edad(2)"), tabla.getListaCamposAsimilablesANumericos());
        assertEquals(tabla.getListaTodosCampos(), tabla.getListaCamposAsimilablesACadenas());
        assertEquals(Arrays.asList(30.0, 41.0, 25.0), tabla.getMapaTodosDatos().get("edad"));
        assertEquals(Arrays.asList("h", "m", "h"), tabla.getMapaTodosDatos().get("sexo"));
        // The formula cells that yield text are read as text, and the blank row ends the data.
        assertEquals(Arrays.asList("t1", "t2", "t3"), tabla.getMapaTodosDatos().get("calc"));
    }

    @Test
    void abrirUnXlsxNoLoReescribe() throws Exception {
        final File fichero = crear("xlsx");
        fichero.setLastModified(1_000_000_000_000L);
        final byte[] antes = Files.readAllBytes(fichero.toPath());

        final LibroDatos libro = new LibroDatos(fichero.getAbsolutePath());
        new TablaDatosFactory().getTablaDatos(libro, "Datos");
        libro.close();

        // Last-modified is set to a fixed value first, so any write while opening or reading would
        // change either the bytes or the date.
        assertArrayEquals(antes, Files.readAllBytes(fichero.toPath()));
        assertEquals(1_000_000_000_000L, fichero.lastModified());
    }

    @ParameterizedTest
    @ValueSource(strings = {"xls", "xlsx"})
    void unaFilaQueNoExisteAcabaLosDatos(String extension) throws Exception {
        // Row index 2 is never created, unlike the existing empty row that crear makes.
        final Workbook libro = "xls".equals(extension) ? new HSSFWorkbook() : new XSSFWorkbook();
        final Sheet hoja = libro.createSheet("Datos");
        hoja.createRow(0).createCell(0).setCellValue("edad");
        hoja.createRow(1).createCell(0).setCellValue(30.0);
        hoja.createRow(3).createCell(0).setCellValue(99.0);
        final File fichero = dir.resolve("hueco." + extension).toFile();
        try (FileOutputStream salida = new FileOutputStream(fichero)) {
            libro.write(salida);
        }
        final LibroDatos datos = new LibroDatos(fichero.getAbsolutePath());
        final TablaDatos tabla = new TablaDatosFactory().getTablaDatos(datos, "Datos");
        datos.close();
        assertEquals(Arrays.asList(30.0), tabla.getMapaTodosDatos().get("edad"));
    }

    @Test
    void unFormatoDesconocidoDaLaTablaEnConstruccion() throws Exception {
        // This csv file is never written; the only expectation is a single field equal to the
        // first name that getHojas returns.
        final LibroDatos libro = new LibroDatos(dir.resolve("datos.csv").toString());
        final List<String> campos = new TablaDatosFactory().getTablaDatos(libro, "x").getListaTodosCampos();
        assertEquals(1, campos.size());
        assertEquals(libro.getHojas()[0], campos.get(0));
    }
}
