/*
 * Builds a Swing window whose inputs are a nine-column table keyed by cause, sex and age group,
 * two panels for defining inputs by hand or opening them from files, a combo that picks which sex
 * the results cover, and check boxes for screen or file output. The constructor sets the title,
 * builds every component in initComponents, enlarges the table header, and then creates a
 * RiesgosCPSIIIndependienteController from this form and the parent frame. That controller sets
 * the focus order and configures the table. Each listener wired in initComponents calls a private
 * handler, and that handler forwards the event to the controller once it exists. The form
 * therefore holds no calculation logic of its own, and the controller reaches the widgets through
 * the getters and the package-private fields.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Plugin window built on PluginForm: its constructor takes an owner frame and a modal flag, and it
 * offers its menu entry to the host through getPluginMenu.
 */
@SuppressWarnings("serial")
public class RiesgosCPSIIIndependienteForm extends  PluginForm{

    // Controlador del presente formulario
    private RiesgosCPSIIIndependienteController controlador;
    
    // Definir la ruta de los recursos con mensajes internacionalizados
  	public static ResourceBundle bundle = DaltaRenBundle.getBundle();
  	
    // Menu del plugin situado en el menu principal
    JMenuItem menuVista;

   /** Creates new form RiesgosCPSIIIndependienteForm */
    public RiesgosCPSIIIndependienteForm(final java.awt.Frame parent, final boolean modal) {

        // Hands the owner frame and modality to PluginForm; the same parent is passed again to the
        // controller and to ColocarVentana further down.
        super(parent, modal);
        // titulo has to be set before initComponents, because initComponents reads it for the menu
        // item's text and name and for the window title; after initComponents they would keep
        // whatever titulo held at that point.
        titulo = DaltaRenPlugin.tituloRiesgosCPSIIIndep;
        // Iniciamos los eventos asociados a los elementos de la interfaz grafica
        initComponents();
        
        // Aumentar la altura de la cabecera de la tabla
        final int ancho = (int) tablaCPSIIIndep.getTableHeader().getSize().getWidth();
        final int alto = (int) tablaCPSIIIndep.getTableHeader().getSize().getHeight();
        // The header size read above is the one that pack() fixed at the end of initComponents.
        // Only the preferred height changes, and the width stays the same: a 20-pixel header, for
        // example, asks for 30 pixels, which gives the HTML column titles with subscripts more
        // vertical room.
        tablaCPSIIIndep.getTableHeader().setPreferredSize(new java.awt.Dimension(ancho, alto + 10));
         
        // Iniciar Controlador
        controlador = new RiesgosCPSIIIndependienteController(this, parent);
        // Definir la poliza de foco entre componentes
        controlador.setPluginTransversalPolicy();
        // Configurar las propiedades de la tabla
        controlador.configurartabla();
        // Centramos la ventana
        final ColocarVentana cv = new ColocarVentana();
        // Runs last, after initComponents has packed the window, so the window already has its
        // final size when it is placed relative to parent.
        cv.centrada(this, parent);
    }

    /**
     * Returns the same menuVista instance on every call. initComponents creates it inside the
     * constructor, so it is never null once construction finishes, and its action goes to
     * controlador.menuVistaActionPerformed.
     */
    @Override
    public JMenuItem getPluginMenu() {

        return menuVista;
    }

 // Getters de botones
    public JButton getBotonCalcular() {
    	// These getters return the live buttons held by the form, so a caller that disables or
    	// relabels one changes what the window shows.
    	return botonCalcular;
    }
    
    public JButton getBotonCerrar() {
    	return botonCerrar;
    }
    
    public JButton getBotonOcultar() {
    	// botonOcultar's action goes to controlador.botonReducirActionPerformed, and its key
    	// presses go to the shared botonKeyPressed.
    	return botonOcultar;
    }
    
    public JButton getBotonLimpiar() {
    	// botonLimpiar's action goes to controlador.botonLimpiarActionPerformed; like every button
    	// here, its key presses go to botonKeyPressed.
    	return botonLimpiar;
    }
    
    
    
    
//////////////////////////////////////////////////////////////////////////
// *********************************************************************
// Generated Code 
    
