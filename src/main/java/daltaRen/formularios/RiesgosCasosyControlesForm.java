package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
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
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * This dialog has one table for the case-control inputs plus panels for automatic and manual
 * input. The controller does the work; every event handler here only forwards to it.
 */
public class RiesgosCasosyControlesForm extends PluginForm {

	private RiesgosCasosyControlesController		controlador;

	/**
	 * This is replaced by the constructor argument. The default of 1 is never seen once the
	 * constructor has run.
	 */
	int 									tipoVentana 			= 1;
	
	/**
	 * The bundle is loaded once, when the class is initialised. All labels and headers read their
	 * text from it when initComponents runs.
	 */
	public static ResourceBundle bundle = DaltaRenBundle.getBundle();

	JButton botonAbrirCasosExpMO;
	JButton botonAbrirOdds;
	JButton botonCalcular;
	JButton botonCausasDefuncion;
	JButton botonCerrar;
	JButton botonDefVerExpYMO;
	JButton botonDefVerOdds;
	JButton botonGruposEdad;
	JButton botonLimpiar;
	JButton botonOcultar;
	JCheckBox jCheckFichero;
	JCheckBox jCheckPantalla;
	JComboBox jComboResultadosPara;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanelPresentacion3;
	JScrollPane jScrollPane1;
	private JLabel labelAbrirCasosExpMO;
	private JLabel labelAbrirOdds;
	private JLabel labelCausasDefuncion;
	private JLabel labelDefVerExpYMO;
	private JLabel labelDefVerOdds;
	private JLabel labelGruposEdad;
	JMenuItem menuVista;
	JTable tablaCasosYControles;

	/**
	 * Creates new form RiesgosCasosyControlesForm
	 */
	public RiesgosCasosyControlesForm(java.awt.Frame parent, boolean modal, int tipoVentana) {
		
		super(parent, modal);
		
		// titulo must be set before initComponents, which copies it into the menu item and the
		// window title. Changing it later does not update them.
		titulo               = DaltaRenPlugin.tituloRiesgosCasosyControles;
		this.tipoVentana     = tipoVentana;
		
		// Only 2 selects the second title. Any other value keeps the first.
		if (tipoVentana == 2)        
			titulo = DaltaRenPlugin.tituloRiesgosCasosyControles2;
		
		initComponents();
		
		// MessageFormat treats single quotes in the bundle text as escapes, so the text must
		// follow its quoting rules even with no arguments: a doubled apostrophe shows as one. The
		// html wrapper lets the label wrap over several lines. It replaces the plain text set in
		// initComponents, so the wrapping applies only after that method returns.
		labelDefVerExpYMO.setText(
			    "<html>" +
			    MessageFormat.format(bundle.getString("LabelTablaProporcionCasosExpYMO.Text"), new Object[0]) +
			    "</html>"
			);
		
		// The controller is created only after every component exists, and it receives the form.
		// Until this line runs, controlador is null.
		this.controlador     = new RiesgosCasosyControlesController(this, parent);
		
		controlador.setPluginTransversalPolicy();
		
		this.controlador.configurartabla();
		
		// The window is centred last, after pack and the controller setup have fixed its size.
		// Centring earlier would use a stale size.
		new ColocarVentana().centrada(this, parent);
	}

	/**
	 * This returns the menu item the plugin uses to bring this window back into view.
	 */
	public JMenuItem getPluginMenu() {

		return menuVista;
	}

	public JButton getBotonCalcular() {
		return this.botonCalcular;
	}

	public JButton getBotonCerrar() {
		return this.botonCerrar;
	}

	public JButton getBotonOcultar() {
		return this.botonOcultar;
	}

	public JButton getBotonLimpiar() {
		return this.botonLimpiar;
	}	
    
