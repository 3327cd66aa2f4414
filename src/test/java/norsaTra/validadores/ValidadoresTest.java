/*
 * Checks the agreement validators. Each test builds a validator from a confidence level and data
 * tables whose first column is a row label, then calls validar(). It either expects true, or uses
 * falla to expect false plus given fragments in the messages. Tests share no state, since every
 * validator is built fresh.
 */
package norsaTra.validadores;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Reglas de los validadores de concordancia: datos válidos pasan y cada regla rota da su mensaje.
 */
class ValidadoresTest {

    /**
     * Joins all messages with Arrays.toString so one contains() call searches them all. A null
     * array becomes the empty string, so an expected text then fails the assertion instead of
     * throwing.
     */
    private static String mensajes(PluginValidador v) {
        return null == v.getMensajes() ? "" : Arrays.toString(v.getMensajes());
    }

    /**
     * validar() runs before the messages are read, so the texts checked are whatever the validator
     * holds after validating. A missing fragment reports the whole message list as the failure
     * text.
     */
    private static void falla(PluginValidador v, String... textos) {
        assertFalse(v.validar());
        for (String texto : textos) {
            assertTrue(mensajes(v).contains(texto), mensajes(v));
        }
    }

    @Test
    void nivelDeConfianzaTablaYColumnas() {
        // 0.0 and 100.0 are both rejected while 95.0 with the same table passes, so the level must
        // lie strictly between 0 and 100.
        falla(new BlandYAltmanValidador(null, 0.0, new Object[][] {{"1", 1.0, 2.0}, {"2", 3.0, 1.0}}),
                "mayor que 0");
        falla(new BlandYAltmanValidador(null, 100.0, new Object[][] {{"1", 1.0, 2.0}, {"2", 3.0, 1.0}}),
                "menor que 100");
        assertTrue(new BlandYAltmanValidador(null, 95.0, new Object[][] {{"1", 1.0, 2.0}, {"2", 3.0, 1.0}}).validar());
        // Menos de dos filas completas
        falla(new CorrelacionIntraclaseValidador(95.0, new Object[][] {{1, 1.0, null}, {2, 3.0, 1.0}}),
                "al menos dos observaciones");
        // In these tables a column of zeros counts as empty. If every value is zero, the whole
        // table is reported empty. If only the second data column is zero, "La columna 2" is
        // reported, so columns are numbered from 1 after the label column.
        falla(new CorrelacionIntraclaseValidador(95.0, new Object[][] {{1, 0.0, 0.0}, {2, 0.0, 0.0}}),
                "tabla de datos está vacía");
        falla(new CorrelacionIntraclaseValidador(95.0, new Object[][] {{1, 1.0, 0.0}, {2, 3.0, 0.0}}),
                "La columna 2 está vacía");
        falla(new AlphaCronbachValidador(null, new Object[][] {{1, 0.0, 2.0}, {2, 0.0, 1.0}}), "La columna 1 está vacía");
    }

    @Test
    void comparacionDeKappas() {
        // Rows hold a label, an estimated kappa and a standard error. The last case expects three
        // messages from one call, so every broken bound is reported rather than only the first:
        // kappa -1.0 and 1.0 are out, and so is standard error 1.0.
        assertTrue(new ComparacionKappasValidador(95.0, new Object[][] {{"1", 0.6, 0.1}, {"2", 0.4, 0.2}}).validar());
        falla(new ComparacionKappasValidador(95.0, new Object[][] {{"1", 0.0, 0.1}, {"2", 0.4, 0.2}}),
                "kappa estimado es igual a 0");
        falla(new ComparacionKappasValidador(95.0, new Object[][] {{"1", 0.6, 0.0}, {"2", 0.4, 0.2}}),
                "error estándar es igual a 0");
        falla(new ComparacionKappasValidador(95.0, new Object[][] {{"1", -1.0, 0.1}, {"2", 1.0, 1.0}}),
                "Kappa estimado 1: el valor debe ser mayor que -1.", "Kappa estimado 2: el valor debe ser menor que 1.",
                "Error estándar 2: el valor debe ser menor que 1.");
    }

    @Test
    void pesosDeDosObservadores() {
        // The weights table, after its label column, must have 1 on the diagonal, no negative
        // values and symmetry. In the second failing case, -0.5 and the off-diagonal 1.0 each get
        // their own message. A classifications table of zeros is rejected even with valid weights.
        Object[][] clasificaciones = {{1, 20, 5}, {2, 10, 15}};
        assertTrue(new Concordancia2ObsValidador(95.0, clasificaciones, new Object[][] {{1, 1.0, 0.5}, {2, 0.5, 1.0}}).validar());
        falla(new Concordancia2ObsValidador(95.0, clasificaciones, new Object[][] {{1, 0.9, 0.5}, {2, 0.5, 1.0}}),
                "fila 1 columna 1: los pesos de la diagonal deben ser iguales a 1.");
        falla(new Concordancia2ObsValidador(95.0, clasificaciones, new Object[][] {{1, 1.0, -0.5}, {2, 1.0, 1.0}}),
                "fila 1 columna 2: los pesos no pueden ser negativos.", "fila 2 columna 1: los pesos fuera de la diagonal");
        falla(new Concordancia2ObsValidador(95.0, clasificaciones, new Object[][] {{1, 1.0, 0.5}, {2, 0.2, 1.0}}),
                "debe ser simétrica");
        falla(new Concordancia2ObsValidador(95.0, new Object[][] {{1, 0, 0}, {2, 0, 0}}, new Object[][] {{1, 1.0, 0.0}, {2, 0.0, 1.0}}),
                "tabla de clasificaciones está vacía");
    }

    @Test
    void variosObservadoresDosCategorias() {
        // Rows are a label, then two counts. In the last case subject 1 has 1 (below 2) and
        // subject 3 has -1 positives. Subject 2 has 3 positives against 2, and no subject reaches
        // 3, which adds a fourth message.
        assertTrue(new Concordancia3_2Validador(95.0, new Object[][] {{"1", 3, 1}, {"2", 2, 2}}).validar());
        falla(new Concordancia3_2Validador(95.0, new Object[][] {{"1", 3, 3}, {"2", 2, 2}}), "tantas clasificaciones positivas");
        falla(new Concordancia3_2Validador(95.0, new Object[][] {{"1", 1, 0}, {"2", 2, 3}, {"3", 2, -1}}),
                "Sujeto 1: el valor debe ser mayor o igual que 2", "Al menos un sujeto debe tener 3",
                "Sujeto 3: el número de clasificaciones positivas no puede ser negativo.",
                "Sujeto 2: el número de clasificaciones positivas no puede superar");
    }

    @Test
    void variosObservadoresVariasCategorias() {
        // Each row after the label holds per-category counts that must be at least 0 and sum to
        // the number of observers, 3 here. Row 1 {4, -1, 0} sums to 3 but has a negative; row 2
        // {1, 1, 2} sums to 4.
        assertTrue(new Concordancia3_3Validador(95.0, new Object[][] {{1, 3, 0, 0}, {2, 1, 1, 1}}, 3, 3, 2).validar());
        falla(new Concordancia3_3Validador(95.0, new Object[][] {{1, 4, -1, 0}, {2, 1, 1, 2}}, 3, 3, 2),
                "Sujeto 1, categoría 2: el valor debe ser mayor o igual que 0.",
                "Sujeto 2: la suma de las clasificaciones debe ser igual al número de observadores.");
    }
}
