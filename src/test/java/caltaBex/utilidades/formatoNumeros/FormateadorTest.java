/*
 * Checks the shared number formats by their output in the default locale and by their digit
 * limits, which the input controller reads. The second test walks every public field by
 * reflection, so each public field there must be a static NumberFormat or the cast fails.
 */
package caltaBex.utilidades.formatoNumeros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import org.junit.jupiter.api.Test;

class FormateadorTest {

    /**
     * Separator of the default locale, so the expected strings hold however the JVM is configured.
     */
    private final char sep = new DecimalFormatSymbols().getDecimalSeparator();

    @Test
    void decimalesFijosVariablesYConLimiteDeCifras() {
        // Three fixed decimals keep trailing zeros; formatoDecimales04 drops them, and
        // formatoDecimales14 keeps one, giving 2,0 for 2.
        assertEquals("2" + sep + "500", Formateador.formatoDecimales3.format(2.5));
        assertEquals("2" + sep + "5", Formateador.formatoDecimales04.format(2.5));
        assertEquals("2" + sep + "0", Formateador.formatoDecimales14.format(2));
        assertEquals("0" + sep + "0250", Formateador.formatoDecimales1_4.format(0.025));
        // Confidence level: three integer digits, one decimal (PluginController reads both limits)
        assertEquals("95" + sep + "0", Formateador.formatoDecimales3_1.format(95));
        assertEquals(3, Formateador.formatoDecimales3_1.getMaximumIntegerDigits());
        assertEquals(1, Formateador.formatoDecimales3_1.getMaximumFractionDigits());
        assertEquals(8, Formateador.formatoEnteros8.getMaximumIntegerDigits());
        assertEquals(0, Formateador.formatoEnteros8.getMaximumFractionDigits());
        assertEquals("1234567", Formateador.formatoEnteros.format(1234567));
        // Only a length over seven is checked, since the grouping character depends on the locale.
        assertTrue(Formateador.formatoEnterosConPunto.format(1234567).length() > 7);
    }

    @Test
    void porcentajesYPormilNoMultiplicanYLosLimitesSirvenAlControlador() throws Exception {
        // 12.3456 stays near 12 instead of 1234: no multiplication by 100, only rounding to three
        // decimals.
        assertEquals("12" + sep + "346", Formateador.formatoPorcentaje3.format(12.3456));
        assertEquals(3, Formateador.formatoPorcentaje1.getMaximumIntegerDigits());
        assertEquals("12" + sep + "5", Formateador.formatoPormil14.format(12.5));
        assertEquals(4, Formateador.formatoPormil2.getMaximumIntegerDigits());

        // PluginController rejects '-' in a field whose format equals a percentage format
        NumberFormat[] porcentajes = {Formateador.formatoPorcentaje0, Formateador.formatoPorcentaje1,
            Formateador.formatoPorcentaje2, Formateador.formatoPorcentaje3, Formateador.formatoPorcentaje4};
        for (Field campo : Formateador.class.getFields()) {
            // Percentage formats are skipped so they are not compared with themselves.
            if (campo.getName().startsWith("formatoPorcentaje")) {
                continue;
            }
            NumberFormat formato = (NumberFormat) campo.get(null);
            // PluginController adds integer and fraction limits: they must stay small
            assertTrue(formato.getMaximumIntegerDigits() <= 15, campo.getName());
            for (NumberFormat porcentaje : porcentajes) {
                // NumberFormat equality compares settings, not identity, so a format set up
                // exactly like a percentage one would be handled as a percentage.
                assertFalse(formato.equals(porcentaje), campo.getName());
            }
        }
    }
}