    private void initComponents() {

        // All components are created before any is configured, so the listener, border and layout
        // code below can refer to any of them. The constructor calls this method once, before the
        // controller exists, and it ends with pack().
        jScrollPane1 = new JScrollPane();
        // This JTable subclass overrides changeSelection, so every selection change, by mouse or
        // keyboard navigation, immediately tries to start editing the newly selected cell.
        tablaCPSIIIndep = new JTable() {
           // Al seleccionar una celda se edita y se selecciona todo su texto
        public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
            super.changeSelection(rowIndex, columnIndex, toggle, extend);

            // editCellAt returns false when the cell cannot be edited, and then nothing more
            // happens. When it returns true, the cast relies on the default Integer and Double
            // editors being JTextField based. selectAll means typed input replaces the old value
            // instead of being added to it.
            if (editCellAt(rowIndex, columnIndex)) {
                ((JTextField)getEditorComponent()).selectAll();
                }
            } 
        };
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        jPanel3 = new JPanel();
        labelDefVerTMCP = new JLabel();
        botonDefVerTMCP = new JButton();
        labelDefVerMO = new JLabel();
        botonDefVerMO = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel1 = new JPanel();
        labelCausasDefuncion = new JLabel();
        botonCausasDefuncion = new JButton();
        labelGruposEdad = new JLabel();
        botonGruposEdad = new JButton();
        jLabel1 = new JLabel();
        jComboResultadosPara = new JComboBox<>();
        jPanel4 = new JPanel();
        jPanel5 = new JPanel();
        jPanel2 = new JPanel();
        labelAbrirTMCP = new JLabel();
        labelAbrirMO = new JLabel();
        botonAbrirMO = new JButton();
        botonAbrirTMCP = new JButton();
        jPanelPresentacion3 = new JPanel();
        jCheckPantalla2 = new JCheckBox();
        jCheckFichero = new JCheckBox();

        jScrollPane1.setFont(new Font("SansSerif", 0, 11)); // NOI18N

        tablaCPSIIIndep.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The model starts with four rows: cause 1, sex 1 and 2, age groups 1 and 2. RR is 10.89
        // for sex 1 and 5.08 for sex 2, and MO is 0. Any code that reads the model by column index
        // depends on this order: cause, sex, age group, RR, S*lc, N*lc, Clc, Nlc, MO.
        tablaCPSIIIndep.setModel(new DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Integer(1), new Integer(1), new Double(10.89), new Double(0.0), new Double(2.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(1), new Integer(2), new Double(10.89), new Double(23.0), new Double(3.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(2), new Integer(1), new Double(5.08), new Double(7.0), new Double(2.0), new Double(0.0), new Double(0.0), new Integer(0)},
                {new Integer(1), new Integer(2), new Integer(2), new Double(5.08), new Double(12.0), new Double(3.0), new Double(0.0), new Double(0.0), new Integer(0)}
            },
            new String [] {
                bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("grupo.edad"), "RR", "<html>S*<sub>lc</sub></html>", "<html>N*<sub>lc</sub></html>", "<html>C<sub>lc</sub></html>", "<html>N<sub>lc</sub></html>", "MO"
            }
        ) {
            // getColumnClass indexes this array directly, so it needs exactly one entry per
            // column, nine in the same order as the header array; a shorter array throws for the
            // last columns. Column 3 (RR), for example, reports Double.class, so JTable renders it
            // as a number and its editor refuses text that does not parse as one.
            Class[] types = new Class [] {
                Integer.class, Integer.class, Integer.class, Double.class, Double.class, Double.class, Double.class, Double.class, Integer.class
            };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        // A disabled table ignores mouse and keyboard input, so no cell can be selected or edited
        // through the UI. Nothing in this form enables it again.
        tablaCPSIIIndep.setEnabled(false);
        // Because column reordering is blocked, view column indexes stay equal to model column
        // indexes. The fixed index order above relies on this.
        tablaCPSIIIndep.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaCPSIIIndep);
        // The model was just set with nine columns, and JTable builds the column model from it, so
        // this check passes and all nine columns get a fixed width.
        if (tablaCPSIIIndep.getColumnModel().getColumnCount() > 0) {
            tablaCPSIIIndep.getColumnModel().getColumn(0).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(1).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(2).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(3).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(4).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(5).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(6).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(7).setResizable(false);
            tablaCPSIIIndep.getColumnModel().getColumn(8).setResizable(false);
        }

        // titulo was already set by the constructor, so the menu item and the window title below
        // show the same text.
        menuVista.setText(titulo);
        menuVista.setName(titulo); // NOI18N
        menuVista.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes it, not just hides it. The icon has to be on the classpath:
        // otherwise getResource returns null and building the ImageIcon throws.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        // The window cannot be resized, which matches the fixed pixel sizes in the layouts below.
        setResizable(false);

        botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        botonOcultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonOcultarActionPerformed(evt);
            }
        });
        // Every button's key listener goes to the one controller method botonKeyPressed. Only the
        // event source tells the buttons apart there.
        botonOcultar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonOcultarKeyPressed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        botonCerrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCerrarActionPerformed(evt);
            }
        });
        botonCerrar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonCerrarKeyPressed(evt);
            }
        });

        // jPanel3 holds the manual-entry rows. Each row pairs a label with a button that takes the
        // shared LabelBotonDefinir text.
        jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jPanel3.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        jPanel3.setPreferredSize(new Dimension(302, 147));

        labelDefVerTMCP.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Wrapping the text in html lets it break across lines inside the 206-pixel width that
        // jPanel3's layout gives this label.
        labelDefVerTMCP.setText("<html>"+bundle.getString("LabelTablaTasasMCP.Text")+"</html>");
      
        botonDefVerTMCP.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonDefVerTMCP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonDefVerTMCPActionPerformed(evt);
            }
        });
        // A PropertyChangeListener on a button is told about every bound property change (text,
        // enabled state and others). This one forwards all of them, without filtering, to
        // controlador.botonTablaMCPPropertyChange.
        botonDefVerTMCP.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                botonDefVerTMCPPropertyChange(evt);
            }
        });
        botonDefVerTMCP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonDefVerTMCPKeyPressed(evt);
            }
        });

        labelDefVerMO.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelDefVerMO.setText(bundle.getString("LabelTablaMortalidadObservada.Text"));

        botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonDefVerMO.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonDefVerMOActionPerformed(evt);
            }
        });
        // Same unfiltered forwarding as for botonDefVerTMCP, here to
        // controlador.botonDefVerMOPropertyChange.
        botonDefVerMO.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                botonDefVerMOPropertyChange(evt);
            }
        });
        botonDefVerMO.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                botonDefVerMOKeyPressed(evt);
            }
        });

        // Horizontally there is a column of labels and then a column of buttons 71 pixels wide.
        // Vertically the two rows are centred on their buttons, with a gap of at least 41 pixels
        // that grows with the panel.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelDefVerTMCP, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelDefVerMO))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(botonDefVerTMCP, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonDefVerMO, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelDefVerTMCP)
                    .addComponent(botonDefVerTMCP))
                .addPreferredGap(ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelDefVerMO)
                    .addComponent(botonDefVerMO))
                .addContainerGap())
        );

        // botonLimpiar's action goes to controlador.botonLimpiarActionPerformed.
        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonLimpiarKeyPressed(evt);
            }
        });

        // botonCalcular's action goes to controlador.botonCalcularActionPerformed.
        botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        botonCalcular.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonCalcularKeyPressed(evt);
            }
        });

        // A titled border with an empty title draws a plain outline around jPanel1.
        jPanel1.setBorder(BorderFactory.createTitledBorder(""));
        jPanel1.setPreferredSize(new Dimension(626, 61));

        labelCausasDefuncion.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelCausasDefuncion.setText(bundle.getString("LabelCausasDefuncion.Text"));
    
        // botonCausasDefuncion and botonGruposEdad reuse LabelBotonDefinir, so four buttons in the
        // window share that one text.
        botonCausasDefuncion.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonCausasDefuncion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCausasDefuncionActionPerformed(evt);
            }
        });
        botonCausasDefuncion.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonCausasDefuncionKeyPressed(evt);
            }
        });

        labelGruposEdad.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelGruposEdad.setText(bundle.getString("LabelGruposEdad.Text"));
    
        botonGruposEdad.setText(bundle.getString("LabelBotonDefinir.Text"));
        botonGruposEdad.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonGruposEdadActionPerformed(evt);
            }
        });
        botonGruposEdad.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonGruposEdadKeyPressed(evt);
            }
        });
        
        jLabel1.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));
        

        jComboResultadosPara.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The items are fixed in the order index 0 both sexes, 1 men, 2 women. Reordering them
        // would change which index the controller sees. JComboBox reports a change as two
        // ItemEvents, DESELECTED for the old item and SELECTED for the new one, and both reach the
        // controller.
        jComboResultadosPara.setModel(new DefaultComboBoxModel<>( new String[] { bundle.getString("LabelHombresYMujeres.Text"), bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text") }));
        jComboResultadosPara.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jComboResultadosParaItemStateChanged(evt);
            }
        });

        // jPanel4 and jPanel5 hold no components. They only reserve space in jPanel1: 21 by 68 and
        // 42 by 31 pixels.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 68, Short.MAX_VALUE)
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 42, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 31, Short.MAX_VALUE)
        );

        // jPanel1 runs left to right: the jPanel4 spacer, the stacked cause and age-group rows, a
        // fixed 18-pixel gap, the results label (126 wide), the combo (138 wide) and the jPanel5
        // spacer.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(labelGruposEdad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(botonGruposEdad))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(labelCausasDefuncion, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(botonCausasDefuncion)))
                .addGap(18, 18, 18)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Vertically, the combo and its label sit 21 pixels below the top, beside the two stacked
        // definition rows.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                            .addComponent(labelCausasDefuncion)
                            .addComponent(botonCausasDefuncion)
                            .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(botonGruposEdad)
                            .addComponent(labelGruposEdad)))
                    .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1))))
                .addContainerGap())
        );

        // jPanel2 mirrors jPanel3 in size, 302 by 147 preferred. Here each row pairs a label with
        // an icon-only button that opens input.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null,bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N
        jPanel2.setPreferredSize(new Dimension(302, 147));

        labelAbrirTMCP.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirTMCP.setText("<html>"+bundle.getString("LabelAbrirTasasMCP.Text")+"</html>");

        labelAbrirMO.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        labelAbrirMO.setText(bundle.getString("LabelAbrirMortalidadObservada.Text"));

        // The two open buttons show the same icon and have no text, so only their labels tell them
        // apart. Both need the icon on the classpath, just like the window icon.
        botonAbrirMO.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirMO.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAbrirMOActionPerformed(evt);
            }
        });
        botonAbrirMO.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonAbrirMOKeyPressed(evt);
            }
        });

        botonAbrirTMCP.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        botonAbrirTMCP.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAbrirTMCPActionPerformed(evt);
            }
        });
        botonAbrirTMCP.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
               botonAbrirTMCPKeyPressed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The labels take at least 163 pixels and grow. The icon buttons, 37 and 38 wide, sit
        // centred in a column after an 18-pixel gap.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelAbrirTMCP, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE)
                    .addComponent(labelAbrirMO, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(botonAbrirMO, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAbrirTMCP, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelAbrirTMCP)
                    .addComponent(botonAbrirTMCP, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(labelAbrirMO)
                    .addComponent(botonAbrirMO))
                .addContainerGap())
        );

        // This border uses Arial, while the other titled borders in the window use SansSerif.
        jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12))); // NOI18N

        jCheckPantalla2.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Screen output starts selected and file output starts unselected. setSelected runs before
        // the listener is added, so this initial state sends no ItemEvent to the controller.
        jCheckPantalla2.setSelected(true);
        jCheckPantalla2.setText(bundle.getString("LabelEnPantalla.Text"));
        // Each toggle fires one ItemEvent, SELECTED or DESELECTED, and it goes to
        // controlador.jCheckPantallaItemStateChanged.
        jCheckPantalla2.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckPantalla2ItemStateChanged(evt);
            }
        });

        jCheckFichero.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
        // Toggles of jCheckFichero go to controlador.jCheckFicheroItemStateChanged, one event per
        // change.
        jCheckFichero.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                jCheckFicheroItemStateChanged(evt);
            }
        });

        GroupLayout jPanelPresentacion3Layout = new GroupLayout(jPanelPresentacion3);
        jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
        // Fixed gaps of 170, 83 and 159 pixels place the two check boxes near the middle of the
        // row.
        jPanelPresentacion3Layout.setHorizontalGroup(
            jPanelPresentacion3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanelPresentacion3Layout.createSequentialGroup()
                .addContainerGap(170, Short.MAX_VALUE)
                .addComponent(jCheckPantalla2)
                .addGap(83, 83, 83)
                .addComponent(jCheckFichero)
                .addGap(159, 159, 159))
        );
        jPanelPresentacion3Layout.setVerticalGroup(
            jPanelPresentacion3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPresentacion3Layout.createSequentialGroup()
                .addGroup(jPanelPresentacion3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCheckPantalla2)
                    .addComponent(jCheckFichero))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // From top to bottom the content pane holds jPanel1 at full width, then jPanel3 (331 wide)
        // beside jPanel2, then the output panel, then the button row. In the button row,
        // botonOcultar stays on the left and Calcular, Limpiar and Cerrar are pushed right by a
        // gap of at least 318 pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE))
                    .addComponent(jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonOcultar)
                        .addPreferredGap(ComponentPlacement.RELATED, 318, Short.MAX_VALUE)
                        .addComponent(botonCalcular)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(botonLimpiar)
                        .addPreferredGap(ComponentPlacement.RELATED)                        
                        .addComponent(botonCerrar)))
                .addContainerGap())
        );
        // Vertically, jPanel1 is fixed at 105 pixels and jPanel3 and jPanel2 at 134 each, with a
        // 4-pixel gap before the output panel. The four buttons share one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonOcultar)
                    .addComponent(botonCerrar)
                    .addComponent(botonLimpiar)
                    .addComponent(botonCalcular))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the window to these preferred sizes. The header width and height that the
        // constructor reads afterwards come from this pass.
        pack();
    }

    
