/*
 * Builds a dialog that lets the user rewrite the axis labels of the chart currently selected in a
 * CartasHandler, and hands the result back through definirCategorias. The constructor reads the
 * plot: for a CategoryPlot it creates one text field per category, and for an XYPlot it uses the
 * symbols of the PiramidesSymbolAxis at index eje. In both cases only every cadaXEtiqs-th field is
 * placed in the panel. The categorias field decides how Aceptar collects the labels. It stays null
 * for category plots, so the visible fields are read at that moment, while for pyramids it already
 * holds the symbol array, which key listeners update as the user types.
 */
package renraLia.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;
import renraLia.util.CartasHandler;
import renraLia.util.PiramidesSymbolAxis;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Ventana que muestra la interfaz gráfica donde se define las etiquetas de categorias de una carta.
 *
 */
public class DialogoCategorias extends JDialog {

    // Gestor de las cartas
    private CartasHandler manejador;

    // Categorias nuevas elegidas por el usuario
    private String[] categorias;

    //Carta sobre la cual editamos las categorias
    private JFreeChart carta;

    //Cada cuantas Etiquetas se repiten
    private int cadaXEtiquetas;

    //Eje
    private int eje;

    /**
     * Loaded once when the class is initialised and shared by every instance; initComponents takes
     * the window title and both button labels from it, so those keys must exist in the bundle.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();

    /**
     * Constructor de DialogoCategorias
     *
     * @param parent
     *            El diálogo padre
     * @param modal
     * @param manejador
     * @param cadaXEtiqs
     * @param eje
     */
    public DialogoCategorias(JDialog parent, boolean modal,
                             CartasHandler manejador, int cadaXEtiqs, int eje) {
        super(parent, modal);
        // Must run before the plot is read, because it creates panelCategorias, into which the
        // loops below add the text fields.
        initComponents();

        this.manejador = manejador;
        // Only the chart selected at construction time is edited; the handler itself is kept for
        // the final definirCategorias call.
        carta = manejador.getCartaSeleccionada();
        cadaXEtiquetas = cadaXEtiqs;
        this.eje = eje;
        
        //Crear y formatear campos de texto para ingresar las categorias
        Plot plot = carta.getPlot();
        // Counts every category or symbol, shown or not, so the modulo test below picks positions
        // 0, k, 2k and so on of the full list.
        int c=0;
        if (plot instanceof CategoryPlot) {
            //Gráfico de categorías
            CategoryPlot cplot = (CategoryPlot) plot;
            for (final Object categoria : cplot.getCategories()){
                final JTextField texto = new JTextField(categoria.toString());
                texto.addFocusListener(new FocusAdapter(){
                    @Override
					public void focusGained(FocusEvent e) {
                        DialogoRenraLia.seleccText(texto);
                    }
                  });
                // Keeps only every cadaXEtiqs-th field: with cadaXEtiqs = 3 and seven categories,
                // indices 0, 3 and 6 are shown, and the other fields are created but never added.
                // The step must be positive, since zero makes the modulo throw
                // ArithmeticException.
                if ((c++%cadaXEtiqs)==0)
                    panelCategorias.add(texto);
            }

        } else if (plot instanceof XYPlot) {
            //Pirámide
            XYPlot xyplot = (XYPlot) plot;
            // The cast requires the domain axis at index eje to be a PiramidesSymbolAxis; any
            // other axis type throws ClassCastException here.
            PiramidesSymbolAxis psa = (PiramidesSymbolAxis) xyplot.getDomainAxis(eje);

            // Setting categorias here makes botonAceptarActionPerformed skip reading the fields
            // and pass this array instead, with one entry per symbol, including symbols whose
            // fields are hidden.
            categorias = psa.getSymbols();
            //campos para los símbolos del eje
            for (String simbolo : psa.getSymbols()) {
                final JTextField texto = new JTextField(simbolo.toString());
                // Captures the position in the full symbol list, not in the panel, so a keystroke
                // updates the matching array entry even when earlier fields were skipped.
                final int i = c;
                texto.addFocusListener(new FocusAdapter(){
                    @Override
					public void focusGained(FocusEvent e) {
                        DialogoRenraLia.seleccText(texto);
                    }
                  });
                texto.addKeyListener(new KeyAdapter(){
                   @Override
				public void keyTyped(KeyEvent e) {
                       // Each keystroke replaces the whole entry with the text
                       // DialogoRenraLia.prediceTexto derives from the event; hidden symbols never
                       // receive key events and keep their original value.
                       categorias[i] = DialogoRenraLia.prediceTexto(e);
                    }
                });
                if ((c++)%cadaXEtiqs==0)
                    panelCategorias.add(texto);
            }
        }
        // Packed again because the fields were added after initComponents packed the empty panel;
        // the window is then centred on the parent, and when modal, setVisible blocks until the
        // dialog is disposed.
        pack();
        ColocarVentana colocador = new ColocarVentana();
        colocador.centrada(this, parent);
        setVisible(true);
    }

