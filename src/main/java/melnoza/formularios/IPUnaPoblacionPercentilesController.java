/*
 * Drives the form that computes confidence intervals for percentiles of one population, from a
 * typed sample size or from a loaded data sample. Checkbox and list handlers keep a 100-slot flag
 * list of user-chosen percentile orders plus quartile and decile flags, and
 * botonCalcularActionPerformed packs sample size, confidence level and every requested order into
 * datos before handing it to the validator. calculaResultados runs one calculation per order and
 * stacks the exact-method rows before the approximate-method rows. write_table_percentil reads the
 * inherited resultados table by that layout and uses the pp count that only calculaResultados
 * sets, so calculaResultados must run before presentaResultados. The focus order is rebuilt after
 * each change in which controls are enabled.
 */
package melnoza.formularios;

import rennevan.formularios.RennevanForm;
import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ComunDatosConFiltro;
import caltaBex.formularios.PluginForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import filtro.vistas.JPanelFiltro;

import melnoza.calculos.IPUnaPoblacionPercentilesCalculos;
import melnoza.datos.UnaPoblacionPercentilesDatos;
import melnoza.peldetro.InferenciaParametrosBundle;
import melnoza.validadores.IPUnaPoblacionPercentilesValidador;
import melnoza.validadores.PluginValidador_Info;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Controlador del formulario de percentiles de una población
 */
