package sylavan.interfaz;

import sylavan.formularios.SylavanForm;
import sylavan.peldetro.SylavanBundle;

import rennevan.formularios.RennevanForm;

import java.util.ResourceBundle;

import plugin.interfaz.AccionRennevan;

import plugins.entidades.Editor;

public class SylavanAccionPlugin extends AccionRennevan { 
	
	public static final ResourceBundle bundle = SylavanBundle.getBundle();

	/**
	 * Read once, when the class loads, from the plugin bundle.
	 */
	public static String tituloSYLAVAN = bundle.getString("estimacion.muestras.complejas");

	public SylavanAccionPlugin(Editor editor) {
		super(editor);
	}

	@Override
	public void crearDialogo() {
		// The detour through Object lets the editor be cast to RennevanForm even though the two
		// types are not related at compile time. If the editor is not an RennevanForm at run time,
		// the cast throws.
		dialog = new SylavanForm((RennevanForm) (Object) editor, true);
		dialog.setVisible(true);
	}
	
	public String getTitulo() {
		return getTituloPlugin();
	}
	
	public static String getTituloPlugin() {
		return tituloSYLAVAN;
	}

}
