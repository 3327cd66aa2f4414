/*
 * Shows a modal-capable dialog with a two-column table that pairs each stratum name with one
 * whole-number sample size, and lets the user edit only the numbers. Each time the dialog is
 * shown, formComponentShown copies the table into datosAnt. Aceptar commits any open edit, copies
 * the rows into parallel arrays and passes them to MuestreoConglEstratPostSub4Validador; it hides
 * the dialog only when validation passes, and otherwise lists the messages in a warning. Cancelar,
 * or closing the window, writes the snapshot back and hides the dialog. Rows must be in the table
 * before it is shown, or the snapshot will not cover them.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;

import java.awt.event.KeyAdapter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratPostSub4Validador;

/**
 * Diálogo del muestreo bietápico estratificado para fijar, estrato a estrato, el tamaño de la
 * muestra de individuos de cada conglomerado. Las filas las añade el formulario principal.
 */
@SuppressWarnings("serial")
public class Sub4ConglEstratForm extends javax.swing.JDialog {
    /**
     * Keys are the message texts themselves, and each is passed through MessageFormat with no
     * arguments, so quote characters in a translation follow MessageFormat's quoting rules.
     */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();
    /**
     * Contenido de la tabla al mostrar el diálogo; Cancelar lo restaura.
     */
    Object[][] datosAnt;

    /**
     * initComponents must run first because it creates entradaJTable; the model set below then
     * replaces the table's default model, and pack inside initComponents has already sized the
     * window before it is placed relative to parent.
     */
    public Sub4ConglEstratForm(javax.swing.JDialog parent, boolean modal) {
        super(parent, modal);
        initComponents();

        // Columna 0: estrato (no editable); columna 1: muestra en cada conglomerado del estrato
        entradaJTable.setModel(new DefaultTableModel(new Object[][] {}, new String[] {
                MessageFormat.format(bundle.getString("ESTRATO"), new Object[] {}),
                MessageFormat.format(bundle.getString("MUESTRA EN CADA CONGLOMERADO"), new Object[] {}) }) {
            // The column class picks the JTable editor, so a value typed into column 1 is stored
            // as an Integer, the type botonAceptarActionPerformed casts to.
            Class[] types = new Class[] { java.lang.String.class, java.lang.Integer.class };
            boolean[] canEdit = new boolean[] { false, true };

            @Override
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        new ColocarVentana().centrada(this, parent);
    }

    private void initComponents() {
        botonAceptar = new javax.swing.JButton();
        botonCancelar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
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

        // Closing is routed through formWindowClosing so that it restores the snapshot like
        // Cancelar does, instead of simply hiding the window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(MessageFormat.format(bundle.getString("Tamaño de muestra en los conglomerados de cada estrato"), new Object[] {}));
        // The icon must be found on the classpath at this path; getResource returns null
        // otherwise.
        setIconImage(new ImageIcon(getClass().getResource("/velmeLor/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // componentShown fires on every showing, so each one takes a fresh snapshot.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        botonAceptar.setText(MessageFormat.format(bundle.getString("Aceptar"), new Object[] {}));
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PluginController.botonKeyPressed(evt);
            }
        });
        botonCancelar.setText(MessageFormat.format(bundle.getString("Cancelar"), new Object[] {}));
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                PluginController.botonKeyPressed(evt);
            }
        });

        entradaJTable.setFont(new java.awt.Font("SansSerif", 0, 12));
        // Together with the single-selection mode on the column model below, the selection is a
        // single cell, which changeSelection relies on.
        entradaJTable.setColumnSelectionAllowed(true);
        entradaJTable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                PluginController.jtableMouseClicked(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                PluginController.jtableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(entradaJTable);
        entradaJTable.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        entradaJTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(botonAceptar)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(botonCancelar))
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(botonCancelar).addComponent(botonAceptar))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        pack();
    }

    /**
     * Termina la edición en curso, valida y oculta el diálogo; si no es válido, muestra los
     * mensajes.
     */
    private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        // Commits the value still in the editor; without this, a number typed but not yet
        // confirmed would be missing from the model when the rows are read.
        if (null != entradaJTable.getCellEditor())
            entradaJTable.getCellEditor().stopCellEditing();

        int numEstratos = entradaJTable.getRowCount();
        String[] estratoH = new String[numEstratos];
        int[] tamMuestraEstratoH = new int[numEstratos];
        for (int h = 0; h < numEstratos; h++) {
            estratoH[h] = entradaJTable.getValueAt(h, 0).toString();
            // Every value cell is expected to hold an Integer at this point; index h keeps the two
            // arrays aligned with table row h.
            tamMuestraEstratoH[h] = (Integer) entradaJTable.getValueAt(h, 1);
        }

        MuestreoConglEstratPostSub4Validador validador = new MuestreoConglEstratPostSub4Validador(estratoH, tamMuestraEstratoH);
        // On success the values stay in the table and the dialog is only hidden, so it can be
        // shown again with the same data.
        if (validador.validar()) {
            this.setVisible(false);
        } else {
            // The HTML text is built from the bundle prefix, then one <li> per message, then
            // closing tags. With two messages m1 and m2 it ends in
            // "<li>m1</li><li>m2</li></ul></html>". JOptionPane renders it as HTML only if the
            // prefix begins with <html>.
            String mensaje = MessageFormat.format(bundle.getString("REVISE:"), new Object[] {});
            for (Object mens : validador.getMensajes()) {
                mensaje += "<li>" + mens.toString() + "</li>";
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje, MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"), new Object[] {}),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Restaura la tabla tal como estaba al mostrar el diálogo y lo oculta.
     */
    private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        // Stopping the edit first keeps a pending editor value from being written over the
        // restored cell later.
        if (null != entradaJTable.getCellEditor())
            entradaJTable.getCellEditor().stopCellEditing();
        if (datosAnt != null) {
            // Bounded by both sizes: with a 3-row snapshot and a 4-row table, rows 0 to 2 are
            // restored and row 3 keeps its value.
            for (int i = 0; i < entradaJTable.getRowCount() && i < datosAnt.length; i++) {
                for (int j = 0; j < entradaJTable.getColumnCount(); j++) {
                    entradaJTable.setValueAt(datosAnt[i][j], i, j);
                }
            }
        }
        // The dialog is hidden, not disposed, so it can be shown again.
        this.setVisible(false);
    }

    private void formComponentShown(java.awt.event.ComponentEvent evt) {
        // Replaced on every showing, so Cancelar undoes only the edits made since the dialog last
        // became visible.
        datosAnt = new Object[entradaJTable.getRowCount()][entradaJTable.getColumnCount()];
        for (int i = 0; i < entradaJTable.getRowCount(); i++)
            for (int j = 0; j < entradaJTable.getColumnCount(); j++)
                datosAnt[i][j] = entradaJTable.getValueAt(i, j);
    }

    /**
     * Cerrar la ventana equivale a Cancelar.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        botonCancelar.requestFocusInWindow();
        // The event argument is unused by the handler, so null is passed.
        botonCancelarActionPerformed(null);
    }

    private javax.swing.JButton botonAceptar;
    private javax.swing.JButton botonCancelar;
    /**
     * Package-private so other code in the same package can fill and read the table.
     */
    javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable entradaJTable;
}
