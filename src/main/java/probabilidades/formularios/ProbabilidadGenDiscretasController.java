/*
 * Generates random samples from one of eight discrete distributions chosen by radio buttons, along
 * with the distribution's mean, variance, skewness and kurtosis, and lays the results out as a
 * report and as spreadsheet columns. A calculate press reads only the selected distribution's
 * inputs into nullable parameter fields and hands them to a validator. calculaResultados then
 * fills resultados, or the multinomial arrays, and muestra; presentaResultados, obtenerHojaCalculo
 * and obtenerOrdenEnHojaCalculo read those fields afterwards, so they depend on an earlier
 * calculation. Every sampler draws from one static random engine shared by all instances. Changing
 * the distribution resets every input, reconfigures the probability table and rebuilds the focus
 * order.
 */
package probabilidades.formularios;

import cern.jet.random.Binomial;
import cern.jet.random.Distributions;
import cern.jet.random.Gamma;
import cern.jet.random.HyperGeometric;
import cern.jet.random.Poisson;
import cern.jet.random.Uniform;
import cern.jet.random.engine.RandomEngine;

import edu.cornell.lassp.houle.RngPack.RandomElement;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.ComunMuestrasController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.BinomialNegativaCalculos;
import probabilidades.calculos.GeometricaCalculos;
import probabilidades.calculos.HiperGeometricaCalculos;
import probabilidades.calculos.MultinomialCalculos;
import probabilidades.calculos.PascalCalculos;
import probabilidades.calculos.PoissonCalculos;
import probabilidades.calculos.ProbabilidadDiscretaCalculos;
import probabilidades.calculos.UniformeDiscretaCalculos;
import probabilidades.internacionalizacion.ProbabilidadesBundle;
import probabilidades.validadores.ProbabilidadGenDiscretasValidador;

/**
 * Controller for the discrete sample form. It relies on inherited state (resultados,
 * porcentajeCalculado, enPantalla, enFichero, fichero, formPral) and on the form exposing its
 * widgets as fields.
 */
class ProbabilidadGenDiscretasController extends ComunMuestrasController{

    /**
     * Labels are looked up by their Spanish text, leading spaces included, so each key used below
     * must exist in the bundle exactly as written.
     */
    private static final ResourceBundle bundle=ProbabilidadesBundle.getBundle();
    /**
     * Border of jSpinnerResultados, taken at construction before any focus highlighting so the
     * focus-lost handlers can put it back. Both spinners get this same border when they lose
     * focus.
     */
    private Border bordeSpins;
    private ProbabilidadGenDiscretasForm vista;

    // Los parametros introducidos
    private Long uniformeA;
    /**
     * These parameter fields stay null except the ones for the distribution selected at the last
     * calculate press. uniformeA and uniformeB are the lower and upper bound.
     */
    private Long uniformeB;
    private Long multiN;
    private Long binomialN;
    private Double binomialP;
    /**
     * hiperN is the population size, hiperR the successes in the population and hiperN2 the number
     * of trials, matching the report labels and the HyperGeometric call.
     */
    private Long hiperN;
    private Long hiperR;
    private Long hiperN2;
    private Double geoP;
    private Long biNegR;
    private Double biNegP;
    /**
     * Poisson rate (lambda).
     */
    private Double poisson;
    private Long pascalR;
    private Double pascalP;

    // La muestra generada
    private ArrayList muestra;

    // Resultados para la distrubución multinomial
    private String[][] vectorMedias;
    /**
     * Multinomial outputs arrive already formatted as strings from MultinomialCalculos. The
     * columns of muestraFormateada are the outcome variables, headed X1, X2, ... in both the
     * report and the spreadsheet.
     */
    private String[][] matrizDispersion;
    private String[][] muestraFormateada;
    /**
     * Outcome probabilities read from the table's second column; the length equals the spinner
     * value at calculate time.
     */
    private double[] multiP;

   // una sola vez instancio el generador
    private static RandomElement engine = RandomEngine.makeDefault();

    /**
     * Order matters here. The spinner border is saved before anything can change it, and the
     * inputs are reset (selecting uniform) before the focus order is built, so the order starts
     * with the uniform fields.
     */
    ProbabilidadGenDiscretasController(ProbabilidadGenDiscretasForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        this.bordeSpins = vista.jSpinnerResultados.getBorder();
        botonLimpiarActionPerformed();
        setPluginTransversalPolicy();
    }

    /**
     * Restores the starting state: uniform selected, sample size 1, every parameter zero, and
     * three multinomial outcomes. Whole-number fields get long zeros and probability fields get
     * 0.0.
     */
    public void botonLimpiarActionPerformed() {
        vista.jRBUniforme.setSelected(true);
        vista.jFormattedTextFieldTamano.setValue(1);
        vista.jFTUniMin.setValue(0l);
        vista.jFTUniMax.setValue(0l);
        vista.jFTBiPruebas.setValue(0l);
        vista.jFTBiExito.setValue(0.0);
        vista.jFTMultiPruebas.setValue(0l);
        // Three outcomes matches the three row labels that configurartabla writes just after.
        vista.jSpinnerResultados.setValue(3);
        vista.jFTGeoExito.setValue(0.0);
        vista.jFTHiperExitos.setValue(0l);
        vista.jFTHiperPruebas.setValue(0l);
        vista.jFTHiperTam.setValue(0l);
        vista.jFTBiNegExitos.setValue(0l);
        vista.jFTBiNegProExito.setValue(0.0);
        vista.jFTPoisson.setValue(0.0);
        vista.jFTPascalNumExitos.setValue(0l);
        vista.jFTPascalProbExito.setValue(0.0);
        configurartabla();
    }

