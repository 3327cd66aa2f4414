package daltaRen.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import daltaRen.calculos.MDPCohortesOtrosFactoresCalculos;
import daltaRen.datos.MortalidadObservadaDatos;
import daltaRen.datos.PrevalenciasOtrosFactoresDatos;
import daltaRen.datos.RiesgoOtrosFactoresDatos;
import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.util.UtilArrays;
import daltaRen.validadores.RiesgosCohortesOtrosFactoresValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * Controlador del plugin (Riesgos en Cohortes - otros factores)
 *
 */
class RiesgosCohortesOtrosFactoresController extends PluginController {

	private RiesgosCohortesOtrosFactoresForm vista;

	// Datos, recuperados de distintos Formularios
	/** Códigos de las Causas de defunción */
	private int[] emes;
	/** Códigos de los Grupos de edad. Desagregación */
	private int[] ges;
	/** Códigos de la agregación de Grupos de edad */
	private int[] gruposGes;

	// Arrays con la info. de las tablas, para pasar a los validadores
	// y para gestión de las modificaciones en tablas
	private Object[][] modeloTablaRiesgos, modeloTablaPrevalencias,
			modeloTablaMO;

	// Cuadros de diálogo
	/** Cuadro de diálogo con la tabla de Riesgos de causa de defunción */
	private TablaRiesgosOtrosFactoresForm dialogoRiesgos;
	/** Cuadro de diálogo con la tabla de Mortalidad Observada */
	private TablaMortalidadObservadaForm dialogoMO;
	/** Cuadro de diálogo con la tabla de Prevalencias para otros factores */
	private TablaPrevalenciasOtrosFactoresForm dialogoPrevalencias;

	// Cuadros de diálogo recuperados desde distintos Formularios
	/** Ventana de listado de Grupos de edad (agregación + desagregación) */
	private GruposEdadForm dialogoGruposEdad;
	/** Ventana de listado de Causas de defunción */
	private CausasDeDefuncionDefiniblesForm dialogoCausasDefuncion;

	// Datos externos, para alimentar el "modelo" de las tablas
	private PrevalenciasOtrosFactoresDatos datosExternosPrevalencias;
	private MortalidadObservadaDatos datosExternosMortalidad;
	private RiesgoOtrosFactoresDatos datosExternosRiesgos;

	private HashMap<String, ArrayList> hojaCalculo;

	// Control de cambios en sexo
	private boolean procesandoCambioEnSexo;
	private int sexoAnts;

	/**
	 * Must start equal to numCategorias and to the value botonLimpiarActionPerformed puts back on
	 * the spinner (2). Otherwise the first change would not be detected.
	 */
	private int numCatsAntes = 2;
	// Número de categorías que el usuario escoge
	private Integer numCategorias = 2;

	/*
	 * Recursos externos
	 */
	public static ResourceBundle bundle = DaltaRenBundle
			.getBundle();

	/**
	 * Saved in the constructor so the focus-lost handler can restore the original border after the
	 * focus border is shown.
	 */
	private Border bordeSpins;

	/*
	 * Constructor
	 */
	RiesgosCohortesOtrosFactoresController(
			RiesgosCohortesOtrosFactoresForm vista, Frame vistaParent) {
		super(vista, vistaParent);

		this.vista = vista;

		// Creación de los subpaneles
		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(
				this.vista, true, 2);

		dialogoGruposEdad = new GruposEdadForm(this.vista, true, false, true);

		dialogoMO = new TablaMortalidadObservadaForm(vista, true);
		dialogoPrevalencias = new TablaPrevalenciasOtrosFactoresForm(vista,
				true);
		dialogoRiesgos = new TablaRiesgosOtrosFactoresForm(vista, true);

		// Borde del spinner de número de categorías
		bordeSpins = vista.jSpinnerNumCats.getBorder();
	}

