package rennevan.subsistemas.ayuda;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import rennevan.formularios.RennevanForm;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import plugins.entidades.JMenuExtendido;
import plugins.entidades.JMenuItemExtendido;

/**
 * Ayuda > Contenido: cada entrada encuentra su PDF bajo la clave que lee AyudaActionListener.
 */
class GestorDeAyudasTest {

	@TempDir
	Path dir;

	@Test
	void ayudaDeCadaMenuSeGuardaBajoSuEtiquetaOriginal() throws Exception {
		Files.createFile(dir.resolve("Ayuda Mi módulo.pdf"));
		String dirAyudas = GestorDeAyudas.HELPDIR;
		GestorDeAyudas.HELPDIR = dir.toString();
		RennevanForm[] form = new RennevanForm[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				form[0] = new RennevanForm();
				// Texto del menú distinto de su etiqueta original, como en el modo depuración
				JMenuExtendido modulo = new JMenuExtendido("[mi.modulo]Mi módulo");
				modulo.setEtiquetaOriginal("Mi módulo");
				form[0].getJMenuModulos().add(modulo);
				GestorDeAyudas.cargarProperties();
				GestorDeAyudas.cargarMenus(form[0]);
			});
			JMenuItemExtendido general = (JMenuItemExtendido) form[0].getJMenuContenido().getItem(0);
			JMenuItemExtendido item = (JMenuItemExtendido) form[0].getJMenuContenido().getItem(1);
			assertEquals("[mi.modulo]Mi módulo", item.getText());
			assertEquals(dir + File.separator + "Ayuda Mi módulo.pdf",
					GestorDeAyudas.HELPPROPS.getProperty(item.getEtiquetaOriginal()));
			// Sin PDF la entrada queda como desconocida y al pulsarla se pide el archivo
			assertEquals(GestorDeAyudas.ARCHIVO_DESCONOCIDO,
					GestorDeAyudas.HELPPROPS.getProperty(general.getEtiquetaOriginal()));
		} finally {
			GestorDeAyudas.HELPDIR = dirAyudas;
			SwingUtilities.invokeAndWait(() -> form[0].dispose());
		}
	}

	/** Historial sin su PDF: el visor interno informa del archivo que falta. */
	@Test
	void pdfQueFaltaLoInformaElVisorInterno() throws Exception {
		File pdf = dir.resolve("Historial.pdf").toFile();
		SwingUtilities.invokeLater(() -> MostrarPdf.sobre(null, pdf.getPath(), "Historial"));
		JOptionPane aviso = null;
		for (int i = 0; i < 100 && null == aviso; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					aviso = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					w.dispose();
				}
			}
		}
		assertTrue(null != aviso && String.valueOf(aviso.getMessage()).contains(pdf.getAbsolutePath()));
	}
}
