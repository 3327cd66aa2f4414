package utils.almacenamiento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

/**
 * Objeto que encapsula los datos de un Excel guardando las cabeceras del
 * mismo y los campos y datos en estructuras de datos que dan toda la
 * información posteriormente necesaria para el funcionamiento fuera de la
 * clase.
 */
class TablaHSSF extends TablaExcel {

    TablaHSSF(HSSFWorkbook libro, String nombreHoja) {

        HSSFSheet hoja = libro.getSheet(nombreHoja);
        //Datos son las celdas situadas a partir de la cabecera
        Iterator<Row> rows = hoja.rowIterator();

        // Inicializa cabecera hasta encontrar el primer String No vacío
        HSSFRow cabeceras = (HSSFRow) this.buscarCabeceras(rows);

        boolean encontroCabeceras = null != cabeceras;        

        // Without a header row all lists and the map stay null, and the getters return null.
        if (!encontroCabeceras) {
            return;
        }
        
        this.listaTodosCampos = this.obtenerListaTodosCampos(cabeceras);

        //si encuentra cabeceras
        mapaTodosDatos = new HashMap<>();
        String campo;
        // Los campos repetidos se renombran como x, x(2), x(3)...
        for (int i = 0; i < listaTodosCampos.size(); i++) {
            campo = listaTodosCampos.get(i);
            int rep = 1;
            // Repeated headers get a counter: "Edad", "Edad", "Edad" become "Edad", "Edad(2)",
            // "Edad(3)". Headers "A", "A", "A(2)" become "A", "A(2)", "A(2)(2)".
            while (mapaTodosDatos.containsKey(campo)) {
                campo = listaTodosCampos.get(i) + "(" + (++rep) + ")";
            }
            listaTodosCampos.set(i, campo);
            mapaTodosDatos.put(campo, new ArrayList<>());
        }
        //Inicializa las listas de campos asimilables 
        //  - empezando por el todos datos
        listaCamposAsimilablesABooleanos = new ArrayList<>();
        // Every field starts as a candidate for each kind and cells remove it: text removes
        // numeric and boolean, a number removes boolean, a boolean removes numeric, an error
        // removes both. The text list never shrinks.
        listaCamposAsimilablesABooleanos.addAll(listaTodosCampos);
        listaCamposAsimilablesANumericos = new ArrayList<>();
        listaCamposAsimilablesANumericos.addAll(listaTodosCampos);
        listaCamposAsimilablesACadenas = new ArrayList<>();
        listaCamposAsimilablesACadenas.addAll(listaTodosCampos);

        int r = 0;
        int numFila = cabeceras.getRowNum();
        while (rows.hasNext()) {
            HSSFRow fila = (HSSFRow) rows.next();
            if (fila.getRowNum() != ++numFila) {
                break;
            }
            boolean sinDatos = true;

            ArrayList objsCeldas = new ArrayList();
            //recorre los campos para encontrar elementos en común
            for (int i = inicio; i < fin; i++) {

                //El campo del elemento es el valor de la celda
                campo = listaTodosCampos.get(i - inicio);
                //Obtiene la celda correspondiente al campo en cada fila
                HSSFCell celda = fila.getCell(i);
                // A missing cell throws NullPointerException, caught below, so its value stays
                // null and no candidate list changes. Blank cells also give null.
                Object objCelda = null;
                try {
                    // A text cell holding only spaces still removes the field from the numeric and
                    // boolean lists.
                    if (celda.getCellType() == Cell.CELL_TYPE_STRING) {
                        listaCamposAsimilablesANumericos.remove(campo);
                        listaCamposAsimilablesABooleanos.remove(campo);
                        objCelda = celda.getRichStringCellValue().getString().trim();
                    } else if (celda.getCellType() == Cell.CELL_TYPE_NUMERIC) {
                        listaCamposAsimilablesABooleanos.remove(campo);
                        objCelda = celda.getNumericCellValue();
                    } else if (celda.getCellType() == Cell.CELL_TYPE_BOOLEAN) {
                        listaCamposAsimilablesANumericos.remove(campo);
                        objCelda = celda.getBooleanCellValue();
                    } else if (celda.getCellType() == Cell.CELL_TYPE_FORMULA) {
                        try {
                            // Boolean is removed before the read, so a formula also loses it when
                            // the numeric read fails.
                            listaCamposAsimilablesABooleanos.remove(campo);
                            objCelda = celda.getNumericCellValue();
                        } catch (IllegalStateException e) {
                            listaCamposAsimilablesANumericos.remove(campo);
                            listaCamposAsimilablesABooleanos.remove(campo);
                            if (celda.getCachedFormulaResultType() == Cell.CELL_TYPE_BOOLEAN) {
                                objCelda = celda.getBooleanCellValue();
                            } else if (celda.getCachedFormulaResultType() == Cell.CELL_TYPE_ERROR) {
                                objCelda = String.valueOf(celda.getErrorCellValue());
                            } else {
                                objCelda = celda.getRichStringCellValue().getString().trim();
                            }
                        }
                    } else if (celda.getCellType() == Cell.CELL_TYPE_ERROR) {
                        listaCamposAsimilablesANumericos.remove(campo);
                        listaCamposAsimilablesABooleanos.remove(campo);
                        objCelda = String.valueOf(celda.getErrorCellValue());
                    }
                } catch (NullPointerException npe) {
                }

                if (!(null == objCelda || objCelda.toString().trim().equalsIgnoreCase(""))) {
                    sinDatos = false;
                }
                objsCeldas.add(objCelda);
            } //Recorre los campos para encontrar elementos en común                      

            // The first row with every cell null or blank, or a row missing from the sheet, ends
            // the data; later rows are never read.
            if (sinDatos) {
                break;
            }

            // One value per field per row, so all lists in the map keep the same length.
            for (int i = 0; i < this.listaTodosCampos.size(); i++) {
                campo = this.listaTodosCampos.get(i);
                ArrayList datos = this.mapaTodosDatos.get(campo);
                datos.add(objsCeldas.get(i));
            }
        }
    }

    /**
     * Getters return the internal lists, so changes by callers affect this table.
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
