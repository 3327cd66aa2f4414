package utils.almacenamiento;

import java.io.File;

/**
 * Elige el almacenador de datos según el fichero de destino.
 */
public final class AlmacenadorDatosFactory {

    private AlmacenadorDatosFactory() {
    }

    /**
     * Con la misma regla que AlmacenadorDatos para deducir el formato: "ods" al final del nombre da
     * el almacenador de OpenOffice; cualquier otro, el de Excel (xls o xlsx).
     *
     * @param fichero fichero de destino
     * @return el almacenador, que ya ha preguntado qué hacer si el fichero existe
     */
    public static AlmacenadorDatos getAlmacenadorDatos(File fichero) {
        if (fichero.getAbsolutePath().endsWith("ods")) {
            return new AlmacenadorDatosODS(fichero);
        }
        return new AlmacenadorDatosExcel(fichero);
    }
}
