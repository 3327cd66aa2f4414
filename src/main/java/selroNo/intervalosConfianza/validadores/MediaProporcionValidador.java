/*
 * Checks the inputs of the mean and proportion sample-size forms, with esMedia choosing the
 * wording and whether the deviation limit applies. validar() runs the row-count check, population
 * size, deviation or proportion, alpha, this class's own range checks and the design effect, each
 * only while the shared flag is still true. Its range checks replace the base version and use
 * tamPob as a plain bound for the precision option.
 */
package selroNo.intervalosConfianza.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;

/**
 * Clase que valida los datos de entrada del formulario Media y del formulario
 * Proporción.
 *
 */
public class MediaProporcionValidador extends ComunSelroNoValidador {

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	private double desviacion_proporcion;

	private double deff;

	private boolean esMedia;

	/**
	 * Crea el validador de media o proporción
	 *
	 * @param opcion
	 * @param tamPob
	 * @param desviacion_proporcion
	 * @param alpha
	 * @param minimo
	 * @param maximo
	 * @param incremento
	 * @param deff
	 * @param esMedia
	 */
	public MediaProporcionValidador(String opcion, long tamPob, double desviacion_proporcion, double alpha, Double minimo, Double maximo,
			Double incremento, Double deff, boolean esMedia) {
		super(null);

		this.opcion = opcion;
		// Boxed to fit the inherited Long field; Long.valueOf never yields null, so the unboxing
		// in validaTamPob cannot fail.
		this.tamPob = Long.valueOf(tamPob);
		this.desviacion_proporcion = desviacion_proporcion;
		this.alpha = alpha;
		// Unboxing throws NullPointerException if a bound or deff is null.
		this.minimo = minimo.doubleValue();
		this.maximo = maximo.doubleValue();
		this.incremento = incremento.doubleValue();
		this.deff = deff.doubleValue();
		this.esMedia = esMedia;
	}

	@Override
	public boolean validar() {

		this.validar = validarFilasTabla();

		if (this.validar)
			this.validar = validaTamPob();

		if (this.validar)
			this.validar = validaDesviacionProporcion();

		if (this.validar)
			this.validar = validaAlpha();

		if (this.validar)
			this.validar = validaMinMaxInc();

		// Deff is checked last, so a failing range hides a bad design effect until the range is
		// corrected.
		if (this.validar)
			this.validar = validaDeff();

		return this.validar;
	}

	public Object[] getMensajes() {
		return this.mensajes;
	}

	/**
	 * Valida el parámetro deff.
	 *
	 * @return
	 */
	private boolean validaDeff() {
		// Accepted range is (0, 100]; the two bounds cannot both fail, so at most one message is
		// added.
		if (this.deff <= 0.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EFECTO DE DISEÑO DEBE SER MAYOR QUE 0."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		if (this.deff > 100.0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("EFECTO DE DISEÑO DEBE SER MENOR O IGUAL QUE 100."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida el parámetro desviacion_proporcion.
	 *
	 * @return
	 */
	private boolean validaDesviacionProporcion() {
		if (desviacion_proporcion <= 0.0) {
			// The message joins the esMedia-chosen label with a shared suffix, so the bundle must
			// hold both parts as separate keys.
			String temporal = MessageFormat.format(bundle.getString("DESVIACIÓN ESTÁNDAR ESPERADA"), (Object[]) new String[] {});
			if (!this.esMedia)
				temporal = MessageFormat.format(bundle.getString("LA PROPORCIÓN ESPERADA"), (Object[]) new String[] {});

			this.validar = false;
			String mens = temporal + MessageFormat.format(bundle.getString(" DEBE SER MAYOR QUE 0."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida el parámetro tamPob.
	 *
	 * @return
	 */
	private boolean validaTamPob() {
		// A population of 0 or 1 is rejected; 2 is the smallest accepted value.
		if (tamPob < 2) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("TAMAÑO DE LA POBLACIÓN DEBE SER MAYOR O IGUAL QUE 2."),
					(Object[]) new String[] {});
			anadirMensajeLista(mens);
		}
		return this.validar;
	}

	/**
	 * Valida los parámetros máximo, mínimo e incremento.
	 *
	 * @return
	 */
	@Override
	public boolean validaMinMaxInc() {
		// Example: a deviation of 2.5 gives a limit of 25, so máximo 30 fails for a mean; for a
		// proportion this limit is not used.
		double limSuperior = 10 * this.desviacion_proporcion;

		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑOS DE MUESTRA"), (Object[]) new String[] {}))) {
			// The two checks in this branch are independent, so both messages can be added in one
			// call.
			if (this.maximo <= 0 || this.minimo <= 0) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."), (Object[]) new String[] {});
				anadirMensajeLista(mens);
			}

			if (this.esMedia && (this.maximo >= limSuperior || this.minimo >= limSuperior)) {
				this.validar = false;
				String mens = MessageFormat.format(
						bundle.getString("MÁXIMO Y MÍNIMO DEBEN SER MENORES QUE 10 VECES LA DESVIACIÓN ESTÁNDAR ESPERADA."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			}
		} else if (this.opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("VALORES DE LA PRECISIÓN"), (Object[]) new String[] {}))) {
			if (this.maximo < 1 || this.minimo < 1) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 1"),
						(Object[]) new String[] {}) + "" + ".";
				anadirMensajeLista(mens);
			}

			// Example: tamPob 500 with máximo 500 fails; unlike the base version, incremento is
			// not compared with the population here.
			if (this.maximo >= this.tamPob || this.minimo >= this.tamPob) {
				this.validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBEN SER MENORES QUE EL TAMAÑO DE LA POBLACIÓN."),
						(Object[]) new String[] {});
				anadirMensajeLista(mens);
			}
		}

		// Gated on the flag, so ordering and increment are checked only when the option checks
		// passed; with máximo equal to mínimo any incremento is accepted.
		if (this.validar && this.maximo < this.minimo) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}

		if (this.validar && this.maximo > this.minimo && this.incremento <= 0) {
			this.validar = false;
			String mens = MessageFormat.format(bundle.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."), (Object[]) new String[] {});
			anadirMensajeLista(mens);
		}

		return this.validar;
	}
}
