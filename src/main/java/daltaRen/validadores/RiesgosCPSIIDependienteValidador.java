/*
 * Gathers the inputs of one calculation and checks them in a fixed chain. The emes and ges arrays
 * must be non-null and non-empty, then the prevalencias table and the MO table go through their
 * own validators, and the inherited validaSgPantallaArchivo check runs last. The table validators
 * are built in the constructor from the arrays passed in, and each keeps its own message list.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCPSIIDependienteValidador extends PluginValidador{
    /**
     * Held as given, not copied. Only null or zero length is checked, never the contents.
     */
    private int[] emes;
    private int[] ges;
    private boolean validar = true;
    
    private TablaPrevalenciasValidador validadorPrevalencias;
    private TablaMOValidador validadorMO;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle(); 
    
    public RiesgosCPSIIDependienteValidador(int[] emes, int[] ges, Object[][] datosPrevalencias,
            Object[][] datosMO, boolean enPantalla, boolean enFichero){
        super(null);
        this.emes=emes;
        this.ges=ges;
        this.validadorPrevalencias = new TablaPrevalenciasValidador(datosPrevalencias);
        this.validadorMO = new TablaMOValidador(datosMO);
        
        // Neither field is declared in this class, so these assignments set fields inherited from
        // PluginValidador.
        this.enPantalla = enPantalla;
        this.enFichero = enFichero;
    }
    
    /**
     * Checks run in order and stop at the first failure, so only one problem is reported per call.
     * On a table failure that table's messages are added to this validator's list, the one shown.
     */
    public boolean validar(){
        validar = validaEmes();
        if (validar) validar = validaGes();
        if (validar){ 
            validar =validadorPrevalencias.validar();
            if (!validar) for (Object m : validadorPrevalencias.getMensajes()) anadirMensajeLista(m.toString());
        }
        if (validar) {
            validar =validadorMO.validar();
            if (!validar) for (Object m : validadorMO.getMensajes()) anadirMensajeLista(m.toString());
        }
        
        if (validar) validar = validaSgPantallaArchivo();
        return validar;
    }
    
    /**
     * Fails on null or on an empty array such as new int[0], adding one bundle message ending in a
     * period. A non-empty array passes whatever its values.
     */
    private boolean validaEmes(){
        if ((null==emes) || (emes.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje1") + ".";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
    
    private boolean validaGes(){
        if ((null==ges) || (ges.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje2") + ".";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
