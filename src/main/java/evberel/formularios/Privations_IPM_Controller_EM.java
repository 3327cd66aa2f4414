/*
 * Collects household rows for the index calculation and turns them into a result report and a
 * spreadsheet map. Each row has an id, two education values, two health values, six
 * living-standard values and one njHogar value, in a 12-column table. Rows are typed by hand (the
 * spinner sets the count, a dialog edits them) or copied from external data through
 * setDatosFiltrados. botonCalcularActionPerformed drops incomplete rows and fills the shared list
 * fields; calculaResultados builds `ipm` from them; presentaResultados and obtenerHojaCalculo then
 * read `ipm`. Those readers therefore need botonCalcularActionPerformed and calculaResultados to
 * have run since the last botonLimpiarActionPerformed, which nulls every list field.
 */
package evberel.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import filtro.vistas.JPanelFiltro;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evberel.calculos.Node_Sort;
import evberel.calculos.Privations_IPM;
import evberel.datos.Privations_IPM_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IPM_Validador;
import evberel.validadores.Privations_IPM_Validador_EM;

/**
 * Clase encargada de capturar los eventos de la vista y facilitar los datos del
 * modelo, para que se pueda presentar la información correctamente.
 */
class Privations_IPM_Controller_EM extends Privations_Controller<Privations_IPM_Form_EM, Privations_IPM_Datos> {
	/**
	 * Localized strings for headers, labels and messages; every visible text in this controller is
	 * looked up here.
	 */
	private final ResourceBundle	bundle		= EvberelBundle.getBundle();

	/**
	 * True after botonAutomaticoActionPerformed and false after botonLimpiarActionPerformed;
	 * setPluginTransversalPolicy adds the filter panel to the focus order only when it is true.
	 */
	private boolean					isAutomatic;

	/**
	 * Ids of the rows kept by botonCalcularActionPerformed, in table order; each column list below
	 * is aligned with it by index.
	 */
	private ArrayList<String>				id;
	/**
	 * Two column lists taken from table columns 1 and 2. Inner list k holds column 1+k as strings,
	 * one entry per kept row.
	 */
	private ArrayList<ArrayList<String>>	educ;
	/**
	 * Two column lists from table columns 3 and 4, row-aligned with `id`.
	 */
	private ArrayList<ArrayList<String>>	salud;
	/**
	 * Six column lists from table columns 5 to 10, row-aligned with `id`.
	 */
	private ArrayList<ArrayList<String>>	nivelvida;
	/**
	 * Column 11 as strings; calculaResultados parses each entry as a double.
	 */
	private ArrayList<String>				njHogar;
	/**
	 * Header of column 0, read from GetCabeceras when calculating, so it matches external headers
	 * when data came from outside.
	 */
	private String									id_name;

	/**
	 * Header lists parallel to educ, salud and nivelvida. They serve as spreadsheet keys and
	 * column order, so their sizes (2, 2, 6) fix the key offsets used in obtenerHojaCalculo.
	 */
	private ArrayList<String>				educ_names;
	private ArrayList<String>				salud_names;
	private ArrayList<String>				nivelvida_names;
	private String									njHogar_name;
	/**
	 * Calculation result set by calculaResultados; presentaResultados and obtenerHojaCalculo call
	 * its getters, so it must be non-null when they run.
	 */
	private Privations_IPM					ipm;
	/**
	 * Messages about removed rows; botonCalcularActionPerformed adds at most one, and
	 * presentaResultados prints only the first.
	 */
	ArrayList<String>								Notes;
	/**
	 * Spinner border as it was at construction, restored by jSpinnerFocusLost after
	 * jSpinnerFocusGained swaps it.
	 */
	private final Border						bordeSpins;
	/**
	 * Dialog that hosts the table for manual editing. It is created only in
	 * botonLimpiarActionPerformed, so that method must run before jButDefTablaDatosActionPerformed
	 * uses it.
	 */
	private TablasForm							formTabla;

	/** Indica si ya se han añadido los oyentes de teclado y de scroll de la tabla. */
	private boolean					oyentesTabla;

	/**
	 * The border is captured here, before any focus event can replace it, so the restored border
	 * is always the original one.
	 */
	public Privations_IPM_Controller_EM(final Privations_IPM_Form_EM vista, final Frame vistaParent) {
		super(vista, vistaParent);
		bordeSpins = vista.jSpinner_NumUnidades.getBorder();
	}

	/**
	 * Evento producido al pulsar el botón de borrar
	 */

