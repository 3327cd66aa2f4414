package plugins.entidades;

import com.rennevan.utils.peldetro.StandardResourceBundle;

import peldetro.ArqPluginsBundle;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.util.ResourceBundle;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.apache.log4j.Logger;

/**
 * Clase encargada de aplicar el cambio de la interfaz al editor sobre un menu
 */
public class CambioUIMenu implements CambioUI {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger
			.getLogger(CambioUIMenu.class.getName());
	// Descriptor de la entrada del menú en las propiedades, separado por llamadas a submenús
	// Ejemplo: menu = "Módulos/Calidad/Media Aritmética"
	// Obtiene: menu[0] = "Módulos", menu[1]="Calidad",menu[2]="Media Aritmética"
	private String[] cadenasDescriptorasEntradaMenu;
	private String icono;
	private String etiqueta;
	private String accion;
	private String menu;

	public String getIcono() {
		return icono;
	}

	public String getEtiqueta() {
		return etiqueta;
	}

	public String getAccion() {
		return accion;
	}

	public void setMenu(String menu) {
		this.menu = menu;
		// Example: "Módulos/Calidad/Media Aritmética" gives three keys. This must be called before
		// aplicarSobre, otherwise the array is null. A null menu throws NullPointerException here.
		this.cadenasDescriptorasEntradaMenu = menu.split("/");
	}

	public void setIcono(String icono) {
		this.icono = icono;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}

	@Override
	public String toString() {
		return "\tCreada opción de menú '" + menu + "/" + etiqueta.trim()
				+ "' con accion '" + accion + "'";
	}

