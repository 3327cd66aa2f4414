/*
 * Checks the inputs of one calculation. The emes and gruposGes arrays must be non-null and
 * non-empty, then the riesgos, prevalencias and MO tables are checked in that order, and the
 * inherited validaSgPantallaArchivo check runs last. Unlike the other cohort checkers, the riesgos
 * and prevalencias validators also receive numCategorias, which this class passes on without
 * reading.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCohortesOtrosFactoresValidador extends PluginValidador {
    private boolean validar = true;
    private int[] emes;
    private int[] gruposGes;
    
    private TablaRiesgosOtrosFactoresValidador validadorRiesgos;
    private TablaPrevalenciasOtrosFactoresValidador validadorPrevalencias;
    private TablaMOValidador validadorMO;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * numCategorias is neither stored nor checked here. It is only handed to the riesgos and
     * prevalencias validators at construction.
     */
    public RiesgosCohortesOtrosFactoresValidador(int[] emes,int[] gruposGes,Object[][] datosRiesgos,
    		Object[][] datosPrevalencias,Object[][] datosMO, int numCategorias, 
    		boolean enPantalla, boolean enFichero){
        super(null);
        this.emes =emes;
        this.gruposGes =gruposGes;
		
        this.validadorRiesgos=new TablaRiesgosOtrosFactoresValidador(datosRiesgos,numCategorias);
        this.validadorPrevalencias = new TablaPrevalenciasOtrosFactoresValidador(datosPrevalencias,numCategorias);
        // The MO table uses the same TablaMOValidador as the other checkers, without
        // numCategorias.
        this.validadorMO = new TablaMOValidador(datosMO);
        
        // These are inherited fields, as no field with these names is declared here.
        this.enPantalla = enPantalla;
        this.enFichero =enFichero;
    }
    
    /**
     * Stops at the first failure: riesgos, then prevalencias, then MO. The failing table's messages
     * go to this one's list, so only its messages are reported.
     */
    public boolean validar(){
        validar = validaEmes();
        if (validar) validar = validaGruposGes();
        if (validar){
    		validar =validadorRiesgos.validar();
    		if (!validar) for (Object m : validadorRiesgos.getMensajes()) anadirMensajeLista(m.toString());
        }
	    if (validar){
	        validar =validadorPrevalencias.validar();
	        if (!validar) for (Object m : validadorPrevalencias.getMensajes()) anadirMensajeLista(m.toString());
	    }
        
        if (validar){
        	validar =validadorMO.validar();
        	if (!validar) for (Object m : validadorMO.getMensajes()) anadirMensajeLista(m.toString());
        }
        if (validar) validar = validaSgPantallaArchivo();
        return validar;
    }
    
    private boolean validaEmes(){
        if ((null==emes) || (emes.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje1") + ".";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
    
    /**
     * Fails only on null or length zero. As in validaEmes, the message ends in a period.
     */
    private boolean validaGruposGes(){
        if ((null==gruposGes) || (gruposGes.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje2") + ".";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
