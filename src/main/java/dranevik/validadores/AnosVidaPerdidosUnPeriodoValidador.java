package dranevik.validadores;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase encargada de validar los datos de entrada para el PluginAlgoritmo de años de vida perdidos
 * de un período.
 * 
 */
public class AnosVidaPerdidosUnPeriodoValidador extends CambioEVValidador {
    /**
     * These flags are stored but never read by any check in this class.
     */
    private final boolean sup1;
    private final boolean sup2;
    private final boolean sup3;
    private final ArrayList<ItemListaEdad> edades;
	private final ArrayList<Long> lx;
	private final ArrayList<Long> nLx;
	private final ArrayList<Double> ex;
	private final ArrayList[] ndx;
	private int tipoValidador = 0;
	public static ResourceBundle bundle = DranevikBundle.getBundle();
	
	/**
	 * Constructor de la clase.
     * @param limiteInferior Límite inferior del ámbito de estudio.
     * @param limiteSuperior Límite superior del ámbito de estudio.
	 * @param edades Lista de objetos ItemListaEdad correspondiente a las edades.
	 * @param lx Lista de las l<sub>x</sub>.						
	 * @param nLx Lista de las <sub>n</sub>L<sub>x</sub>.
	 * @param ex Lista de las e<sub>x</sub>.
	 * @param sup1 Primer supuesto.
	 * @param sup2 Segundo supuesto.
	 * @param sup3 Tercer supuesto.
	 * @param ndx Lista de las D<sub>x</sub>.
	 */
	public AnosVidaPerdidosUnPeriodoValidador(long limiteInferior,long limiteSuperior,
			                    ArrayList<ItemListaEdad> edades, ArrayList<Long> lx, 
							    ArrayList<Long> nLx, ArrayList<Double> ex, boolean sup1,
							    boolean sup2, boolean sup3, 
							    ArrayList... ndx) {
		// No filter is passed to the base validator.
		super (null); 
		this.a=limiteInferior;
		this.b=limiteSuperior;
		this.edades=edades;
		this.lx=lx;
		this.nLx=nLx;
		this.ex=ex;
		this.sup1 = sup1;
        this.sup2 = sup2;
        this.sup3 = sup3;
		this.ndx=ndx;
	}
	
	/**
	 * Checks run in a fixed order: limits, then l<sub>x</sub>, <sub>n</sub>L<sub>x</sub> and
	 * e<sub>x</sub>. Only the first failing check adds a message.
	 */
	public boolean validar() {
		// When tipoValidador is 1, the limit check is skipped and the current value of validar is
		// carried into the list checks.
		if (tipoValidador == 0) {
			validar = validarLimites();
		}
		if (validar) {
		    validar = validarLista_lx();
		}
		if (validar) {
            validar = validarLista_nLx();
		}
		if (validar) {
            validar = validarLista_ex();
		}

		return validar; 
	}
	
	/*
	 * Validación de ex.
	 */
	private boolean validarLista_ex() {
		// The index pairs each value with its age group, so edades must have at least as many
		// entries as ex.
		int i = 0;
	    for (Double vex : ex) {
	    	// Double.compare rejects zero and -0.0. NaN compares as greater than 0.0, so it
	    	// passes.
	    	if (Double.compare(vex, 0.0) <= 0){
		    	validar = false;
		    	String cadena = bundle.getString("AnosVidaPerdidosUnPeriodoValidador.mensaje1"); //$NON-NLS-1$
		    	String mens = MessageFormat.format(cadena, edades.get(i)) + ": e<sub>x</sub>&gt;0."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
	    	}
	    	i++;
	    }  
		return validar;
	}	

	/*
	 * Validación de lx.
	 */
	private boolean validarLista_lx() {
		int i = 0;
	    for(Long vlx : lx) {
	    	// A null element fails here with a NullPointerException when it is unboxed.
	    	if (vlx < 0) {
	    		validar = false;
		        String cadena = bundle.getString("AnosVidaPerdidosUnPeriodoValidador.mensaje2"); //$NON-NLS-1$
		        String mensaje = MessageFormat.format(cadena, edades.get(i)) + ": l<sub>x</sub>&ge;0."; //$NON-NLS-1$
	    		this.anadirMensajeLista(mensaje);
	    		return validar;
	    	}
	    	i++;
	    }
	    return validar;
	}
	
	/*
	 * Validación de nLx.
	 */
	private boolean validarLista_nLx() {
		int i = 0;
	    for(Long nlx : nLx) {
	    	if (nlx < 0){
	    		validar = false;
		    	String cadena = bundle.getString("AnosVidaPerdidosUnPeriodoValidador.mensaje3"); //$NON-NLS-1$
		    	String mens = MessageFormat.format(cadena, edades.get(i)) + ": <sub>n</sub>L<sub>x</sub>&ge;0."; //$NON-NLS-1$
		        this.anadirMensajeLista(mens);
		    	return validar;
	    	}	    	
	    	i++;
	    }
		return validar;
	}
	
	/**
	 * Only the value 1 is stored and any other value is ignored, so the limit check cannot be
	 * turned back on.
	 */
	public void setTipoValidador(int tipoValidador){
		if (tipoValidador == 1){
			this.tipoValidador = tipoValidador;
		}
	}
}
