package rennevan.subsistemas.ayuda;

import java.awt.Window;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase encargada de mostrar al usuario un archivo pdf.
 * Intenta cargarlo en un visor a parte, en el caso de exista algún problema
 * lo carga en un nuevo formulario
 *
 */
public class MostrarPdf {

	/**
	 * Comprueba si existe algún problema a la hora de cargar el documento
	 * pdf en un visor externo
	 * @param ventanaPadre ventanaPadre desde la cual se lanza el documento 
	 * @param pathPdf fichero pdf con el documento a mostrar
	 */
	public static void sobre(Window ventanaPadre,String pathPdf, String tituloVentana) {
		try {
			new MostrarPdfEnVisorExterno().run(pathPdf);	
		} catch (IOException | IllegalArgumentException | UnsupportedOperationException e) {
		    Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, null, e);
			MostrarPdfEnVisorInterno pdfPanel = new MostrarPdfEnVisorInterno();
			pdfPanel.run(ventanaPadre,pathPdf, tituloVentana);
		} 
	}

}
