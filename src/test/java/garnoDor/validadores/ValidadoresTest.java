/*
 * Checks the module's validators against their messages. Each assertion builds one validator with
 * inputs that reach a single rejecting branch, or a passing case, and compares its first message
 * with text from the module's resource bundle. m turns a key into the expected text, and error
 * runs validar and returns the first message or an empty string. lista, d and ic build the mutable
 * lists that the constructors take, so an expected empty string asserts that the inputs pass.
 */
package garnoDor.validadores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import caltaBex.validadores.PluginValidador;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Reglas de los validadores del módulo: cada rama que rechaza los datos da su mensaje y los datos
 * correctos pasan.
 */
class ValidadoresTest {

    /**
     * Looks the key up in the GarnoDorBundleBuilder bundle and applies MessageFormat only when
     * arguments are given. Text without arguments is therefore compared exactly as stored, without
     * MessageFormat's handling of quotes and braces.
     */
    private static String m(String clave, Object... args) {
        String texto = GarnoDorBundleBuilder.getBundle().getString(clave);
        return args.length == 0 ? texto : MessageFormat.format(texto, args);
    }

    /** Primer mensaje del validador, o "" si valida. */
    private static String error(PluginValidador v) {
        // validar must run before getMensajes is read. The ceros assertion on a second message
        // relies on this call having already filled it.
        if (v.validar()) {
            return "";
        }
        return String.valueOf(v.getMensajes()[0]);
    }

