/*
 * Runs a survey-estimation form. The Automatico button builds a SylavanDatos and copies its column
 * headers into read-only lists. Calcular checks the numeric and weight columns and hands the
 * selection to a SylavanValidador. calculaResultados fills per-group maps of formatted rows while
 * advancing a progress percentage, and presentaResultados turns those maps into report tables
 * through a Presentador. Loading must come before Calcular, because every later step dereferences
 * datosExternos. calculaResultados must come before presentaResultados, which only reads the maps
 * and the shared flags EstratoIgualAUno and losLimitesSonInvalidos.
 */
package sylavan.formularios;

import sylavan.calculos.SYLAVANCalculos;
import sylavan.datos.Comprobacion;
import sylavan.datos.SylavanDatos;
import sylavan.peldetro.SylavanBundle;
import sylavan.validadores.SylavanValidador;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Controller for the SYLAVAN form. It loads the column selection from the external data, checks it,
 * calculates one table per media set and per proportion variable (split by group when a group
 * column exists), and renders the report.
 */
class SylavanController extends PluginController {

    /**
     * Resource bundle for the report labels, table headers and dialog texts, loaded once for the
     * class.
     */
    private static final ResourceBundle bundle = SylavanBundle.getBundle();

    /**
     * Same form that is passed to super, kept with its concrete type so its lists, buttons,
     * confidence field and filter can be reached directly.
     */
    private final SylavanForm vista;

    /**
     * Confidence level as a percentage, e.g. 95.0. Limpiar resets it to 95, and each Calcular
     * re-reads it from the field before it reaches the validator and every SYLAVANCalculos.
     */
    private double nivelConfianza;

    /**
     * Loaded data for the current selection. It is set to null when the user gives answer 2 in a
     * data-error dialog, which also clears the form.
     */
    private SylavanDatos datosExternos;

    /**
     * Headers of the numeric columns estimated as means. Position i matches getMediasPorIndice(i)
     * and row i of each means table.
     */
    private ArrayList<String> medias;

    /**
     * Headers of the categorical columns estimated as proportions. Position i matches
     * getProporcionesPorIndice(i) and entry i of each list in resultadosProporciones.
     */
    private ArrayList<String> proporciones;

    /**
     * Progress share, in percentage points, given to one variable block in the current group.
     * calculaResultados sets it, and the per-variable methods divide it further.
     */
    private double incPorcentaje;

    /**
     * Unrounded progress total. It is kept as a double so that fractional increments add up
     * instead of being lost when the shown integer percentage is truncated.
     */
    private double porcentajeD;

    /**
     * Means table per group, keyed by the group value, or by "" when there is no group column.
     * Each table has one row per entry of medias and eight columns: name, N, mean, weighted mean,
     * standard error, interval low, interval high, deff.
     */
    private HashMap<String, String[][]> resultadosMedias;

    /**
     * Proportion tables per group, keyed like resultadosMedias. Each list holds one table per
     * proportion variable in proporciones order, and each table has one eight-column row per
     * distinct category.
     */
    private HashMap<String, ArrayList<String[][]>> resultadosProporciones;

    /**
     * Overwritten with the calculator's observation count for each proportion category, so it
     * holds the count of the last category computed.
     */
    int numeroObservaciones;

    /**
     * Copied from the validator after each Calcular and reset by Automatico. When it is true,
     * every standard error, interval and deff cell is "*", and the report adds a footnote with
     * nombreEstratoIgualUno.
     */
    private boolean EstratoIgualAUno = false;

    /**
     * Text printed after "*: " in the single-stratum footnote of the report.
     */
    private String nombreEstratoIgualUno = "";
    /**
     * Set once any proportion interval in the run has been clipped to 0..100, and reset at the
     * start of calculaResultados. It is one flag for all groups and variables, so once set the
     * notice appears after every proportion table.
     */
    private boolean losLimitesSonInvalidos;

    /**
     * Passes the form and its parent frame to the base controller and keeps a typed reference to
     * the form.
     */
    SylavanController(SylavanForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
    }

    /**
     * Puts the form back in its initial state: confidence back to 95, all six lists emptied, the
     * selected header lists dropped and the filter detached from any data. botonAutomatico must
     * run again before Calcular can be used.
     */
    public void botonLimpiarActionPerformed() {
        vista.jNivelConfianza.setValue(95.0);
        nivelConfianza = 95.0D;
        vista.jLConglomerado.setModel(new javax.swing.DefaultListModel<>());
        vista.jLEstratos.setModel(new javax.swing.DefaultListModel<>());
        vista.jLPonderacion.setModel(new javax.swing.DefaultListModel<>());
        vista.jListaGrupos.setModel(new javax.swing.DefaultListModel<>());
        vista.jListaMedias.setModel(new javax.swing.DefaultListModel<>());
        vista.jListaProporciones.setModel(new javax.swing.DefaultListModel<>());

        medias = null;
        proporciones = null;
        // Sin datos cargados no hay nada que calcular: Calcular espera a la próxima carga
        vista.botonCalcular.setEnabled(false);

        // With null data the filter no longer points at the selection that was just cleared.
        vista.filtro.setDatos(null);
                
        // Inherited from the base controller; it is called last, once the view and fields are
        // already reset.
        liberarAsistente();
    }

