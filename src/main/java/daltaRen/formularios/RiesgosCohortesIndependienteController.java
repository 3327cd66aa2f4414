/*
 * Builds the input table and results for an attributable-mortality calculation by cause, sex and
 * age group, combining three input tables: relative risks, smoking prevalence values (C, N, S and
 * N* LC) and observed mortality. Users pick causes (emes) and age codes (ges, with their groups
 * gruposGes) in dialogs, then either load each table from external data or type it into its
 * dialog. Every change in a dialog's table model reaches tableChanged, which copies it into the
 * main table tablaCohortesIndep. calculaResultados then reads that table row by row, and
 * presentaResultados writes the report. Causes and ages must be chosen before any table can be
 * loaded or defined, and a change of causes, ages or sex is checked against the data already
 * loaded.
 */
package daltaRen.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import daltaRen.calculos.MIPCalculos;
import daltaRen.calculos.MIPMortAtribCancerPulmonCalculos;
import daltaRen.calculos.MIPMortAtribRestoCausasCalculos;
import daltaRen.datos.MCPCohortesDatos;
import daltaRen.datos.MortalidadObservadaDatos;
import daltaRen.datos.RiesgoDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCohortesIndependienteValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Controller for the independent cohorts risk form. It listens to the table models of the
 * observed-mortality, MCP and risk dialogs so that the main table stays row-aligned with them. The
 * main table's rows run by cause, then sex, then age code, and its nine columns are cause, sex,
 * age code, RR, CLC, NLC, SLC, NLC2 and observed mortality.
 */
