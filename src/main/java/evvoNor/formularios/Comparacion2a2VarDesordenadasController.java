/*
 * Drives a Swing form that compares health indices between pairs of classes. A table holds one row
 * per class with its name, an optional population column and one column per health variable,
 * filled by hand through an editing dialog or from the working file. The user picks one pair,
 * every class against a reference, or the cross product of two lists. calculaResultados turns
 * those pairs into a flat string matrix of ratios, differences and attributable-risk figures per
 * health variable, and presentaResultados walks that same matrix in the same row order to lay out
 * its tables. The flag vartamanoclases, the loaded data and the inherited resultados matrix are
 * shared across these steps, so calculation must run before presentation.
 */
package evvoNor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatos;
import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableModel;

import evvoNor.calculos.IndicesBasadosEnRangosCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.validadores.MedicionEnDesigualdadesEnSaludValidador;
import evvoNor.validadores.ValidadorMissings2a2;

/**
 * Relies on inherited members (resultados, formPral, archivoTrabajo, tablaTrabajo, mapaSeleccion
 * and the missing-data helpers such as filtrarListasSegunVariable) that are used below but not
 * declared here.
 */
class Comparacion2a2VarDesordenadasController extends ControlDeMissingsController {
    private ResourceBundle bundle = EvvoNorPlugin.bundle;
    
    //objeto principal de la clase
    private Comparacion2a2VarDesordenadasForm vista;

    // borde por defecto del Spinner
    private Border bordeSpins;
    
    // Lista de resultados
    ArrayList<String[][]> listaResultados;
    /**
     * Set only by the automatic load and cleared by Limpiar; when non-null its health headers name
     * the result columns, otherwise generic numbered names are used.
     */
    private MedicionEnDesigualdadesEnSaludDatos datosExternos;
    /**
     * Header names of the loaded health variables, passed to the validator; null after Limpiar and
     * until an automatic load assigns it.
     */
    private ArrayList<String> listaVSAL;
    
    /**
     * Dialog that hosts the editable copy of the data table. It is created only in
     * botonLimpiarActionPerformed, which disposes the previous one first, so the table-definition
     * button and mostrarFormularioConTablaDeDatos rely on Limpiar having run.
     */
    private TablasForm formTabla;
    
    /**
     * True when column 1 of the data table holds class populations. It shifts the health columns
     * one place right, makes column 1 a Long column, enables the weighted indices and selects
     * which risk overload is called. It starts false until Limpiar, the automatic load or the
     * checkbox sets it.
     */
    private boolean vartamanoclases;
    /**
     * Set true once data come from the working file or an accepted edit, and back to false by
     * Limpiar.
     */
    private boolean datosdefinidos;
    
