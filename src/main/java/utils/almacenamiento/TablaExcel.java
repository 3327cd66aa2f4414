package utils.almacenamiento;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public abstract class TablaExcel extends TablaDatos {

    /**
     * Incializa los campos obtenidos de las cabeceras
     */
    protected final ArrayList<String> obtenerListaTodosCampos(Row cabeceras) {
        // Requires inicio from buscarCabeceras. Reads headers from inicio and stops at the first
        // empty or missing one. Headers in columns 2 to 4 give three fields, inicio 2 and fin 5.
        ArrayList<String> campos = new ArrayList<>();
        String campo;

        //si hay campo == null o vacío => no hay más cabeceras que leer
        for (int id = inicio; id < cabeceras.getLastCellNum(); id++) {
            campo = this.getStringFrom(cabeceras.getCell(id));
            if ((campo == null) || campo.trim().equalsIgnoreCase("")) {
                break;
            }

            // - 1 por que el fin es el indicado +1
            fin = id;
            campos.add(campo);

        }
        // fin was the last header column; this makes it exclusive.
        fin++;
        return campos;
    }

    /**
     * TablaDatosExcel pude tener datos insertados una fila +o- más abajo o
     * columna +o-. Se recorre el excel celda por celda hasta encontrar la
     * primero no vacía. Es la cabecera del excel.
     */
    protected final Row buscarCabeceras(Iterator<Row> rows) {
        //recorre las filas
        while (rows.hasNext()) {
            // Si hay fila siguiente las cabeceras pueden estar ahí            

            Row fila = rows.next();

            // Only text or numeric cells can mark the header row. The iterator is left after that
            // row, so the caller continues with data rows. Returns null when none is found.
            for (Iterator celdas = fila.cellIterator(); celdas.hasNext();) {
                Cell celda = (Cell) celdas.next();

                //si no hay celda valida para el string 
                //pasaremos a la siguiente
                if ((celda.getCellType() == Cell.CELL_TYPE_STRING) || (celda.getCellType() == Cell.CELL_TYPE_NUMERIC)) {
                    String stringFromCelda = this.getStringFrom(celda);
                    if (!(stringFromCelda.equalsIgnoreCase(""))) {
                        inicio = celda.getColumnIndex();
                        return fila;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Obtiene el String de la celda. Devuelve vacio si falla la conversión.
     */
    protected final String getStringFrom(Cell celda) {

        // A missing cell raises NullPointerException inside and yields "". Numbers lose a trailing
        // ".0": 5.0 gives "5", 2.5 stays "2.5".
        String valor;
        try {
            if (celda.getCellType() == Cell.CELL_TYPE_STRING) {

                valor = celda.getRichStringCellValue().getString().trim();
                return valor;

            } else if (celda.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                valor = String.valueOf(celda.getNumericCellValue());
                if (valor.endsWith(".0")) {
                    valor = valor.substring(0, valor.length() - 2);
                }
                return valor;
            } else if (celda.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
                return String.valueOf(celda.getBooleanCellValue());
            } else if (celda.getCellType() == Cell.CELL_TYPE_FORMULA) {

                // A formula whose result is text makes the numeric read throw IllegalStateException.
                try {
                    //el numero puede tener formato
                    valor = String.valueOf(celda.getNumericCellValue());
                    if (valor.endsWith(".0")) {
                        valor = valor.substring(0, valor.length() - 2);
                    }
                    return valor;
                } catch (IllegalStateException e) {
                    valor = celda.getRichStringCellValue().toString();
                    return valor;
                }

            } else if (celda.getCellType() == Cell.CELL_TYPE_ERROR) {
                return String.valueOf(celda.getErrorCellValue());
            } else {
                return "";
            }

        } catch (NullPointerException | IllegalStateException npe) {
            return "";
        }
    }
}
