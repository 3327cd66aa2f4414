/*
 * Checks the inputs of one calculation in a chain. The emes and ges arrays must be non-null and
 * non-empty, then the OR table and the expuestos/MO table are checked by validators built in the
 * constructor, and the inherited validaSgPantallaArchivo check runs last. The data arrays are only
 * handed on; nothing in this class reads their cells.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class RiesgosCasosyControlesValidador extends PluginValidador {
    private boolean validar = true;
    private int[] emes;
    private int[] ges;
    
    private TablaORValidador validadorOR;
    private TablaExpuestosMOValidador validadorExpMO;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
    
    public RiesgosCasosyControlesValidador(int[] emes,int[] ges,Object[][] datosOR,Object[][] datosExpMO,
    		boolean enPantalla, boolean enFichero){
        super(null);
        this.emes =emes;
        this.ges =ges;

        this.validadorOR = new TablaORValidador(datosOR);
        // A null datosExpMO is not rejected here. TablaExpuestosMOValidador.validaDatos reports it
        // once validar reaches that step, and its row checks need columns 0 to 4 in every row.
        this.validadorExpMO = new TablaExpuestosMOValidador(datosExpMO);
        
        this.enPantalla = enPantalla;
        this.enFichero = enFichero;
    }
    
    /**
     * A later check only runs if every earlier one passed, so at most one failing step reports. A
     * failing table's messages are added to this validator's own list, the one shown.
     */
    public boolean validar(){
        validar = validaEmes();
        if (validar) validar = validaGes();
        if (validar){
            validar =validadorOR.validar();
            if (!validar) for (Object m : validadorOR.getMensajes()) anadirMensajeLista(m.toString());
        }
        if (validar){
            validar =validadorExpMO.validar();
            if (!validar) for (Object m : validadorExpMO.getMensajes()) anadirMensajeLista(m.toString());
        }
       if (validar) validar = validaSgPantallaArchivo();
       return validar;
    }
    
    /**
     * Only the length matters: new int[]{0} passes, while new int[0] and null fail.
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
            String mens = bundle.getString("ComunValidadores.mensaje2") + " ";		
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
