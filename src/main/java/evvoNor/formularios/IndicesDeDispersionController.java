package evvoNor.formularios;

import rennevan.utilidades.presentacion.Presentador;

import caltaBex.formularios.TablasForm;
import caltaBex.utilidades.controlFoco.PluginsFocusTraversalPolicy;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.utilidades.tablas.FormatoDecimalesEditor;
import caltaBex.utilidades.tablas.FormatoDecimalesRender;
import caltaBex.utilidades.tablas.FormatoEnterosLargoEditor;
import caltaBex.utilidades.tablas.GridScrollsBoundedRangeModel;
import caltaBex.utilidades.tablas.TablasKeyListener;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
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

import evvoNor.calculos.IndicesDeDispersionCalculos;
import evvoNor.datos.MedicionEnDesigualdadesEnSaludDatos;
import evvoNor.interfaz.EvvoNorPlugin;
import evvoNor.validadores.MedicionEnDesigualdadesEnSaludValidador;

/**
 * Este controlador gestiona los eventos sobre la vista IndicesDeDispersionForm.
 * 
 */
class IndicesDeDispersionController extends ControlDeMissingsController {

  /** ResourceBundle */
  private ResourceBundle bundle = EvvoNorPlugin.bundle;

  /** Referencia a la vista */
  private IndicesDeDispersionForm vista;

  /** Borde original de los spinners, restaurado al perder el foco */
  private javax.swing.border.Border bordeSpins;

  /** Obtiene los datos externos seleccionados en el módulo Rennevan */
  private MedicionEnDesigualdadesEnSaludDatos datosExternos;

  /** Lista de los valores de referencia usados en los cálculos */
  private ArrayList<Double> listaValoresReferencia;

  /** Lista con los nombres de las VSAL importadas */
  private ArrayList<String> listaVSAL;

  /** Tabla de edición de la matriz de datos */
  private TablasForm formTabla;

  /** Listener de ajuste del scroll vertical de la tabla */
  private AdjustmentListener ajusteScroll;

  /**
   * Constructor del controlador. Establece la vista principal y el padre.
   * 
   * @param vista Vista de IndicesDeDispersionForm.
   * @param vistaParent Padre de la vista.
   */
  IndicesDeDispersionController(IndicesDeDispersionForm vista, Frame vistaParent) {
    super(vista, vistaParent);
    this.vista = vista;

    // Saved once here and reused for both spinners when they lose focus, so both must share this
    // default border.
    this.bordeSpins = vista.jSpinnerUGD1.getBorder();
  }

  /**
   * Reinicia el formulario y la tabla de datos a sus valores iniciales.
   * 
   */
  public void botonLimpiarActionPerformed() {
    // Inicializar los valores del formulario.

    listaVSAL = null;

    // Permite al botón importar datos desde Rennevan.
    datosExternos = null;
    vista.jButDefTablaDatos.setText(bundle.getString("DEFINIR"));

    if (null != formTabla) {
      formTabla.dispose();
    }
    // A fresh dialog is built on every reset, and the previous one is disposed first. The empty
    // braces create an anonymous subclass of TablasForm.
    formTabla = new TablasForm(vista, true, bundle.getString("TABLA DE DATOS")) {};
    formTabla.setSize(520, 265);
    formTabla.jPanelTabla.setSize(488, 177);
    vista.jSpinnerUGD1.setEnabled(true);
    vista.jSpinnerSalud1.setEnabled(true);
    vista.jSpinnerUGD1.setValue(2);
    vista.jSpinnerSalud1.setValue(1);
    vista.jCBCalculoPearcy.setSelected(true);
    vista.jCBCalculoVariantePearcy.setSelected(true);
    vista.jCBCalculoVarianza.setSelected(true);
    vista.jCBCalculoVarianteVarianza.setSelected(true);
    vista.jPanelValorRef.setVisible(true);
    vista.jRBMinimo.setSelected(true);
    vista.jFTFIndicePearcy.setValue(0.0);
    vista.jPanelValorRef.updateUI();
    vista.jPanelCalcular.updateUI();

    // Crea el modelo de la tabla.
    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();

    // Define las cabeceras de la tabla.
    String[] cabeceras = new String[3];
    cabeceras[0] = bundle.getString("LabelUnidades.Text");
    cabeceras[1] = bundle.getString("LabelPoblacion.Text");
    cabeceras[2] = bundle.getString("LabelSalud1.Text");
    modelo.setColumnIdentifiers(cabeceras);

    // Inicializar los valores de las tablas.
    vista.entradaJTable.setValueAt("1", 0, 0);
    // Assumes the model already has at least two rows. Column 1 holds Long and column 2 holds
    // Double, which match the editors that configurartabla registers for each type.
    vista.entradaJTable.setValueAt("2", 1, 0);
    vista.entradaJTable.setValueAt(new Long(0), 0, 1);
    vista.entradaJTable.setValueAt(new Long(0), 1, 1);
    vista.entradaJTable.setValueAt(new Double(0), 0, 2);
    vista.entradaJTable.setValueAt(new Double(0), 1, 2);
  }

