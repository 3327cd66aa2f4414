/*
 * Tests normality through sample kurtosis b2. GetChi standardises b2 by its exact mean and
 * variance under normality. ComputeEstadistico maps the result through a cube-root transformation
 * to an approximately standard normal z, and ComputePvalue reads that z once the superclass
 * constructor has stored it, giving a two-sided p-value.
 */
package melnoza.calculos;

import java.util.ArrayList;

public class IPContrasteDeNormalidad_Curtosis extends IPContrasteDeNormalidad{
    
    public IPContrasteDeNormalidad_Curtosis(ArrayList<Double> datos){
        super(datos);
    }
    
    @Override
    protected double ComputeEstadistico(){
        double A = GetA();
        double X = GetChi();
        double z1 = 1.0/(Math.sqrt(2.0/(9.0*A)));
        double z2 = 1.0 - (2.0/(9.0*A));
        double z3 = (1-2.0/A)/(1+X*Math.sqrt(2/(A-4.0)));
        double exp = 0.333333333333333333;
        // Math.pow returns NaN for a negative base with a fractional exponent, so the cube root is
        // taken of the absolute value and the sign is restored.
        if(z3<0.0){
            z3 = -1.0*Math.pow(Math.abs(z3),exp);
        }else{
            z3 = Math.pow(z3,exp);
        }
        return z1*(z2 - z3);
    }
    
    @Override
    protected double ComputePvalue(){
        double pv=0.0;
        // Doubles whichever tail lies beyond z, so both large and small kurtosis count against
        // normality.
        if(est<=0.0){
            pv=2*normalcalc.getF(est);
        }else{
            pv = 2*(1-normalcalc.getF(est));
        }
         if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    private double GetA(){
        double n = tamannoMuestra;
        // Needs n > 3 for a finite positive value inside the square root.
        double rootbeta1b2 = 6*(Math.pow(n,2.0)-5*n+2.0)/((n+7.0)*(n+9.0)) * Math.sqrt((6*(n+3.0)*(n+5.0))/(n*(n-2.0)*(n-3.0)));
        return 6+8/rootbeta1b2 * ((2/rootbeta1b2) + Math.sqrt(1+4/Math.pow(rootbeta1b2,2.0)));
    }
    
    private double GetChi(){
        double n = tamannoMuestra;
        double b2 = (VariablesEstadisticasCalculos.MomentData(datos,4))/(Math.pow(VariablesEstadisticasCalculos.MomentData(datos,2),2.0));
        double Eb2 = (3.0*(n-1))/(n+1);
        double Varb2 = (24*n*(n-2)*(n-3))/(Math.pow(n+1,2.0)*(n+3)*(n+5));
        double X = (b2-Eb2)/Math.sqrt(Varb2);
        return X;
    }
    
}
