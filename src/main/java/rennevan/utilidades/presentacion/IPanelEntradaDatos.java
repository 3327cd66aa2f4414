package rennevan.utilidades.presentacion;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.Border;

/** Interfaz que define el patron de los paneles de entrada. */

public interface IPanelEntradaDatos 
{
	/* get por compatibilidad L/R*/
	JList getCampo();
	/* set por compatibilidad L/R*/
	void setBorder(Border b);
	/* get por compatibilidad L/R*/
	int getTipo();
	/* get por compatibilidad L/R*/
	int getMultiplicidad();
	/* get por compatibilidad L/R*/
	JButton getBotonCargar();
	/* set por compatibilidad L/R*/
	void setPreferredSize(Dimension d);
	/* set por compatibilidad L/R*/
	void setMinimumSize(Dimension d);
	/* set por compatibilidad L/R*/
	void setMaximumSize(Dimension d);
	/* get por compatibilidad L/R*/
	JLabel getLabelCampo();
	/* get por compatibilidad L/R*/
	Dimension getPreferredSize();
	/* get por compatibilidad L/R*/
	Rectangle getBounds();
	/* por compatibilidad L/R*/
	void scrollRectToVisible(Rectangle r);

}
