/*
 * Tracks edits to one JTable's model for undo. The constructor snapshots every cell. On each model
 * event the listener marks the controller as unsaved and reads the changed cell's new value. It
 * swaps that value into the snapshot, and unless the shared bloqueado flag is set, it posts a
 * TablasEditorEdit holding the old and new values.
 */
package rennevan.subsistemas.controlCambios;

import rennevan.formularios.RennevanFormController;
import rennevan.subsistemas.undoRedo.TablasEditorEdit;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.undo.UndoableEditSupport;

public class TablasEditorModelListener implements TableModelListener {

    private RennevanFormController controlador;
    private UndoableEditSupport undo_redo_support;
    private JTable tabla;
    /**
     * Indexed [row][column] and sized from the model's row and column counts when the listener is
     * built.
     */
    public Object[][] valoresAntes;
    /**
     * Static, so one flag governs every instance. While it is true, changes still update the
     * snapshot and the dirty flags, but no edit is posted.
     */
    public static boolean bloqueado = false;

    public TablasEditorModelListener(RennevanFormController controlador, UndoableEditSupport undo_redo_support, JTable tabla) {
        this.controlador = controlador;
        this.undo_redo_support = undo_redo_support;
        this.tabla = tabla;

        // The model must be an AbstractTableModel, otherwise this cast throws ClassCastException.
        AbstractTableModel modelo = (AbstractTableModel) tabla.getModel();
        valoresAntes = new Object[modelo.getRowCount()][modelo.getColumnCount()];
        for (int i = 0; i < modelo.getRowCount(); i++) {
            for (int j = 0; j < modelo.getColumnCount(); j++) {
                valoresAntes[i][j] = modelo.getValueAt(i, j);
            }
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        this.controlador.guardado = false;
        this.controlador.huboCambios = true;
        // Only the event's first row and its column are read. Editing row 2, column 1 yields fila
        // 2 and columna 1, and the old value comes from valoresAntes[2][1].
        int fila = e.getFirstRow();
        int columna = e.getColumn();
        Object valorNuevo = ((AbstractTableModel) e.getSource()).getValueAt(fila, columna);
        // The constructor fills valoresAntes, and each change keeps its cell current.
        Object valorAntiguo = valoresAntes[fila][columna];
        // The snapshot is updated before the bloqueado check, so a later edit still gets the
        // correct old value even after a blocked change.
        valoresAntes[fila][columna] = valorNuevo;

        if (!bloqueado) {
            TablasEditorEdit edit = new TablasEditorEdit(this.tabla, fila, columna, valorAntiguo, valorNuevo);
            this.undo_redo_support.postEdit(edit);
        }
    }
}