  /**
   * Establece el orden de traversal de los controles. El orden se establece generalmente de izquierda a derecha y
   * de arriba abajo.
   * 
   */
  public void setPluginTransversalPolicy() {

    // The 20 is only an initial capacity, not a limit on the number of components.
    Vector<java.awt.Component> order = new Vector<java.awt.Component>(20);

    // The spinners are locked once data is imported or the table is accepted, and disabled
    // spinners are left out of the tab order.
    if (vista.jSpinnerUGD1.isEnabled()) {
      order.add(vista.jSpinnerUGD1);
    }

    if (vista.jSpinnerSalud1.isEnabled()) {
      order.add(vista.jSpinnerSalud1);
    }

    order.add(vista.jBBotonAutomatico);
    order.add(vista.jButDefTablaDatos);
    order.add(vista.jCBCalculoPearcy);
    order.add(vista.jCBCalculoVariantePearcy);

    // Only the selected reference radio button joins the tab order. jRBPromedio is never added, so
    // it is reached by mouse only.
    if (vista.jCBCalculoPearcy.isSelected() || vista.jCBCalculoVariantePearcy.isSelected()) {
      if (vista.jRBMinimo.isSelected()) {
        order.add(vista.jRBMinimo);
      }

      if (vista.jRBDefinir.isSelected()) {
        order.add(vista.jRBDefinir);
        order.add(vista.jFTFIndicePearcy);
      }
    }

    order.add(vista.jCBCalculoVarianza);
    order.add(vista.jCBCalculoVarianteVarianza);

    order.add(vista.botonOcultar);
    order.add(vista.botonCalcular);
    order.add(vista.botonLimpiar);
    order.add(vista.botonCerrar);

    PluginsFocusTraversalPolicy focuspolicy = new PluginsFocusTraversalPolicy(order);
    vista.setFocusTraversalPolicy(focuspolicy);
  }

  /**
   * Método para presentar resultados o error según la respuesta del usuario.
   * 
   * @param evt El ActionEvent correspondiente.
   */
  public void botonCalcularActionPerformed(ActionEvent evt) {
    MedicionEnDesigualdadesEnSaludValidador validador =
        (MedicionEnDesigualdadesEnSaludValidador) getPluginValidador(vista.entradaJTable);
    presentaErrores_Resultados(validador);
  }

