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
	 * Loaded once; each key is the full Spanish text, so it must match the bundle files exactly.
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
		// Fills {0} with the version number and {1} with the release date.
		mensaje = mensaje
				+ MessageFormat.format(bundle.getString("VERSIÓN {0}. {1}"), "4.2",
						Aplicacion.FECHA_VERSION_RENNEVAN) + "\n\n";
		// Even with no arguments, format applies quoting rules, so apostrophes in bundle values
		// must be doubled. Pieces join with no separator.
		mensaje = mensaje
				+ MessageFormat.format(
						bundle.getString("EL CONTENIDO DE RENNEVAN 4 SE ESTRUCTURÓ EN 19 MÓDULOS, 11 DE LOS CUALES ESTÁN"))
				+ MessageFormat.format(bundle.getString("YA IMPLEMENTADOS EN EL PROGRAMA. LOS MÓDULOS QUE ESTÁN PENDIENTES Y SE IRÁN"))
				+ MessageFormat.format(bundle.getString("INCORPORANDO PROGRESIVAMENTE, SON:")) + "\n"
			+ MessageFormat.format(bundle.getString(" 2.- DEPURACIÓN E IMPUTACIÓN DE DATOS")) 
			+ MessageFormat.format(bundle.getString(" 5.- TABLAS DE CONTINGENCIA")) 
			+ MessageFormat.format(bundle.getString(" 7.- PRUEBAS DIAGNÓSTICAS")) 
			+ MessageFormat.format(bundle.getString("12.- ANÁLISIS DE SUPERVIVENCIA")) 
			+ MessageFormat.format(bundle.getString("15.- META-ANÁLISIS")) 
			+ MessageFormat.format(bundle.getString("16.- VIGILANCIA EN SALUD PÚBLICA")) 
			+ MessageFormat.format(bundle.getString("19.- MÉTODOS DE EVALUACIÓN ECONÓMICA"));
			
		// The editor must be a Window and the icon must exist at this path.
		JOptionPane.showMessageDialog((Window) editor, mensaje, MessageFormat.format(bundle.getString("MÓDULOS AÚN NO IMPLEMENTADOS")),
				JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource(
						"/oblaVik/recursos/iconos/icono14x142.jpg")));
	}

	@Override
	public String getTitulo() {
		return MessageFormat.format(bundle.getString("AYUDA, MODULOS FALTANTES"));
	}
}
