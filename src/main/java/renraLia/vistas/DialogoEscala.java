/*
 * Shows a dialog that edits the lower bound, upper bound, tick step and linear or logarithmic mode
 * of one numeric axis of the chart currently selected in a CartasHandler, and applies the result
 * back through that handler. The constructor reads the axis: the range axis for "V" on XY or
 * category plots, or the domain axis for "H" on XY plots. It stores the axis values twice, as
 * current and as initial values, fills every text field and then shows the dialog. A CardLayout
 * driven by the checkbox swaps between a linear panel (minimum, maximum, step) and a logarithmic
 * panel (minimum, maximum). Aceptar validates the visible panel, stores the accepted values and
 * calls setEscalaEjeV or setEscalaEjeH only when something differs from the initial values; the
 * getters expose the stored values to the caller afterwards.
 */
package renraLia.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;
import renraLia.util.CartasHandler;

import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Cuadro de dialogo para cambiar la escala de una carta
 */
public class DialogoEscala extends javax.swing.JDialog {

    // Datos del cuadro de dialogo
    /**
     * Escala Maximo seleccionado
     */
    private Double maximo;
    /**
     * Escala Maximo inicial
     */
    private Double maximo0;
    /**
     * Escala Minimo seleccionado
     */
    private Double minimo;
    /**
     * Escala Minimo inicial
     */
    private Double minimo0;
    /**
     * Escala Paso seleccionado
     */
    private Double paso;
    /**
     * Escala Paso inicial
     */
    private Double paso0;
    /**
     * Logaritmico seleccionado
     */
    private boolean escalaLog;
    /**
     * Logaritmico inicial
     */
    private boolean escalaLog0;
    /**
     * Manejador de las cartas
     */
    private CartasHandler manejador;
    /**
     * Carta seleccionada
     */
    private JFreeChart carta;
    /**
     * Tipo de eje al que se aplicara la nueva escala (H o V)
     */
    private String tipoEje;
    /**
     * Objeto para la peldetro en el idioma seleccionado
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();

    // Componentes de la ventana
    javax.swing.JButton botonAceptar;
    javax.swing.JButton botonCancelar;
    private javax.swing.JCheckBox jCheckEscala;
    /**
     * Fields with the S suffix belong to the logarithmic card (jPanelSelec); the others belong to
     * the linear card (jPanelNoSelec). Both sets are filled with the same axis values in the
     * constructor, so toggling the checkbox never shows stale placeholders.
     */
    javax.swing.JFormattedTextField jFTFMaximo;
    javax.swing.JFormattedTextField jFTFMaximoS;
    javax.swing.JFormattedTextField jFTFMinimo;
    javax.swing.JFormattedTextField jFTFMinimoS;
    /**
     * Only the linear card has a step field; in logarithmic mode the step is always taken as 1
     * when Aceptar is pressed.
     */
    javax.swing.JFormattedTextField jFTFPaso;
    private javax.swing.JLabel jLabel1; // "Minimo:" no seleccionado
    private javax.swing.JLabel jLabel2; // "Minimo:" seleccionado
    private javax.swing.JLabel jLabel4; // "Maximo:" no seleccionado
    private javax.swing.JLabel jLabel5; // "Maximo:" seleccionado
    private javax.swing.JLabel jLabel6; // "Paso:" no seleccionado
    private javax.swing.JPanel jPanelContenedor;
    private javax.swing.JPanel jPanelNoSelec;
    private javax.swing.JPanel jPanelSelec;

