/*
 * Drives an expert-mode form where each row holds an identifier and four numeric columns named
 * EVN, APE, AEE and INB, typed by hand or loaded from external data through a filter. The user
 * picks one of three cut-off modes for five variables (EVN, APE, AEE, ICE, INB): default values,
 * values from the data, or user-entered minimum and maximum values. botonCalcularActionPerformed
 * drops incomplete rows, copies the table into per-column string lists and hands them, with the
 * cut-off flags and values, to a validator. calculaResultados turns those lists into a
 * Privations_IDH held in idh, which presentaResultados and obtenerHojaCalculo then read. Those two
 * therefore need calculaResultados to have run first. All handlers share the column lists, header
 * names, corte and the flag/value pairs, and most of them end by rebuilding the TAB focus order.
 */
package evberel.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginController;
import caltaBex.formularios.PluginForm;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import filtro.vistas.JPanelFiltro;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import evberel.calculos.Node_Sort;
import evberel.calculos.Privations_IDH;
import evberel.calculos.Privations_IDHG;
import evberel.datos.Privations_IDH_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IDH_Validador;
import evberel.validadores.Privations_IDH_Validador_EM;
import evberel.validadores.Privations_Validador_Utils;

/**
 * Clase que controla el formulario del IDH en el modo experto.
 */
class Privations_IDH_Controller_EM
    extends Privations_Controller<Privations_IDH_Form_EM, Privations_IDH_Datos>
{  private final ResourceBundle bundle = EvberelBundle.getBundle();

  /**
   * Booleano que indica si se deben cargar los datos automaticamente en el formulario, o indicar
   * que 'se cojan' de un formulario.
   */
  private boolean isAutomatic;

  // Datos
  //   ind_id
  private ArrayList<String> id;
  //   ind_IDH_EVN
  private ArrayList<String> EVN;
  //   ind_IDH_APE
  private ArrayList<String> APE;
  //   ind_IDH_AEE
  private ArrayList<String> AEE;
  //   ind_IDH_INB
  private ArrayList<String> INB;

  // Nombres de las variables identificativas.
  private String id_name;
  /**
   * These names, like id_name above, are set from GetCabeceras in botonCalcularActionPerformed.
   * obtenerHojaCalculo uses them as HashMap keys, so two equal headers end up sharing a single
   * entry.
   */
  private String EVN_name;
  private String APE_name;
  private String AEE_name;
  private String INB_name;

  // Datos para los parametros:
  private Privations_Validador_Utils.Corte corte;
  /**
   * The clear handler resets each of these to -1. Only the Usuario branch of
   * botonCalcularActionPerformed overwrites them from the text fields; in the other modes they
   * keep whatever value was last stored.
   */
  private double corte_evn_min;
  private double corte_evn_max;
  private double corte_ape_min;
  private double corte_ape_max;
  private double corte_aee_min;
  private double corte_aee_max;
  private double corte_ice_min;
  private double corte_ice_max;
  private double corte_inb_min;
  private double corte_inb_max;
  /**
   * These flags mirror the min/max checkboxes. The jCheckBox_bool_* handlers toggle them, and the
   * radio handlers and the clear handler reset all ten to false. setValues_Umb_Default only
   * overwrites the text of a field whose flag is false.
   */
  private boolean is_evn_min;
  private boolean is_evn_max;
  private boolean is_ape_min;
  private boolean is_ape_max;
  private boolean is_aee_min;
  private boolean is_aee_max;
  private boolean is_ice_min;
  private boolean is_ice_max;
  private boolean is_inb_min;
  private boolean is_inb_max;
  /**
   * Null after a clear, or when the Privations_IDH constructor fails. presentaResultados and
   * obtenerHojaCalculo dereference it without a null check.
   */
  private Privations_IDH idh;
  /**
   * Rebuilt on every calculation. At most one message is added, about rows dropped for empty
   * cells.
   */
  ArrayList<String> Notes;

  /**
   * Holds the spinner's own border, so jSpinnerFocusLost can restore it after jSpinnerFocusGained
   * swaps in the dark-gray focus border.
   */
  private final Border bordeSpins;

  /**
   * Formulario de edicion de la tabla con los datos.
   */
  private TablasForm formTabla;

  /**
   * Listeners de la tabla de datos, guardados para no duplicarlos al reconfigurarla.
   */
  private TablasKeyListener tablasKeyListener;
  private AdjustmentListener ajusteScroll;

  // Constructor
  public Privations_IDH_Controller_EM(Privations_IDH_Form_EM vista,
	                                    Frame vistaParent)
  { super(vista, vistaParent);
    // Captured here, before any focus event can replace it, so the stored border is the original
    // one.
    bordeSpins = vista.jSpinner_NumDatos.getBorder();
  }

/********************************************************************/
  public void botonLimpiarActionPerformed()
  { Privations_IDH_Form_EM vista = getVista();
    // With datosExternos null, GetCabeceras falls back to bundle labels and
    // setPluginTransversalPolicy leaves the threshold and output controls out of the TAB order.
    datosExternos = null;

    // Borrado del filtro.
    vista.filtro.setDatos(null);
    // The filter is emptied and disabled. trasCargarDatosEntradaAutomatica enables it again once
    // automatic data arrives.
    vista.filtro.borrar();
    vista.filtro.setEnabled(false);

    // In the shown code this flag is read only by setPluginTransversalPolicy, where it adds an
    // extra filtro entry.
    isAutomatic = false;

    vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
    // The old dialog is disposed before a new one is built, so each clear leaves a single data
    // dialog alive.
    if ( null != formTabla )
    { formTabla.dispose(); }
    // The anonymous subclass overrides getValidador so the dialog validates a fresh snapshot of
    // the table, taken by getPluginValidador_DatosTabla when the validator is requested.
    formTabla = new TablasForm(vista, true,
                               bundle.getString("JTable_DataIn.Text"))
    { @Override
      public PluginValidador   getValidador()
      { return getPluginValidador_DatosTabla(); }
    };
    formTabla.setSize(520, 265);
    formTabla.jPanelTabla.setSize(488, 177);

    vista.jSpinner_NumDatos.setEnabled(true);
    // The cell writes below address row 0, so the table must hold at least one row at this point.
    vista.jSpinner_NumDatos.setValue(1);

    // Creo la tabla para la entrada de datos
    DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
    // Cabeceras
    String [] cabeceras = new String[5];
    // These match the labels GetCabeceras returns when datosExternos is null, so a manual table
    // and a calculation use the same names.
    cabeceras[0] = bundle.getString("ind_id.Text");
    cabeceras[1] = bundle.getString("ind_IDH_EVN.Text1");
    cabeceras[2] = bundle.getString("ind_IDH_APE.Text1");
    cabeceras[3] = bundle.getString("ind_IDH_AEE.Text1");
    cabeceras[4] = bundle.getString("ind_IDH_INB.Text1");
    modelo.setColumnIdentifiers(cabeceras);
    // The id is stored as a String and the numeric cells as Double. This matches the String and
    // Double editors in configurartabla and the (String) cast on column 0 in
    // botonCalcularActionPerformed.
    vista.entradaJTable.setValueAt("1", 0, 0);
    vista.entradaJTable.setValueAt(new Double(0.0), 0, 1);
    vista.entradaJTable.setValueAt(new Double(0.0), 0, 2);
    vista.entradaJTable.setValueAt(new Double(0.0), 0, 3);
    vista.entradaJTable.setValueAt(new Double(0.0), 0, 4);

    // Ordering, screen output and file output stay disabled until the table is accepted in
    // jButDefTablaDatosActionPerformed or data loads automatically. The defaults are sorted on,
    // screen on, file off.
    vista.jCheckBox_OrdRes.setEnabled(false);
    vista.jCheckBox_OrdRes.setSelected(true);
    vista.jCheckPantalla.setEnabled(false);
    vista.jCheckPantalla.setSelected(true);
    vista.jCheckFichero.setEnabled(false);
    vista.jCheckFichero.setSelected(false);

    // Clearing the lists means obtenerHojaCalculo would map the column names to null until the
    // next calculation.
    id = null;
    EVN = null;
    APE = null;
    AEE = null;
    INB = null;

    id_name = null;
    EVN_name = null;
    APE_name = null;
    AEE_name = null;
    INB_name = null;
    // The event argument is not read, so null is accepted. The call selects the Default mode,
    // resets the flags, fills in the default texts and rebuilds the focus order; the three radio
    // buttons are then disabled.
    jRadioButton_Umb_Def(null);
    vista.jRadioButton_Umb_Def.setEnabled(false);
    vista.jRadioButton_Umb_Dat.setEnabled(false);
    vista.jRadioButton_Umb_Usu.setEnabled(false);

    vista.jFormattedTextField_Umb_Min_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
    vista.jCheckBox_bool_evn_min.setEnabled(false);
    vista.jCheckBox_bool_evn_max.setEnabled(false);
    vista.jCheckBox_bool_ape_min.setEnabled(false);
    vista.jCheckBox_bool_ape_max.setEnabled(false);
    vista.jCheckBox_bool_aee_min.setEnabled(false);
    vista.jCheckBox_bool_aee_max.setEnabled(false);
    vista.jCheckBox_bool_ice_min.setEnabled(false);
    vista.jCheckBox_bool_ice_max.setEnabled(false);
    vista.jCheckBox_bool_inb_min.setEnabled(false);
    vista.jCheckBox_bool_inb_max.setEnabled(false);
    vista.jCheckBox_bool_evn_min.setSelected(false);
    vista.jCheckBox_bool_evn_max.setSelected(false);
    vista.jCheckBox_bool_ape_min.setSelected(false);
    vista.jCheckBox_bool_ape_max.setSelected(false);
    vista.jCheckBox_bool_aee_min.setSelected(false);
    vista.jCheckBox_bool_aee_max.setSelected(false);
    vista.jCheckBox_bool_ice_min.setSelected(false);
    vista.jCheckBox_bool_ice_max.setSelected(false);
    vista.jCheckBox_bool_inb_min.setSelected(false);
    vista.jCheckBox_bool_inb_max.setSelected(false);
    // Default mode with every cut-off at -1 and every flag off is the starting parameter state
    // sent to the validator and calculator.
    corte = Privations_Validador_Utils.Corte.Default;
    corte_evn_min = -1;
    corte_evn_max = -1;
    corte_ape_min = -1;
    corte_ape_max = -1;
    corte_aee_min = -1;
    corte_aee_max = -1;
    corte_ice_min = -1;
    corte_ice_max = -1;
    corte_inb_min = -1;
    corte_inb_max = -1;
    is_evn_min = false;
    is_evn_max = false;
    is_ape_min = false;
    is_ape_max = false;
    is_aee_min = false;
    is_aee_max = false;
    is_ice_min = false;
    is_ice_max = false;
    is_inb_min = false;
    is_inb_max = false;

    // All flags are false at this point, so setValues_Umb_Default below replaces all ten texts
    // with the default cut-offs. INB uses formatoDecimales3 and the other variables use
    // formatoDecimales3_3.
    vista.jFormattedTextField_Umb_Min_EVN.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_EVN.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(0));
    vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(0));
    setValues_Umb_Default();

    // Dropping the previous result keeps a stale calculation from being shown or exported.
    idh = null;

    Notes = null;
    liberarAsistente();

    // Rebuilt last, after the spinner is re-enabled and datosExternos is null, so the order starts
    // at the spinner and skips the threshold controls.
    setPluginTransversalPolicy();
  }

  /**
   * Metodo que devuelve el validador para los datos que el usuario inserta en el formulario.
   * @return PluginValidador: Validador de los datos de entrada.
   */
  private PluginValidador getPluginValidador_DatosTabla()
  { Privations_IDH_Form_EM vista = getVista();

    // Every cell is snapshotted, nulls included, together with the headers that GetCabeceras gives
    // at this moment. The validator gets a new array, so later row additions or removals do not
    // reshape it.
    int numFilas = vista.entradaJTable.getRowCount();
    int numColumnas = vista.entradaJTable.getColumnCount();
    Object[][] datosAntes = new Object[numFilas][numColumnas];
    for ( int i = 0; i < numFilas; i++ )
	{ for ( int j = 0; j < numColumnas; j++ )
      { datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j); }
    }

    return new Privations_IDH_Validador_EM(datosAntes, numFilas, numColumnas,
	                                  GetCabeceras());
  }

