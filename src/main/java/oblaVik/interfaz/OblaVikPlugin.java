package oblaVik.interfaz;

import java.util.ResourceBundle;

import oblaVik.peldetro.OblaVikBundle;

import plugins.entidades.PluginEstandar;

/**
 * Implementacion de la interfaz plugin para el plugin Modulos faltantes.
 */
public class OblaVikPlugin extends PluginEstandar {

	/**
	 * Same bundle AyudaPlugin reads, so plugin and dialog share one set of texts.
	 */
	@Override
	public ResourceBundle getBundle() {
		return OblaVikBundle.getBundle();
	}
}
