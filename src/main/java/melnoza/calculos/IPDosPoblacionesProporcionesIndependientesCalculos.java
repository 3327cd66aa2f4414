/*
 * Computes a normal-approximation confidence interval and z tests for the difference of two
 * independent proportions. Everything is computed in the constructor, and the getters and p-value
 * methods only read the stored results.
 */
package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.NormalCalculos;

public class IPDosPoblacionesProporcionesIndependientesCalculos
{
  private final double x1, x2, n1, n2, IC, p1, p2, d, pI, pS, p, z;
  
  private final NormalCalculos normalcalc;
  
  public IPDosPoblacionesProporcionesIndependientesCalculos (ArrayList<Double> datos)
  {
    // datos is read in this order: x1, x2, n1, n2, then the confidence level as a percentage.
    x1=datos.get(0);
    x2=datos.get(1);
    n1=datos.get(2);
    n2=datos.get(3);
    IC=datos.get(4);
    double y=(100+IC)/200.;
    
    p1=x1/n1;
    p2=x2/n2;
    d=p1-p2;
    
    normalcalc=new NormalCalculos(0.0,1.0);   

    
    // The interval uses each sample's own variance, while the test below pools both samples.
    double tmp=normalcalc.getInversaF(y)*Math.sqrt((p1*(1-p1)/n1)+(p2*(1-p2)/n2));
    pI=d-tmp;
    pS=d+tmp;
    
    p=(x1+x2)/(n1+n2);
    
    // Example: x1=30, n1=100, x2=20, n2=100 gives d=0.1, p=0.25 and z≈1.63.
    z=d/(Math.sqrt(p*(1-p)*(1/n1+1/n2)));     
  }
  
  public double getProporcionPoblacion1() {return 100*p1;}
  public double getProporcionPoblacion2() {return 100*p2;}
  public double getDiferenciaProporciones() {return d;}
    
  public double[] getIntervaloConfianza()
  {
    double res[]=new double[2];
    res[0]=pI;
    res[1]=pS;
    
    return res;
  }
  
  public double getTestAproximado()
  {
    return z;
  }

   
  public double pvalBilateral()
  {
    double pv=2*normalcalc.getF(-Math.abs(z));
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralIzquierdo()
  {
    double pv=normalcalc.getF(z);
    if (pv<0) pv=0;
    
    return pv;
  }
  
  public double pvalLateralDerecho()
  {

    double pv=1-normalcalc.getF(z);    
    if (pv<0) pv=0;
    
    return pv;
  }

}
