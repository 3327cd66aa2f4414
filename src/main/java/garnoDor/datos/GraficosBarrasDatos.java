/*
 * Collects three text columns through the inherited wizard: values to summarise, a grouping column
 * and a segmenting column, each with multiplicity 1. It answers bar-chart style queries over them:
 * all values, values filtered by group, by segment or by both, and sorted distinct values of each
 * column. Every cell passes through TablaDatos.formatearValor before it is tested or returned, and
 * null or blank results are dropped. The three lists are read by the same row index, so they must
 * have equal length. All getters need a confirmed wizard, since the lists stay null otherwise.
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

public class GraficosBarrasDatos extends ComunDatosConFiltro {

    /**
     * Raw lists that hold the selected cells as returned by mapaDatosSeleccionados. Entries are
     * formatted on every read rather than stored as strings.
     */
    protected ArrayList resumir;
    protected ArrayList grupos;
    protected ArrayList segmentar;

    public GraficosBarrasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {

        super(parent, progreso, labelProgreso);

        ArrayList nombres = new ArrayList<String>();
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));

        ArrayList tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);

        ArrayList multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);

        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");

        // The three lists are assigned only when the wizard is confirmed. Otherwise they remain
        // null, which getDistinctValoresGrupos and getDistinctValoresSegmentar report by returning
        // null.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            resumir = mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
            grupos = mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
            segmentar = mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
        }
    }

    public String getCabeceraResumir(){
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
    }

    public String getCabeceraGrupos() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato3"));
    }

    public String getCabeceraSegmentar() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
    }

    /**
     * Keeps duplicates and row order, dropping only cells whose formatted value is null or blank
     * after trimming.
     */
    public ArrayList<String> getValoresResumir() {
        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase(""))) {
                tmp.add(valor);
            }
        }
        return tmp;
    }

    public ArrayList<String> getValoresResumirSgGrupo(String grupo) {
        // A null or blank group disables filtering. Otherwise row i is kept when grupos.get(i) is
        // non-null and its formatted text equals grupo ignoring case.
        if (null == grupo || grupo.trim().equalsIgnoreCase("")) {
            return getValoresResumir();
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != grupos.get(i)) && (TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo))) {
                tmp.add(valor);
            }
        }

        return tmp;
    }

    public ArrayList<String> getValoresResumirSgSegmento(String segmento) {
        // The segment filter mirrors the group filter above, but tests the segmentar list at the
        // same row index.
        if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
            return getValoresResumir();
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != segmentar.get(i)) && (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))) {
                tmp.add(valor);
            }
        }

        return tmp;
    }

    /**
     * Blank filters are peeled off in order. A blank grupo defers to the segment-only filter, a
     * blank segmento defers to the group-only filter, and both blank end in getValoresResumir
     * through the segment method's own fallback.
     */
    public ArrayList<String> getValoresResumirSgGrupoSgSegmento(String grupo, String segmento) {
        if (null == grupo || grupo.trim().equalsIgnoreCase("")) {
            return getValoresResumirSgSegmento(segmento);
        }

        if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
            return getValoresResumirSgGrupo(grupo);
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));
            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != grupos.get(i)) && (null != segmentar.get(i)) && (TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo)) && (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento))) {
                tmp.add(valor);
            }
        }

        return tmp;
    }

    /**
     * Duplicates are found with contains, which is case sensitive, so "Si" and "si" both appear
     * here. The group and segment lists below merge them instead through
     * contieneIgnorandoMayusculas.
     */
    public ArrayList<String> getDistinctValoresResumir() {
        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (!tmp.contains(valor))) {
                tmp.add(valor);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Unlike getValoresResumirSgGrupo, this method has no blank fallback. A null grupo matches no
     * row, because equalsIgnoreCase(null) is false, so the result is empty.
     */
    public ArrayList<String> getDistinctValoresResumirSgGrupo(String grupo) {
        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));
            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != grupos.get(i)) && (TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo)) && (!tmp.contains(valor))) {
                tmp.add(valor);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }

    public ArrayList<String> getDistinctValoresResumirSgSegmento(String segmento) {
        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != segmentar.get(i)) && (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) && (!tmp.contains(valor))) {
                tmp.add(valor);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Both filters must match at the same row, and neither has a fallback, so a null grupo or
     * segmento leaves the list empty.
     */
    public ArrayList<String> getDistinctValoresResumirSgGrupoSgSegmento(String grupo, String segmento) {
        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < resumir.size(); i++) {
            String valor = TablaDatos.formatearValor(resumir.get(i));

            if ((null != valor) && (!valor.trim().equalsIgnoreCase("")) && (null != grupos.get(i)) && (null != segmentar.get(i)) && (TablaDatos.formatearValor(grupos.get(i)).equalsIgnoreCase(grupo)) && (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) && (!tmp.contains(valor))) {
                tmp.add(valor);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Returns null rather than an empty list when no grouping column was loaded, so callers must
     * check for null.
     */
    public ArrayList<String> getDistinctValoresGrupos(){
        if(null == grupos){
            return null;
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < grupos.size(); i++) {
            String grupo = TablaDatos.formatearValor(grupos.get(i));
            // Case-insensitive deduplication keeps the first spelling seen. For example, "Norte"
            // then "NORTE" yields only "Norte", matching how the filters compare groups.
            if ((null != grupo) && (!grupo.trim().equalsIgnoreCase("")) && (!contieneIgnorandoMayusculas(tmp, grupo))) {
                tmp.add(grupo);
            }
        }//end for

        this.ordenaLista(tmp);
        return tmp;
    }

    public ArrayList<String> getDistinctValoresGruposSgSegmento(String segmento) {
        // A blank segment falls back to all distinct groups, including that method's null result
        // when grupos is missing.
        if (null == segmento || segmento.trim().equalsIgnoreCase("")) {
            return getDistinctValoresGrupos();
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < grupos.size(); i++) {
            String grupo = TablaDatos.formatearValor(grupos.get(i));
            if((null != grupo) && (!grupo.trim().equalsIgnoreCase("")) && (null != segmentar.get(i)) && (TablaDatos.formatearValor(segmentar.get(i)).equalsIgnoreCase(segmento)) && (!contieneIgnorandoMayusculas(tmp, grupo))){
                tmp.add(grupo);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Builds the distinct segment labels the same way as the groups: null when not loaded, blanks
     * dropped, first spelling kept ignoring case, then passed to ordenaLista.
     */
    public ArrayList<String> getDistinctValoresSegmentar(){
        if(null == segmentar){
            return null;
        }

        ArrayList<String> tmp = new ArrayList<String>();

        for (int i = 0; i < segmentar.size(); i++) {
            String segmento = TablaDatos.formatearValor(segmentar.get(i));
            if((null != segmento) && (!segmento.trim().equalsIgnoreCase("")) && (!contieneIgnorandoMayusculas(tmp, segmento))){
                tmp.add(segmento);
            }
        }

        this.ordenaLista(tmp);
        return tmp;
    }
}
