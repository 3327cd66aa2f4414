/*
 * Drives a Swing form that computes probabilities for seven discrete distributions: discrete
 * uniform, binomial, hypergeometric, geometric, negative binomial, Poisson and Pascal. It works in
 * one of two modes: probabilities at a list of points k, or the point k for a given left tail.
 * Radio-button handlers swap card panels, reset inputs and rebuild the tab order, which depends on
 * which buttons are selected. On Calcular, botonCalcularActionPerformed copies the selected inputs
 * into fields and hands them to a validator. calculaResultados then builds a
 * ProbabilidadDiscretaCalculos for the selected distribution, fills resultadosA and resultados,
 * and can build two charts through generarGraficos. presentaResultados later reads those same
 * fields and chart lists to write the report, so it relies on a calculation made with the same
 * selections.
 */
package probabilidades.formularios;

import renraLia.util.FMasaProbabilidadRenderer;
import renraLia.util.FNoMasaProbabilidadRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import org.apache.commons.math.MathException;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.function.Function2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYBarDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.BinomialNegativaCalculos;
import probabilidades.calculos.GeometricaCalculos;
import probabilidades.calculos.HiperGeometricaCalculos;
import probabilidades.calculos.PascalCalculos;
import probabilidades.calculos.PoissonCalculos;
import probabilidades.calculos.ProbabilidadDiscretaCalculos;
import probabilidades.calculos.UniformeDiscretaCalculos;
import probabilidades.internacionalizacion.ProbabilidadesBundle;
import probabilidades.util.ItemListaPuntos;
import probabilidades.validadores.ProbabilidadCalcDiscretasValidador;

/**
 * Controlador del formulario de cálculo de probabilidades discretas
 */
class ProbabilidadCalcDiscretasController extends CalculoProbabilidadesController {

    /**
     * Shared bundle for every displayed label; getString is called with the Spanish label text
     * itself as the key.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();
    /**
     * Images returned by the chart editor once accepted; presentaResultados reads index 0 as the
     * mass-function chart and index 1 as the distribution-function chart.
     */
    private ArrayList<ImageIcon> graficos;
    /**
     * Chart objects from the same editor, indexed like graficos and shown next to their images.
     */
    private ArrayList<JFreeChart> cartas;
    /**
     * The same form the superclass receives, kept with its concrete type so its controls can be
     * reached directly.
     */
    private ProbabilidadCalcDiscretasForm vista;
    /**
     * botonCalcularActionPerformed nulls each parameter field and refills only those of the
     * selected distribution and mode, so unused parameters reach the validator and the report as
     * null; validaPunto also writes some of them while checking a point.
     */
    private Long uniformeA;
    private Long uniformeB;
    private Long binomialN;
    private Double binomialP;
    /**
     * Population size, read from jFTHiperTamPob; hiperR holds the successes in the population and
     * hiperN2 the number of trials, read from jFTHiperPruebas.
     */
    private Long hiperN;
    private Long hiperR;
    private Long hiperN2;
    private Double geoP;
    private Long biNegR;
    private Double biNegP;
    private Double poisson;
    private Long pascalR;
    private Double pascalP;
    /**
     * Points read from the list in probability mode, in list order; each entry produces one row of
     * resultadosA.
     */
    private Long[] puntosK;
    /**
     * Right tail Pr[X>k] and, below, left tail Pr[X<=k]; both are shown in the report, but only
     * colaI feeds the inverse calculation.
     */
    private Double colaD;
    private Double colaI;
    /**
     * Rows of the main results table as text: in probability mode n rows of [k, probability at k,
     * left tail, right tail]; in points mode one cell holding k.
     */
    private String[][] resultadosA; // resultados del cálculo
    /**
     * Storage paths from the chart editor; the list or any single entry may be null, and then no
     * saved-file line is printed for that chart.
     */
    private ArrayList<String> rutas;
    // Número de puntos de las gráficas
    private int numCalculos = 1000;

    /**
     * Crea el controlador con el formulario que contiene la vista que controla
     * @param vista formulario
     */
    ProbabilidadCalcDiscretasController(ProbabilidadCalcDiscretasForm vista, Frame vistaParent) {
        super(vista,vistaParent);
        this.vista = vista;
        // The tab order is first built from the form's initial selection, then selections and
        // fields are reset to the defaults of botonLimpiarActionPerformed.
        setPluginTransversalPolicy();
        botonLimpiarActionPerformed();
    }
    
    /**
     * Limpia los cuadros del formulario del método
     */
    @Override
    public void botonLimpiarActionPerformed() {
        // Resets to discrete uniform, probability-at-points mode and no charts, then clears every
        // input through limpiaCampos.
        vista.jRBDiscreta.setSelected(true);
        vista.jCBPresentar.setSelected(false);
        vista.jRBProbabilidad.setSelected(true);
        // LLamada al método que limpiará (o inicializará) los cuadros
        limpiaCampos();
    }
    
    /**
     * Configura la política del foco de ejecución al pulsar la tecla tabulador en el formulario
     */
    @Override
    public void setPluginTransversalPolicy() {
        // Only the selected distribution's radio button and its fields, and only the selected
        // mode's controls, go into the order. It must therefore be rebuilt after every selection
        // change, which the item and key handlers below do. With one distribution and one mode
        // selected, the list holds at most twelve entries: four for the hypergeometric group,
        // three for either mode and five common controls.
        Vector order = new Vector(40);
        // Añadimos todos los controles del formulario en el orden en que queremos que tomen el foco
        if (vista.jRBDiscreta.isSelected()){
            order.add(vista.jRBDiscreta);
            order.add(vista.jFTUniDisMin);
            order.add(vista.jFTUniDisMax);
        }
        if (vista.jRBBinomial.isSelected()){
            order.add(vista.jRBBinomial);
            order.add(vista.jFTBiPruebas);
            order.add(vista.jFTBiExito);
        }
        // The hypergeometric group is the only one with three input fields: population size,
        // successes, then trials.
        if  (vista.jRBHipergeometrica.isSelected()){
            order.add(vista.jRBHipergeometrica);
            order.add(vista.jFTHiperTamPob);
            order.add(vista.jFTHiperExito);
            order.add(vista.jFTHiperPruebas);
        }
        if(vista.jRBGeometrica.isSelected()){
            order.add(vista.jRBGeometrica);
            order.add(vista.jFTGeoExito);
        }
        if(vista.jRBBinomialNeg.isSelected()){
            order.add(vista.jRBBinomialNeg);
            order.add(vista.jFTBiNegNumExito);
            order.add(vista.jFTBiNegProbExito);
        }
        if(vista.jRBPoisson.isSelected()){
            order.add(vista.jRBPoisson);
            order.add(vista.jFTPoissonTasa);
        }
        if(vista.jRBPascal.isSelected()){
            order.add(vista.jRBPascal);
            order.add(vista.jFTPascalNum);
            order.add(vista.jFTPascalProb);
        }
        // Probability mode tabs through the point field and its Add button; points mode tabs
        // through the left and then the right tail.
        if(vista.jRBProbabilidad.isSelected()){
            order.add(vista.jRBProbabilidad);
            order.add(vista.jFTPuntoK);
            order.add(vista.jButtonAñadir);
        }
        if(vista.jRBPuntos.isSelected()){
            order.add(vista.jRBPuntos);
            order.add(vista.jFTColaIzq);
            order.add(vista.jFTColaDrcha);
        }
        // These five controls always close the cycle, whatever is selected.
        order.add(vista.jCBPresentar);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);

