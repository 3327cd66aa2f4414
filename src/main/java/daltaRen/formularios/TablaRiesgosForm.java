/*
 * Shows a dialog holding a five-column table whose first three integer columns are read-only row
 * keys and whose last two decimal columns are editable. Callers load rows with setModelo and open
 * the dialog with mostrarDialogo, which snapshots the table first. Cancel or closing the window
 * puts that snapshot back. Accept copies the table and runs TablaRiesgosValidador, and only if it
 * passes stores the copy for getDatos. getRR1Modelo and getRR2Modelo look up the editable values
 * by the three key columns, and setVisible(true) is refused so every showing goes through the
 * snapshot step.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.validadores.TablaRiesgosValidador;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TablaRiesgosForm extends javax.swing.JDialog {

    /**
     * Same model instance the table holds; assigned in the constructor after initComponents has
     * installed it, so it stays null until then.
     */
    private DefaultTableModel modeloTabla;    
    private JDialog parent;
    /**
     * Copy of every cell taken by mostrarDialogo, used by Cancel and window closing to undo edits;
     * resetModelo sets it to null.
     */
    private Object[][] modeloAnterior;
    /**
     * Rows accepted by the last successful Accept; setModelo and resetModelo set it back to null,
     * so it is non-null only after a validated Accept.
     */
    private Object[][] datos;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    

    /**
     * Creates new form TablaRiesgosForm
     * 
     * @param parent el padre de la ventana normalmente el formulario
     * @param modal que indica si el dialogo es modal o no normalmente true.
     */
    public TablaRiesgosForm(JDialog parent, boolean modal) {
        // Passing modal true makes mostrarDialogo block the caller until the dialog is hidden.
        super(parent, modal);
        this.parent = parent;
        initComponents();
        // Altura de la cabecera
        int ancho = (int) tablaRiesgos.getTableHeader().getSize().getWidth(); 
        int alto  = (int) tablaRiesgos.getTableHeader().getSize().getHeight(); 
        tablaRiesgos.getTableHeader().setPreferredSize(new Dimension(ancho, alto+10));  
        configurartabla();
        modeloTabla = (DefaultTableModel) tablaRiesgos.getModel();
        // This offset from the parent is replaced whenever mostrarDialogo shows the dialog,
        // because that method centers it on the parent.
        this.setLocation(parent.getLocation().x+75, parent.getLocation().y +25);
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
    }

    /**
     * Takes the snapshot before showing. With a modal dialog, super.setVisible(true) returns only
     * after Accept, Cancel or closing has hidden the window. The overridden setVisible below
     * throws for true, so only the super call can show the dialog.
     */
    public void mostrarDialogo() {
        int numFilas = tablaRiesgos.getRowCount();
        int numCols = tablaRiesgos.getColumnCount();
        modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
            }
        }
        new ColocarVentana().centrada(this, parent);
        super.setVisible(true);
    }

    @Override
    public void setVisible(boolean b) {
        // Hiding still passes through, which is how Accept and Cancel close the dialog.
        if (b)
            throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        super.setVisible(b);
    }



    public void setTablaEnabled(boolean enabled) {
        tablaRiesgos.setEnabled(enabled);
    }


  

    /**
     * Always uses five columns. The row count is matched to modelo.length by adding zero-filled
     * rows or removing rows from the end. For example, 4 incoming rows against the 2 default rows
     * adds 2 rows. Only cells whose value differs are written, and each value is compared with
     * equals, so every cell in modelo must be non-null. Clears datos, so a former Accept result no
     * longer counts.
     */
    public void setModelo(Object[][] modelo) {
        this.datos = null;
        int numFilas = modelo.length;
        // Fixed width matching the five columns built in initComponents; each row of modelo needs
        // at least five entries.
        int numCols = 5;
        while (numFilas > tablaRiesgos.getRowCount())
            getModeloTabla().addRow(new Object[]{new Integer(0), new Integer(0), new Integer(0), new Double(0.0), new Double(0.0)});
        while (numFilas < tablaRiesgos.getRowCount())
            getModeloTabla().removeRow(tablaRiesgos.getRowCount() - 1);
        for (int i = 0; i < numFilas; i++)
            for (int j = 0; j < numCols; j++) {
                if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j)))
                    getModeloTabla().setValueAt(modelo[i][j], i, j);
            }
    }

    /**
     * Zeroes only the editable columns, index 3 onward, in every row and leaves the key columns as
     * they are. Both the snapshot and the accepted data are discarded afterwards.
     */
    public void resetModelo() {
        int numFilas = tablaRiesgos.getRowCount();
        int numCols = tablaRiesgos.getColumnCount();
        for (int i = 0; i < numFilas; i++) {
            for (int j = 3; j < numCols; j++) {
                getModeloTabla().setValueAt(0.0, i, j);
            }
        }
        this.modeloAnterior = datos = null;
    }

    /**
     * setModelo clears datos, so the accepted data is kept here and put back after the snapshot
     * has been restored.
     */
    private void setModeloAnterior() {
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        this.datos = datosTmp;
    }

    /**
     * Sets up cell-by-cell editing, with two-decimal editor and renderer for Double columns and an
     * integer editor for Integer columns. The three key columns get a centered renderer in the
     * header's background color. A vertical scroll listener snaps the position to whole rows.
     */
    void configurartabla() {
        tablaRiesgos.setRowSelectionAllowed(false);
        tablaRiesgos.setCellSelectionEnabled(true);
        // Client property that makes the table commit or end an edit in progress when the table
        // loses focus, such as when a button is clicked.
        tablaRiesgos.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tablaRiesgos.addKeyListener(new TablasKeyListener(tablaRiesgos));
        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
        tablaRiesgos.setDefaultEditor(Double.class, editor1);
        tablaRiesgos.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));
        JTextField txt2 = new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaRiesgos.setDefaultEditor(Integer.class, editor2);
        TableColumn columna1 = tablaRiesgos.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(tablaRiesgos.getTableHeader().getBackground());
        render.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        columna1.setCellRenderer(render);
        TableColumn columna2 = tablaRiesgos.getColumnModel().getColumn(1);
        columna2.setCellRenderer(render);
        TableColumn columna3 = tablaRiesgos.getColumnModel().getColumn(2);
        columna3.setCellRenderer(render);
        jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

            // Rounds the scroll value to the nearest multiple of the row height. With a row height
            // of 16, a value of 37 leaves 5, which is under 8, so it snaps to 32; a value of 45
            // leaves 13, so it snaps to 48.
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int numPixSalto = tablaRiesgos.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2)
                    scroll.setValue(numSaltos * numPixSalto);
                else if (resto >= numPixSalto / 2)
                    scroll.setValue(++numSaltos * numPixSalto);
            }
        });
    }



    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        // changeSelection is overridden so that selecting a cell starts editing it and selects its
        // text. A cell that cannot be edited passes the selection one column to the right,
        // recursively. Clicking column 0 therefore moves through columns 1 and 2 and starts
        // editing column 3; on the last column it stops.
        tablaRiesgos = new JTable()
        {
            @Override
            public void changeSelection(int row, int column, boolean toggle,
                            boolean extend) 
            {
            super.changeSelection(row, column, toggle, extend);
            if (editCellAt(row,column)) 
            {
                ((JTextField)getEditorComponent()).selectAll();
            }
            else if (column + 1 < getColumnCount())
              changeSelection(row,column+1,toggle,extend);  
            }
        };
        botonAceptar = new JButton();
        botonCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaRiesgos.Text"));
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 12));

        tablaRiesgos.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Starts with two rows so that the constructor and configurartabla have a table to size
        // and style; setModelo later replaces these rows.
        tablaRiesgos.setModel(new DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Integer(1), new Integer(1), new Double(0.0), new Double(0.0)},
                {new Integer(1), new Integer(2), new Integer(1), new Double(0.0), new Double(0.0)}
            },
            new String [] {
                bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), "<html>RR<sub>f</sub></html>", "<html>RR<sub>exf</sub></html>"
                    }
                ) {
                    // Per-column classes decide which default editor and renderer the table uses:
                    // Integer for the keys, Double for the two values.
                    Class[] types = new Class [] {
                        Integer.class, Integer.class, Integer.class, Double.class, Double.class
                    };
                    // Only columns 3 and 4 are editable; the changeSelection override depends on
                    // this to skip past the key columns.
                    boolean[] canEdit = new boolean [] {
                        false, false, false, true, true
                    };

                    public Class getColumnClass(int columnIndex) {
                        return types [columnIndex];
                    }

                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit [columnIndex];
                    }
                }
            );
            tablaRiesgos.getTableHeader().setReorderingAllowed(false);
            tablaRiesgos.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
            jScrollPane1.setViewportView(tablaRiesgos);

            botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
            botonAceptar.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    botonAceptarActionPerformed(evt);
                }
            });
            botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    botonAceptarKeyPressed(evt);
                }
            });

            botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
            botonCancelar.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    botonCancelarActionPerformed(evt);
                }
            });
            botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    botonCancelarKeyPressed(evt);
                }
            });

            GroupLayout layout = new GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE)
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
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(botonCancelar)
                            .addComponent(botonAceptar))
                        .addContainerGap())
            );
            pack();
        }//GEN-END:initComponents

    /**
     * Restores the snapshot taken when the dialog was shown and hides it, while keeping whatever
     * datos held before.
     */
    private void botonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        setModeloAnterior();
        setVisible(false);
    }//GEN-LAST:event_botonCancelarActionPerformed

    /**
     * Reads the cells through the table, after the focus-lost setting has committed any open edit.
     * The copy is stored in datos only if validation passes, and the dialog stays open otherwise.
     */
    private void botonAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        int numFilas = tablaRiesgos.getRowCount();
        int numCols = tablaRiesgos.getColumnCount();
        final Object[][] datosTmp = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++)
            for (int j = 0; j < numCols; j++)
                datosTmp[i][j] = tablaRiesgos.getValueAt(i, j);
        TablaRiesgosValidador validador = new TablaRiesgosValidador(datosTmp);
        if (validador.validar()) {
            this.datos = datosTmp;
            setVisible(false);
        }
        else {
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;
            // The first entry from getMensajes is left out of the list, because i is 0 on the
            // first pass; every later message becomes one list item.
            for (Object mens : validador.getMensajes())
                if (i++ != 0)
                    mensaje += "<li>" + mens.toString() + "</li>";
            mensaje+="</ul></html>"; 
            JOptionPane.showMessageDialog(this, mensaje, "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_botonAceptarActionPerformed

    private void botonCancelarKeyPressed(KeyEvent evt)//GEN-FIRST:event_botonCancelarKeyPressed
    {//GEN-HEADEREND:event_botonCancelarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCancelarKeyPressed

    private void botonAceptarKeyPressed(KeyEvent evt)//GEN-FIRST:event_botonAceptarKeyPressed
    {//GEN-HEADEREND:event_botonAceptarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAceptarKeyPressed

    private void formWindowClosing(WindowEvent evt)//GEN-FIRST:event_formWindowClosing
    {//GEN-HEADEREND:event_formWindowClosing
        // Both indexes are -1 when no cell is being edited.
        int fl = tablaRiesgos.getEditingRow();
        int cl = tablaRiesgos.getEditingColumn();
        if (fl!=-1 && cl!=-1)
            tablaRiesgos.getCellEditor(fl,cl).stopCellEditing();
        botonCancelarActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Despite its name, reads the live table, not modeloAnterior. Returns column 3 of the first
     * row matching all three keys, or 0.0 if none matches. The casts unbox each Integer, so ==
     * compares values.
     */
    private Double getRR1ModeloAnterior(int causa, int sexo, int ge) 

    {
        int numFilas = tablaRiesgos.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgos.getValueAt(i, 0) == causa && (Integer) tablaRiesgos.getValueAt(i, 1) == sexo && (Integer) tablaRiesgos.getValueAt(i, 2) == ge)
                return (Double) tablaRiesgos.getValueAt(i, 3);
        }
        return 0.0;
    }

   /**
    * Same search as getRR1ModeloAnterior but returns column 4, again from the current table
    * contents.
    */
   private Double getRR2ModeloAnterior(int causa, int sexo, int ge) 

    {
        int numFilas = tablaRiesgos.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgos.getValueAt(i, 0) == causa && (Integer) tablaRiesgos.getValueAt(i, 1) == sexo && (Integer) tablaRiesgos.getValueAt(i, 2) == ge)
                return (Double) tablaRiesgos.getValueAt(i, 4);
        }
        return 0.0;
    }

    /**
     * Returns null for any sex other than 1 or 2. Otherwise returns column 3 of the first row
     * whose keys match, or 0.0 if none does. With the default rows, (1, 2, 1) matches the second
     * row and gives 0.0.
     */
    public Double getRR1Modelo(int causa, int sexo, int ge) {
        if (sexo != 1 && sexo != 2)
            return null;
        int numFilas = tablaRiesgos.getRowCount();
        final int col = 3;
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgos.getValueAt(i, 0) == causa && (Integer) tablaRiesgos.getValueAt(i, 1) == sexo && (Integer) tablaRiesgos.getValueAt(i, 2) == ge)
                return (Double) tablaRiesgos.getValueAt(i, col);
        }
        return 0.0;
    }

  /**
   * Same as getRR1Modelo but reads column 4.
   */
  public Double getRR2Modelo(int causa, int sexo, int ge) {
        if (sexo != 1 && sexo != 2)
            return null;
        int numFilas = tablaRiesgos.getRowCount();
        final int col = 4;
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgos.getValueAt(i, 0) == causa && (Integer) tablaRiesgos.getValueAt(i, 1) == sexo && (Integer) tablaRiesgos.getValueAt(i, 2) == ge)
                return (Double) tablaRiesgos.getValueAt(i, col);
        }
        return 0.0;
    }

    DefaultTableModel getModeloTabla() 

    {
        return modeloTabla;
    }


   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton botonAceptar;
   private javax.swing.JButton botonCancelar;
   JScrollPane jScrollPane1;
   JTable tablaRiesgos;
   // End of variables declaration//GEN-END:variables

    Object[][] getDatos() 
    {
        return datos;
    }
}
