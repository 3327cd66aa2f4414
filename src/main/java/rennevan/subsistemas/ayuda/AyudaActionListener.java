/*
 * Opens the help PDF that belongs to the chosen help menu item. The item's original label is the
 * key into the shared static GestorDeAyudas.HELPPROPS. A missing or unreadable file is marked
 * ARCHIVO_DESCONOCIDO, and the user is asked to pick a PDF under HELPDIR. A readable pick is
 * stored and persisted with almacenaAyudas. The property is then read again and handed to
 * mostrarAyuda, which shows nothing while the entry is still unknown.
 */
package rennevan.subsistemas.ayuda;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;

import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import plugins.entidades.JMenuItemExtendido;

/**
 * ActionListener para la selección de un menú del apartado Ayuda
 *
 */
public class AyudaActionListener implements ActionListener {

	/* Obtiene el archivo con las traducciones */
	private final static ResourceBundle bundle = EntornoRennevanBundle.getBundle();
	
	/* Editor al que se asocia esta acción */
	private final Window editor;
	
	/**
	* Constructor
	* @param editor Editor al que se asocia esta acción
	*/
	public AyudaActionListener(Window editor){
		this.editor = editor;
	}
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The cast assumes the source is a JMenuItemExtendido; GestorDeAyudas.cargarMenus
		// registers this listener only on items of that type.
		JMenuItemExtendido source = (JMenuItemExtendido) e.getSource();
		// For items built by cargarMenus, estableceArchivoAyuda has already stored either a path
		// or ARCHIVO_DESCONOCIDO under this key.
		String pdfDir = GestorDeAyudas.HELPPROPS.getProperty(source.getEtiquetaOriginal());
		// Si el documento no existe solicita uno nuevo
		if (!pdfDir.equalsIgnoreCase(GestorDeAyudas.ARCHIVO_DESCONOCIDO)) {
			File pdf = new File(pdfDir);
			if(!pdf.exists() || !pdf.canRead()){
				// The stale entry is replaced in memory only; it reaches the properties file only
				// if a new file is chosen and almacenaAyudas runs.
				GestorDeAyudas.HELPPROPS.setProperty(source.getEtiquetaOriginal(),GestorDeAyudas.ARCHIVO_DESCONOCIDO);
				pdfDir = GestorDeAyudas.ARCHIVO_DESCONOCIDO;
			}
		}
		
		if (pdfDir.equalsIgnoreCase(GestorDeAyudas.ARCHIVO_DESCONOCIDO)) {
			String mensaje = MessageFormat.format( bundle.getString( "no.se.encuentra.archivo.ayuda" ), source.getText());
			JOptionPane.showMessageDialog(editor, mensaje, "Rennevan", JOptionPane.ERROR_MESSAGE);
			JFileChooser jfc = new JFileChooserSoportePortugues(GestorDeAyudas.HELPDIR);
			jfc.setDialogTitle("Rennevan");
			jfc.setAcceptAllFileFilterUsed(false);
			jfc.setFileFilter(new FileNameExtensionFilter("PDF", "pdf"));
			int result = jfc.showOpenDialog(editor);
			boolean error  = false;
			if (result == JFileChooser.APPROVE_OPTION) {
				File file = jfc.getSelectedFile();
				// The choice is checked again because the chooser can return a typed name that
				// does not exist.
				if(file.exists() && file.canRead()){
					GestorDeAyudas.HELPPROPS.setProperty(source.getEtiquetaOriginal(),file.getPath());
					GestorDeAyudas.almacenaAyudas();
				}else{
					error = true;
				}
			} else if (result == JFileChooser.CANCEL_OPTION) {
			} else if (result == JFileChooser.ERROR_OPTION) {
				error = true;
			}
			
			
			if(error){
				JOptionPane.showMessageDialog(editor, MessageFormat.format( bundle.getString( "no.se.pudo.guardar.el.archivo" ), jfc.getSelectedFile()), "Rennevan", JOptionPane.ERROR_MESSAGE);
			}
		}

		// Read again so that a newly chosen path is used. After a cancel, an error or an
		// unreadable choice the value is still ARCHIVO_DESCONOCIDO, and mostrarAyuda does nothing.
		pdfDir = GestorDeAyudas.HELPPROPS.getProperty(source.getEtiquetaOriginal());
		GestorDeAyudas.mostrarAyuda(pdfDir, editor);
	}
}
