/*
 * A modal dialog for choosing one font family, plus a bold flag and a size for each of the chart
 * title, axes, text annotations, item values and legend. The constructor takes the first chart
 * from the handler, fills the combo with installed font families, and reads the chart's current
 * fonts into the fields and widgets through cargarDatos. It then adds only the rows that fit the
 * plot type and shows the dialog. Accept turns the widget values into fonts and passes them to
 * CartasHandler.setFuentesGeneral. Cancel and the window's close button dispose the dialog without
 * calling the handler.
 */
package renraLia.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import renraLia.peldetro.RenraLiaBundle;
import renraLia.util.CartasHandler;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Row panels are built up front in initComponents, but the constructor adds only some of them to
 * PanellPrincipal, so the dialog's height depends on the chart.
 */
public class DialogoFuentes extends JDialog {

    /**
     * One family is shared by every font the dialog builds, so changing it restyles all six text
     * groups together.
     */
    private String nombreFuente;
    private boolean tituloNegrita;
    /**
     * The size fields start at 0 and keep that value unless cargarDatos finds a font or sets a
     * default for that group.
     */
    private int tituloTamano;
    private boolean ejesNegrita;
    private int ejesTamano;
    private boolean valoresNegrita;
    private int valoresTamano;
    private boolean leyendaNegrita;
    private int leyendaTamano;
    /**
     * The chart is only read to fill the form; Accept sends the new fonts to manejador, not to
     * this chart.
     */
    private JFreeChart chart;
    private Plot p;
    private CartasHandler manejador;
    private boolean anotacionesNegrita;
    private int anotacionesTamano;
    /**
     * Every label and button text in initComponents comes from this bundle, so each key used there
     * must exist in it.
     */
    public static ResourceBundle bundle = RenraLiaBundle.getBundle();


    /** Creates new form DialogoFuentes */
    public DialogoFuentes(javax.swing.JDialog parent, boolean modal, CartasHandler manejador) {
        super(parent, modal);
        // initComponents must run first, because the code below adds its panels and fills its
        // widgets.
        initComponents();
        int dif1 = (parent.getWidth()- this.getWidth())/2;
        int dif2 = (parent.getHeight() - this.getHeight())/2;
        this.manejador = manejador;
        // Only the first chart in the handler's array is inspected, so the form shows that chart's
        // current fonts.
        chart = (manejador.getCartasAModificar())[0];
        p=chart.getPlot();
        // The combo model has to be filled before cargarDatos selects the current family in it.
        cargarCombo();
        cargarDatos(p);
        // Rows stack in the order they are added under PanellPrincipal's single-column GridLayout:
        // column headers, title, then axes, annotations, values and legend when they apply.
        PanellPrincipal.add(PanelEtiquetas);
        PanellPrincipal.add(PanelTitulo);
        // Axes exist only on XY and category plots, so pie charts get no axis row.
        if((p instanceof XYPlot)||(p instanceof CategoryPlot)){
            PanellPrincipal.add(PanelEjes);
            if(p instanceof XYPlot){
                //Comprobamos que haya al menos una anotacion de texto, si hay alguna,
                // añadimos el panel
                List annotations = chart.getXYPlot().getAnnotations();
                // The annotation row is added once, on the first text annotation found, and the
                // loop stops there; an XY plot with no text annotations gets no row.
                ListIterator iterador = (annotations).listIterator();
                while (iterador.hasNext()) {
                    Object ob = iterador.next();
                    if (ob instanceof XYTextAnnotation){
                        PanellPrincipal.add(PanelAnotaciones);
                        break;
                    }
                }
            }
        }
        // Item values are offered for pie and category plots, whose label fonts cargarDatos reads.
        if((p instanceof PiePlot)||(p instanceof CategoryPlot)){
            PanellPrincipal.add(PanelValores);
        }
        // The legend row appears only when the chart has a legend, which matches the null check in
        // cargarDatos.
        if(null!=chart.getLegend()){
            PanellPrincipal.add(PanelLeyenda);
        }
        // This first centering uses the size that initComponents packed, before the optional rows
        // were added.
        ColocarVentana colocar = new ColocarVentana();
        colocar.centrada(this, parent);
        // Each size spinner is fixed at 34 by 20 before pack, so every row lays out the same and
        // pack takes the fixed size into account.
        jSpinnerTamanoTitulo.setMaximumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoTitulo.setMinimumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoTitulo.setPreferredSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoEjes.setMaximumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoEjes.setMinimumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoEjes.setPreferredSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoValores.setMaximumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoValores.setMinimumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoValores.setPreferredSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoLeyenda.setMaximumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoLeyenda.setMinimumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoLeyenda.setPreferredSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoAnotaciones.setMaximumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoAnotaciones.setMinimumSize(new java.awt.Dimension(34, 20));
        jSpinnerTamanoAnotaciones.setPreferredSize(new java.awt.Dimension(34, 20));               
        this.pack();

        // The dialog is centered again because pack changed its size after the rows were added.
        ColocarVentana colocaDos = new ColocarVentana();
        colocaDos.centrada(this, parent);

        // With modal set to true, setVisible blocks until the dialog is disposed, so the
        // constructor returns only after Accept or Cancel.
        this.setVisible(true);
    }


