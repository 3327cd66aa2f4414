/*
 * Drives a Swing dialog for binary logistic regression. It loads an estimation data source, either
 * one row per case or rows weighted by a frequency column, plus optional validation and prediction
 * sources matched to the same column names. botonCalcularActionPerformed reads the string columns,
 * drops rows with empty cells, builds the category maps and hands everything to a validator.
 * calculaResultados turns the strings into numeric matrices with reference-coded dummies, fits
 * Logistic_Calculos and scores the other sources. presentaResultados then reads the state that
 * calculaResultados left in fields to write the report, so it must run after it. Every widget
 * change rebuilds the focus traversal order.
 */
package regresion.formularios;

import renraLia.util.FNoMasaProbabilidadRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;
import rennevan.utilidades.presentacion.TipoTabla;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import regresion.calculos.Bootstrap_Prediction;
import regresion.calculos.Logistic_Calculos;
import regresion.calculos.ROC_Bin;
import regresion.calculos.Test_Hosmer_Lemeshow;
import regresion.calculos.Test_Hosmer_Lemeshow_Exception;
import regresion.datos.Regression_Logistic_Datos;
import regresion.datos.Regression_Logistic_Datos_Frecuencias;
import regresion.datos.Regression_Logistic_Datos_Matriz;
import regresion.datos.Regression_Logistic_Datos_ValPred;
import regresion.peldetro.RegresionBundle;
import regresion.validadores.Regression_Logistic_Validador;
import regresion.validadores.Regression_Logistic_Validador_Utils;

/**
 * All intermediate data lives in instance fields shared across the event handlers: raw string
 * columns, filtered copies, numeric results and UI flags. The handlers therefore depend on being
 * called in order: load, then calculate, then present. Fields named enFichero, formPral, inhibir,
 * enPantalla, fichero, archivoTrabajo, tablaTrabajo and mapaSeleccion are not declared here and
 * come from PluginController.
 */