    /**
     * Crea un nuevo cuadro de dialogo para cambiar la escala de un eje de
     * la carta. El tipo de eje (horizonal o vertical) se indica en tipoEje.
     *
     * @param parent El dialogo padre de este cuadro de dialogo.
     * @param modal Verdadero para que el cuadro de dialogo sea modal.
     * @param title Titulo del cuadro de dialogo
     * @param manejador Manejador de las cartas de la ventana.
     * @param tipoEje V para vertical, H para horizontal.
     */
    public DialogoEscala(javax.swing.JDialog parent, boolean modal, String title,
            CartasHandler manejador, String tipoEje) {
        // initComponents must run before any field is read or written below, because it creates
        // every text field, the checkbox and the card panel that the constructor fills.
        super(parent, modal);
        this.initComponents();
        this.setTitle(title);

        NumberAxis eje; // Eje al que se cambia la escala
        Plot plot; // Plot de la carta
        // tipoEje is kept because botonAceptarActionPerformed uses it again to choose between
        // setEscalaEjeV and setEscalaEjeH.
        this.tipoEje = tipoEje;
        this.manejador = manejador;
        // Se obtiene la carta seleccionada y su plot
        this.carta = manejador.getCartaSeleccionada();
        plot = carta.getPlot();
        // Se obtiene el eje al que se cambia la escala
        if (tipoEje.equalsIgnoreCase("V")) { // Eje vertical
            if (plot instanceof XYPlot) {
                // The range axis is cast to NumberAxis because lower bound, upper bound and tick
                // size are read from it below.
                eje = (NumberAxis) carta.getXYPlot().getRangeAxis();
            } else if (plot instanceof CategoryPlot) {
                eje = (NumberAxis) carta.getCategoryPlot().getRangeAxis();
            } else { // En caso de error, no hacer nada
                this.dispose();
                return;
            }
        } else if (tipoEje.equalsIgnoreCase("H")) { // Eje horizontal
            // Only XY plots are handled for the horizontal axis; a category plot takes the else
            // branch and the dialog closes without showing.
            if (plot instanceof XYPlot) {
                eje = (NumberAxis) carta.getXYPlot().getDomainAxis();
            } else { // En caso de error, no hacer nada
                this.dispose();
                return;
            }
        } else { // En caso de error, no hacer nada
            this.dispose();
            return;
        }
        // Se obtienen las escalas del eje
        this.minimo0 = this.minimo = eje.getLowerBound();
        this.maximo0 = this.maximo = eje.getUpperBound();
        // The step is the size of the axis tick unit. For example, an axis with ticks every 0.5
        // yields paso0 = paso = 0.5.
        this.paso0 = this.paso = eje.getTickUnit().getSize();
        // Logarithmic mode is inferred from the axis class alone: it is true only when the axis is
        // a LogarithmicAxis (or a subclass of it).
        this.escalaLog0 = this.escalaLog = (eje instanceof LogarithmicAxis);

        // Se indican las escalas actuales en los componentes
        this.jFTFMaximoS.setValue(this.maximo);
        this.jFTFMinimoS.setValue(this.minimo);
        this.jFTFMaximo.setValue(this.maximo);
        this.jFTFMinimo.setValue(this.minimo);
        this.jFTFPaso.setValue(this.paso);
        // The checkbox ItemListener is already registered in initComponents, so selecting it here
        // switches the card to the logarithmic panel. When the value stays false no event fires,
        // and the linear card remains, since it was added first.
        this.jCheckEscala.setSelected(this.escalaLog);

        // Se centra y se muestra el cuadro de dialogo
        new ColocarVentana().centrada(this, parent);
        // When the dialog is modal, setVisible blocks until the dialog is disposed. The caller can
        // therefore read the getters right after the constructor returns.
        this.setVisible(true);
    }

    /**
     * Obtiene la escala Maximo seleccionada por el usuario.
     *
     * @return Numero Double con la escala Maximo.
     */
    public Double getMaximo() {
        // Returns the initial upper bound unless Aceptar succeeded. The value is null when the
        // constructor closed the dialog early.
        return this.maximo;
    }

    /**
     * Obtiene la escala Minimo seleccionada por el usuario.
     *
     * @return Numero Double con la escala Minimo.
     */
    public Double getMinimo() {
        // Returns the initial lower bound unless Aceptar succeeded. The value is null when the
        // constructor closed the dialog early.
        return this.minimo;
    }

    /**
     * Obtiene la escala Paso seleccionada por el usuario.
     *
     * @return Numero Double con la escala Paso.
     */
    public Double getPaso() {
        // After a successful Aceptar in logarithmic mode this is always 1.0; otherwise it is the
        // step typed in the linear card or the initial tick size.
        return this.paso;
    }

    /**
     * Obtiene la eleccion de usuario para escala logaritmica.
     *
     * @return Booleano si se elige la escala logaritmica.
     */
    public boolean getEscala() {
        // Returns false when the constructor closed the dialog early, because the field then keeps
        // its default value.
        return this.escalaLog;
    }

