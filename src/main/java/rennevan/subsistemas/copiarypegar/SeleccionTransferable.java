package rennevan.subsistemas.copiarypegar;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Modela una seleccion cualquiera de atributos o valores al portapeles.
 * El movimiento de atributos se hace de un editor a otro.
 * La información que almacena se conoce como "the DataFlavor for this 
 * transferable is a MIME type with the SeleccionEnEditor class as the 
 * representation class"
 * 
 */
public class SeleccionTransferable implements Transferable
{

    /**
     * A JVM-local object reference: the SeleccionEnEditor is handed over as the object itself,
     * with its attributes, within the same JVM. Other applications do not receive it.
     * SeleccionEnEditorTransferHandler matches this exact string.
     */
    private static String mimeType = "application/x-java-jvm-local-objectref; class=rennevan.subsistemas.copiarypegar.SeleccionEnEditor";

    private SeleccionEnEditor seleccion;
    private DataFlavor seleccionFlavor;

    /**
     * Crea instancia de la clase
     * @param seleccion La selección a copiar al portapapeles
     */
    public SeleccionTransferable(SeleccionEnEditor seleccion)
    {
        this.seleccion = seleccion;

        try {
            // DataFlavor loads the class named in the MIME string, and throws
            // ClassNotFoundException if that class cannot be loaded.
            seleccionFlavor = new DataFlavor(getMimeType());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SeleccionTransferable.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Devuelve el mimeType
     * @return mimeType
     */
    public static String getMimeType()
    {
        return mimeType;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // The same instance is returned on every request.
        return (seleccion);
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[]{seleccionFlavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return seleccionFlavor.equals(flavor);
    }
}
