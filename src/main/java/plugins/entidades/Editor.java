package plugins.entidades;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.JProgressBar;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

/**
 * Interfaz que define un editor con el que se interactúa desde los 
 * plugins.
 * La idea es poder encapsular la definición del Editor a la implementación 
 * de esta interfaz.
 */
public interface Editor {

	/**
	 * El identificador/nombre del editor
	 * @return El identificador del editor
	 */
	public String getId();

	/**
	 * Obtiene la barra de herramientas específica
	 * @param tipoBarra Cadena con el nombre/tipo de la barra de herramientas que se desea coger
	 * @return Object que representa la barra de herramientas que se ha especificado
	 */
	public Object getBarraDeHerramientas(String tipoBarra);
	
	/**
	 * Obtiene la barra de menús
	 * @return Object que representa la barra de menús del Editor
	 */
	public Object getBarraMenus();
	
	/**
	 * Obtiene el documento de edición
	 * @return El documento de edición
	 */
	public DefaultStyledDocument getDocumento();
	
	/**
	 * Obtiene el componente jlist de acceso al índice
	 * @return JList con la lista de acceso al índice
	 */
	public JList getIndice();
	
	/**
	 * Obtiene el componente jlist de acceso al listado de módulos
	 * @return JList con la lista del listado de los módulos
	 */
	public JList getListaModulos();
	
	/**
	 * Obtiene el JProgressBar de estados
	 * @return La barra de progreso
	 */
	public JProgressBar getProgressBar();
	
	/**
	 * Obtiene el propio editor !
	 * @return El componente de texto del editor
	 */
	public JTextPane getEditor();
	
	/**
	 * Inserta un componente en la posición en la que se encuentra el cursor
	 * @param componente El componente a insertar
	 */
	public void insertComponent(Component componente);
	
}
