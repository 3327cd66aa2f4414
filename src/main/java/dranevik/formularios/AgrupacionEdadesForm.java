/*
 * A modal dialog where the user builds a contiguous list of age groups (ItemListaEdad) that must
 * run from lower bound a up to upper bound b. Each group is appended by taking the fixed "desde"
 * value and an upper limit picked in the "hasta" combo, and the next "desde" becomes the old limit
 * plus one. Only the last group can be selected or deleted, so the list never has gaps. The dialog
 * must be shown with mostrarDialogo, which snapshots the list so that Cancel or closing the window
 * can restore it. Accept hides the dialog only when the groups exactly cover a to b, and callers
 * read the result with getModelo.
 */
package dranevik.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import dranevik.peldetro.DranevikBundle;
import dranevik.util.ItemListaEdad;
import dranevik.util.TipoAgrupaciones;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The range can be given as a and b, or as w, which sets the range to 0 to 999, where 999 stands
 * for an open top shown as "+".
 */
public class AgrupacionEdadesForm extends JDialog {

    /**
     * Live list of groups shown in listaSelección, in order of addition; addition and deletion
     * only happen at the end.
     */
    private DefaultListModel modelo;

    /**
     * Copy of modelo taken in mostrarDialogo; botonCancelarActionPerformed rebuilds modelo from
     * it.
     */
    private DefaultListModel modeloAntiguo;

    /**
     * Lower bound the first group must start at for Accept to succeed.
     */
    private Long a;

    /**
     * Upper bound the last group must reach; 999 marks an open top, and add is disabled once a
     * group reaches it.
     */
    private Long b;

    /**
     * When set, setEdades builds the combo from the groups for w, including the open "+" entry,
     * and añadirItem clamps the next lower limit to w; null in the a-b constructor.
     */
    private Long w;
    
    /**
     * Running repeat-delete worker, or null when none runs; the null checks keep it to one per
     * press.
     */
    private EliminarItemTarea tarea;
    
    /**
     * Set false on press and true on release of the delete button; the worker keeps deleting until
     * it sees true.
     */
    private boolean libero = false;
    
    /**
     * Chooses single-year ages instead of the quinquennial groups when setEdades fills the combo.
     */
    private boolean simples;
    
    /**
     * Recurso con las cadenas de texto de la aplicación:
     */
    public static ResourceBundle bundle = DranevikBundle.getBundle();

    private JButton botonAceptar;
    private JButton botonAñadirGsEdad;
    private JButton botonCancelar;
    private JButton botonEliminarGsEdad;
    /**
     * Holds upper limits as Long values, plus the string "+" for an open group; añadirItem relies
     * on that mix.
     */
    JComboBox jComboHasta;
    private JFormattedTextField jFTFDesde;
    private JLabel jLabelDesde;
    private JLabel jLabelHasta;
    private JPanel jPanel1;
    private JPanel jPanelSelección;
    private JScrollPane jScrollPane1;
    /**
     * Only its last element is ever left selected, which is the element the delete worker removes.
     */
    JList listaSelección;

    

    /**
     * Diálogo para agrupar las edades comprendidas entre a y b.
     */
    public AgrupacionEdadesForm(JDialog parent, boolean modal, long a, long b, boolean simples) {
        
        // Components, the model and the position are built first; simples must be set before
        // setEdades, which reads it.
        this(parent, modal);
        
        this.a = a;
        this.b = b;
        this.w = null;
        this.simples = simples;
        
        setEdades(a, b, w);
    }

    public AgrupacionEdadesForm(JDialog parent, boolean modal, long w, boolean simples) {
        
        // The range is fixed to 0 to 999, so Accept needs the first group to start at 0 and the
        // last to reach 999, the open "+" group.
        this(parent, modal);
        
        this.w = w;
        this.a = 0L;
        this.b = 999L;
        this.simples = simples;
        
        setEdades(a, b, w);

    }

