package caltaBex.utilidades.tablas;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Exposes columns 0 to fijaHasta-1 of datos. Column indices map directly onto datos and cabeceras.
 */
public class ModeloColumnaFija extends AbstractTableModel {

    /**
     * Matriz de asignación de datos a celdas de tabla.
     */
    private Object[][] datos;

    /**
     * Colección lineal con las cabeceras de las celdas.
     */
    private Object[] cabeceras;

    /**
     * Hasta la columna índice, se considerará fija.
     */
    private int fijaHasta;

    /**
     * Costructor parametrizado
     *
     * @param datos Matriz de asignación de datos a celdas de tabla.
     * @param cabeceras Colección lineal con las cabeceras de las celdas.
     */
    public ModeloColumnaFija(Object[][] datos, Object[] cabeceras) {
        this.datos = datos;
        this.cabeceras = cabeceras;
        this.fijaHasta = 1;
    }

    /**
     * Costructor parametrizado
     *
     * @param datos Matriz de asignación de datos a celdas de tabla.
     * @param cabeceras Colección lineal con las cabeceras de las celdas.
     * @param fijaHasta Hasta la columna índice, se considerará fija.
     */
    public ModeloColumnaFija(Object[][] datos, Object[] cabeceras, int fijaHasta) {
        this.datos = datos;
        this.cabeceras = cabeceras;
        this.fijaHasta = fijaHasta;
    }

    /**
     * Devuelve un int con el número de filas del modelo (de datos)
     *
     * @return Un int con el número de filas del modelo (de datos).
     */
    public int getRowCount() {
        return datos.length;
    }

    /**
     * Devuelve un int con el número de columnas del modelo (de datos)
     *
     * @return Un int con el número de columnas (de datos) del modelo (de datos).
     */
    public int getColumnCount() {
        // The count comes from fijaHasta, not from the width of datos; the default of 1 shows only
        // the first column.
        return fijaHasta;
    }

    /**
     * Devuelve el titulo de la columna correspondiente.
     *
     * @param col int índice de la columna.
     * @return el titulo de la columna correspondiente.
     */
    public String getColumnName(int col) {
        // Headers must be Strings, or this cast throws.
        return (String) cabeceras[col];
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 0 is never editable. With the default fijaHasta of 1, no cell of this model is
        // editable.
        if (columnIndex == 0) {
            return false;
        } else {
            return true;
        }
    }

    public Object getValueAt(int fil, int col) {
        return datos[fil][col];
    }

    public void setValueAt(Object ob, int i, int j) {
        datos[i][j] = ob;
        fireTableChanged(new TableModelEvent(this, i, i, j,
                TableModelEvent.UPDATE));
    }

    public Class getColumnClass(int j) {
        // The class is taken from row 0 only: null there gives Object.class, and with no rows the
        // access throws.
        if (null == this.getValueAt(0, j))
            return Object.class;

        return this.getValueAt(0, j).getClass();
    }

}