	@Override
	public void aplicarSobre(final Editor editor, Plugin plugin) {

		JMenuBar barraMenus = (JMenuBar) editor.getBarraMenus();
		// Crear menú de acceso al módulo
		StandardResourceBundle bundle = (StandardResourceBundle) plugin.getBundle();
		// The plugin bundle must be a StandardResourceBundle, or the cast above fails. etiqueta is
		// a key in that bundle, not literal text.
		JMenuItemExtendido item = new JMenuItemExtendido(
						bundle.getString(etiqueta));
		//Almaceno el texto original del resourcebundle para facilitar su cambio de idioma
		item.setEtiquetaOriginal(bundle.getDropString(etiqueta));
		
		// This follows the same reflective contract as toolbar buttons: a new Accion per
		// activation, built through its Editor constructor. Errors are logged and then rethrown.
		item.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					@SuppressWarnings("rawtypes")
					Constructor constructorDeAccion = Class.forName(accion)
							.getConstructor(Editor.class);
					Accion accion = (Accion) constructorDeAccion
							.newInstance(editor);
					accion.ejecutar();
				} catch (Exception ex) {
					log.error(ArqPluginsBundle.getBundle().getString
							("error.al.ejecutar.accion") + " "+accion, ex);
					throw new RuntimeException("Error al ejecutar accion "
							+ accion, ex);
				}
			}
		});

		// Traducir las cadenas (etiquetas/i18n) con los recursos definidos
		// Buscar el menú hijo inicial (primero menú de primer nivel)
		JMenu menuComp = buscarMenuInicial(barraMenus, plugin);
		// Si no se encuentra el menú de entrada, crearlo
		if (null == menuComp) {
			menuComp = crearMenuInicial(barraMenus, plugin);
		}
		// Buscar y/o crear subentradas de menú
		for (int i = 1; i < this.cadenasDescriptorasEntradaMenu.length; i++) {
			//Clave I18 del item del menú actual
			String i18DeMenu = this.cadenasDescriptorasEntradaMenu[i];
			//Resuelvo la i18 de la entrada actual
			String cadenaDescripcionItemMenuActual = bundle.getString(i18DeMenu);
			// Obtener cadena descripciona del item de menú (traducida) y buscar
			// en el menú actual
			JMenuExtendido subMenuComp = buscarItemDeMenuEnSubmenu(menuComp,cadenaDescripcionItemMenuActual);
			// Index 0 is the top-level menu resolved above, so the walk starts at 1. Submenus are
			// matched by translated text, ignoring case, so plugins with the same label share one
			// submenu.
			if (null == subMenuComp) {
				subMenuComp = new JMenuExtendido(cadenaDescripcionItemMenuActual);
				//Almaceno el valor original del resourcebundle en el menú para poder
				//cambiar el idioma posteriormente si fuera necesario
				subMenuComp.setEtiquetaOriginal(bundle.getDropString(i18DeMenu));
				// Only level 1 is ordered by plugin index; deeper submenus go at the end.
				// getIndice is unboxed here, so it must not be null.
				int pos = calcularPosItemEnMenu(i, plugin.getIndice(),
						menuComp);
				menuComp.add(subMenuComp, pos);
				log.debug("Insertando item de menú '"
						+ cadenaDescripcionItemMenuActual + "' en posicion "
						+ pos);

				// Si estamos creando un menú de primer nivel, colocar la clave
				// del menú
				// con el Indice definido para el plugin para facilitar su
				// ordenación.
				if (i == 1) {
					// The name stores the plugin index as text. calcularPosItemEnMenu parses it to
					// place submenus from later plugins.
					subMenuComp.setName(plugin.getIndice().toString());
				}
			}
			menuComp = subMenuComp;
		}

		// Aplicar item al menú
		int pos = calcularPosItemEnMenu(0, plugin.getIndice(), menuComp);
		// The item itself uses level 0, so it is appended after the existing entries.
		menuComp.add(item, pos);
		log.debug("Insertando item de menú '" + etiqueta + "' en posicion "
				+ pos);
	}

	/**
	 * Returns the first JMenuExtendido child whose text matches, ignoring case, or null. Other
	 * component types are skipped through the caught ClassCastException.
	 */
	private JMenuExtendido buscarItemDeMenuEnSubmenu(
			JMenu menuComp,
			String cadenaDescripcionItemMenuActual) {
		JMenuExtendido subMenuComp = null;
		// Recorrer los componentes del menú para buscar el menú
		for (Component comp : menuComp.getMenuComponents()) {
			try {
				JMenuExtendido menutmp = (JMenuExtendido) comp;
				String txt = menutmp.getText();
				if (null != txt
						&& txt.equalsIgnoreCase(cadenaDescripcionItemMenuActual)) {
					subMenuComp = menutmp;
					break;
				}
			} catch (ClassCastException cce) {
				/* Ignorar */
			}
		}
		return subMenuComp;
	}

	/**
	 * Example: with five menus in the bar, the new one goes at position 3, before the last two.
	 * With two or fewer, it goes first.
	 */
	private JMenuExtendido crearMenuInicial(JMenuBar barraMenus, Plugin plugin) {
		ResourceBundle bundle = plugin.getBundle();
		String claveI18Menu = this.cadenasDescriptorasEntradaMenu[0];
		JMenuExtendido menuComp = new JMenuExtendido(bundle.getString(claveI18Menu));
		//Almaceno el valor original del resourcebundle para posteriores travesías de 
		//menús
		menuComp.setEtiquetaOriginal(((StandardResourceBundle) bundle).getDropString(claveI18Menu));
		
		// Por regla general, los menús nuevos se agregan antes de los dos
		// últimos menús de la barra
		int posMenu = 0;
		if (barraMenus.getComponentCount() > 2) {
			posMenu = barraMenus.getComponentCount() - 2;
		}
		barraMenus.add(menuComp, posMenu);
		return menuComp;
	}

	/**
	 * Looks for a top-level JMenu whose text equals the translated first segment, ignoring case.
	 * Returns null when none matches.
	 */
	private JMenu buscarMenuInicial(JMenuBar barraMenus, Plugin plugin) {
		JMenu menuComp = null;
		ResourceBundle bundle = plugin.getBundle();
		// A través de la clave del recursos obtener la cadena traducida/i18n
		String primeraParteDeCadenaDescriptores = bundle
				.getString(this.cadenasDescriptorasEntradaMenu[0]);
		// Recorrer los componentes del menú para buscar el menú
		for (Component c : barraMenus.getComponents()) {
			try {
				JMenu menutmp = (JMenu) c;
				String txt = menutmp.getText();
				if (null != txt
						&& txt.equalsIgnoreCase(primeraParteDeCadenaDescriptores)) {
					menuComp = menutmp;
					break;
				}
			} catch (ClassCastException cce) {
				/* Ignorar */
			}
		}
		return menuComp;
	}

	/**
	 * At level 1, returns the position of the first child whose name parses to an index greater
	 * than ordenDelPlugin. Example: children named 1, 3, 5 with index 4 give 2. Children with no
	 * numeric name are skipped but still counted. Other levels return the child count.
	 */
	private int calcularPosItemEnMenu(int nivel, int ordenDelPlugin, JMenu menu) {
		int pos = 0;
		// Por ahora solo vamos a tener en cuenta el orden de los plugins para la situación
		// de un menú de primer nivel (nivel=1) y la inserción del elemento en la posición correcta.
		// En cualquier otro caso, se agrega el item al final del menú.
		if (nivel == 1) {
			// Recorrer todos los items de menú. Si hemos llegado al final se introduce
			int i = 0;
			for (Component itemMenuActual : menu.getMenuComponents()) {
				try {
					Integer ordenDelItemActual = Integer.parseInt(itemMenuActual.getName());
					// Comparar con el indice del plugin
					if (ordenDelItemActual > ordenDelPlugin) {
						// Insertar en este punto, antes del primer submenú
						// con un índice mayor
						pos = i;
						break;
					} else {
						i++;
					}
				} catch (NumberFormatException nfe) {
					/* Ignorar*/
					i++;
				}
			}
			// No larger index was found, so the entry is placed after the numbered children.
			if (pos == 0) {
				pos = i;
			}
		} else {
			pos = menu.getMenuComponentCount();
		}
		return pos;
	}
}
