package caltaBex.formularios;

import java.awt.Frame;
import java.util.ArrayList;

/**
 * Controlador común a los módulos que presentan muestras (selección de
 * muestras, generación de muestras de distribuciones)
 *
 */
public abstract class ComunMuestrasController extends PluginController{

	// Número máximo de valores presentados por columna y por fila respectivamente.
	protected int maxFilas = 30; //Resto se reflejan con "..."
	/**
	 * At most 30 rows by 7 columns are shown, 210 cells in all.
	 */
	protected int maxCols = 7; 

	public ComunMuestrasController( PluginForm formVista, Frame formVistaParent){

		super(formVista, formVistaParent);
	}

	/**
	 * 
	 * Devuelve el número de columnas presentable de los resultados
	 * teniendo en cuenta las constantes relativas al número máximo de 
	 * valores mostrados (maxFilas y maxCols)
	 * 
	 * @param muestra del muestreo 
	 * @return número de columnas a presentar
	 */
	public  int getNumColsResultadosPresentables(ArrayList muestra){

		int numCols;
		// Fewer than 8 values fill a single row of that many columns; 8 or more use 7. An empty
		// list gives 0.
		if (muestra.size()< maxCols+1)
			numCols=muestra.size();
		else
			numCols=maxCols;
		
		return numCols;
	} // getNumColsResultadosPresentables

	/**
	 * Devuelve los resultados presentables teniendo en cuenta las constantes
	 * relativas al número máximo de valores mostrados (maxFilas y maxCols)
	 * 
	 * @param muestra del muestreo 
	 * @return muestra a presentar
	 */
	public  String[][] getResultadosPresentables(ArrayList muestra){

		// Número máximo de celdas mostradas
		int maxCeldas=maxFilas*maxCols; // display
		int idMaxCelda = maxCeldas-1;

		// Hay que reducir los valores especificados
		boolean superado = false;
		if (muestra.size()>maxCeldas)
			superado = true;

		// Cálculo del número de filas a presentar
		int numFilas=0;
		int numCols=getNumColsResultadosPresentables(muestra);
		if (muestra.size()>maxCeldas)
			numFilas=maxFilas;
		else{ // caso de que el numero de valores no cuadre
			// Rows round up: 20 values over 7 columns give 2 full rows plus 1, so 3.
			numFilas=muestra.size()/maxCols;
			if (muestra.size()%maxCols!=0)
				numFilas++;
		}

		// Carga de los valores de la muestra disponibles
		String[][] resultadosPresentables =new String[numFilas][numCols];
		int k=0;
		for (int i=0;i<numFilas;i++)
			for (int j=0;j<numCols;j++)
				try{
					resultadosPresentables[i][j]=muestra.get(k).toString();
					// With more than 210 values, the last cell (index 209) becomes "...", so only
					// 209 values appear.
					if (superado && k==idMaxCelda)
						resultadosPresentables[i][j]="...";
					k++;
				}catch(IndexOutOfBoundsException ex){
					// Cells past the end stay blank; k is not advanced.
					resultadosPresentables[i][j]=""; // relleno celdas
				}					
		return resultadosPresentables;
	} // getResultadosPresentables

} // ComunMuestrasController
