package daltaRen.datos;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * CausaSexoGESDesagrupadosDatos.
 * Tabla con causa, sexo y grupo de edad desagregado.
 */
public class CausaSexoGESDesagrupadosDatos extends CausaSexoGESDatos {

    /**
     * CausaSexoGESDesagrupadosDatos.
     * @param parent JDialog
     * @param progreso JProgressBar
     * @param labelProgreso JLabel
     */
    public CausaSexoGESDesagrupadosDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
        super(parent, progreso, labelProgreso);
    }

    /**
     * Los grupos que se comprueban son los desagregados.
     * @return String
     */
    @Override
    protected String getTextoFaltanGruposEdad() {
        return bundle.getString("CausaSexoGESDesagrupadosDatos.mensaje1");
    }
}
