package asistente.vistas;

import asistente.peldetro.AsistenteBundle;

/**
 * Nota fija del asistente: los campos en negrita son obligatorios y, de los marcados con *, basta
 * con asignar uno.
 */
class PanelAclaratorio1 extends PanelAclaratorio {

    /**
     * @param dialogo diálogo del asistente
     */
    PanelAclaratorio1(final DialogoAsistente dialogo) {
        super(dialogo, AsistenteBundle.getBundle().getString("PanelAclaratorio1.nota"));
    }
}
