/*
 * Checks the inputs passed to its constructor in a fixed chain. The emes and ges arrays must be
 * non-null and non-empty. Then the MCP table and the MO table are each checked by a validator
 * built from them at construction, and the inherited validaSgPantallaArchivo check runs last.
 * Messages end up in this validator's list, whether added directly or copied from a failing table
 * validator.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCPSIIIndependienteValidador extends PluginValidador{
    private boolean validar = true;
    
    private TablaMCPCPSIIValidador validadorMCP;
    private TablaMOValidador validadorMO;
    private int[] emes;
    private int[] ges;
    
    public static ResourceBundle bundle = DaltaRenBundle.getBundle(); 

    public RiesgosCPSIIIndependienteValidador(int[] emes, int[] ges, Object[][] datosMCP, Object[][] datosMO,
            boolean enPantalla, boolean enFichero){
        super(null);
        this.emes=emes;
        this.ges=ges;
        
        // A null datosMCP is accepted here. TablaMCPCPSIIValidador reports it through validaDatos
        // only when validar reaches the MCP step.
        validadorMCP = new TablaMCPCPSIIValidador(datosMCP);
        validadorMO = new TablaMOValidador(datosMO);
        
        // These set inherited fields, since this class declares none with these names.
        this.enPantalla = enPantalla;
        this.enFichero = enFichero;
    }
    
    /**
     * Stops at the first failing check: emes before ges, then the MCP table, then the MO table. A
     * failing table's messages are added to this validator's list, the one shown.
     */
    public boolean validar(){
        validar = validaEmes();
        if (validar) validar = validaGes();
        if (validar) {
            validar =validadorMCP.validar();
            if (!validar) for (Object m : validadorMCP.getMensajes()) anadirMensajeLista(m.toString());
        }
        if (validar) {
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
     * Same null-or-empty rule as validaEmes, but this message ends in a space, not a period.
     */
    private boolean validaGes(){
        if ((null==ges) || (ges.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje2") + " ";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
