/*
 * Checks the data-table validators by building a JTable from row arrays, passing it to each
 * validator's constructor with option flags, and asserting either that validar() returns true or
 * that the joined messages contain a given text. tabla gives the table one blank header per
 * column. identificadores supplies the first column as the identifier list. datos fixes every
 * calculation option. falla asserts failure and returns the messages. In the rows, the identifier
 * comes first and the class size second, then the socioeconomic column when that flag is on, then
 * the health variables.
 */
package evvoNor.validadores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * Reglas de los validadores de la tabla de datos: identificadores, tamaños, variable
 * socioeconómica, variables de salud y opciones de cálculo.
 */
class ValidadoresTest {

    /**
     * The header array takes its length from the first row, so filas needs at least one row (an
     * empty array throws) and every row should have that width.
     */
    private static JTable tabla(Object[][] filas) {
        Object[] cab = new Object[filas[0].length];
        Arrays.fill(cab, "");
        return new JTable(new DefaultTableModel(filas, cab));
    }

    /**
     * Keeps the first cell of every row in row order, nulls and blanks included, because the
     * validators are given these identifiers as a separate list.
     */
    private static List<Object> identificadores(Object[][] filas) {
        List<Object> ids = new ArrayList<>();
        for (Object[] f : filas) {
            ids.add(f[0]);
        }
        return ids;
    }

    /** Validador de los índices con tamaño de las clases, sin opciones de cálculo (calcular = false). */
    private static MedicionEnDesigualdadesEnSaludValidador datos(boolean socio, boolean log, ArrayList<String> nombres,
            Object[][] filas) {
        // Only the socioeconomic and logarithm flags and the header names vary; every other
        // argument stays fixed, so each case in the data tests differs from the passing baseline
        // in the data alone.
        return new MedicionEnDesigualdadesEnSaludValidador(tabla(filas), socio, true, true, true, true, true, true, log,
                nombres, 1, true, 0.0, false, identificadores(filas));
    }

    /**
     * getMensajes may return null, which becomes an empty string so that a later contains check
     * fails as a plain assertion instead of throwing.
     */
    private static String mensajes(PluginValidador v) {
        return null == v.getMensajes() ? "" : Arrays.toString(v.getMensajes());
    }

    /** Devuelve el mensaje tras comprobar que la validación falla. */
    private static String falla(PluginValidador v) {
        // The failure is asserted before the messages are read, so a validator that wrongly passes
        // is reported here.
        assertFalse(v.validar());
        return mensajes(v);
    }

    @Test
    void identificadoresYTamanos() {
        // Baseline: distinct identifiers, positive sizes and positive health values. Each failing
        // case below changes one cell of it.
        assertTrue(datos(false, false, null, new Object[][] {{"A", 10L, 1.0}, {"B", 20L, 2.0}}).validar());
        // Rows are counted from 1, so the blank identifier in the second row is reported as "FILA
        // 2".
        String m = falla(datos(false, false, null, new Object[][] {{"A", 10L, 1.0}, {"", 20L, 2.0}}));
        // Passing m as the assertion message prints the validator's actual messages if the text is
        // missing.
        assertTrue(m.contains("FILA 2 DEBERA CONTENER UN IDENTIFICADOR NO VACIO"), m);
        // Un identificador perdido (celda nula) también impide el cálculo
        assertTrue(falla(datos(false, false, null, new Object[][] {{"A", 10L, 1.0}, {null, 20L, 2.0}}))
                .contains("VALORES PERDIDOS"));
        // Sin distinguir mayúsculas
        assertTrue(falla(datos(false, false, null, new Object[][] {{"A", 10L, 1.0}, {"x", 20L, 2.0}, {"a", 5L, 1.0}}))
                .contains("FILAS 1 Y 3 ESTAN REPETIDAS"));
        // A zero size is reported with the class's identifier (B), not with its row number.
        assertTrue(falla(datos(false, false, null, new Object[][] {{"A", 10L, 1.0}, {"B", 0L, 2.0}}))
                .contains("EL TAMAÑO DE LA CLASE B DEBE SER MAYOR QUE CERO."));
    }

    @Test
    void variableSocioeconomica() {
        // A zero socioeconomic value is accepted in one row. A negative one in row B names unit B,
        // and zeros in every row fail as a whole.
        assertTrue(datos(true, false, null, new Object[][] {{"A", 10L, 1.0, 1.0}, {"B", 20L, 0.0, 2.0}}).validar());
        assertTrue(falla(datos(true, false, null, new Object[][] {{"A", 10L, 1.0, 1.0}, {"B", 20L, -1.0, 2.0}}))
                .contains("UNIDAD GEODEMOGRAFICA B"));
        assertTrue(falla(datos(true, false, null, new Object[][] {{"A", 10L, 0.0, 1.0}, {"B", 20L, 0.0, 2.0}}))
                .contains("VARIABLE SOCIOECONÓMICA PARA TODAS LAS CLASES DEBE SER MAYOR QUE CERO"));
    }

