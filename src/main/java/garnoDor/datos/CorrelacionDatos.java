/*
 * Loads four columns through the inherited wizard and serves them by index and by group: a numeric
 * entry with multiplicity 20 holds the columns to analyse, and a single text column splits rows
 * into groups. The selected columns are only available after the constructor's wizard has been
 * confirmed. Column values come from mapaDatosSeleccionados and header names from mapaSeleccion,
 * both keyed by the bundle label, with the column index appended for the numeric entry. Group
 * filtering pairs each numeric value with the segment label at the same row position.
 */
package garnoDor.datos;

import garnoDor.peldetro.GarnoDorBundleBuilder;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class CorrelacionDatos extends ComunDatosConFiltro {

    private ArrayList<Double> analizar;
    private ArrayList<String> segmentar;

    public CorrelacionDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        // The four parallel lists each describe one wizard entry per position: position 0 is the
        // numeric entry and position 1 is the segment text column.
        ArrayList nombres = new ArrayList<String>();
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("CorrelacionDatos.Dato1"));
        nombres.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));

        ArrayList tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.cadena);

        ArrayList multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(20);
        multiplicidades.add(1);

        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        tamaños.add("");

        // Both fields are filled only when mostrarAsistente returns true. On false they stay null,
        // so getValoresSegmentar then returns null.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            // This lookup uses the bare label with no index suffix, whereas the per-column getters
            // below append an index to it.
            analizar = (ArrayList<Double>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("CorrelacionDatos.Dato1"));
            //La variable a segmentar
            segmentar = (ArrayList<String>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
        }
    }

    public ArrayList<String> getCabecerasAnalizar() {
        ArrayList<String> resultados = new ArrayList<String>();

        // The loop bound is mapaSeleccion.size(), so suffixes 0 to size-1 are tried and missing
        // keys are skipped. For example, with three map entries the keys label+0, label+1 and
        // label+2 are looked up, and only those present add a header.
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = GarnoDorBundleBuilder.getBundle().getString("CorrelacionDatos.Dato1") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                resultados.add(columna);
            }
        }

        return resultados;
    }

    public ArrayList<Double> getValoresAnalizarPorIndice(int indice) {
        //Obtengo los valores seleccionados para mostrar
        return (ArrayList<Double>) mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("CorrelacionDatos.Dato1") + indice);
    }

    /**
     * A null grupo returns the whole column unfiltered. Otherwise value k is kept when segment
     * label k equals grupo ignoring case, so the segment list needs at least as many rows as the
     * column.
     */
    public ArrayList<Double> getValoresAnalizarPorIndiceSgGrupo(int indice, String grupo) {
        if (null == grupo) {
            return getValoresAnalizarPorIndice(indice);
        }

        ArrayList<Double> tmp = new ArrayList<Double>();
        int i = 0;

        for (Double s : getValoresAnalizarPorIndice(indice)) {
            if (segmentar.get(i++).equalsIgnoreCase(grupo)) {
                tmp.add(s);
            }
        }
        
        return tmp;
    }

    /**
     * Returns true when the column, filtered by grupo, holds zero or one distinct non-null value.
     * For example, [2.0, null, 2.0] reduces to [2.0] and gives true, while [1.0, 2.0] gives false;
     * distinctness uses Double.equals.
     */
    public boolean sonIgualesValoresAnalizar(int indice, String grupo) {
        ArrayList<Double> tmp = new ArrayList<Double>();
        ArrayList<Double> vpa = getValoresAnalizarPorIndiceSgGrupo(indice, grupo);

        for (int i = 0; i < vpa.size(); i++) {
            if ((null != vpa.get(i)) && (!tmp.contains(vpa.get(i)))) {
                tmp.add(vpa.get(i));
            }
        }

        if ((tmp.isEmpty()) || (tmp.size() == 1)) {
            return true;
        }

        return false;
    }

    public String getCabeceraSegmentar() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));
    }

    public ArrayList<String> getValoresSegmentar() {
        return segmentar;
    }

    public ArrayList<String> getDistintValoresSegmentar() {
        ArrayList<String> tmp = new ArrayList<String>();

        // Empty labels are dropped. Duplicates are compared ignoring case, as group filtering
        // does.
        for (String s : getValoresSegmentar()) {
            if ((!s.equalsIgnoreCase("")) && !contieneIgnorandoMayusculas(tmp, s)) {
                tmp.add(s);
            }
        }

        // tmp is handed to the inherited ordenaLista before returning, so callers get the list as
        // that method leaves it.
        this.ordenaLista(tmp);
        return tmp;
    }
}
