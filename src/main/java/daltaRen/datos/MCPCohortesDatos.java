package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para las probabilidades de 
 * muerte condicionadas a la primera causa eliminando las muertes por la segunda. 
 *
 */
public class MCPCohortesDatos extends SexoGEDatos {
	
	/**
	 * ArrayList con las probabilidades condicionadas a la primera causa que queremos eliminar, eliminando muertes por
	 * la segunda (cohortes).
	 */
	private ArrayList<Double> clc;
	
	/**
	 * ArrayList con las probabilidades asociadas a la segunda causa (cohortes).
	 */
	private ArrayList<Double> nlc;
	
	/**
	 * ArrayList con las probabilidades condicionadas a la segunda causa que queremos eliminar (cohortes).
	 */
	private ArrayList<Double> slc;
	
	/**
	 * ArrayList con las probabilidades asociadas a la primera causa (cohortes).
	 */
	private ArrayList<Double> nlc2;
	
	/**
	 * Objeto que contiene información relativa a la internacionalización.
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	
	/**
	 * Constructor. Si se cancela el asistente o se produce error deja el resto de las variables a null.
	 * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
	 * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
	 * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
	 */
	public MCPCohortesDatos (JDialog parent, JProgressBar progreso, JLabel labelProgreso)
	{		
		// The superclass is initialized first; sexo, ge and mapaDatosSeleccionados used below are
		// inherited from it.
		super (parent,progreso,labelProgreso);

		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelSexo.Text"));//0
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//1
		nombres.add(bundle.getString("Variables.CLC"));//2
		nombres.add(bundle.getString("Variables.NLC"));//3
		nombres.add(bundle.getString("Variables.Slc"));//4
		nombres.add(bundle.getString("Variables.NAsteriscolc"));//5
		// One type per column, in the same order as the column titles in nombres.
		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		tipos.add(AsistenteESDatos.numerico);//2
		tipos.add(AsistenteESDatos.numerico);//3
		tipos.add(AsistenteESDatos.numerico);//4
		tipos.add(AsistenteESDatos.numerico);//5
		//Notas explicativas de las variables
		ArrayList<String> notas=new ArrayList<String>();
		// Each note pairs a symbol, with its subscript in sub tags, with its translated
		// description.
		notas.add("C<sub>lc</sub>: "+ bundle.getString("NotaTMCP.mensaje1") + ".");//0
		notas.add("N<sub>lc</sub>: "+ bundle.getString("NotaTMCP.mensaje2") + ".");//1
		notas.add("S*<sub>lc</sub>: "+ bundle.getString("NotaTMCP.mensaje3") + ".");//2
		notas.add("N*<sub>lc</sub>: "+ bundle.getString("NotaTMCP.mensaje4") + ".");//3
		// The fields are only assigned when the wizard returns true; on cancel or error clc, nlc,
		// slc and nlc2 stay null.
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null, notas, null))
		{
			// Each column is read back by the same translated label used as its title, so a label
			// change must be kept identical on both sides.
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
			clc = mapaDatosSeleccionados.get(bundle.getString("Variables.CLC"));
			nlc = mapaDatosSeleccionados.get(bundle.getString("Variables.NLC"));
			slc = mapaDatosSeleccionados.get(bundle.getString("Variables.Slc"));
			nlc2 = mapaDatosSeleccionados.get(bundle.getString("Variables.NAsteriscolc"));
		}
	}
		
	/**
	 * Obtiene el valor correspondiente a clc para un sexo y grupo de edad concreto.
	 * @param sexo Sexo.
	 * @param ges Grupo de edad.
	 * @return Valor de clc.
	 */
	public double getCLC(int sexo, int ges){
		// Linear search over parallel lists: row i holds the sex, age group and clc of the same
		// record. The first matching row wins, and -1 signals that no row matched.
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexo();
		for (int i=0; i<gesTmp.size(); i++) {
			// The loop is bounded by the age group list; the sex and clc lists are read at the
			// same index.
			if (sexosTmp.get(i)==sexo && gesTmp.get(i)==ges) 
				return clc.get(i);
		}	
		return -1;	
	}
	
	/**
	 * Obtiene el valor correspondiente a nlc para un sexo y grupo de edad concreto.
	 * @param sexo Sexo.
	 * @param ges Grupo de edad.
	 * @return Valor de nlc.
	 */
	public double getNLC(int sexo, int ges){
		// Same lookup as getCLC, over the nlc column; -1 when no row matches.
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexo();
		for (int i=0; i<gesTmp.size(); i++) {
			if (sexosTmp.get(i)==sexo && gesTmp.get(i)==ges) 
				return nlc.get(i);
		}	
		return -1;	
	}
	
	/**
	 * Obtiene el valor correspondiente a slc para un sexo y grupo de edad concreto.
	 * @param sexo Sexo.
	 * @param ges Grupo de edad.
	 * @return Valor de slc.
	 */
	public double getSLC(int sexo, int ges){
		// Same lookup as getCLC, over the slc column; -1 when no row matches.
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexo();
		for (int i=0; i<gesTmp.size(); i++) {
			if (sexosTmp.get(i)==sexo && gesTmp.get(i)==ges) 
				return slc.get(i);
		}	
		return -1;	
	}
	
	/**
	 * Obtiene el valor correspondiente a nlc2 para un sexo y grupo de edad concreto.
	 * @param sexo Sexo.
	 * @param ges Grupo de edad.
	 * @return Valor de nlc2.
	 */
	public double getNLC2(int sexo, int ges){
		// Same lookup as getCLC, over the nlc2 column; -1 when no row matches.
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexo();
		for (int i=0; i<gesTmp.size(); i++) {
			if (sexosTmp.get(i)==sexo && gesTmp.get(i)==ges) 
				return nlc2.get(i);
		}	
		return -1;	
	}
}
