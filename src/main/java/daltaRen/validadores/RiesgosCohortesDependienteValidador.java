/*
 * Checks the inputs of one calculation in a chain. The emes and gruposGes arrays must be non-null
 * and non-empty, then three tables (riesgos, prevalencias, MO) each pass through a validator built
 * from them in the constructor. The inherited validaSgPantallaArchivo check comes last. The
 * validar field carries the state through the chain: each step overwrites it and the next step
 * tests it, so a false anywhere skips everything after it.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCohortesDependienteValidador  extends PluginValidador {
    /**
     * Holds the result of the latest validar call. It starts true, but the first step of each call
     * overwrites it, so the initial value never decides anything.
     */
    private boolean validar = true;
    private int[] emes;
    private int[] gruposGes;
    
    private TablaRiesgosValidador validadorRiesgos;
    private TablaPrevalenciasValidador validadorPrevalencias;
    private TablaMOValidador validadorMO;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
    
    public RiesgosCohortesDependienteValidador(int[] emes,int[] gruposGes,Object[][] datosRiesgos,
    		Object[][] datosPrevalencias,Object[][] datosMO,
    		boolean enPantalla, boolean enFichero){
        super(null);
        this.emes =emes;
        this.gruposGes =gruposGes;
        
        this.validadorRiesgos=new TablaRiesgosValidador(datosRiesgos);
        this.validadorPrevalencias = new TablaPrevalenciasValidador(datosPrevalencias);
        this.validadorMO = new TablaMOValidador(datosMO);
        
        this.enPantalla = enPantalla;
        // Both flags go to inherited fields, since this class declares none of its own.
        this.enFichero =enFichero;
    }
    
    /**
     * Three tables are checked in order: riesgos, prevalencias, MO. The first failure ends the
     * chain and its table's messages are added to this one's list, so later tables stay unchecked.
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
     * Same rule as validaEmes, applied to the gruposGes array with bundle key mensaje2.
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
