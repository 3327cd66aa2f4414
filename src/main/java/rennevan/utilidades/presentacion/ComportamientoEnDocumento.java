package rennevan.utilidades.presentacion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;

/**
 * Acciona el comportamiento para las cabeceras, tablas de resultados y
 * tabla de datos
 */
public class ComportamientoEnDocumento {

  /**
   * Se activa o desactiva el editor de celdas para tablas dentro del
   * documento
   */
  private final static boolean ESTABLECER_CELL_EDITOR = false;

  /**
   * Editor de celdas con borde negro, no utilizado
   */
  private final DefaultCellEditor editor;

  /**
   * Documento que contiene los componentes
   */
  private final DefaultStyledDocument documento;

  /**
   * Establece el DefaultStyledDocument
   *
   * @param documento Documento que contiene los componentes
   */
  public ComportamientoEnDocumento(DefaultStyledDocument documento) {
    this.documento = documento;
    JTextField editorComp = new JTextField();
    Border border = BorderFactory.createLineBorder(Color.BLACK, 2);
    editorComp.setBorder(border);
    editor = new javax.swing.DefaultCellEditor(editorComp);
  }

  /**
   * Aplica el comportamiento a la componente en la posicion dada
   *
   * @param pos Posicion de la componente del documento
   */
  public void aplicarSobreComponente(int pos){
    // Embedded components are stored under an attribute whose name is "component", so keys are
    // matched by name.
    AttributeSet atributos = documento.getCharacterElement(pos).getAttributes();
    Enumeration nomatrib = atributos.getAttributeNames();
    while (nomatrib.hasMoreElements()){
      Object key = nomatrib.nextElement();
      // Solo aplico a los atributos de componente
      if ("component".equalsIgnoreCase(key.toString().trim())){
        // Assumes the stored component is a JComponent; any other Component throws
        // ClassCastException here.
        final JComponent c = (JComponent)atributos.getAttribute(key);
        aplicarSobreComponente(c);
      }
    }
  }

  /**
   * Aplica el comportamiento a un componente y, si es un panel, a todos
   * sus componentes hijos
   *
   * @param c Componente del cual inspeccionar sus hijos
   */
  public void aplicarSobreComponente(JComponent c){
    // The panel itself is handled first, then its children, recursively for nested panels.
    aplicarSobre(c);
    if (c instanceof JPanel) {
      final JPanel panel = (JPanel)c;
      for (Component c2 : panel.getComponents()){
        if (c2 instanceof JComponent)
          aplicarSobreComponente((JComponent) c2);
      }
    }
  }

  /**
   * Aplica el comportamiento a todos los componentes del documento
   */
  public void aplicarSobreTodosComponentes(){
    // Every position is visited. Each call adds new listeners without removing old ones, so
    // calling this twice duplicates key and mouse handling.
    for (int i = 0; i < this.documento.getLength(); i++){
      aplicarSobreComponente(i);
    }
  }

  /**
   * Aplica el comportamiento correspondiente al tipo de tabla
   *
   * @param c Componente del que dependerá el comportamiento aplicado
   */
  private void aplicarSobre(JComponent c) {
    // Data is tested before headers and results, so a name matching several types gets only the
    // first match. All three branches assume the component is a JTable.
    String nombre = c.getName();
    if (TipoTabla.esDatos(nombre))
      this.aplicarComportamientoTablaDatos((JTable) c);
    else{
      if (TipoTabla.esCabeceras(nombre)){
        Alineaciones alineaciones = new Alineaciones((JTable) c);
        this.aplicarComportamientoCabeceras((JTable) c, alineaciones.getAlineacionesTablaCabeceras());
      }else{
        if (TipoTabla.esResultados(nombre)){
          Alineaciones alineaciones = new Alineaciones((JTable) c);
          aplicarComportamientoResultados((JTable) c, alineaciones.getAlineacionesTablaResultados());
        }else{
          aplicarComportamientoGeneral(c);
        }
      }
    }
  }

