package telnoRia.formularios.utils;

import rennevan.formularios.RennevanForm;

import caltaBex.formularios.PluginForm;

import java.awt.Frame;

import javax.swing.DefaultListModel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import telnoRia.util.ModulosControlador;

/**
 * Clase base de los formularios de inferencia bayesiana. Cada formulario
 * contiene su propia lógica, por lo que la gestión del menú del módulo, que en
 * los demás módulos hace el controlador, se hace aquí.
 */
public abstract class TelnoRiaPluginForm extends PluginForm {

	/**
	 * Ventana principal de la aplicación (null si el formulario no tiene padre)
	 */
	protected RennevanForm formPral;

	/**
	 * Indica si la próxima llamada a menuVistaActionPerformed cierra el módulo
	 * en lugar de volver a mostrarlo
	 */
	public boolean cerrarModulo = false;

	/**
	 * Constructora
	 * 
	 * @param parent Ventana padre
	 * @param modal Indica si la ventana es modal
	 */
	public TelnoRiaPluginForm(Frame parent, boolean modal) {
		super(parent, modal);
	}

	/**
	 * Quita el módulo del menú ventanas y de la lista de módulos cargados, y
	 * vuelve a mostrarlo o, si cerrarModulo está activo, lo cierra.
	 */
	public void menuVistaActionPerformed() {
		if (null != formPral) {
			JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
			// El menú ventanas es el penúltimo de la barra, como en botonOcultar
			JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);

			menuVentana.remove(getPluginMenu());

			int numItems = menuVentana.getMenuComponentCount();
			if (numItems == 0) {
				menuVentana.setEnabled(false);
			} else {
				JMenuItem ultimoItem = (JMenuItem) menuVentana.getMenuComponent(numItems - 1);
				menuVentana.setName(ultimoItem.getText());
			}

			DefaultListModel modelo = (DefaultListModel) formPral.getListaModulos().getModel();
			modelo.removeElement(getPluginMenu().getText());
		}

		if (cerrarModulo) {
			if (null != formPral) {
				ModulosControlador.quitar(formPral, this);
			}
			dispose();
		} else {
			setVisible(true);
		}
	}
}
