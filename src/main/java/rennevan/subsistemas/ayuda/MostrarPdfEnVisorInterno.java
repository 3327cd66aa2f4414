/*
 * Checks that a PDF file exists and, if it does not, shows a localized error dialog and stops.
 * Otherwise it queues work on the Swing event thread to build an ICEpdf viewer panel. The panel's
 * properties hide the local-storage dialogs and the rotate, annotation and layers controls. The
 * panel goes in a dialog owned by the given window, which then opens the file, toggles the utility
 * pane and shows itself. Closing the dialog disposes of it, and the window listener uses that
 * moment to dispose of the viewer controller.
 */
package rennevan.subsistemas.ayuda;

import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.util.PropertiesManager;

public class MostrarPdfEnVisorInterno {

    /**
     * Mensajes de internacionalización.
     */
    private static final ResourceBundle bundle = EntornoRennevanBundle.getBundle();
    
    private static final Logger log = Logger.getLogger(MostrarPdfEnVisorInterno.class.getName()); // NOI18N 
    
    /**
     * Can be called from any thread. The existence check and any error dialog run on the calling
     * thread, while the viewer is only queued, so the method returns before the dialog appears.
     * locationRelativeTo is both the dialog owner and the centering reference, and pdfDir is used
     * both as a file path and as the location passed to the viewer.
     */
    public void run (
            final Window locationRelativeTo,
            final String pdfDir,final String titulo) {
        final File ficheroPdf = new File(pdfDir);
        //Comprobar que exite el fichero con el contenido del PDF
        if (!ficheroPdf.exists()) {
            // The absolute path fills the {0} placeholder of the bundle message. The return below
            // keeps the viewer from being built for a file that is not there.
            JOptionPane.showMessageDialog(locationRelativeTo,
                    MessageFormat.format(bundle.getString("no.se.pudo.guardar.el.archivo"), ficheroPdf.getAbsolutePath()),
                    "Rennevan-Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

           // Swing and ICEpdf components are created inside this queued task, on the event
           // dispatch thread rather than the calling one.
           EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                    // Build a controller
                final SwingController controller = new SwingController();
                // The flags below are set before the view builder is created, so the panel it
                // builds reflects them.
                PropertiesManager properties = new IcePdfPropertyManagerEvitarPantallaConfirmacion(System.getProperties(),
                		ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle"));
                properties.setBoolean("application.showLocalStorageDialogs", false);
                properties.setBoolean("application.toolbar.show.rotate", Boolean.FALSE);
                properties.setBoolean("application.toolbar.show.annotation", Boolean.FALSE);
                properties.setBoolean("application.utilitypane.show.annotation", Boolean.FALSE);
                properties.setBoolean("application.utilitypane.show.layers", Boolean.FALSE);
                	// Build a SwingViewFactory configured with the controller
                SwingViewBuilder factory = new SwingViewBuilder (controller,properties);

                	// Use the factory to build a JPanel that is pre-configured
                	//with a complete, active Viewer UI.
                JPanel viewerComponentPanel = factory.buildViewerPanel();

                // DISPOSE_ON_CLOSE is what makes closing the window fire windowClosed. Hiding the
                // window would not fire it, and the controller would then never be disposed.
                JDialog ayuda = new JDialog(locationRelativeTo);
                ayuda.setTitle(titulo);
                ayuda.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                ayuda.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        // Frees the controller's open document once the dialog is gone, because
                        // each call to run creates a new controller.
                        controller.dispose();
                    }
                });
                ayuda.getContentPane().add(viewerComponentPanel);

                	// Open a PDF document to view
                controller.openDocument(pdfDir);
                // This flips the pane's current visibility rather than setting a fixed state.
                controller.toggleUtilityPaneVisibility();
                //Centrar cuadro de dialogo.
                ayuda.pack();
                // Comes after pack so the final size is known when centering. A null owner centers
                // the dialog on the screen.
                ayuda.setLocationRelativeTo(locationRelativeTo);
                
                //Mostrar el cuadro de dialogo con la ayuda general de Rennevan
                ayuda.setVisible(true);
            }
        });
    }
}
