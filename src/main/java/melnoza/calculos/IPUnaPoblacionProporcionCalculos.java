package melnoza.calculos;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.SnedecorCalculos;

/** Se basa en la distribucion binomial para el metodo exacto y en la distribucion normal para el metodo aproximado para 
 * resolver los problemas de inferencia de una proporcion: intervalo de confianza y test de una muestra.
 *
 */
public class IPUnaPoblacionProporcionCalculos {
    private final int numeroCasos;		// x
    private final int tamannoMuestra;	// n
    private final double nivelConfianza;	// conf_level
    private final double contraste;		// P_0
    private final double y;
    private final double p;
    private final double P0; 
    private double Fab;
    private double Fcd;
    private BinomialCalculos binocalc;
	private NormalCalculos normalcalc;
	private int xleft;
	private int xright;
	private double std_media;
	private double val_IC;
	private double val_test;
   
    private static final Logger log = Logger.getLogger(IPUnaPoblacionProporcionCalculos.class.getName());
    
    /**
     * Constructor.
     * 
     * @param datos lista que contiene los datos necesarios para resolver este problema
     */
    public IPUnaPoblacionProporcionCalculos(ArrayList<Double> datos) {
	numeroCasos = datos.get(0).intValue();
	tamannoMuestra = datos.get(1).intValue();
	nivelConfianza = datos.get(2);
	contraste = datos.get(3);
	// Upper quantile level for a two-sided interval, for example confidence 95 gives y =
	// (100+95)/200 = 0.975.
	y = (100.0 + nivelConfianza)/(2.0*100.0);
	// Cast to double so that x/n is not integer division, for example 515/2000 = 0.2575. With n =
	// 0 the result is NaN or infinite.
	p = (double)numeroCasos/(double)tamannoMuestra;
	// The hypothesised proportion is given in percent, for example 30 becomes 0.30.
	P0 = contraste/100.0;
	// y, p and P0 must already be set here, because both methods read them.
	metodoExacto();
	metodoAproximado();
    }
    
    /**
     * Estimacion puntual de la proporcion.
     * 
     * @return valor estimado
     */
    public double estimacionPuntualProporcion() {
	return 100.0*p;
    }
    
    /**
     * Calculo exacto.
     */
    private void metodoExacto() {
	// Degrees of freedom for the F quantiles of the exact interval. For x=515 and n=2000 they are
	// a=2972, b=1030, c=1032 and d=2970.
	long a = 2*(tamannoMuestra - numeroCasos + 1);
	long b = 2*numeroCasos;
	long c = 2*(numeroCasos + 1);
	long d = 2*(tamannoMuestra - numeroCasos);	
	SnedecorCalculos tmp = new SnedecorCalculos(a, b);
	Fab = tmp.getInversaF(y);
	tmp = new SnedecorCalculos(c, d);
    Fcd = tmp.getInversaF(y);
    binocalc = new BinomialCalculos(tamannoMuestra, P0);
    // The two-sided p-value sums both tails. The opposite tail starts at the first value beyond
    // nP0 whose probability is not above that of the observed x.
    double xpdf = binopdf(numeroCasos, tamannoMuestra, P0);
    double nP0 = tamannoMuestra * P0;
    int xhat = 0;
    if(numeroCasos < nP0) {
    	xleft = numeroCasos;
    	xhat = (int)Math.ceil(nP0);
    	// binopdf returns 0 outside 0..n, so the search stops at n+1 at the latest.
    	while(xhat <= tamannoMuestra + 1) {
    		if(binopdf(xhat, tamannoMuestra, P0) <= xpdf) {
    			break;
    		}
    		xhat++;
    	}
    	xright = xhat; 
    } else {
    	xright = numeroCasos;
    	xhat = (int)Math.ceil(nP0) - 1;
    	// It likewise stops at -1 at the latest.
    	while(xhat >= -1) {
    		if(binopdf(xhat, tamannoMuestra, P0) <= xpdf) {
    			break;
    		}
    		xhat--;
    	}
    	xleft = xhat; 
    }
    }
    
    /**
     * Intervalo de confianza exacto.
     * 
     * @return cota inferior y cota superior
     */
    public double[] getIntervaloConfianzaExacto() {
    	double[] res = new double[2];
    	// Lower and upper bounds from the F quantiles, returned in percent.
    	res[0] = 100*numeroCasos/(numeroCasos + Fab*(tamannoMuestra - numeroCasos + 1));
    	res[1] = 100*(numeroCasos + 1)/(numeroCasos + 1 + (tamannoMuestra - numeroCasos)/Fcd);
    	return res;
    }
    
    /**
     * P-valor (test) bilateral exacto.
     * 
     * @return p-valor
     */
    public double pvalBilateralExacto(){
    	// This is P(X <= xleft) + P(X >= xright), using P(X >= k) = 1 - F(k-1).
    	double res = binocalc.getF(xleft) + (1.0 - binocalc.getF(xright - 1));
    	// Clamps small negative results caused by rounding in the subtraction.
    	if(res < 0.0) {
    		res = 0.0;
    	}
    	return res;
    }
    
    /**
     * P-valor (test) unilateral izquierdo exacto.
     * 
     * @return p-valor
     */
    public double pvalLateralIzquierdoExacto(){
    	double pv = binocalc.getF(numeroCasos);
    	if(pv < 0.0) {
    		pv = 0.0;
    	}
    	return pv;
    }
    
