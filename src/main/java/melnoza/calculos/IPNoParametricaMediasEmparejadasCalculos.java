/*
 * Runs a Wilcoxon signed-rank test for paired samples, with a normal approximation and averaged
 * ranks for tied absolute differences. Both constructors funnel into Calculate. Calculate sorts
 * the absolute differences through sortrank, which uses heapsort and pushdown. It then assigns
 * ranks, splits counts and rank sums by the sign of the difference, and derives T and z. The
 * getters return the internal arrays themselves.
 */
package melnoza.calculos;

import java.util.ArrayList;

import org.apache.log4j.Logger;

import probabilidades.calculos.NormalCalculos;

public class IPNoParametricaMediasEmparejadasCalculos
{
  private double T, z;

  private NormalCalculos normalcalc;  
  private int Observaciones[];
  private double SumaRangos[];
  private double SumaEsperada[];
  private static final Logger log = Logger.getLogger(IPNoParametricaMediasEmparejadasCalculos.class.getName());
  
  public IPNoParametricaMediasEmparejadasCalculos (ArrayList <Double> X, ArrayList <Double> Y)
  {
    // Y must hold at least as many values as X, since Y is read at every index of X.
    double x1[] = new double[X.size()];
    double x2[] = new double[Y.size()];
    
    for (int i=0; i<X.size(); i++)
    {
      x1[i]=X.get(i);
      x2[i]=Y.get(i);
    }
    
    Calculate(x1,x2);
  }

  public IPNoParametricaMediasEmparejadasCalculos (double x1[], double x2[])
  {
    Calculate(x1,x2);
  }
  
  private void Calculate(double X[], double Y[])
  {
    double d[] = new double[X.length];
    double s[] = new double[X.length];
    double val[] = new double[X.length];
    
    for (int i=0; i<d.length; i++)
    {
      d[i]=X[i]-Y[i];
      s[i]=Math.signum(d[i]);
      val[i]=Math.abs(d[i]);
    }
    
    // sortrank sorts val in place into ascending order. rank[i] is the 1-based original index of
    // the i-th smallest value, so sval holds the signs in sorted order.
    int rank[]=sortrank(val,"ascend");
    double sval[]=new double[X.length];
    for (int i=0; i<s.length; i++) 
      sval[i]=s[rank[i]-1];
    
    double ri[] = new double[val.length];
    for (int it1=0; it1<val.length; )
    {
      int it2;
      for (it2=it1+1; it2<val.length; it2++)
        if (val[it1]!=val[it2]) break;

      // Tied run at sorted positions it1 through it2-1 gets the mean of ranks it1+1..it2; e.g.
      // it1=2, it2=5 gives (2+5+1)/2=4.
      double tmp=(it1+it2+1)/2.;
      for (int it=it1; it<it2; it++) ri[it]=tmp;
      
      it1=it2;
    }
    
    double meanri=0.;
    for (int i=0; i<ri.length; i++) meanri=meanri+ri[i];
    meanri=meanri/ri.length;
    
    
    Observaciones=new int[4];
    SumaRangos=new double[4];
    SumaEsperada=new double[4];
    int index=0;
    for (int i=0; i<ri.length; i++)
    {           
      // Slot 0 counts positive differences, slot 1 negative and slot 2 zero; slot 3 holds the
      // totals.
      if (sval[i]==1) index=0;
        else if (sval[i]==-1) index=1;
          else index=2;
      Observaciones[index]++;
      SumaRangos[index]+=ri[i];
    }    
    Observaciones[3]=Observaciones[0]+Observaciones[1]+Observaciones[2];
    SumaRangos[3]=SumaRangos[0]+SumaRangos[1]+SumaRangos[2];
  
    // Signing the ranks turns zero differences into 0, so they drop out of T, ET and VT while
    // still holding the lowest ranks.
    for (int i=0; i<ri.length; i++) ri[i]*=sval[i];
    
    for (int i=0; i<ri.length; i++)
      if (sval[i]==1 || sval[i]==-1) SumaEsperada[0]+=Math.abs(ri[i]);      
    // Under no effect, half the rank total of nonzero differences is expected on each side.
    SumaEsperada[0]/=2;
    SumaEsperada[1]=SumaEsperada[0];
    SumaEsperada[2]=SumaRangos[2];
    SumaEsperada[3]=SumaEsperada[0]+SumaEsperada[1]+SumaEsperada[2];
    
    
    T=0;
    for (int i=0; i<ri.length; i++)
      if (sval[i]>0.) T=T+ri[i];  
    
    
    double ET=0, VT=0;
    for (int i=0; i<ri.length; i++)
    {
      // ET is half the sum of absolute ranks and VT a quarter of the sum of squared ranks, which
      // gives the null mean and a tie-aware variance of T.
      ET+=Math.abs(ri[i]);
      VT+=ri[i]*ri[i];     
    }
    ET/=2;
    VT/=4;
    
    z=(T-ET)/Math.sqrt(VT);
    
    normalcalc=new NormalCalculos(0.0,1.0);
  }
  
