/*
 * Controls a Swing form that works out per-group sample sizes for comparing survival between
 * groups over a range of powers. The constructor sets the tab order, resets every input (which
 * also rebuilds the one-row input table), and configures that table. The calculate action copies
 * the spinner, table and field values into instance fields, then passes a validator built from
 * them to the inherited presentaErrores_Resultados. calculaResultados relies on those fields and
 * fills the inherited resultados array, which presentaResultados then renders through a
 * Presentador along with the input data.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.SupervivenciaCalculos;
import selroNo.contrastesHipotesis.validadores.SupervivenciaValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

class SupervivenciaController extends ComunTamanosMuestraController {

    private static final ResourceBundle bundle =
	MuestreoTamanosBundle.getBundle();

    /**
     * Border taken from the group-count spinner at construction; focus loss puts it back on
     * whichever spinner lost focus.
     */
    private Border bordeSpins;

    /**
     * Kept so the next table configuration can remove this listener before adding a new one,
     * because configuration runs again after every change of group count.
     */
    private TablasKeyListener tablasKeyListener;

    /**
     * Kept for the same reason as tablasKeyListener: the old scroll listener is removed before a
     * replacement is attached.
     */
    private java.awt.event.AdjustmentListener ajusteScroll;

    private SupervivenciaForm vista;
    
    /**
     * Inputs captured by botonCalcularActionPerformed: pc and supervivencias are fractions
     * (entered percent / 100), alpha is the confidence level as entered, minimo, maximo and
     * incremento are powers in percent, and razon is null unless the ratio field is visible (two
     * groups).
     */
    private double pc ;
    private double alpha;
    private double minimo;
    private double maximo;
    private double incremento;
    private int k;
    private double[] supervivencias;
    private Double razon;

    /** Crea el controlador de Supervivencia
     * @param vista vista que controla
     * @param vistaParent vista parent
     */
    SupervivenciaController(SupervivenciaForm vista, Frame vistaParent) {
	
	super(vista, vistaParent);
	this.vista = vista;
	//Configuración del orden de recorrer con tab
	setPluginTransversalPolicy();
	// Captured before any focus handler can swap in the highlight border.
	bordeSpins = vista.jSpinnerNumGrupos.getBorder();

	//incia campos de la vista
	botonLimpiarActionPerformed();
	//configuracion de entradaJTable
	 congiguraEntradaJTable();
    }
    

   public void botonLimpiarActionPerformed() {
       vista.jSpinnerNumGrupos.setValue(2);
       // Called by hand because setting a spinner to the value it already holds fires no change
       // event, yet the table must be rebuilt to three columns and the ratio field shown before
       // the cells below are written; the event argument is not read, so null is accepted.
       jSpinnerNumGruposStateChanged (null);
       vista.entradaJTable.setValueAt(new String("%"),0,0);
       vista.entradaJTable.setValueAt(new Double (0.0),0,1);
       vista.entradaJTable.setValueAt(new Double (0.0),0,2);
       vista.jRazon.setValue(1.0);
       vista.jPc.setValue(0d);
       vista.jNivelConfianza.setValue(95d);
       vista.jMaximo.setValue(80d);
       vista.jMinimo.setValue(80d);
       vista.jInc.setValue(0d);
    }

   /**
    * Realiza los cálculos con los datos introducidos
    * y devuelve resutados con los tamaños de muestras obtenidos
    * en cada grupo en filas por potencia.
     * @return array de resultados
     */
    public String[][] calculaResultados() {
	
	//Si incremento <= 0 se está calculando sólo con potencia minimo
	double inc = (incremento <= 0) ? Double.MAX_VALUE: incremento;
	//número de potencias
	int numFils = 0;
	// Columns match the header built in presentaResultados: k = 2 gives 3 (power, G1, G2); k = 4
	// gives 6 (power, G1..G4, Total).
	int numCols = 3;//potencias y muestras G1 y G2
	if (k>2) {
	    numCols = k+2;//potencias,muestras G1..Gk y Total
	}
	// Counts rows with the same floating-point stepping as the loop below, so both loops agree on
	// the row count. Example: 80 to 90 by 5 gives 80, 85, 90, or 3 rows; with incremento 0 the
	// step is Double.MAX_VALUE, so only minimo is used; if minimo > maximo there are no rows.
	for (double i = minimo; i<= maximo; i+= inc) numFils++;
	//constuye resultados recorriendo potencias
	resultados = new String[numFils][numCols];
	int numFila = 0;
	for (double potencia = minimo; potencia<=maximo; potencia+= inc) {
	    //calcula muestras para cada potencia
	    SupervivenciaCalculos calculos =  
		    new SupervivenciaCalculos(k, supervivencias, razon, pc, alpha,
						potencia/100);
	    long total = 0;
	    resultados[numFila][0] = Formateador.formatoPorcentaje1.
							    format(potencia);
	    //Tamaños de muestras
	    for (int i = 1; i<k; i++) {
		    long tamMuestrai =  calculos.getTamMuestra(i);
		    if (k>2) total += tamMuestrai;
		    resultados[numFila][i] = Formateador.formatoEnteros.
							    format(tamMuestrai);
	    }
	    long tamMuestraK =  calculos.getTamMuestra(k);
	    // Both branches post-increment numFila, so each power writes exactly one row.
	    if (k==2) {
		resultados[numFila++][k] = Formateador.formatoEnteros.
							format(tamMuestraK);
	    } else {
		total += tamMuestraK;
		resultados[numFila][k] = Formateador.formatoEnteros.
							format(tamMuestraK);
		resultados[numFila++][k+1] = Formateador.formatoEnteros.
							format(total);
	    }
	}
	return resultados;
    }  

    public void presentaResultados() {
	Presentador presentadora = new Presentador(formPral);
	presentadora.setMetodo("Supervivencia");
	//1.Titulo
	presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. "),
		new Object[] {}) + vista.titulo);
	// 2.Datos
	presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),
		new Object[] {}),
		"Tahoma", 12, Color.BLACK, true, false, false);
       
	// Three labelled inputs (groups, losses, confidence) plus the ratio row, which exists only for
	// two groups.
	int numFilas = 3;
	if (k == 2) numFilas++;
	String nombre_Campos[] = new String[numFilas];
	String valor_Campos[] = new String[numFilas];
	int nmFl = 0;
	// Nombre(1ra col)
	nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NÚMERO DE GRUPOS"),new Object[]{});
	// Nombre(1ra col)
	if (k == 2)
	    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("RAZÓN ENTRE MUESTRAS:"),new Object[]{});
	nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN DE PERDIDAS:"),new Object[]{});
	nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"),new Object[]{});
	// Valor(2da col)
	nmFl = 0;
	
	valor_Campos[nmFl++] = Formateador.formatoEnteros.format(k);
	if(k == 2)
	    valor_Campos[nmFl++] = Formateador.formatoDecimales2.format(razon);
	// pc was stored as a fraction, so it is scaled back to percent for display.
	valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(pc*100) + "%";
	valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";

	presentadora.insertaCadena("                  " ,"Tahoma", 12, Color.BLACK, false, false, false);
	presentadora.presentaDatos(nombre_Campos, valor_Campos, 160, 150);
	presentadora.insertaSalto();
	presentadora.insertaSalto();
	// 3.Supervivencias
	numFilas = k + 1;
	nombre_Campos = new String[numFilas];
	valor_Campos = new String[numFilas];
	nmFl = 0;
	// Nombre(1ra col)
	nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROBABILIDAD DE SUPERVIVENCIA"),new Object[]{});
	// Nombre(1ra col)
	for (int i = 0; i<k; i++) {
	    nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          GRUPO "),new Object[]{}) +(i+1) + ":";
	}
	// Valor(2da col)
	nmFl = 0;
	valor_Campos[nmFl++] = "";
	for (int i = 1; i<=k; i++) {
	    // Reads the percentages straight from the input table, not the fractions in
	    // supervivencias, so the table must still hold the values used in the calculation.
	    valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(vista.entradaJTable.getValueAt(0,i)) + "%";
	}
	presentadora.insertaCadena("                  " ,"Tahoma", 12, Color.BLACK, false, false, false);
	presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 150);
	presentadora.insertaSalto();
	presentadora.insertaSalto();
	// 4.Resultados	
	presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),
		new Object[] {}),
		"Tahoma", 12, Color.BLACK, true, false, false);
	presentadora.insertaCadena("                  " ,"Tahoma", 12, Color.BLACK, false, false, false);
	// Same column count as calculaResultados: power plus k groups, plus Total when k > 2.
	numFilas = k + 1;
	if (k > 2) numFilas++;
	  
	String [] cbs = new String[numFilas];
	int [] anchos = new int[numFilas];

	//primera columna
	cbs[0] =  MessageFormat.format(bundle.getString("POTENCIA (%)"),new Object[]{});
	anchos[0] = 90;

	//Grupos
	for (int i = 1; i<=k; i++) {
	    cbs[i] = MessageFormat.format(bundle.getString("GRUPO "),new Object[]{}) + i;
	    anchos[i] = 60;
	    // With more than five groups, headers shrink to "G* i" and share 320 px. Example: k = 8
	    // gives 40 px each, and group 10 gets 10 px more when present.
	    if(k>5) {
		cbs[i] = "G* " + i;
		anchos[i] = 320/k;
		if (i==10) anchos[i] +=  10;
	    }
	}

	//Total
	if (k > 2){
	    cbs[k+1] = MessageFormat.format(bundle.getString("TOTAL"),new Object[]{}) ;
	    // Total takes the width of the last group column.
	    anchos[k+1] = anchos[k];
	}

	presentadora.construyeCabecerasResultados(cbs, anchos);
	presentadora.construyeValoresResultados(resultados, anchos);
	presentadora.presentaResultados();
	presentadora.insertaSalto();
	// The footnote explains the shortened "G*" headers, so it is printed only when they are used.
	if ( k > 5) {
	    presentadora.insertaCadena
		(MessageFormat.format(bundle.getString("*G:TAMAÑO DE MUESTRA PARA EL GRUPO."),new Object[]{}), 
		    "Times new roman", 11, Color.BLACK, false, false, true);
	    presentadora.insertaSalto();
	}
	presentadora.insertaSalto();
	presentadora = null;
    }
	
    /**
     * No implementado todavia
     * @param evt evento
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
    }

  
    public void botonCalcularActionPerformed(ActionEvent evt) {
	// Cells in columns 1..k are read as Double because the table model declares Double for those
	// columns.
	k  = (Integer)vista.jSpinnerNumGrupos.getValue();
	supervivencias = new double[k];
	for (int i=0; i<k; i++) {
	    supervivencias[i] = ((Double)vista.entradaJTable.
					    getValueAt(0,i+1))/100d;
	}
	// Cleared first so a ratio from an earlier two-group run is not kept when the field is hidden.
	razon = null;
	if (vista.jRazon.isVisible()) {
	    razon = getDoubleFrom(vista.jRazon);
	}
	pc = getDoubleFrom (vista.jPc) / 100;
	alpha = getDoubleFrom (vista.jNivelConfianza);
	minimo =  getDoubleFrom(vista.jMinimo);
	maximo =  getDoubleFrom(vista.jMaximo);
	incremento = getDoubleFrom(vista.jInc);
	SupervivenciaValidador validador = new SupervivenciaValidador
	    (k, supervivencias, razon, pc, alpha, minimo, maximo, incremento);
	presentaErrores_Resultados(validador);
    }
    
    /** Configura orden de TAB */
    public void setPluginTransversalPolicy() {
	// The input table is not in this list; only the spinners and buttons take part in tab order.
	Vector order = new Vector(11);

	order.add(vista.jSpinnerNumGrupos);
	order.add(vista.jRazon);
	order.add(vista.jPc);
	order.add(vista.jNivelConfianza);
	order.add(vista.jMinimo);
	order.add(vista.jMaximo);
	order.add(vista.jInc);
	order.add(vista.botonCalcular);
	order.add(vista.botonLimpiar);
	order.add(vista.botonCerrar);
	order.add(vista.botonOcultar);

	PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
	vista.setFocusTraversalPolicy(focuspolicy);
    }


   void jSpinnerFocusGained(FocusEvent evt) {
	// Highlights the focused spinner with a 2-px dark gray border.
	JSpinner fuente = (JSpinner)evt.getComponent();
	//Componente sobre la cual se aplicará a continuación la operación.
	fuente.setBorder(javax.swing.BorderFactory.createLineBorder
	    (java.awt.Color.DARK_GRAY, 2));
   }

   void jSpinnerFocusLost(java.awt.event.FocusEvent evt) {
	JSpinner fuente = (JSpinner)evt.getComponent();
	//Componente sobre la cual se aplicará a continuación la operación.
	fuente.setBorder(bordeSpins);//color y grosor por defecto
   }


     void jSpinnerNumGruposStateChanged (ChangeEvent evt) {

	// One more column than groups, for the "%" label column.
	int numCols= (Integer)vista.jSpinnerNumGrupos.getValue() + 1;
	// The ratio between samples only applies when there are exactly two groups.
	if (numCols == 3) {
	    vista.labelRazon.setVisible(true);
	    vista.jRazon.setVisible(true);
	} else {
	    vista.labelRazon.setVisible(false);
	    vista.jRazon.setVisible(false);
	}
	int ancho=getAncho();

     // The model is rebuilt only when the column count changes, so values already typed are kept
     // otherwise.
     if (numCols != vista.entradaJTable.getColumnCount()) {
	String[] cabeceras = new String[numCols];
	Object[] valores = new Object[numCols];
	Class tipos[] = new Class[numCols];

	cabeceras[0] = MessageFormat.format(bundle.getString("GRUPO"),new Object[]{});
	 valores[0] = "%";
       	tipos[0] = String.class;


	for (int i = 1; i<numCols; i++) {
	    cabeceras[i] = String.valueOf(i);
	    try {
		// Copies existing cells into the new row. Columns the old table lacks make the lookup
		// throw and start at 0: going from 2 to 4 groups keeps groups 1 and 2 and zeroes 3 and 4.
		valores[i] = vista.entradaJTable.getValueAt(0,i);
	    }catch (Exception e){
		valores[i] = new Double(0);
	    }
	    tipos[i] = Double.class;
	}
      
	// Column classes are overridden so the Double columns pick up the Double editor and renderer
	// set in congiguraEntradaJTable.
	vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel
		(new Object[][]{valores},cabeceras) {

		    Class[] types = tipos;

		    public Class getColumnClass(int columnIndex) {
			return types[columnIndex];
		    }
	});

	//configura columnas
	for (int i = 0; i<numCols;i++) {
	    // Every column is fixed at one fifth of the scroll pane width and cannot be resized.
	    TableColumn columna = vista.entradaJTable.
		    getColumnModel().getColumn(i);
	    columna.setMaxWidth(ancho);
	    columna.setPreferredWidth(ancho);
	    columna.setMinWidth(ancho);
	    columna.setWidth(ancho);
	    columna.setResizable(false);
	   }
     }
      vista.pack();
      // The new model recreates the table columns, so the column-0 renderer and the editors must
      // be applied again.
      congiguraEntradaJTable();
  }

    
    
    /**
     * Configuración de entradaJTable
     */
    private void congiguraEntradaJTable() {
	int ancho=getAncho();
	//No permite seleccionar filas
	vista.entradaJTable.setRowSelectionAllowed(false);
	//Permite seleccionar celdas
	vista.entradaJTable.setCellSelectionEnabled(true);
	// Con focus lost acaba la edicion de la celda
	vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", true);
	//Asigna KeyListener
	vista.entradaJTable.removeKeyListener(tablasKeyListener);
	tablasKeyListener = new TablasKeyListener(vista.entradaJTable);
	vista.entradaJTable.addKeyListener(tablasKeyListener);
	//es el editor que tienen las celdas
	JTextField txt = new JTextField();
	// Group cells are edited and shown with three decimals.
	FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor (txt, 3);
	vista.entradaJTable.setDefaultEditor(Double.class, editor1);
	vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
	//Configuracion de columna Grupos
	TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
	DefaultTableCellRenderer render = new DefaultTableCellRenderer ();
	// Column 0 is painted like the header so it reads as a label.
	render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
	render.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
	columna1.setCellRenderer(render);
	//el editor por defecto
	JTextField txt2 = new JTextField();
	Border defaultBorder = BorderFactory.createLineBorder (Color.BLACK, 2);
	txt2.setBorder(defaultBorder);
	DefaultCellEditor editor2 = new DefaultCellEditor (txt2);
	vista.entradaJTable.setDefaultEditor(String.class, editor2);

	//configuracion de jScrollPane
	vista.jScrollPane1.getHorizontalScrollBar().setModel(new GridScrollsBoundedRangeModel());
	// ancho is captured when the listener is created, so snapping uses the width in force at that
	// configuration.
	vista.jScrollPane1.getHorizontalScrollBar().removeAdjustmentListener(ajusteScroll);
	ajusteScroll = new java.awt.event.AdjustmentListener() {

	    public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
		int numPixSalto = ancho;
		// Snaps the horizontal scroll to the nearest multiple of the column width. Example: ancho
		// 80, value 130 gives remainder 50 ≥ 40, so it moves to 160; value 110 gives remainder 30
		// and moves to 80.
		int resto = e.getValue() % numPixSalto;
		int numSaltos = e.getValue() / numPixSalto;
		JScrollBar scroll = (JScrollBar)e.getSource();
		if (resto < numPixSalto/2)
		    scroll.setValue(numSaltos*numPixSalto);
		else if (resto>=numPixSalto/2)
		    scroll.setValue((++numSaltos)*numPixSalto);
	    }
	};
	vista.jScrollPane1.getHorizontalScrollBar().addAdjustmentListener(ajusteScroll);
   }

    private int getAncho() {
	// Integer division: a 400-px scroll pane gives 80-px columns.
	return vista.jScrollPane1.getWidth()/5;
    }
}