    /** Crea el controlador del formulario de comparación 2 a 2 */
    Comparacion2a2VarDesordenadasController(Comparacion2a2VarDesordenadasForm vista, Frame vistaParent) {
        super(vista, vistaParent);
        this.vista = vista;
        
        // borde por defecto del Spinner
        bordeSpins = vista.jSpinnerUGD.getBorder();

        // At this point vartamanoclases is still false, so the default table gets Double zeros in
        // columns 1 and 2 rather than Long zeros in a population column.
        CrearTablapordefecto();
        
    }
    /**
	 * Evento de pulsar el botón Limpiar
	 */
    public void botonLimpiarActionPerformed() {
        // Dropping the loaded data makes later headers and results fall back to generic
        // health-variable names, and the validator receives a null list of names.
        listaVSAL = null;
        datosExternos = null;
        
        vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));
        
        // The previous editing dialog is disposed before being replaced, so only the new instance
        // remains in use.
        if (null != formTabla)
            formTabla.dispose();
        
        // The empty braces create an anonymous subclass; the sizes below fit the table panel
        // inside the dialog.
        formTabla = new TablasForm(vista,true, bundle.getString("TABLA DE DATOS")) {};
        formTabla.setSize(520,265);
        formTabla.jPanelTabla.setSize(490,177);
        
        
        // The spinners and the population checkbox are re-enabled here because an automatic load
        // or an accepted edit disables them to freeze the table shape.
        vista.jSpinnerUGD.setEnabled(true);
        vista.jSpinnerSalud.setEnabled(true);
        
        // The default shape is two classes and one health variable, the same shape
        // CrearTablapordefecto builds below.
        vista.jSpinnerUGD.setValue(2);
        vista.jSpinnerSalud.setValue(1);
        vista.jTFTasaPoblacional.setText("0");
        
		// All six index checkboxes start selected.
		vista.jCBCalcularCocienteTasasExtremas.setSelected(true);
        vista.jCBCalcularCocientePonderadoTasasExtremas.setSelected(true);
        vista.jCBCalcularDiferenciaTasaExtremas.setSelected(true);
        vista.jCBCalcularDiferenciaPonderadaTasaExtremas.setSelected(true);
        vista.jCBCalcularRiesgoPobRelativo.setSelected(true);
        vista.jCBRiesgoAtribuiblePoblacional.setSelected(true);
        
        
        
        // Returns to the all-versus-reference mode with empty combos and lists.
        CleanSettingsCompararGrupos();
        
        // The population column is on by default; the flag is set before CrearTablapordefecto so
        // that method writes Long zeros into column 1.
        vartamanoclases = true;
        datosdefinidos = false;
        
        vista.jChBTamano.setEnabled(true);
        vista.jChBTamano.setSelected(true);
        
        CrearTablapordefecto();
        
        // With a population column present the population-rate field is not used, so it and its
        // label are disabled.
        vista.jLTasaPoblacional.setEnabled(!vartamanoclases);
        vista.jTFTasaPoblacional.setEnabled(!vartamanoclases);
    }
    /**
	 * Asigna la política de entradas desde el teclado.
	 */
	public void setPluginTransversalPolicy() {
		
		// Components are added in tab order. Disabled spinners are skipped and only the controls
		// of the selected comparison mode are included, so this must be called again whenever
		// enablement or the mode changes. The 26 is only the initial capacity.
		Vector order = new Vector(26);
        if (vista.jSpinnerUGD.isEnabled()) order.add(vista.jSpinnerUGD);
		if (vista.jSpinnerSalud.isEnabled()) order.add(vista.jSpinnerSalud);
		order.add(vista.jBBotonAutomatico);
        order.add(vista.jButDefTablaDatos);
        order.add(vista.jCBCalcularCocienteTasasExtremas);
        order.add(vista.jCBCalcularCocientePonderadoTasasExtremas);
        order.add(vista.jCBCalcularDiferenciaTasaExtremas);
        order.add(vista.jCBCalcularDiferenciaPonderadaTasaExtremas);
        order.add(vista.jCBRiesgoAtribuiblePoblacional);
        order.add(vista.jCBCalcularRiesgoPobRelativo);
		if (vista.jRadioButtonTodosvsRef.isSelected()) 
        {
            order.add(vista.jRadioButtonTodosvsRef);
            order.add(vista.jComboBoxReferente);
        }
        if (vista.jRadioButtonG1vsG2.isSelected()) 
        {
            order.add(vista.jRadioButtonG1vsG2);
            order.add(vista.jComboBoxGrupo1);
            order.add(vista.jComboBoxGrupo2);
        }
        // In the multiple-groups mode the add and remove buttons are visited in this order; the
        // two lists themselves are not in the cycle.
        if (vista.jRadioButtonMultiplesGrupos.isSelected()) 
        {
            order.add(vista.jRadioButtonMultiplesGrupos);
            order.add(vista.jButtonAddAllG1);
            order.add(vista.jButtonRemoveAllG1);
            order.add(vista.jButtonAddAllG2);
            order.add(vista.jButtonRemoveItemG1);
            order.add(vista.jButtonRemoveAllG2);
            order.add(vista.jButtonRemoveItemG2);
            
        }
        order.add(vista.botonOcultar);
		order.add(vista.botonCalcular);
        order.add(vista.botonLimpiar);
        order.add(vista.botonCerrar);
		PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
		vista.setFocusTraversalPolicy(focuspolicy);
	}
	
	
	/**
	 * Evento de presionar el botón Calcular.
	 * @param evt ActionEvent
	 */
	
    public void botonCalcularActionPerformed(ActionEvent evt) {
		/* VALIDAR */
		
		MedicionEnDesigualdadesEnSaludValidador validador =
                (MedicionEnDesigualdadesEnSaludValidador) getPluginValidador(true, vista.entradaJTable);
		// Validation runs against the live data table with calcular set to true; what happens with
		// errors and results is left to the inherited presentaErrores_Resultados.
		presentaErrores_Resultados(validador);
        
        
    }
	
	
    
    /**
     * Obtiene los resultados del método actual.
     *
     * @return array de datos resultado de los cálculos
     */
    public String[][] calculaResultados()
    {
        // Populations stay empty when the table has no population column, and the calculator then
        // receives an empty copy.
        ArrayList<Long> poblaciones = new ArrayList<Long>();
        ArrayList<String> grupos = new ArrayList<String>();
        
        // One output column per health variable, after column 0, which holds the index label.
        int numeroVSAL = (Integer) vista.jSpinnerSalud.getValue();
        int numeroFilas = vista.entradaJTable.getRowCount();
        // Each entry is a two-element list holding the table row indices of the two classes
        // compared, found by name in column 0; only the block of a selected radio button fills it.
        ArrayList<ArrayList<Integer>> Comparaciones = new ArrayList<>();
        int Grupo1 = 0;
        int Grupo2 = 1;
        //extraigo los datos de la tabla
        for (int i = 0; i < numeroFilas; i++)
        {
            // Column 0 holds the class names searched with indexOf, so a duplicated name resolves
            // to its first row and a name not in the table gives -1.
            grupos.add((String) vista.entradaJTable.getValueAt(i, 0));
            if (vartamanoclases)
                poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));
        }
        int contadorCalculos = 0;
        int contadorpargrupos = 0;
        // A single pair built from the two combo selections.
        if (vista.jRadioButtonG1vsG2.isSelected())
        {
            contadorpargrupos = 1;
            
            Comparaciones.add(new ArrayList<Integer>() );
            Comparaciones.get(0).add(grupos.indexOf((String)vista.jComboBoxGrupo1.getSelectedItem()));
            Comparaciones.get(0).add(grupos.indexOf((String)vista.jComboBoxGrupo2.getSelectedItem()));
            
        }
        // One pair per table row, each against the reference, including the reference against
        // itself; pair order follows table row order, which presentaResultados relies on.
        if (vista.jRadioButtonTodosvsRef.isSelected())
        {
            contadorpargrupos = grupos.size();
            for (int i = 0; i < contadorpargrupos; i++)
            {
                Comparaciones.add(new ArrayList<Integer>() );
                Comparaciones.get(i).add(i);
                Comparaciones.get(i).add(grupos.indexOf((String)vista.jComboBoxReferente.getSelectedItem()));
            }
        }
        // Cross product of the two lists, with the first list outer and the second inner: lists
        // [A,B] and [C,D,E] give A-C, A-D, A-E, B-C, B-D, B-E, and presentaResultados rebuilds
        // this same order.
        if (vista.jRadioButtonMultiplesGrupos.isSelected()) 
        {
            
            DefaultListModel list1 = (DefaultListModel)vista.jListGrupo1.getModel();
            DefaultListModel list2 = (DefaultListModel)vista.jListGrupo2.getModel();
            
            contadorpargrupos = list1.size()*list2.size();
            int index = 0;
            for (int i = 0; i < list1.size(); i++) 
            {
                
                for (int j = 0; j < list2.size(); j++) 
                {
                    Comparaciones.add(new ArrayList<Integer>() );
                    Comparaciones.get(index).add(grupos.indexOf(list1.get(i)));
                    Comparaciones.get(index).add(grupos.indexOf(list2.get(j)));
                    index++;
                }
            }
            
        }
        
        boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
        boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
        boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
        boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
        boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
        boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
        
        
        
        // Counts the selected pairwise indices; each one is produced once per pair, while the two
        // risk indices are produced once per variable.
        if (opcionCalculoCocienteTasasExtremas)
        {
            contadorCalculos = contadorCalculos+1;
        }
        if (opcionCalculoDiferenciaTasaExtremas)
        {
            contadorCalculos = contadorCalculos+1;
        }
        if (opcionCalculoCocientePonderadoTasasExtremas)
        {
            contadorCalculos = contadorCalculos+1;
        }
        if (opcionCalculoDiferenciaPonderadaTasaExtremas)
        {
            contadorCalculos = contadorCalculos+1;
        }
        
        // Example: all-versus-reference with three classes, ratio and difference selected and
        // attributable risk selected gives 2*3+1 = 7 rows.
        contadorCalculos = contadorCalculos*contadorpargrupos;
        if (opcionCalculoRiesgoAtribuiblePoblacional)
            contadorCalculos =contadorCalculos +1;
        if (opcionCalculoRiesgoPobRelativo)
            contadorCalculos =contadorCalculos +1;
        
        // Column 0 holds the row label and column j+1 the value for health variable j; rows are
        // pair-major, with the pairwise indices first and the risk rows after them.
        resultados = new String[contadorCalculos][1+numeroVSAL];
        ArrayList<String> listaMensajes = new ArrayList<String>();
        //para cada columna de datos
        for (int j = 0; j < numeroVSAL; j++)
        {
            // The row counter restarts for each variable, so every variable fills the same rows in
            // the same order.
            contadorCalculos = 0;
            // This local list hides the field of the same name.
            ArrayList<Double> listaVSAL = new ArrayList<Double>();
            
            // Health variable j sits in table column j+1, or in j+2 when column 1 holds
            // populations.
            int index = 1;
            if (vartamanoclases)
                index = index +1;
            //extraigo los datos de una columna de la tabla
            for (int contador =0; contador < numeroFilas; contador++)
            {
                listaVSAL.add(
                        (Double) vista.entradaJTable.getValueAt(contador, j +index));
            }
            // listaPrincipal is the same list object as listaVSAL, not a copy, so whatever
            // filtrarListasSegunVariable does to that list reaches the calculator.
            ArrayList<Double> listaPrincipal = listaVSAL;
            // A shallow copy, so the filtering for one variable does not shrink the populations
            // reused for the next variable.
            @SuppressWarnings("unchecked")
            ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
            
            //elimino las filas con datos missing
            filtrarListasSegunVariable (listaVSAL, poblacionesTemp);
            //guardo el número de clases válidas de la variable
            guardarNumeroDeClasesValidas (j, listaVSAL);
            // Built per variable from that variable's values and its own copy of the populations.
            IndicesBasadosEnRangosCalculos calculos =
                    new IndicesBasadosEnRangosCalculos (listaPrincipal,
                    poblacionesTemp, null, 0);
            
            
            // Within a pair the order is ratio, weighted ratio, difference, weighted difference,
            // skipping unselected ones; presentaResultados reads the rows back in that order.
            for (int par = 0; par < contadorpargrupos; par++)
            {
                Grupo1 = Comparaciones.get(par).get(0);
                Grupo2 = Comparaciones.get(par).get(1);    
            
            
            if (opcionCalculoCocienteTasasExtremas)
            {
                resultados[contadorCalculos][0] = bundle.getString("COCIENTE DE TASAS ENTRE GRUPOS");
                double cocienteTasas = calculos.getCTEntreGrupos(Grupo1,Grupo2);
                // An infinite ratio is written as "-" and the column name is queued for the
                // message. A column is queued once per infinite value, so its name can appear more
                // than once.
                if (Double.compare(cocienteTasas, Double.POSITIVE_INFINITY)==0)
                {
                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    String mns = modelo.getColumnName(j+index);
                    listaMensajes.add(mns);
                    resultados[contadorCalculos][j+1] = "-";
                }
                else
                {
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(cocienteTasas);
                    
                }
                
                contadorCalculos++;
            }
            if (opcionCalculoCocientePonderadoTasasExtremas)
            {
                resultados[contadorCalculos][0] = bundle.getString("COCIENTE PONDERADO DE TASAS ENTRE GRUPOS");
                double cocienteTasas = calculos.getCPTEntreGrupos(Grupo1,Grupo2);
                if (Double.compare(cocienteTasas, Double.POSITIVE_INFINITY)==0)
                {
                    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
                    String mns = modelo.getColumnName(j+index);
                    listaMensajes.add(mns);
                    resultados[contadorCalculos][j+1] = "-";
                }
                else
                {
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(cocienteTasas);
                    
                }
                
                contadorCalculos++;
            }
            // Differences are formatted directly; only the two ratios get the infinity check.
            if (opcionCalculoDiferenciaTasaExtremas)
            {
                resultados[contadorCalculos][0] = bundle.getString("DIFERENCIA DE TASAS ENTRE GRUPOS");
                resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                        calculos.getDTEntreGrupos ( Grupo1,Grupo2));
                contadorCalculos++;
            }
            if (opcionCalculoDiferenciaPonderadaTasaExtremas)
            {
                resultados[contadorCalculos][0] = bundle.getString("DIFERENCIA PONDERADA DE TASAS ENTRE GRUPOS");
                resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                        calculos.getDPTEntreGrupos ( Grupo1,Grupo2));
                contadorCalculos++;
            }
            
            }
            // The rate defaults to 1 and is read from the text field only when ConfigurarDialogo
            // has enabled it, which happens when there is no population column and a risk index is
            // selected.
            double tasaPoblacional = 1;
            if (vista.jTFTasaPoblacional.isEnabled())
                tasaPoblacional = Double.parseDouble(getStringConvertibleDouble(vista.jTFTasaPoblacional.getText()));
            
            if (opcionCalculoRiesgoAtribuiblePoblacional)
            {
                // The reference combo's index is used as the class index; the load and edit
                // handlers fill the combos in table row order, so it points at the reference's
                // row. With populations the calculator uses them, otherwise it uses the entered
                // rate.
                int ind = vista.jComboBoxReferente.getSelectedIndex();
                resultados[contadorCalculos][0] = bundle.getString("RIESGO ATRIBUIBLE POBLACIONAL");
                if (vartamanoclases)
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                        calculos.getRAP_NO(ind));
                else
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                            calculos.getRAP_NO(ind,tasaPoblacional));
                
                contadorCalculos++;
            }
            if (opcionCalculoRiesgoPobRelativo)
            {
                int ind = vista.jComboBoxReferente.getSelectedIndex();
                resultados[contadorCalculos][0] = bundle.getString("RIESGO ATRIBUIBLE POBLACIONAL RELATIVO (%)");
                if (vartamanoclases)
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                        calculos.getRAP_R_NO(ind));
                else
                    resultados[contadorCalculos][j+1] = Formateador.formatoDecimales3.format(
                            calculos.getRAP_R_NO(ind, tasaPoblacional));
                contadorCalculos++;
            }
        }
        // After all variables, a single informational dialog lists the columns that produced an
        // infinite ratio.
        if (listaMensajes.size() > 0)
        {
            String mensaje = "<html>" +
                    bundle.getString("NO SE PUEDE CALCULAR EL COCIENTE DE TASAS EXTREMAS PORQUE SE PRODUCE UNA DIVISION ENTRE CERO EN:") +
                    "<ul>";
            for (String elemento : listaMensajes)
            {
                mensaje += "<li>" + elemento + "</li>";
            }
            mensaje += "</ul></html>";
            JOptionPane.showMessageDialog(vista, mensaje,"Rennevan",JOptionPane.INFORMATION_MESSAGE);
             
        }

        
        return resultados;
    }
	/**
	 * Método de mostrar resultados: título, datos e índices.
	 */
	public void presentaResultados() {
		
		Presentador presentadora = new Presentador(formPral);
        presentadora.setMetodo("IndicesBasadosEnRangos");
        
        presentadora.presentaTitulo(vista.titulo);
        
        // The working file, table and selection map are inherited; the three labels name the roles
        // of class identifier, optional class size and health variables.
        presentadora.presentaInfoArchivo(archivoTrabajo,
                        tablaTrabajo,
                        mapaSeleccion,
                        new String[] {
            bundle.getString("LabelIdentificadordeclase.Text"),
            bundle.getString("LabelTamanodelasclasesOpcional.Text"),
            bundle.getString("LabelVariablesSalud.Text")});
        
        presentadora.insertaCadena(bundle.getString("DATOS:") ,"Tahoma", 12,Color.BLACK,true,false,false);
        presentadora.insertaCadena( "                  ", "Tahoma" ,12, Color.BLACK, false,false,false);
        
        // Two fixed fields (class count and health-variable count), plus one for the comparison
        // mode when its panel is enabled and one for the rate when its field is enabled; names and
        // values are filled in the same order so they line up.
        int numeroCampos = 2;
        if (vista.jTFTasaPoblacional.isEnabled())
            numeroCampos += 1;
        if (vista.jPanelComparaciones.isEnabled())
            numeroCampos += 1;
        String [] nombre_Campos=new String[numeroCampos];
        
        int ind = 0;
        nombre_Campos[ind++]=bundle.getString("LabelNumerodeclase.Text");
        nombre_Campos[ind++]=bundle.getString("LabelNumerovariablesdesalud.Text");
        
         if (vista.jPanelComparaciones.isEnabled())
            nombre_Campos[ind++]=bundle.getString("TituloBorderGruposaComparar")+":"; 
         if (vista.jTFTasaPoblacional.isEnabled())
            nombre_Campos[ind++]=bundle.getString("LabelTasa.Text")+":";
        
              
        String [] valor_Campos=new String[numeroCampos];
        
        ind = 0;
        valor_Campos[ind++]=((Integer) vista.jSpinnerUGD.getValue()).toString();
        valor_Campos[ind++]=((Integer) vista.jSpinnerSalud.getValue()).toString();
        
        // These collections repeat the pair order used by calculaResultados and drive the result
        // layouts below.
        int contadorpargrupos = 0;
        ArrayList<String> VarNames = new ArrayList<String>();
        String Comparaciones = "";
        ArrayList<String> Grupos1 = new ArrayList<String>();
        ArrayList<String> Grupos2 = new ArrayList<String>();
        ArrayList<String> VarNames2 = new ArrayList<String>();
        if (vista.jPanelComparaciones.isEnabled())
        {
            String Referente = "";
            if (vista.jRadioButtonG1vsG2.isSelected()) 
            {
                Comparaciones = MessageFormat.
                        format(bundle.getString("LabelGrupo1vsGrupo2Resultados.Text"), 
                        (String)vista.jComboBoxGrupo1.getSelectedItem(), 
                        (String)vista.jComboBoxGrupo2.getSelectedItem());
                contadorpargrupos = 1;
            }
            
            
            if (vista.jRadioButtonTodosvsRef.isSelected()) 
            {
                // Every table row becomes a result row, in table order, matching the pairs built
                // in calculaResultados.
                contadorpargrupos = vista.entradaJTable.getRowCount();
                Referente = (String) vista.jComboBoxReferente.getSelectedItem();
                for (int i = 0; i < contadorpargrupos; i++) {
                    VarNames.add((String) vista.entradaJTable.getValueAt(i, 0));
                }
                
                Comparaciones = bundle.getString("LabelTodosvsReferente") + " (" + Referente + ")";
            }
            
            // Grupos1 and Grupos2 receive the pairs in the same first-outer, second-inner order as
            // calculaResultados; VarNames gets the first list (matrix rows) and VarNames2 the
            // second (matrix columns).
            if (vista.jRadioButtonMultiplesGrupos.isSelected()) 
            {
                DefaultListModel list1 = (DefaultListModel)vista.jListGrupo1.getModel();
                DefaultListModel list2 = (DefaultListModel)vista.jListGrupo2.getModel();
                Comparaciones = "";
                for (int i = 0; i < list1.size(); i++) {
                    VarNames.add((String) list1.get(i));

                    for (int j = 0; j < list2.size(); j++) {
                        if (Comparaciones.equalsIgnoreCase(""))
                            Comparaciones = "(";
                        else Comparaciones += " , ";
                        Comparaciones += list1.get(i) + "-" + list2.get(j);
                        Grupos1.add((String) list1.get(i));
                        Grupos2.add((String) list2.get(j));
                    }
                }
                for (int i= 0; i < list2.size(); i++ )
                    VarNames2.add((String) list2.get(i));
                Comparaciones += ")";
                contadorpargrupos = list1.size() * list2.size();
                // The pair text built above is replaced by the plain mode label, so only the label
                // reaches the data block.
                Comparaciones = bundle.getString("LabelM\u00FAltiplesGrupos");
            }
            valor_Campos[ind++]=Comparaciones;
        }
        if (vista.jTFTasaPoblacional.isEnabled())
            valor_Campos[ind++]=vista.jTFTasaPoblacional.getText();
        
		presentadora.presentaDatos(nombre_Campos,valor_Campos,500,1500);
        
        presentadora.insertaSalto();
        presentadora.insertaSalto();
    
        presentadora.insertaCadena(bundle.getString("RESULTADOS:"),"Tahoma",12,Color.BLACK,true,false,false);
        presentadora.insertaSalto();
        
        // One pair: resultados is printed unchanged, one column per health variable.
        if (vista.jRadioButtonG1vsG2.isSelected())
        {
            int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();

            String [] cbs = new String[1+numeroVariablesSalud];
            int [] anchos = new int[1+numeroVariablesSalud];
            cbs[0] = bundle.getString("ÍNDICE");
            anchos[0] = 300;
            for (int i = 0; i < numeroVariablesSalud; i++) 
            {
                // A null datosExternos, or a header list shorter than the variable count, falls
                // back to a generic numbered name.
                try {

                    cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
                } catch (NullPointerException ex) {
                    cbs[i + 1] = 
                            bundle.getString("SALUD") + " " + (i + 1);
                } catch (IndexOutOfBoundsException ex) {
                    cbs[i + 1] = 
                            bundle.getString("SALUD") + " " + (i + 1);
                }
                anchos[i + 1] = 70;
            }

            
            presentadora.construyeCabecerasResultados ( cbs, anchos);
            presentadora.construyeValoresResultados(resultados,anchos);

            presentadora.insertaCadena( "                  ", "Tahoma" ,12, Color.BLACK, false,false,false);
            presentadora.presentaResultados();
            presentadora.insertaSalto();
            presentadora.insertaSalto();
        }
        
        
        if (vista.jRadioButtonTodosvsRef.isSelected())
        {
            
            int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
            
            
            int contadorCalculos = 0;
            boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
            boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
            // The weighted options count only when enabled and selected; this agrees with
            // calculaResultados because ConfigurarDialogo unselects them whenever it disables
            // them.
            boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled() && vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
            boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isEnabled() && vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
            boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
            boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
            
            if (opcionCalculoCocienteTasasExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoDiferenciaTasaExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoCocientePonderadoTasasExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            // Header order is ratio, weighted ratio, difference, weighted difference, the order in
            // which the rows were written.
            String[] IndiceName = new String[contadorCalculos];
            int index = 0;
            if (opcionCalculoCocienteTasasExtremas) {
                IndiceName[index++] = bundle.getString("COCIENTE");
            }
            if (opcionCalculoCocientePonderadoTasasExtremas) {
                IndiceName[index++] = bundle.getString("COCIENTE PONDERADO");
            }
            if (opcionCalculoDiferenciaTasaExtremas) {
                IndiceName[index++] = bundle.getString("DIFERENCIA");
            }
            if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
                IndiceName[index++] = bundle.getString("DIFERENCIA PONDERADA");
            }
            // One block per health variable: a class-by-index table followed by a risk table.
            for (int sal = 0; sal < numeroVariablesSalud; sal++) 
            {
                int newindex = 0;
                String[] cbs = new String[1 + contadorCalculos];
                int[] anchos = new int[1 + contadorCalculos];
                
                String[][] ResultadosFormateados = new String[contadorpargrupos][1 + contadorCalculos];
                cbs[0] = bundle.getString("GRUPO");
                anchos[0] = 120;
                
                for (int j = 0; j < contadorCalculos; j++) {
                    cbs[j+1] = IndiceName[j];
                    anchos[j+1] = 150;
                }
                for (int i = 0; i < contadorpargrupos; i++) {
                    ResultadosFormateados[i][0] = VarNames.get(i);
                }
                
                String varsaludname = "";
                // Only a null datosExternos is caught here.
                try {

                    varsaludname = datosExternos.getCabecerasVSAL().get(sal);
                } catch (NullPointerException ex) {
                    varsaludname = 
                             bundle.getString("SALUD") + " " + (sal + 1);
                }


                presentadora.insertaSalto();
                presentadora.insertaTabulación();
                presentadora.insertaCadena(bundle.getString("LabelVariableSalud.Text") 
                        + ": " + varsaludname + "\n", "Tahoma", 12, Color.BLACK, true, false, false);
                    
                presentadora.insertaSalto();

                // resultados rows are pair-major, so one running counter fills one class row at a
                // time; with three classes and two indices, rows 0-1 go to the first class, 2-3 to
                // the second and 4-5 to the third.
                for (int k = 0; k < contadorpargrupos; k++) {
                    for (int j = 0; j < contadorCalculos; j++) {
                        ResultadosFormateados[k][j + 1] = resultados[newindex++][sal+1];
                    }
                }

                // The pairwise table is shown only while the comparison panel is enabled.
                if (vista.jPanelComparaciones.isEnabled()) {
                    presentadora.construyeCabecerasResultados(cbs, anchos);
                    presentadora.construyeValoresResultados(ResultadosFormateados, anchos);
            
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
            
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            

                int otrocontadorCalculos = 0;
                if (opcionCalculoRiesgoAtribuiblePoblacional)
                    otrocontadorCalculos++;
                if (opcionCalculoRiesgoPobRelativo)
                    otrocontadorCalculos++;
                
                String [][]ResultadosRiesgosFormateados = new String [otrocontadorCalculos][2];
                if (otrocontadorCalculos>0)
                {
                    String [] cbsriesgo = new String[2];
                    int [] anchosriesgo = new int[2];
                    cbsriesgo[0] = bundle.getString("ÍNDICE");
                    anchosriesgo[0] = 270;
                
                    cbsriesgo[1] = varsaludname;
                    anchosriesgo[1] = 70;
                    // Risk rows start right after the pairwise block; in the seven-row example
                    // above they start at row 2*3 = 6, and their labels are read from column 0.
                    int indexriesgo = contadorCalculos*contadorpargrupos;
                    for (int j=0; j < otrocontadorCalculos; j++)
                    {
                        ResultadosRiesgosFormateados[j][0] = resultados[indexriesgo] [0];
                        ResultadosRiesgosFormateados[j][1] = resultados[indexriesgo++] [sal+1];
                    }
                
                    presentadora.construyeCabecerasResultados ( cbsriesgo, anchosriesgo);
                    presentadora.construyeValoresResultados(ResultadosRiesgosFormateados,anchosriesgo);
            
                    presentadora.insertaCadena( "                  ", "Tahoma" ,12, Color.BLACK, false,false,false);
                    presentadora.presentaResultados();

                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
            
        }
        
        
        // Results are shown as matrices, one per selected index, with the first-list classes as
        // rows and the second-list classes as columns.
        if (vista.jRadioButtonMultiplesGrupos.isSelected())
        {
            int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();
            
            
            boolean opcionCalculoCocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
            boolean opcionCalculoDiferenciaTasaExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
            boolean opcionCalculoCocientePonderadoTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isEnabled() && vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
            boolean opcionCalculoDiferenciaPonderadaTasaExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isEnabled() && vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
            boolean opcionCalculoRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
            boolean opcionCalculoRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
            
            int contadorCalculos = 0;
            if (opcionCalculoCocienteTasasExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoDiferenciaTasaExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoCocientePonderadoTasasExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
                contadorCalculos = contadorCalculos + 1;
            }
            
            // Column 0 is the class name column; the other headers are the second-list names in
            // list order.
            String[] cbs = new String[1 + VarNames2.size()];
            int[] anchos = new int[1 + VarNames2.size()];
            
            cbs[0] = bundle.getString("GRUPO");
            anchos[0] = 120;
            for (int i = 0; i < VarNames2.size(); i++) {
                cbs[i+1] = VarNames2.get(i);
                anchos[i+1] = 120;
            }
            String varsaludname = "";
            for (int i = 0; i < numeroVariablesSalud; i++) 
            {
                try {

                    varsaludname = datosExternos.getCabecerasVSAL().get(i);
                } catch (NullPointerException ex) {
                    varsaludname = bundle.getString("SALUD ") + (i+1);
                } 
                catch (IndexOutOfBoundsException ex) {
                    varsaludname = bundle.getString("SALUD ") + (i+1);
                } 


                presentadora.insertaSalto();
                presentadora.insertaTabulación();
                presentadora.insertaCadena(bundle.getString("LabelVariableSalud.Text") 
                        + ": " + varsaludname + "\n", "Tahoma", 12, Color.BLACK, true, false, false);
                    
                presentadora.insertaSalto();
                
                // Column 0 of each matrix holds the first-list class name for that row.
                String[][] Cocientes = new String [VarNames.size()][1+VarNames2.size()];
                String[][] CocientesP = new String [VarNames.size()][1+VarNames2.size()];
                String[][] Diferencias = new String [VarNames.size()][1+VarNames2.size()];
                String[][] DiferenciasP = new String [VarNames.size()][1+VarNames2.size()];
                
                for (int v = 0; v < VarNames.size(); v++) {
                        
                    Cocientes[v][0] = VarNames.get(v);
                    CocientesP[v][0] = VarNames.get(v);
                    Diferencias[v][0] = VarNames.get(v);
                    DiferenciasP[v][0] = VarNames.get(v);
                }
               
                
                // Walks the pairs in calculaResultados order; indexOf finds the matrix row and
                // column, and the +1 skips the label column. With lists [A,B] and [C,D,E], pair
                // B-D is the fifth pair and lands in row 1, column 2.
                int index = 0;
                for (int j = 0; j < contadorpargrupos; j++) {
                    int index1 = VarNames.indexOf(Grupos1.get(j));
                    int index2 = VarNames2.indexOf(Grupos2.get(j))+1;
                    
                    // One shared counter consumes the selected indices of a pair in ratio,
                    // weighted ratio, difference, weighted difference order, matching how
                    // calculaResultados wrote them.
                    if (opcionCalculoCocienteTasasExtremas) {
                        Cocientes[index1][index2] = resultados[index++][i+1];
                        
                    }
                    if (opcionCalculoCocientePonderadoTasasExtremas) {
                        CocientesP[index1][index2] = resultados[index++][i+1];
                    }
                    if (opcionCalculoDiferenciaTasaExtremas) {
                        Diferencias[index1][index2] = resultados[index++][i+1];
                    }
                    if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
                        DiferenciasP[index1][index2] = resultados[index++][i+1];
                    }
                    
                }
                
                if (opcionCalculoCocienteTasasExtremas) {
                    presentadora.insertaTabulación();
                    presentadora.insertaCadena(bundle.getString("LabelCocientedeTasas.Text") + "\n\n", "Tahoma", 12, Color.BLACK,
                    false , true, false);
            
                    presentadora.construyeCabecerasResultados(cbs, anchos );
                    presentadora.construyeValoresResultados(Cocientes, anchos);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                if (opcionCalculoCocientePonderadoTasasExtremas) {
                    presentadora.insertaSalto();
                    presentadora.insertaTabulación();
                    presentadora.insertaCadena(bundle.getString("LabelCocientePonderadodeTasas.Text") + "\n\n", "Tahoma", 12, Color.BLACK,
                    false, true, false);
            
                    presentadora.construyeCabecerasResultados(cbs, anchos );
                    presentadora.construyeValoresResultados(CocientesP, anchos);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                
                if (opcionCalculoDiferenciaTasaExtremas) {
                    presentadora.insertaSalto();
                    presentadora.insertaTabulación();
                    presentadora.insertaCadena(bundle.getString("LabelDiferenciadeTasas.Text") + "\n\n", "Tahoma", 12, Color.BLACK,
                    false, true, false);
            
                    presentadora.construyeCabecerasResultados(cbs, anchos );
                    presentadora.construyeValoresResultados(Diferencias, anchos);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                if (opcionCalculoDiferenciaPonderadaTasaExtremas) {
                    presentadora.insertaSalto();
                    presentadora.insertaTabulación();
                    presentadora.insertaCadena(bundle.getString("LabelDiferenciaPonderadadeTasas.Text") + "\n\n", "Tahoma", 12, Color.BLACK,
                    false, true, false);
            
                    presentadora.construyeCabecerasResultados(cbs, anchos );
                    presentadora.construyeValoresResultados(DiferenciasP, anchos);
                    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
                    presentadora.presentaResultados();
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
                
                // Risk rows, when present, follow the pairwise block at
                // contadorCalculos*contadorpargrupos and are printed as a two-column index and
                // value table.
                if (opcionCalculoRiesgoAtribuiblePoblacional || opcionCalculoRiesgoPobRelativo) {
                    int otrocontadorCalculos = 0;
                    if (opcionCalculoRiesgoAtribuiblePoblacional) {
                        otrocontadorCalculos++;
                    }
                    if (opcionCalculoRiesgoPobRelativo) {
                        otrocontadorCalculos++;
                    }
                    String[] cbsriesgo = new String[2];
                    int[] anchosriesgo = new int[2];
                    cbsriesgo[0] = bundle.getString("ÍNDICE");
                    anchosriesgo[0] = 240;
                
                    try {
                        cbsriesgo[1] = datosExternos.getCabecerasVSAL().get(i);
                    } catch (NullPointerException ex) {
                        cbsriesgo[1] = bundle.getString("SALUD ") + (i + 1);
                    }
                    anchosriesgo[1] = 70;
                    String[][] ResultadosFormateados = new String[otrocontadorCalculos][2];
                    int indexriesgo = contadorCalculos * contadorpargrupos;
                    for (int j = 0; j < otrocontadorCalculos; j++) {
                        ResultadosFormateados[j][0] = resultados[indexriesgo][0];
                        ResultadosFormateados[j][1] = resultados[indexriesgo++][i + 1];
                    }
                    presentadora.insertaSalto();
                    presentadora.insertaTabulación();
                    presentadora.insertaCadena(bundle.getString("LabelRiesgoAtribuible.Text") + "\n\n", 
                                "Tahoma", 12, Color.BLACK, false, true, false);
                    presentadora.construyeCabecerasResultados ( cbsriesgo, anchosriesgo);
                    presentadora.construyeValoresResultados(ResultadosFormateados, anchosriesgo);
            
                    presentadora.insertaCadena( "                  ", "Tahoma" ,12, Color.BLACK, false,false,false);
                    presentadora.presentaResultados();
            
                    presentadora.insertaSalto();
                    presentadora.insertaSalto();
                }
            }
        }

        presentadora = null;
	}
	
	
	/**
     * Evento de presionar el botón Automatico. Del archivo de trabajo selecciona las variables necesarias para este análisis.
     */
    
    public void botonAutomaticoActionPerformed(ActionEvent evt){
        // Any earlier load is cleared before reading; the progress bar and label are used only
        // when a main form exists.
        datosExternos = null;
        if (null == formPral)
            datosExternos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, false, false, true);
        else
            datosExternos =
                new MedicionEnDesigualdadesEnSaludDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso(), false, false, true);
        
        // Returns without changing the form when the inherited check rejects the loaded data.
        if (!comprobarDatosExternos(datosExternos))
            return;
        
        ArrayList<String> listaUGD = datosExternos.getUGD();
        ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
        // A null population list from the file turns the population column off.
        vartamanoclases = (listaPoblaciones != null);
        int tamanoPoblaciones = listaUGD.size();
        listaVSAL = datosExternos.getCabecerasVSAL();
        
        int numVSAL = datosExternos.getCabecerasVSAL().size();
        
        vista.jSpinnerSalud.setValue(numVSAL);
        vista.jSpinnerUGD.setValue(listaUGD.size());
        
        // The spinners and checkbox are disabled so the loaded table's shape cannot be changed by
        // hand; selectTamano then skips its rebuild.
        vista.jSpinnerUGD.setEnabled(false);
        vista.jSpinnerSalud.setEnabled(false);
        
        vista.jChBTamano.setSelected(vartamanoclases);
        vista.jChBTamano.setEnabled(false);
        
        
        int numcol = numVSAL +1;
        int index = 0;
        if (vartamanoclases)
            numcol++;
        
        // CrearTabla sizes the new table from the spinner values and the flag set above, and the
        // loops below overwrite its default cells.
        CrearTabla();
        
        index = 1;
        if (vartamanoclases)
            index++;
        
        for (int i = 0; i < listaUGD.size(); i++)
        {
            vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
            if (vartamanoclases)
            {
                // Populations are converted to Long, dropping any fraction, to match the Long
                // class of column 1; a missing value stays null.
                Long valorPoblacion = (listaPoblaciones.get(i) == null) ? null : listaPoblaciones.get(i).longValue() ;
                vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
            }
        }
        
        
        index = 1;
        if (vartamanoclases)
            index++;
        
        // Health variable j goes to column j+1, or to j+2 when there are populations.
        for (int j = 0; j < numVSAL; j++)
        {
            for (int i = 0; i < tamanoPoblaciones; i++)
                vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + index);
        }
        
        datosdefinidos = true;
        
        // The option checkboxes are adjusted to the new population flag before the traversal order
        // is rebuilt.
        ConfigurarDialogo();
        vista.jButDefTablaDatos.setText(bundle.getString("LabelVer.Text"));
        setPluginTransversalPolicy();
        
        String Reference = "";
        String Grupo1 = "";
        String Grupo2 = "";
        ArrayList<String> Grupos1 = new ArrayList<>();
        ArrayList<String> Grupos2 = new ArrayList<>();
        ArrayList<String> NewVar = new ArrayList<>();
        
        // The current reference, pair and list contents are remembered before the combos and lists
        // are emptied, so choices that still name an existing class can be restored.
        Reference = (String)vista.jComboBoxReferente.getSelectedItem();
        Grupo1 = (String)vista.jComboBoxGrupo1.getSelectedItem();
        Grupo2 = (String)vista.jComboBoxGrupo2.getSelectedItem();
        DefaultListModel list1 = (DefaultListModel)vista.jListGrupo1.getModel();
        DefaultListModel list2 = (DefaultListModel)vista.jListGrupo2.getModel();
        for (int i = 0; i < list1.size(); i++) 
        {
            Grupos1.add((String)list1.get(i));
        }
        for (int i = 0; i < list2.size(); i++) 
        {
            Grupos2.add((String)list2.get(i));
        }
        
        CleanCompararComboBox();
        RemoveAllGroups(1);
        RemoveAllGroups(2);
        for (int i = 0; i < listaUGD.size(); i++) 
        {
            vista.jComboBoxReferente.addItem(listaUGD.get(i));
            vista.jComboBoxGrupo1.addItem(listaUGD.get(i));
            vista.jComboBoxGrupo2.addItem(listaUGD.get(i));
            NewVar.add(listaUGD.get(i));
        }
        // JComboBox keeps its current selection when a non-editable combo is given a value that is
        // not among its items.
        if (Reference != null)
        {
            
                vista.jComboBoxReferente.setSelectedItem(Reference);
        }
        
        if (Grupo1 != null)
        {
            
                vista.jComboBoxGrupo1.setSelectedItem(Grupo1);
        }
        
        if (Grupo2 != null)
        {
            
                vista.jComboBoxGrupo2.setSelectedItem(Grupo2);
        }
        DefaultListModel newlist1 = new DefaultListModel();
        DefaultListModel newlist2 = new DefaultListModel();
        
        // Only remembered list entries whose names exist in the new data are kept, in their old
        // order.
        for (int i = 0; i < Grupos1.size(); i++) 
        {
            if (NewVar.indexOf(Grupos1.get(i)) != -1)
                newlist1.addElement(Grupos1.get(i));
        }
        for (int i = 0; i < Grupos2.size(); i++) 
        {
            if (NewVar.indexOf(Grupos2.get(i)) != -1)
                newlist2.addElement(Grupos2.get(i));
        }
        // New models replace the old ones rather than being cleared.
        vista.jListGrupo1.setModel( newlist1 );
        vista.jListGrupo2.setModel( newlist2 );
        
        // Called again because the combos and lists changed after the first call.
        setPluginTransversalPolicy();
         
    }
	
	
	
	/**
	 * Opens the editing dialog on a snapshot of the table; if the edit is accepted, it copies the
	 * edits back and rebuilds the group choices the same way the automatic load does.
	 */
	void jButDefTablaDatosActionPerformed(ActionEvent evt)
    {                                          
        // obtener los datos de la tabla 
        Object []cabecerasEnTabla=EdicionDeTablaDeDatos.getCabecerasEnTabla(vista.entradaJTable);
        // The snapshot is kept so the table can be restored when the dialog is cancelled.
        Object [][]datosEnTabla=EdicionDeTablaDeDatos.getDatosActualesEnTabla(vista.entradaJTable);
        
        // representar la información en una tabla del formulario
        JTable tablaObtenida=mostrarFormularioConTablaDeDatos(cabecerasEnTabla, datosEnTabla);
        // The row count is read from the main table, and the combos below are filled from that
        // many rows after the edited values are copied in.
        int numFilas = vista.entradaJTable.getRowCount();
        
        String Reference = "";
        String Grupo1 = "";
        String Grupo2 = "";
        ArrayList<String> Grupos1 = new ArrayList<>();
        ArrayList<String> Grupos2 = new ArrayList<>();
        ArrayList<String> NewVar = new ArrayList<>();
        
        Reference = (String)vista.jComboBoxReferente.getSelectedItem();
        Grupo1 = (String)vista.jComboBoxGrupo1.getSelectedItem();
        Grupo2 = (String)vista.jComboBoxGrupo2.getSelectedItem();
        DefaultListModel list1 = (DefaultListModel)vista.jListGrupo1.getModel();
        DefaultListModel list2 = (DefaultListModel)vista.jListGrupo2.getModel();
        for (int i = 0; i < list1.size(); i++) 
        {
            Grupos1.add((String)list1.get(i));
        }
        for (int i = 0; i < list2.size(); i++) 
        {
            Grupos2.add((String)list2.get(i));
        }
        
        // mostrarFormularioConTablaDeDatos ya ha mostrado la tabla del formulario
        if (!formTabla.isAceptado()){
            // el usuario no acepta los cambios
            // restaurar la tabla de datos como estaba previamente
            EdicionDeTablaDeDatos.introducirDatosEnTabla(datosEnTabla, vista.entradaJTable);
        }else{
            // el usuario acepta las modificaciones realizadas
            // se debe copiar los nuevos valores a la tabla de Trabajo
            
            vista.jSpinnerUGD.setEnabled(false);
            // Hand-defined data also freeze the table shape, so the spinners and population
            // checkbox are disabled.
            vista.jSpinnerSalud.setEnabled(false);
            vista.jChBTamano.setEnabled(false);
            EdicionDeTablaDeDatos.copiarValoresDeTablaEnTablaDestino(tablaObtenida, vista.entradaJTable);

            
            CleanCompararComboBox();
            RemoveAllGroups(1);
            RemoveAllGroups(2);
            
            for ( int i = 0; i < numFilas; i++)
            {
                // Names are read with toString after the copy, so the combos show the edited
                // names.
                vista.jComboBoxGrupo1.addItem(vista.entradaJTable.getValueAt(i, 0).toString()); 
                vista.jComboBoxGrupo2.addItem(vista.entradaJTable.getValueAt(i, 0).toString());
                vista.jComboBoxReferente.addItem(vista.entradaJTable.getValueAt(i, 0).toString());
                NewVar.add(vista.entradaJTable.getValueAt(i, 0).toString());
                
            }
            if (Reference != null)
            {
                
                    vista.jComboBoxReferente.setSelectedItem(Reference);
            }
        
            if (Grupo1 != null)
            {
                
                    vista.jComboBoxGrupo1.setSelectedItem(Grupo1);
            }
        
            if (Grupo2 != null)
            {
                
                    vista.jComboBoxGrupo2.setSelectedItem(Grupo2);
            }
            DefaultListModel newlist1 = new DefaultListModel();
            DefaultListModel newlist2 = new DefaultListModel();
        
            for (int i = 0; i < Grupos1.size(); i++) 
            {
                if (NewVar.indexOf(Grupos1.get(i)) != -1)
                    newlist1.addElement(Grupos1.get(i));
            }
            for (int i = 0; i < Grupos2.size(); i++) 
            {
                if (NewVar.indexOf(Grupos2.get(i)) != -1)
                    newlist2.addElement(Grupos2.get(i));
            }
            
            
            vista.jListGrupo1.setModel( newlist1 );
            vista.jListGrupo2.setModel( newlist2 );
            
            vista.jButDefTablaDatos.setText(bundle.getString("VER"));
            datosdefinidos = true;
            
        }
        // The traversal order is rebuilt whether or not the edit was accepted.
        setPluginTransversalPolicy();
    }
    
    void jCBAgruparPorItemStateChanged(ItemEvent evt) {
        // A change in this item changes which controls are in the tab cycle, so the order is
        // rebuilt.
        setPluginTransversalPolicy();
    }

	void jSpinnerFocusGained(FocusEvent evt) {
		// Highlights the focused spinner with a thick dark border; jSpinnerFocusLost restores the
		// border saved from jSpinnerUGD in the constructor, which is used for both spinners.
		JSpinner fuente= (JSpinner) evt.getComponent(); 
        fuente.setBorder( BorderFactory.createLineBorder( Color.DARK_GRAY, 2));
	}

	public void jSpinnerFocusLost(FocusEvent evt) {
		JSpinner fuente= (JSpinner) evt.getComponent(); 
        fuente.setBorder(bordeSpins);
	}
    void jSpinnerSaludStateChanged(ChangeEvent evt) {
        // Rebuilding replaces the table model, so any values typed in are reset to the defaults.
        CrearTabla();
        setPluginTransversalPolicy();
    }
    void jSpinnerUGDStateChanged(ChangeEvent evt) {
        CrearTabla();
        setPluginTransversalPolicy();
    }
    
    
	void jRBOrdenatemStateChanged(ItemEvent evt) {
		setPluginTransversalPolicy();
	}

	public void jRBKeyPressed(KeyEvent evt) {
		setPluginTransversalPolicy();
	}

	/**
	 * Collects the selected indices, a pair count, the population rate and the class identifiers,
	 * and hands them to MedicionEnDesigualdadesEnSaludValidador together with the table to check.
	 */
	private PluginValidador getPluginValidador(boolean calcular, JTable tabladatos) {
                
                
                boolean cocienteTasasExtremas = vista.jCBCalcularCocienteTasasExtremas.isSelected();
                boolean cocientePTasasExtremas = vista.jCBCalcularCocientePonderadoTasasExtremas.isSelected();
                boolean calcularDiferenciasExtremas = vista.jCBCalcularDiferenciaTasaExtremas.isSelected();
                boolean calcularDiferenciasPExtremas = vista.jCBCalcularDiferenciaPonderadaTasaExtremas.isSelected();
                boolean calcularRiesgoPobRelativo = vista.jCBCalcularRiesgoPobRelativo.isSelected();
                boolean calcularRiesgoAtribuiblePoblacional = vista.jCBRiesgoAtribuiblePoblacional.isSelected();
        
                
                // The count passed is 1 in the single-pair and all-versus-reference modes, and the
                // first list size times the second list size times 2 in the multiple-groups mode.
                int contadorpargrupos = 0;
        
                if (vista.jRadioButtonG1vsG2.isSelected()) 
                {
                    contadorpargrupos = 1;
                }
                if (vista.jRadioButtonTodosvsRef.isSelected()) 
                {
                    contadorpargrupos = 1;
                }
                if (vista.jRadioButtonMultiplesGrupos.isSelected()) 
                {
                    DefaultListModel list1 = (DefaultListModel)vista.jListGrupo1.getModel();
                    DefaultListModel list2 = (DefaultListModel)vista.jListGrupo2.getModel();
                    contadorpargrupos = list1.size()* list2.size()*2;
                }   
        
        double tasapoblacional;
        // An unparsable rate becomes 0.0, so the validator always receives a number; without
        // calcular or with the field disabled the rate is 1.
        if (calcular && vista.jTFTasaPoblacional.isEnabled())
        {
            try {

                tasapoblacional = Double.parseDouble(getStringConvertibleDouble(vista.jTFTasaPoblacional.getText()));
            } catch (Exception e) {
                tasapoblacional = 0.0;
            }
        }
        else tasapoblacional = 1;
        
        // Class identifiers are obtained by EdicionDeTablaDeDatos from the loaded data and the
        // main table.
        List datosIdentificadorClase = EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, vista.entradaJTable);
        return new MedicionEnDesigualdadesEnSaludValidador(tabladatos, false, cocienteTasasExtremas, cocientePTasasExtremas, calcularDiferenciasExtremas, calcularDiferenciasPExtremas, calcularRiesgoPobRelativo,calcularRiesgoAtribuiblePoblacional,false, listaVSAL,contadorpargrupos,vartamanoclases,tasapoblacional,calcular,datosIdentificadorClase);
	}

    /**
     * Takes as many rows as the UGD spinner shows, which matches the table CrearTabla built from
     * that spinner; a new model replaces the list's old one. Id 1 fills the first list, any other
     * value the second.
     */
    void AddAllGroups(int Id) 
    {
        // rellena la lista del grupo indicado con todas las clases de la tabla
        DefaultListModel l = new DefaultListModel();
        for (int i = 0; i < (Integer)vista.jSpinnerUGD.getValue(); i++)
            l.addElement((String)vista.entradaJTable.getValueAt(i, 0));
       if (Id ==1)
            vista.jListGrupo1.setModel(l);
       else vista.jListGrupo2.setModel(l);
       
    }
    
    /**
     * Empties the existing model in place; Id 1 selects the first list and any other value the
     * second.
     */
    void RemoveAllGroups (int Id)
    {
        DefaultListModel listModel = null;
        if (Id ==1)
        {
            if (vista.jListGrupo1.getModel() != null)
                listModel = (DefaultListModel) vista.jListGrupo1.getModel();
        }
        else
        {
            if (vista.jListGrupo2.getModel() != null)
                listModel = (DefaultListModel) vista.jListGrupo2.getModel();
        }
        if (listModel != null)
        listModel.removeAllElements();
    }
    
    void RemoveSelectedItemsGroupsLeft ()
    {
        DefaultListModel listModel = null;
        if (vista.jListGrupo1.getModel() != null)
        {
            listModel = (DefaultListModel) vista.jListGrupo1.getModel();
            // Indices are removed from highest to lowest so earlier removals do not shift the ones
            // still pending: with [A,B,C,D] and 1 and 3 selected, D then B go and [A,C] remains,
            // whereas ascending order would leave [A,C,D] and index 3 out of range.
            if (vista.jListGrupo1.getSelectedIndices().length > 0) {
                int[] selectedIndices = vista.jListGrupo1.getSelectedIndices();

                for (int i = selectedIndices.length - 1; i >= 0; i--) {
                    listModel.removeElementAt(selectedIndices[i]);
                }
            }
        }
       
    }
    
    void RemoveSelectedItemsGroupsRight()
    {
        DefaultListModel listModel = null;
        if (vista.jListGrupo2.getModel() != null)
        {
            listModel = (DefaultListModel) vista.jListGrupo2.getModel();
            if (vista.jListGrupo2.getSelectedIndices().length > 0) {
                int[] selectedIndices = vista.jListGrupo2.getSelectedIndices();

                // Removes in descending order for the same reason as the first list.
                for (int i = selectedIndices.length - 1; i >= 0; i--) {
                    listModel.removeElementAt(selectedIndices[i]);
                }
            }
        }
    }
    
    /**
     * Enables only the controls of the selected comparison mode, then lets ConfigurarDialogo
     * adjust the risk options, which depend on the mode.
     */
    void UpdateCompararGrupos() 
    {
        vista.jComboBoxGrupo1.setEnabled(vista.jRadioButtonG1vsG2.isSelected());
        vista.jComboBoxGrupo2.setEnabled(vista.jRadioButtonG1vsG2.isSelected());
        vista.jComboBoxReferente.setEnabled(vista.jRadioButtonTodosvsRef.isSelected());
        
        
        vista.jListGrupo1.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonAddAllG1.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonRemoveAllG1.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonRemoveItemG1.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        
        vista.jListGrupo2.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonAddAllG2.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonRemoveAllG2.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        vista.jButtonRemoveItemG2.setEnabled(vista.jRadioButtonMultiplesGrupos.isSelected());
        
        
        ConfigurarDialogo();
        setPluginTransversalPolicy();
    }
    
    void CleanCompararComboBox() 
    {
        vista.jComboBoxReferente.removeAllItems();
        vista.jComboBoxGrupo1.removeAllItems();
        vista.jComboBoxGrupo2.removeAllItems();
    }
    
    /**
     * Resets the comparison section to the all-versus-reference mode with empty combos and lists,
     * leaving only the reference combo enabled.
     */
    void CleanSettingsCompararGrupos() 
    {
        vista.jRadioButtonTodosvsRef.setSelected(true);
        vista.jComboBoxReferente.setEnabled(true);
        
        vista.jComboBoxGrupo1.setEnabled(false);
        vista.jComboBoxGrupo2.setEnabled(false);
        vista.jButtonAddAllG1.setEnabled(false);
        vista.jButtonRemoveAllG1.setEnabled(false);
        vista.jButtonRemoveItemG1.setEnabled(false);
        
        
        vista.jButtonAddAllG2.setEnabled(false);
        vista.jButtonRemoveAllG2.setEnabled(false);
        vista.jButtonRemoveItemG2.setEnabled(false);
        
        
        vista.jListGrupo1.setEnabled(false);
        vista.jListGrupo2.setEnabled(false);
        
        CleanCompararComboBox();
        RemoveAllGroups(1);
        RemoveAllGroups(2);
        
        setPluginTransversalPolicy();
    }

    /**
     * The flag follows the checkbox in every case, but the table is rebuilt only while the
     * checkbox is enabled; after a load or an accepted edit it is disabled, so the defined data
     * are kept.
     */
    void selectTamano(ChangeEvent evt) {
        vartamanoclases = vista.jChBTamano.isSelected();
        if (vista.jChBTamano.isEnabled())
        {
            CrearTabla();
            ConfigurarDialogo();
        }

    }

    /**
     * Weighted indices need class populations, and the two risk indices are offered only in the
     * all-versus-reference mode. The rate field is enabled only with no population column and a
     * risk index selected: with the population box cleared and attributable risk checked, the
     * field becomes editable and calculaResultados then parses it.
     */
    public void ConfigurarDialogo() {
        
        vista.jCBCalcularCocientePonderadoTasasExtremas.setEnabled(vartamanoclases);
        if (!vartamanoclases) vista.jCBCalcularCocientePonderadoTasasExtremas.setSelected(false);
        vista.jCBCalcularDiferenciaPonderadaTasaExtremas.setEnabled(vartamanoclases);
        if (!vartamanoclases) vista.jCBCalcularDiferenciaPonderadaTasaExtremas.setSelected(false);
        
        if (vista.jRadioButtonTodosvsRef.isSelected())
        {
           vista.jCBCalcularRiesgoPobRelativo.setEnabled(true);
            vista.jCBRiesgoAtribuiblePoblacional.setEnabled(true);
        }
        else 
        {
            vista.jCBCalcularRiesgoPobRelativo.setEnabled(false);
            vista.jCBRiesgoAtribuiblePoblacional.setEnabled(false);
            
            vista.jCBCalcularRiesgoPobRelativo.setSelected(false);
            vista.jCBRiesgoAtribuiblePoblacional.setSelected(false);
        }
        
        vista.jLTasaPoblacional.setEnabled(!vartamanoclases && (vista.jCBRiesgoAtribuiblePoblacional.isSelected() || vista.jCBCalcularRiesgoPobRelativo.isSelected()));
        vista.jTFTasaPoblacional.setEnabled(!vartamanoclases && (vista.jCBRiesgoAtribuiblePoblacional.isSelected() || vista.jCBCalcularRiesgoPobRelativo.isSelected()));
        
    }
    /**
     * Builds a fixed two-row table with a class, a population and one health column, whatever the
     * spinners show, and its model types column 1 as Long. Column 1 receives Long zeros only when
     * vartamanoclases is true; otherwise Double zeros are written into columns 1 and 2.
     */
    private void CrearTablapordefecto() {
        
        int count = 3;
        String[] cabeceras = new String[count];
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        cabeceras[1] = bundle.getString("LabelPoblacion.Text");
        cabeceras[2] = bundle.getString("LabelSalud1.Text");
        
        int rowCount = 2;
        Object data[][];

        data = new Object[rowCount][cabeceras.length];

        
        MyProperTableModel model = new MyProperTableModel(data, cabeceras, true);
        vista.entradaJTable.setModel(model);
        for (int i = 0; i < rowCount; i++) {
           
           
            // Default class names are the row numbers as text, "1" and "2".
            vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
        }
        
        int ind = 1;
        if (vartamanoclases)
        {
            for (int i = 0; i < rowCount; i++) {
                vista.entradaJTable.setValueAt(new Long(0), i,1);
            }
            ind++;
        }
        
        for (int i = 0; i < rowCount; i++) {
            for( int j= ind; j< cabeceras.length; j++)
            {
                vista.entradaJTable.setValueAt(new Double(0.0), i,j);
            }
            
        }
        
    }
    
    /**
     * The column count is 1 for names, plus 1 for populations when vartamanoclases is true, plus
     * the health-variable spinner value; with populations and three health variables there are
     * five columns. The row count is the UGD spinner value.
     */
    private void CrearTabla() {
        
        int count = 1;
        if (vartamanoclases)
            count++;
        int countvarsalud = (Integer)vista.jSpinnerSalud.getValue();
        count += countvarsalud;
        String[] cabeceras = new String[count];
        
        count = 1;
        cabeceras[0] = bundle.getString("LabelUnidades.Text");
        if (vartamanoclases)
        {
            cabeceras[count]=bundle.getString("LabelPoblacion.Text");
            count++;
        }
        
        for (int i = 0; i < countvarsalud; i++)
        {
            cabeceras[count + i] = bundle.getString("LabelSalud.Text") + Integer.toString(i + 1);
        }
        
        int rowCount = (Integer)vista.jSpinnerUGD.getValue();
        Object data[][];

        data = new Object[rowCount][cabeceras.length];

        
        // The model's column 1 class follows vartamanoclases, matching the Long or Double zeros
        // written below.
        DefaultTableModel model = new MyProperTableModel(data, cabeceras,vartamanoclases);
        vista.entradaJTable.setModel(model);
        for (int i = 0; i < rowCount; i++) {
           
            vista.entradaJTable.setValueAt(Integer.toString(i + 1), i, 0);
        }
        
        int ind = 1;
        if (vartamanoclases)
        {
            for (int i = 0; i < rowCount; i++) {
                vista.entradaJTable.setValueAt(new Long(0), i,1);
            }
            ind++;
        }
        
        for (int i = 0; i < rowCount; i++) {
            for( int j= ind; j< cabeceras.length; j++)
            {
                vista.entradaJTable.setValueAt(new Double(0.0), i,j);
            }
            
        }
        
    }

    /**
     * Returns the loaded header names when data came from the working file, otherwise numbered
     * generic names, one per health variable in the spinner.
     */
    @Override
    protected ArrayList<String> getCabecerasVSAL() {
        if (datosExternos != null) {
            return  datosExternos.getCabecerasVSAL();
            
        } else {
            int numeroVariablesSalud = (Integer) vista.jSpinnerSalud.getValue();

            ArrayList<String> nombres = new ArrayList<>();
            for (int i = 0; i < numeroVariablesSalud; i++) {
                nombres.add(bundle.getString("SALUD ") + (i + 1));
            }
            return nombres;
        }
           
    }
    
    
    
    /**
     * Shows the editing dialog over a fresh table built from the given snapshot and returns that
     * table, so the caller can read the edits after the dialog is shown.
     */
    private JTable mostrarFormularioConTablaDeDatos(Object[] cabecerasEnTabla, Object[][] datosEnTabla){
        JTable tablaRepresentacion= new JTable() {
            // al seleccionar una celda se edita y se selecciona su texto
            @Override
            public void changeSelection(int row, int column, boolean toggle, boolean extend) {
                super.changeSelection(row,column,toggle, extend);
                // Selecting a cell starts editing it and selects its whole text, so typing
                // replaces the value; the editor is cast to JTextField, which fits the String,
                // Long and Double columns of this model.
                if (editCellAt(row, column)) 
                    ((JTextField)getEditorComponent()).selectAll();
                
            }

        }; 
    
        MyProperTableModel modelo=new MyProperTableModel (datosEnTabla, cabecerasEnTabla, true);
        tablaRepresentacion.setModel(modelo);
        EdicionDeTablaDeDatos.configurartabla(tablaRepresentacion, vista.jScrollPaneTabla);

        // The form's scroll pane becomes the dialog's content after the dialog panel is cleared.
        vista.jScrollPaneTabla.setViewportView(tablaRepresentacion);
        //mostramos la tabla
        formTabla.jPanelTabla.removeAll();
        formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
        formTabla.setLocationRelativeTo(vista);
        formTabla.setVisible(true);
        return tablaRepresentacion;
    }

    /**
     * Table model whose column classes let JTable pick editors and renderers: column 0 is String,
     * column 1 is Long when includevartamano is true and Double otherwise, and every other column
     * is Double.
     */
    class MyProperTableModel extends DefaultTableModel {
    private boolean includevartamano;
    public MyProperTableModel(Object[][] rowData, Object[] columnNames, boolean includevartamano) {
        super(rowData, columnNames);
        this.includevartamano = includevartamano;
    }
    
    @Override
    public Class getColumnClass(int col) {
        if (col == 0)
            return String.class;
        if (col == 1)
        {
            if (includevartamano)
                return Long.class;
            else return Double.class;
        }
        else return Double.class;
    }

}

    /**
     * Gives the superclass access to the main data table.
     */
    @Override
    protected JTable getEntradaJTable() {
        return vista.entradaJTable;
    }

    @Override
    public boolean compruebaDatosExternos(ComunDatos datosExternos) {
        // Rejects null data and a null or empty selection map, then defers to ValidadorMissings2a2
        // with the main form.
        boolean comprobacionInicial = null != datosExternos && null != datosExternos.getMapaSeleccion()
                && !datosExternos.getMapaSeleccion().isEmpty();
        if (!comprobacionInicial) {
            return false;
        }
        return new ValidadorMissings2a2().validar(datosExternos, formPral);
    }
    
}
