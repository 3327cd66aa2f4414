/*
 * Builds the modal data-entry assistant window and hands every user event to a
 * ControladorAsistente that it creates. Construction runs in a fixed order: the field initializers
 * load the bundle, initComponents builds the widgets and wires their listeners, and then the
 * controller is created from this dialog and the caller's field descriptions. Because of that
 * order, the listeners that can fire during construction check the controller for null. The
 * controller works on the package-private widget fields directly, field panels such as
 * PanelCampoDatos reach it through getControlador, and the public getters pass on the controller's
 * results.
 */
package asistente.vistas;

import asistente.peldetro.AsistenteBundle;

import rennevan.utilidades.presentacion.IValidador;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

/**
 * Diálogo modal del asistente de entrada de datos: elige el libro (xls, xlsx u ods) y la hoja,
 * muestra las columnas encontradas y los campos que pide el módulo, a los que se asignan columnas
 * con los botones de flecha o arrastrándolas. Toda la lógica está en ControladorAsistente.
 */
public class DialogoAsistente extends JDialog {

    /**
     * Field initializers run after super(parent, true) and before the constructor body, so the
     * bundle is ready when initComponents reads its texts.
     */
    private final ResourceBundle bundle = AsistenteBundle.getBundle();
    /**
     * Stays null for the whole of initComponents and is assigned only after it returns; any
     * listener that could run before then must check for null.
     */
    private final ControladorAsistente controlador;

    /**
     * Construye el asistente; no lo muestra.
     *
     * @param parent ventana del módulo que pide los datos
     * @param progreso barra de progreso de la ventana principal (puede ser null)
     * @param labelProgreso etiqueta de progreso de la ventana principal (puede ser null)
     * @param nombres nombres de los campos requeridos; null para cargar todas las columnas
     * @param tipos tipos de los campos (0 numérico, 1 cadena, 4 booleano)
     * @param multiplicidades número máximo de columnas de cada campo (null: 1)
     * @param tamannos tamaño de cada panel de campo ("p", "m" o "")
     * @param notas notas aclaratorias que se muestran bajo los campos
     * @param validadordatos validador propio de los datos (puede ser null)
     */
    public DialogoAsistente(JDialog parent, JProgressBar progreso, JLabel labelProgreso,
            ArrayList<String> nombres, ArrayList<Integer> tipos, ArrayList<Integer> multiplicidades,
            ArrayList<String> tamannos, ArrayList<String> notas, IValidador validadordatos) {
        // The second argument makes the dialog modal, so setVisible(true) blocks the caller until
        // the dialog is closed.
        super(parent, true);
        // Must come before the controller is created, because the controller receives this dialog
        // and uses the widget fields that are assigned here.
        initComponents();
        controlador = new ControladorAsistente(this, progreso, labelProgreso, nombres, tipos,
                multiplicidades, tamannos, notas, validadordatos);
        // Registered here rather than in initComponents because the controller does not exist yet
        // at that point.
        listaCampos.addListSelectionListener(controlador);
    }

