package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import caltaBex.validadores.PluginValidador;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Validador de entrada de datos de la clase ExpectativasSaludAlgoritmo.
 * 
 */
public class ExpectativasSaludValidador extends PluginValidador {
	private final Double nivel;
	private final ArrayList<ItemListaEdad> edades;
	private final ArrayList<Long> lista_lx;
	private final ArrayList<Long> lista_nLx;
	private final ArrayList<Double>[] listas_Pi;
	private final ArrayList<Double>[] listas_Si;
	private int tipo = 0;
	/*
	 * Para internacionalización
	 */
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	
	/**
	 * Constructor de la clase ExpectativasSaludValidador.
	 * @param nivel Nivel de confianza.
	 * @param edades Lista de objetos ItemListaEdad correspondiente a las edades.
	 * @param lista_lx Lista de las l<sub>x</sub>.						
	 * @param lista_nLx Lista de las <sub>n</sub>L<sub>x</sub>.
	 * @param listas_Pi Listas de las P<sub>x</sub>.
	 * @param listas_Si Listas de los semi-intervalos de confianza de las prevalencias (opcional).
	 */
	public ExpectativasSaludValidador(Double nivel, ArrayList<ItemListaEdad> edades, 
			ArrayList<Long> lista_lx, ArrayList<Long> lista_nLx,
			ArrayList<Double>[] listas_Pi, ArrayList<Double>[] listas_Si) {
		// No filter is passed to the base validator.
		super(null); 
		this.nivel = nivel;
		this.edades = edades;
		this.lista_lx = lista_lx;
		this.lista_nLx = lista_nLx;
		this.listas_Pi = listas_Pi;
		this.listas_Si = listas_Si;
	}
	
	/**
	 * Método de validación.
	 */
	public boolean validar() {		
		// Any non-zero tipo skips the confidence-level check and keeps the current value of
		// validar.
		if (tipo == 0) {
			validar = validaNivelConfianza();
		}
		if (validar) {
			validar = validarLista_lx();
		}
		if (validar) {
			validar = validarLista_nLx();
		}
		if (validar) {
			validar = validarListas_Pi();
		}
		if (validar) {
			// The semi-intervals are checked last because they are optional and may be null.
			validar = validarListas_Si();
		}
		return validar;
	}
	
	/*
	 * Validación de la lista de las lx.
	 */
	private boolean validarLista_lx(){
		int i=0;
	    for(Long lx : lista_lx){
	    	if (lx < 0){ 
	    		validar = false;
		    	String cadena=bundle.getString("ExpectativasSaludValidador.mensaje1"); //$NON-NLS-1$
		        // The message gives the lower limit of the age group, so edades must be at least
		        // as long as the list being checked.
		        String mens=MessageFormat.format(cadena, edades.get(i).getLimiteInferior()) 
		              + ": l<sub>x</sub>&ge;0."; //$NON-NLS-1$
			    this.anadirMensajeLista(mens);
		        return validar;
	    	}
		i++;
	    }
	    return validar;
	}
	
	/*
	 * Validación de las nLx.
	 */
	private boolean validarLista_nLx(){
		int i=0;
	    for(Long nlx : lista_nLx){
	    	if (nlx < 0){
	    		validar = false;
		    	String cadena=bundle.getString("ExpectativasSaludValidador.mensaje2"); //$NON-NLS-1$
		    	String mens=MessageFormat.format(cadena,edades.get(i).getLimiteInferior()) 
		               + ": <sub>n</sub>L<sub>x</sub>&ge;0."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
	    	}
	    	i++;
	    }
		return validar;
	}
	
	/*
	 * Validación de cada lista de Pis.
	 */
	private boolean validarLista_Pi(int i, ArrayList<Double> lista_Pi){
		// i is the 1-based list number used in the messages, and e is the age index.
		int e=0;
		boolean todosCero = true;
	    for (Double nPx : lista_Pi) {
	    	// The accepted range is 0 to 100 inclusive. The value -0.0 fails because
	    	// Double.compare places it below 0.0. NaN fails because it compares above 100.0.
	    	if (Double.compare(nPx, 0.0) < 0 || Double.compare(nPx, 100.0) > 0){
		    	validar = false;
		    	String cadena = bundle.getString("ExpectativasSaludValidador.mensaje3"); //$NON-NLS-1$
		    	String cadenaPrevalencia = bundle.getString("prevalencia");
		    	String mens = MessageFormat.format(cadena, i, edades.get(e).getLimiteInferior()) 
		    	               + ": 0&le;<sub>n</sub>" +
		    	               cadenaPrevalencia + "&le;100."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
	    	} else {
	    		if (Double.compare(nPx, 0.0) != 0) {
	    			todosCero = false;
	    		}
	    	}
		    e++;
	    }
	    // A list that is empty or contains only zeros is rejected.
	    if (todosCero) {
	    	validar = false;
	    	String cadena = bundle.getString("ExpectativasSaludValidador.mensaje4"); //$NON-NLS-1$
	    	String mens = MessageFormat.format(cadena, i) + "."; //$NON-NLS-1$
	        this.anadirMensajeLista(mens);
	    	return validar;
	    }
		return validar;
	}
	
