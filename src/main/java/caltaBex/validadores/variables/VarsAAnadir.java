package caltaBex.validadores.variables;

import java.util.ArrayList;
import java.util.Arrays;

/** Representa la lista de variables que deben de añadirse.
 */
public class VarsAAnadir extends ArrayList<String> {

    /** Construye una lista con las variables que deben de añadirse.
     * @param variables -  variables
     */
    public VarsAAnadir(String... variables) {
        // A null array leaves the list empty; null elements inside it are kept.
        if (variables != null) {
            addAll(Arrays.asList(variables));
        }
    }
}
