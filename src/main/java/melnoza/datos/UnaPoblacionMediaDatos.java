/*
 * Runs the shared data wizard to pick one numeric column under the "LabelResumir" label and turns
 * its raw cells into a list of Double. The constructor describes the column and builds a validator
 * on the parent form's filter panel, then opens the wizard. When it succeeds, doList fills
 * resumir. getLista calls doList again on every call, so the result always reflects the current
 * contents of mapaDatosSeleccionados.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionMediaForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionMediaValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class UnaPoblacionMediaDatos extends ComunDatosConFiltro {
	private ArrayList<Double> resumir;
	
	public UnaPoblacionMediaDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent, progreso, labelProgreso);
		
 		/*
		 * Inicializar asistente. 
 		 */
		ArrayList<String> nombres_columnas = new ArrayList<String>();
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));

		ArrayList<Integer> tipos_columnas = new ArrayList<Integer>();
		tipos_columnas.add(AsistenteESDatos.numerico);

		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);

		ArrayList<String> tags = new ArrayList<String>();
		tags.add("");

		// The parent must be an IPUnaPoblacionMediaForm, or the cast throws ClassCastException.
		JPanelFiltro filtro = ((IPUnaPoblacionMediaForm) parent).filtro;
		IPUnaPoblacionMediaValidadorDatos validaddordatos = new IPUnaPoblacionMediaValidadorDatos(filtro);

		if (mostrarAsistente(parent, progreso, labelProgreso,
				nombres_columnas, 
				tipos_columnas,
				multiplicidades,
				tags,
				validaddordatos))
			doList();
	}

	public ArrayList<String> getCabecerasResumir() {
		ArrayList<String> resultados = new ArrayList<String>();
		String clave = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
		String columna = mapaSeleccion.get(clave);
		if (null != columna)
			resultados.add(columna);
		return resultados;
	}

	/**
	 * doList assigns a new list each time, so a list returned earlier is not changed by a later
	 * call.
	 */
	public ArrayList<Double> getLista() {
		doList();
		return resumir;
	}

	/**
	 * Null cells are skipped, Double cells are kept, and any other cell is parsed from its
	 * toString; cells that fail to parse are silently dropped. For example, [2.5, null, "3",
	 * "abc"] becomes [2.5, 3.0].
	 */
	private void doList() {
		Double temp;
		resumir = new ArrayList<Double>();
		@SuppressWarnings("unchecked")
		ArrayList<Object> rawdata = (ArrayList<Object>)((ArrayList<Object>)mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir"))).clone();
		for(Object valor: rawdata) {
			try {
				if(valor == null) continue;
				if (valor instanceof Double )
					temp = (Double)valor;
				else 
					temp = Double.parseDouble(valor.toString());
				resumir.add(temp);
			} catch (NumberFormatException nfe) {
			}
		}
	}
}
