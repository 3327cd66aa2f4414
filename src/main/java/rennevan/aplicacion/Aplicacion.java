/*
 * Starts the desktop editor and keeps its list of recently opened files. The static initializer
 * sets the debug flag and the language before main runs. main configures log4j from a properties
 * file and shows a launch dialog. It then loads plugins, the recent list and help properties on
 * the main thread, and queues on the Swing event thread the creation of the main form, plugin
 * application and menu building. Opening and saving go through one serializer; a new path moves to
 * the front of the recent list, which is written to a serialized descriptor and rebuilt into the
 * Archivos menu, all through static fields shared with the nested helper class.
 */
package rennevan.aplicacion;

import com.rennevan.utils.peldetro.I18n;
import com.rennevan.utils.peldetro.StandardResourceBundle;
import com.rennevan.utils.swing.ColocarVentana;

import rennevan.formularios.DialogoLanzamiento;
import rennevan.formularios.RennevanForm;
import rennevan.peldetro.ConfiguracionPeldetro;
import rennevan.peldetro.EntornoRennevanBundle;
import rennevan.subsistemas.almacenamiento.DefaultStyledDocumentSerializadorXStream;
import rennevan.subsistemas.almacenamiento.DocumentSerializador;
import rennevan.subsistemas.almacenamiento.RecuperadorVista;
import rennevan.subsistemas.ayuda.GestorDeAyudas;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingWorker;
import javax.swing.text.DefaultStyledDocument;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.StandardChartTheme;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.xy.XYBarRenderer;

import plugins.entidades.AplicacionPluggable;
import plugins.entidades.Plugin;
import plugins.operaciones.LeerPlugins;

/**
 * Clase Principal de aplicación RENNEVAN. </p>
 * Esta clase crea el FrontEnd principal de interacción con el usuario y gestiona los plugins publicados en el directorio de plugins.</p>
 */
public class Aplicacion extends AplicacionPluggable {

    /** Recurso de internacionalización. */
    private static ResourceBundle bundle;

    // Modo depuración e idioma, antes de inicializar el resto de campos
    static {
        // Left false, the console pause is skipped; when true, startup blocks on a line from
        // standard input before anything else loads, and the same value is passed to the resource
        // bundle class.
        boolean enDebug = false; // means "don't debug"
        if (enDebug) {
            esperarEntradaDeUsuarioParaDepurar();
        }
        StandardResourceBundle.enModoDebug = enDebug;
        // Runs before the later static fields, log included, are assigned, because static
        // initializers execute in textual order; the language is therefore set before main asks
        // for the bundle, and nothing called from here may use log.
        inicializarI18();
    }
    
    // Variables de entorno para la aplicación
    
    /** Última versión Rennevan. */
    public static final String VERSION_RENNEVAN = "4.2";
    
    /** Fecha de la versión, leída del recurso de internacionalización. */
    public static String FECHA_VERSION_RENNEVAN;

    /** Lugar donde se encuentran los plugins. */
    public static final String dirPlugins = "./bin";
    
    /** Dirección donde se instalará rennevan. */
    public static final String dirInstalacion = ".";
    
    /** Ruta donde se almacena el descriptor de tus ficheros recientes. */
    public static final String dirDescriptorStr = dirPlugins;

    /** Lista los 10 últimos ficheros abiertos. */
    private static ArrayList<String> lista10UltimosArchivos = new ArrayList<String>();
    
    /** Plugins cargados. */
    private static ArrayList<Plugin> listaPlugins;

    /** Fondo principal de Lanzamiento de aplicación. */
    private static DialogoLanzamiento lanzador;
    
    /** Frame de la aplicación RENNEVAN. */
    private static RennevanForm editor;
    
    /** Nombre por defecto para las letras en editor. */
    private static final String nombreLetra = "SansSerif";
    
    /** Tamaño por defecto para las letras en editor. */
    private static final Integer tamanoLetra = 12;

    /** Estilo por defecto para las letras en editor. */
    private static final Integer estiloLetra = 0;

    /** Log de la aplicación. */
    private static final Logger log = Logger.getLogger(Aplicacion.class.getName());