class RiesgosCohortesIndependienteController
        extends PluginController
        implements TableModelListener
{
	// Vista
	private RiesgosCohortesIndependienteForm vista;

	// Datos externos de la vista
	private int[] emes;
	/**
	 * Age codes chosen in the age-group dialog. They are kept index-parallel with gruposGes, and
	 * null until the user confirms that dialog or after botonLimpiarActionPerformed.
	 */
	private int[] ges;
	// Contiene para cada posición de GES, a qué grupo de edad pertenece
	private int[] gruposGes;

	// Dialogos
	private GruposEdadForm dialogoGruposEdad;
	/**
	 * Supplies the chosen cause codes (emes) and the descriptions used in results and reports.
	 */
	private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;
	/**
	 * Its model rows are keyed by sex and age code; edits to its data columns 2 to 5 are copied
	 * into main-table columns 4 to 7.
	 */
	private TablaCausasMCPCohortesForm dialogoMCP;
	/**
	 * Its rows mirror the main table's rows one to one, and its column 3 (observed mortality) maps
	 * to main-table column 8.
	 */
	private TablaMortalidadObservadaForm dialogoMO;
	/**
	 * Its rows are keyed by cause, sex and grouped age; a changed risk is spread over every
	 * matching main-table row.
	 */
	private TablaRiesgosIndepForm dialogoRiesgos;

	// Tabla con datos de entrada de la vista
	private Object[][] modeloTablaRiesgos;
	/**
	 * Together with modeloTablaRiesgos these arrays are built by the setModel methods, or taken
	 * from the dialogs in botonCalcularActionPerformed when a table is defined by hand. They are
	 * what the validator receives.
	 */
	private Object[][] modeloTablaMCP;
	private Object[][] modeloTablaMO;

	// Datos externos
	// Riesgos
	private RiesgoDatos datosExternosRiesgos;
	// Mortalidad Observada
	private MortalidadObservadaDatos datosExternosMortalidad;
	// MCP Tabaquismo
	private MCPCohortesDatos datosExternosMCP;

	// Hoja de cálculo para resultados
	private HashMap<String, ArrayList> hojaCalculo;

	/**
	 * Re-entrance guard for jComboResultadosParaItemStateChanged. It is set while the code itself
	 * changes the combo selection, so the ItemEvents fired by setSelectedIndex do not start a new
	 * validation round.
	 */
	private boolean procesandoCambioEnSexo;
	/**
	 * Last combo index that passed validation; the combo reverts to it when the user rejects a
	 * reload.
	 */
	private int sexoAnts;
	/**
	 * Bundle del paquete peldetro.
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();

	/**
	 * Constructor.
	 * @param vista RiesgosCohortesIndependienteForm formulario de la vista
	 * @param vistaParent Frame ventana padre
	 */
	RiesgosCohortesIndependienteController(
			RiesgosCohortesIndependienteForm vista,
			Frame vistaParent)
	{
		// The superclass keeps the form and parent frame; dialogs are created afterwards with this
		// form as their owner.
		super(vista, vistaParent);

		this.vista = vista;

		dialogoCausasDefuncion =
				new CausasDeDefuncionDefiniblesForm(this.vista, true, 1);
		dialogoGruposEdad = new GruposEdadForm(this.vista, true, false, false);
		// Wrapping the bundle text in html tags makes the JLabel render it as HTML, which lets
		// long text wrap inside the label.
		dialogoGruposEdad.jLabel3.setText(
				"<html>".concat(
						bundle.getString("ComunRiesgos.mensaje11"))
				.concat("</html>"));

		dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		// Row 3 is removed before row 1 because removing row 1 first would shift the old row 3 to
		// index 2.
		dialogoMO.getModeloTabla().removeRow(3);
		dialogoMO.getModeloTabla().removeRow(1);
		// The listener is attached only after the row removals, so those DELETE events are not
		// mirrored into the main table.
		dialogoMO.getModeloTabla().addTableModelListener(this);

		dialogoMCP = new TablaCausasMCPCohortesForm(vista, true);
		// MCP and risk dialogs start unmodified; only their UPDATE events are handled later in
		// tableChanged.
		dialogoMCP.getModeloTabla().addTableModelListener(this);

		dialogoRiesgos = new TablaRiesgosIndepForm(vista, true);
		dialogoRiesgos.getModeloTabla().addTableModelListener(this);
	}

	/**
	 * Inicializa los datos de entrada del formulario.
	 */
	public void botonLimpiarActionPerformed() {

		// 1. Dialogo Grupos de Edad
		dialogoGruposEdad.dispose();
		// Recreating the dialogs discards every selection made so far, rather than clearing each
		// field.
		dialogoGruposEdad =
				new GruposEdadForm(vista, true, false, false);

		// 2. Dialogo Causas de Defuncion
		dialogoCausasDefuncion.dispose();
		dialogoCausasDefuncion =
				new CausasDeDefuncionDefiniblesForm(vista, true, 1);

		// 3. "Resultados Para"
		procesandoCambioEnSexo = true;
		// The flag keeps this programmatic reset to index 0 (both sexes) from running the
		// sex-change validation against data that is being discarded.
		vista.jComboResultadosPara.setSelectedIndex(0);
		sexoAnts = 0;
		procesandoCambioEnSexo = false;

		// 4. Dialogo Mortalidad Observada
		dialogoMO.getModeloTabla().removeTableModelListener(this);
		// The listener is detached from the old model before disposal, so the replacement model
		// does not carry this controller twice once it is re-registered below.
		dialogoMO.dispose();
		dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		// Same row removals as in the constructor. They happen while no listener is attached, so
		// the main table is left untouched.
		dialogoMO.getModeloTabla().removeRow(3);
		dialogoMO.getModeloTabla().removeRow(1);

		// 5. MCP Cohortes
		dialogoMCP.getModeloTabla().removeTableModelListener(this);
		dialogoMCP.dispose();
		dialogoMCP = new TablaCausasMCPCohortesForm(vista, true);

		// 6. Dialogo Riesgos
		dialogoRiesgos.getModeloTabla().removeTableModelListener(this);
		dialogoRiesgos.dispose();
		dialogoRiesgos = new TablaRiesgosIndepForm(vista, true);

		// 7. Borrar tabla con datos de entrada
		DefaultTableModel modeloTabla =
				(DefaultTableModel) vista.tablaCohortesIndep.getModel();

		// Rows from index 2 onward are removed one at a time at index 2, leaving exactly two rows
		// to overwrite with defaults.
		while (vista.tablaCohortesIndep.getRowCount() > 2)
			modeloTabla.removeRow(2);

		// Default rows: cause 1, sex 1 and 2, age code 1, and zero for every numeric column, with
		// Integer and Double types matching what calculaResultados casts to.
		Object[][] nuevoModelo =
				{{new Integer(1),
					new Integer(1),
					new Integer(1),
					new Double(0),
					new Double(0),
					new Double(0),
					new Double(0),
					new Double(0),
					new Integer(0)},
					{new Integer(1),
						new Integer(2),
						new Integer(1),
						new Double(0),
						new Double(0),
						new Double(0),
						new Double(0),
						new Double(0),
						new Integer(0)}};
		// Nine columns per row, written cell by cell through the table so the existing model and
		// its renderers are kept.
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 9; j++)
				vista.tablaCohortesIndep.setValueAt(
						nuevoModelo[i][j],
						i,
						j);

		// 8. Privadas
		emes = null;
		ges = null;
		gruposGes = null;
		// Listeners go back on only after all row edits, so the fresh dialog models drive the main
		// table from here on.
		dialogoMO.getModeloTabla().addTableModelListener(this);
		dialogoMCP.getModeloTabla().addTableModelListener(this);
		dialogoRiesgos.getModeloTabla().addTableModelListener(this);
		liberarAsistente();

		// With the external data cleared and every button back to the "define" label,
		// botonCalcularActionPerformed will read the tables from the dialogs.
		datosExternosMortalidad = null;
		datosExternosRiesgos = null;
		datosExternosMCP = null;
		// Texto botones
		vista.botonTablaRiesgos.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
		vista.botonTablaTMCP.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
		vista.botonTablaMO.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
		// Checkbox
		vista.jCheckPantalla2.setSelected(true);
		// Output goes to the screen by default, not to a file.
		vista.jCheckFichero.setSelected(false);
	}

	/**
	 * Define la tabla con datos de entrada "automáticamente".
	 * @param evt ActionEvent
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

		// 0. Para la lista de causas
		if (null == emes) {
			// Causes must be chosen first, because the risk table is validated and built per
			// cause.
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunRiesgos.mensaje30").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 1. Para la edad
		if (null == ges) {
			// Age codes are needed for the distinct groups used by the risk table.
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunController.mensaje2").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 2. Obtener datos de la ventana principal de Rennevan
		if (formPral == null)
			datosExternosRiesgos =
			new RiesgoDatos(vista, null, null, false);
		else
			datosExternosRiesgos =
					new RiesgoDatos(vista,
							formPral.getProgressBar(),
							formPral.getLabelProgreso(), false);

		// 3. Si ha habido algún error obteniendo los datos externos
		if (!comprobarDatosExternos(datosExternosRiesgos)) {
			// A failed load leaves no risk data, so later consistency checks skip the risk table.
			datosExternosRiesgos = null;
			return;
		}

		// 4. Más validación
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// Checks that the loaded data covers every distinct age group, chosen cause and selected
		// sex, and returns null when it does. It compares grouped ages, not raw age codes.
		String str = datosExternosRiesgos.validaTabla(
				getDistintGruposGes(),
				emes,
				sexo);
		// The validator's detail is placed between a heading and a closing message, indented on
		// its own line.
		if (null != str)
			str = bundle.getString("ComunRiesgos.mensaje29").concat(
					":\n").concat(
					"          ").concat(
					str).concat(
					"\n").concat(
					bundle.getString("ComunController.mensaje3")).concat(
					".");

		if (str != null) {
			JOptionPane.showMessageDialog(
					vista,
					str,
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			// On a mismatch the loaded data is dropped and the dialog is reset, so no partial
			// table stays visible.
			datosExternosRiesgos = null;
			resetModelRiesgos();
		}
		else
			setModelRiesgos(datosExternosRiesgos);
	}

	/**
	 * Define la tabla de causas, valores de MCP y NLC con datos de entrada
	 * "automáticamente".
	 * @param evt ActionEvent
	 */
	public void botonAutomaticoTMCPActionPerformed(ActionEvent evt) {

		// 0. Para la lista de causas
		if (null == emes) {
			// The same preconditions as for the risk table, even though this table is keyed only
			// by sex and age.
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunRiesgos.mensaje30").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 1. Para la edad
		if (null == ges) {
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunController.mensaje2").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 2. Obtener datos de la ventana principal de Rennevan
		if (formPral == null)
			datosExternosMCP =
			new MCPCohortesDatos(vista, null, null);
		else
			datosExternosMCP =
					new MCPCohortesDatos(vista,
							formPral.getProgressBar(),
							formPral.getLabelProgreso());

		// 3. Si ha habido algún error obteniendo los datos externos
		if (!comprobarDatosExternos2(datosExternosMCP)) {
			datosExternosMCP = null;
			return;
		}

		// MCP data is checked against raw age codes and sex only; causes play no part in this
		// table.
		String str = datosExternosMCP.validaTabla(
				ges,
				vista.jComboResultadosPara.getSelectedIndex());
		if (null != str)
			str = bundle.getString("ComunRiesgos.mensaje8").concat(
					":\n").concat(
					"          ").concat(
					str).concat(
					"\n").concat(
					bundle.getString("ComunController.mensaje3")).concat(
					".");
		if (str != null) {
			JOptionPane.showMessageDialog(
					vista,
					str,
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			datosExternosMCP = null;
			// resetModelMCP also forgets the second input file and selection reported by
			// presentaResultados.
			resetModelMCP();
		}
		else
			setModelMCP(datosExternosMCP);
	}

	/**
	 * Define la tabla con datos de entrada "automáticamente".
	 * @param evt ActionEvent
	 */
	public void botonAutomaticoMOActionPerformed(ActionEvent evt) {

		// 0. Para la lista de causas
		if (null == emes) {
			// This check uses a different bundle message from the other two automatic loads.
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunController.mensaje1").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 1. Para la edad
		if (null == ges) {
			JOptionPane.showMessageDialog(vista,
					bundle.getString("ComunController.mensaje2").concat(
							"."),
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// 2. Obtener datos de la ventana principal de Rennevan
		if (formPral == null)
			datosExternosMortalidad =
			new MortalidadObservadaDatos(vista, null, null);
		else
			datosExternosMortalidad =
					new MortalidadObservadaDatos(vista,
							formPral.getProgressBar(),
							formPral.getLabelProgreso());

		// 3. Si ha habido algún error obteniendo los datos externos

		if (!comprobarDatosExternos3(datosExternosMortalidad)) {
			datosExternosMortalidad = null;
			return;
		}

		// Observed mortality needs every age code for every chosen cause and the selected sex.
		String str = datosExternosMortalidad.validaTabla(
				ges,
				emes,
				vista.jComboResultadosPara.getSelectedIndex());
		if (null != str)
			str = bundle.getString("ComunController.mensaje4").concat(
					":\n").concat(
					"          ").concat(
					str).concat(
					"\n").concat(
					bundle.getString("ComunController.mensaje3")).concat(
					".");
		if (str != null) {
			JOptionPane.showMessageDialog(
					vista,
					str,
					"Rennevan",
					JOptionPane.INFORMATION_MESSAGE);
			
			datosExternosMortalidad = null;
			// resetModelMO also clears the third input file and selection shown in the report.
			resetModelMO();
		}
		else
			setModelMO(datosExternosMortalidad);
	}

	/**
	 * Define el orden que siguen los componentes cuando el usuario los visita
	 * presionando la tecla Tab.
	 */
	public void setPluginTransversalPolicy() {

		// Define el orden de los campos con la tecla Tab
		Vector order = new Vector<>(14);

		// Fourteen components in the order Tab visits them: selection buttons, the sex combo, the
		// three define/view buttons, the three open buttons, the output check boxes and the action
		// buttons.
		order.add(vista.botonCausasDefuncion);
		order.add(vista.botonGruposEdad);
		order.add(vista.jComboResultadosPara);
		order.add(vista.botonTablaRiesgos);
		order.add(vista.botonTablaTMCP);
		order.add(vista.botonTablaMO);
		order.add(vista.botonAbrirRiesgos);
		order.add(vista.botonAbrirTMCP);
		order.add(vista.botonAbrirMO);
		order.add(vista.jCheckPantalla2);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		// Define la nueva política de recorrido.
		PluginsFocusTraversalPolicy focuspolicy
				= new PluginsFocusTraversalPolicy(order);

		// The policy replaces the form's default traversal order.
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/** ***********************************************************************
	 * Calcula los resultados.
	 * @param evt ActionEvent
	 ************************************************************************** */
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// Si las tablas se definen a mano, se toman los datos de los diálogos
		if (vista.botonTablaRiesgos.getText().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			// A button showing the "define" label means that table was typed by hand, so its data
			// is read from the dialog. Otherwise the array built by setModelRiesgos from external
			// data is kept.
			modeloTablaRiesgos =
					dialogoRiesgos.getDatos();
		}
		if (vista.botonTablaTMCP.getText().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			modeloTablaMCP =
					dialogoMCP.getDatos();
		}
		if (vista.botonTablaMO.getText().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			modeloTablaMO =
					dialogoMO.getDatos();
		}

		// Mostrar errores de validacion a pantalla
		RiesgosCohortesIndependienteValidador validador =
				new RiesgosCohortesIndependienteValidador(
						emes,
						ges,
						modeloTablaRiesgos,
						modeloTablaMCP,
						modeloTablaMO,
						enPantalla,
						enFichero);

		// The superclass runs the validator and, depending on its outcome, presents either errors
		// or results.
		super.presentaErrores_Resultados(validador);
	}

	/**
	 * Método para obtener los distintos grupos de ges.
	 */
	private int[] getDistintGruposGes() {
		// Uses the gruposGes field, which must be non-null, or the enhanced for loop throws
		// NullPointerException.
		return getDistintGruposGes(null);
	}

	/**
	 * Returns the distinct group codes in order of first appearance. For example, {1, 1, 2, 3, 3}
	 * gives {1, 2, 3}. The contains check is linear, which is fine for a few age groups.
	 */
	private int[] getDistintGruposGes(int[] gruposGes) {
		ArrayList<Integer> gruposGesTmp =
				new ArrayList<Integer>();

		// A null argument means the current field, so callers can test a candidate grouping before
		// it is stored.
		if (gruposGes == null) gruposGes = this.gruposGes;

		for (int grupo: gruposGes)
			if (!gruposGesTmp.contains(grupo))
				gruposGesTmp.add(grupo);

		// The list is copied into a primitive array because the data validators take int[].
		int[] arrayGruposGes = new int[gruposGesTmp.size()];

		for (int i = 0; i < gruposGesTmp.size(); i++)
			arrayGruposGes[i] = gruposGesTmp.get(i);

		return arrayGruposGes;
	}

	/**
	 * Lógica del método de cálculos.
	 */
	public String[][] calculaResultados() {

		// Init
		hojaCalculo = new HashMap();
		// hojaCalculo columns are collected in parallel lists, one entry per main-table row, so
		// index k of each list describes the same row.
		ArrayList<Integer> idCausa   = new ArrayList<Integer>();
		ArrayList<String>  causas    = new ArrayList<String>();
		ArrayList<Integer> idSexo    = new ArrayList<Integer>();
		ArrayList<String>  sexos     = new ArrayList<String>();
		ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
		ArrayList<String>  grupoEdad = new ArrayList<String>();
		ArrayList<String>  edad = new ArrayList<String>();
		ArrayList<Double>  mas = new ArrayList<Double>();

		// The main table holds one row per cause, sex and age code, and every row yields one
		// result line with seven fields.
		int numFilas = vista.tablaCohortesIndep.getRowCount();
		resultados = new String[numFilas][7];
		TableModel modelo = vista.tablaCohortesIndep.getModel();

		// Rellenar matriz resultado con valores de la vista
		for (int j = 0; j < numFilas; j++) {

			// 0. Obtener datos tabla
			int causa  = (Integer) modelo.getValueAt(j, 0);
			// The casts rely on the column types set by botonLimpiarActionPerformed and
			// tableChanged: columns 0 to 2 and 8 hold Integer, and 3 to 7 hold Double. Any other
			// type throws ClassCastException.
			int sexo   = (Integer) modelo.getValueAt(j, 1);
			int gs = (Integer) modelo.getValueAt(j, 2);
			double rr  = (Double)  modelo.getValueAt(j, 3);
			double clc = (Double)  modelo.getValueAt(j, 4);
			double nlc = (Double)  modelo.getValueAt(j, 5);
			double slc = (Double)  modelo.getValueAt(j, 6);
			double nlc2 = (Double) modelo.getValueAt(j, 7);
			int mo     = (Integer) modelo.getValueAt(j, 8);

			// 1. Elegir cálculos MA
			MIPCalculos calculos = null;
			// Cause code 5 uses its own calculation, which takes only observed mortality, CLC and
			// NLC2. Every other cause also uses RR, NLC and SLC.
			if (causa == 5)
				calculos = new MIPMortAtribCancerPulmonCalculos(
						mo,
						clc,
						nlc2);
			else
				calculos = new MIPMortAtribRestoCausasCalculos(
						mo,
						rr,
						clc,
						nlc,
						slc,
						nlc2);

			// 2. Obtener resultado final y cadenas necesarias
			double moAtrib = calculos.getMA();
			// The description comes from the causes dialog and is then trimmed of its leading code
			// prefix.
			String causaStr   = dialogoCausasDefuncion.getDescripcionCausa(causa);
			// Causes below 10 lose the first three characters of their description, and higher
			// codes lose the first four.
			if (causa < 10) causaStr = causaStr.substring(3);
			else 				causaStr = causaStr.substring(4);
			String sexoStr;
			// Sex code 1 takes one label and any other code takes the second label.
			if (sexo == 1)
				sexoStr   =
				bundle.getString(
						"ComunController.mensaje7");
			else
				sexoStr   =
				bundle.getString(
						"ComunController.mensaje6");
			NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
            formato4Decimales.setMaximumFractionDigits(4);
            formato4Decimales.setMinimumFractionDigits(4);
			// 3. Imprimir por pantalla nuevo resultado
			resultados[j][0] = Formateador.formatoEnteros.format(causa);
			resultados[j][1] = causaStr;
			resultados[j][2] = Formateador.formatoEnteros.format(sexo);
			resultados[j][3] = sexoStr;
			resultados[j][4] = Formateador.formatoEnteros.format(gs);
			// mapDesagregaciones is keyed by Long, so the int age code is widened before the
			// lookup.
			resultados[j][5] = dialogoGruposEdad.mapDesagregaciones.get((long) gs);
			resultados[j][6] =
					Formateador.formatoDecimales02.format(moAtrib);

			//4.Guardar los datos en la hoja de calculo
			idCausa.add(causa);
			causas.add(causaStr);
			idSexo.add(sexo);
			sexos.add(sexoStr);
			idGrupoEdad.add(gs);
			grupoEdad.add(dialogoGruposEdad.mapDesagregaciones.get((long) gs));
			mas.add(moAtrib);
		}
		// Keys are localized bundle strings, so a spreadsheet writer must use
		// obtenerOrdenEnHojaCalculo to get the column order, since a HashMap keeps none.
		hojaCalculo = new HashMap();
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"), idCausa);
		hojaCalculo.put(bundle.getString("LabelCausa.Text").toUpperCase(), causas);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"), idSexo);
		hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(), sexos);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"), idGrupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje26"), grupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"), mas);

		return resultados;
	}

	/**
	 * Returns null until calculaResultados has run at least once.
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		return hojaCalculo;
	}

	/**
	 * These are the same seven keys as in calculaResultados, listed in column order. Both places
	 * must change together.
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo() {
		ArrayList<String> orden = new ArrayList<String>();
		orden.add(bundle.getString("ComunRiesgos.mensaje23"));
		orden.add(bundle.getString("LabelCausa.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje24"));
		orden.add(bundle.getString("LabelSexo.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje25"));
		orden.add(bundle.getString("ComunRiesgos.mensaje26"));
		orden.add(bundle.getString("ComunRiesgos.mensaje28"));

		return orden;
	}

	/**
	 * Presentación de resultados.
	 */
	public void presentaResultados() {

		// The presenter is tied to the main window; setMetodo names this calculation for it.
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("RiesgosCohortesIndependiente");

		String title =
				bundle.getString(
						"RiesgosCohortesIndependienteController.mensaje1");
		presentadora.presentaTitulo(title);

		// One block for each input source: 1 for risks, 2 for MCP and 3 for observed mortality.
		// These are the same numbered fields that the reset methods clear.
		presentadora.presentaInfoArchivo(
				archivoTrabajo,
				tablaTrabajo,
				bundle.getString("ComunController.mensaje19"),
				mapaSeleccion,
				new String[]{
					bundle.getString("LabelCausa.Text"),
					bundle.getString("LabelSexo.Text"),
					bundle.getString("LabelGrupoEdad.Text"),
					bundle.getString("ComunRiesgos.mensaje17")});

		presentadora.presentaInfoArchivo(
				archivoTrabajo2,
				tablaTrabajo2,
				bundle.getString("ComunValidadores.mensaje6").toLowerCase(),
				mapaSeleccion2,
				new String[]{
					bundle.getString("LabelSexo.Text"),
					bundle.getString("LabelGrupoEdad.Text"),
					"C<sub>LC</sub>", "N<sub>LC</sub>",
					"S*<sub>LC</sub>", "N*<sub>LC</sub>"});

		presentadora.presentaInfoArchivo(
				archivoTrabajo3,
				tablaTrabajo3,
				bundle.getString("LabelTablaMortalidadObservada.Text").toLowerCase(),
				mapaSeleccion3,
				new String[]{
					bundle.getString("LabelCausa.Text"),
					bundle.getString("LabelSexo.Text"),
					bundle.getString("LabelGrupoEdad.Text"),
					bundle.getString("ComunRiesgos.mensaje22")});

		presentadora.insertaCadena(
				bundle.getString("ComunController.mensaje9").concat(":\n\n"),
				"Tahoma", 12, Color.BLACK, true, false, false);

		presentadora.insertaCadena(
				"                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);

		// Imprime los grupos agregados de causas definibles de defunción
		presentadora.insertaCadena(
				bundle.getString("LabelCausasDefuncion.Text").concat(
						":\n\n"),
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena(
				"                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);

		// One single-column row per chosen cause, 220 pixels wide. This needs emes to be non-null,
		// which validation ensures before results are shown.
		String datos[][] = new String[emes.length][1];
		int i = 0;
		for (int m : emes)
			datos[i++][0] = dialogoCausasDefuncion.getDescripcionCausa(m);
		presentadora.construyeValoresResultados(
				datos,
				new int[]{220});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Imprime las tablas de los grupos agregados con sus desagregados
		presentadora.insertaCadena(
				"                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(
				bundle.getString("ComunController.mensaje10").concat(
						":\n\n"),
				"Tahoma", 12, Color.BLACK, true, false, false);

		// Prints one small table per distinct group, headed by the group code and its name from
		// mapAgregaciones.
		for (int grupo : getDistintGruposGes()) {

			int numSubgrupos = 0;
			// The first pass counts the group's members to size the array, and the second fills
			// it. With ges {10, 11, 12} and gruposGes {1, 1, 2}, group 1 lists 10 and 11, and
			// group 2 lists 12.
			for (int cont = 0; cont < gruposGes.length; cont++)
				if (gruposGes[cont] == grupo)
					numSubgrupos++;

			String datos2[][] = new String[numSubgrupos][2];

			int f = 0;
			for (int cont = 0; cont < gruposGes.length; cont++) {
				if (gruposGes[cont] == grupo) {
					datos2[f][0] = String.valueOf(ges[cont]);
					datos2[f][1] = String.valueOf(
							dialogoGruposEdad.mapDesagregaciones.get(
									Long.valueOf(ges[cont])));
					f++;
				}
			}

			String cbsGe[] = new String[2];
			cbsGe[0] = String.valueOf(grupo);
			// mapAgregaciones is also keyed by Long, so the group code is cast before the lookup.
			cbsGe[1] = dialogoGruposEdad.mapAgregaciones.get((long) grupo);

			presentadora.insertaCadena(
					"                  ",
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(
					cbsGe,
					new int[]{25, 100});
			presentadora.construyeValoresResultados(
					datos2,
					new int[]{25, 100});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// Imprime el tipo de resultados obtenidos
		presentadora.insertaCadena(
				"                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(
				bundle.getString("LabelResultadosPara.Text").concat(
						":\n\n"),
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena(
				"                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);
		// The combo's visible text is printed, not its index.
		String datos3[][] =
				new String[][]{{" ".concat(
						vista.jComboResultadosPara.getSelectedItem().toString())}};
		presentadora.construyeValoresResultados(
				datos3,
				new int[]{120});
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Imprime tabla de resultados
		presentadora.insertaCadena(
				bundle.getString("ComunController.mensaje11").concat(
						":\n\n"),
				"Tahoma", 12, Color.BLACK, true, false, false);

		// The result table is printed only when screen output was selected.
		if (enPantalla) {

			presentadora.insertaCadena(
					"                  ",
					"Tahoma", 12, Color.BLACK, false, false, false);
			String cbs[] =
					new String[]{bundle.getString("LabelCausa.Text"),
						bundle.getString("LabelSexo.Text"),
						bundle.getString("LabelGrupoEdad.Text"),
						bundle.getString("ComunController.mensaje13")};
			// Each of the four headers spans a code and description pair of value columns: 220 =
			// 20 + 200, 90 = 20 + 70, 120 = 20 + 100, and 140 for the value alone.
			presentadora.construyeCabecerasResultados(cbs,
					new int[]{220, 90, 120, 140});

			presentadora.construyeValoresResultados(resultados,
					new int[]{20, 200, 20, 70, 20, 100, 140});

			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		// When writing to a file, the report shows only the file's absolute path.
		if (enFichero) {

			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena("*" + bundle.getString(
					"ComunController.mensaje5") + ":" +
					fichero.getAbsolutePath(),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		presentadora = null;
	}

	/**
	 * Configura el escuchador de la tabla así como su capacidad de edición
	 * y otras funcionalidades.
	 */
	void configurartabla() {
		// Single cells are selectable instead of whole rows, and edits are committed when the
		// table loses focus, so a value typed just before pressing a button is not lost.
		vista.tablaCohortesIndep.setRowSelectionAllowed(false);
		vista.tablaCohortesIndep.setCellSelectionEnabled(true);
		vista.tablaCohortesIndep.putClientProperty(
				"terminateEditOnFocusLost",
				Boolean.TRUE);

		// Listener de teclas
		vista.tablaCohortesIndep.addKeyListener(
				new TablasKeyListener(vista.tablaCohortesIndep));

		// Editor y render para valores Double
		JTextField txt = new JTextField();
		// Double cells are edited and rendered with two decimals. Integer cells get an integer
		// editor and keep the default renderer.
		FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
		vista.tablaCohortesIndep.setDefaultEditor(Double.class, editor1);
		vista.tablaCohortesIndep.setDefaultRenderer(Double.class,
				new FormatoDecimalesRender(2));

		// Editor para valores Integer
		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
		vista.tablaCohortesIndep.setDefaultEditor(Integer.class, editor2);

		// Para que al mover la barra de en vertical el cursor se ajuste a una celda
		vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		// Snaps vertical scrolling to whole rows. With a row height of 16, a value of 37 has
		// remainder 5, which is below 8, so it snaps to 32. A value of 45 has remainder 13, so it
		// snaps to 48. A value that is already a multiple stays where it is.
		vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

			@Override
			public void adjustmentValueChanged(AdjustmentEvent e) {

				int numPixSalto = vista.tablaCohortesIndep.getRowHeight();
				int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;
				JScrollBar scroll = (JScrollBar) e.getSource();
				if (resto < (numPixSalto/2)) scroll.setValue(numSaltos*numPixSalto);
				else if (resto >= (numPixSalto/2)) scroll.setValue(++numSaltos*numPixSalto);
			}
		});
	}

	/**
	 * Evento acción del botón causas de defunción.
	 * @param evt ActionEvent
	 */
	void botonCausasDefuncionActionPerformed(ActionEvent evt) {

		// 1. Mostrar ventana de causas
		dialogoCausasDefuncion.mostrarDialogo();
		// Nothing needs revalidating if the chosen causes are unchanged.
		if (UtilArrays.sonIguales(
				emes,
				dialogoCausasDefuncion.getEmes())) return;

		// The field is updated at once, because the automatic loads called in the loop read emes
		// directly.
		int[] nvsEmes = emes = dialogoCausasDefuncion.getEmes();

		// 2. Comprobar posibles incongruencias entre matrices
		String str = null;
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// Repeats until both the risk and observed-mortality data accept the current causes. Each
		// failed check either reloads the data or reopens the causes dialog, then checks again.
		do {
			str = null;
			// a) Comprobar con riesgos
			if (datosExternosRiesgos != null) {
				str = datosExternosRiesgos.validaTabla(
						getDistintGruposGes(),
						nvsEmes,
						sexo);
				// Si hay incongruencias, se ofrece redefinir la tabla "cruzada"
				if (str != null) {
					Object[] options = {bundle.getString(
							"ComunController.mensaje14"),
							bundle.getString(
									"ComunRiesgos.mensaje2")};
					str = bundle.getString("ComunRiesgos.mensaje15").concat(
							".\n").concat(
									bundle.getString("ComunController.mensaje16")).concat(
											":\n").concat(
													"            ").concat(
															str);
					int n = JOptionPane.showOptionDialog(vista,
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

					// Choosing the first option reloads the risk data for the new causes. str
					// stays non-null, so the mortality check is skipped and the loop runs again.
					// If that reload failed, datosExternosRiesgos is null and the next pass skips
					// it.
					if (n == 0) botonAutomaticoActionPerformed(evt);
					else {
						// The second option lets the user pick causes again. In a do-while,
						// continue jumps to the condition, and because str is non-null the loop
						// repeats.
						dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = emes = dialogoCausasDefuncion.getEmes();
						continue;
					}
				}
			}
			// b) Con Mortalidad observada
			if ((str == null) && (datosExternosMortalidad != null)) {
				// Reached only after the risk data has accepted the causes, or when there is no
				// risk data.
				str = datosExternosMortalidad.validaTabla(
						ges,
						nvsEmes,
						sexo);

				if (str != null) {
					Object[] options = {bundle.getString(
							"ComunController.mensaje14"),
							bundle.getString(
									"ComunRiesgos.mensaje2")};
					str = bundle.getString("ComunRiesgos.mensaje3").concat(
							".\n").concat(
									bundle.getString("ComunController.mensaje16")).concat(
											":\n").concat(
													"            ").concat(
															str).concat(
																	"\n").concat(
																			bundle.getString("ComunController.mensaje17")).concat(
																					":\n");
					int n = JOptionPane.showOptionDialog(vista,
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

					if (n == 0) botonAutomaticoMOActionPerformed(evt);
					else {
						dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = emes =
								dialogoCausasDefuncion.getEmes();
					}
				}
			}
			// Mientras el resultado de aplicar la función
			// str comprobar no sea vacío
		} while (str != null);

		// 3. Actualizar cambios en las ventanas
		emes = nvsEmes;
		// Both cause-dependent tables are rebuilt for the final causes. A null data object
		// rebuilds the table with zeros and the "define" label.
		setModelMO(datosExternosMortalidad);
		setModelRiesgos(datosExternosRiesgos);
	}

	/**
	 * Evento acción del botón grupos de edad.
	 * @param evt ActionEvent
	 */
	void botonGruposEdadActionPerformed(ActionEvent evt) {

		// 1. Mostrar ventana de grupos de edad
		dialogoGruposEdad.mostrarDialogo();
		// Returns early only if both the age codes and their groups are unchanged.
		if (UtilArrays.sonIguales(
				ges,
				dialogoGruposEdad.getGes()) &&
				UtilArrays.sonIguales(
						gruposGes,
						dialogoGruposEdad.getGruposGes())) return;

		// The fields are set at once so that automatic loads in the loop see the new ages. The nvs
		// copies follow any later redefinition until the fields are reassigned after the loop.
		int[] nvsGes = ges = dialogoGruposEdad.getGes();
		int[] nvsGruposGes = gruposGes = dialogoGruposEdad.getGruposGes();

		// 2. Comprobar posibles incongruencias entre matrices
		String str = null;
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		do {
			str = null;
			// a) Comprobar con riesgos
			if (datosExternosRiesgos != null) {
				// Risks are keyed by grouped age, so the candidate grouping is passed explicitly
				// instead of reading the field.
				str = datosExternosRiesgos.validaTabla(
						getDistintGruposGes(nvsGruposGes),
						emes,
						sexo);
				// Si hay incongruencias, se ofrece redefinir la tabla "cruzada"
				if (str != null) {
					Object[] options = {bundle.getString(
							"ComunController.mensaje14"),
							bundle.getString(
									"ComunRiesgos.mensaje14")};
					str = bundle.getString("ComunRiesgos.mensaje16").concat(
							".\n").concat(
									bundle.getString("ComunController.mensaje16")).concat(
											":\n").concat(
													"            ").concat(
															str).concat(
																	"\n").concat(
																			bundle.getString("ComunController.mensaje17")).concat(
																					":\n");
					int n = JOptionPane.showOptionDialog(vista,
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

					// After an automatic reload, continue re-runs every check against the same
					// ages.
					if (n == 0) {
						botonAutomaticoActionPerformed(evt);
						continue;
					}
					else {
						// Redefining the ages updates only the candidates. The checks repeat with
						// them because str is still non-null.
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
						continue;
					}
				}
			}
			// b) Con mcp cohortes
			if ((str == null) && (datosExternosMCP != null)) {
				// MCP data is checked against raw age codes, not groups.
				str = datosExternosMCP.validaTabla(
						nvsGes,
						sexo);

				if (str != null) {
					Object[] options = {bundle.getString(
							"ComunController.mensaje14"),
							bundle.getString(
									"ComunRiesgos.mensaje14")};
					str = bundle.getString("ComunRiesgos.mensaje7").concat(
							".\n").concat(
									bundle.getString("ComunController.mensaje16")).concat(
											":\n").concat(
													"            ").concat(
															str).concat(
																	"\n").concat(
																			bundle.getString("ComunController.mensaje17")).concat(
																					":\n");
					int n = JOptionPane.showOptionDialog(vista,
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

					if (n == 0) {
						botonAutomaticoTMCPActionPerformed(evt);
						continue;
					}
					else {
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes =
								dialogoGruposEdad.getGruposGes();
						continue;
					}
				}
			}
			// c) Con Mortalidad observada
			if ((datosExternosMortalidad != null)) {
				// Reached only when the earlier checks passed or were skipped, since both earlier
				// branches continue on failure.
				str = datosExternosMortalidad.validaTabla(
						nvsGes,
						emes,
						sexo);

				if (str != null) {
					Object[] options = {bundle.getString(
							"ComunController.mensaje14"),
							bundle.getString(
									"ComunRiesgos.mensaje14")};
					str = bundle.getString("ComunRiesgos.mensaje4").concat(
							".\n").concat(
									bundle.getString("ComunController.mensaje16")).concat(
											":\n").concat(
													"            ").concat(
															str).concat(
																	"\n").concat(
																			bundle.getString("ComunController.mensaje17")).concat(
																					":\n");
					int n = JOptionPane.showOptionDialog(vista,
							str,
							"Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE,
							null,
							options,
							options[1]);

					if (n == 0) botonAutomaticoMOActionPerformed(evt);
					else {
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes =
								dialogoGruposEdad.getGruposGes();
					}
				}
			}
			// Mientras el resultado de aplicar la función
			// str comprobar no sea vacío
		} while (str != null);

		// 3. Actualizar cambios en las ventanas
		ges = nvsGes;
		gruposGes = nvsGruposGes;
		// The MCP table is rebuilt here as well, because its row count depends on ges.
		setModelMO(datosExternosMortalidad);
		setModelMCP(datosExternosMCP);
		setModelRiesgos(datosExternosRiesgos);
	}

	/**
	 * Evento que se lanza cuando cambia el valor del JComboBox "Resultados para...".
	 * @param evt ItemEvent
	 */
	void jComboResultadosParaItemStateChanged(ItemEvent evt) {

		// Ignores events fired while this handler, or botonLimpiarActionPerformed, changes the
		// selection itself.
		if (!procesandoCambioEnSexo) {
			// A null event allows a direct call. Otherwise only the SELECTED half of the
			// DESELECTED/SELECTED pair the combo fires is handled.
			if (evt == null || evt.getStateChange() == ItemEvent.SELECTED) {

				// Set before any check, because rejecting a change calls setSelectedIndex, which
				// fires new events.
				procesandoCambioEnSexo = true;

				// 1. Validación
				int sexo = vista.jComboResultadosPara.getSelectedIndex();

				String str = null;

				// a) Riesgos
				if (datosExternosRiesgos != null) {
					// Index 0 means both sexes; indices 1 and 2 are used directly as sex codes by
					// every data lookup.
					str = datosExternosRiesgos.validaTabla(
							getDistintGruposGes(),
							emes,
							sexo);

					if (str != null) {
						Object[] options =
							{bundle.getString("ComunController.mensaje14"),
								bundle.getString("ComunController.mensaje15").
								concat(" \"").
								concat(bundle.getString("LabelResultadosPara.Text")).
								concat("\"")};
						str = bundle.getString(
								"RiesgosCasosyControlesController.mensaje11").concat(
										".\n").concat(
												bundle.getString(
														"ComunController.mensaje16")).concat(
																":\n").concat(
																		"            ").concat(
																				str).concat(
																						"\n").concat(
																								bundle.getString("ComunController.mensaje17")).concat(
																										":\n");
						int n = JOptionPane.showOptionDialog
								(vista,
										str,
										"Rennevan",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										options,
										options[1]);

						// Any answer other than the first option reverts to the last accepted sex
						// and stops without rebuilding the tables.
						if (n != 0) {
							vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
							vista.jComboResultadosPara.requestFocusInWindow();
							procesandoCambioEnSexo = false;
							return;
						}
						else
							botonAutomaticoActionPerformed(null);
					}
				}
				// b) MCP cohortes
				if (datosExternosMCP != null) {
					// The first option reloads the data for the new sex, and validation moves on
					// to the next source.
					str = datosExternosMCP.validaTabla(ges, sexo);

					if (str != null) {
						Object[] options =
							{bundle.getString("ComunController.mensaje14"),
								bundle.getString("ComunController.mensaje15").
								concat(" \"").
								concat(bundle.getString("LabelResultadosPara.Text")).
								concat("\"")};
						str = bundle.getString(
								"ComunRiesgos.mensaje9").concat(
										".\n").concat(
												bundle.getString(
														"ComunController.mensaje16")).concat(
																":\n").concat(
																		"            ").concat(
																				str).concat(
																						"\n").concat(
																								bundle.getString("ComunController.mensaje17")).concat(
																										":\n");
						int n = JOptionPane.showOptionDialog
								(vista,
										str,
										"Rennevan",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										options,
										options[1]);

						if (n != 0) {
							vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
							vista.jComboResultadosPara.requestFocusInWindow();
							procesandoCambioEnSexo = false;
							return;
						}
						else
							botonAutomaticoTMCPActionPerformed(null);
					}
				}
				// c) Mortalidad observada
				if (datosExternosMortalidad != null) {
					// The observed-mortality check follows the same accept-or-revert pattern as
					// the other two sources.
					str = datosExternosMortalidad.validaTabla(
							ges,
							emes,
							sexo);

					if (str != null) {
						Object[] options =
							{bundle.getString("ComunController.mensaje14"),
								bundle.getString("ComunController.mensaje15").
								concat(" \"").
								concat(bundle.getString("LabelResultadosPara.Text")).
								concat("\"")};
						str = bundle.getString(
								"ComunRiesgos.mensaje6").concat(
										".\n").concat(
												bundle.getString(
														"ComunController.mensaje16")).concat(
																":\n").concat(
																		"            ").concat(
																				str).concat(
																						"\n").concat(
																								bundle.getString("ComunController.mensaje17")).concat(
																										":\n");
						int n = JOptionPane.showOptionDialog
								(vista,
										str,
										"Rennevan",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.QUESTION_MESSAGE,
										null,
										options,
										options[1]);

						if (n != 0) {
							vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
							vista.jComboResultadosPara.requestFocusInWindow();
							procesandoCambioEnSexo = false;
							return;
						}
						else
							botonAutomaticoMOActionPerformed(null);
					}
				}
				// 2. Actualizar cambios en las ventanas
				//   si ya se han definido las matrices anteriores
				setModelMO(datosExternosMortalidad);
				// Rebuilding all three tables changes their row counts: selecting both sexes
				// doubles every table, and selecting one sex halves it.
				setModelMCP(datosExternosMCP);
				setModelRiesgos(datosExternosRiesgos);

				// 3. Guardar el último valor válido de sexo
				sexoAnts =
						vista.jComboResultadosPara.getSelectedIndex();
				// Released only after the new sex has been stored as the last valid one.
				procesandoCambioEnSexo = false;
			}
		}
	}

	/**
	 * Evento acción del botón tabla riesgos.
	 * @param evt ActionEvent
	 */
	void botonTablaRiesgosActionPerformed(ActionEvent evt) {

		// The "define" label means manual entry, and only then must causes and ages already exist.
		// In view mode the loaded table opens as it is.
		boolean definir = false;

		if (vista.botonTablaRiesgos.getText().trim().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			definir = true;
		}
		if (definir) {

			if (null == emes) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje1").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if (null == ges) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje2").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		// The dialog is modal, since it was created with a true flag like the others, and the main
		// table follows its edits through tableChanged.
		dialogoRiesgos.mostrarDialogo();
	}

	/**
	 * Evento acción del botón tabla MCP Cohortes.
	 * @param evt ActionEvent
	 */
	void botonTablaTMCPActionPerformed(ActionEvent evt) {

		boolean definir = false;

		if (vista.botonTablaTMCP.getText().trim().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			definir = true;
		}
		if (definir) {

			if (null == emes) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje1").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if (null == ges) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje2").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}

		}
		dialogoMCP.mostrarDialogo();
	}

	/**
	 * Evento acción del botón tabla Mortalidad Observada.
	 * @param evt ActionEvent
	 */
	void botonTablaMOActionPerformed(ActionEvent evt) {

		// Se carga la próxima ventana
		boolean definir = false;

		if (vista.botonTablaMO.getText().trim().equalsIgnoreCase(
				bundle.getString(
						"LabelBotonDefinir.Text"))) {
			definir = true;
		}
		if (definir) {

			if (null == emes) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje1").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if (null == ges) {
				JOptionPane.showMessageDialog(vista,
						bundle.getString("ComunController.mensaje2").concat(
								"."),
						"Rennevan",
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		dialogoMO.mostrarDialogo();
	}

	/**
	 * Evento que se lanza cuando cambia la propiedad texto del botón tabla
	 * de riesgos.
	 * @param evt PropertyChangeEvent
	 */
	void botonTablaRiesgosPropertyChange(PropertyChangeEvent evt) {

		// Editing in the risk dialog is tied to the button label: editable under "define",
		// read-only once external data has set the "view" label.
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(
					bundle.getString(
							"LabelBotonDefinir.Text"))) {
				dialogoRiesgos.setTablaEnabled(true);
			}
			else {
				dialogoRiesgos.setTablaEnabled(false);
			}
		}
	}

	/**
	 * Evento que se lanza cuando cambia la propiedad texto del botón tabla
	 * de Mortalidad.
	 * @param evt PropertyChangeEvent
	 */
	void botonTablaMortalidadPropertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			// The mortality dialog follows the same label rule as the risk dialog.
			if (evt.getNewValue().toString().trim().
					equalsIgnoreCase(bundle.getString(
							"LabelBotonDefinir.Text"))) {
				dialogoMO.setTablaEnabled(true);
			}
			else {
				dialogoMO.setTablaEnabled(false);

			}
		}
	}

	/**
	 * Evento que se lanza cuando cambia la propiedad texto del botón tabla
	 * de TMCP.
	 * @param evt PropertyChangeEvent
	 */
	void botonTablaTMCPPropertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			// The MCP dialog follows the same label rule as the risk dialog.
			if (evt.getNewValue().toString().trim().
					equalsIgnoreCase(bundle.getString(
							"LabelBotonDefinir.Text"))) {
				dialogoMCP.setTablaEnabled(true);
			}
			else {
				dialogoMCP.setTablaEnabled(false);
			}
		}
	}

	/**
	 * Devuelve el grupo de edad al que pertenece un código ge desagrupado.
	 * @param ge int código de grupo de edad desagrupado
	 */
	private int getAgrupadoDeDesagrupado(int ge) {
		// Scans every position and keeps the last match. With ges {10, 11, 12} and gruposGes {1,
		// 1, 2}, age 11 returns 1. An age code that is absent leaves the position at 0, so it
		// returns gruposGes[0].
		int posicion = 0;
		for (int i = 0; i < ges.length; i++)
			if (ges[i] == ge)
				posicion = i;

		// ges and gruposGes must be non-null and of equal length for this index to hold.
		return gruposGes[posicion];
	}

	/**
	 * Mirrors dialog edits into the main table. Observed-mortality rows map one to one, by index,
	 * with main-table rows. MCP rows (sex, age) and risk rows (cause, sex, group) are fanned out
	 * to every main-table row they apply to.
	 */
	@Override
	public void tableChanged(TableModelEvent e) {
		// 0. Init
		DefaultTableModel modeloTabla =
				(DefaultTableModel)
				vista.tablaCohortesIndep.getModel();

		// 1. MO
		if (e.getSource() == dialogoMO.getModeloTabla()) {
			// a. Inserción
			if (e.getType() == TableModelEvent.INSERT) {
				// Inserted mortality rows get zero-filled main rows at the same indices, which
				// keeps both tables row-aligned for UPDATE events that use a shared index i.
				for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
					modeloTabla.insertRow(i,
							new Object[]{
						new Integer(0),
						new Integer(0),
						new Integer(0),
						new Double(0),
						new Double(0),
						new Double(0),
						new Double(0),
						new Double(0),
						new Integer(0)});
				}
			}
			// b. Borrado
			else if (e.getType() == TableModelEvent.DELETE) {
				// Removes last - first + 1 rows, matching the removed dialog rows.
				for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
					// Tras cada borrado las filas siguientes suben una posición
					modeloTabla.removeRow(e.getFirstRow());
				}
			}
			// c. Actualización
			else if (e.getType() == TableModelEvent.UPDATE) {
				// Dialog columns 0 to 2 (cause, sex, age) match main-table columns 0 to 2. Dialog
				// column 3 holds observed mortality, which the main table keeps in column 8.
				for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {
					int j = e.getColumn();
					int jd = j;

					if (j == 3) jd = 8;

					modeloTabla.setValueAt(
							dialogoMO.getModeloTabla().getValueAt(i, j),
							i,
							jd);

					// Si es columna causa, sexo o gs
					// actualizar las columnas correspondientes
					// de riesgos, MCP Cohortes
					if (j == 0 ||
							j == 1 ||
							j == 2) {
						// i. Actualizar riesgos
						int c = (Integer) modeloTabla.getValueAt(i, 0);
						int s = (Integer) modeloTabla.getValueAt(i, 1);
						int ge   = (Integer) modeloTabla.getValueAt(i, 2);

						// Changing cause, sex or age alters which risk applies, so RR is looked up
						// again in the risk dialog using the grouped age of this row.
						modeloTabla.setValueAt(
								dialogoRiesgos.getRRModelo(c,
										s,
										getAgrupadoDeDesagrupado(ge)),
								i,
								3);

						// MCP values depend only on sex and age, so a change of cause alone does
						// not refresh them. A null from the dialog leaves the old value in place.
						if (j == 1 || j == 2) {
							// ii. Actualizar CLC, NLC, SLC y NLC2

							if (null !=
									dialogoMCP.getCLCModelo(s, ge))
								modeloTabla.setValueAt(
										dialogoMCP.getCLCModelo(s, ge),
										i,
										4);

							if (null !=
									dialogoMCP.getNLCModelo(s, ge))
								modeloTabla.setValueAt(
										dialogoMCP.getNLCModelo(s, ge),
										i,
										5);

							if (null !=
									dialogoMCP.getSLCModelo(s, ge))
								modeloTabla.setValueAt(
										dialogoMCP.getSLCModelo(s, ge),
										i,
										6);

							if (null !=
									dialogoMCP.getNLC2Modelo(s, ge))
								modeloTabla.setValueAt(
										dialogoMCP.getNLC2Modelo(s, ge),
										i,
										7);
						}
					}
				}
			}
		}
		// 2. MCP
		else if (e.getSource() == dialogoMCP.getModeloTabla()) {
			// a. Actualización
			if (e.getType() == TableModelEvent.UPDATE) {
				// Columns 0 and 1 are the sex and age keys; only data columns 2 to 5 are copied.
				int j = e.getColumn();
				if (j > 1) {
					for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {

						// Columna de definición sobre columna general
						int jd = j + 2;

						// With no causes chosen, the MCP row is written once, to the first cause
						// block.
						int n = 1;
						if (null != emes)
							n = emes.length;
						for (int c = 0; c < n; c++) {
							int f = 1;
							if (vista.jComboResultadosPara.getSelectedIndex() == 0)
								f = 2;
							// Each cause block in the main table spans f × ges.length rows, and an
							// MCP row's index equals its offset inside a block. With 2 causes, 3
							// ages and both sexes, MCP row 4 goes to main rows 4 and 10.
							int id = i + c * (f * ges.length);
							// Blocks the main table does not yet have are skipped, instead of
							// being created.
							try {
								modeloTabla.setValueAt(
										dialogoMCP.getModeloTabla().getValueAt(i, j),
										id,
										jd);
							} catch (ArrayIndexOutOfBoundsException ex) {
								// Fila fuera de la tabla principal: se ignora
							}
						}
					}
				}
			}
		}
		// 3. Riesgos
		else if (e.getSource() == dialogoRiesgos.getModeloTabla()) {
			// a. Actualización
			if (e.getType() == TableModelEvent.UPDATE) {
				// Only edits to the risk value column propagate; key columns 0 and 1 are ignored.
				int j = e.getColumn();
				if (j > 1) {
					for (int i = e.getFirstRow(); i <= e.getLastRow(); i++) {

						// Leer columnas de tabla de riesgos
						// 1) Causa
						int cRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(
								i,
								0);
						// 2) Sexo
						int sRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(
								i,
								1);
						// 3) GES
						int agrupadoRR = (Integer) dialogoRiesgos.getModeloTabla().getValueAt(
								i,
								2);
						// 4) Riesgo
						double riesgo =  (Double) dialogoRiesgos.getModeloTabla().getValueAt(
								i,
								3);
						// Actualizar tabla principal de vista
						int n = modeloTabla.getRowCount();
						// The scan over main rows skips whole blocks that cannot match, relying on
						// the cause, then sex, then age row order.
						for (int f = 0; f < n; f++) {

							// 1) Causa
							int causa = (Integer) modeloTabla.getValueAt(f, 0);
							// 2) Sexo
							int s = (Integer) modeloTabla.getValueAt(f, 1);
							// 3) GES
							int ge   = (Integer) modeloTabla.getValueAt(f, 2);
							// A risk row holds a grouped age, so each main row's age code is
							// mapped to its group before comparing.
							int agrupado = getAgrupadoDeDesagrupado(ge);
							// Actualizar riesgo
							// a) Todas las causas
							if (causa == cRR) {
								// b) Todos los sexos
								if (s == sRR) {
									// c) Todos los grupos ... en esa causa-sexo
									if (agrupado == agrupadoRR) {
										modeloTabla.setValueAt(
												riesgo,
												f,
												3);
									}
								}
								// No cambiar el riesgo, avanzar n filas
								else {
									// A sex that differs skips the rest of that sex's age rows.
									// Together with the loop's increment, this jumps exactly
									// ges.length rows.
									f += ges.length - 1;
								}
							}
							// No cambiar el riesgo, avanzar n * filas
							else {
								// A cause that differs skips its whole block. With both sexes and
								// 3 ages, that is 2 × 3 = 6 rows.
								int fc = 1;
								if (vista.jComboResultadosPara.getSelectedIndex() == 0)
									fc = 2;
								f += (fc * ges.length) - 1;
							}
						}
					}
				}
			}
		}
	}

	/*
	 *****************  SET MODELS ******************************************
	 */
	/**
	 * Crea la tabla con datos de entrada a partir de un objeto
	 * RiesgoDatos.
	 * @param datosExternos RiesgoDatos
	 */
	public void setModelRiesgos(RiesgoDatos datosExternos) {
		// Nothing is built until both causes and ages exist; the dialog keeps its current model.
		if (emes == null || ges == null) return;
		int factor = 1;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;

		// One row per cause, sex and distinct group. With 2 causes, both sexes and 3 groups, that
		// gives 2 × 2 × 3 = 12 rows. The array has five columns, but only the first four are
		// filled here.
		int numFilas = factor * emes.length * getDistintGruposGes().length;

		modeloTablaRiesgos = new Object[numFilas][5];

		int f = 0;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			for (int m : emes)
				for (int sexo = 1; sexo <= 2; sexo++)
					for (int g : getDistintGruposGes()) {
						modeloTablaRiesgos[f][0] = m;
						modeloTablaRiesgos[f][1] = sexo;
						modeloTablaRiesgos[f][2] = g;
						// With data, the risk comes from getRR1 for this cause, sex and group.
						// Without data, it starts at 0.0 for manual entry.
						if (null != datosExternos)
							modeloTablaRiesgos[f][3] = datosExternosRiesgos.getRR1(m, sexo, g);
						else
							modeloTablaRiesgos[f][3] = 0.0;

						f++;
					}
		}
		else {
			int sexo = vista.jComboResultadosPara.getSelectedIndex();

			for (int m : emes)
				for (int g : getDistintGruposGes()) {
					modeloTablaRiesgos[f][0] = m;
					modeloTablaRiesgos[f][1] = sexo;
					modeloTablaRiesgos[f][2] = g;
					if (null != datosExternos)
						modeloTablaRiesgos[f][3] = datosExternosRiesgos.getRR1(m, sexo, g);
					else
						modeloTablaRiesgos[f][3] = 0.0;
					f++;
				}
		}

		// setModelo is expected to replace the dialog's rows; the risk branch of tableChanged
		// reacts only to UPDATE events from that model.
		dialogoRiesgos.setModelo(modeloTablaRiesgos);

		// The label set here drives botonCalcularActionPerformed and the dialog's editability,
		// through botonTablaRiesgosPropertyChange.
		if (null != datosExternos)
			vista.botonTablaRiesgos.setText(
					bundle.getString(
							"LabelBotonVer.Text"));
		else
			vista.botonTablaRiesgos.setText(
					bundle.getString(
							"LabelBotonDefinir.Text"));
	}

	/**
	 * Crea la tabla con datos de entrada a partir de un objeto
	 * RiesgoDatos nulo.<BR>
	 */
	public void resetModelRiesgos() {
		// Reset datos previos
		tablaTrabajo = null;
		// Forgets the first input source so that presentaResultados no longer reports it.
		archivoTrabajo = null;
		mapaSeleccion = null;
		dialogoRiesgos.resetModelo();
		vista.botonTablaRiesgos.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
	}

	/**
	 * Crea la tabla con datos de entrada a partir de un objeto
	 * MCPCohortesDatos.
	 * @param datosExternos MCPCohortesDatos
	 */
	public void setModelMCP(MCPCohortesDatos datosExternos) {
		// This table needs only ages, not causes.
		if (ges == null) return;

		int factor = 1;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;

		// One row per sex and age code, with six columns: sex, age, CLC, NLC, SLC and NLC2. For 4
		// ages and both sexes that gives 8 rows, in the same order used by the MCP offset in
		// tableChanged.
		modeloTablaMCP = new Object[factor * ges.length][6];

		int f = 0;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			for (int sexo = 1; sexo <= 2; sexo++)
				for (int g : ges) {
					modeloTablaMCP[f][0] = sexo;
					modeloTablaMCP[f][1] = g;

					// All four values are read from the supplied data; otherwise they default to
					// 0.0.
					if (null != datosExternos) {
						modeloTablaMCP[f][2] = datosExternos.getCLC(sexo, g);
						modeloTablaMCP[f][3] = datosExternos.getNLC(sexo, g);
						modeloTablaMCP[f][4] = datosExternos.getSLC(sexo, g);
						modeloTablaMCP[f][5] = datosExternos.getNLC2(sexo, g);
					}
					else {
						modeloTablaMCP[f][2] = 0.0;
						modeloTablaMCP[f][3] = 0.0;
						modeloTablaMCP[f][4] = 0.0;
						modeloTablaMCP[f][5] = 0.0;
					}
					f++;
				}
		}
		else {
			int sexo = vista.jComboResultadosPara.getSelectedIndex();

			for (int g : ges) {
				modeloTablaMCP[f][0] = sexo;
				modeloTablaMCP[f][1] = g;

				if (null != datosExternos) {
					modeloTablaMCP[f][2] = datosExternos.getCLC(sexo, g);
					modeloTablaMCP[f][3] = datosExternos.getNLC(sexo, g);
					modeloTablaMCP[f][4] = datosExternos.getSLC(sexo, g);
					modeloTablaMCP[f][5] = datosExternos.getNLC2(sexo, g);
				}
				else {
					modeloTablaMCP[f][2] = 0.0;
					modeloTablaMCP[f][3] = 0.0;
					modeloTablaMCP[f][4] = 0.0;
					modeloTablaMCP[f][5] = 0.0;
				}

				f++;
			}
		}

		// A rebuilt MCP model replaces the values a user had typed into the dialog.
		dialogoMCP.setModelo(modeloTablaMCP);

		if (null != datosExternos)
			vista.botonTablaTMCP.setText(
					bundle.getString(
							"LabelBotonVer.Text"));
		else
			vista.botonTablaTMCP.setText(
					bundle.getString(
							"LabelBotonDefinir.Text"));
	}

	/**
	 * Reinicia los datos de entrada tras una carga fallida de
	 * MCPCohortesDatos.<BR>
	 */
	public void resetModelMCP() {
		// Reset datos previos
		tablaTrabajo2 = null;
		archivoTrabajo2 = null;
		mapaSeleccion2 = null;
		dialogoMCP.resetModelo();
		vista.botonTablaTMCP.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
	}

	/**
	 * Crea la tabla con datos de entrada a partir de un objeto
	 * MortalidadObservadaDatos.
	 * @param datosExternos MortalidadObservadaDatos
	 */
	public void setModelMO(MortalidadObservadaDatos datosExternos) {
		// Needs both causes and ages, because rows are built for every cause and age code.
		if (emes == null || ges == null) return;
		int factor = 1;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;

		// With 2 causes, 3 ages and both sexes this gives 2 × 2 × 3 = 12 rows: cause, then sex,
		// then age, which is the order the main table expects.
		modeloTablaMO = new Object[factor * (emes.length * ges.length)][4];

		int f = 0;

		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			for (int m : emes)
				for (int sexo = 1; sexo <= 2; sexo++)
					for (int g : ges) {
						modeloTablaMO[f][0] = m;
						modeloTablaMO[f][1] = sexo;
						modeloTablaMO[f][2] = g;

						// The default is the int 0, boxed to Integer, which matches column 8 of
						// the main table.
						if (null != datosExternos)
							modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
						else
							modeloTablaMO[f][3] = 0;

						f++;
					}
		}
		else {
			int sexo = vista.jComboResultadosPara.getSelectedIndex();

			for (int m : emes)
				for (int g : ges) {
					modeloTablaMO[f][0] = m;
					modeloTablaMO[f][1] = sexo;
					modeloTablaMO[f][2] = g;
					if (null != datosExternos)
						modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
					else
						modeloTablaMO[f][3] = 0;

					f++;
				}
		}

		// Setting this model refills the dialog, and any resulting events are mirrored into the
		// main table through tableChanged.
		dialogoMO.setModelo(modeloTablaMO);

		if (null != datosExternos)
			vista.botonTablaMO.setText(
					bundle.getString(
							"LabelBotonVer.Text"));
		else
			vista.botonTablaMO.setText(
					bundle.getString(
							"LabelBotonDefinir.Text"));
	}

	/**
	 * Crea la tabla con datos de entrada a partir de un objeto
	 * MortalidadObservadaDatos nulo.<BR>
	 */
	public void resetModelMO() {
		// Reset datos previos
		tablaTrabajo3 = null;
		// Forgets the third input source shown in the report.
		archivoTrabajo3 = null;
		mapaSeleccion3 = null;
		dialogoMO.resetModelo();
		vista.botonTablaMO.setText(
				bundle.getString(
						"LabelBotonDefinir.Text"));
	}

	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// The missing-value check runs only when the superclass check passes.
		return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos(datosExternos));
	}

	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
		return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
	}

	/**
	 * Uses the superclass's second check, then the same missing-value check.
	 */
	public boolean compruebaDatosExternos3(ComunDatos datosExternos) {
		return compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
	}

	/**
	 * A false prior result short-circuits, so no second error dialog appears. Otherwise the
	 * validator reports any missing values on this form's view and returns its own verdict.
	 */
	private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos, boolean validacionPrevalente) {
		if (!validacionPrevalente) return false;

		return
				(new ValidadorMapaDatosExternosNoTieneMissings()).
				run(datosExternos,
						getVista(),
						ValidadorOptions.mostrarErrores);
	}
}
