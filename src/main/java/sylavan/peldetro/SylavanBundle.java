/*
 * Supplies the plugin's message bundle, which the inherited builder looks up using this class as
 * the key.
 */
package sylavan.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Gestiona la peldetro
 */
public class SylavanBundle extends PluginBundleBuilder {
	
	public static ResourceBundle getBundle() {
		return getBundleParaClase(SylavanBundle.class);
	}

}
