/*
 * Runs a Swing form that computes attributable mortality for each cause, sex and age group, and
 * prints a report of the results. The controller keeps the chosen causes (emes), age groups (ges)
 * and group codes (gruposGes), and two modal dialogs: one holds observed mortality rows, the other
 * holds the C_lc/N_lc rows. Edits in either dialog reach tableChanged, which copies them into the
 * nine-column main table and fills in risk and rates looked up from static maps. calculaResultados
 * reads that table row by row, and presentaResultados prints the filled results. Causes and age
 * groups must be chosen before either dialog table can be built or loaded.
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
import daltaRen.datos.MCPCPSIIDatos;
import daltaRen.datos.MortalidadObservadaDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.MapasRiesgos;
import daltaRen.util.MapasTasas;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCPSIIIndependienteValidador;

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

class RiesgosCPSIIIndependienteController
		extends PluginController
		implements TableModelListener
	{

	/**
	 * The form whose widgets this controller drives; the main table is tablaCPSIIIndep.
	 */
	private final RiesgosCPSIIIndependienteForm vista;

	/**
	 * Cause ids picked in the causes dialog; null until the first pick and after Limpiar.
	 */
	private int[] emes;

	/**
	 * Age-group ids picked in the age-group dialog; null until the first pick and after Limpiar.
	 */
	private int[] ges;

	/**
	 * Holds the group code (1 or 2) for the age group at the same index in ges; read by getGeM and
	 * presentaResultados.
	 */
	private int[] gruposGes;

	/**
	 * Rows of {sex, age group, C_lc, N_lc}, built by setModelMCP or read back from the dialog when
	 * calculating.
	 */
	private Object[][] modeloTablaMCP;

	/**
	 * Rows of {cause, sex, age group, observed deaths}, built by setModelMO or read back from the
	 * dialog when calculating.
	 */
	private Object[][] modeloTablaMO;

	private GruposEdadForm dialogoGruposEdad;

	private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;

	private TablaCausasMCPCPSIIForm dialogoMCP;

	private TablaMortalidadObservadaForm dialogoMO;

	/**
	 * Holds the C_lc/N_lc data loaded from outside; non-null only after a load that passed both
	 * checks and validaTabla.
	 */
	private MCPCPSIIDatos datosExternosMCP;

	/**
	 * Holds the observed mortality loaded from outside; non-null only after a load that passed
	 * both checks and validaTabla.
	 */
	private MortalidadObservadaDatos datosExternosMortalidad;

	/**
	 * Maps a column title to that column's values for spreadsheet output; rebuilt on every
	 * calculaResultados call.
	 */
	private HashMap<String, ArrayList> hojaCalculo;

	/**
	 * Re-entry guard: while true, jComboResultadosParaItemStateChanged returns at once, so
	 * programmatic changes to the sex combo are not checked again.
	 */
	private boolean procesandoCambioEnSexo;

	/**
	 * Last sex-combo index that passed validation; restored when the user refuses a change.
	 */
	private int sexoAnts;


	public static ResourceBundle bundle = DaltaRenBundle.getBundle();

	RiesgosCPSIIIndependienteController(RiesgosCPSIIIndependienteForm vista, Frame vistaParent)
		{

		// Both dialog table models are registered here so that every insert, delete or edit in
		// them reaches tableChanged.
		super(vista, vistaParent);

		this.vista = vista;

		this.dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(this.vista, true, 0);
		this.dialogoGruposEdad = new GruposEdadForm(this.vista, true, true, false);
		this.dialogoGruposEdad.jLabel3.setText("<html>" + bundle.getString("ComunRiesgos.mensaje11") + "</html>");

		this.dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		this.dialogoMO.getModeloTabla().addTableModelListener(this);
		this.dialogoMCP = new TablaCausasMCPCPSIIForm(vista, true);
		this.dialogoMCP.getModeloTabla().addTableModelListener(this);

		}

	/**
	 * Resets the form to its starting state: new dialogs, both sexes selected, the main table back
	 * to four default rows, and loaded data dropped.
	 */
	public void botonLimpiarActionPerformed()
		{


		this.dialogoGruposEdad.dispose();
		this.dialogoGruposEdad = new GruposEdadForm(this.vista, true, true, false);
		this.dialogoGruposEdad.jLabel3.setText("<html>" + bundle.getString("ComunRiesgos.mensaje11") + "</html>");

		this.dialogoCausasDefuncion.dispose();
		this.dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(this.vista, true, 0);

		// The flag makes the item listener ignore this programmatic selection, so no validation
		// dialog appears while resetting.
		this.procesandoCambioEnSexo = true;
		this.vista.jComboResultadosPara.setSelectedIndex(0);
		this.sexoAnts = 0;
		this.procesandoCambioEnSexo = false;

		// The listener is removed from each old model before disposal; the new dialogs get it at
		// the end of the reset.
		this.dialogoMO.getModeloTabla().removeTableModelListener(this);
		this.dialogoMO.dispose();
		this.dialogoMO = new TablaMortalidadObservadaForm(this.vista, true);
		this.dialogoMCP.getModeloTabla().removeTableModelListener(this);
		this.dialogoMCP.dispose();
		this.dialogoMCP = new TablaCausasMCPCPSIIForm(this.vista, true);



		// The table is first forced to exactly four rows (surplus rows removed from index 4, blank
		// rows added), so the 4x9 copy below never goes out of range.
		DefaultTableModel modeloTabla = (DefaultTableModel) this.vista.tablaCPSIIIndep.getModel();
		while (this.vista.tablaCPSIIIndep.getRowCount() > 4)
			modeloTabla.removeRow(4);
		while (this.vista.tablaCPSIIIndep.getRowCount() < 4)
			modeloTabla.addRow(new Object[]
				{ new Integer(0), new Integer(0), new Integer(0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0),
						new Integer(0) });

		Object[][] nuevoModelo =
			{ { new Integer(1), new Integer(1), new Integer(1), new Double(10.89), new Double(0.0), new Double(2.0), new Double(0.0), new Double(0.0),
					new Integer(0) },
				{ new Integer(1), new Integer(1), new Integer(2), new Double(10.89), new Double(23.0), new Double(3.0), new Double(0.0), new Double(0.0),
						new Integer(0) },
				{ new Integer(1), new Integer(2), new Integer(1), new Double(5.08), new Double(7.0), new Double(2.0), new Double(0.0), new Double(0.0),
						new Integer(0) },
				{ new Integer(1), new Integer(2), new Integer(2), new Double(5.08), new Double(12.0), new Double(3.0), new Double(0.0), new Double(0.0),
						new Integer(0) } };

		for (int i = 0; i < 4; i++)
			{
			for (int j = 0; j < 9; j++)
				this.vista.tablaCPSIIIndep.setValueAt(nuevoModelo[i][j], i, j);
			}

		this.emes = null;
		this.ges = null;
		this.gruposGes = null;


		// The new dialog models are registered so later dialog edits are mirrored into the main
		// table again.
		this.dialogoMO.getModeloTabla().addTableModelListener(this);
		this.dialogoMCP.getModeloTabla().addTableModelListener(this);

		this.liberarAsistente();

		this.datosExternosMortalidad = null;
		this.datosExternosMCP = null;

		// Button text doubles as a mode flag: the Definir text means the dialog table is
		// user-entered and editable.
		this.vista.botonDefVerTMCP.setText(bundle.getString("LabelBotonDefinir.Text"));
		this.vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));

		this.vista.jCheckPantalla2.setSelected(true);
		this.vista.jCheckFichero.setSelected(false);

		}

	/**
	 * Loads the C_lc/N_lc data from outside; it needs causes and age groups first, and a progress
	 * bar is used only when a main frame exists.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt)
		{

		if (null == this.emes)
			{
			JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje1") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
			}
		else if (null == this.ges)
			{
			JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje2") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
			}

		if (this.formPral == null)
			this.datosExternosMCP = new MCPCPSIIDatos(this.vista, null, null);
		else
			this.datosExternosMCP = new MCPCPSIIDatos(this.vista, formPral.getProgressBar(), formPral.getLabelProgreso());

		// If the inherited check rejects the data, the reference is dropped so no half-checked
		// data stays in use.
		if (!this.comprobarDatosExternos(this.datosExternosMCP))
			{
			this.datosExternosMCP = null;
			return;
			}

		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// validaTabla returns null when the data covers the chosen age groups and sex, and
		// otherwise a message that is wrapped here for display.
		String str = datosExternosMCP.validaTabla(ges, sexo);
		if (null != str)
			str = bundle.getString("ComunRiesgos.mensaje8") + ":\n" + "          " + str + "\n" + bundle.getString("ComunController.mensaje3") + ".";

		if (str != null)
			{
			JOptionPane.showMessageDialog(this.vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			this.datosExternosMCP = null;
			// On a failed check the dialog is cleared and the button reverts to Definir; on
			// success the dialog is filled and the button shows Ver.
			resetModelMCP();
			}
		else
			{
			setModelMCP(this.datosExternosMCP);
			}
		}

	/**
	 * Same flow as botonAutomaticoActionPerformed but for observed mortality, checked against
	 * causes, age groups and sex.
	 */
	public void botonAutomaticoMOActionPerformed(ActionEvent evt)
		{
		if (null == this.emes)
			{
			JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje1") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
			}
		else if (null == this.ges)
			{
			JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje2") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
			}
		if (this.formPral == null)
			this.datosExternosMortalidad = new MortalidadObservadaDatos(this.vista, null, null);
		else
			this.datosExternosMortalidad = new MortalidadObservadaDatos(this.vista, formPral.getProgressBar(), formPral.getLabelProgreso());

		if (!this.comprobarDatosExternos2(this.datosExternosMortalidad))
			{
			this.datosExternosMortalidad = null;
			return;
			}

		String str = datosExternosMortalidad.validaTabla(ges, emes, vista.jComboResultadosPara.getSelectedIndex());
		if (null != str)
			str = bundle.getString("ComunController.mensaje4") + ":\n" + "          " + str + "\n" + bundle.getString("ComunController.mensaje3") + ".";

		if (str != null)
			{
			JOptionPane.showMessageDialog(this.vista, str, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			this.datosExternosMortalidad = null;
			resetModelMO();
			}
		else
			{
			setModelMO(this.datosExternosMortalidad);
			}
		}

	@SuppressWarnings("unchecked")
	public void setPluginTransversalPolicy()
		{
		Vector order = new Vector(12);
		order.add(this.vista.botonCausasDefuncion);
		order.add(this.vista.botonGruposEdad);
		order.add(this.vista.jComboResultadosPara);
		order.add(this.vista.botonDefVerTMCP);
		order.add(this.vista.botonDefVerMO);
		order.add(this.vista.botonAbrirTMCP);
		order.add(this.vista.botonAbrirMO);
		order.add(this.vista.jCheckPantalla2);
		order.add(this.vista.jCheckFichero);
		order.add(this.vista.botonCalcular);
		order.add(this.vista.botonLimpiar);
		order.add(this.vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		this.vista.setFocusTraversalPolicy(focuspolicy);
		}

	public void botonCalcularActionPerformed(ActionEvent evt)
		{

		// Dialog data is read back only in Definir mode, so user edits count; in Ver mode the
		// model built from the loaded data is kept.
		if (this.vista.botonDefVerTMCP.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			this.modeloTablaMCP = this.dialogoMCP.getDatos();
		if (this.vista.botonDefVerMO.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			this.modeloTablaMO = this.dialogoMO.getDatos();

		// The validator gets both tables and the screen/file output choices;
		// presentaErrores_Resultados either shows its errors or goes on to produce results.
		RiesgosCPSIIIndependienteValidador validador = new RiesgosCPSIIIndependienteValidador(this.emes, this.ges, this.modeloTablaMCP, this.modeloTablaMO,
				this.enPantalla, this.enFichero);

		presentaErrores_Resultados(validador);
		}

	/**
	 * Computes attributable mortality for every main-table row; columns are 0 cause, 1 sex, 2 age
	 * group, 3 rr, 4 slc, 5 nlc2, 6 clc, 7 nlc, 8 observed deaths. Each result row holds seven
	 * strings, alternating an id with its text, ending with the value.
	 */
	public String[][] calculaResultados()
		{
		this.hojaCalculo = new HashMap<String, ArrayList>();
		ArrayList<Integer> idCausa = new ArrayList<Integer>();
		ArrayList<String> causas = new ArrayList<String>();
		ArrayList<Integer> idSexo = new ArrayList<Integer>();
		ArrayList<String> sexos = new ArrayList<String>();
		ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
		ArrayList<String> grupoEdad = new ArrayList<String>();
		ArrayList<Double> m0 = new ArrayList<Double>();
		ArrayList<Double> mas = new ArrayList<Double>();

		int causa;
		int sexo;
		int gs;
		double slc;
		double nlc2;
		double nlc;
		double clc;
		int mo;

		TableModel modelo = vista.tablaCPSIIIndep.getModel();
		int numFilas = vista.tablaCPSIIIndep.getRowCount();
		this.resultados = new String[numFilas][6 + 1];

		for (int j = 0; j < numFilas; j++)
			{
			// The casts need Integer in columns 0-2 and 8 and Double in 3-7, as the default rows
			// and tableChanged put there.
			causa = (Integer) modelo.getValueAt(j, 0);
			sexo = (Integer) modelo.getValueAt(j, 1);
			gs = (Integer) modelo.getValueAt(j, 2);
			double rr = (Double) modelo.getValueAt(j, 3);
			slc = (Double) modelo.getValueAt(j, 4);
			nlc2 = (Double) modelo.getValueAt(j, 5);
			clc = (Double) modelo.getValueAt(j, 6);
			nlc = (Double) modelo.getValueAt(j, 7);
			mo = (Integer) modelo.getValueAt(j, 8);

			MIPCalculos calculos;
			// Cause 5 uses the lung-cancer calculator, which needs only deaths, clc and nlc2;
			// every other cause uses the general one with all six inputs.
			if (causa == 5)
				{
				calculos = new MIPMortAtribCancerPulmonCalculos(mo, clc, nlc2);
				}
			else
				{
				calculos = new MIPMortAtribRestoCausasCalculos(mo, rr, clc, nlc, slc, nlc2);
				}
			double moAtrib = calculos.getMA();

			String causaStr = this.dialogoCausasDefuncion.getDescripcionCausa(causa);
			// Strips a 3-character prefix ("9.-") from the cause description for causes below 10
			// and a 4-character prefix ("10.-") from 10 on.
			if (causa < 10)
				causaStr = causaStr.substring(3);
			else
				causaStr = causaStr.substring(4);

			String sexoStr;
			// Sex 1 takes the mensaje7 label; any other code takes mensaje6.
			if (sexo == 1)
				{
				sexoStr = bundle.getString("ComunController.mensaje7");
				}
			else
				{
				sexoStr = bundle.getString("ComunController.mensaje6");
				}

			NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
			formato4Decimales.setMaximumFractionDigits(4);
			formato4Decimales.setMinimumFractionDigits(4);

			this.resultados[j][0] = Formateador.formatoEnteros.format(causa);
			this.resultados[j][1] = causaStr;
			this.resultados[j][2] = Formateador.formatoEnteros.format(sexo);
			this.resultados[j][3] = sexoStr;
			this.resultados[j][4] = Formateador.formatoEnteros.format(gs);
			this.resultados[j][5] = this.dialogoGruposEdad.mapDesagregaciones.get((long) gs);
			this.resultados[j][6] = Formateador.formatoDecimales02.format(moAtrib);
			// Formatting a small negative value can give "-0", which is shown as "0".
			if (this.resultados[j][6].equalsIgnoreCase("-0"))
				this.resultados[j][6] = "0";

			idCausa.add(causa);
			causas.add(causaStr);
			idSexo.add(sexo);
			sexos.add(sexoStr);
			idGrupoEdad.add(gs);
			grupoEdad.add(this.dialogoGruposEdad.mapDesagregaciones.get((long) gs));
			mas.add(moAtrib);
			}

		// Keys here must match obtenerOrdenEnHojaCalculo, which gives the order in which the
		// columns are written.
		this.hojaCalculo = new HashMap<String, ArrayList>();
		this.hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"), idCausa);
		this.hojaCalculo.put(bundle.getString("LabelCausa.Text").toUpperCase(), causas);
		this.hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"), idSexo);
		this.hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(), sexos);
		this.hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"), idGrupoEdad);
		this.hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje26"), grupoEdad);
		this.hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"), mas);

		return this.resultados;
		}

	public HashMap<String, ArrayList> obtenerHojaCalculo()
		{
		return this.hojaCalculo;
		}

	/**
	 * Returns the spreadsheet column order, built from the same bundle lookups as the keys in
	 * calculaResultados.
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo()
		{
		ArrayList<String> orden = new ArrayList<String>();

		orden.add(bundle.getString("ComunRiesgos.mensaje23"));
		orden.add(bundle.getString("LabelCausa.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje24"));
		orden.add(bundle.getString("LabelSexo.Text").toUpperCase());
		orden.add(bundle.getString("ComunRiesgos.mensaje25"));
		orden.add(bundle.getString("ComunRiesgos.mensaje26"));
		orden.add(bundle.getString("ComunRiesgos.mensaje27"));
		orden.add(bundle.getString("ComunRiesgos.mensaje28"));

		return orden;
		}

	/**
	 * Builds the report: the two data sources, the chosen causes, the age groups split by group
	 * code, the sex option, then the results table and/or the output file path. It reads
	 * resultados as filled by calculaResultados, and needs emes, ges and gruposGes to be set.
	 */
	public void presentaResultados()
		{
		Presentador presentadora = new Presentador(this.formPral);
		presentadora.setMetodo("RiesgosCPSIIIndependiente");
		presentadora.presentaTitulo(bundle.getString("RiesgosCPSIIIndependienteController.mensaje1"));
		presentadora.presentaInfoArchivo(this.archivoTrabajo, this.tablaTrabajo, bundle.getString("tabla.mortalidad.cancer.pulmon"), this.mapaSeleccion,
				new String[]
					{ bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), "C<sub>lc</sub>", "N<sub>lc</sub>" });
		presentadora.presentaInfoArchivo(this.archivoTrabajo2, this.tablaTrabajo2, bundle.getString("ComunController.mensaje20"), this.mapaSeleccion2,
				new String[]
					{ bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
							bundle.getString("ComunRiesgos.mensaje22") });

		presentadora.insertaCadena(bundle.getString("ComunController.mensaje9") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("LabelCausasDefuncion.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		// Lists each chosen cause by its description, one per row, in a single column 220 wide.
		String[][] datos1 = new String[emes.length][1];
		int i = 0;
		for (int m : this.emes)
			{
			datos1[i++][0] = this.dialogoCausasDefuncion.getDescripcionCausa(m);
			}
		presentadora.construyeValoresResultados(datos1, new int[]
			{ 220 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("ComunController.mensaje10") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		// The two counters size the two age-group tables exactly; codes other than 1 or 2 are not
		// counted.
		int agrupados1 = 0;
		int agrupados2 = 0;
		for (int cont = 0; cont < gruposGes.length; cont++)
			{
			if (gruposGes[cont] == 1)
				agrupados1++;
			else if (gruposGes[cont] == 2)
				agrupados2++;
			}
		datos1 = new String[agrupados1][2];
		String[][] datos2 = new String[agrupados2][2];
		i = 0;
		int j = 0;
		// Position of the current age group inside ges / gruposGes
		int k = 0;
		// Walks ges and gruposGes in step. Each group goes to table 1 when its code is 1 and to
		// table 2 otherwise, numbered from 1 within its table.
		for (int g : this.ges)
			{
			if (gruposGes[k] == 1)
				{
				datos1[i][0] = String.valueOf(i + 1);
				datos1[i][1] = String.valueOf(this.dialogoGruposEdad.mapDesagregaciones.get((long) g));
				i++;
				}
			else
				{
				datos2[j][0] = String.valueOf(j + 1);
				datos2[j][1] = String.valueOf(this.dialogoGruposEdad.mapDesagregaciones.get((long) g));
				j++;
				}
			k++;
			}
		if (agrupados1 > 0)
			{
			String[] cbsGe1 =
				{ "1", bundle.getString("ComunRiesgosCPSIIController.mensaje1") };
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(cbsGe1, new int[]
				{ 25, 100 });
			presentadora.construyeValoresResultados(datos1, new int[]
				{ 25, 100 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			}
		if (agrupados2 > 0)
			{
			String[] cbsGe2 =new String[2];
			cbsGe2[0] ="2";
			cbsGe2[1] =bundle.getString("ComunRiesgosCPSIIController.mensaje2");
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(cbsGe2, new int[]
				{ 25, 100 });
			presentadora.construyeValoresResultados(datos2, new int[]
				{ 25, 100 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			}

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("LabelResultadosPara.Text") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		// The sex option is shown as the combo's visible text.
		String[][] datos =
			{
				{ " " + this.vista.jComboResultadosPara.getSelectedItem().toString() } };
		presentadora.construyeValoresResultados(datos, new int[]
			{ 120 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();


		presentadora.insertaCadena(bundle.getString("ComunController.mensaje11") + ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

		if (this.enPantalla)
			{
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			String[] cbs =
				{ bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
						bundle.getString("ComunController.mensaje13") };
			// Four headers sit over seven value columns: the first three headers each span an id
			// and its text (220 = 20 + 200, 90 = 20 + 70, 120 = 20 + 100), and 130 is the value.
			presentadora.construyeCabecerasResultados(cbs, new int[]
				{ 220, 90, 120, 130 });
			presentadora.construyeValoresResultados(resultados, new int[]
				{ 20, 200, 20, 70, 20, 100, 130 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			}

		if (this.enFichero)
			{
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje5") + ":" + this.fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK,
					false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			}

		}

	/**
	 * Sets up the main table: cell-by-cell selection, edits committed on focus loss, two-decimal
	 * editing and display for Double columns, and integer editing for Integer columns.
	 */
	void configurartabla()
		{

		this.vista.tablaCPSIIIndep.setRowSelectionAllowed(false);
		this.vista.tablaCPSIIIndep.setCellSelectionEnabled(true);
		this.vista.tablaCPSIIIndep.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		this.vista.tablaCPSIIIndep.addKeyListener(new TablasKeyListener(this.vista.tablaCPSIIIndep));

		JTextField txt = new JTextField();
		FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
		this.vista.tablaCPSIIIndep.setDefaultEditor(Double.class, editor1);
		this.vista.tablaCPSIIIndep.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

		JTextField txt2 = new JTextField();
		FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
		this.vista.tablaCPSIIIndep.setDefaultEditor(Integer.class, editor2);

		// The vertical scroll bar is snapped to whole rows.
		this.vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		// Snap the vertical scroll to whole table rows
		this.vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener()
			{
			public void adjustmentValueChanged(AdjustmentEvent e)
				{
				int numPixSalto = vista.tablaCPSIIIndep.getRowHeight();
				int resto;
				int numSaltos;
				// Rounds to the nearest row boundary. With a row height of 16, a value of 37
				// (remainder 5) snaps to 32 and 42 (remainder 10) snaps to 48. The value set then
				// has remainder 0, so the event it fires changes nothing.
				resto = e.getValue() % numPixSalto;
				numSaltos = e.getValue() / numPixSalto;
				JScrollBar scroll = (JScrollBar) e.getSource();
				if (resto < numPixSalto / 2)
					scroll.setValue(numSaltos * numPixSalto);
				else if (resto >= numPixSalto / 2)
					{
					numSaltos++;
					scroll.setValue(numSaltos * numPixSalto);
					}
				}
			});

		}

	/**
	 * Shows the causes dialog and, if the selection changed, keeps asking until any loaded
	 * observed mortality fits the new causes.
	 */
	void botonCausasDefuncionActionPerformed(ActionEvent evt)
		{

		this.dialogoCausasDefuncion.mostrarDialogo();


		if (UtilArrays.sonIguales(this.emes, this.dialogoCausasDefuncion.getEmes()))
			return;

		// emes is updated at once, so a reload started inside the loop checks against the new
		// causes.
		int[] nvsEmes = this.emes = this.dialogoCausasDefuncion.getEmes();

		String str;
		// The loop ends once validation passes or no loaded data is left; a failed reload clears
		// datosExternosMortalidad, so the next pass finds nothing to check.
		do
			{
			str = null;
			if (this.datosExternosMortalidad != null)
				{
				int sexo = vista.jComboResultadosPara.getSelectedIndex();
				str = this.datosExternosMortalidad.validaTabla(this.ges, nvsEmes, sexo);
				if (str != null)
					{
					Object[] options =
						{ bundle.getString("ComunController.mensaje14"), bundle.getString("ComunRiesgos.mensaje2") };

					str = bundle.getString("ComunRiesgos.mensaje3") + ".\n" + bundle.getString("ComunController.mensaje16") + ":\n" + "            " + str
							+ "\n" + bundle.getString("ComunController.mensaje17") + ":\n";
					int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					// Yes reloads the data from outside; No reopens the causes dialog so the user
					// can pick again.
					if (n == JOptionPane.YES_OPTION)
						{

						botonAutomaticoMOActionPerformed(evt);
						}
					else
						{
						this.dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = this.emes = this.dialogoCausasDefuncion.getEmes();
						}
					}
				}
			} while (str != null);

		this.emes = nvsEmes;

		// Rebuilds the observed-mortality dialog rows for the final causes, filled with zeros when
		// no data is loaded.
		setModelMO(this.datosExternosMortalidad);

		}

	/**
	 * Shows the age-group dialog and, when the groups or their codes changed, checks both loaded
	 * data sets against them. For each mismatch the user either reloads or picks groups again.
	 */
	void botonGruposEdadActionPerformed(ActionEvent evt)
		{

		this.dialogoGruposEdad.mostrarDialogo();

		if (UtilArrays.sonIguales(this.ges, this.dialogoGruposEdad.getGes())
				&& UtilArrays.sonIguales(this.gruposGes, this.dialogoGruposEdad.getGruposGes()))
			return;

		// The fields are set at once so that botonAutomatico* inside the loop validate against the
		// new groups.
		int[] nvsGes = this.ges = this.dialogoGruposEdad.getGes();
		int[] nvsGruposGes = this.gruposGes = this.dialogoGruposEdad.getGruposGes();

		int sexo = vista.jComboResultadosPara.getSelectedIndex();

		String str;
		do
			{
			str = null;
			if (this.datosExternosMortalidad != null)
				{
				str = this.datosExternosMortalidad.validaTabla(nvsGes, this.emes, sexo);
				if (str != null)
					{
					Object[] options =
						{ bundle.getString("ComunController.mensaje14"), bundle.getString("ComunRiesgos.mensaje14") };

					str = bundle.getString("ComunRiesgos.mensaje4") + ".\n" + bundle.getString("ComunController.mensaje16") + ":\n" + "            " + str
							+ "\n" + bundle.getString("ComunController.mensaje17") + ":\n";
					int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					if (n == JOptionPane.YES_OPTION)
						{
						botonAutomaticoMOActionPerformed(evt);
						}
					else
						{
						this.dialogoGruposEdad.mostrarDialogo();
						nvsGes = this.dialogoGruposEdad.getGes();
						nvsGruposGes = this.dialogoGruposEdad.getGruposGes();
						}
					}
				}

			// The C_lc/N_lc data is checked only after the observed mortality has passed in the
			// same pass.
			if (str == null && this.datosExternosMCP != null)
				{
				str = this.datosExternosMCP.validaTabla(nvsGes, sexo);
				if (str != null)
					{
					Object[] options =
						{ bundle.getString("ComunController.mensaje14"), bundle.getString("ComunRiesgos.mensaje14") };

					str = bundle.getString("ComunRiesgos.mensaje7") + ".\n" + bundle.getString("ComunController.mensaje16") + ":\n" + "            " + str
							+ "\n" + bundle.getString("ComunController.mensaje17") + ":\n";
					int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					if (n == JOptionPane.YES_OPTION)
						{
						botonAutomaticoActionPerformed(evt);
						}
					else
						{
						this.dialogoGruposEdad.mostrarDialogo();
						nvsGes = this.dialogoGruposEdad.getGes();
						nvsGruposGes = this.dialogoGruposEdad.getGruposGes();
						}
					}
				}
			} while (str != null);

		this.ges = nvsGes;
		this.gruposGes = nvsGruposGes;

		// Both dialog tables are rebuilt because both have one row per age group.
		this.setModelMCP(this.datosExternosMCP);
		this.setModelMO(this.datosExternosMortalidad);

		}

	/**
	 * Handles a sex-combo change, or a direct call with a null event. Index 0 means both sexes,
	 * and any other index is used as the sex code. Loaded data that does not cover the new choice
	 * is either reloaded or the old selection is restored.
	 */
	void jComboResultadosParaItemStateChanged(ItemEvent evt)
		{
		if (this.procesandoCambioEnSexo)
			return;

		if (evt == null || evt.getStateChange() == ItemEvent.SELECTED)
			{
			// Set before any setSelectedIndex below, so reverting the combo does not re-enter this
			// method.
			this.procesandoCambioEnSexo = true;

			int sexo = vista.jComboResultadosPara.getSelectedIndex();

			String str = null;

			if (this.datosExternosMortalidad != null)
				{
				str = this.datosExternosMortalidad.validaTabla(this.ges, this.emes, sexo);
				if (str != null)
					{
					Object[] options =
						{ bundle.getString("ComunController.mensaje14"), bundle.getString("ComunController.mensaje15") + " \""
								+ bundle.getString("LabelResultadosPara.Text") + "\"" };

					str = bundle.getString("ComunRiesgos.mensaje6") + ".\n" + bundle.getString("ComunController.mensaje16") + ":\n" + "            " + str
							+ "\n" + bundle.getString("ComunController.mensaje17") + ":\n";
					int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					// Refusal restores the last accepted index, gives focus back to the combo,
					// clears the guard and stops, leaving the dialog models unchanged.
					if (n != JOptionPane.YES_OPTION)
						{
						this.vista.jComboResultadosPara.setSelectedIndex(sexoAnts);

						this.vista.jComboResultadosPara.requestFocusInWindow();

						this.procesandoCambioEnSexo = false;

						return;
						}
					else
						{
						botonAutomaticoMOActionPerformed(null);
						}
					}
				}

			if (this.datosExternosMCP != null)
				{
				str = this.datosExternosMCP.validaTabla(this.ges, sexo);
				if (str != null)
					{
					Object[] options =
						{ bundle.getString("ComunController.mensaje14"), bundle.getString("ComunController.mensaje15") + " \""
								+ bundle.getString("LabelResultadosPara.Text") + "\"" };

					str = bundle.getString("ComunRiesgos.mensaje9") + ".\n" + bundle.getString("ComunController.mensaje16") + ":\n" + "            " + str
							+ "\n" + bundle.getString("ComunController.mensaje17") + ":\n";
					int n = JOptionPane.showOptionDialog(this.vista, str, "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					if (n != JOptionPane.YES_OPTION)
						{
						this.vista.jComboResultadosPara.setSelectedIndex(sexoAnts);

						this.vista.jComboResultadosPara.requestFocusInWindow();

						this.procesandoCambioEnSexo = false;

						return;
						}
					else
						{
						botonAutomaticoActionPerformed(null);
						}
					}
				}

			setModelMCP(this.datosExternosMCP);
			setModelMO(this.datosExternosMortalidad);

			// Only a change that passed every check becomes the new fallback.
			sexoAnts = this.vista.jComboResultadosPara.getSelectedIndex();

			this.procesandoCambioEnSexo = false;
			}

		}

	/**
	 * In Definir mode the table can be entered by hand only once age groups and causes exist; in
	 * Ver mode the dialog opens only to show the loaded values.
	 */
	void botonDefVerMOActionPerformed(ActionEvent evt)
		{
		boolean definir = false;
		if (vista.botonDefVerMO.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			definir = true;

		if (definir)
			{
			if (null == this.ges)
				{
				JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje2") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
				}
			else if (null == this.emes)
				{
				JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje1") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
				}
			}

		this.dialogoMO.mostrarDialogo();

		}

	void botonTablaMCPActionPerformed(ActionEvent evt)
		{
		boolean definir = false;
		if (vista.botonDefVerTMCP.getText().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
			definir = true;

		if (definir)
			{
			if (null == this.ges)
				{
				JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunController.mensaje2") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
				}
			else if (null == this.emes)
				{
				JOptionPane.showMessageDialog(this.vista, bundle.getString("ComunRiesgos.mensaje9") + ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
				}
			}

		this.dialogoMCP.mostrarDialogo();

		}

	/**
	 * Keeps the observed-mortality dialog table editable only while the button reads Definir, so
	 * loaded data cannot be edited.
	 */
	void botonDefVerMOPropertyChange(PropertyChangeEvent evt)
		{
		if (evt.getPropertyName().trim().equalsIgnoreCase("text"))
			{
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
				{
				this.dialogoMO.setTablaEnabled(true);
				}
			else
				{
				this.dialogoMO.setTablaEnabled(false);
				}
			}

		}

	void botonTablaMCPPropertyChange(PropertyChangeEvent evt)
		{

		if (evt.getPropertyName().trim().equalsIgnoreCase("text"))
			{
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text")))
				{
				this.dialogoMCP.setTablaEnabled(true);
				}
			else
				{
				this.dialogoMCP.setTablaEnabled(false);
				}
			}
		}

	/**
	 * Mirrors dialog edits into the main table. Main rows match observed-mortality rows one to
	 * one, ordered by cause, sex, then age group.
	 */
	@Override
	public void tableChanged(TableModelEvent e)
		{
		int i;
		int c;
		int s;
		int g;
		int f;
		int id;
		int j;
		int jd;
		DefaultTableModel modeloTabla = (DefaultTableModel) this.vista.tablaCPSIIIndep.getModel();

		if (e.getSource() == this.dialogoMO.getModeloTabla())
			{
			if (e.getType() == TableModelEvent.INSERT)
				{
				// Blank nine-column rows are inserted at the same indices so main rows stay
				// aligned with the dialog rows.
				for (i = e.getFirstRow(); i <= e.getLastRow(); i++)
					modeloTabla.insertRow(i, new Object[]
						{ new Integer(0), new Integer(0), new Integer(0), new Double(0.0), new Double(0.0), new Double(0.0), new Double(0.0),
								new Double(0.0), new Integer(0) });

				}
			else if (e.getType() == TableModelEvent.DELETE)
				{

				for (i = e.getFirstRow(); i <= e.getLastRow(); i++)
					modeloTabla.removeRow(i);
				}
			else if (e.getType() == TableModelEvent.UPDATE)
				{
				for (i = e.getFirstRow(); i <= e.getLastRow(); i++)
					{
					j = e.getColumn();
					jd = j;
					// The dialog's column 3 (observed deaths) lands in main column 8; columns 0-2
					// copy to the same index.
					if (j == 3)
						jd = 8;

					modeloTabla.setValueAt(this.dialogoMO.getModeloTabla().getValueAt(i, j), i, jd);

					// A change of cause, sex or age group changes the lookup keys, so risk (col 3)
					// and smoker and never-smoker rates (cols 4, 5) are looked up again.
					if (j == 0 || j == 1 || j == 2)
						{
						c = (Integer) modeloTabla.getValueAt(i, 0);
						s = (Integer) modeloTabla.getValueAt(i, 1);
						g = (Integer) modeloTabla.getValueAt(i, 2);

						modeloTabla.setValueAt(this.getRiesgoFumadores(c, s, g), i, 3);

						modeloTabla.setValueAt(this.getTasaMortFumadores(s, g), i, 4);

						modeloTabla.setValueAt(this.getTasaMortNoFumadores(s, g), i, 5);

						// C_lc/N_lc depend only on sex and age group, so a cause change leaves
						// them alone; a null from the dialog keeps the current value.
						if (j == 1 || j == 2)
							{
							if (null != this.dialogoMCP.getCLCModelo(s, g))
								modeloTabla.setValueAt(this.dialogoMCP.getCLCModelo(s, g), i, 6);
							if (null != this.dialogoMCP.getNLCModelo(s, g))
								modeloTabla.setValueAt(this.dialogoMCP.getNLCModelo(s, g), i, 7);

							}
						}
					}
				}
			}
		else if (e.getSource() == this.dialogoMCP.getModeloTabla())
			{
			if (e.getType() == TableModelEvent.UPDATE)
				{
				j = e.getColumn();
				// Only the C_lc and N_lc columns (2 and 3) are copied, into main columns 6 and 7.
				if (j > 1)
					for (i = e.getFirstRow(); i <= e.getLastRow(); i++)
						{
						jd = j + 4;

						int n = 1;
						if (null != this.emes)
							n = this.emes.length;

						for (c = 0; c < n; c++)
							{
							f = 1;
							if (this.vista.jComboResultadosPara.getSelectedIndex() == 0)
								f = 2;

							// A C_lc/N_lc row covers the same sex and group for every cause, so it
							// is written once per cause block of f*ges.length rows. With 3 groups,
							// both sexes and 2 causes, dialog row 4 goes to main rows 4 and 10.
							id = i + c * f * this.ges.length;

							// A target row not yet in the main table raises
							// ArrayIndexOutOfBoundsException, which is ignored, so only that cell
							// is skipped.
							try{ modeloTabla.setValueAt(this.dialogoMCP.getModeloTabla().getValueAt(i, j), id, jd); } catch(ArrayIndexOutOfBoundsException ex){}
							}
						}
				}
			}
		}

	/**
	 * Finds ge in ges and returns its group code from gruposGes, or -1 when ges is null or ge is
	 * absent. With ges {3,5,7} and codes {1,1,2}, ge 7 gives 2 and ge 4 gives -1.
	 */
	private int getGeM(int ge)
		{
		int geM;
		int i;

		if (null == this.ges)
			return -1;

		for (i = 0; i < this.ges.length; i++)
			{
			if (ge == this.ges[i])
				break;
			else
				{
				if (i == this.ges.length - 1)
					return -1;
				}
			}
		geM = this.gruposGes[i];

		return geM;

		}

	/**
	 * Looks up the smokers' risk under key cause*100 + sex*10 + group code; cause 5, sex 2, code 1
	 * gives 521. Cause 0, a sex other than 1 or 2, or an unknown group gives 0.
	 */
	private Double getRiesgoFumadores(int c, int s, int ge)
		{
		int geM;
		int posicion;

		if (c == 0)
			return Double.valueOf(0);

		if (s != 1 && s != 2)
			return Double.valueOf(0);

		geM = this.getGeM(ge);
		if (geM == -1)
			return 0.0;

		posicion = (c * 100) + (s * 10) + geM;
		return MapasRiesgos.riesgosFumadores.get(posicion);

		}

	/**
	 * Key is sex*10 + group for groups up to 9, else group + sex*100: sex 1, group 7 gives 17, and
	 * sex 2, group 12 gives 212. Sexes other than 1 or 2 give 0.
	 */
	private Double getTasaMortFumadores(int s, int ge)
		{
		int posicion;

		if (s != 1 && s != 2)
			return Double.valueOf(0);

		if (ge > 9)
			{
			posicion = ge + (s * 100);
			}
		else
			posicion = (s * 10) + ge;

		return MapasTasas.mortalidadFumadores.get(posicion);

		}

	/**
	 * Same key rule as getTasaMortFumadores, applied to the never-smokers' map.
	 */
	private Double getTasaMortNoFumadores(int s, int ge)
		{
		int posicion;

		if (s != 1 && s != 2)
			return Double.valueOf(0);

		if (ge > 9)
			{
			posicion = ge + (s * 100);
			}
		else
			posicion = (s * 10) + ge;

		return MapasTasas.mortalidadNuncaFumadores.get(posicion);

		}

	/**
	 * Rebuilds the C_lc/N_lc dialog rows as {sex, group, C_lc, N_lc}, sex-major. Both sexes with 3
	 * groups gives 6 rows; zeros fill the values when no data is given.
	 */
	public void setModelMCP(MCPCPSIIDatos datosExternos)
		{
		int sexo;
		int factor;
		int f;

		if (this.ges == null)
			return;

		factor = 1;
		if (this.vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;

		this.modeloTablaMCP = new Object[factor * this.ges.length][4];

		f = 0;

		if (this.vista.jComboResultadosPara.getSelectedIndex() == 0)
			{
			for (sexo = 1; sexo <= 2; sexo++)
				for (int g : this.ges)
					{
					this.modeloTablaMCP[f][0] = sexo;
					this.modeloTablaMCP[f][1] = g;
					if (null != datosExternos)
						{
						this.modeloTablaMCP[f][2] = datosExternos.getCLC(sexo, g);
						this.modeloTablaMCP[f][3] = datosExternos.getNLC(sexo, g);
						}
					else
						{
						this.modeloTablaMCP[f][2] = Double.valueOf(0);
						this.modeloTablaMCP[f][3] = Double.valueOf(0);
						}
					f++;
					}
			}
		else
			{
			sexo = this.vista.jComboResultadosPara.getSelectedIndex();
			for (int g : this.ges)
				{
				this.modeloTablaMCP[f][0] = sexo;
				this.modeloTablaMCP[f][1] = g;
				if (null != datosExternos)
					{
					this.modeloTablaMCP[f][2] = datosExternos.getCLC(sexo, g);
					this.modeloTablaMCP[f][3] = datosExternos.getNLC(sexo, g);
					}
				else
					{
					this.modeloTablaMCP[f][2] = Double.valueOf(0);
					this.modeloTablaMCP[f][3] = Double.valueOf(0);
					}
				f++;
				}
			}

		this.dialogoMCP.setModelo(this.modeloTablaMCP);
		// Ver is shown only when the rows came from loaded data, which also disables editing
		// through botonTablaMCPPropertyChange.
		if (null != datosExternos)
			this.vista.botonDefVerTMCP.setText(bundle.getString("LabelBotonVer.Text"));
		else
			this.vista.botonDefVerTMCP.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	/**
	 * Drops the inherited first-source file/table/selection details shown in the report, empties
	 * the dialog, and returns to Definir mode.
	 */
	public void resetModelMCP()
		{
		this.tablaTrabajo = null;
		this.archivoTrabajo = null;
		this.mapaSeleccion = null;
		this.dialogoMCP.resetModelo();

		this.vista.botonDefVerTMCP.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	/**
	 * Rebuilds the observed-mortality rows as {cause, sex, group, deaths}, ordered by cause, then
	 * sex, then group. With 2 causes, 3 groups and both sexes there are 12 rows, and cause index
	 * 1, sex 2, group index 0 is row 9. The default 0 boxes to Integer, which calculaResultados
	 * expects in column 8.
	 */
	public void setModelMO(MortalidadObservadaDatos datosExternos)
		{
		int sexo;
		int factor;
		int f;

		if (this.emes == null || this.ges == null)
			return;

		factor = 1;
		if (this.vista.jComboResultadosPara.getSelectedIndex() == 0)
			factor = 2;

		this.modeloTablaMO = new Object[factor * this.emes.length * this.ges.length][4];

		f = 0;

		if (this.vista.jComboResultadosPara.getSelectedIndex() == 0)
			{
			for (int m : this.emes)
				for (sexo = 1; sexo <= 2; sexo++)
					for (int g : this.ges)
						{
						this.modeloTablaMO[f][0] = m;
						this.modeloTablaMO[f][1] = sexo;
						this.modeloTablaMO[f][2] = g;
						if (null != datosExternos)
							this.modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
						else
							this.modeloTablaMO[f][3] = 0;
						f++;
						}
			}
		else
			{
			sexo = this.vista.jComboResultadosPara.getSelectedIndex();
			for (int m : this.emes)
				for (int g : this.ges)
					{
					this.modeloTablaMO[f][0] = m;
					this.modeloTablaMO[f][1] = sexo;
					this.modeloTablaMO[f][2] = g;
					if (null != datosExternos)
						this.modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
					else
						this.modeloTablaMO[f][3] = 0;
					f++;
					}
			}

		this.dialogoMO.setModelo(this.modeloTablaMO);
		if (null != datosExternos)
			this.vista.botonDefVerMO.setText(bundle.getString("LabelBotonVer.Text"));
		else
			this.vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	/**
	 * Same as resetModelMCP but for the second source's details and the observed-mortality dialog.
	 */
	public void resetModelMO()
		{
		this.tablaTrabajo2 = null;
		this.archivoTrabajo2 = null;
		this.mapaSeleccion2 = null;
		this.dialogoMO.resetModelo();

		this.vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	/**
	 * Adds a missing-value check on top of the inherited check of the first data source.
	 */
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos)
		{
		return this.compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos(datosExternos));
		}

	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos)
		{
		return this.compruebaMissingsEnDatosExternos(datosExternos, super.compruebaDatosExternos2(datosExternos));
		}

	/**
	 * The missing-value validator runs only when the inherited check passed, and shows its own
	 * errors; the result is true only when both pass.
	 */
	private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos, boolean validacionPrevalente)
		{
		if (!validacionPrevalente)
			return false;

		return new ValidadorMapaDatosExternosNoTieneMissings().run(datosExternos, this.getVista(), ValidadorOptions.mostrarErrores);
		}
	}
