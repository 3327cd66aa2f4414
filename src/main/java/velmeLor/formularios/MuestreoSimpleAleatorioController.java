package velmeLor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.datos.ObtenedoraTodosDatos;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import velmeLor.calculos.VelmeLorCalculos;
import velmeLor.peldetro.MuestreoBundle;
import velmeLor.validadores.MuestreoValidador;

/**
 * Implementa la acciones asociadas a los componentes de la vista dada.
 */
class MuestreoSimpleAleatorioController extends ComunVelmeLorController {

  // BUNDLE
  private static final ResourceBundle bundle = MuestreoBundle.getBundle();

  // Vista asociada
  private MuestreoSimpleAleatorioForm vista;

  // Datos
  private long tamPob;
  private int tamMuestra;
  private ArrayList<Long> muestra;
  private int numCols;
  private HashMap<String, ArrayList> datos;
  private String probSeleccion;
  private boolean ordenarDatos;

  // Constructora
  MuestreoSimpleAleatorioController(MuestreoSimpleAleatorioForm vista, Frame vistaParent) {

    super(vista, vistaParent);

    // vista must be set before the focus policy is built, since that reads its components.
    this.vista = vista;
    setPluginTransversalPolicy(); // ordenación componentes
    botonLimpiarActionPerformed(); // inicialización
  }

  /**
   * Método que restablece los valores iniciales de los cuadros de texto y de las opciones del
   * formulario.
   */
  public void botonLimpiarActionPerformed() {
    tamPob = 2;
    tamMuestra = 1;
    vista.jTamPob.setValue(tamPob);
    vista.jTamPob.setEnabled(true);
    // jTamPob was just re-enabled, so the focus order is rebuilt to include it again.
    setPluginTransversalPolicy();
    vista.jTamMuestra.setValue(tamMuestra);
    vista.jCheckOrdenar.setSelected(false);
    vista.jCheckFichero.setSelected(false);
    vista.jCheckPantalla.setSelected(true);
    // Clearing the data makes the spreadsheet fall back to the raw subject numbers.
    datos = null;
  }

  /**
   * Método que obtiene los resultados a partir de los datos proporcionados por el usurio.
   *
   * @return Resultados preparados para ser presentados.
   */
  @Override
  public String[][] calculaResultados() {

    // Realiza los cálculos necesarios
    VelmeLorCalculos calculos = new VelmeLorCalculos(tamPob, tamMuestra);
    // The probability is scaled to a percentage before formatting, so 1 of 2 gives 50. The "%"
    // sign is added when presenting.
    probSeleccion = Formateador.formatoDecimales4.format(calculos.getProbabilidadSeleccion() * 100);
    calculos.generarMuestraSimpleAleatoria();

    // Maneja la barra de progreso
    int porcentajeActual = calculos.getPorcentaje();
    // The loop ends only when the calculation reports 100. Every 50 ms it copies the progress into
    // porcentajeCalculado so the progress bar can advance meanwhile.
    while (porcentajeActual < 100) {
      porcentajeActual = calculos.getPorcentaje();
      porcentajeCalculado = porcentajeActual;
      try {
        Thread.sleep(50);
      } catch (Exception exp) {
      }
    }

    // The sample is read only after the progress wait has finished.
    muestra = calculos.getMuestraSimpleAleatoria();
    // Sorting happens only when the checkbox is set; otherwise the numbers keep their generated
    // order.
    if (ordenarDatos) Collections.sort(muestra);

    // Obtiene resultados presentables
    numCols = getNumColsResultadosPresentables(muestra);
    resultados = getResultadosPresentables(muestra);
    return resultados;
  }

