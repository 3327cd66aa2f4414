package renraLia.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Clase para leer la configuraciones globales/comunes entre ejecuciones. Implementa un singleton.
 */
public class Configuracion {

  Properties properties = null;

  /**
   * Nombre del fichero de configuraciones
   */
  public final static String CONFIG_FILE_NAME = "conf.properties";
  public final static String DATABASE_SERVER = "dataBaseServer";
  public final static String DATABASE_CATALOG = "dataBaseCatalog";
  public final static String DATABASE_USER = "dataBaseUser";
  public final static String DATABASE_PSWD = "dataBasePassword";

  
  /**
   * Constructor de la clase 
   * Debido al patron singleton el constructor debe ser privado
   */
  private Configuracion() {
    properties = new Properties();
    try {
      // The name is relative, so the file is looked up in the process working directory.
      File conf = new File (CONFIG_FILE_NAME);
      if (!conf.exists())
      {
        //Si el fichero de configuraciones no existe
        conf.createNewFile();

        //Inicializar propiedades
        properties.setProperty("EdicionDeGraficas", "Antes");
        
        // On the first run the file is created holding one default entry, so later runs take the
        // load branch.
        try (FileOutputStream out = new FileOutputStream(conf)) {
          properties.store(out, "Rennevan configuraciones");
        }
      } else {
        //Si el fichero existe leo el fichero y cargo las propiedades
        FileInputStream in = new FileInputStream(CONFIG_FILE_NAME);
        properties.load(in);
        in.close();
      }
    } catch (Exception ex) {
      // Errors are only printed; the instance is still built with whatever was loaded, possibly
      // nothing, and getProperty then returns null.
      ex.printStackTrace();
    }
  }

  /**
   * Devuelve la única instancia (Singleton) de la clase
   * @return Configuracion
   */
  public static Configuracion getInstance() {
    return ConfiguracionHolder.INSTANCE;
  }
  
  /**
   * Clase privada, que contiene la instancia unica de la clase
   */
  private static class ConfiguracionHolder {
    /**
     * Holder idiom: the file is read only on the first getInstance call, and class initialisation
     * makes that happen once even with several threads.
     */
    private static final Configuracion INSTANCE = new Configuracion();
  }

  /**
   * Devuelve el valor de la configuración demandada
   * @param key clave de la propiedad solicitada
   * @return El valor de la propiedad
   */
  public String getProperty(String key) {
    return properties.getProperty(key);
  }
  
  /**
   * Establece el valor para la configuración solicitada
   * @param key la clave de la propiedad
   * @param value el valor a asignar
   */
  public void setProperty(String key, String value) {
    // The value changes in memory first; then the whole property set is rewritten to the file on
    // every call.
    properties.setProperty(key,value);
    File conf = new File (CONFIG_FILE_NAME);
    try {
      if (!conf.exists())
      {
          //Sincronizo para evitar concurrencias al guardar propiedades
        synchronized(properties) {
          conf.createNewFile();
          try (FileOutputStream out = new FileOutputStream(conf)) {
            properties.store(out, "Rennevan configurations");
          }
        }
      } else {
        // Both branches write the same file, and the lock on properties serialises concurrent
        // writers.
        synchronized(properties) {
          try (FileOutputStream out = new FileOutputStream(conf)) {
            properties.store(out, "Rennevan configurations");
          }
        }
      }
    }
    catch (Exception ioE) {
      ioE.printStackTrace();
    }
  }
}
