/*
 * Tests, one module at a time, how each risk validator answers a case built from valid data.
 * `fila` builds the one-row tables, and `rechaza` checks both that `validar()` returns false and
 * that the joined messages name the changed datum. Each test first checks that the unchanged set
 * is accepted, then swaps one argument per case. The shared `CAUSAS`, `GES` and `MO` arrays are
 * never modified, so the cases do not affect each other.
 */
package daltaRen.validadores;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Ramas de los validadores de cada módulo: cada caso cambia un dato correcto por uno erróneo y
 * comprueba que se rechaza con el mensaje de ese dato.
 */
class ValidadoresTest {

    /**
     * The single cause code 5 matches the first column of every risk and mortality row built
     * below.
     */
    private static final int[] CAUSAS = {5};
    private static final int[] GES = {1};

    /**
     * The varargs arrive as one array, which becomes the only row of the returned table.
     */
    private static Object[][] fila(Object... valores) {
        return new Object[][] {valores};
    }

    /**
     * This is a valid mortality row for cause 5. The cases built from it replace only its last
     * column, for example with -1.
     */
    private static final Object[][] MO = fila(5, 1, 1, 100);

    private static void rechaza(PluginValidador v, String fragmento) {
        assertFalse(v.validar());
        // `Arrays.toString` joins every message into one string, so the fragment may appear in any
        // of them. The same string is also used as the failure text.
        String mensajes = Arrays.toString(v.getMensajes());
        assertTrue(mensajes.contains(fragmento), mensajes);
    }

    @Test
    void cpsiiDependiente() {
        Object[][] prev = fila(1, 1, 50.0, 30.0, 20.0);
        assertTrue(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, prev, MO, true, false).validar());
        rechaza(new RiesgosCPSIIDependienteValidador(null, GES, prev, MO, true, false), "causas de defunción");
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, new int[0], prev, MO, true, false), "grupos de edad");
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, null, MO, true, false), "tabla de prevalencias");
        // The sum stays at 100 here, so this rejection comes from a different rule than the sum
        // check.
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, fila(1, 1, 100.0, 0.0, 0.0), MO, true, false),
                "nunca fumadores");
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, fila(1, 1, 60.0, 30.0, 20.0), MO, true, false),
                "suma de las prevalencias");
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, prev, null, true, false), "mortalidad observada");
        rechaza(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, prev, fila(5, 1, 1, -1), true, false),
                "mortalidad observada para causa=5");
        // The only change from the accepted case is the fifth argument going from true to false,
        // and that alone makes `validar()` return false.
        assertFalse(new RiesgosCPSIIDependienteValidador(CAUSAS, GES, prev, MO, false, false).validar());
    }

    @Test
    void cohortesDependiente() {
        Object[][] prev = fila(1, 1, 50.0, 30.0, 20.0);
        assertTrue(new RiesgosCohortesDependienteValidador(CAUSAS, GES, fila(5, 1, 1, 2.0, 1.5), prev, MO, true, false)
                .validar());
        rechaza(new RiesgosCohortesDependienteValidador(CAUSAS, GES, null, prev, MO, true, false), "tabla de riesgos");
        rechaza(new RiesgosCohortesDependienteValidador(CAUSAS, GES, fila(5, 1, 1, 0.5, 1.5), prev, MO, true, false),
                "riesgo de fumadores");
        rechaza(new RiesgosCohortesDependienteValidador(CAUSAS, GES, fila(5, 1, 1, 2.0, 0.5), prev, MO, true, false),
                "riesgo de exfumadores");
    }

    @Test
    void cohortesOtrosFactores() {
        // Tres categorías: riesgos de las categorías 2 y 3, prevalencias de las tres
        Object[][] rr = fila(5, 1, 1, 2.0, 3.0);
        Object[][] prev = fila(1, 1, 50.0, 30.0, 20.0);
        assertTrue(new RiesgosCohortesOtrosFactoresValidador(CAUSAS, GES, rr, prev, MO, 3, true, false).validar());
        // The last risk column belongs to category 3, so a value of 0.5 there is reported under
        // that category.
        rechaza(new RiesgosCohortesOtrosFactoresValidador(CAUSAS, GES, fila(5, 1, 1, 2.0, 0.5), prev, MO, 3, true, false),
                "categoría 3 con causa=5");
        // A zero prevalence is reported as a category 2 error, even though the total also drops to
        // 70.
        rechaza(new RiesgosCohortesOtrosFactoresValidador(CAUSAS, GES, rr, fila(1, 1, 50.0, 0.0, 20.0), MO, 3, true, false),
                "prevalencia de la categoría 2");
        rechaza(new RiesgosCohortesOtrosFactoresValidador(CAUSAS, GES, rr, fila(1, 1, 60.0, 30.0, 20.0), MO, 3, true, false),
                "suma de las prevalencias");
        rechaza(new RiesgosCohortesOtrosFactoresValidador(CAUSAS, null, rr, prev, MO, 3, true, false), "grupos de edad");
    }

    @Test
    void casosYControles() {
        Object[][] or = fila(5, 1, 1, 4.0);
        Object[][] expMO = fila(5, 1, 1, 50.0, 80);
        assertTrue(new RiesgosCasosyControlesValidador(CAUSAS, GES, or, expMO, true, false).validar());
        rechaza(new RiesgosCasosyControlesValidador(CAUSAS, GES, null, expMO, true, false), "tabla de odds ratio");
        // An odds ratio of 4.0 is accepted, whereas 0.0 is rejected.
        rechaza(new RiesgosCasosyControlesValidador(CAUSAS, GES, fila(5, 1, 1, 0.0), expMO, true, false),
                "odds ratio para causa=5");
        // A proportion of 50.0 exposed cases passes, but 100.0 fails.
        rechaza(new RiesgosCasosyControlesValidador(CAUSAS, GES, or, fila(5, 1, 1, 100.0, 80), true, false),
                "proporción de casos expuestos para causa=5");
        rechaza(new RiesgosCasosyControlesValidador(CAUSAS, GES, or, fila(5, 1, 1, 50.0, -1), true, false),
                "mortalidad observada para causa=5");
    }

    @Test
    void independientes() {
        Object[][] mcp = fila(1, 1, 100.0, 10.0, 300.0, 20.0);
        Object[][] rr = fila(5, 1, 1, 2.0);
        assertTrue(new RiesgosCohortesIndependienteValidador(CAUSAS, GES, rr, mcp, MO, true, false).validar());
        rechaza(new RiesgosCohortesIndependienteValidador(CAUSAS, GES, fila(5, 1, 1, 0.5), mcp, MO, true, false),
                "riesgo relativo para causa=5");
        // The only change is that the last rate column goes negative. It is reported as the
        // never-smokers' rate.
        rechaza(new RiesgosCohortesIndependienteValidador(CAUSAS, GES, rr, fila(1, 1, 100.0, 10.0, 300.0, -1.0), MO, true,
                false), "tasa de los nunca fumadores");
        rechaza(new RiesgosCohortesIndependienteValidador(CAUSAS, GES, rr, null, MO, true, false),
                "tabla de tasas de mortalidad");
        // This validator takes no risk table, only rows with two rates.
        Object[][] mcpCpsii = fila(1, 1, 100.0, 10.0);
        assertTrue(new RiesgosCPSIIIndependienteValidador(CAUSAS, GES, mcpCpsii, MO, true, false).validar());
        rechaza(new RiesgosCPSIIIndependienteValidador(CAUSAS, GES, fila(1, 1, -1.0, 10.0), MO, true, false),
                "tasa de la población");
    }
}
