package selroNo.comun;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;

import javax.swing.JFormattedTextField;

public abstract class ComunTamanosMuestraForm extends PluginForm {

    public ComunTamanosMuestraForm(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * These are the range fields the shared controller reads and rewrites to keep the minimum,
     * maximum and increment consistent.
     */
    public abstract JFormattedTextField getJMaximo();
    public abstract JFormattedTextField getJMinimo();
    public abstract JFormattedTextField getJInc();

}