    /**
     * Sets the keyboard focus order: Automatico, confidence level, Calcular, Limpiar, Cerrar,
     * Ocultar.
     */
    @Override
    public void setPluginTransversalPolicy() {
        Vector order = new Vector<>(7);
        order.add(vista.botonAutomatico);
        order.add(vista.jNivelConfianza);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    /**
     * Loads the current selection. It builds SylavanDatos, passing the main form's progress bar
     * and label when a main form exists, attaches it to the filter and checks it. It then shows
     * each role's column header in its read-only list. Calcular is enabled only when this method
     * reaches its end, so any early return leaves it disabled.
     */
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
        // Clearing the single-stratum state here keeps the "*" marks and footnote of a previous
        // run out of the report for the new data.
        EstratoIgualAUno = false;
        nombreEstratoIgualUno = "";
        
        if (null == formPral) {
            datosExternos = new SylavanDatos(vista, null, null);
        } else {
            datosExternos = new SylavanDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
        }
        
        vista.filtro.setDatos(datosExternos);

        // Disabled before the checks, so a failed or cancelled load cannot leave Calcular active
        // on data that was never accepted.
        vista.botonCalcular.setEnabled(false);
        if (!comprobarDatosExternos(datosExternos)) {
            return;
        }
        if (datosExternos.getCabecerasColumnasMedias().size() > 0) {
}
        if (datosExternos.getCabeceraColumnaPonderaciones() != null) {
            // The boolean result is ignored here. Only answer 2, which nulls datosExternos and
            // clears the form, stops the load.
            isCorrectPonderaciones();
            if (datosExternos == null) {
                return;
            }
}

        // The strata, cluster, weight and group lists each get exactly one element, the header for
        // that role. The header is added even when it is null.
        String estratos = datosExternos.getCabeceraColumnaEstratos();

        DefaultListModel modeloListasE = new DefaultListModel();
        modeloListasE.addElement(estratos);
        vista.jLEstratos.setModel(modeloListasE);

        String conglomerados = datosExternos.getCabeceraColumnaConglomerados();
        DefaultListModel modeloListasC = new DefaultListModel();
        modeloListasC.addElement(conglomerados);
        vista.jLConglomerado.setModel(modeloListasC);

        String ponderaciones = datosExternos.getCabeceraColumnaPonderaciones();
        DefaultListModel modeloListasPo = new DefaultListModel();
        modeloListasPo.addElement(ponderaciones);
        vista.jLPonderacion.setModel(modeloListasPo);

        // Kept in the field so that calculation and report walk the columns in the same order as
        // this list.
        medias = datosExternos.getCabecerasColumnasMedias();
        DefaultListModel modeloListas = new DefaultListModel();
        for (String media : medias) {
            modeloListas.addElement(media);
        }
        vista.jListaMedias.setModel(modeloListas);

        proporciones = datosExternos.getCabecerasColumnasProporciones();

        DefaultListModel modeloListasP = new DefaultListModel();
        for (String proporcion : proporciones) {
            modeloListasP.addElement(proporcion);
        }

        vista.jListaProporciones.setModel(modeloListasP);

        String grupos = datosExternos.getCabeceraColumnaGrupos();
        DefaultListModel modeloListasG = new DefaultListModel();
        modeloListasG.addElement(grupos);

        vista.jListaGrupos.setModel(modeloListasG);
        // Reached only after the data checks passed and the form was not cleared.
        vista.botonCalcular.setEnabled(true);
    }

    /**
     * Checks the selected columns again, reads the confidence level and passes all columns to a
     * SylavanValidador. presentaErrores_Resultados, inherited from the base controller, works from
     * that validator.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Means are checked only when there are mean columns, and weights only when a weight
        // column exists. A false result stops Calcular before any field or result is changed.
        if ((datosExternos.getCabecerasColumnasMedias().size() > 0)
                && (!isCorrectMedias())) {
            return;
        }
        if ((datosExternos.getCabeceraColumnaPonderaciones() != null)
                && (!isCorrectPonderaciones())) {
            return;
        }

        // Read from the field at this point, so an edit to the confidence level made after loading
        // is used.
        nivelConfianza = getDoubleFrom(vista.jNivelConfianza);

        ArrayList<String> estratos = datosExternos.getEstratos();
        ArrayList<String> conglomerados = datosExternos.getConglomerados();
        ArrayList<String> grupos = datosExternos.getGrupos();
        ArrayList<Double> ponderaciones = datosExternos.getPonderaciones();

        // titulos holds the mean headers first, then the proportion headers. mediasProps follows
        // the same layout.
        ArrayList<String> titulos = new ArrayList<>();
        for (String titulo : medias) {
            titulos.add(titulo);
        }
        for (String titulo : proporciones) {
            titulos.add(titulo);
        }

        // Example: medias [A, B] and proporciones [C] give titulos [A, B, C]. mediasProps[0] and
        // [1] get the numeric lists of A and B, and mediasProps[2] gets the string list of C,
        // because i carries on from the means loop while j restarts at 0.
        ArrayList[] mediasProps = new ArrayList[titulos.size()];
        int i = 0;
        for (String titulo : medias) {
            mediasProps[i] = datosExternos.getMediasPorIndice(i);
            i++;
        }

        int j = 0;
        for (String titulo : proporciones) {
            mediasProps[i] = datosExternos.getProporcionesPorIndice(j);
            i++;
            j++;
        }

        SylavanValidador validador = new SylavanValidador(nivelConfianza,
                estratos, conglomerados, ponderaciones, grupos, titulos, mediasProps);

        presentaErrores_Resultados(validador);
        
        // The validator's single-stratum result is copied only after presentaErrores_Resultados
        // returns. It goes into the fields that the calculation and report methods read.
        EstratoIgualAUno = validador.EstratoIgualAUno;
        nombreEstratoIgualUno = validador.nombreEstratoIgualUno;
                
    }

    /**
     * Checks each mean column for valid numeric content and shows a dialog for every bad column.
     * Answers 0 and 1 make the result false but keep checking, so each bad column gets its own
     * dialog. Answer 2 drops the data, clears the form and returns at once. The result is true
     * when no column was rejected.
     */
    private boolean isCorrectMedias() {
        // Re-read so that the field matches the current data before the loop.
        medias = datosExternos.getCabecerasColumnasMedias();

        boolean bool = true;
        int count = 0;
        int resp = -1;
        for (String titulo : medias) {
            if (!Comprobacion.isNumericCorrectData(datosExternos.getCadenaMediasPorIndice(count, false))) {
                resp = Comprobacion.showMessageErrorData(vista, titulo);
            }
            switch (resp) {
                case -1:
                    break;
                case 0: //Intencionadamente vacio
                case 1:
                    bool = false;
                    break;
                case 2:
                    datosExternos = null;
                    botonLimpiarActionPerformed();
                    return false;
            }
            // Reset so that the answer given for a bad column is not applied again to the next,
            // valid column.
            resp = -1;
            count++;
        }
        return (bool);
    }

