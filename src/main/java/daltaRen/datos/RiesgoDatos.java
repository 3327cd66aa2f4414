package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para los 
 * riesgos relativos
 *
 */
public class RiesgoDatos extends CausaSexoGESDatos {
	
	/**
	 * ArrayList con los riesgos debidos a causa 1
	 */
	private ArrayList<Double> rr1;
	
	/**
	 * ArrayList con los riesgos debidos a causa 2
	 */
	private ArrayList<Double> rr2;
	

	
	/**
	 * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
	 * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
	 * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
	 * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
	 * @param dependiente indica, si es true, que el RR corresponde a dependencia
	 */
	public RiesgoDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso, boolean dependiente) {
		
		// The superclass is initialized first; causa, sexo, ge and mapaDatosSeleccionados are
		// inherited from it.
		super (parent,progreso,labelProgreso);
		
		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelCausa.Text"));//0
		nombres.add(bundle.getString("LabelSexo.Text"));//1
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//2
		nombres.add(bundle.getString("ComunRiesgos.mensaje17"));//3
		// The second risk column exists only for dependency data; without it rr2 is never assigned
		// and stays null.
		if (dependiente)
		{
			nombres.add(bundle.getString("ComunRiesgos.mensaje18"));//4
		}

		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		tipos.add(AsistenteESDatos.numerico);//2
		tipos.add(AsistenteESDatos.numerico);//3
		tipos.add(AsistenteESDatos.numerico);//4
		// The fields are only assigned when the wizard returns true; otherwise rr1 and rr2 stay
		// null.
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null))
		{
			causa = mapaDatosSeleccionados.get(bundle.getString("LabelCausa.Text"));
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
			rr1 = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje17"));
			if (dependiente)
			{
				rr2 = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje18"));
			}
		}
	}		
	
	/**
	 * Obtiene el ArrayList la primera columna de riesgos.
	 * @return el ArrayList rr1.
	 */
	public ArrayList<Double> getRR1(){
		// Returns the stored list itself, not a copy.
		return rr1;
	}
	
	/**
	 * Obtiene el ArrayList la segunda columna de riesgos.
	 * @return el ArrayList rr2.
	 */
	public ArrayList<Double> getRR2(){
		// Null unless the object was built with dependiente true and the wizard succeeded.
		return rr2;
	}
	
	
	/**
	 * Obtiene el valor del primer factor de riesgo
	 * @param causa causa
	 * @param sexo sexo
	 * @param ge grupo de edad
	 * @return valor de riesgo
	 */
	public double getRR1(int causa, int sexo, int ge){
		// A row must match cause, sex and age group; the first match wins and -1 means no row
		// matched.
		ArrayList<Integer> causasTmp = getCausas();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexos();
		ArrayList<Double> rr1Tmp = getRR1();
		for (int i=0; i<causasTmp.size(); i++) {
			if (causasTmp.get(i)==causa && sexosTmp.get(i)==sexo && gesTmp.get(i)==ge) 
				return rr1Tmp.get(i);
		}	
		return -1;	
	}
	
	/**
	 * Obtiene el valor del segundo factor de riesgo
	 * @param causa causa
	 * @param sexo sexo
	 * @param ge grupo de edad
	 * @return valor de riesgo
	 */
	public double getRR2(int causa, int sexo, int ge){
		// Same search as getRR1 over rr2, which is only filled when dependiente was true; -1 when
		// no row matches.
		ArrayList<Integer> causasTmp = getCausas();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexos();
		ArrayList<Double> rr2Tmp = getRR2();
		for (int i=0; i<causasTmp.size(); i++) {
			if (causasTmp.get(i)==causa && sexosTmp.get(i)==sexo && gesTmp.get(i)==ge) 
				return rr2Tmp.get(i);
		}	
		return -1;	
	}
	


}
