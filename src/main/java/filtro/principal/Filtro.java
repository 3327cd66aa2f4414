/*
 * Copies each variable's values out of the shared data map into two parallel structures (a name
 * list and an array of value lists, paired by index) and gives both to a JDFiltro dialog where the
 * user builds conditions. getSeleccion turns those conditions into one Boolean per data row by
 * running filtrar, which reads the AND/OR radio and feeds each condition, in list order, to a
 * ProcesadoraItems. The static number format configured here is the one ProcesadoraItems uses to
 * parse condition values. Once the dialog is disposed, getSeleccion returns null and
 * getCadenaDeFiltrado returns an empty string.
 */
package filtro.principal;

import caltaBex.datos.ComunDatos;

import filtro.peldetro.FiltroBundle;
import filtro.vistas.CondicionFiltro;
import filtro.vistas.JDFiltro;
import filtro.vistas.ResultadoDialogoFiltro;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;

public class Filtro {

    public JDFiltro dialogo;

    private ComunDatos datos;

    public static NumberFormat formatoDecimales03 = NumberFormat.getNumberInstance();

    /**
     * Order follows the HashMap key set, not any reading order; index i here always pairs with
     * slot i of listaDeValoresDeLasVariables.
     */
    private ArrayList<String> nombresDeVariablesLeidas; // contiene los
                                                        // nombres de las
                                                        // variables
                                                        // leidas en
                                                        // orden.

    private ArrayList[] listaDeValoresDeLasVariables; // cada elemento
                                                      // es un
                                                      // ArrayList que
                                                      // contiene los
                                                      // valores de
                                                      // una
                                                      // variable.

    private ArrayList<Boolean> seleccion;

    /** Bundle con los mensajes de la clase. */
    public static ResourceBundle bundle = FiltroBundle.getBundle();


    public Filtro(JDialog parent, ComunDatos datos) {
        this.datos = datos;

        // Must run before the dialog is built, because the dialog receives the two structures
        // filled here.
        crearListaDeNombresYValoresDeVariables(datos);

        dialogo = new JDFiltro(parent, nombresDeVariablesLeidas, listaDeValoresDeLasVariables);
        // The format is static, so every Filtro instance reconfigures the same object that
        // ProcesadoraItems reads.
        formatoDecimales03.setMaximumFractionDigits(3);
        formatoDecimales03.setMinimumFractionDigits(0);
        formatoDecimales03.setMinimumIntegerDigits(1);
        formatoDecimales03.setMaximumIntegerDigits(12);
    }

    private void crearListaDeNombresYValoresDeVariables(ComunDatos datos) {
        nombresDeVariablesLeidas = new ArrayList<String>();

        HashMap<String, ArrayList> mapaVariablesLeidas = datos.getMapaTodosDatos();
        // One slot per map entry; each slot gets a new ArrayList, so changes to these lists do not
        // alter the map's own lists.
        listaDeValoresDeLasVariables = new ArrayList[mapaVariablesLeidas.size()];
        int i = 0;
        Set<String> nombresDeVariables = mapaVariablesLeidas.keySet();
        for (String nombre : nombresDeVariables) {
            nombresDeVariablesLeidas.add(nombre);
            ArrayList valores = new ArrayList();
            ArrayList valoresDeLaVariable = mapaVariablesLeidas.get(nombre);
            valores.addAll(valoresDeLaVariable);
            listaDeValoresDeLasVariables[i++] = valores;
        }
    }

    /**
     * Defaults to the OR label and switches to AND only when that radio is selected. For example,
     * with AND and three rows, seleccion starts as [true,true,true]; a condition failing on row 1
     * gives [true,false,true].
     */
    private ArrayList<Boolean> filtrar() {
        String operacion = bundle.getString("LabelRadioO.Text");
        if (dialogo.getJRBAnd().isSelected()) {
            operacion = bundle.getString("LabelRadioY.Text");
        }

        ProcesadoraItems procesadora =
            new ProcesadoraItems(operacion, nombresDeVariablesLeidas, listaDeValoresDeLasVariables);
        DefaultListModel modeloCondiciones = dialogo.getLista();

        Object[] listaDeCondicionesACumplir = modeloCondiciones.toArray();
        for (Object objCondicion : listaDeCondicionesACumplir) {
            CondicionFiltro condicionACumplir = (CondicionFiltro) objCondicion;
            procesadora.procesar(condicionACumplir);
        }
        return procesadora.getSeleccion();
    }

    public ResultadoDialogoFiltro mostrarDialogo() {
        if (null != dialogo) {
            dialogo.setVisible(true);
        }
        return dialogo.getResultado();
    }

    public void cerrarDialogo() {
        if (null != dialogo) {
            dialogo.dispose();
        }
    }

    public void ocultarDialogo() {
        if (null != dialogo) {
            dialogo.setVisible(false);
        }
    }

    /**
     * Recomputed on every call rather than cached; callers must handle null once the dialog is
     * disposed.
     */
    public ArrayList<Boolean> getSeleccion() {
        if (!this.isDisposed()) {
            seleccion = this.filtrar();
        }
        else {
            seleccion = null;
        }
        return seleccion;
    }

    /**
     * Joins each condition's text with a trailing space; with no conditions the result is empty.
     */
    public String getCadenaDeFiltrado() {
        String cdf = "";
        if (!this.isDisposed()) {
            for (Object o : dialogo.getLista().toArray()) {
                CondicionFiltro item = (CondicionFiltro) o;
                cdf += item.toString() + " ";
            }
            return cdf;
        }
        else {
            return cdf;
        }
    }

    public boolean isDisposed() {
        return dialogo.isDisposed();
    }

    /**
     * With the list empty, the next selection is all true under AND and all false under OR.
     */
    public void borrar() {
        dialogo.getLista().clear();
    }
}
