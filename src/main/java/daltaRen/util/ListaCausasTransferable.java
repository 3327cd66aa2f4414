package daltaRen.util;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Permite el traslado de datos desde una lista de Causas de defuncion a otra.
 *
 */
public class ListaCausasTransferable implements Transferable {

    /**
     * Tipo de datos arrastrados.
     */
    private String listaCausasType = "application/x-java-jvm-local-objectref;class=\""
            + (new Object[0].getClass()).getName() + "\"";
    /**
     * Objetos transferibles.
     */
    private Object[] seleccionados;
    /**
     * Datafalvor soportado.
     */
    private DataFlavor listaCausasFlavor;

    /**
     * Crea un nuevo objeto transferible con los valores seleccionados.
     *
     * @param seleccionados Valores seleccionados.
     */
    public ListaCausasTransferable(Object[] seleccionados) {

        this.seleccionados = seleccionados;
        try {
            // The flavor is a JVM-local object reference to Object[], so the receiver gets the
            // selection array itself rather than serialized data.
            listaCausasFlavor = new DataFlavor(listaCausasType);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ListaCausasTransferable.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Devuelve los datos a transferir.
     *
     * @param flavor Datafalvor de los datos.
     * @return Objetos transferidos.
     */
    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        // Only the single flavor built in the constructor is served.
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        // This is the same array passed to the constructor, so later changes to it are visible to
        // the receiver.
        return seleccionados;
    }

    /**
     * Devuelve los DataFlavor soportados.
     *
     * @return DataFlavor asignado.
     */
    @Override
    public DataFlavor[] getTransferDataFlavors() {
        DataFlavor[] flavors = new DataFlavor[1];
        flavors[0] = listaCausasFlavor;
        return flavors;
    }

    /**
     * Devuelve si el dataflavor es el asignado.
     *
     * @param flavor Datafalvor preguntado.
     * @return true le el dataflavor coincide con el asignado, false en caso
     * contrario.
     */
    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        // DataFlavor equality compares the MIME type and the representation class, so any flavor
        // for a local Object[] reference matches.
        return listaCausasFlavor.equals(flavor);
    }
}
