package melnoza.calculos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/** Reglas de los cálculos en que se apoyan los módulos de normalidad y de Wilcoxon-Mann-Whitney. */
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

    /**
     * Con datos, el intervalo aproximado de un percentil es Pk ± z·√(p(1-p)/n)/f(Pk), con f la normal
     * de la media y la desviación de la muestra: su semiamplitud decrece con √n, no con n.
     */
    @Test
    void percentilAproximadoConDatos() {
        double[] x = {4.3, 4.4, 4.6, 4.8, 4.9, 5.0, 5.1, 5.2, 5.3, 5.5, 5.6, 5.7, 5.8, 5.9, 6.0, 6.1, 6.2, 6.4, 6.8, 7.0};
        IPUnaPoblacionPercentilesCalculos c = new IPUnaPoblacionPercentilesCalculos(new ArrayList<>(Arrays.asList(20.0, 95.0, 50.0)), x);
        double m = Arrays.stream(x).average().getAsDouble();
        double s = Math.sqrt(Arrays.stream(x).map(v -> (v - m) * (v - m)).sum() / 19);
        double f = Math.exp(-Math.pow((5.55 - m) / s, 2) / 2) / (s * Math.sqrt(2 * Math.PI));
        double[] ic = c.getIntervaloConfianzaAproximado();
        assertEquals(5.55, c.getPk(), 1e-12);
        assertEquals(1.959964 * Math.sqrt(0.25 / 20) / f, ic[1] - 5.55, 1e-5);
        assertEquals(ic[1] - 5.55, 5.55 - ic[0], 1e-12);
    }

    /** Levene con las muestras en bruto: Σ(Zij - Zi)² es (ni - 1)·var(Zi), así que W = 6·2 / (1 + 4) = 2,4. */
    @Test
    void leveneConDesviacionesCuadradasDeCadaGrupo() {
        IPDosPoblacionesMediasIndependientesCalculos c = new IPDosPoblacionesMediasIndependientesCalculos(
                new ArrayList<>(Arrays.asList(1.0, 2.0, 3.0, 4.0)), new ArrayList<>(Arrays.asList(2.0, 4.0, 6.0, 8.0)),
                new ArrayList<>(Arrays.asList(2.5, 5.0, 1.29, 2.58, 4.0, 4.0, 95.0)));
        assertEquals(2.4, c.get_PruebaLevene(), 1e-12);
    }

    /** Con x = n·P0 las dos colas no comparten x: el p-valor exacto bilateral de 20 de 40 frente a 50 % es 1. */
    @Test
    void pValorExactoConXIgualANP0() {
        assertEquals(1.0, new IPUnaPoblacionProporcionCalculos(new ArrayList<>(Arrays.asList(20.0, 40.0, 95.0, 50.0))).pvalBilateralExacto(), 1e-9);
    }

    /** 30000 casos por 100000 personas-año no desbordan: la tasa de 30000 casos en 10⁶ personas-año es 3000. */
    @Test
    void tasaConMuchosCasosSinDesbordar() {
        assertEquals(3000.0, new IPUnaPoblacionTasaIncidenciaCalculos(new ArrayList<>(Arrays.asList(30000.0, 1e6, 95.0, 100000.0, 3000.0))).estimacionPuntualTasaIncidencia(), 1e-9);
    }
}
