/*
 * Loads the plugin's localized titles as static strings from the Evberel bundle when the class is
 * initialized; the action classes return these from getTitulo. A missing key makes getString throw
 * MissingResourceException during class initialization.
 */
package evberel.interfaz;

import java.util.ResourceBundle;

import plugins.entidades.PluginEstandar;

import evberel.peldetro.EvberelBundle;

public class Privations_Pluggin_PE extends PluginEstandar {
	
	// Opciones del Plugin
    public static final ResourceBundle bundle = EvberelBundle.getBundle();

    /**
     * Unlike the other titles, this one is not final and can be reassigned.
     */
    public static String Title_Privations = bundle.getString("Title_Privations.Text");

    public static final String Title_Privations_IDN = bundle.getString("JLabel_Indice_IDN.Text");
    public static final String Title_Privations_IP1 = bundle.getString("JLabel_Indice_IP1.Text");
    public static final String Title_Privations_IP2 = bundle.getString("JLabel_Indice_IP2.Text");
    public static final String Title_Privations_ION = bundle.getString("JLabel_Indice_ION.Text");
    public static final String Title_Privations_IDH = bundle.getString("JLabel_Indice_IDH.Text");
    public static final String Title_Privations_IDHG = bundle.getString("JLabel_Indice_IDHG.Text");
    public static final String Title_Privations_IPM = bundle.getString("JLabel_Indice_IPM.Text");

    /**
     * Asks EvberelBundle again instead of returning the static bundle field.
     */
    public ResourceBundle getBundle(){
        return EvberelBundle.getBundle();
    }
}
