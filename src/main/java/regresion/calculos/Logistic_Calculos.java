package regresion.calculos;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.NormalCalculos;

import regresion.datos.File_ReadWrite;
import regresion.peldetro.RegresionBundle;

public class Logistic_Calculos{
	private static final ResourceBundle bundle = RegresionBundle.getBundle();
	private static final Logger log = Logger.getLogger(Logistic_Calculos.class.getName());
	private final int n ;  // # obs
	private final int p ;  // # variables predictores
	private final int k ;  // # categoria variable respuesta
	private final double[][] X;  // # datos de las variables predictoras
	private final int[] Y;  // # vector con la variable categorica respuesta
	private final int[][] Y_dummy;  // # matriz de variables dummies
	private final int pstar;  // # p+1
	private final double[][] pi ;  // pi_ik probabilidad para la i-esima observacion cuando la variable Y es categoria k
	private double[] betas ;  // coeficientes betas
	private double[][] XWX_hessian ;  // hessian,  matrix X'WX  
	/**
	 * Holds the "SÍ" bundle message unless the iteration cap is reached, when compute_Logistic
	 * replaces it with "NO".
	 */
	private String warning = MessageFormat.format(bundle.getString("SÍ"),new Object []{  });  // mensaje de error
	private int iter;  // numero de iteraciones
	private JiCalculos ji2;  //chi2
	private NormalCalculos norm;
	
	private double loglik_init;  // loglikelihood inicial, modelo solo con intercepto
	private double loglik_end;  // loglikelihood final con  beta = betas
	private double R;  // estadistico  R llamado usualmente G^2
	private int R_df ;  // grados de libertad de R
	private double R_pvalue;  // p-value de R
	
	private double R2; //Coeficiente de determinacion
	
	private double R2cs;  //Coeficiente de Cox and Snell
	
	private double R2N;  // Coeficiente de Nagelkerke
	
	private double[][] covb ;  // estimacion de la matrix de covarianza para beta_i
	private double[] se;  // error estandar estimacion de beta_i
	private double[] t ;  // test de wald para cada beta_i : t_i = b_i / SE(beta_i)
	private double[] pvalues ;  // p-values  para el test de wal
	
	private double[] oddsratio;  //  oddsratio = exp(beta_i)
    private double[][] oddsratio_CI;  // intervalo de confianza para  oddsratio_i
	private double alpha_OddsRatio;  //  oddsratio significancia = alpha to compute the IC of the odds ratio, 95% confidence 
	private double[] hl_frecExp, hl_frecObs;  // frecuencias observadas y esperadas para estimar hl  Hosmer_Lemeshow
	private double hl_chi2;  // Hosmer_Lemeshow
	private int hl_df;  // degrees of freedom
	private double hl_pvalue;  // p-value  P(chi2(g-2) > hl_chi2 )
	private double[] hl_frecExp0, hl_frecObs0;  // frecuencias observadas y esperadas para el independent group tabulation para estimar hl  Hosmer_Lemeshow
	private double[] hl_frecExp1, hl_frecObs1;  // frecuencias observadas y esperadas para el independent group tabulation para estimar hl  Hosmer_Lemeshow
	
	private double dfe ;  // degrees of freedom for error
	private double[] rd ;  // residuales desviacion
	private double[][] r;  // residuales raw
	private double[][] rp ;  // residuales pearson
	private double dev ;  // desviacion del ajuste
	private double sfit;  // parametro de dispersion
	private double[][] coeffcorr;  // matriz de correlacion de los estimadores b_i
	
	public  Logistic_Calculos(final double[][] X, final int[] Y) {
		this.n = X.length;
		// X[0] needs at least one row. Rows of length zero are allowed and give the intercept-only
		// model.
		this.p = X[0].length;
		this.k = 2;
		this.X = X;
		this.Y = Y;
		this.Y_dummy = create_dummyvar(Y);
		this.pstar = p + 1;
		this.pi = create_pi();
		this.iter=0;
		
		compute_Logistic();
		// alpha_OddsRatio is assigned after the fit. It is read only by compute_Stat_OR, so the
		// three-argument constructor's value takes effect once compute_Statistic runs.
		alpha_OddsRatio = 0.05;
		
	}
	
	public Logistic_Calculos(final double[][] X, final int[] Y,double alpha_OddsRatio) {
		
		this(X,Y);
		this.alpha_OddsRatio = alpha_OddsRatio;
		
	}
	
	private int[][] create_dummyvar(int[] y) {
        int[][] tmp = new int[n][k];
        // Any Y other than 1 lands in column 1, so Y must be coded 0/1 for the dummies, the
        // log-likelihood and the counts to agree.
        for (int i=0; i<n; i++) {
            if (y[i] == 1 ) tmp[i][0] =1;
            else tmp[i][1] = 1;
        }
        return tmp ;
	}
	
