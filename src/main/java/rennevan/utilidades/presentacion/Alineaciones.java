package rennevan.utilidades.presentacion;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Calcula las alineaciones de una tabla
 *
 */
public class Alineaciones {

  /**
   * Tabla de resultados sobre la que se calculan las alineaciones
   */
  private JTable tablaResultados;

  /**
   * Tabla de cabeceras sobre la que se calculan las alineaciones
   */
  private JTable tablaCabeceras;

  /**
   * Guarda la tabla y en función de su nombre la considera de cabeceras o de resultados
   *
   * @param tabla Tabla sobre la que se calculan las alineaciones
   */
  public Alineaciones(JTable tabla) {
    // A name matching neither type leaves both tables null, and either getter then throws
    // NullPointerException.
    if (TipoTabla.esCabeceras(tabla.getName()))
      this.tablaCabeceras = tabla;
    else
        if (TipoTabla.esResultados(tabla.getName()))
            this.tablaResultados = tabla;
  }

  /**
   * Obtiene las alineaciones de la tabla de cabeceras
   *
   * @return Alineaciones para esa tabla
   */
  public int[] getAlineacionesTablaCabeceras() {
    // Needs an instance built from a header table, since tablaCabeceras is otherwise null.
    int[] alineaciones = new int[tablaCabeceras.getColumnCount()];

    // Todas centradas
    for (int i = 0; i < tablaCabeceras.getColumnCount(); i++)
      alineaciones[i] = DefaultTableCellRenderer.CENTER;

    return alineaciones;
  }

  /**
   * Obtiene las alineaciones de la tabla de resultados
   *
   * @return alineaciones de la tabla de resultados
   */
  public int[] getAlineacionesTablaResultados() {
    int[] alineaciones = new int[tablaResultados.getColumnCount()];

    int j = 0;

    // La primera columna de las tablas globales (nombre acabado en G) se centra
    for (int i = 0; i < tablaResultados.getColumnCount(); i++)
      if (tablaResultados.getName().endsWith("G") && (i==0)) {
        alineaciones[i] = DefaultTableCellRenderer.CENTER;

      } else {
      // Miro hacia arriba hasta que el dato contenido sea válido
        int c = tablaResultados.getRowCount() - 1;
        Object value;
        try {
            value = tablaResultados.getValueAt(c, i);
        } catch (ArrayIndexOutOfBoundsException aie) {
            // Sin filas en la tabla
            value = "0";
        }

        while (null == value ||
               value.toString().trim().equalsIgnoreCase("") ||
               value.toString().trim().equalsIgnoreCase("\u221e") ||
               value.toString().trim().equalsIgnoreCase("no definida") ||
               value.toString().trim().equalsIgnoreCase("-")   ||
               value.toString().trim().equalsIgnoreCase("...")) {
            // Stepping above the first row is expected to throw; "0" then stands in, so a column
            // holding only placeholders ends up right-aligned.
            try {
            value = tablaResultados.getValueAt(--c, i);
            }catch(ArrayIndexOutOfBoundsException aie){
            // Sin filas válidas en la columna
            value="0";
            }
        }

        // All dots are removed and commas become dots, so "1.234,5" parses as 1234.5; "3.14"
        // becomes "314" and still parses, which is enough to choose the alignment.
        try {
            // Si la columna es alineable a derechas
            Double.valueOf(value.toString()
                .replace (".", "") // Por si tiene separadores de miles
                .replace (",", ".")); // Por si tiene coma decimal

            alineaciones[i] = DefaultTableCellRenderer.RIGHT;
        } catch (NumberFormatException nfe) {
            // Si la columna no es alineable a derechas
            // Puede ser que el último valor de una columna numérica sea un -
            if(null!=value && value.toString().trim().equalsIgnoreCase("-") )
                alineaciones[i] = DefaultTableCellRenderer.RIGHT;
            else
                alineaciones[i] = DefaultTableCellRenderer.LEFT;
        }
      }

    return alineaciones;
  }
}
