/*
 * Dialog for editing a table of C_LC and N_LC values keyed by sex and age group, where only the
 * two value columns can be edited. The caller loads rows with setModelo, opens the dialog with
 * mostrarDialogo, and afterwards reads the accepted rows with getDatos or single values with
 * getCLCModelo and getNLCModelo. mostrarDialogo snapshots the table into modeloAnterior. Accept
 * validates a copy of the table and stores it in datos, while Cancel or closing the window writes
 * the snapshot back. setVisible(true) is refused, so the snapshot step cannot be skipped.
 */
package daltaRen.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import rennevan.aplicacion.Aplicacion;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import daltaRen.peldetro.DaltaRenBundle;
import daltaRen.validadores.TablaMCPCPSIIValidador;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Tabla de valores C_{LC} y N_{LC} por sexo y grupo de edad.
 *
 */
public class TablaCausasMCPCPSIIForm extends JDialog {

    /**
     * Shared by every instance and filled once in the static block, before initComponents reads
     * the titles, column headers and button labels from it.
     */
    public static ResourceBundle bundle;

    static {
        bundle = DaltaRenBundle.getBundle();
    }

    private DefaultTableModel modeloTabla;
    private JDialog parent;
    /**
     * Copy of every cell taken each time the dialog is opened; Cancel and window closing restore
     * the table from it.
     */
    private Object[][] modeloAnterior;
    /**
     * Last table contents that passed validation on Accept; null until then, and cleared again by
     * setModelo and resetModelo.
     */
    private Object[][] datos;

    /**
     *
     * Creates new form TablaCausasMCPCPSIIForm
     * @param parent
     * @param modal
     */
    public TablaCausasMCPCPSIIForm(JDialog parent, boolean modal) {
        // The owner is also kept in the parent field, because mostrarDialogo centres the dialog on
        // it later.
        super(parent, modal);

        this.parent = parent;
        initComponents();

        // initComponents has already called pack(), so the header has a real size here; its
        // preferred height is raised by 10 pixels, e.g. 20 becomes 30, to make room for the
        // subscript HTML headers.
        int ancho = (int) tablaMCP.getTableHeader().getSize().getWidth();
        int alto = (int) tablaMCP.getTableHeader().getSize().getHeight();
        tablaMCP.getTableHeader().setPreferredSize(new Dimension(ancho, alto + 10));

        configurartabla();
        // The model is cached only after initComponents has installed it; setModelo reads this
        // field directly, so it must not be used earlier.
        modeloTabla = (DefaultTableModel) tablaMCP.getModel();

        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        // Provisional offset from the owner; mostrarDialogo re-centres the dialog before showing
        // it.
        setLocation(parent.getLocation().x + 75, parent.getLocation().y + 25);
    }

