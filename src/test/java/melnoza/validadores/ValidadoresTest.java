/*
 * Runs each form validator against a prepared set of inputs and checks whether it accepts them or
 * rejects them with an expected message. casos() builds one argument triple per case through caso:
 * a display name, a message key, and a Supplier that creates the validator. The validator inputs
 * are built with d and, for the position-index validator, with tabla. The parameterized test calls
 * the Supplier, runs validar(), and then checks the outcome. When a key is given, the test looks
 * up its text in InferenciaParametrosBundle and expects that text among getMensajes().
 */
package melnoza.validadores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;
import java.util.stream.Stream;

import javax.swing.JTable;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Ramas de los validadores de los formularios: cada caso da los datos en el orden en que los
 * reúne su controlador y la clave del mensaje esperado (ninguna si los datos son válidos).
 */
class ValidadoresTest {

    /**
     * Turns the varargs into the ArrayList<Double> the validator constructors take, boxing the
     * values in order. For example, d(10, 2, 16, 95, 9) gives [10.0, 2.0, 16.0, 95.0, 9.0]. A call
     * with no arguments gives an empty list, which the empty Wilcoxon case relies on.
     */
    private static ArrayList<Double> d(double... v) {
        ArrayList<Double> r = new ArrayList<>();
        Arrays.stream(v).forEach(r::add);
        return r;
    }

    /**
     * A null key marks a case whose inputs must be accepted. That case gets the display name
     * "válido" instead of a null name, while the key itself is passed through unchanged so the
     * test can tell which branch to check.
     */
    private static Arguments caso(String clave, Supplier<PluginValidador> validador) {
        // The Supplier delays building the validator until the test runs. Any exception from a
        // constructor is therefore reported against its own case instead of breaking the whole
        // argument stream.
        return Arguments.of(null == clave ? "válido" : clave, clave, validador);
    }

    /** Tabla de índice de posición: una fila por categoría con su número de sujetos. */
    private static JTable tabla(int... sujetos) {
        // Each row holds a 1-based category label and the subject count. For example, tabla(5, 10,
        // 15) yields rows ("1", 5), ("2", 10) and ("3", 15).
        Object[][] filas = new Object[sujetos.length][2];
        for (int i = 0; i < sujetos.length; i++) {
            // The label is a String and the count is an autoboxed Integer, so the two cells of a
            // row hold different types.
            filas[i] = new Object[] {String.valueOf(i + 1), sujetos[i]};
        }
        // The two column headers are left blank, since only the cell values are used by this
        // table.
        return new JTable(filas, new Object[] {"", ""});
    }

