package rennevan.subsistemas.undoRedo;

import rennevan.subsistemas.controlCambios.TablasEditorModelListener;

import javax.swing.JTable;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;

/**
 * Clase que registra los cambios realizados en una tabla del editor,
 * los posibles cambios, realizar una operación, deshacerla, rehacerla.
 */
public class TablasEditorEdit extends AbstractUndoableEdit
{
	private JTable tabla;
        private int fila;
        private int columna;
        private String valorAntiguo;
        private String valorNuevo;
        /**
         * Crea un editable para el modelo de una tabla, la tabla especifica donde fue la modificación
         * luego se pasa la fila y columna para facilitar el trabajo, y por útimo el valor
         * antiguo y el nuevo, para redo y undo
         */
	public TablasEditorEdit(JTable tabla, int fila, int columna, Object valorAntiguo,
                Object valorNuevo)
	{
            this.tabla = tabla;
            this.fila = fila;
            this.columna = columna;
            // Values are kept as their strings, so undo and redo always set a String. A null value
            // fails here.
            this.valorAntiguo = valorAntiguo.toString();
            this.valorNuevo = valorNuevo.toString();
	}
	
	@Override
	public void undo() throws CannotUndoException
	{
            // This static flag is shared by every table and keeps the listener from recording this
            // change as a new edit.
            TablasEditorModelListener.bloqueado = true;
            tabla.setValueAt(valorAntiguo, fila, columna);
            TablasEditorModelListener.bloqueado = false;
	}
	
	@Override
	public void redo() throws CannotUndoException
	{
            TablasEditorModelListener.bloqueado = true;
            tabla.setValueAt(valorNuevo, fila, columna);
            TablasEditorModelListener.bloqueado = false;
	}

	@Override
	public boolean canUndo()
	{
		return true;
	}

	@Override
	public boolean canRedo()
	{
		return true;
	}

	@Override
	public String getPresentationName()
	{
		return "cambio en modelo de tabla por ExampleDev";
	}

}
