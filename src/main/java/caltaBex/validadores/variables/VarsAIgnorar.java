package caltaBex.validadores.variables;

import java.util.ArrayList;
import java.util.Arrays;

/** Representa la lista de variables que deben de ignorarse.
 */
public class VarsAIgnorar extends ArrayList<String> {

    /** Construye una lista con las variables que deben de ignorarse.
     * @param variables -  variables
     */
    public VarsAIgnorar(String... variables) {
        // A null array leaves the list empty; null elements inside it are kept.
        if (variables != null) {
            addAll(Arrays.asList(variables));
        }
    }
}
