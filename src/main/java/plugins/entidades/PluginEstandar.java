/*
 * Abstract base plugin holding a name, version, index and list of UI changes, all set through
 * setters that return this so calls can be chained. registrarSobre applies each change to the
 * editor, passing the plugin itself so changes can read its bundle and index; concrete subclasses
 * must supply getBundle.
 */
package plugins.entidades;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public abstract class PluginEstandar implements Plugin {

	ArrayList<CambioUI> cambios;
	private String nombre;
	private String version;
	private Integer indice;
	private static final Logger log = Logger
			.getLogger(PluginEstandar.class.getName());

	@Override
	public ArrayList<CambioUI> getCambios() {
		return this.cambios;
	}

	@Override
	public String getNombre() {
		return this.nombre;
	}

	@Override
	public String getVersion() {
		return this.version;
	}

	@Override
	public Integer getIndice() {
		return this.indice;
	}

	@Override
	public void inicializar() {
		log.debug("Inicializando Plugin...");
	}

	@Override
	public void registrarSobre(Editor editor) {
		log.debug("Aplicando cambios de plugin '" + this.getNombre() + "'...");
		// setCambios must run first; with no list set this loop throws NullPointerException.
		for (CambioUI cambio : this.cambios) {
			cambio.aplicarSobre(editor, this);
		}
	}

	@Override
	public Plugin setCambios(ArrayList<CambioUI> cambios) {
		// The caller's list is kept as is, so later edits to it affect registrarSobre.
		this.cambios = cambios;
		return this;
	}

	@Override
	public Plugin setNombre(String nombre) {
		this.nombre = nombre;
		return this;
	}

	@Override
	public Plugin setVersion(String version) {
		this.version = version;
		return this;
	}

	@Override
	public Plugin setIndice(Integer indice) {
		this.indice = indice;
		return this;
	}
	
}
