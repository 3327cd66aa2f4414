/*
 * Shows a dialog where the user edits prevalence probabilities in a five-column table whose rows
 * are keyed by sex and age group, with a one-row caption table above it. The dialog can only be
 * opened through mostrarDialogo, which first takes a snapshot of the current values. Cancel or
 * closing the window restores that snapshot. Accept copies the cells and runs
 * TablaPrevalenciasValidador, and only when it passes keeps the copy as the accepted data returned
 * by getDatos. setModelo and resetModelo let the caller load or zero the table, getPModelo looks
 * up one probability by type, sex and age group, and a resize handler swaps the caption table
 * depending on whether the vertical scroll bar is showing.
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
import daltaRen.validadores.TablaPrevalenciasValidador;

import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Formulario para obtener la tabla de prevalencias.
 *
 */
public class TablaPrevalenciasForm extends JDialog {

    /** Modelo de la tabla. */
    private final DefaultTableModel modeloTabla;
    /** Padre del formulario. */
    private final JDialog parent;
    /** Una copia del modelo anterior. */
    private Object[][] modeloAnterior;
    /** Datos de la tabla. */
    private Object[][] datos;
    /** Color de fondo de la cabecera. */
    private Color colorCabecera;
    /** Recursos del formulario. */
    static public ResourceBundle bundle = DaltaRenBundle.getBundle();
    private JButton botonAceptar;
    private JButton botonCancelar;
    private JPanel jPanel1;
    /**
     * Scroll pane around the prevalence table; configurartabla replaces its vertical bar model,
     * and the resize handler re-adds it to jPanel1 whenever the caption table is swapped.
     */
    JScrollPane jScrollPane1;
    /** Tabla de metas. */
    private JTable jTableMetas;
    /**
     * Three-column caption table that the resize handler places above the prevalence table, in
     * place of jTableMetas, whenever no vertical scroll bar is showing.
     */
    private JTable jTableMetasCopia;
    /** Tabla de prevalencias. */
    JTable tablaPrevalencias;

