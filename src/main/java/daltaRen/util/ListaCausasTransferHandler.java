package daltaRen.util;

import daltaRen.formularios.CausasDeDefuncionDefiniblesForm;

import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Permite el traslado de datos desde una lista de Causas de defuncion a otra.
 */
public class ListaCausasTransferHandler extends TransferHandler {

    /**
     * Valores arrastrados junto con el componente.
     */
    private Object[] seleccion;
    /**
     * Determina si el metodo de trabajo es de importacion de datos o movimiento
     * entre listas.
     */
    public static boolean importoTexto = true;
    /**
     * Identificador numerico de diferenciacion entre causas de defuncion
     * devueltas en el componente y otros valores Return: causas.id
     */
    private int diferenciador = 19;

    @Override
    public int getSourceActions(JComponent comp) {
        // Only moves are offered, and both canImport methods reject any source that offers other
        // actions.
        return MOVE;
    }

    @Override
    public Transferable createTransferable(JComponent comp) {

        // Guardar las entradas seleccionadas en la lista
        JList lista = (JList) comp;
        // The selection is kept in the handler so exportDone can remove these same items once the
        // drop ends.
        seleccion = lista.getSelectedValues();
        return new ListaCausasTransferable(seleccion);
    }

    @Override
    public void exportDone(JComponent comp, Transferable trans, int action) {

        // Si la operacion requerida no es mover, se sale
        if (action != MOVE) {
            return;
        }

        // Obtiene el modelo de la lista
        JList lista = (JList) comp;
        DefaultListModel modelo = (DefaultListModel) lista.getModel();


        // Borra las entradas seleccionadas
        for (Object elemento : seleccion) {
            ItemListaCausas item = (ItemListaCausas) elemento;
            if ((item.getId() <= diferenciador) && !importoTexto) {
                modelo.removeElement(elemento);
            } else if (item.getId() > diferenciador && importoTexto) {
                modelo.removeElement(elemento);
            }
        }

        // Restablece la bandera para futuras invocaciones
        importoTexto = true;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {

        // Si no es una operacion 'drop', no se permite la transferencia
        if (!support.isDrop()) {
            return false;
        }

        // Verifica que el tipo de operacion es un movimiento
        if (support.getSourceDropActions() != MOVE) {
            return false;
        }

        // Comprueba el tipo del arrastrado
        if (!support.isDataFlavorSupported(support.getDataFlavors()[0])) {
            return false;
        }

        // Obtiene los elementos arrastrados
        Object[] elementos = null;
        try {
            elementos = (Object[]) support.getTransferable().getTransferData(support.getDataFlavors()[0]);
        } catch (UnsupportedFlavorException ex) {
            return false;
        } catch (IOException ex) {
            return false;
        }

        // Si no son los datos esperados no se permite la operacion
        if (elementos == null) {
            return false;
        }

        // Solo admite operaciones con elementos validos
        boolean esTransferible = false;
        // Any element whose class is not exactly ItemListaCausas rejects the whole drop. Otherwise
        // a single id at or below diferenciador is enough to accept it.
        for (Object elemento : elementos) {
            if (elemento.getClass() != ItemListaCausas.class) {
                return false;
            }
            ItemListaCausas item = (ItemListaCausas) elemento;
            if (item.getId() <= diferenciador) {
                esTransferible = true;
            }
        }

        // Establece la operacion
        if (esTransferible) {
            support.setDropAction(MOVE);
        }

        return esTransferible;
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support) {

        // Runs the same checks as canImport, so foreign or unqualified data never reaches the
        // insert loop.
        if (!canImport(support)) {
            return false;
        }

        Object[] elementos = null;

        // Obtiene la lista destino
        JList listaDestino = (JList) support.getComponent();
        DefaultListModel modeloDestino = (DefaultListModel) listaDestino.getModel();

        // Obtiene los elementos arrastrados
        try {
            elementos = (Object[]) support.getTransferable().getTransferData(support.getDataFlavors()[0]);
        } catch (UnsupportedFlavorException ex) {
            Logger.getLogger(ListaCausasTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(ListaCausasTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Si no son los datos esperados no se permite la operacion
        if (elementos == null) {
            return false;
        }

        int posicionDestino;
        int[] indices = new int[elementos.length];
        int i = 0;

        // Se insertan los datos en la lista destino
        for (Object elemento : elementos) {

            ItemListaCausas item = (ItemListaCausas) elemento;

            // Items above diferenciador are neither inserted nor selected here, and exportDone
            // leaves them in the source because the flag ends false.
            if (item.getId() <= diferenciador) {

                // Obtiene la posicion para insertar el dato
                posicionDestino = CausasDeDefuncionDefiniblesForm.getCausePosInCauseModel((ItemListaCausas) elemento, modeloDestino);
                modeloDestino.add(posicionDestino, (ItemListaCausas) elemento);

                // Guarda las posiciones de insercion para poder seleccionarlos despues
                indices[i++] = posicionDestino;
            }
        }

        // Se seleeccionan los items insertados y se pone el foco en la lista
        listaDestino.setSelectedIndices(Arrays.copyOf(indices, i));
        listaDestino.requestFocusInWindow();

        // Actualiza la bandera
        importoTexto = false;

        return true;
    }

    /**
     * Establece el valor del identificador numerico de diferenciacion entre
     * causas de defuncion devueltas en el componente y otros valores
     *
     * @param diferenciador valor [0,infinito]
     */
    public void setDiferenciador(int diferenciador) {
        this.diferenciador = diferenciador;
    }
}
