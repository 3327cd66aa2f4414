/*
 * Modal dialog in which the user builds an ordered list of filter conditions, each a name, a
 * comparison operator, a value and the union word that joins it to the next condition. The caller
 * passes the names and, at the same positions, one list of values per name; choosing a name fills
 * the value combo from its list and picks numeric or text mode for the operators. Add, Remove,
 * Clear and the And/Or radios edit the live list model held in modeloLista and shown by jLFiltro,
 * and every condition but the last carries the chosen union. Showing the dialog snapshots the list
 * so Cancel or closing the window can restore it, while Accept keeps the edits; both hide the
 * dialog, dispose it if the list is empty, and record the outcome for getResultado.
 */
package filtro.vistas;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.PluginForm;

import filtro.peldetro.FiltroBundle;
import filtro.principal.Filtro;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JDFiltro extends JDialog {

    /**
     * Set by the dispose override so the caller can tell, once the modal dialog returns, whether
     * it was disposed because the list ended empty.
     */
    private boolean disposed = false;
    /**
     * Model of the conditions being edited; jLFiltro must display this same instance, because Add
     * counts rows through the list but reads the last row here, and Remove deletes here by the
     * list's selected index. limpiar replaces it and installs it again on jLFiltro.
     */
    private DefaultListModel modeloLista = new DefaultListModel();
    /**
     * Copy of modeloLista taken each time the dialog is shown; Cancel rebuilds the list from it.
     */
    private DefaultListModel modeloAnterior = new DefaultListModel();
    /**
     * Names in the caller's order, kept unsorted because the position of a name here is its index
     * into listaValores.
     */
    private ArrayList<String> nombres;
    /**
     * One value list per name, aligned with nombres; a null entry makes selecting that name leave
     * the value combo as it was.
     */
    private ArrayList[] listaValores;
    public static ResourceBundle bundle = FiltroBundle.getBundle();
    /**
     * Guard holding the JDFiltro.mensaje3 text while a refused union change is being undone, so
     * the radio events fired by that undo do not ask again.
     */
    private String cadenaDialogo = "";
    /**
     * Outcome of the last Accept or Cancel; null until one of them runs.
     */
    private ResultadoDialogoFiltro resultado;
    /**
     * Lists decimal values with all their decimals, so that a value chosen from the list parses
     * back to the datum itself and "=" finds it.
     */
    private static final NumberFormat formatoValores = NumberFormat.getNumberInstance();
    static {
        // The default number instance keeps at most three fraction digits, so 1.23456 would list
        // as 1.235 and no longer equal the datum; 340 is enough for the fraction digits of even
        // the smallest positive double.
        formatoValores.setMaximumFractionDigits(340);
    }

    private JDFiltro(JDialog padre, boolean modal) {
        super(padre, modal);
        initComponents();
        // Runs limpiar while jCBNombres is still empty, so setSelectedIndex(0) throws
        // IllegalArgumentException, which limpiar swallows; the initial empty modeloLista is then
        // installed on jLFiltro and And is selected.
        botonLimpiarActionPerformed(null);
        addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
        new ColocarVentana().centrada(this, padre);
    }

    /**
     * listaValores is a varargs array whose i-th list holds the values of nombres.get(i). The
     * combo shows the names sorted on a clone, so nombres keeps its order.
     */
    public JDFiltro(final JDialog padre, final ArrayList<String> nombres,
            final ArrayList... listaValores) {
        this(padre, true);
        this.nombres = nombres;
        ArrayList<String> nombresTMP = (ArrayList<String>) nombres.clone();
        Collections.sort(nombresTMP);
        // Both fields are set before the loop because adding the first item to the empty combo
        // selects it, firing jCBNombresItemStateChanged, which already reads nombres and
        // listaValores to fill the values.
        this.listaValores = listaValores;
        for (final String nombre : nombresTMP) {
            jCBNombres.addItem(nombre);
        }
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        botonAceptar = new JButton();
        jScrollPane1 = new JScrollPane();
        jLFiltro = new JList();
        botonAgregar = new JButton();
        botonCancelar = new JButton();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jCBNombres = new JComboBox();
        jCBOperadores = new JComboBox();
        jCBValores = new JComboBox();
        botonLimpiar = new JButton();
        botonEliminar = new JButton();
        jPanel2 = new JPanel();
        jRBAnd = new JRadioButton();
        jRBOr = new JRadioButton();

        setTitle(bundle.getString("filtro"));
        setIconImage(new ImageIcon(getClass().getResource(
                "/filtro/recursos/iconos/icono14x142.jpg")).getImage());
        setResizable(false);
        // A click on the dialog's background clears the list selection and focuses the value
        // field.
        addMouseListener(new MouseAdapter() {

            public void mouseClicked(final MouseEvent evt) {
                formMouseClicked(evt);
            }
        });
        // Closing with the window button is handled as Cancel.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(final WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Each time the dialog is shown the current list is copied for Cancel.
        addComponentListener(new ComponentAdapter() {

            public void componentShown(final ComponentEvent evt) {
                formComponentShown(evt);
            }
        });

        botonAceptar.setText(bundle.getString("LabelBotonAceptar.Text")); // NOI18N
        botonAceptar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                botonAceptarActionPerformed(evt);
            }
        });

        jLFiltro.setFont(new Font("Arial", 0, 12)); // NOI18N
        // Single selection, because Remove deletes just the one selected index.
        jLFiltro.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jLFiltro.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(final ListSelectionEvent evt) {
                jLFiltroValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(jLFiltro);

        botonAgregar.setText(bundle.getString("LabelBotonAgregar.Text"));
        botonAgregar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                botonAgregarActionPerformed(evt);
            }
        });

        botonCancelar.setText(bundle.getString("LabelBotonCancelar.Text"));
        botonCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                botonCancelarActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        jLabel2.setFont(new Font("Arial", 0, 12)); // NOI18N
        jLabel2.setText(bundle.getString("LabelBotonDefinir.Text") + ":"); // NOI18N

        jCBNombres.setFont(new Font("Arial", 0, 12)); // NOI18N
        jCBNombres.setMaximumSize(new Dimension(128, 25));
        jCBNombres.setMinimumSize(new Dimension(128, 25));
        jCBNombres.setPreferredSize(new Dimension(128, 25));
        jCBNombres.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                jCBNombresItemStateChanged(evt);
            }
        });
        jCBNombres.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                jCBNombresActionPerformed(evt);
            }
        });

        jCBOperadores.setFont(new Font("Arial", 0, 12));
        // Six operators while values are numeric; text values and the absent-values entry cut this
        // to = and ≠.
        jCBOperadores.setModel(new DefaultComboBoxModel(new String[]{"=", "\u2260", "\u2265", ">", "\u2264", "<"}));

        // Editable so a value not present in the data can be typed.
        jCBValores.setEditable(true);
        jCBValores.setFont(new Font("Arial", 0, 12));
        jCBValores.setMaximumSize(new Dimension(128, 25));
        jCBValores.setMinimumSize(new Dimension(128, 25));
        // Tab moves from the value straight to Add.
        jCBValores.setNextFocusableComponent(botonAgregar);
        jCBValores.setPreferredSize(new Dimension(128, 25));
        jCBValores.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                jCBValoresItemStateChanged(evt);
            }
        });

        final GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel2).addPreferredGap(ComponentPlacement.RELATED).addComponent(jCBNombres, 0, 91, Short.MAX_VALUE).addGap(18, 18, 18).addComponent(jCBOperadores, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jCBValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2).addComponent(jCBValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jCBOperadores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jCBNombres, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Name and operator combos share one height.
        jPanel1Layout.linkSize(SwingConstants.VERTICAL, new Component[]{jCBNombres, jCBOperadores});

        botonLimpiar.setText(bundle.getString("LabelBotonLimpiar.Text"));
        botonLimpiar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                botonLimpiarActionPerformed(evt);
            }
        });

        botonEliminar.setText(bundle.getString("LabelBotonEliminar.Text"));
        // Starts disabled; jLFiltroValueChanged enables it only while a row is selected, which
        // Remove relies on.
        botonEliminar.setEnabled(false);
        botonEliminar.addActionListener(new ActionListener() {

            public void actionPerformed(final ActionEvent evt) {
                botonEliminarActionPerformed(evt);
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("TituloBorderTipoCombinacion.Text"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

        // In one ButtonGroup, selecting either radio deselects the other, and both fire item
        // events, each of which calls cambiarUnion.
        buttonGroup1.add(jRBAnd);
        jRBAnd.setFont(new Font("Arial", 0, 12));
        jRBAnd.setText(bundle.getString("LabelRadioY.Text"));
        jRBAnd.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                jRBAndItemStateChanged(evt);
            }
        });

        buttonGroup1.add(jRBOr);
        jRBOr.setFont(new Font("Arial", 0, 12));
        jRBOr.setText(bundle.getString("LabelRadioO.Text"));
        jRBOr.addItemListener(new ItemListener() {

            public void itemStateChanged(final ItemEvent evt) {
                jRBOrItemStateChanged(evt);
            }
        });

        final GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addComponent(jRBOr).addComponent(jRBAnd)).addContainerGap(85, Short.MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jRBAnd).addPreferredGap(ComponentPlacement.UNRELATED).addComponent(jRBOr).addContainerGap(14, Short.MAX_VALUE)));

        final GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(botonAceptar).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonLimpiar).addPreferredGap(ComponentPlacement.RELATED).addComponent(botonCancelar)).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.TRAILING, false).addGroup(layout.createSequentialGroup().addComponent(botonAgregar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(botonEliminar, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));

        // Add and Remove are kept the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{botonAgregar, botonEliminar});

        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonEliminar, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE).addComponent(botonAgregar, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE).addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(botonCancelar).addComponent(botonLimpiar).addComponent(botonAceptar)).addContainerGap()));

        pack();
    }

    /**
     * Restores the list from the snapshot and sets the radios back to the union stored in the
     * restored rows; the last row's empty union matches neither. The radio is switched while only
     * the first row has been added, so cambiarUnion sees at most one row and shows no dialog.
     */
    private void botonCancelarActionPerformed(final ActionEvent evt) {
        resultado = ResultadoDialogoFiltro.cancelar;
        modeloLista.removeAllElements();
        for (int i = 0; i < modeloAnterior.getSize(); i++) {
            final CondicionFiltro item = (CondicionFiltro) modeloAnterior.getElementAt(i);
            modeloLista.addElement(item);
            if (item.getUnion().equalsIgnoreCase(bundle.getString("LabelRadioY.Text"))
                    && !jRBAnd.isSelected()) {
                jRBAnd.setSelected(true);
            } else if (item.getUnion().equalsIgnoreCase(bundle.getString("LabelRadioO.Text"))
                    && !jRBOr.isSelected()) {
                jRBOr.setSelected(true);
            }
            if (!botonLimpiar.isEnabled()) {
                botonLimpiar.setEnabled(true);
            }
        }
        // Checked after restoring, so it tests the snapshot's size; hiding afterwards returns
        // control to whoever showed the modal dialog.
        if (jLFiltro.getModel().getSize() == 0) {
            dispose();
        }
        setVisible(false);
    }

    /**
     * Appends the chosen name, operator and value as a condition with an empty union, after giving
     * the previous last row the union of the selected radio, so only the newest row ends without
     * one. Example: list [A] with Or selected, add B: A's union becomes the Or label and B is
     * added with "". A blank field adds nothing and changes no union.
     */
    private void botonAgregarActionPerformed(final ActionEvent evt) {
        String nombre;
        String operador;
        String valor;
        try {
            nombre = jCBNombres.getSelectedItem().toString();
            operador = jCBOperadores.getSelectedItem().toString();
            valor = jCBValores.getSelectedItem().toString();
        } catch (final NullPointerException npe) {
            return;
        }

        String operacion = null;
        final DefaultListModel modelo = (DefaultListModel) jLFiltro.getModel();

        if (modelo.size() > 0
                && !"".equals(nombre.trim())
                && !"".equals(operador.trim())
                && !"".equals(valor.trim())) {
            if (jRBAnd.isSelected()) {
                operacion = bundle.getString("LabelRadioY.Text");
            } else {
                operacion = bundle.getString("LabelRadioO.Text");
            }
            // The count comes from the list's model but the row from modeloLista, which holds only
            // while both are the same instance.
            final int pos = modelo.size() - 1;
            final CondicionFiltro item = (CondicionFiltro) modeloLista.get(pos);
            item.setUnion(operacion);
        }

        if (!"".equals(nombre.trim())
                && !"".equals(operador.trim())
                && !"".equals(valor.trim())) {
            modelo.add(modelo.size(), new CondicionFiltro(nombre, operador, valor, ""));
        }
        // Accept and Clear are enabled once the list holds a condition.
        if (jLFiltro.getModel().getSize() != 0) {
            botonAceptar.setEnabled(true);
        }
        if (jLFiltro.getModel().getSize() != 0) {
            botonLimpiar.setEnabled(true);
        }
    }

    private void jCBNombresActionPerformed(final ActionEvent evt) {
        jCBValores.toString().trim();
    }

    /**
     * Keeps the edits; with no conditions the dialog is disposed, so isDisposed tells the caller
     * no filter remains.
     */
    private void botonAceptarActionPerformed(final ActionEvent evt) {
        resultado = ResultadoDialogoFiltro.aceptar;
        if (jLFiltro.getModel().getSize() == 0) {
            dispose();
        }
        setVisible(false);
    }

    /**
     * Acts only on SELECTED, since a change of name also fires DESELECTED for the old one. Values
     * are listed once per formatted text: integers through Filtro.formatoDecimales03, other
     * numbers through formatoValores, so 7.50 and 7.5 both give 7.5 and appear once. If any value
     * is not a number, the combo goes to text mode: raw strings, only = and ≠, not editable.
     */
    @SuppressWarnings("unchecked")
    private void jCBNombresItemStateChanged(final ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            final String nombre = jCBNombres.getSelectedItem().toString();
            // indexOf returns the first match, so with duplicate names the first one's values are
            // used.
            final int indice = nombres.indexOf(nombre);
            if (null != listaValores[indice]) {
                ArrayList copia = (ArrayList) listaValores[indice].clone();
                boolean contieneAusentes = false;
                //Se garantiza no mantener valores NULL o "" en la copia.
                for (int i = 0; i < copia.size(); i++) {
                    if ((null == copia.get(i)) || ("".equals(copia.get(i).toString().trim()))) {
                        contieneAusentes = true;
                        copia.remove(i);
                        i--;
                    }
                }
                ComunDatos.ordenaLista(copia);
                jCBValores.removeAllItems();
                // A leading blank entry, so limpiar's setSelectedIndex(0) lands on an empty value
                // that Add ignores.
                jCBValores.addItem("");

                try {
                    for (final Object o : copia) {
                        try {
                            // A value beyond int range, such as 3000000000, fails here and is
                            // listed by the Double branch instead.
                            final Integer valor = Integer.parseInt(o.toString());
                            final DefaultComboBoxModel modelo = (DefaultComboBoxModel) jCBValores.getModel();
                            final String valorStr = Filtro.formatoDecimales03.format(valor);
                            if (modelo.getIndexOf(valorStr) == -1) {
                                jCBValores.addItem(valorStr);
                            }
                        } catch (final NumberFormatException nfe) {
                            // A value that is not a number either throws again; that exception
                            // leaves the loop for the outer catch.
                            final Double valor = Double.parseDouble(o.toString());
                            final DefaultComboBoxModel modelo = (DefaultComboBoxModel) jCBValores.getModel();
                            final String valorStr = formatoValores.format(valor);
                            if (modelo.getIndexOf(valorStr) == -1) {
                                jCBValores.addItem(valorStr);
                            }
                        }
                    }

                    // The absent-values entry goes after the numbers; choosing it is handled in
                    // jCBValoresItemStateChanged.
                    if (contieneAusentes) {
                        jCBValores.addItem(bundle.getString("JDFiltro.mensaje2"));
                    }

                    jCBOperadores.setModel(new DefaultComboBoxModel(new String[]{"=", "\u2260", "\u2265", ">", "\u2264", "<"}));
                    jCBValores.setEditable(true);
                } catch (final NumberFormatException nfe) {
                    for (final Object o : copia) {
                        final String valor = o.toString();
                        final DefaultComboBoxModel modelo = (DefaultComboBoxModel) jCBValores.getModel();
                        if (modelo.getIndexOf(valor) == -1) {
                            jCBValores.addItem(valor);
                        }
                    }
                    jCBOperadores.setModel(new DefaultComboBoxModel(new String[]{"=", "\u2260"}));
                    jCBValores.setEditable(false);
                }
                copia = null;
            }
        }
    }

    /**
     * Empties the list and resets the combos, then selects And; with the list empty cambiarUnion
     * has nothing to change.
     */
    private void botonLimpiarActionPerformed(final ActionEvent evt) {
        limpiar();
        jRBAnd.setSelected(true);
    }

    /**
     * Deletes the selected row, which exists because the button is enabled only with a selection,
     * then blanks the union of the new last row so the list again ends without a trailing union.
     * Example: [A Y, B Y, C], removing C leaves B with "".
     */
    private void botonEliminarActionPerformed(final ActionEvent evt) {
        modeloLista.remove(jLFiltro.getSelectedIndex());
        final int i = modeloLista.getSize() - 1;
        if (i >= 0) {
            final CondicionFiltro item = (CondicionFiltro) modeloLista.get(i);
            item.setUnion("");
        }
        // Clear is disabled once the list is empty.
        if (jLFiltro.getModel().getSize() == 0) {
            botonLimpiar.setEnabled(false);
        }
    }

    /**
     * Fires on both selection and deselection. The mensaje3 guard skips the events caused by the
     * undo below; when the user refuses to rewrite the unions, Or is reselected and the guard
     * cleared afterwards, so later clicks ask again.
     */
    private void jRBAndItemStateChanged(final ItemEvent evt) {
        if (!cadenaDialogo.equalsIgnoreCase(bundle.getString("JDFiltro.mensaje3"))) {
            if (!cambiarUnion(bundle.getString("LabelRadioY.Text"))) {
                jRBOr.setSelected(true);
                cadenaDialogo = "";
            }
        }
    }

    /**
     * Same as jRBAndItemStateChanged with the radios swapped.
     */
    private void jRBOrItemStateChanged(final ItemEvent evt) {
        if (!cadenaDialogo.equalsIgnoreCase(bundle.getString("JDFiltro.mensaje3"))) {
            if (!cambiarUnion(bundle.getString("LabelRadioO.Text"))) {
                jRBAnd.setSelected(true);
                cadenaDialogo = "";
            }
        }
    }

    /**
     * The operator is read before any setModel, because a new model starts on its first entry, and
     * is selected again at the end. An operator missing from the two-entry list is not found
     * there, so = stays chosen.
     */
    private void jCBValoresItemStateChanged(final ItemEvent evt) {
        final String operador = jCBOperadores.getSelectedItem().toString();

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // Choosing the absent-values entry allows only = and ≠ and locks typing; leaving it
            // restores all six operators and editing.
            if (evt.getItem().toString().equalsIgnoreCase(bundle.getString("JDFiltro.mensaje2"))) {
                jCBOperadores.setModel(new DefaultComboBoxModel(new String[]{"=", "\u2260"}));
                jCBValores.setEditable(false);
            }
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            if (evt.getItem().toString().equalsIgnoreCase(bundle.getString("JDFiltro.mensaje2"))) {
                jCBOperadores.setModel(new DefaultComboBoxModel(new String[]{"=", "\u2260", "\u2265", ">", "\u2264", "<"}));
                jCBValores.setEditable(true);
            }
        }
        jCBOperadores.setSelectedItem(operador);
    }

    /**
     * Copies each row into a new CondicionFiltro, so unions later changed in place by Add, Remove
     * or cambiarUnion do not reach the snapshot.
     */
    private void formComponentShown(final ComponentEvent evt) {
        modeloAnterior = new DefaultListModel();
        for (int i = 0; i < modeloLista.getSize(); i++) {
            final CondicionFiltro item = (CondicionFiltro) modeloLista.getElementAt(i);
            modeloAnterior.addElement(new CondicionFiltro(item.getNombre(),
                    item.getOperador(), item.getValor(), item.getUnion()));
        }
    }

    /**
     * Waits for the final event of a selection gesture, then enables Remove only when a row is
     * selected.
     */
    private void jLFiltroValueChanged(final ListSelectionEvent evt) {
        if (!evt.getValueIsAdjusting()) {
            if (jLFiltro.getSelectedIndex() == -1) {
                botonEliminar.setEnabled(false);
            } else {
                botonEliminar.setEnabled(true);
            }
        }
    }

    /**
     * Clearing the selection also disables Remove through jLFiltroValueChanged.
     */
    private void formMouseClicked(final MouseEvent evt) {
        jLFiltro.clearSelection();
        jCBValores.requestFocusInWindow();
    }

    private void formWindowClosing(final WindowEvent evt) {
        botonCancelarActionPerformed(null);
    }

    /**
     * Returns the live model, the same one Add and Remove edit.
     */
    public DefaultListModel getLista() {
        return (DefaultListModel) jLFiltro.getModel();
    }

    public JRadioButton getJRBAnd() {
        return jRBAnd;
    }

    public JRadioButton getJRBOr() {
        return jRBOr;
    }

    /**
     * Each setSelectedIndex fires the combos' events when it changes the selection, so choosing
     * the first name refills the values before their first entry is selected. An empty combo
     * throws IllegalArgumentException and skips the rest of the try, so modeloLista is not
     * replaced, yet it is still installed on jLFiltro and Clear is disabled.
     */
    public void limpiar() {
        try {
            jCBNombres.setSelectedIndex(0);//OJO al setear un indice de
            jCBOperadores.setSelectedIndex(0);//una combo se genera un evento
            jCBValores.setSelectedIndex(0);
            modeloLista = new DefaultListModel();
        } catch (final IllegalArgumentException iae) {
        }
        jLFiltro.setModel(modeloLista);
        botonLimpiar.setEnabled(false);
    }

    /**
     * Returns true when no change is needed or the user agreed to it, false when refused. The
     * first row stands for the list, since every row but the last carries the same union; with one
     * row or none nothing is asked. On Yes all rows but the last take the new union, and updateUI
     * repaints because the items changed in place without model events.
     */
    private boolean cambiarUnion(final String union) {
        if (modeloLista.size() > 1) {
            final CondicionFiltro item = (CondicionFiltro) modeloLista.get(0);
            if (!item.getUnion().equalsIgnoreCase(union)) {
                final int n = JOptionPane.showConfirmDialog(this, bundle.getString("JDFiltro.mensaje1"),
                        bundle.getString("LabelFiltro.Text"), JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION) {
                    for (int i = 0; i < modeloLista.size() - 1; i++) {
                        final CondicionFiltro item2 = (CondicionFiltro) modeloLista.get(i);
                        item2.setUnion(union);
                    }
                    jLFiltro.updateUI();
                    return true;
                } else {
                    // The guard is set before returning, so the radio the caller reselects fires
                    // events that skip cambiarUnion.
                    cadenaDialogo = bundle.getString("JDFiltro.mensaje3");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Marks the dialog before releasing it, so isDisposed stays true afterwards.
     */
    public void dispose() {
        disposed = true;
        super.dispose();
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * aceptar or cancelar from the last button pressed, cancelar also after closing the window;
     * null before either.
     */
    public ResultadoDialogoFiltro getResultado() {
        return resultado;
    }

    private JButton botonAceptar;
    private JButton botonAgregar;
    private JButton botonCancelar;
    private JButton botonEliminar;
    private JButton botonLimpiar;
    private ButtonGroup buttonGroup1;
    /**
     * Package-private, reachable from other classes in filtro.vistas.
     */
    JComboBox jCBNombres;
    JComboBox jCBOperadores;
    private JComboBox jCBValores;
    JList jLFiltro;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    JRadioButton jRBAnd;
    JRadioButton jRBOr;
    private JScrollPane jScrollPane1;
}
