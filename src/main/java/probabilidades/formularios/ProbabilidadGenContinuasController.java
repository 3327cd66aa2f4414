/*
 * Runs a Swing form that draws random samples from one of sixteen continuous distributions, chosen
 * by radio buttons, and reports the mean, median, mode, variance, skewness and kurtosis. Picking a
 * radio button shows that distribution's card, zeroes every parameter field and rebuilds the Tab
 * order; arrow keys step the selection around the list. The calculate action copies only the
 * selected distribution's inputs into the parameter fields and passes them all to a validator.
 * calculaResultados then fills resultados and muestra, raising porcentajeCalculado from 10 to 40
 * to 90. presentaResultados and obtenerHojaCalculo read those fields afterwards, so
 * calculaResultados must have run first for the current selection.
 */
package probabilidades.formularios;

import cern.jet.random.Beta;
import cern.jet.random.ChiSquare;
import cern.jet.random.Exponential;
import cern.jet.random.Gamma;
import cern.jet.random.Normal;
import cern.jet.random.StudentT;
import cern.jet.random.Uniform;
import cern.jet.random.engine.RandomEngine;

import edu.cornell.lassp.houle.RngPack.RandomElement;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.ComunMuestrasController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JSpinner;
import javax.swing.border.Border;

import probabilidades.calculos.BetaCalculos;
import probabilidades.calculos.CauchyCalculos;
import probabilidades.calculos.ExponencialCalculos;
import probabilidades.calculos.GammaCalculos;
import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.LaplaceCalculos;
import probabilidades.calculos.LogisticaCalculos;
import probabilidades.calculos.LognormalCalculos;
import probabilidades.calculos.NormalBiVarCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.ParetoCalculos;
import probabilidades.calculos.ProbabilidadContinuasCalculos;
import probabilidades.calculos.SnedecorCalculos;
import probabilidades.calculos.StudentCalculos;
import probabilidades.calculos.TriangularCalculos;
import probabilidades.calculos.UniformeContinuaCalculos;
import probabilidades.calculos.WeibullCalculos;
import probabilidades.internacionalizacion.ProbabilidadesBundle;
import probabilidades.validadores.ProbabilidadGenContinuasValidador;

/**
 * Keeps one boxed field per distribution parameter, filled by the calculate action and read by the
 * statistics, presentation and sampling methods. The bivariate normal case keeps its results in
 * matrizDispersion and muestraFormateada rather than in resultados.
 */
class ProbabilidadGenContinuasController extends ComunMuestrasController
{
    /**
     * Loaded once and shared by all instances. Every label printed below is looked up in it by
     * key, and ResourceBundle.getString throws MissingResourceException for a key it lacks.
     */
    private final static ResourceBundle bundle = ProbabilidadesBundle.getBundle();
    
    private Border bordeSpins;
    
    /**
     * Typed reference to the same form given to the superclass, so the controller can reach the
     * form's radio buttons and fields directly.
     */
    private probabilidades.formularios.ProbabilidadGenContinuasForm vista;
    /**
     * After botonCalcularActionPerformed, only the selected distribution's group of these fields
     * is non-null. Real parameters are Double; degrees of freedom are Long.
     */
    private Double uniformeA;
    private Double uniformeB;
    private Double normalM;
    private Double normalD;
    private Double norBiMu1;
    private Double norBiMu2;
    private Double norBiSigma1;
    private Double norBiSigma2;
    private Double norBiRro;
    private Double longNE;
    private Double longNF;
    private Double logA;
    private Double logB;
    private Double betaP;
    private Double betaQ;
    private Double gammaA;
    private Double gammaP;
    private Double expT;
    /**
     * Degrees of freedom are read with getLongFrom and stay whole numbers. They become double only
     * when passed to a calculator or a generator.
     */
    private Long jiN;
    private Long studentN;
    private Long snedecorN;
    private Long snedecorM;
    private Double cauchyE;
    private Double cauchyS;
    private Double weibullA;
    private Double weibullB;
    private Double laplaceA;
    private Double laplaceB;
    private Double paretoF;
    private Double paretoE;
    private Double triA;
    private Double triB;
    private Double triC;
    /**
     * Static, so every controller instance and every generator built in generarMuestra draws from
     * one shared random stream. It is handed to each distribution object instead of each one
     * making its own.
     */
    private static RandomElement engine = RandomEngine.makeDefault();
    /**
     * Last generated sample. In the univariate cases it holds the Double values from
     * generarMuestra. For the bivariate normal it holds what NormalBiVarCalculos.getMuestra
     * returns, which obtenerHojaCalculo reads as a list of double[] rows.
     */
    private ArrayList muestra;
    private String[][] muestraFormateada; //Para la presentación de la muestra bivariante.
    /**
     * Variance/covariance matrix already formatted as strings. It is filled only in the bivariate
     * normal case and printed in two 70-wide columns.
     */
    private String[][] matrizDispersion;
    /**
     * Last finite variance computed by calculaResultados; presentaResultados widens its result
     * columns when this is above 999999.0. It is not overwritten when the variance comes out
     * undefined.
     */
    private double varianza;

    /**
     * Order matters here. vista must be assigned before the reset, which writes to its fields. The
     * focus order is built last because it depends on which radio button the reset left selected
     * (Uniforme).
     */
    ProbabilidadGenContinuasController(ProbabilidadGenContinuasForm vista, Frame vistaParent)
    {
        super(vista, vistaParent);
        this.vista = vista;
        this.botonLimpiarActionPerformed();        
        this.setPluginTransversalPolicy();  
    } 
   