    /**
     * p-valor (test) unilateral derecho exacto
     * 
     * @return p-valor
     */
    public double pvalLateralDerechoExacto(){
    	// P(X >= x) = 1 - F(x-1).
    	double pv = 1.0 - binocalc.getF(numeroCasos - 1);
    	if(pv < 0.0) {
    		pv = 0.0;
    	}
    	return pv;	
    }
    
    /***
     * Calculo aproximado.
     */
    private void metodoAproximado( )
    {
    	// The test statistic uses the variance under the hypothesis, P0(1-P0)/n.
    	val_test = (p-P0)/Math.sqrt(P0*(1.0-P0)/tamannoMuestra);
    	normalcalc = new NormalCalculos(0.0, 1.0);
    	// The interval instead uses the sample proportion, so p = 0 or p = 1 gives zero width.
    	std_media = Math.sqrt(p*(1.0-p)/tamannoMuestra);
    	// Standard normal quantile, about 1.96 for 95.
    	val_IC = normalcalc.getInversaF(y);
    }
    
    /**
     * Intervalo de confianza aproximado.
     * 
     * @return cota inferior y cota superior
     */
    public double[] getIntervaloConfianzaAproximado()
    {
        double[] res = new double[2];
        res[0] = 100.0*(p - val_IC*std_media);
        res[1] = 100.0*(p + val_IC*std_media);
        return res;
    }
    
    /**
     * Test aproximado.
     * 
     * @return estadistico del test
     */
    public double getTestAproximado()
    {
    	return val_test;
    }
    
    /**
     * p-valor (test) bilateral aproximado.
     * 
     * @return p-valor
     */
    public double pvalBilateralAproximado()
    {
    	// Two-sided p-value 2*Phi(-|z|), which is symmetric in the sign of z.
    	double pv = 2.0*normalcalc.getF(-Math.abs(val_test));
    	if(pv < 0.0) {
    		pv = 0.0;
    	}
    	return pv;
    }
    
    /**
     * P-valor (test) unilateral izquierdo aproximado.
     *
     * @return p-valor
     */
    public double pvalLateralIzquierdoAproximado()
    {
    	double pv = normalcalc.getF(val_test);
    	if(pv < 0.0) {
    		pv = 0.0;
    	}
    	return pv;
    }
    
    /**
     * P-valor (test) unilateral derecho aproximado.
     *
     * @return p-valor
     */
    public double pvalLateralDerechoAproximado()
    {
    	double pv = 1.0 - normalcalc.getF(val_test);
    	if(pv < 0.0) {
    		pv = 0.0;
    	}
    	return pv;
    }
    
    /**
     * Test controlado.
     * 
     * @param arg argumentos de entrada
     */
    public static void main(String[] arg) {
    	double numeroCasos = 515.0;
    	double tamannoMuestra = 2000.0;
    	double nivelConfianza = 95.0;
    	double contraste = 30.0;
    	ArrayList<Double> datos = new ArrayList<Double>(4);
    	datos.add(new Double(515.0));
    	datos.add(new Double(2000.0));
    	datos.add(new Double(95.0));
    	datos.add(new Double(30.0));
    	IPUnaPoblacionProporcionCalculos ip = new IPUnaPoblacionProporcionCalculos(datos);
    	double[] icex = ip.getIntervaloConfianzaExacto();
    	double[] icap = ip.getIntervaloConfianzaAproximado();
    	log.debug("Proporción: método exacto...");
    	log.debug("Intervalo de confianza: (" + icex[0] +  "; " + icex[1] + ")");
    	log.debug("Bilateral: pval = " + ip.pvalBilateralExacto());
    	log.debug("Unilateral izquierdo: pval = " + ip.pvalLateralIzquierdoExacto());
    	log.debug("Unilateral derecho: pval = " + ip.pvalLateralDerechoExacto());
    	log.debug("Proporción: método aproximado...");
    	log.debug("Intervalo de confianza: (" + icap[0] +  "; " + icap[1] + ")");
    	log.debug("Bilateral: pval = " + ip.pvalBilateralAproximado());
    	log.debug("Unilateral izquierdo: pval = " + ip.pvalLateralIzquierdoAproximado());
    	log.debug("Unilateral derecho: pval = " + ip.pvalLateralDerechoAproximado());
    }
    
    /**
     * k = 0, ..., n
     * 0 < p < 1
     * 
     * @return probabilidad
     */
    private double binopdf(int k, int n, double p)
    {
    	double res = 0.0;
    	double tmp1 = 0.0;
    	double tmp2 = 0.0;
    	if(k < 0 || k > n) return res; 
    	// The binomial coefficient is computed in logarithms to avoid overflow. It uses C(n,k) =
    	// C(n,n-k) to sum over the shorter range, for example k=2, n=4 gives log(3*4) - log(1*2) =
    	// log 6.
    	if(k > n - k) {
    		for(int i = k + 1; i <= n; i++){
    			tmp1 = tmp1 + Math.log((double)i);
    		}
    		for(int i = 1; i <= n - k; i++){
    			tmp2 = tmp2 + Math.log((double)i);
    		}
    	}
    	else {
    		for(int i = n - k + 1; i <= n; i++){
    			tmp1 = tmp1 + Math.log((double)i);
    		}
    		for(int i = 1; i <= k; i++){
    			tmp2 = tmp2 + Math.log((double)i);
    		}        		
    	}
    	// p must lie strictly between 0 and 1, otherwise log(0) enters the sum.
    	res = tmp1 - tmp2 + k*Math.log(p) + (n - k)*Math.log(1.0 - p);
    	res = Math.exp(res);
    	return res;
    }
}