    /**
     * Creates every widget before any of them is configured, so that listeners and layouts always
     * refer to objects that already exist.
     */
    private void initComponents() {
        labelFichero = new JLabel();
        textoFichero = new JTextField();
        botonExaminar = new JButton();
        labelTabla = new JLabel();
        comboTablas = new JComboBox();
        panelEncontradas = new JPanel();
        scrollCampos = new JScrollPane();
        listaCampos = new JList();
        panelRequeridas = new JPanel();
        scrollContenido = new JScrollPane();
        pnlContenido = new JPanel();
        botonAceptar = new JButton();
        botonCancelar = new JButton();

        setTitle(bundle.getString("TituloAsistente.Text"));
        // Closing the window acts as Cancel, which is disabled while a file is loading.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // doClick fires Cancel's own action listener, so closing the window runs exactly the
        // Cancel handler; while Cancel is disabled the close request is ignored and the dialog
        // stays open.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                if (botonCancelar.isEnabled()) {
                    botonCancelar.doClick();
                }
            }
        });
        // componentShown fires only once the dialog is made visible, which is always after
        // construction, so the controller is already set here and needs no null check.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentShown(ComponentEvent evt) {
                controlador.formComponentShown(evt);
            }
        });

        // In the Font constructor, style 0 is Font.PLAIN and 1 is Font.BOLD; the labels and fields
        // use plain 12-point text.
        labelFichero.setFont(new Font("SansSerif", 0, 12));
        labelFichero.setText(bundle.getString("LabelFichero.Text") + ":");

        // The path cannot be typed in; it changes only when the program sets the text, which
        // raises the property-change events handled below.
        textoFichero.setEditable(false);
        textoFichero.setFont(new Font("SansSerif", 0, 12));
        // Property changes also fire during construction, for example when setFont runs a few
        // lines above, while the controller is still null; the check keeps those early events out.
        textoFichero.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.textoFicheroPropertyChange(evt);
                }
            }
        });

        botonExaminar.setText(bundle.getString("LabelBotonExaminar.Text"));
        // Action events come only from user clicks, which cannot happen before the constructor
        // ends, so no null check is needed.
        botonExaminar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                controlador.botonExaminarActionPerformed();
            }
        });

        labelTabla.setFont(new Font("SansSerif", 0, 12));
        labelTabla.setText(bundle.getString("LabelTabla.Text") + ":");

        comboTablas.setFont(new Font("SansSerif", 0, 12));
        // No items are added during construction, so no item event can arrive before the
        // controller exists.
        comboTablas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                controlador.comboTablaItemStateChanged(evt);
            }
        });
        // Like the file field, this listener is reached by the setFont call above before the
        // controller is assigned, hence the null check.
        comboTablas.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (null != controlador) {
                    controlador.comboTablasPropertyChange(evt);
                }
            }
        });

        panelEncontradas.setBorder(BorderFactory.createTitledBorder(null,
                bundle.getString("TituloPanelEncontradas.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        // The lists use 11-point text, one point smaller than the labels.
        listaCampos.setFont(new Font("SansSerif", 0, 11));
        // Starts empty; a DefaultListModel allows elements to be added and removed one at a time.
        listaCampos.setModel(new DefaultListModel());
        // The columns are dragged out as text, one per line, and the field handlers take them in.
        listaCampos.setDragEnabled(true);
        scrollCampos.setViewportView(listaCampos);
        scrollCampos.setPreferredSize(new Dimension(190, 300));
        // The column list has a preferred size of 190 by 300 pixels and may grow up to
        // Short.MAX_VALUE in both directions, so it takes the extra space when the dialog is
        // resized.
        final GroupLayout panelEncontradasLayout = new GroupLayout(panelEncontradas);
        panelEncontradas.setLayout(panelEncontradasLayout);
        panelEncontradasLayout.setHorizontalGroup(panelEncontradasLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollCampos, GroupLayout.DEFAULT_SIZE, 190, Short.MAX_VALUE));
        panelEncontradasLayout.setVerticalGroup(panelEncontradasLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollCampos, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

        panelRequeridas.setBorder(BorderFactory.createTitledBorder(null,
                bundle.getString("TituloPanelRequeridas.Text"), TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        // Both the panel and the viewport are white, so the area below the last field panel
        // matches the panels.
        pnlContenido.setBackground(new Color(255, 255, 255));
        // Field panels are stacked top to bottom in the order they are added.
        pnlContenido.setLayout(new BoxLayout(pnlContenido, BoxLayout.Y_AXIS));
        // With the horizontal bar turned off, content wider than the viewport is cut off instead
        // of scrolling sideways; the vertical bar is always shown, so the viewport width does not
        // change as fields are added.
        scrollContenido.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollContenido.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // One arrow click or wheel step moves 16 pixels instead of the default 1.
        scrollContenido.getVerticalScrollBar().setUnitIncrement(16);
        scrollContenido.getViewport().setBackground(new Color(255, 255, 255));
        scrollContenido.setViewportView(pnlContenido);
        final GroupLayout panelRequeridasLayout = new GroupLayout(panelRequeridas);
        panelRequeridas.setLayout(panelRequeridasLayout);
        // Minimum and maximum are both PREFERRED_SIZE, so this panel keeps a width of 300 while
        // its height can still grow.
        panelRequeridasLayout.setHorizontalGroup(panelRequeridasLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollContenido, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE));
        panelRequeridasLayout.setVerticalGroup(panelRequeridasLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(scrollContenido, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE));

        // One key listener instance serves both buttons; the controller can tell them apart
        // through the event's source.
        final KeyAdapter teclaBoton = new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                controlador.botonKeyPressed(evt);
            }
        };
        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                controlador.botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(teclaBoton);
        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                controlador.botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(teclaBoton);

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(labelFichero)
                                                .addComponent(labelTabla))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                                .addComponent(textoFichero, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                                                .addComponent(comboTablas, 0, 350, Short.MAX_VALUE))
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(botonExaminar))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(panelEncontradas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(panelRequeridas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(botonAceptar)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(botonCancelar)))
                        .addContainerGap()));
        // Gives both buttons the width of the wider one, whatever length the translated labels
        // have.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, botonAceptar, botonCancelar);
        // BASELINE groups line up the text of each label with the text of the field beside it.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(labelFichero)
                                .addComponent(textoFichero, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(botonExaminar))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(labelTabla)
                                .addComponent(comboTablas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(panelEncontradas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(panelRequeridas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(botonAceptar)
                                .addComponent(botonCancelar))
                        .addContainerGap()));

        // Sizes the dialog from the preferred sizes set above, for example 350 pixels for the file
        // field.
        pack();
    }

    /**
     * Package-private; PanelCampoDatos uses it to pass its button clicks and selection changes to
     * the controller.
     */
    ControladorAsistente getControlador() {
        return controlador;
    }

    /** Lista general con las columnas de la hoja que quedan por asignar. */
    public JList getListaCampos() {
        return listaCampos;
    }

    /**
     * Columnas de la hoja compatibles con un tipo de datos (0 numérico, 1 cadena, 4 booleano).
     */
    public ArrayList<String> getPermitidos(int tipo) {
        // Delegates to the controller, which holds the columns read from the sheet.
        return controlador.getPermitidos(tipo);
    }

    /**
     * Devuelve una columna a la lista general, en el orden de la hoja.
     */
    public void añadirElementoLista(Object elemento) {
        controlador.añadirElementoLista(elemento);
    }

    /**
     * Like the getters below, this only reads from the controller, so it reflects the latest load
     * and assignments; it is meaningful once the modal setVisible(true) has returned.
     */
    public HashMap<String, ArrayList> getDatosSeleccionados() {
        return controlador.getDatosSeleccionados();
    }

    public HashMap<String, ArrayList> getTodosDatos() {
        return controlador.getTodosDatos();
    }

    public HashMap<String, String> getMapaSeleccion() {
        return controlador.getMapaSeleccion();
    }

    public String getArchivoTrabajo() {
        return controlador.getArchivoTrabajo();
    }

    public String getTablaTrabajo() {
        return controlador.getTablaTrabajo();
    }

    public boolean isRecargado() {
        return controlador.isRecargado();
    }

    private JLabel labelFichero;
    private JLabel labelTabla;
    private JScrollPane scrollCampos;
    private JScrollPane scrollContenido;
    /**
     * Package-private so that ControladorAsistente, in the same package, can read and update these
     * widgets directly.
     */
    JTextField textoFichero;
    JButton botonExaminar;
    JComboBox comboTablas;
    JList listaCampos;
    JPanel panelEncontradas;
    JPanel panelRequeridas;
    JPanel pnlContenido;
    JButton botonAceptar;
    JButton botonCancelar;
}
