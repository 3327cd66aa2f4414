package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para las
 * tasas de mortalidad por cáncer de pulmón de la población (C<sub>lc</sub>) y de sus nunca
 * fumadores (N<sub>lc</sub>); las tasas de referencia del CPS-II se toman de MapasTasas.
 */
public class MCPCPSIIDatos extends SexoGEDatos {

    /** Nombre de la columna C<sub>lc</sub> */
    private static final String CLC = "C<sub>lc</sub>";
    /** Nombre de la columna N<sub>lc</sub> */
    private static final String NLC = "N<sub>lc</sub>";

    /**
     * ArrayList con las tasas de cáncer de pulmón de la población.
     */
    private ArrayList<Double> clc;

    /**
     * ArrayList con las tasas de cáncer de pulmón en nunca fumadores de la población.
     */
    private ArrayList<Double> nlc;

    /**
     * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
     * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
     * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
     * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
     */
    public MCPCPSIIDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);

        //Llamada al asistente:
        ArrayList<String> nombres = new ArrayList<String>();
        //Orden de las columnas
        nombres.add(bundle.getString("LabelSexo.Text"));//0
        nombres.add(bundle.getString("LabelGrupoEdad.Text"));//1
        nombres.add(CLC);//2
        nombres.add(NLC);//3
        ArrayList<Integer> tipos = new ArrayList<Integer>();
        tipos.add(AsistenteESDatos.numerico);//0
        tipos.add(AsistenteESDatos.numerico);//1
        tipos.add(AsistenteESDatos.numerico);//2
        tipos.add(AsistenteESDatos.numerico);//3
        //Notas explicativas de las variables
        ArrayList<String> notas = new ArrayList<String>();
        notas.add(CLC + ": " + bundle.getString("NotaTMCP.mensaje1") + ".");//0
        notas.add(NLC + ": " + bundle.getString("NotaTMCP.mensaje2") + ".");//1
        if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null, notas, null)) {
            sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
            ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
            clc = mapaDatosSeleccionados.get(CLC);
            nlc = mapaDatosSeleccionados.get(NLC);
        }
    }

    /**
     * Valor de una columna para un sexo y grupo de edad concreto.
     * @return el valor, o -1 si no existe
     */
    private double getValor(ArrayList<Double> columna, int sexo, int ges) {
        ArrayList<Integer> gesTmp = getGruposEdad();
        ArrayList<Integer> sexosTmp = getSexo();
        for (int i = 0; i < gesTmp.size(); i++) {
            if (sexosTmp.get(i) == sexo && gesTmp.get(i) == ges) {
                return columna.get(i);
            }
        }
        return -1;
    }

    /**
     * Obtiene el valor correspondiente a clc para un sexo y grupo de edad concreto.
     * @param sexo Sexo.
     * @param ges Grupo de edad.
     * @return Valor de clc.
     */
    public double getCLC(int sexo, int ges) {
        return getValor(clc, sexo, ges);
    }

    /**
     * Obtiene el valor correspondiente a nlc para un sexo y grupo de edad concreto.
     * @param sexo Sexo.
     * @param ges Grupo de edad.
     * @return Valor de nlc.
     */
    public double getNLC(int sexo, int ges) {
        return getValor(nlc, sexo, ges);
    }
}
