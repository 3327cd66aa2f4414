/*
 * Declares a single-method contract: implementers provide a parameterless, void setDatosFiltrados.
 */
package melnoza.datos;

public interface EjecutaFiltro {
    void setDatosFiltrados();
}