  /**
   * Método que presenta los resultados en pantalla y/o en fichero.
   */
  @Override
  public void presentaResultados() {

    // Above 210 subjects the table is never shown on screen. If no file output was requested
    // either, nothing else is presented.
    if (enPantalla && tamMuestra > 210) {

      // No presenta los resultados por pantalla porque el tamaño de muestra es mayor que 210
      String mens = MessageFormat.format(
              bundle.getString("NO SE MOSTRARÁN LOS RESULTADOS POR PANTALLA PORQUE EL TAMAÑO DE MUESTRA ES MAYOR QUE 210."), new Object[0]);
      JOptionPane.showMessageDialog(vista, mens,
              MessageFormat.format(bundle.getString("RENNEVAN-INFORMACIÓN SOBRE LOS RESULTADOS"), new Object[0]),
              JOptionPane.INFORMATION_MESSAGE);
      if (!enFichero) return;
    }

    String[] nombre_Campos;
    String[] valor_Campos;

    Presentador presentadora = new Presentador(this.formPral);
    presentadora.setMetodo("MuestreoSimple");

    presentadora.presentaTitulo(vista.titulo);
    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion, new String[0]);
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("DATOS:"), new Object[0]),
            "Tahoma", 12, Color.BLACK, true, false, false);
    presentadora.insertaCadena("                  ",
            "Tahoma", 12, Color.BLACK, false, false, false);

    nombre_Campos = new String[] {
            MessageFormat.format(bundle.getString("TAMAÑO DE LA POBLACIÓN:"), new Object[0]),
            MessageFormat.format(bundle.getString("TAMAÑO DE LA MUESTRA:"), new Object[0])
    };
    valor_Campos = new String[] {
            vista.jTamPob.getText(),
            vista.jTamMuestra.getText()
    };
    presentadora.presentaDatos(nombre_Campos, valor_Campos);
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    presentadora.insertaCadena(MessageFormat.format(bundle.getString("NÚMERO DE LOS SUJETOS SELECCIONADOS:"), new Object[0]),
            "Tahoma", 12, Color.BLACK, true, false, false);
    // This uses the same 210 limit as above, so the screen table is skipped whenever the warning
    // was shown.
    if (enPantalla && (tamMuestra <= 210)) {

      presentadora.insertaCadena("                  ",
              "Tahoma", 12, Color.BLACK, false, false, false);
      // numCols and resultados come from calculaResultados, which must run before this method.
      int[] anchos = new int[numCols];
      for (int i = 0; i < numCols; i++)
        anchos[i] = 50; // cada celda 50 px

      presentadora.construyeValoresResultados(resultados, anchos, 10);
      presentadora.presentaResultados();
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }
    if (enFichero) {
      presentadora.insertaCadena("                  ",
              "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaCadena(
              MessageFormat.format(bundle.getString("*RESULTADOS GUARDADOS EN: {0}"), fichero.getAbsolutePath()),
              "Tahoma", 12, Color.BLACK, false, false, false);
      presentadora.insertaSalto();
      presentadora.insertaSalto();
    }

    nombre_Campos = new String[] { MessageFormat.format(bundle.getString("PROBABILIDAD DE SELECCIÓN:"), new Object[0]) };
    valor_Campos = new String[] { probSeleccion + "%" };
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaDatos(nombre_Campos, valor_Campos, 180, 100);
    presentadora.insertaSalto();
    presentadora.insertaSalto();
    presentadora = null;
  }

  /**
   * Método que presenta una ventana "obtenedoraTodosDatos" para obtener los datos según la
   * selección realizada. Presenta los datos obtenidos.
   */
  public void botonAutomaticoActionPerformed(java.awt.event.ActionEvent evt) {

    // Obtiene datos externos
    ObtenedoraTodosDatos datosExternos = null;
    if (null == formPral) {
      datosExternos = new ObtenedoraTodosDatos(vista, null, null);
    }
    else {
      datosExternos = new ObtenedoraTodosDatos(
              vista,
              formPral.getProgressBar(),
              formPral.getLabelProgreso());
    }

    // Presenta los datos obtenidos
    if (!comprobarDatosExternos(datosExternos)) return;
    // The population size becomes the row count of the loaded data, because subject numbers index
    // those rows.
    vista.jTamPob.setValue(datosExternos.getNumFilas());
    datos = datosExternos.getMapaDatosSeleccionados();
    // The field is locked so the population size cannot drift from the loaded data. The focus
    // order is then rebuilt without it.
    vista.jTamPob.setEnabled(false);
    setPluginTransversalPolicy();
  }

  /**
   * Método que verifica todos los datos proporcionados por el usuario: en caso de que sean correctos
   * proporciona los resultados; en el caso de que alguno sea incorrecto muestra un mensaje
   * informativo.
   */
  public void botonCalcularActionPerformed(java.awt.event.ActionEvent evt) {

    // Obtiene los datos introducidos por el usuario
    tamPob = getLongFrom(vista.jTamPob);
    // Values are read only when Calcular is pressed; the validator decides whether they are
    // usable.
    tamMuestra = getIntegerFrom(vista.jTamMuestra);

    // Validación del formulario
    MuestreoValidador validador = new MuestreoValidador(tamPob, tamMuestra, enPantalla, enFichero);
    presentaErrores_Resultados(validador);
  }

  /**
   * Ordena de los componentes de la ventana para el plugin.
   */
  public void setPluginTransversalPolicy() {
    // The capacity matches the nine components that can be listed.
    Vector order = new Vector(9);
    order.add(vista.botonAutomatico);
    // A disabled field is left out of the focus cycle. This method must be called again whenever
    // jTamPob changes its enabled state.
    if (vista.jTamPob.isEnabled()) order.add(vista.jTamPob);
    order.add(vista.jTamMuestra);
    order.add(vista.jCheckOrdenar);
    order.add(vista.jCheckPantalla);
    order.add(vista.jCheckFichero);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);
    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  /**
   * Obtiene el contenido de la hoja de cálculo
   */
  @Override
  public HashMap<String, ArrayList> obtenerHojaCalculo() {
    HashMap<String, ArrayList> hojaCalculo = new HashMap<String, ArrayList>();

    // With no external data loaded, the sheet holds only the raw subject numbers under one
    // translated key.
    if (null == datos || datos.size() == 0) {
      // No se han seleccionado los datos del muestreo
      hojaCalculo.put(MessageFormat.format(bundle.getString("SELECCIÓN"), new Object[0]), muestra);
    }
    else {
      for (String key : datos.keySet()) {
        ArrayList listaRes = new ArrayList();
        // Each column gets the selected rows in sample order, so all columns stay aligned row by
        // row.
        for (long l : muestra) {
          int id = (int) l;
          // Sample values are 1-based subject numbers, so subtracting 1 gives the list index.
          // Subject 5 reads element 4 of each column.
          listaRes.add(datos.get(key).get(id - 1));
        }
        hojaCalculo.put(key, listaRes);
      }
    }
    return hojaCalculo;
  }

  void CheckOrdenarItemStateChanged(java.awt.event.ItemEvent evt) {

    if (evt.getStateChange() == ItemEvent.SELECTED) {
      ordenarDatos = true;
    }
    else if (evt.getStateChange() == ItemEvent.DESELECTED) {
      ordenarDatos = false;
    }
  }
} // END CLASE
