/*
 * Holds a two-period abridged life table, read row by row from a generic Object table, and derives
 * from period 1 the years of life lost per cause between ages a and b. The constructor splits each
 * row into parallel lists: age group, then lx, nLx and ex for each period, then deaths per cause.
 * limInf mirrors edades so values can also be looked up by lower limit. nAPxj combines the time
 * lived by those dying (getnK1x), the years remaining after the interval (getS1x) and the deaths
 * attributed to a cause (getValor_ndt1x), all indexed by row.
 */
package dranevik.calculos;

import dranevik.util.ItemListaEdad;

import java.util.ArrayList;

public class AnosVidaPerdidosComparacionPeriodosCalculos {
    private final long a;
    private final long b;
    private final ArrayList<ItemListaEdad> edades;
    private final ArrayList<Double> e1x;
    private final ArrayList<Double> e2x;
    private final ArrayList<Long> l1x;
    private final ArrayList<Long> l2x;
    private final ArrayList<Long> nL1x;
    private final ArrayList<Long> nL2x;
    private final ArrayList<Long> limInf;
    /**
     * One list per cause, each holding that cause's deaths for every row in edades order; nd1x is
     * period 1 and nd2x period 2.
     */
    protected ArrayList<ArrayList<Long>> nd1x;
    protected ArrayList<ArrayList<Long>> nd2x;
    
    private final boolean supuesto1;
    private final boolean supuesto2;
    private final boolean supuesto3;
    
    private Long w;
    private ArrayList<Long> listaSumaCausas;

    public AnosVidaPerdidosComparacionPeriodosCalculos(long a,
            long b,
            Object[][] datos,
            boolean supuesto1, 
            boolean supuesto2, 
            boolean supuesto3) {
        this.a = a;
        this.b = b;
        this.edades = new ArrayList<>();
        limInf = new ArrayList<>();
        l1x = new ArrayList<>();
        l2x = new ArrayList<>();
        nL1x = new ArrayList<>();
        nL2x = new ArrayList<>();
        e1x = new ArrayList<>();
        e2x = new ArrayList<>();
        for(int i = 0; i < datos.length; i++){
            // Cells are cast directly, so column 0 must hold ItemListaEdad, columns 1-4 Long and
            // columns 5-6 Double, or a ClassCastException is thrown.
            ItemListaEdad edad = (ItemListaEdad)datos[i][0];
            edades.add(edad);
            limInf.add(edad.getLimiteInferior());
            l1x.add((Long)datos[i][1]);
            l2x.add((Long)datos[i][2]);
            nL1x.add((Long)datos[i][3]);
            nL2x.add((Long)datos[i][4]);
            e1x.add((Double)datos[i][5]);
            e2x.add((Double)datos[i][6]);
        }
        nd1x = new ArrayList<>();
        nd2x = new ArrayList<>();
        // Cause columns alternate by period: odd indices 7, 9, ... go to period 1 and even indices
        // 8, 10, ... to period 2. Reading datos[0].length requires at least one row.
        for(int j = 7; j < datos[0].length; j++){
            ArrayList<Long> ndxTmp = new ArrayList<>();
            for(int i = 0; i < datos.length; i++){
                ndxTmp.add((Long)datos[i][j]);
            }
            if(j%2 == 1){
                nd1x.add(ndxTmp);
            }
            else{
                nd2x.add(ndxTmp);
            }
        }
        
        this.supuesto1 = supuesto1;
        this.supuesto2 = supuesto2;
        this.supuesto3 = supuesto3;
    }
    
    /**
     * Width of the group starting at x: 1 for age 0, 4 for age 1, 0 when w is set and x equals it,
     * and 5 otherwise.
     */
    public Integer getN(int x) {
        if (x == 0) {
            return 1;
        } else if (x == 1) {
            return 4;
        } else if (w != null && x == w) {
            return 0;
        } else {
            return 5;
        }
    }
    
    protected double getL1x(long x){
        // indexOf returns -1 for an absent limit or group, and ArrayList.get then throws
        // IndexOutOfBoundsException; the same holds for the lookups below.
        int id = limInf.indexOf(x);
        return nL1x.get(id);
    }
    