////////////////////////////////////
// Acciones que disparan los botones 
    
 
    private void botonCalcularActionPerformed(ActionEvent evt) {
    	
    	// controlador is assigned only after initComponents returns, but the listeners are
    	// registered during it. An event that arrives in between is dropped here instead of
    	// causing a NullPointerException, and every handler below uses the same guard.
    	if (null != controlador) {
    		controlador.botonCalcularActionPerformed(evt);
    	}
    }
    
    private void botonCalcularKeyPressed(KeyEvent evt) {
    	
    	if (null != controlador) {
    		
    		// Key presses on botonCalcular go to the shared botonKeyPressed, not to a method for
    		// this button only.
    		controlador.botonKeyPressed(evt);
    	}
    }
    
    private void botonCerrarActionPerformed(ActionEvent evt) {
    	
    	if (null != controlador) {
    		
    		// botonCerrar's action is forwarded unchanged. The window's own close box does not
    		// pass through here; it simply disposes the window.
    		controlador.botonCerrarActionPerformed(evt);
    	}
   	    }
    
    private void botonLimpiarActionPerformed(ActionEvent evt) {
    	
    	if (null != controlador) {
    		
    	    controlador.botonLimpiarActionPerformed(evt);
    	}
    }

    private void botonLimpiarKeyPressed(KeyEvent evt) {
    	
    	if (null != controlador) {
    		
    		controlador.botonKeyPressed(evt);
    	}
    }
    
    private void botonCerrarKeyPressed(KeyEvent evt) {
    	
    	if (null != controlador) {
    		
    		controlador.botonKeyPressed(evt);
    	}
    }
 
