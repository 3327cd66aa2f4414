package plugins.entidades;

import javax.swing.JMenuItem;

public class JMenuItemExtendido extends JMenuItem {

	/**
	 * Same role as in JMenuExtendido: the resource value kept so the item's text can be translated
	 * again later.
	 */
	private String etiquetaOriginal;
	
	/**
	 * Constructor del item de menú
	 *
	 * @param text La cadena que sale representada en la leyenda del menú
	 */
	public JMenuItemExtendido(String text) {
		super(text);
	}
	
	/**
	 * Setter del valor del recurso en el ResourceBundle
	 * @param etiquetaOriginal El nombre del recurso propiedades que representa el menú en cuestión
	 */
	public void setEtiquetaOriginal(String etiquetaOriginal){
		this.etiquetaOriginal = etiquetaOriginal;
	}
	
	/**
	 * Obtiene el valor del recurso properties
	 * @return Devuelve el nombre del recursos
	 */
	public String getEtiquetaOriginal(){
		return this.etiquetaOriginal;
	}
}
