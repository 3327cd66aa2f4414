package renraLia.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Ventana para elegir un color de la paleta de RennevanSwatchPanel. Muestra junto a la paleta el
 * color inicial y el elegido. Es modal: el constructor vuelve cuando se cierra la ventana.
 */
public class DialogoColores extends JDialog {

    /**
     * Loaded once, when the class is initialised, so every later dialog uses the language in
     * effect at that moment.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();

    /** Color elegido; null si se cancela */
    private Color color;

    /** Paleta de colores */
    private RennevanSwatchPanel paleta;

    /**
     * Constructor de DialogoColores
     *
     * @param parent El diálogo padre
     * @param modal
     * @param inicial Color inicial
     */
    public DialogoColores(JDialog parent, boolean modal, Color inicial) {
        super(parent, modal);
        paleta = new RennevanSwatchPanel(inicial);
        initComponents();
        pack();
        new ColocarVentana().centrada(this, parent);
        // When modal is true, setVisible returns only after the dialog is closed.
        setVisible(true);
    }

    /**
     * Devuelve el color elegido.
     *
     * @return el color, o null si se canceló
     */
    public Color getColor() {
        return color;
    }

    /**
     * Inicializa los componentes de la ventana.
     */
    private void initComponents() {
        JPanel panelPaleta = new JPanel();
        JPanel panelSeleccionado = paleta.getRennevanPanelSeleccionado();
        botonAceptar = new JButton();
        botonCancelar = new JButton();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloDialogoColores.Text"));
        setResizable(false);

        // 8 x 5 celdas de 20 píxeles más 1 de separación
        paleta.setPreferredSize(new Dimension(168, 105));
        panelPaleta.setBorder(BorderFactory.createTitledBorder(""));
        panelPaleta.add(paleta);
        panelSeleccionado.setPreferredSize(new Dimension(168, 24));
        panelSeleccionado.setBorder(BorderFactory.createLineBorder(Color.gray));

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                DialogoRenraLia.botonKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                DialogoRenraLia.botonKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelPaleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(panelSeleccionado, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(botonAceptar)
                            .addGap(18, 18, 18)
                            .addComponent(botonCancelar)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelPaleta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(panelSeleccionado, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonAceptar)
                        .addComponent(botonCancelar))
                    .addContainerGap())
        );
    }

    JButton botonAceptar;

    JButton botonCancelar;

    // Handlers de las componentes de la ventana ****************************

    /**
     * Maneja el evento de pulsar el botón aceptar: el color elegido es el seleccionado en la
     * paleta (el inicial si no se pulsó ninguno).
     *
     * @param evt El evento del botón
     */
    private void botonAceptarActionPerformed(ActionEvent evt) {
        color = paleta.getColorSeleccionado();
        dispose();
    }

    /**
     * Maneja el evento de pulsar el botón cancelar.
     *
     * @param evt El evento del botón
     */
    private void botonCancelarActionPerformed(ActionEvent evt) {
        color = null;
        dispose();
    }
    // ****************************
}
