package rennevan.subsistemas.almacenamiento;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class RecuperadorVista {
	/* Obtiene el archivo con las traducciones */
	private final static ResourceBundle bundle = EntornoRennevanBundle.getBundle();
	
	/* La vista asociada con el recuperador */
	private RennevanForm vista;

	/**
	 * Constructor
	 * @param vista la vista asociada con el recuperador
	 */
	public RecuperadorVista(RennevanForm vista) {
		this.vista = vista;
	}

	/**
	 * Muestra un dialogo para abrir el archivo con un documento serializado anteriormente
	 * @return true si ha recuperado el archivo
	 */
	public boolean abrir() {
		JFileChooser jfc;
		String lastPath = null;
		try{
			lastPath = Aplicacion.getlista10UltimosArchivos().get(0);
		}catch(Exception e){
			//si no hay archivos recientes no nos preocupamos
		}
		if(null == lastPath || lastPath.equalsIgnoreCase("")){
			jfc = new JFileChooserSoportePortugues();
		}else{
			jfc = new JFileChooserSoportePortugues(lastPath);
		}
		jfc.setDialogTitle("Rennevan");
		jfc.setAcceptAllFileFilterUsed(false);
		jfc.setFileFilter(new FileNameExtensionFilter(bundle.getString( "documento.epi" ), "epi"));

		int result = jfc.showOpenDialog(vista);

		if (result == JFileChooser.APPROVE_OPTION) {
			File file = jfc.getSelectedFile();
			return abrirArchivo(file);
		} else if (result == JFileChooser.CANCEL_OPTION) {
			return false;
		} else if (result == JFileChooser.ERROR_OPTION) {
			JOptionPane.showMessageDialog(vista, MessageFormat.format(bundle.getString( "no.se.pudo.guardar.el.archivo" ), jfc.getSelectedFile()), "Rennevan", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return false;
	}
	
	/**
	 * Recupera un archivo
	 * @param file el archivo
	 * @return true si ha recuperado el archivo
	 */
	public boolean abrirArchivo(File file){
		try {
			Aplicacion.abrirArchivo(file);
			return true;
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(vista, MessageFormat.format(bundle.getString( "no.se.pudo.guardar.el.archivo" ), file), "Rennevan",	JOptionPane.ERROR_MESSAGE);
			Logger.getLogger(RennevanForm.class.getName()).log(Level.SEVERE, null, ex);
		}catch (ClassNotFoundException ex){
			JOptionPane.showMessageDialog(vista, MessageFormat.format(bundle.getString( "no.se.pudo.guardar.el.archivo" ), file), "Rennevan",	JOptionPane.ERROR_MESSAGE);
			Logger.getLogger(RennevanForm.class.getName()).log(Level.SEVERE, null, ex);
		}
		return false;
	}
}