	private void initComponents() {
        this.jScrollPane1 = new JScrollPane();
        // Selecting a cell starts editing it and selects the whole text, so typing replaces the
        // old value. editCellAt returns false when the cell cannot be edited, and then nothing is
        // selected. The cast holds only while the editor component is a JTextField, as with the
        // default Integer and Double editors; another editor would throw ClassCastException here.
        this.tablaCasosYControles = new JTable() {
		    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		        super.changeSelection(rowIndex, columnIndex, toggle, extend); 
		        // Para que se seleccione todo el texto
		        if (editCellAt(rowIndex, columnIndex)) {
		           ((JTextField) getEditorComponent()).selectAll();
		        }
		    } 
		};
        
        this.menuVista = new JMenuItem();
        this.botonOcultar = new JButton();
        this.botonCerrar = new JButton();
        this.botonLimpiar = new JButton();
        this.botonCalcular = new JButton();
        this.jPanel1 = new JPanel();
        this.labelCausasDefuncion = new JLabel();
        this.labelGruposEdad = new JLabel();
        this.botonCausasDefuncion = new JButton();
        this.botonGruposEdad = new JButton();
        this.jLabel1 = new JLabel();
        this.jComboResultadosPara = new JComboBox();
        this.jPanel2 = new JPanel();
        this.labelAbrirOdds = new JLabel();
        this.botonAbrirOdds = new JButton();
        this.labelAbrirCasosExpMO = new JLabel();
        this.botonAbrirCasosExpMO = new JButton();
        this.jPanel3 = new JPanel();
        this.labelDefVerOdds = new JLabel();
        this.botonDefVerOdds = new JButton();
        this.labelDefVerExpYMO = new JLabel();
        this.botonDefVerExpYMO = new JButton();
        this.jPanelPresentacion3 = new JPanel();
        this.jCheckPantalla = new JCheckBox();
        this.jCheckFichero = new JCheckBox();