        // Creamos la política del foco del formulario mediante el objeto
        // PluginsFocusTraversalPolicy que necesita del vector con el orden
        // de los controles donde queremos que esté el foco
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);

        // Asignamos la política al formulario
        vista.setFocusTraversalPolicy(focuspolicy);
    }
    
    /**
     * Left empty, so the automatic action has no effect on this form.
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {        
    }
    
    /**
     * Libera el asistente si está abierto
     * NO HACE NADA
     */
    public void liberarAsistente() {

    }
    
    /**
     * Procesa el botón de cálculo realizará las llamadas necesrias al cálculo de resultados y a su presentación
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {

        //Poner a null los parametros no utilizados
        pascalR = null;
        biNegR = null;
        hiperR = null;
        hiperN2 = null;
        hiperN = null;
        binomialN = null;
        uniformeB = null;
        uniformeA = null;
        colaD = null;
        colaI = null;
        pascalP = null;
        poisson = null;
        biNegP = null;
        geoP = null;
        binomialP = null;
        puntosK = null;

        // Each block reads its fields only when its radio button is selected; getLongFrom and
        // getDoubleFrom are inherited readers of the formatted fields.
        if (vista.jRBDiscreta.isSelected()) {
            uniformeA = this.getLongFrom(vista.jFTUniDisMin);
            uniformeB = this.getLongFrom(vista.jFTUniDisMax);
        }
        if (vista.jRBBinomial.isSelected()) {
            binomialN = this.getLongFrom(vista.jFTBiPruebas);
            binomialP = this.getDoubleFrom(vista.jFTBiExito);
        }
        if (vista.jRBHipergeometrica.isSelected()) {
            hiperN = this.getLongFrom(vista.jFTHiperTamPob);
            hiperR = this.getLongFrom(vista.jFTHiperExito);
            hiperN2 = this.getLongFrom(vista.jFTHiperPruebas);
        }
        if (vista.jRBGeometrica.isSelected()) {
            geoP = this.getDoubleFrom(vista.jFTGeoExito);
        }
        if (vista.jRBBinomialNeg.isSelected()) {
            biNegR = this.getLongFrom(vista.jFTBiNegNumExito);
            biNegP = this.getDoubleFrom(vista.jFTBiNegProbExito);
        }
        if (vista.jRBPoisson.isSelected()) {
            poisson = this.getDoubleFrom(vista.jFTPoissonTasa);
        }
        if (vista.jRBPascal.isSelected()) {
            pascalR = this.getLongFrom(vista.jFTPascalNum);
            pascalP = this.getDoubleFrom(vista.jFTPascalProb);
        }
        if (vista.jRBProbabilidad.isSelected()) {
            // Probability mode takes its points from the list model, not from jFTPuntoK. Each
            // element is cast to ItemListaPuntos and its getValor to Long, so any other element
            // type throws ClassCastException. An empty list yields a zero-length array.
            DefaultListModel modeloLista = (DefaultListModel) vista.getJLPuntos().getModel();
            puntosK = new Long[modeloLista.size()];
            for (int i = 0; i < puntosK.length; i++) {
                Object o = modeloLista.getElementAt(i);
                ItemListaPuntos item = (ItemListaPuntos) o;
                puntosK[i] = (Long) item.getValor();
            }

        }
        // Both tails are read for the report, but only colaI is used by calculaResultados.
        if (vista.jRBPuntos.isSelected()) {
            colaD = this.getDoubleFrom(vista.jFTColaDrcha);
            colaI = this.getDoubleFrom(vista.jFTColaIzq);
        }

        // Creamos el validador introduciendo los valores obtenidos de los cuadros del formulario
        ProbabilidadCalcDiscretasValidador validador =
                new ProbabilidadCalcDiscretasValidador(
                        uniformeA,
                        uniformeB,
                        binomialN,
                        binomialP,
                        hiperN,
                        hiperR,
                        hiperN2,
                        geoP,
                        biNegR,
                        biNegP,
                        poisson,
                        pascalR,
                        pascalP,
                        puntosK,
                        colaD,
                        colaI,
                        vista.jCBPresentar.isSelected());
        // Hacemos que se verifiquen las condiciones y que presente los resultados
        presentaErrores_Resultados(validador);
    }
    
    /**
     * Calcula los resultados el formulario
     * @return resultados obtenidos
     */
    @Override
    public String[][] calculaResultados() {
        
        // Creando objeto calculos dependiendo del parámetro escogido
        ProbabilidadDiscretaCalculos calculos = null;

        // Progress runs 0, then 10 once the distribution is chosen. In probability mode it then
        // adds 30 in equal steps, reaches 40 after the moments, and advances further while graphs
        // are built.
        marcaPorcentaje(0.0);
        // The radio buttons are tested in this fixed order and the first selected one wins; if
        // none matches, calculos stays null.
        if (vista.jRBDiscreta.isSelected()) {
            calculos = new UniformeDiscretaCalculos(uniformeA, uniformeB);
        } else if (vista.jRBBinomial.isSelected()) {
            calculos = new BinomialCalculos(binomialN, binomialP);
        } else if (vista.jRBHipergeometrica.isSelected()) {
            // Arguments go as population size, number of trials, successes in population, which is
            // not the order the fields are read from the form.
            calculos = new HiperGeometricaCalculos(hiperN, hiperN2, hiperR);
        } else if (vista.jRBGeometrica.isSelected()) {
            calculos = new GeometricaCalculos(geoP);
        } else if (vista.jRBBinomialNeg.isSelected()) {
            calculos = new BinomialNegativaCalculos(biNegR, biNegP);
        } else if (vista.jRBPoisson.isSelected()) {
            calculos = new PoissonCalculos(poisson);
        } else if (vista.jRBPascal.isSelected()) {
            calculos = new PascalCalculos(pascalR, pascalP);
        }

        marcaPorcentaje(10.0);
        if (vista.jRBProbabilidad.isSelected()) {
            int n = puntosK.length;
            resultadosA = new String[n][4];
            // Each point advances progress by 30/n, starting from porcentajeCalculado; for
            // example, 4 points add 7.5 each, reaching porcentajeCalculado + 30 after the last.
            double inc = 30.0 / n;
            porcentD = porcentajeCalculado;
            for (int i = 0; i < n; i++) {
                Long k = puntosK[i];
                resultadosA[i][0] = Formateador.formatoEnteros.format(k);
                // getPk, getPi and getPd fill columns 1 to 3, which the report headers label as
                // probability at k, Pr[X<=k] and Pr[X>k].
                double probabilidadPunto = calculos.getPk(k);
                // Double.compare treats NaN as equal to NaN, so this test holds exactly when the
                // value is NaN, which a plain == comparison could never detect; such values are
                // shown as NO DEFINIDA.
                if (Double.compare(probabilidadPunto, Double.NaN) == 0) {
                    resultadosA[i][1] = bundle.getString("NO DEFINIDA");
                } else {
                    resultadosA[i][1] = Formateador.formatoDecimales04.format(probabilidadPunto);
                }
                double probabilidadPuntoI = calculos.getPi(k);
                if (Double.compare(probabilidadPuntoI, Double.NaN) == 0) {
                    resultadosA[i][2] = bundle.getString("NO DEFINIDA");
                } else {
                    resultadosA[i][2] = Formateador.formatoDecimales04.format(probabilidadPuntoI);
                }
                double probabilidadPuntoD = calculos.getPd(k);
                if (Double.compare(probabilidadPuntoD, Double.NaN) == 0) {
                    resultadosA[i][3] = bundle.getString("NO DEFINIDA");
                } else {
                    resultadosA[i][3] = Formateador.formatoDecimales04.format(probabilidadPuntoD);
                }
                porcentD += inc;
                marcaPorcentaje(porcentD);
            }

            // Averiguamos el punto k a partir de la cola izquierda
        } else if (vista.jRBPuntos.isSelected()) {
            // Points mode yields one cell: the point that getInversaF returns for the left-tail
            // probability colaI. If it throws MathException, the error is logged and the initial 0
            // is shown instead.
            resultadosA = new String[1][1];
            Long puntoK = 0L;
            try {
                puntoK = calculos.getInversaF(colaI);
            } catch (MathException ex) {
                Logger.getLogger(ProbabilidadCalcDiscretasController.class.getName()).log(Level.SEVERE, null, ex);
            }
            resultadosA[0][0] = Formateador.formatoEnteros.format(puntoK);
        }
        // The moments row holds mean, variance, skewness and kurtosis. The mean uses the fixed
        // four-decimal format, while the other three go through the inherited formateoNumero.
        resultados = new String[1][4];
        resultados[0][0] = Formateador.formatoDecimales04.format(calculos.getMedia());
        resultados[0][1] = formateoNumero(calculos.getVarianza());
        // For the hypergeometric case, skewness is shown as NO DEFINIDA when the population size
        // equals the number of trials or equals 2; for example, N=10 with n=10. The longs are
        // widened to double, and Double.compare acts as an equality test.
        if (vista.jRBHipergeometrica.isSelected()
                && (Double.compare(hiperN.longValue(), hiperN2.longValue()) == 0 || Double.compare(hiperN.longValue(), 2d) == 0)) {
            resultados[0][2] = bundle.getString("NO DEFINIDA");
        } else {
            resultados[0][2] = formateoNumero(calculos.getAsimetria());
            if (resultados[0][2].equalsIgnoreCase("-0")) {
                resultados[0][2] = "0"; // Correción puesto que debido al formateo el -0 puede darse como resultado.
            }
        }
        // Kurtosis also counts population size 3 as undefined, so N=3 with n=2 gets a numeric
        // skewness but NO DEFINIDA kurtosis.
        if (vista.jRBHipergeometrica.isSelected()
                && (Double.compare(hiperN.longValue(), hiperN2.longValue()) == 0 || Double.compare(hiperN.longValue(), 2d) == 0 || Double.compare(hiperN.longValue(), 3d) == 0)) {
            resultados[0][3] = bundle.getString("NO DEFINIDA");
        } else {
            resultados[0][3] = formateoNumero(calculos.getCurtosis());
        }
        marcaPorcentaje(40.0);
        
        // Genera gráficos si se solicita
        if (vista.jCBPresentar.isSelected()) {            
            // Charts are built inside the calculation, from this distribution's calculation and
            // presentation limits; generarGraficos stores graficos, cartas and rutas for
            // presentaResultados.
            generarGraficos(calculos.getLimInfCalculo(), calculos.getLimSupCalculo(), calculos.getLimInfPresentacion(), calculos.getLimSupPresentacion());
        }


        // The returned moments row is also kept in the inherited field resultados, which
        // presentaResultados reads.
        return (resultados);
    }
    
    /**
     * Presenta los resultados en el formulario de resultados
     */
    @Override
    public void presentaResultados() {
        // Width passed to presentaDatos for the label column of each parameter block.
        int anchuraPrimeraColumna = 270;

        // Creamos el objeto que presentará los resultados
        Presentador presentadora = new Presentador(formPral);

        // Indicamos que el método es el de cálculo de probabilidades discretas
        presentadora.setMetodo("calculodiscreta");

        // Presentamos el título del método
        presentadora.presentaTitulo(vista.titulo);

        // Insertamos una cadena con el título de los datos introducidos
        presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        // A string of spaces is inserted as a spacer line before the data block; the same idiom
        // recurs before each section.
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Presentamos los datos
        if (vista.jRBDiscreta.isSelected()) {
            // Each distribution branch builds parallel label and value arrays. The first two rows
            // are the distribution title and the PARÁMETROS header, with empty values, followed by
            // one row per parameter. Points mode adds two rows for the left and right tails.
            // Integer parameters use formatoEnteros; probabilities and rates use
            // formatoDecimales04.
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = bundle.getString("DISTRIBUCIÓN UNIFORME DISCRETA (A, B)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       A: MÍNIMO");
                nombre[3] = bundle.getString("       B: MÁXIMO");
                String[] valor = new String[4];
                // Title and header rows get empty values so both arrays keep the same length.
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(uniformeA);
                valor[3] = Formateador.formatoEnteros.format(uniformeB);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = bundle.getString("DISTRIBUCIÓN UNIFORME DISCRETA (A, B)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       A: MÍNIMO");
                nombre[3] = bundle.getString("       B: MÁXIMO");
                nombre[4] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[5] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(uniformeA);
                valor[3] = Formateador.formatoEnteros.format(uniformeB);
                // The tails are shown with four decimals as they were read, the right tail being
                // the one the focus handlers keep at 1 minus the left.
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBBinomial.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = bundle.getString("DISTRIBUCIÓN BINOMIAL (N, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       N: NÚMERO DE PRUEBAS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(binomialN);
                valor[3] = Formateador.formatoDecimales04.format(binomialP);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = bundle.getString("DISTRIBUCIÓN BINOMIAL (N, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       N: NÚMERO DE PRUEBAS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                nombre[4] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[5] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(binomialN);
                valor[3] = Formateador.formatoDecimales04.format(binomialP);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBHipergeometrica.isSelected()) {
            // Three parameters give five rows in probability mode and seven in points mode.
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[5];
                nombre[0] = bundle.getString("DISTRIBUCIÓN HIPERGEOMÉTRICA (N, R, N)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       N: TAMAÑO DE LA POBLACIÓN");
                nombre[3] = bundle.getString("       R: NÚMERO DE ÉXITOS EN LA POBLACIÓN");
                nombre[4] = bundle.getString("       N: NÚMERO DE PRUEBAS");
                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(hiperN);
                valor[3] = Formateador.formatoEnteros.format(hiperR);
                valor[4] = Formateador.formatoEnteros.format(hiperN2);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[7];
                nombre[0] = bundle.getString("DISTRIBUCIÓN HIPERGEOMÉTRICA (N, R, N)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       N: TAMAÑO DE LA POBLACIÓN");
                nombre[3] = bundle.getString("       R: NÚMERO DE ÉXITOS EN LA POBLACIÓN");
                nombre[4] = bundle.getString("       N: NÚMERO DE PRUEBAS");
                nombre[5] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[6] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[7];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(hiperN);
                valor[3] = Formateador.formatoEnteros.format(hiperR);
                valor[4] = Formateador.formatoEnteros.format(hiperN2);
                valor[5] = Formateador.formatoDecimales04.format(colaI);
                valor[6] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBGeometrica.isSelected()) {
            // Geometric and Poisson have a single parameter, giving three rows, or five with the
            // tails.
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[3];
                nombre[0] = bundle.getString("DISTRIBUCIÓN GEOMÉTRICA (P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                String[] valor = new String[3];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(geoP);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[5];
                nombre[0] = bundle.getString("DISTRIBUCIÓN GEOMÉTRICA (P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                nombre[3] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[4] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(geoP);
                valor[3] = Formateador.formatoDecimales04.format(colaI);
                valor[4] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBBinomialNeg.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = bundle.getString("DISTRIBUCIÓN BINOMIAL NEGATIVA (R, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       R: NÚMERO DE ÉXITOS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(biNegR);
                valor[3] = Formateador.formatoDecimales04.format(biNegP);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = bundle.getString("DISTRIBUCIÓN BINOMIAL NEGATIVA (R, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       R: NÚMERO DE ÉXITOS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                nombre[4] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[5] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(biNegR);
                valor[3] = Formateador.formatoDecimales04.format(biNegP);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBPoisson.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[3];
                nombre[0] = bundle.getString("DISTRIBUCIÓN POISSON (Λ)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       Λ: TASA DE OCURRENCIA");
                String[] valor = new String[3];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(poisson);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[5];
                nombre[0] = bundle.getString("DISTRIBUCIÓN POISSON (Λ)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       Λ: TASA DE OCURRENCIA");
                nombre[3] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[4] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(poisson);
                valor[3] = Formateador.formatoDecimales04.format(colaI);
                valor[4] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        } else if (vista.jRBPascal.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = bundle.getString("DISTRIBUCIÓN PASCAL (R, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       R: NÚMERO DE ÉXITOS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(pascalR);
                valor[3] = Formateador.formatoDecimales04.format(pascalP);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = bundle.getString("DISTRIBUCIÓN PASCAL (R, P)");
                nombre[1] = bundle.getString("PARÁMETROS:");
                nombre[2] = bundle.getString("       R: NÚMERO DE ÉXITOS");
                nombre[3] = bundle.getString("       P: PROBABILIDAD DE ÉXITO");
                nombre[4] = bundle.getString("COLA IZQUIERDA PR[X<=K]:");
                nombre[5] = bundle.getString("COLA DERECHA PR[X>K]:");
                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(pascalR);
                valor[3] = Formateador.formatoDecimales04.format(pascalP);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);
                presentadora.presentaDatos(nombre, valor, anchuraPrimeraColumna, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }

        // Insertamos una cadena con el título de los resultados
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Presentamos los resultados dependiendo de si hemos calculado valores de k con su probabilidad
        String[] cabeceras;
        // o si hemos calculado valores de k
        int[] anchos;
        // The main table follows the mode. Probability mode has four columns matching the n-by-4
        // rows of resultadosA; points mode has one column for the single k. The widths array has
        // one entry per column.
        if (vista.jRBProbabilidad.isSelected()) {
            cabeceras = new String[4];
            anchos = new int[]{140, 140, 200, 200};
            cabeceras[0] = bundle.getString("PUNTO K");
            cabeceras[1] = bundle.getString("PROBABILIDAD PUNTO K");
            cabeceras[2] = bundle.getString("COLA IZQUIERDA PR[X<=K]");
            cabeceras[3] = bundle.getString("COLA DERECHA PR[X>K]");
        } else {
            cabeceras = new String[1];
            anchos = new int[]{140};
            cabeceras[0] = bundle.getString("PUNTO K");
        }

        // Construimos las cabeceras de la tabla mediante las cabeceras y su anchura y las insertamos
        presentadora.construyeCabecerasResultados(cabeceras, anchos);

        // Construimos los valores de los resultados obtenidos y su anchura y los insertamos
        presentadora.construyeValoresResultados(resultadosA, anchos);
        // The presenter's presentaResultados is called once per table, after both its headers and
        // its values are built.
        presentadora.presentaResultados();

        // Insertamos dos saltos de línea
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Insertamos una cadena
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Presentamos los resultados cabeceras
        anchos = new int[]{140, 140, 200, 200};
        // The second table shows the single moments row from resultados, reusing the four-column
        // widths.
        cabeceras = new String[4];
        cabeceras[0] = bundle.getString("MEDIA");
        cabeceras[1] = bundle.getString("VARIANZA");
        cabeceras[2] = bundle.getString("ASIMETRÍA");
        cabeceras[3] = bundle.getString("CURTOSIS");
        presentadora.construyeCabecerasResultados(cabeceras, anchos);

        // Construimos los valores de los resultados obtenidos y su anchura y los insertamos
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();

        // Insertamos dos saltos de línea
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Si se ha seleccionado los gráficos
        if (vista.jCBPresentar.isSelected()) {
            // Inserta cadena 
            presentadora.insertaCadena(bundle.getString("GRÁFICOS:"), "Tahoma", 12, Color.BLACK, true, false, false);
            // graficos and cartas come from the last accepted editor in generarGraficos, and both
            // indexes 0 and 1 are read here.
            presentadora.insertaCadena("          ", "Tahoma", 12, Color.BLACK, false, false, false);

            // Presenta el gráfico utilizando el icono y la carta
            presentadora.presentaGraficoSinSalto(graficos.get(0), cartas.get(0)); // Sin salto de línea

            // The mass chart was placed without a break, so this distribution-function chart
            // continues on the same line, followed by a break.
            presentadora.presentaGrafico(graficos.get(1), cartas.get(1));

            // Inserta el salto de línea
            presentadora.insertaSalto();

            // A saved-file notice appears only when the editor returned a path list and this
            // chart's entry is not null; index 0 is the mass chart.
            if (null != rutas && null != rutas.get(0)) {

                // Inserta una cadena informando de la ruta del archivo de imagen guardado
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("*GUARDADO GRÁFICO DE FUNCIÓN DE MASA EN: {0}"), rutas.get(0)),
                        "Times new roman", 11, Color.BLACK, false, false, false);
                // Inserta dos saltos de línea
                presentadora.insertaSalto();
                presentadora.insertaSalto();

            }

            // Index 1 is the distribution-function chart's path, checked the same way.
            if (null != rutas && null != rutas.get(1)) {

                // Inserta una cadena informando de la ruta del archivo de imagen guardado
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("*GUARDADO GRÁFICO DE FUNCIÓN DE DISTRIBUCIÓN EN: {0}"), rutas.get(1)),
                        "Times new roman", 11, Color.BLACK, false, false, false);
                // Inserta dos saltos de línea
                presentadora.insertaSalto();
                presentadora.insertaSalto();


            }

        }
        // Liberamos el presentador
        presentadora = null;
    }

    /**
     * Mode switch. On selection it shows card2 for probability mode or card3 for points mode in
     * jPanel5. It then resets both modes' inputs: point 0, an empty list with only Add enabled,
     * and tails 0.9999 and 0.0001. The tab order is rebuilt on every event, since it depends on
     * the selected mode.
     */
    void jRBPanel5ItemStateChanged(java.awt.event.ItemEvent evt) {
        // DESELECTED events skip the reset and only rebuild the tab order.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            java.awt.CardLayout cl = (java.awt.CardLayout) vista.jPanel5.getLayout();
            if (vista.jRBProbabilidad.isSelected()) {
                cl.show(vista.jPanel5, "card2");
            } else if (vista.jRBPuntos.isSelected()) {
                cl.show(vista.jPanel5, "card3");
            }
            vista.jFTPuntoK.setValue(0l);
            vista.jLPuntos.setModel(new DefaultListModel());
            vista.jButtonAñadir.setEnabled(true);
            vista.jButtonCambiar.setEnabled(false);
            vista.jButtonEliminar.setEnabled(false);
            vista.jFTColaDrcha.setValue(0.9999);
            vista.jFTColaIzq.setValue(0.0001);
        }
        //Configurar la política del foco de ejecución al pulsar la tecla tabulador
        setPluginTransversalPolicy();
    }

    /**
     * Distribution switch. It shows the parameter card for the selected distribution: card2 to
     * card8 for uniform, binomial, hypergeometric, geometric, negative binomial, Poisson and
     * Pascal in that order. Both tail panels get the same card: card2 for uniform, card4 for
     * geometric, card3 for the rest. limpiaCampos then clears every field and empties the point
     * list.
     */
    void jRBPanel2ItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            java.awt.CardLayout cl = (java.awt.CardLayout) vista.jPanelContenedor.getLayout();
            java.awt.CardLayout clIzq = (java.awt.CardLayout) vista.jPanelColaDrcha.getLayout();
            java.awt.CardLayout clDrcha = (java.awt.CardLayout) vista.jPanelColaIzqda.getLayout();
            if (vista.jRBDiscreta.isSelected()) {
                cl.show(vista.jPanelContenedor, "card2");
                clIzq.show(vista.jPanelColaDrcha, "card2");
                clDrcha.show(vista.jPanelColaIzqda, "card2");
            } else if (vista.jRBBinomial.isSelected()) {
                cl.show(vista.jPanelContenedor, "card3");
                clIzq.show(vista.jPanelColaDrcha, "card3");
                clDrcha.show(vista.jPanelColaIzqda, "card3");
            } else if (vista.jRBHipergeometrica.isSelected()) {
                cl.show(vista.jPanelContenedor, "card4");
                clIzq.show(vista.jPanelColaDrcha, "card3");
                clDrcha.show(vista.jPanelColaIzqda, "card3");
            } else if (vista.jRBGeometrica.isSelected()) {
                cl.show(vista.jPanelContenedor, "card5");
                clIzq.show(vista.jPanelColaDrcha, "card4");
                clDrcha.show(vista.jPanelColaIzqda, "card4");
            } else if (vista.jRBBinomialNeg.isSelected()) {
                cl.show(vista.jPanelContenedor, "card6");
                clIzq.show(vista.jPanelColaDrcha, "card3");
                clDrcha.show(vista.jPanelColaIzqda, "card3");
            } else if (vista.jRBPoisson.isSelected()) {
                cl.show(vista.jPanelContenedor, "card7");
                clIzq.show(vista.jPanelColaDrcha, "card3");
                clDrcha.show(vista.jPanelColaIzqda, "card3");
            } else if (vista.jRBPascal.isSelected()) {
                cl.show(vista.jPanelContenedor, "card8");
                clIzq.show(vista.jPanelColaDrcha, "card3");
                clDrcha.show(vista.jPanelColaIzqda, "card3");
            }
            limpiaCampos();
        }
        //Configurar la política del foco de ejecución al pulsar la tecla tabulador
        setPluginTransversalPolicy();
    }

    /**
     * Up and Down both select the points-mode button, since there are only two modes; Right and
     * Left step through the current focus policy. The order is rebuilt afterwards because the mode
     * may have changed.
     */
    void jRBProbabilidadKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.jRBPuntos.requestFocusInWindow();
            vista.jRBPuntos.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.jRBPuntos.requestFocusInWindow();
            vista.jRBPuntos.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }
        //Configurar la política del foco de ejecución al pulsar la tecla tabulador
        setPluginTransversalPolicy();
    }

    /**
     * The mirror of jRBProbabilidadKeyPressed: Up or Down selects probability mode, and Right or
     * Left move through the focus policy.
     */
    void jRBPuntosKeyPressed(java.awt.event.KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.jRBProbabilidad.requestFocusInWindow();
            vista.jRBProbabilidad.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.jRBProbabilidad.requestFocusInWindow();
            vista.jRBProbabilidad.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }
        //Configurar la política del foco de ejecución al pulsar la tecla tabulador
        setPluginTransversalPolicy();
    }

    /**
     * Arrow keys over the distribution buttons. Down and Up move focus and selection around a
     * cycle only when the selected button also has the focus. Down goes uniform, binomial,
     * hypergeometric, geometric, negative binomial, Pascal, Poisson and back to uniform; Up goes
     * the reverse way. When no selected button has focus, Down and Up behave like Right and Left.
     */
    void rbsKeyPressed(java.awt.event.KeyEvent evt) {
        int code = evt.getKeyCode();
        if (code == KeyEvent.VK_DOWN) {
            // For example, with binomial selected and focused, Down selects hypergeometric; with
            // Poisson selected and focused, Down wraps to uniform.
            if (vista.jRBDiscreta.isSelected() && vista.jRBDiscreta.hasFocus()) {
                vista.jRBBinomial.requestFocusInWindow();
                vista.jRBBinomial.setSelected(true);
            } else if (vista.jRBBinomial.isSelected() && vista.jRBBinomial.hasFocus()) {
                vista.jRBHipergeometrica.requestFocusInWindow();
                vista.jRBHipergeometrica.setSelected(true);
            } else if (vista.jRBHipergeometrica.isSelected() && vista.jRBHipergeometrica.hasFocus()) {
                vista.jRBGeometrica.requestFocusInWindow();
                vista.jRBGeometrica.setSelected(true);
            } else if (vista.jRBGeometrica.isSelected() && vista.jRBGeometrica.hasFocus()) {
                vista.jRBBinomialNeg.requestFocusInWindow();
                vista.jRBBinomialNeg.setSelected(true);
            } else if (vista.jRBBinomialNeg.isSelected() && vista.jRBBinomialNeg.hasFocus()) {
                vista.jRBPascal.requestFocusInWindow();
                vista.jRBPascal.setSelected(true);
            } else if (vista.jRBPoisson.isSelected() && vista.jRBPoisson.hasFocus()) {
                vista.jRBDiscreta.requestFocusInWindow();
                vista.jRBDiscreta.setSelected(true);
            } else if (vista.jRBPascal.isSelected() && vista.jRBPascal.hasFocus()) {
                vista.jRBPoisson.requestFocusInWindow();
                vista.jRBPoisson.setSelected(true);
            } else {
                vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
            }
        } else if (code == KeyEvent.VK_UP) {
            // Up from uniform wraps to Poisson, closing the reverse cycle.
            if (vista.jRBPascal.isSelected() && vista.jRBPascal.hasFocus()) {
                vista.jRBBinomialNeg.requestFocusInWindow();
                vista.jRBBinomialNeg.setSelected(true);
            } else if (vista.jRBPoisson.isSelected() && vista.jRBPoisson.hasFocus()) {
                vista.jRBPascal.requestFocusInWindow();
                vista.jRBPascal.setSelected(true);
            } else if (vista.jRBBinomialNeg.isSelected() && vista.jRBBinomialNeg.hasFocus()) {
                vista.jRBGeometrica.requestFocusInWindow();
                vista.jRBGeometrica.setSelected(true);
            } else if (vista.jRBGeometrica.isSelected() && vista.jRBGeometrica.hasFocus()) {
                vista.jRBHipergeometrica.requestFocusInWindow();
                vista.jRBHipergeometrica.setSelected(true);
            } else if (vista.jRBHipergeometrica.isSelected() && vista.jRBHipergeometrica.hasFocus()) {
                vista.jRBBinomial.requestFocusInWindow();
                vista.jRBBinomial.setSelected(true);
            } else if (vista.jRBBinomial.isSelected() && vista.jRBBinomial.hasFocus()) {
                vista.jRBDiscreta.requestFocusInWindow();
                vista.jRBDiscreta.setSelected(true);
            } else if (vista.jRBDiscreta.isSelected() && vista.jRBDiscreta.hasFocus()) {
                vista.jRBPoisson.requestFocusInWindow();
                vista.jRBPoisson.setSelected(true);
            } else {
                vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
            }
        } else if (code == KeyEvent.VK_RIGHT) {
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        } else if (code == KeyEvent.VK_LEFT) {
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }
        //Configurar la política del foco de ejecución al pulsar la tecla tabulador
        setPluginTransversalPolicy();
    }

    /**
     * Keeps the tails complementary. The right-tail text is turned into a parseable decimal by
     * getStringConvertibleDouble, and the left tail is set to 1 minus it; for example, 0.95 gives
     * about 0.05, up to binary rounding. If the text is not a valid double, parseDouble throws and
     * the steps after it are skipped.
     */
    void jFTColaDrchaFocusLost(FocusEvent evt) {
        // Formateamos el cuadro de texto
        String colaDStr = this.getStringConvertibleDouble(vista.jFTColaDrcha.getText());
        Double colaDTmp;
        colaDTmp = Double.parseDouble(colaDStr);
        vista.jFTColaIzq.setValue(new Double(1 - colaDTmp));
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * The reverse of jFTColaDrchaFocusLost: the right tail becomes 1 minus the left, so 0.0001
     * gives 0.9999.
     */
    void jFTColaIzqdaFocusLost(FocusEvent evt) {
        // Formateamos el cuadro de texto
        String colaIStr = this.getStringConvertibleDouble(vista.jFTColaIzq.getText());
        Double colaITmp = Double.parseDouble(colaIStr);
        vista.jFTColaDrcha.setValue(new Double(1 - colaITmp));
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * Builds a fresh calculation object from the current parameter fields, with the same selection
     * chain as calculaResultados, and wraps it as a JFreeChart Function2D. tipo 0 evaluates the
     * mass function getf; any other value evaluates the distribution function getF. The fields
     * must already hold the parameters read by botonCalcularActionPerformed.
     */
    private Function2D createFunction2D(final int tipo) {
        ProbabilidadDiscretaCalculos calculos = null;
        if (vista.jRBDiscreta.isSelected()) {
            calculos = new UniformeDiscretaCalculos(uniformeA, uniformeB);
        } else if (vista.jRBBinomial.isSelected()) {
            calculos = new BinomialCalculos(binomialN, binomialP);
        } else if (vista.jRBHipergeometrica.isSelected()) {
            calculos = new HiperGeometricaCalculos(hiperN, hiperN2, hiperR);
        } else if (vista.jRBGeometrica.isSelected()) {
            calculos = new GeometricaCalculos(geoP);
        } else if (vista.jRBBinomialNeg.isSelected()) {
            calculos = new BinomialNegativaCalculos(biNegR, biNegP);
        } else if (vista.jRBPoisson.isSelected()) {
            calculos = new PoissonCalculos(poisson);
        } else if (vista.jRBPascal.isSelected()) {
            calculos = new PascalCalculos(pascalR, pascalP);
        }
        // A final copy is needed so the anonymous class can capture it; calculos itself is
        // reassigned above.
        final ProbabilidadDiscretaCalculos calculosF2D = calculos;
        return new Function2D() {
            @Override
            public double getValue(double valor) {
                if (tipo == 0) {
                    // x is truncated toward zero to a long, so a sampled curve is a step function:
                    // 2.1 and 2.7 both evaluate at k=2, and -0.5 evaluates at k=0.
                    return calculosF2D.getf((long) valor); // Función de masa (probabilidad)
                } else {
                    return calculosF2D.getF((long) valor); // Función de distribución (probabilidad acumulada)
                }
            }
        };  // fin de bloque anónimo
    } // fin de createFunction2D

    /**
     * Builds the mass chart as bars at each integer k and the distribution chart as a sampled
     * curve. Both x axes are aligned to the presentation range [lb, ub], and both charts go to
     * DialogoRenraLia. The results are stored only when the editor is accepted and returns images.
     */
    private void generarGraficos(double limInfCalc, double limSupCalc, double lb, double ub) {
        // Generamos el primer gráfico de probabilidad de masa
        XYSeries series = new XYSeries("valores");
        Function2D funcion = this.createFunction2D(0); // Función de masa

        // Esto calcula la probabilidad de masa
        double incr = 25 / (limSupCalc - limInfCalc);
        // Both limits are cast to int, dropping any fraction, and the upper limit is inclusive.
        for (int i = (int) limInfCalc; i <= (int) limSupCalc; i++) {
            double n = funcion.getValue(i);
            // The loop stops at the first positive-infinite or NaN value and keeps the points
            // before it.
            if (Double.compare(n, Double.POSITIVE_INFINITY) == 0 || Double.compare(n, Double.NaN) == 0) {
                break;
            }
            series.add(i, n);
            porcentD += incr;
            marcaPorcentaje(porcentD);
        }

        XYSeriesCollection datas = new XYSeriesCollection(series);
        // XYBarDataset turns each x into a bar 0.12 units wide, giving thin spikes at the integer
        // values of k.
        XYBarDataset data = new XYBarDataset(datas, 0.12);

        // x axis labelled k with a numeric rather than a date axis, y axis labelled f(k), and no
        // legend, tooltips or URLs.
        JFreeChart chart1 = ChartFactory.createXYBarChart(bundle.getString("FUNCIÓN DE MASA DE PROBABILIDAD"), "k", false,
                "f(k)", data, PlotOrientation.VERTICAL, false, false, false);
        chart1.setBackgroundPaint(Color.WHITE);
        chart1.getTitle().setFont(chart1.getTitle().getFont().deriveFont(12f));


        XYPlot plot = (XYPlot) chart1.getPlot();
        // A custom renderer is installed first, so the dark gray series colour is set on that
        // renderer.
        plot.setRenderer(new FMasaProbabilidadRenderer());
        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, Color.DARK_GRAY);
        }
        plot.setDomainGridlinesVisible(false);

        // When the calculation range is a single point, F is sampled over the presentation bounds
        // instead, giving an interval of positive width; for example, limits 3..3 with
        // presentation 0..6 sample over 0..6.
        if (limInfCalc == limSupCalc) {
            limInfCalc = lb;
            limSupCalc = ub;
        }
        // El segundo gráfico es el gráfico de la función de distribución 
        XYDataset data2 = DatasetUtilities.sampleFunction2D(createFunction2D(1), limInfCalc,
                limSupCalc, numCalculos, "");
        // The distribution chart is drawn from numCalculos (1000) evenly spaced samples of the
        // truncating function, so the line rises in steps.
        JFreeChart chart2 = ChartFactory.createXYLineChart(bundle.getString("FUNCIÓN DE DISTRIBUCIÓN"), "k",
                "F(k)", data2, PlotOrientation.VERTICAL, false, false, false);

        chart2.setBackgroundPaint(Color.WHITE);
        chart2.getTitle().setFont(chart2.getTitle().getFont().deriveFont(12f));

        XYPlot plot2 = (XYPlot) chart2.getPlot();
        // F gets its own custom renderer, with the series painted black.
        plot2.setRenderer(new FNoMasaProbabilidadRenderer());
        for (int i = 0; i < plot2.getSeriesCount(); i++) {
            plot2.getRenderer().setSeriesPaint(i, Color.black);
        }

        // Tick spacing is a tenth of the presentation width, rounded and made positive; lb=0 and
        // ub=25 give round(-2.5) = -2 and a unit of 2. Widths of 5 or less round to 0 and fall
        // back to 1.
        double tu = Math.abs(Math.round((lb - ub) / 10));
        if (tu <= 0) {
            tu = 1;
        }
        NumberTickUnit uds = new NumberTickUnit(tu);
        // Both charts share the domain range and tick unit so that k values line up; the y axis of
        // F is fixed to [0, 1].
        plot2.getDomainAxis().setLowerBound(lb);
        plot2.getDomainAxis().setUpperBound(ub);
        plot2.getRangeAxis().setLowerBound(0.0);
        plot2.getRangeAxis().setUpperBound(1);
        ((NumberAxis) plot2.getDomainAxis()).setTickUnit(uds);
        plot.getDomainAxis().setLowerBound(lb);
        plot.getDomainAxis().setUpperBound(ub);
        ((NumberAxis) plot.getDomainAxis()).setTickUnit(uds);

        // Presentar el editor de gráficos
        marcaPorcentaje(99.0);
        // The editor receives both charts in mass-then-distribution order, which the indexes used
        // in presentaResultados follow.
        DialogoRenraLia editor =
                new DialogoRenraLia(vista, true, 250, 250,
                new JFreeChart[]{chart1, chart2});
        // Mostrar o editar los gráficos en el editor
        inhibir = true;
        // inhibir is set true before the editor opens and reset to false only on acceptance with
        // images. Otherwise graficos, cartas and rutas keep their previous contents.
        boolean graficosAceptados = editor.mostrarOEditarGraficos();

// Si se ha pulsado el botón de 'Aceptar', cargamos las figuras insertadas.
        if (graficosAceptados && editor.getImagenes() != null) {

            inhibir = false;
            graficos = editor.getImagenes();
            cartas = editor.getCartas();
            rutas = editor.getRutasAlmacenamiento();

        }

    } // fin de generarGraficos

    /**
     * Checks the point in jFTPuntoK against the support of the selected distribution. It reads the
     * needed parameters straight from the form and stores them in the fields. It returns an error
     * message, or null when the point fits or no branch applies. Messages embed the HTML entities
     * for ≤, ≥ and >.
     */
    @Override
    public String validaPunto() {
        Long k = this.getValorPunto();
        if (vista.jRBDiscreta.isSelected()) {
            uniformeA = this.getLongFrom(vista.jFTUniDisMin);
            uniformeB = this.getLongFrom(vista.jFTUniDisMax);
            // Uniform support is A to B inclusive; with A=2 and B=5, k=6 is rejected.
            if (k < uniformeA || k > uniformeB) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " " + uniformeA + " &le; k &le; " + uniformeB + ".";
            }
        } else if (vista.jRBBinomial.isSelected()) {
            binomialN = this.getLongFrom(vista.jFTBiPruebas);
            // Binomial support is 0 to N; with N=10, k=11 is rejected.
            if (k.longValue() < 0 || k > binomialN) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " 0 &le; k &le; " + binomialN + ".";
            }
        } else if (vista.jRBHipergeometrica.isSelected()) {
            hiperN = this.getLongFrom(vista.jFTHiperTamPob);
            hiperR = this.getLongFrom(vista.jFTHiperExito);
            hiperN2 = this.getLongFrom(vista.jFTHiperPruebas);
            // Hypergeometric support runs from max(0, n−N+R) to min(R, n); for example, N=20, R=7,
            // n=15 give v1 = max(0, 15−20+7) = 2 and v2 = 7, so k must lie in 2..7.
            int v1 = (int) Math.max(0.0, hiperN2.longValue() - hiperN.longValue() + hiperR.longValue());
            int v2 = (int) Math.min(hiperR, hiperN2);
            if (k < v1 || k > v2) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " " + v1 + " &le; k &le; " + v2 + ".";
            }
        } else if (vista.jRBGeometrica.isSelected()) {
            if (k.longValue() < 0) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " k &gt; 0.";
            }
        } else if (vista.jRBBinomialNeg.isSelected()) {
            // Negative binomial and Poisson only reject negative points.
            if (k.longValue() < 0) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " k &ge; 0.";
            }
        } else if (vista.jRBPoisson.isSelected()) {
            if (k.longValue() < 0) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " k &ge; 0.";
            }
        } else if (vista.jRBPascal.isSelected()) {
            pascalR = this.getLongFrom(vista.jFTPascalNum);
            // Pascal points must be at least r; with r=3, k=2 is rejected.
            if (k < pascalR) {
                return bundle.getString("El parámetro punto k debe verificar:")
                        + " k &ge; " + pascalR + ".";
            }
        }
        return null;
    }

    /**
     * @return the valorPunto
     */
    @Override
    public Long getValorPunto() {
        // The point field is read as a Long through the inherited getLongFrom.
        return this.getLongFrom(vista.jFTPuntoK);
    }

    /**
     * Limpia los cuadros de texto del formulario
     */
    private void limpiaCampos() {
        // Integer fields get longs (0l) and probability or rate fields get doubles (0d), keeping
        // each field's value type. The tails start at 0.9999 and 0.0001, which sum to 1 as the
        // focus-lost handlers keep them.
        vista.jFTUniDisMin.setValue(0l);
        vista.jFTUniDisMax.setValue(0l);
        vista.jFTBiPruebas.setValue(0l);
        vista.jFTBiExito.setValue(0d);
        vista.jFTHiperExito.setValue(0l);
        vista.jFTHiperTamPob.setValue(0l);
        vista.jFTHiperPruebas.setValue(0l);
        vista.jFTGeoExito.setValue(0d);
        vista.jFTBiNegNumExito.setValue(0l);
        vista.jFTBiNegProbExito.setValue(0d);
        vista.jFTPoissonTasa.setValue(0d);
        vista.jFTPascalNum.setValue(0l);
        vista.jFTPascalProb.setValue(0d);
        vista.jFTPuntoK.setValue(0l);
        vista.jFTColaDrcha.setValue(0.9999);
        vista.jFTColaIzq.setValue(0.0001);
        // A new empty model replaces the point list, and with nothing in it only Add is enabled.
        vista.jLPuntos.setModel(new DefaultListModel());
        vista.jButtonAñadir.setEnabled(true);
        vista.jButtonCambiar.setEnabled(false);
        vista.jButtonEliminar.setEnabled(false);
    }
} // fin de ProbabilidadCalcDiscretasController
