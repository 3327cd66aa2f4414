package melnoza.validadores;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase para validar pluggin
 * 
 */
public class IPDosPoblacionesTasasIncidenciasValidador extends caltaBex.validadores.PluginValidador {

	/**
	 * Indices 0 and 1 hold the case counts, 2 and 3 the person-years, and 5 the confidence level.
	 * Index 4 is never read here, so the list needs at least six entries.
	 */
	private final ArrayList<Double> datos;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	boolean intervaloConfianza;
	boolean contrasteHipBilateral;
	boolean contrasteHipUnilatIzq;
	boolean contrasteHipUnilatDer;
	boolean metodoExacto;
	boolean metodoAprox;


	/**
	 * 
	 * @param datos posición 0: número de casos de la muestra 1; posición 1: número de casos de la muestra 2;
	 * posición 2: personaAños de la muestra 1; posición 3: personaAños de la muestra 2;
	 * posición 5: nivel de confianza
	 * 
	 * @param intervaloConfianza
	 * @param contrasteHipBilateral
	 * @param contrasteHipUnilatIzquierdo
	 * @param contrasteHipUnilatDerecho
	 * @param metodoExacto
	 * @param metodoAprox
	 * 
	 * 
	 */
	
	public IPDosPoblacionesTasasIncidenciasValidador(
			ArrayList<Double> datos,
			boolean intervaloConfianza,
			boolean contrasteHipBilateral,
			boolean contrasteHipUnilatIzquierdo,
			boolean contrasteHipUnilatDerecho,
			boolean metodoExacto,
			boolean metodoAprox) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.contrasteHipUnilatIzq = contrasteHipUnilatIzquierdo;
		this.contrasteHipUnilatDer = contrasteHipUnilatDerecho;
		this.metodoExacto = metodoExacto;
		this.metodoAprox = metodoAprox;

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
		
		validar = validaPersonasAnno();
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
	 * Comprueba que los números de casos sean positivos y no excedan el máximo admitido.
	 */
	private boolean validaNumeroCasos() {
		if (datos.get(0).intValue() <= 0) {
			String mens = bundle.getString("NumeroCasosMuestraUnoCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}

		// After truncation with intValue, a case count must stay below 10000000: 9999999 passes
		// and 10000000 is rejected. Sample two is checked the same way but uses its own message
		// key.
		if (datos.get(0).intValue() >= 10000000) {
			String mens = bundle.getString("TamannoTasaIncidenciaExcedido.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		
		if (datos.get(1).intValue() <= 0) {
			String mens = bundle.getString("NumeroCasosMuestraDosCero.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		
		if (datos.get(1).intValue() >= 10000000) {
			String mens = bundle.getString("TamannoTasaIncidenciaExcedido.mensaje2");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		return true;
	}
	/**
	 * Comprueba que las personas-año de ambas muestras sean positivas.
	 */
	private boolean validaPersonasAnno() {
		// Person-years may be fractional, so the values are tested without truncation.
		if (datos.get(2).doubleValue() <= 0) {
			String mens = bundle.getString("NumeroPersonasAnnoMuestraUno.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		if (datos.get(3).doubleValue() <= 0) {
			String mens = bundle.getString("NumeroPersonasAnnoMuestraDos.mensaje1");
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
		// The confidence level is at index 5, not 4. It is compared as a double without
		// truncation.
		if (datos.get(5) <= 0) {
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
		if (intervaloConfianza == false && contrasteHipBilateral == false
				&& contrasteHipUnilatDer == false && contrasteHipUnilatIzq == false) {
			String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
			this.anadirMensajeLista(mens);
			validar = false;
			return validar;
		}
		// At least one calculation and at least one method must be chosen. The method check is
		// reached only after the calculation check passes.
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
