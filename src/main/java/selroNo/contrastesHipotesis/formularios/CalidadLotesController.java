/*
 * Computes sample sizes and threshold values for lot quality control over a range of power values,
 * and shows the inputs and the results table. botonCalcularActionPerformed reads the six inputs
 * into fields and passes a validator to presentaErrores_Resultados, which is inherited from the
 * base class. calculaResultados and presentaResultados read only those stored fields.
 * calculaResultados writes the inherited resultados matrix, which presentaResultados then renders
 * through Presentador.
 */
package selroNo.contrastesHipotesis.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import selroNo.comun.ComunTamanosMuestraController;
import selroNo.contrastesHipotesis.calculos.CalidadLotesCalculos;
import selroNo.contrastesHipotesis.validadores.CalidadLotesValidador;
import selroNo.peldetro.MuestreoTamanosBundle;

class CalidadLotesController extends ComunTamanosMuestraController {
	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();
	private CalidadLotesForm vista; // Interfaz que se presenta al usuario.

	// //////////////////
	// Datos Entrada //
	// //////////////////

	private double pa; // Proporción aceptable.
	/**
	 * Like pa, this is a percentage as typed, for example 5 for 5 %.
	 */
	private double p0; // Proporción a detectar.
	/**
	 * Stored as typed, for example 95. Unlike the percentages, it is never divided by 100.
	 */
	private double alpha; // Nivel de confianza.
	private double minimo; // Potencia mínima.
	private double maximo; // Potencia máxima.
	private double incremento; // Incremento.

	/**
	 * The focus order is installed before the defaults are set, so the form opens with the default
	 * values already filled in.
	 */
	CalidadLotesController(CalidadLotesForm vista, Frame vistaParent) {
		super(vista, vistaParent);
		this.vista = vista;
		setPluginTransversalPolicy();
		botonLimpiarActionPerformed();
	}

	/**
	 * Setting both minimum and maximum to 80 with an increment of 0 makes the default calculation
	 * produce exactly one row, at 80 % power.
	 */
	public void botonLimpiarActionPerformed() {
		// Limpiar valores.
		vista.jPa.setValue(0.0);
		vista.jP0.setValue(0.0);
		vista.jNivelConfianza.setValue(95.0);
		vista.jMaximo.setValue(80.0);
		vista.jMinimo.setValue(80.0);
		vista.jInc.setValue(0.0);
	}

	@Override
	public String[][] calculaResultados() {

		// A zero or negative increment becomes Double.MAX_VALUE, so each loop runs at most once.
		// For example, with minimo 80 and inc 0 there is one row at 80, because 80 + MAX_VALUE
		// exceeds maximo. If minimo > maximo there are zero rows.
		double inc = (incremento <= 0) ? Double.MAX_VALUE : incremento;

		// El bucle nos indicará el número de filas de nuestra matriz resultado
		// numFils.
		int numFils = 0;
		int numCols = 3;
		// This counting loop uses the same start, bound and step as the filling loop below. That
		// keeps the matrix size equal to the number of rows written, including any floating-point
		// rounding. For example, 70 to 90 in steps of 5 gives five rows.
		for (double i = minimo; i <= maximo; i += inc) {
			numFils++;
		}

		long tamMuestra;
		long umbral;
		resultados = new String[numFils][numCols];
		int numFila = 0;

		for (double potencia = minimo; potencia <= maximo; potencia += inc) {

			// The percentages pa, p0 and potencia are converted to proportions. For example, 5
			// becomes 0.05 and 80 becomes 0.8. alpha goes through unchanged.
			CalidadLotesCalculos calculos = new CalidadLotesCalculos(pa / 100, p0 / 100, alpha, potencia / 100);

			tamMuestra = calculos.getTamMuestra();
			umbral = calculos.getValorUmbral();
			// Column 0 holds the power in percent as entered, column 1 the sample size and column
			// 2 the threshold. numFila advances only on the third cell.
			resultados[numFila][0] = Formateador.formatoPorcentaje1.format(potencia);
			resultados[numFila][1] = Formateador.formatoEnteros.format(tamMuestra);
			resultados[numFila++][2] = Formateador.formatoEnteros.format(umbral);
		} // Finaliza la creación y el relleno de la matriz resultados.

		return resultados;
	}

