/*
 * Checks one data table. It must be non-null, then every value in column 2, and after that every
 * value in column 3, must be zero or more. Columns 0 and 1 are read only to name the failing row
 * by sexo and grupo. The first bad row in a column adds three messages and ends validar, so column
 * 3 goes unchecked if column 2 fails. The members are protected, so a subclass can reuse
 * getColumna and the checks.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaMCPCPSIIValidador extends PluginValidador{
		
    protected Object[][] datos;
    protected boolean validar = true;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle(); 
	
    public TablaMCPCPSIIValidador(Object[][] datos){
        super(null);
        this.datos = datos;
    }
	    	    
    public boolean validar(){
        validar = validaDatos();
        if (validar) validar = validaTasaMortalidadFum();
        if (validar) validar = validaTasaMortalidadNuncaF();
        return validar;
    }	    
	    
    /**
     * Copies column j out of every row. A row shorter than j+1 cells throws
     * ArrayIndexOutOfBoundsException. datos must be non-null, so this is only reached after
     * validaDatos.
     */
    protected Object[] getColumna(int j){
        Object[] ColTmp = new Object[datos.length];
        int i=0;
        for (Object[] fila : datos) {
            ColTmp[i] = fila[j];
            i++;
        }
        return ColTmp;
    }
	    
    protected boolean validaDatos(){ 
        if (null==datos){
                String mens = bundle.getString("ComunValidadores.mensaje5") + ".";		
                anadirMensajeLista(mens);
    	        return false;
        }
        return true;
   }
	    
    /**
     * Cells must be Double. Zero passes, so C_LC=0.0 is accepted and -0.1 fails.
     */
    protected boolean validaTasaMortalidadFum(){
        Object[] colCLC = getColumna(2);
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        double datoCLC;
        for(int j=0; j<colCLC.length; j++){
            datoCLC = (Double) colCLC[j];
            if(datoCLC < 0){
                String mens = bundle.getString("ComunValidadores.mensaje6") + ".";		
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje9") + "=" + sexo[j].toString() + 
                	" "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                // C<sub>LC</sub> and &ge; are HTML markup, which reads as C subscript LC ≥ 0 when
                // the message is shown as HTML.
                mens = bundle.getString("ComunValidadores.mensaje4") + " C<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }
	    
    /**
     * Same rule as validaTasaMortalidadFum, applied to column 3, with mensaje7 naming the row.
     */
    protected boolean validaTasaMortalidadNuncaF(){
        Object[] colNLC = getColumna(3);
        Object[] sexo = getColumna(0);
        Object[] grupo = getColumna(1);
        double datoNLC;
        for(int j=0; j<colNLC.length; j++){
            datoNLC = (Double) colNLC[j];
            if (datoNLC < 0) {
                String mens = bundle.getString("ComunValidadores.mensaje6") + ".";		
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje7") + "=" + sexo[j].toString() + 
                	" "+ bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " N<sub>LC</sub>&ge;0";
                anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }        
}
