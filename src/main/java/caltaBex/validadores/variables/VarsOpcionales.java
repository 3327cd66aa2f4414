package caltaBex.validadores.variables;

import java.util.ArrayList;
import java.util.Arrays;

/** Representa la lista de variables que pueden añadirse.
 */
public class VarsOpcionales extends ArrayList<String> {

    /** Construye una lista con las variables que pueden añadirse.
     * @param variables -  variables
     */
    public VarsOpcionales(String... variables) {
        // A null array leaves the list empty; null elements inside it are kept.
        if (variables != null) {
            addAll(Arrays.asList(variables));
        }
    }
}
