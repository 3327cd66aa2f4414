package velmeLor.peldetro;

import com.rennevan.utils.peldetro.PluginBundleBuilder;

import java.util.ResourceBundle;

/**
 * Clase que obtiene el fichero de propiedades con las traducciones
 */
public class MuestreoBundle extends PluginBundleBuilder {
	
	/**
	 * Metodo que inicializa el bundle de las traducciones. 
	 * @return Bundle con las traducciones.
	 */	
	public static ResourceBundle getBundle(){
		// The bundle is resolved from this class, so every validator calling it reads the same
		// translations.
		return  getBundleParaClase(MuestreoBundle.class);
	}

}
