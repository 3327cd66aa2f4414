/*
 * Loads the plugin's language bundle once into a static field and reads the logistic regression
 * title from it, both at class loading.
 */
package regresion.interfaz;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import regresion.peldetro.RegresionBundle;

public class Regression_Pluggin_PE extends PluginEstandar{

    static public ResourceBundle bundle = RegresionBundle.getBundle();
    public static final String Title_Regression_Logistic = bundle.getString("Title_Regression_Logistic.Text");

    public ResourceBundle getBundle() {
    	return bundle;
    }

}
