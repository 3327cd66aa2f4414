/*
 * Modal dialog that edits a table of four integer columns, where the first three are fixed keys
 * and only the fourth is editable, and hands back the accepted rows through getDatos.
 * mostrarDialogo takes a snapshot of the table into modeloAnterior before showing it. Accept
 * copies the table, checks it with TablaMOValidador and stores the copy in datos only when it
 * passes. Cancel and window closing put the snapshot back through setModelo while keeping datos.
 * Callers must open the dialog through mostrarDialogo, because setVisible(true) throws.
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
import daltaRen.validadores.TablaMOValidador;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * El formulario para la tabla de mortalidad observada
 */
public class TablaMortalidadObservadaForm extends JDialog
{

  /**
   * Taken from tablaMO in the constructor after initComponents has built the table, and returned
   * by getModeloTabla.
   */
  private DefaultTableModel modeloTabla;
  private JDialog parent;
  /**
   * Row-by-row copy of the table taken when the dialog is shown; Cancel restores it and
   * resetModelo sets it back to null.
   */
  private Object[][] modeloAnterior;
  /**
   * Last validated copy of the table; null until Accept succeeds, and set back to null by
   * setModelo and resetModelo.
   */
  private Object[][] datos;
  public static ResourceBundle bundle = DaltaRenBundle.
      getBundle();
  private JButton botonAceptar;
  private JButton botonCancelar;
  JScrollPane jScrollPane1;
  JTable tablaMO;

  /**
   * Crea el formulario
   * @param parent JDialog
   * @param modal boolean
   */
  public TablaMortalidadObservadaForm(JDialog parent, boolean modal)
  {
    // Order matters: initComponents creates tablaMO and jScrollPane1, which configurartabla and
    // the model lookup both need.
    super(parent, modal);
    this.parent = parent;
    initComponents();
    configurartabla();
    modeloTabla = (DefaultTableModel)this.tablaMO.getModel();
    addMouseMotionListener(new PluginForm.PluginFormMouseMotionListener());
  }

  /**
   * No usar para mostrar
   * @param b boolean
   */
  public void setVisible(boolean b)
  {
    // Blocking setVisible(true) ensures the snapshot in mostrarDialogo is always taken before the
    // dialog appears; setVisible(false) still works and is how Accept and Cancel hide it.
    if (b)
    {
      throw new UnsupportedOperationException("No soportada use mostrarDialogo.");
    }
    super.setVisible(b);
  }

  /**
   * Para mostrar la tabla
   */
  public void mostrarDialogo()
  {
    //La copia de los ultimos datos introducidos
    int numFilas = this.tablaMO.getRowCount();
    int numCols = this.tablaMO.getColumnCount();
    // Copies cell references from the model; when the dialog is modal, the super.setVisible(true)
    // below blocks until Accept or Cancel hides it.
    this.modeloAnterior = new Object[numFilas][numCols];
    for (int i = 0; i < numFilas; i++)
    {
      for (int j = 0; j < numCols; j++)
      {
        this.modeloAnterior[i][j] = this.getModeloTabla().getValueAt(i, j);
      }
    }
    // Centrar el formulario
    ColocarVentana colocar = new ColocarVentana();
    colocar.centrada(this, this.parent);
    super.setVisible(true);
  }

  /**
   * Modo visualización
   * @param enabled boolean
   */
  public void setTablaEnabled(boolean enabled)
  {
    this.tablaMO.setEnabled(enabled);
  }

  /**
   * Fija un nuevo modelo a la tabla
   * @param modelo Object[][]
   */
  public void setModelo(Object[][] modelo)
  {
    // Any earlier accepted data is dropped, so getDatos returns null until the next successful
    // Accept.
    this.datos = null;
    int numFilas = modelo.length;
    // Only the first four entries of each row are read, and each must be non-null because equals
    // is called on it. For example, with 4 table rows and a 6-row modelo, two zero rows are
    // appended and then overwritten.
    int numCols = 4;
    // Añado filas si es necesario
    while (numFilas > this.tablaMO.getRowCount())
    {
      this.getModeloTabla().addRow(new Object[]
                                 {
                                 new Integer(0),
                                 new Integer(0),
                                 new Integer(0),
                                 new Integer(0)});
    }
    // Quito filas si es necesario
    while (numFilas < this.tablaMO.getRowCount())
    {
      this.getModeloTabla().removeRow(this.tablaMO.getRowCount() - 1);
    }
    for (int i = 0; i < numFilas; i++)
    {
      for (int j = 0; j < numCols; j++)
      {
        // Writing only the cells that differ avoids firing a DefaultTableModel change event for
        // cells whose value is unchanged.
        if (!modelo[i][j].equals(this.modeloTabla.getValueAt(i, j)))
        {
          this.getModeloTabla().setValueAt(modelo[i][j], i, j);
        }
      }
    }
  }

