package evvoNor.formularios;

import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;

/**
 * Clase con la configuración y utilidades para manejar la edición de una tabla de datos.
 */
public class EdicionDeTablaDeDatos {
	
	/**
	 * Configura la tabla para la edición generando los listener del modelo de datos necesario
	 * @param tabla
	 * @param panelScroll
	 */
	static void configurartabla(final JTable tabla, final JScrollPane panelScroll){
	
		
		tabla.setRowSelectionAllowed(false);
		tabla.setCellSelectionEnabled(true);
	    // Commits the value being edited when the table loses focus, so values read from the model
	    // include it.
	    tabla.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
	    
	    //Manejo de teclas
	    tabla.addKeyListener(new TablasKeyListener(tabla));
	    
	    //Editor y render de números decimales
	    JTextField txt = new JTextField();
	    // Decimal cells are edited and shown with 3 decimals.
	    FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
	    tabla.setDefaultEditor(Double.class, editor);
	    tabla.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
	    //Editor enteros largos
	    JTextField txt1 = new JTextField();
	    FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
	    tabla.setDefaultEditor(Long.class, editor1);    
	    
	    //Editor cadena
	    JTextField txt2 = new JTextField();
	    // String cells get a 2-pixel black border while being edited.
	    Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
	    txt2.setBorder(defaultBorder);
	    DefaultCellEditor editor2 = new DefaultCellEditor(txt2); 
	    tabla.setDefaultEditor(String.class,editor2) ;
	    
	    //centrado del contenido de texto de la primera columna
	    TableColumn columna1 = tabla.getColumnModel().getColumn(0);
	    // Needs at least one column, because getColumn(0) throws otherwise.
	    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
	         render.setHorizontalAlignment(SwingConstants.CENTER);
	    columna1.setCellRenderer(render);
		
	    //Establecer anchos
		establecerAnchos(tabla,panelScroll);
	    
	    //Cambio del modelo para el scroll
	    panelScroll.getVerticalScrollBar().setModel( new GridScrollsBoundedRangeModel());
	    // Snaps vertical scrolling to whole rows, rounding to the nearest one. With rows 16 pixels
	    // high, value 37 (remainder 5) goes to 32, and value 42 (remainder 10) goes to 48. A
	    // JTable row height is always positive, so the division cannot be by zero.
	    // The listener of an earlier call on the same scroll pane is removed first, so they do not
	    // pile up.
	    panelScroll.getVerticalScrollBar().removeAdjustmentListener(
	            (AdjustmentListener) panelScroll.getClientProperty(AdjustmentListener.class));
	    AdjustmentListener ajusteScroll = new AdjustmentListener() {
			
			@Override
			public void adjustmentValueChanged(AdjustmentEvent e) {
				
				int numPixSalto = tabla.getRowHeight();
				int resto = e.getValue()%numPixSalto;
				int numSaltos = e.getValue()/numPixSalto;
				JScrollBar scroll = (JScrollBar)e.getSource();
				
				if (resto < numPixSalto/2){
					scroll.setValue(numSaltos*numPixSalto);
				} else if (resto >= numPixSalto/2){
					numSaltos ++;
					scroll.setValue(numSaltos*numPixSalto);
				}
			}
		};
	    panelScroll.putClientProperty(AdjustmentListener.class, ajusteScroll);
	    panelScroll.getVerticalScrollBar().addAdjustmentListener(ajusteScroll);
	
	}
	
	/**
	 * Establece los anchos en la tabla
	 * @param tabla
	 * @param panelScroll
	 */
	private static void establecerAnchos(JTable tabla, JScrollPane panelScroll) {
		
		 //establecer anchos de columnas
	    tabla.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		    
		// Up to four columns share the available width automatically. Beyond that, each column
		// gets a fixed quarter of the width, so four are visible and the rest scroll horizontally.
		if (tabla.getColumnCount() > 4){
	    
	  	tabla.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	  	
		  	// Uses the current size of the scroll pane, so the pane must already be laid out.
		  	// Before that its width is 0, and so are the columns.
		  	int ancho = panelScroll.getWidth();


		  	// Inside this block the column count is always above 4, so the condition holds for
		  	// more than 8 rows. In that case the vertical scrollbar width is subtracted. Example:
		  	// a width of 800 with a 17-pixel scrollbar gives columns of (800 - 17 - 2) / 4 = 195.
		  	if (tabla.getRowCount() > 9 || (tabla.getRowCount() > 8 && tabla.getColumnCount() > 4) ){
		  		ancho = ancho-panelScroll.getVerticalScrollBar().getPreferredSize().width-2;
		  	}
		  	
		  	int anchoColumna = ancho/4;
		  	
		  	
		 
		  	TableColumn column;
		  	
		  	for (int j = 0; j < tabla.getColumnCount(); j++){
		  		column = tabla.getColumnModel().getColumn(j);
		  		column.setMaxWidth(anchoColumna);
		  		column.setMinWidth(anchoColumna);
		  		column.setPreferredWidth(anchoColumna);
		  	}
	  	}
	}
    
