package melnoza.calculos;

import java.util.ArrayList;
import java.util.Collections;

import probabilidades.calculos.NormalCalculos;

/**
 * Base for the normality tests. The constructor sorts the sample, then computes the statistic and
 * the p-value once. Subclasses only supply the two formulas.
 */
public abstract class IPContrasteDeNormalidad{
   
    /*Operatividad general para el contraste de normalidad*/

    protected int tamannoMuestra;
    protected ArrayList<Double> datos;
    protected NormalCalculos normalcalc;
    protected double est; /*Estadístico del contraste*/
    protected double pval; /*p-valor del contraste*/ 

//Constructor 
    public IPContrasteDeNormalidad(ArrayList<Double> datos){
        this.tamannoMuestra = datos.size();
        // The caller's list is kept, not copied, so the sort below also reorders the caller's
        // list.
        this.datos = datos;
        this.normalcalc = new NormalCalculos(0.0,1.0);
        //Ordenamos
        if(!EstaOrdenado()){
            Collections.sort(this.datos);
        }
        // Order matters. The statistic needs sorted data, and ComputePvalue reads est. Both run
        // inside the superclass constructor, so a subclass field initializer would later overwrite
        // whatever these calls store.
        this.est = ComputeEstadistico();
        this.pval = ComputePvalue();
    }
    
    
    /*Getters*/
    public int GetTamannoMuestra(){
        return tamannoMuestra;
    }
    
    public double GetEstadistico(){
        return est;
    }
    
    public double GetPvalue(){
        return pval;
    }

    //** Gráfico QQ
    //X
    public static ArrayList<Double> PlotGraficoQQX(ArrayList<Double> datos){
        int tamannoMuestra = datos.size();
        double mean = VariablesEstadisticasCalculos.MeanData(datos);
        double sigma = VariablesEstadisticasCalculos.VarianceData(datos);
        NormalCalculos normalcalc = new NormalCalculos(0.0,1.0);
        
        ArrayList<Double> y = new ArrayList<>(tamannoMuestra);
        
        for(int i=1; i<=tamannoMuestra; i++){
            // Blom plotting position (i-0.375)/(n+0.25). For n=4, i=1 this gives 0.625/4.25 ≈
            // 0.147. It always lies strictly inside (0,1), so the inverse CDF stays finite.
            double pi = (i-0.375)/(tamannoMuestra+0.25);
            double norminvi = normalcalc.getInversaF(pi);
            y.add(i-1,mean+sigma*norminvi);
        }
        return y;
    }
    
    //Y
    public static ArrayList<Double> PlotGraficoQQY(ArrayList<Double> datos){
        //Convertir el ArrayList<Double> a ArrayList<String>
        ArrayList<String> datosStr = new ArrayList<>();
        for(double value: datos){
            datosStr.add(Double.toString(value));
        }
        ArrayList<Double> x = new ArrayList<>();
        double desvTip = VariablesEstadisticasCalculos.getDesvTipica(datosStr, true, false);
        double media = VariablesEstadisticasCalculos.getMedia(datosStr, false);
        for(double value: datos){
            x.add((value-media)/desvTip);
        }
        return datos;
       
    }
    
    //** Métodos propios de cada contraste de normalidad.
    protected abstract double ComputeEstadistico();
    protected abstract double ComputePvalue();
    
//** Otros métodos propios
    
    /*Comprobar si el vector de datos está ordenado*/
    protected boolean EstaOrdenado(){
        // Samples with zero or one element count as sorted.
        int c=1;
        boolean ok = true;
        //Muestra NO ordenada cuando encontramos un dato más pequeño que el anterior
        while(c<tamannoMuestra && ok){
            if(datos.get(c)<datos.get(c-1)){
                ok=false;
            }
            c++;
        }
        return ok;
    }
}
