package melnoza.calculos;

import java.util.ArrayList;
import java.util.HashMap;

public class VariablesEstadisticasCalculos {
    /**
     * Longitud de Long.MAX_VALUE; a partir de ella isNumber valida la cadena con Long.parseLong
     */
    private final static int NUMBER_MAX_LENGTH = String.valueOf(Long.MAX_VALUE).length();
    /**
     * Elimina aquellos parametros que no se pueda convertir a númericos y lo
     * convierte a una lista con elementos List<Double>
     *
     * @param lista lista a extraer valores numéricos
     * @return
     */
    public static ArrayList<Double> getListaNumericaIOF(ArrayList<String> lista) {
        // Entries Double.parseDouble rejects are dropped, so positions shift against the input.
        // Forms isNumber rejects, such as "1e3" or "NaN", are kept here. A null entry throws
        // NullPointerException, which is not caught.
        ArrayList<Double> result = new ArrayList<>();

        for (String valor : lista) {
            try {
                double temp = Double.parseDouble(valor);
                result.add(temp);
            } catch (NumberFormatException nfe) {
            }
        }
        return result;
    }

    /**
     * Convierte números en cadenas a una lista de números reales Lista de listas que
     * contiene listas de cadenas List<List<String>>
     *
     * @param lista lista a extraer valores numéricos
     * @return
     */
    public static ArrayList<ArrayList<Double>> getListaNumericaIOF_Multiple(ArrayList<ArrayList<String>> lista) {
        ArrayList<ArrayList<Double>> result = new ArrayList<>();
        for (int i = 0; i < lista.size(); i++) {
            ArrayList<String> tmp = lista.get(i);
            // One output list is added per input list, even when empty, so outer indices stay
            // aligned.
            ArrayList<Double> tmp1 = new ArrayList<>();
            for (String valor : tmp) {
                try {
                    double temp = Double.parseDouble(valor);
                    tmp1.add(temp);
                } catch (NumberFormatException nfe) {
                }
            }
            result.add(tmp1);
        }
        return result;
    }

    /**
     * Obtiene la media de una lista contenida mediante un arraylist
     *
     * @param lista lista a extraer media
     * @param compruebaIOF si true comprueba si la cadena es número para calcular la muestra
     * @return
     */
    public static double getMedia(ArrayList<String> lista, boolean compruebaIOF) {
        int tamannoMuestra = getTamannoMuestra(lista, compruebaIOF);
        double media;
        if (tamannoMuestra > 0) {
            // With compruebaIOF only entries isNumber accepts are summed, matching the divisor.
            double suma = 0;
            for (String valor : lista) {
                if (!compruebaIOF || isNumber(valor)) {
                    suma = suma + Double.parseDouble(valor);
                }
            }
            media = suma / tamannoMuestra;
        } else {
            // An empty sample, or with compruebaIOF one with no entry isNumber accepts, throws
            // here. The Double overload returns NaN instead.
            throw new UnsupportedOperationException("La muestra tiene tamaño 0");
        }
        return media;
    }

    /**
     * Suma los valores contenidos en una lista de cadenas devolviendo la sumatoria de
     * todo el conjunto de datos
     *
     * @param lista lista de cadenas a sumar
     * @return
     */
    public static double getSumatoria(ArrayList<String> lista) {
        double tmp = 0;
        for (int i = 0; i < lista.size(); i++) {
            tmp = tmp + (Double.parseDouble(lista.get(i)));
        }
        return tmp;
    }
    /**
     * Obtiene el tamaño de la muestra que corresponde a una lista de cadenas
     * @param lista lista de cadenas para comprobar
     * @param compruebaIOF comprueba con true si la cadena es número
     * @return
     */
    public static int getTamannoMuestra(ArrayList<String> lista, boolean compruebaIOF) {
        int countNull = 0;
        if (compruebaIOF) {
            for (String numero : lista) {
                // Entries isNumber rejects are counted here, including null and empty ones.
                if (!isNumber(numero)) {
                    countNull++;
                }
            }
            return lista.size() - countNull;
        } else {
            return lista.size();
        }
    }

