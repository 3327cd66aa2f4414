package daltaRen.util;

import daltaRen.formularios.PanelOtrasCausas;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.TransferHandler;

/**
 * Permite la asignacion de una causa de defuncion a "Otras causas permitidas"
 * arrastrando un objeto de la seleccion hacia el panel.
 */
public class TextoOtrasCausasTransferHandler extends TransferHandler {

    /**
     * Identificador numerico de diferenciacion entre causas de defuncion
     * devueltas en el componente y otros valores Return: causas.id
     */
    private int diferenciador = 19;

    /**
     * Mirrors ListaCausasTransferHandler.canImport with the id test reversed: only ids above
     * diferenciador make a drop acceptable.
     */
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
        for (Object elemento : elementos) {
            if (elemento.getClass() != ItemListaCausas.class) {
                return false;
            }
            ItemListaCausas item = (ItemListaCausas) elemento;
            if (item.getId() > diferenciador) {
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

        if (!canImport(support)) {
            return false;
        }

        Object[] elementos = null;

        // Obtiene el panel destino
        PanelOtrasCausas panelDestino = null;
        // The drop target may be the panel itself or a component two levels inside it. Any other
        // hierarchy fails the cast, and the drop is refused.
        if (support.getComponent() instanceof PanelOtrasCausas) {
            panelDestino = (PanelOtrasCausas) support.getComponent();
        } else {
            try {
                panelDestino = (PanelOtrasCausas) support.getComponent().getParent().getParent();
            } catch (ClassCastException cce) {
                return false;
            }
        }

        // Obtiene los elementos arrastrados
        try {
            elementos = (Object[]) support.getTransferable().getTransferData(support.getDataFlavors()[0]);
        } catch (UnsupportedFlavorException ex) {
            Logger.getLogger(TextoOtrasCausasTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(TextoOtrasCausasTransferHandler.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Si no son los datos esperados no se permite la operacion
        if (elementos == null) {
            return false;
        }

        // Se insertan los datos en el panel destino
        for (Object elemento : elementos) {

            ItemListaCausas item = (ItemListaCausas) elemento;

            if (item.getId() > diferenciador) {
                panelDestino.getJSpinnerIdCausa().setValue(item.getId());
                panelDestino.getJTextFieldOtrasCausas().setText(item.getDescripcion());
            }
        }
        panelDestino.getJTextFieldOtrasCausas().requestFocusInWindow();

        // Se pone el foco en la descripcion
        panelDestino.getJTextFieldOtrasCausas().requestFocusInWindow();

        // importoTexto is left unchanged here, so a source list using ListaCausasTransferHandler
        // removes the dropped ids above diferenciador in exportDone.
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
