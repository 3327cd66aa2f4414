/*
 * Picks two columns with the shared data wizard: a text column of cases and a numeric follow-up
 * column, filed under "LabelCasos" and "LabelSeguimiento". After the wizard is accepted,
 * joinListas pairs the two columns row by row into categorias and numeroSujetos. It drops every
 * row where either value is missing, so both lists stay the same length. The getters for each list
 * rebuild the pairing before returning. getnumerocasos counts "1" entries in the last built
 * categorias, and gettiemposeguimiento sums a freshly rebuilt numeroSujetos.
 */
package melnoza.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import filtro.vistas.JPanelFiltro;

import melnoza.formularios.IPUnaPoblacionTasaIncidenciaForm;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionTasasIncidenciaValidadorDatos;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class UnaPoblacionTasaIncidenciaDatos extends ComunDatosConFiltro {
	private ArrayList<String> categorias;
	private ArrayList<Double> numeroSujetos;

	
	public UnaPoblacionTasaIncidenciaDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent,progreso,labelProgreso);
		
		ArrayList<String> nombres_columnas = new ArrayList<String>();
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelCasos"));
		nombres_columnas.add(InferenciaParametrosBundle.getBundle().getString("LabelSeguimiento"));
	
		ArrayList<Integer> tipos_columnas = new ArrayList<Integer>();
		// The order of the types, multiplicities and tags lists follows nombres_columnas, so index
		// 0 is the cases column and index 1 is the follow-up column.
		tipos_columnas.add(AsistenteESDatos.cadena);
		tipos_columnas.add(AsistenteESDatos.numerico);	
			
		ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
		multiplicidades.add(1);
		multiplicidades.add(1);	

		ArrayList<String> tags = new ArrayList<String>();
		tags.add("p");
		tags.add("");
		
		// Throws ClassCastException unless parent is an IPUnaPoblacionTasaIncidenciaForm.
		JPanelFiltro filtro = ((IPUnaPoblacionTasaIncidenciaForm)parent).filtro;
		IPUnaPoblacionTasasIncidenciaValidadorDatos validaddordatos = new IPUnaPoblacionTasasIncidenciaValidadorDatos(filtro);
		
		if (mostrarAsistente(parent,progreso,labelProgreso,
           		 		nombres_columnas, 
           		 		tipos_columnas,
           		 		multiplicidades, 
           		 		tags, 
           		 		validaddordatos))
			joinListas();
	}
	
	public String getCabecera_Casos() {
		String clave = InferenciaParametrosBundle.getBundle().getString("LabelCasos");
		// Returns null when the wizard recorded no column for this label.
		String columna = mapaSeleccion.get(clave);
		if (null != columna)
			return columna;
		return null;
	}
	
	public String getCabecera_Seguimiento() {
		String clave = InferenciaParametrosBundle.getBundle().getString("LabelSeguimiento");
		String columna = mapaSeleccion.get(clave);
		if (null != columna)
			return columna;
		return null;
	}
	
	/**
	 * Both list getters rebuild both lists, so calling one replaces the lists that the other
	 * returned before.
	 */
	public ArrayList<String> getLista_Casos() {
		joinListas();
		return categorias;
	}

	public ArrayList<Double> getLista_Seguimiento() {
		joinListas();
		return numeroSujetos;
	}
	
	@SuppressWarnings("unchecked")
	private void joinListas() {
		ResourceBundle bundle = InferenciaParametrosBundle.getBundle();
		
		// When there is no selection map, this returns early and the previous lists are left as
		// they were.
		if (mapaDatosSeleccionados == null)
			return;
		
		ArrayList<Object> rawdata1 = (ArrayList<Object>)((ArrayList<Object>)mapaDatosSeleccionados.get(bundle.getString("LabelCasos"))).clone();
		ArrayList<Object> rawdata2 = (ArrayList<Object>)((ArrayList<Object>)mapaDatosSeleccionados.get(bundle.getString("LabelSeguimiento"))).clone();
		
		categorias = new ArrayList<String>();
		numeroSujetos = new ArrayList<Double>();
		
		// Pairing stops at the shorter column, so extra rows in the longer one are ignored.
		int tamanno = Math.min(rawdata1.size(), rawdata2.size());
		
		// Example: cases ["1", "", "0"] and follow-up [2.0, 4.0, null, 7.0] give size 3. Row 1 is
		// dropped for the empty case and row 2 for the null follow-up, which leaves categorias
		// ["1"] and numeroSujetos [2.0].
		for(int i = 0; i < tamanno; i++){
			try{
				// The cells are cast directly, so the cases column must hold String values and the
				// follow-up column Double values.
				String temp1 = (String)rawdata1.get(i);
				if (temp1.isEmpty() || rawdata2.get(i) == null)
					continue;
				Double temp2 = (Double)rawdata2.get(i);
				categorias.add(temp1);
				numeroSujetos.add(temp2);
			} catch(NumberFormatException nfe){
				continue;
			}
		}
	}
	
	/*
	 * Funcion por si interesa obtener el número de casos detoda la lista
	 */
	public Integer getnumerocasos(){
		// Reads categorias as last built without calling joinListas; for example, ["1", "0", "1"]
		// gives 2.
		Integer count = 0;
		for( int i = 0 ; i < categorias.size() ; i++)
			if(categorias.get(i).equalsIgnoreCase("1"))
				count++;
		return count;		
	}
	
	public double gettiemposeguimiento(){
		double count=0.0;
		// getLista_Seguimiento rebuilds the paired lists first, so the sum covers only rows that
		// have a non-empty case; for example, [2.0, 3.5] sums to 5.5.
		for(double elem:getLista_Seguimiento())
			count=count+elem;
		return count;
	}
	
}
