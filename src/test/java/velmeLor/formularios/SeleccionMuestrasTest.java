/*
 * Drives each sample-selection form through its Swing controls against the shared editor from
 * Informe. A test builds the form and fills its fields and tables on the event thread through
 * enEdt. It then calls calcular with a text that marks the end of the report and parses numbers
 * out of the flattened document with numeros, or reads a secondary dialog found by dialogo.
 * Expected figures are derived from the inputs; for example, 10 of 100 gives a 10 % probability.
 */
package velmeLor.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static velmeLor.formularios.Informe.calcular;
import static velmeLor.formularios.Informe.editor;
import static velmeLor.formularios.Informe.enEdt;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Cada módulo de selección de muestras desde su formulario: se rellenan los datos, se pulsa
 * Calcular en el hilo de eventos y se lee el documento del editor.
 */
class SeleccionMuestrasTest {

    @Test
    void muestreoSimpleAleatorio() throws Exception {
        MuestreoSimpleAleatorioForm f = enEdt(() -> new MuestreoSimpleAleatorioForm(editor(), false));
        enEdt(() -> {
            f.jTamPob.setValue(100L);
            f.jTamMuestra.setValue(10);
            f.jCheckOrdenar.setSelected(true);
            return null;
        });
        String doc = calcular(f.botonCalcular, "PROBABILIDAD DE SELECCIÓN");
        // The selected units are the whole numbers between "SELECCIONADOS:" and "PROBABILIDAD".
        List<Integer> muestra = numeros(doc, "SELECCIONADOS:", "PROBABILIDAD");
        assertEquals(10, new TreeSet<>(muestra).size(), doc);
        // The list must already be in ascending order because jCheckOrdenar is selected.
        assertEquals(new ArrayList<>(new TreeSet<>(muestra)), muestra, "ordenada");
        assertTrue(muestra.get(0) >= 1 && muestra.get(9) <= 100, doc);
        // 10 / 100 = 10 %, printed with four decimals and a dot after leer.
        assertTrue(doc.contains("PROBABILIDAD DE SELECCIÓN:|10.0000%"), doc);
    }

    @Test
    void muestreoSistematicoRegularYEnFases() throws Exception {
        MuestreoSistematicoForm f = enEdt(() -> new MuestreoSistematicoForm(editor(), false));
        enEdt(() -> {
            f.jTamPob.setValue(100L);
            f.jProb_TamMuestra.setValue(10);
            return null;
        });
        String doc = calcular(f.botonCalcular, "RESULTANTE");
        // k = 100/10: arranque entre 1 y 10 y saltos de 10
        List<Integer> muestra = numeros(doc, "SELECCIONADOS:", "RESULTANTE");
        assertEquals(10, muestra.size(), doc);
        // With k = 10 the units are r, r + 10, and so on up to r + 90, so the last minus the first
        // is 90.
        assertTrue(muestra.get(0) <= 10 && muestra.get(9) - muestra.get(0) == 90, doc);

        // 30 %: k1 = 3 y k2 = 10, (1/3)·(9/10) de 300 = 90
        enEdt(() -> {
            f.jComboTipo.setSelectedIndex(1);
            f.jTamPob.setValue(300L);
            f.jProb_TamMuestra.setValue(30);
            return null;
        });
        doc = calcular(f.botonCalcular, "RESULTANTE");
        // A table row that begins with k1 = 3 and k2 = 10.
        assertTrue(doc.contains("\n3|10|"), doc);
        assertTrue(doc.contains("RESULTANTE:|90"), doc);
        assertEquals(90, new TreeSet<>(numeros(doc, "SELECCIONADOS:", "RESULTANTE")).size(), doc);
    }

