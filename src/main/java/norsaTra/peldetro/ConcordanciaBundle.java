/*
 * Gives the resource bundle, resolved through the builder for this class, that the validators read
 * messages from.
 */
package norsaTra.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

public class ConcordanciaBundle extends PluginBundleBuilder{
	public static ResourceBundle getBundle (){
		return getBundleParaClase(ConcordanciaBundle.class);
	}
}