	/**
	 * Every probability starts at 0.5, which matches betas = 0 and eta = 0 on the first pass.
	 */
	private double[][] create_pi() {
        double[][] tmp = new double[n][k];
        for (int i=0; i<n; i++) 
            for (int j=0; j<k; j++) 
                tmp[i][j] = 0.5;
        return tmp;
	}
	
	/**
	 * Runs from the constructor. Leaves betas, the Hessian of the last pass, iter and pi.
	 */
	private void compute_Logistic() {
        double[] eta = new double[n];
        iter = 0;
        final int itmax = 100;
        final double eps = 2.2204e-16; // machine precision eps=2^(-52) 
        // tolpos = 2^-39, about 1.8e-12, is the smallest probability accepted. seps = 2^-19.5,
        // about 1.35e-6, is the floor of the relative convergence scale.
        final double tolpos = Math.pow(eps,0.75);
        final double seps = Math.sqrt(tolpos);
        final double convcrit = Math.pow(10,-6);
        betas = new double[pstar];
        double[] b_old = new double[pstar];
        double W = 0 ;
        double Z = 0 ;
        double[] xstar = new double[pstar];
        double[] eta_old = new double[n];
        double[] tmp= new double[pstar];
        
        boolean notconv = true ;
        // Runs at most itmax + 1 = 101 passes.
        while (iter <= itmax && notconv) {
            iter++;
            
            System.arraycopy(betas, 0, b_old, 0, pstar);   // betaold saves the betas of the prior iteration
            XWX_hessian = new double[pstar][pstar];  
            
            double[] XWZ = new double[pstar ];   
            for (int i = 0 ;  i<n ; i++) {
                //W = p(i,0) * (1-p(i,1)) 
                W = 1;
                // With k = 2 this gives W = pi0 * pi1, the binomial weight. On the first pass
                // every pi is 0.5, so W = 0.25.
                for (int j=0 ; j<k ; j++) 
                    W = W * pi[i][j];
                //Z = eta(i) + (y(i) - p(i)) / w(i)
                //dado que yip = yi - pi =  yi1 - pi1 se puede simplicar de la siguiente forma: Z = eta(i)*W + (y(i) - p(i)) 
                Z = eta[i]*W +( Y_dummy[i][0] - pi[i][0]);
                
                
                xstar[0] = 1;
                System.arraycopy(X[i], 0, xstar, 1, p);  // appended the intercept to X, primera columna de X son todos 1 
                
                System.arraycopy(xstar, 0, tmp, 0, pstar);  //le he añadi un 1 en la primera columna
                for (int j=0 ; j<pstar; j++) tmp[j] *= W;  //multiplico la fila por el W correspondiente
                //XWX = XWX + (X*)' W (X*)
                for (int j=0 ; j<pstar ; j++) {
                    for (int k1 = 0 ; k1<pstar ; k1++) {
                        XWX_hessian[j][k1] += tmp[j] * xstar[k1]  ;
                    }
                }
                //XWZ = XWZ + (X*)' W Z
                for (int j=0 ; j<pstar ; j++) {
                    XWZ[j] += Z * xstar[j]  ;
                }
            }
            //resuelve XWX * betas = XWZ
            double[][] L =  compute_choleskyDescomposition(XWX_hessian);
            betas  = compute_se_cholesky(L,XWZ);
            
            System.arraycopy(eta, 0, eta_old, 0, n);
            
            for (int i=0 ; i<n ; i++)  {
            	eta[i] = 0;
            	for (int j=0 ; j<p ; j++) {
            		eta[i] += this.X[i][j] * betas[j+1]  ;
            	}
            	eta[i] += betas[0];
            }
            
            // At most 11 passes. Each of the first 10 that leaves some pi at or below tolpos moves
            // eta back toward eta_old and keeps a fifth of the step, so a step of 10 shrinks to 2,
            // then to 0.4. The 11th pass clamps pi instead. Only eta and pi are damped here; betas
            // keep the full step.
            for (int backstep = 0 ; backstep<11  ; backstep++) { 
            	for (int i=0 ; i<n ; i++) {
                    pi[i][0] = Math.exp(eta[i]);
                    pi[i][1] = 1 ;
                }
            	
                double s = 0;
                for (int i=0 ; i<n ; i++) {
                    s=0;
                    for (int j=0 ; j<k ; j++) s+= pi[i][j];
                    for (int j=0 ; j<k ; j++) pi[i][j] /= s;
                }
                boolean all=true;
                for (int i=0 ; i<n ; i++) {
                    for (int j=0 ; j<k ; j++) {
                    	if (pi[i][j] <= tolpos) all = false;
                    }
                }
                if (all) break;
                //If we did not break, we need to average ## before redoing the iteration 
                if (backstep < 10) {  // Vaya enpujandolo hacia atras, en direccion contraria.
                    for (int i=0 ; i<n ; i++) eta[i]= eta_old[i] + (eta[i] - eta_old[i])/ 5.0;
                }
                else {                            //final adjustment        
                    for (int i=0 ; i<n ; i++) 
                        for (int j=0; j<k ; j++)   
                            if ( pi[i][j] < tolpos )  pi[i][j] = tolpos ;   // si pi <=0, entonces dara LN(pi) = -inf
                    for (int i=0 ; i<n ; i++)  {
                        s = 0;
                        for (int j=0 ; j<k ; j++) s += pi[i][j];
                        for (int j=0; j<k ; j++)   
                            pi[i][j] = pi[i][j] / s ;
                        eta[i] = Math.log(pi[i][0] / pi[i][1] );   //log odds ratio        
                    }
                }
            }
            
            double bb = 0;
            double cc = 0;
            double s=0;
            for (int i=0 ; i<pstar ; i++) {
                bb = Math.abs(betas[i] - b_old[i]);
                // Convergence needs every |b - b_old| to be within 1e-6 * max(seps, |b_old|). For
                // b_old = 2 that is 2e-6; for b_old near 0 it is about 1.35e-12.
                cc = convcrit * Math.max(seps,Math.abs(b_old[i]));
                if (bb>cc) s++;
            }
            if (s==0) notconv = false;
        }
        
        // This is true whenever the 101st pass ran, even if that pass met the criterion.
        if (iter > itmax) warning = MessageFormat.format(bundle.getString("NO"),new Object []{  });  //no se realizan todas las iteraciones
        
        //Finally, we restore pi to correspond to Y[*,2] 
        for (int i=0; i<n; i++) {
            double s = pi[i][0];
            pi[i][0] = pi[i][1];
            pi[i][1] = s;
            int yd = Y_dummy[i][0];
            Y_dummy[i][0] = Y_dummy[i][1];
            Y_dummy[i][1] = yd;
        }
        ///////////Fin método logistic
     }	
  
	
	/***
	 * compute statistic
	 * @throws Exception
	 */
	public void compute_Statistic()throws Exception {
		// Order matters. compute_BasicStats fills se, which the Wald test and the odds-ratio
		// intervals need. compute_Stat_R sets both log-likelihoods, which Cox-Snell and Nagelkerke
		// need.
		compute_BasicStats();
		compute_Stat_R();
		compute_Stat_CoeficienteDeterminacion();
		compute_Stat_Coeficiente_Cox_Snell();
		compute_Stat_Coeficiente_Nagelkerke();
		compute_Stat_TestWald();
		compute_Stat_OR();
		compute_Stat_Test_BondadAjuste_HosmerLemeshow();
	}

