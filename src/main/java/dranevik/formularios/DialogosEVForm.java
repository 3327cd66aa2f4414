package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Formulario con los campos generales para calcular Ex, Ew y PYLL
 * 
 *
 */
public abstract class DialogosEVForm extends PluginForm {

    /**
     * Construye el formulario
     * 
     * @param parent
     *            Frame principal de Rennevan.
     * @param modal
     *            Si el formulario es modal o no lo es.
     */
	public DialogosEVForm(Frame parent, boolean modal) {
		super(parent, modal);
        new ColocarVentana().centrada(this,parent);
	}

	public abstract JCheckBox getJCheckAgruparPorCausas();
	
	/**
	 * AnosVidaPerdidosController hides and clears this box whenever the age limits change.
	 */
	public abstract JCheckBox getJCheckAgruparPorEdad();
	
	public abstract JPanel getJPanelTabla();
	
	public abstract JSpinner getJSpinnerK();
	public abstract JButton getJButtonDefinirEdades();

	public abstract JButton getJButtonDefinirCausas();

	/**
	 * A change of this field's value rebuilds the age limit combos in AnosVidaPerdidosController.
	 */
	public abstract JFormattedTextField getJFTFLimiteInferiorW();
	
	public abstract JButton getjButDefTablaDatos();
}
