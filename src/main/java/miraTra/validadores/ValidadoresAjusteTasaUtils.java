/*
 * Reports whether a cell holds a non-zero number; null gives false.
 */
package miraTra.validadores;

public class ValidadoresAjusteTasaUtils {

    public static boolean validarEnteroLargo(Object datoOb) {
	if (datoOb != null) {
	    try {
	        long dato = (Long) datoOb;
	        if (dato == 0) {
	            return false;
	        } else {
	    	    return true;
	        }
	    } catch (ClassCastException cce) {
	        // Non-Long values go through their text, so Integer 5 or Double 0.5 pass, while
	        // non-numeric text throws NumberFormatException.
	        double dato = Double.valueOf(String.valueOf(datoOb));
	        if (dato != 0.0) {
	    	    return true;
	        } else {
	    	    return false;
	        }
	    }
	} else {
	  return false;
	}
    }
    
}
