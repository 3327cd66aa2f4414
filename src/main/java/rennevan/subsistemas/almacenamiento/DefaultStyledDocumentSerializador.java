package rennevan.subsistemas.almacenamiento;

import rennevan.subsistemas.undoRedo.UndoAdaptadora;
import rennevan.utilidades.presentacion.DocumentoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
            ArrayList objetosSerializados = new ArrayList();
            FileOutputStream fos = new FileOutputStream(this.getFile());
            GZIPOutputStream zout = new GZIPOutputStream(fos);
            out = new ObjectOutputStream(zout);
        	DocumentoUtil documentoUtil = new DocumentoUtil(this.getDocumento());
            documentoUtil.setCopiaParaSerializacion(true);
            objetosSerializados.add(0, documentoUtil.copiaDocumento());
            out.writeObject(objetosSerializados);
        } catch (IOException ex) {
            throw ex;
        } finally { 
            try { 
                if (out != null){
                    out.close(); 
                }
            } catch (IOException ex){ 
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
            ArrayList objetosDeserializados = (ArrayList) in.readObject();
            DefaultStyledDocument doc = (DefaultStyledDocument) objetosDeserializados.get(0);
            new PresentarEnEditor().run(doc, this.getDocumento());
        } catch (IOException ex) {
            throw ex;
        } finally {        
            // Deshacer no vuelve a añadir el texto
            UndoAdaptadora.setEditsDesbloqueados();
        	
            try { if (null != in) in.close(); }
            catch (IOException ex){ 
            	log.error("Ha ocurrido un error al cerrar el documento", ex);
            } 
        }
    }

}
