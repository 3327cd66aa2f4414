package daltaRen.datos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

/**
 * La comprobación de un fichero leído (causa, sexo, grupo de edad) frente a las causas, los
 * grupos de edad y el sexo elegidos, antes de pasar sus datos a las tablas.
 */
class CausaSexoGESDatosTest {

    private static ArrayList<Double> columna(double... valores) {
        ArrayList<Double> l = new ArrayList<>();
        for (double v : valores) l.add(v);
        return l;
    }

    @Test
    void validaTabla() {
        CausaSexoGESDatos datos = new CausaSexoGESDesagrupadosDatos(null, null, null);
        // Causa 5 con los dos sexos y los grupos 1 y 2; la causa 11 solo con hombres y el grupo 1
        datos.causa = columna(5, 5, 5, 5, 11);
        datos.sexo = columna(1, 1, 2, 2, 1);
        datos.ge = columna(1, 2, 1, 2, 1);
        int[] ges = {1, 2};
        assertNull(datos.validaTabla(ges, new int[] {5}, 0));
        assertEquals("Faltan datos de las causas: 6, 7.", datos.validaTabla(ges, new int[] {5, 6, 7}, 1));
        assertEquals("Faltan datos del sexo 2 en la causa 11.", datos.validaTabla(new int[] {1}, new int[] {11}, 0));
        assertEquals("Faltan los subgrupos de edad: 2 del sexo 1 en la causa 11.", datos.validaTabla(ges, new int[] {11}, 1));
    }
}