  /**
   * Método para obtener los resultados de los índices de dispersión.
   * 
   */
  public String[][] calculaResultados() {

    ArrayList<Long> poblaciones = new ArrayList<Long>();
    String valorReferencia = "";
    Double valorRefDefinido = 0.0;
    listaValoresReferencia = new ArrayList<Double>();

    // Informacion de la tabla de datos.
    // Número de variables de salud.
    int numeroVSAL = (Integer) vista.jSpinnerSalud1.getValue();
    // Número de clases: vista.entradaJTable.getRowCount()
    int numeroFilas = vista.entradaJTable.getRowCount();

    int contadorCalculos = 0;
    // The number of ticked indices sets the number of result rows. The order of these checks must
    // match the header block and the per-variable block below, or labels and values land in
    // different rows.
    boolean opcionCalculoPearcy = vista.jCBCalculoPearcy.isSelected();
    boolean opcionCalculoVariantePearcy = vista.jCBCalculoVariantePearcy.isSelected();
    boolean opcionCalculoDesvLogMedia = vista.jCBCalculoDesvLogMedia.isSelected();
    boolean opcionCalculoVarianza = vista.jCBCalculoVarianza.isSelected();
    boolean opcionCalculoVarianteVarianza = vista.jCBCalculoVarianteVarianza.isSelected();

    if (opcionCalculoPearcy) {
      contadorCalculos++;
    }
    if (opcionCalculoVariantePearcy) {
      contadorCalculos++;
    }
    if (opcionCalculoDesvLogMedia) {
      contadorCalculos++;
    }
    if (opcionCalculoVarianza) {
      contadorCalculos++;
    }
    if (opcionCalculoVarianteVarianza) {
      contadorCalculos++;
    }

    // Población: Se supone la misma para todos los VSAL
    for (int i = 0; i < numeroFilas; i++) {
      // Column 1 must hold Long (or null, for missing values), otherwise this cast fails.
      poblaciones.add((Long) vista.entradaJTable.getValueAt(i, 1));
    }

    // Valor de referencia
    if (vista.jRBMinimo.isSelected()) {
      valorReferencia = bundle.getString("MINIMO");
    } else if (vista.jRBPromedio.isSelected()) {
      valorReferencia = bundle.getString("PROMEDIO");
    } else {
      valorReferencia = bundle.getString("DEFINIR");
      valorRefDefinido = getDoubleFrom(vista.jFTFIndicePearcy);
    }

    // En las columnas aparecen los resultados para cada variable de salud.
    resultados = new String[contadorCalculos][1 + numeroVSAL];

    // Resultados: Se dejan las cabeceras preparadas.
    contadorCalculos = 0;

    if (opcionCalculoPearcy) {
      resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE PEARCY-KEPPEL");
      contadorCalculos++;
    }
    if (opcionCalculoVariantePearcy) {
      resultados[contadorCalculos][0] = bundle.getString("ÍNDICE DE PEARCY-KEPPEL PONDERADO");
      contadorCalculos++;
    }
    if (opcionCalculoDesvLogMedia) {
      resultados[contadorCalculos][0] = bundle.getString("DESVIACIÓN LOGARÍTMICA MEDIA");
      contadorCalculos++;
    }
    if (opcionCalculoVarianza) {
      resultados[contadorCalculos][0] = bundle.getString("VARIANZA ENTRE GRUPOS");
      contadorCalculos++;
    }
    if (opcionCalculoVarianteVarianza) {
      resultados[contadorCalculos][0] = bundle.getString("VARIANZA RELATIVA ENTRE GRUPOS");
      contadorCalculos++;
    }

    ArrayList<String> listaMensajes = new ArrayList<String>();

    for (int j = 0; j < numeroVSAL; j++) {

      // Reset for each variable, because every variable fills its own column starting from the top
      // row.
      contadorCalculos = 0;
      // variable de salud
      ArrayList<Double> listaVSAL = new ArrayList<Double>();

      for (int contador = 0; contador < numeroFilas; contador++) {
        // Health variables start at column 2, after the unit and population columns.
        listaVSAL.add((Double) vista.entradaJTable.getValueAt(contador, j + 2));
      }

      // Valor de referencia.
      // En el caso del promedio, se devuelve null.
      if (vista.jRBMinimo.isSelected()) {
        // The minimum is taken before missing values are filtered out, and getMinimoLista skips
        // nulls.
        valorRefDefinido = getMinimoLista(listaVSAL);
      } else if (vista.jRBPromedio.isSelected()) {
        // For the average, null is passed and IndicesDeDispersionCalculos supplies the value
        // itself. The value actually used is read back below through getValorRefDefinido.
        valorRefDefinido = null;
      } else {
        valorRefDefinido = getDoubleFrom(vista.jFTFIndicePearcy);
      }

      // Filtrado de las listas por valores missing.
      ArrayList<Long> poblacionesTemp = (ArrayList<Long>) poblaciones.clone();
      filtrarListasSegunVariable(listaVSAL, poblacionesTemp);
      guardarNumeroDeClasesValidas(j, listaVSAL);

      // Realización de los cálculos
      IndicesDeDispersionCalculos calculos =
          new IndicesDeDispersionCalculos(poblacionesTemp, listaVSAL, valorRefDefinido);

      // Guarda los valores de referencia que ha intervenido en los
      // cálculos.
      listaValoresReferencia.add(calculos.getValorRefDefinido());

      if (opcionCalculoPearcy) {
        double indicePearcy = calculos.getIndicePearcy();
        // An infinite Pearcy-Keppel index is treated as a division by zero. The cell shows "-" and
        // the column name is collected for a single notice after the loop.
        if (Double.compare(indicePearcy, Double.POSITIVE_INFINITY) == 0) {
          DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
          String mns = modelo.getColumnName(j + 2);
          listaMensajes.add(mns);
          resultados[contadorCalculos][j + 1] = "-";
          contadorCalculos++;
        } else {
          // Every result is shown with three decimals.
          resultados[contadorCalculos][j + 1] = Formateador.formatoDecimales3.format(indicePearcy);
          contadorCalculos++;
        }
      }
      if (opcionCalculoVariantePearcy) {
        resultados[contadorCalculos][j + 1] =
            Formateador.formatoDecimales3.format(calculos.getVarianteIndicePearcy());
        contadorCalculos++;
      }
      if (opcionCalculoDesvLogMedia) {
        resultados[contadorCalculos][j + 1] =
            Formateador.formatoDecimales3.format(calculos.getDesviacionLogaritmicaMedia());
        contadorCalculos++;
      }
      if (opcionCalculoVarianza) {
        resultados[contadorCalculos][j + 1] =
            Formateador.formatoDecimales3.format(calculos.getVarianzaEntreGrupos());
        contadorCalculos++;
      }
      if (opcionCalculoVarianteVarianza) {
        resultados[contadorCalculos][j + 1] =
            Formateador.formatoDecimales3.format(calculos.getVarianteVarianzaEntreGrupos());
        contadorCalculos++;
      }
    }

    // One dialog lists all affected variables as an HTML list instead of showing one popup per
    // variable.
    if (listaMensajes.size() > 0) {
      String mensaje =
          "<html>"
              + bundle
                  .getString("NO SE PUEDE CALCULAR EL EL INDICE DE PEARCY-KEPPEL PORQUE SE PRODUCE UNA DIVISION ENTRE CERO EN:")
              + "<ul>";
      for (String elemento : listaMensajes) {
        mensaje = mensaje + "<li>" + elemento + "</li>";
      }
      mensaje = mensaje + "</ul></html>";
      JOptionPane.showMessageDialog(vista, mensaje, "Rennevan", JOptionPane.INFORMATION_MESSAGE);
    }

    return resultados;
  }