public class IPUnaPoblacionPercentilesController extends
        InferenciaController<IPUnaPoblacionPercentilesForm,UnaPoblacionPercentilesDatos>
{

  /**
   * Used by write_table_percentil for headings and footnotes; presentaResultados and the
   * percentile buttons read getBundle() instead.
   */
  private static final ResourceBundle bundle = InferenciaParametrosBundle.getBundle();

  /**
   * Index 0 holds the sample size and index 1 the confidence level in percent. From index 2 there
   * is one order per requested percentile: user orders first, then 25, 50, 75 for quartiles, then
   * 10 to 90 for deciles. write_table_percentil depends on this order.
   */
  private ArrayList<Double> datos;
  /**
   * perc_def tracks whether user-defined orders are in use; it is cleared when the Definir box is
   * unchecked or the list empties.
   */
  private boolean perc_def = false;
  private boolean perc_cuartil = false;
  private boolean perc_decil = false;
  /**
   * One flag per percentile order 0 to 99, 1 when the order is in the user list; the typed order
   * is used directly as the index, so only 0 to 99 can be stored.
   */
  private ArrayList<Integer> perc;
  /**
   * pcont counts the 1 flags in perc; pp is the number of orders from the last calculaResultados
   * run, datos.size() minus 2.
   */
  int pcont, pp;


  IPUnaPoblacionPercentilesController(IPUnaPoblacionPercentilesForm vista, java.awt.Frame vistaParent)
  {
    super(vista, vistaParent);
    // Percentil_Clear reads the view, so it can only run after the superclass constructor has
    // stored it.
    Percentil_Clear();
  }

  /**
   * Rebuilds the Tab order: the four buttons, then the inputs. The sample size field, order field
   * and list buttons are included only while enabled, and the filter controls only in automatic
   * input, so disabled controls stay out of the cycle.
   */
  public void setPluginTransversalPolicy()
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    Vector order = new Vector<>(20);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    order.add(vista.botonOcultar);

    // Datos de entrada
    if (vista.jFormattedTextFieldTamannoMuestra.isEnabled())
        order.add(vista.jFormattedTextFieldTamannoMuestra);
    
    order.add(vista.jButtonAbrirDatos);

    // The filter checkbox and button belong to loaded data, so they join the order only in
    // automatic input.
    if (entradaAutomatica)
      {
        if (vista.filtro.getJCheckFiltro().isVisible())
            order.add(vista.filtro.getJCheckFiltro());
        order.add(vista.filtro.getJButtonDefinirFiltro());
      }

    order.add(vista.jFormattedTextFieldNivelConfianza);

    order.add(vista.jCheckBox_Def);
    order.add(vista.jCheckBox_Cuartil);
    order.add(vista.jCheckBox_Decil);

    if (vista.jFormattedTextFieldOrdenPercentil.isEnabled())
        order.add(vista.jFormattedTextFieldOrdenPercentil);

    if (vista.jButton_Perc_Agregar.isEnabled())
        order.add(vista.jButton_Perc_Agregar);

    if (vista.jButton_Perc_Elim.isEnabled())
        order.add(vista.jButton_Perc_Elim);

    if (vista.jButton_Perc_Cambiar.isEnabled())
        order.add(vista.jButton_Perc_Cambiar);

    order.add(vista.jCheckBoxExacto);
    order.add(vista.jCheckBoxAproxNormal);

    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  @Override
  public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt)
  {
	// Switching the input mode changes which fields and filter controls apply, so the focus order
	// is rebuilt after the superclass handles the switch.
	super.botonAutomaticoActionPerformed(evt);
	setPluginTransversalPolicy() ;
  }

  /**
   * Builds datos from the form and validates it. If the text from getStringConvertibleDouble
   * cannot be parsed, Double.parseDouble throws before any validation.
   */
  public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt)
  {

    // Inicializando almacenes rennevan
    IPUnaPoblacionPercentilesForm vista = getVista();
    datos = new ArrayList<Double>();
    datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldTamannoMuestra.getText())));
    datos.add(Double.parseDouble(getStringConvertibleDouble(vista.jFormattedTextFieldNivelConfianza.getText())));

    // Procesando grupo de checkboxes percentiles
    if (vista.jCheckBox_Def.isSelected())
      {
        // Verificando que la lista de percentiles no esté vacía
        if (pcont == 0)
          {
            // With Definir checked but no order in the list, the validator gets only size and
            // confidence, its messages are shown, and nothing more is added or computed.
            IPUnaPoblacionPercentilesValidador validador = new IPUnaPoblacionPercentilesValidador(datos, perc_def, perc_cuartil, 
                   perc_decil, vista.jCheckBoxExacto.isSelected(), vista.jCheckBoxAproxNormal.isSelected());
                    
            presentaErrores_Resultados(validador);
            return;
          }
        else
          {
            // Recorriendo lista de percentiles seleccionados
            for (int i = 0; i < perc.size(); i++)
                if (perc.get(i) == 1)
                    datos.add(new Double(i));
          }
      }


    // Quartile and decile orders are appended after the user orders without dropping repeats, so a
    // user P50 plus quartiles gives order 50 twice, each with its own row.
    if (perc_cuartil)
      {
        for (int i = 1; i < 4; i++)
          datos.add(new Double(i * 25));
      }
    if (perc_decil)
      {
        for (int i = 1; i < 10; i++)
          datos.add(new Double(i * 10));
      }

    // The validator sees the three group flags and both method boxes along with the collected
    // values.
    IPUnaPoblacionPercentilesValidador validador = new IPUnaPoblacionPercentilesValidador(datos, perc_def, perc_cuartil, perc_decil, 
        vista.jCheckBoxExacto.isSelected(), vista.jCheckBoxAproxNormal.isSelected());
    presentaErrores_Resultados_Info(validador);
  }

  /**
   * Runs the info check only when validar passes. A false result from validarInfo shows the info
   * on the form before the messages are displayed; a failed validar goes straight to the messages.
   */
  public void presentaErrores_Resultados_Info(PluginValidador_Info validador)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    // En caso de no existir validador
    if (validador == null)
      return;

    if (validador.validar())
      {
        // Inicializamos lista de errores y warnings
        validador.limpiaMensajes();
        if (!validador.validarInfo())
            validador.presentaInfo(vista);

        // Mostramos los diferentes mensajes
        presentaErrores_Resultados(validador);
      }
    else
      {
        validador.limpiaMensajes();
        presentaErrores_Resultados(validador);
      }
  }

  /**
   * Returns rows of five strings, pp rows per checked method. For example, 3 orders with both
   * methods give 6 rows: rows 0 to 2 exact and rows 3 to 5 approximate.
   */
  public String[][] calculaResultados()
  {
	IPUnaPoblacionPercentilesForm vista=getVista() ;
    boolean metodoExacto = vista.jCheckBoxExacto.isSelected();
    boolean metodoAprox = vista.jCheckBoxAproxNormal.isSelected();
    // nres first counts the checked methods to size the result; it is reset to 0 below and reused
    // as the row index.
    int nres = 0;
    if (metodoExacto)
        nres++;
    if (metodoAprox)
        nres++;

    double x[] = null;
    if (entradaAutomatica)
      {
        // In automatic input the loaded values are sorted ascending and copied into x, and the
        // same array goes to every per-order calculation.
        ArrayList<Double> tempD = datosExternos.getLista();

        Collections.sort(tempD);
        x = new double[tempD.size()];
        for (int i = 0; i < tempD.size(); i++)
            x[i] = tempD.get(i);
      }

    pp = datos.size() - 2;
    String resultado[][] = new String[pp * nres][5];
    String res_exacto[][] = new String[pp][5];
    String res_aprox[][] = new String[pp][5];
    // Holds size, confidence and one order; slot 2 is overwritten with each order in turn, so the
    // calculation always sees exactly three values.
    ArrayList<Double> datos_tmp = new ArrayList<Double>();
    datos_tmp.add(datos.get(0));
    datos_tmp.add(datos.get(1));
    datos_tmp.add(0D);
    nres = 0;
    
    for (int i = 0; i < pp; i++)
      {
        datos_tmp.set(2, datos.get(2 + i));
        IPUnaPoblacionPercentilesCalculos calc;
        if (entradaAutomatica)
            calc = new IPUnaPoblacionPercentilesCalculos(datos_tmp, x);
        else
            calc = new IPUnaPoblacionPercentilesCalculos(datos_tmp);

        if (metodoExacto)
          {
            // With typed input only the two interval limits are kept, formatted as integers; the
            // report footnote calls them positions in the ordered sample.
            if (!entradaAutomatica){
                double tmp[] = calc.getIntervaloConfianzaExacto();
		res_exacto[nres][0] = Formateador.formatoEnteros.format(tmp[0]); 
                res_exacto[nres][1] = Formateador.formatoEnteros.format(tmp[1]); 
              }
            else
              {
                double tmp[] = calc.getIntervaloConfianzaExacto();
	       
                // With loaded data the columns are the percentile value, the lower and upper
                // limits, and two "true"/"false" flags that write_table_percentil turns into * and
                // ** markers.
                res_exacto[nres][0] = Formateador.formatoDecimales3.format(calc.getPk());
		res_exacto[nres][1] = Formateador.formatoDecimales3.format(tmp[0]) ; 
                res_exacto[nres][2] = Formateador.formatoDecimales3.format(tmp[1]); 
                res_exacto[nres][3] = new Boolean(calc.IsCase1()).toString();
                res_exacto[nres][4] = new Boolean(calc.IsCase2()).toString();
              }
          }
        if (metodoAprox)
          {
            if (!entradaAutomatica)
              {
                double tmp[] = calc.getIntervaloConfianzaAproximado();
		res_aprox[nres][0] = Formateador.formatoEnteros.format(tmp[0]) ; 
                res_aprox[nres][1] = Formateador.formatoEnteros.format(tmp[1]) ; 
              }
            else
              {
                double tmp[] = calc.getIntervaloConfianzaAproximado();
		
		// No flags are stored for the approximate method, so columns 3 and 4 stay null;
		// write_table_percentil reads them only for the exact table.
		res_aprox[nres][0] = Formateador.formatoDecimales3.format(calc.getPk());
                res_aprox[nres][1] = Formateador.formatoDecimales3.format(tmp[0]); 
                res_aprox[nres][2] = Formateador.formatoDecimales3.format(tmp[1]); 
              }
          }
        nres++;
      }

    // Exact rows fill 0 to pp-1; approximate rows follow at pp when exact is also checked,
    // otherwise they start at 0.
    if (metodoExacto)
        for (int i = 0; i < pp; i++)
            System.arraycopy(res_exacto[i], 0, resultado[i], 0, 5);
    if (metodoAprox)
      {
        for (int i = 0; i < pp; i++)
          {
            if (metodoExacto)
                System.arraycopy(res_aprox[i], 0, resultado[i + pp], 0, 5);
            else
                System.arraycopy(res_aprox[i], 0, resultado[i], 0, 5);
          }
      }
    return resultado;
  }


  /**
   * Writes the report: the title, the file link in automatic input, a block of input fields, then
   * one section and table per checked method.
   */
  public void presentaResultados()
  {
    // Inicializando los datos del formulario
	IPUnaPoblacionPercentilesForm vista=getVista() ;
    final ResourceBundle bundle = getBundle();
    boolean metodoExacto = vista.jCheckBoxExacto.isSelected();
    boolean metodoAprox = vista.jCheckBoxAproxNormal.isSelected();


    // Datos de la construccion de resultados
    Presentador presentadora = new Presentador(formPral);
    presentadora.setMetodo("MelnoZa");
    presentadora.presentaTitulo(vista.titulo);

    // Presentacion del archivo de trabajo, link al archivo
    if (entradaAutomatica)
      {
        final String s = InferenciaParametrosBundle.getBundle().getString("LabelResumir");
        presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[]
            { s });
      }

    // Presentando los datos de la construccion.
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[]
            {}), "Tahoma", 12, Color.BLACK, true, false, false);

    // One extra field for the filter in automatic input, plus size, confidence and percentile
    // orders: 3 or 4 fields.
    int count = 0;
    if (entradaAutomatica)         
        count++;
   
    String nombre_Campos[] = new String[count + 3];
    String valor_Campos[] = new String[count + 3];

    // Estableciendo criterios de filtrado
    count = 0;
    if (entradaAutomatica)
      {
        nombre_Campos[count] = MessageFormat.format(bundle.getString("FILTRO:"), new Object[]
            {});
        if (isfilter_data())
            valor_Campos[count++] = vista.filtro.getCadenaDeFiltrado();
        else
            valor_Campos[count++] = MessageFormat.format(bundle.getString("NO"), new Object[]
                {});
      }

    nombre_Campos[count] = MessageFormat.format(bundle.getString("TAMAÑO DE MUESTRA:"), new Object[]
        {});
    valor_Campos[count++] = Formateador.formatoEnteros.format(datos.get(0));
    
    // Nivel de confianza
    nombre_Campos[count] = MessageFormat.format(bundle.getString("NIVEL DE CONFIANZA:"), new Object[]
        {});
    valor_Campos[count++] = Formateador.formatoDecimales3_1.format(datos.get(1)) + "%";

    // Orden del percentil
    nombre_Campos[count] = MessageFormat.format(bundle.getString("ORDEN DEL PERCENTIL:"), new Object[]
        {});

    // Joins the flagged user orders in ascending order with commas, then appends the quartile and
    // decile labels; e.g. orders 5 and 95 with deciles give "5, 95, " followed by the decile
    // label.
    valor_Campos[count] = "";
    if (perc_def)
      {
        for (int i = 0; i < perc.size(); i++)
          {
            if (perc.get(i) == 1)
              {
                if (valor_Campos[count].equalsIgnoreCase(""))
                    valor_Campos[count] = new Integer(i).toString();
                else
                    valor_Campos[count] = valor_Campos[count] + ", " + new Integer(i).toString();
              }
          }
      }
    if (perc_cuartil)
      {
        if (valor_Campos[count].equalsIgnoreCase(""))
            valor_Campos[count] = bundle.getString("Percentil_Cuantil.mensaje");
        else
            valor_Campos[count] = valor_Campos[count] + ", " + bundle.getString("Percentil_Cuantil.mensaje");
      }
    if (perc_decil)
      {
        if (valor_Campos[count].equalsIgnoreCase(""))
            valor_Campos[count] = bundle.getString("Percentil_Decil.mensaje");
        else
            valor_Campos[count] = valor_Campos[count] + ", " + bundle.getString("Percentil_Decil.mensaje");
      }

    // Presentacion de los datos de entrada aplicado formato
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 150, 500);

    presentadora.insertaSalto();
    presentadora.insertaSalto();

    // Presentacion de los resultados del calculo
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("RESULTADOS:"), new Object[]
        {}), "Tahoma", 12, Color.BLACK, true, false, false);

    if (metodoExacto)
      {
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("MÉTODO EXACTO"), new Object[]
        {
            }), "Tahoma", 12, Color.BLACK, false, true, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Intervalos
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
                                                        Formateador.formatoDecimales3_1.format(datos.get(1))), "Tahoma", 12, Color.BLACK,
                                   false, false, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();
        // The exact table always starts at row 0 of the results.
        write_table_percentil(metodoExacto, 0,presentadora);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

      }

    if (metodoAprox)
      {
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("MÉTODO APROXIMADO"), new Object[]
        {
            }), "Tahoma", 12, Color.BLACK, false, true, false);
        presentadora.insertaSalto();
        presentadora.insertaSalto();

        // Intervalos
        presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString("INTERVALO DE CONFIANZA ({0}%)"),
                                                        Formateador.formatoDecimales3_1.format(datos.get(1))), "Tahoma", 12, Color.BLACK,
                                   false, false, false);

        presentadora.insertaSalto();
        presentadora.insertaSalto();
        
        // The approximate rows follow the exact ones only when both methods ran, so the starting
        // row is pp or 0.
        if (metodoExacto)
            write_table_percentil(false, pp,presentadora);
        else
            write_table_percentil(false, 0,presentadora);
        
        presentadora.insertaSalto();
        presentadora.insertaSalto();
      }
    presentadora.insertaSalto();
    presentadora.insertaSalto();
  }

  // Función que organiza la presentación de datos de los percentiles
  // calculados.
  // En esta función se establecen los anchos de las columnas
  // y se presenta la informacion
  private void write_table_percentil(boolean metodoExacto, int init, Presentador presentadora)
  {

    int colsize = 100, cantCol = 3;
    if (entradaAutomatica)
        cantCol = 4;
    String cbs[] = new String[cantCol];

    // Construyendo la tabla
    cbs[0] = MessageFormat.format(bundle.getString("ORDEN DEL PERCENTIL"), new Object[]   
        {});

    //Columnas para caso automatico
    if (entradaAutomatica)
      {
        cbs[1] = MessageFormat.format(bundle.getString("PERCENTIL"), new Object[]
            {});

        cbs[2] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR"), new Object[]
            {});
        cbs[3] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR"), new Object[]
            {});
      }
    else
      {
        cbs[1] = MessageFormat.format(bundle.getString("LÍMITE INFERIOR*"), new Object[]
            {});
        cbs[2] = MessageFormat.format(bundle.getString("LÍMITE SUPERIOR*"), new Object[]
            {});
      }
    // numdef is the count of user orders: pp minus 3 for quartiles and minus 9 for deciles.
    // Example: orders 5 and 95 with both groups give pp 14, numdef 2, quartiles starting at offset
    // 2 and deciles at offset 5.
    int c = 0, c1 = 0, c_perc = 0, c_cuart = 0, c_dec = 0, numdef = pp;
    if (perc_cuartil)
        numdef -= 3;
    if (perc_decil)
        numdef -= 9;
    if (perc_def)
      {
        c++;
        c_perc = 0;
        c1 += numdef;
      }
    if (perc_cuartil)
      {
        c++;
        c_cuart = c1;
        c1 += 3;
      }
    if (perc_decil)
      {
        c++;
        c_dec = c1;
        c1 += 9;
      }
    // c adds one heading row per selected group, so the example above needs 14 + 3 = 17 rows.
    String strTabla[][] = new String[pp + c][cantCol];
    // nres shifts into the approximate block of resultados; nres1 is the next free row of the
    // table.
    int nres = init, nres1 = 0;
    boolean case1 = false, case2 = false;

    if (perc_def)
      {
        strTabla[nres1][0] = MessageFormat.format(bundle.getString(" PERCENTILES"), new Object[]
            {});
        nres1++;
        for (int i = c_perc; i < numdef; i++)
          {
            // The row label comes from datos, whose offsets match the result rows because both
            // follow the same order.
            Integer tmp = new Integer(datos.get(2 + i).intValue());
            strTabla[nres1][0] = " P" + tmp.toString();
            if (!entradaAutomatica)
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
              }
            else
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
                strTabla[nres1][3] = resultados[i + nres][2];
                // Markers exist only for exact results with loaded data; case1 and case2 remember
                // whether any row needs the matching footnote.
                if (metodoExacto)
                  {
                    if (resultados[i + nres][3].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][2] += "*";
                        case1 = true;
                      }
                    if (resultados[i + nres][4].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][3] += "**";
                        case2 = true;
                      }
                  }
              }
            nres1++;
          }
      }
    if (perc_cuartil)
      {
        strTabla[nres1][0] = MessageFormat.format(bundle.getString(" CUARTILES"), new Object[]
            {});
        nres1++;
        for (int i = c_cuart; i < c_cuart + 3; i++)
          {

            Integer tmp = new Integer(datos.get(2 + i).intValue());
            strTabla[nres1][0] = " P" + tmp.toString();
            if (!entradaAutomatica)
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
              }
            else
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
                strTabla[nres1][3] = resultados[i + nres][2];
                if (metodoExacto)
                  {
                    if (resultados[i + nres][3].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][2] += "*";
                        case1 = true;
                      }
                    if (resultados[i + nres][4].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][3] += "**";
                        case2 = true;
                      }
                  }
              }
            nres1++;
          }
      }
    if (perc_decil)
      {

        strTabla[nres1][0] = MessageFormat.format(bundle.getString(" DECILES"), new Object[]
            {});
        nres1++;
        for (int i = c_dec; i < c_dec + 9; i++)
          {

            Integer tmp = new Integer(datos.get(2 + i).intValue());
            strTabla[nres1][0] = " P" + tmp.toString();
            if (!entradaAutomatica)
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
              }
            else
              {
                strTabla[nres1][1] = resultados[i + nres][0];
                strTabla[nres1][2] = resultados[i + nres][1];
                strTabla[nres1][3] = resultados[i + nres][2];
                if (metodoExacto)
                  {
                    if (resultados[i + nres][3].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][2] += "*";
                        case1 = true;
                      }
                    if (resultados[i + nres][4].equalsIgnoreCase("true"))
                      {
                        strTabla[nres1][3] += "**";
                        case2 = true;
                      }
                  }
              }
            nres1++;
          }
      }
    // Four widths are passed even when the table has three columns.
    presentadora.construyeCabecerasResultados(cbs, new int[]
        { colsize + 50, colsize,colsize+5, colsize+5 });
    presentadora.construyeValoresResultados(strTabla, new int[]
        { colsize + 50, colsize,colsize+5 ,colsize+5});

    presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
    presentadora.presentaResultados();

    // Mostrar las referencias de los casos especiales
    if (!entradaAutomatica)
      {
        presentadora.insertaSalto();
        presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
        presentadora.insertaCadena(MessageFormat.format(bundle.getString(" *POSICIÓN QUE OCUPA EN LA MUESTRA ORDENADA"),
                                                        new Object[]
            {}), "Tahoma", 12, Color.BLACK, false, false, false);
      }
    else
      {
        if (case1)
          {
            presentadora.insertaSalto();
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString(" *ESTE LÍMITE CAE FUERA DEL RANGO DE VALORES DE LA MUESTRA POR LO QUE SE CONSIDERA EL MÍNIMO DE DICHOS VALORES COMO LÍMITE INFERIOR"),
                                                            new Object[]
                {}), "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
          }
        if (case2)
          {
            presentadora.insertaSalto();
            presentadora.insertaCadena("                  ", "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
            presentadora.insertaCadena(MessageFormat.format(bundle.getString(" **ESTE LÍMITE CAE FUERA DEL RANGO DE VALORES DE LA MUESTRA POR LO QUE SE CONSIDERA EL MÁXIMO DE DICHOS VALORES COMO LÍMITE SUPERIOR"),
                                                            new Object[]
                {}), "Tahoma", 12, java.awt.Color.BLACK, false, false, false);
          }
      }
  }

  /**
   * Restores defaults: size 0, order 1, confidence 95, exact method only, no loaded data or filter
   * data, an empty order list and only Definir checked.
   */
  public void botonLimpiarActionPerformed()
  {
	
	IPUnaPoblacionPercentilesForm vista=getVista() ;  
	    
    vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(0));
    vista.jFormattedTextFieldOrdenPercentil.setText(Formateador.formatoEnteros.format(1));
    vista.jFormattedTextFieldNivelConfianza.setText(Formateador.formatoDecimales3_1.format(95));
    vista.jCheckBoxExacto.setSelected(true);    
    vista.jCheckBoxAproxNormal.setSelected(false);
    borrarDatosExternos();
    vista.filtro.setDatos(null);
    Percentil_Clear();
    vista.jCheckBox_Cuartil.setSelected(false);
    vista.jCheckBox_Decil.setSelected(false);
    vista.jCheckBox_Def.setSelected(true);

    // The group flags are set here directly to match the checkboxes set above.
    perc_cuartil = false;
    perc_decil = false;
    perc_def = true;
    vista.jCheckBox_Def.setEnabled(true);
    vista.jButton_Perc_Agregar.setEnabled(true);
    setPluginTransversalPolicy();
  }

  void jCheckBoxFiltroPropertyChanged(java.beans.PropertyChangeEvent evt){
    // Only the "jCheckFiltro" property refreshes the sample size from the loaded data.
    if (evt.getPropertyName().equalsIgnoreCase("jCheckFiltro"))
        setDatosFiltrados(true);
  }
  
  /**
   * Enables or disables the sample size field alone; it is turned off while loaded data supplies
   * the size.
   */
  public void enabled_datos_res(boolean enabled)
  {
	  IPUnaPoblacionPercentilesForm vista=getVista() ;
	  vista.jFormattedTextFieldTamannoMuestra.setEnabled(enabled) ;
  }

  /**
   * Keeps perc_cuartil equal to the quartile checkbox state.
   */
  void checkBox_Perc_Cuartil(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    if (vista.jCheckBox_Cuartil.isSelected())
        perc_cuartil = true;
    else
        perc_cuartil = false;
  }
    
  void checkBox_Perc_Decil(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    if (vista.jCheckBox_Decil.isSelected())
        perc_decil = true;
    else
        perc_decil = false;
  }
  
  /**
   * Unchecking clears the whole order list and disables its input; checking enables input again
   * but leaves the list as it is. The focus order is rebuilt in both cases.
   */
  void checkBox_Perc_Definir(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    if (vista.jCheckBox_Def.isSelected())
      {
        vista.jFormattedTextFieldOrdenPercentil.setEnabled(true);
        vista.jButton_Perc_Agregar.setEnabled(true);
        perc_def = true;
      }
    else
      {
        Percentil_Clear();
        vista.jFormattedTextFieldOrdenPercentil.setEnabled(false);
        vista.jButton_Perc_Agregar.setEnabled(false);
        perc_def = false;
      }
    setPluginTransversalPolicy();
  }

  /**
   * Adds the typed order to the list. A non-integer text throws from the Integer constructor, and
   * an order outside 0 to 99 is out of perc's range.
   */
  void boton_Perc_Agregar(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    final ResourceBundle bundle = getBundle();
    Integer p = new Integer(vista.jFormattedTextFieldOrdenPercentil.getText());
    // An order already in the list only shows a message, so pcont is not raised twice for the same
    // order.
    if (perc.get(p.intValue()) == 1)
      {
        JOptionPane.showMessageDialog(vista, 
                                      bundle.getString("PercentilAddLista.mensaje1"),  
                                      "Rennevan", JOptionPane.INFORMATION_MESSAGE);
      }
    else
      {
        perc.set(new Integer(vista.jFormattedTextFieldOrdenPercentil.getText()), 1);
        pcont++;
        perc_def = true;
      }
      
    Percentil_ShowList();
      
    // The list is enabled once it has orders; delete and change are enabled only if an item is
    // selected.
    if (perc_def)
      {
        vista.jLPercentil.setEnabled(true);
        if (vista.jLPercentil.getSelectedIndex() != -1)
          {
            vista.jButton_Perc_Elim.setEnabled(true);
            vista.jButton_Perc_Cambiar.setEnabled(true);
          }
      }

    // Focus returns to the order field with its text selected, so the next order can be typed over
    // it.
    vista.jFormattedTextFieldOrdenPercentil.requestFocusInWindow();
    vista.jFormattedTextFieldOrdenPercentil.selectAll();
    setPluginTransversalPolicy();
  }
  
  /**
   * Requires a selected item in the list; its value is the order whose flag is cleared.
   */
  void boton_Perc_Eliminar(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    final Integer ppp =(Integer) vista.jLPercentil.getSelectedValue();
    perc.set(ppp, 0);
    Percentil_ShowList();
    pcont--;
    // When the last order goes, the list and its buttons are disabled and perc_def is cleared, so
    // a later Calcular with Definir checked stops with the validator's messages.
    if (pcont == 0)
      {
        perc_def = false;
        vista.jButton_Perc_Elim.setEnabled(false);
        vista.jButton_Perc_Cambiar.setEnabled(false);
        vista.jLPercentil.setEnabled(false);
      }
    setPluginTransversalPolicy();
  }
  
  /**
   * Moves the flag from the selected order to the typed one, so pcont stays the same; a typed
   * order already in the list only shows the message.
   */
  void boton_Perc_Cambiar(java.awt.event.ActionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    ResourceBundle bundle = getBundle();
    Integer p_out =(Integer) vista.jLPercentil.getSelectedValue();
    Integer p_in = new Integer(vista.jFormattedTextFieldOrdenPercentil.getText());
    if (perc.get(p_in.intValue()) == 1)
      {
        JOptionPane.showMessageDialog(vista, 
                                      bundle.getString("PercentilAddLista.mensaje1"),  
                                      "Rennevan", JOptionPane.INFORMATION_MESSAGE);
      }
    else
      {
        perc.set(p_out, 0);
        perc.set(p_in,1);
        Percentil_ShowList(); 
      }        
  }
  
  /**
   * Empties the order list: the field goes back to 1, only the field and Agregar stay enabled, all
   * 100 flags go to 0 and pcont to 0.
   */
  void Percentil_Clear()
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    vista.jFormattedTextFieldOrdenPercentil.setText("1");
    vista.jFormattedTextFieldOrdenPercentil.setEnabled(true);
    vista.jButton_Perc_Agregar.setEnabled(true);
    vista.jButton_Perc_Elim.setEnabled(false);
    vista.jButton_Perc_Cambiar.setEnabled(false);
    vista.jLPercentil.setEnabled(false);
    vista.jLPercentil.setModel(new DefaultListModel<Integer>());
    perc=new ArrayList<Integer>(100);
    for (int i = 0; i < 100; i++)
        perc.add(0);
    pcont = 0;
    perc_def=true;
  }
  
  /**
   * Rebuilds the list model from perc, so the shown orders are always ascending and free of
   * repeats.
   */
  void Percentil_ShowList()
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    DefaultListModel  modeloListasR = new DefaultListModel<Integer>();
    for (int i = 0; i < perc.size(); i++)
      if (perc.get(i) == 1) 
        modeloListasR.addElement(i);
    vista.jLPercentil.setModel(modeloListasR);
  }

  /**
   * Enter in the order field acts as a click on Agregar; every other key goes to the shared field
   * key handler.
   */
  void jFTDefinirKeyTyped(java.awt.event.KeyEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    if (evt.getKeyChar() == '\n')
      {
        vista.jButton_Perc_Agregar.requestFocusInWindow();
        vista.jButton_Perc_Agregar.doClick();
      }
    else
      {
        jFormattedTextFieldKeyTyped(evt);
      }
  }

  void jLPercentilesValueChanged(javax.swing.event.ListSelectionEvent evt)
  {
    IPUnaPoblacionPercentilesForm vista = getVista();
    // Intermediate events while the selection is still changing are ignored; delete and change
    // follow whether an item is selected.
    if (!vista.jLPercentil.getValueIsAdjusting())
      {
        if (vista.jLPercentil.getSelectedIndex() != -1)
          {
            vista.jButton_Perc_Elim.setEnabled(true);
            vista.jButton_Perc_Cambiar.setEnabled(true);
          }
        else
          {
            vista.jButton_Perc_Elim.setEnabled(false);
            vista.jButton_Perc_Cambiar.setEnabled(false);
          }
      }
    setPluginTransversalPolicy();
  }

