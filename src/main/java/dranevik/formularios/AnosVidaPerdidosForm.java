package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import java.awt.Frame;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

/**
 * Formulario para el cálculo de Años de Vida Perdidos
 *
 */
public abstract class AnosVidaPerdidosForm extends DialogosEVForm{

    /**
     * Construye el formulario
     * 
     * @param parent
     *            Frame principal de Rennevan.
     * @param modal
     *            Si el formulario es modal o no lo es.
     */
	public AnosVidaPerdidosForm(Frame parent, boolean modal) {
        super(parent, modal);
        new ColocarVentana().centrada(this,parent);
	}
	
	/**
	 * These combos are cleared and refilled whenever W changes, and reset after an invalid range.
	 */
	public abstract JComboBox getJCBLimiteInf();
	
	public abstract JComboBox getJCBLimiteSup();

	/**
	 * AnosVidaPerdidosController cycles these three buttons with the arrow keys.
	 */
	public abstract JRadioButton getJRBMetodo1();
	
	public abstract JRadioButton getJRBMetodo2();
	
	public abstract JRadioButton getJRBMetodo3();

}
