/*
 * Listens to a form's document and, on every insertion, looks up the embedded component at each
 * inserted position. Each JTable found, directly or inside nested JPanels, gets a
 * TablasEditorModelListener. That listener shares this object's controller and undo support, which
 * brings tables added to the document into change tracking and undo. Attribute changes and
 * removals are ignored.
 */
package rennevan.subsistemas.controlCambios;

import rennevan.formularios.RennevanForm;
import rennevan.formularios.RennevanFormController;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.undo.UndoableEditSupport;

public class ControladoraCambiosTablas implements DocumentListener {

    private RennevanForm vista;
    private RennevanFormController controlador;
    private UndoableEditSupport undo_redo_support;

    public ControladoraCambiosTablas(RennevanForm vista, RennevanFormController controlador, UndoableEditSupport undo_redo_support) {
        this.vista = vista;
        this.controlador = controlador;
        this.undo_redo_support = undo_redo_support;
    }
    
    @Override
    public void changedUpdate(DocumentEvent e) {
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // A three-character insert at offset 10 gives inicio 10 and fin 13, so positions 10, 11
        // and 12 are looked up.
        int inicio = e.getOffset();
        int fin = inicio + e.getLength();
        // The upper bound is exclusive, so only positions inside the inserted range are
        // inspected.
        for (int i = inicio; i < fin; i++) {
            DocumentoUtil docutil = new DocumentoUtil(vista.getDocumento());
            // The position may hold no table at all. A null or other component fails both
            // instanceof tests below and is ignored.
            JComponent c = docutil.getComponenteEn(i);
            addTablasEditorModelListener(c);
        }
    }

    /**
     * Recurses through JPanel children to any depth. Only JPanel is descended, so tables inside
     * other kinds of containers are not reached.
     */
    public void addTablasEditorModelListener(Component c) {
        if (c instanceof JTable) {
            JTable tabla = (JTable) c;
            // The new listener snapshots the model's current cell values at this moment, so its
            // first recorded old values are those present when the table entered the document.
            tabla.getModel().addTableModelListener(new TablasEditorModelListener(this.controlador, this.undo_redo_support, tabla));
        } else if (c instanceof JPanel) {
            JPanel panel = (JPanel) c;
            for (Component c2 : panel.getComponents()) {
                addTablasEditorModelListener(c2);
            }
        }
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
    }
}
