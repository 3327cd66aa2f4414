package norsaTra.formularios;

import norsaTra.calculos.CorrelacionIntraclaseCalculos;
import norsaTra.datos.CorrelacionIntraclaseDatos;
import norsaTra.validadores.CorrelacionIntraclaseValidador;
import norsaTra.validadores.ValidacionesGrid;
import norsaTra.validadores.ValidadoresColumnas;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.Grid2;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.border.Border;

/**
 * Controlador del formulario CorrelacionIntraclaseForm.
 */
@SuppressWarnings("serial")
class CorrelacionIntraclaseController
	extends PluginListaVariablesEditableController {

	/** Guarda una referencia a la versión correcta del formulario. */
	private final CorrelacionIntraclaseForm vista;

	/** Guarda el número máximo de observaciones no nulas. */
	@SuppressWarnings("unused")
	private int numeroSujetosNoNulos;

	/** Guarda el borde original de los Spinners del formulario. */
	private final Border bordeSpins;

	/**
	 * Constructor por defecto.
	 * 
	 * @param vista
	 *            Objeto que representa al formulario.
	 * @param parentFrame
	 *            Objeto que representa al formulario padre.
	 */
	CorrelacionIntraclaseController(final CorrelacionIntraclaseForm vista,
			final Frame parentFrame) {
		super(vista, parentFrame);
		this.vista = vista;
		// The table is built from the current spinner values, so the form's spinners must already
		// hold Integer values.
		this.addTablaItems();

		// Se guarda el borde original de los Spinners
		this.bordeSpins = vista.jSpinnerSujetos.getBorder();

	}

	/**
	 * Método lanzado por la acción del botón Limpiar.
	 * 
	 * Pre: "botonLimpiar"
	 *
	 */
	public void botonLimpiarActionPerformed() {

		// Se restablecen los valores por defecto del formulario

		this.vista.jSpinnerVariables.setValue(new Integer(2));

		ResourceBundle bundle = this.getBundle();

		// This resets the table to two variable columns. Column 0 is left untitled because it
		// holds the row number.
		this.cabeceras = new Object[] { "",
				bundle.getString("CorrelacionIntraclaseController.mensaje2")
						+ " 1",
				bundle.getString("CorrelacionIntraclaseController.mensaje2")
						+ " 2" };
		// Two rows numbered 1 and 2, with every value set to 0.0.
		this.datos = new Object[][] { { new Integer(1), new Double(0.0),
				new Double(0.0) }, { new Integer(2), new Double(0.0),
				new Double(0.0) } };

		vista.jSpinnerSujetos.setValue(new Integer(2));
		vista.jSpinnerVariables.setValue(new Integer(2));

		// The default confidence level is 95 percent.
		vista.jNivelConfianza.setValue(95.0);
	}

	/**
	 * Realiza el cálculo del coeficiente de correlación intraclase. Los
	 * resultados se devuelven en un array de String de una fila y tres
	 * columnas: el coeficiente y los extremos inferior y superior de su
	 * intervalo de confianza.
	 *
	 * @return Cadena con los resultados de los cálculos, o null si no hay
	 *         observaciones suficientes.
	 */
	public String[][] calculaResultados() {

		Double items[][] = this.getItemsValidos();

		// Returning null here means no results are produced when too few complete rows remain.
		if (ValidacionesGrid.hayErrorDeObservacionesInsuficientes(this
				.getVista(), items)) {
			return null;
		}

		int numVariables = this.getNumeroItems();
		// This is the number of complete rows after filtering. It can be lower than the subject
		// spinner value.
		int observacionesNoNulas = items.length;
		double nivelConfianza = getDoubleFrom(this.vista.jNivelConfianza);

		CorrelacionIntraclaseCalculos calculos = new CorrelacionIntraclaseCalculos(
				observacionesNoNulas, numVariables, items, nivelConfianza);

		String[][] resultado = new String[1][3];

		double coeficiente;
		double intervaloConfianzaIzq;
		double intervalodeConfianzaDch;

		// Formato de los números para que se muestre sólo cuatro decimales
		NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
		// Setting both the minimum and maximum digits fixes the output at four decimals. For
		// example, 0.5 becomes "0.5000", using the default locale's decimal separator.
		formato4Decimales.setMaximumFractionDigits(4);
		formato4Decimales.setMinimumFractionDigits(4);

		coeficiente = calculos.getCoeficiente();
		intervaloConfianzaIzq = calculos.getIntervaloConfianzaIzq();
		intervalodeConfianzaDch = calculos.getIntervaloConfianzaDch();

		resultado[0][0] = formato4Decimales.format(coeficiente);
		resultado[0][1] = formato4Decimales.format(intervaloConfianzaIzq);
		resultado[0][2] = formato4Decimales.format(intervalodeConfianzaDch);

		return resultado;
	}

	/**
	 * Devuelve un array de Double de 2 dimensiones con las filas que no
	 * contienen ningún valor nulo.
	 * 
	 * @param items
	 *            Filas de datos a filtrar.
	 * @return Array de 2 dimensiones con los datos especificados.
	 */
	@Override
	protected Double[][] getItemsValidos(Double[][] items) {

		List<Double[]> resultadosFiltrados = new ArrayList<Double[]>();
		for (Double[] valores : items) {
			if (!ValidadoresColumnas.algunoEsNulo(valores)) {
				resultadosFiltrados.add(valores);
			}
		}
		// If every row has a null, or there are no rows, this returns an empty array rather than
		// null.
		return resultadosFiltrados.toArray(new Double[0][0]);
	}

	/**
	 * Método lanzado por la acción del botón Calcular.
	 * 
	 * Pre: "botonCalcular"
	 *
	 * @param evt
	 *            Evento provocado por la acción sobre el botón "Calcular".
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// Se obtienen todos los valores del formulario

		// Nivel de Confianza (double)
		double nivelConfianza = getDoubleFrom(vista.jNivelConfianza);

		// Validación de errores de Nivel de Confianza y de Observaciones (JTabla) y tratamiento
		CorrelacionIntraclaseValidador validador = new CorrelacionIntraclaseValidador(
				nivelConfianza, datos);
		// The validator receives the whole table, including rows that contain nulls.
		this.presentaErrores_Resultados(validador);
	}

	/**
	 * Presenta por pantalla los resultados calculados y el título de la ventana
	 * de resultados.
	 */
	public void presentaResultados() {

		// Se obtiene un gestor de cadenas
		ResourceBundle bundle = this.getBundle();

		// Se crea un objeto Presentador y se señalan los títulos y el método
		Presentador presentadora = new Presentador(this.formPral);
		presentadora.setMetodo("concordancia3_3Cat");
		presentadora.presentaTitulo(vista.titulo);

		// Se presenta información sobre el archivo de trabajo
		String variables = bundle.getString("Concordancia3_3Datos.mensaje2");
		presentadora.presentaInfoArchivo(this.archivoTrabajo,
				this.tablaTrabajo, mapaSeleccion, new String[] { variables });

		// Se incluye un cuadro con los datos
		presentadora
				.insertaCadena(bundle
						.getString("norsaTraController.mensaje2") //$NON-NLS-1$
						+ "\n\n", "Tahoma", 12, Color.BLACK, true, false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, //$NON-NLS-1$ //$NON-NLS-2$
				Color.BLACK, false, false, false);

		String[] nombre_Campos = new String[3];

		nombre_Campos[0] = bundle.getString("LabelNumeroSujetos.Text"); //$NON-NLS-1$

		nombre_Campos[1] = bundle.getString("LabelNumeroVariables.Text"); //$NON-NLS-1$

		nombre_Campos[2] = bundle.getString("LabelNivelConfianza.Text");

		String[] valor_Campos = new String[4];

		valor_Campos[0] = this.vista.jSpinnerSujetos.getValue().toString();

		valor_Campos[1] = this.vista.jSpinnerVariables.getValue().toString();

		// The confidence text is shown as typed, followed by a percent sign.
		valor_Campos[2] = this.vista.jNivelConfianza.getText() + "%";//$NON-NLS-1$

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 75);

		presentadora.insertaSalto();

		presentadora.insertaSalto();

		// Resultados

		presentadora
				.insertaCadena(bundle
						.getString("norsaTraController.mensaje3") //$NON-NLS-1$
						+ "\n\n", "Tahoma", 12, Color.BLACK, true, false, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, //$NON-NLS-1$ //$NON-NLS-2$
				Color.BLACK, false, false, false);

		String[] cbs = new String[2];

		cbs[0] = bundle.getString("CorrelacionIntraclaseController.mensaje1");
		cbs[1] = bundle
				.getString("norsaTraController.mensaje5") //$NON-NLS-1$
				+ " (" + this.vista.jNivelConfianza.getText() + "%)"; //$NON-NLS-1$

		// The second header is 160 wide so that it spans the two 80-wide interval columns below
		// it.
		presentadora.construyeCabecerasResultados(cbs, new int[] { 80, 160 });

		presentadora.construyeValoresResultados(this.resultados, new int[] { 80,
				80, 80 });
		presentadora.presentaResultados();

		// Se insertan dos saltos de línea
		presentadora.insertaSalto();
		presentadora.insertaSalto();

	}

	/**
	 * Método usado para la carga automática de datos desde la ventana de
	 * Rennevan.
	 * 
	 * Pre: se ejecuta la acción sobre el botón jButtonAutomatico
	 * 
	 * Post: la tabla se regenera con los datos seleccionados.
	 * 
	 * @param evt
	 *            Evento provocado por la acción sobre el botón "Automático".
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

		CorrelacionIntraclaseDatos datosExternos;

		// Without a main form, no progress bar or label is passed.
		if (null == this.formPral) {
			datosExternos = new CorrelacionIntraclaseDatos(this.vista, null,
					null);

		} else {
			datosExternos = new CorrelacionIntraclaseDatos(this.vista,
					this.formPral.getProgressBar(), this.formPral
							.getLabelProgreso());
		}

		// Se obtienen los datos procedentes de la ventana de Rennevan
		if (!comprobarDatosExternos(datosExternos)) {
			// If the external data is rejected, the method returns here and the table and spinners
			// keep their current values.
			return;
		}

		// Se asignan los valores correspondientes al número de sujetos
		// y de variables
		HashMap<String, ArrayList> mapaDatos = datosExternos
				.getMapaDatosSeleccionados();

		// The subject count is the size of the first key's list, so it equals the number of rows
		// in that one selected column.
		int sujetos = mapaDatos.get(mapaDatos.keySet().iterator().next())
				.size();

		// Keeps the subject count within 1..9999. For example, a selection of 12000 rows sets the
		// spinner to 9999, and an empty list sets it to 1.
		if (sujetos < 1) {
			sujetos = 1;
		} else if (sujetos > 9999) {
			sujetos = 9999;
		}

		this.vista.jSpinnerSujetos.setValue(sujetos);

		int variables = mapaDatos.keySet().size();
		// Keeps the variable count within 1..999. It counts every key in the map, including keys
		// that the loop below does not copy.
		if (variables < 1) {
			variables = 1;
		} else if (variables > 999) {
			variables = 999;
		}
		this.vista.jSpinnerVariables.setValue(variables);

		// Se generan las cabeceras y se rellenan con ceros
		this.cabeceras = generarCabeceras(variables);
		this.datos = generarDatos(sujetos, variables);

		// Se asignan los valores de cada variable a su columna
		int j = 1;
		ResourceBundle bundle = getBundle();
		// Only keys with the bundle prefix are copied, in the order given by ordena. Each one
		// fills the next column to the right.
		for (String key : ordena(mapaDatos.keySet())) {
			if (key
					.startsWith(bundle.getString("Concordancia3_3Datos.mensaje2"))) {
				ArrayList<Double> vars = mapaDatos.get(key);
				for (int i = 0; i < vars.size() && i < sujetos; i++) {
					if (null != vars.get(i)) {
						this.datos[i][j] = vars.get(i);
					} else {
						// A missing value stays null, so getItemsValidos later drops the whole
						// row.
						this.datos[i][j] = null;
					}
					// The column header takes the name that mapaSeleccion gives for this key.
					this.cabeceras[j] = mapaSeleccion.get(key);
				}
				j = j + 1;
			}
		}

		// Se actualiza la tabla
		this.addTablaItems();
	}

	/**
	 * Aplica la política de tabulación entre los diferentes componentes del
	 * panel según el orden que adjunto.
	 */
	public void setPluginTransversalPolicy() {
		// The Tab key moves through these seven components in the order they are added.
		Vector order = new Vector<>(7);

		// Orden de tabulación
		order.add(this.vista.jSpinnerSujetos);
		order.add(this.vista.jSpinnerVariables);
		order.add(this.vista.botonAutomatico);
		order.add(this.vista.jNivelConfianza);
		order.add(this.vista.botonCalcular);
		order.add(this.vista.botonLimpiar);
		order.add(this.vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		this.vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Añade la tabla de items al panel indicado.
	 */
	@Override
	protected void addTablaItems() {
		// Número de columnas
		int variables = ((Integer) this.vista.jSpinnerVariables.getValue())
				.intValue();
		// Número de filas
		int sujetos = ((Integer) this.vista.jSpinnerSujetos.getValue())
				.intValue();
		// Se generan las cabeceras y se rellenan con ceros
		this.cabeceras = this.generarCabeceras(variables);
		this.datos = this.generarDatos(sujetos, variables);
		// The previous grid is removed first, so the panel never holds two grids at once.
		if (this.jtabla != null) {
			this.vista.panelTablaVariables.remove(this.jtabla);
		}
		int i = 6;
		if ((variables + 1) < 6) {
			i = variables + 1;
		}
		if (variables == 1) {
			i = 3;
		}
		// Column width is a third of the panel width minus 3. For example, a 303-pixel panel gives
		// columns 100 pixels wide.
		int ancho = (this.vista.panelTablaVariables.getWidth() - 3) / 3;

		this.jtabla = new Grid2(ancho, this.cabeceras, this.datos);
		this.jtabla.setSize(this.vista.panelTablaVariables.getWidth(),
				this.vista.panelTablaVariables.getHeight());
		// Cells show four decimals and may be left empty, which matches the null filtering in
		// getItemsValidos.
		this.jtabla.establecerFormatoDecimalesNulables(4);

		this.vista.panelTablaVariables.add(this.jtabla);
		this.refrescaPanelTablaVariables();
	}

	/**
	 * Pone el borde del JSpinner en el que se encuentra el foco.
	 * 
	 * @param evt
	 *            Evento FocusEvent.
	 */
	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// A 2-pixel dark grey border marks the spinner that has focus. jSpinnerFocusLost restores
		// the border saved in the constructor.
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	/**
	 * Pone el borde original del JSpinner que pierde el foco.
	 * 
	 * @param evt
	 *            Evento FocusEvent.
	 */
	void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// This restores the border stored at construction, which is the subjects spinner's border,
		// on whichever spinner lost focus.
		fuente.setBorder(this.bordeSpins);
	}

	@Override
	protected JSpinner getSpinnerObservaciones() {
		return this.vista.jSpinnerSujetos;
	}

	@Override
	protected JSpinner getSpinnerItems() {
		return this.vista.jSpinnerVariables;
	}

	@Override
	protected JPanel getPanelTablaVariables() {
		return this.vista.panelTablaVariables;
	}

	@Override
	protected String getNombreCabeceraPorDefecto() {
		return this.getBundle().getString(
				"CorrelacionIntraclaseController.mensaje2");
	}
}
