/*
 * Drives a dialog that sets how many sample clusters to draw from each stratum of a stratified
 * cluster sample, using one table with columns for stratum, cluster count, stratum size and
 * cluster sample. The reparto combo picks one of three modes: index 0 copies one number into every
 * stratum's sample, index 1 splits a total through Distribuidor, and index 2 lets the user type
 * each stratum's sample into the table. A mode change rebuilds the table model, which zeroes the
 * sample column, then resets focus order and repacks. formComponentShown takes a snapshot that
 * cancel restores. Accept checks the table together with the parent form's cluster table before it
 * hides the dialog.
 */
package velmeLor.formularios;

import com.rennevan.utils.swing.ColocarVentana;

import caltaBex.formularios.PluginController;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.tablas.FormatoEnterosEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoConglEstratPostSub23Validador;

import utilidades.Distribuidor;

class Sub3ConglEstratController {
    /**
     * Message texts are looked up by key in this bundle, and MessageFormat is then applied to
     * them.
     */
    private static final ResourceBundle bundle = MuestreoBundle.getBundle();

    private Sub3ConglEstratForm vista;
    /**
     * Table cell values copied when the dialog is shown, so cancel can put them back; null until
     * formComponentShown first runs.
     */
    private Object[][] datosAnt;
    /**
     * Combo index and number-field value captured together with datosAnt.
     */
    private int opcion, valor;
	
    /**
     * The table must already hold its rows, because establecerModeloTabla rebuilds the model from
     * the current rows.
     */
    Sub3ConglEstratController(Sub3ConglEstratForm vista) {
        this.vista = vista;

        establecerModeloTabla();
        new ColocarVentana().centrada(vista, null);
    }
	
    /**
     * Focus moves only through visible controls: in manual mode (index 2) the number field and its
     * button are hidden, so they are left out.
     */
    public void setPluginTransversalPolicy(){
    	// Establezco el orden del foco entre los componentes visibles
		Vector order = new Vector(2);
		
		order.add(vista.jComboReparto);
		
		if (vista.jComboReparto.getSelectedIndex() != 2){
			order.add(vista.jNumCongl);
			order.add(vista.jBotonDistribuir);
		}
		order.add(vista.botonAceptar);
		order.add(vista.botonCancelar);
		
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(
			order);
	    vista.setFocusTraversalPolicy(focuspolicy);
    }
	