    /**
     * Fills the combo with font family names, not face names, because the dialog builds fonts by
     * family with a bold flag.
     */
    private void cargarCombo(){
        GraphicsEnvironment ge =
        GraphicsEnvironment.getLocalGraphicsEnvironment();
        // getAllFonts returns each face separately, for example regular and bold faces of one
        // family, so the same family name repeats.
        Font[] fuentes = ge.getAllFonts();

        ArrayList<String> nombres = new ArrayList<String>();

        for(int i=0;i<fuentes.length;i++){
            String nombre = fuentes[i].getFamily();
            // The list keeps each family once, in the order first seen; contains makes this
            // quadratic in the number of fonts.
            if(!nombres.contains(nombre)){
                nombres.add(nombre);
            }
        }
        jComboFuentes.setModel(new DefaultComboBoxModel(nombres.toArray()));


    }

    /**
     * Sets the fields and widgets from the chart's existing fonts. The family is taken from the
     * first source that has one, in this order: title, range axis, domain axis, first annotation
     * or item labels, legend.
     */
    private void cargarDatos(Plot p){

        // With no title or no title font, the title row shows plain at 14, and the family is left
        // for later sources.
        if(null!=chart.getTitle() && null!=chart.getTitle().getFont()){
            nombreFuente=chart.getTitle().getFont().getFamily();
            tituloNegrita = chart.getTitle().getFont().isBold();
            tituloTamano=chart.getTitle().getFont().getSize();
        }
        else{
            tituloNegrita=false;
            tituloTamano=14;
        }

        if(p instanceof XYPlot){
            XYPlot plot = (XYPlot)chart.getPlot();
            if(null!=plot.getRangeAxis()
                            && null!=plot.getRangeAxis().getLabelFont()){
                if(null==nombreFuente)
                    nombreFuente=plot.getRangeAxis().getLabelFont().getFamily();
                // A bold flag, once true, is never cleared by a later source, so the axes show
                // bold if the range or domain label is bold.
                if(!ejesNegrita)
                    ejesNegrita = plot.getRangeAxis().getLabelFont().isBold();
                // ejesTamano is still 0 at this point, so the range axis size is read. The domain
                // block below then overwrites it unless the value is exactly 10. For example,
                // range 12 and domain 14 give 14, while range 10 and domain 14 give 10.
                if(ejesTamano!=10)
                    ejesTamano = plot.getRangeAxis().getLabelFont().getSize();
            }
            if(null!=plot.getDomainAxis().getLabelFont()){
                if(null==nombreFuente)
                    nombreFuente=plot.getDomainAxis().getLabelFont().getFamily();
                if(!ejesNegrita)
                    ejesNegrita = plot.getDomainAxis().getLabelFont().isBold();
                if(ejesTamano!=10)
                    ejesTamano = plot.getDomainAxis().getLabelFont().getSize();
            }
            //Leo la fuente de la primera anotacion
            List annotations = plot.getAnnotations();
            ListIterator iterador = (annotations).listIterator();
            while (iterador.hasNext()) {
                Object ob = iterador.next();
                if (ob instanceof XYTextAnnotation) {
                    XYTextAnnotation anotacion = (XYTextAnnotation) ob;                    
                    if (null == nombreFuente) {
                        nombreFuente = anotacion.getFont().getFamily();
                    }
                    if (!anotacionesNegrita) {
                        anotacionesNegrita = anotacion.getFont().isBold();
                    }
                    // anotacionesTamano starts at 0, so the first annotation's size is always
                    // taken here.
                    if (anotacionesTamano != 10) {
                        anotacionesTamano = anotacion.getFont().getSize();
                    }
                    break;
                }
            }
        }
        if(p instanceof CategoryPlot){
            CategoryPlot plot = (CategoryPlot)chart.getPlot();
            if(null!=plot.getRangeAxis() && null!=plot.getRangeAxis().getLabelFont()){
                if(null==nombreFuente)
                    nombreFuente=plot.getRangeAxis().getLabelFont().getFamily();
                if(!ejesNegrita)
                    ejesNegrita = plot.getRangeAxis().getLabelFont().isBold();
                if(ejesTamano!=10)
                    ejesTamano = plot.getRangeAxis().getLabelFont().getSize();
            }
            if(null!=plot.getDomainAxis().getLabelFont()){
                if(null==nombreFuente)
                    nombreFuente=plot.getDomainAxis().getLabelFont().getFamily();
                if(!ejesNegrita)
                    ejesNegrita = plot.getDomainAxis().getLabelFont().isBold();
                if(ejesTamano!=10)
                    ejesTamano = plot.getDomainAxis().getLabelFont().getSize();
            }
            // Series 0's item label font stands in for all the values; other series are not
            // inspected.
            if(null!=plot.getRenderer().getSeriesItemLabelFont(0)){
                if(null==nombreFuente)
                    nombreFuente=plot.getRenderer().getSeriesItemLabelFont(0).getFamily();
                if(!valoresNegrita)
                    valoresNegrita = plot.getRenderer().getSeriesItemLabelFont(0).isBold();
                if(valoresTamano!=10)
                    valoresTamano = plot.getRenderer().getSeriesItemLabelFont(0).getSize();
            }
            else{
                // With no item label font for series 0, the values row shows plain at 10.
                valoresTamano = 10;
                valoresNegrita = false;
            }
        }
        // For pie charts, the section label font supplies the values row, and the family if none
        // was found earlier.
        if(p instanceof PiePlot){
            PiePlot plot = (PiePlot)chart.getPlot();
            if(null==nombreFuente)
                nombreFuente=plot.getLabelFont().getFamily();
            if(!valoresNegrita)
                valoresNegrita = plot.getLabelFont().isBold();
            if(valoresTamano!=10)
                valoresTamano = plot.getLabelFont().getSize();
        }

        // leyendaTamano starts at 0, which is not 12, so the legend item font size is always read
        // when a legend exists.
        if(null!=chart.getLegend()){
            if(null==nombreFuente)
                nombreFuente=chart.getLegend().getItemFont().getFamily();
            if(!leyendaNegrita)
                leyendaNegrita= chart.getLegend().getItemFont().isBold();
            if(leyendaTamano!=12)
                leyendaTamano= chart.getLegend().getItemFont().getSize();
        }

        // If no source gave a family, SansSerif is selected.
        if(null==nombreFuente){
            nombreFuente= "SansSerif";
        }
        //Cargo en el formulario las fuentes
        jComboFuentes.setSelectedItem(nombreFuente);
        jCheckNegritaTitulo.setSelected(tituloNegrita);
        // The spinners use the default number model, so the int is boxed to an Integer. This is
        // what makes the Integer casts in botonAceptarActionPerformed work.
        jSpinnerTamanoTitulo.setValue(tituloTamano);
        jCheckNegritaEjes.setSelected(ejesNegrita);
        jSpinnerTamanoEjes.setValue(ejesTamano);
        jCheckNegritaValores.setSelected(valoresNegrita);
        jSpinnerTamanoValores.setValue(valoresTamano);
        jCheckNegritaLeyenda.setSelected(leyendaNegrita);
        jSpinnerTamanoLeyenda.setValue(leyendaTamano);
	// Groups the dialog did not read, such as annotations on a category chart, still get their
	// fields loaded, here false and 0.
	jCheckNegritaAnotaciones.setSelected(anotacionesNegrita);
        jSpinnerTamanoAnotaciones.setValue(anotacionesTamano);

    }



    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        PanelTitulo = new javax.swing.JPanel();
        jLabel17 = new javax.swing.JLabel();
        jCheckNegritaTitulo = new javax.swing.JCheckBox();
        jSpinnerTamanoTitulo = new javax.swing.JSpinner();
        PanelAnotaciones = new javax.swing.JPanel();
        jLabelAnotacion = new javax.swing.JLabel();
        jCheckNegritaAnotaciones = new javax.swing.JCheckBox();
        jSpinnerTamanoAnotaciones = new javax.swing.JSpinner();
        PanelEjes = new javax.swing.JPanel();
        jLabel18 = new javax.swing.JLabel();
        jCheckNegritaEjes = new javax.swing.JCheckBox();
        jSpinnerTamanoEjes = new javax.swing.JSpinner();
        PanelLeyenda = new javax.swing.JPanel();
        jLabel20 = new javax.swing.JLabel();
        jCheckNegritaLeyenda = new javax.swing.JCheckBox();
        jSpinnerTamanoLeyenda = new javax.swing.JSpinner();
        PanelValores = new javax.swing.JPanel();
        jLabel21 = new javax.swing.JLabel();
        jCheckNegritaValores = new javax.swing.JCheckBox();
        jSpinnerTamanoValores = new javax.swing.JSpinner();
        PanelEtiquetas = new javax.swing.JPanel();
        jLabelBlanc1 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel15 = new javax.swing.JLabel();
        botonCancelar = new javax.swing.JButton();
        botonAceptar = new javax.swing.JButton();
        jComboFuentes = new javax.swing.JComboBox();
        PanellPrincipal = new javax.swing.JPanel();

