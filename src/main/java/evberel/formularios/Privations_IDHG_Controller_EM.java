/*
 * Drives a Swing form that gathers rows of twelve columns (an identifier and eleven numeric
 * values), together with a threshold mode, per-variable cut-offs and an alpha value, and turns
 * them into an IDHG result. Rows are either typed into a table shown in a modal dialog or loaded
 * from external data through a filter. botonCalcularActionPerformed keeps only complete rows,
 * copies them into per-column string lists and hands them, with the settings, to a validator.
 * calculaResultados builds a Privations_IDHG object from those lists, and presentaResultados and
 * obtenerHojaCalculo then read it. The corte mode, the is_* flags and the cut-off fields are state
 * shared by the radio handlers, the checkbox handlers and setValues_Umb_Default.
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
import evberel.calculos.Privations_IDHG;
import evberel.datos.Privations_IDHG_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_IDHG_Validador;
import evberel.validadores.Privations_IDHG_Validador_EM;
import evberel.validadores.Privations_Validador_Utils;

/**
 * The type arguments bind the inherited controller to this form and to Privations_IDHG_Datos,
 * which is the type crearNuevosDatos creates for external data and which datosExternos is read
 * through below.
 */
class Privations_IDHG_Controller_EM extends Privations_Controller<Privations_IDHG_Form_EM,Privations_IDHG_Datos> {

    /** Internacionalización */
    private final ResourceBundle bundle = EvberelBundle.getBundle();
    /** Indica si se ha seleccionado la entrada automática */
    private boolean isAutomatic;

    /**
     * Per-column values of the last calculation, held as text with one entry per kept table row.
     * All twelve lists are rebuilt together in botonCalcularActionPerformed, so index i refers to
     * the same row in each list. botonLimpiarActionPerformed sets them to null.
     */
    private ArrayList<String> id;
    private ArrayList<String> Pf,Pm;
    private ArrayList<String> EVNf,EVNm;
    private ArrayList<String> APEf,APEm;
    private ArrayList<String> AEEf,AEEm;
    private ArrayList<String> PAF;
    private ArrayList<String> S;
    private ArrayList<String> INB;

    /**
     * Column headers captured from GetCabeceras at calculation time. They label the report table
     * and act as both the keys and the column order of the spreadsheet export, so they must stay
     * in step with the lists above.
     */
    private String id_name;
    private String Pf_name,Pm_name;
    private String EVNf_name,EVNm_name;
    private String APEf_name,APEm_name;
    private String AEEf_name,AEEm_name;
    private String PAF_name;
    private String S_name;
    private String INB_name;

    /**
     * Threshold mode chosen by the three radio handlers. Only Usuario makes
     * botonCalcularActionPerformed read the twelve text fields into the corte_* values;
     * presentaResultados also uses it to pick the layout of the cut-off table.
     */
    private Privations_Validador_Utils.Corte corte;
    /**
     * Cut-off values passed to the validator and to Privations_IDHG. botonLimpiarActionPerformed
     * sets them to -1, and they are overwritten from the form only in Usuario mode; in the other
     * modes they are passed on with whatever value they last held.
     */
    private double corte_evnf_min,corte_evnf_max;
    private double corte_evnm_min,corte_evnm_max;
    private double corte_ape_min,corte_ape_max;
    private double corte_aee_min,corte_aee_max;
    private double corte_ice_min,corte_ice_max;
    private double corte_inb_min,corte_inb_max;
    /**
     * Flags that mirror the cut-off checkboxes. Each toggle handler flips its own flag, and
     * setValues_Umb_Default leaves a field's text untouched while its flag is true, which is how a
     * value typed by the user survives a refresh of the defaults.
     */
    private boolean is_evnf_min,is_evnf_max;
    private boolean is_evnm_min,is_evnm_max;
    private boolean is_ape_min,is_ape_max;
    private boolean is_aee_min,is_aee_max;
    private boolean is_ice_min,is_ice_max;
    private boolean is_inb_min,is_inb_max;
    /**
     * Resolved in botonCalcularActionPerformed from the combo index, or from the free text field
     * when the last combo item is selected. It is later shown in the report with
     * formatoDecimales3_1.
     */
    private double alpha;
    /**
     * Result object built by calculaResultados and set to null by botonLimpiarActionPerformed.
     * presentaResultados and obtenerHojaCalculo read its getters directly, so they must only run
     * after a calculation has completed.
     */
    private Privations_IDHG idhg;

    /** ArrayList que contiene la nota asociada al cálculo: filas que se han eliminado por no tener valores completos. */
    ArrayList<String> Notes;

    /** Borde del componente JSpinner, se almacena para restaurar el aspecto
     * cuando el componente pierde el foco. */
    private final Border bordeSpins;

    /** Formulario para la introducción de datos manualmente */
    private TablasForm formTabla;
    /** Indica si ya se han añadido los listeners de la tabla y de su barra de desplazamiento */
    private boolean listenersTablaRegistrados;
    /**Construye un controlador para IDHG.
     * @param vista Formulario 
     * @param vistaParent Formulario padre*/
    public Privations_IDHG_Controller_EM(final Privations_IDHG_Form_EM vista,final Frame vistaParent) {
        // The spinner's border is captured right after the parent constructor has run, so
        // jSpinnerFocusLost can put back the original look after jSpinnerFocusGained has replaced
        // it with a dark line.
        super(vista,vistaParent);
        bordeSpins = vista.jSpinner_NumDatos.getBorder();
    }

    /**
     * Returns the form to its starting state: it clears the external data and the filter, resets
     * the table to a single zero row, disables every option until data is entered, and drops all
     * calculation state. It also replaces the table dialog, so jButDefTablaDatosActionPerformed
     * depends on this method having run at least once.
     */
    public void botonLimpiarActionPerformed() {
        Privations_IDHG_Form_EM vista = getVista();
        datosExternos=null;
        vista.filtro.setDatos(null);
        vista.filtro.borrar();
        vista.filtro.setEnabled(false);
        isAutomatic=false;
        vista.jButDefTablaDatos.setText(this.bundle.getString("JButtom_DataIn_Manual_Definir"));

        // The previous dialog is disposed before a new one is built, so repeated resets do not
        // pile up undisposed windows.
        if(null!=formTabla) {
        	formTabla.dispose();
        }
		// The anonymous subclass supplies its validator on demand, and each call to getValidador
		// takes a fresh copy of the table cells, so validation sees the values as they are at that
		// moment rather than when the dialog was built.
		formTabla = new TablasForm(vista,true,this.bundle.getString("JTable_DataIn.Text")) {
            public PluginValidador getValidador() {
				return getPluginValidador_DatosTabla();
			}
		};
		formTabla.setSize(520,265);
		formTabla.jPanelTabla.setSize(488,177);

        // The spinner is set back to 1 to match the single row that is seeded just below, and it
        // is re-enabled because setDatosFiltrados disables it after loading external data.
        vista.jSpinner_NumDatos.setEnabled(true);
        vista.jSpinner_NumDatos.setValue(1);

        /** Tabla de datos */
        DefaultTableModel modelo=(DefaultTableModel) vista.entradaJTable.getModel();
        // This header order fixes the column indices used throughout the class: 0 is the
        // identifier, and 1 to 11 are the numeric variables in the same order as the lists read in
        // botonCalcularActionPerformed and written in setDatosFiltrados.
        String[] cabeceras =new String[12];
        cabeceras[0] = this.bundle.getString("ind_id.Text");
        cabeceras[1] = this.bundle.getString("ind_IDHG_Pf.Text1");
        cabeceras[2] = this.bundle.getString("ind_IDHG_Pm.Text1");
        cabeceras[3] = this.bundle.getString("ind_IDHG_EVNf.Text1");
        cabeceras[4] = this.bundle.getString("ind_IDHG_EVNm.Text1");
        cabeceras[5] = this.bundle.getString("ind_IDHG_APEf.Text1");
        cabeceras[6] = this.bundle.getString("ind_IDHG_APEm.Text1");
        cabeceras[7] = this.bundle.getString("ind_IDHG_AEEf.Text1");
        cabeceras[8] = this.bundle.getString("ind_IDHG_AEEm.Text1");
        cabeceras[9] = this.bundle.getString("ind_IDHG_PAF.Text1");
        cabeceras[10] = this.bundle.getString("ind_IDHG_S.Text1");
        cabeceras[11] = this.bundle.getString("ind_IDHG_INB.Text1");
        modelo.setColumnIdentifiers(cabeceras);
       
        // Row 0 gets the identifier "1" as a string and Double zero in every numeric column. These
        // are the same value types that jSpinnerNumDatosStateChanged uses for the rows it appends.
        vista.entradaJTable.setValueAt("1",0, 0);
        vista.entradaJTable.setValueAt(new Double(0),0, 1);
        vista.entradaJTable.setValueAt(new Double(0),0, 2);
        vista.entradaJTable.setValueAt(new Double(0),0, 3);
        vista.entradaJTable.setValueAt(new Double(0),0, 4);
        vista.entradaJTable.setValueAt(new Double(0),0, 5);
        vista.entradaJTable.setValueAt(new Double(0),0, 6);
        vista.entradaJTable.setValueAt(new Double(0),0, 7);
        vista.entradaJTable.setValueAt(new Double(0),0, 8);
        vista.entradaJTable.setValueAt(new Double(0),0, 9);
        vista.entradaJTable.setValueAt(new Double(0),0, 10);
        vista.entradaJTable.setValueAt(new Double(0),0, 11);
        
        // The default-threshold handler is called directly. It selects that radio, clears every
        // is_* flag and checkbox, and refills the fields with defaults; the null event is never
        // read inside it.
        jRadioButton_Umb_Def(null);

        // The options stay disabled until data arrives, either when the table dialog is accepted
        // in jButDefTablaDatosActionPerformed or when trasCargarDatosEntradaAutomatica runs.
        vista.jRadioButton_Umb_Def.setEnabled(false);
        vista.jRadioButton_Umb_Dat.setEnabled(false);
        vista.jRadioButton_Umb_Usu.setEnabled(false);

        vista.jFormattedTextField_Umb_Min_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);

        vista.jCheckBox_bool_evnf_min.setEnabled(false);
        vista.jCheckBox_bool_evnf_max.setEnabled(false);
        vista.jCheckBox_bool_evnm_min.setEnabled(false);
        vista.jCheckBox_bool_evnm_max.setEnabled(false);
        vista.jCheckBox_bool_ape_min.setEnabled(false);
        vista.jCheckBox_bool_ape_max.setEnabled(false);
        vista.jCheckBox_bool_aee_min.setEnabled(false);
        vista.jCheckBox_bool_aee_max.setEnabled(false);
        vista.jCheckBox_bool_ice_min.setEnabled(false);
        vista.jCheckBox_bool_ice_max.setEnabled(false);        
        vista.jCheckBox_bool_inb_min.setEnabled(false);
        vista.jCheckBox_bool_inb_max.setEnabled(false);
        vista.jCheckBox_bool_evnf_min.setSelected(false);
        vista.jCheckBox_bool_evnf_max.setSelected(false);
        vista.jCheckBox_bool_evnm_min.setSelected(false);
        vista.jCheckBox_bool_evnm_max.setSelected(false);
        vista.jCheckBox_bool_ape_min.setSelected(false);
        vista.jCheckBox_bool_ape_max.setSelected(false);
        vista.jCheckBox_bool_aee_min.setSelected(false);
        vista.jCheckBox_bool_aee_max.setSelected(false);
        vista.jCheckBox_bool_ice_min.setSelected(false);
        vista.jCheckBox_bool_ice_max.setSelected(false);
        vista.jCheckBox_bool_inb_min.setSelected(false);
        vista.jCheckBox_bool_inb_max.setSelected(false);
        
