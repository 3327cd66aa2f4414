package regresion.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

public class RegresionBundle extends PluginBundleBuilder
{
	/**
	 * Obtiene el fichero de idioma del plugin.
	 * 
	 * @return Fichero de idioma del plugin.
	 */
	public static ResourceBundle getBundle()
	{
		// The bundle is looked up once for this class, through Regression_Pluggin_PE.bundle, which
		// all the validators share.
		return getBundleParaClase(RegresionBundle.class);
	}
}