    @Test
    void muestreoAleatorioEstratificado() throws Exception {
        MuestreoAleatorioEstratificadoForm f = enEdt(() -> new MuestreoAleatorioEstratificadoForm(editor(), false));
        enEdt(() -> {
            f.jComboReparto.setSelectedIndex(2);
            // Column 1 receives the stratum population and column 2 its sample size.
            f.entradaJTable.setValueAt(100, 0, 1);
            f.entradaJTable.setValueAt(10, 0, 2);
            f.entradaJTable.setValueAt(50, 1, 1);
            f.entradaJTable.setValueAt(5, 1, 2);
            return null;
        });
        String doc = calcular(f.botonCalcular, "ESTRATO 2:");
        // 10 de 100 y 5 de 50: probabilidad 10 % y ponderación 10 en los dos estratos
        assertEquals(2, doc.split("\\|10\\.0000\\|10\\.0000\n").length - 1, doc);
        // A null end reads up to the end of the document.
        List<Integer> estrato2 = numeros(doc, "ESTRATO 2:", null);
        assertEquals(5, new TreeSet<>(estrato2).size(), doc);
        assertTrue(estrato2.stream().allMatch(n -> n >= 1 && n <= 50), doc);
    }

    @Test
    void muestreoConglomeradosMonoetapico() throws Exception {
        MuestreoConglomeradosMonoForm f = enEdt(() -> new MuestreoConglomeradosMonoForm(editor(), false));
        enEdt(() -> {
            f.jSpinnerConglomerados.setValue(4);
            for (int i = 0; i < 4; i++) {
                // Four clusters of 10, 20, 30 and 40, which total 100.
                f.entradaJTable.setValueAt(10 * (i + 1), i, 1);
            }
            f.jRadioNumCongMuestra.setSelected(true);
            f.jNumCongMuestra.setValue(2);
            return null;
        });
        String doc = calcular(f.botonCalcular, "PROBABILIDAD DE SELECCIÓN");
        // 2 of 4 clusters gives 50 %.
        assertTrue(doc.contains("Nº DE CONGLOMERADOS|4|2") && doc.contains("PROBABILIDAD DE SELECCIÓN: 50.0000%"), doc);
        // el tamaño de la muestra es la suma de los dos conglomerados elegidos
        List<Integer> elegidos = numeros(doc, "SELECCIONADOS:", "TOTAL");
        // The list is read as cluster, size pairs, so indexes 1 and 3 are the two sizes; for
        // example, clusters 2 and 4 give [2, 20, 4, 40] and a total of 60.
        int total = elegidos.get(1) + elegidos.get(3);
        assertTrue(doc.contains("TAMAÑO|100|" + total) && doc.contains("TOTAL|" + total), doc);
    }

    @Test
    void muestreoConglomeradosBietapico() throws Exception {
        MuestreoConglomeradosBiForm f = enEdt(() -> new MuestreoConglomeradosBiForm(editor(), false));
        enEdt(() -> {
            f.jSpinnerConglomerados.setValue(4);
            for (int i = 0; i < 4; i++) {
                f.entradaJTable.setValueAt(10 * (i + 1), i, 1);
            }
            f.jCheckNumCongMuestra.setSelected(true);
            f.jNumCongMuestra1.setValue(2);
            f.jCheckTamMuestraCdCongl.setSelected(true);
            f.jTamMuestraCdCongl.setValue(5);
            return null;
        });
        String doc = calcular(f.botonCalcular, "CONGLOMERADO|PROBABILIDAD|PONDERACIÓN");
        // Probabilidades proporcionales al tamaño: 2·N_k/100 por 5/N_k = 10 % para cada individuo
        assertTrue(doc.contains("NÚMERO DE CONGLOMERADOS|4|2") && doc.contains("TAMAÑO|100|10"), doc);
        assertEquals(2, doc.split("\\|10\\.0000\\|10\\.0000\n").length - 1, doc);
    }

    @Test
    void muestreoConglomeradosBietapicoEstratificado() throws Exception {
        MuestreoConglBiEstratForm f = enEdt(() -> new MuestreoConglBiEstratForm(editor(), false));
        enEdt(() -> {
            // estrato 1: conglomerados de 10 y 20; estrato 2: de 30 y 40
            for (int i = 0; i < 4; i++) {
                // Column 2 of this table holds the cluster sizes.
                f.entradaJTable.setValueAt(10 * (i + 1), i, 2);
            }
            f.jCheckNumCongMuestra.setSelected(true);
            f.jNumCongMuestra.setValue(2);
            f.jCheckTamMuestraCdCongl.setSelected(true);
            f.jTamMuestraCdCongl1.setValue(5);
            return null;
        });
        String doc = calcular(f.botonCalcular, "PARA EL ESTRATO 2");
        // n = m·u = 10; un conglomerado por estrato con probabilidad N_k/N_h: 5/30 y 5/70 por individuo
        assertTrue(doc.contains("TAMAÑO DE LA MUESTRA:|10") && doc.contains("TOTAL:|100|10|4|2"), doc);
        // 5/30 = 16.6667 % with weight 6, and 5/70 = 7.1429 % with weight 14.
        assertTrue(doc.contains("|5|16.6667|6.0000") && doc.contains("|5|7.1429|14.0000"), doc);
    }

