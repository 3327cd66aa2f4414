package garnoDor.calculos;

import java.util.ArrayList;

public class TablasFrecuenciaCalculos {
    private final ArrayList valores;
    private final Object valor;

    public TablasFrecuenciaCalculos(ArrayList valores, Object valor){
        this.valores=valores;
        this.valor=valor;
    }//constructor

    /**
     * halla la frencuencia con el que un dato se repite
     * @return el número de frecuencia
     */
    public int getFrecuencia() {
        int i=0;
        for (Object o:valores){
            // A null element in valores throws NullPointerException.
            if (o.equals(valor)) i++;
            }
        return i;
        }//getFrecuencia

    public double getPorcentaje(){
        // Returns a fraction between 0 and 1. An empty list gives NaN.
        return (double) getFrecuencia()/valores.size();
    }//getPorcentaje

}//TablasFrecuenciaCalculos
