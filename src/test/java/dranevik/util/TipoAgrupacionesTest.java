package dranevik.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Reglas de las agrupaciones de edad: las que se construyen y las que se reconocen.
 */
class TipoAgrupacionesTest {

    private static String etiquetas(ArrayList<ItemListaEdad> edades) {
        return edades.toString();
    }

    private static ArrayList<Long> limites(long... x) {
        ArrayList<Long> lista = new ArrayList<Long>();
        for (long v : x) {
            lista.add(v);
        }
        return lista;
    }

    @Test
    void construyeLasAgrupaciones() {
        assertEquals("[0, 1, 2, 3+]", etiquetas(TipoAgrupaciones.getEdadesSimples(3)));
        assertEquals("[0-4, 5-9, 10+]", etiquetas(TipoAgrupaciones.getGruposQuinquenales1(10)));
        assertEquals("[0, 1-4, 5-9, 10-14, 15+]", etiquetas(TipoAgrupaciones.getGruposQuinquenales2(15)));
        assertEquals("[0-4, 5-14, 15-24, 25+]", etiquetas(TipoAgrupaciones.getGruposDecenales(25)));
        // Un grupo que rebasaría w se acorta para terminar en w - 1
        assertEquals("[0, 1-4, 5-6, 7+]", etiquetas(TipoAgrupaciones.getGruposQuinquenales2(7)));
        // Entre dos edades, los grupos se recortan a ellas y no hay grupo abierto
        assertEquals("[3-4, 5-9, 10-12]", etiquetas(TipoAgrupaciones.getGruposQuinquenales2(3, 12)));
        assertEquals("[0, 1-4, 5-9]", etiquetas(TipoAgrupaciones.getGruposQuinquenales2(0, 9)));
        assertEquals("[2-4, 5-14, 15-20]", etiquetas(TipoAgrupaciones.getGruposDecenales(2, 20)));
        // El grupo abierto llega hasta 999 y tiene amplitud 0
        ItemListaEdad abierto = TipoAgrupaciones.getGruposQuinquenales2(85).get(18);
        assertEquals(85, abierto.getLimiteInferior());
        assertEquals(999, abierto.getLimiteSuperior());
        assertEquals(0L, abierto.getAmplitud().longValue());
    }

    @Test
    void reconoceLasAgrupaciones() {
        assertTrue(new TipoAgrupaciones(TipoAgrupaciones.getEdadesSimples(85)).isEdadesSimples());
        assertTrue(new TipoAgrupaciones(TipoAgrupaciones.getGruposQuinquenales1(85)).isQuinquenales1());
        assertTrue(new TipoAgrupaciones(TipoAgrupaciones.getGruposDecenales(85)).isDecenales());
        // Sin grupo abierto también valen
        assertTrue(new TipoAgrupaciones(new ArrayList<ItemListaEdad>(Arrays.asList(
                new ItemListaEdad(0, 5), new ItemListaEdad(5, 5)))).isQuinquenales1());
        // La tabla abreviada no es quinquenal (1), y un hueco o un grupo abierto intermedio rompen la serie
        assertFalse(new TipoAgrupaciones(TipoAgrupaciones.getGruposQuinquenales2(85)).isQuinquenales1());
        assertFalse(new TipoAgrupaciones(new ArrayList<ItemListaEdad>(Arrays.asList(
                new ItemListaEdad(0, 5), new ItemListaEdad(10, 5)))).isQuinquenales1());
        assertFalse(new TipoAgrupaciones(new ArrayList<ItemListaEdad>(Arrays.asList(
                new ItemListaEdad(0, 1), new ItemListaEdad(1, 0), new ItemListaEdad(2, 1)))).isEdadesSimples());

        assertTrue(TipoAgrupaciones.isQuinquenales2(limites(0, 1, 5, 10, 15)));
        assertTrue(TipoAgrupaciones.isSimples(limites(0, 1, 2, 3)));
        assertFalse(TipoAgrupaciones.isQuinquenales2(limites(0, 5, 10)));
        assertFalse(TipoAgrupaciones.isQuinquenales2(limites(0, 1, 5, 15)));
        assertFalse(TipoAgrupaciones.isSimples(limites(1, 2, 3)));
        assertFalse(TipoAgrupaciones.isSimples(limites(0)));
    }
}
