/*
 * Records an insertion of longitud characters at comienzo; undo selects that span and replaces it
 * with an empty string. Redo is not supported, because canRedo returns false.
 */
package rennevan.subsistemas.undoRedo;

import javax.swing.JTextPane;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;

/** 
 * Clase que registra las inserciones realizadas
 * en un editor de texto.
 */
public class InsercionesEdit extends AbstractUndoableEdit
{
	private JTextPane editor;
	
	private int comienzo;
	
	private int longitud;
	
	public InsercionesEdit(JTextPane editor,int comienzo,int longitud)
	{
		this.editor = editor;
		
		this.comienzo = comienzo;
		
		this.longitud = longitud;
	}
	
	@Override
	public void undo() throws CannotUndoException
	{
            // The span ends at comienzo + longitud, so with comienzo 5 and longitud 3, positions 5
            // to 7 are removed.
            editor.select(comienzo, comienzo + longitud);
            editor.replaceSelection(""); //lo borro
	}

	@Override
	public boolean canUndo()
	{
		return true;
	}

	@Override
	public boolean canRedo()
	{
		return false;
	}

	@Override
	public String getPresentationName()
	{
		return "inserciones by ExampleDev";
	}

}
