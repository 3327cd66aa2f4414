package selroNo.contrastesHipotesis.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import selroNo.peldetro.MuestreoTamanosBundle;
import selroNo.intervalosConfianza.validadores.ComunSelroNoValidador;

/**
 * 
 * Validador para comprobar si los valores para calcular el tamaño son validos
 * <p>
 * en la Comparación de medias independientes
 */
public class ComparacionMediasIndependientesValidador extends ComunSelroNoValidador {

	// ATRIBUTOS

	private static final ResourceBundle bundle = MuestreoTamanosBundle.getBundle();

	/**
	 * This field is private, so subclasses cannot override its check. Any sign is accepted and
	 * only exactly zero is rejected.
	 */
	private double diferencia;
	/* Desviación muestra 1 */
	protected Double desviacion1;
	/* Desviación muestra 2 */
	protected Double desviacion2;
	/* Correlación entre muestras */
	protected Double razonCorrel;

	// CONSTRUCTORES

	//constructor para la comparación de muestras independientes
	public ComparacionMediasIndependientesValidador(String opcion, double diferencia, Double desviacion1, 
			Double desviacion2, Double razon, double alpha, Double minimo,	Double maximo, Double incremento) {
		super(null);
		this.opcion = opcion;
		this.diferencia = diferencia;
		this.desviacion1 = desviacion1;
		this.desviacion2 = desviacion2;
		this.razonCorrel = razon;
		this.alpha = alpha;
		this.minimo = minimo;
		this.maximo = maximo;
		this.incremento = incremento;
	}

	// METODOS
	
	@Override
	public boolean validar() {

		// Comprobamos para todos los casos los datos
		validar = validaDiferencia();

		// A null input is one the form does not use. The guard skips its check and avoids unboxing
		// null.
		if (validar && null != desviacion1) {
			validar = validaDesviacion1();
		}

		if (validar && null != desviacion2) {
			validar = validaDesviacion2();
		}

		if (validar && null != razonCorrel) {
			validar = validaRazonCorrelacion();
		}

		if (validar) {
			validar = validaAlpha();
		}

		if (validar) {
			validar = validaMinMaxInc();
		}

		return validar;
	}
	
	
	public Object[] getMensajes() {
		return mensajes;
	}
	
	/**
	 * 
	 * @return True si la diferencia es diferente de 0. False en caso contrario
	 *         y se crea un mensaje
	 */
	private boolean validaDiferencia() {

		// The comparison is exact, so any nonzero value passes, however small.
		if (diferencia == 0) {
			validar = false;
			String mensaje = MessageFormat.format(bundle
					.getString("LA DIFERENCIA DE MEDIAS ENTRE LAS DOS POBLACIONES NO PUEDE SER CERO"),new Object[0]);
			anadirMensajeLista(mensaje);

		}
		return validar;
	}

	/**
	 * Valida la desviacion 1
	 * 
	 * @return validar
	 */
	protected boolean validaDesviacion1() {
		if (desviacion1 <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("DESVIACIÓN ESTÁNDAR ESPERADA EN LA POBLACIÓN 1 DEBE SER MAYOR QUE 0."),new Object[0]);
			// With no second deviation the single value is the common deviation, so the message is
			// reworded.
			if (null == desviacion2){
				mens = MessageFormat.format(bundle
					.getString("DESVIACIÓN ESTÁNDAR COMÚN DEBE SER MAYOR QUE 0."),new Object[0]);
			}
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida la desviacion 2
	 * 
	 * @return validar
	 */
	protected boolean validaDesviacion2() {
		if (desviacion2 <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("DESVIACIÓN ESTÁNDAR ESPERADA EN LA POBLACIÓN 2 DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Valida la razón correlación
	 * 
	 * @return validar
	 */
	protected boolean validaRazonCorrelacion() {

		// There is only a lower bound here: the ratio must be positive and has no upper limit.
		if (razonCorrel <= 0) {
			validar = false;
			String mens = MessageFormat.format(bundle
					.getString("RAZÓN ENTRE TAMAÑOS MUESTRALES DEBE SER MAYOR QUE 0."),new Object[0]);
			anadirMensajeLista(mens);
		}
		return validar;
	}

	/**
	 * Método que valida los mínimos, máximos e incrementos
	 * 
	 * @return boolean
	 */
	@Override
	public boolean validaMinMaxInc() {
		// No se acepta que haya valores cero negativos
		if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("TAMAÑO TOTAL DE LA MUESTRA"),new Object[0]))) {
			// Each option has its own lower bound: the total size must be above 0 and power must
			// be at least 2. An unmatched opcion skips this step, and a null opcion throws before
			// any message is added.
			if (maximo <= 0 || minimo <= 0) {
				validar = false;
				String mens = MessageFormat.format(bundle.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES QUE 0."),new Object[0]);
				anadirMensajeLista(mens);
			}

		} else if (opcion.equalsIgnoreCase(MessageFormat.format(bundle.getString("POTENCIA"),new Object[0]))) {

			if (maximo < 2 || minimo < 2) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("MÁXIMO Y MÍNIMO DEBERÁN SER MAYORES O IGUALES QUE 2."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}

		// Si es correcto comprobamos que el maximo sea igual o mayor que el
		// minimo
		if (validar) {
			// This runs only if the ranges passed, so at most one min/max message is ever added.
			if (maximo < minimo) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("MÁXIMO DEBERÁ SER MAYOR O IGUAL QUE MÍNIMO."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}
		// Si es correcto comprobamos que si maximo y mínimo son distintos el
		// incremento sea mayor que cero
		if (validar) {
			// A single point needs no step. For example, 10 to 10 with increment 0 passes, while
			// 10 to 20 with increment 0 fails.
			if (maximo > minimo && incremento <= 0) {
				validar = false;
				String mens = MessageFormat.format(bundle
						.getString("INCREMENTO DEBERÁ SER MAYOR QUE 0."),new Object[0]);
				anadirMensajeLista(mens);
			}
		}
		return validar;
	}
}