    /**
     * Only positions where both entries are non-null are kept, up to the shorter list's length.
     * result1 and result2 stay index-aligned.
     */
    public static ArrayList<ArrayList<String>> getListaNumericaIOFSimultanea(ArrayList<String> lista1, ArrayList<String> lista2) {
        ArrayList<ArrayList<String>> result = new ArrayList<>(2);
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        int tamanno = 0;

        if (lista1.size() < lista2.size()) {
            tamanno = lista1.size();
        } else {
            tamanno = lista2.size();
        }
        for (int i = 0; i < tamanno; i++) {
            try {
                Object o1 = lista1.get(i);
                Object o2 = lista2.get(i);
                if (o1 != null && o2 != null) {
                    result1.add(lista1.get(i));
                    result2.add(lista2.get(i));
                }
            } catch (java.lang.NumberFormatException nfe) {
            }
        }
        result.add(result1);
        result.add(result2);
        return result;
    }

    public static ArrayList<ArrayList<String>> getListaIOFSimultanea(ArrayList<String> lista1, ArrayList<String> lista2) {
        ArrayList<ArrayList<String>> result = new ArrayList<>(2);
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        int tamanno = 0;

        if (lista1.size() < lista2.size()) {
            tamanno = lista1.size();
        } else {
            tamanno = lista2.size();
        }
        for (int i = 0; i < tamanno; i++) {
            // A position is dropped when either entry is null, empty or "-".
            if (lista1.get(i) != null && !lista1.get(i).isEmpty() && !lista1.get(i).equalsIgnoreCase("-")) {
                if (lista2.get(i) != null && !lista2.get(i).isEmpty() && !lista2.get(i).equalsIgnoreCase("-")) {
                    result1.add(lista1.get(i));
                    result2.add(lista2.get(i));
                }
            }
        }

        result.add(result1);
        result.add(result2);
        return result;
    }

    public static ArrayList<ArrayList<String>> getListaIOFSimultanea(ArrayList<String> lista1, ArrayList<String> lista2, ArrayList<String> lista3) {
        ArrayList<ArrayList<String>> result = new ArrayList<>(2);
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        ArrayList<String> result3 = new ArrayList<>();
        // Only indices within the shortest of the three lists are read. "-" is not filtered in
        // this version.
        int tamanno = lista1.size();

        if (tamanno > lista2.size()) {
            tamanno = lista2.size();
        }
        if (tamanno > lista3.size()) {
            tamanno = lista3.size();
        }
        for (int i = 0; i < tamanno; i++) {
            if (lista1.get(i) != null && !lista1.get(i).isEmpty()) {
                if (lista2.get(i) != null && !lista2.get(i).isEmpty()) {
                    if (lista3.get(i) != null && !lista3.get(i).isEmpty()) {
                        result1.add(lista1.get(i));
                        result2.add(lista2.get(i));
                        result3.add(lista3.get(i));
                    }
                }
            }
        }

        result.add(result1);
        result.add(result2);
        result.add(result3);
        return result;
    }

    public static ArrayList<ArrayList<String>> getListaDicotomicaIOFSimultanea(ArrayList<String> lista1, ArrayList<String> lista2) {
        ArrayList<ArrayList<String>> result = new ArrayList<>(2);
        ArrayList<String> result1 = new ArrayList<>();
        ArrayList<String> result2 = new ArrayList<>();
        int tamanno = 0;

        if (lista1.size() < lista2.size()) {
            tamanno = lista1.size();
        } else {
            tamanno = lista2.size();
        }
        for (int i = 0; i < tamanno; i++) {
            if (lista1.get(i) != null && !lista1.get(i).isEmpty()) {
                if (lista2.get(i) != null && !lista2.get(i).isEmpty()) {
                    // Only lista1 is checked for "1" or "0"; lista2 just has to be non-empty.
                    if (lista1.get(i).equalsIgnoreCase("1") || lista1.get(i).equalsIgnoreCase("0")) {
                        result1.add(lista1.get(i));
                        result2.add(lista2.get(i));
                    }
                }
            }
        }

        result.add(result1);
        result.add(result2);
        return result;
    }

