/*
 * Base for a table read from a spreadsheet sheet: field names, each field's column of values keyed
 * by name, and the fields whose values can be taken as booleans, strings or numbers. Subclasses
 * fill all of these and expose them through the abstract getters, and the static helpers turn cell
 * values into display text.
 */
package utils.almacenamiento;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class TablaDatos {

    protected ArrayList<String> listaTodosCampos;
    protected ArrayList<String> listaCamposAsimilablesABooleanos;
    protected ArrayList<String> listaCamposAsimilablesACadenas;
    protected ArrayList<String> listaCamposAsimilablesANumericos;
    protected HashMap<String, ArrayList> mapaTodosDatos;
    protected int inicio, fin;

    public abstract ArrayList<String> getListaCamposAsimilablesABooleanos();

    public abstract ArrayList<String> getListaCamposAsimilablesACadenas();

    public abstract ArrayList<String> getListaCamposAsimilablesANumericos();

    public abstract ArrayList<String> getListaTodosCampos();

    public abstract HashMap<String, ArrayList> getMapaTodosDatos();
    
    public static ArrayList formatearListaValores(ArrayList listaValores) {
        if(listaValores == null){
            return null;
        }
        ArrayList listaValoresF = new ArrayList();
        
        for (int i = 0; i < listaValores.size(); i++) {
            listaValoresF.add(formatearValor(listaValores.get(i)));
        }
        return listaValoresF;
    }
    
    public static String formatearValor(Object valor) {
        if (null == valor) {
            return "";
        } else if (valor instanceof String) {
            return (String) valor;
        } else if (valor instanceof Double) {
            double valorD = (Double) valor;
            long valorL = (long) valorD;
            // Whole values print without a decimal part: 3.0 casts to 3, compares equal and gives
            // "3"; 3.5 casts to 3, differs and gives "3.5"; 1e20 overflows the cast, differs and
            // gives "1.0E20".
            if (Double.compare(valorD, valorL) == 0) {
                return String.valueOf(valorL);
            } else {
                return valor.toString();
            }
        }
        return valor.toString();
    }
}
