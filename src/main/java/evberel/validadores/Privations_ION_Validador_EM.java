/*
 * Validates a table-shaped input: a grid of cells with column headers, where column 0 holds
 * identifiers, column 6 holds nj and every other column from 1 on holds percentages. validar()
 * first rejects a table that Privations_Validador_Utils.isAllZero reports as all zero, then checks
 * the identifier column, then the 0 to 100 range, then nj greater than zero. It stops at the first
 * failure after copying listaMsjs into mensajes. The range checks skip null cells, and every other
 * checked cell must hold text that new Double can parse.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_ION_Validador_EM extends PluginValidador
{
    private final ResourceBundle bundle;
    //Datos de la Tabla
    private final Object[][] datos;
    private final int numFilas;
    private final int numColumnas;
    /**
     * cabeceras[i] names column i in messages, so it needs at least numColumnas entries; numFilas
     * and numColumnas, not the array lengths, bound every loop.
     */
    private final String[] cabeceras;
    

    //Constructor
    public Privations_ION_Validador_EM(Object[][] datos, int numFilas,
                                        int numColumnas, String[] cabeceras)
    {
        super(null);
        this.bundle = EvberelBundle.getBundle();
        
        this.datos = datos;
        this.numFilas = numFilas;
        this.numColumnas = numColumnas;
        this.cabeceras = cabeceras;
    }  
    @Override
    public boolean validar(){
         // Comprobar si toda la tabla no esta vacia
        validar = validarNotAllZero(false);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
               
        // Comprobar si el id no es nulo
        String id_name = cabeceras[0];
        Object[] id = new Object[numFilas];
        // Copies column 0 into a separate array so that validarNoNulo can scan it.
        for(int i=0;i<numFilas;i++) {id[i]=datos[i][0];}
        // Validar la no nulidad
        validar = validarNoNulo(id,id_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        // Validar 0 <=P <=100
        validar = validar0100();
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        // Validar nj > 0
        validar = validarMayorCero();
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

        // Starts as a failure and clears on the first non-null cell, so the check fails only when
        // every identifier is null; ids {null, "A", null} pass.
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

    private boolean validarMayorCero(){
        // Column index 6 is fixed for nj, so the table needs at least seven columns or the header
        // and cell reads throw ArrayIndexOutOfBoundsException.
        int i=6; //Solo la columna nj debe ser Mayor0
        String id_name = cabeceras[i];
        
        Object[] tmp=new Object[numFilas];
        for(int j=0;j<numFilas;j++){
            tmp[j]=datos[j][i];
        }

        if(!esMayorCero(tmp)){
            String mens = bundle.getString("datos_noMayor0.Text")
                        +" "+id_name+" "+bundle.getString("datos_noMayor01.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validar0100(){
        //Validar 0<=P<=100 para cada columna, menos nj que se valida aparte
        for(int i=1;i<numColumnas;i++){
            if(i!=6){ // i=6 => nj no se valida aqui
                String id_name = cabeceras[i];
                Object[] tmp=new Object[numFilas];
                for(int j=0;j<numFilas;j++){
                tmp[j]=datos[j][i];
                }
                if(!es0100(tmp)){
                    String mens = bundle.getString("datos_noInt0100.Text")
                    +" "+ id_name+" "+bundle.getString("datos_noInt01001.Text");
                    anadirMensajeLista(mens);
                    return false;
                }
            }
        }
        return true;
    }

    private boolean esMayorCero(Object[] tmp){
        for(int i=0;i<numFilas;i++){
            if(tmp[i]!=null){
                 // A null cell is accepted; any other cell is parsed from its toString(), so 0 or
                 // "-2" fails and 0.5 passes.
                 Double d = new Double(tmp[i].toString());
                if(d<=0){return false;}
            }
        }
        return true;
    }

    private boolean es0100(Object[] tmp){
        for(int i=0;i<numFilas;i++){
            if(tmp[i]!=null){
                Double d = new Double(tmp[i].toString());
                // Bounds are inclusive: 0 and 100 pass, -1 and 100.5 fail.
                if(d<0 || d>100){return false;}
            }
        }
        return true;
    }

}
