package melnoza.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Reglas de los cálculos en que se apoyan los trabajos de normalidad y de Wilcoxon-Mann-Whitney. */
class ContrastesTest {

    /**
    * Con un solo valor atípico entre 50 la z de asimetría sale del alcance de la normal (p = 0) y el
    * estadístico conjunto no está definido; con una muestra corriente sí lo está.
    */
    @Test
    void asimetriaCurtosisSinDefinirCuandoUnPValorEsCero() {
        ArrayList<Double> atipico = new ArrayList<>(Collections.nCopies(49, 0.0));
        atipico.add(1.0);
        IPContrasteDeNormalidad_AsimetriaCurtosis extremo = new IPContrasteDeNormalidad_AsimetriaCurtosis(atipico);
        assertEquals(0.0, extremo.GetP_Asim());
        assertTrue(extremo.IsP0());

        ArrayList<Double> corriente = new ArrayList<>(Arrays.asList(2.0, 4.0, 4.0, 4.0, 5.0, 5.0, 7.0, 9.0, 12.0, 15.0));
        assertFalse(new IPContrasteDeNormalidad_AsimetriaCurtosis(corriente).IsP0());
    }

    /** La z tipificada de la suma de rangos no se redondea: (28,5 - 27,5) / √22,5 = 0,21. */
    @Test
    void zDeLaSumaDeRangosSinRedondear() {
        assertEquals(1 / Math.sqrt(22.5), IPNoParametricaMediasIndependientesCalculos.calcularZ(28.5, 27.5, 22.5), 1e-12);
        assertEquals(0.0, IPNoParametricaMediasIndependientesCalculos.calcularZ(27.5, 27.5, 22.5));
    }
}
