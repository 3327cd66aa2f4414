package dranevik.formularios;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import asistente.vistas.DialogoAsistente;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ModeloColumnaFija;
import caltaBex.utilidades.tablas.ModeloColumnasMoviles;

import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.SeriesRenderingOrder;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.IntervalXYDataset;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import renraLia.util.Configuracion;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.TextoDelDocumento;
import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.Presentador;

/**
 * Cada módulo de demografía desde su formulario: se rellenan sus tablas de datos, se pulsa
 * Calcular y se lee el documento del editor.
 */
class DemografiaTest {

    private static RennevanForm editor;
    private static boolean habiaConfiguracion;
    private static String edicionOriginal;

    /** Los gráficos se insertan sin pasar por el editor de gráficos. */
    @BeforeAll
    static void crearEditor() throws Exception {
        habiaConfiguracion = new File(Configuracion.CONFIG_FILE_NAME).exists();
        edicionOriginal = Configuracion.getInstance().getProperty("EdicionDeGraficas");
        Configuracion.getInstance().setProperty("EdicionDeGraficas", "Embebido");
        SwingUtilities.invokeAndWait(() -> editor = new RennevanForm());
    }

    @AfterAll
    static void restaurarConfiguracion() {
        if (!habiaConfiguracion) {
            new File(Configuracion.CONFIG_FILE_NAME).delete();
        } else if (null != edicionOriginal) {
            Configuracion.getInstance().setProperty("EdicionDeGraficas", edicionOriginal);
        }
    }

    /**
     * Años de vida perdidos entre 0 y 5 años con mortalidad nula entre las dos edades: en total,
     * 5 - e(0,5), repartidos entre las causas según sus defunciones.
     */
    @Test
    void anosVidaPerdidosUnPeriodo() throws Exception {
        AnosVidaPerdidosUnPeriodoForm form = enEdt(() -> new AnosVidaPerdidosUnPeriodoForm(editor, false));
        enEdt(() -> {
            form.jFTFLimiteInferiorW.setValue(5L);
            return null;
        });
        // Grupos 0, 1-4 y 5+: lx, nLx, ex y las defunciones de dos causas
        rellenar(form.jButDefTablaDatos, new Object[][] {
            {100000L, 96000L, 22.66, 30L, 70L},
            {95000L, 370000L, 22.8421, 10L, 30L},
            {90000L, 1800000L, 20.0, 50L, 50L}});
        String doc = calcular(form.botonCalcular, "Esperanza de vida temporaria");
        // e(0,5) = (96000 + 370000) / 100000; grupo 0: 5000·(1 - 0,2 + 4)/100000, con 30 % y 70 %
        assertTrue(doc.contains(f(4.66)), doc);
        assertTrue(doc.contains("0 | " + f(0.072) + " | " + f(0.168) + " | " + f(0.24) + " | "), doc);
        assertTrue(doc.contains("Total | " + f(0.097) + " | " + f(0.243) + " | " + f(0.34) + " | "), doc);
    }

    /**
     * Tabla de mortalidad completa de hombres con edades 0, 1 y 2+: 1a0 = 0,33 (Coale-Demeny,
     * oeste) porque la TMI estimada pasa de 0,1; nax = 0,5 en la edad 1; el grupo abierto vive
     * l2 / m2.
     */
    @Test
    void tablasMortalidad() throws Exception {
        TablasMortalidadForm form = enEdt(() -> new TablasMortalidadForm(editor, false));
        enEdt(() -> {
            form.jFTFLimiteInferiorW.setValue(2L);
            return null;
        });
        // Defunciones y población por edad
        rellenar(form.jButDefTablaDatos, new Object[][] {{150L, 1000L}, {20L, 1000L}, {100L, 2000L}});
        String doc = calcular(form.botonCalcular, "Tabla de mortalidad");
        double m0 = 0.15, q0 = m0 / (1 + 0.67 * m0), l1 = 100000 * (1 - q0);
        double q1 = 0.02 / 1.01, l2 = l1 * (1 - q1);
        double t0 = (l1 + 0.33 * (100000 - l1)) + (l2 + 0.5 * (l1 - l2)) + l2 / 0.05;
        assertTrue(doc.contains(f2(t0 / 100000)), doc);
    }