        // Every row panel gets the same 177 by 15 size so that, under GridLayout, the rows line
        // up.
        PanelTitulo.setMinimumSize(new java.awt.Dimension(177, 15));
        PanelTitulo.setPreferredSize(new java.awt.Dimension(177, 15));
        PanelTitulo.setLayout(new java.awt.GridBagLayout());

        // Style 0 is Font.PLAIN; the form's own widgets use SansSerif at 12, and the header labels
        // use size 10.
        jLabel17.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabel17.setText(bundle.getString("LabelTitulo.Text"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 21;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        PanelTitulo.add(jLabel17, gridBagConstraints);

        jCheckNegritaTitulo.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jCheckNegritaTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 66;
        PanelTitulo.add(jCheckNegritaTitulo, gridBagConstraints);

        jSpinnerTamanoTitulo.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 19);
        PanelTitulo.add(jSpinnerTamanoTitulo, gridBagConstraints);

        PanelAnotaciones.setMinimumSize(new java.awt.Dimension(177, 15));
        PanelAnotaciones.setPreferredSize(new java.awt.Dimension(177, 15));
        PanelAnotaciones.setLayout(new java.awt.GridBagLayout());

        jLabelAnotacion.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabelAnotacion.setText(bundle.getString("LabelAnotaciones.Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 4);
        PanelAnotaciones.add(jLabelAnotacion, gridBagConstraints);

        jCheckNegritaAnotaciones.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jCheckNegritaAnotaciones.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 0, 3);
        PanelAnotaciones.add(jCheckNegritaAnotaciones, gridBagConstraints);

        jSpinnerTamanoAnotaciones.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 24, 0, 19);
        PanelAnotaciones.add(jSpinnerTamanoAnotaciones, gridBagConstraints);

        PanelEjes.setMinimumSize(new java.awt.Dimension(177, 15));
        PanelEjes.setPreferredSize(new java.awt.Dimension(177, 15));
        PanelEjes.setLayout(new java.awt.GridBagLayout());

        jLabel18.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabel18.setText(bundle.getString("LabelEjes.Text"));
        jLabel18.setMinimumSize(new java.awt.Dimension(31, 13));
        jLabel18.setPreferredSize(new java.awt.Dimension(31, 13));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 18);
        PanelEjes.add(jLabel18, gridBagConstraints);

