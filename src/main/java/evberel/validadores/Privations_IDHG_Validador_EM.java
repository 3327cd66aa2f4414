/*
 * Checks a table of IDHG data held as a 2-D object array with headers, and adds a localized
 * message for the first rule it breaks. validar() runs its checks in order: the table must not be
 * all zero, the id column must not be entirely null, and data columns must be greater than zero,
 * except column 9, which must lie between 0 and 100. Each helper reads datos row by row up to
 * numFilas, and it skips null cells.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

/**
 * The whole state is fixed at construction, and it shares the inherited validar, listaMsjs and
 * mensajes fields with its helpers.
 */
public class Privations_IDHG_Validador_EM extends PluginValidador {


    private final ResourceBundle bundle = EvberelBundle.getBundle();

    private final Object[][] datos;

    private final int numFilas;
    private final int numColumnas;

    private final String[] cabeceras;

    /**
     * numFilas and numColumnas set how far the helpers read datos and cabeceras. Column 9 is
     * always read, so the table needs at least ten columns.
     */
    public Privations_IDHG_Validador_EM(Object[][] datos,
                                        int numFilas, int numColumnas,
                                        String[] cabeceras){
        super(null);
        this.datos = datos;
        this.numFilas = numFilas;
        this.numColumnas = numColumnas;
        this.cabeceras = cabeceras;
    }

    @Override
    public boolean validar() {

        validar = validarNotAllZero(false);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        // Column 0 is treated as the id, and its header names it in messages.
        String id_name = cabeceras[0];

        Object[] id = new Object[numFilas];
        for(int i=0 ; i<numFilas ; i++){
            id[i] = datos[i][0];
        }

        validar = validarNoNulo(id, id_name);
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        validar = validarMayorCero();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }


        validar = validar0100();
        if (!validar) {
            mensajes = listaMsjs.toArray();
            return validar;
        }

        return true;
    }



    /**
     * Passes oneCol through to Privations_Validador_Utils.isAllZero unchanged. validar() always
     * calls it with false.
     */
    private boolean validarNotAllZero(boolean oneCol) {

        validar = Privations_Validador_Utils.isAllZero(datos,
                numFilas, numColumnas, oneCol);

        if (validar){
            String mens = bundle.getString("datos_TablaVacia.Text");
            anadirMensajeLista(mens);
            return false;
        }

        return true;
    }

    /**
     * Fails only when every one of the first numFilas entries is null. For example, {null, "A"}
     * passes.
     */
    private boolean validarNoNulo(Object[] tmp, String tmp_name){

        validar = true;

        for (int i=0 ; i<numFilas ; i++){
            if (tmp[i] != null){
                validar = false;
            }
        }

        if (validar){
            String mens = bundle.getString("datos_nulos.Text") + " " +  tmp_name + " "
                    + bundle.getString("datos_nulos1.Text");
            anadirMensajeLista(mens);
            return false;
        }

        return true;

    }

    /**
     * Skips column 0, the id, and column 9, which has its own range rule. Every other column must
     * have no value of 0 or below.
     */
    private boolean validarMayorCero(){

        for (int i=1 ; i<numColumnas ; i++){

            if(i != 9){

                String id_name = cabeceras[i];

                Object[] tmp = new Object[numFilas];

                for (int j=0 ; j<numFilas ; j++){
                    tmp[j] = datos[j][i];
                }

                if (!esMayorCero(tmp)){
                    String mens = bundle.getString("datos_noMayor0.Text") + " " +  id_name + " "
                            + bundle.getString("datos_noMayor01.Text");
                    anadirMensajeLista(mens);
                    return false;
                }
            }

        }

        return true;

    }

    private boolean validar0100(){

        int i = 9;

        String id_name = cabeceras[i];

        Object[] tmp = new Object[numFilas];

        for (int j=0 ; j<numFilas ; j++){
            tmp[j] = datos[j][i];
        }

        if (!es0100(tmp)){
            String mens = bundle.getString("datos_noInt0100.Text") + " " +  id_name + " "
                    + bundle.getString("datos_noInt01001.Text");
            anadirMensajeLista(mens);
            return false;
        }

        return true;
    }

    /**
     * Null cells are skipped. Text that does not parse makes new Double throw
     * NumberFormatException instead of returning false. For example, {"3", null, "0"} returns
     * false at "0".
     */
    private boolean esMayorCero(Object[] tmp){

        Double d;

        for (int i=0 ; i<numFilas ; i++){

            if (tmp[i] != null){
                d = new Double(tmp[i].toString());
                if (d <= 0){
                    return false;
                }
            }

        }

        return true;

    }

    /**
     * Both limits are inclusive, so "0" and "100" pass, while "-1" and "100.5" fail.
     */
    private boolean es0100(Object[] tmp){

        Double d;

        for (int i=0 ; i<numFilas ; i++){

            if (tmp[i] != null){
                d = new Double(tmp[i].toString());
                if (d<0 || d>100){
                    return false;
                }
            }
        }

        return true;

    }


}
