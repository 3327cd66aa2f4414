/*
 * Drives the systematic sampling window. It reads a population size and either a sample size
 * (regular mode) or a selection probability (phased mode) from the form, then asks
 * VelmeLorCalculos for the selected subject numbers and the start and interval values. It prints
 * the inputs and results through a Presentador, and can map the selected numbers back onto rows of
 * loaded external data. The fields filled by calculaResultados (muestra, r1, r2, k1, k2,
 * probSeleccion, numCols) are later read by presentaResultados and obtenerHojaCalculo, so those
 * methods only make sense after a calculation has run. Combo index 0 means regular mode and any
 * other index means phased mode.
 */
package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ObtenedoraTodosDatos;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoValidador;

/**
 * Controlador de la ventana de Muestreo Sistemático
 * 
 */
class MuestreoSistematicoController extends ComunVelmeLorController {

	/**
	 * The bundle keys are the Spanish display texts themselves, so every label is looked up by its
	 * own default wording.
	 */
	private static final ResourceBundle bundle = MuestreoBundle.getBundle();
	
	private MuestreoSistematicoForm vista;
	
	/**
	 * tamPob is the population size; tamMuestra holds the regular-mode input and prob the
	 * phased-mode percentage, so switching the combo restores the last value entered for each
	 * mode.
	 */
	private long tamPob;
	private int tamMuestra;
	private int prob;

	/**
	 * Selected subject numbers; obtenerHojaCalculo treats them as 1-based row positions.
	 */
	private ArrayList<Long> muestra;
	/**
	 * Maps a column name to its values after an automatic data load; it is null when the
	 * population size was typed in by hand.
	 */
	private HashMap<String, ArrayList> datos;

	private int numCols;
	private String tamMuestraResult;

	/**
	 * Formatted start (r) and interval (k) values; the second pair is only printed in phased mode.
	 */
	private String r1;
	private String r2;
	private String k1;
	private String k2;

	private String probSeleccion;
	
	MuestreoSistematicoController(MuestreoSistematicoForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		// The focus order is built before the reset, and botonLimpiarActionPerformed rebuilds it
		// once jTamPob has been re-enabled.
		setPluginTransversalPolicy();
		
		//Establecemos valores iniciales
		botonLimpiarActionPerformed();
	}

	/**
	 * Restores the defaults (population 2, sample 1, probability 50 %) and regular mode. It
	 * re-enables jTamPob and rebuilds the focus order so the field is reachable again, and clears
	 * datos so the spreadsheet export falls back to plain subject numbers.
	 */
	@Override
	public void botonLimpiarActionPerformed() {
		tamPob = 2;
		tamMuestra = 1;
		tamMuestraResult = "";

		k2 = "";
		k1 = "";
		r2 = "";
		r1 = "";

		prob = 50;

		vista.jComboTipo.setSelectedIndex(0);
		vista.jTamPob.setValue(tamPob);
		vista.jTamPob.setEnabled(true);
		setPluginTransversalPolicy();
		vista.jProb_TamMuestra.setValue(tamMuestra);
		vista.jLabelProb_TamMuestra.setText(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[]{}));
		vista.jLabelPorcent.setVisible(false);

		vista.jCheckFichero.setSelected(false);
		vista.jCheckPantalla.setSelected(true);

