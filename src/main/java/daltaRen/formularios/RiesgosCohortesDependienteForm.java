/*
 * Builds a Swing dialog for entering risks, prevalences and observed mortality by cause, sex and
 * age group, choosing which sexes the results cover, choosing screen or file output, and launching
 * the calculation. The constructor runs initComponents to create every widget, then creates a
 * RiesgosCohortesDependienteController for this form, and only then asks it to set the traversal
 * policy and configure the table. Each widget listener calls a private handler that forwards the
 * event to the controller only when the controlador field is non-null, so events raised while the
 * widgets are still being built are dropped. The controller sits in this same package, so it
 * reaches the widgets through the package-private fields as well as through the public getters.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginForm;

import daltaRen.interfaz.DaltaRenPlugin;
import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

/**
 * Dialog form built on PluginForm; the titulo field it assigns is inherited, and the controller it
 * creates does the work behind every button.
 */
public class RiesgosCohortesDependienteForm extends PluginForm {

  /**
   * Inicializacion. Crea controlador
   */
  public RiesgosCohortesDependienteForm(Frame parent, boolean modal) {
    // The parent frame and modal flag go to PluginForm first; parent is also used later for the
    // controller and for centring the window.
    super(parent, modal);
    // The title has to be set before initComponents, because that method reads titulo for the menu
    // item's text and name and for the window title; moving this line after it would leave all
    // three with whatever titulo held before.
    this.titulo = DaltaRenPlugin.tituloRiesgosCohortes;
    // Builds and packs every widget while controlador is still null, so any listener that fires
    // during this call reaches a handler that does nothing.
    initComponents();
    // Aumenta la altura de la cabecera de la tabla
    int ancho = (int) this.tablaCohortesDep.getTableHeader().getSize()
        .getWidth();
    // The header size is read only after initComponents has called pack, because before layout the
    // header has no real size; a header laid out 20 pixels tall gets a preferred height of 30
    // below, with its width unchanged.
    int alto = (int) this.tablaCohortesDep.getTableHeader().getSize()
        .getHeight();
    // Only the preferred size changes, so the extra 10 pixels take effect on the next layout of
    // the scroll pane header, not on the window that pack has already sized.
    this.tablaCohortesDep.getTableHeader().setPreferredSize(new Dimension(
        ancho, alto + 10));

    // Crea controlador
    this.controlador = new RiesgosCohortesDependienteController(this, parent);
    // The traversal policy and the table configuration are set up by the controller, and both need
    // the controller to exist, so they cannot move above its creation.
    this.controlador.setPluginTransversalPolicy();
    this.controlador.configurartabla();

    // Coloca la ventana centrada en la principal
    new ColocarVentana().centrada(this, parent);
  }

  /**
   * Getters
   */
  public javax.swing.JMenuItem getPluginMenu() {
    // Returns the menu item built in initComponents, whose text and name are the dialog title;
    // null before initComponents has run.
    return this.menuVista;
  }
  
  /**
   * Exposes the calculate button so code outside the form, such as the controller, can reach it,
   * for example to enable or disable it.
   */
  public javax.swing.JButton getBotonCalcular() {
    return this.botonCalcular;
  }

  public javax.swing.JButton getBotonCerrar() {
    return this.botonCerrar;
  }
  public javax.swing.JButton getBotonOcultar() {
    return this.botonOcultar;
  }
  public javax.swing.JButton getBotonLimpiar() {
    return this.botonLimpiar;
  }

  /**
   * Inicializacion de componentes
   */

