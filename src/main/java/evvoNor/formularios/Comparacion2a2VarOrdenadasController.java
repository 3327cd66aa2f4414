/*
 * Runs a Swing dialog that compares pairs of ordered classes by computing rank-based indices for
 * one or more health variables. The class data is held in vista.entradaJTable with these columns:
 * an identifier, an optional population size, an optional socioeconomic value, then one column per
 * health variable. The user either types the data in the edit dialog or loads it from
 * MedicionEnDesigualdadesEnSaludDatos. The two flags varsocioeconomica and vartamanoclases set the
 * table layout, and ConfigurarDialogo keeps every dependent control consistent with them. The
 * calculate button validates through PercentilesValidador. calculaResultados then fills the string
 * matrix resultados, one row per index, and presentaResultados finds those rows again by rereading
 * the same option checkboxes before it renders them with Presentador.
 */
package evvoNor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import evvoNor.calculos.IndicesBasadosEnRangosCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.util.AplicarCriterios;
import evvoNor.validadores.PercentilesValidador;
import evvoNor.validadores.ValidadorMissings2a2;

/** ====================== Clases ==================== */
class Comparacion2a2VarOrdenadasController extends ControlDeMissingsController {

	/**
	 * Localized labels. Several combo selections are later recognised by comparing their text with
	 * these strings, so combo contents and bundle keys must stay in step.
	 */
	private ResourceBundle bundle = EvvoNorPlugin.bundle;
	private Comparacion2a2VarOrdenadasForm vista;
	/**
	 * Border of jSpinnerUGD captured at construction. It is put back on any spinner that loses
	 * focus.
	 */
	private Border bordeSpins;
	ArrayList<String[][]> listaResultados;
	/**
	 * Set only by the automatic load. When it is null, the headers shown for health variables fall
	 * back to generated "SALUD n" style names.
	 */
	private MedicionEnDesigualdadesEnSaludDatos datosExternos;
	/**
	 * Health-variable headers taken from loaded data. The field is cleared by Limpiar and is
	 * passed to PercentilesValidador.
	 */
	private ArrayList<String> listaVSAL;
	/**
	 * Edit dialog for the data table. It is assigned only in botonLimpiarActionPerformed, and
	 * jButDefTablaDatosActionPerformed and mostrarFormularioConTablaDeDatos both dereference it,
	 * so that method must run before either of them.
	 */
	private TablasForm formTabla;
	/**
	 * True when the table has a socioeconomic column. It decides the column offsets, which sense
	 * combo applies, and whether ordering is by socioeconomic value or by identifier.
	 */
	private boolean varsocioeconomica;
	/**
	 * True when column 1 holds Long population sizes. It enables the weighted indices and
	 * grouping, and it makes the population rate field unnecessary.
	 */
	private boolean vartamanoclases;
	/**
	 * Becomes true once table data is accepted or loaded. After that, cancelling the edit dialog
	 * restores the previous values instead of doing nothing.
	 */
	private boolean datosdefinidos;

	/**
	 * Both flags still hold their default false here, so the default table built below fills
	 * columns 1 to 3 with Double zeros and writes no Long sizes.
	 */
	Comparacion2a2VarOrdenadasController(Comparacion2a2VarOrdenadasForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;

		bordeSpins = vista.jSpinnerUGD.getBorder();

		CrearTablapordefecto();

	}

