package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * 
 * Validador de datos del modulo. Verifica que se cumplen las restricciones de
 * datos de procedimiento definidas.
 * 
 */
public class IPUnaPoblacionPercentilesValidador extends
		PluginValidador_Info {

	/**
	 * Index 0 holds the sample size and index 1 the confidence level. From index 2 on it holds the
	 * percentile orders. The checks below read these positions directly.
	 */
	private final ArrayList<Double> datos;

	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	/**
	 * def, cuart and dec choose which percentile sets are computed. At least one of them must be
	 * true.
	 */
	private final boolean def;

	private final boolean cuart;

	private final boolean dec;

	private final boolean metodoExacto;

	private final boolean metodoAproximado;

	/**
	 * 
	 * Constructor IPUnaPoblacionPercentilesValidador.
	 * 
	 */
	public IPUnaPoblacionPercentilesValidador(final ArrayList<Double> datos,
			final boolean def, final boolean cuart, final boolean dec,
			final boolean metodoExacto, final boolean metodoAproximado) {
		super(null);

		this.datos = datos;
		this.def = def;
		this.cuart = cuart;
		this.dec = dec;
		this.metodoExacto = metodoExacto;
		this.metodoAproximado = metodoAproximado;
	}

	@Override
	public boolean validar() {
		// Checks run in this order and stop at the first failure, so only that failure's message
		// is published in mensajes.
		validar = validaTamannoMuestra();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNivelConfianza();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaOrdenPercentil();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaPercDef();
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
	 * Valida el valor del nivel de confianza.
	 * 
	 */
	private boolean validaNivelConfianza() {

		if ((datos.get(1).doubleValue()) <= 0) {
			final String mens = bundle
					.getString("NivelDeConfianzaCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}

	/**
	 * Valida el valor del tama&ntilde;o de muestra.
	 * 
	 */
	private boolean validaTamannoMuestra() {
		// intValue truncates, so a sample size of 0.7 becomes 0 and is rejected.
		if ((datos.get(0).intValue()) <= 0) {
			final String mens = bundle
					.getString("Tama\u00f1oDeMuestraCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}

	/**
	 * 
	 * Valida que se han indicado percentiles y que son positivos.
	 * 
	 */
	private boolean validaOrdenPercentil() {
		// Percentile orders are required and checked only when def is set. With only cuart or dec
		// chosen, nothing is needed past index 1.
		if (def) {
			// Si solo estan el tamano de muestra y el nivel de confianza,
			// no hay percentiles
			if (datos.size() == 2) {
				final String mens = bundle
						.getString("Percentil_No.mensaje2");
				anadirMensajeLista(mens);
				validar = false;
				return false;
			}
			for (int i = 2; i < datos.size(); i++) {
				if (datos.get(i).doubleValue() <= 0) {
					final String mens = bundle
							.getString("PercentilCero.mensaje1");
					anadirMensajeLista(mens);
					validar = false;
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Valida que se han seleccionado algun calculo a realizar.
	 * 
	 */
	private boolean validaCalculosARealizar() {

		// Si no se ha especificado que se calcule el metodo exacto ni el metodo
		// aproximado debe avisar
		if (!metodoExacto && !metodoAproximado) {
			final String mens = bundle.getString("OpcionDeMetodo.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}

	/**
	 * 
	 * Valida que haya percentiles seleccionados para calcular.
	 * 
	 * @see melnoza.validadores.PluginValidador_Info#validarInfo()
	 * 
	 * @return true/false true si cumple las condiciones de que existan percentiles a calcular
	 * false en caso contrario.
	 */
	@Override
	public boolean validarInfo() {
		// Only the percentile selection is checked here. Sample size and confidence level are
		// checked only by validar().
		validar = validaPercDef();
		if (!validar) {
			mensajes = listaMsjs.toArray();
		}
		return validar;

	}

	/**
	 * 
	 * Comprueba si alguno de los percentiles por defecto está seleccionado
	 * 
	 */
	private boolean validaPercDef() {

		// Unlike the other checks, this one leaves the validar field to its caller and only
		// returns the result.
		boolean calcperceptil = false;
		calcperceptil = def || cuart || dec;

		if (!calcperceptil) {
			final String mens = bundle.getString("Percentil_No.mensaje1");
			anadirMensajeLista(mens);
		}
		return calcperceptil;
	}
}