    /**
     * Inicializa los componentes de la ventana.
     */
    private void initComponents() {

        panelCategorias = new JPanel();
        botonCancelar = new JButton();
        botonAceptar = new JButton();

        //======== this ========
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloVentanaEtiquetasEje.Text"));

        //======== panelCategorias ========
        {
            panelCategorias.setBorder(BorderFactory.createTitledBorder(
                    null, "", TitledBorder.DEFAULT_JUSTIFICATION,
                    TitledBorder.DEFAULT_POSITION, new Font("SansSerif",
                    Font.PLAIN, 11)));// NOI18N
            panelCategorias.setFont(new Font("SansSerif", Font.PLAIN, 12));// NOI18N
            // One column with any number of rows and 5-pixel gaps, so each added text field gets
            // its own row in insertion order.
            panelCategorias.setLayout(new GridLayout(0, 1, 5, 5));
        }

        //---- botonCancelar ----
        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt){
                botonCancelarKeyPressed(evt);
            }
        });

        //---- botonAceptar ----
        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent evt){
                botonAceptarKeyPressed(evt);
            }
        });

        // Places the label panel above a row holding Aceptar and Cancelar, with the panel taking
        // up any extra space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelCategorias, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(botonAceptar)
                            .addGap(18, 18, 18)
                            .addComponent(botonCancelar)))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(panelCategorias, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(botonAceptar)
                        .addComponent(botonCancelar))
                    .addContainerGap())
        );
        pack();
    }

    JButton botonAceptar;

    JButton botonCancelar;

    JPanel panelCategorias;
    // *****************************************************************
    // Handlers de las componentes de la ventana
    // *****************************************************************
    /**
     * Maneja el evento de pulsar el botón cancelar
     * 
     * @param evt El evento del botón
     */
    private void botonCancelarActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Maneja el evento de pulsar el boton aceptar
     * 
     * @param evt El evento del boton
     */
    private void botonAceptarActionPerformed(ActionEvent evt) {
        // Null only for category plots: the array is then built from the visible fields in panel
        // order, so its length is the number of shown fields (three for seven categories with
        // cadaXEtiquetas = 3), and each label is trimmed.
        if (categorias == null) {
            categorias = new String[panelCategorias.getComponentCount()];
            for (int i = 0; i < panelCategorias.getComponentCount(); i++) {
                // The cast holds because the constructor only adds JTextField instances to this
                // panel.
                JTextField texto = (JTextField) panelCategorias.getComponent(i);
                categorias[i] = "";
                if (null != texto.getText())
                    categorias[i]=texto.getText().trim();
            }
        }

        // Passes the labels together with the step and axis index given to the constructor; the
        // dialog closes whether or not any field was changed.
        manejador.definirCategorias(categorias, cadaXEtiquetas, eje);
        dispose();
    }
    
    /**
     * Maneja los eventos de pulsar las teclas en el botón de aceptar.
     *
     * @param evt El evento de pulsar las teclas
     */
    private void botonAceptarKeyPressed(KeyEvent evt){
      // Key handling on both buttons is delegated to the shared DialogoRenraLia helper.
      DialogoRenraLia.botonKeyPressed(evt);
    }
    
    /**
     * Maneja los eventos de pulsar las teclas en el botón Cancelar.
     *
     * @param evt El evento de pulsar las teclas
     */
    private void botonCancelarKeyPressed(KeyEvent evt){
      DialogoRenraLia.botonKeyPressed(evt);
    }
    // *****************************************************************
}