  private void initComponents() {
    // Creates the widgets, gives each its text, font and listener, lays them out in four bordered
    // panels plus a button row with GroupLayout, and packs the window; the constructor relies on
    // pack having been called here.
    this.jScrollPane1 = new javax.swing.JScrollPane();
    // Redefine la tabla para arrancar la edicion con un solo click
    this.tablaCohortesDep = new javax.swing.JTable() {
      @Override
      public void changeSelection(int rowIndex, int vColIndex,
                                  boolean toggle, boolean extend) {
        // The normal selection change runs first, so the selected row and column are updated
        // before editing starts in that same cell.
        super.changeSelection(rowIndex, vColIndex, toggle, extend);
        // editCellAt returns true only when the cell is editable and its editor was installed; the
        // cast holds because every column is Integer or Double, whose default Swing editors are
        // text fields, and selectAll makes the first key typed replace the old value instead of
        // appending to it.
        if (editCellAt(rowIndex, vColIndex)) {
          ( (javax.swing.JTextField) getEditorComponent()).selectAll();
        }
      }
    };
    this.menuVista = new javax.swing.JMenuItem();
    this.botonOcultar = new javax.swing.JButton();
    this.botonCerrar = new javax.swing.JButton();
    this.botonLimpiar = new javax.swing.JButton();
    this.botonCalcular = new javax.swing.JButton();
    this.jPanel3 = new javax.swing.JPanel();
    this.labelDefVerRiesgos = new javax.swing.JLabel();
    this.labelDefVerPrevalencias = new javax.swing.JLabel();
    this.labelDefVerMO = new javax.swing.JLabel();
    this.botonDefVerRiesgos = new javax.swing.JButton();
    this.botonDefVerPrevalencias = new javax.swing.JButton();
    this.botonDefVerMO = new javax.swing.JButton();
    this.jPanel2 = new javax.swing.JPanel();
    this.labelAbrirRiesgos = new javax.swing.JLabel();
    this.botonAbrirRiesgos = new javax.swing.JButton();
    this.labelAbrirPrevalencias = new javax.swing.JLabel();
    this.botonAbrirPrevalencias = new javax.swing.JButton();
    this.labelAbrirMO = new javax.swing.JLabel();
    this.botonAbrirMO = new javax.swing.JButton();
    this.jPanel1 = new javax.swing.JPanel();
    this.labelCausasDefuncion = new javax.swing.JLabel();
    this.botonCausasDefuncion = new javax.swing.JButton();
    this.labelGruposEdad = new javax.swing.JLabel();
    this.botonGruposEdad = new javax.swing.JButton();
    this.jLabel1 = new javax.swing.JLabel();
    this.jComboResultadosPara = new javax.swing.JComboBox<>();
    this.jPanelPresentacion3 = new javax.swing.JPanel();
    this.jCheckPantalla2 = new javax.swing.JCheckBox();
    this.jCheckFichero = new javax.swing.JCheckBox();

    // The font of the scroll pane is set alongside the table's, both plain SansSerif at 12 points
    // (style 0 is plain).
    this.jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N

    // Plain 12-point SansSerif for the cell text; the header font is set separately below.
    this.tablaCohortesDep.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
    // Four starting rows, all for cause 1: sex 1 with age groups 1 and 2, then sex 2 with age
    // groups 1 and 2; the five Double columns start at 0.0 and the last Integer column at 0. The
    // first three headers and the last come from the bundle, while the middle five are literal
    // HTML so the header shows subscripts.
    this.tablaCohortesDep.setModel(new javax.swing.table.DefaultTableModel(
        new Object[][] {
                       {
                       new Integer(1), new Integer(1), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0),
                       new Double(0.0), new Double(0.0), new Integer(0)}, {
                       new Integer(1), new Integer(1), new Integer(2), new Double(0.0), new Double(0.0), new Double(0.0),
                       new Double(0.0), new Double(0.0), new Integer(0)}, {
                       new Integer(1), new Integer(2), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0),
                       new Double(0.0), new Double(0.0), new Integer(0)}, {
                       new Integer(1), new Integer(2), new Integer(2), new Double(0.0), new Double(0.0), new Double(0.0),
                       new Double(0.0), new Double(0.0), new Integer(0)}
    },
        new String[] {bundle.getString("LabelCausa.Text"), bundle.getString(
        "LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
        "<html>R<sub>f</sub></html>",
        "<html>R<sub>exf</sub></html>",
        "<html>P<sub>nf</sub></html>",
        "<html>P<sub>f</sub></html>",
        "<html>P<sub>exf</sub></html>",
        bundle.getString("LabelSiglasMO.Text")}) {
      // One class per column, nine in all, matching the nine headers; adding a column without
      // extending this array makes getColumnClass throw ArrayIndexOutOfBoundsException for the new
      // index.
      Class[] types = new Class[] {
          Integer.class, Integer.class, Integer.class,
          Double.class, Double.class, Double.class, Double.class, Double.class,
          Integer.class
      };

      // The returned class picks the default renderer and editor: Integer and Double columns are
      // right-aligned and edited as numbers, so typing text that is not a number leaves the cell
      // in error instead of storing a string.
      public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
      }
    });
    // The table starts disabled, so it takes no mouse or keyboard input until something enables it
    // again.
    this.tablaCohortesDep.setEnabled(false);
    // Columns cannot be dragged to new places, which keeps view index equal to model index; the
    // fixed indexes in the width calls below and the types array depend on that.
    this.tablaCohortesDep.getTableHeader().setReorderingAllowed(false);
    this.jScrollPane1.setViewportView(this.tablaCohortesDep);

    // The header text matches the cells at plain 12 points and is set before the constructor reads
    // the header size.
    this.tablaCohortesDep.getTableHeader().setFont(new java.awt.Font("SansSerif",
        0, 12));
    // These are relative starting widths rather than exact pixels; the table spreads the available
    // width across them, so column 2, the age group, gets the largest share with 30 against 10 for
    // every other column.
    this.tablaCohortesDep.getColumnModel().getColumn(0).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(1).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(2).setPreferredWidth(30);
    this.tablaCohortesDep.getColumnModel().getColumn(3).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(4).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(5).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(6).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(7).setPreferredWidth(10);
    this.tablaCohortesDep.getColumnModel().getColumn(8).setPreferredWidth(10);

    // The menu item shows the dialog title and carries it as its component name, so both follow
    // whatever titulo held at this point.
    this.menuVista.setText(this.titulo);
    this.menuVista.setName(this.titulo); // NOI18N
    // Choosing the menu item forwards its event to the controller through
    // menuVistaActionPerformed.
    this.menuVista.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        menuVistaActionPerformed(evt);
      }
    });

    // Closing the window from its frame disposes of the dialog; the Ocultar button follows a
    // separate path through the controller's botonReducirActionPerformed.
    this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    this.setTitle(this.titulo);
    // The icon is read from the classpath; if the resource is missing, getResource returns null
    // and building the ImageIcon fails, which stops the form from being created.
    this.setIconImage(new ImageIcon(getClass().getResource(
        "/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
    // With resizing off, the size fixed by pack at the end of initComponents is the size the user
    // keeps.
    this.setResizable(false);

    // Clicks on Ocultar go to botonOcultarActionPerformed, which calls the controller's
    // botonReducirActionPerformed.
    this.botonOcultar.setText(bundle.getString("LabelBotonOcultar.Text"));
    this.botonOcultar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonOcultarActionPerformed(evt);
      }
    });
    // Every button in the form gets the same kind of key listener, and each one ends in the single
    // static RiesgosCohortesDependienteController.botonKeyPressed, so key handling is shared by
    // all buttons.
    this.botonOcultar.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonOcultarKeyPressed(evt);
      }
    });


    // Cerrar's click handler goes to the controller's botonCerrarActionPerformed, separate from
    // the window close operation set above.
    this.botonCerrar.setText(bundle.getString("LabelBotonCerrar.Text"));
    this.botonCerrar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonCerrarActionPerformed(evt);
      }
    });
    this.botonCerrar.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonCerrarKeyPressed(evt);
      }
    });
    // Limpiar's click goes to the controller's botonLimpiarActionPerformed.
    this.botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
    this.botonLimpiar.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonLimpiarActionPerformed(evt);
      }
    });
    this.botonLimpiar.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonLimpiarKeyPressed(evt);
      }
    });

    // Calcular's click goes to the controller's botonCalcularActionPerformed.
    this.botonCalcular.setText(bundle.getString("LabelBotonCalcular.Text"));
    this.botonCalcular.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonCalcularActionPerformed(evt);
      }
    });
    this.botonCalcular.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonCalcularKeyPressed(evt);
      }
    });


    // Panel for manual entry, with a bold 12-point title (style 1 is bold) taken from the bundle.
    this.jPanel3.setBorder(BorderFactory.createTitledBorder(null,
        bundle.getString("TituloBorderEntradaManual.Text"),
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("SansSerif", 1, 12)));

    // Labels in this panel are plain 12-point SansSerif with text from the bundle.
    this.labelDefVerRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelDefVerRiesgos.setText(bundle.getString("LabelTablaRiesgos.Text"));

    this.labelDefVerPrevalencias.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelDefVerPrevalencias.setText(bundle.getString(
        "LabelTablaPrevalencias.Text"));

    this.labelDefVerMO.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelDefVerMO.setText(bundle.getString(
        "LabelTablaMortalidadObservada.Text"));

    // All three Definir buttons show the same bundle text, so only their position next to their
    // labels tells them apart.
    this.botonDefVerRiesgos.setText(bundle.getString("LabelBotonDefinir.Text"));
    this.botonDefVerRiesgos.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonDefVerRiesgosActionPerformed(evt);
      }
    });
    // The listener hears every bound property change on the button, not only clicks; changes
    // raised while initComponents runs reach botonDefVerRiesgosPropertyChange before the
    // controller exists and are dropped by its null check.
    this.botonDefVerRiesgos.addPropertyChangeListener(new java.beans.
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        botonDefVerRiesgosPropertyChange(evt);
      }
    });
    // Key presses go to the shared static key handler, as with every other button.
    this.botonDefVerRiesgos.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonDefVerRiesgosKeyPressed(evt);
      }
    });

    // Same bundle text as the other Definir buttons; clicks reach
    // botonTablaPrevalenciasActionPerformed on the controller.
    this.botonDefVerPrevalencias.setText(bundle.getString(
        "LabelBotonDefinir.Text"));
    this.botonDefVerPrevalencias.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonDefVerPrevalenciasActionPerformed(evt);
      }
    });
    // As with the risks button, every property change of this button is forwarded, here to
    // botonTablaPrevalenciasPropertyChange.
    this.botonDefVerPrevalencias.addPropertyChangeListener(new java.beans.
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        botonDefVerPrevalenciasPropertyChange(evt);
      }
    });
    this.botonDefVerPrevalencias.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonDefVerPrevalenciasKeyPressed(evt);
      }
    });

    // Third Definir button of the manual panel; clicks reach botonTablaMortalidadActionPerformed.
    this.botonDefVerMO.setText(bundle.getString("LabelBotonDefinir.Text"));
    this.botonDefVerMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonDefVerMOActionPerformed(evt);
      }
    });
    // Property changes of this button reach botonTablaMortalidadPropertyChange once the controller
    // exists.
    this.botonDefVerMO.addPropertyChangeListener(new java.beans.
        PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        botonDefVerMOPropertyChange(evt);
      }
    });
    this.botonDefVerMO.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonDefVerMOKeyPressed(evt);
      }
    });

    // Horizontally each label can stretch from a preferred 183 or 187 pixels while each button
    // stays fixed at 71 pixels; the risks and prevalences rows share one column pair, while the
    // mortality row is its own trailing sequence with an 8-pixel gap, and 31 pixels close the
    // right edge.
    javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    jPanel3Layout.setHorizontalGroup(
        jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(jPanel3Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel3Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                      jPanel3Layout.createSequentialGroup()
                                      .addComponent(this.labelDefVerMO,
                                                    javax.swing.GroupLayout.
                                                    DEFAULT_SIZE, 183,
                                                    Short.MAX_VALUE)
                                      .addGap(8, 8, 8)
                                      .addComponent(this.botonDefVerMO,
                                                    javax.swing.GroupLayout.
                                                    PREFERRED_SIZE,
                                                    71,
                                                    javax.swing.GroupLayout.
                                                    PREFERRED_SIZE))
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                                      jPanel3Layout.createSequentialGroup()
                                      .addGroup(jPanel3Layout.
                                                createParallelGroup(javax.
        swing.GroupLayout.Alignment.TRAILING)
                                                .addComponent(this.
        labelDefVerRiesgos, javax.swing.GroupLayout.DEFAULT_SIZE, 187,
                                                              Short.MAX_VALUE)
                                                .addComponent(this.
        labelDefVerPrevalencias, javax.swing.GroupLayout.DEFAULT_SIZE, 187,
                                                              Short.MAX_VALUE))
                                      .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED)
                                      .addGroup(jPanel3Layout.createParallelGroup(javax.
        swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(this.
        botonDefVerPrevalencias, javax.swing.GroupLayout.Alignment.TRAILING,
                                                              javax.swing.GroupLayout.
        PREFERRED_SIZE,
                                                              71,
                                                              javax.swing.GroupLayout.
        PREFERRED_SIZE)
                                                .addComponent(this.
        botonDefVerRiesgos, javax.swing.GroupLayout.Alignment.TRAILING,
                                                              javax.swing.GroupLayout.
        PREFERRED_SIZE,
                                                              71,
                                                              javax.swing.GroupLayout.
        PREFERRED_SIZE)))).addGap(31, 31, 31))
    );
    // Vertically the three rows are stacked with 18-pixel gaps; the first two align label and
    // button on their text baseline and the third centres them, and a stretchable bottom gap
    // absorbs extra height.
    jPanel3Layout.setVerticalGroup(
        jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(jPanel3Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel3Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.BASELINE)
                            .addComponent(this.labelDefVerRiesgos)
                            .addComponent(this.botonDefVerRiesgos))
                  .addGap(18, 18, 18)
                  .addGroup(jPanel3Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.BASELINE)
                            .addComponent(this.labelDefVerPrevalencias)
                            .addComponent(this.botonDefVerPrevalencias))
                  .addGap(18, 18, 18)
                  .addGroup(jPanel3Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.CENTER)
                            .addComponent(this.labelDefVerMO)
                            .addComponent(this.botonDefVerMO))
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
                                   Short.MAX_VALUE))
    );

    // Panel for automatic entry, titled from the bundle in bold 12 points; its three buttons open
    // tables rather than define them.
    this.jPanel2.setBorder(BorderFactory.createTitledBorder(null,
        bundle.getString("TituloBorderEntradaAutomatica.Text"),
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("SansSerif", 1, 12)));

    // Each label in this panel names the table that the icon button beside it opens.
    this.labelAbrirRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelAbrirRiesgos.setText(bundle.getString("LabelAbrirRiesgos.Text"));

    // These buttons have an icon and no text; the same classpath image is loaded separately for
    // each of the three buttons.
    this.botonAbrirRiesgos.setIcon(new ImageIcon(getClass().getResource(
        "/daltaRen/recursos/iconos/abrir_Pequeno.png")));
    // Clicks reach the controller's botonAutomaticoActionPerformed, the one automatic handler
    // whose name has no suffix.
    this.botonAbrirRiesgos.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonAbrirRiesgosActionPerformed(evt);
      }
    });
    this.botonAbrirRiesgos.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonAbrirRiesgosKeyPressed(evt);
      }
    });

    this.labelAbrirPrevalencias.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelAbrirPrevalencias.setText(bundle.getString(
        "LabelAbrirPrevalencias.Text"));

    this.botonAbrirPrevalencias.setIcon(new ImageIcon(getClass().getResource(
        "/daltaRen/recursos/iconos/abrir_Pequeno.png")));
    // Clicks on the prevalences icon reach botonAutomaticoPrevalenciasActionPerformed.
    this.botonAbrirPrevalencias.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonAbrirPrevalenciasActionPerformed(evt);
      }
    });
    this.botonAbrirPrevalencias.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonAbrirPrevalenciasKeyPressed(evt);
      }
    });

    this.labelAbrirMO.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelAbrirMO.setText(bundle.getString(
        "LabelAbrirMortalidadObservada.Text"));

    this.botonAbrirMO.setIcon(new ImageIcon(getClass().getResource(
        "/daltaRen/recursos/iconos/abrir_Pequeno.png")));
    // Clicks on the observed-mortality icon reach botonAutomaticoMortalidadActionPerformed.
    this.botonAbrirMO.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonAbrirMOActionPerformed(evt);
      }
    });
    this.botonAbrirMO.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonAbrirMOKeyPressed(evt);
      }
    });

    // Horizontally, a 34-pixel indent is followed by a column of labels that can stretch from 184
    // pixels, then a centred column of buttons fixed at 38 pixels wide.
    javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
    jPanel2.setLayout(jPanel2Layout);
    jPanel2Layout.setHorizontalGroup(
        jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(jPanel2Layout.createSequentialGroup()
                  .addGap(34, 34, 34)
                  .addGroup(jPanel2Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING)
                            .addComponent(this.labelAbrirPrevalencias,
                                          javax.swing.GroupLayout.Alignment.
                                          TRAILING,
                                          javax.swing.GroupLayout.DEFAULT_SIZE,
                                          184, Short.MAX_VALUE)
                            .addComponent(this.labelAbrirRiesgos, javax.swing.
                                          GroupLayout.DEFAULT_SIZE,
                                          184, Short.MAX_VALUE)
                            .addComponent(this.labelAbrirMO, javax.swing.
                                          GroupLayout.DEFAULT_SIZE,
                                          184, Short.MAX_VALUE))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.
                                   RELATED)
                  .addGroup(jPanel2Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.CENTER)
                            .addComponent(this.botonAbrirRiesgos,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          38, javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addComponent(this.botonAbrirPrevalencias, javax.
        swing.GroupLayout.PREFERRED_SIZE,
                                          38, javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addComponent(this.botonAbrirMO,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          38, javax.swing.GroupLayout.
                                          PREFERRED_SIZE))
                  .addContainerGap())
    );
    // Vertically the three rows are centred and separated by 18 pixels; only the
    // observed-mortality button is forced to 25 pixels high, while the other two take their
    // preferred height.
    jPanel2Layout.setVerticalGroup(
        jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(jPanel2Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel2Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.CENTER)
                            .addComponent(this.botonAbrirRiesgos)
                            .addComponent(this.labelAbrirRiesgos))
                  .addGap(18, 18, 18)
                  .addGroup(jPanel2Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.CENTER)
                            .addComponent(this.labelAbrirPrevalencias)
                            .addComponent(this.botonAbrirPrevalencias))
                  .addGap(18, 18, 18)
                  .addGroup(jPanel2Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.CENTER)
                            .addComponent(this.botonAbrirMO, javax.swing.
                                          GroupLayout.PREFERRED_SIZE, 25,
                                          javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addComponent(this.labelAbrirMO))
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
                                   Short.MAX_VALUE))
    );

    // This panel gets a border with an empty title, so it shows a frame with no caption.
    this.jPanel1.setBorder(BorderFactory.createTitledBorder(""));

    this.labelCausasDefuncion.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelCausasDefuncion.setText(bundle.getString(
        "LabelCausasDefuncion.Text"));

    // Same Definir text as the manual-entry buttons; clicks reach
    // botonCausasDefuncionActionPerformed.
    this.botonCausasDefuncion.setText(bundle.getString(
        "LabelBotonDefinir.Text"));
    this.botonCausasDefuncion.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonCausasDefuncionActionPerformed(evt);
      }
    });
    this.botonCausasDefuncion.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonCausasDefuncionKeyPressed(evt);
      }
    });

    this.labelGruposEdad.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.labelGruposEdad.setText(bundle.getString("LabelGruposEdad.Text"));

    // Clicks reach the controller's botonGruposEdadActionPerformed.
    this.botonGruposEdad.setText(bundle.getString("LabelBotonDefinir.Text"));
    this.botonGruposEdad.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        botonGruposEdadActionPerformed(evt);
      }
    });
    this.botonGruposEdad.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent evt) {
        botonGruposEdadKeyPressed(evt);
      }
    });

    // Label placed beside the results-for combo box.
    this.jLabel1.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.jLabel1.setText(bundle.getString("LabelResultadosPara.Text"));

    this.jComboResultadosPara.setFont(new java.awt.Font("SansSerif", 0, 12));
    // The order of the items sets each choice's index: 0 is the LabelHombresYMujeres text, 1
    // LabelHombres and 2 LabelMujeres, and index 0 is selected at start.
    this.jComboResultadosPara.setModel(new DefaultComboBoxModel<>(new String[] {
        bundle.getString("LabelHombresYMujeres.Text"),
        bundle.getString("LabelHombres.Text"),
        bundle.getString("LabelMujeres.Text")}));
    // A combo box raises one DESELECTED event for the old item and one SELECTED event for the new
    // one, so each user choice reaches the controller's jComboResultadosParaItemStateChanged
    // twice.
    this.jComboResultadosPara.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        jComboResultadosParaItemStateChanged(evt);
      }
    });

    // Horizontally the two labels sit in a fixed-width column after a 58-pixel indent; the causes
    // button shares a column with a 112-pixel gap and the fixed 106-pixel jLabel1, the combo box
    // follows and can stretch from 156 pixels, and a 315-pixel gap after the age-group button
    // keeps that row as wide as the one above.
    javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    jPanel1Layout.setHorizontalGroup(
        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                  jPanel1Layout.createSequentialGroup()
                  .addGap(58, 58, 58)
                  .addGroup(jPanel1Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING)
                            .addComponent(this.labelCausasDefuncion,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          132,
                                          javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addComponent(this.labelGruposEdad, javax.swing.
                                          GroupLayout.PREFERRED_SIZE,
                                          126, javax.swing.GroupLayout.
                                          PREFERRED_SIZE))
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.
                                   RELATED)
                  .addGroup(jPanel1Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                      .addGroup(jPanel1Layout.
                                                createParallelGroup(javax.
        swing.GroupLayout.Alignment.LEADING)
                                      .addComponent(this.botonCausasDefuncion)
                                      .addGroup(jPanel1Layout.
                                                createSequentialGroup()
                                                .addGap(112, 112, 112)
                                                .addComponent(this.jLabel1,
        javax.swing.GroupLayout.PREFERRED_SIZE, 106,
        javax.swing.GroupLayout.PREFERRED_SIZE)))
                                      .addPreferredGap(javax.swing.LayoutStyle.
        ComponentPlacement.RELATED)
                                      .addComponent(this.jComboResultadosPara,
                                                    0, 156, Short.MAX_VALUE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                      .addComponent(this.botonGruposEdad)
                                      .addPreferredGap(javax.swing.LayoutStyle.
        ComponentPlacement.RELATED,
                                                       315,
                                                       javax.swing.GroupLayout.
                                                       PREFERRED_SIZE)))
                  .addGap(20, 20, 20))
    );
    // Vertically the causes row and the age-group row are separated by a gap of at least 17
    // pixels, while jLabel1 and the combo box sit 21 pixels down in a parallel column, so they
    // fall between the two rows.
    jPanel1Layout.setVerticalGroup(
        jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
                                          LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(jPanel1Layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                      .addGroup(jPanel1Layout.
                                                createParallelGroup(javax.
        swing.GroupLayout.Alignment.LEADING)
                                                .addComponent(this.
        botonCausasDefuncion)
                                                .addComponent(this.
        labelCausasDefuncion))
                                      .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE)
                                      .addGroup(jPanel1Layout.
                                                createParallelGroup(javax.
        swing.GroupLayout.Alignment.CENTER)
                                                .addComponent(this.botonGruposEdad)
                                                .addComponent(this.
        labelGruposEdad)))
                                      .addGroup(jPanel1Layout.
                                                createSequentialGroup()
                                                .addGap(21, 21, 21)
                                                .addGroup(jPanel1Layout.
        createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
        .addComponent(this.jLabel1)
        .addComponent(this.jComboResultadosPara, javax.swing.GroupLayout.
                      PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                      javax.swing.GroupLayout.PREFERRED_SIZE))))
                  .addContainerGap())
    );

    // Panel for choosing output, titled from the bundle in bold 12 points.
    this.jPanelPresentacion3.setBorder(BorderFactory.createTitledBorder(null,
        bundle.getString("TituloBorderPresentarResultados.Text"),
        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("SansSerif", 1, 12)));

    this.jCheckPantalla2.setFont(new java.awt.Font("SansSerif", 0, 12));
    // Screen output starts checked and file output unchecked; setSelected runs before the listener
    // is added, so this starting state does not reach the handler.
    this.jCheckPantalla2.setSelected(true);
    this.jCheckPantalla2.setText(bundle.getString("LabelEnPantalla.Text"));
    // A check box raises one item event per toggle, SELECTED or DESELECTED, forwarded to the
    // controller's jCheckPantallaItemStateChanged.
    this.jCheckPantalla2.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        jCheckPantalla2ItemStateChanged(evt);
      }
    });

    this.jCheckFichero.setFont(new java.awt.Font("SansSerif", 0, 12));
    this.jCheckFichero.setText(bundle.getString("LabelEnFichero.Text"));
    // File-output toggles reach the controller's jCheckFicheroItemStateChanged.
    this.jCheckFichero.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        jCheckFicheroItemStateChanged(evt);
      }
    });

    // Presentación de resultados
    javax.swing.GroupLayout jPanelPresentacion3Layout = new javax.swing.
        GroupLayout(this.jPanelPresentacion3);
    // The two check boxes have fixed widths of 119 and 111 pixels, 103 pixels apart, with 101
    // pixels after them and a leading gap of at least 161 pixels that absorbs any extra width.
    this.jPanelPresentacion3.setLayout(jPanelPresentacion3Layout);
    jPanelPresentacion3Layout.setHorizontalGroup(
        jPanelPresentacion3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.
        LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                  jPanelPresentacion3Layout.createSequentialGroup()
                  .addContainerGap(161, Short.MAX_VALUE)
                  .addComponent(this.jCheckPantalla2, javax.swing.GroupLayout.
                                PREFERRED_SIZE, 119,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addGap(103, 103, 103)
                  .addComponent(this.jCheckFichero, javax.swing.GroupLayout.
                                PREFERRED_SIZE, 111,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addGap(101, 101, 101))
    );
    // Both check boxes share one text baseline, and a stretchable gap below takes any extra
    // height.
    jPanelPresentacion3Layout.setVerticalGroup(
        jPanelPresentacion3Layout.createParallelGroup(javax.swing.GroupLayout.
        Alignment.LEADING)
        .addGroup(jPanelPresentacion3Layout.createSequentialGroup()
                  .addGroup(jPanelPresentacion3Layout.createParallelGroup(javax.
        swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(this.jCheckPantalla2)
                            .addComponent(this.jCheckFichero))
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
                                   Short.MAX_VALUE))
    );

    // Ventana
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this.getContentPane());
    // The window content pane gets its own GroupLayout, which places the four panels and the
    // button row below.
    this.getContentPane().setLayout(layout);
    // Horizontally jPanel1 is aligned to the right; below it a group created with resizable false
    // holds the button row, the output panel and jPanel3 beside jPanel2, and that group's width is
    // set by its widest child. In the button row, Ocultar sits at the left and a stretchable gap
    // pushes Calcular, Limpiar and Cerrar to the right.
    layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                  .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE,
                                   Short.MAX_VALUE)
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.
        Alignment.LEADING)
                            .addComponent(this.jPanel1, javax.swing.GroupLayout.
                                          Alignment.TRAILING,
                                          javax.swing.GroupLayout.PREFERRED_SIZE,
                                          javax.swing.GroupLayout.DEFAULT_SIZE,
                                          javax.swing.GroupLayout.
                                          PREFERRED_SIZE)
                            .addGroup(javax.swing.GroupLayout.Alignment.
                                      TRAILING,
                                      layout.createParallelGroup(javax.swing.
        GroupLayout.Alignment.LEADING, false)
                                      .addGroup(javax.swing.GroupLayout.Alignment.
        TRAILING,
                                                layout.createSequentialGroup()
                                                .addComponent(this.botonOcultar)
                                                .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED,
                                                                 javax.swing.
        GroupLayout.DEFAULT_SIZE,
        Short.MAX_VALUE)
                                                .addComponent(this.botonCalcular)
                                                .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.botonLimpiar)
                                                .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.botonCerrar))
                                      .addComponent(this.jPanelPresentacion3,
                                                    javax.swing.GroupLayout.
                                                    Alignment.TRAILING,
                                                    javax.swing.GroupLayout.
                                                    DEFAULT_SIZE,
                                                    javax.swing.GroupLayout.
                                                    DEFAULT_SIZE,
                                                    Short.MAX_VALUE)
                                      .addGroup(javax.swing.GroupLayout.Alignment.
        TRAILING,
                                                layout.createSequentialGroup()
                                                .addComponent(this.jPanel3,
        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                              javax.swing.
        GroupLayout.DEFAULT_SIZE,
                                                              javax.swing.
        GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(javax.swing.
        LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(this.jPanel2,
        javax.swing.GroupLayout.PREFERRED_SIZE,
                                                              javax.swing.
        GroupLayout.DEFAULT_SIZE,
                                                              javax.swing.
        GroupLayout.PREFERRED_SIZE))))
                  .addContainerGap())
    );
    // Vertically the order is jPanel1, then jPanel2 and jPanel3 side by side, with jPanel2 able to
    // stretch from 159 pixels, then an 11-pixel gap, the output panel and the four buttons on one
    // baseline.
    layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING,
                  layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(this.jPanel1, javax.swing.GroupLayout.
                                PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(javax.swing.
                                   LayoutStyle.ComponentPlacement.UNRELATED)
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.
        Alignment.LEADING)
                            .addComponent(this.jPanel2, javax.swing.GroupLayout.
                                          DEFAULT_SIZE,
                                          159, Short.MAX_VALUE)
                            .addComponent(this.jPanel3, javax.swing.GroupLayout.
                                          DEFAULT_SIZE,
                                          javax.swing.GroupLayout.DEFAULT_SIZE,
                                          Short.MAX_VALUE))
                  .addGap(11, 11, 11)
                  .addComponent(this.jPanelPresentacion3,
                                javax.swing.GroupLayout.PREFERRED_SIZE,
                                javax.swing.GroupLayout.DEFAULT_SIZE,
                                javax.swing.GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.
                                   UNRELATED)
                  .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.
        Alignment.BASELINE)
                            .addComponent(this.botonCerrar)
                            .addComponent(this.botonLimpiar)
                            .addComponent(this.botonCalcular)
                            .addComponent(this.botonOcultar))
                  .addContainerGap())
    );

    // pack sizes the window to the preferred sizes of this layout; the constructor reads the table
    // header size and centres the window only after this call.
    this.pack();
  }

  /**
   * Acciones a realizar cuando se pulsa alguno de los diferentes botones
   */
  private void botonCerrarActionPerformed(ActionEvent evt) {
    // Every handler below follows the same rule: it forwards only when the controller exists, so
    // events raised during initComponents, before the constructor assigns controlador, have no
    // effect.
    if (null != this.controlador) {
      this.controlador.botonCerrarActionPerformed(evt);
    }
  }

  private void botonLimpiarActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonLimpiarActionPerformed(evt);
    }
  }

  /**
   * The call is static and does not use the instance, yet it is still gated on controlador so that
   * key presses before construction ends are ignored like every other event.
   */
  private void botonLimpiarKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonCerrarKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  /**
   * The Ocultar button is wired to the controller's botonReducirActionPerformed; the controller's
   * method name and the button's name do not match.
   */
  private void botonOcultarActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonReducirActionPerformed(evt);
    }
  }

  /**
   * Menu selections are forwarded only once the controller exists.
   */
  private void menuVistaActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.menuVistaActionPerformed(evt);
    }
  }

  /**
   * jCheckPantalla2 events go to the controller method named jCheckPantallaItemStateChanged,
   * without the 2.
   */
  private void jCheckPantalla2ItemStateChanged(ItemEvent evt) {
    if (null != this.controlador) {
      this.controlador.jCheckPantallaItemStateChanged(evt);
    }
  }

  private void jCheckFicheroItemStateChanged(ItemEvent evt) {
    if (null != this.controlador) {
      this.controlador.jCheckFicheroItemStateChanged(evt);
    }
  }

  /**
   * The observed-mortality icon in the automatic panel maps to
   * botonAutomaticoMortalidadActionPerformed.
   */
  private void botonAbrirMOActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonAutomaticoMortalidadActionPerformed(evt);
    }
  }

  private void botonAbrirMOKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonCausasDefuncionActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonCausasDefuncionActionPerformed(evt);
    }
  }

  private void botonGruposEdadActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonGruposEdadActionPerformed(evt);
    }
  }

  private void botonGruposEdadKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonCausasDefuncionKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  /**
   * The prevalences icon maps to botonAutomaticoPrevalenciasActionPerformed.
   */
  private void botonAbrirPrevalenciasActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonAutomaticoPrevalenciasActionPerformed(evt);
    }
  }

  /**
   * The risks icon maps to botonAutomaticoActionPerformed, the automatic handler without a suffix.
   */
  private void botonAbrirRiesgosActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonAutomaticoActionPerformed(evt);
    }
  }

  /**
   * The manual Definir buttons map to the controller's botonTabla... methods, one per table.
   */
  private void botonDefVerRiesgosActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaRiesgosActionPerformed(evt);
    }
  }

  private void botonDefVerPrevalenciasActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaPrevalenciasActionPerformed(evt);
    }
  }

  /**
   * Receives every bound property change of the prevalences Definir button, not just one property,
   * and passes each to the controller.
   */
  private void botonDefVerPrevalenciasPropertyChange(PropertyChangeEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaPrevalenciasPropertyChange(evt);
    }
  }

  private void botonDefVerMOActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaMortalidadActionPerformed(evt);
    }
  }

  private void botonDefVerMOPropertyChange(PropertyChangeEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaMortalidadPropertyChange(evt);
    }
  }

  /**
   * Receives every bound property change of the risks Definir button and passes each to the
   * controller.
   */
  private void botonDefVerRiesgosPropertyChange(PropertyChangeEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonTablaRiesgosPropertyChange(evt);
    }
  }

  private void botonCalcularKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  /**
   * The calculation itself is done by the controller; this handler only forwards the click once
   * the controller exists.
   */
  private void botonCalcularActionPerformed(ActionEvent evt) {
    if (null != this.controlador) {
      this.controlador.botonCalcularActionPerformed(evt);
    }
  }

  private void botonOcultarKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  /**
   * Receives both the DESELECTED and the SELECTED event of each combo-box change.
   */
  private void jComboResultadosParaItemStateChanged(ItemEvent evt) {
    if (null != this.controlador) {
      this.controlador.jComboResultadosParaItemStateChanged(evt);
    }
  }

  private void botonAbrirRiesgosKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonAbrirPrevalenciasKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonDefVerRiesgosKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonDefVerPrevalenciasKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  private void botonDefVerMOKeyPressed(KeyEvent evt) {
    if (null != this.controlador) {
      RiesgosCohortesDependienteController.botonKeyPressed(evt);
    }
  }

  /** DEFINICION DE ATRIBUTOS DE LA VISTA */

  private RiesgosCohortesDependienteController controlador;

  /**
   * Static, so it is loaded once when the class is initialised and shared by every instance; that
   * happens before any constructor runs, which lets initComponents read labels from it.
   */
  public static ResourceBundle bundle = DaltaRenBundle.getBundle();

  /**
   * The widget fields are package-private so the controller, which is in this package, can read
   * and change them directly.
   */
  JButton botonAbrirMO; // Icono para abir tabla estimaciones de mortalidad observada
  JButton botonAbrirPrevalencias; // Icono para abir tabla de prevalencias
  JButton botonAbrirRiesgos; // Icono para abir tabla de riesgos de riesgo
  JButton botonCalcular; // Boton para hacer calculo
  JButton botonCausasDefuncion;
  JButton botonCerrar;
  JButton botonDefVerMO; // Definiendo tabla estimaciones de mortalidad observada
  JButton botonDefVerPrevalencias; // Definiendo tabla de prevalencias
  JButton botonDefVerRiesgos; // Definiendo tabla de riesgos de riesgo
  JButton botonGruposEdad;
  JButton botonLimpiar;
  JButton botonOcultar;

  JCheckBox jCheckFichero; // Presentar salida en fichero
  JCheckBox jCheckPantalla2; // Presentar salida en pantalla

  /**
   * Holds the three results-for choices in the order set in initComponents.
   */
  JComboBox jComboResultadosPara; // Combo con diferentes posibilidades
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanelPresentacion3;
  /**
   * Holds the scroll pane that has the cohorts table as its viewport view.
   */
  JScrollPane jScrollPane1;
  private JLabel labelAbrirMO;
  private JLabel labelAbrirPrevalencias;
  private JLabel labelAbrirRiesgos;
  private JLabel labelCausasDefuncion;
  private JLabel labelDefVerMO;
  private JLabel labelDefVerPrevalencias;
  private JLabel labelDefVerRiesgos;

  private JLabel labelGruposEdad;
  /**
   * Its text and component name are the dialog title; getPluginMenu returns it.
   */
  JMenuItem menuVista; // Proporciona acceso a la vista en el menu principal
  /**
   * The anonymous subclass built in initComponents, which starts editing on selection; it begins
   * disabled with four placeholder rows.
   */
  JTable tablaCohortesDep; // Tabla por causa, sexo y grupo de edad
}
