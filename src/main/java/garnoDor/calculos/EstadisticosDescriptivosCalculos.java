package garnoDor.calculos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

/**
 * Descriptive statistics for one variable. Nulls are dropped at construction, so every figure
 * refers to non-null values only. With no values left, means are NaN and getMax, getMin and
 * getRecorrido throw.
 */
public class EstadisticosDescriptivosCalculos {
    private static final ResourceBundle bundle= GarnoDorBundleBuilder.getBundle();
    private final ArrayList<Double> observaciones=new ArrayList<>();

    public EstadisticosDescriptivosCalculos(ArrayList<Double>observaciones){
        for (int i=0; i<observaciones.size(); i++){
            Double value = observaciones.get(i);
            if(null!=value) this.observaciones.add(value);
        }//for
    }//constructor

    /*==================================== getters estadísticos ==========================================*/
    public double getNumObservaciones(){//número de observaciones
        return observaciones.size();
    }//numero observaciones

    public double getSuma(){
        double tmp=0;
        for (double d:observaciones){
            tmp+=d;
        }//for
        return tmp;
    }//sumatorio

    public double getMedia(){
        return getSuma()/observaciones.size();
    }//media

    public double getMediana(){//percentil 50 o quartil2
        return getPercentil(50);
    }//mediana

    public ArrayList<Double> getModa(){
        ArrayList<Double>tmp=new ArrayList<Double>();//lista de las modas
        // Starts at 1, so when all values are distinct every distinct value is returned as a mode.
        // With no values the result is empty.
        int numObs,maxObs=getMaxNunObservaciones();//determinamos el número máximo de observaciones de un datos
        //tomando los valores en el orden en el que aparezcan iremos apuntando los que cuentan el mismo número de veces
        for (double d:observaciones) {
            numObs = Collections.frequency(observaciones, d);
            if (numObs == maxObs && !tmp.contains(d)) tmp.add(d);
        }//for
        Collections.sort(tmp);    //ordenamos la lista
        return tmp;
    }//moda

    public double getMediaGeometrica(){
        double tmp=0;//almacen temporal
        double ceros=0;//almacenamos las observaciones con valor '0' para no calcular ln(0)

        for (double d:observaciones){
                if(d==0){
                    ceros++;
                    continue;
                }//if
            tmp+=Math.log(d);
        }//for

        // Zeros are left out of both the log sum and the count, so [0,2,8] gives
        // exp((ln2+ln8)/2)=4. All-zero data returns 0.
        if (observaciones.size()-ceros==0) return 0; else tmp*=1/(observaciones.size()-ceros);//media geometrica
        tmp=Math.exp(tmp);
        return tmp;
    }//media geométrica

    public double getVarianza(){ // S^2
        double tmp=0;//almacen temporal
        double media=getMedia();//calculamos la media para no hacer muchas llamadas

        for (double observacion:observaciones){
            tmp+= Math.pow(observacion-media,2);//(observacion - media)^2
        }//for

        // Sample variance with n-1. A single observation gives 0·∞ = NaN.
        tmp*=1.0/(observaciones.size()-1.0);//corrección de Bessel
        return tmp;
    }//varianza

    public double getDesviacionTipica(){// S
        return Math.sqrt(getVarianza());
    }//desviación típica

    public double getCV(){//coeficiente de variación
        double tmp=getDesviacionTipica();
        tmp/=getMedia();
        return tmp;
    }//coeficiente de variación

    public double getRecorrido(){ // [max-min]
        double max=Collections.max(observaciones);//máximo
        double min=Collections.min(observaciones);//mínimo

        return max-min;
    }//recorrido

    public double getRecorridoIntercuartilico(){ // Q3-Q1
        return getQ3()-getQ1();
    }//recorrido intercuartilico

    /**
     * permite obtener el quartil q
     * @return Qn, el quartil en formato double
     */
    public double getQ1(){
        return getPercentil(25);
    }

    /**
     * permite obtener el quartil q
     * @return Qn, el quartil en formato double
     */
    public double getQ2(){
        return getPercentil(50);
    }

    /**
     * permite obtener el quartil q
     * @return Qn, el quartil en formato double
     */
    public double getQ3(){
        return getPercentil(75);
    }

    /**
     * permite obtener cualquier percentil
     * @param k percentil
     * @return Pk, el percentil k
     */
    public double getPercentil(int k){
        // Sorts a copy so the stored order, used by getModa and getObservacionesRelevantes, is
        // untouched.
        ArrayList<Double>x=(ArrayList<Double>)observaciones.clone();//clonamos los datos
        Collections.sort(x);//ordenamos los datos
        //Pk=(1-f)*xr + f*x(r+1)
        int r=get_r(k);
        double xr=0;
        double xr1=0;
        if (r>0&&r<x.size()){
            xr=x.get(r-1);
            xr1=x.get(r);
        }else if (r<=0){
            xr=x.get(0);
            xr1=x.get(0);
        }else if (r>=x.size()){
            xr=x.get(x.size()-1);
            xr1=x.get(x.size()-1);
        }//if
        double f=getF(k);//0<=f<1

        double tmp = (1-f)*xr;
        tmp+= f*xr1;

        return tmp;
    }

    public double getDecil(int k) throws Exception {
        // Accepts any non-negative multiple of 10, including 0 and 100.
        if(k%10 != 0 || k<0)throw new Exception(MessageFormat.format(bundle.getString("ARGUMENTO NO VALIDO"), new Object[0]));
        else return getPercentil(k);
    }//decil