    /**
     * Must be used instead of setVisible(true), because the snapshot taken here is what Cancel
     * restores; values set through setModelo after this call are not covered by it.
     */
    public void mostrarDialogo() {
        // Se almacena como modelo para recuperación de cambios
        int numFilas = tablaMCP.getRowCount();
        int numCols = tablaMCP.getColumnCount();
        modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
            }
        }

        // Mostrar diálogo
        new ColocarVentana().centrada(this, parent);

        // Calls the superclass directly, since this class's setVisible throws for true.
        super.setVisible(true);
    }

    @Override
    public void setVisible(boolean b) {
        // Only hiding is allowed through this method, so no code path can show the dialog without
        // refreshing modeloAnterior.
        if (b) {
            throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        } else {
            super.setVisible(b);
        }
    }

    /**
     *
     * @param enabled
     */
    public void setTablaEnabled(boolean enabled) {
        tablaMCP.setEnabled(enabled);
    }

    /**
     *
     * @param modelo datos de entrada
     */
    public void setModelo(Object[][] modelo) {
        // Any earlier accepted result is dropped, since the table no longer holds what was
        // validated.
        datos = null;

        // Se agregan o borran tantas líneas como sea necesario
        int numFilas = modelo.length;
        // Only the first four columns are copied, so each row of modelo needs at least four
        // non-null entries, or equals throws.
        int numCols = 4;
        // Rows are added or removed at the end until the count matches; e.g. 6 input rows against
        // the default 4 appends 2 rows, and 3 input rows removes the last one.
        while (numFilas > tablaMCP.getRowCount()) {
            getModeloTabla().addRow(new Object[]{0, 0, 0, 0.0, 0.0});
        }
        while (numFilas < tablaMCP.getRowCount()) {
            getModeloTabla().removeRow(tablaMCP.getRowCount() - 1);
        }
        // Se actualizan los valores
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                // Cells whose value is already equal are skipped, so unchanged cells fire no model
                // update.
                if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j))) {
                    getModeloTabla().setValueAt(modelo[i][j], i, j);
                }
            }
        }
    }

    /**
     * Zeroes C_LC and N_LC in every row but keeps the sex and age group columns, and forgets both
     * the snapshot and the accepted data.
     */
    public void resetModelo() {
        int numFilas = tablaMCP.getRowCount();
        int numCols = tablaMCP.getColumnCount();

        for (int i = 0; i < numFilas; i++) {
            for (int j = 2; j < numCols; j++) {
                getModeloTabla().setValueAt(0d, i, j);
            }
        }
        modeloAnterior = datos = null;
    }

    private void setModeloAnterior() {
        // setModelo clears datos, so it is saved and put back; Cancel therefore keeps whatever an
        // earlier Accept stored.
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }

    /**
     * Must run after initComponents, since it works on the table and scroll pane created there.
     */
    void configurartabla() {
        tablaMCP.setRowSelectionAllowed(false);
        tablaMCP.setCellSelectionEnabled(true);

        // Se establece el editor para input de números decimales
        tablaMCP.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // Committing the edit when focus leaves the table lets a value typed just before clicking
        // Accept reach the model before the copy is read.
        tablaMCP.addKeyListener(new TablasKeyListener(tablaMCP));
        JTextField txt = new JTextField();
        // Double columns (C_LC and N_LC) get an editor and a renderer with 2 decimals; the JTable
        // picks them through getColumnClass of the model.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 2);
        tablaMCP.setDefaultEditor(Double.class, editor);
        tablaMCP.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

        // Editar números enteros
        JTextField txt2 = new JTextField();
        // Registered for Integer columns, although the model marks both Integer columns as not
        // editable.
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaMCP.setDefaultEditor(Integer.class, editor2);

        // Las columnas de sexo y grupo de edad se muestran como cabeceras
        TableColumn columna1 = tablaMCP.getColumnModel().getColumn(0);
        // One renderer is shared by the two key columns; it takes the header's background and
        // centres the text so these cells look like row headers.
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(tablaMCP.getTableHeader().getBackground());
        render.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
        columna1.setCellRenderer(render);
        TableColumn columna2 = tablaMCP.getColumnModel().getColumn(1);
        columna2.setCellRenderer(render);

        // El scroll vertical avanza por filas completas
        jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new java.awt.event.AdjustmentListener() {

            @Override
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
                // Snaps the scroll position to the nearest whole row. With a row height of 16, a
                // value of 37 gives resto 5 and 2 steps, and 5 < 8 sets it to 32; a value of 45
                // gives resto 13, which rounds up to 3 steps and sets 48.
                int numPixSalto = tablaMCP.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos = numSaltos + 1;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tablaMCP = new javax.swing.JTable() {
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                // Clicking or moving onto an editable cell starts editing at once, and selecting
                // all the text makes typing replace the old value. The cast relies on the editor
                // component being a JTextField, as both editors set in configurartabla are built
                // on one.
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else {
                    // A cell that cannot be edited passes the selection one column to the right,
                    // so clicking the sex or age group column lands on C_LC. The recursion stops at
                    // an editable cell or at the last column.
                    if (column + 1 < getColumnCount())
                        changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        botonAceptar = new javax.swing.JButton();
        botonCancelar = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaTasasMCP.Text"));
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N

        tablaMCP.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Four default rows cover sexes 1 and 2 with age groups 1 and 2, and both value columns
        // start at 0.0; setModelo can change the number of rows.
        tablaMCP.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {new Integer(1), new Integer(1), new Double(0.0), new Double(0.0)},
                    {new Integer(1), new Integer(2), new Double(0.0), new Double(0.0)},
                    {new Integer(2), new Integer(1), new Double(0.0), new Double(0.0)},
                    {new Integer(2), new Integer(2), new Double(0.0), new Double(0.0)}
                },
                new String[]{
                    bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), "<HTML>C<SUB>LC</SUB></HTML>", "<HTML>N<SUB>LC</SUB></HTML>"
                }
                ) {
                    // Column classes decide which editor and renderer the JTable uses, so the last
                    // two columns must stay Double for the 2-decimal formatting to apply.
                    Class[] tipos = new Class[]{
                        java.lang.Integer.class, java.lang.Integer.class, java.lang.Double.class, java.lang.Double.class
                    };
                    // Only the value columns are editable; this is what the changeSelection
                    // override tests when it moves the selection to the right.
                    boolean[] permiso = new boolean[]{
                        false, false, true, true
                    };

                    @Override
                    public Class getColumnClass(int columnIndex) {
                        return tipos[columnIndex];
                    }

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return permiso[columnIndex];
                    }
                });
        // With reordering disabled, view column indices equal model indices, so the index-based
        // reads in Accept and the getters reach the intended columns.
        tablaMCP.getTableHeader().setReorderingAllowed(false);
        tablaMCP.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        jScrollPane1.setViewportView(tablaMCP);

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

        jLabel1.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabel1.setText("<html>C<sub>lc</sub>: "+bundle.getString("TablaCausasMCPCPSIIForm.mensaje1")+".</html>");

        jLabel2.setFont(new java.awt.Font(Aplicacion.getNombreLetra(), Aplicacion.getEstiloLetra().intValue(), Aplicacion.getTamanoLetra().intValue()));
        jLabel2.setText("<html>N<sub>lc</sub>: "+bundle.getString("TablaCausasMCPCPSIIForm.mensaje2")+".</html>");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(botonAceptar)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(botonCancelar))
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(botonCancelar)
                .addComponent(botonAceptar))
                .addContainerGap())
        );

        pack();
    }

    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // The snapshot is written back before hiding, so edits made since mostrarDialogo are
        // discarded.
        setModeloAnterior();
        setVisible(false);
    }

    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Se copia el modelo de entrada
        int numFilas = tablaMCP.getRowCount();
        int numCols = tablaMCP.getColumnCount();
        Object[][] datosTmp = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                datosTmp[i][j] = tablaMCP.getValueAt(i, j);
            }
        }

        // Se valida
        TablaMCPCPSIIValidador validador = new TablaMCPCPSIIValidador(datosTmp);
        if (validador.validar()) {

            // Se aceptan los cambios
            datos = datosTmp;
            setVisible(false);

        } else {

            // Se muestran mensajes de error
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;

            for (Object mens : validador.getMensajes()) {
                // The counter skips the first message from the validator; every later message
                // becomes a list item under the heading text.
                if (i++ != 0) {
                    mensaje += "<li>" + mens.toString() + "</li>";
                }
            }
            mensaje += "</ul></html>";
            // The dialog stays open after the warning, so the user can correct the values and
            // press Accept again.
            javax.swing.JOptionPane.showMessageDialog(this, mensaje, "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }

    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // Si se estaba editando una celda se interrumpe la edición
        int fl = tablaMCP.getEditingRow();
        int cl = tablaMCP.getEditingColumn();
        // Editing row and column are -1 when no cell is being edited, and then nothing is stopped.
        if (fl != -1 && cl != -1) {
            // Closing the open editor before the rows are rewritten keeps the editor from writing
            // its pending text back afterwards.
            tablaMCP.getCellEditor(fl, cl).stopCellEditing();
        }
        // Closing the window counts as Cancel; the close operation then disposes the dialog.
        botonCancelarActionPerformed(null);
    }

    /**
     * Despite its name this reads the current table, not the snapshot, and falls back to 0 when no
     * row matches the sex and age group.
     */
    private Double getCLCModeloAnterior(int sexo, int ge) {
        int numFilas = tablaMCP.getRowCount();

        for (int i = 0; i < numFilas; i++) {
            // The Integer is unboxed for the comparison with the int argument, so values are
            // compared, not references.
            if (((Integer) tablaMCP.getValueAt(i, 0)) == sexo && ((Integer) tablaMCP.getValueAt(i, 1)).intValue() == ge) {
                return (Double) tablaMCP.getValueAt(i, 2);
            }
        }

        return 0d;
    }

    /**
     * Same lookup as the C_LC variant but reads column 3, and also returns 0 when no row matches.
     */
    private Double getNLCModeloAnterior(int sexo, int ge) {
        int numFilas = tablaMCP.getRowCount();

        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCP.getValueAt(i, 0)) == sexo && ((Integer) tablaMCP.getValueAt(i, 1)).intValue() == ge) {
                return (Double) tablaMCP.getValueAt(i, 3);
            }
        }

        return 0d;
    }

    /**
     * Obtiene el valor C_{LC} correspondiente a la combinación del sexo y
     * grupo de edad; devuelve null si el sexo no es 1 o 2 o no hay fila.
     */
    public Double getCLCModelo(int sexo, int ge) {
        // Sex values other than 1 and 2 return null at once, without scanning the rows.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCP.getRowCount();
        int col = 2;

        // Linear scan returning the first matching row; with the default rows, sexo 2 and ge 1
        // match row 2 and return its column 2 value.
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCP.getValueAt(i, 0)) == sexo && ((Integer) tablaMCP.getValueAt(i, 1)).intValue() == ge) {
                return (Double) tablaMCP.getValueAt(i, col);
            }
        }

        return null;
    }

    /**
     * Obtiene el valor N_{LC} correspondiente a la combinación del sexo y
     * grupo de edad; devuelve null si el sexo no es 1 o 2 o no hay fila.
     */
    public Double getNLCModelo(int sexo, int ge) {
        // Same guard as getCLCModelo, so both getters return null in the same cases.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCP.getRowCount();
        int col = 3;

        // Same scan as getCLCModelo, returning column 3 of the first row whose sex and age group
        // match.
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCP.getValueAt(i, 0)) == sexo && ((Integer) tablaMCP.getValueAt(i, 1)).intValue() == ge) {
                return (Double) tablaMCP.getValueAt(i, col);
            }
        }

        return null;
    }

    DefaultTableModel getModeloTabla() {
        return modeloTabla;
    }

    /**
     * Returns null until an Accept has passed validation, and again after setModelo or
     * resetModelo.
     */
    Object[][] getDatos() {
        return datos;
    }

    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonCancelar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable tablaMCP;

}
