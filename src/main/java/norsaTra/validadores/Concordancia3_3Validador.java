/*
 * Validates a subjects-by-categories count table. Columns 1 to numCat hold counts, and the table
 * must be non-empty with every one of those columns filled. Once both checks pass, the confidence
 * level is checked, each count must be non-negative, and each of the first numSuj rows must sum to
 * numObss. All of these run and report every failing row. Messages stay in the inherited list;
 * this class does not copy them into mensajes.
 */
package norsaTra.validadores;

import norsaTra.peldetro.ConcordanciaBundle;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

public class Concordancia3_3Validador extends PluginValidador{
	private final Double nivel;
	private final Object[][] datos;
	private final int numObss;
	private final int numCat;
	private final int numSuj;
	
	private final ResourceBundle bundle = ConcordanciaBundle.getBundle ();
	
	public Concordancia3_3Validador(Double nivel,Object[][] datos, int numObss, int numCat, int numSuj){
		super(null);
		this.nivel = nivel;
		this.datos = datos;
		this.numObss = numObss;
		this.numCat = numCat;
		this.numSuj = numSuj;
	}
	
	public boolean validar(){
		validar = ValidadoresColumnas.validarTablaNoVacia(datos,this);
		if(!validar){
			return validar;
		}
		validar = validarColumnas();
		if(!validar){
			return validar;
		}
		
		validar = ValidadoresColumnas.validaNivelConfianza(nivel, this);
		
		
		// Both helpers return the shared validar field and only set it to false, so an earlier
		// failure carries through to the returned result.
		validar = validar_Xij_ge0();
		
		validar = validar_SumatorioXij_eqNumObss();
	
	
		return validar;
	}
	
	private boolean validarColumnas(){
		for (int i = 1; i <= numCat; i++){
			Object[] columna = ValidadoresColumnas.getColumna(i, datos);
			
			if (!ValidadoresColumnas.validarColumnaNoVacia(columna)){
				String mens = bundle.getString("NorsaTraValidador.mensaje2") + 
				" " + i + " " + bundle.getString("NorsaTraValidador.mensaje3");
				anadirMensajeLista(mens);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Messages give both the 1-based row and the category column j. Cells are cast to Integer.
	 */
	private boolean validar_Xij_ge0(){
		String cadenaCategorias = bundle.getString("categorias");
		for (int j = 1; j<=numCat; j++){
			Object[] columnaM = ValidadoresColumnas.getColumna(j, datos);
			int xij;
			for (int i = 0; i < columnaM.length; i++){
				xij = (Integer)columnaM[i];
				if (xij<0){
					int num = i+1;
					String mens = bundle.getString("Concordancia3_2Validador.mensaje1") + " " + num + ", " +
					cadenaCategorias + " " + j +
					": " + bundle.getString("Concordancia3_2Validador.mensaje2") + " 0.";
					anadirMensajeLista(mens);
					validar = false;
				}
			}
		}
		return validar;
	}
	
	
	/**
	 * Rows are taken from numSuj and columns from numCat rather than from the array size. For
	 * example, with numCat 3 and numObss 5, a row of 2, 2, 1 passes and a row of 2, 2, 2 (sum 6)
	 * is reported.
	 */
	private boolean validar_SumatorioXij_eqNumObss(){
		int sumatorio;
		for(int i = 0; i<numSuj; i++){
			sumatorio = 0;
			for(int j = 1; j<=numCat; j++){
				int xij;
				xij = (Integer)datos[i][j];
				sumatorio += xij;
			}
			if (sumatorio != numObss){
				int num = i+1;
				String mens = bundle.getString("Concordancia3_2Validador.mensaje1") + " " + num + ": " + 
				bundle.getString("Concordancia3_3Validador.mensaje1");
				anadirMensajeLista(mens);
				validar = false;
			}
		}
		return validar;
	}
}
