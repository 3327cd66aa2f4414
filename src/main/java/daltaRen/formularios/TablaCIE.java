/*
 * Shows a dialog holding a fixed, read-only reference table of 19 numbered rows, each pairing a
 * localized description with CIE-9 and CIE-10 code ranges. The constructor builds the components,
 * then sets up the table's editors and renderers, places the dialog next to its parent and shows
 * it. All visible text comes from the shared resource bundle. The Accept button hides the dialog,
 * and key presses on it are passed to PluginController.
 */
package daltaRen.formularios;

import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;

import daltaRen.peldetro.DaltaRenBundle;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TablaCIE extends JDialog {
    /**
     * Loaded once when the class loads and shared by every instance; each title, label and
     * description below is looked up here by key.
     */
    public static ResourceBundle bundle = DaltaRenBundle.getBundle();
    
    /** Creates new form TablaCIE */
    public TablaCIE(JDialog parent, boolean modal) {
        super(parent, modal);
        // Must run before configurartabla, because that method uses tablaPrevalencias, which is
        // only created here.
        initComponents();
        configurartabla();
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        // Places the dialog 75 pixels left of and 25 pixels below the parent's top-left corner, so
        // parent must not be null.
        setLocation(parent.getLocation().x - 75, parent.getLocation().y + 25);
        // Runs last so the dialog is fully built when shown; when modal is true this call blocks
        // until the dialog is hidden, so the constructor returns only after that.
        setVisible(true);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */

    void configurartabla(){

        // Editors and renderers registered by class apply only to columns whose model reports that
        // class through getColumnClass.
        JTextField txt = new JTextField();
        FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt,2);
        tablaPrevalencias.setDefaultEditor(Double.class, editor1);
        tablaPrevalencias.setDefaultRenderer(Double.class, new FormatoDecimalesRender(2));

        JTextField txt2 = new JTextField();
        FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
        tablaPrevalencias.setDefaultEditor(Integer.class, editor2);

        // Gives the numbering column the header's background and centred text, so it reads as a
        // row header; only this column gets this renderer.
        TableColumn columna1 = tablaPrevalencias.getColumnModel().getColumn(0);
        javax.swing.table.DefaultTableCellRenderer render = new javax.swing.table.DefaultTableCellRenderer();
        render.setBackground(tablaPrevalencias.getTableHeader().getBackground());
        render.setHorizontalAlignment(JLabel.CENTER);
        columna1.setCellRenderer(render);
    }






    @SuppressWarnings(value={ "unchecked" })
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tablaPrevalencias = new JTable(){

                        public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                            super.changeSelection(row, column, toggle, extend);
                            // editCellAt returns true only for an editable cell, so the select-all
                            // runs only then, and it assumes the editor component is a JTextField.
                            if (editCellAt(row, column)) {
                                ((JTextField)getEditorComponent()).selectAll();
                            }
                        }
};
        botonAceptar = new JButton();

        // Closing the window disposes the dialog, while the Accept button only hides it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("TituloDialogoCIE.Text"));
        setIconImage(new ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);

        tablaPrevalencias.setFont(new Font("SansSerif", 0, 12));
        tablaPrevalencias.getTableHeader().setFont(new Font("SansSerif", 0, 12));
        // Column 0 holds the row numbers 1 to 19, column 1 the localized text for keys
        // TablaCIE.mensaje1 to mensaje19, and columns 2 and 3 the code ranges as plain strings;
        // the first header is blank.
        tablaPrevalencias.setModel(new DefaultTableModel(new Object[][]{{1, bundle.getString("TablaCIE.mensaje1"), "140-149", "C00-C14"}, {2, bundle.getString("TablaCIE.mensaje2"), "150", "C15"}, {3, bundle.getString("TablaCIE.mensaje3"), "157", "C25"}, {4, bundle.getString("TablaCIE.mensaje4"), "161", "C32"}, {5, bundle.getString("TablaCIE.mensaje5"), "162", "C33-C34"}, {6, bundle.getString("TablaCIE.mensaje6"), "180", "C53"}, {7, bundle.getString("TablaCIE.mensaje7"), "188", "C67"}, {8, bundle.getString("TablaCIE.mensaje8"), "189.0, 189.1", "C64-65"}, {9, bundle.getString("TablaCIE.mensaje9"), "151", "C16"}, {10, bundle.getString("TablaCIE.mensaje10"), "205.0", "C92.0"}, {11, bundle.getString("TablaCIE.mensaje11"), "410-414", "I20-I25"}, {12, bundle.getString("TablaCIE.mensaje12"), "390-398, 415-417, 420-429 (excepto 427.5)", "I00-I02; I05-I09; I26-I52"},
                                                        {13, bundle.getString("TablaCIE.mensaje13"), "430-434, 436-438", "I60-I69"}, {14, bundle.getString("TablaCIE.mensaje14"), "440", "I70"}, {15, bundle.getString("TablaCIE.mensaje15"), "441", "I71"}, {16, bundle.getString("TablaCIE.mensaje16"), "442-445, 447-459 (excepto 459.0)", "I72-I78"}, {17, bundle.getString("TablaCIE.mensaje17"), "480-487", "J10-J18"}, {18, bundle.getString("TablaCIE.mensaje18"), "490, 491, 492", "J40-J42; J43"}, {19, bundle.getString("TablaCIE.mensaje19"), "494, 496", "J44"}},
                                          new String[]{"", bundle.getString("TablaCIE.cabecera2"), "CIE-9", "CIE-10"}) {

            // Both arrays are indexed by column and follow the four-column order above; Integer on
            // column 0 selects the Integer editor and renderer for it.
            Class[] types = new Class[]{java.lang.Integer.class, java.lang.String.class, java.lang.String.class, java.lang.String.class};
            // Every entry is false, so no cell in the table can be edited.
            boolean[] canEdit = new boolean[]{false, false, false, false};

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // With reordering off, view columns stay in model order, so the column indexes used for
        // widths and the renderer keep matching the same data.
        tablaPrevalencias.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaPrevalencias);

        // Preferred widths add up to 560 pixels; the table's auto-resize can spread them out to
        // fill the viewport.
        tablaPrevalencias.getColumnModel().getColumn(0).setPreferredWidth(10);
        tablaPrevalencias.getColumnModel().getColumn(1).setPreferredWidth(250);
        tablaPrevalencias.getColumnModel().getColumn(2).setPreferredWidth(200);
        tablaPrevalencias.getColumnModel().getColumn(3).setPreferredWidth(100);

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text"));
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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane starts at 791 pixels wide and can stretch, and the button is aligned to
        // the right edge below it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE).addComponent(botonAceptar)).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 327, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonAceptar).addContainerGap()));

        // Sizes the dialog to its components' preferred sizes before the constructor positions and
        // shows it.
        pack();
    }

    
        private void botonAceptarActionPerformed(ActionEvent evt) {
            // Hiding, rather than disposing, keeps the dialog reusable and releases a modal
            // constructor's blocking setVisible call.
            setVisible(false);
    }
    private void botonAceptarKeyPressed(KeyEvent evt) {
                // Key handling for the button is shared through PluginController rather than
                // handled here.
                PluginController.botonKeyPressed(evt);
    }

    // Variables declaration
    private JButton botonAceptar;
    /**
     * Package-private, so other classes in this package can reach the scroll pane and the table.
     */
    JScrollPane jScrollPane1;
    JTable tablaPrevalencias;

}
