/*
 * Builds per-subject bootstrap percentile intervals for predicted probabilities and can turn the
 * probabilities and their bounds into positive and negative predictive values. Each of ntimes
 * replicates resamples the rows of Xd and Yd with replacement, fits Logistic_Calculos on them,
 * predicts for the rows of X and keeps column 1 of each prediction row. The constructor must run
 * the bootstrap before compute_EspSen, which reads CI. The VPP and VPN arrays stay null when
 * valpred is false.
 */
package regresion.calculos;

import java.util.ArrayList;
import java.util.Collections;

public class Bootstrap_Prediction {

    /**
     * One row per subject: [0] is the lower and [1] the upper percentile of that subject's
     * bootstrap predictions.
     */
    double[][] CI;
    double[] VPP; //valor prediccion positiva
    double[] VPN; //valor prediccion negativa
    double[] VPP_inf; //valor prediccion positiva
    double[] VPN_inf; //valor prediccion negativa
    double[] VPP_sup; //valor prediccion positiva
    double[] VPN_sup; //valor prediccion negativa
    
    public Bootstrap_Prediction(double []prob, double [][]X, double [][]Xd, int []Yd, int ntimes, double alpha, boolean valpred, double sens, double esp) {
        compute_Bootstrap(prob,X,Xd,Yd,ntimes,alpha);
        if(valpred) 
            compute_EspSen(sens,esp,prob);
    }

    private void compute_Bootstrap(double []prob, double [][]X, double [][]Xd, int []Yd, int ntimes, double alpha) {
        int nsubj=prob.length;
        int n=Yd.length;
        double [][]boots_data=new double[ntimes][nsubj];
        int []sample=new int[n];
        for(int i=0;i<ntimes;i++) {
            for(int j=0;j<n;j++) sample[j]=(int)Math.round(Math.random()*n);
            // Math.round(random*n) can return n, which is out of range, so such draws are redrawn
            // from 0 to n-1.
            for(int j=0;j<n;j++) if(sample[j]==n) sample[j]=(int)Math.round(Math.random()*(n-1));
            double[][]Xboot=new double[Xd.length][Xd[0].length];
            int[]Yboot=new int[Yd.length];
            for(int j=0;j<n;j++) {
                // Rows are shared with Xd by reference; nothing here writes to them.
                Xboot[j]=Xd[sample[j]];
                Yboot[j]=Yd[sample[j]];
            }
            //logistic regresion
            Logistic_Calculos lg=new Logistic_Calculos(Xboot, Yboot);
            double[][] pi = lg.prediction_Logistic(X);
            for(int j=0;j<nsubj;j++) boots_data[i][j]=pi[j][1];
        }
        CI=new double[nsubj][2];
        for(int i=0;i<nsubj;i++) {
            ArrayList<Double> subj=new ArrayList<Double>();
            for(int j=0;j<ntimes;j++) subj.add(boots_data[j][i]);
            Collections.sort(subj);
            double tmp=((alpha*100)/2),tmp1=100-tmp;
            // With alpha=0.05 and ntimes=1000, tmp=2.5 and tmp1=97.5, so lower=24 and upper=974 as
            // zero-based indices into the sorted list.
            int lower=((int)Math.round((ntimes*tmp)/100))-1,upper=((int)Math.round((ntimes*tmp1)/100))-1;
            // Small ntimes can round below the first index: ntimes=10 and alpha=0.05 give
            // lower=round(0.25)-1=-1, which is clamped to 0.
            if (lower<0) lower=0;
            if (upper>=ntimes) upper=ntimes-1;
            CI[i][0]=subj.get(lower);
            CI[i][1]=subj.get(upper);
        }
    }

    private void compute_EspSen(double sens, double esp, double[] prob) {
        VPP=new double[prob.length];
        VPN=new double[prob.length];
        VPP_inf=new double[prob.length];
        VPN_inf=new double[prob.length];
        VPP_sup=new double[prob.length];
        VPN_sup=new double[prob.length];
        double e1=1-esp,s1=1-sens,tmp,tmp1;
        for(int i=0;i<prob.length;i++) {
            tmp1=1-prob[i];
            tmp=sens*prob[i];
            // Bayes form with p as prevalence: sens=0.8, esp=0.9 and p=0.5 give
            // 0.4/(0.4+0.05)=0.889.
            VPP[i]=tmp/(tmp+(e1*tmp1));
            // VPN = esp*(1-p) / (esp*(1-p) + (1-sens)*p), es decir, 1 - (1-sens)*p / ((1-sens)*p + esp*(1-p)).
            tmp=s1*prob[i];
            VPN[i]=1-tmp/(tmp+(esp*tmp1));
            // The same two formulas are applied to the lower and then the upper bootstrap bound.
            // El VPN decrece con p: su límite inferior sale del límite superior de p.
            tmp1=1-CI[i][0];
            tmp=sens*CI[i][0];
            VPP_inf[i]=tmp/(tmp+(e1*tmp1));
            tmp=s1*CI[i][0];
            VPN_sup[i]=1-tmp/(tmp+(esp*tmp1));
            tmp1=1-CI[i][1];
            tmp=sens*CI[i][1];
            VPP_sup[i]=tmp/(tmp+(e1*tmp1));
            tmp=s1*CI[i][1];
            VPN_inf[i]=1-tmp/(tmp+(esp*tmp1));
        }
    }

    public double[][] Get_CI() {
        return CI;
    }

    public double[] Get_VPP() {
        return VPP;
    }

    public double[] Get_VPPInf() {
        return VPP_inf;
    }

    public double[] Get_VPPSup() {
        return VPP_sup;
    }

    public double[] Get_VPN() {
        return VPN;
    }

    public double[] Get_VPNInf() {
        return VPN_inf;
    }

    public double[] Get_VPNSup() {
        return VPN_sup;
    }
}
