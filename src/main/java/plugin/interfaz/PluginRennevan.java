package plugin.interfaz;

import plugins.entidades.PluginEstandar;

/**
 * Implementa la lógica necesaria para considerar una librería un Plugin de Rennevan.
 */
public abstract class PluginRennevan extends PluginEstandar {

}
