package rennevan.subsistemas.ayuda;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * El documento pdf es cargado en un lector externo a la aplicación
 *
 */
public class MostrarPdfEnVisorExterno {

	/**
	 * Carga un documento pdf en un visor externo a la aplicación
	 * @param pathPdf fichero pdf con el documento a mostrar
	 */
	public void run(String pathPdf) throws IOException {
		Desktop.getDesktop().open(new File(pathPdf));
	}
}
