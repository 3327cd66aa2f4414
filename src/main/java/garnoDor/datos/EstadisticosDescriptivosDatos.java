/*
 * Gathers, through the inherited wizard, a numeric entry with multiplicity 50 whose columns are to
 * be summarised, plus one text column used to segment rows. The constructor runs the wizard, and
 * only a confirmed wizard fills the cached lists that the getters read. Per-column values and
 * headers are looked up by the bundle label with the column index appended. Filtering by group
 * keeps a value when the segment label at the same row matches the group ignoring case.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class EstadisticosDescriptivosDatos extends ComunDatosConFiltro {

    private ArrayList<Double> resumir;
    private ArrayList<String> segmentar;

    public EstadisticosDescriptivosDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {

        super(parent, progreso, labelProgreso);

        ArrayList nombres = new ArrayList<String>();
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));

        ArrayList tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.cadena);

        ArrayList multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(50);
        multiplicidades.add(1);

        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        tamaños.add("");

        // Without confirmation both fields remain null, and getValoresSegmentar returns that null.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            resumir = (ArrayList<Double>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));
            segmentar = (ArrayList<String>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
        }
    }

    public String getCabeceraSegmentar() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
    }

    public ArrayList<String> getValoresSegmentar() {
        return segmentar;
    }

    public ArrayList<String> getDistintValoresSegmentar() {
        ArrayList<String> tmp = new ArrayList<String>();

        // Blank labels are skipped. Duplicates are compared ignoring case, as filtering by group
        // does.
        for (String s : getValoresSegmentar()) {
            if ((!s.equalsIgnoreCase("")) && !contieneIgnorandoMayusculas(tmp, s)) {
                tmp.add(s);
            }
        }

        // The distinct labels are passed to the inherited ordenaLista before they are returned.
        this.ordenaLista(tmp);
        return tmp;
    }

    public ArrayList<String> getCabecerasResumir() {
        ArrayList<String> resultados = new ArrayList<String>();

        // Suffixes run from 0 to mapaSeleccion.size()-1, and absent keys are skipped. For example,
        // a map of two entries tries label+0 and label+1, so a single selected column yields one
        // header.
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                resultados.add(columna);
            }
        }

        return resultados;
    }

    public ArrayList<Double> getValoresResumirPorIndice(int indice) {
        //Obtengo los valores seleccionados para mostrar
        return (ArrayList<Double>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2") + indice);
    }

    /**
     * A null grupo yields the unfiltered column. Otherwise rows are walked by position against the
     * segment labels, so the segment list must be at least as long as the column. Row k is kept
     * when its label equals grupo ignoring case.
     */
    public ArrayList<Double> getValoresResumirPorIndiceSgGrupo(int indice, String grupo) {
        if (null == grupo) {
            return getValoresResumirPorIndice(indice);
        }

        ArrayList<Double> tmp = new ArrayList<Double>();
        int i = 0;

        for (Double s : getValoresResumirPorIndice(indice)) {
            if (segmentar.get(i++).equalsIgnoreCase(grupo)) {
                tmp.add(s);
            }
        }

        return tmp;
    }
}
