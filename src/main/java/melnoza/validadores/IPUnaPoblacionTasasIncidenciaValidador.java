package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * 
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * datos de procedimiento definidas.
 * 
 */
public class IPUnaPoblacionTasasIncidenciaValidador extends PluginValidador {

	/**
	 * Index 0 holds the number of cases, 1 the person-years, 2 the confidence level and 4 the
	 * contrast value. Index 3 is not read here.
	 */
	private final ArrayList<Double> datos;

	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	boolean intervaloConfianza;

	boolean contrasteHipBilateral;

	boolean metodoExacto;

	boolean metodoAprox;

	/**
	 * 
	 * Constructor IPUnaPoblacionTasasIncidenciaValidador.
	 * 
	 */
	public IPUnaPoblacionTasasIncidenciaValidador(final ArrayList<Double> datos,
			final boolean intervaloConfianza,
			final boolean contrasteHipBilateral, final boolean metodoExacto,
			final boolean metodoAproxNomal) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.metodoExacto = metodoExacto;
		// The constructor's metodoAproxNomal argument is stored as metodoAprox.
		this.metodoAprox = metodoAproxNomal;
	}

	@Override
	public boolean validar() {

		// Checks stop at the first failure, so only that failure's message reaches mensajes.
		validar = validaNumeroCasos();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNumeroPersonasAnno();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNivelConfianza();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// With only the interval selected, the contrast value at index 4 is never read.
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

	/**
	 * Valida el valor del numero de casos.
	 * 
	 */
	private boolean validaNumeroCasos() {
		// datos 0 -> numero de casos
		if ((datos.get(0).intValue()) <= 0) {
			final String mens = bundle.getString("NumerosCasosCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}

		return true;
	}

	/**
	 * Valida el valor del numero de personas-año.
	 * 
	 */
	private boolean validaNumeroPersonasAnno() {
		// datos 1 -> numero de personas-año

		if ((datos.get(1).doubleValue()) <= 0) {
			// Person-years may be fractional, so the value is tested without truncation.
			final String mens = bundle
					.getString("NumeroCasosPersonasAnno.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;

	}

	/**
	 * Valida el valor del nivel de confianza.
	 * 
	 */
	private boolean validaNivelConfianza() {

		// datos 2 -> nivel de confianza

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
	 * Valida valores introducidos para la propiedad seleccionada.
	 * 
	 */
	private boolean validaContraste() {

		// datos 4 -> valor del contraste bilateral

		// si se ha seleccionado el contraste a dos colas y se ha dejado el
		// valor a cero o negativo
		if (contrasteHipBilateral && ((datos.get(4).doubleValue()) <= 0)) {
			final String mens = bundle
					.getString("ValorContrasteCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}

	/**
	 * Valida que se han seleccionado algun calculo a realizar.
	 * 
	 */
	private boolean validaCalculosARealizar() {

		// Si no se ha especificado ningun tipo de calculo debe avisar
		if (!intervaloConfianza && !contrasteHipBilateral) {
			// The interval or the two-sided contrast is required before the method choice is
			// checked.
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

	private boolean validarNoNulo() {
		return datos != null;
	}

}