  public double getWilcoxon()
  {
    return T;
  }
  
  public double getZ()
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
  
  public int[] getObservaciones()
  {
    return Observaciones;
  }

  public double[] getSumaRangos()
  {
    return SumaRangos;
  }
  
  public double[] getEsperada()
  {
    return SumaEsperada;
  }
  
  /**
   * Runs the test on two fixed twelve-value samples and logs the statistic and its three p-values.
   */
  public static void main (String arg[])
  {
    double[] x1={20,23,21,25,18,17,18,24,20,24,23,19};
    double[] x2={24,25,21,22,23,18,17,28,24,27,21,23};
      
    IPNoParametricaMediasEmparejadasCalculos ip = new IPNoParametricaMediasEmparejadasCalculos (x1,x2);

    log.debug("Estadistico Wilcoxon: "+ip.getWilcoxon());
    log.debug("Estadistico z: "+ip.getZ());
    log.debug("Bilateral: pval = "+ip.pvalBilateral());
    log.debug("Unilateral izquierdo: pval = "+ip.pvalLateralIzquierdo());
    log.debug("Unilateral derecho: pval = "+ip.pvalLateralDerecho());   
  } 
  
  /**
   * Sifts the 1-based node r down a min-heap of the first last elements, where node k sits at
   * vec[k-1]. When only a left child exists, one compare-and-swap ends the loop.
   */
  private void pushdown (double vec[], int r, int last)
  {
    double tmp;    
    int mitad=last/2;
    
    while (r<=mitad)
    {
      if (last==2*r)
      {
        if (vec[r-1]>vec[2*r-1]) 
        {
          tmp=vec[r-1];
          vec[r-1]=vec[2*r-1];
          vec[2*r-1]=tmp;
        }
        r=last;
      }
      else if (vec[r-1]>vec[2*r-1] && vec[2*r-1]<=vec[2*r])  
      {
        tmp=vec[r-1];
        vec[r-1]=vec[2*r-1];
        vec[2*r-1]=tmp;
        r=2*r;
      }
      else if (vec[r-1]>vec[2*r] && vec[2*r]<vec[2*r-1])  
      {
        tmp=vec[r-1];
        vec[r-1]=vec[2*r];
        vec[2*r]=tmp;
        r=2*r+1;
      }
      else  r=last;
    }
  }
  private void heapsort (double vec[], String order)
  {
    // Any order other than these two returns with the caller's array unchanged.
    if ((order.compareTo("descend")!=0) && (order.compareTo("ascend")!=0))
    {
      vec=null; //Orden no valido
      return;
    }
    
    double tmp=0.;
    for (int i=vec.length/2; i>0; i--) 
      pushdown(vec,i,vec.length);
    
    // Repeatedly moving the heap minimum to the end yields descending order; ascend sorts
    // descending and then reverses the array.
    if (order.compareTo("descend")==0)
      for (int i=vec.length; i>1; i--)
      {
        tmp=vec[0];
        vec[0]=vec[i-1];
        vec[i-1]=tmp;
        pushdown(vec,1,i-1);
      }
    else
      if (order.compareTo("ascend")==0)      
      {
        heapsort(vec,"descend");
        for (int i=0; i<vec.length/2; i++)
        {
          tmp=vec[i];
          vec[i]=vec[vec.length-i-1];
          vec[vec.length-i-1]=tmp;
        }
      }
  }
  private int[] sortrank (double vecsort[], String order)
  {
    int rank[] = new int [vecsort.length];    
    double vec[] = new double[vecsort.length]; //array original
    {
      for (int i=0; i<vec.length; i++) vec[i]=vecsort[i];
      heapsort(vecsort,order);
      //vecsort con el vector ordenado
    }

    boolean visited[] = new boolean[vec.length];
    // For each original value, a binary search finds a matching slot in the ascending array, then
    // scans to the edges of its tie block.
    for (int pos=0; pos<vec.length; pos++)  
    {
      int first=0;
      int last=vec.length-1;
      int piv=(first+last)/2;      
      double num=vec[pos];
      
      while (vecsort[piv]!=num)
      {
        if (vecsort[piv]<num) first=piv+1;
        else if (vecsort[piv]>num) last=piv-1;        
        piv=(first+last)/2;
      }    
      for (first=piv-1; first>=0 && vecsort[first]==num; first--);
      for (last=piv+1; last<vec.length && vecsort[last]==num; last++);      
      
      // The first unvisited slot in the tie block is taken, so duplicate values each get a
      // distinct sorted position in original order.
      for (piv=first+1; piv<last && visited[piv]; piv++);
      
      visited[piv]=true;      
      rank[piv]=pos+1;      
    }
    return rank;
  }
  
}