    /**
     * Row h of this table gives stratum h and its cluster count; each parent-table row gives a
     * stratum, a cluster and that cluster's size. Only the input for the selected mode is passed
     * on, and the other two stay null.
     */
    void botonAceptarActionPerformed(ActionEvent evt) {
        // Datos a validar
        // Estratos
        int numEstratos = vista.entradaJTable.getRowCount();
        String[] estratoH = new String[numEstratos];
        int[] numCongEstratoH = new int[numEstratos];

        for (int h = 0; h < numEstratos; h++) {
            estratoH[h] = vista.entradaJTable.getValueAt(h, 0).toString();
            numCongEstratoH[h] = (Integer)vista.entradaJTable.getValueAt(h, 1);
        }

        // estratoK
        int filas = vista.parent.entradaJTable.getRowCount();
        int[] tamCongKEstratoH = new int[filas];
        String[] congK = new String[filas];
        String[] estratoK = new String[filas];

        for (int k = 0; k < filas; k++) {
            estratoK[k] = vista.parent.entradaJTable.getValueAt(k, 0).toString();
            congK[k] = vista.parent.entradaJTable.getValueAt(k, 1).toString();
            tamCongKEstratoH[k] = (Integer)vista.parent.entradaJTable.getValueAt(k, 2);
        }

        // Validación
        Integer numCongMuestraEstrato = null;
        Integer numCongTotalMuestra = null;
        int[] numCongMuestraEstratoH = null;

        // Index 0 gives a per-stratum sample size, index 1 gives a total sample size, and index 2
        // reads each stratum's typed value from column 3.
        if (vista.jComboReparto.getSelectedIndex() == 0) {
            numCongMuestraEstrato = PluginController.getIntegerFrom(vista.jNumCongl);
        } else if (vista.jComboReparto.getSelectedIndex() == 1) {
            numCongTotalMuestra = PluginController.getIntegerFrom(vista.jNumCongl);
        } else if (vista.jComboReparto.getSelectedIndex() == 2) {
            numCongMuestraEstratoH = new int[numEstratos];

            for (int i = 0; i < numEstratos; i++) {
                numCongMuestraEstratoH[i] = (Integer)vista.entradaJTable.getValueAt(i, 3);
            }
        } 

        MuestreoConglEstratPostSub23Validador validador = new MuestreoConglEstratPostSub23Validador(estratoH,
                                                                                                    numCongEstratoH,
                                                                                                    null,
                                                                                                    estratoK,
                                                                                                    congK,
                                                                                                    tamCongKEstratoH,
                                                                                                    null,
                                                                                                    null,
                                                                                                    null,
                                                                                                    numCongMuestraEstrato,
                                                                                                    numCongTotalMuestra,
                                                                                                    numCongMuestraEstratoH);

        // On success the dialog is only hidden, not disposed, so its values stay available.
        if (validador.validar()) {
            vista.setVisible(false);
        } else {
            String mensaje = MessageFormat.format(bundle.getString("REVISE:"),
                                                  new Object[] {  });

            // Each validator message becomes one HTML list item, and the text is closed with
            // </ul></html> so the option pane renders it as HTML.
            for (Object mens : validador.getMensajes()) {
                mensaje += "<li>" + mens.toString() + "</li>";
            }

            mensaje += "</ul></html>";

            JOptionPane.showMessageDialog(vista, mensaje,
                                          MessageFormat.format(bundle.getString("RENNEVAN-ERROR EN LOS DATOS"),
                                                               new Object[] {  }),
                                          JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Swing calls getDefaultEditor by column class, so the Integer columns use the integer-format
     * editor and the String stratum column uses a plain text field with a thick black border.
     */
    void configurarEntradaJTable() {
        vista.entradaJTable.setRowSelectionAllowed(false);
        vista.entradaJTable.setCellSelectionEnabled(true);
        // Editing ends when the table loses focus, so a value still being typed is committed
        // before a button reads the table.
        vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

        // Editores
        JTextField txt = new JTextField();
        FormatoEnterosEditor editor1 = new FormatoEnterosEditor(txt);

        vista.entradaJTable.setDefaultEditor(Integer.class, editor1);

        JTextField txt2 = new JTextField();

        Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);

        txt2.setBorder(defaultBorder);

        DefaultCellEditor editor2 = new DefaultCellEditor(txt2);

        vista.entradaJTable.setDefaultEditor(String.class, editor2);

        /* Alineaciones */
        // Alineo respecto al modelo la 1ª columna
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // Resto de columnas a la derecha
        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render2.setHorizontalAlignment(SwingConstants.RIGHT);

        for (int i = 1; i < vista.entradaJTable.getColumnCount(); i++) {
            TableColumn columna = vista.entradaJTable.getColumnModel().getColumn(i);
            columna.setCellRenderer(render2);
        }

        // El scroll vertical salta de fila en fila (alto de fila de la JTable)
        vista.jScrollPane1.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
        vista.jScrollPane1.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {

                    public void adjustmentValueChanged(AdjustmentEvent e) {
                        int numPixSalto = vista.entradaJTable.getRowHeight();
                        int resto = e.getValue() % numPixSalto;
                        int numSaltos = e.getValue() / numPixSalto;
                        JScrollBar scroll = (JScrollBar)e.getSource();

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
     * Only moves focus to the accept button; the work of the distribute button is done in
     * botonDistribuirActionPerformed.
     */
    void jBotonDistribuirActionPerformed(ActionEvent evt) {
        vista.botonAceptar.requestFocusInWindow();    	
    }

    void jComboRepartoItemStateChanged(ItemEvent evt) {
        // JComboBox fires both DESELECTED and SELECTED events on a change, so acting only on
        // SELECTED keeps the table from being rebuilt twice.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (vista.jComboReparto.getSelectedIndex() == 0) {
                vista.jLabelNumCong.setVisible(true);
                vista.jLabelNumCong.setText(MessageFormat.format(bundle.getString("MUESTRA DE CONGLOMERADOS EN CADA ESTRATO:"),
                                                               new Object[] {  }));
                vista.jNumCongl.setVisible(true);
                vista.jBotonDistribuir.setVisible(true);
                vista.jBotonDistribuir.setText(MessageFormat.format(bundle.getString("CARGAR"),
                                                                  new Object[] {  }));
            } else if (vista.jComboReparto.getSelectedIndex() == 1) {
                vista.jLabelNumCong.setVisible(true);
                vista.jLabelNumCong.setText(MessageFormat.format(bundle.getString("NÚMERO TOTAL DE CONGLOMERADOS EN LA MUESTRA:"),
                                                               new Object[] {  }));
                vista.jNumCongl.setVisible(true);
                vista.jBotonDistribuir.setVisible(true);
                vista.jBotonDistribuir.setText(MessageFormat.format(bundle.getString("DISTRIBUIR"),
                                                                  new Object[] {  }));
            } else if (vista.jComboReparto.getSelectedIndex() == 2){
                vista.jLabelNumCong.setVisible(false);
                vista.jNumCongl.setVisible(false);
                vista.jBotonDistribuir.setVisible(false);
            }
            // Rebuilding the model resets column 3 to 0 for every row and makes it editable only
            // in manual mode, so samples from the previous mode are dropped.
            establecerModeloTabla();
            setPluginTransversalPolicy();
            vista.pack();
        }
    }

    /**
     * The number field is unboxed into int comparisons, so it must hold a value when this runs.
     */
    void botonDistribuirActionPerformed(ActionEvent evt) {
        Integer cargar = PluginController.getIntegerFrom(vista.jNumCongl);

        if (vista.jComboReparto.getSelectedIndex() == 0) {
            if (cargar < 1) {
                String mns = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DEBE SER MAYOR O IGUAL QUE 1."),
                                                  new Object[] {  });
                JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.WARNING_MESSAGE);
                vista.jNumCongl.requestFocusInWindow();

                return;
            }

            // Row 0's cluster count is the starting value for the minimum taken over all strata.
            int numCongMin = (Integer)vista.entradaJTable.getValueAt(0, 1);
            
            // Comprobación: Tamaño de la muestra < número de conglomerados de cada estrato
            for (int f = 1; f < vista.entradaJTable.getRowCount(); f++) {
                int numCong = (Integer)vista.entradaJTable.getValueAt(f, 1);
				
                if (numCongMin > numCong) {
                    numCongMin = numCong;
                }
            }
            
            // The sample must be smaller than the smallest stratum's cluster count. With counts 5,
            // 3 and 8 the minimum is 3, so 2 passes and is written to every row, while 3 is
            // refused.
            if (cargar >= numCongMin) {
                String mens = MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA DEBE SER MENOR QUE {0}."),
                                                   new Object[] { numCongMin });
                JOptionPane.showMessageDialog(vista, mens, "Rennevan", JOptionPane.WARNING_MESSAGE);
                vista.jNumCongl.requestFocusInWindow();

                return;
            }
            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                vista.entradaJTable.setValueAt(cargar, i, 3);
            }
        } else if (vista.jComboReparto.getSelectedIndex() == 1) {
            // In total mode the sample must be at least one cluster per stratum and less than the
            // cluster count of the whole table. With counts 5, 3 and 8 across 3 strata, the
            // accepted totals are 3 to 15.
            int nFilas = vista.entradaJTable.getRowCount();

            int numCongs = 0;
            // Recuento de número de conglomerados total del cuadro
            for (int i = 0; i < nFilas; i++) {
                numCongs += (Integer)vista.entradaJTable.getValueAt(i, 1);
            }

            // Comprobación: Tamaño de la muestra >= número de estratos 
            if (cargar < nFilas) {
                String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE SER MAYOR O IGUAL QUE {0}."),
                                                  new Object[] { nFilas });
                JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.WARNING_MESSAGE);
                vista.jNumCongl.requestFocusInWindow();

