/*
 * Per-group sample size for comparing survival among k groups. Two groups use a
 * normal-approximation events formula on lnΔ = ln(ln S_i / ln S_0); more groups use a noncentral
 * chi-squared noncentrality found by bisection. Events become subjects by dividing by the mean
 * event probability and then by 1 − pc, and the result is split by razon or evenly. The inherited
 * potencia drives both paths.
 */
package selroNo.contrastesHipotesis.calculos;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.math.MathException;
import org.apache.commons.math.distribution.ChiSquaredDistributionImpl;
import org.apache.commons.math.distribution.NormalDistributionImpl;

public class SupervivenciaCalculos extends ComunContrastesCalculos
{    
    private double k;
    private double[] supervivencias;
    private Double razon;
    private double pc;
    private double alpha;
    
    
    public SupervivenciaCalculos(int k, double[] supervivencias, Double razon, double pc, double alpha, double potencia) 
    {
        this.k = k;
        this.supervivencias = supervivencias;
        this.razon = razon;
        this.pc = pc;
        this.alpha = alpha;
        this.potencia = potencia;
    }
    
    /**
     * Rounded up with floor + 1, so 52.3 and an exact 52 both give 53. A NaN from getNi casts to
     * 0.
     */
    public long getTamMuestra(int i) 
    {
        double n = 0;
        
        n = getNi(i);
        
        // Redondeo a siguiente entero mayor
        return (long)(Math.floor(n) + 1);
    }

    private double getNi(int i)
    {
        // Two groups split Nc in the ratio 1 : razon, e.g. Nc 104.6 with razon 1 gives 52.3 each,
        // and any other i returns NaN. For k ≠ 2, every group gets Nc/k.
        if (k == 2)
        {
            if (i == 1)
                return getNc() / (1 + razon);
            else if (i == 2)
                return razon * getNc() / (1 + razon);
        }
        else
            return getNc() / k;

        return Double.NaN;
    }
    
    private double getNc() 
    {
        // For example, pc 0.2 inflates N by 1/0.8 = 1.25.
        return getN() /  (1 - pc);
    }

    private double getN() 
    {
        double pe = 0.0;
        
        // pe is the event probability 1 − S averaged over groups, weighted by razon for two
        // groups. For example, S 0.5 and 0.25 with razon 1 give (0.5 + 0.75)/2 = 0.625.
        if (k == 2)
        {
            pe = 1 - supervivencias[0];
            pe += razon * (1 - supervivencias[1]);
            pe /= 1 + razon;
        }
        else
        {
            for (int i = 0; i < k; i++)
                pe += (1 - supervivencias[i]) / k;
        }
        
        return getE() / pe;        
    }

    private double getE()
    {
        double e = 0.0;
        
        if (k == 2)
        {
            double zAlpha = getZ2(alpha);
            double ZBeta = getZ1_B();
            double lnDelta = getLnDelta(1);

            // e = (1/razon)·(zAlpha+ZBeta)²·((1+razon)/lnDelta)². With zAlpha+ZBeta 2.8, razon 1
            // and lnDelta 0.693, e ≈ 7.84 × 8.33 ≈ 65.3 events, and 65.3/0.625 ≈ 104.5 subjects.
            e = 1 / razon;
            e *= Math.pow(zAlpha + ZBeta, 2);
            e *= Math.pow((1 + razon) / lnDelta, 2);            
        }
        else
        {
            // Both sums run over groups 1 to k − 1, each compared with group 0; sum2 covers the
            // pairs j < q.
            double sum1 = 0.0;
            
            for (int j = 1; j < k; j++)
                sum1 += Math.pow(getLnDelta(j), 2);
            
            double sum2 = 0.0;
            
            for (int j = 1; j < k; j++)
                for (int q = j + 1; q < k; q++)
                    sum2 += getLnDelta(j) * getLnDelta(q);

            // (k−1)·Σ lnΔ_j² − 2·Σ_{j<q} lnΔ_j·lnΔ_q. The noncentrality uses k − 1 degrees of
            // freedom.
            double coc = (k - 1) * sum1;
            coc -= 2 * sum2;

            e = getDescentralizacion(alpha, getPotencia(), k - 1) * Math.pow(k, 2);
            e = e / coc;            
        }
        
        return e;
    }
    
