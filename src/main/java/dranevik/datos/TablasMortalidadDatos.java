package dranevik.datos;

import asistente.principal.AsistenteESDatos;

import dranevik.peldetro.DranevikBundle;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Variables que se necesitan para tablas de mortalidad
 */
public class TablasMortalidadDatos extends ComunDatos{

    /* Grupos de población elegidos */
    private final boolean hombres;
    private final boolean mujeres;
    private final boolean total;
    
    private ArrayList<Double> limInf;
    private ArrayList<Double> defuncionesHombres;
    private ArrayList<Double> poblacionHombres;
    private ArrayList<Double> defuncionesMujeres;
    private ArrayList<Double> poblacionMujeres;
    private ArrayList<Double> defuncionesTotales;
    private ArrayList<Double> poblacionTotal;
    
    public final static ResourceBundle bundle = DranevikBundle.getBundle();

    public static final String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    public static final String variableDefuncionesHombres =  bundle.getString("TablasMortalidadController.mensaje1");
    public static final String variablePoblacionHombres =  bundle.getString("ComunController.mensaje23");
    public static final String variableDefuncionesMujeres = bundle.getString("TablasMortalidadController.mensaje2");
    public static final String variablePoblacionMujeres = bundle.getString("ComunController.mensaje24");
    public static final String variableDefuncionesTotales = bundle.getString("TablasMortalidadController.mensaje3");
    public static final String variablePoblacionTotal = bundle.getString("ComunController.mensaje25");

    /**
     * Constructor
     * @param dialogParent el dialogo padre
     * @param progreso barra de progreso que se mostrará al abrir el fichero
     * @param labelProgreso label asociado a la barra de progreso
     * @param hombres true si se ha elegido una columna para hombres
     * @param mujeres true si se ha elegido una columna para mujeres
     * @param total true si se ha elegido una columna para el total de poblacion
     */
    public TablasMortalidadDatos(JDialog dialogParent, JProgressBar progreso, JLabel labelProgreso, 
                                boolean hombres, boolean mujeres, boolean total){ 
        super(dialogParent, progreso,labelProgreso);

        this.hombres = hombres;
        this.mujeres = mujeres;
        this.total = total;

        // The four lists built below run in step, so entry i of names, types, multiplicities and
        // sizes describes the same column. Any column added or removed must change all four blocks
        // in the same order.
        ArrayList<String> nombres = new ArrayList<String>(); 
        nombres.add(variableLimiteInferiorGruposEdad);
        if (hombres) {
            nombres.add(variableDefuncionesHombres);
            nombres.add(variablePoblacionHombres);
        }
        if (mujeres) {
            nombres.add(variableDefuncionesMujeres);
            nombres.add(variablePoblacionMujeres);
        }
        if (total) {
            if (!hombres || !mujeres) {    //En caso de que se hayan elegido ambas columnas no se necesita pedir el total
                nombres.add(variableDefuncionesTotales);
                nombres.add(variablePoblacionTotal);
            }
        }
        ArrayList<Integer> tipos = new ArrayList<Integer>(); 
        tipos.add(AsistenteESDatos.numerico);
        if (hombres) {
            tipos.add(AsistenteESDatos.numerico);
            tipos.add(AsistenteESDatos.numerico);
        }
        if (mujeres) {
            tipos.add(AsistenteESDatos.numerico);
            tipos.add(AsistenteESDatos.numerico);
        }
        if (total) {
            if (!hombres || !mujeres) {    //En caso de que se hayan elegido ambas columnas no se necesita pedir el total
                tipos.add(AsistenteESDatos.numerico);
                tipos.add(AsistenteESDatos.numerico);
            }
        }
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);
        if (hombres) {
            multiplicidades.add(1);
            multiplicidades.add(1);
        }
        if (mujeres) {
            multiplicidades.add(1);
            multiplicidades.add(1);
        }
        if (total) {
            if (!hombres || !mujeres) {    //En caso de que se hayan elegido ambas columnas no se necesita pedir el total
                multiplicidades.add(1);
                multiplicidades.add(1);
            }
        }
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        if (hombres) {
            tamaños.add("p");
            tamaños.add("p");
        }
        if (mujeres) {
            tamaños.add("p");
            tamaños.add("p");
        }
        if (total) {
            if (!hombres || !mujeres) {
                tamaños.add("p");
                tamaños.add("p");
            }
        }

