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
 * prevalencias
 *
 */
public class PrevalenciasDatos extends SexoGEDatos {
	
	/**
	 * ArrayList con las prevalencias para el factor de riesgo
	 */
	private ArrayList<Double> p0;

	/**
	 * ArrayList con las prevalencias para el primer factor protector
	 */
	private ArrayList<Double> p1;

	/**
	 * ArrayList con las prevalencias para el segundo factor protector
	 */
	private ArrayList<Double> p2;
	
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
	public PrevalenciasDatos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super (parent,progreso,labelProgreso);
		//Llamada al asistente:
		ArrayList<String> nombres=new ArrayList<String>();
		//Orden de las columnas
		nombres.add(bundle.getString("LabelSexo.Text"));//0
		nombres.add(bundle.getString("LabelGrupoEdad.Text"));//1
		// The " (%)" suffix is part of the column key; the reads below append the same suffix, so
		// both must stay in step. Values are returned as read, with no scaling from percent.
		nombres.add(bundle.getString("ComunRiesgos.mensaje19")+" (%)");//2
		nombres.add(bundle.getString("ComunRiesgos.mensaje20")+" (%)");//3
		nombres.add(bundle.getString("ComunRiesgos.mensaje21")+" (%)");//4
		ArrayList<Integer> tipos=new ArrayList<Integer>();
		//Orden de las columnas
		tipos.add(AsistenteESDatos.numerico);//0
		tipos.add(AsistenteESDatos.numerico);//1
		tipos.add(AsistenteESDatos.numerico);//2
		tipos.add(AsistenteESDatos.numerico);//3
		tipos.add(AsistenteESDatos.numerico);//4
		// The fields are only assigned when the wizard returns true; otherwise p0, p1 and p2 stay
		// null.
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, null, null))
		{
			sexo = mapaDatosSeleccionados.get(bundle.getString("LabelSexo.Text"));
			ge = mapaDatosSeleccionados.get(bundle.getString("LabelGrupoEdad.Text"));
			p0 = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje19") + " (%)");
			p1 = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje20") + " (%)");
			p2 = mapaDatosSeleccionados.get(bundle.getString("ComunRiesgos.mensaje21") + " (%)");	
		}
	}
	/**
	 * Obtiene la prevalencia del factor de riesgo
	 * @param sexo sexo
	 * @param ges grupo de edad
	 * @return valor de prevalencia, o 0.0 si no existe
	 */
	public double getP0(int sexo, int ges){
		// Returns 0.0 both when no row matches and when the matching cell is null, so 0.0 does not
		// distinguish missing data from a zero prevalence.
		ArrayList<Integer> sexosTmp = getSexo();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Double> prevalenciasTmp = p0;
		int f = 0;
		while (f<sexosTmp.size()) {
			if (sexosTmp.get(f)==sexo && gesTmp.get(f)==ges) 
			{
				try {
					// A null p0 list or a null cell both throw here and end up as 0.0.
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
	
	/**
	 * Obtiene la prevalencia del primer factor de protección
	 * @param sexo sexo
	 * @param ges grupo de edad
	 * @return valor de prevalencia, o 0.0 si no existe
	 */
	public double getP1(int sexo, int ges){
		// Same lookup as getP0, over p1; 0.0 for no row or a null cell.
		ArrayList<Integer> sexosTmp = getSexo();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Double> prevalenciasTmp = p1;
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
	
	/**
	 * Obtiene la prevalencia del segundo factor de protección
	 * @param sexo sexo
	 * @param ges grupo de edad
	 * @return valor de prevalencia, o 0.0 si no existe
	 */
	public double getP2(int sexo, int ges){
		// Same lookup as getP0, over p2; 0.0 for no row or a null cell.
		ArrayList<Integer> sexosTmp = getSexo();
		ArrayList<Integer> gesTmp = getGruposEdad();
		ArrayList<Double> prevalenciasTmp = p2;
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