        jCheckNegritaEjes.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jCheckNegritaEjes.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 66;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        PanelEjes.add(jCheckNegritaEjes, gridBagConstraints);

        jSpinnerTamanoEjes.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 19);
        PanelEjes.add(jSpinnerTamanoEjes, gridBagConstraints);

        PanelLeyenda.setMinimumSize(new java.awt.Dimension(177, 15));
        PanelLeyenda.setPreferredSize(new java.awt.Dimension(177, 15));
        PanelLeyenda.setLayout(new java.awt.GridBagLayout());

        jLabel20.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabel20.setText(bundle.getString("LabelLeyenda.Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 8);
        PanelLeyenda.add(jLabel20, gridBagConstraints);

        jCheckNegritaLeyenda.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jCheckNegritaLeyenda.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 65;
        PanelLeyenda.add(jCheckNegritaLeyenda, gridBagConstraints);

        jSpinnerTamanoLeyenda.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 19);
        PanelLeyenda.add(jSpinnerTamanoLeyenda, gridBagConstraints);

        PanelValores.setMinimumSize(new java.awt.Dimension(177, 15));
        PanelValores.setPreferredSize(new java.awt.Dimension(177, 15));
        PanelValores.setLayout(new java.awt.GridBagLayout());

        jLabel21.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jLabel21.setText(bundle.getString("LabelValores.Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        PanelValores.add(jLabel21, gridBagConstraints);

        jCheckNegritaValores.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jCheckNegritaValores.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 67;
        PanelValores.add(jCheckNegritaValores, gridBagConstraints);

        jSpinnerTamanoValores.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 7;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 19);
        PanelValores.add(jSpinnerTamanoValores, gridBagConstraints);

        // The header row labels the bold and size columns. The blank label with padding takes the
        // place of the row-name column.
        PanelEtiquetas.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
        PanelEtiquetas.setLayout(new java.awt.GridBagLayout());

        jLabelBlanc1.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 65;
        gridBagConstraints.ipady = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        PanelEtiquetas.add(jLabelBlanc1, gridBagConstraints);

        jLabel16.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        jLabel16.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel16.setText(bundle.getString("LabelNegrita.Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 38;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        PanelEtiquetas.add(jLabel16, gridBagConstraints);

        jLabel15.setFont(new java.awt.Font("SansSerif", 0, 10)); // NOI18N
        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText(bundle.getString("LabelTamaño.Text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.ipadx = 34;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        PanelEtiquetas.add(jLabel15, gridBagConstraints);

        // Closing with the window button disposes the dialog, which, like Cancel, leaves the
        // handler unchanged.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelFuenteTextos.Text"));

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        // Both buttons hand off to private methods, and each of those ends by disposing the
        // dialog.
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });

        jComboFuentes.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N

        PanellPrincipal.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        PanellPrincipal.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Zero rows with one column lets GridLayout take any number of rows, one per added panel.
        PanellPrincipal.setLayout(new java.awt.GridLayout(0, 1));

        // GroupLayout places the combo on top, the growing row panel in the middle and the two
        // buttons at the bottom. Only PanellPrincipal and the combo stretch with the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(PanellPrincipal, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 229, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(77, 77, 77)
                        .addComponent(botonAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCancelar))
                    .addComponent(jComboFuentes, GroupLayout.Alignment.TRAILING, 0, 229, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jComboFuentes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(PanellPrincipal, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCancelar)
                    .addComponent(botonAceptar))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    /**
     * Resets the family and closes; no font is built and the handler is not called.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        nombreFuente = "SansSerif";
        this.dispose();
    }//GEN-LAST:event_botonCancelarActionPerformed


    /**
     * Reads every widget back into the fields, builds six fonts sharing the chosen family, and
     * passes them to the handler before closing.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        // The combo items are the family strings from cargarCombo, so toString returns the family
        // name.
        nombreFuente= jComboFuentes.getSelectedItem().toString();
        tituloNegrita = jCheckNegritaTitulo.isSelected();
        // The cast relies on the spinner holding an Integer, as set in cargarDatos.
        tituloTamano=((Integer) jSpinnerTamanoTitulo.getValue()).intValue();
        ejesNegrita = jCheckNegritaEjes.isSelected();
        ejesTamano=((Integer) jSpinnerTamanoEjes.getValue()).intValue();
        valoresNegrita = jCheckNegritaValores.isSelected();
        valoresTamano=((Integer) jSpinnerTamanoValores.getValue()).intValue();
        leyendaNegrita = jCheckNegritaLeyenda.isSelected();
        leyendaTamano=((Integer) jSpinnerTamanoLeyenda.getValue()).intValue();
	anotacionesNegrita = jCheckNegritaAnotaciones.isSelected();
        anotacionesTamano=((Integer) jSpinnerTamanoAnotaciones.getValue()).intValue();

        // Style 1 is Font.BOLD and 0 is Font.PLAIN. The style variable is reset before each group
        // so one group's bold flag does not carry over to the next.
        int estilo = 0;
        if(tituloNegrita){
            estilo=1;
        }
        Font fuenteTitulo = new Font(nombreFuente, estilo, tituloTamano);
        estilo = 0;
        if(ejesNegrita){
            estilo=1;
        }
        Font fuenteEjes = new Font(nombreFuente, estilo, ejesTamano);
        // Axis tick labels use the axis bold flag at two points smaller, for example axis size 12
        // gives ticks at 10.
        Font fuenteValoresEjes = new Font(nombreFuente, estilo, ejesTamano-2);
        estilo = 0;
        if(valoresNegrita){
            estilo=1;
        }
        Font fuenteValores = new Font(nombreFuente, estilo, valoresTamano);
        estilo = 0;
        if(leyendaNegrita){
            estilo=1;
        }
        Font fuenteLeyenda = new Font(nombreFuente, estilo, leyendaTamano);
	estilo = 0;
        if(anotacionesNegrita){
            estilo=1;
        }
        Font fuenteAnotaciones = new Font(nombreFuente, estilo, anotacionesTamano);

        // The handler receives the fonts in a fixed order: title, axis labels, axis ticks, values,
        // legend, annotations. Values for rows that were not shown are still sent.
        manejador.setFuentesGeneral(fuenteTitulo, fuenteEjes, fuenteValoresEjes, fuenteValores, fuenteLeyenda, fuenteAnotaciones);
        this.dispose();

    }//GEN-LAST:event_botonAceptarActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    JButton botonAceptar;
    JButton botonCancelar;
    /**
     * Holds family name strings filled by cargarCombo; its selection is the one family used for
     * every font.
     */
    private JComboBox jComboFuentes;
    private JCheckBox jCheckNegritaAnotaciones;
    private JCheckBox jCheckNegritaEjes;
    private JCheckBox jCheckNegritaLeyenda;
    private JCheckBox jCheckNegritaTitulo;
    private JCheckBox jCheckNegritaValores;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabelAnotacion;
    private JLabel jLabelBlanc1;
    private JSpinner jSpinnerTamanoAnotaciones;
    private JSpinner jSpinnerTamanoEjes;
    private JSpinner jSpinnerTamanoLeyenda;
    private JSpinner jSpinnerTamanoTitulo;
    private JSpinner jSpinnerTamanoValores;
    /**
     * The row panels below are added to PanellPrincipal by the constructor, depending on the plot
     * type, annotations and legend.
     */
    private JPanel PanelAnotaciones;
    private JPanel PanelEjes;
    private JPanel PanelEtiquetas;
    private JPanel PanelLeyenda;
    private JPanel PanelTitulo;
    private JPanel PanelValores;
    /**
     * The container for the row panels, laid out as a single GridLayout column by initComponents.
     */
    private JPanel PanellPrincipal;

    // End of variables declaration//GEN-END:variables

}
