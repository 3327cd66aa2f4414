/*
 * Marks the form controller as having unsaved changes whenever the document reports an insert,
 * removal or attribute change. It skips this while the view says a document is being opened.
 */
package rennevan.subsistemas.controlCambios;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.RennevanFormController;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class ControladoraCambiosTexto implements DocumentListener {

    private RennevanForm vista;
    private RennevanFormController controlador;

    public ControladoraCambiosTexto(RennevanForm vista, RennevanFormController controlador) {
        this.vista = vista;
        this.controlador = controlador;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        actualizarHuboCambios();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        actualizarHuboCambios();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        actualizarHuboCambios();
    }

    private void actualizarHuboCambios() {
        // Loading a file fires the same document events. Without this check, simply opening a
        // document would leave it flagged as changed and unsaved.
        if (!this.vista.abriendoDocumento) {
            this.controlador.huboCambios = true;
            this.controlador.guardado = false;
        }
    }
}
