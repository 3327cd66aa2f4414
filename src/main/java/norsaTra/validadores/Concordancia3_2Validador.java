/*
 * Validates a table where column 1 holds a per-row count m and column 2 a count x. The table must
 * be non-empty, and both columns must have data. The rows may not all have x equal to m. These
 * checks stop at the first failure. Then the confidence level and four range checks all run: each
 * m at least 2, the largest m at least 3, and each x between 0 and its m. Every failing row is
 * reported, and mensajes is refreshed on every exit.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class Concordancia3_2Validador extends PluginValidador{
	private final Double nivel;
	private final Object[][] datos;
	
	private final ResourceBundle bundle = ConcordanciaBundle.getBundle ();
	
	public Concordancia3_2Validador(Double nivel,Object[][] datos){
		super(null);
		this.nivel = nivel;
		this.datos = datos;
	}
	
	public boolean validar(){
		validar = ValidadoresColumnas.validarTablaNoVacia(datos,this);
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		validar = validarColumnas();
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		validar = validarDatosIntroducidos();
		if(!validar){
			mensajes = listaMsjs.toArray();
			return validar;
		}
		
		
		// The range helpers return the shared validar field and only ever set it to false. A
		// failure from the confidence check or an earlier helper therefore persists through these
		// reassignments.
		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);
		
		validar = validar_mi_ge2();
		
		validar = validar_max_mi_ge3();
		
		validar = validar_xi_ge0();
		
		validar = validar_xi_lemi();
		
		if (listaMsjs != null)
			mensajes = listaMsjs.toArray();
	
		return validar;
	}
	
	/**
	 * The message names the failing column by its table header rather than by index. The loop
	 * stops at the first empty column.
	 */
	private boolean validarColumnas(){
		for (int i = 1; i < 3; i++){
			Object[] columna = new Object[0];
			columna = ValidadoresColumnas.getColumna(i, datos);
			
			if (!ValidadoresColumnas.validarColumnaNoVacia(columna)){
				String sub = "";
				if(i == 1){
					sub = "\"" + bundle.getString("CabeceraTablaNumeroObservadores.Text") + "\"";
				}else{
					sub = "\"" + bundle.getString("CabeceraTablaClasificaciones.Text") + "\"";
				}
				
				String mens = bundle.getString("NorsaTraValidador.mensaje2") + 
				" " + sub + " " + bundle.getString("NorsaTraValidador.mensaje3");
				anadirMensajeLista(mens);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Cells in column 1 are cast to Integer. Each row with m below 2 gets its own 1-based message.
	 */
	private boolean validar_mi_ge2(){
		Object[] columnaM = ValidadoresColumnas.getColumna(1, datos);
		int mi;
		for (int i = 0; i < columnaM.length; i++){
			mi = (Integer)columnaM[i];
			if (mi<2){
				int num = i+1;
				String mens = bundle.getString("Concordancia3_2Validador.mensaje1") + " " + num +
				": " + bundle.getString("Concordancia3_2Validador.mensaje2") + " 2";
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Starts from the first row's m and keeps the largest. With m values 2, 2, 2 the maximum is 2,
	 * so one message is added for the whole table.
	 */
	private boolean validar_max_mi_ge3(){
		Object[] columnaM = ValidadoresColumnas.getColumna(1, datos);
		int max_mi = (Integer)columnaM[0];
		int mi;
		for (int i = 1; i < columnaM.length; i++){
			mi = (Integer)columnaM[i];
			if (mi>max_mi){
				max_mi=mi;
			}
		}
		if (max_mi<3){
			String mens = bundle.getString("Concordancia3_2Validador.mensaje3");
			anadirMensajeLista(mens);
			validar = false;
		}
		return validar;
	}
	
	
	/**
	 * Every x in column 2 must be zero or more.
	 */
	private boolean validar_xi_ge0(){
		Object[] columnaX = ValidadoresColumnas.getColumna(2, datos);
		int xi;
		for (int i = 0; i < columnaX.length; i++){
			xi = (Integer)columnaX[i];
			if (xi<0){
				int num = i+1;
				String mens = bundle.getString("Concordancia3_2Validador.mensaje1") + " " + num +
				": " + bundle.getString("Concordancia3_2Validador.mensaje6");
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Rows are paired by index, so column 2 is read up to the length of column 1.
	 */
	private boolean validar_xi_lemi(){
		Object[] columnaM = ValidadoresColumnas.getColumna(1, datos);
		Object[] columnaX = ValidadoresColumnas.getColumna(2, datos);
		int mi, xi;
		for (int i = 0; i < columnaM.length; i++){
			mi = (Integer)columnaM[i];
			xi = (Integer)columnaX[i];
			if (xi>mi){
				int num = i+1;
				String mens = bundle.getString("Concordancia3_2Validador.mensaje1") + " " + num +
				": " + bundle.getString("Concordancia3_2Validador.mensaje5");
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
	
	/**
	 * Passes as soon as one row has m different from x, returning the flag as it stands (true at
	 * this point). Fails only when every row has m equal to x. For example, rows (3,3) and (2,2)
	 * fail, while (3,3) and (4,2) pass. An empty column also reaches the failing branch.
	 */
	private boolean validarDatosIntroducidos(){
		Object[] columnaM = ValidadoresColumnas.getColumna(1, datos);
		Object[] columnaX = ValidadoresColumnas.getColumna(2, datos);
		
		int mi;
		int xi;
		
		for (int i = 0; i < columnaM.length; i++){
			mi = (Integer)columnaM[i];
			xi = (Integer)columnaX[i];
			
			if(mi != xi){
				return validar;
			}
		}
		
		validar = false;
		String mens = bundle.getString("Concordancia3_2Validador.mensaje4") + " ";
		anadirMensajeLista(mens);
		return validar;
	}
}
