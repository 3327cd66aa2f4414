/*
 * Builds population pyramid charts from a table of age groups and, for each population, a pair of
 * male and female counts, then writes the accepted charts to the program's output. The `datos`
 * table is filled in one of three ways: by hand through the table dialog, from external data in
 * botonAutomaticoActionPerformed, or by resizing through the age-group dialog (setEdades) and the
 * population spinner. Each path keeps `datos`, `cabeceras`, `metaCabeceras` and the grid in step
 * with one another. On calculation, calculaResultados derives `dtsCalculo`, optionally cutting the
 * ages at a new W and optionally regrouping them. It then draws one chart per requested view with
 * generarGrafico and keeps the images that the user accepts in the chart editor.
 * presentaResultados reads those stored images, so it depends on calculaResultados having run and
 * been accepted.
 */
package dranevik.formularios;

import dranevik.calculos.PiramidesCalculos;
import dranevik.datos.PiramidesDatos;
import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;
import dranevik.validadores.GraficosPiramidesValidador;

import renraLia.util.HLineAnnotation;
import renraLia.util.PiramidesPoblacionRenderer;
import renraLia.util.PiramidesSymbolAxis;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.ArrayListTablasRennevan;
import caltaBex.utilidades.tablas.Grid;
import caltaBex.validadores.ValidadorMapaDatosExternosNoTieneMissings;
import caltaBex.validadores.ValidadorOptions;
import caltaBex.validadores.variables.VarsAAnadir;
import caltaBex.validadores.variables.VarsAIgnorar;
import caltaBex.validadores.variables.VarsOpcionales;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.DefaultIntervalXYDataset;
import org.jfree.data.xy.IntervalXYDataset;

class PiramidesController extends PluginController {

    private final PiramidesForm vista;
    /**
     * First entry is an empty placeholder over the age column; each further entry labels one
     * population, so `length - 1` is the population count. Indexes here line up with
     * jComboTipoSuperposicion entries and with the chart order.
     */
    private Object[] metaCabeceras = {"", "1"};
    /**
     * Age column header followed by one male/female header pair per population, so the length is
     * always `2 * populations + 1`; jSpinnerNumPoblacionesStateChanged relies on this.
     */
    private Object[] cabeceras = {bundle.getString("ComunController.mensaje2"),
        bundle.getString("LabelHombres.Text"),
        bundle.getString("LabelMujeres.Text")};
    /**
     * One row per age group: column 0 holds an ItemListaEdad and every other column a Long count,
     * in male/female pairs. It starts as a single zero row until setEdades resizes it.
     */
    private Object[][] datos = {{new ItemListaEdad(0L, 0L), new Long(0), new Long(0)}};
    private Grid jtabla;
    /**
     * Spinner border captured before any focus highlight, so focus-lost can restore it.
     */
    private final Border bordeSpins;
    private GruposEdadForm dialogoGruposEdad;
    /**
     * Set only when data are loaded from external sources; population names then also become the
     * meta headers.
     */
    ArrayList<String> nombresPoblaciones;
    /**
     * `graficos`, `cartas` and `rutas` are filled together from the chart editor and indexed in
     * the order in which calculaResultados produced the charts; presentaResultados reads them by
     * that index.
     */
    private ArrayList<ImageIcon> graficos;
    private ArrayList<JFreeChart> cartas;
    private ArrayList<String> rutas;
    /**
     * Visible age range chosen in jComboA/jComboB. The upper value 999 is the sentinel for an open
     * upper bound shown as "+".
     */
    private long limiteInferiorEdad;
    private long limiteSuperiorEdad = 999l;
    /**
     * Cut-off age for the last group. ajustarABW sets it to the last group's lower limit.
     */
    private long edadW = 85;
    /**
     * Name of the population variable from external data; cleared on reset and printed before each
     * population's chart.
     */
    private String cabPoblaciones = "";
    /**
     * Table actually charted. It is either the same array as `datos` or a derived copy; the axis
     * helpers below read it, so it must be set before generarGrafico runs.
     */
    private Object[][] dtsCalculo;
    private caltaBex.formularios.TablasForm formTabla;
    private Grid grid;
    /**
     * Progress increment per half chart: 75 points shared among the populations and split before
     * and after each chart.
     */
    private double incPorcentaje;
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    PiramidesController(PiramidesForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        // Read here, before any focus handler can replace it with the highlight border.
        bordeSpins = vista.jSpinnerNumPoblaciones.getBorder();
    }

    /**
     * Resets the form to one population with zero counts and fresh dialogs. `formTabla` is
     * recreated before anything calls addJtabla, because addJtabla resizes that dialog and puts
     * the grid inside its panel.
     */
    public void botonLimpiarActionPerformed() {
        cabPoblaciones = "";
        vista.jButDefTablaDatos.setText(bundle.getString("LabelBotonDefinir.Text"));
        if (null != formTabla) {
            formTabla.dispose();
        }
        formTabla = new caltaBex.formularios.TablasForm(vista, true,
                bundle.getString("ComunController.mensaje1"));
        formTabla.setSize(368, 301);
        formTabla.jPanelTabla.setSize(336, 211);

        // Setting the spinner to 1 can trigger jSpinnerNumPoblacionesStateChanged, which trims the
        // table to one pair of count columns; the headers are then rebuilt to their initial
        // values.
        vista.jSpinnerNumPoblaciones.setValue(1);
        metaCabeceras = new Object[]{"", "1"};
        cabeceras = new Object[]{bundle.getString("ComunController.mensaje2"),
            bundle.getString("LabelHombres.Text"),
            bundle.getString("LabelMujeres.Text")};
        if (null != dialogoGruposEdad) {
            dialogoGruposEdad.dispose();
        }
        dialogoGruposEdad = new GruposEdadForm(vista, true);
        // A new age dialog supplies its default model, and setEdades resizes the rows to it.
        setEdades(dialogoGruposEdad.getModelo());
        // Ponemos los datos a 0
        for (int i = 0; i < datos.length; i++) {
            for (int j = 1; j < datos[0].length; j++) {
                datos[i][j] = 0l;
            }
        }
        addJtabla();
        vista.jRBPorcentajes.setSelected(true);
        vista.jCheckBoxRepresentarGN.setSelected(false);
        vista.jFTFAñoPiramide.setValue(vista.year);
        vista.jComboFechaRef.setSelectedIndex(0);
        vista.jCheckCambiarW.setSelected(false);
        vista.jCheckAgrupar.setSelected(false);
        vista.jRBPiramidesSimples.setSelected(true);
        vista.jLabelCalculaPorcentSbTotal.setEnabled(true);
        vista.jComboCalculaPorcentSb.setEnabled(true);
        vista.jComboCalculaPorcentSb.setSelectedIndex(0);
        // Called explicitly because setEdades refreshes the age combos only when the rows actually
        // changed.
        ajustarABW(dialogoGruposEdad.getModelo());
    }