    /**
     * Rebuilds the keyboard focus order. The selected distribution's radio button and its input
     * fields come first, then the shared size field, the output checkboxes and the buttons. Only
     * the visible card's fields are included, so Tab does not land in a hidden panel. The order
     * must be rebuilt whenever the selection changes, which both the item handler and the key
     * handler do.
     */
    public void setPluginTransversalPolicy() {
        // 12 is only the initial capacity; a hypergeometric selection adds 4 + 7 = 11 components.
        Vector order = new Vector(12);

        if (vista.jRBUniforme.isSelected()) {
            order.add(vista.jRBUniforme);
            order.add(vista.jFTUniMin);
            order.add(vista.jFTUniMax);
        }
        if (vista.jRBBinomial.isSelected()) {
            order.add(vista.jRBBinomial);
            order.add(vista.jFTBiPruebas);
            order.add(vista.jFTBiExito);
        }
        if (vista.jRBMultinomial.isSelected()) {
            order.add(vista.jRBMultinomial);
            order.add(vista.jFTMultiPruebas);
            order.add(vista.jSpinnerResultados);
        }
        if (vista.jRBHiperGeometrica.isSelected()) {
            order.add(vista.jRBHiperGeometrica);
            order.add(vista.jFTHiperTam);
            order.add(vista.jFTHiperExitos);
            order.add(vista.jFTHiperPruebas);
        }
        if (vista.jRBGeometrica.isSelected()) {
            order.add(vista.jRBGeometrica);
            order.add(vista.jFTGeoExito);
        }
        if (vista.jRBBiNegativa.isSelected()) {
            order.add(vista.jRBBiNegativa);
            order.add(vista.jFTBiNegExitos);
            order.add(vista.jFTBiNegProExito);
        }
        if (vista.jRBPoisson.isSelected()) {
            order.add(vista.jRBPoisson);
            order.add(vista.jFTPoisson);
        }
        if (vista.jRBPascal.isSelected()) {
            order.add(vista.jRBPascal);
            order.add(vista.jFTPascalNumExitos);
            order.add(vista.jFTPascalProbExito);
        }
        
        // These shared controls follow the distribution's fields whichever distribution is
        // selected.
        order.add(vista.jFormattedTextFieldTamano);
        order.add(vista.jCheckPantalla2);
        order.add(vista.jCheckFichero);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    public void botonAutomaticoActionPerformed(ActionEvent evt) {
    } ;

    public void liberarAsistente() {
    } ;

    /**
     * Reads the inputs of the selected distribution and passes all of them, with the sample size
     * and the screen and file flags, to ProbabilidadGenDiscretasValidador, then hands the
     * validator to presentaErrores_Resultados.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Cargamos los datos del formulario
        pascalR = null;
        // Clearing every parameter first leaves only the selected distribution's values non-null.
        // It also means no value from an earlier run with another distribution reaches the
        // validator or the later calculation.
        biNegR = null;
        hiperR = null;
        hiperN2 = null;
        hiperN = null;
        binomialN= null;
        multiN= null;
        uniformeB = null;
        uniformeA = null;
        pascalP =null;
        poisson= null;
        biNegP= null;
        geoP= null;
        binomialP= null;

        multiP = null;
 
        if(vista.jRBUniforme.isSelected()){
            uniformeA = getLongFrom(vista.jFTUniMin);
            uniformeB = getLongFrom(vista.jFTUniMax);
        }
        if(vista.jRBBinomial.isSelected()){
            binomialN = getLongFrom(vista.jFTBiPruebas);
            binomialP = getDoubleFrom(vista.jFTBiExito);
        }
        if(vista.jRBMultinomial.isSelected()){
            multiN = getLongFrom(vista.jFTMultiPruebas);
            // m probabilities are read from column 1, since column 0 holds row labels. The spinner
            // handler keeps the row count equal to m. Cells hold Double because new rows are added
            // with Double values and Double cells use the decimal editor. Example: spinner 3 with
            // cells 0.2, 0.3 and 0.5 gives multiP {0.2, 0.3, 0.5}.
            int m = (Integer) vista.jSpinnerResultados.getValue();
            multiP = new double[m];
            for (int i = 0; i < m; i++) {
                multiP[i] = (Double) vista.entradaJTable.getValueAt(i, 1);
            }
        }
        if(vista.jRBHiperGeometrica.isSelected()){
            hiperN = getLongFrom(vista.jFTHiperTam);
            hiperR = getLongFrom(vista.jFTHiperExitos);
            hiperN2 = getLongFrom(vista.jFTHiperPruebas);
        }

        if(vista.jRBGeometrica.isSelected()){
            geoP = getDoubleFrom(vista.jFTGeoExito);
        }
        if(vista.jRBBiNegativa.isSelected()){
            biNegR = getLongFrom(vista.jFTBiNegExitos);
            biNegP = getDoubleFrom(vista.jFTBiNegProExito);
        }
        if(vista.jRBPoisson.isSelected()){
            poisson = getDoubleFrom(vista.jFTPoisson);
        }
        if(vista.jRBPascal.isSelected()){
            pascalR = getLongFrom(vista.jFTPascalNumExitos);
            pascalP = getDoubleFrom(vista.jFTPascalProbExito);
        }

        // The sample size is read whichever distribution is selected.
        int tamMuestra = getIntegerFrom(vista.jFormattedTextFieldTamano);

        // The validator receives every parameter, nulls included, in a fixed order of
        // distributions.
        ProbabilidadGenDiscretasValidador validador = new ProbabilidadGenDiscretasValidador(uniformeA, uniformeB, multiN, multiP, binomialN, 
                              binomialP, hiperN, hiperR, hiperN2, geoP, biNegR, biNegP, poisson, pascalR, pascalP, tamMuestra,
                              enPantalla, enFichero);

        presentaErrores_Resultados(validador);
    }


    /**
     * Delegates to CalculoProbabilidadesController's static formatter, so both forms show numbers
     * the same way.
     */
    public String formateoNumero(double x) {
        return CalculoProbabilidadesController.formateoNumero(x);
    }


    /**
     * Builds the moments table for the selected distribution and draws its sample. The first
     * selected radio button in the chain decides which calculations class is used. Returns a 4x2
     * array of label/value rows, or null for the multinomial, whose results go to vectorMedias,
     * matrizDispersion and muestraFormateada instead.
     */
    public String[][] calculaResultados() {

        ProbabilidadDiscretaCalculos calculos = null;
        if(vista.jRBUniforme.isSelected()){
            calculos = new UniformeDiscretaCalculos(uniformeA, uniformeB);
        }else if(vista.jRBBinomial.isSelected()){
            calculos = new BinomialCalculos(binomialN, binomialP);
        }else if(vista.jRBHiperGeometrica.isSelected()){
            // The constructor takes population size, number of trials and then successes. This
            // differs from the argument order of HyperGeometric in generarMuestra.
            calculos = new HiperGeometricaCalculos(hiperN, hiperN2, hiperR);
        }else if(vista.jRBGeometrica.isSelected()){
            calculos = new GeometricaCalculos(geoP);
        }else if(vista.jRBBiNegativa.isSelected()){
            calculos = new BinomialNegativaCalculos(biNegR, biNegP);
        }else if(vista.jRBPoisson.isSelected()){
            calculos = new PoissonCalculos(poisson);
        }else if(vista.jRBPascal.isSelected()){
            calculos = new PascalCalculos(pascalR, pascalP);
        }else if(vista.jRBMultinomial.isSelected()){
            // The multinomial computes its formatted means vector, its dispersion matrix and an
            // m-outcome sample of size t in one object. It builds no moments table and does not
            // call generarMuestra, so muestra keeps whatever it held before.
            double mn = multiN.longValue();
            long n = (long) mn;
            MultinomialCalculos calculosM = new MultinomialCalculos(n, multiP);

            vectorMedias = calculosM.getVectorMediasFormateado();
            matrizDispersion = calculosM.getMatrizDispersionFormateada();
            int t = getIntegerFrom(vista.jFormattedTextFieldTamano);
            int m = (Integer)vista.jSpinnerResultados.getValue();
            muestraFormateada = calculosM.getMuestraFormateada(m, t);

            // Returning here skips the moments table. presentaResultados and obtenerHojaCalculo
            // decide by the multinomial radio button rather than by this return value.
            return null;
        }

        // porcentajeCalculado is the progress value: 10 before the moments, 40 before sampling,
        // raised toward 90 inside generarMuestra, then set to 90.
        porcentajeCalculado = 10;
        resultados = null;
        // fila = i++ stores the current row in fila and then advances i. So row 0 is the mean, 1
        // the variance, 2 the skewness and 3 the kurtosis.
        int i = 0, fila = 0;
        resultados = new String[4][2];
        resultados[i][0] = MessageFormat.format(bundle.getString(" MEDIA"), new Object[0]);
        fila = i++;
        // The mean uses the fixed formatoDecimales04 format; the other three moments go through
        // formateoNumero.
        resultados[fila][1] = Formateador.formatoDecimales04.format(calculos.getMedia());
        // A tiny negative value can format as "-0", so it is shown as "0" instead.
        if (resultados[fila][1].equalsIgnoreCase("-0")) {
            resultados[fila][1] = "0";
        }
        resultados[i][0] = MessageFormat.format(bundle.getString(" VARIANZA"), new Object[0]);
        fila = i++;
        resultados[fila][1] = formateoNumero(calculos.getVarianza());
        if (resultados[fila][1].equalsIgnoreCase("-0")) {
            resultados[fila][1] = "0";
        }
        resultados[i][0] = MessageFormat.format(bundle.getString(" ASIMETRÍA"), new Object[0]);
        fila = i++;
        // La asimetría de una hipergeométrica no se calcula cuando N=n o N=2
        if(vista.jRBHiperGeometrica.isSelected() && (hiperN.equals(hiperN2) || hiperN.intValue()==2 )){
            resultados[fila][1] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[0]);
        }else{
            resultados[fila][1] = formateoNumero(calculos.getAsimetria());
            if (resultados[fila][1].equalsIgnoreCase("-0")) {
                resultados[fila][1] = "0";
            }
        }
        resultados[i][0] = MessageFormat.format(bundle.getString(" CURTOSIS"), new Object[0]);
        fila = i++;
        // Kurtosis is also undefined for a population of 3, one more case than skewness. Example:
        // N=3 and n=2 show a skewness value but NO DEFINIDA for kurtosis.
        if(vista.jRBHiperGeometrica.isSelected() && (hiperN.equals(hiperN2) || hiperN.intValue()==2 || hiperN.intValue()==3 )){
            resultados[fila][1] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[0]);
        }else{
            resultados[fila][1] = formateoNumero(calculos.getCurtosis());
            if (resultados[fila][1].equalsIgnoreCase("-0")) {
                resultados[fila][1] = "0";
            }
        }
        porcentajeCalculado = 40;

