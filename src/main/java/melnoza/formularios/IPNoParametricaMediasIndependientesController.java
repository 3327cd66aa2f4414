/*
 * Runs a rank test for two independent samples (Wilcoxon rank sum / Mann-Whitney U) on external
 * data and reports the result through a Presentador. Pressing Calcular first calls
 * setDatosFiltrados, which loads the values and the group mask into x and grupos and rejects a
 * grouping variable that lacks exactly two categories. A validator is then built from the values
 * and the mask and handed to the inherited presentaErrores_Resultados. calculaResultados packs the
 * statistics into a 4x4 string grid, and presentaResultados reads the inherited resultados array
 * using that same row and column layout. The entradaAutomatica flag, set once external data loads,
 * decides whether file, filter and group details are printed.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPNoParametricaMediasIndependientesCalculos;
import melnoza.calculos.VariablesEstadisticasCalculos;
import melnoza.datos.IPNoParametricaMediasIndependientesDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPNoParametricaMediasIndependientesValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IPNoParametricaMediasIndependientesController extends
		InferenciaController<IPNoParametricaMediasIndependientesForm, IPNoParametricaMediasIndependientesDatos> {

	/**
	 * Bundle for report labels; the mouse handlers and setDatosFiltrados use a local bundle from
	 * getBundle() instead.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	// Datos
	private ArrayList<Double> datos;
	/**
	 * Values given to the calculation engine; null until setDatosFiltrados first sees external
	 * data.
	 */
	private ArrayList<Double> x = null;
	/**
	 * Group mask from getLista_GrupoMask, shared by the validator and the calculation engine.
	 */
	private ArrayList<Double> grupos = null;

	IPNoParametricaMediasIndependientesController(IPNoParametricaMediasIndependientesForm vista, Frame vistaParent) {
		super(vista, vistaParent);
	}

	// Métodos
	public void setPluginTransversalPolicy() {
		IPNoParametricaMediasIndependientesForm vista = getVista();

		// Tab order cycles through the four action buttons only; 16 is just the initial Vector
		// capacity.
		Vector order = new Vector<>(16);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}

	/**
	 * Primarios
	 *
	 * @param evt
	 */
	// Acciones
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Leer los datos de la vista
		IPNoParametricaMediasIndependientesForm vista = getVista();
		// Incorporar datos filtrados
		if (setDatosFiltrados(false)) {
			// With accepted external data the filter panel gets the data set, and the run counts
			// as automatic entry, so the report includes file, filter and group details.
			vista.filtro.setDatos(datosExternos);
			entradaAutomatica = true;
		}
		else {
			// Dropping datosExternos here makes datos null below, so the validator receives null
			// values.
			datosExternos = null;
		}
		datos = null == datosExternos ? null : datosExternos.getLista();
		// Validation receives datos, while calculaResultados reads x; both come from
		// datosExternos.getLista().
		IPNoParametricaMediasIndependientesValidador validador = new IPNoParametricaMediasIndependientesValidador(
				datos, grupos);
		// Validacion
		presentaErrores_Resultados(validador);
	}

	public String[][] calculaResultados() {
		// Llamada al engine de calculo
		IPNoParametricaMediasIndependientesCalculos calcs = new IPNoParametricaMediasIndependientesCalculos(x, grupos);
		// Std-output
		int cols = 4;
		// Rows 0 to 2 hold observation counts, rank sums and expected rank sums as group 1, group
		// 2 and total in columns 0 to 2, with column 3 left null; row 3 holds W, U, Z and the
		// two-sided p-value.
		String[][] resultado = new String[4][cols];
		// Each per-group array is read at indexes 0, 1 and 2, which presentaResultados labels
		// group 1, group 2 and total.
		int[] Observaciones = calcs.getObservaciones();
		double[] SumaRangos = calcs.getSumaRangos();
		double[] SumaEsperada = calcs.getEsperada();
		// 1ª fila
		resultado[0][0] = Formateador.formatoEnteros.format(Observaciones[0]);
		resultado[0][1] = Formateador.formatoEnteros.format(Observaciones[1]);
		resultado[0][2] = Formateador.formatoEnteros.format(Observaciones[2]);
		// 2ª fila
		resultado[1][0] = Formateador.formatoDecimales3.format(SumaRangos[0]);
		resultado[1][1] = Formateador.formatoDecimales3.format(SumaRangos[1]);
		resultado[1][2] = Formateador.formatoDecimales3.format(SumaRangos[2]);
		// 3ª fila
		resultado[2][0] = Formateador.formatoDecimales3.format(SumaEsperada[0]);
		resultado[2][1] = Formateador.formatoDecimales3.format(SumaEsperada[1]);
		resultado[2][2] = Formateador.formatoDecimales3.format(SumaEsperada[2]);
		// 4ª fila
		resultado[3][0] = Formateador.formatoDecimales3.format(calcs.getWilcoxon());
		resultado[3][1] = Formateador.formatoDecimales3.format(calcs.getManWhitney());
		resultado[3][2] = Formateador.formatoDecimales3.format(calcs.getZ());
		// pvalBilateral is the only value that fills column 3.
		resultado[3][3] = Formateador.formatoDecimales3.format(calcs.pvalBilateral());
		// end
		return resultado;
	}

	public void presentaResultados() {
		IPNoParametricaMediasIndependientesForm vista = getVista();

		Presentador presentadora = new Presentador(formPral);
		presentadora.setMetodo("MelnoZa");

		// Presentacion Titulo
		presentadora.presentaTitulo(vista.titulo);
		// Presentacion de los datos
		if (entradaAutomatica) {

			String etiquetaResumir = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
			String etiquetaDefinirGrupos = InferenciaParametrosBundle.getBundle().getString("LabelDefinirGrupos");

			presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
					new String[] { etiquetaResumir, etiquetaDefinirGrupos });
		}

		presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);

		// Filtro
		if (entradaAutomatica) {
			String[] nombre_Campos = new String[1];
			String[] valor_Campos = new String[1];
			nombre_Campos[0] = bundle.getString("FILTRO:");
			// Shows the filter panel's filter string when filtered data is in use, otherwise the
			// localized NO.
			if (isfilter_data()) {
				valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
			}
			else {
				valor_Campos[0] = bundle.getString("NO");
			}
			presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
			presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
			presentadora.insertaSalto();
		}

		// Grupo
		if (entradaAutomatica) {
			ArrayList<String> cabeceras = datosExternos.getCabecera_Grupo();
			// Only the first grouping header is used; with no header the group list is skipped.
			if (cabeceras.size() > 0) {
				presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaCadena(bundle.getString("labelGrupos"), "Tahoma", 12, Color.BLACK, false, false, false);
				presentadora.insertaSalto();
				List<String> valores = datosExternos.getDistinctValoresGrupo();
				for (int i = 0; i < valores.size(); i++) {
					presentadora.insertaCadena("                                    ", "Tahoma", 12, Color.BLACK, false,
							false, false);
					// Groups are numbered from 1 in the order getDistinctValoresGrupo returns
					// them; distinct values A and B under header Sexo fill detalleGrupo with (1,
					// Sexo, A) and then (2, Sexo, B).
					String grupo = MessageFormat.format(bundle.getString("detalleGrupo"), i + 1, cabeceras.get(0),
							valores.get(i));
					presentadora.insertaCadena(grupo, "Tahoma", 12, Color.BLACK, false, false, false);
					presentadora.insertaSalto();
				}
			}
		}
		// SALTO
		presentadora.insertaSalto();
		presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
		// Estadisticos
		int colsize = 100;
		// 1
		String[] cbs = new String[4];
		cbs[0] = bundle.getString("GRUPO");
		cbs[1] = bundle.getString("OBSERVACIONES");
		cbs[2] = bundle.getString("SUMA DE RANGOS");
		cbs[3] = bundle.getString("SUMA ESPERADA");
		// The first table transposes rows 0 to 2 of resultados: one table row per group (1, 2,
		// total), so strTabla[i][j] takes resultados[j-1][i] for j from 1 to 3.
		String[][] strTabla = new String[3][4];
		strTabla[0][0] = "1";
		strTabla[1][0] = "2";
		strTabla[2][0] = bundle.getString("TOTAL");
		strTabla[0][1] = resultados[0][0];
		strTabla[1][1] = resultados[0][1];
		strTabla[2][1] = resultados[0][2];
		strTabla[0][2] = resultados[1][0];
		strTabla[1][2] = resultados[1][1];
		strTabla[2][2] = resultados[1][2];
		strTabla[0][3] = resultados[2][0];
		strTabla[1][3] = resultados[2][1];
		strTabla[2][3] = resultados[2][2];
		// The group column is 100 wide and the three numeric columns 150; headers and values use
		// the same width array.
		presentadora.construyeCabecerasResultados(cbs, new int[] { colsize, colsize + 50, colsize + 50, colsize + 50 });
		presentadora.construyeValoresResultados(strTabla, new int[] { colsize, colsize + 50, colsize + 50, colsize + 50 });
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();

		presentadora.insertaSalto();

		// 2
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.insertaCadena(bundle.getString("PRUEBA DE SUMA DE RANGOS DE WILCOXON (MANN-WHITNEY)"), "Tahoma", 12,
				Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		// Cabeceras, valores y ancho columnas
		presentadora.insertaSalto();
		cbs = new String[4];
		cbs[0] = bundle.getString("ESTADÍSTICO WILCOXON");
		cbs[1] = bundle.getString("U DE MANN-WHITNEY");
		cbs[2] = bundle.getString("ESTADÍSTICO Z");
		cbs[3] = bundle.getString("VALOR P");
		// A single row of the four test statistics from row 3 of resultados.
		strTabla = new String[1][4];
		strTabla[0][0] = resultados[3][0];
		strTabla[0][1] = resultados[3][1];
		strTabla[0][2] = resultados[3][2];
		strTabla[0][3] = resultados[3][3];
		// Here the two statistic names get 150 and Z and the p-value get 100.
		presentadora.construyeCabecerasResultados(cbs, new int[] { colsize + 50, colsize + 50, colsize, colsize });
		presentadora.construyeValoresResultados(strTabla, new int[] { colsize + 50, colsize + 50, colsize, colsize });
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();

		presentadora.insertaSalto();

	}

	public void botonLimpiarActionPerformed() {
		IPNoParametricaMediasIndependientesForm vista = getVista();

		// Clearing empties both fields, discards external data and empties the filter panel; x and
		// grupos keep their last values.
		vista.jFormattedTextFieldResumir.setText("");
		vista.jFormattedTextFieldGrupos.setText("");
		borrarDatosExternos();
		vista.filtro.setDatos(null);
	}

	void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt) {

		// Only the jCheckFiltro property reacts, matched ignoring case; the boolean from
		// setDatosFiltrados is discarded.
		if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro")) {
			setDatosFiltrados(true);

		}
	}

	/**
	 * Secundarios
	 */
	void JFT_Resumir_MouseClicked(MouseEvent evt) {
		IPNoParametricaMediasIndependientesForm vista = getVista();
		ResourceBundle bundle = getBundle();
		// Clicking either field only shows the informational message ContrasteNormalidad.mensaje1;
		// the field is not changed here.
		JOptionPane.showMessageDialog(vista, bundle.getString("ContrasteNormalidad.mensaje1"), "Rennevan",
				JOptionPane.INFORMATION_MESSAGE);
	}

	void JFT_Grupos_MouseClicked(MouseEvent evt) {
		IPNoParametricaMediasIndependientesForm vista = getVista();
		ResourceBundle bundle = getBundle();
		JOptionPane.showMessageDialog(vista, bundle.getString("ContrasteNormalidad.mensaje1"), "Rennevan",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * SET DATOS FILTRADOS: toma los datos externos, comprueba que la variable
	 * de grupo sea dicotómica y rellena los campos de la vista.
	 *
	 */
	@Override
	public boolean setDatosFiltrados(boolean aplicarFiltro) {
		IPNoParametricaMediasIndependientesForm vista = getVista();
		ResourceBundle bundle = getBundle();
		// Without external data it returns false and changes nothing.
		if (datosExternos != null) {

			ArrayList<String> grs = datosExternos.getLista_Grupo();

			// x and grupos are replaced before the category check, so they hold the new data even
			// when the check fails.
			x = datosExternos.getLista();
			grupos = datosExternos.getLista_GrupoMask();

			// Check de variable de grupo
			ArrayList<String> categorias = VariablesEstadisticasCalculos.getCategorias(grs);
			// The raw group strings must yield exactly two categories; values M, F, M pass with
			// two, while A, B, C give three and return false.
			if (categorias.size() != 2) {
				// In filter mode the warning appears only while the filter box is checked, and the
				// box is then unchecked; when called from Calcular a non-dichotomous message is
				// shown instead.
				if (aplicarFiltro) {
					if (vista.filtro.getJCheckFiltro().isSelected()) {
						JOptionPane.showMessageDialog(vista, bundle.getString("StringBadVariable.mensajefiltro1") + " "
								+ datosExternos.getCabecera_Grupo().get(0) + " "
								+ bundle.getString("StringBadVariable.mensajefiltro3") + " "
								+ bundle.getString("StringBadVariable.mensajefiltro2"), "Rennevan",
								JOptionPane.INFORMATION_MESSAGE);
						vista.filtro.getJCheckFiltro().setSelected(false);
					}
				}
				else {
					JOptionPane.showMessageDialog(vista, bundle.getString("StringBadVariable.mensaje1") + " "
							+ bundle.getString("StringBadVariable_Grupo.mensaje1")
							+ datosExternos.getCabecera_Grupo().get(0)
							+ bundle.getString("StringBadVariable_NoDicotomica.mensaje2"), "Rennevan",
							JOptionPane.INFORMATION_MESSAGE);
				}
				return false;
			}

			// End Check
			vista.jFormattedTextFieldResumir
					.setText(datosExternos.getCabecerasCategorias().get(0));
			vista.jFormattedTextFieldGrupos
					.setText(datosExternos.getCabecera_Grupo().get(0));

			// Flag de entradaAutomatica
			this.entradaAutomatica = true;
			// On success both fields show the first variable and group headers, and the run counts
			// as automatic entry.
			return true;
		}
		return false;
	}

	/**
	 * Left empty, so nothing extra runs after automatic data loads.
	 */
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
	}

	/**
	 * Left empty, so clearing external data needs no extra cleanup here.
	 */
	@Override
	protected void trasBorrarDatosExternos() {
	}

	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
		// Without a main form the data object gets a null progress bar and a null progress label.
		if (null == formPral)
			return new IPNoParametricaMediasIndependientesDatos(vista, null, null);
		else
			return new IPNoParametricaMediasIndependientesDatos(vista, formPral.getProgressBar(),
					formPral.getLabelProgreso());
	}

	/**
	 * Errors raised after a filter is applied are not recorded here.
	 */
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
	}

	@Override
	protected JPanelFiltro getFiltro() {
		// Supplies the form's filter panel to the superclass.
		return getVista().filtro;
	}

}
