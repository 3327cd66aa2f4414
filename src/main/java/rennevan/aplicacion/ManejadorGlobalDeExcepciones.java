package rennevan.aplicacion;

import org.apache.log4j.Logger;

/**
 * Manejador de las excepciones no capturadas: las muestra por consola y las registra en el log.
 */
class ManejadorGlobalDeExcepciones implements Thread.UncaughtExceptionHandler {

    /** Log propio. */
    private static final Logger log = Logger.getLogger(ManejadorGlobalDeExcepciones.class.getName());

    /**
     * Crea un manejador que captura las excepciones.
     */
    public ManejadorGlobalDeExcepciones() {
    }

    /**
     * Manejador Global de excepciones no controladas.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        System.out.println("Ha ocurrido un error");
        e.printStackTrace();
        log.error("Ha ocurrido un error", e);
    }
}