    /**
     * Copies into an ArrayList because Arrays.asList gives a fixed-size list of another type, and
     * the constructors take ArrayList.
     */
    private static ArrayList<String> lista(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    private static ArrayList<Double> d(Double... v) {
        return new ArrayList<>(Arrays.asList(v));
    }

    @Test
    void estadisticosDescriptivos() {
        // A null variable list is reported with mensaje3, although the other two arguments are
        // ones that pass on the last line.
        assertEquals(m("EstadisticosDescriptivosValidador.mensaje3"), error(new EstadisticosDescriptivosValidador(null, 3, 1)));
        assertEquals(m("EstadisticosDescriptivosValidador.mensaje2"), error(new EstadisticosDescriptivosValidador(lista("a"), 0, 1)));
        // Percentiles definidos: entre 1 y 99
        assertEquals(m("EstadisticosDescriptivosValidador.mensaje1"), error(new EstadisticosDescriptivosValidador(lista("a"), 3, 0)));
        assertEquals(m("EstadisticosDescriptivosValidador.mensaje1"), error(new EstadisticosDescriptivosValidador(lista("a"), 3, 100)));
        assertEquals("", error(new EstadisticosDescriptivosValidador(lista("a"), 3, 99)));
    }

    @Test
    void correlacion() {
        assertEquals(m("CorrelacionValidador.mensaje1"), error(new CorrelacionValidador(lista("a"), true, false)));
        assertEquals(m("CorrelacionValidador.mensaje2"), error(new CorrelacionValidador(lista("a", "b"), false, false)));
        assertEquals("", error(new CorrelacionValidador(lista("a", "b"), false, true)));
    }

    @Test
    void tablasDeFrecuenciasYDeContingencia() {
        assertEquals(m("GarnoDorValidador.mensaje1"), error(new TablasFrecuenciaValidador(null, 1, "v")));
        // 301 fails and 300 passes, so 300 is the largest value accepted; the variable name fills
        // the message's argument.
        assertEquals(m("TablasFrecuenciaValidador.mensaje1", "v"), error(new TablasFrecuenciaValidador(lista("v"), 301, "v")));
        assertEquals("", error(new TablasFrecuenciaValidador(lista("v"), 300, "v")));

        assertEquals(m("TablasContingenciaValidador.mensaje2"), error(new TablasContingenciaValidador(2, " ", 2, "c", true, false)));
        assertEquals(m("TablasContingenciaValidador.mensaje3", "f"), error(new TablasContingenciaValidador(301, "f", 2, "c", true, false)));
        // 11 in the third argument fails with the column name in the message, while 10 passes in
        // the last assertion of this group.
        assertEquals(m("TablasContingenciaValidador.mensaje4", "c"), error(new TablasContingenciaValidador(300, "f", 11, "c", true, false)));
        // With both boolean flags false the message is mensaje1; the passing case sets only the
        // second flag.
        assertEquals(m("TablasContingenciaValidador.mensaje1"), error(new TablasContingenciaValidador(2, "f", 2, "c", false, false)));
        assertEquals("", error(new TablasContingenciaValidador(300, "f", 10, "c", false, true)));
    }

    @Test
    void graficosConVariables() {
        assertEquals(m("GarnoDorValidador.mensaje1"), error(new GraficosBarrasValidador(" ")));
        assertEquals(m("GraficosDispersionValidador.mensaje1"), error(new GraficosDispersionValidador("x", null, null)));
        assertEquals("", error(new GraficosDispersionValidador("x", "y", null)));
        // Histograma con intervalos definidos sobre datos entre 0 y 10
        assertEquals(m("GraficosHistogramaValidador.mensaje2"), error(new GraficosHistogramaValidador(null, 0, 1, 0, 10, null)));
        // The expected text is the bundle text followed by an HTML fragment. A first numeric value
        // of 10, equal to the upper data bound, is rejected.
        assertEquals(m("GraficosHistogramaValidador.mensaje7") + " x<sub>max</sub>.",
                error(new GraficosHistogramaValidador("v", 10, 1, 0, 10, null)));
        // A second numeric value of 10, the full distance between the bounds 0 and 10, gives
        // mensaje3 with its own fragment. 0 gives mensaje1 and 9.5 passes.
        assertEquals(m("GraficosHistogramaValidador.mensaje3") + " x<sub>max</sub>-x<sub>min</sub>.",
                error(new GraficosHistogramaValidador("v", 0, 10, 0, 10, null)));
        assertEquals(m("GraficosHistogramaValidador.mensaje1"), error(new GraficosHistogramaValidador("v", 0, 0, 0, 10, null)));
        assertEquals("", error(new GraficosHistogramaValidador("v", 0, 9.5, 0, 10, null)));
    }

    @Test
    void tablasEscritasDeLineasYDeIntervalos() {
        String cab = "CATEGORÍAS";
        // Una columna de líneas toda a cero
        GraficosLineasValidador ceros = new GraficosLineasValidador(new Object[][] {{"1", 0.0}, {"2", 0.0}}, cab);
        assertEquals(m("GraficosLineasValidador.mensaje2"), error(ceros));
        // Reads the second message of the same validator, filled by the validar call inside error
        // above; it carries the argument 2.
        assertEquals(m("GraficosLineasValidador.mensaje3", 2), ceros.getMensajes()[1]);
        assertEquals(m("GraficosLineasValidador.mensaje2"), error(new GraficosLineasValidador(new Object[][] {{"1", 1.0}, {"2", null}}, cab)));
        // A repeated category A fails, and the category header fills the message.
        assertEquals(m("GraficosLineasValidador.mensaje1", cab), error(new GraficosLineasValidador(new Object[][] {{"A", 1.0}, {"A", 2.0}}, cab)));
        assertEquals("", error(new GraficosLineasValidador(new Object[][] {{"A", 1.0}, {"B", 2.0}}, cab)));

        // One series of two rows: lower limits 1 and 4, estimates 2 and 5, upper limits 3 and 7.
        // Every estimate lies inside its limits, so the last assertion passes.
        List<ArrayList<Double>> inf = List.of(d(1.0, 4.0)), est = List.of(d(2.0, 5.0)), sup = List.of(d(3.0, 7.0));
        // Una categoría en blanco cuenta como celda vacía
        assertEquals(m("GraficosLineasValidador.mensaje2"), error(ic(lista("A", " "), inf, est, sup)));
        assertEquals(m("GarnoDorValidador.mensaje3"), error(ic(lista("A", "B"), List.of(d(0.0, 0.0)), List.of(d(0.0, 0.0)), List.of(d(0.0, 0.0)))));
        // La estimación de la fila 2 queda fuera de sus límites
        assertEquals(m("GraficosIntervalosConfianzaValidador.mensaje4", 2, 1, 2, 1, 4, 1, 3),
                error(ic(lista("A", "B"), inf, List.of(d(2.0, 8.0)), sup)));
        // An estimate of 0 in row 1, below its lower limit of 1, gives mensaje3 as the first
        // message, although row 2's estimate of 8 is still above its limit.
        assertEquals(m("GraficosIntervalosConfianzaValidador.mensaje3", 1, 2, 1, 4, 1, 3),
                error(ic(lista("A", "B"), inf, List.of(d(0.0, 8.0)), sup)));
        assertEquals("", error(ic(lista("A", "B"), inf, est, sup)));
    }

    /**
     * Takes the lists in lower, estimate, upper order but passes them to the constructor as lower,
     * upper, estimate. The copies turn the immutable List.of lists into ArrayList.
     */
    private static GraficosIntervalosConfianzaValidador ic(ArrayList<String> categorias, List<ArrayList<Double>> inf,
            List<ArrayList<Double>> est, List<ArrayList<Double>> sup) {
        return new GraficosIntervalosConfianzaValidador(categorias, new ArrayList<>(inf), new ArrayList<>(sup), new ArrayList<>(est));
    }
}
