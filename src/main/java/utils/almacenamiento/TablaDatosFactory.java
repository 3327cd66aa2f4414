package utils.almacenamiento;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jopendocument.dom.spreadsheet.SpreadSheet;

/**
 * Construye la tabla de datos de una hoja con el lector que corresponde al libro abierto.
 */
public class TablaDatosFactory {

    /**
     * Se decide por el documento que guarda el libro. Un libro sin documento conocido da la tabla
     * "en construcción".
     *
     * @param libro libro ya abierto
     * @param nombreHoja nombre de la hoja que se quiere leer
     * @return la tabla con las columnas y los datos de la hoja
     */
    public TablaDatos getTablaDatos(LibroDatos libro, String nombreHoja) {
        final Object documento = libro.getDocumento();
        if (documento instanceof HSSFWorkbook) {
            return new TablaHSSF((HSSFWorkbook) documento, nombreHoja);
        } else if (documento instanceof XSSFWorkbook) {
            return new TablaXSSF((XSSFWorkbook) documento, nombreHoja);
        } else if (documento instanceof SpreadSheet) {
            return new TablaODS((SpreadSheet) documento, nombreHoja);
        }
        return new TablaDatosConstruccion();
    }
}
