/*
 * Checks the validators of variables and data matrices and the message list they fill. Each run
 * call takes the values, a variable name used in the message and the PluginValidador that collects
 * messages; the tests read those messages back and compare them with texts from the shared
 * resource bundle.
 */
package caltaBex.validadores;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ValidadoresTest {

    private final ResourceBundle bundle = PluginValidador.getBundle();

    /**
     * validar just returns the inherited validar field, so only the message collection is
     * exercised.
     */
    private static PluginValidador validador() {
        return new PluginValidador(null) {
            @Override
            public boolean validar() {
                return validar;
            }
        };
    }

    /**
     * A mutable ArrayList, as run takes; ValidadorVariableNumerica writes into it.
     */
    private static ArrayList<Object> lista(Object... valores) {
        return new ArrayList<Object>(Arrays.asList(valores));
    }

    @Test
    void variableNumericaDicotomicaYCeroUno() {
        PluginValidador v = validador();
        ArrayList<Object> numeros = lista("1", "2.5", "");
        assertTrue(new ValidadorVariableNumerica().run(numeros, "edad", v));
        // The empty string is replaced by null in the caller's list.
        assertNull(numeros.get(2));
        assertFalse(new ValidadorVariableNumerica().run(lista("1", "x"), "edad", v));
        assertEquals(bundle.getString("StringBadVariable.mensaje2") + "edad " + bundle.getString("StringBadVariable.Numerica"),
                v.getMensajes()[0]);

        // null and empty values are not counted, leaving a and b as the two distinct values.
        assertTrue(new ValidadorVariableDicotomica().run(lista("a", "b", "a", null, ""), "sexo", v, false));
        PluginValidador conFiltro = validador();
        // Only one distinct value: with the filter flag on, a second message about the filter
        // follows the first.
        assertFalse(new ValidadorVariableDicotomica().run(lista("a", "a"), "sexo", conFiltro, true));
        assertEquals(2, conFiltro.getMensajes().length);
        assertEquals(bundle.getString("AvisoError.utilizandoFiltro"), conFiltro.getMensajes()[1]);

        // The string "1" and the integer 0 are accepted together, and null is skipped.
        assertTrue(new ValidarEsDicotomicaCeroUno().run(lista("1", 0, null), "caso", v, false));
        assertFalse(new ValidarEsDicotomicaCeroUno().run(lista(1, 1), "caso", v, false));
        assertFalse(new ValidarEsDicotomicaCeroUno().run(lista("1", "2", 0), "caso", v, false));
    }

    @Test
    void listaDeMensajesYMissings() {
        PluginValidador v = validador();
        for (String m : new String[]{"a", "b", "a", "c", "d", "e", "f", "g"}) {
            v.anadirMensajeLista(m);
        }
        // Eight calls with seven distinct texts: the repeated a is dropped, and after five
        // messages the rest collapse into one "...".
        assertArrayEquals(new Object[]{"a", "b", "c", "d", "e", "..."}, v.getMensajes());

        PluginValidador w = validador();
        assertTrue(new ValidadorMatrizNoTieneMissings().run(new Object[][]{{1, "x"}}, ValidadorOptions.agregarErrores, w));
        // An empty string counts as a missing value in a matrix.
        assertFalse(new ValidadorMatrizNoTieneMissings().run(new Object[][]{{1, ""}}, ValidadorOptions.agregarErrores, w));
        assertEquals(bundle.getString("ErrorMissings.no.carga"), w.getMensajes()[0]);

        // NaN counts as missing here, while a blank string below does not.
        assertFalse(new ValidadorNoHayMissings().validar(lista("a", Double.NaN)));
        assertTrue(new ValidadorNoHayMissings().validar(lista("a", 1.0, " ")));
    }
}