	private void compute_BasicStats() {
		//compute basic stats
		dfe = (n - pstar) * (k - 1) ;  // degrees of freedom for error

        //  compute deviance residuals
        rd = new double[n];
        for (int i =0 ; i<n ; i++ ) {
            for (int j =0 ; j<k ; j++ ) {
                if (Y_dummy[i][j]==1) rd[i] = 2*Math.log(1/pi[i][j]);
            }
        }
        dev =0;
        for (int i =0 ; i<n ; i++ ) dev += rd[i];
        
        // With k = 2, dfe = n - pstar. Only exactly zero gives NaN, and then r and rp stay null.
        if (dfe==0) sfit = Double.NaN;
        else {
            //residuos, empleado para computar el parametro de dispersion sfit y los residuos de Pearson
            r = new double[n][k];
            for (int i =0 ; i<n ; i++ ) 
                for (int j =0 ; j<k ; j++ ) r[i][j] = Y_dummy[i][j] - pi[i][j];
            
            //residuos de pearson rp
            rp = new double[n][k];
            for (int i =0 ; i<n ; i++ )
        		for (int j =0 ; j<k ; j++ ) 
        			rp[i][j] = r[i][j] / Math.sqrt(pi[i][j]*(1-pi[i][j]));
            
            //Paramero de dispersion sfit
            sfit=0;
            for (int i =0 ; i<n ; i++ )
        		for (int j =0 ; j<k ; j++ ) sfit += Math.pow(rp[i][j],2);
            // For k = 2 both columns of a row have the same squared Pearson residual, since
            // r[i][0] = -r[i][1] and both divide by sqrt(pi0 * pi1). The 0.5 removes that double
            // count.
            sfit = 0.5 * sfit/dfe;
            sfit = Math.sqrt(sfit);
        }
        
        //Compute coefficients estimation covariance matrix
        covb = compute_inv_LU(XWX_hessian);
        
        //standard error estimation (for the normal asymptotic approximation)
        se = new double[pstar];
        for (int i =0 ; i<pstar ; i++ ) se[i] = Math.sqrt(covb[i][i]);
        
        //Matriz de correlacion de los betas
        coeffcorr = new double[pstar][pstar];
        for (int i =0 ; i<pstar ; i++ )
        	for (int j=0 ; j<pstar ; j++) coeffcorr[i][j] = covb[i][j] / (se[i]*se[j]);
	
	}
	
