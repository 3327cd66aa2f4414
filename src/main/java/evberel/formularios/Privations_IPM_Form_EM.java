/*
 * Builds the window of a multidimensional poverty plugin and passes every user action on to a
 * Privations_IPM_Controller_EM. The constructor first lays out all components. It then installs a
 * twelve-column input table, with a text identifier column followed by eleven integer columns.
 * Next it creates the controller and, in a fixed order, asks it to style the table, set the focus
 * traversal order, clear the form and reload after filtering. Each private handler forwards its
 * event only once the controller reference exists, because the listeners are registered before
 * that reference is assigned. The controller then reaches the widgets through the getters and
 * through the public or package-private fields declared at the end.
 */
package evberel.formularios;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginForm;

import filtro.vistas.JPanelFiltro;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import evberel.interfaz.Privations_Pluggin_PE;
import evberel.peldetro.EvberelBundle;

/**
 * Formulario de implementación del plugin 'IPM - Alkire y Foster'. Calcula el 
 * Ratio Headcount (H) Intensidad de Poverty Multidimensional (IPM).
 */
public class Privations_IPM_Form_EM extends PluginForm
{
	/** Referencia al controlador del formulario del plugin */
	private final Privations_IPM_Controller_EM               controlador;
	/** Conjunto de etiquetas de internacionalización 	 */
	private final static ResourceBundle bundle = EvberelBundle.getBundle();

	/**
	 * Constructor de la clase.
	 * 
	 * @param parent Ventana padre del formulario.
	 * @param modal  Formulario modal.
	 */
	public Privations_IPM_Form_EM(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		// The title must be set before initComponents runs, because that method reads titulo for
		// the menu item's text, for its name and for the window title. If this line moved below
		// initComponents, all three would be built from an unset value.
		this.titulo = Privations_Pluggin_PE.Title_Privations_IPM;
		// initComponents registers its listeners while controlador is still unassigned. Every
		// handler below therefore checks for null, so any event delivered during construction is
		// ignored instead of raising a NullPointerException.
		initComponents();
		
		/* Definir la tabla y su modelo de datos */
		entradaJTable.setModel(new DefaultTableModel(
				  new Object[][] 
								  {
				                   {"1",    new Integer(0),   new Integer(0),    new Integer(0),   new Integer(0),   new Integer(0), new Integer(0),   new Integer(0),   new Integer(0),   new Integer(0),   new Integer(0),   new Integer(0)},                   
								  },
				  new String[]    
						      {
		                        bundle.getString("ind_id.Text")                       ,
		                        bundle.getString("ind_IPM_EDUC.Text1")         + " 1" , 
		                        bundle.getString("ind_IPM_EDUC.Text1")         + " 2" , 
		                        bundle.getString("ind_IPM_SALUD.Text1")        + " 1" , 
		                        bundle.getString("ind_IPM_SALUD.Text1")        + " 2" , 
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 1" ,  
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 2" , 
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 3" , 
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 4" , 
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 5" , 
		                        bundle.getString("ind_IPM_NIVELVIDA.Text1")    + " 6" ,
		                        bundle.getString("ind_IPM_njHOGAR.Text1")             ,
						      }) 
				  {
							// Column classes line up with the twelve headers: index 0 is the
							// String identifier and indices 1 to 11 are Integer. JTable therefore
							// uses its number renderer and editor for those eleven cells. The
							// array must stay as long as the header list, or getColumnClass throws
							// ArrayIndexOutOfBoundsException for the extra column.
							Class[] types = new Class [] 
									        {
						                    java.lang.String.class, java.lang.Integer.class,  java.lang.Integer.class,  java.lang.Integer.class,  java.lang.Integer.class, 
						                    java.lang.Integer.class, java.lang.Integer.class,  java.lang.Integer.class,  java.lang.Integer.class,  java.lang.Integer.class, 
						                    java.lang.Integer.class, java.lang.Integer.class
										    };
					        @Override
					        public Class getColumnClass(int columnIndex) 
					        {
					            // Reports the declared class whatever the cell actually holds. For
					            // example, column 5 answers Integer even if other code later
					            // stores a value of another type there with setValueAt, because
					            // DefaultTableModel does not check stored values.
					            return types[columnIndex];
					        }
				       });
	   
	   
		
		/* Crea una referencia al controlador del formulario */
		this.controlador = new Privations_IPM_Controller_EM(this,parent);
		/* Configurar el aspecto de la tabla */
		this.controlador.configurartabla();
	
	    /* Configurar el orden de recorrido del foco */
		this.controlador.setPluginTransversalPolicy ();  
		/* Limpiar el formulario al iniciar */
	    this.controlador.botonLimpiarActionPerformed ();
	    /* Forzar a que cuando se aplique el filtro y haya los mismos datos que la ultima */
	    /* vez,se muestre el resultado y se preparen los datos a procesar.                */ 
	    this.controlador.alAplicarFiltroRecargarPantalla ();
	    
	    // Passing null centres the window on the screen. This call comes last, after pack() in
	    // initComponents has fixed the window size and after the controller has cleared and
	    // reloaded the form.
	    setLocationRelativeTo(null);
	}
	
