/*
 * Gathers the inputs for frequency tables: up to 50 string columns to summarise and one string
 * column to segment by. The constructor registers them through the inherited mostrarAsistente.
 * Summary columns are fetched by variable name plus a zero-based index, and each one is paired
 * position by position with the segment column. Getters return formatted values, optionally
 * filtered to one segment, as well as distinct lists passed through ordenaLista.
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

public class TablasFrecuenciaDatos extends ComunDatosConFiltro {

    private ArrayList resumir;
    /**
     * Raw segment values by row; index i lines up with row i of every summary column. Stays null
     * when the assistant did not succeed.
     */
    private ArrayList segmentar;

    public TablasFrecuenciaDatos(JDialog vtnPrincipal, JProgressBar jpbProgreso, JLabel jlbProgreso) {
        super(vtnPrincipal, jpbProgreso, jlbProgreso);

        //Carga de parametros
        ArrayList<String> nombresVariables = new ArrayList<String>();
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));//Resumir
        nombresVariables.add(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));//Segmentar
                                
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.cadena);
                        
        ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
        multiplicidades.add(50);//varias frecuencias con 50 como máximo
        multiplicidades.add(1);
                
        ArrayList<String> tamaños = new ArrayList<String>();
        tamaños.add("p");
        tamaños.add("");
        //Fin Carga de parametros

        if (mostrarAsistente(vtnPrincipal, jpbProgreso, jlbProgreso, nombresVariables, tipos, multiplicidades, tamaños)) {

            this.resumir = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2"));//Resumir
            this.segmentar = this.mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));//Segmentar

        }

    }

    /**
     * Probes indices from 0 up to the number of entries in mapaSeleccion and keeps each header
     * found, skipping indices that have none.
     */
    public ArrayList<String> getCabecerasResumir() {
        ArrayList<String> resultados = new ArrayList<String>();
        for (int i = 0; i < mapaSeleccion.size(); i++) {
            String clave = GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2") + i;
            String columna = mapaSeleccion.get(clave);
            if (null != columna) {
                resultados.add(columna);
            }
        }
        return resultados;
    }

    /**
     * Drops null, blank and exact-duplicate values of summary column indice, then passes the list
     * to ordenaLista.
     */
    public ArrayList<String> getDistintValoresResumirPorIndice(int indice) {
        ArrayList<String> tmp = new ArrayList<String>();
        for (String s : this.getValoresResumirPorIndice(indice)) {
            if (null == s || s.trim().equalsIgnoreCase("")) {
                continue;
            }
            if (!tmp.contains(s)) {
                tmp.add(s);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * A null grupo gives the unfiltered distinct list.
     */
    public ArrayList<String> getDistintValoresResumirPorIndiceSgGrupo(int indice, String grupo) {
        if (null == grupo) {
            return this.getDistintValoresResumirPorIndice(indice);
        }
        ArrayList<String> tmp = new ArrayList<String>();
        int i = 0;
        for (String s : this.getValoresResumirPorIndice(indice)) {
            if (null == s || s.trim().equalsIgnoreCase("")) {
                // The counter still advances for skipped blanks, so i stays equal to the row
                // position and keeps pointing at the matching segment value. For example, with
                // values ["", "a"], "a" is compared with segmentar[1].
                i++;
                continue;
            }
            String valorSegmentar = TablaDatos.formatearValor(segmentar.get(i++));
            if (valorSegmentar.equalsIgnoreCase(grupo)) {
                if (!tmp.contains(s)) {
                    tmp.add(s);
                }
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }

    /**
     * Column indice is stored under the summary variable name followed by the index, for example
     * name+0 for the first column.
     */
    public ArrayList<String> getValoresResumirPorIndice(int indice) {
        ArrayList tmp = mapaDatosSeleccionados.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato2") + indice);
        return TablaDatos.formatearListaValores(tmp);
    }

    /**
     * Keeps duplicates and blanks, so the result has one entry per matching row; a null grupo
     * returns the whole formatted column.
     */
    public ArrayList<String> getValoresResumirPorIndiceSgGrupo(int indice, String grupo) {
        if (null == grupo) {
            return this.getValoresResumirPorIndice(indice);
        }
        ArrayList<String> tmp = new ArrayList<String>();
        int i = 0;

        for (String s : this.getValoresResumirPorIndice(indice)) {
            String valorSegmentar = TablaDatos.formatearValor(segmentar.get(i++));
            if (valorSegmentar.equalsIgnoreCase(grupo)) {
                tmp.add(s);
            }
        }
        return tmp;
    }

    public String getCabeceraSegmentar() {
        return mapaSeleccion.get(GarnoDorBundleBuilder.getBundle().getString("GarnoDorDatos.Dato1"));//Segmentar
    }

    public ArrayList<String> getValoresSegmentar() {
        if (segmentar == null) {
            return null;
        }
        return TablaDatos.formatearListaValores(segmentar);
    }

    /**
     * Null when no segment column was stored. Only exact empty strings are skipped, and duplicate
     * checks ignore case, keeping the first spelling seen.
     */
    public ArrayList<String> getDistintValoresSegmentar() {
        if (null == this.getValoresSegmentar()) {
            return null;
        }
        ArrayList<String> tmp = new ArrayList<String>();
        for (String s : this.getValoresSegmentar()) {
            if (s.equalsIgnoreCase("")) {
                continue;
            }
            if (!contieneIgnorandoMayusculas(tmp, s)) {
                tmp.add(s);
            }
        }
        this.ordenaLista(tmp);
        return tmp;
    }
}
