/*
 * Builds a dialog for recoloring the series of the chart currently selected in a CartasHandler,
 * for XY, category and pie plots. The constructor counts the series or pie sections. When there is
 * exactly one, it opens a DialogoColores picker at once, applies any chosen color and returns
 * without ever showing this window. Otherwise it adds one button per series whose background
 * starts as the current paint, and each button opens the picker and stores the pick in its own
 * background. Aceptar then reads all backgrounds in panel order and passes them to the handler for
 * both series and legend.
 */
package renraLia.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;
import renraLia.util.CartasHandler;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridLayout;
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

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.general.PieDataset;

/**
 * Ventana que muestra la interfas gráfica donde se definen los colores de las series.
 */
public class DialogoColorSeries extends JDialog {

    //Gestor de las cartas
    private CartasHandler manejador;
    
    // Carta sobre la cual cambiamos los colores
    private JFreeChart carta;

    /**
     * Read once at class initialisation and shared by all instances; initComponents uses it for
     * the title and button texts.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();

    /**
     * Constructor de DialogoColorSeries
     *
     * @param parent  El diálogo padre
     * @param modal
     * @param manejador
     */
    public DialogoColorSeries(JDialog parent, boolean modal, CartasHandler manejador) {
        super(parent, modal);
        // Creates panelColores, so it has to run before the branches below add buttons to it.
        initComponents();

        this.manejador = manejador;
        carta = manejador.getCartaSeleccionada();
        
        Plot p = carta.getPlot();
        
        if (p instanceof XYPlot) {
            // The primary renderer supplies the button colors; a renderer at index 1, if present,
            // only affects the series count and whether the legend is recolored.
            XYPlot xyplot = (XYPlot) carta.getPlot();
            XYItemRenderer renderer = xyplot.getRenderer();
            
            // Exactly two legend items together with a second renderer are treated as one series,
            // so the single-color path below is taken; any other count is used as reported.
            int numItems = carta.getPlot().getLegendItems().getItemCount();
            if (numItems == 2 && null!=xyplot.getRenderer(1))
                numItems--;
            for (int i = 0; i<numItems; i++) {
                String texto = " ";
                try {
                    // The label falls back to a single space when the handler has no legend text
                    // for this index.
                    texto = manejador.getTextoLeyenda(i);
                } catch (IndexOutOfBoundsException iob){}
                // With one series the loop runs only for i = 0: the picker opens immediately,
                // seeded with the current series paint.
                if (numItems == 1){
                    Color defecto = Color.black;
                    try{
                        defecto = (Color)
                                xyplot.getRenderer().getSeriesPaint(i);
                    } catch (ClassCastException cce){
                       // A gradient paint is represented by its first color; Color and
                       // GradientPaint are the two paint types handled here.
                       defecto = ((GradientPaint)
                                xyplot.getRenderer().getSeriesPaint(i)).getColor1();
                    }
                    DialogoColores dialogoColor = new DialogoColores(parent, true,defecto);
                    Color color = dialogoColor.getColor();
                    if (null != color){
                     // A null color means the picker was cancelled and nothing changes; with a
                     // second renderer the legend receives the same color as the series.
                     manejador.setColoresSeries(color);
                     if (null!=xyplot.getRenderer(1))
                         manejador.setColoresLeyenda(color);
                    }
                    // Returning from the constructor here skips pack and setVisible, so this
                    // dialog is disposed without ever having been shown.
                    dispose();
                    return;
                }
                final JButton boton = new JButton(texto);
                try {
                    // The button background holds the color chosen so far for series i, and
                    // botonAceptarActionPerformed later reads it back as the result.
                    boton.setBackground((Color) renderer.getSeriesPaint(i));
                } catch (ClassCastException cce) {
                    boton.setBackground(((GradientPaint) renderer.getSeriesPaint(i)).getColor1());
                }
                boton.addActionListener(new ActionListener() {
                    @Override
					public void actionPerformed(ActionEvent e) {
                        // The picker opens modally over the parent, starting from the button's
                        // current color; a cancelled pick leaves the background unchanged.
                        DialogoColores dialogo = new DialogoColores(parent, true, boton.getBackground());
                        Color color = dialogo.getColor();
                        if (null != color) {
                            boton.setBackground(color);
                        }
                    }
                });
                boton.addKeyListener(new KeyAdapter(){
                    @Override
					public void keyPressed(KeyEvent e){
                        DialogoRenraLia.botonKeyPressed(e);
                    }
                });
                panelColores.add(boton);
            }
        } else if (p instanceof CategoryPlot) {
            
            CategoryPlot cplot = (CategoryPlot) carta.getPlot();
            CategoryItemRenderer renderer = cplot.getRenderer();
            
            // Unlike the XY branch, no secondary renderer is considered, so the count is the
            // legend item count as reported.
            int numItems = carta.getPlot().getLegendItems().getItemCount();
            
            for (int i = 0; i<numItems; i++) {
                String texto = " ";
                try {
                    texto = manejador.getTextoLeyenda(i);
                } catch (IndexOutOfBoundsException iob){}
                if (numItems == 1) {
                    Color defecto = Color.black;
                    try {
                        defecto = (Color) cplot.getRenderer().getSeriesPaint(i);
                    } catch (ClassCastException cce) {
                        defecto = ((GradientPaint)
                                cplot.getRenderer().getSeriesPaint(i)).getColor1();
                    }
                    DialogoColores dialogoColor = new DialogoColores(parent, true, defecto);
                    Color color = dialogoColor.getColor();
                    // Only series colors are set here; on the single-series path of category plots
                    // the legend is not recolored.
                    if (null != color)
                        manejador.setColoresSeries(color);
                    dispose();
                    return;
                }

                final JButton boton = new JButton(texto);
                try {
                    boton.setBackground((Color) renderer.getSeriesPaint(i));
                } catch (ClassCastException cce) {
                    boton.setBackground(((GradientPaint) renderer.getSeriesPaint(i)).getColor1());
                }
                boton.addActionListener(new ActionListener() {
                    @Override
					public void actionPerformed(ActionEvent e) {
                        DialogoColores dialogo = new DialogoColores(parent, true, boton.getBackground());
                        Color color = dialogo.getColor();
                        if (null != color) {
                            boton.setBackground(color);
                        }
                    }
                });
                boton.addKeyListener(new KeyAdapter() {
                    @Override
					public void keyPressed(KeyEvent e) {
                        DialogoRenraLia.botonKeyPressed(e);
                    }
                });
                panelColores.add(boton);
            }

        } else if (p instanceof PiePlot) {
            PiePlot cplot = (PiePlot) carta.getPlot();
            cplot.getLegendItems();
            PieDataset datasetAntes = cplot.getDataset();
            // Pie sections are counted from the dataset rather than the legend, and each section's
            // paint is looked up by its dataset key.
            int numItems = datasetAntes.getItemCount();
            for (int i = 0; i<numItems; i++) {
                if (numItems == 1) {
                    Color defecto = Color.black;
                    try {
                        defecto = (Color) cplot.getSectionPaint(datasetAntes.getKey(i));
                    } catch (ClassCastException cce) {
                        defecto = ((GradientPaint)
                                cplot.getSectionPaint(datasetAntes.getKey(i))).getColor1();
                    }
                    DialogoColores dialogoColor = new DialogoColores(parent, true, defecto);
                    Color color = dialogoColor.getColor();
                    if (null != color)
                        manejador.setColoresSeries(color);
                    dispose();
                    return;
                }
                // Unlike the XY and category branches, the label is taken straight from the
                // handler, with no fallback text.
                final JButton boton = new JButton(manejador.getTextoLeyenda(i));
                try {
                    boton.setBackground((Color) cplot.getSectionPaint(datasetAntes.getKey(i)));
                } catch (ClassCastException cce) {
                    GradientPaint paint = (GradientPaint) cplot.getSectionPaint(datasetAntes.getKey(i));
                    boton.setBackground(paint.getColor1());
                }
                boton.addActionListener(new ActionListener() {
                    @Override
					public void actionPerformed(ActionEvent e) {
                        DialogoColores dialogo = new DialogoColores(parent, true, boton.getBackground());
                        Color color = dialogo.getColor();
                        if (null != color) {
                            boton.setBackground(color);
                        }
                    }
                });
                boton.addKeyListener(new KeyAdapter() {
                    @Override
					public void keyPressed(KeyEvent e) {
                        DialogoRenraLia.botonKeyPressed(e);
                    }
                });
                panelColores.add(boton);
            }
        }
        // Reached only with zero or at least two series, or when the plot is none of the three
        // types; in those cases the panel may be empty but still shows with its buttons.
        this.pack();
        ColocarVentana colocador = new ColocarVentana();
        // Centred over the parent; when modal, setVisible blocks here until the dialog is
        // disposed.
        colocador.centrada(this, parent);
        setVisible(true);
    }

