/*
 * Runs the shared data wizard from ComunDatosConFiltro to pick one text column, filed under the
 * localized "LabelCategorias" label, and returns that column's values as strings. The constructor
 * describes the column, builds a validator from the parent form's filter panel and opens the
 * wizard. It reads the picked data only when mostrarAsistente returns true. getCabecerasResumir
 * and getLista later read mapaSeleccion and mapaDatosSeleccionados under the same label.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionIndicePosicionForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionIndicePosicionValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class UnaPoblacionIndicePosicionDatos extends ComunDatosConFiltro {
	private ArrayList<String> categorias;
	private ArrayList<String> numeroSujetos;
	
	public UnaPoblacionIndicePosicionDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent,progreso,labelProgreso);

		ArrayList<String> nombres_columnas = new ArrayList<String>();
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelCategorias"));

		ArrayList<Integer> tipos_columnas = new ArrayList<Integer>();
		tipos_columnas.add(AsistenteESDatos.cadena);

		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);

		ArrayList<String> tags = new ArrayList<String>();
		tags.add("p");
		tags.add("");
		
		// The cast requires parent to be an IPUnaPoblacionIndicePosicionForm; any other dialog
		// throws ClassCastException before the wizard opens.
		JPanelFiltro filtro = ((IPUnaPoblacionIndicePosicionForm)parent).filtro;
		IPUnaPoblacionIndicePosicionValidadorDatos validador_datos = new IPUnaPoblacionIndicePosicionValidadorDatos(filtro);
		
		if (mostrarAsistente(parent,progreso,labelProgreso,
        		nombres_columnas,
        		tipos_columnas,
        		multiplicidades,
        		tags,
        		validador_datos)) {
			// If the wizard returns false, categorias keeps its default null.
			categorias = (ArrayList<String>)mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelCategorias"));
		}		
		
	}

	public ArrayList<String> getCabecerasResumir() {
		ArrayList<String> resultados = new ArrayList<String>();
		String clave = InferenciaParametrosBundle.getBundle().getString("LabelCategorias");
		// mapaSeleccion maps the wizard label to the header of the column the user picked, so the
		// list holds one header or is empty.
		String columna = mapaSeleccion.get(clave);
		if (null != columna)
			resultados.add(columna);
		return resultados;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<String> getLista() {
		// Returns a shallow copy so callers can change the list without touching the stored
		// selection; a null lookup throws NullPointerException at clone.
		return (ArrayList<String>)((ArrayList<String>)mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelCategorias"))).clone();
	}
}
