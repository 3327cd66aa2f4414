package rennevan.subsistemas.undoRedo;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

/**
 * <p>La clase UndoAdaptadora permite que el JTextComponent
 * se deshaga y se rehaga sus cambios.</p>
 *
 * <p>Cuando sucede algún cambio, esto provoca un UndoableEditEvent,
 * añadiendo el edit vía this.manager (un undo manager).</p>
 * 
 * <p>Las ediciones producidas se apilan automáticamente, para rehacerlas y deshacerlas
 * se deben utilizar las funciones de un UndoManager.</p>
 */
public class UndoAdaptadora implements UndoableEditListener
{

    /**
     * Esta variable me dice si debo bloquear los cambios.
     */
    private static Boolean bloquearEdits = false;
    
    /**
     * This counts nested blocks. Edits unblock only when every block has a matching unblock: two
     * blocks and one unblock still leave edits blocked.
     */
    private static int numBloqueos = 0;
    
    /**
     * Un UndoManager para apilar los cambios
     */
    private UndoManager manager;
    /** 
     * Un edit guarda el edit no añadido recientemente al manager
     * porque estaba bloqueado.
     */
    private UndoableEdit editbloqueado;
    /**
     * El edit previamente insertado.
     */
    private UndoableEdit editAnterior;

    public UndoAdaptadora(UndoManager manager)
    {
        this.manager = manager;

    }

    /**
     * Si puedo añadir los cambios al stack,
     * inserto el edit en el stack.
     */
    @Override
    public void undoableEditHappened( UndoableEditEvent e )
    {
        // Si los edits están bloqueados, solo se apilan los edits propios
        // de la aplicación; el resto se guarda como edit bloqueado.
        if ( bloquearEdits )
        {
                if (e.getEdit() instanceof BotonesEdicionEdit)
                {
                    manager.addEdit( e.getEdit() );
                    this.editAnterior = e.getEdit();
                }
                // si es un edit que factiblemente puede llegar a coincidir
                // que se pegue algo sobre el otro, entonces hago el check si
                // encuentro esa coincidencia
                else if (e.getEdit() instanceof PegarEdit)
                {
                    checkEdit(e);
                    manager.addEdit( e.getEdit() );
                    this.editAnterior = e.getEdit();
                    
                }
                // cuando se deva modificar la tabla desde un listener
                // no se bloqueará y si debe apilarse
                else if (e.getEdit() instanceof TablasEditorEdit)
                {
                    manager.addEdit( e.getEdit() );
                    this.editAnterior = e.getEdit();
                }        
                // cuando se deva modificar el contenido desde un listener
                // no se bloqueará y si debe apilarse
                else if (e.getEdit() instanceof ReemplazarComponentesEdit)
                {
                    manager.addEdit( e.getEdit() );
                    this.editAnterior = e.getEdit();
                }
                else
                {
                    // Only the most recent blocked edit is kept; each one overwrites the previous.
                    this.editbloqueado = e.getEdit();
                }
        }
        else
        {
            checkEdit(e);

           this.manager.addEdit( e.getEdit() );
            this.editAnterior = e.getEdit();
        }
    }

    /**
     * Devuelve el ultimo edit bloqueado.
     * @return editbloqueado
     */
    public UndoableEdit getEditbloqueado()
    {
        return editbloqueado;
    }

    /**
     * Bloquea los cambios de este momento en adelante.
     */
    public static void setEditsBolqueados()
    {
        numBloqueos++;
        bloquearEdits = true;
    }
    
    /**
     * Habilita los cambios cuando no quedan bloqueos pendientes.
     */
    public static void setEditsDesbloqueados()
    {
        // Extra unblocks never drive the counter below zero.
        if (numBloqueos > 0) numBloqueos--;
        if (numBloqueos == 0) bloquearEdits = false;
    }

    /**
     * Si el edit es un pegado y el edit anterior fue un borrado
     * en la misma posición, el borrado anterior se invalida.
     * @param e - evento producido por la edición
     */
    private void checkEdit( UndoableEditEvent e )
    {
            // A document removal stacked just before a paste at the same offset is marked dead, so
            // it can no longer be undone or redone on its own.
            if(e.getEdit() instanceof PegarEdit 
                    && null != this.editAnterior && editAnterior instanceof AbstractDocument.DefaultDocumentEvent)
            {
                AbstractDocument.DefaultDocumentEvent  edit = (AbstractDocument.DefaultDocumentEvent) this.editAnterior;
                if (edit.getType() == DocumentEvent.EventType.REMOVE)
                {
                    PegarEdit pegaredit = (PegarEdit) e.getEdit();
                    if (edit.getOffset() == pegaredit.getPos())
                    {
                        edit.die();
                    }
                }
            }
    }
}
