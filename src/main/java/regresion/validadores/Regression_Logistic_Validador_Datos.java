package regresion.validadores;

import caltaBex.validadores.PluginValidador;
import caltaBex.validadores.ValidadorVariableDicotomica;

import java.util.ArrayList;
import java.util.ResourceBundle;

import regresion.interfaz.Regression_Pluggin_PE;

/**
 * Valida los datos introducidos en el formulario del plugin.
 */
public class Regression_Logistic_Validador_Datos extends PluginValidador
{
	private ResourceBundle bundle = Regression_Pluggin_PE.bundle;
	
	
	/**
	 * Valida los datos de la variable dependiente en el caso de cargarse
	 * datos reales.
	 */
	public Regression_Logistic_Validador_Datos()
	{
		super(null);
	}
	
	/**
	 * Valida que la variable dependiente seleccionada sea dicotómica.
	 * 
	 * @return <code>true</code> si se cumplen todos los requisitos testeados de los datos.
	 */
	@Override
	public boolean validar() 
	{
		// The selected data are keyed by the localized label of the dependent variable, so the key
		// depends on the active language bundle.
		String nombreVar = bundle.getString("DataVar_Dep.Text");		
		ArrayList<String> datosVar = datosSeleccionados.get(nombreVar);
       
		// Only dichotomy of the dependent variable is checked here. This validator is passed in so
		// the check reports through it.
		return new ValidadorVariableDicotomica().run(datosVar, nombreVar, this, false);
		
	}	
}
