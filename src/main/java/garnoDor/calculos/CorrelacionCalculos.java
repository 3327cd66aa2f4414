package garnoDor.calculos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

/**
 * Holds paired X/Y observations in two forms: raw values for Pearson and ranks for Spearman. Index
 * i of an X list always pairs with index i of the matching Y list.
 */
public class CorrelacionCalculos {
    private final ArrayList<Double>oXPearson,oXSpearman;
    private final ArrayList<Double>oYPearson,oYSpearman;

    private final ResourceBundle bundle= GarnoDorBundleBuilder.getBundle();

    public CorrelacionCalculos(ArrayList<Double>observacionesX,ArrayList<Double>observacionesY){
        // Works on copies, so dropping pairs below does not alter the caller's lists.
        oXPearson=(ArrayList<Double>) observacionesX.clone();
        oYPearson=(ArrayList<Double>) observacionesY.clone();
        // Must run before ranking. Spearman ranks are then taken over the aligned, null-free
        // pairs, so each value is ranked only among observations that have a partner.
        transformaListasParaCalculos(oXPearson, oYPearson);
        oXSpearman=transformaListaParaSpearman(oXPearson);
        oYSpearman=transformaListaParaSpearman(oYPearson);
    }//constructor

    /**
     * Returns null for an unrecognised key. The third key comes from the bundle, so it must match
     * the localised text.
     */
    public Double getCoeficiente(String pearson_spearman_observaciones){
        if(pearson_spearman_observaciones.equalsIgnoreCase("Pearson"))
            return getCoeficiente(oXPearson, oYPearson);
        if(pearson_spearman_observaciones.equalsIgnoreCase("Spearman"))
            return getCoeficiente(oXSpearman, oYSpearman);
        if(pearson_spearman_observaciones.equalsIgnoreCase(bundle.getString("CorrelacionController.mensaje6")))
            return getObservaciones();
        else return null;
    }//correlación de pearson o de Spearman, o número de observaciones

    private double getCoeficiente(ArrayList<Double>listaX,ArrayList<Double>listaY){
        double tmp1=0;//(x-mx)*(y-my)
        double tmp2=0;//(x-mx)^2
        double tmp3=0;//(y-my)^2
        double mediaX=getMedia(listaX);
        double mediaY=getMedia(listaY);

        for (int i=0; i<listaX.size(); i++){
            tmp1+=(listaX.get(i)-mediaX)*(listaY.get(i)-mediaY);
            tmp2+=Math.pow(listaX.get(i)-mediaX,2);
            tmp3+=Math.pow(listaY.get(i)-mediaY,2);
        }
        // Computes r = Σ(dx·dy)/√(Σdx²·Σdy²). If either list is constant, its sum of squares is 0
        // and the result is NaN. Empty lists also give NaN through the means.
        return tmp1/Math.sqrt(tmp2*tmp3);
    }//correlación

    /*==================================== getters estadísticos ==========================================*/
    private double getObservaciones(){//número de observaciones
        // Counts the pairs left after alignment, not the raw input size.
        return oXPearson.size();
    }//numero observaciones

    private double getSuma(ArrayList<Double>lista){
        double tmp=0;
        for (double d:lista){
            tmp+=d;
        }//for
        return tmp;
    }//sumatorio

    public double getMedia(ArrayList<Double>lista){
        return getSuma(lista)/lista.size();
    }//media
    /*==================================== / getters estadísticos ==========================================*/

    /*==================================== transformaciones para los calculos ==========================================*/

    private ArrayList<Double> transformaListaParaSpearman(ArrayList<Double> lista) {// sustituimos cada valor por su rango, los null se mantienen
        ArrayList<Double> tmp1=new ArrayList<>();//lista ordenada sin null

        for (int i=0; i<lista.size(); i++){//añadimos descartando los null
            if(null!= lista.get(i))
                tmp1.add(lista.get(i));
        }//for añadir descartando null

        Collections.sort(tmp1);//ordenamos lista sin nulls
        ArrayList<Double> tmp2=new ArrayList<>();//esta lista es para Spearman
        for (int i=0; i<lista.size(); i++){
            Double d=lista.get(i);
            // A null keeps its slot so positions still line up with the other list.
            if (null==d){
                tmp2.add(d);//ponemos null si es null
                continue;
            }
            double valor=d;
            // indexOf finds the first occurrence in the sorted list, so j (1-based) is the lowest
            // rank of a run of equal values.
            int j=tmp1.indexOf(valor);
            j++;//la posición siempre es +1
            int count=1;//número de veces que se repite la observación, siempre se repite mínimo 1 vez
            int suma=j;//suma de las posiciones que ocupa un valor repetido, si sólo se repite 1 vez es su propia posición

            // Ties get the mean of their ranks. Example: sorted [2,5,5,9], value 5 starts at rank
            // 2 and the run covers ranks 2 and 3, so suma=5, count=2 and the rank is 2.5.
            while (j<tmp1.size()&&tmp1.get(j)==valor){//mientras haya un elemento más de la lista y ese elemento sea el valor
                j++;//sumamos 1 a la posición
                count++;//sumamos 1 al contador
                suma+=j;//sumamos la posición a la suma.
            }//while
            double p=(double)suma/count;//rango medio
            tmp2.add(p);//añadimos a la lista
        }//for
        return tmp2;
    }//transformaListaParaSpearman

    private void transformaListasParaCalculos(ArrayList<Double>lista1,ArrayList<Double>lista2){
        // The bound is re-evaluated on every pass, so it shrinks as elements are removed. The i--
        // keeps the index on the element that shifted into place.
        for (int i=0; i<Math.max(lista1.size(), lista2.size()); i++){
            // Tail elements of the longer list have no partner and are dropped.
            if (i>=lista1.size()){//primero comprobamos si una lista es más larga que la otra,
                lista2.remove(i);//si lo es, eliminamos los elementos sobrantes
                i--;
            } else if (i>=lista2.size()){
                lista1.remove(i);
                i--;
            } else if(null==lista1.get(i)||null==lista2.get(i)){//si alguno de los elementos es null eliminamos ambos
                lista1.remove(i);
                lista2.remove(i);
                i--;//compensamos el borrado
            }//if
        }//for
    }//transformaListasParaCalculos

    /*==================================== / transformaciones para los calculos ==========================================*/
}//class
