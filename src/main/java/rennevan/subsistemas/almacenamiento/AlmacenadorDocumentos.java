package rennevan.subsistemas.almacenamiento;

import java.awt.Component;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableColumn;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

/**
 * Base de los almacenadores de documentos gen&eacute;ricos (ODT, RTF, PDF o HTML):
 * abre el documento, vuelca en &eacute;l el contenido del editor y lo cierra. Ofrece
 * a las subclases la clasificaci&oacute;n de los elementos del editor y el c&aacute;lculo
 * de columnas de las tablas de resultados.
 */
public abstract class AlmacenadorDocumentos {

  /**
   * Abre el archivo en el que se va a almacenar el documento
   *
   * @param file Archivo destino
   * @return true si se ha podido abrir
   */
  public abstract boolean abrirDocumento(File file);

  /**
   * Vuelca el contenido del editor en el documento abierto
   *
   * @param editor Editor de resultados
   */
  public abstract void almacenar(JTextPane editor);

  /**
   * Cierra el documento, escribiendo su contenido en el archivo
   *
   * @return true si se ha podido escribir
   */
  public abstract boolean cerrarDocumento();

  /**
   * Tipo de un elemento del documento del editor: "Imagen" (icono insertado),
   * "Componente" (tabla o gr&aacute;fico insertado) o "Texto". Devuelve null para
   * los elementos que no son de contenido.
   */
  protected String obtenerTipoElemento(Element elemento) {
    AttributeSet atributos = elemento.getAttributes();
    if (null != StyleConstants.getIcon(atributos)) {
      return "Imagen";
    } else if (null != StyleConstants.getComponent(atributos)) {
      return "Componente";
    } else if (AbstractDocument.ContentElementName.equals(elemento.getName())) {
      return "Texto";
    }
    return null;
  }

  /**
   * N&uacute;mero de columnas que ocupa cada columna de la tabla dentro del contenedor,
   * tomando como referencia la tabla con m&aacute;s columnas del contenedor: cada columna
   * abarca las columnas de referencia cuyo centro cae dentro de su anchura.
   *
   * @param contenedor Contenedor de la tabla (o la propia tabla)
   * @param tabla Tabla de la que se calculan los colspans
   * @return Colspan de cada columna de la tabla (al menos 1)
   */
  public int[] getColspan(JComponent contenedor, JTable tabla) {
    int cols = tabla.getColumnCount();
    int[] colspans = new int[cols];
    for (int j = 0; j < cols; j++) {
      colspans[j] = 1;
    }
    JTable referencia = getTablaMaxCols(contenedor);
    if (null == referencia || referencia == tabla || referencia.getColumnCount() <= cols) {
      return colspans;
    }
    int[] anchos = getAnchos(tabla);
    int[] anchosRef = getAnchos(referencia);
    int maxCols = anchosRef.length;
    int usadas = 0;
    int inicio = 0;
    for (int j = 0; j < cols; j++) {
      int fin = inicio + anchos[j];
      int span = 0;
      int x = 0;
      for (int k = 0; k < maxCols; k++) {
        double centro = x + anchosRef[k] / 2.0;
        if (centro >= inicio && centro < fin) {
          span++;
        }
        x += anchosRef[k];
      }
      // Cada columna ocupa al menos una y entre todas no pasan del total
      span = Math.max(1, Math.min(span, maxCols - usadas - (cols - j - 1)));
      colspans[j] = span;
      usadas += span;
      inicio = fin;
    }
    return colspans;
  }

  /**
   * M&aacute;ximo n&uacute;mero de columnas de las tablas del contenedor (al menos 1)
   */
  protected int getMaxColsEnContenedor(JComponent contenedor) {
    JTable tabla = getTablaMaxCols(contenedor);
    return null == tabla ? 1 : Math.max(1, tabla.getColumnCount());
  }

  /**
   * Tabla con m&aacute;s columnas dentro del componente (recorriendo los paneles anidados)
   */
  private JTable getTablaMaxCols(Component componente) {
    if (componente instanceof JTable) {
      return (JTable) componente;
    }
    JTable max = null;
    if (componente instanceof JComponent) {
      for (Component hijo : ((JComponent) componente).getComponents()) {
        JTable t = getTablaMaxCols(hijo);
        if (null != t && (null == max || t.getColumnCount() > max.getColumnCount())) {
          max = t;
        }
      }
    }
    return max;
  }

  /**
   * Anchos preferidos de las columnas de una tabla
   */
  private int[] getAnchos(JTable tabla) {
    int[] anchos = new int[tabla.getColumnCount()];
    for (int j = 0; j < anchos.length; j++) {
      TableColumn columna = tabla.getColumnModel().getColumn(j);
      anchos[j] = columna.getPreferredWidth();
    }
    return anchos;
  }
}