    public static double getSumaDistCuad(ArrayList<String> lista, boolean compruebaIOF) {
        double media = getMedia(lista, compruebaIOF);
        double tmp = 0;
        for (int i = 0; i < lista.size(); i++) {
            // Only entries isNumber accepts add to the sum of squares.
            if (isNumber(lista.get(i))) {
                tmp = tmp + Math.pow(Double.parseDouble(lista.get(i)) - media, 2);
            }
        }
        return tmp;
    }

    /**
     * type true divides by n-1, false divides by n. Example: ["2","4"] has squared deviations
     * summing to 2, so the result is 2.0 when true and 1.0 when false. A single value with type
     * true gives 0.0/0, NaN.
     */
    public static double getVarianza(ArrayList<String> lista, boolean type, boolean compruebaIOF) {
        if (!type) {
            return getSumaDistCuad(lista, compruebaIOF) / getTamannoMuestra(lista, compruebaIOF);
        } else {
            return getSumaDistCuad(lista, compruebaIOF) / (getTamannoMuestra(lista, compruebaIOF) - 1);
        }
    }

    public static double getDesvTipica(ArrayList<String> lista, boolean type, boolean compruebaIOF) {
        return Math.sqrt(getVarianza(lista, type, compruebaIOF));
    }

    /**
     * Cuenta el tamaño de la muestra de una variable dicotomica
     *
     * @param lista variable dicotomica (elementos con cadena "1" o "0")
     * @return
     */
    public static int getTamannoMuestraDicotomica(ArrayList<String> lista) {
        int countNumber = 0;
        for (String numero : lista) {
            // A null entry throws NullPointerException.
            if (numero.equalsIgnoreCase("0") || numero.equalsIgnoreCase("1")) {
                countNumber++;
            }
        }
        return countNumber;
    }

    public static int getCantidadPositivosListaDicotomica(ArrayList<String> lista) {
        int countPositiveNumber = 0;
        for (String numero : lista) {
            if (numero.equalsIgnoreCase("1")) {
                countPositiveNumber++;
            }
        }
        return countPositiveNumber;
    }

