/*
 * Asks the user, through an inherited data-selection wizard, which columns hold the class
 * identifier, the class sizes, an optional or required socioeconomic variable and the health
 * variables, then keeps the selected data. The constructor builds four parallel lists of labels,
 * types, multiplicities and size codes and passes them to mostrarAsistente. When that returns
 * true, it copies the identifier, size and socioeconomic lists out of the inherited
 * mapaDatosSeleccionados. Health variables stay in that map under the health label plus an index,
 * and the getters read them and their headers from there and from mapaSeleccion.
 */
package evvoNor.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import evvoNor.interfaz.EvvoNorPlugin;

public class MedicionEnDesigualdadesEnSaludDatos extends ComunDatos{
   
	/** Atributos */
	
	private static final ResourceBundle bundle = EvvoNorPlugin.bundle;
	/**
	 * These three lists are set only when mostrarAsistente returns true; otherwise they stay null.
	 */
	protected ArrayList<String> ugd;
	protected ArrayList<Double> poblaciones;
	protected ArrayList<Double> vse;
	/**
	 * True only when the socioeconomic field was requested as optional; it picks which label key
	 * the constructor and getCabeceraVSE look up.
	 */
	protected boolean socioeconopcional;
	
	/** Constantes */
	public static final String variableIdentificadorDeClase = bundle.getString("LabelIdentificadordeclase.Text");
	public static final String variableTamanodelasclasesOpcional = bundle.getString("LabelTamanodelasclasesOpcional.Text");
	public static final String variableTamanoDeLasClases = bundle.getString("LabelTamanodelasclases.Text");
	public static final String variableVariableSocioeconomicaOpcional = bundle.getString("LabelVariableSocioeconomicaOpcional.Text");
	public static final String variableVariableSocioeconomica = bundle.getString("LabelVariableSocioeconomica.Text");
	public static final String variableVariablesSalud = bundle.getString("LabelVariablesSalud.Text");
	

	/**
	 * Constructor
	 * @param parent
	 * @param progreso
	 * @param labelProgreso
	 * @param necesidadCampoVSE
	 * @param opcionalCampoVSE
	 * @param tamanoopcional
	 */
	public MedicionEnDesigualdadesEnSaludDatos(JDialog parent, 
												JProgressBar progreso, 
												JLabel labelProgreso, 
												boolean necesidadCampoVSE,
												boolean opcionalCampoVSE,
												boolean tamanoopcional
												) {
		
		super(parent, progreso, labelProgreso);
		// nombres, tipos, multiplicidades and tamaños are parallel, so index k of each describes
		// the same field; with necesidadCampoVSE true each gets four entries, otherwise three.
		ArrayList<String> nombres = new ArrayList<String>();
		nombres.add(variableIdentificadorDeClase);
		
		if (tamanoopcional){
			nombres.add(variableTamanodelasclasesOpcional);
		}else{
			nombres.add(variableTamanoDeLasClases);
		}
		
		// Exactly one of these two branches runs when necesidadCampoVSE is true; when it is false
		// neither runs and socioeconopcional keeps its default false.
		if (necesidadCampoVSE && opcionalCampoVSE){
			nombres.add(variableVariableSocioeconomicaOpcional);
			socioeconopcional = true;
		}
		
		if (necesidadCampoVSE && !opcionalCampoVSE){
			nombres.add(variableVariableSocioeconomica);
			socioeconopcional = false;
		}
		nombres.add(variableVariablesSalud);
		
		ArrayList<Integer> tipos = new ArrayList<Integer>();
		
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.numerico);
		if (necesidadCampoVSE){
			tipos.add(AsistenteESDatos.numerico);

		}
		tipos.add(AsistenteESDatos.numerico);
		
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		
		multiplicidades.add(1);
		multiplicidades.add(1);
		if (necesidadCampoVSE){
			multiplicidades.add(1);
		}
		// The health-variable field gets multiplicity 750, while every other field gets 1.
		multiplicidades.add(750);
		
		ArrayList<String> tamaños = new ArrayList<String>();
		
		tamaños.add("p");
		tamaños.add("p");
		if (necesidadCampoVSE){
			tamaños.add("p");
		}
		tamaños.add("p");
		
		if (mostrarAsistente(parent, progreso, labelProgreso,
		nombres, tipos, multiplicidades, tamaños)) {
			ugd = (ArrayList<String>) mapaDatosSeleccionados.get(variableIdentificadorDeClase);
			
			if (tamanoopcional){
				poblaciones = (ArrayList<Double>) mapaDatosSeleccionados.get(variableTamanodelasclasesOpcional);
			}else{
				poblaciones = (ArrayList<Double>) mapaDatosSeleccionados.get(variableTamanoDeLasClases);
			}
			
			// With no socioeconomic field requested, socioeconopcional is false, so the required
			// label is looked up even though it was not among the names.
			if(socioeconopcional){
				vse = (ArrayList<Double>)mapaDatosSeleccionados.get(variableVariableSocioeconomicaOpcional);
			}else{
				vse = (ArrayList<Double>)mapaDatosSeleccionados.get(variableVariableSocioeconomica);	
			}		
		} 
	
	}
	
	/**
	 *  Obtención de cabeceras de las variables en salud.
	 *  
	 * @return
	 */
	public ArrayList<String> getCabecerasVSAL() {
		ArrayList<String> resultados = new ArrayList<>();
		
		// The map size bounds the suffixes tried and missing ones are skipped; with five
		// selections (identifier, size, socioeconomic, health0, health1), keys health0 to health4
		// are tried and two headers are found.
		for (int i = 0; i < mapaSeleccion.size(); i++) {
			String clave = variableVariablesSalud + i;
			String columna = mapaSeleccion.get(clave);
			
			if (null != columna) resultados.add(columna);
		}
		
		return resultados;
	}

	/**
	 * Obtención de la cabecera de la variable socioeconómica.
	 * 
	 * @return
	 */
	public String getCabeceraVSE() {
		String clave;
		if(socioeconopcional){
		clave = variableVariableSocioeconomicaOpcional;
		}else{
			clave = variableVariableSocioeconomica;
		}
		
		return mapaSeleccion.get(clave);
	}

	
	/**
	 * Obtención de los valores de la variable de salud correspondiente al identificador indicado.
	 * 
	 * @param id número de la variable de salud.
	 * @return
	 */
	public ArrayList<Double> getValoresVSAL(int id) {
		// id is appended to the health label, matching the keys scanned by getCabecerasVSAL; an id
		// with no entry returns null.
		return (ArrayList<Double>) mapaDatosSeleccionados.get(variableVariablesSalud + id);
	}
	
	
	public ArrayList<Double> getPoblaciones() {
		return poblaciones;
	}
	
	public ArrayList<String> getUGD() {
		return ugd;
	}

	public ArrayList<Double> getVSE() {
		return vse;
	}

}
