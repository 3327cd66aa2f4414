package miraTra.validadores;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Reglas de los validadores del ajuste de tasas: datos válidos pasan y cada regla rota da su
 * mensaje, sin fallar por el tamaño de la tabla.
 */
class ValidadoresAjusteTest {

    private static final Object[] METAS = {"", "Estándar", "A", "B"};

    private static void falla(PluginValidador v, String... textos) {
        assertFalse(v.validar());
        String mensajes = Arrays.toString(v.getMensajes());
        for (String texto : textos) {
            assertTrue(mensajes.contains(texto), mensajes);
        }
    }

    /** Intervalo, población estándar y, por zona, casos y población. */
    private static MetodoDirectoValidador directo(Double nivel, Object[]... filas) {
        return new MetodoDirectoValidador(nivel, "Casos", filas, METAS, 3);
    }

    /** Intervalo, tasa estándar y población de cada zona; casos por zona. */
    private static MetodoIndirectoValidador indirecto(Object[] casos, Object[]... filas) {
        return new MetodoIndirectoValidador(95.0, false, filas, METAS, casos);
    }

    @Test
    void metodoDirecto() {
        assertTrue(directo(95.0, new Object[] {1, 3000L, 10L, 1000L, 30L, 1500L}, new Object[] {2, 1000L, 40L, 2000L, 5L, 500L}).validar());
        // Un valor perdido en la última columna (población de B) se avisa, no se desempaqueta
        falla(directo(95.0, new Object[] {1, 3000L, 10L, 1000L, 30L, 1500L}, new Object[] {2, 1000L, 40L, 2000L, 5L, null}),
                "Hay valores perdidos");
        falla(directo(95.0, new Object[] {1, 3000L, 0L, 0L, 0L, 0L}, new Object[] {2, 1000L, 0L, 0L, 0L, 0L}),
                "Población A está vacía");
        falla(directo(0.0, new Object[] {1, 3000L, -1L, 1000L, 30L, 20L}, new Object[] {2, 0L, 40L, 2000L, 5L, 500L}),
                "mayor que 0.", "la población estándar del intervalo 2 debe ser mayor que 0.",
                "los casos de la población A en el intervalo 1 no pueden ser negativos.",
                "la población B en el intervalo 1 no puede ser menor que sus casos");
    }

    @Test
    void metodoIndirecto() {
        Object[] casos = {50, 35};
        assertTrue(indirecto(casos, new Object[] {1, 5.0, 1000L, 1500L}, new Object[] {2, 20.0, 2000L, 500L}).validar());
        // Más intervalos que columnas, todo vacío: se avisa sin salirse de la tabla
        falla(indirecto(casos, new Object[] {1, 0.0, 0L, 0L}, new Object[] {2, 0.0, 0L, 0L},
                new Object[] {3, 0.0, 0L, 0L}, new Object[] {4, 0.0, 0L, 0L}, new Object[] {5, 0.0, 0L, 0L}),
                "La tabla de datos está vacía.");
        falla(indirecto(new Object[] {0, 0}, new Object[] {1, 5.0, 1000L, 1500L}, new Object[] {2, 20.0, 2000L, 500L}),
                "La tabla de casos está vacía.");
        falla(indirecto(casos, new Object[] {1, 0.0, 1000L, 1500L}, new Object[] {2, 0.0, 2000L, 500L}),
                "La columna de tasas estándar está vacía.");
        falla(indirecto(new Object[] {-5, 35}, new Object[] {1, -5.0, 1000L, 1500L}, new Object[] {2, 20.0, 0L, 500L}),
                "la tasa de la población Estándar en el intervalo 1 no puede ser negativa.",
                "la población A en el intervalo 2 debe ser mayor que 0.",
                "Casos de la población A: los casos no pueden ser negativos.");
    }
}
