package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para las 
 * odds ratio
 *
 */
public class OddsRatioDatos extends CausaSexoGESDatos {

	/**
	 * ArrayList con las odds ratio
	 */
	private ArrayList<Double> or;
	
	/**
	 * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
	 * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
	 * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
	 * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
	 */
	public OddsRatioDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		
		// The superclass is initialized first; causa, sexo, ge and mapaDatosSeleccionados are
		// inherited from it.
		super (parent,progreso,labelProgreso);
		
		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelCausa.Text"));//0
		nombres.add(bundle.getString("LabelSexo.Text"));//1
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//2
		nombres.add(bundle.getString("Variables.OddsRatio"));//3
		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		tipos.add(AsistenteESDatos.numerico);//2
		tipos.add(AsistenteESDatos.numerico);//3
		tipos.add(AsistenteESDatos.numerico);//4
		// The fields are only assigned when the wizard returns true; otherwise or stays null.
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null))
		{
			causa = mapaDatosSeleccionados.get(bundle.getString("LabelCausa.Text"));
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
			or = mapaDatosSeleccionados.get(bundle.getString("Variables.OddsRatio"));
		}
	}
	
	/**
	 * Obtiene un ArrayList de Double con el valor de odds ratio. 
	 * @return ArrayList de numérico con las odds ratio.
	 */
	public ArrayList<Double> getORs(){
		// Returns the stored list itself, not a copy, so changes made by the caller are seen by
		// later getOR lookups.
		return or;
	}
	
	/**
	 * Obtiene el valor OR correspondiente a una causa, un sexo y un grupo de edad concretos.
	 * @param causa Causa.
	 * @param sexo Sexo.
	 * @param ge Grupo de Edad.
	 * @return Valor de odds ratio correspondiente a una causa, un sexo y un grupo de edad concretos, o 0.0 si no existe.
	 */
	public Double getOR(int causa, int sexo, int ge){
		// Unlike the lookups here that return -1, a missing row yields 0.0, which cannot be told
		// apart from a stored odds ratio of 0.0.
		ArrayList<Integer> causasTmp = getCausas();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexos();
		ArrayList<Double> orTmp = getORs();
		// A row must match cause, sex and age group; the first match wins.
		for (int i=0; i<causasTmp.size(); i++) {
			if (causasTmp.get(i)==causa && sexosTmp.get(i)==sexo && gesTmp.get(i)==ge) 
				return orTmp.get(i);
		}	
		return 0.0;	
	}
}
