/*
 * Collects the inputs for a line chart: up to 99 numeric columns, one per line, plus a single
 * string column of X-axis categories. The constructor registers these with the inherited
 * mostrarAsistente and keeps the category values only when it succeeds. Getters read headers from
 * mapaSeleccion and values from mapaDatosSeleccionados, with line columns keyed by variable name
 * plus a zero-based index.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class GraficosLineasDatos extends ComunDatos {

    public static final String variableVariablesParaLineas = GarnoDorBundleBuilder.getBundle().getString("GraficosLineasDatos.Dato1");
    public static final String variableCategoriasEjeX = GarnoDorBundleBuilder.getBundle().getString("GraficosLineasDatos.Dato2");
    private ArrayList<String> categorias;    

    public GraficosLineasDatos(JDialog vtnPrincipal, JProgressBar jpbProgreso, JLabel jlbProgreso) {
        super(vtnPrincipal, jpbProgreso, jlbProgreso);        

        //Carga de parametros
        ArrayList<String> nombresVariables = new ArrayList<String>();
        nombresVariables.add(variableVariablesParaLineas);
        nombresVariables.add(variableCategoriasEjeX);
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.cadena);
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(99);
        multiplicidades.add(1);
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        tamaños.add("");
        //Fin Carga de parametros

        if (mostrarAsistente(vtnPrincipal, jpbProgreso, jlbProgreso, nombresVariables, tipos, multiplicidades, tamaños)) {

            this.categorias = (ArrayList<String>) this.mapaDatosSeleccionados.get(variableCategoriasEjeX);
        }

    }

    /**
     * Scans indices from 0 up to the number of entries in mapaSeleccion, keeping each header found
     * and skipping indices with none. When gaps exist, position k of the result need not match
     * index k used by getValoresLinea.
     */
    public ArrayList<String> getCabecerasLineas() {
        ArrayList<String> resultados = new ArrayList<String>();
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = variableVariablesParaLineas + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                resultados.add(columna);
            }
        }
        return resultados;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller affect the
     * held data; null when no column is held at that index.
     */
    public ArrayList<Double> getValoresLinea(int id) {
        return (ArrayList<Double>) this.mapaDatosSeleccionados.get(variableVariablesParaLineas + id);
    }

    public String getCabeceraCategorias() {
        return mapaSeleccion.get(variableCategoriasEjeX);
    }

    /**
     * Shallow copy of the category values, or null when the assistant did not succeed.
     */
    public ArrayList<String> getValoresCategorias() {
        if (null == categorias) {
            return null;
        }
        return (ArrayList<String>) categorias.clone();
    }
}
