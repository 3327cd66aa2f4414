/*
 * Turns a score array and matching ids into a list of score/id pairs ordered by score, with NaN
 * scores placed last when descending and first when ascending.
 */
package evberel.calculos;

import java.util.ArrayList;
import java.util.Collections;

public abstract class Privations{
 
    public static ArrayList<Node_Sort> Result_Sort
            (double[] result, ArrayList<String> id, boolean orderDescend){
        int n = id.size();
        // n comes from the ids, so result must be at least that long; NaN is rewritten to negative
        // infinity in the caller's own array so it sorts as the lowest value.
        for (int i = 0; i < n; i++) {
            if (new Double(result[i]).isNaN())
                result[i] = Double.NEGATIVE_INFINITY;
        }
        ArrayList<Node_Sort> result_sort = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            result_sort.add(new Node_Sort(result[i],id.get(i)));
        }
        Collections.sort(result_sort);
        // Reversing the ascending sort gives descending order, and also reverses the relative
        // order of equal keys.
        if(orderDescend) Collections.reverse(result_sort);
        // After sorting, every infinite key, including one already in the input, is reported as
        // NaN in the returned nodes.
        for (int i = 0; i < n; i++) {
            if (new Double(result_sort.get(i).value_sort).isInfinite())
                result_sort.get(i).value_sort = Double.NaN;
        }
        return result_sort;
    }
    
    public static ArrayList<Node_Sort> Result_Sort
            (double[] result, double[] id, boolean orderDescend){
        int n = id.length;
        for (int i = 0; i < n; i++) {
            if (new Double(result[i]).isNaN())
                result[i] = Double.NEGATIVE_INFINITY;
        }
        ArrayList<Node_Sort> result_sort = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            result_sort.add(new Node_Sort(result[i],id[i]));
        }
        Collections.sort(result_sort);
        if(orderDescend) Collections.reverse(result_sort);
        for (int i = 0; i < n; i++) {
            if (new Double(result_sort.get(i).value_sort).isInfinite())
                result_sort.get(i).value_sort = Double.NaN;
        }
        return result_sort;
    }  
}
