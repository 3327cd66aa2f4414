/*
 * Checks the table behind a confidence-interval chart, where each series holds parallel lists of
 * lower limits, estimates and upper limits beside the category list. validar() runs the checks in
 * a fixed order: no missing values, no blank categories, not every number zero, then each series
 * must keep every estimate within its limits. A failing check adds a bundle message through
 * anadirMensajeLista and returns false, which skips the later checks.
 */
package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import com.rennevan.utils.datos.Columnas;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMatrizNoTieneMissings;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class GraficosIntervalosConfianzaValidador extends PluginValidador {
	
	/* Atributos */
	
	/**
	 * Categorías.
	 */
	private final ArrayList<String> categorias;
	
	/**
	 * Límites inferiores.
	 */
	private final ArrayList<ArrayList<Double>> limitesInfs;
	
	/**
	 * Límites superiores.
	 */
	private final ArrayList<ArrayList<Double>> limitesSups;
	
	/**
	 * Estimaciones.
	 */
	private final ArrayList<ArrayList<Double>> estimaciones;
	
	/* Constructores */
	
	/**
	 * Crea un validador. 
	 * @param categorias Categorías
	 * @param limitesInfs Límites inferiores
	 * @param limitesSups Límites superiores
	 * @param estimaciones Estimaciones
	 */
	public GraficosIntervalosConfianzaValidador(final ArrayList<String> categorias, 
												final ArrayList<ArrayList<Double>> limitesInfs,
												final ArrayList<ArrayList<Double>> limitesSups,
												final ArrayList<ArrayList<Double>> estimaciones) {
		super(null); 
		
		// Asignación de atributos
		
		this.categorias = categorias;
		this.limitesInfs = limitesInfs;
		this.limitesSups = limitesSups;
		this.estimaciones = estimaciones;
	}
	
	/* Métodos */
	
    /**
     * Método principal del validador que invoca a los métodos de validación específicos.
     * @return true si todos los datos requeridos han sido introducidos false en caso contrario
     */
	@Override
	public boolean validar() {
		
		// The && chain short-circuits, so only the first failing check adds its message.
		validar = validarNoMissings() && validarCategorias() && validarValores();
		
		if(validar){
			// Comprobar que ningún valor es inválido
			
			int i = 0; 
			// Series are checked from index 0 upward and the loop stops at the first failing one,
			// so at most one series message is added per call.
			while(validar){
				// Validación para la estimación i-ésima
				validar = validarValores(i);
				i++;
				if(i >= this.estimaciones.size()){
					break;
				}
			}
		}
		
		return validar;
	}
	
	//---------------------------------------------------------------------
	// Métodos privados de la clase
	//---------------------------------------------------------------------

	private boolean validarCategorias() {

		final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
		boolean todos = true;
		boolean alguno = false;
		int cual = 0;
		int id = 0;
		for(final String cadena : this.categorias){
			if(cadena.trim().equalsIgnoreCase("")) {
				if(!alguno) {
					cual = id;
				}
				alguno = true;
			}else {
				todos = false;
			}
			id++;
		}

		if(todos){
			final String mens = bundle.getString("GraficosIntervalosConfianzaValidador.mensaje1");
			anadirMensajeLista(mens);
			return false;
		}else if(alguno) {
			// Existe alguna fila en blanco
			cual++;
			final String mens = MessageFormat.format(bundle.getString("GraficosIntervalosConfianzaValidador.mensaje2"), cual);
			anadirMensajeLista(mens);
			return false;
		}

		// Returns the current validar field, not a literal true.
		return this.validar;
	}

	private boolean validarValores() {

		boolean todos = true;

		for(int id = 0; id < this.limitesInfs.size(); id++){
			for(int i = 0; i < this.limitesInfs.get(id).size(); i++){
				if(this.limitesInfs.get(id).get(i) != 0 
						|| this.estimaciones.get(id).get(i) != 0
						|| this.limitesSups.get(id).get(i) != 0){
					todos = false;
					break;
				}
			}
		}

		if(todos){
			final String mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDorValidador.mensaje3");
			anadirMensajeLista(mens);
			return false;
		}

		return this.validar;
	}

	private boolean validarValores(final int id) {

		boolean todos = true;
		boolean alguno = false;
		int cual = -1;

		// A position fails when its estimate is below the lower limit or above the upper limit;
		// cual keeps the first such position.
		for(int i = 0; i < this.limitesInfs.get(id).size(); i++){

			if (this.limitesInfs.get(id).get(i) > this.estimaciones.get(id).get(i) 
					|| this.estimaciones.get(id).get(i) > this.limitesSups.get(id).get(i)){				
				alguno = true;
				if(cual == -1){
					cual = i;
				}
			}else{
				todos = false;
			}

		}	

		// All positions failing, or an empty series, gives one message and some failing another;
		// the numbers grow by three per series, e.g. id 0 gives 1, 2, 1, 4, 1, 3 and id 1 gives 2,
		// 5, 2, 7, 2, 6.
		if(todos){
			final String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosIntervalosConfianzaValidador.mensaje3"), 
					(id + 1), (id*3 + 2),(id + 1), (id*3 + 4),(id + 1), (id*3 + 3));
			anadirMensajeLista(mens);
			return false;
		}else if(alguno) {
			// Existe algún intervalo con la estimación fuera de sus límites
			cual++;
			final String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("GraficosIntervalosConfianzaValidador.mensaje4"), 
					cual, (id + 1), (id*3 + 2),(id + 1), (id*3 + 4),(id + 1), (id*3 + 3));
			anadirMensajeLista(mens);
			return false;
		}
		return this.validar;
	}

	/**
	 * Checks categories, then the three matrices, stopping at the first with missings; the message
	 * key is shared with the line-chart validator.
	 */
	private boolean validarNoMissings() {
		
		final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
		final ValidadorMatrizNoTieneMissings validadorMatrizNoTieneMissings = new ValidadorMatrizNoTieneMissings(); 
		final boolean validacion = !Columnas.tieneMissings(this.categorias) 
										&& validadorMatrizNoTieneMissings.run(this.limitesInfs)
										&& validadorMatrizNoTieneMissings.run(this.limitesSups)
										&& validadorMatrizNoTieneMissings.run(this.estimaciones);
		
		if (!validacion){
			anadirMensajeLista(bundle.getString("GraficosLineasValidador.mensaje2"));
		}
		
		return validacion;
	}
}