  /**
   * Aplica el comportamiento a la tabla de datos
   *
   * @param tablaDatos Tabla de datos
   */
  private void aplicarComportamientoTablaDatos(JTable tablaDatos){

    // Las dos primeras columnas se alinean a la izquierda
    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
    render.setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
    // Requires at least two columns; with fewer, getColumn(1) throws.
    TableColumn columna0 = tablaDatos.getColumnModel().getColumn(0);
    columna0.setCellRenderer(render);

    TableColumn columna1 = tablaDatos.getColumnModel().getColumn(1);
    columna1.setCellRenderer(render);

    // Desactivo el editor
    tablaDatos.setEnabled(false);

    // The constant is false, so the key listener is always attached; with the table disabled, it
    // takes the place of the cell editor.
    if (!ESTABLECER_CELL_EDITOR)
      tablaDatos.addKeyListener(new TablasEnDocumentoKeyAdapter(tablaDatos));
    tablaDatos.addMouseListener(new TablasEnDocumentoMouseAdapter(tablaDatos, documento));
    tablaDatos.setGridColor(Color.WHITE);
    tablaDatos.setBorder(null); // Se elimina el borde establecido por defecto
                                // para esta tabla
  }

  /**
   * Aplica el comportamiento a las tablas de cabeceras
   *
   * @param tablaCabeceras Tabla de cabeceras
   * @param alineaciones Alineaciones para la tabla de cabeceras
   */
  private void aplicarComportamientoCabeceras(JTable tablaCabeceras, int[] alineaciones){

    // Aplicar los renderers con la alineación de cada columna
    int numCols = tablaCabeceras.getColumnCount();
    for (int i = 0; i < numCols; i++){
      TableColumn columna = tablaCabeceras.getColumnModel().getColumn(i);
      // If alineaciones is shorter than the column count, the extra columns keep their default
      // renderer instead of failing.
      try{
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment(alineaciones[i]);
        columna.setCellRenderer(render);
      }catch(ArrayIndexOutOfBoundsException aobe){}
    }

    // Desactivo el editor
    tablaCabeceras.setEnabled(false);

    if (!ESTABLECER_CELL_EDITOR)
      tablaCabeceras.addKeyListener(new TablasEnDocumentoKeyAdapter(tablaCabeceras));
    tablaCabeceras.addMouseListener(new TablasEnDocumentoMouseAdapter(tablaCabeceras, documento));
    tablaCabeceras.setGridColor(Color.BLACK);
    tablaCabeceras.setBackground(Color.LIGHT_GRAY);
    Font f = tablaCabeceras.getFont();
    tablaCabeceras.setFont(f.deriveFont(Font.BOLD));
    Border border = BorderFactory.createLineBorder(Color.BLACK);
    tablaCabeceras.setBorder(border);
  }

  /**
   * Aplica el comportamiento a las tablas de resultados
   *
   * @param tablaResultados Objeto JTable con los resultados
   * @param alineaciones Alineaciones para la tabla de resultados
   */
  private void aplicarComportamientoResultados(JTable tablaResultados, int[] alineaciones){

    // Aplicar los renderers
    for (int i = 0; i < tablaResultados.getColumnCount(); i++){
      TableColumn columna = tablaResultados.getColumnModel().getColumn(i);
      try{
          DefaultTableCellRenderer render = new DefaultTableCellRenderer();
          render.setHorizontalAlignment(alineaciones[i]);

          // Only the first column of RL result tables is shaded and made bold.
          if (    null!=tablaResultados.getName()
                  &&
                  TipoTabla.esResultadosRL(tablaResultados.getName())
                  &&
                  (i == 0)){
              render.setBackground(Color.LIGHT_GRAY);
              Font f = render.getFont();
              render.setFont(f.deriveFont(Font.BOLD));

          }
          columna.setCellRenderer(render);
      }catch(ArrayIndexOutOfBoundsException aobe){}
    }

    // Desactivo el editor
    tablaResultados.setEnabled(false);

    if (!ESTABLECER_CELL_EDITOR)
      tablaResultados.addKeyListener(new TablasEnDocumentoKeyAdapter(tablaResultados));
    tablaResultados.addMouseListener(new TablasEnDocumentoMouseAdapter(tablaResultados, documento));
    tablaResultados.setGridColor(Color.BLACK);

    Border border = BorderFactory.createLineBorder(Color.BLACK);
    tablaResultados.setBorder(border);
  }

  /**
   * Aplica el comportamiento a cualquier componente que no sea tabla
   *
   * @param componente Componente al que se aplica el comportamiento
   */
  private void aplicarComportamientoGeneral(JComponent componente) {
    // Components that are not tables only get click and selection handling.
    componente.addMouseListener(new ComponentesEnDocumentoMouseAdapter(componente, documento));
  }

}