	public void botonLimpiarActionPerformed() {

		final Privations_IPM_Form_EM vista = getVista();

		// Without external data, GetCabeceras falls back to the default headers, setDatosFiltrados
		// does nothing and the focus order drops the filter and output checkboxes.
		datosExternos = null;
		vista.filtro.setDatos(null);
		vista.filtro.borrar();
		vista.filtro.setEnabled(false);
		isAutomatic = false;

		// Button label returns to the "define" text; it switches to the "view" text once data are
		// accepted or loaded.
		vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
		// The previous dialog is disposed before a new one replaces it, so only one editing dialog
		// exists per controller.
		if (null != formTabla) formTabla.dispose();
		// Each time the dialog asks for a validator it gets a fresh one from getPluginValidador,
		// so validation sees the table as it is at that moment, not as it was when the dialog was
		// built.
		formTabla = new TablasForm(vista, true, bundle.getString("JTable_DataIn.Text")) {
			public PluginValidador getValidador() {
				return Privations_IPM_Controller_EM.this.getPluginValidador();
			}
		};
		// Fixed dialog and panel sizes; establecerAnchos sizes columns from the scroll pane width,
		// so changing these changes how wide each column ends up.
		formTabla.setSize(520, 265);
		formTabla.jPanelTabla.setSize(488, 177);

		// Eliminar todas las filas de datos de entrada manual
		vista.jSpinner_NumUnidades.setEnabled(true);
		// The row-0 writes below assume the table has at least one row.
		vista.jSpinner_NumUnidades.setValue(1);
		final DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
		// Column layout used across the class: 0 id, 1-2 education, 3-4 health, 5-10 living
		// standard, 11 njHogar. botonCalcularActionPerformed, GetCabeceras, setDatosFiltrados and
		// obtenerHojaCalculo all index by these positions.
		final String[] cabeceras = new String[12];
		cabeceras[0] = bundle.getString("ind_id.Text");
		cabeceras[1] = bundle.getString("ind_IPM_EDUC.Text1") + " 1";
		cabeceras[2] = bundle.getString("ind_IPM_EDUC.Text1") + " 2";
		cabeceras[3] = bundle.getString("ind_IPM_SALUD.Text1") + " 1";
		cabeceras[4] = bundle.getString("ind_IPM_SALUD.Text1") + " 2";
		cabeceras[5] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 1";
		cabeceras[6] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 2";
		cabeceras[7] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 3";
		cabeceras[8] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 4";
		cabeceras[9] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 5";
		cabeceras[10] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 6";
		cabeceras[11] = bundle.getString("ind_IPM_njHOGAR.Text1");
		// On a DefaultTableModel this also resizes every existing row to 12 cells, so the
		// setValueAt calls up to column 11 stay in range.
		modelo.setColumnIdentifiers(cabeceras);

		// Generar por defecto, una fila de datos.
		vista.entradaJTable.setValueAt("1", 0, 0); // id
		// Indicator cells default to Integer 0 while the id is a String.
		// botonCalcularActionPerformed casts column 0 to String and only calls toString on the
		// others.
		vista.entradaJTable.setValueAt(new Integer(0), 0, 1); // educ
		vista.entradaJTable.setValueAt(new Integer(0), 0, 2); // educ
		vista.entradaJTable.setValueAt(new Integer(0), 0, 3); // salud
		vista.entradaJTable.setValueAt(new Integer(0), 0, 4); // salud
		vista.entradaJTable.setValueAt(new Integer(0), 0, 5); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 6); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 7); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 8); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 9); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 10); // nivel vida
		vista.entradaJTable.setValueAt(new Integer(0), 0, 11); // njHOgar

		// Activar o desactivar diferentes componentes
		vista.jCheckBox_OrdRes.setEnabled(false);
		// Output options are preset (sorted, on screen, no file) but locked until data are
		// accepted in the dialog or loaded automatically.
		vista.jCheckBox_OrdRes.setSelected(true);
		vista.jCheckPantalla.setEnabled(false);
		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setEnabled(false);
		vista.jCheckFichero.setSelected(false);

		// Results from an earlier run are dropped. Any reader of these fields before the next
		// calculation would fail on null.
		id = null;
		educ = null;
		salud = null;
		nivelvida = null;
		njHogar = null;

		id_name = null;

		educ_names = null;
		salud_names = null;
		nivelvida_names = null;
		njHogar_name = null;
		ipm = null;
		Notes = null;

		liberarAsistente();

		// Establecer la política de cambio del foco
		setPluginTransversalPolicy();
	}

	/**
	 * Copies every cell, empty ones included, so the validator judges exactly what the user has
	 * typed, with the current headers.
	 */
	private PluginValidador getPluginValidador() {
		final Privations_IPM_Form_EM vista = getVista();
		final int numFilas = vista.entradaJTable.getRowCount();
		final int numColumnas = vista.entradaJTable.getColumnCount();
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; ++i) {
			for (int j = 0; j < numColumnas; ++j)
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
		}
		return new Privations_IPM_Validador_EM(datosAntes, numFilas, numColumnas,
				GetCabeceras());
	}

	/**
	 * Eventos producidos al pulsar el botón de entrada automática de datos
	 */
	@Override
	public void botonAutomaticoActionPerformed(final ActionEvent evt) {
		// Set before the inherited handler runs, so any focus order rebuilt while loading data
		// already includes the filter.
		isAutomatic = true;
		super.botonAutomaticoActionPerformed(evt);

		// Establecer la política de cambio del foco
		setPluginTransversalPolicy();

	}

	/**
	 * Evento producido al pulsar el botón de calcular
	 */
	public void botonCalcularActionPerformed(final ActionEvent evt) {
		final Privations_IPM_Form_EM vista = getVista();
		final int numFilas = vista.entradaJTable.getRowCount();
		final int numColumnas = vista.entradaJTable.getColumnCount();
		// bb[i] marks row i as having at least one null cell, and cont counts such rows once each.
		// Example: 5 rows where rows 1 and 3 have an empty cell give cont = 2 and a 3-row
		// datosAntes holding rows 0, 2 and 4 in order.
		boolean[] bb = new boolean[numFilas];
		int cont = 0;
		for (int i = 0; i < numFilas; ++i) {
			for (int j = 0; j < numColumnas; ++j) {
				// Cada fila con alguna celda vacía se cuenta una sola vez
				if (vista.entradaJTable.getValueAt(i, j) == null && !bb[i]) {
					bb[i] = true;
					++cont;
				}
			}
		}

		// Compacted copy of only the complete rows; cont1 is the next free slot in it.
		Object[][] datosAntes = new Object[numFilas - cont][numColumnas];
		int cont1 = 0;
		for (int i = 0; i < numFilas; ++i) {
			if (!bb[i]) {
				for (int j = 0; j < numColumnas; ++j)
					datosAntes[cont1][j] = vista.entradaJTable.getValueAt(i, j);
				++cont1;
			}
		}

		// Fresh lists on each calculation, so nothing from a previous run is mixed in.
		id = new ArrayList<String>(numFilas);
		educ = new ArrayList<ArrayList<String>>(2);
		salud = new ArrayList<ArrayList<String>>(2);
		nivelvida = new ArrayList<ArrayList<String>>(6);
		njHogar = new ArrayList<String>(numFilas);

		// The inner list index matches the column offset within each group, e.g. salud.get(1)
		// holds column 4.
		for (int i = 0; i < 2; i++) {
			educ.add(new ArrayList(numFilas));
			salud.add(new ArrayList(numFilas));
		}
		for (int i = 0; i < 6; i++)
			nivelvida.add(new ArrayList(numFilas));

		for (int i = 0; i < numFilas - cont; i++) {
			// The id column is cast, so it must hold Strings. The manual default, the rows added
			// by the spinner and setDatosFiltrados all write Strings there. Other columns go
			// through toString and may be Integer or String.
			id.add((String) datosAntes[i][0]);
			educ.get(0).add(datosAntes[i][1].toString());
			educ.get(1).add(datosAntes[i][2].toString());
			salud.get(0).add(datosAntes[i][3].toString());
			salud.get(1).add(datosAntes[i][4].toString());
			nivelvida.get(0).add(datosAntes[i][5].toString());
			nivelvida.get(1).add(datosAntes[i][6].toString());
			nivelvida.get(2).add(datosAntes[i][7].toString());
			nivelvida.get(3).add(datosAntes[i][8].toString());
			nivelvida.get(4).add(datosAntes[i][9].toString());
			nivelvida.get(5).add(datosAntes[i][10].toString());
			njHogar.add(datosAntes[i][11].toString());
		}

		// Headers are read at calculation time, so the names used in the report and spreadsheet
		// follow the current data source.
		String[] names = GetCabeceras();
		id_name = names[0];

		educ_names = new ArrayList<String>(2);
		educ_names.add(names[1]);
		educ_names.add(names[2]);
		salud_names = new ArrayList<String>(2);
		salud_names.add(names[3]);
		salud_names.add(names[4]);
		nivelvida_names = new ArrayList<String>(6);
		nivelvida_names.add(names[5]);
		nivelvida_names.add(names[6]);
		nivelvida_names.add(names[7]);
		nivelvida_names.add(names[8]);
		nivelvida_names.add(names[9]);
		nivelvida_names.add(names[10]);
		njHogar_name = names[11];
		Notes = new ArrayList<String>();
		// The singular or plural message is chosen by count: cont = 1 uses the one-row text, cont
		// = 3 fills "3" into the plural text; cont = 0 adds no note.
		if (cont > 0) {
			if (cont == 1)
				Notes.add(MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."),
						new Integer(1).toString()));
			else
				Notes.add(MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."),
						new Integer(cont).toString()));
		}
		// The validator receives only the kept rows; the inherited presentaErrores_Resultados
		// decides what happens next.
		final Privations_IPM_Validador validador = new Privations_IPM_Validador(id, id_name, educ, educ_names, salud, salud_names,
				nivelvida, nivelvida_names, njHogar, njHogar_name);
		presentaErrores_Resultados(validador);
	}

	/**
	 * Establece el orden para cambiar el foco de las componentes al utilizar las
	 * teclas para ello.
	 */
	public void setPluginTransversalPolicy() {
		final Privations_IPM_Form_EM vista = getVista();
		final Vector order = new Vector(13);
		// The spinner is reachable only while enabled; setDatosFiltrados disables it once external
		// data set the row count.
		if (vista.jSpinner_NumUnidades.isEnabled()) order.add(vista.jSpinner_NumUnidades);

		order.add(vista.jBBotonAutomatico);
		order.add(vista.jButDefTablaDatos);

		// The filter and output checkboxes join the Tab order only with external data, and the
		// filter only in automatic mode. Vector order is the traversal order passed to the policy.
		if (datosExternos != null) {
			if (isAutomatic) order.add(vista.filtro);

			order.add(vista.jCheckBox_OrdRes);
			order.add(vista.jCheckPantalla);
			order.add(vista.jCheckFichero);
		}

		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		final PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	public String[][] calculaResultados() {

		// Each group becomes a rows-by-indicators boolean matrix in which any nonzero value is
		// true.
		boolean[][] dato_educ = get_MatrixBoolean(educ);
		boolean[][] dato_salud = get_MatrixBoolean(salud);
		boolean[][] dato_nivelvida = get_MatrixBoolean(nivelvida);
		// A non-numeric njHogar string makes the Double constructor throw NumberFormatException
		// here.
		double[] dato_njHogar = get_VectorDouble(njHogar);

		try {
			// The field is nulled first, so if the constructor throws, no result from an earlier
			// run stays behind. The method returns null; the result lives in `ipm`.
			ipm = null;
			ipm = new Privations_IPM(id, dato_educ, dato_salud, dato_nivelvida, dato_njHogar);
		} catch (final Exception e) {
			throw e;
		}

		return null;
	}

	/**
	 * Parses each string with the Double constructor and keeps the input order; an empty list
	 * gives an empty array.
	 */
	private double[] get_VectorDouble(final ArrayList<String> d) {
		final int ne = d.size();
		double[] tmp = new double[ne];
		for (int i = 0; i < d.size(); i++)
			tmp[i] = new Double(d.get(i).toString());
		return tmp;
	}

	/**
	 * Transposes column lists into [row][indicator]. Example: columns ["0","1","0"] and
	 * ["2","0","0"] give rows {false,true}, {true,false}, {false,false}. The first column sets the
	 * row count, so d needs at least one column and every column needs at least that many entries;
	 * "0.0" counts as false and "-1" as true.
	 */
	private boolean[][] get_MatrixBoolean(final ArrayList<ArrayList<String>> d) {
		final int np = d.size();
		final int ne = d.get(0).size();
		boolean[][] tmp = new boolean[ne][np];

		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp1 = d.get(i);
			for (int j = 0; j < ne; j++) {
				Double dd = new Double(tmp1.get(j).toString()).doubleValue();
				tmp[j][i] = (dd != 0);
			}
		}

		return tmp;
	}

	// Presentar los resultados del índice
	public void presentaResultados() {

		final Privations_IPM_Form_EM vista = getVista();
		// Report writer bound to the main form. The string passed to setMetodo identifies this
		// calculation to it.
		final Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("evberel_ipm");
		presentadora.presentaTitulo(vista.titulo); // Presentar título
		final String id1 = EvberelBundle.getBundle().getString("ind_id.Text");
		final String educ1 = EvberelBundle.getBundle().getString("ind_IPM_EDUC.Text");
		final String salud1 = EvberelBundle.getBundle().getString("ind_IPM_SALUD.Text");
		final String nivelvida1 = EvberelBundle.getBundle().getString("ind_IPM_NIVELVIDA.Text");
		final String njHogar1 = EvberelBundle.getBundle().getString("ind_IPM_njHOGAR.Text");
		// Header block with the source file, table, selection map and the five localized variable
		// group names.
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[] { id1, educ1, salud1,
				nivelvida1, njHogar1 });

		// Presentar los valores de la componente Datos.
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12, Color.BLACK, true,
				false, false);

		String[] nombre_Campos = null;
		String[] valor_Campos = null;
		final int colsizeMin = 100;
		final int colsizeMax = 150;

		// The filter line appears only for external data. It shows the filter expression when
		// isfilter_data() is true and the "NO" text otherwise.
		if (datosExternos != null) {
			nombre_Campos = new String[1];
			valor_Campos = new String[1];

			nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[] {});
			if (isfilter_data())
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			else
				valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object[] {});
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
			presentadora.insertaSalto();
		}
		presentadora.insertaSalto();

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12, Color.BLACK,
				true, false, false);
		// Needs Notes to be non-null, i.e. botonCalcularActionPerformed must have run after the
		// last clear; only the first note is printed.
		if (Notes.size() > 0) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*NOTA: {0}"), Notes.get(0)), "Tahoma", 12, Color.BLACK, false,
					false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// When results were also written to a file, its absolute path is printed.
		if (enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS DEL IPM GUARDADOS EN:  {0}"), fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false); //$NON-NLS-1$ //$NON-NLS-2$
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		nombre_Campos = new String[3];
		valor_Campos = new String[3];

		nombre_Campos[0] = "IPM:"; //$NON-NLS-1$
		nombre_Campos[1] = MessageFormat.format(bundle.getString("TASA DE INCIDENCIA:"), new Object[] {});
		nombre_Campos[2] = MessageFormat.format(bundle.getString("TASA DE INTENSIDAD DE LA POBREZA:"), new Object[] {});

		// The three headline values are printed only when q is positive. Otherwise an explanatory
		// note is added, and only the incidence rate is printed as a number; the other two cells
		// get fixed localized texts.
		double q = ipm.Get_q();
		if (q > 0.) {
			valor_Campos[0] = Formateador.formatoDecimales3.format(ipm.Get_Result_ipm());
			valor_Campos[1] = Formateador.formatoDecimales3.format(ipm.Get_H_TasaInicidencia());
			valor_Campos[2] = Formateador.formatoDecimales3.format(ipm.Get_A_IntensidadPobreza());

		} else {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("resNote_IPM.Text"), new Object[] {}), "Tahoma", 12, Color.BLACK, false,
			        false, false);
			presentadora.insertaSalto();
			valor_Campos[0] = MessageFormat.format(bundle.getString("resNaN.Text"), new Object[] {});
			valor_Campos[1] = Formateador.formatoDecimales3.format(ipm.Get_H_TasaInicidencia());
			valor_Campos[2] = MessageFormat.format(bundle.getString("resNaN1.Text"), new Object[] {});
		}
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		if (enPantalla) {
			// The per-household table is printed only for up to 200 ids; 201 or more shows an
			// information dialog instead.
			final int tamMuestra = id.size();

			if (enPantalla && tamMuestra > 200) {
				final String mens = MessageFormat.format(bundle.getString("NO SE MOSTRAR\u00c1N LOS RESULTADOS POR PANTALLA PORQUE EL TAMA\u00d1O DE LOS DATOS ES MAYOR QUE 200."), //$NON-NLS-1$
						new Object[] {});
				JOptionPane.showMessageDialog(vista, mens, MessageFormat.format(bundle.getString("RENNEVAN-INFORMACI\u00d3N SOBRE LOS RESULTADOS"), new Object[] {}), //$NON-NLS-1$
						JOptionPane.INFORMATION_MESSAGE);
			} else {
				final String cbs[] = new String[3];
				cbs[0] = id_name;
				cbs[1] = MessageFormat.format(bundle.getString("PUNTAJE"), new Object[] {});
				cbs[2] = MessageFormat.format(bundle.getString("CLASIFICACI\u00d3N"), new Object[] {});

				// Table rows come from ipm.Get_N(), not from id.size().
				final int n = ipm.Get_N();
				final String[][] strTabla = new String[n][3];

				// Sorted mode takes id and score from one sorted list and the class code from
				// another sorted list, matched by position i; any code other than 0, 1 or 2 gets
				// the last label.
				if (vista.jCheckBox_OrdRes.isSelected()) {
					final ArrayList<Node_Sort> tmp = ipm.Get_ResultSorted_PuntPriv();
					final ArrayList<Node_Sort> hp = ipm.Get_ResultSorted_hogaresPM_class2();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " " + tmp.get(i).Get_Value(); //$NON-NLS-1$
						strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());

						// Clasificar el hogar
						final double tmp1 = new Double(hp.get(i).Get_Value().toString()); // 0:No pobre 1:Vulnerable 2:Pobre 3:Pobre extremo
						if (tmp1 == 0)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("NO POBRE"), new Object[] {}); //$NON-NLS-1$
						else if (tmp1 == 1)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("VULNERABLE"), new Object[] {}); //$NON-NLS-1$
						else if (tmp1 == 2)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("POBRE"), new Object[] {}); //$NON-NLS-1$
						else
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("POBRE EXTREMO"), new Object[] {}); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} // if (jCheckBox_OrdRes.isSelected())
				else {
					// Unsorted mode keeps input order, so the id comes from `id` and scores and
					// codes are read by the same index.
					final double[] tmp = ipm.Get_PuntajePriv();
					for (int i = 0; i < n; i++) {
						strTabla[i][0] = " " + id.get(i); //$NON-NLS-1$
						strTabla[i][1] = Formateador.formatoDecimales3.format(tmp[i]);

					}

					// Clasificar el hogar
					final double[] tmp1 = ipm.Get_Result_hogaresPM_class2(); // 0:No pobre 1:Vulnerable 2:Pobre 3:Pobre extremo
					for (int i = 0; i < n; i++) {
						if (tmp1[i] == 0)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("NO POBRE"), new Object[] {}); //$NON-NLS-1$
						else if (tmp1[i] == 1)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("VULNERABLE"), new Object[] {}); //$NON-NLS-1$
						else if (tmp1[i] == 2)
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("POBRE"), new Object[] {}); //$NON-NLS-1$
						else
							strTabla[i][2] = " " + MessageFormat.format(bundle.getString("POBRE EXTREMO"), new Object[] {}); //$NON-NLS-1$ //$NON-NLS-2$
					}

				}
				// Presentar Clasificación del hogar
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); //$NON-NLS-1$ //$NON-NLS-2$
				presentadora.insertaCadena(
				        MessageFormat.format(bundle.getString("CLASIFICACI\u00d3N DEL HOGAR"), new Object[] {}), "Tahoma", 12, Color.BLACK, false, true,
				        false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
				// The id column is 150 wide and the score and class columns are 100 each; headers
				// and values use the same widths so they line up.
				presentadora.construyeCabecerasResultados(cbs, new int[] { colsizeMax, colsizeMin, colsizeMin });
				presentadora.construyeValoresResultados(strTabla, new int[] { colsizeMax, colsizeMin, colsizeMin });
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); //$NON-NLS-1$ //$NON-NLS-2$
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); //$NON-NLS-1$ //$NON-NLS-2$
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		} // if (enPantalla)

	}

	void listasMouseClicked(@SuppressWarnings("unused") final MouseEvent evt) {
	}

	void jCheckBoxFiltroPropertyChanged(final PropertyChangeEvent evt) {

		// Only the "jCheckFiltro" property forces the table to be reloaded from external data; the
		// focus order is rebuilt for every property change.
		if (evt.getPropertyName().equals("jCheckFiltro")) {
			setDatosFiltrados(true); //Fuerzo a que actualice datos
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Spreadsheet column order: the table layout followed by the score and class columns. It lists
	 * the same names that obtenerHojaCalculo uses as keys.
	 */
	protected ArrayList<String> obtenerOrdenEnHojaCalculo() {
		final ArrayList<String> order = new ArrayList<String>();
		order.add(id_name);
		for (int i = 0; i < educ_names.size(); i++)
			order.add(educ_names.get(i));
		for (int i = 0; i < salud_names.size(); i++)
			order.add(salud_names.get(i));
		for (int i = 0; i < nivelvida_names.size(); i++)
			order.add(nivelvida_names.get(i));
		order.add(njHogar_name);
		order.add(MessageFormat.format(bundle.getString("PUNTAJE"), new Object[] {})); //$NON-NLS-1$
		order.add(MessageFormat.format(bundle.getString("CLASIFICACI\u00d3N"), new Object[] {})); //$NON-NLS-1$
		return order;
	}

	/**
	 * Maps each header name to its column list. Keys are read back by position, so the order in
	 * which they are added matters. Equal header names would share one key, and the later put
	 * would replace the earlier column.
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		final HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();

		// Poner cabeceras
		final ArrayList<String> keys = new ArrayList<String>();
		keys.add(id_name);
		hojaCalculo.put(keys.get(0), id);

		for (int i = 0; i < educ_names.size(); i++) {
			keys.add(educ_names.get(i));
			// Offset +1 places education after the id. Example: i = 1 reads keys index 2.
			hojaCalculo.put(keys.get(i + 1), educ.get(i));
		}

		for (int i = 0; i < salud_names.size(); i++) {
			keys.add(salud_names.get(i));
			// Offset +3 assumes exactly two education names before it. Example: salud i = 1 reads
			// keys index 4.
			hojaCalculo.put(keys.get(i + 3), salud.get(i));
		}

		for (int i = 0; i < nivelvida_names.size(); i++) {
			keys.add(nivelvida_names.get(i));
			// Offset +5 assumes two education and two health names before it, so living standard
			// fills indexes 5 to 10 and njHogar lands on 11.
			hojaCalculo.put(keys.get(i + 5), nivelvida.get(i));
		}

		keys.add(njHogar_name);
		hojaCalculo.put(keys.get(11), njHogar);

		// Más información:
		keys.add(MessageFormat.format(bundle.getString("PUNTAJE"), new Object[] {})); //$NON-NLS-1$
		keys.add(MessageFormat.format(bundle.getString("CLASIFICACI\u00d3N"), new Object[] {})); //$NON-NLS-1$

		// Scores are taken in input order, so spreadsheet rows line up with `id` and the input
		// columns.
		double[] p = ipm.Get_PuntajePriv();
		ArrayList listaRes = new ArrayList();
		for (int i = 0; i < p.length; i++)
			listaRes.add(p[i]);
		hojaCalculo.put(keys.get(12), listaRes);

		// Class codes become labels in the same order as the result: 0, 1 and 2 map to their
		// labels, and anything else gets the last label.
		p = ipm.Get_Result_hogaresPM_class2();
		listaRes = new ArrayList();
		for (int i = 0; i < p.length; i++) {
			if (p[i] == 0)
				listaRes.add(MessageFormat.format(bundle.getString("NO POBRE"), new Object[] {})); //$NON-NLS-1$
			else if (p[i] == 1)
				listaRes.add(MessageFormat.format(bundle.getString("VULNERABLE"), new Object[] {})); //$NON-NLS-1$
			else if (p[i] == 2)
				listaRes.add(MessageFormat.format(bundle.getString("POBRE"), new Object[] {})); //$NON-NLS-1$
			else
				listaRes.add(MessageFormat.format(bundle.getString("POBRE EXTREMO"), new Object[] {})); //$NON-NLS-1$
		}
		hojaCalculo.put(keys.get(13), listaRes);
		return hojaCalculo;
	}

	// Configurar la tabla
	void configurartabla() {

		final Privations_IPM_Form_EM vista = getVista();
		// Single-cell selection, and edits are committed when focus leaves the table, so a value
		// typed but not confirmed still reaches the model before calculating.
		vista.entradaJTable.setRowSelectionAllowed(false);
		vista.entradaJTable.setCellSelectionEnabled(true);
		vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// The keyboard listener is added only on the first call, since this method can run several
		// times (twice in setDatosFiltrados).
		if (!oyentesTabla) vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

		final JTextField txt = new JTextField();
		// Double cells are edited and rendered with 3 decimals, Long cells use an integer editor,
		// and String cells use a text field with a 2-pixel black border.
		final FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
		vista.entradaJTable.setDefaultEditor(Double.class, editor);
		vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

		final JTextField txt1 = new JTextField();
		final FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
		vista.entradaJTable.setDefaultEditor(Long.class, editor1);

		final JTextField txt2 = new JTextField();
		final Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
		txt2.setBorder(defaultBorder);
		final DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
		vista.entradaJTable.setDefaultEditor(String.class, editor2);

		// Only column 0, the id, is centered; a later structure change of the model can drop this
		// renderer, which is why callers run this method again after changing headers.
		final TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
		final DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(JLabel.CENTER);
		columna1.setCellRenderer(render);

		establecerAnchos();

		// A new scroll model is set on every call, but the snapping listener is added once. It
		// rounds the position to whole rows. Example: row height 16, value 23 gives remainder 7 <
		// 8, so 16; value 25 gives remainder 9, so 32.
		vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		if (!oyentesTabla) vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			@Override
			public void adjustmentValueChanged(final AdjustmentEvent e) {
				final Privations_IPM_Form_EM vista = getVista();
				final int numPixSalto = vista.entradaJTable.getRowHeight();
				final int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;
				final JScrollBar scroll = (JScrollBar) e.getSource();
				if (resto < numPixSalto / 2) // el trozo a subir/bajar es menor que
																			// la mitad del salto a dar
					scroll.setValue(numSaltos * numPixSalto); // se descarta el resto
				else if (resto >= numPixSalto / 2) {
					++numSaltos; // el trozo a subir/bajar es mayor o igual que
												// la mitad del salto a dar por lo que se
												// redondea el resto hacia el siguiente salto
					scroll.setValue(numSaltos * numPixSalto);
				}
			}
		});
		// Marks the listeners as added so repeated configuration does not stack duplicates.
		oyentesTabla = true;

	}

	/**
	 * Default mode lets columns share the width. With more than 5 columns (12 here), each column
	 * gets a fixed width of one fifth of the scroll pane, so five are visible and the rest scroll
	 * horizontally.
	 */
	private void establecerAnchos() {
		final Privations_IPM_Form_EM vista = getVista();
		// Primero ponemos en modo auto-ajustar el ancho de las columnas.
		vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		if (vista.entradaJTable.getColumnCount() > 5) // con más de 5 columnas se fija el ancho de cada una
		{
			vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int ancho = vista.jScrollPaneTabla.getWidth();
			// Inside this branch the column test is already true, so the width is reduced whenever
			// there are more than 8 rows. Example: width 488, 10 rows and a 17-pixel scrollbar
			// give (488 - 19) / 5 = 93.
			if ((vista.entradaJTable.getRowCount() > 9)
					|| ((vista.entradaJTable.getRowCount() > 8) && (vista.entradaJTable.getColumnCount() > 5)))
				ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;

			final int anchoColumna = ancho / 5;

			for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
				final TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
				column.setMaxWidth(anchoColumna);
				column.setMinWidth(anchoColumna);
				column.setPreferredWidth(anchoColumna);
			}
		}
	}

	void jButDefTablaDatosActionPerformed(@SuppressWarnings("unused") final ActionEvent evt) {

		final Privations_IPM_Form_EM vista = getVista();
		final int numFilas = vista.entradaJTable.getRowCount();
		final int numColumnas = vista.entradaJTable.getColumnCount();
		// Snapshot taken before the dialog opens, so a cancelled edit can be undone cell by cell.
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; ++i) {
			for (int j = 0; j < numColumnas; ++j)
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
		}

		// A Swing component has only one parent, so adding the scroll pane to the dialog panel
		// moves it out of the form.
		formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
		formTabla.setLocationRelativeTo(vista);
		// isAceptado is read right after this call, so the code relies on setVisible returning
		// only once the dialog is closed.
		formTabla.setVisible(true);

		// On cancel every cell is written back from the snapshot over the same row and column
		// ranges.
		if (!formTabla.isAceptado()) {
			for (int i = 0; i < numFilas; ++i) {
				for (int j = 0; j < numColumnas; ++j)
					vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
			}
		} else {
			// On accept the button shows the "view" text and the output checkboxes become usable.
			vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
			vista.jCheckBox_OrdRes.setEnabled(true);
			vista.jCheckPantalla.setEnabled(true);
			vista.jCheckFichero.setEnabled(true);
		}
		setPluginTransversalPolicy();
	}

	// Evento para el Spinner que controla el número de filas de la tabla
	void jSpinnerNumDatosStateChanged(@SuppressWarnings("unused") final ChangeEvent evt) {

		final Privations_IPM_Form_EM vista = getVista();
		// The spinner value is the target row count; rows are added or removed at the end until
		// the table matches it.
		final int filas = ((Integer) vista.jSpinner_NumUnidades.getValue()).intValue(); // Número de filas que contendrá la tabla
		if (filas > vista.entradaJTable.getRowCount())
			while (filas > vista.entradaJTable.getRowCount()) {
				final DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				// New rows get their 1-based position as a String id and Integer 0 elsewhere.
				// Example: going from 3 to 5 rows adds ids "4" and "5".
				final String idx = String.valueOf(vista.entradaJTable.getRowCount() + 1);
				final Object[] columna = new Object[vista.entradaJTable.getColumnCount()];

				// Introducir el valor por defecto, por un lado el número índice y luego
				// los ceros.
				columna[0] = idx;
				for (int i = 1; i < vista.entradaJTable.getColumnCount(); i++)
					columna[i] = new Integer(0);
				modelo.addRow(columna);
			}
		else
			while (filas < vista.entradaJTable.getRowCount()) {
				final DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
				// Shrinking removes the last row each time, so rows typed near the end are lost
				// first.
				modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
			}
	}

	void jSpinnerFocusGained(final FocusEvent evt) {
		final JSpinner fuente = (JSpinner) evt.getComponent();
		// A 2-pixel dark gray border marks the focused spinner; jSpinnerFocusLost puts the saved
		// original back.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	public void jSpinnerFocusLost(final FocusEvent evt) {
		final JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);
	}

	/**
	 * Builds the 12 headers: external header names where present and non-empty, otherwise
	 * localized defaults with a 1-based index.
	 */
	private String[] GetCabeceras() {

		String[] cabeceras = new String[12];
		if (datosExternos != null) { // Presenta el nombre de las variables
			if (datosExternos.get_id_Cabecera() != null && !datosExternos.get_id_Cabecera().equals(""))
				cabeceras[0] = datosExternos.get_id_Cabecera();
			else
				cabeceras[0] = bundle.getString("ind_id.Text");
			// cont is the next header slot; each group loop reads indexes 0 to 1 (or 0 to 5), so
			// the external header lists must be at least that long.
			int cont = 1;

			ArrayList<String> tmp = datosExternos.get_Educ_Cabecera();
			if (tmp != null) {
				for (int i = 0; i < 2; i++) {
					if (tmp.get(i) != null && !tmp.get(i).equals(""))
						cabeceras[cont] = tmp.get(i);
					else
						cabeceras[cont] = bundle.getString("ind_IPM_EDUC.Text1") + " "
								+ new Integer(i + 1).toString();
					cont++;
				}
			}
			tmp = datosExternos.get_Salud_Cabecera();
			if (tmp != null) {
				for (int i = 0; i < 2; i++) {
					if (tmp.get(i) != null && !tmp.get(i).equals(""))
						cabeceras[cont] = tmp.get(i);
					else
						cabeceras[cont] = bundle.getString("ind_IPM_SALUD.Text1") + " "
								+ new Integer(i + 1).toString();
					cont++;
				}
			}
			tmp = datosExternos.get_NivelVida_Cabecera();
			if (tmp != null) {
				for (int i = 0; i < 6; i++) {
					if (tmp.get(i) != null && !tmp.get(i).equals(""))
						cabeceras[cont] = tmp.get(i);
					else
						cabeceras[cont] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " "
								+ new Integer(i + 1).toString();
					cont++;
				}
			}
			if (datosExternos.get_njHogar_Cabecera() != null && !datosExternos.get_njHogar_Cabecera().equals(""))
				cabeceras[cont] = datosExternos.get_njHogar_Cabecera();
			else
				cabeceras[cont] = bundle.getString("ind_IPM_njHOGAR.Text1");
		} else {
			// Same defaults as the headers set in botonLimpiarActionPerformed.
			cabeceras[0] = bundle.getString("ind_id.Text");
			cabeceras[1] = bundle.getString("ind_IPM_EDUC.Text1") + " 1";
			cabeceras[2] = bundle.getString("ind_IPM_EDUC.Text1") + " 2";
			cabeceras[3] = bundle.getString("ind_IPM_SALUD.Text1") + " 1";
			cabeceras[4] = bundle.getString("ind_IPM_SALUD.Text1") + " 2";
			cabeceras[5] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 1";
			cabeceras[6] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 2";
			cabeceras[7] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 3";
			cabeceras[8] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 4";
			cabeceras[9] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 5";
			cabeceras[10] = bundle.getString("ind_IPM_NIVELVIDA.Text1") + " 6";
			cabeceras[11] = bundle.getString("ind_IPM_njHOGAR.Text1");
		}
		return cabeceras;
	}

	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(final List<String> errores) {
	}

	@Override
	protected boolean setDatosFiltrados(@SuppressWarnings("unused") final boolean b) {
		// Copies the external columns into the table; nothing happens without external data, and
		// the method always returns true.
		final Privations_IPM_Form_EM vista = getVista();
		if (datosExternos != null) {
			final ArrayList<String> listaId = datosExternos.get_id();
			final ArrayList<ArrayList<String>> listaEduc = datosExternos.get_Educ();
			final ArrayList<ArrayList<String>> listaSalud = datosExternos.get_Salud();
			final ArrayList<ArrayList<String>> listaNivelVida = datosExternos.get_NivelVida();
			final ArrayList<String> listanjHogar = datosExternos.get_njHogar();

			// The id count sets the row count; the loop below writes rows 0 to tamano-1, so the
			// table must already have that many rows.
			final int tamano = listaId.size();
			vista.jSpinner_NumUnidades.setValue(tamano); // Iguala el número de filas del Spinner al número
																										// de datos de la tabla a traspasar.

			configurartabla();
			final DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
			// New identifiers restructure the model, which is why configurartabla is called again
			// after the rows are filled.
			final String[] cabeceras = GetCabeceras();
			modelo.setColumnIdentifiers(cabeceras);

			for (int i = 0; i < tamano; i++) {
				vista.entradaJTable.setValueAt(listaId.get(i), i, 0);
				// Education and health strings are parsed into Integer, and a non-numeric string
				// throws NumberFormatException. Null cells stay null, so
				// botonCalcularActionPerformed will drop that row.
				if (listaEduc.get(0).get(i) != null)
					vista.entradaJTable.setValueAt(new Integer(listaEduc.get(0).get(i)), i, 1);
				else
					vista.entradaJTable.setValueAt(null, i, 1);

				if (listaEduc.get(1).get(i) != null)
					vista.entradaJTable.setValueAt(new Integer(listaEduc.get(1).get(i)), i, 2);
				else
					vista.entradaJTable.setValueAt(null, i, 2);

				if (listaSalud.get(0).get(i) != null)
					vista.entradaJTable.setValueAt(new Integer(listaSalud.get(0).get(i)), i, 3);
				else
					vista.entradaJTable.setValueAt(null, i, 3);

				if (listaSalud.get(1).get(i) != null)
					vista.entradaJTable.setValueAt(new Integer(listaSalud.get(1).get(i)), i, 4);
				else
					vista.entradaJTable.setValueAt(null, i, 4);

				// Living-standard and njHogar values are stored as the given strings, without
				// parsing; botonCalcularActionPerformed only calls toString on them.
				if (listaNivelVida.get(0).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(0).get(i), i, 5);
				else
					vista.entradaJTable.setValueAt(null, i, 5);

				if (listaNivelVida.get(1).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(1).get(i), i, 6);
				else
					vista.entradaJTable.setValueAt(null, i, 6);

				if (listaNivelVida.get(2).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(2).get(i), i, 7);
				else
					vista.entradaJTable.setValueAt(null, i, 7);

				if (listaNivelVida.get(3).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(3).get(i), i, 8);
				else
					vista.entradaJTable.setValueAt(null, i, 8);

				if (listaNivelVida.get(4).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(4).get(i), i, 9);
				else
					vista.entradaJTable.setValueAt(null, i, 9);

				if (listaNivelVida.get(5).get(i) != null)
					vista.entradaJTable.setValueAt(listaNivelVida.get(5).get(i), i, 10);
				else
					vista.entradaJTable.setValueAt(null, i, 10);

				if (listanjHogar.get(i) != null)
					vista.entradaJTable.setValueAt(listanjHogar.get(i), i, 11);
				else
					vista.entradaJTable.setValueAt(null, i, 11);
			}
			configurartabla(); // Configuración de la tabla
			vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
			setPluginTransversalPolicy();
			// Row count now follows the external data, so the spinner is locked.
			vista.jSpinner_NumUnidades.setEnabled(false);
		}
		return true;
	}

	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		final Privations_IPM_Form_EM vista = getVista();
		// After an automatic load, the filter and all output options become usable.
		vista.filtro.setEnabled(true);
		vista.jCheckBox_OrdRes.setEnabled(true);
		vista.jCheckPantalla.setEnabled(true);
		vista.jCheckFichero.setEnabled(true);
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(final PluginForm vista, final RennevanForm formPral) {
		// Without a main form, the data object gets no progress bar or progress label.
		if (null == formPral) return new Privations_IPM_Datos(vista, null, null);
		return new Privations_IPM_Datos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
	}

	@Override
	protected void trasBorrarDatosExternos() {
	}

	@Override
	protected JPanelFiltro getFiltro() {
		// The filter panel lives in the view; this controller only hands it to the inherited code.
		return getVista().filtro;
	}

}
