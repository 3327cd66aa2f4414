/*
 * Picks one text column with the shared data wizard, filed under the "LabelResumir" label and
 * tagged "p", and hands its cells back as strings. The constructor builds a validator from the
 * parent form's filter panel and opens the wizard. On acceptance it stores a reference to the
 * picked list in resumir. getLista does not use that field; it reads mapaDatosSeleccionados again
 * and returns a copy.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionProporcionForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionProporcionValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class UnaPoblacionProporcionDatos extends ComunDatosConFiltro {

	private ArrayList<String> resumir;

	public UnaPoblacionProporcionDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent, progreso, labelProgreso);

		/*
		 * Inicializar Asistente
		 */
		
		ArrayList<String> nombres_columnas = new ArrayList<String>();
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));

		ArrayList<Integer> tipos_columnas = new ArrayList<Integer>();
		// The column is declared as text, so the values stay strings with no numeric conversion.
		tipos_columnas.add(AsistenteESDatos.cadena);

		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);

		ArrayList<String> tags = new ArrayList<String>();
		tags.add("p");
		
		// parent must be an IPUnaPoblacionProporcionForm; otherwise the cast fails with
		// ClassCastException.
		JPanelFiltro filtro = ((IPUnaPoblacionProporcionForm) parent).filtro;
		IPUnaPoblacionProporcionValidadorDatos validadordatos = new IPUnaPoblacionProporcionValidadorDatos(filtro);

		if (mostrarAsistente(parent, progreso, labelProgreso,
				nombres_columnas, 
				tipos_columnas,
				multiplicidades,
				tags,
				validadordatos))
			resumir = (ArrayList<String>) mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));
	}

	public ArrayList<String> getCabecerasResumir() {
		ArrayList<String> resultados = new ArrayList<String>();
		String clave = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
		// Yields an empty list when no header was picked for the label.
		String columna = mapaSeleccion.get(clave);
		if (null != columna)
			resultados.add(columna);
		return resultados;
	}

	@SuppressWarnings("unchecked")
	public ArrayList<String> getLista() {
		// The shallow copy lets callers sort or edit the list without altering the stored data.
		return (ArrayList<String>)((ArrayList<String>)mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir"))).clone();
	}
}