  /**
   * Fija el modelo de datos con los de la tabla anterior.
   */
  private void setModeloAnterior()
  {
    // setModelo clears datos, so the accepted data is saved first and put back afterwards; Cancel
    // must not discard an earlier Accept.
    Object[][] datosTmp = this.datos;
    this.setModelo(this.modeloAnterior);
    this.datos = datosTmp;

  }

  /**
   * Resetea el modelo; los valores de la columna de mortales a cero.
   */
  public void resetModelo()
  {
    int numFilas = this.tablaMO.getRowCount();
    for (int i = 0; i < numFilas; i++)
    {
      // Only column 3, the editable count, is zeroed (the int 0 is autoboxed to an Integer); the
      // three key columns keep their values.
      this.getModeloTabla().setValueAt(0, i, 3);
    }
    // Forgets both the snapshot and the accepted data.
    this.modeloAnterior = this.datos = null;
  }

  /**
   * Configura propiedades de la tabla
   */
  void configurartabla()
  {
    // Single cells are selected instead of whole rows, which the changeSelection override in
    // initComponents depends on.
    this.tablaMO.setRowSelectionAllowed(false);
    this.tablaMO.setCellSelectionEnabled(true);

    // Commits a pending edit when the table loses focus, so clicking Accept reads the value that
    // was just typed.
    this.tablaMO.putClientProperty("terminateEditOnFocusLost",
                                   Boolean.TRUE);
    this.tablaMO.addKeyListener(new TablasKeyListener(this.
        tablaMO));

    JTextField txt = new JTextField();
    // Registered for Double columns, but the model declares every column Integer, so the integer
    // editor below is the one actually used.
    FormatoDecimalesEditor editor1 = new FormatoDecimalesEditor(txt,
        2);
    this.tablaMO.setDefaultEditor(Double.class, editor1);
    this.tablaMO.setDefaultRenderer(Double.class,
                                    new FormatoDecimalesRender(2));

    JTextField txt2 = new JTextField();
    FormatoEnterosEditor editor2 = new FormatoEnterosEditor(txt2);
    this.tablaMO.setDefaultEditor(Integer.class, editor2);
    // The three key columns share one centred renderer with the header's background, so they look
    // like labels rather than data cells.
    TableColumn columna1 = this.tablaMO.getColumnModel().getColumn(0);
    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
    render.setBackground(this.tablaMO.getTableHeader().getBackground());
    render.setHorizontalAlignment(SwingConstants.CENTER);
    columna1.setCellRenderer(render);

    TableColumn columna2 = this.tablaMO.getColumnModel().getColumn(1);
    columna2.setCellRenderer(render);

    TableColumn columna3 = this.tablaMO.getColumnModel().getColumn(2);
    columna3.setCellRenderer(render);

    //Poner la tabla un scroll en multiplos pix filas
    jScrollPane1.getVerticalScrollBar().
        setModel(new GridScrollsBoundedRangeModel());
    jScrollPane1.getVerticalScrollBar().addAdjustmentListener(
    		new AdjustmentListener()
        {
          public void adjustmentValueChanged(AdjustmentEvent e)
          {
            // Rounds the scroll value to the nearest multiple of the row height. With a height of
            // 16, a value of 37 gives resto 5 and numSaltos 2; since 5 < 8 it snaps to 32. A value
            // of 42 gives resto 10, which rounds up to 48.
            int numPixSalto = tablaMO.getRowHeight();
            int resto = e.getValue() % numPixSalto;
            int numSaltos = e.getValue() / numPixSalto;
            JScrollBar scroll = (JScrollBar)e.getSource();
            if (resto < numPixSalto / 2)
            {
              scroll.setValue(numSaltos * numPixSalto);
            }
            else if (resto >= numPixSalto / 2)
            {
              numSaltos++;
              scroll.setValue(numSaltos * numPixSalto);
            }
          }
        });

  }