    /**
     * Punto de entrada de la aplicación.
     */
    public static void main(String[] args) {
        
        // Every failure during startup on this thread is caught below and only logged and printed,
        // so main returns normally.
        try {

            // Assigned first because the message for a log-configuration failure below is read
            // from this bundle.
            bundle = EntornoRennevanBundle.getBundle();

            try {
                // Configuración para el log.
                Properties props = new Properties();
                // Relative path, resolved against the working directory, like the plugin
                // directory.
                File logConfigFile = new File("./log4j.properties");

                FileInputStream entradaConfigLog = new FileInputStream(logConfigFile);
                // The stream is closed even when load fails, and the exception still reaches the
                // catch below.
                try {
                    props.load(entradaConfigLog);
                } finally {
                    entradaConfigLog.close();
                }
                PropertyConfigurator.configure(props);
            } catch (IOException e) {
                // A missing or unreadable log configuration file does not stop startup; it is only
                // reported.
                log.error(bundle.getString("no.se.ha.podido.cargar.log"), e);
                System.out.println(bundle
                        .getString("no.se.ha.podido.cargar.log"));
                e.printStackTrace();
            }

            log.info("Arrancando RENNEVAN...");

            // The version date text comes from the bundle, so it follows the language chosen in
            // the static initializer.
            FECHA_VERSION_RENNEVAN = bundle.getString("marzo.2014");
            
            escribirCabecera();

            Toolkit.getDefaultToolkit();

            // From here on, exceptions that escape any thread, the event thread included, are
            // printed and logged by this handler.
            Thread.setDefaultUncaughtExceptionHandler(new ManejadorGlobalDeExcepciones());

            // Null owner and no modality, so showing the dialog does not block this thread; its
            // progress bar is advanced by the plugin reader and by the steps below.
            lanzador = new DialogoLanzamiento(null, false);
            lanzador.pack();
            ColocarVentana colocar = new ColocarVentana();
            colocar.centrada(lanzador, lanzador.getParent());
            lanzador.setVisible(true);

            // Final so the anonymous worker and Runnable can use it; it is the plugin host whose
            // list getPlugins returns.
            final Aplicacion aplicacion = new Aplicacion();
            // Carga de plugins
            SwingWorker worker = new SwingWorker() {
                @Override
                protected Object doInBackground() throws Exception {
                    // Plugins are read first, then the recent list and help properties; the menus
                    // that show them are built later, once the editor exists, because cargarMenus
                    // dereferences editor.
                    aplicacion.cargarPlugins();
                    lanzador.progreso.setValue(95);
                    // Se cargan los archivos recientes
                    GestorDeLaListaDeArchivos.cargarlista10UltimosArchivos();
                    // Se cargan las ayudas
                    GestorDeAyudas.cargarProperties();
                    lanzador.progreso.setValue(97);
                    return null;
                }
            };

            // Calling run() directly rather than execute() performs doInBackground on the main
            // thread, so plugins, the recent list and help properties are all loaded before the
            // editor creation below is queued.
            worker.run();

            // Front
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Abrir formulario principal
                        editor = new RennevanForm();
                        // A RuntimeException from a plugin is logged and the form still opens;
                        // other exceptions thrown before dispose reach the outer catch, leaving
                        // the launcher open and the editor hidden.
                        try {
                            aplicacion.aplicarPluginsSobre(editor);
                        } catch (RuntimeException e) {
                            // Un plugin erróneo no impide abrir el editor
                            log.error("Ha ocurrido un error al aplicar los plugins", e);
                        }
                        // Se cargan menus y submenus
                        GestorDeLaListaDeArchivos.cargarMenus();
                        GestorDeAyudas.cargarMenus(editor);
                        lanzador.progreso.setValue(99);
                        editor.setExtendedState(JFrame.MAXIMIZED_BOTH);
                        // The launcher is disposed only after the editor is built, maximized and
                        // given its menus, then the editor is shown.
                        lanzador.dispose();
                        editor.setVisible(true);
                    } catch (Exception e) {
                        log.error("Ha ocurrido un error al abrir el formulario principal de rennevan", e);
                        System.out.println("Ha ocurrido un error al abrir el formulario principal de rennevan");
                        e.printStackTrace();
                    }
                }
            });

            // Apariencia
            ChartFactory.setChartTheme(StandardChartTheme.createLegacyTheme());
            // Turns off bar shadows for renderers created afterwards, together with the legacy
            // chart theme set above.
            BarRenderer.setDefaultShadowsVisible(false);
            XYBarRenderer.setDefaultShadowsVisible(false);
        } catch (Exception e) {
            log.error("Ha ocurrido un error al abrir rennevan", e);
            System.out.println("Ha ocurrido un error al abrir rennevan");
            e.printStackTrace();
        }

    }

    /**
     * Solo llamar a este método si se está en modo debug
     */
    protected static void esperarEntradaDeUsuarioParaDepurar() {
        System.out.println("-------------- DEBUG RENNEVAN --------------------");
        System.out.println("Pulse [ENTER] para comenzar la aplicación: ");
        try {
            // Blocks until a line or end of input arrives; a read error is only printed and
            // startup continues.
            BufferedReader bufferRead = new BufferedReader(
                    new InputStreamReader(System.in));
            bufferRead.readLine();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Abre un documento RENNEVAN y lo carga en el contenedor
     */
    public static void abrirArchivo(File file) throws IOException, ClassNotFoundException {
        // Does nothing before the main form exists, since the document and path field belong to
        // the editor; nuevoArchivo and guardarArchivo have the same guard, the latter returning
        // false.
        if (null == editor) {
            return;
        }
        // Flag on the editor raised for the span of deserialization into its document and reset
        // right after deserializa returns.
        editor.abriendoDocumento = true;

        System.out.println("Abriendo archivo '" + file.getCanonicalPath() + "'...");

        DocumentSerializador serializador = crearSerializador(editor.getDocumento(), file);
        // Reads the file into the editor's current document; IOException and
        // ClassNotFoundException propagate to the caller.
        serializador.deserializa();

        editor.abriendoDocumento = false;

        // The hidden field holds the current path: guardarArchivo compares against it and
        // cargarMenus leaves that path out of the recent entries.
        editor.getNomArchivoOculto().setText(file.getPath());
        System.out.println("Archivo abierto correctamente");

        // Moves the path to the front of the recent list, writes the list to the descriptor and
        // rebuilds the menu.
        GestorDeLaListaDeArchivos.actualizaLista10UltimosArchivos(file.getPath());
    }

    /**
     * Recarga el menú de archivos recientes al crear un documento nuevo.
     */
    public static void nuevoArchivo() {
        if (null == editor) {
            return;
        }
        // Rebuilds the recent entries so they reflect the current value of the hidden path field.
        GestorDeLaListaDeArchivos.cargarMenus();
    }

    /**
     * Guarda el documento
     */
    public static boolean guardarArchivo(File file) {
        if (null == editor) {
            return false;
        }

        try {
            // Uses the same XStream-based serializer as opening, obtained from crearSerializador.
            DocumentSerializador serializador = crearSerializador(editor.getDocumento(), file);
            serializador.serializa();

            // Case-insensitive comparison: saving /docs/Plan.rnv while the field holds
            // /docs/plan.rnv changes nothing here; only a save to a different path updates the
            // field and the recent list.
            if (!editor.getNomArchivoOculto().getText().equalsIgnoreCase(file.getPath())) {
                editor.getNomArchivoOculto().setText(file.getPath());
                GestorDeLaListaDeArchivos.actualizaLista10UltimosArchivos(file.getPath());
            }

            return true;

        } catch (IOException ex) {
            // The user sees the localized message with the file inserted by MessageFormat, then
            // execution falls through to return false.
            JOptionPane.showMessageDialog(
                    editor,
                    MessageFormat.format(bundle.getString("no.se.pudo.guardar.el.archivo"), file),
                    "Rennevan", JOptionPane.ERROR_MESSAGE);
            log.error(ex);
            System.out.println("No se pudo guardar el archivo " + file + ".");
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Método para escribir el incio en el log
     */
    private static void escribirCabecera() {
        log.info("\n\n\n\n\n");
        log.info("--------------------------------------------------------");
        log.info("RENNEVAN v" + VERSION_RENNEVAN);
        log.info("\t\tFecha de arranque: " + new Date().toLocaleString());
        // The language shown is the one set by the static initializer, upper-cased.
        log.info("\t\tIdioma: " + I18n.getCurrentLanguage().toUpperCase());
        log.info("--------------------------------------------------------");
        log.info("\n");
    }

    /**
     * Crea el designador oficial de serialización. En caso de que tenga otro se debe cambiar aquí.
     */
    private static DocumentSerializador crearSerializador(DefaultStyledDocument documento, File file) {
        // Both abrirArchivo and guardarArchivo get their serializer here, so changing the storage
        // format touches only this line.
        return new DefaultStyledDocumentSerializadorXStream(documento, file);
    }

    /**
     * Idioma de inicio
     */
    private static void inicializarI18() {

        // descriptor
        String lenguajeLeidoEnConfiguracion = ConfiguracionPeldetro.cargarDatosPeldetro();

        // establecemos el idioma
        I18n.setCurrentLanguage(lenguajeLeidoEnConfiguracion);

    }

    /**
     * Método para devolver los plugins cargados
     */
    public ArrayList<Plugin> getPlugins() {
        // Null until cargarPlugins assigns the reader's result; an exception there leaves it
        // unset.
        return listaPlugins;
    }

    public static String getNombreLetra() {
        return nombreLetra;
    }

    public static Integer getTamanoLetra() {
        return tamanoLetra;
    }

    public static Integer getEstiloLetra() {
        return estiloLetra;
    }

    /**
     * Método para cargar plugins.
     */
    public void cargarPlugins() {
        try {
            File dir = new File(dirPlugins);

            // El directorio puede que no exista la primera vez
            if(!dir.exists()){
            	// Created so the plugin reader is given an existing directory; the result of
            	// mkdirs is not checked.
            	dir.mkdirs();
            }
            
            // The launcher's progress bar is handed to the reader, so lanzador must exist first;
            // main creates it before running the worker.
            listaPlugins = LeerPlugins.deDirectorio(dir.getPath(), lanzador.progreso);
        } catch (Exception ex) {
            log.error("No se han podido cargar los plugins", ex);
            System.out.println("No se han podido cargar los plugins");
            ex.printStackTrace();
        }
    }

    /**
     * Devolvemos los 10 últimos archivos abiertos.
     * 
     * @return files lista de archivos
     */
    public static ArrayList<String> getlista10UltimosArchivos() {
        // Returns the list object itself rather than a copy.
        return lista10UltimosArchivos;
    }

    // Gestor Ficheros
    private static class GestorDeLaListaDeArchivos {

        /**
         * Actualiza la lista de los últimos archivos abiertos.
         * @param path direccion del archivo que queremos abrir.
         */
        static void actualizaLista10UltimosArchivos(String path) {
            // Removes every copy of the path, not just the first, so it appears once; it is then
            // inserted at index 0. For example [b, a, c] updated with a becomes [a, b, c].
            while (lista10UltimosArchivos.contains(path)) {
                lista10UltimosArchivos.remove(path);
            }
            lista10UltimosArchivos.add(0, path);
            if (lista10UltimosArchivos.size() >= 10) {
                for (int i = 10; i < lista10UltimosArchivos.size(); i++) {
                    lista10UltimosArchivos.remove(i);
                }
            }
            // Ruta de descriptor
            actualizarDescriptor(path);

            cargarMenus();
        }

        /**
         * Actualiza el descriptor.
         * @param path direccion del archivo.
         */
        static void actualizarDescriptor(String path) {
            ObjectOutputStream out = null;
            try {
                // The same file cargarlista10UltimosArchivos reads: conf0 in the plugin directory,
                // holding the list as a Java-serialized ArrayList.
                File descriptor = new File(dirPlugins + File.separator + "conf0");

                // Permissions are restored before writing because the previous write left the file
                // unreadable and unwritable.
                descriptor.setReadable(true);
                descriptor.setWritable(true);

                // The false flag means overwrite, so each write replaces the whole stored list.
                out = new ObjectOutputStream(new FileOutputStream(descriptor, false));
                out.writeObject(lista10UltimosArchivos);
                out.close();

                // Cleared again after writing; both methods that touch the file re-enable them
                // first.
                descriptor.setReadable(false);
                descriptor.setWritable(false);
            } catch (Exception ex) {
                log.error("Ha ocurrido un error al actualizar el descriptor en " + path, ex);
                System.out.println("Ha ocurrido un error al actualizar el descriptor en " + path);
                ex.printStackTrace();
            } finally {
                // Closes the stream when an exception skipped the close inside the try block.
                try {
                    if (null != out) {
                        out.close();
                    }
                } catch (IOException ex) {
                    log.error(ex);
                    System.out.println("No se ha podido actualizar el descriptor");
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Carga la lista de archivos recientes desde el descriptor, creándolo si no existe.
         */
        @SuppressWarnings("unchecked")
        static void cargarlista10UltimosArchivos() {
            // Stays null unless a list is actually read; in that case the current in-memory list
            // is kept.
            ArrayList<String> lista = null;
            try {
                // Se veriifica que directorio principal exista
                File dirDescriptor = new File(dirPlugins);
                if (!dirDescriptor.exists()) {
                    dirDescriptor.mkdirs();
                }

                // Se verifica que descriptor exista
                File descriptor = new File(dirPlugins + File.separator + "conf0");

                // Re-enabled first since actualizarDescriptor leaves the file without read and
                // write permission.
                descriptor.setReadable(true);
                descriptor.setWritable(true);

                // On first run an empty file is created; opening an ObjectInputStream on it throws
                // EOFException because there is no stream header, handled below as a normal
                // outcome.
                if (!descriptor.exists()) {
                    descriptor.createNewFile();
                }

                // Se lee descriptor
                ObjectInputStream in = null;
                try {
                    in = new ObjectInputStream(new FileInputStream(descriptor));
                    // The cast is unchecked: it assumes the object is the ArrayList of path
                    // strings written by actualizarDescriptor, and element types are not verified.
                    lista = (ArrayList<String>) in.readObject();
                    in.close();
                } catch (EOFException e) {
                    log.info("Se ha leído el archivo de recientes");
                    System.out.println("Se ha leído el archivo de recientes");
                } catch (Exception e) {
                    log.error("Ha ocurrido un error al recuperar la lista de archivos recientes", e);
                    System.out.println("Ha ocurrido un error al recuperar la lista de archivos recientes");
                    e.printStackTrace();
                } finally {
                    try {
                        if (null != in) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        log.error(ex);
                    }
                }

                // Any read failure keeps the list as it was, which is empty on first run.
                if (lista == null) {
                    return;
                }

                // The field is replaced by the deserialized object, so references obtained earlier
                // through getlista10UltimosArchivos no longer follow it.
                lista10UltimosArchivos = lista;
            } catch (Exception ex) {
                log.error("Ha ocurrido un error al cargar la lista de archivos recientes", ex);
                System.out.println("Ha ocurrido un error al cargar la lista de archivos recientes");
                ex.printStackTrace();
            }
        }

        /**
         * Carga el menú para archivos abiertos recientemente.
         */
        static void cargarMenus() {
            try {

                // With an empty list the menu is left untouched, so any entries added earlier
                // stay.
                if (lista10UltimosArchivos.size() > 0) {
                    // Recent entries start at position 8 of the Archivos menu. If a separator is
                    // already there, it and the following items are removed until a non-item
                    // component, the closing separator of a previous build, or the item named
                    // salirItem is reached; in the latter case a separator is put back before it.
                    if (editor.getJMenuArchivos().getMenuComponent(8) instanceof JSeparator) {
                        editor.getJMenuArchivos().remove(8);
                        while (editor.getJMenuArchivos().getMenuComponent(8) instanceof JMenuItem) {
                            JMenuItem item8 = (JMenuItem) editor.getJMenuArchivos().getMenuComponent(8);
                            String nombreitem = item8.getName();
                            if (null != nombreitem && nombreitem.equalsIgnoreCase("salirItem")) {
                                editor.getJMenuArchivos().add(new JSeparator(), 8);
                                break;
                            }
                            editor.getJMenuArchivos().remove(8);
                        }
                    }

                    int i = 1;
                    // Opening separator; entries go at 8 + i, from 9 upward, so a build reads
                    // separator, entries, separator, salirItem, which is the layout the removal
                    // loop above expects.
                    editor.getJMenuArchivos().add(new JSeparator(), 8);
                    for (String nombreArchivo : lista10UltimosArchivos) {
                        final File file = new File(nombreArchivo);
                        // Skips files that no longer exist and the open document, compared
                        // case-insensitively with the hidden path field.
                        if (file.exists() && !editor.getNomArchivoOculto().getText().equalsIgnoreCase(file.getPath())) {
                            JMenuItem item = new JMenuItem(file.getName());
                            // The full path is kept as item name and tooltip while the label shows
                            // only the file name.
                            item.setName(nombreArchivo);
                            item.setToolTipText(item.getName());
                            item.addActionListener(new ActionListener() {

                                @Override
                                public void actionPerformed(ActionEvent evt) {
                                    // The captured file is opened through a RecuperadorVista only
                                    // when editor.abrirArchivo(true) returns true.
                                    if (editor.abrirArchivo(true)) {
                                        RecuperadorVista recuperador = new RecuperadorVista(editor);
                                        recuperador.abrirArchivo(file);
                                    }
                                }

                            });
                            editor.getJMenuArchivos().add(item, 8 + i);
                            i++;
                            // i is the number of added entries plus one, so at most five are
                            // shown: with six existing files they land at positions 9 to 13 and
                            // the sixth is left out.
                            if (i > 5) {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a null editor, is logged and leaves the menu as far as it
                // got.
                log.error("Ha ocurrido un error al cargar menús", e);
                System.out.println("Ha ocurrido un error al cargar menús");
                e.printStackTrace();
            }
        }
    }
}