    @Test
    void bietapicoEstratificadoConMuestraImportadaSumaLosEstratos() throws Exception {
        MuestreoConglBiEstratForm f = enEdt(() -> new MuestreoConglBiEstratForm(editor(), false));
        // The dialog is taken from the form's owned windows without being shown.
        Sub3ConglEstratForm sub3 = dialogo(f, Sub3ConglEstratForm.class);
        Object[] totales = enEdt(() -> {
            f.jComboTipoMuestreo.setSelectedIndex(1);
            f.jComboBoxTipoMuestra.setSelectedIndex(4);
            for (int i = 0; i < 4; i++) {
                f.entradaJTable.setValueAt(10 * (i + 1), i, 2);
            }
            // The totals are read in the same event-thread task that set the sizes; 10 + 20 = 30
            // and 30 + 40 = 70 are expected.
            return new Object[] {sub3.entradaJTable.getValueAt(0, 2), sub3.entradaJTable.getValueAt(1, 2)};
        });
        assertEquals(Arrays.asList(30, 70), Arrays.asList(totales));
    }

    /**
     * Un estrato con un solo conglomerado, como lo deja una carga de datos, ocupa una sola fila de
     * la tabla de datos, así que las filas siguientes son las del estrato siguiente.
     */
    @Test
    void bietapicoEstratificadoConUnConglomeradoEnUnEstrato() throws Exception {
        MuestreoConglBiEstratForm f = enEdt(() -> new MuestreoConglBiEstratForm(editor(), false));
        Sub1ConglEstratForm sub1 = dialogo(f, Sub1ConglEstratForm.class);
        Object[] estratos = enEdt(() -> {
            // Giving stratum 1 a single cluster should leave three rows: one for stratum 1 and two
            // for stratum 2.
            sub1.entradaJTable.setValueAt(1, 0, 1);
            Object[] columna = new Object[f.entradaJTable.getRowCount()];
            for (int i = 0; i < columna.length; i++) {
                columna[i] = f.entradaJTable.getValueAt(i, 0);
            }
            return columna;
        });
        assertEquals(Arrays.asList("1", "2", "2"), Arrays.asList(estratos));
    }

    /** Una celda que no se puede cerrar (un "-" suelto) no hace saltar la selección sin fin. */
    @Test
    void celdaQueNoSePuedeCerrarNoDesbordaLaPila() throws Exception {
        MuestreoConglomeradosBiForm bi = enEdt(() -> new MuestreoConglomeradosBiForm(editor(), false));
        MuestreoAleatorioEstratificadoForm estr = enEdt(() -> new MuestreoAleatorioEstratificadoForm(editor(), false));
        for (JTable t : Arrays.asList(bi.entradaJTable, estr.entradaJTable)) {
            assertTrue(enEdt(() -> {
                // Starts editing row 0 and leaves "-" in it, which cannot be parsed as a number.
                t.editCellAt(0, 1);
                ((JTextField) t.getEditorComponent()).setText("-");
                t.changeSelection(1, 1, false, false);
                // Passes if moving to row 1 leaves the editor open on row 0 instead of looping.
                return t.isEditing() && t.getEditingRow() == 0;
            }));
        }
    }