  /**
   * Este método es llamado desde el constructor para inicializar el formulario.
   * ADVERTENCIA: NO MODIFIQUE ESTE CÓDIGO.
   * El contenido de este método  es siempre igual al de cualquier otro método generado por el editor de área de formulario (Form Editor).
   */
  //GEN-BEGIN:initComponents
  private void initComponents()
  {
    this.jScrollPane1 = new JScrollPane();
// Selecting a cell starts editing it at once and selects its text. If the cell cannot be edited,
// selection moves right recursively until an editable column or the last column is reached, so
// clicking a key column lands on column 3. The cast assumes the active editor component is a
// JTextField.
this.tablaMO = new javax.swing.JTable(){

    public void changeSelection(
       int row,
       int column,
       boolean toggle,
       boolean extend) {
        super.changeSelection(row, column, toggle, extend);
      if(editCellAt(row,column))
            ((JTextField)getEditorComponent()).selectAll();
      else if (column + 1 < getColumnCount()) changeSelection(row,column+1,toggle,extend);
    }
};
this.botonAceptar = new javax.swing.JButton();
this.botonCancelar = new javax.swing.JButton();

// Closing also runs formWindowClosing through the listener below, so closing the window behaves
// like Cancel.
setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
setTitle(bundle.getString("LabelTablaMortalidadObservada.Text"));
setIconImage(new javax.swing.ImageIcon(getClass().getResource("/daltaRen/recursos/iconos/icono14x142.jpg")).getImage());
setResizable(false);
addWindowListener(new java.awt.event.WindowAdapter() {
public void windowClosing(java.awt.event.WindowEvent evt) {
formWindowClosing(evt);
}
});

this.jScrollPane1.setFont(new java.awt.Font("SansSerif", 0, 11));
this.tablaMO.setFont(new java.awt.Font("SansSerif", 0, 12));
// Four starting rows; the column headers come from the bundle keys LabelCausa, LabelSexo,
// LabelGrupoEdad and LabelSiglasMO.
this.tablaMO.setModel(new javax.swing.table.DefaultTableModel(
new Object [][] {
{new Integer(1), new Integer(1), new Integer(1), new Integer(0)},
{new Integer(1), new Integer(1), new Integer(2), new Integer(0)},
{new Integer(1), new Integer(2), new Integer(1), new Integer(0)},
{new Integer(1), new Integer(2), new Integer(2), new Integer(0)}
},
new String [] {
this.bundle.getString("LabelCausa.Text"), this.bundle.getString("LabelSexo.Text"), this.bundle.getString("LabelGrupoEdad.Text"), this.bundle.getString("LabelSiglasMO.Text")
}
) {
// Every column reports Integer, which selects the integer editor; canEdit leaves only column 3
// editable.
Class[] types = new Class [] {
java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class, java.lang.Integer.class
};
boolean[] canEdit = new boolean [] {
false, false, false, true
};

public Class getColumnClass(int columnIndex) {
return types [columnIndex];
}

public boolean isCellEditable(int rowIndex, int columnIndex) {
return canEdit [columnIndex];
}
});
// Column reordering is disabled because all code addresses columns by fixed index 0 to 3, and view
// and model indices must stay equal.
this.tablaMO.getTableHeader().setReorderingAllowed(false);
this.tablaMO.getTableHeader().setFont(new java.awt.Font("SansSerif", 0, 12));
this.jScrollPane1.setViewportView(this.tablaMO);
this.tablaMO.getColumnModel().getColumn(0).setResizable(false);
this.tablaMO.getColumnModel().getColumn(1).setResizable(false);
this.tablaMO.getColumnModel().getColumn(2).setResizable(false);
this.tablaMO.getColumnModel().getColumn(3).setResizable(false);

this.botonAceptar.setText(this.bundle.getString("LabelBotonAceptar.Text"));
this.botonAceptar.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
botonAceptarActionPerformed(evt);
}
});
this.botonAceptar.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyPressed(java.awt.event.KeyEvent evt) {
botonAceptarKeyPressed(evt);
}
});

this.botonCancelar.setText(this.bundle.getString("LabelBotonCancelar.Text"));
this.botonCancelar.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
botonCancelarActionPerformed(evt);
}
});
this.botonCancelar.addKeyListener(new java.awt.event.KeyAdapter() {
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
.addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 452, Short.MAX_VALUE)
.addGroup(layout.createSequentialGroup()
.addComponent(botonAceptar, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
.addGap(18, 18, 18)
.addComponent(botonCancelar, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)))
.addContainerGap())
);
layout.setVerticalGroup(
layout.createParallelGroup(GroupLayout.Alignment.LEADING)
.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
.addContainerGap()
.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 147, Short.MAX_VALUE)
.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
.addComponent(botonAceptar)
.addComponent(botonCancelar))
.addContainerGap())
);

