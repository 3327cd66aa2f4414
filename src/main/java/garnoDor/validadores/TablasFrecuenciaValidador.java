/*
 * Checks the settings for a frequency table. The resumir list must be present and max must not
 * exceed 300. validar runs the list check first and checks max only if the list check passed. A
 * failure adds a bundle message through anadirMensajeLista, and the limit message has nombre
 * inserted.
 */
package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;

public class TablasFrecuenciaValidador extends PluginValidador{

    private boolean validar = true;
    
    private ArrayList<String> resumir;
    
    private int max;
    
    private String nombre = "";
    
    public TablasFrecuenciaValidador(ArrayList<String> resumir, int max, String nombre){
        super(null);
        this.resumir=resumir;
        this.max=max;
        this.nombre=nombre;
    }

    @Override
    public boolean validar() {
        validar = validaResumirSegmentar();
        if (validar){
            validar = validaMax();
        }
        return validar;
    }
    
    private boolean validaMax(){
        // The limit is inclusive: 300 passes and 301 fails.
        if (max>300){
            validar=false;
            String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("TablasFrecuenciaValidador.mensaje1"), nombre); 
            anadirMensajeLista(mens);
        }
        
        return validar;
    }
    
    private boolean validaResumirSegmentar(){
        // Only a null list fails here; an empty list passes.
        if (null==resumir){
            validar=false;
            // This message key is read from the GarnoDorValidador section of the
            // bundle.
            String mens = GarnoDorBundleBuilder.getBundle().getString("GarnoDorValidador.mensaje1"); 
            anadirMensajeLista(mens);
        }
        
        return validar;
    }
}
