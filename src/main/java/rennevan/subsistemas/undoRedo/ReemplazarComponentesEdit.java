/*
 * Records one component being swapped for another in the editor's document. The position is looked
 * up once, at construction, from compNuevo, so the new component must already be in the document
 * by then. Undo and redo both select the single character at that position and call
 * insertComponent, which replaces it with the old or the new component. Each call is made while
 * UndoAdaptadora edits are blocked, so the insertion is not stacked as a separate edit.
 */
package rennevan.subsistemas.undoRedo;

import rennevan.utilidades.presentacion.DocumentoUtil;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;

/** 
 * Clase que registra los reemplazos de componentes realizados
 * en un editor de texto.
 */
public class ReemplazarComponentesEdit extends AbstractUndoableEdit
{
	private JTextPane editor;
	
	private JComponent compAntiguo;
        private int pos;
	
	private JComponent compNuevo;
	
        public ReemplazarComponentesEdit(JComponent compAntiguo, JComponent compNuevo,
                JTextPane editor)
	{
		this.compAntiguo = compAntiguo;	
		this.compNuevo = compNuevo;
		
                DefaultStyledDocument documento = (DefaultStyledDocument) editor.getStyledDocument();
                DocumentoUtil docutil = new DocumentoUtil(documento);
                
                // A component occupies one character of a styled document, so this offset alone
                // identifies it for later undo and redo.
                pos = docutil.getPosicionComponente(compNuevo);

		this.editor = editor;
	}
	
	@Override
	public void undo() throws CannotUndoException
	{
            UndoAdaptadora.setEditsBolqueados();
            // Selecting exactly one character, for example 12 to 13, makes insertComponent replace
            // the current component instead of inserting beside it.
            editor.select(pos, pos+1);
            editor.insertComponent(compAntiguo);
            UndoAdaptadora.setEditsDesbloqueados();
	}
	
	@Override
	public void redo() throws CannotUndoException
	{
            UndoAdaptadora.setEditsBolqueados();
            editor.select(pos, pos+1);
            editor.insertComponent(compNuevo);
            UndoAdaptadora.setEditsDesbloqueados();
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
		return "reemplazo de componentes en el editor por ExampleDev";
	}

}
