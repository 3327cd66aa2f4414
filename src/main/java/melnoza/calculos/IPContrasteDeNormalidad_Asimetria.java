/*
 * Tests normality through sample skewness: the superclass constructor sorts the data and calls
 * ComputeEstadistico, which turns the skewness g1 into an approximately standard normal z, then
 * calls ComputePvalue, which reads that stored z.
 */
package melnoza.calculos;

import java.util.ArrayList;

public class IPContrasteDeNormalidad_Asimetria extends IPContrasteDeNormalidad{
    
    public IPContrasteDeNormalidad_Asimetria(ArrayList<Double> datos){
        super(datos);
    }
    
    @Override
    protected double ComputeEstadistico(){
        double W2 = GetW2();
        double alpha = GetAlpha(W2);
        double Y = GetY();
        // Applies asinh to Y/alpha, written as a logarithm, and scales it by 1/sqrt(ln W), where W
        // is sqrt(W2).
        double z = (1.0/Math.sqrt(Math.log(Math.sqrt(W2)))) * Math.log(Y/alpha + Math.sqrt(1+ Math.pow(Y/alpha,2.0)));
        return z;
    }
    
    @Override
    protected double ComputePvalue(){
        double pv=0.0;
        // Both branches double the tail beyond z, which gives a two-sided p-value.
        if(est<=0.0){
            pv=2*Math.abs(normalcalc.getF(est));
        }else{
            pv = 2*Math.abs(1.0-normalcalc.getF(est));
        }
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    private double GetW2(){
        double n=tamannoMuestra;
        // Needs n > 2; for n = 20 this gives about 3.578, so W2 ≈ 1.271 and alpha ≈ 2.72.
        double beta2g1 = (3.0*(Math.pow(n,new Double(2.0))+27*n-70)*(n+1)*(n+3))/((n-2)*(n+5)*(n+7)*(n+9));
        return -1.0 + Math.sqrt(2.0*(beta2g1-1.0));
    }
    
    private double GetY(){
        double n=tamannoMuestra;
        double g1=Getg1();
        return g1 * Math.sqrt(((n+1)*(n+3))/(6*(n-2)));
    }
    
    private double Getg1(){
        double m3 = VariablesEstadisticasCalculos.MomentData(datos, 3);
        double m2 = VariablesEstadisticasCalculos.MomentData(datos, 2);
        return m3/Math.pow(m2,1.5);
    }
    
    private double GetAlpha(double W2){
        return Math.sqrt(2.0/((W2-1)));
    }
    
}
