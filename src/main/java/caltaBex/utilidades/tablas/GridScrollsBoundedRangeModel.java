package caltaBex.utilidades.tablas;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Modelo de las barras de desplazamiento de las tablas cuyo desplazamiento se
 * ajusta a filas o columnas completas. Los escuchadores de ajuste de esas
 * tablas vuelven a fijar el valor dentro del propio aviso de cambio; este
 * modelo no anida los avisos: termina la ronda en curso y después avisa otra
 * vez con el valor ya ajustado, de modo que todos los escuchadores (también el
 * de la vista de la tabla) reciben los cambios en orden y acaban en el último
 * valor.
 */
public class GridScrollsBoundedRangeModel extends DefaultBoundedRangeModel {

    /**
     * Indica si se está avisando a los escuchadores
     */
    private boolean avisando = false;

    /**
     * Indica si el valor cambió mientras se avisaba
     */
    private boolean cambioPendiente = false;

    @Override
    protected void fireStateChanged() {
        if (avisando) {
            cambioPendiente = true;
            return;
        }
        avisando = true;
        try {
            do {
                cambioPendiente = false;
                super.fireStateChanged();
            } while (cambioPendiente);
        } finally {
            avisando = false;
        }
    }
}