/*-----------------------------------------------------------------------------*/
  @Override
  public void botonAutomaticoActionPerformed(ActionEvent evt)
  { super.botonAutomaticoActionPerformed(evt);

    // Rebuilds the TAB order after the superclass handler, so it matches whatever data and
    // enablement state that call left.
    setPluginTransversalPolicy();
  }
/*-----------------------------------------------------------------------------*/
// Click al boton calcular
  public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    // 1. Recojo los datos de entrada
    // 1.1 Umbrales
    if ( corte == Privations_Validador_Utils.Corte.Usuario )
    { corte_evn_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_EVN.getText()));
      // Every field is parsed, checked or not. An unchecked field holds the default text written
      // by setValues_Umb_Default. Double.parseDouble throws NumberFormatException if the converted
      // text is not a number.
      corte_evn_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_EVN.getText()));
      corte_ape_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_APE.getText()));
      corte_ape_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_APE.getText()));
      corte_aee_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_AEE.getText()));
      corte_aee_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_AEE.getText()));
      corte_ice_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_ICE.getText()));
      corte_ice_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_ICE.getText()));
      corte_inb_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_INB.getText()));
      corte_inb_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_INB.getText()));
    }
    // 1.2 Datos
    // Saco la matriz con todos los datos
    int numFilas = vista.entradaJTable.getRowCount();
    int numColumnas = vista.entradaJTable.getColumnCount();
    // bb[i] marks rows with at least one null cell, and cont counts each marked row once. Example:
    // three rows where row 1 has two nulls gives bb = {false, true, false} and cont = 1, so
    // datosAntes gets two rows.
    boolean[] bb = new boolean[numFilas];
    int cont = 0;
    // Estos dos bucles los utilizo para calcular el numero de filas que hay realmente.
    for ( int i = 0; i < numFilas; i++ )
    { for ( int j = 0; j < numColumnas; j++ )
      { if ( vista.entradaJTable.getValueAt(i, j) == null )
        { if ( !bb[i] )
          { cont++; }
          bb[i] = true;
        }
      }
    }
    // Complete rows are copied in their original order, with cont1 as the next free slot in the
    // compacted array.
    Object[][] datosAntes = new Object[numFilas - cont][numColumnas];
    int cont1 = 0;
    for ( int i = 0; i < numFilas; i++ )
    { if ( !bb[i] )
      { for ( int j = 0; j < numColumnas; j++ )
        { datosAntes[cont1][j] = vista.entradaJTable.getValueAt(i, j); }
        cont1++;
      }
    }

    // Relleno los vectores con los datos de cada columna.
    id  = new ArrayList<String>(numFilas); // id
    // The capacity uses numFilas, but only numFilas - cont entries are added below.
    EVN = new ArrayList<String>(numFilas); // EVN
    APE = new ArrayList<String>(numFilas); // APE
    AEE = new ArrayList<String>(numFilas); // AEE
    INB = new ArrayList<String>(numFilas); // INB
    for ( int i = 0; i < numFilas-cont; i++ )
    { id.add((String)datosAntes[i][0]); // id
      // Numeric cells are stored as text through toString (a Double 0.5 becomes "0.5"), and
      // get_VectorDouble parses them back. Column 0 is cast to String, so a non-String id throws
      // ClassCastException.
      EVN.add(datosAntes[i][1].toString()); // EVN
      APE.add(datosAntes[i][2].toString()); // APE
      AEE.add(datosAntes[i][3].toString()); // AEE
      INB.add(datosAntes[i][4].toString()); // INB
    }
    // Obtenemos las cabeceras por si las hubiera hecho el usuario
    String[] names = GetCabeceras();

    // Nombres de las variables identificativas.
    id_name  = names[0];
    // Names come from GetCabeceras, so external headers win when present and non-empty, otherwise
    // the bundle labels apply.
    EVN_name = names[1];
    APE_name = names[2];
    AEE_name = names[3];
    INB_name = names[4];

    Notes = new ArrayList<String>();
    // Singular and plural messages differ. Example: cont = 3 fills {0} with "3" in the plural
    // message, while cont = 1 uses the singular one.
    if ( cont > 0 )
    { if ( cont==1 )
      { Notes.add(MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."), new Integer(1).toString())); }
      else
      { Notes.add(MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."), new Integer(cont).toString())); }
    }

    // The validator receives the column lists, their names, the mode and every flag/value pair in
    // the same order the Privations_IDH constructor uses in calculaResultados.
    Privations_IDH_Validador validador =
        new Privations_IDH_Validador(id, id_name,
                        EVN, EVN_name,
                        APE, APE_name,
                        AEE, AEE_name,
                        INB, INB_name,
                        corte,
                        is_evn_min, corte_evn_min,
                        is_evn_max, corte_evn_max,
                        is_ape_min, corte_ape_min,
                        is_ape_max, corte_ape_max,
                        is_aee_min, corte_aee_min,
                        is_aee_max, corte_aee_max,
                        is_ice_min, corte_ice_min,
                        is_ice_max, corte_ice_max,
                        is_inb_min, corte_inb_min,
                        is_inb_max, corte_inb_max);
    // The inherited presentaErrores_Resultados receives this validator. The lists and names set
    // above are what calculaResultados and presentaResultados later read.
    presentaErrores_Resultados(validador); // Validacion de los datos de entrada.
  }

  /**
   * Establece el orden de desplazamiento con TAB entre las componentes de la ventana.
   */
  public void setPluginTransversalPolicy()
  { Vector order;
  	Privations_IDH_Form_EM vista = getVista();
    // 34 is only the starting capacity of the Vector; it grows as entries are added. The spinner
    // is listed only while enabled, so after setDatosFiltrados disables it, TAB starts at
    // jBBotonAutomatico.
    order = new Vector(34);
    if ( vista.jSpinner_NumDatos.isEnabled() )
    { order.add(vista.jSpinner_NumDatos); }
    order.add(vista.jBBotonAutomatico);
    order.add(vista.jButDefTablaDatos);
 	  // Filter, threshold and output controls enter the order only when external data is present.
 	  // Otherwise TAB goes from jButDefTablaDatos straight to the action buttons.
 	  if ( datosExternos != null )
    { if ( isAutomatic )
      { order.add(vista.filtro); }
      order.add(vista.filtro);
      order.add(vista.jRadioButton_Umb_Def);
      order.add(vista.jRadioButton_Umb_Dat);
      order.add(vista.jRadioButton_Umb_Usu);
      // Only in Usuario mode, each variable contributes its max checkbox, then its max field if
      // checked, then its min checkbox and its min field if checked. Example: with only EVN max
      // checked, the EVN part is jCheckBox_bool_evn_max, jFormattedTextField_Umb_Max_EVN,
      // jCheckBox_bool_evn_min.
      if ( corte == Privations_Validador_Utils.Corte.Usuario )
      { order.add(vista.jCheckBox_bool_evn_max);
        if ( vista.jCheckBox_bool_evn_max.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Max_EVN); }
        order.add(vista.jCheckBox_bool_evn_min);
        if ( vista.jCheckBox_bool_evn_min.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Min_EVN); }

        order.add(vista.jCheckBox_bool_ape_max);
        if ( vista.jCheckBox_bool_ape_max.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Max_APE); }
        order.add(vista.jCheckBox_bool_ape_min);
        if ( vista.jCheckBox_bool_ape_min.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Min_APE); }

        order.add(vista.jCheckBox_bool_aee_max);
        if ( vista.jCheckBox_bool_aee_max.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Max_AEE); }
        order.add(vista.jCheckBox_bool_aee_min);
        if ( vista.jCheckBox_bool_aee_min.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Min_AEE); }

        order.add(vista.jCheckBox_bool_ice_max);
        if ( vista.jCheckBox_bool_ice_max.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Max_ICE); }
        order.add(vista.jCheckBox_bool_ice_min);
        if ( vista.jCheckBox_bool_ice_min.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Min_ICE); }

        order.add(vista.jCheckBox_bool_inb_max);
        if ( vista.jCheckBox_bool_inb_max.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Max_INB); }
        order.add(vista.jCheckBox_bool_inb_min);
        if ( vista.jCheckBox_bool_inb_min.isSelected() )
        { order.add(vista.jFormattedTextField_Umb_Min_INB); }
      }
      order.add(vista.jCheckBox_OrdRes);
      order.add(vista.jCheckPantalla);
      order.add(vista.jCheckFichero);
    }
    // The four action buttons always close the cycle, whatever the data state.
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);
    PluginsFocusTraversalPolicy focuspolicy;
    // The policy walks the components in exactly the order added above.
    focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  /**
   *  Calcula el IDH con los datos de entrada; siempre devuelve null.
   */
  public String[][] calculaResultados()
  { // 1. Extraigo los datos para la llamada a calculaIDH
    // EVN, APE, AEE and INB must already be filled by botonCalcularActionPerformed. A null list
    // throws NullPointerException in get_VectorDouble.
    double[] dato_EVN = get_VectorDouble(EVN);
    double[] dato_APE = get_VectorDouble(APE);
    double[] dato_AEE = get_VectorDouble(AEE);
    double[] dato_INB = get_VectorDouble(INB);

    try
    { idh = null;
      idh = new Privations_IDH(id, dato_EVN, dato_APE, dato_AEE, dato_INB, corte,
                  is_evn_min, corte_evn_min,
                  is_evn_max, corte_evn_max,
                  is_ape_min, corte_ape_min,
                  is_ape_max, corte_ape_max,
                  is_aee_min, corte_aee_min,
                  is_aee_max, corte_aee_max,
                  is_ice_min, corte_ice_min,
                  is_ice_max, corte_ice_max,
                  is_inb_min, corte_inb_min,
                  is_inb_max, corte_inb_max);
    }
    catch (Exception e)
    { throw e; }

    // Results are kept in idh instead of being returned. presentaResultados and obtenerHojaCalculo
    // read them from there.
    return null;
  }

  /**
   * Transforma a Array de double un ArrayList de String.
   * @param d ArrayList: Array de Strings
   * @return double[]: Array de valores en double.
   */
  private double[] get_VectorDouble(ArrayList<String> d)
  { int ne = d.size();
    // Each string is parsed with the Double(String) constructor, which throws
    // NumberFormatException on text that is not a number. Example: ["0.25", "1.0"] becomes {0.25,
    // 1.0}, in the same order.
    double[] tmp = new double[ne];
    for( int i = 0; i < d.size(); i++ )
    { tmp[i] = new Double(d.get(i).toString()); }
    return tmp;
  }

  // Muestra los resultados en pantalla
  public void presentaResultados()
  {
    Privations_IDH_Form_EM vista = getVista();
    // Output goes to formPral through a Presentador tagged with the method name "evberel_idh".
    Presentador presentadora = new Presentador(formPral);
    presentadora.setMetodo("evberel_idh");
    // Titulo
    presentadora.presentaTitulo(vista.titulo);
    // Informacion File
    String id1 = EvberelBundle.getBundle().getString("ind_id.Text");
    String evn = EvberelBundle.getBundle().getString("ind_IDH_EVN.Text");
    String ape = EvberelBundle.getBundle().getString("ind_IDH_APE.Text");
    String aee = EvberelBundle.getBundle().getString("ind_IDH_AEE.Text");
    String inb = EvberelBundle.getBundle().getString("ind_IDH_INB.Text");
    String[] cabecerasDatosVector = { id1, evn, ape, aee, inb };
    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, cabecerasDatosVector);

    presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object []{}), "Tahoma", 12, Color.BLACK, true, false, false);
    int colsizeMin = 100;
    int colsizeMax = 150;
    // The filter line appears only for external data. It shows the filter string when
    // isfilter_data is true and the bundle's NO text otherwise.
    if ( datosExternos!=null )
    { //Filtro
      String[] nombre_Campos = new String[1];
      String[] valor_Campos = new String[1];
      nombre_Campos[0] = MessageFormat.format(bundle.getString("FILTRO:"), new Object []{});
      if ( isfilter_data() )
      { valor_Campos[0] = vista.filtro.getCadenaDeFiltrado(); }
      else
      { valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object []{}); }
      presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
      presentadora.insertaSalto();
    }
    // Guardar Umbrales
    String[] nombre_Campos = new String[1];
    String[] valor_Campos = new String[1];
    nombre_Campos[0] = MessageFormat.format(bundle.getString("UMBRALES:"), new Object []{});
    // The label printed reflects corte as it stands now, the mode that
    // botonCalcularActionPerformed passed on.
    switch (corte)
    { case Datos:
        valor_Campos[0] = MessageFormat.format(bundle.getString("DE LOS DATOS"), new Object []{});
        break;
      case Default:
        valor_Campos[0] = MessageFormat.format(bundle.getString("POR DEFECTO"), new Object []{});
        break;
      case Usuario:
        valor_Campos[0] = MessageFormat.format(bundle.getString("DEL USUARIO"), new Object []{});
        break;
    }
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
    presentadora.insertaSalto();

    // Crear Tablas Resultados Umbrales
    String[] cbs = new String[3];
    cbs[0] = MessageFormat.format(bundle.getString("VARIABLES"), new Object []{});
    cbs[1] = EvberelBundle.getBundle().getString("JLabel_Corte_Max.Text");
    cbs[2] = EvberelBundle.getBundle().getString("JLabel_Corte_Min.Text");
    // This builds five rows (EVN, APE, AEE, ICE, INB) by three columns (name, max, min). The
    // values are read back from idh, so the table shows the cut-offs idh reports rather than the
    // text fields.
    String [][] strTabla = new String[5][3];
    strTabla[0][0] = " " + EvberelBundle.getBundle().getString("JLabel_Corte_EVN.Text");
    strTabla[0][1] = Formateador.formatoDecimales3.format(idh.Get_corte_evn_max());
    strTabla[0][2] = Formateador.formatoDecimales3.format(idh.Get_corte_evn_min());
    strTabla[1][0] = " " + EvberelBundle.getBundle().getString("JLabel_Corte_APE.Text");
    strTabla[1][1] = Formateador.formatoDecimales3.format(idh.Get_corte_ape_max());
    strTabla[1][2] = Formateador.formatoDecimales3.format(idh.Get_corte_ape_min());
    strTabla[2][0] = " " + EvberelBundle.getBundle().getString("JLabel_Corte_AEE.Text");
    strTabla[2][1] = Formateador.formatoDecimales3.format(idh.Get_corte_aee_max());
    strTabla[2][2] = Formateador.formatoDecimales3.format(idh.Get_corte_aee_min());
    strTabla[3][0] = " " + EvberelBundle.getBundle().getString("JLabel_Corte_ICE.Text");
    strTabla[3][1] = Formateador.formatoDecimales3.format(idh.Get_corte_ice_max());
    strTabla[3][2] = Formateador.formatoDecimales3.format(idh.Get_corte_ice_min());
    strTabla[4][0] = " " + EvberelBundle.getBundle().getString("JLabel_Corte_INB.Text");
    strTabla[4][1] = Formateador.formatoDecimales3.format(idh.Get_corte_inb_max());
    strTabla[4][2] = Formateador.formatoDecimales3.format(idh.Get_corte_inb_min());
    presentadora.insertaSalto();
    // All three columns of the cut-off table use colsizeMin (100).
    presentadora.construyeCabecerasResultados(cbs, new int [] {colsizeMin, colsizeMin, colsizeMin});
    presentadora.construyeValoresResultados(strTabla, new int [] {colsizeMin, colsizeMin, colsizeMin});
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaResultados();
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    // Guardar opcion
    nombre_Campos = new String[1];
    valor_Campos = new String[1];
    nombre_Campos[0] = MessageFormat.format(bundle.getString("ORDENAR RESULTADOS:"), new Object []{});
    valor_Campos[0] = MessageFormat.format(bundle.getString("NO"), new Object []{});
    // The printed option follows the checkbox at presentation time, the same check that picks
    // sorted or unsorted output below.
    if ( vista.jCheckBox_OrdRes.isSelected() )
    { valor_Campos[0] = MessageFormat.format(bundle.getString("S\u00cd (DESCENDENTE)"), new Object []{}); }
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 250, 350);
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    // Guardar Resultados
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object []{}), "Tahoma", 12, Color.BLACK, true, false, false);
    // Only the first note is printed. botonCalcularActionPerformed adds at most one, so no note is
    // lost.
    if ( ( Notes != null ) && ( Notes.size() > 0 ))
    { presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(MessageFormat.format(bundle.getString("*NOTA: {0}"), Notes.get(0)), "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }
    // enFichero and fichero come from the superclass. Only the path is printed here, not the
    // results themselves.
    if ( enFichero )
    { presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS DEL IDH GUARDADOS EN:  {0}"), fichero.getAbsolutePath()), "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }
    if ( enPantalla )
    { int tamMuestra = id.size() ;
      // The row count comes from id, the complete rows kept by botonCalcularActionPerformed. Above
      // 200 a dialog replaces the table; exactly 200 rows are still printed.
      if ( enPantalla && (tamMuestra > 200 ))
      { String mens = MessageFormat.format(bundle.getString("NO SE MOSTRAR\u00c1N LOS RESULTADOS POR PANTALLA PORQUE EL TAMA\u00d1O DE LOS DATOS ES MAYOR QUE 200."), new Object []{});
        JOptionPane.showMessageDialog(vista, mens, MessageFormat.format(bundle.getString("RENNEVAN-INFORMACI\u00d3N SOBRE LOS RESULTADOS"), new Object []{}), JOptionPane.INFORMATION_MESSAGE);
      }
      else
      { int n = idh.Get_N();
        cbs = new String[2];
        cbs[0] = id_name;
        cbs[1] = "IDH";
        strTabla = new String[n][2];
        if ( vista.jCheckBox_OrdRes.isSelected() )
        { ArrayList<Node_Sort> tmp = idh.Get_ResultSorted_idh();
          for ( int i = 0; i < n; i++ )
          { strTabla[i][0] = " " + tmp.get(i).Get_Value();
            strTabla[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
          }
        }
        else
        { double[] tmp = idh.Get_Result_idh();
          for ( int i = 0; i < n; i++ )
          { strTabla[i][0] = " " + id.get(i);
            strTabla[i][1] = Formateador.formatoDecimales3.format(tmp[i]);
          }
        }
        // The id column uses colsizeMax (150) and the result column uses colsizeMin (100).
        presentadora.construyeCabecerasResultados(cbs, new int [] {colsizeMax, colsizeMin});
        presentadora.construyeValoresResultados(strTabla, new int [] {colsizeMax, colsizeMin});
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.presentaResultados();
        presentadora.insertaSalto();
        presentadora.insertaSalto();
      }
    }
  }

  void listasMouseClicked(MouseEvent evt)
  { }

  /**
   * Se ejecuta cuando el filtro de datos cambia de estado.
   * @param evt PropertyChangeEvent: Evento de cambio de estado del filtro de datos.
   */
  void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt)
  {  if ( evt.getPropertyName().equals("jCheckFiltro") )
     { setDatosFiltrados(true); }
     // Runs for every property event, not only jCheckFiltro, so the TAB order follows any change
     // in filter state.
     setPluginTransversalPolicy();
  }

  /**
   * Lists the same six keys, in the same order, as obtenerHojaCalculo, with the literal "IDH" last
   * for the result column.
   */
  protected ArrayList<String> obtenerOrdenEnHojaCalculo()
  { ArrayList<String> order = new ArrayList<String>();
    order.add(id_name);
    order.add(EVN_name);
    order.add(APE_name);
    order.add(AEE_name);
    order.add(INB_name);
    order.add("IDH");
    return order;
   }

  public HashMap<String, ArrayList> obtenerHojaCalculo()
  { HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();
    ArrayList<String> keys = new ArrayList<String>();
    keys.add(id_name);
    keys.add(EVN_name);
    keys.add(APE_name);
    keys.add(AEE_name);
    keys.add(INB_name);
    keys.add("IDH");

    // The lists go in as they are, so the map shares them with this controller.
    hojaCalculo.put(keys.get(0), id); // id
    hojaCalculo.put(keys.get(1), EVN); // EVN
    hojaCalculo.put(keys.get(2), APE); // APE
    hojaCalculo.put(keys.get(3), AEE); // AEE
    hojaCalculo.put(keys.get(4), INB); // INB

    // idh must be non-null here, or a NullPointerException follows. Results are autoboxed into a
    // raw list. Example: {0.5, 0.7} becomes [0.5, 0.7].
    double[] idh_1 = idh.Get_Result_idh();
    ArrayList listaRes = new ArrayList();
    for( int i = 0; i < idh_1.length; i++)
    { listaRes.add(idh_1[i]); }
    hojaCalculo.put(keys.get(5), listaRes); // Resultados del IDH

    return hojaCalculo;
  }

  /**
   * Configura la tabla de datos para la introduccion de los parametros de los datos.
   */
  void configurartabla()
  { Privations_IDH_Form_EM vista = getVista();
     // Cell selection replaces row selection. The terminateEditOnFocusLost client property makes
     // JTable stop editing when focus leaves, so a value typed but not confirmed is still
     // committed before the data is read.
     vista.entradaJTable.setRowSelectionAllowed(false);
     vista.entradaJTable.setCellSelectionEnabled(true);
     vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
     // The previous key listener is removed first. setDatosFiltrados calls this method twice, and
     // without the removal listeners would pile up.
     if ( null != tablasKeyListener )
     { vista.entradaJTable.removeKeyListener(tablasKeyListener); }
     tablasKeyListener = new TablasKeyListener(vista.entradaJTable);
     vista.entradaJTable.addKeyListener(tablasKeyListener);
     // Editor para Double.
     JTextField txt = new JTextField();
     // Double cells are edited and rendered by the decimal editor and renderer, each given 3 as
     // its decimals argument.
     FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt,3);
     vista.entradaJTable.setDefaultEditor(Double.class, editor);
     vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));
     // Editor para Enteros
     JTextField txt1 = new JTextField();
     FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
     vista.entradaJTable.setDefaultEditor(Long.class, editor1);
     // Editor para el String.
     JTextField txt2 = new JTextField();
     // String cells, including column 0, are edited in a field with a 2-pixel black border.
     Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
     txt2.setBorder(defaultBorder);
     DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
     vista.entradaJTable.setDefaultEditor(String.class, editor2);
     // Only column 0 gets the centered renderer; Double columns keep the decimal renderer set
     // above.
     TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0); // id
     DefaultTableCellRenderer render = new DefaultTableCellRenderer();
     render.setHorizontalAlignment(SwingConstants.CENTER);
     columna1.setCellRenderer(render); // Render para la columna id... Todas centradas.
     establecerAnchos();
     // A new scroll model is installed on each call. The listener below snaps the vertical
     // position to whole rows.
     vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
     if ( null != ajusteScroll )
     { vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteScroll); }
     ajusteScroll = new AdjustmentListener()
     { public void adjustmentValueChanged(final AdjustmentEvent e)
       { Privations_IDH_Form_EM vista = getVista();
         int numPixSalto = vista.entradaJTable.getRowHeight();
         // Rounds to the nearest row boundary. Example: with a row height of 16, value 37 gives
         // resto 5 and numSaltos 2, and 5 < 8 snaps to 32; value 45 gives resto 13, which snaps to
         // 48. An aligned value maps to itself.
         int resto = e.getValue() % numPixSalto;
         int numSaltos = e.getValue() / numPixSalto;
         JScrollBar scroll = (JScrollBar)e.getSource();
         if ( resto < numPixSalto/2 )
         { scroll.setValue(numSaltos*numPixSalto); }
         else
         { if ( resto >= numPixSalto/2 )
           { scroll.setValue((numSaltos+1)*numPixSalto); }
         }
       }
     };
     vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteScroll);
  }

  /**
   * Establece los anchos de las columnas de la tabla de datos en funcion del ancho asignado al JScrollPane
   * contenedor de la tabla y al numero de filas.
   */
  private void establecerAnchos()
  { Privations_IDH_Form_EM vista = getVista();
    // Columns stretch to fill the width by default. The fixed-width branch runs only when the
    // table has more than five columns.
    vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    if ( vista.entradaJTable.getColumnCount()>5 )
    { vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

      int ancho = vista.jScrollPaneTabla.getWidth();
      // Inside this block the column count already exceeds five, so the scrollbar width plus 2
      // pixels is reserved whenever there are more than 8 rows.
      if ( (vista.entradaJTable.getRowCount()>9 ) || (vista.entradaJTable.getRowCount()>8 && vista.entradaJTable.getColumnCount()>5) )
      { ancho = ancho - (vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2); }
      // Integer division splits the width into fifths. Example: a 500-pixel pane, with a scrollbar
      // preferring 17, leaves 481, and 481 / 5 = 96 per column.
      int anchoColumna = ancho / 5;

      TableColumn column;
      for ( int j = 0; j < vista.entradaJTable.getColumnCount(); j++ )
      { column = vista.entradaJTable.getColumnModel().getColumn(j);
        // Setting min, max and preferred to one value pins each column at that width.
        column.setMaxWidth(anchoColumna);
        column.setMinWidth(anchoColumna);
        column.setPreferredWidth(anchoColumna);
      }
    }

  } // establecerAnchos

  void jButDefTablaDatosActionPerformed(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    // Cell values are snapshotted so a cancelled dialog can restore them. formTabla must already
    // exist, which botonLimpiarActionPerformed guarantees.
    int numFilas = vista.entradaJTable.getRowCount();
    int numColumnas = vista.entradaJTable.getColumnCount();
    Object[][] datosAntes = new Object[numFilas][numColumnas];
    for ( int i = 0; i < numFilas; i++ )
    { for ( int j = 0; j < numColumnas; j++ )
      { datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j); }
    }

    // Adding the scroll pane to the dialog panel moves it there, because a Swing component has
    // only one parent.
    formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
    formTabla.setLocationRelativeTo(vista);
    formTabla.setVisible(true);
    // isAceptado is read as soon as setVisible returns. When the dialog was not accepted, every
    // cell gets its snapshot value back.
    if ( !formTabla.isAceptado() )
	{ for ( int i = 0; i < numFilas; i++ )
      { for ( int j = 0; j < numColumnas; j++ )
        { vista.entradaJTable.setValueAt(datosAntes[i][j], i, j); }
      }
    }
    else
  	{ vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
      // Acceptance enables the threshold mode buttons and output options, and the button text
      // switches to the view label.
      vista.jRadioButton_Umb_Def.setEnabled(true);
      vista.jRadioButton_Umb_Dat.setEnabled(true);
      vista.jRadioButton_Umb_Usu.setEnabled(true);
      vista.jCheckBox_OrdRes.setEnabled(true);
      vista.jCheckPantalla.setEnabled(true);
      vista.jCheckFichero.setEnabled(true);
	}

    setPluginTransversalPolicy();
  }

  /**
   * Ajusta el numero de filas de la tabla de datos al valor del spinner.
   * @param evt ChangeEvent
   */
  void jSpinnerNumDatosStateChanged(ChangeEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    DefaultTableModel modelo;
    // The spinner value is cast to Integer. Rows are added or removed at the end until the counts
    // match.
    int filas = (Integer)vista.jSpinner_NumDatos.getValue();
    if ( filas > vista.entradaJTable.getRowCount() )
    { while ( filas > vista.entradaJTable.getRowCount() )
      { modelo = ((DefaultTableModel)vista.entradaJTable.getModel());
        // A new row's id is its 1-based position as text, and its numeric cells are Double 0.0.
        // Example: growing from 2 to 4 rows adds ids "3" and "4".
        String idx = String.valueOf(vista.entradaJTable.getRowCount()+1);
        Object [] columna = new Object[vista.entradaJTable.getColumnCount()];
        columna[0] = idx;
        for( int i = 1; i < vista.entradaJTable.getColumnCount(); i++ )
        { columna[i] = new Double(0.0); }
        modelo.addRow(columna);
      }
    }
    else
    { while (filas < vista.entradaJTable.getRowCount())
	{ modelo = ((DefaultTableModel)vista.entradaJTable.getModel());
	  // Rows are removed from the bottom, so shrinking drops the most recently added rows first.
	  modelo.removeRow(vista.entradaJTable.getRowCount()-1);
	}
    }
  }

  /**
   * A;ade un borde de color gris oscuro al JComponent origen del evento cuando gana el foco.
   * @param evt FocusEvent: Evento de ganar el foco.
   */
  void jSpinnerFocusGained(FocusEvent evt)
  { JSpinner fuente = (JSpinner)evt.getComponent();
    // A 2-pixel dark-gray border marks the focused spinner until jSpinnerFocusLost restores
    // bordeSpins.
    fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY,2));
  }
  /**
   * Elimina el borde gris oscuro puesto cuando el JComponent fuente del evento ha ganado el foco.
   * @param evt FocusEvent: Evento de perdida de foco.
   */
  public void jSpinnerFocusLost(FocusEvent evt)
  { JSpinner fuente = (JSpinner)evt.getComponent();
    // Restores the border captured in the constructor.
    fuente.setBorder(bordeSpins);
  }

  /**
   * Devuelve el array con los valores de las cabeceras.
   * @return String[]: cabeceras
   */
  private String[] GetCabeceras()
  { String [] cabeceras = new String[5];
    // Obtenemos posibles cabeceras para las columnas que haya podido poner el usuario.
    if ( datosExternos != null )
    { if ( (datosExternos.get_id_Cabecera() != null ) && (! datosExternos.get_id_Cabecera().equals(""))) // ind_id
      { cabeceras[0] = datosExternos.get_id_Cabecera(); }
      else
      { cabeceras[0] = bundle.getString("ind_id.Text"); }
      // Each column uses the external header when it is non-null and non-empty, and otherwise the
      // bundle label. Example: an empty EVN header falls back to the ind_IDH_EVN.Text1 label.
      if ( (datosExternos.get_EVN_Cabecera() != null ) && (! datosExternos.get_EVN_Cabecera().equals(""))) // ind_IDH_EVN
      { cabeceras[1] = datosExternos.get_EVN_Cabecera(); }
      else
      { cabeceras[1] = bundle.getString("ind_IDH_EVN.Text1"); }
      if ( (datosExternos.get_APE_Cabecera() != null ) && (! datosExternos.get_APE_Cabecera().equals(""))) // ind_IDH_APE
      { cabeceras[2] = datosExternos.get_APE_Cabecera(); }
      else
      { cabeceras[2] = bundle.getString("ind_IDH_APE.Text1"); }
      if ( (datosExternos.get_AEE_Cabecera() != null ) && (! datosExternos.get_AEE_Cabecera().equals(""))) // ind_IDH_AEE
      { cabeceras[3] = datosExternos.get_AEE_Cabecera(); }
      else
      { cabeceras[3] = bundle.getString("ind_IDH_AEE.Text1"); }
      if ( (datosExternos.get_INB_Cabecera() != null ) && (! datosExternos.get_INB_Cabecera().equals(""))) // ind_IDH_INB
      { cabeceras[4] = datosExternos.get_INB_Cabecera(); }
      else
      { cabeceras[4] = bundle.getString("ind_IDH_INB.Text1"); }
    }
    else
    { cabeceras[0] = bundle.getString("ind_id.Text"); // ind_id
      cabeceras[1] = bundle.getString("ind_IDH_EVN.Text1"); // ind_IDH_EVN
      cabeceras[2] = bundle.getString("ind_IDH_APE.Text1"); // ind_IDH_APE
      cabeceras[3] = bundle.getString("ind_IDH_AEE.Text1"); // ind_IDH_AEE
      cabeceras[4] = bundle.getString("ind_IDH_INB.Text1"); // ind_IDH_INB
    }

    return cabeceras;
  } // getCabeceras

  // Controladores especificos del formulario

  @Override
  protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores) {
    // Nada que hacer
  }

  @Override
  protected boolean setDatosFiltrados(final boolean b)
  { Privations_IDH_Form_EM vista = getVista();
  	// Runs only with external data. The table takes its size from the id list, and the other four
  	// lists are read at the same indices.
  	if ( datosExternos != null )
	{ ArrayList<String> listaId = datosExternos.get_id();
  	  ArrayList<String> listaEVN = datosExternos.get_EVN();
  	  ArrayList<String> listaAPE = datosExternos.get_APE();
  	  ArrayList<String> listaAEE = datosExternos.get_AEE();
  	  ArrayList<String> listaINB = datosExternos.get_INB();
  	  int tamano;
  	  tamano = listaId.size();
  	  // En el filtrado los datos los pongo siempre, los datos no se vuelven a poner si le queremos volver a aplicar el filtro...
      vista.jSpinner_NumDatos.setValue(tamano);
      configurartabla();
      // Creo la tabla para la entrada de datos
      DefaultTableModel modelo = (DefaultTableModel)vista.entradaJTable.getModel();
      // Obtenemos posibles cabeceras para las columnas que haya podido poner el usuario.
      String [] cabeceras = GetCabeceras();
      // Headers from GetCabeceras are applied before the values, so external column names appear
      // in the table.
      modelo.setColumnIdentifiers(cabeceras);
      for( int i = 0; i < tamano; i++ )
  	  { vista.entradaJTable.setValueAt(listaId.get(i), i, 0); // id
  	  	// A null external value leaves its cell null, and botonCalcularActionPerformed later drops
  	  	// that row. Other values are parsed with the Double(String) constructor, which throws
  	  	// NumberFormatException on text that is not a number.
  	  	if ( listaEVN.get(i)!=null )
  			{ vista.entradaJTable.setValueAt(new Double(listaEVN.get(i)), i, 1); } // EVN
  	    else
  	    { vista.entradaJTable.setValueAt(null, i, 1); }
  	    if ( listaAPE.get(i)!=null )
  	    { vista.entradaJTable.setValueAt(new Double(listaAPE.get(i)), i, 2); } // APE
  	    else
  	    { vista.entradaJTable.setValueAt(null, i, 2); }
  	    if ( listaAEE.get(i)!=null )
  	    { vista.entradaJTable.setValueAt(new Double(listaAEE.get(i)), i, 3); } // AEE
  	    else
  	    { vista.entradaJTable.setValueAt(null, i, 3); }
  	    if ( listaINB.get(i)!=null )
  	    { vista.entradaJTable.setValueAt(new Double(listaINB.get(i)), i, 4); } // INB
  	    else
  	    { vista.entradaJTable.setValueAt(null, i, 4); }
  	  }
  	  // Configuration runs again after the values are in, so establecerAnchos sees the final row
  	  // count and the listeners are replaced rather than added twice.
  	  configurartabla();
  	  vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
  	  setPluginTransversalPolicy();
      // The spinner is disabled so the row count follows the external data.
      // setPluginTransversalPolicy then leaves it out of the TAB order.
      vista.jSpinner_NumDatos.setEnabled(false);
	}

	// Returns true whether or not external data was present.
	return true;
  }

  @Override
  protected void trasCargarDatosEntradaAutomatica()
  { Privations_IDH_Form_EM vista = getVista();
    vista.filtro.setEnabled(true);
    vista.jRadioButton_Umb_Def.setEnabled(true);
    vista.jRadioButton_Umb_Dat.setEnabled(true);
    vista.jRadioButton_Umb_Usu.setEnabled(true);
    vista.jCheckBox_OrdRes.setEnabled(true);
    vista.jCheckPantalla.setEnabled(true);
    vista.jCheckFichero.setEnabled(true);
    // Unchecked cut-off fields show the defaults once automatic data has loaded.
    setValues_Umb_Default();
  }

  @Override
  protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
    // Without a main form the data object gets no progress bar or progress label.
    return ( null==formPral )?
        new Privations_IDH_Datos(vista, null, null)
        :
        new Privations_IDH_Datos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
  }

  @Override
  protected JPanelFiltro getFiltro() {
    // The superclass reaches the form's filter panel through this method.
    return getVista().filtro;
  }

  @Override
  protected void trasBorrarDatosExternos() {
    //Nada que hacer
  }

  /**
   * Activa los valores de los umbrales por defecto para cada variable.
   * @param evt ActionEvent
   */
  void jRadioButton_Umb_Def(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    // The three radio buttons are kept exclusive by setting each one explicitly.
    vista.jRadioButton_Umb_Def.setSelected(true);
    vista.jRadioButton_Umb_Dat.setSelected(false);
    vista.jRadioButton_Umb_Usu.setSelected(false);
    // Default mode disables every cut-off field and checkbox and clears all ten flags.
    corte = Privations_Validador_Utils.Corte.Default;
    vista.jFormattedTextField_Umb_Min_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
    vista.jCheckBox_bool_evn_min.setEnabled(false);
    vista.jCheckBox_bool_evn_max.setEnabled(false);
    vista.jCheckBox_bool_ape_min.setEnabled(false);
    vista.jCheckBox_bool_ape_max.setEnabled(false);
    vista.jCheckBox_bool_aee_min.setEnabled(false);
    vista.jCheckBox_bool_aee_max.setEnabled(false);
    vista.jCheckBox_bool_ice_min.setEnabled(false);
    vista.jCheckBox_bool_ice_max.setEnabled(false);
    vista.jCheckBox_bool_inb_min.setEnabled(false);
    vista.jCheckBox_bool_inb_max.setEnabled(false);

    vista.jCheckBox_bool_evn_min.setSelected(false);
    vista.jCheckBox_bool_evn_max.setSelected(false);
    vista.jCheckBox_bool_ape_min.setSelected(false);
    vista.jCheckBox_bool_ape_max.setSelected(false);
    vista.jCheckBox_bool_aee_min.setSelected(false);
    vista.jCheckBox_bool_aee_max.setSelected(false);
    vista.jCheckBox_bool_ice_min.setSelected(false);
    vista.jCheckBox_bool_ice_max.setSelected(false);
    vista.jCheckBox_bool_inb_min.setSelected(false);
    vista.jCheckBox_bool_inb_max.setSelected(false);
    is_evn_min = false;
    is_evn_max = false;
    is_ape_min = false;
    is_ape_max = false;
    is_aee_min = false;
    is_aee_max = false;
    is_ice_min = false;
    is_ice_max = false;
    is_inb_min = false;
    is_inb_max = false;

    // With every flag now false, all ten texts show defaults before the TAB order is rebuilt.
    setValues_Umb_Default();
    setPluginTransversalPolicy();
   }

  /**
   * Activa los valores de los umbrales extraídos de los datos para cada variable.
   * @param evt ActionEvent
   */
  void jRadioButton_Umb_Dat(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    vista.jRadioButton_Umb_Def.setSelected(false);
    vista.jRadioButton_Umb_Dat.setSelected(true);
    vista.jRadioButton_Umb_Usu.setSelected(false);
    // Datos mode clears the flags like Default but writes formatted zero into the fields instead
    // of calling setValues_Umb_Default.
    corte = Privations_Validador_Utils.Corte.Datos;
    vista.jFormattedTextField_Umb_Min_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_EVN.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
    vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
    vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
    vista.jCheckBox_bool_evn_min.setEnabled(false);
    vista.jCheckBox_bool_evn_max.setEnabled(false);
    vista.jCheckBox_bool_ape_min.setEnabled(false);
    vista.jCheckBox_bool_ape_max.setEnabled(false);
    vista.jCheckBox_bool_aee_min.setEnabled(false);
    vista.jCheckBox_bool_aee_max.setEnabled(false);
    vista.jCheckBox_bool_ice_min.setEnabled(false);
    vista.jCheckBox_bool_ice_max.setEnabled(false);
    vista.jCheckBox_bool_inb_min.setEnabled(false);
    vista.jCheckBox_bool_inb_max.setEnabled(false);
    is_evn_min = false;
    is_evn_max = false;
    is_ape_min = false;
    is_ape_max = false;
    is_aee_min = false;
    is_aee_max = false;
    is_ice_min = false;
    is_ice_max = false;
    is_inb_min = false;
    is_inb_max = false;
    vista.jFormattedTextField_Umb_Min_EVN.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_EVN.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(0));
    vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(0));
    vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(0));
    vista.jCheckBox_bool_evn_min.setSelected(false);
    vista.jCheckBox_bool_evn_max.setSelected(false);
    vista.jCheckBox_bool_ape_min.setSelected(false);
    vista.jCheckBox_bool_ape_max.setSelected(false);
    vista.jCheckBox_bool_aee_min.setSelected(false);
    vista.jCheckBox_bool_aee_max.setSelected(false);
    vista.jCheckBox_bool_ice_min.setSelected(false);
    vista.jCheckBox_bool_ice_max.setSelected(false);
    vista.jCheckBox_bool_inb_min.setSelected(false);
    vista.jCheckBox_bool_inb_max.setSelected(false);

    setPluginTransversalPolicy();
  }

  /**
   * Activa los valores de los umbrales especificados por el usuario.
   * @param evt ActionEvent
   */
  void jRadioButton_Umb_Usu(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    vista.jRadioButton_Umb_Def.setSelected(false);
    vista.jRadioButton_Umb_Dat.setSelected(false);
    vista.jRadioButton_Umb_Usu.setSelected(true);
    // Usuario mode enables the ten checkboxes but leaves them unchecked. The fields stay in
    // whatever enabled state they had until a checkbox handler toggles them.
    corte = Privations_Validador_Utils.Corte.Usuario;
    // Dejo todas las casillas por defecto ambas desmarcadas
    vista.jCheckBox_bool_evn_min.setEnabled(true);
    vista.jCheckBox_bool_evn_max.setEnabled(true);
    vista.jCheckBox_bool_ape_min.setEnabled(true);
    vista.jCheckBox_bool_ape_max.setEnabled(true);
    vista.jCheckBox_bool_aee_min.setEnabled(true);
    vista.jCheckBox_bool_aee_max.setEnabled(true);
    vista.jCheckBox_bool_ice_min.setEnabled(true);
    vista.jCheckBox_bool_ice_max.setEnabled(true);
    vista.jCheckBox_bool_inb_min.setEnabled(true);
    vista.jCheckBox_bool_inb_max.setEnabled(true);

    vista.jCheckBox_bool_evn_min.setSelected(false);
    vista.jCheckBox_bool_evn_max.setSelected(false);
    vista.jCheckBox_bool_ape_min.setSelected(false);
    vista.jCheckBox_bool_ape_max.setSelected(false);
    vista.jCheckBox_bool_aee_min.setSelected(false);
    vista.jCheckBox_bool_aee_max.setSelected(false);
    vista.jCheckBox_bool_ice_min.setSelected(false);
    vista.jCheckBox_bool_ice_max.setSelected(false);
    vista.jCheckBox_bool_inb_min.setSelected(false);
    vista.jCheckBox_bool_inb_max.setSelected(false);
    is_evn_min = false;
    is_evn_max = false;
    is_ape_min = false;
    is_ape_max = false;
    is_aee_min = false;
    is_aee_max = false;
    is_ice_min = false;
    is_ice_max = false;
    is_inb_min = false;
    is_inb_max = false;

    // Every flag is false here, so all fields show the default cut-offs as starting values for
    // user edits.
    setValues_Umb_Default();
    setPluginTransversalPolicy();
  }

  /**
   * Habilita el valor a utilizar como umbral del mínimo valor de la variable EVN.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_evn_min(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    // The toggle follows the is_evn_min flag rather than the checkbox, then sets the checkbox to
    // match. Example: with the flag false, the box is checked, the field is enabled and the flag
    // becomes true.
    if ( ! is_evn_min )
    { vista.jCheckBox_bool_evn_min.setSelected(true);
      vista.jFormattedTextField_Umb_Min_EVN.setEnabled(true);
      is_evn_min = true;
    }
    else
    { vista.jCheckBox_bool_evn_min.setSelected(false);
      vista.jFormattedTextField_Umb_Min_EVN.setEnabled(false);
      is_evn_min = false;
    }
    // If the toggle just turned the flag off, this puts the default back into the field; a checked
    // field keeps its typed text.
    setValues_Umb_Default();
   }

  /**
   * Habilita el valor a utilizar como umbral del máximo valor de la variable EVN.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_evn_max(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_evn_max )
    { vista.jCheckBox_bool_evn_max.setSelected(true);
      vista.jFormattedTextField_Umb_Max_EVN.setEnabled(true);
      is_evn_max = true;
    }
    else
    { vista.jCheckBox_bool_evn_max.setSelected(false);
      vista.jFormattedTextField_Umb_Max_EVN.setEnabled(false);
      is_evn_max = false;
    }
    // Same as the EVN minimum handler: unchecking EVN max restores its default text, and checking
    // keeps the typed value.
    setValues_Umb_Default();
   }

  /**
   * Habilita el valor a utilizar como umbral del mínimo valor de la variable APE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_ape_min(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_ape_min )
    { vista.jCheckBox_bool_ape_min.setSelected(true);
      vista.jFormattedTextField_Umb_Min_APE.setEnabled(true);
      is_ape_min = true;
    }
    else
    { vista.jCheckBox_bool_ape_min.setSelected(false);
      vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
      is_ape_min = false;
    }
    // Unchecking APE min restores its default from Privations_IDHG.
    setValues_Umb_Default();
   }

  /**
   * Habilita el valor a utilizar como umbral del máximo valor de la variable APE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_ape_max(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_ape_max )
    { vista.jCheckBox_bool_ape_max.setSelected(true);
      vista.jFormattedTextField_Umb_Max_APE.setEnabled(true);
      is_ape_max = true;
    }
    else
    { vista.jCheckBox_bool_ape_max.setSelected(false);
      vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
      is_ape_max = false;
    }
    // Unchecking APE max restores its default from Privations_IDHG.
    setValues_Umb_Default();
   }

  /**
   * Habilita el valor a utilizar como umbral del mínimo valor de la variable AEE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_aee_min(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_aee_min )
    { vista.jCheckBox_bool_aee_min.setSelected(true);
      vista.jFormattedTextField_Umb_Min_AEE.setEnabled(true);
      is_aee_min = true;
    }
    else
    { vista.jCheckBox_bool_aee_min.setSelected(false);
      vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
      is_aee_min = false;
    }
    // Unchecking AEE min restores its default from Privations_IDHG.
    setValues_Umb_Default();
  }

  /**
   * Habilita el valor a utilizar como umbral del máximo valor de la variable AEE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_aee_max(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_aee_max )
    { vista.jCheckBox_bool_aee_max.setSelected(true);
      vista.jFormattedTextField_Umb_Max_AEE.setEnabled(true);
      is_aee_max = true;
    }
    else
    { vista.jCheckBox_bool_aee_max.setSelected(false);
      vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
      is_aee_max = false;
    }
    // Unchecking AEE max restores its default from Privations_IDHG.
    setValues_Umb_Default();
  }

  /**
   * Habilita el valor a utilizar como umbral del mínimo valor de la variable ICE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_ice_min(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_ice_min )
    { vista.jCheckBox_bool_ice_min.setSelected(true);
      vista.jFormattedTextField_Umb_Min_ICE.setEnabled(true);
      is_ice_min = true;
    }
    else
    { vista.jCheckBox_bool_ice_min.setSelected(false);
      vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
      is_ice_min = false;
    }
    // Unchecking ICE min restores its default from Privations_IDHG.
    setValues_Umb_Default();
  }

  /**
   * Habilita el valor a utilizar como umbral del máximo valor de la variable ICE.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_ice_max(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_ice_max )
    { vista.jCheckBox_bool_ice_max.setSelected(true);
      vista.jFormattedTextField_Umb_Max_ICE.setEnabled(true);
      is_ice_max = true;
    }
    else
    { vista.jCheckBox_bool_ice_max.setSelected(false);
      vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
      is_ice_max = false;
    }
    // Unchecking ICE max restores its default from Privations_IDHG.
    setValues_Umb_Default();
  }

  /**
   * Habilita el valor a utilizar como umbral del mínimo valor de la variable INB.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_inb_min(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_inb_min )
    { vista.jCheckBox_bool_inb_min.setSelected(true);
      vista.jFormattedTextField_Umb_Min_INB.setEnabled(true);
      is_inb_min = true;
    }
    else
    { vista.jCheckBox_bool_inb_min.setSelected(false);
      vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
      is_inb_min = false;
    }
    // Unchecking INB min restores its default, formatted with formatoDecimales3.
    setValues_Umb_Default();
  }

  /**
   * Habilita el valor a utilizar como umbral del máximo valor de la variable INB.
   * @param evt ActionEvent
   */
  void jCheckBox_bool_inb_max(ActionEvent evt)
  { Privations_IDH_Form_EM vista = getVista();
    if ( ! is_inb_max )
    { vista.jCheckBox_bool_inb_max.setSelected(true);
      vista.jFormattedTextField_Umb_Max_INB.setEnabled(true);
      is_inb_max = true;
    }
    else
    { vista.jCheckBox_bool_inb_max.setSelected(false);
      vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
      is_inb_max = false;
    }
    // Unchecking INB max restores its default, formatted with formatoDecimales3.
    setValues_Umb_Default();
  }

  /**
   * Pone los valores de los umbrales por defecto como defecto en el formulario.
   */
  void setValues_Umb_Default()
  { Privations_IDH_Form_EM vista = getVista();
    double tmp;
    // Only fields whose flag is false are overwritten, so user-entered values survive. EVN
    // defaults come from Privations_IDH, the other variables' defaults from Privations_IDHG.
    if ( ! is_evn_min )
    { tmp = Privations_IDH.Get_Umb_Default_corte_evn_min();
      vista.jFormattedTextField_Umb_Min_EVN.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_evn_max )
    { tmp = Privations_IDH.Get_Umb_Default_corte_evn_max();
      vista.jFormattedTextField_Umb_Max_EVN.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_ape_min )
    { tmp = Privations_IDHG.Get_Default_corte_ape_min();
      vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_ape_max )
    { tmp = Privations_IDHG.Get_Default_corte_ape_max();
      vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_aee_min )
    { tmp = Privations_IDHG.Get_Default_corte_aee_min();
      vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_aee_max )
    { tmp = Privations_IDHG.Get_Default_corte_aee_max();
      vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_ice_min )
    { tmp = Privations_IDHG.Get_Default_corte_ice_min();
      vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_ice_max )
    { tmp = Privations_IDHG.Get_Default_corte_ice_max();
      vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(tmp));
    }
    if ( ! is_inb_min )
    { tmp = Privations_IDHG.Get_Default_corte_inb_min();
      // INB uses formatoDecimales3, while every other field here uses formatoDecimales3_3.
      vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(tmp));
    }
    if ( ! is_inb_max )
    { tmp = Privations_IDHG.Get_Default_corte_inb_max();
      vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(tmp));
    }
  }

}
