/*
 * Checks one data table row by row. The table must be non-null, then every value in column 3 must
 * lie strictly between 0 and 100, and every value in column 4 must be zero or more. Columns 0 to 2
 * are read only to name the failing row in the messages. Each check stops at the first bad row and
 * adds three messages: what failed, which row (by causa, sexo and grupo), and the allowed range.
 */
package daltaRen.validadores;

import caltaBex.validadores.PluginValidador;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

public class TablaExpuestosMOValidador extends PluginValidador{
    /**
     * Each row needs at least five cells, with a Double in column 3 and an Integer in column 4;
     * otherwise the casts or the indexing throw.
     */
    private Object[][] datos;
    private boolean enPantalla;
    private boolean enFichero;
    private boolean validar = true;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	
    public TablaExpuestosMOValidador(Object[][] datos) {
        super(null);
        this.datos = datos;
    }
    
    public boolean validar() {
        validar = validaDatos(); // aquí ya se añade los códigos de error a la lista.
        if (validar) validar = validaP(); // aquí ya se añade los códigos de error a la lista.
        if (validar) validar = validaMO(); 
        
        return validar;
    }
    
    private Object[] getColumna(int j) {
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
        	String mens = bundle.getString("TablaExpuestosMOValidador.mensaje1") + " ";		
            anadirMensajeLista(mens);
        	return false;
        }
        return true;
    }
	
    /**
     * The range excludes both ends: P=0.5 passes, while P=0 or P=100 fails and the row is
     * described. A null cell throws on unboxing instead of failing.
     */
    private boolean validaP(){
        Object[] causa = getColumna(0);
        Object[] sexo = getColumna(1);
        Object[] grupo = getColumna(2);
        Object[] colP = getColumna(3); 
        double datoP;
		for(int j=0; j<colP.length; j++){
            datoP = (Double) colP[j];
            if  ((datoP<=0) || (datoP>=100) ){
            	String mens = bundle.getString("TablaExpuestosMOValidador.mensaje2") + " ";		
                anadirMensajeLista(mens);
                mens = bundle.getString("TablaExpuestosMOValidador.mensaje3") + 
                        "=" + causa[j].toString() + ", " +
                        bundle.getString("LabelSexo.Text").toLowerCase() + "= " + sexo[j].toString() +" "+ 
                                bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                // &lt; is an HTML entity, so when shown as HTML the range reads 0<P<100.
                mens = bundle.getString("ComunValidadores.mensaje4") + " 0&lt;P&lt;100.";
                anadirMensajeLista(mens);
	        return false;
            }
        }
    	return true;
    }
	
    /**
     * Zero is allowed: MO=0 passes and MO=-1 fails. This runs only after validaP has passed, so
     * every row's P is already in range.
     */
    private boolean validaMO(){		
    	Object[] causa = getColumna(0);
    	Object[] sexo = getColumna(1);
    	Object[] grupo = getColumna(2);
    	Object[] colMO= getColumna(4); 
    	int mo;
		for(int j=0; j<colMO.length; j++){
        	mo = (Integer)colMO[j];
            if (mo<0){
            	String mens = bundle.getString("TablaExpuestosMOValidador.mensaje4") + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("TablaExpuestosMOValidador.mensaje5")  + "=" + causa[j].toString() +", "+ 
                bundle.getString("LabelSexo.Text") + "=" + sexo[j].toString() + " "+ 
                		bundle.getString("ComunValidadores.mensaje3") + "=" + grupo[j].toString() + ".";
                anadirMensajeLista(mens);
                mens = bundle.getString("ComunValidadores.mensaje4") + " " + bundle.getString("LabelSiglasMO.Text") + "&ge;0.";
                anadirMensajeLista(mens);
        	return false;
            }
        }
    return true;		
    }
	
}