    /**
     * Restores the defaults whichever card is visible: sample size 1, the uniform distribution
     * selected and every parameter field at zero. Degrees-of-freedom fields and the exponential
     * rate get Long zeros, the others Double zeros.
     */
    @Override
    public void botonLimpiarActionPerformed()
    {
        // Sample size goes back to 1, so calculating without changes gives a single-draw sample.
        vista.jFormattedTextFieldTamano.setValue(1);
        vista.jRBUniforme.setSelected(true);
        vista.jFTUniMax.setValue(0.0);
        vista.jFTUniMin.setValue(0.0);
        vista.jFTNormalMedia.setValue(0.0);
        vista.jFTNormalDesv.setValue(0.0);
        vista.jFTNorBiMu1.setValue(0.0);
        vista.jFTNorBiMu2.setValue(0.0);
        vista.jFTNorBiSigma1.setValue(0.0);
        vista.jFTNorBiSigma2.setValue(0.0);
        vista.jFTNorBiRro.setValue(0.0);
        vista.jFTLongEsc.setValue(0.0);
        vista.jFTLongForma.setValue(0.0);
        vista.jFTLogPos.setValue(0.0);
        vista.jFTLogEscala.setValue(0.0);
        vista.jFTBetaForma1.setValue(0.0);
        vista.jFTBetaForma2.setValue(0.0);
        vista.jFTGammaEscala.setValue(0.0);
        vista.jFTGammaForma.setValue(0.0);
        vista.jFTExpTasa.setValue(0L);
        vista.jFTJiGrados.setValue(0L);
        vista.jFTStudentGrados.setValue(0L);
        vista.jFTSneGraNum.setValue(0L);
        vista.jFTSneGraDen.setValue(0L);
        vista.jFTCauchyEscala.setValue(0.0);
        vista.jFTCauchySituacion.setValue(0.0);
        vista.jFTWeiForma.setValue(0.0);
        vista.jFTWeiEscala.setValue(0.0);
        vista.jFTLaplaceEscala.setValue(0.0);
        vista.jFTLaplaceSituacion.setValue(0.0);
        vista.jFTParetoForma.setValue(0.0);
        vista.jFTParetoEscala.setValue(0.0);
        vista.jFTTrianMax.setValue(0.0);
        vista.jFTTrianMin.setValue(0.0);
        vista.jFTTrianModa.setValue(0.0);
    }
    
    
    /**
     * Builds the Tab order from scratch. The selected radio button and its own parameter fields
     * come first, then the sample size, the output checkboxes and the buttons. Fields on hidden
     * cards are left out, so Tab never lands on them. The order must be rebuilt whenever the
     * selection changes, as the item and key handlers below do.
     */
    public void setPluginTransversalPolicy()
    {
        // Initial capacity only. With a single radio button selected, at most 13 components are
        // added: six from the bivariate block plus the seven common ones.
        Vector order = new Vector( 20 );    
        
        // These are separate ifs, not else-ifs, so each selected button contributes its block.
        // Within a block the list order is the Tab order: triangular goes minimum, mode, maximum,
        // unlike the minimum, maximum, mode order used when the values are read.
        if ( vista.jRBUniforme.isSelected() )
        {
             order.add( vista.jRBUniforme );
             order.add( vista.jFTUniMin );
             order.add( vista.jFTUniMax );
        }
        if ( vista.jRBNormal.isSelected() )
        {
            order.add( vista.jRBNormal );
            order.add( vista.jFTNormalMedia);
            order.add( vista.jFTNormalDesv );
        }
        if ( vista.jRBNormalBivar.isSelected() )
        {
            order.add( vista.jRBNormalBivar );
            order.add( vista.jFTNorBiMu1 );
            order.add( vista.jFTNorBiMu2 );
            order.add( vista.jFTNorBiSigma1);
            order.add( vista.jFTNorBiSigma2);       
            order.add( vista.jFTNorBiRro);
        }
        if ( vista.jRBLognormal.isSelected() )
        {
            order.add( vista.jRBLognormal );
            order.add( vista.jFTLongEsc );
            order.add( vista.jFTLongForma );
        }
        if ( vista.jRBLogistica.isSelected() )
        {
            order.add( vista.jRBLogistica );
            order.add( vista.jFTLogPos );
            order.add( vista.jFTLogEscala );
        }
        if ( vista.jRBBeta.isSelected() )
        {
            order.add( vista.jRBBeta );
            order.add( vista.jFTBetaForma1 );
            order.add( vista.jFTBetaForma2 );
        } 
        if ( vista.jRBGamma.isSelected() )
        {
            order.add( vista.jRBGamma );
            order.add( vista.jFTGammaEscala );
            order.add( vista.jFTGammaForma );
        }
        if ( vista.jRBExponencial.isSelected() )
        {
            order.add( vista.jRBExponencial );
            order.add( vista.jFTExpTasa );
        }
        if ( vista.jRBJi.isSelected() )
        {
            order.add( vista.jRBJi );
            order.add( vista.jFTJiGrados );
        }
        if ( vista.jRBStudent.isSelected() )
        {
            order.add( vista.jRBStudent );
            order.add( vista.jFTStudentGrados );
        }
        if ( vista.jRBSnedecor.isSelected() )
        {
            order.add( vista.jRBSnedecor );
            order.add( vista.jFTSneGraNum );
            order.add( vista.jFTSneGraDen );
        }
        if ( vista.jRBCauchy.isSelected() )
        {
            order.add( vista.jRBCauchy );
            order.add( vista.jFTCauchyEscala );
            order.add( vista.jFTCauchySituacion );
        }
        if ( vista.jRBWeibull.isSelected() )
        {
            order.add( vista.jRBWeibull );
            order.add( vista.jFTWeiForma );
            order.add( vista.jFTWeiEscala );
        }
        if ( vista.jRBLaplace.isSelected() )
        {
            order.add( vista.jRBLaplace );
            order.add( vista.jFTLaplaceSituacion );
            order.add( vista.jFTLaplaceEscala );
        }
        if ( vista.jRBPareto.isSelected() )
        {
            order.add( vista.jRBPareto );
            order.add( vista.jFTParetoForma );
            order.add( vista.jFTParetoEscala );
        }
        if ( vista.jRBTriangular.isSelected() )
        { 
            order.add( vista.jRBTriangular );
            order.add( vista.jFTTrianMin );
            order.add( vista.jFTTrianModa );
            order.add( vista.jFTTrianMax );
        }
       
        // The common controls always follow the distribution block, so Tab moves from the last
        // parameter to the sample size and then to the checkboxes and buttons.
        order.add(vista.jFormattedTextFieldTamano); 
        order.add( vista.jCheckPantalla2 );
        order.add( vista.jCheckFichero);        
        order.add( vista.botonCalcular );
        order.add( vista.botonLimpiar );
        order.add( vista.botonCerrar );
        order.add( vista.botonOcultar );
        
        // The policy knows only the components listed here. A later change of distribution needs a
        // new policy built by calling this method again.
        PluginsFocusTraversalPolicy focuspolicy =  new PluginsFocusTraversalPolicy( order );
        vista.setFocusTraversalPolicy( focuspolicy );
    }

    /**
     * Does nothing on this form.
     */
    @Override
    public void botonAutomaticoActionPerformed(ActionEvent evt)
    {
    }
    
    /**
     * Empty on this form: nothing is released.
     */
    @Override
    public void liberarAsistente()
    {
    }
      
    
    /**
     * Reads the selected distribution's inputs and the sample size, builds the validator and hands
     * it to the inherited presentaErrores_Resultados. This method computes no statistics itself.
     */
    @Override
    public void botonCalcularActionPerformed(ActionEvent evt) 
    {   
        // Every parameter is cleared first, so after the else-if chain only the selected
        // distribution's values are non-null. Otherwise values left from an earlier calculation
        // with another distribution would reach the validator, which receives every parameter.
        triC = null;
        triB = null;
        triA = null;
        paretoF = null;
        paretoE = null;
        laplaceB = null;
        laplaceA = null;
        weibullB = null;
        weibullA = null;
        cauchyS = null;
        cauchyE = null;
        expT = null;
        gammaP = null;
        gammaA = null;
        betaQ = null;
        betaP = null;
        logB = null;
        norBiRro = null;
        norBiSigma2 = null;
        norBiSigma1 = null;
        norBiMu2 = null;
        norBiMu1 = null;
        logA = null;
        longNF = null;
        longNE = null;
        normalD = null;
        normalM = null;
        uniformeB= null;
        uniformeA = null;
        snedecorN = null;
        snedecorM = null;
        studentN = null;
        jiN = null;
       
        // At most one branch runs: the first whose radio button is selected. If none is selected,
        // every parameter stays null.
        if ( vista.jRBUniforme.isSelected() )
        {            
            uniformeA = this.getDoubleFrom(vista.jFTUniMin);
            uniformeB = this.getDoubleFrom(vista.jFTUniMax);
        }
        else if ( vista.jRBNormal.isSelected() )
        {           
            normalM = this.getDoubleFrom(vista.jFTNormalMedia);
            normalD = this.getDoubleFrom(vista.jFTNormalDesv);
        }
        else if ( vista.jRBLognormal.isSelected() )
        {            
            longNE = this.getDoubleFrom(vista.jFTLongEsc);
            longNF = this.getDoubleFrom(vista.jFTLongForma);
        }
        else if ( vista.jRBLogistica.isSelected() )
        {           
            logA= this.getDoubleFrom(vista.jFTLogPos);
            logB= this.getDoubleFrom(vista.jFTLogEscala);
        }
        else if ( vista.jRBBeta.isSelected() )
        {            
            betaP= this.getDoubleFrom(vista.jFTBetaForma1);
            betaQ= this.getDoubleFrom(vista.jFTBetaForma2);
        }
        else if ( vista.jRBGamma.isSelected() )
        {           
            gammaA= this.getDoubleFrom(vista.jFTGammaEscala);
            gammaP= this.getDoubleFrom(vista.jFTGammaForma);
        }
        else if ( vista.jRBExponencial.isSelected() )
        { 
            expT= this.getDoubleFrom(vista.jFTExpTasa);
        }
        else if ( vista.jRBJi.isSelected() )
        {           
            // Degrees of freedom are read as whole numbers through getLongFrom, unlike the
            // real-valued parameters.
            jiN= this.getLongFrom(vista.jFTJiGrados);
        }
        else if ( vista.jRBStudent.isSelected() )
        {
            studentN=  this.getLongFrom(vista.jFTStudentGrados);
        }
        else if ( vista.jRBSnedecor.isSelected() )
        {
            snedecorN= this.getLongFrom(vista.jFTSneGraNum);
            snedecorM= this.getLongFrom(vista.jFTSneGraDen);
        }
        else if ( vista.jRBCauchy.isSelected() )
        {
            cauchyE= this.getDoubleFrom(vista.jFTCauchyEscala);
            cauchyS= this.getDoubleFrom(vista.jFTCauchySituacion);
        }
        else if ( vista.jRBWeibull.isSelected() )
        {
            weibullA= this.getDoubleFrom(vista.jFTWeiForma);
            weibullB= this.getDoubleFrom(vista.jFTWeiEscala);
        }
        else if ( vista.jRBLaplace.isSelected() )
        {
            laplaceA= this.getDoubleFrom(vista.jFTLaplaceSituacion); 
            laplaceB= this.getDoubleFrom(vista.jFTLaplaceEscala);
        }
        else if ( vista.jRBPareto.isSelected() )
        {
            paretoF= this.getDoubleFrom(vista.jFTParetoForma);
            paretoE= this.getDoubleFrom(vista.jFTParetoEscala);
        }
        else if ( vista.jRBTriangular.isSelected() )
        {
            // Read as minimum, maximum, mode into triA, triB, triC. This is the argument order
            // TriangularCalculos takes in both calculaResultados and generarMuestra.
            triA= this.getDoubleFrom(vista.jFTTrianMin);
            triB= this.getDoubleFrom(vista.jFTTrianMax);
            triC= this.getDoubleFrom(vista.jFTTrianModa);
        }
        else if ( vista.jRBNormalBivar.isSelected() )
        {
            norBiMu1= this.getDoubleFrom(vista.jFTNorBiMu1);
            norBiMu2= this.getDoubleFrom(vista.jFTNorBiMu2);
            norBiSigma1= this.getDoubleFrom(vista.jFTNorBiSigma1);
            norBiSigma2= this.getDoubleFrom(vista.jFTNorBiSigma2);
            norBiRro= this.getDoubleFrom(vista.jFTNorBiRro);
        }
        
        // The sample size is read for every distribution. It goes to the validator together with
        // the inherited enPantalla and enFichero output flags.
        int tamMuestra = this.getIntegerFrom(vista.jFormattedTextFieldTamano);
       
        // Arguments are positional and do not follow the field declaration order. longNE comes
        // before the five bivariate values and longNF after them, so a new parameter must go at
        // the matching position of the validator's constructor.
        ProbabilidadGenContinuasValidador validador = 
                new ProbabilidadGenContinuasValidador(uniformeA, uniformeB,
                                                      normalM, normalD, longNE,
                                                      norBiMu1, norBiMu2, norBiSigma1, norBiSigma2, norBiRro,
                                                      longNF, logA, logB, betaP, betaQ, gammaA, 
                                                      gammaP, expT, jiN, studentN, snedecorN, snedecorM,
                                                      cauchyE, cauchyS, weibullA, weibullB, laplaceA, laplaceB,
                                                      paretoF, paretoE, triA, triB, triC, tamMuestra, enPantalla, enFichero);
        
        // Control passes to the inherited presentaErrores_Resultados, which receives only the
        // validator. The parameter fields set above stay on this object for calculaResultados and
        // presentaResultados to read.
        presentaErrores_Resultados( validador );
    }
    
