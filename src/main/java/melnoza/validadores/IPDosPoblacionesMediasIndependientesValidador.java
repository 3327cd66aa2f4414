/*
 * Checks the summary figures of a two-independent-samples means inference, read by position from
 * datos. Indices 2 and 3 are the two standard deviations, 4 and 5 the two sample sizes and 6 the
 * confidence level, while indices 0 and 1 are not read. validar() runs the deviation, size,
 * confidence and option checks in that order. It stops at the first failure and copies listaMsjs
 * into mensajes, so at most one message is shown.
 */
package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class IPDosPoblacionesMediasIndependientesValidador extends PluginValidador {

	private final ArrayList<Double> datos;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	boolean intervaloConfianza;
	boolean contrasteHipBilateral;
	boolean contrasteHipUnilatIzq;
	boolean contrasteHipUnilatDer;
	

	public IPDosPoblacionesMediasIndependientesValidador(
			ArrayList<Double> datos,
			boolean intervaloConfianza ,
			boolean contrasteHipBilateral, 
			boolean contrasteHipUnilatIzq, 
			boolean contrasteHipUnilatDer 
		) {
		super(null);
		this.datos = datos;
		this.intervaloConfianza = intervaloConfianza;
		this.contrasteHipBilateral = contrasteHipBilateral;
		this.contrasteHipUnilatIzq = contrasteHipUnilatIzq;
		this.contrasteHipUnilatDer = contrasteHipUnilatDer;
	}

	@Override
	public boolean validar() {
		
		validar = validaDesviacionTipica();
		if (!validar) {
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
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
			

	
	/*
	 * Comprueba que no se introducen valores negativos o cero para la desviacion tipica.
	 */
	
	private boolean validaDesviacionTipica() {
		// Sample one is checked before sample two, so when both deviations are zero only the first
		// message appears.
		if (datos.get(2) <= 0.0) {
			String mens = bundle.getString("DesviacionTipicaMuestraUnoCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		if (datos.get(3) <= 0.0) {
			String mens = bundle.getString("DesviacionTipicaMuestraDosCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	/*
	 * Comprueba que el tamaño muestral no sea cero o uno.
	 */
	
	private boolean validaTamannoMuestra() {
		
		// Sizes are truncated to int before comparing: 1.5 becomes 1 and fails with the
		// equal-to-one message, and 0.9 becomes 0 and fails as non-positive, so each sample needs
		// at least 2.
		if ( datos.get(4).intValue() <= 0) {
			String mens = bundle.getString("TamannoDeMuestraUnoCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		if (datos.get(4).intValue() == 1) {
			String mens = bundle.getString("TamannoDeMuestraUnoIgualUno.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		if ( datos.get(5).intValue() <= 0) {
			String mens = bundle.getString("TamannoDeMuestraDosCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		if (datos.get(5).intValue() == 1) {
			String mens = bundle.getString("TamannoDeMuestraDosIgualUno.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	/*
	 * Comprueba que se introduce un nivel de confianza positivo.
	 */
	
	private boolean validaNivelConfianza() {
		// Only a positive level is required; no upper limit is checked here.
		if (datos.get(6) <= 0.0) {
			String mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
/*
 * Comprueba que se ha seleccionado al menos una opcion para calcular.
 */
	private boolean validaCalculosARealizar(){
		// Fails only when none of the interval and the three hypothesis tests is selected; the
		// order of the flags does not matter.
		if ((!intervaloConfianza)&&(!contrasteHipBilateral)&&(!contrasteHipUnilatDer)&&(!contrasteHipUnilatIzq)){
			String mens = bundle.getString("OpcionesDeCalculos.mensaje1");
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
