package utils.almacenamiento;

import java.util.ArrayList;
import java.util.HashMap;

import org.jopendocument.dom.ODValueType;
import org.jopendocument.dom.spreadsheet.Cell;
import org.jopendocument.dom.spreadsheet.Sheet;
import org.jopendocument.dom.spreadsheet.SpreadSheet;

/**
 * Hoja de un libro de OpenOffice (ods), leída con las mismas reglas que las hojas Excel: la cabecera
 * es la primera fila con una celda de texto o número y empieza en esa celda; las cabeceras acaban
 * en la primera vacía y las repetidas se renombran x, x(2)...; los datos acaban en la primera fila
 * vacía; cada celda descarta los tipos con los que no es compatible.
 */
class TablaODS extends TablaDatos {

    private final Sheet hoja;

    TablaODS(SpreadSheet libro, String nombreHoja) {
        hoja = libro.getSheet(nombreHoja);
        final int numFilas = hoja.getRowCount();
        final int numColumnas = hoja.getColumnCount();

        // Fila de cabeceras
        int filaCabeceras = -1;
        for (int f = 0; f < numFilas && filaCabeceras == -1; f++) {
            for (int c = 0; c < numColumnas; c++) {
                final ODValueType tipo = hoja.getImmutableCellAt(c, f).getValueType();
                if ((tipo == ODValueType.STRING || tipo == ODValueType.FLOAT)
                        && !"".equals(getStringFrom(c, f))) {
                    inicio = c;
                    filaCabeceras = f;
                    break;
                }
            }
        }
        if (filaCabeceras == -1) {
            return;
        }

        listaTodosCampos = new ArrayList<>();
        fin = inicio;
        while (fin < numColumnas && !"".equals(getStringFrom(fin, filaCabeceras))) {
            listaTodosCampos.add(getStringFrom(fin, filaCabeceras));
            fin++;
        }

        mapaTodosDatos = new HashMap<>();
        String campo;
        for (int i = 0; i < listaTodosCampos.size(); i++) {
            campo = listaTodosCampos.get(i);
            int rep = 1;
            while (mapaTodosDatos.containsKey(campo)) {
                campo = listaTodosCampos.get(i) + "(" + (++rep) + ")";
            }
            listaTodosCampos.set(i, campo);
            mapaTodosDatos.put(campo, new ArrayList<>());
        }
        listaCamposAsimilablesABooleanos = new ArrayList<>(listaTodosCampos);
        listaCamposAsimilablesANumericos = new ArrayList<>(listaTodosCampos);
        listaCamposAsimilablesACadenas = new ArrayList<>(listaTodosCampos);

        for (int f = filaCabeceras + 1; f < numFilas; f++) {
            boolean sinDatos = true;
            final ArrayList objsCeldas = new ArrayList();
            for (int c = inicio; c < fin; c++) {
                final Object objCelda = leerCelda(hoja.getImmutableCellAt(c, f), listaTodosCampos.get(c - inicio));
                if (!(null == objCelda || objCelda.toString().trim().equalsIgnoreCase(""))) {
                    sinDatos = false;
                }
                objsCeldas.add(objCelda);
            }
            if (sinDatos) {
                break;
            }
            for (int i = 0; i < listaTodosCampos.size(); i++) {
                mapaTodosDatos.get(listaTodosCampos.get(i)).add(objsCeldas.get(i));
            }
        }
    }

    /**
     * Valor de la celda: Double para los números, Boolean para los lógicos y texto para el resto
     * (fechas y horas incluidas); null si está vacía. Quita el campo de las listas de tipos con los
     * que la celda no es compatible.
     */
    private Object leerCelda(Cell celda, String campo) {
        final ODValueType tipo = celda.getValueType();
        if (tipo == ODValueType.FLOAT || tipo == ODValueType.PERCENTAGE || tipo == ODValueType.CURRENCY) {
            listaCamposAsimilablesABooleanos.remove(campo);
            return ((Number) celda.getValue()).doubleValue();
        } else if (tipo == ODValueType.BOOLEAN) {
            listaCamposAsimilablesANumericos.remove(campo);
            return celda.getValue();
        } else if (tipo != null || !"".equals(celda.getTextValue().trim())) {
            listaCamposAsimilablesANumericos.remove(campo);
            listaCamposAsimilablesABooleanos.remove(campo);
            return celda.getTextValue().trim();
        }
        return null;
    }

    /**
     * Texto de la celda; los números enteros sin ".0". Vacío si no tiene nada.
     */
    private String getStringFrom(int columna, int fila) {
        final Cell celda = hoja.getImmutableCellAt(columna, fila);
        if (celda.getValueType() == ODValueType.FLOAT) {
            String valor = String.valueOf(((Number) celda.getValue()).doubleValue());
            if (valor.endsWith(".0")) {
                valor = valor.substring(0, valor.length() - 2);
            }
            return valor;
        }
        return celda.getTextValue().trim();
    }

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
