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
import daltaRen.validadores.TablaMCPCohortesValidador;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class TablaCausasMCPCohortesForm extends javax.swing.JDialog {

    /**
     * Modelo de datos de la tabla asociada a este formulario.
     *
     */
    private DefaultTableModel modeloTabla;
    /**
     * Ventana padre de este formulario.
     *
     */
    private JDialog parent;
    /**
     * Modelo de datos asociado a la tabla con anterioridad a la última llamada
     * al método mostrarDialogo.
     *
     */
    private Object[][] modeloAnterior;
    /**
     * Datos clc mínimos críticos de la tabla asociada al formulario, utilizados
     * cuando se pulsa aceptar.
     *
     */
    private Object[][] datos;
    /**
     * Bundle con los mensajes localizados.
     *
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    /**
     * Crea un nuevo formulario.
     *
     * @param parent Ventana padre del formulario.
     * @param modal Indica si el formulario es modal o no.
     */
    public TablaCausasMCPCohortesForm(JDialog parent, boolean modal) {
        // The parent's position is read below, so the parent must be non-null.
        super(parent, modal);
        this.parent = parent;
        initComponents();
        // pack() has already run inside initComponents, so the header has a real size here. The
        // extra 10 pixels give room for the HTML subscript headings.
        int ancho = (int) tablaMCPIndep.getTableHeader().getSize().getWidth();
        int alto = (int) tablaMCPIndep.getTableHeader().getSize().getHeight();
        tablaMCPIndep.getTableHeader().setPreferredSize(new Dimension(ancho, alto + 10));
        configurartabla();
        this.modeloTabla = (DefaultTableModel) tablaMCPIndep.getModel();
        this.addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        // This offset only applies until mostrarDialogo, which centres the dialog over the parent
        // again.
        setLocation(parent.getLocation().x + 75, parent.getLocation().y + 25);
    }

    /**
     * Muestra el formulario. El usuario puede modificar los datos clc mínimos
     * críticos, aceptarlos o cancelarlos. Los datos válidos aceptados estarán
     * accesibles posteriormente usando el método getDatos.
     */
    public void mostrarDialogo() {
        // Snapshot of every cell before showing, so Cancel or closing the window can put the table
        // back exactly as it was.
        int numFilas = tablaMCPIndep.getRowCount();
        int numCols = tablaMCPIndep.getColumnCount();
        this.modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                this.modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
            }
        }
        new ColocarVentana().centrada(this, parent);
        // When the dialog was built as modal, this call blocks until Accept or Cancel hides it.
        super.setVisible(true);
    }

    /**
     * Impedido el uso del método setVisible.
     *
     * @param b Dato no utilizado.
     */
    @Override
    public void setVisible(boolean b) {
        // Showing is allowed only through mostrarDialogo so the snapshot is always taken first.
        // Hiding still goes through here and is what the buttons use.
        if (b) {
            throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        }
        super.setVisible(b);
    }

    /**
     * Habilita o deshabilita la edición en la tabla.
     *
     * @param enabled Indica si se habilita o no la tabla.
     */
    public void setTablaEnabled(boolean enabled) {
        tablaMCPIndep.setEnabled(enabled);
    }

    /**
     * Establece en la tabla de los datos clc mínimos críticos los datos dados.
     *
     * @param modelo Datos clc mínimos críticos a poner en la tabla.
     */
    public void setModelo(Object[][] modelo) {
        // Any previously accepted data is dropped; getDatos returns null until Accept succeeds
        // again.
        this.datos = null;
        int numFilas = modelo.length;
        // Fixed at six, so every row of modelo needs at least six non-null entries or the equals
        // call below fails.
        int numCols = 6;
        // Grows or shrinks the table to exactly modelo.length rows. The placeholder rows added
        // here are overwritten by the loop that follows.
        while (numFilas > tablaMCPIndep.getRowCount()) {
            getModeloTabla().addRow(new Object[]{0, 0, 0, 0.0, 0.0});
        }
        while (numFilas < tablaMCPIndep.getRowCount()) {
            getModeloTabla().removeRow(tablaMCPIndep.getRowCount() - 1);
        }
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                // Cells are written only when the value differs, so unchanged cells fire no model
                // events.
                if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j))) {
                    getModeloTabla().setValueAt(modelo[i][j], i, j);
                }
            }
        }
    }

    /**
     * Pone a cero los datos clc mínimos críticos.
     */
    public void resetModelo() {
        int numFilas = tablaMCPIndep.getRowCount();
        int numCols = tablaMCPIndep.getColumnCount();
        for (int i = 0; i < numFilas; i++) {
            // Starts at column 2 so the sex and age-group keys in columns 0 and 1 are kept.
            for (int j = 2; j < numCols; j++) {
                getModeloTabla().setValueAt(0.0, i, j);
            }
        }
        // Both the snapshot and the accepted data are cleared. The Cancel path needs a new
        // snapshot from mostrarDialogo before it runs again.
        modeloAnterior = datos = null;
    }

    /**
     * Establece el modelo anterior a la última llamada a mostrarDialogo.
     */
    private void setModeloAnterior() {
        // setModelo clears datos. It is saved and put back so Cancel keeps whatever was accepted
        // earlier.
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }

    /**
     * Da las características necesarias a la tabla utilizada en la aplicación
     */
    void configurartabla() {
        tablaMCPIndep.setRowSelectionAllowed(false);
        tablaMCPIndep.setCellSelectionEnabled(true);
        // Commits an edit in progress when the table loses focus, so a value typed just before
        // clicking Accept reaches the model.
        tablaMCPIndep.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tablaMCPIndep.addKeyListener(new TablasKeyListener(tablaMCPIndep));        //Configuracion de la celda que contiene números de punto flotante (Objetos Double)
        JTextField txt = new JTextField();
        // Double cells are edited and shown with 2 decimals. The editor and renderer are picked by
        // the column classes declared in the model.
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, 2);
        tablaMCPIndep.setDefaultEditor(Double.class, editor1);
        TableCellRenderer render1 = new FormatoDecimalesRender(2);
        tablaMCPIndep.setDefaultRenderer(Double.class, render1);        //Configuracion enteros
        JTextField txt2 = new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaMCPIndep.setDefaultEditor(Integer.class, editor2);        //Centrar las dos primeras columnas con el fondo de los encabezados
        TableColumn columna = tablaMCPIndep.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(tablaMCPIndep.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        // One renderer is shared by both key columns, giving them the header background and
        // centred text.
        columna.setCellRenderer(render);
        TableColumn columna2 = tablaMCPIndep.getColumnModel().getColumn(1);
        columna2.setCellRenderer(render);
        jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());                //Desplazamiento de una fila
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            @Override
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Snaps the scroll position to a whole number of rows, rounding to the nearest
                // row. Example with a row height of 16: value 37 leaves 5, below 8, so it goes to
                // 32. Value 41 leaves 9, so it goes to 48.
                int numPixSalto = tablaMCPIndep.getRowHeight();  //Número de pixeles por cada incremento
                int resto = e.getValue() % numPixSalto;    //Resto del valor actual
                int numSaltos = (e.getValue() / numPixSalto);
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < (numPixSalto / 2)) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= (numPixSalto / 2)) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }

            }
        });

    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane1 = new JScrollPane();
        tablaMCPIndep = new JTable()
        {
             // Each newly selected cell goes straight into edit mode with its text fully selected,
             // so typing replaces the old value.
             public void changeSelection(final int row, final int column, final boolean toggle, final boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                if (editCellAt(row, column)) {
                   ((JTextField) getEditorComponent()).selectAll();
                } else {
                   // Read-only cells pass the selection one column to the right, so a click on
                   // column 0 or 1 ends in column 2. The recursion stops at an editable cell or at
                   // the last column.
                   if (column + 1 < getColumnCount())
                      changeSelection(row, column+1, toggle, extend);
                }
             }
        };
        botonAceptar = new JButton();
        botonCancelar = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaTasasMCP.Text"));
        // The icon resource must exist on the classpath, otherwise building the dialog fails.
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jScrollPane1.setFont(new Font("SansSerif", 0, 12));

        tablaMCPIndep.setFont(new Font("SansSerif", 0, 12));
        // The starting grid has four rows, one for each combination of sex 1 or 2 with age group 1
        // or 2. Columns 0 and 1 are Integer keys; columns 2 to 5 are Double values.
        tablaMCPIndep.setModel(new DefaultTableModel(
            new Object [][] {
                {new Integer(1), new Integer(1), new Double(0), new Double(0), new Double(0), new Double(0)},
                {new Integer(2), new Integer(1), new Double(0), new Double(0), new Double(0), new Double(0)},
                {new Integer(1), new Integer(2), new Double(0), new Double(0), new Double(0), new Double(0)},
                {new Integer(2), new Integer(2), new Double(0), new Double(0), new Double(0), new Double(0)}
            },
            new String [] {
                bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), 
                "<HTML>C<SUB>LC</SUB></HTML>", "<HTML>N<SUB>LC</SUB></HTML>",
                "<html>S*<sub>LC</sub></html>", "<html>N*<sub>LC</sub></html>"
            }
         ) {
            // These classes select the Integer and Double editors and renderers installed in
            // configurartabla. They also must match the casts in the getters below.
            public Class getColumnClass(int columnIndex)
            {
               return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex)
            {
               return canEdit [columnIndex];
            }

            private Class[] types = new Class[] {
                Integer.class, Integer.class, Double.class, Double.class, Double.class, Double.class
            };
            // Only the four value columns can be edited. The changeSelection override relies on
            // this.
            private boolean[] canEdit = new boolean[] {
                false, false, true, true, true, true
            };
         }
      );
        tablaMCPIndep.getTableHeader().setReorderingAllowed(false);
        tablaMCPIndep.getTableHeader().setFont(new Font("SansSerif", 0, 12));
        jScrollPane1.setViewportView(tablaMCPIndep);

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        jLabel1.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel1.setText("<html>C<sub>lc</sub>: " + bundle.getString("TablaCausasMCPCPSIIForm.mensaje1")+".</html>");

        jLabel2.setFont(new Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel2.setText("<html>N<sub>lc</sub>: " + bundle.getString("TablaCausasMCPCPSIIForm.mensaje2")+".</html>");

        jLabel3.setFont(new java.awt.Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel3.setText("<html>S*<sub>lc</sub>: " + bundle.getString("TablaCausasMCPCohortesForm.mensaje1")+".</html>");

        jLabel4.setFont(new java.awt.Font(Aplicacion.getNombreLetra(),Aplicacion.getEstiloLetra(),Aplicacion.getTamanoLetra()));
        jLabel4.setText("<html>N*<sub>lc</sub>: " + bundle.getString("TablaCausasMCPCohortesForm.mensaje2")+".</html>");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(botonAceptar)
                        .addGap(18, 18, 18)
                        .addComponent(botonCancelar))
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE)
                    .addComponent(jLabel3)
                    .addComponent(jLabel4)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 536, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2)
                .addGap(4, 4, 4)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonCancelar)
                    .addComponent(botonAceptar))
                .addContainerGap())
        );
        pack();
    }//GEN-END:initComponents

    /**
     * Manejador del evento public
     * void actionPerformed(ActionEvent evt) sobre botonCancelar.
     *
     * @param evt Evento asociado.
     */
    private void botonCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCancelarActionPerformed
        // Cancel always restores the snapshot taken by mostrarDialogo, discarding any edits made
        // while the dialog was open.
        setModeloAnterior();
        setVisible(false);
    }//GEN-LAST:event_botonCancelarActionPerformed

    /**
     * Manejador del evento public
     * void actionPerformed(ActionEvent evt) sobre botonAceptar.
     *
     * @param evt Evento asociado.
     */
    private void botonAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAceptarActionPerformed
        // Chequear datos.
        int numFilas = tablaMCPIndep.getRowCount();
        int numCols = tablaMCPIndep.getColumnCount();
        Object[][] datosTmp = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                // Values are copied out of the table, so the accepted array does not change with
                // later edits.
                datosTmp[i][j] = tablaMCPIndep.getValueAt(i, j);
            }
        }
        TablaMCPCohortesValidador validador = new TablaMCPCohortesValidador(datosTmp);
        if (validador.validar()) {
            // Data is stored only when validation passes. Otherwise the dialog stays open for
            // corrections.
            this.datos = datosTmp;
            setVisible(false);
        } else {
            // Mostrar mensaje dependiente de los datos.
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;
            for (Object mens : validador.getMensajes()) {
                // The first entry from getMensajes is left out; only the later ones become list
                // items.
                if (i++ != 0) {
                    mensaje += "<li>" + mens.toString() + "</li>";
                }
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje, "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_botonAceptarActionPerformed

    /**
     * Manejador del evento public
     * void keyPressed(KeyEvent evt) sobre botoncancelar.
     *
     * @param evt Evento asociado.
     */
    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonCancelarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonCancelarKeyPressed

    /**
     * Manejador del evento public
     * void keyPressed(KeyEvent evt) sobre botonAceptar.
     *
     * @param evt Evento asociado.
     */
    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_botonAceptarKeyPressed
        PluginController.botonKeyPressed(evt);
    }//GEN-LAST:event_botonAceptarKeyPressed

    /**
     * Manejador del evento public
     * void windowClosing(WindowEvent evt) sobre el formulario.
     *
     * @param evt Evento asociado.
     */
    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        // An open editor is stopped first so no edit stays active over cells the following Cancel
        // rewrites. The window is then disposed by DISPOSE_ON_CLOSE.
        int fl = tablaMCPIndep.getEditingRow();
        int cl = tablaMCPIndep.getEditingColumn();
        if (fl != -1 && cl != -1) {
            tablaMCPIndep.getCellEditor(fl, cl).stopCellEditing();
        }
        this.botonCancelarActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

    /**
     * Devuelve el clc mínimo crítico que se le pasa como parámetro en el
     * modelo anterior.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El CLC asociado a ese sexo y grupo de edad, y 0.0 si no lo
     * encuentra.
     */
    private Double getCLCModeloAnterior(int sexo, int ge) {
        // Reads the live table, not the snapshot. Unboxing the Integer keys makes == compare
        // values. Returns 0.0 when no row has this sex and age group.
        int numFilas = tablaMCPIndep.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, 2);
            }
        }
        return 0.0;
    }

    /**
     * Devuelve el nlc mínimo crítico que se le pasa como parámetro en el modelo
     * anterior.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El NLC asociado a ese sexo y grupo de edad, y 0.0 si no lo
     * encuentra.
     */
    private Double getNLCModeloAnterior(int sexo, int ge) {
        // Same lookup as for column 2 but returns column 3, with 0.0 when there is no match.
        int numFilas = tablaMCPIndep.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, 3);
            }
        }
        return 0.0;
    }

    /**
     * Devuelve el slc mínimo crítico que se le pasa como parámetro en el modelo
     * anterior.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El SLC asociado a ese sexo y grupo de edad, y 0.0 si no lo
     * encuentra.
     */
    private Double getSLCModeloAnterior(int sexo, int ge) {
        // Same lookup returning column 4, with 0.0 when there is no match.
        int numFilas = tablaMCPIndep.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, 4);
            }
        }
        return 0.0;
    }

    /**
     * Devuelve el nlc2 mínimo crítico que se le pasa como parámetro en el
     * modelo anterior.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El NLC2 asociado a ese sexo y grupo de edad, y 0.0 si no lo
     * encuentra.
     */
    private Double getNLC2ModeloAnterior(int sexo, int ge) {
        // Same lookup returning column 5, with 0.0 when there is no match.
        int numFilas = tablaMCPIndep.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, 5);
            }
        }
        return 0.0;
    }

    /**
     * Devuelve el clc mínimo crítico que se le pasa como parámetro.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El CLC asociado a ese sexo y grupo de edad, y null si el sexo
     * no es válido o no lo encuentra.
     */
    public Double getCLCModelo(int sexo, int ge) {
        // Only sex codes 1 and 2 are looked up. Any other code returns null without scanning.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCPIndep.getRowCount();
        int col = 2;
        // Reads the live table, including edits not yet accepted. The first row matching both keys
        // wins, and null means no row matched.
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, col);
            }
        }
        return null;
    }

    /**
     * Devuelve el nlc mínimo crítico que se le pasa como parámetro.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El NLC asociado a ese sexo y grupo de edad, y null si el sexo
     * no es válido o no lo encuentra.
     */
    public Double getNLCModelo(int sexo, int ge) {
        // Same contract as getCLCModelo, reading column 3.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCPIndep.getRowCount();
        int col = 3;
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, col);
            }
        }
        return null;
    }

    /**
     * Devuelve el slc mínimo crítico que se le pasa como parámetro.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El SLC asociado a ese sexo y grupo de edad, y null si el sexo
     * no es válido o no lo encuentra.
     */
    public Double getSLCModelo(int sexo, int ge) {
        // Same contract as getCLCModelo, reading column 4.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCPIndep.getRowCount();
        int col = 4;
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, col);
            }
        }
        return null;
    }

    /**
     * Devuelve el nlc2 mínimo crítico que se le pasa como parámetro.
     *
     * @param sexo Identificador de sexo
     * @param ge Grupo de edad
     * @return El NLC2 asociado a ese sexo y grupo de edad, y null si el sexo
     * no es válido o no lo encuentra.
     */
    public Double getNLC2Modelo(int sexo, int ge) {
        // Same contract as getCLCModelo, reading column 5.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaMCPIndep.getRowCount();
        int col = 5;
        for (int i = 0; i < numFilas; i++) {
            if (((Integer) tablaMCPIndep.getValueAt(i, 0)) == sexo
                    && ((Integer) tablaMCPIndep.getValueAt(i, 1)) == ge) {
                return (Double) tablaMCPIndep.getValueAt(i, col);
            }
        }
        return null;
    }

    /**
     * Devuelve el modelo de la tabla de datos clc mínimos críticos.
     *
     * @return el modelo de la tabla de datos clc mínimos críticos.
     */
    DefaultTableModel getModeloTabla() {
        return modeloTabla;
    }

    /**
     * Null until Accept passes validation, and null again after setModelo or resetModelo. Cancel
     * keeps the last accepted array.
     */
    Object[][] getDatos() {
        return datos;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton botonAceptar;
    private JButton botonCancelar;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    JScrollPane jScrollPane1;
    JTable tablaMCPIndep;
    // End of variables declaration//GEN-END:variables
}