        this.jScrollPane1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));

        this.tablaCasosYControles.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // The starting rows must hold values of the declared column classes: int literals box to
        // Integer and 0.0 to Double. The OR and P headers are fixed text and are not read from the
        // bundle.
        this.tablaCasosYControles.setModel(new DefaultTableModel(
            new Object [][] {
            	{ 1, 1, 1, 0.0, 0.0, 0 },
            	{ 1, 2, 1, 0.0, 0.0, 0 }
            },
            new String [] {
                bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("grupo.edad"), "OR", "P", bundle.getString("LabelSiglasMO.Text")
            }
        ) {
            // This has one entry per column, in the same order as the headers (six here).
            // getColumnClass indexes it directly, so adding a column without a type throws
            // ArrayIndexOutOfBoundsException. The classes choose the renderer and editor, and the
            // editor parses input to Integer or Double.
            Class[] types = new Class [] {
                java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class, java.lang.Double.class , java.lang.Integer.class
            };

            public Class getColumnClass(int columnIndex) {
                return this.types [columnIndex];
            }
        });
        // The table starts disabled. The controller is expected to enable it through
        // configurartabla or later calls.
        this.tablaCasosYControles.setEnabled(false);
        // With reordering off, view column indices always equal model indices, so code may use
        // either.
        this.tablaCasosYControles.getTableHeader().setReorderingAllowed(false);
        this.jScrollPane1.setViewportView(this.tablaCasosYControles);
        this.tablaCasosYControles.getTableHeader().setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // The model always has six columns here. The guard only matters if the model is built with
        // none.
        if (this.tablaCasosYControles.getColumnModel().getColumnCount() > 0) {
            this.tablaCasosYControles.getColumnModel().getColumn(0).setResizable(false);
            this.tablaCasosYControles.getColumnModel().getColumn(1).setResizable(false);
            this.tablaCasosYControles.getColumnModel().getColumn(2).setResizable(false);
            this.tablaCasosYControles.getColumnModel().getColumn(3).setResizable(false);
            this.tablaCasosYControles.getColumnModel().getColumn(4).setResizable(false);
            this.tablaCasosYControles.getColumnModel().getColumn(5).setResizable(false);
        }

        // The menu item carries titulo as both its text and its name, so both change with
        // tipoVentana.
        this.menuVista.setText(titulo);
        this.menuVista.setName(titulo);
        this.menuVista.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		menuVistaActionPerformed(evt);
        	}
        });

        // Closing the window disposes it instead of just hiding it. botonOcultar is the route for
        // hiding.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
		// getResource returns null when the path is not on the classpath, and ImageIcon then
		// fails. A missing icon file therefore stops the form from being built. The same holds for
		// the open icons below.
		setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        this.botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
        this.botonOcultar.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonOcultarActionPerformed(evt);
        	}
        });
        this.botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonOcultarKeyPressed(evt);
        	}
        });
        
        this.botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
        this.botonCerrar.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonCerrarActionPerformed(evt);
        	}
        });
        this.botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonCerrarKeyPressed(evt);
        	}
        });

        this.botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        this.botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonLimpiarActionPerformed(evt);
        	}
        });
        this.botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonLimpiarKeyPressed(evt);
        	}
        });

        this.botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
        this.botonCalcular.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonCalcularActionPerformed(evt);
        	}
        });
        this.botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonCalcularKeyPressed(evt);
        	}
        });

        // An empty title still draws the titled frame, with no text.
        this.jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        this.labelCausasDefuncion.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.labelCausasDefuncion.setText(bundle.getString("LabelCausasDefuncion.Text"));

        this.labelGruposEdad.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.labelGruposEdad.setText(bundle.getString("LabelGruposEdad.Text"));

        this.botonCausasDefuncion.setText(bundle.getString("LabelBotonDefinir.Text"));
        this.botonCausasDefuncion.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonCausasDefuncionActionPerformed(evt);
        	}
        });
        this.botonCausasDefuncion.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonCausasDefuncionKeyPressed(evt);
        	}
        });

        this.botonGruposEdad.setText(bundle.getString("LabelBotonDefinir.Text"));
        this.botonGruposEdad.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonGruposEdadActionPerformed(evt);
        	}
        });
        this.botonGruposEdad.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonGruposEdadKeyPressed(evt);
        	}
        });

        this.jLabel1.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));

        this.jComboResultadosPara.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // The item order fixes each choice's index: 0 is men and women, 1 is men, 2 is women.
        this.jComboResultadosPara.setModel(new DefaultComboBoxModel(new String[] {bundle.getString("LabelHombresYMujeres.Text"), bundle.getString("LabelHombres.Text"), bundle.getString("LabelMujeres.Text")}));
        this.jComboResultadosPara.addItemListener(new java.awt.event.ItemListener() {
        	public void itemStateChanged(java.awt.event.ItemEvent evt) {
        		jComboResultadosParaItemStateChanged(evt);
        	}
        });

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        // The 76 margins on both sides and the fixed 126 width of the causes label set this
        // panel's preferred width. The age groups label stretches to match the causes row.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(jPanel1Layout.createSequentialGroup()
        				.addGap(76, 76, 76)
        				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
        						.addGroup(jPanel1Layout.createSequentialGroup()
        								.addComponent(this.labelCausasDefuncion, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
        								.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        								.addComponent(this.botonCausasDefuncion))
        								.addGroup(jPanel1Layout.createSequentialGroup()
        										.addComponent(this.labelGruposEdad, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        										.addComponent(this.botonGruposEdad)))
        										.addGap(37, 37, 37)
        										.addComponent(this.jLabel1)
        										.addGap(18, 18, 18)
        										.addComponent(this.jComboResultadosPara, 0, 136, Short.MAX_VALUE)
        										.addGap(76, 76, 76))
        			);
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(jPanel1Layout.createSequentialGroup()
        				.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        						.addGroup(jPanel1Layout.createSequentialGroup()
        								.addContainerGap()
        								.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        										.addComponent(this.labelCausasDefuncion)
        										.addComponent(this.botonCausasDefuncion))
        										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        												.addComponent(this.botonGruposEdad)
        												.addComponent(this.labelGruposEdad)))
        												.addGroup(jPanel1Layout.createSequentialGroup()
        														.addGap(28, 28, 28)
        														.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        																.addComponent(this.jLabel1)
        																.addComponent(this.jComboResultadosPara, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
        																.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);

        this.jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaAutomatica.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

        this.labelAbrirOdds.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.labelAbrirOdds.setText(bundle.getString("LabelAbrirOR.Text"));

        this.botonAbrirOdds.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        this.botonAbrirOdds.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonAbrirOddsActionPerformed(evt);
        	}
        });
        this.botonAbrirOdds.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonAbrirOddsKeyPressed(evt);
        	}
        });

        this.labelAbrirCasosExpMO.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // The html wrapper makes the text wrap inside the fixed 232 width the panel layout gives
        // this label.
        this.labelAbrirCasosExpMO.setText("<html>" + bundle.getString("LabelAbrirProporcionCasosExpYMO.Text") + "</html>");

        this.botonAbrirCasosExpMO.setIcon(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/abrir_Pequeno.png"))); // NOI18N
        this.botonAbrirCasosExpMO.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonAbrirCasosExpMOActionPerformed(evt);
        	}
        });
        this.botonAbrirCasosExpMO.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonAbrirCasosExpMOKeyPressed(evt);
        	}
        });

        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        this.jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addComponent(this.labelAbrirCasosExpMO, GroupLayout.PREFERRED_SIZE, 232, GroupLayout.PREFERRED_SIZE)
                	.addComponent(this.labelAbrirOdds, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addComponent(this.botonAbrirCasosExpMO, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                	.addComponent(this.botonAbrirOdds, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
            	.addGap(14, 14, 14)
            	.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            		.addComponent(this.botonAbrirOdds, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
            		.addComponent(this.labelAbrirOdds))
            	.addGap(18, 18, 18)
            	.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
            		.addComponent(this.botonAbrirCasosExpMO)
            		.addComponent(this.labelAbrirCasosExpMO))
            	.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.jPanel3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderEntradaManual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

        this.labelDefVerOdds.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.labelDefVerOdds.setText(bundle.getString("LabelTablaOR.Text"));

        this.botonDefVerOdds.setText(bundle.getString("LabelBotonDefinir.Text"));
        this.botonDefVerOdds.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonDefVerOddsActionPerformed(evt);
        	}
        });
        // Button property changes are sent to the controller, not just clicks. botonDefVerExpYMO
        // below does the same.
        this.botonDefVerOdds.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
        	public void propertyChange(java.beans.PropertyChangeEvent evt) {
        		botonDefVerOddsPropertyChange(evt);
        	}
        });
        this.botonDefVerOdds.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonDefVerOddsKeyPressed(evt);
        	}
        });

        this.labelDefVerExpYMO.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // This plain text lasts only until the constructor swaps in the html version.
        this.labelDefVerExpYMO.setText(MessageFormat.format(bundle.getString("LabelTablaProporcionCasosExpYMO.Text"), new Object[0])); // NOI18N
        this.labelDefVerExpYMO.setVerticalAlignment(SwingConstants.BOTTOM);  
        
        this.botonDefVerExpYMO.setText(bundle.getString("LabelBotonDefinir.Text"));
        this.botonDefVerExpYMO.addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent evt) {
        		botonDefVerExpYMOActionPerformed(evt);
        	}
        });
        this.botonDefVerExpYMO.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
        	public void propertyChange(java.beans.PropertyChangeEvent evt) {
        		botonDefVerExpYMOPropertyChange(evt);
        	}
        });
        this.botonDefVerExpYMO.addKeyListener(new java.awt.event.KeyAdapter() {
        	public void keyPressed(java.awt.event.KeyEvent evt) {
        		botonDefVerExpYMOKeyPressed(evt);
        	}
        });

        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // This column group is not resizable, so it stays at its preferred width, which is the
        // widest preferred width of its members. The Exp/MO label asks for 0 width, so the column
        // takes the 205 of the OR label. The Exp/MO label is then stretched to 205 and its html
        // text wraps there, rather than asking for one long line.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
            	.addContainerGap()
            	.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            		.addComponent(this.labelDefVerExpYMO, GroupLayout.Alignment.TRAILING, 0, 0, Short.MAX_VALUE)
            		.addComponent(this.labelDefVerOdds, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE))
            	.addGap(18, 18, 18)
            	.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            		.addComponent(this.botonDefVerOdds, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
            		.addComponent(this.botonDefVerExpYMO, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
            		.addContainerGap())
        );
        // The Exp/MO button sits under a 0 to 21 gap, and its label is bottom aligned with 5 below
        // it. As the wrapped label grows taller, the button moves down with its last line.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
            	.addContainerGap()
            	.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            		.addComponent(this.labelDefVerOdds)
            		.addComponent(this.botonDefVerOdds))
            		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            		.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            			.addGroup(jPanel3Layout.createSequentialGroup()
            				.addGap(0, 21, Short.MAX_VALUE)
            				.addComponent(this.botonDefVerExpYMO))
            				.addGroup(jPanel3Layout.createSequentialGroup()
            					.addComponent(this.labelDefVerExpYMO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            					.addGap(5, 5, 5)))
            					.addContainerGap())
        );

        this.jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderPresentarResultados.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", Font.BOLD, 12)));

        this.jCheckPantalla.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        // The check box is selected before its listener is added, so no ItemEvent fires for this
        // initial state.
        this.jCheckPantalla.setSelected(true);
        this.jCheckPantalla.setText(bundle.getString("LabelEnPantalla.Text"));
        this.jCheckPantalla.addItemListener(new java.awt.event.ItemListener() {
        	public void itemStateChanged(java.awt.event.ItemEvent evt) {
        		jCheckPantallaItemStateChanged(evt);
        	}
        });

        this.jCheckFichero.setFont(new java.awt.Font("SansSerif", Font.PLAIN, 12));
        this.jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
        this.jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
        	public void itemStateChanged(java.awt.event.ItemEvent evt) {
        		jCheckFicheroItemStateChanged(evt);
        	}
        });

        GroupLayout jPanelPresentacion3Layout = new GroupLayout(this.jPanelPresentacion3);
        this.jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
        jPanelPresentacion3Layout.setHorizontalGroup(
            jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanelPresentacion3Layout.createSequentialGroup()
                    .addContainerGap(151, Short.MAX_VALUE)
                    .addComponent(this.jCheckPantalla, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addGap(110, 110, 110)
                    .addComponent(this.jCheckFichero, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                    .addGap(159, 159, 159))
        );
        jPanelPresentacion3Layout.setVerticalGroup(
            jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelPresentacion3Layout.createSequentialGroup()
            	.addGroup(jPanelPresentacion3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            		.addComponent(this.jCheckFichero)
            		.addComponent(this.jCheckPantalla))
            		.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The top column group is not resizable, so all panels and the button row share the width
        // of the widest one. The stretchable gap after Ocultar pushes it to the left and keeps the
        // other three buttons on the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
            	.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            	.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
            		.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            			.addComponent(this.botonOcultar)
            			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            			.addComponent(this.botonCalcular)
            			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            			.addComponent(this.botonLimpiar)
            			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            			.addComponent(this.botonCerrar))
            			.addComponent(this.jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            			.addComponent(this.jPanelPresentacion3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            			.addGroup(layout.createSequentialGroup()
            				.addComponent(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            				.addComponent(this.jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
            				.addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            	.addContainerGap()
            	.addComponent(this.jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            	.addGap(18, 18, 18)
            	.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            		.addComponent(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            		.addComponent(this.jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            		.addComponent(this.jPanelPresentacion3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            		.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            		.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            			.addComponent(this.botonLimpiar)
            			.addComponent(this.botonCalcular)
            			.addComponent(this.botonCerrar)
            			.addComponent(this.botonOcultar))
            			.addContainerGap())
        );
        
        // pack sizes the dialog from the layouts' preferred sizes, and the window is not resizable
        // afterwards. Layout changes therefore change the fixed size of the window.
        pack();
    }     
    
    /**
     *   Eventos
     *  =========
     */
	private void menuVistaActionPerformed(java.awt.event.ActionEvent evt) {

		// Listeners are attached inside initComponents, before controlador is assigned. Any event
		// arriving earlier is dropped here rather than throwing NullPointerException. Every
		// handler below follows the same rule.
		if (null != controlador)
			controlador.menuVistaActionPerformed(evt);
	}
	
	private void botonCerrarKeyPressed(java.awt.event.KeyEvent evt) {

		// Every button sends key presses to the same controller method, which must tell the source
		// apart from the event.
		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}
	
	private void botonCerrarActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonCerrarActionPerformed(evt);
	}
	
	private void botonLimpiarKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}
	
	private void botonLimpiarActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonLimpiarActionPerformed(evt);
	}

	private void botonCalcularKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}
	
	private void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonCalcularActionPerformed(evt);
	}
	
	private void botonOcultarActionPerformed(java.awt.event.ActionEvent evt) {

		// The hide button is handled by the controller's botonReducirActionPerformed.
		if (null != controlador)
			controlador.botonReducirActionPerformed(evt);
	}
	
	private void jCheckPantallaItemStateChanged(java.awt.event.ItemEvent evt) { 
		
		if (null != controlador)
			controlador.jCheckPantallaItemStateChanged(evt);
	}
	
	private void jCheckFicheroItemStateChanged(java.awt.event.ItemEvent evt) { 

		if (null != controlador)
			controlador.jCheckFicheroItemStateChanged(evt);
	}    
	
	private void botonCausasDefuncionActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonCausasDefuncionActionPerformed(evt);
	}

	private void botonGruposEdadActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonGruposEdadActionPerformed(evt);
	}

	private void botonAbrirOddsActionPerformed(java.awt.event.ActionEvent evt) { 
		
		if (null != controlador)
			controlador.botonAutomaticoActionPerformed(evt);
	}

	private void botonAbrirCasosExpMOActionPerformed(java.awt.event.ActionEvent evt) { 
		
		if (null != controlador)
			controlador.botonAutomaticoActionPerformedCasosExpMO(evt);
	}

	private void botonDefVerOddsActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonDefVerOddsActionPerformed(evt);
	}

	private void botonDefVerExpYMOActionPerformed(java.awt.event.ActionEvent evt) {

		if (null != controlador)
			controlador.botonDefVerExpYMOActionPerformed(evt);
	}

	private void botonDefVerOddsPropertyChange(java.beans.PropertyChangeEvent evt) { 
		
		if (null != controlador)
			controlador.botonDefVerOddsPropertyChange(evt);
	}

	private void botonDefVerExpYMOPropertyChange(java.beans.PropertyChangeEvent evt) {

		if (null != controlador)
			controlador.botonDefVerExpYMOPropertyChange(evt);
	}

	private void botonAbrirOddsKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonAbrirCasosExpMOKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonOcultarKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonCausasDefuncionKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonGruposEdadKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void jComboResultadosParaItemStateChanged(java.awt.event.ItemEvent evt) {

		if (null != controlador)
			controlador.jComboResultadosParaItemStateChanged(evt);
	}

	private void botonDefVerOddsKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}

	private void botonDefVerExpYMOKeyPressed(java.awt.event.KeyEvent evt) {

		if (null != controlador)
			controlador.botonKeyPressed(evt);
	}
}
