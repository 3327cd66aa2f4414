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
import daltaRen.validadores.TablaRiesgosIndepValidador;

import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TablaRiesgosIndepForm extends JDialog {

    /**
     * JDialog que contiene la tabla de RIesgos
     */
    /*
     * Modelo de la tabla de Riesgos
     */
    private DefaultTableModel modeloTabla;
    private JDialog parent;

    /**
     * Array 2D de Object con los datos ANTERIORES al modelo que se mustra, se
     * utiliza para poder devolver si se pulsa Cancelar el estado anterior.
     */
    private Object[][] modeloAnterior;
    /**
     * Array 2D de Object con los datos del modelo actual, se utiliza para saber
     * si se pulsa en aceptar que el valuadador lo admite o no.
     */
    private Object[][] datos;
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();

    public TablaRiesgosIndepForm(JDialog parent, boolean modal) {
        super(parent, modal);
        this.parent = parent;
        initComponents();
        // The header size is only known after pack in initComponents; the header is made 10 pixels
        // taller.
        int ancho = (int) tablaRiesgosIndep.getTableHeader().getSize().getWidth();
        int alto = (int) tablaRiesgosIndep.getTableHeader().getSize().getHeight();
        tablaRiesgosIndep.getTableHeader().setPreferredSize(new Dimension(ancho, alto + 10));
        configurartabla();
        modeloTabla = (DefaultTableModel) tablaRiesgosIndep.getModel();
        // Provisional position; mostrarDialogo centres the dialog on the parent again.
        setLocation(parent.getLocation().x + 75, parent.getLocation().y + 25);
    }

    /**
     * Almacena los valores actuales del modelo de datos en el campo
     * modeloAnterior y muestra el diálogo.
     */
    public void mostrarDialogo() {
        // Snapshot taken before showing so Cancel or closing the window can restore exactly these
        // values.
        int numFilas = tablaRiesgosIndep.getRowCount();
        int numCols = tablaRiesgosIndep.getColumnCount();

        modeloAnterior = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                modeloAnterior[i][j] = getModeloTabla().getValueAt(i, j);
            }
        }

        //centra esta ventana respecto a la ventana padre.
        new ColocarVentana().centrada(this, parent);
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        // Goes to super because the override below refuses true.
        super.setVisible(true);
    }

    @Override
    /**
     * Solo permite ocultar el diálogo; para mostrarlo se usa mostrarDialogo.
     *
     * @param b indica si se hace visible o no
     * @throws UnsupportedOperationException si el parametro es true
     */
    public void setVisible(boolean b) {
        if (b) {
            throw new UnsupportedOperationException("No soportada use mostratDialogo.");
        } else {
            super.setVisible(b);
        }
    }

    public void setTablaEnabled(boolean enabled) {
        tablaRiesgosIndep.setEnabled(enabled);
    }

    /**
     * Actualiza el modelo de la tabla a partir del array 2D pasado como
     * parametro.
     *
     * @param modelo array 2D de object ((Integer)Numero lìneas)x4 [causa, sexo,
     * Grupo de edad,RR]
     */
    public void setModelo(Object[][] modelo) {
        // Any accepted data is discarded first, so getDatos returns null until Aceptar validates
        // again.
        datos = null;
        int numFilas = modelo.length;
        int numCols = 4; //número columnas de la tabla.
        // Row count is made to match the length of modelo before copying. A null modelo, or a null
        // cell in it, throws in equals.
        while (numFilas > tablaRiesgosIndep.getRowCount()) {
            getModeloTabla().addRow(new Object[]{0, 0, 0, 0.0, 0.0});
        }
        while (numFilas < tablaRiesgosIndep.getRowCount()) {
            getModeloTabla().removeRow(tablaRiesgosIndep.getRowCount() - 1);
        }
        //Solo actualizar si el valor es distinto.
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                if (!modelo[i][j].equals(modeloTabla.getValueAt(i, j))) {
                    getModeloTabla().setValueAt(modelo[i][j], i, j);
                }
            }
        }
    }

    /**
     * Resetea a valor cero los riesgos de la tabla, pero respetando las lineas
     * actuales.
     */
    public void resetModelo() {
        int numFilas = tablaRiesgosIndep.getRowCount();
        int numCols = tablaRiesgosIndep.getColumnCount();
        for (int i = 0; i < numFilas; i++) {
            // Only columns from 3 onward (RR) are zeroed; causa, sexo and grupo de edad stay as
            // they are.
            for (int j = 3; j < numCols; j++) {
                getModeloTabla().setValueAt(0.0, i, j);
            }
        }
        // Both snapshots are dropped, so getDatos returns null afterwards.
        datos = modeloAnterior = null;
    }

    /**
     * Cambia el modelo actual por el modelo almacenado en el campo
     * modeloAnterior.
     */
    private void setModeloAnterior() {
        // setModelo clears datos, so it is saved and put back; Cancel then keeps the last accepted
        // data.
        Object[][] datosTmp = datos;
        setModelo(modeloAnterior);
        datos = datosTmp;
    }

    /**
     * Called from the constructor before the model field is set, so everything here works on the
     * table directly.
     */
    void configurartabla() {
        tablaRiesgosIndep.setRowSelectionAllowed(false);
        tablaRiesgosIndep.setCellSelectionEnabled(true);
        // Commits a pending RR edit when the table loses focus, such as when a button is clicked.
        tablaRiesgosIndep.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        tablaRiesgosIndep.addKeyListener(new TablasKeyListener(tablaRiesgosIndep));

        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 2);
        tablaRiesgosIndep.setDefaultEditor(Double.class, editor);
        tablaRiesgosIndep.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

        JTextField txt2 = new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaRiesgosIndep.setDefaultEditor(Integer.class, editor2);

        //Centrar Columnas:
        TableColumn columna = tablaRiesgosIndep.getColumnModel().getColumn(0);
        // One renderer, with the header background, is shared by the three key columns so they
        // read as labels rather than inputs.
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(tablaRiesgosIndep.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna.setCellRenderer(render);
        columna = tablaRiesgosIndep.getColumnModel().getColumn(1);
        columna.setCellRenderer(render);
        columna = tablaRiesgosIndep.getColumnModel().getColumn(2);
        columna.setCellRenderer(render);

        // añado un ajustador de scroll:
        jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

            // Snaps the scroll position to whole rows. With a row height of 16, a value of 37
            // (remainder 5) snaps to 32 and 45 (remainder 13) snaps to 48. The setValue call fires
            // this listener again, but the value is then a multiple of the row height, so it
            // settles.
            public void adjustmentValueChanged(AdjustmentEvent e) {
                //obtener la altura por defecto de una línea.
                int numPixSalto = tablaRiesgosIndep.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                //ajusta el desplazamiento a la línea más cercana.

                if (resto < numPixSalto / 2) {
                    scroll.setValue(numSaltos * numPixSalto);
                } else if (resto >= numPixSalto / 2) {
                    numSaltos++;
                    scroll.setValue(numSaltos * numPixSalto);
                }
            }
        });

    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();

        // Whenever a cell is selected that cannot be edited, selection moves one column to the
        // right and tries again. Since only RR is editable, clicks on causa, sexo or grupo de edad
        // land on RR, with its text selected so typing replaces it. The cast works only because
        // every editor installed is built on a JTextField.
        tablaRiesgosIndep = new JTable() {
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row, column, toggle, extend);
                if (editCellAt(row, column)) {
                    ((JTextField) getEditorComponent()).selectAll();
                } else if (column + 1 < getColumnCount()) {
                    changeSelection(row, column + 1, toggle, extend);
                }
            }
        };
        botonAceptar = new JButton();
        botonCancelar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("LabelTablaRiesgos.Text"));
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(final java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 12));

        tablaRiesgosIndep.setFont(new java.awt.Font("SansSerif", 0, 12));
        tablaRiesgosIndep.setModel(new DefaultTableModel(
                new Object[][]{
                    {new Integer(1), new Integer(1), new Integer(1), new Double(0.0)},
                    {new Integer(1), new Integer(2), new Integer(1), new Double(0.0)},
                },
                new String[]{
                    bundle.getString("LabelCausa.Text"), bundle.getString("LabelSexo.Text"), bundle.getString("LabelGrupoEdad.Text"), "RR"
                }) {

            // Column classes pick the Integer and Double editors and renderers set in
            // configurartabla; these arrays are indexed by column, so their length must match the
            // four headers.
            Class[] types = new Class[]{
                Integer.class, Integer.class, Integer.class, Double.class
            };
            //solo la columna RR se puede editar.
            boolean[] canEdit = new boolean[]{
                false, false, false, true
            };

            public Class getColumnClass(final int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(final int rowIndex, final int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        tablaRiesgosIndep.getTableHeader().setReorderingAllowed(false);
        tablaRiesgosIndep.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
        jScrollPane1.setViewportView(tablaRiesgosIndep);

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
        botonAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });
        botonAceptar.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonAceptarKeyPressed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });
        botonCancelar.addKeyListener(new KeyAdapter() {
            public void keyPressed(final KeyEvent evt) {
                botonCancelarKeyPressed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(botonAceptar)
                .addGap(18, 18, 18)
                .addComponent(botonCancelar))
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 535, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(botonCancelar)
                .addComponent(botonAceptar)).addContainerGap()));

        pack();
    }

    private void botonCancelarActionPerformed(final java.awt.event.ActionEvent evt) {
        setModeloAnterior();

        setVisible(false);
    }

    private void botonAceptarActionPerformed(final java.awt.event.ActionEvent evt) {
        // Valida los datos:
        int numFilas = tablaRiesgosIndep.getRowCount();
        int numCols = tablaRiesgosIndep.getColumnCount();
        //guarda los valores actuales de la tabla a un array.
        Object[][] datosTmp = new Object[numFilas][numCols];
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numCols; j++) {
                datosTmp[i][j] = tablaRiesgosIndep.getValueAt(i, j);
            }
        }

        TablaRiesgosIndepValidador validador = new TablaRiesgosIndepValidador(datosTmp);
        if (validador.validar()) {
            //Si se valida, almacena los datos
            datos = datosTmp;
            setVisible(false);
        } else {
            //Si no muestra un mensaje.
            String mensaje = "<html><p>" + bundle.getString("ComunFormulariosRevise.mensaje1")+":</p><ul>";
            int i = 0;
            // The first entry of getMensajes is skipped; only the following ones are listed.
            for (Object mens : validador.getMensajes()) {
                if (i++ != 0) {
                    mensaje += "<li>" + mens.toString() + "</li>";
                }
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(this, mensaje, "Rennevan-" + bundle.getString("ComunFormulariosRevise.mensaje2"), JOptionPane.WARNING_MESSAGE);
        }
    }

    private void botonCancelarKeyPressed(final KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }

    private void botonAceptarKeyPressed(final KeyEvent evt) {
        PluginController.botonKeyPressed(evt);
    }

    private void formWindowClosing(final java.awt.event.WindowEvent evt) {
        // Ends any edit in progress before the snapshot is restored, then closing acts exactly
        // like Cancel.
        int fl = tablaRiesgosIndep.getEditingRow();
        int cl = tablaRiesgosIndep.getEditingColumn();
        if (fl != -1 && cl != -1) {
            tablaRiesgosIndep.getCellEditor(fl, cl).stopCellEditing();
        }
        botonCancelarActionPerformed(null);
    }

    /**
     * Retorna el valor RR actual para la causa, sexo y grupo de edad pasado
     * como parametros.
     *
     * @param causa causa para la que se consulta
     * @param sexo sexo para el que se consulta.
     * @param ge grupo para el que se consulta.
     * @return valor del riesgo, double
     */
    private Double getRRModeloAnterior(int causa, int sexo, int ge) {
        int numFilas = tablaRiesgosIndep.getRowCount();
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgosIndep.getValueAt(i, 0) == causa
                    && (Integer) tablaRiesgosIndep.getValueAt(i, 1) == sexo
                    && (Integer) tablaRiesgosIndep.getValueAt(i, 2) == ge) {
                return (Double) tablaRiesgosIndep.getValueAt(i, 3);
            }
        }
        return 0.0;
    }

    /**
     * Retorna el valor RR actual para la causa, sexo y grupo de edad pasado
     * como parametros.
     *
     * @param causa causa para la que se consulta.
     * @param sexo sexo para la que se consulta:1-Hombre, 2-Mujer.
     * @param ge grupo de edad para la que se consulta.
     * @return valor del RR
     */
    public Double getRRModelo(int causa, int sexo, int ge) {
        // Only sexo 1 or 2 is accepted; any other value gives null, not 0.0.
        if (sexo != 1 && sexo != 2) {
            return null;
        }
        int numFilas = tablaRiesgosIndep.getRowCount();
        int col=3;
        // Linear search; the first row matching all three keys wins, and 0.0 is returned when none
        // match. The Integer casts assume the key columns hold Integer values.
        for (int i = 0; i < numFilas; i++) {
            if ((Integer) tablaRiesgosIndep.getValueAt(i, 0) == causa
                    && (Integer) tablaRiesgosIndep.getValueAt(i, 1) == sexo
                    && (Integer) tablaRiesgosIndep.getValueAt(i, 2) == ge) {
                return (Double) tablaRiesgosIndep.getValueAt(i, col);
            }
        }
        return 0.0;
    }

    DefaultTableModel getModeloTabla() {
        return modeloTabla;
    }

    /**
     * Holds the rows last accepted by the validator, or null if nothing has been accepted since
     * the last setModelo or resetModelo.
     */
    Object[][] getDatos() {
        return datos;
    }
// Variables declaration - do not modify//GEN-BEGIN:variables
    JScrollPane jScrollPane1;
    JTable tablaRiesgosIndep;
    // End of variables declaration//GEN-END:variables
    private JButton botonAceptar;
    private JButton botonCancelar;
}
