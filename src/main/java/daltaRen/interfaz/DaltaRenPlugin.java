package daltaRen.interfaz;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

/**
 * Plugin de DaltaRen (mortalidad atribuida), con los títulos de las acciones
 * disponibles para el usuario.
 */
public class DaltaRenPlugin extends PluginEstandar {
	/**
	 * Debe ser el primer campo estático: los títulos siguientes lo leen al cargar la clase.
	 */
	public final static ResourceBundle bundle = DaltaRenBundle.getBundle();

	public final static String tituloRiesgosCohortes = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCohortes");
	public final static String tituloRiesgosCPSIIDep = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCPSIIDep");
	public final static String tituloRiesgosCasosyControles = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCasosyControles");
	public final static String tituloRiesgosCasosyControles2 = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCasosyControles2");
	public final static String tituloRiesgosCohortesOtrosFactores = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCohortesOtrosFactores");
	public final static String tituloRiesgosCohortesIndep = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCohortesIndep");
	public final static String tituloRiesgosCPSIIIndep = bundle
			.getString("DaltaRenPlugin.tituloRiesgosCPSIIIndep");

	public ResourceBundle getBundle() {
		return DaltaRenBundle.getBundle();
	}
}
