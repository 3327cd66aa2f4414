package rennevan.subsistemas.ayuda;

import com.rennevan.utils.peldetro.StandardResourceBundle;

import rennevan.aplicacion.Aplicacion;
import rennevan.formularios.RennevanForm;
import rennevan.peldetro.EntornoRennevanBundle;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import plugins.entidades.JMenuExtendido;
import plugins.entidades.JMenuItemExtendido;

/**
 * Clase que gestiona la ayuda de la aplicación
 *
 */
public class GestorDeAyudas {
	
    /* Obtiene el archivo con las traducciones */
  	private final static ResourceBundle bundle = EntornoRennevanBundle.getBundle();
    /* Propiedades de las ayudas */
    public static Properties HELPPROPS = new Properties();
    /* Nombre asignado al archivo desconocido */
    public static String ARCHIVO_DESCONOCIDO = bundle.getString( "desconocido" );
    /* Directorio con los archivos de ayuda */
    static String HELPDIR = "."+File.separator+"Ayuda";
    /* Nombre asignado al archivo con la opción "Ayuda general" */
    private static String AYUDAGENERAL = bundle.getString( "ayuda.general" );
    /* lista con los nombres de los fichero de ayuda */
    private static ArrayList<String> pdfFileNames;
    /* Fichero de recursos */
    private static File fileHelpProps;
    /* Etiqueta correspondiente al último menu seleccionado en el apartado Ayuda */
    private static String ultimoMenuSeleccionado;
    
    /**
     * Carga (si no existe se crea) el archivo con la configuración de las ayudas
     */
    public static void cargarProperties(){
    	File dirHelp = new File(HELPDIR);
    	// Si el directorio donde se almacenan los archivos con la ayuda no existe lo crea
		if(dirHelp.exists() && dirHelp.isDirectory()){
			pdfFileNames = new ArrayList<String>();
			// Guarda la lista con el nombre de todos los ficheros de ayuda
			for(File f : dirHelp.listFiles()){
				if(f.getName().trim().toLowerCase().endsWith(".pdf")){
					pdfFileNames.add(f.getName());
				}
			}
		}else{
			pdfFileNames = new ArrayList<String>();
			if(!dirHelp.mkdirs()){
				Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, "No se pudo crear el directorio " + HELPDIR);
			}
		}
		// Obtiene el fichero con la configuración
		String helpPropsFile = HELPDIR+File.separator+"ayuda.properties";
		fileHelpProps = new File(helpPropsFile);
        if(fileHelpProps.exists()){
            FileInputStream in = null;
            try {
                try {
                    in = new FileInputStream(fileHelpProps);
                    HELPPROPS.load(in);
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, null, ex);
                }
            } finally {
                try {
                    in.close();
                } catch (Exception ex) {
                    Logger.getLogger(Aplicacion.class.getName()).log(Level.SEVERE, null, ex);
                }
            }    
        }else{
			try {
				fileHelpProps.createNewFile();
			} catch (IOException ex) {
				Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, null, ex);
			}
        }
    }

    /**
     * Carga los menus del apartado Ayuda
     * @param editor La vista
     */
    public static void cargarMenus(RennevanForm editor) {
    	String texto = AYUDAGENERAL;
    	JMenuItemExtendido item = new JMenuItemExtendido(texto);
    	item.setEtiquetaOriginal(((StandardResourceBundle) bundle).getDropString("ayuda.general"));
    	item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
    	editor.getJMenuContenido().add(item);
    	item.addActionListener(new AyudaActionListener(editor));
    	// Carga los propoties con las ayudas si existen
    	estableceArchivoAyuda(item);
    	
    	// Recorre todos los menus de los distintos módulos a la búsqueda
    	// de JmenuItems para obtener la información necesaria para crear el permenor
    	// del menu de las ayudas
    	for (Component menu : editor.getJMenuModulos().getMenuComponents()) {
    		if (menu instanceof JMenuExtendido) {
    			JMenuExtendido jmi = (JMenuExtendido) menu;
    			jmi.addItemListener(new ItemListenerImpl());
                texto = jmi.getText();
                item = new JMenuItemExtendido(texto);
                String etiquetaOriginal = jmi.getEtiquetaOriginal();
                item.setEtiquetaOriginal(etiquetaOriginal);
                item.addActionListener(new AyudaActionListener(editor));
                editor.getJMenuContenido().add(item);
                // Carga los propoties con las ayudas si existen
		    	estableceArchivoAyuda(item);
            }
    	}
    	
	}

	/**
     * Muestra un ventana con el contenido pdf del archivo de ayuda
     * @param pdfDir ruta del archivo pdf con la ayuda
     * @param locationRelativeTo El formulario al cual debe de estar relativo el nuevo formulario
     */
	public static void mostrarAyuda(String pdfDir, Window locationRelativeTo) {
		if(!pdfDir.equalsIgnoreCase(ARCHIVO_DESCONOCIDO)){
			MostrarPdf.sobre(locationRelativeTo, pdfDir, bundle.getString( "rennevan.dos.puntos.ayuda" ));
		}
	}
	
	/**
	 * Añade informacion referente a las ayudas al fichero de configuración
	 *
	 */
	static void almacenaAyudas(){
        FileOutputStream outProps = null;
      //Efectuamos la escritura de las propiedades de las ayudas
        try{
            try {
                outProps = new FileOutputStream(fileHelpProps);
                HELPPROPS.store(outProps, null);
            } catch (IOException ex) {
                Logger.getLogger(GestorDeAyudas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }finally{
            try{
            	outProps.close();
            }catch(Exception ex){
            	Logger.getLogger(Aplicacion.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
	
	/**
     * Añade informacion al JMenuItem indicado con la ubicación del
     * archivo de ayuda contenido en el documento archivo de configuración
     * @param item JMenuItem al cual le quiere añadir la ubicación del 
     * archivo de ayuda
     */
	private static void estableceArchivoAyuda(JMenuItem item) {
		// Misma clave que lee AyudaActionListener: la etiqueta original del menú
		String clave = ((JMenuItemExtendido) item).getEtiquetaOriginal();
		String pdfPath = HELPPROPS.getProperty(clave, null);
		
		File pdf = null;
		try{
			pdf = new File(pdfPath);
		}catch(NullPointerException npe){
			// sin ruta configurada para este menú
		}
		
		if (null == pdfPath || null == pdf || !pdf.exists()){
			// No hay una ruta válida para el menú: busca un pdf cuyo nombre
			// coincida y lo asigna al JMenuItem
			for (String name : pdfFileNames) {
				// Compara sin espacios y sin distinguir mayúsculas
				if(name.replace(" ", "").toLowerCase().contains(clave.replace(" ", "").toLowerCase())) {
					HELPPROPS.setProperty(clave, HELPDIR+File.separator+name);
					break;
				}
			}
			
			// La ayuda sigue siendo null, informa de que no se ha encontrado el documento de ayuda
			if (null == HELPPROPS.getProperty(clave, null))
				HELPPROPS.setProperty(clave, ARCHIVO_DESCONOCIDO);
			
		} 
	}
	
	/**
     * Obtiene el último menú seleccionado
     * @return Texto del último menú seleccionado 
     */
	public static String getUltimoMenuSeleccionado(){
		return ultimoMenuSeleccionado;
	}

	/**
	 * Implementacion del ItemListener para almacenar la ultima opcion seleccionada
	 *
	 */
	private static class ItemListenerImpl implements ItemListener {

		@Override
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED){
				JMenuItem source = (JMenuItem) e.getSource();
				ultimoMenuSeleccionado = source.getText();
			}
		}
	}
}