    @Test
    void muestreoConglomeradosMonoetapicoEstratificado() throws Exception {
        MuestreoConglMonoEstratForm f = enEdt(() -> new MuestreoConglMonoEstratForm(editor(), false));
        Sub1ConglEstratForm sub1 = dialogo(f, Sub1ConglEstratForm.class);
        Sub2ConglEstratForm sub2 = dialogo(f, Sub2ConglEstratForm.class);
        Object[] reparto = enEdt(() -> {
            // el estrato 1, renombrado A, pasa a tener tres conglomerados: 10, 20 y 30; el 2, 40 y 50
            sub1.entradaJTable.setValueAt(3, 0, 1);
            sub1.entradaJTable.setValueAt("A", 0, 0);
            for (int i = 0; i < 5; i++) {
                // Sizes 10, 20 and 30 go to stratum A and 40 and 50 to stratum 2, so the strata
                // hold 60 and 90 out of 150.
                f.entradaJTable.setValueAt(10 * (i + 1), i, 2);
            }
            // 30 individuos en proporción al tamaño de los estratos (60 y 90)
            sub2.jComboReparto.setSelectedIndex(1);
            sub2.jTamMuestra.setValue(30);
            sub2.botonDistribuir.doClick();
            return new Object[] {sub2.entradaJTable.getValueAt(0, 3), sub2.entradaJTable.getValueAt(1, 3)};
        });
        // 30 · 60/150 = 12 and 30 · 90/150 = 18.
        assertEquals(Arrays.asList(12, 18), Arrays.asList(reparto));
        String doc = calcular(f.botonCalcular, "PARA EL ESTRATO 2");
        // m_h = [n_h·M_h/N_h] hacia arriba: 1 de 3 en A y 1 de 2 en el estrato 2
        assertTrue(doc.contains("\nA|60|") && doc.contains("|3|1\n") && doc.contains("TOTAL:|150|"), doc);
        // 1 of 3 clusters is 33.3333 % with weight 3, and 1 of 2 is 50 % with weight 2.
        assertTrue(doc.contains("|33.3333|3.0000") && doc.contains("|50.0000|2.0000"), doc);
    }

    @Test
    void asignacionSujetosATratamientos() throws Exception {
        AsignacionSujetosTratamientosForm f = enEdt(() -> new AsignacionSujetosTratamientosForm(editor(), false));
        enEdt(() -> {
            f.jSpinnerNumGrupos.setValue(3);
            // 36 subjects in 3 groups gives 12 per group.
            f.jNumSujetos.setValue(36);
            return null;
        });
        String doc = calcular(f.botonCalcular, "GRUPO 3");
        TreeSet<Integer> todos = new TreeSet<>();
        // cada tabla de sujetos va delante de la cabecera de su grupo
        for (String[] grupo : new String[][] {{"SELECCIONADOS:", "GRUPO 1"}, {"GRUPO 1", "GRUPO 2"}, {"GRUPO 2", "GRUPO 3"}}) {
            List<Integer> sujetos = numeros(doc, grupo[0], grupo[1]);
            assertEquals(12, sujetos.size(), doc);
            todos.addAll(sujetos);
        }
        assertEquals(36, todos.size());
        // Together with the count of 36, this shows the groups are exactly the subjects 1 to 36.
        assertTrue(todos.first() == 1 && todos.last() == 36, doc);
    }

    // ---------------------------------------------------------------- utilidades

    /** Números enteros de las celdas de las tablas entre dos textos del documento. */
    private static List<Integer> numeros(String doc, String desde, String hasta) {
        // Reading starts right after the first "desde" and ends at the first "hasta" found after
        // it.
        int i = doc.indexOf(desde) + desde.length();
        int j = null == hasta ? doc.length() : doc.indexOf(hasta, i);
        List<Integer> numeros = new ArrayList<>();
        // Splitting on "|" and newline isolates cells, and only cells made entirely of digits are
        // kept, so labels and decimals such as "10.0000" are skipped.
        for (String celda : doc.substring(i, j).split("[|\n]")) {
            if (celda.trim().matches("\\d+")) {
                numeros.add(Integer.valueOf(celda.trim()));
            }
        }
        return numeros;
    }

    /** Diálogo secundario del formulario (sin mostrarlo). */
    private static <D extends Window> D dialogo(Window formulario, Class<D> tipo) {
        // The owned windows include the dialogs that were created with this form as their owner.
        for (Window w : formulario.getOwnedWindows()) {
            if (tipo.isInstance(w)) {
                return tipo.cast(w);
            }
        }
        // Fails with the name of the dialog class that was not found.
        throw new AssertionError(tipo.getSimpleName());
    }
}
