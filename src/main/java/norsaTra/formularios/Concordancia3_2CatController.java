/*
 * Drives a Swing form that takes, for each subject, a number of observers and a count of positive
 * classifications. It computes a kappa agreement coefficient with its confidence interval, Z
 * statistic and p-value, and writes them to a report. The subject spinner sets the number of table
 * rows through jSpinnerSujetosStateChanged, and the clear and external-load actions change the row
 * count only by setting that spinner. calculaResultados reads the table and stores formatted
 * results in string fields, which presentaResultados later reads, so it must run first. A
 * calculation starts in botonCalcularActionPerformed, which copies the table into a validator and
 * hands it to the inherited presentaErrores_Resultados.
 */
package norsaTra.formularios;

import norsaTra.calculos.Concordancia3_2CatCalculos;
import norsaTra.datos.Concordancia3_2Datos;
import norsaTra.peldetro.ConcordanciaBundle;
import norsaTra.validadores.Concordancia3_2Validador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

class Concordancia3_2CatController extends PluginController {
    /**
     * The spinner's own border, captured once in the constructor so that jSpinnerSujetosFocusLost
     * can undo the highlight set on focus gain.
     */
    private final  Border bordeSpins;
    private final  Concordancia3_2CatForm vista;
    /**
     * Formatted results shared between calculaResultados, which writes them, and
     * presentaResultados, which reads them; each holds "-" when its value came out NaN.
     */
    private String kappa, intervaloConfianzaIzq, intervaloConfianzaDch, estadisticoZ, valorP;
    private final ResourceBundle bundle = ConcordanciaBundle.getBundle();


    
    Concordancia3_2CatController(Concordancia3_2CatForm vista, Frame vistaParent){
    	super(vista, vistaParent);
    	this.vista = vista;
    	// Read here, before any focus event has replaced the border, so the saved value is the
    	// original one.
    	bordeSpins = vista.jSpinnerSujetos.getBorder();
    }
    
    /////////////////////////////////////////////
    // Métodos de la SUPERCLASE CONTROLADORPRINCIPAL
    /////////////////////////////////////////////
    public void botonLimpiarActionPerformed(){
    	// Setting the spinner to 2 makes the state-change handler trim or grow the table to two
    	// rows; those rows are then relabelled "1" and "2" and zeroed.
    	vista.jSpinnerSujetos.setValue(2);
    	vista.entradaJTable.setValueAt("1", 0, 0);
    	vista.entradaJTable.setValueAt(new Integer(0), 0, 1);
    	vista.entradaJTable.setValueAt(new Integer(0), 0, 2);
    	vista.entradaJTable.setValueAt("2", 1, 0);
    	vista.entradaJTable.setValueAt(new Integer(0), 1, 1);
    	vista.entradaJTable.setValueAt(new Integer(0), 1, 2);
    	// Restores the default confidence level of 95.
    	vista.jNivelConfianza.setValue(95.0);

    }
    
