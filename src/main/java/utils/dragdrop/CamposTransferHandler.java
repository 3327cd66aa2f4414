package utils.dragdrop;

import asistente.vistas.DialogoAsistente;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.TransferHandler;

/**
 * Recibe en un campo del asistente (de multiplicidad 1) las columnas arrastradas desde la lista
 * general de columnas del asistente. Solo admite columnas que estén en esa lista y cuyo tipo sea
 * compatible con el del campo. La columna que ocupaba el campo vuelve a la lista general y la
 * soltada sale de ella.
 */
public class CamposTransferHandler extends TransferHandler {

    /** Diálogo del asistente, dueño de la lista general de columnas. */
    protected final DialogoAsistente dialogo;
    /** Tipo de datos del campo (0 numérico, 1 cadena, 4 booleano). */
    protected final int tipo;
    /** Número máximo de columnas que admite el campo. */
    protected final int multiplicidad;

    /**
     * @param dialogo diálogo del asistente
     * @param tipo tipo de datos del campo
     */
    public CamposTransferHandler(final DialogoAsistente dialogo, final int tipo) {
        this(dialogo, tipo, 1);
    }

    protected CamposTransferHandler(final DialogoAsistente dialogo, final int tipo, final int multiplicidad) {
        this.dialogo = dialogo;
        this.tipo = tipo;
        this.multiplicidad = multiplicidad;
    }

    @Override
    public boolean canImport(final TransferHandler.TransferSupport support) {
        if (!support.isDrop() || !support.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return false;
        }
        final List<String> columnas = leerColumnas(support);
        if (columnas.isEmpty() || columnas.size() > multiplicidad) {
            return false;
        }
        final DefaultListModel modeloLista = (DefaultListModel) dialogo.getListaCampos().getModel();
        final ArrayList<String> permitidos = dialogo.getPermitidos(tipo);
        for (final String columna : columnas) {
            if (!modeloLista.contains(columna) || null == permitidos || !permitidos.contains(columna)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean importData(final TransferHandler.TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        final JList campo = (JList) support.getComponent();
        final DefaultListModel modeloCampo = (DefaultListModel) campo.getModel();
        final DefaultListModel modeloLista = (DefaultListModel) dialogo.getListaCampos().getModel();
        final List<String> columnas = leerColumnas(support);
        for (final String columna : columnas) {
            modeloLista.removeElement(columna);
            // Si el campo está lleno, su primera columna vuelve a la lista general.
            if (modeloCampo.size() >= multiplicidad) {
                dialogo.añadirElementoLista(modeloCampo.get(0));
                modeloCampo.remove(0);
            }
            modeloCampo.addElement(columna);
        }
        final int[] indices = new int[columnas.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = modeloCampo.indexOf(columnas.get(i));
        }
        campo.setSelectedIndices(indices);
        campo.requestFocusInWindow();
        return true;
    }

    /**
     * Nombres de las columnas arrastradas: la lista general las exporta como texto, una por línea.
     */
    private List<String> leerColumnas(final TransferHandler.TransferSupport support) {
        try {
            final String texto = (String) support.getTransferable().getTransferData(DataFlavor.stringFlavor);
            return new ArrayList<String>(Arrays.asList(texto.split("\n")));
        } catch (final Exception ex) {
            return new ArrayList<String>();
        }
    }
}
