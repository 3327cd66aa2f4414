/*
 * Checks the inputs of a calculation before it runs: an identifier list and four proportion lists,
 * all of strings, plus a confidence level alpha. validar() checks every list for null, then for
 * emptiness, then the four non-id lists for numeric values in the proportion range, and finally
 * alpha. It stops at the first failure. Each helper adds one localized message from EvberelBundle
 * through anadirMensajeLista, and validar() copies listaMsjs into mensajes before returning false.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_IP1_Validador extends PluginValidador
{

    //Listas de Variables | Entradas
    private final ArrayList<String> id, PN40, TAA, PAP, PPIN;
    //Nombres de Variables
    private final String  id_name, PN40_name, TAA_name, PAP_name, PPIN_name;
    //AlphaIC
    private final double alpha;

    private final ResourceBundle bundle;

    public Privations_IP1_Validador(ArrayList<String> id, String id_name,
                                    ArrayList<String> PN40, String PN40_name,
                                    ArrayList<String> TAA, String TAA_name,
                                    ArrayList<String> PAP, String PAP_name,
                                    ArrayList<String> PPIN, String PPIN_name,
                                    double alpha)
    {
        super(null);
        this.bundle = EvberelBundle.getBundle();

        this.id = id;
        this.PN40 = PN40;
        this.TAA = TAA;
        this.PAP = PAP;
        this.PPIN = PPIN;

        this.id_name = id_name;
        this.PN40_name = PN40_name;
        this.TAA_name = TAA_name;
        this.PAP_name = PAP_name;
        this.PPIN_name = PPIN_name;

        this.alpha = alpha;
    }

    @Override
    public boolean validar(){
        //Validar_NoNulo
        validar = validarNoNulo(id, id_name);
        // On failure the accumulated messages are published in mensajes before returning false;
        // each later check repeats this pattern.
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PN40, PN40_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(TAA, TAA_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PAP, PAP_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PPIN, PPIN_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}


        //Validar_NoVacio
        validar = validarNoVacio(id, id_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PN40, PN40_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(TAA, TAA_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PAP, PAP_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PPIN, PPIN_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}


        //Validar_Proporcion
        validar = validarProporcion(PN40, PN40_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarProporcion(TAA, TAA_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarProporcion(PAP, PAP_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarProporcion(PPIN, PPIN_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        //ValidarAlpha
        validar = validarAlpha();
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        return true;
    }

    private boolean validarNoNulo(ArrayList<String> tmp, String tmp_name){
        //NO tiene que ser Nulo
        validar = (tmp==null);
        if(validar){
            String mens = bundle.getString("datos_nulos.Text")+" "+
                    tmp_name+" "+bundle.getString("datos_nulos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarNoVacio(ArrayList<String> tmp, String tmp_name){
        //NO tiene que estar vacio
        validar = (tmp.isEmpty());
        if(validar){
            String mens = bundle.getString("datos_vacios.Text")+" "+
                    tmp_name+" "+bundle.getString("datos_vacios1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarProporcion(ArrayList<String> tmp, String tmp_name){
        
        // Numeric text is tested before the range, so "abc" gets the non-numeric message and 1.5
        // gets the proportion message; at most one message is added per call.
        if(!Privations_Validador_Utils.isNumericArray(tmp)){
            //Es Numerico?
            String mens = bundle.getString("datos_noNumericos.Text")+" "
                    +tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        else if(!Privations_Validador_Utils.isProporcionArray(tmp)){
            //Es Double entre [0;1]?
            String mens = bundle.getString("datos_noProp.Text")
                    +" "+tmp_name+" "+bundle.getString("datos_noProp1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarAlpha(){
        // Only a lower bound is checked: 0 fails, while 0.05, and also 2, pass.
        if(alpha<=0){
            String mens = bundle.getString("datos_noAlpha.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

}
