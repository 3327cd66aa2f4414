package caltaBex.formularios;

import asistente.principal.AsistenteESDatos;

import com.rennevan.utils.peldetro.JFileChooserSoportePortugues;

import rennevan.formularios.RennevanForm;
import rennevan.subsistemas.undoRedo.UndoAdaptadora;

import caltaBex.datos.ComunDatos;
import caltaBex.peldetro.CaltaBexBundle;
import caltaBex.utilidades.formatoNumeros.Formateador;
import caltaBex.validadores.PluginValidador;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableColumn;
import javax.swing.text.NumberFormatter;

import org.apache.log4j.Logger;

import utils.almacenamiento.AlmacenadorDatos;

/**
 *
 * Clase que implementa el controlador para las vistas de los diferentes módulos
 * (PluginForm)
 *
 */
public abstract class PluginController {

    /**
     * Textos multiidioma
     */
    private static final ResourceBundle bundle = CaltaBexBundle.getBundle();
    /**
     * Mensajes en el log
     */
    private static final Logger log = Logger.getLogger(PluginController.class.getName());
    /**
     * Ventana principal de Rennevan
     */
    public RennevanForm formPral;
    /**
     * Fichero elegido por el usuario
     */
    protected File fichero;
    /**
     * Presentar los resultados en pantalla
     */
    protected boolean enPantalla = true;
    /**
     * inhibir la presentación de resultados
     */
    protected boolean inhibir = false;
    /**
     * Presentar los resultados en un fichero
     */
    protected boolean enFichero = false;
    /**
     * Último fichero abierto
     */
    private static File ultAbierto;
    /**
     * Vista del módulo al que corresponde el controlador
     */
    protected PluginForm formVista;
    /**
     * Resultados obtenidos de los cálculos realizados
     */
    protected String[][] resultados;
    /**
     * Porcentaje calculado
     */
    protected int porcentajeCalculado = 0;
    /**
     * Parámetros externos
     */
    private ComunDatos datosExternos;
    /**
     * Parámetros externos 2
     */
    private ComunDatos datosExternos2;
    /**
     * Parámetros externos 3
     */
    private ComunDatos datosExternos3;
    /**
     * Mapa con los datos seleccionados
     */
    protected HashMap<String, String> mapaSeleccion;
    /**
     * Mapa con los datos seleccionados en el datosExternos2
     */
    protected HashMap<String, String> mapaSeleccion2;
    /**
     * Mapa con los datos seleccionados en el datosExternos3
     */
    protected HashMap<String, String> mapaSeleccion3;
    /**
     * Archivo de trabajo
     */
    protected String archivoTrabajo;
    /**
     * Segundo archivo de trabajo
     */
    protected String archivoTrabajo2;
    /**
     * Tercer archivo de trabajo
     */
    protected String archivoTrabajo3;
    /**
     * Tabla de trabajo
     */
    protected String tablaTrabajo;
    /**
     * Segunda tabla de trabajo
     */
    protected String tablaTrabajo2;
    /**
     * Tercera tabla de trabajo
     */
    protected String tablaTrabajo3;
    /**
     * Indica si se debe cerrar módulo
     */
    private boolean cerrarModulo;
    /**
     * Check con el fichero
     */
    private JCheckBox checkFichero;
    /**
     * Tarea de cálculo
     */
    private CalcularTarea calcularTarea;
    /**
     * Tarea para indicar el tanto por ciento calculado
     */
    private IndicarPorcentajeCalculadoTarea indicarPorcentajeCalculadoTarea;
    /**
     * Tarea para guardar los resultados
     */
    private GuardarResultadosTarea guardarResultadosTarea;
    /**
     * Tarea para presentar los resultados
     */
    private PresentarResultadosTarea presentarResultadosTarea;
    /**
     * Oyente del ratón añadido a la lista de módulos
     */
    private ListaModulosMouseAdapter listaModulosMouseAdapter;

    /**
     * Check para decidir si se recuerda el fichero de salida.
     */
    private static final JCheckBoxMenuItem chekRecordarGuardar = new JCheckBoxMenuItem("");

    /**
     * Constructora normal. Crea un controlador a partir de su vista
     *
     * @param formVista Vista asociada al controlador
     * @param formVistaParent ventana padre
     */
    public PluginController(PluginForm formVista, Frame formVistaParent) {
        // The parent is cast to RennevanForm, so any non-null parent must be one; with a null parent
        // the module list and the window menu are never touched.
        this.formVista = formVista;
        this.formPral = (RennevanForm) formVistaParent;

        if (null != formPral) {
            // Each controller adds its own listener to the shared module list; the listener only
            // reacts to the entry whose text matches this module's menu text.
            listaModulosMouseAdapter = new ListaModulosMouseAdapter();
            formPral.getListaModulos().addMouseListener(listaModulosMouseAdapter);
        }
    }

    /**
     * Método que gestiona la presión del botón Cerrar
     *
     * @param evt
     */
    public void botonCerrarActionPerformed(ActionEvent evt) {
        // The flag is set before the tasks are cancelled so that a calculation failing meanwhile
        // skips its error dialog, and so that menuVistaActionPerformed disposes the view instead
        // of showing it again.
        cerrarModulo = true;
        if (null != calcularTarea && !calcularTarea.isDone()) {
            calcularTarea.cancel(true);
        }
        if (null != indicarPorcentajeCalculadoTarea && !indicarPorcentajeCalculadoTarea.isDone()) {
            indicarPorcentajeCalculadoTarea.cancel(true);
        }
        if (null != guardarResultadosTarea && !guardarResultadosTarea.isDone()) {
            guardarResultadosTarea.cancel(true);
        }
        if (null != presentarResultadosTarea && !presentarResultadosTarea.isDone()) {
            presentarResultadosTarea.cancel(true);
        }
        // After a close, formVista is null, so a second press does nothing more than cancel the
        // tasks.
        if (null != formVista) {
            menuVistaActionPerformed(evt);
        }
    }