    static Stream<Arguments> casos() {
        // Each failing case changes a single value of its group's valid input, or switches off
        // every calculation or method flag, so that only one branch can produce the expected key.
        // For example, the mean validator's standard deviation goes from 2 to 0, and the sample
        // size goes from 16 to 0, 1 or 2000000.
        return Stream.of(
            // Media: media, desviación, n, nivel, valor; IC, bilateral, izquierdo, derecho
            caso(null, () -> new IPUnaPoblacionMediaValidador(d(10, 2, 16, 95, 9), true, true, false, false)),
            caso("DesviacionTipicaCero.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 0, 16, 95, 9), true, true, false, false)),
            caso("TamañoDeMuestraCero.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 2, 0, 95, 9), true, true, false, false)),
            caso("TamannoDeMuestraIgualUno.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 2, 1, 95, 9), true, true, false, false)),
            caso("TamannoMuestraExcedido.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 2, 2000000, 95, 9), true, true, false, false)),
            caso("NivelDeConfianzaCero.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 2, 16, 0, 9), true, true, false, false)),
            caso("OpcionesDeCalculos.mensaje1", () -> new IPUnaPoblacionMediaValidador(d(10, 2, 16, 95, 9), false, false, false, false)),
            // Proporción: casos, n, nivel, valor (%); ..., exacto, aproximado
            caso(null, () -> new IPUnaPoblacionProporcionValidador(d(12, 40, 95, 50), true, true, false, false, true, false)),
            caso("NumeroCasosCaractCero.mensaje1", () -> new IPUnaPoblacionProporcionValidador(d(0, 40, 95, 50), true, true, false, false, true, false)),
            caso("NumeroCasosCaractCeroMenorMuestra.mensaje1", () -> new IPUnaPoblacionProporcionValidador(d(40, 40, 95, 50), true, true, false, false, true, false)),
            caso("ValorContrasteCero.mensaje1", () -> new IPUnaPoblacionProporcionValidador(d(12, 40, 95, 0), true, true, false, false, true, false)),
            caso("OpcionDeMetodo.mensaje1", () -> new IPUnaPoblacionProporcionValidador(d(12, 40, 95, 50), true, true, false, false, false, false)),
            // Percentiles: n, nivel, órdenes; definidos, cuartiles, deciles, exacto, aproximado
            caso(null, () -> new IPUnaPoblacionPercentilesValidador(d(50, 95, 25, 50, 75), false, true, false, true, false)),
            caso("TamañoDeMuestraCero.mensaje1", () -> new IPUnaPoblacionPercentilesValidador(d(0, 95, 25), false, true, false, true, false)),
            caso("Percentil_No.mensaje2", () -> new IPUnaPoblacionPercentilesValidador(d(50, 95), true, false, false, true, false)),
            caso("PercentilCero.mensaje1", () -> new IPUnaPoblacionPercentilesValidador(d(50, 95, 0), true, false, false, true, false)),
            caso("OpcionDeMetodo.mensaje1", () -> new IPUnaPoblacionPercentilesValidador(d(50, 95, 25), false, true, false, false, false)),
            // Correlación: r, n, nivel, valor
            caso(null, () -> new IPUnaPoblacionCorrelacionValidador(d(0.5, 30, 95, 0), true, true, false, false)),
            caso("CoeficienteCorrelacion.mensaje1", () -> new IPUnaPoblacionCorrelacionValidador(d(1, 30, 95, 0), true, true, false, false)),
            caso("ContrasteCeroUno.mensaje1", () -> new IPUnaPoblacionCorrelacionValidador(d(0.5, 30, 95, -1), true, true, false, false)),
            caso("TamannoDeMuestraIgualDos.mensaje1", () -> new IPUnaPoblacionCorrelacionValidador(d(0.5, 2, 95, 0), true, true, false, false)),
            caso("TamannoDeMuestraIgualTres.mensaje1", () -> new IPUnaPoblacionCorrelacionValidador(d(0.5, 3, 95, 0), true, false, false, false)),
            // Tasa: casos, personas-año, nivel, unidad, valor; IC, bilateral, exacto, aproximado
            caso(null, () -> new IPUnaPoblacionTasasIncidenciaValidador(d(10, 2000, 95, 1000, 0), true, false, true, false)),
            caso("NumerosCasosCero.mensaje1", () -> new IPUnaPoblacionTasasIncidenciaValidador(d(0, 2000, 95, 1000, 4), true, true, true, false)),
            caso("NumeroCasosPersonasAnno.mensaje1", () -> new IPUnaPoblacionTasasIncidenciaValidador(d(10, 0, 95, 1000, 4), true, true, true, false)),
            caso("ValorContrasteCero.mensaje1", () -> new IPUnaPoblacionTasasIncidenciaValidador(d(10, 2000, 95, 1000, 0), true, true, true, false)),
            caso("OpcionesDeCalculos.mensaje1", () -> new IPUnaPoblacionTasasIncidenciaValidador(d(10, 2000, 95, 1000, 4), false, false, true, false)),
            // Índice de posición: categorías de la escala y sujetos por categoría
            caso(null, () -> new IPUnaPoblacionIndicePosicionValidador(d(3, 95), false, null, 3, 95, tabla(5, 10, 15))),
            caso("NumeroCategoriasUno.mensaje1", () -> new IPUnaPoblacionIndicePosicionValidador(d(1, 95), false, null, 1, 95, tabla(5))),
            caso("NumeroCategoriasMayorCincuenta.mensaje1", () -> new IPUnaPoblacionIndicePosicionValidador(d(51, 95), false, null, 51, 95, tabla(5))),
            caso("CantidadSujetos.mensaje1", () -> new IPUnaPoblacionIndicePosicionValidador(d(3, 95), false, null, 3, 95, tabla(0, 0, 0))),
            // Medias independientes: medias, desviaciones, tamaños, nivel
            caso(null, () -> new IPDosPoblacionesMediasIndependientesValidador(d(10, 8, 2, 3, 12, 15, 95), true, true, false, false)),
            caso("DesviacionTipicaMuestraDosCero.mensaje1", () -> new IPDosPoblacionesMediasIndependientesValidador(d(10, 8, 2, 0, 12, 15, 95), true, true, false, false)),
            caso("TamannoDeMuestraUnoIgualUno.mensaje1", () -> new IPDosPoblacionesMediasIndependientesValidador(d(10, 8, 2, 3, 1, 15, 95), true, true, false, false)),
            caso("TamannoDeMuestraDosCero.mensaje1", () -> new IPDosPoblacionesMediasIndependientesValidador(d(10, 8, 2, 3, 12, 0, 95), true, true, false, false)),
            // Medias emparejadas: diferencia, desviación, pares, nivel
            caso(null, () -> new IPDosPoblacionesMediasEmparejadasValidador(d(1.5, 2, 20, 95), true, true, false, false)),
            caso("DesviacionTipicaDiferenciaCero.mensaje1", () -> new IPDosPoblacionesMediasEmparejadasValidador(d(1.5, 0, 20, 95), true, true, false, false)),
            caso("CantidadNumeroDeParesUno.mensaje1", () -> new IPDosPoblacionesMediasEmparejadasValidador(d(1.5, 2, 1, 95), true, true, false, false)),
            // Proporciones independientes: casos 1 y 2, tamaños 1 y 2, nivel
            caso(null, () -> new IPDosPoblacionesProporcionesIndependientesValidador(d(30, 20, 100, 100, 95), true, true, false, false)),
            caso("NumeroCasosCaractMuestraDosCero.mensaje1", () -> new IPDosPoblacionesProporcionesIndependientesValidador(d(30, 0, 100, 100, 95), true, true, false, false)),
            caso("NumeroCasosMuestraUnoMenorTamannoMuestra.mensaje1", () -> new IPDosPoblacionesProporcionesIndependientesValidador(d(100, 20, 100, 100, 95), true, true, false, false)),
            // Proporciones emparejadas: nivel y tabla 2x2
            caso(null, () -> new IPDosPoblacionesProporcionesEmparejadasValidador(d(95, 20, 15, 5, 60), true, true, true, false)),
            caso("x21.mensaje1", () -> new IPDosPoblacionesProporcionesEmparejadasValidador(d(95, 20, 15, 0, 60), true, true, true, false)),
            caso("OpcionDeMetodo.mensaje1", () -> new IPDosPoblacionesProporcionesEmparejadasValidador(d(95, 20, 15, 5, 60), true, true, false, false)),
            // Tasas: casos 1 y 2, personas-año 1 y 2, unidad, nivel
            caso(null, () -> new IPDosPoblacionesTasasIncidenciasValidador(d(20, 10, 1000, 1000, 1000, 95), true, true, false, false, true, false)),
            caso("TamannoTasaIncidenciaExcedido.mensaje1", () -> new IPDosPoblacionesTasasIncidenciasValidador(d(10000000, 10, 1000, 1000, 1000, 95), true, true, false, false, true, false)),
            caso("NumeroPersonasAnnoMuestraDos.mensaje1", () -> new IPDosPoblacionesTasasIncidenciasValidador(d(20, 10, 1000, 0, 1000, 95), true, true, false, false, true, false)),
            caso("OpcionDeMetodo.mensaje1", () -> new IPDosPoblacionesTasasIncidenciasValidador(d(20, 10, 1000, 1000, 1000, 95), true, true, false, false, false, false)),
            // Wilcoxon-Mann-Whitney: valores y grupos 0/1
            caso(null, () -> new IPNoParametricaMediasIndependientesValidador(d(1, 2, 3, 4), d(0, 1, 0, 1))),
            caso("StringBadVariable.Vacia", () -> new IPNoParametricaMediasIndependientesValidador(d(), d())),
            caso("StringBadVariable.SumaCero", () -> new IPNoParametricaMediasIndependientesValidador(d(7, 7, 7, 7), d(0, 1, 0, 1))));
    }

    /**
     * The "{0}" pattern names each invocation by its first argument, so reports show either the
     * message key or "válido".
     */
    @ParameterizedTest(name = "{0}")
    @MethodSource("casos")
    void validador(String nombre, String clave, Supplier<PluginValidador> crear) {
        // A new validator is created on each run, because every call to the Supplier evaluates its
        // constructor expression again.
        PluginValidador validador = crear.get();
        // validar() is called before getMensajes() is read, so the message check below sees the
        // messages collected during validation.
        boolean valido = validador.validar();
        // With no key, the only requirement is acceptance, and any messages are ignored.
        if (null == clave) {
            assertTrue(valido);
        } else {
            // A rejected case must fail validation before its message text is looked at.
            assertEquals(false, valido);
            // The key is turned into the text it maps to in the bundle, so the comparison below is
            // made on the text shown to the user, not on the key.
            String mensaje = InferenciaParametrosBundle.getBundle().getString(clave);
            // The expected text only has to appear among the messages, so other messages raised by
            // the same input do not break the case. On failure, the assertion message prints every
            // collected message to show which branch actually fired.
            assertTrue(Arrays.asList(validador.getMensajes()).contains(mensaje), Arrays.toString(validador.getMensajes()));
        }
    }
}
