/*
 * Records a style-attribute change over a selection range and replays it through
 * DocumentoUtil.aplicarAtributos: undo applies the previous values, redo the new ones, with the
 * same attribute name and range. Each replay is wrapped in the UndoAdaptadora block/unblock pair,
 * so the document edits it produces are not stacked as new edits.
 */
package rennevan.subsistemas.undoRedo;

import rennevan.utilidades.presentacion.DocumentoUtil;

import java.util.ArrayList;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;

/** 
 * Clase que registra los cambios de estilo realizados 
 * en un editor de texto.
 */
public class BotonesEdicionEdit extends AbstractUndoableEdit
{
	private DocumentoUtil docutil;
	
	private String nombre_atributo;
	
	/**
	 * Values applied by redo; passed to aplicarAtributos as-is, alongside the previous values used
	 * by undo.
	 */
	private ArrayList valores_atributo;
	
	private ArrayList valores_atributo_anterior;
	
	/**
	 * Start and end of the affected selection, shared by undo and redo.
	 */
	private int inicioSelec;
	
	private int finSelec;
	
	public BotonesEdicionEdit(DefaultStyledDocument documento, 
			String nombre_atributo, ArrayList valores_atributo,
			ArrayList valores_atributo_anterior, int inicioSelec, int finSelec)
	{
		docutil = new DocumentoUtil(documento);
		
		this.nombre_atributo = nombre_atributo;
		
		this.valores_atributo = valores_atributo;
		
		this.valores_atributo_anterior = valores_atributo_anterior;
		
		this.inicioSelec = inicioSelec;
		
		this.finSelec = finSelec;
	}
	
	@Override
	public void undo() throws CannotUndoException
	{
		// While blocked, edits that are not one of the app's own edit types go to editbloqueado
		// instead of the UndoManager.
		UndoAdaptadora.setEditsBolqueados();
		docutil.aplicarAtributos(nombre_atributo,
				valores_atributo_anterior, inicioSelec, finSelec);
		// Blocks are counted, so this only lifts the block when it is the last pending one.
		UndoAdaptadora.setEditsDesbloqueados();
	}
	
	@Override
	public void redo() throws CannotUndoException
	{
		UndoAdaptadora.setEditsBolqueados();
		docutil.aplicarAtributos(nombre_atributo,
				valores_atributo, inicioSelec, finSelec);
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
		return "cambio de estilo by ExampleDev";
	}

}
