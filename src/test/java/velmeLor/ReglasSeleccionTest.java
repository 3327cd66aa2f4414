package velmeLor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import utilidades.Distribuidor;

import velmeLor.calculos.AsignacionSujetosTratamientosCalculos;
import velmeLor.calculos.MuestreoConglomeradosBiCalculos;
import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.AsignacionSujetosTratamientosValidador;
import velmeLor.validadores.MuestreoConglEstratPostSub5Validador;
import velmeLor.validadores.MuestreoConglEstratValidador;
import velmeLor.validadores.MuestreoValidador;

/**
 * Reglas en las que se apoyan los módulos de selección de muestras: reparto proporcional,
 * muestreo sistemático en fases, probabilidades de inclusión, grupos equilibrados y validadores.
 */
class ReglasSeleccionTest {

    /** Reparto proporcional redondeado que suma la muestra y deja al menos 1 en cada fila. */
    @Test
    void distribuidorRedondeaAjustaLaSumaYNoDejaFilasVacias() {
        assertArrayEquals(new int[] {6, 14}, repartir(20, 30, 70));
        // 3,33 cada una: el redondeo suma 9 y la unidad que falta va a la primera fila
        assertArrayEquals(new int[] {4, 3, 3}, repartir(10, 1, 1, 1));
        // 9,9 y 0,1: la fila que queda en 0 recibe 1, que sale de la otra
        assertArrayEquals(new int[] {9, 1}, repartir(10, 100, 1));
        // 2,5 y 2,5 redondean a 3 y 3: la unidad sobrante no sale de la fila sin población
        assertArrayEquals(new int[] {2, 2, 1}, repartir(5, 5, 5, 0));
    }

    private static int[] repartir(int muestra, int... poblaciones) {
        DefaultTableModel modelo = new DefaultTableModel(new String[] {"pob", "rep"}, 0);
        for (int p : poblaciones) {
            modelo.addRow(new Object[] {p, 0});
        }
        JTable tabla = new JTable(modelo);
        new Distribuidor(tabla, 0, 1).distribuir(muestra);
        int[] reparto = new int[poblaciones.length];
        for (int i = 0; i < reparto.length; i++) {
            reparto[i] = (Integer) tabla.getValueAt(i, 1);
        }
        return reparto;
    }

    /** Muestreo simple aleatorio por las dos vías (rechazo y barajado) y sistemático. */
    @Test
    void muestrasSimplesYSistematicas() {
        for (long[] nN : new long[][] {{1000, 10}, {10, 9}}) {
            VelmeLorCalculos c = new VelmeLorCalculos(nN[0], nN[1]);
            c.generarMuestraSimpleAleatoria();
            ArrayList<Long> m = c.getMuestraSimpleAleatoria();
            assertEquals(100, c.getPorcentaje());
            assertEquals(nN[1], new HashSet<>(m).size());
            assertTrue(Collections.min(m) >= 1 && Collections.max(m) <= nN[0], m.toString());
        }
        // 10 de 1000: k = 100
        VelmeLorCalculos regular = new VelmeLorCalculos(1000, 10);
        ArrayList<Long> m = regular.getMuestraMetodoSistematicoRegular();
        assertEquals(10, m.size());
        assertEquals(100, regular.getK1());
        assertEquals(regular.getR1(), (long) m.get(0));
    }

    /** Intervalos de las dos fases y tamaño resultante, también por encima del 50 %. */
    @Test
    void sistematicoEnFases() {
        assertEquals(4, VelmeLorCalculos.getK(1, 0.25));
        assertEquals(0, VelmeLorCalculos.getK(2, 0.25));
        assertEquals(3, VelmeLorCalculos.getK(1, 0.3));
        assertEquals(10, VelmeLorCalculos.getK(2, 0.3));
        for (int p : new int[] {25, 30, 70}) {
            VelmeLorCalculos c = new VelmeLorCalculos(3000, 1);
            ArrayList<Long> m = c.getMuestraMetodoSistematicoEnFases(p);
            assertEquals(30 * p, m.size(), 2, "p = " + p);
            assertEquals(m.size(), new HashSet<>(m).size());
        }
    }

