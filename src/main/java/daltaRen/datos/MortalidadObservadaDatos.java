package daltaRen.datos;

import asistente.principal.AsistenteESDatos;

import daltaRen.peldetro.DaltaRenBundle;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Clase que centraliza y permite crear un ArrayList con el asistente de entrada de datos para el análisis de la mortalidad 
 * observada. 
 *
 */
public class MortalidadObservadaDatos extends CausaSexoGESDesagrupadosDatos {
	
	/**
	 * ArrayList con la información relativa a la mortalidad observada.
	 */
	private ArrayList<Double> mo;
	
	/**
	 * ArrayList de enteros donde se indicará si falta el sexo en alguna causa.
	 */
	@SuppressWarnings("unused")
	private ArrayList<Integer> faltanGsEd;
	
	/**
	 * Indica en que posición del fichero falta la totalidad de sexos para una causa. -1 indica correcto.
	 */
	@SuppressWarnings("unused")
	private int errorSexosCausa;
	
	/**
	 * Indica en que posición del fichero falta la totalidad de grupos de edad para un sexo y una causa. -1 indica correcto.
	 */
	@SuppressWarnings("unused")
	private int errorGESCausa;
	
	/**
	 * Objeto que contiene información relativa a la internacionalización.
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
	
	/**
	 * Constructor. Si se cancela el asistente o se produce error deja el vector a null.
	 * @param parent JDialog para la ventana de espera del asistente. No puede ser null.
	 * @param progreso Barra de progreso del asistente de entrada. Puede ser null.
	 * @param labelProgreso Etiqueta de progreso del asistente de entrada. Puede ser null.
	 */
	public MortalidadObservadaDatos (JDialog parent, JProgressBar progreso, JLabel labelProgreso)
	{		
		// The superclass is initialized first; causa, sexo, ge and mapaDatosSeleccionados are
		// inherited from it.
		super (parent,progreso,labelProgreso);
		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelCausa.Text"));//0
		nombres.add(bundle.getString("LabelSexo.Text"));//1
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//2
		nombres.add(bundle.getString("ComunDatos.mensaje1"));//3
		// One type per column, in the same wizard order as nombres.
		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		tipos.add(AsistenteESDatos.numerico);//2
		tipos.add(AsistenteESDatos.numerico);//3
		tipos.add(AsistenteESDatos.numerico);//4

		// The fields are only assigned when the wizard returns true; otherwise mo stays null.
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null))
		{
			causa = mapaDatosSeleccionados.get(bundle.getString("LabelCausa.Text"));
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
			mo = mapaDatosSeleccionados.get(bundle.getString("ComunDatos.mensaje1"));
		}
	}
	
	/**
	 * Obtiene un ArrayList de Integer con los números de mortalidad observada. 
	 * @return ArrayList de numérico con los números de mortalidad observada.
	 */
	public ArrayList<Integer> getMOEnteros(){
		// A new list is built on each call. The cast truncates toward zero, so 12.9 becomes 12 and
		// -0.5 becomes 0.
		ArrayList<Integer> moEnteros = new ArrayList<Integer>();
		for (double o:mo){
			int entero = (int) o;
			moEnteros.add(entero);
		}
		return moEnteros;
	}
	
	/**
	 * Obtiene el valor Mortalidad Observada correspondiente a una causa, un sexo y un grupo de edad concretos.
	 * @param causa Causa.
	 * @param sexo Sexo.
	 * @param ge Grupo de Edad.
	 * @return Valor de mortalidad observada correspondiente a una causa, un sexo y un grupo de edad concretos.
	 */
	public int getMO(int causa, int sexo, int ge){
		// Each lookup rebuilds the whole integer list through getMOEnteros before searching, so
		// one call makes two passes over the rows.
		ArrayList<Integer> causasTmp = getCausas();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Integer> sexosTmp = getSexos();
		ArrayList<Integer> mosTmp = getMOEnteros();
		// A row must match cause, sex and age group; the first match wins and -1 means no row
		// matched.
		for (int i=0; i<causasTmp.size(); i++) {
			if (causasTmp.get(i)==causa && sexosTmp.get(i)==sexo && gesTmp.get(i)==ge) 
				return mosTmp.get(i);
		}	
		return -1;	
	}
}