        // The alpha combo returns to its first item, which botonCalcularActionPerformed maps to
        // 0.0. The free text field is disabled because jComboBox_alpha enables it only for the
        // last item.
        vista.jComboBox_alpha.setSelectedIndex(0);
        vista.jComboBox_alpha.setEnabled(false);        
        vista.jFormattedTextField_alpha.setEnabled(false);
        vista.jFormattedTextField_alpha.setText(Formateador.formatoPorcentaje1.format(0));

        // Output defaults: sorted results and on-screen output are ticked, file output is not, and
        // the IDH checkbox is ticked, so a fresh report shows five result columns.
        vista.jCheckBox_OrdRes.setEnabled(false);
        vista.jCheckBox_OrdRes.setSelected(true);
        vista.jCheckPantalla.setEnabled(false);
        vista.jCheckPantalla.setSelected(true);
        vista.jCheckFichero.setEnabled(false);
        vista.jCheckFichero.setSelected(false);

        vista.jCheckBox_IDH.setEnabled(false);
        vista.jCheckBox_IDH.setSelected(true);


        // Lists and names are cleared so that nothing from an earlier run can reach the report or
        // the export; only botonCalcularActionPerformed fills them again.
        id=null;
        Pf =null; Pm =null;
        EVNf=null; EVNm=null;
        APEf=null; APEm=null;
        AEEf=null; AEEm=null;
        PAF=null;
        S =null;
        INB=null;

        id_name=null;
        Pf_name=null; Pm_name=null;
        EVNf_name=null; EVNm_name=null;
        APEf_name=null; APEm_name=null;
        AEEf_name=null; AEEm_name=null;
        PAF_name=null;
        S_name=null;
        INB_name=null;
        
        // Starts in Default mode with every cut-off at -1 and every flag false. The cut-off values
        // are only replaced from the form when the mode is Usuario at calculation time.
        corte = Privations_Validador_Utils.Corte.Default;
        corte_evnf_min = -1; corte_evnf_max = -1;
        corte_evnm_min = -1; corte_evnm_max = -1;
        corte_ape_min  = -1; corte_ape_max  = -1;
        corte_aee_min  = -1; corte_aee_max  = -1;
        corte_ice_min  = -1; corte_ice_max  = -1;
        corte_inb_min  = -1; corte_inb_max  = -1;
        is_evnf_min = false; is_evnf_max = false;
        is_evnm_min = false; is_evnm_max = false;
        is_ape_min  = false; is_ape_max  = false;
        is_aee_min  = false; is_aee_max  = false;
        is_ice_min  = false; is_ice_max  = false;
        is_inb_min  = false; is_inb_max  = false;

