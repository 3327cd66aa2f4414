package caltaBex.utilidades.tablas;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * View of columns movilDesde onward of datos. Model column j is column j + movilDesde of datos and
 * cabeceras. Example: movilDesde 1 with 5 headers gives 4 columns, and model column 0 is datos
 * column 1.
 */
public class ModeloColumnasMoviles extends AbstractTableModel {

    /**
     * Matriz de asignación de datos a celdas de tabla.
     */
    private Object[][] datos;

    /**
     * Colección lineal con las cabeceras de las celdas.
     */
    private Object[] cabeceras;

    /**
     * Las columnas anterior a esta serán consideradas fijas (no moviles).
     */
    private int movilDesde;

    /**
     * Costructor parametrizado por defecto.
     *
     * @param datos Matriz de asignación de datos a celdas de tabla.
     * @param cabeceras Colección lineal con las cabeceras de las celdas.
     */
    public ModeloColumnasMoviles(Object[][] datos, Object[] cabeceras) {
        this(datos, cabeceras, 1);
    }

    /**
     * Costructor parametrizado.
     *
     * @param datos Matriz de asignación de datos a celdas de tabla.
     * @param cabeceras Colección lineal con las cabeceras de las celdas.
     * @param movilDesde de aquí hacia la derecha se considerará móvil.
     */
    public ModeloColumnasMoviles(Object[][] datos, Object[] cabeceras, int movilDesde) {
        this.datos = datos;
        this.cabeceras = cabeceras;
        this.movilDesde = movilDesde;
    }

     /**
     * Devuelve un int con el número de columnas del modelo (de datos)
     *
     * @return Un int con el número de columnas (de datos) del modelo (de datos).
     */
    public int getColumnCount() {
        // The count comes from cabeceras, so every row of datos needs at least cabeceras.length
        // entries.
        return cabeceras.length - movilDesde;
    }

    /**
     * Devuelve el titulo de la columna correspondiente.
     *
     * @param col int índice de la columna.
     * @return el titulo de la columna correspondiente.
     */
    public String getColumnName(int col) {
        return (String) cabeceras[col + movilDesde];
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
     * Devuelve el contenido de la celda especificada.
     *
     * @param i int Identificador de la fila.
     * @param j int Identificador con respecto a this de la columna.
     * @return El objeto de la celda especificada.
     */
    public Object getValueAt(int i, int j) {
        return datos[i][j + movilDesde];
    }

    /**
     * Establece el contenido de una celda con el objeto especificado.
     *
     * @param ob Objeto a asignar (poner) a la matriz de datos
     * @param i int Identificador con respecto a this de la fila.
     * @param j int Identificador con respecto a this de la columna.
     */
    public void setValueAt(Object ob, int i, int j) {
        datos[i][j + movilDesde] = ob;
        // The event reports the model column j, not the offset index into datos, because listeners
        // address this model.
        fireTableChanged(new TableModelEvent(this, i, i, j,
                TableModelEvent.UPDATE));
    }

    /**
     * Todas son editables.
     *
     * @param i int Identificador con respecto a this de la fila.
     * @param j int Identificador con respecto a this de la columna.
     * @return boolean Indicador de editable.
     */
    public boolean isCellEditable(int i, int j) {
            // Cells holding null are editable too.
            return true;
    }

    /**
     * Devuelve la clase correspondiente a la clase del contenido de la celda especificada.
     * Debido al hecho de que pueden haber valores no nulos más abajo en la matriz se hace un bucle.
     *
     * @param j int Identificador con respecto a this de la columna.
     * @return Class Clase correspondiente a la clase del contenido de la celda especificada.
     */
    public Class getColumnClass(int j) {
        // JTable picks the default editor and renderer by this class, which selects the
        // establecerFormato* editors. The first non-null value down the column decides; an
        // all-null column or no rows gives Object.class.
        int posiblesDatos = getRowCount();

        for (int i = 0; i < posiblesDatos; i++) {
            Object valorEnCelda = this.getValueAt(i, j);

            if (null != valorEnCelda)
               return valorEnCelda.getClass();
        }

        return Object.class;
    }

}
