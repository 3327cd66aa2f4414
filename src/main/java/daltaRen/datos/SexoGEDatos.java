package daltaRen.datos;

import caltaBex.datos.ComunDatos;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * SexoGEDatos.
 * Tabla con sexo, grupoEdad.
 */
public class SexoGEDatos extends ComunDatos {

    /**
     * sexo and ge are parallel columns, one entry per row. faltanGsEd collects missing age groups
     * from validaGruposEdad until getMensaje reads it and resets it to null.
     */
    protected ArrayList<Double> sexo;
    protected ArrayList<Double> ge;
    protected ArrayList<Integer> faltanGsEd;

    /** internacionalización */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * SexoGEDatos.
     * @param parent JDialog
     * @param progreso JProgressBar
     * @param labelProgreso JLabel
     */
    public SexoGEDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
    }

    /**
     * getSexo.
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getSexo() {
        // The cast truncates toward zero, so 1.9 becomes 1. A new list is built on every call.
        ArrayList<Integer> sexoEnteros = new ArrayList<Integer>();
        int s;
        for (double sd : sexo) {
            s = (int) sd;
            sexoEnteros.add(s);
        }
        return sexoEnteros;
    } //fin getSexo

    /**
     * getGruposEdad.
     * @return ArrayList<Integer>
     */
    public ArrayList<Integer> getGruposEdad() {
        ArrayList<Integer> geEnteros = new ArrayList<Integer>();
        int g;
        for (double ged : ge) {
            g = (int) ged;
            geEnteros.add(g);
        }
        return geEnteros;
    } //fin getGruposEdad

    /**
     * getGruposEdad de un determinado sexo sx.
     * @param sx
     * @return ArrayList<Integer>
     */
    protected ArrayList<Integer> getGruposEdad(int sx) {
        // Keeps only the age groups of rows whose sex is sx. After a removal, i is stepped back so
        // it keeps following the position in sexo. Example: sexo [1,2,1], ge [0,5,10], sx 1 gives
        // [0,10]. ge must be at least as long as sexo.
        ArrayList<Integer> geEnteros = getGruposEdad();
        int i = 0;
        int s;
        for (double sd : sexo) {
            s = (int) sd;
            if (s != sx) {
                geEnteros.remove(i);
                i--;
            }
            i++;
        }

        return geEnteros;
    } //fin getGruposEdad de un determinado sexo sx

    /**
     * validaGruposEdad de la columna ge.
     * @param sexo 1:Hombres, 2:Mujeres
     * @param ges Grupos de Edad
     * @return boolean true si ges cumplen la condición, false si falta alguno.
     */
    protected boolean validaGruposEdad(int sexo, int[] ges) {
        // Every missing group is appended, not just the first. The list is not cleared here, so
        // two failing calls before getMensaje would mix their groups.
        ArrayList<Integer> gs = getGruposEdad(sexo);
        boolean validar = true;
        for (int g : ges) {
            if (!gs.contains(g)) {
                if (null == faltanGsEd) {
                    faltanGsEd = new ArrayList<Integer>();
                }
                faltanGsEd.add(g);
                validar = false;
            }
        }

        return validar;
    } //fin validaGruposEdad

    /**
     * getDistintSexos.
     * @return ArrayList<Integer>
     */
    protected ArrayList<Integer> getDistintSexos() {
        // An empty sexo column throws IndexOutOfBoundsException on get(0). Sexes are kept in
        // first-seen order.
        ArrayList<Integer> sexosTmp = new ArrayList<Integer>();
        sexosTmp.add(getSexo().get(0));
        for (int contador = 1; contador < getSexo().size(); contador++) {
            if (!sexosTmp.contains(getSexo().get(contador))) {
                sexosTmp.add(getSexo().get(contador));
            }
        }

        return sexosTmp;
    } //fin getDistintSexos

    /**
     * validaSexos columna.
     * @param opcion 0 si se tiene que tener Hombres/Mujeres, 1 Hombres, 2 Mujeres
     * @return true si cumple la condición, false en otro caso.
     */
    protected boolean validaSexos(int opcion) {
        ArrayList<Integer> sexosTmp = getDistintSexos();
        // With opcion 0 both 1 and 2 must appear. Any other value must itself appear. Extra sex
        // codes are never rejected.
        if (opcion == 0) {//Se tiene que tener los dos sexos
            if (!sexosTmp.contains(1) || !sexosTmp.contains(2)) {
                return false;
            }
        } else {
            if (!sexosTmp.contains(opcion)) {
                return false;
            }
        }

        return true;
    } //fin validadSexos

    /**
     * validaTabla.
     * @param ges param de configuración
     * @param opcionSexos param de configuración
     * @return null si correcta o mensaje en otro caso
     */
    public String validaTabla(int[] ges, int opcionSexos) {
        // 0 means valid, 1 means the required sexes are missing, 2 means groups are missing for
        // sex 1, 3 means groups are missing for sex 2. getMensaje takes these same codes as causa.
        int opcion = 0;

        if (!validaSexos(opcionSexos)) {
            opcion = 1;
        } else {
            if ((opcionSexos == 0) || (opcionSexos == 1)) {
                if (!validaGruposEdad(1, ges)) {
                    opcion = 2;
                }
            }
            // Solo se revisan las mujeres si los hombres no han fallado
            if ((opcion == 0) && ((opcionSexos == 0) || (opcionSexos == 2))) {
                // This is reached only if sex 1 passed or was not checked, so faltanGsEd then
                // holds only sex 2's groups.
                if (!validaGruposEdad(2, ges)) {
                    opcion = 3;
                }
            }
        }

        if (opcion != 0) {
            return getMensaje(opcion, opcionSexos);
        } else {
            return null;
        }
    } //fin validaTabla

    /**
     * getListaMensaje.
     * @param listado formateado
     * @return String
     */
    protected String getListaMensaje(ArrayList listado) {
        // Joins with ", ": [3,7,9] gives "3, 7, 9". An empty list gives "".
        int i = 0;
        String strTmp = "";
        for (Object m : listado) {
            if (i < (listado.size() - 1)) {
                strTmp += m + ", ";
            } else {
                strTmp += m;
            }
            i++;
        }
        return strTmp;
    } //fin getListaMensaje

    /**
     * getMensaje.
     * @param causa Tipo error
     * @param sexos (0,1,2), (opciones de sexo para configuración)
     * @return String: Mensaje de error.
     */
    public String getMensaje(int causa, int sexos) {
        // Causa 2 and 3 read faltanGsEd, so they must follow a failed validaGruposEdad or a
        // NullPointerException follows. The singular key is used when exactly one group is
        // missing. An unknown causa returns "".
        String mensaje = "";
        if (causa == 1) {
            // For sexos 1 or 2 the number itself is appended to the message.
            String opcion1Str = bundle.getString("SexoGEDatos.mensaje1") + " " + sexos + ".";
            if (sexos == 0) {
                opcion1Str = bundle.getString("SexoGEDatos.mensaje2") + ".";
            }
            mensaje += opcion1Str;
        } else if (causa == 2) {
            String gesStr = bundle.getString("SexoGEDatos.mensaje3") + ": ";
            if (faltanGsEd.size() == 1) {
                gesStr = bundle.getString("SexoGEDatos.mensaje4") + ": ";
            }
            gesStr += getListaMensaje(faltanGsEd);
            mensaje += gesStr;
        } else if (causa == 3) {
            String gesStr = bundle.getString("SexoGEDatos.mensaje5") + ": ";
            if (faltanGsEd.size() == 1) {
                gesStr = bundle.getString("SexoGEDatos.mensaje6") + ": ";
            }
            gesStr += getListaMensaje(faltanGsEd);
            mensaje += gesStr;
        }
        // Reset even when no message was built, so the next validation starts with an empty list.
        faltanGsEd = null;
        return mensaje;
    }
}
