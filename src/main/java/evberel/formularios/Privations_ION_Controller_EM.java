/*
 * Drives a Swing form that collects per-row values for seven fixed columns plus any number of
 * extra numeric columns and an alpha parameter, then computes two results through Privations_ION
 * and writes them into a report. Rows come either from manual entry in a JTable shown inside a
 * separate dialog and sized by two spinners, or from external data loaded through the superclass
 * and narrowed by a filter panel. A calculation runs in three steps: botonCalcularActionPerformed
 * reads the table into string lists and hands them to a validator, calculaResultados builds the
 * Privations_ION object kept in a field, and presentaResultados reads that object. Most handlers
 * end by rebuilding the focus order, because which widgets take part depends on enabled state,
 * loaded data and the automatic flag.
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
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

import evberel.calculos.Privations_ION;
import evberel.datos.Privations_ION_Datos;
import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_ION_Validador;
import evberel.validadores.Privations_ION_Validador_EM;

/**
 * Controller bound to Privations_ION_Form_EM and Privations_ION_Datos; the suppression covers the
 * raw ArrayList, Vector and Class uses below.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
class Privations_ION_Controller_EM extends Privations_Controller<Privations_ION_Form_EM, Privations_ION_Datos> {

    // Shared source of all header, button, note and report texts used below.
    private final ResourceBundle bundle = EvberelBundle.getBundle();

    // Variables de entrada

    private boolean isAutomatic; //si se han cargado los datos desde un archivo
    // Parallel lists with one entry per kept table row, filled by botonCalcularActionPerformed
    // from the toString form of each cell; index i refers to the same row in every list.
    private ArrayList<String> id, P6, PESC, PAG, PSB, PSE, nj;
    // Column headers matching the lists above, taken from GetCabeceras so that external headers
    // replace the bundle defaults when present.
    private String id_name, P6_name, PESC_name, PAG_name, PSB_name, PSE_name, nj_name;
    // Set only in botonCalcularActionPerformed from the combo or its text field, and printed in
    // the report.
    private double alpha;
    // Set by jSpinnerNumOtherVarStateChanged, and by botonCalcularActionPerformed when the table
    // has more than seven columns; it decides whether calculaResultados builds the extra-variable
    // matrix.
    private boolean existOtherVar;
    // One inner list per extra column, each holding that column's values for the kept rows, so
    // OtherVar.get(k).get(i) is variable k of row i.
    private ArrayList<ArrayList<String>> OtherVar;
    // Headers of the extra columns, in the same order as OtherVar.
    private ArrayList<String> OtherVar_names;

    // Variables de salida

    private Privations_ION ion;
    // Messages for the report; presentaResultados prints only the first entry.
    ArrayList<String> Notes;

    // Border the spinner had when the form was built, restored by jSpinnerFocusLost after
    // jSpinnerFocusGained draws the focus border.
    private final Border bordeSpins;

    // Dialog that hosts the table scroll pane during manual entry; botonLimpiarActionPerformed
    // recreates it and must have run before jButDefTablaDatosActionPerformed uses it.
    private TablasForm formTabla;

    // Set at the end of configurartabla so that repeated calls after each model rebuild do not
    // stack duplicate key and scroll listeners.
    private boolean listenersTabla; //si ya se han añadido los listeners de la tabla y del scroll

    public Privations_ION_Controller_EM( Privations_ION_Form_EM vista, Frame vistaParent )
    {
        super( vista, vistaParent );

        // Captured before any focus handler runs, so it holds the undecorated border.
        bordeSpins = vista.jSpinner_NumDatos.getBorder();
    }

    // Resets the form to a fresh manual-entry state. It drops the external data and the filter,
    // opens a new table dialog and leaves one zero-filled row under the seven base headers. It
    // also disables the alpha controls and clears the column lists, headers, alpha, result and
    // notes. It ends by rebuilding the focus order because the spinners are enabled again.
    public void botonLimpiarActionPerformed()
    {
        Privations_ION_Form_EM vista = getVista();

        datosExternos = null;

        vista.filtro.setDatos( null );
        vista.filtro.borrar();
        vista.filtro.setEnabled( false );

        isAutomatic = false;
        vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Definir"));
	
        // An earlier dialog is disposed before it is replaced, so each reset leaves a single table
        // dialog.
        if( null != formTabla )
        {
            formTabla.dispose();
        }
        // The dialog asks this controller for its validator, which snapshots the table at that
        // moment, so validation sees the values as edited in the dialog.
        formTabla = new TablasForm( vista, true, bundle.getString( "JTable_DataIn.Text" ) )
        {
            public PluginValidador getValidador()
            {
                return getPluginValidador_DatosTabla();
            }
        };
        formTabla.setSize( 520, 265 );
        formTabla.jPanelTabla.setSize( 488, 177 );

        vista.jSpinner_NumDatos.setEnabled( true );
        vista.jSpinner_NumDatos.setValue( 1 );

        vista.jSpinner_NumOtherVar.setEnabled( true );
        vista.jSpinner_NumOtherVar.setValue( 0 );

        // setColumnIdentifiers on a DefaultTableModel also sets the column count to the array
        // length, so any extra-variable columns are dropped here and seven remain.
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();                       
        String[] cabeceras = new String[ 7 ];
        cabeceras[ 0 ] = bundle.getString( "ind_id.Text" );
        cabeceras[ 1 ] = bundle.getString( "ind_ION_P6.Text1" );
        cabeceras[ 2 ] = bundle.getString( "ind_ION_PESC.Text1" );
        cabeceras[ 3 ] = bundle.getString( "ind_ION_PAG.Text1" );
        cabeceras[ 4 ] = bundle.getString( "ind_ION_PSB.Text1" );
        cabeceras[ 5 ] = bundle.getString( "ind_ION_PSE.Text1" );
        cabeceras[ 6 ] = bundle.getString( "ind_ION_nj.Text1" );
        modelo.setColumnIdentifiers( cabeceras );

        // Row 0 gets the id "1" as a String and zeros typed to match the column classes: Double
        // for the five value columns and Integer for nj.
        vista.entradaJTable.setValueAt( "1", 0, 0 );
        vista.entradaJTable.setValueAt( new Double( 0 ), 0, 1 );
        vista.entradaJTable.setValueAt( new Double( 0 ), 0, 2 );
        vista.entradaJTable.setValueAt( new Double( 0 ), 0, 3 );
        vista.entradaJTable.setValueAt( new Double( 0 ), 0, 4 );
        vista.entradaJTable.setValueAt( new Double( 0 ), 0, 5 );
        vista.entradaJTable.setValueAt( new Integer( 0 ), 0, 6 );

        // Index 0 means alpha 1.0 in botonCalcularActionPerformed; the combo stays disabled until
        // table data is accepted or loaded.
        vista.jComboBox_alpha.setSelectedIndex( 0 );
        vista.jComboBox_alpha.setEnabled( false );
        vista.jFormattedTextField_alpha.setEnabled( false );
        vista.jFormattedTextField_alpha.setText( Formateador.formatoPorcentaje1.format( 0L ) );

        id = null;
        P6 = null;
        PESC = null;
        PAG = null;
        PSB = null;
        PSE = null;
        nj = null;
        id_name = null;
        P6_name = null;
        PESC_name = null;
        PAG_name = null;
        PSB_name = null;
        PSE_name = null;
        nj_name = null;
        alpha = 0;
        ion = null;
        Notes = null;

        liberarAsistente();

        setPluginTransversalPolicy();
    }

    // Builds a validator over a snapshot of every cell, including empty ones, with the current
    // headers; unlike botonCalcularActionPerformed it does not drop incomplete rows.
    private PluginValidador getPluginValidador_DatosTabla()
    {
        // Obtener los datos de la tabla de datos.
        Privations_ION_Form_EM vista = getVista();
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object[][] datosAntes = new Object[numFilas][numColumnas];
        for( int i = 0; i < numFilas; i++ )
        {
            for( int j = 0; j < numColumnas; j++ )
                datosAntes[i][j] = vista.entradaJTable.getValueAt( i, j );
        }
        // Validador de entrada
        return new Privations_ION_Validador_EM( datosAntes, numFilas, numColumnas, GetCabeceras() );
    }

    // The focus order is rebuilt after the superclass handler because datosExternos and
    // isAutomatic, which that handler may change, decide which controls take part.
    @Override
    public void botonAutomaticoActionPerformed( ActionEvent evt )
    {
        super.botonAutomaticoActionPerformed( evt );
        setPluginTransversalPolicy();
    }

    // Reads alpha and copies the table without the rows that have an empty cell. From that copy it
    // fills the per-column lists, the headers and the extra-variable lists. It records a note when
    // rows were dropped and passes everything to Privations_ION_Validador.
    public void botonCalcularActionPerformed( ActionEvent evt )
    {
        Privations_ION_Form_EM vista = getVista();
        // ALPHA
        if( vista.jComboBox_alpha.getSelectedIndex() == vista.jComboBox_alpha.getItemCount() - 1 )
            alpha = Double.parseDouble( PluginController.getStringConvertibleDouble( vista.jFormattedTextField_alpha.getText() ) );
        else
        {
            // Index k from 0 to 7 maps to 1.0 + 0.5k, so index 3 gives 2.5; the last combo item
            // instead takes the typed value parsed above.
            int p = vista.jComboBox_alpha.getSelectedIndex();
            switch( p )
            {
                case 0:
                    alpha = 1.0;
                    break;
                case 1:
                    alpha = 1.5;
                    break;
                case 2:
                    alpha = 2.0;
                    break;
                case 3:
                    alpha = 2.5;
                    break;
                case 4:
                    alpha = 3.0;
                    break;
                case 5:
                    alpha = 3.5;
                    break;
                case 6:
                    alpha = 4.0;
                    break;
                case 7:
                    alpha = 4.5;
                    break;
            }
        }

        // Obtener los datos de la tabla de datos.		
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();

        // bb marks each row that holds at least one null cell, and the !bb[i] test counts such a
        // row once however many empty cells it has. Example: five rows where row 2 lacks P6 and
        // PAG give cont 1 and a four-row copy.
        boolean[] bb = new boolean[numFilas];
        int cont = 0;
        for( int i = 0; i < numFilas; i++ )
        {
            for( int j = 0; j < numColumnas; j++ )
            {
                if( vista.entradaJTable.getValueAt( i, j ) == null && !bb[i] )
                {
                    bb[i] = true;
                    cont++;
                }
            }
        }

        // Kept rows are packed in their original order; cont1 is the next free index in
        // datosAntes.
        Object[][] datosAntes = new Object[numFilas - cont][numColumnas];
        int cont1 = 0;
        for( int i = 0; i < numFilas; i++ )
        {
            if( !bb[i] )
            {
                for( int j = 0; j < numColumnas; j++ )
                    datosAntes[cont1][j] = vista.entradaJTable.getValueAt( i, j );
                cont1++;
            }
        }

        // The capacity is the full row count, an upper bound on the kept rows.
        id = new ArrayList( numFilas );
        P6 = new ArrayList( numFilas );
        PESC = new ArrayList( numFilas );
        PAG = new ArrayList( numFilas );
        PSB = new ArrayList( numFilas );
        PSE = new ArrayList( numFilas );
        nj = new ArrayList( numFilas );

        for( int i = 0; i < numFilas - cont; i++ )
        {
            // Column 0 holds String ids, so the cast holds for the values this class writes there.
            // The other columns are converted with toString, so Double, Integer or Long cells all
            // become parseable text such as "0.0".
            id.add( (String) datosAntes[i][0] );
            P6.add( datosAntes[i][1].toString() );
            PESC.add( datosAntes[i][2].toString() );
            PAG.add( datosAntes[i][3].toString() );
            PSB.add( datosAntes[i][4].toString() );
            PSE.add( datosAntes[i][5].toString() );
            nj.add( datosAntes[i][6].toString() );
        }

        // names[j] for j of 7 and above lines up with extra column j of the copied rows.
        String[] names = GetCabeceras();
        id_name = names[0];
        P6_name = names[1];
        PESC_name = names[2];
        PAG_name = names[3];
        PSB_name = names[4];
        PSE_name = names[5];
        nj_name = names[6];

        // Columns from index 7 onward are extra variables; each becomes one inner list of kept-row
        // values, in column order.
        if( numColumnas > 7 )
        {
            existOtherVar = true;
            OtherVar = new ArrayList<>();
            OtherVar_names = new ArrayList<>();
            // Los indicadores adicionales son las columnas desde la 7
            for( int j = 7; j < numColumnas; j++ )
            {
                ArrayList<String> valores = new ArrayList<>();
                for( int i = 0; i < numFilas - cont; i++ )
                    valores.add( datosAntes[i][j].toString() );
                OtherVar.add( valores );
                OtherVar_names.add( names[j] );
            }
        }

        // Notes is rebuilt on every calculation; the singular or plural text is chosen by cont,
        // and the count is formatted into {0}.
        Notes = new ArrayList<>();
        if( cont > 0 )
        {
            if( cont == 1 )
                Notes.add( MessageFormat.format( bundle.getString(
                "SE HA ELIMINADO {0} FILA QUE CONTIENE AL MENOS UNA CELDA VACIA." ),
                new Integer( 1 ).toString() ) );
            else
                Notes.add( MessageFormat.format( bundle.getString(
                "SE HAN ELIMINADO {0} FILAS QUE CONTIENEN AL MENOS UNA CELDA VACIA." ),
                new Integer( cont ).toString() ) );
        }

        // Validador de entrada
        Privations_ION_Validador validador = new Privations_ION_Validador( id, id_name, P6, P6_name, PESC, PESC_name,
                PAG, PAG_name, PSB, PSB_name, PSE, PSE_name, existOtherVar, OtherVar, OtherVar_names, nj, nj_name, alpha );
        // The validator receives every list, header and alpha; what follows from its outcome is
        // decided by the inherited presentaErrores_Resultados.
        presentaErrores_Resultados( validador );
    }

    // Builds the Tab order from scratch each time. The spinners come first, but only while
    // enabled, then the load and define buttons. When external data exists the filter follows
    // (only if loaded automatically), then the alpha combo, then its text field if enabled. The
    // four action buttons always close the order.
    public void setPluginTransversalPolicy()
    {
        Privations_ION_Form_EM vista = getVista();
        Vector order = new Vector<>( 13 );
        if( vista.jSpinner_NumDatos.isEnabled() )
            order.add( vista.jSpinner_NumDatos );
        if( vista.jSpinner_NumOtherVar.isEnabled() )
            order.add( vista.jSpinner_NumOtherVar );
        order.add( vista.jBBotonAutomatico );
        order.add( vista.jButDefTablaDatos );
        if( datosExternos != null )
        {
            if( isAutomatic )
                order.add( vista.filtro );
            order.add( vista.jComboBox_alpha );
            if( vista.jFormattedTextField_alpha.isEnabled() )
                order.add( vista.jFormattedTextField_alpha );
        }
        order.add( vista.botonCalcular );
        order.add( vista.botonLimpiar );
        order.add( vista.botonCerrar );
        order.add( vista.botonOcultar );

        PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy( order );
        vista.setFocusTraversalPolicy( focuspolicy );
    }

    // Converts the string lists to double arrays and builds a Privations_ION from them and alpha;
    // the result is kept in ion and the method returns null. Extra columns are passed as a
    // row-by-variable matrix, or as null when existOtherVar is false.
    public String[][] calculaResultados()
    {
        double[] dato_P6 = get_VectorDouble( P6 );
        double[] dato_PESC = get_VectorDouble( PESC );
        double[] dato_PAG = get_VectorDouble( PAG );
        double[] dato_PSB = get_VectorDouble( PSB );
        double[] dato_PSE = get_VectorDouble( PSE );
        double[][] dato_OtherVar = null;
        if( existOtherVar )
            dato_OtherVar = get_MatrixDouble( OtherVar );
        double[] dato_nj = get_VectorDouble( nj );

        try
        {
            // Clearing first means a constructor exception leaves ion null rather than holding the
            // previous calculation's result.
            ion = null;
            ion = new Privations_ION( id, dato_P6, dato_PESC, dato_PAG, dato_PSB, dato_PSE, dato_nj, alpha, dato_OtherVar );
        }
        catch( Exception e )
        {
            // Any exception from the constructor propagates unchanged to the caller.
            throw e;
        }

        return null;
    }

    // Parses each entry with the Double(String) constructor, so a non-numeric entry throws
    // NumberFormatException; an empty list yields an empty array.
    private double[] get_VectorDouble( ArrayList<String> d )
    {
        int ne = d.size();
        double[] tmp = new double[ne];

        for( int i = 0; i < d.size(); i++ )
            tmp[i] = new Double( d.get( i ).toString() );
        return tmp;
    }

    // Transposes column lists into a matrix indexed [row][variable]. With two extra variables of
    // three rows each, d has size 2 and the result is 3 by 2, where tmp[j][i] is row j of variable
    // i. The row count comes from the first list, so d must be non-empty and every inner list at
    // least that long.
    private double[][] get_MatrixDouble( ArrayList<ArrayList<String>> d )
    {
        int np = d.size();
        int ne = d.get( 0 ).size();
        double[][] tmp = new double[ne][np];

        for( int i = 0; i < np; i++ )
        {
            ArrayList<String> tmp1 = d.get( i );
            for( int j = 0; j < ne; j++ )
                tmp[j][i] = new Double( tmp1.get( j ).toString() );
        }
        return tmp;
    }

    // Writes the report: title, source file info with the eight column labels, a DATOS section
    // with the filter line and alpha, then a RESULTADOS section with the first note, if any, and
    // the two results from ion. It must follow a successful calculaResultados, because ion is
    // dereferenced without a check.
    public void presentaResultados()
    {
        Privations_ION_Form_EM vista = getVista();
        Presentador presentadora = new Presentador( formPral );
        presentadora.setMetodo( "evberel_ion" );
        presentadora.presentaTitulo( vista.titulo );

        String id1 = EvberelBundle.getBundle().getString( "ind_id.Text" );
        String p6 = EvberelBundle.getBundle().getString( "ind_ION_P6.Text" );
        String pesc = EvberelBundle.getBundle().getString( "ind_ION_PESC.Text" );
        String pag = EvberelBundle.getBundle().getString( "ind_ION_PAG.Text" );
        String psb = EvberelBundle.getBundle().getString( "ind_ION_PSB.Text" );
        String pse = EvberelBundle.getBundle().getString( "ind_ION_PSE.Text" );
        String othervar = EvberelBundle.getBundle().getString( "ind_ION_OtherVar.Text" );
        String nj1 = EvberelBundle.getBundle().getString( "ind_ION_nj.Text" );

        presentadora.presentaInfoArchivo( archivoTrabajo, tablaTrabajo, mapaSeleccion,
                new String[]
                {
                    id1, p6, pesc, pag, psb, pse, othervar, nj1
                } );

        presentadora.insertaCadena( MessageFormat.format( bundle.getString( "DATOS:" ), new Object[0] ), "Tahoma", 12, Color.BLACK, true, false, false );
        // The filter line is printed only for external data; it shows the filter string when
        // filtering is active and the bundle's NO text otherwise.
        if( datosExternos != null )
        {
            String[] nombre_Campos = new String[1];
            String[] valor_Campos = new String[1];

            nombre_Campos[0] = MessageFormat.format( bundle.getString( "FILTRO:" ), new Object[0] );
            if( isfilter_data() )
                valor_Campos[0] = vista.filtro.getCadenaDeFiltrado();
            else
                valor_Campos[0] = MessageFormat.format( bundle.getString( "NO" ), new Object[0] );

            // The blank string indents each field block.
            presentadora.insertaCadena( "                  ", "Tahoma", 12, Color.BLACK, false, false, false );
            presentadora.presentaDatos( nombre_Campos, valor_Campos, 250, 350 );
            presentadora.insertaSalto();
        }

        String[] nombre_Campos = new String[1];
        String[] valor_Campos = new String[1];

        nombre_Campos[0] = MessageFormat.format( bundle.getString( "ALPHA:" ), new Object[0] );
        // alpha uses the formatoDecimales3_1 pattern, while the results below use
        // formatoDecimales3.
        valor_Campos[0] = Formateador.formatoDecimales3_1.format( alpha );

        presentadora.insertaCadena( "                  ", "Tahoma", 12, Color.BLACK, false, false, false );
        presentadora.presentaDatos( nombre_Campos, valor_Campos, 250, 350 );
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        presentadora.insertaCadena( MessageFormat.format( bundle.getString( "RESULTADOS:" ), new Object[0] ), "Tahoma", 12, Color.BLACK, true, false, false );
        // Only Notes.get(0) is shown; botonCalcularActionPerformed adds at most one entry.
        if( Notes != null && Notes.size() > 0 )
        {
            presentadora.insertaCadena( "                  ", "Tahoma", 12, Color.BLACK, false, false, false );
            presentadora.insertaCadena( MessageFormat.format( bundle.getString( "*NOTA: {0}" ), Notes.get( 0 ) ), "Tahoma", 12, Color.BLACK, false, false, false );
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }

        nombre_Campos = new String[2];
        valor_Campos = new String[2];

        nombre_Campos[0] = "ION-1:";
        valor_Campos[0] = Formateador.formatoDecimales3.format( ion.Get_Result_ion1() );

        nombre_Campos[1] = "ION-2:";
        valor_Campos[1] = Formateador.formatoDecimales3.format( ion.Get_Result_ion2() );

        presentadora.insertaCadena( "                  ", "Tahoma", 12, Color.BLACK, false, false, false );
        presentadora.presentaDatos( nombre_Campos, valor_Campos, 250, 350 );
        presentadora.insertaSalto();
        presentadora.insertaSalto();
    }

    /* EVENTOS */
    void listasMouseClicked( MouseEvent evt )
    {
    }

    // Reloads the table from external data when the filter check box property fires, and refreshes
    // the focus order for any property change.
    void jCheckBoxFiltroPropertyChanged( PropertyChangeEvent evt )
    { 
       if ( evt.getPropertyName().equals("jCheckFiltro") )
           setDatosFiltrados( true );
       setPluginTransversalPolicy(); 
    }

    // The custom-alpha text field is enabled only for the last combo item, matching the branch in
    // botonCalcularActionPerformed that parses it.
    void jComboBox_alpha( ActionEvent evt )
    {
        Privations_ION_Form_EM vista = getVista();
        if( vista.jComboBox_alpha.getSelectedIndex() == vista.jComboBox_alpha.getItemCount() - 1 )
            vista.jFormattedTextField_alpha.setEnabled( true );
        else
            vista.jFormattedTextField_alpha.setEnabled( false );

        setPluginTransversalPolicy();
    }

    // Sets cell-level selection and the editors and renderers on the current table model, and
    // snaps vertical scrolling to whole rows. It runs again after each model replacement, so the
    // per-model settings are reapplied each time. The key and scroll listeners sit on the table
    // and scroll bar objects, which persist across models, so they are added only on the first
    // call.
    void configurartabla()
    {
        Privations_ION_Form_EM vista = getVista();
        vista.entradaJTable.setRowSelectionAllowed( false );
        vista.entradaJTable.setCellSelectionEnabled( true );
        // terminateEditOnFocusLost makes JTable end an in-progress edit when focus leaves it, so a
        // value typed just before pressing a button reaches the model.
        vista.entradaJTable.putClientProperty( "terminateEditOnFocusLost", Boolean.TRUE );
        if( !listenersTabla )
            vista.entradaJTable.addKeyListener( new TablasKeyListener( vista.entradaJTable ) );

        JTextField txt = new JTextField();
        // Double cells edit and render with three decimals; String cells get a plain editor with a
        // 2-pixel black border.
        FormatoDecimalesEditor editor = new FormatoDecimalesEditor( txt, 3 );
        vista.entradaJTable.setDefaultEditor( Double.class, editor );
        vista.entradaJTable.setDefaultRenderer( Double.class, new FormatoDecimalesRender( 3 ) );

        JTextField txt1 = new JTextField();
        FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor( txt1 );
        vista.entradaJTable.setDefaultEditor( Long.class, editor1 );

        JTextField txt2 = new JTextField();
        Border defaultBorder = BorderFactory.createLineBorder( Color.BLACK, 2 );
        txt2.setBorder( defaultBorder );

        DefaultCellEditor editor2 = new DefaultCellEditor( txt2 );
        vista.entradaJTable.setDefaultEditor( String.class, editor2 );

        // Column 0 alone is centred, overriding the type-based renderer.
        TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn( 0 );
        DefaultTableCellRenderer render = new DefaultTableCellRenderer();
        render.setHorizontalAlignment( SwingConstants.CENTER );
        columna1.setCellRenderer( render );
        establecerAnchos();

        // A fresh model is installed on each call, while the snapping listener stays attached to
        // the scroll bar itself.
        vista.jScrollPaneTabla.getVerticalScrollBar().setModel(
                new GridScrollsBoundedRangeModel() );
        // Ajusta el desplazamiento vertical a filas completas
        if( !listenersTabla )
        vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(
                new AdjustmentListener()
        {
            @Override
            public void adjustmentValueChanged( AdjustmentEvent e )
            {
                Privations_ION_Form_EM vista = getVista();
                // Rounds the scroll value to the nearest row boundary. With a row height of 16, a
                // value of 23 leaves remainder 7, which is below 8, so it goes to 16; a value of
                // 25 leaves remainder 9 and goes to 32. The value set here is an exact multiple,
                // so the next pass sets the same value.
                int numPixSalto = vista.entradaJTable.getRowHeight();
                int resto = e.getValue() % numPixSalto;
                int numSaltos = e.getValue() / numPixSalto;
                JScrollBar scroll = (JScrollBar) e.getSource();
                if( resto < numPixSalto / 2 )
                    scroll.setValue(
                            numSaltos * numPixSalto );
                else if( resto >= numPixSalto / 2 )
                    scroll.setValue(
                            ( ++numSaltos ) * numPixSalto );
            }
        } );
        listenersTabla = true;
    }

    // With more than five columns, automatic resizing is switched off and every column is fixed at
    // a fifth of the visible width, so the table scrolls horizontally; with five or fewer, the
    // columns share the width automatically.
    private void establecerAnchos()
    {
        Privations_ION_Form_EM vista = getVista();
        vista.entradaJTable.setAutoResizeMode( JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS );
        // Con muchas columnas, anchos fijos de un quinto del panel visible
        if( vista.entradaJTable.getColumnCount() > 5 )
        {
            vista.entradaJTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
            int ancho = vista.jScrollPaneTabla.getWidth();
            // Inside this branch the column test is always true, so the scroll bar width plus 2 is
            // subtracted whenever there are more than eight rows. Example: a 500-pixel pane with a
            // 17-pixel bar leaves 481, giving columns of 96 pixels.
            if( vista.entradaJTable.getRowCount() > 9
                    || ( vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 5 ) )
            {
                ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
            }
            int anchoColumna = ancho / 5;
            for( int j = 0; j < vista.entradaJTable.getColumnCount(); j++ )
            {
                TableColumn column = vista.entradaJTable.getColumnModel().getColumn( j );
                column.setMaxWidth( anchoColumna );
                column.setMinWidth( anchoColumna );
                column.setPreferredWidth( anchoColumna );
            }
        }
    }

    // Moves the table's scroll pane into the dialog and shows it; the outcome is read right after
    // setVisible, so the dialog must block until it closes. On cancel every cell is restored from
    // the snapshot; on accept the button text changes and the alpha combo is enabled.
    void jButDefTablaDatosActionPerformed( ActionEvent evt )
    {
        // Copia de los datos para restaurarlos si se cancela
        Privations_ION_Form_EM vista = getVista();
        int numFilas = vista.entradaJTable.getRowCount();
        int numColumnas = vista.entradaJTable.getColumnCount();
        Object[][] datosAntes = new Object[numFilas][numColumnas];
        for( int i = 0; i < numFilas; i++ )
        {
            for( int j = 0; j < numColumnas; j++ )
                datosAntes[i][j] = vista.entradaJTable.getValueAt( i, j );
        }
        formTabla.jPanelTabla.add( vista.jScrollPaneTabla );
        formTabla.setLocationRelativeTo( vista );
        formTabla.setVisible( true );
        // The restore uses the snapshot's dimensions, so it covers value edits made in the dialog.
        if( !formTabla.isAceptado() )
        {
            for( int i = 0; i < numFilas; i++ )
            {
                for( int j = 0; j < numColumnas; j++ )
                    vista.entradaJTable.setValueAt( datosAntes[i][j], i, j );
            }
        }
        else
        {
            vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
            vista.jComboBox_alpha.setEnabled( true );
        }

        setPluginTransversalPolicy();
    }

    // Grows or shrinks the table to the spinner value. New rows take the next 1-based id as text,
    // Integer 0 in column 6 and Double 0 elsewhere, extra columns included. Shrinking removes rows
    // from the end. Example: three rows and a value of 5 add rows "4" and "5".
    void jSpinnerNumDatosStateChanged( ChangeEvent evt )
    {
        Privations_ION_Form_EM vista = getVista();
        int filas = (Integer) vista.jSpinner_NumDatos.getValue();

        if( filas > vista.entradaJTable.getRowCount() )
        {
            while( filas > vista.entradaJTable.getRowCount() )
            {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                String idx = String.valueOf( vista.entradaJTable.getRowCount() + 1 );
                Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
                columna[0] = idx;

                for( int i = 1; i < vista.entradaJTable.getColumnCount(); i++ )
                {
                    if( i == 6 )
                        columna[i] = new Integer( 0 );
                    else
                        columna[i] = new Double( 0 );
                }
                modelo.addRow( columna );
            }
        }
        else
        {
            while( filas < vista.entradaJTable.getRowCount() )
            {
                DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                modelo.removeRow( vista.entradaJTable.getRowCount() - 1 );
            }
        }
    }

    // Rebuilds the table model for a new extra-variable count. The base columns keep their current
    // values for every row, while all extra columns restart at Double 0. Column classes are String
    // for id, Integer for column 6 and Double for the rest, and configurartabla then reapplies the
    // editors for the new model.
    void jSpinnerNumOtherVarStateChanged( ChangeEvent evt )
    {
        Privations_ION_Form_EM vista = getVista();
        // Obtengo valores
        int filas = (Integer) vista.jSpinner_NumDatos.getValue();
        int numOtherVar = (Integer) vista.jSpinner_NumOtherVar.getValue();
        existOtherVar = ( numOtherVar > 0 );

        // Cabeceras
        String[] cabeceras = GetCabeceras();
        // GetCabeceras appends the extra names, so subtracting their count leaves the base columns
        // to copy; with bundle names, columnas is seven.
        int columnas = cabeceras.length - numOtherVar;

        // Datos
        Object[][] datos = new Object[filas][columnas + numOtherVar];
        for( int f = 0; f < filas; f++ )
            for( int c = 0; c < columnas; c++ )
                datos[f][c] = vista.entradaJTable.getValueAt( f, c );

        for( int f = 0; f < filas; f++ )
            for( int c = columnas; c < columnas + numOtherVar; c++ )
                datos[f][c] = new Double( 0 );

        // Nuevo modelo, establezco cabeceras, datos y tipos
        Class[] types = new Class[columnas + numOtherVar];
        for( int j = 0; j < columnas + numOtherVar; j++ )
        {
            if( j == 0 )
                types[j] = String.class;
            else if( j == 6 )
                types[j] = Integer.class;
            else
                types[j] = Double.class;
        }

        // getColumnClass decides which of the default editors and renderers set in configurartabla
        // apply to each column.
        vista.entradaJTable.setModel( new DefaultTableModel( datos, cabeceras )
        {
            @Override
            public Class getColumnClass( int columnIndex )
            {
                return types[columnIndex];
            }
        } );
        configurartabla();
        setPluginTransversalPolicy();
    }

    // Draws a 2-pixel dark grey border on whichever spinner gains focus.
    void jSpinnerFocusGained( FocusEvent evt )
    {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder( BorderFactory.createLineBorder( Color.DARK_GRAY, 2 ) );
    }

    // Restores the border captured in the constructor; both spinners get the same one.
    public void jSpinnerFocusLost( FocusEvent evt )
    {
        JSpinner fuente = (JSpinner) evt.getComponent();
        fuente.setBorder( bordeSpins );
    }

    // Builds the seven base headers, taking each from the external data when it is non-null and
    // non-empty and from the bundle otherwise. Extra-variable names are appended from index 7 when
    // getCabeceras_OtherVar returns any. Example: two extras with no external data give nine
    // headers, the last two being the bundle's extra-variable text followed by " 1" and " 2".
    private String[] GetCabeceras()
    {
        String[] tmp = getCabeceras_OtherVar();
        String[] cabeceras;
        if( tmp != null )
        {
            int cont = tmp.length;
            cabeceras = new String[7 + cont];
            System.arraycopy( tmp, 0, cabeceras, 7, cont );
        }
        else
            cabeceras = new String[7];

        if( datosExternos != null
                && datosExternos.get_id_Cabecera() != null
                && !datosExternos.get_id_Cabecera().equals( "" ) )
            cabeceras[0] = datosExternos.get_id_Cabecera();
        else
            cabeceras[0] = bundle.getString( "ind_id.Text" );

        if( datosExternos != null
                && datosExternos.get_P6_Cabecera() != null
                && !datosExternos.get_P6_Cabecera().equals( "" ) )
            cabeceras[1] = datosExternos.get_P6_Cabecera();
        else
            cabeceras[1] = bundle.getString( "ind_ION_P6.Text1" );

        if( datosExternos != null
                && datosExternos.get_PESC_Cabecera() != null
                && !datosExternos.get_PESC_Cabecera().equals( "" ) )
            cabeceras[2] = datosExternos.get_PESC_Cabecera();
        else
            cabeceras[2] = bundle.getString( "ind_ION_PESC.Text1" );

        if( datosExternos != null
                && datosExternos.get_PAG_Cabecera() != null
                && !datosExternos.get_PAG_Cabecera().equals( "" ) )
            cabeceras[3] = datosExternos.get_PAG_Cabecera();
        else
            cabeceras[3] = bundle.getString( "ind_ION_PAG.Text1" );

        if( datosExternos != null
                && datosExternos.get_PSB_Cabecera() != null
                && !datosExternos.get_PSB_Cabecera().equals( "" ) )
            cabeceras[4] = datosExternos.get_PSB_Cabecera();
        else
            cabeceras[4] = bundle.getString( "ind_ION_PSB.Text1" );

        if( datosExternos != null
                && datosExternos.get_PSE_Cabecera() != null
                && !datosExternos.get_PSE_Cabecera().equals( "" ) )
            cabeceras[5] = datosExternos.get_PSE_Cabecera();
        else
            cabeceras[5] = bundle.getString( "ind_ION_PSE.Text1" );

        if( datosExternos != null
                && datosExternos.get_nj_Cabecera() != null
                && !datosExternos.get_nj_Cabecera().equals( "" ) )
            cabeceras[6] = datosExternos.get_nj_Cabecera();
        else
            cabeceras[6] = bundle.getString( "ind_ION_nj.Text1" );

        return cabeceras;
    }

    // Returns null when the spinner is zero. Otherwise it returns the external extra-column
    // headers when data was loaded, or generated names numbered from 1. With external data, the
    // array length follows the external list rather than the spinner.
    protected String[] getCabeceras_OtherVar()
    {
        Privations_ION_Form_EM vista = getVista();
        int numOtherVar = (Integer) vista.jSpinner_NumOtherVar.getValue();

        if( numOtherVar > 0 )
        {
            if( datosExternos != null )
                return datosExternos.get_OtherVar_Cabecera().toArray( new String[0] );
            else
            {
                String[] nombres = new String[numOtherVar];

                for( int i = 0; i < numOtherVar; i++ )
                   nombres[i] = bundle.getString("ind_ION_OtherVar.Text1") + " " + (i + 1);

                return nombres;
            }
        }
        return null;
    }

    // The errors passed in are discarded; incomplete rows are dropped later by
    // botonCalcularActionPerformed.
    @Override
    protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> errores)
    {
        // No necesario
    }

    // Copies external data into the table and returns true in every case; the parameter is not
    // read. The row spinner is set to the data size before the loop writes rows 0 to tamano-1.
    // Null source values become null cells, which botonCalcularActionPerformed later drops with a
    // note. nj is written as Long and the other value columns as Double, parsed from the strings.
    @Override
    protected boolean setDatosFiltrados( boolean b )
    {
        Privations_ION_Form_EM vista = getVista();
        if( datosExternos != null )
        {
            ArrayList<String> listaId = datosExternos.get_id();
            ArrayList<String> listaP6 = datosExternos.get_P6();
            ArrayList<String> listaPESC = datosExternos.get_PESC();
            ArrayList<String> listaPAG = datosExternos.get_PAG();
            ArrayList<String> listaPSB = datosExternos.get_PSB();
            ArrayList<String> listaPSE = datosExternos.get_PSE();
            ArrayList<String> listanj = datosExternos.get_nj();

            // The size comes from the id list, so every other list must have at least that many
            // entries.
            int tamano = listaId.size();
            vista.jSpinner_NumDatos.setValue( tamano );
            for( int i = 0; i < tamano; i++ )
            {
                vista.entradaJTable.setValueAt( listaId.get( i ), i, 0 );
                if( listaP6.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Double( listaP6.get( i ) ), i, 1 );
                else
                    vista.entradaJTable.setValueAt( null, i, 1 );

                if( listaPESC.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Double( listaPESC.get( i ) ), i, 2 );
                else
                    vista.entradaJTable.setValueAt( null, i, 2 );

                if( listaPAG.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Double( listaPAG.get( i ) ), i, 3 );
                else
                    vista.entradaJTable.setValueAt( null, i, 3 );

                if( listaPSB.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Double( listaPSB.get( i ) ), i, 4 );
                else
                    vista.entradaJTable.setValueAt( null, i, 4 );

                if( listaPSE.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Double( listaPSE.get( i ) ), i, 5 );
                else
                    vista.entradaJTable.setValueAt( null, i, 5 );

                if( listanj.get( i ) != null )
                    vista.entradaJTable.setValueAt( new Long( listanj.get( i ) ), i, 6 );
                else
                    vista.entradaJTable.setValueAt( null, i, 6 );

            }

            String[] cabeceras;
            ArrayList<ArrayList<String>> listaOtherVar = datosExternos.get_OtherVar();
            if( listaOtherVar != null )
            {
                // Número de variables adicionales y sus valores en la tabla
                int othervar = listaOtherVar.size();
                // Extra variable i is written to column 7 + i for each row.
                vista.jSpinner_NumOtherVar.setValue( othervar );
                for( int i = 0; i < othervar; i++ )
                {
                    ArrayList<String> tmp = listaOtherVar.get( i );
                    for( int j = 0; j < tamano; j++ )
                    {
                        if( tmp.get( j ) != null )
                            vista.entradaJTable.setValueAt( new Double( tmp.get( j ) ), j, 7 + i );
                        else
                            vista.entradaJTable.setValueAt( null, j, 7 + i );
                    }
                }

                // GetCabeceras already ends with the extra names, and the copy writes cabeceras_ov
                // over that same tail, so the result lists the base headers and then the extra
                // ones.
                String[] cabeceras_v = GetCabeceras();
                String[] cabeceras_ov = getCabeceras_OtherVar();

                cabeceras = new String[cabeceras_v.length];
                System.arraycopy( cabeceras_v, 0, cabeceras, 0, cabeceras_v.length );
                System.arraycopy( cabeceras_ov, 0, cabeceras, cabeceras_v.length - cabeceras_ov.length, cabeceras_ov.length );

            }
            else
            {
                vista.jSpinner_NumOtherVar.setValue( 0 );
                cabeceras = GetCabeceras();
            }

            DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
            modelo.setColumnIdentifiers( cabeceras );

            // After loading, the table is reconfigured, the button shows its view text and both
            // spinners are disabled, which fixes the table's size until
            // botonLimpiarActionPerformed enables them again.
            configurartabla();
            vista.jButDefTablaDatos.setText(bundle.getString("JButtom_DataIn_Manual_Ver"));
            setPluginTransversalPolicy();

            vista.jSpinner_NumDatos.setEnabled( false );
            vista.jSpinner_NumOtherVar.setEnabled( false );
        }

        // true is returned even when there is no external data to copy.
        return true;
    }

    // Marks the data as automatically loaded, which adds the filter to the focus order, and
    // enables the filter panel and the alpha combo.
    @Override
    protected void trasCargarDatosEntradaAutomatica()
    {
        Privations_ION_Form_EM vista = getVista();
        isAutomatic = true;
        vista.filtro.setEnabled( true );
        vista.jComboBox_alpha.setEnabled( true );
    }

    // Without a main form the data object gets no progress bar or label; otherwise it reports
    // progress through the main form's widgets.
    @Override
    protected ComunDatosConFiltro crearNuevosDatos( PluginForm vista, RennevanForm formPral )
    {
        if( null == formPral )
            return new Privations_ION_Datos( vista, null, null );
        else
            return new Privations_ION_Datos( vista, formPral.getProgressBar(), formPral.getLabelProgreso() );
    }

    // Gives the superclass the form's filter panel.
    @Override
    protected JPanelFiltro getFiltro()
    {
        return getVista().filtro;
    }

    @Override
    protected void trasBorrarDatosExternos()
    {
        // No necesario
    }
}
