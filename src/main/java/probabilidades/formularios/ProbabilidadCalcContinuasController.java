/*
 * Computes and displays results for one of fifteen continuous probability distributions, chosen by
 * radio buttons. In probability mode it gives tail probabilities for a list of points, and in
 * points mode it gives the point x for a left-tail probability. botonCalcularActionPerformed first
 * copies the selected distribution's inputs into nullable fields and passes them to a validator.
 * calculaResultados then reads those fields, fills the per-point table resultadosA and the summary
 * row resultados, and can open a chart dialog. presentaResultados writes everything out through
 * Presentador, so the call order Calcular, then calcular, then present matters. The remaining
 * handlers swap CardLayout panels, reset inputs, keep the tail-probability fields complementary
 * and rebuild the focus order.
 */
package probabilidades.formularios;

import renraLia.util.FNoMasaProbabilidadRenderer;
import renraLia.vistas.DialogoRenraLia;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.function.Function2D;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleInsets;

import probabilidades.calculos.BetaCalculos;
import probabilidades.calculos.CauchyCalculos;
import probabilidades.calculos.ExponencialCalculos;
import probabilidades.calculos.GammaCalculos;
import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.LaplaceCalculos;
import probabilidades.calculos.LogisticaCalculos;
import probabilidades.calculos.LognormalCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ParetoCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;
import probabilidades.calculos.SnedecorCalculos;
import probabilidades.calculos.StudentCalculos;
import probabilidades.calculos.TriangularCalculos;
import probabilidades.calculos.UniformeContinuaCalculos;
import probabilidades.calculos.WeibullCalculos;
import probabilidades.internacionalizacion.ProbabilidadesBundle;
import probabilidades.util.ItemListaPuntos;
import probabilidades.validadores.ProbabilidadCalcContinuasValidador;

/**
 * Relies on inherited state: formPral for the output, resultados for the summary row, porcentD and
 * porcentajeCalculado for progress, and inhibir for the chart dialog outcome. It also relies on
 * inherited helpers such as getDoubleFrom, getLongFrom and marcaPorcentaje.
 */
class ProbabilidadCalcContinuasController extends CalculoProbabilidadesController {

    /**
     * The keys looked up in this bundle are the Spanish display texts themselves. Each one is
     * passed through MessageFormat.format with no arguments, so quote and brace characters in a
     * translation are processed as MessageFormat syntax.
     */
    private static final ResourceBundle bundle = ProbabilidadesBundle.getBundle();

    /**
     * Images returned by the chart dialog. presentaResultados reads index 0 as the density chart
     * and index 1 as the distribution chart. The list is replaced only when the dialog is accepted
     * and returns images.
     */
    private ArrayList<ImageIcon> graficos;
    /**
     * Chart objects paired index by index with graficos and passed with them to Presentador.
     */
    private ArrayList<JFreeChart> cartas;
    /**
     * The form whose widgets are read and changed directly. It is assigned in the constructor
     * before anything uses it.
     */
    private final ProbabilidadCalcContinuasForm vista;

    /**
     * Parameters of the distribution being calculated. botonCalcularActionPerformed sets them all
     * to null and fills only the selected distribution's pair, so the validator sees null for
     * every other distribution.
     */
    private Double uniformeA, uniformeB;
    private Double normalM, normalD;
    private Double longNE, longNF;
    private Double logA, logB;
    private Double betaP, betaQ;
    private Double gammaA, gammaP;
    private Double expT;
    /**
     * Degrees-of-freedom parameters are Long because their fields are reset with 0L and read with
     * getLongFrom rather than getDoubleFrom.
     */
    private Long jiN;
    private Long studentN;
    private Long snedecorN, snedecorM;
    private Double cauchyE, cauchyS;
    private Double weibullA, weibullB;
    private Double laplaceA, laplaceB;
    private Double paretoF, paretoE;
    private Double triA, triB, triC;
    /**
     * The x values copied from the points list in probability mode; the array is empty when the
     * list has no entries. In points mode it stays null.
     */
    private Double[] puntosX;
    /**
     * Tail probabilities for points mode. colaI/colaD feed the asymmetric panel, while
     * colaI2/colaD2/colaC (left, right, two-tailed) feed the panel for the symmetric Normal,
     * Logistic and Student cases.
     */
    private Double colaD, colaI, colaC, colaD2, colaI2;
    /**
     * Per-point result table built by calculaResultados and printed by presentaResultados. It has
     * one row per point with 3 columns, or 4 for symmetric distributions, or a single 1×1 cell in
     * points mode.
     */
    private String[][] resultadosA;

    /**
     * Save paths reported by the chart dialog. Entry 0 belongs to the density chart and entry 1 to
     * the distribution chart. A null entry means nothing was saved, and no message is printed for
     * it.
     */
    private ArrayList<String> rutas;

    /**
     * Last non-NaN mean and variance. They are used only to widen the summary columns past 999999.
     * A NaN result leaves the value from the previous calculation in place.
     */
    private Double varianza = 0.0, media = 0.0;
    /**
     * Number of samples per plotted curve. It is also the divisor for the boundary-search step and
     * for the 25-point progress budget of each chart.
     */
    private int numCalculos = 1000;

    /**
     * Inicializa los componentes de entrada al formulario
     *
     * @param vista
     * @param vistaParent
     */
    ProbabilidadCalcContinuasController(ProbabilidadCalcContinuasForm vista, Frame vistaParent) {
        // vista is stored right after super so that botonLimpiarActionPerformed and the focus
        // policy, which dereference it, can run.
        super(vista, vistaParent);
        this.vista = vista;
        // Sets the starting selection (Uniform, probability mode, no charts) and blank inputs. The
        // focus order is built next, because it depends on which radios are selected.
        botonLimpiarActionPerformed();
        this.setPluginTransversalPolicy();
    }

    @Override
    public void botonLimpiarActionPerformed() {
        // Resets the selection to Uniform distribution in probability mode with charting off, then
        // clears every input through limpiaCampos.
        vista.jCBPresentar.setSelected(false);
        vista.jRBUniforme.setSelected(true);
        vista.jRBProbabilidad.setSelected(true);
        limpiaCampos();
    }

