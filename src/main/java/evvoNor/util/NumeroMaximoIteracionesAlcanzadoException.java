package evvoNor.util;

import java.util.ResourceBundle;

import evvoNor.peldetro.DesigualdadesBundle;

public class NumeroMaximoIteracionesAlcanzadoException extends Exception {

	private static final ResourceBundle bundle = DesigualdadesBundle.getBundle();
	
	/**
	 * Descripcion del error.
	 */
	String mensaje = "";
	
	/**
	 * Codigo del tipo de error 
	 * 1 - Metodo del gradiente
	 * 2 - Metodo de Newton Raphson
	 */
	Integer tipo;

	/**
	 * Constructor.
	 * 
	 * @param tipo Tipo de mensaje
	 */
	public NumeroMaximoIteracionesAlcanzadoException(Integer tipo) {
		
		// A null tipo throws NullPointerException on unboxing. Values other than 1 or 2 leave
		// mensaje empty and tipo null.
		if(tipo == 1){
			// The message text is itself the bundle key. A missing key throws
			// MissingResourceException from this constructor.
			mensaje = bundle.getString
					("NO SE ALCANZ\u00d3 CONVERGENCIA CON EL M\u00c9TODO DEL GRADIENTE. NO SE PUEDEN OBTENER RESULTADOS.");
			this.tipo = 1;
			
		}else if(tipo == 2){
			mensaje = bundle.getString
					("NO SE ALCANZ\u00d3 CONVERGENCIA CON EL M\u00c9TODO DE NEWTON RAPHSON. NO SE PUEDEN OBTENER RESULTADOS.");
			this.tipo = 2;
		}
	}

	@Override
	public String getMessage() {
		return mensaje;
	}

	public Integer getTipo() {
		return tipo;
	}
}