    private AgrupacionEdadesForm(JDialog parent, boolean modal) {

        super(parent, modal);

        initComponents();

        modelo = new DefaultListModel();
        listaSelección.setModel(modelo);

        setNewTransversalPolicy();
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        
        ColocarVentana colocador = new ColocarVentana();
        colocador.centrada(this, parent);
    }
    
    /**
     * Focus order holds only the enabled editing controls, followed by Accept and Cancel; it is
     * rebuilt whenever the add button's enabled state changes.
     */
    public void setNewTransversalPolicy(){
        
        Vector order = new Vector(5);
        if (jComboHasta.isEnabled()) order.add(jComboHasta);
        if (botonAñadirGsEdad.isEnabled()) order.add(botonAñadirGsEdad);
        if (botonEliminarGsEdad.isEnabled()) order.add(botonEliminarGsEdad);
        order.add(botonAceptar);
        order.add(botonCancelar);
        
        PluginsFocusTraversalPolicy focuspolicy = new  PluginsFocusTraversalPolicy(order);

        setFocusTraversalPolicy(focuspolicy);
        
    }
    
    /**
     * Each item is copied with a new ItemListaEdad, so later edits to modelo leave the snapshot
     * unchanged.
     */
    public void mostrarDialogo() {
        
        modeloAntiguo = new DefaultListModel();
        
        for (int pos = 0; pos < modelo.size(); pos++) {
            ItemListaEdad itemExistente = (ItemListaEdad) modelo.getElementAt(pos);
            ItemListaEdad itemCopia = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());
            modeloAntiguo.add(pos, itemCopia);
        }
        