    /**
     * Probabilidades proporcionales al tamaño: el conglomerado que alcanza el intervalo entra con
     * certeza y las probabilidades siguen a su conglomerado aunque se ordene la muestra.
     */
    @Test
    void probabilidadesDeInclusionBietapicas() {
        Integer[] tamaños = {10, 100, 10, 10, 10};
        Integer[] u = {5, 5, 5, 5, 5};
        MuestreoConglomeradosBiCalculos pps = new MuestreoConglomeradosBiCalculos(5, tamaños, u, 2);
        pps.generarMuestrasMetodoProbabilidadesProporcionales();
        ArrayList<Integer> k = pps.getMuestraK();
        Collections.sort(k);
        assertEquals(2, k.size());
        assertTrue(k.contains(2), k.toString());
        List<Double> p = pps.getProbabilidades();
        // conglomerado 2: 1·5/100; el otro: (1·10/40)·5/10
        assertEquals(0.05, p.get(k.indexOf(2)), 1e-12);
        assertEquals(0.125, p.get(1 - k.indexOf(2)), 1e-12);
        assertEquals(5, pps.getMuestraI().get(2).size());

        MuestreoConglomeradosBiCalculos msa = new MuestreoConglomeradosBiCalculos(5, tamaños, u, 2);
        msa.generarMuestrasMetodoMSA();
        for (int i = 0; i < 2; i++) {
            int c = msa.getMuestraK().get(i);
            assertEquals(0.4 * 5 / tamaños[c - 1], msa.getProbabilidades().get(i), 1e-12);
            assertTrue(msa.getMuestraI().get(c).stream().allMatch(x -> x >= 1 && x <= tamaños[c - 1]));
        }
    }

    /** Grupos equilibrados: tamaños que difieren en 1 y un sujeto de cada bloque por grupo. */
    @Test
    void gruposEquilibrados() {
        ArrayList<ArrayList<Integer>> grupos = new AsignacionSujetosTratamientosCalculos(3, 10).crearGruposEquilibrados();
        List<Integer> tamaños = new ArrayList<>();
        HashSet<Integer> todos = new HashSet<>();
        for (ArrayList<Integer> g : grupos) {
            tamaños.add(g.size());
            todos.addAll(g);
            for (int bloque = 0; bloque < 3; bloque++) {
                final int b = bloque;
                assertEquals(1, g.stream().filter(s -> (s - 1) / 3 == b).count(), grupos.toString());
            }
        }
        Collections.sort(tamaños);
        assertEquals(Arrays.asList(3, 3, 4), tamaños);
        assertEquals(10, todos.size());
    }

    @Test
    void validadores() {
        assertFalse(new MuestreoValidador(1, 1, true, false).validar(), "población menor que 2");
        assertFalse(new MuestreoValidador(10, 10, true, false).validar(), "muestra igual que la población");
        assertFalse(new MuestreoValidador(1000, 300, true, false).validar(), "más de 210 solo en pantalla");
        assertTrue(new MuestreoValidador(1000, 300, false, true).validar());
        // 1 %: k1 = 100 no cabe en una población de 50; 100 % no es una probabilidad válida
        MuestreoValidador fases = new MuestreoValidador(false, 50, 1, true, false);
        assertFalse(fases.validar());
        assertEquals(2, fases.getMensajes().length);
        assertFalse(new MuestreoValidador(false, 500, 100, true, false).validar());
        assertTrue(new MuestreoValidador(false, 500, 30, true, false).validar());

        assertFalse(new AsignacionSujetosTratamientosValidador(true, 3, 10, true, false).validar(), "no múltiplo");
        assertTrue(new AsignacionSujetosTratamientosValidador(false, 3, 10, true, false).validar());
        assertFalse(new AsignacionSujetosTratamientosValidador(false, 3, 2, true, false).validar());

        assertTrue(new MuestreoConglEstratPostSub5Validador(new String[] {"A", "B"}, new double[] {0.1, 99.9}).validar());
        assertFalse(new MuestreoConglEstratPostSub5Validador(new String[] {"A"}, new double[] {100}).validar());

        // Monoetápico estratificado: la muestra de individuos de cada estrato, menor que el estrato
        String[] estratos = {"A", "B"};
        String[] estratoK = {"A", "A", "B", "B"};
        String[] congK = {"1", "2", "1", "2"};
        int[] tamaños = {10, 20, 30, 40};
        assertTrue(new MuestreoConglEstratValidador(estratos, new int[] {2, 2}, new int[] {30, 70}, estratoK, congK, tamaños,
                null, null, new int[] {5, 10}, null, null, null, false, true).validar());
        assertFalse(new MuestreoConglEstratValidador(estratos, new int[] {2, 2}, new int[] {30, 70}, estratoK, congK, tamaños,
                null, null, new int[] {30, 10}, null, null, null, false, true).validar());
        assertFalse(new MuestreoConglEstratValidador(estratos, new int[] {2, 2}, new int[] {30, 70}, estratoK, congK, tamaños,
                null, null, null, null, null, new int[] {1, 0}, false, true).validar(), "estrato sin conglomerados");
    }

    @Test
    void elInformeBuscaLasVariablesConElNombreQueLesDaElAsistente() {
        // Los conglomerados mono y bietápico presentan la línea "Variables:" buscando en la
        // selección del asistente estos textos; si difieren, la línea sale vacía.
        ResourceBundle b = MuestreoBundle.getBundle();
        assertEquals(b.getString("CONGLOMERADOS"), b.getString("variable.conglomerados"));
        assertEquals(b.getString("TAMAÑO DE LOS CONGLOMERADOS"), b.getString("variable.tamano_conglomerados"));
        assertEquals(b.getString("TAMAÑO MUESTRAL(OPCIONAL)"), b.getString("variable.tamano_muestral"));
    }
}