		datos = null;
	}

	@Override
	public String[][] calculaResultados() {
		// porcentajeCalculado steps through 0, 25, 75 and 100 as the calculation advances.
		porcentajeCalculado = 0;
		
		VelmeLorCalculos calculos = new VelmeLorCalculos(tamPob, tamMuestra);
		// The probability is multiplied by 100 so it prints as a percentage with four decimals.
		probSeleccion = Formateador.formatoDecimales4.format(calculos.getProbabilidadSeleccion() * 100);
		
		porcentajeCalculado = 25;

		if (vista.jComboTipo.getSelectedIndex() == 0){
			muestra = calculos.getMuestraMetodoSistematicoRegular();}
		else
		{
			muestra = calculos.getMuestraMetodoSistematicoEnFases(prob);
		}
		
		porcentajeCalculado = 75;
		
		tamMuestraResult = Formateador.formatoEnteros.format(muestra.size());
		
		// For sample sizes 201 to 249 the row limit becomes size / maxCols + 1; with 230 subjects
		// and 10 columns, for example, that gives 24 rows.
		if (muestra.size() > 200 && muestra.size() < 250){
			maxFilas = muestra.size() / maxCols;
			maxFilas++;
		}
		
		porcentajeCalculado = 100;

		// The column count is stored so presentaResultados can build one width entry per column.
		numCols = getNumColsResultadosPresentables(muestra);
		
		resultados = getResultadosPresentables(muestra);
		// Obtención de parámetros
		r1 = Formateador.formatoEnteros.format(calculos.getR1());
		r2 = Formateador.formatoEnteros.format(calculos.getR2());
		k1 = Formateador.formatoEnteros.format(calculos.getK1());
		k2 = Formateador.formatoEnteros.format(calculos.getK2());
		
		return resultados;
	}

	@Override
	public void presentaResultados() {
		// When the on-screen list would exceed 210 subjects, the user is told and the report is
		// skipped, unless output also goes to a file.
		if (enPantalla && muestra.size() > 210)
		{
			String mens = MessageFormat.format(bundle.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE MUESTRA ES MAYOR QUE 210."), new Object[]{});
			JOptionPane.showMessageDialog(vista, mens, MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"), new Object[]{}), JOptionPane.INFORMATION_MESSAGE);

			if(!enFichero)
				return;
		}

		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MuestreoSimple");

		presentadora.presentaTitulo(vista.titulo);

		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{});

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		String tipoMuestreo = vista.jComboTipo.getSelectedItem().toString();
		String[] nombre_Campos = new String[3];
		String[] valor_Campos = new String[3];

		nombre_Campos[0] = MessageFormat.format(bundle.getString("TIPO DE MUESTREO:"), new Object[]{});
		nombre_Campos[1] = MessageFormat.format(bundle.getString("TAMAÑO DE LA POBLACIÓN:"), new Object[]{});

		valor_Campos[0] = tipoMuestreo;
		valor_Campos[1] = vista.jTamPob.getText();

		// The mode is chosen by comparing the visible combo text with the bundle string; in phased
		// mode the input is a probability, so a percent sign is appended.
		if(tipoMuestreo.equalsIgnoreCase(MessageFormat.format(bundle.getString("SISTEMÁTICO REGULAR"), new Object[]{}))) {
			nombre_Campos[2] = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[]{});
			valor_Campos[2] = vista.jProb_TamMuestra.getText();
		}
		else {
			nombre_Campos[2] = MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN:"), new Object[]{});
			valor_Campos[2] = vista.jProb_TamMuestra.getText() + "%";
		}

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 120);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// In phased mode both intervals and both starts are shown in four cells under two headers;
		// when k2 is "0" the second interval and second start are blanked.
		if (vista.jComboTipo.getSelectedIndex() == 1){
			String[] cabeceras = new String[2];
			cabeceras[0] = MessageFormat.format(bundle.getString("INTERVALOS DE SELECCIÓN(K1 Y K2)"), new Object[]{});
			cabeceras[1] = MessageFormat.format(bundle.getString("ARRANQUES ALEATORIOS(R1 Y R2)"), new Object[]{});
			presentadora.construyeCabecerasResultados(cabeceras, new int[]{200, 200});
			String[][] resultadosTMP = new String[1][4];
			resultadosTMP[0][0] = k1;
			resultadosTMP[0][1] = k2;
			resultadosTMP[0][2] = r1;
			resultadosTMP[0][3] = r2;
			if (k2.trim().equalsIgnoreCase("0")){
				resultadosTMP[0][1] = "";
				resultadosTMP[0][3] = "";
			}
			presentadora.construyeValoresResultados(resultadosTMP, new int[]{100, 100, 100, 100});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}
		else{
			String[] cabeceras = new String[2];
			cabeceras[0] = MessageFormat.format(bundle.getString("INTERVALO DE SELECCIÓN"), new Object[]{});
			cabeceras[1] = MessageFormat.format(bundle.getString("ARRANQUE ALEATORIO"), new Object[]{});
			presentadora.construyeCabecerasResultados(cabeceras, new int[]{150, 150});
			String[][] resultadosTMP = new String[1][2];
			resultadosTMP[0][0] = k1;
			resultadosTMP[0][1] = r1;
			presentadora.construyeValoresResultados(resultadosTMP, new int[]{150, 150});
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("NÚMERO DE LOS SUJETOS SELECCIONADOS:"),
				new Object[]{}), "Tahoma", 12, Color.BLACK, true, false, false);

		// This uses the same 210 limit as the check at the top, so the list is printed only when
		// that warning was not shown.
		if (enPantalla && muestra.size() <= 210)
		{
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			int[] anchos = new int[numCols];
			for(int i = 0; i < numCols; i++) {
				anchos[i] = 50;
			}
			presentadora.construyeValoresResultados(resultados, anchos, 10);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		if(enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"),
					fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// Regular mode adds a row for the computed selection probability; phased mode reports only
		// the resulting sample size.
		int numFilas = 1;
		if(vista.jComboTipo.getSelectedIndex() == 0) {
			numFilas = 2;
		}

		nombre_Campos = new String[numFilas];
		valor_Campos = new String[numFilas];

		nombre_Campos[0] = MessageFormat.format(bundle.getString("TAMAÑO DE MUESTRA RESULTANTE:"), new Object[]{});
		valor_Campos[0] = tamMuestraResult;
		if(vista.jComboTipo.getSelectedIndex() == 0) {
			nombre_Campos[1] = MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN:"), new Object[]{});
			valor_Campos[1] = probSeleccion + "%";
		}

		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 200, 100);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora = null;
	}

    /**
     * botonAutomaticoActionPerformed Obtiene los datos de tabla al accionar el boton botonAutomatico
     * @param evt ActionEvent evento
     */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// A progress bar and label are passed only when a main form exists.
		ObtenedoraTodosDatos datosExternos = null;
		if (null==formPral) {
			datosExternos = new ObtenedoraTodosDatos(vista, null, null);
		}
		else {
			datosExternos = new ObtenedoraTodosDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
		}

		// If the external data is rejected, the population size and datos keep their previous
		// values.
		if (!comprobarDatosExternos(datosExternos)) {
			return;
		}
		// The population size becomes the number of loaded rows, and the field is locked so it
		// stays consistent with datos; the focus order is rebuilt so that jTamPob is skipped.
		vista.jTamPob.setValue(datosExternos.getNumFilas());
		datos = datosExternos.getMapaDatosSeleccionados();
		vista.jTamPob.setEnabled(false);
		setPluginTransversalPolicy();
	}

	/**
	 * One field holds both inputs, so only the field for the current mode is updated while the
	 * other keeps its earlier value. The validator gets the raw input together with the mode and
	 * output flags.
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		tamPob = getLongFrom(vista.jTamPob);
		int tamMuestra_Probabilidad = getIntegerFrom(vista.jProb_TamMuestra);
		boolean regular = (vista.jComboTipo.getSelectedIndex() == 0);
		if(regular) {
			tamMuestra = tamMuestra_Probabilidad;
		}
		else {
			prob = tamMuestra_Probabilidad;
		}
		MuestreoValidador validador = new MuestreoValidador(regular, tamPob, tamMuestra_Probabilidad,
				enPantalla, enFichero);
		presentaErrores_Resultados(validador);
	}
	
	/**
	 * Inicia las políticas de la vista con los componentes editables de los
	 * plugins ordenados. El orden del foco debe ser el siguiente:
	 * 
	 * Botón Datos Automáticos -> jComboTipo --> jTamPob --> jProb_TamMuestra
	 * --> jCheckPantalla --> jCheckFichero --> botonCalcular --> botonLimpiar
	 * --> Botón Cerrar 
	 */
	public void setPluginTransversalPolicy() {
		// jTamPob joins the focus cycle only while it is enabled, so this must be called again
		// whenever its enabled state changes.
		Vector order = new Vector(9);

		order.add(vista.botonAutomatico);
		order.add(vista.jComboTipo);
		if (vista.jTamPob.isEnabled()) {
			order.add(vista.jTamPob);
		}
		order.add(vista.jProb_TamMuestra);
		order.add(vista.jCheckPantalla);
		order.add(vista.jCheckFichero);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);

		vista.setFocusTraversalPolicy(focuspolicy);
	}

	public HashMap<String, ArrayList> obtenerHojaCalculo(){
		HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();
		// Without loaded data, the export is a single column of subject numbers. Otherwise each
		// column keeps the values at the selected positions; subject 5, for example, reads index
		// 4.
		if(null == datos || datos.size() == 0) {
			hojaCalculo.put(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[]{}), muestra);
		}
		else {
			for(String key: datos.keySet()) {
				ArrayList listaRes = new ArrayList();
				for(long l: muestra) {
					int id = (int) l;
					listaRes.add(datos.get(key).get(id-1));
				}
				hojaCalculo.put(key, listaRes);
			}
		}
		return hojaCalculo;
	}

	void jComboTipoItemStateChanged(ItemEvent evt) {
		// DESELECTED events are ignored, so each combo change is handled once, for the newly
		// chosen item.
		if(evt.getStateChange() == ItemEvent.SELECTED) {
			if(evt.getItem().toString().equalsIgnoreCase(MessageFormat.format(bundle.getString("SISTEMÁTICO REGULAR"),
					new Object[]{}))) {
				vista.jTamPob.setValue(tamPob);

				new JFormattedTextField(Formateador.formatoPormil14);

				// The formatter is swapped before the value is set, so the stored sample size is
				// shown with the sample-size format.
				vista.jProb_TamMuestra.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(vista.tamañoMuestraFormat)));
				vista.jProb_TamMuestra.setValue(tamMuestra);
				vista.jLabelProb_TamMuestra.setText(MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"),
						new Object[]{}));
				vista.jLabelPorcent.setVisible(false);
			}
			else {
				vista.jTamPob.setValue(tamPob);
				// A percent formatter is installed before the stored probability is set back into
				// the field.
				vista.jProb_TamMuestra.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(Formateador.formatoPorcentaje0)));
				vista.jProb_TamMuestra.setValue(prob);
				vista.jLabelProb_TamMuestra.setText(MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN:"),
						new Object[]{}));
				vista.jLabelPorcent.setVisible(true);
			}
		}
	}
}
