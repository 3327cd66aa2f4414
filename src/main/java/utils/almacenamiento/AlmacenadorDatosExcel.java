package utils.almacenamiento;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.WorkbookUtil;

/**
 * Vuelca los datos generados por un módulo en un libro Excel (xls o xlsx): una hoja nueva por
 * título, con una fila de cabeceras y debajo los valores de cada columna.
 */
public class AlmacenadorDatosExcel extends AlmacenadorDatos {

    private static final Logger log = Logger.getLogger(AlmacenadorDatosExcel.class.getName());

    public AlmacenadorDatosExcel(File fichero) {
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
        final Workbook documento = (Workbook) libro.getDocumento();
        try {
            for (int h = 0; h < titulos.length; h++) {
                nombreHoja = nombreLibre(documento, WorkbookUtil.createSafeSheetName(titulos[h]));
                final Sheet hoja = documento.createSheet(nombreHoja);
                final HashMap<String, ArrayList> datos = (HashMap<String, ArrayList>) hojas[h];
                final ArrayList<String> columnas = columnasEnOrden(orden, datos);
                final Row cabecera = hoja.createRow(0);
                for (int c = 0; c < columnas.size(); c++) {
                    cabecera.createCell(c).setCellValue(columnas.get(c));
                    final ArrayList valores = datos.get(columnas.get(c));
                    for (int f = 0; f < valores.size(); f++) {
                        Row fila = hoja.getRow(f + 1);
                        if (null == fila) {
                            fila = hoja.createRow(f + 1);
                        }
                        escribirCelda(fila, c, valores.get(f));
                    }
                }
            }
            // The book may have been read from this same file, so it is written to memory and
            // closed before the file is replaced.
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            documento.write(bytes);
            libro.close();
            try (FileOutputStream salida = new FileOutputStream(fichero)) {
                bytes.writeTo(salida);
            }
        } catch (Exception ex) {
            log.error("Error al grabar las hojas en " + fichero, ex);
            mostrarMensajeErrorGrabacion();
            return false;
        }
        mostrarMensajeDatosGenerados(titulos.length > 1);
        return true;
    }

    private void escribirCelda(Row fila, int columna, Object valor) {
        if (null == valor) {
            return;
        }
        final Cell celda = fila.createCell(columna);
        if (valor instanceof Number) {
            celda.setCellValue(((Number) valor).doubleValue());
        } else if (valor instanceof Boolean) {
            celda.setCellValue((Boolean) valor);
        } else {
            celda.setCellValue(valor.toString());
        }
    }

    /**
     * Nombre de hoja que no está ya en el libro: el pedido o, si existe, el pedido con (2), (3)...
     * sin pasar de los 31 caracteres que admite Excel.
     */
    private static String nombreLibre(Workbook documento, String nombre) {
        String candidato = nombre;
        for (int k = 2; documento.getSheetIndex(candidato) != -1; k++) {
            final String sufijo = "(" + k + ")";
            candidato = nombre.substring(0, Math.min(nombre.length(), 31 - sufijo.length())) + sufijo;
        }
        return candidato;
    }

    /**
     * Columnas de una hoja: primero las de <code>orden</code> que tiene la hoja, en ese orden, y
     * después las demás de la hoja. Sin orden, las claves de la hoja.
     */
    static ArrayList<String> columnasEnOrden(ArrayList<String> orden, HashMap<String, ArrayList> datos) {
        final ArrayList<String> columnas = new ArrayList<String>();
        if (null != orden) {
            for (String columna : orden) {
                if (datos.containsKey(columna) && !columnas.contains(columna)) {
                    columnas.add(columna);
                }
            }
        }
        for (String columna : datos.keySet()) {
            if (!columnas.contains(columna)) {
                columnas.add(columna);
            }
        }
        return columnas;
    }
}
