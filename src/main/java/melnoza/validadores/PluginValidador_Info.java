package melnoza.validadores;

import caltaBex.validadores.IFiltro;
import caltaBex.validadores.PluginValidador;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * 
 * Validador que ademas permite presentar la informacion de los mensajes
 * generados durante la validacion.
 * 
 */
public abstract class PluginValidador_Info extends PluginValidador {
	/**
	 * Cargador de textos.
	 */
	private static final ResourceBundle bundle = InferenciaParametrosBundle
			.getBundle();

	/**
	 * 
	 * Constructor PluginValidador_Info.
	 * 
	 * @param filtro
	 *            Filtro para datos validables.
	 */
	public PluginValidador_Info(final IFiltro filtro) {
		super(filtro);

	}

	/**
	 * Utilidad de presentacion de informacion procesada durante la ejecucion del
	 * validador. La informacion de los mensajes es validaciones en HTML
	 * 
	 * @param sobreComponente
	 *            El componente gr&aacutefico por encima del cual se presentar&aacuten
	 *            los mensajes con la informaci&oacuten.
	 * 
	 */
	public void presentaInfo(final Component sobreComponente) {
		// Each message becomes one list item. Messages are inserted without escaping, so any
		// markup in a message is rendered by the dialog.
		String mensaje = "<html>";
		for (final Object mens : getMensajes()) {
			mensaje = mensaje + "<li>" + mens.toString() + "</li>";
		}
		mensaje = mensaje + "</html>";
		// The title passes through MessageFormat, so single quotes in the bundle text are treated
		// as quoting characters.
		JOptionPane.showMessageDialog(sobreComponente, mensaje, MessageFormat
				.format(bundle.getString("RENNEVAN-INFORME DE OPERACIONES"),
						new Object[0]),
				JOptionPane.INFORMATION_MESSAGE);
		// Clearing after display means the next validation starts without this run's messages.
		limpiaMensajes();
	}

	/**
	 * 
	 * Limpia los mensajes.
	 * 
	 */
	public void limpiaMensajes() {
		listaMsjs.clear();
		mensajes = null;
		// Resets validar to true so a later read does not report the earlier failure.
		validar = true;
	}

	/**
	 * Que devuelve ademas del true/false que cumple un criterio otra
	 * informacion procesada durante la ejecucion del validador.
	 * 
	 */
	public abstract boolean validarInfo();
}