    public static int[] getEmparejamientosLogicoDicotomico(ArrayList<String> lista1, ArrayList<String> lista2) {
        // This is a 2x2 table over (lista1, lista2): a=(1,1), b=(1,0), c=(0,1), d=(0,0). Pairs
        // with any other value are not counted. Example: x=[1,1,0], y=[1,0,0] gives {1,1,0,1}.
        int[] result = {0, 0, 0, 0};/*Array de a,b,c,d respectivamente*/
        int tamanno = 0;
        if (lista1.size() < lista2.size()) {
            tamanno = lista1.size();
        } else {
            tamanno = lista2.size();
        }
        for (int i = 0; i < tamanno; i++) {
            if (lista1.get(i).equalsIgnoreCase("1")) {
                if(lista2.get(i).equalsIgnoreCase("1")){
                    result[0]++;
                }else if(lista2.get(i).equalsIgnoreCase("0")){
                    result[1]++;
                }
            }else if(lista1.get(i).equalsIgnoreCase("0")){
                if(lista2.get(i).equalsIgnoreCase("1")){
                    result[2]++;
                }else if(lista2.get(i).equalsIgnoreCase("0")){
                    result[3]++;
                }
            }
        }
        return result;
    }
    /**
     * Obtenemos la covarianza entre dos variables Cov(X,Y)
     * @param lista1 Lista de elementos tipo double como muestra de variable X
     * @param lista2 Lista de elementos tipo double como muestra de variable Y
     * @return
     */
    public static double getCovarianza(ArrayList<String> lista1, ArrayList<String> lista2) {
        // n comes from lista1 only, so lista2 must be at least as long. Every entry of both lists
        // must parse as a double.
        int tamannoMuestra = lista1.size();
        double sumatoriaMult = 0;
        
        for (int i = 0; i < tamannoMuestra; i++) {
            sumatoriaMult = sumatoriaMult + Double.parseDouble(lista1.get(i)) * (Double.parseDouble(lista2.get(i)));
        }
        double mediaLista1 = getMedia(lista1, false);
        double mediaLista2 = getMedia(lista2, false);

        // This is (sum(x*y) - n times the product of the means)/(n-1). Example: x = y = [1, 2, 3]
        // gives (14 - 3*2*2)/2 = 1.
        return (sumatoriaMult - tamannoMuestra * mediaLista1 * mediaLista2) / (tamannoMuestra-1);
    }
    /**
     * Obtenemos el coeficiente de correlación entre dos variables estadisticas
     * @param listaX Lista de double de la variable X
     * @param listaY Lista de double de la variable Y
     * @return El coeficiente de correlacion de R siendo -1<=R<=1
     */
    public static double getCoeficienteCorrelacion(ArrayList<Double> listaX, ArrayList<Double> listaY){
        double tmp1 = 0, tmp2 = 0, tmp3 = 0;
        double mediaX = getMedia(listaX);
        double mediaY = getMedia(listaY);
        // listaY must be at least as long as listaX.
        for (int i = 0; i < listaX.size(); i++) {
            tmp1 += (listaX.get(i)-mediaX)*(listaY.get(i)-mediaY);
            tmp2 += Math.pow((listaX.get(i)-mediaX),2);
            tmp3 += Math.pow((listaY.get(i)-mediaY),2);
        }
        // Cross products are divided by the square root of both sums of squared deviations.
        // Example: x=[1,2,3], y=[2,4,6] gives 4/sqrt(2*8) = 1. A constant list makes this 0/0,
        // NaN.
        return tmp1/(Math.sqrt(tmp2*tmp3));
    }

    public static double getMedia(ArrayList<Double> lista) {
        // An empty list gives 0.0/0, NaN, whereas getMedia(lista, compruebaIOF) throws.
        return getSuma(lista) / lista.size();
    }

