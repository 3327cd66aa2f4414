package norvaza.interfaz;

import java.util.ResourceBundle;

import norvaza.peldetro.DialogoBundle;

import plugins.entidades.PluginEstandar;

/**
 * Implementacion de la interfaz plugin para el diálogo Acerca de.
 */
public class NorvaZaPlugin extends PluginEstandar {

	@Override
	public ResourceBundle getBundle() {
		return DialogoBundle.getBundle();
	}
}
