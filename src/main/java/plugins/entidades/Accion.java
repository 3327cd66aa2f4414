package plugins.entidades;

/**
 * Implementations are created by reflection from a class name, so each one needs a public
 * constructor taking a single Editor.
 */
public interface Accion {

	/**
	 * Método que define la lógica de la acción a realizar.
	 * La acción puede ser lanzada desde un botón de la barra de herramientas, desde un ítem de menú o podría ser lanzada
	 * por cualquier otro componente del editor. 
	 * La acción se inicializará (sobre el constructor) con todos los elementos necesarios, y en este método la función
	 * será realizada.
	 * Por ejemplo, una potencial acción cuyo objetivo sea la de mostrar un diálogo podría definir en el constructor la 
	 * entrada del diálogo y crear la instancia del diálogo, y en este método sencillamente sería necesario mostrar el diálogo.
	 */
	public void ejecutar();
}
