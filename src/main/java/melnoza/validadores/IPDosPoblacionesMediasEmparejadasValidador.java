/*
 * Checks the summary figures of a paired-means inference, read by position from datos: index 1 is
 * a standard deviation, index 2 the number of pairs and index 3 a confidence level, while index 0
 * is not read. validar() runs the deviation, size, confidence and option checks in that order. It
 * stops at the first failure and copies listaMsjs into mensajes, so at most one message is
 * produced.
 */
package melnoza.validadores;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class IPDosPoblacionesMediasEmparejadasValidador extends PluginValidador {

	private final ArrayList<Double> datos;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
	boolean intervaloConfianza;
	boolean contrasteHipBilateral;
	boolean contrasteHipUnilatIzq;
	boolean contrasteHipUnilatDer;
	

	public IPDosPoblacionesMediasEmparejadasValidador(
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
	
		
	private boolean validaDesviacionTipica() {
		// The deviation must be strictly positive; 0.0 fails.
		if (datos.get(1) <= 0) {
			String mens = bundle.getString("DesviacionTipicaDiferenciaCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	private boolean validaTamannoMuestra() {
		
		// The count is truncated first, so 0.7 counts as 0 and 1.9 as 1; zero or less and exactly
		// one get separate messages, so at least 2 pairs are needed.
		if ( datos.get(2).intValue() <= 0) {
			String mens = bundle.getString("CantidadNumeroDeParesCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		if (datos.get(2).intValue() == 1) {
			String mens = bundle.getString("CantidadNumeroDeParesUno.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	private boolean validaNivelConfianza() {
		// Any positive level passes; no upper limit is checked here.
		if (datos.get(3) <= 0.0) {
			String mens = bundle.getString("NivelDeConfianzaCero.mensaje1");
			anadirMensajeLista(mens);
			validar = false;
			return false;
		}
		return true;
	}
	
	/*
	 * Comprueba que se ha seleccionado una opción para calcular.
	 */
	private boolean validaCalculosARealizar(){
		// Fails only when none of the interval and the three hypothesis tests is selected.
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
