package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * 
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * datos de registro y procedimiento definidas.
 * 
 */
public class IPUnaPoblacionProporcionValidador extends PluginValidador {

	/**
	 * Index 0 holds the number of cases, 1 the sample size, 2 the confidence level and 3 the
	 * contrast value.
	 */
	private final ArrayList<Double> datos;

	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * These flags are package-private and not final. They are read only at the moment validar()
	 * runs.
	 */
	boolean intervaloConfianza;

	boolean contrasteHipBilateral;

	boolean contrasteHipUnilatIzq;

	boolean contrasteHipUnilatDer;

	boolean metodoExacto;

	boolean metodoAprox;

	/**
	 * 
	 * Constructor IPUnaPoblacionProporcionValidador.
	 * 
	 */
	public IPUnaPoblacionProporcionValidador(final ArrayList<Double> datos,
			final boolean intervaloConfianza,
			final boolean contrasteHipBilateral,
			final boolean contrasteHipUnilatIzq,
			final boolean contrasteHipUnilatDer, final boolean metodoExacto,
			final boolean metodoAprox) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.contrasteHipUnilatIzq = contrasteHipUnilatIzq;
		this.contrasteHipUnilatDer = contrasteHipUnilatDer;
		this.metodoExacto = metodoExacto;
		this.metodoAprox = metodoAprox;
	}

	@Override
	public boolean validar() {

		// The sample size limit is checked first. Checks stop at the first failure and only its
		// message is published.
		validar = valoresMaximo();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNivelConfianza();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNumeroDeCasos();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaContraste();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaCalculosARealizar();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		return validarNoNulo();
	}

	private boolean validarNoNulo() {
		return datos != null;
	}

	/**
	 * Valida los valores de entrada para el calculo en cuanto a los maximos
	 * definidos.
	 * 
	 * @return True si los valores estan dentro del maximo definido, false en
	 *         caso contrario.
	 */
	private boolean valoresMaximo() {
		boolean calculaOK = true;
		// intValue truncates before the comparison, so 1000000.9 passes while 1000001 fails.
		if ((datos.get(1).intValue()) > 1000000) {
			final String mens = bundle
					.getString("TamannoMuestraExcedido.mensaje1");
			anadirMensajeLista(mens);
			calculaOK = false;
			validar = false;
			return calculaOK;
		}
		return calculaOK;
	}

	/**
	 * Valida el valor del nivel de confianza.
	 * 
	 */
	private boolean validaNivelConfianza() {

		if ((datos.get(2).doubleValue()) <= 0) {
			final String mens = bundle
					.getString("NivelDeConfianzaCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}

	/**
	 * Valida el valor del numero de casos.
	 * 
	 */
	private boolean validaNumeroDeCasos() {
		// datos 0 -> numero de casos de la muestra
		// datos 1 -> tamaño de la muestra
		// datos 2 -> nivel de confianza
		if ((datos.get(0).intValue()) <= 0) {
			// Reached when the truncated case count is zero or less, for example 0.5 cases.
			final String mens = bundle
					.getString("NumeroCasosCaractCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}

		// Si el numero de casos es mayor o igual al tamaño de la muestra
		// lanzar error
		if ((datos.get(0)).doubleValue() >= (datos.get(1)).doubleValue()) {
			// Cases must be strictly fewer than the sample size: 50 of 50 is rejected, 49 of 50
			// passes. Both are compared as doubles, without truncation.
			final String mens = bundle
					.getString("NumeroCasosCaractCeroMenorMuestra.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}

		return true;
	}

	/**
	 * Valida valores introducidos para la propiedad seleccionada.
	 * 
	 */
	private boolean validaContraste() {

		// datos(3) -> valor del contraste

		// si se ha seleccionado algun contraste y se ha dejado el
		// valor a cero o negativo
		if (contrasteHipBilateral || contrasteHipUnilatDer
				|| contrasteHipUnilatIzq) {
			// Index 3 is read only when some contrast is selected, so with the interval alone the
			// list need not reach index 3.
			if ((datos.get(3).doubleValue()) <= 0) {
				final String mens = bundle
						.getString("ValorContrasteCero.mensaje1");
				anadirMensajeLista(mens);
				validar = false;
				return false;
			}
		}
		return true;
	}

	/**
	 * Valida que se han seleccionado algun calculo a realizar.
	 * 
	 */
	private boolean validaCalculosARealizar() {

		// Si no se ha especificado ningun tipo de calculo debe avisar
		if (!intervaloConfianza && !contrasteHipBilateral
				&& !contrasteHipUnilatDer && !contrasteHipUnilatIzq) {
			// Choosing a method alone is not enough. The interval or one contrast must also be
			// chosen, and this is checked before the method choice.
			final String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}

		// Si no se ha especificado que se calcule el metodo exacto ni el metodo
		// aproximado debe avisar
		if (!metodoExacto && !metodoAprox) {
			final String mens = bundle.getString("OpcionDeMetodo.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
}