        this.setLocationRelativeTo(this.getParent());
        // The override below rejects setVisible(true), so this call goes to the superclass
        // directly.
        super.setVisible(true);
    }
    
    @Override
    public void setVisible(boolean b){
        // Showing the dialog by any other path would skip the snapshot that Cancel needs.
        if (b) throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        super.setVisible(b);
    }

    /**
     * Crea y dispone los componentes del diálogo.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jPanelSelección = new JPanel();
        jScrollPane1 = new JScrollPane();
        listaSelección = new JList();
        botonAceptar = new JButton();
        botonCancelar = new JButton();
        jPanel1 = new JPanel();
        botonAñadirGsEdad = new JButton();
        botonEliminarGsEdad = new JButton();
        // Disabled, so its value only changes through setEdades and añadirItem.
        jFTFDesde = new JFormattedTextField(Formateador.formatoEnteros3);
        jLabelDesde = new JLabel();
        jLabelHasta = new JLabel();
        jComboHasta = new JComboBox();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("agrupaciones.de.edad"));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanelSelección.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderAgrupaciones.Text"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        listaSelección.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Single selection fits the rule in listaSelecciónValueChanged that only the last group
        // may be selected.
        listaSelección.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listaSelección.setFixedCellWidth(60);
        // Vertical wrap with 11 visible rows fills columns top to bottom in 60-pixel-wide cells.
        listaSelección.setLayoutOrientation(JList.VERTICAL_WRAP);
        listaSelección.setVisibleRowCount(11);
        listaSelección.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                listaSelecciónValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listaSelección);

        GroupLayout jPanelSelecciónLayout = new GroupLayout(jPanelSelección);
        jPanelSelección.setLayout(jPanelSelecciónLayout);
        jPanelSelecciónLayout.setHorizontalGroup(
            jPanelSelecciónLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelecciónLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1)
                .addContainerGap())
        );
        jPanelSelecciónLayout.setVerticalGroup(
            jPanelSelecciónLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelSelecciónLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 216, Short.MAX_VALUE)
                .addContainerGap())
        );

        botonAceptar.setText(bundle.getString("aceptar"));
        botonAceptar.setToolTipText("");
        botonAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("cancelar"));
        botonCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        botonAñadirGsEdad.setText(bundle.getString("LabelBotonAñadir.Text"));
        botonAñadirGsEdad.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAñadirGsEdadActionPerformed(evt);
            }
        });
        // This listener is the only one that rebuilds the focus policy, through
        // camposVariadosPropertyChange.
        botonAñadirGsEdad.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                botonAñadirGsEdadPropertyChange(evt);
            }
        });
        botonAñadirGsEdad.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                botonAñadirGsEdadKeyPressed(evt);
            }
        });

        botonEliminarGsEdad.setText(bundle.getString("LabelBotonEliminar.Text"));
        // Starts disabled because the list starts empty; añadirItem and the Cancel path enable it.
        botonEliminarGsEdad.setEnabled(false);
        // Press and release are used instead of an action event so that holding the button down
        // repeats deletion through EliminarItemTarea.
        botonEliminarGsEdad.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent evt) {
                botonEliminarGsEdadMousePressed(evt);
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                botonEliminarGsEdadMouseReleased(evt);
            }

        });
        botonEliminarGsEdad.addKeyListener(new KeyAdapter() {

            // Holding a key repeats keyPressed, but the null check on tarea keeps a single worker;
            // the key is also passed to the shared button-key handling.
            public void keyPressed(KeyEvent evt) {
                botonEliminarGsEdadKeyPressed(evt);
                botonAñadirGsEdadKeyPressed(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {
                botonEliminarGsEdadKeyReleased(evt);
            }

        });

        jFTFDesde.setHorizontalAlignment(JFormattedTextField.RIGHT);
        jFTFDesde.setEnabled(false);
        jFTFDesde.setFont(new java.awt.Font("SansSerif", 0, 12));
        jFTFDesde.setValue(0L);

        jLabelDesde.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabelDesde.setText(bundle.getString("LabelDesde.Text"));
        jLabelDesde.setEnabled(false);

        jLabelHasta.setFont(new java.awt.Font("SansSerif", 0, 12));
        jLabelHasta.setText(bundle.getString("LabelHasta.Text"));

        jComboHasta.setFont(new java.awt.Font("SansSerif", 0, 12));
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelHasta)
                        .addGap(22, 22, 22)
                        .addComponent(jComboHasta, 0, 51, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabelDesde)
                        .addGap(18, 18, 18)
                        .addComponent(jFTFDesde, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(botonAñadirGsEdad, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(botonEliminarGsEdad))
                .addContainerGap())
        );
        
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jComboHasta, jFTFDesde});
        jPanel1Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {botonAñadirGsEdad, botonEliminarGsEdad});
        
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(jFTFDesde, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelDesde))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabelHasta)
                            .addComponent(jComboHasta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addComponent(botonEliminarGsEdad))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(botonAñadirGsEdad)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCancelar))
                    .addComponent(jPanelSelección, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanelSelección, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCancelar)
                    .addComponent(botonAceptar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pack();
    }//GEN-END:initComponents

    private void botonAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed

        // An empty list is accepted; otherwise the first group must start at a and the last must
        // end at b.
        boolean aceptable = true;
        
        if (modelo.size() == 0) {
            aceptable = true;
            
        } else {
            
            ItemListaEdad edad0 = (ItemListaEdad) modelo.get(0);
            ItemListaEdad edadF = (ItemListaEdad) modelo.get(modelo.size() - 1);
        
            // getA and getB return Long, so these comparisons unbox them to long values.
            if (
                    edad0.getLimiteInferior() != getA() 
                    || edadF.getLimiteSuperior() != getB()
               ) 
            {
                aceptable = false;
            }
        }    
            
        if (!aceptable) {
            String as = String.valueOf(getA());
            String bs = String.valueOf(getB());
            // An upper bound of 999 is shown to the user as "+", the open top.
            if (bs.equalsIgnoreCase("999")) bs = "+";
            String cadena = bundle.getString("AgrupacionCausasForm.mensaje7");
            String mensaje = MessageFormat.format(cadena, as, bs);
            
            JOptionPane.showMessageDialog(
                    this, 
                    "<HTML>" + bundle.getString("AgrupacionCausasForm.mensaje6") + ",\n" + mensaje + ".</HTML>",
                    "Rennevan", 
                    JOptionPane.INFORMATION_MESSAGE
            );
            
            return;
        }
        
        // Goes through the override, which lets false through to the superclass.
        setVisible(false);

    }//GEN-LAST:event_botonAceptarActionPerformed

    private void botonAceptarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonAceptarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAceptarKeyPressed

    private void botonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        
        // A new model is built and installed, not cleared in place, and filled with copies so the
        // snapshot stays reusable for the next Cancel.
        modelo = new DefaultListModel();
        
        long limSup = 0;
        
        for(int pos=0; pos<modeloAntiguo.size(); pos++){
            ItemListaEdad itemExistente = (ItemListaEdad)modeloAntiguo.getElementAt(pos);
            ItemListaEdad itemCopia = new ItemListaEdad(
                    itemExistente.getLimiteInferior(),itemExistente.getAmplitud(),itemExistente.getEtiqueta());
            // limSup ends as the highest upper limit restored, which decides below whether the add
            // button is enabled.
            if (itemCopia.getLimiteSuperior() > limSup) limSup = itemCopia.getLimiteSuperior();
            modelo.add(pos, itemCopia);
        }
        
        listaSelección.setModel(modelo);
        // On an empty model this selects index -1, which clears the selection.
        listaSelección.setSelectedIndex(modelo.size()-1);
        
        // With nothing restored, the combo and "desde" field are reset to the full range.
        if(modelo.size()==0) setEdades(getA(), getB(), w);
        if (limSup<b) {botonAñadirGsEdad.setEnabled(true);} else {botonAñadirGsEdad.setEnabled(false);}
        if(modelo.size()==0) {botonEliminarGsEdad.setEnabled(false);} else {botonEliminarGsEdad.setEnabled(true);}
        super.setVisible(false);
    }//GEN-LAST:event_botonCancelarActionPerformed

    private void botonCancelarKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonCancelarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCancelarKeyPressed

    private void botonAñadirGsEdadActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadActionPerformed
        
        añadirItem();
               
    }//GEN-LAST:event_botonAñadirGsEdadActionPerformed

    private void botonAñadirGsEdadPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadPropertyChange
        camposVariadosPropertyChange(evt);
    }//GEN-LAST:event_botonAñadirGsEdadPropertyChange

    /**
     * Starts the repeat-delete worker unless one is already running; libero is reset first so the
     * worker's loop does not stop at once.
     */
    private void botonEliminarGsEdadMousePressed(MouseEvent evt) {
        
        libero = false;
        
        if (null == tarea) {
            tarea = new EliminarItemTarea();
            tarea.execute();
        }

    }

    /**
     * Stops repeat deletion: libero ends the worker loop and cancel(true) interrupts its sleep.
     */
    private void botonEliminarGsEdadMouseReleased(MouseEvent evt) {
        
        libero = true;
        
        if (null != tarea) {
            tarea.cancel(true);
            tarea = null;
        }
    }
    
    private void botonEliminarGsEdadKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonEliminarGsEdadKeyPressed
        libero = false;
        if (null == tarea) {
            tarea = new EliminarItemTarea();
            tarea.execute();
        }
    }//GEN-LAST:event_botonEliminarGsEdadKeyPressed

    private void botonEliminarGsEdadKeyReleased(KeyEvent evt) {//GEN-FIRST:event_botonEliminarGsEdadKeyReleased
        
        libero = true;
        
        if (null != tarea) {
            tarea.cancel(true);
            tarea = null;
        }
        
    }//GEN-LAST:event_botonEliminarGsEdadKeyReleased

    private void listaSelecciónValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_listaSelecciónValueChanged
        // Any selection change except one that touches only the last index is undone by selecting
        // the last index; for example, clicking item 0 of 3 selects item 2 again.
        if(evt.getFirstIndex() != evt.getLastIndex() || evt.getFirstIndex() != modelo.getSize()-1) {
            listaSelección.setSelectedIndex(modelo.getSize()-1);
        }
    }//GEN-LAST:event_listaSelecciónValueChanged

    private void botonAñadirGsEdadKeyPressed(KeyEvent evt) {//GEN-FIRST:event_botonAñadirGsEdadKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAñadirGsEdadKeyPressed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
       //Cierre de ventana
        botonCancelarActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

    private void camposVariadosPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_camposVariadosPropertyChange
        
        // Only changes to "enabled" or "selected" rebuild the focus order, because those decide
        // which controls it includes.
        if (evt.getPropertyName().equalsIgnoreCase("enabled")
                || evt.getPropertyName().equalsIgnoreCase("selected")) {
            
            setNewTransversalPolicy();
        }
        
    }//GEN-LAST:event_camposVariadosPropertyChange

    /**
     * Appends one group from the current "desde" value to the combo's selected limit, then trims
     * the combo and sets up the next step.
     */
    private boolean añadirItem(){
        
        long limiteInferior = PluginController.getLongFrom(jFTFDesde);
        long limiteSuperior = 999L;
        try {
            // Selecting "+" makes this cast fail, so limiteSuperior stays at 999.
            limiteSuperior = (Long) jComboHasta.getSelectedItem();
        }
        catch (ClassCastException cce) {
            // "+" : grupo abierto
        }
        
        int pos = modelo.getSize();
        
        long amplitud=0L;
        
        // Width is inclusive of both ends: desde 15 and hasta 19 give (19 + 1) - 15 = 5; the open
        // group keeps width 0.
        if (limiteSuperior < 999) amplitud = (limiteSuperior+1) - limiteInferior;
        ItemListaEdad item = new ItemListaEdad(limiteInferior, amplitud);
        // A first group starting at 0 gets a label of "<" followed by one past its upper limit,
        // for example "<5" for 0 to 4.
        if (limiteInferior == 0 && amplitud != 0) {
            item = new ItemListaEdad(limiteInferior, amplitud, "<" + String.valueOf(item.getLimiteSuperior()+1));
        }
        modelo.add(pos, item);

        botonEliminarGsEdad.setEnabled(true);
        
        // The combo lists limits in the reverse of the order setEdades received them; entries from
        // the selected index onward are removed, with at least one entry kept. With 6 entries and
        // index 2 selected, entries 5, 4, 3 and 2 go, leaving 0 and 1.
        int index = jComboHasta.getSelectedIndex();
        int size =  jComboHasta.getModel().getSize();
        while(size>1 && size>index){
            jComboHasta.removeItemAt(jComboHasta.getModel().getSize()-1);
            size =  jComboHasta.getModel().getSize();
        }
                
        jComboHasta.setSelectedIndex(0);

        listaSelección.setSelectedValue(item, true);
        
        // If the group stops below b, the next "desde" is the limit plus one, clamped to w when
        // that would reach or pass w; otherwise the list is complete and adding is disabled.
        if (limiteSuperior<b) {
            if (null != w && limiteSuperior + 1 >= w) {
                jFTFDesde.setValue(w);
            } else {
                jFTFDesde.setValue(limiteSuperior + 1);
            }
            jComboHasta.requestFocusInWindow();
        } else {
             botonAñadirGsEdad.setEnabled(false);
             botonAceptar.requestFocusInWindow();
        }
        
        return true;
        
    }
    
    /**
     * Builds a new list of new ItemListaEdad copies in list order, so callers receive items
     * separate from the dialog's model.
     */
    public ArrayList<ItemListaEdad> getModelo() {
        
        ArrayList<ItemListaEdad> m = new ArrayList<>();
        
        for (int pos = 0; pos < modelo.size(); pos++) {
            ItemListaEdad itemExistente = (ItemListaEdad) modelo.getElementAt(pos);
            ItemListaEdad itemCopia = new ItemListaEdad(itemExistente.getLimiteInferior(), itemExistente.getAmplitud(), itemExistente.getEtiqueta());
            m.add(pos, itemCopia);
        }
        
        return m;
        
    }
    
    /**
     * Resets "desde" to a and refills the combo with the upper limits that can follow it; used at
     * construction, after Cancel empties the list, and after deletion.
     */
    private void setEdades(long a, long b, Long w) {
        jFTFDesde.setValue(a);
        
        jComboHasta.removeAllItems();
            
        ArrayList<ItemListaEdad> edades = null;
        
        // Without w and with a closed top, only groups lying wholly inside a to b with non-zero
        // width are offered.
        if (null == w && b<999) {
            
            // The group list is requested for b + 1, and replaced by single-year ages when simples
            // is set.
            edades = TipoAgrupaciones.getGruposQuinquenales2(b+1);
            if(simples)edades = TipoAgrupaciones.getEdadesSimples(b+1);
        
            for (int i = edades.size() - 1; i >= 0; i--) {

                ItemListaEdad edadi = edades.get(i);

                if (edadi.getLimiteInferior() >= a && edadi.getLimiteSuperior() <= b
                        && edadi.getAmplitud() != 0) {
                    jComboHasta.addItem(edadi.getLimiteSuperior());
                }
            }
        } else {
            
            edades = TipoAgrupaciones.getGruposQuinquenales2(w);
            if(simples)edades = TipoAgrupaciones.getEdadesSimples(w);
        
            // In this branch, groups ending below a are skipped and the open group with width 0 is
            // offered as "+".
            for (int i = edades.size() - 1; i >= 0; i--) {

                ItemListaEdad edadi = edades.get(i);

                // amplitud 0: grupo abierto final
                if (edadi.getAmplitud() == 0) {
                    jComboHasta.addItem("+");
                }
                
                else if (edadi.getLimiteSuperior() >= a) {
                    jComboHasta.addItem(edadi.getLimiteSuperior());
                }
            }
            
        }
        
        // Index 0 is the entry built from the last group returned by TipoAgrupaciones.
        jComboHasta.setSelectedIndex(0);
        jComboHasta.requestFocusInWindow();
        
    }

    public Long getA() {
        return a;
    }

    public Long getB() {
        return b;
    }
    
    /**
     * Deletes the last group repeatedly while the delete button is held, pausing between deletions
     * and shortening the pause each time.
     */
    private class EliminarItemTarea extends SwingWorker<Void, Void>{
        
        private ItemListaEdad item;
        /**
         * Pause in milliseconds before the next deletion; it shrinks after each one.
         */
        private long st = 500;

        @Override
        public Void doInBackground() {
            
            // The do-while removes at least one group per press. The loop ends only after a
            // release sets libero; cancel(true) interrupts the sleep so the exit comes without
            // waiting out the pause. The list and its selection are changed on the event thread.
            do{
            
                try {
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            if (modelo.size()!=0){
                                // Because the selection is always the last element, this removes
                                // the last group.
                                item = (ItemListaEdad)listaSelección.getSelectedValue();
                                modelo.removeElement(item);
                                listaSelección.setSelectedIndex(modelo.size()-1);
                            }
                        }
                    });
                } catch (InterruptedException | InvocationTargetException ex) {
                    //cae aqui al parar la ejecución....
                }

                try {
                    Thread.sleep(st);
                    // Integer arithmetic gives pauses of 500, 416, 346, 288 ms and so on, so a
                    // held button deletes faster over time.
                    st= (st*5)/6;
                } catch (InterruptedException ex) {
                    //cae aqui al parar la ejecución....
                }
            
            } while(!libero);
            
            return null;
        }
        
        @Override
        public void done(){
            // A release cancels the task and runs this at once, so it is queued behind a removal
            // that doInBackground has already handed to the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
            // item is null when nothing was deleted because the list was already empty; the combo
            // then stays as it was.
            if (null == item) return ;
            
            // The last deleted group's lower limit becomes the new "desde", and the combo is
            // rebuilt so the next group can start from there.
            setEdades(item.getLimiteInferior(), getB(),  w);
            
            // Deleting always leaves room below b, so adding is allowed again.
            AgrupacionEdadesForm.this.botonAñadirGsEdad.setEnabled(true);
            if(modelo.size()==0) {botonEliminarGsEdad.setEnabled(false);}
                }
            });
        }
        
    }

}