  /**
   * Método para presentar los resultados.
   * 
   */
  public void presentaResultados() {

    String[] nombre_Campos;
    String[] valor_Campos;

    Presentador presentadora = new Presentador(formPral);

    presentadora.setMetodo("indicesBasadosEnConceptoDisparidad");
    // Título -> Identificativo del plugin y nombre de la opción
    presentadora.presentaTitulo(vista.titulo);

    // Archivo, tabla y selección de variables usada en el plugin.
    presentadora.presentaInfoArchivo(archivoTrabajo, tablaTrabajo, mapaSeleccion,
        new String[] {bundle.getString("LabelIdentificadordeclase.Text"),
            bundle.getString("LabelTamanodelasclases.Text"),
            bundle.getString("LabelVariablesSalud.Text")});

    presentadora.insertaCadena(bundle.getString("DATOS:"), "Tahoma", 12, Color.BLACK, true, false,
        false);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);

    // Establecer los campos que se presentan en el primer párrafo...
    // Número de clases, número de variables de salud y el valor de
    // referencia.

    int contador = 2;
    // Two summary fields, or three when a Pearcy-Keppel index is ticked, since only those indices
    // use a reference value.
    if (vista.jCBCalculoPearcy.isSelected() || vista.jCBCalculoVariantePearcy.isSelected()) {
      contador = 3;
    }
    nombre_Campos = new String[contador];
    nombre_Campos[0] = bundle.getString("NÚMERO DE CLASES:");
    nombre_Campos[1] = bundle.getString("NÚMERO DE VARIABLES DE SALUD:");

    if (vista.jCBCalculoPearcy.isSelected() || vista.jCBCalculoVariantePearcy.isSelected()) {
      nombre_Campos[2] = bundle.getString("VALOR DE REFERENCIA:");
    }

    valor_Campos = new String[contador];

    valor_Campos[0] = ((Integer) vista.jSpinnerUGD1.getValue()).toString();

    valor_Campos[1] = ((Integer) vista.jSpinnerSalud1.getValue()).toString();

    if (vista.jCBCalculoPearcy.isSelected() || vista.jCBCalculoVariantePearcy.isSelected()) {
      if (vista.jRBMinimo.isSelected()) {
        valor_Campos[2] = bundle.getString("MÍNIMO (");
      } else if (vista.jRBPromedio.isSelected()) {
        valor_Campos[2] = bundle.getString("PROMEDIO (");
      } else {
        // A user-defined reference is shown as a single number taken from the field.
        valor_Campos[2] = Formateador.formatoDecimales3.format(vista.jFTFIndicePearcy.getValue());
      }

      // For minimum or average, each variable's reference value is appended inside the
      // parentheses, separated by "; ". For example, two variables with references 1 and 2.5 give
      // "<label>1.000; 2.500)", formatted per Formateador. This relies on listaValoresReferencia
      // being filled by calculaResultados, so that method must run first.
      if (vista.jRBMinimo.isSelected() || vista.jRBPromedio.isSelected()) {
        for (int i = 0; i < listaValoresReferencia.size(); i++) {
          valor_Campos[2] =
              valor_Campos[2] + Formateador.formatoDecimales3.format(listaValoresReferencia.get(i));
          if (i != listaValoresReferencia.size() - 1) {
            valor_Campos[2] = valor_Campos[2] + "; ";
          }
        }
        valor_Campos[2] = valor_Campos[2] + ")";
      }
    }

    presentadora.presentaDatos(nombre_Campos, valor_Campos, 230, 250);

    presentadora.insertaSalto();
    presentadora.insertaSalto();
    // Presenta cadena cabecera de los resultados.
    presentadora.insertaCadena(bundle.getString("RESULTADOS:"), "Tahoma", 12, Color.BLACK, true,
        false, false);
    presentadora.insertaSalto();
    presentadora.insertaSalto();

    int numeroVariablesSalud = (Integer) vista.jSpinnerSalud1.getValue();
    // 230 matches the width of the first results column (anchos1[0]), so the two tables line up.
    int[] anchos = getAnchosParaCabeceraNumeroClasesValido(230);
    presentarNumeroClasesValidasParaVariables(numeroVariablesSalud, presentadora, anchos);

    // tamaño de las cabeceras, vale también como anchuras para los valores
    // de los resultados
    int numeroVariablesSalud1 = (Integer) vista.jSpinnerSalud1.getValue();
    String[] cbs = new String[1 + numeroVariablesSalud1];
    int[] anchos1 = new int[1 + numeroVariablesSalud1];

    // Se añade la palabra índice para cada variable de salud
    cbs[0] = bundle.getString("ÍNDICE");
    anchos1[0] = 230;

    for (int i = 0; i < numeroVariablesSalud1; i++) {

      // Imported names are used where they exist, otherwise "SALUD n" with n starting at 1.
      if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > i) {
        // Cabecera de las variables de salud importadas.
        cbs[i + 1] = datosExternos.getCabecerasVSAL().get(i);
      } else {
        cbs[i + 1] = bundle.getString("SALUD ") + (i + 1);
      }