                return;
            }

            // Comprobación: Tamaño de la muestra < número de conglomerados del cuadro
            if (cargar >= numCongs) {
                String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE SER MENOR QUE EL NÚMERO TOTAL DE CONGLOMERADOS {0}."),
                                                  new Object[] { numCongs });
                JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.WARNING_MESSAGE);
                vista.jNumCongl.requestFocusInWindow();

                return;
            }

            // Distribuidor gets the table with column 1 as the cluster counts and column 3 as the
            // column the split goes into.
            Distribuidor dist = new Distribuidor(vista.entradaJTable, 1, 3);

            dist.distribuir(cargar);

            // Comprobación: Tamaño de la muestra de cada estrato <  número de conglomerados de cada estrato
            for (int i = 0; i < nFilas; i++) {
                numCongs = (Integer)vista.entradaJTable.getValueAt(i, 1);
                
                int numCongsMuestra = (Integer)vista.entradaJTable.getValueAt(i, 3);

                if (numCongsMuestra >= numCongs) {   
                	// Reparto no válido: se ponen a cero las muestras de
                	// todos los estratos
                    for (int i2 = 0; i2 < nFilas; i2++) {
                        vista.entradaJTable.setValueAt(0, i2, 3);
                    }

                    String mns = MessageFormat.format(bundle.getString("MUESTRA DE IMPOSIBLE REPARTO. DEBE REDUCIR EL TAMAÑO DE LA MUESTRA."),
                                                  new Object[] {  });
                    JOptionPane.showMessageDialog(vista, mns, "Rennevan", JOptionPane.WARNING_MESSAGE);
                    vista.jNumCongl.requestFocusInWindow();

                    return;
                }
            }
        }
    }

    /**
     * Only manual mode (index 2) makes column 3 editable.
     */
    private void establecerModeloTabla() {
        boolean edit = (vista.jComboReparto.getSelectedIndex() == 2) ? true : false;
        
        // Datos del modelo de la tabla
        int nFilas = vista.entradaJTable.getRowCount(); // Número de filas

        // Columns 0 to 2 are copied from the current model and column 3 is always set back to 0.
        // Each row has five slots, but the model is built with four headers.
        Object[][] datos = new Object[nFilas][5];

        for (int i = 0; i < nFilas; i++) {
            datos[i][0] = vista.entradaJTable.getValueAt(i, 0);

            datos[i][1] = vista.entradaJTable.getValueAt(i, 1);
            datos[i][2] = vista.entradaJTable.getValueAt(i, 2);
            datos[i][3] = new Integer(0);
        }

        // Cabeceras
        String[] cabeceras = {
                                 MessageFormat.format(bundle.getString("ESTRATO"),
                                                      new Object[] {  }),
                                 MessageFormat.format(bundle.getString("Nº DE CONGLOMERADOS"),
                                                      new Object[] {  }),
                                 MessageFormat.format(bundle.getString("TAMAÑO DEL ESTRATO"),
                                                      new Object[] {  }),
                                 MessageFormat.format(bundle.getString("MUESTRA DE CONGLOMERADOS"),
                                                      new Object[] {  })
                             };

        // Replacing the model resets column widths and renderers, so both are set again below.
        vista.entradaJTable.setModel(new javax.swing.table.DefaultTableModel(datos,
                                                                           cabeceras) {
            Class[] types = new Class[] {
                    String.class, Integer.class,
                    Integer.class, Integer.class
                };
            // The stratum, cluster count and size columns can never be edited here.
            boolean[] canEdit = new boolean[] { false, false, false, edit };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });

        // Anchuras
        vista.entradaJTable.getColumnModel().getColumn(0).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(0).setPreferredWidth(30);
        vista.entradaJTable.getColumnModel().getColumn(1).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(1).setPreferredWidth(90);
        vista.entradaJTable.getColumnModel().getColumn(2).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(2).setPreferredWidth(80);
        vista.entradaJTable.getColumnModel().getColumn(3).setResizable(false);
        vista.entradaJTable.getColumnModel().getColumn(3).setPreferredWidth(120);

        // Alineaciones
        // Alineo respecto al modelo la 1ª columna
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render.setHorizontalAlignment(SwingConstants.CENTER);
        columna1.setCellRenderer(render);

        // La 2ª y la 3ª columna las alineo a la derecha 
        TableColumn columna2 = vista.entradaJTable.getColumnModel().getColumn(1);
        TableColumn columna3 = vista.entradaJTable.getColumnModel().getColumn(2);

        DefaultTableCellRenderer render2 = new DefaultTableCellRenderer();
        render2.setBackground(vista.entradaJTable.getTableHeader().getBackground());
        render2.setHorizontalAlignment(SwingConstants.RIGHT);
        columna2.setCellRenderer(render2);
        columna3.setCellRenderer(render2);

        // In manual mode column 3 keeps the table's default Integer renderer, so it does not get
        // the header-coloured background of the read-only columns.
        if (!edit) {
            TableColumn columna4 = vista.entradaJTable.getColumnModel().getColumn(3);
            columna4.setCellRenderer(render2);
        }

        // Any earlier TablasKeyListener is removed before a new one is added, so repeated rebuilds
        // leave exactly one of these listeners on the table.
        for (KeyListener kl : vista.entradaJTable.getKeyListeners()) {
            if (kl instanceof TablasKeyListener) {
                vista.entradaJTable.removeKeyListener(kl);
            }
        }
        vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));
    }

    /**
     * Runs each time the dialog is shown and records the state that cancel returns to.
     */
    void formComponentShown(ComponentEvent evt) {
        opcion = vista.jComboReparto.getSelectedIndex();
      
        // A NullPointerException here, for example from unboxing an empty field, sets the stored
        // value to 0.
        try {
            valor = PluginController.getIntegerFrom(vista.jNumCongl);
        } catch(NullPointerException npe){
            valor =0;      	
        }

        datosAnt = new Object[vista.entradaJTable.getRowCount()][vista.entradaJTable.getColumnCount()];

        for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
            for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                datosAnt[i][j] = vista.entradaJTable.getValueAt(i, j);
            }
        }
    }

    /**
     * If the dialog was never shown there is no snapshot, and the dialog is just disposed.
     */
    void botonCancelarActionPerformed(ActionEvent evt) {
        // Restauro los valores guardados al mostrar la ventana
        if (datosAnt != null) {
            // The combo is restored before the cells because selecting an index fires the item
            // listener, which rebuilds the model and zeroes column 3. Restoring the cells
            // afterwards puts the saved samples back.
            vista.jComboReparto.setSelectedIndex(opcion);
            vista.jNumCongl.setValue(valor);

            for (int i = 0; i < vista.entradaJTable.getRowCount(); i++) {
                for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
                    vista.entradaJTable.setValueAt(datosAnt[i][j], i, j);
                }
            }
        }

        vista.dispose();
    }

	/**
	 * Mouse clicks on the table are passed to the shared handler in PluginController.
	 */
	void jTableMouseClicked(MouseEvent evt) {
		PluginController.jtableMouseClicked(evt);
	}
}
