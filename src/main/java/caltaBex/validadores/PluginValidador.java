package caltaBex.validadores;

import rennevan.utilidades.presentacion.IPanelEntradaDatos;
import rennevan.utilidades.presentacion.IValidador;

import caltaBex.peldetro.CaltaBexBundle;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Clase abstracta que debe implementar cada validador 
 * a utilizar por el plugin. 
 *
 */
public abstract class PluginValidador implements IValidador{

	

	/**
	 * Logging
	 */
	private static final Logger log = Logger.getLogger(PluginValidador.class.getName());
	
	/**
	 * texto mostrado al pie de los errores del plugin - al ppio vacio
	 */
	private String pieMensaje="";

	protected boolean validar = true;

	/**
	 * Array copy of listaMsjs, refreshed on each call to anadirMensajeLista and reset to null when
	 * the state is cleared.
	 */
	protected Object[] mensajes;

	/**
	 * Lista que contiene los mensajes
	 */
	protected final ArrayList listaMsjs = new ArrayList();

	protected boolean enPantalla;

	protected boolean enFichero;

	protected ArrayList<IPanelEntradaDatos> listaPanelesCampo;

	protected HashMap<String, ArrayList> datosSeleccionados;

		/**
		 * Null means no filter is in use; getUtilizandoFiltro then returns false.
		 */
		private final IFiltro filtroUtilizado;
	
	
	/**
	 * Recurso para peldetro
	 */
	private static final ResourceBundle bundle = CaltaBexBundle.getBundle();
	
	/**
	 * Fachada para acceso al recurso de peldetro
	 * 
	 * @return Recurso para la peldetro
	 */
	public static ResourceBundle getBundle() {
		return bundle;
	}


	public PluginValidador(IFiltro filtro) {
		filtroUtilizado = filtro;
	}


	/**
	 * Limpia el estado del validador.
	 */
	private void limpiaMensajes() {
		pieMensaje="";
		listaMsjs.clear();
		mensajes = null;
		validar = true;
	}

	/**
	 * Presenta sobre el componente que se pasa como parámetro los errores
	 * contenidos en la lista de errores del validador. Tras presentar los
	 * errores, limpia el estado del validador. 
	 * 
	 * @param sobreComponente
	 */
	public void presentaErrores(Component sobreComponente) {

		new MostradorDeErrores().mostrarErroresSobre(sobreComponente, listaMsjs, pieMensaje);
		
		// Clearing after showing keeps the same errors from reappearing on the next validation.
		// The footer and validar are reset too.
		limpiaMensajes();

	
	}
	
	public Object[] getMensajes() {
		return mensajes;
	}
	
	/**
	 * Añade un mensaje de error a la lista de errores del validador. Los errores se añaden
	 * en el orden en el que se invoca a este método.
	 * 
	 * @param mensaje
	 *            Mensaje de error que se añadirá a la lista.
	 */
	public void anadirMensajeLista(String mensaje) {
		// Duplicates are dropped, and at most five messages are kept, followed by a single "...".
		// Seven distinct messages leave six entries.
		if(listaMsjs.contains(mensaje))
			return;
		
		if (listaMsjs.size() < 5)
			// Añadimos nuevo error
			listaMsjs.add(mensaje);
		else if (listaMsjs.size() == 5)
			// Añadimos un puntito
			listaMsjs.add("...");
	
		// Also refreshed when a message is ignored for exceeding the cap.
		mensajes = listaMsjs.toArray();

	}
	/**
	 * Comprueba que antes de ser invocado, los campos 'Pantalla' y 'Archivo'
	 * están seleccionados. Si alguno de ellos lo está, devuelve true y false en
	 * otro caso, añadiendo un mensaje a la lista de errores del validador. Se
	 * recomienda su uso antes de validar otros parámetros.
	 * 
	 * @return Devuelve true si alguno de los campos 'Pantalla' o 'Archivo' está
	 *         seleccionado y false en otro caso.
	 */
	protected boolean validaSgPantallaArchivo() {
		// Comprobamos todas las opciones aplicables a cada pestaña en general
		if ((!enPantalla) && (!enFichero)) {// Si ambas no estan seleccionadas
			// At least one output, screen or file, must be chosen.
			final String mens = bundle
					.getString("debe.seleccionar.al.menos.una.opcion.presentar.resultados");
			anadirMensajeLista(mens);
			return false;
		
		}
		return true;
	}

	
	 /**
	  * Establece el texto mostrado al pie de los errores del plugin        
	 * @param mensaje 
	 * 
	 * */
	public void setPieMensaje(String mensaje) {					
		pieMensaje = mensaje;
	}
	
	
	public String getPieMensaje() {					
		return pieMensaje;
	}
	
	
	public void setdata(ArrayList<IPanelEntradaDatos> listaPanelesCampo,
			HashMap<String, ArrayList> datosSeleccionados) {

		// The lists are stored as given, so later changes made by the caller are seen here.
		this.listaPanelesCampo = listaPanelesCampo;
		
		this.datosSeleccionados = datosSeleccionados;

	}
	
	public void setValidado(boolean validado){
		validar= validado;
	}

	public boolean getUtilizandoFiltro() {
		if (filtroUtilizado == null) 
			return false;
		
		return filtroUtilizado.getEstaSeleccionado();
	}
	
	
	public abstract boolean validar();
	
}