    /**
     * Inicializa los componentes de la ventana
     */
    private void initComponents() {
        this.botonAceptar = new javax.swing.JButton();
        this.botonCancelar = new javax.swing.JButton();
        this.jCheckEscala = new javax.swing.JCheckBox();
        this.jPanelContenedor = new javax.swing.JPanel();
        this.jPanelNoSelec = new javax.swing.JPanel();
        // All five text fields share the PanelRenraLia.formatoDecimales04 formatter, so their
        // values come back as Number objects handled by the Double/Long casts in
        // botonAceptarActionPerformed.
        this.jFTFMinimo = new javax.swing.JFormattedTextField(
                PanelRenraLia.formatoDecimales04);
        this.jFTFMaximo = new javax.swing.JFormattedTextField(
                PanelRenraLia.formatoDecimales04);
        this.jFTFPaso = new javax.swing.JFormattedTextField(
                PanelRenraLia.formatoDecimales04);
        this.jLabel1 = new javax.swing.JLabel();
        this.jLabel4 = new javax.swing.JLabel();
        this.jLabel6 = new javax.swing.JLabel();
        this.jPanelSelec = new javax.swing.JPanel();
        this.jFTFMinimoS = new javax.swing.JFormattedTextField(
                PanelRenraLia.formatoDecimales04);
        this.jFTFMaximoS = new javax.swing.JFormattedTextField(
                PanelRenraLia.formatoDecimales04);
        this.jLabel2 = new javax.swing.JLabel();
        this.jLabel5 = new javax.swing.JLabel();

        // Closing the window only disposes it, so it behaves like Cancelar: the fields keep their
        // initial values and the handler is not called.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setIconImage(
                new javax.swing.ImageIcon(
                getClass().getResource("/renraLia/recursos/iconos/icono14x142.jpg")).getImage());
        this.setResizable(false);

