/*
 * Checks the settings for a two-way table. Both names must be non-blank, max1 must be at most 300,
 * max2 at most 10, and frecuencia or porcentaje must be requested. validar runs these checks in
 * that order and skips the rest after the first failure, so a call adds at most one message. A
 * failing check adds a bundle message through anadirMensajeLista, and the two limit messages have
 * the related name filled in. The validar field carries the result from one step to the next.
 */
package garnoDor.validadores;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;

public class TablasContingenciaValidador extends PluginValidador{

    /**
     * Starts true and is only ever set to false, so it records whether any check on this object
     * has failed so far.
     */
    private boolean validar = true;
    
    private int max1;
    
    private String nombre1;
    
    private int max2;
    
    private String nombre2;

    private boolean frecuencia;
    
    private boolean porcentaje;
    
    
    public TablasContingenciaValidador(int max1, String nombre1,int max2, String nombre2, boolean frecuencia, boolean porcentaje){
        super(null);
        this.max1=max1;
        this.max2=max2;
        this.nombre1=nombre1;
        this.nombre2=nombre2;
        this.frecuencia=frecuencia;
        this.porcentaje=porcentaje;
    }
    
    @Override
    public boolean validar() {
        // When the names pass, validaNombres returns the current field. After an earlier failed
        // call the field is still false, so later calls return false without adding any message.
        validar = validaNombres();
        if (validar){//Validamos las columnas
            validar = validaMax1();
        }
        if (validar){//Validamos las filas
            validar = validaMax2();
        }
        if (validar){//Validamos que se pida frecuencia o porcentaje
            validar = validaFrecuenciaPorcentaje();
        }
        return validar;
    }
    
    private boolean validaFrecuenciaPorcentaje(){
        if (!frecuencia && !porcentaje){
            validar = false;
            String mens = GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaValidador.mensaje1");
            anadirMensajeLista(mens);
        }
        return validar;
    }
    private boolean validaNombres(){
        // A name made only of whitespace counts as missing because it is trimmed before the
        // comparison.
        if (null == nombre1 || null == nombre2 || nombre1.trim().equalsIgnoreCase("") || nombre2.trim().equalsIgnoreCase("")){
            validar = false;
            String mens = GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaValidador.mensaje2");
            anadirMensajeLista(mens);
        }
        return validar;
    }
    
    private boolean validaMax1(){
        // The limit is inclusive: 300 passes and 301 fails, with nombre1 inserted into the
        // message.
        if (max1>300){
            validar=false;
            String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaValidador.mensaje3"), nombre1); 
            anadirMensajeLista(mens);
        }
        
        return validar;
    }
    
    private boolean validaMax2(){
        // The limit is much tighter here: 10 passes and 11 fails, with nombre2 filling the
        // message.
        if (max2>10){
            validar=false;
            String mens = MessageFormat.format(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaValidador.mensaje4"), nombre2); 
            anadirMensajeLista(mens);
        }
        
        return validar;
    }
}
