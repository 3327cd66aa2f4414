/*
 * Runs the Hosmer–Lemeshow goodness-of-fit test on predicted probabilities against 0/1 outcomes.
 * The constructor wraps each pair in a NodeProb. compute_Test sorts a copy by probability and
 * splits it into groups of about n/10 that never split tied probabilities. It then sums expected
 * and observed counts per group and compares the statistic with a chi-square distribution on
 * groups minus two degrees of freedom through JiCalculos. Fewer than three groups raise
 * Test_Hosmer_Lemeshow_Exception.
 */
package regresion.calculos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import probabilidades.calculos.JiCalculos;

import regresion.validadores.Regression_Logistic_Validador_Utils;

public class Test_Hosmer_Lemeshow {

    private final ArrayList<NodeProb> list;
    private double []hl_frecExp;
    private double []hl_frecObs;
    private JiCalculos ji2;
    private double hl_chi2;
    private int hl_df;
    private double hl_pvalue;
    private int ngr;
    private double []hl_frecExp0;
    private double []hl_frecObs0;
    private double []hl_frecExp1;
    private double []hl_frecObs1;
    
    public Test_Hosmer_Lemeshow(double[] prob, int[] Y) throws Test_Hosmer_Lemeshow_Exception {
        list=new ArrayList<NodeProb>();
        // Y.length sets n, so prob must have at least that many entries.
        for(int i=0;i<Y.length;i++) this.list.add(new NodeProb(prob[i], Y[i]));
        compute_Test();
    }

    private void compute_Test() throws Test_Hosmer_Lemeshow_Exception {
        // Sorting a shallow copy leaves list in input order.
        ArrayList<NodeProb> list_sorted=(ArrayList<NodeProb>)this.list.clone();
        Collections.sort(list_sorted);
        //crear las particiones y el numero de grupos
        int n = this.list.size();
        double n10=n/10.0;
        // k is the target group size near n/10; n=100 gives 10 on either branch.
        double k=2.0*n/10.0;
        if (Regression_Logistic_Validador_Utils.isInteger(new Double(k).toString())) k=Math.ceil(n10);
        else k=Math.round(n10);
        HashMap<Integer, ArrayList<NodeProb>> partition=new HashMap<Integer, ArrayList<NodeProb>>();
        int c=0,gr=1;
        ArrayList<NodeProb> tmp=new ArrayList<NodeProb>();
        for(int i=0;i<list_sorted.size();i++) {
            // A group closes only after k items and a change of probability, so tied values stay
            // together and groups may exceed k. The test c>=k>0 also ensures i>=1 before index i-1
            // is read.
            if(c>=k&&k>0&&list_sorted.get(i).Get_Prob()!=list_sorted.get(i-1).Get_Prob() ) {
                partition.put(new Integer(gr), tmp);
                c=0;
                gr++;
                tmp=new ArrayList<NodeProb>();
            }
            tmp.add(list_sorted.get(i));
            c++;
            // The trailing group is stored here. An empty input stores none, so gr=0 and the
            // degrees-of-freedom check throws.
            if(i==(list_sorted.size()-1)) partition.put(new Integer(gr), tmp);
        }
        gr=partition.size();
        //obtaining E - expected values and O - observer values
        double[]E,O,N;
        E=new double[gr];
        O=new double[gr];
        N=new double[gr];
        hl_frecExp0=new double[gr];
        hl_frecExp1=new double[gr];
        hl_frecObs0=new double[gr];
        hl_frecObs1=new double[gr];
        double e=0;
        int o=0;
        for(int i=0;i<gr;i++) {
            tmp=partition.get(new Integer(i+1));
            e=0;
            o=0;
            for(int j=0;j<tmp.size();j++) {
                e+=tmp.get(j).Get_Prob();
                o+=tmp.get(j).Get_Y();
                hl_frecExp1[i]+=tmp.get(j).Get_Prob();
                hl_frecObs1[i]+=tmp.get(j).Get_Y();
                hl_frecExp0[i]+=(1-tmp.get(j).Get_Prob());
                // With 0/1 outcomes, hl_frecObs0 and hl_frecObs1 sum to the group size.
                if(tmp.get(j).Get_Y()==0) hl_frecObs0[i]+=1;
            }
            E[i]=e;
            O[i]=o;
            N[i]=tmp.size();
        }
        //compute chi2 estimator
        double est=0;
        // Uses (O-E)^2 for both the event and the non-event cells because their differences have
        // the same size. A group with N=10, E=3 and O=5 adds 4/3+4/7=1.905. Groups with E=0 are
        // skipped, and E equal to N divides by zero.
        for(int i=0;i<gr;i++) if(E[i]>0) est+= ( Math.pow(O[i]-E[i], 2)/E[i]) + ( Math.pow(E[i]-O[i], 2)/(N[i]-E[i]));
        this.hl_df= gr-2;
        if (hl_df<1) throw new Test_Hosmer_Lemeshow_Exception();
        this.ji2 = new JiCalculos(hl_df);
        this.hl_chi2=est;
        this.hl_pvalue= 1-this.ji2.getF(hl_chi2);
        if(hl_pvalue<0) hl_pvalue=0;
        this.hl_frecExp=E;
        this.hl_frecObs=O;
        this.ngr=gr;
    }

    public int Get_Ngr() {
        return ngr;
    }

    public int Get_DegreeFredom() {
        return hl_df;
    }

    public double Get_EstChi2() {
        return hl_chi2;
    }

    public double Get_PValue() {
        return hl_pvalue;
    }

    public double[] Get_ExpectedValues() {
        return hl_frecExp;
    }

    public double[] Get_ObservedValues() {
        return hl_frecObs;
    }

    public double[] Get_ExpectedValues0() {
        return hl_frecExp0;
    }

    public double[] Get_ExpectedValues1() {
        return hl_frecExp1;
    }

    public double[] Get_ObservedValues0() {
        return hl_frecObs0;
    }

    public double[] Get_ObservedValues1() {
        return hl_frecObs1;
    }

}