    /**
     * Checks the weight column alone. Unlike isCorrectMedias, answer 0 accepts the data and
     * returns true, while 1 rejects it. Answer 2 drops the data and clears the form. Valid data
     * (-1) also returns true.
     */
    private boolean isCorrectPonderaciones() {
        String nombreCampoPonderacion = datosExternos.getCabeceraColumnaPonderaciones();
        
        int resp = -1;
        if (!Comprobacion.isNumericCorrectData(datosExternos.getCadenaPonderaciones())) {
            resp = Comprobacion.showMessageErrorData(vista, nombreCampoPonderacion);
        }
        switch (resp) {
            case -1:
                break;
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                datosExternos = null;
                botonLimpiarActionPerformed();
                return false;
        }

        return true;
    }

    /**
     * Computes every result table into resultadosMedias and resultadosProporciones and returns
     * null. Progress is split over groups, then over blocks: one block for all means, plus one per
     * proportion variable. Example: 4 groups, 2 mean columns and 3 proportion variables give 25
     * points per group and 25 / (1 + 3) = 6.25 per block, so each mean column gets 3.125.
     */
    public String[][] calculaResultados() {
        // Fresh flags and maps on each run, so results from an earlier selection or set of groups
        // never mix with these.
        losLimitesSonInvalidos = false;
        porcentajeCalculado = 0;
        porcentajeD = 0.0D;

        resultadosMedias = new HashMap<>();
        resultadosProporciones = new HashMap<>();

        // Group mode needs both a group column and at least one distinct value. Otherwise all rows
        // go into one table under the key "".
        if ((null != datosExternos.getGrupos())
                && (!datosExternos.getDistintGrupos().isEmpty())) {
            ArrayList<String> disitntGrupos = datosExternos.getDistintGrupos();

            double div = disitntGrupos.size();
            if (div < 1.0D) {
                div = 1.0D;
            }
            // Share of the 100 points for each group, e.g. 100 / 4 = 25.
            double incPorcentaje0 = 100.0D / div;

            for (String grupo : disitntGrupos) {
                // Blocks in this group: one for all means (when there are any) plus one per
                // proportion variable. The count is raised to 1 so that a selection with neither
                // keeps the share finite. Example: no means and 2 proportion variables give div 2.
                div = 0.0D;
                if (medias.size() > 0) {
                    div += 1.0D;
                }
                if (proporciones.size() > 0) {
                    div += proporciones.size();
                }

                if (div < 1.0D) {
                    div = 1.0D;
                }
                incPorcentaje = (incPorcentaje0 / div);

                if (medias.size() > 0) {
                    ResultadoCalculos res = calculaResultadosMedias(grupo);
                    // OR-ing keeps the flag set once any table reports clipped limits. The mean
                    // methods never call setLimitesInvalidos.
                    losLimitesSonInvalidos = losLimitesSonInvalidos || res.isLimitesInvalidos();

                    resultadosMedias.put(grupo, res.getValores());
                }
                if (proporciones.size() > 0) {
                    // The list is created before the loop, so the table of proportion variable i
                    // lands at index i.
                    resultadosProporciones.put(grupo, new ArrayList<>());
                    for (int i = 0; i < proporciones.size(); i++) {

                        ResultadoCalculos res = calculaResultadosProporciones(i, grupo);
                        losLimitesSonInvalidos = losLimitesSonInvalidos || res.isLimitesInvalidos();

                        resultadosProporciones.get(grupo).add(res.getValores());
                    }
                }
            }
        } else {
            // Without groups the whole 100 points are split over the same blocks, e.g. means plus
            // 3 proportion variables give 25 each.
            double div = 0.0D;
            if (medias.size() > 0) {
                div += 1.0D;
            }
            if (proporciones.size() > 0) {
                div += proporciones.size();
            }

            if (div < 1.0D) {
                div = 1.0D;
            }
            incPorcentaje = (100.0D / div);

            if (medias.size() > 0) {
                ResultadoCalculos res = calculaResultadosMedias();
                losLimitesSonInvalidos = losLimitesSonInvalidos || res.isLimitesInvalidos();

                // Key "" stands for "no group". presentaResultadosGrupo maps a null group to this
                // key.
                resultadosMedias.put("", res.getValores());
            }
            if (proporciones.size() > 0) {
                resultadosProporciones.put("", new ArrayList<>());
                for (int i = 0; i < proporciones.size(); i++) {

                    ResultadoCalculos res = calculaResultadosProporciones(i);
                    losLimitesSonInvalidos = losLimitesSonInvalidos || res.isLimitesInvalidos();

                    resultadosProporciones.get("").add(res.getValores());
                }
            }
        }

        // Sets the progress to exactly 100 whatever truncation left in the integer percentage.
        porcentajeCalculado = 100;
        porcentajeD = 100.0D;

        return null;
    }

