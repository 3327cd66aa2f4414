/*
 * Tests normality by the squared correlation W between the sorted data and their approximate
 * normal scores. While the superclass constructor runs, ComputeEstadistico sets W, u = ln n and v
 * = ln ln n. It then turns ln(1−W) into z, using a mean and spread that depend on u and v.
 * ComputePvalue takes the upper tail of z.
 */
package melnoza.calculos;

import java.util.ArrayList;

public class IPContrasteDeNormalidad_ShapiroFrancia extends IPContrasteDeNormalidad{
    /**
     * These fields have no initializers, so values set while the superclass constructor runs are
     * kept; adding an initializer would reset them once super returns.
     */
    private double W;
    private double u;
    private double v;
            
    public IPContrasteDeNormalidad_ShapiroFrancia(ArrayList<Double> datos){
        super(datos);
    }
    
    @Override
    protected double ComputeEstadistico(){
        //Obtenemos W
        W = ComputeW();
        //u y v
        u = Math.log(tamannoMuestra);
        v = Math.log(u);
        //mean hat, sigma hat
        double meanhat = ComputeMean_hat();
        double sigmahat = ComputeSigma_hat();
        return (Math.log(1-GetW()) - meanhat)/sigmahat;
    }
    
    @Override
    protected double ComputePvalue(){
        double pv = 1.0 - normalcalc.getF(est);
        if(pv<0.0){
            pv=0.0;
        }
        return pv;
    }
    
    public double GetW(){
        return W;
    }
    
    /*Métodos propios*/
    private double ComputeW(){
        /*Obtenemos m*/
        ArrayList<Double> m = ComputeM();
        double meanm = VariablesEstadisticasCalculos.MeanData(m);
        double meandata = VariablesEstadisticasCalculos.MeanData(datos);
        double cov_mx = 0.0, var_m=0.0, var_x=0.0,mt=0.0,xt=0.0;
        //Tenemos meanm,meandata
        for(int i=0;i<tamannoMuestra;i++){
            mt=m.get(i)-meanm;
            xt=datos.get(i)-meandata;
            cov_mx=cov_mx+(mt*xt);
            var_m=var_m+(Math.pow(mt,2.0));
            var_x=var_x+(Math.pow(xt,2.0));
        }
        // Squaring the covariance and dividing by both sums of squares gives a value from 0 to 1;
        // if all values are equal, var_x is zero and W becomes NaN.
        cov_mx=Math.pow(cov_mx,2.0);
        cov_mx=cov_mx/(var_m*var_x);
        return cov_mx;
    }
    private double ComputeMean_hat(){
        return -1.2725+1.0521*(v-u);
    }
    private double ComputeSigma_hat(){
        return 1.0308-0.26758*(v+2.0/u);
    }
    private ArrayList<Double> ComputeM(){
        ArrayList<Double> m = new ArrayList<>(tamannoMuestra);
        ArrayList<Double> rango = VariablesEstadisticasCalculos.Rango(datos);
        for(int i=0;i<tamannoMuestra;i++){
            // Blom positions (rank−0.375)/(n+0.25); for n = 10, rank 1 gives 0.625/10.25 ≈ 0.061.
            m.add(i,normalcalc.getInversaF((rango.get(i)-0.375)/(tamannoMuestra+0.25)));
        }
        return m;
    }
}