	private double[] evaluate_Eta(double[][] Xnew) {
	//Xnew are the observations calculated eta 
		int nn = Xnew.length;
		double[] eta = new double[nn];
		// Xnew needs at least p columns. No rows gives an empty array.
		for (int i=0 ; i< nn ; i++ ) eta[i] = betas[0];  // el primer beta
		 
	    for (int i=0 ; i<nn ; i++)
	    	for (int j=0 ; j<p ; j++) eta[i] += Xnew[i][j] * betas[j+1] ;  //betas desde la posicion 1  
		return eta;
	}
	
	private void evaluate_LogLikelihood() {
		double[] eta = evaluate_Eta(this.X);
        double loglik = 0;
        for (int i =0 ; i<n ; i++ ) {
        	// Bernoulli log-likelihood y*eta - ln(1 + e^eta), which holds only for Y in {0,1}. For
        	// eta above about 709, Math.exp overflows and the sum becomes -Infinity.
        	loglik += Y[i] * eta[i] - Math.log(1+Math.exp(eta[i]));    
        }
        loglik_end  = loglik;
	}
	
	private void evaluate_LogLikelihood_Initial() {
		// A zero-column X gives p = 0 and pstar = 1, so the nested instance fits the intercept
		// only. Its constructor does not call compute_Statistic, so this does not recurse.
		double[][] X1 = new double[n][0];
		Logistic_Calculos lc = new Logistic_Calculos(X1, this.Y);  // modelo solo con intercepto
		lc.evaluate_LogLikelihood();
        loglik_init =  lc.loglik_end;  
	}
	
	private void compute_Stat_R() {
        //compute R
	    evaluate_LogLikelihood();  //computes the LogLikelihood with betas hat
	    evaluate_LogLikelihood_Initial();   // computes the LogLikelihood of the intercept-only model
	    
        //p-value
		ji2 = new JiCalculos(p);
	    // Likelihood-ratio statistic with p degrees of freedom, the number of slopes dropped in
	    // the intercept-only model.
	    R = 2*(loglik_end - loglik_init);
	    R_df = p;
	    R_pvalue = 1 - ji2.getF(R);
	    // Clamped so rounding in 1 - F never yields a negative p-value.
	    if (R_pvalue<0) R_pvalue = 0;
	}    
	
	private void compute_Stat_CoeficienteDeterminacion() {
		//Coeficiente de determinación
        //Numerador
        double ppercY1 = 0; //P(Y=1)
        double Y1 = 0;
        for (int i=0 ; i<n ; i++) if (Y[i]==1) Y1++;
        ppercY1 = Y1 / n;
        double sum_num =0;
        double sum_den1 = 0, sum_den2 = 0;
        for (int i=0 ; i<n ; i++) {
        	double yip = Y[i] - ppercY1;
        	double pihatp = pi[i][1] - ppercY1;
        	sum_num +=yip*pihatp;
        	sum_den1+=Math.pow(yip, 2);
        	sum_den2+=Math.pow(pihatp, 2);
        }
        // Squared correlation of Y with fitted P(Y = 1). If all Y are equal, or all fitted values
        // equal the observed rate, numerator and denominator are both zero and R2 is NaN.
        R2 = Math.pow(sum_num, 2) / (sum_den1 * sum_den2);
	}
	
	private void compute_Stat_Coeficiente_Cox_Snell() {
		// The 2.0 keeps the division in double; 2/n on ints would be 0 for n > 2. For example, n =
		// 20 and a log-likelihood gain of 3 give 1 - exp(-0.3), about 0.259.
		R2cs = 1-Math.exp(-2.0/(n)*(loglik_end-loglik_init));
	}
	
	private void compute_Stat_Coeficiente_Nagelkerke() {
		// Divides by the largest value Cox-Snell can reach, 1 - L0^(2/n), so R2N can reach 1.
		R2N = R2cs/(1-Math.exp(2*loglik_init/n));
	}
	
	private void compute_Stat_TestWald() {
//      compute Wald test
        t = new double[pstar];
        for (int i=0 ; i<pstar ; i++) t[i] = betas[i] / se[i];
        norm = new NormalCalculos(0, 1);
        pvalues = new double[pstar];
        for (int i=0 ; i<pstar ; i++) {
        	pvalues[i] = 2 * norm.getF(-Math.abs(t[i]));
        	if (pvalues[i]<0) pvalues[i]=0;
        }
	}
	
	private void compute_Stat_OR() {
        //compute  oddsratio = exp(beta_i)
        oddsratio = new double[pstar];
        oddsratio_CI = new double[pstar][2];
        norm = new NormalCalculos(0, 1);
        // For alpha = 0.05 the argument is 0.975. The interval exp(b ± icdf * se) is symmetric on
        // the log scale.
        double icdf = norm.getInversaF(1-alpha_OddsRatio/2);
        for (int i =0 ; i<pstar ; i++) {
            oddsratio[i] = Math.exp(betas[i]);
            oddsratio_CI[i][0] =  Math.exp(betas[i] -  icdf * se[i]);
            oddsratio_CI[i][1] =  Math.exp(betas[i] +  icdf * se[i]);
        }
	}
	
