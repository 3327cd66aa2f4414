package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesProporcionesIndependientesValidador extends caltaBex.validadores.PluginValidador {

	/**
	 * Indices 0 and 1 hold the case counts, 2 and 3 the sample sizes, and 4 the confidence level.
	 * The list needs at least five entries.
	 */
	private final ArrayList<Double> datos;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	boolean intervaloConfianza;
	boolean contrasteHipBilateral;
	boolean contrasteHipUnilatIzq;
	boolean contrasteHipUnilatDer;


	/** 
	 * 
	 * @param datos
	 *            posición 0: nº casos de la muestra 1; posición 1: nº casos de la muestra 2;
	 *            posición 2: tamaño de la muestra 1; posición 3: tamaño de la muestra 2;
	 *            posición 4: nivel de confianza
	 * 
	 * @param intervaloConfianza
	 * @param contrasteHipBilateral
	 * @param contrasteHipUnilatIzquierdo
	 * @param contrasteHipUnilatDerecho
	 * 
	 */
	public IPDosPoblacionesProporcionesIndependientesValidador(
			ArrayList<Double> datos,
			boolean intervaloConfianza,
			boolean contrasteHipBilateral,
			boolean contrasteHipUnilatIzquierdo,
			boolean contrasteHipUnilatDerecho) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.contrasteHipUnilatIzq = contrasteHipUnilatIzquierdo;
		this.contrasteHipUnilatDer = contrasteHipUnilatDerecho;



	}

	/**
	 * Método principal para validar los campos
	 */
	@Override
	public boolean validar() {

		// The checks stop at the first failure and report a single message.
		validar = validaNumeroCasos();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		// This runs after the case counts are compared with the sizes. A non-positive size is
		// therefore reported through the case-count messages first.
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
		validar = validaCalculosARealizar();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}

		return validarNoNulo();
	}

	/**
	 * Comprueba que los números de casos sean positivos y menores que los tamaños de muestra.
	 */
	private boolean validaNumeroCasos() {
		if (datos.get(0).intValue() <= 0) {
			String mens = bundle.getString("NumeroCasosCaractMuestraUnoCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(1).intValue() <= 0) {
			String mens = bundle.getString("NumeroCasosCaractMuestraDosCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		// The comparison is strict, so the cases must be below the size: 10 cases in a sample of
		// 10 is rejected, while 9 passes. Both values are truncated with intValue before
		// comparing.
		if (datos.get(0).intValue() >= datos.get(2).intValue()) {
			String mens = bundle.getString("NumeroCasosMuestraUnoMenorTamannoMuestra.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(1).intValue() >= datos.get(3).intValue()) {
			String mens = bundle.getString("NumeroCasosMuestraDosMenorTamannoMuestra.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		return true;
	}
	
	/**
	 * Comprueba que los tamaños de muestra sean positivos.
	 */
	private boolean validaTamannoMuestra() {
		if (datos.get(2).intValue() <= 0) {
			String mens = bundle.getString("TamannoDeMuestraUnoCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(3).intValue() <= 0) {
			String mens = bundle.getString("TamannoDeMuestraDosCero.mensaje1");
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
		// Here the confidence level sits at index 4, not at index 0 as in the paired-proportions
		// validator.
		if (datos.get(4) <= 0) {
			String mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		return true;
	}
	
	
	/**
	 * Comprueba que se haya elegido al menos un cálculo.
	 */
	private boolean validaCalculosARealizar() {
		// Any one of the four calculations is enough. This form has no method choice to check.
		if (intervaloConfianza == false && contrasteHipBilateral == false && contrasteHipUnilatDer == false
				&& contrasteHipUnilatIzq == false) {
			String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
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
