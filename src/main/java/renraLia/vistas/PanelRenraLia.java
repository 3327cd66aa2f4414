package renraLia.vistas;

import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

/**
 * Panel del editor de gráficos que muestra una carta al tamaño con el que se insertará en el
 * documento. Guarda ese tamaño y la ruta en la que el usuario pidió guardar la imagen.
 */
public class PanelRenraLia extends JPanel {

    /**
     * Formato de los campos decimales de los diálogos de edición (el de los módulos).
     */
    public static NumberFormat formatoDecimales04 = Formateador.formatoDecimales04;

    /** Carta mostrada */
    private final JFreeChart carta;

    /** Ancho de la imagen de la carta */
    private final int ancho;

    /** Alto de la imagen de la carta */
    private final int alto;

    /** Ruta en la que se guarda la imagen; null si no se guarda */
    private String ruta;

    /** Panel de jfreechart que dibuja la carta */
    private final ChartPanel panelCarta;

    /**
     * Crea el panel.
     *
     * @param carta carta a mostrar
     * @param ancho ancho de la imagen
     * @param alto alto de la imagen
     */
    public PanelRenraLia(JFreeChart carta, int ancho, int alto) {
        this.carta = carta;
        this.ancho = ancho;
        this.alto = alto;
        // Se dibuja siempre al tamaño de la imagen, sin zoom ni menú contextual
        panelCarta = new ChartPanel(carta, ancho, alto, 10, 10, 4000, 4000, true,
                false, false, false, false, false);
        panelCarta.setPreferredSize(new Dimension(ancho, alto));
        setLayout(new BorderLayout());
        add(panelCarta, BorderLayout.CENTER);
        setSeleccionado(false);
    }

    /**
     * Marca el panel como seleccionado (borde azul) o no.
     *
     * @param seleccionado true si es la carta seleccionada
     */
    public void setSeleccionado(boolean seleccionado) {
        setBorder(BorderFactory.createLineBorder(seleccionado ? Color.blue : Color.lightGray, 2));
    }

    /**
     * Devuelve la imagen de la carta al tamaño del panel.
     *
     * @return la imagen
     */
    public ImageIcon getImagen() {
        return new ImageIcon(carta.createBufferedImage(ancho, alto));
    }

    public JFreeChart getCarta() {
        return carta;
    }

    public int getAncho() {
        return ancho;
    }

    public int getAlto() {
        return alto;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public ChartPanel getPanelCarta() {
        return panelCarta;
    }
}