	private void compute_Stat_Test_BondadAjuste_HosmerLemeshow() throws Test_Hosmer_Lemeshow_Exception {
        //compute the Hosmer_Lemeshow statistics
        double[][] phat2 = prediction_Logistic(this.X) ;
        double[] phat = new double[n];
        // Column 1 is P(Y = 1) after the swap in prediction_Logistic.
        for (int i =0 ; i<n ; i++)  phat[i] = phat2[i][1];
       
        Test_Hosmer_Lemeshow test = new Test_Hosmer_Lemeshow(phat,this.Y);
        hl_df = test.Get_DegreeFredom();
        hl_chi2 = test.Get_EstChi2();
        hl_pvalue = test.Get_PValue();
        hl_frecExp = test.Get_ExpectedValues();
        hl_frecObs = test.Get_ObservedValues();
        hl_frecExp0 = test.Get_ExpectedValues0();
        hl_frecObs0 = test.Get_ObservedValues0();
        hl_frecExp1 = test.Get_ExpectedValues1();
        hl_frecObs1 = test.Get_ObservedValues1();                
	}
	
	/**
	 * Columns of Xnew beyond p are ignored. For eta above about 709, Math.exp overflows and column
	 * 1 becomes NaN.
	 */
	public double[][] prediction_Logistic(double[][] Xnew) {
        //Compute logistic prediction  for the model fitted in compute_Logistic
        int nn = Xnew.length;
        double[] eta = evaluate_Eta(Xnew);
        double[][] phat = new double[nn][2];
        for (int i =0 ; i<nn ;i++) {
            phat[i][0] = Math.exp(eta[i]);
            phat[i][1] = 1;
        }
        double[] sum = new double[nn];
        for (int i =0 ; i<nn ;i++) { 
        	sum[i] = phat[i][0] + phat[i][1];
        }
        for (int i =0 ; i<nn ;i++) {
            phat[i][0] = phat[i][0] / sum[i]; 
            phat[i][1] = phat[i][1] / sum[i]; 
        }
                
		//Assume that Y is in {0,1}
		//reverse phat in order to have most probable categories first
		for (int i=0 ; i<nn ;i++) {
			double s = phat[i][0];
			phat[i][0] = phat[i][1];
			phat[i][1] = s;
		}		
        return phat;
	}
	
	private double[][] compute_choleskyDescomposition(double[][] x) {
        //Choleksy descomposition of the symmetrix definite positive matrix x 
        //return d where x = d*dtranspose(d)
        int n = x.length;
        double[][] d = new double[n][n];
        for (int i=0 ; i<n ; i++) {
        	System.arraycopy(x[i], 0, d[i], 0, n);
        }
        double sum;
        // Loops are 1-based. Row k gets L[k][i] = (a[k][i] - sum L[i][j] L[k][j]) / L[i][i], then
        // its diagonal sqrt(a[k][k] - sum L[k][j]^2). A non-positive pivot gives NaN or a division
        // by zero.
        for (int k=1 ; k<=n ; k++) {
        	for (int i=1 ; i<=k-1 ; i++) {
        		sum = 0;
        		for (int j=1 ; j<=i-1 ; j++) sum += d[i-1][j-1] * d[k-1][j-1];
        		d[k-1][i-1] = (d[k-1][i-1] - sum) / d[i-1][i-1];
        	}
        	sum = 0;
        	for (int j=1 ; j<=k-1 ; j++) sum += d[k-1][j-1] * d[k-1][j-1];
        	d[k-1][k-1] = Math.sqrt(d[k-1][k-1] - sum);
        	//set the upper triangle to zero
        	for (int j=k+1 ; j<=n ; j++) d[k-1][j-1] = 0;
        } 
        return d;
	}
	
	private double[] compute_se_cholesky(double[][] c,double[] b) {
    	//get solution of the equation Ax = b where A = c * ctranspose  (A = LUmatrix)
    	double[][] U = transpose(c);
    	double[][] L = c;
        int n=b.length;
        double[] x = new double[n];
        double[] d = new double[n];
        
        double tmp;
        // Forward substitution for L d = b. Every L[i][i] must be nonzero.
        for (int i=0; i<n ;i++) {
        	tmp=0;
        	for (int j=0 ; j<i ; j++) {
        		tmp+=L[i][j]*d[j];
        	}
        	d[i] = (b[i] - tmp) / L[i][i];
        }
        // Back substitution for L^T x = d.
        x[n-1] = d[n-1] / U[n-1][n-1];
        for (int i=n-2 ; i>=0 ; i--) {
        	tmp=0;
        	for (int j=i+1 ; j<n ; j++) {
        		tmp+=U[i][j] * x[j];
        	}
        	x[i] = (d[i] - tmp) / U[i][i];
        }
    	return x;
	}
	
	public static double[][] transpose(double[][] x) {
        int n = x.length;
        // x must have at least one row.
        int m = x[0].length;
        double[][] t = new double[m][n];
        for (int i=0 ; i<n ; i++) {
            for (int j=0 ; j<m ; j++) {
            	t[j][i] = x[i][j];
            }
        }
        return t;
	}

