package utils.dragdrop;

import asistente.vistas.DialogoAsistente;

/**
 * Recibe en un campo del asistente de multiplicidad N las columnas arrastradas desde la lista
 * general: admite a la vez hasta N columnas de tipo compatible y, cuando el campo está lleno, su
 * primera columna vuelve a la lista general por cada una que entra.
 */
public class CamposMultiplicidadNTransferHandler extends CamposTransferHandler {

    /**
     * @param dialogo diálogo del asistente
     * @param tipo tipo de datos del campo
     * @param multiplicidad número máximo de columnas del campo
     */
    public CamposMultiplicidadNTransferHandler(final DialogoAsistente dialogo, final int tipo,
            final int multiplicidad) {
        super(dialogo, tipo, multiplicidad);
    }
}
