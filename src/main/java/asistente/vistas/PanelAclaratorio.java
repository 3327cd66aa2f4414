package asistente.vistas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Nota aclaratoria que se muestra debajo de los campos del asistente.
 */
class PanelAclaratorio extends JPanel {

    /** Ancho de los paneles de campo del asistente. */
    static final int ANCHO = 275;

    /**
     * @param dialogo diálogo del asistente
     * @param nota texto de la nota (admite HTML)
     */
    PanelAclaratorio(final DialogoAsistente dialogo, final String nota) {
        super(new BorderLayout());
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createEmptyBorder(6, 10, 6, 10));
        final JLabel etiqueta = new JLabel();
        etiqueta.setFont(new Font("SansSerif", Font.PLAIN, 11));
        etiqueta.setText("<html><div style='width:" + (ANCHO - 30) + "px'>" + nota + "</div></html>");
        add(etiqueta, BorderLayout.CENTER);
        final int alto = getPreferredSize().height;
        setPreferredSize(new Dimension(ANCHO, alto));
        setMinimumSize(new Dimension(ANCHO, alto));
        setMaximumSize(new Dimension(ANCHO, alto));
    }
}
