package melnoza.calculos;

import java.util.ArrayList;

import probabilidades.calculos.StudentCalculos;

/* Clase para los cálculos de Comparación de medias emparejadas */
public class IPDosPoblacionesMediasEmparejadasCalculos{
  
    private final double d; //media de la diferencia entre los dos pares en la muestra
    private final double s; //desviación típica de la diferencia entre los dos pares en la muestra
    private final double n; //tamaño muestral
    private final double IC;/*Nivel de confianza*/
    private final int gl; //n-1 grados de libertad
    private final double dI; //Intervalo de confianza a dos caras para el parámetro de dif.medias poblacional \mu_d
    private final double dS;
    private final double val_test; //valor del estadístico
    private final StudentCalculos tstudent;
        
        /**
         * datos order: mean difference, sd of differences, n, confidence level in percent.
         */
        public IPDosPoblacionesMediasEmparejadasCalculos(ArrayList<Double> datos){
            this.d=datos.get(0);
            this.s=datos.get(1);
            this.n=datos.get(2);
            this.IC=datos.get(3);
            // Converts the percent level to the upper quantile, for example 95 gives 0.975.
            double y = (100+IC)/200.0;
            //cálculos
            this.gl = (int)n-1;
            this.tstudent = new StudentCalculos(gl);
            double tmp=(this.tstudent.getInversaF(y)*s)/Math.sqrt(n);
            
            this.dI=d-tmp;
            this.dS=d+tmp;
            
            // t = sqrt(n)*d/s. With s = 0 this is infinite or NaN.
            this.val_test = Math.sqrt(n)*d/s;
        }
        
        public int getGradosLibertad(){
            return gl;
        }
        
        public double[] getIntervaloConfianza(){
            double[] res = new double[2];
            res[0]=dI;
            res[1]=dS;
            return res;
        }
        
        public double getStudentTest(){
            return val_test;
        }
    
        public double pvalBilateral(){
            // Two-sided: the lower tail at -|t|, doubled.
            double pv = 2*tstudent.getF(-Math.abs(val_test));
            if(pv<0.0){
                pv=0.0;
            }
            return pv;
        }
        
        public double pvalLateralIzquierdo(){
            double pv = tstudent.getF(val_test);
            if(pv<0.0){
                pv=0.0;
            }
            return pv;
        }
        
        public double pvalLateralDerecho(){
            // Upper tail. Clamped at 0 in case rounding makes it slightly negative.
            double pv = 1-tstudent.getF(val_test);
            if(pv<0.0){
                pv=0.0;
            }
            return pv;
        }
}
