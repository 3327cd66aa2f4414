/*
 * Gives the ResourceBundle of localized texts tied to InferenciaParametrosBundle, obtained through
 * the inherited getBundleParaClase.
 */
package melnoza.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

public class InferenciaParametrosBundle extends PluginBundleBuilder {

	public static ResourceBundle getBundle() {
		return getBundleParaClase(InferenciaParametrosBundle.class);
	}
}
