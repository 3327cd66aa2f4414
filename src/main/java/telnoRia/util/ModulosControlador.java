package telnoRia.util;

import rennevan.formularios.RennevanForm;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.MessageFormat;

import javax.swing.JOptionPane;

import telnoRia.formularios.utils.TelnoRiaPluginForm;
import telnoRia.peldetro.TelnoRiaBundle;

/**
 * Escucha la lista de módulos cargados de la ventana principal: un click en el
 * icono de cierre de la entrada del módulo pregunta si se cierra y, si se
 * acepta, lo cierra.
 */
public class ModulosControlador extends MouseAdapter {

	private final TelnoRiaPluginForm vista;

	private final RennevanForm formPral;

	/**
	 * Texto de la entrada seleccionada al pulsar el ratón
	 */
	private String seleccion;

	private int item1 = -1;

	private int item2 = -1;

	/**
	 * Constructora
	 * 
	 * @param vista Formulario del módulo
	 * @param parent Ventana principal de la aplicación
	 */
	public ModulosControlador(TelnoRiaPluginForm vista, Frame parent) {
		this.vista = vista;
		this.formPral = (RennevanForm) parent;
	}

	/**
	 * Quita de la lista de módulos los oyentes de un formulario que se cierra
	 * 
	 * @param formPral Ventana principal de la aplicación
	 * @param vista Formulario del módulo
	 */
	public static void quitar(RennevanForm formPral, TelnoRiaPluginForm vista) {
		for (MouseListener oyente : formPral.getListaModulos().getMouseListeners()) {
			if (oyente instanceof ModulosControlador && ((ModulosControlador) oyente).vista == vista) {
				formPral.getListaModulos().removeMouseListener(oyente);
			}
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Sólo los primeros 16 píxeles de la entrada (el icono) cierran el módulo,
		// y sólo si la entrada es la de este módulo y sigue abierto.
		if (e.getX() > 0 && e.getX() < 16 && vista.isDisplayable()
				&& vista.getPluginMenu().getText().equalsIgnoreCase(seleccion)) {
			int opcion = JOptionPane.showConfirmDialog(formPral, MessageFormat.format(
					TelnoRiaBundle.getBundle().getString("se.cerrara.la.ventana.de.desea.continuar"),
					vista.getPluginMenu().getText()), "Rennevan", JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE);

			if (opcion == JOptionPane.YES_OPTION) {
				vista.cerrarModulo = true;
				vista.menuVistaActionPerformed();
			} else {
				vista.cerrarModulo = false;
				formPral.getListaModulos().clearSelection();
			}
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		item1 = formPral.getListaModulos().getSelectedIndex();
		seleccion = item1 == -1 ? null : formPral.getListaModulos().getModel().getElementAt(item1).toString();
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		item2 = formPral.getListaModulos().getSelectedIndex();
		// Filas de 18 píxeles: soltar por debajo de la última fila, o en otra
		// entrada que la pulsada, anula la selección.
		int altoTotal = formPral.getListaModulos().getModel().getSize() * 18;
		if (item1 != item2 || e.getY() > altoTotal) {
			formPral.getListaModulos().clearSelection();
		}
	}
}