    /**
     * Esperanza de vida en salud (Sullivan) con dos estados: e1(0) = (95000·0,8 + 85000·0,6 +
     * 400000·0,3) / 100000.
     */
    @Test
    void expectativasSalud() throws Exception {
        ExpectativasSaludForm form = enEdt(() -> new ExpectativasSaludForm(editor, false));
        enEdt(() -> {
            form.jFTFLimiteInferiorW.setValue(2L);
            return null;
        });
        // lx, nLx y la prevalencia (%) de cada estado
        rellenar(form.jBBDefinirDatos, new Object[][] {
            {100000L, 95000L, 80.0, 20.0}, {90000L, 85000L, 60.0, 40.0}, {80000L, 400000L, 30.0, 70.0}});
        String doc = calcular(form.botonCalcular, "Esperanza de vida");
        assertTrue(doc.contains(f2(2.47)) && doc.contains(f2(3.33)), doc);
    }

    /**
     * Indicadores de fecundidad por grupos quinquenales: ISF = 5·Σ Bx / Wx, tasa bruta de
     * reproducción (método 1) con las nacidas por edad.
     */
    @Test
    void indicadoresFecundidad() throws Exception {
        IndicadoresFecundidadForm form = enEdt(() -> new IndicadoresFecundidadForm(editor, false));
        enEdt(() -> {
            form.jRBGruposEdadQuinquenales.setSelected(true);
            // Población total y de 0 a 4 años
            form.entradaJTable.setValueAt(10000L, 0, 1);
            form.entradaJTable.setValueAt(600L, 0, 2);
            return null;
        });
        long[] nacidos = {10, 50, 60, 40, 20, 5, 1};
        Object[][] filas = new Object[7][];
        for (int i = 0; i < 7; i++) {
            // Mujeres, nacidos, nacidas y nLx
            filas[i] = new Object[] {1000L, nacidos[i], nacidos[i], 0L};
        }
        rellenar(form.jButDefTablaDatos, filas);
        String doc = calcular(form.botonCalcular, "Tasa bruta de reproducción");
        assertTrue(doc.contains(f(1.86)) && doc.contains(f(0.93)) && doc.contains(f(37.2)), doc);
    }

    /**
     * Fichero con los grupos 15-19 a 40-44, que no son ninguna de las dos disposiciones: sus
     * filas llevan sus propias edades y el ISF es 5·Σ (NVh + NVm) / Wx = 5·2·185 / 1000.
     */
    @Test
    void indicadoresFecundidadDesdeFicheroConOtrosGrupos() throws Exception {
        IndicadoresFecundidadForm form = enEdt(() -> new IndicadoresFecundidadForm(editor, false));
        enEdt(() -> {
            form.jRBGruposEdadQuinquenales.setSelected(true);
            return null;
        });
        long[] nacidos = {10, 50, 60, 40, 20, 5};
        Object[][] filas = new Object[7][];
        filas[0] = new Object[] {"pob", "edad", "mujeres", "nvh", "nvm"};
        for (int i = 0; i < 6; i++) {
            filas[i + 1] = new Object[] {"A", 15.0 + 5 * i, 1000.0, (double) nacidos[i], (double) nacidos[i]};
        }
        File libro = File.createTempFile("fecundidad", ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(libro)) {
            Sheet hoja = wb.createSheet("Hoja1");
            for (int i = 0; i < filas.length; i++) {
                Row fila = hoja.createRow(i);
                for (int c = 0; c < filas[i].length; c++) {
                    if (filas[i][c] instanceof String) fila.createCell(c).setCellValue((String) filas[i][c]);
                    else fila.createCell(c).setCellValue((Double) filas[i][c]);
                }
            }
            wb.write(out);
        }
        asistente(form.jButtonAbrirDatos, libro, "pob", "edad", "mujeres", "nvh", "nvm");
        libro.delete();
        enEdt(() -> {
            form.entradaJTable.setValueAt(10000L, 0, 1);
            form.entradaJTable.setValueAt(600L, 0, 2);
            return null;
        });
        String doc = calcular(form.botonCalcular, "Tasa bruta de reproducción");
        assertTrue(doc.contains("40-44") && doc.contains(f(1.85)), doc);
    }

    /** Dos poblaciones tecleadas: cada bloque de resultados lleva el nombre de su población. */
    @Test
    void indicadoresFecundidadDosPoblacionesTecleadas() throws Exception {
        String doc = fecundidadDosPoblaciones(false, "Tasa bruta de reproducción");
        assertTrue(doc.contains("Resultados para población=\"2\""), doc);
    }

