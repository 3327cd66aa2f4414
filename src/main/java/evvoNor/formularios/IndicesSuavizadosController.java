/*
 * Base for controllers that plot a smoothed index curve. Its inner function evaluates a scaled
 * exponential and advances progress on each call, so incremento and numCalculos must be set before
 * the curve is sampled.
 */
package evvoNor.formularios;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;

import org.jfree.data.function.Function2D;

public abstract class IndicesSuavizadosController extends ControlDeMissingsController {
	
	  protected  double incremento;
      protected  int numCalculos;
      protected double porcentajeD;
      
	public IndicesSuavizadosController(PluginForm formVista, Frame formVistaParent) {
		super(formVista, formVistaParent);
	}

	/**
	 * Funcion Suavizada. Cada evaluacion avanza el porcentaje calculado.
	 */
	protected class FuncionSuavizadaIndices implements Function2D {

		// ************************************************* Miembros
		// ****************************************************

		/** Constante de la funcion. */
		private final double c;

		// ************************************************ Metodos
		// *****************************************************

		/**
		 * Constructor.
		 * 
		 * @param constante
		 *            Constante de la funcion.
		 */
		public FuncionSuavizadaIndices(double constante) {
			c = constante;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public double getValue(double x) {
			// Each call adds this share of the increment: incremento 50 over numCalculos 200 gives
			// 0.25; with numCalculos 0 the division yields infinity or NaN rather than an
			// exception.
			double inc = incremento / numCalculos;

			porcentajeD = porcentajeD + inc;
			// The cast truncates, so 12.75 reports 12.
			porcentajeCalculado = (int) porcentajeD;
			double numerador = Math.exp(x / (c - x)) - 1;
			double denominador = Math.exp(1 / (c - 1)) - 1;

			// The result is 0 at x = 0 and 1 at x = 1.
			return numerador / denominador;
		}
	}



}