        // The fields are zeroed and then at once overwritten by setValues_Umb_Default, because
        // every flag is false at this point. The two INB fields use formatoDecimales3, while the
        // rest use formatoDecimales3_3.
        vista.jFormattedTextField_Umb_Min_EVNf.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_EVNf.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Min_EVNm.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_EVNm.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(0));
        vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(0));

        setValues_Umb_Default();

        idhg=null;
        this.Notes=null;
        liberarAsistente();
        
        // The focus order is rebuilt last because it reads the spinner's enabled state and
        // datosExternos, and both are set earlier in this method.
        setPluginTransversalPolicy();
        
    }
    
	/** Devuelve el <code>PluginValidador</code> utilizado para la tabla de datos
	 * @return validador */
	private PluginValidador getPluginValidador_DatosTabla() {
		// Copies every cell into a new array, nulls included, so the validator works on a snapshot
		// whose size does not change if rows are later added or removed. The headers come from
		// GetCabeceras, so they match whatever source the data came from.
		Privations_IDHG_Form_EM vista=getVista();
		int numFilas = vista.entradaJTable.getRowCount();
		int numColumnas = vista.entradaJTable.getColumnCount();
		Object[][] datosAntes = new Object[numFilas][numColumnas];
		for (int i = 0; i < numFilas; i++) {
			for (int j = 0; j < numColumnas; j++) {
				datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
			}
		}
		// Validación de datos
		return new Privations_IDHG_Validador_EM(datosAntes, numFilas, numColumnas, GetCabeceras());
	}

	/**
	 * The focus order is recomputed after the inherited handling, because
	 * setPluginTransversalPolicy reads datosExternos, isAutomatic and the spinner state at the
	 * moment it is called.
	 */
	@Override
	public void botonAutomaticoActionPerformed(ActionEvent evt) {		
		super.botonAutomaticoActionPerformed(evt);
		this.setPluginTransversalPolicy();
	}

    /**
     * Gathers everything one run needs: the user cut-offs when in Usuario mode, alpha, the
     * complete table rows and the column names. It then builds a Privations_IDHG_Validador over
     * all of them and passes it to presentaErrores_Resultados. Every field that calculaResultados,
     * presentaResultados and obtenerHojaCalculo read later is assigned here.
     */
    public void botonCalcularActionPerformed(ActionEvent evt) {

        Privations_IDHG_Form_EM vista=this.getVista();
        if(this.corte == Privations_Validador_Utils.Corte.Usuario) {
            // getStringConvertibleDouble turns the field's formatted text into a string that is
            // then parsed. If that string is not a valid number, parseDouble throws
            // NumberFormatException and the run stops before any list is rebuilt.
            corte_evnf_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_EVNf.getText()));
            corte_evnf_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_EVNf.getText()));
            corte_evnm_min = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_EVNm.getText()));
            corte_evnm_max = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_EVNm.getText()));
            corte_ape_min  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_APE.getText()));
            corte_ape_max  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_APE.getText()));
            corte_aee_min  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_AEE.getText()));
            corte_aee_max  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_AEE.getText()));
            corte_ice_min  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_ICE.getText()));
            corte_ice_max  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_ICE.getText()));
            corte_inb_min  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Min_INB.getText()));
            corte_inb_max  = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_Umb_Max_INB.getText()));
        }

        /** Alfa */
        if(vista.jComboBox_alpha.getSelectedIndex() == (vista.jComboBox_alpha.getItemCount() - 1)) {
            // The last combo item means a custom alpha typed in the text field; any other index
            // takes a fixed value from the switch below.
            alpha = Double.parseDouble(PluginController.getStringConvertibleDouble(vista.jFormattedTextField_alpha.getText()));
        }
        else {
            // Maps combo index to alpha: 0 gives 0.0, and 1 to 7 give 1.0 to 4.0 in steps of 0.5,
            // so index 4 gives 2.5. An index with no case leaves alpha at its previous value.
            int indice = vista.jComboBox_alpha.getSelectedIndex();
            switch(indice) {
            case 0: alpha = 0.0; break;
            case 1: alpha = 1.0; break;
            case 2: alpha = 1.5; break;
            case 3: alpha = 2.0; break;
            case 4: alpha = 2.5; break;
            case 5: alpha = 3.0; break;
            case 6: alpha = 3.5; break;
            case 7: alpha = 4.0; break;
            }
        }

        /** Elimina las filas incompletas */
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        // Two passes. The first marks every row that has at least one null cell and counts it
        // once; the second copies only unmarked rows, in order, into a compact array. For example,
        // 5 rows where rows 1 and 3 have gaps give cont 2 and a 3-row array holding rows 0, 2 and
        // 4.
        boolean[] filasVacias = new boolean[numFilas];
        int cont=0;
        /** Marca las filas con alguna celda vacía y las cuenta */
        for (int i = 0; i < numFilas; i++) {
            for (int j = 0; j < numColumnas; j++) {
                if(vista.entradaJTable.getValueAt(i, j)==null) {
                    // The flag check ensures that a row with several empty cells still adds only
                    // one to cont.
                    if(!filasVacias[i]) cont++;
                    filasVacias[i]=true;
                }
            }
        }
        // Sized by the number of complete rows. cont1 moves forward only when a row is copied, so
        // it ends equal to numFilas-cont.
        Object[][] datosAntes = new Object[numFilas-cont][numColumnas];
        int cont1=0;
        for (int i = 0; i < numFilas; i++) {
            if(!filasVacias[i]) {
                for (int j = 0; j < numColumnas; j++) {
                    datosAntes[cont1][j] = vista.entradaJTable.getValueAt(i, j);
                }
                cont1++;
            }
        }

        // New lists are built on every run, so a calculation never mixes rows from a previous one.
        // The full row count is only a starting capacity; the lists hold numFilas-cont entries.
        id  = new ArrayList<String>(numFilas);
        Pf  = new ArrayList<String>(numFilas); Pm  = new ArrayList<String>(numFilas);
        EVNf  = new ArrayList<String>(numFilas); EVNm  = new ArrayList<String>(numFilas);
        APEf  = new ArrayList<String>(numFilas); APEm  = new ArrayList<String>(numFilas);
        AEEf  = new ArrayList<String>(numFilas); AEEm  = new ArrayList<String>(numFilas);
        PAF  = new ArrayList<String>(numFilas);
        S  = new ArrayList<String>(numFilas);
        INB  = new ArrayList<String>(numFilas);
        for (int i = 0; i < numFilas-cont; i++) {
            // Every list stores text: the identifier is taken as a string, and numeric cells go
            // through toString. get_VectorDouble later parses the numeric lists back into doubles.
            id.add((String)datosAntes[i][0]);            
            Pf.add(datosAntes[i][1].toString()); Pm.add(datosAntes[i][2].toString());
            EVNf.add(datosAntes[i][3].toString()); EVNm.add(datosAntes[i][4].toString());
            APEf.add(datosAntes[i][5].toString()); APEm.add(datosAntes[i][6].toString());
            AEEf.add(datosAntes[i][7].toString()); AEEm.add(datosAntes[i][8].toString());
            PAF.add(datosAntes[i][9].toString());
            S.add(datosAntes[i][10].toString());
            INB.add(datosAntes[i][11].toString());
        }


        /** Nombres de los indicadores */
        String[] names = this.GetCabeceras();
       
        // Names come from GetCabeceras, so headers from external data take priority over bundle
        // labels. Positions 0 to 11 match the column indices used when the lists were filled.
        id_name = names[0];
        Pf_name = names[1]; Pm_name = names[2];
        EVNf_name = names[3]; EVNm_name = names[4];
        APEf_name = names[5]; APEm_name = names[6];
        AEEf_name = names[7]; AEEm_name = names[8];
        PAF_name = names[9];
        S_name = names[10];
        INB_name = names[11];
        // Notes is rebuilt on each run and receives at most one message, the count of dropped
        // rows. presentaResultados prints only its first entry.
        Notes = new ArrayList<String>();

        if(cont>0) {
            // The singular or plural message is chosen by the count. For example, cont 3 formats
            // the plural text with "3".
            if(cont==1) {

                Notes.add(MessageFormat.format(bundle.getString("SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA."), 
                        new Integer(1).toString()));
            }
            else {
                Notes.add(MessageFormat.format(bundle.getString("SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA."), 
                        new Integer(cont).toString()));
            }
        }

        // The lists, names, alpha, mode and twelve flag/cut-off pairs are passed positionally, so
        // this argument order must match the validator's constructor exactly. Swapping two
        // same-typed arguments, such as a min and a max cut-off, would still compile.
        Privations_IDHG_Validador validador = new Privations_IDHG_Validador(
                id, id_name,
                Pf, Pf_name,
                Pm, Pm_name,
                EVNf, EVNf_name,
                EVNm, EVNm_name,
                APEf, APEf_name,
                APEm, APEm_name,
                AEEf, AEEf_name,
                AEEm, AEEm_name,
                PAF, PAF_name,
                S, S_name,
                INB, INB_name,
                alpha,
                corte,
                is_evnf_min,corte_evnf_min,
                is_evnf_max,corte_evnf_max,
                is_evnm_min,corte_evnm_min,
                is_evnm_max,corte_evnm_max,
                is_ape_min,corte_ape_min,                
                is_ape_max,corte_ape_max,
                is_aee_min,corte_aee_min,
                is_aee_max,corte_aee_max,
                is_ice_min,corte_ice_min,                
                is_ice_max,corte_ice_max,
                is_inb_min,corte_inb_min,
                is_inb_max,corte_inb_max
                );

        this.presentaErrores_Resultados(validador);
    }
    
    /**
     * Builds the Tab order from current state. The spinner is included only while enabled, the two
     * data buttons always, and the option components only when external data is present. The user
     * cut-off checkboxes appear only in Usuario mode, each text field only when its checkbox is
     * ticked, the alpha field only when enabled, and the four action buttons last. It must be
     * called again after any of these conditions changes, which is why most handlers end with it.
     */
    public void setPluginTransversalPolicy() {
    
        Privations_IDHG_Form_EM vista = getVista();
        // The capacity of 44 only sizes the vector at the start; it grows if more components are
        // added.
        Vector order= new Vector(44);
        
        if(vista.jSpinner_NumDatos.isEnabled()) order.add(vista.jSpinner_NumDatos);
        order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);
        
        // The option components join the order only with external data. Manual entry through the
        // table dialog does not set datosExternos, so in that case only the spinner, the data
        // buttons and the action buttons are reachable by Tab.
        if(datosExternos!=null){
            if(isAutomatic) order.add(vista.filtro);
            
            order.add(vista.filtro);
                
            order.add(vista.jRadioButton_Umb_Def);
            order.add(vista.jRadioButton_Umb_Dat);
            order.add(vista.jRadioButton_Umb_Usu);
            if(this.corte==Privations_Validador_Utils.Corte.Usuario) {
                // For each variable, the max checkbox comes before the min checkbox, and each text
                // field directly follows its own checkbox.
                order.add(vista.jCheckBox_bool_evnf_max);
                if(vista.jCheckBox_bool_evnf_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_EVNf);
                order.add(vista.jCheckBox_bool_evnf_min);
                if(vista.jCheckBox_bool_evnf_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_EVNf);

                order.add(vista.jCheckBox_bool_evnm_max);
                if(vista.jCheckBox_bool_evnm_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_EVNm);
                order.add(vista.jCheckBox_bool_evnm_min);
                if(vista.jCheckBox_bool_evnm_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_EVNm);

                order.add(vista.jCheckBox_bool_ape_max);
                if(vista.jCheckBox_bool_ape_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_APE);
                order.add(vista.jCheckBox_bool_ape_min);
                if(vista.jCheckBox_bool_ape_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_APE);

                order.add(vista.jCheckBox_bool_aee_max);
                if(vista.jCheckBox_bool_aee_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_AEE);
                order.add(vista.jCheckBox_bool_aee_min);
                if(vista.jCheckBox_bool_aee_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_AEE);

                order.add(vista.jCheckBox_bool_ice_max);
                if(vista.jCheckBox_bool_ice_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_ICE);
                order.add(vista.jCheckBox_bool_ice_min);
                if(vista.jCheckBox_bool_ice_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_ICE);

                order.add(vista.jCheckBox_bool_inb_max);
                if(vista.jCheckBox_bool_inb_max.isSelected()) order.add(vista.jFormattedTextField_Umb_Max_INB);
                order.add(vista.jCheckBox_bool_inb_min);
                if(vista.jCheckBox_bool_inb_min.isSelected()) order.add(vista.jFormattedTextField_Umb_Min_INB);
            }
            // The alpha field is included only while jComboBox_alpha has it enabled, that is, when
            // the last combo item is selected.
            order.add(vista.jComboBox_alpha);
            if(vista.jFormattedTextField_alpha.isEnabled()) order.add(vista.jFormattedTextField_alpha);

            order.add(vista.jCheckBox_IDH);
            order.add(vista.jCheckBox_OrdRes);
            order.add(vista.jCheckPantalla);
            order.add(vista.jCheckFichero);
        }
        
        // The four action buttons are appended in every state, so the policy always has components
        // to cycle through.
        order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
        order.add(vista.botonOcultar);
       
        PluginsFocusTraversalPolicy focuspolicy=new PluginsFocusTraversalPolicy (order);
        vista.setFocusTraversalPolicy(focuspolicy);	
        
    }
            
    /** Calcula los resultados, que quedan almacenados en el objeto IDHG y no se devuelven en una matriz.
     * @return null
     */
    public String[][] calculaResultados() {
        
       // Parses the eleven numeric lists into double arrays and builds Privations_IDHG from them,
       // together with the identifiers, alpha, mode, the twelve flag/cut-off pairs and the IDH
       // checkbox state. The results stay in idhg for presentaResultados and obtenerHojaCalculo;
       // the method itself returns null.
       Privations_IDHG_Form_EM vista = getVista();
        double[] dato_Pf = get_VectorDouble(Pf); 
        double[] dato_Pm = get_VectorDouble(Pm);
        double[] dato_EVNf = get_VectorDouble(EVNf);
        double[] dato_EVNm = get_VectorDouble(EVNm);
        double[] dato_APEf = get_VectorDouble(APEf);
        double[] dato_APEm = get_VectorDouble(APEm);
        double[] dato_AEEf = get_VectorDouble(AEEf);
        double[] dato_AEEm = get_VectorDouble(AEEm);
        double[] dato_PAF = get_VectorDouble(PAF);
        double[] dato_S = get_VectorDouble(S);
        double[] dato_INB = get_VectorDouble(INB);

        // The checkbox state is passed as the last argument. presentaResultados and
        // obtenerHojaCalculo read the IDH and effect results only when the same checkbox is
        // selected.
        boolean idh = false;
        if(vista.jCheckBox_IDH.isSelected()) idh = true;

        try{
            // idhg is cleared first, so if the constructor throws, no result from an earlier run
            // is left in place.
            idhg=null;
            idhg = new Privations_IDHG(
                    id, dato_Pf, dato_Pm, 
                    dato_EVNf,  dato_EVNm, 
                    dato_APEf, dato_APEm,
                    dato_AEEf, dato_AEEm,
                    dato_PAF, dato_S, dato_INB,
                    alpha, corte, 
                    is_evnf_min, corte_evnf_min, is_evnf_max, corte_evnf_max,
                    is_evnm_min, corte_evnm_min, is_evnm_max, corte_evnm_max, 
                    is_ape_min,  corte_ape_min,  is_ape_max, corte_ape_max,
                    is_aee_min,  corte_aee_min, is_aee_max, corte_aee_max,
                    is_ice_min,  corte_ice_min, is_ice_max, corte_ice_max, 
                    is_inb_min,  corte_inb_min, is_inb_max, corte_inb_max,
                    idh);
        }
        catch (Exception e){
            // Any exception from the constructor propagates to the caller unchanged.
            throw e;
      }	
        return null;	
    }
       
    /** Devuelve un vector double a partir de un vector string 
     * @param  d Vector de string
     * @return vector de double
     */
    private double[] get_VectorDouble(ArrayList<String> d){
        
        // Parses each string with the Double constructor. For example, ["1.5","2"] gives {1.5,
        // 2.0}, and an empty list gives an empty array. A null element or unparseable text throws,
        // so the lists must contain only values from complete rows.
        int ne = d.size();
        double[] tmp = new double[ne];
        for(int i=0; i<d.size(); i++) {
            tmp[i] = (new Double(d.get(i).toString())).doubleValue();
        }
        
        return tmp;
    }
	    
  	/**
  	 * Muestra los resultados.
  	 */
	public void presentaResultados(){
		// Writes the report through a Presentador. It covers the title and file info, the filter,
		// the threshold mode, a cut-off table, alpha, the IDH and sorting choices, any note and
		// the saved file path. The result table follows when screen output is on and there are at
		// most 200 rows. It reads idhg, id and the names set by botonCalcularActionPerformed and
		// calculaResultados, so it only makes sense after a calculation.
		Privations_IDHG_Form_EM vista=getVista();

		Presentador presentadora = new Presentador(this.formPral);
                presentadora.setMetodo("evberel_idhg");
                presentadora.presentaTitulo(vista.titulo);
	
                String id1 = EvberelBundle.getBundle().getString("ind_id.Text");
                String pf = EvberelBundle.getBundle().getString("ind_IDHG_Pf.Text");
                String pm = EvberelBundle.getBundle().getString("ind_IDHG_Pm.Text");
                String evnf = EvberelBundle.getBundle().getString("ind_IDHG_EVNf.Text");
                String evnm= EvberelBundle.getBundle().getString("ind_IDHG_EVNm.Text");
                String apef = EvberelBundle.getBundle().getString("ind_IDHG_APEf.Text");
                String apem = EvberelBundle.getBundle().getString("ind_IDHG_APEm.Text");
                String aeef= EvberelBundle.getBundle().getString("ind_IDHG_AEEf.Text");
                String aeem = EvberelBundle.getBundle().getString("ind_IDHG_AEEm.Text");
                String paf = EvberelBundle.getBundle().getString("ind_IDHG_PAF.Text");
                String s = EvberelBundle.getBundle().getString("ind_IDHG_S.Text");
                String inb = EvberelBundle.getBundle().getString("ind_IDHG_INB.Text");
                presentadora.presentaInfoArchivo(archivoTrabajo,
                                                                                        tablaTrabajo,
                                                                                        mapaSeleccion,
				    new String[]{id1,pf,pm,evnf,evnm,apef,apem,aeef,aeem,paf,s,inb});

		//mostramos los datos que han entrado al cálculo
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"),new Object[0]),"Tahoma",12,java.awt.Color.BLACK,true,false,false);
        // Widths handed to Presentador. Label/value lines use colsizeMin*2+50, which is 250, and
        // 350; table columns use 100, with 150 for the identifier column.
        int colsizeMin=100;
        int colsizeMax=150;

        /** Filtro */
		if (datosExternos!=null){
		   	// The filter line appears only with external data. It shows the filter string when
		   	// isfilter_data reports an active filter, otherwise the NO text.
		   	String[] nombre_Campos=new String[1];
		   	String[] valor_Campos=new String[1];			
                nombre_Campos[0]=MessageFormat.format(bundle.getString("FILTRO:"),new Object[0]);
			    if(isfilter_data()) valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
                else valor_Campos[0] = MessageFormat.format(bundle.getString("NO"),new Object[0]);

                presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
                presentadora.presentaDatos(nombre_Campos,valor_Campos,colsizeMin*2+50,350);
                presentadora.insertaSalto();
		}
       
        /** Umbrales */
        String[] nombre_Campos=new String[1];
        String[] valor_Campos=new String[1];	
        nombre_Campos[0]=MessageFormat.format(bundle.getString("UMBRALES:"),new Object[0]);
		
        // Each of the three modes has its own label; the switch covers Datos, Default and Usuario.
        switch(this.corte) {
            case Datos:
                valor_Campos[0] = MessageFormat.format(bundle.getString("DE LOS DATOS"),new Object[0]);
                break;
            case Default:
                valor_Campos[0] = MessageFormat.format(bundle.getString("POR DEFECTO"),new Object[0]);
                break;
            case Usuario:
                valor_Campos[0] = MessageFormat.format(bundle.getString("DEL USUARIO"),new Object[0]);
                break;
        }				
		presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos,colsizeMin*2+50,350);
		presentadora.insertaSalto();

        /** Umbrales */
		String[] cbs;
        String[][] strTabla;        
		cbs = new String[3];
		cbs[0] = MessageFormat.format(bundle.getString("VARIABLES"),new Object[0]);
		cbs[1] = EvberelBundle.getBundle().getString("JLabel_Corte_Max.Text");
		cbs[2] = EvberelBundle.getBundle().getString("JLabel_Corte_Min.Text");
        // With data-derived thresholds, APE, AEE and ICE are split into -f and -m rows, giving 9
        // rows. The other two modes show one row per variable, giving 6 rows. The columns are
        // label, max and min.
        if(this.corte == Privations_Validador_Utils.Corte.Datos) {
            strTabla = new String[9][3];
            strTabla[0][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_EVNf.Text");
            strTabla[1][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_EVNm.Text");
            strTabla[2][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_APE.Text")+"-f";
            strTabla[3][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_APE.Text")+"-m";
            strTabla[4][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_AEE.Text")+"-f";
            strTabla[5][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_AEE.Text")+"-m";
            strTabla[6][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_ICE.Text")+"-f";
            strTabla[7][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_ICE.Text")+"-m";
            strTabla[8][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_INB.Text");

            // Values are taken from idhg's getters rather than from the form's text fields, and
            // each is formatted with formatoDecimales3.
            strTabla[0][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnf_max());
            strTabla[0][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnf_min());
            strTabla[1][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnm_max());
            strTabla[1][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnm_min());
            strTabla[2][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_apef_max());
            strTabla[2][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_apef_min());
            strTabla[3][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_apem_max());
            strTabla[3][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_apem_min());
            strTabla[4][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_aeef_max());
            strTabla[4][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_aeef_min());
            strTabla[5][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_aeem_max());
            strTabla[5][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_aeem_min());
            strTabla[6][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_icef_max());
            strTabla[6][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_icef_min());
            strTabla[7][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_icem_max());
            strTabla[7][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_icem_min());
            strTabla[8][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_inb_max());
            strTabla[8][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_inb_min());
            
        }
        else {
            strTabla = new String[6][3];
            strTabla[0][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_EVNf.Text");
            strTabla[1][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_EVNm.Text");
            strTabla[2][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_APE.Text");
            strTabla[3][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_AEE.Text");
            strTabla[4][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_ICE.Text");
            strTabla[5][0]= " "+EvberelBundle.getBundle().getString("JLabel_Corte_INB.Text");
            
            strTabla[0][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnf_max());
            strTabla[0][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnf_min());
            strTabla[1][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnm_max());
            strTabla[1][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_evnm_min());
            strTabla[2][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_ape_max());
            strTabla[2][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_ape_min());
            strTabla[3][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_aee_max());
            strTabla[3][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_aee_min());
            strTabla[4][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_ice_max());
            strTabla[4][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_ice_min());
            strTabla[5][1]= Formateador.formatoDecimales3.format(idhg.Get_corte_inb_max());
            strTabla[5][2]= Formateador.formatoDecimales3.format(idhg.Get_corte_inb_min());

        }
		presentadora.insertaSalto();
		presentadora.construyeCabecerasResultados(cbs,new int[]{colsizeMin,colsizeMin,colsizeMin});
		presentadora.construyeValoresResultados(strTabla,new int[]{colsizeMin,colsizeMin,colsizeMin});
		presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
        presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
		presentadora.presentaResultados();
		presentadora.insertaSalto();
        presentadora.insertaSalto();

        /** Alpha */
		nombre_Campos=new String[1];
		valor_Campos=new String[1];	
        nombre_Campos[0]=MessageFormat.format(bundle.getString("ALPHA:"),new Object[0]);
		// This is the alpha resolved in botonCalcularActionPerformed, so a custom value typed into
		// the text field appears here too.
		valor_Campos[0]=Formateador.formatoDecimales3_1.format(this.alpha);
			
		presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos,colsizeMin*2+50,350);
		presentadora.insertaSalto();

        /** IDH y efectos absoluto y relativo */
		nombre_Campos=new String[1];
		valor_Campos=new String[1];	
        nombre_Campos[0]=MessageFormat.format(bundle.getString("CALCULAR IDH Y EFECTOS ABSOLUTO Y RELATIVO:"),new Object[0]);
		valor_Campos[0]=MessageFormat.format(bundle.getString("NO"),new Object[0]);
		// The NO text is the default and is replaced only when the checkbox is selected, so both
		// outcomes use the same two-element layout.
		if (vista.jCheckBox_IDH.isSelected()){
			valor_Campos[0]=MessageFormat.format(bundle.getString("SÍ"),new Object[0]);
		}
			
		presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos,colsizeMin*2+50,350);
		presentadora.insertaSalto();	

        /** Ordenar resultados */
      	nombre_Campos=new String[1];
      	valor_Campos=new String[1];	
        nombre_Campos[0]=MessageFormat.format(bundle.getString("ORDENAR RESULTADOS:"),new Object[0]);
      	valor_Campos[0]=MessageFormat.format(bundle.getString("NO"),new Object[0]);
      	if (vista.jCheckBox_OrdRes.isSelected()){
      		valor_Campos[0]=MessageFormat.format(bundle.getString("SÍ (DESCENDENTE)"),new Object[0]);
      	}		

      	presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
		presentadora.presentaDatos(nombre_Campos,valor_Campos,colsizeMin*2+50,350);
		presentadora.insertaSalto();	
		presentadora.insertaSalto();

        /** Resultados */
		//mostramos titulo de los resultados
		presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"),new Object[0]),"Tahoma",12,java.awt.Color.BLACK,true,false,false);
			// Only the first note is printed; botonCalcularActionPerformed adds at most one.
			if(Notes != null){
				if (Notes.size() > 0 ){
					presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
					presentadora.insertaCadena(MessageFormat.format(bundle.getString("*NOTA: {0}"),Notes.get(0)),"Tahoma",12,java.awt.Color.BLACK,false,false,false);
					presentadora.insertaSalto();
					presentadora.insertaSalto();
				}
			}

		//si se ha guardado los resultados se indica donde		
		if(enFichero){
			presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
			presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS DEL IP2 GUARDADOS EN:  {0}"),fichero.getAbsolutePath()),"Tahoma",12,java.awt.Color.BLACK,false,false,false);
			presentadora.insertaSalto();
			presentadora.insertaSalto();
		}	

		if(enPantalla){/**Mostrar resultados en pantalla	*/

			// The 200-row limit counts the kept rows in id. For example, 201 complete rows show
			// only an information dialog and no result table, while 200 rows still show the table.
			int tamMuestra = id.size();
			if(enPantalla && tamMuestra>200){
				String mens=MessageFormat.format(bundle.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE LOS DATOS ES MAYOR QUE 200."),new Object[0]);
				JOptionPane.showMessageDialog(vista,mens,MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"),new Object[0]),JOptionPane.INFORMATION_MESSAGE);
			} else {		
                
                // n comes from idhg and sizes the table. The IDH checkbox selects five columns
                // (identifier, IDHG, IDH, absolute effect, relative effect) or just two.
                int n = idhg.Get_N();
                
				String[][] strTabla_Res;				
				if (vista.jCheckBox_IDH.isSelected()) {

                    cbs = new String[5];
                    strTabla_Res = new String[n][5];
                } else {
                    cbs = new String[2];
                    strTabla_Res = new String[n][2];
                }
                cbs[0] = this.id_name;
                cbs[1] = "IDHG";
                if (vista.jCheckBox_IDH.isSelected()) {
                    cbs[2] = "IDH";
                    cbs[3] = MessageFormat.format(bundle.getString("EFECTO ABSOLUTO"), new Object[0]);
                    cbs[4] = MessageFormat.format(bundle.getString("EFECTO RELATIVO"), new Object[0]);
                }

                // In sorted mode four Node_Sort lists are read. The identifier and IDHG come from
                // the IDHG list's value and sort key, while IDH and the two effects come from
                // their own lists at the same position i.
                if (vista.jCheckBox_OrdRes.isSelected()) {
                    ArrayList<Node_Sort> tmp = idhg.Get_ResultSorted_idhg();
                    ArrayList<Node_Sort> idh = idhg.Get_ResultSorted_idh();
                    ArrayList<Node_Sort> abs_eff = idhg.Get_ResultSorted_idh_eff_abs();
                    ArrayList<Node_Sort> rel_eff = idhg.Get_ResultSorted_idh_eff_rel();
                    for (int i = 0; i < n; i++) {
                        strTabla_Res[i][0] = " " + tmp.get(i).Get_Value();
                        // A NaN result is printed with the resNaN.Text label instead of a number;
                        // the same rule applies in every result column of both modes.
                        if (Double.isNaN(tmp.get(i).Get_Value_Sort())) {
                            strTabla_Res[i][1] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                        } else {
                            strTabla_Res[i][1] = Formateador.formatoDecimales3.format(tmp.get(i).Get_Value_Sort());
                        }
                        if (vista.jCheckBox_IDH.isSelected()) {
                            // Get_Value is cast to Double for the NaN test, then converted through
                            // its string form into a double for formatting.
                            if (Double.isNaN((Double) idh.get(i).Get_Value())) {
                                strTabla_Res[i][2] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][2] = Formateador.formatoDecimales3.format(new Double(idh.get(i).Get_Value().toString()).doubleValue());
                            }
                            if (Double.isNaN((Double) abs_eff.get(i).Get_Value())) {
                                strTabla_Res[i][3] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][3] = Formateador.formatoDecimales3.format(new Double(abs_eff.get(i).Get_Value().toString()).doubleValue());
                            }
                            if (Double.isNaN((Double) rel_eff.get(i).Get_Value())) {
                                strTabla_Res[i][4] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][4] = Formateador.formatoDecimales3.format(new Double(rel_eff.get(i).Get_Value().toString()).doubleValue());
                            }
                        }
                    }
                } else {

                    // In unsorted mode, row i of each result array is paired with id.get(i), so
                    // the identifiers follow the order of the kept table rows.
                    double[] tmp = idhg.Get_Result_idhg();
                    double[] idh = idhg.Get_Result_idh();
                    double[] idh_ea = idhg.Get_Result_idh_eff_abs();
                    double[] idh_er = idhg.Get_Result_idh_eff_rel();
                    for (int i = 0; i < n; i++) {
                        strTabla_Res[i][0] = " " + id.get(i);
                        if (Double.isNaN(tmp[i])) {
                            strTabla_Res[i][1] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                        } else {
                            strTabla_Res[i][1] = Formateador.formatoDecimales3.format(tmp[i]);
                        }
                        if (vista.jCheckBox_IDH.isSelected()) {
                            if (Double.isNaN(idh[i])) {
                                strTabla_Res[i][2] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][2] = Formateador.formatoDecimales3.format(idh[i]);
                            }
                            if (Double.isNaN(idh_ea[i])) {
                                strTabla_Res[i][3] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][3] = Formateador.formatoDecimales3.format(idh_ea[i]);
                            }
                            if (Double.isNaN(idh_er[i])) {
                                strTabla_Res[i][4] = " " + MessageFormat.format(bundle.getString("resNaN.Text"), new Object[0]);
                            } else {
                                strTabla_Res[i][4] = Formateador.formatoDecimales3.format(idh_er[i]);
                            }
                        }
                    }
                }

                //colocamos cabeceras y valores de la tabla
                if (vista.jCheckBox_IDH.isSelected()) {
                    // Header and value widths must have the same length as cbs: five entries with
                    // the IDH columns, two without.
                    presentadora.construyeCabecerasResultados(cbs,new int[]{colsizeMax,colsizeMin,colsizeMin,colsizeMin,colsizeMin});
                    presentadora.construyeValoresResultados(strTabla_Res,new int[]{colsizeMax,colsizeMin,colsizeMin,colsizeMin,colsizeMin});
                } else {
                    presentadora.construyeCabecerasResultados(cbs,new int[]{colsizeMax,colsizeMin});
                    presentadora.construyeValoresResultados(strTabla_Res,new int[]{colsizeMax,colsizeMin});
                }
				presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);
				presentadora.insertaCadena("                  ","Tahoma",12,java.awt.Color.BLACK,false,false,false);			
				presentadora.presentaResultados();
				presentadora.insertaSalto();
				presentadora.insertaSalto();
			}	
		}
		
	}

        void listasMouseClicked(MouseEvent evt) {

	}
	
        /**
         * Only the jCheckFiltro property reloads the filtered rows into the table; the focus order
         * is rebuilt for any property change.
         */
        void jCheckBoxFiltroPropertyChanged(PropertyChangeEvent evt){
		if (evt.getPropertyName().equals("jCheckFiltro")){
			setDatosFiltrados(true);
		}
		this.setPluginTransversalPolicy();
	}	


        /**
         * Returns the spreadsheet column order: the twelve input names, then IDHG, then, when the
         * IDH checkbox is selected, IDH and the two effect labels. These strings must be the same
         * ones obtenerHojaCalculo uses as map keys, or columns would not be found.
         */
        protected ArrayList<String> obtenerOrdenEnHojaCalculo(){
		
              Privations_IDHG_Form_EM vista = getVista();
		ArrayList<String> order = new ArrayList<String>();
		
			order.add(this.id_name);
			order.add(this.Pf_name);
			order.add(this.Pm_name);
		        order.add(this.EVNf_name);
		        order.add(this.EVNm_name);
		        order.add(this.APEf_name);
		        order.add(this.APEm_name);
                order.add(this.AEEf_name);
                order.add(this.AEEm_name);
                order.add(this.PAF_name);
                order.add(this.S_name);
                order.add(this.INB_name);
		        order.add("IDHG");
		        if (vista.jCheckBox_IDH.isSelected()){
		                order.add("IDH");
		                order.add(MessageFormat.format(this.bundle.getString("EFECTO ABSOLUTO"), new Object[0]));
		                order.add(MessageFormat.format(this.bundle.getString("EFECTO RELATIVO"), new Object[0]));
		        }
		
		return order;
	}
	
        /**
         * Builds a map from column name to its list of values. It holds the twelve input string
         * lists as stored by botonCalcularActionPerformed and one list of Double per result
         * series. Keys are also appended to a local list so results can be placed at indices 12 to
         * 15. If two input headers are equal, the later put replaces the earlier entry.
         */
        public HashMap<String, ArrayList> obtenerHojaCalculo() {
		
                Privations_IDHG_Form_EM vista=getVista();
		
	    HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();

	    
	    ArrayList<String> keys = new ArrayList<String>();
		keys.add(this.id_name);
		keys.add(Pf_name);
		keys.add(Pm_name);
	        keys.add(EVNf_name);
	        keys.add(EVNm_name);
	        keys.add(APEf_name);
	        keys.add(APEm_name);
            keys.add(AEEf_name);
            keys.add(AEEm_name);
            keys.add(PAF_name);
            keys.add(S_name);
            keys.add(INB_name);
	        keys.add("IDHG");

		// The input lists are stored by reference, so the map holds the same list objects that
		// botonCalcularActionPerformed built.
		hojaCalculo.put(keys.get(0), id);
		hojaCalculo.put(keys.get(1), Pf);
                hojaCalculo.put(keys.get(2), Pm);
		hojaCalculo.put(keys.get(3), EVNf);
                hojaCalculo.put(keys.get(4), EVNm);
		hojaCalculo.put(keys.get(5), APEf);
                hojaCalculo.put(keys.get(6), APEm);
		hojaCalculo.put(keys.get(7), AEEf);
                hojaCalculo.put(keys.get(8), AEEm);
                hojaCalculo.put(keys.get(9), PAF);
                hojaCalculo.put(keys.get(10), S);
                hojaCalculo.put(keys.get(11), INB);

		// Each result array is boxed element by element into a new list. For example, {0.5, NaN}
		// becomes [0.5, NaN], with NaN kept as a value.
		double idh1[] = idhg.Get_Result_idhg();
                ArrayList listaRes = new ArrayList();
		for (int i = 0; i < idh1.length; i++) 
			listaRes.add(Double.valueOf(idh1[i]));
		hojaCalculo.put(keys.get(12), listaRes);

		if (vista.jCheckBox_IDH.isSelected()){
			// keys grows only inside this branch, so indices 13, 14 and 15 exist only when the IDH
			// series are added.
			keys.add("IDH");
                        idh1 = idhg.Get_Result_idh();    
                        listaRes = new ArrayList();
                        for (int i = 0; i < idh1.length; i++){
                            listaRes.add(Double.valueOf(idh1[i]));
                        }
			hojaCalculo.put(keys.get(13), listaRes);
			
			keys.add(MessageFormat.format(this.bundle.getString("EFECTO ABSOLUTO"), new Object[0]));
                        idh1=idhg.Get_Result_idh_eff_abs();
                                                
                        listaRes = new ArrayList();
                        for (int i = 0; i < idh1.length; i++){
                            listaRes.add(Double.valueOf(idh1[i]));
                        }
			hojaCalculo.put(keys.get(14), listaRes);			
			
			keys.add(MessageFormat.format(this.bundle.getString("EFECTO RELATIVO"), new Object[0]));
                        idh1=idhg.Get_Result_idh_eff_rel();
                        listaRes = new ArrayList();
                        for (int i = 0; i < idh1.length; i++){
                            listaRes.add(Double.valueOf(idh1[i]));
                        }
			hojaCalculo.put(keys.get(15), listaRes);						
			
		}

	
		return hojaCalculo;
	}
	
    /**
     * Sets cell selection, ends edits on focus loss, installs editors and renderers per value
     * class, centres the first column, sets widths, and installs a scroll bar model that snaps to
     * whole rows. setDatosFiltrados calls it twice, so the key and adjustment listeners are added
     * only on the first call. Editors, renderers and the scroll model are replaced on every call.
     */
    void configurartabla(){
		Privations_IDHG_Form_EM vista=getVista();

		//configuramos la tabla.
		vista.entradaJTable.setRowSelectionAllowed(false);
		vista.entradaJTable.setCellSelectionEnabled(true);
		// terminateEditOnFocusLost is a standard JTable client property; with it, an edit in
		// progress ends when focus leaves the table, so a value being typed is not left pending
		// when a button is clicked.
		vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		// The flag is read and then set, so only the first call registers listeners and later
		// calls do not add duplicates.
		boolean registrarListeners = !listenersTablaRegistrados;
		listenersTablaRegistrados = true;
		if(registrarListeners) vista.entradaJTable.addKeyListener(new  TablasKeyListener(vista.entradaJTable));

		//establecemos los editores para las columnas de números decimales
		JTextField txt=new JTextField();
		// The decimal editor and the decimal renderer both receive the same argument 3, which
		// keeps editing and display consistent.
		FormatoDecimalesEditor editor=new FormatoDecimalesEditor(txt,3);
                vista.entradaJTable.setDefaultEditor(Double.class,editor);

		//establecemos los renders para las columnas de números decimales
		vista.entradaJTable.setDefaultRenderer(Double.class,new FormatoDecimalesRender(3));
		
		//establecemos los editores para las columnas de números enteros
		JTextField txt1=new JTextField();
		FormatoEnterosLargoEditor editor1=new FormatoEnterosLargoEditor(txt1);
                vista.entradaJTable.setDefaultEditor(Long.class,editor1);
                
		//establecemos el borde del editor de las columnas de cadenas (identificadores)
		JTextField txt2=new JTextField();

                // The identifier editor gets a 2-pixel black border so the cell being edited
                // stands out.
                Border defaultBorder= BorderFactory.createLineBorder(Color.BLACK,2);
		txt2.setBorder(defaultBorder);
		DefaultCellEditor editor2=new DefaultCellEditor(txt2);
		
                vista.entradaJTable.setDefaultEditor(String.class,editor2);

                //colocamos en el centro la informacion de la primera columna 
		TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
		// Only column 0, the identifier, gets a centred plain renderer; the other columns keep the
		// class-based renderers set above.
		DefaultTableCellRenderer render = new DefaultTableCellRenderer();
		render.setHorizontalAlignment(SwingConstants.CENTER);
		columna1.setCellRenderer(render);
		// Widths are set after the editors, using the current row and column counts of the table.
		this.establecerAnchos();
                
                /** Scrollbar */
                vista.jScrollPaneTabla.getVerticalScrollBar().setModel(new GridScrollsBoundedRangeModel());
		
                // Snaps the vertical scroll position to the nearest multiple of the row height.
                // With 16-pixel rows, 37 (remainder 5, below 8) goes to 32, and 41 (remainder 9)
                // goes to 48. Setting the value fires this listener again, but the value is then a
                // multiple and maps to itself, so the loop stops.
                if(registrarListeners) vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			@Override
                        public void adjustmentValueChanged(AdjustmentEvent e) {
				Privations_IDHG_Form_EM vista=getVista();
				int numPixSalto = vista.entradaJTable.getRowHeight();
				int resto = e.getValue() % numPixSalto;
				int numSaltos = e.getValue() / numPixSalto;
				JScrollBar scroll = (JScrollBar) e.getSource();
				if (resto < numPixSalto / 2) {
					scroll.setValue(numSaltos * numPixSalto);
				} else if (resto >= numPixSalto / 2) {
					scroll.setValue((++numSaltos) * numPixSalto);
				}
			}
		});
		
	}

	/**Establece los anchos de las columnas de la tabla por defecto.*/
	private void establecerAnchos(){
		// With more than five columns, as with the twelve headers set here, auto-resize is turned
		// off and every column gets a fixed width of one fifth of the pane. Five columns fit in
		// view and the rest scroll horizontally. With five or fewer columns, subsequent columns
		// share the width.
		Privations_IDHG_Form_EM vista =getVista();
                vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		//si se necesitan barras de desplazamiento horizontales
		if (vista.entradaJTable.getColumnCount()>5){
			vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			int ancho=vista.jScrollPaneTabla.getWidth();
			// Inside this branch the column test is already true, so the condition reduces to more
			// than 8 rows. In that case the vertical bar's preferred width plus 2 is taken off
			// first.
			if ((vista.entradaJTable.getRowCount()>9)||((vista.entradaJTable.getRowCount()>8)&&(vista.entradaJTable.getColumnCount()>5))){
				ancho-=vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width+2;
			}
			int anchoColumna;
			// Integer division. For example, a 488-pixel pane with 12 rows and a 17-pixel bar
			// gives (488-19)/5 = 93 pixels per column.
			anchoColumna=ancho/5;

			//establecemos los anchos de las columnas
			for (int j=0;j<vista.entradaJTable.getColumnCount();j++){
				TableColumn column=vista.entradaJTable.getColumnModel().getColumn(j);

				column.setMaxWidth(anchoColumna);
				column.setMinWidth(anchoColumna);
				column.setPreferredWidth(anchoColumna);
			}
		}			
	}
        

    /**Manejador del eveto click sobre el botón para introducir los datos para hallar IDHG mediante tabla.
     * @param evt Evento de click.*/
    void jButDefTablaDatosActionPerformed(ActionEvent evt) {
		
	// Opens the table dialog around the form's own scroll pane. The cells are copied first. If the
	// dialog is not accepted, each copied cell is written back; otherwise the options are enabled
	// and the threshold defaults refreshed. formTabla must already exist, which
	// botonLimpiarActionPerformed ensures.
	Privations_IDHG_Form_EM  vista=getVista();

	//guardamos los datos por si se cancela
	int numFilas=vista.entradaJTable.getRowCount();
    int numColumnas=vista.entradaJTable.getColumnCount();
    Object[][] datosAntes=new Object[numFilas][numColumnas];
	for (int i=0;i<numFilas;i++){
		for (int j=0;j<numColumnas;j++){
                    datosAntes[i][j]=vista.entradaJTable.getValueAt(i,j);
		}
        }

	//metemos la tabla en el panel con borde.
	formTabla.jPanelTabla.add(vista.jScrollPaneTabla);

    //mostramos la ventana modalmente.
    formTabla.setLocationRelativeTo(vista);
    formTabla.setVisible(true);

    //si se cancela se restaura la tabla
    if(!formTabla.isAceptado())
    for (int i=0;i<numFilas;i++){
	 for (int j=0;j<numColumnas;j++){
             vista.entradaJTable.setValueAt(datosAntes[i][j],i,j);
         }
     }
    else {
    	
		// On acceptance, the button caption switches to the view label and the options disabled by
		// botonLimpiarActionPerformed become usable. The threshold text fields stay under the
		// control of the radio and checkbox handlers.
		vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));

        vista.jRadioButton_Umb_Def.setEnabled(true);
        vista.jRadioButton_Umb_Dat.setEnabled(true);
        vista.jRadioButton_Umb_Usu.setEnabled(true);        
        vista.jCheckBox_OrdRes.setEnabled(true);
        vista.jCheckPantalla.setEnabled(true);
        vista.jCheckFichero.setEnabled(true);
        vista.jComboBox_alpha.setEnabled(true);
        vista.jCheckBox_IDH.setEnabled(true);

        // Refreshing the defaults fills every unticked cut-off field, matching what
        // trasCargarDatosEntradaAutomatica does after automatic loading.
        setValues_Umb_Default();
    }
    this.setPluginTransversalPolicy();


    }

    /**Maneja el evento producido por el cambio en el spinner de número de datos. Si el número se incrementa
     * se agregan líneas en la tabla, si se reduce elimina últimas filas.
     * @param evt Evento generado.*/
    void jSpinnerNumDatosStateChanged(ChangeEvent evt) {

			// Rows are added or removed one at a time until the row count equals the spinner
			// value. For example, 3 rows and value 5 append rows "4" and "5"; value 2 removes the
			// last row. Existing rows keep their contents.
			Privations_IDHG_Form_EM vista=getVista();
			//si el número de datos es superior se agregan líneas extras
			int filas=((Integer)vista.jSpinner_NumDatos.getValue()).intValue();
			if (filas>vista.entradaJTable.getRowCount()){
				while (filas>vista.entradaJTable.getRowCount()){
		                    DefaultTableModel modelo=(DefaultTableModel) vista.entradaJTable.getModel();
		                    // New identifiers continue from the current row count, 1-based, and
		                    // every numeric column starts at Double zero, matching the row seeded
		                    // by botonLimpiarActionPerformed.
		                    String idx=String.valueOf(vista.entradaJTable.getRowCount()+1);
		                    Object[] columna=new Object[vista.entradaJTable.getColumnCount()];
		                    columna[0]=idx;
                                    for(int i=1;i<vista.entradaJTable.getColumnCount();i++){
                                        columna[i]=new Double(0.0);
                                    }
		                    modelo.addRow(columna);
				}
			}
			else {
				//se eliminan filas de la tabla
				while (filas<vista.entradaJTable.getRowCount()){
		                    DefaultTableModel modelo=(DefaultTableModel) vista.entradaJTable.getModel();
		                    // Removal always takes the last row, so the data in earlier rows is
		                    // preserved.
		                    modelo.removeRow(vista.entradaJTable.getRowCount()-1);
				}
			}
    }
    
    /**Maneja el evento generado por el cambio de foco en el componente {@link JSpinner}
    * del número de datos. Cambiar el borde del componente del spinner.
    * @param evt Evento generado al cambiar el foco.*/
    void jSpinnerFocusGained(FocusEvent evt) {
        // Focus is shown as a 2-pixel dark gray line border; jSpinnerFocusLost restores the border
        // saved in bordeSpins.
        JSpinner fuente=(JSpinner) evt.getComponent();       
        fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));

        }

    /**Maneja el evento generado por la pérdida del foco en el componente {@link JSpinner}
    * del número de datos. Cambiar el borde del componente del spinner.
    * @param evt Evento generado por la pérdida del foco.*/
    public void jSpinnerFocusLost(FocusEvent evt) {
        JSpinner fuente=(JSpinner) evt.getComponent();       
        // bordeSpins was captured in the constructor before any focus change, so this always
        // returns to the spinner's original border.
        fuente.setBorder(bordeSpins);

	}

    /** Devuelve las cabeceras de las variables 
     * @return Cabeceras
     */
    private String[] GetCabeceras(){
        
        // Builds the twelve headers. With external data, each position takes that data's header
        // when it is non-null and non-empty, otherwise the bundle label. Without external data,
        // all come from the bundle. The index order matches the table columns that
        // botonCalcularActionPerformed, setDatosFiltrados and the reports rely on.
        String[] cabeceras = new String[12];
        if(datosExternos!=null){            
            // A header counts only when it is non-null and non-empty; an empty string falls back
            // to the bundle label just as null does.
            if(datosExternos.get_id_Cabecera()!=null && !datosExternos.get_id_Cabecera().equals("")) {
                cabeceras[0] = datosExternos.get_id_Cabecera();
            }
            else {
                cabeceras[0] = this.bundle.getString("ind_id.Text");                
            }
            
            if(datosExternos.get_Pf_Cabecera()!=null && !datosExternos.get_Pf_Cabecera().equals("")) cabeceras[1] = datosExternos.get_Pf_Cabecera();
            else cabeceras[1] = this.bundle.getString("ind_IDHG_Pf.Text1");

            if(datosExternos.get_Pm_Cabecera()!=null && !datosExternos.get_Pm_Cabecera().equals("")) cabeceras[2] = datosExternos.get_Pm_Cabecera();
            else cabeceras[2] = this.bundle.getString("ind_IDHG_Pm.Text1");

            if(datosExternos.get_EVNf_Cabecera()!=null && !datosExternos.get_EVNf_Cabecera().equals("")) cabeceras[3] = datosExternos.get_EVNf_Cabecera();
            else cabeceras[3] = this.bundle.getString("ind_IDHG_EVNf.Text1");

            if(datosExternos.get_EVNm_Cabecera()!=null && !datosExternos.get_EVNm_Cabecera().equals("")) cabeceras[4] = datosExternos.get_EVNm_Cabecera();
            else cabeceras[4] = this.bundle.getString("ind_IDHG_EVNm.Text1");

            if(datosExternos.get_APEf_Cabecera()!=null && !datosExternos.get_APEf_Cabecera().equals("")) cabeceras[5] = datosExternos.get_APEf_Cabecera();
            else cabeceras[5] = this.bundle.getString("ind_IDHG_APEf.Text1");

            if(datosExternos.get_APEm_Cabecera()!=null && !datosExternos.get_APEm_Cabecera().equals("")) cabeceras[6] = datosExternos.get_APEm_Cabecera();
            else cabeceras[6] = this.bundle.getString("ind_IDHG_APEm.Text1");

            if(datosExternos.get_AEEf_Cabecera()!=null && !datosExternos.get_AEEf_Cabecera().equals("")) cabeceras[7] = datosExternos.get_AEEf_Cabecera();
            else cabeceras[7] = this.bundle.getString("ind_IDHG_AEEf.Text1");

            if(datosExternos.get_AEEm_Cabecera()!=null && !datosExternos.get_AEEm_Cabecera().equals("")) cabeceras[8] = datosExternos.get_AEEm_Cabecera();
            else cabeceras[8] = this.bundle.getString("ind_IDHG_AEEm.Text1");

            if(datosExternos.get_PAF_Cabecera()!=null && !datosExternos.get_PAF_Cabecera().equals("")) cabeceras[9] = datosExternos.get_PAF_Cabecera();
            else cabeceras[9] = this.bundle.getString("ind_IDHG_PAF.Text1");

            if(datosExternos.get_S_Cabecera()!=null && !datosExternos.get_S_Cabecera().equals("")) cabeceras[10] = datosExternos.get_S_Cabecera();
            else cabeceras[10] = this.bundle.getString("ind_IDHG_S.Text1");

            if(datosExternos.get_INB_Cabecera()!=null && !datosExternos.get_INB_Cabecera().equals("")) cabeceras[11] = datosExternos.get_INB_Cabecera();
            else cabeceras[11] = this.bundle.getString("ind_IDHG_INB.Text1");
        }
        else {
            cabeceras[0] = this.bundle.getString("ind_id.Text");
            cabeceras[1] = this.bundle.getString("ind_IDHG_Pf.Text1");
            cabeceras[2] = this.bundle.getString("ind_IDHG_Pm.Text1");
            cabeceras[3] = this.bundle.getString("ind_IDHG_EVNf.Text1");
            cabeceras[4] = this.bundle.getString("ind_IDHG_EVNm.Text1");
            cabeceras[5] = this.bundle.getString("ind_IDHG_APEf.Text");
            cabeceras[6] = this.bundle.getString("ind_IDHG_APEm.Text1");
            cabeceras[7] = this.bundle.getString("ind_IDHG_AEEf.Text1");
            cabeceras[8] = this.bundle.getString("ind_IDHG_AEEm.Text1");
            cabeceras[9] = this.bundle.getString("ind_IDHG_PAF.Text1");
            cabeceras[10] = this.bundle.getString("ind_IDHG_S.Text");
            cabeceras[11] = this.bundle.getString("ind_IDHG_INB.Text1");           
        }
        
        return cabeceras;
        
    }
    
        /**
	* {@inheritDoc}
	*/
	@Override
	protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> validacionesErroneas) {
		// nada
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected boolean setDatosFiltrados (boolean guardarFiltro) {
		// Copies the external data into the table. It sets the spinner to the row count, applies
		// the table settings and headers, then fills each row with the identifier and each numeric
		// value parsed to Double, writing null where the source is null. Afterwards the spinner is
		// disabled and the button shows the view caption. Without external data nothing changes;
		// it returns true in both cases.
		Privations_IDHG_Form_EM vista=this.getVista();

		if ((this.datosExternos!=null)) {
			
                    ArrayList<String> listaId = this.datosExternos.get_id();
                    ArrayList<String> listaPf = this.datosExternos.get_Pf();
                    ArrayList<String> listaPm = this.datosExternos.get_Pm();
                    ArrayList<String> listaEVNf = this.datosExternos.get_EVNf();
                    ArrayList<String> listaEVNm = this.datosExternos.get_EVNm();
                    ArrayList<String> listaAPEf = this.datosExternos.get_APEf();
                    ArrayList<String> listaAPEm = this.datosExternos.get_APEm();
                    ArrayList<String> listaAEEf = this.datosExternos.get_AEEf();
                    ArrayList<String> listaAEEm = this.datosExternos.get_AEEm();
                    ArrayList<String> listaPAF = this.datosExternos.get_PAF();
                    ArrayList<String> listaS = this.datosExternos.get_S();
                    ArrayList<String> listaINB = this.datosExternos.get_INB();
                    
                    // All twelve lists are read up to the identifier count, so each must be at
                    // least as long as the identifier list.
                    int tamano = listaId.size();
			
                    // The loop below writes rows 0 to tamano-1, so the table must already have
                    // tamano rows when it starts.
                    vista.jSpinner_NumDatos.setValue(tamano);

                    configurartabla();
                    DefaultTableModel modelo=(DefaultTableModel) vista.entradaJTable.getModel();
                    
                    String[] cabeceras = this.GetCabeceras();
                    modelo.setColumnIdentifiers(cabeceras);

                    for(int i=0;i<tamano;i++){
                        vista.entradaJTable.setValueAt(listaId.get(i),i, 0);
                        // A null source value becomes a null cell. botonCalcularActionPerformed
                        // later treats such a row as incomplete and drops it from the calculation.
                        if(listaPf.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaPf.get(i)),i, 1);
                        else vista.entradaJTable.setValueAt(null, i, 1);
                        if(listaPm.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaPm.get(i)),i, 2);
                        else  vista.entradaJTable.setValueAt(null, i, 2);
                        if(listaEVNf.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaEVNf.get(i)),i, 3);
                        else vista.entradaJTable.setValueAt(null, i, 3);
                        if(listaEVNm.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaEVNm.get(i)),i, 4);
                        else vista.entradaJTable.setValueAt(null, i, 4);
                        if(listaAPEf.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaAPEf.get(i)),i, 5);
                        else vista.entradaJTable.setValueAt(null, i, 5);
                        if(listaAPEm.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaAPEm.get(i)),i, 6);
                        else vista.entradaJTable.setValueAt(null, i, 6);
                        if(listaAEEf.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaAEEf.get(i)),i, 7);
                        else vista.entradaJTable.setValueAt(null, i, 7);
                        if(listaAEEm.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaAEEm.get(i)),i, 8);
                        else vista.entradaJTable.setValueAt(null, i, 8);
                        if(listaPAF.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaPAF.get(i)),i, 9);
                        else vista.entradaJTable.setValueAt(null, i, 9);
                        if(listaS.get(i)!=null) vista.entradaJTable.setValueAt(new Double(listaS.get(i)),i, 10);
                        else vista.entradaJTable.setValueAt(null, i, 10);
                        if(listaINB.get(i)!=null)   vista.entradaJTable.setValueAt(new Double(listaINB.get(i)),i, 11);
                        else vista.entradaJTable.setValueAt(null, i, 11);
                    }			
               
			
			// configurartabla runs again after the values are in place, because establecerAnchos
			// reads the row count, which now reflects the loaded data.
			configurartabla();
		
			vista.jButDefTablaDatos.setText(this.bundle.getString("JButtom_DataIn_Manual_Ver"));
                        this.setPluginTransversalPolicy();
                        // The spinner is disabled after loading so the row count stays tied to the
                        // external data.
                        vista.jSpinner_NumDatos.setEnabled(false);
		}
		return true;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected void trasCargarDatosEntradaAutomatica() {
		// After automatic loading, it enables the filter and the same options that accepting the
		// table dialog enables, then refreshes the threshold defaults.
		Privations_IDHG_Form_EM  vista=getVista();
		vista.filtro.setEnabled(true);
       
            vista.jRadioButton_Umb_Def.setEnabled(true);
            vista.jRadioButton_Umb_Dat.setEnabled(true);
            vista.jRadioButton_Umb_Usu.setEnabled(true);
       
		
		vista.jComboBox_alpha.setEnabled(true);
		vista.jCheckBox_IDH.setEnabled(true);
		vista.jCheckBox_OrdRes.setEnabled(true);
		vista.jCheckPantalla.setEnabled(true);
		vista.jCheckFichero.setEnabled(true);
                
                // Every flag is still false unless a cut-off checkbox was toggled earlier, so
                // normally all twelve fields show their defaults.
                setValues_Umb_Default();
                
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {

		// Without a main form, the data object gets null progress components; otherwise the main
		// form's progress bar and label are passed in.
		if(null==formPral) {
			return new Privations_IDHG_Datos(vista, null, null);
		} 
		return new Privations_IDHG_Datos(vista, formPral.getProgressBar(),formPral.getLabelProgreso());
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected JPanelFiltro getFiltro() {
		// This is the form's own filtro panel, the same one botonLimpiarActionPerformed clears and
		// disables.
		return this.getVista().filtro;
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected void trasBorrarDatosExternos() {
		// nada
	}
    /** Seleccionar los umbrales por defecto
     * @param evt Evento.*/
    void jRadioButton_Umb_Def(ActionEvent evt) {

        // Switches to Default mode. It selects its own radio and deselects the others by hand,
        // disables and unticks every cut-off checkbox and field, clears all flags, then refills
        // every field with defaults. It is also called from botonLimpiarActionPerformed with a
        // null event.
        Privations_IDHG_Form_EM vista = getVista(); 

        vista.jRadioButton_Umb_Def.setSelected(true);
        vista.jRadioButton_Umb_Dat.setSelected(false);
        vista.jRadioButton_Umb_Usu.setSelected(false);

        this.corte = Privations_Validador_Utils.Corte.Default;

        vista.jFormattedTextField_Umb_Min_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
        vista.jCheckBox_bool_evnf_min.setEnabled(false);
        vista.jCheckBox_bool_evnf_max.setEnabled(false);
        vista.jCheckBox_bool_evnm_min.setEnabled(false);
        vista.jCheckBox_bool_evnm_max.setEnabled(false);
        vista.jCheckBox_bool_ape_min.setEnabled(false);
        vista.jCheckBox_bool_ape_max.setEnabled(false);
        vista.jCheckBox_bool_aee_min.setEnabled(false);
        vista.jCheckBox_bool_aee_max.setEnabled(false);
        vista.jCheckBox_bool_ice_min.setEnabled(false);
        vista.jCheckBox_bool_ice_max.setEnabled(false);        
        vista.jCheckBox_bool_inb_min.setEnabled(false);
        vista.jCheckBox_bool_inb_max.setEnabled(false);
        
        vista.jCheckBox_bool_evnf_min.setSelected(false);
        vista.jCheckBox_bool_evnf_max.setSelected(false);
        vista.jCheckBox_bool_evnm_min.setSelected(false);
        vista.jCheckBox_bool_evnm_max.setSelected(false);
        vista.jCheckBox_bool_ape_min.setSelected(false);
        vista.jCheckBox_bool_ape_max.setSelected(false);
        vista.jCheckBox_bool_aee_min.setSelected(false);
        vista.jCheckBox_bool_aee_max.setSelected(false);
        vista.jCheckBox_bool_ice_min.setSelected(false);
        vista.jCheckBox_bool_ice_max.setSelected(false);
        vista.jCheckBox_bool_inb_min.setSelected(false);
        vista.jCheckBox_bool_inb_max.setSelected(false);
        
        this.is_evnf_min=false;this.is_evnf_max=false;
        this.is_evnm_min=false;this.is_evnm_max=false;
        this.is_ape_min=false;this.is_ape_max=false;
        this.is_aee_min=false;this.is_aee_max=false;
        this.is_ice_min=false;this.is_ice_max=false;
        this.is_inb_min=false;this.is_inb_max=false;
        
        // The flags must be cleared before this call, because setValues_Umb_Default only rewrites
        // fields whose flag is false; otherwise a previously ticked field would keep a user value.
        setValues_Umb_Default();
        
        
        
        this.setPluginTransversalPolicy();
    }
    /** Seleccionar los umbrales obtenidos de los datos
     * @param evt Evento.*/
    void jRadioButton_Umb_Dat(ActionEvent evt) { 

        // Datos mode disables all cut-off inputs and clears flags and checkboxes like Default
        // mode. Outside Usuario mode, botonCalcularActionPerformed does not read the text fields,
        // and the report takes its cut-offs from idhg.
        Privations_IDHG_Form_EM vista = getVista(); 

        vista.jRadioButton_Umb_Def.setSelected(false);
        vista.jRadioButton_Umb_Dat.setSelected(true);
        vista.jRadioButton_Umb_Usu.setSelected(false);

        this.corte = Privations_Validador_Utils.Corte.Datos;

        vista.jFormattedTextField_Umb_Min_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNf.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_EVNm.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
        vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
        vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
        
        vista.jCheckBox_bool_evnf_min.setEnabled(false);
        vista.jCheckBox_bool_evnf_max.setEnabled(false);
        vista.jCheckBox_bool_evnm_min.setEnabled(false);
        vista.jCheckBox_bool_evnm_max.setEnabled(false);
        vista.jCheckBox_bool_ape_min.setEnabled(false);
        vista.jCheckBox_bool_ape_max.setEnabled(false);
        vista.jCheckBox_bool_aee_min.setEnabled(false);
        vista.jCheckBox_bool_aee_max.setEnabled(false);
        vista.jCheckBox_bool_ice_min.setEnabled(false);
        vista.jCheckBox_bool_ice_max.setEnabled(false);
        vista.jCheckBox_bool_inb_min.setEnabled(false);
        vista.jCheckBox_bool_inb_max.setEnabled(false);

        this.is_evnf_min=false;this.is_evnf_max=false;
        this.is_evnm_min=false;this.is_evnm_max=false;
        this.is_ape_min=false;this.is_ape_max=false;
        this.is_aee_min=false;this.is_aee_max=false;
        this.is_ice_min=false;this.is_ice_max=false;        
        this.is_inb_min=false;this.is_inb_max=false;
        
        // In this mode the fields show zero instead of defaults; setValues_Umb_Default is not
        // called here, so the zeros stay until the mode changes.
        vista.jFormattedTextField_Umb_Min_EVNf.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_EVNf.setText(Formateador.formatoDecimales3_3.format(0)); 
        vista.jFormattedTextField_Umb_Min_EVNm.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_EVNm.setText(Formateador.formatoDecimales3_3.format(0)); 
        vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(0)); 
        vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(0)); 
        vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(0));
        vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(0)); 
        vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(0));
        vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(0));

        vista.jCheckBox_bool_evnf_min.setSelected(false);
        vista.jCheckBox_bool_evnf_max.setSelected(false);
        vista.jCheckBox_bool_evnm_min.setSelected(false);
        vista.jCheckBox_bool_evnm_max.setSelected(false);
        vista.jCheckBox_bool_ape_min.setSelected(false);
        vista.jCheckBox_bool_ape_max.setSelected(false);
        vista.jCheckBox_bool_aee_min.setSelected(false);
        vista.jCheckBox_bool_aee_max.setSelected(false);
        vista.jCheckBox_bool_ice_min.setSelected(false);
        vista.jCheckBox_bool_ice_max.setSelected(false);
        vista.jCheckBox_bool_inb_min.setSelected(false);
        vista.jCheckBox_bool_inb_max.setSelected(false);
        
        this.setPluginTransversalPolicy();
    }
    /** Seleccionar los umbrales como los indicados por el usuario
     * @param evt Evento.*/
    void jRadioButton_Umb_Usu(ActionEvent evt) { 

        // Usuario mode enables every checkbox but leaves the text fields disabled from the earlier
        // mode; each field becomes editable only when its checkbox is ticked.
        // botonCalcularActionPerformed then reads all twelve fields, ticked or not.
        Privations_IDHG_Form_EM vista = getVista(); 

        vista.jRadioButton_Umb_Def.setSelected(false);
        vista.jRadioButton_Umb_Dat.setSelected(false);
        vista.jRadioButton_Umb_Usu.setSelected(true);

        this.corte = Privations_Validador_Utils.Corte.Usuario;

        vista.jCheckBox_bool_evnf_min.setEnabled(true);
        vista.jCheckBox_bool_evnf_max.setEnabled(true);
        vista.jCheckBox_bool_evnm_min.setEnabled(true);
        vista.jCheckBox_bool_evnm_max.setEnabled(true);
        vista.jCheckBox_bool_ape_min.setEnabled(true);
        vista.jCheckBox_bool_ape_max.setEnabled(true);
        vista.jCheckBox_bool_aee_min.setEnabled(true);
        vista.jCheckBox_bool_aee_max.setEnabled(true);
        vista.jCheckBox_bool_ice_min.setEnabled(true);
        vista.jCheckBox_bool_ice_max.setEnabled(true);
        vista.jCheckBox_bool_inb_min.setEnabled(true);
        vista.jCheckBox_bool_inb_max.setEnabled(true);

        vista.jCheckBox_bool_evnf_min.setSelected(false);
        vista.jCheckBox_bool_evnf_max.setSelected(false);
        vista.jCheckBox_bool_evnm_min.setSelected(false);
        vista.jCheckBox_bool_evnm_max.setSelected(false);
        vista.jCheckBox_bool_ape_min.setSelected(false);
        vista.jCheckBox_bool_ape_max.setSelected(false);
        vista.jCheckBox_bool_aee_min.setSelected(false);
        vista.jCheckBox_bool_aee_max.setSelected(false);
        vista.jCheckBox_bool_ice_min.setSelected(false);
        vista.jCheckBox_bool_ice_max.setSelected(false);
        vista.jCheckBox_bool_inb_min.setSelected(false);
        vista.jCheckBox_bool_inb_max.setSelected(false);
        
        this.is_evnf_min=false;this.is_evnf_max=false;
        this.is_evnm_min=false;this.is_evnm_max=false;
        this.is_ape_min=false;this.is_ape_max=false;
        this.is_aee_min=false;this.is_aee_max=false;
        this.is_ice_min=false;this.is_ice_max=false;
        this.is_inb_min=false;this.is_inb_max=false;

        // All flags were just cleared, so all twelve fields get default text. An unticked field
        // therefore contributes its default value when botonCalcularActionPerformed reads it.
        setValues_Umb_Default();

        this.setPluginTransversalPolicy();
    }
    /** Seleccionar el valor de alfa
     * @param evt Evento.*/
    void jComboBox_alpha(ActionEvent evt) { 

        // Only the last combo item enables the free alpha field. The focus order is rebuilt so the
        // field can be reached by Tab exactly when it is enabled.
        Privations_IDHG_Form_EM  vista=getVista();

        if(vista.jComboBox_alpha.getSelectedIndex()==(vista.jComboBox_alpha.getItemCount()-1)) {            
            vista.jFormattedTextField_alpha.setEnabled(true);
        }
        else {
            vista.jFormattedTextField_alpha.setEnabled(false);
        }
        this.setPluginTransversalPolicy();
     }     

    /**
     * Toggles according to the stored flag rather than the checkbox's own state, then sets the
     * checkbox selection, field enablement and flag to match. The eleven handlers below follow the
     * same pattern. The setValues_Umb_Default call puts the default text back when a box is
     * unticked, discarding any typed value, while a ticked field keeps its text.
     */
    void jCheckBox_bool_evnf_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_evnf_min){
            vista.jCheckBox_bool_evnf_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_EVNf.setEnabled(true);
            is_evnf_min=true;
        }
        else {
            vista.jCheckBox_bool_evnf_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_EVNf.setEnabled(false);
            is_evnf_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the EVNf maximum: ticking enables its field for typing, and unticking
     * restores the default and disables it.
     */
    void jCheckBox_bool_evnf_max(ActionEvent evt) { 

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_evnf_max){
            vista.jCheckBox_bool_evnf_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_EVNf.setEnabled(true);
            is_evnf_max=true;
        }
        else {
            vista.jCheckBox_bool_evnf_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_EVNf.setEnabled(false);
            is_evnf_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the EVNm minimum, driven by is_evnm_min.
     */
    void jCheckBox_bool_evnm_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_evnm_min){
            vista.jCheckBox_bool_evnm_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_EVNm.setEnabled(true);
            is_evnm_min=true;
        }
        else {
            vista.jCheckBox_bool_evnm_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_EVNm.setEnabled(false);
            is_evnm_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the EVNm maximum, driven by is_evnm_max.
     */
    void jCheckBox_bool_evnm_max(ActionEvent evt) { 

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_evnm_max){
            vista.jCheckBox_bool_evnm_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_EVNm.setEnabled(true);
            is_evnm_max=true;
        }
        else {
            vista.jCheckBox_bool_evnm_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_EVNm.setEnabled(false);
            is_evnm_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the APE minimum. In Datos mode the report splits APE into -f and -m rows,
     * but the user cut-off here is a single value.
     */
    void jCheckBox_bool_ape_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_ape_min){
            vista.jCheckBox_bool_ape_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_APE.setEnabled(true);
            is_ape_min=true;
        }
        else {
            vista.jCheckBox_bool_ape_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_APE.setEnabled(false);
            is_ape_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the APE maximum, driven by is_ape_max.
     */
    void jCheckBox_bool_ape_max(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_ape_max){
            vista.jCheckBox_bool_ape_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_APE.setEnabled(true);
            is_ape_max=true;
        }
        else {
            vista.jCheckBox_bool_ape_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_APE.setEnabled(false);
            is_ape_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the AEE minimum, driven by is_aee_min.
     */
    void jCheckBox_bool_aee_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_aee_min){
            vista.jCheckBox_bool_aee_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_AEE.setEnabled(true);
            is_aee_min=true;
        }
        else {
            vista.jCheckBox_bool_aee_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_AEE.setEnabled(false);
            is_aee_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the AEE maximum, driven by is_aee_max.
     */
    void jCheckBox_bool_aee_max(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_aee_max){
            vista.jCheckBox_bool_aee_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_AEE.setEnabled(true);
            is_aee_max=true;
        }
        else {
            vista.jCheckBox_bool_aee_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_AEE.setEnabled(false);
            is_aee_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the ICE minimum, driven by is_ice_min.
     */
    void jCheckBox_bool_ice_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_ice_min){
            vista.jCheckBox_bool_ice_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_ICE.setEnabled(true);
            is_ice_min=true;
        }
        else {
            vista.jCheckBox_bool_ice_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_ICE.setEnabled(false);
            is_ice_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the ICE maximum, driven by is_ice_max.
     */
    void jCheckBox_bool_ice_max(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_ice_max){
            vista.jCheckBox_bool_ice_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_ICE.setEnabled(true);
            is_ice_max=true;
        }
        else {
            vista.jCheckBox_bool_ice_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_ICE.setEnabled(false);
            is_ice_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the INB minimum. When its default is restored, the field is formatted with
     * formatoDecimales3 rather than formatoDecimales3_3.
     */
    void jCheckBox_bool_inb_min(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_inb_min){
            vista.jCheckBox_bool_inb_min.setSelected(true);
            vista.jFormattedTextField_Umb_Min_INB.setEnabled(true);
            is_inb_min=true;
        }
        else {
            vista.jCheckBox_bool_inb_min.setSelected(false);
            vista.jFormattedTextField_Umb_Min_INB.setEnabled(false);
            is_inb_min=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Same toggle for the INB maximum, also formatted with formatoDecimales3 when its default is
     * restored.
     */
    void jCheckBox_bool_inb_max(ActionEvent evt) {

        Privations_IDHG_Form_EM  vista=getVista();

        if(!is_inb_max){
            vista.jCheckBox_bool_inb_max.setSelected(true);
            vista.jFormattedTextField_Umb_Max_INB.setEnabled(true);
            is_inb_max=true;
        }
        else {
            vista.jCheckBox_bool_inb_max.setSelected(false);
            vista.jFormattedTextField_Umb_Max_INB.setEnabled(false);
            is_inb_max=false;
        }
        setValues_Umb_Default();
     }

    /**
     * Writes the Privations_IDHG static default into each cut-off field whose flag is false and
     * leaves ticked fields untouched. For example, with only is_ape_max true, eleven fields get
     * defaults and the APE maximum keeps what the user typed. The INB fields use
     * formatoDecimales3; the rest use formatoDecimales3_3.
     */
    void setValues_Umb_Default() {

        Privations_IDHG_Form_EM  vista=getVista(); 
        
        if(!is_evnf_min) {
            double tmp = Privations_IDHG.Get_Default_corte_evnf_min();
            vista.jFormattedTextField_Umb_Min_EVNf.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_evnf_max) {
            double tmp = Privations_IDHG.Get_Default_corte_evnf_max();
            vista.jFormattedTextField_Umb_Max_EVNf.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_evnm_min) {
            double tmp = Privations_IDHG.Get_Default_corte_evnm_min();
            vista.jFormattedTextField_Umb_Min_EVNm.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_evnm_max) {
            double tmp = Privations_IDHG.Get_Default_corte_evnm_max();
            vista.jFormattedTextField_Umb_Max_EVNm.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_ape_min) {
            double tmp = Privations_IDHG.Get_Default_corte_ape_min();
            vista.jFormattedTextField_Umb_Min_APE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_ape_max) {
            double tmp = Privations_IDHG.Get_Default_corte_ape_max();
            vista.jFormattedTextField_Umb_Max_APE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_aee_min) {
            double tmp = Privations_IDHG.Get_Default_corte_aee_min();
            vista.jFormattedTextField_Umb_Min_AEE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_aee_max) {
            double tmp = Privations_IDHG.Get_Default_corte_aee_max();
            vista.jFormattedTextField_Umb_Max_AEE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_ice_min) {
            double tmp = Privations_IDHG.Get_Default_corte_ice_min();
            vista.jFormattedTextField_Umb_Min_ICE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_ice_max) {
            double tmp = Privations_IDHG.Get_Default_corte_ice_max();
            vista.jFormattedTextField_Umb_Max_ICE.setText(Formateador.formatoDecimales3_3.format(tmp));
        }
        if(!is_inb_min) {
            double tmp = Privations_IDHG.Get_Default_corte_inb_min();
            vista.jFormattedTextField_Umb_Min_INB.setText(Formateador.formatoDecimales3.format(tmp));
        }
        if(!is_inb_max) {
            double tmp = Privations_IDHG.Get_Default_corte_inb_max();
            vista.jFormattedTextField_Umb_Max_INB.setText(Formateador.formatoDecimales3.format(tmp));
        }
    }
}