    public static double getSuma(ArrayList<Double> lista){
        double tmp = 0;
        for(double d : lista){
            tmp += d;
        }
        return tmp;
    }
    /**
     * Obtenemos la lista de categorias distintas de una variable cualitativa, en el
     * orden en que aparecen, omitiendo las cadenas vacias y "-"
     * @param lista lista que contiene las categorias de una varible cualitativa
     * @return 
     */
    public static ArrayList<String> getCategorias(ArrayList<String> lista) {
        ArrayList<String> categorias = new ArrayList<>();
        for (String cadena : lista) {
            // contains is a linear search, so the work grows with the square of the input size. A
            // null entry throws NullPointerException.
            if (!categorias.contains(cadena) && !cadena.equalsIgnoreCase("") && !cadena.equalsIgnoreCase("-")) {
                categorias.add(cadena);
            }
        }
        return categorias;
    }
    /**
     * Obtenemos los valores por categorias en un mapa
     * @param categorias Lista con la categoria de cada elemento
     * @param valores Lista de las cadenas del [array] y que coincide con las categorias
     * @return HasMap<String, ArrayList<String>>. En el HashMap obtenemos los elementos que pertenecen
     * a la categoria de un mapa, por ejemplo Europa=[2, 4, 5], Asia=[3,6,7]
     */
    public static HashMap<String, ArrayList<String>> getValoresXCategorias(ArrayList<String> categorias, ArrayList<String> valores){
        HashMap<String, ArrayList<String>> mapaValoresXCategorias = new HashMap<>();
        String categoria;
        // valores must have at least categorias.size() entries. Values keep their input order
        // within each category, and empty or "-" categories become keys too.
        for(int i = 0; i<categorias.size(); i++){
            categoria = categorias.get(i);
            if(!mapaValoresXCategorias.containsKey(categoria)){
                ArrayList<String> tmp = new ArrayList<>();
                tmp.add(valores.get(i));
                mapaValoresXCategorias.put(categoria, tmp);
            }else{
                mapaValoresXCategorias.get(categoria).add(valores.get(i));
            }
        }
        return mapaValoresXCategorias;
    }
    /**
     * Obtenemos la suma de los valores de cada categoria
     * @param categorias Lista de categoras
     * @param valores Lista de valores respecto de la categoria
     * @return Devuelve un mapa con los parametros de la categoria que suman el 
     * total.
     */
    public static HashMap<String, Integer> getCantidadPorCategoria(ArrayList<String> categorias, ArrayList<String> valores){
        ArrayList<String> cats = new ArrayList<>();
        HashMap<String, Integer> mapaCategorias = new HashMap<>();
        String clave;
        Integer tmp;
        // cats mirrors the map's keys. Values go through Integer.parseInt, so decimals throw
        // NumberFormatException and totals wrap silently on int overflow. Example: categorias
        // [A,B,A] with valores [2,3,5] gives A=7, B=3.
        for(int i = 0; i<categorias.size(); i++){
            clave = categorias.get(i);
            if(cats.contains(clave)){
                tmp = mapaCategorias.get(clave);
                mapaCategorias.put(clave,new Integer(tmp +   Integer.parseInt(valores.get(i))));
            }else{
                mapaCategorias.put(clave, new Integer(Integer.parseInt(valores.get(i))));   
                cats.add(clave);
            }
            
        }
        return mapaCategorias;
    }
    /**
     * Cuenta cuantas veces aparece cada categoria en la lista de valores; las
     * cadenas vacias y los valores que no son categorias se ignoran
     * @param categorias Lista de categorias
     * @param valores Lista de parametros
     * @return 
     */
    public static HashMap<String, Integer> getNumeroPorCategoria(ArrayList<String> categorias, ArrayList<String> valores){
        HashMap<String,Integer> mapaCategorias = new HashMap<>();
        String clave;
        // Every category starts at 0, so categories with no matches still appear. A repeated
        // category is just set to 0 again before counting.
        for(int i = 0; i < categorias.size(); i++){/*Recorremos las categorias*/
            mapaCategorias.put(categorias.get(i), new Integer(0));
        }
        Integer tmp;
        for(int i = 0; i<valores.size(); i++){
            clave = valores.get(i);
            if(!clave.equalsIgnoreCase("")){  
                tmp = mapaCategorias.get(clave);
                // Values that are not a category are skipped. A null value throws
                // NullPointerException at equalsIgnoreCase.
                if(tmp != null){
                    mapaCategorias.put(clave, new Integer(tmp+1));
                }
            }
        }
        return mapaCategorias;
    }
    public static ArrayList<String> getSubtstraccionListas(ArrayList<String> lista1, ArrayList<String> lista2){
        int menorTamanno = 0;
        if(lista1.size() < lista2.size()){
            menorTamanno = lista1.size();
        }else{
            menorTamanno = lista2.size();
        }
        ArrayList<String> result = new ArrayList<>();
        
        for (int i = 0; i < menorTamanno; i++) {
            // Positions where either side fails isNumber are skipped, so the result is not
            // index-aligned with the inputs. Example: "5" and "2" give "3.0".
            if(isNumber(lista1.get(i)) && isNumber(lista2.get(i))){
                double value1 = Double.parseDouble(lista1.get(i));
                double value2 = Double.parseDouble(lista2.get(i));
                result.add(""+(value1-value2));
            }
        }
        return result;
    }
     /**
     * Determina si la string es una número
     * @param string
     * @return 
     */
    public static boolean isNumber(String string) {
        if (string == null || string.isEmpty()) {
            return false;
        } else if (string.length() >= NUMBER_MAX_LENGTH) {
            try {
                Long.parseLong(string);
            } catch (Exception e) {
                return false;
            }
        } else {
            int i = 0;
            if (string.charAt(0) == ',') {
                return false;
            }
            if (string.charAt(0) == '-') {//identifica números negativos
                if (string.length() <= 1) {
                    return false;
                }
                i++;
            }
            // Shorter strings pass when every character after an optional leading '-' is a digit
            // or '.'. '+', exponents and spaces are rejected.
            while (i < string.length()) {

                if (!Character.isDigit(string.charAt(i)) && string.charAt(i) != '.') {
                    return false;
                }

                i++;
            }
        }
        return true;
    }
    
    
     public static double MeanData(ArrayList<Double> datos) {
        int n = datos.size();
        double mean = 0;

        for (int i = 0; i < n; i++) {
            mean += datos.get(i);
        }

        // An empty list gives 0.0/0, NaN.
        return mean / n;
    }