    /**
     * Writes the report: title, file and column-role info, and a data section with the confidence
     * level and filter. Then come one results block per group (or one unlabelled block) and the
     * closing note. In single-stratum mode a "*" footnote follows. It reads the maps filled by
     * calculaResultados, so it must run after it.
     */
    public void presentaResultados() {
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("sylavan");

        presentadora.presentaTitulo(vista.titulo);
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]{
            bundle.getString("variable.estratos.opcional"),
            bundle.getString("variable.conglomerados.opcional"),
            bundle.getString("variable.ponderacion.opcional"),
            bundle.getString("variable.estimar.medias"),
            bundle.getString("variable.estimar.proporciones"),
            bundle.getString("variable.segmentar.resultados")});

        presentadora.insertaCadena(bundle.getString("seccion.datos"), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);

        String[] titulo_Campos = new String[2];
        titulo_Campos[0] = bundle.getString("nivel.de.confianza");
        titulo_Campos[1] = bundle.getString("filtro");
        String[] valor_Campos = new String[2];
        valor_Campos[0] = (vista.jNivelConfianza.getText() + "%");
        // An empty filter string means no filter, which is shown with the bundle's "no" text.
        if (!"".equals(vista.filtro.getCadenaDeFiltrado())) {
            valor_Campos[1] = vista.filtro.getCadenaDeFiltrado();
        } else {
            valor_Campos[1] = bundle.getString("no");
        }
        presentadora.presentaDatos(titulo_Campos, valor_Campos, 250);

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Same group test as in calculaResultados, so each group iterated here has a map entry
        // keyed by its value.
        if ((null != datosExternos.getGrupos())
                && (!datosExternos.getDistintGrupos().isEmpty())) {
            for (String grupo : datosExternos.getDistintGrupos()) {
                presentaResultadosGrupo(presentadora, grupo);
            }
        } else {
            presentaResultadosGrupo(presentadora, null);
        }

        presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
        presentadora.insertaCadena(bundle.getString("ee.deff"), "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // Explains the "*" cells that the calculation methods write when EstratoIgualAUno is true.
        if (EstratoIgualAUno) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena("*: " + nombreEstratoIgualUno, "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        
    }

    /**
     * A click on any list only tells the user the fields are not editable. The list contents are
     * set by botonAutomatico from the loaded data.
     */
    void listasMouseClicked(MouseEvent evt) {
        JOptionPane.showMessageDialog(vista, bundle.getString("campos.no.editables"),
                "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Builds one eight-column row per mean column over all rows. incPorcentaje is split evenly
     * between the columns, and each column's share is split 10/80/10 around the SYLAVANCalculos
     * work. Example: incPorcentaje 25 and 2 columns give 12.5 each: 1.25 before, 10 after building
     * the calculator and 1.25 at the end.
     */
    private ResultadoCalculos calculaResultadosMedias() {
        ResultadoCalculos resultadoCalculos = new ResultadoCalculos();

        String[][] resultadosTmp = new String[medias.size()][8];

        double incLocal = incPorcentaje;
        // The guard avoids dividing by zero when medias is empty. In that case the loop does
        // nothing.
        if (medias.size() > 0) {
            incLocal /= medias.size();
        }

        for (int i = 0; i < medias.size(); i++) {
            incremetaPorcentajeCalculo(incLocal * 0.1D);
            ArrayList<Double> valoresPMedia = datosExternos.getMediasPorIndice(i);
            SYLAVANCalculos calculos = new SYLAVANCalculos(datosExternos.getEstratos(), datosExternos.getConglomerados(), datosExternos.getPonderaciones(), valoresPMedia, nivelConfianza);
            incremetaPorcentajeCalculo(incLocal * 0.8D);
            resultadosTmp[i][0] = medias.get(i);
            // N, both means and the standard error are always formatted. Columns 4 to 7 may be
            // replaced below.
            resultadosTmp[i][1] = Formateador.formatoEnteros.format(calculos.getNumObservaciones());
            resultadosTmp[i][2] = Formateador.formatoDecimales3.format(calculos.getMediaSinPonderar());
            resultadosTmp[i][3] = Formateador.formatoDecimales3.format(calculos.getMediaPonderada());
            double errEst = calculos.getErrorEstandar();
            resultadosTmp[i][4] = Formateador.formatoDecimales3.format(errEst);

            // Each row has three outcomes. When EstratoIgualAUno is set, columns 4 to 7 all become
            // "*", overwriting the standard error formatted just above. When the standard error is
            // exactly 0.0, the interval and deff show "-". Otherwise the interval is shown as
            // computed: a mean is not a percentage, so it is not clipped to 0..100 as proportions
            // are.
            if (!EstratoIgualAUno) {
                if (Double.compare(errEst, 0.0D) != 0) {
                    double intervaloConfianzaIzq = calculos.getIntervaloConfianzaIzq();
                    double intervaloConfianzaDch = calculos.getIntervaloConfianzaDch();
                    
                    resultadosTmp[i][5] = Formateador.formatoDecimales3.format(intervaloConfianzaIzq);
                    resultadosTmp[i][6] = Formateador.formatoDecimales3.format(intervaloConfianzaDch);
                    
                    resultadosTmp[i][7] = Formateador.formatoDecimales3.format(calculos.getDeff());
                } else {
                    resultadosTmp[i][5] = (resultadosTmp[i][6] = resultadosTmp[i][7] = "-");
                }
            } else {
                resultadosTmp[i][4] = (resultadosTmp[i][5] = resultadosTmp[i][6] = resultadosTmp[i][7] = "*");
            }
            incremetaPorcentajeCalculo(incLocal * 0.1D);
        }

        resultadoCalculos.setValores(resultadosTmp);
        return resultadoCalculos;
    }

    /**
     * Same as the ungrouped version, but every input list (values, strata, clusters, weights) is
     * restricted to the given group's rows. Each group therefore gets its own N, means and
     * intervals.
     */
    private ResultadoCalculos calculaResultadosMedias(String grupo) {
        ResultadoCalculos resultadoCalculos = new ResultadoCalculos();

        String[][] resultadosTmp = new String[medias.size()][8];

        double incLocal = incPorcentaje;
        if (medias.size() > 0) {
            incLocal /= medias.size();
        }

        for (int i = 0; i < medias.size(); i++) {
            incremetaPorcentajeCalculo(incLocal * 0.1D);
            ArrayList<Double> valoresPMedia = datosExternos.getMediasPorIndice(i, grupo);
            SYLAVANCalculos calculos = new SYLAVANCalculos(datosExternos.getEstratos(grupo), datosExternos.getConglomerados(grupo), datosExternos.getPonderaciones(grupo), valoresPMedia, nivelConfianza);
            incremetaPorcentajeCalculo(incLocal * 0.8D);
            resultadosTmp[i][0] = medias.get(i);
            resultadosTmp[i][1] = Formateador.formatoEnteros.format(calculos.getNumObservaciones());
            resultadosTmp[i][2] = Formateador.formatoDecimales3.format(calculos.getMediaSinPonderar());
            resultadosTmp[i][3] = Formateador.formatoDecimales3.format(calculos.getMediaPonderada());
            double errEst = calculos.getErrorEstandar();
            resultadosTmp[i][4] = Formateador.formatoDecimales3.format(errEst);
            // Same three outcomes as the ungrouped method: "*" in single-stratum mode, "-" for a
            // zero standard error, otherwise the unclipped interval and deff.
            if (!EstratoIgualAUno) {
                if (Double.compare(errEst, 0.0D) != 0) {
                    double intervaloConfianzaIzq = calculos.getIntervaloConfianzaIzq();
                    double intervaloConfianzaDch = calculos.getIntervaloConfianzaDch();
                    
                    resultadosTmp[i][5] = Formateador.formatoDecimales3.format(intervaloConfianzaIzq);
                    resultadosTmp[i][6] = Formateador.formatoDecimales3.format(intervaloConfianzaDch);
                    
                    
                    resultadosTmp[i][7] = Formateador.formatoDecimales3.format(calculos.getDeff());
                } else {
                    resultadosTmp[i][5] = (resultadosTmp[i][6] = resultadosTmp[i][7] = "-");
                }
            } else {
                resultadosTmp[i][4] = (resultadosTmp[i][5] = resultadosTmp[i][6] = resultadosTmp[i][7] = "*");
            }
            incremetaPorcentajeCalculo(incLocal * 0.1D);
        }

        resultadoCalculos.setValores(resultadosTmp);
        return resultadoCalculos;
    }

    /**
     * Estimates one proportion per distinct category of proportion variable id. It turns the
     * column into a 0/1 indicator and takes its mean as the proportion, scaled to percent. There
     * is one row per category, in getDistintProporcionesPorIndice order, and the progress share is
     * split over the categories as it is for means.
     */
    private ResultadoCalculos calculaResultadosProporciones(int id) {
        ResultadoCalculos resultadoCalculos = new ResultadoCalculos();

        ArrayList<String> distintProporciones = datosExternos.getDistintProporcionesPorIndice(id);

        String[][] resultadosTmp = new String[distintProporciones.size()][8];

        double incLocal = incPorcentaje;
        if (distintProporciones.size() > 0) {
            incLocal /= distintProporciones.size();
        }

        for (int i = 0; i < distintProporciones.size(); i++) {
            String proporcion = distintProporciones.get(i);

            // valoresPMedia gets one entry per entry of props, in the same order, and is rebuilt
            // for every category.
            ArrayList<Double> valoresPMedia = new ArrayList<>();
            ArrayList<String> estratos = datosExternos.getEstratos();
            ArrayList<String> conglomerados = datosExternos.getConglomerados();
            ArrayList<Double> ponderaciones = datosExternos.getPonderaciones();

            ArrayList<String> props = datosExternos.getProporcionesPorIndice(id);
            for (int j = 0; j < props.size(); j++) {
                // Null or blank values become null rather than 0.0. The match compares the
                // untrimmed value, so only this blank test ignores surrounding spaces. Example:
                // for category "Si", the values ["si", "No", " "] give [1.0, 0.0, null].
                if ((null == props.get(j)) || (props.get(j).trim().equalsIgnoreCase(""))) {
                    valoresPMedia.add(null);
                } else if (proporcion.equalsIgnoreCase(props.get(j))) {
                    valoresPMedia.add(1.0D);
                } else {
                    valoresPMedia.add(0.0D);
                }
            }

            incremetaPorcentajeCalculo(incLocal * 0.1D);
            SYLAVANCalculos calculos = new SYLAVANCalculos(estratos, conglomerados, ponderaciones, valoresPMedia, nivelConfianza);

            incremetaPorcentajeCalculo(incLocal * 0.8D);
            resultadosTmp[i][0] = proporcion;
            numeroObservaciones = (int) calculos.getNumObservaciones();
            // N is the count of this category from SylavanDatos.cantCat, not the calculator's
            // observation count stored just above.
            resultadosTmp[i][1] = Formateador.formatoEnteros.format(SylavanDatos.cantCat(props, proporcion));
            // The mean of a 0/1 indicator is a fraction, so multiplying by 100 turns 0.25 into 25
            // percent. The standard error and limits are scaled the same way.
            resultadosTmp[i][2] = Formateador.formatoDecimales3.format(100.0D * calculos.getMediaSinPonderar());
            resultadosTmp[i][3] = Formateador.formatoDecimales3.format(100.0D * calculos.getMediaPonderada());

            double errEst = calculos.getErrorEstandar();
            resultadosTmp[i][4] = Formateador.formatoDecimales3.format(100.0D * errEst);

            if (!EstratoIgualAUno) {
                if (Double.compare(errEst, 0.0D) != 0) {
                    double intervaloConfianzaIzq = 100.0D * calculos.getIntervaloConfianzaIzq();
                    double intervaloConfianzaDch = 100.0D * calculos.getIntervaloConfianzaDch();
                    
                    // A limit outside 0..100 is shown as the literal "0,000*" or "100,000*" and
                    // flags the result. Example: limits -1.5 and 4.2 show "0,000*" and the
                    // formatted 4.2, and set the flag. The OR means one clipped category marks the
                    // whole variable.
                    resultadoCalculos.setLimitesInvalidos(resultadoCalculos.isLimitesInvalidos() || (intervaloConfianzaIzq < 0.0D || intervaloConfianzaDch > 100.0D));
                    
                    resultadosTmp[i][5] = (intervaloConfianzaIzq < 0.0D ? "0,000*" : Formateador.formatoDecimales3.format(intervaloConfianzaIzq));                    
                    resultadosTmp[i][6] = (intervaloConfianzaDch > 100.0D ? "100,000*" : Formateador.formatoDecimales3.format(intervaloConfianzaDch));
                    
                    resultadosTmp[i][7] = Formateador.formatoDecimales3.format(calculos.getDeff());
                } else {
                    resultadosTmp[i][5] = (resultadosTmp[i][6] = resultadosTmp[i][7] = "-");                    
                }
            } else {
                        resultadosTmp[i][4] = (resultadosTmp[i][5] = resultadosTmp[i][6] = resultadosTmp[i][7] = "*");                    
            }

            incremetaPorcentajeCalculo(incLocal * 0.1D);
        }

        resultadoCalculos.setValores(resultadosTmp);
        return resultadoCalculos;
    }

    /**
     * Group variant of the same indicator method, run on the group's rows only. Here N is counted
     * while building the indicator, from the case-insensitive matches, instead of through cantCat.
     */
    private ResultadoCalculos calculaResultadosProporciones(int id, String grupo) {
        ResultadoCalculos resultadoCalculos = new ResultadoCalculos();

        ArrayList<String> distintProporciones = datosExternos.getDistintProporcionesPorIndice(id, grupo);

        String[][] resultadosTmp = new String[distintProporciones.size()][8];

        double incLocal = incPorcentaje;
        if (distintProporciones.size() > 0) {
            incLocal /= distintProporciones.size();
        }

        for (int i = 0; i < distintProporciones.size(); i++) {
            String proporcion = distintProporciones.get(i);

            ArrayList<Double> valoresPMedia = new ArrayList();
            ArrayList<String> estratos = datosExternos.getEstratos(grupo);
            ArrayList<String> conglomerados = datosExternos.getConglomerados(grupo);
            ArrayList<Double> ponderaciones = datosExternos.getPonderaciones(grupo);

            int count = 0;
            ArrayList<String> props = datosExternos.getProporcionesPorIndice(id, grupo);
            for (int j = 0; j < props.size(); j++) {
                if ((null == props.get(j)) || (props.get(j).trim().equalsIgnoreCase(""))) {
                    valoresPMedia.add(null);
                } else if (proporcion.equalsIgnoreCase(props.get(j))) {
                    valoresPMedia.add(1.0D);
                    // count ends up equal to the number of 1.0 entries in the indicator, that is,
                    // the rows of this group in this category.
                    count++;
                } else {
                    valoresPMedia.add(0.0D);
                }
            }

            incremetaPorcentajeCalculo(incLocal * 0.1D);
            SYLAVANCalculos calculos = new SYLAVANCalculos(estratos, conglomerados, ponderaciones, valoresPMedia, nivelConfianza);
            incremetaPorcentajeCalculo(incLocal * 0.8D);

            resultadosTmp[i][0] = proporcion;
            numeroObservaciones = (int) calculos.getNumObservaciones();
            resultadosTmp[i][1] = Formateador.formatoEnteros.format(count);
            resultadosTmp[i][2] = Formateador.formatoDecimales3.format(100.0D * calculos.getMediaSinPonderar());
            resultadosTmp[i][3] = Formateador.formatoDecimales3.format(100.0D * calculos.getMediaPonderada());
            double errEst = calculos.getErrorEstandar();
            resultadosTmp[i][4] = Formateador.formatoDecimales3.format(100.0D * errEst);

            if (!EstratoIgualAUno) {
                if (Double.compare(errEst, 0.0D) != 0) {
                    double intervaloConfianzaIzq = 100.0D * calculos.getIntervaloConfianzaIzq();
                    double intervaloConfianzaDch = 100.0D * calculos.getIntervaloConfianzaDch();
                    
                    resultadoCalculos.setLimitesInvalidos(resultadoCalculos.isLimitesInvalidos() || (intervaloConfianzaIzq < 0.0D || intervaloConfianzaDch > 100.0D));
                    
                    resultadosTmp[i][5] = (intervaloConfianzaIzq < 0.0D ? "0,000*" : Formateador.formatoDecimales3.format(intervaloConfianzaIzq));                    
                    resultadosTmp[i][6] = (intervaloConfianzaDch > 100.0D ? "100,000*" : Formateador.formatoDecimales3.format(intervaloConfianzaDch));
                    
                    resultadosTmp[i][7] = Formateador.formatoDecimales3.format(calculos.getDeff());
                } else {
                    resultadosTmp[i][5] = (resultadosTmp[i][6] = resultadosTmp[i][7] = "-");
                }
            } else {
                        resultadosTmp[i][4] = (resultadosTmp[i][5] = resultadosTmp[i][6] = resultadosTmp[i][7] = "*");
            }

            incremetaPorcentajeCalculo(incLocal * 0.1D);
        }

        resultadoCalculos.setValores(resultadosTmp);
        return resultadoCalculos;
    }

    /**
     * Writes one results block: a heading (with the group column and value when grupo is not null)
     * and a means table when there are mean columns. Then comes one table per proportion variable,
     * with its total N and, when needed, the clipped-limits notice. Without a weight column the
     * weighted-mean column is dropped from both kinds of table.
     */
    private void presentaResultadosGrupo(Presentador presentadora, String grupo) {
        String[] cbs = null;

        if (null == grupo) {
            presentadora.insertaCadena(bundle.getString("resultados"), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
        } else {
            presentadora.insertaCadena(java.text.MessageFormat.format(bundle.getString("resultados.para"), new Object[]{datosExternos.getCabeceraColumnaGrupos(), grupo}), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
        }
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Default seven headers for the weighted layout. The interval header covers both limit
        // columns, so the values have eight columns while the headers have seven.
        cbs = new String[7];
        cbs[0] = bundle.getString("variable");
        cbs[1] = "N";
        cbs[2] = bundle.getString("media");
        cbs[3] = bundle.getString("media.ponderada");
        cbs[4] = bundle.getString("E.E.");
        cbs[5] = ("IC (" + vista.jNivelConfianza.getText() + "%)");
        cbs[6] = "Deff";

        if (medias.size() > 0) {
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena(bundle.getString("medias"), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();

            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            if (null == grupo) {
                resultados = resultadosMedias.get("");
            } else {
                resultados = resultadosMedias.get(grupo);
            }

            // With no weight column, column 3 (weighted mean) is removed and the later columns
            // shift left. Example: [name, N, mean, wmean, EE, low, high, deff] becomes [name, N,
            // mean, EE, low, high, deff]. That gives seven value columns under six headers, and
            // the 100-wide interval header spans two 50-wide value columns.
            if (datosExternos.getCabeceraColumnaPonderaciones() == null) {
                cbs = new String[6];
                cbs[0] = bundle.getString("variable");
                cbs[1] = "N";
                cbs[2] = bundle.getString("media");
                cbs[3] = bundle.getString("E.E.");
                cbs[4] = ("IC (" + vista.jNivelConfianza.getText() + "%)");
                cbs[5] = "Deff";

                String[][] resultadosTemp = new String[resultados.length][resultados[0].length - 1];
                for (int j = 0; j < resultados.length; j++) {
                    for (int k = 0; k < resultados[0].length; k++) {
                        if (k != 3) {
                            if (k > 3) {
                                resultadosTemp[j][(k - 1)] = resultados[j][k];
                            } else {
                                resultadosTemp[j][k] = resultados[j][k];
                            }
                        }
                    }
                }

                presentadora.construyeCabecerasResultados(cbs, new int[]{70, 45, 65, 50, 100, 45});
                presentadora.construyeValoresResultados(resultadosTemp, new int[]{70, 45, 65, 50, 50, 50, 45});
            } else {
                // Header widths add up to the value widths: both total 485, with 100 = 50 + 50 for
                // the interval.
                presentadora.construyeCabecerasResultados(cbs, new int[]{70, 45, 65, 110, 50, 100, 45});
                presentadora.construyeValoresResultados(resultados, new int[]{70, 45, 65, 110, 50, 50, 50, 45});
            }
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        if (proporciones.size() > 0) {
            for (int i = 0; i < proporciones.size(); i++) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                presentadora.insertaCadena(java.text.MessageFormat.format(bundle.getString("proporciones.para.la.variable"), new Object[]{proporciones.get(i)}), "Tahoma", 12, java.awt.Color.BLACK, true, false, false);
                presentadora.insertaSalto();
                presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                
                // A null grupo reads key "", the key calculaResultados uses when there is no group
                // column.
                if (null == grupo) {
                    resultados = resultadosProporciones.get("").get(i);
                } else {
                    resultados = resultadosProporciones.get(grupo).get(i);
                }

                // Total N is the sum of the per-category counts in column 1. Dots are removed
                // before parsing, so a count formatted as "1.234" parses as 1234.
                int numobs = 0;
                for (String[] resultado : resultados) {
                    String cadenaEntero = resultado[1];
                    cadenaEntero = cadenaEntero.replace(".", "");
                    numobs += Integer.parseInt(cadenaEntero);
                }
                
                if (datosExternos.getCabeceraColumnaPonderaciones() == null) {
                    cbs = new String[6];
                    cbs[0] = bundle.getString("categoria");
                    cbs[1] = "N";
                    cbs[2] = "%";
                    cbs[3] = bundle.getString("ee.porcentaje");
                    cbs[4] = ("IC (" + vista.jNivelConfianza.getText() + "%)");
                    cbs[5] = "Deff";

                    String[][] resultadosTemp = new String[resultados.length][resultados[0].length - 1];
                    for (int j = 0; j < resultados.length; j++) {
                        for (int k = 0; k < resultados[0].length; k++) {
                            if (k != 3) {
                                if (k > 3) {
                                    resultadosTemp[j][(k - 1)] = resultados[j][k];
                                } else {
                                    resultadosTemp[j][k] = resultados[j][k];
                                }
                            }
                        }
                    }

                    presentadora.insertaSalto();
                    presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                    presentadora.construyeCabecerasResultados(cbs, new int[]{70, 45, 65, 50, 100, 45});
                    presentadora.construyeValoresResultados(resultadosTemp, new int[]{70, 45, 65, 50, 50, 50, 45});
                } else {
                    // In the weighted case cbs is still the seven-element array built above, so
                    // only the labels that differ for proportions are overwritten. N, the interval
                    // header and Deff are kept.
                    cbs[0] = bundle.getString("categoria");
                    cbs[2] = "%";
                    cbs[3] = bundle.getString("%.ponderado");
                    cbs[4] = bundle.getString("ee.porcentaje");

                    presentadora.insertaSalto();
                    presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                    presentadora.construyeCabecerasResultados(cbs, new int[]{70, 45, 65, 110, 50, 100, 45});
                    presentadora.construyeValoresResultados(resultados, new int[]{70, 45, 65, 110, 50, 50, 50, 45});
                }
                presentadora.presentaResultados();

                presentadora.insertaSalto();
                presentadora.insertaSalto();
                presentadora.insertaCadena("                                    " + MessageFormat.format(bundle.getString("n.total"), Formateador.formatoEnterosConPunto.format(numobs)), "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
                
                // The flag covers every group and variable of the run, so once it is set the
                // notice follows every proportion table.
                presentarAvisoLimitesInvalidosSiNecesario(presentadora);                
            }
        }
    }

    /**
     * Adds the invalid-interval notice, indented like the other report lines, when
     * calculaResultados clipped any proportion limit.
     */
    protected void presentarAvisoLimitesInvalidosSiNecesario(Presentador presentadora) {
        if (this.losLimitesSonInvalidos) {
            presentadora.insertaCadena("                  " + SylavanBundle.getBundle().getString("Aviso.intervalos.invalidos"), "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
    }    

    /**
     * Adds to the fractional total and shows its truncated integer. Example: steps of 0.3125, 2.5
     * and 0.3125 leave porcentajeD at 3.125 and porcentajeCalculado at 3. Truncating each step
     * instead would have added 0 + 2 + 0.
     */
    private void incremetaPorcentajeCalculo(double incremento) {
        porcentajeD += incremento;
        porcentajeCalculado = ((int) porcentajeD);
    }
}
