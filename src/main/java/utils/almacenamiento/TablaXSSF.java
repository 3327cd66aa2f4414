/*
 * Reads one sheet of an xlsx workbook into per-column value lists. The constructor takes the
 * header row from the inherited search, names the fields, then reads the following rows in order
 * until a gap or an empty row. leerCelda converts each cell and, as a side effect, prunes the
 * type-compatibility lists that the getters later expose.
 */
package utils.almacenamiento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Hoja de un libro Excel 2007 (xlsx), leída con las mismas reglas que TablaHSSF: la cabecera es la
 * primera fila con una celda de texto o número; los nombres repetidos se renombran x, x(2)...; los
 * datos acaban en la primera fila vacía; cada celda descarta los tipos con los que no es compatible.
 */
class TablaXSSF extends TablaExcel {

    TablaXSSF(XSSFWorkbook libro, String nombreHoja) {

        XSSFSheet hoja = libro.getSheet(nombreHoja);
        Iterator<Row> rows = hoja.rowIterator();

        // The data loop below resumes this same iterator, so it only sees rows that
        // buscarCabeceras did not consume.
        XSSFRow cabeceras = (XSSFRow) this.buscarCabeceras(rows);
        // Without a header row the constructor returns here, leaving the lists and map as the
        // superclass left them.
        if (null == cabeceras) {
            return;
        }

        this.listaTodosCampos = this.obtenerListaTodosCampos(cabeceras);

        mapaTodosDatos = new HashMap<>();
        String campo;
        // Repeated names get a counter: headers a, a, a become a, a(2), a(3), because the third
        // "a" finds both "a" and "a(2)" already taken.
        for (int i = 0; i < listaTodosCampos.size(); i++) {
            campo = listaTodosCampos.get(i);
            int rep = 1;
            while (mapaTodosDatos.containsKey(campo)) {
                campo = listaTodosCampos.get(i) + "(" + (++rep) + ")";
            }
            listaTodosCampos.set(i, campo);
            mapaTodosDatos.put(campo, new ArrayList<>());
        }
        // Every field starts as compatible with all three types; leerCelda only ever removes
        // fields, and nothing here removes from the string list.
        listaCamposAsimilablesABooleanos = new ArrayList<>(listaTodosCampos);
        listaCamposAsimilablesANumericos = new ArrayList<>(listaTodosCampos);
        listaCamposAsimilablesACadenas = new ArrayList<>(listaTodosCampos);

        int numFila = cabeceras.getRowNum();
        while (rows.hasNext()) {
            XSSFRow fila = (XSSFRow) rows.next();
            // rowIterator returns only rows that exist in the file, so a jump in row numbers means
            // a missing row and ends the data. With the header at row 3, a next row 5 gives 4 != 5
            // and stops.
            if (fila.getRowNum() != ++numFila) {
                break;
            }
            boolean sinDatos = true;

            ArrayList objsCeldas = new ArrayList();
            for (int i = inicio; i < fin; i++) {
                // This relies on listaTodosCampos holding exactly fin - inicio names, one per
                // column read.
                campo = listaTodosCampos.get(i - inicio);
                // A missing cell counts as null.
                XSSFCell celda = fila.getCell(i);
                Object objCelda = null;
                if (null != celda) {
                    objCelda = leerCelda(celda, celda.getCellType(), campo);
                }
                if (!(null == objCelda || objCelda.toString().trim().equalsIgnoreCase(""))) {
                    sinDatos = false;
                }
                objsCeldas.add(objCelda);
            }

            if (sinDatos) {
                break;
            }

            // Rows are added whole, so every column list keeps the same length and index i is the
            // same sheet row in each.
            for (int i = 0; i < this.listaTodosCampos.size(); i++) {
                this.mapaTodosDatos.get(this.listaTodosCampos.get(i)).add(objsCeldas.get(i));
            }
        }
    }

    /**
     * Valor de la celda según su tipo (para las fórmulas, el tipo de su resultado), quitando el
     * campo de las listas de tipos con los que la celda no es compatible.
     */
    private Object leerCelda(XSSFCell celda, int tipo, String campo) {
        // Blank and unknown types return null without pruning any list.
        if (tipo == Cell.CELL_TYPE_STRING) {
            listaCamposAsimilablesANumericos.remove(campo);
            listaCamposAsimilablesABooleanos.remove(campo);
            return celda.getRichStringCellValue().getString().trim();
        } else if (tipo == Cell.CELL_TYPE_NUMERIC) {
            listaCamposAsimilablesABooleanos.remove(campo);
            return celda.getNumericCellValue();
        } else if (tipo == Cell.CELL_TYPE_BOOLEAN) {
            listaCamposAsimilablesANumericos.remove(campo);
            return celda.getBooleanCellValue();
        } else if (tipo == Cell.CELL_TYPE_FORMULA) {
            // A formula is judged by its cached result type, so its field is pruned as if it held
            // that value.
            return leerCelda(celda, celda.getCachedFormulaResultType(), campo);
        } else if (tipo == Cell.CELL_TYPE_ERROR) {
            listaCamposAsimilablesANumericos.remove(campo);
            listaCamposAsimilablesABooleanos.remove(campo);
            return String.valueOf(celda.getErrorCellValue());
        }
        return null;
    }

    /**
     * The getters return the fields themselves, so callers share and can change these lists.
     */
    @Override
    public ArrayList<String> getListaTodosCampos() {
        return this.listaTodosCampos;
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesABooleanos() {
        return this.listaCamposAsimilablesABooleanos;
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesACadenas() {
        return this.listaCamposAsimilablesACadenas;
    }

    @Override
    public ArrayList<String> getListaCamposAsimilablesANumericos() {
        return this.listaCamposAsimilablesANumericos;
    }

    @Override
    public HashMap<String, ArrayList> getMapaTodosDatos() {
        return this.mapaTodosDatos;
    }
}