    /** Dos poblaciones y después grupos quinquenales: los datos se rehacen para las dos. */
    @Test
    void indicadoresFecundidadDosPoblacionesYCambioDeEdades() throws Exception {
        String doc = fecundidadDosPoblaciones(true, "Resultados para población=\"2\"");
        assertTrue(doc.contains("Índice sintético de fecundidad | " + f(2.1) + " | "), doc);
    }

    /** Grupos quinquenales y dos poblaciones, en el orden dado, con sus datos tecleados. */
    private String fecundidadDosPoblaciones(boolean poblacionesPrimero, String espera) throws Exception {
        IndicadoresFecundidadForm form = enEdt(() -> new IndicadoresFecundidadForm(editor, false));
        enEdt(() -> {
            if (poblacionesPrimero) {
                form.jSpinnerNumPoblaciones.setValue(2);
            }
            form.jRBGruposEdadQuinquenales.setSelected(true);
            form.jSpinnerNumPoblaciones.setValue(2);
            for (int p = 0; p < 2; p++) {
                form.entradaJTable.setValueAt(10000L, p, 1);
                form.entradaJTable.setValueAt(600L, p, 2);
            }
            return null;
        });
        Object[][] filas = new Object[7][];
        for (int i = 0; i < 7; i++) {
            filas[i] = new Object[] {1000L, 20L, 10L, 0L, 1000L, 40L, 20L, 0L};
        }
        rellenar(form.jButDefTablaDatos, filas);
        return calcular(form.botonCalcular, espera);
    }

    /**
     * Pirámide de una población en porcentajes sobre el total: cada barra es su población entre
     * la de ambos sexos, con los hombres en negativo.
     */
    @Test
    void piramides() throws Exception {
        PiramidesForm form = enEdt(() -> new PiramidesForm(editor, false));
        // 18 grupos quinquenales (0-4 ... 85+): hombres 100, 200, ...; mujeres 300 en todos
        Object[][] filas = new Object[18][];
        double total = 0;
        for (int i = 0; i < 18; i++) {
            filas[i] = new Object[] {100L * (i + 1), 300L};
            total += 100 * (i + 1) + 300;
        }
        rellenar(form.jButDefTablaDatos, filas);
        calcular(form.botonCalcular, "Pirámide");
        IntervalXYDataset serie = (IntervalXYDataset) ultimaCarta().getXYPlot().getDataset(0);
        // Primer grupo: hombres y mujeres; el último, abierto, se dibuja con la amplitud 5
        assertEquals(-100 / total, serie.getYValue(0, 0), 1e-12);
        assertEquals(300 / total, serie.getYValue(0, 1), 1e-12);
        assertEquals(90.0, serie.getEndXValue(0, 35), 1e-12);
    }

    /**
     * Pirámide acumulada de dos poblaciones: la serie que se dibuja encima es la primera población
     * sola y la de debajo, las dos; si no, la mayor tapa a la menor.
     */
    @Test
    void piramideAcumulada() throws Exception {
        PiramidesForm form = enEdt(() -> new PiramidesForm(editor, false));
        enEdt(() -> {
            form.jSpinnerNumPoblaciones.setValue(2);
            return null;
        });
        Object[][] filas = new Object[18][];
        for (int i = 0; i < 18; i++) {
            filas[i] = new Object[] {100L, 100L, 10L, 10L};
        }
        rellenar(form.jButDefTablaDatos, filas);
        enEdt(() -> {
            form.jRBPiramidesAcumuladas.setSelected(true);
            return null;
        });
        calcular(form.botonCalcular, "Pirámide");
        XYPlot plot = ultimaCarta().getXYPlot();
        IntervalXYDataset series = (IntervalXYDataset) plot.getDataset(0);
        int encima = plot.getSeriesRenderingOrder() == SeriesRenderingOrder.REVERSE ? 0 : 1;
        assertEquals(100 / 110.0, series.getYValue(encima, 0) / series.getYValue(1 - encima, 0), 1e-12);
    }

