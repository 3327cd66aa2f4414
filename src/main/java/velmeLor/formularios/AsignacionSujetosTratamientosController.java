/*
 * Builds subject-to-treatment group assignments from a form and shows or exports them.
 * botonCalcularActionPerformed reads the group and subject counts into numGrupos and numSujetos
 * and passes them to a validator. calculaResultados turns those counts into listaResultados,
 * either as equal-sized or as balanced groups depending on the selected option. presentaResultados
 * and obtenerHojaCalculo both read listaResultados, so the counts must be read and the groups
 * calculated before either is used. The spinner handlers keep the subject count in step with the
 * group count and mark the focused spinner with a thicker border.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

import velmeLor.calculos.AsignacionSujetosTratamientosCalculos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.AsignacionSujetosTratamientosValidador;

@SuppressWarnings({ "unchecked", "rawtypes" })
class AsignacionSujetosTratamientosController extends ComunVelmeLorController {

	private static final ResourceBundle bundle = MuestreoBundle.getBundle();

	// Vista que controla
	private AsignacionSujetosTratamientosForm vista;

	// Datos necesarios
	private int numGrupos;
	private int numSujetos;
	// Holds one list of subject numbers per group. It stays null until calculaResultados has run,
	// and obtenerHojaCalculo returns null in that case.
	ArrayList<ArrayList<Integer>> listaResultados;

	// Borde original de los Spinners
	private Border bordeSpins;

	AsignacionSujetosTratamientosController(final AsignacionSujetosTratamientosForm vista,
			final Frame vistaParent) {

		super(vista, vistaParent);
		this.vista = vista;

		setPluginTransversalPolicy();

		// Obtenemos la frontera de los SPinners
		bordeSpins = vista.jSpinnerNumGrupos.getBorder();

		botonLimpiarActionPerformed();
	}

	// Restores the defaults of two groups, two subjects, equal-sized groups and on-screen output
	// only. The constructor also calls this to set the starting state.
	@Override
	public void botonLimpiarActionPerformed() {
		vista.jSpinnerNumGrupos.setValue(2);
		vista.jNumSujetos.setValue(2);
		vista.opcionIguales.setSelected(true);

		vista.jCheckPantalla.setSelected(true);
		vista.jCheckFichero.setSelected(false);
	}

	@Override
	public String[][] calculaResultados() {

		AsignacionSujetosTratamientosCalculos calculos = new AsignacionSujetosTratamientosCalculos(
				numGrupos, numSujetos);

		if (vista.opcionIguales.isSelected()) {
			listaResultados = calculos.crearGruposIguales();
		} else {
			listaResultados = calculos.crearGruposEquilibrados();
		}
		return null;
	}

	@Override
	public void presentaResultados() {

		// POR SI ACASO PONEMOS LA RESTRICCIÓN
		if (enPantalla && numSujetos/numGrupos > 210){
			String mens = MessageFormat.format(bundle
					.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE MUESTRA ES MAYOR QUE 210."),
					new Object[0]); //$NON-NLS-1$
			JOptionPane.showMessageDialog(
				vista,
				mens,
				MessageFormat.format(bundle
					.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"), //$NON-NLS-1$
					new Object[0]), JOptionPane.INFORMATION_MESSAGE);
			// When only screen output was requested, the method stops after the dialog. When file
			// output is also requested, it goes on, but the group tables are skipped by the same
			// test further down.
			if (!enFichero){
				return;
			}
		}

		// Creamos el Presentador
		Presentador presentadora = new Presentador(formPral);

		// Establece el metodo
		presentadora.setMetodo("Tratamientos");

		// Presenta el titulo
		presentadora.presentaTitulo(vista.titulo);

		// Presenta la info del archivo
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				mapaSeleccion, new String[0]);

		// Creamos el texto de cabecera
		presentadora.insertaCadena(
				MessageFormat.format(bundle
						.getString("DATOS:"), new Object[0]), //$NON-NLS-1$
				"Tahoma", 12, Color.BLACK, true, false, false); //$NON-NLS-1$
		
		// A run of spaces acts as a blank spacer line between blocks of output.
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false); //$NON-NLS-1$ //$NON-NLS-2$

		/** *****PRESENTAMOS LOS DATOS*************** */

		// Seteamos los datos a presentar
		String[] titulo_Campos = new String[3];

		titulo_Campos[0] = MessageFormat.format(bundle
				.getString("TIPO DE GRUPOS A CREAR:"), new Object[0]); //$NON-NLS-1$
		titulo_Campos[1] = MessageFormat.format(bundle
				.getString("NÚMERO DE GRUPOS:"), new Object[0]); //$NON-NLS-1$
		titulo_Campos[2] = MessageFormat.format(bundle
				.getString("NÚMERO TOTAL DE SUJETOS:"), new Object[0]); //$NON-NLS-1$

		String[] valor_Campos = new String[3];

		valor_Campos[0] = MessageFormat.format(bundle
				.getString("GRUPOS DE IGUAL TAMAÑO"), new Object[0]); //$NON-NLS-1$
		// The label defaults to equal-sized groups and is replaced only when the balanced option
		// is selected.
		if (vista.opcionEquilibrados.isSelected()) {
			valor_Campos[0] = MessageFormat.format(bundle
					.getString("GRUPOS EQUILIBRADOS"), new Object[0]); //$NON-NLS-1$
		}
		valor_Campos[1] = vista.jSpinnerNumGrupos.getValue().toString();
		valor_Campos[2] = vista.jNumSujetos.getText();

		// Se presentan los datos
		presentadora.presentaDatos(titulo_Campos, valor_Campos, 200, 150);
		
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		/** *****PRESENTAMOS LOS RESULTADOS*************** */
		presentadora
				.insertaCadena(
						MessageFormat.format(
								bundle
										.getString("NÚMERO DE LOS SUJETOS SELECCIONADOS:"), //$NON-NLS-1$
								new Object[0]), "Tahoma", 12, Color.BLACK, true, //$NON-NLS-1$
						false, false);

		// Se añade una tabla por grupo
		if (enPantalla && numSujetos/numGrupos <= 210) {
			for (int r = 0; r < listaResultados.size(); r++) {

				ArrayList<Integer> muestra = listaResultados.get(r);

				String[][] resultadosGrupo = this
						.getResultadosPresentables(muestra);
				int numCols = this
						.getNumColsResultadosPresentables(muestra);

				// Each column is 80 wide, and the group header spans all of them. For example, 3
				// columns give a header 240 wide.
				int[] anchos = new int[numCols];
				for (int i = 0; i < numCols; i++) {
					anchos[i] = 80;
				}
				final String[] cbs = new String[1];
				cbs[0] = MessageFormat.format(bundle
						.getString("GRUPO {0}"), (r + 1)); //$NON-NLS-1$
				final int anchoT = 80 * numCols;

				presentadora.construyeCabecerasResultados(cbs,
						new int[] { anchoT });
				presentadora.construyeValoresResultados(resultadosGrupo,
						anchos, 10);

				presentadora.insertaCadena(
								"                  ", "Tahoma", 12, Color.BLACK, false, //$NON-NLS-1$ //$NON-NLS-2$
								false, false);
				
				presentadora.presentaResultados();
				
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}

		if (enFichero) {
			// ESCRIBIMOS LOS RESULTADOS
			presentadora
			.insertaCadena(
					"                  ", "Tahoma", 12, Color.BLACK, false, //$NON-NLS-1$ //$NON-NLS-2$
					false, false);
			presentadora
					.insertaCadena(
							MessageFormat
									.format(
											bundle
													.getString("*RESULTADOS GUARDADOS EN: {0}"), //$NON-NLS-1$
											new Object[] { fichero
													.getAbsolutePath() }),
							"Tahoma", 12, Color.BLACK, false, false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		presentadora = null;
	}

	// Intentionally empty: the automatic button has no action in this form.
	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// boton Oculto

	}

	// Only the parameters and output flags are handed to the validator here. The calculation
	// itself runs from calculaResultados.
	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {

		// Obtenemos los parámetros
		numGrupos = (Integer) vista.jSpinnerNumGrupos.getValue();
		numSujetos = this.getIntegerFrom(vista.jNumSujetos);

		// Validador de datos
		AsignacionSujetosTratamientosValidador validador = new AsignacionSujetosTratamientosValidador(
				vista.opcionIguales.isSelected(),
				numGrupos, numSujetos, 
				enPantalla, enFichero);

		// Valida y, si es correcto, presenta los resultados
		presentaErrores_Resultados(validador);
	}

	// Tab order runs through the two inputs, the two group-type options, the two output
	// checkboxes, and then the four buttons.
	@Override
	public void setPluginTransversalPolicy() {
		// CONTROL DEL ORDEN DEL FOCO
		Vector order = new Vector(10);

		order.add(vista.jSpinnerNumGrupos);
		order.add(vista.jNumSujetos);
		order.add(vista.opcionIguales);
		order.add(vista.opcionEquilibrados);
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);

		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Obtiene la hoja de cálculo con el grupo y el sujeto seleccionado
	 * 
	 * @return mapa con las columnas de la hoja, o null si no hay resultados
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		if (null == listaResultados) {
			return null;
		} else {
			// Creamos un mapa
			HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();

			// Hay que convertir la seleccion a Integer
			ArrayList<Integer> grupos = new ArrayList<Integer>();
			ArrayList<Integer> seleccionados = new ArrayList<Integer>();

			for (int g = 0; g < listaResultados.size(); g++) {
				for (Integer i: listaResultados.get(g)) {
					seleccionados.add(i);
					// The group number is added once per subject so that the two lists stay
					// aligned row by row.
					grupos.add((g+1));
				}
			}

			hojaCalculo.put(MessageFormat.format(bundle
					.getString("GRUPO"), new Object[0]), //$NON-NLS-1$
					grupos);

			hojaCalculo.put(MessageFormat.format(bundle
					.getString("SELECCIÓN"), new Object[0]), //$NON-NLS-1$
					seleccionados);

			return hojaCalculo;
		}
	}

	// Every change to the group count overwrites the subject count with the same value. For
	// example, choosing 5 groups sets the subject count to 5, and any value typed in earlier is
	// lost.
	void jSpinnerNumGruposStateChanged(ChangeEvent evt) {
		int k = (Integer) vista.jSpinnerNumGrupos.getValue();
		vista.jNumSujetos.setValue(k);
	}

	void jSpinnerFocusGained(FocusEvent evt) {
		// The cast assumes this handler is attached only to JSpinner components.
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));

	}

	void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(bordeSpins);

	}
}
