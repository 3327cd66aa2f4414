package plugins.entidades;

import javax.swing.JMenu;

/**
 * Componente a utilizar en las travesías de menú. Para que los nombres de los
 * menús queden correctamente establecidos, al crear una entrada de menú, debe
 * ser este componente y establecerle el método setEtiquetaOriginal con la cadena
 * concreta (i18) que representa el valor en el fichero de propiedades.
 */
public class JMenuExtendido extends JMenu {

	/**
	 * Holds the resource value from getDropString, kept beside the translated text so the menu can
	 * be relabelled when the language changes.
	 */
	private String etiquetaOriginal; 
	
	/**
	 * Constructor del menú
	 *
	 * @param s La cadena que sale representada en la leyenda del menú
	 */
	public JMenuExtendido(String s) {
		super(s);
	}

	/**
	 * Setter del valor SACADO desde el recurso properties
	 * 
	 * @param etiqueta el valor que representa el i18n del recurso.
	 */
	public void setEtiquetaOriginal(String etiqueta){
		this.etiquetaOriginal = etiqueta;
	}
	
	/**
	 * Getter del valor del recurso properties
	 *
	 * @return el valor del recurso
	 */
	public String getEtiquetaOriginal(){
		return this.etiquetaOriginal;
	}
}