        this.botonAceptar.setText(bundle.getString(
                "LabelBotonAceptar.Text")); // NOI18N
        // The Aceptar click is routed to botonAceptarActionPerformed, which does all the
        // validation and the call to the chart handler.
        this.botonAceptar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        DialogoEscala.this.botonAceptarActionPerformed(evt);
                    }
                });
        // Key presses on each button are handled separately from clicks and delegated to
        // DialogoRenraLia.botonKeyPressed.
        this.botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.botonAceptarKeyPressed(evt);
            }
        });

        this.botonCancelar.setText(bundle.getString(
                "LabelBotonCancelar.Text")); // NOI18N
        this.botonCancelar.addActionListener(
                new java.awt.event.ActionListener() {

                    @Override
                    public void actionPerformed(java.awt.event.ActionEvent evt) {
                        DialogoEscala.this.botonCancelarActionPerformed(evt);
                    }
                });
        this.botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.botonCancelarKeyPressed(evt);
            }
        });

        this.jCheckEscala.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jCheckEscala.setText(bundle.getString(
                "LabelEscalaLogaritmica.Text")); // NOI18N
        // Checkbox state changes switch the visible card; the card names must match those used in
        // jCheckEscalaItemStateChanged.
        this.jCheckEscala.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                DialogoEscala.this.jCheckEscalaItemStateChanged(evt);
            }
        });

        // The layout is a CardLayout so that only one of the two input panels is visible at a
        // time. jCheckEscalaItemStateChanged casts the layout back to CardLayout, so it must stay
        // this type.
        this.jPanelContenedor.setLayout(new java.awt.CardLayout());

        this.jPanelNoSelec.setBorder(
                javax.swing.BorderFactory.createTitledBorder(""));

        this.jFTFMinimo.setHorizontalAlignment(
                javax.swing.JFormattedTextField.RIGHT);
        this.jFTFMinimo.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // The 0.0 values are placeholders; the constructor overwrites them with the axis values
        // before the dialog is shown.
        this.jFTFMinimo.setValue(0.0);
        // Focus and key events of every formatted field are forwarded to shared static helpers in
        // DialogoRenraLia, so editing behaves the same across the program's dialogs.
        this.jFTFMinimo.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMinimoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMinimoFocusLost(evt);
            }
        });
        this.jFTFMinimo.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.jFTFMinimoKeyTyped(evt);
            }
        });

        this.jFTFMaximo.setHorizontalAlignment(
                javax.swing.JFormattedTextField.RIGHT);
        this.jFTFMaximo.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jFTFMaximo.setValue(0.0);
        this.jFTFMaximo.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMaximoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMaximoFocusLost(evt);
            }
        });
        this.jFTFMaximo.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.jFTFMaximoKeyTyped(evt);
            }
        });

        this.jFTFPaso.setHorizontalAlignment(
                javax.swing.JFormattedTextField.RIGHT);
        this.jFTFPaso.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jFTFPaso.setValue(0.0);
        this.jFTFPaso.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFPasoFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFPasoFocusLost(evt);
            }
        });
        this.jFTFPaso.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.jFTFPasoKeyTyped(evt);
            }
        });

        this.jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel1.setText(bundle.getString("LabelMinimo.Text") + ":"); // NOI18N

        this.jLabel4.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel4.setText(bundle.getString("LabelMaximo.Text") + ":"); // NOI18N

        this.jLabel6.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        this.jLabel6.setText(bundle.getString("LabelPaso.Text") + ":"); // NOI18N

        javax.swing.GroupLayout jPanelNoSelecLayout = new javax.swing.GroupLayout(
                this.jPanelNoSelec);
        this.jPanelNoSelec.setLayout(jPanelNoSelecLayout);
        jPanelNoSelecLayout.setHorizontalGroup(
                jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelNoSelecLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelNoSelecLayout.createSequentialGroup()
                .addComponent(this.jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jFTFMinimo, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE))
                .addGroup(jPanelNoSelecLayout.createSequentialGroup()
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(this.jLabel4)
                .addComponent(this.jLabel6))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(this.jFTFPaso, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                .addComponent(this.jFTFMaximo, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE))))));
        jPanelNoSelecLayout.setVerticalGroup(
                jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelNoSelecLayout.createSequentialGroup()
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel1)
                .addComponent(this.jFTFMinimo, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel4)
                .addComponent(this.jFTFMaximo, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelNoSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel6)
                .addComponent(this.jFTFPaso, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))));

        // The linear panel is added first, and a CardLayout shows its first card by default, so
        // linear mode is what the user sees unless the checkbox is selected.
        this.jPanelContenedor.add(this.jPanelNoSelec, "card3");

        this.jPanelSelec.setBorder(
                javax.swing.BorderFactory.createTitledBorder(""));

        this.jFTFMinimoS.setHorizontalAlignment(
                javax.swing.JFormattedTextField.RIGHT);
        // This placeholder is overwritten by the constructor, like the values on the linear card.
        this.jFTFMinimoS.setValue(0.0);
        this.jFTFMinimoS.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMinimoSFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMinimoSFocusLost(evt);
            }
        });
        this.jFTFMinimoS.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.jFTFMinimoSKeyTyped(evt);
            }
        });

        this.jFTFMaximoS.setHorizontalAlignment(
                javax.swing.JFormattedTextField.RIGHT);
        this.jFTFMaximoS.setValue(0.0);
        this.jFTFMaximoS.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMaximoSFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                DialogoEscala.this.jFTFMaximoSFocusLost(evt);
            }
        });
        this.jFTFMaximoS.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                DialogoEscala.this.jFTFMaximoSKeyTyped(evt);
            }
        });

        this.jLabel2.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        this.jLabel2.setText(
                bundle.getString("minimo")); // NOI18N

        this.jLabel5.setFont(new java.awt.Font("Times New Roman", 1, 11)); // NOI18N
        this.jLabel5.setText(
                bundle.getString("maximo")); // NOI18N

        javax.swing.GroupLayout jPanelSelecLayout = new javax.swing.GroupLayout(
                this.jPanelSelec);
        this.jPanelSelec.setLayout(jPanelSelecLayout);
        jPanelSelecLayout.setHorizontalGroup(
                jPanelSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelSelecLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelSelecLayout.createSequentialGroup()
                .addComponent(this.jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jFTFMinimoS, javax.swing.GroupLayout.PREFERRED_SIZE, 91, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanelSelecLayout.createSequentialGroup()
                .addComponent(this.jLabel5)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jFTFMaximoS, javax.swing.GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)))
                .addContainerGap()));
        jPanelSelecLayout.setVerticalGroup(
                jPanelSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanelSelecLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel2)
                .addComponent(this.jFTFMinimoS, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelSelecLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.jLabel5)
                .addComponent(this.jFTFMaximoS, javax.swing.GroupLayout.PREFERRED_SIZE,
                javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE)));

        // "card2" is the logarithmic panel; jCheckEscalaItemStateChanged shows it when the
        // checkbox is selected.
        this.jPanelContenedor.add(this.jPanelSelec, "card2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
                this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(31, 31, 31)
                .addComponent(this.jCheckEscala))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.botonAceptar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE,
                Short.MAX_VALUE)
                .addComponent(this.botonCancelar))
                .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(this.jPanelContenedor, javax.swing.GroupLayout.PREFERRED_SIZE, 176,
                javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.jPanelContenedor, javax.swing.GroupLayout.PREFERRED_SIZE, 97,
                javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.jCheckEscala)
                .addGap(7, 7, 7)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(this.botonAceptar)
                .addComponent(this.botonCancelar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // pack sizes the dialog from the GroupLayout preferred sizes; the window is not resizable,
        // so this size is final.
        this.pack();
    }

    /**
     * Codigo al presionarse el boton Aceptar.
     *
     * @param evt Evento generado al presionar Aceptar.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // The values are read into locals so that the fields change only after every check passes.
        // A rejected entry shows a warning, returns and leaves the dialog open with the fields
        // unchanged.
        double max2 = 0;
        double min2 = 0;
        double paso2 = 0;

        // The mode decides which card is read: the S fields when the checkbox is selected, the
        // linear fields otherwise. The other card's content is ignored.
        try {
            if (this.jCheckEscala.isSelected()) {
                max2 = (Double) this.jFTFMaximoS.getValue();
            } else {
                max2 = (Double) this.jFTFMaximo.getValue();
            }
        } catch (ClassCastException cce) {
            if (this.jCheckEscala.isSelected()) {
                max2 = ((Long) this.jFTFMaximoS.getValue()).longValue();
            } else {
                max2 = ((Long) this.jFTFMaximo.getValue()).longValue();
            }
        }
        try {
            if (this.jCheckEscala.isSelected()) {
                min2 = (Double) this.jFTFMinimoS.getValue();
            } else {
                min2 = (Double) this.jFTFMinimo.getValue();
            }
        } catch (ClassCastException cce) {
            if (this.jCheckEscala.isSelected()) {
                min2 = ((Long) this.jFTFMinimoS.getValue()).longValue();
            } else {
                min2 = ((Long) this.jFTFMinimo.getValue()).longValue();
            }
        }
        // The logarithmic card has no step field, so its step is fixed at 1, which also lets it
        // pass the step check below.
        try {
            if (this.jCheckEscala.isSelected()) {
                paso2 = 1;
            } else {
                paso2 = (Double) this.jFTFPaso.getValue();
            }
        } catch (ClassCastException cce) {
            if (this.jCheckEscala.isSelected()) {
                paso2 = 1;
            } else {
                paso2 = ((Long) this.jFTFPaso.getValue()).longValue();
            }
        }

        // Se comprueban todos los valores indicados por el usuario en el cuadro
        // de dialogo.
        if (this.jCheckEscala.isSelected() && min2 <= 0) {
            JOptionPane.showMessageDialog(this,
                    DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje1") + ".",
                    "Rennevan-" + DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje2"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Equal bounds pass this check; only a reversed range such as minimum 5 and maximum 2 is
        // rejected with mensaje3.
        if (min2 > max2) {
            JOptionPane.showMessageDialog(this,
                    DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje3") + ".",
                    "Rennevan-" + DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje2"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // In linear mode the step may not exceed the range. For example, minimum 0, maximum 10 and
        // step 20 gives 20 > 10 and is rejected. With minimum 2, maximum 2 and step 1, the result
        // is 1 > 0, so it is rejected too.
        if (!this.jCheckEscala.isSelected() && (paso2 > (max2 - min2))) {
            JOptionPane.showMessageDialog(this,
                    DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje4") + ".",
                    "Rennevan-" + DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje2"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // This check catches zero or negative steps that passed the previous one. For example,
        // minimum 0, maximum 10 and step -1 gives -1 > 10, which is false, so the step reaches
        // this check and is rejected with mensaje5.
        if (paso2 <= 0) {
            JOptionPane.showMessageDialog(this,
                    DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje5") + ".",
                    "Rennevan-" + DialogoEscala.bundle.getString(
                    "DialogoEscala.mensaje2"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Todos los valores indicados son correctos, se guardan
        this.maximo = max2;
        this.minimo = min2;
        this.paso = paso2;
        this.escalaLog = this.jCheckEscala.isSelected();

        boolean escala = this.escalaLog;
        boolean escala0 = this.escalaLog0;

        // Double.compare compares exactly, so re-entering the same numbers skips the handler call.
        // Toggling only the mode still triggers it. For example, a linear axis with a 0.5 step
        // switched to log also changes paso to 1.
        if (Double.compare(this.maximo, this.maximo0) != 0
                || Double.compare(this.minimo, this.minimo0) != 0
                || Double.compare(this.paso, this.paso0) != 0
                || escala != escala0) {
            // Se cambia la escala
            if (this.tipoEje.equalsIgnoreCase("V")) {
                this.manejador.setEscalaEjeV(this.minimo, this.maximo, this.paso,
                        this.escalaLog);
            } else if (this.tipoEje.equalsIgnoreCase("H")) {
                this.manejador.setEscalaEjeH(this.minimo, this.maximo, this.paso,
                        this.escalaLog);
            }
        }
        // Se cierra el cuadro de dialogo
        this.dispose();
    }

    /**
     * Codigo al presionarse el boton Cancelar.
     *
     * @param evt Evento generado al presionar Cancelar.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Disposing without touching the fields leaves the getters returning the initial axis
        // values, and the chart is not modified.
        this.dispose();
    }

    /**
     * Codigos para controlar el TextField
     *
     * @param evt
     */
    private void jFTFMinimoFocusGained(java.awt.event.FocusEvent evt) {
        // Each field handler below delegates to a static helper of DialogoRenraLia, passing along
        // the event so that the helper can act on the source field.
        DialogoRenraLia.seleccFormattedTextField(evt);
    }

    private void jFTFMaximoFocusGained(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.seleccFormattedTextField(evt);
    }

    private void jFTFPasoFocusGained(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.seleccFormattedTextField(evt);
    }

    private void jFTFMinimoFocusLost(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFMaximoFocusLost(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFPasoFocusLost(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFMinimoKeyTyped(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFMaximoKeyTyped(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFPasoKeyTyped(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.jFormattedTextFieldKeyTyped(evt);
    }

    private void jCheckEscalaItemStateChanged(java.awt.event.ItemEvent evt) {
        // The cast relies on the CardLayout set on jPanelContenedor in initComponents.
        java.awt.CardLayout cl = (java.awt.CardLayout) this.jPanelContenedor.getLayout();
        // The checkbox state, not the event type, decides the card, so the visible card always
        // matches the mode that botonAceptarActionPerformed reads.
        if (this.jCheckEscala.isSelected()) {
            cl.show(this.jPanelContenedor, "card2");
        } else {
            cl.show(this.jPanelContenedor, "card3");
        }
    }

    /**
     * The logarithmic card's fields delegate to the same helpers as the linear ones, so both cards
     * behave alike.
     */
    private void jFTFMinimoSFocusGained(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.seleccFormattedTextField(evt);
    }

    private void jFTFMinimoSFocusLost(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFMinimoSKeyTyped(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.jFormattedTextFieldKeyTyped(evt);
    }

    private void jFTFMaximoSFocusGained(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.seleccFormattedTextField(evt);
    }

    private void jFTFMaximoSFocusLost(java.awt.event.FocusEvent evt) {
        DialogoRenraLia.jFormattedTextFieldFocusLost(evt);
    }

    private void jFTFMaximoSKeyTyped(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.jFormattedTextFieldKeyTyped(evt);
    }

    /**
     * This handler is separate from the click listener; what a key press does on the button is
     * decided entirely by DialogoRenraLia.botonKeyPressed.
     */
    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.botonKeyPressed(evt);
    }

    /**
     * Same delegation as for Aceptar, so key handling on both buttons is identical.
     */
    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        DialogoRenraLia.botonKeyPressed(evt);
    }
}
