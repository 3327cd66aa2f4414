/*
 * Pairs a predicted probability with an observed integer outcome so that the pairs can be sorted
 * by probability before grouping.
 */
package regresion.calculos;

public class NodeProb implements Comparable<NodeProb> {
    
    //probabilidad
    double prob;
    //valor de la variable
    int Y;

    public NodeProb(double prob, int Y) {
        this.prob=prob;
        this.Y=Y;
    }

    public double Get_Prob() {
        return prob;
    }

    public int Get_Y() {
        return Y;
    }

    /**
     * Ascending by prob only; Y plays no part in the order.
     */
    @Override
    public int compareTo(NodeProb o) {
        double A,B;
	A=this.prob;
	B=o.Get_Prob();
	if (A < B) return -1;
	if (A==B) return 0;
        return 1;
    }

    
}
