/*
 * Defines the data inputs for a confidence-interval chart and exposes what the user selected. The
 * constructor registers four variables with the inherited mostrarAsistente: point estimates, lower
 * limits and upper limits (numeric, up to 99 columns each) and a single string column of X-axis
 * labels. The label column is stored only when that call returns true. The getters then read two
 * inherited maps: mapaSeleccion gives the header chosen for a key, and mapaDatosSeleccionados
 * gives that column's values. Multi-column variables are keyed by the variable name followed by a
 * zero-based index.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class GraficosIntervalosConfianzaDatos extends ComunDatos {

    /**
     * Label values captured after the assistant succeeds; stays null when mostrarAsistente returns
     * false, and getValoresCategorias then returns null.
     */
    private ArrayList<String> categorías;

    //estas constantes se corresponden con los nombres de las variables introducidos en la definición de los datos para las variables
    public static final ResourceBundle bundle = GarnoDorBundleBuilder.getBundle();
    public static final String variableEstimacionesPuntuales = bundle.getString("GraficosIntervalosConfianzaDatos.Dato1");                    //Estimaciones puntuales
    public static final String variableLimitesInferioresIc = bundle.getString("GraficosIntervalosConfianzaDatos.Dato2");                             //Limites inferiores del intervalo de confianza
    public static final String variableLimitesSuperioresIc = bundle.getString("GraficosIntervalosConfianzaDatos.Dato3");                             //Limites superiores del intervalo de confianza
    public static final String variableEtiquetasEjeX = bundle.getString("GraficosIntervalosConfianzaDatos.Dato4");                                   //Etiquetas eje "X" Categorias

    /**
     * Constructor del datos del asistente
     * @param vtnPrincipal JDialog ventana principal del asistente
     * @param jpbProgreso JProgressBar barra de progreso de la carga de los datos
     * @param jlbProgreso JLabel Etiqueta informativa de la carga de los datos
     */
    public GraficosIntervalosConfianzaDatos(JDialog vtnPrincipal, JProgressBar jpbProgreso, JLabel jlbProgreso) {
        super(vtnPrincipal, jpbProgreso, jlbProgreso);
        //Carga de parametros
        ArrayList<String> nombresVariables = new ArrayList<String>();
        nombresVariables.add(variableEstimacionesPuntuales);
        nombresVariables.add(variableLimitesInferioresIc);
        nombresVariables.add(variableLimitesSuperioresIc);
        nombresVariables.add(variableEtiquetasEjeX);
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.cadena);
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        // Each numeric variable allows up to 99 columns; the getNum* loops below stop at the same
        // bound of 99.
        multiplicidades.add(99);
        multiplicidades.add(99);
        multiplicidades.add(99);
        multiplicidades.add(1);        
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        tamaños.add("p");
        tamaños.add("p");
        tamaños.add("");
        //Fin Carga de parametros
        if (mostrarAsistente(vtnPrincipal, jpbProgreso, jlbProgreso, nombresVariables, tipos, multiplicidades, tamaños)) {
            // The label variable allows a single column, so it is stored under its plain name with
            // no index suffix; the cast expects its values as a list of strings.
            this.categorías = (ArrayList<String>) this.mapaDatosSeleccionados.get(GraficosIntervalosConfianzaDatos.variableEtiquetasEjeX);
        }
    }

    /**
     * Counts estimate columns by probing keys name+0, name+1, and so on until one has no header or
     * 99 is reached. For example, headers at indices 0 and 1 but none at 2 give 2, and a column at
     * index 3 after a gap at 2 is not counted.
     */
    public int getNumEstimaciones() {
        int i = 0;
        GarnoDorBundleBuilder.getBundle();
        while (i < 99 && null != mapaSeleccion.get(variableEstimacionesPuntuales + i)) {
            i++;
        };
        return i;
    }

    /**
     * id is the zero-based index that getNumEstimaciones counts; an index with no selection yields
     * null.
     */
    public String getCabeceraEstimación(int id) {
        GarnoDorBundleBuilder.getBundle();
        return mapaSeleccion.get(variableEstimacionesPuntuales + id);
    }

    /**
     * Returns a shallow copy, so callers can change the list without altering the stored column;
     * null when nothing is held at that index.
     */
    public ArrayList<Double> getValoresEstimación(int id) {
        ArrayList<Double> estimacion = (ArrayList<Double>) mapaDatosSeleccionados.get(variableEstimacionesPuntuales + id);
        if (null == estimacion) {
            return null;
        }
        return (ArrayList<Double>) estimacion.clone();
    }

    /**
     * Counts upper-limit columns with the same contiguous probing as getNumEstimaciones.
     */
    public int getNumSuperiores() {
        int i = 0;
        while (i < 99 && null != mapaSeleccion.get(variableLimitesSuperioresIc + i)) {
            i++;
        };
        return i;
    }

    public String getCabeceraSuperior(int id) {
        return mapaSeleccion.get(variableLimitesSuperioresIc + id);
    }

    /**
     * Shallow copy of the upper limits at index id, or null when that index has no data.
     */
    public ArrayList<Double> getValoresSuperior(int id) {
        ArrayList<Double> superior = (ArrayList<Double>) mapaDatosSeleccionados.get(variableLimitesSuperioresIc + id);
        if (null == superior) {
            return null;
        }
        return (ArrayList<Double>) superior.clone();
    }

    /**
     * Counts lower-limit columns with the same contiguous probing as getNumEstimaciones.
     */
    public int getNumInferiores() {
        int i = 0;
        while (i < 99 && null != mapaSeleccion.get(variableLimitesInferioresIc + i)) {
            i++;
        };
        return i;
    }

    public String getCabeceraInferior(int id) {
        return mapaSeleccion.get(variableLimitesInferioresIc + id);
    }

    public ArrayList<Double> getValoresInferior(int id) {
        ArrayList<Double> inferior = (ArrayList<Double>) mapaDatosSeleccionados.get(variableLimitesInferioresIc + id);
        if (null == inferior) {
            return null;
        }
        return (ArrayList<Double>) inferior.clone();
    }

    public String getCabeceraCategorias() {
        return mapaSeleccion.get(variableEtiquetasEjeX);
    }

    /**
     * Null when the assistant did not succeed; otherwise a shallow copy of the labels.
     */
    public ArrayList<String> getValoresCategorias() {
        if (null == categorías) {
            return null;
        }
        return (ArrayList<String>) categorías.clone();
    }
}