    /**
     * método que permite el cálculo de momentos centrales
     * @param k el orden del momento
     * @return Momento central de orden k
     */
    public double getMomento(int k){
        double tmp=0;//almacen temporal
        double media=getMedia();//calculamos la media para no hacer muchas llamadas

        for (double observacion:observaciones){
            tmp+= Math.pow(observacion-media,k);//(observacion - media)^k
        }//for

        // Divides by n, not n-1, so m2 here is the population variance and differs from
        // getVarianza.
        tmp*=(1d/observaciones.size());
        return tmp;
    }//momento

    public double getAsimetria(){
        double m3=getMomento(3);
        double m2=getMomento(2);
        // Population skewness. Constant data makes m2 zero and the result NaN.
        return m3/Math.pow(m2,3d/2d);
    }//asimetria

    public double getCurtois(){
        double m4=getMomento(4);
        double m2=getMomento(2);
        double tmp=m4/Math.pow(m2,2);
        // Excess kurtosis: subtracting 3 gives 0 for a normal distribution.
        return tmp-3;
    }//curtois
    /*==================================== / getters estadísticos ==========================================*/

    /*==================================== lista de observaciones concretas ==========================================*/
    public ArrayList<Double>getObservacionesAtipicas(){//lista de las observaciones atípicas
        ArrayList<Double>tmp=new ArrayList<>();
        for (Double d : observaciones){
            // Values exactly on a fence count as atypical. getLi and getLs re-sort the data on
            // each call, so this loop costs a sort per element.
            if(d<=getLi()||d>=getLs()) tmp.add(d);
        }//for
        // Callers receive null, not an empty list, when nothing is atypical.
        if (tmp.isEmpty()) tmp=null;//si la lista está vacía, devolvemos un null
        return tmp;
    }//getObservacionesAtipicas

    public Double getMinObsAtipica(){//menor obervacion sospechosa
        Double min=null;//inicializamos min a null para luego poder comprobar si no hay observaciones atípicas
        if(null!=getObservacionesAtipicas()) {//primenero nos aseguramos que la lista no es null
            for (Double d : getObservacionesAtipicas()) {//ahora la lista no es null, recorremos la lista
                if (d <= getLi()) {//si la observación es menor o igual al límite inferior miramos cual es el más pequeño
                    if (null == min) min = d; else if (d < min) min = d;
                }//if
            }//for
        }//if
        return min;//cuando recorra la lista completamente devolveremos su valor mínimo
    }//getMinObsAtipica

    public Double getMinObsRegular(){
        // Stays +∞ when no observation lies strictly inside the fences.
        Double min=Double.POSITIVE_INFINITY;
        for (Double d:getObservacionesNoAtipicas()){
            if (d<min) min=d;
        }//for
        return min;
    }//getMinObsRegular

    public Double getMaxObsAtipica(){//mayor obervacion atípica
        Double max=null;//inicializamos max a null para luego poder comprobar si no hay observaciones atípicas
        if(null!=getObservacionesAtipicas()) {//primenero nos aseguramos que la lista no es null
            for (Double d : getObservacionesAtipicas()) {//ahora la lista no es null, recorremos la lista
                if (d >= getLs()) {//si la observación es mayor o igual al limite superior miramos cual es el más grande
                    if (null == max) max = d; else if (d > max) max = d;
                }//if
            }//for
        }//if
        return max;//cuando recorra la lista completamente devolveremos su valor máximo
    }//getMaxObsAtipica

    public Double getMaxObsRegular(){
        // Stays -∞ when no observation lies strictly inside the fences.
        Double max=Double.NEGATIVE_INFINITY;
        for (Double d:getObservacionesNoAtipicas()){
            if (d>max) max=d;
        }//for
        return max;
    }//getMaxObsRegular

    private ArrayList<Double> getObservacionesNoAtipicas(){
        ArrayList<Double>tmp=new ArrayList<>();
        for (Double d : observaciones){
            if(d>getLi()&&d<getLs()) tmp.add(d);
        }//for
        return tmp;
    }//getObservacionesNoAtipicas

    public ArrayList<Double>getObservacionesRelevantes(boolean incluir_atipicas){
        // With true, the internal list itself is returned, so changes made by the caller alter
        // later results.
        if (incluir_atipicas) return observaciones; else return getObservacionesNoAtipicas();
    }//getObservacionesRelevantes

    /*==================================== / lista de observaciones concretas ==========================================*/

    /*==================================== transformaciones para los calculos ==========================================*/
    private double getR(int k){
        double tmp=observaciones.size()+1;
        tmp*=k;
        tmp/=100;
        return tmp;
    }//getR

    private int get_r(int k){
        double rk=getR(k);
        rk=Math.floor(rk);
        // Clamped to [0,n] so getPercentil can index the sorted copy.
        if (rk>observaciones.size()) rk=observaciones.size(); else if (rk<0) rk=0;
        return (int)rk;
    }//  get_r

    private double getF(int k){
        return (getR(k)-get_r(k));
    }
    /*==================================== / transformaciones para los calculos ==========================================*/

    /*==================================== otros getters ==========================================*/
    public double getMax(){
        return Collections.max(observaciones);
    }//getMax

    public double getMin(){
        return Collections.min(observaciones);
    }//getMin

    private int getMaxNunObservaciones(){
        int numObs;//numero de veces que es el mismo valor
        int maxObs=1;//número máximo de observaciones de un datos
        //determinamos:  número máximo de observaciones de un datos
        for (double d:observaciones){
            numObs=Collections.frequency(observaciones,d);
            if (numObs>maxObs) maxObs=numObs;
        }
        return maxObs;
    }//getMaxNunObservaciones

    private double getLi(){
        // Tukey's fences: 1.5 interquartile ranges beyond Q1 and Q3.
        return getQ1()-1.5*getRecorridoIntercuartilico();
    }//getLi

    private double getLs(){
        return getQ3()+1.5*getRecorridoIntercuartilico();
    }//getLs
    /*==================================== / otros getters ==========================================*/

}//class
