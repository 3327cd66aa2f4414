/*
 * Checks the Kappa sample-size inputs: the constructor copies them into fields, and validar() runs
 * the row-count check, then p1, p2, kappa, alpha and the shared range checks, each only while
 * nothing has failed. The first failing check adds its message and ends the chain, so one call
 * yields at most one message.
 */
package selroNo.intervalosConfianza.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Clase que valida los datos de entrada del formulario Concordancia (Kappa).
 *
 */
public class ConcordanciaValidador extends ComunSelroNoValidador {

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	private double p1;

	private double p2;

	private double k;

	/**
	 * Inicializa el validador.
	 *
	 * @param opcion
	 * @param k
	 * @param p1
	 * @param p2
	 * @param alpha
	 * @param minimo
	 * @param maximo
	 * @param incremento
	 */
	public ConcordanciaValidador(String opcion, double k, double p1, double p2, double alpha, Double minimo, Double maximo,
			Double incremento) {
		// No filter is passed, and tamPob is not set here, so it stays null and the base class
		// skips its population-size limit.
		super(null);

		this.opcion = opcion;
		this.p1 = p1;
		this.p2 = p2;
		this.k = k;
		this.alpha = alpha;
		// Unboxing throws NullPointerException if any of the three bounds is null.
		this.minimo = minimo.doubleValue();
		this.maximo = maximo.doubleValue();
		this.incremento = incremento.doubleValue();
	}

	@Override
	public boolean validar() {
		this.validar = validarFilasTabla();

		if (this.validar)
			this.validar = validaP1();

		if (this.validar)
			this.validar = validaP2();

		if (this.validar)
			this.validar = validaK();

		if (this.validar)
			this.validar = validaAlpha();

		if (this.validar)
			this.validar = validaMinMaxInc();

		return this.validar;
	}

	/**
	 * Returns the inherited mensajes field as it stands.
	 */
	public Object[] getMensajes() {
		return this.mensajes;
	}

	/**
	 * Valida el parámetro p1.
	 *
	 * @return
	 */
	private boolean validaP1() {
		// Only positivity is checked; a p1 above 1 passes here.
		if (this.p1 <= 0.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE CLASIFICACIONES POSITIVAS POR EL OBSERVADOR 1 DEBE SER MAYOR QUE 0."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida el parámetro p2.
	 *
	 * @return
	 */
	private boolean validaP2() {
		if (this.p2 <= 0.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("PROPORCIÓN DE CLASIFICACIONES POSITIVAS POR EL OBSERVADOR 2 DEBE SER MAYOR QUE 0."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida el parámetro k.
	 *
	 * @return
	 */
	private boolean validaK() {
		// Kappa must lie strictly between −1 and 1: −1 and 1 both fail, 0.99 passes.
		if (this.k <= -1.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("KAPPA ESPERADO DEBE SER MAYOR QUE -1."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		} else if (this.k >= 1.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("KAPPA ESPERADO DEBE SER MENOR QUE 1."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}

		return this.validar;
	}
}