    /**
     * Pulsa el botón cuando se presiona Enter con el foco sobre él
     *
     * @param evt Evento
     */
    public static void botonKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // The event source must be a JButton, or this cast throws.
            JButton boton = (JButton) evt.getSource();
            boton.doClick();
        }
    }

    /**
     * Método que gestiona la presión del botón de reducción a la bandeja
     *
     */
    public void botonReducirActionPerformed(ActionEvent evt) {
        if (null != formPral) {
            JMenuBar barra = (JMenuBar) formPral.getBarraMenus();

            // The window menu is taken to be the second-to-last menu of the bar;
            // menuVistaActionPerformed uses the same index, so both must change together.
            JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);

            menuVentana.add(formVista.getPluginMenu());
            menuVentana.setName(formVista.getPluginMenu().getText());
            menuVentana.setEnabled(true);

            //Se junta el nombre del modulo en el que se pulso boton reducir con el de los otros modulos abiertos.
            formVista.setVisible(false);

            // The list model must be a DefaultListModel for this cast.
            DefaultListModel modelo = (DefaultListModel) formPral.getListaModulos().getModel();
            // Se añade al principio de la lista
            if (!modelo.contains(formVista.getPluginMenu().getText())) {
                modelo.add(0, formVista.getPluginMenu().getText());
            }
        }
    }

    /**
     * Método que gestiona la presión del menú que abre la ventana del módulo
     *
     */
    public void menuVistaActionPerformed(ActionEvent evt) {

        if (null != formPral) {
            JMenuBar barra = (JMenuBar) formPral.getBarraMenus();
            JMenu menuVentana = barra.getMenu(barra.getMenuCount() - 2);

            // After this module's item is removed, an empty menu is disabled; otherwise the menu
            // takes the name of the last item left.
            menuVentana.remove(formVista.getPluginMenu());

            int numItems = menuVentana.getMenuComponentCount();
            if (numItems == 0) {
                menuVentana.setEnabled(false);
            } else {
                JMenuItem ultimoItem = (JMenuItem) menuVentana.getMenuComponent(numItems - 1);
                menuVentana.setName(ultimoItem.getText());
            }

            DefaultListModel modelo = (DefaultListModel) formPral.getListaModulos().getModel();
            modelo.removeElement(formVista.getPluginMenu().getText());
        }

        // The same method reopens a reduced module or closes it for good, depending on
        // cerrarModulo. On close, the linked external data is released and the view is disposed
        // and set to null.
        if (cerrarModulo) {
            liberarAsistente();
            if (null != formPral && null != listaModulosMouseAdapter) {
                formPral.getListaModulos().removeMouseListener(listaModulosMouseAdapter);
                listaModulosMouseAdapter = null;
            }
            formVista.dispose();
            formVista = null;
        } else {
            formVista.setVisible(true);
        }
    }

    /**
     * Evento al perder el foco este tipo componente
     *
     * @param evt Evento
     */
    public static void jFormattedTextFieldFocusLost(FocusEvent evt) {
        // Only checks the text. A string that does not parse after locale clean-up resets the
        // value to 0; a parseable one is left to the formatter.
        JFormattedTextField campoFormato = (JFormattedTextField) evt.getSource();

        String txt = campoFormato.getText();

        try {
            txt = getStringConvertibleDouble(txt);
            Double.parseDouble(txt);  //  ¿convertible?
        } catch (NumberFormatException nfe) {
            campoFormato.setValue(0);
        }
    }

    /**
     * Devuelve el String Convertible a double de s
     *
     * @param s
     * @return
     */
    public static String getStringConvertibleDouble(String s) {
        // Turns locale-formatted text into a form Double.parseDouble accepts. Grouping separators
        // must be removed before the decimal separator becomes '.'. In a locale using '.' for
        // groups and ',' for decimals, "1.234,5" becomes "1234,5" and then "1234.5"; the reverse
        // order would also strip the new '.'.
        char charMenos = (new DecimalFormatSymbols()).getMinusSign();
        String stringMenos = new String(new char[]{charMenos});

        //Java no permite transformar un String que contiene el signo menos que no sea el primer caracter
        if (s.contains(stringMenos) && s.trim().indexOf(charMenos) == 0) {
            s = s.replace(stringMenos, "-");  // ya es convertible
        }
        char sepGrupos = (new DecimalFormatSymbols()).getGroupingSeparator();
        String separadorGrupos = new String(new char[]{sepGrupos});
        if (s.contains(separadorGrupos)) {
            s = s.replace(separadorGrupos, "");  //Java no permite transformar un String que contiene el separador de grupos
        }

        char sepDecimales = (new DecimalFormatSymbols()).getDecimalSeparator();
        String separadorDecimales = new String(new char[]{sepDecimales});
        if (s.contains(separadorDecimales)) {
            s = s.replace(separadorDecimales, ".");
        }
        return s;
    }

    /**
     * Muestra la lista de errores devuelta por la validación
     *
     * @param validador Validador que contiene la lista de errores
     */
    private void presentaErrores(PluginValidador validador) {
        validador.presentaErrores(formVista);
    }

    /**
     * Evento al seleccionar este tipo de componente
     *
     * @param evt Evento
     */
    public static void seleccFormattedTextField(ComponentEvent evt) {
        JFormattedTextField jCampo = (JFormattedTextField) evt.getSource();
        seleccText(jCampo);
    }

    /**
     * Evento de presión de una tecla este tipo de componente
     *
     * @param evt Evento
     */
    public static void jFormattedTextFieldKeyTyped(KeyEvent evt) {
        JFormattedTextField campo = (JFormattedTextField) evt.getSource();

        char charMenos = (new DecimalFormatSymbols()).getMinusSign();
        String stringMenos = "" + charMenos;

        // Separador decimal de la configuración regional
        char separador = (new DecimalFormatSymbols()).getDecimalSeparator();
        String sepDecimales = "" + separador;

        // Se admite también el punto, que se sustituye por el separador decimal
        char punto = '.';

        char c = evt.getKeyChar();
        // Digits, '.', the locale decimal separator and the locale minus sign are the only
        // characters allowed through; every other typed character is discarded here.
        if (c != punto && c != separador && c != charMenos
                && c != KeyEvent.VK_0 && c != KeyEvent.VK_1 && c != KeyEvent.VK_2 && c != KeyEvent.VK_3 && c != KeyEvent.VK_4
                && c != KeyEvent.VK_5 && c != KeyEvent.VK_6 && c != KeyEvent.VK_7 && c != KeyEvent.VK_8 && c != KeyEvent.VK_9) {   // deja pasar punto y coma aunque el numero de decimales sea cero
            evt.consume();
            return;
        }

        // supone 12 cifras por defecto
        int maxLength = 17;
        int maxEnt = 12;
        int maxFracc = 4;

        // si es posible calcula el número máximo de cifras aceptadas por el JFormattedText
        try {
            NumberFormatter nfer = (NumberFormatter) campo.getFormatter();
            NumberFormat nf = (NumberFormat) nfer.getFormat();
            maxEnt = nf.getMaximumIntegerDigits();
            maxFracc = nf.getMaximumFractionDigits();
            // Without a decimal part, the length limit is just the maximum number of integer
            // digits.
            maxLength = maxEnt;

            if (maxFracc != 0) {
                if (null != campo.getText() && campo.getText().contains(sepDecimales)) {

                    int ent = maxEnt;
                    int i1 = 0;
                    int i2 = campo.getText().indexOf(sepDecimales);
                    int i3 = campo.getText().length();
                    int fracc = maxFracc;

                    // With the caret after the separator, the integer part is fixed at its current
                    // length and the fraction may grow to maxFracc. Example: maxFracc 4 and text
                    // "123,45" gives 3 + 4 + 1 = 8, so two more decimals fit. With the caret
                    // before it, the fraction part is fixed (counted without the separator) and the
                    // integer part may reach maxEnt. With the caret exactly on the separator, both
                    // maxima apply.
                    if (campo.getCaretPosition() > i2) {
                        ent = campo.getText().substring(i1, i2).length();
                    } else if (campo.getCaretPosition() < i2) {
                        fracc = campo.getText().substring(i2 + 1, i3).length();
                    }

                    maxLength = ent + fracc + 1;
                } else if (c == separador || c == punto) {
                    // Typing the first separator allows exactly one extra character for it.
                    maxLength = campo.getText().length() + 1;
                }
            }

            // el signo menos sólo tiene sentido si el formato es diferente al porcentaje
            if (null != campo.getText() && campo.getText().contains(stringMenos)) {
                int i2 = campo.getText().indexOf(sepDecimales);
                if (campo.getCaretPosition() < i2 || i2 == -1) {
                    maxLength++;
                }
            } else if (c == charMenos) {
                // Percentage formats never accept a minus sign. In other formats, a new minus adds
                // one place only when typed at position 0.
                if (nf.equals(Formateador.formatoPorcentaje0) || nf.equals(Formateador.formatoPorcentaje1) || nf.equals(Formateador.formatoPorcentaje2)
                        || nf.equals(Formateador.formatoPorcentaje3) || nf.equals(Formateador.formatoPorcentaje4)) {
                    evt.consume();
                } else if (campo.getCaretPosition() == 0) {
                    maxLength++;
                }
            }

        } catch (ClassCastException cce) {
            cce.printStackTrace();
        }

        // no pone puntos en los formatos con 0 decimales
        if ((c == separador || c == punto) && maxFracc == 0) {
            evt.consume();
            return;
        }

        // si el campo está lleno y no es un carácter de control ni hay texto seleccionado
        // se descarta la tecla
        if (c != KeyEvent.VK_BACK_SPACE && c != KeyEvent.VK_DELETE && c != KeyEvent.VK_ENTER && c != KeyEvent.VK_TAB && null == campo.getSelectedText()
                && !evt.isActionKey()
                && null != campo.getText() && campo.getText().length() >= maxLength) {
            evt.consume();
            return;
        }

        // si se pulsa punto
        if (separador != punto && c == punto) {
            evt.consume();
            String texto = campo.getText();
            StringBuffer sb = new StringBuffer(texto);
            if (null == campo.getSelectedText()) {
                // si ya existe un separador en la caja de texto no lo lleva a la caja de texto
                if ((texto.indexOf(separador)) != -1) {
                    return;
                }
                sb.insert(campo.getCaretPosition(), separador);
            } else {
                // si ya existe un separador fuera de la selección no se sustituye la selección
                int pos = texto.indexOf(separador);
                if (pos != -1 && (pos < campo.getSelectionStart() || pos >= campo.getSelectionEnd())) {
                    return;
                }
                sb.replace(campo.getSelectionStart(), campo.getSelectionEnd(), sepDecimales);
            }
            texto = sb.toString();
            campo.setText(texto);
        }
    }

    /**
     * Presenta errores encontrados mediante el validador si se ha producido
     * alguno y en otro caso continúa el proceso de cálculo
     *
     * @param validador Validador con la lista de errores
     */
    public void presentaErrores_Resultados(PluginValidador validador) {

        // The progress value is reset before validation so a new run starts at 0.
        porcentajeCalculado = 0;
        if (!validador.validar()) {
            presentaErrores(validador);
        } else {
            // Calculation starts only when validation passes; otherwise the validator's errors are
            // shown and nothing runs.
            iniciarCalculos();
        }
    }

    /**
     * Comprueba si en los datos seleccinados hay datos NO numericos.
     *
     * @param mapaDatosSeleccionados
     * @param key
     * @param nombreCampo
     * @param vista
     */
    public int isNumericCorrectData(HashMap<String, ArrayList> mapaDatosSeleccionados, String key, String nombreCampo, Component vista) {
        // Stops at the first non-empty, non-numeric value and returns the dialog answer. YES
        // (first button) strips text values, CANCEL (third) clears the map and the form, and NO or
        // closing the dialog leaves the data as is. The success value 0 equals
        // JOptionPane.YES_OPTION, so callers see the same number whether the data was clean or
        // text cells were removed. The key must map to a list, or the loop throws.
        ArrayList<String> variable = mapaDatosSeleccionados.get(key);
        for (String cadena : variable) {
            if (!cadena.isEmpty()) {
                if (!isNumber(cadena)) {
                    int resp = presentaAdvertencias(vista, nombreCampo);
                    switch (resp) {
                        case JOptionPane.YES_OPTION: {
                            eliminaValoresTexto(mapaDatosSeleccionados, key);
                            break;
                        }
                        case JOptionPane.CANCEL_OPTION: {
                            mapaDatosSeleccionados.clear();
                            botonLimpiarActionPerformed();
                            break;
                        }
                        default: {

                        }
                    }
                    return resp;
                }
            } else {
                // el dato NO ES correcto (es una cadena vacía)
                borraEspaciosVacios(mapaDatosSeleccionados, key);
            }
        }
        // el dato es correcto
        return 0;
    }

    /**
     * Elimina de la variable los datos que no son numericos.
     */
    public void eliminaValoresTexto(HashMap<String, ArrayList> mapaDatosSeleccionados, String key) {
        // Keeps only non-empty numeric values, in their original order, in a new list under the
        // same key.
        ArrayList<String> variable = mapaDatosSeleccionados.get(key);
        ArrayList<String> result = new ArrayList<>();
        for (String valor : variable) {
            if (!valor.isEmpty() && isNumber(valor)) {
                result.add(valor);
            }
        }

        mapaDatosSeleccionados.put(key, result);
    }

    private void borraEspaciosVacios(HashMap<String, ArrayList> mapaDatosSeleccionados, String key) {

        ArrayList<String> variable = mapaDatosSeleccionados.get(key);
        ArrayList<String> result = new ArrayList<>();
        for (String cadena : variable) {
            if (!cadena.isEmpty()) {
                result.add(cadena);
            }
        }
        mapaDatosSeleccionados.put(key, result);
    }

    /**
     * Comprueba si el string esta compuesto por numeros (con o sin signo
     * incluido)
     *
     * @param string
     * @return
     */
    public static boolean isNumber(String string) {
        // null and "" are not numbers.
        if (string != null && !string.isEmpty()) {
            // Strings of 19 or more characters (the digit count of Long.MAX_VALUE) must parse as a
            // long. Values beyond the long range, or with a '.', are rejected there.
            if (string.length() >= NUMBER_MAX_LENGTH) {
                try {
                    Long.parseLong(string);
                } catch (Exception e) {
                    return false;
                }
            } else {
                // Shorter strings are checked character by character: an optional leading '-',
                // then only digits or '.'. A lone "-" and a leading ',' are rejected.
                int i = 0;
                if (string.charAt(0) == ',') {
                    return false;
                }
                //En caso de que el primer caracter sea el signo menos hay que saltarse la 
                //primera comprobación de carácter numerico para no contabilizar 1 más.
                if (string.charAt(0) == '-') {
                    if (string.length() <= 1) {
                        return false;
                    } else {
                        i++;
                    }
                }
                for (; i < string.length(); i++) {
                    if (!Character.isDigit(string.charAt(i))) {
                        if (string.charAt(i) != '.') {
                            return false;
                        }
                    }
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Número máximo de cifras para un número
     */
    private static final int NUMBER_MAX_LENGTH = String.valueOf(Long.MAX_VALUE).length();

    static {
        // The shared menu item sets the global AlmacenadorDatos.recordar flag for every module.
        chekRecordarGuardar.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                AlmacenadorDatos.recordar = e.getStateChange() == ItemEvent.SELECTED;
            }
        });

    }

    /**
     * Avisa que las celdas con valor valorTexto no pueden calcularse
     * (advertencia opción 1)
     *
     */
    private static int presentaAdvertencias(Component vista, String nombreCampo) {
        // Button order sets the return value: 0 ignores text cells, 1 loads data to filter, 2 does
        // not load. Closing the dialog returns JOptionPane.CLOSED_OPTION.
        return JOptionPane.showOptionDialog(vista,
                MessageFormat.format(bundle.getString("no.puede.calcularse.el.campo"), nombreCampo),
                MessageFormat.format(bundle.getString("advertencia"), new Object[]{}),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, // do not use a custom Icon
                new Object[]{ // the titles of buttons
                    bundle.getString("ignorar.celdas.con.texto"),
                    bundle.getString("cargar.datos.para.filtrar"),
                    bundle.getString("no.cargar")},
                bundle.getString("opcion.1")); //default button title
    }

    /**
     * Método que carga claves de un HashMap en un ArrayList en orden
     * alfabético/numérico
     *
     */
    public ArrayList<String> ordena(Set<String> claves) {

        // Insertion sort by String.compareTo, so the order is lexicographic, not numeric: {"9",
        // "10", "2"} gives ["10", "2", "9"]. A Set holds no duplicates, so indexOf finds the
        // intended position.
        ArrayList<String> lista = new ArrayList<String>();

        primera:
        for (String clave : claves) {
            if (lista.size() == 0) {
                lista.add(clave);
            } else {
                for (String item : lista) {
                    if (clave.compareTo(item) < 0) {
                        lista.add(lista.indexOf(item), clave);
                        continue primera;
                    }
                }

                lista.add(lista.size(), clave);
            }
        }
        return lista;
    }

    /**
     * Método que devuelve un fichero seleccionado por el usuario
     *
     */
    public void cargarFichero() {

        JFileChooser filechooser = new JFileChooserSoportePortugues();
        filechooser.setDialogTitle("Rennevan");
        filechooser.setAcceptAllFileFilterUsed(false);

        // The last filter set (xls) is the default unless the last opened file matches another
        // extension.
        FileNameExtensionFilter filtro1 = new FileNameExtensionFilter(bundle.getString("documento.odf"), "ods");
        filechooser.setFileFilter(filtro1);
        FileNameExtensionFilter filtro2 = new FileNameExtensionFilter(bundle.getString("documento.xlsx"), "xlsx");
        filechooser.setFileFilter(filtro2);
        FileNameExtensionFilter filtro3 = new FileNameExtensionFilter(bundle.getString("documento.xls"), "xls");
        filechooser.setFileFilter(filtro3);

        // preselecciona último acceso si existe
        FileNameExtensionFilter filtro;
        // ultAbierto is static, so the last chosen file is shared by all modules.
        if (ultAbierto != null) {
            filechooser.setSelectedFile(ultAbierto);
            filechooser.ensureFileIsVisible(ultAbierto);

            // preselecciona el formato del último acceso
            String cadFich = ultAbierto.getAbsolutePath().toLowerCase().trim();
            if (cadFich.endsWith(filtro1.getExtensions()[0])) {
                filechooser.setFileFilter(filtro1);
            } else if (cadFich.endsWith(filtro2.getExtensions()[0])) {
                filechooser.setFileFilter(filtro2);
            } else if (cadFich.endsWith(filtro3.getExtensions()[0])) {
                filechooser.setFileFilter(filtro3);
            }
        }

        // A save dialog is used because the file receives the results.
        int returnVal = filechooser.showSaveDialog(formVista);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            fichero = filechooser.getSelectedFile();

            // si el fichero no tiene extensión, se la pone
            filtro = (FileNameExtensionFilter) filechooser.getFileFilter();
            String extension = filtro.getExtensions()[0];
            if (!fichero.getAbsolutePath().toLowerCase().trim().endsWith("." + extension)) {
                String path = fichero.getAbsolutePath() + "." + extension;
                fichero = new File(path);
            }

            ultAbierto = fichero;
        } else {
            // Cancelling the dialog leaves fichero null, which CalcularTarea.done treats as "no
            // output file".
            fichero = null;
        }

    }

    /**
     * Gestiona el efecto de presionar la opción de presentación en pantalla de
     * resultados
     *
     */
    public void jCheckPantallaItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            enPantalla = true;
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            enPantalla = false;
        }
    }

    /**
     * Gestiona el efecto de presionar la opción de presentación en fichero de
     * resultados
     *
     */
    public void jCheckFicheroItemStateChanged(ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            enFichero = true;
            // The checkbox is remembered so it can be unticked when no file is chosen.
            checkFichero = (JCheckBox) evt.getSource();
        } else if (evt.getStateChange() == ItemEvent.DESELECTED) {
            // Unticking also forgets the chosen file.
            fichero = null;
            enFichero = false;
        }

    }

    public void setCheckFichero(JCheckBox jCheckFichero) {
        this.checkFichero = jCheckFichero;
    }

    /**
     * Gestiona la presión del botón Limpiar
     *
     */
    public void botonLimpiarActionPerformed(ActionEvent evt) {
        // Linked external data is released before the module-specific clean-up.
        liberarAsistente();
        botonLimpiarActionPerformed();
    }

    /**
     * Evento generado al seleccionar un JFormattedTextField
     *
     */
    public static void seleccText(JTextField text) {
        // Selecting the whole text lets the next key press replace it.
        text.setText(text.getText() + "");
        text.selectAll();
    }

    /**
     * Convierte el valor de un JFormattedTextField a Double
     *
     */
    public static Double getDoubleFrom(JFormattedTextField jFTF) {
        // Only Double, Long and Integer values are handled; any other type ends in a
        // ClassCastException.
        if (null == jFTF.getValue()) {
            return null;
        }
        Object value = jFTF.getValue();
        try {
            return ((Double) value);
        } catch (java.lang.ClassCastException cce) {
            try {
                double db = ((Long) value);
                return db;
            } catch (java.lang.ClassCastException cce2) {
                double db = ((Integer) value);
                return db;
            }

        }
    }

    /**
     * Obtiene el valor de un JJFormattedTextField como tipo Long
     *
     * @param jFTF
     * @return
     */
    public static Long getLongFrom(JFormattedTextField jFTF) {
        Object value = jFTF.getValue();
        return getLongFrom(value);
    }

    /**
     * Convierte a Long un valor decimal
     *
     */
    public static Long getLongFrom(Object value) {
        // A Double is truncated toward zero: 3.9 becomes 3 and -3.9 becomes -3.
        if (null == value) {
            return null;
        }
        try {
            return ((Long) value);
        } catch (java.lang.ClassCastException cce) {
            try {
                double db = ((Double) value);
                return (long) db;
            } catch (java.lang.ClassCastException cce2) {
                long ln = ((Integer) value);
                return ln;
            }

        }
    }

    /**
     * Convierte el valor de un JFormattedTextField a Integer
     *
     */
    public static Integer getIntegerFrom(JFormattedTextField jFTF) {
        // A Long is narrowed with wraparound: 3000000000 becomes -1294967296. A Double is
        // truncated and clamped to the int range.
        if (null == jFTF.getValue()) {
            return null;
        }

        Object value = jFTF.getValue();
        try {
            return ((Integer) value);
        } catch (java.lang.ClassCastException cce) {
            try {
                long l = ((Long) value);
                return (int) l;
            } catch (java.lang.ClassCastException cce2) {
                double d = ((Double) value);
                return (int) d;
            }
        }
    }

    /**
     * Devuelve el separador de decimales que se esta utilizando
     *
     */
    public String getSeparadorDecimales() {
        char sep = (new DecimalFormatSymbols()).getDecimalSeparator();
        return new String(new char[]{sep});
    }

    /**
     * Permite que el ComunDatos libere referencias innecesarias.
     */
    public void liberarAsistente() {
        // si se llamo al asistente, se le indica que 
        // libere referencias innecesarias (los vinculados de temporales)
        if (null != datosExternos) {
            // Each of the three data slots is released and then all four related fields are
            // cleared. A later calculation needs comprobarDatosExternos* to be called again.
            datosExternos.liberarVinculados();
        }
        datosExternos = null;
        mapaSeleccion = null;
        archivoTrabajo = null;
        tablaTrabajo = null;

        if (null != datosExternos2) {
            datosExternos2.liberarVinculados();
        }
        datosExternos2 = null;
        mapaSeleccion2 = null;
        archivoTrabajo2 = null;
        tablaTrabajo2 = null;

        if (null != datosExternos3) {
            datosExternos3.liberarVinculados();
        }
        datosExternos3 = null;
        mapaSeleccion3 = null;
        archivoTrabajo3 = null;
        tablaTrabajo3 = null;
    }

    /**
     * Método que gestiona la presión del botón Limpiar
     *
     */
    public abstract void botonLimpiarActionPerformed();

    /**
     * Método que gestiona la presión del botón Automático
     *
     * @param evt
     */
    public abstract void botonAutomaticoActionPerformed(ActionEvent evt);

    /**
     * Método que gestiona la presión del botón Calcular
     *
     * @param evt
     */
    public abstract void botonCalcularActionPerformed(ActionEvent evt);

    /**
     * Método que indica la forma de ordenar elementos en un JPanel
     *
     */
    public abstract void setPluginTransversalPolicy();

    /**
     * Método selccionado que realiza los cálculos oportunos para el módulo
     *
     */
    public abstract String[][] calculaResultados();

    /**
     * Método que presenta los resultados en la ventana correspondiente al
     * módulo
     *
     */
    public abstract void presentaResultados();

    /**
     * Método que devuelve los datos de la hoja de cálculo para el fichero de
     * salida; por defecto, vacíos
     *
     */
    protected HashMap<String, ArrayList> obtenerHojaCalculo() {
        return new HashMap<String, ArrayList>();
    }

    /**
     * Método que devuelve las hojas del libro de cálculo; por defecto, la
     * única hoja devuelta por obtenerHojaCalculo
     * 
     * @return 
     */
    protected Object[] obtenerLibroCalculo() {
        return new Object[]{obtenerHojaCalculo()};
    }

    protected String[] obtenerTitulosHojas() {
        return new String[]{"Rennevan"};
    }

    /**
     * Devuelve el orden de grabación de los elementos del HashMap de
     * obtenerHojaCalculo. Debe ser compatible. Por defecto devuelve null, lo que
     * provoca que el orden sea el que obtenga del Map keySet().
     *
     * @return ArrayList con el orden
     */
    protected ArrayList<String> obtenerOrdenEnHojaCalculo() {
        // Without the header entry under the fixed key, null is returned and the sheet uses the
        // map's keySet order. Otherwise the entry is split on the fixed separator character, and
        // blank headers are skipped.
        if (null == mapaSeleccion || mapaSeleccion.isEmpty() || !mapaSeleccion.containsKey("\u2134")) {
            return null;
        }

        ArrayList<String> orden = new ArrayList<String>();
        for (String cabecera : mapaSeleccion.get("\u2134").split("\u2401")) {
            if (null != cabecera && !cabecera.trim().equalsIgnoreCase("")) {
                orden.add(cabecera);
            }
        }
        return orden;
    }

    /**
     * Indica en la ventana principal guardando
     *
     */
    private void indicarGuardando() {
        JProgressBar progreso = null;
        if (null != formPral) {
            formPral.getLabelProgreso().setText(bundle.getString("guardando.hoja.de.calculo"));
            progreso = formPral.getProgressBar();
        }

        if (null != progreso) {
            progreso.setIndeterminate(true);
            progreso.setStringPainted(false);
            progreso.setVisible(true);
        }
    }

    /**
     * Indica en la ventana principal presentando resultados
     *
     */
    private void indicarPresentando() {
        JProgressBar progreso = null;
        if (null != formPral) {
            formPral.getLabelProgreso().setText(bundle.getString("presentando.resultados"));
            progreso = formPral.getProgressBar();
        }

        if (null != progreso) {
            progreso.setIndeterminate(true);
            progreso.setStringPainted(false);
            progreso.setVisible(true);
        }
    }

    /**
     * Indica en la ventana principal el final de las operaciones
     *
     */
    private void indicarFinalOperaciones() {
        JProgressBar progreso = null;
        if (null != formPral) {
            formPral.getLabelProgreso().setText("");
            progreso = formPral.getProgressBar();
        }

        if (null != progreso) {
            progreso.setIndeterminate(false);
            progreso.setStringPainted(true);
            progreso.setVisible(false);
        }
    }

    /**
     * Comprueba que datosExternos sea correcto y actualiza datosExternos y demás
     * elementos
     *
     * @param datosExternos
     * @return
     */
    public boolean comprobarDatosExternos(ComunDatos datosExternos) {

        // debe tener cargado el mapa de selección
        if (!compruebaDatosExternos(datosExternos)) {
            // A rejected source leaves the current datosExternos and its fields unchanged.
            return false;
        }
        this.datosExternos = datosExternos;
        archivoTrabajo = datosExternos.getArchivoTrabajo();
        tablaTrabajo = datosExternos.getTablaTrabajo();
        mapaSeleccion = datosExternos.getMapaSeleccion();
        return true;
    }

    /**
     * Determina si datosExternos es correcto
     *
     * @param datosExternos
     * @return
     */
    protected boolean compruebaDatosExternos(ComunDatos datosExternos) {
        // Valid only when the source and its selection map exist and the map is not empty;
        // subclasses may narrow this.
        return !(null == datosExternos || null == datosExternos.getMapaSeleccion() || datosExternos.getMapaSeleccion().isEmpty());
    }

    /**
     * Comprueba que datosExternos2 sea correcto y actualiza datosExternos2 y
     * demás elementos
     *
     * @param datosExternos2
     * @return
     */
    public boolean comprobarDatosExternos2(ComunDatos datosExternos2) {

        // debe tener cargado el mapa de selección
        if (!compruebaDatosExternos2(datosExternos2)) {
            return false;
        }
        this.datosExternos2 = datosExternos2;
        archivoTrabajo2 = datosExternos2.getArchivoTrabajo();
        tablaTrabajo2 = datosExternos2.getTablaTrabajo();
        mapaSeleccion2 = datosExternos2.getMapaSeleccion();
        return true;
    }

    /**
     * Determina si datosExternos2 es correcto
     *
     * @param datosExternos2
     * @return
     */
    protected boolean compruebaDatosExternos2(ComunDatos datosExternos2) {
        return !(null == datosExternos2 || null == datosExternos2.getMapaSeleccion() || datosExternos2.getMapaSeleccion().isEmpty());
    }

    /**
     * Comprueba que datosExternos3 sea correcto y actualiza datosExternos3 y
     * demás elementos
     *
     * @param datosExternos3
     * @return
     */
    public boolean comprobarDatosExternos3(ComunDatos datosExternos3) {

        // debe tener cargado el mapa de selección
        if (!compruebaDatosExternos3(datosExternos3)) {
            return false;
        }
        this.datosExternos3 = datosExternos3;
        archivoTrabajo3 = datosExternos3.getArchivoTrabajo();
        tablaTrabajo3 = datosExternos3.getTablaTrabajo();
        mapaSeleccion3 = datosExternos3.getMapaSeleccion();
        return true;
    }

    /**
     * Determina si datosExternos3 es correcto
     *
     * @param datosExternos3
     * @return
     */
    protected boolean compruebaDatosExternos3(ComunDatos datosExternos3) {
        return !(null == datosExternos3 || null == datosExternos3.getMapaSeleccion() || datosExternos3.getMapaSeleccion().isEmpty());
    }

    /**
     * Inicia los cálculos, cambiando indicadores de proceso en curso
     *
     */
    private void iniciarCalculos() {
        // The view stays locked until the last task in the chain restores it: calculation, then
        // saving, then presenting.
        formVista.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        formVista.deshabilitaComponentes(formVista.getRootPane());

        if (null != formPral) {
            String etiquetaCalculando = bundle.getString("calculando");
            formPral.getLabelProgreso().setText(etiquetaCalculando);
            JProgressBar progreso = formPral.getProgressBar();
            if (null != progreso) {
                progreso.setIndeterminate(false);
                progreso.setStringPainted(true);
                progreso.setVisible(true);
            }
        }

        // The calculation task must be assigned first; the progress task reads calcularTarea as
        // soon as it runs.
        calcular();
        indicarPorcentajeCalculado();
    }

    /**
     * Inicia el cálculo como una tarea
     */
    private void calcular() {
        calcularTarea = new CalcularTarea();
        // Each task runs on a newly created cached pool; done() still runs on the Swing event
        // thread.
        Executors.newCachedThreadPool().execute(calcularTarea);
    }

    /**
     * Inícia la tarea para indicar el tanto por ciento calculado
     *
     */
    private void indicarPorcentajeCalculado() {
        indicarPorcentajeCalculadoTarea = new IndicarPorcentajeCalculadoTarea();
        Executors.newCachedThreadPool().execute(indicarPorcentajeCalculadoTarea);
    }

    /**
     * Inicia la tarea para guardar los resultados
     *
     */
    private void guardarResultados() {
        guardarResultadosTarea = new GuardarResultadosTarea();
        Executors.newCachedThreadPool().execute(guardarResultadosTarea);
    }

    /**
     * Inicia la tarea para presentar resultados
     *
     */
    private void presentar() {
        presentarResultadosTarea = new PresentarResultadosTarea();
        Executors.newCachedThreadPool().execute(presentarResultadosTarea);
    }

    /**
     * Tarea para hacer los cálculos
     */
    private class CalcularTarea extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {
            try {
                resultados = calculaResultados();
            } catch (Exception e) {
                e.printStackTrace();
                log.error(bundle.getString("ha.ocurrido.un.error.al.realizar.los.calculos"), e);
                // When the module is being closed, no dialog is shown and the task is not
                // cancelled.
                if (!cerrarModulo) {
                    Color color1 = null;
                    Color color2 = null;

                    if (null != formPral && null != formPral.getLabelProgreso() && null != formPral.getProgressBar()) {
                        color1 = formPral.getLabelProgreso().getForeground();
                        formPral.getLabelProgreso().setForeground(Color.RED);
                        JProgressBar progreso = formPral.getProgressBar();
                        color2 = progreso.getForeground();
                        progreso.setForeground(Color.RED);
                        // The progress bar and its label turn red and the bar is filled to 100
                        // while the error dialog is open; the colours are restored afterwards.
                        porcentajeCalculado = 100;
                    }

                    String mensaje = bundle.getString("error.en.los.calculos.explicacion");
                    JOptionPane.showMessageDialog(formVista,
                            mensaje,
                            bundle.getString("rennevan.error.en.los.calculos"),
                            JOptionPane.ERROR_MESSAGE);

                    if (null != formPral && null != formPral.getLabelProgreso() && null != formPral.getProgressBar()) {
                        formPral.getLabelProgreso().setForeground(color1);
                        JProgressBar progreso = formPral.getProgressBar();
                        progreso.setForeground(color2);
                    }
                    // Cancelling sends done() down the cancelled path, which unlocks the view
                    // without saving or presenting.
                    cancel(true);
                }
            }
            return null;
        }

        //Acciones al finalizar (incluso cancelado)
        @Override
        public void done() {

            // The progress indicator is cleared first, whatever happens next.
            indicarFinalOperaciones();

            // si no se ha cancelado guarda o presenta resultados
            if (!isCancelled()) {
                // File output asks for the file only after the calculation. If no file is chosen,
                // the checkbox is unticked; with screen output also off the run is inhibited,
                // otherwise results are still shown on screen.
                if (enFichero) {
                    cargarFichero();
                    if (null != fichero) {
                        indicarGuardando();
                        guardarResultados();
                    } else {
                        checkFichero.setSelected(false);
                        if (!enPantalla && !enFichero) {
                            inhibir = true;
                        }
                        if (!inhibir) {
                            indicarPresentando();
                            presentar();
                        }
                    }
                } else if (enPantalla && !inhibir) {
                    indicarPresentando();
                    presentar();
                }
            }

            // Si se cancelo o se ha inhibido la operación
            if (isCancelled() || inhibir) {
                // se libera el cursor y los métodos
                if (null != formVista) {
                    formVista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    formVista.restauraDeshabilitados();
                }
                inhibir = false;
            }
        }
    }

    /**
     * Tarea para indicar el tanto por ciento calculado
     */
    private class IndicarPorcentajeCalculadoTarea extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {

            if (formPral != null) {

                JProgressBar progreso = formPral.getProgressBar();

                // Copies porcentajeCalculado to the bar every 50 ms until the calculation ends.
                // Interrupts are ignored, so the loop ends only when calcularTarea is done.
                while (!calcularTarea.isDone()) {
                    progreso.setValue(porcentajeCalculado);
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                }
            }
            return null;
        }

        //Acciones al finalizar (incluso cancelado)
        @Override
        public void done() {
            // Reset so a later run starts the bar from zero.
            porcentajeCalculado = 0;    //Para que se reinicien las propiedades de la barra de progreso por si se reutiliza
        }
    }

    /**
     * Tarea para guardar los resultados
     */
    private class GuardarResultadosTarea extends SwingWorker<Void, Void> {

        private boolean guardo;

        @Override
        public Void doInBackground() {

            String[] hojas = obtenerTitulosHojas();
            Object[] libro = obtenerLibroCalculo();
            // A null order means the writer uses the map's key order.
            ArrayList<String> orden = obtenerOrdenEnHojaCalculo();
            guardo = AsistenteESDatos.guardarDatos(orden, fichero, hojas, libro);
            return null;
        }

        //Acciones al finalizar (incluso cancelado)
        @Override
        public void done() {

            indicarFinalOperaciones();

            // A failed save unlocks the view and stops; results are not presented.
            if (!guardo) {
                if (null != formVista) {
                    formVista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    formVista.restauraDeshabilitados();
                }
                return;
            }

            // si no se ha cancelado, se presentan resultados
            if (!inhibir && !isCancelled()) {
                indicarPresentando();
                presentar();
            }

            // Si se cancelo la presentación de resultados o se ha inhibido la operación
            if (isCancelled() || inhibir) {
                // se libera el cursor y los métodos
                if (null != formVista) {
                    formVista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                    formVista.restauraDeshabilitados();
                }
                inhibir = false;
            }
        }
    }

    /**
     * Tarea para presentar resultados
     */
    private class PresentarResultadosTarea extends SwingWorker<Void, Void> {

        @Override
        public Void doInBackground() {
            // si no se ha cancelado, se presentan resultados
            if (!inhibir && !isCancelled()) {
                try {
                    // Se bloquean los deshacer y rehacer globalmente.
                    UndoAdaptadora.setEditsBolqueados();

                    presentaResultados();

                } catch (Exception e) {
                    // Errors while presenting are logged and reported, and done() still runs, so
                    // the view is unlocked anyway.
                    log.error("Ha ocurrido un error", e);
                    try {
                        String mensaje = bundle.getString("ha.ocurrido.un.error.inesperado");
                        JOptionPane.showMessageDialog(formVista, mensaje, "Error", JOptionPane.ERROR_MESSAGE);
                    } catch (Exception ex) {
                        log.error("Ha ocurrido un error", ex);
                    }
                }
            }
            return null;
        }

        //Acciones al finalizar (incluso cancelado)
        @Override
        public void done() {

            // Fin de:  Se bloquean los deshacer y rehacer globalemente.
            UndoAdaptadora.setEditsDesbloqueados();

            indicarFinalOperaciones();
            // si no se ha cancelado, se cierra la ventana de cálculo si procede
            if (!inhibir && !isCancelled()) {
                // After a successful presentation, the module window is hidden and listed in the
                // window menu and the module list.
                botonReducirActionPerformed(null);
            }

            // en cualquier caso se libera el cursor y los métodos (así se activa de nuevo el formulario de cálculo si procede)
            if (null != formVista) {
                formVista.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                formVista.restauraDeshabilitados();
            }
            inhibir = false;

        }
    }

    private class ListaModulosMouseAdapter extends MouseAdapter {

        /**
         * Text of the entry selected at mouse press; mouseClicked acts only when it matches this
         * module.
         */
        String seleccion;

        int item1 = -1;

        int item2 = -1;

        @Override
        public void mouseClicked(java.awt.event.MouseEvent e) {
            // A click in the first 16 pixels of the entry row asks whether to close the module;
            // answer 0 (YES) closes it, any other answer keeps it and clears the selection.
            if (e.getX() > 0 && e.getX() < 16 && null != formVista
                    && formVista.getPluginMenu().getText().equalsIgnoreCase(seleccion)) {
                int opcion = JOptionPane.showConfirmDialog(formPral, MessageFormat.format(bundle.getString("se.cerrara.la.ventana.de.desea.continuar"), formVista.getPluginMenu().getText()), "Rennevan", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                if (opcion == 0) {
                    cerrarModulo = true;
                    menuVistaActionPerformed(null);
                } else {
                    cerrarModulo = false;
                    formPral.getListaModulos().clearSelection();
                }
            }
        }

        @Override
        public void mousePressed(java.awt.event.MouseEvent e) {
            item1 = formPral.getListaModulos().getSelectedIndex();
            // sin elemento seleccionado (lista vacía) no hay selección
            seleccion = item1 == -1 ? null : formPral.getListaModulos().getModel().getElementAt(item1).toString();
        }

        @Override
        public void mouseReleased(java.awt.event.MouseEvent e) {
            item2 = formPral.getListaModulos().getSelectedIndex();
            // Rows are taken to be 18 pixels high. A release below the last row, or on a different
            // entry than at press, clears the selection.
            int altocelda = 18;
            int altoTotal = formPral.getListaModulos().getModel().getSize() * altocelda;

            // Caso de click entre los elementos visibles u ocultos de la lista, con el mismo elemento seleccionado.
            if (item1 != item2 || e.getY() > altoTotal) {
                formPral.getListaModulos().clearSelection();
            }
        }
    }

    /**
     * Eliminar la selección de una JTable cuando el evento ratón se produce
     * en la primera columna
     *
     * @param e - evento
     */
    public static void jtableMouseClicked(java.awt.event.MouseEvent e) {
        JTable tabla = (JTable) e.getSource();
        TableColumn columna0 = tabla.getColumnModel().getColumn(0);
        int anchoColumna0 = columna0.getWidth();

        // A click inside the first column moves focus to the table's parent and clears the table
        // selection.
        if (e.getX() < anchoColumna0) {
            tabla.getParent().requestFocusInWindow();
            tabla.clearSelection();
        }
    }

    /**
     * Devuelve la vista asociada
     *
     * @return Vista asociada
     */
    public PluginForm getVista() {
        return formVista;
    }

}
