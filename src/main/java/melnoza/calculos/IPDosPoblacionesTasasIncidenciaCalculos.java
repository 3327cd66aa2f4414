/*
 * Compares two incidence rates, each an event count over a person-time total, and reports their
 * ratio with exact and approximate intervals and tests. The constructor derives both rates, then
 * runs metodoExacto and metodoAproximado. Both methods condition on the total count n, under which
 * x1 is binomial with p=t1/(t1+t2) when the rates are equal. The p-value methods read the helpers
 * and statistics those two methods store.
 */
package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.BinomialCalculos;
import probabilidades.calculos.NormalCalculos;
import probabilidades.calculos.SnedecorCalculos;

public class IPDosPoblacionesTasasIncidenciaCalculos 
{
  private final int x1, x2, n;
  private final double t1, t2, R, r1, r2, IC, y, p;
  
  private double peI, peS, paI, paS, z;
  
  private BinomialCalculos binocalc; 
  private NormalCalculos normalcalc;
  private final int tasa;
  
  public IPDosPoblacionesTasasIncidenciaCalculos (ArrayList<Double> datos)
  {
    // datos is read in this order: x1, x2, t1, t2, the rate multiplier tasa, then the confidence
    // level as a percentage.
    x1=datos.get(0).intValue();
    x2=datos.get(1).intValue();
    t1=datos.get(2);
    t2=datos.get(3);
    tasa=datos.get(4).intValue();
    IC=datos.get(5);
    y=(100+IC)/200.;
    
    // Rates are scaled by tasa; e.g. x1=10, t1=100, tasa=1000 gives r1=100.
    r1=((double)tasa*x1)/t1;
    r2=((double)tasa*x2)/t2;    
    R=r1/r2;
    
    n=x1+x2;
    p=t1/(t1+t2);
    
    metodoExacto();
    metodoAproximado();
  }
  
  public double getTasaPoblacion1() {return r1;}
  public double getTasaPoblacion2() {return r2;}
  public double getRazonTasas() {return R;}
    
  private void metodoExacto()
  {
    long a=2*(n-x1+1);
    long b=2*(x1);
    long c=2*(x1+1);
    long d=2*(n-x1);
    SnedecorCalculos fdist=new SnedecorCalculos(a,b);
    double Fab=fdist.getInversaF(y);
    fdist=new SnedecorCalculos(c,d);
    double Fcd=fdist.getInversaF(y); 
    
    double tmp=t2/t1;
    // These are F-based bounds for the binomial share of events in group 1; the next two lines
    // turn a share q into a rate ratio (t2/t1)*q/(1-q).
    peI=x1/(x1+Fab*(n-x1+1));
    peS=(x1+1)/(((double)x1+1)+(n-x1)/Fcd);
    peI=tmp*peI/(1-peI);
    peS=tmp*peS/(1-peS);
    
    binocalc=new BinomialCalculos(n,p); 
  }
  
  private void metodoAproximado()
  {
    normalcalc=new NormalCalculos(0.0,1.0);

    double tmp=normalcalc.getInversaF(y)*Math.sqrt(1./x1+1./x2);
    // Interval on the log scale; a zero count in either group makes the width infinite.
    paI=Math.exp(Math.log(R)-tmp);
    paS=Math.exp(Math.log(R)+tmp);
    
    // Example: x1=10, x2=5, t1=t2 gives n=15, p=0.5 and z=2.5/√3.75≈1.29.
    z=(x1-n*p)/Math.sqrt(n*p*(1-p));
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
    double pv=0.;
    // The tail is chosen by comparing x1 with its expected count n*p, and that one-sided value is
    // doubled.
    if (x1<n*p)
      pv=2*pvalLateralIzquierdoExacto();
    else
      pv=2*pvalLateralDerechoExacto();
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralIzquierdoExacto()
  {
    // Mid-p value: half the probability at x1 plus the strict lower tail.
    double pv=binocalc.getf(x1)/2.+binocalc.getF(x1-1);
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralDerechoExacto()
  {
    double pv=binocalc.getf(x1)/2.+(1-binocalc.getF(x1));
    if (pv<0) pv=0;
    
    return pv;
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
    return z;
  }
  
  public double pvalBilateralAproximado()
  {
    double pv=2*normalcalc.getF(-Math.abs(z));
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralIzquierdoAproximado()
  {
    double pv=normalcalc.getF(z);
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralDerechoAproximado()
  {
    double pv=1.-normalcalc.getF(z);
    if (pv<0) pv=0;
    
    return pv;
  }
}