/**
 * Puts the number of loaded values into the sample size field; it does nothing when no data is
 * loaded and returns true whatever b is.
 */
@Override
public boolean setDatosFiltrados(boolean b) {
    IPUnaPoblacionPercentilesForm vista = getVista();
    if (datosExternos != null)
      {
        ArrayList<Double> lista = datosExternos.getLista();
        vista.jFormattedTextFieldTamannoMuestra.setText(Formateador.formatoEnteros.format(lista.size()));
      }
	return true;
}

@Override
protected void registrarValidacionesErroneasTrasAplicarFiltro(List<String> list) {
}

@Override
protected void trasCargarDatosEntradaAutomatica() {
	// After loading data the sample size comes from the data, so the field is locked.
	enabled_datos_res(false);
}

@Override
protected ComunDatosConFiltro crearNuevosDatos(PluginForm vista, RennevanForm formPral) {
	// Without a main form the data object gets no progress bar or progress label.
	if (null == formPral) {
		return new UnaPoblacionPercentilesDatos(vista, null, null);
	} else
		return new UnaPoblacionPercentilesDatos(vista, formPral.getProgressBar(), formPral.getLabelProgreso());
}

@Override
protected JPanelFiltro getFiltro() {
	return getVista().filtro;
}

@Override
protected void trasBorrarDatosExternos() {
	// With the loaded data gone, the sample size must be typed again, so the field is unlocked.
	enabled_datos_res(true);
}
}