pack();
  }//GEN-END:initComponents

  private void botonCancelarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Restores the snapshot from mostrarDialogo before hiding; datos is left as the last Accept
    // set it.
    this.setModeloAnterior();
    this.setVisible(false);
  }

  private void botonAceptarActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Validar el modelo de la tabla
    int numFilas = this.tablaMO.getRowCount();
    int numCols = this.tablaMO.getColumnCount();
    // Copies the table through view indices, which match the model because columns cannot be
    // reordered.
    Object[][] datosTmp = new Object[numFilas][numCols];
    for (int i = 0; i < numFilas; i++)
    {
      for (int j = 0; j < numCols; j++)
      {
        datosTmp[i][j] = this.tablaMO.getValueAt(i, j);
      }
    }
    TablaMOValidador validador = new TablaMOValidador(datosTmp);
    if (validador.validar())
    {
      // Only a copy that passes validation is stored, and only then is the dialog hidden.
      this.datos = datosTmp;
      this.setVisible(false);
    }
    else
    {
      // Mostrar mensaje de error
      String mensaje = "<html><p>" + this.bundle.getString(
          "ComunFormulariosRevise.mensaje1") + ":</p><ul>";
      // The counter makes the loop skip the first entry of getMensajes; only the later entries
      // become list items.
      int i = 0;
      for (Object mens : validador.getMensajes())
      {
        if (i++ != 0)
        {
          mensaje = mensaje + "<li>" + mens.toString() + "</li>";
        }
      }
      mensaje = mensaje + "</ul></html>";
      // After the warning, datos is unchanged and the dialog stays open so the user can correct
      // the values.
      JOptionPane.showMessageDialog(this,
                                    mensaje,
                                    "Rennevan-" + this.bundle.getString(
          "ComunFormulariosRevise.mensaje2"),
                                    JOptionPane.WARNING_MESSAGE);
    }
  }


  private void botonCancelarKeyPressed(KeyEvent evt)
  {
    // Both buttons pass key presses to the shared PluginController.botonKeyPressed handler.
    PluginController.botonKeyPressed(evt);
  }

  private void botonAceptarKeyPressed(KeyEvent evt)
  {
    PluginController.botonKeyPressed(evt);
  }

  private void formWindowClosing(java.awt.event.WindowEvent evt)
  {
    //Si hay algo en la tabla sin guardar, se para la edición y se almacena.
    int fl = this.tablaMO.getEditingRow();
    int cl = this.tablaMO.getEditingColumn();
    // getEditingRow and getEditingColumn return -1 when no cell is being edited; stopCellEditing
    // then closes the active editor before the Cancel path restores the snapshot.
    if (fl != -1 && cl != -1)
    {
      this.tablaMO.getCellEditor(fl, cl).stopCellEditing();
    }
    this.botonCancelarActionPerformed(null);
  }

  /**
   * Devuelve el número de mortales asignado a una celda (solo válido en caso
   * de que seá la tabla con datos observados). Si la celda no existe, devuelve
   * 0.
   * @param causa int
   * @param sexo int
   * @param ge int
   * @return Integer
   */
  private Integer getM0ModeloAnterior(int causa, int sexo, int ge)
  {
    // Linear search of the current table rows, comparing the three key columns against causa, sexo
    // and ge.
    int numFilas = this.tablaMO.getRowCount();
    // Buscar la celda correspondiente
    for (int i = 0; i < numFilas; i++)
    {
      if (((Integer)this.tablaMO.getValueAt(i, 0)).intValue() == causa &&
          ( (Integer)this.tablaMO.getValueAt(i, 1)).intValue() == sexo &&
          ( (Integer)this.tablaMO.getValueAt(i, 2)).intValue() == ge)
      {
        // Returns the count from column 3 of the first matching row.
        return (Integer)this.tablaMO.getValueAt(i, 3);
      }
    }
    // When no row matches, the result is 0, autoboxed to an Integer.
    return 0;
  }

  /**
   * getter del modelo de la tabla
   * @return DefaultTableModel
   */
  DefaultTableModel getModeloTabla()
  {
    return this.modeloTabla;
  }

  /**
   * getter del los datos introducidos en la tabla
   * @return Object[][]
   */
  Object[][] getDatos()
  {
    // Returns the stored array itself, not a copy; it is null unless the last Accept succeeded
    // after the most recent setModelo or resetModelo.
    return this.datos;
  }

}
