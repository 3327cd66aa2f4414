package rennevan.subsistemas.undoRedo;

import rennevan.subsistemas.copiarypegar.PosicionEnEditor;
import rennevan.subsistemas.copiarypegar.SeleccionEnEditor;
import rennevan.utilidades.presentacion.ComportamientoEnDocumento;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotUndoException;

/**
 * Clase que registra los cambios realizados con el botón pegar,
 * deshacer o rehacer.
 */
public class PegarEdit extends AbstractUndoableEdit
{
	private SeleccionEnEditor datosPegados;
	private SeleccionEnEditor datosReemplazados;	
	private JTextPane editor;	
	/**
	 * The same position is where the replaced content is removed and the pasted content is
	 * inserted, in both directions.
	 */
	private int pos;
        
        /** 
         * Se debe completar la información de los datos pegados
         * para reponerlos cuando se quiere usar redo.
         * 
         * Se debe proveer la información de los datos reemplazados 
         * para reponerlos cuando se quiere usar undo.
         * 
         * Se necesita la posición para insertar las cosas, el largo de la selección
         * se calcula a partir del inicio y fin de la SeleccionEnEditor correspondiente.
         * @param pos de comienzo de la selección anterior
         * @param datosPegados es la información completa de los datos pegados
         * @param datosReemplazados información de los datos reemplazados
         * @param editor donde se pegó
         */
	public PegarEdit(int pos, SeleccionEnEditor datosPegados, 
			SeleccionEnEditor datosReemplazados, JTextPane editor)
	{
		this.datosPegados = datosPegados;
		this.datosReemplazados = datosReemplazados;
                this.editor = editor;	
                this.pos = pos;
	}
	
	/**
	 * Undo removes the length of the pasted data and reinserts the replaced data. Redo does the
	 * reverse.
	 */
	@Override
	public void undo() throws CannotUndoException
	{
            sustituirDatos(datosPegados, datosReemplazados);
	}
	
	@Override
	public void redo() throws CannotUndoException
	{
            sustituirDatos(datosReemplazados, datosPegados);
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
		return "pegar por ExampleDev";
	}

        /**
         * Inserta los datos de un SelecciónEnEditor en la posición de este edit
         * @param datos debe tener todo completo, texto e información de atributos
         */
        private void insertaDatos(SeleccionEnEditor datos){
            // The text is inserted first without attributes. Then each stored attribute set covers
            // a consecutive run. The attribute list and position list are parallel. Example: runs
            // of 3 and 5 cover pos to pos+3 and pos+3 to pos+8.
            try
            {
                // This outer block is released in finally. The inner pairs are nested inside it,
                // so the counter never reaches zero in between.
                UndoAdaptadora.setEditsBolqueados();
                DefaultStyledDocument documento = (DefaultStyledDocument) editor.getStyledDocument();
                DocumentoUtil docutil = new DocumentoUtil(documento);
                ComportamientoEnDocumento comportamiento = new ComportamientoEnDocumento(documento);
                
                ArrayList<AttributeSet> atributos = datos.getListaAtributos();
                ArrayList<PosicionEnEditor> posiciones = datos.getPosicionesEnEditor();

                UndoAdaptadora.setEditsBolqueados();
                // tercer parametro null, los atributos se aplican a continuación
                documento.insertString(this.getPos(), datos.getTexto(), null);
                UndoAdaptadora.setEditsDesbloqueados();
                
                int inicio= this.getPos();
                for (int j = 0;j<atributos.size();j++)
                {
                        // The stored attribute sets are copied before they are applied to the
                        // document.
                        AttributeSet atribs = docutil.copiaAtributos( atributos.get(j));
                        PosicionEnEditor posicion = posiciones.get(j);
                        UndoAdaptadora.setEditsBolqueados();
                        // true para reemplazar los atributos existentes
                        documento.setCharacterAttributes( 
                                inicio, posicion.getLargo(), atribs, true);
                        UndoAdaptadora.setEditsDesbloqueados();
                        inicio += posicion.getLargo();
                }

                // Behaviour is reapplied to every component in the document, including any that
                // were just pasted.
                comportamiento.aplicarSobreTodosComponentes();
            }
            catch (BadLocationException ex)
            {
                Logger.getLogger(PegarEdit.class.getName()).log(Level.SEVERE, null, ex);
            }
            finally
            {
                UndoAdaptadora.setEditsDesbloqueados();
            }
        }
        
        /** 
         * Desde una posicion donde se sobreescribe con datos
         * Se borra todo el contenido desde pos con largo datosA y se inserta datosB.
         * @param datosA los indispensables son inicioSeleccion y finSeleccion para obtener
         * el largo
         * @param datosB los datos a insertar en esa posición
         */
        private void sustituirDatos(SeleccionEnEditor datosA, SeleccionEnEditor datosB) {
            try
	    {    
                // Only datosA's selection bounds matter. For example, 10 to 15 removes 5
                // characters.
                int largo = datosA.getFinSeleccion() - datosA.getInicioSeleccion();
                DefaultStyledDocument documento = (DefaultStyledDocument) editor.getStyledDocument();
                UndoAdaptadora.setEditsBolqueados();
                // Replacing with an empty string is a plain removal of largo characters at pos.
                documento.replace(this.getPos(), largo, "", 
                        documento.getCharacterElement(this.getPos()).getAttributes());
                this.insertaDatos(datosB);
                UndoAdaptadora.setEditsDesbloqueados();
	    }
	    catch (BadLocationException ex)
	    {
                Logger.getLogger(PegarEdit.class.getName()).log(Level.SEVERE, null, ex);
	    }
        }

        /**
         * @return the pos
         */
        public int getPos() {
            return pos;
        }
}
