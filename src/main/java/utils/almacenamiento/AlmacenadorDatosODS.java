package utils.almacenamiento;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.jopendocument.dom.spreadsheet.Sheet;
import org.jopendocument.dom.spreadsheet.SpreadSheet;

/**
 * Vuelca los datos generados por un módulo en un libro de OpenOffice (ods): una hoja nueva por
 * título, con una fila de cabeceras y debajo los valores de cada columna. Un libro nuevo se crea
 * aquí, porque LibroDatos no crea documentos ods.
 */
public class AlmacenadorDatosODS extends AlmacenadorDatos {

    private static final Logger log = Logger.getLogger(AlmacenadorDatosODS.class.getName());

    public AlmacenadorDatosODS(File fichero) {
        super(fichero);
    }

    /**
     * @param orden orden de las cabeceras (null: el de las claves de cada hoja)
     * @param titulos nombre de cada hoja
     * @param hojas por cada hoja, un HashMap&lt;String, ArrayList&gt; de columnas
     * @return false si se canceló, si el libro no se pudo abrir o si no se pudo grabar
     */
    @Override
    public boolean grabarHojas(ArrayList<String> orden, String[] titulos, Object... hojas) {
        if (null == libro) {
            return false;
        }
        SpreadSheet documento = (SpreadSheet) libro.getDocumento();
        try {
            for (int h = 0; h < titulos.length; h++) {
                final HashMap<String, ArrayList> datos = (HashMap<String, ArrayList>) hojas[h];
                final ArrayList<String> columnas = AlmacenadorDatosExcel.columnasEnOrden(orden, datos);
                int numFilas = 1;
                for (String columna : columnas) {
                    numFilas = Math.max(numFilas, datos.get(columna).size() + 1);
                }
                final int numColumnas = Math.max(1, columnas.size());
                nombreHoja = nombreLibre(documento, titulos[h]);
                final Sheet hoja;
                if (null == documento) {
                    documento = SpreadSheet.create(1, numColumnas, numFilas);
                    hoja = documento.getSheet(0);
                    hoja.setName(nombreHoja);
                } else {
                    hoja = documento.addSheet(nombreHoja);
                    hoja.ensureColumnCount(numColumnas);
                    hoja.ensureRowCount(numFilas);
                }
                for (int c = 0; c < columnas.size(); c++) {
                    hoja.setValueAt(columnas.get(c), c, 0);
                    final ArrayList valores = datos.get(columnas.get(c));
                    for (int f = 0; f < valores.size(); f++) {
                        final Object valor = valores.get(f);
                        if (valor instanceof Number) {
                            hoja.setValueAt(((Number) valor).doubleValue(), c, f + 1);
                        } else if (valor instanceof Boolean) {
                            hoja.setValueAt(valor, c, f + 1);
                        } else if (null != valor) {
                            hoja.setValueAt(valor.toString(), c, f + 1);
                        }
                    }
                }
            }
            documento.saveAs(fichero);
        } catch (Exception ex) {
            log.error("Error al grabar las hojas en " + fichero, ex);
            mostrarMensajeErrorGrabacion();
            return false;
        }
        mostrarMensajeDatosGenerados(titulos.length > 1);
        return true;
    }

    /**
     * Nombre de hoja que no está ya en el libro: el pedido o, si existe, el pedido con (2), (3)...
     */
    private static String nombreLibre(SpreadSheet documento, String nombre) {
        String candidato = nombre;
        for (int k = 2; null != documento && null != documento.getSheet(candidato); k++) {
            candidato = nombre + "(" + k + ")";
        }
        return candidato;
    }
}
