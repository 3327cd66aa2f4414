/*
 * Opens the missing-modules help message through AyudaPlugin on a new editor. It checks that the
 * text starts with the version and the bundle's date and lists module 2, then checks the plugin
 * title. The static FECHA_VERSION_RENNEVAN is set before anything runs, since the expected text
 * contains the date.
 */
package oblaVik.interfaz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Ayuda > módulos faltantes: el mensaje muestra la versión y la fecha de publicación.
 */
class AyudaPluginTest {

	@Test
	void mensajeMuestraVersionFechaYModulosPendientes() throws Exception {
		// Como en Aplicacion.main
		Aplicacion.FECHA_VERSION_RENNEVAN = EntornoRennevanBundle.getBundle().getString("marzo.2014");
		RennevanForm[] form = new RennevanForm[1];
		SwingUtilities.invokeAndWait(() -> form[0] = new RennevanForm());
		// Queued so the test thread can poll for the dialog while ejecutar may be blocked showing
		// it.
		SwingUtilities.invokeLater(() -> new AyudaPlugin(form[0]).ejecutar());
		JOptionPane mensaje = null;
		// Polls every 100 ms, at most 100 times (about 10 seconds). It takes a showing JDialog
		// whose first content-pane component is a JOptionPane.
		for (int i = 0; i < 100 && null == mensaje; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()
						&& ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					mensaje = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		assertNotNull(mensaje);
		String texto = mensaje.getMessage().toString();
		// The text is read first, and both windows are disposed before the assertions, so a
		// failing assertion leaves nothing open.
		Window dialogo = SwingUtilities.getWindowAncestor(mensaje);
		SwingUtilities.invokeAndWait(() -> {
			dialogo.dispose();
			form[0].dispose();
		});
		assertTrue(texto.startsWith("VERSIÓN 4.2. Marzo 2014\n\n"), texto);
		assertTrue(texto.contains("SON:\n 2.- DEPURACIÓN E IMPUTACIÓN DE DATOS\n"), texto);
		assertEquals("AYUDA, MODULOS FALTANTES", new AyudaPlugin(null).getTitulo());
	}
}