        // Sampling uses the parameters saved by the last calculate press. Only the sample size is
        // read from its field again.
        muestra = generarMuestra();

        porcentajeCalculado = 90;

        return resultados;
    }

    public void presentaResultados() {

        // Builds the report with Presentador: the title and a DATOS block of parameters, then the
        // moments and the sample. The multinomial has its own layout and returns early.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("gendiscreta");

        presentadora.presentaTitulo(vista.titulo);
        presentadora.insertaCadena(bundle.getString("DATOS:"),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ",
                "Tahoma", 12, Color.BLACK, false, false, false);


       // Presentar las entradas de la multinomial
       if(vista.jRBMultinomial.isSelected()){
           // Título
           
           String[] nombre = new String[5];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN MULTINOMIAL"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       N: NÚMERO DE PRUEBAS"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       M: NÚMERO DE RESULTADOS POSIBLES"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[5];
           valor[0] = "";
           valor[1] = "";

           // Parameter values come from the fields saved at calculate time, while the outcome
           // count and the sample size are read straight from the widgets.
           valor[2] = Formateador.formatoEnteros.format(multiN);
           valor[3] = Formateador.formatoEnteros.format(vista.jSpinnerResultados.getValue());
           valor[4] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 220, 50);

           presentadora.insertaSalto();
           presentadora.insertaSalto();

           presentadora.insertaCadena("                  ",
                "Tahoma", 12, Color.BLACK, false, false, false);
           // Título para pis:
           presentadora.insertaCadena(MessageFormat.format(bundle.getString("PROBABILIDADES PI:"), new Object[0])
                ,"Tahoma", 12, Color.BLACK, false, false, false);

           presentadora.insertaCadena("                  ",
                "Tahoma", 12, Color.BLACK, false, false, false);

           // Copies the probability table for display. Column 0 labels such as "1" are also parsed
           // as numbers, so both columns go through the four-decimal format.
           int filas = vista.entradaJTable.getRowCount();
           String[][] datosPi = new String[filas][2];
           for (int i = 0; i < filas; i++) {
                for (int j = 0; j < 2; j++) {
                    datosPi[i][j] = Formateador.formatoDecimales04.format(Double.valueOf(vista.entradaJTable.getValueAt(i, j).toString()));
                }
            }
           String[] cbsPi = new String[2];
           cbsPi[0] = "";
           cbsPi[1] = "Pi";
           presentadora.construyeCabecerasResultados(cbsPi, new int[]{25, 50});
           presentadora.construyeValoresResultados(datosPi, new int[]{25, 50});
           presentadora.presentaResultados();

           presentadora.insertaSalto();
           presentadora.insertaSalto();

           
           // Ahora los resultados
           
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]),
                    "Tahoma", 12, Color.BLACK, true, false, false);
            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false, false, false);


            // Each outcome column is 60 wide, and the single header spans their sum; for example,
            // m=4 gives a 240-wide header.
            int m = (Integer)vista.jSpinnerResultados.getValue();
            int[] anchos = new int[m];
            int anchototal1 = 0;
            for (int i = 0; i < m; i++) {
                anchos[i] = 60;
                anchototal1 += anchos[i];
            }
            presentadora.construyeCabecerasResultados(new String[]{MessageFormat.format(bundle.getString("VECTOR DE MEDIAS"), new Object[0])}, new int[]{anchototal1});
            presentadora.construyeValoresResultados(vectorMedias, anchos);
            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.construyeCabecerasResultados(new String[]{MessageFormat.format(bundle.getString("MATRIZ DE DISPERSIÓN"), new Object[0])}, new int[]{anchototal1});
            presentadora.construyeValoresResultados(matrizDispersion, anchos);
            presentadora.presentaResultados();

            presentadora.insertaSalto();
            presentadora.insertaSalto();

           // La muestra
           presentadora.insertaCadena(MessageFormat.format(bundle.getString("MUESTRA:"), new Object[0]),
                    "Tahoma", 12, Color.BLACK, true, false, false);
            if (enPantalla) {
                presentadora.insertaCadena("                  ",
                        "Tahoma", 12, Color.BLACK, false, false, false);

                // The column count comes from the first row of the formatted sample, so it needs
                // at least one row. Each column gets an HTML subscripted header X1, X2, ....
                int n = muestraFormateada[0].length;
                String[] cabeceras = new String[n];
                for(int cnt = 0; cnt<n; cnt++){
                    cabeceras[cnt] = "<html>X<sub>"+(cnt+1)+"</sub></html>";
                }
                anchos = new int[n];
                int mm = m <= 6 ? m : 6;
                int ancho = 50;
                for (int i = 0; i < n; i++) {
                    anchos[i] = ancho;
                }
                presentadora.construyeCabecerasResultados(cabeceras, anchos);
                presentadora.construyeValoresResultados(muestraFormateada, anchos);
                presentadora.presentaResultados();

                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
            // When output goes to a file, only that file's absolute path is listed in the report.
            if (enFichero) {
                presentadora.insertaCadena("                  ",
                        "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: "), new Object[0]) + fichero.getAbsolutePath(),
                        "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

            presentadora = null;

            return; // fin de la presentación de la multinomial
       }

       // Presentación de las demás distribuciones:

       if(vista.jRBUniforme.isSelected()){

           // Each other distribution gets a name, a parameters heading, one row per parameter and
           // the sample size. The first two value cells are blank, so only the parameter rows show
           // values.
           String[] nombre = new String[5];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN UNIFORME DISCRETA (A, B)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       A: MÍNIMO"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       B: MÁXIMO"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[5];
           valor[0] = "";
           valor[1] = "";

           valor[2] = Formateador.formatoEnteros.format(uniformeA);
           valor[3] = Formateador.formatoEnteros.format(uniformeB);
           valor[4] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBBinomial.isSelected()){
            String[] nombre = new String[5];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN BINOMIAL (N, P)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       N: NÚMERO DE PRUEBAS"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       P: PROBABILIDAD DE ÉXITO"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[5];
           valor[0] = "";
           valor[1] = "";

           valor[2] = Formateador.formatoEnteros.format(binomialN);
           valor[3] = Formateador.formatoDecimales04.format(binomialP);
           valor[4] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBHiperGeometrica.isSelected()){
           String[] nombre = new String[6];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN HIPERGEOMÉTRICA (N, R, N)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       N: TAMAÑO DE LA POBLACIÓN"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       R: NÚMERO DE ÉXITOS EN LA POBLACIÓN"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       N: NÚMERO DE PRUEBAS"), new Object[0]);
           nombre[5] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[6];
           valor[0] = "";
           valor[1] = "";
           valor[2] = Formateador.formatoEnteros.format(hiperN);
           valor[3] = Formateador.formatoEnteros.format(hiperR);
           valor[4] = Formateador.formatoEnteros.format(hiperN2);
           valor[5] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           // The hypergeometric labels are longer, so this block passes 250 where the others pass
           // 200.
           presentadora.presentaDatos(nombre, valor, 250, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBGeometrica.isSelected()){

           String[] nombre = new String[4];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN GEOMÉTRICA (P)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       P: PROBABILIDAD DE ÉXITO"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[4];
           valor[0] = "";
           valor[1] = "";
           valor[2] = Formateador.formatoDecimales04.format(geoP);
           valor[3] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBBiNegativa.isSelected()){
            String[] nombre = new String[5];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN BINOMIAL NEGATIVA (R, P)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       R: NÚMERO DE ÉXITOS"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       P: PROBABILIDAD DE ÉXITO"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[5];
           valor[0] = "";
           valor[1] = "";

           valor[2] = Formateador.formatoEnteros.format(biNegR);
           valor[3] = Formateador.formatoDecimales04.format(biNegP);
           valor[4] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBPascal.isSelected()){
            String[] nombre = new String[5];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN PASCAL (R, P)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       R: NÚMERO DE ÉXITOS"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       P: PROBABILIDAD DE ÉXITO"), new Object[0]);
           nombre[4] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[5];
           valor[0] = "";
           valor[1] = "";

           valor[2] = Formateador.formatoEnteros.format(pascalR);
           valor[3] = Formateador.formatoDecimales04.format(pascalP);
           valor[4] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }else if(vista.jRBPoisson.isSelected()){

           String[] nombre = new String[4];
           nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN POISSON (Λ)"), new Object[0]);
           nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[0]);
           nombre[2] = MessageFormat.format(bundle.getString("       Λ: TASA DE OCURRENCIA"), new Object[0]);
           nombre[3] = MessageFormat.format(bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[0]);

           String[] valor = new String[4];
           valor[0] = "";
           valor[1] = "";
           valor[2] = Formateador.formatoDecimales04.format(poisson);
           valor[3] = Formateador.formatoEnteros.format(vista.jFormattedTextFieldTamano.getValue());

           presentadora.presentaDatos(nombre, valor, 200, 50);
           presentadora.insertaSalto();
           presentadora.insertaSalto();
       }

        
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[0]),
                "Tahoma", 12, Color.BLACK, true, false, false);
        presentadora.insertaCadena("                  ",
                "Tahoma", 12, Color.BLACK, false, false, false);
        // The moment rows become columns: four labels form the header and a single row holds the
        // four values, each 105 wide. Example: {{MEDIA, 2.5}, {VARIANZA, 1.25}, ...} becomes the
        // header MEDIA, VARIANZA, ... over the row 2.5, 1.25, ....
        int tamaño = resultados.length;
        int[] anchos = new int[tamaño];
        String[] cabeceras = new String[tamaño];
        String[][] resultadosBis = new String[1][tamaño];
        for (int i = 0; i < tamaño; i++) {
            anchos[i] = 105;
            cabeceras[i] = resultados[i][0];
            resultadosBis[0][i] = resultados[i][1];
        }
        presentadora.construyeCabecerasResultados(cabeceras, anchos);
        presentadora.construyeValoresResultados(resultadosBis, anchos);
        presentadora.presentaResultados();

        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena(MessageFormat.format(bundle.getString("MUESTRA:"), new Object[0]),
                "Tahoma", 12, Color.BLACK, true, false, false);
        if (enPantalla) {
            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false, false, false);

            // getResultadosPresentables arranges the flat sample into a grid. Every column is 50
            // wide and no header row is built.
            String[][] vectmuestra = getResultadosPresentables(muestra);

            anchos = new int[vectmuestra[0].length];
            for (int i = 0; i < anchos.length; i++) {
                anchos[i] = 50;
            }
            presentadora.construyeValoresResultados(vectmuestra, anchos);
            presentadora.presentaResultados();
        }
        if (enPantalla) {
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        if (enFichero) {
            presentadora.insertaCadena("                  ",
                    "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: "), new Object[0]) + fichero.getAbsolutePath(),
                    "Tahoma", 12, Color.BLACK, false, false, false);
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        presentadora = null;
    }

        /**
         * Returns the sample keyed by column name for the spreadsheet. For the multinomial, each
         * column j of muestraFormateada becomes a list under "X(j+1)", built by walking every row.
         * Otherwise the whole raw sample goes under "MUESTRA". Example: a multinomial sample with
         * two rows and three columns yields X1, X2 and X3 with two entries each.
         */
        public HashMap<String, ArrayList> obtenerHojaCalculo() {        
        HashMap<String, ArrayList> tablaResultados = new HashMap<String, ArrayList>();

        if (vista.jRBMultinomial.isSelected()) {
            for (int j = 0; j < muestraFormateada[0].length; j++) {
                ArrayList<String> muestraTmp = new ArrayList<String>();
                for (int i = 0; i < muestraFormateada.length; i++) {
                    muestraTmp.add(muestraFormateada[i][j]);
                }
                tablaResultados.put("X" + (j + 1), muestraTmp);
            }
        } else {
            tablaResultados.put("MUESTRA", muestra);
        }

        return tablaResultados;
    }

        /**
         * A HashMap keeps no order, so the multinomial column order X1..Xn is given explicitly
         * here. It must produce exactly the keys obtenerHojaCalculo uses. Other distributions fall
         * back to the inherited order.
         */
        @Override
        public ArrayList<String> obtenerOrdenEnHojaCalculo() {
        if (vista.jRBMultinomial.isSelected()) {
            ArrayList<String> nuevoOrden = new ArrayList<String>();
            for (int j = 0; j < muestraFormateada[0].length; j++) {
                String s = "X"+(j+1);
                nuevoOrden.add(s);
            }
            return nuevoOrden;
        }

        return super.obtenerOrdenEnHojaCalculo();
    }

        /**
         * Prepares the multinomial probability table. It runs through the reset at construction
         * and again on every distribution change, so each step here must be repeatable.
         */
        void configurartabla(){
        // Only the first three rows get labels, so the table must have at least three rows; the
        // reset sets three outcomes.
        vista.entradaJTable.setValueAt("1", 0, 0);
        vista.entradaJTable.setValueAt("2", 1, 0);
        vista.entradaJTable.setValueAt("3", 2, 0);
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // Commits a pending cell edit when focus leaves the table, so a value typed just before
        // pressing calculate is already in the model when it is read.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", java.lang.Boolean.TRUE);
        // Removing any existing TablasKeyListener before adding a new one stops repeated calls
        // from stacking duplicate key handlers.
        for (KeyListener kl : vista.entradaJTable.getKeyListeners()) {
            if (kl instanceof TablasKeyListener) {
                vista.entradaJTable.removeKeyListener(kl);
            }
        }
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

        // String cells (the labels) use an integer editor. Double cells use a decimal editor with
        // 3 decimals and a renderer with 4.
        JTextField txt0 = new JTextField();
        FormatoEnterosEditor editor0 = new FormatoEnterosEditor(txt0);
        vista.entradaJTable.setDefaultEditor(String.class, editor0);

        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 3);
        vista.entradaJTable.setDefaultEditor(Double.class, editor1);
        vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(4));

        // The label column is painted with the header's background and centred, so it reads as a
        // row header.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // El scroll vertical avanza siempre por filas completas
        boolean primeraVez = !(vista.jScrollPane1.getVerticalScrollBar().getModel() instanceof GridScrollsBoundedRangeModel);
        // A fresh grid model is installed on every call, but the snapping listener is added only
        // the first time. The first call is detected by the model not yet being a
        // GridScrollsBoundedRangeModel. The listener sits on the scroll bar itself, so it survives
        // the model being replaced.
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        if (primeraVez) {
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Rounds the scroll position to the nearest whole row. Example: with a row height
                // of 16, value 37 gives resto 5, below 8, so the bar moves to 32; value 42 gives
                // resto 10, so it moves to 48.
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();

                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });
        }
      }

    /**
     * A dark grey 2-pixel border marks the focused spinner; losing focus restores the saved
     * border.
     */
    public void jSpinnerTamañoFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    public void jSpinnerTamañoFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    public void jSpinnerResultadosFocusGained(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
    }

    public void jSpinnerResultadosFocusLost(FocusEvent evt) {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder(bordeSpins);
    }

    /**
     * Keeps the table's row count equal to the spinner value. Rows are appended with the next
     * label and probability 0.0, or removed from the end. Example: with 3 rows, value 5 adds rows
     * "4" and "5"; value 2 then removes the last row.
     */
    public void jSpinnerResultadosStateChanged(ChangeEvent evt) {
        int resultados = (Integer) vista.jSpinnerResultados.getValue();
        // n starts at the current row count, so the labels of new rows continue the existing
        // numbering.
        Integer n = vista.entradaJTable.getRowCount();
        if (resultados > vista.entradaJTable.getRowCount()) {
            while (resultados > vista.entradaJTable.getRowCount()) {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                Integer integer = n;
                n = n + 1;
                modelo.addRow(new Object[]{n.toString(), new Double(0d)});
            }
        } else {
            if (resultados < vista.entradaJTable.getRowCount()) {
                while (resultados < vista.entradaJTable.getRowCount()) {
                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    modelo.removeRow(modelo.getRowCount() - 1);
                }
            }
        }

    }

    
    /**
     * Runs for every item event. On SELECTED it shows the card for the chosen distribution and
     * resets every input. The DESELECTED event of the previous button skips the reset, but both
     * events rebuild the focus order.
     */
    void jRBPanel2ItemStateChanged(ItemEvent evt) {
        if(evt.getStateChange()==ItemEvent.SELECTED){
            // Cards card2 to card9 follow the radio order: uniform, binomial, multinomial,
            // hypergeometric, geometric, negative binomial, Poisson, Pascal.
            CardLayout cl = (CardLayout)(vista.jPanelContenedor.getLayout());
            if(vista.jRBUniforme.isSelected()){
                cl.show(vista.jPanelContenedor,"card2");
            }else if(vista.jRBBinomial.isSelected()){
                cl.show(vista.jPanelContenedor,"card3");
            }else if(vista.jRBMultinomial.isSelected()){
                cl.show(vista.jPanelContenedor,"card4");
            }else if(vista.jRBHiperGeometrica.isSelected()){
                cl.show(vista.jPanelContenedor,"card5");
            }else if(vista.jRBGeometrica.isSelected()){
                cl.show(vista.jPanelContenedor,"card6");
            }else if(vista.jRBBiNegativa.isSelected()){
                cl.show(vista.jPanelContenedor,"card7");
            }else if(vista.jRBPoisson.isSelected()){
                cl.show(vista.jPanelContenedor,"card8");
            }else if(vista.jRBPascal.isSelected()){
                cl.show(vista.jPanelContenedor,"card9");
            }
            /************ Reseteamos todo *************/

            
            vista.jFTUniMin.setValue(0l);
            vista.jFTUniMax.setValue(0l);
            vista.jFTBiPruebas.setValue(0l);
            vista.jFTBiExito.setValue(0.0);
            vista.jFTMultiPruebas.setValue(0l);
            // Only the first three probability cells are zeroed here, before the outcome count
            // goes back to 3; rows beyond the third are not touched by this block.
            vista.entradaJTable.setValueAt(0d, 0, 1);
            vista.entradaJTable.setValueAt(0d, 1, 1);
            vista.entradaJTable.setValueAt(0d, 2, 1);
            vista.jSpinnerResultados.setValue(3);
            vista.jFTGeoExito.setValue(0.0);
            vista.jFTHiperExitos.setValue(0l);
            vista.jFTHiperPruebas.setValue(0l);
            vista.jFTHiperTam.setValue(0l);
            vista.jFTBiNegExitos.setValue(0l);
            vista.jFTBiNegProExito.setValue(0.0);
            vista.jFTPoisson.setValue(0.0);
            vista.jFTPascalNumExitos.setValue(0l);
            vista.jFTPascalProbExito.setValue(0.0);
            vista.jFormattedTextFieldTamano.setValue(1);
            configurartabla();
            /********** fin del Reseteo total ********/

            
        }

        setPluginTransversalPolicy();
    }

    /**
     * Arrow-key handling for the radio buttons and the other fields. Down moves the selection
     * round the ring uniform, binomial, multinomial, hypergeometric, geometric, negative binomial,
     * Pascal, Poisson and back to uniform; Up walks the same ring backwards. A branch applies only
     * when the selected button also holds focus.
     */
    void rbsKeyPressed(KeyEvent evt) {
        int code = evt.getKeyCode();

        if(code ==KeyEvent.VK_DOWN){
            if(vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus()){
                vista.jRBBinomial.requestFocusInWindow();
                vista.jRBBinomial.setSelected(true);
            }else if(vista.jRBBinomial.isSelected() && vista.jRBBinomial.hasFocus()){
                vista.jRBMultinomial.requestFocusInWindow();
                vista.jRBMultinomial.setSelected(true);
            }else if(vista.jRBMultinomial.isSelected() && vista.jRBMultinomial.hasFocus()){
                vista.jRBHiperGeometrica.requestFocusInWindow();
                vista.jRBHiperGeometrica.setSelected(true);
            }else if(vista.jRBHiperGeometrica.isSelected() && vista.jRBHiperGeometrica.hasFocus()){
                vista.jRBGeometrica.requestFocusInWindow();
                vista.jRBGeometrica.setSelected(true);
            }else if(vista.jRBGeometrica.isSelected() && vista.jRBGeometrica.hasFocus()){
                vista.jRBBiNegativa.requestFocusInWindow();
                vista.jRBBiNegativa.setSelected(true);
            }else if(vista.jRBBiNegativa.isSelected() && vista.jRBBiNegativa.hasFocus()){
                vista.jRBPascal.requestFocusInWindow();
                vista.jRBPascal.setSelected(true);
            }else if(vista.jRBPoisson.isSelected() && vista.jRBPoisson.hasFocus()){
                vista.jRBUniforme.requestFocusInWindow();
                vista.jRBUniforme.setSelected(true);
            }else if(vista.jRBPascal.isSelected() && vista.jRBPascal.hasFocus()){
                vista.jRBPoisson.requestFocusInWindow();
                vista.jRBPoisson.setSelected(true);
            }else if(!evt.getSource().getClass().equals(JSpinner.class)){
                vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
            }
        }else if(code ==KeyEvent.VK_UP){
            if(vista.jRBPascal.isSelected() && vista.jRBPascal.hasFocus()){
                vista.jRBBiNegativa.requestFocusInWindow();
                vista.jRBBiNegativa.setSelected(true);
            }else if(vista.jRBPoisson.isSelected() && vista.jRBPoisson.hasFocus()){
                vista.jRBPascal.requestFocusInWindow();
                vista.jRBPascal.setSelected(true);
            }else if(vista.jRBBiNegativa.isSelected() && vista.jRBBiNegativa.hasFocus()){
                vista.jRBGeometrica.requestFocusInWindow();
                vista.jRBGeometrica.setSelected(true);
            }else if(vista.jRBGeometrica.isSelected() && vista.jRBGeometrica.hasFocus()){
                vista.jRBHiperGeometrica.requestFocusInWindow();
                vista.jRBHiperGeometrica.setSelected(true);
            }else if(vista.jRBHiperGeometrica.isSelected() && vista.jRBHiperGeometrica.hasFocus()){
                vista.jRBMultinomial.requestFocusInWindow();
                vista.jRBMultinomial.setSelected(true);
            }else if(vista.jRBMultinomial.isSelected() && vista.jRBMultinomial.hasFocus()){
                vista.jRBBinomial.requestFocusInWindow();
                vista.jRBBinomial.setSelected(true);
            }else if(vista.jRBBinomial.isSelected() && vista.jRBBinomial.hasFocus()){
                vista.jRBUniforme.requestFocusInWindow();
                vista.jRBUniforme.setSelected(true);
            }else if(vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus()){
                vista.jRBPoisson.requestFocusInWindow();
                vista.jRBPoisson.setSelected(true);
            }else if(!evt.getSource().getClass().equals(JSpinner.class)){
                vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
            }
        }else if(code ==KeyEvent.VK_RIGHT){
            // Left and Right move focus for any source, spinners included.
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        }else if(code ==KeyEvent.VK_LEFT){
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }

        // The selection may have changed, so the focus order is rebuilt to include the new card's
        // fields.
        setPluginTransversalPolicy();        
    }

    /**
     * Draws the sample for the selected non-multinomial distribution with Colt generators on the
     * shared engine, using the parameters saved by the calculate press. Returns an empty list if
     * none of the handled buttons is selected. Progress rises by 50/num per draw, starting from
     * the current porcentajeCalculado.
     */
    public ArrayList<Integer> generarMuestra(){

        ArrayList<Integer> muestraResultados = new ArrayList<Integer>();

        int num = getIntegerFrom(vista.jFormattedTextFieldTamano);

        double porcentD = porcentajeCalculado;
        // Example: coming from calculaResultados, porcentajeCalculado is 40; with num 200, inc is
        // 0.25 and porcentD reaches 90 after the last draw. Keeping the total in a double stops
        // fractional steps from being lost each time.
        double inc = 50.00 / num;

        if (vista.jRBUniforme.isSelected()) {

            // The long bounds are widened to double because Uniform takes double bounds.
            double a = uniformeA.longValue();
            double b = uniformeB.longValue();

            Uniform calculos = new Uniform(a, b, engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                muestraResultados.add(calculos.nextInt());
            }

        } else if(vista.jRBBinomial.isSelected()){

            double bn = binomialN.longValue();
            int n = (int)bn;

            double p = binomialP;

            Binomial calculos = new Binomial(n, p, engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                muestraResultados.add(calculos.nextInt());
            }

        } else if (vista.jRBHiperGeometrica.isSelected()) {

            // Colt's HyperGeometric takes the population size, the successes in the population and
            // the number of draws, in the order hiperN, hiperR, hiperN2.
            double nN = hiperN.longValue();
            int n = (int) nN;

            double rR = hiperR.longValue();
            int r = (int) rR;

            double nN2 = hiperN2.longValue();
            int n2 = (int) nN2;

            HyperGeometric calculos = new HyperGeometric(n, r, n2, engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                muestraResultados.add(calculos.nextInt());
            }

        } else if(vista.jRBGeometrica.isSelected()){

            double p = geoP;
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                // Geometric draws come straight from Colt's static Distributions helper, so no
                // generator object is kept.
                muestraResultados.add(Distributions.nextGeometric(p, engine));
            }

        } else if (vista.jRBBiNegativa.isSelected()) {

            double br = biNegR.longValue();
            int r = (int)br;

            // The negative binomial is drawn as a Gamma-Poisson mixture: each Gamma value, with
            // shape r and rate p/(1-p), becomes the mean of one Poisson draw. Example: r=3 and
            // p=0.5 give rate 1 and Gamma mean 3, so draws average about 3.
            double p = biNegP;
            // Mezcla Gamma-Poisson
            Gamma calculos = new Gamma(r, p/(1d-p), engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                double tmp = calculos.nextDouble();
                // A new Poisson is built for each draw because its mean changes every time.
                Poisson poissonCalc = new Poisson(tmp, engine);
                muestraResultados.add(poissonCalc.nextInt());
            }

        }else if(vista.jRBPoisson.isSelected()){

            double p = poisson;
            Poisson calculos = new Poisson(p, engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                muestraResultados.add(calculos.nextInt());
            }

        }else if(vista.jRBPascal.isSelected()){
            double pr = pascalR.longValue();
            int r = (int)pr;

            double p = pascalP;
            // Pascal uses the same mixture but adds r to each draw, so it counts total trials
            // rather than failures; r=3 and p=0.5 average about 6.
            Gamma calculos = new Gamma(r, p/(1d-p), engine);
            for (int i = 0; i < num; i++) {
                porcentD += inc;
                porcentajeCalculado = (int) porcentD;
                double tmp = calculos.nextDouble();
                Poisson poissonCalc = new Poisson(tmp, engine);
                muestraResultados.add(r + poissonCalc.nextInt());
            }
        }

        // The list holds Integer values, and obtenerHojaCalculo puts it into the spreadsheet
        // unchanged under "MUESTRA".
        return muestraResultados;
    }

    
}