    /**
     * Pirámide que empieza en el grupo abierto: ese grupo abarca todo el eje y sale de sus
     * etiquetas sin que falle el recorrido de los grupos.
     */
    @Test
    void piramideDesdeElGrupoAbierto() throws Exception {
        PiramidesForm form = enEdt(() -> new PiramidesForm(editor, false));
        Object[][] filas = new Object[18][];
        for (int i = 0; i < 18; i++) {
            filas[i] = new Object[] {100L, 100L};
        }
        rellenar(form.jButDefTablaDatos, filas);
        enEdt(() -> {
            form.jComboA.setSelectedItem(85L);
            return null;
        });
        calcular(form.botonCalcular, "Pirámide");
        IntervalXYDataset serie = (IntervalXYDataset) ultimaCarta().getXYPlot().getDataset(0);
        assertEquals(2, serie.getItemCount(0));
        assertEquals(100 / 3600.0, serie.getYValue(0, 1), 1e-12);
    }

    /**
     * Estructura de la población por grupos quinquenales con 100 hombres y 100 mujeres en cada
     * uno: 3 grupos de 0-14, 10 de 15-64 y 5 de 65 y más.
     */
    @Test
    void estructura() throws Exception {
        EstructuraForm form = enEdt(() -> new EstructuraForm(editor, false));
        Object[][] filas = new Object[18][];
        for (int i = 0; i < 18; i++) {
            filas[i] = new Object[] {100L, 100L};
        }
        rellenar(form.jButDefTablaDatos, filas);
        String doc = calcular(form.botonCalcular, "Índice de envejecimiento");
        assertTrue(doc.contains("Población joven, 0-14 años (%) | " + f2(100 / 6.0) + " | "), doc);
        assertTrue(doc.contains("Índice de dependencia total (0-14 y 65+ / 15-64) | " + f2(80) + " | "), doc);
        assertTrue(doc.contains("Índice de envejecimiento (65+ / 0-14) | " + f2(1000 / 6.0) + " | "), doc);
    }

    /**
     * APVP de hombres entre 0 y 5 años con edades simples: Σ Dx·(5 - x - ax), con a0 = 0,0425 +
     * 2,875·0,02 por la TMI del 20 por mil; la tasa, por mil habitantes.
     */
    @Test
    void apvpYTasaBrutaUnaCausa() throws Exception {
        APVPYTasaBrutaUnaCausaForm form = enEdt(() -> new APVPYTasaBrutaUnaCausaForm(editor, false));
        enEdt(() -> {
            form.jFTFIntervaloFinalAbierto.setValue(5L);
            form.tablaPoblacion.setValueAt(10000L, 0, 1);
            form.tablaPoblacion.setValueAt(20.0, 0, 2);
            return null;
        });
        rellenar(form.jButDefTablaDeDefunciones, new Object[][] {{10L}, {2L}, {1L}, {1L}, {2L}, {5L}});
        String doc = calcular(form.botonCalcular, "Resultados");
        // 10·4,9 + 2·3,5 + 2,5 + 1,5 + 2·0,5 = 61
        assertTrue(doc.contains("1 | 61 | " + f2(6.1) + " | "), doc);
    }

    /**
     * APVP de hombres entre 0 y 5 años para dos causas, con la población y la TMI de sus diálogos.
     */
    @Test
    void apvpYTasaBrutaVariasCausas() throws Exception {
        APVPYTasaBrutaVariasCausasForm form = enEdt(() -> new APVPYTasaBrutaVariasCausasForm(editor, false));
        enEdt(() -> {
            form.jFTFIntervaloFinalAbierto.setValue(5L);
            form.jSpinnerNumCausas.setValue(2);
            return null;
        });
        PoblacionesForm poblaciones = abrir(form.jButDefPoblaciones, PoblacionesForm.class);
        enEdt(() -> {
            poblaciones.jPoblacionH.setValue(10000L);
            buscar(poblaciones, AbstractButton.class, b -> "Aceptar".equals(b.getText())).doClick();
            return null;
        });
        TMIForm tmi = abrir(form.jButDefTMI, TMIForm.class);
        enEdt(() -> {
            tmi.jFTFTMI1.setValue(20.0);
            buscar(tmi, AbstractButton.class, b -> "Aceptar".equals(b.getText())).doClick();
            return null;
        });
        // Defunciones de las causas 1 y 2 por edad
        rellenar(form.jButDefTablaDeDefunciones, new Object[][] {
            {10L, 1L}, {2L, 0L}, {1L, 0L}, {1L, 0L}, {2L, 0L}, {5L, 3L}});
        String doc = calcular(form.botonCalcular, "Resultados");
        assertTrue(doc.contains("1 | 61 | " + f2(6.1) + " | "), doc);
        assertTrue(doc.contains("2 | 5 | " + f2(0.5) + " | "), doc);
    }