    /**
     *
     * @param datos Datos de la muestra
     * @param moment Momento a calcular
     * @return Devuelve el momento calculado según el valor de datos y el
     * parámetro moment
     */
    public static double MomentData(ArrayList<Double> datos, int moment) {

        int n = datos.size();
        double mean = MeanData(datos);
        double m = 0;

        for (int i = 0; i < n; i++) {

            m += Math.pow(datos.get(i) - mean, moment);

        }

        // This is a central moment divided by n, so moment 2 is the population variance. Example:
        // [1, 3] with moment 2 has mean 2 and gives (1+1)/2 = 1.
        m /= n;

        return m;
    }

    /**
     *
     * @param datos Datos de la muestra
     * @return Devuelve la raiz cuadrada de la varianza muestral (dividida
     * entre n - 1)
     */
    public static double VarianceData(ArrayList<Double> datos) {

        int n = datos.size();
        double mean = MeanData(datos);
        double m = 0;

        for (int i = 0; i < n; i++) {
            m += Math.pow(datos.get(i) - mean, 2);
        }

        // Dividing by n-1 and then taking the square root gives the sample standard deviation: [1,
        // 3] gives sqrt(2) ≈ 1.414. A single value gives 0/0, NaN.
        m /= (n - 1);

        m = Math.sqrt(m);

        return m;
    }

    /**
     * Asigna rangos a datos ordenados; los valores empatados reciben el rango medio
     */
    public static ArrayList<Double> Rango(ArrayList<Double> datos_ord) {

        // Ranks are 1-based positions in the list, which must be sorted ascending so that equal
        // values sit next to each other. Example: [2, 5, 5, 7] gives [1, 2.5, 2.5, 4].
        ArrayList<Double> rango = new ArrayList<Double>(datos_ord.size());
        rango.add(0, new Double(1));
        double ri;
        boolean interv = false;
        double c = 1;
        int ii = 0;
        // While a run of equal values is open, no rank is added for its later elements. Only the
        // first element's provisional rank sits at index ii.
        for (int i = 1; i < datos_ord.size(); i++) {
            if ((datos_ord.get(i).compareTo(datos_ord.get(i - 1))) == 0) {
                if (!interv) {
                    interv = true;
                    ii = i - 1;
                }
                c++;
            } else {

                if (interv) {
                    ri = 0;
                    // The mean rank of the run is positions ii+1..i summed and divided by c, the
                    // run length. For ii=1 and i=3 that is (2+3)/2 = 2.5.
                    for (int j = ii; j < i; j++) {
                        ri += j + 1;
                    }
                    ri /= c;
                    // The first element's provisional rank is dropped before c copies of the mean
                    // rank are inserted. This leaves rango with one entry per element up to i-1.
                    rango.remove(ii);
                    for (int j = ii; j < i; j++) {
                        rango.add(j, new Double(ri));
                    }
                    interv = false;
                    c = 1;
                }
                // This rank is added after the run is filled, so index i is free and the new rank
                // lands at position i.
                rango.add(i, new Double(i + 1));
            }
            // A run that reaches the last element never meets a different value, so it is closed
            // here, including index i itself.
            if (i == datos_ord.size() - 1) {
                if (interv) {
                    ri = 0;
                    for (int j = ii; j <= i; j++) {
                        ri += j + 1;
                    }
                    ri /= c;

                    rango.remove(ii);
                    for (int j = ii; j <= i; j++) {
                        rango.add(j, new Double(ri));
                    }
                }
            }


        }

        return rango;

    }
}
