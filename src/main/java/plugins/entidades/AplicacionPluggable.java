package plugins.entidades;

import java.util.ArrayList;

public abstract class AplicacionPluggable {

	/**
	 * Método con el que se deben cargar todos los plugins. 
	 * En el método se deben inicilizar todos los elementos necesarios.
	 */
	protected abstract void cargarPlugins();
	
	/**
	 * Obtiene la lista de plugins que se han definido como extensión
	 * @return Lista de plugins
	 */
	public abstract ArrayList<Plugin> getPlugins(); 

	/**
	 * Aplica todos los plugins al editor especificado
	 * @param editor El editor sobre el cual se aplicarán los plugins
	 */
	public void aplicarPluginsSobre(Editor editor){
		// Plugins are applied in list order. Nothing here catches exceptions, so one failing
		// plugin stops the ones after it.
		for (Plugin plugin : getPlugins()) {
			plugin.registrarSobre(editor);
		}
	}
	
}
