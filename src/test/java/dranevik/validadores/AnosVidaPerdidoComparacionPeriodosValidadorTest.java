/*
 * Checks that the two-period comparison validator refuses to compute when there are zero years
 * between the periods: validar returns false and getMensajes holds exactly one message giving the
 * reason.
 */
package dranevik.validadores;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Comparación de dos periodos: sin años entre los periodos no se calcula y se dice por qué.
 */
class AnosVidaPerdidoComparacionPeriodosValidadorTest {

    @Test
    void rechazaCeroAnosEntreLosPeriodos() {
        // Two age groups: age 0 with width 1, then an open group from 1 with width 0.
        ArrayList<ItemListaEdad> edades = new ArrayList<ItemListaEdad>(Arrays.asList(
                new ItemListaEdad(0, 1), new ItemListaEdad(1, 0)));
        ArrayList<Long> lx = new ArrayList<Long>(Arrays.asList(100000L, 99000L));
        ArrayList<Long> nLx = new ArrayList<Long>(Arrays.asList(99100L, 5000000L));
        ArrayList<Double> ex = new ArrayList<Double>(Arrays.asList(50.0, 50.5));
        ArrayList<Long> dx = new ArrayList<Long>(Arrays.asList(5L, 50L));
        // Both periods get the same lx, nLx, ex and dx lists, so the two periods' data agree.
        AnosVidaPerdidoComparacionPeriodosValidador v = new AnosVidaPerdidoComparacionPeriodosValidador(
                0, 1, edades, lx, lx, nLx, nLx, ex, ex, true, false, false, 0, dx, dx);
        assertFalse(v.validar());
        // The expected message keeps ">" escaped as an HTML entity.
        assertArrayEquals(new Object[] {"El número de años entre los periodos debe ser &gt;0."}, v.getMensajes());
    }
}
