package rennevan.subsistemas.almacenamiento;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XppReader;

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
    		DefaultStyledDocument clonDeDocumento = clonarDocumento();
			// Serializa el documento a un fichero XML
			XStream xstream = new XStream();
			FileOutputStream fileOutputStream = new FileOutputStream(this.getFile());
			try {
				GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
				xstream.toXML(clonDeDocumento, gzipOutputStream);
				gzipOutputStream.finish();
				gzipOutputStream.flush();
				gzipOutputStream.close();
			} finally {
				fileOutputStream.close();
			}
		} catch (ClassNotFoundException e) {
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
			DefaultStyledDocument tmpDoc = new DefaultStyledDocument();
			FileInputStream fileInputStream = new FileInputStream(this.getFile());
			DefaultStyledDocument doc;
			try {
				doc = (DefaultStyledDocument) xstream.unmarshal(new XppReader(new InputStreamReader(new GZIPInputStream(fileInputStream))), tmpDoc);
			} finally {
				fileInputStream.close();
			}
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
		ArrayList objetosSerializados = new ArrayList();
		ByteArrayOutputStream fos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(fos);
		DocumentoUtil documentoUtil = new DocumentoUtil(this.getDocumento());
		documentoUtil.setCopiaParaSerializacion(true);
		objetosSerializados.add(0, documentoUtil.copiaDocumento());
		out.writeObject(objetosSerializados);
		out.close();

		ByteArrayInputStream fis = new ByteArrayInputStream(fos.toByteArray());
		ObjectInputStream in = new ObjectInputStream(fis);
		ArrayList objetosDeserializados = (ArrayList) in.readObject();
		return (DefaultStyledDocument) objetosDeserializados.get(0);
	}

}