    protected double getL1x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return nL1x.get(id);
    }
    
    protected double getL2x(long x){
        int id = limInf.indexOf(x);
        return nL2x.get(id);
    }
    
    protected double getL2x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return nL2x.get(id);
    }
    
    protected double gete1x(long x){
        int id = limInf.indexOf(x);
        return e1x.get(id);
    }
    
    protected double gete1x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return e1x.get(id);
    }
    
    protected double gete2x(long x){
        int id = limInf.indexOf(x);
        return e2x.get(id);
    }
    
    protected double gete2x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return e2x.get(id);
    }
    
    protected double getl1x(long x){
        int id = limInf.indexOf(x);
        return l1x.get(id);
    }
    
    protected double getl1x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return l1x.get(id);
    }
    
    protected double getl2x(long x){
        int id = limInf.indexOf(x);
        return l2x.get(id);
    }
    
    protected double getl2x(ItemListaEdad edad){
        int id = edades.indexOf(edad);
        return l2x.get(id);
    }
    
    /**
     * i selects the period (1 or 2) and j the cause; any other i yields 0.
     */
    protected double getndx(ItemListaEdad edad, int i, int j){
        int id = edades.indexOf(edad);
        if(i == 1){
            return nd1x.get(j).get(id);
        }
        else if(i == 2){
            return nd2x.get(j).get(id);
        }
        return 0;        
    }
    
    protected double getndx(ItemListaEdad edad, int i){
        int id = edades.indexOf(edad);
        if(i == 1){
            long suma = 0;
            for(int j = 0; j < nd1x.size(); j++){
                suma += nd1x.get(j).get(id);
            }
            return suma;
        }
        else if(i == 2){
            long suma = 0;
            for(int j = 0; j < nd2x.size(); j++){
                suma += nd2x.get(j).get(id);
            }
            return suma;
        }
        return 0;        
    }
    
    public double getS1x(int i){
        // supuesto1 takes precedence: the years left are the distance to b + 1, so b = 64 and a
        // group starting at 40 give 25.
        long limiteSup = b + 1;
        if(supuesto1){
            return Long.valueOf(limiteSup - limInf.get(i)).doubleValue();
        }
        else if(supuesto2){
            // Temporary life expectancy up to b + 1: e(x) minus e(b+1) scaled by the survivors'
            // ratio l(b+1)/l(x); a group starting at b + 1 must exist.
            Double minuendo = e1x.get(i);
            int posB = limInf.indexOf(b + 1);
            double cociente = l1x.get(posB)/l1x.get(i).doubleValue();
            Double sustraendo = e1x.get(posB).doubleValue() * cociente;
            return minuendo - sustraendo;
        }     
        return e1x.get(i);
    }
        
    public double getS2x(int i){
        long limiteSup = b + 1;
        if(supuesto1){
            return Long.valueOf(limiteSup - edades.get(i).getLimiteInferior()).doubleValue();
        }
        else if(supuesto2){
            Double minuendo = e2x.get(i);
            int posB = limInf.indexOf(b + 1);
            double cociente = l2x.get(posB)/l2x.get(i).doubleValue();
            Double sustraendo = e2x.get(posB).doubleValue() * cociente;
            return minuendo - sustraendo;
        }     
        return e2x.get(i);
    }
        
    public double getnK1x(int i){
        int limiteInferior = Long.valueOf(edades.get(i).getLimiteInferior()).intValue();
        int nlxMn = getN(limiteInferior);
        // Average years lived in the interval by those dying in it: nL=4900, n=5, l(x)=1000,
        // l(x+5)=960 give (4900 - 4800)/40 = 2.5. Row i+1 must exist, and equal l values divide by
        // zero.
        double dividendo = nL1x.get(i) - nlxMn * l1x.get(i+1);
        double divisor  = l1x.get(i) - l1x.get(i+1);
        return  dividendo / divisor;
    }
    
    public double getnK2x(int i){
        int limiteInferior = Long.valueOf(edades.get(i).getLimiteInferior()).intValue();
        int nlxMn = getN(limiteInferior);
        double dividendo = nL2x.get(i) - nlxMn * l2x.get(i+1);
        double divisor  = l2x.get(i) - l2x.get(i+1);
        return  dividendo / divisor;
    }
    
    public Long getValor_nd1x(int j){
        // Table deaths in row j are the drop in lx to the next row, so j must not be the last row.
        return l1x.get(j) - l1x.get(j+1);
    }
    
    public Long getValor_nd2x(int j){
        return l2x.get(j) - l2x.get(j+1);
    }
    
    public Long getSuma_nd1x(int j){
        long suma = 0;
        ArrayList<Long> lista = nd1x.get(j);
        for(long valor : lista){
            suma += valor;
        }
        return suma;
    }
    
    public ArrayList<Double> getValor_ndt1x(int j){
        ArrayList<Double> listaResultado = new ArrayList<>();
        Double temporal = 0.0;
        // Spreads each row's table deaths over causes in proportion to observed deaths: the
        // cause's count times (l(x) - l(x+1)), divided by the row's total deaths across all
        // causes. The last row is skipped because it has no next lx.
        for(int i = 0; i < edades.size() - 1; i++){
            temporal = nd1x.get(j).get(i).doubleValue()*getValor_nd1x(i).doubleValue()
                    /getndx(edades.get(i), 1);
            listaResultado.add(temporal);
        }       
        return listaResultado;
    }
    
    public ArrayList<Double> nAPxj(int j){
        ArrayList<Double> resultado = new ArrayList<>();
        double calculo;
        // Years lost are expressed per survivor at age a, so a must be a lower limit in limInf.
        int posA = limInf.indexOf(a);
        long valor_lx = l1x.get(posA);
        for(int i = 0; i < edades.size() - 1; i++){
            double dividendo = getN(limInf.get(i).intValue()) - getnK1x(i) + getS1x(i+1);
            double divisor = Long.valueOf(valor_lx).doubleValue();
            calculo = dividendo / divisor;
            // Rows starting before a, or at or after b, contribute 0, so only ages in [a, b)
            // count.
            if(limInf.get(i) < a || limInf.get(i) >= b){
                calculo = 0;
            }
            resultado.add(calculo*getValor_ndt1x(j).get(i));        
        }
        return resultado;
    }


}
