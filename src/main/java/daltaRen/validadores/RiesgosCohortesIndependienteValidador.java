/*
 * Checks the inputs of one calculation. The emes and gesAgrupados arrays must be non-null and
 * non-empty. Then the riesgos, MCP and MO tables are checked by validators the constructor builds
 * from them, and the inherited validaSgPantallaArchivo check runs last. Each table validator keeps
 * its own message list, which this class reads through getMensajes only when that table fails.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCohortesIndependienteValidador extends PluginValidador{
    private int[] emes;
    private int[] gesAgrupados;
    private boolean validar = true;
    
    /**
     * Riesgos is checked by TablaRiesgosIndepValidador here, and MCP by TablaMCPCohortesValidador
     * rather than the CPSII one.
     */
    private TablaRiesgosIndepValidador validadorRiesgos;
    private TablaMCPCohortesValidador validadorMCP;
    private TablaMOValidador validadorMO;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    public RiesgosCohortesIndependienteValidador(int[] emes,int[] gesAgrupados,Object[][] datosRiesgos,
    		Object[][] datosMCP,Object[][] datosMO,
    		boolean enPantalla, boolean enFichero) {
        super(null);
        this.emes =emes;
        this.gesAgrupados =gesAgrupados;
		
        this.validadorRiesgos=new TablaRiesgosIndepValidador(datosRiesgos);
        this.validadorMCP = new TablaMCPCohortesValidador(datosMCP);
        this.validadorMO = new TablaMOValidador(datosMO);
        
        this.enPantalla = enPantalla;
        // These are inherited fields; the class declares no enPantalla or enFichero.
        this.enFichero = enFichero;
    }
    
    /**
     * Order: emes, gesAgrupados, riesgos, MCP, MO, then validaSgPantallaArchivo. Each step runs
     * only if all before it passed; a failing table's messages go to this validator's list.
     */
    public boolean validar(){
        // validar is reassigned first, so a false left over from an earlier call does not block
        // this one.
        validar = validaEmes();
        if (validar) validar = validaGesAgrupados();
        if (validar){
            validar =validadorRiesgos.validar();
            if (!validar) for (Object m : validadorRiesgos.getMensajes()) anadirMensajeLista(m.toString());
        }
        if (validar){
            validar =validadorMCP.validar();
            if (!validar) for (Object m : validadorMCP.getMensajes()) anadirMensajeLista(m.toString());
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
     * Null or new int[0] fails and adds one message. Any non-empty array passes, whatever its
     * values.
     */
    private boolean validaGesAgrupados(){
        if ((null==gesAgrupados) || (gesAgrupados.length==0)){
            String mens = bundle.getString("ComunValidadores.mensaje2") + ".";
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