	/*
	 * Validación de las prevalencias.
	 */
	private boolean validarListas_Pi(){
		for (int i = 0; i < listas_Pi.length; i++) {
			validar = validarLista_Pi(i+1, listas_Pi[i]);
			if (!validar) {
				return validar;
			}
		}
		int e;
		// For each age group, the prevalences across all lists must add up to 100 within 0.01. For
		// example, 33.33+33.33+33.33 = 99.99 passes, but 33.3×3 = 99.9 fails. Every list must have
		// at least edades.size() entries.
		for (e = 0; e < edades.size(); e++){
			BigDecimal suma = BigDecimal.ZERO;
			for (int i = 0; i < listas_Pi.length; i++) {
				double pe = listas_Pi[i].get(e);
				suma = suma.add(BigDecimal.valueOf(pe));
			}
			if (suma.subtract(BigDecimal.valueOf(100)).abs().compareTo(new BigDecimal("0.01")) > 0){ //$NON-NLS-1$
				validar = false;
		    	String cadena = bundle.getString("ExpectativasSaludValidador.mensaje7"); //$NON-NLS-1$
		    	String mens = MessageFormat.format(cadena, edades.get(e).getLimiteInferior()) 
		    	              + ": &Sigma;P<sub>x</sub>=100."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
			}
		}
		return validar;
	}
	
	/*
	 * Validación de cada lista de el semi-intervalo de confianza de las prevalencias.
	 */
	private boolean validarLista_Si(int i, ArrayList<Double> lista_Si){
		int e=0;
		boolean todosCero = true;
	    for (Double sxi : lista_Si) {
	    	if (Double.compare(sxi, 0.0) < 0 || Double.compare(sxi, 100.0) > 0){
		    	validar = false;
		    	String cadena = bundle.getString("ExpectativasSaludValidador.mensaje5"); //$NON-NLS-1$
		    	String cadenaErrorEstandar = bundle.getString("error.estandar");
		    	String mens = MessageFormat.format(cadena, i, edades.get(e).getLimiteInferior()) 
		    	               + ": 0&le;<sub>n</sub>" +
		    	               cadenaErrorEstandar + "&le;100."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
	    	} else {
	    		if (Double.compare(sxi, 0.0) != 0) {
	    			todosCero = false;
	    		}
	    	}
		    e++;
	    }
	    // As with the prevalences, a list that is empty or contains only zeros is rejected.
	    if (todosCero) {
	    	validar = false;
	    	String cadena = bundle.getString("ExpectativasSaludValidador.mensaje6"); //$NON-NLS-1$
	    	String mens = MessageFormat.format(cadena, i) + "."; //$NON-NLS-1$
	        this.anadirMensajeLista(mens);
	    	return validar;
	    }
		return validar;
	}
	
	/*
	 * Validación del semi-intervalo de confianza de las prevalencias, si se ha
	 * introducido.
	 */
	private boolean validarListas_Si(){
		// A null or empty array means no semi-intervals were entered, so the check passes without
		// reading validar.
		if (null != listas_Si && listas_Si.length != 0) {
			for (int i = 0; i < listas_Si.length; i++) {
				validar = validarLista_Si(i+1, listas_Si[i]);
				if (!validar) {
					return validar;
				}
			}
			return validar;
		}
		return true;
	}
	
    /*
     * Validación del nivel de confianza.
     */
	private boolean validaNivelConfianza(){
		// The level must lie strictly between 0 and 100. A null nivel throws a
		// NullPointerException when it is unboxed.
		if(nivel <= 0){
			validar = false;
			String mens = bundle.getString("ExpectativasSaludValidador.mensaje8") + "."; //$NON-NLS-1$//$NON-NLS-2$
		    this.anadirMensajeLista(mens);
		}
		if (nivel >= 100) {
			validar = false;
			String mens = bundle.getString("ExpectativasSaludValidador.mensaje9") + "."; //$NON-NLS-1$//$NON-NLS-2$
		    this.anadirMensajeLista(mens);
		}
		return validar;
	}
	
	public void setTipo(int tipo){
		this.tipo = tipo;
	}
}
