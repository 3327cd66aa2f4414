/*
 * Holds one spreadsheet workbook in one of three formats. It is either created empty from a type
 * code or loaded from a file chosen by its extension, and it can list its sheet names. The
 * workbook is kept as a plain Object, and getHojas checks its runtime class to hand it to the
 * matching per-format reader. An xlsx loaded from a file keeps its OPC package in pkg until
 * close() reverts it, so close() should follow any use of such a workbook.
 */
package utils.almacenamiento;

import asistente.peldetro.AsistenteBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jopendocument.dom.spreadsheet.Sheet;
import org.jopendocument.dom.spreadsheet.SpreadSheet;

/**
 * Libro de cálculo con hojas que poden ser excel o de open oficce
 */
public final class LibroDatos {

    private static final Logger log =
            Logger.getLogger(LibroDatos.class.getName());
    /**
     * Format codes stored in tipo; AlmacenadorDatos picks one from the file extension and passes
     * it to the int constructor.
     */
    public static final int XLS = 0;
    public static final int XLSX = 1;
    public static final int ODS = 2;
    private int tipo = XLS;
    /**
     * Holds an HSSFWorkbook, XSSFWorkbook or SpreadSheet matching tipo, or null when nothing was
     * created or loaded.
     */
    private Object libro = null;
    
    //Objeto de internacionalización
    public static ResourceBundle bundle = AsistenteBundle.getBundle();
    
    /**
     * Set only by setLibroXLSX, so it stays null for XLS and ODS workbooks and for new empty ones.
     */
    private OPCPackage pkg;

    private LibroDatos() {
        this.libro = null;
    }

    public LibroDatos(int tipo) {
        this.tipo = tipo;
        // Only XLS and XLSX get an empty workbook; an ODS code or any other value leaves libro
        // null, and getHojas then returns its placeholder.
        if (tipo == XLS) {
            libro = new HSSFWorkbook();
        } else if (tipo == XLSX) {
            libro = new XSSFWorkbook();
        }
    }

    /**
     * The extension picks the reader; a path with any other ending leaves libro null. tipo is set
     * to match the extension; any other ending keeps its XLS default.
     */
    public LibroDatos(String pathDeFichero) throws IOException {
        if (pathDeFichero.endsWith("xls")) {
            this.setLibroXLS(pathDeFichero);
        } else if (pathDeFichero.endsWith("xlsx")) {
            this.tipo = XLSX;
            this.setLibroXLSX(pathDeFichero);
        } else if (pathDeFichero.endsWith("ods")) {
            this.tipo = ODS;
            this.setLibroODS(pathDeFichero);
        }
    }

    /**
     * The raw workbook may be null, and callers must cast it to the class that matches getTipo.
     */
    public Object getDocumento() {
        return libro;
    }

    public String[] getHojas() {
        // This placeholder is returned when libro is null or of no known class;
        // TablaDatosConstruccion offers the same text as its single field.
        String[] hojas = {bundle.getString("TablaDatosCOnstruccion.mensaje1") + "..."};
        if (libro instanceof HSSFWorkbook) {
            return this.deExcel97((HSSFWorkbook) libro);
        } else if (libro instanceof XSSFWorkbook) {
            return this.deExcel07((XSSFWorkbook) libro);
        } else if (libro instanceof SpreadSheet) {
            return this.deODS((SpreadSheet) libro);
        }
        return hojas;
    }

    private void setLibroXLS(String pathDeFichero) throws IOException {
        InputStream inputStream = new FileInputStream(pathDeFichero);
        POIFSFileSystem fileSystem = null;

        fileSystem = new POIFSFileSystem(inputStream);
        libro = new HSSFWorkbook(fileSystem);
    }

    private void setLibroXLSX(String pathDeFichero) throws IOException {
        try {
            this.pkg = OPCPackage.open(pathDeFichero);            
            libro = new XSSFWorkbook(this.pkg);
        } catch (Exception e) {
            // If the package was opened, it is reverted so it is released without writing back,
            // and the failure is rethrown with the original as cause.
            if (this.pkg != null) {
                this.pkg.revert();
                this.pkg = null;
            }
            throw new IOException(bundle.getString("error.al.cargar.el.archivo.xlsx"), e);
        }
    }

    private void setLibroODS(String pathDeFichero) throws IOException {
        File file = new File(pathDeFichero);
        libro = SpreadSheet.createFromFile(file);

    }

    private String[] deExcel97(HSSFWorkbook libro) {
        int numeroDeHojas = libro.getNumberOfSheets();
        String[] hojas = new String[numeroDeHojas];
        for (int i = 0; i < numeroDeHojas; i++) {
            hojas[i] = libro.getSheetName(i);
        }
        return hojas;
    }

    private String[] deExcel07(XSSFWorkbook libro) {
        int numeroDeHojas = libro.getNumberOfSheets();
        String[] hojas = new String[numeroDeHojas];
        for (int i = 0; i < numeroDeHojas; i++) {
            hojas[i] = libro.getSheetName(i);
        }
        return hojas;
    }

    private String[] deODS(SpreadSheet libro) {
        int numeroDeHojas = libro.getSheetCount();
        String[] hojas = new String[numeroDeHojas];
        for (int i = 0; i < numeroDeHojas; i++) {
            Sheet s = libro.getSheet(i);
            hojas[i] = s.getName();
        }
        return hojas;
    }

    /**
     * XLS, XLSX u ODS
     */
    public int getTipo() {
        return tipo;
    }
    
    /**
     * Can be called more than once, since pkg is cleared after closing. The package is closed
     * without saving, so reading an xlsx never rewrites the user's file.
     */
    public void close() {
        if (pkg != null) {
            pkg.revert();
            pkg = null;
        }
    }
}
