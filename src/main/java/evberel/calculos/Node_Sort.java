/*
 * Pairs any payload with a double sort key and orders pairs by that key, ascending, so lists of
 * them sort by score.
 */
package evberel.calculos;

public class Node_Sort implements Comparable<Node_Sort>{
    double value_sort;
    Object value;
    
    public Node_Sort(double value_sort, Object value){
        this.value_sort = value_sort;
        this.value = value;
    }
    
    public double Get_Value_Sort(){
        return value_sort;
    }

    public Object Get_Value(){
        return value;
    }
    
    @Override
    public int compareTo(Node_Sort o) {
        // A NaN key fails both tests and so compares as greater.
        if (value_sort < o.Get_Value_Sort()) return -1;
        else if (value_sort == o.Get_Value_Sort()) return 0;
        else return 1;
    }
}
