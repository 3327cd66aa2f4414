package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para las 
 * prevalencias de otros factores de riesgo
 *
 */
public class PrevalenciasOtrosFactoresDatos extends SexoGEDatos {

	/**
	 * Número de factores de riesgo con información de prevalencia
	 */
	@SuppressWarnings("unused")
	private int numCategorias;
	
	/**
	 * Objeto que contiene información relativa a la internacionalización.
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	
	/**
	 * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
	 * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
	 * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
	 * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
	 * @param numCategorias número de factores de riesgo
	 */
	public PrevalenciasOtrosFactoresDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, int numCategorias) {
		super (parent,progreso,labelProgreso);
		// Kept only as a field; the column count below comes from the parameter.
		this.numCategorias = numCategorias;
		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelSexo.Text"));//0
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//1
		// Factor columns are numbered from 1, so factor i sits at column i+1;
		// getColumnaPrevalencias rebuilds the same label from i to find it.
		for (int i=1; i<=numCategorias; i++)
			nombres.add(bundle.getString("PrevalenciasOtrosFactoresDatos.mensaje1") + " " + i + " (%)");//i+1
		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		for (int i=1; i<=numCategorias; i++)
			tipos.add(AsistenteESDatos.numerico);//i+1
		//Orden de las columnas de las secciones
		ArrayList<Integer> multiplicidades=new ArrayList<Integer>();
		multiplicidades.add(1);//0
		multiplicidades.add(1);//1
		for (int i=1; i<=numCategorias; i++)
				multiplicidades.add(1); //i+1
		ArrayList<String> tamaños=new ArrayList<String>();
		tamaños.add("");//0
		tamaños.add("");//1
		for (int i=1; i<=numCategorias; i++)
				tamaños.add("");//i+1
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaños))
		{
			// Only sexo and ge are copied; the factor columns stay in mapaDatosSeleccionados and
			// are read on demand by their label.
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
		}
	}
	
	/**
	 * Obtiene un ArrayList con las prevalencias de una columna.
	 * @param i Número de columna por el que preguntar.
	 * @return prevalencias ArrayList de Double con las prevalencias de la columna con número i, o null si no existe
	 */
	public ArrayList<Double> getColumnaPrevalencias(int i){
		ArrayList<Double> riesgos;
		String columnaAObtener;
		// For example, i = 2 builds the label followed by " 2 (%)", the title given to the fourth
		// column.
		columnaAObtener = bundle.getString("PrevalenciasOtrosFactoresDatos.mensaje1") + " " + i + " (%)";
		riesgos = mapaDatosSeleccionados.get(columnaAObtener);
		if (null == riesgos) return null;
		// Returns a shallow copy, so the caller can change the list without touching the stored
		// column. Null when no column has that label, as for an i outside 1..numCategorias.
		return (ArrayList<Double>) riesgos.clone();
	}
	
	/**
     * Obtiene la prevalencia i para uno sexo  y un grupo de edad concretos.
     * @param i número del factor i-ésimo.
     * @param sexo Sexo.
     * @param ges Grupo de edad.
     * @return p prevalencia i en ese grupo.
	 */
	public double getP(int i, int sexo, int ges){
		ArrayList<Integer> sexosTmp = getSexo();
		ArrayList<Integer> gesTmp = getGruposEdad();
		// Each call copies the whole column. A null column from an unknown i is caught below as a
		// NullPointerException and gives 0.0.
		ArrayList<Double> prevalenciasTmp = getColumnaPrevalencias(i);
		int f = 0;
		while (f<sexosTmp.size()) {
			if (sexosTmp.get(f)==sexo && gesTmp.get(f)==ges) 
			{
				try {
					return prevalenciasTmp.get(f).doubleValue();
				}
				catch (NullPointerException ex) {
					return 0.0;
				}
			}
    		f++;
		}	
		return 0.0;		
	}
}
