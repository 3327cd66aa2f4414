package filtro.vistas;

/**
 * Enumerado posible respuestas del JDialog filtro
 *
 */
public enum ResultadoDialogoFiltro {
    /**
     * The panel checks only for cancelar. Any other result counts as a completed session.
     */
    aceptar, cancelar
}
