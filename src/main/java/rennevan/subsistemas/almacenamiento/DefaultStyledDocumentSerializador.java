/*
 * Saves the editor's styled document as a gzip-compressed Java serialization stream and loads it
 * back into that same editor document. Saving writes a copy built by DocumentoUtil, stored as
 * element 0 of an ArrayList. Loading reads that list through the FILTRO class allow-list, takes
 * element 0 and lets PresentarEnEditor replay its characters and styles into getDocumento(). Undo
 * recording is blocked for the whole load, so the replayed insertions do not become undoable
 * edits. It is unblocked in a finally, even when reading fails.
 */
package rennevan.subsistemas.almacenamiento;

import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.swing.text.DefaultStyledDocument;

import org.apache.log4j.Logger;

/**
 * Clase encargada de almacenar un documento serializando a un @see File 
 * y recuperarlo.
 *
 */
public class DefaultStyledDocumentSerializador extends DocumentSerializador{
    
    /* Logger */
	private final static Logger log = Logger.getLogger(DefaultStyledDocumentSerializador.class.getName());

	/* Clases que guarda un documento (texto con estilos, tablas, paneles e imágenes); el resto se rechaza */
	private final static ObjectInputFilter FILTRO = ObjectInputFilter.Config.createFilter(
			"java.lang.Object;java.lang.Boolean;java.lang.Enum;java.lang.Float;java.lang.Integer;java.lang.Number;"
			+ "java.util.ArrayList;java.util.BitSet;java.util.Collections$UnmodifiableCollection;"
			+ "java.util.Collections$UnmodifiableSet;java.util.HashSet;java.util.Hashtable;java.util.Locale;"
			+ "java.util.Map$Entry;java.util.Set;java.util.Vector;java.text.AttributedCharacterIterator$Attribute;"
			+ "java.beans.PropertyChangeSupport;java.awt.AWTKeyStroke;java.awt.BorderLayout;java.awt.Color;"
			+ "java.awt.Component;java.awt.ComponentOrientation;java.awt.Container;java.awt.Dimension;java.awt.Font;"
			+ "java.awt.font.TextAttribute;javax.swing.ActionMap;javax.swing.DefaultListSelectionModel;"
			+ "javax.swing.DropMode;javax.swing.ImageIcon;javax.swing.InputMap;javax.swing.JComponent;"
			+ "javax.swing.JLabel;javax.swing.JPanel;javax.swing.JTable;javax.swing.KeyStroke;"
			+ "javax.swing.border.AbstractBorder;javax.swing.border.EmptyBorder;javax.swing.border.LineBorder;"
			+ "javax.swing.event.EventListenerList;javax.swing.event.SwingPropertyChangeSupport;"
			+ "javax.swing.plaf.ColorUIResource;javax.swing.plaf.FontUIResource;javax.swing.plaf.InputMapUIResource;"
			+ "javax.swing.table.AbstractTableModel;javax.swing.table.DefaultTableCellRenderer;"
			+ "javax.swing.table.DefaultTableColumnModel;javax.swing.table.DefaultTableModel;"
			+ "javax.swing.table.JTableHeader;javax.swing.table.TableColumn;javax.swing.text.AbstractDocument;"
			+ "javax.swing.text.AbstractDocument$AbstractElement;javax.swing.text.AbstractDocument$BranchElement;"
			+ "javax.swing.text.AbstractDocument$LeafElement;javax.swing.text.DefaultStyledDocument;"
			+ "javax.swing.text.DefaultStyledDocument$ElementBuffer;javax.swing.text.DefaultStyledDocument$SectionElement;"
			+ "javax.swing.text.GapContent;javax.swing.text.GapVector;javax.swing.text.StyleContext;"
			+ "javax.swing.text.StyleContext$NamedStyle;sun.swing.table.DefaultTableCellHeaderRenderer;"
			+ "sun.swing.table.DefaultTableCellHeaderRenderer$EmptyIcon;!*");
  
	/**
	 * Constructor
	 * @param documento el documento a serializar
	 * @param file el fichero donde almacenar el documento
	 */
    public DefaultStyledDocumentSerializador(DefaultStyledDocument documento, File file){
        super(documento, file);
    }
    
    @Override
    public void serializa() throws IOException{
        ObjectOutputStream out = null;
        try {
            // The list wrapper is part of the file format: deserializa casts the root object to
            // ArrayList and reads index 0, so the document must stay first.
            ArrayList objetosSerializados = new ArrayList();
            FileOutputStream fos = new FileOutputStream(this.getFile());
            GZIPOutputStream zout = new GZIPOutputStream(fos);
            // The chain runs file, then gzip, then object stream; closing out in the finally
            // closes the whole chain and writes the gzip trailer.
            out = new ObjectOutputStream(zout);
        	DocumentoUtil documentoUtil = new DocumentoUtil(this.getDocumento());
            // The flag is set before copiaDocumento, and only the object it returns is written;
            // the live getDocumento() instance is never passed to writeObject.
            documentoUtil.setCopiaParaSerializacion(true);
            objetosSerializados.add(0, documentoUtil.copiaDocumento());
            out.writeObject(objetosSerializados);
        } catch (IOException ex) {
            // Rethrown unchanged so the caller sees the write failure; the finally still runs
            // first and closes the stream.
            throw ex;
        } finally { 
            try { 
                if (out != null){
                    out.close(); 
                }
            } catch (IOException ex){ 
            	// A failure while closing is only logged, so serializa returns normally in that
            	// case.
            	log.error("Ha ocurrido un error al cerrar el documento", ex);
            } 
        }
        
    }

    @Override
    public void deserializa() throws IOException, ClassNotFoundException {
    	// Deshace la orden de añadir texto en el area
        UndoAdaptadora.setEditsBolqueados();
    	
        ObjectInputStream in = null;
        try {
            FileInputStream fis = new FileInputStream(this.getFile());
            GZIPInputStream zin = new GZIPInputStream(fis);
            in = new ObjectInputStream(zin);
            // The filter must be set before readObject. Every class met in the stream is checked
            // against FILTRO, whose trailing !* rejects anything not listed. A rejected class
            // makes readObject throw InvalidClassException, an IOException that reaches the
            // caller.
            in.setObjectInputFilter(FILTRO);
            ArrayList objetosDeserializados = (ArrayList) in.readObject();
            // Index 0 matches what serializa writes. An empty list fails here with
            // IndexOutOfBoundsException, and a first element of another type fails with
            // ClassCastException; neither is caught in this method.
            DefaultStyledDocument doc = (DefaultStyledDocument) objetosDeserializados.get(0);
            // Copies each character of doc, with its character and paragraph attributes, into
            // getDocumento() at the same offset, then applies ComportamientoEnDocumento to the
            // target.
            new PresentarEnEditor().run(doc, this.getDocumento());
        } catch (IOException ex) {
            throw ex;
        } finally {        
            // Deshacer no vuelve a añadir el texto
            UndoAdaptadora.setEditsDesbloqueados();
        	
            // Closing the object stream also closes the gzip and file streams beneath it; errors
            // are logged rather than thrown so they do not replace an exception already leaving
            // the try.
            try { if (null != in) in.close(); }
            catch (IOException ex){ 
            	log.error("Ha ocurrido un error al cerrar el documento", ex);
            } 
        }
    }

}