        // The data lists are assigned only when the wizard returns true. Otherwise every list
        // field stays null.
        if (mostrarAsistente(dialogParent, progreso, labelProgreso, nombres, tipos, multiplicidades,tamaños)) {
            this.limInf=(ArrayList<Double>) mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
            this.defuncionesHombres=(ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesHombres);
            this.poblacionHombres=(ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionHombres);
            this.defuncionesMujeres=(ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesMujeres);
            this.poblacionMujeres=(ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionMujeres);
            // The two total columns are never requested when both sexes are chosen, so in that
            // case these lists are looked up under keys the wizard was not given.
            this.defuncionesTotales=(ArrayList<Double>) mapaDatosSeleccionados.get(variableDefuncionesTotales);
            this.poblacionTotal=(ArrayList<Double>) mapaDatosSeleccionados.get(variablePoblacionTotal);
        }

    }

    /**
     * Devuelve los limites inferiores de los grupos de edad con valores no nulos
     * @param ordenada true si se quieren ordenados de menor a mayor
     * @return los limites inferiores
     */
    public ArrayList<Long> getLimInf(boolean ordenada){
        // Rows with a null lower limit are skipped. The cast truncates toward zero, so 4.9 becomes
        // 4 and -0.5 becomes 0.
        ArrayList<Long> tmp = new ArrayList<Long>();
        Long l;
        for (Double lim: limInf){
            l=null;
            if (null!=lim){
                double li=lim;
                l=(long)li;
                tmp.add(l);
            }
        }
        // The per-group getters below call this with false because they read the data lists by the
        // same position as this list. Sorting would break that pairing.
        if (ordenada){
            java.util.Collections.sort(tmp);
        }
        return tmp;
    }
    
    /**
     * Obtiene las defunciones de hombres para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de las defunciones de hombres
     */
    public long getDefuncionesHombres(int limInf){
        // Every row whose lower limit equals limInf is added in, so repeated limits are summed.
        // Null deaths are skipped, no match gives 0, and the total is truncated: 12.5 + 7.8 = 20.3
        // returns 20.
        ArrayList<Long> infs = getLimInf(false);
        double defunciones = 0;
        for (int i=0;i<infs.size();i++){
            // Long compared with int unboxes to a numeric comparison. If the parameter became a
            // Long, == would compare references and miss equal values above the small cached
            // range.
            if ((infs.get(i) == limInf) && 
                (null!=defuncionesHombres.get(i))) 
            {
                defunciones = defunciones + defuncionesHombres.get(i);
            }
        }
        return (long) defunciones;
    }

    
    /**
     * Obtiene la poblacion de hombres para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de la poblacion de hombres
     */
    public long getPoblacionHombres(int limInf){
        // Same rule as getDefuncionesHombres. Matching rows are summed, nulls are skipped and the
        // result is truncated toward zero.
        ArrayList<Long> infs = getLimInf(false);
        double poblacion = 0;
        for (int i=0;i<infs.size();i++){
            if ((infs.get(i) == limInf) && 
                (null!=poblacionHombres.get(i)) ) 
            {
                poblacion = poblacion + poblacionHombres.get(i);
            }
        }
        return (long) poblacion;
    }
    
    /**
     * Obtiene las defunciones de mujeres para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de las defunciones de mujeres
     */
    public long getDefuncionesMujeres(int limInf){
        // Same rule as getDefuncionesHombres. Matching rows are summed, nulls are skipped and the
        // result is truncated toward zero.
        ArrayList<Long> infs = getLimInf(false);
        double defunciones = 0;
        for (int i=0;i<infs.size();i++){
            if ((infs.get(i) == limInf) && 
                (null!=defuncionesMujeres.get(i)) )
            {
                defunciones = defunciones + defuncionesMujeres.get(i);
            }
        }
        return (long) defunciones;
    }

    
    /**
     * Obtiene la poblacion de mujeres para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de la poblacion de mujeres
     */
    public long getPoblacionMujeres(int limInf){
        // Same rule as getDefuncionesHombres. Matching rows are summed, nulls are skipped and the
        // result is truncated toward zero.
        ArrayList<Long> infs = getLimInf(false);
        double poblacion = 0;
        for (int i=0;i<infs.size();i++){
            if ((infs.get(i) == limInf) && 
                (null != poblacionMujeres.get(i)) ) 
            {
                poblacion = poblacion + poblacionMujeres.get(i);
            }
        }
        return (long) poblacion;
    }

    
    /**
     * Obtiene las defunciones totales para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de las defunciones totales
     */
    public long getDefuncionesTotales(int limInf){
        // Same rule as getDefuncionesHombres. Matching rows are summed, nulls are skipped and the
        // result is truncated toward zero.
        ArrayList<Long> infs = getLimInf(false);
        double defunciones = 0;
        for (int i=0;i<infs.size();i++){
            if ((infs.get(i) == limInf) && 
                (null != defuncionesTotales.get(i)))
            {
                defunciones = defunciones + defuncionesTotales.get(i);
            }
        }
        return (long) defunciones;
    }
    
    /**
     * Obtiene la poblacion total para un determinado limite inferior
     * @param limInf limite inferior del grupo de edad
     * @return la suma de la poblacion total
     */
    public long getPoblacionTotal(int limInf){
        // Same rule as getDefuncionesHombres. Matching rows are summed, nulls are skipped and the
        // result is truncated toward zero.
        ArrayList<Long> infs = getLimInf(false);
        double poblacion = 0;
        for (int i=0;i<infs.size();i++){
            if ((infs.get(i) == limInf) && 
                (null != poblacionTotal.get(i)))
            {
                poblacion = poblacion + poblacionTotal.get(i);
            }
        }
        return (long) poblacion;
    }
}