    public String[][] calculaResultados(){
	    int numSujetos = (Integer) vista.jSpinnerSujetos.getValue();
	    double nivelConfianza =  getDoubleFrom(vista.jNivelConfianza);
	    // The arrays are sized from the spinner, so this relies on the table having at least that
	    // many rows; the state-change handler keeps the two equal.
	    int [] numObservadores = new int[numSujetos];
	    int [] numClasificacionesPos = new int[numSujetos];
	    for (int i = 0; i < numSujetos; i++){
	        // Column 1 holds the observer count and column 2 the positive classifications; column
	        // 0 is only the row label.
	        numObservadores[i] = (Integer) vista.entradaJTable.getValueAt(i, 1);
	        numClasificacionesPos[i] = (Integer)vista.entradaJTable.getValueAt(i,2);
	    }
	    Concordancia3_2CatCalculos calculos = new Concordancia3_2CatCalculos(numSujetos, numObservadores,numClasificacionesPos, nivelConfianza);
	    // Every result is shown with exactly four decimals, e.g. 0.5 becomes 0.5000 (separator per
	    // default locale).
	    NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
	    formato4Decimales.setMaximumFractionDigits(4);
	    formato4Decimales.setMinimumFractionDigits(4);
	    boolean errorCalculos = false;
	    double kappaDb = calculos.getKappa();
	    // Double.compare treats NaN as equal to NaN, so this is non-zero for every value except
	    // NaN, unlike x != Double.NaN, which is always true.
	    if (Double.compare(kappaDb,Double.NaN) != 0)
	        kappa = formato4Decimales.format(kappaDb);
	    else {
	        errorCalculos = true;
	        kappa = "-";
	    }
	    // A NaN interval bound only shows "-"; unlike kappa, Z and p, it does not set
	    // errorCalculos, so it raises no dialog.
	    double intervalorConfIzq = calculos.getIntervaloConfianzaIzq();
	    double intervalorConfDer = calculos.getIntervaloConfianzaDch();
	    if (Double.compare(intervalorConfIzq,Double.NaN) != 0)
	        intervaloConfianzaIzq = formato4Decimales.format(intervalorConfIzq);
	    else
	        intervaloConfianzaIzq = "-";
	    if (Double.compare(intervalorConfDer,Double.NaN) != 0)
	        intervaloConfianzaDch = formato4Decimales.format(intervalorConfDer);
	    else
	        intervaloConfianzaDch = "-";
	    // Z and p are both derived from the kappa just computed, so a NaN kappa is passed on to
	    // them unchanged.
	    double estadisticoZdb = calculos.getEstadisticoZ(kappaDb);
	    if (Double.compare(estadisticoZdb,Double.NaN) != 0)
	        estadisticoZ = formato4Decimales.format(estadisticoZdb);
	    else{
	        errorCalculos = true;
	        estadisticoZ = "-";
	    }

	    double valorPdb = calculos.getValor_p(kappaDb);
	    if (Double.compare(valorPdb,Double.NaN) != 0)
	        valorP = formato4Decimales.format(valorPdb);
	    else{
	        errorCalculos = true;
	        valorP = "-";
	    }
	
	    // One informational dialog covers any NaN among kappa, Z and p.
	    if (errorCalculos) {
	        String mensaje = bundle.getString("Concordancia3_2CatController.mensaje1");
	        JOptionPane.showMessageDialog(vista, mensaje,bundle.getString("norsaTraController.mensaje1"), JOptionPane.INFORMATION_MESSAGE);
	    }
	    // The results travel through the fields, not the return value.
	    return null;
	}

	/**
	 * Builds the report in order: title, source file info, input data, kappa with interval, an
	 * interval note, then Z and p. It depends on calculaResultados having filled the result
	 * fields.
	 */
	public void presentaResultados(){
	    // Presentador los resultados de kappa
		Presentador presentadora = new Presentador(formPral); 

	    presentadora.setMetodo("concordancia3_2Cat");
	    presentadora.presentaTitulo(vista.titulo);
	        // Labels the two external columns used by the automatic load: observer count and
	        // classifications.
	        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String []{bundle.getString("CabeceraTablaNumeroObservadores.Text"),bundle.getString("TituloTabClasificaciones.Text")});
	    presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje2")+"\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
	    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
	    String [] nombre_Campos= new String[2] ;
	    nombre_Campos[0]= bundle.getString("LabelNumeroSujetos.Text");
	    nombre_Campos[1]= bundle.getString("LabelNivelConfianza.Text");
	    String [] valor_Campos= new String[2] ;
	    valor_Campos[0]= ((Integer) vista.jSpinnerSujetos.getValue()).toString();
	    valor_Campos[1]= vista.jNivelConfianza.getText()+"%";
	    presentadora.presentaDatos(nombre_Campos,valor_Campos); // Presento datos iniciales: Numero de sujetos y nivel confianza
	    presentadora.insertaSalto();
	    presentadora.insertaSalto();
	    presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje3")+"\n\n","Tahoma",12,Color.BLACK, true, false, false );
	    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
	    String [] cbs = new String[2] ;
	    cbs[0]= "Kappa";
	    cbs[1]= bundle.getString("norsaTraController.mensaje5")+ " ("+vista.jNivelConfianza.getText()+"%)";
	    // Two headers of 150 each sit over three value cells of 150, 75 and 75, so the lower and
	    // upper bounds share the interval header's width.
	    presentadora.construyeCabecerasResultados(cbs,new int[]{150,150});
	    presentadora.construyeValoresResultados(new String[][]{{kappa,intervaloConfianzaIzq,intervaloConfianzaDch}},new int[]{150,75,75});
	    presentadora.presentaResultados();
	    presentadora.insertaSalto();
	    presentadora.insertaSalto();
	    // When either bound is "-", the report prints a note that the interval could not be given
	    // instead of the usual note.
	    if (intervaloConfianzaIzq.equalsIgnoreCase("-") || intervaloConfianzaDch.equalsIgnoreCase("-")){
	        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
	        presentadora.insertaCadena(bundle.getString("Concordancia3_2CatController.mensaje2"), "Tahoma",12, Color.black, false, false,false);
	    }
	    else{
	        presentadora.insertaCadena("\t\t"+bundle.getString("Concordancia3_3CatController.mensaje4"), "Tahoma",12, Color.black, false, false,false);
	    }
	    presentadora.insertaSalto();
	    presentadora.insertaSalto();
	    presentadora.insertaCadena(bundle.getString("norsaTraController.mensaje7")+"\n\n", "Tahoma",12, Color.black, true, false,false);
	    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

