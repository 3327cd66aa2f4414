package melnoza.formularios;

import rennevan.formularios.RennevanForm;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import filtro.vistas.FilterOnSelectedListener;
import filtro.vistas.JPanelFiltro;

import melnoza.peldetro.InferenciaParametrosBundle;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * 
 * Clase base para todos los controladores de inferencia con datos
 * 
 *
 * @param <TVista>
 * @param <T>
 */
@SuppressWarnings("serial")
public abstract class InferenciaController<TVista extends PluginForm, T extends ComunDatosConFiltro>
		extends PluginController {

	/**
	 * Data loaded by automatic entry. It is null when there is none, or when
	 * setDatosFiltrados(false) rejected the last load.
	 */
	protected T datosExternos;
	/**
	 * True only after a load passed both comprobarDatosExternos and setDatosFiltrados(false).
	 * borrarDatosExternos resets it.
	 */
	protected boolean entradaAutomatica;
	private final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

	public InferenciaController(PluginForm formVista, Frame formVistaParent) {
		super(formVista, formVistaParent);
	}

	/**
	 * Maneja el evento que se produce cuando se pulsa el botón Automático
	 * @param evt
	 */
	@SuppressWarnings("unchecked")
	public void botonAutomaticoActionPerformed(ActionEvent evt) {
		// If the check fails, the method returns before clearing anything, so the previous data
		// and mode stay as they were.
		ComunDatosConFiltro nuevosDatos = crearNuevosDatos(getVista(), formPral);
		boolean hayDatosExternos = comprobarDatosExternos(nuevosDatos);
		if (!hayDatosExternos) {
			return;
		}
		// The old data is cleared and trasBorrarDatosExternos runs before the new data is
		// assigned, so subclasses release the previous state first.
		borrarDatosExternos();
		// This cast is unchecked. crearNuevosDatos must return an instance of T, or a
		// ClassCastException appears later where T is used.
		datosExternos = (T) nuevosDatos;

		// fijamos los datos externos para el control del filtro
		getFiltro().setDatos(datosExternos);

		// si los datos se han podido fijar, se completa la entrada automática;
		// en otro caso se descartan los datos externos
		if (setDatosFiltrados(false)) {
			entradaAutomatica = true;
			trasCargarDatosEntradaAutomatica();
		} else {
			datosExternos = null;
		}

	}

	/**
	 * Desactiva la entrada automática y elimina la referencia a los datos
	 * externos
	 */
	public void borrarDatosExternos() {
		entradaAutomatica = false;
		datosExternos = null;
		trasBorrarDatosExternos();
	}

	protected ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * This cast is unchecked. The form passed to the constructor must be a TVista.
	 */
	@SuppressWarnings("unchecked")
	public TVista getVista() {
		return (TVista) formVista;
	}

	/**
	 * Informs if filter is active
	 *
	 * @return true if filter is active, false if not
	 */
	public boolean isfilter_data() {
		String cadenaDeFiltrado = getFiltro().getCadenaDeFiltrado();
		// A null filter string and an empty one both count as no filter.
		return cadenaDeFiltrado != null && !cadenaDeFiltrado.isEmpty();
	}
	
	/**
	 * 
	 * Este método suscribe un evento a los cambios de la selección del filtro
	 * de modo que si es correcto se cargan los datos para esos individuos.
	 * En otro caso, pide al usuario que seleccione si quiere eliminar el filtro
	 * o deshabilitarlo
	 */
	protected void alAplicarFiltroRecargarPantalla() {
		getFiltro().addOnSelectedListener(new FilterOnSelectedListener() {
			public void selectedChanged(boolean selected) {
				// This runs on both select and deselect, so deselecting restores the unfiltered
				// data before the early return.
				setDatosFiltrados(selected);
				if (!selected) {
					return;
				}

				List<String> errores = new ArrayList<String>();
				// Validation only runs after a filter is switched on.
				registrarValidacionesErroneasTrasAplicarFiltro(errores);
				if (errores.isEmpty()) {
					// todo correcto: los datos se conservan con el filtro
					return;
				}

				// Quitamos el filtro, que ha quedado en error
				// User interface to remove the filter
				if (usuarioDecideBorrarFiltro(errores)) {
					getFiltro().borrar();
				} else {
					// the user cancel forces a unselection of the filter check
					// box
					getFiltro().deseleccionar();
				}

			}
		});
	}

	/**
	 * Pide al usuario que decida. Atención, este método se llama
	 * <b>con el filtro todavía activo</b>.
	 *
	 * @return como la decisión es binaria, basta devolver el resultado
	 *         booleano: si: sí quiere borrar el filtro no: no quiere borrar
	 *         el filtro
	 */
	protected boolean usuarioDecideBorrarFiltro(List<String> errores) {
		// The option order matters. Index 0 maps to YES_OPTION, which deletes the filter. Index 1,
		// which disables it, is the default.
		Object[] opciones = { MessageFormat.format(bundle.getString("ELIMINAR FILTRO"),
		                                new Object[] {}),
				MessageFormat.format(bundle.getString("DESHABILITAR FILTRO"),
						new Object[] {}) };
		// Each error goes on its own line after the heading; for example, ["a","b"] gives
		// "\na\nb".
		String cadenaErrores = "";
		for (String error : errores) {
			cadenaErrores = cadenaErrores + "\n" + error;
		}
		int opcionSeleccionada = JOptionPane.showOptionDialog(
				getVista(),
				MessageFormat
						.format(bundle.getString("AL APLICAR EL FILTRO, LOS DATOS HAN DEJADO DE SER VÁLIDOS:"),
								new Object[] {	}) 							+ cadenaErrores,
				MessageFormat.format(bundle.getString("ERROR DE FILTRADO"), new Object[] {}),
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE, null, opciones, opciones[1]);
		// Closing the dialog returns CLOSED_OPTION, which counts the same as choosing to disable.
		return opcionSeleccionada == JOptionPane.YES_OPTION;
	}

	/**
	 * Añade a la lista los errores de validación que se producen tras
	 * aplicar el filtro.
	 *
	 * @param errores lista de errores
	 */
	protected abstract void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores);

	/**
	 * Fija los datos en el formulario según el estado del filtro
	 * @param esFiltroCambiado
	 * @return true si los datos se han podido fijar
	 */
	protected abstract boolean setDatosFiltrados(boolean esFiltroCambiado);
	
	/** Acción que se ejecuta al borrar los datos externos */
	protected abstract void trasBorrarDatosExternos();

	/** Acción que se ejecuta al leer datos por entrada automática */
	protected abstract void trasCargarDatosEntradaAutomatica();

	/**
	 * Genera un juego completo y válido de datos, si es posible. Por "completo"
	 * se entiende con todas las variables necesarias.
	 * @return los nuevos datos
	 */
	protected abstract ComunDatosConFiltro crearNuevosDatos(PluginForm vistaFormulario, RennevanForm vistaPantalla);

	/** Devuelve el panel filtro */
	protected abstract JPanelFiltro getFiltro();

}
