/*
 * Checks the inputs of a calculation before it runs: seven required string lists (an identifier,
 * five percentage columns and nj), an optional set of extra percentage columns, and a confidence
 * level alpha. validar() runs the checks in stages (not null, then not empty, then percentage
 * range, then nj integer and positive, then alpha positive) and stops at the first failure. Each
 * private helper adds one localized message, built from EvberelBundle keys and the column name,
 * through the inherited anadirMensajeLista. validar() then copies the inherited listaMsjs into
 * mensajes before returning false. The constructor only stores references, so nothing is checked
 * until validar() is called.
 */
package evberel.validadores;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.ResourceBundle;

import evberel.peldetro.EvberelBundle;

public class Privations_ION_Validador extends PluginValidador
{

    //Listas de Variables | Entradas
    private final ArrayList<String> id, P6, PESC, PAG, PSB, PSE, nj;
    //Nombres de Variables
    private final String  id_name, P6_name, PESC_name, PAG_name, PSB_name, PSE_name,
           nj_name;
    //AlphaIC
    private final double alpha;

    //Otras variables + nombres
    private final boolean existOtherVar;
    /**
     * Extra percentage columns paired by index with OtherVar_names; they are read only when
     * existOtherVar is true, and the names list needs at least as many entries as OtherVar or
     * OtherVar_names.get(i) throws IndexOutOfBoundsException.
     */
    private final ArrayList<ArrayList<String>> OtherVar;
    private final ArrayList<String> OtherVar_names;

    private final ResourceBundle bundle;

    public Privations_ION_Validador(ArrayList<String> id, String id_name,
                                    ArrayList<String> P6, String P6_name,
                                    ArrayList<String> PESC, String PESC_name,
                                    ArrayList<String> PAG, String PAG_name,
                                    ArrayList<String> PSB, String PSB_name,
                                    ArrayList<String> PSE, String PSE_name,
                                    boolean existOtherVar,
                                    ArrayList<ArrayList<String>> OtherVar, ArrayList<String> OtherVar_names,
                                    ArrayList<String> nj, String nj_name,
                                    double alpha)
    {
        super(null);
        // The bundle is fetched once per validator and supplies the text of every message this
        // class adds.
        this.bundle = EvberelBundle.getBundle();

        this.id = id;
        this.P6 = P6;
        this.PESC = PESC;
        this.PAG = PAG;
        this.PSB = PSB;
        this.PSE = PSE;
        this.nj = nj;

        this.id_name = id_name;
        this.P6_name = P6_name;
        this.PESC_name = PESC_name;
        this.PAG_name = PAG_name;
        this.PSB_name = PSB_name;
        this.PSE_name = PSE_name;
        this.nj_name = nj_name;

        this.alpha = alpha;

        this.existOtherVar = existOtherVar;
        this.OtherVar = OtherVar;
        this.OtherVar_names = OtherVar_names;
    }
    @Override
    public boolean validar(){
        //Validar_NoNulo
        validar = validarNoNulo(id, id_name);
        // On failure the accumulated messages are published in mensajes before returning false, so
        // the caller can read why; every check below repeats this pattern.
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoNulo(P6, P6_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoNulo(PESC, PESC_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PAG, PAG_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PSB, PSB_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoNulo(PSE, PSE_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoNulo(nj, nj_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        //Para cada variable opcional
        if(existOtherVar){
            for(int i=0;i<OtherVar.size();i++){
                validar = validarNoNulo(OtherVar.get(i), OtherVar_names.get(i));
                if(!validar){mensajes = listaMsjs.toArray();return validar;}
            }
        }

        //Validar_NoVacio
        validar = validarNoVacio(id, id_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoVacio(P6, P6_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoVacio(PESC, PESC_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PAG, PAG_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PSB, PSB_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarNoVacio(PSE, PSE_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarNoVacio(nj, nj_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        //Para cada variable opcional
        if(existOtherVar){
            for(int i=0;i<OtherVar.size();i++){
                validar = validarNoVacio(OtherVar.get(i), OtherVar_names.get(i));
                if(!validar){mensajes = listaMsjs.toArray();return validar;}
            }
        }

        //Validar_Porcientos
        validar = validarPorciento(P6, P6_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}
        
        validar = validarPorciento(PESC, PESC_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarPorciento(PAG, PAG_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarPorciento(PSB, PSB_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        validar = validarPorciento(PSE, PSE_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        //Para cada variable opcional
        if(existOtherVar){
            for(int i=0;i<OtherVar.size();i++){
                validar = validarPorciento(OtherVar.get(i), OtherVar_names.get(i));
                if(!validar){mensajes = listaMsjs.toArray();return validar;}
            }
        }

        //Validar nj: Integer y Mayor0
        validar = validarInteger(nj, nj_name);
        if(!validar){mensajes = listaMsjs.toArray();return validar;}

        // Because validarInteger returns early on non-numeric or non-integer text, validarMayor0
        // only ever sees integer values.
        validar = validarMayor0(nj, nj_name);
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
            // Messages are the bundle prefix, a space, the column name, a space and the bundle
            // suffix; for a null P6 list the column name "P6" sits between the datos_nulos and
            // datos_nulos1 texts.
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
    private boolean validarPorciento(ArrayList<String> tmp, String tmp_name){

        // The numeric test runs first so a non-numeric entry gets its own message rather than the
        // range message; at most one message is added per call.
        if(!Privations_Validador_Utils.isNumericArray(tmp)){
            //Es Numerico?
            String mens = bundle.getString("datos_noNumericos.Text")+" "
                    +tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        else if(!Privations_Validador_Utils.isPorcientoArray(tmp)){
            //Es Int entre [0;100]?
            String mens = bundle.getString("datos_noInt0100.Text")
                    +" "+tmp_name+" "+bundle.getString("datos_noInt01001.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    /**
     * Same two-step pattern as validarPorciento, with the integer test in place of the percentage
     * test.
     */
    private boolean validarInteger(ArrayList<String> tmp, String tmp_name){
        if(!Privations_Validador_Utils.isNumericArray(tmp)){
            //Es Numerico?
            String mens = bundle.getString("datos_noNumericos.Text")+" "
                    +tmp_name+" "+bundle.getString("datos_noNumericos1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        else if(!Privations_Validador_Utils.isIntegerArray(tmp)){
            //Es Int?
            String mens = bundle.getString("datos_noEnteros.Text")
                    +" "+tmp_name+" "+bundle.getString("datos_noEnteros1.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarMayor0(ArrayList<String> tmp, String tmp_name){
        if(!Privations_Validador_Utils.isDouble_Greater0(tmp)){
            //Es Numerico mayor 0?
            String mens = bundle.getString("datos_noMayor0.Text")
                    +" "+ tmp_name+" "+bundle.getString("datos_noMayor01.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }

    private boolean validarAlpha(){
        // Only a lower bound is enforced: 0 or -0.05 fails, while 0.05, and also values of 1 or
        // more, pass.
        if(alpha<=0){
            String mens = bundle.getString("datos_noAlpha.Text");
            anadirMensajeLista(mens);
            return false;
        }
        return true;
    }
}