	@Override
	public void presentaResultados() {

		Presentador presentadora = new Presentador(formPral);

		presentadora.setMetodo("CalidadLotes");
		presentadora.presentaTitulo(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA. {0}"), vista.titulo));
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		// There are four label/value pairs. The first label is a heading paired with an empty
		// value, so "expected" and "to detect" appear as its sub-items.
		int numFilas = 4;

		String[] nombre_Campos = new String[numFilas];
		String[] valor_Campos = new String[numFilas];

		int nmFl = 0;
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("PROPORCIÓN DE DEFECTUOSOS"), new Object[] {});
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("            ESPERADA:"), new Object[] {});
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("          A DETECTAR:"), new Object[] {});
		nombre_Campos[nmFl++] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[] {});

		nmFl = 0;
		valor_Campos[nmFl++] = "";
		valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(pa) + "%";
		valor_Campos[nmFl++] = Formateador.formatoPorcentaje3.format(p0) + "%";
		valor_Campos[nmFl++] = Formateador.formatoDecimales1.format(alpha) + "%";
		presentadora.presentaDatos(nombre_Campos, valor_Campos, 160, 150);
		presentadora.insertaSalto();
		presentadora.insertaSalto();

		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[] {}), "Tahoma", 12,
				Color.BLACK, true, false, false);
		presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

		String[] cbs = new String[3];
		cbs[0] = MessageFormat.format(bundle.getString("POTENCIA (%)"), new Object[] {});
		cbs[1] = MessageFormat.format(bundle.getString("TAMAÑO DE MUESTRA"), new Object[] {});
		cbs[2] = MessageFormat.format(bundle.getString("VALOR UMBRAL*"), new Object[] {});

		// The widths are in the same order as the cbs headers and the resultados columns.
		int[] anchos = { 95, 130, 90 };
		presentadora.construyeCabecerasResultados(cbs, anchos);
		presentadora.construyeValoresResultados(resultados, anchos);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora.insertaCadena(
				MessageFormat.format("\t" + bundle.getString("*VALOR UMBRAL DE INDIVIDUOS CON LA CARACTERÍSTICA."),
						new Object[] {}),
				"Times new roman", 11, Color.BLACK, false, false, false);
		presentadora.insertaSalto();
		presentadora.insertaSalto();
		presentadora = null;
	}

	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
	}

	@Override
	public void botonCalcularActionPerformed(ActionEvent evt) {
		// Every input is stored in a field before validation, so the calculation and the
		// presentation both use the values from this click.
		pa = getDoubleFrom(vista.jPa);
		p0 = getDoubleFrom(vista.jP0);
		alpha = getDoubleFrom(vista.jNivelConfianza);
		minimo = getDoubleFrom(vista.jMinimo);
		maximo = getDoubleFrom(vista.jMaximo);
		incremento = getDoubleFrom(vista.jInc);
		CalidadLotesValidador validador = new CalidadLotesValidador(pa, p0, alpha, minimo, maximo, incremento);
		presentaErrores_Resultados(validador);
	}

	@SuppressWarnings("unchecked")
	public void setPluginTransversalPolicy() {
		// Focus moves through the six inputs in form order, then through the four buttons.
		Vector order = new Vector(10);
		order.add(vista.jPa);
		order.add(vista.jP0);
		order.add(vista.jNivelConfianza);
		order.add(vista.jMinimo);
		order.add(vista.jMaximo);
		order.add(vista.jInc);
		order.add(vista.botonCalcular);
		order.add(vista.botonLimpiar);
		order.add(vista.botonCerrar);
		order.add(vista.botonOcultar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);

	}

}
