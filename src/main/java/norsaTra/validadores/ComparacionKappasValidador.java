/*
 * Validates a table of kappa estimates (column 1) and their standard errors (column 2). The matrix
 * must have no missing cells and must not be empty, and neither column may hold a zero. The
 * columns must then pass the shared column rules. These checks stop at the first failure. After
 * that, the confidence level and three range checks all run, so every out-of-range row is
 * reported. Each check appends to the inherited message list, and mensajes is refreshed from it on
 * every exit.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorMatrizNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;

import java.util.ResourceBundle;

public class ComparacionKappasValidador extends PluginValidador{
	private final Double nivel;
	private final Object[][] datos;
	private final ResourceBundle bundle = ConcordanciaBundle.getBundle ();
	
	public ComparacionKappasValidador(Double nivel, Object[][] datos){
		super(null);
		this.nivel = nivel;
		this.datos = datos;
	}
	
	public boolean validar(){
		ValidadorMatrizNoTieneMissings validarMiss = new ValidadorMatrizNoTieneMissings();
		validar = validarMiss.run(datos,ValidadorOptions.agregarErrores, this);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		validar = ValidadoresColumnas.validarTablaNoVacia(datos, this);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarKappa(datos);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarErrorEstandar(datos);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = ValidadoresColumnas.validarColumnas(datos, this);		
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		// Each range helper only ever sets the shared validar field to false and returns that
		// field. A false from the confidence check, or from an earlier helper, therefore survives
		// to the end even though each result is reassigned.
		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);
	
		validar = validar_kj_gt1n();
		
		validar = validar_kj_lt1();
		
		validar = validar_EEj_lt1();
		
		if (listaMsjs != null)
			mensajes = listaMsjs.toArray();
	
		return validar;
	}
	
	/**
	 * Every standard error in column 2 must be below 1. Rows are reported 1-based, so a value of
	 * 1.0 in the first row yields a message with number 1. Cells are cast straight to Double.
	 */
	private boolean validar_EEj_lt1(){
		Object[] columnaE = ValidadoresColumnas.getColumna(2, datos);
		double kEEj;
		for (int j = 0; j<columnaE.length; j++){
			kEEj = (Double)columnaE[j];
			if (kEEj >= 1){
				int num = j+1;
				String mens = bundle.getString("LabelErrorEstandar.Text") + " " + num +
				": " + bundle.getString("NorsaTraValidador.mensaje4")
				+ " 1.";
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Every kappa in column 1 must be greater than -1; a value of exactly -1 is reported.
	 */
	private boolean validar_kj_gt1n(){
		Object[] columnaK = ValidadoresColumnas.getColumna(1, datos);
		double kj;
		for (int j = 0; j<columnaK.length; j++){
			kj = (Double)columnaK[j];
			if (kj <= -1){
				int num = j+1;
				String mens = bundle.getString("LabelKappaEstimado.Text") + " " + num +
				": " + bundle.getString("NorsaTraValidador.mensaje5")
				+ " -1.";
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Every kappa in column 1 must be below 1. Together with the lower-bound check this keeps
	 * kappa in the open interval (-1, 1).
	 */
	private boolean validar_kj_lt1(){
		Object[] columnaK = ValidadoresColumnas.getColumna(1, datos);
		double kj;
		for (int j = 0; j<columnaK.length; j++){
			kj = (Double)columnaK[j];
			if (kj >= 1){
				int num = j+1;
				String mens = bundle.getString("LabelKappaEstimado.Text") + " " + num +
				": " + bundle.getString("NorsaTraValidador.mensaje4")
				+ " 1.";
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Rejects the whole kappa column with a single message if any entry is zero or null.
	 */
	private boolean validarKappa(Object[][] datos){
		Object[] datosKappa = ValidadoresColumnas.getColumna(1, datos);
		
		if(!contieneCeros(datosKappa)){
			return true;
		}
		anadirMensajeLista(bundle.getString("kappa.estimado.contiene.cero"));
		return false;
	}
	
	/**
	 * Same zero test as for kappas, applied to the standard-error column 2.
	 */
	private boolean validarErrorEstandar(Object[][] datos){
		Object[] datosErrores = ValidadoresColumnas.getColumna(2, datos);
		if(!contieneCeros(datosErrores)){
			return true;
		}
		anadirMensajeLista(bundle.getString("error.estandar.contiene.cero"));
		return false;
	}
	
	/**
	 * A null cell counts as a zero. Values that are not Double are parsed from their text, and a
	 * value that is not numeric raises NumberFormatException. Double.equals tells 0.0 from -0.0,
	 * so only positive zero matches.
	 */
	private boolean contieneCeros(Object[] valores){
		Double cero = 0.0;
		for(Object objValor : valores){
			if(objValor == null){
				return true;
			}
			Double valor = objValor instanceof Double ? (Double) objValor : Double.valueOf(objValor.toString()); 
			if (valor.equals(cero)) return true;
		}
		return false;
	}
}
