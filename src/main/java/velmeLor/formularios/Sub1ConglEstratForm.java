/*
 * A modal dialog for editing a two-column table: a read-only stratum label and an editable integer
 * count of clusters for each stratum. The constructor builds the widgets, swaps in a model with
 * localized headers, re-applies the column widths and centres the dialog over its parent. Each
 * time the dialog is shown it copies the table into datosAnt. Cancel or closing the window writes
 * that copy back. Accept commits any open edit, gathers both columns into arrays and hides the
 * dialog only if the validator accepts them; otherwise it lists the validator's messages in a
 * warning.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratPostSub1Validador;

public class Sub1ConglEstratForm extends javax.swing.JDialog {   
    private static final ResourceBundle bundle=MuestreoBundle.getBundle();
    /**
     * Snapshot of the table taken in formComponentShown; it stays null until the dialog is first
     * shown, and Cancel skips the restore in that case.
     */
    Object[][] datosAnt;
    
    public Sub1ConglEstratForm(javax.swing.JDialog parent,boolean modal) {
        super(parent,modal);
        initComponents();
        
        // Replaces the model built in initComponents with one whose headers come from the bundle;
        // the table starts with no rows and this class never adds any.
        entradaJTable.setModel(new DefaultTableModel(
        new Object [][] {
        },
        new String [] {
                MessageFormat.format(bundle.getString("ESTRATO"),new Object[]{}), 
                MessageFormat.format(bundle.getString("NÚMERO DE CONGLOMERADOS"),new Object[]{}) 
        }
        ) {
        // Declaring Integer for the second column makes JTable use its numeric editor, so edited
        // values come back as Integer, which the cast in botonAceptarActionPerformed relies on.
        Class[] types = new Class [] {
            java.lang.String.class, java.lang.Integer.class
        };
        boolean[] canEdit = new boolean [] {
            false, true
        };
        
        @Override
        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
    });
        // setModel rebuilds the columns from the new model and drops their widths, so they have to
        // be set again here.
        establecerAnchosColumnas();
        
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        
        // Positioned after initComponents, whose pack() has already fixed the dialog size.
        new ColocarVentana().centrada(this,parent);
        
    }

    /** Fixed widths of the two columns; set again whenever a new model recreates them. */
    private void establecerAnchosColumnas() {
        entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(50);
        entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(100);
    }

    
    private void initComponents() {
        botonAceptar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Selecting a cell starts editing at once and selects its text, so typing replaces the
        // value. A non-editable cell passes the selection one column to the right; clicking row 2,
        // column 0 therefore ends up editing row 2, column 1. The recursion stops at the last
        // column.
        entradaJTable = new JTable() {
            @Override
            public void changeSelection(final int row, final int column, final boolean toggle, final boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else if (column + 1 < getColumnCount()) {
                    changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        
        botonCancelar = new javax.swing.JButton();
        
        // Closing is left to formWindowClosing, so the window button takes the same restore path
        // as Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        
        setTitle(MessageFormat.format(bundle.getString("Número de conglomerados por estrato"),new Object[]{})); 
        setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        
        botonAceptar.setText(MessageFormat.format(bundle.getString("Aceptar"),new Object[]{})); 
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt){
                botonAceptarKeyPressed(evt);
            }
        });
        
        entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Provisional model with literal headers; the constructor replaces it straight away.
        entradaJTable.setModel(new DefaultTableModel(
        new Object [][] {
        },
        new String [] {
                "Estrato", "Número de conglomerados" 
        }
        ) {
        Class[] types = new Class [] {
            java.lang.String.class, java.lang.Integer.class
        };
        boolean[] canEdit = new boolean [] {
            false, true
        };
        
        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }
        
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
        }
    });
        // Together with single selection on the column model below, at most one column is selected
        // at a time.
        entradaJTable.setColumnSelectionAllowed(true);
        entradaJTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                entradaJTableMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                entradaJTableMousePressed(evt);
            }
        });
        
        jScrollPane1.setViewportView(entradaJTable);
        
        entradaJTable.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        // The width setter indexes columns 0 and 1 directly, so it runs only once the model has
        // created columns.
        if (entradaJTable.getColumnModel().getColumnCount() > 0) {
            establecerAnchosColumnas();
        }
        
        botonCancelar.setText(MessageFormat.format(bundle.getString("Cancelar"),new Object[]{})); 
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt){
                botonCancelarKeyPressed(evt);
            }
        });
        
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(botonAceptar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonCancelar))
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(botonCancelar)
                .addComponent(botonAceptar))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        pack();
        
    }
    
    
    /**
     * Stopping the editor first commits a value still being typed; without it the typed value
     * would not be in the model when the loop reads it.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        if (null!=entradaJTable.getCellEditor())
            entradaJTable.getCellEditor().stopCellEditing();
        
        int numEstratos=entradaJTable.getRowCount();
        String[] estratoH=new String[numEstratos];
        int[] numCongEstratoH=new int[numEstratos];
        
        // Each row is expected to hold a label in column 0 and an Integer in column 1; the loop
        // calls toString on the label and unboxes the count.
        for(int h=0;h<numEstratos;h++){
            estratoH[h]=entradaJTable.getValueAt(h,0).toString();
            numCongEstratoH[h]=(Integer)entradaJTable.getValueAt(h,1);
        }
        
        MuestreoConglEstratPostSub1Validador validador=new MuestreoConglEstratPostSub1Validador(estratoH,numCongEstratoH);
        if(validador.validar()){
            this.setVisible(false);
        }else{
            // Two messages "a" and "b" give <html><p>…</p><ul><li>a</li><li>b</li></ul></html>,
            // with the bundle's text in the paragraph; the HTML lets JOptionPane show them as a
            // list.
            String mensaje="<html><p>"+MessageFormat.format(bundle.getString("REVISE:"),new Object[]{}) +"</p><ul>"; 
            for(Object mens:validador.getMensajes()){
                mensaje=mensaje+"<li>"+mens.toString()+"</li>";
            }
            mensaje+="</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje ,MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"),new Object[]{}), JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
        }
    }
    
    /**
     * Writes the snapshot back cell by cell, stopping each cell's editor first so a pending edit
     * cannot overwrite the restored value afterwards. The indices assume the row and column counts
     * have not changed since the snapshot.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        if(datosAnt!=null){
            for (int i=0;i<entradaJTable.getRowCount();i++){
                for(int j=0;j<entradaJTable.getColumnCount();j++){
                    entradaJTable.getCellEditor(i, j).stopCellEditing();
                    entradaJTable.setValueAt(datosAnt[i][j], i, j);
                }
            }
        }
        this.setVisible(false);
    }
    
    /**
     * Taken on every show, so Cancel always returns to the values the table held when the dialog
     * last appeared.
     */
    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        datosAnt=new Object[entradaJTable.getRowCount()][entradaJTable.getColumnCount()];
        for (int i=0;i<entradaJTable.getRowCount();i++)
            for(int j=0;j<entradaJTable.getColumnCount();j++)
                datosAnt[i][j]=entradaJTable.getValueAt(i, j);
    }
    
    /**
     * Both buttons hand key presses to the same shared controller routine.
     */
    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }
    
    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }
    
    /**
     * Any cell still being edited is committed before the Cancel path runs, so the restore loop
     * overwrites it too. Editing row 1, column 1 gives fl=1, cl=1; with no edit open, both are -1.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        int fl=entradaJTable.getEditingRow();
        int cl=entradaJTable.getEditingColumn();
        if(fl!=-1 && cl!=-1)
            entradaJTable.getCellEditor(fl, cl).stopCellEditing();
        
        // Focus moves to Cancel before its action runs, the same order as when the button itself
        // is used.
        botonCancelar.requestFocusInWindow();
        botonCancelarActionPerformed(null);
    }
    
    
    /**
     * Clicks and presses both go to the same controller method.
     */
    private void entradaJTableMouseClicked(java.awt.event.MouseEvent evt) {
        PluginController.jtableMouseClicked(evt);
    }
    
    private void entradaJTableMousePressed(java.awt.event.MouseEvent evt) {
        PluginController.jtableMouseClicked(evt);
    }
    
    /**
     * Does nothing when the state is unchanged. Otherwise it installs a new right-aligned renderer
     * on the count column only. Its background is the header's colour when the table is disabled
     * and white when it is enabled, so disabled counts look greyed out.
     */
    void setEntradaJTableEnabled(boolean enabled) {
        if(enabled!=entradaJTable.isEnabled()){
            entradaJTable.setEnabled(enabled);
            Color background=entradaJTable.getTableHeader().getBackground();
            if(enabled){
                background=Color.white;
            }
            DefaultTableCellRenderer render=new DefaultTableCellRenderer();
            render.setBackground(background);
            render.setHorizontalAlignment(SwingConstants.RIGHT);
            TableColumn columna=entradaJTable.getColumnModel().getColumn(1);
            columna.setCellRenderer(render);
        }
    }
    
    
    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonCancelar;
    /**
     * Package-visible, unlike the buttons, so code in the same package can reach the table and its
     * scroll pane directly.
     */
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable entradaJTable;
    
}