    /**
     * Inicializa los componentes de la ventana.
     */
    private void initComponents() {

        panelColores = new JPanel();
        botonCancelar = new JButton();
        botonAceptar = new JButton();

        //======== this ========
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloColorSeries.Text"));

        //======== panelColores ========
        {
            panelColores.setBorder(BorderFactory.createTitledBorder(""));
            panelColores.setFont(new Font("SansSerif", Font.PLAIN, 12));// NOI18N
            // A single column with any number of rows, so buttons stack in series order and a
            // component's index equals its series index.
            panelColores.setLayout(new GridLayout(0, 1, 5, 5));
        }

        //---- botonCancelar ----
        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter(){
            @Override
			public void keyPressed(KeyEvent evt){
                botonCancelarKeyPressed(evt);
            }
        });

        //---- botonAceptar ----
        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter(){
            @Override
			public void keyPressed(KeyEvent evt){
                botonAceptarKeyPressed(evt);
            }
        });

        // Places the color panel above a row holding Aceptar and Cancelar, with the panel taking
        // up any extra space.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(panelColores, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE)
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
                    .addComponent(panelColores, GroupLayout.DEFAULT_SIZE, 36, Short.MAX_VALUE)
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

    JPanel panelColores;

    // Handlers de las componentes de la ventana ****************************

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
        // Obtenemos los colores elegidos del panel
        Color[] colores = new Color[panelColores.getComponentCount()];
        // Builds one color per button in panel order, which is series order; for example, three
        // series yield colores[0] to colores[2].
        for (int i = 0; i < panelColores.getComponentCount(); i++) {
            JButton boton = (JButton) panelColores.getComponent(i);
            colores[i]=Color.gray;
            colores[i] = boton.getBackground();
        }

        try {
        // Series and legend receive the same array. An IndexOutOfBoundsException from either call
        // is swallowed, and if it comes from setColoresSeries the legend call is skipped.
        manejador.setColoresSeries(colores);
        manejador.setColoresLeyenda(colores);
        } catch (IndexOutOfBoundsException iob){

        }
        // The dialog closes whether or not the update above completed.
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
    // ****************************
}
