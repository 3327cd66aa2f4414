/*
 * Validates a table of cells in which column 0 holds identifiers and every later column holds
 * proportions. validar() rejects a table that Privations_Validador_Utils.isAllZero reports as all
 * zero, then an identifier column that is entirely null, then any column with a value outside 0 to
 * 1. It stops at the first failure and copies listaMsjs into mensajes. Null cells are skipped in
 * the range check, and other cells must hold text that new Double can parse.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_IP12_Validador_EM extends PluginValidador 
{
    private final ResourceBundle bundle;
    //Datos de la Tabla
    private final Object[][] datos;
    private final int numFilas;
    private final int numColumnas;
    private final String[] cabeceras;
    
    //Constructor
    public Privations_IP12_Validador_EM(Object[][] datos, int numFilas,
                                        int numColumnas, String[] cabeceras)
    {
        super(null);
        this.bundle = EvberelBundle.getBundle();
        
        this.datos = datos;
        this.numFilas = numFilas;
        this.numColumnas = numColumnas;
        this.cabeceras = cabeceras;
    }  

    public boolean validar(){
        //Comprobar si toda la tabla no esta vacia
        validar = validarNotAllZero(false);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
               
         // Comprobar si el id no es nulo
        String id_name = cabeceras[0];
        Object[] id = new Object[numFilas];
        for(int i=0;i<numFilas;i++) {id[i]=datos[i][0];}
        // Validar la no nulidad
        validar = validarNoNulo(id,id_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        // Validar las restantes columnas, sean proporcion
        validar = validarProporcion();
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
           
        // Exito Validar
        return true;
    }

    private boolean validarNotAllZero(boolean oneCol){
        validar = Privations_Validador_Utils.isAllZero(datos, numFilas, numColumnas, oneCol);
        if(validar){
            String mens = bundle.getString("datos_TablaVacia.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarNoNulo(Object[] tmp, String tmp_name){

        // Fails only when every identifier is null; a single non-null id, e.g. {null, "A"}, lets
        // the column pass.
        validar = true;
        for(int i=0;i<numFilas;i++){
            if(tmp[i]!=null){
                validar=false;
            }
        }
        if(validar){
            String mens = bundle.getString("datos_nulos.Text")+" "+
                    tmp_name+" "+bundle.getString("datos_nulos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarProporcion(){
        
        // Every column after the identifier is checked, with none excluded; cabeceras must
        // therefore hold at least numColumnas headers.
        for(int i=1;i<numColumnas;i++){
            String id_name = cabeceras[i];
            Object[] tmp = new Object[numFilas];
            for(int j=0;j<numFilas;j++){
                tmp[j]=datos[j][i];
            }
            if(!esProporcion(tmp)){
                String mens = bundle.getString("datos_noProp.Text")
                    +" "+id_name+" "+bundle.getString("datos_noProp1.Text");
                anadirMensajeLista(mens);
                return false;
            }
        }
        return true;
    }

    private boolean esProporcion(Object[] tmp){
        
        for(int i=0;i<numFilas;i++){
            if(tmp[i]!=null){
                Double d = new Double(tmp[i].toString());
                // The range is inclusive: 0 and 1 pass, while 1.2 and -0.1 fail and stop the scan
                // at that row.
                if(d>1||d<0){return false;}
            }
        }
        return true;
    }

}
