/*
 * Builds the plugin list from every descriptor in a directory whose name ends in xml. Each file is
 * parsed and the class it names is instantiated reflectively. Its name, version, index and UI
 * changes are then set on it, and it is slotted into the result ordered by index. The progress-bar
 * overload survives bad descriptors, while the other one stops at the first failure.
 */
package plugins.operaciones;

import peldetro.ArqPluginsBundle;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

import org.apache.log4j.Logger;
import org.jdom.Element;
import org.jdom.JDOMException;

import plugins.entidades.CambioUI;
import plugins.entidades.Plugin;

import utils.ficheros.DirectorioConBarra;
import utils.ficheros.ObtenerFicheros;
import utils.jdom.operaciones.AbrirXML;

public abstract class LeerPlugins {

	private final static long serialVersionUID = 1;
	
	private static final Logger log = Logger.getLogger(LeerPlugins.class.getName());	
	
	public static ArrayList<Plugin>deDirectorio(final String directorioBase) throws Exception {
		log.debug("Directorio Base:" + directorioBase);
		
		final String ficherosPlugins[] = ObtenerFicheros.enDirectorio(directorioBase, "xml");
		
		final ArrayList<Plugin> resultados = new ArrayList<>();
		
		for(String ficheroPlugin : ficherosPlugins) {
			cargarPlugin(ficheroPlugin, directorioBase, resultados);
		}
		
		return resultados;
	}
	
	/**
	 * Sets the bar to 75 and then 80 before loading, and raises it to 95 once the last file is
	 * done; this method never fills the bar.
	 */
	public static ArrayList<Plugin>deDirectorio(final String directorioBase, final JProgressBar progreso) throws Exception {
		log.debug("Directorio Base:" + directorioBase);
		
		progreso.setValue(75);
		
		final String[] ficherosPlugins = ObtenerFicheros.enDirectorio(directorioBase, "xml");
					
		final ArrayList<Plugin> resultados = new ArrayList<>();
		
		progreso.setValue(80);
		
		double i = 1;
		for(final String ficheroPlugin : ficherosPlugins) {
			try {				
				cargarPlugin(ficheroPlugin, directorioBase, resultados);
			}
			catch (Throwable e) {
				JOptionPane.showMessageDialog(null, ArqPluginsBundle.getBundle().getString("ha.ocurrido.un.error.al.cargar.el.plugin.descrito.en") + " '" + ficheroPlugin + "'");
				log.error("Ha ocurrido un error al cargar el plugin descrito en '" + ficheroPlugin + "'", e);
			}
			
			i = avanzarBarraDeProgreso(i, ficherosPlugins, progreso);
		}
		
		return resultados;
	}

	private static void cargarPlugin(final String ficheroPlugin,
			final String directorioBase, final ArrayList<Plugin> resultados)
			throws NoSuchMethodException, JDOMException, IllegalArgumentException, IOException, SecurityException, InvocationTargetException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		final Element raiz = AbrirXML.enFichero(DirectorioConBarra.sobre(directorioBase) + ficheroPlugin);
		final String claseDePlugin = LeerClase.sobre(raiz);
		// The named class must be a Plugin with a public no-argument constructor; otherwise
		// getConstructor or the cast throws.
		final Plugin plugin = (Plugin)Class.forName(claseDePlugin).getConstructor().newInstance();
		final String nombre = LeerNombre.sobre(raiz);
		plugin.setNombre(nombre);
		final String version = LeerVersion.sobre(raiz);
		plugin.setVersion(version);
		final Integer indice = LeerIndice.sobre(raiz);
		plugin.setIndice(indice);
		
		log.debug(ficheroPlugin + ": Plugin '" + nombre + " - " + version + " (indice " + indice + ")'");
	
		final ArrayList<CambioUI> cambios = LeerCambios.sobre(raiz);
		for(CambioUI cambio : cambios) {
			log.debug(cambio);
		}
		plugin.setCambios(cambios);
		
		// Insertion happens only after every field is set, so a descriptor that fails midway adds
		// nothing to resultados.
		insertarPluginOrdenadoPorPrioridad(resultados, plugin);
	}

	private static double avanzarBarraDeProgreso(double i,
			final String[] ficherosPlugins, final JProgressBar progreso)
			throws InterruptedException {
		final double inc;
		double valorAnterior = i;
		i = valorAnterior+1;
		// Uses the count from before this increment. With four files, the bar shows 83, 87, 91 and
		// 95 after each one, because the int cast truncates the fraction.
		inc = 15 * (valorAnterior / ficherosPlugins.length);
		
		progreso.setValue(80 + (int)inc);
		return i;
	}
	
	private static void insertarPluginOrdenadoPorPrioridad(final ArrayList<Plugin> plugins, final Plugin pluginAInsertar) {
		final int numeroPluginsYaCargados = plugins.size();
		final int prioridadDePluginAInsertar = pluginAInsertar.getIndice();
		int posicionDeInsercion = numeroPluginsYaCargados;
		Plugin pluginEnLista;
		for(int i=0; i<numeroPluginsYaCargados; i++) {
			pluginEnLista = plugins.get(i);
			// The strictly-greater test keeps plugins with equal indice in load order. Inserting
			// indice 3 into [1, 3, 5] lands before 5, giving [1, 3, 3, 5]; when no indice is
			// greater, the plugin goes at the end.
			if (pluginEnLista.getIndice() > prioridadDePluginAInsertar) {
				posicionDeInsercion = i;
				break;
			}
		}
		
		plugins.add(posicionDeInsercion, pluginAInsertar);
	}

}
