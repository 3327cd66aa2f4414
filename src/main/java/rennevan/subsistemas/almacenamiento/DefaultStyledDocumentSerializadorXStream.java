/*
 * Saves the editor's styled document as gzip-compressed XStream XML and loads it back into that
 * same editor document. Saving first builds a detached copy through an in-memory Java
 * serialization round trip, and XStream writes that copy to the file. Loading uses an XStream
 * limited to null plus the names in TIPOS_DOCUMENTO, unmarshals the document and replays it into
 * getDocumento() through PresentarEnEditor. Undo recording is blocked during the load and
 * unblocked in a finally, as in the binary serializer.
 */
package rennevan.subsistemas.almacenamiento;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppReader;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;

import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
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
public class DefaultStyledDocumentSerializadorXStream extends DocumentSerializador{
    
    /* Logger */
	private final static Logger log = Logger.getLogger(DefaultStyledDocumentSerializadorXStream.class.getName());

	/* Tipos que nombra un documento guardado (texto con estilos, tablas, paneles e imágenes); el resto se rechaza */
	private final static String[] TIPOS_DOCUMENTO = {"[C", "[I", "java.lang.Boolean", "java.lang.Float",
			"java.lang.Integer", "java.lang.String", "java.util.Collections$UnmodifiableSet", "java.util.Hashtable",
			"java.util.Set", "java.util.Vector", "java.beans.PropertyChangeSupport", "java.awt.BorderLayout",
			"java.awt.Color", "java.awt.Component", "java.awt.ComponentOrientation", "java.awt.Container",
			"java.awt.Font", "javax.swing.ActionMap", "javax.swing.DefaultListSelectionModel", "javax.swing.ImageIcon",
			"javax.swing.InputMap", "javax.swing.JComponent", "javax.swing.JLabel", "javax.swing.JPanel",
			"javax.swing.JTable", "javax.swing.KeyStroke", "javax.swing.border.EmptyBorder",
			"javax.swing.border.LineBorder", "javax.swing.event.EventListenerList",
			"javax.swing.event.SwingPropertyChangeSupport", "javax.swing.plaf.ColorUIResource",
			"javax.swing.plaf.FontUIResource", "javax.swing.plaf.InputMapUIResource",
			"javax.swing.table.DefaultTableCellRenderer", "javax.swing.table.DefaultTableColumnModel",
			"javax.swing.table.DefaultTableModel", "javax.swing.table.JTableHeader", "javax.swing.table.TableColumn",
			"javax.swing.text.AbstractDocument", "javax.swing.text.AbstractDocument$AbstractElement",
			"javax.swing.text.AbstractDocument$BranchElement", "javax.swing.text.AbstractDocument$LeafElement",
			"javax.swing.text.DefaultStyledDocument", "javax.swing.text.DefaultStyledDocument$SectionElement",
			"javax.swing.text.GapContent", "javax.swing.text.GapVector", "javax.swing.text.StyleContext",
			"javax.swing.text.StyleContext$NamedStyle", "sun.swing.PrintColorUIResource",
			"sun.swing.table.DefaultTableCellHeaderRenderer"};
  
	/**
	 * Constructor
	 * @param documento el documento a serializar
	 * @param file el fichero donde almacenar el documento
	 */
    public DefaultStyledDocumentSerializadorXStream(DefaultStyledDocument documento, File file){
        super(documento, file);
    }
    
    @Override
    public void serializa() throws IOException {
    	try {
    		// XStream walks this deserialized copy, not the editor's live document. A
    		// ClassNotFoundException from the round trip is wrapped below, because serializa may
    		// only throw IOException.
    		DefaultStyledDocument clonDeDocumento = clonarDocumento();
			// Serializa el documento a un fichero XML
			XStream xstream = new XStream();
			FileOutputStream fileOutputStream = new FileOutputStream(this.getFile());
			try {
				GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
				xstream.toXML(clonDeDocumento, gzipOutputStream);
				// finish() writes the gzip trailer, without which the file cannot be fully
				// decompressed. Closing the gzip stream also closes fileOutputStream; the outer
				// finally still closes it if the gzip setup or the XML write throws.
				gzipOutputStream.finish();
				gzipOutputStream.flush();
				gzipOutputStream.close();
			} finally {
				fileOutputStream.close();
			}
		} catch (ClassNotFoundException e) {
			// The original exception is kept as the cause, so the caller can still tell a failed
			// copy apart from a failed file write.
			throw new IOException(e);
		}
    }

    @Override
    public void deserializa() throws IOException, ClassNotFoundException {
    	// Deshace la orden de añadir texto en el area
        UndoAdaptadora.setEditsBolqueados();
        
        try {
			// Recupera el documento serializado desde un fichero XML y lo
	        // asigna a nuestro documento		
			XStream xstream = new XStream();
			// NONE first removes every permission, so afterwards only null values and the types in
			// TIPOS_DOCUMENTO can be unmarshalled. Any other type named in the XML makes XStream
			// throw a runtime exception, which is not caught here.
			xstream.addPermission(NoTypePermission.NONE);
			xstream.addPermission(NullPermission.NULL);
			// The entries are JVM class names, so "[C" and "[I" admit char[] and int[] arrays.
			xstream.allowTypes(TIPOS_DOCUMENTO);
			// tmpDoc is passed as the root to unmarshal, which fills this instance's fields
			// instead of creating a new one; the value cast into doc is this same object.
			DefaultStyledDocument tmpDoc = new DefaultStyledDocument();
			FileInputStream fileInputStream = new FileInputStream(this.getFile());
			DefaultStyledDocument doc;
			try {
				doc = (DefaultStyledDocument) xstream.unmarshal(new XppReader(new InputStreamReader(new GZIPInputStream(fileInputStream))), tmpDoc);
			} finally {
				// Only the file stream is closed explicitly; the gzip and reader wrappers built on
				// it are not kept in variables.
				fileInputStream.close();
			}
			// Replays the loaded characters and their paragraph styles into the editor document,
			// the same way the binary serializer does.
			new PresentarEnEditor().run(doc, this.getDocumento());
        } finally {
	        // Deshacer no vuelve a añadir el texto
	        UndoAdaptadora.setEditsDesbloqueados();
        }
    }
    
	/**
	 * Clona el documento.
	 *
	 * @return el clon
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private DefaultStyledDocument clonarDocumento() throws IOException, ClassNotFoundException {
		// Uses the same ArrayList-with-document-at-index-0 shape as the binary serializer, but
		// keeps the bytes in memory only.
		ArrayList objetosSerializados = new ArrayList();
		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(fos);
		DocumentoUtil documentoUtil = new DocumentoUtil(this.getDocumento());
		documentoUtil.setCopiaParaSerializacion(true);
		objetosSerializados.add(0, documentoUtil.copiaDocumento());
		out.writeObject(objetosSerializados);
		out.close();

		// Reading back the bytes just written creates new objects, so the returned document shares
		// no references with what copiaDocumento produced.
		ByteArrayInputStream fis = new ByteArrayInputStream(fos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(fis);
		ArrayList objetosDeserializados = (ArrayList) in.readObject();
		return (DefaultStyledDocument) objetosDeserializados.get(0);
	}

}
