package caltaBex.validadores;

import java.util.ArrayList;
import java.util.List;

/**
 * Valida que en un conjunto de datos no haya missings;
 * 
 * Muy util para usarlo despues de los filtros.
 * 
 *
 */
public class ValidadorNoHayMissings {
	
	
	/**
	 * Only null and exactly "" fail; " " passes. An empty list is valid.
	 */
	public boolean validarStrings(ArrayList<String> estratos) {
			for (String valor : estratos)			
				if (null == valor  || "".equals(valor))				
					return false;
			
			return true;
		}
	
		
		public boolean validarDoubles(ArrayList<Double> ponderaciones) {
			for (Double valor : ponderaciones)			
				if (null == valor )									
					return false;			
			return true;
		}
		
		/**Recibe una lista de datos. Tipos soportados: String y Double*/
		public boolean validar(List datos) {			
			// Values of other types pass once non-null. A Double fails only when it is NaN.
			for (Object dato : datos) {
				if (dato == null)
					return false;
				 
				 if (dato instanceof String ){
					 if ("".equals(dato))
						 return false;
				 }
				 else if (dato instanceof Double ){
					 if (Double.isNaN((Double) dato))
					 return false;
				 }
			}
			
			return true;
		}
		
}
