/*
 * Builds a two-way contingency table from two parallel lists, where index i pairs a row value with
 * a column value, and derives cell counts, totals and proportions from them. Every total is
 * recomputed on each call by scanning the lists through getFrecuencia, with nothing cached. The
 * opcion field picks the divisor for proportions, and incluirAusentes decides whether blank pairs
 * count.
 */
package garnoDor.calculos;

import java.util.ArrayList;

public class TablasContingenciaCalculos {
    private final ArrayList filas;
    private final ArrayList columnas;
    private final int opcion;
    private final boolean incluirAusentes;

    /**
     * The caller's own lists are stored without copying, and null or blank entries in them are
     * overwritten with "", so absent values later compare equal to one another.
     */
    public TablasContingenciaCalculos(ArrayList filas, ArrayList columnas, int opcion,boolean incluirAusentes){

        this.filas=filas;
        for (int i=0; i<filas.size(); i++){
            Object o = filas.get(i);
            if(null==o||o.toString().trim().equalsIgnoreCase("")) filas.set(i,"");
        }//for

        this.columnas=columnas;
        for (int i=0; i<columnas.size(); i++){
            Object o = columnas.get(i);
            if(null==o||o.toString().trim().equalsIgnoreCase("")) columnas.set(i,"");
        }//for
        this.opcion=opcion;
        this.incluirAusentes=incluirAusentes;
    }//constructor

    public int getFrecuencia(Object vFila, Object vCol) {
        int frecuencia=0;
        // Indices come from filas and columnas is read at the same index, so columnas must be at
        // least as long as filas; when incluirAusentes is false, a pair with "" on either side is
        // skipped.
        for (int i=0; i<filas.size(); i++){
            if (vFila.equals(filas.get(i))&&vCol.equals(columnas.get(i))){
                if (incluirAusentes)
                    frecuencia++;
                else{
                    if (!filas.get(i).equals("")&&!columnas.get(i).equals(""))
                        frecuencia++;
                }//if
            }//if
        }//for
        return frecuencia;
    }//getFrecuencia

    public double getPorcentaje(Object vFila, Object vCol) {
        double total=0;
        // opcion 0 divides by the row total, 1 by the column total and 2 by the grand total; any
        // other value leaves total at 0, giving NaN or Infinity.
        if(opcion==0) total=getTotalFila(vFila);
        if(opcion==1) total=getTotalColumna(vCol);
        if(opcion==2) total=getTotal();
        return getFrecuencia(vFila, vCol)/total;
    }//getPorcentaje

    public double getTotalFila(Object vFila) {
        double totalFilas=0;
        ArrayList tmp=new ArrayList();
        //filtramos las columnas para asegurarnos de que recogemos cada celda una sola vez
        for (Object o : columnas) {
            if (!tmp.contains(o))
                tmp.add(o);
        }//for
        for (Object vCol : tmp) {
            totalFilas += getFrecuencia(vFila, vCol);
        }//for
        return totalFilas;
    }//getTotalFila

    public double getTotalColumna(Object vCol) {
        double totalColumnas=0;
        ArrayList tmp=new ArrayList();
        //filtramos las filas para asegurarnos de que recogemos cada celda una sola vez
        for (Object o : filas) {
            if (!tmp.contains(o))
                tmp.add(o);
        }//for
        for (Object vFila : tmp) {
            totalColumnas += getFrecuencia(vFila, vCol);
        }//for
        return totalColumnas;
    }//getTotalColumna

    public double getTotal() {
        double total=0;
        ArrayList tmp=new ArrayList();
        //filtramos las columnas para asegurarnos de que recogemos cada celda una sola vez
        for (Object o : columnas) {
            if (!tmp.contains(o))
                tmp.add(o);
        }//for
        // Each distinct column sums over distinct rows, so each pair counts once: filas [a,a,b]
        // with columnas [x,y,x] gives 1+1+1 = 3.
        for (Object vCol : tmp) {
            total += getTotalColumna(vCol);
        }//for
        return total;
    }//getTotal

    public double getPorcentajeTotalFila(Object vFila) {
        // With opcion 0 the row total is divided by itself, giving 1 unless the row is empty.
        if(opcion==0) return getTotalFila(vFila)/getTotalFila(vFila); else return getTotalFila(vFila)/getTotal();
    }//getPorcentajeTotalFila

    public double getPorcentajeTotalColumna(Object vCol) {
        if (opcion==1) return getTotalColumna(vCol)/getTotalColumna(vCol); else return getTotalColumna(vCol)/getTotal();
    }//getPorcentajeTotalColumna

    public double getPorcentajeTotal() {
        return getTotal()/getTotal();
    }//getPorcentajeTotal
}//class