	/**
	 * Método para obtener todos los datos de la tabla en un array para cargar en la tabla.
	 * @return un Object[][] con todos los valores de tabla.
	 */
	static Object[][] getDatosActualesEnTabla(JTable tabla) {
		final int numFilas = tabla.getRowCount();
		final int numColumnas = tabla.getColumnCount();
		final Object[][] datos = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				// getValueAt uses view indices, so the copy follows the displayed column order.
				datos[i][j] = tabla.getValueAt(i, j);
			}
		}
		return datos;
	}
	
	/**
	 * Retorna las cabeceras en la tabla
	 * @param entradaJTable
	 * @return un array con los nombres de todas las columnas.
	 */
	static Object[] getCabecerasEnTabla(JTable entradaJTable) {
		final int numeroColumnas = entradaJTable.getColumnCount();
		final Object[] cabeceras = new Object[numeroColumnas];
		for (int i = 0; i < numeroColumnas; i++) {
			cabeceras[i] = entradaJTable.getColumnName(i);
		}
		return cabeceras;
	}
	
	/**
	 * Copia todos los valores actuales y las cabeceras de tablaOrigen en tablaDestino.
	 * @param tablaOrigen
	 * @param tablaDestino
	 */
	static void copiarValoresDeTablaEnTablaDestino(JTable tablaOrigen, JTable tablaDestino) {
		// The destination model must be a DefaultTableModel, otherwise the cast throws.
		final DefaultTableModel modeloDestino = (DefaultTableModel) tablaDestino.getModel();
		
		// Elimina cualquier cosa previa.
		modeloDestino.setColumnCount(0);
		modeloDestino.setRowCount(0);
		
		// The origin is read only after the destination has been cleared. Passing the same table
		// as both origin and destination therefore loses its data.
		modeloDestino.setDataVector(
				getDatosActualesEnTabla(tablaOrigen),
				getCabecerasEnTabla(tablaOrigen)
				);
		
	}
	
	/**
	 * Introduce los datos indicados en la tabla, manteniendo sus cabeceras.
	 * @param datosEnTabla
	 * @param tabla
	 */
	static void introducirDatosEnTabla(Object[][] datosEnTabla, JTable tabla) {
		((DefaultTableModel) tabla.getModel()).setDataVector(
				datosEnTabla,
				getCabecerasEnTabla(tabla)
				);
		
	}
	

	/**
	 * Se obtiene la lista de datos para el identificador de clase.
	 * @param datosAutomaticos 
	 * @param tabla 
	 * @return
	 */
	static List obtenerDatosIdentificadorClase(MedicionEnDesigualdadesEnSaludDatos datosAutomaticos, JTable tabla) {
		final List resultado;
		if (datosAutomaticos == null) {
			// Without automatic data, identifiers come from column 0 of the table. Arrays.asList
			// returns a fixed-size list, so it must be copied before being passed to
			// filtrarListasSegunVariable.
			final Object[] datos = getDatosDeColumna(tabla, 0);
			resultado = Arrays.asList(datos);
		} else {
			HashMap<String, ArrayList> mapaDatosSeleccionados = datosAutomaticos.getMapaDatosSeleccionados();
			if (mapaDatosSeleccionados == null) {
				resultado = new ArrayList(); // Sin datos ni null porque no está definido y habría null pointer
			} else {
				// Returns null if the identifier was not among the selected data.
				resultado = mapaDatosSeleccionados.get(MedicionEnDesigualdadesEnSaludDatos.variableIdentificadorDeClase);
			}
		}
		return resultado;
	}

	/**
	 * @param tabla la tabla de datos.
	 * @param indiceColumna el índice de la columna a extraer.
	 * @return los datos en la columna indicada.
	 */
	private static Object[] getDatosDeColumna(JTable tabla, int indiceColumna) {
		int numeroFilas = tabla.getRowCount();
		final Object[] resultado = new Object[numeroFilas];
		for (int i = 0; i < numeroFilas; i++) {
			resultado[i] = tabla.getValueAt(i, indiceColumna);
		}
		return resultado;
	}

}