    @Override
    public void setPluginTransversalPolicy() {
        // Only the currently selected radio button of each group enters the focus cycle, so Tab
        // lands on the chosen option and the arrow-key handlers move within the group. Dependent
        // fields enter only while their controlling check box is selected or enabled, so this must
        // be rerun after every such change.
        Vector order = new Vector(23);
        order.add(vista.jButtonDefinirGE);
        order.add(vista.jSpinnerNumPoblaciones);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jButtonAbrirDatos);
        if (vista.jRBTotales.isSelected()) {
            order.add(vista.jRBTotales);
        }
        if (vista.jRBPorcentajes.isSelected()) {
            order.add(vista.jRBPorcentajes);
        }
        order.add(vista.jCheckBoxRepresentarGN);
        if (vista.jCheckBoxRepresentarGN.isSelected()) {
            order.add(vista.jFTFAñoPiramide);
        }
        if (vista.jCheckBoxRepresentarGN.isSelected()) {
            order.add(vista.jComboFechaRef);
        }
        if (vista.jRBPiramidesSimples.isSelected()) {
            order.add(vista.jRBPiramidesSimples);
        }
        if (vista.jRBPiramidesSuperpuestas.isSelected()) {
            order.add(vista.jRBPiramidesSuperpuestas);
        }
        if (vista.jRBPiramidesSuperpuestas.isSelected()) {
            order.add(vista.jComboTipoSuperposicion);
        }
        if (vista.jRBPiramidesAcumuladas.isSelected()) {
            order.add(vista.jRBPiramidesAcumuladas);
        }
        order.add(vista.jComboA);
        order.add(vista.jComboB);
        if (vista.jRBPorcentajes.isSelected()) {
            order.add(vista.jComboCalculaPorcentSb);
        }
        if (vista.jCheckCambiarW.isEnabled()) {
            order.add(vista.jCheckCambiarW);
        }
        if (vista.jCheckCambiarW.isSelected()) {
            order.add(vista.jComboW);
        }
        if (vista.jCheckAgrupar.isEnabled()) {
            order.add(vista.jCheckAgrupar);
        }
        if (vista.jCheckAgrupar.isSelected()) {
            order.add(vista.jComboAgrupar);
        }
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        PluginsFocusTraversalPolicy focuspolicy
                = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Loads populations, age groups and counts from external data. The progress bar and label are
     * handed over only when a main form exists.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        PiramidesDatos datosExternos;
        if (null == formPral) {
            datosExternos = new PiramidesDatos(vista, null, null);
        } else {
            datosExternos = new PiramidesDatos(vista,
                    formPral.getProgressBar(), formPral.getLabelProgreso());
        }

