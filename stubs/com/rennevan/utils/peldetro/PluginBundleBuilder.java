/*
 * Stand-in for the maker's utility library (com.rennevan.utils), which no registry serves.
 * Base of the bundle classes: loads <package path>/<BundleClass>.properties (UTF-8) from the
 * class path once per class and hands it on as a StandardResourceBundle.
 */
package com.rennevan.utils.peldetro;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class PluginBundleBuilder {

	private static final Map<Class<?>, StandardResourceBundle> BUNDLES = new HashMap<Class<?>, StandardResourceBundle>();

	protected static synchronized ResourceBundle getBundleParaClase(Class<?> clase) {
		StandardResourceBundle bundle = BUNDLES.get(clase);
		if (bundle == null) {
			bundle = StandardResourceBundle.cargar(clase.getName().replace('.', '/') + ".properties");
			BUNDLES.put(clase, bundle);
		}
		return bundle;
	}
}
