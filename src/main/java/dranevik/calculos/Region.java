package dranevik.calculos;

/**
 * Familia regional de las tablas modelo de Coale-Demeny. El orden de declaración es el de las
 * filas de TablasMortalidadCalculos y el de las etiquetas Region.mensaje1 a Region.mensaje4 del
 * combo de modelos, que elige la región por su índice.
 */
public enum Region {

    OESTE,
    NORTE,
    ESTE,
    SUR
}
