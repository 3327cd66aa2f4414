package rennevan.subsistemas.almacenamiento;

/**
 * Formatos disponibles para exportar el fichero
 *
 */
public enum Formato{
    pdf, html, rtf, odt
}
