package plugins.entidades;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Definición de un plugin
 */
public interface Plugin {
	
	/**
	 * Obtiene el nombre del plugin
	 * @return Nombre del plugin
	 */
	public String getNombre();
	
	/**
	 * Obtiene la versión del plugin
	 * @return Versión del plugin
	 */
	public String getVersion();
	
	/**
	 * Obtiene el valor ordinal del plugin, si vamos a crear submenús y tenemos en cuenta el orden
	 * de los plugins, se nos permitirá colgar entradas/submenús en el menú con un orden correcto
	 * @return Entero con el ordinal del plugin
	 */
	public Integer getIndice();
	
	/**
	 * Devuelve la lista de cambios de la interfaz que el plugin propone
	 * @return Lista de cambios de la interfaz que propone el plugin
	 */
	public ArrayList<CambioUI> getCambios();
	
	/**
	 * Fluent API al uso para construir el plugin. Establece el nombre del plugin
	 * @param nombre El nombre del plugin
	 */
	public Plugin setNombre(String nombre);
	
	/**
	 * Fluent API al uso para construir el plugin. Establece la versión del plugin
	 * @param version La versión del plugin
	 */
	public Plugin setVersion(String version);
	
	/**
	 * Fluent API al uso para construir el plugin. Establece el índice del plugin
	 * @param indice El indice del plugin
	 */
	public Plugin setIndice(Integer indice);

	/**
	 * Fluent API al uso para construir el plugin. Establece la lista de cambios de la 
	 * interfaz que representa el plugin.
	 * @param cambios Lista de cambios para la interfaz.
	 */
	public Plugin setCambios(ArrayList<CambioUI> cambios);
	
	/**
	 * Inicialización del plugin
	 * TODO: Pasar parámetros?
	 */
	public void inicializar();
	
	/**
	 * Método con el que el plugin se aplicará sobre el editor
	 * @param editor El editor sobre el cual se aplica el plugin
	 */
	public void registrarSobre(Editor editor);
	
	/**
	 * Obtiene el ResourceBundle del plugin, normalmente se usará para internacionalización
	 * en los menús
	 * @return ResourceBundle del plugin
	 */
	public ResourceBundle getBundle();
}