private void botonOcultarActionPerformed(ActionEvent evt) {
	    	
	    	if (null != controlador) {
	    		
	    		// botonOcultar's action is forwarded to botonReducirActionPerformed, the one
	    		// controller method in this file whose name differs from its button's.
	    		controlador.botonReducirActionPerformed(evt);
	    	}
	    }

private void menuVistaActionPerformed(ActionEvent evt) {
	
	if (null != controlador) {
		
		// Choosing the plugin's menu item reaches the controller through here.
		controlador.menuVistaActionPerformed(evt);
}
}

 private void botonCausasDefuncionActionPerformed(ActionEvent evt) {
	  
	 if(null != controlador) {
		 
      // Opens whatever the controller does for defining causes.
      controlador.botonCausasDefuncionActionPerformed(evt);

	 }
 }

 private void jCheckPantalla2ItemStateChanged(ItemEvent evt) {
        
     if (null != controlador) {
         
       // The check box field is jCheckPantalla2, but its events go to
       // controlador.jCheckPantallaItemStateChanged.
       controlador.jCheckPantallaItemStateChanged(evt);
     }
 }

 private void jCheckFicheroItemStateChanged(ItemEvent evt) {
     
     if (null != controlador) {
         
       // jCheckFichero's SELECTED and DESELECTED events both arrive here, so the controller
       // receives each toggle.
       controlador.jCheckFicheroItemStateChanged(evt);
     }
 }

 private void botonCausasDefuncionKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }
 
 private void botonGruposEdadActionPerformed(java.awt.event.ActionEvent evt) {
	 
	 if (null != controlador) {
		 
		 // botonGruposEdad's action is forwarded unchanged.
		 controlador.botonGruposEdadActionPerformed(evt);
	 }
 }
 
 private void botonGruposEdadKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }

 private void botonAbrirTMCPActionPerformed(java.awt.event.ActionEvent evt) {
    
     if (null != controlador) {
    	 
         // botonAbrirTMCP maps to botonAutomaticoActionPerformed, while botonAbrirMO maps to
         // botonAutomaticoMOActionPerformed. Swapping these calls would swap which input each
         // button opens.
         controlador.botonAutomaticoActionPerformed(evt);
     }
 }
 
 private void botonAbrirTMCPKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }
 
 private void botonAbrirMOKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }
 
 private void botonOcultarKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }
 
 private void botonAbrirMOActionPerformed(java.awt.event.ActionEvent evt) {
     
     if (null != controlador) {
    	 
         // This is the MO counterpart of the call in botonAbrirTMCPActionPerformed.
         controlador.botonAutomaticoMOActionPerformed(evt);
     }
 }
 
 private void botonDefVerMOActionPerformed(ActionEvent evt) {
	 
	 if (null != controlador) {
		 
		 // botonDefVerMO's action and property changes go to the two controller methods that carry
		 // the same DefVerMO name.
		 controlador.botonDefVerMOActionPerformed(evt); 
	 }
 }
 
 private void botonDefVerMOPropertyChange(PropertyChangeEvent evt) {
	 
	 if (null != controlador) {
		 
		 controlador.botonDefVerMOPropertyChange(evt); 
	 }
}
 
 private void botonDefVerTMCPActionPerformed(ActionEvent evt) {
	 
	 if (null != controlador) {
		 
		 // botonDefVerTMCP's events go to controller methods named TablaMCP instead of DefVerTMCP.
		 controlador.botonTablaMCPActionPerformed(evt);
	 }
 }
 
 private void botonDefVerTMCPPropertyChange(PropertyChangeEvent evt) {
	
	 if (null != controlador) {
		 
		 // Receives every bound property change of botonDefVerTMCP, including those caused by the
		 // controller's own changes to the button.
		 controlador.botonTablaMCPPropertyChange(evt);
	 }
}
 private void jComboResultadosParaItemStateChanged(ItemEvent evt) {
	 
	 if (null != controlador) {
		 
		 // Called twice per combo change, once for deselecting the old item and once for selecting
		 // the new one.
		 controlador.jComboResultadosParaItemStateChanged(evt);
	 }
 }
 
 private void botonDefVerTMCPKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		// Like every button's key listener, this forwards to botonKeyPressed.
 		controlador.botonKeyPressed(evt);
 	}
 }

 private void botonDefVerMOKeyPressed(KeyEvent evt) {
 	
 	if (null != controlador) {
 		
 		controlador.botonKeyPressed(evt);
 	}
 }

 /**
  * Package-private, so classes in daltaRen.formularios, the controller among them, can
  * reach these components directly without the getters.
  */
 JButton botonAbrirMO;
 /**
  * The package-private buttons can be reached both through these fields and, for four of them,
  * through the getters above, and both routes return the same objects.
  */
 JButton botonAbrirTMCP;
 JButton botonCalcular;
 JButton botonCausasDefuncion;
 JButton botonCerrar;
 JButton botonOcultar;
 JButton botonDefVerMO;
 JButton botonDefVerTMCP;
 JButton botonGruposEdad;
 JButton botonLimpiar;
 /**
  * Declared as a raw JComboBox. Its items are the three bundle Strings at indexes 0 to 2, in the
  * order set in initComponents.
  */
 JComboBox jComboResultadosPara;
 /**
  * The labels are private and never change after initComponents sets them.
  */
 private JLabel labelCausasDefuncion;
 private JLabel labelAbrirTMCP;
 private JLabel labelDefVerTMCP;
 private JLabel labelGruposEdad;
 private JLabel labelAbrirMO;
 private JLabel labelDefVerMO;
 private JLabel jLabel1;
 /**
  * These panels only group and lay out components. jPanel4 and jPanel5 are the empty spacers
  * inside jPanel1.
  */
 private JPanel jPanel5;
 private JPanel jPanel1;
 private JPanel jPanel2;
 private JPanel jPanel3;
 private JPanel jPanel4;
 private JPanel jPanelPresentacion3;
 /**
  * jCheckFichero starts unselected and jCheckPantalla2 starts selected.
  */
 JCheckBox jCheckFichero;
 JCheckBox jCheckPantalla2;
 JScrollPane jScrollPane1;
 /**
  * Its model is the DefaultTableModel subclass built in initComponents, so getModel() can be cast
  * to DefaultTableModel. Its column classes stay fixed by the nine-entry types array.
  */
 JTable tablaCPSIIIndep;
 
}
