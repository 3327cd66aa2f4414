package rennevan.subsistemas.almacenamiento;

import java.io.File;
import java.io.IOException;

import javax.swing.text.DefaultStyledDocument;

/**
 * Clase abstracta encargada de almacenar un documento serializando a un @see File 
 * y recuperarlo. 
 *
 */
public abstract class DocumentSerializador {
    /* Documento serializar */
    private final DefaultStyledDocument documento;
    /** Fichero donde se almacena el documento */
    private final File file;
    
    /**
	 * Constructor
	 * @param documento el documento a serializar
	 * @param file el fichero donde almacenar el documento
	 */
    public DocumentSerializador(DefaultStyledDocument documento, File file){
        this.documento = documento;
        this.file = file;
    }

    /**
     * @return the documento
     */
    public DefaultStyledDocument getDocumento() {
        return documento;
    }

    /**
     * @return the file
     */
    public File getFile() {
        return file;
    }
    
    /**
     * Serializa el documento en un fichero
     * 
     * @throws IOException
     * @see File
     */
    public abstract void serializa() throws IOException;
    
    /**
     * Deserializa el documento del fichero que contiene el documento serializado
     * 
     * @see File
     */
    public abstract void deserializa() throws IOException, ClassNotFoundException;

}