	/**
	 * Obtiene el menu del plugin. 
	 * 
	 * @return Menu del plugin.
	 */
	public JMenuItem getPluginMenu()
	{
	   // Returns the single menu item built in initComponents. Its text and name are the plugin
	   // title, and its action goes to the controller's menuVistaActionPerformed. Every call
	   // returns the same instance.
	   return menuVista;
	}

	/**
	 * Obtiene el boton Calcular del plugin. 
	 * 
	 * @return Botón Calcular del plugin.
	 */
	public JButton getBotonCalcular()
	{
	    // Returns the button whose clicks and key presses are already wired to the controller.
	    // Listeners added by a caller are added alongside that wiring and do not replace it.
	    return botonCalcular;
	}

	/**
	 * Obtiene el boton Cerrar del plugin. 
	 * 
	 * @return Botón Cerrar del plugin.
	 */
	public JButton getBotonCerrar()
	{
	    // Same instance on every call. A click reaches botonCerrarActionPerformed, and a key press
	    // reaches the shared static key handler.
	    return botonCerrar;
	}
	
	/**
	 * Obtiene el boton Ocultar del plugin. 
	 * 
	 * @return Botón Ocultar del plugin.
	 */
	public JButton getBotonOcultar() 
	{
	   // Clicks on this button go to the controller's botonReducirActionPerformed rather than to a
	   // method named after the button.
	   return   botonOcultar;
	}
	   