	    // The method key changes before the second table, so the Z/p table is built under a
	    // different key than the kappa table.
	    presentadora.setMetodo("concordancia32bis");
	    String [] cbs2 = new String[2] ;
	    cbs2[0]= bundle.getString("norsaTraController.mensaje6");
	    cbs2[1]= bundle.getString("Concordancia2ObsController.mensaje11");
	    presentadora.construyeCabecerasResultados(cbs2,new int[]{150,150});
	    presentadora.construyeValoresResultados(new String[][]{{estadisticoZ,valorP}},new int[]{150,150});
	    presentadora.presentaResultados();
	    presentadora.insertaSalto();
	    presentadora.insertaSalto();
	    presentadora = null;
	}

	/**
	 * Fills the table from external data after validation. The spinner is set to the number of
	 * observer entries, and then column 1 and column 2 are written row by row.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt){
		Concordancia3_2Datos datosExternos = null;
	    // Traemos los datos externos (con los cambios realizados en los GUI dentro de datosExternos)
	    if (null == formPral)
	    	datosExternos = new Concordancia3_2Datos(vista, null, null);
	    else
	    	datosExternos = new Concordancia3_2Datos(vista,formPral.getProgressBar(),formPral.getLabelProgreso());
	
	    // Stops without touching the form when the external data fail the checks.
	    if (!comprobarDatosExternos(datosExternos))
	        return;
	    
	    ArrayList<Integer> numObservadores = datosExternos.getNumObservadores();
	    // Setting the spinner resizes the table to one row per external entry.
	    vista.jSpinnerSujetos.setValue(numObservadores.size());
	    int i = 0;
	    // If a write lands past the last row, the catch raises the spinner to i+1 so the table
	    // grows by one row and the same value is written again at index i.
	    for (Integer dato : numObservadores) {
	    	try {
		    	vista.entradaJTable.setValueAt(dato, i, 1);
		    	i++;
	    	}
	    	catch (ArrayIndexOutOfBoundsException ex) {
	    		vista.jSpinnerSujetos.setValue(i+1);
	    		vista.entradaJTable.setValueAt(dato, i, 1);
		    	i++;
	    	}
	    }
	    // The spinner is set to the external subject count before these loops and is only raised
	    // inside them.
	    ArrayList<Integer> clasificaciones = datosExternos.getClasificaciones();
	    // The row index restarts so classifications align with the observer counts written above,
	    // row for row.
	    i = 0;
	    for (Integer dato : clasificaciones) {
	    	try {
		    	vista.entradaJTable.setValueAt(dato, i, 2);
		    	i++;
	    	}
	    	catch (ArrayIndexOutOfBoundsException ex) {
	    		vista.jSpinnerSujetos.setValue(i+1);
	    		vista.entradaJTable.setValueAt(dato, i, 2);
		    	i++;
	    	}
	    }
	}

	/**
	 * Snapshots every cell of the model, label column included, so the validator checks the values
	 * as they stand when the button is pressed.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		 // Comprobar que los datos de entrada son correctos
		double nivelConfianza =  getDoubleFrom(vista.jNivelConfianza);
		
		DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
		Object[][] datos = new Object[modelo.getRowCount()][modelo.getColumnCount()];
		for (int i = 0; i < modelo.getRowCount(); i++)
		    for (int j = 0; j < modelo.getColumnCount(); j++)
		        datos[i][j] = modelo.getValueAt(i, j);
		Concordancia3_2Validador validador = new Concordancia3_2Validador(nivelConfianza,datos);
		presentaErrores_Resultados(validador);
	}
	
	
	/////////////////////////////////////////////////////
	//TABULACION
	////////////////////////////////////////////////////
	
	public void setPluginTransversalPolicy() {
		// Tab order runs spinner, automatic load, confidence level, then the three buttons; the
		// table is left out and handles its own keys.
		Vector order = new Vector<>(8);
		
        order.add(vista.jSpinnerSujetos);
        order.add(vista.botonAutomatico);
        order.add(vista.jNivelConfianza);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
	}
	
	/////////////////////////////////////////////
    // Métodos propios de la PLUGINVENTANA ---> ESPECIFICA DE LA VISTA!!!
    /////////////////////////////////////////////
	void configurarEntradaJTable(){
		// Row labels are 1-based strings matching the two starting rows.
		vista.entradaJTable.setValueAt("1", 0, 0);
		vista.entradaJTable.setValueAt("2", 1, 0);
		
		vista.entradaJTable.setRowSelectionAllowed(false);  // Para que no seleccione las lineas de la tabla cuando se presiona
        vista.entradaJTable.setCellSelectionEnabled(true); // en un column header
        // Cuando la tabla pierde el foco con forma las celdas que estaban entrada en edicion
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        
        // Gestion de teclado de la tabla (TAB y seleccion con ESPACIO)
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
        
        // Formato de los editores de celda
        JTextField txt = new JTextField();
        // Integer cells, the observer and classification counts, use the integer-formatting
        // editor.
        FormatoEnterosEditor editor1 = new FormatoEnterosEditor(txt);
        vista.entradaJTable.setDefaultEditor(Integer.class, editor1);
        
        
        JTextField txt2 = new JTextField();
        // String cells get a plain text editor with a thick black border marking the cell being
        // edited.
        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
        txt2.setBorder(defaultBorder);
        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
        vista.entradaJTable.setDefaultEditor(String.class, editor2);
        
        // Especificaciones para la primera columna (de nombre)
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        //Celda de la primera columna sera render y con el color de la cabecera
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        // The label column takes the header's background and centred text so it reads as a row
        // header.
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);
        
      //SIEMPRE SALTA CELDAS!!!!
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // Snaps each scroll position to the nearest whole row. With a row height of 16, a value of
        // 37 leaves remainder 5, under half, so it moves to 32; a value of 45 leaves 13, so it
        // rounds up to 3 rows, 48.
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
        	@Override
        	public void adjustmentValueChanged(AdjustmentEvent e) {
				int numPixSalto = vista.entradaJTable.getRowHeight();
				int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;
	            JScrollBar scroll = (JScrollBar)e.getSource();
				if (resto < numPixSalto/2){
					scroll.setValue(numSaltos*numPixSalto);
				}
				else if (resto >= numPixSalto/2){
					numSaltos++;
					scroll.setValue(numSaltos*numPixSalto);
				}				
			}
        });
	}
	
    //JSpinnerSujetos
	void jSpinnerSujetosFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// A dark 2-pixel outline marks the spinner while it has focus.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	void jSpinnerSujetosFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}
	
	// Change event de jSpinnerSujetos
	void jSpinnerSujetosStateChanged(ChangeEvent evt) {
		// Grows or shrinks the table until its row count equals the spinner value. New rows are
		// labelled with their 1-based position and zeroed, e.g. going from 2 to 4 adds rows "3"
		// and "4"; shrinking always drops rows from the end.
		int intervalos = (Integer) vista.jSpinnerSujetos.getValue();
		if (intervalos > vista.entradaJTable.getRowCount()) {
			while (intervalos > vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
				modelo.addRow(new Object[]{String.valueOf(vista.entradaJTable.getRowCount()+1), new Integer(0), 
									  		new Integer(0)});
			}
		} else if (intervalos < vista.entradaJTable.getRowCount()) {
			while (intervalos < vista.entradaJTable.getRowCount()) {
				DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
				modelo.removeRow(modelo.getRowCount()-1);
			}
		}
	}
	
	/////////////////////////////////////////////
    // Métodos propios de la PLUGINCONTROLLER ---> ESPECIFICA DEL PLUGIN!!!
    /////////////////////////////////////////////
	
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		
		// The inherited checks run first, and the missing-value check only runs if they pass.
		boolean comprobacionInicial = super.compruebaDatosExternos(datosExternos);
	    if (!comprobacionInicial)
	        return false;
	
	    // Rejects external data that contain missing values and reports the error to the user
	    // through the main form.
	    return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, formPral, ValidadorOptions.mostrarErrores);
	}
}