	/*
	 * Limpiar el formulario
	 */
	public void botonLimpiarActionPerformed() {
		// Ventanas de: Causas, Grupos de edad
		// y las 3 ventanas con tablas de datos, se destruyen
		// GruposEdadForm
		dialogoGruposEdad.dispose();
		// The dialogs keep their own selection and table data. Disposing and rebuilding them is
		// what returns them to the empty state.
		dialogoGruposEdad = new GruposEdadForm(vista, true, false, true);

		// Ventana de Causas de Defunción
		dialogoCausasDefuncion.dispose();
		dialogoCausasDefuncion = new CausasDeDefuncionDefiniblesForm(vista,
				true, 2);

		// ComboBox de sexos debe tener seleccionado:
		procesandoCambioEnSexo = true;
		vista.jComboResultadosPara.setSelectedIndex(0);
		sexoAnts = 0;
		procesandoCambioEnSexo = false;

		// Spinner de número de categorías vuelve a 2:
		vista.jSpinnerNumCats.setValue(2);

		// Destruir ventana de MO y crearla de nuevo limpia
		dialogoMO.dispose();
		dialogoMO = new TablaMortalidadObservadaForm(vista, true);

		// Destruir ventana de Prevalencias y crearla de nuevo limpia
		dialogoPrevalencias.dispose();
		dialogoPrevalencias = new TablaPrevalenciasOtrosFactoresForm(vista,
				true);

		// Destruir ventana de Riesgos y crearla de nuevo limpia
		dialogoRiesgos.dispose();
		dialogoRiesgos = new TablaRiesgosOtrosFactoresForm(vista, true);

		// Anular ges, emes y gruposGes
		emes = null;
		ges = null;
		gruposGes = null;
		// Se llama al método de la superclase, para "desseleccionar"
		// la información procedente de la librería RENNEVAN
		liberarAsistente();

		// Destruir los conjuntos de datos externos
		// y reiniciarlos a NULL
		datosExternosMortalidad = null;
		datosExternosRiesgos = null;
		datosExternosPrevalencias = null;

		// Los botones de 'Ver/definir', inicialmente se formatean como
		// DEFINIR
		vista.botonDefVerRiesgos.setText(bundle
				.getString("LabelBotonDefinir.Text"));
		vista.botonDefVerPrevalencias.setText(bundle
				.getString("LabelBotonDefinir.Text"));
		vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));

		// Output defaults after clearing are on screen only, with no file.
		vista.jCheckPantalla2.setSelected(true);
		vista.jCheckFichero.setSelected(false);
	}

	/**
	 * Lanza el cálculo automático de los riesgos de causa de defunción
	 * 
	 * @param evt Se lanza un evento de tipo ActionEvent
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		String str;
		
		if (null == emes) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunRiesgos.mensaje30")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Previamente se deberían tener rellenas las ges
		if (null == ges) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunController.mensaje2")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Declaración del objeto
		if (formPral == null) {
			// Without a main frame, the data is loaded with no progress bar or progress label.
			datosExternosRiesgos = new RiesgoOtrosFactoresDatos(vista, null,
					null, numCategorias);
		} else {
			datosExternosRiesgos = new RiesgoOtrosFactoresDatos(vista,
					formPral.getProgressBar(), formPral.getLabelProgreso(),
					numCategorias);
		}

		// Loading or checking failed. The object is dropped so that the other handlers treat the
		// risks as not loaded.
		if (!comprobarDatosExternos(datosExternosRiesgos)) {
			datosExternosRiesgos = null;
			return;
		}

		// Validación automática de la tabla de riesgos, para el sexo
		// seleccionado
		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// Risks are validated against the distinct aggregated groups, since their table has one
		// row per aggregated group, cause and sex.
		str = datosExternosRiesgos.validaTabla(getDistintGruposGes(), emes,
				sexo);
		if (null != str) {
			str = bundle.getString("ComunRiesgos.mensaje29") + ":" + "\n"
					+ "          " + str + "\n"
					+ bundle.getString("ComunController.mensaje3") + ".";
		}

		if (str != null) {
			JOptionPane.showMessageDialog(vista, str, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);

			// Destruir los datos externos de riesgos y reiniciar el modelo
			datosExternosRiesgos = null;
			// The table is emptied and the button returns to Definir, so the user can type the
			// values or load them again.
			resetModelRiesgos();
		} else {
			// Rellenar el 'modelo' de acuerdo con los datos externos y el
			// sexo seleccionado
			setModelRiesgos(datosExternosRiesgos);
		}

	}

	/**
	 * Lanza el cálculo automático de los casos observados de causas de
	 * defunción
	 * 
	 * @param evt Se lanza un evento de tipo ActionEvent
	 */
	public void botonAutomaticoMortalidadActionPerformed(ActionEvent evt) {
		String str;

		if (null == emes) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunController.mensaje1")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		if (null == ges) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunController.mensaje2")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Declaración del objeto
		if (formPral == null) {
			datosExternosMortalidad = new MortalidadObservadaDatos(vista, null,
					null);
		} else {
			datosExternosMortalidad = new MortalidadObservadaDatos(vista,
					formPral.getProgressBar(), formPral.getLabelProgreso());
		}
		if (!comprobarDatosExternos3(datosExternosMortalidad)) {
			datosExternosMortalidad = null;
			return;
		}

		// Validación automática de la tabla de mortalidad observada, para el
		// sexo seleccionado
		str = datosExternosMortalidad.validaTabla(ges, emes, vista.jComboResultadosPara.getSelectedIndex());
		if (null != str) {
			str = bundle.getString("ComunController.mensaje4") + ":" + "\n"
					+ "          " + str + "\n"
					+ bundle.getString("ComunController.mensaje3") + ".";
		}

		if (str != null) {
			JOptionPane.showMessageDialog(vista, str, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);

			// Destruir los datos externos de mortalidad y reiniciar el modelo
			datosExternosMortalidad = null;
			// As with the risks, the data is dropped and the table is emptied, leaving the button
			// on Definir.
			resetModelMO();
		} else {
			// Rellenar el 'modelo' de acuerdo con los datos externos y el
			// sexo seleccionado
			setModelMO(datosExternosMortalidad);
		}

	}

	/**
	 * Lanza el cálculo automático de las prevalencias relativas
	 * 
	 * @param evt Se lanza un evento de tipo ActionEvent
	 */
	public void botonAutomaticoPrevalenciasActionPerformed(ActionEvent evt) {
		String str;

		if (null == emes) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunController.mensaje1")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		if (null == ges) {
			JOptionPane.showMessageDialog(vista, bundle
					.getString("ComunController.mensaje2")
					+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// Declaración del objeto
		if (formPral == null) {
			datosExternosPrevalencias = new PrevalenciasOtrosFactoresDatos(
					vista, null, null, numCategorias);
		} else {
			datosExternosPrevalencias = new PrevalenciasOtrosFactoresDatos(
					vista, formPral.getProgressBar(),
					formPral.getLabelProgreso(), numCategorias);
		}

		if (!comprobarDatosExternos2(datosExternosPrevalencias)) {
			datosExternosPrevalencias = null;
			return;
		}

		// Validación automática de la tabla de prevalencias, para el sexo
		// seleccionado
		str = datosExternosPrevalencias.validaTabla(ges, vista.jComboResultadosPara.getSelectedIndex());
		if (null != str) {
			str = bundle.getString("ComunController.mensaje8") + ":" + "\n"
					+ "          " + str + "\n"
					+ bundle.getString("ComunController.mensaje3") + ".";
		}

		if (str != null) {
			JOptionPane.showMessageDialog(vista, str, "Rennevan",
					JOptionPane.INFORMATION_MESSAGE);

			// Destruir los datos externos de prevalencias y reiniciar el modelo
			datosExternosPrevalencias = null;
			// The prevalences table is emptied and its button returns to Definir.
			resetModelPrevalencias();
		} else {
			// Rellenar el 'modelo' de acuerdo con los datos externos y el
			// sexo seleccionado
			setModelPrevalencias(datosExternosPrevalencias);
		}
	}

	/**
	 * Se define el orden de foco para los botones, combos, etc. del panel
	 * principal
	 */
	public void setPluginTransversalPolicy() {
		// The order of the additions is the Tab order of the form. Its 15 entries match the
		// initial capacity.
		Vector order = new Vector(15);
		order.add(vista.botonCausasDefuncion);
		order.add(vista.botonGruposEdad);
		order.add(vista.jComboResultadosPara);
		order.add(vista.jSpinnerNumCats);
		order.add(vista.botonDefVerRiesgos);
		order.add(vista.botonDefVerPrevalencias);
		order.add(vista.botonDefVerMO);
		order.add(vista.botonAbrirRiesgos);
		order.add(vista.botonAbrirPrevalencias);
		order.add(vista.botonAbrirMO);
		order.add(vista.jCheckPantalla2);
		order.add(vista.jCheckFichero);
		order.add(this.vista.botonCalcular);
		order.add(this.vista.botonLimpiar);
		order.add(this.vista.botonCerrar);
		// Ponemos una política de foco
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/*
	 * Ejecutar el cálculo principal (FAP y MA) de la aplicación
	 */
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Si no se utilizaron los botones 'Ver/definir', la matriz
		// correspondiente se toma del diálogo
		if (vista.botonDefVerRiesgos.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
			// While a button still reads Definir, the data typed in its dialog is used. Under Ver,
			// the model built from external data by setModel* is kept unchanged.
			modeloTablaRiesgos = dialogoRiesgos.getDatos();
		}

		if (vista.botonDefVerPrevalencias.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
			modeloTablaPrevalencias = dialogoPrevalencias.getDatos();
		}

		if (vista.botonDefVerMO.getText().equalsIgnoreCase(bundle.getString("LabelBotonDefinir.Text"))) {
			modeloTablaMO = dialogoMO.getDatos();
		}

		// Pasar a Validar
		RiesgosCohortesOtrosFactoresValidador validador = new RiesgosCohortesOtrosFactoresValidador(
				emes, gruposGes, modeloTablaRiesgos, modeloTablaPrevalencias,
				modeloTablaMO, numCategorias, enPantalla, enFichero);

		// presentar los errores, los warnings, o los resultados en el caso
		// de que no hubiese ninguno de los anteriores
		// Este método viene de la superclase
		presentaErrores_Resultados(validador);
	}

	/*
	 * El método calculaResultados sustituye al de la superclase, que
	 * es el que realiza el cálculo de los resultados propiamente dichos. Se
	 * codifica expresamente para cada caso
	 */
	public String[][] calculaResultados() {
		// Creación del mapa de arrays para exportación desde el plugin
		hojaCalculo = new HashMap<String, ArrayList>();

		// Los arrays donde guardaremos los datos para el mapa
		ArrayList<Integer> idCausa = new ArrayList<Integer>();
		ArrayList<String> causas = new ArrayList<String>();
		ArrayList<Integer> idSexo = new ArrayList<Integer>();
		ArrayList<String> sexos = new ArrayList<String>();
		ArrayList<Integer> idGrupoEdad = new ArrayList<Integer>();
		ArrayList<String> grupoEdad = new ArrayList<String>();
		ArrayList<Double> faps = new ArrayList<Double>();
		ArrayList<Double> mas = new ArrayList<Double>();

		// Número de filas en la matriz del modelo de la tabla de MortalidadObs.
		int numFilas = modeloTablaMO.length;

		// Instanciación del array de resultados, restringidos a:
		// todas las filas, ocho columnas (Cód. causa, Desc. causa, Cód. sexo,
		// Desc. sexo, Cód. grupo edad, Intervalo edad, FAP, MA)
		resultados = new String[numFilas][8];

		// Bucle para hallar los resultados con cada fila del modelo de la
		// tabla de MO
		for (int i = 0; i < numFilas; i++) {

			// Tener en cuenta las columnas: 0:codigoCausaDefuncion,
			// 1:codigoSexo,
			// 2:grupoEdad, 3:MO
			int causa = (Integer) modeloTablaMO[i][0];
			// All four columns of the MO model must hold Integer values. Any other boxed type in
			// the model throws ClassCastException here.
			int sexo = (Integer) modeloTablaMO[i][1];
			int gs = (Integer) modeloTablaMO[i][2];
			int mo = (Integer) modeloTablaMO[i][3];

			// Recuperar una linea con los riesgos para la causa i en el grupo
			// de edad gs, para el sexo al cual se realiza el análisis
			// No hay riesgo 1º
			ArrayList<Double> rr = new ArrayList<Double>();
			// Only numCategorias - 1 relative risks are read, because the first category has no
			// risk column of its own. With k = 3, j takes the values 0 and 1. Risks are looked up
			// by the aggregated age group, while the prevalences below use the disaggregated code
			// gs directly.
			for (int j = 0; j < numCategorias - 1; j++) {
				rr.add(dialogoRiesgos.getRRModelo(j, causa, sexo,
						getAgrupadoDeDesagrupado(gs)));
			}

			// Recuperar lineas de prevalencias para el sexo y grupo de edad
			// seleccionado
			ArrayList<Double> p = new ArrayList<Double>();
			for (int j = 0; j < numCategorias; j++) {
				double pTmp = dialogoPrevalencias.getPModelo(j, sexo, gs);
				// Prevalences are held as percentages and turned into fractions here, so 25
				// becomes 0.25. Unlike the risks, all numCategorias values are read, starting with
				// the first category.
				p.add(pTmp / 100);
			}

			// Instanciamos el objeto de la clase MDPCohortesOtrosFactoresCalculos
			MDPCohortesOtrosFactoresCalculos calculos = new MDPCohortesOtrosFactoresCalculos();

			// Cálculo de FAP
			double fracAtrib = calculos.getFAP(rr, p);

			// Cálculo de MA
			double moAtrib = calculos.getMA(mo, fracAtrib);

			// Para cada línea del modelo de la tabla de MO, montar la linea
			// correspondiente de resultados

			String causaStr = dialogoCausasDefuncion.getDescripcionCausa(causa);
			// Se quita el identificador de la causa del principio de la
			// descripción
			if (causa < 10)
				causaStr = causaStr.substring(3);
			else
				causaStr = causaStr.substring(4);

			// Any sex code other than 1 gets the text of mensaje6. Rows built by setModelMO only
			// carry 1 or 2.
			String sexoStr = bundle.getString("ComunController.mensaje6");
			if (sexo == 1)
				sexoStr = bundle.getString("ComunController.mensaje7");

			// Resto de columnas
			/*
			 * Formateadores de números
			 */
			NumberFormat formato4Decimales = NumberFormat.getNumberInstance();
			formato4Decimales.setMaximumFractionDigits(4);
			formato4Decimales.setMinimumFractionDigits(4);

			
			resultados[i][0] = Formateador.formatoEnteros.format(causa);
			// causaStr has had its leading code cut off above. Three characters are dropped when
			// causa < 10, and four otherwise. So causa 7 loses 3
			// characters and causa 12 loses 4.
			resultados[i][1] = causaStr;
			resultados[i][2] = Formateador.formatoEnteros.format(sexo);
			resultados[i][3] = sexoStr;
			resultados[i][4] = Formateador.formatoEnteros.format(gs);
			// The cast makes the key box to Long. An int key would box to Integer, which never
			// equals a Long key, so the lookup would return null.
			resultados[i][5] = dialogoGruposEdad.mapDesagregaciones
					.get((long) gs);
			resultados[i][6] = Formateador.formatoDecimales02.format(fracAtrib);
			resultados[i][7] = Formateador.formatoDecimales02.format(moAtrib);

			// Añadimos los datos de la i-esima fila al array de HashMap
			idCausa.add(causa);
			causas.add(causaStr);
			idSexo.add(sexo);
			sexos.add(sexoStr);
			idGrupoEdad.add(gs);
			grupoEdad.add(dialogoGruposEdad.mapDesagregaciones.get((long) gs));
			faps.add(fracAtrib);
			mas.add(moAtrib);
		}

		// The keys are localized bundle texts, and HashMap keeps no order.
		// obtenerOrdenEnHojaCalculo must therefore list exactly these eight keys. A column added
		// here but not there, or the reverse, does not line up in the export.
		hojaCalculo = new HashMap<String, ArrayList>();
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje23"), idCausa);
		hojaCalculo.put(
				bundle.getString("LabelCausa.Text").toUpperCase(), causas);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje24"), idSexo);
		hojaCalculo.put(bundle.getString("LabelSexo.Text").toUpperCase(), sexos);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje25"),
				idGrupoEdad);
		hojaCalculo
				.put(bundle.getString("ComunRiesgos.mensaje26"), grupoEdad);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje27"), faps);
		hojaCalculo.put(bundle.getString("ComunRiesgos.mensaje28"), mas);

		return resultados;

	}

	/**
	 * Devuelve el resultado
	 * 
	 * @return Resultado
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		return hojaCalculo;
	}

	/**
	 * Devuelve el orden del mapa para exportar los resultados a hoja de cálculo
	 * 
	 * @return orden
	 */
	public ArrayList<String> obtenerOrdenEnHojaCalculo() {
		// Must name the same keys, built the same way (including toUpperCase), as the map filled
		// in calculaResultados.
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
	 * Presenta los resultados obtenidos del cálculo. El método
	 * presentaResultados sustituye al de la superclase
	 */
	public void presentaResultados() {

		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("RiesgosCohortesDependiente");
		// Título del método
		presentadora
				.presentaTitulo(bundle
						.getString("RiesgosCohortesOtrosFactoresController.mensaje2"));

		// Presentación de la información del archivo de trabajo
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, bundle
				.getString("ComunController.mensaje19"), mapaSeleccion,
				new String[] { bundle.getString("LabelCausa.Text"),
						bundle.getString("LabelSexo.Text"),
						bundle.getString("LabelGrupoEdad.Text"),
						bundle.getString("ComunRiesgos.mensaje17"),
						bundle.getString("ComunRiesgos.mensaje18") });

		// Presentación de la información del archivo de trabajo 2
		presentadora.presentaInfoArchivo(archivoTrabajo2, tablaTrabajo2, bundle
				.getString("ComunController.mensaje18"), mapaSeleccion2,
				new String[] { bundle.getString("LabelSexo.Text"),
						bundle.getString("LabelGrupoEdad.Text"),
						bundle.getString("ComunRiesgos.mensaje19"),
						bundle.getString("ComunRiesgos.mensaje20"),
						bundle.getString("ComunRiesgos.mensaje21") });

		// Presentación de la información del archivo de trabajo 3
		presentadora.presentaInfoArchivo(archivoTrabajo3, tablaTrabajo3, bundle
				.getString("ComunController.mensaje20"), mapaSeleccion3,
				new String[] { bundle.getString("LabelCausa.Text"),
						bundle.getString("LabelSexo.Text"),
						bundle.getString("LabelGrupoEdad.Text"),
						bundle.getString("ComunRiesgos.mensaje22") });

		// Apartado 'Causas de Defunción'
		presentadora.insertaCadena(bundle
				.getString("ComunController.mensaje9")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle
				.getString("LabelCausasDefuncion.Text")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		String[][] datos1 = new String[emes.length][1];
		int i = 0;
		for (int m : emes) {
			datos1[i++][0] = dialogoCausasDefuncion.getDescripcionCausa(m);
		}
		presentadora.construyeValoresResultados(datos1, new int[] { 220 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Presentación de los códigos y descripciones de los Grupos de edad
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle
				.getString("ComunController.mensaje10")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);

		int numSubgrupos;
		int cont, f;
		for (int grupo : getDistintGruposGes()) {
			// Cantidad de subgrupos del grupo de edad
			numSubgrupos = 0;
			// The first pass counts the subgroups so datos has exactly that many rows. The second
			// pass fills them in the same order as ges.
			for (cont = 0; cont < gruposGes.length; cont++) {
				if (gruposGes[cont] == grupo) {
					numSubgrupos++;
				}
			}
			String[][] datos = new String[numSubgrupos][2];
			f = 0;
			for (cont = 0; cont < gruposGes.length; cont++) {
				if (gruposGes[cont] == grupo) {
					datos[f][0] = String.valueOf(ges[cont]);
					datos[f][1] = String.valueOf(dialogoGruposEdad.mapDesagregaciones.get((long) ges[cont]));
					f++;
				}
			}
			String[] cbsGe = new String[2];
			cbsGe[0] = String.valueOf(grupo);
			cbsGe[1] = dialogoGruposEdad.mapAgregaciones.get((long) grupo);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.construyeCabecerasResultados(cbsGe, new int[] { 25,
					100 });
			presentadora.construyeValoresResultados(datos, new int[] { 25, 100 });
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// Presentación del sexo para el que se realiza el análisis
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle
				.getString("LabelResultadosPara.Text")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		// Se extrae el dato directamente de la vista
		String[][] datos = { { " "
				+ vista.jComboResultadosPara.getSelectedItem().toString() } };
		presentadora.construyeValoresResultados(datos, new int[] { 120 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Presentación del número de categorías
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora
				.insertaCadena(
						bundle.getString("RiesgosCohortesOtrosFactoresController.mensaje1") + "(k)"
								+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		// Obtenemos el dato directamente del componente
		datos = new String[][] { { " "
				+ vista.jSpinnerNumCats.getValue().toString() } };
		presentadora.construyeValoresResultados(datos, new int[] { 60 });
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Tabla (o 'lista') de resultados
		// Encabezado del bloque
		presentadora.insertaCadena(bundle
				.getString("ComunController.mensaje11")
				+ ":\n\n", "Tahoma", 12, Color.BLACK, true, false, false);
		if (enPantalla) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			// Cabecera de la tabla de resultados
			String cbs[] = new String[5];
			// These five headers cover the eight value columns. Each of the first three headers
			// spans a code column plus its description: 20 + 200 = 220 for the cause, 20 + 70 = 90
			// for sex, and 20 + 100 = 120 for the age group. The last two widths match one to one.
			// Changing a value width means changing its header width as well.
			cbs[0] = bundle.getString("LabelCausa.Text");
			cbs[1] = bundle.getString("LabelSexo.Text");
			cbs[2] = bundle.getString("LabelGrupoEdad.Text");
			cbs[3] = bundle.getString("ComunController.mensaje12");
			cbs[4] = bundle.getString("ComunController.mensaje13");

			// Establecer los anchos de las columnas de CABECERAS de RESULTADOS
			presentadora.construyeCabecerasResultados(cbs, new int[] { 220, 90,
					120, 120, 140 });

			// Establecer los anchos de las columnas de la TABLA de RESULTADOS
			presentadora.construyeValoresResultados(resultados, new int[] { 20,
					200, 20, 70, 20, 100, 120, 140 });

			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();

		}

		if (enFichero) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("*"
					+ bundle.getString("ComunController.mensaje5") + ":"
					+ fichero.getAbsolutePath(), "Tahoma", 12, Color.BLACK,
					false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// Liberar el objeto de la clase Presentador
		presentadora = null;
	}
	
	/**
	 * Evento de cambio del spinner de número de categorías
	 * 
	 * @param evt
	 *            Un evento change
	 */
	void jSpinnerNumCatsStateChanged(ChangeEvent evt) {
		// Comprobar si el nuevo valor difiere del valor anterior
		int numCatsTmp = (Integer) vista.jSpinnerNumCats.getValue();
		// Only a real change of value resets anything. Prevalences and risks have one column per
		// category (risks one fewer), so external data loaded for the old count no longer fits and
		// is discarded. Observed mortality does not depend on the count and is kept.
		if (numCatsTmp != numCatsAntes) {
			numCategorias = (Integer) vista.jSpinnerNumCats.getValue();
			// Informar de las nuevas categorías, a las prevalencias y a los riesgos
			setCategorias();
			if (null != datosExternosPrevalencias) {
				datosExternosPrevalencias = null;
				resetModelPrevalencias();
			}
			if (null != datosExternosRiesgos) {
				datosExternosRiesgos = null;
				resetModelRiesgos();
			}
		}
		// Recorded after the reset so that the next event compares against the value now in use.
		numCatsAntes = numCategorias;
	}

	/**
	 * Devuelve los grupos de edad agregados, sin repeticiones
	 * 
	 * @return Array no redundante con grupos de edad
	 */
	private int[] getDistintGruposGes() {
		return getDistintGruposGes(null);
	}

	/**
	 * Recibe un array redundante con grupos de edad (con repetición de
	 * valores) y devuelve un array con sus elementos no redundantes. Si es
	 * nulo, se usan los grupos de edad actuales
	 * 
	 * @param gruposGes
	 *            Array redundante
	 * @return arrayGruposGes Array no redundante con grupos de edad
	 */
	private int[] getDistintGruposGes(int[] gruposGes) {
		// Sin repetidos en gruposGes
		ArrayList<Integer> gruposGesTmp = new ArrayList<Integer>();

		// A null argument means the current field is used. The field must then already be set by
		// an age group selection.
		if (gruposGes == null) {
			gruposGes = this.gruposGes;
		}

		// Keeps the order of first appearance, so {3, 3, 1, 3, 2} gives {3, 1, 2}. contains makes
		// this quadratic in the number of groups.
		for (int grupo : gruposGes) {
			if (!gruposGesTmp.contains(grupo)) {
				gruposGesTmp.add(grupo);
			}
		}

		// Un array cuya dimensión no preestablecida sino dependiente de
		// el número de grupos de edad
		int[] arrayGruposGes = new int[gruposGesTmp.size()];

		// Recorrer el ArrayList y pasarlo al array
		for (int i = 0; i < gruposGesTmp.size(); i++) {
			arrayGruposGes[i] = gruposGesTmp.get(i);
		}

		return arrayGruposGes;

	}

	/**
	 * Evento de clic sobre el botón Causas de Defunción
	 * 
	 * @param evt
	 *            Un evento de acción
	 */
	void botonCausasDefuncionActionPerformed(ActionEvent evt) {

		// Invocar a la ventana de listado de causas
		dialogoCausasDefuncion.mostrarDialogo();
		// Se traen las causas seleccionadas
		if (UtilArrays.sonIguales(emes, dialogoCausasDefuncion.getEmes())) {
			// When the selection did not change, loaded data, models and button texts are all left
			// as they are.
			return; // Si no hay cambios, se mantienen las que ya tenia seleccionadas
		}
		
		// Recuperar nuevo valor de "emes"
		int nvsEmes[] = emes = dialogoCausasDefuncion.getEmes();

		// The field emes already holds the new selection at this point, assigned together with
		// nvsEmes. botonAutomaticoActionPerformed and botonAutomaticoMortalidadActionPerformed
		// read the field, not the local copy.
		String str = null;

		int sexo = vista.jComboResultadosPara.getSelectedIndex();
		// Validar riesgos y mortalidad observada
		do {
			str = null;
			if (datosExternosRiesgos != null) {
				str = datosExternosRiesgos.validaTabla(getDistintGruposGes(), nvsEmes,
						sexo);
				if (str != null) {

					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunRiesgos.mensaje2") };

					str = bundle.getString("ComunRiesgos.mensaje15")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str;
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					// Any answer but the first, including closing the dialog, makes the user
					// choose causes again. After a recalculation str is still non-null, so the
					// loop runs once more and validates against the recalculated data. If that
					// recalculation discarded the data, the check is skipped.
					if (n == 0) {
						// Se sugiere
						botonAutomaticoActionPerformed(evt);
					} else {
						// Volver a indicar las causas de defunción
						dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = emes = dialogoCausasDefuncion.getEmes();
						// In a do-while, continue jumps to the condition. str still holds the
						// message, so the loop restarts and validates the new choice.
						continue;
					}
				}
			}
			// Observed mortality is only checked once the risks pass, so each pass shows at most
			// one dialog.
			if (str == null && datosExternosMortalidad != null) {
				str = datosExternosMortalidad.validaTabla(ges, nvsEmes, sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunRiesgos.mensaje2") };

					str = bundle.getString("ComunRiesgos.mensaje3")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					if (n == 0) {
						// Se pulsó Sí
						botonAutomaticoMortalidadActionPerformed(evt);
					} else {
						// Volver a indicar las causas de defunción
						dialogoCausasDefuncion.mostrarDialogo();
						nvsEmes = emes = dialogoCausasDefuncion.getEmes();
					}

				}
			}
		} while (str != null);

		// Both models are rebuilt even without external data. The rows then follow the new causes
		// with zeros in the value columns, and the buttons read Definir.
		emes = nvsEmes;

		// Crear de nuevo los modelos de ambas tablas
		setModelMO(datosExternosMortalidad);
		setModelRiesgos(datosExternosRiesgos);
	}

	/**
	 * Same pattern as the causes handler, applied to age groups. ges and gruposGes are always
	 * taken from the dialog together so they stay parallel. Risks are validated against the
	 * distinct aggregated groups, while prevalences and observed mortality are validated against
	 * the disaggregated codes.
	 */
	void botonGruposEdadActionPerformed(ActionEvent evt) {
		// Invocar a la ventana de listado de grupos de edad
		dialogoGruposEdad.mostrarDialogo();
		// Se traen los grupos de edad seleccionados
		if (UtilArrays.sonIguales(ges, dialogoGruposEdad.getGes())
				&& UtilArrays
						.sonIguales(gruposGes, dialogoGruposEdad.getGruposGes())) {
			return; // Si no hay cambios, se mantienen los que ya tenia seleccionados
		}
		// Recuperar nuevo valor de "ges" y "gruposGes"
		int nvsGes[] = ges = dialogoGruposEdad.getGes();
		int nvsGruposGes[] = gruposGes = dialogoGruposEdad.getGruposGes();
		String str = null;

		int sexo = vista.jComboResultadosPara.getSelectedIndex(); 
		
		do {
			str = null;

			if (datosExternosRiesgos != null) {
				str = datosExternosRiesgos.validaTabla(
						getDistintGruposGes(nvsGruposGes), emes, sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunRiesgos.mensaje14") };

					str = bundle.getString("ComunRiesgos.mensaje16")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					if (n == 0) {
						// Se sugiere
						botonAutomaticoActionPerformed(evt);
					} else {
						// Volver a indicar los grupos de edad
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
						continue;
					}
				}
			}
			// Prevalences are only checked when the risks passed in this pass. Mortality below
			// waits likewise for prevalences.
			if (str == null && datosExternosPrevalencias != null) {
				str = datosExternosPrevalencias.validaTabla(nvsGes, sexo);
				if (str != null) {

					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunRiesgos.mensaje14") };

					str = bundle.getString("ComunRiesgos.mensaje5")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);
					if (n == 0) {
						// Se sugiere
						botonAutomaticoPrevalenciasActionPerformed(evt);
					} else {
						// Volver a indicar los grupos de edad
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
						continue;
					}

				}
			}
			if (str == null && datosExternosMortalidad != null) {
				str = datosExternosMortalidad.validaTabla(nvsGes, emes,
						sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunRiesgos.mensaje14") };

					str = bundle.getString("ComunRiesgos.mensaje4")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					if (n == 0) {
						// Se pulsó Sí
						botonAutomaticoMortalidadActionPerformed(evt);
					} else {
						// Volver a indicar los grupos de edad
						dialogoGruposEdad.mostrarDialogo();
						nvsGes = dialogoGruposEdad.getGes();
						nvsGruposGes = dialogoGruposEdad.getGruposGes();
					}

				}
			}
		} while (str != null);

		// Rebuilding all three models keeps their rows in step with the accepted groups. The
		// prevalences model depends only on ges.
		ges = nvsGes;
		gruposGes = nvsGruposGes;

		// Crear de nuevo los modelos de tablas
		setModelMO(datosExternosMortalidad);
		setModelPrevalencias(datosExternosPrevalencias);
		setModelRiesgos(datosExternosRiesgos);
	}

	/**
	 * Evento de un cambio de ítem del combo de selección de sexo.
	 * <p>
	 * Al tratarse éste el punto de partida de una cadena de eventos, cada vez
	 * que se lanza se pone en marcha la variable 'procesandoCambioEnSexo', para
	 * evitar que se pueda combinar con muchos cambios en el combo.
	 * <p>
	 * Si el usuario rechaza recalcular los datos, el combo vuelve al índice
	 * guardado en la variable 'sexoAnts'
	 * 
	 * @param evt
	 *            Puede ser nulo o un evento de tipo itemStateChanged
	 */
	void jComboResultadosParaItemStateChanged(ItemEvent evt) {

		// Circunscribir la ejecución del método a cuando el tipo de evento sea
		// 'item seleccionado', o cuando sea nulo
		if (!procesandoCambioEnSexo
				&& (evt == null || evt.getStateChange() == ItemEvent.SELECTED)) {
			// Set before anything else. setSelectedIndex(sexoAnts) below fires this listener
			// again, and the flag turns that nested call into a no-op. It must be cleared on every
			// exit path, otherwise every later change of the combo is ignored. Checking for
			// SELECTED (or a null event) skips the DESELECTED event that Swing also sends for the
			// previous item.
			procesandoCambioEnSexo = true;
			// Index 0 means both sexes. Indexes 1 and 2 are used directly as the sex code in every
			// model.
			int sexo = vista.jComboResultadosPara.getSelectedIndex();
			String str = null;

			if (datosExternosRiesgos != null) {
				str = datosExternosRiesgos.validaTabla(getDistintGruposGes(), emes,
						sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunController.mensaje15")
									+ " \""
									+ bundle
											.getString("LabelResultadosPara.Text")
									+ "\"" };

					str = bundle
							.getString("RiesgosCasosyControlesController.mensaje11")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";
					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					// A dialog closed without choosing returns JOptionPane.CLOSED_OPTION (-1).
					// Anything but the first option therefore puts the combo back on the previous
					// sex.
					if (n != 0) {
						// Volver al estado anterior al evento
						vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
						vista.jComboResultadosPara.requestFocusInWindow();
						procesandoCambioEnSexo = false;
						return;
					} else {
						// Recalcular automaticamente los riesgos
						botonAutomaticoActionPerformed(null);
						str = null;
					}
				}
			}

			if (str == null && datosExternosPrevalencias != null) {
				str = datosExternosPrevalencias.validaTabla(ges, sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunController.mensaje15")
									+ " \""
									+ bundle
											.getString("LabelResultadosPara.Text")
									+ "\"" };

					str = bundle
							.getString("ComunRiesgos.mensaje1")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";

					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					if (n != 0) {
						// Volver al estado anterior al evento
						vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
						vista.jComboResultadosPara.requestFocusInWindow();
						procesandoCambioEnSexo = false;
						return;
					} else {
						// Recalcular automaticamente las prevalencias
						botonAutomaticoPrevalenciasActionPerformed(null);
						str = null;
					}

				}
			}
			if (str == null && datosExternosMortalidad != null) {

				str = datosExternosMortalidad.validaTabla(ges, emes,
						sexo);
				if (str != null) {
					Object[] options = {
							bundle.getString("ComunController.mensaje14"),
							bundle
									.getString("ComunController.mensaje15")
									+ " \""
									+ bundle
											.getString("LabelResultadosPara.Text")
									+ "\"" };

					str = bundle
							.getString("ComunRiesgos.mensaje6")
							+ ".\n"
							+ bundle
									.getString("ComunController.mensaje16")
							+ ":\n" + "            " + str + "\n"
							+ bundle
									.getString("ComunController.mensaje17")
							+ ":\n";

					int n = JOptionPane.showOptionDialog(vista, str, "Rennevan",
							JOptionPane.YES_NO_OPTION,
							JOptionPane.INFORMATION_MESSAGE, null, options,
							options[1]);

					if (n != 0) {
						// Volver al estado anterior al evento
						vista.jComboResultadosPara.setSelectedIndex(sexoAnts);
						vista.jComboResultadosPara.requestFocusInWindow();
						procesandoCambioEnSexo = false;
						return;
					} else {
						// Al seleccionar una opción, recalcular automaticamente
						// los casos
						botonAutomaticoMortalidadActionPerformed(null);
					}

				}
			}

			// Crear de nuevo los modelos de tablas
			setModelMO(datosExternosMortalidad);
			setModelPrevalencias(datosExternosPrevalencias);
			setModelRiesgos(datosExternosRiesgos);
			// sexoAnts is only updated once every check has passed or been recalculated. A refusal
			// later on returns to the last accepted sex.
			sexoAnts = vista.jComboResultadosPara.getSelectedIndex();
			procesandoCambioEnSexo = false;
		}
	}

	/**
	 * Evento clic en el botón Ver/Definir de la tabla de riesgos
	 * 
	 * @param evt
	 *            Un evento de acción
	 */
	void botonTablaRiesgosActionPerformed(ActionEvent evt) {
		boolean definir = false;
		if (vista.botonDefVerRiesgos.getText().trim().equalsIgnoreCase(
				bundle.getString("LabelBotonDefinir.Text"))) {
			// emes and ges are only required when defining. In Ver mode the dialog shows the table
			// already loaded.
			definir = true;
		}

		if (definir) {
			// Previamente se deberían tener rellenas las emes
			if (null == emes) {
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje1")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Previamente se deberían tener rellenas las ges
			if (null == ges) {
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje2")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
		}
		// Se muestra la ventana de 'tabla de riesgos'
		dialogoRiesgos.mostrarDialogo();

	}

	/**
	 * Evento clic en el botón Ver/Definir de la tabla de prevalencias
	 * 
	 * @param evt
	 *            Un evento de acción
	 */
	void botonTablaPrevalenciasActionPerformed(ActionEvent evt) {
		boolean definir = false;

		if (vista.botonDefVerPrevalencias.getText().trim().equalsIgnoreCase(
				bundle.getString("LabelBotonDefinir.Text"))) {
			definir = true;
		}

		if (definir) {
			// Previamente se deberían tener rellenas las emes
			if (null == emes) {
				// Causes are required here too, although the prevalences table itself has no cause
				// column.
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje1")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Previamente se deberían tener rellenas los ges
			if (null == ges) {
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje2")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

		}

		// Se muestra la ventana de 'tabla de prevalencias'
		dialogoPrevalencias.mostrarDialogo();
	}

	/**
	 * Evento clic en el botón Ver/Definir de la tabla de mortalidad observada
	 * 
	 * @param evt
	 *            Un evento de acción
	 */
	void botonTablaMortalidadActionPerformed(ActionEvent evt) {
		boolean definir = false;

		if (vista.botonDefVerMO.getText().trim().equalsIgnoreCase(
				bundle.getString("LabelBotonDefinir.Text"))) {
			definir = true;
		}

		if (definir) {
			// Previamente se deberían tener rellenas las emes
			if (null == emes) {
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje1")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Previamente se deberían tener rellenas los gruposEdad
			if (null == ges) {
				JOptionPane.showMessageDialog(vista, bundle
						.getString("ComunController.mensaje2")
						+ ".", "Rennevan", JOptionPane.INFORMATION_MESSAGE);
				return;
			}

		}

		// Se muestra la ventana de 'tabla de mortalidad observada'
		dialogoMO.mostrarDialogo();
	}

	/**
	 * Cambio en el texto del botón Ver/Definir de la tabla de prevalencias:
	 * la tabla sólo es editable en modo Definir
	 * 
	 * @param evt Evento de tipo PropertyChange
	 */
	void botonTablaPrevalenciasPropertyChange(PropertyChangeEvent evt) {
		// Only changes of the button text matter. Other property changes on the same button are
		// ignored.
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(
					bundle.getString("LabelBotonDefinir.Text"))) {
				dialogoPrevalencias.setTablaEnabled(true);
			} else {
				dialogoPrevalencias.setTablaEnabled(false);
			}
		}
	}

	/**
	 * Cambio en el texto del botón Ver/Definir de la tabla de mortalidad
	 * observada: la tabla sólo es editable en modo Definir
	 * 
	 * @param evt Evento de tipo PropertyChange
	 */
	void botonTablaMortalidadPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(
					bundle.getString("LabelBotonDefinir.Text"))) {
				dialogoMO.setTablaEnabled(true);
			} else {
				dialogoMO.setTablaEnabled(false);
			}
		}
	}

	/**
	 * Cambio en el texto del botón Ver/Definir de la tabla de riesgos:
	 * la tabla sólo es editable en modo Definir
	 * 
	 * @param evt Evento de tipo PropertyChange
	 */
	void botonTablaRiesgosPropertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().trim().equalsIgnoreCase("text")) {
			if (evt.getNewValue().toString().trim().equalsIgnoreCase(
					bundle.getString("LabelBotonDefinir.Text"))) {
				dialogoRiesgos.setTablaEnabled(true);
			} else {
				dialogoRiesgos.setTablaEnabled(false);
			}
		}
	}

	/**
	 * Recibe un entero con el código de un grupo de edad desagregado y
	 * devuelve el código del agrupado (el grupo de edad) al que pertenece
	 * 
	 * @param ge
	 *            Código de grupo de edad desagregado
	 * @return gsA Código de grupo de edad agregado
	 */
	private int getAgrupadoDeDesagrupado(int ge) {
		int gsA, posicion = 0;
		// Averiguar la posición del array de grupos de edad desagregados en que
		// se
		// localiza ge
		for (int i = 0; i < ges.length; i++) {
			if (ges[i] == ge) {
				posicion = i;
			}
		}

		// ges and gruposGes are parallel arrays, so gruposGes[i] is the aggregated group of the
		// disaggregated code ges[i]. If ge is not in ges, posicion stays 0 and the group of the
		// first entry is returned. If ge appears more than once, the last match wins.
		gsA = gruposGes[posicion];

		return gsA;
	}

	/**
	 * El modelo de la tabla de riesgos se modifica, mediante la reinserción
	 * de los códigos de causas, sexo y grupos de edad
	 * 
	 * @param datosExternos Objeto de la clase RiesgoOtrosFactoresDatos
	 */
	public void setModelRiesgos(RiesgoOtrosFactoresDatos datosExternos) {

		// No model is built until both causes and age groups are chosen, and the previous model
		// stays as it is. gruposGes is assumed to be set whenever ges is, since both come from the
		// same dialog.
		if (emes == null || ges == null) {
			return;
		}

		int factor, sexo;

		factor = 1;

		/*
		 * En el caso de que sea seleccionado
		 * "Ambos sexos" se duplica el número de filas del modelo
		 */
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			factor = 2;
		}

		// La tabla
		int numFilas = factor * emes.length * getDistintGruposGes().length;
		// Columns 0 to 2 hold cause, sex and group. Categories 2..numCategorias go to columns
		// 3..numCategorias+1, which fills the width 2 + k exactly. For k = 3 the five columns are
		// 0 to 2 plus 3 and 4.
		modeloTablaRiesgos = new Object[numFilas][2 + numCategorias];

		// Rellenado de la matriz que se corresponde con el modelo de la tabla
		// y
		// con la asignación de valores
		int f = 0;

		// En el caso de que sean "Ambos sexos",
		// el modelo se rellena en dos bucles anidados
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {

			for (int m : emes) {
				for (sexo = 1; sexo <= 2; sexo++) {
					for (int g : getDistintGruposGes()) {

						// Columna 0: Código de la causa de defunción
						modeloTablaRiesgos[f][0] = m;
						// Columna 1: Sexo
						modeloTablaRiesgos[f][1] = sexo;
						// Columna 2: Código del grupo de edad
						modeloTablaRiesgos[f][2] = g;

						for (int i = 2; i <= numCategorias; i++) {
							// Columnas de riesgos relativos, filas de cada
							// celda
							// Donde todavía no hay datos, se asigna "0"
							if (null != datosExternos) {
								modeloTablaRiesgos[f][i + 1] = datosExternos.getRR(i, m, sexo, g);
							} else {
								modeloTablaRiesgos[f][i + 1] = 0.0;
							}
						}

						f++;
					}
				}
			}
		} else {
			// En el caso de que no sean 'Ambos sexos', la matriz se forma
			// en un único bucle
			sexo = vista.jComboResultadosPara.getSelectedIndex();
			for (int m : emes) {
				for (int g : getDistintGruposGes()) {
					// Columna 0: Código de la causa de defunción
					modeloTablaRiesgos[f][0] = m;
					// Columna 1: Sexo
					modeloTablaRiesgos[f][1] = sexo;
					// Columna 2: Código del grupo de edad
					modeloTablaRiesgos[f][2] = g;
					for (int i = 2; i <= numCategorias; i++) {
						// Columnas de riesgos relativos, filas de cada celda
						// Donde todavía no hay datos, se asigna "0"
						if (null != datosExternos) {
							modeloTablaRiesgos[f][i + 1] = datosExternos.getRR(i, m, sexo, g);
						} else {
							modeloTablaRiesgos[f][i + 1] = 0.0;
						}
					}
					f++;
				}
			}
		}

		// The button text doubles as the state flag. Ver means the table came from external data,
		// and Definir means the user types it in. botonCalcularActionPerformed and the
		// PropertyChange handlers read this text.
		if (null != datosExternos) {
			dialogoRiesgos.setModelo(modeloTablaRiesgos);
			vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonVer.Text"));
		} else {
			dialogoRiesgos.setModelo(modeloTablaRiesgos);
			vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	}

	/**
	 * Método que destruye la información de la tabla de riesgos y reinicia
	 * su modelo
	 */
	public void resetModelRiesgos() {
		// Destrucción del objeto
		tablaTrabajo = null;
		archivoTrabajo = null;
		mapaSeleccion = null;

		dialogoRiesgos.resetModelo();

		// Reiniciar el botón
		vista.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	/**
	 * El modelo de la tabla de MO se modifica, mediante la reinserción de los
	 * códigos de causas, sexo y grupos de edad
	 * 
	 * @param datosExternos Objeto de la clase MortalidadObservadaDatos
	 */
	public void setModelMO(MortalidadObservadaDatos datosExternos) {

		if (emes == null || ges == null) {
			return;
		}

		int factor, sexo;

		// Rows are factor × causes × disaggregated groups. For example, 2 × 3 × 6 = 36, ordered by
		// cause, then sex, then group.
		factor = 1;

		/*
		 * En el caso de que sea seleccionado "Ambos sexos" se
		 * duplica el número de filas del modelo
		 */
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			factor = 2;
		}

		// Siempre hay cuatro columnas
		modeloTablaMO = new Object[factor * emes.length * ges.length][4];

		// Rellenado de la matriz que se corresponde con el modelo de
		// la tabla y con la asignación de valores
		int f = 0;

		// En el caso de que sean "Ambos sexos", el modelo se rellena en dos
		// bucles anidados
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {

			for (int m : emes) {
				for (sexo = 1; sexo <= 2; sexo++) {
					for (int g : ges) {

						// Columna 0: Código de la causa de defunción
						modeloTablaMO[f][0] = m;
						// Columna 1: Sexo
						modeloTablaMO[f][1] = sexo;
						// Columna 2: Código del grupo de edad
						modeloTablaMO[f][2] = g;
						// Columna 3: MO
						// Donde todavía no hay datos, se asigna "0"
						if (null != datosExternos) {
							modeloTablaMO[f][3] = datosExternos.getMO(m,
									sexo, g);
						} else {
							// Stored as the Integer 0, not 0.0, because calculaResultados casts
							// column 3 to Integer.
							modeloTablaMO[f][3] = 0;
						}
						f++;
					}
				}
			}
		} else {
			// En el caso de que no sean 'Ambos sexos', la matriz se forma
			// en un único bucle
			sexo = vista.jComboResultadosPara.getSelectedIndex();
			for (int m : emes) {
				for (int g : ges) {
					// Columna 0: Código de la causa de defunción
					modeloTablaMO[f][0] = m;
					// Columna 1: Sexo
					modeloTablaMO[f][1] = sexo;
					// Columna 2: Código del grupo de edad
					modeloTablaMO[f][2] = g;
					// Columna 3: MO. Donde todavía no hay datos, se asigna "0"
					if (null != datosExternos) {
						modeloTablaMO[f][3] = datosExternos.getMO(m, sexo, g);
					} else {
						modeloTablaMO[f][3] = 0;
					}
					f++;
				}
			}
		}

		if (null != datosExternos) {
			dialogoMO.setModelo(modeloTablaMO);
			vista.botonDefVerMO.setText(bundle.getString("LabelBotonVer.Text"));
		} else {
			dialogoMO.setModelo(modeloTablaMO);
			vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	}

	/**
	 * Método que destruye la información de la tabla de mortalidad observada
	 * y reinicia su modelo
	 */
	public void resetModelMO() {
		// Destrucción del objeto
		tablaTrabajo3 = null;
		archivoTrabajo3 = null;
		mapaSeleccion3 = null;

		dialogoMO.resetModelo();

		// Reiniciar el botón
		vista.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	/**
	 * El modelo de la tabla de prevalencias se modifica, mediante la reinserción de los 
	 * códigos del sexo y grupo/subgrupo de edad
	 * 
	 * @param datosExternos Objeto de la clase PrevalenciasOtrosFactoresDatos
	 */
	public void setModelPrevalencias(PrevalenciasOtrosFactoresDatos datosExternos) {
		// Only age groups are needed, because this table has no cause column.
		if (ges == null) {
			return;
		}

		// Rows are factor × disaggregated groups. Columns 0 and 1 hold sex and group, and
		// categories 1..k go to columns 2..k+1. With k = 3 the width is 5.
		int factor = 1, sexo;

		/*
		 * En el caso de que sea seleccionado
		 * "Ambos sexos" se duplica el número de filas del modelo
		 */
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {
			factor = 2;
		}

		modeloTablaPrevalencias = new Object[factor * ges.length][2 + numCategorias];

		// Rellenado de la matriz que se corresponde con el modelo
		// de la tabla
		int f = 0;

		// En el caso de que sean "Ambos sexos", el modelo se rellena en
		// dos
		// bucles anidados
		if (vista.jComboResultadosPara.getSelectedIndex() == 0) {

			for (sexo = 1; sexo <= 2; sexo++) {
				for (int g : ges) {
					// Columna 0: Sexo
					modeloTablaPrevalencias[f][0] = sexo;
					// Columna 1: Código del grupo de edad
					modeloTablaPrevalencias[f][1] = g;
					for (int i = 1; i <= numCategorias; i++) {
						// Columnas de prevalencias, filas de cada celda
						// Donde todavía no hay datos, se asigna "0"
						if (null != datosExternos) {
							modeloTablaPrevalencias[f][i + 1] = datosExternos.getP(i, sexo, g);
						} else {
							modeloTablaPrevalencias[f][i + 1] = 0.0;
						}
					}
					f++;
				}
			}
		} else {
			// En el caso de que no sean 'Ambos sexos', la matriz se forma
			// en un único bucle
			sexo = vista.jComboResultadosPara.getSelectedIndex();
			for (int g : ges) {
				// Columna 0: Sexo
				modeloTablaPrevalencias[f][0] = sexo;
				// Columna 1: Código del grupo de edad
				modeloTablaPrevalencias[f][1] = g;
				for (int i = 1; i <= numCategorias; i++) {
					// Columnas 2 en adelante: Prevalencias
					// Donde todavía no hay datos, se asigna 0
					if (null != datosExternos) {
						modeloTablaPrevalencias[f][i + 1] = datosExternos.getP(i, sexo, g);
					} else {
						modeloTablaPrevalencias[f][i + 1] = 0.0;
					}
				}
				f++;
			}
		}

		if (null != datosExternos) {
			dialogoPrevalencias.setModelo(modeloTablaPrevalencias);
			vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonVer.Text"));
		} else {
			dialogoPrevalencias.setModelo(modeloTablaPrevalencias);
			vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
		}

	}

	/**
	 * Método que destruye la información de la tabla de Prevalencias y
	 * reinicia su modelo
	 */
	public void resetModelPrevalencias() {
		// Destrucción del objeto
		tablaTrabajo2 = null;
		archivoTrabajo2 = null;
		mapaSeleccion2 = null;

		dialogoPrevalencias.resetModelo();

		// Reiniciar el botón
		vista.botonDefVerPrevalencias.setText(bundle.getString("LabelBotonDefinir.Text"));
	}

	/**
	 * Informar de las nuevas categorías, a los riesgos y a las prevalencias
	 */
	private void setCategorias() {
		// Risks get one column fewer than categories, because the first category has no risk.
		dialogoRiesgos.setNumRiesgos(numCategorias - 1);
		dialogoPrevalencias.setNumPrevalencias(numCategorias);
	}

	/**
	 * Pérdida del foco sobre el spinner de número de categorías
	 * 
	 * @param evt Un evento focus lost
	 */
	void jSpinnerNumCatsFocusLost(FocusEvent evt) {
		// Restores the border saved in the constructor, undoing the dark border set on focus gain.
		vista.jSpinnerNumCats.setBorder(bordeSpins);
	}

	/**
	 * Recuperación del foco sobre el spinner de número de categorías
	 * 
	 * @param evt Un evento focus gained
	 */
	void jSpinnerNumCatsFocusGained(FocusEvent evt) {
		vista.jSpinnerNumCats.setBorder(BorderFactory.createLineBorder(
				Color.DARK_GRAY, 2));
	}

	// Las tres formas posibles de comprobación de datos externos
	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		return compruebaMissingsEnDatosExternos(datosExternos, super
				.compruebaDatosExternos(datosExternos));
	}

	@Override
	public boolean compruebaDatosExternos2(ComunDatos datosExternos) {
		return compruebaMissingsEnDatosExternos(datosExternos, super
				.compruebaDatosExternos2(datosExternos));
	}
	
	/**
	 * Comprobar que el mapaDatosExternos no presenta missings
	 */
	public boolean compruebaDatosExternos3(ComunDatos datosExternos) {
		return compruebaMissingsEnDatosExternos(datosExternos, super
				.compruebaDatosExternos2(datosExternos));
	}

	/**
	 * Si la validación previa fue correcta, comprueba que los datos externos
	 * no tienen missings
	 * 
	 * @param datosExternos Instancia de la clase ComunDatos
	 * @param validacionPrevalente Una validación booleana
	 * @return Un validador booleano
	 */
	private boolean compruebaMissingsEnDatosExternos(ComunDatos datosExternos,
			boolean validacionPrevalente) {
		// The missing-value check runs, and may show its own errors, only when the superclass
		// check already passed.
		if (!validacionPrevalente)
			return false;

		return new ValidadorMapaDatosExternosNoTieneMissings().run(
				datosExternos, getVista(),
				ValidadorOptions.mostrarErrores);
	}

} // Fin de la clase RiesgosCohortesOtrosFactoresController