	/**
	 * Obtiene el boton Limpiar del plugin. 
	 * 
	 * @return Botón Limpiar del plugin.
	 */
	public JButton getBotonLimpiar() 
    { 
 	   // The click goes to the controller's overload of botonLimpiarActionPerformed that takes the
 	   // event. The constructor calls a no-argument overload of the same name.
 	   return   botonLimpiar;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
	@SuppressWarnings("serial")
	private void initComponents() 
	{
        // Every component is created before any is configured. The listener and layout code
        // further down refers across these fields, and none of them may still be null when it
        // runs.
        jScrollPaneTabla = new JScrollPane();
        // Anonymous JTable subclass. Whenever a cell is selected by mouse or keyboard, the table
        // enters edit mode and selects all of the editor's text, so typed input replaces the old
        // value instead of being appended to it.
        entradaJTable = new JTable()
        {
            public void changeSelection (int row, int column, boolean toggle,
                                         boolean extend)
            {
                super.changeSelection (row, column, toggle, extend);
                // editCellAt returns false for cells that cannot be edited, so the cast is reached
                // only when an editor is active. It relies on the editor component being a
                // JTextField, which holds for JTable's default editors of String and Number
                // columns.
                if (editCellAt (row, column))
                {
                    ((JTextField) getEditorComponent ()).selectAll ();
                }
             }
        };
        menuVista = new JMenuItem();
        botonOcultar = new JButton();
        botonCerrar = new JButton();
        botonLimpiar = new JButton();
        botonCalcular = new JButton();
        jPanel2 = new JPanel();
        jPanel7 = new JPanel();
        jLabel2 = new JLabel();
        jSpinner_NumUnidades = new JSpinner();
        jPanel8 = new JPanel();
        jBBotonAutomatico = new JButton();
        jLabel3 = new JLabel();
        filtro = new JPanelFiltro ();
        jPanel5 = new JPanel();
        jCheckBox_OrdRes = new JCheckBox();
        jPanelPresentacion = new JPanel();
        jCheckPantalla = new JCheckBox ();
        jCheckFichero = new JCheckBox ();
        jLabel7 = new JLabel();
        jButDefTablaDatos = new JButton();

        // Autoscroll lets a drag that leaves the visible area scroll the viewport along with it.
        jScrollPaneTabla.setAutoscrolls(true);
        // Tamaño del panel de la tabla de datos: el controlador reparte este ancho entre las columnas
        // antes de que la tabla se muestre por primera vez.
        jScrollPaneTabla.setSize(488, 177);

        entradaJTable.setFont(new Font("Arial", 0, 12));
        // This four-column, two-row model exists only while the form is being built. The
        // constructor replaces it with the twelve-column model as soon as initComponents returns,
        // so column settings that depend on the model belong after that replacement.
        entradaJTable.setModel(new DefaultTableModel(
		        new Object [][]    
		        {
                  {"1",new Long(0), new Double(0.0), new Double(0.0)},
                  {"2",new Long(0), new Double(0.0), new Double(0.0)},
		        },
		        new String []
		        {
                  "Unidades", "Poblaci\u00f3n", "Socioecon\u00f3mica", "Salud 1"
		        }) 
		{
		    // One class for each of the four headers above. The Long and Double entries are Number
		    // subclasses, so JTable picks its numeric renderer and editor for them.
		    Class[] types = new Class [] 
                            {
                              java.lang.String.class, 
                              java.lang.Long.class, 
                              java.lang.Double.class, 
                              java.lang.Double.class
		                    };
		    @Override
		    public Class getColumnClass(int columnIndex)
		    {
		        return types[columnIndex];
		    }
		});
        // With auto-resize off, each column keeps its own width and the table may grow wider than
        // the viewport. The scroll pane then shows a horizontal scroll bar instead of squeezing
        // every column into the visible width.
        entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Column selection plus the default row selection enables single-cell selection. Together
        // with the changeSelection override, this edits exactly the cell the user picked.
        entradaJTable.setColumnSelectionAllowed(true);
        // Header dragging is disabled, so the columns on screen always appear in the same order as
        // in the model.
        entradaJTable.getTableHeader().setReorderingAllowed(false);
        entradaJTable.getTableHeader().setFont(new Font("Arial", 0, 12));
        jScrollPaneTabla.setViewportView(entradaJTable);

        // titulo was assigned by the constructor before this method ran. The menu item uses it as
        // both its display text and its component name.
        menuVista.setText(titulo);
        menuVista.setName(titulo);
        menuVista.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                menuVistaActionPerformed(evt);
            }
        });

        // Closing the window disposes of it. On a close request, the windowClosing listener below
        // also calls the controller's liberarAsistente.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(titulo);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // The icon is resolved from the class path root, so the image must be packaged at exactly
        // that path for the window to get its icon.
        setIconImage(new ImageIcon(getClass().getResource("/recursos/iconos/icono14x142.jpg")).getImage());
        // The window cannot be resized. pack() at the end of this method fixes its size to the
        // preferred size of the layout.
        setResizable(false);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent evt)
            {
                formWindowClosing(evt);
            }
        });

        // All button captions come from the shared bundle. getString throws
        // MissingResourceException if a key is missing.
        botonOcultar.setText(bundle.getString("JButton_Hide.Text"));
        botonOcultar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonOcultarActionPerformed(evt);
            }
        });

        botonCerrar.setText(bundle.getString("JButton_Close.Text"));
        botonCerrar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonCerrarActionPerformed(evt);
            }
        });
        // Cerrar, Limpiar, Calcular and both data-input buttons route key presses to one static
        // controller method, botonKeyPressed. Keyboard behaviour for every button is therefore
        // changed in a single place.
        botonCerrar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                botonCerrarKeyPressed(evt);
            }
        });

        botonLimpiar.setText(bundle.getString("JButton_Clean.Text"));
        botonLimpiar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonLimpiarActionPerformed(evt);
            }
        });
        botonLimpiar.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                botonLimpiarKeyPressed(evt);
            }
        });

        botonCalcular.setText(bundle.getString("JButton_Calculate.Text"));
        botonCalcular.setToolTipText("");
        botonCalcular.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                botonCalcularActionPerformed(evt);
            }
        });
        botonCalcular.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                botonCalcularKeyPressed(evt);
            }
        });

        // Untitled border that draws a frame around the whole input area held by jPanel2.
        jPanel2.setBorder(BorderFactory.createTitledBorder(""));

        // Bold SansSerif 12 titled border for the manual-input section, which holds the unit-count
        // label and spinner.
        jPanel7.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Manual.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // This label's font comes from the application-wide settings in Aplicacion, unlike the
        // table, which uses a fixed Arial 12.
        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra())); 
        jLabel2.setText(bundle.getString("JLabel_DataIn_Manual_NumeroDatos.Text"));
        // Initial value 1, minimum 1, no upper bound (null) and step 1, so the count can never be
        // zero or negative. For example, pressing the down arrow at 1 leaves the value at 1.
        jSpinner_NumUnidades.setModel(new SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));
        // Fires on every value change, including each arrow click, and forwards it to the
        // controller's jSpinnerNumDatosStateChanged.
        jSpinner_NumUnidades.addChangeListener(new ChangeListener()
        {
            public void stateChanged(ChangeEvent evt)
            {
                jSpinner_NumUnidadesStateChanged(evt);
            }
        });
        // Focus gain and focus loss are reported separately, to jSpinnerFocusGained and
        // jSpinnerFocusLost on the controller.
        jSpinner_NumUnidades.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent evt)
            {
                jSpinner_NumUnidadesFocusGained(evt);
            }
            public void focusLost(FocusEvent evt)
            {
                jSpinner_NumUnidadesFocusLost(evt);
            }
        });

        // Horizontal layout of the manual panel: a margin, the label, an unrelated-sized gap, then
        // the spinner fixed at 56 pixels. The trailing gap may stretch up to Short.MAX_VALUE, so
        // any extra width ends up after the spinner.
        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(jSpinner_NumUnidades, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Label and spinner share a baseline, so their text lines up vertically whatever font size
        // Aplicacion supplies.
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel7Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel2)
                        .addComponent(jSpinner_NumUnidades, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Bold SansSerif 12 titled border for the automatic-input section, which holds the
        // open-data button and the filter panel.
        jPanel8.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("JPanel_DataIn_Automat.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12))); // NOI18N

        // The button shows only this class-path icon and has no text caption.
        jBBotonAutomatico.setIcon(new ImageIcon(getClass().getResource("/evberel/recursos/iconos/abrir_Pequeno.png")));
        jBBotonAutomatico.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jBBotonAutomaticoActionPerformed(evt);
            }
        });
        jBBotonAutomatico.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                 jBBotonAutomaticoKeyPressed(evt);
            }
        });

         jLabel3.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra())); 
         jLabel3.setText(bundle.getString("JLabel_DataIn_Automat_AbrirDatos.Text"));
         // The filter panel is drawn without a border of its own, inside the titled border of
         // jPanel8.
         filtro.setBorder(null);
         // Focus gain and focus loss both call handlers that can only set the filtered flag to
         // true, and only while the filter is selected. Neither handler ever resets the flag.
         filtro.addFocusListener(new FocusAdapter()
         {
             public void focusGained(FocusEvent evt)
             {
            	 filtroFocusGained(evt);
             }
             public void focusLost(FocusEvent evt)
             {
            	 filtroFocusLost(evt);
             }
         });
         // Every property change of the filter panel reaches jCheckBoxFiltroPropertyChanged,
         // whatever the property name, because this listener applies no filtering of its own.
         filtro.addPropertyChangeListener(new PropertyChangeListener()
         {
        	 public void propertyChange(PropertyChangeEvent evt)
        	 {
        		 filtrojCheckBoxPropertyChanged (evt);
        	 }
         });
         
         GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
         jPanel8.setLayout(jPanel8Layout);
         // Open-data row: a 16-pixel indent, then the label and the 41-pixel button. The filter
         // panel sits below them, right-aligned through the TRAILING group.
         jPanel8Layout.setHorizontalGroup(
             jPanel8Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel8Layout.createSequentialGroup()
                     .addGap(16, 16, 16)
                     .addGroup(jPanel8Layout.createParallelGroup(Alignment.TRAILING)
                         .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addGroup(jPanel8Layout.createSequentialGroup()
                             .addComponent(jLabel3)
                             .addPreferredGap(ComponentPlacement.RELATED)
                             .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)))
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );
         // The button is fixed at 25 pixels high and the label at 14, both top-aligned in one row.
         // An unrelated-sized gap separates that row from the filter panel.
         jPanel8Layout.setVerticalGroup(
             jPanel8Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel8Layout.createSequentialGroup()
                     .addContainerGap()
                     .addGroup(jPanel8Layout.createParallelGroup(Alignment.LEADING)
                         .addComponent(jBBotonAutomatico, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                         .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE))
                     .addPreferredGap(ComponentPlacement.UNRELATED)
                     .addComponent(filtro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         // Titled border for the calculation options, which contain only the result-ordering check
         // box.
         jPanel5.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_Calcular.Text")));

         // Selected by default and given no listener. Its state matters only to code that reads
         // the public field jCheckBox_OrdRes.
         jCheckBox_OrdRes.setSelected(true);
         jCheckBox_OrdRes.setText(bundle.getString("JLabel_Ordenar.Text"));
         GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
         jPanel5.setLayout(jPanel5Layout);
         // A fixed 29-pixel indent before the check box; any remaining width goes to the trailing
         // gap.
         jPanel5Layout.setHorizontalGroup(
             jPanel5Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel5Layout.createSequentialGroup()
                     .addGap(29, 29, 29)
                     .addComponent(jCheckBox_OrdRes)
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );
         jPanel5Layout.setVerticalGroup(
             jPanel5Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel5Layout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(jCheckBox_OrdRes)
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         // Titled border for the output options, which choose between screen and file.
         jPanelPresentacion.setBorder(BorderFactory.createTitledBorder(bundle.getString("JPanel_SaveRes.Text")));

         // Screen output starts selected and file output unselected. setSelected runs before the
         // listener is attached, so this initial state sends no event to the controller.
         jCheckPantalla.setSelected(true);
         jCheckPantalla.setText(bundle.getString("JLabel_SaveRes_Pant.Text"));
         jCheckPantalla.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
            	jCheckPantallaItemStateChanged(evt);
            }
         });
         // No setSelected call here, so this check box starts unselected, which is the Swing
         // default.
         jCheckFichero.setText(bundle.getString("JLabel_SaveRes_File.Text"));
         jCheckFichero.addItemListener(new ItemListener()
         {
            public void itemStateChanged(ItemEvent evt)
            {
            	jCheckFicheroItemStateChanged(evt);
            }
         });
         
         GroupLayout jPanelPresentacionLayout = new GroupLayout(jPanelPresentacion);
         jPanelPresentacion.setLayout(jPanelPresentacionLayout);
         // Fixed gaps of 69 and 67 pixels place the two check boxes; the trailing gap is at least
         // 75 pixels and may stretch.
         jPanelPresentacionLayout.setHorizontalGroup(
        	jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
        			.addGroup(jPanelPresentacionLayout.createSequentialGroup()
        					.addGap(69, 69, 69)
        					.addComponent(jCheckPantalla)
        					.addGap(67, 67, 67)
        					.addComponent(jCheckFichero)
        					.addContainerGap(75, Short.MAX_VALUE))
        			);
        	jPanelPresentacionLayout.setVerticalGroup(
        		jPanelPresentacionLayout.createParallelGroup(Alignment.LEADING)
        			.addGroup(jPanelPresentacionLayout.createSequentialGroup()
        					.addContainerGap()
        					.addGroup(jPanelPresentacionLayout.createParallelGroup(Alignment.BASELINE)
        							.addComponent(jCheckPantalla)
        							.addComponent(jCheckFichero))
        					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        			);         

         // Right alignment keeps the label's text flush against the definir button placed to its
         // right.
         jLabel7.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra())); 
         jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
         jLabel7.setText(bundle.getString("JLabel_DataIn_Manual_TablaDatos.Text"));
         
         // Like every bundle lookup in this form, getString throws MissingResourceException if
         // this exact key is absent.
         jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
         jButDefTablaDatos.addActionListener(new ActionListener()
	        {
	            public void actionPerformed(ActionEvent evt)
	            {
	            	jButDefTablaDatosActionPerformed(evt);
	            }
	        });
	     jButDefTablaDatos.addKeyListener(new KeyAdapter()
		        {
		            public void keyPressed(KeyEvent evt)
		            {
		            	jButDefTablaDatosKeyPressed(evt);
		            }
		        });
	     
         // The top part pairs the manual panel and the table-definition row with the automatic
         // panel, after an 18-pixel gap. Below them, the ordering and output panels sit in a
         // non-resizable parallel group with a Short.MAX_VALUE maximum. Both therefore take the
         // width of the wider of the two.
         GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
         jPanel2.setLayout(jPanel2Layout);
         jPanel2Layout.setHorizontalGroup(
             jPanel2Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel2Layout.createSequentialGroup()
                     .addContainerGap()
                     .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                         .addGroup(jPanel2Layout.createSequentialGroup()
                             .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                                 .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                 .addGroup(Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                     .addGap(29, 29, 29)
                                     .addComponent(jLabel7)
                                     .addPreferredGap(ComponentPlacement.RELATED)
                                     .addComponent(jButDefTablaDatos, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
                             .addGap(18, 18, 18)
                             .addComponent(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                         .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING, false)
                             .addComponent(jPanel5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                             .addComponent(jPanelPresentacion, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );
         // The automatic panel shares a non-resizable group with the column holding the manual
         // panel and the definition row. With its Short.MAX_VALUE maximum, it stretches to that
         // column's combined height.
         jPanel2Layout.setVerticalGroup(
             jPanel2Layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(jPanel2Layout.createSequentialGroup()
                     .addContainerGap()
                     .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                         .addGroup(jPanel2Layout.createSequentialGroup()
                             .addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                             .addPreferredGap(ComponentPlacement.UNRELATED)
                             .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                     .addComponent(jButDefTablaDatos)
                                     .addComponent(jLabel7)))
                         .addComponent(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                     .addPreferredGap(ComponentPlacement.UNRELATED)
                     .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED)
                     .addComponent(jPanelPresentacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );

         // Content pane: jPanel2 on top. Below it, Ocultar sits on the left and Calcular, Limpiar
         // and Cerrar on the right, pushed apart by a stretchable gap. The group is non-resizable,
         // so the button row is exactly as wide as jPanel2.
         GroupLayout layout = new GroupLayout(getContentPane());
         getContentPane().setLayout(layout);
         layout.setHorizontalGroup(
             layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                     .addContainerGap()
                     .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                         .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                         .addGroup(layout.createSequentialGroup()
                             .addComponent(botonOcultar)
                             .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                             .addComponent(botonCalcular)
                             .addPreferredGap(ComponentPlacement.RELATED)
                             .addComponent(botonLimpiar)
                             .addPreferredGap(ComponentPlacement.RELATED)
                             .addComponent(botonCerrar)))
                     .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
         );
         // At least 16 pixels separate the main panel from the button row. The container gap at
         // the bottom keeps the buttons off the window edge.
         layout.setVerticalGroup(
             layout.createParallelGroup(Alignment.LEADING)
                 .addGroup(layout.createSequentialGroup()
                     .addContainerGap()
                     .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(ComponentPlacement.RELATED, 16, Short.MAX_VALUE)
                     .addGroup(layout.createParallelGroup(Alignment.LEADING)
                         .addComponent(botonOcultar)
                         .addComponent(botonCalcular)
                         .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                             .addComponent(botonLimpiar)
                             .addComponent(botonCerrar)))
                     .addContainerGap())
         );

         // Sizes the window to the preferred size of this layout. Because the window is not
         // resizable, this size is final, and the constructor later centres the window using it.
         pack();
    }

	/**
	 * Invoca al método del controlador para realizar el cálculo.
	 * 
	 * @param evt Evento acción.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt)
	{
		// Skips clicks delivered before the constructor assigns controlador. Every handler below
		// uses the same guard.
		if (null!=this.controlador)
		   this.controlador.botonCalcularActionPerformed(evt);
	}
	
	/**
	 * Invoca al método del controlador para manejar la tecla pulsada sobre el
	 * botón Calcular.
	 * 
	 * @param evt Evento de teclado.
	 */
	private void botonCalcularKeyPressed(KeyEvent evt)
	{
		// Calls the shared static key handler. The instance check only decides whether the call
		// happens at all.
		if (null!=this.controlador)
	    	Privations_IPM_Controller_EM.botonKeyPressed(evt);
	}
	
	/**
	 * Invoca al método del controlador para manejar el cierre del formulario.
	 * 
	 * @param evt Evento acción.
	 */
	private void botonCerrarActionPerformed(ActionEvent evt)
	{
		// The Cerrar click goes through this method, while a title-bar close request goes through
		// formWindowClosing instead.
		if (null!=this.controlador)
		    this.controlador.botonCerrarActionPerformed(evt);
	}
	
	/**
	 * Invoca al método del controlador para borrar los títulos, comentarios 
	 * y datos del formulario.
	 * 
	 * @param evt Evento acción.
	 */
	private void botonLimpiarActionPerformed(ActionEvent evt)
	{
		// Forwards the event to the controller's clearing overload. The constructor calls the
		// no-argument overload once at start-up.
		if (null!=this.controlador)
           this.controlador.botonLimpiarActionPerformed(evt);
	}
	 
	/**
	 * Invoca al método del controlador para manejar la tecla pulsada sobre el
	 * botón Limpiar.
	 * 
	 * @param evt Evento de teclado.
	 */
	private void botonLimpiarKeyPressed(KeyEvent evt)
	{
		// Same static handler as the other buttons, so Limpiar reacts to keys exactly as Calcular
		// and Cerrar do.
		if (null!=this.controlador)
		    Privations_IPM_Controller_EM.botonKeyPressed(evt);
	}
	
	/**
	 * Invoca al método del controlador para manejar la tecla pulsada sobre el
	 * botón Cerrar.
	 * 
	 * @param evt Evento de teclado.
	 */
	private void botonCerrarKeyPressed(KeyEvent evt)
	{
		if (null!=this.controlador)
		    Privations_IPM_Controller_EM.botonKeyPressed(evt);
	}
	 
	/**
	 * Invoca al método del controlador para reducir el formulario.
	 * 
	 * @param evt Evento acción.
	 */
	private void botonOcultarActionPerformed(ActionEvent evt) 
	{
		// The Ocultar button maps to botonReducirActionPerformed. The window is brought back
		// through the menu item handled in menuVistaActionPerformed.
		if (null!=this.controlador)
	       this.controlador.botonReducirActionPerformed(evt);  
	}
	
	/**
	 * Invoca al método del controlador para restaurar el formulario.
	 * 
	 * @param evt Evento acción.
	 */
    private void menuVistaActionPerformed(ActionEvent evt)
    {     
    	// Triggered from the plugin menu item returned by getPluginMenu.
    	if (null!=this.controlador)
    	   this.controlador.menuVistaActionPerformed (evt);      
    }
    
    /**
     * Invoca al método del controlador para abrir los datos. 
     * 
	 * @param evt Evento acción.
     * 
     **/
	private void jBBotonAutomaticoActionPerformed(ActionEvent evt)
    {
    	// Forwards to botonAutomaticoActionPerformed, whose name differs from this handler's.
    	if (null!=this.controlador)
    	   this.controlador.botonAutomaticoActionPerformed(evt);
    }
	
	 /**
	  * Invoca al método del controlador para definir tabla
	  * 
	  * @param evt Evento acción.
	  * 
	  **/
	private void jButDefTablaDatosActionPerformed(ActionEvent evt)
    {
    	// Forwards the definir button click to the controller method of the same name.
    	if (null!=this.controlador)
    	   this.controlador.jButDefTablaDatosActionPerformed(evt);
    }
	
	/**
	 * Invoca al método del controlador para manejar la tecla pulsada sobre el
	 * botón de abrir datos.
	 * 
	 * @param evt Evento de teclado.
	 * 
	 **/
	private void jBBotonAutomaticoKeyPressed(KeyEvent evt)
    {
		// Key presses on the open-data button share the same static handler as the other buttons.
		if (null!=this.controlador)
	        Privations_IPM_Controller_EM.botonKeyPressed(evt);
    }
	
	/**
	 * Invoca al método del controlador para manejar la tecla pulsada sobre el
	 * botón de definir tabla.
	 * 
	 * @param evt Evento de teclado.
	 * 
	 **/
	private void jButDefTablaDatosKeyPressed(KeyEvent evt)
    {
		if (null!=this.controlador)
	        Privations_IPM_Controller_EM.botonKeyPressed(evt);
    }
	
	/**
	 * Invoca al método del controlador cuando el usuario selecciona el check de
	 * presentación de resultados.
	 * 
	 * @param evt Evento de estado.
	 **/
	private void jCheckPantallaItemStateChanged(ItemEvent evt)
	{
		// The screen and file check boxes each have their own controller method, called once for
		// each selection or deselection.
		if (null!=this.controlador)
	        this.controlador.jCheckPantallaItemStateChanged(evt);
	}
	
	 /**
	 * Invoca al método del controlador cuando el usuario selecciona el check de
	 * presentación de resultados.
	 * 
	 * @param evt Evento de estado.
	 **/
	private void jCheckFicheroItemStateChanged(ItemEvent evt)
	{
		// Fires only after construction, because the check box's initial unselected state raises
		// no event.
		if (null!=this.controlador)
	        this.controlador.jCheckFicheroItemStateChanged(evt);
	}
	
	/**
	 * Invoca al método del controlador cuando el usuario inserta el numero de unidades.
	 * 
	 * @param evt Evento foco
	 **/
	private void jSpinner_NumUnidadesFocusGained(FocusEvent evt)
	{
		// Reports focus arriving on the spinner, paired with the focus-lost handler that follows.
		if (null!=this.controlador)
		    this.controlador.jSpinnerFocusGained(evt);
	}
	
	/**
	 * Invoca al método del controlador cuando el usuario finaliza inserción
	 * del numero de unidades.
	 * 
	 * @param evt Evento foco
	 **/
	private void jSpinner_NumUnidadesFocusLost(FocusEvent evt)
	{
		// Pairs with the focus-gained handler so the controller sees both the start and the end of
		// editing the count.
		if (null!=this.controlador)
		    this.controlador.jSpinnerFocusLost(evt);
	}
	
	/**
	 * Invoca al método del controlador cuando el usuario cambie el numero de unidades.
	 * 
	 * @param evt Evento cambio de estado.
	 **/
	private void jSpinner_NumUnidadesStateChanged(ChangeEvent evt)
	{
		// Called for every accepted value. Values below the model minimum of 1 never reach here.
		if (null!=this.controlador)
		    this.controlador.jSpinnerNumDatosStateChanged(evt);
	}
	
	
	/**
	 * Invoca al método del controlador cuando cambia una propiedad del filtro.
	 * 
	 * @param evt Evento cambio de propiedad.
	 **/
	private void filtrojCheckBoxPropertyChanged(PropertyChangeEvent evt)
	{
		// Forwards the raw property event unchanged, so the controller must check the property
		// name itself.
		if (null!=this.controlador)
			this.controlador.jCheckBoxFiltroPropertyChanged(evt);   
	}
    
	/**
	 * Marca los datos como filtrados si el filtro está seleccionado al perder
	 * el foco.
	 * 
	 * @param evt Evento de foco
	 **/
	private void filtroFocusLost(FocusEvent evt)
	{
		// getEstaSeleccionado is tested on every focus change. If the filter is deselected, the
		// flag keeps its earlier value instead of being cleared.
		if ((null!=this.controlador)&&(this.filtro.getEstaSeleccionado()))
	        this.controlador.setDatosFiltrados(true);
	}
	
	/**
	 * Marca los datos como filtrados si el filtro está seleccionado al ganar
	 * el foco.
	 * 
	 * @param evt Evento de foco.
	 **/
	private void filtroFocusGained(FocusEvent evt)
	{
		// Same rule as on focus loss, so the flag becomes true whichever focus event first finds
		// the filter selected.
		if ((null!=this.controlador)&&(this.filtro.getEstaSeleccionado()))
		    this.controlador.setDatosFiltrados(true);
	}
    
    /**
     * Invoca al método del controlador para cerrar el formulario.
     * 
     * @param evt Evento de ventana.
     **/
    private void formWindowClosing(WindowEvent evt)
    { 
    	// Runs on a window close request such as the title-bar close box, before the window is
    	// disposed according to DISPOSE_ON_CLOSE.
    	if (null!=this.controlador)
           this.controlador.liberarAsistente();
    }

    /**
     * Package-private buttons, reachable by the controller in this package as well as through the
     * getters.
     */
    JButton botonCalcular;
    JButton botonCerrar;
    JButton botonLimpiar;
    JButton botonOcultar;
    JButton jButDefTablaDatos;
    JButton jBBotonAutomatico;
    /**
     * Public option widgets. Code outside the form may read or change them directly, so renaming
     * them affects those users.
     */
    public JCheckBox jCheckBox_OrdRes; 
    public JCheckBox jCheckPantalla;
    public JCheckBox jCheckFichero; 
    public JSpinner  jSpinner_NumUnidades;
    JMenuItem menuVista;
    /**
     * Public filter panel. Its selection state drives setDatosFiltrados in the focus handlers.
     */
    public JPanelFiltro filtro;
    JScrollPane jScrollPaneTabla;
    private JLabel jLabel2;
    public JPanel jPanelPresentacion;
    private JLabel jLabel7;
    private JLabel jLabel3;
    private JPanel jPanel2;
    private JPanel jPanel5;
    private JPanel jPanel7;
    private JPanel jPanel8;
    /**
     * After construction it holds the twelve-column model. Its editors follow the column classes
     * declared in that model.
     */
    JTable entradaJTable;

}