    /**
     * Delegates to the static formatter of CalculoProbabilidadesController. It is used for
     * variance, skewness and kurtosis, while mean, median and mode use the fixed four-decimal
     * format.
     */
    public String formateoNumero( double x )
    {
        return CalculoProbabilidadesController.formateoNumero(x);
    }
    
    
    /**
     * Builds the calculator for the selected distribution from the parameter fields that
     * botonCalcularActionPerformed filled. It then writes a six-row table of label/value pairs
     * into resultados and generates the sample. It returns null for the bivariate normal, whose
     * results go to matrizDispersion, muestra and muestraFormateada instead.
     */
    public String[][] calculaResultados()
    {
        // Stays null if no radio button is selected, and then the first getMedia call below throws
        // a NullPointerException. Only the bivariate branch returns before that point.
        ProbabilidadContinuasCalculos calculos = null;
        
        if ( vista.jRBUniforme.isSelected() )
        {
            // Each calculator is given the same parameter fields that generarMuestra later
            // unboxes, so the statistics and the sample describe the same distribution.
            calculos  = new UniformeContinuaCalculos(uniformeA, uniformeB);
        }
        else if ( vista.jRBNormal.isSelected() )
        {
            calculos = new NormalCalculos(normalM, normalD);
        }
        else if ( vista.jRBLognormal.isSelected() )
        {
            calculos = new LognormalCalculos(longNE, longNF);
        }
        else if ( vista.jRBLogistica.isSelected() )
        {
           calculos = new LogisticaCalculos(logA, logB);
        }
        else if ( vista.jRBBeta.isSelected() )
        {
            calculos = new BetaCalculos(betaP, betaQ);
        }
        else if ( vista.jRBGamma.isSelected() )
        {
            calculos = new GammaCalculos(gammaA, gammaP);
        }
        else if ( vista.jRBExponencial.isSelected() )
        {
            calculos = new ExponencialCalculos(expT);
        }
        else if ( vista.jRBJi.isSelected() )
        {
            // The value goes through double and back to long. For any whole number up to 2^53 the
            // result is jiN itself, e.g. 5 stays 5.
            double j = jiN.longValue();
            long lambda = (long)j;
            calculos = new JiCalculos(lambda);
        }
        else if ( vista.jRBStudent.isSelected() )
        {
            calculos = new StudentCalculos(studentN);
        }
        else if ( vista.jRBSnedecor.isSelected() )
        {
            calculos = new SnedecorCalculos(snedecorN, snedecorM);
        }
        else if ( vista.jRBCauchy.isSelected() )
        {
            calculos = new CauchyCalculos(cauchyE, cauchyS);
        }
        else if ( vista.jRBWeibull.isSelected() )
        {
            calculos = new WeibullCalculos(weibullA, weibullB);
        }
        else if ( vista.jRBLaplace.isSelected() )
        {
            calculos = new LaplaceCalculos(laplaceA, laplaceB); 
        }
        else if ( vista.jRBPareto.isSelected() )
        {
            calculos = new ParetoCalculos(paretoF, paretoE);
        }
        else if ( vista.jRBTriangular.isSelected() )
        {
            calculos = new TriangularCalculos(triA, triB, triC);
        }
        else if ( vista.jRBNormalBivar.isSelected() )
        {
            // Unboxing into double arrays needs all five bivariate fields to be non-null. The
            // chain in botonCalcularActionPerformed sets them when this radio button is selected.
            double mu[] = {norBiMu1, norBiMu2};
            double sigma[] ={norBiSigma1, norBiSigma2};
            double ro = norBiRro;
             
            NormalBiVarCalculos calculosNB = new NormalBiVarCalculos(mu, sigma, ro);
         
            matrizDispersion = calculosNB.getMatrizDispersionFormateada();
            // The sample size is read again from the form, not taken from the value given to the
            // validator, so it is whatever the field holds now.
            int t = this.getIntegerFrom(vista.jFormattedTextFieldTamano);
                        
            // The bivariate sample comes from NormalBiVarCalculos, not from generarMuestra, and
            // porcentajeCalculado is not advanced on this path.
            muestra = calculosNB.getMuestra(t);
            muestraFormateada = calculosNB.getMuestraFormateada(muestra, t);
            return null;
        }
        
        // Progress milestones: 10 before the summary table, 40 before sampling, about 90 after
        // generarMuestra adds its 50 points, and exactly 90 at the end.
        porcentajeCalculado = 10;
        
        resultados = null;
        // Six rows, one per statistic, in the order mean, median, mode, variance, skewness,
        // kurtosis. Column 0 holds the label and column 1 the value. Every path below increments i
        // exactly once per statistic, so i ends at 6 with each row filled.
        resultados = new String[6][2];
        
        int i = 0;
        // The labels are bundle keys with a leading space. MessageFormat.format parses the
        // looked-up text as a pattern even with no arguments, so quotes and braces in a
        // translation are interpreted, not printed as typed.
        resultados[i][0] = MessageFormat.format( bundle.getString(" MEDIA"),new Object[] { });
                
        // Double.compare treats NaN as equal to NaN, so this is true exactly when the mean is NaN;
        // a plain == against Double.NaN would always be false. A NaN statistic is printed as the
        // undefined label.
        if( Double.compare(calculos.getMedia(), Double.NaN) == 0)
        {
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else
        {
            resultados[i++][1] = Formateador.formatoDecimales04.format(calculos.getMedia());
        }
        
        resultados[i][0] = MessageFormat.format( bundle.getString(" MEDIANA"),new Object[] { });
                
        if( Double.compare(calculos.getMediana(), Double.NaN) == 0)
        {
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else
        {
            resultados[i++][1] = Formateador.formatoDecimales04.format(calculos.getMediana());
        }
        
        //Para algunas distribuciones la moda se toma directamente de los parámetros
        if ( vista.jRBUniforme.isSelected() )
        {
            // The uniform has no single mode, so the whole interval is shown: the two four-decimal
            // bounds inside parentheses, separated by " , ".
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = "(" + Formateador.formatoDecimales04.format( uniformeA) + " , "
                                            + Formateador.formatoDecimales04.format(uniformeB) + ")";
        } 
        else if ( vista.jRBNormal.isSelected())
        {
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = Formateador.formatoDecimales04.format( normalM);
        }
        else if ( vista.jRBLogistica.isSelected() )
        {
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = Formateador.formatoDecimales04.format(logA);
        }
        else if ( vista.jRBExponencial.isSelected())
        {
            // For the exponential the undefined label is written without consulting the
            // calculator.
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else if ( vista.jRBCauchy.isSelected())
        {
            // The Cauchy mode shown is cauchyS, the parameter labelled situación in
            // presentaResultados.
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = Formateador.formatoDecimales04.format(cauchyS);
        }
        else if ( vista.jRBPareto.isSelected() ) 
        {
            // The Pareto mode shown is paretoE, the parameter labelled XO in presentaResultados.
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            resultados[i++][1] = Formateador.formatoDecimales04.format(paretoE);           
        }
        else if ( vista.jRBTriangular.isSelected() )
        {
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            // The triangular mode is the mode parameter triC itself.
            resultados[i++][1] = Formateador.formatoDecimales04.format(triC); 
        }
        else
        {
            // Every other distribution takes its mode from the calculator, with the same NaN test
            // as the mean.
            resultados[i][0] = MessageFormat.format( bundle.getString(" MODA"),new Object[] { });
            if( Double.compare(calculos.getModa(), Double.NaN) == 0)
            {
                resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
            }
            else
            {
                // The row index is captured before incrementing, so the "-0" check below looks at
                // the row just written.
                int fila = i++;
                resultados[fila][1] = Formateador.formatoDecimales04.format(calculos.getModa());
                // A formatted "-0", which a negative zero or a tiny negative value can produce, is
                // shown as "0". The ignore-case comparison makes no difference, since the text has
                // no letters.
                if ( resultados[fila][1].equalsIgnoreCase("-0") )
                {
                    resultados[fila][1] = "0";
                }
            } 
        }

        // Variance, skewness and kurtosis follow one pattern: NaN gives the undefined label,
        // otherwise formateoNumero's text is used, with "-0" shown as "0".
        resultados[i][0] = MessageFormat.format( bundle.getString(" VARIANZA"),new Object[] { });
                
        if( Double.compare(calculos.getVarianza(), Double.NaN) == 0)
        {
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else
        {
            int fila = i++;
            // Saved in the field so presentaResultados can choose column widths from it.
            varianza = calculos.getVarianza();
            resultados[fila][1] = this.formateoNumero(varianza);
            if ( resultados[fila][1].equalsIgnoreCase("-0") )
            {
                resultados[fila][1] = "0";
            }
        }
        
        resultados[i][0] = MessageFormat.format( bundle.getString(" ASIMETRÍA"),new Object[] { });
                
        if( Double.compare(calculos.getAsimetria(), Double.NaN) == 0)
        {
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else
        {
            int fila = i++;
            resultados[fila][1] = this.formateoNumero(calculos.getAsimetria());
            if ( resultados[fila][1].equalsIgnoreCase("-0") )
            {
                resultados[fila][1] = "0";
            }
        }
        
        resultados[i][0] = MessageFormat.format( bundle.getString(" CURTOSIS"),new Object[] { });
        
        if( Double.compare(calculos.getCurtosis(), Double.NaN) == 0)
        {
            resultados[i++][1] = MessageFormat.format( bundle.getString("NO DEFINIDA"), new Object[] {  });
        }
        else
        {
            int fila = i++;
            resultados[fila][1] = this.formateoNumero(calculos.getCurtosis());
            if ( resultados[fila][1].equalsIgnoreCase("-0") )
            {
                resultados[fila][1] = "0";
            }
        }
        
        porcentajeCalculado = 40;
        
        // generarMuestra starts its progress count from the 40 set just above and adds up to 50
        // points while drawing.
        muestra = this.generarMuestra();
        // Set to exactly 90 because the loop accumulates the progress in a double and truncates
        // it. When the running total lands just below 90 through rounding, the loop leaves 89.
        porcentajeCalculado = 90;
       
        return resultados;
    }
    
    /**
     * Prints the input parameters, the results table and the sample through a Presentador bound to
     * the inherited formPral. It reads resultados, muestra, varianza, matrizDispersion and
     * muestraFormateada, so it must follow calculaResultados for the same selection.
     */
    @Override
    public void presentaResultados()
    {
        // A new Presentador is created on each call, and the local reference is dropped at the
        // end.
        Presentador presentadora = new Presentador(formPral);
        
        presentadora.setMetodo( "calculoContinua" );
        presentadora.presentaTitulo( vista.titulo );
        presentadora.insertaCadena( MessageFormat.format( bundle.getString("DATOS:"), new Object[] { } ), "Tahoma",
                                    12, Color.BLACK, true, false, false );
        presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                    Color.BLACK, false, false, false );
        
        // The bivariate case has its own layout and returns early. Every other distribution prints
        // its parameter block and then shares the results table and sample code further down.
        if (  vista.jRBNormalBivar.isSelected() )
        {
            // Rows 0 and 1 are a title and a section label with empty values. The remaining rows
            // pair each parameter with its formatted value.
            String nombre[] = new String[6];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN NORMAL BIVARIANTE (\u039c, \u03a3, \u03a1)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u039c: VECTOR DE MEDIAS"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       \u03a3: VECTOR DE DESVIACIONES ESTÁNDAR"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       \u03a1: COEFICIENTE DE CORRELACIÓN"), new Object[] {  } );
            nombre[5] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[6];
            valor[0] = "";
            valor[1] = "";
            // The mean and deviation vectors are each printed as two four-decimal numbers in
            // parentheses, separated by a space.
            valor[2] = "(" + Formateador.formatoDecimales04.format( norBiMu1) + " " + 
                             Formateador.formatoDecimales04.format(norBiMu2) + ")";
            valor[3] = "(" + Formateador.formatoDecimales04.format( norBiSigma1) + " " +
                             Formateador.formatoDecimales04.format(norBiSigma2) + ")";
            valor[4] = Formateador.formatoDecimales04.format( norBiRro );
            // The sample size is printed from the form field's current value, not from a stored
            // copy.
            valor[5] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 250, 100 );
            presentadora.insertaSalto();
            presentadora.insertaSalto();
            
            presentadora.insertaCadena( MessageFormat.format( bundle.getString("RESULTADOS:" ),new Object[] { }), "Tahoma",
                                        12, Color.BLACK, true, false, false );
            presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                        Color.BLACK, false, false, false );
            // The single header is 140 wide, the sum of the two 70-wide matrix columns below.
            presentadora.construyeCabecerasResultados( new String[] {MessageFormat.format( bundle.getString("MATRIZ DE DISPERSIÓN"), new Object[] { } )}, new int[] {140} );
            presentadora.construyeValoresResultados( matrizDispersion, new int[] {70, 70} );
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
            
            presentadora.insertaCadena( MessageFormat.format( bundle.getString("MUESTRA:"), new Object[] { } ), "Tahoma",
                                        12, Color.BLACK, true, false, false );
            // enPantalla and enFichero are inherited flags, so both, either or neither part may be
            // printed. The MUESTRA: heading above is printed regardless.
            if ( enPantalla )
            {
                presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                            Color.BLACK, false, false, false );
                
                // One column per variable of the formatted sample, each headed X with a 1-based
                // HTML subscript, e.g. X1 and X2 for the two components.
                int n = muestraFormateada[0].length;
                String[] cabeceras = new String[n];
                for( int cnt = 0; cnt < n ; cnt++)
                {
                    cabeceras[cnt] = "<html>X<sub>" + (cnt+1) + "</sub></html>";
                }
                int[] anchos = new int[n];
                for( int i = 0; i < n; i++ )
                {
                    anchos[i] = 110;
                }

                presentadora.construyeCabecerasResultados(cabeceras, anchos);
                presentadora.construyeValoresResultados( muestraFormateada, anchos );
                presentadora.presentaResultados();
                presentadora.insertaSalto();
                presentadora.insertaSalto();   
            }
            if ( enFichero )
            {
                presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                            Color.BLACK, false, false, false );
                // Only the path of the inherited fichero is printed here; this method does not
                // write the file.
                presentadora.insertaCadena( MessageFormat.format( bundle.getString("*RESULTADOS GUARDADOS EN: " ), new Object[] {  }) + fichero.getAbsolutePath(),
                                            "Tahoma", 12, Color.BLACK, false, false, false );
                presentadora.insertaSalto();
                presentadora.insertaSalto();                          
            } 
            // Returning here skips the shared code below, which reads resultados and muestra as
            // univariate results.
            presentadora = null;
            return;  
            
        }
        else if (  vista.jRBUniforme.isSelected() )
        {
            // Uniform block: a title, a section label, A, B and the sample size. 240 and 60 are
            // the widths passed to presentaDatos, as in most blocks below.
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN UNIFORME O RECTANGULAR (A, B)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: MÍNIMO"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       B: MÁXIMO"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( uniformeA );
            valor[3] = Formateador.formatoDecimales04.format( uniformeB );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );
            presentadora.insertaSalto();
            presentadora.insertaSalto();     
        }
        else if (  vista.jRBNormal.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN NORMAL (\u039c, \u03a3)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u039c: MEDIA" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       \u03a3: DESVIACIÓN ESTÁNDAR"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( normalM );
            valor[3] = Formateador.formatoDecimales04.format( normalD  );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );  
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBLognormal.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN LOGNORMAL (\u039c, \u03a3)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u039c: ESCALA" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       \u03a3: FORMA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( longNE );
            valor[3] = Formateador.formatoDecimales04.format( longNF );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );            
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBLogistica.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN LOGÍSTICA (A, B)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: SITUACIÓN" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       B: ESCALA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( logA );
            valor[3] = Formateador.formatoDecimales04.format( logB );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );       
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBBeta.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN BETA (P, Q)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       P: FORMA" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       Q: FORMA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( betaP );
            valor[3] = Formateador.formatoDecimales04.format( betaQ );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 ); 
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBGamma.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN GAMMA (A, P)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: ESCALA" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       P: FORMA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( gammaA );
            valor[3] = Formateador.formatoDecimales04.format( gammaP );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 ); 
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBExponencial.isSelected() )
        {
            // One-parameter distributions use four rows instead of five.
            String nombre[] = new String[4];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN EXPONENCIAL (\u039b)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u039b: TASA"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[4];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( expT);
            valor[3] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );       
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if ( vista.jRBJi.isSelected() )
        {
            String nombre[] = new String[4];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN JI-CUADRADO (N)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       N: GRADOS DE LIBERTAD" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[4];
            valor[0] = "";
            valor[1] = "";
            // Degrees of freedom are printed in the integer format rather than with four decimals.
            valor[2] = Formateador.formatoEnteros.format( jiN );
            valor[3] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );      
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (  vista.jRBStudent.isSelected() )
        {
            String nombre[] = new String[4];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN T DE STUDENT (N)" ),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       N: GRADOS DE LIBERTAD" ), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[4];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoEnteros.format( studentN );
            valor[3] = Formateador.formatoEnteros.format(  vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );      
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if (vista.jRBSnedecor.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN F DE SNEDECOR (N,M)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       N: GRADOS DE LIBERTAD DEL NUMERADOR"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       M: GRADOS DE LIBERTAD DEL DENOMINADOR"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoEnteros.format( snedecorN );
            valor[3] = Formateador.formatoEnteros.format( snedecorM );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            // This block and the Cauchy block pass 250 instead of 240 as the first width to
            // presentaDatos.
            presentadora.presentaDatos( nombre, valor, 250, 60 );   
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if ( vista.jRBCauchy.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN CAUCHY (\u039c, \u0398)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u039c: ESCALA"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       \u0398: SITUACIÓN"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( cauchyE );
            valor[3] = Formateador.formatoDecimales04.format( cauchyS );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 250, 60 ); 
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if ( vista.jRBWeibull.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN WEIBULL (A, B)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: FORMA"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       B: ESCALA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( weibullA );
            valor[3] = Formateador.formatoDecimales04.format( weibullB );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );     
            presentadora.insertaSalto();
            presentadora.insertaSalto();                      
        }
        else if (  vista.jRBLaplace.isSelected() )
        {
            String nombre[] = new String[5];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN LAPLACE (A, B)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: SITUACIÓN"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       B: ESCALA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( laplaceA );
            valor[3] = Formateador.formatoDecimales04.format( laplaceB );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if ( vista.jRBPareto.isSelected() ) 
        {
            String nombre[] = new String[5];
            // Pareto rows show the shape paretoF first, then XO from paretoE.
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN PARETO (\u0391 , XO)"), new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       \u0391: FORMA"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       XO: SITUACIÓN"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[5];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( paretoF ) ;
            valor[3] = Formateador.formatoDecimales04.format( paretoE );
            valor[4] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );    
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        else if ( vista.jRBTriangular.isSelected() )
        {
            // Rows follow the A, C, B title order, printing triA, triC, triB, though the values
            // were read as minimum, maximum, mode.
            String nombre[] = new String[6];
            nombre[0] = MessageFormat.format( bundle.getString("DISTRIBUCIÓN TRIANGULAR (A, C, B)"),new Object[] { });
            nombre[1] = MessageFormat.format( bundle.getString("PARÁMETROS:"), new Object[] {  } );
            nombre[2] = MessageFormat.format( bundle.getString("       A: MÍNIMO"), new Object[] {  } );
            nombre[3] = MessageFormat.format( bundle.getString("       C: MODA"), new Object[] {  } );
            nombre[4] = MessageFormat.format( bundle.getString("       B: MÁXIMO"), new Object[] {  } );
            nombre[5] = MessageFormat.format( bundle.getString("       TAMAÑO DE LA MUESTRA"), new Object[] {  } );
                       
            String valor[] = new String[6];
            valor[0] = "";
            valor[1] = "";
            valor[2] = Formateador.formatoDecimales04.format( triA );
            valor[3] = Formateador.formatoDecimales04.format( triC );
            valor[4] = Formateador.formatoDecimales04.format( triB );
            valor[5] = Formateador.formatoEnteros.format( vista.jFormattedTextFieldTamano.getValue() );          
            presentadora.presentaDatos( nombre, valor, 240, 60 );
            presentadora.insertaSalto();
            presentadora.insertaSalto();   
        }
        
        presentadora.insertaCadena( MessageFormat.format( bundle.getString("RESULTADOS:"), new Object[] { } ), "Tahoma",
                                    12, Color.BLACK, true, false, false );
        presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                    Color.BLACK, false, false, false );       
        
        // Turns resultados, six label/value rows, into one value row under six headers. For
        // example, row 3 holding the variance label and its value becomes header 3 and cell 3.
        int tamaño = resultados.length;
        int[] anchos = new int[tamaño];
        String[] cabeceras = new String[tamaño];
        // One row of six cells: the value column of resultados laid out horizontally.
        String[][] resultadosBis = new String[1][tamaño];
        int ancho_tmp = 93;
        // When varianza is above 999999.0, every column widens from 93 to 115, so all six stay
        // equal in width.
        if ( Double.compare(varianza, 999999.0) > 0)
        {
            ancho_tmp = 115; //Para que queden alineados
        }
        for( int i = 0; i < tamaño; i++)
        {
            anchos[i] = ancho_tmp;
            cabeceras[i] = resultados[i][0];
            resultadosBis[0][i] = resultados[i][1];
            
        }
        presentadora.construyeCabecerasResultados( cabeceras, anchos );
        presentadora.construyeValoresResultados( resultadosBis, anchos );
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();                
        presentadora.insertaCadena( MessageFormat.format( bundle.getString("MUESTRA:" ), new Object[] {  } ), "Tahoma",
                                    12, Color.BLACK, true, false, false );
        // Same output flags as in the bivariate branch. When neither is set, only the heading just
        // printed appears.
        if ( enPantalla )
        {
            presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                        Color.BLACK, false, false, false );
            // The inherited getResultadosPresentables arranges the flat sample into rows. Each
            // resulting column is 90 wide, and no header row is built for the univariate sample.
            String[][]  vectmuestra = getResultadosPresentables(muestra);
            anchos= new int[vectmuestra[0].length];
            ancho_tmp = 90;
            for( int i = 0; i < anchos.length; i++)
            {
               anchos[i] = ancho_tmp;
            }
           
            presentadora.construyeValoresResultados( vectmuestra, anchos );
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();                  
        }
        if ( enFichero )
        {
            presentadora.insertaCadena( "                  ", "Tahoma", 12,
                                        Color.BLACK, false, false, false );
            presentadora.insertaCadena( MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: "), new Object[] { } ) +
                                                             fichero.getAbsolutePath(), "Tahoma", 
                                                             12, Color.BLACK, false, false, false );
            presentadora.insertaSalto();
            presentadora.insertaSalto();                               
        }
        presentadora = null;   
    }

    
    /**
     * Builds the data for spreadsheet export. A univariate sample goes under the key "MUESTRA";
     * for the bivariate normal there is one list per variable under "X1", "X2" and so on.
     */
    @Override
    public HashMap<String, ArrayList> obtenerHojaCalculo() 
    {
        HashMap<String, ArrayList> tablaResultados = new HashMap<String, ArrayList>();
                
        if ( vista.jRBNormalBivar.isSelected() )
        {
            // The length of the first row sets the number of columns. With an empty sample, this
            // get(0) throws IndexOutOfBoundsException.
            double[] vector = (double[])muestra.get(0);
            int t =  vector.length;
            // Regroups rows into columns: for rows {1.0, 2.0} and {3.0, 4.0} the map gets X1 =
            // [1.0, 3.0] and X2 = [2.0, 4.0].
            for( int j = 0; j < t; j++)
            {
                ArrayList<Double> muestraTmp = new ArrayList<Double>();
                for ( int i = 0 ; i < muestra.size(); i++)
                {
                    vector = (double[])muestra.get(i);
                    muestraTmp.add( vector[j] );
                }
                tablaResultados.put("X"+ (j+1), muestraTmp);        
            }
        }
        else
        {
            // The map stores the sample list itself, not a copy, so it shares that list with this
            // controller.
            tablaResultados.put("MUESTRA", muestra);
        }        
        return tablaResultados;
    }
  
    /**
     * Handles a radio button's item event. On selection it shows the matching card of the
     * CardLayout and resets all inputs; on any event it rebuilds the Tab order, so a deselection
     * event does nothing else.
     */
    void jRBPanel2ItemStateChanged( ItemEvent evt )
    {
        if (evt.getStateChange() == ItemEvent.SELECTED)
        {   
            // Card names run from card2 to card17, in the same order as the radio buttons in the
            // rbsKeyPressed cycle, from Uniforme to Triangular.
            CardLayout cl = (CardLayout)(vista.jPanelContenedor.getLayout());
            if ( vista.jRBUniforme.isSelected() )
            {                
                cl.show(vista.jPanelContenedor, "card2");    
            }
            else if ( vista.jRBNormal.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card3"); 
            }
            else if ( vista.jRBNormalBivar.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card4");      
            }
            else if ( vista.jRBLognormal.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card5");  
            }
            else if ( vista.jRBLogistica.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card6"); 
            }
            else if ( vista.jRBBeta.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card7");    
            } 
            else if ( vista.jRBGamma.isSelected() )
            {
               cl.show(vista.jPanelContenedor, "card8"); 
            }
            else if ( vista.jRBExponencial.isSelected() )
            { 
                cl.show(vista.jPanelContenedor, "card9"); 
            }
            else if ( vista.jRBJi.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card10"); 
            }
            else if ( vista.jRBStudent.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card11");     
            }
            else if ( vista.jRBSnedecor.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card12");      
            }
            else if ( vista.jRBCauchy.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card13");               
            }
            else if ( vista.jRBWeibull.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card14");     
            }
            else if ( vista.jRBLaplace.isSelected() )
            {   
                cl.show(vista.jPanelContenedor, "card15");  
            }
            else if ( vista.jRBPareto.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card16");
            }
            else if ( vista.jRBTriangular.isSelected() )
            {
                cl.show(vista.jPanelContenedor, "card17");
            }
            // Every parameter field on every card is zeroed and the sample size set back to 1, so
            // values typed for one distribution never carry over to another. Unlike
            // botonLimpiarActionPerformed, this leaves the radio selection alone.
            vista.jFTUniMax.setValue(0.0);
            vista.jFTUniMin.setValue(0.0);
            vista.jFTNormalMedia.setValue(0.0);
            vista.jFTNormalDesv.setValue(0.0);
            vista.jFTNorBiMu1.setValue(0.0);
            vista.jFTNorBiMu2.setValue(0.0);
            vista.jFTNorBiSigma1.setValue(0.0);
            vista.jFTNorBiSigma2.setValue(0.0);
            vista.jFTNorBiRro.setValue(0.0);
            vista.jFTLongEsc.setValue(0.0);
            vista.jFTLongForma.setValue(0.0);
            vista.jFTLogPos.setValue(0.0);
            vista.jFTLogEscala.setValue(0.0);
            vista.jFTBetaForma1.setValue(0.0);
            vista.jFTBetaForma2.setValue(0.0);
            vista.jFTGammaEscala.setValue(0.0);
            vista.jFTGammaForma.setValue(0.0);
            vista.jFTExpTasa.setValue(0L);
            vista.jFTJiGrados.setValue(0L);
            vista.jFTStudentGrados.setValue(0L);
            vista.jFTSneGraNum.setValue(0L);
            vista.jFTSneGraDen.setValue(0L);
            vista.jFTCauchyEscala.setValue(0.0);
            vista.jFTCauchySituacion.setValue(0.0);
            vista.jFTWeiForma.setValue(0.0);
            vista.jFTWeiEscala.setValue(0.0);
            vista.jFTLaplaceEscala.setValue(0.0);
            vista.jFTLaplaceSituacion.setValue(0.0);
            vista.jFTParetoForma.setValue(0.0);
            vista.jFTParetoEscala.setValue(0.0);
            vista.jFTTrianMax.setValue(0.0);
            vista.jFTTrianMin.setValue(0.0);
            vista.jFTTrianModa.setValue(0.0);                  
            vista.jFormattedTextFieldTamano.setValue(1);         
        }
        // Outside the if, so it runs for deselection events too.
        this.setPluginTransversalPolicy();
    }  
    
    /**
     * Arrow-key navigation. Down and Up move the selection through a fixed cycle of the sixteen
     * radio buttons when the focused button is also the selected one; otherwise they move focus
     * like Tab. Right and Left always move focus. The focus order is rebuilt at the end, as the
     * selection may have changed.
     */
    void rbsKeyPressed( KeyEvent evt )
    {
        int code = evt.getKeyCode();
        // Down cycle: Uniforme, Normal, NormalBivar, Lognormal, Logistica, Beta, Gamma,
        // Exponencial, Ji, Student, Snedecor, Cauchy, Weibull, Laplace, Pareto, Triangular, then
        // back to Uniforme.
        if( code == KeyEvent.VK_DOWN )
        {
            // Each test needs the button to be both selected and focused, so a key press from a
            // parameter field skips this chain and reaches the last branch.
            if ( vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus())
            {
                // Focus and selection move together, so the next Down press finds the new button
                // both selected and focused and the cycle continues.
                vista.jRBNormal.requestFocusInWindow(); 
                vista.jRBNormal.setSelected(true);                
            }
            else if ( vista.jRBNormal.isSelected() && vista.jRBNormal.hasFocus())
            {
                vista.jRBNormalBivar.requestFocusInWindow(); 
                vista.jRBNormalBivar.setSelected(true);                
            }
            else if ( vista.jRBNormalBivar.isSelected() && vista.jRBNormalBivar.hasFocus())
            {
                vista.jRBLognormal.requestFocusInWindow(); 
                vista.jRBLognormal.setSelected(true);                
            }
            else if ( vista.jRBLognormal.isSelected() && vista.jRBLognormal.hasFocus())
            {
                vista.jRBLogistica.requestFocusInWindow(); 
                vista.jRBLogistica.setSelected(true);                
            }
            else if ( vista.jRBLogistica.isSelected() && vista.jRBLogistica.hasFocus())
            {
                vista.jRBBeta.requestFocusInWindow(); 
                vista.jRBBeta.setSelected(true);                
            }
            else if ( vista.jRBBeta.isSelected() && vista.jRBBeta.hasFocus() )
            {
                vista.jRBGamma.requestFocusInWindow(); 
                vista.jRBGamma.setSelected(true);                
            }
            else if ( vista.jRBGamma.isSelected() && vista.jRBGamma.hasFocus())
            {
                vista.jRBExponencial.requestFocusInWindow(); 
                vista.jRBExponencial.setSelected(true);                
            }
            else if ( vista.jRBExponencial.isSelected() && vista.jRBExponencial.hasFocus() )
            {
                vista.jRBJi.requestFocusInWindow(); 
                vista.jRBJi.setSelected(true);  
            }
            else if ( vista.jRBJi.isSelected() && vista.jRBJi.hasFocus())
            {
                vista.jRBStudent.requestFocusInWindow(); 
                vista.jRBStudent.setSelected(true); 
            }
            else if ( vista.jRBStudent.isSelected() && vista.jRBStudent.hasFocus())
            {
                vista.jRBSnedecor.requestFocusInWindow(); 
                vista.jRBSnedecor.setSelected(true); 
            }
            else if ( vista.jRBSnedecor.isSelected() && vista.jRBSnedecor.hasFocus())
            {
                vista.jRBCauchy.requestFocusInWindow(); 
                vista.jRBCauchy.setSelected(true);
            }
            else if ( vista.jRBCauchy.isSelected() && vista.jRBCauchy.hasFocus())
            {
                vista.jRBWeibull.requestFocusInWindow(); 
                vista.jRBWeibull.setSelected(true);
            }
            else if ( vista.jRBWeibull.isSelected() && vista.jRBWeibull.hasFocus())
            {
                vista.jRBLaplace.requestFocusInWindow(); 
                vista.jRBLaplace.setSelected(true);
            }
            else if ( vista.jRBLaplace.isSelected() && vista.jRBLaplace.hasFocus())
            {
                vista.jRBPareto.requestFocusInWindow(); 
                vista.jRBPareto.setSelected(true);
            }
            else if ( vista.jRBPareto.isSelected() && vista.jRBPareto.hasFocus())
            {
                vista.jRBTriangular.requestFocusInWindow(); 
                vista.jRBTriangular.setSelected(true);
            }
            else if ( vista.jRBTriangular.isSelected() && vista.jRBTriangular.hasFocus() )
            {
                // Down on the last button wraps around to the first, Uniforme.
                vista.jRBUniforme.requestFocusInWindow(); 
                vista.jRBUniforme.setSelected(true);
            }
            else if  ( !evt.getSource().getClass().equals(JSpinner.class) )
            {
                // Events from a JSpinner are excluded because the spinner uses Up and Down for its
                // own value. The class test is exact, so subclasses of JSpinner are not excluded.
                // Anywhere else, Down moves to the next component of the current policy.
                vista.getFocusTraversalPolicy().getComponentAfter( vista, vista.getFocusOwner() ).requestFocusInWindow();
            }
       
        }  
        else if( code == KeyEvent.VK_UP )
        {
            // Up runs the same cycle in reverse; from Uniforme it wraps to Triangular.
            if ( vista.jRBTriangular.isSelected() && vista.jRBTriangular.hasFocus())
            {
                vista.jRBPareto.requestFocusInWindow(); 
                vista.jRBPareto.setSelected(true);                
            }
            else if ( vista.jRBPareto.isSelected() && vista.jRBPareto.hasFocus() )
            {
                vista.jRBLaplace.requestFocusInWindow(); 
                vista.jRBLaplace.setSelected(true);                
            }
            else if ( vista.jRBLaplace.isSelected() && vista.jRBLaplace.hasFocus() )
            {
                vista.jRBWeibull.requestFocusInWindow(); 
                vista.jRBWeibull.setSelected(true);                
            }
            else if ( vista.jRBWeibull.isSelected() && vista.jRBWeibull.hasFocus() )
            {
                vista.jRBCauchy.requestFocusInWindow(); 
                vista.jRBCauchy.setSelected(true);                
            }
            else if ( vista.jRBCauchy.isSelected() && vista.jRBCauchy.hasFocus()  )
            {
                vista.jRBSnedecor.requestFocusInWindow(); 
                vista.jRBSnedecor.setSelected(true);                
            }
            else if ( vista.jRBSnedecor.isSelected() && vista.jRBSnedecor.hasFocus() )
            {
                vista.jRBStudent.requestFocusInWindow(); 
                vista.jRBStudent.setSelected(true);                
            }
            else if ( vista.jRBStudent.isSelected() && vista.jRBStudent.hasFocus() )
            {
                vista.jRBJi.requestFocusInWindow(); 
                vista.jRBJi.setSelected(true);                
            }
            else if ( vista.jRBJi.isSelected() && vista.jRBJi.hasFocus() )
            {
                vista.jRBExponencial.requestFocusInWindow(); 
                vista.jRBExponencial.setSelected(true);                
            }
            else if ( vista.jRBExponencial.isSelected() && vista.jRBExponencial.hasFocus() )
            {
                vista.jRBGamma.requestFocusInWindow(); 
                vista.jRBGamma.setSelected(true);                
            }
            else if ( vista.jRBGamma.isSelected() && vista.jRBGamma.hasFocus() )
            {
                vista.jRBBeta.requestFocusInWindow(); 
                vista.jRBBeta.setSelected(true);                
            }
            else if ( vista.jRBBeta.isSelected() && vista.jRBBeta.hasFocus() )
            {
                vista.jRBLogistica.requestFocusInWindow(); 
                vista.jRBLogistica.setSelected(true);                
            }
            else if ( vista.jRBLogistica.isSelected() && vista.jRBLogistica.hasFocus() )
            {
                vista.jRBLognormal.requestFocusInWindow(); 
                vista.jRBLognormal.setSelected(true);                
            }
            else if ( vista.jRBLognormal.isSelected() && vista.jRBLognormal.hasFocus())
            {
                vista.jRBNormalBivar.requestFocusInWindow(); 
                vista.jRBNormalBivar.setSelected(true);                
            }
            else if ( vista.jRBNormalBivar.isSelected() && vista.jRBNormalBivar.hasFocus() )
            {
                vista.jRBNormal.requestFocusInWindow(); 
                vista.jRBNormal.setSelected(true);                
            }
            else if ( vista.jRBNormal.isSelected() && vista.jRBNormal.hasFocus() )
            {
                vista.jRBUniforme.requestFocusInWindow(); 
                vista.jRBUniforme.setSelected(true);                
            }
            else if ( vista.jRBUniforme.isSelected() && vista.jRBUniforme.hasFocus() )
            {
                vista.jRBTriangular.requestFocusInWindow(); 
                vista.jRBTriangular.setSelected(true);                
            }
            else if  ( !evt.getSource().getClass().equals(JSpinner.class) )
            {
                // Moves to the previous component of the current policy, the Up counterpart of the
                // Down fallback.
                vista.getFocusTraversalPolicy().getComponentBefore( vista, vista.getFocusOwner() ).requestFocusInWindow();
            } 
        }
        else if( code == KeyEvent.VK_RIGHT )
        {
            // Right and Left ignore the radio cycle and move focus for any source, spinners
            // included.
            vista.getFocusTraversalPolicy().getComponentAfter( vista, vista.getFocusOwner() ).requestFocusInWindow();    
        }
        else if( code == KeyEvent.VK_LEFT )
        {
            vista.getFocusTraversalPolicy().getComponentBefore( vista, vista.getFocusOwner() ).requestFocusInWindow();  
        }
        // Rebuilt after every key, because a Down or Up step may have switched the selected
        // distribution, and its fields must join the Tab order.
        this.setPluginTransversalPolicy();
    } 
    
     ///////////////////Genera muestra//////////////////////////
    public ArrayList<Double> generarMuestra()
    {
        // Draws the sample for the selected distribution from the shared engine. It uses Colt's
        // generators where one is used directly and inverse-transform formulas on uniforms
        // otherwise. The size is read from the form again, and porcentajeCalculado advances from
        // its current value by 50 points spread over the draws.
        ArrayList<Double> muestraResultados = new ArrayList<Double>();          
        ProbabilidadContinuasCalculos calculo = null;
        int num = this.getIntegerFrom(vista.jFormattedTextFieldTamano);
        // Progress accumulates in a double so fractional steps are kept; each draw stores the
        // truncated running total. From 40 with num 4 the step is 12.5 and porcentajeCalculado
        // goes 52, 65, 77, 90. With num 0 the step is infinite, but no draw happens and an empty
        // list is returned.
        double porcentD =  porcentajeCalculado;
        //El progreso avanza 50 puntos en total repartidos entre los elementos de la muestra
        double inc = 50.0/num;
        if ( vista.jRBUniforme.isSelected() )
        { 
            double min = uniformeA;
            double max = uniformeB;    
            
            // Unboxing uniformeA and uniformeB here relies on the uniform branch of
            // botonCalcularActionPerformed having set them.
            Uniform calculos = new Uniform(min, max, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                muestraResultados.add(calculos.nextDouble());
            }
        }
        else if ( vista.jRBNormal.isSelected() )
        { 
            double media = normalM;
            double desv = normalD;    
            
            // Colt's Normal takes the mean and the standard deviation, matching the labels printed
            // for normalM and normalD.
            Normal calculos = new Normal(media, desv, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                muestraResultados.add(calculos.nextDouble());
            }
        }
        else if ( vista.jRBNormalBivar.isSelected() )
        { 
            double muX = norBiMu1;
            double muY = norBiMu2;
            double sigmaX = norBiSigma1;
            double sigmaY = norBiSigma2;
            double rho = norBiRro;
            
            // Two standard normals give a correlated pair: x1 = muX + sigmaX·z1 and x2 = muY +
            // rho·sigmaY·z1 + sigmaY·sqrt(1−rho²)·z2, since rho·sigmaY/sigmaX·y1 equals
            // rho·sigmaY·z1. Each draw appends x1 then x2, so the list alternates the components
            // and holds 2·num values.
            Normal calculosZ1 = new Normal(0, 1, engine);
            Normal calculosZ2 = new Normal(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                Double z1, y1, z2, y2;
                z1 = calculosZ1.nextDouble();
                y1 = sigmaX*z1;
                z2 = calculosZ2.nextDouble();
                // With rho = 0 the first term vanishes and x2 = muY + sigmaY·z2, independent of
                // x1. With rho = 1 the square root is 0 and x2 = muY + sigmaY·z1.
                y2 = rho*sigmaY/sigmaX*y1 + z2*sigmaY*Math.sqrt(1-Math.pow(rho, 2));
                Double x1, x2;
                x1 = y1 + muX;
                x2 = y2 + muY;
                muestraResultados.add(x1);
                muestraResultados.add(x2);                
            }
        }
        else if ( vista.jRBLognormal.isSelected() )
        {            
            Double sigma = longNF;  
            Double mu = longNE;  
           
            // Lognormal by exponentiating a normal: x = exp(mu + sigma·z), with mu from longNE and
            // sigma from longNF. For example, z = 0 gives exp(mu), the median.
            Normal calculosZ = new Normal(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
               porcentajeCalculado = (int)(porcentD+=inc);
                Double z, y, x;
                z = calculosZ.nextDouble();
                y = sigma*z+mu;
                x = Math.exp(y);
                muestraResultados.add(x);
            }
        }
        else if ( vista.jRBLogistica.isSelected() )
        { 
            double a = logA;
            double b = logB;    
            
            // Logistic by inverse transform: x = a − b·ln(1/u − 1), which equals a +
            // b·ln(u/(1−u)). For u = 0.5 the logarithm is ln 1 = 0 and x = a. For u in (0,1) the
            // argument of abs is already positive.
            Uniform calculos = new Uniform(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double u;
                u = calculos.nextDouble();
                double tmp = Math.pow(u, -1) - 1.0;
                u = a-b*(Math.log(Math.abs(tmp)));
                muestraResultados.add(u);
            }
        }
        else if ( vista.jRBBeta.isSelected() )
        { 
            double p = betaP;
            double q = betaQ;   
            
            // Colt's Beta with the two shapes p and q, taken as read from the form.
            Beta calculos = new Beta(p, q, engine); 
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double y = calculos.nextDouble();
                muestraResultados.add(y);
            }
        }
        else if ( vista.jRBGamma.isSelected() )
        {            
            double a = gammaA;
            double p = gammaP;   
            
            // Colt's Gamma receives the shape p as its first argument and a as its second.
            // Swapping them changes the distribution drawn.
            Gamma calculos = new Gamma(p, a, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double y = calculos.nextDouble();
                muestraResultados.add(y);
            }            
        }
        else if ( vista.jRBExponencial.isSelected() )
        {
            double lambda = expT;
            
            // Colt's Exponential receives expT as its lambda.
            Exponential calculos = new Exponential(lambda, engine);   
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double y = calculos.nextDouble();
                muestraResultados.add(y);
            }            
        } 
        else if ( vista.jRBJi.isSelected() )
        {
            // Degrees of freedom are converted to double for Colt's ChiSquare.
            double n = jiN.longValue();
            
            ChiSquare calculos = new ChiSquare(n, engine); 
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double y = calculos.nextDouble();
                muestraResultados.add(y);                
            }           
        }  
        else if ( vista.jRBStudent.isSelected() )
        {            
            double n = studentN.longValue();   
            
            StudentT calculos = new StudentT(n, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double y = calculos.nextDouble();
                muestraResultados.add(y);                
            }                       
        }
        else if ( vista.jRBSnedecor.isSelected() )
        {            
            // Builds an F variate from two chi-squares drawn on the shared engine: x =
            // (v/n)/(w/m). For example, v = 4, n = 2, w = 9, m = 3 gives 2/3 ≈ 0.667.
            double n = snedecorN.longValue(); 
            ChiSquare calculosV = new ChiSquare(n, engine);
            double m = snedecorM.longValue();
            ChiSquare calculosW = new ChiSquare(m, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double v = calculosV.nextDouble();
                double w = calculosW.nextDouble();
                double x =  (v/n) / (w/m);
                muestraResultados.add(x);               
            }     
        }  
        else if ( vista.jRBCauchy.isSelected() )
        {
            // Cauchy by inverse transform with u between −0.5 and 0.5: x = cauchyS +
            // cauchyE·tan(π·u). u = 0 gives cauchyS, and u = 0.25 gives cauchyS + cauchyE, since
            // tan(π/4) = 1.
            Uniform calculosU = new Uniform(-0.5, 0.5, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double u = calculosU.nextDouble();
                double x = cauchyS + cauchyE*Math.tan(Math.PI*u);
                muestraResultados.add(x);
            }
        }
        else if ( vista.jRBWeibull.isSelected() )
        { 
            double a = weibullA;
            double b = weibullB;    
            // Weibull by inverse transform: x = b·(−ln u)^(1/a), using u in place of 1 − u, which
            // has the same distribution. For example, u = e^−1 gives −ln u = 1 and x = b.
            Uniform calculos = new Uniform(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double u = calculos.nextDouble();
                u = b*Math.pow( -1.0*Math.log(u), 1/a );
                muestraResultados.add(u);
            }
        }
        else if ( vista.jRBLaplace.isSelected() )
        { 
            // Only this branch uses the calculo variable. The inverse CDF comes from
            // LaplaceCalculos built with the same parameters used for the statistics.
            calculo = new LaplaceCalculos(laplaceA, laplaceB); 
            
            Uniform calculos = new Uniform(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double u = calculos.nextDouble();
                double x = calculo.getInversaF(u);
                muestraResultados.add(x);              
            }
        }
        else if ( vista.jRBPareto.isSelected() )
        {
            double xSub = paretoE;
            double alpha = paretoF;
            
            // Pareto by inverse transform: x = xSub / u^(1/alpha). For example, alpha = 2 and u =
            // 0.25 give u^0.5 = 0.5 and x = 2·xSub. Since u ≤ 1, x is never below a positive xSub.
            Uniform calculosU = new Uniform(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                Double u = calculosU.nextDouble();
                Double x = xSub/Math.pow(u, 1/alpha);
                muestraResultados.add(x);
            }              
        }
        else if ( vista.jRBTriangular.isSelected() )
        {
            
            // Triangular draws also use the calculator's inverse CDF, built with the same minimum,
            // maximum, mode argument order as in calculaResultados.
            TriangularCalculos calculoTri = new TriangularCalculos(triA, triB, triC); 
            
            Uniform calculos = new Uniform(0, 1, engine);
            for( int i = 0; i < num ; i++)
            {
                porcentajeCalculado = (int)(porcentD+=inc);
                double u = calculos.nextDouble();
                double x = calculoTri.getInversaF(u);
                muestraResultados.add(x);              
            }               
        }

        // The list holds num values in every univariate case, 2·num in the bivariate branch, and
        // none when no radio button is selected.
        return muestraResultados;
    }    
}
