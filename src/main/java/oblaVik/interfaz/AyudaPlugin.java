/*
 * Builds the help dialog that lists the modules still pending in the program and shows it over the
 * editor window. Every visible text is looked up in the plugin bundle, using the Spanish sentence
 * itself as the key.
 */
package oblaVik.interfaz;

import rennevan.aplicacion.Aplicacion;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import oblaVik.peldetro.OblaVikBundle;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

/**
 * Clase que contiene la ventana del plugin Modulos faltantes con el texto de informacion sobre los modulos que aun no se
 * incorporan al programa.
 */
public class AyudaPlugin extends AccionRennevan {

	/**
	 * Loaded once per class and shared by crearDialogo and getTitulo.
	 */
	private static final ResourceBundle bundle = OblaVikBundle.getBundle();

	/**
	 * Constructor que instancia un AyudaPlugin.
	 * 
	 * @param editor El editor que ejecutó el plugin.
	 */
	public AyudaPlugin(Editor editor) {
		super(editor);
	}

	@Override
	public void crearDialogo() {
		String mensaje = "";
		// The {0} placeholder receives the literal "4.2" and {1} receives
		// Aplicacion.FECHA_VERSION_RENNEVAN. Two newlines then separate this header from the
		// module list.
		mensaje = mensaje
				+ MessageFormat.format(bundle.getString("VERSIÓN {0}. {1}"), "4.2",
						Aplicacion.FECHA_VERSION_RENNEVAN) + "\n\n";
		// The pieces are joined with no separator between them, so any line breaks must come from
		// the bundle values. Formatting with no arguments still makes MessageFormat handle quotes
		// and braces in each value.
		mensaje = mensaje
				+ MessageFormat.format(
						bundle.getString("EL CONTENIDO DE RENNEVAN 4 SE ESTRUCTURÓ EN 19 MÓDULOS, 11 DE LOS CUALES ESTÁN"), new Object[0])
				+ MessageFormat.format(bundle.getString("YA IMPLEMENTADOS EN EL PROGRAMA. LOS MÓDULOS QUE ESTÁN PENDIENTES Y SE IRÁN"), new Object[0])
				+ MessageFormat.format(bundle.getString("INCORPORANDO PROGRESIVAMENTE, SON:"), new Object[0]) + "\n"
			+ MessageFormat.format(bundle.getString(" 2.- DEPURACIÓN E IMPUTACIÓN DE DATOS"), new Object[0]) 
			+ MessageFormat.format(bundle.getString(" 5.- TABLAS DE CONTINGENCIA"), new Object[0]) 
			+ MessageFormat.format(bundle.getString(" 7.- PRUEBAS DIAGNÓSTICAS"), new Object[0]) 
			+ MessageFormat.format(bundle.getString("12.- ANÁLISIS DE SUPERVIVENCIA"), new Object[0]) 
			+ MessageFormat.format(bundle.getString("15.- META-ANÁLISIS"), new Object[0]) 
			+ MessageFormat.format(bundle.getString("16.- VIGILANCIA EN SALUD PÚBLICA"), new Object[0]) 
			+ MessageFormat.format(bundle.getString("19.- MÉTODOS DE EVALUACIÓN ECONÓMICA"), new Object[0]);
			
		// The cast needs the editor to be a Window at run time. The custom icon replaces the
		// default error icon.
		JOptionPane.showMessageDialog((Window) editor, mensaje, MessageFormat.format(bundle.getString("MÓDULOS AÚN NO IMPLEMENTADOS"), new Object[0]),
				JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource(
						"/oblaVik/recursos/iconos/icono14x142.jpg")));
	}

	@Override
	public String getTitulo() {
		return MessageFormat.format(bundle.getString("AYUDA, MODULOS FALTANTES"), new Object[0]);
	}
}