    /**
     * Constructor.
     *
     * @param parent
     *            Padre del formulario.
     * @param modal
     *            Indicador de modalidad.
     */
    public TablaPrevalenciasForm(JDialog parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        // initComponents must run first because it creates tablaPrevalencias and jTableMetas,
        // which configurartabla and the following lines read.
        initComponents();
        configurartabla();

        // Cached here so that getModeloTabla and setModelo work on the same model instance that
        // initComponents installed.
        modeloTabla = (DefaultTableModel) tablaPrevalencias.getModel();
        // Initial offset from the parent; mostrarDialogo later centres the dialog on the parent
        // before showing it.
        setLocation(parent.getLocation().x + 75, parent.getLocation().y + 25);

        // Row 0, column 2 of the caption table holds the text shown above the three probability
        // columns.
        jTableMetas.setValueAt(bundle.getString("TablaPrevalenciasForm.mensaje1"), 0, 2);
        jTableMetas.setEnabled(false);

        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());

    }

    /**
     * Muestra el formulario, guardando antes una copia del modelo actual.
     */
    public void mostrarDialogo() {
        // Takes a cell-by-cell copy of the current values before showing, so that Cancel or
        // closing the window can put them back through setModeloAnterior.
        int numFilas = tablaPrevalencias.getRowCount();
        int numCols = tablaPrevalencias.getColumnCount();
        modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
            }
        }
        (new ColocarVentana()).centrada(this, parent);
        // Calls the superclass directly because this class's own setVisible(true) throws; when the
        // dialog was built as modal, this call returns only after Accept, Cancel or closing hides
        // it.
        super.setVisible(true);
    }

    /**
     * Controla la visualizacion del formulario.
     *
     * @param b
     *            Indica si se ha de mostrar o no.
     */
    @Override
    public void setVisible(boolean b) {
        // Refusing to show here forces every opening through mostrarDialogo and its snapshot;
        // hiding is passed through unchanged.
        if (b) {
            throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        } else {
            super.setVisible(b);
        }
    }

    /**
     * Configura la habilitacion de los elementos en el formulario.
     *
     * @param enabled
     *            Si es <code>true</code> el elemento se habilita; si no se
     *            deshabilita.
     */
    public void setTablaEnabled(boolean enabled) {
        tablaPrevalencias.setEnabled(enabled);
    }

    /**
     * Modifica el modelo de la tabla.
     *
     * @param modelo
     *            Nuevo modelo de la tabla.
     */
    public void setModelo(Object[][] modelo) {
        // Loading new values discards any previously accepted data, so getDatos returns null until
        // the user accepts again.
        datos = null;
        int numFilas = modelo.length;
        // Only the first five columns of each input row are read, and equals is called on every
        // one of them, so each row needs at least five non-null entries.
        int numCols = 5;
        // Grows the table with zero rows (sex 0, group 0, probabilities 0.0) until it matches the
        // input length, and the next loop trims any excess from the end. For example, a 4-row
        // table given a 6-row input gains two rows, while a 2-row input removes rows 3 and 2.
        while (numFilas > tablaPrevalencias.getRowCount()) {
            getModeloTabla().addRow(
                    new Object[] { Integer.valueOf(0), Integer.valueOf(0), Double.valueOf(0), Double.valueOf(0),
                            Double.valueOf(0) });
        }
        while (numFilas < tablaPrevalencias.getRowCount()) {
            getModeloTabla().removeRow(tablaPrevalencias.getRowCount() - 1);
        }
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                // A cell is written only when its value differs, so unchanged cells fire no model
                // update events.
                if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j))) {
                    getModeloTabla().setValueAt(modelo[i][j], i, j);
                }
            }
        }
    }

    /**
     * Resetea el modelo de la tabla dejando las probabilidades a cero.
     */
    public void resetModelo() {
        int numFilas = tablaPrevalencias.getRowCount();
        int numCols = tablaPrevalencias.getColumnCount();
        for (int i = 0; i < numFilas; i++) {
            // Starting at column 2 leaves the sex and age-group keys as they are and zeroes only
            // the three probability columns.
            for (int j = 2; j < numCols; j++) {
                getModeloTabla().setValueAt(Double.valueOf(0), i, j);
            }
        }
        // Both the snapshot and the accepted data are cleared, so getDatos returns null after a
        // reset.
        modeloAnterior = datos = null;
    }

    /**
     * Recupera el modelo previo de la tabla.
     */
    private void setModeloAnterior() {
        // setModelo sets datos to null, so the accepted data is saved first and put back after the
        // restore. Cancelling therefore undoes edits without losing what was accepted earlier.
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }

    /**
     * Realiza la configuracion basica de la tabla.
     */
    void configurartabla() {
        // Single cells rather than whole rows are selected, matching the per-cell editing started
        // by the changeSelection override.
        tablaPrevalencias.setRowSelectionAllowed(false);
        tablaPrevalencias.setCellSelectionEnabled(true);
        // Ends an active edit when the table loses focus, so a value still being typed reaches the
        // model before, for instance, the Accept handler reads the cells.
        tablaPrevalencias.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tablaPrevalencias.addKeyListener(new TablasKeyListener(tablaPrevalencias));

        // Formato Decimales
        // El numero de digitos (significativos)
        final int NUM_SIGNIFICATIVOS = 2;

        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt, NUM_SIGNIFICATIVOS);
        // The model reports Double for columns 2 to 4 and Integer for columns 0 and 1, so these
        // default editors and renderers apply by column type rather than by index.
        tablaPrevalencias.setDefaultEditor(Double.class, editor1);
        tablaPrevalencias.setDefaultRenderer(Double.class, new FormatoDecimalesRender(NUM_SIGNIFICATIVOS));

        // Formato de enteros
        JTextField txt2 = new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaPrevalencias.setDefaultEditor(Integer.class, editor2);

        // The sex and age-group columns share one centred renderer with the header's background,
        // so they read as row labels.
        TableColumn columna1 = tablaPrevalencias.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(tablaPrevalencias.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        TableColumn columna2 = tablaPrevalencias.getColumnModel().getColumn(1);
        columna2.setCellRenderer(render);

        // Column 2 of the caption table, which carries the caption text, is centred.
        TableColumn cabecera2 = jTableMetas.getColumnModel().getColumn(2);
        DefaultTableCellRenderer renderMetas = new DefaultTableCellRenderer();
        renderMetas.setHorizontalAlignment(SwingConstants.CENTER);
        cabecera2.setCellRenderer(renderMetas);

        // Kept in a field because the resize handler builds a new caption table with this colour.
        colorCabecera = tablaPrevalencias.getTableHeader().getBackground();

        jTableMetas.setBackground(colorCabecera);

        // El desplazamiento vertical se ajusta a filas completas
        jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        // Snaps the scroll position to the nearest whole row. With a row height of 16, a value of
        // 37 has a remainder of 5, which is below 8, so it is set to 32; a value of 45 has a
        // remainder of 13 and moves up to 48. The snapped value is an exact multiple of the row
        // height, so a second pass leaves it as it is.
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                int numPixSalto = tablaPrevalencias.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else {
                    if (resto >= numPixSalto / 2) {
                        numSaltos++;
                        scroll.setValue(numSaltos * numPixSalto);
                    }
                }
            }
        });
    }

    /**
     * Crea los componentes en el formulario.
     */
    private void initComponents() {
        jTableMetasCopia = new JTable();
        botonAceptar = new JButton();
        botonCancelar = new JButton();
        jPanel1 = new JPanel();
        jTableMetas = new JTable();
        jScrollPane1 = new JScrollPane();
        // Selecting a cell starts editing at once and selects the editor's text, so typing
        // replaces the value. If the cell cannot be edited, selection moves one column right and
        // tries again, so clicking a sex or age-group cell lands on the first probability column
        // of that row.
        tablaPrevalencias = new JTable() {
            @Override
            public void changeSelection(int fila, int col, boolean toggle, boolean extend) {
                super.changeSelection(fila, col, toggle, extend);
                if (editCellAt(fila, col)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else if (col + 1 < getColumnCount()) {
                    changeSelection(fila, col + 1, toggle, extend);
                }
            }
        };
        jTableMetasCopia.setBackground(new java.awt.Color(238, 238, 238));
        jTableMetasCopia.setBorder(BorderFactory.createEtchedBorder());
        // Every cell of the caption tables is read-only; they only show captions.
        jTableMetasCopia.setModel(new DefaultTableModel(new Object[][] { { null, null, null } }, new String[] {
                "Title 1", "Title 2", "Title 3" }) {
            boolean[] canEdit = new boolean[] { false, false, false };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jTableMetasCopia.getTableHeader().setReorderingAllowed(false);
        // Closing still runs formWindowClosing through the listener below, which restores the
        // snapshot before the dialog is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaPrevalencias.Text"));
        setIconImage(new javax.swing.ImageIcon(getClass()
                .getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed();
            }
        });
        botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        jPanel1.setLayout(new java.awt.BorderLayout());

        jTableMetas.setBackground(new java.awt.Color(238, 238, 238));
        jTableMetas.setBorder(BorderFactory.createEtchedBorder());
        // Fixed widths keep the first two caption cells at a set size in the starting layout; the
        // resize handler later replaces them with 104 or 107 pixels.
        jTableMetas.setModel(new DefaultTableModel(new Object[][] { { null, null, null } }, new String[] { "Title 1",
                "Title 2", "Title 3" }) {
            boolean[] canEdit = new boolean[] { false, false, false };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        jTableMetas.setEnabled(false);
        jTableMetas.setFocusable(false);
        jTableMetas.setRowSelectionAllowed(false);
        jTableMetas.getTableHeader().setReorderingAllowed(false);
        // Added first, so it is component 0 of jPanel1, which the resize handler removes by index.
        jPanel1.add(jTableMetas, java.awt.BorderLayout.NORTH);
        jTableMetas.getColumnModel().getColumn(0).setMinWidth(106);
        jTableMetas.getColumnModel().getColumn(0).setPreferredWidth(106);
        jTableMetas.getColumnModel().getColumn(0).setMaxWidth(106);
        jTableMetas.getColumnModel().getColumn(1).setMinWidth(107);
        jTableMetas.getColumnModel().getColumn(1).setPreferredWidth(107);
        jTableMetas.getColumnModel().getColumn(1).setMaxWidth(107);

        jTableMetas.getTableHeader().setEnabled(false);

        jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 12));

        tablaPrevalencias.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Starting data holds one row for each combination of sex 1 or 2 and age group 1 or 2,
        // each with zero probabilities.
        tablaPrevalencias.setModel(new DefaultTableModel(new Object[][] {
                { new Integer(1), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0) },
                { new Integer(1), new Integer(2), new Double(0.0), new Double(0.0), new Double(0.0) },
                { new Integer(2), new Integer(1), new Double(0.0), new Double(0.0), new Double(0.0) },
                { new Integer(2), new Integer(2), new Double(0.0), new Double(0.0), new Double(0.0) } }, new String[] {
                bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"),
                bundle.getString("LabelNuncaFumadores.Text"), bundle.getString("LabelFumadores.Text"),
                bundle.getString("LabelExFumadores.Text") }) {
            // These classes decide which editor and renderer configurartabla applies, and
            // getPModelo casts cells to Integer and Double according to them.
            Class[] types = new Class[] { Integer.class, Integer.class, Double.class, Double.class, Double.class };
            // Only the three probability columns can be edited; the two key columns stay fixed.
            boolean[] canEdit = new boolean[] { false, false, true, true, true };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int colIndex) {
                return canEdit[colIndex];
            }
        });
        tablaPrevalencias.getTableHeader().setReorderingAllowed(false);
        tablaPrevalencias.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        // The caption table is rebuilt each time the prevalence table's size changes, so it
        // follows whether the scroll bar is showing.
        tablaPrevalencias.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentResized(java.awt.event.ComponentEvent evt) {
                tablaPrevalenciasComponentResized(evt);
            }
        });
        jScrollPane1.setViewportView(tablaPrevalencias);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        GroupLayout.Alignment.TRAILING,
                        layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(
                                        layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE)
                                                .addGroup(
                                                        layout.createSequentialGroup().addComponent(botonAceptar)
                                                                .addGap(18, 18, 18).addComponent(botonCancelar)))
                                .addContainerGap()));

        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonCancelar)
                                        .addComponent(botonAceptar)).addContainerGap()));

        pack();
    }

    /**
     * Manejador del evento de cancelar.
     */
    private void botonCancelarActionPerformed() {
        // Puts back the values captured when the dialog was opened, keeping the previously
        // accepted data, then hides the dialog.
        setModeloAnterior();
        setVisible(false);
    }

    /**
     * Manejador del evento de aceptar.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Se obtiene la tabla y se valida
        int numFilas = tablaPrevalencias.getRowCount();
        int numCols = tablaPrevalencias.getColumnCount();
        // The current cell values are copied into a fresh array, so the validator and the accepted
        // data work on that copy rather than on the live model.
        Object[][] datosTmp = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                datosTmp[i][j] = tablaPrevalencias.getValueAt(i, j);
            }
        }
        TablaPrevalenciasValidador validador = new TablaPrevalenciasValidador(datosTmp);
        // On success the copy becomes the accepted data and the dialog closes; on failure the
        // dialog stays open with the user's edits intact.
        if (validador.validar()) {
            datos = datosTmp;
            setVisible(false);
        } else {
            // Builds an HTML warning whose list holds the validator's messages. The counter skips
            // the first message, so with messages A, B and C only B and C are listed.
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1") + ":</p><ul>";
            int i = 0;
            for (Object mens : validador.getMensajes()) {
                if (i++ != 0) {
                    mensaje += "<li>" + mens.toString() + "</li>";
                }
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje,
                    "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Manejador de evento sobre el boton de cancelar.
     *
     * @param evt
     *            Evento asociado con la acción del usuario sobre el formulario.
     */
    private void botonCancelarKeyPressed(java.awt.event.KeyEvent evt) {
        // Captura las teclas del formulario.
        PluginController.botonKeyPressed(evt);
    }

    /**
     * Manejador de evento sobre el boton de aceptar.
     *
     * @param evt
     *            Evento asociado con la acción del usuario sobre el formulario.
     */
    private void botonAceptarKeyPressed(java.awt.event.KeyEvent evt) {
        // Captura las teclas del formulario.
        PluginController.botonKeyPressed(evt);
    }

    /**
     * Manejador del evento de ajuste de la tabla.
     */
    private void tablaPrevalenciasComponentResized(java.awt.event.ComponentEvent evt) {
        // While the vertical scroll bar is showing, a new caption table with 104-pixel key columns
        // replaces component 0 of jPanel1. Otherwise the panel is emptied and rebuilt with
        // jTableMetasCopia at 107 pixels plus the scroll pane.
        if (jScrollPane1.getVerticalScrollBar().isShowing()) {
            jTableMetas = new JTable();
            jTableMetas.setBackground(new java.awt.Color(colorCabecera.getRed(), colorCabecera.getGreen(), colorCabecera
                    .getBlue()));
            jTableMetas.setBorder(BorderFactory.createEtchedBorder());
            jTableMetas.setModel(new javax.swing.table.DefaultTableModel(new Object[][] { { null, null, null, null } },
                    new String[] { bundle.getString("title.1"), bundle.getString("title.2"),
                            bundle.getString("TablaPrevalenciasForm.mensaje1") }) {
                boolean[] canEdit = new boolean[] { false, false, false, false };

                @Override
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit[columnIndex];
                }
            });
            jTableMetas.getTableHeader().setReorderingAllowed(false);
            // Removes the current caption table, which is always at index 0 after both
            // initComponents and the else branch, then puts the new one in the north position; the
            // scroll pane stays in the centre.
            jPanel1.remove(0);
            jPanel1.add(jTableMetas, java.awt.BorderLayout.NORTH);
            jTableMetas.getColumnModel().getColumn(0).setMinWidth(104);
            jTableMetas.getColumnModel().getColumn(0).setPreferredWidth(104);
            jTableMetas.getColumnModel().getColumn(0).setMaxWidth(104);
            jTableMetas.getColumnModel().getColumn(1).setMinWidth(104);
            jTableMetas.getColumnModel().getColumn(1).setPreferredWidth(104);
            jTableMetas.getColumnModel().getColumn(1).setMaxWidth(104);

            jTableMetas.setValueAt(bundle.getString("TablaPrevalenciasForm.mensaje1"), 0, 2);
            TableColumn cabecera3 = jTableMetas.getColumnModel().getColumn(2);
            DefaultTableCellRenderer renderMetas = new DefaultTableCellRenderer();
            renderMetas.setHorizontalAlignment(SwingConstants.CENTER);
            cabecera3.setCellRenderer(renderMetas);
        }

        else {
            // Removing everything and re-adding both the copy caption table and the scroll pane
            // gives the same layout whichever caption table was shown before.
            jPanel1.removeAll();
            jTableMetasCopia.getColumnModel().getColumn(0).setMinWidth(107);
            jTableMetasCopia.getColumnModel().getColumn(0).setPreferredWidth(107);
            jTableMetasCopia.getColumnModel().getColumn(0).setMaxWidth(107);
            jTableMetasCopia.getColumnModel().getColumn(1).setMinWidth(107);
            jTableMetasCopia.getColumnModel().getColumn(1).setPreferredWidth(107);
            jTableMetasCopia.getColumnModel().getColumn(1).setMaxWidth(107);
            jTableMetasCopia.setValueAt(bundle.getString("TablaPrevalenciasForm.mensaje1"), 0, 2);
            TableColumn cabecera3 = jTableMetasCopia.getColumnModel().getColumn(2);
            DefaultTableCellRenderer renderMetas = new DefaultTableCellRenderer();
            renderMetas.setHorizontalAlignment(SwingConstants.CENTER);
            cabecera3.setCellRenderer(renderMetas);
            jPanel1.add(jTableMetasCopia, java.awt.BorderLayout.NORTH);
            // Added without a constraint, which BorderLayout treats as the centre position.
            jPanel1.add(jScrollPane1);
        }
        // Both caption tables are disabled so they never take edits or selections.
        jTableMetas.setEnabled(false);
        jTableMetasCopia.setEnabled(false);
        jTableMetas.updateUI();

        jPanel1.updateUI();
    }

    /**
     * Manejador del evento de cierre de la ventana.
     *
     * @param evt
     *            Evento asociado con la acción del usuario sobre el formulario.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        // An edit still open in a cell is stopped first, so the editor does not stay active over a
        // cell whose value the cancel step then overwrites.
        int fl = tablaPrevalencias.getEditingRow();
        int cl = tablaPrevalencias.getEditingColumn();
        if ((fl != -1) && (cl != -1)) {
            tablaPrevalencias.getCellEditor(fl, cl).stopCellEditing();
        }
        // Closing the window is handled as a cancel, so edits made since opening are discarded.
        botonCancelarActionPerformed();
    }

    /**
     * Obtiene la probabilidad para un tipo dado de persona.
     *
     * @param tipo
     *            Probabiliad solicitada.
     * @param sexo
     *            Sexo de la persona.
     * @param ge
     *            Grupo de edad.
     * @return La probabiliadad requerida.
     */
    public Double getPModelo(int tipo, int sexo, int ge) {
        // Only sex 1 and 2 are looked up; any other value returns null without scanning the rows.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaPrevalencias.getRowCount();
        // The type picks one of the three probability columns: 0 maps to column 2, 1 to column 3
        // and 2 to column 4.
        int col = tipo + 2;
        for (int i = 0; i < numFilas; i++) {
            // The first row whose sex and age-group cells both match wins. For example, with the
            // starting data, tipo 1, sexo 2 and ge 1 read column 3 of row 2.
            if (((Integer) tablaPrevalencias.getValueAt(i, 0)).intValue() == sexo
                    && ((Integer) tablaPrevalencias.getValueAt(i, 1)).intValue() == ge) {
                return (Double) tablaPrevalencias.getValueAt(i, col);
            }
        }
        // When no row matches, for instance an age group that is not in the table, the result is
        // null.
        return null;
    }

    /**
     * @return El modelo de la tabla de prevalencias.
     */
    DefaultTableModel getModeloTabla() {
        return modeloTabla;
    }

    /**
     * @return Los datos aceptados de la tabla de prevalencias.
     */
    Object[][] getDatos() {
        // Null until Accept succeeds, and cleared again by setModelo and resetModelo; when set, it
        // is the array copied in the Accept handler.
        return datos;
    }
}
