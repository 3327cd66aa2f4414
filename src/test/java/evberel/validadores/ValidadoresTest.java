/*
 * Checks the validation helpers and validators of the index data. Utility predicates are tried on
 * string lists and on a small table. Data validators are built from pairs of a value list and its
 * column name. Table validators take an Object[][] with its row and column counts and headers.
 * Each failing case calls validar() and then checks that exactly one message came back, with its
 * expected text built from the same resource bundle.
 */
package evberel.validadores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import caltaBex.validadores.PluginValidador;

import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_Validador_Utils.Corte;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * Reglas de los datos de los índices: las utilidades comunes y las ramas de los validadores de
 * datos y de tabla.
 */
class ValidadoresTest {

    /**
     * Expected texts come from this bundle, so the assertions hold whatever wording or language
     * the bundle carries.
     */
    private final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Returns a mutable ArrayList of the arguments; null entries are kept, which the numeric check
     * at 45 relies on.
     */
    private static ArrayList<String> l(String... valores) {
        return new ArrayList<>(Arrays.asList(valores));
    }

    /**
     * Builds "prefix-text variable suffix-text" joined by single spaces, e.g.
     * mensaje("datos_noProp.Text", "TAA", "datos_noProp1.Text").
     */
    private String mensaje(String prefijo, String variable, String sufijo) {
        return bundle.getString(prefijo) + " " + variable + " " + bundle.getString(sufijo);
    }

    /**
     * Fails unless the validator reported exactly one message, then returns it as a String.
     */
    private static String unico(PluginValidador v) {
        assertEquals(1, v.getMensajes().length);
        return (String) v.getMensajes()[0];
    }

    @Test
    void utilidades() {
        // A whole-valued decimal such as "2.0" counts as an integer here, unlike "2.5" or "x".
        assertTrue(Privations_Validador_Utils.isInteger("2.0"));
        assertFalse(Privations_Validador_Utils.isInteger("2.5"));
        assertFalse(Privations_Validador_Utils.isInteger("x"));
        // Null cells pass the numeric check, while a lone minus sign does not.
        assertTrue(Privations_Validador_Utils.isNumericArray(l("1", null, "-2.5")));
        assertFalse(Privations_Validador_Utils.isNumericArray(l("1", "-")));
        assertTrue(Privations_Validador_Utils.isPorcientoArray(l("0", "100")));
        assertFalse(Privations_Validador_Utils.isPorcientoArray(l("100.1")));
        assertFalse(Privations_Validador_Utils.isProporcionArray(l("0.5", "-0.1")));
        // The two "greater than 0" checks disagree on 0: isDouble_Greater0 accepts it and
        // isDouble_Mayor0 rejects it.
        assertTrue(Privations_Validador_Utils.isDouble_Greater0(l("0")));
        assertFalse(Privations_Validador_Utils.isDouble_Mayor0(l("0")));
        assertFalse(Privations_Validador_Utils.isInt_Greater0(l("3", "0")));
        // "1.0" fails the binary check even though isInteger accepts "2.0".
        assertFalse(Privations_Validador_Utils.isBinaryArrary(l("0", "1", "1.0")));
        // Repeats and the blank entry are dropped and first-seen order is kept: b, a.
        assertEquals(l("b", "a"), Privations_Validador_Utils.GetCategorias(l("b", "a", "b", "")));
        // La columna 0 (identificador) no cuenta salvo en tablas de una columna
        Object[][] tabla = {{"7", 0.0, null}, {"8", -0.0, 0.0}};
        // Null and -0.0 count as zero, so columns 1 and 2 are all zero.
        assertTrue(Privations_Validador_Utils.isAllZero(tabla, 2, 3, false));
        // With the flag true, ids "7" and "8" join the check and the table is no longer all zero.
        assertFalse(Privations_Validador_Utils.isAllZero(tabla, 2, 3, true));
    }