	private double[][] compute_inv_LU(double[][] x) {
        //est inv(x) = LU Matrix
        int n = x.length; 
        double[][] LU;
        double[][] inv;
        LU = compute_choleskyDescomposition(x);
        inv = new double[n][n];
        // Solves for each unit vector. The solution for e_i is column i of the inverse, stored as
        // row i, hence the transpose.
        for (int i=0 ; i<n ; i++) {
            double[] b = new double[n];
            b[i] = 1;
            inv[i] = compute_se_cholesky(LU,b);
        }
        inv = transpose(inv);
        return inv;
	}	
	
	//accessors
	public int Get_N() { return n;}
	public int Get_P() { return p;}
	public int Get_K() { return k;}
	public double[][] Get_HessianXWX() {return XWX_hessian;}
	public double[][] Get_Pi() {return pi;}
	public String Get_Warning() {return warning;}
	public int Get_nIter() {return iter;}
	public double Get_LogLikelihood2() {return -2*loglik_end;}
	public double Get_LogLikelihood_Initial2() {return -2*loglik_init;}
	
	public double Get_R() {return R;}
	public int Get_R_df() {return R_df;}
	public double Get_R_pvalue() {return R_pvalue;}
	public double Get_R2_Coeficiente_Determinacion() {return R2;}
	public double Get_R2cs_Coeficiente_Cox_Snell() {return R2cs;}
	public double Get_R2N_Coeficiente_Nagelkerke() {return R2N;}
	public double[] Get_Betas() {return betas;}
	public double[] Get_StandarError_Betas() {return se;}
	
	public double[] Get_T_Betas() {return t;}
	public double[] Get_Pvalues_Betas() {return pvalues;}
	public double[] Get_OddsRatio() {return oddsratio;}
	public double[][] Get_OddsRatio_CI() {return oddsratio_CI;}

	public double[] Get_HL_FrecExp() {return hl_frecExp;}
	public double[] Get_HL_FrecObs() {return hl_frecObs;}
	public double Get_HL_Est() {return hl_chi2;}
	public int Get_HL_df() {return hl_df;}
	public double Get_HL_pValue() {return hl_pvalue;}
	public double[] Get_HL_FrecExp0() {return hl_frecExp0;}
	public double[] Get_HL_FrecObs0() {return hl_frecObs0;}
	public double[] Get_HL_FrecExp1() {return hl_frecExp1;}
	public double[] Get_HL_FrecObs1() {return hl_frecObs1;}
	/**
	 * Reports the group count as hl_df + 2, matching df = g - 2.
	 */
	public int Get_HL_Ngr() {return hl_df+2;}
	
	public double Get_DegreeFredom_Error() {return dfe;}
	public double[] Get_Deviance_Residuals() {return rd;}
	public double[][] Get_Residuals() {return r;}
	public double[][] Get_Pearson_Residuals() {return rp;}
	public double Get_Deviance_Fit() {return dev;}
	public double Get_Estimation_Dispersion_Parameter() {return sfit;}
	public double[][] Get_Estimatin_CovMatrix_Betas() {return covb;}
	public double[][] Get_CoeffCorr_Betas() {return coeffcorr;}
	public int[] Get_n01() {
		int n0 = 0;
		int n1 = 0;
		for (int i=0 ; i<n ; i++) {
			// Any value other than 0 counts as 1.
			if (Y[i]==0) n0++;
			else n1++;
		}
		int[] n01 = new int[2];
		n01[0] = n0;
		n01[1] = n1;
		return n01;
	}
	public double GetSumPi() {
		double npi = 0;
		for (int i=0 ; i<n ; i++) {
			// Column 1 is the fitted P(Y = 1). At convergence with an intercept, this sum equals
			// the number of Y == 1.
			npi+=pi[i][1];		
		}
		return npi;
	}
	
	public static int[] Get_n01(int[] Y) {
		int n0 = 0;
		int n1 = 0;
		for (int i=0 ; i<Y.length ; i++) {
			if (Y[i]==0) n0++;
			else n1++;
		}
		int[] n01 = new int[2];
		n01[0] = n0;
		n01[1] = n1;
		return n01;
	}
	public static double  compute_Stat_CoeficienteDeterminacion(double[][] pi1, int[] Y) {
		//Coeficiente de determinación
		int n = Y.length;
		double R2;
		//Numerador
        double ppercY1 = 0; //P(Y=1)
        double Y1 = 0;
        for (int i=0 ; i<n ; i++) if (Y[i]==1) Y1++;
        ppercY1 = Y1 / n;
        double sum_num =0;
        double sum_den1 = 0, sum_den2 = 0;
        for (int i=0 ; i<n ; i++) {
        	double yip = Y[i] - ppercY1;
        	// pi1 column 1 must be P(Y = 1), as prediction_Logistic returns it.
        	double pihatp = pi1[i][1] - ppercY1;
        	sum_num +=yip*pihatp;
        	sum_den1+=Math.pow(yip, 2);
        	sum_den2+=Math.pow(pihatp, 2);
        }
        R2 = Math.pow(sum_num, 2) / (sum_den1 * sum_den2);
		return R2;
	}
	