        // When the external data are rejected, nothing in the table or headers changes.
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }

        ArrayList<String> poblaciones = datosExternos.getDistintPoblaciones();
        int numPoblaciones = poblaciones.size();
        cabPoblaciones = datosExternos.getCabeceraPoblaciones();
        nombresPoblaciones = poblaciones;
        // The spinner is set before any value is written. When jSpinnerNumPoblacionesStateChanged
        // runs on it, the table gets two count columns per population, which the fill loop below
        // needs. The meta headers are then overwritten with the real population names in place of
        // numbered labels.
        vista.jSpinnerNumPoblaciones.setValue(numPoblaciones);
        ArrayList metaCabecerasTmp = new ArrayList();
        metaCabecerasTmp.add("");
        for (String cab : nombresPoblaciones) {
            metaCabecerasTmp.add(cab);
        }
        metaCabeceras = metaCabecerasTmp.toArray();
        ArrayList<ItemListaEdad> edades
                = datosExternos.getEdadesUnicasYOrdenadas();

        // The detected grouping picks the matching radio button in the age dialog, so reopening
        // that dialog shows the loaded groups.
        TipoAgrupaciones tipo = new TipoAgrupaciones(edades);
        if (tipo.isEdadesSimples()) {
            dialogoGruposEdad.jRBEdadesSimples.setSelected(true);
        } else if (tipo.isQuinquenales1()) {
            dialogoGruposEdad.jRBGruposEdadQuinquenales.setSelected(true);
        } else if (tipo.isDecenales()) {
            dialogoGruposEdad.jRBGruposEdadDecenales.setSelected(true);
        } else {
            dialogoGruposEdad.jRBOtrosGrupos.setSelected(true);
        }
        dialogoGruposEdad.setModelo(edades);
        // setEdades brings the row count to the number of loaded ages before the loop indexes
        // `datos[i]`.
        setEdades(edades);

        int i, j, contador;
        j = 1;
        i = 0;
        // Population `contador` writes men into column `j` and women into `j + 1`, with `j`
        // starting at 1 and stepping by 2. With two populations, for example, the columns are 1
        // and 2, then 3 and 4. Casting the double values to long drops any fraction.
        for (contador = 0; contador < numPoblaciones; contador++) {
            double poblacion;
            i = 0;

            for (ItemListaEdad edad : edades) {
                poblacion = datosExternos.getValorPoblacionHombres(contador,
                        edad);
                datos[i][j] = (long) poblacion;

                poblacion = datosExternos.getValorPoblacionMujeres(contador,
                        edad);
                datos[i][j + 1] = (long) poblacion;

                i++;
            }

            j += 2;
        }

        addJtabla();
        vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
    }

    /**
     * Validates the current table and passes the validator to the inherited
     * presentaErrores_Resultados.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        GraficosPiramidesValidador validador = new GraficosPiramidesValidador(
                datos);
        presentaErrores_Resultados(validador);
    }

    /**
     * Derives the charted table, draws the charts and lets the user accept or edit them in
     * DialogoRenraLia. The result is always null; everything produced is kept in `graficos`,
     * `cartas`, `rutas` and `dtsCalculo`.
     */
    public String[][] calculaResultados() {
        porcentajeCalculado = 0;
        // True when the second option of jComboCalculaPorcentSb is selected; passed to
        // PiramidesCalculos as its percentage-base flag.
        boolean seleccion = vista.jComboCalculaPorcentSb.getSelectedIndex() == 1;
        // `dtsCalculo` starts as the same array as `datos`, not a copy, and is replaced only when
        // a derived table is built.
        dtsCalculo = datos;
        long nvW = edadW;
        if (vista.jCheckCambiarW.isSelected()
                && null != vista.jComboW.getSelectedItem()) {
            nvW = Long.valueOf(vista.jComboW.getSelectedItem().toString());
            // A W equal to the current edadW leaves the table as it is.
            if (nvW != edadW) {
                dtsCalculo = getDatosCalculoConCambioW(nvW);
            }
        }

        // Regrouping runs whenever the grouping combo is enabled;
        // getDatosCalculoConCambioAgrupacion itself also requires the check box to be selected.
        if (vista.jComboAgrupar.isEnabled()) {
            dtsCalculo = getDatosCalculoConCambioAgrupacion(nvW, dtsCalculo);
        }

        porcentajeCalculado = 25;
        // Progress starts at 25, and each chart adds half of 75/n before and after it is drawn.
        // With 3 populations the step is 12.5, and the int casts give 25, 37, 49 and so on.
        incPorcentaje = (double) 75 / (metaCabeceras.length - 1);
        incPorcentaje = incPorcentaje / 2.0;

        PiramidesCalculos calculos = new PiramidesCalculos(dtsCalculo,
                metaCabeceras, limiteInferiorEdad, limiteSuperiorEdad,
                seleccion);

        // determinamos los grupos a los que se calculara la piramide
        ArrayList<JFreeChart> cartasAntesEdit = new ArrayList<>();

        // A single population always yields one chart, whatever pyramid type is selected.
        if (metaCabeceras.length == 2) {
            String titulo = metaCabeceras[1].toString();
            DefaultIntervalXYDataset dataset = calculos.getDataset(1,
                    vista.jRBPorcentajes.isSelected());
            porcentajeCalculado = (int) (porcentajeCalculado + incPorcentaje);
            cartasAntesEdit.add(generarGrafico(titulo, dataset));
            porcentajeCalculado = (int) (porcentajeCalculado + incPorcentaje);
        } else if (metaCabeceras.length > 2) {
            if (vista.jRBPiramidesSimples.isSelected()) {
                for (int m = 1; m < metaCabeceras.length; m++) {
                    String titulo = metaCabeceras[m].toString();
                    DefaultIntervalXYDataset dataset = calculos.getDataset(m,
                            vista.jRBPorcentajes.isSelected());
                    porcentajeCalculado
                            = (int) (porcentajeCalculado + incPorcentaje);
                    cartasAntesEdit.add(generarGrafico(titulo, dataset));
                    porcentajeCalculado
                            = (int) (porcentajeCalculado + incPorcentaje);
                }
            } else if (vista.jRBPiramidesSuperpuestas.isSelected()) {
                // Combo index 0 is the first option; the other indexes match `metaCabeceras`
                // because addJtabla builds both from the same array. The population chosen as the
                // reference is skipped. With n populations, reference 0 gives n charts and
                // reference k gives n - 1.
                for (int p = 1; p < metaCabeceras.length; p++) {
                    int r = vista.jComboTipoSuperposicion
                            .getSelectedIndex();
                    if (r != p) {
                        String titulo = metaCabeceras[p].toString();
                        String referente = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
                        if (r != 0) {
                            referente = metaCabeceras[r].toString();
                        }

                        DefaultIntervalXYDataset dataset1
                                = calculos.getDataset(p,
                                        vista.jRBPorcentajes.isSelected());
                        // The reference dataset is requested with index `r`, which is 0 when the
                        // first combo option is chosen.
                        DefaultIntervalXYDataset dataset2
                                = calculos.getDataset(r,
                                        vista.jRBPorcentajes.isSelected());
                        porcentajeCalculado
                                = (int) (porcentajeCalculado + incPorcentaje);
                        cartasAntesEdit.add(generarGrafico(titulo + " / "
                                + referente, dataset1, dataset2));
                        porcentajeCalculado
                                = (int) (porcentajeCalculado + incPorcentaje);
                    }
                }
            } else if (vista.jRBPiramidesAcumuladas.isSelected()) {
                // One chart holds all populations together; the two +37 steps take progress from
                // 25 to 99.
                DefaultIntervalXYDataset dataset
                        = calculos.getDatasetAcumulados(
                                vista.jRBPorcentajes.isSelected());
                porcentajeCalculado += 37;
                String titulo = bundle.getString("PiramidesController.mensaje1");
                if (vista.jRBPorcentajes.isSelected()) {
                    titulo = bundle.getString("PiramidesController.mensaje2");
                }
                cartasAntesEdit.add(generarGrafico(titulo, dataset));
                porcentajeCalculado += 37;
            }
        }

        JFreeChart[] cartasArray = new JFreeChart[cartasAntesEdit.size()];
        for (int i = 0; i < cartasAntesEdit.size(); i++) {
            cartasArray[i] = cartasAntesEdit.get(i);
        }
        // Classified on the derived table, so regrouped single ages no longer count as simple
        // ones. Simple ages with overlays get a taller dialog, 405 instead of 335, and category
        // labels every 5 entries.
        TipoAgrupaciones tipo = new TipoAgrupaciones(
                PiramidesCalculos.getItems(dtsCalculo));
        int alto = 335;
        if (tipo.isEdadesSimples()
                && vista.jRBPiramidesSuperpuestas.isSelected()) {
            alto = 405;
        }
        DialogoRenraLia editor
                = new DialogoRenraLia(vista, true, 505, alto,
                        cartasArray);
        if (tipo.isEdadesSimples()) {
            editor.establecerCadaXCategorias(5);
        }

        // `inhibir` stays true unless the user accepts and images exist; in that case the fields
        // keep the results of the previous run.
        inhibir = true;
        boolean graficosAceptados = editor.mostrarOEditarGraficos();
        if (graficosAceptados && editor.getImagenes() != null) {
            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();
        }
        return null;
    }

    /**
     * Writes the heading, file information, a key-value summary of the options and then each
     * stored chart. It needs `graficos` and `cartas` from an accepted calculaResultados.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("graficosPiramides");
        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]{
                    bundle.getString("ComunValidador.mensaje7"),
                    bundle.getString("PiramidesController.mensaje16"),
                    bundle.getString("ComunController.mensaje7"),
                    bundle.getString("ComunValidador.mensaje8"),
                    bundle.getString("ComunController.mensaje23"),
                    bundle.getString("ComunController.mensaje24")});

        presentadora.insertaCadena(bundle.getString("TituloBorderDatos.Text")
                + ":\n\n", "Tahoma", 12, Color.BLACK, true,
                false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Two rows always appear, the representation and the pyramid type. Four more appear when
        // the chosen age range is narrower than the data, and three when generations are shown.
        // With both extras the arrays hold 9 rows, and the `f++` steps below must fill exactly
        // that many.
        int numFilas = 2;
        // Taken from `datos`, not `dtsCalculo`, so the range is compared against the full data
        // rather than the cut or regrouped table.
        ArrayList<ItemListaEdad> items
                = PiramidesCalculos.getItems(datos);

        // This condition is repeated further down and must stay identical, or the row count and
        // the rows filled would differ.
        if (limiteInferiorEdad > items.get(0).getLimiteInferior()
                || limiteSuperiorEdad < items.get(items.size() - 1).getLimiteSuperior()) {
            numFilas += 4;
        }

        if (vista.jCheckBoxRepresentarGN.isSelected()) {
            numFilas += 3;
        }

        String[] campos = new String[numFilas];
        String[] valores = new String[numFilas];

        campos[0] = bundle.getString("TituloBorderRepresentar.Text") + ": ";

        int f = 0;
        // Only one of the two radio buttons is selected, so exactly one text lands in row 0.
        if (vista.jRBTotales.isSelected()) {
            valores[f] = bundle.getString("LabelRepresentarTotales.Text");
        }
        if (vista.jRBPorcentajes.isSelected()) {
            valores[f] = bundle.getString("LabelRepresentarPorcentajes.Text");
        }

        f++;
        if (vista.jCheckBoxRepresentarGN.isSelected()) {
            campos[f] = bundle.getString("LabelRepresentarGeneracion.Text") + ":";
            valores[f] = capitalizar(bundle.getString("si"));
            f++;
            campos[f] = "      " + bundle.getString("LabelAñoPiramide.Text");
            valores[f] = vista.jFTFAñoPiramide.getText();
            f++;
            campos[f] = "      " + bundle.getString("LabelFechaReferencia.Text");
            valores[f] = vista.jComboFechaRef.getSelectedItem().toString();
            f++;
        }

        campos[f] = bundle.getString("TituloBorderTipoPiramide.Text") + ":";
        if (vista.jRBPiramidesSimples.isSelected()) {
            valores[f] = vista.jRBPiramidesSimples.getText();
        }

        if (vista.jRBPiramidesAcumuladas.isSelected()) {
            valores[f] = vista.jRBPiramidesAcumuladas.getText();
        }

        if (vista.jRBPiramidesSuperpuestas.isSelected()) {
            valores[f] = vista.jRBPiramidesSuperpuestas.getText() + " "
                    + vista.jComboTipoSuperposicion.getSelectedItem();
        }

        f++;
        // Four rows follow: a heading, the lower limit, the upper limit and the percentage base.
        if (limiteInferiorEdad > items.get(0).getLimiteInferior()
                || limiteSuperiorEdad < items.get(items.size() - 1).getLimiteSuperior()) {
            campos[f] = bundle.getString("PiramidesController.mensaje7");
            valores[f] = "";
            f++;
            campos[f] = "      " + bundle.getString("LabelDesdeLaEdad.Text");
            valores[f] = Formateador.formatoEnteros.format(limiteInferiorEdad);
            f++;
            campos[f] = "      " + bundle.getString("LabelHastaLaEdad.Text");
            // Any upper limit above 900, which includes the 999 sentinel, is printed as "+".
            if (limiteSuperiorEdad > 900) {
                valores[f] = "+";
            } else {
                valores[f] = Formateador.formatoEnteros.format(limiteSuperiorEdad);
            }
            f++;
            campos[f] = "      " +
                    bundle.getString("PiramidesController.mensaje8");
            valores[f] = bundle.getString("PiramidesController.mensaje9")
                    + " " + vista.jComboCalculaPorcentSb.getSelectedItem().toString().toLowerCase();
            f++;
        }

        presentadora.presentaDatos(campos, valores, 150, 350);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Both of these cases produce a single chart, stored at index 0.
        if (metaCabeceras.length == 2 || vista.jRBPiramidesAcumuladas.isSelected()) {
            presentadora.insertaCadena(bundle.getString("PiramidesController.mensaje10")
                    + ":\n\n", "Tahoma", 12, Color.BLACK, true,
                    false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.presentaGrafico(graficos.get(0), cartas.get(0));
            presentadora.insertaSalto();
            if (null != rutas && null != rutas.get(0)) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje30") + ":"
                        + rutas.get(0), "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else {
            // `i` walks the populations and `j` the stored charts. In overlay mode the reference
            // population has no chart, so `j` advances only when one is printed. With 3
            // populations and reference 2, i = 1 uses chart 0, i = 2 is skipped and i = 3 uses
            // chart 1.
            int j = 0;
            for (int i = 1; i < metaCabeceras.length; i++) {
                if(!vista.jRBPiramidesSuperpuestas.isSelected() || i != vista.jComboTipoSuperposicion.getSelectedIndex()) {
                    presentadora.insertaCadena(bundle.getString("PiramidesController.mensaje11")
                        + " " + cabPoblaciones + " = " + metaCabeceras[i] + ":\n\n", "Tahoma", 12, Color.BLACK, true,
                        false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaGrafico(graficos.get(j), cartas.get(j));
                    presentadora.insertaSalto();
                    // A null path means that chart was not saved to a file, so no storage line is
                    // printed.
                    if (null != rutas && null != rutas.get(j)) {
                        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                        presentadora.insertaCadena("*" + bundle.getString("ComunController.mensaje30") + ":"
                                + rutas.get(j), "Times new roman", 11, Color.BLACK, false, false, false);
                        presentadora.insertaSalto();
                        presentadora.insertaSalto();
                    }

                    j++;
                }
            }
        }
    }

    /**
     * Snapshots every cell before opening the table dialog, so a cancel can restore the previous
     * values. The copy is shallow: cells hold the same Long and ItemListaEdad objects.
     */
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {
        Object[][] datosAntes = new Object[datos.length][datos[0].length];
        for (int i = 0; i < datos.length; i++) {
            for (int j = 0; j < datos[0].length; j++) {
                datosAntes[i][j] = datos[i][j];
            }
        }
        formTabla.setValidador(new GraficosPiramidesValidador(datos));
        formTabla.setLocationRelativeTo(vista);
        // The result is read right after setVisible returns, which relies on the dialog blocking
        // until it is closed.
        formTabla.setVisible(true);

        if (!formTabla.isAceptado()) {
            // Rebuilding the grid is needed because it was built over the array just discarded.
            datos = datosAntes;
            addJtabla();
        } else {
            vista.jButDefTablaDatos.setText(bundle.getString("ComunController.mensaje12"));
        }
    }

    /**
     * Rebuilds the grid from the current arrays and refills the overlay combo. It must run after
     * any change to `datos`, `cabeceras` or `metaCabeceras`, and `formTabla` must already exist.
     */
    private void addJtabla() {
        // `contador` becomes the number of meta headers, populations plus one.
        int contador = ((Integer) vista.jSpinnerNumPoblaciones.getValue()).intValue();
        contador++;
        int numMetas = 3;
        // Up to three meta columns, the dialog widens by 80 per extra population: one population
        // gives 388, two give 468. From three populations on, the size stays at 593 and the meta
        // column count is capped at 3.
        if (contador < 4) {
            numMetas = contador;
            formTabla.setSize(388 + (contador - 1) * 80, 251);
            formTabla.jPanelTabla.setSize(356 + (contador - 1) * 80, 150);
        } else {
            formTabla.setSize(593, 251);
            formTabla.jPanelTabla.setSize(561, 150);
        }

        // The previous grid is removed first so that panels do not pile up.
        if (grid != null) {
            formTabla.jPanelTabla.remove(grid);
        }
        grid = new Grid(numMetas, metaCabeceras, cabeceras, datos, 100);
        grid.setFactorMultiplicacion(0, 2);
        grid.establecerFormatoEnterosLargo();
        grid.establecerFormatoDecimales(3);
        formTabla.jPanelTabla.add(grid);
        grid.setSize(formTabla.jPanelTabla.getWidth(),
                formTabla.jPanelTabla.getHeight());

        // Entry 0 is the first option and entry i the label of population i; calculaResultados and
        // presentaResultados rely on this index match.
        String[] opcionesCombo = new String[metaCabeceras.length];
        opcionesCombo[0] = bundle.getString("LabelOpcion1ComboCalcularPorcentajes.Text");
        for (int i = 1; i < metaCabeceras.length; i++) {
            opcionesCombo[i] = metaCabeceras[i].toString();
        }
        vista.jComboTipoSuperposicion.setModel(new DefaultComboBoxModel<>(opcionesCombo));
    }

    void jButtonDefinirGEActionPerformed(ActionEvent evt) {
        // setEdades changes nothing if the dialog returns the same groups.
        dialogoGruposEdad.mostrarDialogo();
        setEdades(dialogoGruposEdad.getModelo());
    }

    /**
     * Adds or removes male/female column pairs to match the spinner. `numCols` is `2n + 2` while
     * `cabeceras` holds `2n + 1`, which is why the loops stop on `dif > 1` and `dif > 0`.
     */
    void jSpinnerNumPoblacionesStateChanged(ChangeEvent evt) {
        boolean modificado = false;
        String valueSTR = String.valueOf(vista.jSpinnerNumPoblaciones.getValue());
        int poblaciones = Integer.parseInt(valueSTR);
        int numCols = 2 * poblaciones + 2;
        ArrayListTablasRennevan datosTmp
                = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
        ArrayList cabecerasTmp = ArrayListTablasRennevan.toArrayList(cabeceras);
        ArrayList metaCabecerasTmp
                = ArrayListTablasRennevan.toArrayList(metaCabeceras);
        // Growing from 1 to 3 populations gives numCols 8 against 3 headers, so dif = 5. The loop
        // runs at dif 5 and 3, adding two pairs labelled "2" and "3"; `i` starts at the old meta
        // size minus one, so the labels continue the numbering.
        if (numCols > cabeceras.length) {
            int dif = numCols - cabeceras.length;
            for (int i = metaCabecerasTmp.size() - 1; dif > 1; dif -= 2, i++) {
                modificado = true;
                for (ArrayList listaTmp : datosTmp) {
                    listaTmp.add(new Long(0));
                    listaTmp.add(new Long(0));
                }
                cabecerasTmp.add(bundle.getString("LabelHombres.Text"));
                cabecerasTmp.add(bundle.getString("LabelMujeres.Text"));

                metaCabecerasTmp.add(String.valueOf(i + 1));
            }
        } else if (numCols < cabeceras.length) {
            // Shrinking from 3 to 1 population gives 7 - 4 = 3, so the loop runs at dif 3 and 1,
            // removing two pairs and two meta labels and leaving 3 columns.
            for (int dif = cabeceras.length - numCols; dif > 0; dif -= 2) {
                modificado = true;
                for (ArrayList listaTmp : datosTmp) {
                    listaTmp.remove(listaTmp.size() - 1);
                    listaTmp.remove(listaTmp.size() - 1);
                }
                cabecerasTmp.remove(cabecerasTmp.size() - 1);
                cabecerasTmp.remove(cabecerasTmp.size() - 1);

                metaCabecerasTmp.remove(metaCabecerasTmp.size() - 1);
            }
        }
        if (modificado) {
            datos = datosTmp.toTwoDimensionalArray();
            cabeceras = cabecerasTmp.toArray();
            metaCabeceras = metaCabecerasTmp.toArray();
            addJtabla();
        }
        // With one population, overlaid and accumulated pyramids are disabled and simple ones
        // forced. Focus moves off any control that has just become unusable.
        if (poblaciones > 1) {
            vista.jRBPiramidesSuperpuestas.setEnabled(true);
            vista.jRBPiramidesAcumuladas.setEnabled(true);
        } else {
            vista.jRBPiramidesSuperpuestas.setEnabled(false);
            vista.jRBPiramidesAcumuladas.setEnabled(false);
            vista.jRBPiramidesSimples.setSelected(true);
            if (vista.jRBPiramidesSuperpuestas.hasFocus()
                    || vista.jComboTipoSuperposicion.hasFocus()
                    || vista.jRBPiramidesAcumuladas.hasFocus()) {
                vista.jRBPiramidesSimples.requestFocusInWindow();
            }
        }
        setPluginTransversalPolicy();
    }

    void jSpinnerNumPoblacionesFocusGained(FocusEvent evt) {
        vista.jSpinnerNumPoblaciones.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    void jSpinnerNumPoblacionesFocusLost(FocusEvent evt) {
        vista.jSpinnerNumPoblaciones.setBorder(bordeSpins);
    }

    /**
     * Refills the range combos A and B and the W combo from the age list, and sets `edadW` to the
     * lower limit of the last group. The list must not be empty, since both the index-0 selections
     * and the last-element read would fail.
     */
    private void ajustarABW(ArrayList<ItemListaEdad> edades) {
        vista.jComboW.removeAllItems();
        vista.jComboA.removeAllItems();
        vista.jComboB.removeAllItems();

        for (ItemListaEdad edadi : edades) {
            vista.jComboA.addItem(edadi.getLimiteInferior());
        }
        // Selecting the first entry resets the lower limit to the youngest group when
        // jComboAItemStateChanged is attached to this combo.
        vista.jComboA.setSelectedIndex(0);

        // B lists the upper limits from the oldest group down, so index 0 is the widest range. An
        // open group, with amplitude 0, is shown as "+", which jComboBItemStateChanged maps to
        // 999.
        for (int i = edades.size() - 1; i >= 0; i--) {
            ItemListaEdad edadi = edades.get(i);
            if (edadi.getAmplitud() == 0) {
                vista.jComboB.addItem("+");
            } else {
                vista.jComboB.addItem(edadi.getLimiteSuperior());
            }
        }
        vista.jComboB.setSelectedIndex(0);

        vista.jComboCalculaPorcentSb.setSelectedIndex(0);

        ItemListaEdad edadF = edades.get(edades.size() - 1);
        // A W can be changed only when the last group is open. The W combo then offers the lower
        // limits from the oldest down; it is not enabled here, since
        // jCheckCambiarWItemStateChanged enables it.
        if (edadF.getAmplitud() == 0) {
            vista.jCheckCambiarW.setEnabled(true);
            edadW = edadF.getLimiteInferior();

            for (int i = edades.size() - 1; i >= 0; i--) {
                ItemListaEdad edadi = edades.get(i);
                vista.jComboW.addItem(edadi.getLimiteInferior());
            }

        } else {
            vista.jCheckCambiarW.setEnabled(false);
            vista.jComboW.setEnabled(false);
            edadW = edadF.getLimiteInferior();
        }
    }

    /**
     * Aligns the rows of `datos` with a new age list while keeping the counts of rows that stay. A
     * row counts as changed when the group differs, its representation width differs, or its label
     * differs ignoring case.
     */
    private void setEdades(ArrayList<ItemListaEdad> edades) {
        boolean modificado = false;
        int numEdades = edades.size();

        int f = 0;
        try {
            for (ItemListaEdad edad : edades) {
                ItemListaEdad edad0 = (ItemListaEdad) datos[f][0];
                if (!edad0.equals(edad)
                        || edad0.getAmplitudRepresentarW() != edad.getAmplitudRepresentarW()
                        || !edad0.getEtiqueta().equalsIgnoreCase(edad.getEtiqueta())) {
                    datos[f][0] = edad;
                    modificado = true;
                }
                f++;

            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        ArrayListTablasRennevan datosTmp
                = ArrayListTablasRennevan.toArrayListTablasRennevan(datos);
        if (numEdades > datosTmp.size()) {
            // Each new row gets the next age, `edades.get(datosTmp.size())`, and a zero count for
            // every count column, as many as `cabeceras` has.
            while (numEdades > datosTmp.size()) {
                modificado = true;
                ArrayList listaTmp = new ArrayList();
                for (int i = 0; i < cabeceras.length; i++) {
                    if (i == 0) {
                        listaTmp.add(edades.get(datosTmp.size()));
                    } else {
                        listaTmp.add(new Long(0));
                    }
                }
                datosTmp.add(listaTmp);
            }
        } else if (numEdades < datosTmp.size()) {
            // Surplus rows at the end are dropped together with their counts.
            while (numEdades < datosTmp.size()) {
                modificado = true;
                datosTmp.remove(datosTmp.size() - 1);
            }
        }
        if (modificado) {
            datos = datosTmp.toTwoDimensionalArray();
            TipoAgrupaciones tipo = new TipoAgrupaciones(edades);
            // Grouping into 5- or 10-year groups is offered only for single ages; otherwise it is
            // cleared and disabled, and the percentage label is swapped to match.
            if (tipo.isEdadesSimples()) {
                vista.jCheckAgrupar.setEnabled(true);
                vista.jRBPorcentajes.setText(bundle.getString(
                        "PiramidesController.mensaje13"));
            } else {
                vista.jCheckAgrupar.setSelected(false);
                vista.jCheckAgrupar.setEnabled(false);
                vista.jComboAgrupar.setSelectedIndex(0);
                vista.jRBPorcentajes.setText(bundle.getString("LabelRepresentarPorcentajes.Text"));
            }
            ajustarABW(edades);
            addJtabla();
        }
    }

    /**
     * Draws one horizontal pyramid. `dataset[0]` is drawn as filled bars; an optional `dataset[1]`
     * is drawn over it as white bars with black outlines through a second renderer. The age axis
     * is labelled from dtsCalculo and the count axis made symmetric around zero.
     */
    private JFreeChart generarGrafico(String titulo,
            IntervalXYDataset... dataset) {

        boolean edadesSimplesSeleccionado
                = dialogoGruposEdad.jRBEdadesSimples.isSelected();
        boolean agruparSeleccionado
                = vista.jCheckAgrupar.isSelected();

        // Single ages count as simple only while they are not being regrouped; this choice sets
        // both the axis title and per-mille against percent.
        boolean isSimple = edadesSimplesSeleccionado && !agruparSeleccionado;

        String range_x;
        if (vista.jRBPorcentajes.isSelected()) {
            range_x = bundle.getString("PiramidesController.mensaje5");
            if (isSimple) {
                range_x = bundle.getString("PiramidesController.mensaje6");
            }
            // With the second percentage base, the axis title gets the chosen age range appended,
            // with "+" for the open upper bound.
            if (vista.jComboCalculaPorcentSb.getSelectedIndex() == 1) {
                String bs = "+";
                if (limiteSuperiorEdad < 999l) {
                    bs = "" + limiteSuperiorEdad;
                }
                String cadena
                        = bundle.getString("PiramidesController.mensaje14");
                range_x += MessageFormat.format(cadena, limiteInferiorEdad, bs);
            }
        } else {
            range_x = bundle.getString("PiramidesController.mensaje4");
        }
        // A legend is shown only when a chart holds several series to tell apart: overlays, or
        // accumulated pyramids of more than one population.
        boolean leyenda = false;
        if (vista.jRBPiramidesSuperpuestas.isSelected()) {
            leyenda = true;
        } else if (vista.jRBPiramidesAcumuladas.isSelected() && metaCabeceras.length > 2) {
            leyenda = true;
        }

        // Horizontal orientation puts ages on the vertical axis and counts on the horizontal one.
        PlotOrientation orientacion = PlotOrientation.HORIZONTAL;

        JFreeChart chart1 = ChartFactory.createXYBarChart(
                titulo,
                bundle.getString("PiramidesController.mensaje15"),
                false, range_x, dataset[0],
                orientacion, leyenda, false, false);

        chart1.setBackgroundPaint(Color.WHITE);

        XYPlot plot = (XYPlot) chart1.getPlot();
        plot.setBackgroundPaint(Color.white);
        plot.setDomainGridlinesVisible(false);
        plot.setRangeGridlinesVisible(false);

        PiramidesPoblacionRenderer renderer = new PiramidesPoblacionRenderer();

        plot.setRenderer(renderer);
        renderer.setMargin(0.05);
        // Series 0 to 4 get grey levels 185, 125, 5, 160 and 90; in overlays, outlines use the
        // same colour as the fill.
        for (int i = 0; i <= 4; i++) {
            int c = 5;
            Color color = null;
            if (i == 0) {
                c = 185;
                color = new Color(c, c, c);
            } else if (i == 1) {
                c = 125;
                color = new Color(c, c, c);
            } else if (i == 2) {
                color = new Color(c, c, c);
            } else if (i == 3) {
                c = 160;
                color = new Color(c, c, c);
            } else if (i == 4) {
                c = 90;
                color = new Color(c, c, c);
            }

            renderer.setSeriesPaint(i, color);

            if (dataset.length > 1) {
                renderer.setSeriesOutlinePaint(i, color, true);
            }
        }

        // The reference bars sit on renderer and dataset index 1, and the 0.8 foreground alpha
        // lets both layers show.
        if (dataset.length > 1) {
            PiramidesPoblacionRenderer renderer2 = new PiramidesPoblacionRenderer();
            renderer2.setDrawBarOutline(true);
            renderer2.setSeriesPaint(0, Color.white);
            renderer2.setSeriesOutlinePaint(0, Color.BLACK);
            plot.setRenderer(1, renderer2);
            plot.setDataset(1, dataset[1]);
            plot.setForegroundAlpha(0.8f);
        }

        //x
        PiramidesSymbolAxis ejeV1 = new PiramidesSymbolAxis(bundle.getString("PiramidesController.mensaje15"), getEtiquetasEjeY(), getPosicionEtiquetasEjeY());

        plot.setDomainAxis(ejeV1);

        plot.getDomainAxis().setLowerBound(getLimInfPresentacion());
        plot.getDomainAxis().setUpperBound(getLimSupPresentacion());

        PiramidesSymbolAxis eje = (PiramidesSymbolAxis) plot.getDomainAxis();
        eje.setTickUnit(new NumberTickUnit(0.5));
        eje.setTickMarksVisible(false);
        eje.setGridBandsVisible(false);

        // The second age axis shows birth years from getEtiquetasEjeY2 at the same positions and
        // bounds as the first.
        if (vista.jCheckBoxRepresentarGN.isSelected()) {

            PiramidesSymbolAxis ejeV2 = new PiramidesSymbolAxis(bundle.getString("PiramidesController.mensaje3"), getEtiquetasEjeY2(), getPosicionEtiquetasEjeY());

            plot.setDomainAxis(1, ejeV2);
            eje = (PiramidesSymbolAxis) plot.getDomainAxis(1);

            eje.setLowerBound(getLimInfPresentacion());
            eje.setUpperBound(getLimSupPresentacion());
            eje.setTickUnit(new NumberTickUnit(0.5));
            eje.setTickMarksVisible(false);
            eje.setGridBandsVisible(false);
        }

        //Y
        plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
        // Equal bounds on both sides give the male and female halves the same width. Bounds of
        // -0.04 and 0.03, for example, become ±0.04.
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        double limite = Math.max(Math.abs(rangeAxis.getUpperBound()),
                Math.abs(rangeAxis.getLowerBound()));

        rangeAxis.setLowerBound(-1.0 * limite);
        rangeAxis.setUpperBound(limite);

        if (vista.jRBPorcentajes.isSelected()) {
            // Clearing the negative prefix prints the left-hand, male side without a minus sign.
            DecimalFormat formato = new DecimalFormat("#0.#%");
            if (isSimple && !vista.jCheckAgrupar.isSelected()) {
                formato = new DecimalFormat("#0.#‰");
            }
            formato.setNegativePrefix("");
            // The tick step is a tenth of the span, rounded to whole units of 1/coef. A limit of
            // 0.04 gives a span of 0.08 and a step of 0.008; times 100 that is 0.8, which rounds
            // to 1, so ticks fall every 1%.
            double paso = rangeAxis.getUpperBound() - rangeAxis.getLowerBound();
            paso /= 10.0D;

            double coef = 100.0;
            if (isSimple) {
                coef = 1000.0;
            }

            // If rounding gives 0 but the limit reaches one unit, the step becomes half a unit;
            // below that, the raw step is kept.
            if (Math.round(paso * coef) > 0) {
                double pasoRound = Math.round(paso * coef);
                paso = pasoRound / coef;
            } else if (Double.compare(limite, (1.0 / coef)) >= 0) {
                paso = 0.5 / coef;
            }
            rangeAxis.setTickUnit(new NumberTickUnit(paso, formato));
        } else {
            // Totals use a fifth of the span. The cast and setNegativePrefix act on the shared
            // Formateador.formatoEnteros instance itself, not on a copy.
            DecimalFormat formato = (DecimalFormat) Formateador.formatoEnteros;
            formato.setNegativePrefix("");
            double paso = rangeAxis.getUpperBound() - rangeAxis.getLowerBound();
            paso = paso / 5.0;
            rangeAxis.setTickUnit(new NumberTickUnit(paso, formato));
        }

        double y2 = 0.0;
        double y1 = 0.0;
        double x1 = plot.getDomainAxis().getLowerBound();
        double x2 = plot.getDomainAxis().getUpperBound();

        // Draws a line at count zero across the whole age range, separating the two halves.
        HLineAnnotation anotacion = new HLineAnnotation(x1, y1, x2, y2,
                new BasicStroke(1), Color.black);
        plot.addAnnotation(anotacion);

        // Both sex labels sit at 90% of the top age, at 80% of the smaller half-width, the male
        // label on the negative side.
        double min = Math.min(Math.abs(plot.getRangeAxis().getLowerBound()),
                Math.abs(plot.getRangeAxis().getUpperBound()));
        XYTextAnnotation texto1 = new XYTextAnnotation(bundle.getString("LabelHombres.Text"),
                0.9 * plot.getDomainAxis().getUpperBound(), -0.8 * min);
        XYTextAnnotation texto2 = new XYTextAnnotation(bundle.getString("LabelMujeres.Text"),
                0.9 * plot.getDomainAxis().getUpperBound(), 0.8 * min);
        Font f = texto1.getFont();
        f = f.deriveFont(Font.BOLD, 12);
        texto1.setFont(f);
        texto2.setFont(f);

        plot.addAnnotation(texto1);
        plot.addAnnotation(texto2);
        return chart1;
    }

    void jComboAItemStateChanged(ItemEvent evt) {
        // Reacting only to SELECTED ignores the deselect event that Swing also sends.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            limiteInferiorEdad = Long.parseLong(vista.jComboA.getSelectedItem().toString());
        }
    }

    void jComboBItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // The 999 sentinel is set first, so "+" leaves the upper bound open.
            limiteSuperiorEdad = 999l;
            String bs = vista.jComboB.getSelectedItem().toString().trim();
            if (!bs.equalsIgnoreCase("+")) {
                limiteSuperiorEdad = Long.parseLong(bs);
            }
        }
    }

    long getLimInfPresentacion() {
        return limiteInferiorEdad;
    }

    /**
     * Upper bound of the age axis. Below the effective W, it is the chosen upper limit plus the
     * width of the group containing it, plus 2. Otherwise it is W plus the width of the group at
     * W, or the most common width when that group is open, plus 2. For an open group at 85 and a
     * common width of 5, that gives 92.
     */
    long getLimSupPresentacion() {
        long nvW = edadW;
        if (vista.jCheckCambiarW.isSelected()
                && null != vista.jComboW.getSelectedItem()) {
            nvW = Long.valueOf(vista.jComboW.getSelectedItem().toString());
        }

        if (limiteSuperiorEdad < nvW) {
            return limiteSuperiorEdad + PiramidesCalculos.getAmplRepresentacionIntervaloContiene(
                    limiteSuperiorEdad, dtsCalculo) + 2;
        } else {
            long amplitud = PiramidesCalculos.getAmplRepresentacionIntervaloContiene(
                    nvW, dtsCalculo);
            if (amplitud == 0) {
                amplitud = PiramidesCalculos.getModaAmplitud(dtsCalculo);
            }
            return nvW + amplitud + 2;
        }
    }

    double[] getPosicionEtiquetasEjeY() {
        ArrayList<ItemListaEdad> items = PiramidesCalculos.getItems(dtsCalculo);

        // Groups that span the whole visible range are dropped. The same filter appears in
        // getEtiquetasEjeY and getEtiquetasEjeY2, so positions and labels stay matched by index.
        items.removeIf(item -> item.getLimiteInferior() <= getLimInfPresentacion()
                && item.getLimiteSuperior() >= getLimSupPresentacion());

        double[] posiciones = new double[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ItemListaEdad item = items.get(i);
            double x = item.getLimiteInferior();
            double am = item.getAmplitud();
            // An open group takes the most common width.
            if (am == 0) {
                am = PiramidesCalculos.getModaAmplitud(dtsCalculo);
            }

            // Labels sit at the group's middle: a group at 20 with amplitude 5 is placed at 22.5.
            // Half-widths below 1, such as 0.5 for amplitude 1, become 0, so single ages are
            // labelled at their own value.
            am = 0.5 * am;
            if (Double.compare(am, 1.0) < 0) {
                am = 0.0;
            }
            posiciones[i] = x + am;
        }

        return posiciones;
    }

    String[] getEtiquetasEjeY() {
        ArrayList<ItemListaEdad> items = PiramidesCalculos.getItems(dtsCalculo);

        items.removeIf(item -> item.getLimiteInferior() <= getLimInfPresentacion()
                && item.getLimiteSuperior() >= getLimSupPresentacion());

        String[] simbolos = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            simbolos[i] = items.get(i).getEtiqueta();
        }
        return simbolos;
    }

    String[] getEtiquetasEjeY2() {
        ArrayList<ItemListaEdad> items = PiramidesCalculos.getItems(dtsCalculo);

        items.removeIf(item -> item.getLimiteInferior() <= getLimInfPresentacion()
                && item.getLimiteSuperior() >= getLimSupPresentacion());

        String[] simbolos = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ItemListaEdad item = items.get(i);
            // Birth years are the pyramid year minus the age, minus the selected index of the
            // reference-date combo (0 or 1). With year 2020 and index 0, a group from 20 to 24
            // gives 1996-2000.
            long año1 = getLongFrom(vista.jFTFAñoPiramide);
            año1 -= item.getLimiteInferior()
                    + vista.jComboFechaRef.getSelectedIndex();
            if (item.getLimiteInferior() != item.getLimiteSuperior()) {
                // An open group, marked by the 999 sentinel, shows its single year plus a suffix
                // text.
                if (item.getLimiteSuperior() == 999l) {
                    simbolos[i] = String.valueOf(año1) + " " +
                            bundle.getString("PiramidesController.mensaje12");
                } else {
                    long año2 = getLongFrom(vista.jFTFAñoPiramide);
                    año2 -= item.getLimiteSuperior()
                            + vista.jComboFechaRef.getSelectedIndex();
                    simbolos[i] = año2 + "-" + año1;
                }
            } else {
                simbolos[i] = String.valueOf(año1);
            }
        }

        return simbolos;
    }

    void jCheckBoxRepresentarGNItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jLabelAñoPiramide.setEnabled(true);
            vista.jFTFAñoPiramide.setEnabled(true);
            vista.jLabelFechaRef.setEnabled(true);
            vista.jComboFechaRef.setEnabled(true);
        } else {
            vista.jLabelAñoPiramide.setEnabled(false);
            vista.jFTFAñoPiramide.setEnabled(false);
            vista.jLabelFechaRef.setEnabled(false);
            vista.jComboFechaRef.setEnabled(false);
        }
        setPluginTransversalPolicy();
    }

    void jCheckAgruparItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jComboAgrupar.setEnabled(true);
            // While grouping is on, the generic percentage label is used; while it is off, the
            // single-age label is used, as in setEdades.
            vista.jRBPorcentajes.setText(
                    bundle.getString("LabelRepresentarPorcentajes.Text"));
        } else {
            vista.jComboAgrupar.setEnabled(false);
            vista.jRBPorcentajes.setText(bundle.getString(
                    "PiramidesController.mensaje13"));
        }
        setPluginTransversalPolicy();
    }

    void jCheckCambiarWItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jComboW.setEnabled(true);
        } else {
            vista.jComboW.setEnabled(false);
        }
        setPluginTransversalPolicy();
    }

    void jRBPorcentajesItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            vista.jLabelCalculaPorcentSbTotal.setEnabled(true);
            vista.jComboCalculaPorcentSb.setEnabled(true);
            // The percentage base returns to its first option both when percentages are switched
            // on and when they are switched off.
            vista.jComboCalculaPorcentSb.setSelectedIndex(0);
        } else {
            vista.jLabelCalculaPorcentSbTotal.setEnabled(false);
            vista.jComboCalculaPorcentSb.setEnabled(false);
            vista.jComboCalculaPorcentSb.setSelectedIndex(0);
        }
        setPluginTransversalPolicy();
    }

    void jRB1KeyPressed(KeyEvent evt) {
        // Left and right arrows toggle between the two representation buttons, moving selection
        // with focus because only the selected button is in the focus order.
        if (evt.getKeyCode() == KeyEvent.VK_RIGHT
                || evt.getKeyCode() == KeyEvent.VK_LEFT) {
            if (evt.getSource().equals(vista.jRBTotales)) {
                vista.jRBPorcentajes.requestFocusInWindow();
                vista.jRBPorcentajes.setSelected(true);
            } else {
                vista.jRBTotales.requestFocusInWindow();
                vista.jRBTotales.setSelected(true);
            }
        }
    }

    void jRB2KeyPressed(KeyEvent evt) {
        // With a single population the other types are disabled, so the arrows do nothing.
        if (!vista.jRBPiramidesSuperpuestas.isEnabled()) {
            return;
        }

        // Down cycles simple, overlaid, accumulated and back to simple; Up goes the other way.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            if (evt.getSource().equals(vista.jRBPiramidesSimples)) {
                vista.jRBPiramidesSuperpuestas.requestFocusInWindow();
                vista.jRBPiramidesSuperpuestas.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBPiramidesSuperpuestas)) {
                vista.jRBPiramidesAcumuladas.requestFocusInWindow();
                vista.jRBPiramidesAcumuladas.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBPiramidesAcumuladas)) {
                vista.jRBPiramidesSimples.requestFocusInWindow();
                vista.jRBPiramidesSimples.setSelected(true);
            }
        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            if (evt.getSource().equals(vista.jRBPiramidesSimples)) {
                vista.jRBPiramidesAcumuladas.requestFocusInWindow();
                vista.jRBPiramidesAcumuladas.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBPiramidesSuperpuestas)) {
                vista.jRBPiramidesSimples.requestFocusInWindow();
                vista.jRBPiramidesSimples.setSelected(true);
            } else if (evt.getSource().equals(vista.jRBPiramidesAcumuladas)) {
                vista.jRBPiramidesSuperpuestas.requestFocusInWindow();
                vista.jRBPiramidesSuperpuestas.setSelected(true);
            }
        }
    }

    /**
     * Sums the counts into 5-year (index 0) or 10-year (index 1) groups built up to `nvW`. The
     * `datos` parameter is the table to regroup, not the field. When the check box is off or
     * nothing is selected, the table is returned unchanged.
     */
    private Object[][] getDatosCalculoConCambioAgrupacion(long nvW,
            Object[][] datos) {
        if (null != vista.jComboAgrupar.getSelectedItem()
                && vista.jCheckAgrupar.isSelected()) {
            ArrayList<ItemListaEdad> items = PiramidesCalculos.getItems(datos);
            ArrayList<ItemListaEdad> nvsItems = items;
            if (vista.jComboAgrupar.getSelectedIndex() == 0) {
                nvsItems = TipoAgrupaciones.getGruposQuinquenales1(nvW);
            } else if (vista.jComboAgrupar.getSelectedIndex() == 1) {
                nvsItems = TipoAgrupaciones.getGruposDecenales(nvW);
            }

            Object[][] datosTmp
                    = new Object[nvsItems.size()][datos[0].length];
            for (int i = 0; i < nvsItems.size(); i++) {
                datosTmp[i][0] = nvsItems.get(i);
                for (int j = 1; j < datos[0].length; j++) {
                    long suma = 0l;
                    // A source row is added when it lies fully inside the new group. The scan
                    // stops at the first row reaching past the new group's upper limit, which
                    // relies on rows being in ascending age order. Single ages 0 to 4, for
                    // example, fill the group 0-4, and age 5 stops the scan.
                    for (int indiceItem = 0; indiceItem < items.size();
                            indiceItem++) {
                        if (nvsItems.get(i).getLimiteInferior()
                                <= items.get(indiceItem).getLimiteInferior()
                                && nvsItems.get(i).getLimiteSuperior()
                                >= items.get(indiceItem).getLimiteSuperior()) {
                            suma += (long) datos[indiceItem][j];
                        } else if (nvsItems.get(i).getLimiteSuperior()
                                < items.get(indiceItem).getLimiteSuperior()) {
                            break;
                        }
                    }
                    datosTmp[i][j] = suma;
                }
            }
            return datosTmp;
        }
        return datos;
    }

    /**
     * Closes the table at age `nvW`. Groups below it keep their width and label, the group
     * starting at `nvW` becomes open (amplitude 0), and every older row's counts are added into
     * that last row.
     */
    private Object[][] getDatosCalculoConCambioW(long nvW) {
        ArrayList<ItemListaEdad> items = PiramidesCalculos.
                getItems(datos);
        ArrayList<ItemListaEdad> nvsitems = new ArrayList<>();

        for (ItemListaEdad item : items) {
            if (null != item && item.getLimiteInferior() <= nvW) {
                long limInf = item.getLimiteInferior();
                long amplit = item.getAmplitud();

                ItemListaEdad nvItem;
                if (limInf < nvW) {
                    String etiq = item.getEtiqueta();
                    nvItem = new ItemListaEdad(limInf, amplit, etiq);
                } else {
                    nvItem = new ItemListaEdad(limInf, 0l);
                }
                nvsitems.add(nvItem);
            }
        }

        Object[][] datosTmp
                = new Object[nvsitems.size()][datos[0].length];

        // Kept rows are copied by the same index, which holds because the kept groups are the
        // first rows in ascending order.
        for (int i = 0; i < datosTmp.length; i++) {
            datosTmp[i][0] = nvsitems.get(i);
            for (int j = 1; j < datosTmp[0].length; j++) {
                datosTmp[i][j] = (long) datos[i][j];
            }
        }

        // With single ages and `nvW` = 85, rows 0 to 84 are copied, row 85 becomes 85+, and rows
        // 86 onwards are added into it.
        for (int i = datosTmp.length; i < datos.length; i++) {
            for (int j = 1; j < datos[0].length; j++) {
                long valor = (long) datosTmp[datosTmp.length - 1][j]
                        + (long) datos[i][j];
                datosTmp[datosTmp.length - 1][j] = valor;
            }
        }

        return datosTmp;
    }

    void CamposVariadosPropertyChange(PropertyChangeEvent evt) {
        setPluginTransversalPolicy();
    }

    void jRBTiposPiramideItemStateChanged(ItemEvent evt) {
        // The overlay reference combo is usable only in overlay mode; the focus order is rebuilt
        // to match.
        if (vista.jRBPiramidesSuperpuestas.isSelected()) {
            vista.jLabelSuperpuestas.setEnabled(true);
            vista.jComboTipoSuperposicion.setEnabled(true);
        } else {
            vista.jLabelSuperpuestas.setEnabled(false);
            vista.jComboTipoSuperposicion.setEnabled(false);
        }
        setPluginTransversalPolicy();
    }

    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        if (!super.compruebaDatosExternos(datosExternos)) {
            return false;
        }

        return new ValidadorMapaDatosExternosNoTieneMissings().run(
                datosExternos, getVista(),
                new VarsAIgnorar(new String[0]),
                new VarsAAnadir(new String[0]),
                new VarsOpcionales(new String[]{
                    PiramidesDatos.variableEtiquetasEdadOpcional}),
                ValidadorOptions.mostrarErrores);
    }

    /**
     * Primera letra de la cadena en mayúscula.
     *
     * @param cadena a capitalizar.
     * @return cadena capitalizada.
     */
    private String capitalizar(String cadena) {
        if (cadena == null || cadena.isEmpty()) {
            return cadena;
        }
        // Only the first character is upper-cased and the rest is left as it is: "abc" becomes
        // "Abc".
        return cadena.substring(0, 1).toUpperCase() + cadena.substring(1);
    }
}
