package plugins.entidades;

/**
 * Each plugin passes itself, so implementations can read its bundle and index.
 */
public interface CambioUI {

	/**
	 * Método que aplica el cambio de la interfaz sobre un editor
	 * @param editor El editor sobre el cual se aplicarán los 'cambios' de la interfaz
	 * @param plugin El plugin al que pertenece
	 */
	public void aplicarSobre(Editor editor,Plugin plugin);
}
