/*
 * Supplies data for a pie chart: one string column whose values are summarised and a second string
 * column that splits rows into segments. After the inherited assistant succeeds, both columns are
 * kept as raw lists read by position, so row i of resumir pairs with row i of segmentar. The
 * getters format values through TablaDatos and build either plain or distinct lists, covering all
 * rows or only the rows whose segment matches a given value, ignoring case.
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

public class GraficosSectoresDatos extends ComunDatosConFiltro {

    /**
     * Raw values by row; both stay null when mostrarAsistente returns false, and the methods that
     * loop over resumir need it set.
     */
    private ArrayList resumir;
    private ArrayList segmentar;

    public GraficosSectoresDatos(JDialog vtnPrincipal, JProgressBar jpbProgreso, JLabel jlbProgreso) {
        super(vtnPrincipal, jpbProgreso, jlbProgreso);

        //Carga de parametros
        ArrayList<String> nombresVariables = new ArrayList<String>();        
        // These bundle strings are reused later as keys into mapaDatosSeleccionados and
        // mapaSeleccion, so the registered names and the lookup keys must stay identical.
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));//Resumir
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));//Segmentar
        ArrayList<Integer> tipos = new ArrayList<Integer>();        
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);
        multiplicidades.add(1);
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("");
        tamaños.add("");
        //Fin Carga de parametros

        if (mostrarAsistente(vtnPrincipal, jpbProgreso, jlbProgreso, nombresVariables, tipos, multiplicidades, tamaños)) {
            this.resumir = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
            this.segmentar = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
        }

    }

    public String getCabeceraResumir() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
    }

    public ArrayList getValoresResumir() {
        return TablaDatos.formatearListaValores(this.resumir);
    }

    /**
     * Drops null or blank formatted values and exact duplicates (contains is case-sensitive), then
     * passes the list to ordenaLista. For example, rows "A", "a", "", "A" leave A and a.
     */
    public ArrayList<String> getDistinctValoresResumir() {
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));
            if (null != valor && !valor.trim().equalsIgnoreCase("") && !tmp.contains(valor)) {
                tmp.add(valor);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * A null or blank segment means no filter and returns every formatted value. Otherwise
     * duplicates are kept, so the result has one entry per matching row.
     */
    public ArrayList<String> getValoresResumirSgSegmento(String segmento) {
        if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
            return this.getValoresResumir();
        }
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < resumir.size(); i++) {
            // Rows with a null segment never match and are skipped before their value is
            // formatted.
            if (null == segmentar.get(i)) {//entonces no coincide con ninguno
                continue;
            }
            if (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) {
                tmp.add(TablaDatos.formatearValor(resumir.get(i)));
            }
        }
        return tmp;
    }

    /**
     * Unlike getValoresResumirSgSegmento, a null segment is not treated as all rows:
     * equalsIgnoreCase(null) is false for every row, so the result is empty.
     */
    public ArrayList<String> getDistinctValoresResumirSgSegmento(String segmento) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));
            if (null != valor && !valor.trim().equalsIgnoreCase("")) {//NO ES NULO
                if (null != segmentar.get(i)) {//no hay nulo en la columna de agrupación
                    if (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) {
                        if (!tmp.contains(valor)) {
                            tmp.add(valor);
                        }
                    }
                }
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Duplicates are detected with contieneIgnorandoMayusculas instead of contains, so values that
     * differ only in case keep the first spelling seen; null when no segment column was stored.
     */
    public ArrayList<String> getDistinctValoresSegmentar() {
        if (null == segmentar) {
            return null;
        }
        ArrayList<String> tmp = new ArrayList<String>();
        for (int i = 0; i < segmentar.size(); i++) {
            String segmento = TablaDatos.formatearValor(segmentar.get(i));
            if (null != segmento && !segmento.trim().equalsIgnoreCase("")) {
                if (!contieneIgnorandoMayusculas(tmp, segmento)) {
                    tmp.add(segmento);
                }
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    public Object getCabeceraSegmentar() {
      return this.mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
    }
}
