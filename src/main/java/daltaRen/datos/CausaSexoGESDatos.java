package daltaRen.datos;

import caltaBex.datos.ComunDatos;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * CausaSexoGESDatos.
 * Tabla con causa, sexo y grupo de edad (agrupado).
 */
public class CausaSexoGESDatos extends ComunDatos {

    /**
     * causa, sexo y ge son columnas paralelas, una entrada por fila.
     */
    protected ArrayList<Double> causa;
    protected ArrayList<Double> sexo;
    protected ArrayList<Double> ge;

    /** internacionalización */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * CausaSexoGESDatos.
     * @param parent JDialog
     * @param progreso JProgressBar
     * @param labelProgreso JLabel
     */
    public CausaSexoGESDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
    }

    /**
     * Convierte una columna numérica a enteros.
     * @param columna Columna
     * @return ArrayList<Integer>
     */
    private static ArrayList<Integer> aEnteros(ArrayList<Double> columna) {
        ArrayList<Integer> enteros = new ArrayList<Integer>();
        for (double d : columna) {
            enteros.add((int) d);
        }
        return enteros;
    }

    /**
     * getCausas.
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getCausas() {
        return aEnteros(causa);
    }

    /**
     * getSexos.
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getSexos() {
        return aEnteros(sexo);
    }

    /**
     * getGruposEdad.
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getGruposEdad() {
        return aEnteros(ge);
    }

    /**
     * Texto para los grupos de edad que faltan.
     * @return String
     */
    protected String getTextoFaltanGruposEdad() {
        return bundle.getString("CausaSexoGESDatos.mensaje4");
    }

    /**
     * validaTabla: comprueba que la tabla contiene todas las causas, los sexos pedidos para cada
     * causa y todos los grupos de edad para cada causa y sexo.
     * @param ges Grupos de edad
     * @param causas Causas
     * @param opcionSexos 0 ambos sexos, 1 hombres, 2 mujeres
     * @return null si correcta o mensaje en otro caso
     */
    public String validaTabla(int[] ges, int[] causas, int opcionSexos) {
        ArrayList<Integer> causasTmp = getCausas();
        ArrayList<Integer> sexosTmp = getSexos();
        ArrayList<Integer> gesTmp = getGruposEdad();

        // Causas que no aparecen en la tabla
        ArrayList<Integer> faltanCausas = new ArrayList<Integer>();
        for (int c : causas) {
            if (!causasTmp.contains(c)) {
                faltanCausas.add(c);
            }
        }
        if (!faltanCausas.isEmpty()) {
            return bundle.getString("CausaSexoGESDatos.mensaje1") + ": "
                    + getListaMensaje(faltanCausas) + ".";
        }

        int[] sexos = (opcionSexos == 0) ? new int[] {1, 2} : new int[] {opcionSexos};
        for (int c : causas) {
            for (int s : sexos) {
                // Grupos de edad presentes para la causa c y el sexo s
                ArrayList<Integer> gesCausaSexo = new ArrayList<Integer>();
                boolean haySexo = false;
                for (int i = 0; i < causasTmp.size(); i++) {
                    if (causasTmp.get(i) == c && sexosTmp.get(i) == s) {
                        haySexo = true;
                        gesCausaSexo.add(gesTmp.get(i));
                    }
                }
                if (!haySexo) {
                    return bundle.getString("CausaSexoGESDatos.mensaje2") + " " + s + " "
                            + bundle.getString("CausaSexoGESDatos.mensaje3") + " " + c + ".";
                }
                ArrayList<Integer> faltanGes = new ArrayList<Integer>();
                for (int g : ges) {
                    if (!gesCausaSexo.contains(g)) {
                        faltanGes.add(g);
                    }
                }
                if (!faltanGes.isEmpty()) {
                    return getTextoFaltanGruposEdad() + ": " + getListaMensaje(faltanGes) + " "
                            + bundle.getString("CausaSexoGESDatos.mensaje5") + " " + s + " "
                            + bundle.getString("CausaSexoGESDatos.mensaje3") + " " + c + ".";
                }
            }
        }
        return null;
    }

    /**
     * getListaMensaje.
     * @param listado Lista
     * @return los elementos separados por comas
     */
    protected String getListaMensaje(ArrayList<Integer> listado) {
        String strTmp = "";
        for (int i = 0; i < listado.size(); i++) {
            strTmp += (i == 0 ? "" : ", ") + listado.get(i);
        }
        return strTmp;
    }
}
