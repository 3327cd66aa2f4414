package rennevan.subsistemas.copiarypegar;

import rennevan.utilidades.presentacion.Presentador;

import java.awt.Component;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Almacena los objetos de un contenedor o componente, para poder copiarlos
 * al portapapeles
 *
 */
public class ObjetoTransferable implements Transferable, ClipboardOwner {

    private String mimeType;
    private JComponent objetoComponente;
    private Object objetoTransferable;
    private DataFlavor flavor;

    /**
     * Crea instancia de la clase
     *
     * @param objetoComponente El componente a copiar
     * @param mimeType Indica el tipo MIME que se copiará al portapapeles
     */
    public ObjetoTransferable(JComponent objetoComponente, String mimeType)
    {
        this.objetoComponente = objetoComponente;

        // Only a component whose name equals Presentador.nombrePanelImagen, ignoring case, is
        // copied as an image. Every other component is treated as a panel of tables. getName()
        // must not be null here.
        if (objetoComponente.getName().equalsIgnoreCase(Presentador.nombrePanelImagen)) {

            // El objeto a copiar es un panel con la imagen
            this.mimeType = DataFlavor.imageFlavor.getMimeType();
            flavor = DataFlavor.imageFlavor;
            // This holds an Image only when the panel's first child is a JLabel showing an
            // ImageIcon. Otherwise the transfer data is null.
            objetoTransferable = getTransferDataAsImage();

        } else {

            // El objeto a copiar es un panel con tablas
            this.mimeType = mimeType;

            // Plain text and HTML are rewritten to full MIME strings with an InputStream
            // representation class. This lets the flavor built below describe the
            // ByteArrayInputStream stored as data.
            if (mimeType.equalsIgnoreCase("text/plain")) {
                this.mimeType = "text/plain; charset=Unicode; class=java.io.InputStream";
            }

            if (mimeType.equalsIgnoreCase("text/html")) {
                this.mimeType = "text/html; charset=Unicode; class=java.io.InputStream";
            }

            try {
                flavor = new DataFlavor(getMimeType());
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(ObjetoTransferable.class.getName()).log(Level.SEVERE, null, ex);
            }

            // Se crea un ByteArrayInputStream con información de las tablas del objeto
            UtilesCopyPasteTablas ucp = new UtilesCopyPasteTablas(objetoComponente, mimeType);
            // Se guardan los bytes; cada petición recibe un flujo nuevo
            objetoTransferable = ucp.getBytes();
        }
    }

    /**
     * Devuelve el MIME utilizado para copiar al portapapeles
     *
     * @return mimeType
     */
    public String getMimeType()
    {
        return mimeType;
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }

        if (objetoTransferable instanceof byte[]) {
            return new ByteArrayInputStream((byte[]) objetoTransferable);
        }

        return objetoTransferable;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[]{flavor};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // Exactly one flavor is supported: the one built in the constructor.
        return flavor.equals(this.flavor);
    }

    @Override
    public void lostOwnership(Clipboard clp, Transferable t)
    {}

    /**
     * Returns the image of the first child of the panel. The panel must have at least one child.
     */
    private Image getTransferDataAsImage()
    {
        if (objetoComponente instanceof JPanel) {

            JPanel contenedor = (JPanel) objetoComponente;
            Component contenido = contenedor.getComponent(0);

            if (contenido instanceof JLabel) {
                JLabel label = (JLabel) contenido;

                if (null != label.getIcon() && label.getIcon() instanceof ImageIcon) {
                    ImageIcon icono = (ImageIcon) label.getIcon();
                    return icono.getImage();
                }
            }
        }
        return null;
    }
}
