/*
 * Checks the input of the indirect method: per-group rates and populations in the table, plus one
 * observed case count per group in casos. With tasaXPoblacion, each group i from 1 upward has its
 * rates in column 2i-1 and its population in column 2i; otherwise column 1 holds the rates and
 * each later column i holds a population. tipoValidador picks which part runs: input checks are
 * skipped for 2, case checks are skipped for 1, and the confidence level is checked only at 0.
 * Failures set the shared validar flag to false and add messages to listaMsjs.
 */
package miraTra.validadores;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class MetodoIndirectoValidador extends ValidadorMiraTraEstandar {

    private final Double nivel;
    private final boolean tasaXPoblacion;
    private final Object[] metaCabeceras;
    private final Object[] casos;
    
    // 0: todo, 1: solo entrada, 2: solo salida
    private int tipoValidador = 0;

    
    public MetodoIndirectoValidador(Double nivel,
	    final boolean tasaXPoblacion, Object[][] datos,
	    final Object[] metaCabeceras, final Object[] casos) {
	super(datos);
	this.nivel = nivel;
	this.tasaXPoblacion = tasaXPoblacion;
	this.metaCabeceras = metaCabeceras;
	this.casos = casos;
    }
    

    public boolean validar() {
    if(tipoValidador != 2){ 
            validar = validarTablaNoVacia("MiraTraIndirectoValidador.mensaje1");
    }
    if( ! validar){
        mensajes = listaMsjs.toArray();
        return validar;
    }
        
    if(tipoValidador != 1){
	validar = validarTablaCasosNoVacia();
    }
    if( ! validar){
        mensajes = listaMsjs.toArray();
        return validar;
    }
	// Runs for every type, but validarColumnas itself checks nothing when tipoValidador is 2.
	validar = validarColumnas();
	if( ! validar){
	    mensajes = listaMsjs.toArray();
	    return validar;
	}
	
	if(tipoValidador == 0){
		validar = validaNivelConfianza(nivel);
	}
	for (int i = 1; i < metaCabeceras.length; i++) {
	    if (tasaXPoblacion == true) {
	    	if(tipoValidador != 2){
	    	   validar = validarTasas(i);
		   validar = validarPoblacion(i);
	    	}
	    	if(tipoValidador != 1){
	    	   validar = validarCasos(i);
	    	}
	    } else {
		// Without tasaXPoblacion, each group i >= 2 maps its cases to casos[i-2]; e.g. with four
		// headers, i = 2 checks column 2 and casos[0], and i = 3 checks column 3 and casos[1].
		if (i == 1) {
		    if(tipoValidador != 2){
		    	validar = validarTasas(i);
		    }
		} else {
	    	if(tipoValidador != 2){
	    		validar = validarPoblacion(i);
	    	}
	    	if(tipoValidador != 1){
	    		validar = validarCasos(i-1);
	    	}
		}

	    }
	}

	if (null != listaMsjs) {
	    mensajes = listaMsjs.toArray();
	}
	return validar;
    }

    /**
     * Unboxes every entry as an Integer and fails only when the total is 0, so {3, -3} fails just
     * like an all-zero list.
     */
    private boolean validarTablaCasosNoVacia() {
      ResourceBundle bundle = getBundleMiraTra();
      Integer suma = 0;
      for (Object caso : casos) {
          suma += (Integer) caso;
      }
      if (suma == 0) {
	  String mens = bundle.getString("MiraTraIndirectoValidador.mensaje2");
	  anadirMensajeLista(mens);
	  return false;
      }
      return true;
    }

    private boolean validarColumnas() {
		ResourceBundle bundle = getBundleMiraTra();
		if(tipoValidador != 2){
			

			for (int i = 1; i < metaCabeceras.length; i++) {
			    if (! tasaXPoblacion) {				
					if (i == 1) {
					    Object[] columna = getColumna(i); 
					    if (!validarColumnaNoVacia(columna)) {
						String mens = bundle
							.getString("MiraTraIndirectoController.mensaje5") + 
							". " + bundle.getString("MiraTraIndirectoValidador.mensaje3");
						anadirMensajeLista(mens);
						return false;
				    }					
					} else {
					    Object[] columna = getColumna(i);
					    if (!validarColumnaNoVacia(columna)) {
						String mens = bundle
						.getString("MiraTraIndirectoController.mensaje5")
						+ "."
						+ " "
						+ bundle.getString("TituloCabeceraPoblacion.Text")
						+ " "
						+ metaCabeceras[i]
						+ " "
						+ bundle.getString("MiraTraValidador.mensaje3");
					anadirMensajeLista(mens);
					return false;
				}
				
					}
				
			    } else {				
					// Rates of group i are in column 2i-1 and its population in column 2i; e.g. i
					// = 2 checks columns 3 and 4.
					Object[] columna = getColumna(2 * i - 1);
					if (!validarColumnaNoVacia(columna)) {
					    String mens = bundle
						    .getString("MiraTraIndirectoController.mensaje5")
						    + ". "
						    + bundle.getString("MiraTraIndirectoController.mensaje4")
						    + " "
						    + metaCabeceras[i]
						    + " "
						    + bundle.getString("MiraTraValidador.mensaje3");
					    anadirMensajeLista(mens);
					    return false;
					}
					columna = getColumna(2 * i);
					if (!validarColumnaNoVacia(columna)) {
					    String mens = bundle
						    .getString("MiraTraIndirectoController.mensaje5")
						    + ". "
						    + bundle.getString("TituloCabeceraPoblacion.Text")
						    + " "
						    + metaCabeceras[i]
						    + " "
						    + bundle.getString("MiraTraValidador.mensaje3");
					    anadirMensajeLista(mens);
					    return false;
					}
				}
			}
		}

		return true;
    }

    private boolean validarCasos(int i) {
	ResourceBundle bundle = getBundleMiraTra();

	int caso;

	
	// casos is indexed from 0 while groups start at 1; without tasaXPoblacion the caller passes
	// i-1, so the label comes from metaCabeceras[i+1].
	caso = (Integer) casos[i-1];
	if (caso < 0) {
		validar = false;
		String id = metaCabeceras[i].toString();
		if(!tasaXPoblacion) {
			id = metaCabeceras[i+1].toString();
		}
		String mens = 	bundle.getString("MiraTraIndirectoValidador.mensaje4")
						+ " " + id + ": "
						+ bundle.getString("MiraTraValidador.mensaje4");
		anadirMensajeLista(mens);
	}
	return validar;
    }


    private boolean validarTasas(int i) {
	ResourceBundle bundle = getBundleMiraTra();
	// Without tasaXPoblacion only i = 1 reaches here, so the rates come from column 1.
	int col = i;
	if(tasaXPoblacion){
	    col = 2 * i - 1;}
	Object[] tasas = getColumna(col);
	for (int j = 0; j < tasas.length; j++) {
	    
	    // Rate cells must be Doubles; each negative one adds a message with the group header and
	    // its 1-based row.
	    double tasa = ((Double) tasas[j]).doubleValue();
	    if (tasa < 0) {
		validar = false;
		int n = j + 1;
		String cadena = bundle
			.getString("MiraTraValidador.mensaje7");
		String mens = bundle
			.getString("MiraTraIndirectoController.mensaje5")
			+ ". " + MessageFormat.format(cadena, metaCabeceras[i], n);
		anadirMensajeLista(mens);

	    }
	}


	return validar;
    }

    private boolean validarPoblacion(int i) {
	ResourceBundle bundle = getBundleMiraTra();
	
	// The population column is i, or 2i when rate and population columns are paired.
	int col = i;
	if(tasaXPoblacion){
	    col = 2 * i;
	}
	Object[] poblaciones = getColumna(col);

	for (int j = 0; j < poblaciones.length; j++) {
	    
	    long poblacion = ((Long) poblaciones[j]).longValue();
	    if (poblacion <= 0) {
	        validar = false;
	        int n = j + 1;
	        String cadena = bundle
		        .getString("MiraTraValidador.mensaje8");
	        String mens = bundle
	        	.getString("MiraTraIndirectoController.mensaje5") + ". " 
		        + MessageFormat.format(cadena, metaCabeceras[i], n);
	        anadirMensajeLista(mens);
	    }
	}

	return validar;
    }

	/**
	 * Values other than 1 and 2 are ignored, so once the type is set to 1 or 2 it cannot go back
	 * to 0.
	 */
	public void setTipoValidador(int tipoValidador) {
		if (tipoValidador == 1
				|| tipoValidador == 2) {
			this.tipoValidador = tipoValidador;
		}
	}
}