      anchos1[i + 1] = 70;
    }

    presentadora.construyeCabecerasResultados(cbs, anchos1);
    presentadora.construyeValoresResultados(resultados, anchos1);
    presentadora.insertaCadena("                  ", "Tahoma", 12, Color.BLACK, false, false, false);
    presentadora.presentaResultados();

    presentadora.insertaSalto();
    presentadora.insertaSalto();

    presentadora = null;

  }

  /**
   * Este método carga los datos de un archivo proveniente de Rennevan.
   * 
   * @param evt El evento que produce la acción.
   */
  public void botonAutomaticoActionPerformed(ActionEvent evt) {

    MedicionEnDesigualdadesEnSaludDatos datosNuevos;
    // Obtenemos los resultados del área compartida.
    if (null == formPral) {
      // Without a main window there is no progress bar or progress label to pass.
      datosNuevos = new MedicionEnDesigualdadesEnSaludDatos(vista, null, null, false, false, false);
    } else {
      datosNuevos =
          new MedicionEnDesigualdadesEnSaludDatos(vista, formPral.getProgressBar(),
              formPral.getLabelProgreso(), false, false, false);
    }

    // If the check fails, the spinners, headers and cell values are left untouched.
    if (!comprobarDatosExternos(datosNuevos)) {
      return;
    }
    datosExternos = datosNuevos;

    // Se obtiene la información sobre las unidades geográficas y la
    // población. También se obtiene
    // el número de clases y el número de variables de salud.
    ArrayList<String> listaUGD = datosExternos.getUGD();
    ArrayList<Double> listaPoblaciones = datosExternos.getPoblaciones();
    // Health values are copied for as many rows as there are populations, while unit and
    // population rows follow listaUGD. Both lists are expected to have the same length.
    int tamanoPoblaciones = listaPoblaciones.size();
    int numVSAL = datosExternos.getCabecerasVSAL().size();

    // Se inicializan los spinners y se desactivan para el caso de
    // que se cargue más
    // de una vez datos.
    vista.jSpinnerSalud1.setValue(numVSAL);
    vista.jSpinnerUGD1.setValue(listaUGD.size());

    vista.jSpinnerUGD1.setEnabled(false);
    vista.jSpinnerSalud1.setEnabled(false);

    // Cabecera de la variable de salud.
    datosExternos.getCabeceraVSE();
    listaVSAL = datosExternos.getCabecerasVSAL();

    // Cabeceras de la tabla. Se le especifica un nombre a cada columna.
    String[] cabeceras = new String[numVSAL + 2];

    // Se obtiene el modelo de la tabla.
    DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();

    // Se actualizan las cabeceras para el caso de datos externos
    // provenientes de Rennevan.
    cabeceras[0] = bundle.getString("LabelUnidades.Text");
    cabeceras[1] = bundle.getString("LabelPoblacion.Text");
    for (int j = 2; j < numVSAL + 2; j++) {
      // Null or blank imported names fall back to "SALUD n". Here j-1 makes the numbering start at
      // 1.
      if (listaVSAL.get(j - 2) == null || listaVSAL.get(j - 2).equalsIgnoreCase("")) {
        cabeceras[j] = bundle.getString("SALUD ") + (j - 1);
      } else {
        cabeceras[j] = listaVSAL.get(j - 2);
      }
    }
    modelo.setColumnIdentifiers(cabeceras);

    // Rellenar las columnas de unidades y de población.
    Long valorPoblacion;
    for (int i = 0; i < listaUGD.size(); i++) {
      vista.entradaJTable.setValueAt(listaUGD.get(i), i, 0);
      valorPoblacion =
          listaPoblaciones.get(i) == null ? null : Long.valueOf(listaPoblaciones.get(i).longValue());
      vista.entradaJTable.setValueAt(valorPoblacion, i, 1);
    }

    // Rellenar las columnas con las variables de salud.
    for (int j = 0; j < numVSAL; j++) {
      for (int i = 0; i < tamanoPoblaciones; i++) {
        vista.entradaJTable.setValueAt(datosExternos.getValoresVSAL(j).get(i), i, j + 2);
      }
    }

    // Editors, renderers and widths are set again for the rebuilt columns.
    configurartabla();

    // Once data is loaded, the button switches from define to view.
    vista.jButDefTablaDatos.setText(bundle.getString("VER"));

    setPluginTransversalPolicy();

  }

  /**
   * Método para configurar los editores, renderizadores y otros elementos gráficos de la tabla de datos.
   * 
   */
  void configurartabla() {

    vista.entradaJTable.setRowSelectionAllowed(false);
    vista.entradaJTable.setCellSelectionEnabled(true);
    // Commits any cell being edited when focus leaves the table, so clicking Calcular does not
    // lose the value being typed.
    vista.entradaJTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

    // Creación de un KeyListener para restringir las pulsaciones de teclas.
    for (KeyListener kl : vista.entradaJTable.getKeyListeners()) {
      if (kl instanceof TablasKeyListener) {
        vista.entradaJTable.removeKeyListener(kl);
      }
    }
    vista.entradaJTable.addKeyListener(new TablasKeyListener(vista.entradaJTable));

    JTextField txt = new JTextField();

    // Formato de los valores reales
    FormatoDecimalesEditor editor = new FormatoDecimalesEditor(txt, 3);
    // Editors are chosen by column class, so these types must match getColumnClass in the model
    // built by jSpinnerSaludStateChanged.
    vista.entradaJTable.setDefaultEditor(Double.class, editor);
    vista.entradaJTable.setDefaultRenderer(Double.class, new FormatoDecimalesRender(3));

    // Formato de valores enteros

    JTextField txt1 = new JTextField();
    FormatoEnterosLargoEditor editor1 = new FormatoEnterosLargoEditor(txt1);
    vista.entradaJTable.setDefaultEditor(Long.class, editor1);

    // Configuración de los tipos de datos de las celdas

    JTextField txt2 = new JTextField();

    // Editor de las celdas de texto
    Border defaultBorder = BorderFactory.createLineBorder(Color.BLACK, 2);
    txt2.setBorder(defaultBorder);
    DefaultCellEditor editor2 = new DefaultCellEditor(txt2);
    vista.entradaJTable.setDefaultEditor(String.class, editor2);

    // Configuración del formato para el renderizado de las celdas.
    TableColumn columna1 = vista.entradaJTable.getColumnModel().getColumn(0);
    // The unit identifier column is centred.
    DefaultTableCellRenderer render = new DefaultTableCellRenderer();
    render.setHorizontalAlignment(SwingConstants.CENTER);
    columna1.setCellRenderer(render);

    // Alineación de las columnas dependiendo de la visibilidad del scroll
    // bar.
    establecerAnchos();

    // Snaps vertical scrolling to whole rows by rounding to the nearest multiple of the row
    // height. With a 16 px row, a value of 20 (remainder 4) snaps to 16, and a value of 27
    // (remainder 11) snaps to 32.
    vista.jScrollPaneTabla.getVerticalScrollBar()
        .setModel(new GridScrollsBoundedRangeModel());
    if (ajusteScroll != null) {
      vista.jScrollPaneTabla.getVerticalScrollBar().removeAdjustmentListener(ajusteScroll);
    }
    ajusteScroll =
        new AdjustmentListener() {

          @Override
          public void adjustmentValueChanged(AdjustmentEvent e) {

            int numPixSalto = vista.entradaJTable.getRowHeight();
            int resto = e.getValue() % numPixSalto;
            int numSaltos = e.getValue() / numPixSalto;
            JScrollBar scroll = (JScrollBar) e.getSource();
            if (resto < numPixSalto / 2) {
              scroll.setValue(numSaltos * numPixSalto);
            } else {
              if (resto >= numPixSalto / 2) {
                numSaltos++;
                scroll.setValue(numSaltos * numPixSalto);
              }
            }
          }
        };
    vista.jScrollPaneTabla.getVerticalScrollBar().addAdjustmentListener(ajusteScroll);

  }

  /**
   * Este método visualiza el formulario donde insertar los datos.
   * 
   */
  void jButDefTablaDatosActionPerformed(ActionEvent evt) {

    // Almacenar los datos antes de editar la matriz.
    int numFilas = vista.entradaJTable.getRowCount();
    int numColumnas = vista.entradaJTable.getColumnCount();
    // Snapshot of every cell, so a cancelled edit can be rolled back.
    Object[][] datosAntes = new Object[numFilas][numColumnas];

    for (int i = 0; i < numFilas; i++) {
      for (int j = 0; j < numColumnas; j++) {
        datosAntes[i][j] = vista.entradaJTable.getValueAt(i, j);
      }
    }

    // Adding the scroll pane to the dialog panel takes it out of its current Swing parent.
    // isAceptado is read right after setVisible, so the dialog must block until it is closed.
    formTabla.jPanelTabla.add(vista.jScrollPaneTabla);
    formTabla.setLocationRelativeTo(vista);
    formTabla.setVisible(true);

    // Restaurar tabla si se cancela.
    if (!formTabla.isAceptado()) {

      // Only values are restored. Row and column counts cannot change while the dialog is open, so
      // the snapshot dimensions still match.
      for (int i = 0; i < numFilas; i++) {
        for (int j = 0; j < numColumnas; j++) {
          vista.entradaJTable.setValueAt(datosAntes[i][j], i, j);
        }
      }

    } else {
      // De lo contrario se desactivan los spinners.
      vista.jButDefTablaDatos.setText(bundle.getString("VER"));
      // After the table is accepted, its size is fixed and can no longer change through the
      // spinners.
      vista.jSpinnerUGD1.setEnabled(false);
      vista.jSpinnerSalud1.setEnabled(false);
    }

    setPluginTransversalPolicy();

  }

  /**
   * Este método actualiza el número de celdas para el número de unidades geográficas inferiores introducido. Si el
   * número de unidades disminuye, las últimas filas necesarias para ajustarse al nuevo número de UGDs son eliminadas.
   * 
   * @param evt El evento que generó la acción.
   */
  void jSpinnerUGDStateChanged(ChangeEvent evt) {

    // Obtenemos el número de UGDs introducido en el formulario.
    int filas = (Integer) vista.jSpinnerUGD1.getValue();

    // New rows get a 1-based unit label, population 0 and 0.0 for each health variable. For
    // example, growing from 2 to 4 rows adds units "3" and "4".
    if (filas > vista.entradaJTable.getRowCount()) {

      while (filas > vista.entradaJTable.getRowCount()) {
        // Añadir filas hasta alcanzar las filas necesarias. Crea el
        // modelo de la tabla.
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();

        // Inicialimos los valores de la nueva fila.
        String ugd = String.valueOf(vista.entradaJTable.getRowCount() + 1);
        Object[] columna = new Object[vista.entradaJTable.getColumnCount()];
        columna[0] = ugd;
        columna[1] = new Long(0);
        for (int i = 2; i < vista.entradaJTable.getColumnCount(); i++) {
          columna[i] = new Double(0);
        }
        modelo.addRow(columna);
      }
    } else {
      // Eliminar las filas que sobran partiendo desde el final.
      while (filas < vista.entradaJTable.getRowCount()) {
        // Crea el modelo de la tabla.
        DefaultTableModel modelo = (DefaultTableModel) vista.entradaJTable.getModel();
        // Rows are removed from the end, so values typed in the last rows are lost.
        modelo.removeRow(vista.entradaJTable.getRowCount() - 1);
      }
    }
  }

  /**
   * Este método controla el evento ganar el foco sobre un Spinner.
   * 
   * @param evt El evento que generó la acción.
   */
  void jSpinnerFocusGained(FocusEvent evt) {
    JSpinner fuente = (JSpinner) evt.getComponent();
    fuente.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 2));
  }

  /**
   * Este método controla el evento perder el foco sobre un Spinner.
   * 
   * @param evt El evento que generó la acción.
   */
  public void jSpinnerFocusLost(FocusEvent evt) {
    JSpinner fuente = (JSpinner) evt.getComponent();
    fuente.setBorder(this.bordeSpins);
  }

  /**
   * Este método permite actualizar la tabla cuando el usuario selecciona un valor diferente del número de variables de
   * salud seleccionado.
   * 
   * @param evt El evento que produce la acción.
   */
  void jSpinnerSaludStateChanged(ChangeEvent evt) {

    // Obtenemos el número de UGDs y el número de variables de salud.
    int numUGD = (Integer) vista.jSpinnerUGD1.getValue();
    int numVariablesSalud = (Integer) vista.jSpinnerSalud1.getValue();

    // Se recoge el estado actual de la tabla.
    int filas = numUGD;
    int columnas = 2 + numVariablesSalud;
    Object[][] datos = new Object[filas][columnas];

    for (int f = 0; f < filas; f++) {
      for (int c = 0; c < columnas; c++) {
        try {
          datos[f][c] = vista.entradaJTable.getValueAt(f, c);
        } catch (ArrayIndexOutOfBoundsException ex) {
          if (c == 0) {
            datos[f][c] = String.valueOf(c + 1);
          } else if (c == 1) {
            datos[f][c] = Integer.valueOf(c + 1).longValue();
          } else {
            datos[f][c] = new Double(0);
          }
        }
      }
    }

    // Cabeceras de la tabla. Se le especifica un nombre a cada columna.
    String[] cabeceras = new String[columnas];
    cabeceras[0] = bundle.getString("LabelUnidades.Text");
    cabeceras[1] = bundle.getString("LabelPoblacion.Text");
    for (int j = 2; j < columnas; j++) {
      if (datosExternos != null && datosExternos.getCabecerasVSAL().size() > j - 2) {
        cabeceras[j] = datosExternos.getCabecerasVSAL().get(j - 2);
      } else {
        cabeceras[j] = bundle.getString("SALUD ") + (j - 1);
      }
    }

    // Column classes are fixed as String, Long, then Double, which is what the typed editors and
    // the casts in calculaResultados expect.
    Class[] types = new Class[columnas];
    for (int j = 0; j < columnas; j++) {
      if (j == 0) {
        types[j] = String.class;
      } else if (j == 1) {
        types[j] = Long.class;
      } else {
        types[j] = Double.class;
      }
    }

    // Replacing the model rebuilds the column model, so configurartabla has to be called again
    // afterwards.
    vista.entradaJTable.setModel(new DefaultTableModel(datos, cabeceras) {

      @Override
      public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
      }
    });

    configurartabla();

    setPluginTransversalPolicy();

  }

  /**
   * Up to three columns share the width automatically. With more, each column gets a fixed third
   * of the visible width and the table scrolls horizontally.
   */
  private void establecerAnchos() {
    vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
    if (vista.entradaJTable.getColumnCount() > 3) {
      // Con más de tres columnas se fija el ancho y se permite el scroll horizontal.
      vista.entradaJTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      int ancho = vista.jScrollPaneTabla.getWidth();
      // Inside this branch the column test always holds, so the vertical scrollbar width (plus 2)
      // is subtracted from 9 rows on. For example, 488 - (17 + 2) = 469 gives columns of 156 px.
      if (vista.entradaJTable.getRowCount() > 9
          || (vista.entradaJTable.getRowCount() > 8 && vista.entradaJTable.getColumnCount() > 3)) {
        ancho -= vista.jScrollPaneTabla.getVerticalScrollBar().getPreferredSize().width + 2;
      }
      int anchoColumna = ancho / 3;
      for (int j = 0; j < vista.entradaJTable.getColumnCount(); j++) {
        TableColumn column = vista.entradaJTable.getColumnModel().getColumn(j);
        column.setMaxWidth(anchoColumna);
        column.setMinWidth(anchoColumna);
        column.setPreferredWidth(anchoColumna);
      }
    }
  }

  void jCBCalculoPearcyItemStateChanged(ItemEvent evt) {
    // The reference value only applies to the Pearcy-Keppel indices, so its controls are enabled
    // only while one of them is ticked.
    if (vista.jCBCalculoPearcy.isSelected() || vista.jCBCalculoVariantePearcy.isSelected()) {
      vista.jRBMinimo.setEnabled(true);
      vista.jRBDefinir.setEnabled(true);
      vista.jFTFIndicePearcy.setEnabled(vista.jRBDefinir.isSelected());
      vista.jRBPromedio.setEnabled(true);
    } else {
      vista.jRBMinimo.setEnabled(false);
      vista.jRBDefinir.setEnabled(false);
      vista.jFTFIndicePearcy.setEnabled(false);
      vista.jRBPromedio.setEnabled(false);
    }

    vista.jPanelValorRef.updateUI();
    vista.jPanelCalcular.updateUI();

    setPluginTransversalPolicy();

  }

  void jRBDefinirtemStateChanged(ItemEvent evt) {
    // The defined value can be edited only while "define" is selected.
    if (vista.jRBDefinir.isSelected()) {
      vista.jFTFIndicePearcy.setEnabled(true);
    } else {
      vista.jFTFIndicePearcy.setEnabled(false);
    }

    setPluginTransversalPolicy();

  }

  /**
   * Null entries are skipped. If every entry is null, Double.MAX_VALUE is returned. An empty list
   * throws, because of get(0).
   */
  private double getMinimoLista(ArrayList<Double> lista) {

    // A null first entry seeds the search with Double.MAX_VALUE, so any real value replaces it.
    double temporal = lista.get(0) == null ? Double.MAX_VALUE : lista.get(0);

    for (Double valor : lista) {
      if (valor != null) {
        if (valor < temporal) {
          temporal = valor;
        }
      }
    }

    return temporal;

  }

  /**
   * Metodo de accion del keyListener de los radio button
   * 
   * @param evt El evento de teclado.
   */
  void rbsKeyPressed(KeyEvent evt) {
    // Flecha abajo
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
      // The down and up arrows both simply toggle between the minimum
      // and define buttons, so the average button cannot be reached by keyboard.
      if (evt.getSource().equals(vista.jRBMinimo)) {
        vista.jRBDefinir.requestFocusInWindow();
        vista.jRBDefinir.setSelected(true);
      } else if (evt.getSource().equals(vista.jRBDefinir)) {
        vista.jRBMinimo.requestFocusInWindow();
        vista.jRBMinimo.setSelected(true);
      }
    }
    // Flecha arriba
    if (evt.getKeyCode() == KeyEvent.VK_UP) {
      if (evt.getSource().equals(vista.jRBMinimo)) {
        vista.jRBDefinir.requestFocusInWindow();
        vista.jRBDefinir.setSelected(true);
      } else if (evt.getSource().equals(vista.jRBDefinir)) {
        vista.jRBMinimo.requestFocusInWindow();
        vista.jRBMinimo.setSelected(true);
      }
    }

    setPluginTransversalPolicy();

  }

  // //////////////////////////////////////////////////////////
  // Implementación de métodos abstractos
  // //////////////////////////////////////////////////////////

  @Override
  protected JTable getEntradaJTable() {
    return vista.entradaJTable;
  }

  @Override
  protected ArrayList<String> getCabecerasVSAL() {

    // Imported names take priority. Otherwise the generic names match the "SALUD n" table headers.
    if (datosExternos != null) {
      return datosExternos.getCabecerasVSAL();
    }

    // Si no hay datos externos se construyen unas cabeceras supuestas.
    int numeroVariablesSalud = (Integer) vista.jSpinnerSalud1.getValue();
    ArrayList<String> nombres = new ArrayList<String>();
    for (int i = 0; i < numeroVariablesSalud; i++) {
      nombres.add(bundle.getString("SALUD ") + (i + 1));
    }
    return nombres;
  }

  private PluginValidador getPluginValidador(JTable tabladatos) {

    boolean calculaIndicePearcy = vista.jCBCalculoPearcy.isSelected();
    boolean calculaVarianteIndicePearcy = vista.jCBCalculoVariantePearcy.isSelected();
    boolean calculaDesvLogMedia = vista.jCBCalculoDesvLogMedia.isSelected();
    boolean calcularVarianzaEntreGrupos = vista.jCBCalculoVarianza.isSelected();
    boolean calcularVarianteVarianzaEntreGrupos = vista.jCBCalculoVarianteVarianza.isSelected();

    // The index checkboxes are passed on so that only the selected calculations are validated.
    // listaVSAL is null unless data was imported.
    List datosIdentificadorClase =
        EdicionDeTablaDeDatos.obtenerDatosIdentificadorClase(datosExternos, vista.entradaJTable);

    return new MedicionEnDesigualdadesEnSaludValidador(tabladatos, false, calculaIndicePearcy,
            calculaVarianteIndicePearcy, calculaDesvLogMedia, calcularVarianzaEntreGrupos,
            calcularVarianteVarianzaEntreGrupos, false, false, listaVSAL, 1, true, 0.0, true,
            datosIdentificadorClase);

  }

}
