/*
 * Shared checks for the sample-size forms: a subclass copies the form inputs into the protected
 * fields, then its validar() calls these checks in turn. Each check adds a localized message
 * through anadirMensajeLista when a rule fails. It then returns the shared validar flag, not only
 * its own result. The flag starts true and no check resets it to true, so after one failure every
 * later check also reports false.
 */
package selroNo.intervalosConfianza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Clase abstracta que valida los datos de entrada de los formularios.
 *
 */
public abstract class ComunSelroNoValidador extends PluginValidador {

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/**
	 * Left null when a subclass sets none, and validaMinMaxInc then skips the population-size
	 * limit.
	 */
	protected Long tamPob;

	protected boolean validar = true;

	protected String opcion;

	protected double alpha;

	protected double minimo;

	protected double maximo;

	protected double incremento;

	/**
	 * Constructor de la clase
	 *
	 * @param filtro
	 */
	public ComunSelroNoValidador(IFiltro filtro) {
		super(filtro);
	}

	/**
	 * Validaciones de los parametros alpha.
	 *
	 * @return
	 */
	protected boolean validaAlpha() {
		// Only the lower bound is checked; any positive alpha passes.
		if (alpha <= 0.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA DEBE SER MAYOR QUE 0."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Validaciones de los parametros máximo, mínimo e incremento.
	 *
	 * @return
	 */
	protected boolean validaMinMaxInc() {

		// Labels pass through MessageFormat even without arguments, and opcion must equal one of
		// them, ignoring case; an option matching no branch gets only the ordering checks below.
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), (Object[]) new String[] {}))
				|| opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("NÚMERO DE PARES"), (Object[]) new String[] {}))
				|| opcion.equalsIgnoreCase(
						MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DE CASOS"), (Object[]) new String[] {}))) {
			if (maximo < 1 || minimo < 1) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 1."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			}
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), (Object[]) new String[] {}))) {
			if (maximo <= 0 || minimo <= 0) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			} else if (null != tamPob && (maximo >= tamPob || minimo >= tamPob || incremento >= tamPob)) {
				this.validar = false;
				String mens = MessageFormat.format(
						bundle.getString("MÁXIMO, MÍNIMO E INCREMENTO DEBERÁN SER MENORES QUE EL TAMAÑO DE LA POBLACIÓN ({0})."),
						tamPob);
				anadirMensajeLista(mens);
			}
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"), (Object[]) new String[] {}))) {
			if (maximo <= 2 || minimo <= 2) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 2."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			}
		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"), (Object[]) new String[] {}))) {
			if (maximo <= 0 || minimo <= 0) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			}
		}

		// Gated on the flag, so this method adds at most one message per call.
		if (this.validar && maximo < minimo) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}

		// With máximo equal to mínimo there is nothing to step through, so a zero increment is
		// accepted.
		if (this.validar && maximo > minimo && incremento <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida los datos de entrada
	 *
	 * @return
	 */
	public abstract boolean validar();

	/**
	 * Valida el tamaño de la tabla de resultados
	 *
	 * @return
	 */
	protected boolean validarFilasTabla() {
		// Row count is (máximo − mínimo) / incremento + 1. With mínimo 10, máximo 100 and
		// incremento 1 it gives 91 and passes; incremento 0.5 gives 181 and fails. A zero
		// increment gives infinity when máximo exceeds mínimo, which fails, and NaN when they are
		// equal, which passes.
		if (((maximo - minimo) / incremento) + 1 > 100) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("TAMAÑO DE LA TABLA DEMASIADO GRANDE (>100), NO SE REALIZARÁ EL CÁLCULO."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}
}
