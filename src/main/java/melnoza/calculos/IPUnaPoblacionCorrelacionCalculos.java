package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.StudentCalculos;

/**
 * Inference on a correlation coefficient: a Fisher z interval, a Student t test of rho = 0, and a
 * normal test of rho = contraste. Everything is computed in the constructor.
 */
public class IPUnaPoblacionCorrelacionCalculos {

    /** Coeficiente de Correlacion*/
    private final double coeficienteCorrelacion;
    /** Tamanno de la muestra */
    private final int tamannoMuestra;
    /** Nivel de Confianza */
    private final double nivelConfianza;
    /** Ordenada donde se hara el contraste*/
    private final double contraste;
    /** Grados de Libertad necesarios */
    private int gl;

    // parametros de los metodos
    private final double y;
    /**
     * Fisher transform of r. r must lie strictly between -1 and 1, or z is infinite or NaN.
     */
    private final double z;
    private double z1;// Limite inferior del intervalo para el metodo Z
    private double z2;// Limite superior del intervalo para el metodo Z
    
    /** Resultados del contraste para el metodo Req0 (distribucion T de student)*/
    private double test_Req0;
    /**
     * Resultados del contraste para el metodo ReqRHO
     * (distribucion normal N(0,1))
     */
    private double test_ReqRHO;
    /** Distribucion T de Student <code>StudentCalculos</code>. */
	private StudentCalculos tstudent = null;
	/** Distribucion normal <code>NormalCalculos</code>. */
	private final NormalCalculos normalcalc;


    /**
     * Constructor
     * @param datos coeficiente de correlacion, tamanno de la muestra,
     * nivel de confianza y valor de contraste
     */
    public IPUnaPoblacionCorrelacionCalculos(ArrayList<Double> datos) {
    	// datos order: r, sample size, confidence level in percent, hypothesised rho.
    	coeficienteCorrelacion = datos.get(0);
    	tamannoMuestra = datos.get(1).intValue();
    	nivelConfianza = datos.get(2);
    	contraste = datos.get(3);
    	
        // variables auxiliares
        y = (100 + nivelConfianza) / 200; 
        normalcalc = new NormalCalculos(0,1);
    	// y turns a percent level into an upper-tail probability: 95 gives 0.975, so tmp is about
    	// 1.96.
    	double tmp = normalcalc.getInversaF(y);
        // The standard error of z is 1/sqrt(n-3), so n must exceed 3.
        double den = Math.sqrt(tamannoMuestra - 3);

        // metodo Z.
        z = 0.5 * Math.log((1 + coeficienteCorrelacion) / ((1 - coeficienteCorrelacion)));
        z1 = z - (tmp / den);
        z2 = z + (tmp / den);
        // Maps the limits back to the correlation scale with (e^2z - 1)/(e^2z + 1), the hyperbolic
        // tangent, so they stay within (-1, 1).
        z1 = (Math.exp(2 * z1) - 1) / (Math.exp(2 * z1) + 1);
        z2 = (Math.exp(2 * z2) - 1) / (Math.exp(2 * z2) + 1);
        
        // metodo Req0
        metodoReq0();
        
        // metodo ReqRHO
        metodoReqRHO();
    }

    /***************************************** Metodo Z ************************************/

    /** @return el <code>Array</code> conteniendo el intervalo de confianza. */
    public double[] getIntervaloConfianza() {
    	double[] res = new double[2];
    	res[0] = z1;
    	res[1] = z2;
    	return  res;
    }

    /**************************************** metodo Req0 ********************************/

    private void metodoReq0() {
    	// definimos una distribucion t-student (estadistico bajo H0)
    	gl = tamannoMuestra - 2;
    	// t = r*sqrt(n-2)/sqrt(1-r^2), with n-2 degrees of freedom.
    	test_Req0 = coeficienteCorrelacion * Math.sqrt(gl) / Math.sqrt(1 - (coeficienteCorrelacion * coeficienteCorrelacion));
    	tstudent = new StudentCalculos(gl);
    }

    /** @return el test de contraste del metodo Req0. */
	public double getTestReq0() {
		return test_Req0;
	}

    /** @return el p-value bajo H0 para el caso bilateral. */
    public double pvalBilateralReq0() {
    	// Doubles the lower tail at -|t|, so both signs of t give the same p-value.
    	double pv = 2*tstudent.getF(-Math.abs(test_Req0));
		if (pv < 0) pv = 0;
		return pv;
    }

    /** @return el p-value bajo H0 para el caso lateral izquierdo. */
    public double pvalLateralIzquierdoReq0() {
    	double pv = tstudent.getF(test_Req0);
		if (pv < 0) pv = 0;
		return pv;
    }

	/** @return el p-value bajo H0 para el caso lateral derecho. */
    public double pvalLateralDerechoReq0() {
    	double pv = 1 - tstudent.getF(test_Req0);
		if (pv < 0) pv = 0;
		return pv;
    }

    /************************************** metodo ReqRHO *********************************/

    private void metodoReqRHO() {
    	// definimos el estadistico (se distribuye por una normal N(0,1))
    	double z0 = 0.5 * Math.log((1 + contraste) / (1 - contraste));
    	// Reads the field z. The constructor must assign z before calling this method, or a final
    	// double reads as 0 here.
    	test_ReqRHO = (z - z0) * Math.sqrt(tamannoMuestra - 3);
    }

    /** @return el test de contraste del metodo ReqRHO. */
    public double getTestReqRHO() {
    	return test_ReqRHO;
    }

    /** @return el p-value bajo H0 para el caso bilateral. */
    public double pvalBilateralReqRHO() {
    	double pv = 2*normalcalc.getF(-Math.abs(test_ReqRHO));
		if (pv < 0) pv = 0;
		return pv;
    }

    /** @return el p-value bajo H0 para el caso lateral izquierdo. */
    public double pvalLateralIzquierdoReqRHO() {
    	double pv = normalcalc.getF(test_ReqRHO);
		if (pv < 0) pv = 0;
		return pv;
    }

    /** @return el p-value bajo H0 para el caso lateral derecho. */
    public double pvalLateralDerechoReqRHO() {
    	double pv = 1 - normalcalc.getF(test_ReqRHO);
		if (pv < 0) pv = 0;
		return pv;
    }

    /******************************** grados de libertad del modelo ***************************/

    /***
     * Devuelve los grados de libertad del modelo.
     * @return grados de libertad del modelo.
     */
    public double gradosLibertad() {
    	return tamannoMuestra - 2;
    }

}
