/*
 * Collects one numeric column from the shared data wizard under the "LabelResumir" label and
 * exposes it as Double values. The constructor sets up a single mandatory numeric column with an
 * empty tag and a validator tied to the parent form's filter. It opens the wizard and, on
 * acceptance, converts the picked cells through doList. getLista repeats that conversion on each
 * call, replacing the resumir field, before returning it.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionPercentilesForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionPercentilesValidadorDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que lleva a cabo la obtención de datos según se realiza en el asistente
 */
public class UnaPoblacionPercentilesDatos extends ComunDatosConFiltro {

	/**
	 * Holds the converted values from the most recent doList run; it stays null if the wizard was
	 * not accepted and getLista has not been called.
	 */
	private ArrayList<Double> resumir;

	public UnaPoblacionPercentilesDatos(JDialog parent, JProgressBar progreso,JLabel labelProgreso) {
		super(parent,progreso,labelProgreso);

		ArrayList<String> nombres_columnas = new ArrayList<String>();
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelResumir"));
		
		ArrayList<Integer> tipos_columnas = new ArrayList<Integer>();
		tipos_columnas.add(AsistenteESDatos.numerico);

		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);

		ArrayList<String> tags = new ArrayList<String>();
		tags.add("");
		
		// Throws ClassCastException if parent is not an IPUnaPoblacionPercentilesForm.
		JPanelFiltro filtro = ((IPUnaPoblacionPercentilesForm)parent).filtro;
		IPUnaPoblacionPercentilesValidadorDatos validadordatos = new IPUnaPoblacionPercentilesValidadorDatos(filtro);
		
		if (mostrarAsistente(parent,progreso,labelProgreso,
       		 		nombres_columnas, 
       		 		tipos_columnas,
       		 		multiplicidades, 
       		 		tags, 
       		 		validadordatos)) {
			doList();
		}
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
	 * The result is rebuilt on every call, so its contents follow any change in the stored
	 * selection.
	 */
	public ArrayList<Double> getLista() {
		doList();
		return resumir;
	}
	
	@SuppressWarnings("unchecked")
	private void doList() {

		// The copy is taken before resumir is reset; a null lookup here throws
		// NullPointerException and leaves the previous resumir intact.
		ArrayList<Object> rawdata = (ArrayList<Object>)((ArrayList<Object>)mapaDatosSeleccionados.get(InferenciaParametrosBundle.getBundle().getString("LabelResumir"))).clone();

		resumir = new ArrayList<Double>();
		
		for(Object valor:rawdata){
			try{
				// Missing cells contribute nothing, so the output can be shorter than the column.
				if(valor==null)continue;
				Double temp;
				if (valor instanceof Double)
					temp=(Double)valor;
				else 
					temp=Double.parseDouble(valor.toString());
				resumir.add(temp);
			} catch(NumberFormatException nfe){
				continue;
			}
		}
	}
}
