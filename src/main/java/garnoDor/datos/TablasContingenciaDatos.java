/*
 * Holds the three string columns behind a contingency table: a row variable, a column variable and
 * a grouping variable. The constructor registers them with the inherited mostrarAsistente and, on
 * success, keeps each column's raw values. The three lists are read in step, so position i in each
 * belongs to the same record. Public getters return formatted values for one group, or for all
 * records when the group is null, along with distinct lists built from them; private getters
 * format a whole column.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import utils.almacenamiento.TablaDatos;

public class TablasContingenciaDatos extends ComunDatosConFiltro {

    /**
     * Raw per-record values of the selected columns; all three stay null when mostrarAsistente
     * returns false.
     */
    private ArrayList filas;
    private ArrayList columnas;
    /**
     * Holds the column chosen for the grouping variable, registered under the GarnoDorDatos.Dato1
     * key; getValoresGrupos formats it.
     */
    private ArrayList resultados;

    public TablasContingenciaDatos(JDialog vtnPrincipal, JProgressBar jpbProgreso, JLabel jlbProgreso) {
        super(vtnPrincipal, jpbProgreso, jlbProgreso);
        //Carga de parametros
        ArrayList<String> nombresVariables = new ArrayList<String>();
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato1"));             //FILAS
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato2"));             //COLUMNAS
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));           //AGRUPACIÓN
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);//N FILAS MAXIMAS
        multiplicidades.add(1);//N COLUMNAS MAXIMAS
        multiplicidades.add(1);
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        //Fin Carga de parametros

        if (mostrarAsistente(vtnPrincipal, jpbProgreso, jlbProgreso, nombresVariables, tipos, multiplicidades, tamaños)) {
            this.filas = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato1"));    //Filas
            this.columnas = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato2"));//Columnas
            this.resultados = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));//Resultados
        }
    }

    public String getCabeceraColumna() {
        return this.mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato2"));
    }

    public String getCabeceraFila() {
        return this.mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("TablasContingenciaDatos.Dato1"));
    }

    public String getCabeceraResultados() {
        return this.mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
    }

    private ArrayList<String> getValoresFilas() {
        if (null == filas) {
            return null;
        }
        return TablaDatos.formatearListaValores(filas);
    }

    /**
     * A null group returns the whole formatted row column. Otherwise row i is kept when grupo
     * equals, ignoring case, the formatted group value at the same position. For example, groups
     * [X, Y, x] with grupo "x" keep rows 0 and 2. Duplicates are kept.
     */
    public ArrayList<String> getValoresFilas(String grupo) {
        if (null == grupo) {
            return getValoresFilas();
        }
        ArrayList<String> tmp = new ArrayList<String>();
        int i = 0;
        for (String fila : getValoresFilas()) {
            if (getValoresGrupos().get(i++).equalsIgnoreCase(grupo)) {
                tmp.add(fila);
            }
        }
        return tmp;
    }

    /**
     * Skips null, blank and exact-duplicate entries, then passes the result through ordenaLista; a
     * null grupo makes it cover every record.
     */
    public ArrayList<String> getDistintValoresFilas(String grupo) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (String fila : this.getValoresFilas(grupo)) {
            if (null == fila || fila.trim().equalsIgnoreCase("")) {
                continue;
            }
            if (!tmp.contains(fila)) {
                tmp.add(fila);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    private ArrayList<String> getValoresColumnas() {
        if (null == columnas) {
            return null;
        }
        return TablaDatos.formatearListaValores(columnas);
    }

    /**
     * Filters the column variable by position in the same way getValoresFilas(String) filters
     * rows.
     */
    public ArrayList<String> getValoresColumnas(String grupo) {
        if (null == grupo) {
            return getValoresColumnas();
        }
        ArrayList<String> tmp = new ArrayList<String>();
        int i = 0;
        for (String col : getValoresColumnas()) {
            if (getValoresGrupos().get(i++).equalsIgnoreCase(grupo)) {
                tmp.add(col);
            }
        }
        return tmp;
    }

    /**
     * Distinct, non-blank column values for the group, passed through ordenaLista just like the
     * row values.
     */
    public ArrayList<String> getDistintValoresColumnas(String grupo) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (String col : getValoresColumnas(grupo)) {
            if (null == col||col.trim().equalsIgnoreCase("")) {
                continue;
            }
            if (!tmp.contains(col)) {
                tmp.add(col);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Formatted grouping values, or null when no grouping column was stored.
     */
    private ArrayList<String> getValoresGrupos() {
        if (null == resultados) {
            return null;
        }
        return TablaDatos.formatearListaValores(resultados);
    }

    /**
     * Only exact empty strings are skipped, so blank values such as " " remain. Duplicates are
     * compared ignoring case, which means "A" and "a" yield only the first one met.
     */
    public ArrayList<String> getDistintValoresGrupos() {
        ArrayList<String> tmp = new ArrayList<String>();
        for (String grupo : this.getValoresGrupos()) {
            if (grupo.equalsIgnoreCase("")) {
                continue;
            }
            if (!contieneIgnorandoMayusculas(tmp, grupo)) {
                tmp.add(grupo);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }
}