	/**
	 * Restores the dialog to its starting state: both optional columns included, loaded data
	 * forgotten, a fresh edit dialog, two classes and one health variable. The flags are set
	 * before CrearTablapordefecto and ConfigurarDialogo because both read them.
	 */
	public void botonLimpiarActionPerformed() {

		vartamanoclases = true;
		varsocioeconomica = true;
		listaVSAL = null;
		datosExternos = null;
		datosdefinidos = false;
		vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));

		// The previous edit dialog is disposed before a new one replaces the reference, so the old
		// window is not left behind.
		if (null != formTabla)
			formTabla.dispose();
		formTabla = new TablasForm(vista, true, bundle.getString("LabelTabladedatos.Text")) {
		};
		formTabla.setSize(520, 265);
		formTabla.jPanelTabla.setSize(490, 177);

		vista.jSpinnerUGD.setEnabled(true);
		vista.jSpinnerSalud.setEnabled(true);
		vista.jSpinnerUGD.setValue(new Integer(2));
		vista.jSpinnerSalud.setValue(new Integer(1));

		vista.jCBSentidoSocioec.setSelectedIndex(0);
		vista.jCBSentidoSalud.setSelectedIndex(0);
		vista.jRBOrdenarPorSocioeco.setSelected(true);
		vista.jCBOrdenarPorAgrup.setSelectedIndex(0);
		vista.jCBCalcularCocienteTasasExtremas.setSelected(true);
		vista.jCBCalcularRiesgoPobRelativo.setSelected(true);
		vista.jCBCalcularDiferenciaTasaExtremas.setSelected(true);
		vista.jCBRiesgoAtribuiblePoblacional.setSelected(true);
		vista.jCBAgruparPor.setEnabled(vartamanoclases);
		vista.jCBAgruparPor.setSelected(false);
		vista.jCBCalcularComparacionReferente.setSelected(false);
		vista.jComboBoxReferente.removeAllItems();

		// Always builds four columns and two rows. This matches the spinner values just set:
		// identifier, population, socioeconomic and one health column.
		CrearTablapordefecto();

		// The sense combos get both options back here because ConfigurarDialogo may earlier have
		// replaced a model with a single "no procede" item. The ConfigurarDialogo call further
		// down swaps in that item again where it still applies.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
		model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
		vista.jCBSentidoSocioec.setModel(model);
		model = new DefaultComboBoxModel();
		model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
		model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
		vista.jCBSentidoSalud.setModel(model);
		model = new DefaultComboBoxModel();
		model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
		model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
		vista.jCBSentidoIdentificador.setModel(model);
		model = new DefaultComboBoxModel();
		model.addElement(bundle.getString("LabelQuintiles.Text"));
		model.addElement(bundle.getString("LabelCuartiles.Text"));
		model.addElement(bundle.getString("LabelTerciles.Text"));
		vista.jCBOrdenarPorAgrup.setModel(model);

		vista.jChBEstratificacion.setSelected(varsocioeconomica);
		vista.jChBTamano.setSelected(vartamanoclases);
		vista.jChBEstratificacion.setEnabled(true);
		vista.jChBTamano.setEnabled(true);
		ConfigurarDialogo();
		vista.jTFTasaPoblacional.setText("0");
	}

	/**
	 * Rebuilds the tab order from the current enabled and selected state. Each handler that
	 * changes spinner enablement, the order radios or grouping calls this afterwards so that focus
	 * never lands on a component that is disabled or hidden.
	 */
	public void setPluginTransversalPolicy() {

		Vector order = new Vector(20);
		// Spinners locked after data is defined are left out of the cycle.
		if (vista.jSpinnerUGD.isEnabled())
			order.add(vista.jSpinnerUGD);
		if (vista.jSpinnerSalud.isEnabled())
			order.add(vista.jSpinnerSalud);
		order.add(vista.jBBotonAutomatico);
		order.add(vista.jButDefTablaDatos);
		order.add(vista.jCBSentidoSocioec);
		order.add(vista.jCBSentidoSalud);
		// The grouping check box, and its combo when grouping is on, only take focus under
		// socioeconomic ordering. In every other case only the health radio is added.
		if (vista.jRBOrdenarPorSocioeco.isSelected()) {
			order.add(vista.jRBOrdenarPorSocioeco);
			order.add(vista.jCBAgruparPor);
			if (vista.jCBAgruparPor.isSelected())
				order.add(vista.jCBOrdenarPorAgrup);
		} else {
			order.add(vista.jRBOrdenarPorSalud);
		}
		order.add(vista.jCBCalcularCocienteTasasExtremas);
		order.add(vista.jCBCalcularCocientePonderadoTasasExtremas);
		order.add(vista.jCBCalcularDiferenciaTasaExtremas);
		order.add(vista.jCBCalcularDiferenciaPonderadaTasaExtremas);
		order.add(vista.jCBRiesgoAtribuiblePoblacional);
		order.add(vista.jCBCalcularRiesgoPobRelativo);
		order.add(vista.botonOcultar);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);

		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);

		vista.setFocusTraversalPolicy(focuspolicy);
	}

	public void botonCalcularActionPerformed(ActionEvent evt) {

		// With calcular set to true the validator receives the typed population rate. The parent's
		// presentaErrores_Resultados then reports errors or continues with the results.
		PercentilesValidador validador = (PercentilesValidador) getPluginValidador(true, vista.entradaJTable);
		presentaErrores_Resultados(validador); // Metodo que se encuentra en clase padre
	}

	/**
	 * Builds resultados with one column for the index names and one column per health variable. It
	 * first holds one row per selected general index (at most six), then, if reference comparison
	 * is on, one row per class for each selected ratio or difference index, in the order CT, CPT,
	 * DT, DPT.
	 */
	public String[][] calculaResultados() {
		ArrayList<String> identificadores = new ArrayList<>();
		ArrayList<Long> poblaciones = new ArrayList<>();
		ArrayList<Double> listaVSE = new ArrayList<>();

		int numeroVSAL = (Integer) vista.jSpinnerSalud.getValue();

		int numeroFilas = vista.entradaJTable.getRowCount();

		int contadorCalculos = 0;
		int contadorCalculos2 = 0;

		boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
		// The weighted options only count when their check box is enabled, and ConfigurarDialogo
		// enables them only when population sizes exist.
		boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled()
				&& vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
		boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
		boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas
				.isEnabled() && vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
		boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
		boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
		boolean opcionCalculoComparacionReferente = vista.jCBCalcularComparacionReferente.isSelected();

		// contadorCalculos counts the general index rows, including both attributable-risk rows,
		// which have no reference counterpart.
		if (opcionCalculoCocienteTasasExtremas)
			contadorCalculos++;
		if (opcionCalculoCocientePonderadoTasasExtremas)
			contadorCalculos++;
		if (opcionCalculoDiferenciaTasaExtremas)
			contadorCalculos++;
		if (opcionCalculoDiferenciaPonderadaTasaExtremas)
			contadorCalculos++;
		if (opcionCalculoRiesgoAtribuiblePoblacional)
			contadorCalculos++;
		if (opcionCalculoRiesgoPobRelativo)
			contadorCalculos++;

		// Each of the four ratio or difference indices adds one row per class. Example: 3 classes
		// with CT and DT selected gives contadorCalculos2 = 3 + 3 = 6.
		if (opcionCalculoComparacionReferente) {
			if (opcionCalculoCocienteTasasExtremas)
				contadorCalculos2 += (numeroFilas);
			if (opcionCalculoCocientePonderadoTasasExtremas)
				contadorCalculos2 += (numeroFilas);
			if (opcionCalculoDiferenciaTasaExtremas)
				contadorCalculos2 += (numeroFilas);
			if (opcionCalculoDiferenciaPonderadaTasaExtremas)
				contadorCalculos2 += (numeroFilas);
		}

		// The socioeconomic value sits in column 1 without population sizes and in column 2 with
		// them.
		int indexsocioecon = 1;
		if (vartamanoclases)
			indexsocioecon++;

		/** Establecemos los vectores identificadores, poblaciones y socioeconomica */
		for (int i = 0; i < numeroFilas; i++) {
			// These casts depend on MyProperTableModel declaring String for column 0, Long for
			// column 1 when sizes exist, and Double elsewhere.
			identificadores.add((String) vista.entradaJTable.getValueAt(i, 0));
			if (vartamanoclases)
				poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));
			if (varsocioeconomica)
				listaVSE.add((Double) vista.entradaJTable.getValueAt(i, indexsocioecon));
		}

		/** Construcción de la matriz de resultados */
		resultados = new String[(contadorCalculos + contadorCalculos2)][(1 + numeroVSAL)];

		// indexreferente records where the reference rows begin. contadorCalculos is then reused
		// as the write cursor for the names.
		int indexreferente = contadorCalculos;
		contadorCalculos = 0;
		/** Construcción del nombre de los indices */
		if (opcionCalculoCocienteTasasExtremas) {
			resultados[contadorCalculos][0] = bundle.getString("LabelCocienteTasaExtremas.Text");
			contadorCalculos++;
		}

		if (opcionCalculoCocientePonderadoTasasExtremas) {
			resultados[contadorCalculos][0] = bundle.getString("LabelCocientePonderadoTasaExtremas.Text");
			contadorCalculos++;
		}

		if (opcionCalculoDiferenciaTasaExtremas) {
			resultados[contadorCalculos][0] = bundle.getString("LabelDiferenciaTasaExtremas.Text");
			contadorCalculos++;
		}

		if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
			resultados[contadorCalculos][0] = bundle.getString("LabelDiferenciaPonderadaTasaExtremas.Text");
			contadorCalculos++;
		}

		if (opcionCalculoRiesgoAtribuiblePoblacional) {
			resultados[contadorCalculos][0] = bundle.getString("LabelRiesgoAtribuible.Text");
			contadorCalculos++;
		}

		if (opcionCalculoRiesgoPobRelativo) {
			resultados[contadorCalculos][0] = bundle.getString("LabelRiesgoAtribuibleRelativo.Text") + " (%)";
			contadorCalculos++;
		}
		// Names follow the same per-class order (CT, CPT, DT, DPT) as the values written in the
		// health loop, so each label lines up with its value row.
		if (opcionCalculoComparacionReferente) {
			String GrupoReferente = (String) vista.jComboBoxReferente.getSelectedItem();
			for (int i = 0; i < numeroFilas; i++) {

				if (opcionCalculoCocienteTasasExtremas) {
					resultados[contadorCalculos][0] = bundle.getString("LabelCocientedeTasasentre.Text") + " "
							+ identificadores.get(i) + '-' + GrupoReferente;
					contadorCalculos++;
				}

				if (opcionCalculoCocientePonderadoTasasExtremas) {
					resultados[contadorCalculos][0] = bundle.getString("LabelCocientePonderadodeTasasentre.Text") + " "
							+ identificadores.get(i) + '-' + GrupoReferente;
					contadorCalculos++;
				}

				if (opcionCalculoDiferenciaTasaExtremas) {
					resultados[contadorCalculos][0] = bundle.getString("LabelDiferenciadeTasasentre.Text") + " "
							+ identificadores.get(i) + '-' + GrupoReferente;
					contadorCalculos++;
				}

				if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
					resultados[contadorCalculos][0] = bundle.getString("LabelDiferenciaPonderadadeTasasentre.Text") + " "
							+ identificadores.get(i) + '-' + GrupoReferente;
					contadorCalculos++;
				}
			}
		}

		ArrayList<String> listaMensajes = new ArrayList<>();
		ArrayList<String> listaMensajes1 = new ArrayList<>();

		// Empezamos a recorrer las distintas variables.
		int offset = 1;
		if (varsocioeconomica)
			offset++;
		if (vartamanoclases)
			offset++;

		// Each health variable j fills column j + 1 of every row. All per-variable lists are
		// rebuilt from the table on each pass.
		for (int j = 0; j < numeroVSAL; j++) {
			ArrayList<Double> listaVSETmp = new ArrayList<>();
			// Working copy of the socioeconomic values, so that the sequence added when no
			// socioeconomic column exists does not accumulate in listaVSE across variables.
			listaVSETmp = (ArrayList<Double>) listaVSE.clone();

			contadorCalculos = 0;

			// This local list shadows the listaVSAL field and holds the health values of column j
			// + offset in table order.
			ArrayList<Double> listaVSAL = new ArrayList<>();

			/** Obtenemos la variable de salud seleccionada por el usuario */
			for (int contador = 0; contador < numeroFilas; contador++) {
				listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, j + offset));
			}
			// The reference comparison works on clones kept in table order and passes sense 0. The
			// sorted lists built further down are left untouched.
			if (opcionCalculoComparacionReferente) {
				ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();

				ArrayList<Double> listaVSALRef = (ArrayList<Double>) listaVSAL.clone();
				ArrayList<Double> listaVSERef = (ArrayList<Double>) listaVSE.clone();
				if (varsocioeconomica)
					filtrarListasSegunVariable(listaVSALRef, poblacionesTemp, listaVSERef);
				else
					filtrarListasSegunVariable(listaVSALRef, poblacionesTemp);

				guardarNumeroDeClasesValidas(j, listaVSALRef);

				IndicesBasadosEnRangosCalculos calculossinordenar = new IndicesBasadosEnRangosCalculos(listaVSALRef,
						poblacionesTemp, listaVSERef, 0);

				// The selected combo index is used as a row index. This holds because every filler
				// of jComboBoxReferente adds identifiers from column 0 in row order. The reference
				// class is also compared with itself.
				int GrupoReferente = vista.jComboBoxReferente.getSelectedIndex();
				int Grupo;
				// Because offsetreferente restarts for each health variable, every variable writes
				// the same reference rows, each in its own column.
				int offsetreferente = 0;
				for (int i = 0; i < numeroFilas; i++) {
					Grupo = i;
					double cocienteTasas;
					if (opcionCalculoCocienteTasasExtremas) {
						cocienteTasas = calculossinordenar.getCTEntreGrupos(Grupo, GrupoReferente);
						/** Comprobamos si el resultado es infinito por tener el denominador a 0 */
						if (Double.compare(cocienteTasas, Double.POSITIVE_INFINITY) == 0) {
							DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
							String mns = modelo.getColumnName(j + offset);
							listaMensajes.add(mns);
							resultados[indexreferente + offsetreferente][j + 1] = "-";
						} else {
							resultados[indexreferente + offsetreferente][j + 1] = Formateador.formatoDecimales3.format(cocienteTasas);
						}
						offsetreferente++;
					}
					if (opcionCalculoCocientePonderadoTasasExtremas) {
						cocienteTasas = calculossinordenar.getCPTEntreGrupos(Grupo, GrupoReferente);
						/** Comprobamos si el resultado es infinito por tener el denominador a 0 */
						if (Double.compare(cocienteTasas, Double.POSITIVE_INFINITY) == 0) {
							DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
							String mns = modelo.getColumnName(j + offset);
							listaMensajes.add(mns);
							resultados[indexreferente + offsetreferente][j + 1] = "-";
						} else {
							resultados[indexreferente + offsetreferente][j + 1] = Formateador.formatoDecimales3
									.format(cocienteTasas);
						}
						offsetreferente++;
					}
					if (opcionCalculoDiferenciaTasaExtremas) {
						resultados[indexreferente + offsetreferente][j + 1] = Formateador.formatoDecimales3
								.format(calculossinordenar.getDTEntreGrupos(Grupo, GrupoReferente));
						offsetreferente++;
					}
					if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
						resultados[indexreferente + offsetreferente][j + 1] = Formateador.formatoDecimales3
								.format(calculossinordenar.getDPTEntreGrupos(Grupo, GrupoReferente));
						offsetreferente++;
					}
				}
			}

			// Grouping maps quintiles to 5, quartiles to 4 and terciles to 3. Zero means no
			// grouping.
			int agrupby = 0;
			if (vista.jCBAgruparPor.isSelected()) {
				if (((String) vista.jCBOrdenarPorAgrup.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelQuintiles.Text"))) {
					agrupby = 5;
				} else if (((String) vista.jCBOrdenarPorAgrup.getSelectedItem()).equalsIgnoreCase(bundle.getString("LabelCuartiles.Text"))) {
					agrupby = 4;
				} else {
					agrupby = 3;
				}
			}

			// Both senses start positive (1). tipoSentido follows the ordering variable and
			// tipoSentido2 follows the other variable.
			int tipoSentido = 1;
			int tipoSentido2 = 1;

			/**
			 * Necesitamos amoldar los valores en función del tipo de sentido para aplicar
			 * la capa generica de medicionDesigualdades.
			 */

			/** Necesitamos aplicar criterios de ordenación */

			if (vista.jRBOrdenarPorSalud.isSelected()) {
				String sentidosalud = (String) vista.jCBSentidoSalud.getSelectedItem();
				String sentidosocioec = (String) vista.jCBSentidoSocioec.getSelectedItem();
				String sentidoident = (String) vista.jCBSentidoIdentificador.getSelectedItem();
				if (sentidosalud.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
					tipoSentido = -1;
				// Without a socioeconomic column, the identifier sense combo stands in for it.
				if (varsocioeconomica) {
					if (sentidosocioec.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
						tipoSentido2 = -1;
				} else {
					if (sentidoident.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
						tipoSentido2 = -1;
				}
			} else {
				String sentidosalud = (String) vista.jCBSentidoSalud.getSelectedItem();
				String sentidosocioec = (String) vista.jCBSentidoSocioec.getSelectedItem();
				String sentidoident = (String) vista.jCBSentidoIdentificador.getSelectedItem();
				if (sentidosalud.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
					tipoSentido2 = -1;
				if (varsocioeconomica) {
					if (sentidosocioec.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
						tipoSentido = -1;
				} else {
					if (sentidoident.equalsIgnoreCase(bundle.getString("LabelSentidoNegativo.Text")))
						tipoSentido = -1;
				}
			}
			ArrayList<Double> listaPrincipal = null;
			ArrayList<Double> listaSecundaria = null;
			ArrayList<Long> listaPoblaciones = null;

			/** En caso de que no haya variable socioeconomica se usa una secuencia creciente en su lugar. */
			if (!varsocioeconomica)
				for (int i = 0; i < listaVSAL.size(); i++)
					listaVSETmp.add(Double.longBitsToDouble(i + 1));

			/** La aplicación de los criterios de ordenación depen del criterio que se halla seleccionado */
			if (!vista.jRBOrdenarPorIdentificador.isSelected()) {
				if (vista.jRBOrdenarPorSalud.isSelected()) {
					listaPrincipal = listaVSAL;
					listaSecundaria = listaVSETmp;
				} else {
					listaPrincipal = listaVSETmp;
					listaSecundaria = listaVSAL;
				}
				ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
				
				// listaPrincipal and listaSecundaria refer to the same list objects as listaVSAL
				// and listaVSETmp, so whatever this call does to those lists is what
				// AplicarCriterios receives.
				filtrarListasSegunVariable(listaVSAL, poblacionesTemp, listaVSETmp);
				 
				guardarNumeroDeClasesValidas(j, listaVSAL);

				AplicarCriterios criterios = new AplicarCriterios(listaPrincipal, listaSecundaria, poblacionesTemp,
						tipoSentido, tipoSentido2);

				if (vista.jRBOrdenarPorSalud.isSelected()) {
					listaPrincipal = criterios.getListaPrincipal();
					listaSecundaria = criterios.getListaSecundaria();
				} else {
					listaPrincipal = criterios.getListaSecundaria();
					listaSecundaria = criterios.getListaPrincipal();
				}
				listaPoblaciones = criterios.getPoblaciones();

			} else {
				ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
				if (vartamanoclases)
					listaPoblaciones = poblacionesTemp;
				listaPrincipal = listaVSAL;
				if (tipoSentido == -1) {
					if (vartamanoclases)
						Collections.reverse(listaPoblaciones);
					Collections.reverse(listaPrincipal);
				}
			}

			IndicesBasadosEnRangosCalculos calculos = new IndicesBasadosEnRangosCalculos(listaPrincipal, listaPoblaciones,
					listaSecundaria, tipoSentido);

			// The indices are computed only when both the lower and upper percentile checks pass
			// for the chosen grouping. Otherwise a single error text is queued.
			if (calculos.chackPercentil202533(agrupby) && calculos.chackPercentil807566(agrupby)) {

				if (opcionCalculoCocienteTasasExtremas) {

					double cocienteTasas = calculos.getCT(agrupby);
					if (Double.compare(cocienteTasas, Double.POSITIVE_INFINITY) == 0) {
						DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
						String mns = modelo.getColumnName(j + offset);
						listaMensajes.add(mns);
						resultados[contadorCalculos][j + 1] = "-";
						contadorCalculos++;
					} else {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(cocienteTasas);
						contadorCalculos++;
					}

				}

				if (opcionCalculoCocientePonderadoTasasExtremas) {

					double cocientePonderadoTasas = calculos.getCPT(agrupby);
					if (Double.compare(cocientePonderadoTasas, Double.POSITIVE_INFINITY) == 0) {
						DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
						String mns = modelo.getColumnName(j + offset);
						listaMensajes.add(mns);
						resultados[contadorCalculos][j + 1] = "-";
						contadorCalculos++;
					} else {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(cocientePonderadoTasas);
						contadorCalculos++;
					}

				}

				if (opcionCalculoDiferenciaTasaExtremas) {

					resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getDT(agrupby));
					contadorCalculos++;
				}

				if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
					resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getDPT(agrupby));
					contadorCalculos++;
				}

				double tasaPoblacional;
				try {
					// Empty or unparsable text makes the rate 0.
					tasaPoblacional = Double.parseDouble(getStringConvertibleDouble(vista.jTFTasaPoblacional.getText()));
				} catch (Exception e) {
					tasaPoblacional = 0;
				}

				// With population sizes the attributable risks use the grouping. Without sizes
				// they use the rate typed by the user.
				if (opcionCalculoRiesgoAtribuiblePoblacional) {
					if (vartamanoclases) {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getRAP(agrupby));
					} else {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getRAP(tasaPoblacional));
					}
					contadorCalculos++;
				}

				if (opcionCalculoRiesgoPobRelativo) {
					if (vartamanoclases) {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getRAP_R(agrupby));
					} else {
						resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(calculos.getRAP_R(Double.valueOf(tasaPoblacional)));
					}
					contadorCalculos++;
				}

			} else {
				// This text is the same for every variable, and only the first queued copy is
				// shown below.
				listaMensajes1.add(bundle.getString("ErrorPErcentiles"));
			}

		}

		// All infinite-ratio warnings are combined into one HTML list dialog, one item per queued
		// column name.
		if (listaMensajes.size() > 0) {
			String mensaje = "<html>" + bundle.getString("MessageError1.Text") + "<ul>";
			for (String elemento : listaMensajes) {
				mensaje += "<li>" + elemento + "</li>";
			}

			mensaje += "</ul></html>";

			JOptionPane.showMessageDialog(vista, mensaje, bundle.getString("AplicationName.Text"),
					JOptionPane.INFORMATION_MESSAGE);
		}
		if (listaMensajes1.size() > 0) {
			JOptionPane.showMessageDialog(vista, listaMensajes1.get(0), bundle.getString("AplicationName.Text"),
					JOptionPane.INFORMATION_MESSAGE);
		}

		return resultados;
	}

	/**
	 * Writes the report: the title, source info, the dialog settings as name/value pairs, and then
	 * the result tables. It reads resultados using the same row layout that calculaResultados
	 * produced.
	 */
	public void presentaResultados() {

		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("IndicesBasadosEnRangos");

		presentadora.presentaTitulo(vista.titulo);
		presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
				new String[]{bundle.getString("LabelIdentificadordeclase.Text"),
				bundle.getString("LabelTamanodelasclasesOpcional.Text"),
				bundle.getString("LabelVariableSocioeconomicaOpcional.Text"),
				bundle.getString("LabelVariablesSalud.Text")});
		presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text")+":\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ",
				"Tahoma", 12, Color.BLACK, false, false, false);

		boolean agruparPor = vista.jCBAgruparPor.isSelected();
		// Three fields are always shown: class count, health variable count and ordering.
		// Socioeconomic and health ordering each add two sense fields and identifier ordering adds
		// one. Example: socioeconomic ordering with grouping, reference enabled and selected, and
		// the rate field disabled gives 3 + 2 + 1 + 1 + 1 = 8.
		int numeroCampos = 3;
		if (vista.jRBOrdenarPorIdentificador.isSelected())
			numeroCampos++;
		if (vista.jRBOrdenarPorSalud.isSelected())
			numeroCampos++;
		if (vista.jRBOrdenarPorSalud.isSelected())
			numeroCampos++;
		if (vista.jRBOrdenarPorSocioeco.isSelected())
			numeroCampos++;
		if (vista.jRBOrdenarPorSocioeco.isSelected())
			numeroCampos++;
		if (agruparPor)
			numeroCampos++;
		if (vista.jCBCalcularComparacionReferente.isEnabled())
			numeroCampos++;
		if (vista.jCBCalcularComparacionReferente.isEnabled()
				&& vista.jCBCalcularComparacionReferente.isSelected())
			numeroCampos++;
		if (vista.jTFTasaPoblacional.isEnabled()) {
			numeroCampos++;
		}
		// Names and values are filled by matching conditions in the same order, so the two arrays
		// pair up index by index.
		String[] nombre_Campos = new String[numeroCampos];
		int idindex = 0;
		nombre_Campos[idindex++] = bundle.getString("LabelNumerodeclase.Text");
		nombre_Campos[idindex++] = bundle.getString("LabelNumerovariablesdesalud.Text");
		nombre_Campos[idindex++] = bundle.getString("LabelOrdenarpor.Text");
		if (agruparPor)
			nombre_Campos[idindex++] = bundle.getString("LabelAgrupar.Text");
		if (vista.jRBOrdenarPorSocioeco.isSelected())
			nombre_Campos[idindex++] = bundle.getString("LabelSentidoVarieblaSocioeconomica.Text");
		if (vista.jRBOrdenarPorSocioeco.isSelected() || vista.jRBOrdenarPorSalud.isSelected()) {
			nombre_Campos[idindex++] = bundle.getString("LabelSentidovariabledesalud.Text");
		}
		if (vista.jRBOrdenarPorSalud.isSelected()) {
			// The socioeconomic radio is enabled only when varsocioeconomica is true (see
			// ConfigurarDialogo), which decides whether the second sense shown is the
			// socioeconomic one or the identifier one.
			if (vista.jRBOrdenarPorSocioeco.isEnabled())
				nombre_Campos[idindex++] = bundle
						.getString("LabelSentidoVarieblaSocioeconomica.Text");
			else
				nombre_Campos[idindex++] = bundle
						.getString("LabelSentidoIdentificadorClases.Text");
		}

		if (vista.jRBOrdenarPorIdentificador.isSelected())
			nombre_Campos[idindex++] = bundle.getString("LabelSentidoIdentificadorClases.Text");

		if (vista.jCBCalcularComparacionReferente.isEnabled())
			nombre_Campos[idindex++] = bundle
					.getString("LabelComparacioncontrareferente.Text") + ":";

		if (vista.jCBCalcularComparacionReferente.isEnabled()
				&& vista.jCBCalcularComparacionReferente.isSelected()) {
			nombre_Campos[idindex++] = bundle.getString("LabelReferente");
		}

		if (vista.jTFTasaPoblacional.isEnabled()) {
			nombre_Campos[idindex++] = bundle.getString("LabelTasaPoblacional.Text");
		}

		// Each entry here must mirror the name written at the same position above. Adding a field
		// to one array without the other shifts every later pair.
		String[] valor_Campos = new String[numeroCampos];
		idindex = 0;
		valor_Campos[idindex++] = ((Integer) vista.jSpinnerUGD.getValue()).toString();
		valor_Campos[idindex++] = ((Integer) vista.jSpinnerSalud.getValue()).toString();
		if (vista.jRBOrdenarPorSocioeco.isSelected())
			valor_Campos[idindex++] = bundle.getString("LabelVariableSocioeconomica.Text");
		if (vista.jRBOrdenarPorSalud.isSelected())
			valor_Campos[idindex++] = bundle.getString("LabelVariablesSalud.Text");
		if (vista.jRBOrdenarPorIdentificador.isSelected())
			valor_Campos[idindex++] = bundle.getString("LabelNoOrdenar.Text");
		if (agruparPor)
			valor_Campos[idindex++] = (String) vista.jCBOrdenarPorAgrup.getSelectedItem();
		if (vista.jRBOrdenarPorSocioeco.isSelected())
			valor_Campos[idindex++] = (String) vista.jCBSentidoSocioec.getSelectedItem();
		if (vista.jRBOrdenarPorSocioeco.isSelected() || vista.jRBOrdenarPorSalud.isSelected())
			valor_Campos[idindex++] = (String) vista.jCBSentidoSalud.getSelectedItem();
		if (vista.jRBOrdenarPorSalud.isSelected()) {
			if (vista.jRBOrdenarPorSocioeco.isEnabled())
				valor_Campos[idindex++] = (String) vista.jCBSentidoSocioec.getSelectedItem();
			else
				valor_Campos[idindex++] = (String) vista.jCBSentidoIdentificador.getSelectedItem();
		}

		if (vista.jRBOrdenarPorIdentificador.isSelected())
			valor_Campos[idindex++] = (String) vista.jCBSentidoIdentificador.getSelectedItem();

		if (vista.jCBCalcularComparacionReferente.isEnabled()) {
			if (vista.jCBCalcularComparacionReferente.isSelected())
				valor_Campos[idindex++] = bundle.getString("LabelSi.Text");
			else
				valor_Campos[idindex++] = bundle.getString("LabelNo.Text");
		}

		if (vista.jCBCalcularComparacionReferente.isEnabled()
				&& vista.jCBCalcularComparacionReferente.isSelected()) {
			valor_Campos[idindex++] = (String) vista.jComboBoxReferente.getSelectedItem();
		}

		if (vista.jTFTasaPoblacional.isEnabled())
			valor_Campos[idindex++] = vista.jTFTasaPoblacional.getText(); // Tasa Poblacional

		presentadora.presentaDatos(nombre_Campos, valor_Campos, 270, 250);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(bundle.getString("LabelResultados.Text")+":\n\n",
				"Tahoma", 12, Color.BLACK, true, false, false);
		presentadora.insertaSalto();
		// With reference comparison on, each health variable gets its own pair of tables: the
		// general indices, then the per-class comparisons.
		if (vista.jCBCalcularComparacionReferente.isEnabled()
				&& vista.jCBCalcularComparacionReferente.isSelected()) {

			int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();

			String[] cbs;
			int[] anchos;

			// This recount must give the same number calculaResultados gave, because it marks
			// where the reference rows start.
			int contadorCalculos = 0;

			boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
			boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled()
					&& vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
			boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
			boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas
					.isEnabled() && vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
			boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
			boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
			boolean opcionCalculoComparacionReferente = vista.jCBCalcularComparacionReferente.isSelected();
			if (opcionCalculoCocienteTasasExtremas)
				contadorCalculos++;
			if (opcionCalculoCocientePonderadoTasasExtremas)
				contadorCalculos++;
			if (opcionCalculoDiferenciaTasaExtremas)
				contadorCalculos++;
			if (opcionCalculoDiferenciaPonderadaTasaExtremas)
				contadorCalculos++;
			if (opcionCalculoRiesgoAtribuiblePoblacional)
				contadorCalculos++;
			if (opcionCalculoRiesgoPobRelativo)
				contadorCalculos++;

			for (int i = 0; i < numeroVariablesSalud; i++) {

				cbs = new String[2];
				anchos = new int[2];
				cbs[0] = bundle.getString("LabelIndice.Text");
				anchos[0] = 230;

				// With no loaded data the null datosExternos throws NullPointerException. With
				// fewer headers than variables the lookup throws IndexOutOfBoundsException. Both
				// fall back to a numbered label.
				try {
					cbs[1] = datosExternos.getCabecerasVSAL().get(i);
				} catch (NullPointerException ex) {
					cbs[1] = bundle.getString("LabelSalud.Text") + (i + 1); 
				} catch (IndexOutOfBoundsException ex) { 
					cbs[1] = bundle.getString("LabelSalud.Text") + (i + 1); 
				}
				anchos[1] = 70;

				// Takes the index name and the value in column i + 1 from each general index row.
				String[][] valores = new String[contadorCalculos][2];

				for (int j = 0; j < contadorCalculos; j++) {
					valores[j][0] = resultados[j][0];
					valores[j][1] = resultados[j][i + 1];
				}

				presentadora.insertaSalto();
				presentadora.insertaTabulación();
				presentadora.insertaCadena(
						bundle.getString("LabelVariableSalud.Text")+": " + cbs[1] + "\n",
						"Tahoma", 12, Color.BLACK, true, false, false);
				presentadora.insertaSalto();
				presentadora.construyeCabecerasResultados(cbs, anchos);
				presentadora.construyeValoresResultados(valores, anchos);
				presentadora.insertaCadena("                  ",
						"Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();

				presentadora.insertaTabulación();
				presentadora.insertaCadena(
						bundle.getString("LabelComparacioncontrareferente.Text") + "\n\n", "Tahoma",
						12, Color.BLACK, false, true, false);
				presentadora.insertaSalto();
				//Tabla con los datos de comparación con referente
				ArrayList<String> VarNames = new ArrayList<>();
				int contadorpargrupos = 0;
				String Referente = null;
				if (opcionCalculoComparacionReferente) {
					contadorpargrupos = vista.entradaJTable.getRowCount();
					String Comparaciones = "";
					Referente = (String) vista.jComboBoxReferente.getSelectedItem();
					for (int j = 0; j < contadorpargrupos; j++) {
						if (Comparaciones.equalsIgnoreCase("")) {
							Comparaciones = "(";
						} else {
							Comparaciones += " , ";
						}
						Comparaciones += (String) vista.entradaJTable.getValueAt(j, 0) + "-"
								+ (String) vista.jComboBoxReferente.getSelectedItem();
						VarNames.add((String) vista.entradaJTable.getValueAt(j, 0));

					}
					Comparaciones += ")";
				}

				if (opcionCalculoComparacionReferente) {

					// Only the four ratio or difference indices have reference rows, so only they
					// are counted here.
					int contadorCalculosref = 0;
					if (opcionCalculoCocienteTasasExtremas)
						contadorCalculosref++;
					if (opcionCalculoDiferenciaTasaExtremas)
						contadorCalculosref++;
					if (opcionCalculoCocientePonderadoTasasExtremas)
						contadorCalculosref++;
					if (opcionCalculoDiferenciaPonderadaTasaExtremas)
						contadorCalculosref++;

					String[] IndiceName = new String[contadorCalculosref];
					int index = 0;
					if (opcionCalculoCocienteTasasExtremas)
						IndiceName[index++] = bundle.getString("COCIENTE");

					if (opcionCalculoCocientePonderadoTasasExtremas)
						IndiceName[index++] = bundle.getString("COCIENTE PONDERADO");

					if (opcionCalculoDiferenciaTasaExtremas)
						IndiceName[index++] = bundle.getString("DIFERENCIA");

					if (opcionCalculoDiferenciaPonderadaTasaExtremas)
						IndiceName[index++] = bundle.getString("DIFERENCIA PONDERADA");

					cbs = new String[1 + contadorCalculosref];
					anchos = new int[1 + contadorCalculosref];
					String[][] ResultadosFormateados = new String[contadorpargrupos][1 + contadorCalculosref];

					cbs[0] = bundle.getString("GRUPO");
					anchos[0] = 120;
					String varsaludname = "";
					index = i * contadorCalculosref + 1;
					try {
						varsaludname = datosExternos.getCabecerasVSAL().get(i);
					} catch (NullPointerException ex) {
						varsaludname = bundle.getString("SALUD ") + (i + 1);
					} catch (IndexOutOfBoundsException ex) {
						varsaludname = bundle.getString("SALUD ") + (i + 1);
					}
					for (int j = 0; j < contadorCalculosref; j++) {
						cbs[j + 1] = IndiceName[j];
						anchos[j + 1] = 180;
					}

					for (int j = 0; j < contadorpargrupos; j++) {
						ResultadosFormateados[j][0] = VarNames.get(j);
					}

					index = 0;
					// Class k's values start at row contadorCalculos + k * contadorCalculosref.
					// Example: 2 general rows and 2 reference indices place class 1 in rows 4 and
					// 5.
					for (int k = 0; k < contadorpargrupos; k++) {

						for (int j = 0; j < contadorCalculosref; j++) {
							ResultadosFormateados[k][j + 1] = resultados[contadorCalculos + index++][i + 1];
						}

					}

					// Exchange sort of whole rows, ascending by the first index column. "-" counts
					// as positive infinity, so classes with an undefined ratio end up last.
					for (int k = 0; k < contadorpargrupos - 1; k++) {
						for (int j = k + 1; j < contadorpargrupos; j++) {
							double value1 = "-".equals(ResultadosFormateados[k][1]) ? Double.POSITIVE_INFINITY : Double
									.parseDouble(getStringConvertibleDouble(ResultadosFormateados[k][1]));
							double value2 = "-".equals(ResultadosFormateados[j][1]) ? Double.POSITIVE_INFINITY : Double
									.parseDouble(getStringConvertibleDouble(ResultadosFormateados[j][1]));

							if (value1 > value2) {
								String[] temp = new String[1 + numeroVariablesSalud * contadorCalculosref];
								temp = ResultadosFormateados[k];
								ResultadosFormateados[k] = ResultadosFormateados[j];
								ResultadosFormateados[j] = temp;

							}
						}
					}
					presentadora.construyeCabecerasResultados(cbs, anchos);
					presentadora.construyeValoresResultados(ResultadosFormateados, anchos);
					presentadora.insertaCadena("                  ",
							"Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.presentaResultados();
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				}

			}

		} else {

			// Without reference output, a single table shows every health variable as a column
			// next to the index names.
			int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();

			String[] cbs = new String[1 + numeroVariablesSalud];
			int[] anchos = new int[1 + numeroVariablesSalud];
			cbs[0] = bundle.getString("LabelIndice.Text");
			anchos[0] = 230;
			for (int i = 0; i < numeroVariablesSalud; i++) {
				try {
					cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
				} catch (NullPointerException ex) {
					cbs[i + 1] = bundle.getString("LabelSalud.Text") + (i + 1);
				} catch (IndexOutOfBoundsException ex) {
					cbs[i + 1] = bundle.getString("LabelSalud.Text") + (i + 1);
				}
				anchos[i + 1] = 70;

			}

			int contadorCalculos = 0;
			boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
			boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled()
					&& vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
			boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
			boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas
					.isEnabled() && vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
			boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
			boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
			boolean opcionCalculoComparacionReferente = vista.jCBCalcularComparacionReferente.isSelected();
			if (opcionCalculoCocienteTasasExtremas)
				contadorCalculos++;
			if (opcionCalculoCocientePonderadoTasasExtremas)
				contadorCalculos++;
			if (opcionCalculoDiferenciaTasaExtremas)
				contadorCalculos++;
			if (opcionCalculoDiferenciaPonderadaTasaExtremas)
				contadorCalculos++;
			if (opcionCalculoRiesgoAtribuiblePoblacional)
				contadorCalculos++;
			if (opcionCalculoRiesgoPobRelativo)
				contadorCalculos++;
			String[][] valores = new String[contadorCalculos][1 + numeroVariablesSalud];

			// These rows are the same arrays held in resultados, not copies.
			for (int i = 0; i < contadorCalculos; i++) {
				valores[i] = resultados[i];

			}

			presentadora.construyeCabecerasResultados(cbs, anchos);
			presentadora.construyeValoresResultados(valores, anchos);
			presentadora.insertaCadena("                  ",
					"Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.presentaResultados();
			presentadora.insertaSalto();
			presentadora.insertaSalto();
			//Tabla con los datos de comparación con referente
			ArrayList<String> VarNames = new ArrayList<>();
			int contadorpargrupos = 0;
			String Referente = null;
			if (opcionCalculoComparacionReferente) {
				contadorpargrupos = vista.entradaJTable.getRowCount();
				String Comparaciones = "";
				Referente = (String) vista.jComboBoxReferente.getSelectedItem();
				for (int i = 0; i < contadorpargrupos; i++) {
					if (Comparaciones.equalsIgnoreCase("")) {
						Comparaciones = "(";
					} else {
						Comparaciones += " , ";
					}
					Comparaciones += (String) vista.entradaJTable.getValueAt(i, 0) + "-"
							+ (String) vista.jComboBoxReferente.getSelectedItem();
					VarNames.add((String) vista.entradaJTable.getValueAt(i, 0));

				}
				Comparaciones += ")";
			}

			if (opcionCalculoComparacionReferente) {

				int contadorCalculosref = 0;
				if (opcionCalculoCocienteTasasExtremas)
					contadorCalculosref++;
				if (opcionCalculoDiferenciaTasaExtremas)
					contadorCalculosref++;
				if (opcionCalculoCocientePonderadoTasasExtremas)
					contadorCalculosref++;
				if (opcionCalculoDiferenciaPonderadaTasaExtremas)
					contadorCalculosref++;
				String[] IndiceName = new String[contadorCalculosref];
				int index = 0;
				if (opcionCalculoCocienteTasasExtremas)
					IndiceName[index++] = bundle.getString("COCIENTE");

				if (opcionCalculoCocientePonderadoTasasExtremas)
					IndiceName[index++] = bundle.getString("COCIENT. POND.");

				if (opcionCalculoDiferenciaTasaExtremas)
					IndiceName[index++] = bundle.getString("DIFERENCIA");

				if (opcionCalculoDiferenciaPonderadaTasaExtremas)
					IndiceName[index++] = bundle.getString("DIF. POND.");

				// Each health variable gets one column per reference index, headed
				// "index-variable". Example: 2 variables and 2 indices give 1 + 4 = 5 columns.
				cbs = new String[1 + numeroVariablesSalud * contadorCalculosref];
				anchos = new int[1 + numeroVariablesSalud * contadorCalculosref];
				String[][] ResultadosFormateados = new String[contadorpargrupos][1 + numeroVariablesSalud
						* contadorCalculosref];

				cbs[0] = bundle.getString("GRUPO");
				anchos[0] = 120;

				for (int i = 0; i < numeroVariablesSalud; i++) {
					String varsaludname = "";
					index = i * contadorCalculosref + 1;
					try {
						varsaludname = datosExternos.getCabecerasVSAL().get(i);
					} catch (NullPointerException ex) {
						varsaludname = bundle.getString("SALUD ") + (i + 1);
					} catch (IndexOutOfBoundsException ex) {
						varsaludname = bundle.getString("SALUD ") + (i + 1);
					}
					for (int j = 0; j < contadorCalculosref; j++) {
						cbs[(index + j)] = IndiceName[j] + "-" + varsaludname;
						anchos[(index + j)] = 180;
					}
				}

				for (int i = 0; i < contadorpargrupos; i++) {
					ResultadosFormateados[i][0] = VarNames.get(i);
				}

				// For variable i, class k and index j, the value goes to column i *
				// contadorCalculosref + j + 1 and comes from row contadorCalculos + k *
				// contadorCalculosref + j of column i + 1.
				for (int i = 0; i < numeroVariablesSalud; i++) {
					index = 0;
					for (int k = 0; k < contadorpargrupos; k++) {

						for (int j = 0; j < contadorCalculosref; j++) {
							ResultadosFormateados[k][i * contadorCalculosref + j + 1] = resultados[contadorCalculos
									+ index++][i + 1];
						}

					}

				}

				// Rows are ordered ascending by column 1, which holds the first reference index of
				// the first health variable, parsed with getStringConvertibleDouble.
				for (int k = 0; k < contadorpargrupos - 1; k++) {
					for (int j = k + 1; j < contadorpargrupos; j++) {
						double value1 = Double
								.parseDouble(getStringConvertibleDouble(ResultadosFormateados[k][1]));
						double value2 = Double
								.parseDouble(getStringConvertibleDouble(ResultadosFormateados[j][1]));

						if (value1 > value2) {
							String[] temp = new String[1 + numeroVariablesSalud * contadorCalculosref];
							temp = ResultadosFormateados[k];
							ResultadosFormateados[k] = ResultadosFormateados[j];
							ResultadosFormateados[j] = temp;
						}
					}
				}
				presentadora.construyeCabecerasResultados(cbs, anchos);
				presentadora.construyeValoresResultados(ResultadosFormateados, anchos);
				presentadora.insertaCadena("                  ",
						"Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}
		}
		presentadora = null;
	}

	/**
	 * Loads classes, optional sizes, optional socioeconomic values and health variables from
	 * external data into the table, then locks the spinners and optional-column check boxes to
	 * match.
	 */
	public void botonAutomaticoActionPerformed(ActionEvent evt) {

		datosExternos = null;
		if (null == formPral)
			datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, true, true, true);
		else
			datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, formPral.getProgressBar(),
					formPral.getLabelProgreso(), true, true, true);
		// If the check fails, the table and the controls are left as they were.
		if (!comprobarDatosExternos(datosExternos)) {
			return;
		}
		ArrayList<String> listaUGD = datosExternos.getUGD();

		ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();

		ArrayList<Double> listaVSE = datosExternos.getVSE();
		// Each optional column exists exactly when the loaded data supplies its list.
		varsocioeconomica = (listaVSE != null);
		vartamanoclases = (listaPoblaciones != null);
		int tamanoPoblaciones = listaUGD.size();

		listaVSAL = datosExternos.getCabecerasVSAL();
		int numVSAL = datosExternos.getCabecerasVSAL().size();
		datosExternos.getCabeceraVSE();
		// The spinners are set before CrearTabla because it takes the row and health-column counts
		// from them.
		vista.jSpinnerSalud.setValue(numVSAL);
		vista.jSpinnerUGD.setValue(listaUGD.size());

		vista.jSpinnerUGD.setEnabled(false);
		vista.jSpinnerSalud.setEnabled(false);
		vista.jChBEstratificacion.setSelected(varsocioeconomica);
		vista.jChBTamano.setSelected(vartamanoclases);

		vista.jChBEstratificacion.setEnabled(false);
		vista.jChBTamano.setEnabled(false);

		int numcol = numVSAL + 1;
		int index = 0;
		if (vartamanoclases)
			numcol++;
		if (varsocioeconomica)
			numcol++;

		CrearTabla();
		// Column of the socioeconomic value, which comes after the population column when one
		// exists.
		index = 1;
		if (vartamanoclases)
			index++;

		for (int i = 0; i < listaUGD.size(); i++) {
			vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
			if (listaPoblaciones != null) {
				// Population is stored as a Long by truncating the loaded double, and a null stays
				// null.
				Long valorPoblacion = (listaPoblaciones.get(i) == null ? null
						: Long.valueOf(listaPoblaciones.get(i).longValue()));
				vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
			}
			if (listaVSE != null)
				vista.entradaJTable.setValueAt(listaVSE.get(i), i, index);
		}

		/** Copiamos el resto de variables. */
		index = 1;
		if (vartamanoclases)
			index++;
		if (varsocioeconomica)
			index++;

		// Health columns start after the optional ones.
		for (int j = 0; j < numVSAL; j++) {
			ArrayList<Double> valoresDeVariable = datosExternos.getValoresVSAL(j);
			for (int i = 0; i < tamanoPoblaciones; i++) {
				Double valorDeVariable = valoresDeVariable.get(i);
				int columna = i;
				int fila = j + index;
				// JTable.setValueAt takes the row first, so columna is actually the row index and
				// fila the column index.
				vista.entradaJTable.setValueAt(valorDeVariable, columna, fila);
			}
		}

		// ConfigurarDialogo runs after the flags change so that sense combos, weighted options and
		// radios match the loaded columns. The reference combo is refilled in row order because
		// calculaResultados uses its index as a row index.
		datosdefinidos = true;
		ConfigurarDialogo();
		vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
		vista.jComboBoxReferente.removeAllItems();
		for (int i = 0; i < tamanoPoblaciones; i++)
			vista.jComboBoxReferente.addItem(listaUGD.get(i));
		setPluginTransversalPolicy();

	}

	/**
	 * Derives control enablement and combo contents from the two flags and the current checkbox
	 * state. It is called after every flag change and makes no change when the controls already
	 * match.
	 */
	void ConfigurarDialogo() {
		vista.jCBSentidoSocioec.setEnabled(varsocioeconomica);
		vista.jLvarsocioeconomica.setEnabled(varsocioeconomica);
		vista.jCBSentidoIdentificador.setEnabled(!varsocioeconomica);
		vista.jLvaridentificador.setEnabled(!varsocioeconomica);
		vista.jRBOrdenarPorSocioeco.setEnabled(varsocioeconomica);
		vista.jRBOrdenarPorIdentificador.setEnabled(!varsocioeconomica);
		// An existing health-ordering choice is kept. Otherwise the radio that fits the available
		// data is selected.
		if (varsocioeconomica) {
			if (!vista.jRBOrdenarPorSalud.isSelected())
				vista.jRBOrdenarPorSocioeco.setSelected(true);
		} else {
			if (!vista.jRBOrdenarPorSalud.isSelected())
				vista.jRBOrdenarPorIdentificador.setSelected(true);
		}
		// Weighted indices need population sizes, so they are unchecked when the sizes are absent.
		vista.jCBCalcularCocientePonderadoTasasExtremas.setEnabled((vartamanoclases));
		if (!vartamanoclases)
			vista.jCBCalcularCocientePonderadoTasasExtremas.setSelected(false);
		vista.jCBCalcularDiferenciaPonderadaTasaExtremas.setEnabled((vartamanoclases));
		if (!vartamanoclases)
			vista.jCBCalcularDiferenciaPonderadaTasaExtremas.setSelected(false);
		// The population rate is needed only when attributable risk is computed without sizes.
		vista.jLTasaPoblacional.setEnabled((!vartamanoclases) && ((vista.jCBRiesgoAtribuiblePoblacional.isSelected()
				|| vista.jCBCalcularRiesgoPobRelativo.isSelected())));
		vista.jTFTasaPoblacional.setEnabled((!vartamanoclases) && ((vista.jCBRiesgoAtribuiblePoblacional.isSelected()
				|| vista.jCBCalcularRiesgoPobRelativo.isSelected())));
		// Grouping requires both population sizes and socioeconomic ordering, and it is cleared
		// whenever it is not allowed.
		vista.jCBAgruparPor.setEnabled((vartamanoclases) && (vista.jRBOrdenarPorSocioeco.isSelected()));
		if (!vista.jCBAgruparPor.isEnabled())
			vista.jCBAgruparPor.setSelected(false);
		boolean difponderado = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isEnabled()
				&& vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
		boolean cocienteponderado = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled()
				&& vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
		// Reference comparison is offered only when at least one of the four ratio or difference
		// indices will be computed.
		vista.jCBCalcularComparacionReferente
				.setEnabled(cocienteponderado || (vista.jCBCalcularCocienteTasasExtremas.isSelected()) || difponderado
						|| (vista.jCBCalcularDiferenciaTasaExtremas.isSelected()));
		if (!vista.jCBCalcularComparacionReferente.isEnabled())
			vista.jCBCalcularComparacionReferente.setSelected(false);
		vista.jComboBoxReferente.setEnabled(vista.jCBCalcularComparacionReferente.isEnabled()
				&& vista.jCBCalcularComparacionReferente.isSelected());

		// A sense combo that does not apply is reduced to a single "no procede" item. One that
		// applies gets positive and negative back only if it currently shows "no procede", so a
		// choice already made is kept.
		if (varsocioeconomica) {
			if (!((String) vista.jCBSentidoIdentificador.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelNoProcede.Text"));
				vista.jCBSentidoIdentificador.setModel(model);
			}
			if (((String) vista.jCBSentidoSalud.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
				model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
				vista.jCBSentidoSalud.setModel(model);
			}
			if (((String) vista.jCBSentidoSocioec.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
				model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
				vista.jCBSentidoSocioec.setModel(model);
			}
		} else {
			if (!((String) vista.jCBSentidoSocioec.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelNoProcede.Text"));
				vista.jCBSentidoSocioec.setModel(model);
			}
			if (((String) vista.jCBSentidoIdentificador.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
				model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
				vista.jCBSentidoIdentificador.setModel(model);
			}
			// Identifier ordering has no health sense, so that combo is set to "no procede" and
			// disabled.
			if (vista.jRBOrdenarPorIdentificador.isSelected()) {
				if (!((String) vista.jCBSentidoSalud.getSelectedItem())
						.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
					DefaultComboBoxModel model = new DefaultComboBoxModel();
					model.addElement(bundle.getString("LabelNoProcede.Text"));
					vista.jCBSentidoSalud.setModel(model);
				}
				vista.jCBSentidoSalud.setEnabled(false);
				vista.jLSentidoSalud.setEnabled(false);
			} else {
				if (((String) vista.jCBSentidoSalud.getSelectedItem())
						.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
					DefaultComboBoxModel model = new DefaultComboBoxModel();
					model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
					model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
					vista.jCBSentidoSalud.setModel(model);
				}

				vista.jCBSentidoSalud.setEnabled(true);
				vista.jLSentidoSalud.setEnabled(true);
			}
		}
	}

	void jButDefTablaDatosActionPerformed(ActionEvent evt) {

		// The current table is captured before the editor opens so the values can be written back
		// if editing is cancelled.
		Object[] cabecerasEnTabla = EdicionDeTablaDeDatos.getCabecerasEnTabla(vista.entradaJTable);
		Object[][] datosEnTabla = EdicionDeTablaDeDatos.getDatosActualesEnTabla(vista.entradaJTable);

		JTable tablaObtenida = mostrarFormularioConTablaDeDatos(cabecerasEnTabla, datosEnTabla);

		if (datosdefinidos) {
			// Once data is defined, cancelling writes the captured values back into entradaJTable.
			// Accepting copies the edited table over it and refreshes the reference combo, because
			// identifiers may have changed.
			if (!formTabla.isAceptado()) {
				EdicionDeTablaDeDatos.introducirDatosEnTabla(datosEnTabla, vista.entradaJTable);
			} else {
				vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
				vista.jSpinnerUGD.setEnabled(false);
				vista.jSpinnerSalud.setEnabled(false);
				EdicionDeTablaDeDatos.copiarValoresDeTablaEnTablaDestino(tablaObtenida, vista.entradaJTable);
				actualizarComboReferente();
			}
		} else {
			// The first acceptance also fixes the optional columns and the counts by disabling
			// their controls.
			if (formTabla.isAceptado()) {
				vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
				datosdefinidos = true;
				vista.jChBEstratificacion.setEnabled(false);
				vista.jChBTamano.setEnabled(false);
				vista.jSpinnerUGD.setEnabled(false);
				vista.jSpinnerSalud.setEnabled(false);
				EdicionDeTablaDeDatos.copiarValoresDeTablaEnTablaDestino(tablaObtenida, vista.entradaJTable);
				actualizarComboReferente();
			}
		}
		setPluginTransversalPolicy();
	}

	void jCBAgruparPorItemStateChanged(ItemEvent evt) {

		// The group size combo is reset to its first item both when enabled and when disabled.
		if (vista.jCBAgruparPor.isSelected()) {
			vista.jCBOrdenarPorAgrup.setEnabled(true);
			vista.jCBOrdenarPorAgrup.setSelectedIndex(0);
		} else {
			vista.jCBOrdenarPorAgrup.setEnabled(false);
			vista.jCBOrdenarPorAgrup.setSelectedIndex(0);
		}
		setPluginTransversalPolicy();
	}

	// Resalta el borde del spinner que recibe el foco
	void jSpinnerFocusGained(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
	}

	// Restaura el borde original del spinner que pierde el foco
	public void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente = (JSpinner) evt.getComponent();
		// bordeSpins was taken from jSpinnerUGD, so every spinner gets that same border back.
		fuente.setBorder(bordeSpins);
	}

	void jSpinnerSaludStateChanged(ChangeEvent evt) {
		// Changing a count rebuilds the table from scratch, which replaces all entered values with
		// defaults.
		CrearTabla();
		setPluginTransversalPolicy();
	}

	void jSpinnerUGDStateChanged(ChangeEvent evt) {
		CrearTabla();
		setPluginTransversalPolicy();
	}

	void jRBOrdenatemStateChanged(ItemEvent evt) {
		// Mirrors the grouping rule in ConfigurarDialogo: grouping is possible only under
		// socioeconomic ordering with population sizes.
		if (vista.jRBOrdenarPorSocioeco.isSelected()) {
			vista.jCBAgruparPor.setEnabled(vartamanoclases);
		} else {
			vista.jCBAgruparPor.setSelected(false);
			vista.jCBAgruparPor.setEnabled(false);
		}
		setPluginTransversalPolicy();
	}

	public void jRBKeyPressed(KeyEvent evt) {
		// The down arrow moves to and selects health ordering, and the up arrow does the same for
		// socioeconomic ordering.
		if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
			vista.jRBOrdenarPorSalud.requestFocusInWindow();
			vista.jRBOrdenarPorSalud.setSelected(true);
		}
		if (evt.getKeyCode() == KeyEvent.VK_UP) {
			vista.jRBOrdenarPorSocioeco.requestFocusInWindow();
			vista.jRBOrdenarPorSocioeco.setSelected(true);
		}
		setPluginTransversalPolicy();
	}

	/**
	 * Obtiene el PluginValidador correspondiente segun los componentes del formulario
	 *
	 * @param calcular indica si la validacion se ejecuta por accion sobre el boton calcular o por cierre del formulario de edicion
	 * @param tabladatos JTable de datos
	 */
	private PluginValidador getPluginValidador(boolean calcular, JTable tabladatos) {

		boolean cocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
		boolean cocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled()
				&& vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
		boolean calcularDiferenciasExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
		boolean calcularDiferenciasPonderadaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isEnabled()
				&& vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
		boolean calcularRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
		boolean calcularRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();

		double tasapoblacional;
		// During table editing the rate is fixed at 1 rather than read from the field.
		if (calcular) {
			try {
				tasapoblacional = Double.parseDouble(getStringConvertibleDouble(vista.jTFTasaPoblacional.getText()));
			} catch (Exception e) {
				tasapoblacional = 0;
			}
		} else
			tasapoblacional = 1;
		List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, tabladatos);

		// Same 5/4/3/0 mapping as in calculaResultados, but matched with case-sensitive equals.
		int agrupby = 0;
		if (vista.jCBAgruparPor.isSelected()) {
			if (((String) vista.jCBOrdenarPorAgrup.getSelectedItem()).equals(bundle.getString("LabelQuintiles.Text"))) {
				agrupby = 5;
			} else if (((String) vista.jCBOrdenarPorAgrup.getSelectedItem())
					.equals(bundle.getString("LabelCuartiles.Text"))) {
				agrupby = 4;
			} else {
				agrupby = 3;
			}
		}
		return new PercentilesValidador(tabladatos, varsocioeconomica, cocienteTasasExtremas,
				cocientePonderadoTasasExtremas, calcularDiferenciasExtremas, calcularDiferenciasPonderadaExtremas,
				calcularRiesgoPobRelativo, calcularRiesgoAtribuiblePoblacional, false, listaVSAL, 1, vartamanoclases,
				tasapoblacional, calcular, datosIdentificadorClase, agrupby,
				(String) vista.jCBSentidoSalud.getSelectedItem(), (String) vista.jCBSentidoSocioec.getSelectedItem(),
				(String) vista.jCBSentidoIdentificador.getSelectedItem());
	}

	/**
	 * Builds a fixed 4-column, 2-row starter table with identifiers "1" and "2". Column 1 gets
	 * Long zeros only when vartamanoclases is true, and every remaining column gets Double zeros.
	 */
	private void CrearTablapordefecto() {

		String[] cabeceras = new String[4];

		cabeceras[0] = bundle.getString("LabelUnidades.Text");
		cabeceras[1] = bundle.getString("LabelPoblacion.Text");
		cabeceras[2] = bundle.getString("LabelSocioeconomica.Text");
		cabeceras[3] = bundle.getString("LabelSalud1.Text");

		int rowCount = 2;
		Object[][] data = new Object[rowCount][cabeceras.length];
		DefaultTableModel model = new MyProperTableModel(data, cabeceras, true, true, false);
		vista.entradaJTable.setModel(model);

		for (int i = 0; i < rowCount; i++) {
			// escribe el identificador de las unidades como valor por defecto
			vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
		}

		int ind = 1;
		if (vartamanoclases) {
			// array de poblaciones inicializadas a 0
			for (int i = 0; i < rowCount; i++) {
				vista.entradaJTable.setValueAt(new Long(0), i, 1);
			}
			ind++;
		}
		// Escribe el valor 0 como valor por defecto
		for (int i = 0; i < rowCount; i++) {
			for (int j = ind; j < cabeceras.length; j++) {
				vista.entradaJTable.setValueAt(new Double(0), i, j);
			}
		}
	}

	/**
	 * Crear de nuevo tabla con los datos por defecto o introducidos por el
	 * usuario.
	 *
	 */
	private void CrearTabla() {

		// calcula el número total de columnas a crear
		int count = 1;
		// Column count is the identifier, plus each optional column, plus the health variables.
		// Example: both optional columns and 3 health variables give 6.
		if (vartamanoclases)
			count++;
		if (varsocioeconomica)
			count++;
		int countvarsalud = (Integer) vista.jSpinnerSalud.getValue();
		count += countvarsalud;

		// crea las cabeceras
		String[] cabeceras = new String[count];
		// count is reused as the write position for the next header.
		count = 1;

		cabeceras[0] = bundle.getString("LabelUnidades.Text");
		if (vartamanoclases) {
			cabeceras[count] = bundle.getString("LabelPoblacion.Text");
			count++;
		}
		if (varsocioeconomica) {
			cabeceras[count] = bundle.getString("LabelSocioeconomica.Text");
			count++;
		}
		for (int i = 0; i < countvarsalud; i++) {
			cabeceras[count + i] = bundle.getString("LabelSalud.Text") + Integer.toString(i + 1);
		}

		// crea la tabla con el número de fila dado
		int rowCount = (Integer) vista.jSpinnerUGD.getValue();
		Object[][] data = new Object[rowCount][cabeceras.length];
		// A new model always starts from default values, and anything previously typed in the
		// table is discarded.
		DefaultTableModel model = new MyProperTableModel(data, cabeceras, vartamanoclases, varsocioeconomica, false);
		vista.entradaJTable.setModel(model);

		// escribe los números ordinales (identificadores de las unidades)
		for (int i = 0; i < rowCount; i++) {
			vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
		}

		int ind = 1;
		if (vartamanoclases) {
			// array de poblaciones inicializadas a 0
			for (int i = 0; i < rowCount; i++) {
				vista.entradaJTable.setValueAt(new Long(0), i, 1);
			}
			ind++;
		}
		// inicaliza el resto de columnas a 0
		for (int i = 0; i < rowCount; i++) {
			for (int j = ind; j < cabeceras.length; j++) {
				vista.entradaJTable.setValueAt(new Double(0), i, j);
			}
		}

	}

	void selectIncludeSocioen(ActionEvent evt) {
		// The flag is updated before CrearTabla and ConfigurarDialogo, since both read it.
		varsocioeconomica = vista.jChBEstratificacion.isSelected();
		CrearTabla();
		ConfigurarDialogo();
	}

	void selectTamano(ChangeEvent evt) {
		vartamanoclases = vista.jChBTamano.isSelected();
		CrearTabla();
		ConfigurarDialogo();
	}

	void selectComparacionReferente() {
		// The reference combo is refilled from column 0 in row order each time the option is
		// switched on.
		vista.jComboBoxReferente.setEnabled(vista.jCBCalcularComparacionReferente.isSelected());
		if (vista.jComboBoxReferente.isEnabled()) {
			vista.jComboBoxReferente.removeAllItems();
			for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
				vista.jComboBoxReferente.addItem((String) vista.entradaJTable.getValueAt(i, 0));
			}
		}
	}

	void selectordenarporindetificador(ChangeEvent evt) {
		// Same health-sense rule that ConfigurarDialogo applies under identifier ordering.
		if (vista.jRBOrdenarPorIdentificador.isSelected()) {
			if (!((String) vista.jCBSentidoSalud.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelNoProcede.Text"));
				vista.jCBSentidoSalud.setModel(model);
			}
			vista.jCBSentidoSalud.setEnabled(false);
			vista.jLSentidoSalud.setEnabled(false);
		} else {
			if (((String) vista.jCBSentidoSalud.getSelectedItem())
					.equalsIgnoreCase(bundle.getString("LabelNoProcede.Text"))) {
				DefaultComboBoxModel model = new DefaultComboBoxModel();
				model.addElement(bundle.getString("LabelSentidoPositivo.Text"));
				model.addElement(bundle.getString("LabelSentidoNegativo.Text"));
				vista.jCBSentidoSalud.setModel(model);
			}
			vista.jCBSentidoSalud.setEnabled(true);
			vista.jLSentidoSalud.setEnabled(true);
		}
	}

	@Override
	protected JTable getEntradaJTable() {
		return vista.entradaJTable;
	}

	@Override
	protected ArrayList<String> getCabecerasVSAL() {
		// Without loaded data, the headers are numbered from 1 up to the health spinner's value.
		if (datosExternos != null)
			return datosExternos.getCabecerasVSAL();
		int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
		ArrayList<String> nombres = new ArrayList<>();
		for (int i = 0; i < numeroVariablesSalud; i++) {
			nombres.add(bundle.getString("SALUD ") + (i + 1));
		}
		return nombres;
	}

	@Override
	public boolean compruebaDatosExternos(ComunDatos datosExternos) {
		// A null source or an empty or missing selection map is rejected before the missing-value
		// validation runs.
		boolean comprobacionInicial = (null != datosExternos && null != datosExternos.getMapaSeleccion()
				&& !datosExternos.getMapaSeleccion().isEmpty());
		if (!comprobacionInicial)
			return false;
		return new ValidadorMissings2a2().validar(datosExternos, formPral);
	}

	/** ======================= Métodos privados =================================*/
	private JTable mostrarFormularioConTablaDeDatos(Object[] cabecerasEnTabla, Object[][] datosEnTabla) {
		// Selecting a cell starts editing it and selects all of its text. The cast assumes the
		// cell editor is a JTextField.
		JTable tablaRepresentacion = new JTable() {
			@Override
			public void changeSelection(int row, int column, boolean toggle, boolean extend) {
				super.changeSelection(row, column, toggle, extend);
				if (editCellAt(row, column))
					((JTextField) getEditorComponent()).selectAll();
			}
		};

		MyProperTableModel modelo = new MyProperTableModel(datosEnTabla, cabecerasEnTabla, vartamanoclases,
				varsocioeconomica, false);
		tablaRepresentacion.setModel(modelo);
		// The shared scroll pane now shows the editing table and is moved into the dialog's panel.
		EdicionDeTablaDeDatos.configurartabla(tablaRepresentacion, vista.jScrollPaneTabla);
		vista.jScrollPaneTabla.setViewportView(tablaRepresentacion);

		formTabla.jPanelTabla.removeAll();
		// The validator is built with calcular set to false, so it checks the table under edit
		// with rate 1.
		formTabla.setValidador(getPluginValidador(false, tablaRepresentacion));
		formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
		formTabla.setLocationRelativeTo(vista);
		formTabla.setVisible(true);
		return tablaRepresentacion;
	}

	private void actualizarComboReferente() {
		// Identifiers are added in row order, which keeps combo index equal to row index.
		vista.jComboBoxReferente.removeAllItems();
		int numFilas = vista.entradaJTable.getRowCount();
		for (int i = 0; i < numFilas; i++) {
			vista.jComboBoxReferente.addItem((String) vista.entradaJTable.getValueAt(i, 0));
		}
	}

	/** ====================== Clases ==================== */
	class MyProperTableModel extends DefaultTableModel {

		/**
		 * These flags are fixed when the model is built and decide the column classes and
		 * editability.
		 */
		private final boolean isAutomatic;
		private final boolean includevartamano;
		private final boolean includevarsocioecon;

		public MyProperTableModel(Object[][] rowData, Object[] columnNames, boolean includevartamano,
				boolean includevarsocioecon, boolean isAutomatic) {
			super(rowData, columnNames);
			this.includevartamano = includevartamano;
			this.includevarsocioecon = includevarsocioecon;
			this.isAutomatic = isAutomatic;
		}

		@Override
		public Class getColumnClass(int col) {
			if (col == 0)
				return String.class; // col U
			else if (col == 1) {
				if (includevartamano)
					return Long.class;
				return Double.class; // col V. Socioeconóm.
			} else {
				return Double.class; // El resto de columnas
			}
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			if (!isAutomatic)
				return true;
			else
				return false;
		}

		@SuppressWarnings("unused")
		public Object[][] getOldValues() {
			return null;
		}

		@SuppressWarnings("unused")
		public void setOldValues(Object[][] oldvalue) {
		}
	}

	
}
