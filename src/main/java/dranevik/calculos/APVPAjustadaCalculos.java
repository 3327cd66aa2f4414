/*
 * Computes years-of-potential-life-lost (APVP) figures from three parallel per-group lists. The
 * crude rate divides summed APVP by summed population, per 1,000. The standardised rate weights
 * each group's own APVP/population ratio by that group's share of the standard population. Sums
 * are recomputed on every call.
 */
package dranevik.calculos;

import java.util.ArrayList;

public class APVPAjustadaCalculos {
    private final ArrayList<Long> listaAPVP;
    private final ArrayList<Long> listaPE;
    private final ArrayList<Long> listaPoblacion;

    public APVPAjustadaCalculos(ArrayList<Long> listaAPVP, ArrayList<Long> listaPE, ArrayList<Long> listaPoblacion) {
        this.listaAPVP = listaAPVP;
        this.listaPE = listaPE;
        this.listaPoblacion = listaPoblacion;
    }
    
    /**
     * Loops over listaPE's size, not listaAPVP's, so listaAPVP must hold at least as many entries
     * as listaPE.
     */
    public long getAPVPTotal(){
        long suma = 0;
        for(int i = 0; i < listaPE.size(); i++){
            suma += listaAPVP.get(i);
        }
        return suma;
    }
    
    public long getSumaValoresPoblacion(){
        long suma = 0;
        for(long valor : listaPoblacion){
            suma += valor;
        }
        return suma;
    }
    
    /**
     * Double division means a zero population sum gives Infinity or NaN instead of throwing.
     */
    public double getTBAPVP(){
        Double apvpTotal = Long.valueOf(getAPVPTotal()).doubleValue();
        Double sumaValoresPob = Long.valueOf(getSumaValoresPoblacion()).doubleValue();
        return (apvpTotal/sumaValoresPob)*1000;
    }
    
    public long getSumaValoresPoblacionEstandar(){
        long suma = 0;
        for(long valor : listaPE){
            suma += valor;
        }
        return suma;
    }
    
    public double getTAjustadaAPVP(){
        double suma = 0;
        double cociente1, cociente2;
        double pobEstd = getSumaValoresPoblacionEstandar();
        // Example: standard 600 and 400, APVP 10 and 20, populations 1000 and 2000 give 0.6*0.01 +
        // 0.4*0.01 = 0.01, returned as 10 per 1,000.
        for(int i = 0; i < listaPE.size(); i++){
            cociente1 = listaPE.get(i).doubleValue()/pobEstd;
            cociente2 = listaAPVP.get(i).doubleValue()/listaPoblacion.get(i).doubleValue();
            suma += cociente1*cociente2;
        }
        return suma*1000;
    }    
}