	public static double[][] Compute_Bootstrap_CI(double[]prob, double[][]X,double[][] Xd,int[] Yd,int ntimes,boolean save,String out){
		String boot_data_Ind ="/BootDataSamples_Indices.txt";
		String boot_data_Betas = "/BootDataSamples_Betas.txt";
		String boot_data_Pi1 = "/BootDataPrediccion_Pi1.txt";
		int nsubj = prob.length;
		int n = Yd.length;
		
		//Run the sampling and calculate the difference
		double[][] boots_data = new double[ntimes][nsubj];
		int[] sample = new int[n];
		for (int i=0; i<ntimes ;i++) {
			//Get the position to create the sample with replacement
			for (int j=0; j<n ;j++) {
				// (int)(random * n) yields 0..n-1, each equally likely.
				sample[j]= (int)(Math.random()*(n));
			}
			//Create the sample with replacement 
			double[][] Xboot = 	new double[Xd.length][Xd[0].length];
			int[] Yboot = new int[Yd.length];
			
			for (int j=0; j<n ;j++){
				// Rows are shared with Xd, not copied. The fit only reads X, so Xd is unchanged.
				Xboot[j]= Xd[sample[j]];
				Yboot[j]= Yd[sample[j]];                            		
			}
			
			if(save){
				//Save the sample to a file
				String pathSamples = out+"/BootDataSamples_"+new Integer(i+1).toString()+".txt";
				boolean append = true;
                File_ReadWrite f = new File_ReadWrite(pathSamples,append);
                String l="";
                for(int j=0;j<n ;j++){
                	//Saves the index
                	l = new Integer(sample[j]+1).toString()+" ";
                    //Saves variables for the file in the sample	
                	for(int jj=0; jj<Xboot[j].length;jj++){
                     	l+= new Double(Xboot[j][jj]).toString()+" ";			        		
                    }		                      
                    try{		                    	
                        f.writeToFile(l);		                    	
                        } catch (Exception ee){};	                  
                }
                //Save the indices
                f = new File_ReadWrite(out+"/BootDataSamples_Indices.txt",append);
                l = new Integer(i+1).toString()+" ";
                for(int j=0;j<n ;j++){
                	l+=new Integer(sample[j]+1).toString()+" ";
                }		                	
                try{		                    	
                    f.writeToFile(l);		                    	
                } catch (Exception ee){};
			}
			//Fit the logistic regression the bootstrap sample
			Logistic_Calculos lg = new Logistic_Calculos(Xboot, Yboot);			
            // Predicts on X, not on the resample, so each replicate gives one P(Y = 1) per
            // subject. X needs at least nsubj rows.
            double[][] pi = lg.prediction_Logistic(X);
          //Save pi1 to do the statistics
            for(int j=0 ;  j<nsubj;  j++){
                boots_data[i][j] = pi[j][1];	            	
   			}
            if(save){	            	
	        	//Save Betas
	        	String pathBetas = out+"/BootDataSamples_Betas.txt";
				boolean append = true;
	            File_ReadWrite f = new File_ReadWrite(pathBetas,append);
	            String l = new Integer(i+1).toString()+" ";
	            for(int j=0; j<=lg.Get_P();j++){
	                l+= new Double(lg.Get_Betas()[j]).toString()+" ";			        		
	            }		                      
	            try{		                    	
	                f.writeToFile(l);		                    	
	                } catch (Exception ee){};
	            //Save pi1
	            String pathPi = out+"/BootDataPrediccion_Pi1.txt";
	            f = new File_ReadWrite(pathPi,append);
	            l = new Integer(i+1).toString()+" ";
	            for(int j=0; j<nsubj ;j++){
	            	l+= new Double(boots_data[i][j]).toString()+" ";
	            }		                      
	      		try{		                    	
	        		f.writeToFile(l);		                    	
	        	} catch (Exception ee){};
            }	        	            	  
		}
		
		//Get the 95% CI from the bootstrap samples
		double[][] CI = new double[nsubj][2];
		for (int i=0; i<nsubj ; i++) {
			ArrayList<Double> subj = new ArrayList<Double>();
			for (int j=0; j<ntimes ; j++) {
				subj.add(boots_data[j][i]);
			}
			//Sort from smaller to larger
			Collections.sort(subj);
			//Get the respective CI
			int lower = (int)Math.round(ntimes*2.5/100)-1;
			int upper = (int)Math.round(ntimes*97.5/100)-1;
			if(lower<0) lower = 0;
			CI[i][0] = subj.get(lower);
			CI[i][1] = subj.get(upper);                 		
		}		
        return CI;
	}
	///////////Test Model
	public static void main(String[] arg) {
		double[] x1 = {3.2,3.7,3.1,4.2,2.6,4.5,1.2,2.4,3.9,3.8,2.2,0.2,3.1,5.6,4.2,1.8,1.2,3.2,2.2,6.2};
		double[] x2 = {1,1,0,1,0,1,0,0,1,1,1,0,0,1,0,1,0,1,1,0};
	    double[][] X = {x1,x2};
	    X = transpose(X);
	    int[] Y = {1,1,0,1,1,1,0,0,1,1,0,0,0,1,1,1,0,1,0,1};
	    
	    Logistic_Calculos l = new Logistic_Calculos(X,Y);
	    // Exceptions are swallowed, so a failed statistic leaves its getters returning null or
	    // zero.
	    try {
			l.compute_Statistic();
		} catch (Exception e) {
		}
	    
	    //print the results
	    int n =  l.Get_N() ;
	    int p =  l.Get_P() ;
	    int k =  l.Get_K() ;

	    int kk=0;
	    // Runs once; kk only guards the loop.
	    while (kk==0) {    
	        log.debug("Y X");
	        for (int i = 0 ; i<n ;i++ ) {
	            String tmp = "";
	            tmp = tmp + "  " + Y[i];
	            // Uses k as the column count. This matches only because the demo has p = 2.
	            for (int j = 0 ; j<k ;j++) {
	                tmp = tmp + "  " + X[i][j] ;
	            }
	log.debug(tmp);
	        }
	        
	        double[] betas = l.Get_Betas();
	        String tmp = "B: ";
	        for (int i = 0 ; i<= p ;i++) tmp = tmp + " " + betas[i];
	log.debug(tmp);
	        
	        
	        double[][] hessian = l.Get_HessianXWX();
	log.debug("Hessian:");
	        for (int i = 0 ; i<= p ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<= p ;j++) tmp = tmp + " " + hessian[i][j];
	log.debug(tmp);
	        }
	        double[][] pi = l.Get_Pi();
	log.debug("Prob:");
	        for (int i = 0 ; i<n ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<k ;j++) tmp = tmp + " " + pi[i][j];
	log.debug(tmp);       
	        }
	        