    private double getLnDelta(int i)
    {
        // For example, S_0 0.5 and S_1 0.25 give ln 0.25 / ln 0.5 = 2, so lnΔ ≈ 0.693.
        double delta = Math.log(supervivencias[i]) / Math.log(supervivencias[0]);
        return Math.log(delta);
    }
    
    @Override
    public double getZ1_B()
    {
        double z1_B = 0.0;
        NormalDistributionImpl normal = new NormalDistributionImpl(0,1);
        
        try 
        {
            z1_B = normal.inverseCumulativeProbability(potencia);
        } 
        catch (MathException ex) 
        {
            Logger.getLogger(SupervivenciaCalculos.class.getName()).log(Level.SEVERE, null, ex);
        }        
        
        return z1_B;
    }  

    private double getDescentralizacion(double alpha, double potencia, double gl) 
    {
        // x is the chi-squared(gl) quantile at alpha/100, and getLambda finds the noncentrality
        // whose CDF at x equals 1 − potencia. If the quantile throws, x stays 0.
        double probabilidad = alpha / 100.0;                
        ChiSquaredDistributionImpl chi = new ChiSquaredDistributionImpl(gl);
        
        double x = 0.0, fx = 1 - potencia;
        
        try 
        {
            x = chi.inverseCumulativeProbability(probabilidad);
        } 
        catch (MathException ex) 
        {
            Logger.getLogger(SupervivenciaCalculos.class.getName()).log(Level.SEVERE, null, ex);
        }        
        
        return getLambda(x, gl, fx);                
    }
    
    private double getLambda(double x, double k, double fx) 
    {
        // Algoritmo de la bisección
        double acc = Math.pow(10, -9);
        long maxIter = Long.MAX_VALUE;
        long it = 0;

        double au, al = 0, lambda, aprox ;
        double ainc = 80;

        au = 80;

        // chiNC falls as lambda grows, so the window, first [0, 80], is moved up by 80 until the
        // CDF at au is no longer above fx.
        aprox = chiNC(x, k, au) ;
        
        // Calcula el intervalo donde se encuentra la solución
        while(fx < aprox)
        {
                al = au;
                au = au + ainc;
                aprox = chiNC(x, k, au) ;

                it= it + 1;
                if (it >= maxIter)
                    break;
        }
        it = 0;

        // Aplica el algoritmo de la bisección
        lambda = au;
        // Bisection: a CDF still above fx means lambda is too small, so al moves up. It stops
        // within 1e-9 of fx, and an exact hit at au returns au.
        if(fx > aprox)
           while (true)
           {
                lambda = 0.5*(al + au);
                aprox=chiNC(x,k,lambda);
                if((Math.abs(fx - aprox) < acc) || (++it >= maxIter))
                        return lambda;
                
                if(fx < aprox) 
                        al = lambda;
                else 
                        au = lambda;
           }

        return lambda;                
    }
    
    private double chiNC(double x, double k, double lambda)
    {
        double acc = Math.pow(10, -9);
        long maxIter = Long.MAX_VALUE;
        
        double chi = 0, therm = 0, j = 0;
        
        // Computes the Poisson-weighted sum Σ (λ/2)^j/j! · F_{k+2j}(x), applying e^{−λ/2} after
        // the loop. (λ/2)^j/j! is rebuilt for each j, and the loop ends when an unscaled term
        // falls below 1e-9 or a NaN from getQ fails the test.
        do 
        {            
            double tmp1 = 1.0;
            
            for (double i = 1; i <= j; i++)
            {
                tmp1 *= lambda / 2.0;
                tmp1 /= i;
            }
            
            therm = tmp1 * getQ(x, k + (2.0 * j));
            chi += therm;
            
            j = j + 1.0;
            
            if (j >= maxIter)
                break;
            
        } while (therm >= acc);
        
        double l2 = lambda / 2.0;
        
        chi *= Math.exp(-1.0 * l2);
        
        return chi;        
    }
    
    private double getQ(double x, double k) 
    {        
        ChiSquaredDistributionImpl chi = new ChiSquaredDistributionImpl(k);
        
        try
        {
            // Central chi-squared CDF with k degrees of freedom at x; a MathException yields NaN.
            return chi.cumulativeProbability(x);
        }
        catch (MathException ex)
        {
            return Double.NaN;
        }
    }
    
}
