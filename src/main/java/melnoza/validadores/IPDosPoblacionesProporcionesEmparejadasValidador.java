package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesProporcionesEmparejadasValidador extends caltaBex.validadores.PluginValidador {

	/**
	 * Index 0 holds the confidence level and indices 1 to 4 hold the frequencies x11, x12, x21 and
	 * x22. Every check reads these positions directly, so the list needs at least five entries.
	 */
	private final ArrayList<Double> datos;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	
	boolean intervaloConfianza;
	boolean contrasteHipBilateral;
	boolean metodoExacto;
	boolean metodoAprox;


	/** 
	 * 
	 * @param datos
	 *            posición 0: nivel de confianza; posiciones 1 a 4: frecuencias x11, x12, x21 y x22
	 * 
	 * @param intervaloConfianza
	 * @param contrasteHipBilateral
	 * @param metodoExacto
	 * @param metodoAprox
	 * 
	 * 
	 */
	public IPDosPoblacionesProporcionesEmparejadasValidador(
			ArrayList<Double> datos,
			boolean intervaloConfianza,
			boolean contrasteHipBilateral,
			boolean metodoExacto,
			boolean metodoAprox) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.metodoExacto = metodoExacto;
		this.metodoAprox = metodoAprox;

	}

	/**
	 * Método principal para validar los campos
	 */
	@Override
	public boolean validar() {


		// The checks run in this order and stop at the first failure, so only one message is
		// reported. mensajes is filled from listaMsjs only when a check fails.
		validar = validaNumeroCasos();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		validar = validaNivelConfianza();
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
	 * Comprueba que las frecuencias x11, x12, x21 y x22 sean positivas.
	 */
	private boolean validaNumeroCasos() {
		// intValue truncates, so a frequency of 0.9 counts as 0 and is rejected, while 1.5 passes
		// as 1.
		if (datos.get(1).intValue() <= 0) {
			String mens = bundle.getString("x11.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(2).intValue() <= 0) {
			String mens = bundle.getString("x12.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(3).intValue() <= 0) {
			String mens = bundle.getString("x21.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(4).intValue() <= 0) {
			String mens = bundle.getString("x22.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		return true;
	}
	/**
	 * Comprueba que el nivel de confianza sea positivo.
	 */
	private boolean validaNivelConfianza() {
		// The level is compared as a double without truncation, so any value above zero, such as
		// 0.5, passes. No upper bound is checked here.
		if (datos.get(0) <= 0) {
			String mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		return true;
	}
	
	
	/**
	 * Comprueba que se haya elegido al menos un cálculo y un método.
	 */
	private boolean validaCalculosARealizar() {
		if (intervaloConfianza == false && contrasteHipBilateral == false) {
			String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (metodoExacto == false && metodoAprox == false) {
			String mens = bundle.getString("OpcionDeMetodo.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}

		return true;
	}
	

	/**
	 * Valida que los datos no sean nulos.
	 * @return cierto: si todos los datos de la ventana son no nulos.
	 *           {@code false} en otro caso
	 */
	private boolean validarNoNulo(){		
		return datos != null;
	}
}
