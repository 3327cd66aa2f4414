/*
 * Loads death counts by cause and age-group lower bound through a single data-entry wizard and
 * answers lookups on them. The constructor requests three columns and, if the wizard succeeds,
 * keeps three index-parallel lists. The distinct causes and sorted distinct bounds give the grid
 * of cells, and getValorDefunciones1 fetches the count for one cell, with 0 when no row matches.
 */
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

public class DescomposicionCambioEV1PeriodoDatos extends ComunDatos {

    protected ArrayList<String> causas;
    protected ArrayList<Double> limInf;
    protected ArrayList<Double> defunciones1;

    public static final ResourceBundle bundle = DranevikBundle.getBundle();
    //Variables de importación
    public static final String variableCausasDefuncion = bundle.getString("ComunController.mensaje6");
    public static final String variableLimiteInferiorGruposEdad = bundle.getString("ComunController.mensaje7");
    public static final String variableNumeroDefunciones = bundle.getString("ComunController.mensaje33");

    public DescomposicionCambioEV1PeriodoDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        // The four lists are index-parallel: one string cause column and two numeric columns, each
        // with multiplicity 1 and size "p".
        ArrayList<String> nombres = new ArrayList<>();
        nombres.add(variableCausasDefuncion);
        nombres.add(variableLimiteInferiorGruposEdad);
        nombres.add(variableNumeroDefunciones);

        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(AsistenteESDatos.cadena);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);

        ArrayList<Integer> multiplicidades = new ArrayList<>();
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);

        ArrayList<String> tamaños = new ArrayList<>();
        tamaños.add("p");
        tamaños.add("p");
        tamaños.add("p");

        //Muestra el asistente y extrae los datos seleccionados.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {

            causas = (ArrayList<String>) mapaDatosSeleccionados.get(variableCausasDefuncion);
            limInf = (ArrayList<Double>) mapaDatosSeleccionados.get(variableLimiteInferiorGruposEdad);
            defunciones1 = (ArrayList<Double>) mapaDatosSeleccionados.get(variableNumeroDefunciones);
        }
    }

    /**
     * Returns the entry that mapaSeleccion holds under the causes field name.
     */
    public String getCabeceraCausas() {
        return mapaSeleccion.get(variableCausasDefuncion);
    }

    public ArrayList<String> getCausas() {
        return causas;
    }

    /**
     * Returns null when no causes were loaded. Causes are not trimmed, so entries differing only
     * by spaces are kept as separate causes. Duplicates are matched ignoring case, as the death
     * lookup matches causes, and first-appearance order is kept.
     */
    public ArrayList<String> getDistintCausas() {
        if (null == causas) {
            return null;
        }
        ArrayList<String> tmp = new ArrayList<>();
        for (String idCausa : causas) {
            if (!idCausa.equalsIgnoreCase("")) {
                if (!contieneIgnorandoMayusculas(tmp, idCausa)) {
                    tmp.add(idCausa);
                }
            }
        }
        return tmp;
    }

    public ArrayList<Double> getLimInf() {
        return limInf;
    }

    /**
     * Truncates the bounds, drops nulls, removes duplicates and sorts in ascending order; for
     * example, [5.0, 0.0, 5.7] gives [0, 5].
     */
    public ArrayList<Long> getDistinctLimInf() {
        ArrayList<Long> lims = getArrayListLong(limInf);
        ArrayList<Long> tmp = new ArrayList<>();
        for (Long lim : lims) {
            if (lim != null && !tmp.contains(lim)) {
                tmp.add(lim);
            }
        }
        Collections.sort(tmp);
        return tmp;
    }

    /**
     * Truncates toward zero and keeps nulls, so row positions still match the cause and death
     * lists.
     */
    private ArrayList<Long> getArrayListLong(ArrayList<Double> listaDobles) {
        if (null == listaDobles) {
            return null;
        }
        ArrayList<Long> tmp = new ArrayList<>();
        for (Double d : listaDobles) {
            if (null == d) {
                tmp.add(null);
            } else {
                double dd = d;
                tmp.add((long) dd);
            }
        }
        return tmp;
    }

    /**
     * Counts the distinct causes, so it depends on the same case-insensitive matching as
     * getDistintCausas.
     */
    public int getNumCausas() {
        return getDistintCausas().size();
    }

    /**
     * Scans the rows in order and returns the first truncated death count whose bound equals x and
     * whose cause matches ignoring case (causes are not trimmed here); for example, a row (A, 0,
     * 12.7) gives getValorDefunciones1(0, "a") = 12.
     */
    public long getValorDefunciones1(long x, String causa) {
        ArrayList<Long> lims = getArrayListLong(limInf);
        for (int i = 0; i < lims.size(); i++) {
            Long lim = lims.get(i);
            String c = getCausas().get(i);
            // The null check comes first because lim == x unboxes lim to compare the numbers.
            if (lim != null && lim == x) {
                if (c.equalsIgnoreCase(causa) && defunciones1.get(i) != null) {
                    double defd = defunciones1.get(i);
                    return (long) defd;
                }
            }
        }
        return 0; //No hay datos para ese límite inferior y esa causa
    }
}
