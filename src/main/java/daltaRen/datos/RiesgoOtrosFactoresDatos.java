/*
 * Builds a table of cause, sex and age group codes plus numbered risk columns, all numeric, by
 * handing column descriptions to the inherited import assistant. After a successful import the
 * three key columns are kept in fields, while the risk columns stay in the selected-data map and
 * are found by their label. getRR joins them by finding the row whose cause, sex and age group
 * match and reading that row from one risk column.
 */
package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * RiesgoOtrosFactoresDatos.
 * Tabla con causa, sexo, ge y columnas de otros factores.
 */
public class RiesgoOtrosFactoresDatos extends CausaSexoGESDatos {

    /** Nºcolumnas Otros Factores */
    private int numCategorias;

    public RiesgoOtrosFactoresDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, int numCategorias) {
        super(parent, progreso, labelProgreso);
        this.numCategorias = numCategorias;

        ArrayList<String> nombres = new ArrayList<>();
        nombres.add(bundle.getString("LabelCausa.Text"));
        nombres.add(bundle.getString("LabelSexo.Text"));
        nombres.add(bundle.getString("LabelGrupoEdad.Text"));
        // Risk columns are numbered from 2, so numCategorias 3 adds columns with suffixes 2 and 3,
        // giving five columns in all; numCategorias of 1 or less adds none.
        for (int i = 2; i <= numCategorias; i++) {
            nombres.add(bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje1") + " " + i);
        }

        ArrayList<Integer> tipos = new ArrayList<>();
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        tipos.add(AsistenteESDatos.numerico);
        for (int i = 2; i <= numCategorias; i++) {
            tipos.add(AsistenteESDatos.numerico);
        }

        ArrayList<Integer> multiplicidades = new ArrayList<>();
        multiplicidades.add(1);
        multiplicidades.add(1);
        multiplicidades.add(1);
        for (int i = 2; i <= numCategorias; i++) {
            multiplicidades.add(1);
        }

        ArrayList<String> tamaños = new ArrayList<>();
        tamaños.add("");
        tamaños.add("");
        tamaños.add("");
        for (int i = 2; i <= numCategorias; i++) {
            tamaños.add("");
        }

        // The four lists are parallel, one entry per column, so their loops must stay in step. The
        // key columns are read only when the assistant reports success; otherwise this constructor
        // leaves them untouched.
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños)) {
            causa = (ArrayList<Double>) mapaDatosSeleccionados.get(bundle.getString("LabelCausa.Text"));
            sexo = (ArrayList<Double>) mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
            ge = (ArrayList<Double>) mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
        }
    }

    /**
     * getColumnaRiesgos.
     * @param id columna riesgos solicitada
     * @return ArrayList<Double> columna de riesgos
     */
    public ArrayList<Double> getColumnaRiesgos(int id) {
        // The label must be built exactly as in the constructor, or the lookup misses.
        String columnaAObtener = bundle.getString("TablaRiesgosOtrosFactoresValidador.mensaje1") + " " + id;
        ArrayList<Double> riesgos = (ArrayList<Double>) mapaDatosSeleccionados.get(columnaAObtener);
        if (null == riesgos) {
            return null;
        }
        // An unknown id gives null; otherwise a shallow copy is returned, so callers may alter the
        // list without touching stored data.
        return (ArrayList<Double>) riesgos.clone();
    }

    /**
     * getRR : rr en celda (id,causa, sexo, ge).
     * @param id Columna riesgos que se quiere consultar.
     * @param causa
     * @param sexo
     * @param ge
     * @return double
     */
    public double getRR(int id, int causa, int sexo, int ge) {
        ArrayList<Integer> causasTmp = getCausas();
        ArrayList<Integer> gesTmp = getGruposEdad();
        ArrayList<Integer> sexosTmp = getSexos();

        ArrayList<Double> rrTmp = getColumnaRiesgos(id);
        // Rows are scanned in order and the first matching key wins.
        for (int i = 0; i < causasTmp.size(); i++) {
            if ((causasTmp.get(i) == causa)
                    && (sexosTmp.get(i) == sexo)
                    && (gesTmp.get(i) == ge)) {
                // The catch covers a null column from an unknown id and a null cell, whose
                // unboxing throws; both give 0, as does a key with no matching row.
                try {
                    return rrTmp.get(i);
                } catch (NullPointerException ex) {
                    return 0;
                }
            }
        } //fin for

        return 0;
    } //fin getRR
}
