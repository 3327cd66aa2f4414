/*
 * Computes a confidence interval and tests for the difference between two proportions measured on
 * the same subjects, using a 2x2 table of paired counts. The constructor derives the marginal
 * proportions, then runs metodoExacto and metodoAproximado once. Those two methods store the
 * interval bounds, the chi-square statistic and the binomial and chi-square helpers that the
 * p-value methods read later.
 */
package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.JiCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.SnedecorCalculos;

public class IPDosPoblacionesProporcionesEmparejadasCalculos
{
  private final int x11, x12, x21, x22;
  private final double IC, n, x, p1, p2, dp, y;
  
  private double peI, peS, paI, paS, ji2;
  
  private BinomialCalculos binocalc; 
  private NormalCalculos normalcalc;
  
  private JiCalculos jicalc;
  private final double gl;
  
  public IPDosPoblacionesProporcionesEmparejadasCalculos (ArrayList<Double> datos)
  {
    // datos is read in this order: confidence level as a percentage, then x11, x12, x21, x22.
    IC=datos.get(0);
    x11=datos.get(1).intValue();
    x12=datos.get(2).intValue();
    x21=datos.get(3).intValue();
    x22=datos.get(4).intValue();
    // Upper quantile level for a two-sided interval, e.g. IC=95 gives y=0.975.
    y=(100+IC)/200.;
    
    x=x12+x21;
    n=x11+x12+x21+x22;
    p1=(x11+x12)/n;
    p2=(x11+x21)/n;
    dp=p1-p2;
    
    gl=1.;
    
    metodoExacto();
    metodoAproximado();
  }
  
  public double getGl() {return gl;}
  public double getProporcionPoblacion1() {return 100*p1;}
  public double getProporcionPoblacion2() {return 100*p2;}
  public double getDiferenciaProporciones() {return dp;}
  
  private void metodoExacto()
  {
    long a=2*(x21+1);
    long b=2*(x12);
    long c=2*(x12+1);
    long d=2*(x21);
    SnedecorCalculos fdist=new SnedecorCalculos(a,b);
    double Fab=fdist.getInversaF(y);
    fdist=new SnedecorCalculos(c,d);
    double Fcd=fdist.getInversaF(y); 
    
    double tmp=x/n;
    // Bounds for the share of discordant pairs that fall in x12, taken from F quantiles; the next
    // two lines map a share q to the difference (2q-1)*x/n.
    peI=x12/(x12+((double)x21+1)*Fab);
    peS=((double)x12+1)/(((double)x12+1)+x21/Fcd);
    peI=(2*peI-1)*tmp;
    peS=(2*peS-1)*tmp;   
    
    // With equal proportions, each of the x discordant pairs lands in x12 with probability 0.5.
    binocalc=new BinomialCalculos((long)x,.5); 
  }
  
  private void metodoAproximado()
  {
    normalcalc=new NormalCalculos(0.0,1.0);
    double tmp=normalcalc.getInversaF(y)*Math.sqrt(x-(Math.pow((x12-x21),2))/n)/n;
    paI=dp-tmp;
    paS=dp+tmp;
    
    // One-degree-of-freedom statistic, e.g. x12=5, x21=2 gives 9/7≈1.29.
    ji2=Math.pow((x12-x21),2)/x;
    jicalc=new JiCalculos(1L);     
  }
  
  public double[] getIntervaloConfianzaExacto()
  {
    double res[]=new double[2];
    res[0]=peI;
    res[1]=peS;
    
    return res;
  }
  
  public double pvalBilateralExacto()
  {
    double pval=1.;
    // Equal discordant counts keep pval at 1; otherwise the tail on x12's side is doubled.
    if (x12<x21)
      pval=2*binocalc.getF(x12);
    else if (x12>x21)
      pval=2*(1-binocalc.getF(x12-1));
    
    if (pval<0) pval=0;
    
    return pval;
  }
  
  public double[] getIntervaloConfianzaAproximado()
  {
    double res[]=new double[2];
    res[0]=paI;
    res[1]=paS;
    
    return res;
  }
  
  public double getTestAproximado()
  {
    return ji2;
  }
  
  public double pvalBilateralAproximado()
  {
    // A statistic of 100 or more returns zero without calling the distribution.
    if (ji2>=100) return 0.;
    
    double pval=1.-jicalc.getF(Math.abs(ji2));
    
    if (pval<0) pval=0;
    
    return pval;
  }
}
