package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para la
 * proporción de casos expuestos y la mortalidad observada (casos y controles).
 */
public class CasosExpMODatos extends CausaSexoGESDesagrupadosDatos {

    /**
     * ArrayList con la proporción de casos expuestos (%)
     */
    private ArrayList<Double> p;

    /**
     * ArrayList con la mortalidad observada
     */
    private ArrayList<Double> mo;

    /**
     * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
     * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
     * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
     * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
     */
    public CasosExpMODatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        //Llamada al asistente:
        ArrayList<String> nombres = new ArrayList<String>();
        //Orden de las columnas
        nombres.add(bundle.getString("LabelCausa.Text"));//0
        nombres.add(bundle.getString("LabelSexo.Text"));//1
        nombres.add(bundle.getString("LabelGrupoEdad.Text"));//2
        nombres.add(bundle.getString("proporcion.casos.expuestos"));//3
        nombres.add(bundle.getString("ComunRiesgos.mensaje22"));//4
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        //Orden de las columnas
        tipos.add(AsistenteESDatos.numerico);//0
        tipos.add(AsistenteESDatos.numerico);//1
        tipos.add(AsistenteESDatos.numerico);//2
        tipos.add(AsistenteESDatos.numerico);//3
        tipos.add(AsistenteESDatos.numerico);//4
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null)) {
            causa = mapaDatosSeleccionados.get(bundle.getString("LabelCausa.Text"));
            sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
            ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
            p = mapaDatosSeleccionados.get(bundle.getString("proporcion.casos.expuestos"));
            mo = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje22"));
        }
    }

    /**
     * Posición de la fila de una causa, un sexo y un grupo de edad.
     * @return índice de la fila o -1 si no existe
     */
    private int getFila(int causa, int sexo, int ge) {
        ArrayList<Integer> causasTmp = getCausas();
        ArrayList<Integer> sexosTmp = getSexos();
        ArrayList<Integer> gesTmp = getGruposEdad();
        for (int i = 0; i < causasTmp.size(); i++) {
            if (causasTmp.get(i) == causa && sexosTmp.get(i) == sexo && gesTmp.get(i) == ge) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Obtiene la proporción de casos expuestos (%) de una causa, un sexo y un grupo de edad.
     * @param causa Causa
     * @param sexo Sexo
     * @param ge Grupo de edad
     * @return proporción de casos expuestos, o 0.0 si no existe
     */
    public double getP(int causa, int sexo, int ge) {
        int f = getFila(causa, sexo, ge);
        return (f == -1) ? 0.0 : p.get(f);
    }

    /**
     * Obtiene la mortalidad observada de una causa, un sexo y un grupo de edad.
     * @param causa Causa
     * @param sexo Sexo
     * @param ge Grupo de edad
     * @return mortalidad observada, o -1 si no existe
     */
    public int getMO(int causa, int sexo, int ge) {
        int f = getFila(causa, sexo, ge);
        return (f == -1) ? -1 : (int) mo.get(f).doubleValue();
    }
}