    /**
     * La TMI y la población aceptadas (20) se reabren, se ponen a 0 y se cierran con la ventana:
     * el cierre cuenta como Cancelar, así que vuelve el 20 y el diálogo no queda aceptado.
     */
    @Test
    void tmiYPoblacionesCerradasConLaVentana() throws Exception {
        TMIForm tmi = enEdt(() -> new TMIForm(new JDialog(), true));
        aceptarYCerrarConLaVentana(tmi, tmi.jFTFTMI1, 20.0, 0.0);
        assertFalse(enEdt(tmi::isAceptado));
        assertEquals(20.0, enEdt(() -> PluginController.getDoubleFrom(tmi.jFTFTMI1)), 0);
        PoblacionesForm poblaciones = enEdt(() -> new PoblacionesForm(new JDialog(), true));
        aceptarYCerrarConLaVentana(poblaciones, poblaciones.jPoblacionH, 20L, 0L);
        assertFalse(enEdt(poblaciones::isAceptado));
        assertEquals(20L, enEdt(() -> PluginController.getLongFrom(poblaciones.jPoblacionH)));
    }

    /** Abre el diálogo y acepta el primer valor; lo reabre, pone el segundo y cierra la ventana. */
    private static void aceptarYCerrarConLaVentana(JDialog dialogo, JFormattedTextField campo, Object aceptado,
            Object cerrado) throws Exception {
        AbstractButton aceptar = buscar(dialogo, AbstractButton.class, b -> "Aceptar".equals(b.getText()));
        for (Object valor : new Object[] {aceptado, cerrado}) {
            SwingUtilities.invokeLater(() -> dialogo.setVisible(true));
            esperarVisible(dialogo);
            enEdt(() -> {
                campo.setValue(valor);
                if (valor == aceptado) aceptar.doClick();
                else dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING));
                return null;
            });
        }
    }

    /**
     * Los grupos quinquenales de un fichero que acaban en 80+ se quedan en el diálogo, con 80 como
     * inicio del grupo abierto, en vez de rehacerse con el w anterior (85).
     */
    @Test
    void gruposEdadDeUnFicheroConOtroGrupoAbierto() throws Exception {
        GruposEdadForm form = enEdt(() -> new GruposEdadForm(new JDialog(), true));
        ArrayList<ItemListaEdad> edades = enEdt(() -> {
            form.setModelo(TipoAgrupaciones.getGruposQuinquenales1(80));
            return form.getModelo();
        });
        assertEquals(17, edades.size());
        assertEquals(80L, edades.get(16).getLimiteInferior());
    }

    /**
     * Tasa de APVP ajustada por edad (método directo) de una población con dos grupos de edad.
     */
    @Test
    void tasaAPVPAjustada() throws Exception {
        TasaAPVPAjustadaForm form = enEdt(() -> new TasaAPVPAjustadaForm(editor, false));
        // Población estándar, APVP y población de cada grupo
        rellenar(form.jButDefTablaDatos, new Object[][] {{6000L, 100L, 5000L}, {4000L, 300L, 5000L}});
        String doc = calcular(form.botonCalcular, "Tasa ajustada");
        // Bruta: 400 / 10000 · 1000; ajustada: (0,02·0,6 + 0,06·0,4)·1000
        assertTrue(doc.contains(f2(40)) && doc.contains(f2(36)), doc);
    }

    /**
     * Dos periodos con las mismas edades: la esperanza de vida temporaria entre 0 y 5 años de
     * cada uno y su diferencia; la contribución relativa anualizada a 10 años, (AP2 / AP1)^(1/10) - 1,
     * con AP 0,097 → 0,06 y 0,34 → 0,204.
     */
    @Test
    void anosVidaPerdidosComparacionPeriodos() throws Exception {
        AnosVidaPerdidosComparacionPeriodosForm form = enEdt(() -> new AnosVidaPerdidosComparacionPeriodosForm(editor, false));
        enEdt(() -> {
            form.jFTFLimiteInferiorW.setValue(5L);
            form.jFTFAnosPeriodo.setValue(10L);
            return null;
        });
        rellenar(form.jButDefTablaDatos, DOS_PERIODOS);
        String doc = calcular(form.botonCalcular, "Contribución relativa anualizada");
        assertTrue(doc.contains(f(4.66) + " | " + f(4.796) + " | " + f(0.136) + " | "), doc);
        assertTrue(doc.contains(" | " + f(-4.6901) + " | \n") && doc.contains(" | " + f(-4.98) + " | \n"), doc);
    }

    /**
     * Descomposición del cambio de la esperanza de vida al nacer, 23,596 - 22,66: con Arriaga los
     * efectos de las edades y las contribuciones de las causas lo suman exactamente; con Pollard,
     * aproximadamente.
     */
    @Test
    void descomposicionCambioEV() throws Exception {
        DescomposicionCambioEVForm form = enEdt(() -> new DescomposicionCambioEVForm(editor, false));
        enEdt(() -> {
            form.jFTFLimiteInferiorW.setValue(5L);
            return null;
        });
        rellenar(form.jButDefTablaDatos, DOS_PERIODOS);
        String doc = calcular(form.botonCalcular, "Contribuciones por causa y grupo de edad");
        assertTrue(doc.contains(" | " + f(0.936) + " | \n"), doc);
        assertEquals(0.936, sumaFila(doc.substring(doc.indexOf("Contribuciones por causa")), "Total | "), 2e-4);

        enEdt(() -> {
            form.jRBPollard.setSelected(true);
            return null;
        });
        doc = calcular(form.botonCalcular, "(Pollard)");
        assertEquals(0.936, numero(celdas(doc, "Total | ")[3]), 0.936 * 0.02);
    }

    /**
     * Grupos 0, 1-4 y 5+ de dos periodos: lx, nLx y ex del periodo 1, los del periodo 2, y las
     * defunciones de dos causas en cada periodo.
     */
    private static final Object[][] DOS_PERIODOS = {
        {100000L, 96000L, 22.66, 100000L, 97600L, 23.596, 30L, 20L, 70L, 40L},
        {95000L, 370000L, 22.8421, 97000L, 382000L, 23.3196, 10L, 5L, 30L, 20L},
        {90000L, 1800000L, 20.0, 94000L, 1880000L, 20.0, 50L, 50L, 50L, 50L}};

    // ---------------------------------------------------------------- utilidades

    private static String f(double x) {
        return Formateador.formatoDecimales04.format(x);
    }

    private static String f2(double x) {
        return Formateador.formatoDecimales02.format(x);
    }

    /** Celdas de la primera fila del texto que empieza por el inicio dado. */
    private static String[] celdas(String doc, String inicio) {
        String fila = doc.substring(doc.indexOf(inicio));
        return fila.substring(0, fila.indexOf('\n')).split(" \\| ");
    }

    private static double numero(String celda) throws Exception {
        return Formateador.formatoDecimales04.parse(celda.replace(" |", "").trim()).doubleValue();
    }

    /** Suma de los valores numéricos de la fila (tras su etiqueta). */
    private static double sumaFila(String doc, String inicio) throws Exception {
        double suma = 0;
        String[] c = celdas(doc, inicio);
        for (int i = 1; i < c.length; i++) {
            suma += numero(c[i]);
        }
        return suma;
    }

    /** Carta del último gráfico insertado en el documento. */
    private static JFreeChart ultimaCarta() throws Exception {
        return enEdt(() -> {
            JFreeChart carta = null;
            javax.swing.text.ElementIterator it = new javax.swing.text.ElementIterator(editor.getDocumento());
            for (javax.swing.text.Element e = it.first(); null != e; e = it.next()) {
                Object comp = e.getAttributes().getAttribute(javax.swing.text.StyleConstants.ComponentAttribute);
                if (comp instanceof Presentador.PanelCarta) {
                    carta = ((Presentador.PanelCarta) comp).getChart();
                }
            }
            return carta;
        });
    }

    interface Tarea<T> {
        T hacer() throws Exception;
    }

    private static <T> T enEdt(Tarea<T> tarea) throws Exception {
        Object[] r = new Object[1];
        Exception[] e = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                r[0] = tarea.hacer();
            } catch (Exception ex) {
                e[0] = ex;
            }
        });
        if (null != e[0]) throw e[0];
        @SuppressWarnings("unchecked")
        T t = (T) r[0];
        return t;
    }

    /**
     * Pulsa el botón que abre el asistente de datos, abre el libro, asigna a cada campo, en orden,
     * la columna dada y acepta.
     */
    private static void asistente(AbstractButton boton, File libro, String... columnas) throws Exception {
        DialogoAsistente dialogo = abrir(boton, DialogoAsistente.class);
        SwingUtilities.invokeLater(((AbstractButton) campo(dialogo, "botonExaminar"))::doClick);
        JFileChooser selector = null;
        for (int i = 0; i < 200 && null == selector; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing()) selector = buscar(w, JFileChooser.class, x -> true);
            }
        }
        JFileChooser elegido = selector;
        enEdt(() -> {
            elegido.setSelectedFile(libro);
            elegido.approveSelection();
            return null;
        });
        JList<?> lista = dialogo.getListaCampos();
        for (int i = 0; i < 200 && enEdt(() -> lista.getModel().getSize()) == 0; i++) {
            Thread.sleep(50);
        }
        Container contenido = (Container) campo(dialogo, "pnlContenido");
        int n = 0;
        for (Component c : contenido.getComponents()) {
            if (c instanceof IPanelEntradaDatos && n < columnas.length) {
                String columna = columnas[n++];
                enEdt(() -> {
                    lista.setSelectedValue(columna, false);
                    ((IPanelEntradaDatos) c).getBotonCargar().doClick();
                    return null;
                });
            }
        }
        enEdt(() -> {
            ((AbstractButton) campo(dialogo, "botonAceptar")).doClick();
            return null;
        });
        for (int i = 0; i < 200 && (enEdt(dialogo::isShowing) || !enEdt(boton::isEnabled)); i++) {
            Thread.sleep(50);
        }
    }

    private static Object campo(Object objeto, String nombre) throws Exception {
        Field f = objeto.getClass().getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(objeto);
    }

    /** Espera a que el diálogo dado esté visible. */
    private static void esperarVisible(Window dialogo) throws Exception {
        for (int i = 0; i < 200 && !enEdt(dialogo::isShowing); i++) {
            Thread.sleep(50);
        }
    }

    /** Pulsa un botón que abre un diálogo modal y espera a que el diálogo esté visible. */
    private static <D extends JDialog> D abrir(AbstractButton boton, Class<D> tipo) throws Exception {
        SwingUtilities.invokeLater(boton::doClick);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (tipo.isInstance(w) && w.isShowing()) return tipo.cast(w);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No se abre " + tipo.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static <C extends Component> C buscar(Container raiz, Class<C> tipo, Predicate<C> condicion) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c) && condicion.test((C) c)) return (C) c;
            if (c instanceof Container) {
                C r = buscar((Container) c, tipo, condicion);
                if (null != r) return r;
            }
        }
        return null;
    }

    /**
     * Abre la tabla de datos con su botón, escribe los valores fila a fila en las columnas de
     * datos (tras la columna de edades, en la zona fija y después en la móvil) y acepta.
     */
    private static void rellenar(AbstractButton boton, Object[][] valores) throws Exception {
        TablasForm d = abrir(boton, TablasForm.class);
        enEdt(() -> {
            JTable fija = buscar(d, JTable.class, x -> x.getModel() instanceof ModeloColumnaFija);
            JTable movil = buscar(d, JTable.class, x -> x.getModel() instanceof ModeloColumnasMoviles);
            int fijas = fija.getModel().getColumnCount();
            for (int i = 0; i < valores.length; i++) {
                for (int j = 0; j < valores[i].length; j++) {
                    if (j + 1 < fijas) fija.getModel().setValueAt(valores[i][j], i, j + 1);
                    else movil.getModel().setValueAt(valores[i][j], i, j + 1 - fijas);
                }
            }
            buscar(d, AbstractButton.class, b -> "Aceptar".equals(b.getText())).doClick();
            return null;
        });
    }

    /**
     * Texto del documento del editor desde la posición dada; de las tablas insertadas como
     * componentes se toma el texto de sus celdas.
     */
    private static String documento(int desde) throws Exception {
        return enEdt(() -> TextoDelDocumento.desde(editor, desde));
    }

    /** Pulsa Calcular y espera a que el cálculo termine y el texto dado aparezca en el documento. */
    private static String calcular(AbstractButton botonCalcular, String texto) throws Exception {
        int antes = enEdt(() -> editor.getDocumento().getLength());
        SwingUtilities.invokeLater(botonCalcular::doClick);
        for (int i = 0; i < 200; i++) {
            Thread.sleep(50);
            String doc = documento(antes);
            if (doc.contains(texto) && enEdt(botonCalcular::isEnabled)) return documento(antes);
        }
        throw new AssertionError("No se presentan resultados: " + documento(antes));
    }
}