    @Test
    void validadoresDeDatos() {
        // IDN: porcentajes entre 0 y 100 y alfa mayor que 0
        PluginValidador v = new Privations_IDN_Validador(l("A"), "id", l("10"), "PU5", l("120"), "DU5", l("5"), "PE", 1);
        // DU5 holds 120, outside 0–100. PU5's 10 and PE's 5 pass, so only DU5 is reported.
        assertFalse(v.validar());
        assertEquals(mensaje("datos_noInt0100.Text", "DU5", "datos_noInt01001.Text"), unico(v));
        v = new Privations_IDN_Validador(l("A"), "id", l("10"), "PU5", l("20"), "DU5", l("x"), "PE", 1);
        assertFalse(v.validar());
        // The non-numeric check comes with a different message pair than the range check.
        assertEquals(mensaje("datos_noNumericos.Text", "PE", "datos_noNumericos1.Text"), unico(v));
        v = new Privations_IDN_Validador(l("A"), "id", l("10"), "PU5", l("20"), "DU5", l("5"), "PE", 0);
        assertFalse(v.validar());
        // An alpha of 0 yields a message naming no variable. Alpha 2 at the next line passes.
        assertEquals(bundle.getString("datos_noAlpha.Text"), unico(v));
        assertTrue(new Privations_IDN_Validador(l("A"), "id", l("10"), "PU5", l("20"), "DU5", l("5"), "PE", 2).validar());

        // IP1: proporciones entre 0 y 1
        v = new Privations_IP1_Validador(l("A"), "id", l("0.2"), "PN40", l("1.5"), "TAA", l("0.1"), "PAP", l("0.1"), "PPIN", 1);
        assertFalse(v.validar());
        // TAA holds 1.5, outside 0–1; the other proportions (0.2, 0.1, 0.1) pass.
        assertEquals(mensaje("datos_noProp.Text", "TAA", "datos_noProp1.Text"), unico(v));

        // ION: nj entero; sin variable cargada, mensaje de datos nulos
        v = new Privations_ION_Validador(l("A"), "id", l("5"), "P6", l("5"), "PESC", l("5"), "PAG", l("5"), "PSB", l("5"), "PSE",
                false, null, null, l("2.5"), "nj", 1);
        assertFalse(v.validar());
        // nj uses the suffix datos_noEnteros1; the table validator at 129 uses datos_noEnteros2.
        assertEquals(mensaje("datos_noEnteros.Text", "nj", "datos_noEnteros1.Text"), unico(v));
        v = new Privations_ION_Validador(l("A"), "id", null, "P6", l("5"), "PESC", l("5"), "PAG", l("5"), "PSB", l("5"), "PSE",
                false, null, null, l("2"), "nj", 1);
        assertFalse(v.validar());
        // A null list in the first value slot is reported by its name, P6.
        assertEquals(mensaje("datos_nulos.Text", "P6", "datos_nulos1.Text"), unico(v));

        // IDH con umbrales del usuario: solo se comparan los marcados
        v = idh(true, 80, true, 60);
        // The minimum 80 lies above the maximum 60. The message shows the bundle's label for EVN,
        // not the column name.
        assertFalse(v.validar());
        assertEquals(mensaje("datos_corteMinMax.Text", bundle.getString("ind_IDH_EVN.Text"), "datos_corteMinMax1.Text"), unico(v));
        assertTrue(idh(true, 80, false, 60).validar());
        // IDH: un valor mayor que 100
        v = new Privations_IDH_Validador(l("A"), "id", l("120"), "EVN", l("10"), "APE", l("15"), "AEE", l("1000"), "INB",
                Corte.Default, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0);
        // Corte.Default with every threshold flag off; EVN's 120 breaks the 100 limit.
        assertFalse(v.validar());
        assertEquals(mensaje("datos_noMenor100.Text", "EVN", "datos_noMenor1001.Text"), unico(v));
    }

    /**
     * Fixed data EVN 70, APE 10, AEE 15, INB 1000 under Corte.Usuario. Only the first two
     * threshold pairs come from the arguments; the other eight are off.
     */
    private static PluginValidador idh(boolean conMin, double min, boolean conMax, double max) {
        return new Privations_IDH_Validador(l("A"), "id", l("70"), "EVN", l("10"), "APE", l("15"), "AEE", l("1000"), "INB",
                Corte.Usuario, conMin, min, conMax, max, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0, false, 0,
                false, 0);
    }

    @Test
    void validadoresDeTabla() {
        // Four headers, matching the column count 4 passed below.
        String[] cab = {"id", "a", "b", "c"};
        // Tabla a ceros (sin contar el identificador)
        PluginValidador v = new Privations_IDN_Validador_EM(new Object[][] {{"1", 0.0, 0.0, 0.0}}, 1, 4, cab);
        // Only the id holds a non-zero value, so the table counts as empty.
        assertFalse(v.validar());
        assertEquals(bundle.getString("datos_TablaVacia.Text"), unico(v));
        // A single 0.5 among zeros is enough for IP12 to accept the table.
        assertTrue(new Privations_IP12_Validador_EM(new Object[][] {{"1", 0.5, 0.0, 0.0, 0.0}}, 1, 5,
                new String[] {"id", "a", "b", "c", "d"}).validar());
        // IDH: todos los valores mayores que 0
        v = new Privations_IDH_Validador_EM(new Object[][] {{"1", 70.0, 0.0, 15.0, 1000.0}}, 1, 5,
                new String[] {"id", "EVN", "APE", "AEE", "INB"});
        // APE's 0.0 is the only value not above 0, so APE is named.
        assertFalse(v.validar());
        assertEquals(mensaje("datos_noMayor0.Text", "APE", "datos_noMayor01.Text"), unico(v));
        // IPM: privaciones 0 o 1 y miembros enteros mayores que 0
        String[] ipm = {"id", "e1", "e2", "s1", "s2", "v1", "v2", "v3", "v4", "v5", "v6", "nj"};
        // e2 holds 2, not 0 or 1; nj 3 is valid, so only e2 is reported.
        v = new Privations_IPM_Validador_EM(new Object[][] {{"1", 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 3}}, 1, 12, ipm);
        assertFalse(v.validar());
        assertEquals(mensaje("datos_noBinarios2.Text", "e2", "datos_noBinarios21.Text"), unico(v));
        // Every privation is valid now and nj is 0, so only the member count fails.
        v = new Privations_IPM_Validador_EM(new Object[][] {{"1", 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}}, 1, 12, ipm);
        assertFalse(v.validar());
        assertEquals(mensaje("datos_noEnteros.Text", "nj", "datos_noEnteros2.Text"), unico(v));
    }
}