    @Override
    public void setPluginTransversalPolicy() {
        // Builds the Tab order from scratch. Only the selected distribution radio and its
        // parameter fields are included, so the order must be rebuilt whenever the selection
        // changes.
        Vector order = new Vector<>(100);

        // Only one distribution radio is selected at a time, so exactly one of these blocks
        // contributes its radio and fields. The Triangular block adds three fields: min, mode,
        // max.
        if (vista.jRBUniforme.isSelected()) {
            order.add(vista.jRBUniforme);
            order.add(vista.jFTUniMin);
            order.add(vista.jFTUniMax);
        }

        if (vista.jRBNormal.isSelected()) {
            order.add(vista.jRBNormal);
            order.add(vista.jFTNorMedia);
            order.add(vista.jFTNorDesviacion);
        }
        if (vista.jRBLognormal.isSelected()) {
            order.add(vista.jRBLognormal);
            order.add(vista.jFTLongEscala);
            order.add(vista.jFTLongForma);
        }
        if (vista.jRBLogistica.isSelected()) {
            order.add(vista.jRBLogistica);
            order.add(vista.jFTLogSituacion);
            order.add(vista.jFTLogEscala);
        }
        if (vista.jRBBeta.isSelected()) {
            order.add(vista.jRBBeta);
            order.add(vista.jFTBetaForma);
            order.add(vista.jFTBetaForma2);
        }
        if (vista.jRBGamma.isSelected()) {
            order.add(vista.jRBGamma);
            order.add(vista.jFTGammaEscala);
            order.add(vista.jFTGammaForma);
        }
        if (vista.jRBExponencial.isSelected()) {
            order.add(vista.jRBExponencial);
            order.add(vista.jFTExpTasa);
        }
        if (vista.jRBJi.isSelected()) {
            order.add(vista.jRBJi);
            order.add(vista.jFTJiGrados);
        }
        if (vista.jRBStudent.isSelected()) {
            order.add(vista.jRBStudent);
            order.add(vista.jFTStuGrados);
        }
        if (vista.jRBSnedecor.isSelected()) {
            order.add(vista.jRBSnedecor);
            order.add(vista.jFTSneGradosNum);
            order.add(vista.jFTSneGradosDen);
        }
        if (vista.jRBCauchy.isSelected()) {
            order.add(vista.jRBCauchy);
            order.add(vista.jFTCauchyEscala);
            order.add(vista.jFTCauchySituacion);
        }
        if (vista.jRBWeibull.isSelected()) {
            order.add(vista.jRBWeibull);
            order.add(vista.jFTWeiForma);
            order.add(vista.jFTWeiEscala);
        }
        if (vista.jRBLaplace.isSelected()) {
            order.add(vista.jRBLaplace);
            order.add(vista.jFTLapSituacion);
            order.add(vista.jFTLapEscala);
        }
        if (vista.jRBPareto.isSelected()) {
            order.add(vista.jRBPareto);
            order.add(vista.jFTParetoForma);
            order.add(vista.jFTParetoEscala);
        }
        if (vista.jRBTriangular.isSelected()) {
            order.add(vista.jRBTriangular);
            order.add(vista.jFTTriaMin);
            order.add(vista.jFTTriaModa);
            order.add(vista.jFTTriaMax);
        }

        // Probability mode adds the x field and the Add button; the points list itself is not part
        // of the order.
        if (vista.jRBProbabilidad.isSelected()) {
            order.add(vista.jRBProbabilidad);
            order.add(vista.jFTPuntoX);
            order.add(vista.jButtonAñadir);

        }
        // Symmetric distributions use the three-field tail panel (left, centre, right), while the
        // others use the two-field one, mirroring the card chosen in jRBPanel5ItemStateChanged.
        if (vista.jRBPuntos.isSelected()) {
            if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                order.add(vista.jRBPuntos);
                order.add(vista.jFTColaIzqda2);
                order.add(vista.jFTColaCentro);
                order.add(vista.jFTColaDrcha2);
            } else {
                order.add(vista.jRBPuntos);
                order.add(vista.jFTColaIzqda);
                order.add(vista.jFTColaDrcha);
            }
        }
        // The common controls come last in every order, whatever distribution or mode is selected.
        order.add(vista.jCBPresentar);
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
        // PluginsFocusTraversalPolicy receives the list in this order, and the keyboard handlers
        // below move focus through it with getComponentAfter and getComponentBefore.
        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
        vista.setFocusTraversalPolicy(focuspolicy);
    }

    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt) {
    }

    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) {
        // Clears the parameters of every distribution first, so values from an earlier calculation
        // with a different distribution cannot reach the validator.
        colaC = colaI2 = colaI = colaD2 = colaD = triC = triB
                = triA = paretoF = paretoE = laplaceB = laplaceA = weibullB = weibullA = cauchyS = cauchyE = expT = gammaP = gammaA = betaQ = betaP = logB = logA = longNF = longNE = normalD = normalM = uniformeB = uniformeA = null;
        puntosX = null;
        snedecorN = snedecorM = null;
        studentN = null;
        jiN = null;

        // Each block reads only the fields visible for the selected distribution. Triangular
        // stores max in triB and mode in triC, which is the order the calculations and validator
        // constructors take.
        if (vista.jRBUniforme.isSelected()) {
            uniformeA = getDoubleFrom(vista.jFTUniMin);
            uniformeB = getDoubleFrom(vista.jFTUniMax);
        }
        if (vista.jRBNormal.isSelected()) {
            normalM = getDoubleFrom(vista.jFTNorMedia);
            normalD = getDoubleFrom(vista.jFTNorDesviacion);
        }
        if (vista.jRBLognormal.isSelected()) {
            longNE = getDoubleFrom(vista.jFTLongEscala);
            longNF = getDoubleFrom(vista.jFTLongForma);
        }
        if (vista.jRBLogistica.isSelected()) {
            logA = getDoubleFrom(vista.jFTLogSituacion);
            logB = getDoubleFrom(vista.jFTLogEscala);
        }
        if (vista.jRBBeta.isSelected()) {
            betaP = getDoubleFrom(vista.jFTBetaForma);
            betaQ = getDoubleFrom(vista.jFTBetaForma2);
        }
        if (vista.jRBGamma.isSelected()) {
            gammaA = getDoubleFrom(vista.jFTGammaEscala);
            gammaP = getDoubleFrom(vista.jFTGammaForma);
        }
        if (vista.jRBExponencial.isSelected()) {
            expT = getDoubleFrom(vista.jFTExpTasa);
        }

        // Degrees of freedom are read as whole numbers for the chi-square, Student and Snedecor
        // distributions.
        if (vista.jRBJi.isSelected()) {
            jiN = getLongFrom(vista.jFTJiGrados);
        }
        if (vista.jRBStudent.isSelected()) {
            studentN = getLongFrom(vista.jFTStuGrados);
        }
        if (vista.jRBSnedecor.isSelected()) {
            snedecorN = getLongFrom(vista.jFTSneGradosNum);
            snedecorM = getLongFrom(vista.jFTSneGradosDen);
        }

        if (vista.jRBCauchy.isSelected()) {
            cauchyE = getDoubleFrom(vista.jFTCauchyEscala);
            cauchyS = getDoubleFrom(vista.jFTCauchySituacion);
        }

        if (vista.jRBWeibull.isSelected()) {
            weibullA = getDoubleFrom(vista.jFTWeiForma);
            weibullB = getDoubleFrom(vista.jFTWeiEscala);
        }
        if (vista.jRBLaplace.isSelected()) {
            laplaceA = getDoubleFrom(vista.jFTLapSituacion);
            laplaceB = getDoubleFrom(vista.jFTLapEscala);
        }
        if (vista.jRBPareto.isSelected()) {
            paretoF = getDoubleFrom(vista.jFTParetoForma);
            paretoE = getDoubleFrom(vista.jFTParetoEscala);
        }
        if (vista.jRBTriangular.isSelected()) {
            triA = getDoubleFrom(vista.jFTTriaMin);
            triB = getDoubleFrom(vista.jFTTriaMax);
            triC = getDoubleFrom(vista.jFTTriaModa);
        }

        if (vista.jRBProbabilidad.isSelected()) {
            // The points list holds ItemListaPuntos entries whose values are Doubles. A different
            // element or value type would fail on the casts below.
            DefaultListModel modeloLista = (DefaultListModel) vista.getJLPuntos().getModel();
            puntosX = new Double[modeloLista.size()];
            for (int i = 0; i < puntosX.length; i++) {
                Object o = modeloLista.getElementAt(i);
                ItemListaPuntos item = (ItemListaPuntos) o;
                puntosX[i] = (Double) item.getValor();
            }
        }
        // All five tail fields are read whether the symmetric or asymmetric panel is showing. The
        // validator receives them all, and calculaResultados picks colaI2 or colaI later.
        if (vista.jRBPuntos.isSelected()) {
            colaD = getDoubleFrom(vista.jFTColaDrcha);
            colaD2 = getDoubleFrom(vista.jFTColaDrcha2);
            colaC = getDoubleFrom(vista.jFTColaCentro);
            colaI = getDoubleFrom(vista.jFTColaIzqda);
            colaI2 = getDoubleFrom(vista.jFTColaIzqda2);
        }
        // The validator receives every parameter, null for unselected distributions, in a fixed
        // positional order. The argument order must match the validator's constructor exactly.
        ProbabilidadCalcContinuasValidador validador = new ProbabilidadCalcContinuasValidador(uniformeA, uniformeB,
                normalM, normalD, longNE, longNF, logA, logB, betaP, betaQ, gammaA, gammaP, expT,
                jiN, studentN, snedecorN, snedecorM, cauchyE, cauchyS, weibullA, weibullB, laplaceA, laplaceB, paretoF,
                paretoE, triA, triB, triC, puntosX, colaD, colaI, colaC, colaD2, colaI2);

        //Valida campos formulario y presenta errores a pantalla
        presentaErrores_Resultados(validador);

    }

    @Override
    public String[][] calculaResultados() {

        marcaPorcentaje(0.000);

        // Stays null if no distribution radio is selected; every later branch assumes one is.
        ProbabilidadContinuasCalculos calculos = null;

        if (vista.jRBUniforme.isSelected()) {
            calculos = new UniformeContinuaCalculos(uniformeA, uniformeB);
        } else if (vista.jRBNormal.isSelected()) {
            calculos = new NormalCalculos(normalM, normalD);
        } else if (vista.jRBLognormal.isSelected()) {
            calculos = new LognormalCalculos(longNE, longNF);
        } else if (vista.jRBLogistica.isSelected()) {
            calculos = new LogisticaCalculos(logA, logB);
        } else if (vista.jRBBeta.isSelected()) {
            calculos = new BetaCalculos(betaP, betaQ);
        } else if (vista.jRBGamma.isSelected()) {
            calculos = new GammaCalculos(gammaA, gammaP);
        } else if (vista.jRBExponencial.isSelected()) {
            calculos = new ExponencialCalculos(expT);
        } else if (vista.jRBJi.isSelected()) {
            // The chi-square degrees are passed through a double and back to long before
            // construction.
            long lambda;
            double j = jiN.longValue();
            lambda = (long) j;
            calculos = new JiCalculos(lambda);
        } else if (vista.jRBStudent.isSelected()) {
            calculos = new StudentCalculos(studentN);
        } else if (vista.jRBSnedecor.isSelected()) {
            calculos = new SnedecorCalculos(snedecorN, snedecorM);
        } else if (vista.jRBCauchy.isSelected()) {
            calculos = new CauchyCalculos(cauchyE, cauchyS);
        } else if (vista.jRBWeibull.isSelected()) {
            calculos = new WeibullCalculos(weibullA, weibullB);
        } else if (vista.jRBLaplace.isSelected()) {
            calculos = new LaplaceCalculos(laplaceA, laplaceB);
        } else if (vista.jRBPareto.isSelected()) {
            calculos = new ParetoCalculos(paretoF, paretoE);
        } else if (vista.jRBTriangular.isSelected()) {
            calculos = new TriangularCalculos(triA, triB, triC);
        }

        // The 10% mark is reported after the object is built and before any point is evaluated.
        marcaPorcentaje(10.000);

        if (vista.jRBProbabilidad.isSelected()) {
            int n = puntosX.length;
            // Three columns hold the point, the left tail and the right tail. Normal, Logistic and
            // Student add a fourth, two-tailed column from get2C.
            resultadosA = new String[n][3];
            //distribuciones simetricas desviación typica
            if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                resultadosA = new String[n][4];
            }

            // The loop is given 30 progress points in total. With 4 points inc is 7.5, so progress
            // climbs from porcentajeCalculado in steps of 7.5. With 0 points inc is infinite, but
            // the loop body never runs.
            double inc = 30.0 / n;

            // porcentD is the inherited progress counter. createFunction2D keeps adding to it
            // later when charts are sampled.
            porcentD = this.porcentajeCalculado;
            for (int i = 0; i < n; i++) {

                Double x = puntosX[i];
                resultadosA[i][0] = Formateador.formatoDecimales04.format(x);

                // Double.compare treats NaN as equal to NaN, so a result of 0 here means the value
                // is NaN. A NaN value is shown with the NO DEFINIDA text instead of a number.
                if (Double.compare(calculos.getPi(x), Double.NaN) != 0) {
                    resultadosA[i][1] = Formateador.formatoDecimales04.format(calculos.getPi(x));
                } else {
                    resultadosA[i][1] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
                }
                if (Double.compare(calculos.getPd(x), Double.NaN) != 0) {
                    resultadosA[i][2] = Formateador.formatoDecimales04.format(calculos.getPd(x));
                } else {
                    resultadosA[i][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
                }

                //distribuciones simetricas desviación typica
                if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                    // The two-tailed value is only computed for the three symmetric distributions,
                    // whose table has the extra column.
                    if (Double.compare(calculos.get2C(x), Double.NaN) != 0) {
                        resultadosA[i][3] = Formateador.formatoDecimales04.format(calculos.get2C(x));
                    } else {
                        resultadosA[i][3] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
                    }
                }

                // The increment is added after each point, so after the last point the counter has
                // risen by 30 in total.
                porcentD += inc;
                marcaPorcentaje(porcentD);
            }
        } else if (vista.jRBPuntos.isSelected()) {
            // Points mode gives a single result: the x whose left-tail probability is the entered
            // value, from getInversaF.
            resultadosA = new String[1][1];
            double x;
            // The symmetric panel stores the left tail in colaI2 and the other panel in colaI, so
            // the value must come from the field of the panel that was showing.
            if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                x = calculos.getInversaF(colaI2);
            } else {
                x = calculos.getInversaF(colaI);
            }
            // A NaN inverse, for example when the distribution cannot produce that quantile, is
            // shown with the NO DEFINIDA text.
            if (Double.compare(x, Double.NaN) != 0) {
                resultadosA[0][0] = Formateador.formatoDecimales04.format(x);
            } else {
                resultadosA[0][0] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }

        }

        // The summary row has six columns in this order: mean, median, mode, variance, skewness,
        // kurtosis. presentaResultados prints it under headers in the same order.
        resultados = new String[1][6];

        // media is updated only for a non-NaN mean, so it keeps its earlier value when the mean is
        // undefined.
        if (Double.compare(calculos.getMedia(), Double.NaN) != 0) {
            media = calculos.getMedia();
            resultados[0][0] = Formateador.formatoDecimales04.format(media);
        } else {
            resultados[0][0] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        }
        if (Double.compare(calculos.getMediana(), Double.NaN) != 0) {
            resultados[0][1] = Formateador.formatoDecimales04.format(calculos.getMediana());
        } else {
            resultados[0][1] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        }
        // The mode column is filled per distribution. Uniform shows the interval (A , B), and
        // Normal, Cauchy, Pareto and Triangular show an input parameter directly. Exponential is
        // always shown as undefined, and the rest ask getModa.
        if (vista.jRBUniforme.isSelected()) {
            resultados[0][2] = "(" + Formateador.formatoDecimales04.format(uniformeA) + " , " + Formateador.formatoDecimales04.format(uniformeB) + ")";
        } else if (vista.jRBNormal.isSelected()) {
            resultados[0][2] = Formateador.formatoDecimales04.format(normalM);
        } else if (vista.jRBLogistica.isSelected()) {
            if (Double.compare(calculos.getModa(), Double.NaN) != 0) {
                resultados[0][2] = Formateador.formatoDecimales04.format(calculos.getModa());
            } else {
                resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }
        } else if (vista.jRBExponencial.isSelected()) {
            // The exponential mode cell is set to the NO DEFINIDA text without asking the
            // calculations object.
            resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        } else if (vista.jRBCauchy.isSelected()) {
            // The Cauchy mode is shown as the cauchyS parameter read from the situation field.
            resultados[0][2] = Formateador.formatoDecimales04.format(cauchyS);
        } else if (vista.jRBLaplace.isSelected()) {
            if (Double.compare(calculos.getModa(), Double.NaN) != 0) {
                resultados[0][2] = Formateador.formatoDecimales04.format(calculos.getModa());
            } else {
                resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }
        } else if (vista.jRBPareto.isSelected()) {
            // The Pareto mode is shown as paretoE, the value read from the scale field.
            resultados[0][2] = Formateador.formatoDecimales04.format(paretoE);
        } else if (vista.jRBTriangular.isSelected()) {
            resultados[0][2] = Formateador.formatoDecimales04.format(triC);
        } else if (vista.jRBGamma.isSelected()) {
            if (Double.compare(calculos.getModa(), Double.NaN) != 0) {
                resultados[0][2] = Formateador.formatoDecimales04.format(calculos.getModa());
            } else {
                resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }
        } else if (vista.jRBBeta.isSelected()) {
            if (Double.compare(calculos.getModa(), Double.NaN) != 0) {
                resultados[0][2] = Formateador.formatoDecimales04.format(calculos.getModa());
            } else {
                resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }
        } else {
            // Lognormal, chi-square, Student, Snedecor and Weibull reach this branch and use
            // getModa with the usual NaN check.
            if (Double.compare(calculos.getModa(), Double.NaN) != 0) {
                resultados[0][2] = Formateador.formatoDecimales04.format(calculos.getModa());
            } else {
                resultados[0][2] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
            }
        }
        // Variance, skewness and kurtosis go through formateoNumero rather than the fixed
        // four-decimal format used for the other cells.
        if (Double.compare(calculos.getVarianza(), Double.NaN) != 0) {
            varianza = calculos.getVarianza();
            resultados[0][3] = formateoNumero(varianza);
        } else {
            resultados[0][3] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        }

        if (Double.compare(calculos.getAsimetria(), Double.NaN) != 0) {
            resultados[0][4] = formateoNumero(calculos.getAsimetria());
        } else {
            resultados[0][4] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        }
        if (Double.compare(calculos.getCurtosis(), Double.NaN) != 0) {
            resultados[0][5] = formateoNumero(calculos.getCurtosis());
        } else {
            resultados[0][5] = MessageFormat.format(bundle.getString("NO DEFINIDA"), new Object[]{});
        }

        // 40% is reported after the summary. generarGraficos continues from porcentD when charting
        // is requested.
        marcaPorcentaje(40.000);
        // The calculation limits bound the sampled x range, and the presentation limits bound the
        // visible axis. Both come from the distribution object.
        if (vista.jCBPresentar.isSelected()) {
            generarGraficos(calculos.getLimInfCalculo(), calculos.getLimSupCalculo(), calculos.getLimInfPresentacion(),
                    calculos.getLimSupPresentacion());
        }
        return resultados;
    }

    @Override
    public void presentaResultados() {

        // Output goes to the inherited formPral through a Presentador tagged with the method name
        // calculocontinua.
        Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("calculocontinua");

        presentadora.presentaTitulo(vista.titulo);

        // A bold data heading, followed by a blank run of spaces used as indentation before the
        // data block.
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK,
                true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // Each distribution branch builds parallel name and value arrays. The first two rows are
        // the distribution title and the parameters heading, with empty values. The
        // probability-mode variant stops after the parameters, and the points-mode variant also
        // lists the entered tail probabilities.
        if (vista.jRBUniforme.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                // Four rows: title, parameters heading, A and B.
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN UNIFORME O RECTANGULAR (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: MÍNIMO"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: MÁXIMO"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(uniformeA);
                valor[3] = Formateador.formatoDecimales04.format(uniformeB);

                // 240 and 60 are the widths passed to presentaDatos for the name and value
                // columns; Snedecor uses 250 and 50 for its longer labels.
                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                // In points mode the entered left and right tails follow the two parameters, taken
                // from colaI and colaD because Uniform uses the two-field panel.
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN UNIFORME O RECTANGULAR (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: MÍNIMO"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: MÁXIMO"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(uniformeA);
                valor[3] = Formateador.formatoDecimales04.format(uniformeB);
                // colaI and colaD are non-null here only because botonCalcularActionPerformed read
                // them while points mode was selected.
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();

            }

        } else if (vista.jRBNormal.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN NORMAL (\u039c, \u03a3)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: MEDIA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u03a3: DESVIACIÓN ESTÁNDAR"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(normalM);
                valor[3] = Formateador.formatoDecimales04.format(normalD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                // Normal is symmetric, so points mode shows seven rows, adding the two-tailed
                // value colaC after colaI2 and colaD2.
                String[] nombre = new String[7];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN NORMAL (\u039c, \u03a3)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: MEDIA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u03a3: DESVIACIÓN ESTÁNDAR"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});
                nombre[6] = MessageFormat.format(bundle.getString("DOS COLAS 1-PR[|X|<=X]: "), new Object[]{});

                String[] valor = new String[7];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(normalM);
                valor[3] = Formateador.formatoDecimales04.format(normalD);
                // The symmetric panel's fields colaI2, colaD2 and colaC supply these values.
                valor[4] = Formateador.formatoDecimales04.format(colaI2);
                valor[5] = Formateador.formatoDecimales04.format(colaD2);
                valor[6] = Formateador.formatoDecimales04.format(colaC);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBLognormal.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LOGNORMAL (\u039c, \u03a3)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u03a3: FORMA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(longNE);
                valor[3] = Formateador.formatoDecimales04.format(longNF);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LOGNORMAL (\u039c, \u03a3)"), new Object[]{});
                // This key has no trailing colon, unlike the one in the probability-mode branch,
                // so the bundle needs both entries.
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u03a3: FORMA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(longNE);
                valor[3] = Formateador.formatoDecimales04.format(longNF);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBLogistica.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LOGÍSTICA (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: SITUACIÓN"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(logA);
                valor[3] = Formateador.formatoDecimales04.format(logB);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[7];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LOGÍSTICA (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: SITUACIÓN"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});
                nombre[6] = MessageFormat.format(bundle.getString("DOS COLAS 1-PR[|X|<=X]: "), new Object[]{});

                String[] valor = new String[7];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(logA);
                valor[3] = Formateador.formatoDecimales04.format(logB);
                valor[4] = Formateador.formatoDecimales04.format(colaI2);
                valor[5] = Formateador.formatoDecimales04.format(colaD2);
                valor[6] = Formateador.formatoDecimales04.format(colaC);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBBeta.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN BETA (P, Q)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       P: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       Q: FORMA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(betaP);
                valor[3] = Formateador.formatoDecimales04.format(betaQ);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN BETA (P, Q)"), new Object[]{});
                // Both this heading key and the indented P and Q keys below differ from those in
                // the probability-mode branch, so the bundle must contain each variant.
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("   P: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("   Q: FORMA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(betaP);
                valor[3] = Formateador.formatoDecimales04.format(betaQ);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBGamma.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN GAMMA (A, P)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       P: FORMA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(gammaA);
                valor[3] = Formateador.formatoDecimales04.format(gammaP);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN GAMMA (A, P)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       P: FORMA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(gammaA);
                valor[3] = Formateador.formatoDecimales04.format(gammaP);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBExponencial.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                // Exponential has a single parameter, so three rows replace the usual four.
                String[] nombre = new String[3];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN EXPONENCIAL (\u039b)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039b: TASA"), new Object[]{});

                String[] valor = new String[3];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(expT);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[5];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN EXPONENCIAL (\u039b)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039b: TASA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(expT);
                valor[3] = Formateador.formatoDecimales04.format(colaI);
                valor[4] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBJi.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[3];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN JI-CUADRADO (N)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD"), new Object[]{});

                String[] valor = new String[3];
                valor[0] = "";
                valor[1] = "";
                // Degrees of freedom are Long values and are printed with the integer format
                // instead of four decimals.
                valor[2] = Formateador.formatoEnteros.format(jiN);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[5];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN JI-CUADRADO (N)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(jiN);
                valor[3] = Formateador.formatoDecimales04.format(colaI);
                valor[4] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBStudent.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[3];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN T DE STUDENT (N)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD"), new Object[]{});

                String[] valor = new String[3];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(studentN);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN T DE STUDENT (N)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("DOS COLAS 1-PR[|X|<=X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(studentN);
                valor[3] = Formateador.formatoDecimales04.format(colaI2);
                valor[4] = Formateador.formatoDecimales04.format(colaD2);
                valor[5] = Formateador.formatoDecimales04.format(colaC);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBSnedecor.isSelected()) {
            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN F DE SNEDECOR (N,M)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD DEL NUMERADOR"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       M: GRADOS DE LIBERTAD DEL DENOMINADOR"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(snedecorN);
                valor[3] = Formateador.formatoEnteros.format(snedecorM);

                // Wider name column and narrower value column than the other distributions, to fit
                // the longer degrees-of-freedom labels.
                presentadora.presentaDatos(nombre, valor, 250, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN F DE SNEDECOR (N,M)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       N: GRADOS DE LIBERTAD DEL NUMERADOR"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       M: GRADOS DE LIBERTAD DEL DENOMINADOR"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoEnteros.format(snedecorN);
                valor[3] = Formateador.formatoEnteros.format(snedecorM);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 250, 50);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBCauchy.isSelected()) {

            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN CAUCHY (\u039c, \u0398)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u0398: SITUACIÓN"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(cauchyE);
                valor[3] = Formateador.formatoDecimales04.format(cauchyS);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN CAUCHY (\u039c, \u0398)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u039c: ESCALA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       \u0398: SITUACIÓN"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(cauchyE);
                valor[3] = Formateador.formatoDecimales04.format(cauchyS);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBWeibull.isSelected()) {

            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN WEIBULL (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(weibullA);
                valor[3] = Formateador.formatoDecimales04.format(weibullB);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN WEIBULL (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(weibullA);
                valor[3] = Formateador.formatoDecimales04.format(weibullB);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBLaplace.isSelected()) {

            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LAPLACE (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: SITUACIÓN"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(laplaceA);
                valor[3] = Formateador.formatoDecimales04.format(laplaceB);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN LAPLACE (A, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: SITUACIÓN"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       B: ESCALA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(laplaceA);
                valor[3] = Formateador.formatoDecimales04.format(laplaceB);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBPareto.isSelected()) {

            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[4];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN PARETO (\u0391 , XO)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u0391: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       XO: SITUACIÓN"), new Object[]{});

                String[] valor = new String[4];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(paretoF);
                valor[3] = Formateador.formatoDecimales04.format(paretoE);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[6];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN PARETO (\u0391 , XO)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       \u0391: FORMA"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       XO: SITUACIÓN"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[6];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(paretoF);
                valor[3] = Formateador.formatoDecimales04.format(paretoE);
                valor[4] = Formateador.formatoDecimales04.format(colaI);
                valor[5] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        } else if (vista.jRBTriangular.isSelected()) {

            if (vista.jRBProbabilidad.isSelected()) {
                String[] nombre = new String[5];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN TRIANGULAR (A, C, B)"), new Object[]{});
                nombre[1] = MessageFormat.format(bundle.getString("PARÁMETROS:"), new Object[]{});
                nombre[2] = MessageFormat.format(bundle.getString("       A: MÍNIMO"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       C: MODA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("       B: MÁXIMO"), new Object[]{});

                String[] valor = new String[5];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(triA);
                valor[3] = Formateador.formatoDecimales04.format(triC);
                valor[4] = Formateador.formatoDecimales04.format(triB);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            } else {
                String[] nombre = new String[7];
                nombre[0] = MessageFormat.format(bundle.getString("DISTRIBUCIÓN TRIANGULAR (A, C, B)"), new Object[]{});
                // In points mode the Triangular parameters heading row is left blank rather than
                // looked up in the bundle.
                nombre[1] = "";
                nombre[2] = MessageFormat.format(bundle.getString("       A: MÍNIMO"), new Object[]{});
                nombre[3] = MessageFormat.format(bundle.getString("       C: MODA"), new Object[]{});
                nombre[4] = MessageFormat.format(bundle.getString("       B: MÁXIMO"), new Object[]{});
                nombre[5] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]:"), new Object[]{});
                nombre[6] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]:"), new Object[]{});

                String[] valor = new String[7];
                valor[0] = "";
                valor[1] = "";
                valor[2] = Formateador.formatoDecimales04.format(triA);
                valor[3] = Formateador.formatoDecimales04.format(triC);
                valor[4] = Formateador.formatoDecimales04.format(triB);
                valor[5] = Formateador.formatoDecimales04.format(colaI);
                valor[6] = Formateador.formatoDecimales04.format(colaD);

                presentadora.presentaDatos(nombre, valor, 240, 60);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }

        }

        //Formatea Resultados
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK,
                true, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

        // The per-point table layout follows the mode. Probability mode has point, left-tail and
        // right-tail columns, plus a two-tailed column for symmetric distributions. Points mode
        // has a single point column.
        int[] anchos = null;
        String[] cabeceras = null;

        if (vista.jRBProbabilidad.isSelected()) {
            anchos = new int[]{140, 200, 200};
            cabeceras = new String[3];

            //distribuciones simetricas desviación típica
            if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                // Widths and headers must have as many entries as resultadosA has columns; both
                // are 4 for Normal, Logistic and Student.
                anchos = new int[]{140, 200, 200, 200};
                cabeceras = new String[4];
            }

            cabeceras[0] = MessageFormat.format(bundle.getString("PUNTO X"), new Object[]{});
            cabeceras[1] = MessageFormat.format(bundle.getString("COLA IZQUIERDA PR[X<=X]"), new Object[]{});
            cabeceras[2] = MessageFormat.format(bundle.getString("COLA DERECHA PR[X>X]"), new Object[]{});

            //distribuciones simetricas desviación típica
            if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {

                cabeceras[3] = MessageFormat.format(bundle.getString("DOS COLAS 1-PR[|X|<=X]"), new Object[]{});
            }
        } else if (vista.jRBPuntos.isSelected()) {
            anchos = new int[]{140};
            cabeceras = new String[1];
            cabeceras[0] = MessageFormat.format(bundle.getString("PUNTO X"), new Object[]{});
        }
        // Headers and widths are set before the values, and presentaResultados then writes the
        // table. The summary table below repeats the same three calls.
        presentadora.construyeCabecerasResultados(cabeceras, anchos);
        presentadora.construyeValoresResultados(resultadosA, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        // Summary columns default to width 93. A mean above 999999 widens the mean column to 125,
        // and a variance above 999999 widens the variance, skewness and kurtosis columns. For
        // example, a variance of 2,500,000 gives widths {93, 93, 94, 125, 125, 125}.
        int ancho_tmp = 93, ancho_media = 93;
        if (Double.compare(media, 999999.0) > 0) {
            ancho_media = 125;
        }
        if (Double.compare(varianza, 999999.0) > 0) {
            ancho_tmp = 125;
        }
        // The skewness and kurtosis widths follow the variance test rather than their own values.
        anchos = new int[]{ancho_media, 93, 94, ancho_tmp, ancho_tmp, ancho_tmp};

        cabeceras = new String[6];
        cabeceras[0] = MessageFormat.format(bundle.getString("MEDIA"), new Object[]{});
        cabeceras[1] = MessageFormat.format(bundle.getString("MEDIANA"), new Object[]{});
        cabeceras[2] = MessageFormat.format(bundle.getString("MODA"), new Object[]{});
        cabeceras[3] = MessageFormat.format(bundle.getString("VARIANZA"), new Object[]{});
        cabeceras[4] = MessageFormat.format(bundle.getString("ASIMETRÍA"), new Object[]{});
        cabeceras[5] = MessageFormat.format(bundle.getString("CURTOSIS"), new Object[]{});

        presentadora.construyeCabecerasResultados(cabeceras, anchos);
        presentadora.construyeValoresResultados(resultados, anchos);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // This branch expects graficos and cartas to hold the two charts from generarGraficos.
        if (vista.jCBPresentar.isSelected()) {
            presentadora.insertaCadena(MessageFormat.format(bundle.getString("GRÁFICOS:"), new Object[]{}), "Tahoma", 12, Color.BLACK,
                    true, false, false);
            presentadora.insertaCadena("          ", "Tahoma", 12, Color.BLACK, false, false, false);
            // The density chart is placed without a line break so the distribution chart appears
            // beside it.
            presentadora.presentaGraficoSinSalto(graficos.get(0), cartas.get(0));
            presentadora.presentaGrafico(graficos.get(1), cartas.get(1));
            presentadora.insertaSalto();
            // A saved-path line is printed for each chart the dialog reported as saved, density
            // first, then distribution.
            if (null != rutas && null != rutas.get(0)) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(
                        MessageFormat.format(bundle.getString("*GUARDADO GRÁFICO DE FUNCIÓN DE DENSIDAD EN: {0}"), rutas.get(0)),
                        "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
            if (null != rutas && null != rutas.get(1)) {
                presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                presentadora.insertaCadena(
                        MessageFormat.format(bundle.getString("*GUARDADO GRÁFICO DE FUNCIÓN DE DISTRIBUCIÓN EN: {0}"), rutas.get(1)),
                        "Times new roman", 11, Color.BLACK, false, false, false);
                presentadora.insertaSalto();
                presentadora.insertaSalto();
            }
        }
        presentadora = null;
    }

    /**
     * Handles a change of distribution radio. On selection it shows that distribution's parameter
     * card and, for the asymmetric distributions, the matching cards in the left and right tail
     * panels. It then clears all inputs, refreshes the mode panel and rebuilds the focus order.
     * Deselection events are ignored.
     */
    void jRBPanel2ItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // The three panels use CardLayout, and the card names are the ones registered in the
            // form.
            CardLayout cl = (CardLayout) (vista.jPanelContenedor.getLayout());
            CardLayout clIzq = (CardLayout) (vista.jPanelColaIzqda.getLayout());
            CardLayout clDrcha = (CardLayout) (vista.jPanelColaDrcha.getLayout());

            // Normal, Logistic and Student change only the parameter card, because their tails are
            // entered on the separate symmetric card of jPanel5.
            if (vista.jRBUniforme.isSelected()) {
                cl.show(vista.jPanelContenedor, "card2");
                clIzq.show(vista.jPanelColaIzqda, "card1");
                clDrcha.show(vista.jPanelColaDrcha, "card1");
            } else if (vista.jRBNormal.isSelected()) {
                // No tail cards are switched here for the symmetric case.
                cl.show(vista.jPanelContenedor, "card3");
            } else if (vista.jRBLognormal.isSelected()) {
                cl.show(vista.jPanelContenedor, "card4");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBLogistica.isSelected()) {
                cl.show(vista.jPanelContenedor, "card5");
            } else if (vista.jRBBeta.isSelected()) {
                cl.show(vista.jPanelContenedor, "card6");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBGamma.isSelected()) {
                cl.show(vista.jPanelContenedor, "card7");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBExponencial.isSelected()) {
                cl.show(vista.jPanelContenedor, "card8");
                clIzq.show(vista.jPanelColaIzqda, "card3");
                clDrcha.show(vista.jPanelColaDrcha, "card3");
            } else if (vista.jRBJi.isSelected()) {
                cl.show(vista.jPanelContenedor, "card9");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBStudent.isSelected()) {
                cl.show(vista.jPanelContenedor, "card10");
            } else if (vista.jRBSnedecor.isSelected()) {
                cl.show(vista.jPanelContenedor, "card11");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBCauchy.isSelected()) {
                cl.show(vista.jPanelContenedor, "card12");
                clIzq.show(vista.jPanelColaIzqda, "card9");
                clDrcha.show(vista.jPanelColaDrcha, "card9");
            } else if (vista.jRBWeibull.isSelected()) {
                cl.show(vista.jPanelContenedor, "card13");
                clIzq.show(vista.jPanelColaIzqda, "card2");
                clDrcha.show(vista.jPanelColaDrcha, "card2");
            } else if (vista.jRBLaplace.isSelected()) {
                cl.show(vista.jPanelContenedor, "card14");
                clIzq.show(vista.jPanelColaIzqda, "card9");
                clDrcha.show(vista.jPanelColaDrcha, "card9");
            } else if (vista.jRBPareto.isSelected()) {
                cl.show(vista.jPanelContenedor, "card15");
                clIzq.show(vista.jPanelColaIzqda, "card3");
                clDrcha.show(vista.jPanelColaDrcha, "card3");
            } else if (vista.jRBTriangular.isSelected()) {
                cl.show(vista.jPanelContenedor, "card16");
                clIzq.show(vista.jPanelColaIzqda, "card11");
                clDrcha.show(vista.jPanelColaDrcha, "card11");
            }

            // Clearing happens before the mode panel is refreshed, so parameters from the previous
            // distribution never carry over.
            this.limpiaCampos();
            // The same SELECTED event is passed on, so jPanel5 switches between the two- and
            // three-field tail cards when moving between symmetric and asymmetric distributions.
            jRBPanel5ItemStateChanged(evt);
            this.setPluginTransversalPolicy();
        }
    }

    /**
     * Shows the input card for the selected mode. Probability mode uses card2, and points mode
     * uses card4 for symmetric distributions and card3 otherwise. It then resets the point, tail
     * defaults and points list. The focus order is rebuilt even on deselection.
     */
    void jRBPanel5ItemStateChanged(ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            CardLayout cl = (CardLayout) (vista.jPanel5.getLayout());
            // Only one mode radio is selected at a time, so at most one card is shown.
            if (vista.jRBProbabilidad.isSelected()) {
                cl.show(vista.jPanel5, "card2");
            }
            // The symmetric check must match the one in setPluginTransversalPolicy and
            // botonCalcularActionPerformed, or the visible fields and the fields read would
            // differ.
            if (vista.jRBPuntos.isSelected()) {
                if (vista.jRBNormal.isSelected() || vista.jRBLogistica.isSelected() || vista.jRBStudent.isSelected()) {
                    cl.show(vista.jPanel5, "card4");
                } else {
                    cl.show(vista.jPanel5, "card3");
                }
            }
            // The defaults form consistent pairs: left 0.0001 plus right 0.9999 is 1, and the
            // centre value 0.0002 is twice the smaller tail.
            vista.jFTPuntoX.setValue(0.0);
            vista.jFTColaDrcha.setValue(0.9999);
            vista.jFTColaDrcha2.setValue(0.9999);
            vista.jFTColaCentro.setValue(0.0002);
            vista.jFTColaIzqda.setValue(0.0001);
            vista.jFTColaIzqda2.setValue(0.0001);

            // A fresh empty model discards the previous points. Change and Delete are disabled
            // because no item can be selected.
            vista.jLPuntos.setModel(new DefaultListModel<>());
            vista.jButtonAñadir.setEnabled(true);
            vista.jButtonCambiar.setEnabled(false);
            vista.jButtonEliminar.setEnabled(false);

        }
        // Rebuilt outside the SELECTED test, so it also runs on deselection events.
        this.setPluginTransversalPolicy();
    }

    /**
     * Arrow keys on the probability-mode radio. Up and down both select the points-mode radio,
     * since the group has two options. Left and right move focus along the current focus policy.
     */
    void jRBProbabilidadKeyPressed(KeyEvent evt) {

        // Selecting through setSelected lets the radio group's own state change carry the mode
        // switch.
        if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
            vista.jRBPuntos.requestFocusInWindow();
            vista.jRBPuntos.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_UP) {
            vista.jRBPuntos.requestFocusInWindow();
            vista.jRBPuntos.setSelected(true);
        } else if (evt.getKeyCode() == KeyEvent.VK_RIGHT) {
            // getComponentAfter is given the focus owner, so the move follows the order built by
            // setPluginTransversalPolicy.
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        } else if (evt.getKeyCode() == KeyEvent.VK_LEFT) {
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }
        // The order is rebuilt because the key may have changed the mode, which swaps the fields
        // in the order.
        this.setPluginTransversalPolicy();
    }

    /**
     * The mirror of jRBProbabilidadKeyPressed for the points-mode radio: up and down both select
     * probability mode, and left and right move focus.
     */
    void jRBPuntosKeyPressed(KeyEvent evt) {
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
        this.setPluginTransversalPolicy();

    }

    /**
     * Arrow keys on the distribution radios. Down selects the next of the fifteen distributions in
     * a fixed cycle from Uniform to Triangular and back to Uniform. Up walks the same cycle
     * backwards. Left and right move focus along the focus policy.
     */
    void rbsKeyPressed(KeyEvent evt) {
        int code = evt.getKeyCode();

        // Down checks the radios from Uniform to Triangular, Up from Triangular to Uniform, so
        // each key has one matching step.
        if (code == KeyEvent.VK_DOWN) {
            // A radio acts only when it is both selected and focused. That identifies the radio
            // the key was pressed on, since only the selected one is in the focus order.
            if (vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus()) {
                vista.jRBNormal.requestFocusInWindow();
                vista.jRBNormal.setSelected(true);
            } else if (vista.jRBNormal.isSelected() && vista.jRBNormal.hasFocus()) {
                vista.jRBLognormal.requestFocusInWindow();
                vista.jRBLognormal.setSelected(true);
            } else if (vista.jRBLognormal.isSelected() && vista.jRBLognormal.hasFocus()) {
                vista.jRBLogistica.requestFocusInWindow();
                vista.jRBLogistica.setSelected(true);
            } else if (vista.jRBLogistica.isSelected() && vista.jRBLogistica.hasFocus()) {
                vista.jRBBeta.requestFocusInWindow();
                vista.jRBBeta.setSelected(true);
            } else if (vista.jRBBeta.isSelected() && vista.jRBBeta.hasFocus()) {
                vista.jRBGamma.requestFocusInWindow();
                vista.jRBGamma.setSelected(true);
            } else if (vista.jRBGamma.isSelected() && vista.jRBGamma.hasFocus()) {
                vista.jRBExponencial.requestFocusInWindow();
                vista.jRBExponencial.setSelected(true);
            } else if (vista.jRBExponencial.isSelected() && vista.jRBExponencial.hasFocus()) {
                vista.jRBJi.requestFocusInWindow();
                vista.jRBJi.setSelected(true);
            } else if (vista.jRBJi.isSelected() && vista.jRBJi.hasFocus()) {
                vista.jRBStudent.requestFocusInWindow();
                vista.jRBStudent.setSelected(true);
            } else if (vista.jRBStudent.isSelected() && vista.jRBStudent.hasFocus()) {
                vista.jRBSnedecor.requestFocusInWindow();
                vista.jRBSnedecor.setSelected(true);
            } else if (vista.jRBSnedecor.isSelected() && vista.jRBSnedecor.hasFocus()) {
                vista.jRBCauchy.requestFocusInWindow();
                vista.jRBCauchy.setSelected(true);
            } else if (vista.jRBCauchy.isSelected() && vista.jRBCauchy.hasFocus()) {
                vista.jRBWeibull.requestFocusInWindow();
                vista.jRBWeibull.setSelected(true);
            } else if (vista.jRBWeibull.isSelected() && vista.jRBWeibull.hasFocus()) {
                vista.jRBLaplace.requestFocusInWindow();
                vista.jRBLaplace.setSelected(true);
            } else if (vista.jRBLaplace.isSelected() && vista.jRBLaplace.hasFocus()) {
                vista.jRBPareto.requestFocusInWindow();
                vista.jRBPareto.setSelected(true);
            } else if (vista.jRBPareto.isSelected() && vista.jRBPareto.hasFocus()) {
                vista.jRBTriangular.requestFocusInWindow();
                vista.jRBTriangular.setSelected(true);
            } else if (vista.jRBTriangular.isSelected() && vista.jRBTriangular.hasFocus()) {
                // Down on Triangular, the last in the cycle, wraps to Uniform.
                vista.jRBUniforme.requestFocusInWindow();
                vista.jRBUniforme.setSelected(true);
            } else {
                // No selected radio has focus, so Down acts as a forward focus move.
                vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
            }
        } else if (code == KeyEvent.VK_UP) {

            // Up walks the same fifteen radios in reverse.
            if (vista.jRBTriangular.isSelected() && vista.jRBTriangular.hasFocus()) {
                vista.jRBPareto.requestFocusInWindow();
                vista.jRBPareto.setSelected(true);
            } else if (vista.jRBPareto.isSelected() && vista.jRBPareto.hasFocus()) {
                vista.jRBLaplace.requestFocusInWindow();
                vista.jRBLaplace.setSelected(true);
            } else if (vista.jRBLaplace.isSelected() && vista.jRBLaplace.hasFocus()) {
                vista.jRBWeibull.requestFocusInWindow();
                vista.jRBWeibull.setSelected(true);
            } else if (vista.jRBWeibull.isSelected() && vista.jRBWeibull.hasFocus()) {
                vista.jRBCauchy.requestFocusInWindow();
                vista.jRBCauchy.setSelected(true);
            } else if (vista.jRBCauchy.isSelected() && vista.jRBCauchy.hasFocus()) {
                vista.jRBSnedecor.requestFocusInWindow();
                vista.jRBSnedecor.setSelected(true);
            } else if (vista.jRBSnedecor.isSelected() && vista.jRBSnedecor.hasFocus()) {
                vista.jRBStudent.requestFocusInWindow();
                vista.jRBStudent.setSelected(true);
            } else if (vista.jRBStudent.isSelected() && vista.jRBStudent.hasFocus()) {
                vista.jRBJi.requestFocusInWindow();
                vista.jRBJi.setSelected(true);
            } else if (vista.jRBJi.isSelected() && vista.jRBJi.hasFocus()) {
                vista.jRBExponencial.requestFocusInWindow();
                vista.jRBExponencial.setSelected(true);
            } else if (vista.jRBExponencial.isSelected() && vista.jRBExponencial.hasFocus()) {
                vista.jRBGamma.requestFocusInWindow();
                vista.jRBGamma.setSelected(true);
            } else if (vista.jRBGamma.isSelected() && vista.jRBGamma.hasFocus()) {
                vista.jRBBeta.requestFocusInWindow();
                vista.jRBBeta.setSelected(true);
            } else if (vista.jRBBeta.isSelected() && vista.jRBBeta.hasFocus()) {
                vista.jRBLogistica.requestFocusInWindow();
                vista.jRBLogistica.setSelected(true);
            } else if (vista.jRBLogistica.isSelected() && vista.jRBLogistica.hasFocus()) {
                vista.jRBLognormal.requestFocusInWindow();
                vista.jRBLognormal.setSelected(true);
            } else if (vista.jRBLognormal.isSelected() && vista.jRBLognormal.hasFocus()) {
                vista.jRBNormal.requestFocusInWindow();
                vista.jRBNormal.setSelected(true);
            } else if (vista.jRBNormal.isSelected() && vista.jRBNormal.hasFocus()) {
                vista.jRBUniforme.requestFocusInWindow();
                vista.jRBUniforme.setSelected(true);
            } else if (vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus()) {
                // Up on Uniform, the first in the cycle, wraps to Triangular.
                vista.jRBTriangular.requestFocusInWindow();
                vista.jRBTriangular.setSelected(true);
            } else {
                vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
            }

        } else if (code == KeyEvent.VK_RIGHT) {
            vista.getFocusTraversalPolicy().getComponentAfter(vista, vista.getFocusOwner()).requestFocusInWindow();
        } else if (code == KeyEvent.VK_LEFT) {
            vista.getFocusTraversalPolicy().getComponentBefore(vista, vista.getFocusOwner()).requestFocusInWindow();
        }
        // The selected distribution may have changed, so the focus order is rebuilt to include its
        // fields.
        this.setPluginTransversalPolicy();
    }

    /**
     * When the right-tail field loses focus, the left tail is set to its complement. For example,
     * right 0.95 gives left 0.05.
     */
    void jFTColaDrchaFocusLost(FocusEvent evt) {
        String colaDStr = getStringConvertibleDouble(vista.jFTColaDrcha.getText());
        Double colaDTmp = Double.parseDouble(colaDStr);
        // Only the left field is rewritten, and the right value is kept as typed. The inherited
        // jFormattedTextFieldFocusLost then runs.
        vista.jFTColaIzqda.setValue(new Double(1.0 - colaDTmp));
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * The reverse of jFTColaDrchaFocusLost: the right tail becomes 1 minus the left tail.
     */
    void jFTColaIzqdaFocusLost(FocusEvent evt) {
        String colaIStr = getStringConvertibleDouble(vista.jFTColaIzqda.getText());
        Double colaITmp = Double.parseDouble(colaIStr);
        vista.jFTColaDrcha.setValue(new Double(1.0 - colaITmp));
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * Keeps the symmetric panel's three values consistent when the right tail changes.
     * Out-of-range input resets all three fields to a default triple, and any other value sets the
     * left tail to its complement and the two-tailed value to twice the smaller tail.
     */
    void jFTColaDrcha2FocusLost(FocusEvent evt) {

        String colaD2Str = getStringConvertibleDouble(vista.jFTColaDrcha2.getText());
        Double colaD2Tmp = Double.parseDouble(colaD2Str);

        // A right tail of 0 or less resets the fields to left 0.9999, right 0.0001 and centre
        // 0.0002.
        if (colaD2Tmp <= 0.0) {
            vista.jFTColaIzqda2.setValue(0.9999);
            vista.jFTColaDrcha2.setValue(0.0001);
            vista.jFTColaCentro.setValue(0.0002);
        } else if (colaD2Tmp >= 1.0) {
            // A right tail of 1 or more resets the fields to left 0.0001, right 0.9999 and centre
            // 0.0002.
            vista.jFTColaIzqda2.setValue(0.0001);
            vista.jFTColaDrcha2.setValue(0.9999);
            vista.jFTColaCentro.setValue(0.0002);
        } else {
            // For right 0.975: left = 0.025 and centre = 2 × min(0.975, 0.025) = 0.05.
            Double colaI2Tmp = new Double(1.0 - colaD2Tmp);
            // The two-tailed value is twice the smaller tail, so it stays the same whether the
            // large tail is on the left or the right.
            Double colaC2Tmp = new Double(2.0 * Math.min(colaD2Tmp, colaI2Tmp));
            vista.jFTColaIzqda2.setValue(colaI2Tmp);
            vista.jFTColaCentro.setValue(colaC2Tmp);
        }
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * Mirror of jFTColaDrcha2FocusLost for the left tail. Out-of-range values reset the fields,
     * and any other value gives right = 1 − left and centre = twice the smaller tail. For example,
     * left 0.9 gives right 0.1 and centre 0.2.
     */
    void jFTColaIzq2FocusLost(FocusEvent evt) {
        String colaI2Str = getStringConvertibleDouble(vista.jFTColaIzqda2.getText());
        Double colaI2Tmp = Double.parseDouble(colaI2Str);

        if (colaI2Tmp <= 0.0) {
            vista.jFTColaIzqda2.setValue(0.0001);
            vista.jFTColaDrcha2.setValue(0.9999);
            vista.jFTColaCentro.setValue(0.0002);
        } else if (colaI2Tmp >= 1.0) {
            vista.jFTColaIzqda2.setValue(0.9999);
            vista.jFTColaDrcha2.setValue(0.0001);
            vista.jFTColaCentro.setValue(0.0002);
        } else {
            Double colaD2Tmp = new Double(1.0 - colaI2Tmp);
            Double colaC2Tmp = new Double(2.0 * Math.min(colaD2Tmp, colaI2Tmp));
            vista.jFTColaDrcha2.setValue(colaD2Tmp);
            vista.jFTColaCentro.setValue(colaC2Tmp);
        }
        jFormattedTextFieldFocusLost(evt);
    }

    /**
     * Keeps the two tails consistent with a new two-tailed value. The value is clamped inside
     * (0.0001, 0.9999), and when the tails do not already match it, the right tail is set to half
     * of it and the left tail to the complement. All three fields are re-parsed from their current
     * text.
     */
    void jFTColaCentroFocusLost(FocusEvent evt) {
        String colaCStr = getStringConvertibleDouble(vista.jFTColaCentro.getText());
        Double colaCTmp = Double.parseDouble(colaCStr);
        String colaD2Str = getStringConvertibleDouble(vista.jFTColaDrcha2.getText());
        Double colaD2Tmp = Double.parseDouble(colaD2Str);
        String colaI2Str = getStringConvertibleDouble(vista.jFTColaIzqda2.getText());
        Double colaI2Tmp = Double.parseDouble(colaI2Str);

        // A value of 0.0001 or less is raised to 0.0002, and one of 0.9999 or more is lowered to
        // 0.9998.
        if (colaCTmp <= 0.0001) {
            vista.jFTColaCentro.setValue(0.0002);
            // The recursive call re-reads the corrected text and lands in the else branch, which
            // is where the tails get adjusted. The inherited focus-lost handler therefore runs
            // once, from the inner call.
            jFTColaCentroFocusLost(evt);
        } else if (colaCTmp >= 0.9999) {
            vista.jFTColaCentro.setValue(0.9998);
            jFTColaCentroFocusLost(evt);
        } else {
            // The exact equality tests mean the tails are rewritten whenever their sum is not
            // exactly 1.0 or neither tail equals half the centre value.
            if (colaI2Tmp + colaD2Tmp != 1.0 || (colaI2Tmp != (colaCTmp / 2.0) && colaD2Tmp != (colaCTmp / 2.0))) {
                // For centre 0.10: right = 0.05 and left = 0.95. The right tail becomes the small
                // one regardless of which side held it before.
                colaD2Tmp = new Double(colaCTmp / 2.0);
                colaI2Tmp = new Double(1.0 - colaD2Tmp);
                vista.jFTColaIzqda2.setValue(colaI2Tmp);
                vista.jFTColaDrcha2.setValue(colaD2Tmp);
            }
            // Runs after the tails have settled, and only in the non-clamping path.
            jFormattedTextFieldFocusLost(evt);
        }
    }

    /**
     * Wraps the selected distribution as a JFreeChart Function2D. tipo 0 gives the density getf,
     * and any other value gives the cumulative getF. A new calculations object is built from the
     * current parameter fields on each call.
     */
    private Function2D createFunction2D(final int tipo) {

        // This repeats the selection chain of calculaResultados, so both must be changed together
        // when a distribution is added.
        ProbabilidadContinuasCalculos calculos = null;

        if (vista.jRBUniforme.isSelected()) {
            calculos = new UniformeContinuaCalculos(uniformeA, uniformeB);
        } else if (vista.jRBNormal.isSelected()) {
            calculos = new NormalCalculos(normalM, normalD);
        } else if (vista.jRBLognormal.isSelected()) {
            calculos = new LognormalCalculos(longNE, longNF);
        } else if (vista.jRBLogistica.isSelected()) {
            calculos = new LogisticaCalculos(logA, logB);
        } else if (vista.jRBBeta.isSelected()) {
            calculos = new BetaCalculos(betaP, betaQ);
        } else if (vista.jRBGamma.isSelected()) {
            calculos = new GammaCalculos(gammaA, gammaP);
        } else if (vista.jRBExponencial.isSelected()) {
            calculos = new ExponencialCalculos(expT);
        } else if (vista.jRBJi.isSelected()) {
            long lambda;
            double j = jiN.longValue();
            lambda = (long) j;
            calculos = new JiCalculos(lambda);
        } else if (vista.jRBStudent.isSelected()) {
            calculos = new StudentCalculos(studentN);
        } else if (vista.jRBSnedecor.isSelected()) {
            calculos = new SnedecorCalculos(snedecorN, snedecorM);
        } else if (vista.jRBCauchy.isSelected()) {
            calculos = new CauchyCalculos(cauchyE, cauchyS);
        } else if (vista.jRBWeibull.isSelected()) {
            calculos = new WeibullCalculos(weibullA, weibullB);
        } else if (vista.jRBLaplace.isSelected()) {
            calculos = new LaplaceCalculos(laplaceA, laplaceB);
        } else if (vista.jRBPareto.isSelected()) {
            calculos = new ParetoCalculos(paretoF, paretoE);
        } else if (vista.jRBTriangular.isSelected()) {
            calculos = new TriangularCalculos(triA, triB, triC);
        }
        // Copied into a final local so the anonymous class can capture it.
        final ProbabilidadContinuasCalculos calculosF2D = calculos;
        return new Function2D() {
            @Override
            public double getValue(double x) {
                // Each evaluation adds 25/1000 = 0.025 to porcentD, so 1000 samples move progress
                // by about 25 points per chart. The boundary probes in generarGraficos also count.
                double incr = 25 / (double) numCalculos;
                porcentD += incr;
                marcaPorcentaje(porcentD);
                // tipo is fixed when the function is created, so one instance draws only the
                // density or only the distribution curve.
                if (tipo == 0) {
                    return calculosF2D.getf(x);
                } else {
                    return calculosF2D.getF(x);
                }
            }
        };
    }

    /**
     * Draws the density and distribution charts over the calculation limits, with the visible axis
     * set to the presentation limits. It then opens a modal dialog where they can be viewed,
     * edited or saved. The results are kept only if the dialog is accepted and returns images.
     */
    private void generarGraficos(double limInfCalc, double limSupCalc, double lb, double ub) {
        /*Cálculo de los límites admisibles*/
        double cota = Double.POSITIVE_INFINITY;
        // This density function is used only to probe the endpoints. Sampling below builds a fresh
        // one.
        Function2D f = createFunction2D(0);

        // The probe step is 1/1000 of the calculation range. For limits 0 and 10 it is 0.01.
        double delta = (limSupCalc - limInfCalc) / numCalculos;

        int it = 0;

        // While the density at the lower limit is infinite, for example at a pole, the limit moves
        // right by delta, at most 100 times. NaN does not compare equal to infinity and so does
        // not trigger a step.
        while (Double.compare(Math.abs(f.getValue(limInfCalc)), cota) == 0) {
            limInfCalc += delta;
            it++;
            if (it == 100) {
                break;
            }
        }
        it = 0;
        // The same search from the upper limit moves left, again capped at 100 steps.
        while (Double.compare(Math.abs(f.getValue(limSupCalc)), cota) == 0) {
            limSupCalc -= delta;
            it++;
            if (it == 100) {
                break;
            }
        }
        // Samples numCalculos points of the density between the adjusted limits, with an empty
        // series key. The chart is created without a legend, tooltips or URLs.
        XYDataset data = DatasetUtilities.sampleFunction2D(createFunction2D(0), limInfCalc, limSupCalc,
                numCalculos, "");
        JFreeChart chart1 = ChartFactory.createXYLineChart(
                MessageFormat.format(bundle.getString("FUNCIÓN DE DENSIDAD"), new Object[]{}), "x", "f(x)", data,
                PlotOrientation.VERTICAL, false, false, false);
        chart1.setBackgroundPaint(Color.WHITE);
        chart1.getTitle().setFont(chart1.getTitle().getFont().deriveFont(12.0F));
        XYPlot plot = (XYPlot) chart1.getPlot();

        // The custom renderer is installed before the series colours are set, so the black paint
        // applies to it.
        plot.setRenderer(new FNoMasaProbabilidadRenderer());
        // The visible x range comes from the presentation limits, which can be narrower than the
        // sampled range.
        plot.getDomainAxis().setLowerBound(lb);
        plot.getDomainAxis().setUpperBound(ub);

        for (int i = 0; i < plot.getSeriesCount(); i++) {
            plot.getRenderer().setSeriesPaint(i, Color.black);
        }

        // The distribution curve is sampled over the same adjusted limits as the density.
        XYDataset data2 = DatasetUtilities.sampleFunction2D(createFunction2D(1), limInfCalc, limSupCalc,
                numCalculos, "");
        JFreeChart chart2 = ChartFactory.createXYLineChart(
                MessageFormat.format(bundle.getString("FUNCIÓN DE DISTRIBUCIÓN"), new Object[]{}), "x", "F(x)", data2,
                PlotOrientation.VERTICAL, false, false, false);
        chart2.setBackgroundPaint(Color.WHITE);
        chart2.getTitle().setFont(chart2.getTitle().getFont().deriveFont(12.0F));
        XYPlot plot2 = (XYPlot) chart2.getPlot();

        plot2.setRenderer(new FNoMasaProbabilidadRenderer());
        plot2.getDomainAxis().setLowerBound(lb);
        plot2.getDomainAxis().setUpperBound(ub);
        // The cumulative chart's y axis is fixed to [0, 1].
        plot2.getRangeAxis().setLowerBound(0);
        plot2.getRangeAxis().setUpperBound(1.0);

        for (int i = 0; i < plot2.getSeriesCount(); i++) {
            plot2.getRenderer().setSeriesPaint(i, Color.black);
        }

        // The right padding is 3 × (floor(log10 ub) − 1). For ub = 25000, log10 is about 4.4,
        // which truncates to 4 and then drops to 3, so the padding is 9.0. Both charts get the
        // same insets, built from chart1's top, left and bottom.
        if (ub >= 1000.0) { //Amplía el margen derecho según el orden de magnitud del límite superior
            RectangleInsets ris = chart1.getPadding();
            // Math.log10 of a value of at least 1000 is at least 3, so the factor is at least 2
            // after the decrement.
            int factor = (int) Math.log10(ub);
            factor--;

            double right = 3.0 * factor;
            RectangleInsets nris = new RectangleInsets(ris.getTop(), ris.getLeft(), ris.getBottom(), right);
            chart1.setPadding(nris);
            chart2.setPadding(nris);
        }

        // 99% is reported just before the modal dialog blocks.
        marcaPorcentaje(99.0);

        // The dialog receives the density chart first and the distribution chart second, with 250
        // and 250 as its size arguments.
        DialogoRenraLia editor = new DialogoRenraLia(this.vista, true, 250, 250, new JFreeChart[]{chart1,
            chart2});

        // inhibir is set to true before showing the dialog and cleared only on acceptance with
        // images. A cancelled dialog leaves it true and leaves graficos, cartas and rutas
        // unchanged.
        inhibir = true;

        boolean graficosAceptados = editor.mostrarOEditarGraficos();

        if (graficosAceptados && editor.getImagenes() != null) {
            inhibir = false;
            this.graficos = editor.getImagenes();
            this.cartas = editor.getCartas();
            this.rutas = editor.getRutasAlmacenamiento();
        }
    }

    /**
     * Checks a point before it is added to the list. It returns null when the point is acceptable
     * for the selected distribution, or the translated message stating the required range. Normal,
     * Logistic, Student, Cauchy and Laplace impose no restriction here.
     */
    @Override
    public String validaPunto() {
        String mens;
        // The point is read from the x field through getValorPunto.
        Double x = getValorPunto();

        // Uniform requires A < x < B, strictly. The bounds are read from the form now because
        // botonCalcularActionPerformed may not have run yet. Calcular resets and re-reads them
        // anyway.
        if (vista.jRBUniforme.isSelected()) {
            uniformeA = getDoubleFrom(vista.jFTUniMin);
            uniformeB = getDoubleFrom(vista.jFTUniMax);

            // With A = 0 and B = 1, the points 0 and 1 are rejected and 0.5 is accepted.
            if (x <= uniformeA || x >= uniformeB) {
                mens = MessageFormat.format(bundle.getString("EL PUNTO X DEBE VERIFICAR: A &LT; X &LT; B."),
                        new Object[]{});
                return mens;
            }
        } else if (vista.jRBBeta.isSelected()) {
            // Beta points must lie strictly between 0 and 1.
            if (x <= 0 || x >= 1) {
                mens = MessageFormat.format(bundle.getString("EL PUNTO X DEBE VERIFICAR: 0 &LT; X &LT; 1."),
                        new Object[]{});
                return mens;
            }
        } else if (vista.jRBPareto.isSelected()) {
            // Pareto allows x equal to the value read from the scale field, so the test uses <
            // rather than <=.
            paretoE = getDoubleFrom(vista.jFTParetoEscala);

            if (x < paretoE) {
                mens = MessageFormat.format(bundle.getString("EL PUNTO X DEBE VERIFICAR: X &GE; X<SUB>0</SUB>."),
                        new Object[]{});
                return mens;
            }
        } else if (vista.jRBTriangular.isSelected()) {
            // Triangular allows both endpoints. The mode field is read, but the check uses only
            // the minimum and maximum.
            triA = getDoubleFrom(vista.jFTTriaMin);
            triB = getDoubleFrom(vista.jFTTriaMax);
            triC = getDoubleFrom(vista.jFTTriaModa);
            if (x < triA || x > triB) {
                mens = MessageFormat.format(bundle.getString("EL PUNTO X DEBE VERIFICAR: A &LE; X &LE; B."),
                        new Object[]{});
                return mens;
            }
        } else if (vista.jRBLognormal.isSelected() || vista.jRBGamma.isSelected() || vista.jRBExponencial.isSelected()
                || vista.jRBJi.isSelected() || vista.jRBSnedecor.isSelected() || vista.jRBWeibull.isSelected()) {
            // Lognormal, Gamma, Exponential, chi-square, Snedecor and Weibull require x > 0, so 0
            // itself is rejected.
            if (x <= 0) {
                mens = MessageFormat.format(bundle.getString("EL PUNTO X DEBE VERIFICAR: X &GT; 0."), new Object[]{});
                return mens;
            }
        }
        // null signals success to the caller.
        return null;
    }

    /**
     * Returns the value of the single-point entry field, the x that validaPunto checks.
     */
    @Override
    public Double getValorPunto() {
        return getDoubleFrom(vista.jFTPuntoX);
    }

    /**
     * Método que limpia todos los campos del formulario
     */
    private void limpiaCampos() {

        /*Borrar Diálogo*/
        vista.jFTUniMax.setValue(0.0);
        // Zeros every parameter field of every distribution, not just the visible one, so
        // switching distributions starts from blank inputs.
        vista.jFTUniMin.setValue(0.0);
        vista.jFTNorDesviacion.setValue(0.0);
        vista.jFTNorMedia.setValue(0.0);
        vista.jFTLongEscala.setValue(0.0);
        vista.jFTLongForma.setValue(0.0);
        vista.jFTLogEscala.setValue(0.0);
        vista.jFTLogSituacion.setValue(0.0);
        vista.jFTBetaForma.setValue(0.0);
        vista.jFTBetaForma2.setValue(0.0);
        vista.jFTGammaEscala.setValue(0.0);
        vista.jFTGammaForma.setValue(0.0);
        vista.jFTExpTasa.setValue(0.0);
        // Degree fields get Long zeros, matching the getLongFrom reads in
        // botonCalcularActionPerformed.
        vista.jFTJiGrados.setValue(0L);
        vista.jFTStuGrados.setValue(0L);
        vista.jFTSneGradosNum.setValue(0L);
        vista.jFTSneGradosDen.setValue(0L);
        vista.jFTCauchyEscala.setValue(0.0);
        vista.jFTCauchySituacion.setValue(0.0);
        vista.jFTWeiForma.setValue(0.0);
        vista.jFTWeiEscala.setValue(0.0);
        vista.jFTLapSituacion.setValue(0.0);
        vista.jFTLapEscala.setValue(0.0);
        vista.jFTParetoForma.setValue(0.0);
        vista.jFTParetoEscala.setValue(0.0);
        vista.jFTTriaMax.setValue(0.0);
        vista.jFTTriaModa.setValue(0.0);
        vista.jFTTriaMin.setValue(0.0);
        vista.jFTPuntoX.setValue(0.0);
        // Same tail defaults as jRBPanel5ItemStateChanged: complementary tails 0.0001 and 0.9999,
        // with centre 0.0002, twice the smaller tail.
        vista.jFTColaDrcha.setValue(0.9999);
        vista.jFTColaDrcha2.setValue(0.9999);
        vista.jFTColaCentro.setValue(0.0002);
        vista.jFTColaIzqda.setValue(0.0001);
        vista.jFTColaIzqda2.setValue(0.0001);

        // Empties the points list and resets the Add, Change and Delete buttons to the
        // no-selection state.
        vista.jLPuntos.setModel(new DefaultListModel<>());
        vista.jButtonAñadir.setEnabled(true);
        vista.jButtonCambiar.setEnabled(false);
        vista.jButtonEliminar.setEnabled(false);

    }
}
