/*
 * Turns a double array into an ascending list of its distinct values, letting a TreeSet drop
 * duplicates and sort them, e.g. {3, 1, 3} gives [1.0, 3.0].
 */
package melnoza.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class CollectionUtils {
	public static List<Double> getUniqueItemsSorted(double[] val) {
        SortedSet<Double> conjuntoElementosOrdenados 
        	= new TreeSet<Double>();

       for (double valor : val) {
           conjuntoElementosOrdenados.add(valor);
       }

       return new ArrayList<Double>(conjuntoElementosOrdenados);
	}
}