public class Regression_Logistic_Controller extends
		caltaBex.formularios.PluginController {

	// //////////////////////////////////////////////////////
	// ATRIBUTOS
	// //////////////////////////////////////////////////////
	/**
	 * Bundle para la internalizacion de String
	 */
	private static ResourceBundle bundle = null;
	// Vista
	private final Regression_Logistic_Form vista;
	// Datos de la vista
	private Regression_Logistic_Datos datosExternos;
	// Variables independientes x1, x2, ..
	private boolean existX;
	/**
	 * Headers of the numeric independent columns, or null when the source has none. existX is
	 * derived only from this being non-null, so an empty list still counts as present.
	 */
	private ArrayList<String> X_names;
	// Variables dummy
	private boolean existXDummy;
	/**
	 * Headers of the categorical covariates. Their order fixes the order of the dummy column
	 * blocks in the design matrix, and validation and prediction lookups find a variable's
	 * position here with indexOf.
	 */
	private ArrayList<String> Xdummy_names;
	/**
	 * Number of distinct categories per categorical variable in the estimation data, filled by
	 * GetXdummy. Each variable contributes nCat-1 design columns, so a variable with 3 categories
	 * adds 2 columns. The validation and prediction builders reuse it by position.
	 */
	private int[] X_dummy_nCat;
	/**
	 * One map per variable, from category label to its dummy row vector, appended by
	 * CreateDummnyVar while calculaResultados builds the estimation matrix. CreateDummyVar_ValPred
	 * reads it to encode new rows, and presentaResultados prints it as the coding table.
	 */
	private ArrayList<HashMap<String, double[]>> Xdummy_mask;
	/**
	 * Category-to-vector maps built by CreateDummyMask from the filtered estimation data before
	 * validation and prediction data are prepared. FindRows_Dummy uses them only to test whether a
	 * category was seen during estimation.
	 */
	private ArrayList<HashMap<String, double[]>> Xdummy_mask1;
	// Variable dependiente Y
	private String Y_name;
	/**
	 * Label of the dependent variable that GetY codes as 0 (the first in sorted order). It is
	 * printed in the coding table.
	 */
	private String Y0;
	/**
	 * Label that GetY codes as 1 (the second in sorted order).
	 */
	private String Y1;
	// Frecuencias
	private boolean existFrec;
	/**
	 * Header of the frequency column. It is set only when the estimation source is the frequency
	 * type.
	 */
	private String Frec_name;
	// Datos
	private ArrayList<ArrayList<String>> Xd;
	/**
	 * Raw string values of the categorical covariates, one inner list per variable. Rows are
	 * aligned by index across every column list.
	 */
	private ArrayList<ArrayList<String>> Xddummy;
	/**
	 * Dependent variable values as strings. After filtering in botonCalcularActionPerformed it
	 * holds only complete rows.
	 */
	private ArrayList<String> Yd;
	/**
	 * Per-row replication counts as strings. calculaResultados repeats each row that many times
	 * before fitting.
	 */
	private ArrayList<String> Frecuenciasd;
	// Nivel de confianza
	private double alpha;
	// Objeto que contiene las funciones para estimar el modelo logístico
	private Logistic_Calculos lg;
	/**
	 * ROC summary built from the fitted probabilities. It is created only when the ROC checkbox is
	 * selected, and presentaResultados reads it under the same condition.
	 */
	private ROC_Bin roc;
	// Objetos para el gráfico
	private JFreeChart chart;
	/**
	 * Filled by muestraRenraLia only when the editor is accepted.
	 */
	private ArrayList<ArrayList<ImageIcon>> graficos;
	/**
	 * Editable chart objects returned by the chart editor, in the same nesting as graficos. Index
	 * 0 holds the ROC chart once accepted.
	 */
	private ArrayList<ArrayList<JFreeChart>> cartas;
	/**
	 * Charts handed to the chart editor. It is rebuilt on each presentation and holds only the ROC
	 * chart.
	 */
	private ArrayList<JFreeChart> charts;

	// ARCHIVO VALIDACION
	// Indicador para validacion
	private boolean isValidation;
	// Datos (objetos) para la validation
	private Regression_Logistic_Datos_ValPred datosExternos_Validation;
	//
	private ArrayList<ArrayList<String>> Xd_Validation;
	/**
	 * Categorical columns of the validation file after row filtering, in the order given by
	 * Xdummy_names_Validation.
	 */
	private ArrayList<ArrayList<String>> Xddummy_Validation;
	/**
	 * Categorical headers as reported by the validation file. They are used to find each column's
	 * matching estimation variable by name.
	 */
	private ArrayList<String> Xdummy_names_Validation;
	/**
	 * Dependent values of the validation file after filtering.
	 */
	private ArrayList<String> Yd_Validation;
	/**
	 * Replication counts of the validation file, used only when that file itself reports a
	 * frequency column.
	 */
	private ArrayList<String> Frecuenciasd_Validation;
	// Resultados de la validacion
	private int validationN0;
	/**
	 * Count of validation cases coded 0, taken after frequency expansion.
	 */
	private int validationN1;
	/**
	 * Count of validation cases coded 1, taken after frequency expansion.
	 */
	private double validation_R2;
	/**
	 * Hosmer-Lemeshow test on validation predictions. It stays null if its constructor throws.
	 */
	private Test_Hosmer_Lemeshow validation_test_HL;
	/**
	 * Number of validation cases whose observed outcome is 1.
	 */
	private double validation_realcases;
	/**
	 * Sum of the predicted P(Y=1) over validation cases, which is the expected count of ones.
	 */
	private double validation_estimatecases;

	// ARCHIVO PREDICCIÓN
	// Indicador para predicción
	private boolean isPrediction;
	// Datos (objetos) para la prediccion
	private Regression_Logistic_Datos_ValPred datosExternos_Prediction;
	//
	private ArrayList<ArrayList<String>> Xd_Prediction;
	/**
	 * Categorical columns of the prediction file after row filtering.
	 */
	private ArrayList<ArrayList<String>> Xddummy_Prediction;
	/**
	 * Categorical headers reported by the prediction file, matched to estimation variables by
	 * name.
	 */
	private ArrayList<String> Xdummy_names_Prediction;
	/**
	 * Frequency column of the prediction file, when that file has one. Only its empty cells affect
	 * row filtering.
	 */
	private ArrayList<String> Frecuenciasd_Prediction;
	// Resultados de la predicción
	private boolean[] prediction_empty_values;
	/**
	 * One flag per prediction-file row; a true flag means the row was dropped. obtenerHojaCalculo
	 * walks these flags to put the compact result arrays back onto the original row positions,
	 * with null in dropped rows.
	 */
	private double[] prediction_p;
	/**
	 * Predicted P(Y=1) for each kept prediction row, taken from column 1 of the model's prediction
	 * matrix.
	 */
	private Bootstrap_Prediction prediction_Bootstrap;
	/**
	 * Bootstrap confidence and predictive-value results for the prediction rows.
	 */
	private double alpha_Bootstrap;
	/**
	 * Read from the field as a percentage, then converted in calculaResultados to an error rate,
	 * for example 95 becomes 0.05.
	 */
	private boolean isValuesPred;
	/**
	 * When set, the bootstrap also computes negative and positive predictive values from the
	 * user's sensitivity and specificity.
	 */
	private double sen;
	/**
	 * User sensitivity, parsed in MakeData_Prediction only when isValuesPred is set.
	 */
	private double esp;

	// NOTAS
	private HashMap<String, ArrayList<String>> Notes;
	/**
	 * Set to false when the estimation fit throws the Hosmer-Lemeshow exception while the test was
	 * requested. presentaResultados then aborts with a warning.
	 */
	private boolean testHL_ok_est;
	/**
	 * Set to false when building the validation Hosmer-Lemeshow test throws its exception.
	 * presentaResultados then aborts with a warning.
	 */
	private boolean testHL_ok_val;

	// ///////////////////////////////////////////////////////////////
	// CONSTRUCTOR MODELO
	// ///////////////////////////////////////////////////////////////
	Regression_Logistic_Controller(Regression_Logistic_Form vista,
			java.awt.Frame vistaParent) {

		// The superclass must be built first, because the rest of the constructor and the reset
		// below use its inherited fields, such as formPral and enFichero.
		super(vista, vistaParent);
		// bundle is static but is assigned on every construction, so all instances share whichever
		// bundle was loaded last.
		this.bundle = RegresionBundle.getBundle();
		this.vista = vista;
		// The full reset needs vista to be assigned already, because it sets checkboxes, lists and
		// text fields to their starting values.
		botonLimpiarActionPerformed();
	}

	// ///////////////////////////////////////////////////////////////
	// POLITICA RECORRIDO
	// ///////////////////////////////////////////////////////////////

	public void setPluginTransversalPolicy() {
		// Lists the components in tab order. Optional widgets are added only while enabled or
		// selected, so focus never lands on disabled controls.
		Vector order = new Vector();

		order.add(vista.jRadioButton_Data_data);
		order.add(vista.jRadioButton_Data_frec);
		order.add(vista.jButton_AbrirDatos);

		// The filter joins the tab order only once estimation data is loaded and it has been
		// enabled.
		if (vista.filtro.isEnabled())
			order.add(vista.filtro);

		// NIVEL DE CONFIANZA PARA ESTIMACION DEL MODELO
		order.add(vista.jFormattedTextFieldNivelConfianza);

		order.add(vista.jCheckBox_TestBondAjuste);

		order.add(vista.jCheckBox_ROC);

		// The validation checkbox is enabled only after estimation headers exist. Its file button
		// follows it only when validation is checked.
		if (vista.jCheckBox_Validacion.isEnabled()) {
			order.add(vista.jCheckBox_Validacion);

			if (vista.jCheckBox_Validacion.isSelected()) {
				order.add(vista.jButton_AbrirDatosValidacion);
			}
		}

		// Prediction controls are added in cascade. The checkbox comes first; its file button,
		// bootstrap level and output choices come only when checked; the sensitivity and
		// specificity fields come only when predictive values are requested.
		if (vista.jCheckBox_Prediccion.isEnabled()) {
			order.add(vista.jCheckBox_Prediccion);
			if (vista.jCheckBox_Prediccion.isSelected()) {

				order.add(vista.jButton_Prediccion_AbrirDatos);
				// NIVEL DE CONFIANZA PARA LA PREDICCION (BOOTSTRAP)
				order.add(vista.jFormattedTextFieldNivelConfianza_Bootstrap);
				// RESULTADOS EN PANTALLA Y/O EN FICHERO
				order.add(vista.jCheckPantalla);
				order.add(vista.jCheckFichero);
				if (vista.jCheckBox_Pred_ValPred.isEnabled()) {
					order.add(vista.jCheckBox_Pred_ValPred);
					if (vista.jCheckBox_Pred_ValPred.isSelected()) {
						order.add(vista.jTextField_Pred_Sens);
						order.add(vista.jTextField_Pred_Espec);
					}
				}
			}
		}

		// The action buttons always close the tab cycle, whatever optional controls precede them.
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);

		// Creamos la politica de recorrido de este controlador
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
				order);

		// Cambiamos la politica de recorrido que tiene el formulario "vista"
		// por
		// la que le corresponde por este controlador a este formulario
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	// ///////////////////////////////////////////////////////////////
	// FUNCIONES DE ACCESO A DATOS
	// ///////////////////////////////////////////////////////////////

	public void botonAutomaticoActionPerformed(
			java.awt.event.ActionEvent evt) {

		// Opens an estimation source of the type chosen by the radio buttons. The false argument
		// says this is not a prediction load.
		Regression_Logistic_Datos tmp = Load_DialogueData(false);

		// If the inherited check rejects the new source, the method returns before touching any
		// state, so the previously loaded data stays in effect.
		if (!comprobarDatosExternos(tmp))
			return;

		datosExternos = tmp;

		// Fills the variable lists from the new source's headers before the filter is given the
		// data.
		setDatosFiltrados_Estimation();

		vista.filtro.setDatos(datosExternos);

		// Validation and prediction files are matched by the old estimation column names, so both
		// are discarded whenever new estimation data is loaded.
		Clean_Validation();

		Clean_Prediction();
		setPluginTransversalPolicy();
	}

	// FUNCION PARA CARGAR DATOS
	private Regression_Logistic_Datos Load_DialogueData(boolean isPrediction) {
		// Besides building the loader, this sets existFrec to match the radio selection.
		// setDatosFiltrados_Estimation relies on that later when it casts to the frequency type.
		Regression_Logistic_Datos tmp;
		if (vista.jRadioButton_Data_data.isSelected()) {
			existFrec = false;
			// Without a main window there is no progress bar or label, so null is passed for both.
			if (null == formPral) {
				tmp = new Regression_Logistic_Datos_Matriz(vista, null, null,
						isPrediction);
			} else {
				tmp = new Regression_Logistic_Datos_Matriz(vista,
						formPral.getProgressBar(), formPral.getLabelProgreso(),
						isPrediction);
			}
		} else {
			existFrec = true;
			if (null == formPral) {
				tmp = new Regression_Logistic_Datos_Frecuencias(vista, null,
						null, isPrediction);
			} else {
				tmp = new Regression_Logistic_Datos_Frecuencias(vista,
						formPral.getProgressBar(), formPral.getLabelProgreso(),
						isPrediction);
			}
		}
		return tmp;
	}

	// FUNCION PARA LLENAR VARIABLES
	/**
	 * Función para llenar las variables (cuando se selecciona abrir datos y en
	 * filtro)
	 */
	public void setDatosFiltrados_Estimation() {

		// Called both after loading and from the filter's property event. When no data is loaded
		// it does nothing, including no rebuild of the focus order.
		if (datosExternos != null) {

			// LLENAR VARIABLE DEPENDIENTE
			this.Y_name = datosExternos.getYCabecera();

			// Each list gets a fresh model, so values from earlier data never remain.
			DefaultListModel modeloListasR = new DefaultListModel();
			modeloListasR.addElement(Y_name);
			vista.jList_VarDep.setModel(modeloListasR);

			// LLENAR VARIABLES INDEPENDIENTES (NUMERICAS)
			X_names = datosExternos.getXCabecera();
			modeloListasR = new DefaultListModel();
			// A null header list means the source has no numeric covariates. The list model is
			// still replaced, now empty, so stale names disappear.
			existX = (X_names != null);
			if (existX) {
				for (String resumen : X_names)
					modeloListasR.addElement(resumen);

				vista.jLabel_VarIndNum1.setEnabled(true);

			}

			vista.jList_VarInd.setModel(modeloListasR);

			// LLENAR VARIABLES INDEPENDIENTES (CATEGORICAS)
			Xdummy_names = datosExternos.getXdummyCabecera();
			// Categorical covariates are optional too, and existXDummy drives every dummy-related
			// branch later on.
			existXDummy = (Xdummy_names != null);
			modeloListasR = new DefaultListModel();
			if (existXDummy) {
				for (String resumen : Xdummy_names)
					modeloListasR.addElement(resumen);

				vista.jLabel_VarIndDummy.setEnabled(true);
			}
			vista.jList_VarIndDummy.setModel(modeloListasR);

			// LLENAR FRECUENCIAS

			if (existFrec) {
				// This cast is valid only because Load_DialogueData sets existFrec together with
				// creating the frequency loader.
				Frec_name = ((Regression_Logistic_Datos_Frecuencias) datosExternos)
						.getFrecCabecera();
				modeloListasR = new DefaultListModel();
				modeloListasR.addElement(Frec_name);
				vista.jList_Frec.setModel(modeloListasR);
				vista.jLabel_Frec.setEnabled(true);
			}

			// Validation and prediction become available only here, once estimation headers exist,
			// because their loaders are constructed with those headers.
			vista.jCheckBox_Validacion.setEnabled(true);
			vista.jCheckBox_Prediccion.setEnabled(true);

			setPluginTransversalPolicy();
		}

	}

	// FUNCION PARA LIMPIAR VARIABLES Y DATOS DE ESTIMACIÓN
	public void Clean_Estimation() {

		// Drops the estimation source and disables the filter before clearing the lists. Clearing
		// the lists alone would leave the filter holding the old data.
		borrarDatosExternos_Est();

		vista.jList_VarDep.setModel(new DefaultListModel());
		vista.jList_VarInd.setModel(new DefaultListModel());

		vista.jLabel_Frec.setEnabled(false);
		vista.jList_Frec.setModel(new DefaultListModel());

		vista.jLabel_VarIndNum1.setEnabled(false);

		vista.jLabel_VarIndDummy.setEnabled(false);
		vista.jList_VarIndDummy.setModel(new DefaultListModel());

		setPluginTransversalPolicy();
	}

	// FUNCION PARA LIMPIAR VARIABLES Y DATOS DE VALIDACIÓN
	public void Clean_Validation() {

		// Si hay archivo vinculado entonces lo liberamos
		if (datosExternos_Validation != null)
			datosExternos_Validation.liberarVinculados();
		// The reference is cleared after releasing any linked resources, so a later
		// Clean_Validation does not release the same object twice.
		datosExternos_Validation = null;

		vista.jCheckBox_Validacion.setSelected(false);
		// Calling the checkbox handler with a null event syncs the file button, label and
		// isValidation with the now-unchecked box.
		jCheckBox_Validation(null);
		vista.jCheckBox_Valida_LoadData.setSelected(false);

		setPluginTransversalPolicy();
	}

	// FUNCION PARA LIMPIAR VARIABLES Y DATOS DE PREDICCIÓN
	public void Clean_Prediction() {
		
		// Si hay archivo vinculado entonces lo liberamos
		if (datosExternos_Prediction != null)
			datosExternos_Prediction.liberarVinculados();
		// The reference is cleared after release, as for validation.
		datosExternos_Prediction = null;

		vista.jCheckBox_Prediccion.setSelected(false);
		// Calling the handler with null disables every prediction sub-control and sets
		// isPrediction to false.
		jCheckBox_Prediction(null);
		vista.jCheckBox_Pred_LoadData.setSelected(false);
		vista.jCheckBox_Pred_LoadData.setSelected(false);
		// Predictive-value input is reset to unchecked, with sensitivity and specificity shown as
		// zero.
		vista.jCheckBox_Pred_ValPred.setSelected(false);
		vista.jTextField_Pred_Sens.setText(Formateador.formatoDecimales3
				.format(0));
		vista.jTextField_Pred_Espec.setText(Formateador.formatoDecimales3
				.format(0));

		// The bootstrap confidence field returns to 95, formatted with one decimal.
		vista.jFormattedTextFieldNivelConfianza_Bootstrap
				.setText(Formateador.formatoDecimales3_1.format(95));

		// Screen output is the default. enFichero is kept in step with the file checkbox.
		vista.jCheckFichero.setSelected(false);
		vista.jCheckPantalla.setSelected(true);
		enFichero = false;

		setPluginTransversalPolicy();
	}

	// FUNCION PARA LIMPIAR TODO
	public void botonLimpiarActionPerformed() {
		// Clears estimation first, then validation and prediction, which also disables their
		// checkboxes.
		Clean_Estimation();
		Clean_Validation();
		Clean_Prediction();

		// Restores the default data type, one row per case.
		vista.jRadioButton_Data_data.setSelected(true);
		vista.jRadioButton_Data_frec.setSelected(false);

		// Goodness-of-fit and ROC output are both unchecked by default.
		vista.jCheckBox_TestBondAjuste.setSelected(false);
		vista.jCheckBox_ROC.setSelected(false);

		vista.jCheckBox_Valida_LoadData.setSelected(false);

		vista.jCheckBox_Pred_LoadData.setSelected(false);
		vista.jCheckBox_Pred_ValPred.setSelected(false);

		vista.jTextField_Pred_Sens.setText(Formateador.formatoDecimales3
				.format(0));
		vista.jTextField_Pred_Espec.setText(Formateador.formatoDecimales3
				.format(0));

		// The model confidence field returns to 95, formatted with one decimal.
		vista.jFormattedTextFieldNivelConfianza
				.setText(Formateador.formatoDecimales3_1.format(95));

		vista.jFormattedTextFieldNivelConfianza_Bootstrap
				.setText(Formateador.formatoDecimales3_1.format(95));

		// Hands the file checkbox to the inherited handler before resetting its selection below.
		setCheckFichero(vista.jCheckFichero);
		vista.jCheckFichero.setSelected(false);
		vista.jCheckPantalla.setSelected(true);

		// Every derived field is cleared, so the next calculation starts only from freshly loaded
		// data.
		existX = false;
		X_names = null;
		existXDummy = false;
		Xdummy_names = null;
		X_dummy_nCat = null;
		Xdummy_mask = null;

		Y_name = null;
		Y0 = null;
		Y1 = null;

		existFrec = false;
		Frec_name = null;

		Xd = null;
		Xddummy = null;
		Yd = null;
		Frecuenciasd = null;
		lg = null;

		isValidation = false;
		datosExternos_Validation = null;
		Xd_Validation = null;
		Xddummy_Validation = null;
		Xdummy_names_Validation = null;
		Yd_Validation = null;
		Frecuenciasd_Validation = null;

		// Validation statistics go back to zero and the test to null.
		validationN0 = 0;
		validationN1 = 0;
		validation_R2 = 0;
		validation_test_HL = null;
		validation_realcases = 0;
		validation_estimatecases = 0;

		// Prediction inputs, flags and results are all cleared.
		isPrediction = false;
		datosExternos_Prediction = null;
		Xd_Prediction = null;
		Xddummy_Prediction = null;
		Xdummy_names_Prediction = null;
		Frecuenciasd_Prediction = null;

		prediction_p = null;
		prediction_Bootstrap = null;
		alpha_Bootstrap = 0;

		isValuesPred = false;

		// Sensitivity and specificity return to zero, matching the text fields reset above.
		sen = 0.0;
		esp = 0.0;

		// Notes are recreated at each calculation, so null here only means no calculation has run
		// yet.
		Notes = null;
		// Both flags start true, so presentaResultados does not abort until a failed test clears
		// one of them.
		testHL_ok_est = true;
		testHL_ok_val = true;

		// The filter loses its data, then the inherited assistant state is released and the focus
		// order is rebuilt.
		vista.filtro.setDatos(null);
		liberarAsistente();
		setPluginTransversalPolicy();
	}

	/**
	 * Clears only the estimation source and its filter. Variable lists and validation and
	 * prediction state are left to the callers.
	 */
	public void borrarDatosExternos_Est() {
		vista.filtro.setDatos(null);
		vista.filtro.setEnabled(false);
		datosExternos = null;
		setPluginTransversalPolicy();
	}

	// ///////////////////////////////////////////////////////////////
	// FUNCION PARA EL BOTÓN CALCULAR
	// ///////////////////////////////////////////////////////////////

	public void botonCalcularActionPerformed(
			java.awt.event.ActionEvent evt) {

		// Se declaran notas
		// Notas para la estimación
		// Notas para la validación
		// Notas para la predicción

		Notes = new HashMap<String, ArrayList<String>>();
		// Each note list is keyed by its section name passed through MessageFormat with no
		// arguments. Elsewhere the raw bundle text is used as the key, so the two forms must be
		// equal, which holds when the text has no apostrophes or braces.
		Notes.put(MessageFormat.format(bundle.getString("ESTIMATION"),
				new Object[] {}), new ArrayList<String>());
		Notes.put(MessageFormat.format(bundle.getString("VALIDATION"),
				new Object[] {}), new ArrayList<String>());
		Notes.put(MessageFormat.format(bundle.getString("PREDICTION"),
				new Object[] {}), new ArrayList<String>());
		//
		if (datosExternos != null) {
			//
			// LEER los datos
			Yd = datosExternos.getY();
			if (existX)
				Xd = datosExternos.getX();
			if (existXDummy)
				Xddummy = datosExternos.getXdummy();
			if (existFrec)
				Frecuenciasd = ((Regression_Logistic_Datos_Frecuencias) datosExternos)
						.getFrec();
			//
			// ** Filtros **
			//
			// ** Filtros Estimación **
			//
			// Obtener el tamaño máximo de las variables
			int max = 0;
			if (max < Yd.size())
				max = Yd.size();
			if (existX) {
				for (int i = 0; i < Xd.size(); i++) {
					if (Xd.get(i).size() > max)
						max = Xd.get(i).size();
				}
			}
			if (existXDummy) {
				for (int i = 0; i < Xddummy.size(); i++) {
					if (Xddummy.get(i).size() > max)
						max = Xddummy.get(i).size();
				}
			}
			if (existFrec) {
				if (max < Frecuenciasd.size())
					max = Frecuenciasd.size();
			}

			// A row is flagged if any column has a null in that row. For example, Y=[a,null,b] and
			// X1=[1,2,null] give flags [F,T,T], so only row 0 is kept.
			boolean[] bb = new boolean[max];
			//
			for (int i = 0; i < Yd.size(); i++)
				if (Yd.get(i) == null)
					bb[i] = true;
			//
			if (existX) {
				for (int i = 0; i < Xd.size(); i++)
					for (int j = 0; j < Xd.get(i).size(); j++)
						if (Xd.get(i).get(j) == null)
							bb[j] = true;
			}
			//
			if (existXDummy) {
				for (int i = 0; i < Xddummy.size(); i++)
					for (int j = 0; j < Xddummy.get(i).size(); j++)
						if (Xddummy.get(i).get(j) == null)
							bb[j] = true;
			}
			//
			if (existFrec) {
				for (int i = 0; i < Frecuenciasd.size(); i++)
					if (Frecuenciasd.get(i) == null)
						bb[i] = true;
			}
			//
			// Construir nuevas variables
			// Y
			ArrayList<String> tmp = new ArrayList<String>();
			// Each column is rebuilt keeping only unflagged positions, so all columns stay aligned
			// row by row.
			for (int i = 0; i < Yd.size(); i++)
				if (!bb[i])
					tmp.add(Yd.get(i));

			Yd = tmp;
			//
			// X
			if (existX) {
				ArrayList<ArrayList<String>> tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xd.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xd.get(i).size(); j++)
						if (!bb[j])
							tmp.add(Xd.get(i).get(j));
					tmp1.add(tmp);
				}
				Xd = tmp1;
			}
			//
			// Dummy
			if (existXDummy) {
				ArrayList<ArrayList<String>> tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xddummy.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xddummy.get(i).size(); j++)
						if (!bb[j])
							tmp.add(Xddummy.get(i).get(j));
					tmp1.add(tmp);
				}
				Xddummy = tmp1;
			}
			//
			if (existFrec) {
				tmp = new ArrayList<String>();
				for (int i = 0; i < Frecuenciasd.size(); i++)
					if (!bb[i])
						tmp.add(Frecuenciasd.get(i));

				Frecuenciasd = tmp;
			}
			//
			// Notas sobre las filas eliminadas
			//
			int cont = 0;
			// Counts the dropped rows. One row takes the singular note text and more take the
			// plural; with zero nothing is added.
			for (int i = 0; i < bb.length; i++)
				if (bb[i])
					cont++;
			if (cont > 0) {
				if (cont == 1)
					Notes.get(
							MessageFormat.format(bundle.getString("ESTIMATION"),
									new Object[] {}))
							.add(MessageFormat
									.format(
											bundle
													.getString("PARA REALIZAR LA ESTIMACIÓN DEL MODELO SE HA ELIMINADO {0} FILA"
															+ " QUE CONTIENE AL MENOS UNA CELDA VACÍA."),
											(new Integer(1)).toString()));
				else
					Notes.get(
							MessageFormat.format(bundle.getString("ESTIMATION"),
									new Object[] {}))
							.add(MessageFormat
									.format(
											bundle
													.getString("PARA REALIZAR LA ESTIMACIÓN DEL MODELO SE HAN ELIMINADO {0} FILAS"
															+ " QUE CONTIENEN AL MENOS UNA CELDA VACÍA."),
											(new Integer(cont)).toString()));
			}
			//
			// Almacenar en mapa las variables CATEGÓRICAS
			if (existXDummy)
				CreateDummyMask();
			//
			// Llamamos a MakeData para cada tipo de cálculo
			if (vista.jCheckBox_Validacion.isSelected())
				MakeData_Validation();

			if (vista.jCheckBox_Prediccion.isSelected())
				MakeData_Prediction();
		}

		// Generamos boolean de fichero
		enFichero = vista.jCheckFichero.isSelected();
		// Niveles de confianza (%) tal como se han escrito, para validarlos
		alpha = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText()));
		alpha_Bootstrap = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza_Bootstrap.getText()));
		// The validator receives every filtered column, name and option, so it can report problems
		// before any fitting happens.
		Regression_Logistic_Validador validador = new Regression_Logistic_Validador(
				Yd, Y_name, existX, existXDummy, existFrec, Xd, X_names,
				Xddummy, Xdummy_names, Frecuenciasd, Frec_name, alpha,
				isValidation, isPrediction, Yd_Validation, Xd_Validation,
				Xddummy_Validation, Xd_Prediction, Xddummy_Prediction,
				alpha_Bootstrap, isValuesPred, sen, esp, enFichero);

		// The inherited method receives the validator and decides how errors and results are
		// shown.
		presentaErrores_Resultados(validador);
	}

	// CALCULOS
	public String[][] calculaResultados() {

		// Inicializar indicadores de bondad de ajuste
		testHL_ok_est = true;
		testHL_ok_val = true;

		// Estimación del modelo Logístico

		// **Variable dependiente**
		int[] Y = GetY();

		// **Variables independientes**
		double[][] X = null;
		if (existX) {
			X = GetX();
		}
		// **Dummy**

		if (existXDummy) {

			// The dummy maps are recreated just before GetXdummy, so the maps it appends line up
			// by index with Xdummy_names.
			this.Xdummy_mask = new ArrayList<HashMap<String, double[]>>();
			double[][] Xdummy = GetXdummy();
			if (existX) {
				// Numeric columns come first and dummy columns after them. Xall_names in
				// presentaResultados follows the same order. With 2 numeric columns and 3 dummies,
				// columns 0-1 are numeric and 2-4 are dummies.
				int p1 = X[0].length;
				int p2 = Xdummy[0].length;
				int n = X.length;
				double[][] Xall = new double[n][p1 + p2];
				for (int i = 0; i < n; i++) {
					System.arraycopy(X[i], 0, Xall[i], 0, p1);
					System.arraycopy(Xdummy[i], 0, Xall[i], p1, p2);
				}
				X = Xall;
			} else {
				// La matriz de independientes únicamente contiene Xdummy
				X = Xdummy;
			}
		}

		// **Frecuencias**
		if (existFrec) {
			// Expands weighted rows into individual cases. Counts [3,2] give n=5 with source rows
			// 0,0,0,1,1; a count of 0 removes the row.
			int[] Frec = GetFrecuency(Frecuenciasd);
			// Numero de casos
			int n = 0;
			for (int i = 0; i < Frec.length; i++)
				n = n + Frec[i];
			// Construir Xall
			int cont = 0;
			// Using X[0].length assumes at least one row and at least one covariate block, numeric
			// or categorical.
			double[][] Xall = new double[n][X[0].length];
			int[] Yall = new int[n];
			for (int i = 0; i < Frec.length; i++)
				for (int j = 0; j < Frec[i]; j++) {
					System.arraycopy(X[i], 0, Xall[cont], 0, X[0].length);
					Yall[cont] = Y[i];
					cont++;
				}
			X = Xall;
			Y = Yall;
		}

		alpha = Double
				.parseDouble(PluginController
						.getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza
								.getText()));
		// Turns the percentage into an error rate: 95 gives 1 - 0.95 = 0.05.
		alpha = 1 - alpha / 100; // hay que pasar 100-95 a 0.05

		// Llamada al método de la clase calculadora que estima el modelo logístico
		lg = new Logistic_Calculos(X, Y, alpha);
		testHL_ok_est = true;
		// A Hosmer-Lemeshow exception clears testHL_ok_est only when that test was requested. Any
		// other exception is not reported here, and execution continues with lg as it stands.
		try {
			lg.compute_Statistic();
		} catch (Exception ex) {
			if (vista.jCheckBox_TestBondAjuste.isSelected()) {
				// The exception type is matched by comparing class names without regard to case,
				// not with instanceof.
				if (ex
						.getClass()
						.getName()
						.equalsIgnoreCase(
								Test_Hosmer_Lemeshow_Exception.class.getName()))
					testHL_ok_est = false;
			}
		}

		// Curva ROC
		if (vista.jCheckBox_ROC.isSelected()) {
			// Column 1 of Get_Pi is used as the fitted P(Y=1), the same column taken for
			// validation and prediction.
			int n = Y.length;
			double[] phat = new double[n];
			for (int i = 0; i < n; i++)
				phat[i] = lg.Get_Pi()[i][1];
			// The ROC summary gets the same error rate as the model, so its AUC interval uses the
			// model's confidence level.
			this.roc = new ROC_Bin(Y, phat, alpha);
		}

		// Prediccion en archivo de validación
		if (vista.jCheckBox_Validacion.isSelected()) {
			// Cargamos los datos
			int[] Yv = GetY_Validation();
			double[][] Xv = null;
			// **Variables independientes**
			if (existX)
				Xv = GetX_Validation();
			// **Dummy**
			if (existXDummy) {
				double[][] Xdummy = GetXdummy_Validation();
				// **Concatenar**
				if (existX) {
					int p1 = Xv[0].length;
					int p2 = Xdummy[0].length;
					int n = Xv.length;
					double[][] Xall = new double[n][p1 + p2];
					for (int i = 0; i < n; i++) {
						System.arraycopy(Xv[i], 0, Xall[i], 0, p1);
						System.arraycopy(Xdummy[i], 0, Xall[i], p1, p2);
					}
					Xv = Xall;
				} else {
					// La matriz de independientes únicamente contiene Xdummy
					Xv = Xdummy;
				}
			}
			// **Frecuencias**
			if (datosExternos_Validation.existFrecuency()) {
				int[] Frec = GetFrecuency(Frecuenciasd_Validation);
				int n = 0;
				for (int i = 0; i < Frec.length; i++)
					n = n + Frec[i];
				// Construir Xall
				int cont = 0;
				double[][] Xall = new double[n][Xv[0].length];
				int[] Yall = new int[n];
				for (int i = 0; i < Frec.length; i++)
					for (int j = 0; j < Frec[i]; j++) {
						System.arraycopy(Xv[i], 0, Xall[cont], 0, Xv[0].length);
						Yall[cont] = Yv[i];
						cont++;
					}
				Xv = Xall;
				Yv = Yall;
			}
			//
			validationN0 = 0;
			validationN1 = 0;
			for (int i = 0; i < Yv.length; i++)
				if (Yv[i] == 0)
					validationN0++;
				else
					validationN1++;
			//
			double[][] validation_p = lg.prediction_Logistic(Xv);
			// **
			validation_R2 = Logistic_Calculos
					.compute_Stat_CoeficienteDeterminacion(validation_p, Yv);

			// **
			int n = Yv.length;
			double[] phat = new double[n];
			for (int i = 0; i < n; i++)
				phat[i] = validation_p[i][1];
			// **
			try {
				testHL_ok_val = true;
				this.validation_test_HL = new Test_Hosmer_Lemeshow(phat, Yv);
			} catch (Exception ex) {

				// Class.getName never returns null, so in practice only the case-insensitive name
				// comparison decides this branch.
				if (ex.getClass().getName() == null ? Test_Hosmer_Lemeshow_Exception.class
						.getName() == null
						: ex.getClass()
								.getName()
								.equalsIgnoreCase(
										Test_Hosmer_Lemeshow_Exception.class
												.getName()))
					testHL_ok_val = false;

			}

			// The observed number of ones and the sum of predicted probabilities are both totals
			// over the expanded validation cases. For phat 0.2, 0.7 and 0.9 the expected count is
			// 1.8.
			validation_realcases = 0.0;
			for (int i = 0; i < n; i++)
				if (Yv[i] == 1)
					validation_realcases = validation_realcases + 1.0;
			validation_estimatecases = 0;
			for (int i = 0; i < n; i++)
				validation_estimatecases = validation_estimatecases + phat[i];
		}

		// Prediccion en archivo de predicción
		if (vista.jCheckBox_Prediccion.isSelected()) {
			// Cargamos los datos
			double[][] Xp = null;
			// **Variables independientes**
			if (existX)
				Xp = GetX_Prediction();
			// **Dummy**
			if (existXDummy) {
				double[][] Xdummy = GetXdummy_Prediction();
				// **Concatenar**
				if (existX) {
					int p1 = Xp[0].length;
					int p2 = Xdummy[0].length;
					int n = Xp.length;
					double[][] Xall = new double[n][p1 + p2];
					for (int i = 0; i < n; i++) {
						System.arraycopy(Xp[i], 0, Xall[i], 0, p1);
						System.arraycopy(Xdummy[i], 0, Xall[i], p1, p2);
					}
					Xp = Xall;
				} else {
					// La matriz de independientes únicamente contiene Xdummy
					Xp = Xdummy;
				}
			}

			// Calculamos las predicciones
			double[][] prediction_p2 = lg.prediction_Logistic(Xp);
			// **
			this.prediction_p = new double[prediction_p2.length];
			for (int i = 0; i < prediction_p2.length; i++) {
				prediction_p[i] = prediction_p2[i][1];
			}
			// **
			// Número de repeticiones del remuestreo es 1000.
			int ntimes = 1000;
			alpha_Bootstrap = Double
					.parseDouble(PluginController
							.getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza_Bootstrap
									.getText()));
			// Converts the bootstrap level the same way: 90 becomes 0.1.
			alpha_Bootstrap = 1 - alpha_Bootstrap / 100; // hay que pasar 100-95
															// a 0.05
			// Creamos el objeto bootstrap para calcular los intervalos de
			// confianza
			this.prediction_Bootstrap = new Bootstrap_Prediction(prediction_p,
					Xp, X, Y, 1000, alpha_Bootstrap, isValuesPred, sen, esp);
			// Si el tamaño de muestra de la predicción es mayor que 20 lanzar
			// info
			int tamMuestra = prediction_p.length;
			if (tamMuestra > 20 && !enFichero) {
				enFichero = true;
				String mens = MessageFormat.format(bundle
						.getString("NO SE MOSTRARÁN LOS RESULTADOS DE LA"
								+ " PREDICCIÓN POR PANTALLA PORQUE EL TAMAÑO DE"
								+ " MUESTRA ES MAYOR QUE 20. SE GUARDARÁN EN FICHERO."),
						new Object[] {});
				JOptionPane.showMessageDialog(vista, mens,
						MessageFormat.format(bundle
								.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"),
								new Object[] {}),
						JOptionPane.INFORMATION_MESSAGE);

			}

		}

		// **
		return null;
	}

	// PRESENTACION
	public void presentaResultados() {
		// Si testHL_ok_est=false
		if (!testHL_ok_est) {
			String mensaje = MessageFormat.format(bundle
					.getString("NO SE PUEDE REALIZAR EL CÁLCULO. REVISE:"),
					new Object[] {});
			// Appends one list item and the closing tags to the localized heading text, which
			// forms the HTML message body.
			mensaje = mensaje + "<li>";
			mensaje = mensaje
					+ MessageFormat
							.format(
									bundle
											.getString("LA BASE DE DATOS DE LA ESTIMACIÓN DEL MODELO NO TIENE"
													+ " SUFICIENTE VARIABILIDAD. NO SE PUEDE REALIZAR"
													+ " EL TEST DE BONDAD DE AJUSTE."),
									new Object[] {});
			mensaje = mensaje + "</li>";
			mensaje = mensaje + "</ul>";
			mensaje = mensaje + "</html>";
			JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(
					bundle.getString("RENNEVAN-ERROR EN LOS DATOS"),
					new Object[] {}), JOptionPane.WARNING_MESSAGE);
			enFichero = false;
			inhibir = true;
			return;
		}
		// Si testHL_ok_val=false
		if (!testHL_ok_val) {
			String mensaje = MessageFormat.format(bundle
					.getString("NO SE PUEDE REALIZAR EL CÁLCULO. REVISE:"),
					new Object[] {});
			mensaje = mensaje + "<li>";
			mensaje = mensaje
					+ MessageFormat
							.format(
									bundle
											.getString("LA BASE DE DATOS PARA REALIZAR LA VALIDACIÓN NO TIENE"
													+ " SUFICIENTE VARIABILIDAD. NO SE PUEDE REALIZAR"
													+ " EL TEST DE BONDAD DE AJUSTE."),
									new Object[] {});
			mensaje = mensaje + "</li>";
			mensaje = mensaje + "</ul>";
			mensaje = mensaje + "</html>";
			JOptionPane.showMessageDialog(vista, mensaje, MessageFormat.format(
					bundle.getString("RENNEVAN-ERROR EN LOS DATOS"),
					new Object[] {}), JOptionPane.WARNING_MESSAGE);
			enFichero = false;
			inhibir = true;
			return;
		}

		// Creamos objeto presentador asociado al formulario Principal
		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("regresionlogistica");
		// //////////////////////////////
		// TITULO
		// //////////////////////////////
		presentadora.presentaTitulo(vista.titulo);

		String Yt = bundle.getString("DataVar_Dep.Text");
		String Xt = bundle.getString("DataVar_Ind.Text");
		String Xdt = bundle.getString("DataVar_IndDummy.Text");
		String Frect = bundle.getString("DataVar_Frec.Text");

		// The four labels name the roles of the selected columns in the file-information block.
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo,
				mapaSeleccion, new String[] { Yt, Xt, Xdt, Frect });

		// //////////////////////////////
		// DATOS (FILTRADOS)
		// //////////////////////////////

		presentadora.insertaCadena(MessageFormat.format(
				bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);
		//
		String[] nombre_Campos = null;
		String[] valor_Campos = null;

		int colsizeMin = 80;
		int colsizeMax = 100;

		nombre_Campos = new String[1];
		valor_Campos = new String[1];
		nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"),
				new Object[] {});
		// Shows the filter expression, or the localized "no" when the filter string is null or
		// empty.
		if (isfilter_data())
			valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
		else
			valor_Campos[0] = MessageFormat.format(bundle.getString("NO"),
					new Object[] {});

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);

		// NIVEL DE CONFIANZA
		presentadora.insertaSalto();
		nombre_Campos = new String[1];
		valor_Campos = new String[1];
		nombre_Campos[0] = MessageFormat.format(bundle
				.getString("NIVEL DE CONFIANZA:"), new Object[] {});
		// alpha now holds the error rate, so 0.05 prints as 95.0 %. This relies on
		// calculaResultados having converted it.
		valor_Campos[0] = Formateador.formatoDecimales3_1
				.format(100 - alpha * 100)
				+ " %";

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);

		// //////////////////////////////
		// CODIFICACIÓN VARIABLE DEPENDIENTE
		// //////////////////////////////
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(MessageFormat.format(
				bundle.getString("CODIFICACIÓN DE LA VARIABLE DEPENDIENTE: "),
				new Object[] {}), "Tahoma", 12, Color.BLACK, false, false,
				false);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// Coding table: the first sorted label is shown as 0 and the second as 1, matching GetY.
		String[] cbs = new String[2];
		cbs[0] = Y_name;
		cbs[1] = MessageFormat.format(bundle.getString("VALOR"), new Object[] {});
		String[][] strTabla = new String[2][2];
		strTabla[0][0] = Y0;
		strTabla[0][1] = Formateador.formatoEnteros.format(0);
		strTabla[1][0] = Y1;
		strTabla[1][1] = Formateador.formatoEnteros.format(1);
		presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80, 80 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 100, 80,
				80 });

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// //////////////////////
		// VARIABLES CATEGORICAS
		// //////////////////////

		if (existXDummy) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("VARIABLES CATEGÓRICAS: "),
					new Object[] {}), "Tahoma", 12, Color.BLACK, false, false,
					false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			//
			for (int i = 0; i < Xdummy_names.size(); i++) {
				HashMap<String, double[]> map = Xdummy_mask.get(i);
				cbs = new String[map.size()];
				// A square table fits because each row holds one label plus nCat-1 dummy values,
				// which is nCat cells.
				strTabla = new String[map.size()][map.size()];
				// converting HashMap to ArrayList to sort it
				ArrayList<String> set = new ArrayList<String>(map.keySet());
				Collections.sort(set);

				int tt = 0;
				for (int j = 0; j < set.size(); j++) {
					// The category label goes in column 0. The first header carries the variable
					// name over that label column.
					strTabla[j][0] = " " + set.get(j).toString();
					//
					if (j == 0)
						cbs[j] = Xdummy_names.get(i);
					else
						cbs[j] = Xdummy_names.get(i)
								+ (new Integer(j)).toString();
					// Each stored vector has nCat-1 entries, and they are printed as integers
					// shifted one column right.
					double[] tmp = map.get(set.get(j));
					tt = tmp.length;
					for (int k = 0; k < tmp.length; k++)
						strTabla[j][k + 1] = (new Integer((new Double(tmp[k])
								.intValue()))).toString();
				}
				// Every column gets width 100; tt is the length of the last vector read.
				int[] s = new int[tt + 1];
				s[0] = 100;
				for (int k = 1; k < s.length; k++)
					s[k] = 100;
				presentadora.construyeCabecerasResultados(cbs, s);
				presentadora.construyeValoresResultados(strTabla, s);

				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}

		// ///////////////////////////////////////
		// ARCHIVO VALIDACIÓN (SI LO HAY)
		// ///////////////////////////////////////

		if (isValidation) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("VALIDACIÓN:"), new Object[] {}), "Tahoma",
					12, Color.BLACK, false, true, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// Información sobre el archivo de validación
			String info = MessageFormat.format(bundle
					.getString("ARCHIVO DE TRABAJO: {0}"),
					datosExternos_Validation.getArchivoTrabajo());
			info = info
					+ "\t"
					+ MessageFormat.format(bundle.getString("TABLA: "),
							new Object[] {})
					+ datosExternos_Validation.getTablaTrabajo() + "\n";
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(info, "Tahoma", 12, Color.BLACK, false,
					false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// ///////////////////////////////////////
		// ARCHIVO PREDICCIÓN (SI LO HAY)
		// ///////////////////////////////////////

		if (isPrediction) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("PREDICCIÓN:"), new Object[] {}),
					"Tahoma", 12, Color.BLACK, false, true, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// Información sobre el archivo de predicción
			String info = MessageFormat.format(bundle
					.getString("ARCHIVO DE TRABAJO: {0}"),
					datosExternos_Prediction.getArchivoTrabajo());
			info = info
					+ "\t"
					+ MessageFormat.format(bundle.getString("TABLA: "),
							new Object[] {})
					+ datosExternos_Prediction.getTablaTrabajo() + "\n";
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(info, "Tahoma", 12, Color.BLACK, false,
					false, false);
			presentadora.insertaSalto();

			// NIVEL DE CONFIANZA
			nombre_Campos = new String[1];
			valor_Campos = new String[1];
			nombre_Campos[0] = MessageFormat.format(bundle
					.getString("NIVEL DE CONFIANZA:"), new Object[] {});
			// alpha_Bootstrap holds the error rate here, so 0.05 prints as 95.0 %.
			valor_Campos[0] = Formateador.formatoDecimales3_1
					.format(100 - alpha_Bootstrap * 100)
					+ " %";

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
			presentadora.insertaSalto();

			// APARTADO PARA SENSIBILIDAD Y ESPECIFICIDAD
			if (isValuesPred) {
				nombre_Campos = new String[2];
				valor_Campos = new String[2];
				nombre_Campos[0] = MessageFormat.format(bundle
						.getString("SENSIBILIDAD:"), new Object[] {});
				nombre_Campos[1] = MessageFormat.format(bundle
						.getString("ESPECIFICIDAD:"), new Object[] {});
				valor_Campos[0] = Formateador.formatoDecimales3.format(sen);
				valor_Campos[1] = Formateador.formatoDecimales3.format(esp);

				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora
						.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
				presentadora.insertaSalto();
			}

			presentadora.insertaSalto();
		}

		// ///////////////////////////////////////
		// RESULTADOS
		// ///////////////////////////////////////
		presentadora.insertaCadena(MessageFormat.format(
				bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma",
				12, Color.BLACK, true, false, false);

		// ///////////////////////////////////////
		// SECCIÓN ESTIMACIÓN
		// ///////////////////////////////////////
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("ESTIMACIÓN:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, false, true, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// NOTA SOBRE LA ESTIMACIÓN
		if ((Notes.get(MessageFormat.format(bundle.getString("ESTIMATION"),
				new Object[] {}))).size() > 0) {
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("*NOTA: {0}"),
					(Notes.get(bundle.getString("ESTIMATION"))).get(0)),
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// **
		// FRECUENCIAS DE LA VARIABLE DEPENDIENTE
		// **
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena(MessageFormat.format(bundle
				.getString("FRECUENCIAS DE LA VARIABLE DEPENDIENTE: "),
				new Object[] {}), "Tahoma", 12, Color.BLACK, false, false,
				false);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		cbs = new String[2];
		cbs[0] = MessageFormat.format(bundle.getString("VALOR"), new Object[] {});
		cbs[1] = MessageFormat.format(bundle.getString("FRECUENCIA"),
				new Object[] {});
		strTabla = new String[3][2];

		// ordenamos los valores
		ArrayList<String> cat = Regression_Logistic_Validador_Utils
				.GetCategorias(Yd);
		Collections.sort(cat);
		int[] tc = lg.Get_n01();

		for (int i = 0; i < 2; i++) {
			strTabla[i][0] = " " + cat.get(i).toString();
			strTabla[i][1] = Formateador.formatoEnteros.format(tc[i]);
		}
		strTabla[2][0] = " "
				+ MessageFormat.format(bundle.getString("TOTAL"), new Object[] {});
		strTabla[2][1] = Formateador.formatoEnteros.format(tc[0] + tc[1]);

		presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80, 80 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 100, 80,
				80 });

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// WARNINGS
		// **
		nombre_Campos = new String[1];
		valor_Campos = new String[1];
		nombre_Campos[0] = MessageFormat.format(bundle
				.getString("CONVERGENCIA DE LA SUCESIÓN DE ESTIMADORES: "),
				new Object[] {});
		// The convergence message is printed as the model returns it.
		valor_Campos[0] = lg.Get_Warning();
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 300, 350);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// -2 Log Likelihood' 2 valores -2LogLik
		// **
		nombre_Campos = new String[2];
		valor_Campos = new String[2];
		nombre_Campos[0] = MessageFormat.format(bundle
				.getString("-2 LN VEROSIMILITUD INICIAL: "), new Object[] {});
		nombre_Campos[1] = MessageFormat.format(bundle
				.getString("-2 LN VEROSIMILITUD FINAL: "), new Object[] {});
		// Initial and final -2 log-likelihood, with three decimals.
		valor_Campos[0] = Formateador.formatoDecimales3.format(lg
				.Get_LogLikelihood_Initial2());
		valor_Campos[1] = Formateador.formatoDecimales3.format(lg
				.Get_LogLikelihood2());

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 300, 350);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// Cociente de verosimilitudes
		// **
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora
				.insertaCadena(MessageFormat.format(
						bundle.getString("COCIENTE DE VEROSIMILITUDES:"),
						new Object[] {}), "Tahoma", 12, Color.BLACK, false,
						false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		cbs = new String[3];
		cbs[0] = MessageFormat.format(bundle
				.getString("ESTADÍSTICO R"), new Object[] {});
		cbs[1] = "gl";
		cbs[2] = MessageFormat.format(bundle.getString("VALOR P"),
				new Object[] {});
		strTabla = new String[1][3];

		// Likelihood ratio statistic with its degrees of freedom and p-value.
		strTabla[0][0] = Formateador.formatoDecimales3.format(lg.Get_R());
		strTabla[0][1] = Formateador.formatoEnteros.format(lg.Get_R_df());
		strTabla[0][2] = Formateador.formatoDecimales3.format(lg.Get_R_pvalue());

		presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80, 80 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 100, 80,
				80 });

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();

		// GL

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);

		presentadora
				.insertaCadena(MessageFormat.format(bundle
						.getString("GL: GRADOS DE LIBERTAD"), new Object[] {}),
						"Tahoma", 12, Color.BLACK, false, false, false);

		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// R2
		// **
		nombre_Campos = new String[3];
		valor_Campos = new String[3];
		nombre_Campos[0] = MessageFormat.format(bundle
				.getString("COEFICIENTE DE DETERMINACIÓN:"), new Object[] {});
		// Three pseudo-R² measures from the fitted model.
		valor_Campos[0] = Formateador.formatoDecimales3.format(lg
				.Get_R2_Coeficiente_Determinacion());
		nombre_Campos[1] = MessageFormat.format(bundle
				.getString("COEFICIENTE DE COX Y SNELL:"), new Object[] {});
		valor_Campos[1] = Formateador.formatoDecimales3.format(lg
				.Get_R2cs_Coeficiente_Cox_Snell());
		nombre_Campos[2] = MessageFormat.format(bundle
				.getString("COEFICIENTE DE NAGELKERKE:"), new Object[] {});
		valor_Campos[2] = Formateador.formatoDecimales3.format(lg
				.Get_R2N_Coeficiente_Nagelkerke());
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// TABLA CON LOS COEFICIENTES DE LA ECUACIÓN DE LA REGRESIÓN
		// **
		//
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora
				.insertaCadena(MessageFormat.format(bundle
						.getString("COEFICIENTES DE CADA VARIABLE:"),
						new Object[] {}), "Tahoma", 12, Color.BLACK, false,
						false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		cbs = new String[5];
		cbs[0] = MessageFormat.format(bundle.getString("VARIABLE"),
				new Object[] {});
		cbs[1] = MessageFormat.format(bundle.getString("COEFICIENTE"),
				new Object[] {});
		cbs[2] = "EE";
		cbs[3] = "Wald";
		cbs[4] = MessageFormat.format(bundle.getString("VALOR P"),
				new Object[] {});

		// nv counts coefficients excluding the constant. Coefficient arrays put the constant at
		// index 0, so the table has nv+1 rows.
		int nv = lg.Get_P();
		strTabla = new String[nv + 1][5];

		double[] betas = lg.Get_Betas();
		double[] ee = lg.Get_StandarError_Betas();
		double[] estZ = lg.Get_T_Betas();
		double[] pval = lg.Get_Pvalues_Betas();
		// construimos los nombres

		ArrayList<String> Xall_names = new ArrayList<String>();
		if (existX) {
			for (int i = 0; i < X_names.size(); i++)
				Xall_names.add(X_names.get(i));
		}
		if (existXDummy) {
			for (int i = 0; i < Xdummy_names.size(); i++)
				for (int j = 0; j < (X_dummy_nCat[i] - 1); j++)
					Xall_names.add(Xdummy_names.get(i)
							+ (new Integer((j + 1))).toString());
		}

		// Row 0 is labelled as the constant, and row i uses the name at position i-1.
		for (int i = 0; i < nv + 1; i++) {
			if (i == 0)
				strTabla[i][0] = " "
						+ MessageFormat.format(bundle.getString("CONSTANTE"),
								new Object[] {});
			else
				strTabla[i][0] = " " + Xall_names.get(i - 1);
			strTabla[i][1] = Formateador.formatoDecimales3.format(betas[i]);
			strTabla[i][2] = Formateador.formatoDecimales3.format(ee[i]);
			strTabla[i][3] = Formateador.formatoDecimales3.format(estZ[i]);
			strTabla[i][4] = Formateador.formatoDecimales3.format(pval[i]);
		}

		presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 100, 80,
				80, 80 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 100, 100,
				80, 80, 80 });

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();

		// SE
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora
				.insertaCadena(MessageFormat.format(bundle
						.getString("EE: ERROR ESTÁNDAR DE LOS ESTIMADORES"),
						new Object[] {}), "Tahoma", 12, Color.BLACK, false,
						false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// **
		// Odd Ratio's
		// **
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora
				.insertaCadena(MessageFormat.format(bundle
						.getString("ODDS RATIO (OR) DE CADA VARIABLE:"),
						new Object[] {}), "Tahoma", 12, Color.BLACK, false,
						false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		cbs = new String[3];
		cbs[0] = MessageFormat.format(bundle.getString("VARIABLE"),
				new Object[] {});
		cbs[1] = "OR";
		cbs[2] = "IC (" + Formateador.formatoDecimales3_1.format(100 - alpha
				* 100) + " %)";

		// Odds ratios skip index 0, the constant, so covariate i reads entry i+1.
		double[] or = lg.Get_OddsRatio();
		double[][] or_ci = lg.Get_OddsRatio_CI();
		// The data rows have four cells under three headers, because the interval header spans
		// lower and upper bounds. Its width of 160 matches two data columns of 80.
		strTabla = new String[nv][4];

		for (int i = 0; i < nv; i++) {
			strTabla[i][0] = " " + Xall_names.get(i);
			strTabla[i][1] = Formateador.formatoDecimales3.format(or[i + 1]);
			strTabla[i][2] = Formateador.formatoDecimales3
					.format(or_ci[i + 1][0]);
			strTabla[i][3] = Formateador.formatoDecimales3
					.format(or_ci[i + 1][1]);
		}

		presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80, 160 });
		presentadora.construyeValoresResultados(strTabla, new int[] { 100, 80,
				80, 80 });

		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		// ///////////////////////////////////////////////
		// TEST DE HOSMER Y LEMESHOW
		// ///////////////////////////////////////////////

		// Si fue seleccionado
		if (vista.jCheckBox_TestBondAjuste.isSelected()) {

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora
					.insertaCadena(
							MessageFormat
									.format(
											bundle
													.getString("PRUEBA DE BONDAD DE AJUSTE DE HOSMER Y LEMESHOW:"),
											new Object[] {}), "Tahoma", 12,
							Color.BLACK, false, false, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			cbs = new String[3];
			cbs[0] = "<html>Estadístico <font face='Times New Roman, Times, serif' size='4'>&chi;</font>²";
			cbs[1] = "gl";
			cbs[2] = MessageFormat.format(bundle.getString("VALOR P"),
					new Object[] {});
			strTabla = new String[1][3];

			strTabla[0][0] = Formateador.formatoDecimales3.format(lg
					.Get_HL_Est());
			strTabla[0][1] = Formateador.formatoEnteros.format(lg.Get_HL_df());
			strTabla[0][2] = Formateador.formatoDecimales3.format(lg
					.Get_HL_pValue());

			presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80,
					80 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 100,
					80, 80 });

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();

			// GL

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);

			presentadora
					.insertaCadena(MessageFormat.format(bundle
							.getString("GL: GRADOS DE LIBERTAD"), new Object[] {}),
							"Tahoma", 12, Color.BLACK, false, false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// The upper header row groups the columns. Its widths 81, 159, 160 and 80 line up with
			// 81, 79+80, 80+80 and 80 of the six-column lower header, so each outcome label spans
			// its observed and expected pair.
			String[] cb1 = new String[4];
			cb1[0] = "";
			cb1[1] = Y_name + "=0";
			cb1[2] = Y_name + "=1";
			cb1[3] = "";
			int[] anchos1 = new int[] { 81, 159, 160, 80 };

			String[] cb2 = new String[6];
			cb2[0] = MessageFormat
					.format(bundle.getString("GRUPO"), new Object[] {});
			cb2[1] = MessageFormat.format(bundle.getString("FREC. OBS."),
					new Object[] {});
			cb2[2] = MessageFormat.format(bundle.getString("FREC. ESP."),
					new Object[] {});
			cb2[3] = MessageFormat.format(bundle.getString("FREC. OBS."),
					new Object[] {});
			cb2[4] = MessageFormat.format(bundle.getString("FREC. ESP."),
					new Object[] {});
			cb2[5] = MessageFormat.format(bundle
					.getString("TOTAL"), new Object[] {});

			int[] anchos2 = new int[] { 81, 79, 80, 80, 80, 80 };

			// One row per group plus a final totals row.
			int gr = lg.Get_HL_Ngr();
			strTabla = new String[gr + 1][6];

			double ef0[] = lg.Get_HL_FrecExp0();
			double ef1[] = lg.Get_HL_FrecExp1();
			double of0[] = lg.Get_HL_FrecObs0();
			double of1[] = lg.Get_HL_FrecObs1();
			double ef0T = 0;
			double ef1T = 0;
			double of0T = 0;
			double of1T = 0;
			double ofT = 0;
			// Sums down each column while filling rows. With groups holding observed zeros 3 and
			// 5, the total row shows 8, and the last column totals both outcomes.
			for (int i = 0; i < gr; i++) {
				strTabla[i][0] = " " + Formateador.formatoEnteros2.format(i+1);
				strTabla[i][1] = Formateador.formatoEnteros.format(of0[i]);
				strTabla[i][2] = Formateador.formatoDecimales3.format(ef0[i]);
				strTabla[i][3] = Formateador.formatoEnteros.format(of1[i]);
				strTabla[i][4] = Formateador.formatoDecimales3.format(ef1[i]);
				strTabla[i][5] = Formateador.formatoEnteros.format(of0[i]
						+ of1[i]);
				ef0T = ef0T + ef0[i];
				ef1T = ef1T + ef1[i];
				of0T = of0T + of0[i];
				of1T = of1T + of1[i];
				ofT = ofT + of0[i] + of1[i];
			}
			strTabla[gr][0] = " " + "Total";
			strTabla[gr][1] = Formateador.formatoEnteros.format(of0T);
			strTabla[gr][2] = Formateador.formatoDecimales3.format(ef0T);
			strTabla[gr][3] = Formateador.formatoEnteros.format(of1T);
			strTabla[gr][4] = Formateador.formatoDecimales3.format(ef1T);
			strTabla[gr][5] = Formateador.formatoEnteros.format(ofT);

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			

			// The two header rows and the values are rendered as a single combined table.
			construyeResultados_BondadAjuste(cb1, anchos1, cb2, anchos2,
					strTabla, presentadora);

			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}

		// ///////////////////////////////////////////////
		// CURVA ROC
		// ///////////////////////////////////////////////
		if (vista.jCheckBox_ROC.isSelected()) {
			double[] x = roc.Get_X();
			double[] y = roc.Get_Y();

			charts = new ArrayList<JFreeChart>();
			cartas = new ArrayList<ArrayList<JFreeChart>>(0);
			graficos = new ArrayList<ArrayList<ImageIcon>>(0);

			// GRAFICO DE LA CURVA ROC
			// En chart tenemos el JFreeChart
			graficarROC(x, y, Y_name);

			charts.add(chart);

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("CURVA ROC:"), new Object[] {}), "Tahoma",
					12, Color.BLACK, false, false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// Opens the modal chart editor. Only an accepted result fills graficos and cartas.
			muestraRenraLia();

			if (!isEmpty(graficos) && !isEmpty(cartas)) {
				// Insertamos el grafico en el documento
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.presentaGrafico(graficos.get(0).get(0), cartas
						.get(0).get(0));

				// Se añaden saltos de línea entre los gráficos
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}

			// TABLA ASOCIADA AL AREA BAJO LA CURVA

			cbs = new String[3];
			cbs[0] = MessageFormat.format(bundle.getString("ÁREA BAJO LA CURVA"),
					new Object[] {});
			cbs[1] = MessageFormat.format(bundle
					.getString("ERROR ESTÁNDAR"), new Object[] {});
			cbs[2] = "IC ("
					+ Formateador.formatoDecimales3_1.format(100 - alpha * 100)
					+ " %)";
			// Four data cells under three headers, because the interval header spans the lower and
			// upper bounds.
			strTabla = new String[1][4];

			strTabla[0][0] = Formateador.formatoDecimales3.format(roc.Get_AUC());
			strTabla[0][1] = Formateador.formatoDecimales3.format(roc.Get_SE());
			double[] ci = roc.Get_CI();
			strTabla[0][2] = Formateador.formatoDecimales3.format(ci[0]);
			strTabla[0][3] = Formateador.formatoDecimales3.format(ci[1]);
			presentadora.construyeCabecerasResultados(cbs, new int[] { 160, 100,
					160 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 160,
					100, 80, 80 });

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();

			presentadora.insertaSalto();
		}

		// ///////////////////////////////////////////////
		// SECCIÓN VALIDACIÓN
		// ///////////////////////////////////////////////
		if (vista.jCheckBox_Validacion.isSelected()) {

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("VALIDACIÓN:"), new Object[] {}), "Tahoma", 12,
					Color.BLACK, false, true, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// NOTA SOBRE LA VALIDACIÓN
			if ((Notes.get(MessageFormat.format(bundle.getString("VALIDATION"),
					new Object[] {}))).size() > 0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena(MessageFormat.format(
						bundle.getString("*NOTA: {0}"),
						(Notes.get(bundle.getString("VALIDATION")))
								.get(0)), "Tahoma", 12, Color.BLACK, false,
						false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}

			// **
			// FRECUENCIAS DE LA VARIABLE DEPENDIENTE
			// **
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("FRECUENCIAS DE LA VARIABLE DEPENDIENTE: "),
					new Object[] {}), "Tahoma", 12, Color.BLACK, false, false,
					false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();

			cbs = new String[2];
			cbs[0] = MessageFormat.format(bundle.getString("VALOR"),
					new Object[] {});
			cbs[1] = MessageFormat.format(bundle
					.getString("FRECUENCIA"), new Object[] {});
			strTabla = new String[3][2];

			// ordenamos los valores
			cat = Regression_Logistic_Validador_Utils.GetCategorias(Yd);
			Collections.sort(cat);

			for (int i = 0; i < 2; i++)
				strTabla[i][0] = " " + cat.get(i).toString();
			strTabla[0][1] = Formateador.formatoEnteros.format(validationN0);
			strTabla[1][1] = Formateador.formatoEnteros.format(validationN1);
			strTabla[2][0] = " "
					+ MessageFormat.format(bundle.getString("TOTAL"), new Object[] {});
			strTabla[2][1] = Formateador.formatoEnteros.format(validationN0
					+ validationN1);

			presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80,
					80 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 100,
					80, 80 });

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();

			presentadora.insertaSalto();

			// **
			// R2
			// **
			nombre_Campos = new String[1];
			valor_Campos = new String[1];
			nombre_Campos[0] = MessageFormat.format(bundle
					.getString("COEFICIENTE DE DETERMINACIÓN:"),
					new Object[] {});
			valor_Campos[0] = Formateador.formatoDecimales3
					.format(validation_R2);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// **
			// TEST HL
			// **
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(bundle
					.getString("PRUEBA DE BONDAD DE AJUSTE DE HOSMER Y LEMESHOW:"),
					new Object[] {}), "Tahoma", 12, Color.BLACK, false, false,
					false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			cbs = new String[3];
			cbs[0] = "<html>Estadístico <font face='Times New Roman, Times, serif' size='4'>&chi;</font>²";
			cbs[1] = "gl";
			cbs[2] = MessageFormat.format(bundle.getString("VALOR P"),
					new Object[] {});

			strTabla = new String[1][3];

			// Statistic, degrees of freedom and p-value of the validation Hosmer-Lemeshow test.
			strTabla[0][0] = Formateador.formatoDecimales3.format(validation_test_HL
					.Get_EstChi2());
			strTabla[0][1] = Formateador.formatoEnteros.format(validation_test_HL
					.Get_DegreeFredom());
			strTabla[0][2] = Formateador.formatoDecimales3.format(validation_test_HL
					.Get_PValue());
			presentadora.construyeCabecerasResultados(cbs, new int[] { 100, 80,
					80 });
			presentadora.construyeValoresResultados(strTabla, new int[] { 100,
					80, 80 });

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();

			// GL

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);

			presentadora
					.insertaCadena(MessageFormat.format(bundle
							.getString("GL: GRADOS DE LIBERTAD"), new Object[] {}),
							"Tahoma", 12, Color.BLACK, false, false, false);

			presentadora.insertaSalto();
			presentadora.insertaSalto();

			String[] cb1 = new String[4];
			cb1[0] = "";
			cb1[1] = Y_name + "=0";
			cb1[2] = Y_name + "=1";
			cb1[3] = "";
			int[] anchos1 = new int[] { 81, 159, 160, 80 };

			String[] cb2 = new String[6];
			cb2[0] = MessageFormat.format(bundle.getString("GRUPO"),
					new Object[] {});
			cb2[1] = MessageFormat.format(bundle.getString("FREC. OBS."),
					new Object[] {});
			cb2[2] = MessageFormat.format(bundle.getString("FREC. ESP."),
					new Object[] {});
			cb2[3] = MessageFormat.format(bundle.getString("FREC. OBS."),
					new Object[] {});
			cb2[4] = MessageFormat.format(bundle.getString("FREC. ESP."),
					new Object[] {});
			cb2[5] = MessageFormat.format(bundle
					.getString("TOTAL"), new Object[] {});

			int[] anchos2 = new int[] { 81, 79, 80, 80, 80, 80 };

			// Same two-row layout and total accumulation as the estimation table, but fed from the
			// validation test.
			int gr = validation_test_HL.Get_Ngr();
			strTabla = new String[gr + 1][6];

			double[] ef0 = validation_test_HL.Get_ExpectedValues0();
			double[] ef1 = validation_test_HL.Get_ExpectedValues1();
			double[] of0 = validation_test_HL.Get_ObservedValues0();
			double[] of1 = validation_test_HL.Get_ObservedValues1();
			double ef0T = 0;
			double ef1T = 0;
			double of0T = 0;
			double of1T = 0;
			double ofT = 0;
			for (int i = 0; i < gr; i++) {
				strTabla[i][0] = " " + Formateador.formatoEnteros2.format(i+1);
				strTabla[i][1] = Formateador.formatoEnteros.format(of0[i]);
				strTabla[i][2] = Formateador.formatoDecimales3.format(ef0[i]);
				strTabla[i][3] = Formateador.formatoEnteros.format(of1[i]);
				strTabla[i][4] = Formateador.formatoDecimales3.format(ef1[i]);
				strTabla[i][5] = Formateador.formatoEnteros.format(of0[i]
						+ of1[i]);
				ef0T = ef0T + ef0[i];
				ef1T = ef1T + ef1[i];
				of0T = of0T + of0[i];
				of1T = of1T + of1[i];
				ofT = ofT + of0[i] + of1[i];
			}
			strTabla[gr][0] = " " + "Total";
			strTabla[gr][1] = Formateador.formatoEnteros.format(of0T);
			strTabla[gr][2] = Formateador.formatoDecimales3.format(ef0T);
			strTabla[gr][3] = Formateador.formatoEnteros.format(of1T);
			strTabla[gr][4] = Formateador.formatoDecimales3.format(ef1T);
			strTabla[gr][5] = Formateador.formatoEnteros.format(ofT);

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			

			construyeResultados_BondadAjuste(cb1, anchos1, cb2, anchos2,
					strTabla, presentadora);

			presentadora.insertaSalto();
			presentadora.insertaSalto();

		}

		// ///////////////////////////////////////////////
		// SECCIÓN PREDICCIÓN
		// ///////////////////////////////////////////////
		if (vista.jCheckBox_Prediccion.isSelected()) {

			// GENERAMOS INFO POR PANTALLA SI SE SELECCIONÓ MOSTRAR EN PANTALLA
			// PERO EL TAMAÑO DE LA MUESTRA ES MAYOR QUE 20
			int tamMuestra = prediction_p.length;
			// Shows a notice when screen output is on, the sample exceeds 20 and the file box is
			// checked. This complements the forced switch in calculaResultados.
			if (enPantalla && tamMuestra > 20 && vista.jCheckFichero.isSelected()) {
				String mens = MessageFormat.format(bundle
						.getString("NO SE MOSTRARÁN LOS RESULTADOS DE LA"
								+ " PREDICCIÓN POR PANTALLA PORQUE EL TAMAÑO DE"
								+ " MUESTRA ES MAYOR QUE 20."), new Object[] {});
				JOptionPane.showMessageDialog(vista, mens,
						MessageFormat.format(bundle
								.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"),
								new Object[] {}),
						JOptionPane.INFORMATION_MESSAGE);

			}

			presentadora.insertaCadena("                  ", "Tahoma", 12,
					Color.BLACK, false, false, false);
			presentadora.insertaCadena(MessageFormat.format(
					bundle.getString("PREDICCIÓN:"), new Object[] {}), "Tahoma",
					12, Color.BLACK, false, true, false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();

			// NOTA SOBRE LA PREDICCIÓN
			if ((Notes.get(MessageFormat.format(bundle.getString("PREDICTION"),
					new Object[] {}))).size() > 0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena(MessageFormat.format(
						bundle.getString("*NOTA: {0}"),
						(Notes.get(bundle.getString("PREDICTION")))
								.get(0)), "Tahoma", 12, Color.BLACK, false,
						false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}

			// The per-row table is printed only for 20 rows or fewer while screen output is on.
			// Larger results are reported only by the saved-file line.
			if ((enPantalla && tamMuestra <= 20)) {

				// Estimaciones de P(Y=1) con sus intervalos

				if (isValuesPred)
					cbs = new String[6];
				else
					cbs = new String[2];
				cbs[0] = "Prob. (" + Y_name + "=1)";
				cbs[1] = "IC ("
						+ Formateador.formatoDecimales3_1
								.format(100 - alpha_Bootstrap * 100) + " %)";
				if (isValuesPred) {
					cbs[2] = "VPN";
					cbs[3] = "IC ("
							+ Formateador.formatoDecimales3_1
									.format(100 - alpha_Bootstrap * 100)
							+ " %)";
					cbs[4] = "VPP";
					cbs[5] = "IC ("
							+ Formateador.formatoDecimales3_1
									.format(100 - alpha_Bootstrap * 100)
							+ " %)";
				}

				int ns = prediction_p.length;
				// Each CI row holds the lower bound at index 0 and the upper bound at index 1, in
				// the same row order as prediction_p.
				double[][] prediction_p_IC = prediction_Bootstrap.Get_CI();

				if (isValuesPred)
					strTabla = new String[ns][9];
				else
					strTabla = new String[ns][3];

				double[] vpn = null;
				double[] vpninf = null;
				double[] vpnsup = null;
				double[] vpp = null;
				double[] vppinf = null;
				double[] vppsup = null;

				if (isValuesPred) {
					vpn = prediction_Bootstrap.Get_VPN();

					vpninf = prediction_Bootstrap.Get_VPNInf();
					vpnsup = prediction_Bootstrap.Get_VPNSup();
					vpp = prediction_Bootstrap.Get_VPP();

					vppinf = prediction_Bootstrap.Get_VPPInf();
					vppsup = prediction_Bootstrap.Get_VPPSup();

				}

				for (int i = 0; i < ns; i++) {
					strTabla[i][0] = Formateador.formatoDecimales3
							.format(prediction_p[i]);
					strTabla[i][1] = Formateador.formatoDecimales3
							.format(prediction_p_IC[i][0]);
					strTabla[i][2] = Formateador.formatoDecimales3
							.format(prediction_p_IC[i][1]);
					if (isValuesPred) {
						strTabla[i][3] = Formateador.formatoDecimales3
								.format(vpn[i]);
						strTabla[i][4] = Formateador.formatoDecimales3
								.format(vpninf[i]);
						strTabla[i][5] = Formateador.formatoDecimales3
								.format(vpnsup[i]);

						strTabla[i][6] = Formateador.formatoDecimales3
								.format(vpp[i]);
						strTabla[i][7] = Formateador.formatoDecimales3
								.format(vppinf[i]);
						strTabla[i][8] = Formateador.formatoDecimales3
								.format(vppsup[i]);

					}
				}
				if (isValuesPred) {
					presentadora.construyeCabecerasResultados(cbs, new int[] {
							150, 160, 80, 160, 80, 160 });
					presentadora.construyeValoresResultados(strTabla,
							new int[] { 150, 80, 80, 80, 80, 80, 80, 80, 80 });
				} else {
					presentadora.construyeCabecerasResultados(cbs, new int[] {
							150, 160 });
					presentadora.construyeValoresResultados(strTabla,
							new int[] { 150, 80, 80 });
				}

				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();

			}

			// Reports the absolute path of the inherited output file whenever file output is on.
			if (enFichero) {
				presentadora.insertaCadena("                  ", "Tahoma", 12,
						Color.BLACK, false, false, false);
				presentadora.insertaCadena(MessageFormat.format(
						bundle
								.getString("RESULTADOS DE LA PREDICCIÓN GUARDADOS EN:  {0}"),
						fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK,
						false, false, false);
				presentadora.insertaSalto();
				presentadora.insertaSalto();

			}
		}

	}// cierre presentaResultados

	// FUNCIONES PARA GUARDAR EN HOJA DE CÁLCULO
	@Override
	protected ArrayList<String> obtenerOrdenEnHojaCalculo() {
		// Column order for the exported sheet: the prediction file's own non-blank headers, in the
		// order the key set returns them, followed by all nine result names, including the
		// predictive-value columns.
		ArrayList<String> orden = new ArrayList<String>();
		Set<String> claves = datosExternos_Prediction.GetAllData().keySet();
		String cabecera;
		for (Iterator<String> it = claves.iterator(); it.hasNext();) {

			cabecera = it.next();
			// Blank or null headers are left out of the order list.
			if (null != cabecera && !cabecera.trim().equalsIgnoreCase("")) {
				orden.add(cabecera);
			}
		}
		//
		orden.add("Prob.(" + Y_name + "=1)");
		orden.add("Límite_inferior");
		orden.add("Límite_superior");
		orden.add("VPN");
		orden.add("VPN_inferior");
		orden.add("VPN_superior");
		orden.add("VPP");
		orden.add("VPP_inferior");
		orden.add("VPP_superior");
		//
		return orden;
	}

	/**
	 * Builds the export only for a prediction run and returns null otherwise. Each column has one
	 * entry per original prediction row.
	 */
	public HashMap<String, ArrayList> obtenerHojaCalculo() {
		// Solo si hay archivo de predicción
		if (isPrediction) {
			HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();
			ArrayList listaResultados;
			// Columnas a partir de los datosExternosValPred
			Iterator s;
			s = datosExternos_Prediction.GetAllData().keySet().iterator();
			// Copies the first prediction_empty_values.length entries of each input column, so the
			// output keeps every original row, dropped ones included.
			for (int i = 0; i < datosExternos_Prediction.GetAllData().size(); i++) {
				String tmp = (String) s.next();
				ArrayList listaRes = datosExternos_Prediction.GetAllData().get(tmp);
				ArrayList listaRes1 = new ArrayList();
				for (int j = 0; j < prediction_empty_values.length; j++)
					listaRes1.add(listaRes.get(j));

				hojaCalculo.put(tmp, listaRes1);
			}
			// Columnas nuevas
			ArrayList<String> keys = new ArrayList<String>();
			int cont = 0;

			// Prediccion p[Y=1]
			listaResultados = new ArrayList();
			// cont walks the compact result array while i walks all rows, and dropped rows get
			// null. Flags [F,T,F] with p=[0.3,0.8] give [0.3,null,0.8].
			for (int i = 0; i < prediction_empty_values.length; i++)
				if (!prediction_empty_values[i]) {
					listaResultados.add(new Double(prediction_p[cont]));
					cont++;
				}else
					listaResultados.add(null);
			hojaCalculo.put("Prob.(" + Y_name + "=1)", listaResultados);

			// Intervalos de confianza
			keys = new ArrayList<String>();
			keys.add("Límite_inferior");
			keys.add("Límite_superior");
			// k=0 takes the lower bounds and k=1 the upper bounds, each realigned with the same
			// flag walk.
			double[][] predBoot = prediction_Bootstrap.Get_CI();
			for (int k = 0; k < keys.size(); k++) {
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(predBoot[cont][k]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(k), listaResultados);
			}
			// Valores predictivos negativo y positivo
			if (isValuesPred) {
				keys = new ArrayList<String>();
				keys.add("VPN");
				keys.add("VPN_inferior");
				keys.add("VPN_superior");
				double[] vp = prediction_Bootstrap.Get_VPN();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(0), listaResultados);
				vp = prediction_Bootstrap.Get_VPNInf();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(1), listaResultados);
				vp = prediction_Bootstrap.Get_VPNSup();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(2), listaResultados);

				keys = new ArrayList<String>();
				keys.add("VPP");
				keys.add("VPP_inferior");
				keys.add("VPP_superior");
				// *
				vp = prediction_Bootstrap.Get_VPP();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(0), listaResultados);
				vp = prediction_Bootstrap.Get_VPPInf();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(1), listaResultados);
				vp = prediction_Bootstrap.Get_VPPSup();
				cont = 0;
				listaResultados = new ArrayList();
				for (int i = 0; i < prediction_empty_values.length; i++)
					if (!prediction_empty_values[i]) {
						listaResultados.add(new Double(vp[cont]));
						cont++;
					}else
						listaResultados.add(null);
				hojaCalculo.put(keys.get(2), listaResultados);
			}

			return hojaCalculo;

		} else
			return null;
	}

	// /////////////////////////////////////////////////
	// Funciones para el filtro de datos
	// /////////////////////////////////////////////////

	/**
	 * Recibe el evento de cambio de propiedad del filtro de datos.
	 * 
	 * @param evt
	 *            , evento.
	 */
	void jCheckBoxFiltroPropertyChanged(java.beans.PropertyChangeEvent evt) {

		// Only the "jCheckFiltro" property refreshes the variable lists. Any property change
		// rebuilds the focus order.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
			setDatosFiltrados_Estimation();
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Funcion para saber si hay filtrado de datos (filtro no vacío)
	 * 
	 * @return boolean
	 */
	public boolean isfilter_data() {
		// The data counts as filtered only when the filter string is non-null and non-empty.
		String s = vista.filtro.getCadenaDeFiltrado();
		if (s == null || s.isEmpty())
			return false;
		else
			return true;
	}

	// //////////////////////////

	void NotMouseClicked(java.awt.event.MouseEvent evt) {
		// Shows an information dialog when a read-only field is clicked.
		JOptionPane.showMessageDialog(vista, bundle
				.getString("FieldNotEdit.Text"), "Rennevan",
				JOptionPane.INFORMATION_MESSAGE);
	}

	// ////

	void jRadioButton_Data_Matrix(java.awt.event.ActionEvent evt) {
		// Switching the data type invalidates the loaded source, because the loader class and the
		// frequency column depend on it, so the estimation side is cleared.
		if (existFrec)
			existFrec = false;

		vista.jRadioButton_Data_data.setSelected(true);
		vista.jRadioButton_Data_frec.setSelected(false);
		Clean_Estimation();
		setPluginTransversalPolicy();
	}

	/**
	 * The same reset applies when switching to the frequency layout, with existFrec set
	 * beforehand.
	 */
	void jRadioButton_Data_Frec(java.awt.event.ActionEvent evt) {
		if (!existFrec)
			existFrec = true;

		vista.jRadioButton_Data_data.setSelected(false);
		vista.jRadioButton_Data_frec.setSelected(true);
		Clean_Estimation();
		setPluginTransversalPolicy();
	}

	// //////////////////////////

	void jCheckBox_Validation(java.awt.event.ActionEvent evt) {
		// The checkbox state drives the file button, its label and isValidation together.
		if (vista.jCheckBox_Validacion.isSelected()) {
			vista.jButton_AbrirDatosValidacion.setEnabled(true);
			vista.jLabel_Validation.setEnabled(true);
			isValidation = true;

		} else {
			vista.jButton_AbrirDatosValidacion.setEnabled(false);
			vista.jLabel_Validation.setEnabled(false);
			isValidation = false;
		}
		setPluginTransversalPolicy();

	}

	/**
	 * Checking prediction enables its controls and then syncs the predictive-value inputs with
	 * their own checkbox.
	 */
	void jCheckBox_Prediction(java.awt.event.ActionEvent evt) {
		if (vista.jCheckBox_Prediccion.isSelected()) {
			vista.jButton_Prediccion_AbrirDatos.setEnabled(true);
			vista.jLabel_Prediction.setEnabled(true);

			vista.jLabel_NivelConfianza_Bootstrap.setEnabled(true);
			vista.jLabel_NivelConfianza_Bootstrap1.setEnabled(true);
			vista.jFormattedTextFieldNivelConfianza_Bootstrap.setEnabled(true);

			vista.jPanelPresentacion.setEnabled(true);
			vista.jCheckPantalla.setEnabled(true);
			vista.jCheckFichero.setEnabled(true);
			vista.jCheckBox_Pred_ValPred.setEnabled(true);
			isPrediction = true;
			// Calling with a null event applies the sub-checkbox's current state to the
			// sensitivity and specificity fields.
			jCheckBox_Prediction_ValPred(null);
		} else {
			vista.jButton_Prediccion_AbrirDatos.setEnabled(false);
			vista.jLabel_Prediction.setEnabled(false);

			vista.jLabel_NivelConfianza_Bootstrap.setEnabled(false);
			vista.jLabel_NivelConfianza_Bootstrap1.setEnabled(false);
			vista.jFormattedTextFieldNivelConfianza_Bootstrap.setEnabled(false);

			vista.jPanelPresentacion.setEnabled(false);
			vista.jCheckPantalla.setEnabled(false);
			vista.jCheckFichero.setEnabled(false);
			vista.jCheckBox_Pred_ValPred.setEnabled(false);
			isPrediction = false;
			// Unchecking prediction also disables the sensitivity and specificity inputs, whatever
			// their checkbox shows.
			vista.jLabel_Espec.setEnabled(false);
			vista.jLabel_Sens.setEnabled(false);
			vista.jTextField_Pred_Espec.setEnabled(false);
			vista.jTextField_Pred_Sens.setEnabled(false);
		}
		setPluginTransversalPolicy();

	}

	/**
	 * Enables the sensitivity and specificity inputs and sets isValuesPred to match the checkbox.
	 */
	void jCheckBox_Prediction_ValPred(java.awt.event.ActionEvent evt) {
		if (vista.jCheckBox_Pred_ValPred.isSelected()) {
			vista.jLabel_Espec.setEnabled(true);
			vista.jLabel_Sens.setEnabled(true);
			vista.jTextField_Pred_Espec.setEnabled(true);
			vista.jTextField_Pred_Sens.setEnabled(true);
			isValuesPred = true;
		} else {
			vista.jLabel_Espec.setEnabled(false);
			vista.jLabel_Sens.setEnabled(false);
			vista.jTextField_Pred_Espec.setEnabled(false);
			vista.jTextField_Pred_Sens.setEnabled(false);
			isValuesPred = false;
		}
		setPluginTransversalPolicy();
	}

	/**
	 * File and screen output are kept mutually exclusive: checking one unchecks the other, and
	 * enFichero follows the file box.
	 */
	void jCheckBox_Prediction_ResFile(java.awt.event.ActionEvent evt) {
		if (vista.jCheckFichero.isSelected()) {
			vista.jCheckPantalla.setSelected(false);
			enFichero = true;
		} else {
			vista.jCheckPantalla.setSelected(true);
			enFichero = false;
		}
		setPluginTransversalPolicy();
	}

	/**
	 * The mirror handler for the screen box keeps the same exclusivity.
	 */
	void jCheckBox_Prediction_ResPant(java.awt.event.ActionEvent evt) {
		if (vista.jCheckPantalla.isSelected()) {
			vista.jCheckFichero.setSelected(false);
			enFichero = false;
		} else {
			vista.jCheckFichero.setSelected(true);
			enFichero = true;
		}
		setPluginTransversalPolicy();
	}

	// ************************
	// FUNCIONES UTILIDAD
	// ************************

	// ****
	// PARA ESTIMACIóN
	// ****

	// PARA LA VARIABLE DEPENDIENTE
	private int[] GetY() {
		// Collects distinct values and sorts them as strings. The first becomes 0 and the second
		// 1, so "no" and "yes" give no=0 and yes=1, while "10" sorts before "9". At least two
		// distinct values are needed.
		ArrayList<String> categorias = new ArrayList<String>();
		for (String i : Yd)
			if (!categorias.contains(i))
				categorias.add(i);
		Collections.sort(categorias);
		Y0 = categorias.get(0);
		Y1 = categorias.get(1);
		int ne = Yd.size();
		int[] Y = new int[ne];
		for (int i = 0; i < ne; i++) {
			// Only exact matches of the second category get 1. Any other value, including any
			// beyond the second, stays 0.
			if (Yd.get(i).compareTo(categorias.get(1)) == 0)
				Y[i] = 1;
		}

		return Y;
	}

	/**
	 * Turns per-column string lists into a row-major matrix. The row count comes from the first
	 * column, so all columns must have equal length after filtering.
	 */
	private double[][] GetX() {
		int np = Xd.size();
		int ne = Xd.get(0).size();

		double[][] X = new double[ne][np];
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp = Xd.get(i);
			// A non-numeric column is replaced by its first dummy column: 1 for the second sorted
			// category. ["b","a","b"] becomes 1, 0, 1.
			if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
				for (int j = 0; j < ne; j++)
					X[j][i] = new Double((tmp.get(j)).toString()).doubleValue();
			} else {
				// Generar vector de variable dummy
				double tmp1[][] = CreateDummnyVar(tmp);
				for (int j = 0; j < ne; j++)
					X[j][i] = tmp1[j][0];
			}
		}
		return X;
	}

	/**
	 * Counts categories per variable to size the matrix. With two variables of 3 and 2 categories,
	 * nv=3: columns 0-1 belong to the first and column 2 to the second.
	 */
	private double[][] GetXdummy() {
		int np = Xddummy.size();
		int ne = Xddummy.get(0).size();

		// CALCULAR LA TABLA QUE INDICA EL NUMERO DE CATEGORIAS
		// DE CADA VARIABLE RESPECTO A Xdummy_names
		X_dummy_nCat = new int[np];
		int nv = 0;
		for (int i = 0; i < np; i++) {
			int pp = Regression_Logistic_Validador_Utils.GetCategorias(Xddummy.get(i))
					.size() - 1;
			nv = nv + pp;
			X_dummy_nCat[i] = pp + 1;
		}

		double[][] Xdum = new double[ne][nv];
		//

		double[][] t;
		int c = 0;
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp_l = Xddummy.get(i);
			// Generar vector de variable dummy
			t = CreateDummnyVar(tmp_l);
			for (int k = 0; k < X_dummy_nCat[i] - 1; k++)
				for (int j = 0; j < ne; j++)
					Xdum[j][c + k] = t[j][k];

			c = c + (X_dummy_nCat[i] - 1);
		}
		return Xdum;
	}

	/**
	 * Reference coding: the first sorted category is all zeros, and the category at sorted
	 * position pos sets column pos-1. With [A,B,C], value C gives [0,1].
	 */
	private double[][] CreateDummnyVar(ArrayList<String> var) {
		//
		HashMap<String, double[]> map = new HashMap<String, double[]>();
		// Obtenemos las categorías de cada variable
		ArrayList<String> categ = Regression_Logistic_Validador_Utils
				.GetCategorias(var);
		Collections.sort(categ);

		// Obtenemos las dimensiones de nuestra matriz
		int p1 = categ.size() - 1;
		int n1 = var.size();
		// Creamos las nuevas variables dummys
		double dummy[][] = new double[n1][p1];
		// Pasamos el valor de nuestra variable a su vector equivalente en
		// dummys
		int pos;
		for (int i = 0; i < n1; i++) {
			// Every value is found, because the categories came from this same list.
			pos = categ.indexOf((var.get(i)));
			if (pos > 0)
				dummy[i][pos - 1] = 1;
			// The map stores the first row array seen for each category. That array is the same
			// object as the matrix row, not a copy.
			if (!map.containsKey(categ.get(pos)))
				map.put(categ.get(pos), dummy[i]);
		}
		//
		Xdummy_mask.add(map);
		//
		return dummy;
	}

	/**
	 * Builds one category map per variable directly from the sorted categories. Row j has a 1 at
	 * column j-1, and row 0 is all zeros.
	 */
	private void CreateDummyMask() {
		Xdummy_mask1 = new ArrayList<HashMap<String, double[]>>();
		int np = Xddummy.size();
		HashMap<String, double[]> map = null;
		for (int i = 0; i < np; i++) {
			ArrayList<String> var = Xddummy.get(i);
			//
			map = new HashMap<String, double[]>();
			// Obtenemos las categorías de cada variable
			ArrayList<String> categ = Regression_Logistic_Validador_Utils
					.GetCategorias(var);
			Collections.sort(categ);

			// Obtenemos las dimensiones de nuestra matriz
			int p1 = categ.size();

			// Creamos las nuevas variables dummys
			double dummy[][] = new double[p1][p1 - 1];
			// Pasamos cada categoría a su vector equivalente en dummys

			for (int j = 0; j < p1; j++) {

				if (j > 0)
					dummy[j][j - 1] = 1;

				// Only the key set matters to FindRows_Dummy; the vectors mirror the coding of
				// CreateDummnyVar.
				map.put(categ.get(j), dummy[j]);
			}
			//
			Xdummy_mask1.add(map);
		}
	}

	/**
	 * Parses each count as a double and truncates it, so "2.7" gives 2.
	 */
	private int[] GetFrecuency(ArrayList<String> var) {
		int n = var.size();
		int[] frec = new int[n];
		for (int i = 0; i < n; i++) {
			frec[i] = new Double((var.get(i)).toString()).intValue();
		}
		return frec;
	}

	// ****
	// EN VALIDACIóN
	// ****

	// ------------------
	// Archivo Validación
	// ------------------

	// Función para abrir datos validación
	public void botonAutomaticoActionPerformed_Validation(
			java.awt.event.ActionEvent evt) {
		// The loader receives the estimation headers so it can pick matching columns. The
		// frequency header is passed only when estimation used frequencies.
		Regression_Logistic_Datos_ValPred tmp;

		if (null == formPral) {
			if (existFrec)
				tmp = new Regression_Logistic_Datos_ValPred(vista, null, null,
						Y_name, X_names, Xdummy_names, Frec_name);
			else
				tmp = new Regression_Logistic_Datos_ValPred(vista, null, null,
						Y_name, X_names, Xdummy_names);
		} else {
			if (existFrec)
				tmp = new Regression_Logistic_Datos_ValPred(vista, formPral
						.getProgressBar(), formPral.getLabelProgreso(), Y_name,
						X_names, Xdummy_names, Frec_name);
			else
				tmp = new Regression_Logistic_Datos_ValPred(vista, formPral
						.getProgressBar(), formPral.getLabelProgreso(), Y_name,
						X_names, Xdummy_names);
		}

		// On cancel the previous validation source is kept. Otherwise the old one is released
		// before being replaced.
		if (!tmp.isCancel()) {
			if (datosExternos_Validation != null)
				datosExternos_Validation.liberarVinculados();
			datosExternos_Validation = tmp;
			vista.jCheckBox_Valida_LoadData.setSelected(true);
			setPluginTransversalPolicy();
		}
	}

	/**
	 * Función para obtener los datos de validation. Volcamos la información
	 * desde datosExternos_Validation a las variables correspondientes y
	 * almacenamos las notas.
	 */
	public void MakeData_Validation() {

		// Si datosExternos_Validation!=null
		if (datosExternos_Validation != null) {
			//
			// LEER los datos
			Yd_Validation = datosExternos_Validation.getY();
			if (existX)
				Xd_Validation = datosExternos_Validation.getX();
			if (existXDummy) {
				Xddummy_Validation = datosExternos_Validation
						.getXdummy();
				Xdummy_names_Validation = datosExternos_Validation
						.getXdummyCabecera();
			}
			if (datosExternos_Validation.existFrecuency())
				Frecuenciasd_Validation = datosExternos_Validation
						.getFrecuency();

			//
			if (Yd_Validation == null)
				return;
			if (existX)
				if (Xd_Validation == null)
					return;
			if (existXDummy)
				if (Xddummy_Validation == null)
					return;

			//
			// ** Filtros **
			//
			int max = 0;
			if (max < Yd_Validation.size())
				max = Yd_Validation.size();
			if (existX) {
				for (int i = 0; i < Xd_Validation.size(); i++) {
					if (Xd_Validation.get(i).size() > max)
						max = Xd_Validation.get(i).size();
				}
			}
			if (existXDummy) {
				for (int i = 0; i < Xddummy_Validation.size(); i++) {
					if (Xddummy_Validation.get(i).size() > max)
						max = Xddummy_Validation.get(i).size();
				}
			}
			if (datosExternos_Validation.existFrecuency()) {
				if (max < Frecuenciasd_Validation.size())
					max = Frecuenciasd_Validation.size();
			}
			//
			boolean[] bb = new boolean[max];
			//
			for (int i = 0; i < Yd_Validation.size(); i++)
				if (Yd_Validation.get(i) == null)
					bb[i] = true;
			//
			if (existX) {
				for (int i = 0; i < Xd_Validation.size(); i++)
					for (int j = 0; j < Xd_Validation.get(i).size(); j++)
						if (Xd_Validation.get(i).get(j) == null)
							bb[j] = true;
			}
			//
			if (existXDummy) {
				for (int i = 0; i < Xddummy_Validation.size(); i++)
					for (int j = 0; j < Xddummy_Validation.get(i).size(); j++)
						if (Xddummy_Validation.get(i).get(j) == null)
							bb[j] = true;
			}
			//
			if (datosExternos_Validation.existFrecuency()) {
				for (int i = 0; i < Frecuenciasd_Validation.size(); i++)
					if (Frecuenciasd_Validation.get(i) == null)
						bb[i] = true;
			}
			//
			int cont = 0;
			for (int i = 0; i < bb.length; i++)
				if (bb[i])
					cont++;
			// Notes are looked up with the raw bundle text, which must equal the formatted key
			// created in botonCalcularActionPerformed.
			if (cont > 0) {
				if (cont == 1)
					Notes
							.get(bundle.getString("VALIDATION"))
							.add(
									MessageFormat
											.format(
													bundle
															.getString("PARA REALIZAR LA VALIDACIÓN DEL MODELO SE HA ELIMINADO {0} FILA"
																	+ " QUE CONTIENE AL MENOS UNA CELDA VACÍA."),
													(new Integer(1)).toString()));
				else
					Notes
							.get(bundle.getString("VALIDATION"))
							.add(
									MessageFormat
											.format(
													bundle
															.getString("PARA REALIZAR LA VALIDACIÓN DEL MODELO SE HAN ELIMINADO {0} FILAS"
																	+ " QUE CONTIENEN AL MENOS UNA CELDA VACÍA."),
													(new Integer(cont))
															.toString()));
			}
			//
			//
			// Criterio adicional para validación (ver si todas las categorías de
			// dummy aparecen en la base de estimacion)
			//
			// Solo si hay covariables categóricas
			if (existXDummy) {

				// Rows whose category never appeared in the estimation data are also dropped,
				// because they cannot be encoded. A validation value "green" for a variable seen
				// only as red and blue removes that row.
				int[] bb1 = FindRows_Dummy(Xddummy_Validation,
						Xdummy_names_Validation);

				if (bb1.length > 0) {
					for (int i = 0; i < bb1.length; i++)
						bb[bb1[i]] = true;
					//
					if (bb1.length == 1)
						Notes
								.get(bundle.getString("VALIDATION"))
								.add(
										MessageFormat
												.format(
														bundle
																.getString("PARA REALIZAR LA VALIDACIÓN DEL MODELO SE HA ELIMINADO {0} FILA POR"
																		+ " CONTENER VALORES NO PRESENTES EN VARIABLES"
																		+ " CATEGÓRICAS DE LA BASE CON LA QUE SE ESTIMÓ EL MODELO."),
														(new Integer(1))
																.toString()));

					else
						Notes
								.get(bundle.getString("VALIDATION"))
								.add(
										MessageFormat
												.format(
														bundle
																.getString("PARA REALIZAR LA VALIDACIÓN DEL MODELO SE HAN ELIMINADO {0} FILAS"
																		+ " POR CONTENER VALORES NO PRESENTES EN VARIABLES"
																		+ " CATEGÓRICAS DE LA BASE CON LA QUE SE ESTIMÓ EL MODELO."),
														(new Integer(
																bb1.length))
																.toString()));
				}
			}
			//
			// Construir nuevas variables
			// Y
			ArrayList<ArrayList<String>> tmp1 = new ArrayList<ArrayList<String>>();
			ArrayList<String> tmp = new ArrayList<String>();
			for (int i = 0; i < Yd_Validation.size(); i++)
				if (!bb[i])
					tmp.add(Yd_Validation.get(i));

			Yd_Validation = tmp;
			//
			// X
			if (existX) {
				tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xd_Validation.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xd_Validation.get(i).size(); j++)
						if (!bb[j])
							tmp.add(Xd_Validation.get(i).get(j));
					tmp1.add(tmp);
				}
				Xd_Validation = tmp1;
			}
			//
			// Dummy
			if (existXDummy) {
				tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xddummy_Validation.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xddummy_Validation.get(i).size(); j++)
						if (!bb[j])
							tmp.add(Xddummy_Validation.get(i).get(j));
					tmp1.add(tmp);
				}
				Xddummy_Validation = tmp1;
			}
			//
			if (datosExternos_Validation.existFrecuency()) {
				tmp = new ArrayList<String>();
				for (int i = 0; i < Frecuenciasd_Validation.size(); i++)
					if (!bb[i])
						tmp.add(Frecuenciasd_Validation.get(i));

				Frecuenciasd_Validation = tmp;
			}

		}
	}

	// **Variable dependiente**
	private int[] GetY_Validation() {

		// La categoría mayor (en orden) se codifica como 1
		ArrayList<String> categorias = new ArrayList<String>();
		for (String i : Yd_Validation)
			if (!categorias.contains(i))
				categorias.add(i);
		Collections.sort(categorias);

		int ne = Yd_Validation.size();
		int[] Y = new int[ne];
		for (int i = 0; i < ne; i++) {
			if (Yd_Validation.get(i).compareTo(categorias.get(categorias.size() - 1)) == 0)
				Y[i] = 1;
		}

		return Y;
	}

	// **Para covariables**
	private double[][] GetX_Validation() {
		int np = Xd_Validation.size();
		int ne = Xd_Validation.get(0).size();

		double[][] X = new double[ne][np];
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp = Xd_Validation.get(i);
			if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
				for (int j = 0; j < ne; j++)
					X[j][i] = new Double((tmp.get(j)).toString()).doubleValue();
			} else {
				// Generar vector de variable dummy
				double tmp1[][] = CreateDummnyVar(tmp);
				for (int j = 0; j < ne; j++)
					X[j][i] = tmp1[j][0];
			}
		}
		return X;
	}

	// **Dummy**Variables categóricas (VALIDACIóN)
	private double[][] GetXdummy_Validation() {
		// The width comes from the estimation categories, so validation rows get the same number
		// of dummy columns as the fitted model, whatever subset of categories appears here.
		int np = Xddummy_Validation.size();
		int ne = Xddummy_Validation.get(0).size();

		// CALCULAR LA TABLA QUE INDICA EL NUMERO DE CATEGORIAS
		// DE CADA VARIABLE
		// **
		int nv = 0;
		for (int i = 0; i < np; i++) {
			int pp = Regression_Logistic_Validador_Utils.GetCategorias(Xddummy.get(i))
					.size() - 1;
			nv = nv + pp;
		}

		double[][] Xdum = new double[ne][nv];

		double[][] t;
		int c = 0;
		for (int i = 0; i < np; i++) {
			// Each column is encoded through the estimation map of the variable with the same
			// header. The block position i and X_dummy_nCat[i] assume the same variable order as
			// estimation.
			ArrayList<String> tmp_l = Xddummy_Validation.get(i);
			// Generar vector de variable dummy
			t = CreateDummyVar_ValPred(tmp_l,
					Xdummy_names_Validation.get(i));
			//
			for (int k = 0; k < X_dummy_nCat[i] - 1; k++)
				for (int j = 0; j < ne; j++)
					Xdum[j][c + k] = t[j][k];

			c = c + (X_dummy_nCat[i] - 1);
		}
		return Xdum;
	}

	// ------------------
	// Archivo predicción
	// ------------------

	// Función para abrir datos predicción
	public void botonAutomaticoActionPerformed_Prediction(
			java.awt.event.ActionEvent evt) {
		// Same loader as validation, but its result becomes the prediction source.
		Regression_Logistic_Datos_ValPred tmp;
		if (null == formPral) {
			if (existFrec)
				tmp = new Regression_Logistic_Datos_ValPred(vista, null, null,
						Y_name, X_names, Xdummy_names, Frec_name);
			else
				tmp = new Regression_Logistic_Datos_ValPred(vista, null, null,
						Y_name, X_names, Xdummy_names);
		} else {
			if (existFrec)
				tmp = new Regression_Logistic_Datos_ValPred(vista, formPral
						.getProgressBar(), formPral.getLabelProgreso(), Y_name,
						X_names, Xdummy_names, Frec_name);
			else
				tmp = new Regression_Logistic_Datos_ValPred(vista, formPral
						.getProgressBar(), formPral.getLabelProgreso(), Y_name,
						X_names, Xdummy_names);
		}
		// Cancel keeps the previous prediction file; otherwise the old one is released first.
		if (!tmp.isCancel()) {
			if (datosExternos_Prediction != null)
				datosExternos_Prediction.liberarVinculados();
			datosExternos_Prediction = tmp;
			vista.jCheckBox_Pred_LoadData.setSelected(true);
			setPluginTransversalPolicy();
		}

	}

	/**
	 * Función para obtener los datos de predicción. Volcamos la información
	 * desde datosExternos_Prediction a las variables correspondientes y
	 * almacenamos las notas.
	 */
	public void MakeData_Prediction() {
		// Si datosExternos_Prediction!=null
		if (datosExternos_Prediction != null) {
			//
			// LEER los datos
			if (existX)
				Xd_Prediction = datosExternos_Prediction.getX();
			if (existXDummy) {
				Xddummy_Prediction = datosExternos_Prediction
						.getXdummy();
				Xdummy_names_Prediction = datosExternos_Prediction
						.getXdummyCabecera();
			}
			if (datosExternos_Prediction.existFrecuency())
				Frecuenciasd_Prediction = datosExternos_Prediction
						.getFrecuency();

			//
			if (existX)
				if (Xd_Prediction == null)
					return;
			if (existXDummy)
				if (Xddummy_Prediction == null)
					return;

			//
			// ** Filtros **

			//
			// Obtener el tamaño máximo de las variables
			int max = 0;
			if (existX) {
				for (int i = 0; i < Xd_Prediction.size(); i++) {
					if (Xd_Prediction.get(i).size() > max)
						max = Xd_Prediction.get(i).size();
				}
			}
			if (existXDummy) {
				for (int i = 0; i < Xddummy_Prediction.size(); i++) {
					if (Xddummy_Prediction.get(i).size() > max)
						max = Xddummy_Prediction.get(i).size();
				}
			}
			if (datosExternos_Prediction.existFrecuency()) {
				if (max < Frecuenciasd_Prediction.size())
					max = Frecuenciasd_Prediction.size();
			}
			//
			prediction_empty_values = new boolean[max];
			//
			if (existX) {
				for (int i = 0; i < Xd_Prediction.size(); i++)
					for (int j = 0; j < Xd_Prediction.get(i).size(); j++)
						if (Xd_Prediction.get(i).get(j) == null)
							prediction_empty_values[j] = true;
			}
			//
			if (existXDummy) {
				for (int i = 0; i < Xddummy_Prediction.size(); i++)
					for (int j = 0; j < Xddummy_Prediction.get(i).size(); j++)
						if (Xddummy_Prediction.get(i).get(j) == null)
							prediction_empty_values[j] = true;
			}
			//
			if (datosExternos_Prediction.existFrecuency()) {
				for (int i = 0; i < Frecuenciasd_Prediction.size(); i++)
					if (Frecuenciasd_Prediction.get(i) == null)
						prediction_empty_values[i] = true;
			}
			//
			int cont = 0;
			for (int i = 0; i < prediction_empty_values.length; i++)
				if (prediction_empty_values[i])
					cont++;
			if (cont > 0) {
				if (cont == 1)
					Notes
							.get(bundle.getString("PREDICTION"))
							.add(
									MessageFormat
											.format(
													bundle
															.getString("PARA REALIZAR LA PREDICCIÓN DEL MODELO SE HA ELIMINADO {0} FILA"
																	+ " QUE CONTIENE AL MENOS UNA CELDA VACÍA."),
													(new Integer(1)).toString()));
				else
					Notes
							.get(bundle.getString("PREDICTION"))
							.add(
									MessageFormat
											.format(
													bundle
															.getString("PARA REALIZAR LA PREDICCIÓN DEL MODELO SE HAN ELIMINADO {0} FILAS"
																	+ " QUE CONTIENEN AL MENOS UNA CELDA VACÍA."),
													(new Integer(cont))
															.toString()));
			}
			//
			// Criterio para variables CATEGÓRICAS

			if (existXDummy) {

				// Unseen categories are marked in the same flag array, so the export also shows
				// null for those rows.
				int[] bb1 = FindRows_Dummy(Xddummy_Prediction,
						Xdummy_names_Prediction);

				if (bb1.length > 0) {
					for (int i = 0; i < bb1.length; i++)
						prediction_empty_values[bb1[i]] = true;
					//
					if (bb1.length == 1)
						Notes
								.get(bundle.getString("PREDICTION"))
								.add(
										MessageFormat
												.format(
														bundle
																.getString("PARA REALIZAR LA PREDICCIÓN DEL MODELO SE HA ELIMINADO {0} FILA"
																		+ " POR CONTENER VALORES NO PRESENTES EN VARIABLES"
																		+ " CATEGÓRICAS DE LA BASE CON LA QUE SE ESTIMÓ EL MODELO."),
														(new Integer(1))
																.toString()));
					else
						Notes
								.get(bundle.getString("PREDICTION"))
								.add(
										MessageFormat
												.format(
														bundle
																.getString("PARA REALIZAR LA PREDICCIÓN DEL MODELO SE HAN ELIMINADO {0} FILAS"
																		+ " POR CONTENER VALORES NO PRESENTES EN VARIABLES"
																		+ " CATEGÓRICAS DE LA BASE CON LA QUE SE ESTIMÓ EL MODELO."),
														(new Integer(
																bb1.length))
																.toString()));
				}
			}
			//
			// Construir nuevas variables

			// X
			ArrayList<ArrayList<String>> tmp1 = new ArrayList<ArrayList<String>>();
			// Rebuilds the covariate columns without flagged rows. The flags themselves keep the
			// original row count.
			ArrayList<String> tmp;
			if (existX) {
				tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xd_Prediction.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xd_Prediction.get(i).size(); j++)
						if (!prediction_empty_values[j])
							tmp.add(Xd_Prediction.get(i).get(j));
					tmp1.add(tmp);
				}
				Xd_Prediction = tmp1;
			}
			//
			// Dummy
			if (existXDummy) {
				tmp1 = new ArrayList<ArrayList<String>>();
				for (int i = 0; i < Xddummy_Prediction.size(); i++) {
					tmp = new ArrayList<String>();
					for (int j = 0; j < Xddummy_Prediction.get(i).size(); j++)
						if (!prediction_empty_values[j])
							tmp.add(Xddummy_Prediction.get(i).get(j));
					tmp1.add(tmp);
				}
				Xddummy_Prediction = tmp1;
			}
			//
			if (datosExternos_Prediction.existFrecuency()) {
				tmp = new ArrayList<String>();
				for (int i = 0; i < Frecuenciasd_Prediction.size(); i++)
					if (!prediction_empty_values[i])
						tmp.add(Frecuenciasd_Prediction.get(i));

				Frecuenciasd_Prediction = tmp;
			}
			//
			// Obtención de la sensibilidad y especificidad introducidas por el
			// usuario
			if (isValuesPred) {
				this.sen = Double
						.parseDouble(PluginController
								.getStringConvertibleDouble(vista.jTextField_Pred_Sens
										.getText()));
				this.esp = Double
						.parseDouble(PluginController
								.getStringConvertibleDouble(vista.jTextField_Pred_Espec
										.getText()));
			}
		}
	}

	// **Para la parte de covariables**Xd_Prediction
	private double[][] GetX_Prediction() {
		// Same conversion as GetX, applied to the prediction columns.
		int np = Xd_Prediction.size();
		int ne = Xd_Prediction.get(0).size();

		double[][] X = new double[ne][np];
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp = Xd_Prediction.get(i);
			if (Regression_Logistic_Validador_Utils.isNumericArray(tmp)) {
				for (int j = 0; j < ne; j++)
					X[j][i] = new Double((tmp.get(j)).toString()).doubleValue();
			} else {
				// Generar vector de variable dummy
				double tmp1[][] = CreateDummnyVar(tmp);
				for (int j = 0; j < ne; j++)
					X[j][i] = tmp1[j][0];
			}
		}
		return X;
	}

	// **Dummy**Variables categóricas (Predicción)
	private double[][] GetXdummy_Prediction() {
		// Width and block offsets follow the estimation categories, as in the validation builder.
		int np = Xddummy_Prediction.size();
		int ne = Xddummy_Prediction.get(0).size();

		// CALCULAR LA TABLA QUE INDICA EL NUMERO DE CATEGORIAS
		// DE CADA VARIABLE
		// **

		int nv = 0;
		for (int i = 0; i < np; i++) {
			int pp = Regression_Logistic_Validador_Utils.GetCategorias(Xddummy.get(i))
					.size() - 1;
			nv = nv + pp;
		}

		double[][] Xdum = new double[ne][nv];
		//
		//
		double[][] t;
		int c = 0;
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp_l = Xddummy_Prediction.get(i);
			// Generar vector de variable dummy
			t = CreateDummyVar_ValPred(tmp_l,
					Xdummy_names_Prediction.get(i));
			for (int k = 0; k < X_dummy_nCat[i] - 1; k++)
				for (int j = 0; j < ne; j++)
					Xdum[j][c + k] = t[j][k];

			c = c + (X_dummy_nCat[i] - 1);
		}
		return Xdum;
	}

	// ************************
	// Funciones Auxiliares
	// ************************

	/**
	 * Función para obtener la dummy equivalente a la presente en la base con la
	 * que se estimó el modelo
	 * 
	 * @param list
	 *            ArrayList de strings con la variable
	 * @param var
	 *            :string con la variable dummy
	 * @return double[][] con la dummy correspondiente
	 */
	private double[][] CreateDummyVar_ValPred(ArrayList<String> list, String var) {
		//
		int n = list.size();
		//
		int p = Xdummy_names.indexOf(var);
		HashMap<String, double[]> hash = Xdummy_mask.get(p);
		p = X_dummy_nCat[p] - 1;
		// The allocated rows are replaced by references to the stored vectors, which are shared
		// between rows with the same category.
		double[][] tmp = new double[n][p];

		for (int i = 0; i < n; i++)
			tmp[i] = hash.get(list.get(i));

		return tmp;
	}

	/**
	 * Función para obtener las filas que contienen valores no presentes en las
	 * variables categóricas con las que se estimó el modelo. Devuelve las
	 * posiciones ordenadas.
	 * 
	 * @param vardummy
	 *            : ArrayList<ArrayList<String>> con las varables categóricas
	 * @param vardummy_names
	 *            : ArrayList<String> con los nombres de las variables
	 *            categóricas
	 * @return int[] con las filas sospechosas
	 */
	private int[] FindRows_Dummy(ArrayList<ArrayList<String>> vardummy,
			ArrayList<String> vardummy_names) {
		//
		int np = vardummy.size();
		ArrayList<Integer> bb = new ArrayList<Integer>();
		for (int i = 0; i < np; i++) {
			ArrayList<String> tmp = vardummy.get(i);
			int n = tmp.size();
			// Obtener la posicion en Xdummy_mask1 por
			// Xdummy_names
			int p = Xdummy_names.indexOf(vardummy_names.get(i));
			HashMap<String, double[]> hash = Xdummy_mask1.get(p);
			//
			for (int j = 0; j < n; j++) {
				// Coger cada valor
				String value = tmp.get(j);
				if ((value != null) && !(hash.containsKey(value)))
					if (!bb.contains(new Integer(j))) {
						bb.add(new Integer(j));
					}
			}

		}
		Collections.sort(bb);
		int[] bb1 = new int[bb.size()];
		for (int i = 0; i < bb.size(); i++)
			bb1[i] = bb.get(i).intValue();
		return bb1;
	}

	// ****
	// GRAFICOS
	// ****
	// Grafico de la curva ROC
	private void graficarROC(double x[], double y[], String var) {
		//
		XYSeries series = new XYSeries(MessageFormat.format(bundle
				.getString("GRÁFICO CURVA ROC"), new Object[] {}));
		//
		for (int i = 0; i < x.length; i++) {
			series.add(x[i], y[i]);
		}
		//
		XYSeriesCollection xyDataset = new XYSeriesCollection();
		xyDataset.addSeries(series);
		chart = ChartFactory.createXYLineChart(MessageFormat.format(bundle
				.getString("CURVA ROC ({0})"), Y_name),// title
				MessageFormat
						.format(bundle.getString("1-ESPECIFICIDAD"),
								new Object[] {}),// x-axis label
				MessageFormat
						.format(bundle.getString("SENSIBILIDAD"), new Object[] {}),// y-axis
																			// label
				xyDataset, // data
				PlotOrientation.VERTICAL, false, // create legend?
				false, // generate tooltips?
				false // generate URLs?
				);
		chart.setBackgroundPaint(Color.white);
		// get a reference to the plot for further customisation...
		XYPlot xyplot = (XYPlot) chart.getPlot();
		// The plot's default renderer is replaced by the library's custom renderer.
		xyplot.setRenderer(new FNoMasaProbabilidadRenderer());

		// Both axes are fixed to [0,1], so curves from different runs share one scale.
		xyplot.getRangeAxis().setLowerBound(0);
		xyplot.getRangeAxis().setUpperBound(1);
		xyplot.getDomainAxis().setLowerBound(0);
		xyplot.getDomainAxis().setUpperBound(1);

		xyplot.configureDomainAxes();
		xyplot.configureRangeAxes();
		//
		for (int i = 0; i < xyplot.getSeriesCount(); i++) {
			xyplot.getRenderer().setSeriesPaint(i, Color.blue);
		}
		Stroke linea = new BasicStroke();
		// Adds a reference line from (x0,x0) to (xlast,xlast), which lies on y=x. For x running
		// from 0 to 1 it is the diagonal from (0,0) to (1,1).
		XYLineAnnotation anotacion = new XYLineAnnotation(x[0], x[0],
				x[x.length - 1], x[x.length - 1], linea, Color.BLACK);
		xyplot.addAnnotation(anotacion);

	}

	// EDITOR GRAFICO Muestra el editor de gráficos para modificar el gráfico
	private void muestraRenraLia() {
		// Opens a modal 300x300 editor over the collected charts. Accepted images and charts are
		// inserted at index 0, where presentaResultados reads get(0).get(0).
		DialogoRenraLia editor = new DialogoRenraLia(vista, true,
				300, 300, charts.toArray(new JFreeChart[charts.size()]));
		boolean graficosAceptados = editor.mostrarOEditarGraficos();
		if ((graficosAceptados) && (editor.getImagenes() != null)) {

			graficos.add(0, editor.getImagenes());
			cartas.add(0, editor.getCartas());

		}

	}

	// Función para construir y presentar las tablas correspondientes al test de HL
	private void construyeResultados_BondadAjuste(String[] cabecera1, int[] anchoCab1,
			String[] cabecera2, int[] anchoCab2, String[][] valores,
			Presentador presentadora) {

		// Cabeceras Global
		String[][] cab1 = new String[1][cabecera1.length];
		for (int i = 0; i < cab1[0].length; i++)
			cab1[0][i] = cabecera1[i];

		String[][] cab2 = new String[1][cabecera2.length];
		for (int i = 0; i < cab2[0].length; i++)
			cab2[0][i] = cabecera2[i];

		// Primera Tabla
		String[] cabeceraVacia = new String[cabecera1.length];
		// Column names are left empty, because the visible headers are the data rows built above.
		for (int i = 0; i < cabeceraVacia.length; i++)
			cabeceraVacia[i] = "";

		// Primera tabla horizontal
		JTable tabla1 = new JTable(cab1, cabeceraVacia);
		// Font style 1 makes the header tables bold; the values table at style 0 is plain.
		tabla1.setFont(new java.awt.Font("Tahoma", 1, 12));
		tabla1.setName("RegresionLogistica" + TipoTabla.nombreTablaCabeceras);

		for (int i = 0; i < cab1[0].length; i++) {
			TableColumn columna = tabla1.getColumnModel().getColumn(i);
			columna.setMinWidth(anchoCab1[i]);
			columna.setMaxWidth(anchoCab1[i]);
			columna.setPreferredWidth(anchoCab1[i]);
		}

		cabeceraVacia = new String[cabecera2.length];
		for (int i = 0; i < cabeceraVacia.length; i++)
			cabeceraVacia[i] = "";

		JTable tabla2 = new JTable(cab2, cabeceraVacia);
		tabla2.setFont(new java.awt.Font("Tahoma", 1, 12));
		tabla2.setName("RegresionLogistica" + TipoTabla.nombreTablaCabeceras);

		// The values table reuses the lower header's empty column names, so each value row must
		// have as many cells as cabecera2 (six here).
		JTable tabla3 = new JTable(valores, cabeceraVacia);
		tabla3.setFont(new java.awt.Font("Tahoma", 0, 12));
		tabla3.setName("RegresionLogistica" + TipoTabla.nombreTablaResultados);

		// The lower header and the values share the same widths, so their columns line up.
		for (int i = 0; i < cab2[0].length; i++) {
			TableColumn columnaTab2 = tabla2.getColumnModel().getColumn(i);
			columnaTab2.setMinWidth(anchoCab2[i]);
			columnaTab2.setMaxWidth(anchoCab2[i]);
			columnaTab2.setPreferredWidth(anchoCab2[i]);

			TableColumn columnaTab3 = tabla3.getColumnModel().getColumn(i);
			columnaTab3.setMinWidth(anchoCab2[i]);
			columnaTab3.setMaxWidth(anchoCab2[i]);
			columnaTab3.setPreferredWidth(anchoCab2[i]);
		}
		tabla1.setRowHeight(20);
		tabla2.setRowHeight(20);
		tabla3.setRowHeight(20);
		// The three tables are passed values first, then the lower header, then the upper header.
		presentadora.presentaTablaCombinada(new JTable[] { tabla3, tabla2,
				tabla1 });
	}

	/**
	 * Método que devuelve cierto si en una colección, ésta no existe o bien está vacía.
	 */
	@SuppressWarnings( { "unchecked" })
	private boolean isEmpty(ArrayList lista) {
		// Returns true for null or empty lists. presentaResultados uses it to skip inserting a
		// chart after a cancelled editor.
		return ((lista == null) || lista.isEmpty());
	}

}