	        double dfe =  l.Get_DegreeFredom_Error(); 
	log.debug("degrees of freedom for error: " + dfe) ; 
	        double[] rd =  l.Get_Deviance_Residuals(); 
	        tmp = MessageFormat.format(bundle.getString("DEVIANCE RESIDUALS: "),new Object []{  });  
	        for (int i = 0 ; i<n ;i++) tmp = tmp + " " + rd[i];
	log.debug(tmp) ; 
	        double[][] r =  l.Get_Residuals(); 
	log.debug("residuals:") ; 
	        for (int i = 0 ; i<n ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<k ;j++) tmp = tmp + " " + r[i][j];
	log.debug(tmp);       
	        }
	        double[][] rp =  l.Get_Pearson_Residuals(); 
	log.debug("pearson residuals:") ; 
	        for (int i = 0 ; i<n ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<k ;j++) tmp = tmp + " " + rp[i][j];
	log.debug(tmp);       
	        }
	        double dev =  l.Get_Deviance_Fit(); 
	log.debug("deviance of the fit: " + dev) ; 
	        double sfit =  l.Get_Estimation_Dispersion_Parameter(); 
	log.debug("estimated dispersion parameter: " + sfit) ; 
	        double[][] covb =   l.Get_Estimatin_CovMatrix_Betas();  
	log.debug("estimated covariance matrix for B:") ; 
	        for (int i = 0 ; i<= p ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<= p ;j++) tmp = tmp + " " +covb[i][j];
	log.debug(tmp);       
	        }
	        double[] se =  l.Get_StandarError_Betas();  
	        tmp =   "standard errors of coefficient estimates B: " ;
	        for (int i = 0 ; i<= p ;i++) tmp = tmp + " " + se[i];
	log.debug(tmp) ; 
	        double[][] coeffcorr =   l.Get_CoeffCorr_Betas();  
	log.debug("correlation matrix for B:") ; 
	        for (int i = 0 ; i<= p ;i++) {
	            tmp = "";
	            for (int j = 0 ; j<= p ;j++) tmp = tmp + " " +coeffcorr[i][j];
	log.debug(tmp);       
	        }
	        double[] t =   l.Get_T_Betas();  
	        tmp = MessageFormat.format(bundle.getString("T STATISTICS FOR B: "),new Object []{  });
	        for (int i = 0 ; i<= p ;i++) tmp = tmp + " " + t[i];
	log.debug(tmp) ; 

	        double[] pvalues =   l.Get_Pvalues_Betas();  
	        tmp = MessageFormat.format(bundle.getString("P-VALUES FOR B: "),new Object []{  });
	        for (int i = 0 ; i<= p ;i++) tmp = tmp + " " + pvalues[i];
	log.debug(tmp) ; 

	        kk=kk+1;   
	    }    
	}

	
}