    @Test
    void variablesDeSalud() {
        // Un cero vale sin transformación logarítmica, y un valor perdido no cuenta
        assertTrue(datos(false, false, null, new Object[][] {{"A", 10L, 0.0}, {"B", 20L, 2.0}, {"C", 5L, null}}).validar());
        // Without the logarithm flag, -1 fails as below zero, while a 0 passed in the case above.
        assertTrue(falla(datos(false, false, null, new Object[][] {{"A", 10L, -1.0}, {"B", 20L, 2.0}}))
                .contains("MENOR QUE 0"));
        // The same zero that passes above fails once the logarithm flag (second boolean) is on.
        assertTrue(falla(datos(false, true, null, new Object[][] {{"A", 10L, 0.0}, {"B", 20L, 2.0}}))
                .contains("IGUAL A 0"));
        // La suma nula nombra la variable por su cabecera o, sin cabeceras, por su número
        ArrayList<String> nombres = new ArrayList<>(Arrays.asList("mortalidad", "morbilidad"));
        // Only the second health column sums to zero, so the message must name that variable
        // alone.
        Object[][] segundaNula = {{"A", 10L, 1.0, 0.0}, {"B", 20L, 2.0, 0.0}};
        // With header names, the second name labels the second health variable.
        assertTrue(falla(datos(false, false, nombres, segundaNula)).contains("VARIABLES morbilidad PARA TODAS"));
        // Without names, the variable is labelled by its 1-based number, 2.
        assertTrue(falla(datos(false, false, null, segundaNula)).contains("VARIABLE SALUD 2 PARA TODAS"));
    }

    @Test
    void opcionesDeCalculo() {
        // Two valid rows, so each failure below comes from the option arguments alone.
        Object[][] filas = {{"A", 10L, 1.0}, {"B", 20L, 2.0}};
        // Ninguna opción elegida
        assertTrue(falla(new MedicionEnDesigualdadesEnSaludValidador(tabla(filas), false, false, false, false, false,
                false, false, false, null, 1, true, 0.0, true, identificadores(filas)))
                .contains("DEBE SELECCIONAR COMO MÍNIMO UNA OPCIÓN DE CÁLCULO"));
        // Riesgos atribuibles sin tamaño de las clases piden la tasa poblacional
        Object[][] sinTamano = {{"A", 1.0}, {"B", 2.0}};
        // The table has no size column and the size flag after the 1 is false. A population rate
        // of 0.0 fails here, and 5.0 passes in the next case.
        assertTrue(falla(new MedicionEnDesigualdadesEnSaludValidador(tabla(sinTamano), false, false, false, false, false,
                true, false, false, null, 1, false, 0.0, true, identificadores(sinTamano)))
                .contains("NECESARIO INDICAR LA TASA POBLACIONAL"));
        assertTrue(new MedicionEnDesigualdadesEnSaludValidador(tabla(sinTamano), false, false, false, false, false, true,
                false, false, null, 1, false, 5.0, true, identificadores(sinTamano)).validar());
        // Cocientes y diferencias necesitan grupos a comparar
        assertTrue(falla(new MedicionEnDesigualdadesEnSaludValidador(tabla(filas), false, true, false, false, false,
                false, false, false, null, 0, true, 0.0, true, identificadores(filas)))
                .contains("NO ESTÁN CORRECTAMENTE DEFINIDOS LOS GRUPOS A COMPARAR"));
        // Identical to the failing case above except that the int argument is 1 instead of 0. The
        // comparison groups check therefore depends on that value.
        assertTrue(new MedicionEnDesigualdadesEnSaludValidador(tabla(filas), false, true, false, false, false, false,
                false, false, null, 1, true, 0.0, true, identificadores(filas)).validar());
    }

    /** Índice de efecto y de la pendiente: un mensaje por variable y el pie con la causa. */
    @Test
    void efectoYPendiente() {
        // Columns: identifier, size, socioeconomic, then two health variables. Only the first
        // health column is negative.
        Object[][] negativo = {{"A", 10L, 1.0, -1.0, 1.0}, {"B", 20L, 2.0, -2.0, 2.0}};
        // Each failing variable gets its own entry in getMensajes, and the cause goes to
        // getPieMensaje.
        EfectoDesiguadadValidador v = new EfectoDesiguadadValidador(tabla(negativo), true, true, true, true, true, false,
                null, identificadores(negativo));
        // Exact match: the second health column is positive, so only variable 1 is listed.
        assertEquals("[TABLA DE DATOS: VARIABLE SALUD 1]", falla(v));
        assertTrue(v.getPieMensaje().contains("MENOR QUE 0"));

        Object[][] cero = {{"A", 10L, 1.0, 0.0}, {"B", 20L, 2.0, 2.0}};
        // With the sixth boolean on, the zero fails. The constructor in the last case of this test
        // passes the same rows with it off.
        v = new EfectoDesiguadadValidador(tabla(cero), true, true, true, true, true, true,
                new ArrayList<>(Arrays.asList("mortalidad")), identificadores(cero));
        // A given header name replaces "SALUD 1" in the label.
        assertEquals("[TABLA DE DATOS: VARIABLE mortalidad]", falla(v));
        assertTrue(v.getPieMensaje().contains("IGUAL A 0"));
        assertTrue(new EfectoDesiguadadValidador(tabla(cero), true, true, true, true, true, false, null,
                identificadores(cero)).validar());

        // Sin variable socioeconómica la salud empieza en la tercera columna
        Object[][] sumaNula = {{"A", 10L, 0.0}, {"B", 20L, 0.0}};
        // With the socioeconomic flag off, column three is health variable 1. Both rows are 0.0,
        // so the sum check fails for variable 1.
        assertTrue(falla(new EfectoDesiguadadValidador(tabla(sumaNula), false, true, true, true, true, false, null,
                identificadores(sumaNula))).contains("LA SUMA DE TODAS LAS VARIABLES DE SALUD 1 DEBERA SER MAYOR QUE 0"));
    }
}
